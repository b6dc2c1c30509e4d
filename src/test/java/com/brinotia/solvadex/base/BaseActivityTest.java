/*
 * Checks BaseActivity through a minimal subclass: its content view must be the first child of its
 * container, and only a granted permission result may reach onPermissionsGranted.
 */
package com.brinotia.solvadex.base;

import android.Manifest;
import android.content.pm.PackageManager;

import com.brinotia.solvadex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import app.util.PermissionHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseActivityTest {

    /**
     * Supplies the layout BaseActivity requires and counts how often the granted callback runs.
     */
    public static class Screen extends BaseActivity {
        int granted;

        @Override
        public int getLayoutId() {
            return R.layout.activity_base_layout;
        }

        @Override
        public void onPermissionsGranted() {
            granted++;
        }
    }

    @Test
    public void screenSitsUnderItsOverlaysAndOnlyGrantedPermissionsCallBack() {
        String[] permissions = {Manifest.permission.RECORD_AUDIO};
        // Each pass builds a fresh screen, so granted starts at 0 and should end at 0 for a denial
        // and at 1 for a grant.
        for (int outcome : new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
            Screen screen = Robolectric.setupActivity(Screen.class);
            // contentView has to sit at index 0 of container, below any views added after it.
            assertSame(screen.contentView, screen.container.getChildAt(0));

            PermissionHelper.requestPermissions(screen, permissions);
            // The request code is taken from the request Robolectric recorded, so the simulated
            // result answers exactly the request PermissionHelper made.
            ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
            screen.onRequestPermissionsResult(request.requestCode, permissions, new int[]{outcome});
            assertEquals(outcome == PackageManager.PERMISSION_GRANTED ? 1 : 0, screen.granted);
        }
    }
}
