/*
 * Tracks recording and playback as a PlaybackMode state machine that starts in IDLE. startPlayback
 * and startRecording each call checkInitialized first. Each then maps the current mode to a new
 * one and tells the RecordingController to resume. setState stores the mode and, when a callback
 * is attached, posts it to the view model that owns that callback.
 */
package app.recorder;

import audio.io.Recorder;
import audio.RecorderFactory;
import audio.io.RecorderSettings;
import app.audio5.PlaybackMode;
import app.audio5.RecordListener;
import app.audio5.SaveListener;
import app.audio.PetralexProcessor;
import app.audio.RecordingController;
import com.seltalor.earspy.engine.ndk.recorder.MicRecord;

public final class Dictaphone implements DictaphoneControl {

  public final Recorder engine;
  public PetralexProcessor processor;
  public final RecordingController recorder;
  public DictaphoneCallback callback;
  public PlaybackMode state;
  public boolean resumeOnPlay;
  public RecordListener recordListener;
  public SaveListener saveListener;
  public RecorderSettings settings;
  public MicRecord currentRecord;



  public Dictaphone(RecorderFactory factory, RecordingController controller) {
    this.state = PlaybackMode.IDLE;
    this.resumeOnPlay = false;
    this.engine = factory;
    this.recorder = controller;
  }


  /**
   * IDLE and RELEASED count as uninitialized; any other mode passes.
   */
  public final void checkInitialized() {
    PlaybackMode current = this.state;
    if (current == PlaybackMode.IDLE || current == PlaybackMode.RELEASED) {
      throw new IllegalStateException("Dictaphone must be initialize, current = " + this.state);
    }
  }


  public final boolean isActive() {
    PlaybackMode current = this.state;
    return (current == PlaybackMode.IDLE || current == PlaybackMode.RELEASED) ? false : true;
  }

  /**
   * postValue lets this run off the main thread. With no callback attached, only the field
   * changes.
   */
  public final void setState(PlaybackMode state) {
    this.state = state;
    if (this.callback != null) {
      ((RecorderViewModel) this.callback.owner).playbackState.postValue(state);
    }
  }

  public final void startPlayback() {
    checkInitialized();
    PlaybackMode current = this.state;
    // Calls while already playing do nothing. PAUSED and INITIALIZED move to PLAYBACK, RECORDING
    // moves to PLAYBACK_RECORDING, and any other mode throws.
    if (current != PlaybackMode.PLAYBACK && current != PlaybackMode.PLAYBACK_RECORDING) {
      if (current == PlaybackMode.PLAYBACK_PAUSED) {
        this.resumeOnPlay = true;
        setState(PlaybackMode.PLAYBACK);
      } else if (current == PlaybackMode.RECORDING) {
        setState(PlaybackMode.PLAYBACK_RECORDING);
      } else if (current == PlaybackMode.INITIALIZED) {
        setState(PlaybackMode.PLAYBACK);
      } else {
        throw new IllegalStateException("Unknown state");
      }
      this.resumeOnPlay = true;
      this.recorder.resumeRecording();
    }
  }


  public final void startRecording() {
    checkInitialized();
    PlaybackMode current = this.state;
    // Calls while already recording do nothing. PLAYBACK and PAUSED move to PLAYBACK_RECORDING,
    // with PAUSED also setting resumeOnPlay. INITIALIZED moves to RECORDING, and any other mode
    // throws.
    if (current != PlaybackMode.RECORDING && current != PlaybackMode.PLAYBACK_RECORDING) {
      if (current == PlaybackMode.PLAYBACK) {
        this.state = PlaybackMode.PLAYBACK_RECORDING;
      } else if (current == PlaybackMode.PLAYBACK_PAUSED) {
        this.state = PlaybackMode.PLAYBACK_RECORDING;
        this.resumeOnPlay = true;
      } else if (current == PlaybackMode.INITIALIZED) {
        this.state = PlaybackMode.RECORDING;
      } else {
        throw new IllegalStateException("Unknown state");
      }
      this.recorder.updateState();
      this.recorder.resumeRecording();
      // The new mode is written to the field first, but observers only get it here, after the
      // controller has been updated and resumed.
      setState(this.state);

    }
  }

}
