/*
 * Maps one row of CENMAM_CONFIG_RECALCULATION to an object in which every column has three parts:
 * a value field, a null flag and a modified flag. Setters change the value and raise the modified
 * flag; insert and update read those flags to decide which columns go into the SQL they build, and
 * clear them once the statement succeeds. loadResultSet fills every field from a query row and
 * clears the flags, so read, search and the iterator hand back objects that report no changes.
 * OPTIMIST_LOCK works as a version counter: inserts write 1, update and delete only touch the row
 * whose lock still matches, and update advances it. The static search, count, sum and min/max
 * helpers put caller-supplied WHERE and ORDER BY fragments into the SQL text, and newId draws the
 * key from a database sequence, so it has to run before an insert that needs a key.
 */
package com.cydenex.ocen.mam.measures.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Java object for table CENMAM_CONFIG_RECALCULATION.
 */
public class CenmamConfigRecalculation
{
    // Const Section
    /**
     * Sentence to insert rows in table CENMAM_CONFIG_RECALCULATION.
     */
    private static final String SQL_INSERT_ALL = new StringBuffer()
            .append("INSERT INTO CENMAM_CONFIG_RECALCULATION(")
            .append("ID_CONFIG_RECALC,").append("ID_MEASURE,").append("NUM_PERIODS,")
            .append("PERIODICITY_UNIT,").append("N_YEAR,").append("N_MONTH,").append("N_DAY,").append("N_HOUR,")
            .append("N_MINUTE,").append("ACTIVATION_DATE_TS,").append("NEXT_CALCULATION_DATE_TS,")
            .append("ID_FORMULA_INITIAL,").append("ID_FORMULA_END,").append("CREATE_DATE,").append("UPDATE_DATE,")
            .append("UPDATE_PROGRAM,").append("UPDATE_USER,")
            .append("ACTIVE,").append("OPTIMIST_LOCK")
            .append(") VALUES")
            .append("(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)").toString();

    /**
     * Sentence to delete only one row in table CENMAM_CONFIG_RECALCULATION
     * that fulfills the PK criteria.
     */
    private static final String SQL_DELETE = new StringBuffer()
            .append("DELETE FROM CENMAM_CONFIG_RECALCULATION WHERE ID_CONFIG_RECALC=? AND OPTIMIST_LOCK=?").toString();

    /**
     * Sentence to select only one row in table CENMAM_CONFIG_RECALCULATION
     * that fulfills the PK criteria.
     */
    private static final String SQL_READ = new StringBuffer()
            .append("SELECT * FROM CENMAM_CONFIG_RECALCULATION WHERE ID_CONFIG_RECALC=?").toString();

    // Attributes Section
    private long idConfigRecalc; // Column ID_CONFIG_RECALC
    /**
     * Starts true, so a newly constructed object reports this column as null until a setter or
     * loadResultSet gives it a value; the same starting state holds for every other column's null
     * flag below.
     */
    private boolean idConfigRecalcNull = true; // Determines if column is NULL
    /**
     * Starts false. insert and update include this column only while the flag is true, so an
     * object that has never been set writes nothing for it.
     */
    private boolean idConfigRecalcModified = false; // Determines if column has been modified
    /**
     * The primitive long cannot hold SQL NULL, so idMeasureNull on the next line carries that
     * state and the value stays 0 whenever the column is null.
     */
    private long idMeasure; // Column ID_MEASURE
    private boolean idMeasureNull = true; // Determines if column is NULL
    private boolean idMeasureModified = false; // Determines if column has been modified
    private long numPeriods; // Column NUM_PERIODS
    private boolean numPeriodsNull = true; // Determines if column is NULL
    private boolean numPeriodsModified = false; // Determines if column has been modified
    /**
     * The String column keeps a separate null flag as well, because its getter hides the
     * difference between a null reference and an empty text.
     */
    private String periodicityUnit; // Column PERIODICITY_UNIT
    private boolean periodicityUnitNull = true; // Determines if column is NULL
    private boolean periodicityUnitModified = false; // Determines if column has been modified
    private long nYear; // Column N_YEAR
    private boolean nYearNull = true; // Determines if column is NULL
    private boolean nYearModified = false; // Determines if column has been modified
    private long nMonth; // Column N_MONTH
    private boolean nMonthNull = true; // Determines if column is NULL
    private boolean nMonthModified = false; // Determines if column has been modified
    private long nDay; // Column N_DAY
    private boolean nDayNull = true; // Determines if column is NULL
    private boolean nDayModified = false; // Determines if column has been modified
    private long nHour; // Column N_HOUR
    private boolean nHourNull = true; // Determines if column is NULL
    private boolean nHourModified = false; // Determines if column has been modified
    private long nMinute; // Column N_MINUTE
    private boolean nMinuteNull = true; // Determines if column is NULL
    private boolean nMinuteModified = false; // Determines if column has been modified
    /**
     * Holds the Timestamp reference passed to the setter or read from the result set; insert and
     * update bind that object itself, while insertAll rebuilds it from its millisecond value.
     */
    private Timestamp activationDateTs; // Column ACTIVATION_DATE_TS
    private boolean activationDateTsNull = true; // Determines if column is NULL
    private boolean activationDateTsModified = false; // Determines if column has been modified
    private Timestamp nextCalculationDateTs; // Column NEXT_CALCULATION_DATE_TS
    private boolean nextCalculationDateTsNull = true; // Determines if column is NULL
    private boolean nextCalculationDateTsModified = false; // Determines if column has been modified
    private long idFormulaInitial; // Column ID_FORMULA_INITIAL
    private boolean idFormulaInitialNull = true; // Determines if column is NULL
    private boolean idFormulaInitialModified = false; // Determines if column has been modified
    private long idFormulaEnd; // Column ID_FORMULA_END
    private boolean idFormulaEndNull = true; // Determines if column is NULL
    private boolean idFormulaEndModified = false; // Determines if column has been modified
    /**
     * CREATE_DATE is kept as java.sql.Date, but every write binds it through setTimestamp built
     * from its millisecond value, so any time part it carries reaches the database.
     */
    private Date createDate; // Column CREATE_DATE
    private boolean createDateNull = true; // Determines if column is NULL
    private boolean createDateModified = false; // Determines if column has been modified
    private Date updateDate; // Column UPDATE_DATE
    private boolean updateDateNull = true; // Determines if column is NULL
    private boolean updateDateModified = false; // Determines if column has been modified
    private String updateProgram; // Column UPDATE_PROGRAM
    private boolean updateProgramNull = true; // Determines if column is NULL
    private boolean updateProgramModified = false; // Determines if column has been modified
    private String updateUser; // Column UPDATE_USER
    private boolean updateUserNull = true; // Determines if column is NULL
    private boolean updateUserModified = false; // Determines if column has been modified
    /**
     * Version counter for optimistic locking. update and delete put it in their WHERE clause,
     * insert and insertAll set it to 1, and update moves it through 1..99 and back to 1.
     */
    private long optimistLock; // Column OPTIMIST_LOCK
    private boolean optimistLockNull = true; // Determines if column is NULL
    private boolean optimistLockModified = false; // Determines if column has been modified
    /**
     * Written as the number 1 or 0 by the insert and update methods and read back with getBoolean;
     * activeNull records SQL NULL because a boolean cannot.
     */
    private boolean active; // Column ACTIVE
    private boolean activeNull = true; // Determines if column is NULL
    private boolean activeModified = false; // Determines if column has been modified

    // Get/Set Section
    public long getIdConfigRecalc()
    {
        // Returns 0 while the column is null; call isNullIdConfigRecalc to tell a stored 0 apart
        // from a missing value.
        return idConfigRecalc;
    }

    /**
     * The key used in the WHERE clause of update and delete, and the value newId fills from the
     * sequence. Setting it marks the column modified, so the next insert writes it.
     */
    public void setIdConfigRecalc(long _idConfigRecalc)
    {
        idConfigRecalc = _idConfigRecalc;
        idConfigRecalcModified = true;
        idConfigRecalcNull = false;
    }

    /**
     * Stores 0 only as a placeholder; insert and update bind SQL NULL because the null flag is
     * checked before the value.
     */
    public void setNullIdConfigRecalc()
    {
        idConfigRecalc = 0;
        idConfigRecalcModified = true;
        idConfigRecalcNull = true;
    }

    /**
     * Sums the column over the rows matching _where, which goes into the SQL text as given. As in
     * sumByCriteria, no matching rows gives 0.0.
     */
    public static double sumIdConfigRecalc(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_CONFIG_RECALC");
    }
    
    /**
     * True for a new object, after setNullIdConfigRecalc, or when the loaded row held NULL in this
     * column.
     */
    public boolean isNullIdConfigRecalc()
    {
        return idConfigRecalcNull;
    }

    /**
     * Returns 0 when the column is null, so check isNullIdMeasure before treating 0 as a real
     * measure id.
     */
    public long getIdMeasure()
    {
        return idMeasure;
    }

    /**
     * Marks ID_MEASURE modified, so the next update adds it to the SET list even when the value
     * equals the loaded one.
     */
    public void setIdMeasure(long _idMeasure)
    {
        idMeasure = _idMeasure;
        idMeasureModified = true;
        idMeasureNull = false;
    }

    /**
     * Marks the column as modified and null, so a following update writes SQL NULL into
     * ID_MEASURE.
     */
    public void setNullIdMeasure()
    {
        idMeasure = 0;
        idMeasureModified = true;
        idMeasureNull = true;
    }

    /**
     * Delegates to sumByCriteria with the fixed column name ID_MEASURE.
     */
    public static double sumIdMeasure(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_MEASURE");
    }
    
    public boolean isNullIdMeasure()
    {
        return idMeasureNull;
    }

    /**
     * A null NUM_PERIODS reads as 0 here; isNullNumPeriods tells the two cases apart.
     */
    public long getNumPeriods()
    {
        return numPeriods;
    }

    /**
     * Any long is accepted, including zero and negatives; nothing here checks the range.
     */
    public void setNumPeriods(long _numPeriods)
    {
        numPeriods = _numPeriods;
        numPeriodsModified = true;
        numPeriodsNull = false;
    }

    public void setNullNumPeriods()
    {
        numPeriods = 0;
        numPeriodsModified = true;
        numPeriodsNull = true;
    }

    /**
     * Sums NUM_PERIODS over the rows matching _where through sumByCriteria.
     */
    public static double sumNumPeriods(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "NUM_PERIODS");
    }
    
    public boolean isNullNumPeriods()
    {
        return numPeriodsNull;
    }

    /**
     * Returns an empty string both for a null reference and for the four-letter text "null", so a
     * caller cannot tell those apart from a real empty value here; isNullPeriodicityUnit reports
     * only true SQL NULL.
     */
    public String getPeriodicityUnit()
    {
        if (periodicityUnit == null)
            return "";
        else if (periodicityUnit.equals("null"))
            return "";
        else
            return periodicityUnit;
    }

    /**
     * The null flag follows the argument, so passing null has the same effect as
     * setNullPeriodicityUnit: the column is marked modified and bound as SQL NULL.
     */
    public void setPeriodicityUnit(String _periodicityUnit)
    {
        periodicityUnit = _periodicityUnit;
        periodicityUnitModified = true;
        periodicityUnitNull = (_periodicityUnit == null);
    }

    /**
     * Clears the reference and raises both flags so insert and update bind VARCHAR NULL for
     * PERIODICITY_UNIT.
     */
    public void setNullPeriodicityUnit()
    {
        periodicityUnit = null;
        periodicityUnitModified = true;
        periodicityUnitNull = true;
    }

    public boolean isNullPeriodicityUnit()
    {
        return periodicityUnitNull;
    }

    /**
     * Returns the stored year count, 0 when N_YEAR is null.
     */
    public long getNYear()
    {
        return nYear;
    }

    /**
     * Marks N_YEAR as modified and non-null; the value is not range-checked.
     */
    public void setNYear(long _nYear)
    {
        nYear = _nYear;
        nYearModified = true;
        nYearNull = false;
    }

    /**
     * Sets the placeholder 0 and the null flag so the column is written as NULL on the next insert
     * or update.
     */
    public void setNullNYear()
    {
        nYear = 0;
        nYearModified = true;
        nYearNull = true;
    }

    /**
     * Sums N_YEAR through sumByCriteria; _where is placed into the SQL as given.
     */
    public static double sumNYear(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_YEAR");
    }
    
    public boolean isNullNYear()
    {
        return nYearNull;
    }

    /**
     * Returns 0 when N_MONTH is null; use isNullNMonth to tell the cases apart.
     */
    public long getNMonth()
    {
        return nMonth;
    }

    /**
     * Any long is stored as given; marks N_MONTH for the next insert or update.
     */
    public void setNMonth(long _nMonth)
    {
        nMonth = _nMonth;
        nMonthModified = true;
        nMonthNull = false;
    }

    public void setNullNMonth()
    {
        nMonth = 0;
        nMonthModified = true;
        nMonthNull = true;
    }

    /**
     * Sums N_MONTH over the matching rows through sumByCriteria.
     */
    public static double sumNMonth(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_MONTH");
    }
    
    public boolean isNullNMonth()
    {
        return nMonthNull;
    }

    /**
     * Returns 0 when N_DAY is null.
     */
    public long getNDay()
    {
        return nDay;
    }

    /**
     * Stores the day count and marks the column modified and non-null.
     */
    public void setNDay(long _nDay)
    {
        nDay = _nDay;
        nDayModified = true;
        nDayNull = false;
    }

    public void setNullNDay()
    {
        nDay = 0;
        nDayModified = true;
        nDayNull = true;
    }

    /**
     * Sums N_DAY through sumByCriteria.
     */
    public static double sumNDay(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_DAY");
    }
    
    public boolean isNullNDay()
    {
        return nDayNull;
    }

    /**
     * Returns 0 when N_HOUR is null.
     */
    public long getNHour()
    {
        return nHour;
    }

    /**
     * Stores the hour count as given and flags it for writing.
     */
    public void setNHour(long _nHour)
    {
        nHour = _nHour;
        nHourModified = true;
        nHourNull = false;
    }

    public void setNullNHour()
    {
        nHour = 0;
        nHourModified = true;
        nHourNull = true;
    }

    /**
     * Sums N_HOUR through sumByCriteria.
     */
    public static double sumNHour(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_HOUR");
    }
    
    public boolean isNullNHour()
    {
        return nHourNull;
    }

    /**
     * Returns 0 when N_MINUTE is null.
     */
    public long getNMinute()
    {
        return nMinute;
    }

    /**
     * Stores the minute count and flags it for writing; no range is enforced.
     */
    public void setNMinute(long _nMinute)
    {
        nMinute = _nMinute;
        nMinuteModified = true;
        nMinuteNull = false;
    }

    public void setNullNMinute()
    {
        nMinute = 0;
        nMinuteModified = true;
        nMinuteNull = true;
    }

    /**
     * Sums N_MINUTE through sumByCriteria.
     */
    public static double sumNMinute(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_MINUTE");
    }
    
    public boolean isNullNMinute()
    {
        return nMinuteNull;
    }

    /**
     * Returns the stored Timestamp reference itself, or null when the column is null.
     */
    public Timestamp getActivationDateTs()
    {
        return activationDateTs;
    }

    /**
     * The null flag is derived from the argument, so null here equals setNullActivationDateTs.
     */
    public void setActivationDateTs(Timestamp _activationDateTs)
    {
        activationDateTs = _activationDateTs;
        activationDateTsModified = true;
        activationDateTsNull = (_activationDateTs == null);
    }

    public void setNullActivationDateTs()
    {
        activationDateTs = null;
        activationDateTsModified = true;
        activationDateTsNull = true;
    }

    public boolean isNullActivationDateTs()
    {
        return activationDateTsNull;
    }

    /**
     * Returns null when NEXT_CALCULATION_DATE_TS is null.
     */
    public Timestamp getNextCalculationDateTs()
    {
        return nextCalculationDateTs;
    }

    /**
     * Keeps the caller's Timestamp reference; insert and update bind that same object.
     */
    public void setNextCalculationDateTs(Timestamp _nextCalculationDateTs)
    {
        nextCalculationDateTs = _nextCalculationDateTs;
        nextCalculationDateTsModified = true;
        nextCalculationDateTsNull = (_nextCalculationDateTs == null);
    }

    public void setNullNextCalculationDateTs()
    {
        nextCalculationDateTs = null;
        nextCalculationDateTsModified = true;
        nextCalculationDateTsNull = true;
    }

    public boolean isNullNextCalculationDateTs()
    {
        return nextCalculationDateTsNull;
    }

    /**
     * Returns 0 when ID_FORMULA_INITIAL is null.
     */
    public long getIdFormulaInitial()
    {
        return idFormulaInitial;
    }

    /**
     * Marks ID_FORMULA_INITIAL as modified and non-null.
     */
    public void setIdFormulaInitial(long _idFormulaInitial)
    {
        idFormulaInitial = _idFormulaInitial;
        idFormulaInitialModified = true;
        idFormulaInitialNull = false;
    }

    public void setNullIdFormulaInitial()
    {
        idFormulaInitial = 0;
        idFormulaInitialModified = true;
        idFormulaInitialNull = true;
    }

    /**
     * Sums ID_FORMULA_INITIAL through sumByCriteria.
     */
    public static double sumIdFormulaInitial(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_FORMULA_INITIAL");
    }
    
    public boolean isNullIdFormulaInitial()
    {
        return idFormulaInitialNull;
    }

    /**
     * Returns 0 when ID_FORMULA_END is null.
     */
    public long getIdFormulaEnd()
    {
        return idFormulaEnd;
    }

    /**
     * Marks ID_FORMULA_END as modified and non-null.
     */
    public void setIdFormulaEnd(long _idFormulaEnd)
    {
        idFormulaEnd = _idFormulaEnd;
        idFormulaEndModified = true;
        idFormulaEndNull = false;
    }

    public void setNullIdFormulaEnd()
    {
        idFormulaEnd = 0;
        idFormulaEndModified = true;
        idFormulaEndNull = true;
    }

    /**
     * Sums ID_FORMULA_END through sumByCriteria.
     */
    public static double sumIdFormulaEnd(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_FORMULA_END");
    }
    
    public boolean isNullIdFormulaEnd()
    {
        return idFormulaEndNull;
    }

    /**
     * Returns the stored Date, or null when CREATE_DATE is null.
     */
    public Date getCreateDate()
    {
        return createDate;
    }

    /**
     * Set the value for createDate field, passed through SQLLanguageHelper.simpleDateWithoutTime.
     * @param _createDate date to set
     */
    public void setCreateDate(Date _createDate)
    {
        // The null flag is set from the helper's result, not from the original argument, so
        // whatever simpleDateWithoutTime returns for a null input decides whether the column
        // counts as null.
        _createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (_createDate == null);
    }

    /**
     * Stores the argument as given without going through SQLLanguageHelper, unlike setCreateDate;
     * the null flag follows the argument.
     */
    public void setCreateDateExtended(Date _createDate)
    {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (_createDate == null);
    }

    /**
     * Clears the date and raises both flags, so a later write binds DATE NULL.
     */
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

    /**
     * Returns the stored Date, or null when UPDATE_DATE is null.
     */
    public Date getUpdateDate()
    {
        return updateDate;
    }

    /**
     * Set the value for updateDate field, passed through SQLLanguageHelper.simpleDateWithoutTime.
     * @param _updateDate date to set
     */
    public void setUpdateDate(Date _updateDate)
    {
        // As in setCreateDate, the value and the null flag both come from the helper's result.
        _updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (_updateDate == null);
    }

    /**
     * Stores the date unchanged, skipping the helper that setUpdateDate applies.
     */
    public void setUpdateDateExtended(Date _updateDate)
    {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (_updateDate == null);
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
     * Like getPeriodicityUnit, null and the text "null" both come back as an empty string.
     */
    public String getUpdateProgram()
    {
        if (updateProgram == null)
            return "";
        else if (updateProgram.equals("null"))
            return "";
        else
            return updateProgram;
    }

    /**
     * Passing null marks UPDATE_PROGRAM null as well as modified.
     */
    public void setUpdateProgram(String _updateProgram)
    {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (_updateProgram == null);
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
     * Returns an empty string for null and for the text "null"; isNullUpdateUser gives the real
     * null state.
     */
    public String getUpdateUser()
    {
        if (updateUser == null)
            return "";
        else if (updateUser.equals("null"))
            return "";
        else
            return updateUser;
    }

    /**
     * Passing null marks UPDATE_USER null as well as modified.
     */
    public void setUpdateUser(String _updateUser)
    {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (_updateUser == null);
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

    /**
     * Holds the lock value from the last load, insert or successful update; update and delete
     * compare it with the row.
     */
    public long getOptimistLock()
    {
        return optimistLock;
    }
    
    /**
     * Setting the lock by hand changes which row version update and delete will match. Its
     * modified flag is never checked by update, so this alone does not trigger a write.
     */
    public void setOptimistLock(long _optimistLock)
    {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * Sets the lock to 0 and flags it null; update and delete still bind the 0 in their WHERE
     * clause, because they do not check this flag.
     */
    public void setNullOptimistLock()
    {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Sums OPTIMIST_LOCK through sumByCriteria.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    
    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }

    /**
     * Returns false both for a stored false and for NULL; isNullActive separates them.
     */
    public boolean getActive()
    {
        return active;
    }
    
    /**
     * Stored in the database as 1 for true and 0 for false by insert, insertAll and update.
     */
    public void setActive(boolean _active)
    {
        active = _active;
        activeModified = true;
        activeNull = false;
    }

    /**
     * Uses false as the placeholder and raises the null flag, so writes bind NUMERIC NULL.
     */
    public void setNullActive()
    {
        active = false;
        activeModified = true;
        activeNull = true;
    }

    /**
     * Sums the ACTIVE column, which amounts to counting rows stored as 1 among those matching
     * _where.
     */
    public static double sumActive(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ACTIVE");
    }
    
    public boolean isNullActive()
    {
        return activeNull;
    }

    // Other Methods Section
    /**
     * Creates a new object copying the attributes of this object.
     * @return The new object with the same attributes
     */
    public CenmamConfigRecalculation copy()
    {
        // The copy is built through the public setters, so every one of its columns ends up
        // flagged modified whatever the source's flags were; inserting the copy therefore writes
        // all columns.
        CenmamConfigRecalculation newObj = new CenmamConfigRecalculation();
        // Each column follows the source's null flag rather than its value, so a null column stays
        // null instead of becoming 0.
        if (idConfigRecalcNull)
            newObj.setNullIdConfigRecalc();
        else
            newObj.setIdConfigRecalc(getIdConfigRecalc());
        if (idMeasureNull)
            newObj.setNullIdMeasure();
        else
            newObj.setIdMeasure(getIdMeasure());
        if (numPeriodsNull)
            newObj.setNullNumPeriods();
        else
            newObj.setNumPeriods(getNumPeriods());
        // Goes through getPeriodicityUnit, so a non-null value that holds the text "null" is
        // copied as an empty string.
        if (periodicityUnitNull)
            newObj.setNullPeriodicityUnit();
        else
            newObj.setPeriodicityUnit(getPeriodicityUnit());
        if (nYearNull)
            newObj.setNullNYear();
        else
            newObj.setNYear(getNYear());
        if (nMonthNull)
            newObj.setNullNMonth();
        else
            newObj.setNMonth(getNMonth());
        if (nDayNull)
            newObj.setNullNDay();
        else
            newObj.setNDay(getNDay());
        if (nHourNull)
            newObj.setNullNHour();
        else
            newObj.setNHour(getNHour());
        if (nMinuteNull)
            newObj.setNullNMinute();
        else
            newObj.setNMinute(getNMinute());
        // Passes the same Timestamp reference to the copy; both objects then share one mutable
        // instance.
        if (activationDateTsNull)
            newObj.setNullActivationDateTs();
        else
            newObj.setActivationDateTs(getActivationDateTs());
        if (nextCalculationDateTsNull)
            newObj.setNullNextCalculationDateTs();
        else
            newObj.setNextCalculationDateTs(getNextCalculationDateTs());
        if (idFormulaInitialNull)
            newObj.setNullIdFormulaInitial();
        else
            newObj.setIdFormulaInitial(getIdFormulaInitial());
        if (idFormulaEndNull)
            newObj.setNullIdFormulaEnd();
        else
            newObj.setIdFormulaEnd(getIdFormulaEnd());
        // A non-null date is passed through setCreateDate, so the copy's value goes through
        // simpleDateWithoutTime again, even when the source was filled by setCreateDateExtended.
        if (createDateNull)
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate(getCreateDate());
        // Same path as CREATE_DATE: the copy's update date is run through the helper in
        // setUpdateDate.
        if (updateDateNull)
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate(getUpdateDate());
        // getUpdateProgram turns the text "null" into an empty string before it reaches the copy.
        if (updateProgramNull)
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram(getUpdateProgram());
        if (updateUserNull)
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(getUpdateUser());
        // The copy keeps the source's lock value, so update or delete on it targets the same row
        // version.
        if (optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());
        if (activeNull)
            newObj.setNullActive();
        else
            newObj.setActive(getActive());
        // The new object has not been read from or written to the database; its flags only drive
        // the SQL its own methods build.
        return newObj;
    }

    /**
     * Resets all modified flags.
     */
    protected void resetModifiedFlags()
    {
        // Called after a successful insert, insertAll or update and at the end of loadResultSet,
        // so the next update writes only columns changed after that point.
        idConfigRecalcModified = false;
        idMeasureModified = false;
        numPeriodsModified = false;
        periodicityUnitModified = false;
        nYearModified = false;
        nMonthModified = false;
        nDayModified = false;
        nHourModified = false;
        nMinuteModified = false;
        activationDateTsModified = false;
        nextCalculationDateTsModified = false;
        idFormulaInitialModified = false;
        idFormulaEndModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        optimistLockModified = false;
        activeModified = false;
    }

    /**
     * Sets all modified flags.
     */
    protected void setModifiedFlags()
    {
        // Used after delete, so a following insert writes every column of the object, not only the
        // ones changed since it was loaded.
        idConfigRecalcModified = true;
        idMeasureModified = true;
        numPeriodsModified = true;
        periodicityUnitModified = true;
        nYearModified = true;
        nMonthModified = true;
        nDayModified = true;
        nHourModified = true;
        nMinuteModified = true;
        activationDateTsModified = true;
        nextCalculationDateTsModified = true;
        idFormulaInitialModified = true;
        idFormulaEndModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        optimistLockModified = true;
        activeModified = true;
    }

    /**
     * Insert the current instance of CenmamConfigRecalculation to the table CENMAM_CONFIG_RECALCULATION.
     * Only the modified columns and OPTIMIST_LOCK are inserted.
     * @param _connection the connection used to insert the current CenmamConfigRecalculation
     * @return true once the insert is performed
     * @throws SQLException
     */
    public boolean insert(Connection _connection) throws SQLException
    {
        // The sizes are only initial capacities; both buffers grow if needed.
        StringBuffer strColumns = new StringBuffer(282);
        StringBuffer strValues = new StringBuffer(57);
        // The separator starts as a space and becomes a comma after the first included column.
        // Example: with only ID_MEASURE modified, the columns become ' "ID_MEASURE",
        // "OPTIMIST_LOCK"' and the values ' ?,?'.
        char cFirstTime = 32; // 32 -> ' '
        if (idConfigRecalcModified)
        {
            // Column names are wrapped in double quotes, so the SQL uses these exact upper-case
            // names.
            strColumns.append(cFirstTime).append('\"').append("ID_CONFIG_RECALC").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = 44; // 44 -> ','
        }        if (idMeasureModified)
        {
            strColumns.append(cFirstTime).append('\"').append("ID_MEASURE").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = 44; // 44 -> ','
        }        if (numPeriodsModified)
        {
            strColumns.append(cFirstTime).append('\"').append("NUM_PERIODS").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = 44; // 44 -> ','
        }        if (periodicityUnitModified)
        {
            strColumns.append(cFirstTime).append('\"').append("PERIODICITY_UNIT").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = 44; // 44 -> ','
        }        if (nYearModified)
        {
            strColumns.append(cFirstTime).append('\"').append("N_YEAR").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = 44; // 44 -> ','
        }        if (nMonthModified)
        {
            strColumns.append(cFirstTime).append('\"').append("N_MONTH").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = 44; // 44 -> ','
        }        if (nDayModified)
        {
            strColumns.append(cFirstTime).append('\"').append("N_DAY").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = 44; // 44 -> ','
        }        if (nHourModified)
        {
            strColumns.append(cFirstTime).append('\"').append("N_HOUR").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = 44; // 44 -> ','
        }        if (nMinuteModified)
        {
            strColumns.append(cFirstTime).append('\"').append("N_MINUTE").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = 44; // 44 -> ','
        }        if (activationDateTsModified)
        {
            strColumns.append(cFirstTime).append('\"').append("ACTIVATION_DATE_TS").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = 44; // 44 -> ','
        }        if (nextCalculationDateTsModified)
        {
            strColumns.append(cFirstTime).append('\"').append("NEXT_CALCULATION_DATE_TS").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = 44; // 44 -> ','
        }        if (idFormulaInitialModified)
        {
            strColumns.append(cFirstTime).append('\"').append("ID_FORMULA_INITIAL").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = 44; // 44 -> ','
        }        if (idFormulaEndModified)
        {
            strColumns.append(cFirstTime).append('\"').append("ID_FORMULA_END").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = 44; // 44 -> ','
        }        if (createDateModified)
        {
            strColumns.append(cFirstTime).append('\"').append("CREATE_DATE").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = 44; // 44 -> ','
        }        if (updateDateModified)
        {
            strColumns.append(cFirstTime).append('\"').append("UPDATE_DATE").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = 44; // 44 -> ','
        }        if (updateProgramModified)
        {
            strColumns.append(cFirstTime).append('\"').append("UPDATE_PROGRAM").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = 44; // 44 -> ','
        }        if (updateUserModified)
        {
            strColumns.append(cFirstTime).append('\"').append("UPDATE_USER").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = 44; // 44 -> ','
        }        if (activeModified)
        {
            strColumns.append(cFirstTime).append('\"').append("ACTIVE").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = 44; // 44 -> ','
        }        strColumns.append(cFirstTime).append('\"').append("OPTIMIST_LOCK").append('\"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = 44; // 44 -> ','
        // 51 is an initial capacity for the fixed text around the two lists.
        StringBuffer strSentence = new StringBuffer(51 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAM_CONFIG_RECALCULATION(")
                .append(strColumns).append(") VALUES (")
                .append(strValues).append(")");
        PreparedStatement ps = null;
        // Placeholders are numbered from 1 in the same order the columns were appended above; a
        // column added to one list and not the other would shift every later value onto the wrong
        // column.
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            // Each block repeats the flag test of the column list, so the count of bound values
            // equals the count of placeholders.
            if (idConfigRecalcModified)
            {
                if (idConfigRecalcNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idConfigRecalc);
                iIndex++;
            }            if (idMeasureModified)
            {
                if (idMeasureNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idMeasure);
                iIndex++;
            }            if (numPeriodsModified)
            {
                if (numPeriodsNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, numPeriods);
                iIndex++;
            }            if (periodicityUnitModified)
            {
                if (periodicityUnitNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, periodicityUnit);
                iIndex++;
            }            if (nYearModified)
            {
                if (nYearNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, nYear);
                iIndex++;
            }            if (nMonthModified)
            {
                if (nMonthNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, nMonth);
                iIndex++;
            }            if (nDayModified)
            {
                if (nDayNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, nDay);
                iIndex++;
            }            if (nHourModified)
            {
                if (nHourNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, nHour);
                iIndex++;
            }            if (nMinuteModified)
            {
                if (nMinuteNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, nMinute);
                iIndex++;
            }            if (activationDateTsModified)
            {
                if (activationDateTsNull)
                    ps.setNull(iIndex, Types.TIMESTAMP);
                else
                    ps.setTimestamp(iIndex, activationDateTs);
                iIndex++;
            }            if (nextCalculationDateTsModified)
            {
                if (nextCalculationDateTsNull)
                    ps.setNull(iIndex, Types.TIMESTAMP);
                else
                    ps.setTimestamp(iIndex, nextCalculationDateTs);
                iIndex++;
            }            if (idFormulaInitialModified)
            {
                if (idFormulaInitialNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idFormulaInitial);
                iIndex++;
            }            if (idFormulaEndModified)
            {
                if (idFormulaEndNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idFormulaEnd);
                iIndex++;
            }            if (createDateModified)
            {
                // The DATE column is bound with setTimestamp built from the date's milliseconds,
                // so any time part in the value is sent with it.
                if (createDateNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                iIndex++;
            }            if (updateDateModified)
            {
                if (updateDateNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                iIndex++;
            }            if (updateProgramModified)
            {
                if (updateProgramNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, updateProgram);
                iIndex++;
            }            if (updateUserModified)
            {
                if (updateUserNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, updateUser);
                iIndex++;
            }            if (activeModified)
            {
                // ACTIVE is written as the number 1 or 0, matching what getBoolean reads back in
                // loadResultSet.
                if (activeNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else if (active)
                    ps.setInt(iIndex, 1);
                else
                    ps.setInt(iIndex, 0);
                iIndex++;
            }            ps.setLong(iIndex, 1);
            // The object takes the same lock value so a later update or delete matches the new
            // row; this runs before the statement executes, so it stays set even when the insert
            // fails.
            setOptimistLock(1);
            // Any SQLException, such as a duplicate key, leaves the method here after the finally
            // block, skipping the flag reset below.
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // Flags are cleared only after the insert succeeds, so a failed insert can be retried and
        // will build the same column list.
        resetModifiedFlags();
        return true;
    }

    /**
     * Insert the current instance of CenmamConfigRecalculation to the table CENMAM_CONFIG_RECALCULATION. All
     * columns are inserted no matter whether they were modified.
     * @param _connection the connection used to insert the current CenmamConfigRecalculation
     * @return true once the insert is performed
     * @throws SQLException
     */
    public boolean insertAll(Connection _connection) throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            // SQL_INSERT_ALL lists 19 columns and the values below are bound in that exact order,
            // ending with ACTIVE at 18 and OPTIMIST_LOCK at 19.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            // Modified flags are ignored here; each column is bound from its null flag and value
            // alone.
            if (idConfigRecalcNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idConfigRecalc);
            iIndex++;
            if (idMeasureNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idMeasure);
            iIndex++;
            if (numPeriodsNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, numPeriods);
            iIndex++;
            if (periodicityUnitNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, periodicityUnit);
            iIndex++;
            if (nYearNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, nYear);
            iIndex++;
            if (nMonthNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, nMonth);
            iIndex++;
            if (nDayNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, nDay);
            iIndex++;
            if (nHourNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, nHour);
            iIndex++;
            if (nMinuteNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, nMinute);
            iIndex++;
            // The value is rebuilt from getTime, which carries milliseconds only, so any
            // sub-millisecond nanoseconds are dropped, unlike insert and update, which bind the
            // stored Timestamp directly.
            if (activationDateTsNull)
                ps.setNull(iIndex, Types.TIMESTAMP);
            else
                ps.setTimestamp(iIndex, new Timestamp(activationDateTs.getTime()));
            iIndex++;
            if (nextCalculationDateTsNull)
                ps.setNull(iIndex, Types.TIMESTAMP);
            else
                ps.setTimestamp(iIndex, new Timestamp(nextCalculationDateTs.getTime()));
            iIndex++;
            if (idFormulaInitialNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idFormulaInitial);
            iIndex++;
            if (idFormulaEndNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idFormulaEnd);
            iIndex++;
            // CREATE_DATE is sent as a Timestamp from its milliseconds, the same as in insert.
            if (createDateNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            iIndex++;
            if (updateDateNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            iIndex++;
            if (updateProgramNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, updateProgram);
            iIndex++;
            if (updateUserNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, updateUser);
            iIndex++;
            // ACTIVE is written as 1 or 0, or NUMERIC NULL when flagged null.
            if (activeNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setInt(iIndex, active ? 1 : 0);
            iIndex++;
            // As in insert, new rows start at lock version 1 and the object is set to match.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // Clears the flags so a later update writes only columns changed after this insert.
        resetModifiedFlags();
        return true;
    }

    /**
     * Update the current instance of CenmamConfigRecalculation to the table CENMAM_CONFIG_RECALCULATION.
     * Nothing is written when no column has been modified.
     * @param _connection the connection used to update the current CenmamConfigRecalculation
     * @return true once the update is performed or skipped
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException if no row matches the id and optimistic lock
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        // The SET list is built from the modified flags in the same fixed column order that the
        // binding loop below follows.
        StringBuffer strSet = new StringBuffer(320);
        char cFirstTime = 32; // 32 -> ' '
        // Only data columns raise this flag; OPTIMIST_LOCK is added to the SET list in every case
        // but does not count as a change.
        boolean hasColumnToUpdate = false;
        // Replaced below by the next lock value once the statement is being prepared.
        long lNextOptimistLock = 1;
        if (idConfigRecalcModified)
        {
            // Setting ID_CONFIG_RECALC writes the key column too, and the WHERE clause binds the
            // same field, so it receives that same value.
            strSet.append(cFirstTime).append("ID_CONFIG_RECALC").append("=?");
            cFirstTime = 44; // 44 -> ','
            hasColumnToUpdate = true;
        }        if (idMeasureModified)
        {
            strSet.append(cFirstTime).append("ID_MEASURE").append("=?");
            cFirstTime = 44; // 44 -> ','
            hasColumnToUpdate = true;
        }        if (numPeriodsModified)
        {
            strSet.append(cFirstTime).append("NUM_PERIODS").append("=?");
            cFirstTime = 44; // 44 -> ','
            hasColumnToUpdate = true;
        }        if (periodicityUnitModified)
        {
            strSet.append(cFirstTime).append("PERIODICITY_UNIT").append("=?");
            cFirstTime = 44; // 44 -> ','
            hasColumnToUpdate = true;
        }        if (nYearModified)
        {
            strSet.append(cFirstTime).append("N_YEAR").append("=?");
            cFirstTime = 44; // 44 -> ','
            hasColumnToUpdate = true;
        }        if (nMonthModified)
        {
            strSet.append(cFirstTime).append("N_MONTH").append("=?");
            cFirstTime = 44; // 44 -> ','
            hasColumnToUpdate = true;
        }        if (nDayModified)
        {
            strSet.append(cFirstTime).append("N_DAY").append("=?");
            cFirstTime = 44; // 44 -> ','
            hasColumnToUpdate = true;
        }        if (nHourModified)
        {
            strSet.append(cFirstTime).append("N_HOUR").append("=?");
            cFirstTime = 44; // 44 -> ','
            hasColumnToUpdate = true;
        }        if (nMinuteModified)
        {
            strSet.append(cFirstTime).append("N_MINUTE").append("=?");
            cFirstTime = 44; // 44 -> ','
            hasColumnToUpdate = true;
        }        if (activationDateTsModified)
        {
            strSet.append(cFirstTime).append("ACTIVATION_DATE_TS").append("=?");
            cFirstTime = 44; // 44 -> ','
            hasColumnToUpdate = true;
        }        if (nextCalculationDateTsModified)
        {
            strSet.append(cFirstTime).append("NEXT_CALCULATION_DATE_TS").append("=?");
            cFirstTime = 44; // 44 -> ','
            hasColumnToUpdate = true;
        }        if (idFormulaInitialModified)
        {
            strSet.append(cFirstTime).append("ID_FORMULA_INITIAL").append("=?");
            cFirstTime = 44; // 44 -> ','
            hasColumnToUpdate = true;
        }        if (idFormulaEndModified)
        {
            strSet.append(cFirstTime).append("ID_FORMULA_END").append("=?");
            cFirstTime = 44; // 44 -> ','
            hasColumnToUpdate = true;
        }        if (createDateModified)
        {
            strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
            cFirstTime = 44; // 44 -> ','
            hasColumnToUpdate = true;
        }        if (updateDateModified)
        {
            strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
            cFirstTime = 44; // 44 -> ','
            hasColumnToUpdate = true;
        }        if (updateProgramModified)
        {
            strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
            cFirstTime = 44; // 44 -> ','
            hasColumnToUpdate = true;
        }        if (updateUserModified)
        {
            strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
            cFirstTime = 44; // 44 -> ','
            hasColumnToUpdate = true;
        }        if (activeModified)
        {
            strSet.append(cFirstTime).append("ACTIVE").append("=?");
            cFirstTime = 44; // 44 -> ','
            hasColumnToUpdate = true;
        }        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
        // With no modified data column, no SQL runs and the method still returns true, leaving the
        // lock and flags as they were.
        if (hasColumnToUpdate)
        {
            // 84 is an initial capacity for the fixed UPDATE and WHERE text around the SET list.
            StringBuffer strSentence = new StringBuffer(84 + strSet.length());
            strSentence.append("UPDATE CENMAM_CONFIG_RECALCULATION SET ")
                    .append(strSet).append(" WHERE ID_CONFIG_RECALC=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try
            {
                // Binding order below must match the SET list: modified data columns, then the new
                // lock, then the key and the old lock for the WHERE clause.
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idConfigRecalcModified)
                {
                    if (idConfigRecalcNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idConfigRecalc);
                    iIndex++;
                }                if (idMeasureModified)
                {
                    if (idMeasureNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idMeasure);
                    iIndex++;
                }                if (numPeriodsModified)
                {
                    if (numPeriodsNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, numPeriods);
                    iIndex++;
                }                if (periodicityUnitModified)
                {
                    if (periodicityUnitNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, periodicityUnit);
                    iIndex++;
                }                if (nYearModified)
                {
                    if (nYearNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nYear);
                    iIndex++;
                }                if (nMonthModified)
                {
                    if (nMonthNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nMonth);
                    iIndex++;
                }                if (nDayModified)
                {
                    if (nDayNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nDay);
                    iIndex++;
                }                if (nHourModified)
                {
                    if (nHourNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nHour);
                    iIndex++;
                }                if (nMinuteModified)
                {
                    if (nMinuteNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nMinute);
                    iIndex++;
                }                if (activationDateTsModified)
                {
                    // The stored Timestamp is bound directly, keeping its nanoseconds, unlike
                    // insertAll.
                    if (activationDateTsNull)
                        psUpdate.setNull(iIndex, Types.TIMESTAMP);
                    else
                        psUpdate.setTimestamp(iIndex, activationDateTs);
                    iIndex++;
                }                if (nextCalculationDateTsModified)
                {
                    if (nextCalculationDateTsNull)
                        psUpdate.setNull(iIndex, Types.TIMESTAMP);
                    else
                        psUpdate.setTimestamp(iIndex, nextCalculationDateTs);
                    iIndex++;
                }                if (idFormulaInitialModified)
                {
                    if (idFormulaInitialNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idFormulaInitial);
                    iIndex++;
                }                if (idFormulaEndModified)
                {
                    if (idFormulaEndNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idFormulaEnd);
                    iIndex++;
                }                if (createDateModified)
                {
                    // A DATE column is bound as a Timestamp from its milliseconds, so a time part
                    // in the value is written too.
                    if (createDateNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                    iIndex++;
                }                if (updateDateModified)
                {
                    if (updateDateNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                    iIndex++;
                }                if (updateProgramModified)
                {
                    if (updateProgramNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateProgram);
                    iIndex++;
                }                if (updateUserModified)
                {
                    if (updateUserNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateUser);
                    iIndex++;
                }                if (activeModified)
                {
                    // ACTIVE is written as 1 or 0, or NUMERIC NULL when flagged null.
                    if (activeNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else if (active)
                        psUpdate.setInt(iIndex, 1);
                    else
                        psUpdate.setInt(iIndex, 0);
                    iIndex++;
                }                if (optimistLock < 99)
                    lNextOptimistLock = optimistLock + 1;
                else
                    lNextOptimistLock = 1;
                // This value fills the OPTIMIST_LOCK=? in the SET list.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The key and the lock held before this update fill the WHERE clause, so only the
                // row version this object last saw is changed.
                psUpdate.setLong(iIndex, idConfigRecalc);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means no row has this id with this lock, for example because another
                // writer changed or deleted it after this object was loaded; the object keeps its
                // old lock and flags.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_CONFIG_RECALCULATION");
                }
            }
            finally
            {
                if (psUpdate != null)
                    psUpdate.close();
            }
            // Advancing the object's lock only after success keeps it equal to the row;
            // setOptimistLock marks the lock modified, but resetModifiedFlags clears that on the
            // next line.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        // Returns true whether a statement ran or was skipped; failures surface only as
        // exceptions.
        return true;
    }
    
    /**
     * Delete the current instance of CenmamConfigRecalculation from table CENMAM_CONFIG_RECALCULATION.
     * @param _connection the connection used to delete the current CenmamConfigRecalculation
     * @return true once the delete is performed
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException if no row matches the id and optimistic lock
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            // Deletes the row matching both the key and the lock this object holds, so a row
            // changed by another writer since loading is not removed.
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idConfigRecalc);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            // Zero rows means the id or lock no longer matches; the message text is the same one
            // update uses.
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_CONFIG_RECALCULATION");
            }
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // The object keeps its values and has every column flagged modified, so calling insert
        // afterwards writes it back in full.
        setModifiedFlags();
        return true;
    }

    /**
     * Returns the CenmamConfigRecalculation instance for the columns of the primary key.
     * @param _connection the connection used to read the CenmamConfigRecalculation
     * @return the CenmamConfigRecalculation with the current primary key filled, or null if the object is not found
     * @throws SQLException
     */
    public static CenmamConfigRecalculation read(Connection _connection, long _idConfigRecalc) throws SQLException
    {
        // An empty object is created up front and then either filled or replaced by null.
        CenmamConfigRecalculation refCenmamConfigRecalculation = new CenmamConfigRecalculation();
        PreparedStatement ps = null;
        int iIndex = 1;
        // The statement is closed at the end of the method; closing a JDBC Statement also closes
        // the ResultSet it produced.
        ps= _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idConfigRecalc);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        // Only the first row is read; the key in the WHERE clause is expected to match at most
        // one.
        if (rs.next())
        {
             refCenmamConfigRecalculation.loadResultSet(rs);
        }
        else
            refCenmamConfigRecalculation = null;
        ps.close();
        return refCenmamConfigRecalculation;
    }

    /**
     * Loads the fields of the CenmamConfigRecalculation from the given result set.
     * @param _rs the result set used to load the fields from the CENMAM_CONFIG_RECALCULATION
     * @throws SQLException
     */
    public void loadResultSet(ResultSet _rs) throws SQLException
    {
        // Each getter is followed straight away by wasNull, which reports on the most recent
        // column read; inserting another read between them would break the null flag.
        idConfigRecalc = _rs.getLong("ID_CONFIG_RECALC");
        idConfigRecalcNull = _rs.wasNull();
        idMeasure = _rs.getLong("ID_MEASURE");
        idMeasureNull = _rs.wasNull();
        numPeriods = _rs.getLong("NUM_PERIODS");
        numPeriodsNull = _rs.wasNull();
        periodicityUnit = _rs.getString("PERIODICITY_UNIT");
        periodicityUnitNull = _rs.wasNull();
        nYear = _rs.getLong("N_YEAR");
        nYearNull = _rs.wasNull();
        nMonth = _rs.getLong("N_MONTH");
        nMonthNull = _rs.wasNull();
        nDay = _rs.getLong("N_DAY");
        nDayNull = _rs.wasNull();
        nHour = _rs.getLong("N_HOUR");
        nHourNull = _rs.wasNull();
        nMinute = _rs.getLong("N_MINUTE");
        nMinuteNull = _rs.wasNull();
        // getTimestamp is called again inside the branch, and wasNull below reports on that last
        // call; a NULL column leaves the field null and the flag true.
        if (_rs.getTimestamp("ACTIVATION_DATE_TS") != null)
            activationDateTs = _rs.getTimestamp("ACTIVATION_DATE_TS");
        else
            activationDateTs = null;
        activationDateTsNull = _rs.wasNull();
        if (_rs.getTimestamp("NEXT_CALCULATION_DATE_TS") != null)
            nextCalculationDateTs = _rs.getTimestamp("NEXT_CALCULATION_DATE_TS");
        else
            nextCalculationDateTs = null;
        nextCalculationDateTsNull = _rs.wasNull();
        idFormulaInitial = _rs.getLong("ID_FORMULA_INITIAL");
        idFormulaInitialNull = _rs.wasNull();
        idFormulaEnd = _rs.getLong("ID_FORMULA_END");
        idFormulaEndNull = _rs.wasNull();
        // The result set's date is copied into a new java.sql.Date from its milliseconds, so the
        // object does not keep the driver's instance.
        if (_rs.getDate("CREATE_DATE") != null)
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        else
            createDate = null;
        createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null)
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        else
            updateDate = null;
        updateDateNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        // getBoolean maps the stored 1 to true and 0 to false, the values the write methods
        // produce.
        active = _rs.getBoolean("ACTIVE");
        activeNull = _rs.wasNull();
        // A freshly loaded object reports no changes, so an update right after loading runs no
        // SQL.
        resetModifiedFlags();
    }

    /**
     * Returns all the rows that fulfill the expression given in the where parameter. Note that this
     * method loads all the result set in memory, so if you are going to use it take a look in
     * {@link #searchIterator searchIterator}
     * @param _connection JDBC connection to the database
     * @param _where where clause for the query without the WHERE keyword reserved
     * @param _sort clause for the query without the ORDER BY keywords reserved
     * @return a Vector with all the results for the query
     * @throws SQLException
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
    {
        // Every row comes back with all columns, since the query selects all of them.
        String query = "SELECT * FROM CENMAM_CONFIG_RECALCULATION ";
        // A null, empty or whitespace-only _where adds no WHERE clause, so every row of the table
        // is returned.
        if (_where != null && _where.trim().length() > 0)
        {
            // The fragment is added to the SQL text as given, without placeholders.
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0)
        {
            // _sort goes into the text as given after ORDER BY; a blank value leaves the order to
            // the database.
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmamConfigRecalculationes = new Vector();
        // Each row becomes a new object whose modified flags are clear, so it can be updated or
        // deleted directly.
        while (ls_rs.next())
        {
            CenmamConfigRecalculation myCenmamConfigRecalculation = new CenmamConfigRecalculation();
            myCenmamConfigRecalculation.loadResultSet(ls_rs);
            myCenmamConfigRecalculationes.addElement(myCenmamConfigRecalculation);
        }
        // The whole result is in memory before the statement closes; an empty result gives an
        // empty Vector, not null.
        ls_rs.close();
        myStatement.close();
        return myCenmamConfigRecalculationes;
    }

    /**
     * Returns an iterator that helps the use to access one by one to all the registers fulfilling the expression
     * given in the where parameter. Note that the iterator is implemented with
     * an unidirectional <CODE>ResultSet</CODE>, so the advantage is that all the records are not loaded altogether
     * in memory. To release the resources used by the iterator always use the close method.
     * @param _connection JDBC connection to the database
     * @param _where where clause for the query without the WHERE keyword reserved
     * @param _sort clause for the query without the ORDER BY keywords reserved
     * @return an ISQLIterator with all the results for the query
     * @throws SQLException
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
    {
        // Builds the same query text as search, with the same handling of blank _where and _sort.
        String query = "SELECT * FROM CENMAM_CONFIG_RECALCULATION ";
        if (_where != null && _where.trim().length() > 0)
        {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0)
        {
            query += " ORDER BY " + _sort + " ";
        }
        // The statement and result set are not closed here; the returned iterator holds them, and
        // its close method releases both.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The iterator moves to the first row while it is constructed, so an exception there
        // propagates from this method.
        ISQLIterator itCenmamConfigRecalculationes = new SQLIterator(ls_rs);
        return itCenmamConfigRecalculationes;
    }

    /**
     * Returns count of  CenmamConfigRecalculation records that fulfill the query
     * @param _connection JDBC connection to the database
     * @param _where where clause for the query without the WHERE keyword reserved
     * @return count of CenmamConfigRecalculation records that fulfill the query
     * @throws SQLException
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException
    {
        // _where is inserted as given; blank or null counts every row of the table.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_CONFIG_RECALCULATION ";
        if (_where != null && _where.trim().length() > 0)
        {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // COUNT(*) always returns exactly one row, even when nothing matches, so the result of
        // next is not checked.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Returns the sum of the values of a column that fulfill the query
     * @param _connection JDBC connection to the database
     * @param _where where clause for the query without the WHERE keyword reserved
     * @param _columnName name of the column in the expression
     * @return sum of the column
     * @throws SQLException
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        // The column name is placed into the SQL text directly; the public sum methods pass fixed
        // column names.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_CONFIG_RECALCULATION ";
        if (_where != null && _where.trim().length() > 0)
        {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // An aggregate without GROUP BY returns one row, so next is not checked.
        ls_rs.next();
        // getDouble returns 0 when the SUM is SQL NULL, as it is when no rows match, so 0.0 here
        // may mean no rows or a real total of zero.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Returns a value specified in function of a column that fulfill the query
     * @param _connection JDBC connection to the database
     * @param _where where clause for the query without the WHERE keyword reserved
     * @param _columnName name of the column in the expression
     * @param _function type of function to be applied. Functions supported are MAX and MIN
     * @return a {@link Date} object for date and timestamp columns or a {@link Double} object for numeric columns
     * @throws SQLException
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
    {
        // Both the function name and the column name are placed into the SQL text; maxByCriteria
        // and minByCriteria pass MAX and MIN.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_CONFIG_RECALCULATION ";
        if (_where != null && _where.trim().length() > 0)
        {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        // With no row the method returns null; an aggregate over no matching rows yields one row
        // whose value is SQL NULL, which getObject also returns as null.
        if (ls_rs.next())
        {
            // A BigDecimal becomes a Double and a Timestamp becomes a java.sql.Date with the same
            // milliseconds; any other type is returned exactly as the driver gives it.
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof java.math.BigDecimal)
                obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue()); // Convert to Double
            else if (obj_result instanceof java.sql.Timestamp)
                obj_result = new Date(((Timestamp)obj_result).getTime()); // Convert to Date
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Returns the maximum value in function of a column that fulfill the query
     * @param _connection JDBC connection to the database
     * @param _where where clause for the query without the WHERE keyword reserved
     * @param _columnName name of the column in the expression
     * @return a {@link Date} object for date and timestamp columns or a {@link Double} object for numeric columns
     * @throws SQLException
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        // Returns null when no rows match; the caller must cast the result by the column's type.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Returns the minimum value in function of a column that fulfill the query
     * @param _connection JDBC connection to the database
     * @param _where where clause for the query without the WHERE keyword reserved
     * @param _columnName name of the column in the expression
     * @return a {@link Date} object for date and timestamp columns or a {@link Double} object for numeric columns
     * @throws SQLException
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        // Same conversions and null result as maxByCriteria, using MIN.
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Computes the identity for the table within the sequence CENMAM_SEQ_CONFIG_RECALC,
     * and sets the new number to the current object.
     * @param _connection JDBC connection to the database
     * @throws SQLException
     */
    public void newId(Connection _connection) throws SQLException
    {
        ResultSet rs = null;
        Statement st = null;
        try
        {
            // The query uses the sequence NEXTVAL read from DUAL, so each call advances the
            // sequence even if the value is never used.
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENMAM_SEQ_CONFIG_RECALC.NEXTVAL FROM DUAL");
            // If the query returns no row, the id is left unchanged and no error is raised.
            if (rs.next())
            {
                // Goes through setIdConfigRecalc, so the id is marked modified and non-null and
                // the next insert includes it.
                setIdConfigRecalc(rs.getLong(1)); // Sequence numbers are in column 1 always
            }
            // The finally block closes the statement in every case, which also releases this
            // result set if an exception came first.
            rs.close();
        }
        finally
        {
            if (st != null)
            {
                st.close();
            }
        }
    }

    /**
     * Gets a new id for the CenmamConfigRecalculation using the connection pool
     * @throws SQLException
     */
    public void newId() throws SQLException
    {
        // Borrows a connection from the shared pool just for the sequence query.
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try
        {
            conn = refPool.getConnection();
            // The id is drawn on this pooled connection, not on the caller's, so it is taken
            // outside any transaction the caller has open.
            newId(conn);
        }
        finally
        {
            if (conn != null)
            {
                // The connection goes back to the pool even when the query throws.
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     * Class for an ISQLIterator.
     */
    protected static class SQLIterator implements ISQLIterator
    {

        /**
         * The open result set supplied by searchIterator; the iterator owns it until close is
         * called.
         */
        ResultSet rs;
        /**
         * True while the cursor sits on a row that next has not yet returned; it acts as a one-row
         * lookahead.
         */
        boolean ne;        

        public SQLIterator(ResultSet _rs) throws SQLException
        {
            rs = _rs;
            // The cursor moves to the first row here, so hasNext can answer without moving it; an
            // empty result makes the iterator empty from the start.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException
        {
            // Only reports the lookahead flag; it never moves the cursor.
            return ne;
        }

        public Object next() throws SQLException
        {
            // Loads the current row and then advances, so the flag always describes the row the
            // following call will return.
            if (hasNext())
            {
                CenmamConfigRecalculation myCenmamConfigRecalculation = new CenmamConfigRecalculation();
                // Each call builds a new object, so returned objects do not share state with each
                // other.
                myCenmamConfigRecalculation.loadResultSet(rs);
                // Advancing after loading means a failure here happens once the current row has
                // been read into the new object.
                ne = rs.next();
                return myCenmamConfigRecalculation;
            }
            else
                throw new NoSuchElementException();
        }

        public void close() throws SQLException
        {
            // The statement is taken from the result set and closed first, and the result set is
            // closed after it; this releases the resources that searchIterator left open.
            rs.getStatement().close();
            rs.close();
        }
    }
}
