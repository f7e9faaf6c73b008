/*
 * One click listener serves several buttons of a RateFragment, with its action chosen by kind. It
 * opens the store, composes a feedback email, or, for any kind other than 0 to 2, pops the
 * navigation back stack.
 */
package app.feedback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.evnovio.player.R;
import com.seltalor.earspy.promo.RateFragment;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind picks the action; 0 and 2 both call fragment.openStore().
 */
public final class RateClickListener implements View.OnClickListener {
    public final int kind;
    public final RateFragment fragment;

    public RateClickListener(RateFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RateFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.openStore();
                return;
            case 1: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                String[] recipients = new String[1];
                Object[] formatArgs = new Object[1];
                Context context = fragment.requireContext();
                // app_name comes from a different R class than the other strings, and it fills the
                // subject's format argument.
                formatArgs[0] = context.getString(R.string.app_name);
                String subject = context.getString(com.seltalor.earspy.R.string.feedback_subject, formatArgs);
                Intrinsics.checkNotNullExpressionValue(subject,
                        "context.getString(\n     \u2026      R.string.app_name))");
                // SENDTO with a bare mailto: URI limits the chooser to apps that handle email.
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:"));
                recipients[0] = context.getString(com.seltalor.earspy.R.string.email);
                intent.putExtra("android.intent.extra.EMAIL", recipients);
                intent.putExtra("android.intent.extra.SUBJECT", subject);
                // The body's format string receives, in this order, the OS release, the literal
                // "4.1", brand, model and manufacturer, formatted with the default locale.
                // Reordering the arguments changes what each placeholder shows.
                intent.putExtra("android.intent.extra.TEXT",
                        "" + String.format(Locale.getDefault(),
                                context.getString(com.seltalor.earspy.R.string.feedback_extra_text), Build.VERSION.RELEASE,
                                "4.1", Build.BRAND, Build.MODEL, Build.MANUFACTURER));
                // A chooser titled with feedback_choose_email_client is always shown, rather than
                // using a default email app.
                context.startActivity(Intent.createChooser(intent,
                        context.getString(com.seltalor.earspy.R.string.feedback_choose_email_client)));
                return;
            }
            case 2:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.openStore();
                return;
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Pops the fragment's navigation controller back stack.
                NavHostFragment.findNavController(fragment).popBackStack();
                return;
        }
    }
}
