/*
 * Builds the onboarding screen by inflating activity_onboarding, then looking up each required
 * child view in a fixed order and bundling them into a MergedViewBinding. If any lookup fails, the
 * method throws a NullPointerException naming the missing view's resource. Once the binding
 * exists, the window is made full-screen with version-dependent APIs: WindowInsetsController on
 * API 30+, and system UI flags below that. Then the pager gets its adapter and a page callback,
 * the buttons and the two text views get indexed click listeners, and Glide loads an animated GIF
 * into the arrows image.
 */
package com.seltalor.earspy.onboarding;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.emoji2.text.CutoutModeHelper;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MergedViewBinding;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.seltalor.earspy.R;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import insets.WindowInsetsHelper;

import intro.OnboardingClickListener;
import intro.OnboardingPagerAdapter;

import java.util.List;

import androidx.viewbinding.ViewBindings;

public final class OnboardingActivity extends FragmentActivity {
    public MergedViewBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater layoutInflater = getLayoutInflater();
        // A null parent with attachToRoot false returns the inflated root unattached;
        // setContentView attaches it later.
        View rootView = layoutInflater.inflate(R.layout.activity_onboarding, null, false);
        // id is set to each view's id just before that view is looked up, so when a lookup returns
        // null, id still names the view that failed. For example, if guideline_2 is absent,
        // control falls out of the nested ifs with id == R.id.guideline_2 and reaches the throw at
        // the end.
        int id = R.id.btn_next;
        ConstraintLayout btnNext = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.btn_next);
        if (btnNext != null) {
            id = R.id.guideline_1;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline_1);

            if (guideline != null) {
                id = R.id.guideline_2;
                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline_2);

                if (guideline2 != null) {
                    id = R.id.iv_arrows;
                    ImageView ivArrows = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_arrows);

                    if (ivArrows != null) {
                        id = R.id.layout_1;
                        FrameLayout layout1 = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.layout_1);

                        if (layout1 != null) {
                            id = R.id.layout_2;
                            FrameLayout layout2 = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.layout_2);

                            if (layout2 != null) {
                                id = R.id.pager;
                                ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.pager);

                                if (pager != null) {
                                    id = R.id.tv_privacy_policy;
                                    TextView privacyPolicy = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_privacy_policy);

                                    if (privacyPolicy != null) {
                                        id = R.id.tv_terms_of_use;
                                        TextView termsOfUse = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_terms_of_use);

                                        if (termsOfUse != null) {
                                            // The cast requires the root of activity_onboarding to
                                            // be a ConstraintLayout, or it fails with
                                            // ClassCastException.
                                            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                            binding = new MergedViewBinding(
                                                    rootLayout,
                                                    btnNext,
                                                    guideline,
                                                    guideline2,
                                                    ivArrows,
                                                    layout1,
                                                    layout2,
                                                    pager,
                                                    privacyPolicy,
                                                    termsOfUse,
                                                    2
                                            );

                                            setContentView(rootLayout);

                                            Window window = getWindow();
                                            // WindowInsetsController exists only from API 30 (R),
                                            // so older versions take the else branch with the
                                            // deprecated system UI flags.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                                                final WindowInsetsController insetsController = window.getInsetsController();
                                                // Window.getInsetsController may return null, so
                                                // hiding the status bar is skipped in that case.
                                                if (insetsController != null) {
                                                    insetsController.hide(WindowInsets.Type.statusBars());
                                                    WindowInsetsHelper.setBarsBehavior(insetsController);
                                                }
                                                WindowInsetsHelper.setLayoutFullscreen(getWindow());

                                            } else { //if less 30 api

                                                // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets the
                                                // content lay out behind the status bar, and
                                                // FULLSCREEN hides that bar.
                                                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
                                            }

                                            // With the content drawn behind the status bar, a
                                            // transparent bar lets that content show through
                                            // whenever the bar is visible.
                                            getWindow().setStatusBarColor(Color.TRANSPARENT);

                                            // Display-cutout modes exist only from API 28 (P), so
                                            // the helper is called only there, with the window's
                                            // attributes object.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                                WindowManager.LayoutParams lp = getWindow().getAttributes();
                                                CutoutModeHelper.setShortEdgesCutoutMode(lp);
                                            }

                                            // On API 30+ this block runs after the first one and
                                            // also hides the navigation bar. The pre-30 flags at
                                            // the next block include no navigation-bar flag, so
                                            // there the navigation bar stays shown.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                                                WindowInsetsHelper.setLayoutFullscreen(getWindow());

                                                WindowInsetsController controller = getWindow().getInsetsController();

                                                if (controller != null) {
                                                    controller.hide(WindowInsets.Type.statusBars());

                                                    controller.hide(WindowInsets.Type.navigationBars());
                                                }
                                            }
                                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
                                            }
                                            // The pager adapter gets this FragmentActivity. The
                                            // pager's page callback and the three click listeners
                                            // below also get `this`, each with its own index.
                                            OnboardingPagerAdapter adapter = new OnboardingPagerAdapter(this);

                                            ((ViewPager2) binding.h).setAdapter(adapter);

                                            ((List) ((ViewPager2) binding.h).mExternalPageChangeCallbacks.mCallbacks)
                                                    .add(new androidx.viewpager2.adapter.OnboardingPageCallback(2, this));

                                            ((ConstraintLayout) binding.b).setOnClickListener(new OnboardingClickListener(this, 0));

                                            ((TextView) binding.j).setOnClickListener(new OnboardingClickListener(this, 1));

                                            ((TextView) binding.i).setOnClickListener(new OnboardingClickListener(this, 2));
                                            //Load the animated arrow GIF
                                            RequestManager requestManager = Glide.getRetriever(this).get(this);
                                            // The Glide request is built by hand from the
                                            // RequestManager's context and glide instance. Because
                                            // getRetriever(this).get(this) ties it to this
                                            // activity, Glide manages the load with the activity's
                                            // lifecycle.
                                            Context context = requestManager.context;
                                            Glide glide = requestManager.glide;
                                            // DECODE_TYPE_GIF with GifDrawable as the resource
                                            // class makes Glide decode raw/gif_arrow as an
                                            // animated GIF instead of a still bitmap.
                                            new RequestBuilder(glide, requestManager, GifDrawable.class, context).apply(RequestManager.DECODE_TYPE_GIF)
                                                    .load(R.raw.gif_arrow).into((ImageView) binding.e);

                                            // This return is reached only when all nine lookups
                                            // succeeded, and it skips the throw below.
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full name, in the form package:id/name. For example, a missing
        // pager yields "Missing required view with ID: " followed by the package prefix and
        // "id/pager".
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

    }
}
