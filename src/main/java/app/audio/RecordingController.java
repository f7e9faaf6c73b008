/*
 * Connects an AAC output file and its recorder session to a capture engine. start closes any open
 * file and session while keeping the session's logger, then creates a fresh single-channel file
 * and session. startWithDevice and updateState call start whenever no open file exists.
 * updateState advances the session: in mode 0 it builds a mic record, starts buffering, routes to
 * file and schedules a length timer, and in mode 2 it only routes to file. stop closes the session
 * and file and releases the engine.
 */
package app.audio;

import android.media.AudioDeviceInfo;
import audio.io.AudioFrameCallback;
import capture.RecorderEngine;
import audio.io.RecorderSettings;
import com.evnovio.petralex.AACFile;
import com.seltalor.earspy.engine.ndk.recorder.MicRecord;
import engine.EngineLock;
import events.Logger;
import recordstate.RecordStatus;
import java.util.Objects;
import recording.LengthTimerTask;
import recording.RecordingState;
import recording.RecorderController;
import recording.RecorderPaths;

public final class RecordingController
{
	public RecorderController session;
	public AACFile aacFile;
	public final RecorderEngine engine;
	public RecorderSettings format;
	public AudioFrameCallback recorder;
	/**
	 * Logger carried across sessions; start reapplies it to each new session.
	 */
	public Logger listener;

	public RecordingController(RecorderSettings settings, RecorderEngine engine)
	{
		this.format = settings;
		this.engine = engine;
	}

	public final void start(RecorderSettings settings)
	{
		format = settings;
		AACFile file = aacFile;
		// An open file implies a live session, so its logger is saved before the session stops,
		// letting the next session keep it.
		if (file != null && !file.isClosed())
		{
			listener = session.getLogger();
			session.stopSession();
			aacFile.close();
		}
		aacFile = AACFile.newInstance();
		final RecorderPaths recorderPaths = RecorderPaths.getInstance();
		// The file is always created with one channel at the settings' sample rate.
		aacFile.create(1, settings.sampleRate, 0, RecorderPaths.getPath());

		RecorderController controller = new RecorderController(aacFile, recorderPaths);
		session = controller;
		Logger logger = listener;
		if (logger != null)
		{
			controller.setLogger(logger);
		}
	}

	public final boolean startWithDevice(AudioDeviceInfo device)
	{
		AACFile file = aacFile;
		if (file == null || file.isClosed())
		{
			// A lazy start uses the stored sample rate with one channel, and format is replaced by
			// that value before the engine starts.
			start(new RecorderSettings(format.sampleRate, 1));
		}

		return engine.startRecording(device, this.format, new app.callback.TaskDispatcher(22, this));
	}

	public final void stop()
	{
		// Requires start to have run; afterwards aacFile is null, so the next updateState or
		// startWithDevice opens a new file.
		session.stopSession();
		aacFile.close();
		aacFile = null;
		engine.release();
	}

	public final void resumeRecording()
	{
		engine.resume();
	}

	public final boolean updateState()
	{
		// A record saved before closed the file; the next one gets a new file and session.
		if (aacFile == null || aacFile.isClosed()) start(format);
		RecordingState state = session.state;
		boolean retVal = false;
		RecorderController controller;
		// Modes 1 and 3 change nothing and return false.
		switch (state.mode)
		{
			case 0:
				controller = state.controller;
				controller.micRecord = new MicRecord();
				synchronized (EngineLock.LOCK)
				{
					RecorderPaths.getInstance();
				}
				String path = RecorderPaths.getPath();
				controller.micRecord.setPath(path);
				// Buffering and routing must both succeed; otherwise the recorder is stopped and
				// false is returned.
				if (controller.recorder.startRecordToBuffer() && state.controller.recorder.routeRecordToFile())
				{
					controller = state.controller;
					final LengthTimerTask levelTimerTask = new LengthTimerTask(controller);
					controller.levelTask = levelTimerTask;
					// The length task first runs after 500 ms and then every 25 ms.
					controller.timer.scheduleAtFixedRate(levelTimerTask, 500L, 25);
					RecorderController.setStatus(state.controller, RecordStatus.RECORDING_TO_FILE);
					retVal = true;
				}
				else
				{
					state.controller.recorder.stopRecorder();
				}
				break;
			case 1:
				break;
			case 2:
				controller = state.controller;
				if (controller.recorder.routeRecordToFile())
				{
					retVal = true;
					RecorderController.setStatus(controller, RecordStatus.RECORDING_TO_FILE);
				}
				break;
			case 3:
				break;
		}

		return retVal;
	}

	public final void setTitle(String title)
	{
		// The engine is paused even when the mode leaves the title unchanged.
		engine.pause();
		RecordingState state = session.state;
		RecorderController controller;
		switch (state.mode)
		{
			case 1:
			case 2:
			case 3:
			{
				controller = state.controller;
				controller.micRecord.setTitle(title);
				state.refresh();
				break;
			}
			default:
				break;
		}
	}

	public final void setListener(Logger listener)
	{
		// A null listener throws; the listener is stored even without a session, so the next start
		// applies it.
		Objects.requireNonNull(listener);
		RecorderController controller = this.session;
		if (controller != null)
		{
			controller.setLogger(listener);
		}
		this.listener = listener;
	}
}
