/*
 * Maps one row of table CENLAB_RANGE_ANALYSIS_PARAM to an object and runs its SQL over a JDBC
 * Connection supplied by the caller. Each column has a value field, a null flag and a modified
 * flag. Setters raise the modified flag, and insert and update then bind only the flagged columns,
 * in one fixed column order that the SQL text and the bind pass must share. Rows come back through
 * read, search or searchIterator, all of which fill objects with loadResultSet and then clear the
 * flags. OPTIMIST_LOCK serves as a version number: insert writes 1, update and delete match on the
 * held value, and update moves it forward, wrapping from 99 to 1.
 */
package com.cydenex.ocen.lab.mnto.persistence;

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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A new instance has every column null and unmodified. One instance follows one row across calls,
 * so the optimistLock value read from the database has to stay in the same object until update or
 * delete uses it.
 */
public class CenlabRangeAnalysisParam {
    /**
     * Primary key value. read and delete find the row by it, and update puts the value held at
     * call time into its WHERE clause. Like every primitive column here, it holds 0 while its null
     * flag is set.
     */
    private long idRangeAnalysisParam;
    /**
     * True while the column counts as SQL NULL. insert, insertAll and update bind setNull instead
     * of the value while it is set.
     */
    private boolean idRangeAnalysisParamNull = true; // Empieza por nulo

    /**
     * Raised by every setter and setNull method and cleared by resetModifiedFlags. insert and
     * update include a column only while its flag is true.
     */
    private boolean idRangeAnalysisParamModified = false;

    private long idTypeSampleParam;
    private boolean idTypeSampleParamNull = true; // Empieza por nulo

    private boolean idTypeSampleParamModified = false;

    private long codFor;
    private boolean codForNull = true; // Empieza por nulo

    private boolean codForModified = false;

    /**
     * insert stamps this with the current time when no setter has touched it since the last flag
     * reset.
     */
    private Date createDate;
    private boolean createDateNull = true; // Empieza por nulo

    private boolean createDateModified = false;

    /**
     * update stamps this with the current time, time of day included, when the caller has not set
     * it since the last flag reset.
     */
    private Date updateDate;
    private boolean updateDateNull = true; // Empieza por nulo

    private boolean updateDateModified = false;

    private String updateProgram;
    private boolean updateProgramNull = true; // Empieza por nulo

    private boolean updateProgramModified = false;

    private String updateUser;
    private boolean updateUserNull = true; // Empieza por nulo

    private boolean updateUserModified = false;

    /**
     * Version counter checked by update and delete. Its modified flag is never read by insert or
     * update, which write OPTIMIST_LOCK themselves whatever the flag holds.
     */
    private long optimistLock;
    private boolean optimistLockNull = true; // Empieza por nulo

    private boolean optimistLockModified = false;

    private String textAlarm;
    private boolean textAlarmNull = true; // Empieza por nulo

    private boolean textAlarmModified = false;

    /**
     * No code ties lowerLimit to upperLimit or minimum to maximum; each double is stored and
     * written as given.
     */
    private double lowerLimit;
    private boolean lowerLimitNull = true; // Empieza por nulo

    private boolean lowerLimitModified = false;

    private double upperLimit;
    private boolean upperLimitNull = true; // Empieza por nulo

    private boolean upperLimitModified = false;

    private double minimum;
    private boolean minimumNull = true; // Empieza por nulo

    private boolean minimumModified = false;

    private double maximum;
    private boolean maximumNull = true; // Empieza por nulo

    private boolean maximumModified = false;

    private double weightedAverage;
    private boolean weightedAverageNull = true; // Empieza por nulo

    private boolean weightedAverageModified = false;

    private double standardDeviation;
    private boolean standardDeviationNull = true; // Empieza por nulo

    private boolean standardDeviationModified = false;

    /**
     * GetIdRangeAnalysisParam Returns the value of "idRangeAnalysisParam"
     *
     * @return Value of idRangeAnalysisParam.
     */
    public long getIdRangeAnalysisParam() {
        return idRangeAnalysisParam;
    }

    /**
     * SetIdRangeAnalysisParam
     *
     * @param _idRangeAnalysisParam Set the value of "idRangeAnalysisParam"
     */
    public void setIdRangeAnalysisParam(long _idRangeAnalysisParam) {
        // Marks the column modified and not null, so the next insert or update writes this value.
        // Passing 0 still writes 0, not NULL.
        idRangeAnalysisParam = _idRangeAnalysisParam;
        idRangeAnalysisParamModified = true;
        idRangeAnalysisParamNull = false;
    }

    /**
     * Sets the value of ID_RANGE_ANALYSIS_PARAM to Null
     */
    public void setNullIdRangeAnalysisParam() {
        // Stores 0 but sets the null flag, so insert and update bind SQL NULL. The getter returns
        // that 0 in the meantime.
        idRangeAnalysisParam = 0;
        idRangeAnalysisParamModified = true;
        idRangeAnalysisParamNull = true;
    }

    public static double sumIdRangeAnalysisParam(Connection _connection, String _where) throws SQLException {
        // Delegates to sumByCriteria. The _where text is placed after WHERE exactly as written,
        // and a match of no rows yields 0.
        return CenlabRangeAnalysisParam.sumByCriteria(_connection, _where, "ID_RANGE_ANALYSIS_PARAM");
    }

    /**
     * Check if ID_RANGE_ANALYSIS_PARAM is Null.
     *
     * @return True if it's Null
     */
    public boolean isNullIdRangeAnalysisParam() {
        // This is the only way to tell a stored 0 from SQL NULL, because the getter returns 0 in
        // both cases.
        return idRangeAnalysisParamNull;
    }

    /**
     * GetIdTypeSampleParam Returns the value of "idTypeSampleParam"
     *
     * @return Value of idTypeSampleParam.
     */
    public long getIdTypeSampleParam() {
        return idTypeSampleParam;
    }

    /**
     * SetIdTypeSampleParam
     *
     * @param _idTypeSampleParam Set the value of "idTypeSampleParam"
     */
    public void setIdTypeSampleParam(long _idTypeSampleParam) {
        idTypeSampleParam = _idTypeSampleParam;
        idTypeSampleParamModified = true;
        idTypeSampleParamNull = false;
    }

    /**
     * Sets the value of ID_TYPE_SAMPLE_PARAM to Null
     */
    public void setNullIdTypeSampleParam() {
        idTypeSampleParam = 0;
        idTypeSampleParamModified = true;
        idTypeSampleParamNull = true;
    }

    public static double sumIdTypeSampleParam(Connection _connection, String _where) throws SQLException {
        // Same delegation as sumIdRangeAnalysisParam, over ID_TYPE_SAMPLE_PARAM.
        return CenlabRangeAnalysisParam.sumByCriteria(_connection, _where, "ID_TYPE_SAMPLE_PARAM");
    }

    /**
     * Check if ID_TYPE_SAMPLE_PARAM is Null.
     *
     * @return True if it's Null
     */
    public boolean isNullIdTypeSampleParam() {
        return idTypeSampleParamNull;
    }

    /**
     * GetCodFor Returns the value of "codFor"
     *
     * @return Value of codFor.
     */
    public long getCodFor() {
        return codFor;
    }

    /**
     * SetCodFor
     *
     * @param _codFor Set the value of "codFor"
     */
    public void setCodFor(long _codFor) {
        // Same modified and not-null marking as setIdRangeAnalysisParam.
        codFor = _codFor;
        codForModified = true;
        codForNull = false;
    }

    /**
     * Sets the value of COD_FOR to Null
     */
    public void setNullCodFor() {
        codFor = 0;
        codForModified = true;
        codForNull = true;
    }

    public static double sumCodFor(Connection _connection, String _where) throws SQLException {
        return CenlabRangeAnalysisParam.sumByCriteria(_connection, _where, "COD_FOR");
    }

    /**
     * Check if COD_FOR is Null.
     *
     * @return True if it's Null
     */
    public boolean isNullCodFor() {
        return codForNull;
    }

    /**
     * GetCreateDate Returns the value of "createDate"
     *
     * @return Value of createDate.
     */
    public Date getCreateDate() {
        return createDate;
    }

    /**
     * SetCreateDate
     *
     * @param _createDate Set the value of "createDate"
     */
    public void setCreateDate(Date _createDate) {
        // Unlike the long setters, this accepts null and then sets the null flag, so
        // setCreateDate(null) has the same effect as setNullCreateDate.
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    public void setCreateDateExtended(Date _createDate) {
        // Runs the same steps as setCreateDate. Both keep the Date as given, including its time
        // part.
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Sets the value of CREATE_DATE to Null
     */
    public void setNullCreateDate() {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    /**
     * Check if CREATE_DATE is Null.
     *
     * @return True if it's Null
     */
    public boolean isNullCreateDate() {
        return createDateNull;
    }

    /**
     * GetUpdateDate Returns the value of "updateDate"
     *
     * @return Value of updateDate.
     */
    public Date getUpdateDate() {
        return updateDate;
    }

    /**
     * SetUpdateDate
     *
     * @param _updateDate Set the value of "updateDate"
     */
    public void setUpdateDate(Date _updateDate) {
        // Passes the value through SQLLanguageHelper.simpleDateWithoutTime before storing it, and
        // the null flag follows the helper's result. setUpdateDateExtended skips the helper.
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    public void setUpdateDateExtended(Date _updateDate) {
        // Stores the Date unchanged. update uses this setter for its default stamp, so the current
        // time of day is kept.
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    /**
     * Sets the value of UPDATE_DATE to Null
     */
    public void setNullUpdateDate() {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    /**
     * Check if UPDATE_DATE is Null.
     *
     * @return True if it's Null
     */
    public boolean isNullUpdateDate() {
        return updateDateNull;
    }

    /**
     * GetUpdateProgram Returns the value of "updateProgram"
     *
     * @return Value of updateProgram.
     */
    public String getUpdateProgram() {
        // Returns "" both for a Java null and for the literal text "null", so callers cannot tell
        // either case from a real empty string. isNullUpdateProgram is true only for the Java null
        // case.
        if (updateProgram == null) {
            return "";
        }
        else if (updateProgram.equals("null")) {
            return "";
        }
        return updateProgram;
    }

    /**
     * SetUpdateProgram
     *
     * @param _updateProgram Set the value of "updateProgram"
     */
    public void setUpdateProgram(String _updateProgram) {
        // A null argument sets the null flag, but the text "null" does not; insert or update would
        // store that text as four characters.
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
    }

    /**
     * Sets the value of UPDATE_PROGRAM to Null
     */
    public void setNullUpdateProgram() {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    /**
     * Check if UPDATE_PROGRAM is Null.
     *
     * @return True if it's Null
     */
    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }

    /**
     * GetUpdateUser Returns the value of "updateUser"
     *
     * @return Value of updateUser.
     */
    public String getUpdateUser() {
        // Uses the same "" mapping as getUpdateProgram.
        if (updateUser == null) {
            return "";
        }
        else if (updateUser.equals("null")) {
            return "";
        }
        return updateUser;
    }

    /**
     * SetUpdateUser
     *
     * @param _updateUser Set the value of "updateUser"
     */
    public void setUpdateUser(String _updateUser) {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser == null);
    }

    /**
     * Sets the value of UPDATE_USER to Null
     */
    public void setNullUpdateUser() {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    /**
     * Check if UPDATE_USER is Null.
     *
     * @return True if it's Null
     */
    public boolean isNullUpdateUser() {
        return updateUserNull;
    }

    /**
     * GetOptimistLock Returns the value of "optimistLock"
     *
     * @return Value of optimistLock.
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * SetOptimistLock
     *
     * @param _optimistLock Set the value of "optimistLock"
     */
    public void setOptimistLock(long _optimistLock) {
        // Usually left to read, insert and update to set. A value that differs from the row's
        // stored one makes the next update or delete match no row and throw
        // GcgcCorruptedRegisterException.
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * Sets the value of OPTIMIST_LOCK to Null
     */
    public void setNullOptimistLock() {
        // After this, update matches OPTIMIST_LOCK against 0 and, because 0 is below 99, writes 1
        // as the next version.
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        // Sums version numbers. For rows written only through insert, insertAll and update here,
        // each value lies between 1 and 99.
        return CenlabRangeAnalysisParam.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Check if OPTIMIST_LOCK is Null.
     *
     * @return True if it's Null
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * GetTextAlarm Returns the value of "textAlarm"
     *
     * @return Value of textAlarm.
     */
    public String getTextAlarm() {
        // Uses the same "" mapping as getUpdateProgram. copy goes through this getter, so a copied
        // "null" text becomes an empty string.
        if (textAlarm == null) {
            return "";
        }
        else if (textAlarm.equals("null")) {
            return "";
        }
        return textAlarm;
    }

    /**
     * SetTextAlarm
     *
     * @param _textAlarm Set the value of "textAlarm"
     */
    public void setTextAlarm(String _textAlarm) {
        textAlarm = _textAlarm;
        textAlarmModified = true;
        textAlarmNull = (textAlarm == null);
    }

    /**
     * Sets the value of TEXT_ALARM to Null
     */
    public void setNullTextAlarm() {
        textAlarm = null;
        textAlarmModified = true;
        textAlarmNull = true;
    }

    /**
     * Check if TEXT_ALARM is Null.
     *
     * @return True if it's Null
     */
    public boolean isNullTextAlarm() {
        return textAlarmNull;
    }

    /**
     * GetLowerLimit Returns the value of "lowerLimit"
     *
     * @return Value of lowerLimit.
     */
    public double getLowerLimit() {
        return lowerLimit;
    }

    /**
     * SetLowerLimit
     *
     * @param _lowerLimit Set the value of "lowerLimit"
     */
    public void setLowerLimit(double _lowerLimit) {
        // Same marking as the other primitive setters; nothing compares the value with upperLimit.
        lowerLimit = _lowerLimit;
        lowerLimitModified = true;
        lowerLimitNull = false;
    }

    /**
     * Sets the value of LOWER_LIMIT to Null
     */
    public void setNullLowerLimit() {
        lowerLimit = 0;
        lowerLimitModified = true;
        lowerLimitNull = true;
    }

    public static double sumLowerLimit(Connection _connection, String _where) throws SQLException {
        return CenlabRangeAnalysisParam.sumByCriteria(_connection, _where, "LOWER_LIMIT");
    }

    /**
     * Check if LOWER_LIMIT is Null.
     *
     * @return True if it's Null
     */
    public boolean isNullLowerLimit() {
        return lowerLimitNull;
    }

    /**
     * GetUpperLimit Returns the value of "upperLimit"
     *
     * @return Value of upperLimit.
     */
    public double getUpperLimit() {
        return upperLimit;
    }

    /**
     * SetUpperLimit
     *
     * @param _upperLimit Set the value of "upperLimit"
     */
    public void setUpperLimit(double _upperLimit) {
        upperLimit = _upperLimit;
        upperLimitModified = true;
        upperLimitNull = false;
    }

    /**
     * Sets the value of UPPER_LIMIT to Null
     */
    public void setNullUpperLimit() {
        upperLimit = 0;
        upperLimitModified = true;
        upperLimitNull = true;
    }

    public static double sumUpperLimit(Connection _connection, String _where) throws SQLException {
        return CenlabRangeAnalysisParam.sumByCriteria(_connection, _where, "UPPER_LIMIT");
    }

    /**
     * Check if UPPER_LIMIT is Null.
     *
     * @return True if it's Null
     */
    public boolean isNullUpperLimit() {
        return upperLimitNull;
    }

    /**
     * GetMinimum Returns the value of "minimum"
     *
     * @return Value of minimum.
     */
    public double getMinimum() {
        return minimum;
    }

    /**
     * SetMinimum
     *
     * @param _minimum Set the value of "minimum"
     */
    public void setMinimum(double _minimum) {
        minimum = _minimum;
        minimumModified = true;
        minimumNull = false;
    }

    /**
     * Sets the value of MINIMUM to Null
     */
    public void setNullMinimum() {
        minimum = 0;
        minimumModified = true;
        minimumNull = true;
    }

    public static double sumMinimum(Connection _connection, String _where) throws SQLException {
        return CenlabRangeAnalysisParam.sumByCriteria(_connection, _where, "MINIMUM");
    }

    /**
     * Check if MINIMUM is Null.
     *
     * @return True if it's Null
     */
    public boolean isNullMinimum() {
        return minimumNull;
    }

    /**
     * GetMaximum Returns the value of "maximum"
     *
     * @return Value of maximum.
     */
    public double getMaximum() {
        return maximum;
    }

    /**
     * SetMaximum
     *
     * @param _maximum Set the value of "maximum"
     */
    public void setMaximum(double _maximum) {
        maximum = _maximum;
        maximumModified = true;
        maximumNull = false;
    }

    /**
     * Sets the value of MAXIMUM to Null
     */
    public void setNullMaximum() {
        maximum = 0;
        maximumModified = true;
        maximumNull = true;
    }

    public static double sumMaximum(Connection _connection, String _where) throws SQLException {
        return CenlabRangeAnalysisParam.sumByCriteria(_connection, _where, "MAXIMUM");
    }

    /**
     * Check if MAXIMUM is Null.
     *
     * @return True if it's Null
     */
    public boolean isNullMaximum() {
        return maximumNull;
    }

    /**
     * GetWeightedAverage Returns the value of "weightedAverage"
     *
     * @return Value of weightedAverage.
     */
    public double getWeightedAverage() {
        return weightedAverage;
    }

    /**
     * SetWeightedAverage
     *
     * @param _weightedAverage Set the value of "weightedAverage"
     */
    public void setWeightedAverage(double _weightedAverage) {
        weightedAverage = _weightedAverage;
        weightedAverageModified = true;
        weightedAverageNull = false;
    }

    /**
     * Sets the value of WEIGHTED_AVERAGE to Null
     */
    public void setNullWeightedAverage() {
        weightedAverage = 0;
        weightedAverageModified = true;
        weightedAverageNull = true;
    }

    public static double sumWeightedAverage(Connection _connection, String _where) throws SQLException {
        return CenlabRangeAnalysisParam.sumByCriteria(_connection, _where, "WEIGHTED_AVERAGE");
    }

    /**
     * Check if WEIGHTED_AVERAGE is Null.
     *
     * @return True if it's Null
     */
    public boolean isNullWeightedAverage() {
        return weightedAverageNull;
    }

    /**
     * GetStandardDeviation Returns the value of "standardDeviation"
     *
     * @return Value of standardDeviation.
     */
    public double getStandardDeviation() {
        return standardDeviation;
    }

    /**
     * SetStandardDeviation
     *
     * @param _standardDeviation Set the value of "standardDeviation"
     */
    public void setStandardDeviation(double _standardDeviation) {
        standardDeviation = _standardDeviation;
        standardDeviationModified = true;
        standardDeviationNull = false;
    }

    /**
     * Sets the value of STANDARD_DEVIATION to Null
     */
    public void setNullStandardDeviation() {
        standardDeviation = 0;
        standardDeviationModified = true;
        standardDeviationNull = true;
    }

    public static double sumStandardDeviation(Connection _connection, String _where) throws SQLException {
        return CenlabRangeAnalysisParam.sumByCriteria(_connection, _where, "STANDARD_DEVIATION");
    }

    /**
     * Check if STANDARD_DEVIATION is Null.
     *
     * @return True if it's Null
     */
    public boolean isNullStandardDeviation() {
        return standardDeviationNull;
    }

    /**
     * Builds the new object through the public setters, so every modified flag in the copy is set
     * and its insert writes all columns, the id included. The getters' mappings carry over as
     * well: string values of "null" become "".
     */
    public CenlabRangeAnalysisParam copy() {
        CenlabRangeAnalysisParam newObj = new CenlabRangeAnalysisParam();
        if (idRangeAnalysisParamNull) {
            newObj.setNullIdRangeAnalysisParam();
        }
        else {
            newObj.setIdRangeAnalysisParam(getIdRangeAnalysisParam());
        }
        if (idTypeSampleParamNull) {
            newObj.setNullIdTypeSampleParam();
        }
        else {
            newObj.setIdTypeSampleParam(getIdTypeSampleParam());
        }
        if (codForNull) {
            newObj.setNullCodFor();
        }
        else {
            newObj.setCodFor(getCodFor());
        }
        if (createDateNull) {
            newObj.setNullCreateDate();
        }
        else {
            // createDate keeps its time part, because setCreateDate stores the Date as given.
            newObj.setCreateDate(getCreateDate());
        }
        if (updateDateNull) {
            newObj.setNullUpdateDate();
        }
        else {
            // setUpdateDate passes the held value through SQLLanguageHelper.simpleDateWithoutTime,
            // so the copy's updateDate can differ from this object's.
            newObj.setUpdateDate(getUpdateDate());
        }
        if (updateProgramNull) {
            newObj.setNullUpdateProgram();
        }
        else {
            newObj.setUpdateProgram(getUpdateProgram());
        }
        if (updateUserNull) {
            newObj.setNullUpdateUser();
        }
        else {
            newObj.setUpdateUser(getUpdateUser());
        }
        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        }
        else {
            // The version number is copied too, so either object can update or delete the same row
            // while its value matches the stored OPTIMIST_LOCK.
            newObj.setOptimistLock(getOptimistLock());
        }
        if (textAlarmNull) {
            newObj.setNullTextAlarm();
        }
        else {
            newObj.setTextAlarm(getTextAlarm());
        }
        if (lowerLimitNull) {
            newObj.setNullLowerLimit();
        }
        else {
            newObj.setLowerLimit(getLowerLimit());
        }
        if (upperLimitNull) {
            newObj.setNullUpperLimit();
        }
        else {
            newObj.setUpperLimit(getUpperLimit());
        }
        if (minimumNull) {
            newObj.setNullMinimum();
        }
        else {
            newObj.setMinimum(getMinimum());
        }
        if (maximumNull) {
            newObj.setNullMaximum();
        }
        else {
            newObj.setMaximum(getMaximum());
        }
        if (weightedAverageNull) {
            newObj.setNullWeightedAverage();
        }
        else {
            newObj.setWeightedAverage(getWeightedAverage());
        }
        if (standardDeviationNull) {
            newObj.setNullStandardDeviation();
        }
        else {
            newObj.setStandardDeviation(getStandardDeviation());
        }
        return newObj;
    }

    /**
     * Called after a successful insert, insertAll or update and at the end of loadResultSet.
     * Afterwards the object counts as matching the stored row, and the next update sends only
     * changes made later.
     */
    protected void resetModifiedFlags() {
        idRangeAnalysisParamModified = false;
        idTypeSampleParamModified = false;
        codForModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        optimistLockModified = false;
        textAlarmModified = false;
        lowerLimitModified = false;
        upperLimitModified = false;
        minimumModified = false;
        maximumModified = false;
        weightedAverageModified = false;
        standardDeviationModified = false;
    }

    /**
     * Called by delete once the row is gone, so inserting the same object again afterwards writes
     * every column, the id included.
     */
    protected void setModifiedFlags() {
        idRangeAnalysisParamModified = true;
        idTypeSampleParamModified = true;
        codForModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        optimistLockModified = true;
        textAlarmModified = true;
        lowerLimitModified = true;
        upperLimitModified = true;
        minimumModified = true;
        maximumModified = true;
        weightedAverageModified = true;
        standardDeviationModified = true;
    }

    /**
     * This column order fixes the bind order in insertAll: TEXT_ALARM comes right after
     * UPDATE_USER and OPTIMIST_LOCK comes last, which differs from the field order.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENLAB_RANGE_ANALYSIS_PARAM(ID_RANGE_ANALYSIS_PARAM,ID_TYPE_SAMPLE_PARAM,COD_FOR,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,TEXT_ALARM,LOWER_LIMIT,UPPER_LIMIT,MINIMUM,MAXIMUM,WEIGHTED_AVERAGE,STANDARD_DEVIATION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Builds an INSERT that names only the modified columns plus OPTIMIST_LOCK, then binds values
     * in the same order. Both passes must test the same flags in the same sequence, or
     * placeholders shift onto the wrong columns.
     */
    public boolean insert(Connection _connection) throws SQLException {

        StringBuffer strColumns = new StringBuffer(235);
        StringBuffer strValues = new StringBuffer(45);
        // Separator written before each item: a space before the first, a comma after that. With
        // only COD_FOR and CREATE_DATE modified, the column list becomes '
        // "COD_FOR","CREATE_DATE","OPTIMIST_LOCK"' and the value list ' ?,?,?'.
        char cFirstTime = ' ';
        // This has to run before the column pass, because setCreateDate raises createDateModified,
        // and that flag is what puts CREATE_DATE into the column list and its bind below.
        if (!createDateModified) {
            // If CREATE_DATE was set, don't do anything.
            // If not, put current date
            setCreateDate(new Date(System.currentTimeMillis()));
        }
        if (idRangeAnalysisParamModified) {
            // Column names are written here as quoted identifiers, unlike in SQL_INSERT_ALL and in
            // update.
            strColumns.append(cFirstTime).append('"').append("ID_RANGE_ANALYSIS_PARAM").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (idTypeSampleParamModified) {
            strColumns.append(cFirstTime).append('"').append("ID_TYPE_SAMPLE_PARAM").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (codForModified) {
            strColumns.append(cFirstTime).append('"').append("COD_FOR").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (createDateModified) {
            strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (updateDateModified) {
            strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (updateProgramModified) {
            strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (updateUserModified) {
            strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (textAlarmModified) {
            strColumns.append(cFirstTime).append('"').append("TEXT_ALARM").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (lowerLimitModified) {
            strColumns.append(cFirstTime).append('"').append("LOWER_LIMIT").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (upperLimitModified) {
            strColumns.append(cFirstTime).append('"').append("UPPER_LIMIT").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (minimumModified) {
            strColumns.append(cFirstTime).append('"').append("MINIMUM").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (maximumModified) {
            strColumns.append(cFirstTime).append('"').append("MAXIMUM").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (weightedAverageModified) {
            strColumns.append(cFirstTime).append('"').append("WEIGHTED_AVERAGE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (standardDeviationModified) {
            strColumns.append(cFirstTime).append('"').append("STANDARD_DEVIATION").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended whatever its flag says and always last, to match the final
        // bind.
        strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';
        // The capacity 51 is the length of the fixed text: 40 for everything up to and including
        // the opening parenthesis, 10 for ') VALUES (' and 1 for the closing parenthesis. It is
        // only a sizing hint.
        StringBuffer strSentence = new StringBuffer(51 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENLAB_RANGE_ANALYSIS_PARAM(").append(
                strColumns).append(") VALUES (").append(strValues).append(")");
        PreparedStatement ps = null;
        // JDBC placeholder index, starting at 1 and advanced once per bound column, in step with
        // the column list built above.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idRangeAnalysisParamModified) {
                if (idRangeAnalysisParamNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, idRangeAnalysisParam);
                }
                iIndex++;
            }
            if (idTypeSampleParamModified) {
                if (idTypeSampleParamNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, idTypeSampleParam);
                }
                iIndex++;
            }
            if (codForModified) {
                if (codForNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, codFor);
                }
                iIndex++;
            }
            if (createDateModified) {
                if (createDateNull) {
                    // Null dates are bound as Types.DATE, while present values are sent as
                    // Timestamp, so the time of day held in the Date goes to the database too.
                    ps.setNull(iIndex, Types.DATE);
                }
                else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                }
                iIndex++;
            }
            if (updateDateModified) {
                if (updateDateNull) {
                    ps.setNull(iIndex, Types.DATE);
                }
                else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }
            if (updateProgramModified) {
                if (updateProgramNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex, updateProgram);
                }
                iIndex++;
            }
            if (updateUserModified) {
                if (updateUserNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex, updateUser);
                }
                iIndex++;
            }
            if (textAlarmModified) {
                if (textAlarmNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex, textAlarm);
                }
                iIndex++;
            }
            if (lowerLimitModified) {
                if (lowerLimitNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                }
                else {
                    ps.setDouble(iIndex, lowerLimit);
                }
                iIndex++;
            }
            if (upperLimitModified) {
                if (upperLimitNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                }
                else {
                    ps.setDouble(iIndex, upperLimit);
                }
                iIndex++;
            }
            if (minimumModified) {
                if (minimumNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                }
                else {
                    ps.setDouble(iIndex, minimum);
                }
                iIndex++;
            }
            if (maximumModified) {
                if (maximumNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                }
                else {
                    ps.setDouble(iIndex, maximum);
                }
                iIndex++;
            }
            if (weightedAverageModified) {
                if (weightedAverageNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                }
                else {
                    ps.setDouble(iIndex, weightedAverage);
                }
                iIndex++;
            }
            if (standardDeviationModified) {
                if (standardDeviationNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                }
                else {
                    ps.setDouble(iIndex, standardDeviation);
                }
                iIndex++;
            }
            ps.setLong(iIndex, 1); // When inserted, OPTIMIST_LOCK = 1
            // The in-memory lock becomes 1 before executeUpdate runs, so it stays 1 even if the
            // statement throws. The modified flags, by contrast, are cleared only after success.
            setOptimistLock(1);
            ps.executeUpdate();
        }
        finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Reached only when executeUpdate did not throw; the method returns true whenever it
        // returns at all.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes all fifteen columns in SQL_INSERT_ALL order, choosing setNull by the null flags, and
     * ignores the modified flags. Unlike insert, it gives CREATE_DATE no default, so an unset
     * createDate is stored as NULL.
     */
    public boolean insertAll(Connection _connection) throws SQLException {

        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            // The statement comes from fixed text, so all fifteen placeholders must be bound
            // before executeUpdate.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idRangeAnalysisParamNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, idRangeAnalysisParam);
            }
            iIndex++;
            if (idTypeSampleParamNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, idTypeSampleParam);
            }
            iIndex++;
            if (codForNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, codFor);
            }
            iIndex++;
            if (createDateNull) {
                ps.setNull(iIndex, Types.DATE);
            }
            else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
            }
            iIndex++;
            if (updateDateNull) {
                ps.setNull(iIndex, Types.DATE);
            }
            else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
            }
            iIndex++;
            if (updateProgramNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, updateProgram);
            }
            iIndex++;
            if (updateUserNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, updateUser);
            }
            iIndex++;
            // TEXT_ALARM is bound eighth, after UPDATE_USER, to follow SQL_INSERT_ALL rather than
            // the field order.
            if (textAlarmNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, textAlarm);
            }
            iIndex++;
            if (lowerLimitNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            }
            else {
                ps.setDouble(iIndex, lowerLimit);
            }
            iIndex++;
            if (upperLimitNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            }
            else {
                ps.setDouble(iIndex, upperLimit);
            }
            iIndex++;
            if (minimumNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            }
            else {
                ps.setDouble(iIndex, minimum);
            }
            iIndex++;
            if (maximumNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            }
            else {
                ps.setDouble(iIndex, maximum);
            }
            iIndex++;
            if (weightedAverageNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            }
            else {
                ps.setDouble(iIndex, weightedAverage);
            }
            iIndex++;
            if (standardDeviationNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            }
            else {
                ps.setDouble(iIndex, standardDeviation);
            }
            iIndex++;
            ps.setLong(iIndex, 1); // When inserted, OPTIMIST_LOCK = 1
            setOptimistLock(1);
            ps.executeUpdate();
        }
        finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Flags are cleared only once the row has been written.
        resetModifiedFlags();
        return true;
    }

    /**
     * Sends an UPDATE of the modified columns plus the next version number, guarded by the held id
     * and version. If no row is affected, it throws GcgcCorruptedRegisterException and leaves the
     * object's flags and version as they were.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

        StringBuffer strSet = new StringBuffer(265);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // Version written into OPTIMIST_LOCK; computed from optimistLock inside the try below.
        long lNextOptimistLock = 1;
        // Uses the Extended setter so the stamp keeps the time of day. This leaves
        // updateDateModified true on every call, so UPDATE_DATE is always in the SET list and
        // hasColumnToUpdate always ends up true.
        if (!updateDateModified) {

            // If UPDATE_DATE was not set, put current date
            setUpdateDateExtended(new Date(System.currentTimeMillis()));
        }
        if (idRangeAnalysisParamModified) {
            // The SET list is built in the same flag order that the binds below follow. Changing
            // one without the other shifts values between columns.
            strSet.append(cFirstTime).append("ID_RANGE_ANALYSIS_PARAM").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idTypeSampleParamModified) {
            strSet.append(cFirstTime).append("ID_TYPE_SAMPLE_PARAM").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codForModified) {
            strSet.append(cFirstTime).append("COD_FOR").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (createDateModified) {
            strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateDateModified) {
            strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateProgramModified) {
            strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateUserModified) {
            strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (textAlarmModified) {
            strSet.append(cFirstTime).append("TEXT_ALARM").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (lowerLimitModified) {
            strSet.append(cFirstTime).append("LOWER_LIMIT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (upperLimitModified) {
            strSet.append(cFirstTime).append("UPPER_LIMIT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (minimumModified) {
            strSet.append(cFirstTime).append("MINIMUM").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (maximumModified) {
            strSet.append(cFirstTime).append("MAXIMUM").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (weightedAverageModified) {
            strSet.append(cFirstTime).append("WEIGHTED_AVERAGE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (standardDeviationModified) {
            strSet.append(cFirstTime).append("STANDARD_DEVIATION").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // OPTIMIST_LOCK goes last in the SET list. Its bound value is the next version, not the
        // held one.
        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
        if (hasColumnToUpdate) {

            // Only if there's something to update:
            StringBuffer strSentence = new StringBuffer(91 + strSet.length());
            strSentence.append("UPDATE CENLAB_RANGE_ANALYSIS_PARAM SET ").append(strSet);
            // The WHERE clause uses the id held now. If idRangeAnalysisParam was changed since
            // loading, it looks for a row with the new id, and the SET list also writes that id.
            strSentence.append(" WHERE ID_RANGE_ANALYSIS_PARAM=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            // Counts across the SET values and then the two WHERE values, so the final three binds
            // land after every modified column.
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idRangeAnalysisParamModified) {
                    if (idRangeAnalysisParamNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex, idRangeAnalysisParam);
                    }
                    iIndex++;
                }
                if (idTypeSampleParamModified) {
                    if (idTypeSampleParamNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex, idTypeSampleParam);
                    }
                    iIndex++;
                }
                if (codForModified) {
                    if (codForNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex, codFor);
                    }
                    iIndex++;
                }
                if (createDateModified) {
                    if (createDateNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    }
                    else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateDateModified) {
                    if (updateDateNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    }
                    else {
                        psUpdate.setTimestamp(iIndex,
                                new java.sql.Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateProgramModified) {
                    if (updateProgramNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex, updateProgram);
                    }
                    iIndex++;
                }
                if (updateUserModified) {
                    if (updateUserNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex, updateUser);
                    }
                    iIndex++;
                }
                if (textAlarmModified) {
                    if (textAlarmNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex, textAlarm);
                    }
                    iIndex++;
                }
                if (lowerLimitModified) {
                    if (lowerLimitNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    }
                    else {
                        psUpdate.setDouble(iIndex, lowerLimit);
                    }
                    iIndex++;
                }
                if (upperLimitModified) {
                    if (upperLimitNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    }
                    else {
                        psUpdate.setDouble(iIndex, upperLimit);
                    }
                    iIndex++;
                }
                if (minimumModified) {
                    if (minimumNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    }
                    else {
                        psUpdate.setDouble(iIndex, minimum);
                    }
                    iIndex++;
                }
                if (maximumModified) {
                    if (maximumNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    }
                    else {
                        psUpdate.setDouble(iIndex, maximum);
                    }
                    iIndex++;
                }
                if (weightedAverageModified) {
                    if (weightedAverageNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    }
                    else {
                        psUpdate.setDouble(iIndex, weightedAverage);
                    }
                    iIndex++;
                }
                if (standardDeviationModified) {
                    if (standardDeviationNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    }
                    else {
                        psUpdate.setDouble(iIndex, standardDeviation);
                    }
                    iIndex++;
                }
                // Si el OPTIMIST_LOCK lee optimiteLock=99 pasa a OPTIMIST_LOCK=1
                if (optimistLock < 99) {
                    // Examples: a held 5 becomes 6 and 98 becomes 99, while a held 0, as left by a
                    // null lock, becomes 1.
                    lNextOptimistLock = optimistLock + 1;
                }
                else {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The two WHERE binds come after the SET values: first the id, then the version as
                // read. A row whose version was changed by another writer since loading no longer
                // matches.
                psUpdate.setLong(iIndex,idRangeAnalysisParam);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means no row has this id with this version, either because the row was
                // deleted or because its version moved on. The object is left untouched, so the
                // caller can read the row again.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException(
                            "No rows updated in table CENLAB_RANGE_ANALYSIS_PARAM");
                }
            }
            finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            // The object takes the new version only after success, which keeps it in step with the
            // stored row for the next update or delete.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags(); // Flags reset only if record is effectively updated
        }
        return true;
    }

    /**
     * Matches on both id and version, as update does.
     */
    private static final String SQL_DELETE = "DELETE FROM CENLAB_RANGE_ANALYSIS_PARAM WHERE ID_RANGE_ANALYSIS_PARAM=? AND OPTIMIST_LOCK=?";

    /**
     * Deletes the row only if its id and OPTIMIST_LOCK both match the held values. If no row
     * matches, it throws GcgcCorruptedRegisterException before any flag changes.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idRangeAnalysisParam);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException(
                        "No rows updated in table CENLAB_RANGE_ANALYSIS_PARAM");
            }
        }
        finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Field values are kept, so after this the object still describes the deleted row.
        setModifiedFlags();
        return true;
    }

    private static final String SQL_READ = "SELECT * FROM CENLAB_RANGE_ANALYSIS_PARAM WHERE ID_RANGE_ANALYSIS_PARAM=?";

    /**
     * Returns a loaded object for the row with this id, or null when no row matches. Only the
     * first returned row is loaded.
     */
    public static CenlabRangeAnalysisParam read(Connection _connection, long _idRangeAnalysisParam)
            throws SQLException {

        CenlabRangeAnalysisParam refCenlabRangeAnalysisParam = new CenlabRangeAnalysisParam();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idRangeAnalysisParam);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenlabRangeAnalysisParam.loadResultSet(rs);
        }
        else {
            refCenlabRangeAnalysisParam = null;
        }
        // Closing the statement also closes its ResultSet under JDBC rules.
        ps.close();
        return refCenlabRangeAnalysisParam;
    }

    /**
     * Reads every column by name from the current row of _rs without moving the cursor, so the
     * caller must position it with next() first. Columns are looked up by label, so the query must
     * return them under these names.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idRangeAnalysisParam = _rs.getLong("ID_RANGE_ANALYSIS_PARAM");
        // wasNull reports on the getter called just before it, so each getter and wasNull pair
        // must stay together and in this order.
        idRangeAnalysisParamNull = _rs.wasNull(); 
        idTypeSampleParam = _rs.getLong("ID_TYPE_SAMPLE_PARAM");
        idTypeSampleParamNull = _rs.wasNull(); 
        codFor = _rs.getLong("COD_FOR");
        codForNull = _rs.wasNull(); 
        // When a value exists, getDate is called twice, and wasNull below reports on the second
        // call, which gives the same answer. The value is copied into a new Date object.
        if (_rs.getDate("CREATE_DATE") != null) {
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        }
        else {
            createDate = null;
        }
        createDateNull = _rs.wasNull(); 
        if (_rs.getDate("UPDATE_DATE") != null) {
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        }
        else {
            updateDate = null;
        }
        updateDateNull = _rs.wasNull(); 
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull(); 
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull(); 
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull(); 
        textAlarm = _rs.getString("TEXT_ALARM");
        textAlarmNull = _rs.wasNull(); 
        lowerLimit = _rs.getDouble("LOWER_LIMIT");
        lowerLimitNull = _rs.wasNull(); 
        upperLimit = _rs.getDouble("UPPER_LIMIT");
        upperLimitNull = _rs.wasNull(); 
        minimum = _rs.getDouble("MINIMUM");
        minimumNull = _rs.wasNull(); 
        maximum = _rs.getDouble("MAXIMUM");
        maximumNull = _rs.wasNull(); 
        weightedAverage = _rs.getDouble("WEIGHTED_AVERAGE");
        weightedAverageNull = _rs.wasNull(); 
        standardDeviation = _rs.getDouble("STANDARD_DEVIATION");
        standardDeviationNull = _rs.wasNull(); 
        // The fields were assigned directly, so this only clears flags left by earlier setters.
        // The object then counts as unchanged against the row just read.
        resetModifiedFlags();
    }

    /*
     * If _sort parameter is null, don't sort
     */
    public static Vector search(Connection _connection, String _where, String _sort)
            throws SQLException {
        // _where and _sort are placed into the SQL text unchanged, so they must be valid SQL
        // fragments for this table. Null, empty or whitespace-only values are dropped.
        String query = "SELECT * FROM CENLAB_RANGE_ANALYSIS_PARAM ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            // For _where "COD_FOR = 3" and _sort "LOWER_LIMIT", the query reads 'SELECT * FROM
            // CENLAB_RANGE_ANALYSIS_PARAM WHERE COD_FOR = 3  ORDER BY LOWER_LIMIT '.
            query += "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += (" ORDER BY " + _sort + " ");
        }
        // A plain Statement is used because the whole query is text. Both it and its ResultSet are
        // closed only after every row is loaded.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Raw Vector of loaded objects in ResultSet order. It is empty, not null, when no row
        // matches.
        Vector myCenlabRangeAnalysisParames = new Vector();
        while (ls_rs.next()) {
            CenlabRangeAnalysisParam myCenlabRangeAnalysisParam = new CenlabRangeAnalysisParam();
            myCenlabRangeAnalysisParam.loadResultSet(ls_rs);
            myCenlabRangeAnalysisParames.addElement(myCenlabRangeAnalysisParam);
        }
        ls_rs.close();
        myStatement.close();
        return myCenlabRangeAnalysisParames;
    }

    /*
     * If _sort parameter is null, don't sort
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
            throws SQLException {
        String query = "SELECT * FROM CENLAB_RANGE_ANALYSIS_PARAM ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += (" ORDER BY " + _sort + " ");
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The Statement and ResultSet stay open for the iterator. The caller must call the
        // iterator's close(), which closes both; otherwise they remain open.
        ISQLIterator itCenlabRangeAnalysisParames = new SQLIterator(ls_rs);
        return itCenlabRangeAnalysisParames;
    }

    /**
     * Builds its WHERE the same way as search, with _where inserted unchanged.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENLAB_RANGE_ANALYSIS_PARAM ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // COUNT(*) always yields exactly one row, so the result of next() is not checked.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Only the sumXxx methods of this class call this private method, each passing a literal
     * column name, and that name is placed into the SQL.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName)
                throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENLAB_RANGE_ANALYSIS_PARAM ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        // SUM over no rows, or over only NULLs, gives SQL NULL, which getDouble reports as 0.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Runs _function over _columnName and normalizes the result: BigDecimal becomes Double, and
     * Timestamp becomes java.sql.Date with the same milliseconds. Other types come back as the
     * driver returned them, and an absent row or SQL NULL gives null.
     */
    private static Object functionByCriteria(Connection _connection, String _where,
            String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName
                + ") AS CALCULATION FROM CENLAB_RANGE_ANALYSIS_PARAM ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            }
            else if (obj_result instanceof java.sql.Timestamp) {
                obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Public, so _columnName comes from the caller and enters the SQL text unchanged. MAX over no
     * matching rows returns null.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
            throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Same as maxByCriteria but with MIN.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName)
            throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /*
     * When parameter "idRangeAnalysisParam" is the PK and has one only field
     * Mantenimiento de secuencero en tabla CENLAB_RANGE_ANALYSIS_PARAM
     */
    public void newId(Connection _connection) throws SQLException {
        // Takes the next value of sequence CENLAB_SEQ_RANGE_ANALY_PARAM from the default
        // generator, passing this class's name, and stores it through the setter. The setter marks
        // the id modified, so a following insert writes it.
        setIdRangeAnalysisParam(SequenceGeneratorManager.getInstance().getDefaultGenerator()
                .getSequence("CENLAB_SEQ_RANGE_ANALY_PARAM",this.getClass().getName(),_connection));
    }

    /**
     * Borrows a connection from Pool for the sequence call and returns it in finally, even if the
     * call throws.
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        }
        finally {
            if (conn != null) {
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     * This class is the native implementation of ISQLIterator
     */
    protected static class SQLIterator implements ISQLIterator {

        /**
         * Cursor kept positioned on the next row to hand out.
         */
        ResultSet rs;

        /**
         * Lookahead result: true while rs sits on a row that has not been returned yet.
         */
        boolean ne;

        /**
         * Advances to the first row at once, so hasNext is correct before any call to next. An
         * empty result makes ne false from the start.
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row, then advances, so ne always describes the row the following call
         * will return. Past the end, it throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenlabRangeAnalysisParam myCenlabRangeAnalysisParam = new CenlabRangeAnalysisParam();
                myCenlabRangeAnalysisParam.loadResultSet(rs);
                ne = rs.next();
                return myCenlabRangeAnalysisParam;
            }
            else {
                throw new NoSuchElementException();
            }
        }

        /**
         * Closes the Statement obtained from rs.getStatement() first, which under JDBC also closes
         * rs, so the following rs.close() has no further effect.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }

    }

}
