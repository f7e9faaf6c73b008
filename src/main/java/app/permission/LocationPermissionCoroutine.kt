/*
 * Asks for both location permissions, then goes on to the invite handling whatever the answer,
 * since the result is ignored.
 */
package app.permission

import android.Manifest

import com.seltalor.earspy.wifi.EmptyFragment

suspend fun requestLocationPermission(fragment: EmptyFragment) {
    val perms = listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    ).toTypedArray()

    fragment.requestPermissionsIfNeeded(perms)
    fragment.activity.handleInviteIntent()
}
