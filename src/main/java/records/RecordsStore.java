package records;

import androidx.lifecycle.MutableLiveData;

import com.seltalor.earspy.engine.ndk.recorder.MicRecord;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import recording.RecorderPaths;
import sorting.ModeComparator;

/**
 * The saved records: one per file of the records folder, newest first, published to the list.
 */
public final class RecordsStore {
    public static final RecordsStore instance = new RecordsStore();

    public final ArrayList records = new ArrayList();
    public final MutableLiveData recordsData = new MutableLiveData();

    /** Reads the records folder again. */
    public final synchronized void load() {
        // The same list object is cleared and refilled, then published again.
        records.clear();
        File[] files = RecorderPaths.getInstance().recordsDir.listFiles();
        // listFiles() gives null when the folder is missing or unreadable; an empty list is then
        // published.
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                MicRecord record = new MicRecord();
                record.setFileName(name);
                // A trailing ".aac" is 4 characters: "talk.aac" gives the title "talk". Other
                // names stay whole.
                record.setTitle(name.endsWith(".aac") ? name.substring(0, name.length() - 4) : name);
                record.setPath(file.getPath());
                record.setDate(file.lastModified());
                record.setLength(file.length());
                records.add(record);
            }
        }
        Collections.sort(records, new ModeComparator(8));
        // postValue, so load() may run off the main thread.
        recordsData.postValue(records);
    }
}
