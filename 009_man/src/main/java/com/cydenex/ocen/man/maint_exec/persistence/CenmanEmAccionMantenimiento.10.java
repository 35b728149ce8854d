package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.ISQLIterator;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.NoSuchElementException;

public class CenmanEmAccionMantenimiento {

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    public void newId(Connection _connection) throws SQLException {
        setIdAccionMto(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_ACCION_MANTENIMI", getClass().getName(), _connection));
    }

    public void newId() throws SQLException {
        Pool refPool =  Pool.getInstance();
        Connection conn = null;
        // The connection is freed in finally, so it returns to the pool even when the sequence
        // fetch throws.
        try {
            conn = refPool.getConnection();
            newId(conn);
        }
        finally { if (conn != null) refPool.freeConnection(conn); }
    }

    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs; boolean ne;
        /**
         * The first row is read here, so hasNext only returns a flag; an empty result set gives
         * false at once.
         */
        public SQLIterator(ResultSet _rs) throws SQLException { rs = _rs; ne = rs.next(); }
        public boolean hasNext() throws SQLException { return ne; }
        public Object next() throws SQLException {
            if ( hasNext() ) {
                // The row is loaded before the cursor advances, which keeps the cursor one row
                // ahead; past the end, next throws NoSuchElementException.
                CenmanEmAccionMantenimiento myCenmanEmAccionMantenimiento = new CenmanEmAccionMantenimiento(); myCenmanEmAccionMantenimiento.loadResultSet(rs); ne = rs.next(); return myCenmanEmAccionMantenimiento;
            } else throw new NoSuchElementException();
        }
        // the statement is taken before closing, since a closed result set may refuse getStatement()
        public void close() throws SQLException { Statement st = rs.getStatement(); rs.close(); st.close(); }
    }
}
