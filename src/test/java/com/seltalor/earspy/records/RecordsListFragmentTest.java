package com.seltalor.earspy.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltalor.earspy.R;
import com.seltalor.earspy.hearingTest.AppRun;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import recording.RecorderPaths;

/** Settings → records: the saved records in order, delete after a confirmation. */
@RunWith(RobolectricTestRunner.class)
public class RecordsListFragmentTest {
    @After
    public void end() {
        AppRun.end();
    }

    private File older;
    private File newer;
    private AppRun run;

    /** A saved record, as the recording job leaves it in the records folder. */
    private static File record(String title, long modified) throws Exception {
        RecorderPaths.getInstance().recordsDir.mkdirs();
        File file = new File(RecorderPaths.getInstance().recordsDir, title + ".aac");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[16]);
        }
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
}
