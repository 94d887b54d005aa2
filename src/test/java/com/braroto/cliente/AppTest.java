/*
 * Robolectric tests check that the app's manifest metadata and generated resources resolve as
 * built: the package name, label, icon and theme; each R entry's type and name; literal values and
 * the splash theme; a decodable drawable and a readable raw file. Each test instance gets the
 * application Context and its Resources from the Robolectric runtime.
 */
package com.braroto.cliente;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Context app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void appStartsWithManifestLabelIconAndTheme() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("com.braroto.cliente", app.getPackageName());
    assertEquals("Cliente", info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.string.app_name, info.labelRes);
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void everyRFieldResolvesToItsOwnTypeAndName() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        // R fields are static, so reading them needs no instance.
        int id = field.getInt(null);
        // Style names contain dots, but their R fields use underscores, so Theme_App_SplashScreen
        // must be compared as Theme.App.SplashScreen.
        String name = type == R.style.class ? field.getName().replace('_', '.') : field.getName();
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        assertEquals(name, res.getResourceEntryName(id));
      }
    }
  }

  @Test
  public void valuesAndThemesReadBackAsSet() {
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    // The ff alpha byte makes this literal a negative int, which matches the signed ARGB value
    // that getColor returns.
    assertEquals(0xff023c69, res.getColor(R.color.colorPrimary, null));
    Resources.Theme splash = res.newTheme();
    splash.applyStyle(R.style.Theme_App_SplashScreen, true);
    TypedArray attrs = splash.obtainStyledAttributes(
        new int[] {android.R.attr.windowBackground, android.R.attr.colorPrimary});
    // getResourceId returns the default 0 unless the attribute is a resource reference, so a
    // literal colour here would fail.
    assertEquals(R.color.splashscreen_background, attrs.getResourceId(0, 0));
    assertEquals(R.color.colorPrimary, attrs.getResourceId(1, 0));
  }

  @Test
  public void artDecodesAndRawFilesOpen() throws Exception {
    assertNotNull(BitmapFactory.decodeResource(res, R.drawable.splashscreen_logo));
    try (InputStream keep = res.openRawResource(R.raw.keep)) {
      // trim drops surrounding whitespace such as a trailing newline in the file.
      assertEquals("<resources/>", new String(keep.readAllBytes()).trim());
    }
  }
}
