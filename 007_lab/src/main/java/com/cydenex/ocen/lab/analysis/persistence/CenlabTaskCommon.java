/*
 * Maps one row of the CENLAB_TASK_COMMON table to an object and runs its inserts, updates,
 * deletes, reads and aggregate queries over a JDBC connection supplied by the caller. Each column
 * is held as a value plus a null flag and a modified flag. Setters raise the modified flag, and
 * insert and update build their column lists only from modified columns, binding parameters in the
 * same order they appended them. Loading a row through read, search or the iterator goes through
 * loadResultSet, which clears every modified flag, so a later update writes only what changed
 * after the load. The OPTIMIST_LOCK column holds a counter: inserts store 1, and update and delete
 * match on the value last seen, throwing GcgcCorruptedRegisterException when no row matches.
 */
package com.cydenex.ocen.lab.analysis.persistence;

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
 * Table: CENLAB_TASK_COMMON
 */
 
public class CenlabTaskCommon
{
    /**
     * Fixed statements. The column order here is the order insertAll binds its eight parameters.
     * Delete matches on both key and lock counter, so a row changed by someone else since it was
     * loaded is not removed.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO " + "CENLAB_TASK_COMMON(" + "ID_TASK_COMMON,ID_TASK_ANALYSIS,RECEPTION,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE = "DELETE FROM " + "CENLAB_TASK_COMMON" + " WHERE ID_TASK_COMMON=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM " + "CENLAB_TASK_COMMON" + " WHERE ID_TASK_COMMON=?";
    /**
     * Every column uses three fields: the value, a null flag that starts true because nothing has
     * been set or loaded yet, and a modified flag that starts false and decides whether insert and
     * update include the column.
     */
    private long idTaskCommon;
    private boolean idTaskCommonNull = true;
    private boolean idTaskCommonModified = false;
    private long idTaskAnalysis;
    private boolean idTaskAnalysisNull = true;
    private boolean idTaskAnalysisModified = false;
    private boolean reception;
    private boolean receptionNull = true;
    private boolean receptionModified = false;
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
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    
    public CenlabTaskCommon() {}
    
    public long getIdTaskCommon() { return idTaskCommon; }
    /**
     * Any call marks the column as present and modified, even when the value equals the one
     * already held, so update will still write it.
     */
    public void setIdTaskCommon( long _idTaskCommon ) {
        idTaskCommon = _idTaskCommon;
        idTaskCommonModified = true;
        idTaskCommonNull = false;
    }
    /**
     * The value is zeroed, but only the null flag decides whether insert or update binds SQL NULL.
     * Callers must check isNullIdTaskCommon, because getIdTaskCommon returns 0 either way.
     */
    public void setNullIdTaskCommon() {
        idTaskCommon = 0L;
        idTaskCommonModified = true;
        idTaskCommonNull = true;
    }
    /**
     * Delegates to sumByCriteria, so an empty match yields 0.0 rather than null; _where is
     * inserted into the SQL as given.
     */
    public static double sumIdTaskCommon(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_TASK_COMMON");
    }
    public boolean isNullIdTaskCommon() { return idTaskCommonNull; }
    
    public long getIdTaskAnalysis() { return idTaskAnalysis; }
    public void setIdTaskAnalysis( long _idTaskAnalysis ) {
        idTaskAnalysis = _idTaskAnalysis;
        idTaskAnalysisModified = true;
        idTaskAnalysisNull = false;
    }
    public void setNullIdTaskAnalysis() {
        idTaskAnalysis = 0L;
        idTaskAnalysisModified = true;
        idTaskAnalysisNull = true;
    }
    public static double sumIdTaskAnalysis(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_TASK_ANALYSIS");
    }
    public boolean isNullIdTaskAnalysis() { return idTaskAnalysisNull; }
    
    /**
     * A false return is ambiguous, because setNullReception also stores false; isNullReception
     * tells the two cases apart.
     */
    public boolean getReception() { return reception; }
    public void setReception( boolean _reception ) {
        reception = _reception;
        receptionModified = true;
        receptionNull = false;
    }
    public void setNullReception() {
        reception = false;
        receptionModified = true;
        receptionNull = true;
    }
    /**
     * The database stores RECEPTION as 1 or 0, so this sum counts matching rows where the flag is
     * true.
     */
    public static double sumReception(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "RECEPTION");
    }
    public boolean isNullReception() { return receptionNull; }
    
    public Date getCreateDate() { return createDate; }
    /**
     * Passing null is the same as calling setNullCreateDate, because the null flag is derived from
     * the argument.
     */
    public void setCreateDate( Date _createDate ) {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }
    /**
     * Behaves exactly like setCreateDate; both store the date as given with no conversion.
     */
    public void setCreateDateExtended(Date _createDate)
    {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }
    public void setNullCreateDate() {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }
    public boolean isNullCreateDate() { return createDateNull; }
    
    public Date getUpdateDate() { return updateDate; }
    /**
     * Unlike setUpdateDateExtended, the value is first passed through
     * SQLLanguageHelper.simpleDateWithoutTime. The null flag is taken from that result, not from
     * the argument.
     */
    public void setUpdateDate( Date _updateDate ) {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime( _updateDate );
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }
    /**
     * Stores the date unchanged, skipping the helper conversion used by setUpdateDate.
     */
    public void setUpdateDateExtended(Date _updateDate)
    {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }
    public void setNullUpdateDate() {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }
    public boolean isNullUpdateDate() { return updateDateNull; }
    
    /**
     * Both a real null and the literal text "null" come back as an empty string, so callers cannot
     * tell them apart here; isNullUpdateProgram only reflects a real null.
     */
    public String getUpdateProgram() { if (updateProgram==null) return ""; if (updateProgram.equals("null")) return ""; return updateProgram; }
    public void setUpdateProgram( String _updateProgram ) {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
    }
    public void setNullUpdateProgram() {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }
    public boolean isNullUpdateProgram() { return updateProgramNull; }
    
    /**
     * Same mapping as getUpdateProgram: null and the text "null" both read as "".
     */
    public String getUpdateUser() { if (updateUser==null) return ""; if (updateUser.equals("null")) return ""; return updateUser; }
    public void setUpdateUser( String _updateUser ) {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser == null);
    }
    public void setNullUpdateUser() {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }
    public boolean isNullUpdateUser() { return updateUserNull; }
    
    public long getOptimistLock() { return optimistLock; }
    /**
     * insert and insertAll always set this to 1, and update moves it to the next counter value
     * after a successful write. Setting it by hand changes which row version update and delete
     * will match.
     */
    public void setOptimistLock( long _optimistLock ) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }
    public void setNullOptimistLock() {
        optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    public boolean isNullOptimistLock() { return optimistLockNull; }
    
    /**
     * Every field goes through a setter, so every modified flag on the copy is true. Inserting the
     * copy with insert therefore writes all columns, and its null flags match the source's.
     */
    public CenlabTaskCommon copy() {
        CenlabTaskCommon newObj = new CenlabTaskCommon();
        if (idTaskCommonNull == true) {
            newObj.setNullIdTaskCommon();
        } else {
            newObj.setIdTaskCommon(getIdTaskCommon());
        }
        if (idTaskAnalysisNull == true) {
            newObj.setNullIdTaskAnalysis();
        } else {
            newObj.setIdTaskAnalysis(getIdTaskAnalysis());
        }
        if (receptionNull == true) {
            newObj.setNullReception();
        } else {
            newObj.setReception(getReception());
        }
        if (createDateNull == true) {
            newObj.setNullCreateDate();
        } else {
            newObj.setCreateDate(getCreateDate());
        }
        if (updateDateNull == true) {
            newObj.setNullUpdateDate();
        } else {
            // Going through setUpdateDate passes the value through
            // SQLLanguageHelper.simpleDateWithoutTime a second time, rather than copying the raw
            // field.
            newObj.setUpdateDate(getUpdateDate());
        }
        if (updateProgramNull == true) {
            newObj.setNullUpdateProgram();
        } else {
            // The getter is used here, so the copy receives its empty-string mapping, not the raw
            // field.
            newObj.setUpdateProgram(getUpdateProgram());
        }
        if (updateUserNull == true) {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser(getUpdateUser());
        }
        if (optimistLockNull == true) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }
        return newObj;
    }
    
    /**
     * Called after every successful insert, insertAll, update and load. Following changes then
     * start from a clean slate, and update sends only columns set afterwards.
     */
    protected void resetModifiedFlags() {
        idTaskCommonModified = false;
        idTaskAnalysisModified = false;
        receptionModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        optimistLockModified = false;
    }
    
    /**
     * Used after delete, so a later insert of the same object writes every column again, including
     * the null ones.
     */
    protected void setModifiedFlags() {
        idTaskCommonModified = true;
        idTaskAnalysisModified = true;
        receptionModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        optimistLockModified = true;
    }
    
    /**
     * Builds a column list and a matching placeholder list from the modified flags, then binds
     * values in the same order. Both loops must stay in step, or parameters land in the wrong
     * columns. Returns true or throws.
     */
    public boolean insert(Connection _connection)
        throws SQLException
    {
        StringBuffer strColumns = new StringBuffer(123);
        StringBuffer strValues = new StringBuffer(24);
        // Holds a space before the first column and a comma afterwards. For example, with only
        // ID_TASK_COMMON modified plus the defaulted create date, the columns become `
        // "ID_TASK_COMMON","CREATE_DATE","OPTIMIST_LOCK"` and the values ` ?,?,?`.
        char cFirstTime = ' ';
        // Only an unmodified create date is defaulted to now. After setNullCreateDate the flag is
        // already true, so NULL is written instead of the current time.
        if (this.createDateModified == false) {
            this.setCreateDate(new Date(System.currentTimeMillis()));
        }
        if (idTaskCommonModified == true) {
            strColumns.append( cFirstTime );
            strColumns.append('"');
            strColumns.append( "ID_TASK_COMMON" );
            strColumns.append('"');
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if (idTaskAnalysisModified == true) {
            strColumns.append( cFirstTime );
            strColumns.append('"');
            strColumns.append( "ID_TASK_ANALYSIS" );
            strColumns.append('"');
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if (receptionModified == true) {
            strColumns.append( cFirstTime );
            strColumns.append('"');
            strColumns.append( "RECEPTION" );
            strColumns.append('"');
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if (createDateModified == true) {
            strColumns.append( cFirstTime );
            strColumns.append('"');
            strColumns.append( "CREATE_DATE" );
            strColumns.append('"');
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if (updateDateModified == true) {
            strColumns.append( cFirstTime );
            strColumns.append('"');
            strColumns.append( "UPDATE_DATE" );
            strColumns.append('"');
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if (updateProgramModified == true) {
            strColumns.append( cFirstTime );
            strColumns.append('"');
            strColumns.append( "UPDATE_PROGRAM" );
            strColumns.append('"');
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if (updateUserModified == true) {
            strColumns.append( cFirstTime );
            strColumns.append('"');
            strColumns.append( "UPDATE_USER" );
            strColumns.append('"');
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is always included, whatever its flags say, and is bound to 1 below.
        strColumns.append( cFirstTime );
        strColumns.append('"');
        strColumns.append( "OPTIMIST_LOCK" );
        strColumns.append('"');
        strValues.append( cFirstTime );
        strValues.append( '?' );
        cFirstTime = ',';
        // The capacity is only a sizing hint; 42 covers the fixed INSERT text around the two
        // lists.
        StringBuffer strSentence = new StringBuffer( 42 + strColumns.length() + strValues.length() );
        strSentence.append( "INSERT INTO " + "CENLAB_TASK_COMMON" + "(" );
        strSentence.append( strColumns );
        strSentence.append(") VALUES (");
        strSentence.append( strValues );
        strSentence.append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement( strSentence.toString() );
            if (idTaskCommonModified == true) {
                if (idTaskCommonNull) {
                    ps.setNull( iIndex, Types.NUMERIC );
                } else {
                    ps.setLong( iIndex, idTaskCommon );
                }
                iIndex++;
            }
            if (idTaskAnalysisModified == true) {
                if (idTaskAnalysisNull) {
                    ps.setNull( iIndex, Types.NUMERIC );
                } else {
                    ps.setLong( iIndex, idTaskAnalysis );
                }
                iIndex++;
            }
            // Booleans are written as the numbers 1 and 0, and a null flag binds a NUMERIC NULL.
            if (receptionModified == true) {
                if (receptionNull) {
                    ps.setNull( iIndex, Types.NUMERIC );
                } else if ( reception) {
                    ps.setInt( iIndex, 1 );
                } else {
                    ps.setInt( iIndex, 0 );
                }
                iIndex++;
            }
            if (createDateModified == true) {
                if (createDateNull) {
                    ps.setNull( iIndex, Types.DATE );
                } else {
                    // The date is bound as a Timestamp built from its milliseconds, so any time of
                    // day it carries is sent too.
                    ps.setTimestamp( iIndex, new Timestamp(createDate.getTime()) );
                }
                iIndex++;
            }
            if (updateDateModified == true) {
                if (updateDateNull) {
                    ps.setNull( iIndex, Types.DATE );
                } else {
                    ps.setTimestamp( iIndex, new Timestamp(updateDate.getTime()) );
                }
                iIndex++;
            }
            if (updateProgramModified == true) {
                if (updateProgramNull) {
                    ps.setNull( iIndex, Types.VARCHAR );
                } else {
                    ps.setString( iIndex, updateProgram );
                }
                iIndex++;
            }
            if (updateUserModified == true) {
                if (updateUserNull) {
                    ps.setNull( iIndex, Types.VARCHAR );
                } else {
                    ps.setString( iIndex, updateUser );
                }
                iIndex++;
            }
            // After the loop, iIndex points one past the last modified column, which is the
            // OPTIMIST_LOCK placeholder appended last.
            ps.setLong(iIndex, 1 );
            // The object's counter is set before executeUpdate. If the insert throws, the object
            // still holds 1 and its modified flags stay raised.
            this.setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if ( ps != null ) {
                ps.close();
            }
        }
        // Flags are cleared only after the statement succeeds. When an exception escapes the
        // finally block, this line is skipped.
        resetModifiedFlags();
        return true;
    }
    
    /**
     * Writes all eight columns in SQL_INSERT_ALL order whatever the modified flags say, binding
     * NULL from the null flags. Unlike insert, it does not default the create date, so an unset
     * create date is stored as NULL.
     */
    public boolean insertAll(Connection _connection) throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement( SQL_INSERT_ALL );
            if (this.idTaskCommonNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idTaskCommon);
            }
            iIndex++;
            if (this.idTaskAnalysisNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idTaskAnalysis);
            }
            iIndex++;
            if (this.receptionNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, this.reception ? 1 : 0);
            }
            iIndex++;
            if (this.createDateNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
            }
            iIndex++;
            if (this.updateDateNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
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
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);
            ps.executeUpdate();
        }
        finally
        {
            if(ps != null)
                ps.close();
        }
        resetModifiedFlags();
        return true;
    }
    
    /**
     * Builds a SET clause from the modified columns and always adds OPTIMIST_LOCK. The WHERE
     * clause matches the key and the counter value held before the update. Returns true both when
     * a row was written and when nothing was modified.
     */
    public boolean update(Connection _connection) 
        throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(139);
        char cFirstTime = ' ';
        // Stays false when only the counter would be set. In that case no statement runs and the
        // modified flags are left as they were.
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;
        if (this.idTaskCommonModified == true) {
            strSet.append( cFirstTime );
            strSet.append( "ID_TASK_COMMON" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idTaskAnalysisModified == true) {
            strSet.append( cFirstTime );
            strSet.append( "ID_TASK_ANALYSIS" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.receptionModified == true) {
            strSet.append( cFirstTime );
            strSet.append( "RECEPTION" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.createDateModified == true) {
            strSet.append( cFirstTime );
            strSet.append( "CREATE_DATE" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateDateModified == true) {
            strSet.append( cFirstTime );
            strSet.append( "UPDATE_DATE" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateProgramModified == true) {
            strSet.append( cFirstTime );
            strSet.append( "UPDATE_PROGRAM" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateUserModified == true) {
            strSet.append( cFirstTime );
            strSet.append( "UPDATE_USER" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append( cFirstTime );
        strSet.append( "OPTIMIST_LOCK" );
        strSet.append( "=?" );
        if (hasColumnToUpdate) {
            // 73 is a sizing hint for the fixed UPDATE and WHERE text.
            StringBuffer strSentence = new StringBuffer( 73 + strSet.length() );
            strSentence.append( "UPDATE " + "CENLAB_TASK_COMMON" + " SET " );
            strSentence.append( strSet );
            strSentence.append( " WHERE ID_TASK_COMMON=? AND OPTIMIST_LOCK=?" );
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement( strSentence.toString() );
                if (this.idTaskCommonModified == true) {
                    if (this.idTaskCommonNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idTaskCommon);
                    }
                    iIndex++;
                }
                if (this.idTaskAnalysisModified == true) {
                    if (this.idTaskAnalysisNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idTaskAnalysis);
                    }
                    iIndex++;
                }
                if (this.receptionModified == true) {
                    if (this.receptionNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else if (this.reception) {
                        psUpdate.setInt(iIndex, 1);
                    } else {
                        psUpdate.setInt(iIndex, 0);
                    }
                    iIndex++;
                }
                if (this.createDateModified == true) {
                    if (this.createDateNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
                    }
                    iIndex++;
                }
                if (this.updateDateModified == true) {
                    if (this.updateDateNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
                    }
                    iIndex++;
                }
                if (this.updateProgramModified == true) {
                    if (this.updateProgramNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.updateProgram);
                    }
                    iIndex++;
                }
                if (this.updateUserModified == true) {
                    if (this.updateUserNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.updateUser);
                    }
                    iIndex++;
                }
                // The optimistic lock counter wraps around after 99
                if (this.optimistLock < 99) {
                    lNextOptimistLock = this.optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The WHERE key is the current idTaskCommon. If setIdTaskCommon was called before
                // update, the statement looks for a row with the new key, not the one originally
                // loaded.
                psUpdate.setLong(iIndex, this.idTaskCommon );
                iIndex++;
                psUpdate.setLong(iIndex, this.optimistLock );
                // Zero rows means no row has this key together with the counter held here: the row
                // is gone or has been updated through another object.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENLAB_TASK_COMMON" );
                }
            } finally {
                if ( psUpdate != null ) {
                    psUpdate.close();
                }
            }
            // The new counter is stored only after the write succeeds, so a failed update leaves
            // the object able to retry against the same row version.
            this.setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }
    
    /**
     * Deletes by key and current counter; the counter must match the stored row, or the method
     * throws. Afterwards every column is marked modified so the object can be inserted again in
     * full.
     */
    public boolean delete(Connection _connection) 
        throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement( SQL_DELETE );
            ps.setLong(iIndex, this.idTaskCommon);
            iIndex++;
            ps.setLong(iIndex, this.optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENLAB_TASK_COMMON");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        setModifiedFlags();
        return true;
    }
    
    /**
     * Returns null when no row has the key. Otherwise it returns a fully loaded object with all
     * modified flags cleared.
     */
    public static CenlabTaskCommon read(Connection _connection, long _idTaskCommon)
        throws SQLException
    {
        CenlabTaskCommon refCenlabTaskCommon = new CenlabTaskCommon();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement( SQL_READ );
        ps.setLong(iIndex, _idTaskCommon);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if ( rs.next() ) {
            refCenlabTaskCommon.loadResultSet( rs );
        } else {
            refCenlabTaskCommon = null;
        }
        ps.close();
        return refCenlabTaskCommon;
    }
    
    /**
     * Fills every field from the current row of any result set that has these column names, then
     * clears the modified flags. Each null flag comes from wasNull right after reading that
     * column.
     */
    public void loadResultSet( ResultSet _rs ) throws SQLException
    {
        idTaskCommon = _rs.getLong("ID_TASK_COMMON");
        idTaskCommonNull = _rs.wasNull();
        idTaskAnalysis = _rs.getLong("ID_TASK_ANALYSIS");
        idTaskAnalysisNull = _rs.wasNull();
        // getBoolean turns the stored 1 or 0 into true or false, matching how insert and update
        // write the column.
        reception = _rs.getBoolean("RECEPTION");
        receptionNull = _rs.wasNull();
        // The column is read twice; the second read is the last one before wasNull below, so the
        // null flag reflects it. The copy is a plain java.sql.Date built from the driver's value.
        if (_rs.getDate("CREATE_DATE")!=null) createDate = new Date(_rs.getDate("CREATE_DATE").getTime()); else createDate = null;
        createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE")!=null) updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime()); else updateDate = null;
        updateDateNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        resetModifiedFlags();
    }
    
    /**
     * _where and _sort are inserted into the SQL text exactly as given, so they must be valid SQL
     * fragments. A null or blank value drops its clause, which returns every row in database
     * order.
     */
    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        String query = "SELECT * FROM " + "CENLAB_TASK_COMMON" + " ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Every matching row is loaded into memory before returning; for large results,
        // searchIterator loads one row at a time.
        Vector myCenlabTaskCommones = new Vector();
        CenlabTaskCommon myCenlabTaskCommon;
        while (ls_rs.next()) {
            myCenlabTaskCommon = new CenlabTaskCommon();
            myCenlabTaskCommon.loadResultSet( ls_rs );
            myCenlabTaskCommones.addElement(myCenlabTaskCommon);
        }
        ls_rs.close();
        myStatement.close();
        return myCenlabTaskCommones;
    }
    
    /**
     * Same query as search, but the Statement and ResultSet stay open after return. The caller
     * must call close on the iterator, which closes the statement through the result set.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
    {
        String query = "SELECT * FROM " + "CENLAB_TASK_COMMON" + " ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenlabTaskCommones = new SQLIterator(ls_rs);
        return itCenlabTaskCommones;
    }
    
    /**
     * COUNT always returns exactly one row, so next is called without checking it, and an empty
     * match gives 0.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM " + "CENLAB_TASK_COMMON" + " ";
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
    }
    
    /**
     * _columnName is placed into the SQL text as given. When no row matches, SUM is SQL NULL and
     * getDouble returns 0.0, so the result cannot show whether anything matched.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM " + "CENLAB_TASK_COMMON" + " ";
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
    }
    
    /**
     * Runs any single-argument aggregate named by _function over _columnName. A BigDecimal result
     * becomes a Double and a Timestamp becomes a java.sql.Date; other types are returned as the
     * driver gives them. Null is returned when the aggregate is NULL or no row comes back.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM " + "CENLAB_TASK_COMMON" + " ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()){
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal){
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            }
            else if (obj_result instanceof Timestamp){
                obj_result = new Date(((Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }
    
    /**
     * Result type depends on the column. For example, MAX over OPTIMIST_LOCK typically arrives as
     * BigDecimal and is returned as a Double.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }
    
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }
    
    /**
     * Takes the next value of the CENLAB_SEQ_TASK_COMMON sequence through the default generator
     * and stores it with setIdTaskCommon. The key is then marked modified, so insert includes it.
     */
    public void newId(Connection _connection) throws SQLException
    {
        this.setIdTaskCommon(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENLAB_SEQ_TASK_COMMON", getClass().getName(), _connection));
    }
    
    /**
     * Borrows a connection from the shared Pool and always returns it in finally, even when the
     * sequence call throws.
     */
    public void newId() throws SQLException
    {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try
        {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if(conn != null)
                refPool.freeConnection(conn);
        }
    }
    
    /**
     * Wraps an open result set and reads one row ahead. ne records whether the current row is
     * still unread, so hasNext needs no database call.
     */
    protected static class SQLIterator implements ISQLIterator {
        
        ResultSet rs;
        boolean ne;
        public SQLIterator(ResultSet _rs) throws SQLException
        {
            rs = _rs;
            // Moves to the first row at construction, so an empty result makes hasNext false
            // immediately.
            ne = rs.next();
        }
        public boolean hasNext() throws SQLException
        {
            return ne;
        }
        /**
         * Loads the current row before advancing, then looks ahead to the next row. Calling next
         * after the last row throws NoSuchElementException instead of returning null.
         */
        public Object next() throws SQLException
        {
            if(hasNext())
            {
                CenlabTaskCommon myCenlabTaskCommon = new CenlabTaskCommon();
                myCenlabTaskCommon.loadResultSet(rs);
                ne = rs.next();
                return myCenlabTaskCommon;
            } else
            {
                throw new NoSuchElementException();
            }
        }
        /**
         * The statement is reached through the result set, because searchIterator keeps no other
         * reference to it; the result set is closed afterwards.
         */
        public void close() throws SQLException
        {
            rs.getStatement().close();
            rs.close();
        }
    }
}
