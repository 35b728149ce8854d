/*
 * Maps one row of the CENBDT_WF_STEP table to a mutable Java object and runs that row's insert,
 * update, delete and read through JDBC. Each column is held as three fields: a value, a null flag
 * and a modified flag. The setters raise the modified flag. insert and update then build SQL from
 * only the modified columns and bind parameters in the same fixed column order. update and delete
 * match the row on ID_STEP plus OPTIMIST_LOCK, and update advances the lock, so a stale object
 * fails instead of overwriting a newer row. Static helpers run free-text WHERE searches, counts
 * and aggregates over the table and load each result row through loadResultSet.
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
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Holds one table row per instance. A new instance has every null flag true and every modified
 * flag false, so an insert straight after construction writes only OPTIMIST_LOCK. Instances carry
 * no connection; every database method takes one from the caller, except newId(), which borrows
 * one from the pool.
 */
public class CenbdtWfStep
{

    /**
     * Lists all 18 columns with OPTIMIST_LOCK last; insertAll binds its parameters in exactly this
     * order, so adding or moving a column here means changing insertAll's binding sequence to
     * match.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_WF_STEP(ID_STEP,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_DEVELOP,USER_ID,NAME_TYPE,COD_MODULE,FILE_BMP,DES_SHORT,COD_ITF,COD_MOTIVE,NAME_TYPE_XI18N,STEP_GROUP,DESC_SHORT_XI18N,FLG_FINAL_STATUS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Deletes only when both the key and the lock version match, so a row changed since this
     * object last read or wrote it is left alone and delete reports zero rows.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDT_WF_STEP WHERE ID_STEP=? AND OPTIMIST_LOCK=?";

    /**
     * Selects every column by key; loadResultSet reads the columns by name, so the column order of
     * the table does not matter here.
     */
    private static final String SQL_READ = "SELECT * FROM CENBDT_WF_STEP WHERE ID_STEP=?";

    /* ==============================
        ATTRIBUTES
    ============================== */


    private long idStep;
    /**
     * The Null flag starts true, so until a setter or loadResultSet runs, the primitive value 0
     * stands for SQL NULL and insertAll binds NULL for it.
     */
    private boolean idStepNull = true;
    /**
     * The Modified flag decides whether insert and update include this column; setters set it, and
     * resetModifiedFlags clears it after a successful write or a load.
     */
    private boolean idStepModified = false;

    /**
     * Stored as java.sql.Date, but the insert and update methods bind it as a Timestamp built from
     * its milliseconds, so any time part it holds is written too.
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
     * Version counter for optimistic locking: insert and insertAll write 1, update writes the next
     * value and compares the old one, and delete compares it.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    private String codDevelop;
    private boolean codDevelopNull = true;
    private boolean codDevelopModified = false;

    private long userId;
    private boolean userIdNull = true;
    private boolean userIdModified = false;

    private String nameType;
    private boolean nameTypeNull = true;
    private boolean nameTypeModified = false;

    private long codModule;
    private boolean codModuleNull = true;
    private boolean codModuleModified = false;

    private String fileBmp;
    private boolean fileBmpNull = true;
    private boolean fileBmpModified = false;

    private String desShort;
    private boolean desShortNull = true;
    private boolean desShortModified = false;

    private String codItf;
    private boolean codItfNull = true;
    private boolean codItfModified = false;

    private String codMotive;
    private boolean codMotiveNull = true;
    private boolean codMotiveModified = false;

    private String nameTypeXi18n;
    private boolean nameTypeXi18nNull = true;
    private boolean nameTypeXi18nModified = false;

    private String stepGroup;
    private boolean stepGroupNull = true;
    private boolean stepGroupModified = false;

    private String descShortXi18n;
    private boolean descShortXi18nNull = true;
    private boolean descShortXi18nModified = false;

    /**
     * Written to the database as the number 1 or 0 rather than a SQL boolean, and read back with
     * getBoolean.
     */
    private boolean flgFinalStatus;
    private boolean flgFinalStatusNull = true;
    private boolean flgFinalStatusModified = false;

    /* ==============================
        ID_STEP - Step identifier
        DATA TYPE: NUMBER
        
    ============================== */

    public long getIdStep ()
    {
        // Returns 0 when the column is NULL, which is indistinguishable from a stored 0; check
        // isNullIdStep to tell them apart.
        return idStep;
    }

    /**
     * Also the key used in the WHERE clause of update and delete, and the value newId fills from
     * the sequence.
     */
    public void setIdStep (
            long _idStep)
    {
        this.idStep = _idStep;
        idStepModified = true;
        idStepNull = false;
    }

    /**
     * Resets the value to 0 and flags it modified, so the next insert or update writes NULL to
     * ID_STEP.
     */
    public void setNullIdStep ()
    {
        idStep = 0L;
        idStepModified = true;
        idStepNull = true;
    }

    /**
     * Sums ID_STEP over the rows matching the raw WHERE text; with no matching rows the result is
     * 0.0.
     */
    public static double sumIdStep (
            Connection _connection,
            String _where)
            throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_STEP");
    }

    public boolean isNullIdStep ()
    {
        return idStepNull;
    }

    /* ==============================
        CREATE_DATE - Date of record created (dd/mm/yyyy)
        DATA TYPE: DATE
        
    ============================== */

    public Date getCreateDate ()
    {
        return createDate;
    }

    /**
     * Passes the date through SQLLanguageHelper.simpleDateWithoutTime before storing it, while
     * setCreateDateExtended stores the argument as given; the null flag is then taken from what
     * was stored.
     */
    public void setCreateDate (
            Date _createDate)
    {
            this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Stores the reference as passed, without the helper call that setCreateDate makes; a null
     * argument marks the column NULL.
     */
    public void setCreateDateExtended (
            Date _createDate)
    {
        this.createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Clears the date and flags it modified, so the next write sends a NULL of type DATE.
     */
    public void setNullCreateDate ()
    {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    public boolean isNullCreateDate ()
    {
        return createDateNull;
    }

    /* ==============================
        UPDATE_DATE - Date of last record update(dd/mm/yyyy)
        DATA TYPE: DATE
        
    ============================== */

    public Date getUpdateDate ()
    {
        return updateDate;
    }

    /**
     * Same handling as setCreateDate: the value goes through simpleDateWithoutTime and the null
     * flag is derived from the stored result.
     */
    public void setUpdateDate (
            Date _updateDate)
    {
            this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    public void setUpdateDateExtended (
            Date _updateDate)
    {
        this.updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    public void setNullUpdateDate ()
    {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    public boolean isNullUpdateDate ()
    {
        return updateDateNull;
    }

    /* ==============================
        UPDATE_USER - User code of the last record update
        DATA TYPE: VARCHAR
        
    ============================== */

    public String getUpdateUser ()
    {
        // Maps both a real null and the literal text "null" to an empty string, so callers never
        // get null back; isNullUpdateUser is the only way to see a real NULL.
        if (updateUser == null) return "";
        if (updateUser.equals("null")) {
            return "";
        }
        return updateUser;
    }

    public void setUpdateUser (
            String _updateUser)
    {
        // Accepts null as well as a value; passing null is equivalent in effect to
        // setNullUpdateUser, since the null flag follows the stored reference.
        this.updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser == null);
    }

    public void setNullUpdateUser ()
    {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    public boolean isNullUpdateUser ()
    {
        return updateUserNull;
    }

    /* ==============================
        UPDATE_PROGRAM - Program name used to update the last record version
        DATA TYPE: VARCHAR
        
    ============================== */

    public String getUpdateProgram ()
    {
        // Applies the same mapping as getUpdateUser: null or the text "null" becomes "".
        if (updateProgram == null) return "";
        if (updateProgram.equals("null")) {
            return "";
        }
        return updateProgram;
    }

    public void setUpdateProgram (
            String _updateProgram)
    {
        this.updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
    }

    public void setNullUpdateProgram ()
    {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    public boolean isNullUpdateProgram ()
    {
        return updateProgramNull;
    }

    /* ==============================
        OPTIMIST_LOCK - Operation count to control data consistency
        DATA TYPE: NUMBER
        
    ============================== */

    public long getOptimistLock ()
    {
        // Returns the version last written or read; update sends this value in its WHERE clause,
        // so changing it by hand makes the next update or delete match no row.
        return optimistLock;
    }

    /**
     * Used by insert, insertAll and update to record the version they wrote; the modified flag it
     * raises is cleared by resetModifiedFlags right after those writes.
     */
    public void setOptimistLock (
            long _optimistLock)
    {
        this.optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock ()
    {
        optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Adds up the lock versions of the matching rows through sumByCriteria; the WHERE text is
     * inserted unchanged into the SQL.
     */
    public static double sumOptimistLock (
            Connection _connection,
            String _where)
            throws SQLException
    {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock ()
    {
        return optimistLockNull;
    }

    /* ==============================
        COD_DEVELOP - Development code
        DATA TYPE: VARCHAR
        
    ============================== */

    public String getCodDevelop ()
    {
        // Empty string for both NULL and the stored text "null", as with the other string getters.
        if (codDevelop == null) return "";
        if (codDevelop.equals("null")) {
            return "";
        }
        return codDevelop;
    }

    public void setCodDevelop (
            String _codDevelop)
    {
        this.codDevelop = _codDevelop;
        codDevelopModified = true;
        codDevelopNull = (codDevelop == null);
    }

    public void setNullCodDevelop ()
    {
        codDevelop = null;
        codDevelopModified = true;
        codDevelopNull = true;
    }

    public boolean isNullCodDevelop ()
    {
        return codDevelopNull;
    }

    /* ==============================
        USER_ID - user identifier
        DATA TYPE: NUMBER
        
    ============================== */

    public long getUserId ()
    {
        return userId;
    }

    public void setUserId (
            long _userId)
    {
        this.userId = _userId;
        userIdModified = true;
        // Any long, including 0, counts as a real value here; only setNullUserId or a NULL read
        // from the table sets the null flag.
        userIdNull = false;
    }

    public void setNullUserId ()
    {
        userId = 0L;
        userIdModified = true;
        userIdNull = true;
    }

    /**
     * Delegates to sumByCriteria with the USER_ID column; blank or null WHERE text sums the whole
     * table.
     */
    public static double sumUserId (
            Connection _connection,
            String _where)
            throws SQLException
    {
        return sumByCriteria(_connection, _where, "USER_ID");
    }

    public boolean isNullUserId ()
    {
        return userIdNull;
    }

    /* ==============================
        NAME_TYPE - Name to be described
        DATA TYPE: VARCHAR
        
    ============================== */

    public String getNameType ()
    {
        if (nameType == null) return "";
        if (nameType.equals("null")) {
            return "";
        }
        return nameType;
    }

    public void setNameType (
            String _nameType)
    {
        this.nameType = _nameType;
        nameTypeModified = true;
        nameTypeNull = (nameType == null);
    }

    public void setNullNameType ()
    {
        nameType = null;
        nameTypeModified = true;
        nameTypeNull = true;
    }

    public boolean isNullNameType ()
    {
        return nameTypeNull;
    }

    /* ==============================
        COD_MODULE
        DATA TYPE: NUMBER
        
    ============================== */

    public long getCodModule ()
    {
        // Returns 0 for a NULL column, like the other numeric getters.
        return codModule;
    }

    public void setCodModule (
            long _codModule)
    {
        this.codModule = _codModule;
        codModuleModified = true;
        codModuleNull = false;
    }

    /**
     * Sets the stored value back to 0 so a NULL column never keeps an old number in memory.
     */
    public void setNullCodModule ()
    {
        codModule = 0L;
        codModuleModified = true;
        codModuleNull = true;
    }

    public static double sumCodModule (
            Connection _connection,
            String _where)
            throws SQLException
    {
        return sumByCriteria(_connection, _where, "COD_MODULE");
    }

    public boolean isNullCodModule ()
    {
        return codModuleNull;
    }

    /* ==============================
        FILE_BMP - BMP name
        DATA TYPE: VARCHAR
        
    ============================== */

    public String getFileBmp ()
    {
        // Returns "" for NULL or the text "null"; any other text, including an empty string, is
        // returned unchanged.
        if (fileBmp == null) return "";
        if (fileBmp.equals("null")) {
            return "";
        }
        return fileBmp;
    }

    public void setFileBmp (
            String _fileBmp)
    {
        this.fileBmp = _fileBmp;
        fileBmpModified = true;
        fileBmpNull = (fileBmp == null);
    }

    public void setNullFileBmp ()
    {
        fileBmp = null;
        fileBmpModified = true;
        fileBmpNull = true;
    }

    public boolean isNullFileBmp ()
    {
        return fileBmpNull;
    }

    /* ==============================
        DES_SHORT - Description
        DATA TYPE: VARCHAR
        
    ============================== */

    public String getDesShort ()
    {
        if (desShort == null) return "";
        if (desShort.equals("null")) {
            return "";
        }
        return desShort;
    }

    public void setDesShort (
            String _desShort)
    {
        this.desShort = _desShort;
        desShortModified = true;
        desShortNull = (desShort == null);
    }

    public void setNullDesShort ()
    {
        desShort = null;
        desShortModified = true;
        desShortNull = true;
    }

    public boolean isNullDesShort ()
    {
        return desShortNull;
    }

    /* ==============================
        COD_ITF - Interface code for change state
        DATA TYPE: VARCHAR
        
    ============================== */

    public String getCodItf ()
    {
        if (codItf == null) return "";
        if (codItf.equals("null")) {
            return "";
        }
        return codItf;
    }

    public void setCodItf (
            String _codItf)
    {
        this.codItf = _codItf;
        codItfModified = true;
        codItfNull = (codItf == null);
    }

    public void setNullCodItf ()
    {
        codItf = null;
        codItfModified = true;
        codItfNull = true;
    }

    public boolean isNullCodItf ()
    {
        return codItfNull;
    }

    /* ==============================
        COD_MOTIVE - Motive code to change state
        DATA TYPE: VARCHAR
        
    ============================== */

    public String getCodMotive ()
    {
        if (codMotive == null) return "";
        if (codMotive.equals("null")) {
            return "";
        }
        return codMotive;
    }

    public void setCodMotive (
            String _codMotive)
    {
        this.codMotive = _codMotive;
        codMotiveModified = true;
        codMotiveNull = (codMotive == null);
    }

    public void setNullCodMotive ()
    {
        codMotive = null;
        codMotiveModified = true;
        codMotiveNull = true;
    }

    public boolean isNullCodMotive ()
    {
        return codMotiveNull;
    }

    /* ==============================
        NAME_TYPE_XI18N - Name to be described XI18N
        DATA TYPE: VARCHAR
        
    ============================== */

    public String getNameTypeXi18n ()
    {
        if (nameTypeXi18n == null) return "";
        if (nameTypeXi18n.equals("null")) {
            return "";
        }
        return nameTypeXi18n;
    }

    public void setNameTypeXi18n (
            String _nameTypeXi18n)
    {
        this.nameTypeXi18n = _nameTypeXi18n;
        nameTypeXi18nModified = true;
        // The null flag follows the reference, so an empty string is stored as a real value, not
        // as NULL.
        nameTypeXi18nNull = (nameTypeXi18n == null);
    }

    public void setNullNameTypeXi18n ()
    {
        nameTypeXi18n = null;
        nameTypeXi18nModified = true;
        nameTypeXi18nNull = true;
    }

    public boolean isNullNameTypeXi18n ()
    {
        return nameTypeXi18nNull;
    }

    /* ==============================
        STEP_GROUP - Group of the step
        DATA TYPE: VARCHAR
        
    ============================== */

    public String getStepGroup ()
    {
        if (stepGroup == null) return "";
        if (stepGroup.equals("null")) {
            return "";
        }
        return stepGroup;
    }

    public void setStepGroup (
            String _stepGroup)
    {
        this.stepGroup = _stepGroup;
        stepGroupModified = true;
        stepGroupNull = (stepGroup == null);
    }

    public void setNullStepGroup ()
    {
        stepGroup = null;
        stepGroupModified = true;
        stepGroupNull = true;
    }

    public boolean isNullStepGroup ()
    {
        return stepGroupNull;
    }

    /* ==============================
        DESC_SHORT_XI18N - Description XI18N
        DATA TYPE: VARCHAR
        
    ============================== */

    public String getDescShortXi18n ()
    {
        if (descShortXi18n == null) return "";
        if (descShortXi18n.equals("null")) {
            return "";
        }
        return descShortXi18n;
    }

    public void setDescShortXi18n (
            String _descShortXi18n)
    {
        this.descShortXi18n = _descShortXi18n;
        descShortXi18nModified = true;
        descShortXi18nNull = (descShortXi18n == null);
    }

    public void setNullDescShortXi18n ()
    {
        descShortXi18n = null;
        descShortXi18nModified = true;
        descShortXi18nNull = true;
    }

    public boolean isNullDescShortXi18n ()
    {
        return descShortXi18nNull;
    }

    /* ==============================
        FLG_FINAL_STATUS - Is final status of workflow
        DATA TYPE: BOOLEAN
        
    ============================== */

    public boolean getFlgFinalStatus ()
    {
        // Returns false both for a NULL column and for a stored 0; isNullFlgFinalStatus separates
        // the two.
        return flgFinalStatus;
    }

    public void setFlgFinalStatus (
            boolean _flgFinalStatus)
    {
        this.flgFinalStatus = _flgFinalStatus;
        flgFinalStatusModified = true;
        flgFinalStatusNull = false;
    }

    /**
     * Sets the value to false and the null flag to true, so insert and update bind a NUMERIC NULL
     * rather than 0.
     */
    public void setNullFlgFinalStatus ()
    {
        flgFinalStatus = false;
        flgFinalStatusModified = true;
        flgFinalStatusNull = true;
    }

    /**
     * Because the flag is stored as 1 or 0, the sum counts the true rows: three matching rows
     * holding 1, 0 and 1 give 2.0.
     */
    public static double sumFlgFinalStatus (
            Connection _connection,
            String _where)
            throws SQLException
    {
        return sumByCriteria(_connection, _where, "FLG_FINAL_STATUS");
    }

    public boolean isNullFlgFinalStatus ()
    {
        return flgFinalStatusNull;
    }

    /**
     * Builds a new instance by replaying each column through its own setter or null setter, so the
     * copy has every column flagged as modified and an insert or update on it writes all of them.
     */
    public CenbdtWfStep copy()
    {
        CenbdtWfStep newObj = new CenbdtWfStep();
        // The null flag, not the value, chooses the branch, because a numeric column that is NULL
        // still holds 0.
        if (idStepNull) newObj.setNullIdStep();
        else
            newObj.setIdStep(getIdStep());
        // Dates are copied through setCreateDate and setUpdateDate, so they pass through
        // simpleDateWithoutTime again rather than being copied as stored.
        if (createDateNull) newObj.setNullCreateDate();
        else
            newObj.setCreateDate(getCreateDate());
        if (updateDateNull) newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate(getUpdateDate());
        // String columns are copied through their getters, so a stored value of the text "null"
        // reaches the copy as an empty string while the null flag stays false.
        if (updateUserNull) newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(getUpdateUser());
        if (updateProgramNull) newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram(getUpdateProgram());
        // The lock version is copied as well, so the copy can update or delete the same row only
        // while that version is still current.
        if (optimistLockNull) newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());
        if (codDevelopNull) newObj.setNullCodDevelop();
        else
            newObj.setCodDevelop(getCodDevelop());
        if (userIdNull) newObj.setNullUserId();
        else
            newObj.setUserId(getUserId());
        if (nameTypeNull) newObj.setNullNameType();
        else
            newObj.setNameType(getNameType());
        if (codModuleNull) newObj.setNullCodModule();
        else
            newObj.setCodModule(getCodModule());
        if (fileBmpNull) newObj.setNullFileBmp();
        else
            newObj.setFileBmp(getFileBmp());
        if (desShortNull) newObj.setNullDesShort();
        else
            newObj.setDesShort(getDesShort());
        if (codItfNull) newObj.setNullCodItf();
        else
            newObj.setCodItf(getCodItf());
        if (codMotiveNull) newObj.setNullCodMotive();
        else
            newObj.setCodMotive(getCodMotive());
        if (nameTypeXi18nNull) newObj.setNullNameTypeXi18n();
        else
            newObj.setNameTypeXi18n(getNameTypeXi18n());
        if (stepGroupNull) newObj.setNullStepGroup();
        else
            newObj.setStepGroup(getStepGroup());
        if (descShortXi18nNull) newObj.setNullDescShortXi18n();
        else
            newObj.setDescShortXi18n(getDescShortXi18n());
        if (flgFinalStatusNull) newObj.setNullFlgFinalStatus();
        else
            newObj.setFlgFinalStatus(getFlgFinalStatus());
        // The returned object shares the Date references of this one when the date helper returns
        // its argument; the strings are immutable.
        return newObj;
    }

    /**
     * Marks every column as written; called after a successful insert, insertAll or update and at
     * the end of loadResultSet, so that only later setter calls count as changes.
     */
    protected void resetModifiedFlags()
    {
        idStepModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
        codDevelopModified = false;
        userIdModified = false;
        nameTypeModified = false;
        codModuleModified = false;
        fileBmpModified = false;
        desShortModified = false;
        codItfModified = false;
        codMotiveModified = false;
        nameTypeXi18nModified = false;
        stepGroupModified = false;
        descShortXi18nModified = false;
        flgFinalStatusModified = false;
    }

    /**
     * Marks every column as changed, so a later insert on this object writes all columns, not only
     * those touched by setters.
     */
    protected void setModifiedFlags()
    {
        idStepModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
        codDevelopModified = true;
        userIdModified = true;
        nameTypeModified = true;
        codModuleModified = true;
        fileBmpModified = true;
        desShortModified = true;
        codItfModified = true;
        codMotiveModified = true;
        nameTypeXi18nModified = true;
        stepGroupModified = true;
        descShortXi18nModified = true;
        flgFinalStatusModified = true;
    }

    /**
     * Builds an INSERT naming only the modified columns plus OPTIMIST_LOCK, binds their values in
     * the same order, writes version 1, and returns true; a failing statement raises SQLException
     * instead of returning false.
     */
    public boolean insert(Connection _connection)
            throws SQLException
    {
        // The capacities are only starting sizes; StringBuffer grows if the column text is longer.
        StringBuffer strColumns = new StringBuffer(249);
        StringBuffer strValues = new StringBuffer(54);
        // Holds a space before the first column and a comma after it, so the lists never start
        // with a stray comma; OPTIMIST_LOCK is always appended, so the lists are never empty.
        char cFirstTime = ' ';

        // Example: with only ID_STEP and NAME_TYPE modified, the columns become space,
        // "ID_STEP","NAME_TYPE","OPTIMIST_LOCK" and the values become space, ?,?,? after the lock
        // is added below.
        if (idStepModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_STEP");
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

        if (codDevelopModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_DEVELOP");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (userIdModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("USER_ID");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (nameTypeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NAME_TYPE");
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

        if (fileBmpModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FILE_BMP");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (desShortModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DES_SHORT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codItfModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_ITF");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codMotiveModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_MOTIVE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (nameTypeXi18nModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NAME_TYPE_XI18N");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (stepGroupModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("STEP_GROUP");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (descShortXi18nModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DESC_SHORT_XI18N");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (flgFinalStatusModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_FINAL_STATUS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // OPTIMIST_LOCK is added unconditionally and last, whatever its modified flag, because the
        // lock value bound for it is always 1.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // 38 covers the fixed text around the two lists; the exact figure only affects the
        // starting capacity.
        StringBuffer strSentence = new StringBuffer(38 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_WF_STEP(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            // The bindings below must test the same flags in the same order as the column list
            // above, since parameter positions are counted with iIndex rather than looked up by
            // name.
            ps = _connection.prepareStatement(strSentence.toString());
            if (idStepModified) {
                if (idStepNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idStep);
                }
                iIndex++;
            }
            if (createDateModified) {
                if (createDateNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    // A Timestamp is built from the Date's milliseconds, so the column receives
                    // any time part the stored Date carries.
                    ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                }
                iIndex++;
            }
            if (updateDateModified) {
                if (updateDateNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }
            if (updateUserModified) {
                if (updateUserNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateUser);
                }
                iIndex++;
            }
            if (updateProgramModified) {
                if (updateProgramNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateProgram);
                }
                iIndex++;
            }
            if (codDevelopModified) {
                if (codDevelopNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codDevelop);
                }
                iIndex++;
            }
            if (userIdModified) {
                if (userIdNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, userId);
                }
                iIndex++;
            }
            if (nameTypeModified) {
                if (nameTypeNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, nameType);
                }
                iIndex++;
            }
            if (codModuleModified) {
                if (codModuleNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codModule);
                }
                iIndex++;
            }
            if (fileBmpModified) {
                if (fileBmpNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, fileBmp);
                }
                iIndex++;
            }
            if (desShortModified) {
                if (desShortNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, desShort);
                }
                iIndex++;
            }
            if (codItfModified) {
                if (codItfNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codItf);
                }
                iIndex++;
            }
            if (codMotiveModified) {
                if (codMotiveNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codMotive);
                }
                iIndex++;
            }
            if (nameTypeXi18nModified) {
                if (nameTypeXi18nNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, nameTypeXi18n);
                }
                iIndex++;
            }
            if (stepGroupModified) {
                if (stepGroupNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, stepGroup);
                }
                iIndex++;
            }
            if (descShortXi18nModified) {
                if (descShortXi18nNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, descShortXi18n);
                }
                iIndex++;
            }
            // A NULL flag binds as NUMERIC and true or false as 1 or 0, matching how
            // sumFlgFinalStatus and getBoolean read it back.
            if (flgFinalStatusModified) {
                if (flgFinalStatusNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                if (flgFinalStatus) {
                    ps.setInt(iIndex, 1);
                } else {
                    ps.setInt(iIndex, 0);
                }
                }
                iIndex++;
            }
            // iIndex now points one past the last modified column, which is where OPTIMIST_LOCK
            // was placed in the values list.
            ps.setLong(iIndex, 1L);
            // The in-memory version is set to 1 before the statement runs; if executeUpdate
            // throws, the object already holds 1 while its modified flags remain set.
            setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Only reached when executeUpdate did not throw; clearing the flags means an immediate
        // update finds no columns to write and does nothing.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes all 18 columns with the fixed SQL_INSERT_ALL statement, choosing NULL or the value
     * from each null flag and ignoring the modified flags entirely.
     */
    public boolean insertAll(Connection _connection)
            throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            // Each binding below advances iIndex by one, so position n matches the n-th column of
            // SQL_INSERT_ALL, ending with OPTIMIST_LOCK at 18.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idStepNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idStep);
            }
            iIndex++;
            if (createDateNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            }
            iIndex++;
            if (updateDateNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            }
            iIndex++;
            if (updateUserNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateUser);
            }
            iIndex++;
            if (updateProgramNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateProgram);
            }
            iIndex++;
            if (codDevelopNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, codDevelop);
            }
            iIndex++;
            if (userIdNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, userId);
            }
            iIndex++;
            if (nameTypeNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, nameType);
            }
            iIndex++;
            if (codModuleNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codModule);
            }
            iIndex++;
            if (fileBmpNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, fileBmp);
            }
            iIndex++;
            if (desShortNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, desShort);
            }
            iIndex++;
            if (codItfNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, codItf);
            }
            iIndex++;
            if (codMotiveNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, codMotive);
            }
            iIndex++;
            if (nameTypeXi18nNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, nameTypeXi18n);
            }
            iIndex++;
            if (stepGroupNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, stepGroup);
            }
            iIndex++;
            if (descShortXi18nNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, descShortXi18n);
            }
            iIndex++;
            // Written as 1 or 0, the same encoding insert and update use.
            if (flgFinalStatusNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, flgFinalStatus ? 1 : 0);
            }
            iIndex++;
            // Always writes version 1, as insert does, regardless of the lock value held before
            // the call.
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Leaves the object clean, so a later update sends only columns changed after this point.
        resetModifiedFlags();
        return true;
    }

    /**
     * Sends an UPDATE of the modified columns, guarded by the key and current lock version, and
     * advances the lock; returns true both when it wrote and when there was nothing to write.
     */
    public boolean update(
            Connection _connection)
            throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(285);
        char cFirstTime = ' ';
        // Stays false when no column is modified; OPTIMIST_LOCK alone does not set it, so a clean
        // object issues no SQL at all.
        boolean hasColumnToUpdate = false;
        // Placeholder value; the real next version is computed just before binding.
        long lNextOptimistLock = 1;

        if (idStepModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_STEP");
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
        if (codDevelopModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_DEVELOP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (userIdModified) {
            strSet.append(cFirstTime);
            strSet.append("USER_ID");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nameTypeModified) {
            strSet.append(cFirstTime);
            strSet.append("NAME_TYPE");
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
        if (fileBmpModified) {
            strSet.append(cFirstTime);
            strSet.append("FILE_BMP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (desShortModified) {
            strSet.append(cFirstTime);
            strSet.append("DES_SHORT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codItfModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_ITF");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codMotiveModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_MOTIVE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nameTypeXi18nModified) {
            strSet.append(cFirstTime);
            strSet.append("NAME_TYPE_XI18N");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (stepGroupModified) {
            strSet.append(cFirstTime);
            strSet.append("STEP_GROUP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (descShortXi18nModified) {
            strSet.append(cFirstTime);
            strSet.append("DESC_SHORT_XI18N");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (flgFinalStatusModified) {
            strSet.append(cFirstTime);
            strSet.append("FLG_FINAL_STATUS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // The lock column is always added to the SET list, so every real update also changes the
        // stored version.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        // With nothing modified the method skips the database and keeps its lock and flags
        // unchanged.
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(62 + strSet.length());
            strSentence.append("UPDATE CENBDT_WF_STEP SET ");
            strSentence.append(strSet);
            // The key and old lock version are bound after all SET values, as the last two
            // parameters.
            strSentence.append(" WHERE ID_STEP=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idStepModified) {
                    if (idStepNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idStep);
                    }
                    iIndex++;
                }
                if (createDateModified) {
                    if (createDateNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateDateModified) {
                    if (updateDateNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateUserModified) {
                    if (updateUserNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateUser);
                    }
                    iIndex++;
                }
                if (updateProgramModified) {
                    if (updateProgramNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateProgram);
                    }
                    iIndex++;
                }
                if (codDevelopModified) {
                    if (codDevelopNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codDevelop);
                    }
                    iIndex++;
                }
                if (userIdModified) {
                    if (userIdNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, userId);
                    }
                    iIndex++;
                }
                if (nameTypeModified) {
                    if (nameTypeNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, nameType);
                    }
                    iIndex++;
                }
                if (codModuleModified) {
                    if (codModuleNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, codModule);
                    }
                    iIndex++;
                }
                if (fileBmpModified) {
                    if (fileBmpNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, fileBmp);
                    }
                    iIndex++;
                }
                if (desShortModified) {
                    if (desShortNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, desShort);
                    }
                    iIndex++;
                }
                if (codItfModified) {
                    if (codItfNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codItf);
                    }
                    iIndex++;
                }
                if (codMotiveModified) {
                    if (codMotiveNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codMotive);
                    }
                    iIndex++;
                }
                if (nameTypeXi18nModified) {
                    if (nameTypeXi18nNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, nameTypeXi18n);
                    }
                    iIndex++;
                }
                if (stepGroupModified) {
                    if (stepGroupNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, stepGroup);
                    }
                    iIndex++;
                }
                if (descShortXi18nModified) {
                    if (descShortXi18nNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, descShortXi18n);
                    }
                    iIndex++;
                }
                if (flgFinalStatusModified) {
                    if (flgFinalStatusNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                    if (flgFinalStatus) {
                        psUpdate.setInt(iIndex, 1);
                    } else {
                        psUpdate.setInt(iIndex, 0);
                    }
                    }
                    iIndex++;
                }
                // Versions cycle from 1 to 99: a lock of 5 becomes 6, 98 becomes 99, and 99 wraps
                // back to 1; a lock of 0 becomes 1.
                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The WHERE key is the current idStep field, bound after the new lock value and
                // before the old one.
                psUpdate.setLong(iIndex, idStep);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means no row with this key still holds the old version, either because
                // it was deleted or because another write advanced the lock; the exception stops
                // the in-memory version from moving on.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_STEP");
                }
            }
            finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            // Stored only after a successful update, so the object's version matches what is now
            // in the table and the next update will match it.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes the row by key and lock version; zero affected rows throws
     * GcgcCorruptedRegisterException rather than returning false.
     */
    public boolean delete(
            Connection _connection)
            throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;

        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idStep);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            // No deleted row means the key is absent or the version has changed since this object
            // last read or wrote it.
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_STEP");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // The object keeps its values after the delete, and every column is flagged modified, so
        // calling insert next writes the whole row back.
        setModifiedFlags();
        return true;
    }

    /**
     * Returns a loaded object for the key, or null when no row matches; the caller must check for
     * null before using it.
     */
    public static CenbdtWfStep read(
            Connection _connection,
            long _idStep)
            throws SQLException
    {
        CenbdtWfStep refCenbdtWfStep = new CenbdtWfStep();
        PreparedStatement ps = null;
        ResultSet rs;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idStep);
        iIndex++;
        rs = ps.executeQuery();
        // Only the first row is read; ID_STEP is used as a unique key here.
        if (rs.next()) {
            refCenbdtWfStep.loadResultSet(rs);
        } else {
            refCenbdtWfStep = null;
        }
        // Closing the statement also releases its result set under JDBC rules.
        ps.close();
        return refCenbdtWfStep;
    }

    /**
     * Copies the current row of the result set into this object by column name and then clears
     * every modified flag, so a freshly loaded object writes nothing on update until a setter is
     * called.
     */
    public void loadResultSet(
            ResultSet _rs)
            throws SQLException
    {
        idStep = _rs.getLong("ID_STEP");
        idStepNull = _rs.wasNull();
        // getDate is called twice; wasNull on the line after the if refers to the last getDate
        // call, which was on this same column, so the flag is still correct.
        if (_rs.getDate("CREATE_DATE") != null) {
            // A new Date is built from the milliseconds rather than keeping the driver's object.
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            createDate = null;
        }
        createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null) {
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        } else {
            updateDate = null;
        }
        updateDateNull = _rs.wasNull();
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        // The lock version is loaded like any other column, and update and delete later use it in
        // their WHERE clause.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        codDevelop = _rs.getString("COD_DEVELOP");
        codDevelopNull = _rs.wasNull();
        userId = _rs.getLong("USER_ID");
        userIdNull = _rs.wasNull();
        nameType = _rs.getString("NAME_TYPE");
        nameTypeNull = _rs.wasNull();
        codModule = _rs.getLong("COD_MODULE");
        codModuleNull = _rs.wasNull();
        fileBmp = _rs.getString("FILE_BMP");
        fileBmpNull = _rs.wasNull();
        desShort = _rs.getString("DES_SHORT");
        desShortNull = _rs.wasNull();
        codItf = _rs.getString("COD_ITF");
        codItfNull = _rs.wasNull();
        codMotive = _rs.getString("COD_MOTIVE");
        codMotiveNull = _rs.wasNull();
        nameTypeXi18n = _rs.getString("NAME_TYPE_XI18N");
        nameTypeXi18nNull = _rs.wasNull();
        stepGroup = _rs.getString("STEP_GROUP");
        stepGroupNull = _rs.wasNull();
        descShortXi18n = _rs.getString("DESC_SHORT_XI18N");
        descShortXi18nNull = _rs.wasNull();
        // getBoolean returns false for NULL under JDBC, so the null flag from wasNull is what
        // separates a NULL from a stored 0.
        flgFinalStatus = _rs.getBoolean("FLG_FINAL_STATUS");
        flgFinalStatusNull = _rs.wasNull();
        // Called last, after all fields are set, so the setters' side effects on the flags never
        // leak into a loaded object.
        resetModifiedFlags();
    }

    /**
     * Loads every row matching the free WHERE text, ordered by the free sort text, into a Vector
     * of fresh objects; with no matching rows the Vector is empty, never null.
     */
    public static Vector search(
            Connection _connection,
            String _where,
            String _sort)
            throws SQLException
    {
        String query = "SELECT * FROM CENBDT_WF_STEP ";

        // Null or whitespace-only criteria are skipped, so the query then reads the whole table;
        // otherwise the text is pasted into the SQL unchanged.
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        // The sort text is inserted as written, so it must be valid ORDER BY syntax such as a
        // column name followed by DESC.
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // All rows are loaded before returning, so the result set and statement can be closed
        // here; searchIterator is the streaming alternative.
        Vector myCenbdtWfStepes = new Vector();
        while (ls_rs.next()) {
            CenbdtWfStep myCenbdtWfStep = new CenbdtWfStep();
            myCenbdtWfStep.loadResultSet(ls_rs);
            myCenbdtWfStepes.addElement(myCenbdtWfStep);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtWfStepes;
    }

    /**
     * Builds the same query as search but returns an iterator over the open result set, which
     * loads one object per next call.
     */
    public static ISQLIterator searchIterator(
            Connection _connection,
            String _where,
            String _sort)
            throws SQLException
    {
        String query = "SELECT * FROM CENBDT_WF_STEP ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The statement stays open after return; the caller must call close on the iterator, which
        // closes it through the result set.
        ISQLIterator itCenbdtWfStepes = new SQLIterator(ls_rs);
        return itCenbdtWfStepes;
    }

    /**
     * Counts the rows matching the free WHERE text; null or blank criteria count the whole table.
     */
    public static long countByCriteria(
            Connection _connection,
            String _where)
            throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_WF_STEP ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // COUNT(*) always returns exactly one row, so the first next is the only one needed.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Shared by the sum methods: runs SUM over one column with optional criteria and returns the
     * result as a double.
     */
    private static double sumByCriteria(
            Connection _connection,
            String _where,
            String _columnName)
            throws SQLException
    {
        // The column name is inserted into the SQL as text, so callers pass fixed names such as
        // "ID_STEP".
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_WF_STEP ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        // SUM over no rows is SQL NULL, and getDouble returns 0 for NULL under JDBC, so an empty
        // match gives 0.0.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Runs an aggregate function named by the caller over one column and converts the driver's
     * result to a plainer Java type.
     */
    private static Object functionByCriteria(
            Connection _connection,
            String _where,
            String _columnName,
            String _function)
            throws SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_WF_STEP ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        // An aggregate without GROUP BY returns one row; if none came back, the method returns
        // null.
        if (ls_rs.next())
        {
            // When no rows match, MAX and MIN give SQL NULL, so getObject returns null and neither
            // conversion below applies.
            obj_result = ls_rs.getObject("CALCULATION");
            // Numeric results are turned into Double, so callers get the same kind of number
            // whatever the column's declared precision.
            if (obj_result instanceof BigDecimal)
            {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            }
            else if (obj_result instanceof Timestamp)
            {
                // Date-time results become java.sql.Date carrying the same milliseconds, matching
                // the type the date fields use.
                obj_result = new Date(((Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Returns the largest value of the named column among the matching rows, as converted by
     * functionByCriteria, or null when nothing matches.
     */
    public static Object maxByCriteria(
            Connection _connection,
            String _where,
            String _columnName)
            throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Counterpart of maxByCriteria using MIN, with the same conversions and null result.
     */
    public static Object minByCriteria(
            Connection _connection,
            String _where,
            String _columnName)
            throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of the CENBDT_SEQ_WF_STEP sequence through the default generator,
     * passing this class's name as well, and stores it with setIdStep, which marks the key
     * modified for the next insert.
     */
    public void newId(
            Connection _connection)
            throws
            SQLException
    {
        setIdStep(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_WF_STEP", this.getClass().getName(), _connection));
    }

    /**
     * Same as newId(Connection), but borrows a pool connection and always returns it in the
     * finally block, even when the sequence call throws.
     */
    public void newId()
            throws
            SQLException
    {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try
        {
            conn=refPool.getConnection();
            newId(conn);
        }
        finally{
            if(conn!=null){
                // Returning the connection only when one was obtained avoids freeing null if
                // getConnection itself failed.
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     * Turns an open result set into a one-object-at-a-time iterator; it reads one row ahead so
     * hasNext needs no database call.
     */
    protected static class SQLIterator implements ISQLIterator
    {
        ResultSet rs;
        /**
         * True while the result set is positioned on a row that next has not yet returned.
         */
        boolean ne;

        public SQLIterator(
                ResultSet _rs) throws SQLException
        {
            rs = _rs;
            // Moves to the first row at construction, so an empty result makes hasNext false at
            // once.
            ne = rs.next();
        }

        public boolean hasNext()
                throws
                SQLException
        {
            return this.ne;
        }

        /**
         * Loads the current row, then moves the cursor on and records whether another row exists;
         * past the end it throws NoSuchElementException.
         */
        public Object next() throws SQLException
        {
            if (hasNext()) {

                CenbdtWfStep myCenbdtWfStep = new CenbdtWfStep();
                myCenbdtWfStep.loadResultSet(rs);
                // Advancing after loading keeps ne in step with the row the next call will return.
                ne = rs.next();
                return myCenbdtWfStep;
            }
            else {
                throw new NoSuchElementException();
            }
        }

        /**
         * Closes the statement that produced the result set and then the result set, releasing
         * what searchIterator left open.
         */
        public void close()
                throws
                SQLException
        {
            rs.getStatement().close();
            rs.close();
        }
    }
}
