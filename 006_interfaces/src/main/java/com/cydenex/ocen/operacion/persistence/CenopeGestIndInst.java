/*
 * Maps one row of table CENOPE_GEST_IND_INST, keyed by ID_IND_INST, to an object with a numeric
 * key, two text codes and two timestamps. Each column is held as a value with a null flag and a
 * modified flag. Setters update both flags; insert and update write only modified columns, in a
 * fixed column order, and insertAll writes all five. Objects read back through read, search or
 * searchIterator are filled by loadResultSet, which clears the modified flags. Successful writes
 * also clear the flags, and delete raises them all so that a following insert rewrites the whole
 * row. The finders append caller-supplied WHERE and ORDER BY text to the SQL.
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
 * Unavailability (indisponibilita) of an installation.
 * <p>Table CENOPE_GEST_IND_INST, key ID_IND_INST.</p>
 */
public class CenopeGestIndInst
{
    /**
     * Placeholders follow the column order ID_IND_INST, COD_IND_INST, COD_ESTADO, FEC_INI_TS,
     * FEC_FIN_TS, which insertAll binds in the same sequence.
     */
    private static final String SQL_INSERT_ALL = 
        "INSERT INTO CENOPE_GEST_IND_INST(ID_IND_INST,COD_IND_INST,COD_ESTADO,FEC_INI_TS,FEC_FIN_TS) VALUES(?,?,?,?,?)";
    /**
     * Key-only statements used by delete and read, each with the key as its sole parameter.
     */
    private static final String SQL_DELETE = 
        "DELETE FROM CENOPE_GEST_IND_INST WHERE ID_IND_INST=?";
    private static final String SQL_READ = 
        "SELECT * FROM CENOPE_GEST_IND_INST WHERE ID_IND_INST=?";

    /**
     * The columns we are going to work with.
     */
    private long idIndInst;
    /**
     * Null flags start true and modified flags false. Until a setter runs, a new object writes
     * nothing through update and an empty column list through insert.
     */
    private boolean idIndInstNull = true;
    private boolean idIndInstModified = false;
    private String codIndInst;
    private boolean codIndInstNull = true;
    private boolean codIndInstModified = false;
    private String codEstado;
    private boolean codEstadoNull = true;
    private boolean codEstadoModified = false;
    private Timestamp fecIniTs;
    private boolean fecIniTsNull = true;
    private boolean fecIniTsModified = false;
    private Timestamp fecFinTs;
    private boolean fecFinTsNull = true;
    private boolean fecFinTsModified = false;

    public CenopeGestIndInst()
    {
    }

    /**
     * IdIndInst accessor.
     * <p>Mapped to column: ID_IND_INST</p>
     * @return The IdIndInst value.
     */
    public long getIdIndInst()
    {
        return idIndInst;
    }

    /**
     * IdIndInst accessor.
     * <p>Mapped to column: ID_IND_INST</p>
     * @param _idIndInst The IdIndInst to set.
     */
    public void setIdIndInst(final long _idIndInst)
    {
        // Any value, 0 included, clears the null flag and marks the key for writing.
        idIndInst = _idIndInst;
        idIndInstModified = true;
        idIndInstNull = false;
    }

    public void setNullIdIndInst()
    {
        // 0 is only a placeholder; writers bind SQL NULL because they check the null flag first.
        idIndInst = 0;
        idIndInstModified = true;
        idIndInstNull = true;
    }

    /**
     * Reports the null flag, not the value; getIdIndInst returns 0 for a null key.
     */
    public boolean isNullIdIndInst()
    {
        return this.idIndInstNull;
    }

    /**
     * CodIndInst accessor.
     * <p>Mapped to column: COD_IND_INST</p>
     * @return The CodIndInst value.
     */
    public String getCodIndInst()
    {
        // A Java null and the literal text "null" both come back as "", so isNullCodIndInst is the
        // way to test for SQL NULL.
        if (codIndInst==null)
            return "";
        if (codIndInst.equals("null"))
            return "";
        else
            return codIndInst;
    }

    /**
     * CodIndInst accessor.
     * <p>Mapped to column: COD_IND_INST</p>
     * @param _codIndInst The CodIndInst to set.
     */
    public void setCodIndInst(final String _codIndInst)
    {
        codIndInst = _codIndInst;
        codIndInstModified = true;
        // Passing null is the same as setNullCodIndInst; an empty string is kept and written as a
        // non-null value.
        codIndInstNull = (codIndInst==null);
    }

    public void setNullCodIndInst()
    {
        codIndInst = null;
        codIndInstModified = true;
        codIndInstNull = true;
    }

    public boolean isNullCodIndInst()
    {
        return this.codIndInstNull;
    }

    /**
     * CodEstado accessor.
     * <p>Mapped to column: COD_ESTADO</p>
     * @return The CodEstado value.
     */
    public String getCodEstado()
    {
        // Same rule as getCodIndInst: null or the text "null" gives "".
        if (codEstado==null)
            return "";
        if (codEstado.equals("null"))
            return "";
        else
            return codEstado;
    }

    /**
     * CodEstado accessor.
     * <p>Mapped to column: COD_ESTADO</p>
     * @param _codEstado The CodEstado to set.
     */
    public void setCodEstado(final String _codEstado)
    {
        codEstado = _codEstado;
        codEstadoModified = true;
        // null sets the null flag; any other string, even an empty one, is written as given.
        codEstadoNull = (codEstado==null);
    }

    public void setNullCodEstado()
    {
        codEstado = null;
        codEstadoModified = true;
        codEstadoNull = true;
    }

    public boolean isNullCodEstado()
    {
        return this.codEstadoNull;
    }

    /**
     * FecIniTs accessor.
     * <p>Mapped to column: FEC_INI_TS</p>
     * @return The FecIniTs value.
     */
    public Timestamp getFecIniTs()
    {
        // Returns the held instance directly, or null when the column is SQL NULL; unlike the text
        // getters, there is no empty default.
        return fecIniTs;
    }

    /**
     * FecIniTs accessor.
     * <p>Mapped to column: FEC_INI_TS</p>
     * @param _fecIniTs The FecIniTs to set.
     */
    public void setFecIniTs(final Timestamp _fecIniTs)
    {
        fecIniTs = _fecIniTs;
        fecIniTsModified = true;
        // A null argument flags the column as SQL NULL. The caller's own instance is stored, and
        // its time is read only at write time, so changes the caller makes to it before then are
        // what get written.
        fecIniTsNull = (fecIniTs==null);
    }

    public void setNullFecIniTs()
    {
        fecIniTs = null;
        fecIniTsModified = true;
        fecIniTsNull = true;
    }

    public boolean isNullFecIniTs()
    {
        return this.fecIniTsNull;
    }

    /**
     * FecFinTs accessor.
     * <p>Mapped to column: FEC_FIN_TS</p>
     * @return The FecFinTs value.
     */
    public Timestamp getFecFinTs()
    {
        // Same as getFecIniTs: the held instance, or null.
        return fecFinTs;
    }

    /**
     * FecFinTs accessor.
     * <p>Mapped to column: FEC_FIN_TS</p>
     * @param _fecFinTs The FecFinTs to set.
     */
    public void setFecFinTs(final Timestamp _fecFinTs)
    {
        fecFinTs = _fecFinTs;
        fecFinTsModified = true;
        // null marks the column as SQL NULL, matching setNullFecFinTs.
        fecFinTsNull = (fecFinTs==null);
    }

    public void setNullFecFinTs()
    {
        fecFinTs = null;
        fecFinTsModified = true;
        fecFinTsNull = true;
    }

    public boolean isNullFecFinTs()
    {
        return this.fecFinTsNull;
    }

    /**
     * Cleared after each successful write and after loading, so only later changes are written
     * again.
     */
    protected void resetModifiedFlags()
    {
        idIndInstModified = false;
        codIndInstModified = false;
        codEstadoModified = false;
        fecIniTsModified = false;
        fecFinTsModified = false;
    }

    /**
     * Raises every flag; delete calls it so that insert afterwards writes all five columns.
     */
    protected void setModifiedFlags()
    {
        idIndInstModified = true;
        codIndInstModified = true;
        codEstadoModified = true;
        fecIniTsModified = true;
        fecFinTsModified = true;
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
        // Each modified column adds its name and a placeholder, with the separator switching from
        // a space to a comma after the first column. Example: with only COD_ESTADO and FEC_FIN_TS
        // modified, the lists are " COD_ESTADO,FEC_FIN_TS" and " ?,?".
        StringBuffer strColumns = new StringBuffer(67);
        StringBuffer strValues = new StringBuffer(10);
        StringBuffer strSentence;
        char cFirstTime = ' ';
        if (idIndInstModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ID_IND_INST");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codIndInstModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("COD_IND_INST");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codEstadoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("COD_ESTADO");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecIniTsModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("FEC_INI_TS");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecFinTsModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("FEC_FIN_TS");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // The capacity figure only presizes the buffer; the built text does not depend on it.
        strSentence = new StringBuffer(45+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENOPE_GEST_IND_INST(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // Binding walks the flags in the same order as the list building, so iIndex matches each
        // placeholder; reordering one without the other misbinds values. In the example above,
        // COD_ESTADO gets index 1 and FEC_FIN_TS gets index 2.
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idIndInstModified)
            {
                if (idIndInstNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idIndInst);
                iIndex++;
            }
            if (codIndInstModified)
            {
                if (codIndInstNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codIndInst);
                iIndex++;
            }
            if (codEstadoModified)
            {
                if (codEstadoNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codEstado);
                iIndex++;
            }
            if (fecIniTsModified)
            {
                // Binds a new Timestamp built from getTime(). getTime() gives whole milliseconds,
                // so any finer nanosecond digits held in the field are not sent.
                if (fecIniTsNull)
                    ps.setNull(iIndex, Types.TIMESTAMP);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fecIniTs.getTime()));
                iIndex++;
            }
            if (fecFinTsModified)
            {
                if (fecFinTsNull)
                    ps.setNull(iIndex, Types.TIMESTAMP);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fecFinTs.getTime()));
                iIndex++;
            }
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // Reached only after executeUpdate succeeds; if it throws, the flags stay set and a retry
        // sends the same columns.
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
            // Binds all five columns whatever the modified flags say; the null flags alone decide
            // between a value and a typed SQL NULL.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idIndInstNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idIndInst);
            iIndex++;
            if (codIndInstNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codIndInst);
            iIndex++;
            // The order of these blocks must keep matching the column order in SQL_INSERT_ALL,
            // since iIndex simply counts up.
            if (codEstadoNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codEstado);
            iIndex++;
            if (fecIniTsNull)
                ps.setNull(iIndex, Types.TIMESTAMP);
            else
                ps.setTimestamp(iIndex, new Timestamp(fecIniTs.getTime()));
            iIndex++;
            if (fecFinTsNull)
                ps.setNull(iIndex, Types.TIMESTAMP);
            else
                ps.setTimestamp(iIndex, new Timestamp(fecFinTs.getTime()));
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
        StringBuffer strSet = new StringBuffer(67);
        StringBuffer strSentence;
        char cFirstTime = ' ';
        // Stays false when no column is modified; then no SQL runs and the method still returns
        // true.
        boolean hasColumnToUpdate = false;
        int iIndex = 1;
        if (idIndInstModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_IND_INST");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codIndInstModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_IND_INST");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codEstadoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_ESTADO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecIniTsModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_INI_TS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecFinTsModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_FIN_TS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (hasColumnToUpdate)
        {
            // The SET list comes first and the key placeholder last, so the key is bound after all
            // modified columns.
            strSentence = new StringBuffer(80+strSet.length());
            strSentence.append("UPDATE CENOPE_GEST_IND_INST SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_IND_INST=?");
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idIndInstModified)
                {
                    if (idIndInstNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idIndInst);
                    iIndex++;
                }
                if (codIndInstModified)
                {
                    if (codIndInstNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codIndInst);
                    iIndex++;
                }
                if (codEstadoModified)
                {
                    if (codEstadoNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codEstado);
                    iIndex++;
                }
                if (fecIniTsModified)
                {
                    if (fecIniTsNull)
                        psUpdate.setNull(iIndex, Types.TIMESTAMP);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecIniTs.getTime()));
                    iIndex++;
                }
                if (fecFinTsModified)
                {
                    if (fecFinTsNull)
                        psUpdate.setNull(iIndex, Types.TIMESTAMP);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecFinTs.getTime()));
                    iIndex++;
                }
                // The WHERE clause binds the current in-memory key. If setIdIndInst changed it,
                // the row is found by the new value rather than the loaded one.
                psUpdate.setLong(iIndex, idIndInst);
                iIndex++;
                // Zero affected rows means no row had this key; the exception skips the flag reset
                // below.
                if (psUpdate.executeUpdate() == 0)
                    throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENOPE_GEST_IND_INST");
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
            // The key is bound even if its null flag is set, in which case its stored value is 0.
            ps.setLong(iIndex, idIndInst);
            iIndex++;
            if (ps.executeUpdate() == 0)
                throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENOPE_GEST_IND_INST");
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // Flags are raised only after a row was removed, so insert can put the whole object back.
        setModifiedFlags();
        return true;
    }

    /**
     * Retrieves the CenopeGestIndInst with the given key, or null if there is none.
     */
    public static CenopeGestIndInst read(Connection _connection, long _idIndInst)
        throws SQLException
    {
        ResultSet rs;
        CenopeGestIndInst refCenopeGestIndInst = new CenopeGestIndInst();
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_READ);
            ps.setLong(iIndex, _idIndInst);
            iIndex++;
            rs = ps.executeQuery();
            // Loads only the first row; with no match, the prepared object is dropped and null is
            // returned.
            if (rs.next())
                refCenopeGestIndInst.loadResultSet(rs);
            else
                refCenopeGestIndInst = null;
            rs.close();
        }
        finally
        {
            // Closing the statement in finally also closes its result set when loading failed
            // before rs.close.
            if (ps != null)
                ps.close();
        }
        return refCenopeGestIndInst;
    }

    /**
     * Obtain the values in the current row.
     * @param _rs The ResultSet to analize
     * @throws SQLException
     */
    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        // Each wasNull call must follow its own getter at once, as it reports on the last column
        // read. getLong returns 0 and getTimestamp returns null for SQL NULL.
        idIndInst = _rs.getLong("ID_IND_INST");
        idIndInstNull = _rs.wasNull();
        codIndInst = _rs.getString("COD_IND_INST");
        codIndInstNull = _rs.wasNull();
        codEstado = _rs.getString("COD_ESTADO");
        codEstadoNull = _rs.wasNull();
        fecIniTs = _rs.getTimestamp("FEC_INI_TS");
        fecIniTsNull = _rs.wasNull();
        fecFinTs = _rs.getTimestamp("FEC_FIN_TS");
        fecFinTsNull = _rs.wasNull();
        // Leaves the object matching the row, so update writes nothing until a setter runs.
        resetModifiedFlags();
    }

    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT * FROM CENOPE_GEST_IND_INST ";
        // Blank or null _where and _sort skip their clauses; otherwise they are inserted verbatim
        // as SQL. Example: where "COD_ESTADO='A'" and sort "FEC_INI_TS DESC" give SELECT * FROM
        // CENOPE_GEST_IND_INST WHERE COD_ESTADO='A'  ORDER BY FEC_INI_TS DESC.
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        // An empty Vector, never null, comes back when nothing matches.
        Vector myCenopeGestIndInstes = new Vector();
        try
        {
            ls_rs = myStatement.executeQuery(query);
            while (ls_rs.next())
            {
                CenopeGestIndInst myCenopeGestIndInst = new CenopeGestIndInst();
                myCenopeGestIndInst.loadResultSet(ls_rs);
                myCenopeGestIndInstes.addElement(myCenopeGestIndInst);
            }
            ls_rs.close();
        }
        finally
        {
            // Closing the statement in finally also releases the result set if a row failed to
            // load.
            myStatement.close();
        }
        return myCenopeGestIndInstes;
    }

    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT * FROM CENOPE_GEST_IND_INST ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        // The statement stays open until the iterator is closed.
        Statement myStatement = _connection.createStatement();
        // The iterator takes over this result set and, through it, this statement; the caller must
        // close the iterator to free both.
        ls_rs = myStatement.executeQuery(query);
        return new SQLIterator(ls_rs);
    }

    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        // Only a WHERE part is applied, since ordering has no effect on a count.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENOPE_GEST_IND_INST ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        long ll_recordCount = 0;
        try
        {
            ls_rs = myStatement.executeQuery(query);
            // COUNT(*) returns exactly one row, so the result of next() is not checked; the value
            // is 0 when no row matches.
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
     * Read-ahead iterator: ne tells whether the result set is positioned on a row not yet
     * returned.
     */
    static protected class SQLIterator implements ISQLIterator
    {
        java.sql.ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs)
            throws SQLException
        {
            rs = _rs;
            // Fetching the first row here means an empty result makes hasNext false before any
            // call to next.
            ne = rs.next();
        }

        public boolean hasNext()
            throws SQLException
        {
            // Only reports the cached flag and never moves the cursor, so repeated calls return
            // the same answer.
            return ne;
        }

        public Object next()
            throws SQLException
        {
            // Builds the object from the current row, then advances so that ne reflects the
            // following row; past the end, it throws NoSuchElementException.
            if (hasNext())
            {
                CenopeGestIndInst myCenopeGestIndInst = new CenopeGestIndInst();
                myCenopeGestIndInst.loadResultSet(rs);
                ne = rs.next();
                return myCenopeGestIndInst;
            }
            throw new NoSuchElementException();
        }

        public void close()
            throws SQLException
        {
            // Closes the statement found through the result set first, then the result set; this
            // is the only place the statement from searchIterator is released.
            rs.getStatement().close();
            rs.close();
        }
    }
}
