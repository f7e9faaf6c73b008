/*
 * Runs the receiving side of audio reproduction. It picks an activity-scoped view model based on
 * whether a "room" argument was given, starts discovery, and turns that model's status, event and
 * level streams into control icon, status text and noise bar updates. Lifecycle callbacks come in
 * pairs: onCreateView sets the binding and onDestroyView clears it, and onResume registers the
 * proximity listener while onPause removes it. The tone generator is created once and released in
 * onDestroy. Stored preferences and a remote value decide whether a volume warning and a review
 * prompt appear.
 */
package com.seltalor.earspy.wifi

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.AudioManager
import android.media.ToneGenerator
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.lifecycle.ViewModelProvider

import com.seltalor.earspy.R
import com.seltalor.earspy.customViews.ArcSeekBar
import com.seltalor.earspy.main.MainActivity

import app.audio3.AudioRouter
import app.call.AudioCallController
import app.call.MicViewModel
import app.call.WifiViewModel
import provider.AppContextProvider
import config.RemoteConfigManager
import customization.CustomizationViewModel
import app.widget.FragmentStartBinding
import app.listeners.ProximitySensorListener
import app.permission.FragmentReadyCallback
import app.permission.PermissionFragment
import app.permission.ReceiverClickListener
import app.permission.ReceiverEventHandler
import prefs.PreferenceStore
import app.recorder.SeekThreshold
import share.ShareHelper
import app.audio2.VolumeHelper
import splash.ComponentDispatcher

class ReceiverFragment : PermissionFragment() {

  private var sensorManager: SensorManager? = null
  /**
   * Stays null when the context was null or the device has no proximity sensor, and onResume then
   * skips registering the listener.
   */
  @JvmField var proximitySensor: Sensor? = null
  private var sensorListener: ProximitySensorListener? = null
  @JvmField var wakeLock: PowerManager.WakeLock? = null
  /**
   * Activity-scoped, so it outlives this fragment's view. Its concrete type is WifiViewModel or
   * AudioCallController, and goToMainActivity reassigns it.
   */
  lateinit var viewModel: MicViewModel
  @JvmField var binding: FragmentStartBinding? = null
  private lateinit var ivControl: ImageView
  lateinit var toneGenerator: ToneGenerator

  // 1 and 3 mean reproduction is running, 2 and 4 mean it can be started
  @JvmField var state: Int = STATE_IDLE

  /**
   * Built from the application context at construction, so it can be read before the fragment is
   * attached.
   */
  private val preferences: SharedPreferences =
      PreferenceStore.getDefaultSharedPreferences(AppContextProvider.getApplication().applicationContext)

  private val remoteConfig: RemoteConfigManager = RemoteConfigManager.getInstance()

  /**
   * Holds the stored "SP_RA_NEED" flag. It reads true until openAppStoreReview writes false.
   */
  private var reviewNeeded: Boolean = false

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val fragmentContext = context
    if (fragmentContext != null) {
      sensorManager = fragmentContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
      proximitySensor = sensorManager?.getDefaultSensor(Sensor.TYPE_PROXIMITY)
      val powerManager = fragmentContext.getSystemService(Context.POWER_SERVICE) as PowerManager
      // Not reference counted, so one release ends the lock however many times it was acquired.
      val lock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "myApp:tag")
      lock.setReferenceCounted(false)
      wakeLock = lock
    }
    sensorListener = ProximitySensorListener(1, this)
    ivControl = binding!!.centralElement.findViewById<ImageView>(R.id.iv_control)!!
    val room = arguments?.getString("room")
    val className =
        if (room.isNullOrEmpty()) WifiViewModel::class.java else AudioCallController::class.java
    viewModel = ViewModelProvider(requireActivity()).get(className)
    // The result is discarded; the call only makes the provider create a fragment-scoped instance.
    ViewModelProvider(this).get(CustomizationViewModel::class.java)
    if (!AudioRouter.isHeadsetConnected()) binding!!.tvPutPhoneClose.visibility = View.VISIBLE
    // The field outlives view recreation, so a second creation of the view reuses the generator
    // instead of making another one.
    if (!::toneGenerator.isInitialized) toneGenerator = ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME)
    viewModel.startDiscovery(requireContext(), FragmentReadyCallback(this, 0))
    // Must come after ivControl is assigned above, because it sets that view's image.
    setReproductionState(STATE_IDLE)

    binding!!.toolbarStart.visibility = View.INVISIBLE
    binding!!.tvStartEndReproduction.visibility = View.VISIBLE
    binding!!.ivToSettings.visibility = View.INVISIBLE
    binding!!.toolbarReceiver.visibility = View.VISIBLE
    binding!!.ivPromo.visibility = View.INVISIBLE
    binding!!.btnCloseReceiver.setOnClickListener(ReceiverClickListener(this, 0))
    // The tap toggles: while running (1 or 3) it pauses, otherwise it resumes.
    ivControl.setOnClickListener(ReceiverClickListener(this, 1))
    // Unchecking stops recording directly, but checking first goes through the file permission
    // request in startRecording.
    binding!!.tglBtnRecording.setOnCheckedChangeListener { _, isChecked ->
      if (isChecked) {
        startRecording(this)
      } else {
        viewModel.stopRecording()
      }
    }
    val centralSeekBar = binding!!.centralElement.findViewById<ArcSeekBar>(R.id.centralSeekBar)!!
    centralSeekBar.progress = 0
    centralSeekBar.setOnChangeListener(SeekThreshold(centralSeekBar, this))
    // Connection and recording events both drive the reproduction state.
    val events = ReceiverEventHandler(this, 1)
    viewModel.statusLive.observe(viewLifecycleOwner) { events.invoke(it) }
    viewModel.eventLive.observe(viewLifecycleOwner) { events.invoke(it) }
    // Shown when the volume is below 0.7, for example 0.5, unless the user chose not to be
    // reminded. The positive button only dismisses, so the warning returns the next time the view
    // is created.
    if (VolumeHelper.volumeLiveData.value!!.toDouble() < 0.7 && !VolumeHelper.prefs.getBoolean(
            "SP Volume Level dont show", false)) {
      AlertDialog.Builder(requireActivity()).setTitle(R.string.ad_title_warning).setMessage(
          R.string.ad_message_volume_level).setPositiveButton(
          R.string.ad_button_remind, DialogInterface.OnClickListener { dialog, which ->
        dialog.dismiss()
      }).setNegativeButton(R.string.ad_button_not_remind,
          DialogInterface.OnClickListener { dialog, which ->
            VolumeHelper.prefs.edit { putBoolean("SP Volume Level dont show", true) }
            dialog.dismiss()
          }).create().show()
    }
    // The connect call runs only in the discovery callback, after discovery has been started a
    // second time with the room's model.
    if (!room.isNullOrEmpty()) viewModel.startDiscovery(requireContext()) { viewModel.connect(room) }
    viewModel.levelLive.observe(viewLifecycleOwner) {
      // The noise bar shows the received level (0 to 1).
      binding!!.pbNoise.setProgress(it)
    }
    reviewNeeded = preferences.getBoolean("SP_RA_NEED", true)
    // A remote interval of 0 turns the review prompt off even when the stored flag is still true.
    val appInterval = if (reviewNeeded) remoteConfig.getLong("AppAndroidReview") else 0L
    if (reviewNeeded && appInterval != 0L) {
      // Only the click handler is attached here; onResume decides whether the icon is visible.
      binding!!.ivReview.setOnClickListener {
        openAppStoreReview()
      }
    }
    binding!!.btnCustom.setOnClickListener(ReceiverClickListener(this, 3))
  }

  fun onSpeakerReady() {
    ComponentDispatcher(5).onDone()
  }

  /**
   * Pauses both possible view models, since either may be the active one, then replaces this
   * activity with MainActivity using a fade transition.
   */
  fun goToMainActivity() {
    viewModel = ViewModelProvider(requireActivity()).get(AudioCallController::class.java)
    viewModel.pauseDevice()
    viewModel = ViewModelProvider(requireActivity()).get(WifiViewModel::class.java)
    viewModel.pauseDevice()
    val mainActivityIntent = Intent(requireActivity(), MainActivity::class.java)
    startActivity(mainActivityIntent)
    requireActivity().finish()
    requireActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View {
    val view = inflater.inflate(R.layout.fragment_start, container, false)
    binding = FragmentStartBinding.bind(view)
    return view
  }

  override fun onResume() {
    super.onResume()
    // Rechecked on every resume, so returning from the store hides the review icon and re-enables
    // the customization button.
    reviewNeeded = preferences.getBoolean("SP_RA_NEED", true)
    val appInterval = if (reviewNeeded) remoteConfig.getLong("AppAndroidReview") else 0L
    if (reviewNeeded && appInterval != 0L) {
      binding!!.ivReview.visibility = View.VISIBLE
      binding!!.btnCustom.isEnabled = false
    } else {
      binding!!.ivReview.visibility = View.GONE
      binding!!.btnCustom.isEnabled = true
    }
    if (proximitySensor != null) sensorManager?.registerListener(sensorListener, proximitySensor,
        SensorManager.SENSOR_DELAY_NORMAL)
  }

  fun openAppStoreReview() {
    // The %1$s placeholder takes the package name and builds a store details URI.
    val url = String.format("market://details?id=%1\$s", requireContext().packageName)
    val marketUri = Uri.parse(url)
    try {
      startActivity(Intent(Intent.ACTION_VIEW, marketUri))
    } catch (exception: ActivityNotFoundException) {
      Toast.makeText(requireContext(), getString(R.string.unable_to_open_app), Toast.LENGTH_SHORT).show()
    }
    // Written even when no store app could open the URI, so the prompt is offered only once.
    preferences.edit { putBoolean("SP_RA_NEED", false) }
  }

  override fun onPause() {
    super.onPause()
    // Unregistering here matches the registration in onResume, so sensor events stop while the
    // fragment is paused.
    sensorManager?.unregisterListener(sensorListener)
  }

  fun setReproductionState(newState: Int) {
    (activity as WifiActivity?)?.updateStatusBar(newState == 1 || newState == 3)
    // A value outside 0 to 4 changes no image or text but is still stored in state.
    when (newState) {
      STATE_IDLE -> ivControl.setImageResource(R.drawable.svg_play_red)
      1, 3 -> {
        ivControl.setImageResource(R.drawable.svg_pause_red)
        binding!!.tvStartEndReproduction.text = getString(R.string.click_to_finish_reproduction)
      }
      2, 4 -> {
        ivControl.setImageResource(R.drawable.svg_play_red)
        binding!!.tvStartEndReproduction.text = getString(R.string.click_to_start_reproduction)
      }
    }
    state = newState
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Cleared so the fragment does not hold views past the view lifecycle. Code that runs after
    // this must not reach the binding.
    binding = null
  }

  override fun onDestroy() {
    super.onDestroy()
    // Runs once per fragment instance, which matches the single creation guarded in onViewCreated.
    toneGenerator.release()
  }

  companion object {
    const val STATE_IDLE = 0

    @JvmStatic
    fun startRecording(fragment: ReceiverFragment) {
      // The file name is the record_name string plus the current milliseconds. On refusal,
      // unchecking the toggle also fires its listener, which calls stopRecording a second time.
      ShareHelper.requestFilePermission(fragment.requireActivity(),
          fragment.getString(R.string.record_name) + System.currentTimeMillis()) { isRecord ->
          if (isRecord) {
            fragment.viewModel.startRecording()
          } else {
            fragment.viewModel.stopRecording()
            fragment.binding?.tglBtnRecording?.isChecked = false
            fragment.viewModel.needPermission()
          }
      }
    }
  }
}
