/*
 * Maps one row of the CENBDT_WF_STEP_ACTION table to a mutable object and moves it between Java
 * and the database through JDBC. Each column is held as a value plus a null flag and a modified
 * flag; setters raise the modified flag, and insert and update build their SQL from only the
 * flagged columns, binding parameters in the same fixed column order in which the SQL text was
 * built. The OPTIMIST_LOCK column acts as a version counter: inserts write 1, update matches the
 * current value and writes the next one, and delete matches it too, so a row changed since this
 * object last read or wrote it makes update or delete fail. Static helpers read a row by key, run
 * searches, counts and aggregates over caller-supplied SQL fragments, and draw new keys from a
 * named sequence. Loading a row from a result set clears every modified flag, so a freshly read
 * object sends nothing on update until a setter is called.
 */
package com.cydenex.ocen.bdi.persistence;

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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A new instance starts with every column null and unmodified; a typical life is newId or
 * setIdStepAction, the other setters, then insert, or read or search followed by setters and
 * update.
 */
public class CenbdtWfStepAction {

    /**
     * Lists all 17 columns with 17 placeholders; insertAll binds them strictly in this order with
     * OPTIMIST_LOCK last, so adding or moving a column here means changing the binding sequence
     * there as well.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_WF_STEP_ACTION(ID_STEP_ACTION,"
            + "CREATE_DATE," + "UPDATE_DATE," + "UPDATE_USER," + "UPDATE_PROGRAM," + "ID_GRAPH," + "COD_STEP,"
            + "COD_ACTION," + "IND_ORDER," + "IND_MANDATORY," + "IND_AUTOMATIC," + "IND_ENABLE," + "IND_VISIBLE,"
            + "IND_SHOW," + "IND_TODOIT," + "RE_EXECUTABLE," + "OPTIMIST_LOCK) " + "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Matching on both key and lock means a delete only succeeds while the row still carries the
     * version this object last read or wrote.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDT_WF_STEP_ACTION WHERE " + "ID_STEP_ACTION=?" + " AND OPTIMIST_LOCK=?";
    /**
     * Selecting every column lets loadResultSet look each one up by name, whatever order the table
     * defines them in.
     */
    private static final String SQL_READ = "SELECT * FROM CENBDT_WF_STEP_ACTION WHERE " + "ID_STEP_ACTION=?";

    /**
     * Each column is kept as three fields: the value, a Null flag that starts true so an untouched
     * object represents an all-null row, and a Modified flag that starts false and decides whether
     * insert and update include the column. For primitive columns the value field alone cannot
     * express null, so the Null flag is what the write methods consult.
     */
    private long idStepAction;
    private boolean idStepActionNull = true;
    private boolean idStepActionModified = false;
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
     * Version counter compared in the WHERE clause of update and delete; insert, insertAll and
     * update set it to whatever they wrote so it stays in step with the stored row.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private long idGraph;
    private boolean idGraphNull = true;
    private boolean idGraphModified = false;
    private String codStep;
    private boolean codStepNull = true;
    private boolean codStepModified = false;
    private String codAction;
    private boolean codActionNull = true;
    private boolean codActionModified = false;
    private long indOrder;
    private boolean indOrderNull = true;
    private boolean indOrderModified = false;
    private boolean indMandatory;
    private boolean indMandatoryNull = true;
    private boolean indMandatoryModified = false;
    private boolean indAutomatic;
    private boolean indAutomaticNull = true;
    private boolean indAutomaticModified = false;
    private boolean indEnable;
    private boolean indEnableNull = true;
    private boolean indEnableModified = false;
    private boolean indVisible;
    private boolean indVisibleNull = true;
    private boolean indVisibleModified = false;
    private boolean indShow;
    private boolean indShowNull = true;
    private boolean indShowModified = false;
    private boolean indTodoit;
    private boolean indTodoitNull = true;
    private boolean indTodoitModified = false;
    private boolean reExecutable;
    private boolean reExecutableNull = true;
    private boolean reExecutableModified = false;


    public long getIdStepAction() {
        return idStepAction;
    }

    /**
     * Setting a primitive value always clears the null flag, so passing 0 stores a real zero
     * rather than a null.
     */
    public void setIdStepAction(long _idStepAction) {
        idStepAction = _idStepAction;
        idStepActionModified = true;
        idStepActionNull = false;
    }

    /**
     * The value is reset to 0, but insert and update look at the Null flag and therefore bind SQL
     * NULL for this column.
     */
    public void setNullIdStepAction() {
        idStepAction = 0;
        idStepActionModified = true;
        idStepActionNull = true;
    }

    /**
     * Each sumXxx method delegates to sumByCriteria with its own column name; the where text is
     * appended after WHERE as raw SQL.
     */
    public static double sumIdStepAction(Connection _connection, String _where) throws SQLException {
        return CenbdtWfStepAction.sumByCriteria(_connection, _where, "ID_STEP_ACTION");
    }

    public boolean isNullIdStepAction() {
        return idStepActionNull;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date _createDate) {
        // Unlike setCreateDateExtended, the argument goes through
        // SQLLanguageHelper.simpleDateWithoutTime before being stored, and the Null flag follows
        // the stored result, so a null argument leaves the column marked null but still modified.
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = createDate == null;
    }

    /**
     * Stores the date exactly as given with no SQLLanguageHelper step; insert and update later
     * send it as a Timestamp built from its milliseconds.
     */
    public void setCreateDateExtended(Date _createDate) {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = createDate == null;
    }

    public void setNullCreateDate() {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    public boolean isNullCreateDate() {
        return createDateNull;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    /**
     * Same SQLLanguageHelper step as setCreateDate; use setUpdateDateExtended to keep the value
     * untouched.
     */
    public void setUpdateDate(Date _updateDate) {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = updateDate == null;
    }

    public void setUpdateDateExtended(Date _updateDate) {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = updateDate == null;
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
        // A null field and a stored text equal to "null" both come back as an empty string, so
        // callers that must tell null apart have to use isNullUpdateUser instead.
        if (updateUser == null)
            return "";
        if (updateUser.equals("null"))
            return "";

        return updateUser;
    }

    /**
     * A null argument is accepted and marks the column null while still flagging it for writing.
     */
    public void setUpdateUser(String _updateUser) {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = updateUser == null;
    }

    public void setNullUpdateUser() {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    public boolean isNullUpdateUser() {
        return updateUserNull;
    }

    public String getUpdateProgram() {
        // Same folding as getUpdateUser: both null and the text "null" are returned as "".
        if (updateProgram == null)
            return "";
        if (updateProgram.equals("null"))
            return "";

        return updateProgram;
    }

    public void setUpdateProgram(String _updateProgram) {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = updateProgram == null;
    }

    public void setNullUpdateProgram() {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }

    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Besides callers, insert, insertAll and update call this after writing the lock, which also
     * sets its modified flag; update never reads that flag, so it has no effect on what gets sent.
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

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return CenbdtWfStepAction.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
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

    public static double sumIdGraph(Connection _connection, String _where) throws SQLException {
        return CenbdtWfStepAction.sumByCriteria(_connection, _where, "ID_GRAPH");
    }

    public boolean isNullIdGraph() {
        return idGraphNull;
    }

    public String getCodStep() {
        // Returns "" for both null and the literal text "null"; isNullCodStep is the reliable null
        // test.
        if (codStep == null)
            return "";
        if (codStep.equals("null"))
            return "";

        return codStep;
    }

    public void setCodStep(String _codStep) {
        codStep = _codStep;
        codStepModified = true;
        codStepNull = codStep == null;
    }

    public void setNullCodStep() {
        codStep = null;
        codStepModified = true;
        codStepNull = true;
    }

    public boolean isNullCodStep() {
        return codStepNull;
    }

    public String getCodAction() {
        // Same behaviour as getCodStep: an empty string may mean null, the text "null" or a real
        // empty value.
        if (codAction == null)
            return "";
        if (codAction.equals("null"))
            return "";

        return codAction;
    }

    public void setCodAction(String _codAction) {
        codAction = _codAction;
        codActionModified = true;
        codActionNull = codAction == null;
    }

    public void setNullCodAction() {
        codAction = null;
        codActionModified = true;
        codActionNull = true;
    }

    public boolean isNullCodAction() {
        return codActionNull;
    }

    public long getIndOrder() {
        return indOrder;
    }

    public void setIndOrder(long _indOrder) {
        indOrder = _indOrder;
        indOrderModified = true;
        indOrderNull = false;
    }

    public void setNullIndOrder() {
        indOrder = 0;
        indOrderModified = true;
        indOrderNull = true;
    }

    public static double sumIndOrder(Connection _connection, String _where) throws SQLException {
        return CenbdtWfStepAction.sumByCriteria(_connection, _where, "IND_ORDER");
    }

    public boolean isNullIndOrder() {
        return indOrderNull;
    }

    /**
     * Boolean columns are stored as numbers; insert, insertAll and update write 1 for true and 0
     * for false.
     */
    public boolean getIndMandatory() {
        return indMandatory;
    }

    public void setIndMandatory(boolean _indMandatory) {
        indMandatory = _indMandatory;
        indMandatoryModified = true;
        indMandatoryNull = false;
    }

    /**
     * The false stored here is only filler; getIndMandatory cannot distinguish null from false, so
     * readers should check isNullIndMandatory.
     */
    public void setNullIndMandatory() {
        indMandatory = false;
        indMandatoryModified = true;
        indMandatoryNull = true;
    }

    /**
     * Because this class writes true as 1 and false as 0, the sum over rows it wrote equals the
     * number of rows where the flag is true; for example three rows holding 1, 0 and 1 sum to 2.0.
     */
    public static double sumIndMandatory(Connection _connection, String _where) throws SQLException {
        return CenbdtWfStepAction.sumByCriteria(_connection, _where, "IND_MANDATORY");
    }

    public boolean isNullIndMandatory() {
        return indMandatoryNull;
    }

    public boolean getIndAutomatic() {
        return indAutomatic;
    }

    public void setIndAutomatic(boolean _indAutomatic) {
        indAutomatic = _indAutomatic;
        indAutomaticModified = true;
        indAutomaticNull = false;
    }

    public void setNullIndAutomatic() {
        indAutomatic = false;
        indAutomaticModified = true;
        indAutomaticNull = true;
    }

    public static double sumIndAutomatic(Connection _connection, String _where) throws SQLException {
        return CenbdtWfStepAction.sumByCriteria(_connection, _where, "IND_AUTOMATIC");
    }

    public boolean isNullIndAutomatic() {
        return indAutomaticNull;
    }

    public boolean getIndEnable() {
        return indEnable;
    }

    public void setIndEnable(boolean _indEnable) {
        indEnable = _indEnable;
        indEnableModified = true;
        indEnableNull = false;
    }

    public void setNullIndEnable() {
        indEnable = false;
        indEnableModified = true;
        indEnableNull = true;
    }

    public static double sumIndEnable(Connection _connection, String _where) throws SQLException {
        return CenbdtWfStepAction.sumByCriteria(_connection, _where, "IND_ENABLE");
    }

    public boolean isNullIndEnable() {
        return indEnableNull;
    }

    public boolean getIndVisible() {
        return indVisible;
    }

    public void setIndVisible(boolean _indVisible) {
        indVisible = _indVisible;
        indVisibleModified = true;
        indVisibleNull = false;
    }

    public void setNullIndVisible() {
        indVisible = false;
        indVisibleModified = true;
        indVisibleNull = true;
    }

    public static double sumIndVisible(Connection _connection, String _where) throws SQLException {
        return CenbdtWfStepAction.sumByCriteria(_connection, _where, "IND_VISIBLE");
    }

    public boolean isNullIndVisible() {
        return indVisibleNull;
    }

    public boolean getIndShow() {
        return indShow;
    }

    public void setIndShow(boolean _indShow) {
        indShow = _indShow;
        indShowModified = true;
        indShowNull = false;
    }

    public void setNullIndShow() {
        indShow = false;
        indShowModified = true;
        indShowNull = true;
    }

    public static double sumIndShow(Connection _connection, String _where) throws SQLException {
        return CenbdtWfStepAction.sumByCriteria(_connection, _where, "IND_SHOW");
    }

    public boolean isNullIndShow() {
        return indShowNull;
    }

    public boolean getIndTodoit() {
        return indTodoit;
    }

    public void setIndTodoit(boolean _indTodoit) {
        indTodoit = _indTodoit;
        indTodoitModified = true;
        indTodoitNull = false;
    }

    public void setNullIndTodoit() {
        indTodoit = false;
        indTodoitModified = true;
        indTodoitNull = true;
    }

    public static double sumIndTodoit(Connection _connection, String _where) throws SQLException {
        return CenbdtWfStepAction.sumByCriteria(_connection, _where, "IND_TODOIT");
    }

    public boolean isNullIndTodoit() {
        return indTodoitNull;
    }

    public boolean getReExecutable() {
        return reExecutable;
    }

    public void setReExecutable(boolean _reExecutable) {
        reExecutable = _reExecutable;
        reExecutableModified = true;
        reExecutableNull = false;
    }

    public void setNullReExecutable() {
        reExecutable = false;
        reExecutableModified = true;
        reExecutableNull = true;
    }

    public static double sumReExecutable(Connection _connection, String _where) throws SQLException {
        return CenbdtWfStepAction.sumByCriteria(_connection, _where, "RE_EXECUTABLE");
    }

    public boolean isNullReExecutable() {
        return reExecutableNull;
    }

    /**
     * Builds a new object by replaying each column through the public setters, so the copy has the
     * same null pattern but every column is marked modified, null or not, and an insert of the
     * copy writes all of them. Going through the getters and ordinary setters also means a string
     * column holding the text "null" arrives as "", and both dates pass through
     * SQLLanguageHelper.simpleDateWithoutTime.
     */
    public CenbdtWfStepAction copy() {
        CenbdtWfStepAction newObj = new CenbdtWfStepAction();
        if (idStepActionNull)
            newObj.setNullIdStepAction();
        else
            newObj.setIdStepAction(getIdStepAction());

        if (createDateNull)
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate(getCreateDate());

        if (updateDateNull)
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate(getUpdateDate());

        if (updateUserNull)
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(getUpdateUser());

        if (updateProgramNull)
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram(getUpdateProgram());

        if (optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());

        if (idGraphNull)
            newObj.setNullIdGraph();
        else
            newObj.setIdGraph(getIdGraph());

        if (codStepNull)
            newObj.setNullCodStep();
        else
            newObj.setCodStep(getCodStep());

        if (codActionNull)
            newObj.setNullCodAction();
        else
            newObj.setCodAction(getCodAction());

        if (indOrderNull)
            newObj.setNullIndOrder();
        else
            newObj.setIndOrder(getIndOrder());

        if (indMandatoryNull)
            newObj.setNullIndMandatory();
        else
            newObj.setIndMandatory(getIndMandatory());

        if (indAutomaticNull)
            newObj.setNullIndAutomatic();
        else
            newObj.setIndAutomatic(getIndAutomatic());

        if (indEnableNull)
            newObj.setNullIndEnable();
        else
            newObj.setIndEnable(getIndEnable());

        if (indVisibleNull)
            newObj.setNullIndVisible();
        else
            newObj.setIndVisible(getIndVisible());

        if (indShowNull)
            newObj.setNullIndShow();
        else
            newObj.setIndShow(getIndShow());

        if (indTodoitNull)
            newObj.setNullIndTodoit();
        else
            newObj.setIndTodoit(getIndTodoit());

        if (reExecutableNull)
            newObj.setNullReExecutable();
        else
            newObj.setReExecutable(getReExecutable());

        return newObj;
    }

    /**
     * Called after a successful write or a load, so later updates send only columns changed from
     * that point on.
     */
    protected void resetModifiedFlags() {
        idStepActionModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
        idGraphModified = false;
        codStepModified = false;
        codActionModified = false;
        indOrderModified = false;
        indMandatoryModified = false;
        indAutomaticModified = false;
        indEnableModified = false;
        indVisibleModified = false;
        indShowModified = false;
        indTodoitModified = false;
        reExecutableModified = false;
    }

    /**
     * Used after delete so that the object, if inserted again, writes every column rather than
     * only those changed since it was last saved.
     */
    protected void setModifiedFlags() {
        idStepActionModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
        idGraphModified = true;
        codStepModified = true;
        codActionModified = true;
        indOrderModified = true;
        indMandatoryModified = true;
        indAutomaticModified = true;
        indEnableModified = true;
        indVisibleModified = true;
        indShowModified = true;
        indTodoitModified = true;
        reExecutableModified = true;
    }

    /**
     * Builds an INSERT naming only the columns whose modified flag is set, plus OPTIMIST_LOCK,
     * which is always added and always set to 1. Columns never set are left out, so the database
     * gives them its default or NULL, while a column explicitly set to null is sent as NULL. For
     * example, with only idStepAction and codStep set, the text becomes INSERT INTO
     * CENBDT_WF_STEP_ACTION( "ID_STEP_ACTION","COD_STEP","OPTIMIST_LOCK") VALUES ( ?,?,?).
     */
    public boolean insert(Connection _connection) throws SQLException {
        // These capacities are only starting sizes; the buffers grow if the text gets longer.
        StringBuffer strColumns = new StringBuffer(238);
        StringBuffer strValues = new StringBuffer(51);

        PreparedStatement ps = null;
        // Holds a space before the first column and a comma after it, so neither list starts with
        // a comma; the leading space is harmless in SQL.
        char cFirstTime = ' ';
        int iIndex = 1;

        if (idStepActionModified) {
            strColumns.append(cFirstTime);
            // Column names are double-quoted here but unquoted in update; since the names are all
            // upper case, both forms refer to the same columns under standard SQL identifier
            // rules.
            strColumns.append('\"');
            strColumns.append("ID_STEP_ACTION");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (createDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CREATE_DATE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (updateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_USER");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (idGraphModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_GRAPH");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codStepModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_STEP");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codActionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_ACTION");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (indOrderModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("IND_ORDER");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (indMandatoryModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("IND_MANDATORY");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (indAutomaticModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("IND_AUTOMATIC");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (indEnableModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("IND_ENABLE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (indVisibleModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("IND_VISIBLE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (indShowModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("IND_SHOW");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (indTodoitModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("IND_TODOIT");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (reExecutableModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("RE_EXECUTABLE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended unconditionally, so even an object with no modified columns
        // produces a valid one-column insert.
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';


        // 45 is the exact length of the fixed text: 34 for the INSERT prefix, 10 for the VALUES
        // separator and 1 for the closing parenthesis.
        StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_WF_STEP_ACTION(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        try {
            ps = _connection.prepareStatement(strSentence.toString());

            // Parameters are bound in exactly the order the columns were appended above and iIndex
            // advances only for flagged columns, so the two sets of flag checks must stay
            // identical or values land in the wrong columns.
            if (idStepActionModified) {
                if (idStepActionNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, idStepAction);
                }
                iIndex++;
            }

            if (createDateModified) {
                if (createDateNull) {
                    ps.setNull(iIndex, Types.DATE);
                }
                else {
                    // The date is sent as a Timestamp built from its milliseconds, so any time of
                    // day held by a date set through the Extended setter reaches the database.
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

            if (updateUserModified) {
                if (updateUserNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex, updateUser);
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

            if (idGraphModified) {
                if (idGraphNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, idGraph);
                }
                iIndex++;
            }

            if (codStepModified) {
                if (codStepNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex, codStep);
                }
                iIndex++;
            }

            if (codActionModified) {
                if (codActionNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex, codAction);
                }
                iIndex++;
            }

            if (indOrderModified) {
                if (indOrderNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, indOrder);
                }
                iIndex++;
            }

            // Booleans are sent as integer 1 or 0 rather than through setBoolean, matching the
            // NUMERIC type used when they are null.
            if (indMandatoryModified) {
                if (indMandatoryNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else if (indMandatory) {
                    ps.setInt(iIndex, 1);
                }
                else {
                    ps.setInt(iIndex, 0);
                }
                iIndex++;
            }

            if (indAutomaticModified) {
                if (indAutomaticNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else if (indAutomatic) {
                    ps.setInt(iIndex, 1);
                }
                else {
                    ps.setInt(iIndex, 0);
                }
                iIndex++;
            }

            if (indEnableModified) {
                if (indEnableNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else if (indEnable) {
                    ps.setInt(iIndex, 1);
                }
                else {
                    ps.setInt(iIndex, 0);
                }
                iIndex++;
            }

            if (indVisibleModified) {
                if (indVisibleNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else if (indVisible) {
                    ps.setInt(iIndex, 1);
                }
                else {
                    ps.setInt(iIndex, 0);
                }
                iIndex++;
            }

            if (indShowModified) {
                if (indShowNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else if (indShow) {
                    ps.setInt(iIndex, 1);
                }
                else {
                    ps.setInt(iIndex, 0);
                }
                iIndex++;
            }

            if (indTodoitModified) {
                if (indTodoitNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else if (indTodoit) {
                    ps.setInt(iIndex, 1);
                }
                else {
                    ps.setInt(iIndex, 0);
                }
                iIndex++;
            }

            if (reExecutableModified) {
                if (reExecutableNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else if (reExecutable) {
                    ps.setInt(iIndex, 1);
                }
                else {
                    ps.setInt(iIndex, 0);
                }
                iIndex++;
            }
            // After the column loop iIndex points at the last placeholder, which belongs to
            // OPTIMIST_LOCK; a new row starts at version 1 and the object is set to match so a
            // following update or delete finds it.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Flags are cleared only after executeUpdate returns, so an insert that throws keeps them
        // and a retry sends the same columns.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes every column through the fixed SQL_INSERT_ALL statement regardless of modified flags,
     * so unset columns are sent as explicit NULL instead of being left to database defaults;
     * OPTIMIST_LOCK is again forced to 1.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idStepActionNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, idStepAction);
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
            if (updateUserNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, updateUser);
            }
            iIndex++;
            if (updateProgramNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, updateProgram);
            }
            iIndex++;
            if (idGraphNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, idGraph);
            }
            iIndex++;
            if (codStepNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, codStep);
            }
            iIndex++;
            if (codActionNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, codAction);
            }
            iIndex++;
            if (indOrderNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, indOrder);
            }
            iIndex++;
            if (indMandatoryNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else {
                // Same 1 or 0 encoding as insert, written here as a conditional expression.
                ps.setInt(iIndex, indMandatory ? 1 : 0);
            }
            iIndex++;
            if (indAutomaticNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else {
                ps.setInt(iIndex, indAutomatic ? 1 : 0);
            }
            iIndex++;
            if (indEnableNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else {
                ps.setInt(iIndex, indEnable ? 1 : 0);
            }
            iIndex++;
            if (indVisibleNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else {
                ps.setInt(iIndex, indVisible ? 1 : 0);
            }
            iIndex++;
            if (indShowNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else {
                ps.setInt(iIndex, indShow ? 1 : 0);
            }
            iIndex++;
            if (indTodoitNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else {
                ps.setInt(iIndex, indTodoit ? 1 : 0);
            }
            iIndex++;
            if (reExecutableNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else {
                ps.setInt(iIndex, reExecutable ? 1 : 0);
            }
            iIndex++;
            // After the sixteen data columns iIndex is 17, the OPTIMIST_LOCK placeholder at the
            // end of SQL_INSERT_ALL.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Flags play no part in what insertAll sends, but they are still cleared so a later update
        // sends only fresh changes.
        resetModifiedFlags();
        return true;
    }

    /**
     * Builds an UPDATE whose SET list holds the modified columns plus the next OPTIMIST_LOCK
     * value, limited to the row whose key and lock equal this object's idStepAction and
     * optimistLock. If no column is flagged, nothing is sent, the lock stays as it is and the
     * method still returns true. When zero rows match, GcgcCorruptedRegisterException is thrown
     * before the lock or flags change, leaving them as they were.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(272);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // Starting value only; the next lock is computed from optimistLock just before binding.
        long lNextOptimistLock = 1;

        // If the key itself is flagged, the SET clause writes idStepAction and the WHERE clause
        // below binds the same field, so both use its current value.
        if (idStepActionModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_STEP_ACTION");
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
        if (idGraphModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_GRAPH");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codStepModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_STEP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codActionModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_ACTION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (indOrderModified) {
            strSet.append(cFirstTime);
            strSet.append("IND_ORDER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (indMandatoryModified) {
            strSet.append(cFirstTime);
            strSet.append("IND_MANDATORY");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (indAutomaticModified) {
            strSet.append(cFirstTime);
            strSet.append("IND_AUTOMATIC");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (indEnableModified) {
            strSet.append(cFirstTime);
            strSet.append("IND_ENABLE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (indVisibleModified) {
            strSet.append(cFirstTime);
            strSet.append("IND_VISIBLE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (indShowModified) {
            strSet.append(cFirstTime);
            strSet.append("IND_SHOW");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (indTodoitModified) {
            strSet.append(cFirstTime);
            strSet.append("IND_TODOIT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (reExecutableModified) {
            strSet.append(cFirstTime);
            strSet.append("RE_EXECUTABLE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // The lock assignment is always appended but does not count as a change: hasColumnToUpdate
        // reflects only the flagged data columns, so calling setOptimistLock alone sends no
        // update.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate) {
            // 76 is the exact length of the fixed text: 33 for the UPDATE prefix, 7 for WHERE, 16
            // and 15 for the two key conditions and 5 for AND.
            StringBuffer strSentence = new StringBuffer(76 + strSet.length());

            strSentence.append("UPDATE CENBDT_WF_STEP_ACTION SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ");
            strSentence.append("ID_STEP_ACTION");
            strSentence.append("=?");
            strSentence.append(" AND ");
            strSentence.append("OPTIMIST_LOCK");
            strSentence.append("=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idStepActionModified) {
                    if (idStepActionNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex, idStepAction);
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
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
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
                if (updateProgramModified) {
                    if (updateProgramNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex, updateProgram);
                    }
                    iIndex++;
                }
                if (idGraphModified) {
                    if (idGraphNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex, idGraph);
                    }
                    iIndex++;
                }
                if (codStepModified) {
                    if (codStepNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex, codStep);
                    }
                    iIndex++;
                }
                if (codActionModified) {
                    if (codActionNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex, codAction);
                    }
                    iIndex++;
                }
                if (indOrderModified) {
                    if (indOrderNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex, indOrder);
                    }
                    iIndex++;
                }
                if (indMandatoryModified) {
                    if (indMandatoryNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else if (indMandatory) {
                        psUpdate.setInt(iIndex, 1);
                    }
                    else {
                        psUpdate.setInt(iIndex, 0);
                    }
                    iIndex++;
                }
                if (indAutomaticModified) {
                    if (indAutomaticNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else if (indAutomatic) {
                        psUpdate.setInt(iIndex, 1);
                    }
                    else {
                        psUpdate.setInt(iIndex, 0);
                    }
                    iIndex++;
                }
                if (indEnableModified) {
                    if (indEnableNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else if (indEnable) {
                        psUpdate.setInt(iIndex, 1);
                    }
                    else {
                        psUpdate.setInt(iIndex, 0);
                    }
                    iIndex++;
                }
                if (indVisibleModified) {
                    if (indVisibleNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else if (indVisible) {
                        psUpdate.setInt(iIndex, 1);
                    }
                    else {
                        psUpdate.setInt(iIndex, 0);
                    }
                    iIndex++;
                }
                if (indShowModified) {
                    if (indShowNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else if (indShow) {
                        psUpdate.setInt(iIndex, 1);
                    }
                    else {
                        psUpdate.setInt(iIndex, 0);
                    }
                    iIndex++;
                }
                if (indTodoitModified) {
                    if (indTodoitNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else if (indTodoit) {
                        psUpdate.setInt(iIndex, 1);
                    }
                    else {
                        psUpdate.setInt(iIndex, 0);
                    }
                    iIndex++;
                }
                if (reExecutableModified) {
                    if (reExecutableNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else if (reExecutable) {
                        psUpdate.setInt(iIndex, 1);
                    }
                    else {
                        psUpdate.setInt(iIndex, 0);
                    }
                    iIndex++;
                }
                // The version counter cycles through 1 to 99: 5 becomes 6, 98 becomes 99, and 99
                // wraps back to 1; any stored value of 99 or more also restarts at 1.
                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                }
                else {
                    lNextOptimistLock = 1;
                }
                // After the SET columns come the new lock, then the key and the old lock for the
                // WHERE clause, matching the three trailing placeholders in that order.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, idStepAction);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero affected rows means the key no longer exists or its lock changed since this
                // object last read or wrote it.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_STEP_ACTION");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }

            // Only after a successful update does the object adopt the new version, keeping it
            // equal to the stored OPTIMIST_LOCK for the next update or delete.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes by key and current lock through SQL_DELETE and throws GcgcCorruptedRegisterException
     * when no row matches; the field values stay in the object after the row is gone.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idStepAction);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_STEP_ACTION");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Marking every column modified lets a later insert recreate the deleted row in full from
        // this object's values.
        setModifiedFlags();
        return true;
    }

    /**
     * Returns null when no row has the given key, otherwise an object loaded from the first
     * matching row with all modified flags clear.
     */
    public static CenbdtWfStepAction read(Connection _connection, long _idStepAction) throws SQLException {
        CenbdtWfStepAction refCenbdtWfStepAction = new CenbdtWfStepAction();
        PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idStepAction);
        iIndex++;
        ResultSet rs = ps.executeQuery();

        if (rs.next()) {
            refCenbdtWfStepAction.loadResultSet(rs);
        }
        else {
            refCenbdtWfStepAction = null;
        }
        // Closing the statement after loading is fine for the object, since loadResultSet has
        // already copied every column into fields.
        ps.close();
        return refCenbdtWfStepAction;
    }

    /**
     * Fills every field from the current row of an already positioned result set, looking columns
     * up by name, then clears the modified flags. Each wasNull call must follow directly after the
     * getter for its own column, because it reports only on the most recent read.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {

        idStepAction = _rs.getLong("ID_STEP_ACTION");
        idStepActionNull = _rs.wasNull();
        // The column is read twice, once to test and once to copy; the wasNull check below reports
        // the second read, which is the same column.
        if (_rs.getDate("CREATE_DATE") != null) {
            // A new java.sql.Date is built from the milliseconds, so the field holds its own
            // object rather than the one returned by the driver.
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
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        idGraph = _rs.getLong("ID_GRAPH");
        idGraphNull = _rs.wasNull();
        codStep = _rs.getString("COD_STEP");
        codStepNull = _rs.wasNull();
        codAction = _rs.getString("COD_ACTION");
        codActionNull = _rs.wasNull();
        indOrder = _rs.getLong("IND_ORDER");
        indOrderNull = _rs.wasNull();
        // Boolean columns stored as numbers are read through getBoolean, where JDBC maps 0 to
        // false and 1 to true; a SQL NULL gives false with wasNull true.
        indMandatory = _rs.getBoolean("IND_MANDATORY");
        indMandatoryNull = _rs.wasNull();
        indAutomatic = _rs.getBoolean("IND_AUTOMATIC");
        indAutomaticNull = _rs.wasNull();
        indEnable = _rs.getBoolean("IND_ENABLE");
        indEnableNull = _rs.wasNull();
        indVisible = _rs.getBoolean("IND_VISIBLE");
        indVisibleNull = _rs.wasNull();
        indShow = _rs.getBoolean("IND_SHOW");
        indShowNull = _rs.wasNull();
        indTodoit = _rs.getBoolean("IND_TODOIT");
        indTodoitNull = _rs.wasNull();
        reExecutable = _rs.getBoolean("RE_EXECUTABLE");
        reExecutableNull = _rs.wasNull();

        resetModifiedFlags();
    }

    /**
     * Runs SELECT * with the caller's where and sort text inserted verbatim after WHERE and ORDER
     * BY, skipping either part when it is null or blank. Every matching row is loaded into a new
     * object, so the whole result is held in memory; no rows gives an empty Vector, not null.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_WF_STEP_ACTION ";

        // The where text must leave out the WHERE keyword and the sort text the ORDER BY keywords,
        // since both are added here.
        if ((_where != null) && (_where.trim().length() > 0))
            query += "WHERE " + _where + " ";
        if ((_sort != null) && (_sort.trim().length() > 0))
            query += " ORDER BY " + _sort + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtWfStepActiones = new Vector();

        // Each row gets a fresh object, because loadResultSet overwrites every field of the object
        // it is given.
        while (ls_rs.next()) {
            CenbdtWfStepAction myCenbdtWfStepAction = new CenbdtWfStepAction();

            myCenbdtWfStepAction.loadResultSet(ls_rs);
            myCenbdtWfStepActiones.addElement(myCenbdtWfStepAction);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtWfStepActiones;
    }

    /**
     * Builds the same query as search, but rows become objects one at a time as the returned
     * iterator is walked. The statement and result set stay open, and the caller must call close
     * on the iterator to release them.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_WF_STEP_ACTION ";
        if ((_where != null) && (_where.trim().length() > 0))
            query += "WHERE " + _where + " ";
        if ((_sort != null) && (_sort.trim().length() > 0))
            query += " ORDER BY " + _sort + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdtWfStepActiones = new SQLIterator(ls_rs);

        return itCenbdtWfStepActiones;
    }

    /**
     * COUNT(*) always yields exactly one row, so next is called without checking its result; the
     * where text is handled as in search.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_WF_STEP_ACTION ";

        if ((_where != null) && (_where.trim().length() > 0))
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
     * Returns the column's SUM over matching rows; when no row matches, SUM is NULL and getDouble
     * turns it into 0.0. The column name is spliced into the SQL text as given.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {

        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_WF_STEP_ACTION ";

        if ((_where != null) && (_where.trim().length() > 0))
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
     * Aggregate helper behind maxByCriteria and minByCriteria that splices _function and
     * _columnName into SELECT f(col). BigDecimal results become Double and Timestamp results
     * become java.sql.Date; other types pass through, and a missing row or NULL result gives null.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {

        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_WF_STEP_ACTION ";

        if ((_where != null) && (_where.trim().length() > 0))
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;

        // Unlike sumByCriteria, the row is checked before reading, so an absent row leaves
        // obj_result null.
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) {
                // For example, if the driver returns MAX(IND_ORDER) as BigDecimal 7, the caller
                // receives Double 7.0.
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            }
            else if (obj_result instanceof java.sql.Timestamp) {
                obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Maximum of any column, returned in the form functionByCriteria produces, such as a Double
     * for a numeric column read as BigDecimal.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Minimum counterpart of maxByCriteria, with the same conversions and the same null result
     * when nothing matches.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Asks the default sequence generator for the next value of CENBDT_SEQ_WF_STEP_ACTION on the
     * given connection and stores it through setIdStepAction, which marks the key modified so
     * insert includes it.
     */
    public void newId(Connection _connection) throws SQLException {
        setIdStepAction(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_WF_STEP_ACTION",
                this.getClass().getName(), _connection));
    }

    /**
     * Borrows a connection from the shared Pool only for the sequence call and hands it back in
     * finally, also when fetching the sequence throws.
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;

        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null) {
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     * Internal class for results management.
     */
    protected static class SQLIterator implements ISQLIterator {
        /**
         * Result set being walked; it stays open until close is called.
         */
        ResultSet rs;
        /**
         * True while rs sits on a row not yet handed out; reading one row ahead lets hasNext
         * answer without touching the database.
         */
        boolean ne;

        /**
         * Moves to the first row at once, so an empty result makes hasNext false from the start.
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return (ne);
        }

        /**
         * Loads the current row into a new object and only then advances, so each row is returned
         * exactly once; calling past the end throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenbdtWfStepAction myCenbdtWfStepAction = new CenbdtWfStepAction();

                myCenbdtWfStepAction.loadResultSet(rs);
                // Advancing after loading keeps ne true only while another unread row remains.
                ne = rs.next();
                return myCenbdtWfStepAction;
            }
            throw new NoSuchElementException();
        }

        /**
         * Closes the statement that produced the result set and then the result set itself; for
         * searchIterator this is the only place its statement is closed.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }

    }
}
