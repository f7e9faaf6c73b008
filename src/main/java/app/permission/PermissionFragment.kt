/*
 * Lets a coroutine ask for runtime permissions and wait for the answer. requestPermissionsIfNeeded
 * sends request code 1111 and polls every 100 ms until onRequestPermissionsResult clears the
 * shared requesting flag and records whether all were granted. Only one request runs at a time,
 * and a refusal with no rationale left to show gets a warning dialog.
 */
package app.permission

import android.content.pm.PackageManager

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import compat.MergedCompatHelper
import com.seltalor.earspy.App
import com.seltalor.earspy.R

import kotlinx.coroutines.delay

open class PermissionFragment : Fragment() {

    /**
     * Set while a request is in flight; a second call in that time returns false at once without
     * asking.
     */
    var requesting = false

    var permissionsGranted = false

    var needsRationale = true

    final override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        // Results with other request codes are ignored and leave requesting set.
        if (requestCode == 1111) {
            // An empty grantResults (the request was cancelled) does not count as granted.
            permissionsGranted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            requesting = false
        }
    }

    suspend fun requestPermissionsIfNeeded(perms: Array<String>): Boolean {
        if (requesting) {
            return false
        }

        val toRequest = perms
                .filter { MergedCompatHelper.checkSelfPermission(requireContext(), it) != PackageManager.PERMISSION_GRANTED }
                .toTypedArray()
        if (toRequest.isEmpty()) return true

        requesting = true
        requestPermissions(toRequest, 1111)
        // onRequestPermissionsResult clears the flag once the user has answered
        while (requesting) {
            delay(100)
        }

        // Ends true if any requested permission still wants a rationale; when a refused one wants
        // none (denied with don't ask again), the dialog below is the only feedback.
        needsRationale = false
        toRequest
                .filter { shouldShowRequestPermissionRationale(it) }
                .forEach { needsRationale = true }
        if (!permissionsGranted && !needsRationale) {
            AlertDialog.Builder(requireActivity()).apply {
                setTitle(R.string.ad_title_warning)
                val message = App.instance.getString(R.string.ad_message_no_permissions)
                setMessage(message)
                setPositiveButton(R.string.ad_button_ok) { _, _ -> }
            }.create().show()
        }

        return permissionsGranted
    }

}
