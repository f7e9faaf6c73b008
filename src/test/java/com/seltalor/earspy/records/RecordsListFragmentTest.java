package com.seltalor.earspy.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaFormat;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltalor.earspy.R;
import com.seltalor.earspy.hearingTest.AppRun;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import player.PlayerState;
import recording.RecorderPaths;

/** Settings → records: the saved records in order, playback with pause and seek, delete. */
@RunWith(RobolectricTestRunner.class)
public class RecordsListFragmentTest {
    private File older;
    private File newer;
    private AppRun run;

    /** A record of two seconds of mono 44.1 kHz audio, as the extractor and decoder stand-ins serve it. */
    private static File record(String title, long modified) throws Exception {
        File file = new File(RecorderPaths.getInstance().recordsDir, title + ".aac");
        byte[] samples = new byte[2 * 44100 * 2];
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(samples, 0, 16);
        }
        file.setLastModified(modified);
        MediaFormat format = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1);
        format.setLong(MediaFormat.KEY_DURATION, 2_000_000L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.getPath()), format, samples);
        return file;
    }

    @Before
    public void openTheRecords() throws Exception {
        ShadowMediaCodec.addDecoder("audio/mp4a-latm", new ShadowMediaCodec.CodecConfig(4096, 4096, (in, out) -> out.put(in)));
        older = record("Monday", 1_000_000_000_000L);
        newer = record("Tuesday", 1_100_000_000_000L);
        run = new AppRun(true);
        run.click(R.id.iv_to_settings);
        run.click(R.id.btn_records);
        ShadowLooper.idleMainLooper(Duration.ofMillis(300));
    }

    private RecordsListFragment fragment() {
        return (RecordsListFragment) run.activity.getSupportFragmentManager().findFragmentById(R.id.nav_host)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private void awaitState(PlayerState state) throws InterruptedException {
        for (int i = 0; i < 2000 && fragment().viewModel.playerState.getValue() != state; i++) {
            Thread.sleep(2);
            AppRun.idle();
        }
        assertEquals(state, fragment().viewModel.playerState.getValue());
    }

    private android.view.View row(int position) {
        return ((RecyclerView) run.view(R.id.rv_records_list)).getChildAt(position);
    }

    @Test
    public void playsPausesAndSeeksARecord() throws Exception {
        assertEquals(2, ((RecyclerView) run.view(R.id.rv_records_list)).getChildCount());
        assertEquals("Tuesday", ((TextView) row(0).findViewById(R.id.tv_record_title)).getText().toString());
        assertEquals("Monday", ((TextView) row(1).findViewById(R.id.tv_record_title)).getText().toString());

        row(0).findViewById(R.id.btn_record_play).performClick();
        awaitState(PlayerState.RESUMED);
        assertEquals(newer.getPath(), ((com.seltalor.earspy.engine.ndk.recorder.MicRecord) fragment().viewModel.currentRecord.getValue()).getPath());
        assertEquals(run.activity.getString(R.string.pause), ((TextView) row(0).findViewById(R.id.btn_record_play)).getText().toString());

        row(0).findViewById(R.id.btn_record_play).performClick();
        awaitState(PlayerState.PAUSED);
        SeekBar seekBar = row(0).findViewById(R.id.sb_record_progress);
        assertEquals(2000, seekBar.getMax());
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 1000, true);
        row(0).findViewById(R.id.btn_record_play).performClick();
        awaitState(PlayerState.RESUMED);
        for (int i = 0; i < 2000 && (Long) fragment().viewModel.events.getValue() < 1000; i++) {
            Thread.sleep(2);
            AppRun.idle();
        }
        assertTrue((Long) fragment().viewModel.events.getValue() >= 1000);
    }

    @Test
    public void deletesARecordOnlyWhenConfirmed() {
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
}
