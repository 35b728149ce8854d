package com.cydenex.ocen.mam.alarms.persistence;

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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Integration class that works over the CENMAM_ALA_VALID_DATA table.
 */
public class CenmamAlaValidData {
    private static final String SQL_INSERT_ALL =
        "INSERT INTO " +
        "CENMAM_ALA_VALID_DATA(" +
            "ID_ALA_VALID_DATA," +
            "ID_MEASURE," +
            "ID_ALARM," +
            "DATE_INI_RANGE_TS," +
            "DATE_END_RANGE_TS," +
            "CREATE_DATE," +
            "UPDATE_DATE," +
            "UPDATE_PROGRAM," +
            "UPDATE_USER," +
            "RECALC," +
            "OPTIMIST_LOCK" +
        ") VALUES(" +
            "?," +
            "?," +
            "?," +
            "?," +
            "?," +
            "?," +
            "?," +
            "?," +
            "?," +
            "?," +
            "?" +
        ")";

    private static final String SQL_DELETE =
        "DELETE FROM CENMAM_ALA_VALID_DATA " +
        "WHERE ID_ALA_VALID_DATA=? " +
        "AND OPTIMIST_LOCK=?";

    private static final String SQL_READ =
        "SELECT * FROM CENMAM_ALA_VALID_DATA " +
        "WHERE ID_ALA_VALID_DATA=?";

    // column = "ID_ALA_VALID_DATA"
    private long idAlaValidData;
    private boolean idAlaValidDataNull = true;
    private boolean idAlaValidDataModified = false;

    // column = "ID_MEASURE"
    private long idMeasure;
    private boolean idMeasureNull = true;
    private boolean idMeasureModified = false;

    // column = "ID_ALARM"
    private long idAlarm;
    private boolean idAlarmNull = true;
    private boolean idAlarmModified = false;

    // column = "DATE_INI_RANGE_TS"
    private Timestamp dateIniRangeTs;
    private boolean dateIniRangeTsNull = true;
    private boolean dateIniRangeTsModified = false;

    // column = "DATE_END_RANGE_TS"
    private Timestamp dateEndRangeTs;
    private boolean dateEndRangeTsNull = true;
    private boolean dateEndRangeTsModified = false;

    // column = "OPTIMIST_LOCK"
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    // column = "CREATE_DATE"
    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;

    // column = "UPDATE_DATE"
    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;

    // column = "UPDATE_PROGRAM"
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;

    // column = "UPDATE_USER"
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;

    // column = "RECALC"
    private boolean recalc;
    private boolean recalcNull = true;
    private boolean recalcModified = false;

    /**
     * Gets the value of the ID_ALA_VALID_DATA column.
     * @return Value of ID_ALA_VALID_DATA column.
     */
    public long getIdAlaValidData() {
        return this.idAlaValidData;
    }

    /**
     * Modifies the value of the ID_ALA_VALID_DATA column.
     * @param _idAlaValidData new value for the ID_ALA_VALID_DATA column.
     */
    public void setIdAlaValidData(long _idAlaValidData) {
        this.idAlaValidData = _idAlaValidData;
        this.idAlaValidDataModified = true;
        this.idAlaValidDataNull = false;
    }

    /**
     * Sets to "null" the value of column ID_ALA_VALID_DATA column.
     */
    public void setNullIdAlaValidData() {
        this.idAlaValidData = 0L;
        this.idAlaValidDataModified = true;
        this.idAlaValidDataNull = true;
    }

    /**
     * Calculates the sum of the column ID_ALA_VALID_DATA
     * for the records that matches _where condition
     * @param _connection Database connection used for the operation.
     * @param _where Where filter to apply in the operation. If it is null or
     * empty, no where filter is applied and the sum is calculated over the
     * complete table.
     * @return sum of column ID_ALA_VALID_DATA for the records that matches the _where
     * condition.
     * @throws SQLException
     */
    public static double sumIdAlaValidData(Connection _connection, String _where) throws SQLException {
        return CenmamAlaValidData.sumByCriteria(_connection, _where, "ID_ALA_VALID_DATA");
    }

    /**
     * Determines if the value of the ID_ALA_VALID_DATA column is "null",
     * @return true if the value of the ID_ALA_VALID_DATA column is "null". In other
     * case returns false.
     */
    public boolean isNullIdAlaValidData() {
        return this.idAlaValidDataNull;
    }

    /**
     * Gets the value of the ID_MEASURE column.
     * @return Value of ID_MEASURE column.
     */
    public long getIdMeasure() {
        return this.idMeasure;
    }

    /**
     * Modifies the value of the ID_MEASURE column.
     * @param _idMeasure new value for the ID_MEASURE column.
     */
    public void setIdMeasure(long _idMeasure) {
        this.idMeasure = _idMeasure;
        this.idMeasureModified = true;
        this.idMeasureNull = false;
    }

    /**
     * Sets to "null" the value of column ID_MEASURE column.
     */
    public void setNullIdMeasure() {
        this.idMeasure = 0L;
        this.idMeasureModified = true;
        this.idMeasureNull = true;
    }

    /**
     * Calculates the sum of the column ID_MEASURE
     * for the records that matches _where condition
     * @param _connection Database connection used for the operation.
     * @param _where Where filter to apply in the operation. If it is null or
     * empty, no where filter is applied and the sum is calculated over the
     * complete table.
     * @return sum of column ID_MEASURE for the records that matches the _where
     * condition.
     * @throws SQLException
     */
    public static double sumIdMeasure(Connection _connection, String _where) throws SQLException {
        return CenmamAlaValidData.sumByCriteria(_connection, _where, "ID_MEASURE");
    }

    /**
     * Determines if the value of the ID_MEASURE column is "null",
     * @return true if the value of the ID_MEASURE column is "null". In other
     * case returns false.
     */
    public boolean isNullIdMeasure() {
        return this.idMeasureNull;
    }

    /**
     * Gets the value of the ID_ALARM column.
     * @return Value of ID_ALARM column.
     */
    public long getIdAlarm() {
        return this.idAlarm;
    }

    /**
     * Modifies the value of the ID_ALARM column.
     * @param _idAlarm new value for the ID_ALARM column.
     */
    public void setIdAlarm(long _idAlarm) {
        this.idAlarm = _idAlarm;
        this.idAlarmModified = true;
        this.idAlarmNull = false;
    }

    /**
     * Sets to "null" the value of column ID_ALARM column.
     */
    public void setNullIdAlarm() {
        this.idAlarm = 0L;
        this.idAlarmModified = true;
        this.idAlarmNull = true;
    }

    /**
     * Calculates the sum of the column ID_ALARM
     * for the records that matches _where condition
     * @param _connection Database connection used for the operation.
     * @param _where Where filter to apply in the operation. If it is null or
     * empty, no where filter is applied and the sum is calculated over the
     * complete table.
     * @return sum of column ID_ALARM for the records that matches the _where
     * condition.
     * @throws SQLException
     */
    public static double sumIdAlarm(Connection _connection, String _where) throws SQLException {
        return CenmamAlaValidData.sumByCriteria(_connection, _where, "ID_ALARM");
    }

    /**
     * Determines if the value of the ID_ALARM column is "null",
     * @return true if the value of the ID_ALARM column is "null". In other
     * case returns false.
     */
    public boolean isNullIdAlarm() {
        return this.idAlarmNull;
    }

    /**
     * Gets the value of the DATE_INI_RANGE_TS column.
     * @return Value of DATE_INI_RANGE_TS column.
     */
    public Timestamp getDateIniRangeTs() {
        return this.dateIniRangeTs;
    }

    /**
     * Modifies the value of the DATE_INI_RANGE_TS column.
     * @param _dateIniRangeTs new value for the DATE_INI_RANGE_TS column.
     */
    public void setDateIniRangeTs(Timestamp _dateIniRangeTs) {
        this.dateIniRangeTs = _dateIniRangeTs;
        this.dateIniRangeTsModified = true;
        this.dateIniRangeTsNull = (this.dateIniRangeTs == null);
    }

    /**
     * Sets to "null" the value of column DATE_INI_RANGE_TS column.
     */
    public void setNullDateIniRangeTs() {
        this.dateIniRangeTs = null;
        this.dateIniRangeTsModified = true;
        this.dateIniRangeTsNull = true;
    }

    /**
     * Determines if the value of the DATE_INI_RANGE_TS column is "null",
     * @return true if the value of the DATE_INI_RANGE_TS column is "null". In other
     * case returns false.
     */
    public boolean isNullDateIniRangeTs() {
        return this.dateIniRangeTsNull;
    }

    /**
     * Gets the value of the DATE_END_RANGE_TS column.
     * @return Value of DATE_END_RANGE_TS column.
     */
    public Timestamp getDateEndRangeTs() {
        return this.dateEndRangeTs;
    }

    /**
     * Modifies the value of the DATE_END_RANGE_TS column.
     * @param _dateEndRangeTs new value for the DATE_END_RANGE_TS column.
     */
    public void setDateEndRangeTs(Timestamp _dateEndRangeTs) {
        this.dateEndRangeTs = _dateEndRangeTs;
        this.dateEndRangeTsModified = true;
        this.dateEndRangeTsNull = (this.dateEndRangeTs == null);
    }

    /**
     * Sets to "null" the value of column DATE_END_RANGE_TS column.
     */
    public void setNullDateEndRangeTs() {
        this.dateEndRangeTs = null;
        this.dateEndRangeTsModified = true;
        this.dateEndRangeTsNull = true;
    }

    /**
     * Determines if the value of the DATE_END_RANGE_TS column is "null",
     * @return true if the value of the DATE_END_RANGE_TS column is "null". In other
     * case returns false.
     */
    public boolean isNullDateEndRangeTs() {
        return this.dateEndRangeTsNull;
    }

    /**
     * Gets the value of the OPTIMIST_LOCK column.
     * @return Value of OPTIMIST_LOCK column.
     */
    public long getOptimistLock() {
        return this.optimistLock;
    }

    /**
     * Modifies the value of the OPTIMIST_LOCK column.
     * @param _optimistLock new value for the OPTIMIST_LOCK column.
     */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    /**
     * Sets to "null" the value of column OPTIMIST_LOCK column.
     */
    public void setNullOptimistLock() {
        this.optimistLock = 0L;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    /**
     * Calculates the sum of the column OPTIMIST_LOCK
     * for the records that matches _where condition
     * @param _connection Database connection used for the operation.
     * @param _where Where filter to apply in the operation. If it is null or
     * empty, no where filter is applied and the sum is calculated over the
     * complete table.
     * @return sum of column OPTIMIST_LOCK for the records that matches the _where
     * condition.
     * @throws SQLException
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return CenmamAlaValidData.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Determines if the value of the OPTIMIST_LOCK column is "null",
     * @return true if the value of the OPTIMIST_LOCK column is "null". In other
     * case returns false.
     */
    public boolean isNullOptimistLock() {
        return this.optimistLockNull;
    }

    /**
     * Gets the value of the CREATE_DATE column.
     * @return Value of CREATE_DATE column.
     */
    public Date getCreateDate() {
        return this.createDate;
    }

    /**
     * Modifies the value of the CREATE_DATE column.
     * @param _createDate new value for the CREATE_DATE column.
     */
    public void setCreateDate(Date _createDate) {
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
    }

    /**
     * Modifies the value of the CREATE_DATE column
     * keeping the date and the time.
     * @param _createDate new value for the CREATE_DATE column.
     */
    public void setCreateDateExtended(Date _createDate) {
        this.createDate = _createDate;
        this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
    }

    /**
     * Sets to "null" the value of column CREATE_DATE column.
     */
    public void setNullCreateDate() {
        this.createDate = null;
        this.createDateModified = true;
        this.createDateNull = true;
    }

    /**
     * Determines if the value of the CREATE_DATE column is "null",
     * @return true if the value of the CREATE_DATE column is "null". In other
     * case returns false.
     */
    public boolean isNullCreateDate() {
        return this.createDateNull;
    }

    /**
     * Gets the value of the UPDATE_DATE column.
     * @return Value of UPDATE_DATE column.
     */
    public Date getUpdateDate() {
        return this.updateDate;
    }

    /**
     * Modifies the value of the UPDATE_DATE column.
     * @param _updateDate new value for the UPDATE_DATE column.
     */
    public void setUpdateDate(Date _updateDate) {
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
    }

    /**
     * Modifies the value of the UPDATE_DATE column
     * keeping the date and the time.
     * @param _updateDate new value for the UPDATE_DATE column.
     */
    public void setUpdateDateExtended(Date _updateDate) {
        this.updateDate = _updateDate;
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
    }

    /**
     * Sets to "null" the value of column UPDATE_DATE column.
     */
    public void setNullUpdateDate() {
        this.updateDate = null;
        this.updateDateModified = true;
        this.updateDateNull = true;
    }

    /**
     * Determines if the value of the UPDATE_DATE column is "null",
     * @return true if the value of the UPDATE_DATE column is "null". In other
     * case returns false.
     */
    public boolean isNullUpdateDate() {
        return this.updateDateNull;
    }

    /**
     * Gets the value of the UPDATE_PROGRAM column.
     * @return Value of UPDATE_PROGRAM column.
     */
    public String getUpdateProgram() {
        if (this.updateProgram == null) {
            return "";
        }
        if (this.updateProgram.equals("null")) {
            return "";
        }
        return this.updateProgram;
    }

    /**
     * Modifies the value of the UPDATE_PROGRAM column.
     * @param _updateProgram new value for the UPDATE_PROGRAM column.
     */
    public void setUpdateProgram(String _updateProgram) {
        this.updateProgram = _updateProgram;
        this.updateProgramModified = true;
        this.updateProgramNull = (this.updateProgram == null);
    }

    /**
     * Sets to "null" the value of column UPDATE_PROGRAM column.
     */
    public void setNullUpdateProgram() {
        this.updateProgram = null;
        this.updateProgramModified = true;
        this.updateProgramNull = true;
    }

    /**
     * Determines if the value of the UPDATE_PROGRAM column is "null",
     * @return true if the value of the UPDATE_PROGRAM column is "null". In other
     * case returns false.
     */
    public boolean isNullUpdateProgram() {
        return this.updateProgramNull;
    }

    /**
     * Gets the value of the UPDATE_USER column.
     * @return Value of UPDATE_USER column.
     */
    public String getUpdateUser() {
        if (this.updateUser == null) {
            return "";
        }
        if (this.updateUser.equals("null")) {
            return "";
        }
        return this.updateUser;
    }

    /**
     * Modifies the value of the UPDATE_USER column.
     * @param _updateUser new value for the UPDATE_USER column.
     */
    public void setUpdateUser(String _updateUser) {
        this.updateUser = _updateUser;
        this.updateUserModified = true;
        this.updateUserNull = (this.updateUser == null);
    }

    /**
     * Sets to "null" the value of column UPDATE_USER column.
     */
    public void setNullUpdateUser() {
        this.updateUser = null;
        this.updateUserModified = true;
        this.updateUserNull = true;
    }

    /**
     * Determines if the value of the UPDATE_USER column is "null",
     * @return true if the value of the UPDATE_USER column is "null". In other
     * case returns false.
     */
    public boolean isNullUpdateUser() {
        return this.updateUserNull;
    }

    /**
     * Gets the value of the RECALC column.
     * @return Value of RECALC column.
     */
    public boolean getRecalc() {
        return this.recalc;
    }

    /**
     * Modifies the value of the RECALC column.
     * @param _recalc new value for the RECALC column.
     */
    public void setRecalc(boolean _recalc) {
        this.recalc = _recalc;
        this.recalcModified = true;
        this.recalcNull = false;
    }

    /**
     * Sets to "null" the value of column RECALC column.
     */
    public void setNullRecalc() {
        this.recalc = false;
        this.recalcModified = true;
        this.recalcNull = true;
    }

    /**
     * Calculates the sum of the column RECALC
     * for the records that matches _where condition
     * @param _connection Database connection used for the operation.
     * @param _where Where filter to apply in the operation. If it is null or
     * empty, no where filter is applied and the sum is calculated over the
     * complete table.
     * @return sum of column RECALC for the records that matches the _where
     * condition.
     * @throws SQLException
     */
    public static double sumRecalc(Connection _connection, String _where) throws SQLException {
        return CenmamAlaValidData.sumByCriteria(_connection, _where, "RECALC");
    }

    /**
     * Determines if the value of the RECALC column is "null",
     * @return true if the value of the RECALC column is "null". In other
     * case returns false.
     */
    public boolean isNullRecalc() {
        return this.recalcNull;
    }

    public CenmamAlaValidData copy(){
        CenmamAlaValidData newObj = new CenmamAlaValidData();
        if (this.idAlaValidDataNull) {
            newObj.setNullIdAlaValidData();
        } else {
            newObj.setIdAlaValidData( this.getIdAlaValidData() );
        }
        if (this.idMeasureNull) {
            newObj.setNullIdMeasure();
        } else {
            newObj.setIdMeasure( this.getIdMeasure() );
        }
        if (this.idAlarmNull) {
            newObj.setNullIdAlarm();
        } else {
            newObj.setIdAlarm( this.getIdAlarm() );
        }
        if (this.dateIniRangeTsNull) {
            newObj.setNullDateIniRangeTs();
        } else {
            newObj.setDateIniRangeTs( this.getDateIniRangeTs() );
        }
        if (this.dateEndRangeTsNull) {
            newObj.setNullDateEndRangeTs();
        } else {
            newObj.setDateEndRangeTs( this.getDateEndRangeTs() );
        }
        if (this.optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock( this.getOptimistLock() );
        }
        if (this.createDateNull) {
            newObj.setNullCreateDate();
        } else {
            newObj.setCreateDate( this.getCreateDate() );
        }
        if (this.updateDateNull) {
            newObj.setNullUpdateDate();
        } else {
            newObj.setUpdateDate( this.getUpdateDate() );
        }
        if (this.updateProgramNull) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram( this.getUpdateProgram() );
        }
        if (this.updateUserNull) {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser( this.getUpdateUser() );
        }
        if (this.recalcNull) {
            newObj.setNullRecalc();
        } else {
            newObj.setRecalc( this.getRecalc() );
        }
        return newObj;
    }

    /**
     * Turns off modified control flags for the object.
     */
    protected void resetModifiedFlags() {
        this.idAlaValidDataModified = false;
        this.idMeasureModified = false;
        this.idAlarmModified = false;
        this.dateIniRangeTsModified = false;
        this.dateEndRangeTsModified = false;
        this.optimistLockModified = false;
        this.createDateModified = false;
        this.updateDateModified = false;
        this.updateProgramModified = false;
        this.updateUserModified = false;
        this.recalcModified = false;
    }

    /**
     * Turns on modified control flags for the object.
     */
    protected void setModifiedFlags() {
        this.idAlaValidDataModified = true;
        this.idMeasureModified = true;
        this.idAlarmModified = true;
        this.dateIniRangeTsModified = true;
        this.dateEndRangeTsModified = true;
        this.optimistLockModified = true;
        this.createDateModified = true;
        this.updateDateModified = true;
        this.updateProgramModified = true;
        this.updateUserModified = true;
        this.recalcModified = true;
    }

    /**
     * Saves the data of the object as a new record in the intance of the CENMAM_ALA_VALID_DATA table
     * in the database available over _connection.
     * Only modified columns are included in the insert.
     * @return true if the record has been created succesfully.
     * @param _connection database connection to be used in the insert operation.
     * @exception SQLException if an error occurs during the insert operation.
     */
     public boolean insert(Connection _connection) throws SQLException{
        StringBuffer strColumns = new StringBuffer(168); // the max expected length is 168.
        StringBuffer strValues = new StringBuffer(33); // the max expected length is 33.
        char cFirstTime = ' ';
        if (this.idAlaValidDataModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_ALA_VALID_DATA");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.idMeasureModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_MEASURE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.idAlarmModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_ALARM");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.dateIniRangeTsModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("DATE_INI_RANGE_TS");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.dateEndRangeTsModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("DATE_END_RANGE_TS");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.createDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CREATE_DATE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_USER");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.recalcModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("RECALC");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAM_ALA_VALID_DATA(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (this.idAlaValidDataModified) {
                if (this.idAlaValidDataNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idAlaValidData);
                }
                iIndex++;
            }
            if (this.idMeasureModified) {
                if (this.idMeasureNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idMeasure);
                }
                iIndex++;
            }
            if (this.idAlarmModified) {
                if (this.idAlarmNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idAlarm);
                }
                iIndex++;
            }
            if (this.dateIniRangeTsModified) {
                if (this.dateIniRangeTsNull) {
                    ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
                } else {
                    ps.setTimestamp(iIndex, this.dateIniRangeTs);
                }
                iIndex++;
            }
            if (this.dateEndRangeTsModified) {
                if (this.dateEndRangeTsNull) {
                    ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
                } else {
                    ps.setTimestamp(iIndex, this.dateEndRangeTs);
                }
                iIndex++;
            }
            if (this.createDateModified) {
                if (this.createDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
                }
                iIndex++;
            }
            if (this.updateDateModified) {
                if (this.updateDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
                }
                iIndex++;
            }
            if (this.updateProgramModified) {
                if (this.updateProgramNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.updateProgram);
                }
                iIndex++;
            }
            if (this.updateUserModified) {
                if (this.updateUserNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.updateUser);
                }
                iIndex++;
            }
            if (this.recalcModified) {
                if (this.recalcNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    if (this.recalc) {
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            ps.setLong(iIndex, 1L);
            this.setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null){
                ps.close();
            }
        }
        this.resetModifiedFlags();
        return true;
    }

    /**
     * Saves all the data of the object as a new record in the intance of the CENMAM_ALA_VALID_DATA table
     * in the database available over _connection.
     * @return true if the record has been created succesfully.
     * @param _connection database connection to be used in the insert operation.
     * @exception SQLException if an error occurs during the insert operation.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            // ID_ALA_VALID_DATA column
            if (this.idAlaValidDataNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idAlaValidData);
            }
            iIndex++;

            // ID_MEASURE column
            if (this.idMeasureNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idMeasure);
            }
            iIndex++;

            // ID_ALARM column
            if (this.idAlarmNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idAlarm);
            }
            iIndex++;

            // DATE_INI_RANGE_TS column
            if (this.dateIniRangeTsNull) {
                ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(this.dateIniRangeTs.getTime()));
            }
            iIndex++;

            // DATE_END_RANGE_TS column
            if (this.dateEndRangeTsNull) {
                ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(this.dateEndRangeTs.getTime()));
            }
            iIndex++;

            // CREATE_DATE column
            if (this.createDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
            }
            iIndex++;

            // UPDATE_DATE column
            if (this.updateDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
            }
            iIndex++;

            // UPDATE_PROGRAM column
            if (this.updateProgramNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.updateProgram);
            }
            iIndex++;

            // UPDATE_USER column
            if (this.updateUserNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.updateUser);
            }
            iIndex++;

            // RECALC column
            if (this.recalcNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                if (recalc) {
                    ps.setInt(iIndex, 1);
                } else {
                    ps.setInt(iIndex, 0);
                }
            }
            iIndex++;

            ps.setLong(iIndex, 1L);
            this.setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if(ps != null) {
                ps.close();
            }
        }
        this.resetModifiedFlags();
        return true;
    }

    /**
     * Updates the data of the object in the corresponding record
     * of the table CENMAM_ALA_VALID_DATA based on its primary key.
     * @return true if the record has been modified succesfully.
     * @param _connection database connection to be used in the update operation.
     * @exception SQLException if an error occurs during the update operation.
     * @exception GcgcCorruptedRegisterException if the record has been modified by other user before doing the update.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(190);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1L;

        if (this.idAlaValidDataModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_ALA_VALID_DATA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idMeasureModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_MEASURE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idAlarmModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_ALARM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.dateIniRangeTsModified) {
            strSet.append(cFirstTime);
            strSet.append("DATE_INI_RANGE_TS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.dateEndRangeTsModified) {
            strSet.append(cFirstTime);
            strSet.append("DATE_END_RANGE_TS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.createDateModified) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateDateModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateProgramModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.recalcModified) {
            strSet.append(cFirstTime);
            strSet.append("RECALC");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(79 + strSet.length());
            strSentence.append("UPDATE CENMAM_ALA_VALID_DATA SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_ALA_VALID_DATA=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (this.idAlaValidDataModified) {
                    if (this.idAlaValidDataNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idAlaValidData);
                    }
                    iIndex++;
                }
                if (this.idMeasureModified) {
                    if (this.idMeasureNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idMeasure);
                    }
                    iIndex++;
                }
                if (this.idAlarmModified) {
                    if (this.idAlarmNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idAlarm);
                    }
                    iIndex++;
                }
                if (this.dateIniRangeTsModified) {
                    if (this.dateIniRangeTsNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.TIMESTAMP);
                    } else {
                        psUpdate.setTimestamp(iIndex, this.dateIniRangeTs);
                    }
                    iIndex++;
                }
                if (this.dateEndRangeTsModified) {
                    if (this.dateEndRangeTsNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.TIMESTAMP);
                    } else {
                        psUpdate.setTimestamp(iIndex, this.dateEndRangeTs);
                    }
                    iIndex++;
                }
                if (this.createDateModified) {
                    if (this.createDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
                    }
                    iIndex++;
                }
                if (this.updateDateModified) {
                    if (this.updateDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
                    }
                    iIndex++;
                }
                if (this.updateProgramModified) {
                    if (this.updateProgramNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.updateProgram);
                    }
                    iIndex++;
                }
                if (this.updateUserModified) {
                    if (this.updateUserNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.updateUser);
                    }
                    iIndex++;
                }
                if (this.recalcModified) {
                    if (this.recalcNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        if (this.recalc) {
                            psUpdate.setInt(iIndex, 1);
                        } else {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                if (this.optimistLock < 99L) {
                    lNextOptimistLock = this.optimistLock + 1L;
                } else {
                    lNextOptimistLock = 1L;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, this.idAlaValidData);
                iIndex++;
                psUpdate.setLong(iIndex, this.optimistLock);

                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_ALA_VALID_DATA");
                }
            } finally {
                if(psUpdate != null){
                    psUpdate.close();
                }
            }
            this.setOptimistLock(lNextOptimistLock);
            this.resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes the record associated to the object in the CENMAM_ALA_VALID_DATA table.
     * @return true if the record has been deleted succesfully.
     * @param _connection database connection to be used in the delete operation.
     * @exception SQLException if an error occurs during the delete operation.
     * @exception GcgcCorruptedRegisterException if the record has been modified by other user before doing the delete.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, this.idAlaValidData);
            iIndex++;
            ps.setLong(iIndex, this.optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_ALA_VALID_DATA");
            }
        } finally {
            if (ps != null){
                ps.close();
            }
        }
        this.setModifiedFlags();
        return true;
    }

    /**
     * Loads the data of the object from the mapped record in the CENMAM_ALA_VALID_DATA table.
     *
     * @param _connection Database connection.
     * @return A new instance of CenmamAlaValidData object with data in the intance of one mapped record
     *         in the CENMAM_ALA_VALID_DATA table. If the record does not exist in the database,
     *         the method returns NULL.
     *
     * @exception SQLException if an error occurs during the read operation.
     */
    public static CenmamAlaValidData read(Connection _connection, long _idAlaValidData) throws SQLException {
        CenmamAlaValidData refCenmamAlaValidData = new CenmamAlaValidData();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idAlaValidData);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenmamAlaValidData.loadResultSet(rs);
        } else {
            refCenmamAlaValidData = null;
        }
        ps.close();
        return refCenmamAlaValidData;
    }

    /**
     * Updates the attributes of the object with the data
     * from the record placed at the actual position of the cursor.
     * @param _rs ResultSet object to be formated to a CenmamAlaValidData object.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        this.idAlaValidData = _rs.getLong("ID_ALA_VALID_DATA");
        this.idAlaValidDataNull = _rs.wasNull();
        this.idMeasure = _rs.getLong("ID_MEASURE");
        this.idMeasureNull = _rs.wasNull();
        this.idAlarm = _rs.getLong("ID_ALARM");
        this.idAlarmNull = _rs.wasNull();
        if (_rs.getTimestamp("DATE_INI_RANGE_TS") != null) {
            this.dateIniRangeTs = _rs.getTimestamp("DATE_INI_RANGE_TS");
        } else {
            this.dateIniRangeTs = null;
        }
        this.dateIniRangeTsNull = _rs.wasNull();
        if (_rs.getTimestamp("DATE_END_RANGE_TS") != null) {
            this.dateEndRangeTs = _rs.getTimestamp("DATE_END_RANGE_TS");
        } else {
            this.dateEndRangeTs = null;
        }
        this.dateEndRangeTsNull = _rs.wasNull();
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        if (_rs.getDate("CREATE_DATE") != null) {
            this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            this.createDate = null;
        }
        this.createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null) {
            this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        } else {
            this.updateDate = null;
        }
        this.updateDateNull = _rs.wasNull();
        this.updateProgram = _rs.getString("UPDATE_PROGRAM");
        this.updateProgramNull = _rs.wasNull();
        this.updateUser = _rs.getString("UPDATE_USER");
        this.updateUserNull = _rs.wasNull();
        this.recalc = _rs.getBoolean("RECALC");
        this.recalcNull = _rs.wasNull();
        this.resetModifiedFlags();
    }

    /**
     * Performs a search operation over the table CENMAM_ALA_VALID_DATA.
     * @param _connection Database connection where the program execute the SQL sentence.
     * @param _where Consulting query.
     * @param _sort Sorting options.
     * @return A vector with references to CenmamAlaValidData objects, initialized with data
     *         of the selected records.
     * @exception SQLException if an error occurs during the search operation.
     */
     public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAM_ALA_VALID_DATA ";

        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        CenmamAlaValidData myCenmamAlaValidData;
        Vector myCenmamAlaValidDataes = new Vector();
        while (ls_rs.next()) {
            myCenmamAlaValidData = new CenmamAlaValidData();
            myCenmamAlaValidData.loadResultSet(ls_rs);
            myCenmamAlaValidDataes.addElement(myCenmamAlaValidData);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmamAlaValidDataes;
    }

    /**
     * Performs a search operation over the table CENMAM_ALA_VALID_DATA. The resultset is used
     * as source in order to generate the objects every time next() method is called over
     * the iterator.
     * @param _connection Database connection where the program execute the SQL sentence.
     * @param _where Consulting query.
     * @param _sort Sorting options.
     * @return One instance of ISQLIterator.
     * @exception SQLException if an error occurs during the search operation.
     * @see ISQLIterator
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException{
        String query = "SELECT * FROM CENMAM_ALA_VALID_DATA ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmamAlaValidDataes = new SQLIterator(ls_rs);
        return itCenmamAlaValidDataes;
    }

    /**
     * Internal class that implements ISQLIterator; allows to user to obtain a list of CenmamAlaValidData
     * elements. When a requests the next element of the iterator, the object is genated based on the
     * data placed at the actual position of the cursor of the original resultset.
     */
    protected static class SQLIterator implements ISQLIterator{
        ResultSet rs;
        boolean ne;

        /**
         * Creates the iterator and moves the cursor to the first record.
         * @param _rs resultset object from which obtain the records of the search operation.
         */
        public SQLIterator(ResultSet _rs) throws SQLException{
            this.rs = _rs;
            ne = rs.next();
        }

       /**
        * Returns true if a next element exists over the resultset.
        * @return true if a next element exists.
        */
        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Returns next object populated with data from the resultset
         * @return generated object.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenmamAlaValidData myCenmamAlaValidData = new CenmamAlaValidData();
                myCenmamAlaValidData.loadResultSet(rs);
                ne = rs.next();
                return myCenmamAlaValidData;
            } else {
                throw new NoSuchElementException();
            }
        }

        /**
         * Releases resources associated to the resultset used in the construction
         * of the iterator. This method MUST be invoked after when the use of the iterator
         * has finished.
         * @throws java.sql.SQLException
         */
        public void close() throws SQLException {
            this.rs.getStatement().close();
            this.rs.close();
        }
    }

    /**
     * Returns the count of records that matches _where condition
     * @param _connection Database connection used for the operation.
     * @param _where Where filter to apply in the operation. If it is null or
     * empty, no where filter is applied and the count is calculated over the
     * complete table.
     * @return number of records that matches the _where condition.
     * @throws java.sql.SQLException
     */
     public static long countByCriteria(Connection _connection, String _where) throws SQLException{
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_ALA_VALID_DATA ";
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
     * Returns the sum of _columnName for the records that matches _where condition.
     * @param _connection Database connection used for the operation.
     * @param _where Where filter to apply in the operation. If it is null or
     * empty, no where filter is applied and the sum is calculated over the
     * complete table.
     * @param _columnName name of the column for which make the sum.
     * @return sum of _columnName for the records that matches _where condition.
     * @throws java.sql.SQLException
     */
     private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_ALA_VALID_DATA ";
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
     * Returns _function of _columnName for the records that matches _where condition.
     * @param _connection Database connection used for the operation.
     * @param _where Where filter to apply in the operation.
     * @param _columnName the name of the column over which function is applied.
     * @param _function function to apply over the column _columnName.
     * @return _function of _columnName for the records that matches _where condition.
     * @throws SQLException
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException{
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_ALA_VALID_DATA ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
     }

    /**
     * Returns max of _columnName for the records that matches _where condition.
     * @param _connection Database connection used for the operation.
     * @param _where Where filter to apply in the operation.
     * @param _columnName the name of the column over which function is applied.
     * @return max of _columnName for the records that matches _where condition.
     * @throws SQLException
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Returns min of _columnName for the records that matches _where condition.
     * @param _connection Database connection used for the operation.
     * @param _where Where filter to apply in the operation.
     * @param _columnName the name of the column over which function is applied.
     * @return min of _columnName for the records that matches _where condition.
     * @throws SQLException
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Obtains a new Id for the table using the database Id generator primitive.
     * The object is updated with the new id obtained from the database.
     * @param _connection Connection to the database.
     * @throws SQLException
     */
    public void newId(Connection _connection) throws SQLException{
        ResultSet rs = null;
        Statement st = null;
        try {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENMAM_SEQ_ALA_VALID_DATA.NEXTVAL FROM DUAL");
            if (rs.next()) {
                this.setIdAlaValidData(rs.getLong(1));
            }
            rs.close();
        } finally {
            if (st != null){
                st.close();
            }
        }
    }

    /**
     * Obtains a new Id for the table using the database Id generator primitive.
     * The object is updated with the new id obtained from the database.
     * @throws SQLException
     */
    public void newId() throws SQLException{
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
}
