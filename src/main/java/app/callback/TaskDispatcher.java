/*
 * Funnels many unrelated callback interfaces through one class: each instance pairs an integer
 * kind with an untyped target, and most callback methods switch on kind, cast target to the type
 * that branch expects, and do that branch's work. A kind with no case of its own in a method falls
 * to that method's default branch, so whoever builds an instance must pair kind, target type and
 * callback consistently; a mismatch surfaces as a ClassCastException. The branches cover audio
 * level forwarding, one compressed HTTP upload, event-store database work, permission and billing
 * results, call signaling and seek setup. The two final fields are the only state, and they are
 * set once in the constructor.
 */
package app.callback;

import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.fragment.app.SpecialEffectsController;
import androidx.lifecycle.MutableLiveData;

import app.audio.RecorderCallback;
import app.audio.RecordingController;
import app.audio5.SaveListener;
import app.benefits.BenefitsFragment;
import app.billing.BillingRepository;
import app.billing.BillingState;
import app.call.CallEventRelay;
import app.call.CallSession;
import app.call.TransmitterCallSession;
import app.call.CallViewModel;
import app.call.LevelUpdateTask;
import app.call.SignalingEvents;
import app.call.StateForwarder;
import app.recorder.Dictaphone;
import app.recorder.RecorderViewModel;
import app.recorder.VolumeCalculator;
import app.recording.AmplitudeListener;
import audio.io.AudioFrameCallback;
import audio.io.Recorder;
import audio.io.RecorderSettings;
import billingapi.BillingResult;
import cct.BackendRequest;
import cct.BackendResponse;
import cct.HttpBackend;
import chain.ChainSource;
import checks.NullChecks;
import compat.ConnectionState;
import dispatch.ActionHandler;
import encoders.EncodingException;
import events.EventEncoding;
import eventstore.CleanUpTask;
import eventstore.EventStore;
import eventstore.MetadataEntry;
import eventstore.RowFunction;
import eventstore.StoreTask;
import listeners.StateListener;
import logrequest.ResponseParser;
import metrics.MetricsReport;
import recordstate.RecordStatus;
import rows.RowHandler;
import scheduling.UploadScheduler;
import scheduling.WorkScheduler;
import seek.SeekConfigurer;
import seek.SeekInfo;
import seek.SeekTarget;
import splash.ComponentDispatcher;
import sync.GuardedTask;
import com.google.android.gms.tasks.OnCompleteListener;
import app.tasks.TaskHandle;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.datatransport.runtime.TransportContext;
import viewmodel.BaseViewModel;

import com.android.billingclient.api.Purchase;
import compat.MergedCompatHelper;
import com.evnovio.petralex.AACFile;
import com.seltalor.earspy.R;
import com.seltalor.earspy.engine.apprtc.client.CreateSdpTask;
import com.seltalor.earspy.engine.apprtc.client.PeerClient;
import com.seltalor.earspy.hearingTest.HearingTestNoHeadphonesFragment;
import com.seltalor.earspy.hearingTest.HearingTestSecondFragment;
import com.seltalor.earspy.main.MainActivity;
import com.seltalor.earspy.start.StartFragment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class TaskDispatcher implements ActionHandler, GuardedTask, RowFunction, SeekConfigurer, SuccessContinuation, OnCompleteListener, SaveListener, AudioFrameCallback, StateListener, androidx.activity.result.ActivityResultCallback, RecorderCallback {
    /**
     * Chooses the branch in each switching method; the values that matter differ by method, e.g.
     * onProgress uses 16 and 20, runDatabaseTask uses 3, 4 and 5.
     */
    public final int kind;
    /**
     * Receives the work; each branch casts it without a type check, so its runtime type must match
     * what the branch chosen by kind expects.
     */
    public final Object target;

    public TaskDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 16 hands the level to the view model's amplitude listener. Kind 20 posts a
     * LevelUpdateTask to the call view model's handler, so the update runs on that handler's
     * thread. Any other kind treats the target as MutableLiveData.
     */
    @Override
    public final void onProgress(float level) {
        switch (this.kind) {
            case 16:
                AmplitudeListener amplitudeListener = (AmplitudeListener) ((BaseViewModel) this.target).amplitudeListener;
                // A missing listener, or a missing forwarder in the next case, drops the level
                // without failing.
                if (amplitudeListener != null) {
                    amplitudeListener.onAmplitude(level);
                    return;
                }
                return;
            case 20:
                StateForwarder stateForwarder = ((TransmitterCallSession) this.target).stateForwarder;
                if (stateForwarder != null) {
                    CallViewModel callViewModel = stateForwarder.viewModel;
                    callViewModel.handler.post(new LevelUpdateTask(callViewModel, level));
                    return;
                }
                return;
            default:
                ((MutableLiveData) this.target).postValue(Float.valueOf(level));
                return;
        }
    }

    /**
     * Kind 2 sends one gzip-compressed JSON POST for the backend and maps the outcome to a
     * BackendResponse; every other kind folds cursor rows into the target map. Any throwable,
     * checked or not, leaves through rethrowUnchecked, so no throws clause is needed.
     */
    @Override
    public final Object apply(Object obj) {
        try {
            switch (this.kind) {
                case 2:
                    HttpBackend backend = (HttpBackend) this.target;
                    BackendRequest request = (BackendRequest) obj;
                    backend.getClass();
                    URL url = request.url;
                    String tag = app.tasks.MergedTasksAndLogging.getTag("CctTransportBackend");
                    if (Log.isLoggable(tag, Log.INFO)) {
                        Log.i(tag, String.format("Making request to: %s", url));
                    }
                    // The cast assumes the request URL opens an HTTP or HTTPS connection.
                    HttpURLConnection httpURLConnection = (HttpURLConnection) request.url.openConnection();
                    // The connect timeout is fixed at 30000 ms, that is 30 seconds, while the read
                    // timeout comes from the backend.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(backend.readTimeout);
                    httpURLConnection.setDoOutput(true);
                    // Redirects are not followed automatically, so 301, 302 and 307 reach the
                    // branch below, which hands the Location back to the caller as a new URL.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
                    // The body is gzip-compressed below, so the request declares it.
                    // Accept-Encoding lets the server compress the reply, which is unwrapped only
                    // if its own Content-Encoding says gzip.
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.apiKey;
                    // The API key header is sent only when the request carries a key.
                    if (apiKey != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // getOutputStream opens the connection, so an unreachable or unresolvable host
                    // fails here and becomes a 500 response, while an encoding or other I/O
                    // failure during the write becomes a 400; neither path reads a response. The
                    // narrower catch must stay first because both of its exception types are
                    // IOException subclasses.
                    try {
                        OutputStream outputStream = httpURLConnection.getOutputStream();
                        try {
                            GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                            try {
                                // The encoder writes through a writer chain down to the gzip
                                // stream. If it fails, the gzip stream is still closed, and a
                                // close error is attached as suppressed before the first error is
                                // rethrown.
                                backend.encoder.encode(new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)), request.body);
                            } catch (Throwable th5) {
                                try {
                                    gZIPOutputStream.close();
                                } catch (Throwable th6) {
                                    th5.addSuppressed(th6);
                                }
                                throw th5;
                            }
                            // Closing the gzip stream writes its trailer and also closes the
                            // underlying connection stream.
                            gZIPOutputStream.close();
                        } catch (Throwable th7) {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (Throwable th8) {
                                    th7.addSuppressed(th8);
                                }
                            }
                            throw th7;
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (ConnectException | UnknownHostException e) {
                        app.tasks.MergedTasksAndLogging.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new BackendResponse(HttpURLConnection.HTTP_INTERNAL_ERROR, null, 0L);
                    } catch (EncodingException | IOException e) {
                        app.tasks.MergedTasksAndLogging.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new BackendResponse(HttpURLConnection.HTTP_BAD_REQUEST, null, 0L);
                    }
                    // From here on an IOException is not mapped to a status code; it leaves apply
                    // through the outer catch.
                    int responseCode = httpURLConnection.getResponseCode();
                    String tag2 = app.tasks.MergedTasksAndLogging.getTag("CctTransportBackend");
                    if (Log.isLoggable(tag2, Log.INFO)) {
                        Log.i(tag2, String.format("Status Code: %d", Integer.valueOf(responseCode)));
                    }
                    app.tasks.MergedTasksAndLogging.logDebug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
                    app.tasks.MergedTasksAndLogging.logDebug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
                    // Example: a 302 skips both inner branches and returns the code with the
                    // Location header as the redirect URL and a next-request delay of 0.
                    if (responseCode != HttpURLConnection.HTTP_MOVED_TEMP && responseCode != HttpURLConnection.HTTP_MOVED_PERM && responseCode != 307) {
                        // Any other code, e.g. 503, is returned as-is with no redirect URL and no
                        // delay.
                        if (responseCode != HttpURLConnection.HTTP_OK) {
                            return new BackendResponse(responseCode, null, 0L);
                        }
                        InputStream inputStream = httpURLConnection.getInputStream();
                        try {
                            // Decompresses only when the server labels the reply gzip; otherwise
                            // the raw stream is read.
                            InputStream gZIPInputStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                            try {
                                // Of the response body, only the parsed nextRequestMillis is kept;
                                // for a 200 the redirect URL stays null.
                                BackendResponse backendResponse = new BackendResponse(responseCode, null, ResponseParser.parse(new BufferedReader(new InputStreamReader(gZIPInputStream))).nextRequestMillis);
                                if (gZIPInputStream != null) {
                                    gZIPInputStream.close();
                                }
                                inputStream.close();
                                return backendResponse;
                            } catch (Throwable th) {
                                if (gZIPInputStream != null) {
                                    try {
                                        gZIPInputStream.close();
                                    } catch (Throwable th2) {
                                        th.addSuppressed(th2);
                                    }
                                }
                                throw th;
                            }
                        } catch (Throwable th3) {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (Throwable th4) {
                                    th3.addSuppressed(th4);
                                }
                            }
                            throw th3;
                        }
                    }
                    return new BackendResponse(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
                default:
                    // Groups rows by the long in column 0, creating a set the first time an id
                    // appears and adding a MetadataEntry built from columns 1 and 2. Example: rows
                    // (7,a,x), (7,b,y), (9,c,z) give 7 → {(a,x),(b,y)} and 9 → {(c,z)}.
                    Map map = (Map) this.target;
                    Cursor cursor = (Cursor) obj;
                    EventEncoding encoding = EventStore.ENCODING;
                    // The cursor is advanced from its current position and is not closed here.
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(0);
                        Set set = (Set) map.get(Long.valueOf(id));
                        if (set == null) {
                            set = new HashSet();
                            map.put(Long.valueOf(id), set);
                        }
                        set.add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));
                    }
                    // The result is the mutated target map, not the return value.
                    return null;
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Kind 10 rewinds the target to its start; every other kind seeks to the SeekInfo held as
     * target.
     */
    @Override
    public final void configure(SeekTarget seekTarget) {
        switch (this.kind) {
            case 10:
                seekTarget.seekToStart();
                return;
            default:
                seekTarget.seekTo((SeekInfo) this.target);
                return;
        }
    }

    /**
     * Both branches clear the same SP_RA_NEED flag without looking at taskResult, so a failed task
     * clears it too. Kind 14 reads the preferences from a BenefitsFragment, others from a
     * StartFragment. apply() updates memory at once and writes to disk in the background.
     */
    @Override
    public final void onComplete(TaskHandle taskResult) {
        switch (this.kind) {
            case 14:
                BenefitsFragment benefitsFragment = (BenefitsFragment) this.target;
                NullChecks.checkParameter("this$0", benefitsFragment);
                benefitsFragment.preferences.edit().putBoolean("SP_RA_NEED", false).apply();
                return;
            default:
                ((StartFragment) this.target).preferences.edit().putBoolean("SP_RA_NEED", false).apply();
                return;
        }
    }

    /**
     * Kinds 23 and 24 receive a single Boolean permission result; any other kind receives a map
     * from permission name to grant result for MainActivity.
     */
    @Override
    public final void onActivityResult(Object result) {
        MainActivity mainActivity;
        switch (this.kind) {
            case 23:
                HearingTestNoHeadphonesFragment hearingTestNoHeadphonesFragment = (HearingTestNoHeadphonesFragment) this.target;
                Boolean allGranted = (Boolean) result;
                hearingTestNoHeadphonesFragment.getClass();
                // Kind 23 reacts only to a denial, by stopping the test; a grant needs nothing
                // here.
                if (!allGranted.booleanValue()) {
                    hearingTestNoHeadphonesFragment.stopTest();
                    return;
                }
                return;
            case 24:
                HearingTestSecondFragment hearingTestSecondFragment = (HearingTestSecondFragment) this.target;
                Boolean allGranted2 = (Boolean) result;
                hearingTestSecondFragment.getClass();
                // Kind 24 starts the view model's test when granted and stops the test otherwise.
                if (allGranted2.booleanValue()) {
                    hearingTestSecondFragment.viewModel.start();
                    return;
                } else {
                    hearingTestSecondFragment.stopTest();
                    return;
                }
            default:
                mainActivity = (MainActivity) this.target;
                Map map = (Map) result;
                NullChecks.checkParameter("this$0", mainActivity);
                // One dialog is shown for each denied entry, so two denials stack two identical
                // dialogs; an all-granted map shows none.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    boolean granted = ((Boolean) entry.getValue()).booleanValue();
                    final String permission = (String) entry.getKey();
                    if (!granted) {
                        new AlertDialog.Builder(mainActivity).setTitle(mainActivity.getString(R.string.permission_denied_title)).setMessage(mainActivity.getString(R.string.permission_denied_message)).setPositiveButton(mainActivity.getString(R.string.ad_button_ok), null).show();
                    }
                }
                return;
        }
    }

    /**
     * Kind 27 starts the dictaphone's recording; other kinds start playback on the recorder view
     * model's session.
     */
    @Override
    public final void onDone() {
        switch (this.kind) {
            case 27:
                ((Dictaphone) this.target).startRecording();
                return;
            default:
                RecorderViewModel recorderViewModel = (RecorderViewModel) this.target;
                recorderViewModel.audioRouter.getClass();
                recorderViewModel.session.startPlayback();
                return;
        }
    }

    /**
     * An offer is created only when both the initiator argument and the session's stored initiator
     * flag are true; every other combination ends in IllegalStateException. Kind 19 reads the
     * session from SignalingEvents, others from CallEventRelay, whose session keeps the flag in
     * clientConfig.
     */
    @Override
    public final void onOfferRequested(String roomId, boolean initiator) {
        switch (this.kind) {
            case 19:
                SignalingEvents signalingEvents = (SignalingEvents) this.target;
                if (initiator) {
                    CallSession callSession = signalingEvents.session;
                    if (callSession.connectionParams.initiator) {
                        Log.d("n", "Creating OFFER...");
                        PeerClient peerClient = callSession.peerClient;
                        peerClient.getClass();
                        CreateSdpTask createSdpTask = new CreateSdpTask(peerClient, 0);
                        // Offer creation is queued on PeerClient's shared executor, not run on the
                        // caller's thread.
                        PeerClient.executor.execute(createSdpTask);
                        return;
                    }
                } else {
                    signalingEvents.getClass();
                }
                throw new IllegalStateException("Only initiator can reach this method");
            default:
                CallEventRelay callEventRelay = (CallEventRelay) this.target;
                if (initiator) {
                    TransmitterCallSession callSession2 = callEventRelay.session;
                    if (callSession2.clientConfig.initiator) {
                        Log.d("c0", "Creating OFFER...");
                        PeerClient peerClient2 = callSession2.rtcClient;
                        peerClient2.getClass();
                        CreateSdpTask createSdpTask2 = new CreateSdpTask(peerClient2, 0);
                        PeerClient.executor.execute(createSdpTask2);
                        return;
                    }
                } else {
                    callEventRelay.getClass();
                }
                throw new IllegalStateException("Only initiator can reach this method");
        }
    }

    /**
     * Each branch runs its work against the event store; kinds 3 and 5 return a result, and the
     * others return null.
     */
    @Override
    public final Object runDatabaseTask() {
        switch (this.kind) {
            case 3:
                EventStore eventStore = (EventStore) this.target;
                // Example: a clock reading of 10000000 and a maxAgeMillis of 3600000 give a cutoff
                // of 6400000, which CleanUpTask receives inside a transaction.
                long cutoffMillis = eventStore.clock.currentTimeMillis() - eventStore.config.maxAgeMillis;
                return ((Integer) eventStore.inTransaction(new CleanUpTask(eventStore, cutoffMillis))).intValue();
            case 4:
                EventStore eventStore2 = ((WorkScheduler) this.target).eventStore;
                eventStore2.getClass();
                eventStore2.inTransaction(new StoreTask(eventStore2, 0));
                return null;
            case 5:
                EventStore eventStore3 = (EventStore) this.target;
                eventStore3.getClass();
                // The map and this state are filled by the row handler as it reads each
                // dropped-event row into the report.
                ConnectionState connectionState = new ConnectionState(6);
                HashMap hashMap = new HashMap();
                SQLiteDatabase database = eventStore3.getDatabase();
                // The transaction is managed by hand: setTransactionSuccessful must run before
                // endTransaction in the finally, or the transaction is rolled back; an exception
                // from the query skips it.
                database.beginTransaction();
                try {
                    MetricsReport metricsReport = (MetricsReport) EventStore.useCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new RowHandler(eventStore3, hashMap, connectionState, 5));
                    database.setTransactionSuccessful();
                    return metricsReport;
                } finally {
                    database.endTransaction();
                }
            default:
                UploadScheduler uploadScheduler = (UploadScheduler) this.target;
                EventStore eventStore4 = uploadScheduler.eventStore;
                eventStore4.getClass();
                // The upload contexts are collected inside one transaction, and only after it
                // returns is each uploaded with the fixed arguments 1 and false, so no upload runs
                // while that transaction is open.
                Iterator it = ((Iterable) eventStore4.inTransaction(new ComponentDispatcher(10))).iterator();
                while (it.hasNext()) {
                    uploadScheduler.uploader.upload((TransportContext) it.next(), 1, false);
                }
                return null;
        }
    }

    @Override
    public final void dispatchAction() {
        // Ignores kind; target must always be an operation.
        SpecialEffectsController.Operation action = (SpecialEffectsController.Operation) this.target;
        NullChecks.checkParameter("this$0", action);
        action.cancel();
    }

    /**
     * Ignores the incoming result and always builds the next task from the ChainSource target via
     * forResult.
     */
    @Override
    public final TaskHandle then(Object obj) {
        ChainSource chainSource = (ChainSource) this.target;
        return app.tasks.MergedTasksAndLogging.forResult(chainSource);
    }

    /**
     * Kind 18 feeds a file recorder and reports a level; other kinds pass frames to a nested
     * callback and write AAC while the session records to file.
     */
    @Override
    public final void onSamples(short[] samples, RecorderSettings recorderSettings) {
        switch (this.kind) {
            case 18:
                ConnectionState connectionState = (ConnectionState) this.target;
                Recorder recorder = (Recorder) connectionState.recorder;
                // The recorder starts only on a frame that finds it stopped, with that frame's
                // settings; later frames with other settings do not restart it.
                if (!recorder.isRunning()) {
                    recorder.start(recorderSettings);
                }
                SaveListener saveListener = (SaveListener) connectionState.progressListener;
                if (saveListener != null) {
                    // The level is computed and reported before the frame is written, and only
                    // when a progress listener is set.
                    saveListener.onProgress(((VolumeCalculator) connectionState.levelSource).calculateLevel(samples));
                }
                recorder.write(samples);
                return;
            default:
                RecordingController recordingController = (RecordingController) this.target;
                AudioFrameCallback audioFrameCallback = recordingController.recorder;
                // The nested callback sees every frame, whether or not file recording is active.
                if (audioFrameCallback != null) {
                    audioFrameCallback.onSamples(samples, recorderSettings);
                }
                AACFile aacFile = recordingController.aacFile;
                // The file restarts when the settings object differs by reference from the stored
                // format or no open file exists; e.g. a new RecorderSettings with equal values
                // still restarts it, because != compares identity.
                if (recorderSettings != recordingController.format || aacFile == null || aacFile.isClosed()) {
                    recordingController.start(recorderSettings);
                }
                RecordStatus status = recordingController.session.getStatus();
                if (status == RecordStatus.RECORDING_TO_FILE) {
                    // The field is read again rather than the local, so a file just opened by
                    // start above gets this frame.
                    recordingController.aacFile.write(samples);
                    return;
                } else {
                    // While the session is not RECORDING_TO_FILE, frames are dropped after this
                    // debug log.
                    Log.d("b", "no recording");
                    return;
                }
        }
    }

    /**
     * Acts only on response code 0; other codes are ignored without a log. Each purchase with a
     * non-empty a() list becomes BillingState.lastPurchase, so the last such purchase in the list
     * wins, and each string of its a() is posted to queryState.
     */
    public final void handleQueryPurchases(BillingResult billingResult, List list) {
        BillingRepository billingRepository = (BillingRepository) this.target;
        NullChecks.checkParameter("this$0", billingRepository);
        NullChecks.checkParameter("result", billingResult);
        NullChecks.checkParameter("purchases", list);
        if (billingResult.responseCode == 0) {
            if (!list.isEmpty()) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    Purchase purchase = (Purchase) it.next();
                    if (!purchase.a().isEmpty()) {
                        billingRepository.appState.getClass();
                        // lastPurchase is static, so it is shared with every other reader of
                        // BillingState.
                        BillingState.lastPurchase = purchase;
                        Iterator it2 = purchase.a().iterator();
                        while (it2.hasNext()) {
                            String str = (String) it2.next();
                            // Several posts made before the main thread dispatches collapse, and
                            // observers see only the last string.
                            billingRepository.queryState.postValue(str);
                        }
                    }
                }
                MergedCompatHelper.logDebug("queryPurchases PI = " + list);
                return;
            }
            billingRepository.appState.getClass();
            // An empty list does not clear a purchase recorded earlier; null is posted only when
            // none has been seen.
            if (BillingState.lastPurchase == null) {
                billingRepository.queryState.postValue(null);
            }
            MergedCompatHelper.logDebug("queryPurchases is empty");
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // After erasure the cast to T checks nothing, so the throwable passes through unchanged;
        // callers write throw rethrowUnchecked(...) so the compiler treats the branch as ending,
        // though the return is never reached.
        throw (T) thrown;
    }
}
