/*
 * Launches the program the way a device would, but inside a JUnit test, and leaves a picture of
 * the first screen. The launcher activity is read from the package manager instead of being named
 * in code, so a change in the manifest is followed without editing this file.
 */
package com.brinotia.solvadex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start under Robolectric (its host here): Robolectric boots the manifest's
 * Application, then this launches the manifest's LAUNCHER activity, idles the main looper and saves
 * a screenshot to target/start.png. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        android.app.Application application = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + application.getClass().getName());
        // Returns null if the manifest declares no LAUNCHER activity; the next line would then
        // stop with a NullPointerException.
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        String name = launch.getComponent().getClassName();
        System.out.println("Launcher activity: " + name);
        Activity activity;
        try {
            // setup drives the activity through create, start, resume and becoming visible, and
            // idling the main looper then runs any work posted during those callbacks.
            activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch).setup().get();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        } catch (Throwable failure) {
            System.out.println("The start stopped: " + failure);
            throw failure;
        }
        View decor = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a width or height of zero, so a decor view that was never
        // laid out still yields a 1 by 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist
        // or FileOutputStream throws.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + activity.getClass().getName() + "; screenshot: " + png.getAbsolutePath());
    }
}
