// Stands in for Room's RoomSQLiteQuery: an SQL text with its bound string arguments.
package k1;

public final class y_2 {
    public final String sql;
    public final String[] args;

    private y_2(int argCount, String sql) {
        this.sql = sql;
        this.args = new String[argCount];
    }

    /** acquire */
    public static y_2 g(int argCount, String sql) {
        return new y_2(argCount, sql);
    }

    /** bindString */
    public void j(int index, String value) {
        args[index - 1] = value;
    }

    /** release */
    public void p() {
    }
}
