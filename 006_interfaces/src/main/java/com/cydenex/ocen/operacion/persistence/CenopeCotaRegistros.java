/*
 * Maps one row of CENOPE_COTA_REGISTROS to an object that keeps, for each column, a value, a null
 * flag and a modified flag. Setters mark a column modified, and insert and update build their SQL
 * from the modified columns only, binding parameters in the same order in which the column text
 * was built. Update and delete match on both the key and OPTIMIST_LOCK; update writes the next
 * lock value and throws when no row matched. Reading through read, loadResultSet, search or the
 * iterator clears the modified flags, so an object loaded and then changed writes back only the
 * changed columns. The search methods append the given where and sort text to the SQL as it
 * stands.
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
 * Level (cota) record of a physical asset.
 * <p>Table CENOPE_COTA_REGISTROS, key ID_COTA_REGISTROS.</p>
 */
public class CenopeCotaRegistros
{
    /**
     * The five columns are listed in the order in which insertAll binds them.
     */
    private static final String SQL_INSERT_ALL = 
        "INSERT INTO CENOPE_COTA_REGISTROS(ID_COTA_REGISTROS,COD_ACTIVO_FISICO,COD_USUARIO_ACT,FEC_HOR_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?)";
    /**
     * Matching the lock as well as the key means a row whose lock has moved on since it was read
     * is not deleted, and delete throws instead.
     */
    private static final String SQL_DELETE = 
        "DELETE FROM CENOPE_COTA_REGISTROS WHERE ID_COTA_REGISTROS=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = 
        "SELECT * FROM CENOPE_COTA_REGISTROS WHERE ID_COTA_REGISTROS=?";

    /**
     * The columns we are going to work with.
     */
    private long idCotaRegistros;
    /**
     * Null flags start true and modified flags false, so a new object reports every column as null
     * until it is set or loaded.
     */
    private boolean idCotaRegistrosNull = true;
    private boolean idCotaRegistrosModified = false;
    private String codActivoFisico;
    private boolean codActivoFisicoNull = true;
    private boolean codActivoFisicoModified = false;
    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;
    /**
     * Despite the java.sql.Date type, this can hold a time of day when set through
     * setFecHorActExtended or loaded, and it is always written as a Timestamp.
     */
    private java.sql.Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    /**
     * With nothing set, insert still writes one column: it sets the lock to 1, so the statement
     * becomes INSERT INTO CENOPE_COTA_REGISTROS( OPTIMIST_LOCK) VALUES ( ?).
     */
    public CenopeCotaRegistros()
    {
    }

    /**
     * IdCotaRegistros accessor.
     * <p>Mapped to column: ID_COTA_REGISTROS</p>
     * @return The IdCotaRegistros value.
     */
    public long getIdCotaRegistros()
    {
        // Returns 0 both for a stored 0 and for a null column; isNullIdCotaRegistros tells the two
        // apart.
        return idCotaRegistros;
    }

    /**
     * IdCotaRegistros accessor.
     * <p>Mapped to column: ID_COTA_REGISTROS</p>
     * @param _idCotaRegistros The IdCotaRegistros to set.
     */
    public void setIdCotaRegistros(final long _idCotaRegistros)
    {
        // Flagging the column modified and not null makes the next insert or update bind this
        // value.
        idCotaRegistros = _idCotaRegistros;
        idCotaRegistrosModified = true;
        idCotaRegistrosNull = false;
    }

    /**
     * The value goes back to 0, but the column stays flagged modified, so insert and update bind
     * SQL NULL rather than 0.
     */
    public void setNullIdCotaRegistros()
    {
        idCotaRegistros = 0;
        idCotaRegistrosModified = true;
        idCotaRegistrosNull = true;
    }

    public boolean isNullIdCotaRegistros()
    {
        return this.idCotaRegistrosNull;
    }

    /**
     * CodActivoFisico accessor.
     * <p>Mapped to column: COD_ACTIVO_FISICO</p>
     * @return The CodActivoFisico value.
     */
    public String getCodActivoFisico()
    {
        // Null and the literal text "null" both come back as an empty string, so only
        // isNullCodActivoFisico shows whether the column is really null.
        if (codActivoFisico==null)
            return "";
        if (codActivoFisico.equals("null"))
            return "";
        else
            return codActivoFisico;
    }

    /**
     * CodActivoFisico accessor.
     * <p>Mapped to column: COD_ACTIVO_FISICO</p>
     * @param _codActivoFisico The CodActivoFisico to set.
     */
    public void setCodActivoFisico(final String _codActivoFisico)
    {
        codActivoFisico = _codActivoFisico;
        codActivoFisicoModified = true;
        // Passing null has the same effect as setNullCodActivoFisico.
        codActivoFisicoNull = (codActivoFisico==null);
    }

    public void setNullCodActivoFisico()
    {
        codActivoFisico = null;
        codActivoFisicoModified = true;
        codActivoFisicoNull = true;
    }

    public boolean isNullCodActivoFisico()
    {
        return this.codActivoFisicoNull;
    }

    /**
     * CodUsuarioAct accessor.
     * <p>Mapped to column: COD_USUARIO_ACT</p>
     * @return The CodUsuarioAct value.
     */
    public String getCodUsuarioAct()
    {
        // Null and the literal text "null" both come back as an empty string.
        if (codUsuarioAct==null)
            return "";
        if (codUsuarioAct.equals("null"))
            return "";
        else
            return codUsuarioAct;
    }

    /**
     * CodUsuarioAct accessor.
     * <p>Mapped to column: COD_USUARIO_ACT</p>
     * @param _codUsuarioAct The CodUsuarioAct to set.
     */
    public void setCodUsuarioAct(final String _codUsuarioAct)
    {
        codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
        // Passing null has the same effect as setNullCodUsuarioAct.
        codUsuarioActNull = (codUsuarioAct==null);
    }

    public void setNullCodUsuarioAct()
    {
        codUsuarioAct = null;
        codUsuarioActModified = true;
        codUsuarioActNull = true;
    }

    public boolean isNullCodUsuarioAct()
    {
        return this.codUsuarioActNull;
    }

    /**
     * FecHorAct accessor.
     * <p>Mapped to column: FEC_HOR_ACT</p>
     * @return The FecHorAct value.
     */
    public java.sql.Date getFecHorAct()
    {
        // Returns null when the column is null.
        return fecHorAct;
    }

    /**
     * FecHorAct accessor.
     * <p>Mapped to column: FEC_HOR_ACT</p>
     * @param _fecHorAct The FecHorAct to set.
     */
    public void setFecHorAct(final java.sql.Date _fecHorAct)
    {
        // Keeps the day only; setFecHorActExtended keeps the time as well.
        fecHorAct = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        fecHorActModified = true;
        // The null flag follows the stripped value, so a null argument marks the column null.
        fecHorActNull = (fecHorAct==null);
    }

    public void setFecHorActExtended(final java.sql.Date _fecHorAct)
    {
        // The value is kept as given, time of day included.
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct==null);
    }

    public void setNullFecHorAct()
    {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    public boolean isNullFecHorAct()
    {
        return this.fecHorActNull;
    }

    /**
     * OptimistLock accessor. Optimistic lock counter, from 1 to 99.
     * <p>Mapped to column: OPTIMIST_LOCK</p>
     * @return The OptimistLock value.
     */
    public long getOptimistLock()
    {
        // Returns 0 when the lock was never set or loaded.
        return optimistLock;
    }

    /**
     * OptimistLock accessor.
     * <p>Mapped to column: OPTIMIST_LOCK</p>
     * @param _optimistLock The OptimistLock to set.
     */
    public void setOptimistLock(final long _optimistLock)
    {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        // Setting the lock directly does not on its own make update write anything, because update
        // checks the other columns' modified flags to decide whether to run.
        optimistLockNull = false;
    }

    public void setNullOptimistLock()
    {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    public boolean isNullOptimistLock()
    {
        return this.optimistLockNull;
    }

    /**
     * Called after a successful insert, insertAll or update and after loadResultSet, so the flags
     * describe changes made since the object last matched its row.
     */
    protected void resetModifiedFlags()
    {
        idCotaRegistrosModified = false;
        codActivoFisicoModified = false;
        codUsuarioActModified = false;
        fecHorActModified = false;
        optimistLockModified = false;
    }

    /**
     * Called after delete, so a later insert writes every column, null ones included, and the
     * object can recreate its row.
     */
    protected void setModifiedFlags()
    {
        idCotaRegistrosModified = true;
        codActivoFisicoModified = true;
        codUsuarioActModified = true;
        fecHorActModified = true;
        optimistLockModified = true;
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
        StringBuffer strColumns = new StringBuffer(87);
        StringBuffer strValues = new StringBuffer(10);
        StringBuffer strSentence;
        // Starts as a space and becomes a comma after the first included column; two columns give
        // " ID_COTA_REGISTROS,COD_ACTIVO_FISICO" and " ?,?".
        char cFirstTime = ' ';
        // A new row starts at optimistic lock version 1 unless the caller set one.
        if (! optimistLockModified)
            setOptimistLock(1);
        // The order of these checks fixes the parameter positions, and the binding block below
        // must follow the same order.
        if (idCotaRegistrosModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ID_COTA_REGISTROS");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codActivoFisicoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("COD_ACTIVO_FISICO");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codUsuarioActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("COD_USUARIO_ACT");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecHorActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("FEC_HOR_ACT");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (optimistLockModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("OPTIMIST_LOCK");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // The 46 only sizes the buffer for the fixed SQL text around the two lists.
        strSentence = new StringBuffer(46+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENOPE_COTA_REGISTROS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // The index advances once for each included column, so it lines up with the question marks
        // built above.
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idCotaRegistrosModified)
            {
                if (idCotaRegistrosNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idCotaRegistros);
                iIndex++;
            }
            if (codActivoFisicoModified)
            {
                if (codActivoFisicoNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codActivoFisico);
                iIndex++;
            }
            if (codUsuarioActModified)
            {
                if (codUsuarioActNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codUsuarioAct);
                iIndex++;
            }
            if (fecHorActModified)
            {
                // A null date is bound as DATE, while a value is bound as a Timestamp so the time
                // of day is kept.
                if (fecHorActNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                iIndex++;
            }
            if (optimistLockModified)
            {
                if (optimistLockNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, optimistLock);
                iIndex++;
            }
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // Flags are cleared only after the statement succeeds; if it throws, they stay set and a
        // retry writes the same columns.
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
            // Every column is bound whatever its modified flag; only the null flags choose between
            // setNull and a value.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idCotaRegistrosNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idCotaRegistros);
            iIndex++;
            if (codActivoFisicoNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codActivoFisico);
            iIndex++;
            if (codUsuarioActNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codUsuarioAct);
            iIndex++;
            if (fecHorActNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
            iIndex++;
            // The lock is always written as 1, whatever the field held, and the field is set to
            // match so the object and the row agree.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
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
     * Updates the modified fields of this object, found by its key and its optimistic lock.
     * @param _connection Connection to the database
     * @return true; nothing is written when no field is modified
     * @exception isf.persistence.GcgcCorruptedRegisterException if no row was updated
     */
    public boolean update(Connection _connection)
        throws SQLException, isf.persistence.GcgcCorruptedRegisterException
    {
        PreparedStatement psUpdate = null;
        StringBuffer strSet = new StringBuffer(87);
        StringBuffer strSentence;
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        int iIndex = 1;
        // Holds the value written into OPTIMIST_LOCK; it is recomputed from the current lock
        // before binding.
        long lNextOptimistLock = 1;
        if (idCotaRegistrosModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_COTA_REGISTROS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codActivoFisicoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_ACTIVO_FISICO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codUsuarioActModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecHorActModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // OPTIMIST_LOCK always closes the SET list; for example, with only COD_USUARIO_ACT
        // modified the list is " COD_USUARIO_ACT=?,OPTIMIST_LOCK=?".
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        // When no column other than the lock is modified, no statement runs, the flags and the
        // lock stay as they are, and update still returns true.
        if (hasColumnToUpdate)
        {
            strSentence = new StringBuffer(81+strSet.length());
            strSentence.append("UPDATE CENOPE_COTA_REGISTROS SET ");
            strSentence.append(strSet);
            // The key bound here is the current field value, so after setIdCotaRegistros the WHERE
            // clause looks for the new id and not the one that was read.
            strSentence.append(" WHERE ID_COTA_REGISTROS=? AND OPTIMIST_LOCK=?");
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idCotaRegistrosModified)
                {
                    if (idCotaRegistrosNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idCotaRegistros);
                    iIndex++;
                }
                if (codActivoFisicoModified)
                {
                    if (codActivoFisicoNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codActivoFisico);
                    iIndex++;
                }
                if (codUsuarioActModified)
                {
                    if (codUsuarioActNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codUsuarioAct);
                    iIndex++;
                }
                if (fecHorActModified)
                {
                    if (fecHorActNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                    iIndex++;
                }
                // The lock counts from 1 to 99 and then starts again at 1.
                if (optimistLock < 99)
                    lNextOptimistLock = optimistLock+1;
                else
                    lNextOptimistLock = 1;
                // For example, a lock of 5 writes 6 and matches rows still at 5, while a lock of
                // 99 writes 1.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, idCotaRegistros);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means no row has this key with this lock, for example because it was
                // deleted or updated elsewhere since it was read; the object then keeps its old
                // lock and its flags.
                if (psUpdate.executeUpdate() == 0)
                    throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENOPE_COTA_REGISTROS");
            }
            finally
            {
                if (psUpdate != null)
                    psUpdate.close();
            }
            // The lock is advanced only after the row changed, so the next update matches the
            // value now stored.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes this object from the database, using its key and its optimistic lock.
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
            ps.setLong(iIndex, idCotaRegistros);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            // Zero rows deleted is reported with the same exception and message as a failed
            // update.
            if (ps.executeUpdate() == 0)
                throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENOPE_COTA_REGISTROS");
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // The fields keep their values, so the object can be inserted again.
        setModifiedFlags();
        return true;
    }

    /**
     * Retrieves the CenopeCotaRegistros with the given key, or null if there is none.
     */
    public static CenopeCotaRegistros read(Connection _connection, long _idCotaRegistros)
        throws SQLException
    {
        ResultSet rs;
        // The object is created first and replaced by null when the key matches no row.
        CenopeCotaRegistros refCenopeCotaRegistros = new CenopeCotaRegistros();
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_READ);
            ps.setLong(iIndex, _idCotaRegistros);
            iIndex++;
            rs = ps.executeQuery();
            // Only the first row returned is loaded.
            if (rs.next())
                refCenopeCotaRegistros.loadResultSet(rs);
            else
                refCenopeCotaRegistros = null;
            rs.close();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        return refCenopeCotaRegistros;
    }

    /**
     * Obtain the values in the current row.
     * @param _rs The ResultSet to analize
     * @throws SQLException
     */
    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        // Columns are read by name, so this works on any SELECT * result in any column order;
        // wasNull must follow each getter to set that column's null flag.
        idCotaRegistros = _rs.getLong("ID_COTA_REGISTROS");
        idCotaRegistrosNull = _rs.wasNull();
        codActivoFisico = _rs.getString("COD_ACTIVO_FISICO");
        codActivoFisicoNull = _rs.wasNull();
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();
        // Read as a Timestamp so the time of day survives, then kept as a java.sql.Date holding
        // the same milliseconds.
        Timestamp tsFecHorAct = _rs.getTimestamp("FEC_HOR_ACT");
        fecHorActNull = _rs.wasNull();
        fecHorAct = (tsFecHorAct != null) ? new java.sql.Date(tsFecHorAct.getTime()) : null;
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        // A loaded object counts as unchanged, so an update right after loading writes nothing.
        resetModifiedFlags();
    }

    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT * FROM CENOPE_COTA_REGISTROS ";
        // A null or blank where clause gives the whole table; any other text is appended verbatim
        // after WHERE.
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        // A null or blank sort text leaves the order to the database.
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        // The statement is created before the try, so it is closed in the finally only once it
        // exists.
        Statement myStatement = _connection.createStatement();
        Vector myCenopeCotaRegistroses = new Vector();
        try
        {
            // Each row becomes a new object, in the order the query returns them.
            ls_rs = myStatement.executeQuery(query);
            while (ls_rs.next())
            {
                CenopeCotaRegistros myCenopeCotaRegistros = new CenopeCotaRegistros();
                myCenopeCotaRegistros.loadResultSet(ls_rs);
                myCenopeCotaRegistroses.addElement(myCenopeCotaRegistros);
            }
            ls_rs.close();
        }
        finally
        {
            myStatement.close();
        }
        return myCenopeCotaRegistroses;
    }

    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT * FROM CENOPE_COTA_REGISTROS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        // The statement stays open until the iterator is closed.
        Statement myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        // The caller must close the iterator, which closes both the result set and the statement.
        return new SQLIterator(ls_rs);
    }

    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENOPE_COTA_REGISTROS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        long ll_recordCount = 0;
        try
        {
            ls_rs = myStatement.executeQuery(query);
            // COUNT(*) with no GROUP BY always returns exactly one row, so the result of next() is
            // not checked.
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
     * Reads one row ahead: the cursor always stands on the row that next() will return.
     */
    static protected class SQLIterator implements ISQLIterator
    {
        java.sql.ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs)
            throws SQLException
        {
            rs = _rs;
            // Fetching the first row here lets hasNext answer without moving the cursor; an empty
            // result gives false at once.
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
            // A call after the last row throws NoSuchElementException rather than returning null.
            if (hasNext())
            {
                CenopeCotaRegistros myCenopeCotaRegistros = new CenopeCotaRegistros();
                myCenopeCotaRegistros.loadResultSet(rs);
                // The cursor moves on only after the current row is loaded, so the row already in
                // the cursor is never skipped.
                ne = rs.next();
                return myCenopeCotaRegistros;
            }
            throw new NoSuchElementException();
        }

        public void close()
            throws SQLException
        {
            // The statement is reached through the result set, since the iterator holds no
            // reference of its own; it is closed before the result set.
            rs.getStatement().close();
            rs.close();
        }
    }
}
