package com.cydenex.ocen.bdi.ig.persistence;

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
 * This class represents the business entity for table CENBDT_INFO_MANAGEMENT_COL
 */
public class CenbdtInfoManagementCol {

    /**
     * SQL sentence to do an insert in table CENBDT_INFO_MANAGEMENT_COL
     */
    private static final String SQL_INSERT_ALL = 
        "INSERT INTO CENBDT_INFO_MANAGEMENT_COL(" +
        "ID_INFO_MANAG_COL,ID_INFO_MANAGEMENT,ID_MANAGE_CRITERIA,VISIBLE,ACTIVE,DECIMAL_NUMBER,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,VISIBLE_GENERAL,GROUP_RADIO_BUTTON,OPTIMIST_LOCK" +
        ") VALUES(" +
        "?,?,?,?,?,?,?,?,?,?,?,?,?" +
        ")";

    /**
     * SQL sentence to do a delete in table CENBDT_INFO_MANAGEMENT_COL
     */
    private static final String SQL_DELETE = 
        "DELETE FROM CENBDT_INFO_MANAGEMENT_COL " +
        "WHERE ID_INFO_MANAG_COL=? AND OPTIMIST_LOCK=?";

    /**
     * SQL sentence to do a read of a table CENBDT_INFO_MANAGEMENT_COL
     */
    private static final String SQL_READ = 
        "SELECT * FROM CENBDT_INFO_MANAGEMENT_COL " +
        "WHERE ID_INFO_MANAG_COL=?";

    /**
     * 00 ID_INFO_MANAG_COL
     */
    private long idInfoManagCol;

    private boolean idInfoManagColNull = true;

    private boolean idInfoManagColModified = false;

    /**
     * 01 ID_INFO_MANAGEMENT
     */
    private long idInfoManagement;

    private boolean idInfoManagementNull = true;

    private boolean idInfoManagementModified = false;

    /**
     * 02 ID_MANAGE_CRITERIA
     */
    private long idManageCriteria;

    private boolean idManageCriteriaNull = true;

    private boolean idManageCriteriaModified = false;

    /**
     * 03 VISIBLE
     */
    private boolean visible;

    private boolean visibleNull = true;

    private boolean visibleModified = false;

    /**
     * 04 ACTIVE
     */
    private boolean active;

    private boolean activeNull = true;

    private boolean activeModified = false;

    /**
     * 05 DECIMAL_NUMBER
     */
    private long decimalNumber;

    private boolean decimalNumberNull = true;

    private boolean decimalNumberModified = false;

    /**
     * 06 CREATE_DATE
     */
    private Date createDate;

    private boolean createDateNull = true;

    private boolean createDateModified = false;

    /**
     * 07 UPDATE_DATE
     */
    private Date updateDate;

    private boolean updateDateNull = true;

    private boolean updateDateModified = false;

    /**
     * 08 UPDATE_PROGRAM
     */
    private String updateProgram;

    private boolean updateProgramNull = true;

    private boolean updateProgramModified = false;

    /**
     * 09 UPDATE_USER
     */
    private String updateUser;

    private boolean updateUserNull = true;

    private boolean updateUserModified = false;

    /**
     * 10 OPTIMIST_LOCK
     */
    private long optimistLock;

    private boolean optimistLockNull = true;

    private boolean optimistLockModified = false;

    /**
     * 11 VISIBLE_GENERAL
     */
    private boolean visibleGeneral;

    private boolean visibleGeneralNull = true;

    private boolean visibleGeneralModified = false;

    /**
     * 12 GROUP_RADIO_BUTTON
     */
    private long groupRadioButton;

    private boolean groupRadioButtonNull = true;

    private boolean groupRadioButtonModified = false;

    /**
     * Constructor for class CenbdtInfoManagementCol
     */
    public CenbdtInfoManagementCol() {
    }

    /**
     * Gets the value of the attribute idInfoManagCol
     */
    public long getIdInfoManagCol() {
        return idInfoManagCol;
    }

    /**
     * Sets the value of the attribute idInfoManagCol
     */
    public void setIdInfoManagCol(long _idInfoManagCol) {
        idInfoManagCol = _idInfoManagCol;
        idInfoManagColModified = true;
        idInfoManagColNull = false;
    }

    /**
     * Sets the value of the attribute idInfoManagCol to null
     */
    public void setNullIdInfoManagCol() {
        idInfoManagCol = 0;
        idInfoManagColModified = true;
        idInfoManagColNull = true;
    }

    /**
     * Sums the value of the attribute idInfoManagCol for set of rows
     * returned by the query in the where parameter
     * @param _connection The JDBC connection
     * @param _where The SQL where
     * @return The summation
     * @throws SQLException
     */
    public static double sumIdInfoManagCol(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_INFO_MANAG_COL");
    }

    /**
     * Check if the attribute idInfoManagCol is null
     */
    public boolean isNullIdInfoManagCol() {
        return idInfoManagColNull;
    }

    /**
     * Gets the value of the attribute idInfoManagement
     */
    public long getIdInfoManagement() {
        return idInfoManagement;
    }

    /**
     * Sets the value of the attribute idInfoManagement
     */
    public void setIdInfoManagement(long _idInfoManagement) {
        idInfoManagement = _idInfoManagement;
        idInfoManagementModified = true;
        idInfoManagementNull = false;
    }

    /**
     * Sets the value of the attribute idInfoManagement to null
     */
    public void setNullIdInfoManagement() {
        idInfoManagement = 0;
        idInfoManagementModified = true;
        idInfoManagementNull = true;
    }

    /**
     * Sums the value of the attribute idInfoManagement for set of rows
     * returned by the query in the where parameter
     * @param _connection The JDBC connection
     * @param _where The SQL where
     * @return The summation
     * @throws SQLException
     */
    public static double sumIdInfoManagement(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_INFO_MANAGEMENT");
    }

    /**
     * Check if the attribute idInfoManagement is null
     */
    public boolean isNullIdInfoManagement() {
        return idInfoManagementNull;
    }

    /**
     * Gets the value of the attribute idManageCriteria
     */
    public long getIdManageCriteria() {
        return idManageCriteria;
    }

    /**
     * Sets the value of the attribute idManageCriteria
     */
    public void setIdManageCriteria(long _idManageCriteria) {
        idManageCriteria = _idManageCriteria;
        idManageCriteriaModified = true;
        idManageCriteriaNull = false;
    }

    /**
     * Sets the value of the attribute idManageCriteria to null
     */
    public void setNullIdManageCriteria() {
        idManageCriteria = 0;
        idManageCriteriaModified = true;
        idManageCriteriaNull = true;
    }

    /**
     * Sums the value of the attribute idManageCriteria for set of rows
     * returned by the query in the where parameter
     * @param _connection The JDBC connection
     * @param _where The SQL where
     * @return The summation
     * @throws SQLException
     */
    public static double sumIdManageCriteria(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_MANAGE_CRITERIA");
    }

    /**
     * Check if the attribute idManageCriteria is null
     */
    public boolean isNullIdManageCriteria() {
        return idManageCriteriaNull;
    }

    /**
     * Gets the value of the attribute visible
     */
    public boolean getVisible() {
        return visible;
    }

    /**
     * Sets the value of the attribute visible
     */
    public void setVisible(boolean _visible) {
        visible = _visible;
        visibleModified = true;
        visibleNull = false;
    }

    /**
     * Sets the value of the attribute visible to null
     */
    public void setNullVisible() {
        visible = false;
        visibleModified = true;
        visibleNull = true;
    }

    /**
     * Sums the value of the attribute visible for set of rows
     * returned by the query in the where parameter
     * @param _connection The JDBC connection
     * @param _where The SQL where
     * @return The summation
     * @throws SQLException
     */
    public static double sumVisible(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "VISIBLE");
    }

    /**
     * Check if the attribute visible is null
     */
    public boolean isNullVisible() {
        return visibleNull;
    }

    /**
     * Gets the value of the attribute active
     */
    public boolean getActive() {
        return active;
    }

    /**
     * Sets the value of the attribute active
     */
    public void setActive(boolean _active) {
        active = _active;
        activeModified = true;
        activeNull = false;
    }

    /**
     * Sets the value of the attribute active to null
     */
    public void setNullActive() {
        active = false;
        activeModified = true;
        activeNull = true;
    }

    /**
     * Sums the value of the attribute active for set of rows
     * returned by the query in the where parameter
     * @param _connection The JDBC connection
     * @param _where The SQL where
     * @return The summation
     * @throws SQLException
     */
    public static double sumActive(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ACTIVE");
    }

    /**
     * Check if the attribute active is null
     */
    public boolean isNullActive() {
        return activeNull;
    }

    /**
     * Gets the value of the attribute decimalNumber
     */
    public long getDecimalNumber() {
        return decimalNumber;
    }

    /**
     * Sets the value of the attribute decimalNumber
     */
    public void setDecimalNumber(long _decimalNumber) {
        decimalNumber = _decimalNumber;
        decimalNumberModified = true;
        decimalNumberNull = false;
    }

    /**
     * Sets the value of the attribute decimalNumber to null
     */
    public void setNullDecimalNumber() {
        decimalNumber = 0;
        decimalNumberModified = true;
        decimalNumberNull = true;
    }

    /**
     * Sums the value of the attribute decimalNumber for set of rows
     * returned by the query in the where parameter
     * @param _connection The JDBC connection
     * @param _where The SQL where
     * @return The summation
     * @throws SQLException
     */
    public static double sumDecimalNumber(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "DECIMAL_NUMBER");
    }

    /**
     * Check if the attribute decimalNumber is null
     */
    public boolean isNullDecimalNumber() {
        return decimalNumberNull;
    }

    /**
     * Gets the value of the attribute createDate
     */
    public Date getCreateDate() {
        return createDate;
    }

    /**
     * Sets the value of the attribute createDate
     */
    public void setCreateDate(Date _createDate) {
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = createDate == null;
    }

    /**
     * Sets the value of the attribute createDate keeping its time part
     */
    public void setCreateDateExtended(Date _createDate) {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = createDate == null;
    }

    /**
     * Sets the value of the attribute createDate to null
     */
    public void setNullCreateDate() {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    /**
     * Check if the attribute createDate is null
     */
    public boolean isNullCreateDate() {
        return createDateNull;
    }

    /**
     * Gets the value of the attribute updateDate
     */
    public Date getUpdateDate() {
        return updateDate;
    }

    /**
     * Sets the value of the attribute updateDate
     */
    public void setUpdateDate(Date _updateDate) {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = updateDate == null;
    }

    /**
     * Sets the value of the attribute updateDate keeping its time part
     */
    public void setUpdateDateExtended(Date _updateDate) {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = updateDate == null;
    }

    /**
     * Sets the value of the attribute updateDate to null
     */
    public void setNullUpdateDate() {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    /**
     * Check if the attribute updateDate is null
     */
    public boolean isNullUpdateDate() {
        return updateDateNull;
    }

    /**
     * Gets the value of the attribute updateProgram
     */
    public String getUpdateProgram() {
        if (updateProgram == null){
            return "";
        }
        if (updateProgram.equals("null")){
            return "";
        }
        return updateProgram;
    }

    /**
     * Sets the value of the attribute updateProgram
     */
    public void setUpdateProgram(String _updateProgram) {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = updateProgram == null;
    }

    /**
     * Sets the value of the attribute updateProgram to null
     */
    public void setNullUpdateProgram() {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    /**
     * Check if the attribute updateProgram is null
     */
    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }

    /**
     * Gets the value of the attribute updateUser
     */
    public String getUpdateUser() {
        if (updateUser == null){
            return "";
        }
        if (updateUser.equals("null")){
            return "";
        }
        return updateUser;
    }

    /**
     * Sets the value of the attribute updateUser
     */
    public void setUpdateUser(String _updateUser) {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = updateUser == null;
    }

    /**
     * Sets the value of the attribute updateUser to null
     */
    public void setNullUpdateUser() {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    /**
     * Check if the attribute updateUser is null
     */
    public boolean isNullUpdateUser() {
        return updateUserNull;
    }

    /**
     * Gets the value of the attribute optimistLock
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Sets the value of the attribute optimistLock
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * Sets the value of the attribute optimistLock to null
     */
    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Sums the value of the attribute optimistLock for set of rows
     * returned by the query in the where parameter
     * @param _connection The JDBC connection
     * @param _where The SQL where
     * @return The summation
     * @throws SQLException
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Check if the attribute optimistLock is null
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Gets the value of the attribute visibleGeneral
     */
    public boolean getVisibleGeneral() {
        return visibleGeneral;
    }

    /**
     * Sets the value of the attribute visibleGeneral
     */
    public void setVisibleGeneral(boolean _visibleGeneral) {
        visibleGeneral = _visibleGeneral;
        visibleGeneralModified = true;
        visibleGeneralNull = false;
    }

    /**
     * Sets the value of the attribute visibleGeneral to null
     */
    public void setNullVisibleGeneral() {
        visibleGeneral = false;
        visibleGeneralModified = true;
        visibleGeneralNull = true;
    }

    /**
     * Sums the value of the attribute visibleGeneral for set of rows
     * returned by the query in the where parameter
     * @param _connection The JDBC connection
     * @param _where The SQL where
     * @return The summation
     * @throws SQLException
     */
    public static double sumVisibleGeneral(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "VISIBLE_GENERAL");
    }

    /**
     * Check if the attribute visibleGeneral is null
     */
    public boolean isNullVisibleGeneral() {
        return visibleGeneralNull;
    }

    /**
     * Gets the value of the attribute groupRadioButton
     */
    public long getGroupRadioButton() {
        return groupRadioButton;
    }

    /**
     * Sets the value of the attribute groupRadioButton
     */
    public void setGroupRadioButton(long _groupRadioButton) {
        groupRadioButton = _groupRadioButton;
        groupRadioButtonModified = true;
        groupRadioButtonNull = false;
    }

    /**
     * Sets the value of the attribute groupRadioButton to null
     */
    public void setNullGroupRadioButton() {
        groupRadioButton = 0;
        groupRadioButtonModified = true;
        groupRadioButtonNull = true;
    }

    /**
     * Sums the value of the attribute groupRadioButton for set of rows
     * returned by the query in the where parameter
     * @param _connection The JDBC connection
     * @param _where The SQL where
     * @return The summation
     * @throws SQLException
     */
    public static double sumGroupRadioButton(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "GROUP_RADIO_BUTTON");
    }

    /**
     * Check if the attribute groupRadioButton is null
     */
    public boolean isNullGroupRadioButton() {
        return groupRadioButtonNull;
    }

    /**
     * Creates a new object and initialize their state with the content of this object
     * @return The copy of this object
     */
    public CenbdtInfoManagementCol copy() {
        CenbdtInfoManagementCol newObj = new CenbdtInfoManagementCol();
        if (idInfoManagColNull) {
            newObj.setNullIdInfoManagCol();
        }
        else {
            newObj.setIdInfoManagCol(this.getIdInfoManagCol());
        }
        if (idInfoManagementNull) {
            newObj.setNullIdInfoManagement();
        }
        else {
            newObj.setIdInfoManagement(this.getIdInfoManagement());
        }
        if (idManageCriteriaNull) {
            newObj.setNullIdManageCriteria();
        }
        else {
            newObj.setIdManageCriteria(this.getIdManageCriteria());
        }
        if (visibleNull) {
            newObj.setNullVisible();
        }
        else {
            newObj.setVisible(this.getVisible());
        }
        if (activeNull) {
            newObj.setNullActive();
        }
        else {
            newObj.setActive(this.getActive());
        }
        if (decimalNumberNull) {
            newObj.setNullDecimalNumber();
        }
        else {
            newObj.setDecimalNumber(this.getDecimalNumber());
        }
        if (createDateNull) {
            newObj.setNullCreateDate();
        }
        else {
            newObj.setCreateDate(this.getCreateDate());
        }
        if (updateDateNull) {
            newObj.setNullUpdateDate();
        }
        else {
            newObj.setUpdateDate(this.getUpdateDate());
        }
        if (updateProgramNull) {
            newObj.setNullUpdateProgram();
        }
        else {
            newObj.setUpdateProgram(this.getUpdateProgram());
        }
        if (updateUserNull) {
            newObj.setNullUpdateUser();
        }
        else {
            newObj.setUpdateUser(this.getUpdateUser());
        }
        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        }
        else {
            newObj.setOptimistLock(this.getOptimistLock());
        }
        if (visibleGeneralNull) {
            newObj.setNullVisibleGeneral();
        }
        else {
            newObj.setVisibleGeneral(this.getVisibleGeneral());
        }
        if (groupRadioButtonNull) {
            newObj.setNullGroupRadioButton();
        }
        else {
            newObj.setGroupRadioButton(this.getGroupRadioButton());
        }
        return newObj;
    }

    /**
     * Resets modification flags
     */
    protected void resetModifiedFlags() {
        idInfoManagColModified = false;
        idInfoManagementModified = false;
        idManageCriteriaModified = false;
        visibleModified = false;
        activeModified = false;
        decimalNumberModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        optimistLockModified = false;
        visibleGeneralModified = false;
        groupRadioButtonModified = false;
    }

    /**
     * Setups modification flags
     */
    protected void setModifiedFlags() {
        idInfoManagColModified = true;
        idInfoManagementModified = true;
        idManageCriteriaModified = true;
        visibleModified = true;
        activeModified = true;
        decimalNumberModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        optimistLockModified = true;
        visibleGeneralModified = true;
        groupRadioButtonModified = true;
    }

    /**
     * Inserts this object in the database
     * @param _connection The JDBC connection
     * @return The result
     * @throws SQLException
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(212);
        StringBuffer strValues = new StringBuffer(39);
        char cFirstTime = ' ';
        if (idInfoManagColModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_INFO_MANAG_COL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idInfoManagementModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_INFO_MANAGEMENT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idManageCriteriaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_MANAGE_CRITERIA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (visibleModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VISIBLE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (activeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ACTIVE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (decimalNumberModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DECIMAL_NUMBER");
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
        if (updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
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
        if (visibleGeneralModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VISIBLE_GENERAL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (groupRadioButtonModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("GROUP_RADIO_BUTTON");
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
        StringBuffer strSentence = new StringBuffer(50 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_INFO_MANAGEMENT_COL(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idInfoManagColModified) {
                if (idInfoManagColNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, idInfoManagCol);
                }
                iIndex++;
            }
            if (idInfoManagementModified) {
                if (idInfoManagementNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, idInfoManagement);
                }
                iIndex++;
            }
            if (idManageCriteriaModified) {
                if (idManageCriteriaNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, idManageCriteria);
                }
                iIndex++;
            }
            if (visibleModified) {
                if (visibleNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else if (visible) {
                    ps.setInt(iIndex, 1);
                }
                else {
                    ps.setInt(iIndex, 0);
                }
                iIndex++;
            }
            if (activeModified) {
                if (activeNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else if (active) {
                    ps.setInt(iIndex, 1);
                }
                else {
                    ps.setInt(iIndex, 0);
                }
                iIndex++;
            }
            if (decimalNumberModified) {
                if (decimalNumberNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, decimalNumber);
                }
                iIndex++;
            }
            if (createDateModified) {
                if (createDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }
                else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                }
                iIndex++;
            }
            if (updateDateModified) {
                if (updateDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }
                else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }
            if (updateProgramModified) {
                if (updateProgramNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex, updateProgram);
                }
                iIndex++;
            }
            if (updateUserModified) {
                if (updateUserNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else {
                    ps.setString(iIndex, updateUser);
                }
                iIndex++;
            }
            if (visibleGeneralModified) {
                if (visibleGeneralNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else if (visibleGeneral) {
                    ps.setInt(iIndex, 1);
                }
                else {
                    ps.setInt(iIndex, 0);
                }
                iIndex++;
            }
            if (groupRadioButtonModified) {
                if (groupRadioButtonNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, groupRadioButton);
                }
                iIndex++;
            }
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);
            ps.executeUpdate();
        }
        finally {
            if (ps != null) {
                ps.close();
            }
        }
        this.resetModifiedFlags();
        return true;
    }

    /**
     * Inserts all the fields of this object in the database
     * @param _connection The JDBC connection
     * @return The result
     * @throws SQLException
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idInfoManagColNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, idInfoManagCol);
            }
            iIndex++;
            if (idInfoManagementNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, idInfoManagement);
            }
            iIndex++;
            if (idManageCriteriaNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, idManageCriteria);
            }
            iIndex++;
            if (visibleNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else {
                ps.setInt(iIndex, visible ? 1 : 0);
            }
            iIndex++;
            if (activeNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else {
                ps.setInt(iIndex, active ? 1 : 0);
            }
            iIndex++;
            if (decimalNumberNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, decimalNumber);
            }
            iIndex++;
            if (createDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            }
            else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
            }
            iIndex++;
            if (updateDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            }
            else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
            }
            iIndex++;
            if (updateProgramNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, updateProgram);
            }
            iIndex++;
            if (updateUserNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else {
                ps.setString(iIndex, updateUser);
            }
            iIndex++;
            if (visibleGeneralNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else {
                ps.setInt(iIndex, visibleGeneral ? 1 : 0);
            }
            iIndex++;
            if (groupRadioButtonNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, groupRadioButton);
            }
            iIndex++;
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);
            ps.executeUpdate();
        }
        finally {
            if (ps != null) {
                ps.close();
            }
        }
        this.resetModifiedFlags();
        return true;
    }

    /**
     * Updates this object in the database
     * @param _connection The JDBC connection
     * @return The result
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(238);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1L;
        if (idInfoManagColModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_INFO_MANAG_COL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idInfoManagementModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_INFO_MANAGEMENT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idManageCriteriaModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_MANAGE_CRITERIA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (visibleModified) {
            strSet.append(cFirstTime);
            strSet.append("VISIBLE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (activeModified) {
            strSet.append(cFirstTime);
            strSet.append("ACTIVE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (decimalNumberModified) {
            strSet.append(cFirstTime);
            strSet.append("DECIMAL_NUMBER");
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
        if (visibleGeneralModified) {
            strSet.append(cFirstTime);
            strSet.append("VISIBLE_GENERAL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (groupRadioButtonModified) {
            strSet.append(cFirstTime);
            strSet.append("GROUP_RADIO_BUTTON");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(84 + strSet.length());
            strSentence.append("UPDATE CENBDT_INFO_MANAGEMENT_COL SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_INFO_MANAG_COL=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idInfoManagColModified) {
                    if (idInfoManagColNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex, idInfoManagCol);
                    }
                    iIndex++;
                }
                if (idInfoManagementModified) {
                    if (idInfoManagementNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex, idInfoManagement);
                    }
                    iIndex++;
                }
                if (idManageCriteriaModified) {
                    if (idManageCriteriaNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex, idManageCriteria);
                    }
                    iIndex++;
                }
                if (visibleModified) {
                    if (visibleNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else if (visible) {
                        psUpdate.setInt(iIndex, 1);
                    }
                    else {
                        psUpdate.setInt(iIndex, 0);
                    }
                    iIndex++;
                }
                if (activeModified) {
                    if (activeNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else if (active) {
                        psUpdate.setInt(iIndex, 1);
                    }
                    else {
                        psUpdate.setInt(iIndex, 0);
                    }
                    iIndex++;
                }
                if (decimalNumberModified) {
                    if (decimalNumberNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex, decimalNumber);
                    }
                    iIndex++;
                }
                if (createDateModified) {
                    if (createDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }
                    else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateDateModified) {
                    if (updateDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }
                    else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateProgramModified) {
                    if (updateProgramNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex, updateProgram);
                    }
                    iIndex++;
                }
                if (updateUserModified) {
                    if (updateUserNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex, updateUser);
                    }
                    iIndex++;
                }
                if (visibleGeneralModified) {
                    if (visibleGeneralNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else if (visibleGeneral) {
                        psUpdate.setInt(iIndex, 1);
                    }
                    else {
                        psUpdate.setInt(iIndex, 0);
                    }
                    iIndex++;
                }
                if (groupRadioButtonModified) {
                    if (groupRadioButtonNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex, groupRadioButton);
                    }
                    iIndex++;
                }
                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                }
                else {
                    lNextOptimistLock = 1L;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++; // next optimist lock
                psUpdate.setLong(iIndex, idInfoManagCol);
                iIndex++; // where idInfoManagCol == id_info_manag_col
                psUpdate.setLong(iIndex, optimistLock);
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFO_MANAGEMENT_COL");
                }
            }
            finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            this.setOptimistLock(lNextOptimistLock);
            this.resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes this object in the database
     * @param _connection The JDBC connection
     * @return The result
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idInfoManagCol);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFO_MANAGEMENT_COL");
            }
        }
        finally {
            if (ps != null) {
                ps.close();
            }
        }
        this.setModifiedFlags();
        return true;
    }

    /**
     * Reads an object from the database
     * @param _connection The JDBC connection
     * @param _idInfoManagCol The id of the row to read
     * @return The object or null if it not exists
     * @throws SQLException
     */
    public static CenbdtInfoManagementCol read(Connection _connection, long _idInfoManagCol) throws SQLException {
        CenbdtInfoManagementCol refCenbdtInfoManagementCol = new CenbdtInfoManagementCol();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idInfoManagCol);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenbdtInfoManagementCol.loadResultSet(rs);
        }
        else {
            refCenbdtInfoManagementCol = null;
        }
        ps.close();
        return refCenbdtInfoManagementCol;
    }

    /**
     * Loads this object with the data at the current row in the result set
     * @param _rs The result set
     * @throws SQLException
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idInfoManagCol = _rs.getLong("ID_INFO_MANAG_COL");
        idInfoManagColNull = _rs.wasNull();
        idInfoManagement = _rs.getLong("ID_INFO_MANAGEMENT");
        idInfoManagementNull = _rs.wasNull();
        idManageCriteria = _rs.getLong("ID_MANAGE_CRITERIA");
        idManageCriteriaNull = _rs.wasNull();
        visible = _rs.getBoolean("VISIBLE");
        visibleNull = _rs.wasNull();
        active = _rs.getBoolean("ACTIVE");
        activeNull = _rs.wasNull();
        decimalNumber = _rs.getLong("DECIMAL_NUMBER");
        decimalNumberNull = _rs.wasNull();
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
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        visibleGeneral = _rs.getBoolean("VISIBLE_GENERAL");
        visibleGeneralNull = _rs.wasNull();
        groupRadioButton = _rs.getLong("GROUP_RADIO_BUTTON");
        groupRadioButtonNull = _rs.wasNull();
        this.resetModifiedFlags();
    }

    /**
     * Returns the set of objects represented by the query in the "where" parameter
     * @param _connection The JDBC connection
     * @param _where The SQL sentence used to filter the result
     * @param _sort The SQL sentence used to sort the result
     * @return The resulting objects of the query
     * @throws SQLException
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_INFO_MANAGEMENT_COL ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtInfoManagementColes = new Vector();
        while (ls_rs.next()) {
            CenbdtInfoManagementCol myCenbdtInfoManagementCol = new CenbdtInfoManagementCol();
            myCenbdtInfoManagementCol.loadResultSet(ls_rs);
            myCenbdtInfoManagementColes.addElement(myCenbdtInfoManagementCol);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtInfoManagementColes;
    }

    /**
     * Returns the set of objects represented by the query in the "where" parameter
     * @param _connection The JDBC connection
     * @param _where The SQL sentence used to filter the result
     * @param _sort The SQL sentence used to sort the result
     * @return The iterator with the resulting objects of the query
     * @throws SQLException
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_INFO_MANAGEMENT_COL ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdtInfoManagementColes = new SQLIterator(ls_rs);
        return itCenbdtInfoManagementColes;
    }

    /**
     * Counts the objects that match against a query
     * @param _connection The JDBC connection
     * @param _where The SQL sentence used to filter the result
     * @return The number of sought objects
     * @throws SQLException
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INFO_MANAGEMENT_COL ";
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

    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_INFO_MANAGEMENT_COL ";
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

    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_INFO_MANAGEMENT_COL ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof java.math.BigDecimal) {
                obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
            }
            else if (obj_result instanceof java.sql.Timestamp) {
                obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Puts a new id from the sequence CENBDT_SEQ_INFO_MANAG_COL in the id attribute
     * @param _connection The JDBC connection
     */
    public void newId(Connection _connection) throws SQLException {
        ResultSet rs = null;
        Statement st = null;
        try {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENBDT_SEQ_INFO_MANAG_COL.NEXTVAL FROM DUAL");
            if (rs.next()) {
                this.setIdInfoManagCol(rs.getLong(1));
            }
            rs.close();
        }
        finally {
            if (st != null) {
                st.close();
            }
        }
    }

    /**
     * Puts a new id from the sequence CENBDT_SEQ_INFO_MANAG_COL in the id attribute,
     * using a connection of the pool
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            this.newId(conn);
        }
        finally {
            if (conn != null) {
                refPool.freeConnection(conn);
            }
        }
    }

    /** 
     * Class SQLIterator implements a facility to iterates the results of a SQL sentence.
     */
    protected static class SQLIterator implements ISQLIterator {

        ResultSet rs;

        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        public Object next() throws SQLException {
            if (hasNext()) {
                CenbdtInfoManagementCol myCenbdtInfoManagementCol = new CenbdtInfoManagementCol();
                myCenbdtInfoManagementCol.loadResultSet(rs);
                ne = rs.next();
                return myCenbdtInfoManagementCol;
            }
            else {
                throw new java.util.NoSuchElementException();
            }
        }

        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
