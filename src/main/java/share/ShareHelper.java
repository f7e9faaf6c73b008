package share;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.audio.CancelDialogListener;
import app.audio.TextConfirmListener;

import com.seltalor.earspy.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import transmitter.NameDialogListener;

/**
 * The Wi-Fi screens' dialogs and shares: the record name, the permission to keep a recording,
 * and the room's invite link.
 */
public final class ShareHelper {
    private ShareHelper() {
    }

    /** Asks a name for the recording; an empty field gives defaultName, "continue" cancels. */
    public static void showNameDialog(Activity activity, String defaultName, NameDialogListener listener) {
        View dialogView = activity.getLayoutInflater().inflate(R.layout.ad_dialog_record_name, null);
        EditText text = (EditText) dialogView.findViewById(R.id.edit_text);
        // The default is only a hint, so the field itself starts empty.
        text.setHint(defaultName);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.record_title));
        builder.setView(dialogView);
        builder.setPositiveButton(activity.getString(R.string.ad_button_ok), new TextConfirmListener(text, listener, defaultName, 0));
        builder.setNegativeButton(activity.getString(R.string.title_continue), new CancelDialogListener(listener, 0));
        builder.show();
    }

    /**
     * Tells result whether the recording can be kept: always from Android 10 on, before that only
     * with the storage permission, which is then asked for.
     */
    public static void requestFilePermission(Activity activity, String name, Function1<Boolean, Unit> result) {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // API 29 is Android 10; from there the permission is not checked at all.
        boolean granted = Build.VERSION.SDK_INT >= 29
                || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
            // The user's answer comes later to onRequestPermissionsResult with request 14. result
            // has already been given false by then.
            activity.requestPermissions(new String[]{permission}, 14);
        }
        // Called at once in every case, never after the user answers the permission dialog.
        result.invoke(granted);
    }

    /** Shares the link that opens this room as role (receiver or transmitter); request 13. */
    public static void shareInvite(Activity activity, String role, String roomId) {
        // The base link from resources with invite=role and room=roomId added;
        // appendQueryParameter encodes both values.
        Uri link = Uri.parse(activity.getString(R.string.dynamic_link_base_link)).buildUpon()
                .appendQueryParameter("invite", role)
                .appendQueryParameter("room", roomId)
                .build();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(com.evnovio.player.R.string.app_name) + " App");
        intent.putExtra(Intent.EXTRA_TEXT, link.toString());
        // The chooser's return reaches onActivityResult with request 13.
        activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.share_link)), 13);
    }
}
