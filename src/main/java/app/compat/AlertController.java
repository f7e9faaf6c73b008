package app.compat;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;
import androidx.core.widget.NestedScrollView;

import com.evnovio.player.R;

public final class AlertController {

    public final boolean showTitleBar;
    public final Context context;

    public final CompatDialog delegateHost;

    public final int multiChoiceLayoutId;
    public final int listItemLayoutId;
    public final int listLayoutId;
    public final int titleTemplateId;

    public CharSequence title;
    public CharSequence message;

    public View customView;
    public View customContainer;

    public Drawable icon;
    public ImageView iconView;
    public TextView titleView;
    public TextView messageView;

    public CharSequence positiveButtonText;
    public CharSequence negativeButtonText;
    public CharSequence neutralButtonText;

    public Button positiveButton;
    public Button negativeButton;
    public Button neutralButton;

    public Drawable positiveButtonIcon;
    public Drawable negativeButtonIcon;
    public Drawable neutralButtonIcon;

    public Message positiveButtonMessage;
    public Message negativeButtonMessage;
    public Message neutralButtonMessage;

    public boolean customTitleSet = false;
    public AlertController$RecycleListView listView;

    public final int borderWidth;

    public NestedScrollView scrollView;

    public final Window window;
    public ListAdapter adapter;

    public final TaskHandler handler;

    public int selectedIndex = 0;
    public int iconId;

    public int lastSelected = -1;

    public final ViewClickListener buttonHandler = new ViewClickListener(0, this);

    public AlertController(
        Context context,
        CompatDialog delegateHost,
        Window window) {
        final TypedArray styleable;

        this.context = context;
        this.delegateHost = delegateHost;
        this.window = window;

        // Button messages built by setButton are delivered through this handler, which holds the
        // dialog weakly.
        handler = new TaskHandler(delegateHost);

        styleable = context.obtainStyledAttributes(null, com.seltalor.earspy.R.styleable.AlertDialog, R.attr.alertDialogStyle, 0);

        // Resource ids are read by styleable index. A missing attribute yields 0, and the title
        // bar defaults to shown.
        titleTemplateId = styleable.getResourceId(0, 0);
        styleable.getResourceId(2, 0);
        listLayoutId = styleable.getResourceId(4, 0);
        styleable.getResourceId(5, 0);
        multiChoiceLayoutId = styleable.getResourceId(7, 0);
        listItemLayoutId = styleable.getResourceId(3, 0);
        showTitleBar = styleable.getBoolean(6, true);

        this.borderWidth = styleable.getDimensionPixelSize(1, 0);

        // The TypedArray must be recycled after the last read, and it is not touched afterwards.
        styleable.recycle();
        // Window.FEATURE_NO_TITLE
        delegateHost.getDelegate().requestWindowFeature(1);
    }

    /**
     * Depth-first search that scans children from last to first and stops at the first view
     * accepting text input.
     */
    public static boolean hasEditableChild(View view) {
        if (view.onCheckIsTextEditor()) {
            return true;
        }

        if (!(view instanceof ViewGroup)) {
            return false;
        }

        ViewGroup parent = (ViewGroup) view;

        for (int i = parent.getChildCount(); i > 0; ) {
            if (hasEditableChild(parent.getChildAt(--i))) {
                return true;
            }
        }

        return false;
    }

    public static void updateScrollIndicators(View view, View scrollUpIndicator, View scrollDownIndicator) {
        if (scrollUpIndicator != null) {
            // INVISIBLE rather than GONE, so indicators keep their space and the layout does not
            // shift while scrolling.
            scrollUpIndicator.setVisibility(view.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
        }

        if (scrollDownIndicator != null) {
            scrollDownIndicator.setVisibility(view.canScrollVertically(1) ? View.VISIBLE : View.INVISIBLE);
        }
    }


    /**
     * Prefers original when it is present, and returns null when both views are null. A view that
     * is not a ViewGroup makes the cast throw.
     */
    public static ViewGroup resolveInflated(View original, View replacement) {
        ViewGroup result;

        if (original == null) {
            if (replacement instanceof ViewStub) {
                result = (ViewGroup) ((ViewStub) replacement).inflate();
            } else {
                result = (ViewGroup) replacement;
            }
        } else {

            if (replacement != null) {
                // When both views exist, the replacement is detached from its parent so only one
                // of them stays in the hierarchy.
                ViewParent parent = replacement.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(replacement);
                }
            }

            if (original instanceof ViewStub) {
                result = (ViewGroup) ((ViewStub) original).inflate();
            } else {
                result = (ViewGroup) original;
            }
        }

        return result;
    }

    public final void setButton(final int whichButton, final CharSequence text, final DialogInterface.OnClickListener listener) {
        Message msg = null;

        // Without a listener no message is created, so the button has no click action. Otherwise
        // what is the button id and obj the listener, which is the shape TaskHandler kind 0
        // expects.
        if (listener != null) {
            msg = handler.obtainMessage(whichButton, listener);
        }

        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                positiveButtonText = text;
                positiveButtonMessage = msg;
                // Setting text clears any earlier icon for the same button.
                positiveButtonIcon = null;
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                negativeButtonText = text;
                negativeButtonMessage = msg;
                negativeButtonIcon = null;
                break;

            case DialogInterface.BUTTON_NEUTRAL:
                neutralButtonText = text;
                neutralButtonMessage = msg;
                neutralButtonIcon = null;
                break;

            default:
                // Only the three DialogInterface button ids are accepted.
                throw new IllegalArgumentException("Button does not exist");
        }
    }
}
