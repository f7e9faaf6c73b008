/*
 * Full-screen activity that hosts the benefits fragment. On Android 11 and later it hides system
 * bars through the insets controller, and on older versions through legacy system UI flags. It
 * makes the status bar transparent, lets the window extend into display cutouts from Android 9,
 * and then puts the fragment into the container.
 */
package com.seltalor.earspy.benefits;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import androidx.emoji2.text.CutoutModeHelper;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.benefits.BenefitsFragment;
import androidx.appcompat.app.AppCompatActivity;
import insets.WindowInsetsHelper;

import com.seltalor.earspy.R;

public final class BenefitsActivity extends AppCompatActivity {


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_benefits);
        int version = Build.VERSION.SDK_INT;

        // The insets controller can be null, so bars are hidden only when it exists, but the
        // fullscreen layout is applied either way.
        if (version >= Build.VERSION_CODES.R) {
            final WindowInsetsController controller = getWindow().getInsetsController();
            if (controller != null) {
                controller.hide(WindowInsets.Type.statusBars());
                WindowInsetsHelper.setBarsBehavior(controller);
            }
            WindowInsetsHelper.setLayoutFullscreen(getWindow());

        } else getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
        // With a transparent status bar, the layout drawn behind it shows through whenever the bar
        // appears.
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        // Short-edges cutout mode lets content use the area beside a display cutout, which exists
        // from Android 9.
        if (version >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            CutoutModeHelper.setShortEdgesCutoutMode(layoutParams);
        }
        // This second pass repeats the fullscreen layout and also hides the navigation bar, while
        // on older versions the same legacy flags are set again.
        if (version >= Build.VERSION_CODES.R) {
            WindowInsetsHelper.setLayoutFullscreen(getWindow());

            final WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars());
                insetsController.hide(WindowInsets.Type.navigationBars());
            }
        } else getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);

        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction transaction = fm.beginTransaction();

        // Replace installs a new fragment on every onCreate, including after recreation, so a
        // restored fragment is swapped for a fresh one.
        transaction.replace(R.id.container_fragment, new BenefitsFragment(), null);
        transaction.commit();


    }
}
