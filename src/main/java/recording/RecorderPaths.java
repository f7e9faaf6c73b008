package recording;

import com.seltalor.earspy.App;

import java.io.File;

/**
 * Where records live: the record being made is written to one working file, and a saved record is
 * moved into the records folder under its title.
 */
public final class RecorderPaths {
    private static RecorderPaths instance;

    public final File recordsDir;
    public final File current;

    private RecorderPaths(File recordsDir, File current) {
        this.recordsDir = recordsDir;
        this.current = current;
    }

    public static synchronized RecorderPaths getInstance() {
        if (instance == null) {
            File records = new File(App.instance.getFilesDir(), "records");
            records.mkdirs();
            // One working file in the cache dir serves every record in progress. The records
            // folder is created once, on first use.
            instance = new RecorderPaths(records, new File(App.instance.getCacheDir(), "record.aac"));
        }
        return instance;
    }

    /** The working file of the record being made. */
    public static String getPath() {
        return getInstance().current.getPath();
    }

    /** The file a record saved under this title goes to. */
    public final File fileFor(String title) {
        // '/' becomes '_' so a title cannot name a subfolder: "a/b" gives records/a_b.aac.
        return new File(recordsDir, title.replace('/', '_') + ".aac");
    }
}
