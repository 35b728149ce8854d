/*
 * Maps one row of table CENMAM_BATCH_MODELO_SEND to an object with seventeen columns, and runs the
 * SQL to insert, update, delete, read and query those rows over a JDBC Connection the caller
 * supplies. Each column is held as a value plus a null flag and a modified flag. Setters raise the
 * modified flag, insert and update build their column lists from those flags, and loadResultSet or
 * a successful insert or update clears them. The OPTIMIST_LOCK column is always written: inserts
 * set it to 1 and each update advances it. Update and delete match the row on ID_MODELO_SEND plus
 * the in-memory lock, so a row changed elsewhere makes them throw. Static search, count, sum, min
 * and max helpers splice caller text into SELECT statements, and the nested SQLIterator streams
 * rows one at a time.
 */
package com.cydenex.ocen.mam.batch.persistence;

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
import java.util.Vector;

/**
 * Instances are mutable holders that keep no connection of their own. Every database method takes
 * a Connection from the caller and leaves transaction handling to it; only the no-argument newId
 * borrows one, from Pool.
 */
public class CenmamBatchModeloSend {

    /**
     * Names all seventeen columns with one placeholder each. insertAll binds its parameters in
     * exactly this order, DAYS_LOG as the sixteenth and OPTIMIST_LOCK as the seventeenth, so a
     * change here must be matched there.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_BATCH_MODELO_SEND" +
            "(ID_MODELO_SEND,DESCRIPTION,LAST_FILE_PROCESS,ACTIVE,EMAIL_GROUP,ID_SERVIDOR,NAME_FILE,PATH_FILE,DELETE_FILE,RENAME_FILE,PREFIX_FILE,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,DAYS_LOG,OPTIMIST_LOCK)"
            +
            " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * delete binds the key as parameter 1 and the in-memory lock as parameter 2, so a row whose
     * lock has moved on is not removed.
     */
    private static final String SQL_DELETE = 
    		"DELETE FROM CENMAM_BATCH_MODELO_SEND WHERE ID_MODELO_SEND=? AND OPTIMIST_LOCK=?";

    /**
     * Looked up by key only; read uses just the first row returned.
     */
    private static final String SQL_READ = 
    		"SELECT * FROM CENMAM_BATCH_MODELO_SEND WHERE ID_MODELO_SEND=?";

    /**
     * Every column uses three fields: the value, a Null flag that starts true so a new object
     * stands for an all-NULL row, and a Modified flag that starts false. A long or boolean value
     * cannot hold null, so for those columns the Null flag is the only record of SQL NULL and the
     * value is left at 0 or false.
     */
    private long idModeloSend;
    private boolean idModeloSendNull = true;
    private boolean idModeloSendModified = false;
    private String description;
    private boolean descriptionNull = true;
    private boolean descriptionModified = false;
    private Date lastFileProcess;
    private boolean lastFileProcessNull = true;
    private boolean lastFileProcessModified = false;
    private boolean active;
    private boolean activeNull = true;
    private boolean activeModified = false;
    private long emailGroup;
    private boolean emailGroupNull = true;
    private boolean emailGroupModified = false;
    private long idServidor;
    private boolean idServidorNull = true;
    private boolean idServidorModified = false;
    private String nameFile;
    private boolean nameFileNull = true;
    private boolean nameFileModified = false;
    private String pathFile;
    private boolean pathFileNull = true;
    private boolean pathFileModified = false;
    private boolean deleteFile;
    private boolean deleteFileNull = true;
    private boolean deleteFileModified = false;
    private boolean renameFile;
    private boolean renameFileNull = true;
    private boolean renameFileModified = false;
    private String prefixFile;
    private boolean prefixFileNull = true;
    private boolean prefixFileModified = false;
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
     * Version counter for the row. loadResultSet copies it from the table, inserts set it to 1 and
     * update advances it. update and delete put it in their WHERE clause, and neither insert nor
     * update checks optimistLockModified before writing the column.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    /**
     * Declared after optimistLock, but every INSERT and UPDATE built below writes DAYS_LOG before
     * OPTIMIST_LOCK.
     */
    private long daysLog;
    private boolean daysLogNull = true;
    private boolean daysLogModified = false;


    /**
     * getIdModeloSend
     */
    public long getIdModeloSend() {
        return idModeloSend;
    }// getIdModeloSend

    /**
     * setIdModeloSend
     */
    public void setIdModeloSend(long _idModeloSend) {
        // Any value, 0 included, counts as non-null; the Modified flag queues the column for the
        // next insert or update.
        idModeloSend = _idModeloSend;
        idModeloSendModified = true;
        idModeloSendNull = false;
    }// setIdModeloSend

    /**
     * setNullIdModeloSend
     */
    public void setNullIdModeloSend() {
        // The 0 is only a placeholder: with the Null flag set, insert and update bind SQL NULL
        // instead of the number.
        idModeloSend = 0;
        idModeloSendModified = true;
        idModeloSendNull = true;
    }// setNullIdModeloSend

    /**
     * sumIdModeloSend
     */
    public static double sumIdModeloSend(Connection _connection, String _where)
            throws SQLException {
        // Delegates to sumByCriteria with the column fixed; _where is placed after WHERE
        // unchanged.
        return sumByCriteria(_connection, _where, "ID_MODELO_SEND");
    }// sumIdModeloSend

    /**
     * isNullIdModeloSend
     */
    public boolean isNullIdModeloSend() {
        return idModeloSendNull;
    }// isNullIdModeloSend

    /**
     * getDescription
     */
    public String getDescription() {
        // Returns an empty string both when the field is null and when it holds the text "null". A
        // caller therefore cannot tell either case from a stored empty string and must use
        // isNullDescription to see the real null state.
        if (description == null)
            return "";
        if (description.equals("null"))
            return ""; else
            return description;
    }// getDescription

    /**
     * setDescription
     */
    public void setDescription(String _description) {
        // Passing null acts like setNullDescription, because the Null flag follows the argument
        // and insert or update then bind VARCHAR NULL.
        description = _description;
        descriptionModified = true;
        descriptionNull = (description == null);
    }// setDescription

    /**
     * setNullDescription
     */
    public void setNullDescription() {
        // Unlike a setter called with a value, this always leaves the column queued as NULL for
        // the next write.
        description = null;
        descriptionModified = true;
        descriptionNull = true;
    }// setNullDescription

    /**
     * isNullDescription
     */
    public boolean isNullDescription() {
        return descriptionNull;
    }// isNullDescription

    /**
     * getLastFileProcess
     */
    public Date getLastFileProcess() {
        // Returns the stored reference itself, so it holds whatever setLastFileProcess or
        // setLastFileProcessExtended last stored.
        return lastFileProcess;
    }// getLastFileProcess

    /**
     * setLastFileProcess
     */
    public void setLastFileProcess(Date _lastFileProcess) {
        // Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument,
        // and the Null flag follows that result. setLastFileProcessExtended stores its argument
        // unchanged. In both cases insert and update bind the value as a Timestamp built from
        // getTime().
        lastFileProcess = SQLLanguageHelper
                .simpleDateWithoutTime(_lastFileProcess);
        lastFileProcessModified = true;
        lastFileProcessNull = (lastFileProcess == null);
    }// setLastFileProcess

    /**
     * setLastFileProcessExtended
     */
    public void setLastFileProcessExtended(Date _lastFileProcess) {
        // Keeps the argument as given, so whatever time of day it carries reaches the Timestamp
        // that insert and update bind.
        lastFileProcess = _lastFileProcess;
        lastFileProcessModified = true;
        lastFileProcessNull = (lastFileProcess == null);
    }// setLastFileProcessExtended

    /**
     * setNullLastFileProcess
     */
    public void setNullLastFileProcess() {
        lastFileProcess = null;
        lastFileProcessModified = true;
        lastFileProcessNull = true;
    }// setNullLastFileProcess

    /**
     * isNullLastFileProcess
     */
    public boolean isNullLastFileProcess() {
        return lastFileProcessNull;
    }// isNullLastFileProcess

    /**
     * getActive
     */
    public boolean getActive() {
        return active;
    }// getActive

    /**
     * setActive
     */
    public void setActive(boolean _active) {
        // Held as a Java boolean. insert, insertAll and update write it as 1 or 0, which is what
        // makes sumActive count the true rows.
        active = _active;
        activeModified = true;
        activeNull = false;
    }// setActive

    /**
     * setNullActive
     */
    public void setNullActive() {
        // Leaves active false, but the Null flag makes writes bind NULL rather than 0.
        active = false;
        activeModified = true;
        activeNull = true;
    }// setNullActive

    /**
     * sumActive
     */
    public static double sumActive(Connection _connection, String _where)
            throws SQLException {
        // Sums the stored 1/0 values, so three matching rows holding 1, 0 and 1 give 2.0.
        return sumByCriteria(_connection, _where, "ACTIVE");
    }// sumActive

    /**
     * isNullActive
     */
    public boolean isNullActive() {
        return activeNull;
    }// isNullActive

    /**
     * getEmailGroup
     */
    public long getEmailGroup() {
        return emailGroup;
    }// getEmailGroup

    /**
     * setEmailGroup
     */
    public void setEmailGroup(long _emailGroup) {
        // Numeric columns such as this one are bound with setLong and read back with getLong.
        emailGroup = _emailGroup;
        emailGroupModified = true;
        emailGroupNull = false;
    }// setEmailGroup

    /**
     * setNullEmailGroup
     */
    public void setNullEmailGroup() {
        emailGroup = 0;
        emailGroupModified = true;
        emailGroupNull = true;
    }// setNullEmailGroup

    /**
     * sumEmailGroup
     */
    public static double sumEmailGroup(Connection _connection, String _where)
            throws SQLException {
        // Returns 0.0 when no row matches, because the SQL NULL from SUM is read with getDouble.
        return sumByCriteria(_connection, _where, "EMAIL_GROUP");
    }// sumEmailGroup

    /**
     * isNullEmailGroup
     */
    public boolean isNullEmailGroup() {
        return emailGroupNull;
    }// isNullEmailGroup

    /**
     * getIdServidor
     */
    public long getIdServidor() {
        return idServidor;
    }// getIdServidor

    /**
     * setIdServidor
     */
    public void setIdServidor(long _idServidor) {
        // Same value, Null and Modified handling as setEmailGroup.
        idServidor = _idServidor;
        idServidorModified = true;
        idServidorNull = false;
    }// setIdServidor

    /**
     * setNullIdServidor
     */
    public void setNullIdServidor() {
        idServidor = 0;
        idServidorModified = true;
        idServidorNull = true;
    }// setNullIdServidor

    /**
     * sumIdServidor
     */
    public static double sumIdServidor(Connection _connection, String _where)
            throws SQLException {
        return sumByCriteria(_connection, _where, "ID_SERVIDOR");
    }// sumIdServidor

    /**
     * isNullIdServidor
     */
    public boolean isNullIdServidor() {
        return idServidorNull;
    }// isNullIdServidor

    /**
     * getNameFile
     */
    public String getNameFile() {
        // Like getDescription, maps both null and the text "null" to an empty string.
        if (nameFile == null)
            return "";
        if (nameFile.equals("null"))
            return ""; else
            return nameFile;
    }// getNameFile

    /**
     * setNameFile
     */
    public void setNameFile(String _nameFile) {
        // The Null flag follows the argument, so setNameFile(null) queues a VARCHAR NULL.
        nameFile = _nameFile;
        nameFileModified = true;
        nameFileNull = (nameFile == null);
    }// setNameFile

    /**
     * setNullNameFile
     */
    public void setNullNameFile() {
        nameFile = null;
        nameFileModified = true;
        nameFileNull = true;
    }// setNullNameFile

    /**
     * isNullNameFile
     */
    public boolean isNullNameFile() {
        return nameFileNull;
    }// isNullNameFile

    /**
     * getPathFile
     */
    public String getPathFile() {
        // Empty string for null or the text "null"; use isNullPathFile to tell them apart from a
        // real value.
        if (pathFile == null)
            return "";
        if (pathFile.equals("null"))
            return ""; else
            return pathFile;
    }// getPathFile

    /**
     * setPathFile
     */
    public void setPathFile(String _pathFile) {
        // Passing null is equivalent to setNullPathFile.
        pathFile = _pathFile;
        pathFileModified = true;
        pathFileNull = (pathFile == null);
    }// setPathFile

    /**
     * setNullPathFile
     */
    public void setNullPathFile() {
        pathFile = null;
        pathFileModified = true;
        pathFileNull = true;
    }// setNullPathFile

    /**
     * isNullPathFile
     */
    public boolean isNullPathFile() {
        return pathFileNull;
    }// isNullPathFile

    /**
     * getDeleteFile
     */
    public boolean getDeleteFile() {
        return deleteFile;
    }// getDeleteFile

    /**
     * setDeleteFile
     */
    public void setDeleteFile(boolean _deleteFile) {
        // Uses the same 1/0 encoding as active when written.
        deleteFile = _deleteFile;
        deleteFileModified = true;
        deleteFileNull = false;
    }// setDeleteFile

    /**
     * setNullDeleteFile
     */
    public void setNullDeleteFile() {
        // false is only a placeholder; writes bind NULL because of the flag.
        deleteFile = false;
        deleteFileModified = true;
        deleteFileNull = true;
    }// setNullDeleteFile

    /**
     * sumDeleteFile
     */
    public static double sumDeleteFile(Connection _connection, String _where)
            throws SQLException {
        // Counts the rows with DELETE_FILE stored as 1, since true is written as 1 and false as 0.
        return sumByCriteria(_connection, _where, "DELETE_FILE");
    }// sumDeleteFile

    /**
     * isNullDeleteFile
     */
    public boolean isNullDeleteFile() {
        return deleteFileNull;
    }// isNullDeleteFile

    /**
     * getRenameFile
     */
    public boolean getRenameFile() {
        return renameFile;
    }// getRenameFile

    /**
     * setRenameFile
     */
    public void setRenameFile(boolean _renameFile) {
        // Uses the same 1/0 encoding as active and deleteFile.
        renameFile = _renameFile;
        renameFileModified = true;
        renameFileNull = false;
    }// setRenameFile

    /**
     * setNullRenameFile
     */
    public void setNullRenameFile() {
        renameFile = false;
        renameFileModified = true;
        renameFileNull = true;
    }// setNullRenameFile

    /**
     * sumRenameFile
     */
    public static double sumRenameFile(Connection _connection, String _where)
            throws SQLException {
        // Like sumDeleteFile, gives the number of matching rows stored as 1.
        return sumByCriteria(_connection, _where, "RENAME_FILE");
    }// sumRenameFile

    /**
     * isNullRenameFile
     */
    public boolean isNullRenameFile() {
        return renameFileNull;
    }// isNullRenameFile

    /**
     * getPrefixFile
     */
    public String getPrefixFile() {
        // Empty string for null or the text "null".
        if (prefixFile == null)
            return "";
        if (prefixFile.equals("null"))
            return ""; else
            return prefixFile;
    }// getPrefixFile

    /**
     * setPrefixFile
     */
    public void setPrefixFile(String _prefixFile) {
        // The Null flag follows the argument, so null queues a VARCHAR NULL.
        prefixFile = _prefixFile;
        prefixFileModified = true;
        prefixFileNull = (prefixFile == null);
    }// setPrefixFile

    /**
     * setNullPrefixFile
     */
    public void setNullPrefixFile() {
        prefixFile = null;
        prefixFileModified = true;
        prefixFileNull = true;
    }// setNullPrefixFile

    /**
     * isNullPrefixFile
     */
    public boolean isNullPrefixFile() {
        return prefixFileNull;
    }// isNullPrefixFile

    /**
     * getCreateDate
     */
    public Date getCreateDate() {
        return createDate;
    }// getCreateDate

    /**
     * setCreateDate
     */
    public void setCreateDate(Date _createDate) {
        // Passes through SQLLanguageHelper.simpleDateWithoutTime, as setLastFileProcess does;
        // setCreateDateExtended keeps the argument as given.
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
    }// setCreateDate

    /**
     * setCreateDateExtended
     */
    public void setCreateDateExtended(Date _createDate) {
        // Stores the argument unchanged, whatever time part it carries.
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }// setCreateDateExtended

    /**
     * setNullCreateDate
     */
    public void setNullCreateDate() {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }// setNullCreateDate

    /**
     * isNullCreateDate
     */
    public boolean isNullCreateDate() {
        return createDateNull;
    }// isNullCreateDate

    /**
     * getUpdateDate
     */
    public Date getUpdateDate() {
        return updateDate;
    }// getUpdateDate

    /**
     * setUpdateDate
     */
    public void setUpdateDate(Date _updateDate) {
        // Uses the same helper as setCreateDate; the Null flag follows the helper's result, not
        // the argument.
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }// setUpdateDate

    /**
     * setUpdateDateExtended
     */
    public void setUpdateDateExtended(Date _updateDate) {
        // Stores the argument unchanged.
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }// setUpdateDateExtended

    /**
     * setNullUpdateDate
     */
    public void setNullUpdateDate() {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }// setNullUpdateDate

    /**
     * isNullUpdateDate
     */
    public boolean isNullUpdateDate() {
        return updateDateNull;
    }// isNullUpdateDate

    /**
     * getUpdateProgram
     */
    public String getUpdateProgram() {
        // Empty string for null or the text "null".
        if (updateProgram == null)
            return "";
        if (updateProgram.equals("null"))
            return ""; else
            return updateProgram;
    }// getUpdateProgram

    /**
     * setUpdateProgram
     */
    public void setUpdateProgram(String _updateProgram) {
        // The Null flag follows the argument.
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
    }// setUpdateProgram

    /**
     * setNullUpdateProgram
     */
    public void setNullUpdateProgram() {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }// setNullUpdateProgram

    /**
     * isNullUpdateProgram
     */
    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }// isNullUpdateProgram

    /**
     * getUpdateUser
     */
    public String getUpdateUser() {
        // Empty string for null or the text "null".
        if (updateUser == null)
            return "";
        if (updateUser.equals("null"))
            return ""; else
            return updateUser;
    }// getUpdateUser

    /**
     * setUpdateUser
     */
    public void setUpdateUser(String _updateUser) {
        // The Null flag follows the argument.
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser == null);
    }// setUpdateUser

    /**
     * setNullUpdateUser
     */
    public void setNullUpdateUser() {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }// setNullUpdateUser

    /**
     * isNullUpdateUser
     */
    public boolean isNullUpdateUser() {
        return updateUserNull;
    }// isNullUpdateUser

    /**
     * getOptimistLock
     */
    public long getOptimistLock() {
        // Holds the value the last load, insert or update left, and this is what update and delete
        // compare against the row.
        return optimistLock;
    }// getOptimistLock

    /**
     * setOptimistLock
     */
    public void setOptimistLock(long _optimistLock) {
        // Normally set only by insert, insertAll and update. A value set here becomes the one
        // update and delete match against the row, so a value that differs from the row's lock
        // makes them throw GcgcCorruptedRegisterException.
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }// setOptimistLock

    /**
     * setNullOptimistLock
     */
    public void setNullOptimistLock() {
        // Leaves optimistLock at 0. update and delete bind it with setLong whatever the Null flag
        // says, so they match a row whose lock is 0, not one whose lock is NULL.
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }// setNullOptimistLock

    /**
     * sumOptimistLock
     */
    public static double sumOptimistLock(Connection _connection, String _where)
            throws SQLException {
        // Sums the version counters of the matching rows, 0.0 when none match.
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }// sumOptimistLock

    /**
     * isNullOptimistLock
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }// isNullOptimistLock

    /**
     * getDaysLog
     */
    public long getDaysLog() {
        // Meaningful only while isNullDaysLog is false; otherwise 0.
        return daysLog;
    }// getDaysLog

    /**
     * setDaysLog
     */
    public void setDaysLog(long _daysLog) {
        // Written just before OPTIMIST_LOCK in every insert and update.
        daysLog = _daysLog;
        daysLogModified = true;
        daysLogNull = false;
    }// setDaysLog

    /**
     * setNullDaysLog
     */
    public void setNullDaysLog() {
        daysLog = 0;
        daysLogModified = true;
        daysLogNull = true;
    }// setNullDaysLog

    /**
     * sumDaysLog
     */
    public static double sumDaysLog(Connection _connection, String _where)
            throws SQLException {
        return sumByCriteria(_connection, _where, "DAYS_LOG");
    }// sumDaysLog

    /**
     * isNullDaysLog
     */
    public boolean isNullDaysLog() {
        return daysLogNull;
    }// isNullDaysLog

    /**
     * copy
     */
    public CenmamBatchModeloSend copy() {
        // Builds a new object by replaying each column through its setter or setNull method, so
        // every modified flag on the copy ends up true and inserting the copy writes all columns.
        // Because values pass through the getters, a string holding the text "null" becomes "".
        // The dates go through setLastFileProcess, setCreateDate and setUpdateDate, and so through
        // simpleDateWithoutTime, not through the Extended setters.
        CenmamBatchModeloSend newObj = new CenmamBatchModeloSend();

        if (idModeloSendNull)
            newObj.setNullIdModeloSend();
        else
            newObj.setIdModeloSend(getIdModeloSend());

        if (descriptionNull)
            newObj.setNullDescription();
        else
            newObj.setDescription(getDescription());

        if (lastFileProcessNull)
            newObj.setNullLastFileProcess();
        else
            newObj.setLastFileProcess(getLastFileProcess());

        if (activeNull)
            newObj.setNullActive();
        else
            newObj.setActive(getActive());

        if (emailGroupNull)
            newObj.setNullEmailGroup();
        else
            newObj.setEmailGroup(getEmailGroup());

        if (idServidorNull)
            newObj.setNullIdServidor();
        else
            newObj.setIdServidor(getIdServidor());

        if (nameFileNull)
            newObj.setNullNameFile();
        else
            newObj.setNameFile(getNameFile());

        if (pathFileNull)
            newObj.setNullPathFile();
        else
            newObj.setPathFile(getPathFile());

        if (deleteFileNull)
            newObj.setNullDeleteFile();
        else
            newObj.setDeleteFile(getDeleteFile());

        if (renameFileNull)
            newObj.setNullRenameFile();
        else
            newObj.setRenameFile(getRenameFile());

        if (prefixFileNull)
            newObj.setNullPrefixFile();
        else
            newObj.setPrefixFile(getPrefixFile());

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

        // The lock value is copied too, so update or delete on the copy match the same row version
        // as the original.
        if (optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());

        if (daysLogNull)
            newObj.setNullDaysLog();
        else
            newObj.setDaysLog(getDaysLog());

        return newObj;
    }// copy

    /**
     * resetModifiedFlags
     */
    protected void resetModifiedFlags() {
        // Called after a successful insert, insertAll or update and at the end of loadResultSet,
        // so the object then reports no pending changes and an update with no setter calls
        // afterwards does nothing. Values and Null flags are left untouched.
        idModeloSendModified = false;
        descriptionModified = false;
        lastFileProcessModified = false;
        activeModified = false;
        emailGroupModified = false;
        idServidorModified = false;
        nameFileModified = false;
        pathFileModified = false;
        deleteFileModified = false;
        renameFileModified = false;
        prefixFileModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        optimistLockModified = false;
        daysLogModified = false;

    }// resetModifiedFlags

    /**
     * setModifiedFlags
     */
    protected void setModifiedFlags() {
        // Called by delete once the row is gone, so a later insert writes every column, NULLs
        // included, and recreates the row as this object holds it.
        idModeloSendModified = true;
        descriptionModified = true;
        lastFileProcessModified = true;
        activeModified = true;
        emailGroupModified = true;
        idServidorModified = true;
        nameFileModified = true;
        pathFileModified = true;
        deleteFileModified = true;
        renameFileModified = true;
        prefixFileModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        optimistLockModified = true;
        daysLogModified = true;

    }// setModifiedFlags

    /**
     * insert
     */
    public boolean insert(Connection _connection) throws SQLException {
        // Column names and placeholders are built side by side. cFirstTime is a space before the
        // first entry and a comma after it. For example, with only description and active modified
        // the columns are ' "DESCRIPTION","ACTIVE","OPTIMIST_LOCK"' and the values ' ?,?,?'. The
        // capacities are only starting sizes, and the buffers grow as needed.
        StringBuffer strColumns = new StringBuffer(240);
        StringBuffer strValues = new StringBuffer(51);
        char cFirstTime = ' ';

        // Assemble Columns
        if (idModeloSendModified) {
            // Names are wrapped in double quotes here, making them quoted identifiers, while
            // update and the other statements use them bare.
            strColumns.append(cFirstTime).append('"').append("ID_MODELO_SEND")
                    .append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (descriptionModified) {
            strColumns.append(cFirstTime).append('"').append("DESCRIPTION")
                    .append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (lastFileProcessModified) {
            strColumns.append(cFirstTime).append('"')
                    .append("LAST_FILE_PROCESS").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (activeModified) {
            strColumns.append(cFirstTime).append('"').append("ACTIVE")
                    .append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (emailGroupModified) {
            strColumns.append(cFirstTime).append('"').append("EMAIL_GROUP")
                    .append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (idServidorModified) {
            strColumns.append(cFirstTime).append('"').append("ID_SERVIDOR")
                    .append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (nameFileModified) {
            strColumns.append(cFirstTime).append('"').append("NAME_FILE")
                    .append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (pathFileModified) {
            strColumns.append(cFirstTime).append('"').append("PATH_FILE")
                    .append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (deleteFileModified) {
            strColumns.append(cFirstTime).append('"').append("DELETE_FILE")
                    .append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (renameFileModified) {
            strColumns.append(cFirstTime).append('"').append("RENAME_FILE")
                    .append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (prefixFileModified) {
            strColumns.append(cFirstTime).append('"').append("PREFIX_FILE")
                    .append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (createDateModified) {
            strColumns.append(cFirstTime).append('"').append("CREATE_DATE")
                    .append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (updateDateModified) {
            strColumns.append(cFirstTime).append('"').append("UPDATE_DATE")
                    .append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (updateProgramModified) {
            strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM")
                    .append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (updateUserModified) {
            strColumns.append(cFirstTime).append('"').append("UPDATE_USER")
                    .append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        // The order of these blocks sets the placeholder order. The binding blocks below follow
        // the same sequence, and the two must stay aligned or values land in the wrong columns.
        if (daysLogModified) {
            strColumns.append(cFirstTime).append('"').append("DAYS_LOG")
                    .append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended whatever optimistLockModified says, so even an object with no
        // modified column produces a valid one-column insert.
        strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK")
                .append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';

        // prepare sentence
        StringBuffer strSentence = new StringBuffer(
                48 + strColumns.length() + strValues.length());
        // The 48 in the capacity is the length of the fixed text: 37 characters for 'INSERT INTO
        // CENMAM_BATCH_MODELO_SEND(', 10 for ') VALUES (' and 1 for the closing parenthesis.
        strSentence.append("INSERT INTO CENMAM_BATCH_MODELO_SEND(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // JDBC parameter indexes start at 1. iIndex moves only when a column was included, so it
        // always points at the next placeholder.
        int iIndex = 1;
        try {
            // PreparedSentence
            ps = _connection.prepareStatement(strSentence.toString());

            // Assign Values
            if (idModeloSendModified) {
                // Numeric and boolean columns bind NULL with Types.NUMERIC, strings with
                // Types.VARCHAR and dates with Types.DATE.
                if (idModeloSendNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, idModeloSend);
                iIndex++;
            }
            if (descriptionModified) {
                if (descriptionNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, description);
                iIndex++;
            }
            if (lastFileProcessModified) {
                // A non-null date is sent as a Timestamp built from its milliseconds, so any time
                // of day held in the object reaches the database.
                if (lastFileProcessNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(
                            lastFileProcess.getTime()));
                iIndex++;
            }
            if (activeModified) {
                // A boolean is written as an integer, 1 for true and 0 for false.
                if (activeNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else if (active)
                    ps.setInt(iIndex, 1);
                else
                    ps.setInt(iIndex, 0);
                iIndex++;
            }
            if (emailGroupModified) {
                if (emailGroupNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, emailGroup);
                iIndex++;
            }
            if (idServidorModified) {
                if (idServidorNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, idServidor);
                iIndex++;
            }
            if (nameFileModified) {
                if (nameFileNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, nameFile);
                iIndex++;
            }
            if (pathFileModified) {
                if (pathFileNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, pathFile);
                iIndex++;
            }
            if (deleteFileModified) {
                if (deleteFileNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else if (deleteFile)
                    ps.setInt(iIndex, 1);
                else
                    ps.setInt(iIndex, 0);
                iIndex++;
            }
            if (renameFileModified) {
                if (renameFileNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else if (renameFile)
                    ps.setInt(iIndex, 1);
                else
                    ps.setInt(iIndex, 0);
                iIndex++;
            }
            if (prefixFileModified) {
                if (prefixFileNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, prefixFile);
                iIndex++;
            }
            if (createDateModified) {
                if (createDateNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(
                            createDate.getTime()));
                iIndex++;
            }
            if (updateDateModified) {
                if (updateDateNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(
                            updateDate.getTime()));
                iIndex++;
            }
            if (updateProgramModified) {
                if (updateProgramNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, updateProgram);
                iIndex++;
            }
            if (updateUserModified) {
                if (updateUserNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, updateUser);
                iIndex++;
            }
            if (daysLogModified) {
                if (daysLogNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, daysLog);
                iIndex++;
            }
            // Assign Optimist locking
            ps.setLong(iIndex, (long) 1);
            // The in-memory lock becomes 1 before the statement runs. If executeUpdate throws, the
            // object still holds lock 1 and keeps its modified flags, because resetModifiedFlags
            // is reached only on success.
            setOptimistLock((long) 1);

            // Execute the statement
            ps.executeUpdate();

        } finally {
            // The statement is closed whether execution succeeded or threw; an exception still
            // propagates to the caller.
            if (ps != null)
                ps.close();
        }
        // Reached only after executeUpdate returned, so the method returns true or throws
        // SQLException and never returns false.
        resetModifiedFlags();
        return true;
    }// insert

    /**
     * insertAll
     */
    public boolean insertAll(Connection _connection) throws SQLException {

        // Ignores the modified flags and binds all seventeen placeholders of SQL_INSERT_ALL in its
        // column order. Any column whose Null flag is set, including one never assigned, is sent
        // as an explicit NULL.
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            // PreparedSentence
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            // Assign Values
            if (idModeloSendNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idModeloSend);
            iIndex++;
            if (descriptionNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, description);
            iIndex++;
            if (lastFileProcessNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(lastFileProcess
                        .getTime()));
            iIndex++;
            // Uses the same 1/0 encoding as insert, written as a conditional.
            if (activeNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setInt(iIndex, (active ? 1 : 0));
            iIndex++;
            if (emailGroupNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, emailGroup);
            iIndex++;
            if (idServidorNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idServidor);
            iIndex++;
            if (nameFileNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, nameFile);
            iIndex++;
            if (pathFileNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, pathFile);
            iIndex++;
            if (deleteFileNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setInt(iIndex, (deleteFile ? 1 : 0));
            iIndex++;
            if (renameFileNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setInt(iIndex, (renameFile ? 1 : 0));
            iIndex++;
            if (prefixFileNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, prefixFile);
            iIndex++;
            if (createDateNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate
                        .getTime()));
            iIndex++;
            if (updateDateNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate
                        .getTime()));
            iIndex++;
            if (updateProgramNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, updateProgram);
            iIndex++;
            if (updateUserNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, updateUser);
            iIndex++;
            // DAYS_LOG fills placeholder 16, leaving OPTIMIST_LOCK as the seventeenth and last.
            if (daysLogNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, daysLog);
            iIndex++;
            // Assign Optimist locking
            ps.setLong(iIndex, (long) 1);
            // As in insert, the in-memory lock is 1 from here on, even if execution then fails.
            setOptimistLock((long) 1);

            // Execute the statement
            ps.executeUpdate();

        } finally {
            if (ps != null)
                ps.close();
        }
        resetModifiedFlags();
        return true;
    }// insertAll

    /**
     * update
     */
    public boolean update(Connection _connection) throws SQLException,
            GcgcCorruptedRegisterException {

        // hasColumnToUpdate records whether any column other than OPTIMIST_LOCK is modified.
        // lNextOptimistLock is recomputed before it is used.
        StringBuffer strSet = new StringBuffer(274);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;
        // Assemble columns
        if (idModeloSendModified) {
            // The SET list uses bare names with '=?'. With description and updateUser modified it
            // becomes ' DESCRIPTION=?,UPDATE_USER=?,OPTIMIST_LOCK=?'.
            strSet.append(cFirstTime).append("ID_MODELO_SEND").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (descriptionModified) {
            strSet.append(cFirstTime).append("DESCRIPTION").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (lastFileProcessModified) {
            strSet.append(cFirstTime).append("LAST_FILE_PROCESS")
                    .append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (activeModified) {
            strSet.append(cFirstTime).append("ACTIVE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (emailGroupModified) {
            strSet.append(cFirstTime).append("EMAIL_GROUP").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idServidorModified) {
            strSet.append(cFirstTime).append("ID_SERVIDOR").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nameFileModified) {
            strSet.append(cFirstTime).append("NAME_FILE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (pathFileModified) {
            strSet.append(cFirstTime).append("PATH_FILE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (deleteFileModified) {
            strSet.append(cFirstTime).append("DELETE_FILE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (renameFileModified) {
            strSet.append(cFirstTime).append("RENAME_FILE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (prefixFileModified) {
            strSet.append(cFirstTime).append("PREFIX_FILE").append("=?");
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
        if (daysLogModified) {
            strSet.append(cFirstTime).append("DAYS_LOG").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // OPTIMIST_LOCK always gets a SET entry but does not count as a change.
        // optimistLockModified is not consulted, so setting only the lock leaves hasColumnToUpdate
        // false.
        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
        // With nothing modified the database is never contacted: the lock is not advanced, the
        // flags are not reset and the method still returns true.
        if (hasColumnToUpdate) {
            // The 79 covers the fixed text: the 35-character 'UPDATE CENMAM_BATCH_MODELO_SEND SET
            // ' and the 43-character WHERE clause.
            StringBuffer strSentence = new StringBuffer(
                    79 + strSet.length());
            strSentence.append("UPDATE CENMAM_BATCH_MODELO_SEND SET ");
            strSentence.append(strSet);
            strSentence
                    .append(" WHERE ID_MODELO_SEND=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try {
                // Parameters are bound in the order the SET list was built. The lock's new value,
                // the key and the old lock follow as the last three.
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idModeloSendModified) {
                    if (idModeloSendNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idModeloSend);
                    iIndex++;
                }
                if (descriptionModified) {
                    if (descriptionNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, description);
                    iIndex++;
                }
                if (lastFileProcessModified) {
                    if (lastFileProcessNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(
                                lastFileProcess.getTime()));
                    iIndex++;
                }
                if (activeModified) {
                    if (activeNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else if (active)
                        psUpdate.setInt(iIndex, 1);
                    else
                        psUpdate.setInt(iIndex, 0);
                    iIndex++;
                }
                if (emailGroupModified) {
                    if (emailGroupNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, emailGroup);
                    iIndex++;
                }
                if (idServidorModified) {
                    if (idServidorNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idServidor);
                    iIndex++;
                }
                if (nameFileModified) {
                    if (nameFileNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, nameFile);
                    iIndex++;
                }
                if (pathFileModified) {
                    if (pathFileNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, pathFile);
                    iIndex++;
                }
                if (deleteFileModified) {
                    if (deleteFileNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else if (deleteFile)
                        psUpdate.setInt(iIndex, 1);
                    else
                        psUpdate.setInt(iIndex, 0);
                    iIndex++;
                }
                if (renameFileModified) {
                    if (renameFileNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else if (renameFile)
                        psUpdate.setInt(iIndex, 1);
                    else
                        psUpdate.setInt(iIndex, 0);
                    iIndex++;
                }
                if (prefixFileModified) {
                    if (prefixFileNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, prefixFile);
                    iIndex++;
                }
                if (createDateModified) {
                    if (createDateNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(
                                createDate.getTime()));
                    iIndex++;
                }
                if (updateDateModified) {
                    if (updateDateNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(
                                updateDate.getTime()));
                    iIndex++;
                }
                if (updateProgramModified) {
                    if (updateProgramNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateProgram);
                    iIndex++;
                }
                if (updateUserModified) {
                    if (updateUserNull)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateUser);
                    iIndex++;
                }
                if (daysLogModified) {
                    if (daysLogNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, daysLog);
                    iIndex++;
                }
                // Assign Optimist locking next value
                if (optimistLock < 99)
                    lNextOptimistLock = optimistLock + 1;
                else
                    lNextOptimistLock = 1;
                // The new lock wraps within 1 to 99: 5 becomes 6, 98 becomes 99, and 99 or
                // anything larger becomes 1. This goes into SET, while the current value goes into
                // the WHERE clause.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // Assign Ids
                psUpdate.setLong(iIndex, idModeloSend);
                // The key bound in WHERE is the current idModeloSend field. If setIdModeloSend was
                // called, SET and WHERE both carry the new id, and the statement matches only a
                // row that already has that id.
                iIndex++;

                // Assign Optimistlock
                psUpdate.setLong(iIndex, optimistLock);

                // Execute Query
                if (psUpdate.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException(
                            "No rows updated in table CENMAM_BATCH_MODELO_SEND");
            } finally {
                // Closes the statement even when the zero-row check throws, leaving the lock and
                // flags of the object unchanged.
                if (psUpdate != null)
                    psUpdate.close();
            }
            // Reached only when a row matched both the key and the old lock. Zero rows means no
            // such row existed, for example because another writer had already advanced the lock.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }

        // true covers both a successful update and the case where nothing was modified.
        return true;
    }// update

    /**
     * delete
     */
    public boolean delete(Connection _connection) throws SQLException,
            GcgcCorruptedRegisterException {
        // Matches on both key and current lock. If no row is deleted it throws
        // GcgcCorruptedRegisterException with the same message as update, and the fields keep
        // their values.
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idModeloSend);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException(
                        "No rows updated in table CENMAM_BATCH_MODELO_SEND");
        } finally {
            if (ps != null)
                ps.close();
        }
        // After removal every column is marked modified, so calling insert next recreates the full
        // row.
        setModifiedFlags();
        return true;
    }// delete

    /**
     * read
     */
    public static CenmamBatchModeloSend read(Connection _connection,
            long _idModeloSend) throws SQLException {
        // Returns null when no row has the given key, otherwise a loaded object with no pending
        // modifications.
        CenmamBatchModeloSend refCenmamBatchModeloSend = new CenmamBatchModeloSend();
        PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);

        // Assign ids
        ps.setLong(iIndex, _idModeloSend);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next())
            refCenmamBatchModeloSend.loadResultSet(rs);
        else
            refCenmamBatchModeloSend = null;
        // Under JDBC, closing the statement also closes the result set it produced.
        ps.close();
        return refCenmamBatchModeloSend;
    }// read

    /**
     * Populates the instance with a result set.
     * 
     * @param _rs
     *            the result set already positioned at the row with the data to
     *            retrieve.
     * @exception SQLException
     *                if an error occurs in the access to the data base.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {

        // Each read is followed at once by wasNull, which reports on the last column read.
        // Primitive getters return 0 or false for SQL NULL, so the flag is the only way to tell
        // NULL from a stored 0.
        idModeloSend = _rs.getLong("ID_MODELO_SEND");
        idModeloSendNull = _rs.wasNull();
        description = _rs.getString("DESCRIPTION");
        descriptionNull = _rs.wasNull();
        // A non-null date is read twice, and the wasNull that follows refers to the second read of
        // the same column. In the null branch only the first getDate has run, so wasNull is true
        // and the flag is right either way.
        if (_rs.getDate("LAST_FILE_PROCESS") != null)
            lastFileProcess = new Date(_rs.getDate("LAST_FILE_PROCESS")
                    .getTime());
        else
            lastFileProcess = null;
        lastFileProcessNull = _rs.wasNull();
        // getBoolean turns the stored 1/0 back into true or false.
        active = _rs.getBoolean("ACTIVE");
        activeNull = _rs.wasNull();
        emailGroup = _rs.getLong("EMAIL_GROUP");
        emailGroupNull = _rs.wasNull();
        idServidor = _rs.getLong("ID_SERVIDOR");
        idServidorNull = _rs.wasNull();
        nameFile = _rs.getString("NAME_FILE");
        nameFileNull = _rs.wasNull();
        pathFile = _rs.getString("PATH_FILE");
        pathFileNull = _rs.wasNull();
        deleteFile = _rs.getBoolean("DELETE_FILE");
        deleteFileNull = _rs.wasNull();
        renameFile = _rs.getBoolean("RENAME_FILE");
        renameFileNull = _rs.wasNull();
        prefixFile = _rs.getString("PREFIX_FILE");
        prefixFileNull = _rs.wasNull();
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
        // The row's current lock is kept so a later update or delete compares against this
        // version.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        daysLog = _rs.getLong("DAYS_LOG");
        daysLogNull = _rs.wasNull();

        // Freshly loaded values count as unchanged, so a following update writes only the columns
        // set after this point.
        resetModifiedFlags();
    }// loadResultSet

    /**
     * search
     */
    public static Vector search(Connection _connection, String _where,
            String _sort) throws SQLException {
        // _where and _sort are placed after WHERE and ORDER BY unchanged, and a null, empty or
        // blank string drops its clause. For example, _where "ACTIVE=1" with _sort
        // "ID_MODELO_SEND" gives "SELECT * FROM CENMAM_BATCH_MODELO_SEND WHERE ACTIVE=1  ORDER BY
        // ID_MODELO_SEND ".
        String query = "SELECT * FROM CENMAM_BATCH_MODELO_SEND ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // All matching rows are loaded into memory. When nothing matches, the Vector is empty, not
        // null.
        Vector myCenmamBatchModeloSendes = new Vector();
        CenmamBatchModeloSend myCenmamBatchModeloSend;
        while (ls_rs.next()) {
            myCenmamBatchModeloSend = new CenmamBatchModeloSend();
            myCenmamBatchModeloSend.loadResultSet(ls_rs);
            myCenmamBatchModeloSendes.addElement(myCenmamBatchModeloSend);
        }
        // The result set and statement are closed only after the loop finishes; an exception while
        // loading skips these closes.
        ls_rs.close();
        myStatement.close();

        return myCenmamBatchModeloSendes;
    }// search

    /**
     * searchIterator
     */
    public static ISQLIterator searchIterator(Connection _connection,
            String _where, String _sort) throws SQLException {
        // The query is built exactly as in search, but rows are loaded one at a time through the
        // returned iterator.
        String query = "SELECT * FROM CENMAM_BATCH_MODELO_SEND ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The statement and result set stay open and belong to the iterator, whose close() the
        // caller must call to release both.
        ISQLIterator itCenmamBatchModeloSendes = new SQLIterator(ls_rs);
        return itCenmamBatchModeloSendes;
    }// searchIterator

    /**
     * countByCriteria
     */
    public static long countByCriteria(Connection _connection, String _where)
            throws SQLException {
        // COUNT(*) returns exactly one row even when nothing matches, so next() always lands on a
        // row and an empty match gives 0.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_BATCH_MODELO_SEND ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }// countByCriteria

    /**
     * sumByCriteria
     */
    private static double sumByCriteria(Connection _connection, String _where,
            String _columnName) throws SQLException {
        // _columnName is placed inside SUM unchanged. SUM over no rows yields SQL NULL, which
        // getDouble reads as 0, so an empty match returns 0.0.
        String query = "SELECT SUM(" + _columnName
                + ") AS SUMATORY FROM CENMAM_BATCH_MODELO_SEND ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }// sumByCriteria

    /**
     * functionByCriteria
     */
    private static Object functionByCriteria(Connection _connection,
            String _where, String _columnName, String _function)
            throws SQLException {
        // _function and _columnName are inserted as given, so maxByCriteria with UPDATE_DATE
        // produces "SELECT MAX(UPDATE_DATE) AS CALCULATION FROM CENMAM_BATCH_MODELO_SEND ".
        String query = "SELECT " + _function + "(" + _columnName
                + ") AS CALCULATION FROM CENMAM_BATCH_MODELO_SEND ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        // An aggregate over no rows still returns one row whose value is NULL, so the result is
        // then null.
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // BigDecimal results become Double, and Timestamp results become the imported
            // java.sql.Date with the same milliseconds. Any other type is returned as the driver
            // gives it.
            if (obj_result instanceof java.math.BigDecimal)
                obj_result = new Double(
                        ((java.math.BigDecimal) obj_result).doubleValue());
            else if (obj_result instanceof java.sql.Timestamp)
                obj_result = new Date(
                        ((java.sql.Timestamp) obj_result).getTime());

        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }// functionByCriteria

    /**
     * maxByCriteria
     */
    public static Object maxByCriteria(Connection _connection, String _where,
            String _columnName) throws SQLException {
        // Returns null when no row matches, otherwise a Double, Date or other driver type as
        // functionByCriteria converts it.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }// maxByCriteria

    /**
     * minByCriteria
     */
    public static Object minByCriteria(Connection _connection, String _where,
            String _columnName) throws SQLException {
        // Same result types and empty-match behaviour as maxByCriteria.
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }// minByCriteria

    // This table has no generated id, so nothing is assigned here.
    public void newId(Connection _connection) throws SQLException {
    }// newId

    /**
     * newId
     */
    public void newId() throws SQLException {
        // Borrows a connection from the Pool singleton, delegates to newId(Connection) and returns
        // the connection in finally, even when the delegate throws.
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null)
                refPool.freeConnection(conn);
        }
    }// newId

    /**
     * Iterator over the results of a search.
     */
    protected static class SQLIterator implements ISQLIterator {
        /**
         * rs is the shared cursor; ne records whether it currently sits on a row that next() has
         * not yet returned.
         */
        ResultSet rs;
        boolean ne;

        /**
         * Constructor.
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            // Advances to the first row at once, so hasNext answers from ne without moving the
            // cursor; an empty result leaves ne false.
            rs = _rs;
            ne = rs.next();
        }// End of Constructor.

        /**
         * hasNext()
         */
        public boolean hasNext() throws SQLException {
            return ne;
        } // hasNext

        /**
         * next()
         */
        public Object next() throws SQLException {
            // Loads the row under the cursor, then advances, so ne always describes the row after
            // the one returned. A call after the last row throws NoSuchElementException.
            if (hasNext()) {
                CenmamBatchModeloSend myCenmamBatchModeloSend = new CenmamBatchModeloSend();
                // Load data from result set
                myCenmamBatchModeloSend.loadResultSet(rs);
                ne = rs.next();
                return myCenmamBatchModeloSend;
            } else
                throw new java.util.NoSuchElementException();
        } // next

        /**
         * close()
         */
        public void close() throws SQLException {
            // Close the result set and then its statement
            rs.getStatement().close();
            // The statement is fetched and closed while rs is still open, since getStatement
            // throws on a closed result set. Closing the statement also closes rs under JDBC, so
            // this second close has no further effect.
            rs.close();
        }// close

    }

}
