// Stands in for SupportSQLiteStatement over the framework's SQLiteStatement.
package n1;

import android.database.sqlite.SQLiteStatement;

public final class i_2 {
    private final SQLiteStatement statement;

    public i_2(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void s(int index) {
        statement.bindNull(index);
    }

    public void j(int index, String value) {
        statement.bindString(index, value);
    }

    public void k(int index, long value) {
        statement.bindLong(index, value);
    }

    public long w() {
        return statement.executeInsert();
    }
}
