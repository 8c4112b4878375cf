/*
 * Boots the app in Robolectric and reports the screen it settles on. It installs PlayStore and
 * follows the launch intent. For each activity it runs the looper three seconds ahead and then
 * takes the next activity that was started, stopping when none was. It then prints the application
 * class, the final activity class and every visible non-empty text. Finally, it renders the decor
 * view into target/app-start.png.
 */
package com.rentatro.inc.lifeatwork;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.vending.PlayStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as a phone would: the Application from the manifest, then its launcher activity, the main looper
 * run past the splash delay, each activity it starts in turn; the Play Store stand-in is on the device. Prints the
 * activity then showing and the texts on it, and writes target/app-start.png. Run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LifeAtWorkApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PlayStore.install(app);
        // Null if the package has no launcher activity. The loop then never runs and activity
        // stays null.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        while (intent != null) {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            // idleFor moves the paused main looper's clock forward by three seconds and runs the
            // delayed posts that fall within that time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // Returns and removes the next intent passed to startActivity. Null ends the loop, so
            // the last activity built is the one reported.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Activity: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The bitmap takes the decor view's laid-out size. NATIVE graphics mode makes draw produce
        // real pixels.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        File png = new File("target/app-start.png");
        // Creates target if it is missing. The result is ignored, because opening the stream below
        // fails anyway if the directory could not be made.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // Skips views that are invisible or gone, together with all of their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
