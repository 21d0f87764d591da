/*
 * Keeps one shared JDBC connection to an embedded Derby database and runs every statement through
 * it. get opens the connection on first use and sets up the schema when it is missing. query and
 * update prepare a statement with positional parameters through prepare. transaction turns
 * auto-commit off around a block of those calls. All public methods synchronize on the class, so
 * statements from different threads run one at a time on the single connection.
 */
package px.peasx.db.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import px.peasx.db.schema.tables.T_Inventory;
import px.peasx.db.schema.views.V_Inventory;

/**
 * The embedded database, in the folder named by the system property px.db.folder ("database" under
 * the working folder by default). The first connection to a new folder creates the tables, the
 * views and the seed rows.
 */
public class Database {

    /**
     * Maps the current row of a result set to one object; query calls it once per row.
     */
    public interface Row<T> {

        T read(ResultSet rs) throws SQLException;
    }

    /**
     * Null until the first successful get, and null again after a failed setup.
     */
    private static Connection conn;

    public static synchronized Connection get() {
        if (conn == null) {
            try {
                // create=true makes Derby create the database when the folder does not exist yet.
                conn = DriverManager.getConnection("jdbc:derby:" + System.getProperty("px.db.folder", "database") + ";create=true");
                // The INVENTORY_MASTER table in the APP schema marks a database that is already
                // set up. When it is absent, the tables are created first, then the views, then
                // the seed rows.
                if (!conn.getMetaData().getTables(null, "APP", "INVENTORY_MASTER", null).next()) {
                    try (Statement st = conn.createStatement()) {
                        for (String sql : T_Inventory.CREATE) {
                            st.execute(sql);
                        }
                        st.execute(V_Inventory.Q_VIEW_INVENTORY_MIN_LIST);
                        st.execute(V_Inventory.VIEW_INVENTORY);
                        st.execute(V_Inventory.VIEW_INVENTORY_POS);
                        for (String sql : T_Inventory.SEED) {
                            st.execute(sql);
                        }
                    }
                }
            } catch (SQLException e) {
                // Clearing the field makes the next call try again instead of returning a
                // connection whose setup failed.
                conn = null;
                throw new RuntimeException(e);
            }
        }
        return conn;
    }

    public static synchronized <T> ArrayList<T> query(String sql, Row<T> row, Object... params) {
        ArrayList<T> list = new ArrayList<>();
        // Closing the result set and statement here leaves the shared connection open; an empty
        // result gives an empty list, not null.
        try (PreparedStatement ps = prepare(sql, params); ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                list.add(row.read(rs));
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return list;
    }

    /**
     * Returns the number of rows changed, which is zero when the WHERE clause matches nothing.
     */
    public static synchronized int update(String sql, Object... params) {
        try (PreparedStatement ps = prepare(sql, params)) {
            return ps.executeUpdate();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs the updates as one transaction: all of them are stored, or none.
     */
    public static synchronized void transaction(Runnable updates) {
        try {
            get().setAutoCommit(false);
            try {
                // Calls to query and update inside the block use the same connection and re-enter
                // the class lock from the same thread, so they join this transaction without
                // blocking.
                updates.run();
                // get has just set conn, so the field is used directly.
                conn.commit();
            } catch (RuntimeException e) {
                conn.rollback();
                throw e;
            } finally {
                // Restoring auto-commit makes later single updates commit on their own again.
                conn.setAutoCommit(true);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    private static PreparedStatement prepare(String sql, Object... params) throws SQLException {
        PreparedStatement ps = get().prepareStatement(sql);
        for (int i = 0; i < params.length; i++) {
            // JDBC parameter indexes start at 1, so params[0] fills the first question mark.
            ps.setObject(i + 1, params[i]);
        }
        return ps;
    }
}
