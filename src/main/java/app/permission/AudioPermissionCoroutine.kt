/*
 * Asks for microphone access and closes the activity if it is refused; otherwise it goes on to the
 * activity's invite handling. If both location permissions are already held, it continues at once;
 * if not, it first shows a warning dialog that can't be dismissed, and OK continues.
 */
package app.permission

import android.Manifest
import android.content.pm.PackageManager

import androidx.appcompat.app.AlertDialog

import compat.MergedCompatHelper
import com.seltalor.earspy.App
import com.seltalor.earspy.R
import com.seltalor.earspy.wifi.EmptyFragment

suspend fun requestAudioPermission(fragment: EmptyFragment) {
    val perms = listOf(Manifest.permission.RECORD_AUDIO).toTypedArray()
    val granted = fragment.requestPermissionsIfNeeded(perms)
    // Returning the result of finish() stops here, so nothing below runs after a refusal.
    if (!granted) return fragment.activity.finish()

    val hasLocatePermission = listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    ).all {
        MergedCompatHelper.checkSelfPermission(fragment.requireContext(), it) == PackageManager.PERMISSION_GRANTED
    }
    if (hasLocatePermission) return fragment.activity.handleInviteIntent()

    AlertDialog.Builder(fragment.requireActivity()).apply {
        setTitle(R.string.ad_title_warning)
        setPositiveButton(R.string.ad_button_ok) { _, _ ->
            fragment.activity.handleInviteIntent()
        }

        val message = App.instance.getString(R.string.ad_message_locate_permission)
        setMessage(message)
        setCancelable(false)
    }.create().show()
}
