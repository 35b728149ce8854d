/*
 * Maps one row of table CENBDT_WF_PERIOD onto a Java object and moves it to and from the database
 * over plain JDBC. Each column has a value field plus two flags: one records SQL NULL and one
 * records that a setter touched the column since the last load or write. The insert and update
 * methods build their SQL from the modified flags, so only touched columns are written. After each
 * write the flags are cleared. OPTIMIST_LOCK is kept apart as a version counter: it is set to 1 on
 * insert, moved forward on update, and checked in the WHERE clause of update and delete. Static
 * helpers read rows back as objects, either as a whole Vector or through a forward-only iterator,
 * and compute count, sum, max and min over a caller-supplied WHERE fragment.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Date;
import java.util.Vector;

/**
 *
 * Entity that represents a record of table CENBDT_WF_PERIOD.
 *
 * Implemented fields and methods:
 *
 * Private fields:
 * - idPeriod (long)
 * - createDate (Date)
 * - updateDate (Date)
 * - updateUser (String)
 * - updateProgram (String)
 * - optimistLock (long)
 * - codModule (long)
 * - entityType (String)
 * - initialState (String)
 * - endState (String)
 * - indStopPeriod (boolean)
 * - codAlertType (String)
 * - idSobType (long)
 * - codReceiverType (String)
 * - indActive (boolean)
 * - periodHours (long)
 * - periodDays (long)
 * - idActivityType (long)
 * - idUtilityCompany (long)
 * - codLetterType (String)
 * - idGraph (long)
 * - skypStep (String)
 *
 * Getters and setters methods with definitions:
 * - getIdPeriod
 * - setIdPeriod
 * - setNullIdPeriod
 * - sumIdPeriod (static method, not instance method)
 * - isNullIdPeriod
 * - getCreateDate
 * - setCreateDate
 * - setCreateDateExtended
 * - setNullCreateDate
 * - isNullCreateDate
 * - getUpdateDate
 * - setUpdateDate
 * - setUpdateDateExtended
 * - setNullUpdateDate
 * - isNullUpdateDate
 * - getUpdateUser
 * - setUpdateUser
 * - setNullUpdateUser
 * - isNullUpdateUser
 * - getUpdateProgram
 * - setUpdateProgram
 * - setNullUpdateProgram
 * - isNullUpdateProgram
 * - getOptimistLock
 * - setOptimistLock
 * - setNullOptimistLock
 * - sumOptimistLock (static method, not instance method)
 * - isNullOptimistLock
 * - getCodModule
 * - setCodModule
 * - setNullCodModule
 * - sumCodModule (static method, not instance method)
 * - isNullCodModule
 * - getEntityType
 * - setEntityType
 * - setNullEntityType
 * - isNullEntityType
 * - getInitialState
 * - setInitialState
 * - setNullInitialState
 * - isNullInitialState
 * - getEndState
 * - setEndState
 * - setNullEndState
 * - isNullEndState
 * - getIndStopPeriod
 * - setIndStopPeriod
 * - setNullIndStopPeriod
 * - sumIndStopPeriod (static method, not instance method)
 * - isNullIndStopPeriod
 * - getCodAlertType
 * - setCodAlertType
 * - setNullCodAlertType
 * - isNullCodAlertType
 * - getIdSobType
 * - setIdSobType
 * - setNullIdSobType
 * - sumIdSobType (static method, not instance method)
 * - isNullIdSobType
 * - getCodReceiverType
 * - setCodReceiverType
 * - setNullCodReceiverType
 * - isNullCodReceiverType
 * - getIndActive
 * - setIndActive
 * - setNullIndActive
 * - sumIndActive (static method, not instance method)
 * - isNullIndActive
 * - getPeriodHours
 * - setPeriodHours
 * - setNullPeriodHours
 * - sumPeriodHours (static method, not instance method)
 * - isNullPeriodHours
 * - getPeriodDays
 * - setPeriodDays
 * - setNullPeriodDays
 * - sumPeriodDays (static method, not instance method)
 * - isNullPeriodDays
 * - getIdActivityType
 * - setIdActivityType
 * - setNullIdActivityType
 * - sumIdActivityType (static method, not instance method)
 * - isNullIdActivityType
 * - getIdUtilityCompany
 * - setIdUtilityCompany
 * - setNullIdUtilityCompany
 * - sumIdUtilityCompany (static method, not instance method)
 * - isNullIdUtilityCompany
 * - getCodLetterType
 * - setCodLetterType
 * - setNullCodLetterType
 * - isNullCodLetterType
 * - getIdGraph
 * - setIdGraph
 * - setNullIdGraph
 * - sumIdGraph (static method, not instance method)
 * - isNullIdGraph
 * - getSkypStep
 * - setSkypStep
 * - setNullSkypStep
 * - isNullSkypStep
 *
 * Other methods:
 * - copy - returns a copy of the object, with all the fields marked as modified.
 * - insert - adds the object to the data base.
 * - insertAll - inserts the content of the object into the data base, going by all the fields, ignoring the flags.
 * - update - updates the object content in the data base.
 * - delete - deletes the content of the object in the data base.
 * - read (static method) - constructs and refills an object with the reference.
 * - search (static method) - returns the list of objects that meets the corresponding where clause.
 * - loadResultSet (internal use) - loads the fields from the current record of a ResultSet.
 * - countByCriteria (static method) - returns the number of objects that meets the corresponding where clause.
 * - sumByCriteria (static method, internal use) - returns the sum of the objects that meets the corresponding where clause.
 * - functionByCriteria (static method, internal use) - returns the result of the corresponding function within objects that meets the corresponding where clause.
 * - maxByCriteria (static method) - returns the maximum value for the column within the objects that meets the corresponding where clause.
 * - minByCriteria (static method) - returns the minimum value for the column within the objects that meets the corresponding where clause.
 * - newId(Connection) - sets the idPeriod field to be a value generated within the given data base connection
 * - newId() - sets the idPeriod field to be a value generated within a data base connection got from the Pool.
 *
 */
public class CenbdtWfPeriod {

    // Initialization SQL statements

    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_WF_PERIOD(ID_PERIOD,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_MODULE,ENTITY_TYPE,INITIAL_STATE,END_STATE,IND_STOP_PERIOD,COD_ALERT_TYPE,ID_SOB_TYPE,COD_RECEIVER_TYPE,IND_ACTIVE,PERIOD_HOURS,PERIOD_DAYS,ID_ACTIVITY_TYPE,ID_UTILITY_COMPANY,COD_LETTER_TYPE,ID_GRAPH,SKYP_STEP,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Matches on both the key and the version counter, so a row whose OPTIMIST_LOCK has moved on
     * since this object was loaded is not deleted; delete() detects that case because zero rows
     * are affected.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDT_WF_PERIOD WHERE ID_PERIOD=? AND OPTIMIST_LOCK=?";
    /**
     * Single-key lookup used by read(); SELECT * means loadResultSet finds each column by name,
     * not by position.
     */
    private static final String SQL_READ = "SELECT * FROM CENBDT_WF_PERIOD WHERE ID_PERIOD=?";

    // Data fields

    private long idPeriod;
    /**
     * Every column follows the same three-field pattern: the value, a Null flag that starts true
     * so a new object represents an all-NULL row, and a Modified flag that starts false. For
     * number and boolean columns the value field is meaningless while the Null flag is set, and
     * the setNull methods reset it to 0 or false.
     */
    private boolean idPeriodNull = true;
    /**
     * Modified flags decide which columns insert() and update() put into their SQL. loadResultSet,
     * insert, insertAll and a successful update clear them; every setter and delete() sets them.
     */
    private boolean idPeriodModified = false;
    /**
     * Held as java.sql.Date, but insert, insertAll and update bind it with setTimestamp, so any
     * time-of-day part kept by setCreateDateExtended is sent to the database.
     */
    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    /**
     * Version counter for optimistic locking. It holds 1 after insert or insertAll and is advanced
     * by update. It is bound in the WHERE clause of update and delete, so it must still hold the
     * value read from the row for those calls to match it.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private long codModule;
    private boolean codModuleNull = true;
    private boolean codModuleModified = false;
    private String entityType;
    private boolean entityTypeNull = true;
    private boolean entityTypeModified = false;
    private String initialState;
    private boolean initialStateNull = true;
    private boolean initialStateModified = false;
    private String endState;
    private boolean endStateNull = true;
    private boolean endStateModified = false;
    /**
     * Stored in the table as NUMERIC 1 or 0 by the write methods and read back with
     * ResultSet.getBoolean; indActive below works the same way.
     */
    private boolean indStopPeriod;
    private boolean indStopPeriodNull = true;
    private boolean indStopPeriodModified = false;
    private String codAlertType;
    private boolean codAlertTypeNull = true;
    private boolean codAlertTypeModified = false;
    private long idSobType;
    private boolean idSobTypeNull = true;
    private boolean idSobTypeModified = false;
    private String codReceiverType;
    private boolean codReceiverTypeNull = true;
    private boolean codReceiverTypeModified = false;
    private boolean indActive;
    private boolean indActiveNull = true;
    private boolean indActiveModified = false;
    private long periodHours;
    private boolean periodHoursNull = true;
    private boolean periodHoursModified = false;
    private long periodDays;
    private boolean periodDaysNull = true;
    private boolean periodDaysModified = false;
    private long idActivityType;
    private boolean idActivityTypeNull = true;
    private boolean idActivityTypeModified = false;
    private long idUtilityCompany;
    private boolean idUtilityCompanyNull = true;
    private boolean idUtilityCompanyModified = false;
    private String codLetterType;
    private boolean codLetterTypeNull = true;
    private boolean codLetterTypeModified = false;
    private long idGraph;
    private boolean idGraphNull = true;
    private boolean idGraphModified = false;
    private String skypStep;
    private boolean skypStepNull = true;
    private boolean skypStepModified = false;

    // Fields access methods

    public long getIdPeriod() {
        return idPeriod;
    }

    /**
     * Clears the Null flag unconditionally, since a primitive long cannot carry NULL; only
     * setNullIdPeriod makes the column NULL again. The same rule holds for every long and boolean
     * setter in this class.
     */
    public void setIdPeriod(long _idPeriod) {
        idPeriod = _idPeriod;
        idPeriodModified = true;
        idPeriodNull = false;
    }

    /**
     * Zeroes the value and marks it modified, so the next insert or update writes SQL NULL for
     * ID_PERIOD, not the value 0.
     */
    public void setNullIdPeriod() {
        idPeriod = 0;
        idPeriodModified = true;
        idPeriodNull = true;
    }

    /**
     * Runs SELECT SUM(ID_PERIOD) through sumByCriteria with the caller's WHERE text. Every sumXxx
     * method below is the same call with a different column name.
     */
    public static double sumIdPeriod(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "ID_PERIOD");
    }

    /**
     * Reports the Null flag, not the value. For numeric columns this is the only way to tell a
     * stored 0 from SQL NULL, because the getter returns 0 in both cases.
     */
    public boolean isNullIdPeriod() {
        return idPeriodNull;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date _createDate) {
        // The value passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored.
        // The Null flag is then derived from the helper's result, not from the argument.
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        // Derived after the assignment, so passing null here behaves like setNullCreateDate except
        // that the value goes through the helper first.
        createDateNull = (createDate == null);
    }

    /**
     * Stores the argument exactly as given, without the helper call, so the timestamp bound on the
     * next write keeps whatever time of day the Date carries.
     */
    public void setCreateDateExtended(Date _createDate) {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    public void setNullCreateDate() {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    /**
     * Reflects the flag kept by the setters and by loadResultSet, where it comes from
     * ResultSet.wasNull.
     */
    public boolean isNullCreateDate() {
        return createDateNull;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Date _updateDate) {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    public void setUpdateDateExtended(Date _updateDate) {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    public void setNullUpdateDate() {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    public boolean isNullUpdateDate() {
        return updateDateNull;
    }

    public String getUpdateUser() {
        // Returns "" both for a real null and for the four-character text "null". A caller
        // therefore cannot tell the two apart through the getter and should use isNullUpdateUser
        // instead. Every String getter in this class follows the same rule.
        if (updateUser == null)
            return "";
        if (updateUser.equals("null"))
            return "";
        return updateUser;
    }

    /**
     * A null argument sets the Null flag, so the next write binds SQL NULL for VARCHAR. An empty
     * string leaves the flag false and is bound as "".
     */
    public void setUpdateUser(String _updateUser) {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser == null);
    }

    /**
     * Equivalent to setUpdateUser(null); both leave the field null, the Null flag true and the
     * Modified flag true.
     */
    public void setNullUpdateUser() {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    public boolean isNullUpdateUser() {
        return updateUserNull;
    }

    public String getUpdateProgram() {
        if (updateProgram == null)
            return "";
        if (updateProgram.equals("null"))
            return "";
        return updateProgram;
    }

    public void setUpdateProgram(String _updateProgram) {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
    }

    public void setNullUpdateProgram() {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }

    /**
     * After insert or insertAll this returns 1. After a successful update it returns the advanced
     * counter, for example 5 becomes 6 and 99 becomes 1.
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Sets optimistLockModified, but insert() and update() never consult that flag: OPTIMIST_LOCK
     * is always in their SQL and always gets a computed value. The setter mainly positions the
     * counter for the WHERE clause of update and delete.
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Sums the version counters of the matching rows; the result says nothing about how many
     * updates took place, because each counter wraps from 99 back to 1.
     */
    public static double sumOptimistLock(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    public long getCodModule() {
        return codModule;
    }

    public void setCodModule(long _codModule) {
        codModule = _codModule;
        codModuleModified = true;
        codModuleNull = false;
    }

    public void setNullCodModule() {
        codModule = 0;
        codModuleModified = true;
        codModuleNull = true;
    }

    public static double sumCodModule(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "COD_MODULE");
    }

    public boolean isNullCodModule() {
        return codModuleNull;
    }

    public String getEntityType() {
        if (entityType == null)
            return "";
        if (entityType.equals("null"))
            return "";
        return entityType;
    }

    public void setEntityType(String _entityType) {
        entityType = _entityType;
        entityTypeModified = true;
        entityTypeNull = (entityType == null);
    }

    public void setNullEntityType() {
        entityType = null;
        entityTypeModified = true;
        entityTypeNull = true;
    }

    public boolean isNullEntityType() {
        return entityTypeNull;
    }

    public String getInitialState() {
        if (initialState == null)
            return "";
        if (initialState.equals("null"))
            return "";
        return initialState;
    }

    public void setInitialState(String _initialState) {
        initialState = _initialState;
        initialStateModified = true;
        initialStateNull = (initialState == null);
    }

    public void setNullInitialState() {
        initialState = null;
        initialStateModified = true;
        initialStateNull = true;
    }

    public boolean isNullInitialState() {
        return initialStateNull;
    }

    public String getEndState() {
        if (endState == null)
            return "";
        if (endState.equals("null"))
            return "";
        return endState;
    }

    public void setEndState(String _endState) {
        endState = _endState;
        endStateModified = true;
        endStateNull = (endState == null);
    }

    public void setNullEndState() {
        endState = null;
        endStateModified = true;
        endStateNull = true;
    }

    public boolean isNullEndState() {
        return endStateNull;
    }

    public boolean getIndStopPeriod() {
        return indStopPeriod;
    }

    /**
     * The column is written as 1 for true and 0 for false, and isNullIndStopPeriod becomes false
     * even when the argument is false.
     */
    public void setIndStopPeriod(boolean _indStopPeriod) {
        indStopPeriod = _indStopPeriod;
        indStopPeriodModified = true;
        indStopPeriodNull = false;
    }

    /**
     * Stores false as a placeholder while the flag is set. getIndStopPeriod then returns false,
     * which cannot be told apart from a stored 0 without isNullIndStopPeriod.
     */
    public void setNullIndStopPeriod() {
        indStopPeriod = false;
        indStopPeriodModified = true;
        indStopPeriodNull = true;
    }

    /**
     * Because the write methods store this flag as 1 or 0, the sum of the column over a WHERE
     * clause equals the count of matching rows whose flag is set.
     */
    public static double sumIndStopPeriod(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "IND_STOP_PERIOD");
    }

    public boolean isNullIndStopPeriod() {
        return indStopPeriodNull;
    }

    public String getCodAlertType() {
        if (codAlertType == null)
            return "";
        if (codAlertType.equals("null"))
            return "";
        return codAlertType;
    }

    public void setCodAlertType(String _codAlertType) {
        codAlertType = _codAlertType;
        codAlertTypeModified = true;
        codAlertTypeNull = (codAlertType == null);
    }

    public void setNullCodAlertType() {
        codAlertType = null;
        codAlertTypeModified = true;
        codAlertTypeNull = true;
    }

    public boolean isNullCodAlertType() {
        return codAlertTypeNull;
    }

    public long getIdSobType() {
        return idSobType;
    }

    public void setIdSobType(long _idSobType) {
        idSobType = _idSobType;
        idSobTypeModified = true;
        idSobTypeNull = false;
    }

    public void setNullIdSobType() {
        idSobType = 0;
        idSobTypeModified = true;
        idSobTypeNull = true;
    }

    public static double sumIdSobType(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "ID_SOB_TYPE");
    }

    public boolean isNullIdSobType() {
        return idSobTypeNull;
    }

    public String getCodReceiverType() {
        if (codReceiverType == null)
            return "";
        if (codReceiverType.equals("null"))
            return "";
        return codReceiverType;
    }

    public void setCodReceiverType(String _codReceiverType) {
        codReceiverType = _codReceiverType;
        codReceiverTypeModified = true;
        codReceiverTypeNull = (codReceiverType == null);
    }

    public void setNullCodReceiverType() {
        codReceiverType = null;
        codReceiverTypeModified = true;
        codReceiverTypeNull = true;
    }

    public boolean isNullCodReceiverType() {
        return codReceiverTypeNull;
    }

    public boolean getIndActive() {
        return indActive;
    }

    public void setIndActive(boolean _indActive) {
        indActive = _indActive;
        indActiveModified = true;
        indActiveNull = false;
    }

    public void setNullIndActive() {
        indActive = false;
        indActiveModified = true;
        indActiveNull = true;
    }

    /**
     * With IND_ACTIVE kept as 1 or 0, the sum is the number of active rows matched. For example,
     * three matching rows holding 1, 0 and 1 give 2.0. NULL rows add nothing.
     */
    public static double sumIndActive(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "IND_ACTIVE");
    }

    public boolean isNullIndActive() {
        return indActiveNull;
    }

    public long getPeriodHours() {
        return periodHours;
    }

    public void setPeriodHours(long _periodHours) {
        periodHours = _periodHours;
        periodHoursModified = true;
        periodHoursNull = false;
    }

    public void setNullPeriodHours() {
        periodHours = 0;
        periodHoursModified = true;
        periodHoursNull = true;
    }

    /**
     * Returned as a double from SUM. For example, matching rows with PERIOD_HOURS 24 and 48 give
     * 72.0, and if every matching value is NULL or nothing matches the result is 0.0.
     */
    public static double sumPeriodHours(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "PERIOD_HOURS");
    }

    public boolean isNullPeriodHours() {
        return periodHoursNull;
    }

    public long getPeriodDays() {
        return periodDays;
    }

    public void setPeriodDays(long _periodDays) {
        periodDays = _periodDays;
        periodDaysModified = true;
        periodDaysNull = false;
    }

    public void setNullPeriodDays() {
        periodDays = 0;
        periodDaysModified = true;
        periodDaysNull = true;
    }

    /**
     * Same aggregation as sumPeriodHours, but over PERIOD_DAYS.
     */
    public static double sumPeriodDays(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "PERIOD_DAYS");
    }

    public boolean isNullPeriodDays() {
        return periodDaysNull;
    }

    public long getIdActivityType() {
        return idActivityType;
    }

    public void setIdActivityType(long _idActivityType) {
        idActivityType = _idActivityType;
        idActivityTypeModified = true;
        idActivityTypeNull = false;
    }

    public void setNullIdActivityType() {
        idActivityType = 0;
        idActivityTypeModified = true;
        idActivityTypeNull = true;
    }

    public static double sumIdActivityType(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "ID_ACTIVITY_TYPE");
    }

    public boolean isNullIdActivityType() {
        return idActivityTypeNull;
    }

    public long getIdUtilityCompany() {
        return idUtilityCompany;
    }

    public void setIdUtilityCompany(long _idUtilityCompany) {
        idUtilityCompany = _idUtilityCompany;
        idUtilityCompanyModified = true;
        idUtilityCompanyNull = false;
    }

    public void setNullIdUtilityCompany() {
        idUtilityCompany = 0;
        idUtilityCompanyModified = true;
        idUtilityCompanyNull = true;
    }

    public static double sumIdUtilityCompany(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "ID_UTILITY_COMPANY");
    }

    public boolean isNullIdUtilityCompany() {
        return idUtilityCompanyNull;
    }

    public String getCodLetterType() {
        if (codLetterType == null)
            return "";
        if (codLetterType.equals("null"))
            return "";
        return codLetterType;
    }

    public void setCodLetterType(String _codLetterType) {
        codLetterType = _codLetterType;
        codLetterTypeModified = true;
        codLetterTypeNull = (codLetterType == null);
    }

    public void setNullCodLetterType() {
        codLetterType = null;
        codLetterTypeModified = true;
        codLetterTypeNull = true;
    }

    public boolean isNullCodLetterType() {
        return codLetterTypeNull;
    }

    public long getIdGraph() {
        return idGraph;
    }

    public void setIdGraph(long _idGraph) {
        idGraph = _idGraph;
        idGraphModified = true;
        idGraphNull = false;
    }

    public void setNullIdGraph() {
        idGraph = 0;
        idGraphModified = true;
        idGraphNull = true;
    }

    public static double sumIdGraph(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "ID_GRAPH");
    }

    public boolean isNullIdGraph() {
        return idGraphNull;
    }

    /**
     * Follows the same rule as the other String getters: a null field or the literal text "null"
     * both come back as "".
     */
    public String getSkypStep() {
        if (skypStep == null)
            return "";
        if (skypStep.equals("null"))
            return "";
        return skypStep;
    }

    public void setSkypStep(String _skypStep) {
        skypStep = _skypStep;
        skypStepModified = true;
        skypStepNull = (skypStep == null);
    }

    public void setNullSkypStep() {
        skypStep = null;
        skypStepModified = true;
        skypStepNull = true;
    }

    public boolean isNullSkypStep() {
        return skypStepNull;
    }

    // Other methods

    public CenbdtWfPeriod copy() {

        // Starts as an all-NULL, unmodified object. Each block below then calls either a setNull
        // method or a setter, so every column of the copy ends marked modified and an insert of
        // the copy writes all of its columns.
        CenbdtWfPeriod newObj = new CenbdtWfPeriod();

        // The original's Null flag, not its value, decides the branch. For numeric columns this
        // keeps NULL apart from 0 in the copy.
        if (idPeriodNull) {
            newObj.setNullIdPeriod();
        } else {
            newObj.setIdPeriod(getIdPeriod());
        }

        if (createDateNull) {
            newObj.setNullCreateDate();
        } else {
            // Goes through setCreateDate, not setCreateDateExtended, so the copy's date is the
            // helper's result. It may therefore differ from the original's date when the original
            // was set through the Extended setter.
            newObj.setCreateDate(getCreateDate());
        }

        if (updateDateNull) {
            newObj.setNullUpdateDate();
        } else {
            newObj.setUpdateDate(getUpdateDate());
        }

        if (updateUserNull) {
            newObj.setNullUpdateUser();
        } else {
            // Copies through the getter, so a non-null field holding the text "null" arrives in
            // the copy as "". The copy's Null flag is still false.
            newObj.setUpdateUser(getUpdateUser());
        }

        if (updateProgramNull) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(getUpdateProgram());
        }

        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            // Copies the version counter as well, so update or delete on the copy checks the same
            // OPTIMIST_LOCK value as the original would.
            newObj.setOptimistLock(getOptimistLock());
        }

        if (codModuleNull) {
            newObj.setNullCodModule();
        } else {
            newObj.setCodModule(getCodModule());
        }

        if (entityTypeNull) {
            newObj.setNullEntityType();
        } else {
            newObj.setEntityType(getEntityType());
        }

        if (initialStateNull) {
            newObj.setNullInitialState();
        } else {
            newObj.setInitialState(getInitialState());
        }

        if (endStateNull) {
            newObj.setNullEndState();
        } else {
            newObj.setEndState(getEndState());
        }

        if (indStopPeriodNull) {
            newObj.setNullIndStopPeriod();
        } else {
            newObj.setIndStopPeriod(getIndStopPeriod());
        }

        if (codAlertTypeNull) {
            newObj.setNullCodAlertType();
        } else {
            newObj.setCodAlertType(getCodAlertType());
        }

        if (idSobTypeNull) {
            newObj.setNullIdSobType();
        } else {
            newObj.setIdSobType(getIdSobType());
        }

        if (codReceiverTypeNull) {
            newObj.setNullCodReceiverType();
        } else {
            newObj.setCodReceiverType(getCodReceiverType());
        }

        if (indActiveNull) {
            newObj.setNullIndActive();
        } else {
            newObj.setIndActive(getIndActive());
        }

        if (periodHoursNull) {
            newObj.setNullPeriodHours();
        } else {
            newObj.setPeriodHours(getPeriodHours());
        }

        if (periodDaysNull) {
            newObj.setNullPeriodDays();
        } else {
            newObj.setPeriodDays(getPeriodDays());
        }

        if (idActivityTypeNull) {
            newObj.setNullIdActivityType();
        } else {
            newObj.setIdActivityType(getIdActivityType());
        }

        if (idUtilityCompanyNull) {
            newObj.setNullIdUtilityCompany();
        } else {
            newObj.setIdUtilityCompany(getIdUtilityCompany());
        }

        if (codLetterTypeNull) {
            newObj.setNullCodLetterType();
        } else {
            newObj.setCodLetterType(getCodLetterType());
        }

        if (idGraphNull) {
            newObj.setNullIdGraph();
        } else {
            newObj.setIdGraph(getIdGraph());
        }

        if (skypStepNull) {
            newObj.setNullSkypStep();
        } else {
            newObj.setSkypStep(getSkypStep());
        }

        // The copy shares no JDBC resources with the original, but any Date reference the setters
        // keep without the helper stays shared between the two objects.
        return newObj;
    }

    /**
     * Marks every column as unchanged. It is called after each successful write and after
     * loadResultSet, so a following update() finds nothing to write until a setter is called
     * again.
     */
    protected void resetModifiedFlags() {
        idPeriodModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
        codModuleModified = false;
        entityTypeModified = false;
        initialStateModified = false;
        endStateModified = false;
        indStopPeriodModified = false;
        codAlertTypeModified = false;
        idSobTypeModified = false;
        codReceiverTypeModified = false;
        indActiveModified = false;
        periodHoursModified = false;
        periodDaysModified = false;
        idActivityTypeModified = false;
        idUtilityCompanyModified = false;
        codLetterTypeModified = false;
        idGraphModified = false;
        skypStepModified = false;
    }

    /**
     * Marks every column as changed. delete() calls it, so a later insert() of the same object
     * writes every column back.
     */
    protected void setModifiedFlags() {
        idPeriodModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
        codModuleModified = true;
        entityTypeModified = true;
        initialStateModified = true;
        endStateModified = true;
        indStopPeriodModified = true;
        codAlertTypeModified = true;
        idSobTypeModified = true;
        codReceiverTypeModified = true;
        indActiveModified = true;
        periodHoursModified = true;
        periodDaysModified = true;
        idActivityTypeModified = true;
        idUtilityCompanyModified = true;
        codLetterTypeModified = true;
        idGraphModified = true;
        skypStepModified = true;    }

    /**
     * Builds an INSERT whose column list holds only the modified columns, always adds
     * OPTIMIST_LOCK with value 1, executes it, then clears the modified flags. A fresh object with
     * no setter called inserts a row where only OPTIMIST_LOCK is given and the other columns get
     * database defaults. The idPeriod key must have been set first, directly or through newId, if
     * the table needs it.
     */
    public boolean insert(java.sql.Connection _connection) throws java.sql.SQLException {

        // These capacities are only starting sizes for the buffers; both grow as needed.
        StringBuffer strColumns = new StringBuffer(334);
        StringBuffer strValues = new StringBuffer(66);
        // Separator for the next item. It is a space before the first column and a comma
        // afterwards, so the lists start with a blank and carry no trailing comma.
        char cFirstTime = ' ';

        // The append order of the blocks below must match the bind order of the blocks in the try
        // section, because placeholders are numbered by position. If only ID_PERIOD and
        // ENTITY_TYPE are modified, the lists become ' "ID_PERIOD","ENTITY_TYPE","OPTIMIST_LOCK"'
        // and ' ?,?,?', bound at indexes 1, 2 and 3.
        if (idPeriodModified) {
            strColumns.append(cFirstTime);
            // Column names are wrapped in double quotes, which makes them quoted identifiers in
            // SQL and so case-sensitive to the database.
            strColumns.append('"');
            strColumns.append("ID_PERIOD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (createDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (updateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codModuleModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_MODULE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (entityTypeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ENTITY_TYPE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (initialStateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("INITIAL_STATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (endStateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("END_STATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (indStopPeriodModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("IND_STOP_PERIOD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codAlertTypeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_ALERT_TYPE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (idSobTypeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_SOB_TYPE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codReceiverTypeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_RECEIVER_TYPE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (indActiveModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("IND_ACTIVE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (periodHoursModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PERIOD_HOURS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (periodDaysModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PERIOD_DAYS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (idActivityTypeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_ACTIVITY_TYPE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (idUtilityCompanyModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_UTILITY_COMPANY");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codLetterTypeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_LETTER_TYPE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (idGraphModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_GRAPH");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (skypStepModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("SKYP_STEP");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // OPTIMIST_LOCK is appended without checking any flag, so at least one column is always
        // present. cFirstTime is already a comma here unless no other column was modified.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // The extra 40 characters of capacity cover the fixed INSERT, VALUES and parenthesis text
        // added below.
        StringBuffer strSentence = new StringBuffer(40 + strColumns.length() + strValues.length());
        // Generates: "INSERT INTO CENBDT_WF_PERIOD(" + Columns + ") VALUES (" + Values + ")"
        strSentence.append("INSERT INTO CENBDT_WF_PERIOD(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");



        java.sql.PreparedStatement ps = null;
        // Placeholder positions start at 1 in JDBC. The index moves forward only inside a modified
        // branch, so it stays in step with the placeholders generated above.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());

            // A modified column is bound either as a typed NULL or as its value, according to its
            // Null flag. An unmodified column has no placeholder at all and must not move the
            // index.
            if (idPeriodModified) {
                if (idPeriodNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idPeriod);
                }
                iIndex++;
            }

            if (createDateModified) {
                if (createDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    // Binds a Timestamp built from the Date's milliseconds, so the full stored
                    // time reaches the database even though the field is a java.sql.Date.
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                }
                iIndex++;
            }

            if (updateDateModified) {
                if (updateDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }

            if (updateUserModified) {
                if (updateUserNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateUser);
                }
                iIndex++;
            }

            if (updateProgramModified) {
                if (updateProgramNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateProgram);
                }
                iIndex++;
            }

            if (codModuleModified) {
                if (codModuleNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codModule);
                }
                iIndex++;
            }

            if (entityTypeModified) {
                if (entityTypeNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, entityType);
                }
                iIndex++;
            }

            if (initialStateModified) {
                if (initialStateNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, initialState);
                }
                iIndex++;
            }

            if (endStateModified) {
                if (endStateNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, endState);
                }
                iIndex++;
            }

            if (indStopPeriodModified) {
                if (indStopPeriodNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    // Booleans are written as the integers 1 and 0 into a NUMERIC column;
                    // loadResultSet reads them back with getBoolean.
                    if (indStopPeriod) {
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }

            if (codAlertTypeModified) {
                if (codAlertTypeNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codAlertType);
                }
                iIndex++;
            }

            if (idSobTypeModified) {
                if (idSobTypeNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idSobType);
                }
                iIndex++;
            }

            if (codReceiverTypeModified) {
                if (codReceiverTypeNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codReceiverType);
                }
                iIndex++;
            }

            if (indActiveModified) {
                if (indActiveNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    if (indActive) {
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }

            if (periodHoursModified) {
                if (periodHoursNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, periodHours);
                }
                iIndex++;
            }

            if (periodDaysModified) {
                if (periodDaysNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, periodDays);
                }
                iIndex++;
            }

            if (idActivityTypeModified) {
                if (idActivityTypeNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idActivityType);
                }
                iIndex++;
            }

            if (idUtilityCompanyModified) {
                if (idUtilityCompanyNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idUtilityCompany);
                }
                iIndex++;
            }

            if (codLetterTypeModified) {
                if (codLetterTypeNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codLetterType);
                }
                iIndex++;
            }

            if (idGraphModified) {
                if (idGraphNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idGraph);
                }
                iIndex++;
            }

            if (skypStepModified) {
                if (skypStepNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, skypStep);
                }
                iIndex++;
            }

            // The last placeholder is always OPTIMIST_LOCK, and every new row starts its version
            // counter at 1.
            ps.setLong(iIndex, 1);
            // The object takes counter 1 before executeUpdate runs. If the statement throws, the
            // object already holds 1 and its modified flags are still set, because
            // resetModifiedFlags is only reached on success.
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            // Closes the statement whether executeUpdate succeeded or threw.
            if (ps != null) {
                ps.close();
            }
        }
        // Runs only after a successful execute. The object now matches the new row, so a following
        // update() with no setter calls does nothing.
        resetModifiedFlags();
        return true;
    }

    /**
     * Inserts every column through the fixed SQL_INSERT_ALL statement, whatever the modified flags
     * say. Each column is bound as NULL or as its value according to its Null flag, and
     * OPTIMIST_LOCK is bound last as 1. Unlike insert(), columns that were never set are sent as
     * explicit NULLs, not left to database defaults.
     */
    public boolean insertAll(java.sql.Connection _connection) throws java.sql.SQLException {

        java.sql.PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            // The bind order below follows the column order of SQL_INSERT_ALL exactly: ID_PERIOD
            // first, through SKYP_STEP, with OPTIMIST_LOCK last. Reordering either side would
            // write values into the wrong columns.
            if (idPeriodNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idPeriod);
            }
            iIndex++;

            if (createDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
            }
            iIndex++;

            if (updateDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
            }
            iIndex++;

            if (updateUserNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateUser);
            }
            iIndex++;

            if (updateProgramNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateProgram);
            }
            iIndex++;

            if (codModuleNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codModule);
            }
            iIndex++;

            if (entityTypeNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, entityType);
            }
            iIndex++;

            if (initialStateNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, initialState);
            }
            iIndex++;

            if (endStateNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, endState);
            }
            iIndex++;

            if (indStopPeriodNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                // Same 1/0 encoding as insert(), written here as a conditional expression.
                ps.setInt(iIndex, (indStopPeriod ? 1 : 0));
            }
            iIndex++;

            if (codAlertTypeNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, codAlertType);
            }
            iIndex++;

            if (idSobTypeNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idSobType);
            }
            iIndex++;

            if (codReceiverTypeNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, codReceiverType);
            }
            iIndex++;

            if (indActiveNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setInt(iIndex, (indActive ? 1 : 0));
            }
            iIndex++;

            if (periodHoursNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, periodHours);
            }
            iIndex++;

            if (periodDaysNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, periodDays);
            }
            iIndex++;

            if (idActivityTypeNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idActivityType);
            }
            iIndex++;

            if (idUtilityCompanyNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idUtilityCompany);
            }
            iIndex++;

            if (codLetterTypeNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, codLetterType);
            }
            iIndex++;

            if (idGraphNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idGraph);
            }
            iIndex++;

            if (skypStepNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, skypStep);
            }
            iIndex++;

            // The 22nd placeholder is OPTIMIST_LOCK, which starts at 1 just as in insert().
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes only the modified columns to the row matched by idPeriod and the current
     * optimistLock, and moves the counter forward in the same statement. If no column other than
     * the version counter is modified, no SQL runs and the method still returns true. If the row
     * is missing or its counter differs, GcgcCorruptedRegisterException is thrown and the object
     * keeps its flags and its old counter.
     */
    public boolean update(java.sql.Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {

        StringBuffer strSet = new StringBuffer(378);
        char cFirstTime = ' ';
        // Becomes true only for data columns. OPTIMIST_LOCK, which is appended to every SET
        // clause, does not count, so setOptimistLock alone never triggers an UPDATE.
        boolean hasColumnToUpdate = false;
        // Computed inside the try block below from the current counter; the initial 1 is
        // overwritten before use.
        long lNextOptimistLock = 1;

        // Unlike insert(), the SET clause uses unquoted column names. The append order here must
        // still match the bind order further down.
        if (idPeriodModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_PERIOD");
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

        if (updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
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

        if (codModuleModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_MODULE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (entityTypeModified) {
            strSet.append(cFirstTime);
            strSet.append("ENTITY_TYPE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (initialStateModified) {
            strSet.append(cFirstTime);
            strSet.append("INITIAL_STATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (endStateModified) {
            strSet.append(cFirstTime);
            strSet.append("END_STATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (indStopPeriodModified) {
            strSet.append(cFirstTime);
            strSet.append("IND_STOP_PERIOD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codAlertTypeModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_ALERT_TYPE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (idSobTypeModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_SOB_TYPE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codReceiverTypeModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_RECEIVER_TYPE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (indActiveModified) {
            strSet.append(cFirstTime);
            strSet.append("IND_ACTIVE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (periodHoursModified) {
            strSet.append(cFirstTime);
            strSet.append("PERIOD_HOURS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (periodDaysModified) {
            strSet.append(cFirstTime);
            strSet.append("PERIOD_DAYS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (idActivityTypeModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_ACTIVITY_TYPE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (idUtilityCompanyModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_UTILITY_COMPANY");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codLetterTypeModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_LETTER_TYPE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (idGraphModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_GRAPH");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (skypStepModified) {
            strSet.append(cFirstTime);
            strSet.append("SKYP_STEP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // Always ends the SET clause with the new counter value. For example, if only PERIOD_DAYS
        // is modified the clause is ' PERIOD_DAYS=?,OPTIMIST_LOCK=?'.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        // When nothing is modified the SQL text built above is discarded, and the counter and
        // flags stay as they are.
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(66 + strSet.length());
            // Generates: "UPDATE CENBDT_WF_PERIOD SET " + SetClause + " WHERE ID_PERIOD=? AND OPTIMIST_LOCK=?"
            strSentence.append("UPDATE CENBDT_WF_PERIOD SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_PERIOD=? AND OPTIMIST_LOCK=?");

            java.sql.PreparedStatement psUpdate = null;
            int iIndex = 1;

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                // A modified ID_PERIOD is written in the SET clause, but the WHERE clause below
                // binds the same idPeriod field. So the field must still hold the stored row's key
                // at the time of the call.
                if (idPeriodModified) {
                    if (idPeriodNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idPeriod);
                    }
                    iIndex++;
                }

                if (createDateModified) {
                    if (createDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                }

                if (updateDateModified) {
                    if (updateDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
                }

                if (updateUserModified) {
                    if (updateUserNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateUser);
                    }
                    iIndex++;
                }

                if (updateProgramModified) {
                    if (updateProgramNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateProgram);
                    }
                    iIndex++;
                }

                if (codModuleModified) {
                    if (codModuleNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, codModule);
                    }
                    iIndex++;
                }

                if (entityTypeModified) {
                    if (entityTypeNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, entityType);
                    }
                    iIndex++;
                }

                if (initialStateModified) {
                    if (initialStateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, initialState);
                    }
                    iIndex++;
                }

                if (endStateModified) {
                    if (endStateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, endState);
                    }
                    iIndex++;
                }

                if (indStopPeriodModified) {
                    if (indStopPeriodNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        if (indStopPeriod) {
                            psUpdate.setInt(iIndex, 1);
                        } else {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }

                if (codAlertTypeModified) {
                    if (codAlertTypeNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codAlertType);
                    }
                    iIndex++;
                }

                if (idSobTypeModified) {
                    if (idSobTypeNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idSobType);
                    }
                    iIndex++;
                }

                if (codReceiverTypeModified) {
                    if (codReceiverTypeNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codReceiverType);
                    }
                    iIndex++;
                }

                if (indActiveModified) {
                    if (indActiveNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        if (indActive) {
                            psUpdate.setInt(iIndex, 1);
                        } else {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }

                if (periodHoursModified) {
                    if (periodHoursNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, periodHours);
                    }
                    iIndex++;
                }

                if (periodDaysModified) {
                    if (periodDaysNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, periodDays);
                    }
                    iIndex++;
                }

                if (idActivityTypeModified) {
                    if (idActivityTypeNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idActivityType);
                    }
                    iIndex++;
                }

                if (idUtilityCompanyModified) {
                    if (idUtilityCompanyNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idUtilityCompany);
                    }
                    iIndex++;
                }

                if (codLetterTypeModified) {
                    if (codLetterTypeNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codLetterType);
                    }
                    iIndex++;
                }

                if (idGraphModified) {
                    if (idGraphNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idGraph);
                    }
                    iIndex++;
                }

                if (skypStepModified) {
                    if (skypStepNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, skypStep);
                    }
                    iIndex++;
                }

                // The counter cycles through 1 to 99. For example, 42 becomes 43 and 99 becomes 1.
                // A counter read as NULL holds 0 and becomes 1.
                if (optimistLock < 99L) {
                    lNextOptimistLock = optimistLock + 1L;
                } else {
                    lNextOptimistLock = 1L;
                }
                // Binds the next counter into the SET clause; the current value is bound later
                // into the WHERE clause.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;

                // Keys columns
                psUpdate.setLong(iIndex, idPeriod);
                // After the key, iIndex points at the WHERE clause's OPTIMIST_LOCK placeholder,
                // which gets the counter the object held before this update.
                iIndex++;
                // Optimist lock column
                psUpdate.setLong(iIndex, optimistLock);
                // Zero affected rows means that either no row has this ID_PERIOD or another writer
                // has already advanced its OPTIMIST_LOCK. Either way, the object no longer matches
                // the table.
                if (psUpdate.executeUpdate() == 0)
                    throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_PERIOD");
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            // Reached only after a successful execute, so the object takes the counter the row now
            // holds and can be updated again without reloading.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        // Returns true whether or not an UPDATE ran; failure is reported only through exceptions.
        return true;
    }

    /**
     * Deletes the row identified by idPeriod, but only while its OPTIMIST_LOCK still equals this
     * object's counter. Zero affected rows raise GcgcCorruptedRegisterException. The field values
     * stay in the object afterwards.
     */
    public boolean delete(java.sql.Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {

        java.sql.PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            // Keys columns
            ps.setLong(iIndex, idPeriod);
            iIndex++;
            // Optimist lock column
            ps.setLong(iIndex, optimistLock);
            // A stale counter or a missing key both show up here as zero affected rows; the
            // exception message says "updated" even for a delete.
            if (ps.executeUpdate() == 0)
                throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_PERIOD");
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        // Marks every column as modified, so calling insert() on the same object afterwards writes
        // all current field values back as a new row, with OPTIMIST_LOCK starting again at 1.
        setModifiedFlags();

        return true;
    }

    /**
     * Loads one row by key into a fresh object. Returns null when no row has that ID_PERIOD, so
     * callers must check the result before using it.
     */
    public static CenbdtWfPeriod read(java.sql.Connection _connection, long _idPeriod) throws java.sql.SQLException {

        CenbdtWfPeriod refCenbdtWfPeriod = new CenbdtWfPeriod();

        java.sql.PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        // The only placeholder in SQL_READ is ID_PERIOD; iIndex is not used after this increment.
        ps.setLong(iIndex, _idPeriod);
        iIndex++;

        // Only the first row is read, which suits a lookup by key.
        java.sql.ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenbdtWfPeriod.loadResultSet(rs);
        } else {
            // A missing row gives null here, not an empty object and not an exception.
            refCenbdtWfPeriod = null;
        }
        // Only the statement is closed here; the result set came from this statement.
        ps.close();
        return refCenbdtWfPeriod;
    }

    /**
     * Copies the result set's current row into this object by column name, then clears all
     * modified flags. Callers must have moved the cursor onto a row first, as read(), search() and
     * SQLIterator do with next().
     */
    public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException {

        idPeriod = _rs.getLong("ID_PERIOD");
        // wasNull reports on the last get call, so each value read must be followed directly by
        // its wasNull check, before any other column is read.
        idPeriodNull = _rs.wasNull();

        // getDate is called twice when the value is present. The second call's result is copied
        // into a new java.sql.Date built from its milliseconds.
        if (_rs.getDate("CREATE_DATE") != null) {
            createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            createDate = null;
        }
        // Here wasNull refers to the last getDate call on CREATE_DATE: the second one when the
        // value exists, otherwise the only one. Either way it reports on the same column.
        createDateNull = _rs.wasNull();

        if (_rs.getDate("UPDATE_DATE") != null) {
            updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
        } else {
            updateDate = null;
        }
        updateDateNull = _rs.wasNull();

        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();

        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();

        // OPTIMIST_LOCK is loaded so that a later update or delete can check it in the WHERE
        // clause; a NULL value leaves the counter at 0.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();

        codModule = _rs.getLong("COD_MODULE");
        codModuleNull = _rs.wasNull();

        entityType = _rs.getString("ENTITY_TYPE");
        entityTypeNull = _rs.wasNull();

        initialState = _rs.getString("INITIAL_STATE");
        initialStateNull = _rs.wasNull();

        endState = _rs.getString("END_STATE");
        endStateNull = _rs.wasNull();

        // getBoolean maps a stored 0 to false and a non-zero number to true. SQL NULL gives false
        // with the Null flag set.
        indStopPeriod = _rs.getBoolean("IND_STOP_PERIOD");
        indStopPeriodNull = _rs.wasNull();

        codAlertType = _rs.getString("COD_ALERT_TYPE");
        codAlertTypeNull = _rs.wasNull();

        idSobType = _rs.getLong("ID_SOB_TYPE");
        idSobTypeNull = _rs.wasNull();

        codReceiverType = _rs.getString("COD_RECEIVER_TYPE");
        codReceiverTypeNull = _rs.wasNull();

        indActive = _rs.getBoolean("IND_ACTIVE");
        indActiveNull = _rs.wasNull();

        periodHours = _rs.getLong("PERIOD_HOURS");
        periodHoursNull = _rs.wasNull();

        periodDays = _rs.getLong("PERIOD_DAYS");
        periodDaysNull = _rs.wasNull();

        idActivityType = _rs.getLong("ID_ACTIVITY_TYPE");
        idActivityTypeNull = _rs.wasNull();

        idUtilityCompany = _rs.getLong("ID_UTILITY_COMPANY");
        idUtilityCompanyNull = _rs.wasNull();

        codLetterType = _rs.getString("COD_LETTER_TYPE");
        codLetterTypeNull = _rs.wasNull();

        idGraph = _rs.getLong("ID_GRAPH");
        idGraphNull = _rs.wasNull();

        skypStep = _rs.getString("SKYP_STEP");
        skypStepNull = _rs.wasNull();

        // A freshly loaded object has nothing to write, so update() right after loading runs no
        // SQL until a setter is called.
        resetModifiedFlags();
    }

    /**
     * Returns every matching row as CenbdtWfPeriod objects in a Vector, which is empty if nothing
     * matches. _where and _sort are inserted into the SQL verbatim, so they must be valid SQL
     * fragments naming table columns. A null or whitespace-only argument leaves out that clause.
     */
    public static Vector search(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException {

        String query = "SELECT * FROM CENBDT_WF_PERIOD ";
        // For example, _where "IND_ACTIVE = 1" and _sort "PERIOD_DAYS" give "SELECT * FROM
        // CENBDT_WF_PERIOD WHERE IND_ACTIVE = 1  ORDER BY PERIOD_DAYS ".
        if ((_where != null) && (_where.trim().length() > 0)) {
             query += "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
             query += " ORDER BY " + _sort + " ";
        }
        // A plain Statement is used, not a PreparedStatement, because the clause text arrives
        // already written as SQL.
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);

        Vector myCenbdtWfPeriodes = new Vector();

        // Each row is loaded into its own new object, so the objects in the Vector are independent
        // and all their modified flags are clear.
        while (ls_rs.next()) {
            CenbdtWfPeriod myCenbdtWfPeriod = new CenbdtWfPeriod();
            myCenbdtWfPeriod.loadResultSet(ls_rs);
            myCenbdtWfPeriodes.addElement(myCenbdtWfPeriod);
        }
        // Both the result set and the statement are closed only after every row has been read.
        ls_rs.close();
        myStatement.close();
        return myCenbdtWfPeriodes;
    }

    /**
     * Runs the same query as search() but returns a forward-only iterator that builds one object
     * per next() call. The statement and result set stay open until the caller calls close() on
     * the iterator, which must happen after use.
     */
    public static ISQLIterator searchIterator(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException {

        String query = "SELECT * FROM CENBDT_WF_PERIOD ";
        if ((_where != null) && (_where.trim().length() > 0)) {
             query += "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
             query += " ORDER BY " + _sort + " ";
        }
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);

        // The iterator takes ownership of the result set and, through rs.getStatement(), of the
        // statement that created it.
        ISQLIterator itCenbdtWfPeriodes = new SQLIterator(ls_rs);
        return itCenbdtWfPeriodes;
    }

    /**
     * Returns the number of rows matching the optional WHERE fragment, with the same verbatim
     * clause rules as search(). COUNT(*) always yields one row, even for an empty table, where the
     * result is 0.
     */
    public static long countByCriteria(java.sql.Connection _connection, String _where) throws java.sql.SQLException {

        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_WF_PERIOD ";
        if ((_where != null) && (_where.trim().length() > 0)) {
             query += "WHERE " + _where + " ";
        }
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        // Moves onto the single aggregate row; COUNT(*) with no GROUP BY always returns exactly
        // one.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }

    /**
     * Shared by the public sumXxx methods, each of which passes its own column name. The column
     * name and the WHERE text are put straight into the SQL.
     */
    private static double sumByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {

        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_WF_PERIOD ";
        if ((_where != null) && (_where.trim().length() > 0)) {
             query += "WHERE " + _where + " ";
        }
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        // getDouble returns 0.0 when SUM yields SQL NULL, so "no matching rows" and "all values
        // NULL" both read as 0.0.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }

    /**
     * Applies an aggregate such as MAX or MIN to one column and returns the value as an Object, or
     * null when the aggregate is SQL NULL. Number results come back as Double and timestamp
     * results as java.sql.Date. Other types, such as String, are returned as the driver produced
     * them.
     */
    private static Object functionByCriteria(java.sql.Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException {

        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_WF_PERIOD ";
        if ((_where != null) && (_where.trim().length() > 0)) {
             query += "WHERE " + _where + " ";
        }
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);

        Object obj_result = null;
        // If no row comes back, the result stays null.
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // A BigDecimal, as drivers often return for NUMERIC columns, is converted to Double.
            // For example, a MAX of 120 on PERIOD_HOURS becomes Double 120.0.
            if (obj_result instanceof java.math.BigDecimal) {
                obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
            } else if (obj_result instanceof java.sql.Timestamp) {
                obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

    /**
     * For example, maxByCriteria(conn, "ENTITY_TYPE = 'X'", "PERIOD_DAYS") runs SELECT
     * MAX(PERIOD_DAYS) and returns a Double, or null if nothing matches.
     */
    public static Object maxByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Same path as maxByCriteria with MIN, so an empty match also returns null.
     */
    public static Object minByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of sequence CENBDT_SEQ_WF_PERIOD on the given connection and stores it
     * through setIdPeriod. That marks ID_PERIOD as modified and non-null, so a following insert()
     * includes it.
     */
    public void newId(java.sql.Connection _connection) throws java.sql.SQLException {

        java.sql.ResultSet rs = null;
        java.sql.Statement st = null;

        try {
            st = _connection.createStatement();
            // The DUAL and NEXTVAL syntax needs a database that supports sequences this way. Each
            // call uses up one sequence value even if the object is never inserted.
            rs = st.executeQuery("SELECT CENBDT_SEQ_WF_PERIOD.NEXTVAL FROM DUAL");
            // If the query returns no row, idPeriod and its flags are left as they were.
            if (rs.next()) {
                setIdPeriod(rs.getLong(1));
            }
            rs.close();
        } finally {
            if (st != null) st.close();
        }

    }

    /**
     * Same as newId(Connection), but borrows a connection from the isf.db.Pool singleton for the
     * single sequence query. So the id is drawn outside any transaction the caller holds on its
     * own connection.
     */
    public void newId() throws java.sql.SQLException {

        isf.db.Pool refPool = isf.db.Pool.getInstance();
        java.sql.Connection conn = null;
        try {
            conn = refPool.getConnection();
            this.newId(conn);
        } finally {
            // The borrowed connection is given back to the pool whether or not the sequence query
            // succeeded.
            if (conn != null) {
                refPool.freeConnection(conn);
            }
        }

    }

    /**
     * Wraps an open result set as an ISQLIterator that yields one CenbdtWfPeriod per row. It reads
     * one row ahead, so hasNext() needs no database call.
     */
    protected static class SQLIterator implements isf.persistence.ISQLIterator {

        java.sql.ResultSet rs;
        /**
         * True while the cursor rests on a row not yet handed out. The constructor sets it from
         * the first rs.next(), and every next() call refreshes it.
         */
        boolean ne;

        public SQLIterator (java.sql.ResultSet _rs) throws java.sql.SQLException {
            rs = _rs;
            // Moves onto the first row straight away, so an empty result gives hasNext() false
            // before any next() call.
            ne = rs.next();
        }

        public boolean hasNext() throws java.sql.SQLException {
            return ne;
        }

        /**
         * Builds the object from the current row, then moves the cursor forward. With two rows:
         * construction leaves ne true; the first next() returns row 1 and sets ne true; the second
         * returns row 2 and sets ne false; a third throws NoSuchElementException.
         */
        public Object next() throws java.sql.SQLException {
            if (hasNext()) {
                CenbdtWfPeriod myCenbdtWfPeriod = new CenbdtWfPeriod();
                myCenbdtWfPeriod.loadResultSet(rs);
                // The cursor must move only after loadResultSet has read every column of the
                // current row.
                ne = rs.next();
                return myCenbdtWfPeriod;
          }
          else {
            throw new java.util.NoSuchElementException();
          }
        }

        /**
         * Closes the statement that produced the result set, then the result set itself. Callers
         * must call this once they finish iterating, because the iterator never closes either on
         * its own.
         */
        public void close() throws java.sql.SQLException {
            rs.getStatement().close();
            rs.close();
        }

    }

}
