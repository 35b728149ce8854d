/*
 * Maps one row of table CENSAP_S6_ALARMS to a Java object and reads and writes that row through
 * JDBC. Each column has a value field, a Null flag that says whether the column is SQL NULL, and a
 * Modified flag that says whether the column must be written. Setters raise both flags,
 * loadResultSet fills the fields from a row and clears Modified, and insert and update build their
 * SQL from only the columns whose Modified flag is set. Updates and deletes match the row by
 * ID_ALARM together with OPTIMIST_LOCK, and a successful update moves that counter forward. A
 * common order is newId, setters, insert, or else read or search, setters, then update or delete.
 */
package com.cydenex.ocen.sap.persistence;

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
 * Alarm raised by a characteristic of an S6 report.
 * <p>Table CENSAP_S6_ALARMS, key ID_ALARM.</p>
 */
public class CensapS6Alarms
{
    /**
     * The eight columns are listed in the same order that insertAll binds its parameters, so
     * parameter 8 is always OPTIMIST_LOCK.
     */
    private static final String SQL_INSERT_ALL = 
        "INSERT INTO CENSAP_S6_ALARMS(ID_ALARM,ID_CHARACTERISTIC,COD_CHECK,ALARM_DATE,ESTADO,COD_USUARIO_ACT,FEC_HORA_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
    /**
     * The row is only removed while both the key and the lock value held by this object still
     * match, so a row that another writer changed since it was read is left in place.
     */
    private static final String SQL_DELETE = 
        "DELETE FROM CENSAP_S6_ALARMS WHERE ID_ALARM=? AND OPTIMIST_LOCK=?";
    /**
     * Used only by read, which binds the one parameter with the requested key.
     */
    private static final String SQL_READ = 
        "SELECT * FROM CENSAP_S6_ALARMS WHERE ID_ALARM=?";

    /**
     * The columns we are going to work with.
     */
    private long idAlarm;
    /**
     * Null flags start true and Modified flags start false, so a freshly built object counts as
     * all NULL and unwritten until a setter or loadResultSet changes that.
     */
    private boolean idAlarmNull = true;
    private boolean idAlarmModified = false;
    private long idCharacteristic;
    private boolean idCharacteristicNull = true;
    private boolean idCharacteristicModified = false;
    private String codCheck;
    private boolean codCheckNull = true;
    private boolean codCheckModified = false;
    private java.sql.Date alarmDate;
    private boolean alarmDateNull = true;
    private boolean alarmDateModified = false;
    private long estado;
    private boolean estadoNull = true;
    private boolean estadoModified = false;
    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;
    private java.sql.Date fecHoraAct;
    private boolean fecHoraActNull = true;
    private boolean fecHoraActModified = false;
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    /**
     * Leaves every column NULL and unmodified; newId or setIdAlarm must give the key before the
     * row is written.
     */
    public CensapS6Alarms()
    {
    }

    /**
     * IdAlarm accessor.
     * <p>Mapped to column: ID_ALARM</p>
     * @return The IdAlarm value.
     */
    public long getIdAlarm()
    {
        return idAlarm;
    }

    /**
     * IdAlarm accessor.
     * <p>Mapped to column: ID_ALARM</p>
     * @param _idAlarm The IdAlarm to set.
     */
    public void setIdAlarm(final long _idAlarm)
    {
        // Any value, zero included, counts as non-null here; only setNullIdAlarm makes the column
        // NULL.
        idAlarm = _idAlarm;
        idAlarmModified = true;
        idAlarmNull = false;
    }

    public void setNullIdAlarm()
    {
        // The value is zeroed, so getIdAlarm returns 0 for NULL, and only isNullIdAlarm tells a
        // NULL column apart from a stored 0.
        idAlarm = 0;
        idAlarmModified = true;
        idAlarmNull = true;
    }

    public boolean isNullIdAlarm()
    {
        return this.idAlarmNull;
    }

    /**
     * IdCharacteristic accessor.
     * <p>Mapped to column: ID_CHARACTERISTIC</p>
     * @return The IdCharacteristic value.
     */
    public long getIdCharacteristic()
    {
        return idCharacteristic;
    }

    /**
     * IdCharacteristic accessor.
     * <p>Mapped to column: ID_CHARACTERISTIC</p>
     * @param _idCharacteristic The IdCharacteristic to set.
     */
    public void setIdCharacteristic(final long _idCharacteristic)
    {
        idCharacteristic = _idCharacteristic;
        idCharacteristicModified = true;
        idCharacteristicNull = false;
    }

    public void setNullIdCharacteristic()
    {
        idCharacteristic = 0;
        idCharacteristicModified = true;
        idCharacteristicNull = true;
    }

    public boolean isNullIdCharacteristic()
    {
        return this.idCharacteristicNull;
    }

    /**
     * CodCheck accessor.
     * <p>Mapped to column: COD_CHECK</p>
     * @return The CodCheck value.
     */
    public String getCodCheck()
    {
        // Both a Java null and the four-letter text "null" come back as an empty string, so
        // callers never receive null; isNullCodCheck is the only way to tell a NULL column from an
        // empty one.
        if (codCheck==null)
            return "";
        if (codCheck.equals("null"))
            return "";
        else
            return codCheck;
    }

    /**
     * CodCheck accessor.
     * <p>Mapped to column: COD_CHECK</p>
     * @param _codCheck The CodCheck to set.
     */
    public void setCodCheck(final String _codCheck)
    {
        codCheck = _codCheck;
        codCheckModified = true;
        // The Null flag follows the argument, so passing null has the same effect as
        // setNullCodCheck, while an empty string counts as a value and is bound with setString.
        codCheckNull = (codCheck==null);
    }

    public void setNullCodCheck()
    {
        codCheck = null;
        codCheckModified = true;
        codCheckNull = true;
    }

    public boolean isNullCodCheck()
    {
        return this.codCheckNull;
    }

    /**
     * AlarmDate accessor.
     * <p>Mapped to column: ALARM_DATE</p>
     * @return The AlarmDate value.
     */
    public java.sql.Date getAlarmDate()
    {
        return alarmDate;
    }

    /**
     * AlarmDate accessor.
     * <p>Mapped to column: ALARM_DATE</p>
     * @param _alarmDate The AlarmDate to set.
     */
    public void setAlarmDate(final java.sql.Date _alarmDate)
    {
        // Keeps the day only; setAlarmDateExtended keeps the time as well.
        alarmDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_alarmDate);
        alarmDateModified = true;
        // The Null flag is taken from what the helper returned, not from the argument, so whatever
        // it stores decides whether ALARM_DATE is written as NULL.
        alarmDateNull = (alarmDate==null);
    }

    public void setAlarmDateExtended(final java.sql.Date _alarmDate)
    {
        // Stores the date as given, time of day included; insert and update bind it as a
        // Timestamp, so that time reaches the column.
        alarmDate = _alarmDate;
        alarmDateModified = true;
        alarmDateNull = (alarmDate==null);
    }

    public void setNullAlarmDate()
    {
        alarmDate = null;
        alarmDateModified = true;
        alarmDateNull = true;
    }

    public boolean isNullAlarmDate()
    {
        return this.alarmDateNull;
    }

    /**
     * Estado accessor.
     * <p>Mapped to column: ESTADO</p>
     * @return The Estado value.
     */
    public long getEstado()
    {
        return estado;
    }

    /**
     * Estado accessor.
     * <p>Mapped to column: ESTADO</p>
     * @param _estado The Estado to set.
     */
    public void setEstado(final long _estado)
    {
        // Like the other numeric setters, any value counts as non-null, so 0 is written as 0 and
        // not as NULL.
        estado = _estado;
        estadoModified = true;
        estadoNull = false;
    }

    public void setNullEstado()
    {
        estado = 0;
        estadoModified = true;
        estadoNull = true;
    }

    public boolean isNullEstado()
    {
        return this.estadoNull;
    }

    /**
     * CodUsuarioAct accessor.
     * <p>Mapped to column: COD_USUARIO_ACT</p>
     * @return The CodUsuarioAct value.
     */
    public String getCodUsuarioAct()
    {
        // Follows the same rule as getCodCheck: null and the text "null" both come back as an
        // empty string.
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
        // As with setCodCheck, a null argument makes the column NULL.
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
     * FecHoraAct accessor.
     * <p>Mapped to column: FEC_HORA_ACT</p>
     * @return The FecHoraAct value.
     */
    public java.sql.Date getFecHoraAct()
    {
        return fecHoraAct;
    }

    /**
     * FecHoraAct accessor.
     * <p>Mapped to column: FEC_HORA_ACT</p>
     * @param _fecHoraAct The FecHoraAct to set.
     */
    public void setFecHoraAct(final java.sql.Date _fecHoraAct)
    {
        // Keeps the day only; setFecHoraActExtended keeps the time as well.
        fecHoraAct = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_fecHoraAct);
        fecHoraActModified = true;
        // The Null flag comes from the stored result of the helper, so that result decides whether
        // FEC_HORA_ACT is written as NULL.
        fecHoraActNull = (fecHoraAct==null);
    }

    public void setFecHoraActExtended(final java.sql.Date _fecHoraAct)
    {
        // Keeps the full millisecond value of the argument; it is bound as a Timestamp when
        // written.
        fecHoraAct = _fecHoraAct;
        fecHoraActModified = true;
        fecHoraActNull = (fecHoraAct==null);
    }

    public void setNullFecHoraAct()
    {
        fecHoraAct = null;
        fecHoraActModified = true;
        fecHoraActNull = true;
    }

    public boolean isNullFecHoraAct()
    {
        return this.fecHoraActNull;
    }

    /**
     * OptimistLock accessor. Optimistic lock counter, from 1 to 99.
     * <p>Mapped to column: OPTIMIST_LOCK</p>
     * @return The OptimistLock value.
     */
    public long getOptimistLock()
    {
        return optimistLock;
    }

    /**
     * OptimistLock accessor.
     * <p>Mapped to column: OPTIMIST_LOCK</p>
     * @param _optimistLock The OptimistLock to set.
     */
    public void setOptimistLock(final long _optimistLock)
    {
        // Also called by insert, insertAll and update, which set the counter themselves when they
        // write the row.
        optimistLock = _optimistLock;
        optimistLockModified = true;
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

    protected void resetModifiedFlags()
    {
        // Called after each successful insert, insertAll, update and loadResultSet, so the object
        // then matches the stored row and a later update writes only the changes made after that
        // point.
        idAlarmModified = false;
        idCharacteristicModified = false;
        codCheckModified = false;
        alarmDateModified = false;
        estadoModified = false;
        codUsuarioActModified = false;
        fecHoraActModified = false;
        optimistLockModified = false;
    }

    protected void setModifiedFlags()
    {
        // Used by delete, so that a later insert writes every column again and can recreate the
        // row from the values still held.
        idAlarmModified = true;
        idCharacteristicModified = true;
        codCheckModified = true;
        alarmDateModified = true;
        estadoModified = true;
        codUsuarioActModified = true;
        fecHoraActModified = true;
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
        // The column list and the placeholder list are built side by side, so the nth column
        // always pairs with the nth question mark.
        StringBuffer strColumns = new StringBuffer(113);
        StringBuffer strValues = new StringBuffer(16);
        StringBuffer strSentence;
        // cFirstTime is a space before the first item and a comma after it, so a list comes out as
        // " ID_ALARM,ESTADO" with no trailing separator.
        char cFirstTime = ' ';
        // A new row starts at optimistic lock version 1 unless the caller set one.
        if (! optimistLockModified)
            setOptimistLock(1);
        // Example: with only idAlarm and estado set, plus the lock forced above, the statement is
        // INSERT INTO CENSAP_S6_ALARMS( ID_ALARM,ESTADO,OPTIMIST_LOCK) VALUES ( ?,?,?).
        if (idAlarmModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ID_ALARM");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idCharacteristicModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ID_CHARACTERISTIC");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codCheckModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("COD_CHECK");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (alarmDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ALARM_DATE");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (estadoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ESTADO");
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
        if (fecHoraActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("FEC_HORA_ACT");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // This is always true at this point because the lock was set above, so OPTIMIST_LOCK
        // appears in every insert.
        if (optimistLockModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("OPTIMIST_LOCK");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // 41 covers the fixed text around the two lists; it is only the starting capacity, so an
        // inaccurate value does not change the SQL.
        strSentence = new StringBuffer(41+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENSAP_S6_ALARMS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // Parameters are bound in exactly the order the columns were appended above; both
        // sequences of checks must stay in the same order, or values land in the wrong columns.
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idAlarmModified)
            {
                // The Null flag selects setNull with the column's SQL type; otherwise the held
                // value is bound.
                if (idAlarmNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idAlarm);
                iIndex++;
            }
            if (idCharacteristicModified)
            {
                if (idCharacteristicNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idCharacteristic);
                iIndex++;
            }
            if (codCheckModified)
            {
                if (codCheckNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codCheck);
                iIndex++;
            }
            // Dates are bound as Timestamps built from their millisecond value, so any time of day
            // held in the field is kept.
            if (alarmDateModified)
            {
                if (alarmDateNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(alarmDate.getTime()));
                iIndex++;
            }
            if (estadoModified)
            {
                if (estadoNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, estado);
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
            if (fecHoraActModified)
            {
                if (fecHoraActNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHoraAct.getTime()));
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
            // A failure here surfaces as SQLException before resetModifiedFlags runs, so the
            // object keeps its Modified flags and the same insert can be tried again.
            ps.executeUpdate();
        }
        finally
        {
            // The statement is closed whether the insert succeeds or throws.
            if (ps != null)
                ps.close();
        }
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
        // Binds all eight columns from the Null flags alone, so unmodified columns are written
        // too: as NULL when never set, or with their held values.
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idAlarmNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idAlarm);
            iIndex++;
            if (idCharacteristicNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idCharacteristic);
            iIndex++;
            if (codCheckNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codCheck);
            iIndex++;
            if (alarmDateNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(alarmDate.getTime()));
            iIndex++;
            if (estadoNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, estado);
            iIndex++;
            if (codUsuarioActNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codUsuarioAct);
            iIndex++;
            if (fecHoraActNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHoraAct.getTime()));
            iIndex++;
            // The lock column is always written as 1 and the object is set to match, whatever
            // value or Null flag the lock held before.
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
        StringBuffer strSet = new StringBuffer(113);
        StringBuffer strSentence;
        char cFirstTime = ' ';
        // Only the seven data columns set this flag, so an object whose only change is
        // OPTIMIST_LOCK never runs an update.
        boolean hasColumnToUpdate = false;
        int iIndex = 1;
        long lNextOptimistLock = 1;
        // ID_ALARM goes into the SET list like any other column whenever its Modified flag is on.
        if (idAlarmModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_ALARM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idCharacteristicModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_CHARACTERISTIC");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codCheckModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_CHECK");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (alarmDateModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ALARM_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (estadoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ESTADO");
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
        if (fecHoraActModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_HORA_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // OPTIMIST_LOCK is always appended last, preceded by a comma or a space. Example: with
        // only estado modified, the SET list is " ESTADO=?,OPTIMIST_LOCK=?".
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        // When no column changed, nothing is sent to the database, the lock and flags stay as they
        // are, and the method still returns true.
        if (hasColumnToUpdate)
        {
            // 76 covers the fixed UPDATE and WHERE text; it is only the starting capacity of the
            // buffer.
            strSentence = new StringBuffer(76+strSet.length());
            strSentence.append("UPDATE CENSAP_S6_ALARMS SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_ALARM=? AND OPTIMIST_LOCK=?");
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idAlarmModified)
                {
                    if (idAlarmNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idAlarm);
                    iIndex++;
                }
                if (idCharacteristicModified)
                {
                    if (idCharacteristicNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idCharacteristic);
                    iIndex++;
                }
                if (codCheckModified)
                {
                    if (codCheckNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codCheck);
                    iIndex++;
                }
                if (alarmDateModified)
                {
                    if (alarmDateNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(alarmDate.getTime()));
                    iIndex++;
                }
                if (estadoModified)
                {
                    if (estadoNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, estado);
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
                if (fecHoraActModified)
                {
                    if (fecHoraActNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHoraAct.getTime()));
                    iIndex++;
                }
                // The lock counts from 1 to 99 and then starts again at 1.
                if (optimistLock < 99)
                    lNextOptimistLock = optimistLock+1;
                else
                    lNextOptimistLock = 1;
                // After the column values come three more parameters: the new lock, the key and
                // the old lock, matching the last SET placeholder and the two in the WHERE clause.
                // Example: with optimistLock 5 the row must still hold 5 and is set to 6; with 99
                // it is set to 1.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, idAlarm);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means either that the key is absent or that the stored lock no longer
                // equals the one held. The exception leaves the object's lock and flags untouched.
                if (psUpdate.executeUpdate() == 0)
                    throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENSAP_S6_ALARMS");
            }
            finally
            {
                if (psUpdate != null)
                    psUpdate.close();
            }
            // Only after a successful write does the object take the new counter, so a following
            // update or delete matches the row as it now stands.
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
            // The key and the held lock are the only parameters; no other column is compared.
            ps.setLong(iIndex, idAlarm);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0)
                throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENSAP_S6_ALARMS");
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // With every Modified flag set, a later insert writes all held values; the lock value
        // itself stays as it was.
        setModifiedFlags();
        return true;
    }

    /**
     * Retrieves the CensapS6Alarms with the given key, or null if there is none.
     */
    public static CensapS6Alarms read(Connection _connection, long _idAlarm)
        throws SQLException
    {
        ResultSet rs;
        // The object is created before the query runs and is replaced by null when no row has the
        // key.
        CensapS6Alarms refCensapS6Alarms = new CensapS6Alarms();
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_READ);
            ps.setLong(iIndex, _idAlarm);
            iIndex++;
            rs = ps.executeQuery();
            // Only the first row is loaded; the query filters on the key column, and any further
            // rows are ignored.
            if (rs.next())
                refCensapS6Alarms.loadResultSet(rs);
            else
                refCensapS6Alarms = null;
            rs.close();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        return refCensapS6Alarms;
    }

    /**
     * Obtain the values in the current row.
     * @param _rs The ResultSet to analize
     * @throws SQLException
     */
    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        // Columns are read by name, so any result set that contains these columns can be loaded.
        // Each wasNull call must come straight after its getter, because it reports on the last
        // column read.
        idAlarm = _rs.getLong("ID_ALARM");
        idAlarmNull = _rs.wasNull();
        idCharacteristic = _rs.getLong("ID_CHARACTERISTIC");
        idCharacteristicNull = _rs.wasNull();
        codCheck = _rs.getString("COD_CHECK");
        codCheckNull = _rs.wasNull();
        // Dates are read as Timestamps so the time of day survives, then wrapped in a
        // java.sql.Date holding the same milliseconds.
        Timestamp tsAlarmDate = _rs.getTimestamp("ALARM_DATE");
        alarmDateNull = _rs.wasNull();
        alarmDate = (tsAlarmDate != null) ? new java.sql.Date(tsAlarmDate.getTime()) : null;
        estado = _rs.getLong("ESTADO");
        estadoNull = _rs.wasNull();
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();
        Timestamp tsFecHoraAct = _rs.getTimestamp("FEC_HORA_ACT");
        fecHoraActNull = _rs.wasNull();
        fecHoraAct = (tsFecHoraAct != null) ? new java.sql.Date(tsFecHoraAct.getTime()) : null;
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        // Marks the freshly loaded object as unmodified, so a later update writes only what the
        // caller changes afterwards.
        resetModifiedFlags();
    }

    /**
     * _where and _sort are appended as raw SQL text after WHERE and ORDER BY, and a null or blank
     * value skips its clause. Every matching row is loaded into the returned Vector, which is
     * empty when nothing matches.
     */
    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT * FROM CENSAP_S6_ALARMS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        // Closing the statement in finally also releases its result set, on both success and
        // failure.
        Statement myStatement = _connection.createStatement();
        Vector myCensapS6Alarmses = new Vector();
        try
        {
            ls_rs = myStatement.executeQuery(query);
            while (ls_rs.next())
            {
                CensapS6Alarms myCensapS6Alarms = new CensapS6Alarms();
                myCensapS6Alarms.loadResultSet(ls_rs);
                myCensapS6Alarmses.addElement(myCensapS6Alarms);
            }
            ls_rs.close();
        }
        finally
        {
            myStatement.close();
        }
        return myCensapS6Alarmses;
    }

    /**
     * Builds the same query as search, but leaves the rows in the database cursor and loads them
     * one at a time as the iterator is advanced.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT * FROM CENSAP_S6_ALARMS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        // The statement stays open until the iterator is closed.
        Statement myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        // The returned iterator owns the open statement and result set; the caller must call its
        // close method to release them.
        return new SQLIterator(ls_rs);
    }

    /**
     * Takes a WHERE text only, with the same null-or-blank rule as search; the sort order does not
     * matter for a count.
     */
    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENSAP_S6_ALARMS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        long ll_recordCount = 0;
        try
        {
            ls_rs = myStatement.executeQuery(query);
            // COUNT(*) returns one row even when nothing matches, so the result of next() is not
            // checked and an empty match gives 0.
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
     * Takes the next value of CENSAP_SEQ_S6_ALARMS as the new idAlarm.
     */
    public void newId(java.sql.Connection _connection)
        throws SQLException
    {
        java.sql.ResultSet rs = null;
        java.sql.Statement st = null;
        try
        {
            st = _connection.createStatement();
            // Reads the next value of the sequence through a single-row query on DUAL. This only
            // sets the key on this object; nothing is inserted, and if no row comes back idAlarm
            // stays unchanged.
            rs = st.executeQuery("SELECT CENSAP_SEQ_S6_ALARMS.NEXTVAL FROM DUAL");
            if (rs.next())
                setIdAlarm(rs.getLong(1));
            rs.close();
        }
        finally
        {
            if (st != null)
                st.close();
        }
    }

    /**
     * Reads one row ahead: ne records whether the cursor is positioned on a row that next() has
     * not yet returned.
     */
    static protected class SQLIterator implements ISQLIterator
    {
        java.sql.ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs)
            throws SQLException
        {
            rs = _rs;
            // Moving to the first row at once lets hasNext answer without touching the cursor, and
            // an empty result gives false straight away.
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
            // Loads the current row, then advances the cursor so that ne is ready for the
            // following call; calling past the end throws NoSuchElementException.
            if (hasNext())
            {
                CensapS6Alarms myCensapS6Alarms = new CensapS6Alarms();
                myCensapS6Alarms.loadResultSet(rs);
                ne = rs.next();
                return myCensapS6Alarms;
            }
            throw new NoSuchElementException();
        }

        public void close()
            throws SQLException
        {
            // Closes the statement that searchIterator left open, then the result set, releasing
            // both database resources.
            rs.getStatement().close();
            rs.close();
        }
    }
}
