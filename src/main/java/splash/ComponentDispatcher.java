/*
 * Implements many callback interfaces in one class, and the kind given at construction picks the
 * branch inside each method. The same number means different things in different methods: 3
 * returns the blocking executor from create but logs nothing in onDone. create builds Firebase
 * components, and apply handles SQLite work for the event store. Kind 10 runs a query and hands
 * the cursor to a new kind-14 instance, which turns its rows into TransportContext objects.
 * processRegistrar and d ignore kind entirely.
 */
package splash;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;

import com.google.firebase.components.ComponentContainer;

import app.audio.RecorderCallback;

import com.google.android.gms.tasks.SuccessContinuation;
import app.tasks.TaskHandle;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;
import com.google.firebase.platforminfo.LibraryVersion;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import com.google.android.datatransport.runtime.TransportContext;

import eventstore.EventStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import com.google.firebase.components.Qualified;

import com.google.firebase.concurrent.UiExecutor;

import com.google.firebase.components.ComponentFactory;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.android.datatransport.runtime.util.PriorityMapping;

/**
 * Bundles several small callbacks; {@code kind} selects what each instance does.
 */
public final class ComponentDispatcher implements ComponentFactory, EventStore.Function, i3.b_2, n3.e_2, ComponentRegistrarProcessor, LibraryVersionComponent.VersionExtractor, SuccessContinuation, RecorderCallback {

    /** Selects the behaviour of the callback methods. */
    public final int kind;

    /**
     * Any int is accepted; kinds that no method names fall into each method's default branch.
     */
    public ComponentDispatcher(final int type) {
        super();
        kind = type;
    }

    @Override
    public Object create(final ComponentContainer container) {
        // Kinds 0 to 5 return fixed components; every other kind builds a
        // DefaultUserAgentPublisher.
        switch (kind) {
            case 0:
                return AbtRegistrar.createComponent(container);
            case 1:
                return ExecutorsRegistrar.BG_EXECUTOR.get();
            case 2:
                return ExecutorsRegistrar.LITE_EXECUTOR.get();
            case 3:
                return ExecutorsRegistrar.BLOCKING_EXECUTOR.get();
            case 4:
                return UiExecutor.INSTANCE;
            case 5:
                return FirebaseInstallationsRegistrar.createComponent(container);
            default:
                final Set libraryVersions = container.setOf(Qualified.unqualified(LibraryVersion.class));
                if (GlobalLibraryVersionRegistrar.INSTANCE == null) {
                    synchronized (GlobalLibraryVersionRegistrar.class) {
                        // The null check is repeated inside the lock so that two threads that both
                        // passed the first check do not each create a registrar.
                        if (GlobalLibraryVersionRegistrar.INSTANCE == null) {
                            GlobalLibraryVersionRegistrar.INSTANCE = new GlobalLibraryVersionRegistrar(0);
                        }
                    }
                }
                // The set holds every LibraryVersion instance the container provides.
                return new DefaultUserAgentPublisher(libraryVersions, GlobalLibraryVersionRegistrar.INSTANCE);
        }
    }

    @Override
    public Object apply(final Object object) {
        switch (kind) {
            case 10:
                final SQLiteDatabase db = (SQLiteDatabase) object;
                // The join with DISTINCT lists each transport context that has at least one event
                // exactly once.
                return EventStore.tryWithCursor(db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new ComponentDispatcher(14));
            case 11:
                final Throwable openCause = (Throwable) object;
                // Rethrows the cause wrapped with a timeout message; this branch never returns.
                throw new SynchronizationException("Timed out while trying to open db.", openCause);
            case 12:
                final Cursor cursor2 = (Cursor) object;
                // Returns the first column of the first row, or 0 when the cursor is empty. Kind
                // 15 differs only in returning null for the empty case.
                if (cursor2.moveToNext()) {
                    return cursor2.getLong(0);
                }
                return 0L;
            case 13:
                final Throwable lockCause = (Throwable) object;
                throw new SynchronizationException("Timed out while trying to acquire the lock.", lockCause);
            case 14:
                final Cursor cursor22 = (Cursor) object;
                final ArrayList list = new ArrayList();
                while (cursor22.moveToNext()) {
                    final TransportContext.Builder builder = TransportContext.builder();
                    // Column indexes follow the SELECT in kind 10: 1 is backend_name, 2 is
                    // priority and 3 is extras. The _id in column 0 is not read.
                    builder.setBackendName(cursor22.getString(1));
                    builder.setPriority(PriorityMapping.valueOf(cursor22.getInt(2)));
                    final String string = cursor22.getString(3);
                    // Extras are stored as Base64 text with default flags; a null column stays
                    // null rather than becoming an empty array.
                    builder.extras = ((string == null) ? null : Base64.decode(string, 0));
                    list.add(builder.build());
                }
                return list;
            case 15:
                final Cursor cursor3 = (Cursor) object;
                if (cursor3.moveToNext()) {
                    return cursor3.getLong(0);
                }
                return null;
            case 16:
                // True when the cursor has any row at all; the position is not moved.
                return ((Cursor) object).getCount() > 0;
            case 17:
                final Cursor cursor4 = (Cursor) object;
                // Moves to the next row and reports whether one existed.
                return cursor4.moveToNext();
            default:
                // Joins the column-0 blobs of all rows in order. The first pass collects them and
                // sums their lengths, and the second copies them in. For example, blobs of 3 and 5
                // bytes give an 8-byte array with the second starting at offset 3. An empty cursor
                // gives a zero-length array.
                final Cursor cursor5 = (Cursor) object;
                final ArrayList list2 = new ArrayList();
                int n = 0;
                while (cursor5.moveToNext()) {
                    final byte[] blob = cursor5.getBlob(0);
                    list2.add(blob);
                    n += blob.length;
                }
                final byte[] array = new byte[n];
                int n2 = 0;
                int i = 0;
                while (i < list2.size()) {
                    final byte[] array2 = (byte[]) list2.get(i);
                    System.arraycopy(array2, 0, array, n2, array2.length);
                    n2 += array2.length;
                    ++i;
                }
                return array;
        }
    }

    @Override
    public void b(final i3.z_2 tracer) {
        // Kind 19 calls v on the argument; every other kind calls o.
        switch (kind) {
            case 19:
                tracer.v();
                return;
            default:
                tracer.o();
        }
    }

    @Override
    public List processRegistrar(final ComponentRegistrar componentRegistrar) {
        // Returns the registrar's components unchanged, whatever the kind.
        return componentRegistrar.getComponents();
    }

    /**
     * Returns a one-element array whatever the kind.
     */
    @Override
    public n3.c_2[] d() {
        return new n3.c_2[]{new o3.a_2(0)};
    }

    @Override
    public void onDone() {
        // Kind 3 stays silent, kinds 4 and 5 log their own messages, and all other kinds log the
        // prepare-fragment message.
        switch (kind) {
            case 3:
                break;
            case 4:
                Log.i("c0", "Transmitter created successfully!");
                break;
            case 5:
                Log.d("ReceiverFragment", "Speaker initialized successfully.");
                break;
            default:
                Log.d("ReceiverPrepareFragment", "Speaker initialized successfully.");
        }
    }

    @Override
    public TaskHandle then(final Object object) {
        // Both branches return an already-completed task with a null result and ignore the
        // argument.
        switch (kind) {
            case 1:
                return app.tasks.MergedTasksAndLogging.forResult(null);
            default:
                return app.tasks.MergedTasksAndLogging.forResult(null);
        }
    }
}
