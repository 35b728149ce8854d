/*
 * Maps one row of table CENMAM_BATCH_MODELO_MEASURES to an object and moves it to and from the
 * database over a JDBC Connection that the caller supplies. Each column is held as a value plus a
 * null flag and a modified flag. Setters raise the modified flag, and insert and update build
 * their SQL from the modified columns plus OPTIMIST_LOCK. loadResultSet, insert, insertAll and a
 * successful update clear the flags again. OPTIMIST_LOCK versions the row: both insert paths write
 * 1, update and delete match the held value and throw GcgcCorruptedRegisterException when no row
 * matches, and update advances it in a 1 to 99 cycle. Static helpers read by key, search with
 * WHERE and ORDER BY text written by the caller, count rows, and compute SUM, MAX and MIN.
 */
package com.cydenex.ocen.mam.batch.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * A new instance has every column null and unmodified, so insert() on it writes only
 * OPTIMIST_LOCK, while insertAll() writes NULL into the other ten columns and 1 into
 * OPTIMIST_LOCK.
 */
public class CenmamBatchModeloMeasures
{
    /**
     * Lists all eleven columns; insertAll binds its placeholders in exactly this column order, so
     * reordering the columns here requires reordering the binds there.
     */
    private	static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_BATCH_MODELO_MEASURES(ID_MODELO_MEA,ID_MODELO_SEND,COD_GROUP,COD_MEDIDA,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,DAYS_REP,FORMAT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Matches both the key and the version, so a row whose OPTIMIST_LOCK has moved on since it was
     * read is not deleted.
     */
    private	static final String SQL_DELETE = "DELETE FROM CENMAM_BATCH_MODELO_MEASURES WHERE ID_MODELO_MEA=? AND OPTIMIST_LOCK=?";
    /**
     * Used by read(); selecting every column lets loadResultSet fetch each one by name.
     */
    private	static final String SQL_READ = "SELECT * FROM CENMAM_BATCH_MODELO_MEASURES WHERE ID_MODELO_MEA=?";

    /**
     * Each column is kept as three fields: the value, a Null flag that stays true until a value is
     * set or loaded, and a Modified flag that insert and update use to decide which columns go
     * into the SQL.
     */
    private long idModeloMea;
    private boolean idModeloMeaNull = true;
    private boolean idModeloMeaModified = false;

    private long idModeloSend;
    private boolean idModeloSendNull = true;
    private boolean idModeloSendModified = false;

    private String codGroup;
    private boolean codGroupNull = true;
    private boolean codGroupModified = false;

    private long codMedida;
    private boolean codMedidaNull = true;
    private boolean codMedidaModified = false;

    private java.sql.Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;

    private java.sql.Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;

    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;

    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;

    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    private long daysRep;
    private boolean daysRepNull = true;
    private boolean daysRepModified = false;

    private long format;
    private boolean formatNull = true;
    private boolean formatModified = false;

    public long getIdModeloMea()
    {
        return idModeloMea;
    }

    /**
     * Marks the column modified and non-null, so the next insert or update includes it; the same
     * field is also the key that update and delete use to find the row.
     */
    public void setIdModeloMea(long _idModeloMea)
    {
        idModeloMea = _idModeloMea;
        idModeloMeaModified = true;
        idModeloMeaNull = false;
    }

    /**
     * Stores 0 next to the null flag, so getIdModeloMea then returns 0; callers must check
     * isNullIdModeloMea to tell a real 0 from NULL, and the same holds for every long column.
     */
    public void setNullIdModeloMea()
    {
        idModeloMea = 0L;
        idModeloMeaModified = true;
        idModeloMeaNull = true;
    }

    /**
     * Sums ID_MODELO_MEA over the rows matching _where through sumByCriteria; the other sum
     * methods follow the same pattern for their own columns.
     */
    public static double sumIdModeloMea(Connection _connection, String _where) throws java.sql.SQLException
    {
        return sumByCriteria(_connection, _where, "ID_MODELO_MEA");
    }

    public boolean isNullIdModeloMea()
    {
        return idModeloMeaNull;
    }

    public long getIdModeloSend()
    {
        return idModeloSend;
    }

    public void setIdModeloSend(long _idModeloSend)
    {
        idModeloSend = _idModeloSend;
        idModeloSendModified = true;
        idModeloSendNull = false;
    }

    public void setNullIdModeloSend()
    {
        idModeloSend = 0L;
        idModeloSendModified = true;
        idModeloSendNull = true;
    }

    public static double sumIdModeloSend(Connection _connection, String _where) throws java.sql.SQLException
    {
        return sumByCriteria(_connection, _where, "ID_MODELO_SEND");
    }

    public boolean isNullIdModeloSend()
    {
        return idModeloSendNull;
    }

    /**
     * Returns an empty string both for a Java null and for the literal text "null", so those two
     * cases read the same as a stored empty string; isNullCodGroup reports only the Java null.
     */
    public String getCodGroup()
    {
        if (codGroup == null)
        {
            return "";
        }
        if (codGroup.equals("null"))
        {
            return "";
        }
        return codGroup;
    }

    /**
     * The null flag follows the argument, so passing null has the same effect as setNullCodGroup.
     */
    public void setCodGroup(String _codGroup)
    {
        codGroup = _codGroup;
        codGroupModified = true;
        codGroupNull = (codGroup == null);
    }

    public void setNullCodGroup()
    {
        codGroup = null;
        codGroupModified = true;
        codGroupNull = true;
    }

    public boolean isNullCodGroup()
    {
        return codGroupNull;
    }

    public long getCodMedida()
    {
        return codMedida;
    }

    public void setCodMedida(long _codMedida)
    {
        codMedida = _codMedida;
        codMedidaModified = true;
        codMedidaNull = false;
    }

    public void setNullCodMedida()
    {
        codMedida = 0L;
        codMedidaModified = true;
        codMedidaNull = true;
    }

    public static double sumCodMedida(Connection _connection, String _where) throws java.sql.SQLException
    {
        return sumByCriteria(_connection, _where, "COD_MEDIDA");
    }

    public boolean isNullCodMedida()
    {
        return codMedidaNull;
    }

    public java.sql.Date getCreateDate()
    {
        return createDate;
    }

    /**
     * Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument
     * itself, and takes the null flag from that result.
     */
    public void setCreateDate(java.sql.Date _createDate)
    {
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Stores the argument unchanged, without passing it through
     * SQLLanguageHelper.simpleDateWithoutTime.
     */
    public void setCreateDateExtended(java.sql.Date _createDate)
    {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    public void setNullCreateDate()
    {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    public boolean isNullCreateDate()
    {
        return createDateNull;
    }

    public java.sql.Date getUpdateDate()
    {
        return updateDate;
    }

    /**
     * Same handling as setCreateDate: the helper's result is stored and decides the null flag.
     */
    public void setUpdateDate(java.sql.Date _updateDate)
    {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    public void setUpdateDateExtended(java.sql.Date _updateDate)
    {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    public void setNullUpdateDate()
    {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    public boolean isNullUpdateDate()
    {
        return updateDateNull;
    }

    /**
     * Uses the same empty-string mapping for null and "null" as getCodGroup.
     */
    public String getUpdateProgram()
    {
        if (updateProgram == null)
        {
            return "";
        }
        if (updateProgram.equals("null"))
        {
            return "";
        }
        return updateProgram;
    }

    public void setUpdateProgram(String _updateProgram)
    {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
    }

    public void setNullUpdateProgram()
    {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    public boolean isNullUpdateProgram()
    {
        return updateProgramNull;
    }

    /**
     * Uses the same empty-string mapping for null and "null" as getCodGroup.
     */
    public String getUpdateUser()
    {
        if (updateUser == null)
        {
            return "";
        }
        if (updateUser.equals("null"))
        {
            return "";
        }
        return updateUser;
    }

    public void setUpdateUser(String _updateUser)
    {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser == null);
    }

    public void setNullUpdateUser()
    {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    public boolean isNullUpdateUser()
    {
        return updateUserNull;
    }

    public long getOptimistLock()
    {
        return optimistLock;
    }

    /**
     * Also called by insert, insertAll and update to record the version just written. A value set
     * by hand is never written as the column, because insert writes 1 and update computes the next
     * value itself, but update and delete do use it to match the stored row.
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

    public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException
    {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }

    public long getDaysRep()
    {
        return daysRep;
    }

    public void setDaysRep(long _daysRep)
    {
        daysRep = _daysRep;
        daysRepModified = true;
        daysRepNull = false;
    }

    public void setNullDaysRep()
    {
        daysRep = 0L;
        daysRepModified = true;
        daysRepNull = true;
    }

    public static double sumDaysRep(Connection _connection, String _where) throws java.sql.SQLException
    {
        return sumByCriteria(_connection, _where, "DAYS_REP");
    }

    public boolean isNullDaysRep()
    {
        return daysRepNull;
    }

    public long getFormat()
    {
        return format;
    }

    public void setFormat(long _format)
    {
        format = _format;
        formatModified = true;
        formatNull = false;
    }

    public void setNullFormat()
    {
        format = 0L;
        formatModified = true;
        formatNull = true;
    }

    public static double sumFormat(Connection _connection, String _where) throws java.sql.SQLException
    {
        return sumByCriteria(_connection, _where, "FORMAT");
    }

    public boolean isNullFormat()
    {
        return formatNull;
    }

    /**
     * Builds a fresh object column by column through the public setters, so every copied column,
     * nulls included, ends up marked modified and a following insert writes all of them. Values
     * pass through the getters and setters: a string column holding "null" arrives as "", dates go
     * through setCreateDate and setUpdateDate, and the version is copied, so the copy matches the
     * same stored row.
     */
    public CenmamBatchModeloMeasures copy()
    {
        CenmamBatchModeloMeasures newObj = new CenmamBatchModeloMeasures();

        if (idModeloMeaNull)
        {
            newObj.setNullIdModeloMea();
        }
        else
        {
            newObj.setIdModeloMea(getIdModeloMea());
        }

        if (idModeloSendNull)
        {
            newObj.setNullIdModeloSend();
        }
        else
        {
            newObj.setIdModeloSend(getIdModeloSend());
        }

        if (codGroupNull)
        {
            newObj.setNullCodGroup();
        }
        else
        {
            newObj.setCodGroup(getCodGroup());
        }

        if (codMedidaNull)
        {
            newObj.setNullCodMedida();
        }
        else
        {
            newObj.setCodMedida(getCodMedida());
        }

        if (createDateNull)
        {
            newObj.setNullCreateDate();
        }
        else
        {
            newObj.setCreateDate(getCreateDate());
        }

        if (updateDateNull)
        {
            newObj.setNullUpdateDate();
        }
        else
        {
            newObj.setUpdateDate(getUpdateDate());
        }

        if (updateProgramNull)
        {
            newObj.setNullUpdateProgram();
        }
        else
        {
            newObj.setUpdateProgram(getUpdateProgram());
        }

        if (updateUserNull)
        {
            newObj.setNullUpdateUser();
        }
        else
        {
            newObj.setUpdateUser(getUpdateUser());
        }

        if (optimistLockNull)
        {
            newObj.setNullOptimistLock();
        }
        else
        {
            newObj.setOptimistLock(getOptimistLock());
        }

        if (daysRepNull)
        {
            newObj.setNullDaysRep();
        }
        else
        {
            newObj.setDaysRep(getDaysRep());
        }

        if (formatNull)
        {
            newObj.setNullFormat();
        }
        else
        {
            newObj.setFormat(getFormat());
        }

        return newObj;
    }

    /**
     * Called after loadResultSet and after a successful insert, insertAll or update, so a later
     * update writes only the columns changed after that point.
     */
    protected void resetModifiedFlags()
    {
        idModeloMeaModified = false;
        idModeloSendModified = false;
        codGroupModified = false;
        codMedidaModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        optimistLockModified = false;
        daysRepModified = false;
        formatModified = false;
    }

    /**
     * Marks every column modified; delete calls this after removing the row.
     */
    protected void setModifiedFlags()
    {
        idModeloMeaModified = true;
        idModeloSendModified = true;
        codGroupModified = true;
        codMedidaModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        optimistLockModified = true;
        daysRepModified = true;
        formatModified = true;
    }

    /**
     * Builds an INSERT that names only the modified columns plus OPTIMIST_LOCK, binds values in
     * the same order, and writes 1 as the version. With only COD_GROUP and FORMAT modified, the
     * lists become ` "COD_GROUP","FORMAT","OPTIMIST_LOCK"` and ` ?,?,?`. Columns left out of the
     * statement are left to the database.
     */
    public boolean insert(Connection _connection) throws java.sql.SQLException
    {
        // The numbers are initial capacities only; the buffers grow as columns are appended.
        StringBuffer strColumns = new StringBuffer(17 * 9);
        StringBuffer strValues = new StringBuffer(33);
        char cFirstTime = ' ';

        if (idModeloMeaModified)
        {
            // The separator is a space before the first column and a comma after it, so neither
            // list ever needs a leading or trailing comma trimmed.
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_MODELO_MEA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (idModeloSendModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_MODELO_SEND");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codGroupModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_GROUP");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codMedidaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_MEDIDA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (createDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (updateDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (updateProgramModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (updateUserModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (daysRepModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DAYS_REP");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (formatModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FORMAT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // OPTIMIST_LOCK is appended unconditionally, so the column and value lists are never empty
        // even when no other column was modified.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        StringBuffer strSentence = new StringBuffer(52 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAM_BATCH_MODELO_MEASURES(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        // iIndex moves forward once per bound placeholder; the bind blocks below must test the
        // same flags in the same order as the column list above, or values land in the wrong
        // columns.
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());

            if (idModeloMeaModified)
            {
                // A modified column that was set null is sent as SQL NULL of its type: NUMERIC for
                // long columns, VARCHAR for strings and DATE for dates.
                if (idModeloMeaNull)
                {
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex,idModeloMea);
                }
                ++iIndex;
            }

            if (idModeloSendModified)
            {
                if (idModeloSendNull)
                {
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex,idModeloSend);
                }
                ++iIndex;
            }

            if (codGroupModified)
            {
                if (codGroupNull)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,codGroup);
                }
                ++iIndex;
            }

            if (codMedidaModified)
            {
                if (codMedidaNull)
                {
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex,codMedida);
                }
                ++iIndex;
            }

            if (createDateModified)
            {
                if (createDateNull)
                {
                    ps.setNull(iIndex,java.sql.Types.DATE);
                }
                else
                {
                    // The date is bound as a Timestamp built from its millisecond value, so any
                    // time of day the Date carries is sent as well.
                    ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
                }
                ++iIndex;
            }

            if (updateDateModified)
            {
                if (updateDateNull)
                {
                    ps.setNull(iIndex,java.sql.Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
                }
                ++iIndex;
            }

            if (updateProgramModified)
            {
                if (updateProgramNull)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,updateProgram);
                }
                ++iIndex;
            }

            if (updateUserModified)
            {
                if (updateUserNull)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,updateUser);
                }
                ++iIndex;
            }

            if (daysRepModified)
            {
                if (daysRepNull)
                {
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex,daysRep);
                }
                ++iIndex;
            }

            if (formatModified)
            {
                if (formatNull)
                {
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex,format);
                }
                ++iIndex;
            }

            // Binds version 1 to the last placeholder and mirrors it in the field, so a following
            // update or delete on this object matches the new row.
            ps.setLong(iIndex,1);
            setOptimistLock(1);
            ps.executeUpdate();

        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }
        // Reached only when executeUpdate did not throw; clearing the flags here also clears the
        // one raised by setOptimistLock(1).
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes all eleven columns whatever the modified flags say, binding NULL for each column
     * whose null flag is set, in the column order of SQL_INSERT_ALL; the version is again 1.
     */
    public boolean insertAll(Connection _connection) throws java.sql.SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;

        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if (idModeloMeaNull)
            {
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex,idModeloMea);
            }
            ++iIndex;

            if (idModeloSendNull)
            {
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex,idModeloSend);
            }
            ++iIndex;

            if (codGroupNull)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,codGroup);
            }
            ++iIndex;

            if (codMedidaNull)
            {
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex,codMedida);
            }
            ++iIndex;

            if (createDateNull)
            {
                ps.setNull(iIndex,java.sql.Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
            }
            ++iIndex;

            if (updateDateNull)
            {
                ps.setNull(iIndex,java.sql.Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
            }
            ++iIndex;

            if (updateProgramNull)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,updateProgram);
            }
            ++iIndex;

            if (updateUserNull)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,updateUser);
            }
            ++iIndex;

            if (daysRepNull)
            {
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex,daysRep);
            }
            ++iIndex;

            if (formatNull)
            {
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex,format);
            }
            ++iIndex;

            // OPTIMIST_LOCK is the eleventh placeholder of SQL_INSERT_ALL and receives 1, just as
            // in insert.
            ps.setLong(iIndex,1);
            setOptimistLock(1);
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Builds a SET clause from the modified columns plus OPTIMIST_LOCK and finds the row by the
     * current idModeloMea and the version held in the object. If no data column is modified, no
     * statement runs and true is returned with the flags unchanged. When the statement matches no
     * row, because the row is gone or its version has moved on, GcgcCorruptedRegisterException is
     * thrown and the object keeps its old version and its modified flags.
     */
    public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(25 * 7);
        char cFirstTime = ' ';
        // Starts at 1 but is always recomputed before it is bound whenever a statement runs.
        long lNextOptimistLock = 1;

        // Records whether any data column was appended; the OPTIMIST_LOCK entry added afterwards
        // does not count.
        boolean hasColumnToUpdate = false;
        if (idModeloMeaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_MODELO_MEA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idModeloSendModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_MODELO_SEND");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codGroupModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_GROUP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codMedidaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_MEDIDA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (createDateModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateDateModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateProgramModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateUserModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (daysRepModified)
        {
            strSet.append(cFirstTime);
            strSet.append("DAYS_REP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (formatModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FORMAT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // Appended after the data columns so that the version's placeholder comes right after
        // theirs, matching the bind order below.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate)
        {
            // Example: with only DAYS_REP modified, the SQL is UPDATE CENMAM_BATCH_MODELO_MEASURES
            // SET  DAYS_REP=?,OPTIMIST_LOCK=? WHERE ID_MODELO_MEA=? AND OPTIMIST_LOCK=?, and the
            // binds are daysRep, the next version, idModeloMea and the current version.
            StringBuffer strSentence = new StringBuffer(67 + strSet.length() + 15);
            strSentence.append("UPDATE CENMAM_BATCH_MODELO_MEASURES SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_MODELO_MEA=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                // Binds follow the SET clause: data columns in the same flag order, then the new
                // version, the key and the old version.
                if (idModeloMeaModified)
                {
                    if (idModeloMeaNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex,idModeloMea);
                    }
                    ++iIndex;
                }
                if (idModeloSendModified)
                {
                    if (idModeloSendNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex,idModeloSend);
                    }
                    ++iIndex;
                }
                if (codGroupModified)
                {
                    if (codGroupNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,codGroup);
                    }
                    ++iIndex;
                }
                if (codMedidaModified)
                {
                    if (codMedidaNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex,codMedida);
                    }
                    ++iIndex;
                }
                if (createDateModified)
                {
                    if (createDateNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
                    }
                    ++iIndex;
                }
                if (updateDateModified)
                {
                    if (updateDateNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
                    }
                    ++iIndex;
                }
                if (updateProgramModified)
                {
                    if (updateProgramNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,updateProgram);
                    }
                    ++iIndex;
                }
                if (updateUserModified)
                {
                    if (updateUserNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,updateUser);
                    }
                    ++iIndex;
                }
                if (daysRepModified)
                {
                    if (daysRepNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex,daysRep);
                    }
                    ++iIndex;
                }
                if (formatModified)
                {
                    if (formatNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex,format);
                    }
                    ++iIndex;
                }

                //Checking OptimistLock
                if (optimistLock < 99)
                {
                    // Versions cycle through 1 to 99: 5 becomes 6, 98 becomes 99 and 99 wraps to
                    // 1. A null version reads as 0 and becomes 1.
                    lNextOptimistLock = optimistLock + 1;
                }
                else
                {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex,lNextOptimistLock);
                ++iIndex;
                // The key bound here is the field's current value, so the row is looked up by
                // whatever idModeloMea this object now holds.
                psUpdate.setLong(iIndex,idModeloMea);
                ++iIndex;
                psUpdate.setLong(iIndex,optimistLock);
                // Zero affected rows means no row had this key with this version, which is
                // reported as GcgcCorruptedRegisterException.
                if (psUpdate.executeUpdate() == 0)
                {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_BATCH_MODELO_MEASURES");
                }
            }
            finally
            {
                if (psUpdate != null)
                {
                    psUpdate.close();
                }
            }
            // The object adopts the new version only after the statement succeeded, keeping it in
            // step with the row for the next update or delete.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes the row that matches both idModeloMea and the held version; a mismatch affects zero
     * rows and throws GcgcCorruptedRegisterException. The object keeps its values afterwards.
     */
    public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex++,idModeloMea);
            ps.setLong(iIndex,optimistLock);
            if (ps.executeUpdate() == 0)
            {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_BATCH_MODELO_MEASURES");
            }
        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }
        // With every column marked modified, a later insert() on this object writes all held
        // values instead of only OPTIMIST_LOCK.
        setModifiedFlags();
        return true;
    }

    /**
     * Returns a loaded object for the given key, or null when no row matches; the result set is
     * closed together with its statement when ps.close() runs, as JDBC defines.
     */
    public static CenmamBatchModeloMeasures read(Connection _connection,long _idModeloMea) throws java.sql.SQLException
    {
        CenmamBatchModeloMeasures refCenmamBatchModeloMeasures = new CenmamBatchModeloMeasures();
        PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex++,_idModeloMea);
        java.sql.ResultSet rs = ps.executeQuery();
        if (rs.next())
        {
            refCenmamBatchModeloMeasures.loadResultSet(rs);
        }
        else
        {
            refCenmamBatchModeloMeasures = null;
        }
        ps.close();
        return refCenmamBatchModeloMeasures;
    }

    /**
     * Reads every column by name from the row the cursor is on and sets each null flag from
     * wasNull right after that column's read, then clears the modified flags so a loaded object
     * updates only what changes later. The caller positions the cursor, because this method never
     * calls next.
     */
    public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException
    {
        idModeloMea = _rs.getLong("ID_MODELO_MEA");
        idModeloMeaNull = _rs.wasNull();

        idModeloSend = _rs.getLong("ID_MODELO_SEND");
        idModeloSendNull = _rs.wasNull();

        codGroup = _rs.getString("COD_GROUP");
        codGroupNull = _rs.wasNull();

        codMedida = _rs.getLong("COD_MEDIDA");
        codMedidaNull = _rs.wasNull();

        // getDate is called twice when the value is present, but wasNull below still reports on
        // CREATE_DATE because that was the last column read. The value is rewrapped in a new
        // java.sql.Date made from its milliseconds.
        if (_rs.getDate("CREATE_DATE") != null)
        {
            createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
        }
        else
        {
            createDate = null;
        }
        createDateNull = _rs.wasNull();

        // Same double read and rewrap as CREATE_DATE; wasNull again refers to UPDATE_DATE.
        if (_rs.getDate("UPDATE_DATE") != null)
        {
            updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
        }
        else
        {
            updateDate = null;
        }
        updateDateNull = _rs.wasNull();

        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();

        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();

        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();

        daysRep = _rs.getLong("DAYS_REP");
        daysRepNull = _rs.wasNull();

        format = _rs.getLong("FORMAT");
        formatNull = _rs.wasNull();

        resetModifiedFlags();
    }

    /**
     * Runs SELECT * with the caller's _where and _sort text appended as given, leaving either out
     * when it is null or only whitespace, and returns a Vector of loaded objects in result order,
     * or an empty Vector when nothing matches. Example: _where "COD_GROUP='A'" and _sort
     * "COD_MEDIDA" give SELECT * FROM CENMAM_BATCH_MODELO_MEASURES WHERE COD_GROUP='A'  ORDER BY
     * COD_MEDIDA.
     */
    public static Vector search(Connection _connection,String _where,String _sort) throws java.sql.SQLException
    {
        String query = "SELECT * FROM CENMAM_BATCH_MODELO_MEASURES ";
        if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmamBatchModeloMeasureses = new Vector();
        while (ls_rs.next())
        {
            // Each row gets a new object, which loadResultSet leaves with no modified flags.
            CenmamBatchModeloMeasures myCenmamBatchModeloMeasures = new CenmamBatchModeloMeasures();
            myCenmamBatchModeloMeasures.loadResultSet(ls_rs);
            myCenmamBatchModeloMeasureses.addElement(myCenmamBatchModeloMeasures);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmamBatchModeloMeasureses;
    }

    /**
     * Builds the same query as search, but returns an SQLIterator over the open result set instead
     * of loading every row. The Statement stays open until the iterator's close() is called, so
     * callers must call close() when done.
     */
    public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws java.sql.SQLException
    {
        String query = "SELECT * FROM CENMAM_BATCH_MODELO_MEASURES ";
        if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmamBatchModeloMeasureses = new SQLIterator(ls_rs);
        return itCenmamBatchModeloMeasureses;
    }

    /**
     * Reads one row ahead: ne holds whether the cursor is on an unread row, set by the first
     * rs.next() in the constructor and again by each next().
     */
    protected static class SQLIterator implements ISQLIterator
    {
        java.sql.ResultSet rs;
        boolean ne;

        public SQLIterator(java.sql.ResultSet _rs) throws java.sql.SQLException
        {
            rs = _rs;
            ne = rs.next();
        }

        /**
         * Tells if there are more elements to be read
         */
        public boolean hasNext() throws java.sql.SQLException
        {
            return ne;
        }

        /**
         * Returns the next element
         */
        public Object next() throws java.sql.SQLException
        {
            if (hasNext())
            {
                // Loads the current row and then advances the cursor, so hasNext reports on the
                // row after the one returned.
                CenmamBatchModeloMeasures myCenmamBatchModeloMeasures = new CenmamBatchModeloMeasures();
                myCenmamBatchModeloMeasures.loadResultSet(rs);
                ne = rs.next();
                return myCenmamBatchModeloMeasures;
            }
            else
            {
                // Asking past the last row throws NoSuchElementException instead of returning
                // null.
                throw new java.util.NoSuchElementException();
            }
        }

        /**
         * Closes the iterator, and frees the associated resources
         */
        public void close() throws java.sql.SQLException
        {
            // Reaches the Statement through the result set, because searchIterator keeps no other
            // reference to it.
            rs.getStatement().close();
            rs.close();
        }
    }

    /**
     * COUNT(*) always yields one row, so a single next() is enough; an empty or whitespace-only
     * _where counts the whole table.
     */
    public static long countByCriteria(Connection _connection,String _where) throws java.sql.SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_BATCH_MODELO_MEASURES ";
        if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * The column name and _where go into the SQL text as given. SUM over zero matching rows yields
     * SQL NULL, which getDouble reports as 0.0, so an empty match and a real zero sum look the
     * same.
     */
    private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws java.sql.SQLException
    {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_BATCH_MODELO_MEASURES ";
        if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Applies _function to _columnName and normalises the result: a BigDecimal becomes a Double
     * (42 becomes 42.0), a Timestamp becomes a java.sql.Date with the same milliseconds, and any
     * other type is returned as the driver gave it. Returns null when no row comes back or the
     * aggregate is SQL NULL.
     */
    private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws java.sql.SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_BATCH_MODELO_MEASURES ";
        if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof java.math.BigDecimal)
            {
                obj_result = new java.lang.Double(((java.math.BigDecimal)obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new java.sql.Date(((Timestamp)obj_result).getTime());
            }

        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Both wrappers return the normalised Object from functionByCriteria, so callers cast it
     * according to the column's type.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {return functionByCriteria(_connection,_where,_columnName,"MAX");}
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {return functionByCriteria(_connection,_where,_columnName,"MIN");}

	public void newId(Connection _connection) throws java.sql.SQLException {;} //Defined via overwriting

	/**
	 * Borrows a connection from the Pool singleton, passes it to newId(Connection) and hands it
	 * back to the pool in finally, even when newId(Connection) throws.
	 */
	public void newId() throws java.sql.SQLException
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
			if (conn != null)
			{
				refPool.freeConnection(conn);
			}
		}
	}
}
