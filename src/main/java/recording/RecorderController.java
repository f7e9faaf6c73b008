package recording;

import com.evnovio.petralex.AACFile;
import com.seltalor.earspy.engine.ndk.recorder.MicRecord;

import events.Logger;
import recordstate.RecordStatus;

import java.io.File;
import java.util.Timer;

/**
 * One record session over one AAC file: the record's status, its MicRecord, and the save that
 * moves the file into the records folder under the record's title.
 */
public final class RecorderController {
    /**
     * One daemon timer shared by all controllers, so it never keeps the process alive.
     */
    private static final Timer TIMER = new Timer("LevelTimer", true);

    public final AACFile file;
    public final RecorderPaths paths;
    public final RecordingState state = new RecordingState(this);
    public final Switch recorder = new Switch();
    public final Timer timer = TIMER;
    public MicRecord micRecord;
    public LengthTimerTask levelTask;
    public long startTime;
    private RecordStatus status = RecordStatus.STOPPED;
    private Logger logger;

    public RecorderController(AACFile file, RecorderPaths paths) {
        this.file = file;
        this.paths = paths;
    }

    public final Logger getLogger() {
        return logger;
    }

    public final void setLogger(Logger logger) {
        this.logger = logger;
    }

    public final RecordStatus getStatus() {
        return status;
    }

    public static void setStatus(RecorderController controller, RecordStatus status) {
        controller.status = status;
        // mode mirrors status: 1 for file, 2 for buffer, 0 otherwise. stopSession tests mode, not
        // status.
        controller.state.mode = status == RecordStatus.RECORDING_TO_FILE ? 1 : status == RecordStatus.RECORDING_TO_BUFFER ? 2 : 0;
    }

    private void finish() {
        // Cancelling stops further length updates, so the last length set stays on the record.
        if (levelTask != null) {
            levelTask.cancel();
            levelTask = null;
        }
        setStatus(this, RecordStatus.STOPPED);
    }

    /** A record being made is dropped unsaved. */
    public final void stopSession() {
        // Stopping an idle session does nothing and sends no onStopped.
        if (state.mode != 0) {
            finish();
            if (logger != null) logger.onStopped();
        }
    }

    /** Closes the file and moves it to the records folder under the record's title. */
    final void save() {
        finish();
        if (logger != null) logger.onSaveStarted();
        // Closed before the move so the file is complete at its new path. The title of micRecord,
        // which must be set, picks that path.
        file.close();
        File target = paths.fileFor(micRecord.getTitle());
        target.getParentFile().mkdirs();
        // renameTo reports failure by returning false. The record then keeps its old path, and
        // onSaveFailed is sent.
        if (new File(micRecord.getPath()).renameTo(target)) {
            micRecord.setPath(target.getPath());
            micRecord.setFileName(target.getName());
            micRecord.setDate(System.currentTimeMillis());
            if (logger != null) logger.onSaved();
        } else if (logger != null) {
            logger.onSaveFailed();
        }
    }

    /** Switches the frames of this session between nowhere, the buffer and the file. */
    public final class Switch {
        public final boolean startRecordToBuffer() {
            // A closed file cannot start a session, and startTime is reset only when starting
            // succeeds.
            if (file.isClosed()) return false;
            startTime = System.currentTimeMillis();
            setStatus(RecorderController.this, RecordStatus.RECORDING_TO_BUFFER);
            return true;
        }

        public final boolean routeRecordToFile() {
            return !file.isClosed();
        }

        public final void stopRecorder() {
            finish();
        }
    }
}
