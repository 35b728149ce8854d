package com.cydenex.ocen.mam.measures.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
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
import java.util.Vector;

/**
 * Class CenmamMeasurementsHistData.<br><b>Management of persistence of CENMAM_MEASUREMENTS_HIST_DATA table</b>
 */
public class CenmamMeasurementsHistData {

    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_MEASUREMENTS_HIST_DATA(ID_HIST_DATA,ID_MEASURE,MEASUREMENT_DATE_TS,UPDATE_VALUE_DATE_TS,UPDATE_VALUE_USER_ID,VALUE,CORRECTED_VALUE,ID_CODE,MAX_VALUE,MIN_VALUE,NUM_SAMPLES,COMMENTARY,CONSOLIDATED,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE = "DELETE FROM CENMAM_MEASUREMENTS_HIST_DATA WHERE ID_HIST_DATA=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENMAM_MEASUREMENTS_HIST_DATA WHERE ID_HIST_DATA=?";

    /**
     * Column ID_HIST_DATA of table CENMAM_MEASUREMENTS_HIST_DATA
     */
    private long idHistData;
    private boolean idHistDataNull = true;
    private boolean idHistDataModified = false;
    /**
     * Column ID_MEASURE of table CENMAM_MEASUREMENTS_HIST_DATA
     */
    private long idMeasure;
    private boolean idMeasureNull = true;
    private boolean idMeasureModified = false;
    /**
     * Column MEASUREMENT_DATE_TS of table CENMAM_MEASUREMENTS_HIST_DATA
     */
    private Timestamp measurementDateTs;
    private boolean measurementDateTsNull = true;
    private boolean measurementDateTsModified = false;
    /**
     * Column UPDATE_VALUE_DATE_TS of table CENMAM_MEASUREMENTS_HIST_DATA
     */
    private Timestamp updateValueDateTs;
    private boolean updateValueDateTsNull = true;
    private boolean updateValueDateTsModified = false;
    /**
     * Column UPDATE_VALUE_USER_ID of table CENMAM_MEASUREMENTS_HIST_DATA
     */
    private String updateValueUserId;
    private boolean updateValueUserIdNull = true;
    private boolean updateValueUserIdModified = false;
    /**
     * Column VALUE of table CENMAM_MEASUREMENTS_HIST_DATA
     */
    private double value;
    private boolean valueNull = true;
    private boolean valueModified = false;
    /**
     * Column CORRECTED_VALUE of table CENMAM_MEASUREMENTS_HIST_DATA
     */
    private double correctedValue;
    private boolean correctedValueNull = true;
    private boolean correctedValueModified = false;
    /**
     * Column ID_CODE of table CENMAM_MEASUREMENTS_HIST_DATA
     */
    private long idCode;
    private boolean idCodeNull = true;
    private boolean idCodeModified = false;
    /**
     * Column MAX_VALUE of table CENMAM_MEASUREMENTS_HIST_DATA
     */
    private double maxValue;
    private boolean maxValueNull = true;
    private boolean maxValueModified = false;
    /**
     * Column MIN_VALUE of table CENMAM_MEASUREMENTS_HIST_DATA
     */
    private double minValue;
    private boolean minValueNull = true;
    private boolean minValueModified = false;
    /**
     * Column NUM_SAMPLES of table CENMAM_MEASUREMENTS_HIST_DATA
     */
    private long numSamples;
    private boolean numSamplesNull = true;
    private boolean numSamplesModified = false;
    /**
     * Column COMMENTARY of table CENMAM_MEASUREMENTS_HIST_DATA
     */
    private String commentary;
    private boolean commentaryNull = true;
    private boolean commentaryModified = false;
    /**
     * Column CONSOLIDATED of table CENMAM_MEASUREMENTS_HIST_DATA
     */
    private boolean consolidated;
    private boolean consolidatedNull = true;
    private boolean consolidatedModified = false;
    /**
     * Column CREATE_DATE of table CENMAM_MEASUREMENTS_HIST_DATA
     */
    private java.sql.Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    /**
     * Column UPDATE_DATE of table CENMAM_MEASUREMENTS_HIST_DATA
     */
    private java.sql.Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    /**
     * Column UPDATE_PROGRAM of table CENMAM_MEASUREMENTS_HIST_DATA
     */
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    /**
     * Column UPDATE_USER of table CENMAM_MEASUREMENTS_HIST_DATA
     */
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    /**
     * Column OPTIMIST_LOCK of table CENMAM_MEASUREMENTS_HIST_DATA
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    /**
     * Getter of column ID_HIST_DATA of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public long getIdHistData() {
        return idHistData;
    }

    /**
     * Setter of column ID_HIST_DATA of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public void setIdHistData(long _idHistData) {
        idHistData = _idHistData;
        idHistDataModified = true;
        idHistDataNull = false;
    }

    /**
     * Assign Null value to column ID_HIST_DATA of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public void setNullIdHistData() {
        //Include default value
        idHistData = 0L;
        idHistDataModified = true;
        idHistDataNull = true;
    }

    /**
     * Method used to get the sum of column ID_HIST_DATA. It can receive a condition.
     */
    public static double sumIdHistData(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_HIST_DATA");
    }

    /**
     * Check if column ID_HIST_DATA of table CENMAM_MEASUREMENTS_HIST_DATA has Null value<br>
     */
    public boolean isNullIdHistData() {
        return idHistDataNull;
    }

    /**
     * Getter of column ID_MEASURE of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public long getIdMeasure() {
        return idMeasure;
    }

    /**
     * Setter of column ID_MEASURE of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public void setIdMeasure(long _idMeasure) {
        idMeasure = _idMeasure;
        idMeasureModified = true;
        idMeasureNull = false;
    }

    /**
     * Assign Null value to column ID_MEASURE of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public void setNullIdMeasure() {
        //Include default value
        idMeasure = 0L;
        idMeasureModified = true;
        idMeasureNull = true;
    }

    /**
     * Method used to get the sum of column ID_MEASURE. It can receive a condition.
     */
    public static double sumIdMeasure(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_MEASURE");
    }

    /**
     * Check if column ID_MEASURE of table CENMAM_MEASUREMENTS_HIST_DATA has Null value<br>
     */
    public boolean isNullIdMeasure() {
        return idMeasureNull;
    }

    /**
     * Getter of column MEASUREMENT_DATE_TS of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public Timestamp getMeasurementDateTs() {
        return measurementDateTs;
    }

    /**
     * Setter of column MEASUREMENT_DATE_TS of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public void setMeasurementDateTs(Timestamp _measurementDateTs) {
        measurementDateTs = _measurementDateTs;
        measurementDateTsModified = true;
        measurementDateTsNull = (measurementDateTs == null);
    }

    /**
     * Assign Null value to column MEASUREMENT_DATE_TS of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public void setNullMeasurementDateTs() {
        measurementDateTs = null;
        measurementDateTsModified = true;
        measurementDateTsNull = true;
    }

    /**
     * Check if column MEASUREMENT_DATE_TS of table CENMAM_MEASUREMENTS_HIST_DATA has Null value<br>
     */
    public boolean isNullMeasurementDateTs() {
        return measurementDateTsNull;
    }

    /**
     * Getter of column UPDATE_VALUE_DATE_TS of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public Timestamp getUpdateValueDateTs() {
        return updateValueDateTs;
    }

    /**
     * Setter of column UPDATE_VALUE_DATE_TS of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public void setUpdateValueDateTs(Timestamp _updateValueDateTs) {
        updateValueDateTs = _updateValueDateTs;
        updateValueDateTsModified = true;
        updateValueDateTsNull = (updateValueDateTs == null);
    }

    /**
     * Assign Null value to column UPDATE_VALUE_DATE_TS of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public void setNullUpdateValueDateTs() {
        updateValueDateTs = null;
        updateValueDateTsModified = true;
        updateValueDateTsNull = true;
    }

    /**
     * Check if column UPDATE_VALUE_DATE_TS of table CENMAM_MEASUREMENTS_HIST_DATA has Null value<br>
     */
    public boolean isNullUpdateValueDateTs() {
        return updateValueDateTsNull;
    }

    /**
     * Getter of column UPDATE_VALUE_USER_ID of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     * Return a empty string if column has null value<br>
     */
    public String getUpdateValueUserId() {
        if (updateValueUserId == null)
            return "";
        if (updateValueUserId.equals("null"))
            return "";
        return updateValueUserId;
    }

    /**
     * Setter of column UPDATE_VALUE_USER_ID of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public void setUpdateValueUserId(String _updateValueUserId) {
        updateValueUserId = _updateValueUserId;
        updateValueUserIdModified = true;
        updateValueUserIdNull = (updateValueUserId == null);
    }

    /**
     * Assign Null value to column UPDATE_VALUE_USER_ID of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public void setNullUpdateValueUserId() {
        updateValueUserId = null;
        updateValueUserIdModified = true;
        updateValueUserIdNull = true;
    }

    /**
     * Check if column UPDATE_VALUE_USER_ID of table CENMAM_MEASUREMENTS_HIST_DATA has Null value<br>
     */
    public boolean isNullUpdateValueUserId() {
        return updateValueUserIdNull;
    }

    /**
     * Getter of column VALUE of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public double getValue() {
        return value;
    }

    /**
     * Setter of column VALUE of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public void setValue(double _value) {
        value = _value;
        valueModified = true;
        valueNull = false;
    }

    /**
     * Assign Null value to column VALUE of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public void setNullValue() {
        //Include default value
        value = 0.0;
        valueModified = true;
        valueNull = true;
    }

    /**
     * Method used to get the sum of column VALUE. It can receive a condition.
     */
    public static double sumValue(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "VALUE");
    }

    /**
     * Check if column VALUE of table CENMAM_MEASUREMENTS_HIST_DATA has Null value<br>
     */
    public boolean isNullValue() {
        return valueNull;
    }

    /**
     * Getter of column CORRECTED_VALUE of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public double getCorrectedValue() {
        return correctedValue;
    }

    /**
     * Setter of column CORRECTED_VALUE of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public void setCorrectedValue(double _correctedValue) {
        correctedValue = _correctedValue;
        correctedValueModified = true;
        correctedValueNull = false;
    }

    /**
     * Assign Null value to column CORRECTED_VALUE of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public void setNullCorrectedValue() {
        //Include default value
        correctedValue = 0.0;
        correctedValueModified = true;
        correctedValueNull = true;
    }

    /**
     * Method used to get the sum of column CORRECTED_VALUE. It can receive a condition.
     */
    public static double sumCorrectedValue(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "CORRECTED_VALUE");
    }

    /**
     * Check if column CORRECTED_VALUE of table CENMAM_MEASUREMENTS_HIST_DATA has Null value<br>
     */
    public boolean isNullCorrectedValue() {
        return correctedValueNull;
    }

    /**
     * Getter of column ID_CODE of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public long getIdCode() {
        return idCode;
    }

    /**
     * Setter of column ID_CODE of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public void setIdCode(long _idCode) {
        idCode = _idCode;
        idCodeModified = true;
        idCodeNull = false;
    }

    /**
     * Assign Null value to column ID_CODE of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public void setNullIdCode() {
        //Include default value
        idCode = 0L;
        idCodeModified = true;
        idCodeNull = true;
    }

    /**
     * Method used to get the sum of column ID_CODE. It can receive a condition.
     */
    public static double sumIdCode(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_CODE");
    }

    /**
     * Check if column ID_CODE of table CENMAM_MEASUREMENTS_HIST_DATA has Null value<br>
     */
    public boolean isNullIdCode() {
        return idCodeNull;
    }

    /**
     * Getter of column MAX_VALUE of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public double getMaxValue() {
        return maxValue;
    }

    /**
     * Setter of column MAX_VALUE of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public void setMaxValue(double _maxValue) {
        maxValue = _maxValue;
        maxValueModified = true;
        maxValueNull = false;
    }

    /**
     * Assign Null value to column MAX_VALUE of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public void setNullMaxValue() {
        //Include default value
        maxValue = 0.0;
        maxValueModified = true;
        maxValueNull = true;
    }

    /**
     * Method used to get the sum of column MAX_VALUE. It can receive a condition.
     */
    public static double sumMaxValue(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "MAX_VALUE");
    }

    /**
     * Check if column MAX_VALUE of table CENMAM_MEASUREMENTS_HIST_DATA has Null value<br>
     */
    public boolean isNullMaxValue() {
        return maxValueNull;
    }

    /**
     * Getter of column MIN_VALUE of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public double getMinValue() {
        return minValue;
    }

    /**
     * Setter of column MIN_VALUE of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public void setMinValue(double _minValue) {
        minValue = _minValue;
        minValueModified = true;
        minValueNull = false;
    }

    /**
     * Assign Null value to column MIN_VALUE of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public void setNullMinValue() {
        //Include default value
        minValue = 0.0;
        minValueModified = true;
        minValueNull = true;
    }

    /**
     * Method used to get the sum of column MIN_VALUE. It can receive a condition.
     */
    public static double sumMinValue(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "MIN_VALUE");
    }

    /**
     * Check if column MIN_VALUE of table CENMAM_MEASUREMENTS_HIST_DATA has Null value<br>
     */
    public boolean isNullMinValue() {
        return minValueNull;
    }

    /**
     * Getter of column NUM_SAMPLES of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public long getNumSamples() {
        return numSamples;
    }

    /**
     * Setter of column NUM_SAMPLES of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public void setNumSamples(long _numSamples) {
        numSamples = _numSamples;
        numSamplesModified = true;
        numSamplesNull = false;
    }

    /**
     * Assign Null value to column NUM_SAMPLES of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public void setNullNumSamples() {
        //Include default value
        numSamples = 0L;
        numSamplesModified = true;
        numSamplesNull = true;
    }

    /**
     * Method used to get the sum of column NUM_SAMPLES. It can receive a condition.
     */
    public static double sumNumSamples(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "NUM_SAMPLES");
    }

    /**
     * Check if column NUM_SAMPLES of table CENMAM_MEASUREMENTS_HIST_DATA has Null value<br>
     */
    public boolean isNullNumSamples() {
        return numSamplesNull;
    }

    /**
     * Getter of column COMMENTARY of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     * Return a empty string if column has null value<br>
     */
    public String getCommentary() {
        if (commentary == null)
            return "";
        if (commentary.equals("null"))
            return "";
        return commentary;
    }

    /**
     * Setter of column COMMENTARY of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public void setCommentary(String _commentary) {
        commentary = _commentary;
        commentaryModified = true;
        commentaryNull = (commentary == null);
    }

    /**
     * Assign Null value to column COMMENTARY of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public void setNullCommentary() {
        commentary = null;
        commentaryModified = true;
        commentaryNull = true;
    }

    /**
     * Check if column COMMENTARY of table CENMAM_MEASUREMENTS_HIST_DATA has Null value<br>
     */
    public boolean isNullCommentary() {
        return commentaryNull;
    }

    /**
     * Getter of column CONSOLIDATED of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public boolean getConsolidated() {
        return consolidated;
    }

    /**
     * Setter of column CONSOLIDATED of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public void setConsolidated(boolean _consolidated) {
        consolidated = _consolidated;
        consolidatedModified = true;
        consolidatedNull = false;
    }

    /**
     * Assign Null value to column CONSOLIDATED of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public void setNullConsolidated() {
        //Include default value
        consolidated = false;
        consolidatedModified = true;
        consolidatedNull = true;
    }

    /**
     * Method used to get the sum of column CONSOLIDATED. It can receive a condition.
     */
    public static double sumConsolidated(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "CONSOLIDATED");
    }

    /**
     * Check if column CONSOLIDATED of table CENMAM_MEASUREMENTS_HIST_DATA has Null value<br>
     */
    public boolean isNullConsolidated() {
        return consolidatedNull;
    }

    /**
     * Getter of column CREATE_DATE of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public Date getCreateDate() {
        return createDate;
    }

    /**
     * Setter of column CREATE_DATE of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public void setCreateDate(Date _createDate) {
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Setter of column CREATE_DATE of table CENMAM_MEASUREMENTS_HIST_DATA (No standard).<br>
     * It would add hours, minutes, seconds and milliseconds.
     */
    public void setCreateDateExtended(Date _createDate) {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Assign Null value to column CREATE_DATE of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public void setNullCreateDate() {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    /**
     * Check if column CREATE_DATE of table CENMAM_MEASUREMENTS_HIST_DATA has Null value<br>
     */
    public boolean isNullCreateDate() {
        return createDateNull;
    }

    /**
     * Getter of column UPDATE_DATE of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public Date getUpdateDate() {
        return updateDate;
    }

    /**
     * Setter of column UPDATE_DATE of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public void setUpdateDate(Date _updateDate) {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    /**
     * Setter of column UPDATE_DATE of table CENMAM_MEASUREMENTS_HIST_DATA (No standard).<br>
     * It would add hours, minutes, seconds and milliseconds.
     */
    public void setUpdateDateExtended(Date _updateDate) {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    /**
     * Assign Null value to column UPDATE_DATE of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public void setNullUpdateDate() {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    /**
     * Check if column UPDATE_DATE of table CENMAM_MEASUREMENTS_HIST_DATA has Null value<br>
     */
    public boolean isNullUpdateDate() {
        return updateDateNull;
    }

    /**
     * Getter of column UPDATE_PROGRAM of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     * Return a empty string if column has null value<br>
     */
    public String getUpdateProgram() {
        if (updateProgram == null)
            return "";
        if (updateProgram.equals("null"))
            return "";
        return updateProgram;
    }

    /**
     * Setter of column UPDATE_PROGRAM of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public void setUpdateProgram(String _updateProgram) {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
    }

    /**
     * Assign Null value to column UPDATE_PROGRAM of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public void setNullUpdateProgram() {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    /**
     * Check if column UPDATE_PROGRAM of table CENMAM_MEASUREMENTS_HIST_DATA has Null value<br>
     */
    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }

    /**
     * Getter of column UPDATE_USER of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     * Return a empty string if column has null value<br>
     */
    public String getUpdateUser() {
        if (updateUser == null)
            return "";
        if (updateUser.equals("null"))
            return "";
        return updateUser;
    }

    /**
     * Setter of column UPDATE_USER of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public void setUpdateUser(String _updateUser) {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser == null);
    }

    /**
     * Assign Null value to column UPDATE_USER of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public void setNullUpdateUser() {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    /**
     * Check if column UPDATE_USER of table CENMAM_MEASUREMENTS_HIST_DATA has Null value<br>
     */
    public boolean isNullUpdateUser() {
        return updateUserNull;
    }

    /**
     * Getter of column OPTIMIST_LOCK of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Setter of column OPTIMIST_LOCK of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * Assign Null value to column OPTIMIST_LOCK of table CENMAM_MEASUREMENTS_HIST_DATA<br>
     */
    public void setNullOptimistLock() {
        //Include default value
        optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Method used to get the sum of column OPTIMIST_LOCK. It can receive a condition.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Check if column OPTIMIST_LOCK of table CENMAM_MEASUREMENTS_HIST_DATA has Null value<br>
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Copy each column of CenmamMeasurementsHistData object<br>.
     * Return new CenmamMeasurementsHistData object copied.
     */
    public CenmamMeasurementsHistData copy() {
        CenmamMeasurementsHistData newObj = new CenmamMeasurementsHistData();
        if(idHistDataNull)
            newObj.setNullIdHistData();
        else
            newObj.setIdHistData(this.getIdHistData());
        if(idMeasureNull)
            newObj.setNullIdMeasure();
        else
            newObj.setIdMeasure(this.getIdMeasure());
        if(measurementDateTsNull)
            newObj.setNullMeasurementDateTs();
        else
            newObj.setMeasurementDateTs(this.getMeasurementDateTs());
        if(updateValueDateTsNull)
            newObj.setNullUpdateValueDateTs();
        else
            newObj.setUpdateValueDateTs(this.getUpdateValueDateTs());
        if(updateValueUserIdNull)
            newObj.setNullUpdateValueUserId();
        else
            newObj.setUpdateValueUserId(this.getUpdateValueUserId());
        if(valueNull)
            newObj.setNullValue();
        else
            newObj.setValue(this.getValue());
        if(correctedValueNull)
            newObj.setNullCorrectedValue();
        else
            newObj.setCorrectedValue(this.getCorrectedValue());
        if(idCodeNull)
            newObj.setNullIdCode();
        else
            newObj.setIdCode(this.getIdCode());
        if(maxValueNull)
            newObj.setNullMaxValue();
        else
            newObj.setMaxValue(this.getMaxValue());
        if(minValueNull)
            newObj.setNullMinValue();
        else
            newObj.setMinValue(this.getMinValue());
        if(numSamplesNull)
            newObj.setNullNumSamples();
        else
            newObj.setNumSamples(this.getNumSamples());
        if(commentaryNull)
            newObj.setNullCommentary();
        else
            newObj.setCommentary(this.getCommentary());
        if(consolidatedNull)
            newObj.setNullConsolidated();
        else
            newObj.setConsolidated(this.getConsolidated());
        if(createDateNull)
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate(this.getCreateDate());
        if(updateDateNull)
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate(this.getUpdateDate());
        if(updateProgramNull)
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram(this.getUpdateProgram());
        if(updateUserNull)
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(this.getUpdateUser());
        if(optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(this.getOptimistLock());
        return newObj;
	}

    /**
     * Insert only modified fields<br>.
     * Return true if insert was done properly.
     */
    public boolean insert(java.sql.Connection _connection) throws java.sql.SQLException {
        // SQL sentence
        StringBuffer strColumns = new StringBuffer(273); // ID_HIST_DATA,ID_MEASURE,MEASUREMENT_DATE_TS,UPDATE_VALUE_DATE_TS,UPDATE_VALUE_USER_ID,VALUE,CORRECTED_VALUE,ID_CODE,MAX_VALUE,MIN_VALUE,NUM_SAMPLES,COMMENTARY,CONSOLIDATED,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK
        StringBuffer strValues = new StringBuffer(54); // ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?

        char cFirstTime = ' ';
        if(idHistDataModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_HIST_DATA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(idMeasureModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_MEASURE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(measurementDateTsModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("MEASUREMENT_DATE_TS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(updateValueDateTsModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_VALUE_DATE_TS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(updateValueUserIdModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_VALUE_USER_ID");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(valueModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VALUE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(correctedValueModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CORRECTED_VALUE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(idCodeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_CODE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(maxValueModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("MAX_VALUE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(minValueModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("MIN_VALUE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(numSamplesModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NUM_SAMPLES");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(commentaryModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COMMENTARY");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(consolidatedModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CONSOLIDATED");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(createDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(updateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        StringBuffer strSentence = new StringBuffer(53 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAM_MEASUREMENTS_HIST_DATA(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        // Insert register
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idHistDataModified) {
                if (idHistDataNull) {
                    ps.setNull(iIndex,Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idHistData);
                }
                    iIndex++;
            }
            if (idMeasureModified) {
                if (idMeasureNull) {
                    ps.setNull(iIndex,Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idMeasure);
                }
                    iIndex++;
            }
            if (measurementDateTsModified) {
                if (measurementDateTsNull) {
                    ps.setNull(iIndex,Types.TIMESTAMP);
                } else {
                    ps.setTimestamp(iIndex, measurementDateTs);
                }
                    iIndex++;
            }
            if (updateValueDateTsModified) {
                if (updateValueDateTsNull) {
                    ps.setNull(iIndex,Types.TIMESTAMP);
                } else {
                    ps.setTimestamp(iIndex, updateValueDateTs);
                }
                    iIndex++;
            }
            if (updateValueUserIdModified) {
                if (updateValueUserIdNull) {
                    ps.setNull(iIndex,Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.updateValueUserId);
                }
                    iIndex++;
            }
            if (valueModified) {
                if (valueNull) {
                    ps.setNull(iIndex,Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, this.value);
                }
                    iIndex++;
            }
            if (correctedValueModified) {
                if (correctedValueNull) {
                    ps.setNull(iIndex,Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, this.correctedValue);
                }
                    iIndex++;
            }
            if (idCodeModified) {
                if (idCodeNull) {
                    ps.setNull(iIndex,Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idCode);
                }
                    iIndex++;
            }
            if (maxValueModified) {
                if (maxValueNull) {
                    ps.setNull(iIndex,Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, this.maxValue);
                }
                    iIndex++;
            }
            if (minValueModified) {
                if (minValueNull) {
                    ps.setNull(iIndex,Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, this.minValue);
                }
                    iIndex++;
            }
            if (numSamplesModified) {
                if (numSamplesNull) {
                    ps.setNull(iIndex,Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.numSamples);
                }
                    iIndex++;
            }
            if (commentaryModified) {
                if (commentaryNull) {
                    ps.setNull(iIndex,Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.commentary);
                }
                    iIndex++;
            }
            if (consolidatedModified) {
                if (consolidatedNull) {
                    ps.setNull(iIndex,Types.NUMERIC);
                } else if (consolidated) {
                    ps.setInt(iIndex,1);
                } else {
                    ps.setInt(iIndex,0);
                }
                    iIndex++;
            }
            if (createDateModified) {
                if (createDateNull) {
                    ps.setNull(iIndex,Types.DATE);
                } else {
                    final java.sql.Timestamp systemTimestamp = new java.sql.Timestamp(createDate.getTime());
                    ps.setTimestamp(iIndex, systemTimestamp);
                }
                    iIndex++;
            }
            if (updateDateModified) {
                if (updateDateNull) {
                    ps.setNull(iIndex,Types.DATE);
                } else {
                    final java.sql.Timestamp systemTimestamp = new java.sql.Timestamp(updateDate.getTime());
                    ps.setTimestamp(iIndex, systemTimestamp);
                }
                    iIndex++;
            }
            if (updateProgramModified) {
                if (updateProgramNull) {
                    ps.setNull(iIndex,Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.updateProgram);
                }
                    iIndex++;
            }
            if (updateUserModified) {
                if (updateUserNull) {
                    ps.setNull(iIndex,Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.updateUser);
                }
                    iIndex++;
            }
			ps.setLong(iIndex,1L);
			this.setOptimistLock(1L);
			ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
        }
        return true;
    }

    /**
     * Insert all fields of table<br>.
     * Return true if insert was done properly.
     */
    public boolean insertAll(java.sql.Connection _connection) throws java.sql.SQLException {

        // Insert register
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idHistDataNull) {
                ps.setNull(iIndex,Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idHistData);
            }
            iIndex++;
            if (idMeasureNull) {
                ps.setNull(iIndex,Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idMeasure);
            }
            iIndex++;
            if (measurementDateTsNull) {
                ps.setNull(iIndex,Types.TIMESTAMP);
            } else {
                final java.sql.Timestamp systemTimestamp = new java.sql.Timestamp(measurementDateTs.getTime());
                ps.setTimestamp(iIndex, systemTimestamp);
            }
            iIndex++;
            if (updateValueDateTsNull) {
                ps.setNull(iIndex,Types.TIMESTAMP);
            } else {
                final java.sql.Timestamp systemTimestamp = new java.sql.Timestamp(updateValueDateTs.getTime());
                ps.setTimestamp(iIndex, systemTimestamp);
            }
            iIndex++;
            if (updateValueUserIdNull) {
                ps.setNull(iIndex,Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.updateValueUserId);
            }
            iIndex++;
            if (valueNull) {
                ps.setNull(iIndex,Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, this.value);
            }
            iIndex++;
            if (correctedValueNull) {
                ps.setNull(iIndex,Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, this.correctedValue);
            }
            iIndex++;
            if (idCodeNull) {
                ps.setNull(iIndex,Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idCode);
            }
            iIndex++;
            if (maxValueNull) {
                ps.setNull(iIndex,Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, this.maxValue);
            }
            iIndex++;
            if (minValueNull) {
                ps.setNull(iIndex,Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, this.minValue);
            }
            iIndex++;
            if (numSamplesNull) {
                ps.setNull(iIndex,Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.numSamples);
            }
            iIndex++;
            if (commentaryNull) {
                ps.setNull(iIndex,Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.commentary);
            }
            iIndex++;
            if (consolidatedNull) {
                ps.setNull(iIndex,Types.NUMERIC);
            } else {
                ps.setInt(iIndex,consolidated ? 1 : 0);
            }
            iIndex++;
            if (createDateNull) {
                ps.setNull(iIndex,Types.DATE);
            } else {
                final java.sql.Timestamp systemTimestamp = new java.sql.Timestamp(createDate.getTime());
                ps.setTimestamp(iIndex, systemTimestamp);
            }
            iIndex++;
            if (updateDateNull) {
                ps.setNull(iIndex,Types.DATE);
            } else {
                final java.sql.Timestamp systemTimestamp = new java.sql.Timestamp(updateDate.getTime());
                ps.setTimestamp(iIndex, systemTimestamp);
            }
            iIndex++;
            if (updateProgramNull) {
                ps.setNull(iIndex,Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.updateProgram);
            }
            iIndex++;
            if (updateUserNull) {
                ps.setNull(iIndex,Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.updateUser);
            }
            iIndex++;
			ps.setLong(iIndex,1L);
			this.setOptimistLock(1L);
			ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
        }
        return true;
    }

    /**
     * Update only modified fields<br>.
     * Return true if update was done properly.
     */
    public boolean update(java.sql.Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(309); // ID_HIST_DATA=?,ID_MEASURE=?,MEASUREMENT_DATE_TS=?,UPDATE_VALUE_DATE_TS=?,UPDATE_VALUE_USER_ID=?,VALUE=?,CORRECTED_VALUE=?,ID_CODE=?,MAX_VALUE=?,MIN_VALUE=?,NUM_SAMPLES=?,COMMENTARY=?,CONSOLIDATED=?,CREATE_DATE=?,UPDATE_DATE=?,UPDATE_PROGRAM=?,UPDATE_USER=?,OPTIMIST_LOCK=?
        char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1L;
        if (idHistDataModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_HIST_DATA");
            strSet.append("=?");
            cFirstTime = ',';
			hasColumnToUpdate = true;
        }
        if (idMeasureModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_MEASURE");
            strSet.append("=?");
            cFirstTime = ',';
			hasColumnToUpdate = true;
        }
        if (measurementDateTsModified) {
            strSet.append(cFirstTime);
            strSet.append("MEASUREMENT_DATE_TS");
            strSet.append("=?");
            cFirstTime = ',';
			hasColumnToUpdate = true;
        }
        if (updateValueDateTsModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_VALUE_DATE_TS");
            strSet.append("=?");
            cFirstTime = ',';
			hasColumnToUpdate = true;
        }
        if (updateValueUserIdModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_VALUE_USER_ID");
            strSet.append("=?");
            cFirstTime = ',';
			hasColumnToUpdate = true;
        }
        if (valueModified) {
            strSet.append(cFirstTime);
            strSet.append("VALUE");
            strSet.append("=?");
            cFirstTime = ',';
			hasColumnToUpdate = true;
        }
        if (correctedValueModified) {
            strSet.append(cFirstTime);
            strSet.append("CORRECTED_VALUE");
            strSet.append("=?");
            cFirstTime = ',';
			hasColumnToUpdate = true;
        }
        if (idCodeModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_CODE");
            strSet.append("=?");
            cFirstTime = ',';
			hasColumnToUpdate = true;
        }
        if (maxValueModified) {
            strSet.append(cFirstTime);
            strSet.append("MAX_VALUE");
            strSet.append("=?");
            cFirstTime = ',';
			hasColumnToUpdate = true;
        }
        if (minValueModified) {
            strSet.append(cFirstTime);
            strSet.append("MIN_VALUE");
            strSet.append("=?");
            cFirstTime = ',';
			hasColumnToUpdate = true;
        }
        if (numSamplesModified) {
            strSet.append(cFirstTime);
            strSet.append("NUM_SAMPLES");
            strSet.append("=?");
            cFirstTime = ',';
			hasColumnToUpdate = true;
        }
        if (commentaryModified) {
            strSet.append(cFirstTime);
            strSet.append("COMMENTARY");
            strSet.append("=?");
            cFirstTime = ',';
			hasColumnToUpdate = true;
        }
        if (consolidatedModified) {
            strSet.append(cFirstTime);
            strSet.append("CONSOLIDATED");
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
        if (updateProgramModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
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
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        // SQL sentence
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(82 + strSet.length());
			strSentence.append("UPDATE CENMAM_MEASUREMENTS_HIST_DATA SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_HIST_DATA=? AND OPTIMIST_LOCK=?");

			// Update register
			PreparedStatement ps = null;
			int iIndex = 1;
			try {
				ps = _connection.prepareStatement(strSentence.toString());
				if (idHistDataModified) {
					if (idHistDataNull) {
						ps.setNull(iIndex,Types.NUMERIC);
					} else {
						ps.setLong(iIndex, this.idHistData);
					}
					iIndex++;
				}
				if (idMeasureModified) {
					if (idMeasureNull) {
						ps.setNull(iIndex,Types.NUMERIC);
					} else {
						ps.setLong(iIndex, this.idMeasure);
					}
					iIndex++;
				}
				if (measurementDateTsModified) {
					if (measurementDateTsNull) {
						ps.setNull(iIndex,Types.TIMESTAMP);
					} else {
						ps.setTimestamp(iIndex, measurementDateTs);
					}
					iIndex++;
				}
				if (updateValueDateTsModified) {
					if (updateValueDateTsNull) {
						ps.setNull(iIndex,Types.TIMESTAMP);
					} else {
						ps.setTimestamp(iIndex, updateValueDateTs);
					}
					iIndex++;
				}
				if (updateValueUserIdModified) {
					if (updateValueUserIdNull) {
						ps.setNull(iIndex,Types.VARCHAR);
					} else {
						ps.setString(iIndex, this.updateValueUserId);
					}
					iIndex++;
				}
				if (valueModified) {
					if (valueNull) {
						ps.setNull(iIndex,Types.DOUBLE);
					} else {
						ps.setDouble(iIndex, this.value);
					}
					iIndex++;
				}
				if (correctedValueModified) {
					if (correctedValueNull) {
						ps.setNull(iIndex,Types.DOUBLE);
					} else {
						ps.setDouble(iIndex, this.correctedValue);
					}
					iIndex++;
				}
				if (idCodeModified) {
					if (idCodeNull) {
						ps.setNull(iIndex,Types.NUMERIC);
					} else {
						ps.setLong(iIndex, this.idCode);
					}
					iIndex++;
				}
				if (maxValueModified) {
					if (maxValueNull) {
						ps.setNull(iIndex,Types.DOUBLE);
					} else {
						ps.setDouble(iIndex, this.maxValue);
					}
					iIndex++;
				}
				if (minValueModified) {
					if (minValueNull) {
						ps.setNull(iIndex,Types.DOUBLE);
					} else {
						ps.setDouble(iIndex, this.minValue);
					}
					iIndex++;
				}
				if (numSamplesModified) {
					if (numSamplesNull) {
						ps.setNull(iIndex,Types.NUMERIC);
					} else {
						ps.setLong(iIndex, this.numSamples);
					}
					iIndex++;
				}
				if (commentaryModified) {
					if (commentaryNull) {
						ps.setNull(iIndex,Types.VARCHAR);
					} else {
						ps.setString(iIndex, this.commentary);
					}
					iIndex++;
				}
				if (consolidatedModified) {
					if (consolidatedNull) {
						ps.setNull(iIndex,Types.NUMERIC);
					} else if (consolidated) {
						ps.setInt(iIndex,1);
					} else {
						ps.setInt(iIndex,0);
					}
					iIndex++;
				}
				if (createDateModified) {
					if (createDateNull) {
						ps.setNull(iIndex,Types.DATE);
					} else {
						final java.sql.Timestamp systemTimestamp = new java.sql.Timestamp(createDate.getTime());
						ps.setTimestamp(iIndex, systemTimestamp);
					}
					iIndex++;
				}
				if (updateDateModified) {
					if (updateDateNull) {
						ps.setNull(iIndex,Types.DATE);
					} else {
						final java.sql.Timestamp systemTimestamp = new java.sql.Timestamp(updateDate.getTime());
						ps.setTimestamp(iIndex, systemTimestamp);
					}
					iIndex++;
				}
				if (updateProgramModified) {
					if (updateProgramNull) {
						ps.setNull(iIndex,Types.VARCHAR);
					} else {
						ps.setString(iIndex, this.updateProgram);
					}
					iIndex++;
				}
				if (updateUserModified) {
					if (updateUserNull) {
						ps.setNull(iIndex,Types.VARCHAR);
					} else {
						ps.setString(iIndex, this.updateUser);
					}
					iIndex++;
				}
                if (this.optimistLock < 99)
                    lNextOptimistLock = this.optimistLock + 1L;
                else
                    lNextOptimistLock = 1L;
				ps.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				ps.setLong(iIndex,this.idHistData);
				iIndex++;
                ps.setLong(iIndex,this.optimistLock);
                //Executing if row to update is correct
				if (ps.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_MEASUREMENTS_HIST_DATA");
			} finally {
				if (ps != null) ps.close();
			}
	        this.setOptimistLock(lNextOptimistLock);
		}
        return true;
    }

    /**
     * Delete register<br>.
     * Return true if delete was done properly.
     */
    public boolean delete(java.sql.Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException {
        // Delete register
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex,this.idHistData);
			iIndex++;
            ps.setLong(iIndex,this.optimistLock);
            //Executing if row to erase is correct
            if (ps.executeUpdate() == 0) throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAM_MEASUREMENTS_HIST_DATA");
        } finally {
            if (ps != null) ps.close();
        }
        return true;
    }

    /**
     * Reads register<br>.
     * @param _connection is JDBC connection
     * @param _idHistData is column ID_HIST_DATA of table CENMAM_MEASUREMENTS_HIST_DATA
     * Return an instance of CenmamMeasurementsHistData.
     */
    public static CenmamMeasurementsHistData read(java.sql.Connection _connection, long _idHistData) throws java.sql.SQLException {
        CenmamMeasurementsHistData refCenmamMeasurementsHistData = new CenmamMeasurementsHistData();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex,_idHistData);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenmamMeasurementsHistData.loadResultSet(rs);
        } else {
            refCenmamMeasurementsHistData = null;
        }
        ps.close();
        return refCenmamMeasurementsHistData;
    }

    /**
     * Fill columns from resultset
     */
    public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException {
        idHistData = _rs.getLong("ID_HIST_DATA"); // Column ID_HIST_DATA of table CENMAM_MEASUREMENTS_HIST_DATA
        idHistDataNull = _rs.wasNull();
        idMeasure = _rs.getLong("ID_MEASURE"); // Column ID_MEASURE of table CENMAM_MEASUREMENTS_HIST_DATA
        idMeasureNull = _rs.wasNull();
        if (_rs.getTimestamp("MEASUREMENT_DATE_TS") != null) {
            measurementDateTs = _rs.getTimestamp("MEASUREMENT_DATE_TS");
        } else {
            measurementDateTs = null;
        }
        measurementDateTsNull = _rs.wasNull();
        if (_rs.getTimestamp("UPDATE_VALUE_DATE_TS") != null) {
            updateValueDateTs = _rs.getTimestamp("UPDATE_VALUE_DATE_TS");
        } else {
            updateValueDateTs = null;
        }
        updateValueDateTsNull = _rs.wasNull();
        updateValueUserId = _rs.getString("UPDATE_VALUE_USER_ID"); // Column UPDATE_VALUE_USER_ID of table CENMAM_MEASUREMENTS_HIST_DATA
        updateValueUserIdNull = _rs.wasNull();
        value = _rs.getDouble("VALUE"); // Column VALUE of table CENMAM_MEASUREMENTS_HIST_DATA
        valueNull = _rs.wasNull();
        correctedValue = _rs.getDouble("CORRECTED_VALUE"); // Column CORRECTED_VALUE of table CENMAM_MEASUREMENTS_HIST_DATA
        correctedValueNull = _rs.wasNull();
        idCode = _rs.getLong("ID_CODE"); // Column ID_CODE of table CENMAM_MEASUREMENTS_HIST_DATA
        idCodeNull = _rs.wasNull();
        maxValue = _rs.getDouble("MAX_VALUE"); // Column MAX_VALUE of table CENMAM_MEASUREMENTS_HIST_DATA
        maxValueNull = _rs.wasNull();
        minValue = _rs.getDouble("MIN_VALUE"); // Column MIN_VALUE of table CENMAM_MEASUREMENTS_HIST_DATA
        minValueNull = _rs.wasNull();
        numSamples = _rs.getLong("NUM_SAMPLES"); // Column NUM_SAMPLES of table CENMAM_MEASUREMENTS_HIST_DATA
        numSamplesNull = _rs.wasNull();
        commentary = _rs.getString("COMMENTARY"); // Column COMMENTARY of table CENMAM_MEASUREMENTS_HIST_DATA
        commentaryNull = _rs.wasNull();
        consolidated = _rs.getBoolean("CONSOLIDATED"); // Column CONSOLIDATED of table CENMAM_MEASUREMENTS_HIST_DATA
        consolidatedNull = _rs.wasNull();
        if (_rs.getDate("CREATE_DATE") != null) {
            createDate = new java.sql.Date((_rs.getDate("CREATE_DATE")).getTime());
        } else {
            createDate = null;
        }
        createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null) {
            updateDate = new java.sql.Date((_rs.getDate("UPDATE_DATE")).getTime());
        } else {
            updateDate = null;
        }
        updateDateNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM"); // Column UPDATE_PROGRAM of table CENMAM_MEASUREMENTS_HIST_DATA
        updateProgramNull = _rs.wasNull();
        updateUser = _rs.getString("UPDATE_USER"); // Column UPDATE_USER of table CENMAM_MEASUREMENTS_HIST_DATA
        updateUserNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK"); // Column OPTIMIST_LOCK of table CENMAM_MEASUREMENTS_HIST_DATA
        optimistLockNull = _rs.wasNull();
    }

    /**
     * Get a collection of all objects of CenmamMeasurementsHistData from a database, using criteria criteria and ordener order.
     */
    @SuppressWarnings("unchecked")
    public static Vector search(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException {
        String query = "SELECT * FROM CENMAM_MEASUREMENTS_HIST_DATA ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmamMeasurementsHistDataes = new Vector();
        CenmamMeasurementsHistData myCenmamMeasurementsHistData = null;
        while (ls_rs.next()) {
           myCenmamMeasurementsHistData = new CenmamMeasurementsHistData();
           myCenmamMeasurementsHistData.loadResultSet(ls_rs);
           myCenmamMeasurementsHistDataes.addElement(myCenmamMeasurementsHistData);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmamMeasurementsHistDataes;
    }

    /**
     * Count number of records.
     */
    public static long countByCriteria(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_MEASUREMENTS_HIST_DATA ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Sum of a column.
     */
    private static double sumByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_MEASUREMENTS_HIST_DATA ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Execute a function over a column in criteria.
     */
    private static Object functionByCriteria(java.sql.Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_MEASUREMENTS_HIST_DATA ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // Convert decimal results to Double and timestamps to Date
            if (obj_result instanceof BigDecimal)
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            else if (obj_result instanceof Timestamp)
                obj_result = new Date(((Timestamp) obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Get maximum value of a column given by criteria given.
     */
    public static Object maxByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Get minimum value of a column given by criteria given.
     */
    public static Object minByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Get a new value for the primary key using a sequence.
     */
    public void newId(java.sql.Connection _connection) throws java.sql.SQLException {
        Connection conn = null;
        ResultSet rs = null;
        Statement st = null;
        try {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENMAM_SEQ_MEA_HIST_DATA.NEXTVAL FROM DUAL");
            if(rs.next()) {
                setIdHistData(rs.getLong(1));
            }
            rs.close();
        } finally {
            if (st != null) st.close();
        }
    }

    /**
     * It gets connection with the connection pool and call to the method newID(connection)
     */
    public void newId() throws java.sql.SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null) refPool.freeConnection(conn);
        }
    }

}
