/*
 * Maps one row of the CENMAN_EM_OT_ACCOUNTS table onto a mutable object, and runs that row's
 * insert, update, delete and lookup SQL over a JDBC connection the caller supplies. Each column is
 * held as a value plus a null flag and a modified flag. Setters raise these flags, insert and
 * update build their column lists only from modified columns, and a successful write or a load
 * from a ResultSet clears the modified flags again. OPTIMIST_LOCK works as a row version: inserts
 * store 1, each update advances it and requires the old value in its WHERE clause, and delete also
 * requires it, so an object with an old version fails with GcgcCorruptedRegisterException. Static
 * helpers run caller-written WHERE and ORDER BY text to return lists, a lazy iterator, counts,
 * sums and MIN/MAX values, and newId draws the key from a named sequence.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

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
 * One instance per row. A new instance has every column null and unmodified, so inserting it as is
 * writes only OPTIMIST_LOCK.
 */
public class CenmanEmOtAccounts {
    /**
     * Full-row insert text naming all 18 columns, in the same order insertAll binds them;
     * insertAll carries identical text inline.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_OT_ACCOUNTS(ID_OT_ACCOUNT,ID_OT,COST_CENTER,CODE,OWN_MAT_ACC,OWN_LAB_ACC,OWN_TRA_ACC,OTH_ACC,INTERNAL_ORDER_NUMBER,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,IMP_OWN_MAT_ACC,IMP_OWN_LAB_ACC,IMP_OWN_TRA_ACC,IMP_OTH_ACC,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Delete guarded by both the key and the row version; it is the same text the delete method
     * runs.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_OT_ACCOUNTS WHERE ID_OT_ACCOUNT=? AND OPTIMIST_LOCK=?";
    /**
     * Single-row lookup by primary key; it is the same text the read method runs.
     */
    private static final String SQL_READ = "SELECT * FROM CENMAN_EM_OT_ACCOUNTS WHERE ID_OT_ACCOUNT=?";
    /**
     * Every column is kept as three fields. The value, a Null flag that starts true so an
     * untouched column writes SQL NULL, and a Modified flag that starts false and decides whether
     * insert and update include the column.
     */
    private long idOtAccount;
    private boolean idOtAccountNull = true;
    private boolean idOtAccountModified = false;
    private long idOt;
    private boolean idOtNull = true;
    private boolean idOtModified = false;
    /**
     * For text columns the Null flag follows whether the stored reference is null. The getter also
     * hides a stored literal "null" text behind an empty string.
     */
    private String costCenter;
    private boolean costCenterNull = true;
    private boolean costCenterModified = false;
    private String code;
    private boolean codeNull = true;
    private boolean codeModified = false;
    private String ownMatAcc;
    private boolean ownMatAccNull = true;
    private boolean ownMatAccModified = false;
    private String ownLabAcc;
    private boolean ownLabAccNull = true;
    private boolean ownLabAccModified = false;
    private String ownTraAcc;
    private boolean ownTraAccNull = true;
    private boolean ownTraAccModified = false;
    private String othAcc;
    private boolean othAccNull = true;
    private boolean othAccModified = false;
    private String internalOrderNumber;
    private boolean internalOrderNumberNull = true;
    private boolean internalOrderNumberModified = false;
    /**
     * Date columns hold java.sql.Date and are written as a Timestamp built from their
     * milliseconds, so any time of day kept in the value reaches the database.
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
     * Row version: 1 after insert, then advanced by update through 2..99 and back to 1. Update and
     * delete both match it in their WHERE clause.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    /**
     * Amount columns are doubles. A null amount reads back as 0.0 from its getter, so isNull is
     * the only way to tell a NULL from a real zero.
     */
    private double impOwnMatAcc;
    private boolean impOwnMatAccNull = true;
    private boolean impOwnMatAccModified = false;
    private double impOwnLabAcc;
    private boolean impOwnLabAccNull = true;
    private boolean impOwnLabAccModified = false;
    private double impOwnTraAcc;
    private boolean impOwnTraAccNull = true;
    private boolean impOwnTraAccModified = false;
    private double impOthAcc;
    private boolean impOthAccNull = true;
    private boolean impOthAccModified = false;

    /**
     * Returns 0 when the column is null; check isNullIdOtAccount to tell that apart from a real
     * zero key.
     */
    public long getIdOtAccount() {
        return idOtAccount;
    }

    /**
     * Marks the key non-null and modified, so the next insert includes ID_OT_ACCOUNT and the next
     * update adds it to its SET list. newId stores its generated value through this setter.
     */
    public void setIdOtAccount(long _idOtAccount) {
        idOtAccount = _idOtAccount;
        idOtAccountModified = true;
        idOtAccountNull = false;
    }

    /**
     * Zeroes the value and flags it null and modified. Update and delete still bind the zeroed
     * value as the key in their WHERE clause.
     */
    public void setNullIdOtAccount() {
        idOtAccount = 0L;
        idOtAccountModified = true;
        idOtAccountNull = true;
    }

    /**
     * Sums ID_OT_ACCOUNT over the rows that _where selects; sumByCriteria explains how the clause
     * and empty matches are handled.
     */
    public static double sumIdOtAccount(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_OT_ACCOUNT");
    }

    public boolean isNullIdOtAccount() {
        return idOtAccountNull;
    }

    /**
     * Returns 0 while the column is null, which is also the starting state of a new object.
     */
    public long getIdOt() {
        return idOt;
    }

    /**
     * Both flags change together, so a later insert or update writes this value even if it equals
     * the one loaded.
     */
    public void setIdOt(long _idOt) {
        idOt = _idOt;
        idOtModified = true;
        idOtNull = false;
    }

    /**
     * Flags ID_OT as modified, so the next insert or update writes an explicit SQL NULL (NUMERIC)
     * for it.
     */
    public void setNullIdOt() {
        idOt = 0L;
        idOtModified = true;
        idOtNull = true;
    }

    /**
     * Same aggregate helper as the other sum methods, applied to ID_OT.
     */
    public static double sumIdOt(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_OT");
    }

    public boolean isNullIdOt() {
        return idOtNull;
    }

    /**
     * Returns an empty string both when the column is null and when it holds the text "null", so
     * callers never get null back. isNullCostCenter reports the real null state.
     */
    public String getCostCenter() {
        if (costCenter == null) {
            return "";
        }
        if (costCenter.equals("null")) {
            return "";
        }
        return costCenter;
    }

    /**
     * Passing null has the same effect as setNullCostCenter. An empty string is stored as a real,
     * non-null value and is written as such.
     */
    public void setCostCenter(String _costCenter) {
        costCenter = _costCenter;
        costCenterModified = true;
        costCenterNull = costCenter == null;
    }

    public void setNullCostCenter() {
        costCenter = null;
        costCenterModified = true;
        costCenterNull = true;
    }

    public boolean isNullCostCenter() {
        return costCenterNull;
    }

    /**
     * Same mapping as getCostCenter: a null reference or the text "null" both come back as an
     * empty string.
     */
    public String getCode() {
        if (code == null) {
            return "";
        }
        if (code.equals("null")) {
            return "";
        }
        return code;
    }

    /**
     * The Null flag is derived from the argument, so one setter covers both a value and a null.
     */
    public void setCode(String _code) {
        code = _code;
        codeModified = true;
        codeNull = code == null;
    }

    public void setNullCode() {
        code = null;
        codeModified = true;
        codeNull = true;
    }

    public boolean isNullCode() {
        return codeNull;
    }

    /**
     * A stored "null" text still counts as non-null here, and insert or update write that text as
     * given, even though this getter shows an empty string.
     */
    public String getOwnMatAcc() {
        if (ownMatAcc == null) {
            return "";
        }
        if (ownMatAcc.equals("null")) {
            return "";
        }
        return ownMatAcc;
    }

    /**
     * Marks OWN_MAT_ACC modified whether or not the argument is null; a null argument leads to a
     * VARCHAR NULL bind.
     */
    public void setOwnMatAcc(String _ownMatAcc) {
        ownMatAcc = _ownMatAcc;
        ownMatAccModified = true;
        ownMatAccNull = ownMatAcc == null;
    }

    public void setNullOwnMatAcc() {
        ownMatAcc = null;
        ownMatAccModified = true;
        ownMatAccNull = true;
    }

    public boolean isNullOwnMatAcc() {
        return ownMatAccNull;
    }

    /**
     * Null-safe view of OWN_LAB_ACC, with the same empty-string mapping as the other text getters.
     */
    public String getOwnLabAcc() {
        if (ownLabAcc == null) {
            return "";
        }
        if (ownLabAcc.equals("null")) {
            return "";
        }
        return ownLabAcc;
    }

    public void setOwnLabAcc(String _ownLabAcc) {
        ownLabAcc = _ownLabAcc;
        ownLabAccModified = true;
        ownLabAccNull = ownLabAcc == null;
    }

    public void setNullOwnLabAcc() {
        ownLabAcc = null;
        ownLabAccModified = true;
        ownLabAccNull = true;
    }

    public boolean isNullOwnLabAcc() {
        return ownLabAccNull;
    }

    /**
     * Null-safe view of OWN_TRA_ACC; the raw value, including null, is only visible to insert and
     * update.
     */
    public String getOwnTraAcc() {
        if (ownTraAcc == null) {
            return "";
        }
        if (ownTraAcc.equals("null")) {
            return "";
        }
        return ownTraAcc;
    }

    public void setOwnTraAcc(String _ownTraAcc) {
        ownTraAcc = _ownTraAcc;
        ownTraAccModified = true;
        ownTraAccNull = ownTraAcc == null;
    }

    public void setNullOwnTraAcc() {
        ownTraAcc = null;
        ownTraAccModified = true;
        ownTraAccNull = true;
    }

    public boolean isNullOwnTraAcc() {
        return ownTraAccNull;
    }

    /**
     * Null-safe view of OTH_ACC with the same mapping as the other text getters.
     */
    public String getOthAcc() {
        if (othAcc == null) {
            return "";
        }
        if (othAcc.equals("null")) {
            return "";
        }
        return othAcc;
    }

    public void setOthAcc(String _othAcc) {
        othAcc = _othAcc;
        othAccModified = true;
        othAccNull = othAcc == null;
    }

    public void setNullOthAcc() {
        othAcc = null;
        othAccModified = true;
        othAccNull = true;
    }

    public boolean isNullOthAcc() {
        return othAccNull;
    }

    /**
     * Null-safe view of INTERNAL_ORDER_NUMBER; an empty result can mean null, "null" or a real
     * empty string.
     */
    public String getInternalOrderNumber() {
        if (internalOrderNumber == null) {
            return "";
        }
        if (internalOrderNumber.equals("null")) {
            return "";
        }
        return internalOrderNumber;
    }

    /**
     * Like the other text setters, the Null flag is recomputed from the stored reference.
     */
    public void setInternalOrderNumber(String _internalOrderNumber) {
        internalOrderNumber = _internalOrderNumber;
        internalOrderNumberModified = true;
        internalOrderNumberNull = internalOrderNumber == null;
    }

    public void setNullInternalOrderNumber() {
        internalOrderNumber = null;
        internalOrderNumberModified = true;
        internalOrderNumberNull = true;
    }

    public boolean isNullInternalOrderNumber() {
        return internalOrderNumberNull;
    }

    /**
     * Returns the stored reference itself, which is null when the column is null.
     */
    public Date getCreateDate() {
        return createDate;
    }

    /**
     * Stores the result of SQLLanguageHelper.simpleDateWithoutTime instead of the argument, and
     * takes the Null flag from that result, so a null argument flags the column null.
     */
    public void setCreateDate(Date _createDate) {
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = createDate == null;
    }

    /**
     * Stores the argument unchanged, keeping whatever time of day it carries; insert and update
     * then write it through a Timestamp.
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

    /**
     * Returns the stored reference, so a caller that changes the returned Date also changes this
     * object's value without setting the Modified flag.
     */
    public Date getUpdateDate() {
        return updateDate;
    }

    /**
     * Goes through the same helper as setCreateDate; use setUpdateDateExtended to keep the value
     * exactly as passed.
     */
    public void setUpdateDate(Date _updateDate) {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = updateDate == null;
    }

    /**
     * Keeps the full value; nothing here limits it to a date without time.
     */
    public void setUpdateDateExtended(Date _updateDate) {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = updateDate == null;
    }

    /**
     * Flags UPDATE_DATE for an explicit NULL write (type DATE) on the next insert or update.
     */
    public void setNullUpdateDate() {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    public boolean isNullUpdateDate() {
        return updateDateNull;
    }

    /**
     * Null-safe view of UPDATE_USER, mapping null and "null" to an empty string.
     */
    public String getUpdateUser() {
        if (updateUser == null) {
            return "";
        }
        if (updateUser.equals("null")) {
            return "";
        }
        return updateUser;
    }

    /**
     * Null argument flags the column null, exactly as setNullUpdateUser would.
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

    /**
     * Null-safe view of UPDATE_PROGRAM with the same mapping as the other text getters.
     */
    public String getUpdateProgram() {
        if (updateProgram == null) {
            return "";
        }
        if (updateProgram.equals("null")) {
            return "";
        }
        return updateProgram;
    }

    /**
     * Marks UPDATE_PROGRAM modified so insert and update include it.
     */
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

    /**
     * Holds the version set by read, insert or update. Update and delete compare it with the
     * stored row to notice that another writer changed the row.
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Setting only this field does not make update run. Update executes only when some other
     * column is modified, and it never checks this flag when building its SET list.
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * A null version becomes 0L, which update and delete then bind in their WHERE clause.
     */
    public void setNullOptimistLock() {
        optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Sums the version column over the selected rows, using the same helper as the amount sums.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Returns 0.0 both for a null amount and for a real zero.
     */
    public double getImpOwnMatAcc() {
        return impOwnMatAcc;
    }

    /**
     * Marks the amount non-null and modified so it is bound with setDouble on the next write.
     */
    public void setImpOwnMatAcc(double _impOwnMatAcc) {
        impOwnMatAcc = _impOwnMatAcc;
        impOwnMatAccModified = true;
        impOwnMatAccNull = false;
    }

    /**
     * Resets to 0.0 and flags an explicit DOUBLE NULL for the next insert or update.
     */
    public void setNullImpOwnMatAcc() {
        impOwnMatAcc = 0.0;
        impOwnMatAccModified = true;
        impOwnMatAccNull = true;
    }

    /**
     * Example: with _where "ID_OT = 7" the query is SELECT SUM(IMP_OWN_MAT_ACC) AS SUMATORY FROM
     * CENMAN_EM_OT_ACCOUNTS WHERE ID_OT = 7, and 0.0 comes back when no row matches.
     */
    public static double sumImpOwnMatAcc(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "IMP_OWN_MAT_ACC");
    }

    public boolean isNullImpOwnMatAcc() {
        return impOwnMatAccNull;
    }

    /**
     * Null and zero look the same here; isNullImpOwnLabAcc distinguishes them.
     */
    public double getImpOwnLabAcc() {
        return impOwnLabAcc;
    }

    /**
     * Same pattern as the other amount setters: value stored, Null cleared, Modified set.
     */
    public void setImpOwnLabAcc(double _impOwnLabAcc) {
        impOwnLabAcc = _impOwnLabAcc;
        impOwnLabAccModified = true;
        impOwnLabAccNull = false;
    }

    public void setNullImpOwnLabAcc() {
        impOwnLabAcc = 0.0;
        impOwnLabAccModified = true;
        impOwnLabAccNull = true;
    }

    /**
     * Database-side total of IMP_OWN_LAB_ACC for the rows that _where selects.
     */
    public static double sumImpOwnLabAcc(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "IMP_OWN_LAB_ACC");
    }

    public boolean isNullImpOwnLabAcc() {
        return impOwnLabAccNull;
    }

    /**
     * Returns 0.0 for a null amount.
     */
    public double getImpOwnTraAcc() {
        return impOwnTraAcc;
    }

    public void setImpOwnTraAcc(double _impOwnTraAcc) {
        impOwnTraAcc = _impOwnTraAcc;
        impOwnTraAccModified = true;
        impOwnTraAccNull = false;
    }

    public void setNullImpOwnTraAcc() {
        impOwnTraAcc = 0.0;
        impOwnTraAccModified = true;
        impOwnTraAccNull = true;
    }

    /**
     * Database-side total of IMP_OWN_TRA_ACC for the rows that _where selects.
     */
    public static double sumImpOwnTraAcc(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "IMP_OWN_TRA_ACC");
    }

    public boolean isNullImpOwnTraAcc() {
        return impOwnTraAccNull;
    }

    /**
     * Returns 0.0 for a null amount.
     */
    public double getImpOthAcc() {
        return impOthAcc;
    }

    public void setImpOthAcc(double _impOthAcc) {
        impOthAcc = _impOthAcc;
        impOthAccModified = true;
        impOthAccNull = false;
    }

    /**
     * Resets to 0.0 and flags a DOUBLE NULL write.
     */
    public void setNullImpOthAcc() {
        impOthAcc = 0.0;
        impOthAccModified = true;
        impOthAccNull = true;
    }

    /**
     * Database-side total of IMP_OTH_ACC for the rows that _where selects.
     */
    public static double sumImpOthAcc(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "IMP_OTH_ACC");
    }

    public boolean isNullImpOthAcc() {
        return impOthAccNull;
    }

    /**
     * Builds a detached duplicate through the public setters, so every column of the copy is
     * flagged modified and a later insert of the copy writes all of them. Text columns go through
     * their getters, so a stored "null" text becomes an empty string in the copy.
     */
    public CenmanEmOtAccounts copy() {
        CenmanEmOtAccounts newObj = new CenmanEmOtAccounts();
        // Each column checks its Null flag first, so a null column stays null instead of turning
        // into 0 or an empty string.
        if (idOtAccountNull) {
            newObj.setNullIdOtAccount();
        } else {
            newObj.setIdOtAccount(getIdOtAccount());
        }
        if (idOtNull) {
            newObj.setNullIdOt();
        } else {
            newObj.setIdOt(getIdOt());
        }
        // A non-null text column is copied from the getter result, not from the raw field.
        if (costCenterNull) {
            newObj.setNullCostCenter();
        } else {
            newObj.setCostCenter(getCostCenter());
        }
        if (codeNull) {
            newObj.setNullCode();
        } else {
            newObj.setCode(getCode());
        }
        if (ownMatAccNull) {
            newObj.setNullOwnMatAcc();
        } else {
            newObj.setOwnMatAcc(getOwnMatAcc());
        }
        if (ownLabAccNull) {
            newObj.setNullOwnLabAcc();
        } else {
            newObj.setOwnLabAcc(getOwnLabAcc());
        }
        if (ownTraAccNull) {
            newObj.setNullOwnTraAcc();
        } else {
            newObj.setOwnTraAcc(getOwnTraAcc());
        }
        if (othAccNull) {
            newObj.setNullOthAcc();
        } else {
            newObj.setOthAcc(getOthAcc());
        }
        if (internalOrderNumberNull) {
            newObj.setNullInternalOrderNumber();
        } else {
            newObj.setInternalOrderNumber(getInternalOrderNumber());
        }
        if (createDateNull) {
            newObj.setNullCreateDate();
        } else {
            // Uses setCreateDate rather than setCreateDateExtended, so the copy holds the helper's
            // result instead of the original value; UPDATE_DATE below is handled the same way.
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
            newObj.setUpdateUser(getUpdateUser());
        }
        if (updateProgramNull) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(getUpdateProgram());
        }
        // The version is copied too, so the copy can update or delete the same row as long as the
        // database still holds this version.
        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }
        if (impOwnMatAccNull) {
            newObj.setNullImpOwnMatAcc();
        } else {
            newObj.setImpOwnMatAcc(getImpOwnMatAcc());
        }
        if (impOwnLabAccNull) {
            newObj.setNullImpOwnLabAcc();
        } else {
            newObj.setImpOwnLabAcc(getImpOwnLabAcc());
        }
        if (impOwnTraAccNull) {
            newObj.setNullImpOwnTraAcc();
        } else {
            newObj.setImpOwnTraAcc(getImpOwnTraAcc());
        }
        if (impOthAccNull) {
            newObj.setNullImpOthAcc();
        } else {
            newObj.setImpOthAcc(getImpOthAcc());
        }
        return newObj;
    }

    /**
     * Called after a successful insert, insertAll or update and at the end of loadResultSet. It
     * leaves the object clean, so update sends nothing until a setter runs.
     */
    protected void resetModifiedFlags() {
        idOtAccountModified = false;
        idOtModified = false;
        costCenterModified = false;
        codeModified = false;
        ownMatAccModified = false;
        ownLabAccModified = false;
        ownTraAccModified = false;
        othAccModified = false;
        internalOrderNumberModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
        impOwnMatAccModified = false;
        impOwnLabAccModified = false;
        impOwnTraAccModified = false;
        impOthAccModified = false;
    }

    /**
     * Called after a successful delete, so inserting the same object again writes every column,
     * not only those changed since the last load.
     */
    protected void setModifiedFlags() {
        idOtAccountModified = true;
        idOtModified = true;
        costCenterModified = true;
        codeModified = true;
        ownMatAccModified = true;
        ownLabAccModified = true;
        ownTraAccModified = true;
        othAccModified = true;
        internalOrderNumberModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
        impOwnMatAccModified = true;
        impOwnLabAccModified = true;
        impOwnTraAccModified = true;
        impOthAccModified = true;
    }

    /**
     * Inserts only the columns whose Modified flag is set, plus OPTIMIST_LOCK, which is always
     * written as 1. Under standard SQL, columns left out of the list receive the table's defaults.
     */
    public boolean insert(Connection _connection) throws SQLException {
        // The capacities are only starting sizes; both buffers grow as needed.
        StringBuffer strColumns = new StringBuffer(264);
        StringBuffer strValues = new StringBuffer(54);
        // Separator char: a space before the first item and a comma before every later one.
        // Example: with only CODE and OTH_ACC modified, the columns read
        // "CODE","OTH_ACC","OPTIMIST_LOCK" and the values ?,?,? (each list led by a space).
        char cFirstTime = ' ';
        if (idOtAccountModified) {
            strColumns.append(cFirstTime);
            // Column names here are wrapped in double quotes inside the column list.
            strColumns.append('"');
            strColumns.append("ID_OT_ACCOUNT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idOtModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_OT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (costCenterModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COST_CENTER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CODE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (ownMatAccModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("OWN_MAT_ACC");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (ownLabAccModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("OWN_LAB_ACC");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (ownTraAccModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("OWN_TRA_ACC");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (othAccModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("OTH_ACC");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (internalOrderNumberModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("INTERNAL_ORDER_NUMBER");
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
        if (impOwnMatAccModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("IMP_OWN_MAT_ACC");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (impOwnLabAccModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("IMP_OWN_LAB_ACC");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (impOwnTraAccModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("IMP_OWN_TRA_ACC");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (impOthAccModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("IMP_OTH_ACC");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended unconditionally and last, so its placeholder is always the
        // final one and is bound below without checking a flag.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // The fixed text added below is the table prefix, ") VALUES (" and the closing
        // parenthesis; the extra capacity only avoids regrowth.
        StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAN_EM_OT_ACCOUNTS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // Binding must follow exactly the column order and the flag tests used to build the lists
        // above, or values land in the wrong columns. A new column needs matching entries in both
        // places.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idOtAccountModified) {
                if (idOtAccountNull) {
                    // The type codes passed to setNull are java.sql.Types constants: 2 NUMERIC for
                    // ids, 12 VARCHAR for text, 91 DATE for dates and 8 DOUBLE for amounts.
                    ps.setNull(iIndex,2);
                } else {
                    ps.setLong(iIndex,idOtAccount);
                }
                ++iIndex;
            }
            if (idOtModified) {
                if (idOtNull) {
                    ps.setNull(iIndex,2);
                } else {
                    ps.setLong(iIndex,idOt);
                }
                ++iIndex;
            }
            if (costCenterModified) {
                if (costCenterNull) {
                    ps.setNull(iIndex,12);
                } else {
                    ps.setString(iIndex,costCenter);
                }
                ++iIndex;
            }
            if (codeModified) {
                if (codeNull) {
                    ps.setNull(iIndex,12);
                } else {
                    ps.setString(iIndex,code);
                }
                ++iIndex;
            }
            if (ownMatAccModified) {
                if (ownMatAccNull) {
                    ps.setNull(iIndex,12);
                } else {
                    ps.setString(iIndex,ownMatAcc);
                }
                ++iIndex;
            }
            if (ownLabAccModified) {
                if (ownLabAccNull) {
                    ps.setNull(iIndex,12);
                } else {
                    ps.setString(iIndex,ownLabAcc);
                }
                ++iIndex;
            }
            if (ownTraAccModified) {
                if (ownTraAccNull) {
                    ps.setNull(iIndex,12);
                } else {
                    ps.setString(iIndex,ownTraAcc);
                }
                ++iIndex;
            }
            if (othAccModified) {
                if (othAccNull) {
                    ps.setNull(iIndex,12);
                } else {
                    ps.setString(iIndex,othAcc);
                }
                ++iIndex;
            }
            if (internalOrderNumberModified) {
                if (internalOrderNumberNull) {
                    ps.setNull(iIndex,12);
                } else {
                    ps.setString(iIndex,internalOrderNumber);
                }
                ++iIndex;
            }
            if (createDateModified) {
                if (createDateNull) {
                    ps.setNull(iIndex,91);
                } else {
                    // The Date is widened to a Timestamp from its millisecond value, so no time of
                    // day is dropped on the Java side.
                    ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
                }
                ++iIndex;
            }
            if (updateDateModified) {
                if (updateDateNull) {
                    ps.setNull(iIndex,91);
                } else {
                    ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
                }
                ++iIndex;
            }
            if (updateUserModified) {
                if (updateUserNull) {
                    ps.setNull(iIndex,12);
                } else {
                    ps.setString(iIndex,updateUser);
                }
                ++iIndex;
            }
            if (updateProgramModified) {
                if (updateProgramNull) {
                    ps.setNull(iIndex,12);
                } else {
                    ps.setString(iIndex,updateProgram);
                }
                ++iIndex;
            }
            if (impOwnMatAccModified) {
                if (impOwnMatAccNull) {
                    ps.setNull(iIndex,8);
                } else {
                    ps.setDouble(iIndex,impOwnMatAcc);
                }
                ++iIndex;
            }
            if (impOwnLabAccModified) {
                if (impOwnLabAccNull) {
                    ps.setNull(iIndex,8);
                } else {
                    ps.setDouble(iIndex,impOwnLabAcc);
                }
                ++iIndex;
            }
            if (impOwnTraAccModified) {
                if (impOwnTraAccNull) {
                    ps.setNull(iIndex,8);
                } else {
                    ps.setDouble(iIndex,impOwnTraAcc);
                }
                ++iIndex;
            }
            if (impOthAccModified) {
                if (impOthAccNull) {
                    ps.setNull(iIndex,8);
                } else {
                    ps.setDouble(iIndex,impOthAcc);
                }
                ++iIndex;
            }
            // The lock is bound last. The object is set to version 1 before the statement runs, so
            // if executeUpdate throws, the object already reports version 1 while its Modified
            // flags are still set.
            ps.setLong(iIndex,1L);
            setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Reached only when executeUpdate returned normally. The method never returns false;
        // failures surface as SQLException.
        this.resetModifiedFlags();
        return true;
    }

    /**
     * Writes all 18 columns whatever their Modified flags, using each Null flag to choose between
     * SQL NULL and the value. OPTIMIST_LOCK is again fixed at 1.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement("INSERT INTO CENMAN_EM_OT_ACCOUNTS(ID_OT_ACCOUNT,ID_OT,COST_CENTER,CODE,OWN_MAT_ACC,OWN_LAB_ACC,OWN_TRA_ACC,OTH_ACC,INTERNAL_ORDER_NUMBER,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,IMP_OWN_MAT_ACC,IMP_OWN_LAB_ACC,IMP_OWN_TRA_ACC,IMP_OTH_ACC,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            // Binding follows the column list of the statement text exactly: placeholders 1 to 17
            // are data columns and 18 is the lock.
            if (idOtAccountNull) {
                ps.setNull(iIndex,2);
            } else {
                ps.setLong(iIndex,idOtAccount);
            }
            ++iIndex;
            if (idOtNull) {
                ps.setNull(iIndex,2);
            } else {
                ps.setLong(iIndex,idOt);
            }
            ++iIndex;
            if (costCenterNull) {
                ps.setNull(iIndex,12);
            } else {
                ps.setString(iIndex,costCenter);
            }
            ++iIndex;
            if (codeNull) {
                ps.setNull(iIndex,12);
            } else {
                ps.setString(iIndex,code);
            }
            ++iIndex;
            if (ownMatAccNull) {
                ps.setNull(iIndex,12);
            } else {
                ps.setString(iIndex,ownMatAcc);
            }
            ++iIndex;
            if (ownLabAccNull) {
                ps.setNull(iIndex,12);
            } else {
                ps.setString(iIndex,ownLabAcc);
            }
            ++iIndex;
            if (ownTraAccNull) {
                ps.setNull(iIndex,12);
            } else {
                ps.setString(iIndex,ownTraAcc);
            }
            ++iIndex;
            if (othAccNull) {
                ps.setNull(iIndex,12);
            } else {
                ps.setString(iIndex,othAcc);
            }
            ++iIndex;
            if (internalOrderNumberNull) {
                ps.setNull(iIndex,12);
            } else {
                ps.setString(iIndex,internalOrderNumber);
            }
            ++iIndex;
            // Dates use the DATE type code when null and a Timestamp from the stored milliseconds
            // otherwise, as in insert.
            if (createDateNull) {
                ps.setNull(iIndex,91);
            } else {
                ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
            }
            ++iIndex;
            if (updateDateNull) {
                ps.setNull(iIndex,91);
            } else {
                ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
            }
            ++iIndex;
            if (updateUserNull) {
                ps.setNull(iIndex,12);
            } else {
                ps.setString(iIndex,updateUser);
            }
            ++iIndex;
            if (updateProgramNull) {
                ps.setNull(iIndex,12);
            } else {
                ps.setString(iIndex,updateProgram);
            }
            ++iIndex;
            if (impOwnMatAccNull) {
                ps.setNull(iIndex,8);
            } else {
                ps.setDouble(iIndex,impOwnMatAcc);
            }
            ++iIndex;
            if (impOwnLabAccNull) {
                ps.setNull(iIndex,8);
            } else {
                ps.setDouble(iIndex,impOwnLabAcc);
            }
            ++iIndex;
            if (impOwnTraAccNull) {
                ps.setNull(iIndex,8);
            } else {
                ps.setDouble(iIndex,impOwnTraAcc);
            }
            ++iIndex;
            if (impOthAccNull) {
                ps.setNull(iIndex,8);
            } else {
                ps.setDouble(iIndex,impOthAcc);
            }
            ++iIndex;
            // iIndex is 18 here, after seventeen increments, which matches the last placeholder.
            ps.setLong(iIndex,1L);
            setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Clears the Modified flags that setters had raised, so an immediate update sends no SQL.
        this.resetModifiedFlags();
        return true;
    }

    /**
     * Updates the row identified by the in-memory key and version, setting only the modified
     * columns plus a new version. If nothing is modified it runs no SQL and returns true with the
     * version unchanged.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(300);
        char cFirstTime = ' ';
        // Becomes true when any data column is modified; OPTIMIST_LOCK alone never sets it.
        boolean hasColumnToUpdate = false;
        // The initial 1 is overwritten before use; it matters only inside the branch that runs the
        // statement.
        long lNextOptimistLock = 1;
        // Unlike insert, names here are not quoted. Each modified column adds "NAME=?" with the
        // same space-then-comma separator.
        if (idOtAccountModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_OT_ACCOUNT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idOtModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_OT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (costCenterModified) {
            strSet.append(cFirstTime);
            strSet.append("COST_CENTER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codeModified) {
            strSet.append(cFirstTime);
            strSet.append("CODE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (ownMatAccModified) {
            strSet.append(cFirstTime);
            strSet.append("OWN_MAT_ACC");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (ownLabAccModified) {
            strSet.append(cFirstTime);
            strSet.append("OWN_LAB_ACC");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (ownTraAccModified) {
            strSet.append(cFirstTime);
            strSet.append("OWN_TRA_ACC");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (othAccModified) {
            strSet.append(cFirstTime);
            strSet.append("OTH_ACC");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (internalOrderNumberModified) {
            strSet.append(cFirstTime);
            strSet.append("INTERNAL_ORDER_NUMBER");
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
        if (impOwnMatAccModified) {
            strSet.append(cFirstTime);
            strSet.append("IMP_OWN_MAT_ACC");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (impOwnLabAccModified) {
            strSet.append(cFirstTime);
            strSet.append("IMP_OWN_LAB_ACC");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (impOwnTraAccModified) {
            strSet.append(cFirstTime);
            strSet.append("IMP_OWN_TRA_ACC");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (impOthAccModified) {
            strSet.append(cFirstTime);
            strSet.append("IMP_OTH_ACC");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // The lock assignment is always the last SET item, even when hasColumnToUpdate stays false
        // and the text is discarded.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if (hasColumnToUpdate) {
            // Capacity 75 covers the fixed UPDATE prefix and WHERE suffix around the SET list.
            StringBuffer strSentence = new StringBuffer(75 + strSet.length());
            strSentence.append("UPDATE CENMAN_EM_OT_ACCOUNTS SET ");
            strSentence.append(strSet);
            // The WHERE clause binds the current in-memory idOtAccount, so after setIdOtAccount
            // the statement targets the row with the new key value, not the one the object was
            // loaded from.
            strSentence.append(" WHERE ID_OT_ACCOUNT=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                // Data binds follow the SET order built above; three more placeholders follow
                // them.
                if (idOtAccountModified) {
                    if (idOtAccountNull) {
                        psUpdate.setNull(iIndex,2);
                    } else {
                        psUpdate.setLong(iIndex,idOtAccount);
                    }
                    ++iIndex;
                }
                if (idOtModified) {
                    if (idOtNull) {
                        psUpdate.setNull(iIndex,2);
                    } else {
                        psUpdate.setLong(iIndex,idOt);
                    }
                    ++iIndex;
                }
                if (costCenterModified) {
                    if (costCenterNull) {
                        psUpdate.setNull(iIndex,12);
                    } else {
                        psUpdate.setString(iIndex,costCenter);
                    }
                    ++iIndex;
                }
                if (codeModified) {
                    if (codeNull) {
                        psUpdate.setNull(iIndex,12);
                    } else {
                        psUpdate.setString(iIndex,code);
                    }
                    ++iIndex;
                }
                if (ownMatAccModified) {
                    if (ownMatAccNull) {
                        psUpdate.setNull(iIndex,12);
                    } else {
                        psUpdate.setString(iIndex,ownMatAcc);
                    }
                    ++iIndex;
                }
                if (ownLabAccModified) {
                    if (ownLabAccNull) {
                        psUpdate.setNull(iIndex,12);
                    } else {
                        psUpdate.setString(iIndex,ownLabAcc);
                    }
                    ++iIndex;
                }
                if (ownTraAccModified) {
                    if (ownTraAccNull) {
                        psUpdate.setNull(iIndex,12);
                    } else {
                        psUpdate.setString(iIndex,ownTraAcc);
                    }
                    ++iIndex;
                }
                if (othAccModified) {
                    if (othAccNull) {
                        psUpdate.setNull(iIndex,12);
                    } else {
                        psUpdate.setString(iIndex,othAcc);
                    }
                    ++iIndex;
                }
                if (internalOrderNumberModified) {
                    if (internalOrderNumberNull) {
                        psUpdate.setNull(iIndex,12);
                    } else {
                        psUpdate.setString(iIndex,internalOrderNumber);
                    }
                    ++iIndex;
                }
                if (createDateModified) {
                    if (createDateNull) {
                        psUpdate.setNull(iIndex,91);
                    } else {
                        psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
                    }
                    ++iIndex;
                }
                if (updateDateModified) {
                    if (updateDateNull) {
                        psUpdate.setNull(iIndex,91);
                    } else {
                        psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
                    }
                    ++iIndex;
                }
                if (updateUserModified) {
                    if (updateUserNull) {
                        psUpdate.setNull(iIndex,12);
                    } else {
                        psUpdate.setString(iIndex,updateUser);
                    }
                    ++iIndex;
                }
                if (updateProgramModified) {
                    if (updateProgramNull) {
                        psUpdate.setNull(iIndex,12);
                    } else {
                        psUpdate.setString(iIndex,updateProgram);
                    }
                    ++iIndex;
                }
                if (impOwnMatAccModified) {
                    if (impOwnMatAccNull) {
                        psUpdate.setNull(iIndex,8);
                    } else {
                        psUpdate.setDouble(iIndex,impOwnMatAcc);
                    }
                    ++iIndex;
                }
                if (impOwnLabAccModified) {
                    if (impOwnLabAccNull) {
                        psUpdate.setNull(iIndex,8);
                    } else {
                        psUpdate.setDouble(iIndex,impOwnLabAcc);
                    }
                    ++iIndex;
                }
                if (impOwnTraAccModified) {
                    if (impOwnTraAccNull) {
                        psUpdate.setNull(iIndex,8);
                    } else {
                        psUpdate.setDouble(iIndex,impOwnTraAcc);
                    }
                    ++iIndex;
                }
                if (impOthAccModified) {
                    if (impOthAccNull) {
                        psUpdate.setNull(iIndex,8);
                    } else {
                        psUpdate.setDouble(iIndex,impOthAcc);
                    }
                    ++iIndex;
                }
                // The version cycles 1..99: a loaded 5 gives 6, and a loaded 99 wraps to 1. A
                // concurrent writer that already advanced the row makes the WHERE match nothing.
                if (optimistLock < 99L) {
                    lNextOptimistLock = optimistLock + 1L;
                } else {
                    lNextOptimistLock = 1L;
                }
                // After the data columns come the new version for SET, then the key and the old
                // version for WHERE.
                psUpdate.setLong(iIndex,lNextOptimistLock);
                ++iIndex;
                psUpdate.setLong(iIndex,idOtAccount);
                ++iIndex;
                psUpdate.setLong(iIndex,optimistLock);
                // Zero rows means the key is gone or the stored version differs from this
                // object's. The exception leaves the object's version and flags untouched.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_ACCOUNTS");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            // Adopting the new version only after success keeps the object in step with the row
            // for its next update or delete.
            setOptimistLock(lNextOptimistLock);
            this.resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes by key and current version; zero affected rows raises
     * GcgcCorruptedRegisterException, as in update.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement("DELETE FROM CENMAN_EM_OT_ACCOUNTS WHERE ID_OT_ACCOUNT=? AND OPTIMIST_LOCK=?");
            // Key and version are bound from the fields even when their Null flags are set, in
            // which case both are 0.
            ps.setLong(iIndex,idOtAccount);
            ++iIndex;
            ps.setLong(iIndex,optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_ACCOUNTS");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Flags every column modified after success, so a later insert of this object recreates
        // the full row.
        this.setModifiedFlags();
        return true;
    }

    /**
     * Returns a loaded object for the key, or null when no row matches. Under JDBC rules, closing
     * the statement also closes its ResultSet.
     */
    public static CenmanEmOtAccounts read(Connection _connection, long _idOtAccount) throws SQLException {
        CenmanEmOtAccounts refCenmanEmOtAccounts = new CenmanEmOtAccounts();
        PreparedStatement ps = null;
        ResultSet rs = null;
        int iIndex = 1;
        ps = _connection.prepareStatement("SELECT * FROM CENMAN_EM_OT_ACCOUNTS WHERE ID_OT_ACCOUNT=?");
        ps.setLong(iIndex,_idOtAccount);
        ++iIndex;
        rs = ps.executeQuery();
        // Only the first matching row is loaded.
        if (rs.next()) {
            refCenmanEmOtAccounts.loadResultSet(rs);
        } else {
            refCenmanEmOtAccounts = null;
        }
        ps.close();
        return refCenmanEmOtAccounts;
    }

    /**
     * Reads the current row of _rs by column name, so the cursor must already be on a row. Each
     * read is followed by wasNull because getLong and getDouble return 0, and getString returns
     * null, for SQL NULL.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idOtAccount = _rs.getLong("ID_OT_ACCOUNT");
        idOtAccountNull = _rs.wasNull();
        idOt = _rs.getLong("ID_OT");
        idOtNull = _rs.wasNull();
        costCenter = _rs.getString("COST_CENTER");
        costCenterNull = _rs.wasNull();
        code = _rs.getString("CODE");
        codeNull = _rs.wasNull();
        ownMatAcc = _rs.getString("OWN_MAT_ACC");
        ownMatAccNull = _rs.wasNull();
        ownLabAcc = _rs.getString("OWN_LAB_ACC");
        ownLabAccNull = _rs.wasNull();
        ownTraAcc = _rs.getString("OWN_TRA_ACC");
        ownTraAccNull = _rs.wasNull();
        othAcc = _rs.getString("OTH_ACC");
        othAccNull = _rs.wasNull();
        internalOrderNumber = _rs.getString("INTERNAL_ORDER_NUMBER");
        internalOrderNumberNull = _rs.wasNull();
        // getDate is called twice. In both branches the last read before wasNull is of
        // CREATE_DATE, so the flag still reports this column.
        if (_rs.getDate("CREATE_DATE") != null) {
            // A fresh Date is built from the milliseconds instead of keeping the driver's object.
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
        // The version is loaded like any other column, and update and delete later send it back in
        // their WHERE clause.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        impOwnMatAcc = _rs.getDouble("IMP_OWN_MAT_ACC");
        impOwnMatAccNull = _rs.wasNull();
        impOwnLabAcc = _rs.getDouble("IMP_OWN_LAB_ACC");
        impOwnLabAccNull = _rs.wasNull();
        impOwnTraAcc = _rs.getDouble("IMP_OWN_TRA_ACC");
        impOwnTraAccNull = _rs.wasNull();
        impOthAcc = _rs.getDouble("IMP_OTH_ACC");
        impOthAccNull = _rs.wasNull();
        // Loaded values count as unchanged, so update after a load sends nothing until a setter
        // runs.
        this.resetModifiedFlags();
    }

    /**
     * Runs SELECT * with _where and _sort inserted as raw SQL text (written without the WHERE or
     * ORDER BY keywords), and returns every row as a loaded object in a Vector, empty when nothing
     * matches. Example: _where "ID_OT = 7" and _sort "CODE" give SELECT * FROM
     * CENMAN_EM_OT_ACCOUNTS WHERE ID_OT = 7  ORDER BY CODE.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_EM_OT_ACCOUNTS ";
        // A null or whitespace-only clause is left out entirely, which selects the whole table.
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            // The trailing space of the WHERE part plus the leading space here gives a double
            // space, which SQL ignores.
            query = query + " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmanEmOtAccountses = new Vector();
        // All rows are read into memory before the statement is closed, so the Vector stays usable
        // afterwards.
        while (ls_rs.next()) {
            CenmanEmOtAccounts myCenmanEmOtAccounts = new CenmanEmOtAccounts();
            myCenmanEmOtAccounts.loadResultSet(ls_rs);
            myCenmanEmOtAccountses.addElement(myCenmanEmOtAccounts);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmanEmOtAccountses;
    }

    /**
     * Builds the same query as search but returns a lazy iterator over the open ResultSet. The
     * statement stays open until the caller calls close on the iterator.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_EM_OT_ACCOUNTS ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query = query + " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The iterator constructor already moves to the first row, so an empty result is known
        // right away.
        ISQLIterator itCenmanEmOtAccountses = new SQLIterator(ls_rs);
        return itCenmanEmOtAccountses;
    }

    /**
     * COUNT(*) always yields exactly one row, so next is not checked; the result is 0 when nothing
     * matches.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_ACCOUNTS ";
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
    }

    /**
     * Shared by the public sum methods, each passing a fixed column name. SUM over no rows is SQL
     * NULL, which getDouble turns into 0.0.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_OT_ACCOUNTS ";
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
    }

    /**
     * Generic single-aggregate query: both _function and _columnName are inserted as text. Returns
     * null when there is no row or the aggregate itself is NULL.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_OT_ACCOUNTS ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // Results that come back as BigDecimal are returned as Double, and Timestamp results
            // as java.sql.Date; any other type is returned as the driver gave it.
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Example: maxByCriteria(conn, "ID_OT = 7", "UPDATE_DATE") builds SELECT MAX(UPDATE_DATE) AS
     * CALCULATION FROM CENMAN_EM_OT_ACCOUNTS WHERE ID_OT = 7, and returns a Date when the driver
     * reports a Timestamp.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Same as maxByCriteria with MIN; null when no row matches.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Draws the next value of sequence CENMAN_SEQ_OT_ACCOUNTS from the default generator, passing
     * this class name, and stores it through setIdOtAccount. Call it before insert so the key
     * column is included.
     */
    public void newId(Connection _connection) throws SQLException {
        this.setIdOtAccount(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_OT_ACCOUNTS",this.getClass().getName(),_connection));
    }

    /**
     * Borrows a pooled connection for the sequence call and hands it back in finally, even when
     * the call throws.
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            this.newId(conn);
        } finally {
            if (conn != null) {
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     * Lookahead iterator: the cursor always sits on the row that next will return, and ne records
     * whether such a row exists.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;

        /**
         * Advancing in the constructor lets hasNext answer without touching the ResultSet.
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row, then advances so hasNext is ready for the following call. Past
         * the end it throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (this.hasNext()) {
                CenmanEmOtAccounts myCenmanEmOtAccounts = new CenmanEmOtAccounts();
                myCenmanEmOtAccounts.loadResultSet(rs);
                ne = rs.next();
                return myCenmanEmOtAccounts;
            }
            throw new NoSuchElementException();
        }

        /**
         * Closes the statement obtained from the ResultSet, which searchIterator created and left
         * open, and then the ResultSet itself.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
