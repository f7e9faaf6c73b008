/*
 * Entry screen that shows the splash, gets the billing and customization view models, and then
 * decides where the user goes. setupNavigation sends a first launch to onboarding. It sends a user
 * without free access to the benefits screen, unless the caller or a saved flag says not to.
 * Everyone else gets the notification and Bluetooth permission request and the navigation graph
 * from startFragment, unless the intent asks for the hearing test. A deep link carrying invite and
 * room parameters is checked against the Wi-Fi state after a delay, then forwarded to
 * WifiActivity. Volume key presses are turned into values on the shared view model instead of
 * changing system volume.
 */
package com.seltalor.earspy.main

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.audio3.AudioRouter
import app.billing.BillingViewModel
import app.audio.petralex.VolumeObserver
import app.callback.TaskDispatcher
import com.google.android.gms.internal.measurement.AppFlags
import compat.MergedCompatHelper
import com.seltalor.earspy.R
import com.seltalor.earspy.benefits.BenefitsActivity
import com.seltalor.earspy.databinding.ActivityMainBinding
import com.seltalor.earspy.onboarding.OnboardingActivity
import com.seltalor.earspy.wifi.WifiActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.audio5.WifiStateMonitor
import prefs.PreferenceStore
import provider.AppContextProvider
import provider.AppStateProvider
import customization.CustomizationViewModel

class MainActivity : AppCompatActivity() {

    lateinit var sharedViewModel: CustomizationViewModel
    lateinit var billingViewModel: BillingViewModel
    lateinit var requestPermissionsLauncher: ActivityResultLauncher<Array<String>>

    /**
     * Built from the application context at construction time, so it can be read before onCreate;
     * it holds the "first open" and "SP Purchase Exit" flags.
     */
    @JvmField val preferences: SharedPreferences = PreferenceStore.getPreferences(
        AppContextProvider.getApplication().applicationContext
    )

    lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen has to be installed before super.onCreate so the splash theme is
        // applied to this activity.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // setup view models

        billingViewModel = AppStateProvider.getBillingViewModel()
        // Scoped to this activity, so dispatchKeyEvent and anything else using this provider see
        // one instance that survives configuration changes.
        sharedViewModel = ViewModelProvider(this)[CustomizationViewModel::class.java]


        // sets up internal navigation graph with the correct first fragment based on app's first open
        val firstOpen = preferences.getBoolean("first open", true)

        // Both branches run the same navigation and invite handling, but on first open they run
        // inside lifecycleScope.launchWhenCreated rather than directly.
        if (firstOpen) {
            lifecycleScope.launchWhenCreated {
                setupNavigation()
                handleInviteLink()
            }
        } else {
            setupNavigation()
            handleInviteLink()
        }
    }

    fun handleInviteLink() {
        // Only a launch carrying a URI goes further; a plain launch starts no coroutine.
        val data = intent?.data
        if (data != null) {
            // getQueryParameter gives null for an absent parameter; for example
            // "?invite=receiver&room=abc" yields "receiver" and "abc".
            val invite = data.getQueryParameter("invite")
            val room = data.getQueryParameter("room")
            // Run in lifecycleScope so the delay inside is cancelled if the activity is destroyed
            // first.
            lifecycleScope.launch {
                checkWifiAndOpenRoom(invite, room)
            }
        }
    }

    /**
     * Waits 2000 ms before reading the Wi-Fi state. Only WIFI_STATE_ENABLED counts as ready, and null is
     * treated like any other value. With a ready state, an empty or missing invite or room does
     * nothing.
     */
    suspend fun checkWifiAndOpenRoom(invite: String?, room: String?) {
        delay(2000)
        // The current value is read once after the delay, not observed, so a later change in Wi-Fi
        // state has no effect here.
        val wifiStatus = WifiStateMonitor.liveData.value
        if (wifiStatus == null || wifiStatus != WifiManager.WIFI_STATE_ENABLED) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(this)
            builder.setTitle(R.string.ad_title_warning)
            builder.setMessage(getString(R.string.ad_message_no_wifi))
            // Cancelling only closes the dialog; no room is opened and the link is not retried.
            builder.setPositiveButton(R.string.ad_button_ok) { dialog, _ -> dialog.cancel() }
            builder.create().show()
        } else if (!invite.isNullOrEmpty() && !room.isNullOrEmpty()) {
            // Only "receiver" and "transmitter" open WifiActivity. Any other invite is ignored,
            // like a link without one.
            if (invite == "receiver" || invite == "transmitter") {
                val intent = Intent(this, WifiActivity::class.java)
                intent.putExtra("invite", invite)
                intent.putExtra("room", room)
                startActivity(intent)
            }
        }
    }

    fun setupNavigation() {
        // Null when the activity was started without a "wifi" extra.
        val fromWiFi = intent.getStringExtra("wifi")

        // observe products from Google Play Billing
        billingViewModel.observeSku("earspy_subscription_monthly")
            .observe(this) { skuDetails -> }
        billingViewModel.observeSku("earspy_subscription_weekly")
            .observe(this) { skuDetails -> }
        billingViewModel.observeSku("earspy_subscription_annual")
            .observe(this) { skuDetails -> }

        // listen to all purchases
        billingViewModel.getAllPurchases().observe(this, VolumeObserver(3, this))

        // show benefits
        val openBenefitsActivity = intent.getBooleanExtra("FromBenefits", true)

        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val navInflater = navHost.navController.navInflater
        val graph = navInflater.inflate(R.navigation.nav_graph)
        // equals on a nullable String is null-safe, so a missing extra just takes the else branch.
        if (fromWiFi.equals("openTest")) {
            val bundle = bundleOf("wifi" to "openWiFi")
            // With a headset connected, the graph starts at the second hearing-test screen;
            // otherwise it starts by asking about headphones. The bundle becomes that
            // destination's arguments.
            graph.setStartDestination(
                if (AudioRouter.isHeadsetConnected()) R.id.hearingTestSecondFragment else R.id.headphonesOrNotFragment
            )
            navHost.navController.setGraph(graph, bundle)
        } else {
            // The preference is read again here, not taken from onCreate, so this branch follows
            // whatever is stored at this point.
            if (preferences.getBoolean("first open", true)) {
                val intent = Intent(this, OnboardingActivity::class.java)
                startActivity(intent)
                // finish removes this activity so back from onboarding does not return to it.
                finish()
            } else {
                // Example: no "FromBenefits" extra (true), no free access and no saved "SP
                // Purchase Exit" (false) together open the benefits screen.
                if (openBenefitsActivity && !billingViewModel.hasFreeAccess() && !preferences.getBoolean(
                        "SP Purchase Exit",
                        false
                    )
                ) {
                    val startBenefits = Intent(this, BenefitsActivity::class.java)
                    // The benefits screen gets "start open" as true so it can tell it was opened
                    // from this startup path.
                    startBenefits.putExtra("start open", true)
                    startActivity(startBenefits)
                    finish()
                } else {
                    //request permissions after onboarding for notifications and bluetooth
                    requestPermissionsLauncher = registerForActivityResult(
                        ActivityResultContracts.RequestMultiplePermissions()
                    ) { permissionMap ->
                        // One dialog for each permission the user denied.
                        TaskDispatcher(25, this).onActivityResult(permissionMap)
                    }
                    // Only permissions not yet granted are collected. On API 33+ both can be
                    // added; on API 31–32 only BLUETOOTH_CONNECT; below 31 the list stays empty.
                    val permissions = ArrayList<String>()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (MergedCompatHelper.checkSelfPermission(
                                AppContextProvider.getApplication().applicationContext,
                                Manifest.permission.POST_NOTIFICATIONS
                            )
                            != PERMISSION_GRANTED
                        ) {
                            permissions.add((Manifest.permission.POST_NOTIFICATIONS))
                        }
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        if (MergedCompatHelper.checkSelfPermission(
                                AppContextProvider.getApplication().applicationContext,
                                Manifest.permission.BLUETOOTH_CONNECT
                            )
                            != PERMISSION_GRANTED
                        ) {
                            permissions.add((Manifest.permission.BLUETOOTH_CONNECT))
                        }
                    }
                    // With nothing to ask for, no request is made and the result callback never
                    // runs.
                    if (permissions.isNotEmpty()) {
                        requestPermissionsLauncher.launch(permissions.toTypedArray())
                    }
                    graph.setStartDestination(R.id.startFragment)
                    // The launching intent's extras become the start fragment's arguments; they
                    // may be null.
                    navHost.navController.setGraph(graph, intent.extras)
                }
            }
        }
    }

    /**
     * Volume keys are consumed only on ACTION_DOWN, where true stops the system from also changing
     * stream volume. ACTION_UP goes to super. When AppFlags.noHeadphonesTest is false, false is returned without
     * calling super, so the key is neither handled here nor passed on.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only the two volume keys are intercepted; every other key falls through to super at the
        // end.
        when (event.keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP ->
                return if (AppFlags.noHeadphonesTest) {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        if (::sharedViewModel.isInitialized) {
                            // The up key posts 1 on volumeChange. setValue must run on the main
                            // thread, which is where key dispatch happens.
                            sharedViewModel.volumeChange.setValue(1)
                        }
                        true
                    } else super.dispatchKeyEvent(event)
                } else false

            KeyEvent.KEYCODE_VOLUME_DOWN ->
                return if (AppFlags.noHeadphonesTest) {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        if (::sharedViewModel.isInitialized) {
                            // The down key posts 0, so observers tell direction by value, not by
                            // key code.
                            sharedViewModel.volumeChange.setValue(0)
                        }
                        true
                    } else super.dispatchKeyEvent(event)
                } else false
        }
        // Keys other than volume up and down get normal system handling.
        return super.dispatchKeyEvent(event)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
