// Stands in for the event store's helper that applies a function to a cursor and closes it.
package e3;

import android.database.Cursor;

public final class m_2 {
    public static Object z(Cursor cursor, k_2 function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
