/*
 * Maps one row of the CENMAM_INSTANT_MEASUREMENTS table to an object and runs the SQL that
 * creates, reads, changes, deletes, searches and aggregates such rows over a JDBC Connection the
 * caller supplies. Each column is kept as a value plus a Null flag and a Modified flag. Setters
 * raise Modified, and loadResultSet and each successful insert or update clear it, while delete
 * raises them all. insert and update build their column lists only from Modified columns.
 * OPTIMIST_LOCK catches concurrent writes: inserts start it at 1, each update matches the old
 * value and writes the next one, and update and delete throw GcgcCorruptedRegisterException when
 * no row matches. The static search, count, sum, max and min helpers append caller-written WHERE
 * and ORDER BY text to the query unchanged.
 */
package com.cydenex.ocen.mam.measures.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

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
 * Instances hold no connection of their own. Every database method takes the Connection to use,
 * except newId(), which borrows one from Pool and returns it when done.
 */
public class CenmamInstantMeasurements
{
    /**
     * The placeholders are bound by insertAll in exactly this column order, twelve in all, with
     * OPTIMIST_LOCK last. Reordering either side silently shifts values into the wrong columns.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_INSTANT_MEASUREMENTS(" +
        "ID_INSTANT_MEASUREMENT,ID_MEASURE,VALUE," +
        "CORRECTED_VALUE,LAST_DATE_ACQ_TS,FLAG_LIMIT," +
        "FLAG_RANGE_ALARM,CREATE_DATE,UPDATE_DATE," +
        "UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) " +
        "VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Both the key and the lock value must match, so a row that another writer has updated since
     * this object read it is not deleted, and delete then throws.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAM_INSTANT_MEASUREMENTS " +
        "WHERE ID_INSTANT_MEASUREMENT=? AND OPTIMIST_LOCK=?";
    /**
     * Selects every column because loadResultSet reads each one by name. ID_INSTANT_MEASUREMENT is
     * the key that update and delete also match on.
     */
    private static final String SQL_READ =
     "SELECT " +
       "* " +
     "FROM CENMAM_INSTANT_MEASUREMENTS " +
     "WHERE " +
       "ID_INSTANT_MEASUREMENT=?" ;
    /**
     * Every column is held as three fields: the value, a Null flag saying the column is SQL NULL
     * (the value then holds 0, false or null), and a Modified flag saying whether insert and
     * update include the column. For primitive columns the Null flag is the only way to tell NULL
     * from a stored 0.
     */
    private long idInstantMeasurement;
    private boolean idInstantMeasurementNull;
    private boolean idInstantMeasurementModified;
    private long idMeasure;
    private boolean idMeasureNull;
    private boolean idMeasureModified;
    private double value;
    private boolean valueNull;
    private boolean valueModified;
    private double correctedValue;
    private boolean correctedValueNull;
    private boolean correctedValueModified;
    private Timestamp lastDateAcqTs;
    private boolean lastDateAcqTsNull;
    private boolean lastDateAcqTsModified;
    /**
     * Written to the database as the number 1 or 0 and read back with getBoolean, so the column is
     * numeric rather than a text flag.
     */
    private boolean flagLimit;
    private boolean flagLimitNull;
    private boolean flagLimitModified;
    private long flagRangeAlarm;
    private boolean flagRangeAlarmNull;
    private boolean flagRangeAlarmModified;
    /**
     * Although typed as java.sql.Date, it is bound through setTimestamp built from its
     * milliseconds, so whatever time of day those milliseconds carry reaches the database.
     */
    private Date createDate;
    private boolean createDateNull;
    private boolean createDateModified;
    private Date updateDate;
    private boolean updateDateNull;
    private boolean updateDateModified;
    /**
     * The getter reports both a null field and the literal text "null" as "", so
     * isNullUpdateProgram is the way to detect a real SQL NULL.
     */
    private String updateProgram;
    private boolean updateProgramNull;
    private boolean updateProgramModified;
    private String updateUser;
    private boolean updateUserNull;
    private boolean updateUserModified;
    /**
     * Version counter for optimistic locking. insert writes 1, and update writes old+1 while the
     * old value is below 99, else 1, so a row inserted here cycles through 1..99.
     */
    private long optimistLock;
    private boolean optimistLockNull;
    private boolean optimistLockModified;
    /**
     * A fresh object has every column NULL and none modified. insert on it therefore writes only
     * OPTIMIST_LOCK, and update on it executes no SQL at all.
     */
    public CenmamInstantMeasurements()
    {
        idInstantMeasurementNull = true;
        idInstantMeasurementModified = false;
        idMeasureNull = true;
        idMeasureModified = false;
        valueNull = true;
        valueModified = false;
        correctedValueNull = true;
        correctedValueModified = false;
        lastDateAcqTsNull = true;
        lastDateAcqTsModified = false;
        flagLimitNull = true;
        flagLimitModified = false;
        flagRangeAlarmNull = true;
        flagRangeAlarmModified = false;
        createDateNull = true;
        createDateModified = false;
        updateDateNull = true;
        updateDateModified = false;
        updateProgramNull = true;
        updateProgramModified = false;
        updateUserNull = true;
        updateUserModified = false;
        optimistLockNull = true;
        optimistLockModified = false;
    }
    public long getIdInstantMeasurement()
    {
        return(this.idInstantMeasurement);
    }
    /**
     * Each primitive setter, here and for every other column, clears the Null flag and marks the
     * column so the next insert or update binds it.
     */
    public void setIdInstantMeasurement(long _idInstantMeasurement)
    {
        this.idInstantMeasurement = _idInstantMeasurement;
        this.idInstantMeasurementModified = true;
        this.idInstantMeasurementNull = false;
    }
    /**
     * Marks the column as changed but NULL, so the next insert or update binds SQL NULL for it
     * instead of leaving it out. The zero left in the field is never written.
     */
    public void setNullIdInstantMeasurement()
    {
        this.idInstantMeasurement = 0;
        this.idInstantMeasurementModified = true;
        this.idInstantMeasurementNull = true;
    }
    /**
     * Sums the column over the rows that match _where by way of sumByCriteria. When no row
     * matches, the result is 0.0 (see there).
     */
    public static double sumIdInstantMeasurement(Connection _connection, String _where)
        throws SQLException
    {
        return(sumByCriteria(_connection,_where,"ID_INSTANT_MEASUREMENT"));
    }
    public boolean isNullIdInstantMeasurement()
    {
        return(this.idInstantMeasurementNull);
    }
    public long getIdMeasure()
    {
        return(this.idMeasure);
    }
    public void setIdMeasure(long _idMeasure)
    {
        this.idMeasure = _idMeasure;
        this.idMeasureModified = true;
        this.idMeasureNull = false;
    }
    public void setNullIdMeasure()
    {
        this.idMeasure = 0;
        this.idMeasureModified = true;
        this.idMeasureNull = true;
    }
    public static double sumIdMeasure(Connection _connection, String _where)
        throws SQLException
    {
        return(sumByCriteria(_connection,_where,"ID_MEASURE"));
    }
    public boolean isNullIdMeasure()
    {
        return(this.idMeasureNull);
    }
    public double getValue()
    {
        return(this.value);
    }
    public void setValue(double _value)
    {
        this.value = _value;
        this.valueModified = true;
        this.valueNull = false;
    }
    public void setNullValue()
    {
        this.value = 0;
        this.valueModified = true;
        this.valueNull = true;
    }
    public static double sumValue(Connection _connection, String _where)
        throws SQLException
    {
        return(sumByCriteria(_connection,_where,"VALUE"));
    }
    public boolean isNullValue()
    {
        return(this.valueNull);
    }
    public double getCorrectedValue()
    {
        return(this.correctedValue);
    }
    public void setCorrectedValue(double _correctedValue)
    {
        this.correctedValue = _correctedValue;
        this.correctedValueModified = true;
        this.correctedValueNull = false;
    }
    public void setNullCorrectedValue()
    {
        this.correctedValue = 0;
        this.correctedValueModified = true;
        this.correctedValueNull = true;
    }
    public static double sumCorrectedValue(Connection _connection, String _where)
        throws SQLException
    {
        return(sumByCriteria(_connection,_where,"CORRECTED_VALUE"));
    }
    public boolean isNullCorrectedValue()
    {
        return(this.correctedValueNull);
    }
    public Timestamp getLastDateAcqTs()
    {
        return(this.lastDateAcqTs);
    }
    /**
     * The Null flag follows the argument, so passing null acts like setNullLastDateAcqTs. The
     * Timestamp reference is stored as given, not copied here.
     */
    public void setLastDateAcqTs(Timestamp _lastDateAcqTs)
    {
        this.lastDateAcqTs = _lastDateAcqTs;
        this.lastDateAcqTsModified = true;
        this.lastDateAcqTsNull = (this.lastDateAcqTs == null);
    }
    public void setNullLastDateAcqTs()
    {
        this.lastDateAcqTs = null;
        this.lastDateAcqTsModified = true;
        this.lastDateAcqTsNull = true;
    }
    public boolean isNullLastDateAcqTs()
    {
        return(this.lastDateAcqTsNull);
    }
    public boolean getFlagLimit()
    {
        return(this.flagLimit);
    }
    public void setFlagLimit(boolean _flagLimit)
    {
        this.flagLimit = _flagLimit;
        this.flagLimitModified = true;
        this.flagLimitNull = false;
    }
    public void setNullFlagLimit()
    {
        this.flagLimit = false;
        this.flagLimitModified = true;
        this.flagLimitNull = true;
    }
    /**
     * FLAG_LIMIT is written as 1 or 0, so the sum counts the true flags among the matching rows.
     * For example, rows holding 1, 0, NULL and 1 give 2.0.
     */
    public static double sumFlagLimit(Connection _connection, String _where)
        throws SQLException
    {
        return(sumByCriteria(_connection,_where,"FLAG_LIMIT"));
    }
    public boolean isNullFlagLimit()
    {
        return(this.flagLimitNull);
    }
    public long getFlagRangeAlarm()
    {
        return(this.flagRangeAlarm);
    }
    public void setFlagRangeAlarm(long _flagRangeAlarm)
    {
        this.flagRangeAlarm = _flagRangeAlarm;
        this.flagRangeAlarmModified = true;
        this.flagRangeAlarmNull = false;
    }
    public void setNullFlagRangeAlarm()
    {
        this.flagRangeAlarm = 0;
        this.flagRangeAlarmModified = true;
        this.flagRangeAlarmNull = true;
    }
    public static double sumFlagRangeAlarm(Connection _connection, String _where)
        throws SQLException
    {
        return(sumByCriteria(_connection,_where,"FLAG_RANGE_ALARM"));
    }
    public boolean isNullFlagRangeAlarm()
    {
        return(this.flagRangeAlarmNull);
    }
    public Date getCreateDate()
    {
        return(this.createDate);
    }
    /**
     * Stores whatever SQLLanguageHelper.simpleDateWithoutTime returns for the argument, and the
     * Null flag is taken from that returned value rather than from the argument.
     */
    public void setCreateDate(Date _createDate)
    {
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
    }
    /**
     * Stores the Date exactly as passed, without going through SQLLanguageHelper. A null argument
     * marks the column NULL.
     */
    public void setCreateDateExtended(Date _createDate)
    {
        this.createDate = _createDate;
        this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
    }
    public void setNullCreateDate()
    {
        this.createDate = null;
        this.createDateModified = true;
        this.createDateNull = true;
    }
    public boolean isNullCreateDate()
    {
        return(this.createDateNull);
    }
    public Date getUpdateDate()
    {
        return(this.updateDate);
    }
    /**
     * Same rule as setCreateDate: the stored value and its Null flag both come from
     * SQLLanguageHelper.simpleDateWithoutTime.
     */
    public void setUpdateDate(Date _updateDate)
    {
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
    }
    public void setUpdateDateExtended(Date _updateDate)
    {
        this.updateDate = _updateDate;
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
    }
    public void setNullUpdateDate()
    {
        this.updateDate = null;
        this.updateDateModified = true;
        this.updateDateNull = true;
    }
    public boolean isNullUpdateDate()
    {
        return(this.updateDateNull);
    }
    /**
     * Returns "" both when the field is null and when it holds the four-character text "null". A
     * row whose column really contains "null" therefore reads as "" here while isNullUpdateProgram
     * stays false.
     */
    public String getUpdateProgram()
    {
        if(this.updateProgram == null)
        {
            return("");
        }
        if(this.updateProgram.equals("null"))
        {
            return("");
        }
        return(this.updateProgram);
    }
    public void setUpdateProgram(String _updateProgram)
    {
        this.updateProgram = _updateProgram;
        this.updateProgramModified = true;
        this.updateProgramNull = (this.updateProgram == null);
    }
    public void setNullUpdateProgram()
    {
        this.updateProgram = null;
        this.updateProgramModified = true;
        this.updateProgramNull = true;
    }
    public boolean isNullUpdateProgram()
    {
        return(this.updateProgramNull);
    }
    /**
     * Same mapping as getUpdateProgram: a null field and the text "null" both come back as "".
     */
    public String getUpdateUser()
    {
        if(this.updateUser == null)
        {
            return("");
        }
        if(this.updateUser.equals("null"))
        {
            return("");
        }
        return(this.updateUser);
    }
    public void setUpdateUser(String _updateUser)
    {
        this.updateUser = _updateUser;
        this.updateUserModified = true;
        this.updateUserNull = (this.updateUser == null);
    }
    public void setNullUpdateUser()
    {
        this.updateUser = null;
        this.updateUserModified = true;
        this.updateUserNull = true;
    }
    public boolean isNullUpdateUser()
    {
        return(this.updateUserNull);
    }
    public long getOptimistLock()
    {
        return(this.optimistLock);
    }
    /**
     * Normally filled by loadResultSet, insert and update. update and delete match the row on this
     * value, so setting it by hand aims the next write at a different row version.
     */
    public void setOptimistLock(long _optimistLock)
    {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }
    public void setNullOptimistLock()
    {
        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }
    public static double sumOptimistLock(Connection _connection, String _where)
        throws SQLException
    {
        return(sumByCriteria(_connection,_where,"OPTIMIST_LOCK"));
    }
    public boolean isNullOptimistLock()
    {
        return(this.optimistLockNull);
    }
    /**
     * Rebuilds the object through the public setters, so every column of the copy is marked
     * Modified whatever the source flags were, and insert on the copy writes all columns. The date
     * columns pass through the non-Extended setters and so through SQLLanguageHelper again. The
     * strings are read through getters, so a stored "null" becomes "". The lastDateAcqTs reference
     * is shared with the source.
     */
    public CenmamInstantMeasurements copy()
    {
        CenmamInstantMeasurements newObj;
        newObj = new CenmamInstantMeasurements();
        if(this.idInstantMeasurementNull)
        {
            newObj.setNullIdInstantMeasurement();
        }
        else
        {
            newObj.setIdInstantMeasurement(getIdInstantMeasurement());
        }
        if(this.idMeasureNull)
        {
            newObj.setNullIdMeasure();
        }
        else
        {
            newObj.setIdMeasure(getIdMeasure());
        }
        if(this.valueNull)
        {
            newObj.setNullValue();
        }
        else
        {
            newObj.setValue(getValue());
        }
        if(this.correctedValueNull)
        {
            newObj.setNullCorrectedValue();
        }
        else
        {
            newObj.setCorrectedValue(getCorrectedValue());
        }
        if(this.lastDateAcqTsNull)
        {
            newObj.setNullLastDateAcqTs();
        }
        else
        {
            newObj.setLastDateAcqTs(getLastDateAcqTs());
        }
        if(this.flagLimitNull)
        {
            newObj.setNullFlagLimit();
        }
        else
        {
            newObj.setFlagLimit(getFlagLimit());
        }
        if(this.flagRangeAlarmNull)
        {
            newObj.setNullFlagRangeAlarm();
        }
        else
        {
            newObj.setFlagRangeAlarm(getFlagRangeAlarm());
        }
        if(this.createDateNull)
        {
            newObj.setNullCreateDate();
        }
        else
        {
            newObj.setCreateDate(getCreateDate());
        }
        if(this.updateDateNull)
        {
            newObj.setNullUpdateDate();
        }
        else
        {
            newObj.setUpdateDate(getUpdateDate());
        }
        if(this.updateProgramNull)
        {
            newObj.setNullUpdateProgram();
        }
        else
        {
            newObj.setUpdateProgram(getUpdateProgram());
        }
        if(this.updateUserNull)
        {
            newObj.setNullUpdateUser();
        }
        else
        {
            newObj.setUpdateUser(getUpdateUser());
        }
        if(this.optimistLockNull)
        {
            newObj.setNullOptimistLock();
        }
        else
        {
            newObj.setOptimistLock(getOptimistLock());
        }
        return(newObj);
    }
    /**
     * Marks the object as matching the database row. It is called after loading and after every
     * successful insert, insertAll and update.
     */
    protected void resetModifiedFlags()
    {
        this.idInstantMeasurementModified = false;
        this.idMeasureModified = false;
        this.valueModified = false;
        this.correctedValueModified = false;
        this.lastDateAcqTsModified = false;
        this.flagLimitModified = false;
        this.flagRangeAlarmModified = false;
        this.createDateModified = false;
        this.updateDateModified = false;
        this.updateProgramModified = false;
        this.updateUserModified = false;
        this.optimistLockModified = false;
    }
    /**
     * Used after delete, so every column counts as changed and a later insert of the same object
     * writes each column back, NULL ones included.
     */
    protected void setModifiedFlags()
    {
        this.idInstantMeasurementModified = true;
        this.idMeasureModified = true;
        this.valueModified = true;
        this.correctedValueModified = true;
        this.lastDateAcqTsModified = true;
        this.flagLimitModified = true;
        this.flagRangeAlarmModified = true;
        this.createDateModified = true;
        this.updateDateModified = true;
        this.updateProgramModified = true;
        this.updateUserModified = true;
        this.optimistLockModified = true;
    }
    /**
     * Inserts only the Modified columns plus OPTIMIST_LOCK. Unset columns are left out of the
     * statement, so the database fills them with their own defaults rather than NULL. It returns
     * true on success and throws SQLException on failure.
     */
    public boolean insert(Connection _connection)
        throws SQLException
    {
        StringBuffer strSentence;
        StringBuffer strColumns;
        StringBuffer strValues;
        PreparedStatement ps;
        int iIndex;
        char cFirstTime;
        // The separator starts as a space and turns into a comma after the first column, so no
        // trailing comma ever needs trimming. For example, with only ID_MEASURE and VALUE
        // modified, the columns become ` "ID_MEASURE","VALUE","OPTIMIST_LOCK"` and the values `
        // ?,?,?`.
        cFirstTime = ' ';
        strColumns = new StringBuffer(190);
        strValues = new StringBuffer(36);
        if(this.idInstantMeasurementModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_INSTANT_MEASUREMENT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(this.idMeasureModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_MEASURE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(this.valueModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VALUE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(this.correctedValueModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CORRECTED_VALUE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(this.lastDateAcqTsModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("LAST_DATE_ACQ_TS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(this.flagLimitModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLAG_LIMIT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(this.flagRangeAlarmModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLAG_RANGE_ALARM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(this.createDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(this.updateDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(this.updateProgramModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(this.updateUserModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended whatever its Modified flag says, so the column list is never
        // empty even on a fresh object.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // The 51 is a capacity hint for the fixed text: 40 characters for the INSERT INTO prefix
        // with its parenthesis, 10 for ") VALUES (" and 1 for the closing ")".
        strSentence = new StringBuffer(51+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENMAM_INSTANT_MEASUREMENTS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        ps = null;
        // Placeholder positions are counted as columns are bound. The binding blocks below must
        // test the same flags in the same order as the column blocks above, or values land in the
        // wrong columns.
        iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            if(this.idInstantMeasurementModified)
            {
                if(this.idInstantMeasurementNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, this.idInstantMeasurement);
                }
                iIndex++;
            }
            if(this.idMeasureModified)
            {
                if(this.idMeasureNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, this.idMeasure);
                }
                iIndex++;
            }
            if(this.valueModified)
            {
                if(this.valueNull)
                {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex, this.value);
                }
                iIndex++;
            }
            if(this.correctedValueModified)
            {
                if(this.correctedValueNull)
                {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex, this.correctedValue);
                }
                iIndex++;
            }
            if(this.lastDateAcqTsModified)
            {
                if(this.lastDateAcqTsNull)
                {
                    ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
                }
                else
                {
                    ps.setTimestamp(iIndex, this.lastDateAcqTs);
                }
                iIndex++;
            }
            if(this.flagLimitModified)
            {
                if(this.flagLimitNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    // The boolean is stored numerically, 1 for true and 0 for false, which is what
                    // getBoolean in loadResultSet converts back.
                    if(this.flagLimit == true)
                    {
                        ps.setInt(iIndex, 1);
                    }
                    else
                    {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if(this.flagRangeAlarmModified)
            {
                if(this.flagRangeAlarmNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, this.flagRangeAlarm);
                }
                iIndex++;
            }
            if(this.createDateModified)
            {
                if(this.createDateNull)
                {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }
                else
                {
                    // Dates go out as a Timestamp built from the Date's milliseconds, while a NULL
                    // date is bound with type DATE.
                    ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
                }
                iIndex++;
            }
            if(this.updateDateModified)
            {
                if(this.updateDateNull)
                {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
                }
                iIndex++;
            }
            if(this.updateProgramModified)
            {
                if(this.updateProgramNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, this.updateProgram);
                }
                iIndex++;
            }
            if(this.updateUserModified)
            {
                if(this.updateUserNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, this.updateUser);
                }
                iIndex++;
            }
            // New rows always start at lock version 1, whatever the field held. The field is set
            // before executeUpdate, so if the statement throws, the field is already 1 and its
            // flag is left raised.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        }
        finally
        {
            if(ps!=null)
            {
                ps.close();
            }
        }
        // Modified flags are cleared only after the statement succeeds. A failed insert leaves
        // them set, so calling it again rebuilds the same column list.
        resetModifiedFlags();
        return(true);
    }
    /**
     * Writes all twelve columns through the fixed SQL_INSERT_ALL, ignoring Modified flags. Columns
     * whose Null flag is set are bound as SQL NULL, so a fresh object inserts a row that is NULL
     * everywhere except OPTIMIST_LOCK.
     */
    public boolean insertAll(Connection _connection)
        throws SQLException
    {
        PreparedStatement ps;
        int iIndex;
        ps = null;
        iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if(this.idInstantMeasurementNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, this.idInstantMeasurement);
            }
            iIndex++;
            if(this.idMeasureNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, this.idMeasure);
            }
            iIndex++;
            if(this.valueNull)
            {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex, this.value);
            }
            iIndex++;
            if(this.correctedValueNull)
            {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex, this.correctedValue);
            }
            iIndex++;
            if(this.lastDateAcqTsNull)
            {
                ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
            }
            else
            {
                // Unlike insert, which binds the stored Timestamp itself, this binds a new
                // Timestamp built from its milliseconds, so any nanoseconds beyond the millisecond
                // are not sent.
                ps.setTimestamp(iIndex, new Timestamp(this.lastDateAcqTs.getTime()));
            }
            iIndex++;
            if(this.flagLimitNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setInt(iIndex, this.flagLimit==true ? 1 : 0);
            }
            iIndex++;
            if(this.flagRangeAlarmNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, this.flagRangeAlarm);
            }
            iIndex++;
            if(this.createDateNull)
            {
                ps.setNull(iIndex, java.sql.Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
            }
            iIndex++;
            if(this.updateDateNull)
            {
                ps.setNull(iIndex, java.sql.Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
            }
            iIndex++;
            if(this.updateProgramNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, this.updateProgram);
            }
            iIndex++;
            if(this.updateUserNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, this.updateUser);
            }
            iIndex++;
            // As in insert, the lock column is always 1 and the field is updated to match before
            // execution.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        }
        finally
        {
            if(ps!=null)
            {
                ps.close();
            }
        }
        resetModifiedFlags();
        return(true);
    }
    /**
     * Updates only the Modified columns of the row whose key and lock equal this object's current
     * fields, advancing the lock in the same statement. It throws GcgcCorruptedRegisterException
     * when no row matches, and returns true both after a write and when there was nothing to
     * write.
     */
    public boolean update(Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSentence;
        StringBuffer strSet;
        PreparedStatement psUpdate;
        char cFirstTime;
        int iIndex;
        long lNextOptimistLock;
        boolean hasColumnToUpdate;
        cFirstTime = ' ';
        hasColumnToUpdate = false;
        // Holds the lock value to write. It is computed after the SET columns are bound, from the
        // lock currently held in the field.
        lNextOptimistLock = 1;
        strSet = new StringBuffer(214);
        if(this.idInstantMeasurementModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_INSTANT_MEASUREMENT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(this.idMeasureModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_MEASURE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(this.valueModified)
        {
            strSet.append(cFirstTime);
            strSet.append("VALUE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(this.correctedValueModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CORRECTED_VALUE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(this.lastDateAcqTsModified)
        {
            strSet.append(cFirstTime);
            strSet.append("LAST_DATE_ACQ_TS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(this.flagLimitModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FLAG_LIMIT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(this.flagRangeAlarmModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FLAG_RANGE_ALARM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(this.createDateModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(this.updateDateModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(this.updateProgramModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(this.updateUserModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // OPTIMIST_LOCK is always part of SET, but hasColumnToUpdate is raised only by the other
        // columns. A change to the lock field alone therefore never triggers a write.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        // With no modified data column, no statement runs. The lock field and the Modified flags
        // stay as they were, and the method still returns true.
        if(hasColumnToUpdate==true)
        {
            // The 90 is a capacity hint: 39 characters for the UPDATE ... SET prefix plus 51 for
            // the fixed WHERE clause.
            strSentence = new StringBuffer(90+strSet.length());
            strSentence.append("UPDATE CENMAM_INSTANT_MEASUREMENTS SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_INSTANT_MEASUREMENT=? AND OPTIMIST_LOCK=?");
            psUpdate = null;
            iIndex = 1;
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if(this.idInstantMeasurementModified)
                {
                    if(this.idInstantMeasurementNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, this.idInstantMeasurement);
                    }
                    iIndex++;
                }
                if(this.idMeasureModified)
                {
                    if(this.idMeasureNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, this.idMeasure);
                    }
                    iIndex++;
                }
                if(this.valueModified)
                {
                    if(this.valueNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    }
                    else
                    {
                        psUpdate.setDouble(iIndex, this.value);
                    }
                    iIndex++;
                }
                if(this.correctedValueModified)
                {
                    if(this.correctedValueNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    }
                    else
                    {
                        psUpdate.setDouble(iIndex, this.correctedValue);
                    }
                    iIndex++;
                }
                if(this.lastDateAcqTsModified)
                {
                    if(this.lastDateAcqTsNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.TIMESTAMP);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, this.lastDateAcqTs);
                    }
                    iIndex++;
                }
                if(this.flagLimitModified)
                {
                    if(this.flagLimitNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        if(this.flagLimit == true)
                        {
                            psUpdate.setInt(iIndex, 1);
                        }
                        else
                        {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                if(this.flagRangeAlarmModified)
                {
                    if(this.flagRangeAlarmNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, this.flagRangeAlarm);
                    }
                    iIndex++;
                }
                if(this.createDateModified)
                {
                    if(this.createDateNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
                    }
                    iIndex++;
                }
                if(this.updateDateModified)
                {
                    if(this.updateDateNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
                    }
                    iIndex++;
                }
                if(this.updateProgramModified)
                {
                    if(this.updateProgramNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, this.updateProgram);
                    }
                    iIndex++;
                }
                if(this.updateUserModified)
                {
                    if(this.updateUserNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, this.updateUser);
                    }
                    iIndex++;
                }
                // The counter wraps so it stays in range. For example, lock 5 becomes 6, 98
                // becomes 99, and 99 goes back to 1.
                if(this.optimistLock < 99)
                {
                    lNextOptimistLock = this.optimistLock + 1;
                }
                else
                {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The last two placeholders belong to the WHERE clause: the key, then the lock
                // version this object last saw.
                psUpdate.setLong(iIndex, this.idInstantMeasurement);
                iIndex++;
                psUpdate.setLong(iIndex, this.optimistLock);
                // Zero rows means no row had this key with the expected lock, for example because
                // another update already advanced OPTIMIST_LOCK or the row was removed.
                if(psUpdate.executeUpdate() == 0)
                {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_INSTANT_MEASUREMENTS");
                }
            }
            finally
            {
                if(psUpdate!=null)
                {
                    psUpdate.close();
                }
            }
            // The new lock is kept only after the statement succeeds. A failed update leaves the
            // old lock and the Modified flags in place, so the object still matches the last
            // version it saw.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return(true);
    }
    /**
     * Deletes the row matching both the key and the lock version held by this object, and throws
     * GcgcCorruptedRegisterException when none matches.
     */
    public boolean delete(Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps;
        int iIndex;
        ps = null;
        iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, this.idInstantMeasurement);
            iIndex++;
            // The raw field values are bound without checking their Null flags. A NULL key or lock
            // is therefore sent as 0.
            ps.setLong(iIndex, this.optimistLock);
            if(ps.executeUpdate() == 0)
            {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_INSTANT_MEASUREMENTS");
            }
        }
        finally
        {
            if(ps!=null)
            {
                ps.close();
            }
        }
        // The object keeps its values after the row is gone, and every column is now marked
        // changed for a possible re-insert.
        setModifiedFlags();
        return(true);
    }
    /**
     * Loads one row by key. It returns null when no row has that key, and otherwise a new object
     * whose Modified flags are all cleared.
     */
    public static CenmamInstantMeasurements read(Connection _connection, long _idInstantMeasurement)
        throws SQLException
    {
        CenmamInstantMeasurements refCenmamInstantMeasurements;
        PreparedStatement ps;
        int iIndex;
        ResultSet rs;
        refCenmamInstantMeasurements = new CenmamInstantMeasurements();
        ps = null;
        iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idInstantMeasurement);
        iIndex++;
        rs = ps.executeQuery();
        if(rs.next())
        {
            refCenmamInstantMeasurements.loadResultSet(rs);
        }
        else
        {
            refCenmamInstantMeasurements = null;
        }
        // Closing the statement also closes its ResultSet under JDBC rules, so rs needs no
        // separate close.
        ps.close();
        return(refCenmamInstantMeasurements);
    }
    /**
     * Fills every field from the current row of _rs by column name, without moving the cursor. It
     * is shared by read, search and SQLIterator, so the result set must contain all twelve
     * columns.
     */
    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        this.idInstantMeasurement = _rs.getLong("ID_INSTANT_MEASUREMENT");
        // wasNull reports on the most recent getter call only, so each Null flag must be read
        // right after its own column.
        this.idInstantMeasurementNull = _rs.wasNull();
        this.idMeasure = _rs.getLong("ID_MEASURE");
        this.idMeasureNull = _rs.wasNull();
        this.value = _rs.getDouble("VALUE");
        this.valueNull = _rs.wasNull();
        this.correctedValue = _rs.getDouble("CORRECTED_VALUE");
        this.correctedValueNull = _rs.wasNull();
        // The column may be read twice here. The Null flag then follows the last read of
        // LAST_DATE_ACQ_TS, which is still the right column.
        if (_rs.getTimestamp("LAST_DATE_ACQ_TS") != null)
        {
            this.lastDateAcqTs = _rs.getTimestamp("LAST_DATE_ACQ_TS");
        }
        else
        {
            this.lastDateAcqTs = null;
        }
        this.lastDateAcqTsNull = _rs.wasNull();
        // getBoolean turns the stored 1 or 0 back into true or false. A NULL column gives false
        // with the Null flag set.
        this.flagLimit = _rs.getBoolean("FLAG_LIMIT");
        this.flagLimitNull = _rs.wasNull();
        this.flagRangeAlarm = _rs.getLong("FLAG_RANGE_ALARM");
        this.flagRangeAlarmNull = _rs.wasNull();
        if(_rs.getDate("CREATE_DATE")!=null)
        {
            // The value from getDate is rewrapped as a new java.sql.Date with the same
            // milliseconds.
            this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        }
        else
        {
            this.createDate = null;
        }
        this.createDateNull = _rs.wasNull();
        if(_rs.getDate("UPDATE_DATE")!=null)
        {
            this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        }
        else
        {
            this.updateDate = null;
        }
        this.updateDateNull = _rs.wasNull();
        this.updateProgram = _rs.getString("UPDATE_PROGRAM");
        this.updateProgramNull = _rs.wasNull();
        this.updateUser = _rs.getString("UPDATE_USER");
        this.updateUserNull = _rs.wasNull();
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        // A freshly loaded object counts as unchanged, so a following update writes only the
        // columns set afterwards.
        resetModifiedFlags();
    }
    /**
     * Runs SELECT * with optional WHERE and ORDER BY text and returns a Vector holding one loaded
     * object per row, in result order. It is empty when nothing matches.
     */
    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        Vector myCenmamInstantMeasurementses;
        ResultSet ls_rs;
        String query;
        Statement myStatement;
        query = "SELECT * FROM CENMAM_INSTANT_MEASUREMENTS ";
        // Null or blank text adds no clause. Non-blank text is inserted into the SQL unchanged, so
        // it must already be valid SQL for this table; for example, _where "ID_MEASURE = 7" with
        // _sort "VALUE DESC" yields SELECT * ... WHERE ID_MEASURE = 7 ORDER BY VALUE DESC.
        if(_where != null && _where.trim().length() > 0)
        {
            query += "WHERE " + _where + " ";
        }
        if(_sort != null && _sort.trim().length() > 0)
        {
            query += " ORDER BY " + _sort + " ";
        }
        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        myCenmamInstantMeasurementses = new Vector();
        while(ls_rs.next())
        {
            CenmamInstantMeasurements myCenmamInstantMeasurements;
            myCenmamInstantMeasurements = new CenmamInstantMeasurements();
            myCenmamInstantMeasurements.loadResultSet(ls_rs);
            myCenmamInstantMeasurementses.addElement(myCenmamInstantMeasurements);
        }
        ls_rs.close();
        myStatement.close();
        return(myCenmamInstantMeasurementses);
    }
    /**
     * Builds the same query as search but returns a cursor that loads rows one at a time. The
     * Statement and ResultSet stay open until the caller invokes close on the returned iterator.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        ISQLIterator itCenmamInstantMeasurementses;
        ResultSet ls_rs;
        String query;
        Statement myStatement;
        query = "SELECT * FROM CENMAM_INSTANT_MEASUREMENTS ";
        if(_where != null && _where.trim().length() > 0)
        {
            query += "WHERE " + _where + " ";
        }
        if(_sort != null && _sort.trim().length() > 0)
        {
            query += " ORDER BY " + _sort + " ";
        }
        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        itCenmamInstantMeasurementses = new SQLIterator(ls_rs);
        return(itCenmamInstantMeasurementses);
    }
    /**
     * Counts the rows matching the optional WHERE text, which is inserted unchanged as in search.
     */
    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException
    {
        ResultSet ls_rs;
        String query;
        long ll_recordCount;
        Statement myStatement;
        query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_INSTANT_MEASUREMENTS ";
        if(_where != null && _where.trim().length() > 0)
        {
            query += "WHERE " + _where + " ";
        }
        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        // COUNT(*) always yields exactly one row, even when nothing matches, so the result of
        // next() need not be checked.
        ls_rs.next();
        ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return(ll_recordCount);
    }
    /**
     * Sums one column over the rows matching the optional WHERE text. The column name is also
     * inserted into the SQL unchanged.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException
    {
        ResultSet ls_rs;
        String query;
        double ld_sumatory;
        Statement myStatement;
        query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_INSTANT_MEASUREMENTS ";
        if(_where != null && _where.trim().length() > 0)
        {
            query += "WHERE " + _where + " ";
        }
        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        // SUM over no rows, or over only NULLs, gives SQL NULL, and getDouble turns that into 0.0.
        // Such a result cannot be told apart from a real sum of zero.
        ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return(ld_sumatory);
    }
    /**
     * Applies the given aggregate function to one column over the matching rows and returns the
     * single result as an Object. It returns null when the aggregate is SQL NULL, for example MAX
     * over no rows.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
        throws SQLException
    {
        ResultSet ls_rs;
        String query;
        Statement myStatement;
        Object obj_result;
        query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_INSTANT_MEASUREMENTS ";
        if(_where != null && _where.trim().length() > 0)
        {
            query += "WHERE " + _where + " ";
        }
        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        obj_result = null;
        if(ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            // Numeric results arriving as BigDecimal become Double, and Timestamp results become
            // java.sql.Date with the same milliseconds. Other types pass through unchanged.
            if(obj_result instanceof BigDecimal)
            {
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            }
            else
            if(obj_result instanceof Timestamp)
            {
                obj_result = new Date(((Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return(obj_result);
    }
    /**
     * Largest value of the named column among the matching rows. The result types follow
     * functionByCriteria, for example a Double for a numeric column.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException
    {
        return(functionByCriteria(_connection,_where,_columnName,"MAX"));
    }
    /**
     * Smallest value of the named column among the matching rows, with the same result types and
     * null case as maxByCriteria.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException
    {
        return(functionByCriteria(_connection,_where,_columnName,"MIN"));
    }
    /**
     * Takes the next value of the CENMAM_SEQ_INSTANT_MEASUREMENT sequence through the default
     * generator, using the given connection and this class's name, and sets it as the key. This
     * marks the key column as Modified, so it must run before insert.
     */
    public void newId(Connection _connection)
        throws SQLException
    {
        setIdInstantMeasurement(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAM_SEQ_INSTANT_MEASUREMENT", getClass().getName(), _connection));
    }
    /**
     * Same as newId(Connection), but borrows a connection from Pool and frees it in finally, even
     * when the sequence call throws.
     */
    public void newId()
        throws SQLException
    {
        Pool refPool;
        Connection conn;
        refPool = Pool.getInstance();
        conn = null;
        try
        {
            conn = refPool.getConnection();
            newId(conn);
        }
        finally
        {
            if(conn!=null)
            {
                refPool.freeConnection(conn);
            }
        }
    }
    /**
     * Look-ahead cursor over a result set: ne records whether the row under rs is still unread.
     * Each next() loads that row into a new object and then advances.
     */
    protected static class SQLIterator
        implements ISQLIterator
    {
        ResultSet rs;
        boolean ne;
        public SQLIterator(ResultSet _rs)
            throws SQLException
        {
            this.rs = _rs;
            // Moves to the first row straight away, so hasNext is only a field read and never
            // touches the database.
            this.ne = this.rs.next();
        }
        public boolean hasNext()
            throws SQLException
        {
            return(this.ne);
        }
        /**
         * Trace for two rows: the constructor sets ne true; the first next returns row 1 with ne
         * still true, the second returns row 2 and sets ne false, and a third throws
         * NoSuchElementException.
         */
        public Object next()
            throws SQLException
        {
            CenmamInstantMeasurements myCenmamInstantMeasurements;
            if(hasNext()==true)
            {
                myCenmamInstantMeasurements = new CenmamInstantMeasurements();
                myCenmamInstantMeasurements.loadResultSet(this.rs);
                this.ne = this.rs.next();
                return(myCenmamInstantMeasurements);
            }
            throw new NoSuchElementException();
        }
        /**
         * Closes the Statement obtained from rs, which searchIterator created, and then rs itself.
         * The caller must call this, because the iterator never closes them on its own when the
         * rows run out.
         */
        public void close()
            throws SQLException
        {
            this.rs.getStatement().close();
            this.rs.close();
        }
    }
}
