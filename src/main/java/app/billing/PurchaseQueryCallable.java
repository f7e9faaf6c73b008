/*
 * Runs one purchase info query on the dao and turns the rows into a result: type 0 gives a list of
 * Flag objects, and any other type gives the first column of the first row as a Boolean.
 * queryViewModel passes type 1 for single-key lookups.
 */
package app.billing;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import k1.v_2;
import k1.y_2;

public final class PurchaseQueryCallable implements Callable {
    /**
     * Fixed at construction; it picks the branch in call and is read again in finalize.
     */
    public final int queryType;
    public final PurchaseRepository dao;
    public final y_2 query;

    public PurchaseQueryCallable(PurchaseRepository dao, y_2 query, int queryType) {
        this.queryType = queryType;
        this.dao = dao;
        this.query = query;
    }

    // Type 0 reads all purchase info rows; any other type reads a single boolean value.
    @Override
    public final Object call() {
        Cursor cursor;
        int queryType = this.queryType;
        y_2 query = this.query;
        PurchaseRepository dao = this.dao;
        switch (queryType) {
            case 0:
                cursor = ((v_2) dao.dao).query(query);
                try {
                    int keyIndex = cursor.getColumnIndexOrThrow("key");
                    int valueIndex = cursor.getColumnIndexOrThrow("value");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    // Each row becomes a Flag built from the value column, where 0 is false and
                    // any other integer is true.
                    while (cursor.moveToNext()) {
                        if (!cursor.isNull(keyIndex)) {
                            cursor.getString(keyIndex);
                        }
                        boolean value = true;
                        if (cursor.getInt(valueIndex) == 0) {
                            value = false;
                        }
                        arrayList.add(new Flag(value));
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed even when reading a row throws.
                    cursor.close();
                }
            default:
                cursor = ((v_2) dao.dao).query(query);
                Boolean bool = null;
                try {
                    // No matching row returns null; otherwise the first column is read, and 0
                    // gives false and any other value gives true.
                    if (cursor.moveToFirst()) {
                        Integer valueOf = Integer.valueOf(cursor.getInt(0));
                        if (valueOf == null) {
                            bool = null;
                        } else {
                            bool = new Boolean(valueOf.intValue() != 0);
                        }
                    }
                    return bool;
                } finally {
                    cursor.close();
                }
        }
    }

    /**
     * Both query types end the same way, calling p on the query when this object is finalized.
     */
    @Override
    public final void finalize() {
        int queryType = this.queryType;
        y_2 query = this.query;
        switch (queryType) {
            case 0:
                query.p();
                return;
            default:
                query.p();
                return;
        }
    }
}
