import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start under Robolectric: the App named in the manifest is created, the launcher
 * activity that the manifest names is launched, the main looper idles, and the window is saved to
 * target/start.png. Where the launcher finishes and starts another activity (as a user would see
 * it), that one is launched in turn. Not a test: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("App: " + app.getClass().getName());
        // The manifest's launcher intent. Its component names the class that launch() loads.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = launch(intent);
        // At most three hops, so a chain of activities that keep finishing still ends.
        for (int hops = 0; hops < 3 && activity.isFinishing(); hops++) {
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            // Finished without starting another: the finishing activity is the one drawn.
            if (next == null) {
                break;
            }
            activity = launch(next);
        }
        View root = activity.getWindow().getDecorView().getRootView();
        // The window must be laid out: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Shown: " + activity.getClass().getName() + "; window saved to " + out.getAbsolutePath());
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible. The idle then runs
        // the work they posted.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("Launched: " + type.getName());
        return activity;
    }
}
