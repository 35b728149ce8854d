/*
 * Maps one row of the CENLAB_SAMPLE_TASK table onto an object that holds, for each column, a
 * value, a null flag and a modified flag. Setters raise the modified flag; insert and update then
 * build SQL from only the modified columns, while insertAll writes every column. read, search,
 * searchIterator and loadResultSet fill objects from rows and clear the flags, so an object loaded
 * from the table counts as unchanged. OPTIMIST_LOCK works as a row version: inserts write 1, and
 * update and delete only touch a row whose lock still equals the in-memory value, with update then
 * advancing it. Static helpers count, sum, or take MIN/MAX over caller-supplied WHERE text, and
 * newId draws keys from a database sequence.
 */
package com.cydenex.ocen.lab.analysis.persistence;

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

public class CenlabSampleTask {

    /**
     * The column order here must match the binding order in insertAll, which sets parameters 1 to
     * 8 in exactly this sequence.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENLAB_SAMPLE_TASK(CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,ID_SAMPLE_TASK,ID_SAMPLE,ID_TASK_ANALYSIS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
    
    /**
     * Matches on both key and lock, so a row whose lock was advanced by another writer is not
     * deleted and delete reports zero rows.
     */
    private static final String SQL_DELETE = "DELETE FROM CENLAB_SAMPLE_TASK WHERE ID_SAMPLE_TASK=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENLAB_SAMPLE_TASK WHERE ID_SAMPLE_TASK=?";
    

    /**
     * Each column uses the same three fields: the value, a Null flag and a Modified flag. The Null
     * flags start true and the Modified flags start false, so a new object reads as all-null and
     * unchanged until a setter or loadResultSet runs.
     */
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
     * Version counter. update and delete use it in their WHERE clauses, and update replaces it
     * with the next value after a successful write.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private long idSampleTask;
    private boolean idSampleTaskNull = true;
    private boolean idSampleTaskModified = false;
    private long idSample;
    private boolean idSampleNull = true;
    private boolean idSampleModified = false;
    private long idTaskAnalysis;
    private boolean idTaskAnalysisNull = true;
    private boolean idTaskAnalysisModified = false;

    public CenlabSampleTask(){
    }
    
    public Date getCreateDate(){
            return(createDate);
    }

    /**
     * Stores the date as given. A null argument sets the null flag, and the column is still
     * written as NULL because the modified flag is raised.
     */
    public void setCreateDate(Date _createDate){
        createDate = _createDate;
        createDateModified = true;
        createDateNull = createDate == null;
    }

    /**
     * Behaves the same as setCreateDate in this class.
     */
    public void setCreateDateExtended(Date _createDate){
        createDate = _createDate;
        createDateModified = true;
        createDateNull = createDate == null;
    }

    public void setNullCreateDate(){
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    public boolean isNullCreateDate(){
        return(createDateNull);
    }
    

    
    public Date getUpdateDate(){
            return(updateDate);
    }

    /**
     * Unlike setUpdateDateExtended, this passes the value through
     * SQLLanguageHelper.simpleDateWithoutTime before storing it. The null flag is then taken from
     * the helper's result, not from the argument.
     */
    public void setUpdateDate(Date _updateDate){
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = updateDate == null;
    }

    /**
     * Stores the date exactly as given, bypassing the helper that setUpdateDate applies.
     */
    public void setUpdateDateExtended(Date _updateDate){
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = updateDate == null;
    }

    public void setNullUpdateDate(){
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    public boolean isNullUpdateDate(){
        return(updateDateNull);
    }
    

    
    /**
     * Returns "" both for a missing value and for the literal text "null", so callers must use
     * isNullUpdateProgram to tell an SQL NULL apart from an empty or "null" string.
     */
    public String getUpdateProgram(){
            if (updateProgram == null) {
                return("");
            }
            else {
              if (updateProgram.equals("null")) { return(""); }
              else { return(updateProgram); }
            }
    }

    public void setUpdateProgram(String _updateProgram){
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = updateProgram == null;
    }

    public void setNullUpdateProgram(){
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    public boolean isNullUpdateProgram(){
        return(updateProgramNull);
    }
    

    
    /**
     * Uses the same mapping as getUpdateProgram: null and the text "null" both come back as "".
     */
    public String getUpdateUser(){
            if (updateUser == null) {
                return("");
            }
            else {
              if (updateUser.equals("null")) { return(""); }
              else { return(updateUser); }
            }
    }

    public void setUpdateUser(String _updateUser){
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = updateUser == null;
    }

    public void setNullUpdateUser(){
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    public boolean isNullUpdateUser(){
        return(updateUserNull);
    }
    

    
    public long getOptimistLock(){
            return(optimistLock);
    }

    /**
     * The field is a primitive, so any value counts as non-null. setNullOptimistLock is the only
     * way to mark it null, and that also stores 0.
     */
    public void setOptimistLock(long _optimistLock){
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock(){
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * The SUM result comes back as a double through sumByCriteria. When no row matches, the result
     * is 0.0.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return(sumByCriteria(_connection, _where, "OPTIMIST_LOCK"));
    }
    public boolean isNullOptimistLock(){
        return(optimistLockNull);
    }
    

    
    public long getIdSampleTask(){
            return(idSampleTask);
    }

    public void setIdSampleTask(long _idSampleTask){
        idSampleTask = _idSampleTask;
        idSampleTaskModified = true;
        idSampleTaskNull = false;
    }

    /**
     * Stores 0 as well as raising the null flag, so getIdSampleTask cannot by itself tell a null
     * key from a zero key.
     */
    public void setNullIdSampleTask(){
        idSampleTask = 0;
        idSampleTaskModified = true;
        idSampleTaskNull = true;
    }

    public static double sumIdSampleTask(Connection _connection, String _where) throws SQLException {
        return(sumByCriteria(_connection, _where, "ID_SAMPLE_TASK"));
    }
    public boolean isNullIdSampleTask(){
        return(idSampleTaskNull);
    }
    

    
    public long getIdSample(){
            return(idSample);
    }

    public void setIdSample(long _idSample){
        idSample = _idSample;
        idSampleModified = true;
        idSampleNull = false;
    }

    public void setNullIdSample(){
        idSample = 0;
        idSampleModified = true;
        idSampleNull = true;
    }

    public static double sumIdSample(Connection _connection, String _where) throws SQLException {
        return(sumByCriteria(_connection, _where, "ID_SAMPLE"));
    }
    public boolean isNullIdSample(){
        return(idSampleNull);
    }
    

    
    public long getIdTaskAnalysis(){
            return(idTaskAnalysis);
    }

    public void setIdTaskAnalysis(long _idTaskAnalysis){
        idTaskAnalysis = _idTaskAnalysis;
        idTaskAnalysisModified = true;
        idTaskAnalysisNull = false;
    }

    public void setNullIdTaskAnalysis(){
        idTaskAnalysis = 0;
        idTaskAnalysisModified = true;
        idTaskAnalysisNull = true;
    }

    public static double sumIdTaskAnalysis(Connection _connection, String _where) throws SQLException {
        return(sumByCriteria(_connection, _where, "ID_TASK_ANALYSIS"));
    }
    public boolean isNullIdTaskAnalysis(){
        return(idTaskAnalysisNull);
    }
    

    /** Entity cloning
      */
    public CenlabSampleTask copy() {
        // Every field goes through the public setters, so every modified flag on the copy ends up
        // true and a later insert of the copy writes all columns. Values are read through the
        // getters: updateDate passes through simpleDateWithoutTime again, and a non-null "null"
        // string becomes a non-null "".
        CenlabSampleTask newObj = new CenlabSampleTask();
        if (createDateNull) { newObj.setNullCreateDate(); }
        else { newObj.setCreateDate(this.getCreateDate()); }
        if (updateDateNull) { newObj.setNullUpdateDate(); }
        else { newObj.setUpdateDate(this.getUpdateDate()); }
        if (updateProgramNull) { newObj.setNullUpdateProgram(); }
        else { newObj.setUpdateProgram(this.getUpdateProgram()); }
        if (updateUserNull) { newObj.setNullUpdateUser(); }
        else { newObj.setUpdateUser(this.getUpdateUser()); }
        if (optimistLockNull) { newObj.setNullOptimistLock(); }
        else { newObj.setOptimistLock(this.getOptimistLock()); }
        if (idSampleTaskNull) { newObj.setNullIdSampleTask(); }
        else { newObj.setIdSampleTask(this.getIdSampleTask()); }
        if (idSampleNull) { newObj.setNullIdSample(); }
        else { newObj.setIdSample(this.getIdSample()); }
        if (idTaskAnalysisNull) { newObj.setNullIdTaskAnalysis(); }
        else { newObj.setIdTaskAnalysis(this.getIdTaskAnalysis()); }

        return newObj;
    }

    /** Methods to clean and set modified flags
      */
    protected void resetModifiedFlags() {
        // Called after a successful write or load, so that the next update sends only columns
        // changed after that point.
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        optimistLockModified = false;
        idSampleTaskModified = false;
        idSampleModified = false;
        idTaskAnalysisModified = false;
    }

    /**
     * Used after delete so that a later insert of the same object writes every column again.
     */
    protected void setModifiedFlags() {
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        optimistLockModified = true;
        idSampleTaskModified = true;
        idSampleModified = true;
        idTaskAnalysisModified = true;
    }

    /** Entity persistence method
      */
    public boolean insert(Connection _connection) throws SQLException {
        // The column list and the placeholder list are built in parallel. cFirstTime starts as a
        // space and becomes a comma after the first column. Example: with only createDate and
        // idSample modified, the columns become ' "CREATE_DATE","ID_SAMPLE","OPTIMIST_LOCK"' and
        // the values ' ?,?,?'.
        StringBuffer strColumns = new StringBuffer(123);
        StringBuffer strValues = new StringBuffer(24);
        char cFirstTime = ' ';

        // If the caller never set a creation date, the current time is used. Because setCreateDate
        // raises the modified flag, CREATE_DATE is always part of the insert.
        if (!createDateModified) {  this.setCreateDate(new java.sql.Date(System.currentTimeMillis())); }
        if (createDateModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("CREATE_DATE"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (updateDateModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("UPDATE_DATE"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (updateProgramModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("UPDATE_PROGRAM"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (updateUserModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("UPDATE_USER"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (idSampleTaskModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_SAMPLE_TASK"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (idSampleModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_SAMPLE"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (idTaskAnalysisModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_TASK_ANALYSIS"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }

        // OPTIMIST_LOCK is always the last column, whatever else was modified.
        strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("OPTIMIST_LOCK"); strColumns.append('"');
        strValues.append(cFirstTime); strValues.append('?');
        cFirstTime = ',';

        // The column names were wrapped in double quotes above, so they are sent as quoted
        // identifiers.
        StringBuffer strSentence = new StringBuffer(42 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENLAB_SAMPLE_TASK(");
            strSentence.append(strColumns);
            strSentence.append(") VALUES (");
            strSentence.append(strValues);
        strSentence.append(")");
        
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            // Parameters must be bound in the same order and under the same modified conditions as
            // the columns were appended. iIndex only advances for included columns, so any
            // mismatch would shift every later value into the wrong column.
            if (createDateModified) {
                if (createDateNull) { ps.setNull(iIndex, Types.DATE); }
                else { ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime())); }
                iIndex++;
            }
            if (updateDateModified) {
                if (updateDateNull) { ps.setNull(iIndex, Types.DATE); }
                else { ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime())); }
                iIndex++;
            }
            if (updateProgramModified) {
                if (updateProgramNull) { ps.setNull(iIndex, Types.VARCHAR); }
                else { ps.setString(iIndex, updateProgram); }
                iIndex++;
            }
            if (updateUserModified) {
                if (updateUserNull) { ps.setNull(iIndex, Types.VARCHAR); }
                else { ps.setString(iIndex, updateUser); }
                iIndex++;
            }
            if (idSampleTaskModified) {
                if (idSampleTaskNull) { ps.setNull(iIndex, Types.NUMERIC); }
                else { ps.setLong(iIndex, idSampleTask); }
                iIndex++;
            }
            if (idSampleModified) {
                if (idSampleNull) { ps.setNull(iIndex, Types.NUMERIC); }
                else { ps.setLong(iIndex, idSample); }
                iIndex++;
            }
            if (idTaskAnalysisModified) {
                if (idTaskAnalysisNull) { ps.setNull(iIndex, Types.NUMERIC); }
                else { ps.setLong(iIndex, idTaskAnalysis); }
                iIndex++;
            }
            // The new row always starts at lock 1, and memory is set to match so that a following
            // update finds the row. This happens before executeUpdate, so the field is already 1
            // even if the insert then fails.
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);
            ps.executeUpdate();
        }
        finally {
            if (ps != null) { ps.close(); }
        }
        // If executeUpdate or a bind throws, this line is skipped and the modified flags stay set,
        // so a retry sends the same columns.
        resetModifiedFlags(); 
        return(true);
    }

    /** Method to insert all values of a Cenlabsampletask
      */
    public boolean insertAll(Connection _connection) throws SQLException {
        // Writes all eight columns whatever the modified flags say. Only the null flags decide
        // between NULL and a value, and createDate is not defaulted here: if it is unset, NULL is
        // stored.
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (createDateNull) { ps.setNull(iIndex, Types.DATE); }
            else { ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime())); }
            iIndex++;
            if (updateDateNull) { ps.setNull(iIndex, Types.DATE); }
            else { ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime())); }
            iIndex++;
            if (updateProgramNull) { ps.setNull(iIndex, Types.VARCHAR); }
            else { ps.setString(iIndex, updateProgram); }
            iIndex++;
            if (updateUserNull) { ps.setNull(iIndex, Types.VARCHAR); }
            else { ps.setString(iIndex, updateUser); }
            iIndex++;
            if (idSampleTaskNull) { ps.setNull(iIndex, Types.NUMERIC); }
            else { ps.setLong(iIndex, idSampleTask); }
            iIndex++;
            if (idSampleNull) { ps.setNull(iIndex, Types.NUMERIC); }
            else { ps.setLong(iIndex, idSample); }
            iIndex++;
            if (idTaskAnalysisNull) { ps.setNull(iIndex, Types.NUMERIC); }
            else { ps.setLong(iIndex, idTaskAnalysis); }
            iIndex++;
            ps.setLong(iIndex, 1);
        this.setOptimistLock(1);
            ps.executeUpdate();
        }
        finally {
            if (ps != null) { ps.close(); }
        }
        resetModifiedFlags(); 
        return(true);
    }

    /** Entity modification method
      */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // Builds the SET list from the modified columns only, with the same space-then-comma
        // separator trick as insert. OPTIMIST_LOCK=? is always appended last.
        StringBuffer strSet = new StringBuffer(139);
        char cFirstTime = ' ';
        // Only the data columns set this flag. If nothing was modified, no statement runs, the
        // lock is left as it is, and true is returned.
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

        if (createDateModified) { strSet.append(cFirstTime); strSet.append("CREATE_DATE"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
        if (updateDateModified) { strSet.append(cFirstTime); strSet.append("UPDATE_DATE"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
        if (updateProgramModified) { strSet.append(cFirstTime); strSet.append("UPDATE_PROGRAM"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
        if (updateUserModified) { strSet.append(cFirstTime); strSet.append("UPDATE_USER"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
        if (idSampleTaskModified) { strSet.append(cFirstTime); strSet.append("ID_SAMPLE_TASK"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
        if (idSampleModified) { strSet.append(cFirstTime); strSet.append("ID_SAMPLE"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
        if (idTaskAnalysisModified) { strSet.append(cFirstTime); strSet.append("ID_TASK_ANALYSIS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }

        strSet.append(cFirstTime); strSet.append("OPTIMIST_LOCK"); strSet.append("=?");

        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(73 + strSet.length());
            strSentence.append("UPDATE CENLAB_SAMPLE_TASK SET ");
            strSentence.append(strSet);
            // The WHERE clause takes its two parameters after the SET values. They are bound last,
            // below.
            strSentence.append(" WHERE ID_SAMPLE_TASK=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                // Binding mirrors the SET list exactly. Each included column consumes one index,
                // and excluded columns consume none.
                if (createDateModified) {
                    if (createDateNull) { psUpdate.setNull(iIndex, Types.DATE); }
                    else { psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime())); }
                    iIndex++;
                }
                if (updateDateModified) {
                    if (updateDateNull) { psUpdate.setNull(iIndex, Types.DATE); }
                    else { psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime())); }
                    iIndex++;
                }
                if (updateProgramModified) {
                    if (updateProgramNull) { psUpdate.setNull(iIndex, Types.VARCHAR); }
                    else { psUpdate.setString(iIndex, updateProgram); }
                    iIndex++;
                }
                if (updateUserModified) {
                    if (updateUserNull) { psUpdate.setNull(iIndex, Types.VARCHAR); }
                    else { psUpdate.setString(iIndex, updateUser); }
                    iIndex++;
                }
                if (idSampleTaskModified) {
                    if (idSampleTaskNull) { psUpdate.setNull(iIndex, Types.NUMERIC); }
                    else { psUpdate.setLong(iIndex, idSampleTask); }
                    iIndex ++;
                }
                if (idSampleModified) {
                    if (idSampleNull) { psUpdate.setNull(iIndex, Types.NUMERIC); }
                    else { psUpdate.setLong(iIndex, idSample); }
                    iIndex ++;
                }
                if (idTaskAnalysisModified) {
                    if (idTaskAnalysisNull) { psUpdate.setNull(iIndex, Types.NUMERIC); }
                    else { psUpdate.setLong(iIndex, idTaskAnalysis); }
                    iIndex ++;
                }
                // The next lock is the current one plus one while below 99, and wraps to 1
                // otherwise. For example, 5 becomes 6 and 99 becomes 1, so the stored lock stays
                // between 1 and 99.
                if (optimistLock < 99) { lNextOptimistLock = optimistLock + 1; } else { lNextOptimistLock = 1; };
                psUpdate.setLong(iIndex, lNextOptimistLock); iIndex ++;
                // The WHERE clause uses the in-memory key and the old lock. If another writer has
                // already advanced the lock, or the row is gone, no row matches.
                psUpdate.setLong(iIndex, this.idSampleTask);
                iIndex ++;
                psUpdate.setLong(iIndex, this.optimistLock);
                // When zero rows change, the exception leaves the in-memory lock and the modified
                // flags untouched, so the object still describes the attempted change.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENLAB_SAMPLE_TASK");
                }
            }
            finally {
                if (psUpdate != null) { psUpdate.close(); }
            }
            // The new lock is adopted only after the row was actually updated, keeping memory and
            // the table in step for the next update or delete.
            this.setOptimistLock(lNextOptimistLock);
            resetModifiedFlags(); 
        }
        return(true);
    }

    /** Method for entity delete
      */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idSampleTask);
            iIndex++;
            ps.setLong(iIndex, this.optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENLAB_SAMPLE_TASK");
            }
        }
        finally {
            if (ps != null) { ps.close(); }
        }
        // After the row is removed, every flag is raised, so calling insert would write the whole
        // object back.
        setModifiedFlags();
        return(true);
    }


    /** Method for bean load
      */
    public static CenlabSampleTask read(Connection _connection, long _idSampleTask) throws SQLException {
        // Returns null when no row has the given ID_SAMPLE_TASK. Otherwise it loads the first
        // returned row, whose flags loadResultSet clears.
        CenlabSampleTask refCenlabSampleTask = new CenlabSampleTask();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
            ps.setLong(iIndex, _idSampleTask);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
          refCenlabSampleTask.loadResultSet(rs);
        }
        else { refCenlabSampleTask = null; }
        ps.close();
        return (refCenlabSampleTask);
    }


    /** Method for entity load
      */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        // getDate is called once for the test and again for the copy. wasNull below reflects the
        // last call, which reads the same column, so the null flag matches the stored value.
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
        this.updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        this.updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        // getLong yields 0 for an SQL NULL, so the numeric null flags come from wasNull rather
        // than from the value.
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        this.idSampleTask = _rs.getLong("ID_SAMPLE_TASK");
        idSampleTaskNull = _rs.wasNull();
        this.idSample = _rs.getLong("ID_SAMPLE");
        idSampleNull = _rs.wasNull();
        this.idTaskAnalysis = _rs.getLong("ID_TASK_ANALYSIS");
        idTaskAnalysisNull = _rs.wasNull();
        // A freshly loaded object counts as unchanged, so an immediate update runs no statement.
        resetModifiedFlags();
    }

    /** Method to search Cenlabsampletask by criteria
      */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        // _where and _sort are inserted as given after WHERE and ORDER BY. A null or blank
        // argument drops its clause entirely.
        String query = "SELECT * FROM CENLAB_SAMPLE_TASK ";
        if (_where != null &&
            _where.trim().length() > 0) { query = query + "WHERE " + _where + " "; }
        if (_sort != null &&
            _sort.trim().length() > 0) { query = query + " ORDER BY " + _sort + " "; }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenlabSampleTaskes = new Vector();
        // Each row becomes a new loaded object. An empty result gives an empty Vector, not null.
        while (ls_rs.next()) {
            CenlabSampleTask myCenlabSampleTask = new CenlabSampleTask();
            myCenlabSampleTask.loadResultSet(ls_rs);
            myCenlabSampleTaskes.addElement(myCenlabSampleTask);
        }
        ls_rs.close();
        myStatement.close();
        return(myCenlabSampleTaskes);
    }

    /** Method to search Cenlabsampletask by criteria
      */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENLAB_SAMPLE_TASK ";
        if (_where != null &&
            _where.trim().length() > 0) { query = query + "WHERE " + _where + " "; }
        if (_sort != null &&
            _sort.trim().length() > 0) { query = query + " ORDER BY " + _sort + " "; }
        // The statement and result set stay open for the returned iterator. The caller must call
        // its close, which closes both.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenlabSampleTaskes = new SQLIterator(ls_rs);
        return(itCenlabSampleTaskes);
    }

    /** Counting method by criteria
      */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        // COUNT(*) always returns exactly one row, which is why next() is called without a check.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENLAB_SAMPLE_TASK ";
        if (_where != null &&
            _where.trim().length() > 0) { query = query + "WHERE " + _where + " "; }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();

        return(ll_recordCount);
    }

    /** Sumatory method by criteria
      */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // The column name is inserted into the SQL unchanged. SUM over no matching rows gives SQL
        // NULL, which getDouble reports as 0.0.
        String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENLAB_SAMPLE_TASK ";
        if (_where != null &&
            _where.trim().length() > 0) { query = query + "WHERE " + _where + " "; }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();

        return(ld_sumatory);
    }

    /** Aggregate function over a column by criteria
      */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        // Both the function name and the column are inserted unchanged. When no row or an SQL NULL
        // comes back, the result is null.
        String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENLAB_SAMPLE_TASK ";
        if (_where != null &&
            _where.trim().length() > 0) { query = query + "WHERE " + _where + " "; }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
          obj_result = ls_rs.getObject("CALCULATION");
          // Numeric results become Double and timestamp results become java.sql.Date. Any other
          // type is returned as the driver supplied it.
          if (obj_result instanceof java.math.BigDecimal) {
            obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
          } else if (obj_result instanceof java.sql.Timestamp) {
            obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
          }
        }
        ls_rs.close();
        myStatement.close();

        return(obj_result);
    }

    /** Function max by criteria
      */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // The type of the result depends on the column: a numeric column gives a Double, a
        // date-time column gives a Date, and other columns give the driver's own object.
        return(functionByCriteria(_connection, _where, _columnName, "MAX"));
    }

    /** Function min by criteria
      */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return(functionByCriteria(_connection, _where, _columnName, "MIN"));
    }

    /** Method to assign new id from a sequence
      */
    public void newId(Connection _connection) throws SQLException {
        ResultSet rs = null;
        Statement st = null;
        try {
            st = _connection.createStatement();
            // Reads the next value of CENLAB_SEQ_SAMPLE_TASK. setIdSampleTask raises the modified
            // flag, so a following insert includes ID_SAMPLE_TASK. If no row comes back, the key
            // is left as it was.
            rs = st.executeQuery("SELECT CENLAB_SEQ_SAMPLE_TASK.NEXTVAL FROM DUAL");
            if (rs.next()) { setIdSampleTask(rs.getLong(1)); }
            rs.close();
        } finally {
            if (st != null) { st.close(); }
        }
    }

    /** Method to assign a new id using a pooled connection
      */
    public void newId() throws SQLException {
        // Borrows a connection from the shared Pool and returns it in finally, even when reading
        // the sequence fails.
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        }
        finally {
            if (conn != null) { refPool.freeConnection(conn); }
        }
    }

    /* -- INNER CLASSES ---------------------------------------------------- */

    /** Class to iterate ResultSets from searchIterator(Connection, String, String) method
      */
    protected static class SQLIterator implements ISQLIterator {
        /**
         * rs is read one row ahead: ne records whether the cursor currently sits on a row that
         * next() has not yet handed out.
         */
        ResultSet rs;
        boolean ne;

        /**
         * Moves to the first row at once, so hasNext is accurate before the first call to next.
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs          = _rs;
            ne          = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return(ne);
        }

        /**
         * Builds the object from the current row before advancing, then updates ne. Once the rows
         * are used up, it throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenlabSampleTask myCenlabSampleTask = new CenlabSampleTask();
                myCenlabSampleTask.loadResultSet(rs);
                ne = rs.next();
                return(myCenlabSampleTask);
            }
            throw new java.util.NoSuchElementException();
        }

        /**
         * Closes the Statement that produced the result set, and then the result set itself;
         * searchIterator leaves both for this method to close.
         */
        public void close() throws java.sql.SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
