/*
 * Builds every screen by placing the subclass's own layout inside one shared base layout, then
 * hands control to subclass hooks. onCreate inflates the base container and makes it the
 * activity's content. It then inflates the layout from getLayoutId, adds it to the container and
 * calls onInitViews. A shared multi-permission launcher calls onPermissionsGranted only when every
 * requested permission was granted.
 */
package com.brinotia.solvadex.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.brinotia.solvadex.R;

/**
 * Base of the screens: the screen's layout (contentView) is the first child of the base layout
 * (container); screens add their overlays above it, at index 1.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public View contentView;
    public ViewGroup container;
    /**
     * The launcher is registered as a field initializer, so it exists before the activity starts,
     * as the result API requires.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                // An empty result map, as comes back when the request is dismissed, counts as not
                // granted.
                if (!result.isEmpty() && !result.containsValue(false)) {
                    onPermissionsGranted();
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_base_layout, null);
        setContentView(container);
        // The container is passed so the layout gets its layout parameters, but it is not attached
        // until the addView call below.
        contentView = getLayoutInflater().inflate(getLayoutId(), container, false);
        container.addView(contentView);
        // Runs only after contentView is attached, so subclasses can look up their views here.
        onInitViews();
    }

    public abstract int getLayoutId();

    public void onInitViews() {
    }

    public void onPermissionsGranted() {
    }

    public ActivityResultLauncher<String[]> getPermissionLauncher() {
        return permissionLauncher;
    }
}
