/*
 * Inflates the no-headphones instructions layout and builds its FragmentBinding by hand.
 * onCreateView looks up eleven required child views one after another, each lookup nested inside
 * the success of the one before it. Only when all are found does it wrap them, with the root, in a
 * FragmentBinding kept in the binding field. If any lookup comes back null, the id last stored in
 * missingId names the failing view in the thrown exception. onViewCreated then attaches
 * InstructionsClickListener instances to the close and start buttons through that binding.
 */
package com.seltalor.earspy.hearingTest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;

import binding.FragmentBinding;

import com.seltalor.earspy.R;

import kotlin.jvm.internal.Intrinsics;

import app.listeners.InstructionsClickListener;

import androidx.viewbinding.ViewBindings;

public final class HearingTestNoHeadphonesInstructionsFragment extends Fragment {

    /**
     * Set only on the success path of onCreateView; onViewCreated reads it to reach the two
     * buttons.
     */
    public FragmentBinding binding;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_hearing_test_no_headphones_instructions, container, false);
        // missingId always holds the id of the lookup about to run, so after a failed lookup it
        // names that view. Example: if imageView8 is absent, missingId was set to R.id.imageView8
        // just before its lookup, the nesting falls through, and the exception names that
        // resource.
        int missingId = R.id.btn_start_test;
        Button startButton = (Button) ViewBindings.findChildViewById(view, R.id.btn_start_test);
        if (startButton != null) {
            missingId = R.id.guidelin_start;
            Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(view, R.id.guidelin_start);
            if (guidelineStart != null) {
                missingId = R.id.guideline_end;
                Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline_end);
                if (guidelineEnd != null) {
                    missingId = R.id.guideline_instruction;
                    Guideline guidelineInstruction = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline_instruction);
                    if (guidelineInstruction != null) {
                        missingId = R.id.imageView7;
                        ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView7);
                        if (imageView7 != null) {
                            missingId = R.id.imageView8;
                            ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView8);
                            if (imageView8 != null) {
                                missingId = R.id.img_btn_close;
                                ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.img_btn_close);
                                if (closeButton != null) {
                                    missingId = R.id.layout_one;
                                    LinearLayout layoutOne = (LinearLayout) ViewBindings.findChildViewById(view,
                                            R.id.layout_one);
                                    if (layoutOne != null) {
                                        missingId = R.id.layout_two;
                                        LinearLayout layoutTwo = (LinearLayout) ViewBindings.findChildViewById(view,
                                                R.id.layout_two);
                                        if (layoutTwo != null) {
                                            missingId = R.id.toolbar_ht_instruction;
                                            ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildViewById(view,
                                                    R.id.toolbar_ht_instruction);
                                            if (toolbar != null) {
                                                missingId = R.id.tv_start_hearing_test;
                                                TextView startTestText = (TextView) ViewBindings.findChildViewById(view,
                                                        R.id.tv_start_hearing_test);
                                                if (startTestText != null) {
                                                    // The root view is cast to ConstraintLayout, so a
                                                    // layout whose root is another view type fails here
                                                    // with a ClassCastException.
                                                    FragmentBinding fragmentBinding = new FragmentBinding((ConstraintLayout) view,
                                                            startButton, guidelineStart, guidelineEnd, guidelineInstruction,
                                                            imageView7, imageView8, closeButton, layoutOne, layoutTwo,
                                                            toolbar, startTestText, 2);
                                                    this.binding = fragmentBinding;
                                                    ConstraintLayout root = (ConstraintLayout) fragmentBinding.root;
                                                    // Throws, labelled binding.root, if the stored root
                                                    // is null.
                                                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                                    return root;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, since the path where all eleven views exist
        // returns above. getResourceName gives the full package:type/entry name, which the message
        // carries.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        FragmentBinding closeBinding = this.binding;
        // binding is set in onCreateView, so it is non-null here; the check fails early if the view
        // was never created.
        Intrinsics.checkNotNull(closeBinding);
        // The close and start buttons get the same listener class, told apart by the second
        // argument.
        closeBinding.closeButton.setOnClickListener(new InstructionsClickListener(this, 0));

        // The field is read and checked again before the second button, with the same guarantee as
        // above.
        FragmentBinding startBinding = this.binding;
        Intrinsics.checkNotNull(startBinding);
        startBinding.startButton.setOnClickListener(new InstructionsClickListener(this, 1));

    }

}
