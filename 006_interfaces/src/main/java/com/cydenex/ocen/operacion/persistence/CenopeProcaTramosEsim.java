/*
 * Maps one row of CENOPE_PROCA_TRAMOS_ESIM, keyed by the single ID_PROCA_TRAMOS_ESIM column, to an
 * object holding six columns, each with a value, a null flag and a modified flag. The setters and
 * setNull methods record what changed. insert and update turn the modified flags into a column
 * list and bind values in the same column order, while insertAll binds all six columns through a
 * fixed statement. Writes and loads clear the modified flags and delete sets them all, so a
 * deleted object can be inserted again in full. Reads go through loadResultSet, whether from read,
 * search or the row-ahead iterator returned by searchIterator.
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
 * Production session section of a set of groups of a daily plan.
 * <p>Table CENOPE_PROCA_TRAMOS_ESIM, key ID_PROCA_TRAMOS_ESIM.</p>
 */
public class CenopeProcaTramosEsim
{
    /**
     * The placeholders follow the column order that insertAll binds from first to sixth; both
     * lists must stay aligned.
     */
    private static final String SQL_INSERT_ALL = 
        "INSERT INTO CENOPE_PROCA_TRAMOS_ESIM(ID_PROCA_TRAMOS_ESIM,ID_PROCA_CJTO_GRUPOS,FEC_INI_TRAMO_TS,ID_SEC_DISPOSITION,NUM_GVR1,NUM_GVR2) VALUES(?,?,?,?,?,?)";
    /**
     * Single-column key; delete and read bind the ID as their only parameter.
     */
    private static final String SQL_DELETE = 
        "DELETE FROM CENOPE_PROCA_TRAMOS_ESIM WHERE ID_PROCA_TRAMOS_ESIM=?";
    private static final String SQL_READ = 
        "SELECT * FROM CENOPE_PROCA_TRAMOS_ESIM WHERE ID_PROCA_TRAMOS_ESIM=?";

    /**
     * The columns we are going to work with.
     */
    private long idProcaTramosEsim;
    /**
     * Each column starts as null and unmodified, so insertAll on a new object writes NULL for
     * every column not set.
     */
    private boolean idProcaTramosEsimNull = true;
    /**
     * Only columns with this flag set appear in the statements built by insert and update.
     */
    private boolean idProcaTramosEsimModified = false;
    private long idProcaCjtoGrupos;
    private boolean idProcaCjtoGruposNull = true;
    private boolean idProcaCjtoGruposModified = false;
    /**
     * Unlike the numeric columns, null here is also the field's own value; setFecIniTramoTs keeps
     * the flag in step with it.
     */
    private Timestamp fecIniTramoTs;
    private boolean fecIniTramoTsNull = true;
    private boolean fecIniTramoTsModified = false;
    private long idSecDisposition;
    private boolean idSecDispositionNull = true;
    private boolean idSecDispositionModified = false;
    /**
     * When null, the field holds 0, so callers must check isNullNumGvr1 to tell a NULL from a real
     * 0.
     */
    private double numGvr1;
    private boolean numGvr1Null = true;
    private boolean numGvr1Modified = false;
    private double numGvr2;
    private boolean numGvr2Null = true;
    private boolean numGvr2Modified = false;

    public CenopeProcaTramosEsim()
    {
    }

    /**
     * IdProcaTramosEsim accessor.
     * <p>Mapped to column: ID_PROCA_TRAMOS_ESIM</p>
     * @return The IdProcaTramosEsim value.
     */
    public long getIdProcaTramosEsim()
    {
        return idProcaTramosEsim;
    }

    /**
     * IdProcaTramosEsim accessor.
     * <p>Mapped to column: ID_PROCA_TRAMOS_ESIM</p>
     * @param _idProcaTramosEsim The IdProcaTramosEsim to set.
     */
    public void setIdProcaTramosEsim(final long _idProcaTramosEsim)
    {
        idProcaTramosEsim = _idProcaTramosEsim;
        idProcaTramosEsimModified = true;
        idProcaTramosEsimNull = false;
    }

    /**
     * Affects insert, insertAll and the SET list of update only; update and delete still bind the
     * field, which is 0 after this call, as the key.
     */
    public void setNullIdProcaTramosEsim()
    {
        idProcaTramosEsim = 0;
        idProcaTramosEsimModified = true;
        idProcaTramosEsimNull = true;
    }

    public boolean isNullIdProcaTramosEsim()
    {
        return this.idProcaTramosEsimNull;
    }

    /**
     * IdProcaCjtoGrupos accessor.
     * <p>Mapped to column: ID_PROCA_CJTO_GRUPOS</p>
     * @return The IdProcaCjtoGrupos value.
     */
    public long getIdProcaCjtoGrupos()
    {
        return idProcaCjtoGrupos;
    }

    /**
     * IdProcaCjtoGrupos accessor.
     * <p>Mapped to column: ID_PROCA_CJTO_GRUPOS</p>
     * @param _idProcaCjtoGrupos The IdProcaCjtoGrupos to set.
     */
    public void setIdProcaCjtoGrupos(final long _idProcaCjtoGrupos)
    {
        idProcaCjtoGrupos = _idProcaCjtoGrupos;
        idProcaCjtoGruposModified = true;
        idProcaCjtoGruposNull = false;
    }

    public void setNullIdProcaCjtoGrupos()
    {
        idProcaCjtoGrupos = 0;
        idProcaCjtoGruposModified = true;
        idProcaCjtoGruposNull = true;
    }

    public boolean isNullIdProcaCjtoGrupos()
    {
        return this.idProcaCjtoGruposNull;
    }

    /**
     * FecIniTramoTs accessor. Start of the section.
     * <p>Mapped to column: FEC_INI_TRAMO_TS</p>
     * @return The FecIniTramoTs value.
     */
    public Timestamp getFecIniTramoTs()
    {
        return fecIniTramoTs;
    }

    /**
     * FecIniTramoTs accessor.
     * <p>Mapped to column: FEC_INI_TRAMO_TS</p>
     * @param _fecIniTramoTs The FecIniTramoTs to set.
     */
    public void setFecIniTramoTs(final Timestamp _fecIniTramoTs)
    {
        // Keeps the caller's Timestamp by reference; passing null has the same effect as
        // setNullFecIniTramoTs.
        fecIniTramoTs = _fecIniTramoTs;
        fecIniTramoTsModified = true;
        fecIniTramoTsNull = (fecIniTramoTs==null);
    }

    public void setNullFecIniTramoTs()
    {
        fecIniTramoTs = null;
        fecIniTramoTsModified = true;
        fecIniTramoTsNull = true;
    }

    public boolean isNullFecIniTramoTs()
    {
        return this.fecIniTramoTsNull;
    }

    /**
     * IdSecDisposition accessor. Disposition (asseto) of the section.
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
        idSecDisposition = _idSecDisposition;
        idSecDispositionModified = true;
        idSecDispositionNull = false;
    }

    public void setNullIdSecDisposition()
    {
        idSecDisposition = 0;
        idSecDispositionModified = true;
        idSecDispositionNull = true;
    }

    public boolean isNullIdSecDisposition()
    {
        return this.idSecDispositionNull;
    }

    /**
     * NumGvr1 accessor.
     * <p>Mapped to column: NUM_GVR1</p>
     * @return The NumGvr1 value.
     */
    public double getNumGvr1()
    {
        return numGvr1;
    }

    /**
     * NumGvr1 accessor.
     * <p>Mapped to column: NUM_GVR1</p>
     * @param _numGvr1 The NumGvr1 to set.
     */
    public void setNumGvr1(final double _numGvr1)
    {
        numGvr1 = _numGvr1;
        numGvr1Modified = true;
        numGvr1Null = false;
    }

    public void setNullNumGvr1()
    {
        numGvr1 = 0;
        numGvr1Modified = true;
        numGvr1Null = true;
    }

    public boolean isNullNumGvr1()
    {
        return this.numGvr1Null;
    }

    /**
     * NumGvr2 accessor.
     * <p>Mapped to column: NUM_GVR2</p>
     * @return The NumGvr2 value.
     */
    public double getNumGvr2()
    {
        return numGvr2;
    }

    /**
     * NumGvr2 accessor.
     * <p>Mapped to column: NUM_GVR2</p>
     * @param _numGvr2 The NumGvr2 to set.
     */
    public void setNumGvr2(final double _numGvr2)
    {
        numGvr2 = _numGvr2;
        numGvr2Modified = true;
        numGvr2Null = false;
    }

    public void setNullNumGvr2()
    {
        numGvr2 = 0;
        numGvr2Modified = true;
        numGvr2Null = true;
    }

    public boolean isNullNumGvr2()
    {
        return this.numGvr2Null;
    }

    /**
     * After a write or a load no column is pending, so a later update sends only the columns set
     * after this point.
     */
    protected void resetModifiedFlags()
    {
        idProcaTramosEsimModified = false;
        idProcaCjtoGruposModified = false;
        fecIniTramoTsModified = false;
        idSecDispositionModified = false;
        numGvr1Modified = false;
        numGvr2Modified = false;
    }

    /**
     * Used after delete so that insert writes every column of the object again.
     */
    protected void setModifiedFlags()
    {
        idProcaTramosEsimModified = true;
        idProcaCjtoGruposModified = true;
        fecIniTramoTsModified = true;
        idSecDispositionModified = true;
        numGvr1Modified = true;
        numGvr2Modified = true;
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
        // Column and placeholder lists grow together; cFirstTime puts a space before the first
        // entry and a comma before each one after it.
        StringBuffer strColumns = new StringBuffer(107);
        StringBuffer strValues = new StringBuffer(12);
        StringBuffer strSentence;
        char cFirstTime = ' ';
        if (idProcaTramosEsimModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ID_PROCA_TRAMOS_ESIM");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idProcaCjtoGruposModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ID_PROCA_CJTO_GRUPOS");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecIniTramoTsModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("FEC_INI_TRAMO_TS");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idSecDispositionModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ID_SEC_DISPOSITION");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (numGvr1Modified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("NUM_GVR1");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (numGvr2Modified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("NUM_GVR2");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // Example: with the key and FEC_INI_TRAMO_TS modified, the sentence is "INSERT INTO
        // CENOPE_PROCA_TRAMOS_ESIM( ID_PROCA_TRAMOS_ESIM,FEC_INI_TRAMO_TS) VALUES ( ?,?)", with
        // the key bound at index 1 and the timestamp at index 2.
        strSentence = new StringBuffer(49+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENOPE_PROCA_TRAMOS_ESIM(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            // iIndex advances only for modified columns, so it stays equal to the position of each
            // placeholder generated above.
            if (idProcaTramosEsimModified)
            {
                if (idProcaTramosEsimNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idProcaTramosEsim);
                iIndex++;
            }
            if (idProcaCjtoGruposModified)
            {
                if (idProcaCjtoGruposNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idProcaCjtoGrupos);
                iIndex++;
            }
            // The Timestamp is rebuilt from getTime, which keeps whole milliseconds only, so any
            // nanoseconds beyond the millisecond are not sent.
            if (fecIniTramoTsModified)
            {
                if (fecIniTramoTsNull)
                    ps.setNull(iIndex, Types.TIMESTAMP);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fecIniTramoTs.getTime()));
                iIndex++;
            }
            if (idSecDispositionModified)
            {
                if (idSecDispositionNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idSecDisposition);
                iIndex++;
            }
            if (numGvr1Modified)
            {
                // The numeric values are bound with setDouble, and their NULL is typed as NUMERIC,
                // like the IDs.
                if (numGvr1Null)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setDouble(iIndex, numGvr1);
                iIndex++;
            }
            if (numGvr2Modified)
            {
                if (numGvr2Null)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setDouble(iIndex, numGvr2);
                iIndex++;
            }
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // Reached only when executeUpdate returns; a failed insert keeps its flags so it can be
        // repeated.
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
            // Binds all six columns in SQL_INSERT_ALL order, using NULL wherever the null flag is
            // set, whatever the modified flags say.
            if (idProcaTramosEsimNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idProcaTramosEsim);
            iIndex++;
            if (idProcaCjtoGruposNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idProcaCjtoGrupos);
            iIndex++;
            // The same millisecond rebuild as in insert applies here.
            if (fecIniTramoTsNull)
                ps.setNull(iIndex, Types.TIMESTAMP);
            else
                ps.setTimestamp(iIndex, new Timestamp(fecIniTramoTs.getTime()));
            iIndex++;
            if (idSecDispositionNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idSecDisposition);
            iIndex++;
            if (numGvr1Null)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setDouble(iIndex, numGvr1);
            iIndex++;
            if (numGvr2Null)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setDouble(iIndex, numGvr2);
            iIndex++;
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // After this the object counts as stored, and update sends only the columns set later.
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
        StringBuffer strSet = new StringBuffer(107);
        StringBuffer strSentence;
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        int iIndex = 1;
        // SET entries follow the same column order as in insert, each written as "COLUMN=?".
        if (idProcaTramosEsimModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_PROCA_TRAMOS_ESIM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idProcaCjtoGruposModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_PROCA_CJTO_GRUPOS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecIniTramoTsModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_INI_TRAMO_TS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idSecDispositionModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_SEC_DISPOSITION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (numGvr1Modified)
        {
            strSet.append(cFirstTime);
            strSet.append("NUM_GVR1");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (numGvr2Modified)
        {
            strSet.append(cFirstTime);
            strSet.append("NUM_GVR2");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // When no column is modified, nothing is executed and true is returned with the flags
        // unchanged.
        if (hasColumnToUpdate)
        {
            strSentence = new StringBuffer(84+strSet.length());
            strSentence.append("UPDATE CENOPE_PROCA_TRAMOS_ESIM SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_PROCA_TRAMOS_ESIM=?");
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idProcaTramosEsimModified)
                {
                    if (idProcaTramosEsimNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idProcaTramosEsim);
                    iIndex++;
                }
                if (idProcaCjtoGruposModified)
                {
                    if (idProcaCjtoGruposNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idProcaCjtoGrupos);
                    iIndex++;
                }
                if (fecIniTramoTsModified)
                {
                    if (fecIniTramoTsNull)
                        psUpdate.setNull(iIndex, Types.TIMESTAMP);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecIniTramoTs.getTime()));
                    iIndex++;
                }
                if (idSecDispositionModified)
                {
                    if (idSecDispositionNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idSecDisposition);
                    iIndex++;
                }
                if (numGvr1Modified)
                {
                    if (numGvr1Null)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setDouble(iIndex, numGvr1);
                    iIndex++;
                }
                if (numGvr2Modified)
                {
                    if (numGvr2Null)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setDouble(iIndex, numGvr2);
                    iIndex++;
                }
                // The key is bound last, for the WHERE clause, from the current field, so it must
                // hold the key of the stored row. Example: after loading row 12 and calling
                // setNumGvr1(2.5), the sentence is "UPDATE CENOPE_PROCA_TRAMOS_ESIM SET NUM_GVR1=?
                // WHERE ID_PROCA_TRAMOS_ESIM=?" bound to 2.5 and 12.
                psUpdate.setLong(iIndex, idProcaTramosEsim);
                iIndex++;
                // A zero count means no row carries this key; the exception skips
                // resetModifiedFlags, so the pending changes are kept.
                if (psUpdate.executeUpdate() == 0)
                    throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENOPE_PROCA_TRAMOS_ESIM");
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
            // Binds the field as it is, ignoring its null flag; for a null key that value is 0.
            ps.setLong(iIndex, idProcaTramosEsim);
            iIndex++;
            if (ps.executeUpdate() == 0)
                throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENOPE_PROCA_TRAMOS_ESIM");
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // Every column is marked modified, because the object no longer matches a stored row and
        // insert should write it whole.
        setModifiedFlags();
        return true;
    }

    /**
     * Retrieves the CenopeProcaTramosEsim with the given key, or null if there is none.
     */
    public static CenopeProcaTramosEsim read(Connection _connection, long _idProcaTramosEsim)
        throws SQLException
    {
        ResultSet rs;
        // Created up front and dropped to null when the key finds no row; the caller must handle
        // that null.
        CenopeProcaTramosEsim refCenopeProcaTramosEsim = new CenopeProcaTramosEsim();
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_READ);
            ps.setLong(iIndex, _idProcaTramosEsim);
            iIndex++;
            rs = ps.executeQuery();
            // Only the first matching row is loaded.
            if (rs.next())
                refCenopeProcaTramosEsim.loadResultSet(rs);
            else
                refCenopeProcaTramosEsim = null;
            rs.close();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        return refCenopeProcaTramosEsim;
    }

    /**
     * Obtain the values in the current row.
     * @param _rs The ResultSet to analize
     * @throws SQLException
     */
    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        // getLong and getDouble return 0 for SQL NULL and getTimestamp returns null, so wasNull
        // must be called right after each getter, before the next one, to record the null flag.
        idProcaTramosEsim = _rs.getLong("ID_PROCA_TRAMOS_ESIM");
        idProcaTramosEsimNull = _rs.wasNull();
        idProcaCjtoGrupos = _rs.getLong("ID_PROCA_CJTO_GRUPOS");
        idProcaCjtoGruposNull = _rs.wasNull();
        fecIniTramoTs = _rs.getTimestamp("FEC_INI_TRAMO_TS");
        fecIniTramoTsNull = _rs.wasNull();
        idSecDisposition = _rs.getLong("ID_SEC_DISPOSITION");
        idSecDispositionNull = _rs.wasNull();
        numGvr1 = _rs.getDouble("NUM_GVR1");
        numGvr1Null = _rs.wasNull();
        numGvr2 = _rs.getDouble("NUM_GVR2");
        numGvr2Null = _rs.wasNull();
        // The fresh object matches its row, so an update right after read sends nothing.
        resetModifiedFlags();
    }

    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT * FROM CENOPE_PROCA_TRAMOS_ESIM ";
        // Null or blank criteria are dropped; other text is pasted into the SQL as written, so the
        // caller supplies valid column names and quoting. Example: where "ID_PROCA_CJTO_GRUPOS=4"
        // and sort "FEC_INI_TRAMO_TS" give "SELECT * FROM CENOPE_PROCA_TRAMOS_ESIM WHERE
        // ID_PROCA_CJTO_GRUPOS=4  ORDER BY FEC_INI_TRAMO_TS ".
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        // The statement is closed in finally whether or not the query succeeds; one object is
        // built per row, so the whole result is held in memory.
        Statement myStatement = _connection.createStatement();
        Vector myCenopeProcaTramosEsimes = new Vector();
        try
        {
            ls_rs = myStatement.executeQuery(query);
            while (ls_rs.next())
            {
                CenopeProcaTramosEsim myCenopeProcaTramosEsim = new CenopeProcaTramosEsim();
                myCenopeProcaTramosEsim.loadResultSet(ls_rs);
                myCenopeProcaTramosEsimes.addElement(myCenopeProcaTramosEsim);
            }
            ls_rs.close();
        }
        finally
        {
            myStatement.close();
        }
        return myCenopeProcaTramosEsimes;
    }

    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT * FROM CENOPE_PROCA_TRAMOS_ESIM ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        // The statement stays open until the iterator is closed.
        Statement myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        // The result set and its statement belong to the returned iterator and are released only
        // by its close method.
        return new SQLIterator(ls_rs);
    }

    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENOPE_PROCA_TRAMOS_ESIM ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        long ll_recordCount = 0;
        try
        {
            ls_rs = myStatement.executeQuery(query);
            // COUNT(*) without GROUP BY yields one row, so next is called once without a check; a
            // where clause that matches nothing gives a count of 0, not an empty result.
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
     * Works one row ahead of the caller: the constructor already positions the cursor, and ne
     * records whether that position holds an unread row.
     */
    static protected class SQLIterator implements ISQLIterator
    {
        java.sql.ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs)
            throws SQLException
        {
            rs = _rs;
            // On an empty result this is false at once, so hasNext is false before any call to
            // next.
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
                CenopeProcaTramosEsim myCenopeProcaTramosEsim = new CenopeProcaTramosEsim();
                // The row is copied out before the cursor moves, since loadResultSet reads the
                // cursor's current row.
                myCenopeProcaTramosEsim.loadResultSet(rs);
                ne = rs.next();
                return myCenopeProcaTramosEsim;
            }
            // A call after the last row fails here instead of returning null.
            throw new NoSuchElementException();
        }

        public void close()
            throws SQLException
        {
            // The statement is taken from the result set because searchIterator keeps no other
            // reference to it.
            rs.getStatement().close();
            rs.close();
        }
    }
}
