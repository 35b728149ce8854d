/*
 * Maps one row of the CENOPE_PROCA_REL_DIARIO_DECAD table, keyed by the pair of IDs, to an object
 * that holds a value, a null flag and a modified flag for each column. Setters mark a column as
 * modified. insert and update write only the modified columns and then clear the flags, while
 * insertAll writes both columns. loadResultSet fills an object from the current row of a query and
 * clears the flags, and read, search and the row iterator all build their objects through it. The
 * object also remembers the key it last loaded or wrote, so update can find the stored row after
 * the key columns were changed.
 */
package com.cydenex.ocen.operacion.persistence;

import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Relation between a decadale plan and its daily plans.
 * <p>Table CENOPE_PROCA_REL_DIARIO_DECAD, key ID_PROCA_DECADALE, ID_PLAN.</p>
 */
public class CenopeProcaRelDiarioDecad
{
    private static final String SQL_INSERT_ALL = 
        "INSERT INTO CENOPE_PROCA_REL_DIARIO_DECAD(ID_PROCA_DECADALE,ID_PLAN) VALUES(?,?)";
    /**
     * Used by delete, and SQL_READ below by read; both bind ID_PROCA_DECADALE first and ID_PLAN
     * second, matching the placeholder order.
     */
    private static final String SQL_DELETE = 
        "DELETE FROM CENOPE_PROCA_REL_DIARIO_DECAD WHERE ID_PROCA_DECADALE=? AND ID_PLAN=?";
    private static final String SQL_READ = 
        "SELECT * FROM CENOPE_PROCA_REL_DIARIO_DECAD WHERE ID_PROCA_DECADALE=? AND ID_PLAN=?";

    /**
     * The columns we are going to work with.
     */
    private long idProcaDecadale;
    /**
     * A new object starts with each column null, so insertAll on a fresh object writes NULL for
     * any column never set.
     */
    private boolean idProcaDecadaleNull = true;
    /**
     * Set by the setters and setNull methods; insert and update include a column only while this
     * flag is true.
     */
    private boolean idProcaDecadaleModified = false;
    private long idPlan;
    private boolean idPlanNull = true;
    private boolean idPlanModified = false;
    /**
     * The key as last loaded or written, copied by resetModifiedFlags; once originalKeyKept is
     * true, update matches the row by these values rather than the current ones.
     */
    private long originalIdProcaDecadale;
    private long originalIdPlan;
    /**
     * False until the first load, insert or update; before that, update uses the current key
     * values in its WHERE clause.
     */
    private boolean originalKeyKept = false;

    public CenopeProcaRelDiarioDecad()
    {
    }

    /**
     * IdProcaDecadale accessor.
     * <p>Mapped to column: ID_PROCA_DECADALE</p>
     * @return The IdProcaDecadale value.
     */
    public long getIdProcaDecadale()
    {
        return idProcaDecadale;
    }

    /**
     * IdProcaDecadale accessor.
     * <p>Mapped to column: ID_PROCA_DECADALE</p>
     * @param _idProcaDecadale The IdProcaDecadale to set.
     */
    public void setIdProcaDecadale(final long _idProcaDecadale)
    {
        idProcaDecadale = _idProcaDecadale;
        idProcaDecadaleModified = true;
        idProcaDecadaleNull = false;
    }

    /**
     * Marks the column for writing as SQL NULL; the field is zeroed, so the getter then returns 0.
     */
    public void setNullIdProcaDecadale()
    {
        idProcaDecadale = 0;
        idProcaDecadaleModified = true;
        idProcaDecadaleNull = true;
    }

    /**
     * Needed to tell a stored NULL from a stored 0, since the getter returns 0 in both cases.
     */
    public boolean isNullIdProcaDecadale()
    {
        return this.idProcaDecadaleNull;
    }

    /**
     * IdPlan accessor.
     * <p>Mapped to column: ID_PLAN</p>
     * @return The IdPlan value.
     */
    public long getIdPlan()
    {
        return idPlan;
    }

    /**
     * IdPlan accessor.
     * <p>Mapped to column: ID_PLAN</p>
     * @param _idPlan The IdPlan to set.
     */
    public void setIdPlan(final long _idPlan)
    {
        idPlan = _idPlan;
        idPlanModified = true;
        idPlanNull = false;
    }

    public void setNullIdPlan()
    {
        idPlan = 0;
        idPlanModified = true;
        idPlanNull = true;
    }

    public boolean isNullIdPlan()
    {
        return this.idPlanNull;
    }

    /**
     * Called after each successful write and after loading a row: the object then matches the
     * database, nothing is pending, and the current key becomes the one update searches by.
     */
    protected void resetModifiedFlags()
    {
        idProcaDecadaleModified = false;
        idPlanModified = false;
        originalIdProcaDecadale = idProcaDecadale;
        originalIdPlan = idPlan;
        originalKeyKept = true;
    }

    /**
     * Called after delete, so a later insert writes both columns again.
     */
    protected void setModifiedFlags()
    {
        idProcaDecadaleModified = true;
        idPlanModified = true;
    }

    /**
     * Inserts the modified fields of this object.
     * @param _connection Connection to the database
     * @return true once the row is inserted
     * @exception SQLException Sent to the upper layers to be dealt
     */
    public boolean insert(Connection _connection)
        throws SQLException
    {
        // Builds the column and placeholder lists side by side; cFirstTime is a space before the
        // first entry and a comma before each later one. The capacities are only starting sizes,
        // since StringBuffer grows as needed.
        StringBuffer strColumns = new StringBuffer(29);
        StringBuffer strValues = new StringBuffer(4);
        StringBuffer strSentence;
        char cFirstTime = ' ';
        if (idProcaDecadaleModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ID_PROCA_DECADALE");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idPlanModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ID_PLAN");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // Example: with only ID_PLAN modified, the sentence is "INSERT INTO
        // CENOPE_PROCA_REL_DIARIO_DECAD( ID_PLAN) VALUES ( ?)" and idPlan is bound to index 1.
        strSentence = new StringBuffer(54+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENOPE_PROCA_REL_DIARIO_DECAD(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            // Binding repeats the column checks in the same order, so each value lands on the
            // placeholder generated for it; changing one order without the other shifts the
            // values.
            if (idProcaDecadaleModified)
            {
                if (idProcaDecadaleNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idProcaDecadale);
                iIndex++;
            }
            if (idPlanModified)
            {
                if (idPlanNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idPlan);
                iIndex++;
            }
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // Reached only when executeUpdate returned normally; on an SQLException the flags stay set
        // and the same insert can be retried.
        resetModifiedFlags();
        return true;
    }

    /**
     * Inserts all the fields of this object, whatever the Modified flags say.
     * @param _connection Connection to the database
     */
    public boolean insertAll(Connection _connection)
        throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            // A null flag binds SQL NULL typed as NUMERIC; otherwise the long is bound as it is,
            // whatever the modified flag says.
            if (idProcaDecadaleNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idProcaDecadale);
            iIndex++;
            if (idPlanNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idPlan);
            iIndex++;
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // Clears the flags and records this pair as the key, so a following update uses it in its
        // WHERE clause.
        resetModifiedFlags();
        return true;
    }

    /**
     * Updates the modified fields of this object, found by its key.
     * @param _connection Connection to the database
     * @return true; nothing is written when no field is modified
     * @exception isf.persistence.GcgcCorruptedRegisterException if no row was updated
     */
    public boolean update(Connection _connection)
        throws SQLException, isf.persistence.GcgcCorruptedRegisterException
    {
        PreparedStatement psUpdate = null;
        StringBuffer strSet = new StringBuffer(29);
        StringBuffer strSentence;
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        int iIndex = 1;
        // The SET list is built like insert's column list, each entry written as "COLUMN=?".
        if (idProcaDecadaleModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_PROCA_DECADALE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idPlanModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_PLAN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // With no column modified, nothing is sent to the database and true is still returned; the
        // flags and the remembered key stay as they were.
        if (hasColumnToUpdate)
        {
            strSentence = new StringBuffer(89+strSet.length());
            strSentence.append("UPDATE CENOPE_PROCA_REL_DIARIO_DECAD SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_PROCA_DECADALE=? AND ID_PLAN=?");
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idProcaDecadaleModified)
                {
                    if (idProcaDecadaleNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idProcaDecadale);
                    iIndex++;
                }
                if (idPlanModified)
                {
                    if (idPlanNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idPlan);
                    iIndex++;
                }
                // The WHERE placeholders follow the SET ones. Example: after loading (5, 7) and
                // calling setIdPlan(9), the sentence is "... SET ID_PLAN=? WHERE
                // ID_PROCA_DECADALE=? AND ID_PLAN=?" bound to 9, 5, 7; resetModifiedFlags then
                // remembers (5, 9).
                psUpdate.setLong(iIndex, originalKeyKept ? originalIdProcaDecadale : idProcaDecadale);
                iIndex++;
                psUpdate.setLong(iIndex, originalKeyKept ? originalIdPlan : idPlan);
                iIndex++;
                // A count of 0 means no row has the key used; the exception skips
                // resetModifiedFlags, so the pending changes are kept.
                if (psUpdate.executeUpdate() == 0)
                    throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENOPE_PROCA_REL_DIARIO_DECAD");
            }
            finally
            {
                if (psUpdate != null)
                    psUpdate.close();
            }
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes this object from the database, using its key.
     * @exception isf.persistence.GcgcCorruptedRegisterException if no row was deleted
     */
    public boolean delete(Connection _connection)
        throws SQLException, isf.persistence.GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
            // Binds the current field values, not the remembered key, and ignores the null flags,
            // so a null column is bound as 0.
            ps.setLong(iIndex, idProcaDecadale);
            iIndex++;
            ps.setLong(iIndex, idPlan);
            iIndex++;
            if (ps.executeUpdate() == 0)
                throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENOPE_PROCA_REL_DIARIO_DECAD");
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // The row is gone, so every column is marked modified and a later insert writes the whole
        // object again.
        setModifiedFlags();
        return true;
    }

    /**
     * Retrieves the CenopeProcaRelDiarioDecad with the given key, or null if there is none.
     */
    public static CenopeProcaRelDiarioDecad read(Connection _connection, long _idProcaDecadale, long _idPlan)
        throws SQLException
    {
        ResultSet rs;
        // The object is built before the query and replaced by null when no row matches.
        CenopeProcaRelDiarioDecad refCenopeProcaRelDiarioDecad = new CenopeProcaRelDiarioDecad();
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_READ);
            ps.setLong(iIndex, _idProcaDecadale);
            iIndex++;
            ps.setLong(iIndex, _idPlan);
            iIndex++;
            rs = ps.executeQuery();
            if (rs.next())
                refCenopeProcaRelDiarioDecad.loadResultSet(rs);
            else
                refCenopeProcaRelDiarioDecad = null;
            rs.close();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        return refCenopeProcaRelDiarioDecad;
    }

    /**
     * Obtain the values in the current row.
     * @param _rs The ResultSet to analize
     * @throws SQLException
     */
    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        // wasNull refers to the last getter called, so each getLong must be followed directly by
        // its wasNull check; getLong returns 0 for SQL NULL.
        idProcaDecadale = _rs.getLong("ID_PROCA_DECADALE");
        idProcaDecadaleNull = _rs.wasNull();
        idPlan = _rs.getLong("ID_PLAN");
        idPlanNull = _rs.wasNull();
        // The loaded row counts as unmodified, and its key is remembered for update.
        resetModifiedFlags();
    }

    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT * FROM CENOPE_PROCA_REL_DIARIO_DECAD ";
        // Null or blank arguments leave the clause out; other text is inserted as written.
        // Example: where "ID_PLAN=3" and sort "ID_PROCA_DECADALE" give "SELECT * FROM
        // CENOPE_PROCA_REL_DIARIO_DECAD WHERE ID_PLAN=3  ORDER BY ID_PROCA_DECADALE ".
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        // Holds one new object per row, in the order the database returns them; an empty result
        // gives an empty Vector.
        Vector myCenopeProcaRelDiarioDecades = new Vector();
        try
        {
            ls_rs = myStatement.executeQuery(query);
            while (ls_rs.next())
            {
                CenopeProcaRelDiarioDecad myCenopeProcaRelDiarioDecad = new CenopeProcaRelDiarioDecad();
                myCenopeProcaRelDiarioDecad.loadResultSet(ls_rs);
                myCenopeProcaRelDiarioDecades.addElement(myCenopeProcaRelDiarioDecad);
            }
            ls_rs.close();
        }
        finally
        {
            myStatement.close();
        }
        return myCenopeProcaRelDiarioDecades;
    }

    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT * FROM CENOPE_PROCA_REL_DIARIO_DECAD ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        // The statement stays open until the iterator is closed.
        Statement myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        // From here on the iterator owns the result set and its statement; the caller must call
        // close on it to release both.
        return new SQLIterator(ls_rs);
    }

    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENOPE_PROCA_REL_DIARIO_DECAD ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        long ll_recordCount = 0;
        try
        {
            ls_rs = myStatement.executeQuery(query);
            // COUNT(*) without GROUP BY returns exactly one row, so the result of next is not
            // checked.
            ls_rs.next();
            ll_recordCount = ls_rs.getLong("RECORD_COUNT");
            ls_rs.close();
        }
        finally
        {
            myStatement.close();
        }
        return ll_recordCount;
    }

    /**
     * Reads one row ahead: the constructor moves to the first row, and ne holds whether a row is
     * waiting to be read.
     */
    static protected class SQLIterator implements ISQLIterator
    {
        java.sql.ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs)
            throws SQLException
        {
            rs = _rs;
            ne = rs.next();
        }

        public boolean hasNext()
            throws SQLException
        {
            return ne;
        }

        public Object next()
            throws SQLException
        {
            if (hasNext())
            {
                CenopeProcaRelDiarioDecad myCenopeProcaRelDiarioDecad = new CenopeProcaRelDiarioDecad();
                myCenopeProcaRelDiarioDecad.loadResultSet(rs);
                // Advances only after the current row has been copied into the new object, because
                // loadResultSet reads from the cursor position.
                ne = rs.next();
                return myCenopeProcaRelDiarioDecad;
            }
            // Thrown once the cursor has passed the last row, as java.util.Iterator does.
            throw new NoSuchElementException();
        }

        public void close()
            throws SQLException
        {
            // Closes the statement that produced the result set, which searchIterator left open.
            rs.getStatement().close();
            rs.close();
        }
    }
}
