/*
 * Maps one row of CENMAM_WARNING_ALARMS onto an object and runs the SQL for it: per-column fields
 * carry null and modified flags, instance methods insert, update, delete and load a row, and
 * static helpers read, search, count, sum and take min or max. Setters store a value and mark its
 * column modified. insert and update build their column lists and bind parameters from those marks
 * in one fixed column order, then clear the marks. OPTIMIST_LOCK works as a version number: insert
 * writes 1, update advances it and only succeeds when the stored value still matches, and delete
 * matches it too. read, search and the nested iterator all fill objects through loadResultSet,
 * which also clears the modified marks.
 */
package com.cydenex.ocen.mam.warnings.persistence;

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
 * Class for the Persistence of the table CENMAM_WARNING_ALARMS
 * 
 */
public class CenmamWarningAlarms {
    /**
     * Lists all seventeen columns with one placeholder each, and insertAll binds them by position
     * in exactly this order. Adding or moving a column here means changing insertAll's binding
     * sequence the same way.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_WARNING_ALARMS(ID_WARNING_ALARM,ID_ALARM,ID_TYPE,DESCRIPTION_TEXT,PERIODICITY_HOURS,PERCENT_MAX,ACTIVE,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,"
            + "UPDATE_USER,ID_MAIL_GROUP,LAST_WARNING_DATE_TS,ID_ELEM_GROUP,FLG_SENT,DISABLE_RECOGNIZED,OPTIMIST_LOCK) "
            + "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Matches both the key and the lock version, so a delete hits zero rows when another writer
     * has advanced OPTIMIST_LOCK since this object was loaded or last written.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAM_WARNING_ALARMS WHERE ID_WARNING_ALARM=? AND OPTIMIST_LOCK=?";
    /**
     * Selects every column by key; loadResultSet reads them by name, so the column order in the
     * table does not matter for this query.
     */
    private static final String SQL_READ = "SELECT * FROM CENMAM_WARNING_ALARMS WHERE ID_WARNING_ALARM=?";
    // Columns of table CENMAM_WARNING_ALARMS
    private long idWarningAlarm;
    /**
     * Each column has three fields: the value, a null flag that starts true so a new object reads
     * as all-null, and a modified flag that starts false. Primitive values keep 0 or false while
     * null, and the null flag, not the value, decides whether SQL NULL is sent.
     */
    private boolean idWarningAlarmNull = true;
    /**
     * Modified flags choose which columns insert and update include. Setters raise them, and
     * resetModifiedFlags clears them after a successful write or a load.
     */
    private boolean idWarningAlarmModified = false;
    private long idAlarm;
    private boolean idAlarmNull = true;
    private boolean idAlarmModified = false;
    private String idType;
    private boolean idTypeNull = true;
    private boolean idTypeModified = false;
    private String descriptionText;
    private boolean descriptionTextNull = true;
    private boolean descriptionTextModified = false;
    private double periodicityHours;
    private boolean periodicityHoursNull = true;
    private boolean periodicityHoursModified = false;
    private double percentMax;
    private boolean percentMaxNull = true;
    private boolean percentMaxModified = false;
    private boolean active;
    private boolean activeNull = true;
    private boolean activeModified = false;
    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    /**
     * Version counter for OPTIMIST_LOCK. update and delete compare the stored row against this
     * value, update then replaces it with the next version, and insert sets it to 1.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private long idMailGroup;
    private boolean idMailGroupNull = true;
    private boolean idMailGroupModified = false;
    /**
     * Unlike the two Date columns, this column is held as a Timestamp and its NULL is bound with
     * type TIMESTAMP rather than DATE.
     */
    private Timestamp lastWarningDateTs;
    private boolean lastWarningDateTsNull = true;
    private boolean lastWarningDateTsModified = false;
    private long idElemGroup;
    private boolean idElemGroupNull = true;
    private boolean idElemGroupModified = false;
    private boolean flgSent;
    private boolean flgSentNull = true;
    private boolean flgSentModified = false;
    private boolean disableRecognized;
    private boolean disableRecognizedNull = true;
    private boolean disableRecognizedModified = false;

    // Get and Set for each column of the table and for static functions

    /**
     * getIdWarningAlarm - returns the data for the column IdWarningAlarm
     */
    public long getIdWarningAlarm() {
        return idWarningAlarm;
    }

    /**
     * setIdWarningAlarm - assigns the given value to the column IdWarningAlarm
     */
    public void setIdWarningAlarm(long _idWarningAlarm) {
        // Any value set here, including 0, counts as non-null; only setNullIdWarningAlarm makes
        // the column NULL. update binds this field both in SET, when modified, and in its WHERE
        // clause, so the row it matches is the one whose key equals the current value.
        this.idWarningAlarm = _idWarningAlarm;
        idWarningAlarmModified = true;
        idWarningAlarmNull = false;
    }

    /**
     * setNullIdWarningAlarm - sets the column IdWarningAlarm as null
     */
    public void setNullIdWarningAlarm() {
        // Resets the primitive to 0 so the value is predictable, while the null flag makes insert
        // and update send SQL NULL instead of 0.
        this.idWarningAlarm = 0;
        idWarningAlarmModified = true;
        idWarningAlarmNull = true;
    }

    /**
     * sumIdWarningAlarm - calculates the sum of the given values for the column IdWarningAlarm
     */
    public static double sumIdWarningAlarm(Connection _connection, String _where) throws SQLException {
        // Delegates to sumByCriteria with a fixed column name. _where is a raw SQL condition
        // without the WHERE keyword, and null or blank sums the whole table.
        return sumByCriteria(_connection, _where, "ID_WARNING_ALARM");
    }

    /**
     * isNullIdWarningAlarm - returns true if the column IdWarningAlarm is null
     */
    public boolean isNullIdWarningAlarm() {
        return idWarningAlarmNull;
    }

    /**
     * getIdAlarm - returns the data for the column IdAlarm
     */
    public long getIdAlarm() {
        return idAlarm;
    }

    /**
     * setIdAlarm - assigns the given value to the column IdAlarm
     */
    public void setIdAlarm(long _idAlarm) {
        this.idAlarm = _idAlarm;
        idAlarmModified = true;
        idAlarmNull = false;
    }

    /**
     * setNullIdAlarm - sets the column IdAlarm as null
     */
    public void setNullIdAlarm() {
        this.idAlarm = 0;
        idAlarmModified = true;
        idAlarmNull = true;
    }

    /**
     * sumIdAlarm - calculates the sum of the given values for the column IdAlarm
     */
    public static double sumIdAlarm(Connection _connection, String _where) throws SQLException {
        // Summing an id column adds the key values themselves. SQL SUM skips NULL ids, and a
        // condition that matches nothing gives 0.0.
        return sumByCriteria(_connection, _where, "ID_ALARM");
    }

    /**
     * isNullIdAlarm - returns true if the column IdAlarm is null
     */
    public boolean isNullIdAlarm() {
        return idAlarmNull;
    }

    /**
     * getIdType - returns the data for the column IdType
     */
    public String getIdType() {
        // A Java null and the four-letter text null both read back as the empty string, so the
        // getter cannot tell them apart; isNullIdType reports the real null state.
        if (this.idType == null) {
            return "";
        }
        if (this.idType.equals("null")) {
            return "";
        }
        return this.idType;
    }

    /**
     * setIdType - assigns the given value to the column IdType
     */
    public void setIdType(String _idType) {
        this.idType = _idType;
        idTypeModified = true;
        // Passing null here has the same effect as setNullIdType, because the null flag follows
        // the argument.
        idTypeNull = (this.idType == null);
    }

    /**
     * setNullIdType - sets the column IdType as null
     */
    public void setNullIdType() {
        this.idType = null;
        idTypeModified = true;
        idTypeNull = true;
    }

    /**
     * isNullIdType - returns true if the column IdType is null
     */
    public boolean isNullIdType() {
        return idTypeNull;
    }

    /**
     * getDescriptionText - returns the data for the column DescriptionText
     */
    public String getDescriptionText() {
        // Same masking as getIdType: null and the text null both come back as the empty string.
        if (this.descriptionText == null) {
            return "";
        }
        if (this.descriptionText.equals("null")) {
            return "";
        }
        return this.descriptionText;
    }

    /**
     * setDescriptionText - assigns the given value to the column DescriptionText
     */
    public void setDescriptionText(String _descriptionText) {
        this.descriptionText = _descriptionText;
        descriptionTextModified = true;
        // The null flag is derived from the argument, so an empty string counts as a non-null
        // value and is written as such.
        descriptionTextNull = (this.descriptionText == null);
    }

    /**
     * setNullDescriptionText - sets the column DescriptionText as null
     */
    public void setNullDescriptionText() {
        this.descriptionText = null;
        descriptionTextModified = true;
        descriptionTextNull = true;
    }

    /**
     * isNullDescriptionText - returns true if the column DescriptionText is null
     */
    public boolean isNullDescriptionText() {
        return descriptionTextNull;
    }

    /**
     * getPeriodicityHours - returns the data for the column PeriodicityHours
     */
    public double getPeriodicityHours() {
        return periodicityHours;
    }

    /**
     * setPeriodicityHours - assigns the given value to the column PeriodicityHours
     */
    public void setPeriodicityHours(double _periodicityHours) {
        // Any double, including 0, a negative value or NaN, is stored as given; the setter makes
        // no range check.
        this.periodicityHours = _periodicityHours;
        periodicityHoursModified = true;
        periodicityHoursNull = false;
    }

    /**
     * setNullPeriodicityHours - sets the column PeriodicityHours as null
     */
    public void setNullPeriodicityHours() {
        this.periodicityHours = 0;
        periodicityHoursModified = true;
        periodicityHoursNull = true;
    }

    /**
     * sumPeriodicityHours - calculates the sum of the given values for the column
     * PeriodicityHours
     */
    public static double sumPeriodicityHours(Connection _connection, String _where) throws SQLException {
        // The SUM runs in the database over the matching rows, and rows whose PERIODICITY_HOURS is
        // NULL are skipped by SQL SUM.
        return sumByCriteria(_connection, _where, "PERIODICITY_HOURS");
    }

    /**
     * isNullPeriodicityHours - returns true if the column PeriodicityHours is null
     */
    public boolean isNullPeriodicityHours() {
        return periodicityHoursNull;
    }

    /**
     * getPercentMax - returns the data for the column PercentMax
     */
    public double getPercentMax() {
        return percentMax;
    }

    /**
     * setPercentMax - assigns the given value to the column PercentMax
     */
    public void setPercentMax(double _percentMax) {
        // Stored as given, with no range check, and bound with setDouble by insert, insertAll and
        // update.
        this.percentMax = _percentMax;
        percentMaxModified = true;
        percentMaxNull = false;
    }

    /**
     * setNullPercentMax - sets the column PercentMax as null
     */
    public void setNullPercentMax() {
        this.percentMax = 0;
        percentMaxModified = true;
        percentMaxNull = true;
    }

    /**
     * sumPercentMax - calculates the sum of the given values for the column PercentMax
     */
    public static double sumPercentMax(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "PERCENT_MAX");
    }

    /**
     * isNullPercentMax - returns true if the column PercentMax is null
     */
    public boolean isNullPercentMax() {
        return percentMaxNull;
    }

    /**
     * getActive - returns the data for the column Active
     */
    public boolean getActive() {
        return active;
    }

    /**
     * setActive - assigns the given value to the column Active
     */
    public void setActive(boolean _active) {
        // insert, insertAll and update store this as 1 or 0, and loadResultSet reads it back
        // through ResultSet.getBoolean.
        this.active = _active;
        activeModified = true;
        activeNull = false;
    }

    /**
     * setNullActive - sets the column Active as null
     */
    public void setNullActive() {
        this.active = false;
        activeModified = true;
        activeNull = true;
    }

    /**
     * sumActive - calculates the sum of the given values for the column Active
     */
    public static double sumActive(Connection _connection, String _where) throws SQLException {
        // For rows whose ACTIVE holds 1 or 0, as this class writes it, the sum is the count of
        // active rows; for example three rows holding 1, 0 and 1 give 2.0.
        return sumByCriteria(_connection, _where, "ACTIVE");
    }

    /**
     * isNullActive - returns true if the column Active is null
     */
    public boolean isNullActive() {
        return activeNull;
    }

    /**
     * getCreateDate - returns the data for the column CreateDate
     */
    public Date getCreateDate() {
        return createDate;
    }

    /**
     * setCreateDate - assigns the given value to the column CreateDate
     */
    public void setCreateDate(Date _createDate) {
        // The stored value is whatever SQLLanguageHelper.simpleDateWithoutTime returns for the
        // argument. The null flag is computed from that result, not from the argument.
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (this.createDate == null);
    }

    /**
     * setCreateDateExtended - assigns the given value to the column CreateDate, keeping the time part
     */
    public void setCreateDateExtended(Date _createDate) {
        // Stores the argument unchanged. insert and update turn it into a Timestamp from getTime,
        // so any time part kept here reaches the database.
        this.createDate = _createDate;
        createDateModified = true;
        createDateNull = (this.createDate == null);
    }

    /**
     * setNullCreateDate - sets the column CreateDate as null
     */
    public void setNullCreateDate() {
        this.createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    /**
     * isNullCreateDate - returns true if the column CreateDate is null
     */
    public boolean isNullCreateDate() {
        return createDateNull;
    }

    /**
     * getUpdateDate - returns the data for the column UpdateDate
     */
    public Date getUpdateDate() {
        return updateDate;
    }

    /**
     * setUpdateDate - assigns the given value to the column UpdateDate
     */
    public void setUpdateDate(Date _updateDate) {
        // Same handling as setCreateDate: the helper's result decides both the stored value and
        // the null flag.
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (this.updateDate == null);
    }

    /**
     * setUpdateDateExtended - assigns the given value to the column UpdateDate, keeping the time part
     */
    public void setUpdateDateExtended(Date _updateDate) {
        // Keeps the argument as given, so its milliseconds are sent by insert and update through a
        // Timestamp.
        this.updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (this.updateDate == null);
    }

    /**
     * setNullUpdateDate - sets the column UpdateDate as null
     */
    public void setNullUpdateDate() {
        this.updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    /**
     * isNullUpdateDate - returns true if the column UpdateDate is null
     */
    public boolean isNullUpdateDate() {
        return updateDateNull;
    }

    /**
     * getUpdateProgram - returns the data for the column UpdateProgram
     */
    public String getUpdateProgram() {
        if (this.updateProgram == null) {
            return "";
        }
        // The getter hides the text null, but insert and update bind the field itself, so such a
        // value is still written as text.
        if (this.updateProgram.equals("null")) {
            return "";
        }
        return this.updateProgram;
    }

    /**
     * setUpdateProgram - assigns the given value to the column UpdateProgram
     */
    public void setUpdateProgram(String _updateProgram) {
        this.updateProgram = _updateProgram;
        updateProgramModified = true;
        // A null argument marks the column null, so the next insert or update sends SQL NULL of
        // type VARCHAR.
        updateProgramNull = (this.updateProgram == null);
    }

    /**
     * setNullUpdateProgram - sets the column UpdateProgram as null
     */
    public void setNullUpdateProgram() {
        this.updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    /**
     * isNullUpdateProgram - returns true if the column UpdateProgram is null
     */
    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }

    /**
     * getUpdateUser - returns the data for the column UpdateUser
     */
    public String getUpdateUser() {
        if (this.updateUser == null) {
            return "";
        }
        // Same masking as the other text getters; the stored field is left as it is.
        if (this.updateUser.equals("null")) {
            return "";
        }
        return this.updateUser;
    }

    /**
     * setUpdateUser - assigns the given value to the column UpdateUser
     */
    public void setUpdateUser(String _updateUser) {
        this.updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (this.updateUser == null);
    }

    /**
     * setNullUpdateUser - sets the column UpdateUser as null
     */
    public void setNullUpdateUser() {
        this.updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    /**
     * isNullUpdateUser - returns true if the column UpdateUser is null
     */
    public boolean isNullUpdateUser() {
        return updateUserNull;
    }

    /**
     * getOptimistLock - returns the data for the column OptimistLock
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * setOptimistLock - assigns the given value to the column OptimistLock
     */
    public void setOptimistLock(long _optimistLock) {
        // Raises the modified flag, but neither insert nor update reads optimistLockModified.
        // insert binds 1 and update computes the next version, so this value only feeds the WHERE
        // clauses of update and delete.
        this.optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * setNullOptimistLock - sets the column OptimistLock as null
     */
    public void setNullOptimistLock() {
        // update and delete bind the primitive with setLong regardless of the null flag, so after
        // this call they compare against 0.
        this.optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * sumOptimistLock - calculates the sum of the given values for the column OptimistLock
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * isNullOptimistLock - returns true if the column OptimistLock is null
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * getIdMailGroup - returns the data for the column IdMailGroup
     */
    public long getIdMailGroup() {
        return idMailGroup;
    }

    /**
     * setIdMailGroup - assigns the given value to the column IdMailGroup
     */
    public void setIdMailGroup(long _idMailGroup) {
        // Bound with setLong when set, or as a NUMERIC NULL after setNullIdMailGroup.
        this.idMailGroup = _idMailGroup;
        idMailGroupModified = true;
        idMailGroupNull = false;
    }

    /**
     * setNullIdMailGroup - sets the column IdMailGroup as null
     */
    public void setNullIdMailGroup() {
        this.idMailGroup = 0;
        idMailGroupModified = true;
        idMailGroupNull = true;
    }

    /**
     * sumIdMailGroup - calculates the sum of the given values for the column IdMailGroup
     */
    public static double sumIdMailGroup(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_MAIL_GROUP");
    }

    /**
     * isNullIdMailGroup - returns true if the column IdMailGroup is null
     */
    public boolean isNullIdMailGroup() {
        return idMailGroupNull;
    }

    /**
     * getLastWarningDateTs - returns the data for the column LastWarningDateTs
     */
    public Timestamp getLastWarningDateTs() {
        return lastWarningDateTs;
    }

    /**
     * setLastWarningDateTs - assigns the given value to the column LastWarningDateTs
     */
    public void setLastWarningDateTs(Timestamp _lastWarningDateTs) {
        // Stores the same Timestamp instance. insert and update bind it directly, while insertAll
        // rebuilds it from getTime.
        this.lastWarningDateTs = _lastWarningDateTs;
        lastWarningDateTsModified = true;
        lastWarningDateTsNull = (this.lastWarningDateTs == null);
    }

    /**
     * setNullLastWarningDateTs - sets the column LastWarningDateTs as null
     */
    public void setNullLastWarningDateTs() {
        this.lastWarningDateTs = null;
        lastWarningDateTsModified = true;
        lastWarningDateTsNull = true;
    }

    /**
     * isNullLastWarningDateTs - returns true if the column LastWarningDateTs is null
     */
    public boolean isNullLastWarningDateTs() {
        return lastWarningDateTsNull;
    }

    /**
     * getIdElemGroup - returns the data for the column IdElemGroup
     */
    public long getIdElemGroup() {
        return idElemGroup;
    }

    /**
     * setIdElemGroup - assigns the given value to the column IdElemGroup
     */
    public void setIdElemGroup(long _idElemGroup) {
        // Like the other id columns, a set value of 0 still counts as non-null and is written as
        // 0.
        this.idElemGroup = _idElemGroup;
        idElemGroupModified = true;
        idElemGroupNull = false;
    }

    /**
     * setNullIdElemGroup - sets the column IdElemGroup as null
     */
    public void setNullIdElemGroup() {
        this.idElemGroup = 0;
        idElemGroupModified = true;
        idElemGroupNull = true;
    }

    /**
     * sumIdElemGroup - calculates the sum of the given values for the column IdElemGroup
     */
    public static double sumIdElemGroup(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_ELEM_GROUP");
    }

    /**
     * isNullIdElemGroup - returns true if the column IdElemGroup is null
     */
    public boolean isNullIdElemGroup() {
        return idElemGroupNull;
    }

    /**
     * getFlgSent - returns the data for the column FlgSent
     */
    public boolean getFlgSent() {
        return flgSent;
    }

    /**
     * setFlgSent - assigns the given value to the column FlgSent
     */
    public void setFlgSent(boolean _flgSent) {
        // Written as 1 or 0, like ACTIVE, and read back with getBoolean.
        this.flgSent = _flgSent;
        flgSentModified = true;
        flgSentNull = false;
    }

    /**
     * setNullFlgSent - sets the column FlgSent as null
     */
    public void setNullFlgSent() {
        this.flgSent = false;
        flgSentModified = true;
        flgSentNull = true;
    }

    /**
     * sumFlgSent - calculates the sum of the given values for the column FlgSent
     */
    public static double sumFlgSent(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "FLG_SENT");
    }

    /**
     * isNullFlgSent - returns true if the column FlgSent is null
     */
    public boolean isNullFlgSent() {
        return flgSentNull;
    }

    /**
     * getDisableRecognized - returns the data for the column DisableRecognized
     */
    public boolean getDisableRecognized() {
        return disableRecognized;
    }

    /**
     * setDisableRecognized - assigns the given value to the column DisableRecognized
     */
    public void setDisableRecognized(boolean _disableRecognized) {
        // Same 1/0 encoding as the other boolean columns when written to the database.
        this.disableRecognized = _disableRecognized;
        disableRecognizedModified = true;
        disableRecognizedNull = false;
    }

    /**
     * setNullDisableRecognized - sets the column DisableRecognized as null
     */
    public void setNullDisableRecognized() {
        this.disableRecognized = false;
        disableRecognizedModified = true;
        disableRecognizedNull = true;
    }

    /**
     * sumDisableRecognized - calculates the sum of the given values for the column DisableRecognized
     */
    public static double sumDisableRecognized(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "DISABLE_RECOGNIZED");
    }

    /**
     * isNullDisableRecognized - returns true if the column DisableRecognized is null
     */
    public boolean isNullDisableRecognized() {
        return disableRecognizedNull;
    }

    /**
     * copy - returns a clone of the element
     */
    public CenmamWarningAlarms copy() {
        // Builds the copy through the public setters, so every column of the new object is marked
        // modified and a following insert on it writes all seventeen columns. String columns pass
        // through their getters, so a non-null text null becomes the empty string. CREATE_DATE and
        // UPDATE_DATE go through setCreateDate and setUpdateDate and therefore through
        // SQLLanguageHelper.simpleDateWithoutTime again. LAST_WARNING_DATE_TS shares the same
        // Timestamp instance with the source object.
        CenmamWarningAlarms newObj = new CenmamWarningAlarms();
        if (idWarningAlarmNull)
            newObj.setNullIdWarningAlarm();
        else
            newObj.setIdWarningAlarm(getIdWarningAlarm());
        if (idAlarmNull)
            newObj.setNullIdAlarm();
        else
            newObj.setIdAlarm(getIdAlarm());
        if (idTypeNull)
            newObj.setNullIdType();
        else
            newObj.setIdType(getIdType());
        if (descriptionTextNull)
            newObj.setNullDescriptionText();
        else
            newObj.setDescriptionText(getDescriptionText());
        if (periodicityHoursNull)
            newObj.setNullPeriodicityHours();
        else
            newObj.setPeriodicityHours(getPeriodicityHours());
        if (percentMaxNull)
            newObj.setNullPercentMax();
        else
            newObj.setPercentMax(getPercentMax());
        if (activeNull)
            newObj.setNullActive();
        else
            newObj.setActive(getActive());
        if (createDateNull)
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate(getCreateDate());
        if (updateDateNull)
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate(getUpdateDate());
        if (updateProgramNull)
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram(getUpdateProgram());
        if (updateUserNull)
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(getUpdateUser());
        // The version is copied too, so update or delete on the copy matches the same stored row
        // version as the source object.
        if (optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());
        if (idMailGroupNull)
            newObj.setNullIdMailGroup();
        else
            newObj.setIdMailGroup(getIdMailGroup());
        if (lastWarningDateTsNull)
            newObj.setNullLastWarningDateTs();
        else
            newObj.setLastWarningDateTs(getLastWarningDateTs());
        if (idElemGroupNull)
            newObj.setNullIdElemGroup();
        else
            newObj.setIdElemGroup(getIdElemGroup());
        if (flgSentNull)
            newObj.setNullFlgSent();
        else
            newObj.setFlgSent(getFlgSent());
        if (disableRecognizedNull)
            newObj.setNullDisableRecognized();
        else
            newObj.setDisableRecognized(getDisableRecognized());

        return newObj;
    }

    /**
     * resetModifiedFlags - puts all the ModifiedFlags to false.
     */
    protected void resetModifiedFlags() {
        // Called after a successful insert, insertAll or update and at the end of loadResultSet.
        // Afterwards update builds no SET list until a setter runs.
        idWarningAlarmModified = false;
        idAlarmModified = false;
        idTypeModified = false;
        descriptionTextModified = false;
        periodicityHoursModified = false;
        percentMaxModified = false;
        activeModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        optimistLockModified = false;
        idMailGroupModified = false;
        lastWarningDateTsModified = false;
        idElemGroupModified = false;
        flgSentModified = false;
        disableRecognizedModified = false;
    }

    /**
     * setModifiedFlags - puts all the ModifiedFlags to true.
     */
    protected void setModifiedFlags() {
        // Used by delete, so an object whose row was just removed can be put back with insert
        // carrying every column.
        idWarningAlarmModified = true;
        idAlarmModified = true;
        idTypeModified = true;
        descriptionTextModified = true;
        periodicityHoursModified = true;
        percentMaxModified = true;
        activeModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        optimistLockModified = true;
        idMailGroupModified = true;
        lastWarningDateTsModified = true;
        idElemGroupModified = true;
        flgSentModified = true;
        disableRecognizedModified = true;
    }

    /**
     * insert - executes an insert sentence with all the modified columns.
     */
    public boolean insert(Connection _connection) throws SQLException {
        // Columns and placeholders are built in the same fixed order as the parameter binding
        // further down. The two passes must stay in step, because parameters are bound by position
        // through iIndex.
        StringBuffer strColumns = new StringBuffer(264); // Modify the capacity to enhance performance
        StringBuffer strValues = new StringBuffer(51); // Modify the capacity to enhance performance
        // cFirstTime is a space before the first column and a comma after it, which avoids a
        // leading comma. For example, with only idAlarm and active modified, strColumns becomes '
        // "ID_ALARM","ACTIVE","OPTIMIST_LOCK"' and strValues becomes ' ?,?,?'.
        char cFirstTime = ' ';

        if (idWarningAlarmModified) {
            strColumns.append(cFirstTime);
            // Column names are double-quoted here, unlike in update and the fixed SQL strings, so
            // they are matched as quoted upper-case identifiers.
            strColumns.append("\"ID_WARNING_ALARM\""); // column name
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idAlarmModified) {
            strColumns.append(cFirstTime);
            strColumns.append("\"ID_ALARM\""); // column name
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idTypeModified) {
            strColumns.append(cFirstTime);
            strColumns.append("\"ID_TYPE\""); // column name
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (descriptionTextModified) {
            strColumns.append(cFirstTime);
            strColumns.append("\"DESCRIPTION_TEXT\""); // column name
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (periodicityHoursModified) {
            strColumns.append(cFirstTime);
            strColumns.append("\"PERIODICITY_HOURS\""); // column name
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (percentMaxModified) {
            strColumns.append(cFirstTime);
            strColumns.append("\"PERCENT_MAX\""); // column name
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (activeModified) {
            strColumns.append(cFirstTime);
            strColumns.append("\"ACTIVE\""); // column name
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (createDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append("\"CREATE_DATE\""); // column name
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append("\"UPDATE_DATE\""); // column name
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append("\"UPDATE_PROGRAM\""); // column name
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append("\"UPDATE_USER\""); // column name
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idMailGroupModified) {
            strColumns.append(cFirstTime);
            strColumns.append("\"ID_MAIL_GROUP\""); // column name
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (lastWarningDateTsModified) {
            strColumns.append(cFirstTime);
            strColumns.append("\"LAST_WARNING_DATE_TS\""); // column name
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idElemGroupModified) {
            strColumns.append(cFirstTime);
            strColumns.append("\"ID_ELEM_GROUP\""); // column name
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (flgSentModified) {
            strColumns.append(cFirstTime);
            strColumns.append("\"FLG_SENT\""); // column name
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (disableRecognizedModified) {
            strColumns.append(cFirstTime);
            strColumns.append("\"DISABLE_RECOGNIZED\""); // column name
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // Add the Opitimist Lock column
        strColumns.append(cFirstTime);
        // OPTIMIST_LOCK is appended unconditionally, so an object with no modified column still
        // produces an INSERT naming that single column.
        strColumns.append("\"OPTIMIST_LOCK\"");
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // Global string for the sentence, append to avoid the overloading of the operator
        StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
        // The initial capacity of 45 covers the fixed text: 'INSERT INTO CENMAM_WARNING_ALARMS('
        // is 34 characters, ') VALUES (' is 10 and the closing parenthesis is 1.
        strSentence.append("INSERT INTO CENMAM_WARNING_ALARMS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        // Variables for the SQL sentence
        PreparedStatement ps = null;
        // iIndex counts placeholders from 1, as JDBC requires, and advances only for columns that
        // were put into the column list.
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(strSentence.toString());
            // The binding blocks below mirror the column blocks above one for one. A column added
            // to one list must be added at the same position in the other.
            if (idWarningAlarmModified) {
                if (idWarningAlarmNull) {
                    // NULL is typed by column: NUMERIC for ids and flags, VARCHAR for text, DOUBLE
                    // for the two decimals, DATE for the two dates and TIMESTAMP for
                    // LAST_WARNING_DATE_TS.
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, idWarningAlarm);
                }
                iIndex++;
            }
            if (idAlarmModified) {
                if (idAlarmNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, idAlarm);
                }
                iIndex++;
            }
            if (idTypeModified) {
                if (idTypeNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex, idType);
                }
                iIndex++;
            }
            if (descriptionTextModified) {
                if (descriptionTextNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex, descriptionText);
                }
                iIndex++;
            }
            if (periodicityHoursModified) {
                if (periodicityHoursNull) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                }
                else {
                    ps.setDouble(iIndex, periodicityHours);
                }
                iIndex++;
            }
            if (percentMaxModified) {
                if (percentMaxNull) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                }
                else {
                    ps.setDouble(iIndex, percentMax);
                }
                iIndex++;
            }
            if (activeModified) {
                if (activeNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else {
                    // Booleans become 1 or 0, and loadResultSet reads them back with getBoolean.
                    if (active) {
                        ps.setInt(iIndex, 1);
                    }
                    else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (createDateModified) {
                if (createDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }
                else {
                    // A java.sql.Date is sent as a Timestamp built from its milliseconds, so any
                    // time part it carries is kept, while its NULL is typed as DATE.
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                }
                iIndex++;
            }
            if (updateDateModified) {
                if (updateDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }
                else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }
            if (updateProgramModified) {
                if (updateProgramNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex, updateProgram);
                }
                iIndex++;
            }
            if (updateUserModified) {
                if (updateUserNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex, updateUser);
                }
                iIndex++;
            }
            if (idMailGroupModified) {
                if (idMailGroupNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, idMailGroup);
                }
                iIndex++;
            }
            if (lastWarningDateTsModified) {
                if (lastWarningDateTsNull) {
                    ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
                }
                else {
                    ps.setTimestamp(iIndex, lastWarningDateTs);
                }
                iIndex++;
            }
            if (idElemGroupModified) {
                if (idElemGroupNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, idElemGroup);
                }
                iIndex++;
            }
            if (flgSentModified) {
                if (flgSentNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else {
                    if (flgSent) {
                        ps.setInt(iIndex, 1);
                    }
                    else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (disableRecognizedModified) {
                if (disableRecognizedNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else {
                    if (disableRecognized) {
                        ps.setInt(iIndex, 1);
                    }
                    else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            // The last placeholder is OPTIMIST_LOCK, set to 1 whatever the field held. The field
            // is set to 1 as well, so a following update or delete matches the new row.
            ps.setLong(iIndex, 1);
            // This runs before executeUpdate. If the insert throws, the object already holds
            // version 1 and its modified flags are still raised; the finally block closes the
            // statement either way.
            setOptimistLock(1);
            ps.executeUpdate();
        }
        finally {
            if (ps != null) ps.close();
        }
        // Reached only when executeUpdate returned without throwing, and the method returns true
        // on every normal exit.
        resetModifiedFlags();
        return true;
    }

    /**
     * insertAll - executes an insert sentence with all the columns.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        // Variables for the SQL sentence
        PreparedStatement ps = null;
        // Binds all seventeen placeholders of SQL_INSERT_ALL in their column order and ignores the
        // modified flags. Columns whose null flag is set go in as SQL NULL, where insert would
        // have left them out of the column list.
        int iIndex = 1;

        try {
            // Prepared from the constant text, so the shape of the statement does not depend on
            // which columns were set.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idWarningAlarmNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, idWarningAlarm);
            }
            iIndex++;
            if (idAlarmNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, idAlarm);
            }
            iIndex++;
            if (idTypeNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, idType);
            }
            iIndex++;
            if (descriptionTextNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, descriptionText);
            }
            iIndex++;
            if (periodicityHoursNull) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            }
            else {
                ps.setDouble(iIndex, periodicityHours);
            }
            iIndex++;
            if (percentMaxNull) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            }
            else {
                ps.setDouble(iIndex, percentMax);
            }
            iIndex++;
            if (activeNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else {
                // Same 1/0 encoding as insert, written as a conditional expression.
                ps.setInt(iIndex, (active ? 1 : 0));
            }
            iIndex++;
            if (createDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            }
            else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
            }
            iIndex++;
            if (updateDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            }
            else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
            }
            iIndex++;
            if (updateProgramNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, updateProgram);
            }
            iIndex++;
            if (updateUserNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, updateUser);
            }
            iIndex++;
            // ID_MAIL_GROUP is bound after UPDATE_USER to match SQL_INSERT_ALL, even though the
            // field declarations put OPTIMIST_LOCK between them.
            if (idMailGroupNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, idMailGroup);
            }
            iIndex++;
            if (lastWarningDateTsNull) {
                ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
            }
            else {
                // The Timestamp is rebuilt from getTime, which carries whole milliseconds only;
                // insert and update bind the stored instance as it is.
                ps.setTimestamp(iIndex, new java.sql.Timestamp(lastWarningDateTs.getTime()));
            }
            iIndex++;
            if (idElemGroupNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, idElemGroup);
            }
            iIndex++;
            if (flgSentNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else {
                ps.setInt(iIndex, (flgSent ? 1 : 0));
            }
            iIndex++;
            if (disableRecognizedNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else {
                ps.setInt(iIndex, (disableRecognized ? 1 : 0));
            }
            iIndex++;
            // Placeholder 17 is OPTIMIST_LOCK, written as 1 just as in insert, and the field
            // follows on the next line.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        }
        finally {
            if (ps != null) ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * update - executes an update sentence with all the modified columns.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // Builds 'COL=?' pairs for the modified columns in the same order the parameters are bound
        // below. It then appends OPTIMIST_LOCK=? and a WHERE clause on the key and the current
        // version.
        StringBuffer strSet = new StringBuffer(298); // Modify the capacity to enhance performance
        char cFirstTime = ' ';
        // Stays false unless one of the sixteen data columns is modified. OPTIMIST_LOCK alone does
        // not count, so setOptimistLock by itself never leads to a statement.
        boolean hasColumnToUpdate = false;
        // Starts at 1 but is used only after being recomputed inside the try block.
        long lNextOptimistLock = 1;
        if (idWarningAlarmModified) {
            strSet.append(cFirstTime);
            // Names are unquoted here, unlike in insert.
            strSet.append("ID_WARNING_ALARM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idAlarmModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_ALARM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idTypeModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_TYPE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (descriptionTextModified) {
            strSet.append(cFirstTime);
            strSet.append("DESCRIPTION_TEXT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (periodicityHoursModified) {
            strSet.append(cFirstTime);
            strSet.append("PERIODICITY_HOURS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (percentMaxModified) {
            strSet.append(cFirstTime);
            strSet.append("PERCENT_MAX");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (activeModified) {
            strSet.append(cFirstTime);
            strSet.append("ACTIVE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (createDateModified) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateDateModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateProgramModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idMailGroupModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_MAIL_GROUP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (lastWarningDateTsModified) {
            strSet.append(cFirstTime);
            strSet.append("LAST_WARNING_DATE_TS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idElemGroupModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_ELEM_GROUP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (flgSentModified) {
            strSet.append(cFirstTime);
            strSet.append("FLG_SENT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (disableRecognizedModified) {
            strSet.append(cFirstTime);
            strSet.append("DISABLE_RECOGNIZED");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // Add the Opitimist Lock column
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        // With nothing modified, the method skips the database and returns true, leaving
        // optimistLock and all flags as they were.
        if (hasColumnToUpdate) {
            // Global string for the sentence, append to avoid the overloading of the operator
            StringBuffer strSentence = new StringBuffer(78 + strSet.length());
            // Capacity 78 covers the fixed text: 'UPDATE CENMAM_WARNING_ALARMS SET ' is 33
            // characters, ' WHERE ID_WARNING_ALARM=?' is 25 and ' AND OPTIMIST_LOCK=?' is 20.
            strSentence.append("UPDATE CENMAM_WARNING_ALARMS SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_WARNING_ALARM=?");
            strSentence.append(" AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                // The modified checks run in the same order as when the SET list was built, so
                // each value lands on its own placeholder.
                if (idWarningAlarmModified) {
                    if (idWarningAlarmNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex, idWarningAlarm);
                    }
                    iIndex++;
                }
                if (idAlarmModified) {
                    if (idAlarmNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex, idAlarm);
                    }
                    iIndex++;
                }
                if (idTypeModified) {
                    if (idTypeNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex, idType);
                    }
                    iIndex++;
                }
                if (descriptionTextModified) {
                    if (descriptionTextNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex, descriptionText);
                    }
                    iIndex++;
                }
                if (periodicityHoursModified) {
                    if (periodicityHoursNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    }
                    else {
                        psUpdate.setDouble(iIndex, periodicityHours);
                    }
                    iIndex++;
                }
                if (percentMaxModified) {
                    if (percentMaxNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    }
                    else {
                        psUpdate.setDouble(iIndex, percentMax);
                    }
                    iIndex++;
                }
                if (activeModified) {
                    if (activeNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else {
                        if (active) {
                            psUpdate.setInt(iIndex, 1);
                        }
                        else {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                if (createDateModified) {
                    if (createDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }
                    else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateDateModified) {
                    if (updateDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }
                    else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateProgramModified) {
                    if (updateProgramNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex, updateProgram);
                    }
                    iIndex++;
                }
                if (updateUserModified) {
                    if (updateUserNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex, updateUser);
                    }
                    iIndex++;
                }
                if (idMailGroupModified) {
                    if (idMailGroupNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex, idMailGroup);
                    }
                    iIndex++;
                }
                if (lastWarningDateTsModified) {
                    if (lastWarningDateTsNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.TIMESTAMP);
                    }
                    else {
                        // The stored Timestamp instance is bound directly, as in insert.
                        psUpdate.setTimestamp(iIndex, lastWarningDateTs);
                    }
                    iIndex++;
                }
                if (idElemGroupModified) {
                    if (idElemGroupNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex, idElemGroup);
                    }
                    iIndex++;
                }
                if (flgSentModified) {
                    if (flgSentNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else {
                        if (flgSent) {
                            psUpdate.setInt(iIndex, 1);
                        }
                        else {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                if (disableRecognizedModified) {
                    if (disableRecognizedNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else {
                        if (disableRecognized) {
                            psUpdate.setInt(iIndex, 1);
                        }
                        else {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                // The version cycles from 1 to 99 and wraps: 5 becomes 6, 98 becomes 99 and 99
                // becomes 1. Any value below 99, including 0 or a negative number, is simply
                // incremented.
                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                }
                else {
                    lNextOptimistLock = 1;
                }
                // After the modified columns come the new version for SET, then the key, then the
                // current version for WHERE. For example, with two modified columns these are
                // parameters 3, 4 and 5.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, idWarningAlarm);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means no row has this key with this version, either because it was
                // deleted or because another update advanced OPTIMIST_LOCK. The exception leaves
                // the field and the modified flags untouched, so the caller can reload and retry.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_WARNING_ALARMS");
                }
            }
            finally {
                // The statement is closed in finally whether the update succeeds, finds no row or
                // throws.
                if (psUpdate != null) psUpdate.close();
            }
            // The new version is stored only after the row has changed, which keeps the object in
            // step with the database for the next update or delete.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * delete executes a delete sentence
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // Variables for the SQL sentence
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            // Binds the key and then the current version, in the order SQL_DELETE expects.
            ps.setLong(iIndex, idWarningAlarm);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            // Zero rows has the same meaning as in update: the key is absent or the version has
            // moved on.
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_WARNING_ALARMS");
            }
        }
        finally {
            if (ps != null) ps.close();
        }
        // Marks every column modified so a later insert on this object writes them all again.
        // optimistLock keeps its old value until that insert sets it to 1.
        setModifiedFlags();
        return true;
    }

    /**
     * read executes a read sentence
     */
    public static CenmamWarningAlarms read(Connection _connection, long _idWarningAlarm) throws SQLException {
        // Returns a loaded object, or null when no row has this key.
        CenmamWarningAlarms refCenmamWarningAlarms = new CenmamWarningAlarms();
        // Variables for the SQL sentence	
        PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idWarningAlarm);
        iIndex++;
        ResultSet rs = ps.executeQuery();

        // Only the first row of the result is loaded into the object.
        if (rs.next()) {
            refCenmamWarningAlarms.loadResultSet(rs);
        }
        else {
            refCenmamWarningAlarms = null;
        }
        // Closing the PreparedStatement also closes its ResultSet under JDBC rules.
        ps.close();
        return refCenmamWarningAlarms;
    }

    /**
     * loadResultSet - loads the results of the query in the element
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        // Each getter is followed at once by wasNull, which reports on the most recent read, so
        // reordering these pairs would attach a null flag to the wrong column. NULL numbers read
        // as 0, NULL booleans as false and NULL text as a Java null.
        idWarningAlarm = _rs.getLong("ID_WARNING_ALARM");
        idWarningAlarmNull = _rs.wasNull();
        idAlarm = _rs.getLong("ID_ALARM");
        idAlarmNull = _rs.wasNull();
        idType = _rs.getString("ID_TYPE");
        idTypeNull = _rs.wasNull();
        descriptionText = _rs.getString("DESCRIPTION_TEXT");
        descriptionTextNull = _rs.wasNull();
        periodicityHours = _rs.getDouble("PERIODICITY_HOURS");
        periodicityHoursNull = _rs.wasNull();
        percentMax = _rs.getDouble("PERCENT_MAX");
        percentMaxNull = _rs.wasNull();
        // getBoolean maps the 1 and 0 written by this class to true and false.
        active = _rs.getBoolean("ACTIVE");
        activeNull = _rs.wasNull();
        // CREATE_DATE is read twice when present, and wasNull below then refers to the second
        // read. In the NULL branch it refers to the first read, which gives the same answer.
        if (_rs.getDate("CREATE_DATE") != null) {
            // A new java.sql.Date is built from the driver's milliseconds, so the object does not
            // hold the driver's instance.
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
        // The version read here is what update and delete compare against later. An object must
        // therefore come from a load, an insert or an update for those WHERE clauses to match.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        idMailGroup = _rs.getLong("ID_MAIL_GROUP");
        idMailGroupNull = _rs.wasNull();
        // Unlike the dates, the Timestamp from the second read is kept as the driver returned it.
        if (_rs.getTimestamp("LAST_WARNING_DATE_TS") != null) {
            lastWarningDateTs = _rs.getTimestamp("LAST_WARNING_DATE_TS");
        }
        else {
            lastWarningDateTs = null;
        }
        lastWarningDateTsNull = _rs.wasNull();
        idElemGroup = _rs.getLong("ID_ELEM_GROUP");
        idElemGroupNull = _rs.wasNull();
        flgSent = _rs.getBoolean("FLG_SENT");
        flgSentNull = _rs.wasNull();
        disableRecognized = _rs.getBoolean("DISABLE_RECOGNIZED");
        disableRecognizedNull = _rs.wasNull();
        // Clearing the flags makes the loaded object match its row, so update writes nothing until
        // a setter changes a column.
        resetModifiedFlags();
    } // loadResultSet

    /**
     * search - searches the DB table for the ocurrences that math the search criteria.
     */

    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        // _where is inserted after WHERE as raw SQL and _sort after ORDER BY, and a null or blank
        // value drops its clause. For _where 'ACTIVE=1' and _sort 'ID_ALARM' the query is SELECT *
        // FROM CENMAM_WARNING_ALARMS WHERE ACTIVE=1 ORDER BY ID_ALARM.
        String query = "SELECT * FROM CENMAM_WARNING_ALARMS ";

        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query = query + " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Returns an empty Vector when nothing matches. Each element is a fully loaded
        // CenmamWarningAlarms with cleared modified flags.
        Vector myCenmamWarningAlarmses = new Vector();

        while (ls_rs.next()) {
            CenmamWarningAlarms myCenmamWarningAlarms = new CenmamWarningAlarms();
            myCenmamWarningAlarms.loadResultSet(ls_rs);
            myCenmamWarningAlarmses.addElement(myCenmamWarningAlarms);
        }
        // All rows are read before the result set and statement are closed, so the returned
        // objects hold no open database resources.
        ls_rs.close();
        myStatement.close();
        return myCenmamWarningAlarmses;
    } // search

    /**
     * searchIterator - searches the DB table for the occurrences that match the search criteria and returns an Iterator with the results.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        // Builds the query the same way as search, but the returned iterator loads the rows one at
        // a time.
        String query = "SELECT * FROM CENMAM_WARNING_ALARMS ";

        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query = query + " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        // The Statement and ResultSet stay open after this method returns. The caller must call
        // close on the iterator, which closes both.
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The iterator's constructor already reads the first row, so an empty result gives hasNext
        // false at once.
        ISQLIterator itCenmamWarningAlarmses = new SQLIterator(ls_rs);
        return itCenmamWarningAlarmses;
    } // searchIterator

    /**
     * countByCriteria - returns the number of rows in the database that matches the search criteria.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        // COUNT(*) yields exactly one row even when nothing matches, so the single next call finds
        // a row; no matches gives 0.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_WARNING_ALARMS ";

        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    } // countByCriteria

    /**
     * Shared by the public sum methods, which each pass a fixed column name. SUM over no matching
     * rows, or over NULLs only, is SQL NULL, which getDouble turns into 0.0. So a condition
     * matching nothing gives 0.0, and two rows holding 2.5 and 4 give 6.5.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName)
            throws SQLException {
        String query = ("SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_WARNING_ALARMS ");

        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    } // sumByCriteria

    /**
     * Runs the aggregate named by _function over _columnName and normalises the result. A
     * BigDecimal becomes a Double, a Timestamp becomes a java.sql.Date holding the same
     * milliseconds, and anything else is returned as the driver gave it. A NULL aggregate, such as
     * MAX or MIN over no rows, returns null.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName,
            String _function) throws SQLException {
        String query = ("SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_WARNING_ALARMS ");

        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        Object obj_result = null;
        // An aggregate without GROUP BY returns one row, but if none comes back the result stays
        // null.
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) {
                // For example, a MAX of 12.50 from a NUMERIC column comes back as the Double 12.5.
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            }
            else if (obj_result instanceof java.sql.Timestamp) {
                obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    } // functionByCriteria

    /**
     * maxByCriteria - returns the max value for the excecuted search for the given column.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // _columnName is any column of the table as raw SQL text. The result is null when no row
        // matches or every value in the column is NULL.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    } // maxByCriteria

    /**
     * minByCriteria - returns the min value for the excecuted search for the given column.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // Same conversions and null handling as maxByCriteria, with MIN as the aggregate.
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    } // minByCriteria

    /**
     * method to generate a new key that has never been used before and set it into the primary key fields
     */
    public void newId(Connection _connection) throws SQLException {
        // Takes the value returned by the default sequence generator for
        // CENMAM_SEQ_WARNING_ALARMS, passing this class's name and the given connection. It stores
        // the value through setIdWarningAlarm, so the key is marked non-null and modified for the
        // next insert.
        setIdWarningAlarm(
                SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAM_SEQ_WARNING_ALARMS", getClass().getName(),
                        _connection));
    }

    /**
     * method to generate a new key that has never been used before and set it into the primary key fields
     */
    public void newId() throws SQLException {
        // Borrows a connection from the shared Pool for the sequence call and hands it back
        // through freeConnection in finally, even if the call throws.
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        }
        finally {
            // The check covers getConnection itself throwing, when there is no connection to give
            // back.
            if (conn != null) {
                refPool.freeConnection(conn);
            }
        }
    }

    // Iterator Class for the search method

    protected static class SQLIterator implements ISQLIterator {
        /**
         * rs is the open result set being walked. ne holds the outcome of the latest rs.next call,
         * which keeps the cursor one step ahead of what next has returned.
         */
        ResultSet rs;
        boolean ne;

        /**
         * Constructor de la Clase
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // Reading ahead here is what lets hasNext answer without touching the database.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        public Object next() throws SQLException {
            // Loads the row under the cursor, then advances. With two rows, the first call loads
            // row 1 and moves to row 2, the second loads row 2 and sets ne to false, and a third
            // call throws NoSuchElementException.
            if (hasNext()) {
                CenmamWarningAlarms myCenmamWarningAlarms = new CenmamWarningAlarms();
                myCenmamWarningAlarms.loadResultSet(rs);
                ne = rs.next();
                return myCenmamWarningAlarms;
            }
            else {
                throw new NoSuchElementException();
            }
        }

        public void close() throws SQLException {
            // Closes the statement obtained from the result set first. Under JDBC that also closes
            // the result set, and the following rs.close on an already closed set is allowed by
            // JDBC.
            rs.getStatement().close();
            rs.close();
        }
    } // SQLIterator Class

} // Class CenmamWarningAlarms
