/*
 * Maps one row of table CENOPE_DISPOSITION, keyed by ID_SEC_DISPOSITION, to an object holding a
 * numeric key and a name. Each column is kept as a value plus a null flag and a modified flag;
 * setters update both flags, insert and update write only the modified columns, and insertAll
 * writes every column. Objects come back through read, search or searchIterator, all of which fill
 * them through loadResultSet, which clears the modified flags. Successful writes clear the flags
 * as well, while delete raises them all so that a later insert writes every column. The static
 * finders splice caller-supplied WHERE and ORDER BY text into the SQL.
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
 * Disposition (asseto) of a production session.
 * <p>Table CENOPE_DISPOSITION, key ID_SEC_DISPOSITION.</p>
 */
public class CenopeDisposition
{
    /**
     * Fixed statement for insertAll; its two placeholders are bound in column order, key first.
     */
    private static final String SQL_INSERT_ALL = 
        "INSERT INTO CENOPE_DISPOSITION(ID_SEC_DISPOSITION,DISP_NAME) VALUES(?,?)";
    /**
     * Key-only statements shared by delete and read; each binds the key as its single parameter.
     */
    private static final String SQL_DELETE = 
        "DELETE FROM CENOPE_DISPOSITION WHERE ID_SEC_DISPOSITION=?";
    private static final String SQL_READ = 
        "SELECT * FROM CENOPE_DISPOSITION WHERE ID_SEC_DISPOSITION=?";

    /**
     * The columns we are going to work with.
     */
    private long idSecDisposition;
    /**
     * Each column has a null flag and a modified flag. The null flag is true until a value is set
     * or loaded. The modified flag decides whether insert and update include the column.
     */
    private boolean idSecDispositionNull = true;
    private boolean idSecDispositionModified = false;
    private String dispName;
    private boolean dispNameNull = true;
    private boolean dispNameModified = false;

    public CenopeDisposition()
    {
    }

    /**
     * IdSecDisposition accessor.
     * <p>Mapped to column: ID_SEC_DISPOSITION</p>
     * @return The IdSecDisposition value.
     */
    public long getIdSecDisposition()
    {
        return idSecDisposition;
    }

    /**
     * IdSecDisposition accessor.
     * <p>Mapped to column: ID_SEC_DISPOSITION</p>
     * @param _idSecDisposition The IdSecDisposition to set.
     */
    public void setIdSecDisposition(final long _idSecDisposition)
    {
        // Any value, 0 included, clears the null flag and marks the key for the next insert or
        // update.
        idSecDisposition = _idSecDisposition;
        idSecDispositionModified = true;
        idSecDispositionNull = false;
    }

    public void setNullIdSecDisposition()
    {
        // The stored 0 is only a placeholder; writers check the null flag first and bind SQL NULL
        // instead.
        idSecDisposition = 0;
        idSecDispositionModified = true;
        idSecDispositionNull = true;
    }

    /**
     * Reports the null flag, not the value; getIdSecDisposition returns 0 for a null key.
     */
    public boolean isNullIdSecDisposition()
    {
        return this.idSecDispositionNull;
    }

    /**
     * DispName accessor. Name of the disposition.
     * <p>Mapped to column: DISP_NAME</p>
     * @return The DispName value.
     */
    public String getDispName()
    {
        // A Java null and the literal text "null" both read back as the empty string, so use
        // isNullDispName to test for SQL NULL. Example: a row holding "null" yields "".
        if (dispName==null)
            return "";
        if (dispName.equals("null"))
            return "";
        else
            return dispName;
    }

    /**
     * DispName accessor.
     * <p>Mapped to column: DISP_NAME</p>
     * @param _dispName The DispName to set.
     */
    public void setDispName(final String _dispName)
    {
        dispName = _dispName;
        dispNameModified = true;
        // A null argument sets the null flag, so it behaves like setNullDispName; an empty string
        // stays non-null and is written as given.
        dispNameNull = (dispName==null);
    }

    public void setNullDispName()
    {
        dispName = null;
        dispNameModified = true;
        dispNameNull = true;
    }

    public boolean isNullDispName()
    {
        return this.dispNameNull;
    }

    /**
     * Called after each successful write or load so that only later changes are written again.
     */
    protected void resetModifiedFlags()
    {
        idSecDispositionModified = false;
        dispNameModified = false;
    }

    /**
     * Marks every column as changed; delete uses it so that a following insert rewrites the whole
     * row.
     */
    protected void setModifiedFlags()
    {
        idSecDispositionModified = true;
        dispNameModified = true;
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
        // Builds the column and placeholder lists from the modified flags. The separator starts as
        // a space and becomes a comma after the first column, so with both flags set the lists
        // read " ID_SEC_DISPOSITION,DISP_NAME" and " ?,?". With no modified column, both lists are
        // empty.
        StringBuffer strColumns = new StringBuffer(32);
        StringBuffer strValues = new StringBuffer(4);
        StringBuffer strSentence;
        char cFirstTime = ' ';
        if (idSecDispositionModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ID_SEC_DISPOSITION");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (dispNameModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("DISP_NAME");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // The capacity figure only presizes the buffer; it grows as needed, so the built text does
        // not depend on it.
        strSentence = new StringBuffer(43+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENOPE_DISPOSITION(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // Parameters are bound in the same flag order used to build the lists, so iIndex stays
        // aligned with each placeholder; the two sequences must change together.
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idSecDispositionModified)
            {
                // The null flag wins over the stored value and sends a typed SQL NULL.
                if (idSecDispositionNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idSecDisposition);
                iIndex++;
            }
            if (dispNameModified)
            {
                if (dispNameNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, dispName);
                iIndex++;
            }
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // Reached only when executeUpdate returned without throwing; on failure the flags stay
        // set, so a retry writes the same columns.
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
            // Binds both columns whatever the modified flags say; only the null flags choose
            // between a value and SQL NULL.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idSecDispositionNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idSecDisposition);
            iIndex++;
            if (dispNameNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, dispName);
            iIndex++;
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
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
        StringBuffer strSet = new StringBuffer(32);
        StringBuffer strSentence;
        char cFirstTime = ' ';
        // When this stays false, no SQL runs and the method still returns true.
        boolean hasColumnToUpdate = false;
        int iIndex = 1;
        if (idSecDispositionModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_SEC_DISPOSITION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (dispNameModified)
        {
            strSet.append(cFirstTime);
            strSet.append("DISP_NAME");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (hasColumnToUpdate)
        {
            strSentence = new StringBuffer(78+strSet.length());
            strSentence.append("UPDATE CENOPE_DISPOSITION SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_SEC_DISPOSITION=?");
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idSecDispositionModified)
                {
                    if (idSecDispositionNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idSecDisposition);
                    iIndex++;
                }
                if (dispNameModified)
                {
                    if (dispNameNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, dispName);
                    iIndex++;
                }
                // The WHERE parameter binds the current in-memory key. If the key itself was
                // modified, the row is looked up by the new value, not the loaded one.
                psUpdate.setLong(iIndex, idSecDisposition);
                iIndex++;
                // A zero row count means no row had this key; throwing here skips the flag reset
                // below.
                if (psUpdate.executeUpdate() == 0)
                    throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENOPE_DISPOSITION");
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
            // The key is bound even when its null flag is set, in which case the stored value is
            // 0.
            ps.setLong(iIndex, idSecDisposition);
            iIndex++;
            if (ps.executeUpdate() == 0)
                throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENOPE_DISPOSITION");
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // Flags are raised only after a row was removed, so a later insert can write the full row
        // back.
        setModifiedFlags();
        return true;
    }

    /**
     * Retrieves the CenopeDisposition with the given key, or null if there is none.
     */
    public static CenopeDisposition read(Connection _connection, long _idSecDisposition)
        throws SQLException
    {
        ResultSet rs;
        CenopeDisposition refCenopeDisposition = new CenopeDisposition();
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_READ);
            ps.setLong(iIndex, _idSecDisposition);
            iIndex++;
            rs = ps.executeQuery();
            // Only the first matching row is loaded; with no match, the prepared object is dropped
            // and null is returned.
            if (rs.next())
                refCenopeDisposition.loadResultSet(rs);
            else
                refCenopeDisposition = null;
            rs.close();
        }
        finally
        {
            // Closing the statement in finally also closes its result set if loading threw before
            // rs.close.
            if (ps != null)
                ps.close();
        }
        return refCenopeDisposition;
    }

    /**
     * Obtain the values in the current row.
     * @param _rs The ResultSet to analize
     * @throws SQLException
     */
    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        // Each wasNull call must directly follow its own getter, since it reports on the last
        // column read. getLong yields 0 for SQL NULL, which only the null flag distinguishes.
        idSecDisposition = _rs.getLong("ID_SEC_DISPOSITION");
        idSecDispositionNull = _rs.wasNull();
        dispName = _rs.getString("DISP_NAME");
        dispNameNull = _rs.wasNull();
        // Leaves the object matching the row, so update writes nothing until a setter runs.
        resetModifiedFlags();
    }

    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT * FROM CENOPE_DISPOSITION ";
        // _where and _sort are pasted into the SQL as given, so they must be valid SQL fragments;
        // null or blank values skip the clause. Example: where "DISP_NAME='A'" and sort
        // "DISP_NAME" give SELECT * FROM CENOPE_DISPOSITION WHERE DISP_NAME='A'  ORDER BY
        // DISP_NAME.
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        // An empty Vector, not null, comes back when no row matches.
        Vector myCenopeDispositiones = new Vector();
        try
        {
            ls_rs = myStatement.executeQuery(query);
            while (ls_rs.next())
            {
                CenopeDisposition myCenopeDisposition = new CenopeDisposition();
                myCenopeDisposition.loadResultSet(ls_rs);
                myCenopeDispositiones.addElement(myCenopeDisposition);
            }
            ls_rs.close();
        }
        finally
        {
            myStatement.close();
        }
        return myCenopeDispositiones;
    }

    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT * FROM CENOPE_DISPOSITION ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        // The statement stays open until the iterator is closed.
        Statement myStatement = _connection.createStatement();
        // The result set is handed to SQLIterator, whose close releases both it and this
        // statement.
        ls_rs = myStatement.executeQuery(query);
        return new SQLIterator(ls_rs);
    }

    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        // COUNT(*) always yields exactly one row, so next() is called once without checking it;
        // the count is 0 when nothing matches.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENOPE_DISPOSITION ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        long ll_recordCount = 0;
        try
        {
            ls_rs = myStatement.executeQuery(query);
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
     * Forward-only iterator that reads one row ahead: ne is true while the result set is
     * positioned on a row not yet returned.
     */
    static protected class SQLIterator implements ISQLIterator
    {
        java.sql.ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs)
            throws SQLException
        {
            rs = _rs;
            // The first row is fetched at construction, so an empty result makes hasNext false
            // before any call to next.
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
            // Loads the current row, then advances before returning, keeping ne one row ahead; a
            // call past the end throws NoSuchElementException.
            if (hasNext())
            {
                CenopeDisposition myCenopeDisposition = new CenopeDisposition();
                myCenopeDisposition.loadResultSet(rs);
                ne = rs.next();
                return myCenopeDisposition;
            }
            throw new NoSuchElementException();
        }

        public void close()
            throws SQLException
        {
            // Closes the owning statement, found through the result set, and then the result set
            // itself; the statement opened by searchIterator is released only here.
            rs.getStatement().close();
            rs.close();
        }
    }
}
