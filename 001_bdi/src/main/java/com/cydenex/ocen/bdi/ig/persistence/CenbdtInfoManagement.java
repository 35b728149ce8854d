/*
 * Maps one row of the CENBDT_INFO_MANAGEMENT table onto a mutable object, and reads, inserts,
 * updates and deletes such rows over a JDBC Connection the caller supplies. Each column is held as
 * a value, a null flag and a modified flag. Setters mark their column modified, insert and update
 * put only modified columns into their SQL, and loadResultSet fills every value from a row and
 * then clears the modified flags. OPTIMIST_LOCK serves as a row version: inserts write 1, update
 * writes the next value while matching the old one, and delete matches it as well. Static helpers
 * search, count and aggregate using WHERE text the caller writes.
 */
package com.cydenex.ocen.bdi.ig.persistence;

import isf.db.Pool;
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
 * A new instance starts with every null flag true, so insertAll on a fresh object stores NULL in
 * every column except OPTIMIST_LOCK. The object holds no connection of its own. Each database
 * method takes one, and read, search and searchIterator build new instances rather than filling
 * the caller's.
 */
public class CenbdtInfoManagement {
    // ================================================================================
    private static final String SQL_INSERT_ALL =   "INSERT INTO CENBDT_INFO_MANAGEMENT(ID_INFO_MANAGEMENT,ID_CRITERIA_TYPE_ROW,ID_CRITERIA_TYPE_COL,ID_TYPE_INFO_MANAGE,ID_MANAGE_CRITERIA,DESCRIPTION,COD_INFO_TYPE,COD_MODULE,ACTIVE,LABEL_DESC_ROW,LABEL_DESC_COL,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,COD_PERIODICITY,STR_MASK_PERIOD,ID_DATE_HIST_RESET,HIERARCHICAL,ID_SORT_TYPE_HIERAR,TRANSPOSED,HOUR_VAL_BATCH,STR_MASK_PERIOD_OTHER,ID_VIRTUAL_TREE,ID_FORMAT_RESET,STR_TRUNC_RESET,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Used by delete. The OPTIMIST_LOCK condition makes the delete affect nothing when the row's
     * version has changed since this object last saw it, and delete turns that into an exception.
     */
    private static final String SQL_DELETE =       "DELETE FROM CENBDT_INFO_MANAGEMENT WHERE ID_INFO_MANAGEMENT=? AND OPTIMIST_LOCK=?";
    /**
     * Used by read to fetch one row by key. SELECT * works because loadResultSet looks columns up
     * by name, not by position.
     */
    private static final String SQL_READ =         "SELECT * FROM CENBDT_INFO_MANAGEMENT WHERE ID_INFO_MANAGEMENT=?";

    /**
     * Every column below follows the same triple. The value comes first. The Null flag says the
     * column is SQL NULL, and the value field then holds only a placeholder 0, false or null. The
     * Modified flag decides whether insert and update include the column. The triples must stay in
     * step with copy, both flag methods, insert, insertAll, update and loadResultSet.
     */
    private long idInfoManagement;
    /**
     * Starts true, so a freshly constructed object reports every column as NULL until a setter or
     * loadResultSet runs.
     */
    private boolean idInfoManagementNull = true;
    /**
     * Starts false. Setters, setNull methods and setModifiedFlags raise it. loadResultSet, a
     * completed insert or insertAll, and an update that actually ran lower it.
     */
    private boolean idInfoManagementModified = false;
    private long idCriteriaTypeRow;
    private boolean idCriteriaTypeRowNull = true;
    private boolean idCriteriaTypeRowModified = false;
    private long idCriteriaTypeCol;
    private boolean idCriteriaTypeColNull = true;
    private boolean idCriteriaTypeColModified = false;
    private long idTypeInfoManage;
    private boolean idTypeInfoManageNull = true;
    private boolean idTypeInfoManageModified = false;
    private long idManageCriteria;
    private boolean idManageCriteriaNull = true;
    private boolean idManageCriteriaModified = false;
    private String description;
    private boolean descriptionNull = true;
    private boolean descriptionModified = false;
    private String codInfoType;
    private boolean codInfoTypeNull = true;
    private boolean codInfoTypeModified = false;
    private String codModule;
    private boolean codModuleNull = true;
    private boolean codModuleModified = false;
    /**
     * insert, insertAll and update store booleans as 1 or 0 in a numeric column, and loadResultSet
     * reads them back with ResultSet.getBoolean.
     */
    private boolean active;
    private boolean activeNull = true;
    private boolean activeModified = false;
    private String labelDescRow;
    private boolean labelDescRowNull = true;
    private boolean labelDescRowModified = false;
    private String labelDescCol;
    private boolean labelDescColNull = true;
    private boolean labelDescColModified = false;
    /**
     * The save methods write this as a Timestamp built from getTime(), so whatever milliseconds
     * the stored Date holds reach the database. setCreateDate and setCreateDateExtended differ
     * only in whether SQLLanguageHelper.simpleDateWithoutTime is applied first.
     */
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
    /**
     * Row version used for optimistic locking. Unlike the other columns, its Modified flag is
     * never consulted. insert and insertAll always write 1, update writes the next version and
     * matches this value in its WHERE clause, and delete matches it too. It must hold the value
     * last read or written, or update and delete find no row.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private long codPeriodicity;
    private boolean codPeriodicityNull = true;
    private boolean codPeriodicityModified = false;
    private String strMaskPeriod;
    private boolean strMaskPeriodNull = true;
    private boolean strMaskPeriodModified = false;
    private long idDateHistReset;
    private boolean idDateHistResetNull = true;
    private boolean idDateHistResetModified = false;
    private boolean hierarchical;
    private boolean hierarchicalNull = true;
    private boolean hierarchicalModified = false;
    private long idSortTypeHierar;
    private boolean idSortTypeHierarNull = true;
    private boolean idSortTypeHierarModified = false;
    private boolean transposed;
    private boolean transposedNull = true;
    private boolean transposedModified = false;
    private long hourValBatch;
    private boolean hourValBatchNull = true;
    private boolean hourValBatchModified = false;
    private String strMaskPeriodOther;
    private boolean strMaskPeriodOtherNull = true;
    private boolean strMaskPeriodOtherModified = false;
    private long idVirtualTree;
    private boolean idVirtualTreeNull = true;
    private boolean idVirtualTreeModified = false;
    private long idFormatReset;
    private boolean idFormatResetNull = true;
    private boolean idFormatResetModified = false;
    private String strTruncReset;
    private boolean strTruncResetNull = true;
    private boolean strTruncResetModified = false;

    // --------------------------------------------------------------------------------
    public long getIdInfoManagement() {
        // Returns 0 both when the column holds 0 and when it is NULL; isNullIdInfoManagement tells
        // the two apart.
        return this.idInfoManagement;
    }

    // --------------------------------------------------------------------------------
    public void setIdInfoManagement(final long _idInfoManagement) {
        // Marks the key modified, so insert includes ID_INFO_MANAGEMENT and update adds it to its
        // SET list. newId calls this with the sequence value.
        this.idInfoManagement = _idInfoManagement;

        this.idInfoManagementModified = true;
        this.idInfoManagementNull = false;
    }

    // --------------------------------------------------------------------------------
    public void setNullIdInfoManagement() {
        // Resets the value to 0 and flags it NULL while still marking it modified. The next insert
        // or update then writes SQL NULL instead of leaving the column out.
        this.idInfoManagement = 0L;

        this.idInfoManagementModified = true;
        this.idInfoManagementNull = true;
    }

    // --------------------------------------------------------------------------------
    public static double sumIdInfoManagement(final Connection _connection, final String _where) throws SQLException {
        // Sums ID_INFO_MANAGEMENT over the rows matching the caller's WHERE text through
        // sumByCriteria. The result is a double, and when no rows match it comes back as 0.0.
        return sumByCriteria(_connection, _where, "ID_INFO_MANAGEMENT");
    }

    // --------------------------------------------------------------------------------
    public boolean isNullIdInfoManagement() {
        // Reflects the last setter, setNull call or loaded row. It is the only way to distinguish
        // NULL from a stored 0.
        return this.idInfoManagementNull;
    }

    // --------------------------------------------------------------------------------
    public long getIdCriteriaTypeRow() {
        return this.idCriteriaTypeRow;
    }

    // --------------------------------------------------------------------------------
    public void setIdCriteriaTypeRow(final long _idCriteriaTypeRow) {
        this.idCriteriaTypeRow = _idCriteriaTypeRow;

        this.idCriteriaTypeRowModified = true;
        this.idCriteriaTypeRowNull = false;
    }

    // --------------------------------------------------------------------------------
    public void setNullIdCriteriaTypeRow() {
        this.idCriteriaTypeRow = 0L;

        this.idCriteriaTypeRowModified = true;
        this.idCriteriaTypeRowNull = true;
    }

    // --------------------------------------------------------------------------------
    public static double sumIdCriteriaTypeRow(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_CRITERIA_TYPE_ROW");
    }

    // --------------------------------------------------------------------------------
    public boolean isNullIdCriteriaTypeRow() {
        return this.idCriteriaTypeRowNull;
    }

    // --------------------------------------------------------------------------------
    public long getIdCriteriaTypeCol() {
        return this.idCriteriaTypeCol;
    }

    // --------------------------------------------------------------------------------
    public void setIdCriteriaTypeCol(final long _idCriteriaTypeCol) {
        this.idCriteriaTypeCol = _idCriteriaTypeCol;

        this.idCriteriaTypeColModified = true;
        this.idCriteriaTypeColNull = false;
    }

    // --------------------------------------------------------------------------------
    public void setNullIdCriteriaTypeCol() {
        this.idCriteriaTypeCol = 0L;

        this.idCriteriaTypeColModified = true;
        this.idCriteriaTypeColNull = true;
    }

    // --------------------------------------------------------------------------------
    public static double sumIdCriteriaTypeCol(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_CRITERIA_TYPE_COL");
    }

    // --------------------------------------------------------------------------------
    public boolean isNullIdCriteriaTypeCol() {
        return this.idCriteriaTypeColNull;
    }

    // --------------------------------------------------------------------------------
    public long getIdTypeInfoManage() {
        return this.idTypeInfoManage;
    }

    // --------------------------------------------------------------------------------
    public void setIdTypeInfoManage(final long _idTypeInfoManage) {
        this.idTypeInfoManage = _idTypeInfoManage;

        this.idTypeInfoManageModified = true;
        this.idTypeInfoManageNull = false;
    }

    // --------------------------------------------------------------------------------
    public void setNullIdTypeInfoManage() {
        this.idTypeInfoManage = 0L;

        this.idTypeInfoManageModified = true;
        this.idTypeInfoManageNull = true;
    }

    // --------------------------------------------------------------------------------
    public static double sumIdTypeInfoManage(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_TYPE_INFO_MANAGE");
    }

    // --------------------------------------------------------------------------------
    public boolean isNullIdTypeInfoManage() {
        return this.idTypeInfoManageNull;
    }

    // --------------------------------------------------------------------------------
    public long getIdManageCriteria() {
        return this.idManageCriteria;
    }

    // --------------------------------------------------------------------------------
    public void setIdManageCriteria(final long _idManageCriteria) {
        this.idManageCriteria = _idManageCriteria;

        this.idManageCriteriaModified = true;
        this.idManageCriteriaNull = false;
    }

    // --------------------------------------------------------------------------------
    public void setNullIdManageCriteria() {
        this.idManageCriteria = 0L;

        this.idManageCriteriaModified = true;
        this.idManageCriteriaNull = true;
    }

    // --------------------------------------------------------------------------------
    public static double sumIdManageCriteria(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_MANAGE_CRITERIA");
    }

    // --------------------------------------------------------------------------------
    public boolean isNullIdManageCriteria() {
        return this.idManageCriteriaNull;
    }

    // --------------------------------------------------------------------------------
    public String getDescription() {
        // Returns an empty string both when the value is Java null and when it is the literal text
        // "null". The null flag is kept apart from this mapping. A description set to the text
        // "null" reads back here as "", yet isNullDescription stays false and insert writes the
        // text as stored.
        if (this.description == null) {
            return "";
        } else if (this.description.equals("null")) {
            return "";
        }
        return this.description;
    }

    // --------------------------------------------------------------------------------
    public void setDescription(final String _description) {
        // Passing Java null has the same effect as setNullDescription, because the null flag
        // follows the argument. An empty string is stored as given and flagged non-null.
        this.description = _description;

        this.descriptionModified = true;
        this.descriptionNull = (this.description == null);
    }

    // --------------------------------------------------------------------------------
    public void setNullDescription() {
        // Marks the column modified, so the next insert or update writes SQL NULL to DESCRIPTION
        // instead of skipping it.
        this.description = null;

        this.descriptionModified = true;
        this.descriptionNull = true;
    }

    // --------------------------------------------------------------------------------
    public boolean isNullDescription() {
        // True after loading a NULL column, after setNullDescription or after
        // setDescription(null). getDescription returns "" in all of those cases, so this is the
        // check to use.
        return this.descriptionNull;
    }

    // --------------------------------------------------------------------------------
    public String getCodInfoType() {
        if (this.codInfoType == null) {
            return "";
        } else if (this.codInfoType.equals("null")) {
            return "";
        }
        return this.codInfoType;
    }

    // --------------------------------------------------------------------------------
    public void setCodInfoType(final String _codInfoType) {
        this.codInfoType = _codInfoType;

        this.codInfoTypeModified = true;
        this.codInfoTypeNull = (this.codInfoType == null);
    }

    // --------------------------------------------------------------------------------
    public void setNullCodInfoType() {
        this.codInfoType = null;

        this.codInfoTypeModified = true;
        this.codInfoTypeNull = true;
    }

    // --------------------------------------------------------------------------------
    public boolean isNullCodInfoType() {
        return this.codInfoTypeNull;
    }

    // --------------------------------------------------------------------------------
    public String getCodModule() {
        if (this.codModule == null) {
            return "";
        } else if (this.codModule.equals("null")) {
            return "";
        }
        return this.codModule;
    }

    // --------------------------------------------------------------------------------
    public void setCodModule(final String _codModule) {
        this.codModule = _codModule;

        this.codModuleModified = true;
        this.codModuleNull = (this.codModule == null);
    }

    // --------------------------------------------------------------------------------
    public void setNullCodModule() {
        this.codModule = null;

        this.codModuleModified = true;
        this.codModuleNull = true;
    }

    // --------------------------------------------------------------------------------
    public boolean isNullCodModule() {
        return this.codModuleNull;
    }

    // --------------------------------------------------------------------------------
    public boolean getActive() {
        // Returns false when the column is NULL as well as when it holds 0; isNullActive separates
        // the two.
        return this.active;
    }

    // --------------------------------------------------------------------------------
    public void setActive(final boolean _active) {
        // Marks ACTIVE modified; insert and update then bind 1 for true and 0 for false.
        this.active = _active;

        this.activeModified = true;
        this.activeNull = false;
    }

    // --------------------------------------------------------------------------------
    public void setNullActive() {
        // Stores false only as a placeholder and flags NULL, so insert or update write SQL NULL,
        // not 0.
        this.active = false;

        this.activeModified = true;
        this.activeNull = true;
    }

    // --------------------------------------------------------------------------------
    public static double sumActive(final Connection _connection, final String _where) throws SQLException {
        // Sums the 1/0 values the save methods write, which counts the active rows among those
        // matching the WHERE text. Matching rows holding 1, 0 and 1 give 2.0. Rows with NULL add
        // nothing, as SQL SUM ignores NULL.
        return sumByCriteria(_connection, _where, "ACTIVE");
    }

    // --------------------------------------------------------------------------------
    public boolean isNullActive() {
        return this.activeNull;
    }

    // --------------------------------------------------------------------------------
    public String getLabelDescRow() {
        if (this.labelDescRow == null) {
            return "";
        } else if (this.labelDescRow.equals("null")) {
            return "";
        }
        return this.labelDescRow;
    }

    // --------------------------------------------------------------------------------
    public void setLabelDescRow(final String _labelDescRow) {
        this.labelDescRow = _labelDescRow;

        this.labelDescRowModified = true;
        this.labelDescRowNull = (this.labelDescRow == null);
    }

    // --------------------------------------------------------------------------------
    public void setNullLabelDescRow() {
        this.labelDescRow = null;

        this.labelDescRowModified = true;
        this.labelDescRowNull = true;
    }

    // --------------------------------------------------------------------------------
    public boolean isNullLabelDescRow() {
        return this.labelDescRowNull;
    }

    // --------------------------------------------------------------------------------
    public String getLabelDescCol() {
        if (this.labelDescCol == null) {
            return "";
        } else if (this.labelDescCol.equals("null")) {
            return "";
        }
        return this.labelDescCol;
    }

    // --------------------------------------------------------------------------------
    public void setLabelDescCol(final String _labelDescCol) {
        this.labelDescCol = _labelDescCol;

        this.labelDescColModified = true;
        this.labelDescColNull = (this.labelDescCol == null);
    }

    // --------------------------------------------------------------------------------
    public void setNullLabelDescCol() {
        this.labelDescCol = null;

        this.labelDescColModified = true;
        this.labelDescColNull = true;
    }

    // --------------------------------------------------------------------------------
    public boolean isNullLabelDescCol() {
        return this.labelDescColNull;
    }

    // --------------------------------------------------------------------------------
    public java.sql.Date getCreateDate() {
        return this.createDate;
    }

    // --------------------------------------------------------------------------------
    public void setCreateDate(final java.sql.Date _createDate) {
        // Runs the argument through SQLLanguageHelper.simpleDateWithoutTime before storing it, and
        // takes the null flag from that result, so a null returned by the helper marks the column
        // NULL. copy uses this setter for every non-null create date.
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);

        this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
    }

    // --------------------------------------------------------------------------------
    public void setCreateDateExtended(final java.sql.Date _createDate) {
        // Stores the Date exactly as given, without the helper call that setCreateDate makes. Use
        // it when the stored value must bypass that helper.
        this.createDate = _createDate;

        this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
    }

    // --------------------------------------------------------------------------------
    public void setNullCreateDate() {
        this.createDate = null;

        this.createDateModified = true;
        this.createDateNull = true;
    }

    // --------------------------------------------------------------------------------
    public boolean isNullCreateDate() {
        return this.createDateNull;
    }

    // --------------------------------------------------------------------------------
    public java.sql.Date getUpdateDate() {
        return this.updateDate;
    }

    // --------------------------------------------------------------------------------
    public void setUpdateDate(final java.sql.Date _updateDate) {
        // Applies the same helper step as setCreateDate, here to UPDATE_DATE;
        // setUpdateDateExtended is the variant that skips it.
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);

        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
    }

    // --------------------------------------------------------------------------------
    public void setUpdateDateExtended(final java.sql.Date _updateDate) {
        this.updateDate = _updateDate;

        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
    }

    // --------------------------------------------------------------------------------
    public void setNullUpdateDate() {
        this.updateDate = null;

        this.updateDateModified = true;
        this.updateDateNull = true;
    }

    // --------------------------------------------------------------------------------
    public boolean isNullUpdateDate() {
        return this.updateDateNull;
    }

    // --------------------------------------------------------------------------------
    public String getUpdateProgram() {
        if (this.updateProgram == null) {
            return "";
        } else if (this.updateProgram.equals("null")) {
            return "";
        }
        return this.updateProgram;
    }

    // --------------------------------------------------------------------------------
    public void setUpdateProgram(final String _updateProgram) {
        this.updateProgram = _updateProgram;

        this.updateProgramModified = true;
        this.updateProgramNull = (this.updateProgram == null);
    }

    // --------------------------------------------------------------------------------
    public void setNullUpdateProgram() {
        this.updateProgram = null;

        this.updateProgramModified = true;
        this.updateProgramNull = true;
    }

    // --------------------------------------------------------------------------------
    public boolean isNullUpdateProgram() {
        return this.updateProgramNull;
    }

    // --------------------------------------------------------------------------------
    public String getUpdateUser() {
        if (this.updateUser == null) {
            return "";
        } else if (this.updateUser.equals("null")) {
            return "";
        }
        return this.updateUser;
    }

    // --------------------------------------------------------------------------------
    public void setUpdateUser(final String _updateUser) {
        this.updateUser = _updateUser;

        this.updateUserModified = true;
        this.updateUserNull = (this.updateUser == null);
    }

    // --------------------------------------------------------------------------------
    public void setNullUpdateUser() {
        this.updateUser = null;

        this.updateUserModified = true;
        this.updateUserNull = true;
    }

    // --------------------------------------------------------------------------------
    public boolean isNullUpdateUser() {
        return this.updateUserNull;
    }

    // --------------------------------------------------------------------------------
    public long getOptimistLock() {
        // Holds the version from the last load, insert, insertAll or update that ran; update and
        // delete put it in their WHERE clause.
        return this.optimistLock;
    }

    // --------------------------------------------------------------------------------
    public void setOptimistLock(final long _optimistLock) {
        // Raises the Modified flag like the other setters, but no save method reads
        // optimistLockModified. Setting a version here only changes which row update and delete
        // match and the next value update computes.
        this.optimistLock = _optimistLock;

        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    // --------------------------------------------------------------------------------
    public void setNullOptimistLock() {
        // Sets the version to 0, so a following update would match OPTIMIST_LOCK=0 and write 1.
        this.optimistLock = 0L;

        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    // --------------------------------------------------------------------------------
    public static double sumOptimistLock(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    // --------------------------------------------------------------------------------
    public boolean isNullOptimistLock() {
        return this.optimistLockNull;
    }

    // --------------------------------------------------------------------------------
    public long getCodPeriodicity() {
        return this.codPeriodicity;
    }

    // --------------------------------------------------------------------------------
    public void setCodPeriodicity(final long _codPeriodicity) {
        this.codPeriodicity = _codPeriodicity;

        this.codPeriodicityModified = true;
        this.codPeriodicityNull = false;
    }

    // --------------------------------------------------------------------------------
    public void setNullCodPeriodicity() {
        this.codPeriodicity = 0L;

        this.codPeriodicityModified = true;
        this.codPeriodicityNull = true;
    }

    // --------------------------------------------------------------------------------
    public static double sumCodPeriodicity(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_PERIODICITY");
    }

    // --------------------------------------------------------------------------------
    public boolean isNullCodPeriodicity() {
        return this.codPeriodicityNull;
    }

    // --------------------------------------------------------------------------------
    public String getStrMaskPeriod() {
        if (this.strMaskPeriod == null) {
            return "";
        } else if (this.strMaskPeriod.equals("null")) {
            return "";
        }
        return this.strMaskPeriod;
    }

    // --------------------------------------------------------------------------------
    public void setStrMaskPeriod(final String _strMaskPeriod) {
        this.strMaskPeriod = _strMaskPeriod;

        this.strMaskPeriodModified = true;
        this.strMaskPeriodNull = (this.strMaskPeriod == null);
    }

    // --------------------------------------------------------------------------------
    public void setNullStrMaskPeriod() {
        this.strMaskPeriod = null;

        this.strMaskPeriodModified = true;
        this.strMaskPeriodNull = true;
    }

    // --------------------------------------------------------------------------------
    public boolean isNullStrMaskPeriod() {
        return this.strMaskPeriodNull;
    }

    // --------------------------------------------------------------------------------
    public long getIdDateHistReset() {
        return this.idDateHistReset;
    }

    // --------------------------------------------------------------------------------
    public void setIdDateHistReset(final long _idDateHistReset) {
        this.idDateHistReset = _idDateHistReset;

        this.idDateHistResetModified = true;
        this.idDateHistResetNull = false;
    }

    // --------------------------------------------------------------------------------
    public void setNullIdDateHistReset() {
        this.idDateHistReset = 0L;

        this.idDateHistResetModified = true;
        this.idDateHistResetNull = true;
    }

    // --------------------------------------------------------------------------------
    public static double sumIdDateHistReset(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_DATE_HIST_RESET");
    }

    // --------------------------------------------------------------------------------
    public boolean isNullIdDateHistReset() {
        return this.idDateHistResetNull;
    }

    // --------------------------------------------------------------------------------
    public boolean getHierarchical() {
        return this.hierarchical;
    }

    // --------------------------------------------------------------------------------
    public void setHierarchical(final boolean _hierarchical) {
        this.hierarchical = _hierarchical;

        this.hierarchicalModified = true;
        this.hierarchicalNull = false;
    }

    // --------------------------------------------------------------------------------
    public void setNullHierarchical() {
        this.hierarchical = false;

        this.hierarchicalModified = true;
        this.hierarchicalNull = true;
    }

    // --------------------------------------------------------------------------------
    public static double sumHierarchical(final Connection _connection, final String _where) throws SQLException {
        // HIERARCHICAL is stored as 1 or 0, so this sum counts the matching rows where it is true.
        return sumByCriteria(_connection, _where, "HIERARCHICAL");
    }

    // --------------------------------------------------------------------------------
    public boolean isNullHierarchical() {
        return this.hierarchicalNull;
    }

    // --------------------------------------------------------------------------------
    public long getIdSortTypeHierar() {
        return this.idSortTypeHierar;
    }

    // --------------------------------------------------------------------------------
    public void setIdSortTypeHierar(final long _idSortTypeHierar) {
        this.idSortTypeHierar = _idSortTypeHierar;

        this.idSortTypeHierarModified = true;
        this.idSortTypeHierarNull = false;
    }

    // --------------------------------------------------------------------------------
    public void setNullIdSortTypeHierar() {
        this.idSortTypeHierar = 0L;

        this.idSortTypeHierarModified = true;
        this.idSortTypeHierarNull = true;
    }

    // --------------------------------------------------------------------------------
    public static double sumIdSortTypeHierar(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_SORT_TYPE_HIERAR");
    }

    // --------------------------------------------------------------------------------
    public boolean isNullIdSortTypeHierar() {
        return this.idSortTypeHierarNull;
    }

    // --------------------------------------------------------------------------------
    public boolean getTransposed() {
        return this.transposed;
    }

    // --------------------------------------------------------------------------------
    public void setTransposed(final boolean _transposed) {
        this.transposed = _transposed;

        this.transposedModified = true;
        this.transposedNull = false;
    }

    // --------------------------------------------------------------------------------
    public void setNullTransposed() {
        this.transposed = false;

        this.transposedModified = true;
        this.transposedNull = true;
    }

    // --------------------------------------------------------------------------------
    public static double sumTransposed(final Connection _connection, final String _where) throws SQLException {
        // Counts the matching rows with TRANSPOSED true, using the same 1/0 encoding as
        // sumHierarchical.
        return sumByCriteria(_connection, _where, "TRANSPOSED");
    }

    // --------------------------------------------------------------------------------
    public boolean isNullTransposed() {
        return this.transposedNull;
    }

    // --------------------------------------------------------------------------------
    public long getHourValBatch() {
        return this.hourValBatch;
    }

    // --------------------------------------------------------------------------------
    public void setHourValBatch(final long _hourValBatch) {
        this.hourValBatch = _hourValBatch;

        this.hourValBatchModified = true;
        this.hourValBatchNull = false;
    }

    // --------------------------------------------------------------------------------
    public void setNullHourValBatch() {
        this.hourValBatch = 0L;

        this.hourValBatchModified = true;
        this.hourValBatchNull = true;
    }

    // --------------------------------------------------------------------------------
    public static double sumHourValBatch(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "HOUR_VAL_BATCH");
    }

    // --------------------------------------------------------------------------------
    public boolean isNullHourValBatch() {
        return this.hourValBatchNull;
    }

    // --------------------------------------------------------------------------------
    public String getStrMaskPeriodOther() {
        if (this.strMaskPeriodOther == null) {
            return "";
        } else if (this.strMaskPeriodOther.equals("null")) {
            return "";
        }
        return this.strMaskPeriodOther;
    }

    // --------------------------------------------------------------------------------
    public void setStrMaskPeriodOther(final String _strMaskPeriodOther) {
        this.strMaskPeriodOther = _strMaskPeriodOther;

        this.strMaskPeriodOtherModified = true;
        this.strMaskPeriodOtherNull = (this.strMaskPeriodOther == null);
    }

    // --------------------------------------------------------------------------------
    public void setNullStrMaskPeriodOther() {
        this.strMaskPeriodOther = null;

        this.strMaskPeriodOtherModified = true;
        this.strMaskPeriodOtherNull = true;
    }

    // --------------------------------------------------------------------------------
    public boolean isNullStrMaskPeriodOther() {
        return this.strMaskPeriodOtherNull;
    }

    // --------------------------------------------------------------------------------
    public long getIdVirtualTree() {
        return this.idVirtualTree;
    }

    // --------------------------------------------------------------------------------
    public void setIdVirtualTree(final long _idVirtualTree) {
        this.idVirtualTree = _idVirtualTree;

        this.idVirtualTreeModified = true;
        this.idVirtualTreeNull = false;
    }

    // --------------------------------------------------------------------------------
    public void setNullIdVirtualTree() {
        this.idVirtualTree = 0L;

        this.idVirtualTreeModified = true;
        this.idVirtualTreeNull = true;
    }

    // --------------------------------------------------------------------------------
    public static double sumIdVirtualTree(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_VIRTUAL_TREE");
    }

    // --------------------------------------------------------------------------------
    public boolean isNullIdVirtualTree() {
        return this.idVirtualTreeNull;
    }

    // --------------------------------------------------------------------------------
    public long getIdFormatReset() {
        return this.idFormatReset;
    }

    // --------------------------------------------------------------------------------
    public void setIdFormatReset(final long _idFormatReset) {
        this.idFormatReset = _idFormatReset;

        this.idFormatResetModified = true;
        this.idFormatResetNull = false;
    }

    // --------------------------------------------------------------------------------
    public void setNullIdFormatReset() {
        this.idFormatReset = 0L;

        this.idFormatResetModified = true;
        this.idFormatResetNull = true;
    }

    // --------------------------------------------------------------------------------
    public static double sumIdFormatReset(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_FORMAT_RESET");
    }

    // --------------------------------------------------------------------------------
    public boolean isNullIdFormatReset() {
        return this.idFormatResetNull;
    }

    // --------------------------------------------------------------------------------
    public String getStrTruncReset() {
        if (this.strTruncReset == null) {
            return "";
        } else if (this.strTruncReset.equals("null")) {
            return "";
        }
        return this.strTruncReset;
    }

    // --------------------------------------------------------------------------------
    public void setStrTruncReset(final String _strTruncReset) {
        this.strTruncReset = _strTruncReset;

        this.strTruncResetModified = true;
        this.strTruncResetNull = (this.strTruncReset == null);
    }

    // --------------------------------------------------------------------------------
    public void setNullStrTruncReset() {
        this.strTruncReset = null;

        this.strTruncResetModified = true;
        this.strTruncResetNull = true;
    }

    // --------------------------------------------------------------------------------
    public boolean isNullStrTruncReset() {
        return this.strTruncResetNull;
    }

    // --------------------------------------------------------------------------------
    public CenbdtInfoManagement copy() {
        // Builds a duplicate by replaying every column through the public setters or setNull
        // methods. Each of those calls marks its column modified, so the copy has every Modified
        // flag set whatever the source's flags were. insert on the copy therefore lists every
        // column.
        final CenbdtInfoManagement newObj = new CenbdtInfoManagement();

        // Reads the Null flags directly instead of testing getter results, because the getters
        // return 0, false or "" for NULL and would turn NULL into a value.
        if (this.idInfoManagementNull) {
            newObj.setNullIdInfoManagement();
        } else {
            newObj.setIdInfoManagement(this.getIdInfoManagement());
        }
        if (this.idCriteriaTypeRowNull) {
            newObj.setNullIdCriteriaTypeRow();
        } else {
            newObj.setIdCriteriaTypeRow(this.getIdCriteriaTypeRow());
        }
        if (this.idCriteriaTypeColNull) {
            newObj.setNullIdCriteriaTypeCol();
        } else {
            newObj.setIdCriteriaTypeCol(this.getIdCriteriaTypeCol());
        }
        if (this.idTypeInfoManageNull) {
            newObj.setNullIdTypeInfoManage();
        } else {
            newObj.setIdTypeInfoManage(this.getIdTypeInfoManage());
        }
        if (this.idManageCriteriaNull) {
            newObj.setNullIdManageCriteria();
        } else {
            newObj.setIdManageCriteria(this.getIdManageCriteria());
        }
        if (this.descriptionNull) {
            newObj.setNullDescription();
        } else {
            // Goes through getDescription, so a source holding the text "null" yields "" in the
            // copy, flagged non-null. The other string columns are copied the same way.
            newObj.setDescription(this.getDescription());
        }
        if (this.codInfoTypeNull) {
            newObj.setNullCodInfoType();
        } else {
            newObj.setCodInfoType(this.getCodInfoType());
        }
        if (this.codModuleNull) {
            newObj.setNullCodModule();
        } else {
            newObj.setCodModule(this.getCodModule());
        }
        if (this.activeNull) {
            newObj.setNullActive();
        } else {
            newObj.setActive(this.getActive());
        }
        if (this.labelDescRowNull) {
            newObj.setNullLabelDescRow();
        } else {
            newObj.setLabelDescRow(this.getLabelDescRow());
        }
        if (this.labelDescColNull) {
            newObj.setNullLabelDescCol();
        } else {
            newObj.setLabelDescCol(this.getLabelDescCol());
        }
        if (this.createDateNull) {
            newObj.setNullCreateDate();
        } else {
            // Uses setCreateDate, not setCreateDateExtended, so the copied date passes through
            // SQLLanguageHelper.simpleDateWithoutTime even when the source's date was stored by
            // the Extended setter.
            newObj.setCreateDate(this.getCreateDate());
        }
        if (this.updateDateNull) {
            newObj.setNullUpdateDate();
        } else {
            newObj.setUpdateDate(this.getUpdateDate());
        }
        if (this.updateProgramNull) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(this.getUpdateProgram());
        }
        if (this.updateUserNull) {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser(this.getUpdateUser());
        }
        if (this.optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            // Copies the version too, so update or delete on the copy match the same row version
            // as the source.
            newObj.setOptimistLock(this.getOptimistLock());
        }
        if (this.codPeriodicityNull) {
            newObj.setNullCodPeriodicity();
        } else {
            newObj.setCodPeriodicity(this.getCodPeriodicity());
        }
        if (this.strMaskPeriodNull) {
            newObj.setNullStrMaskPeriod();
        } else {
            newObj.setStrMaskPeriod(this.getStrMaskPeriod());
        }
        if (this.idDateHistResetNull) {
            newObj.setNullIdDateHistReset();
        } else {
            newObj.setIdDateHistReset(this.getIdDateHistReset());
        }
        if (this.hierarchicalNull) {
            newObj.setNullHierarchical();
        } else {
            newObj.setHierarchical(this.getHierarchical());
        }
        if (this.idSortTypeHierarNull) {
            newObj.setNullIdSortTypeHierar();
        } else {
            newObj.setIdSortTypeHierar(this.getIdSortTypeHierar());
        }
        if (this.transposedNull) {
            newObj.setNullTransposed();
        } else {
            newObj.setTransposed(this.getTransposed());
        }
        if (this.hourValBatchNull) {
            newObj.setNullHourValBatch();
        } else {
            newObj.setHourValBatch(this.getHourValBatch());
        }
        if (this.strMaskPeriodOtherNull) {
            newObj.setNullStrMaskPeriodOther();
        } else {
            newObj.setStrMaskPeriodOther(this.getStrMaskPeriodOther());
        }
        if (this.idVirtualTreeNull) {
            newObj.setNullIdVirtualTree();
        } else {
            newObj.setIdVirtualTree(this.getIdVirtualTree());
        }
        if (this.idFormatResetNull) {
            newObj.setNullIdFormatReset();
        } else {
            newObj.setIdFormatReset(this.getIdFormatReset());
        }
        if (this.strTruncResetNull) {
            newObj.setNullStrTruncReset();
        } else {
            newObj.setStrTruncReset(this.getStrTruncReset());
        }

        return newObj;
    }

    // --------------------------------------------------------------------------------
    protected void resetModifiedFlags() {
        // Called after a load or a completed save so that nothing is reported as pending. A
        // following update with no new setter calls then sends no statement. Every column's
        // Modified flag must appear in this list.
        this.idInfoManagementModified = false;
        this.idCriteriaTypeRowModified = false;
        this.idCriteriaTypeColModified = false;
        this.idTypeInfoManageModified = false;
        this.idManageCriteriaModified = false;
        this.descriptionModified = false;
        this.codInfoTypeModified = false;
        this.codModuleModified = false;
        this.activeModified = false;
        this.labelDescRowModified = false;
        this.labelDescColModified = false;
        this.createDateModified = false;
        this.updateDateModified = false;
        this.updateProgramModified = false;
        this.updateUserModified = false;
        this.optimistLockModified = false;
        this.codPeriodicityModified = false;
        this.strMaskPeriodModified = false;
        this.idDateHistResetModified = false;
        this.hierarchicalModified = false;
        this.idSortTypeHierarModified = false;
        this.transposedModified = false;
        this.hourValBatchModified = false;
        this.strMaskPeriodOtherModified = false;
        this.idVirtualTreeModified = false;
        this.idFormatResetModified = false;
        this.strTruncResetModified = false;
    }

    // --------------------------------------------------------------------------------
    protected void setModifiedFlags() {
        // Marks every column as pending. delete uses it so that inserting the same object again
        // writes all of its columns, not only those changed since the last save.
        this.idInfoManagementModified = true;
        this.idCriteriaTypeRowModified = true;
        this.idCriteriaTypeColModified = true;
        this.idTypeInfoManageModified = true;
        this.idManageCriteriaModified = true;
        this.descriptionModified = true;
        this.codInfoTypeModified = true;
        this.codModuleModified = true;
        this.activeModified = true;
        this.labelDescRowModified = true;
        this.labelDescColModified = true;
        this.createDateModified = true;
        this.updateDateModified = true;
        this.updateProgramModified = true;
        this.updateUserModified = true;
        this.optimistLockModified = true;
        this.codPeriodicityModified = true;
        this.strMaskPeriodModified = true;
        this.idDateHistResetModified = true;
        this.hierarchicalModified = true;
        this.idSortTypeHierarModified = true;
        this.transposedModified = true;
        this.hourValBatchModified = true;
        this.strMaskPeriodOtherModified = true;
        this.idVirtualTreeModified = true;
        this.idFormatResetModified = true;
        this.strTruncResetModified = true;
    }

    // --------------------------------------------------------------------------------
    public boolean insert(final Connection _connection) throws SQLException {
        // Builds an INSERT that names only the modified columns plus OPTIMIST_LOCK, binds the
        // values in the same order and executes it. Columns left out of the statement take
        // whatever the table supplies for omitted columns. The new row always gets version 1. Both
        // buffer capacities are starting sizes only, since StringBuffer grows as needed.
        final StringBuffer strColumns = new StringBuffer(473);
        final StringBuffer strValues = new StringBuffer(81);
        // Separator written before each entry: a space before the first and a comma after that.
        // With only DESCRIPTION and ACTIVE modified, the column list becomes a space followed by
        // "DESCRIPTION","ACTIVE","OPTIMIST_LOCK". The value list becomes a space followed by
        // ?,?,?.
        char cFirstTime = ' ';

        // Column names are wrapped in double quotes. That makes them quoted identifiers, which
        // must match the table's column names exactly, upper case included.
        if (this.idInfoManagementModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("ID_INFO_MANAGEMENT").append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.idCriteriaTypeRowModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("ID_CRITERIA_TYPE_ROW").append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.idCriteriaTypeColModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("ID_CRITERIA_TYPE_COL").append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.idTypeInfoManageModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("ID_TYPE_INFO_MANAGE").append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.idManageCriteriaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("ID_MANAGE_CRITERIA").append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.descriptionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("DESCRIPTION").append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.codInfoTypeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("COD_INFO_TYPE").append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.codModuleModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("COD_MODULE").append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.activeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("ACTIVE").append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.labelDescRowModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("LABEL_DESC_ROW").append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.labelDescColModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("LABEL_DESC_COL").append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.createDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("CREATE_DATE").append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("UPDATE_DATE").append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("UPDATE_PROGRAM").append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("UPDATE_USER").append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.codPeriodicityModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("COD_PERIODICITY").append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.strMaskPeriodModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("STR_MASK_PERIOD").append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.idDateHistResetModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("ID_DATE_HIST_RESET").append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.hierarchicalModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("HIERARCHICAL").append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.idSortTypeHierarModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("ID_SORT_TYPE_HIERAR").append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.transposedModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("TRANSPOSED").append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.hourValBatchModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("HOUR_VAL_BATCH").append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.strMaskPeriodOtherModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("STR_MASK_PERIOD_OTHER").append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.idVirtualTreeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("ID_VIRTUAL_TREE").append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.idFormatResetModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("ID_FORMAT_RESET").append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.strTruncResetModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("STR_TRUNC_RESET").append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended unconditionally, so even an object with no modified columns
        // produces a valid one-column INSERT. It comes last, matching the final bind below.
        strColumns.append(cFirstTime);
        strColumns.append('\"').append("OPTIMIST_LOCK").append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // ------------------------------------------------------------------------------
        final StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());

        // The starting capacity of 46 reserved above is the length of the fixed text: 35 for this
        // opening, 10 for the VALUES separator and 1 for the closing bracket.
        strSentence.append("INSERT INTO CENBDT_INFO_MANAGEMENT(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        // ------------------------------------------------------------------------------

        PreparedStatement ps = null;
        // Placeholder position. It advances only for columns added to the column list, so the
        // binding below must test the same flags in the same order as the list building.
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(strSentence.toString());

            // Each block repeats the Modified test used when building the column list. A column
            // added there but skipped here, or the reverse, would shift every later value onto the
            // wrong column.
            if (this.idInfoManagementModified) {
                if (this.idInfoManagementNull) {
                    // NULL values are bound with setNull and a type code: NUMERIC for numbers and
                    // booleans, VARCHAR for text and DATE for dates.
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idInfoManagement);
                }
                iIndex++;
            }

            if (this.idCriteriaTypeRowModified) {
                if (this.idCriteriaTypeRowNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idCriteriaTypeRow);
                }
                iIndex++;
            }

            if (this.idCriteriaTypeColModified) {
                if (this.idCriteriaTypeColNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idCriteriaTypeCol);
                }
                iIndex++;
            }

            if (this.idTypeInfoManageModified) {
                if (this.idTypeInfoManageNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idTypeInfoManage);
                }
                iIndex++;
            }

            if (this.idManageCriteriaModified) {
                if (this.idManageCriteriaNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idManageCriteria);
                }
                iIndex++;
            }

            if (this.descriptionModified) {
                if (this.descriptionNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.description);
                }
                iIndex++;
            }

            if (this.codInfoTypeModified) {
                if (this.codInfoTypeNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.codInfoType);
                }
                iIndex++;
            }

            if (this.codModuleModified) {
                if (this.codModuleNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.codModule);
                }
                iIndex++;
            }

            // Booleans become 1 or 0 in a numeric column. A NULL flag still writes SQL NULL rather
            // than defaulting to 0.
            if (this.activeModified) {
                if (this.activeNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (this.active) {
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }

            if (this.labelDescRowModified) {
                if (this.labelDescRowNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.labelDescRow);
                }
                iIndex++;
            }

            if (this.labelDescColModified) {
                if (this.labelDescColNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.labelDescCol);
                }
                iIndex++;
            }

            if (this.createDateModified) {
                if (this.createDateNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    // A Timestamp is built from the Date's milliseconds, so the value is sent with
                    // its full millisecond content.
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
                }
                iIndex++;
            }

            if (this.updateDateModified) {
                if (this.updateDateNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
                }
                iIndex++;
            }

            if (this.updateProgramModified) {
                if (this.updateProgramNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.updateProgram);
                }
                iIndex++;
            }

            if (this.updateUserModified) {
                if (this.updateUserNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.updateUser);
                }
                iIndex++;
            }

            if (this.codPeriodicityModified) {
                if (this.codPeriodicityNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.codPeriodicity);
                }
                iIndex++;
            }

            if (this.strMaskPeriodModified) {
                if (this.strMaskPeriodNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.strMaskPeriod);
                }
                iIndex++;
            }

            if (this.idDateHistResetModified) {
                if (this.idDateHistResetNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idDateHistReset);
                }
                iIndex++;
            }

            if (this.hierarchicalModified) {
                if (this.hierarchicalNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (this.hierarchical) {
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }

            if (this.idSortTypeHierarModified) {
                if (this.idSortTypeHierarNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idSortTypeHierar);
                }
                iIndex++;
            }

            if (this.transposedModified) {
                if (this.transposedNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (this.transposed) {
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }

            if (this.hourValBatchModified) {
                if (this.hourValBatchNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.hourValBatch);
                }
                iIndex++;
            }

            if (this.strMaskPeriodOtherModified) {
                if (this.strMaskPeriodOtherNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.strMaskPeriodOther);
                }
                iIndex++;
            }

            if (this.idVirtualTreeModified) {
                if (this.idVirtualTreeNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idVirtualTree);
                }
                iIndex++;
            }

            if (this.idFormatResetModified) {
                if (this.idFormatResetNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idFormatReset);
                }
                iIndex++;
            }

            if (this.strTruncResetModified) {
                if (this.strTruncResetNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.strTruncReset);
                }
                iIndex++;
            }
            // The last placeholder is OPTIMIST_LOCK, always bound to 1 whatever optimistLock held.
            // iIndex is one past the last modified column here; for example, it is 3 when two
            // columns were modified.
            ps.setLong(iIndex, 1L);
            // The in-memory version is set to 1 before the statement runs, so it already reads 1
            // if executeUpdate then throws.
            this.setOptimistLock(1L);

            // The affected-row count is not checked; a failure shows up only as an SQLException.
            ps.executeUpdate();
        } finally {
            // Closes the statement whether or not the insert succeeded. The connection is left
            // open for the caller.
            if (ps != null) {
                ps.close();
            }
        }

        // Reached only after executeUpdate returns. It clears every Modified flag, including the
        // one setOptimistLock just raised, so an immediate update sends nothing.
        resetModifiedFlags();
        // Always true; failure is signalled only by an exception.
        return true;
    }

    // --------------------------------------------------------------------------------
    public boolean insertAll(final Connection _connection) throws SQLException {
        // Inserts every column with the fixed SQL_INSERT_ALL statement and ignores the Modified
        // flags. Columns whose Null flag is set are written as SQL NULL. On a new object, any
        // column not set explicitly becomes NULL rather than being omitted as insert would omit
        // it. The binding order must match the column order of SQL_INSERT_ALL.
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            // Parameters 1 to 26 are the data columns in SQL_INSERT_ALL order, and parameter 27 is
            // OPTIMIST_LOCK.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (this.idInfoManagementNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idInfoManagement);
            }
            iIndex++;

            if (this.idCriteriaTypeRowNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idCriteriaTypeRow);
            }
            iIndex++;

            if (this.idCriteriaTypeColNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idCriteriaTypeCol);
            }
            iIndex++;

            if (this.idTypeInfoManageNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idTypeInfoManage);
            }
            iIndex++;

            if (this.idManageCriteriaNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idManageCriteria);
            }
            iIndex++;

            if (this.descriptionNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.description);
            }
            iIndex++;

            if (this.codInfoTypeNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.codInfoType);
            }
            iIndex++;

            if (this.codModuleNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.codModule);
            }
            iIndex++;

            if (this.activeNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                // Uses the same 1/0 encoding as insert, written as a conditional expression.
                ps.setInt(iIndex, this.active ? 1 : 0);
            }
            iIndex++;

            if (this.labelDescRowNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.labelDescRow);
            }
            iIndex++;

            if (this.labelDescColNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.labelDescCol);
            }
            iIndex++;

            if (this.createDateNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
            }
            iIndex++;

            if (this.updateDateNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
            }
            iIndex++;

            if (this.updateProgramNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.updateProgram);
            }
            iIndex++;

            if (this.updateUserNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.updateUser);
            }
            iIndex++;

            if (this.codPeriodicityNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.codPeriodicity);
            }
            iIndex++;

            if (this.strMaskPeriodNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.strMaskPeriod);
            }
            iIndex++;

            if (this.idDateHistResetNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idDateHistReset);
            }
            iIndex++;

            if (this.hierarchicalNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, this.hierarchical ? 1 : 0);
            }
            iIndex++;

            if (this.idSortTypeHierarNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idSortTypeHierar);
            }
            iIndex++;

            if (this.transposedNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, this.transposed ? 1 : 0);
            }
            iIndex++;

            if (this.hourValBatchNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.hourValBatch);
            }
            iIndex++;

            if (this.strMaskPeriodOtherNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.strMaskPeriodOther);
            }
            iIndex++;

            if (this.idVirtualTreeNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idVirtualTree);
            }
            iIndex++;

            if (this.idFormatResetNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idFormatReset);
            }
            iIndex++;

            if (this.strTruncResetNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.strTruncReset);
            }
            iIndex++;
            // After 26 increments iIndex is 27, the OPTIMIST_LOCK placeholder, which always gets
            // 1.
            ps.setLong(iIndex, 1L);
            this.setOptimistLock(1L);

            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        // Clears every Modified flag once the row is written, as insert does.
        resetModifiedFlags();
        return true;
    }

    // --------------------------------------------------------------------------------
    public boolean update(final Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // Sends an UPDATE that sets only the modified columns plus a new OPTIMIST_LOCK. It is
        // limited to the row with this key and the version this object last saw. With nothing
        // modified, no statement is sent and the call still returns true. If no row matches,
        // because the key is absent or the version changed, GcgcCorruptedRegisterException is
        // thrown and the object's flags and version stay as they were.
        final StringBuffer strSet = new StringBuffer(527);
        char cFirstTime = ' ';
        // Set by any modified data column. OPTIMIST_LOCK does not count, so a version-only change
        // never sends an UPDATE.
        boolean hasColumnToUpdate = false;
        // The starting value is replaced before use; it is read only inside the branch that
        // computes it.
        long lNextOptimistLock = 1;

        // Column names here are unquoted, unlike in insert. The SET list follows the same column
        // order as the bind steps further down.
        if (this.idInfoManagementModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_INFO_MANAGEMENT").append('=').append('?');
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idCriteriaTypeRowModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_CRITERIA_TYPE_ROW").append('=').append('?');
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idCriteriaTypeColModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_CRITERIA_TYPE_COL").append('=').append('?');
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idTypeInfoManageModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_TYPE_INFO_MANAGE").append('=').append('?');
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idManageCriteriaModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_MANAGE_CRITERIA").append('=').append('?');
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.descriptionModified) {
            strSet.append(cFirstTime);
            strSet.append("DESCRIPTION").append('=').append('?');
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.codInfoTypeModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_INFO_TYPE").append('=').append('?');
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.codModuleModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_MODULE").append('=').append('?');
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.activeModified) {
            strSet.append(cFirstTime);
            strSet.append("ACTIVE").append('=').append('?');
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.labelDescRowModified) {
            strSet.append(cFirstTime);
            strSet.append("LABEL_DESC_ROW").append('=').append('?');
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.labelDescColModified) {
            strSet.append(cFirstTime);
            strSet.append("LABEL_DESC_COL").append('=').append('?');
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.createDateModified) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE").append('=').append('?');
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateDateModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE").append('=').append('?');
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateProgramModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM").append('=').append('?');
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER").append('=').append('?');
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.codPeriodicityModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_PERIODICITY").append('=').append('?');
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.strMaskPeriodModified) {
            strSet.append(cFirstTime);
            strSet.append("STR_MASK_PERIOD").append('=').append('?');
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idDateHistResetModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_DATE_HIST_RESET").append('=').append('?');
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.hierarchicalModified) {
            strSet.append(cFirstTime);
            strSet.append("HIERARCHICAL").append('=').append('?');
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idSortTypeHierarModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_SORT_TYPE_HIERAR").append('=').append('?');
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.transposedModified) {
            strSet.append(cFirstTime);
            strSet.append("TRANSPOSED").append('=').append('?');
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.hourValBatchModified) {
            strSet.append(cFirstTime);
            strSet.append("HOUR_VAL_BATCH").append('=').append('?');
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.strMaskPeriodOtherModified) {
            strSet.append(cFirstTime);
            strSet.append("STR_MASK_PERIOD_OTHER").append('=').append('?');
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idVirtualTreeModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_VIRTUAL_TREE").append('=').append('?');
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idFormatResetModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_FORMAT_RESET").append('=').append('?');
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.strTruncResetModified) {
            strSet.append(cFirstTime);
            strSet.append("STR_TRUNC_RESET").append('=').append('?');
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // The version assignment is always the last SET item, with a comma before it when data
        // columns precede it. Its placeholder must stay just before the two WHERE parameters bound
        // at the end.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK").append('=').append('?');

        // With no modified data column, the statement, the version bump and the flag reset are all
        // skipped.
        if (hasColumnToUpdate) {
            final StringBuffer strSentence = new StringBuffer(81 + strSet.length());

            // The 81 reserved above equals the length of the fixed text: 34 for the UPDATE ... SET
            // prefix and 47 for the WHERE clause. With only DESCRIPTION modified, the sentence
            // reads UPDATE CENBDT_INFO_MANAGEMENT SET  DESCRIPTION=?,OPTIMIST_LOCK=? WHERE
            // ID_INFO_MANAGEMENT=? AND OPTIMIST_LOCK=?.
            strSentence.append("UPDATE CENBDT_INFO_MANAGEMENT SET ").append(strSet).append(" WHERE ID_INFO_MANAGEMENT=? AND OPTIMIST_LOCK=?");
            // --------------------------------------------------------------------------

            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                // Each bind step mirrors the SET list: the same flag, in the same order, with one
                // placeholder.
                if (this.idInfoManagementModified) {
                    if (this.idInfoManagementNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idInfoManagement);
                    }
                    iIndex++;
                }
                if (this.idCriteriaTypeRowModified) {
                    if (this.idCriteriaTypeRowNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idCriteriaTypeRow);
                    }
                    iIndex++;
                }
                if (this.idCriteriaTypeColModified) {
                    if (this.idCriteriaTypeColNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idCriteriaTypeCol);
                    }
                    iIndex++;
                }
                if (this.idTypeInfoManageModified) {
                    if (this.idTypeInfoManageNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idTypeInfoManage);
                    }
                    iIndex++;
                }
                if (this.idManageCriteriaModified) {
                    if (this.idManageCriteriaNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idManageCriteria);
                    }
                    iIndex++;
                }
                if (this.descriptionModified) {
                    if (this.descriptionNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.description);
                    }
                    iIndex++;
                }
                if (this.codInfoTypeModified) {
                    if (this.codInfoTypeNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.codInfoType);
                    }
                    iIndex++;
                }
                if (this.codModuleModified) {
                    if (this.codModuleNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.codModule);
                    }
                    iIndex++;
                }
                if (this.activeModified) {
                    if (this.activeNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        if (this.active) {
                            psUpdate.setInt(iIndex, 1);
                        } else {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                if (this.labelDescRowModified) {
                    if (this.labelDescRowNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.labelDescRow);
                    }
                    iIndex++;
                }
                if (this.labelDescColModified) {
                    if (this.labelDescColNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.labelDescCol);
                    }
                    iIndex++;
                }
                if (this.createDateModified) {
                    if (this.createDateNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
                    }
                    iIndex++;
                }
                if (this.updateDateModified) {
                    if (this.updateDateNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
                    }
                    iIndex++;
                }
                if (this.updateProgramModified) {
                    if (this.updateProgramNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.updateProgram);
                    }
                    iIndex++;
                }
                if (this.updateUserModified) {
                    if (this.updateUserNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.updateUser);
                    }
                    iIndex++;
                }
                if (this.codPeriodicityModified) {
                    if (this.codPeriodicityNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.codPeriodicity);
                    }
                    iIndex++;
                }
                if (this.strMaskPeriodModified) {
                    if (this.strMaskPeriodNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.strMaskPeriod);
                    }
                    iIndex++;
                }
                if (this.idDateHistResetModified) {
                    if (this.idDateHistResetNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idDateHistReset);
                    }
                    iIndex++;
                }
                if (this.hierarchicalModified) {
                    if (this.hierarchicalNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        if (this.hierarchical) {
                            psUpdate.setInt(iIndex, 1);
                        } else {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                if (this.idSortTypeHierarModified) {
                    if (this.idSortTypeHierarNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idSortTypeHierar);
                    }
                    iIndex++;
                }
                if (this.transposedModified) {
                    if (this.transposedNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        if (this.transposed) {
                            psUpdate.setInt(iIndex, 1);
                        } else {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                if (this.hourValBatchModified) {
                    if (this.hourValBatchNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.hourValBatch);
                    }
                    iIndex++;
                }
                if (this.strMaskPeriodOtherModified) {
                    if (this.strMaskPeriodOtherNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.strMaskPeriodOther);
                    }
                    iIndex++;
                }
                if (this.idVirtualTreeModified) {
                    if (this.idVirtualTreeNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idVirtualTree);
                    }
                    iIndex++;
                }
                if (this.idFormatResetModified) {
                    if (this.idFormatResetNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idFormatReset);
                    }
                    iIndex++;
                }
                if (this.strTruncResetModified) {
                    if (this.strTruncResetNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.strTruncReset);
                    }
                    iIndex++;
                }
                // Versions cycle through 1 to 99. A current value of 7 produces 8, while 99 or any
                // higher value produces 1. The old value, not the new one, is what the WHERE
                // clause matches.
                if (this.optimistLock < 99) {
                    lNextOptimistLock = this.optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                // For the one-column example above, the bindings are the description at 1, the new
                // version at 2, the key at 3 and the old version at 4.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The key in the WHERE clause is the current field value. If ID_INFO_MANAGEMENT
                // was itself modified, that same value appears in both the SET list and the WHERE
                // clause.
                psUpdate.setLong(iIndex, this.idInfoManagement);
                iIndex++;
                psUpdate.setLong(iIndex, this.optimistLock);

                // A zero row count means no row had this key with the expected version. The
                // exception leaves before the new version is stored, so the object keeps the
                // version it was compared with.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFO_MANAGEMENT");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }

            // The new version is kept in memory only after a successful execution, so the next
            // update or delete matches the row as it now stands. setOptimistLock raises a Modified
            // flag, which resetModifiedFlags clears straight away.
            this.setOptimistLock(lNextOptimistLock);
            this.resetModifiedFlags();
        }
        // True both when an UPDATE ran and when nothing was pending.
        return true;
    }

    // --------------------------------------------------------------------------------
    public boolean delete(final Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // Deletes the row matching both this key and the version last seen. A row changed since
        // then is not removed, and the call throws instead. On success every Modified flag is set,
        // so the object can be inserted again in full; its values are unchanged.
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            // Binds the raw field, so a key flagged NULL is sent as 0.
            ps.setLong(iIndex, this.idInfoManagement);
            iIndex++;
            ps.setLong(iIndex, this.optimistLock);

            // Zero affected rows, from an unknown key or a changed version, become
            // GcgcCorruptedRegisterException, and the flags stay untouched.
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFO_MANAGEMENT");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Marking everything modified makes a following insert list every column instead of only
        // OPTIMIST_LOCK.
        this.setModifiedFlags();
        return true;
    }

    // --------------------------------------------------------------------------------
    public static CenbdtInfoManagement read(final Connection _connection, final long _idInfoManagement) throws SQLException {
        // Fetches one row by key and returns a new object loaded from it with all Modified flags
        // cleared. It returns null when no row has that key. The caller's connection stays open.
        CenbdtInfoManagement refCenbdtInfoManagement = new CenbdtInfoManagement();
        PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idInfoManagement);
        iIndex++;

        final ResultSet rs = ps.executeQuery();
        // Only the first row, if there is one, is loaded.
        if (rs.next()) {
            refCenbdtInfoManagement.loadResultSet(rs);
        } else {
            // Callers must check for null before using the result.
            refCenbdtInfoManagement = null;
        }
        ps.close();
        return refCenbdtInfoManagement;
    }

    // --------------------------------------------------------------------------------
    public void loadResultSet(final ResultSet _rs) throws SQLException {
        // Copies every column from the ResultSet's current row by name, then clears all Modified
        // flags, so update does nothing until a setter runs. It neither advances nor closes the
        // ResultSet; read, search and SQLIterator position it before calling.
        this.idInfoManagement = _rs.getLong("ID_INFO_MANAGEMENT");
        // wasNull refers to the getter called just before it, so each read is paired with its null
        // check in this order. getLong returns 0 for SQL NULL.
        this.idInfoManagementNull = _rs.wasNull();
        this.idCriteriaTypeRow = _rs.getLong("ID_CRITERIA_TYPE_ROW");
        this.idCriteriaTypeRowNull = _rs.wasNull();
        this.idCriteriaTypeCol = _rs.getLong("ID_CRITERIA_TYPE_COL");
        this.idCriteriaTypeColNull = _rs.wasNull();
        this.idTypeInfoManage = _rs.getLong("ID_TYPE_INFO_MANAGE");
        this.idTypeInfoManageNull = _rs.wasNull();
        this.idManageCriteria = _rs.getLong("ID_MANAGE_CRITERIA");
        this.idManageCriteriaNull = _rs.wasNull();
        // getString gives Java null for SQL NULL, which the string getters later present as "".
        this.description = _rs.getString("DESCRIPTION");
        this.descriptionNull = _rs.wasNull();
        this.codInfoType = _rs.getString("COD_INFO_TYPE");
        this.codInfoTypeNull = _rs.wasNull();
        this.codModule = _rs.getString("COD_MODULE");
        this.codModuleNull = _rs.wasNull();
        // getBoolean reads the 1/0 stored by the save methods. SQL NULL yields false here, with
        // activeNull set to true.
        this.active = (_rs.getBoolean("ACTIVE"));
        this.activeNull = _rs.wasNull();
        this.labelDescRow = _rs.getString("LABEL_DESC_ROW");
        this.labelDescRowNull = _rs.wasNull();
        this.labelDescCol = _rs.getString("LABEL_DESC_COL");
        this.labelDescColNull = _rs.wasNull();
        // getDate is called twice for a non-null date, once to test and once to copy. The copy is
        // a new java.sql.Date, so the object does not keep the driver's instance.
        if (_rs.getDate("CREATE_DATE") != null) {
            this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            this.createDate = null;
        }
        // wasNull refers to the last getDate call, which read the same column, so the flag matches
        // the column whether one call or two were made.
        this.createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null) {
            this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
        } else {
            this.updateDate = null;
        }
        this.updateDateNull = _rs.wasNull();
        this.updateProgram = _rs.getString("UPDATE_PROGRAM");
        this.updateProgramNull = _rs.wasNull();
        this.updateUser = _rs.getString("UPDATE_USER");
        this.updateUserNull = _rs.wasNull();
        // The stored version is loaded like any other number; update and delete match it later.
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        this.codPeriodicity = _rs.getLong("COD_PERIODICITY");
        this.codPeriodicityNull = _rs.wasNull();
        this.strMaskPeriod = _rs.getString("STR_MASK_PERIOD");
        this.strMaskPeriodNull = _rs.wasNull();
        this.idDateHistReset = _rs.getLong("ID_DATE_HIST_RESET");
        this.idDateHistResetNull = _rs.wasNull();
        this.hierarchical = (_rs.getBoolean("HIERARCHICAL"));
        this.hierarchicalNull = _rs.wasNull();
        this.idSortTypeHierar = _rs.getLong("ID_SORT_TYPE_HIERAR");
        this.idSortTypeHierarNull = _rs.wasNull();
        this.transposed = (_rs.getBoolean("TRANSPOSED"));
        this.transposedNull = _rs.wasNull();
        this.hourValBatch = _rs.getLong("HOUR_VAL_BATCH");
        this.hourValBatchNull = _rs.wasNull();
        this.strMaskPeriodOther = _rs.getString("STR_MASK_PERIOD_OTHER");
        this.strMaskPeriodOtherNull = _rs.wasNull();
        this.idVirtualTree = _rs.getLong("ID_VIRTUAL_TREE");
        this.idVirtualTreeNull = _rs.wasNull();
        this.idFormatReset = _rs.getLong("ID_FORMAT_RESET");
        this.idFormatResetNull = _rs.wasNull();
        this.strTruncReset = _rs.getString("STR_TRUNC_RESET");
        this.strTruncResetNull = _rs.wasNull();
        // Clearing the flags last discards any changes this object had pending before the load,
        // since the loaded values now replace them.
        this.resetModifiedFlags();
    }

    // --------------------------------------------------------------------------------
    // Search all rows by given criteria, sort by expression
    public static Vector search(final Connection _connection, final String _where, final String _sort) throws SQLException {
        // Builds SELECT * with the caller's WHERE and ORDER BY text inserted verbatim and runs it
        // on a plain Statement. Every row is loaded into a new object and collected in a Vector in
        // result order. An empty result gives an empty Vector, not null. All rows are held in
        // memory at once; searchIterator reads them one at a time instead.
        String query = "SELECT * FROM CENBDT_INFO_MANAGEMENT ";

        // Null or all-whitespace criteria add no WHERE clause, so the whole table is returned.
        // Otherwise the text must be a complete SQL condition on the column names, such as
        // ACTIVE=1.
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        // Sort text is used as given after ORDER BY, for example DESCRIPTION or ID_INFO_MANAGEMENT
        // DESC. Blank sort text leaves the row order to the database.
        if (_sort != null && _sort.trim().length() > 0) {
            query = query + " ORDER BY " + _sort + " ";
        }
        final Statement myStatement = _connection.createStatement();
        final ResultSet ls_rs = myStatement.executeQuery(query);
        final Vector myCenbdtInfoManagementes = new Vector();

        // Each row gets its own instance, because loadResultSet overwrites every field of the
        // object it fills.
        while (ls_rs.next()) {
            final CenbdtInfoManagement myCenbdtInfoManagement = new CenbdtInfoManagement();
            myCenbdtInfoManagement.loadResultSet(ls_rs);
            myCenbdtInfoManagementes.addElement(myCenbdtInfoManagement);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtInfoManagementes;
    }

    // --------------------------------------------------------------------------------
    // Search all rows by given criteria, sort by expression
    public static ISQLIterator searchIterator(final Connection _connection, final String _where, final String _sort) throws SQLException {
        // Runs the same query as search but returns an SQLIterator that loads one object per
        // next() call. The Statement stays open and belongs to the iterator. The caller must call
        // close() on the iterator, which closes both the statement and its result set.
        String query = "SELECT * FROM CENBDT_INFO_MANAGEMENT ";

        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query = query + " ORDER BY " + _sort + " ";
        }
        final Statement myStatement = _connection.createStatement();
        final ResultSet ls_rs = myStatement.executeQuery(query);
        // Use an iterator on the result
        final ISQLIterator itCenbdtInfoManagementes = new CenbdtInfoManagement.SQLIterator(ls_rs);
        // The iterator has already moved to the first row while being built, so hasNext can be
        // called at once.
        return itCenbdtInfoManagementes;
    }

    // --------------------------------------------------------------------------------
    // Returns the row count by given criteria
    public static long countByCriteria(final Connection _connection, final String _where) throws SQLException {
        // COUNT(*) without GROUP BY always yields exactly one row, so next() is called without
        // checking it. Blank WHERE text counts the whole table.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INFO_MANAGEMENT ";

        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        final Statement myStatement = _connection.createStatement();
        final ResultSet ls_rs = myStatement.executeQuery(query);

        // Moves onto the single aggregate row, which is then read through its RECORD_COUNT alias.
        ls_rs.next();
        final long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    // --------------------------------------------------------------------------------
    // Returns the sum of columnName by given criteria
    private static double sumByCriteria(final Connection _connection, final String _where, final String _columnName) throws SQLException {
        // Builds SELECT SUM(column) with the column name and WHERE text inserted verbatim, and
        // returns the total as a double. The public sum methods pass fixed column names of this
        // table.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_INFO_MANAGEMENT ";

        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        final Statement myStatement = _connection.createStatement();
        final ResultSet ls_rs = myStatement.executeQuery(query);

        // An aggregate without GROUP BY returns one row even when nothing matches, so next() is
        // not checked.
        ls_rs.next();
        // SUM over no rows, or over NULLs only, is SQL NULL, which getDouble reports as 0.0. An
        // empty match and a true total of zero therefore look the same.
        final double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    // --------------------------------------------------------------------------------
    private static Object functionByCriteria(final Connection _connection,
                                             final String _where,
                                             final String _columnName,
                                             final String _function) throws SQLException {
        // Applies the named SQL aggregate to one column over the matching rows and returns the
        // single result as an Object. The function and column text are inserted verbatim;
        // maxByCriteria and minByCriteria pass MAX and MIN. When no rows match, MAX or MIN yield
        // SQL NULL and the method returns null.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION" +
                       " FROM CENBDT_INFO_MANAGEMENT ";

        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        final Statement myStatement = _connection.createStatement();
        final ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;

        // Guarded with if, unlike countByCriteria, so a result with no row leaves the answer null.
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // Numeric results that the driver returns as BigDecimal become Double; for example, a
            // BigDecimal of 12.50 comes back as the Double 12.5.
            if (obj_result instanceof BigDecimal) {
                obj_result = new java.lang.Double(((BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof java.sql.Timestamp) {
                // Timestamps become java.sql.Date with the same milliseconds, matching the type of
                // the date fields. Any other type is returned as the driver gave it.
                obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    // --------------------------------------------------------------------------------
    // Returns the MAX row value of columnName by given criteria
    public static Object maxByCriteria(final Connection _connection,
                                       final String _where,
                                       final String _columnName) throws SQLException {
        // The column text may be any column of the table. If the driver returns a Timestamp, as it
        // may for CREATE_DATE, the caller receives a java.sql.Date.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    // --------------------------------------------------------------------------------
    // Returns the MIN row value of columnName by given criteria
    public static Object minByCriteria(final Connection _connection,
                                       final String _where,
                                       final String _columnName) throws SQLException {
        // Same conversions and null result on no match as maxByCriteria, using MIN.
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    // --------------------------------------------------------------------------------
    public void newId(final Connection _connection) throws SQLException {
        // Takes the next value of the sequence CENBDT_SEQ_INFO_MANAGEMENT through a SELECT from
        // DUAL and stores it with setIdInfoManagement. That setter marks the key modified, so a
        // following insert includes it. The row itself is not written here.
        ResultSet rs = null;
        Statement st = null;

        try {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENBDT_SEQ_INFO_MANAGEMENT.NEXTVAL FROM DUAL");
            // If the query returns no row, the key keeps its previous value and flags.
            if (rs.next()) {
                setIdInfoManagement(rs.getLong(1));
            }
            rs.close();
        } finally {
            // The statement is closed in finally even when the query throws.
            if (st != null) {
                st.close();
            }
        }
    }

    // --------------------------------------------------------------------------------
    public void newId() throws SQLException {
        // Does the same as newId(Connection), but takes its own connection from Pool.getInstance()
        // and returns it with freeConnection in finally, even when the sequence query fails. The
        // query therefore runs on a different connection from any the caller holds.
        final Pool refPool = Pool.getInstance();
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

    // --------------------------------------------------------------------------------
    protected static class SQLIterator implements ISQLIterator {
        /**
         * Result set owned by the iterator, positioned on the row that the next call to next()
         * will load.
         */
        ResultSet rs;
        /**
         * Read-ahead flag, true while rs sits on a row not yet loaded. It is refreshed after each
         * load by advancing rs once.
         */
        boolean ne;

        // ------------------------------------------------------------------------------
        public SQLIterator(final ResultSet _rs) throws SQLException {
            // Advances to the first row at once, so an empty result makes hasNext false from the
            // start. An SQLException from that first move is thrown from the constructor.
            this.rs = _rs;
            this.ne = this.rs.next();
        }

        // ------------------------------------------------------------------------------
        @Override
        public boolean hasNext() throws SQLException {
            // Does not touch the database; it only reports the flag set by the constructor or the
            // last next() call.
            return this.ne;
        }

        // ------------------------------------------------------------------------------
        @Override
        public Object next() throws SQLException {
            // Loads the current row into a new object, then advances rs and records whether
            // another row exists. Calling it past the last row throws NoSuchElementException
            // rather than returning null.
            if (this.hasNext()) {
                final CenbdtInfoManagement myCenbdtInfoManagement = new CenbdtInfoManagement();
                myCenbdtInfoManagement.loadResultSet(this.rs);
                // Advancing after the load keeps hasNext in step. An SQLException here propagates,
                // and the object already built for the current row is lost with it.
                this.ne = this.rs.next();
                return myCenbdtInfoManagement;
            } else {
                throw new NoSuchElementException();
            }
        }

        // ------------------------------------------------------------------------------
        // Closes the result set and its statement
        @Override
        public void close() throws SQLException {
            // Closes the Statement reached through the result set first, then the result set. The
            // statement was created by searchIterator, and nothing else closes it.
            this.rs.getStatement().close();
            this.rs.close();
        }
    }
}
