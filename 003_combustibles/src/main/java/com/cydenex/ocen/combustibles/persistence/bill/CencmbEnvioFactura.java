/*
 * Maps one row of table CENCMB_ENVIO_FACTURA onto an object whose eight columns are each held as a
 * value, a null flag and a modified flag. Setters mark a column modified, and insert and update
 * build their SQL from the modified columns only, then clear the flags; read, search and the
 * iterator fill objects from result sets and also clear them. The class manages OPTIMIST_LOCK
 * itself: insert writes 1, update and delete match on key plus lock, update advances the lock, and
 * both throw GcgcCorruptedRegisterException when no row matches. Static helpers run count, sum,
 * max and min queries with a caller-supplied WHERE fragment, and newId draws the key from a named
 * sequence.
 */
package com.cydenex.ocen.combustibles.persistence.bill;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * One instance holds one row; the null and modified flags, not the Java values, decide what
 * reaches the database, so a primitive value of 0 or false alone does not mean SQL NULL.
 */
public class CencmbEnvioFactura
{

    /**
     * Every null flag starts true and every modified flag false, so calling insert on a fresh
     * object writes only FEC_HOR_ACT, stamped with the current time, and OPTIMIST_LOCK.
     */
    public CencmbEnvioFactura()
    {
    }

    /**
     * Returns 0 when the column is null; use isNullNEnvioFactura to tell a stored zero from NULL.
     */
    public long getNEnvioFactura()
    {
        return nEnvioFactura;
    }

    /**
     * Setting a value clears the null flag and marks the column modified, so the next insert or
     * update includes it; the same pattern holds for every setter of a primitive column.
     */
    public void setNEnvioFactura(long _nEnvioFactura)
    {
        nEnvioFactura = _nEnvioFactura;
        nEnvioFacturaModified = true;
        nEnvioFacturaNull = false;
    }

    /**
     * The value is zeroed, but it is the null flag plus the modified flag that make insert and
     * update bind SQL NULL for this column.
     */
    public void setNullNEnvioFactura()
    {
        nEnvioFactura = 0L;
        nEnvioFacturaModified = true;
        nEnvioFacturaNull = true;
    }

    /**
     * _where is a raw SQL condition without the WHERE keyword and is appended as given; when it is
     * null or blank the whole table is summed.
     */
    public static double sumNEnvioFactura(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "N_ENVIO_FACTURA");
    }

    public boolean isNullNEnvioFactura()
    {
        return nEnvioFacturaNull;
    }

    public long getNUsuario()
    {
        return nUsuario;
    }

    public void setNUsuario(long _nUsuario)
    {
        nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }

    public void setNullNUsuario()
    {
        nUsuario = 0L;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }

    public static double sumNUsuario(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }

    public boolean isNullNUsuario()
    {
        return nUsuarioNull;
    }

    public Date getFecHorAct()
    {
        return fecHorAct;
    }

    /**
     * Passing null has the same effect as setNullFecHorAct, because the null flag is derived from
     * the argument.
     */
    public void setFecHorAct(Date _fecHorAct)
    {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = fecHorAct == null;
    }

    /**
     * Behaves exactly like setFecHorAct.
     */
    public void setFecHorActExtended(Date _fecHorAct)
    {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = fecHorAct == null;
    }

    public void setNullFecHorAct()
    {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    public boolean isNullFecHorAct()
    {
        return fecHorActNull;
    }

    public long getOptimistLock()
    {
        return optimistLock;
    }

    /**
     * update and delete use this value in their WHERE clause, so changing it by hand changes which
     * row version those calls expect to find.
     */
    public void setOptimistLock(long _optimistLock)
    {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock()
    {
        optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }

    public long getNFactura()
    {
        return nFactura;
    }

    public void setNFactura(long _nFactura)
    {
        nFactura = _nFactura;
        nFacturaModified = true;
        nFacturaNull = false;
    }

    public void setNullNFactura()
    {
        nFactura = 0L;
        nFacturaModified = true;
        nFacturaNull = true;
    }

    public static double sumNFactura(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "N_FACTURA");
    }

    public boolean isNullNFactura()
    {
        return nFacturaNull;
    }

    /**
     * Returns false when the column is null; isNullPendiente tells the two apart.
     */
    public boolean getPendiente()
    {
        return pendiente;
    }

    public void setPendiente(boolean _pendiente)
    {
        pendiente = _pendiente;
        pendienteModified = true;
        pendienteNull = false;
    }

    public void setNullPendiente()
    {
        pendiente = false;
        pendienteModified = true;
        pendienteNull = true;
    }

    /**
     * insert and update store true as 1 and false as 0, so for rows written by this class the sum
     * equals the number of rows marked true.
     */
    public static double sumPendiente(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "PENDIENTE");
    }

    public boolean isNullPendiente()
    {
        return pendienteNull;
    }

    /**
     * Returns an empty string both for a null value and for the literal text "null", so callers
     * never receive null here.
     */
    public String getDirCorreo()
    {
        if(dirCorreo == null)
            return "";
        if(dirCorreo.equals("null"))
            return "";
        else
            return dirCorreo;
    }

    /**
     * A null argument also sets the null flag, making it equivalent to setNullDirCorreo.
     */
    public void setDirCorreo(String _dirCorreo)
    {
        dirCorreo = _dirCorreo;
        dirCorreoModified = true;
        dirCorreoNull = _dirCorreo == null;
    }

    public void setNullDirCorreo()
    {
        dirCorreo = null;
        dirCorreoModified = true;
        dirCorreoNull = true;
    }

    public boolean isNullDirCorreo()
    {
        return dirCorreoNull;
    }

    /**
     * Same rule as getDirCorreo: null and the literal text "null" both come back as an empty
     * string.
     */
    public String getNombreUsuario()
    {
        if(nombreUsuario == null)
            return "";
        if(nombreUsuario.equals("null"))
            return "";
        else
            return nombreUsuario;
    }

    public void setNombreUsuario(String _nombreUsuario)
    {
        nombreUsuario = _nombreUsuario;
        nombreUsuarioModified = true;
        nombreUsuarioNull = _nombreUsuario == null;
    }

    public void setNullNombreUsuario()
    {
        nombreUsuario = null;
        nombreUsuarioModified = true;
        nombreUsuarioNull = true;
    }

    public boolean isNullNombreUsuario()
    {
        return nombreUsuarioNull;
    }

    /**
     * Each column is copied through its setter, so every column of the copy is marked modified and
     * an insert of the copy writes all of them. String columns pass through their getters, so a
     * stored literal "null" arrives in the copy as an empty string. The lock value is copied too,
     * but insert on the copy overwrites it with 1.
     */
    public CencmbEnvioFactura copy()
    {
        CencmbEnvioFactura newObj = new CencmbEnvioFactura();
        if(nEnvioFacturaNull)
            newObj.setNullNEnvioFactura();
        else
            newObj.setNEnvioFactura(getNEnvioFactura());
        if(nUsuarioNull)
            newObj.setNullNUsuario();
        else
            newObj.setNUsuario(getNUsuario());
        if(fecHorActNull)
            newObj.setNullFecHorAct();
        else
            newObj.setFecHorAct(getFecHorAct());
        if(optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());
        if(nFacturaNull)
            newObj.setNullNFactura();
        else
            newObj.setNFactura(getNFactura());
        if(pendienteNull)
            newObj.setNullPendiente();
        else
            newObj.setPendiente(getPendiente());
        if(dirCorreoNull)
            newObj.setNullDirCorreo();
        else
            newObj.setDirCorreo(getDirCorreo());
        if(nombreUsuarioNull)
            newObj.setNullNombreUsuario();
        else
            newObj.setNombreUsuario(getNombreUsuario());
        return newObj;
    }

    /**
     * Called after a successful write or a load, so a later update sends only the columns changed
     * since then.
     */
    protected void resetModifiedFlags()
    {
        nEnvioFacturaModified = false;
        nUsuarioModified = false;
        fecHorActModified = false;
        optimistLockModified = false;
        nFacturaModified = false;
        pendienteModified = false;
        dirCorreoModified = false;
        nombreUsuarioModified = false;
    }

    /**
     * Used after delete so that an object re-inserted afterwards writes every column instead of
     * only those changed since its last load.
     */
    protected void setModifiedFlags()
    {
        nEnvioFacturaModified = true;
        nUsuarioModified = true;
        fecHorActModified = true;
        optimistLockModified = true;
        nFacturaModified = true;
        pendienteModified = true;
        dirCorreoModified = true;
        nombreUsuarioModified = true;
    }

    /**
     * Builds the column list and the placeholder list from the modified flags, then binds the
     * values in the same order. Example: after newId and setNFactura on a fresh object, the
     * statement names N_ENVIO_FACTURA, FEC_HOR_ACT, N_FACTURA and OPTIMIST_LOCK with four
     * placeholders. Returns true whenever no exception is thrown.
     */
    public boolean insert(Connection _connection)
        throws SQLException
    {
        StringBuffer strColumns = new StringBuffer(114);
        StringBuffer strValues = new StringBuffer(24);
        // Holds a space before the first entry and a comma after it, so both lists come out as "
        // A,B,C" without a trailing separator.
        char cFirstTime = ' ';
        // Stamps the current time unless the caller has set or nulled FEC_HOR_ACT; this also marks
        // the column modified, so it is always part of the insert.
        if(!fecHorActModified)
            setFecHorAct(new Date(System.currentTimeMillis()));
        if(nEnvioFacturaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_ENVIO_FACTURA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(nUsuarioModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_USUARIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(fecHorActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(nFacturaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_FACTURA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(pendienteModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PENDIENTE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(dirCorreoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DIR_CORREO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(nombreUsuarioModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NOMBRE_USUARIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended unconditionally and last, so its placeholder is always the
        // final one bound below.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENCMB_ENVIO_FACTURA(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            // The binding steps below must check the same flags in the same order as the column
            // list; any mismatch shifts values into the wrong columns.
            ps = _connection.prepareStatement(strSentence.toString());
            if(nEnvioFacturaModified)
            {
                // The setNull type codes are java.sql.Types constants: 2 is NUMERIC, 91 is DATE
                // and 12 is VARCHAR.
                if(nEnvioFacturaNull)
                    ps.setNull(iIndex, 2);
                else
                    ps.setLong(iIndex, nEnvioFactura);
                iIndex++;
            }
            if(nUsuarioModified)
            {
                if(nUsuarioNull)
                    ps.setNull(iIndex, 2);
                else
                    ps.setLong(iIndex, nUsuario);
                iIndex++;
            }
            if(fecHorActModified)
            {
                // The date is bound as a Timestamp built from its milliseconds, so the time of day
                // from the current-time stamp is sent along with the date.
                if(fecHorActNull)
                    ps.setNull(iIndex, 91);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                iIndex++;
            }
            if(nFacturaModified)
            {
                if(nFacturaNull)
                    ps.setNull(iIndex, 2);
                else
                    ps.setLong(iIndex, nFactura);
                iIndex++;
            }
            if(pendienteModified)
            {
                // The boolean is stored as the integer 1 or 0, and NULL is bound as NUMERIC to
                // match that integer form.
                if(pendienteNull)
                    ps.setNull(iIndex, 2);
                else
                if(pendiente)
                    ps.setInt(iIndex, 1);
                else
                    ps.setInt(iIndex, 0);
                iIndex++;
            }
            if(dirCorreoModified)
            {
                if(dirCorreoNull)
                    ps.setNull(iIndex, 12);
                else
                    ps.setString(iIndex, dirCorreo);
                iIndex++;
            }
            if(nombreUsuarioModified)
            {
                if(nombreUsuarioNull)
                    ps.setNull(iIndex, 12);
                else
                    ps.setString(iIndex, nombreUsuario);
                iIndex++;
            }
            // A new row always starts with lock 1; the object takes 1 before the statement runs,
            // so if executeUpdate throws, the object already holds 1 while its modified flags stay
            // set.
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);
            ps.executeUpdate();
        }
        finally
        {
            if(ps != null)
                ps.close();
        }
        // Reached only when executeUpdate returned without an exception, so a failed insert leaves
        // the flags set for a retry.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes all eight columns regardless of the modified flags, using only the null flags to
     * choose NULL. Unlike insert it does not stamp FEC_HOR_ACT, so a date that was never set goes
     * in as NULL.
     */
    public boolean insertAll(Connection _connection)
        throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement("INSERT INTO CENCMB_ENVIO_FACTURA(N_ENVIO_FACTURA,N_USUARIO,FEC_HOR_ACT,N_FACTURA,PENDIENTE,DIR_CORREO,NOMBRE_USUARIO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)");
            if(nEnvioFacturaNull)
                ps.setNull(iIndex, 2);
            else
                ps.setLong(iIndex, nEnvioFactura);
            iIndex++;
            if(nUsuarioNull)
                ps.setNull(iIndex, 2);
            else
                ps.setLong(iIndex, nUsuario);
            iIndex++;
            if(fecHorActNull)
                ps.setNull(iIndex, 91);
            else
                ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            iIndex++;
            if(nFacturaNull)
                ps.setNull(iIndex, 2);
            else
                ps.setLong(iIndex, nFactura);
            iIndex++;
            if(pendienteNull)
                ps.setNull(iIndex, 2);
            else
                ps.setInt(iIndex, pendiente ? 1 : 0);
            iIndex++;
            if(dirCorreoNull)
                ps.setNull(iIndex, 12);
            else
                ps.setString(iIndex, dirCorreo);
            iIndex++;
            if(nombreUsuarioNull)
                ps.setNull(iIndex, 12);
            else
                ps.setString(iIndex, nombreUsuario);
            iIndex++;
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);
            ps.executeUpdate();
        }
        finally
        {
            if(ps != null)
                ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Builds a SET list from the modified columns plus OPTIMIST_LOCK and restricts the statement
     * to this key and the lock value held by the object. Returns true whenever no exception is
     * thrown.
     */
    public boolean update(Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(130);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1L;
        // Because this guarantees FEC_HOR_ACT is modified, hasColumnToUpdate always ends up true
        // below and every call runs the statement, even if the caller changed nothing else.
        if(!fecHorActModified)
            setFecHorAct(new Date(System.currentTimeMillis()));
        if(nEnvioFacturaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("N_ENVIO_FACTURA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(nUsuarioModified)
        {
            strSet.append(cFirstTime);
            strSet.append("N_USUARIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(fecHorActModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(nFacturaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("N_FACTURA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(pendienteModified)
        {
            strSet.append(cFirstTime);
            strSet.append("PENDIENTE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(dirCorreoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("DIR_CORREO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(nombreUsuarioModified)
        {
            strSet.append(cFirstTime);
            strSet.append("NOMBRE_USUARIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // OPTIMIST_LOCK is always the last SET item, so its new value is bound right after the
        // last modified column and right before the two WHERE parameters.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if(hasColumnToUpdate)
        {
            StringBuffer strSentence = new StringBuffer(76 + strSet.length());
            strSentence.append("UPDATE CENCMB_ENVIO_FACTURA SET ");
            strSentence.append(strSet);
            // A row rewritten by another writer since this object was loaded carries a different
            // lock value, so this WHERE matches nothing and the update is rejected.
            strSentence.append(" WHERE N_ENVIO_FACTURA=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if(nEnvioFacturaModified)
                {
                    if(nEnvioFacturaNull)
                        psUpdate.setNull(iIndex, 2);
                    else
                        psUpdate.setLong(iIndex, nEnvioFactura);
                    iIndex++;
                }
                if(nUsuarioModified)
                {
                    if(nUsuarioNull)
                        psUpdate.setNull(iIndex, 2);
                    else
                        psUpdate.setLong(iIndex, nUsuario);
                    iIndex++;
                }
                if(fecHorActModified)
                {
                    if(fecHorActNull)
                        psUpdate.setNull(iIndex, 91);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                    iIndex++;
                }
                if(nFacturaModified)
                {
                    if(nFacturaNull)
                        psUpdate.setNull(iIndex, 2);
                    else
                        psUpdate.setLong(iIndex, nFactura);
                    iIndex++;
                }
                if(pendienteModified)
                {
                    if(pendienteNull)
                        psUpdate.setNull(iIndex, 2);
                    else
                    if(pendiente)
                        psUpdate.setInt(iIndex, 1);
                    else
                        psUpdate.setInt(iIndex, 0);
                    iIndex++;
                }
                if(dirCorreoModified)
                {
                    if(dirCorreoNull)
                        psUpdate.setNull(iIndex, 12);
                    else
                        psUpdate.setString(iIndex, dirCorreo);
                    iIndex++;
                }
                if(nombreUsuarioModified)
                {
                    if(nombreUsuarioNull)
                        psUpdate.setNull(iIndex, 12);
                    else
                        psUpdate.setString(iIndex, nombreUsuario);
                    iIndex++;
                }
                // the lock counter wraps back to 1 after 99
                if(optimistLock < 99L)
                    lNextOptimistLock = optimistLock + 1L;
                // Example: with a held lock of 5 the row is set to 6 where the lock equals 5; with
                // a held lock of 99, lNextOptimistLock keeps its initial value 1.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The key parameter uses the current field value, the same value that was bound in
                // SET if N_ENVIO_FACTURA is modified.
                psUpdate.setLong(iIndex, nEnvioFactura);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means either no row has this key or its lock no longer matches; the
                // exception leaves the object's lock and flags untouched, so the caller can reload
                // with read and try again.
                if(psUpdate.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_ENVIO_FACTURA");
            }
            finally
            {
                if(psUpdate != null)
                    psUpdate.close();
            }
            // The object takes the new lock only after the row has changed, so the next update or
            // delete on this object matches the stored value.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes only when both key and lock match the stored row, and throws
     * GcgcCorruptedRegisterException when nothing was deleted, just as update does.
     */
    public boolean delete(Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement("DELETE FROM CENCMB_ENVIO_FACTURA WHERE N_ENVIO_FACTURA=? AND OPTIMIST_LOCK=?");
            ps.setLong(iIndex, nEnvioFactura);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if(ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_ENVIO_FACTURA");
        }
        finally
        {
            if(ps != null)
                ps.close();
        }
        // All columns are marked modified so that inserting this object again writes every column
        // it still holds.
        setModifiedFlags();
        return true;
    }

    /**
     * Returns null when no row has the given key; otherwise it loads the first row returned into a
     * new object.
     */
    public static CencmbEnvioFactura read(Connection _connection, long _nEnvioFactura)
        throws SQLException
    {
        CencmbEnvioFactura refCencmbEnvioFactura = new CencmbEnvioFactura();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement("SELECT * FROM CENCMB_ENVIO_FACTURA WHERE N_ENVIO_FACTURA=?");
        ps.setLong(iIndex, _nEnvioFactura);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if(rs.next())
            refCencmbEnvioFactura.loadResultSet(rs);
        else
            refCencmbEnvioFactura = null;
        ps.close();
        return refCencmbEnvioFactura;
    }

    /**
     * Reads the row the ResultSet cursor currently points at, so the caller must already have
     * moved it with next. Each wasNull call must follow the getter of its own column, since it
     * reports only the most recent read.
     */
    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        nEnvioFactura = _rs.getLong("N_ENVIO_FACTURA");
        nEnvioFacturaNull = _rs.wasNull();
        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();
        // getDate is called a second time for the non-null case; either way the last column read
        // before wasNull is FEC_HOR_ACT, so the null flag stays correct.
        if(_rs.getDate("FEC_HOR_ACT") != null)
            fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        else
            fecHorAct = null;
        fecHorActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        nFactura = _rs.getLong("N_FACTURA");
        nFacturaNull = _rs.wasNull();
        // getBoolean turns the stored 1 or 0 back into true or false.
        pendiente = _rs.getBoolean("PENDIENTE");
        pendienteNull = _rs.wasNull();
        dirCorreo = _rs.getString("DIR_CORREO");
        dirCorreoNull = _rs.wasNull();
        nombreUsuario = _rs.getString("NOMBRE_USUARIO");
        nombreUsuarioNull = _rs.wasNull();
        // A freshly loaded object counts as unmodified, so an update right after loading sends
        // only FEC_HOR_ACT and the new lock.
        resetModifiedFlags();
    }

    /**
     * _where and _sort are raw SQL fragments appended as given, and each is skipped when null or
     * blank. All matching rows are loaded into the returned Vector at once; it is empty when
     * nothing matches.
     */
    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        String query = "SELECT * FROM CENCMB_ENVIO_FACTURA ";
        if(_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if(_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCencmbEnvioFacturaes = new Vector();
        while(ls_rs.next()) 
        {
            CencmbEnvioFactura myCencmbEnvioFactura = new CencmbEnvioFactura();
            myCencmbEnvioFactura.loadResultSet(ls_rs);
            myCencmbEnvioFacturaes.addElement(myCencmbEnvioFactura);
        }
        ls_rs.close();
        myStatement.close();
        return myCencmbEnvioFacturaes;
    }

    /**
     * Unlike search, the Statement and ResultSet stay open and rows are loaded one by one; the
     * caller must call close on the returned iterator to release them.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        String query = "SELECT * FROM CENCMB_ENVIO_FACTURA ";
        if(_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if(_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCencmbEnvioFacturaes = new SQLIterator(ls_rs);
        return itCencmbEnvioFacturaes;
    }

    /**
     * Relies on COUNT(*) always yielding exactly one row, so the single next call is enough; a
     * null or blank _where counts the whole table.
     */
    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_ENVIO_FACTURA ";
        if(_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * SUM over no matching rows, or over only NULL values, yields SQL NULL, which getDouble
     * returns as 0.0.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException
    {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_ENVIO_FACTURA ";
        if(_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Runs _function over _columnName, with both names inserted as SQL text. A BigDecimal result
     * becomes a Double and a Timestamp becomes a java.sql.Date; other types are returned as the
     * driver gives them. The result is null when the aggregate is NULL.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
        throws SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_ENVIO_FACTURA ";
        if(_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if(ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            if(obj_result instanceof BigDecimal)
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            else
            if(obj_result instanceof Timestamp)
                obj_result = new Date(((Timestamp)obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Passes MAX to functionByCriteria, so the result follows that method's type conversions.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of sequence CENCMB_SEQ_ENVIO_FACTURA through the default generator,
     * passing the class name as well, and sets it as the key, which marks it modified so insert
     * includes it.
     */
    public void newId(Connection _connection)
        throws SQLException
    {
        setNEnvioFactura(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_ENVIO_FACTURA", getClass().getName(), _connection));
    }

    /**
     * Borrows a connection from the shared pool for the sequence call and hands it back in the
     * finally block, even when the call throws.
     */
    public void newId()
        throws SQLException
    {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try
        {
            conn = refPool.getConnection();
            newId(conn);
        }
        finally
        {
            if(conn != null)
                refPool.freeConnection(conn);
        }
    }

    /**
     * These constants hold the same statement text that insertAll, delete and read write out
     * inline.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_ENVIO_FACTURA(N_ENVIO_FACTURA,N_USUARIO,FEC_HOR_ACT,N_FACTURA,PENDIENTE,DIR_CORREO,NOMBRE_USUARIO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE = "DELETE FROM CENCMB_ENVIO_FACTURA WHERE N_ENVIO_FACTURA=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENCMB_ENVIO_FACTURA WHERE N_ENVIO_FACTURA=?";
    /**
     * Each column has three fields: the value, a null flag that starts true, and a modified flag
     * that starts false.
     */
    private long nEnvioFactura;
    private boolean nEnvioFacturaNull = true;
    private boolean nEnvioFacturaModified;
    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified;
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified;
    /**
     * The row version used by update and delete; insert sets it to 1 and update cycles it from 1
     * to 99 and back to 1.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified;
    private long nFactura;
    private boolean nFacturaNull = true;
    private boolean nFacturaModified;
    private boolean pendiente;
    private boolean pendienteNull = true;
    private boolean pendienteModified;
    private String dirCorreo;
    private boolean dirCorreoNull = true;
    private boolean dirCorreoModified;
    private String nombreUsuario;
    private boolean nombreUsuarioNull = true;
    private boolean nombreUsuarioModified;

    /**
     * Reads one row ahead: ne records whether the ResultSet is positioned on a row that has not
     * yet been returned.
     */
    protected static class SQLIterator
        implements ISQLIterator
    {

        public boolean hasNext()
            throws SQLException
        {
            return ne;
        }

        /**
         * Loads the current row, then advances the cursor, so the following hasNext call reports
         * whether another row exists.
         */
        public Object next()
            throws SQLException
        {
            if(hasNext())
            {
                CencmbEnvioFactura myCencmbEnvioFactura = new CencmbEnvioFactura();
                myCencmbEnvioFactura.loadResultSet(rs);
                ne = rs.next();
                return myCencmbEnvioFactura;
            } else
            {
                // Thrown once the rows are exhausted, that is, after next has already moved past
                // the last row.
                throw new NoSuchElementException();
            }
        }

        public void close()
            throws SQLException
        {
            // Closes the Statement created by searchIterator first; under JDBC that also closes
            // its ResultSet, and closing an already closed ResultSet has no effect.
            rs.getStatement().close();
            rs.close();
        }

        ResultSet rs;
        boolean ne;

        /**
         * Moves to the first row right away, so hasNext is accurate before any call to next; an
         * empty result leaves ne false.
         */
        public SQLIterator(ResultSet _rs)
            throws SQLException
        {
            rs = _rs;
            ne = rs.next();
        }
    }

}
