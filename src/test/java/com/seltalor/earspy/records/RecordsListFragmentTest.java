package com.seltalor.earspy.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.AudioTrack;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Looper;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnovio.player.DecoderThread;
import com.seltalor.earspy.R;
import com.seltalor.earspy.hearingTest.AppRun;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Semaphore;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaCodec;

import player.PlayerState;
import recordlist.RecordsViewModel;
import recording.RecorderPaths;

/** Settings → records: the saved records in order, play, pause and seek, delete after a confirmation. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RecordsListFragmentTest.AdtsExtractor.class, RecordsListFragmentTest.Output.class})
public class RecordsListFragmentTest {
    /**
     * The extractor a device has for the ADTS records: one frame a sample, read to the buffer's
     * offset with the limit at its end, 1024 samples a frame, every frame a sync point.
     */
    @Implements(MediaExtractor.class)
    public static class AdtsExtractor {
        /**
         * Sample rates indexed as in an ADTS header.
         */
        private static final int[] RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
        private final List<byte[]> frames = new ArrayList<>();
        private MediaFormat format;
        private int rate;
        private int next;

        @Implementation
        protected void setDataSource(String path) throws java.io.IOException {
            byte[] file = Files.readAllBytes(new File(path).toPath());
            // The rate index is read from the first header only; record() writes 11, which is 8000
            // Hz here.
            rate = RATES[(file[2] >> 2) & 15];
            for (int at = 0; at + 7 <= file.length; ) {
                // The 13-bit frame length, header included, spans bytes 3 to 5; only the payload
                // after the 7-byte header is kept.
                int length = ((file[at + 3] & 3) << 11) | ((file[at + 4] & 0xFF) << 3) | ((file[at + 5] & 0xFF) >> 5);
                frames.add(Arrays.copyOfRange(file, at + 7, at + length));
                at += length;
            }
            // The channel count comes from the same header; record() writes 1, mono.
            format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, rate, ((file[2] & 1) << 2) | ((file[3] >> 6) & 3));
            // Duration in microseconds: 16 frames × 1024 samples / 8000 Hz = 2,048,000 µs,
            // matching the seek bar's max of 2048.
            format.setLong(MediaFormat.KEY_DURATION, frames.size() * 1024_000_000L / rate);
        }

        @Implementation
        protected MediaFormat getTrackFormat(int index) {
            return format;
        }

        @Implementation
        protected int readSampleData(ByteBuffer buffer, int offset) {
            if (next >= frames.size()) {
                return -1;
            }
            byte[] frame = frames.get(next);
            // The frame is placed at offset, then position and limit bracket it exactly.
            buffer.clear().position(offset);
            buffer.put(frame).limit(offset + frame.length).position(offset);
            return frame.length;
        }

        @Implementation
        protected boolean advance() {
            return ++next < frames.size();
        }

        @Implementation
        protected long getSampleTime() {
            // Frame n starts at n × 1024 / rate seconds: frame 8 at 8000 Hz is 1,024,000 µs; past
            // the end it is -1.
            return next < frames.size() ? next * 1024_000_000L / rate : -1;
        }

        @Implementation
        protected void seekTo(long timeUs, int mode) {
            // Rounds up to the first frame starting at or after timeUs, capped at the end:
            // 1,024,000 µs gives frame 8, sample 8192.
            next = (int) Math.min(frames.size(), (timeUs * rate + 1024_000_000L - 1) / 1024_000_000L);
        }
    }

    /**
     * The output: keeps what the player writes, one grant a write, as a real track's playback
     * paces the decoder.
     */
    @Implements(AudioTrack.class)
    public static class Output extends ShadowAudioTrack {
        static final Semaphore writes = new Semaphore(0);
        static final List<Short> played = new ArrayList<>();
        static volatile Thread writer;

        /**
         * Only the decoder thread is held and recorded; it needs a grant for every write.
         */
        @Implementation
        protected int native_write_short(short[] data, int offset, int size, int format, boolean blocking) {
            if (Thread.currentThread() instanceof DecoderThread) {
                writer = Thread.currentThread();
                // Uninterruptible: releasing the player cannot free a held write, so the test
                // grants permits before joining the thread.
                writes.acquireUninterruptibly();
                synchronized (played) {
                    for (int i = offset; i < offset + size; i++) {
                        played.add(data[i]);
                    }
                }
            }
            return size;
        }
    }

    /** Grants n writes, running the screen meanwhile, and waits until the player holds again. */
    private static void play(int n) throws InterruptedException {
        // Waits, up to about 3 s, until all grants are taken and the decoder is held again,
        // running the main looper so state changes reach the screen.
        Output.writes.release(n);
        for (int i = 0; i < 3000 && !(Output.writes.availablePermits() == 0 && Output.writes.hasQueuedThreads()); i++) {
            AppRun.idle();
            Thread.sleep(1);
        }
        AppRun.idle();
    }

    /** Runs the screen until the player reports the state (its commands are refused meanwhile). */
    private static void awaitPlayer(RecordsViewModel viewModel, int state) throws InterruptedException {
        // Gives up after about 3 s without failing; the checks that follow catch a state never
        // reached.
        for (int i = 0; i < 3000 && viewModel.player.getState().getCurrentState() != state; i++) {
            AppRun.idle();
            Thread.sleep(1);
        }
    }

    private static short last() {
        synchronized (Output.played) {
            return Output.played.get(Output.played.size() - 1);
        }
    }

    private static int played(int index) {
        synchronized (Output.played) {
            return Output.played.get(index);
        }
    }

    @After
    public void end() {
        AppRun.end();
    }

    private File older;
    private File newer;
    private AppRun run;

    /**
     * A saved record as the recording job leaves it in the records folder: ADTS frames of 8000 Hz
     * mono, 16 frames of 1024 samples, each sample its own index (the copying decoder plays them).
     */
    private static File record(String title, long modified) throws Exception {
        RecorderPaths.getInstance().recordsDir.mkdirs();
        File file = new File(RecorderPaths.getInstance().recordsDir, title + ".aac");
        try (FileOutputStream out = new FileOutputStream(file)) {
            for (int frame = 0; frame < 16; frame++) {
                // Each frame is a 7-byte header plus 1024 little-endian 16-bit samples; its
                // length, 2055, is split over header bytes 3 to 5 as the extractor reads it back.
                int length = 7 + 2048;
                ByteBuffer bytes = ByteBuffer.allocate(length).order(java.nio.ByteOrder.LITTLE_ENDIAN);
                bytes.put(new byte[] {(byte) 0xFF, (byte) 0xF1, (byte) (64 | 11 << 2), (byte) (64 | length >> 11),
                        (byte) (length >> 3), (byte) ((length & 7) << 5 | 0x1F), (byte) 0xFC});
                for (int i = 0; i < 1024; i++) {
                    // Sample values run from 0 to 16383 over the record, so a played value gives
                    // its position.
                    bytes.putShort((short) (frame * 1024 + i));
                }
                out.write(bytes.array());
            }
        }
        // Modification times order the list: the later one, Tuesday, comes first.
        file.setLastModified(modified);
        return file;
    }

    @Before
    public void openTheRecords() throws Exception {
        // The records folder is one per JVM: records other tests saved are cleared first.
        File[] left = RecorderPaths.getInstance().recordsDir.listFiles();
        for (File file : left == null ? new File[0] : left) {
            file.delete();
        }
        older = record("Monday", 1_000_000_000_000L);
        newer = record("Tuesday", 1_100_000_000_000L);
        // A decoder that copies its input, so the output samples are the values record() wrote.
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_AUDIO_AAC, new ShadowMediaCodec.CodecConfig(4096, 4096, (in, out) -> out.put(in)));
        // Grants and samples left by an earlier test are cleared before the player starts.
        Output.writes.drainPermits();
        Output.played.clear();
        run = new AppRun(true);
        run.click(R.id.iv_to_settings);
        run.click(R.id.btn_records);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private android.view.View row(int position) {
        return ((RecyclerView) run.view(R.id.rv_records_list)).getChildAt(position);
    }

    @Test
    public void listsTheRecordsNewestFirstAndDeletesOnlyWhenConfirmed() {
        assertEquals("Tuesday", ((TextView) row(0).findViewById(R.id.tv_record_title)).getText().toString());
        assertEquals("Monday", ((TextView) row(1).findViewById(R.id.tv_record_title)).getText().toString());
        row(1).findViewById(R.id.btn_record_delete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRun.idle();
        assertEquals(2, ((RecyclerView) run.view(R.id.rv_records_list)).getChildCount());
        assertTrue(older.exists());

        row(1).findViewById(R.id.btn_record_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        assertEquals(1, ((RecyclerView) run.view(R.id.rv_records_list)).getChildCount());
        assertFalse(older.exists());
        assertTrue(newer.exists());
    }

    @Test
    public void playsTheTappedRecordPausesAndSeeks() throws Exception {
        RecordsViewModel viewModel = ((RecordsListFragment) run.fragment()).viewModel;
        awaitPlayer(viewModel, com.evnovio.player.PlayerState.STATE_IDLE);
        // a record gone from the folder since the list was read: the player reports it and stays usable
        older.delete();
        row(1).findViewById(R.id.btn_record_play).performClick();
        awaitPlayer(viewModel, com.evnovio.player.PlayerState.STATE_IDLE);
        row(0).findViewById(R.id.btn_record_play).performClick();
        play(8);
        synchronized (Output.played) {
            // Eight grants give 8 × 256 samples, so each write carries a quarter of a frame.
            assertEquals(8 * 256, Output.played.size());
            for (int i = 0; i < Output.played.size(); i++) {
                assertEquals(i, (int) Output.played.get(i));
            }
        }
        assertEquals(PlayerState.RESUMED, viewModel.playerState.getValue());
        assertEquals("Pause", ((Button) row(0).findViewById(R.id.btn_record_play)).getText().toString());
        SeekBar seekBar = row(0).findViewById(R.id.sb_record_progress);
        assertEquals(2048, seekBar.getMax());
        assertTrue(seekBar.getProgress() > 0);

        // pause: the buffer in hand is written, then the output stops well before the end
        row(0).findViewById(R.id.btn_record_play).performClick();
        play(20);
        assertTrue(Output.writes.availablePermits() > 0);
        assertEquals(PlayerState.PAUSED, viewModel.playerState.getValue());
        assertEquals("Play", ((Button) row(0).findViewById(R.id.btn_record_play)).getText().toString());
        // Leftover grants are removed so the next play(8) grants exactly 8.
        Output.writes.drainPermits();

        // seek to 1.024 s, then resume: the next frames come from there
        seekBar = row(0).findViewById(R.id.sb_record_progress);
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 1024, true);
        awaitPlayer(viewModel, com.evnovio.player.PlayerState.STATE_PAUSED);
        int from = Output.played.size();
        row(0).findViewById(R.id.btn_record_play).performClick();
        play(8);
        // 1024 ms is frame 8, whose first sample is 8 × 1024 = 8192.
        assertEquals(8192, played(from));
        assertTrue(last() >= 8192 && last() < 8192 + 2048);
        assertTrue((Long) viewModel.events.getValue() >= 1024);
        assertEquals(PlayerState.RESUMED, viewModel.playerState.getValue());

        // played to the end, a seek to 0.512 s plays on from there
        Output.writes.release(100);
        awaitPlayer(viewModel, com.evnovio.player.PlayerState.STATE_EOF);
        Output.writes.drainPermits();
        from = Output.played.size();
        seekBar = row(0).findViewById(R.id.sb_record_progress);
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 512, true);
        play(4);
        assertEquals(4096, played(from));

        // a seek while playing: the buffer in hand (to 5887) is written, then 1.536 s follows at once
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 1536, true);
        play(8);
        // The value just before the first 12288 (frame 12, 1.536 s) ends the buffer in hand.
        assertEquals(5887, played(Output.played.lastIndexOf((short) 12288) - 1));
        assertEquals(PlayerState.RESUMED, viewModel.playerState.getValue());

        // leaving the records releases the player: its decoder thread ends
        run.activity.getOnBackPressedDispatcher().onBackPressed();
        AppRun.idle();
        Output.writes.release(100);
        Output.writer.join(2000);
        assertFalse(Output.writer.isAlive());
    }
}
