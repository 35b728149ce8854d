/*
 * Maps one row of the CENMAM_MEASURES_RECALC table to an object and holds the JDBC code that
 * reads, writes, deletes and aggregates such rows. Each column value is paired with a null flag
 * and a modified flag. Setters raise the modified flag, insert and update send only flagged
 * columns, and a successful write or a load from a result set clears the flags again.
 * OPTIMIST_LOCK serves as a row version: insert stores 1, update and delete match on the held
 * value, and update advances it. Finders build SQL text from caller-supplied condition and sort
 * strings and fill new objects through loadResultSet, either eagerly into a Vector or lazily
 * through the nested SQLIterator.
 */
package com.cydenex.ocen.mam.measures.persistence;

import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A new instance has every null flag true and every modified flag false, so inserting it unchanged
 * writes only the OPTIMIST_LOCK column.
 */
public class CenmamMeasuresRecalc {
    //Fields
    private long           idRecalc;
    /**
     * Each column uses three fields: the value, a Null flag telling whether it stands for SQL
     * NULL, and a Modified flag telling insert and update to send it. For numeric columns the
     * value is 0 while null, so callers must test isNull rather than the value.
     */
    private boolean        idRecalcNull             = true,
                           idRecalcModified         = false;
    private long           idMeasure;
    private boolean        idMeasureNull             = true,
                           idMeasureModified         = false;
    /**
     * Timestamp columns keep the reference handed to the setter, and the Null flag is derived from
     * that reference.
     */
    private java.sql.Timestamp    lastDateMeasureTs;
    private boolean        lastDateMeasureTsNull             = true,
                           lastDateMeasureTsModified         = false;
    private java.sql.Timestamp    lastDateMeaCorrTs;
    private boolean        lastDateMeaCorrTsNull             = true,
                           lastDateMeaCorrTsModified         = false;
    private long           flagAlarm;
    private boolean        flagAlarmNull             = true,
                           flagAlarmModified         = false;
    /**
     * For the date columns, setCreateDate and setUpdateDate route input through
     * SQLLanguageHelper.simpleDateWithoutTime, while the Extended setters store the value
     * unchanged.
     */
    private java.sql.Date         createDate;
    private boolean        createDateNull             = true,
                           createDateModified         = false;
    private java.sql.Date         updateDate;
    private boolean        updateDateNull             = true,
                           updateDateModified         = false;
    private String         updateProgram;
    private boolean        updateProgramNull             = true,
                           updateProgramModified         = false;
    private String         updateUser;
    private boolean        updateUserNull             = true,
                           updateUserModified         = false;
    /**
     * Row version checked by update and delete; update cycles it within 1..99.
     */
    private long           optimistLock;
    private boolean        optimistLockNull             = true,
                           optimistLockModified         = false;
    private java.sql.Timestamp    lastDateMeaCvTs;
    private boolean        lastDateMeaCvTsNull             = true,
                           lastDateMeaCvTsModified         = false;

    /**
     * Fixed-column insert used by insertAll. The placeholder order here, with LAST_DATE_MEA_CV_TS
     * tenth and OPTIMIST_LOCK last, must match the bind order in insertAll.
     */
    private final static String SQL_INSERT_ALL = "INSERT INTO CENMAM_MEASURES_RECALC"+
                                                 "(ID_RECALC,ID_MEASURE,LAST_DATE_MEASURE_TS,LAST_DATE_MEA_CORR_TS,FLAG_ALARM,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,LAST_DATE_MEA_CV_TS,OPTIMIST_LOCK)"+
                                                 " VALUES(?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Deletes only when both the key and the held lock value match, so a row changed since it was
     * read is left in place and delete reports it.
     */
    private final static String SQL_DELETE     = "DELETE FROM CENMAM_MEASURES_RECALC WHERE ID_RECALC=? AND OPTIMIST_LOCK=?";
    /**
     * Key lookup used by read; the whole row is fetched so loadResultSet finds every column label
     * it asks for.
     */
    private final static String SQL_READ       = "SELECT * FROM CENMAM_MEASURES_RECALC WHERE ID_RECALC=?";
    
    public long getIdRecalc(){
        return this.idRecalc;
    }
    
    /**
     * Marks the value as set and modified, so the next insert or update includes ID_RECALC. Update
     * also binds this field in its WHERE clause, so changing it makes update target the row with
     * the new key.
     */
    public void setIdRecalc(long _idRecalc) {
        this.idRecalc = _idRecalc;
        this.idRecalcModified = true;
        this.idRecalcNull = false;
    }
    
    /**
     * Stores 0 as a placeholder and flags SQL NULL; writers bind NULL from the flag, not from the
     * 0.
     */
    public void setNullIdRecalc() {
        this.idRecalc = 0;
        this.idRecalcModified = true;
        this.idRecalcNull = true;
    }
    
    /**
     * Sums ID_RECALC over the rows matching the raw SQL condition in _where; see sumByCriteria for
     * the case where nothing matches.
     */
    public static double sumIdRecalc(Connection _connection, String _where)
        throws SQLException {
        return sumByCriteria( _connection,
                               _where,
                               "ID_RECALC");
    }
    
    public boolean isNullIdRecalc(){
        return this.idRecalcNull;
    }
    
    public long getIdMeasure(){
        return this.idMeasure;
    }
    
    public void setIdMeasure(long _idMeasure) {
        this.idMeasure = _idMeasure;
        this.idMeasureModified = true;
        this.idMeasureNull = false;
    }
    
    /**
     * Like setNullIdRecalc, this leaves 0 in the field while the flag says NULL.
     */
    public void setNullIdMeasure() {
        this.idMeasure = 0;
        this.idMeasureModified = true;
        this.idMeasureNull = true;
    }
    
    /**
     * Same delegation as sumIdRecalc, for the ID_MEASURE column.
     */
    public static double sumIdMeasure(Connection _connection, String _where)
        throws SQLException {
        return sumByCriteria( _connection,
                               _where,
                               "ID_MEASURE");
    }
    
    public boolean isNullIdMeasure(){
        return this.idMeasureNull;
    }
    
    public java.sql.Timestamp getLastDateMeasureTs(){
        return this.lastDateMeasureTs;
    }
    
    /**
     * Passing null here has the same effect as setNullLastDateMeasureTs, because the Null flag is
     * computed from the stored reference.
     */
    public void setLastDateMeasureTs(java.sql.Timestamp _lastDateMeasureTs) {
        this.lastDateMeasureTs = _lastDateMeasureTs;
        this.lastDateMeasureTsModified = true;
        this.lastDateMeasureTsNull = (this.lastDateMeasureTs == null);
    }
    
    public void setNullLastDateMeasureTs() {
        this.lastDateMeasureTs = null;
        this.lastDateMeasureTsModified = true;
        this.lastDateMeasureTsNull = true;
    }
    
    public boolean isNullLastDateMeasureTs(){
        return this.lastDateMeasureTsNull;
    }
    
    public java.sql.Timestamp getLastDateMeaCorrTs(){
        return this.lastDateMeaCorrTs;
    }
    
    public void setLastDateMeaCorrTs(java.sql.Timestamp _lastDateMeaCorrTs) {
        this.lastDateMeaCorrTs = _lastDateMeaCorrTs;
        this.lastDateMeaCorrTsModified = true;
        this.lastDateMeaCorrTsNull = (this.lastDateMeaCorrTs == null);
    }
    
    public void setNullLastDateMeaCorrTs() {
        this.lastDateMeaCorrTs = null;
        this.lastDateMeaCorrTsModified = true;
        this.lastDateMeaCorrTsNull = true;
    }
    
    public boolean isNullLastDateMeaCorrTs(){
        return this.lastDateMeaCorrTsNull;
    }
    
    public long getFlagAlarm(){
        return this.flagAlarm;
    }
    
    public void setFlagAlarm(long _flagAlarm) {
        this.flagAlarm = _flagAlarm;
        this.flagAlarmModified = true;
        this.flagAlarmNull = false;
    }
    
    public void setNullFlagAlarm() {
        this.flagAlarm = 0;
        this.flagAlarmModified = true;
        this.flagAlarmNull = true;
    }
    
    /**
     * Sum of FLAG_ALARM over the matching rows, returned as a double.
     */
    public static double sumFlagAlarm(Connection _connection, String _where)
        throws SQLException {
        return sumByCriteria( _connection,
                               _where,
                               "FLAG_ALARM");
    }
    
    public boolean isNullFlagAlarm(){
        return this.flagAlarmNull;
    }
    
    public java.sql.Date getCreateDate(){
        return this.createDate;
    }
    
    public void setCreateDate(java.sql.Date _createDate) {
        // The stored value is whatever SQLLanguageHelper.simpleDateWithoutTime returns for the
        // input, and the Null flag is computed from that result rather than from the argument.
        this.createDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
    }
    
    /**
     * Stores the date exactly as given, bypassing the helper used by setCreateDate.
     */
    public void setCreateDateExtended(java.sql.Date _createDate) {
        this.createDate = _createDate;
        this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
    }
    
    public void setNullCreateDate() {
        this.createDate = null;
        this.createDateModified = true;
        this.createDateNull = true;
    }
    
    public boolean isNullCreateDate(){
        return this.createDateNull;
    }
    
    public java.sql.Date getUpdateDate(){
        return this.updateDate;
    }
    
    /**
     * Same helper path as setCreateDate; setUpdateDateExtended stores the value unchanged instead.
     */
    public void setUpdateDate(java.sql.Date _updateDate) {
        this.updateDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
    }
    
    public void setUpdateDateExtended(java.sql.Date _updateDate) {
        this.updateDate = _updateDate;
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
    }
    
    public void setNullUpdateDate() {
        this.updateDate = null;
        this.updateDateModified = true;
        this.updateDateNull = true;
    }
    
    public boolean isNullUpdateDate(){
        return this.updateDateNull;
    }
    
    /**
     * Returns an empty string both when the value is null and when it is the four-letter text
     * null, so these cannot be told apart from an empty value here; use isNullUpdateProgram to
     * test for SQL NULL.
     */
    public String getUpdateProgram(){
        if (this.updateProgram == null) {
            return "";
        } else {
            if (this.updateProgram.equals("null")) {return "";}
        return this.updateProgram;
    }
    }
    
    public void setUpdateProgram(String _updateProgram) {
        this.updateProgram = _updateProgram;
        this.updateProgramModified = true;
        this.updateProgramNull = (this.updateProgram == null);
    }
    
    public void setNullUpdateProgram() {
        this.updateProgram = null;
        this.updateProgramModified = true;
        this.updateProgramNull = true;
    }
    
    public boolean isNullUpdateProgram(){
        return this.updateProgramNull;
    }
    
    /**
     * Same mapping as getUpdateProgram: null or the text null come back as an empty string.
     */
    public String getUpdateUser(){
        if (this.updateUser == null) {
            return "";
        } else {
            if (this.updateUser.equals("null")) {return "";}
        return this.updateUser;
    }
    }
    
    public void setUpdateUser(String _updateUser) {
        this.updateUser = _updateUser;
        this.updateUserModified = true;
        this.updateUserNull = (this.updateUser == null);
    }
    
    public void setNullUpdateUser() {
        this.updateUser = null;
        this.updateUserModified = true;
        this.updateUserNull = true;
    }
    
    public boolean isNullUpdateUser(){
        return this.updateUserNull;
    }
    
    public long getOptimistLock(){
        return this.optimistLock;
    }
    
    /**
     * Normally filled by loadResultSet, or set by insert and update after a write. A value that
     * differs from the row's stored version makes the next update or delete match no row.
     */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }
    
    public void setNullOptimistLock() {
        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }
    
    /**
     * Sum of OPTIMIST_LOCK over the matching rows, through the same helper as the other sums.
     */
    public static double sumOptimistLock(Connection _connection, String _where)
        throws SQLException {
        return sumByCriteria( _connection, _where, "OPTIMIST_LOCK");
    }
    
    public boolean isNullOptimistLock(){
        return this.optimistLockNull;
    }
    
    public java.sql.Timestamp getLastDateMeaCvTs(){
        return this.lastDateMeaCvTs;
    }
    
    /**
     * The Null flag follows the argument, so null clears the value just as setNullLastDateMeaCvTs
     * does.
     */
    public void setLastDateMeaCvTs(java.sql.Timestamp _lastDateMeaCvTs) {
        this.lastDateMeaCvTs = _lastDateMeaCvTs;
        this.lastDateMeaCvTsModified = true;
        this.lastDateMeaCvTsNull = (this.lastDateMeaCvTs == null);
    }
    
    public void setNullLastDateMeaCvTs() {
        this.lastDateMeaCvTs = null;
        this.lastDateMeaCvTsModified = true;
        this.lastDateMeaCvTsNull = true;
    }
    
    public boolean isNullLastDateMeaCvTs(){
        return this.lastDateMeaCvTsNull;
    }


    /**
     * Creates a new instance of this CenmamMeasuresRecalc object whith the same content
     *
     * @return an instance of this CenmamMeasuresRecalc whith the same values.
     */
    public CenmamMeasuresRecalc copy(){
        // Fills the copy through the public setters, so every column of the new object ends up
        // flagged modified, null or not; an insert of the copy therefore writes every column.
        CenmamMeasuresRecalc newObj = new CenmamMeasuresRecalc();
        if (this.idRecalcNull)
            newObj.setNullIdRecalc();
        else
            newObj.setIdRecalc(getIdRecalc());
        if (this.idMeasureNull)
            newObj.setNullIdMeasure();
        else
            newObj.setIdMeasure(getIdMeasure());
        if (this.lastDateMeasureTsNull)
            newObj.setNullLastDateMeasureTs();
        else
            newObj.setLastDateMeasureTs(getLastDateMeasureTs());
        if (this.lastDateMeaCorrTsNull)
            newObj.setNullLastDateMeaCorrTs();
        else
            newObj.setLastDateMeaCorrTs(getLastDateMeaCorrTs());
        if (this.flagAlarmNull)
            newObj.setNullFlagAlarm();
        else
            newObj.setFlagAlarm(getFlagAlarm());
        // Dates are copied through setCreateDate and setUpdateDate, which pass them through
        // SQLLanguageHelper.simpleDateWithoutTime rather than through the Extended setters.
        if (this.createDateNull)
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate(getCreateDate());
        if (this.updateDateNull)
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate(getUpdateDate());
        // Text columns are copied through the getters, which turn the text null into an empty
        // string.
        if (this.updateProgramNull)
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram(getUpdateProgram());
        if (this.updateUserNull)
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(getUpdateUser());
        // The lock value is copied as well, so an update on the copy matches the same row version
        // as the original.
        if (this.optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());
        if (this.lastDateMeaCvTsNull)
            newObj.setNullLastDateMeaCvTs();
        else
            newObj.setLastDateMeaCvTs(getLastDateMeaCvTs());
        return newObj;
    }


    /**
     * Assigns all the modified flags to false.
     *
     */
    protected void resetModifiedFlags() {
        // Called after each successful insert, insertAll and update and at the end of
        // loadResultSet, so the object then counts as matching the database.
        this.idRecalcModified = false;
        this.idMeasureModified = false;
        this.lastDateMeasureTsModified = false;
        this.lastDateMeaCorrTsModified = false;
        this.flagAlarmModified = false;
        this.createDateModified = false;
        this.updateDateModified = false;
        this.updateProgramModified = false;
        this.updateUserModified = false;
        this.optimistLockModified = false;
        this.lastDateMeaCvTsModified = false;
    }


    /**
     * Assigns all the modified flags to true.
     *
     */
    protected void setModifiedFlags() {
        // Used after delete, so that a later insert on the same object writes every column back.
        this.idRecalcModified = true;
        this.idMeasureModified = true;
        this.lastDateMeasureTsModified = true;
        this.lastDateMeaCorrTsModified = true;
        this.flagAlarmModified = true;
        this.createDateModified = true;
        this.updateDateModified = true;
        this.updateProgramModified = true;
        this.updateUserModified = true;
        this.optimistLockModified = true;
        this.lastDateMeaCvTsModified = true;
    }

    /**
     * Creates a register in the table of the DB with the content of this object.
     *
     * @param _connection connection to use
     * @return Returns if the register was created
     */
    public boolean insert(Connection _connection)
        throws SQLException {
        // The initial capacities are only size hints; the buffers grow if the text is longer.
        StringBuffer strColumns = new StringBuffer(182);
        StringBuffer strValues = new StringBuffer(33);
        // Separator written before each column: a space for the first and a comma afterwards, so
        // no trailing comma needs trimming.
        char cFirstTime = ' ';

        // Example: with only ID_RECALC and UPDATE_USER modified, the steps below build the column
        // list "ID_RECALC","UPDATE_USER","OPTIMIST_LOCK" and the value list ?,?,?. Column names
        // are double-quoted here but not in update.
        if(this.idRecalcModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_RECALC");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(this.idMeasureModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_MEASURE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(this.lastDateMeasureTsModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("LAST_DATE_MEASURE_TS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(this.lastDateMeaCorrTsModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("LAST_DATE_MEA_CORR_TS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(this.flagAlarmModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLAG_ALARM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(this.createDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(this.updateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(this.updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(this.updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(this.lastDateMeaCvTsModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("LAST_DATE_MEA_CV_TS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended unconditionally and last, whatever its modified flag, so the
        // binding sequence below must also end with it.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAM_MEASURES_RECALC(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // Parameter position. It advances only for modified columns, in the same order the column
        // list was built, so both sequences must change together.
        int iIndex = 1;
        
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if(this.idRecalcModified) {
                if(this.idRecalcNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idRecalc);
                }
                iIndex++;
            }
            if(this.idMeasureModified) {
                if(this.idMeasureNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idMeasure);
                }
                iIndex++;
            }
            if(this.lastDateMeasureTsModified) {
                if(this.lastDateMeasureTsNull) {
                    ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
                } else {
                    ps.setTimestamp(iIndex, this.lastDateMeasureTs);
                }
                iIndex++;
            }
            if(this.lastDateMeaCorrTsModified) {
                if(this.lastDateMeaCorrTsNull) {
                    ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
                } else {
                    ps.setTimestamp(iIndex, this.lastDateMeaCorrTs);
                }
                iIndex++;
            }
            if(this.flagAlarmModified) {
                if(this.flagAlarmNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.flagAlarm);
                }
                iIndex++;
            }
            if(this.createDateModified) {
                if(this.createDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    // The Date column is bound as a Timestamp built from the same millisecond
                    // value, while a null value is bound with the DATE type.
                    java.sql.Timestamp ts_date = new java.sql.Timestamp(this.createDate.getTime());
                    ps.setTimestamp(iIndex, ts_date);
                }
                iIndex++;
            }
            if(this.updateDateModified) {
                if(this.updateDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    java.sql.Timestamp ts_date = new java.sql.Timestamp(this.updateDate.getTime());
                    ps.setTimestamp(iIndex, ts_date);
                }
                iIndex++;
            }
            if(this.updateProgramModified) {
                if(this.updateProgramNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.updateProgram);
                }
                iIndex++;
            }
            if(this.updateUserModified) {
                if(this.updateUserNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.updateUser);
                }
                iIndex++;
            }
            if(this.lastDateMeaCvTsModified) {
                if(this.lastDateMeaCvTsNull) {
                    ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
                } else {
                    ps.setTimestamp(iIndex, this.lastDateMeaCvTs);
                }
                iIndex++;
            }
            // New rows always start at version 1. The field is set before executing, so if
            // executeUpdate throws, the object already holds 1 while its modified flags stay
            // raised.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if(ps != null) {
                ps.close();
            }
        }
        // Reached only when executeUpdate returns without throwing. The method never returns
        // false; failures surface as SQLException.
        resetModifiedFlags();
        return true;
    }

    /**
     * Creates a register in the table of the DB with the content of this object, forcing optimist lock to number 1.
     *
     * @param _connection connection to use
     * @return Returns if the register was created
     */
    public boolean insertAll(Connection _connection)
            throws SQLException {
        // Binds all eleven columns in SQL_INSERT_ALL order regardless of the modified flags, using
        // a typed NULL wherever the Null flag is set.
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if(this.idRecalcNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idRecalc);
            }
            iIndex++;
            if(this.idMeasureNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idMeasure);
            }
            iIndex++;
            if(this.lastDateMeasureTsNull) {
                ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
            } else {
                // Timestamps are rebuilt from getTime(), which keeps millisecond precision; insert
                // and update bind the held object directly instead.
                ps.setTimestamp(iIndex, new java.sql.Timestamp(this.lastDateMeasureTs.getTime()));
            }
            iIndex++;
            if(this.lastDateMeaCorrTsNull) {
                ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(this.lastDateMeaCorrTs.getTime()));
            }
            iIndex++;
            if(this.flagAlarmNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.flagAlarm);
            }
            iIndex++;
            if(this.createDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
            }
            iIndex++;
            if(this.updateDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
            }
            iIndex++;
            if(this.updateProgramNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.updateProgram);
            }
            iIndex++;
            if(this.updateUserNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.updateUser);
            }
            iIndex++;
            if(this.lastDateMeaCvTsNull) {
                ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(this.lastDateMeaCvTs.getTime()));
            }
            iIndex++;
            // As in insert, the new row's version is forced to 1 and mirrored in the object before
            // executing.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if(ps != null) {
                ps.close();
            }
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Updates the corresponding register in the table of the DB with the content of this object.
     *
     * @param _connection connection to use
     * @return Returns if the register was updated
     */
    public boolean update(Connection _connection)
        throws SQLException, isf.persistence.GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(204);
        char cFirstTime = ' ';
        // Stays false when no column other than the lock is modified. In that case no statement
        // runs, the lock is not advanced, and true is still returned.
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1L;

        if(this.idRecalcModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_RECALC");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(this.idMeasureModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_MEASURE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(this.lastDateMeasureTsModified) {
            strSet.append(cFirstTime);
            strSet.append("LAST_DATE_MEASURE_TS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(this.lastDateMeaCorrTsModified) {
            strSet.append(cFirstTime);
            strSet.append("LAST_DATE_MEA_CORR_TS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(this.flagAlarmModified) {
            strSet.append(cFirstTime);
            strSet.append("FLAG_ALARM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(this.createDateModified) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(this.updateDateModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(this.updateProgramModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(this.updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(this.lastDateMeaCvTsModified) {
            strSet.append(cFirstTime);
            strSet.append("LAST_DATE_MEA_CV_TS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // The new lock value is always the last SET item, after every modified column.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(72 + strSet.length());
            strSentence.append("UPDATE CENMAM_MEASURES_RECALC SET ");
            strSentence.append(strSet);
            // Example with only FLAG_ALARM modified: UPDATE CENMAM_MEASURES_RECALC SET
            // FLAG_ALARM=?,OPTIMIST_LOCK=? WHERE ID_RECALC=? AND OPTIMIST_LOCK=?, bound in order
            // as flag, new lock, id, old lock.
            strSentence.append(" WHERE ID_RECALC=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if(this.idRecalcModified) {
                    if(this.idRecalcNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idRecalc);
                    }
                    iIndex++;
                }
                if(this.idMeasureModified) {
                    if(this.idMeasureNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idMeasure);
                    }
                    iIndex++;
                }
                if(this.lastDateMeasureTsModified) {
                    if(this.lastDateMeasureTsNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.TIMESTAMP);
                    } else {
                        psUpdate.setTimestamp(iIndex, this.lastDateMeasureTs);
                    }
                    iIndex++;
                }
                if(this.lastDateMeaCorrTsModified) {
                    if(this.lastDateMeaCorrTsNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.TIMESTAMP);
                    } else {
                        psUpdate.setTimestamp(iIndex, this.lastDateMeaCorrTs);
                    }
                    iIndex++;
                }
                if(this.flagAlarmModified) {
                    if(this.flagAlarmNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.flagAlarm);
                    }
                    iIndex++;
                }
                if(this.createDateModified) {
                    if(this.createDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        java.sql.Timestamp ts_date = new java.sql.Timestamp(this.createDate.getTime());
                        psUpdate.setTimestamp(iIndex, ts_date);
                    }
                    iIndex++;
                }
                if(this.updateDateModified) {
                    if(this.updateDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        java.sql.Timestamp ts_date = new java.sql.Timestamp(this.updateDate.getTime());
                        psUpdate.setTimestamp(iIndex, ts_date);
                    }
                    iIndex++;
                }
                if(this.updateProgramModified) {
                    if(this.updateProgramNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.updateProgram);
                    }
                    iIndex++;
                }
                if(this.updateUserModified) {
                    if(this.updateUserNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.updateUser);
                    }
                    iIndex++;
                }
                if(this.lastDateMeaCvTsModified) {
                    if(this.lastDateMeaCvTsNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.TIMESTAMP);
                    } else {
                        psUpdate.setTimestamp(iIndex, this.lastDateMeaCvTs);
                    }
                    iIndex++;
                }
                // The next version wraps within 1..99: a held 5 gives 6, 98 gives 99, and 99 or
                // anything above it gives 1.
                if (this.optimistLock < 99) {
                    lNextOptimistLock = this.optimistLock+1;
                } else {
                    lNextOptimistLock = 1L;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The WHERE key is the current idRecalc field, which is the new value if
                // setIdRecalc was called since the row was loaded.
                psUpdate.setLong(iIndex, this.idRecalc);
                iIndex++;
                psUpdate.setLong(iIndex, this.optimistLock);
                // Zero rows means no row has this key with the held lock value, for instance
                // because another writer advanced the version or removed the row. The exception
                // leaves the object's lock and modified flags as they were.
                int iModified = psUpdate.executeUpdate();
                if (iModified == 0) {
                   throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAM_MEASURES_RECALC");
                }
           } finally {
                if(psUpdate != null) {
                    psUpdate.close();
                }
            }
            // The object takes the new version only after a successful write. resetModifiedFlags
            // runs afterwards so that the lock's own modified flag, raised by the setter, is
            // cleared too.
            this.setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }//end if hasColumnToUpdate
        return true;
    }


    /**
     * Deletes the corresponding register in the table of the DB with the content of this object.
     *
     * @param _connection connection to use
     * @return Returns if the register was deleted
     */
    public boolean delete(Connection _connection)
        throws SQLException, isf.persistence.GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            // The row is identified by its key together with the held version, so a stale version
            // deletes nothing and leads to the exception below.
            ps.setLong(iIndex, this.idRecalc);
            iIndex++;
            ps.setLong(iIndex, this.optimistLock);
            int iModified = ps.executeUpdate();
            if (iModified == 0) {
               //Returns that imposible delete this register
               throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAM_MEASURES_RECALC");
            }
        } finally {
            if(ps != null) {
                ps.close();
            }
        }
        // Marks every column modified, so an insert on this same object would recreate the full
        // row.
        setModifiedFlags();
        return true;
    }

    /**
     * Returns an instance of CenmamMeasuresRecalc whith the information from the corresponding
     * register in the table of the DB.
     *
     * @param _connection connection to use
     * @return Returns the object CenmamMeasuresRecalc if it was found, or null otherwise.
     */
    public static CenmamMeasuresRecalc read(Connection _connection,
                                                            long   _idRecalc)
        throws SQLException {
        // Returns null when no row has the key. Otherwise the first row fills a fresh object, and
        // its modified flags end up cleared.
        CenmamMeasuresRecalc refCenmamMeasuresRecalc = new CenmamMeasuresRecalc();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idRecalc);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenmamMeasuresRecalc.loadResultSet(rs);
        } else {
            refCenmamMeasuresRecalc = null;
        }
        ps.close();
        return refCenmamMeasuresRecalc;
    }

    /**
     * Assigns the values of the current object for the cursor given of the result from a sql sentence.
     *
     * @param _rs Resultset that brings the data from a register read of the DB
     * @return This method doesn't returns anything.
     * @exception SQLException if some error occurs getting data.
     */
    public void loadResultSet(ResultSet _rs)
        throws SQLException {
        // Reads columns by label, so the result set must contain all eleven of these columns, as
        // SELECT * on this table does. Calling wasNull right after each read sets the matching
        // Null flag.
        this.idRecalc = _rs.getLong("ID_RECALC");
        this.idRecalcNull = _rs.wasNull();
        this.idMeasure = _rs.getLong("ID_MEASURE");
        this.idMeasureNull = _rs.wasNull();
        // When present, the timestamp is read twice. The wasNull check below reports on the second
        // read of the same column, so the flag still matches the value.
        if (_rs.getTimestamp("LAST_DATE_MEASURE_TS") != null) {
            this.lastDateMeasureTs = _rs.getTimestamp("LAST_DATE_MEASURE_TS");
        } else {
            this.lastDateMeasureTs = null;
        }
        this.lastDateMeasureTsNull = _rs.wasNull();
        if (_rs.getTimestamp("LAST_DATE_MEA_CORR_TS") != null) {
            this.lastDateMeaCorrTs = _rs.getTimestamp("LAST_DATE_MEA_CORR_TS");
        } else {
            this.lastDateMeaCorrTs = null;
        }
        this.lastDateMeaCorrTsNull = _rs.wasNull();
        this.flagAlarm = _rs.getLong("FLAG_ALARM");
        this.flagAlarmNull = _rs.wasNull();
        if (_rs.getDate("CREATE_DATE") != null) {
            // The Date is rebuilt from its millisecond value, so the object holds a newly
            // constructed java.sql.Date.
            this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            this.createDate = null;
        }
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
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        if (_rs.getTimestamp("LAST_DATE_MEA_CV_TS") != null) {
            this.lastDateMeaCvTs = _rs.getTimestamp("LAST_DATE_MEA_CV_TS");
        } else {
            this.lastDateMeaCvTs = null;
        }
        this.lastDateMeaCvTsNull = _rs.wasNull();
        // A freshly loaded object matches its row, so nothing is written until a setter is called.
        resetModifiedFlags();
    }

    /**
     * Das a collection of CenmamMeasuresRecalces whith the information
     * from the DB.
     *
     * @param _connection connection to use
     * @param _where The SQL conditional expression.
     * @param _sort The sort expression.
     * @return Returns the a collection with CenmamMeasuresRecalces
     */
    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException {
        String query = "SELECT * FROM CENMAM_MEASURES_RECALC ";
        // The condition and sort are inserted as raw SQL text, and a null or whitespace-only
        // string leaves out its clause. Example: where ID_MEASURE=5 and sort ID_RECALC give SELECT
        // * FROM CENMAM_MEASURES_RECALC WHERE ID_MEASURE=5  ORDER BY ID_RECALC.
        if(_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if(_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Every matching row is materialized before returning. The Vector holds
        // CenmamMeasuresRecalc objects and is empty when nothing matches.
        Vector myCenmamMeasuresRecalces = new Vector();
        while(ls_rs.next()) {
            CenmamMeasuresRecalc myCenmamMeasuresRecalc = new CenmamMeasuresRecalc();
            myCenmamMeasuresRecalc.loadResultSet(ls_rs);
            myCenmamMeasuresRecalces.addElement(myCenmamMeasuresRecalc);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmamMeasuresRecalces;
    }

    /**
     * Das an iterator over a collection of CenmamMeasuresRecalces whith the informationfrom the DB.
     *
     * @param _connection connection to use
     * @param _where The SQL conditional expression.
     * @param _sort The sort expression.
     * @return Returns an iterator over the a collection with CenmamMeasuresRecalces
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
        throws SQLException {
        // Builds the query the same way as search, with the same handling of null or blank
        // condition and sort.
        String query = "SELECT * FROM CENMAM_MEASURES_RECALC ";
        if(_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if(_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        // Unlike search, the statement and result set stay open and belong to the returned
        // iterator. The caller must call close on it, which closes both.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Constructing the iterator already moves to the first row.
        ISQLIterator itCenmamMeasuresRecalces = new SQLIterator(ls_rs);
        return itCenmamMeasuresRecalces;
    }

    /**
     * Returns a count of the number of CenmamMeasuresRecalces whith the information
     * from the DB given a condition.
     * If the condition is null or empty, bring the total number of records on the table
     *
     * @param _connection connection to use
     * @param _where The SQL conditional expression.
     * @return the count of CenmamMeasuresRecalces
     */
    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException {
        // Counts rows matching the raw SQL condition, or the whole table when _where is null or
        // blank.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_MEASURES_RECALC ";
        if(_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // COUNT(*) yields exactly one row even for an empty table, so the result of next is not
        // checked; an empty table gives 0.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Returns the sumatory of one column on the table.
     *
     * @param _connection connection to use
     * @param _where The SQL conditional expression.
     * @param _columnName The name of the columns of which the sumatory will be done.
     * @return the sumatory  of the column or 0.0 if there is no value to do the sum
     */
    private static double sumByCriteria(Connection _connection,
                                        String _where,
                                        String _columnName)
        throws SQLException {

        // _columnName is inserted into the SQL text as given; the public wrappers pass fixed
        // column names.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_MEASURES_RECALC ";
        if(_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
    
        // SUM over no matching rows returns SQL NULL, which getDouble reports as 0.0, so an empty
        // match and a real zero look the same.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");

        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
      * Returns the 'function' of one column on the table.
      *
      * @param _connection connection to use 
      * @param _where The SQL conditional expression.
      * @param _columnName The name of the columns of which the sumatory will be done.
      * @param _function The SQL function that is to apply.
      * @return The 'function' of the column
      */
     private static Object functionByCriteria(Connection _connection,
            String _where,
            String _columnName,
            String _function)
        throws SQLException {

        // Both the function name and the column are spliced into the text; maxByCriteria and
        // minByCriteria supply MAX and MIN.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_MEASURES_RECALC ";
        if(_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        // An aggregate query returns one row. A NULL aggregate, such as over no matching rows,
        // leaves the result null.
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // Numeric results that arrive as BigDecimal are converted to Double, and timestamps to
            // a java.sql.Date with the same millisecond value; any other type is returned as the
            // driver gives it.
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
      * Returns the max value of one column on the table.
      *
      * @param _connection connection to use 
      * @param _where The SQL conditional expression.
      * @param _columnName The name of the columns of which the sumatory will be done.
      * @return The max value of the column
      */
     public static Object maxByCriteria(Connection _connection,
             String _where,
             String _columnName)
        throws SQLException {
        // The result type depends on the column: Double for BigDecimal-valued numbers,
        // java.sql.Date for timestamps, and null when no row matches.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
      * Returns the min value of one column on the table.
      *
      * @param _connection connection to use 
      * @param _where The SQL conditional expression.
      * @param _columnName The name of the columns of which the sumatory will be done.
      * @return The min value of the column
      */
     public static Object minByCriteria(Connection _connection,
             String _where,
             String _columnName)
        throws SQLException {

        // Same conversions and empty-match result as maxByCriteria, with MIN as the aggregate.
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    public void newId(Connection _connection) throws SQLException {
        // Draws the next value of CENMAM_SEQ_MEASURES_RECALC from the default generator, passing
        // this class name along, and stores it through setIdRecalc so the key is flagged for the
        // next insert.
        this.setIdRecalc(isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAM_SEQ_MEASURES_RECALC", this.getClass().getName(), _connection));
    }


    public void newId() throws SQLException {
        // Borrows a pooled connection only for the sequence call and returns it in finally, even
        // when newId(Connection) throws.
        isf.db.Pool refPool = isf.db.Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            this.newId(conn);
        } finally {
            if(conn != null) {
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     * Look-ahead iterator over an open result set: ne records whether the cursor currently sits on
     * a row that has not been returned yet.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;
    
        public SQLIterator(ResultSet _rs)
            throws SQLException {
            this.rs = _rs;
            // Advances once up front, so hasNext can answer without moving the cursor; an empty
            // result makes hasNext false at once.
            ne = this.rs.next();
        }
    
        public boolean hasNext()
            throws SQLException {
            return ne;
        }
    
        public Object next()
            throws SQLException {
    
            if(hasNext())
            {
                // Loads the current row and then advances, so ne always describes the row the next
                // call will return.
                CenmamMeasuresRecalc myCenmamMeasuresRecalc = new CenmamMeasuresRecalc();
                myCenmamMeasuresRecalc.loadResultSet(rs);
                ne = this.rs.next();
                return myCenmamMeasuresRecalc;
            }
            // Reached once every row has been returned, or at once for an empty result.
            throw new NoSuchElementException();
        }
    
        public void close()
            throws SQLException {
            // Closes the statement that produced the result set, then the set itself; under JDBC
            // rules, closing a statement also closes its current result set.
            this.rs.getStatement().close();
            this.rs.close();
        }
    
    }

    
}
