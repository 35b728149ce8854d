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
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenlabNotificationInterface {

    private static final String SQL_INSERT_ALL = "INSERT INTO CENLAB_NOTIFICATION_INTERFACE(CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,ID_NOTIFICATION,ID_TASK_ANALYSIS,SEND_CMB,COD_PARAM_CMB,VALUE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
           
    private static final String SQL_DELETE = "DELETE FROM CENLAB_NOTIFICATION_INTERFACE WHERE ID_NOTIFICATION=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENLAB_NOTIFICATION_INTERFACE WHERE ID_NOTIFICATION=?";
    
            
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
                    private long idNotification;
    private boolean idNotificationNull = true;
    private boolean idNotificationModified = false;
                    private long idTaskAnalysis;
    private boolean idTaskAnalysisNull = true;
    private boolean idTaskAnalysisModified = false;
                    private long sendCmb;
    private boolean sendCmbNull = true;
    private boolean sendCmbModified = false;
                    private String codParamCmb;
    private boolean codParamCmbNull = true;
    private boolean codParamCmbModified = false;
                    private double value;
    private boolean valueNull = true;
    private boolean valueModified = false;
                    
    /**
     * Returns the current value of the CENLAB_NOTIFICATION_INTERFACE.CREATE_DATE field.
     *
     * @return the value of the CENLAB_NOTIFICATION_INTERFACE.CREATE_DATE field
     */
    public Date getCreateDate() {
        return createDate;
    }

    /**
     * Sets a new value for the CENLAB_NOTIFICATION_INTERFACE.CREATE_DATE field.
     *
     * @param _createDate the new value for the CENLAB_NOTIFICATION_INTERFACE.CREATE_DATE field
     */
    public void setCreateDate(Date _createDate) {
        // Set value.
        createDate = _createDate;
        // Set modification flag.
        createDateModified = true;
        // Set null flag.
        createDateNull = createDate == null;
    }

    /**
     * Sets a new value for the CENLAB_NOTIFICATION_INTERFACE.CREATE_DATE field.
     *
     * @param _createDate the new value for the CENLAB_NOTIFICATION_INTERFACE.CREATE_DATE field
     */
    public void setCreateDateExtended(Date _createDate) {
        // Set value.
        createDate = _createDate;
        // Set modification flag.
        createDateModified = true;
        // Set null flag.
        createDateNull = createDate == null;
    }

        /**
     * Sets to null the CENLAB_NOTIFICATION_INTERFACE.CREATE_DATE field.
     */
    public void setNullCreateDate() {
        // Set value.
        createDate = null;
        // Set modification flag.
        createDateModified = true;
        // Set null flag.
        createDateNull = true;
    }

    /**
     * Checks if the CENLAB_NOTIFICATION_INTERFACE.CREATE_DATE field is null or not.
     *
     * @return <i>true</i> if the CENLAB_NOTIFICATION_INTERFACE.CREATE_DATE field is null, <i>false</i> if not.
     */
    public boolean isNullCreateDate() {
        return createDateNull;
    }
    
    /**
     * Returns the current value of the CENLAB_NOTIFICATION_INTERFACE.UPDATE_DATE field.
     *
     * @return the value of the CENLAB_NOTIFICATION_INTERFACE.UPDATE_DATE field
     */
    public Date getUpdateDate() {
        return updateDate;
    }

    /**
     * Sets a new value for the CENLAB_NOTIFICATION_INTERFACE.UPDATE_DATE field.
     *
     * @param _updateDate the new value for the CENLAB_NOTIFICATION_INTERFACE.UPDATE_DATE field
     */
    public void setUpdateDate(Date _updateDate) {
        // Set value.
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        // Set modification flag.
        updateDateModified = true;
        // Set null flag.
        updateDateNull = updateDate == null;
    }

    /**
     * Sets a new value for the CENLAB_NOTIFICATION_INTERFACE.UPDATE_DATE field.
     *
     * @param _updateDate the new value for the CENLAB_NOTIFICATION_INTERFACE.UPDATE_DATE field
     */
    public void setUpdateDateExtended(Date _updateDate) {
        // Set value.
        updateDate = _updateDate;
        // Set modification flag.
        updateDateModified = true;
        // Set null flag.
        updateDateNull = updateDate == null;
    }

        /**
     * Sets to null the CENLAB_NOTIFICATION_INTERFACE.UPDATE_DATE field.
     */
    public void setNullUpdateDate() {
        // Set value.
        updateDate = null;
        // Set modification flag.
        updateDateModified = true;
        // Set null flag.
        updateDateNull = true;
    }

    /**
     * Checks if the CENLAB_NOTIFICATION_INTERFACE.UPDATE_DATE field is null or not.
     *
     * @return <i>true</i> if the CENLAB_NOTIFICATION_INTERFACE.UPDATE_DATE field is null, <i>false</i> if not.
     */
    public boolean isNullUpdateDate() {
        return updateDateNull;
    }
    
    /**
     * Returns the current value of the CENLAB_NOTIFICATION_INTERFACE.UPDATE_PROGRAM field.
     *
     * @return the value of the CENLAB_NOTIFICATION_INTERFACE.UPDATE_PROGRAM field
     */
    public java.lang.String getUpdateProgram() {
                        if(updateProgram == null)
                return "";
            if(updateProgram.equals("null"))
                return "";
                        return updateProgram;
    }

    /**
     * Sets a new value for the CENLAB_NOTIFICATION_INTERFACE.UPDATE_PROGRAM field.
     *
     * @param _updateProgram the new value for the CENLAB_NOTIFICATION_INTERFACE.UPDATE_PROGRAM field
     */
    public void setUpdateProgram(java.lang.String _updateProgram) {
        // Set value.
        updateProgram = _updateProgram;
        // Set modification flag.
        updateProgramModified = true;
        // Set null flag.
        updateProgramNull = updateProgram == null;
    }

        /**
     * Sets to null the CENLAB_NOTIFICATION_INTERFACE.UPDATE_PROGRAM field.
     */
    public void setNullUpdateProgram() {
        // Set value.
        updateProgram = null;
        // Set modification flag.
        updateProgramModified = true;
        // Set null flag.
        updateProgramNull = true;
    }

    /**
     * Checks if the CENLAB_NOTIFICATION_INTERFACE.UPDATE_PROGRAM field is null or not.
     *
     * @return <i>true</i> if the CENLAB_NOTIFICATION_INTERFACE.UPDATE_PROGRAM field is null, <i>false</i> if not.
     */
    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }
    
    /**
     * Returns the current value of the CENLAB_NOTIFICATION_INTERFACE.UPDATE_USER field.
     *
     * @return the value of the CENLAB_NOTIFICATION_INTERFACE.UPDATE_USER field
     */
    public java.lang.String getUpdateUser() {
                        if(updateUser == null)
                return "";
            if(updateUser.equals("null"))
                return "";
                        return updateUser;
    }

    /**
     * Sets a new value for the CENLAB_NOTIFICATION_INTERFACE.UPDATE_USER field.
     *
     * @param _updateUser the new value for the CENLAB_NOTIFICATION_INTERFACE.UPDATE_USER field
     */
    public void setUpdateUser(java.lang.String _updateUser) {
        // Set value.
        updateUser = _updateUser;
        // Set modification flag.
        updateUserModified = true;
        // Set null flag.
        updateUserNull = updateUser == null;
    }

        /**
     * Sets to null the CENLAB_NOTIFICATION_INTERFACE.UPDATE_USER field.
     */
    public void setNullUpdateUser() {
        // Set value.
        updateUser = null;
        // Set modification flag.
        updateUserModified = true;
        // Set null flag.
        updateUserNull = true;
    }

    /**
     * Checks if the CENLAB_NOTIFICATION_INTERFACE.UPDATE_USER field is null or not.
     *
     * @return <i>true</i> if the CENLAB_NOTIFICATION_INTERFACE.UPDATE_USER field is null, <i>false</i> if not.
     */
    public boolean isNullUpdateUser() {
        return updateUserNull;
    }
    
    /**
     * Returns the current value of the CENLAB_NOTIFICATION_INTERFACE.OPTIMIST_LOCK field.
     *
     * @return the value of the CENLAB_NOTIFICATION_INTERFACE.OPTIMIST_LOCK field
     */
    public long getOptimistLock() {
                return optimistLock;
    }

    /**
     * Sets a new value for the CENLAB_NOTIFICATION_INTERFACE.OPTIMIST_LOCK field.
     *
     * @param _optimistLock the new value for the CENLAB_NOTIFICATION_INTERFACE.OPTIMIST_LOCK field
     */
    public void setOptimistLock(long _optimistLock) {
        // Set value.
        optimistLock = _optimistLock;
        // Set modification flag.
        optimistLockModified = true;
        // Set null flag.
        optimistLockNull = false;
    }

            /**
     * Sets to null the CENLAB_NOTIFICATION_INTERFACE.OPTIMIST_LOCK field.
     */
    public void setNullOptimistLock() {
        // Set value.
        optimistLock = 0;
        // Set modification flag.
        optimistLockModified = true;
        // Set null flag.
        optimistLockNull = true;
    }

    /**
     * Gets the sumatory of the CENLAB_NOTIFICATION_INTERFACE.OPTIMIST_LOCK field values.
     *
     * @param _connection database connection to use
     * @param _where the SQL "where" clause based on other fields in the table or column to break items up into groups
     * @return the sumatory of the CENLAB_NOTIFICATION_INTERFACE.OPTIMIST_LOCK field values
     * @throws SQLException if a database access error occures
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Checks if the CENLAB_NOTIFICATION_INTERFACE.OPTIMIST_LOCK field is null or not.
     *
     * @return <i>true</i> if the CENLAB_NOTIFICATION_INTERFACE.OPTIMIST_LOCK field is null, <i>false</i> if not.
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }
    
    /**
     * Returns the current value of the CENLAB_NOTIFICATION_INTERFACE.ID_NOTIFICATION field.
     *
     * @return the value of the CENLAB_NOTIFICATION_INTERFACE.ID_NOTIFICATION field
     */
    public long getIdNotification() {
                return idNotification;
    }

    /**
     * Sets a new value for the CENLAB_NOTIFICATION_INTERFACE.ID_NOTIFICATION field.
     *
     * @param _idNotification the new value for the CENLAB_NOTIFICATION_INTERFACE.ID_NOTIFICATION field
     */
    public void setIdNotification(long _idNotification) {
        // Set value.
        idNotification = _idNotification;
        // Set modification flag.
        idNotificationModified = true;
        // Set null flag.
        idNotificationNull = false;
    }

            /**
     * Sets to null the CENLAB_NOTIFICATION_INTERFACE.ID_NOTIFICATION field.
     */
    public void setNullIdNotification() {
        // Set value.
        idNotification = 0;
        // Set modification flag.
        idNotificationModified = true;
        // Set null flag.
        idNotificationNull = true;
    }

    /**
     * Gets the sumatory of the CENLAB_NOTIFICATION_INTERFACE.ID_NOTIFICATION field values.
     *
     * @param _connection database connection to use
     * @param _where the SQL "where" clause based on other fields in the table or column to break items up into groups
     * @return the sumatory of the CENLAB_NOTIFICATION_INTERFACE.ID_NOTIFICATION field values
     * @throws SQLException if a database access error occures
     */
    public static double sumIdNotification(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_NOTIFICATION");
    }

    /**
     * Checks if the CENLAB_NOTIFICATION_INTERFACE.ID_NOTIFICATION field is null or not.
     *
     * @return <i>true</i> if the CENLAB_NOTIFICATION_INTERFACE.ID_NOTIFICATION field is null, <i>false</i> if not.
     */
    public boolean isNullIdNotification() {
        return idNotificationNull;
    }
    
    /**
     * Returns the current value of the CENLAB_NOTIFICATION_INTERFACE.ID_TASK_ANALYSIS field.
     *
     * @return the value of the CENLAB_NOTIFICATION_INTERFACE.ID_TASK_ANALYSIS field
     */
    public long getIdTaskAnalysis() {
                return idTaskAnalysis;
    }

    /**
     * Sets a new value for the CENLAB_NOTIFICATION_INTERFACE.ID_TASK_ANALYSIS field.
     *
     * @param _idTaskAnalysis the new value for the CENLAB_NOTIFICATION_INTERFACE.ID_TASK_ANALYSIS field
     */
    public void setIdTaskAnalysis(long _idTaskAnalysis) {
        // Set value.
        idTaskAnalysis = _idTaskAnalysis;
        // Set modification flag.
        idTaskAnalysisModified = true;
        // Set null flag.
        idTaskAnalysisNull = false;
    }

            /**
     * Sets to null the CENLAB_NOTIFICATION_INTERFACE.ID_TASK_ANALYSIS field.
     */
    public void setNullIdTaskAnalysis() {
        // Set value.
        idTaskAnalysis = 0;
        // Set modification flag.
        idTaskAnalysisModified = true;
        // Set null flag.
        idTaskAnalysisNull = true;
    }

    /**
     * Gets the sumatory of the CENLAB_NOTIFICATION_INTERFACE.ID_TASK_ANALYSIS field values.
     *
     * @param _connection database connection to use
     * @param _where the SQL "where" clause based on other fields in the table or column to break items up into groups
     * @return the sumatory of the CENLAB_NOTIFICATION_INTERFACE.ID_TASK_ANALYSIS field values
     * @throws SQLException if a database access error occures
     */
    public static double sumIdTaskAnalysis(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_TASK_ANALYSIS");
    }

    /**
     * Checks if the CENLAB_NOTIFICATION_INTERFACE.ID_TASK_ANALYSIS field is null or not.
     *
     * @return <i>true</i> if the CENLAB_NOTIFICATION_INTERFACE.ID_TASK_ANALYSIS field is null, <i>false</i> if not.
     */
    public boolean isNullIdTaskAnalysis() {
        return idTaskAnalysisNull;
    }
    
    /**
     * Returns the current value of the CENLAB_NOTIFICATION_INTERFACE.SEND_CMB field.
     *
     * @return the value of the CENLAB_NOTIFICATION_INTERFACE.SEND_CMB field
     */
    public long getSendCmb() {
                return sendCmb;
    }

    /**
     * Sets a new value for the CENLAB_NOTIFICATION_INTERFACE.SEND_CMB field.
     *
     * @param _sendCmb the new value for the CENLAB_NOTIFICATION_INTERFACE.SEND_CMB field
     */
    public void setSendCmb(long _sendCmb) {
        // Set value.
        sendCmb = _sendCmb;
        // Set modification flag.
        sendCmbModified = true;
        // Set null flag.
        sendCmbNull = false;
    }

            /**
     * Sets to null the CENLAB_NOTIFICATION_INTERFACE.SEND_CMB field.
     */
    public void setNullSendCmb() {
        // Set value.
        sendCmb = 0;
        // Set modification flag.
        sendCmbModified = true;
        // Set null flag.
        sendCmbNull = true;
    }

    /**
     * Gets the sumatory of the CENLAB_NOTIFICATION_INTERFACE.SEND_CMB field values.
     *
     * @param _connection database connection to use
     * @param _where the SQL "where" clause based on other fields in the table or column to break items up into groups
     * @return the sumatory of the CENLAB_NOTIFICATION_INTERFACE.SEND_CMB field values
     * @throws SQLException if a database access error occures
     */
    public static double sumSendCmb(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "SEND_CMB");
    }

    /**
     * Checks if the CENLAB_NOTIFICATION_INTERFACE.SEND_CMB field is null or not.
     *
     * @return <i>true</i> if the CENLAB_NOTIFICATION_INTERFACE.SEND_CMB field is null, <i>false</i> if not.
     */
    public boolean isNullSendCmb() {
        return sendCmbNull;
    }
    
    /**
     * Returns the current value of the CENLAB_NOTIFICATION_INTERFACE.COD_PARAM_CMB field.
     *
     * @return the value of the CENLAB_NOTIFICATION_INTERFACE.COD_PARAM_CMB field
     */
    public java.lang.String getCodParamCmb() {
                        if(codParamCmb == null)
                return "";
            if(codParamCmb.equals("null"))
                return "";
                        return codParamCmb;
    }

    /**
     * Sets a new value for the CENLAB_NOTIFICATION_INTERFACE.COD_PARAM_CMB field.
     *
     * @param _codParamCmb the new value for the CENLAB_NOTIFICATION_INTERFACE.COD_PARAM_CMB field
     */
    public void setCodParamCmb(java.lang.String _codParamCmb) {
        // Set value.
        codParamCmb = _codParamCmb;
        // Set modification flag.
        codParamCmbModified = true;
        // Set null flag.
        codParamCmbNull = codParamCmb == null;
    }

        /**
     * Sets to null the CENLAB_NOTIFICATION_INTERFACE.COD_PARAM_CMB field.
     */
    public void setNullCodParamCmb() {
        // Set value.
        codParamCmb = null;
        // Set modification flag.
        codParamCmbModified = true;
        // Set null flag.
        codParamCmbNull = true;
    }

    /**
     * Checks if the CENLAB_NOTIFICATION_INTERFACE.COD_PARAM_CMB field is null or not.
     *
     * @return <i>true</i> if the CENLAB_NOTIFICATION_INTERFACE.COD_PARAM_CMB field is null, <i>false</i> if not.
     */
    public boolean isNullCodParamCmb() {
        return codParamCmbNull;
    }
    
    /**
     * Returns the current value of the CENLAB_NOTIFICATION_INTERFACE.VALUE field.
     *
     * @return the value of the CENLAB_NOTIFICATION_INTERFACE.VALUE field
     */
    public double getValue() {
                return value;
    }

    /**
     * Sets a new value for the CENLAB_NOTIFICATION_INTERFACE.VALUE field.
     *
     * @param _value the new value for the CENLAB_NOTIFICATION_INTERFACE.VALUE field
     */
    public void setValue(double _value) {
        // Set value.
        value = _value;
        // Set modification flag.
        valueModified = true;
        // Set null flag.
        valueNull = false;
    }

            /**
     * Sets to null the CENLAB_NOTIFICATION_INTERFACE.VALUE field.
     */
    public void setNullValue() {
        // Set value.
        value = 0;
        // Set modification flag.
        valueModified = true;
        // Set null flag.
        valueNull = true;
    }

    /**
     * Gets the sumatory of the CENLAB_NOTIFICATION_INTERFACE.VALUE field values.
     *
     * @param _connection database connection to use
     * @param _where the SQL "where" clause based on other fields in the table or column to break items up into groups
     * @return the sumatory of the CENLAB_NOTIFICATION_INTERFACE.VALUE field values
     * @throws SQLException if a database access error occures
     */
    public static double sumValue(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "VALUE");
    }

    /**
     * Checks if the CENLAB_NOTIFICATION_INTERFACE.VALUE field is null or not.
     *
     * @return <i>true</i> if the CENLAB_NOTIFICATION_INTERFACE.VALUE field is null, <i>false</i> if not.
     */
    public boolean isNullValue() {
        return valueNull;
    }
    

        /**
     * Returns a copy of this CenlabNotificationInterface elemment.
     *
     * @return a copy of this CenlabNotificationInterface elemment.
     */
    public CenlabNotificationInterface copy() {
        CenlabNotificationInterface newObj = new CenlabNotificationInterface();
        
                                if(createDateNull)
            newObj.setNullCreateDate();
        else 
            newObj.setCreateDate(getCreateDate());
                                        if(updateDateNull)
            newObj.setNullUpdateDate();
        else 
            newObj.setUpdateDate(getUpdateDate());
                                        if(updateProgramNull)
            newObj.setNullUpdateProgram();
        else 
            newObj.setUpdateProgram(getUpdateProgram());
                                        if(updateUserNull)
            newObj.setNullUpdateUser();
        else 
            newObj.setUpdateUser(getUpdateUser());
                                        if(optimistLockNull)
            newObj.setNullOptimistLock();
        else 
            newObj.setOptimistLock(getOptimistLock());
                                        if(idNotificationNull)
            newObj.setNullIdNotification();
        else 
            newObj.setIdNotification(getIdNotification());
                                        if(idTaskAnalysisNull)
            newObj.setNullIdTaskAnalysis();
        else 
            newObj.setIdTaskAnalysis(getIdTaskAnalysis());
                                        if(sendCmbNull)
            newObj.setNullSendCmb();
        else 
            newObj.setSendCmb(getSendCmb());
                                        if(codParamCmbNull)
            newObj.setNullCodParamCmb();
        else 
            newObj.setCodParamCmb(getCodParamCmb());
                                        if(valueNull)
            newObj.setNullValue();
        else 
            newObj.setValue(getValue());
                                
        
        return newObj;
    }

        /**
     * Sets the modification flags to false.
     */
    protected void resetModifiedFlags() {
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        optimistLockModified = false;
        idNotificationModified = false;
        idTaskAnalysisModified = false;
        sendCmbModified = false;
        codParamCmbModified = false;
        valueModified = false;
    }

    /**
     * Sets all the modification flags to true.
     */
    protected void setModifiedFlags() {
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        optimistLockModified = true;
        idNotificationModified = true;
        idTaskAnalysisModified = true;
        sendCmbModified = true;
        codParamCmbModified = true;
        valueModified = true;
    }

    
        /**
     * Inserts into CENLAB_NOTIFICATION_INTERFACE table.
     *
     * @param _connection database connection to use
     * @return <i>true</i> if successful
     * @throws SQLException if a database access error occures
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(147);
        StringBuffer strValues = new StringBuffer(30);
        char cFirstTime = ' ';
        
                if(!createDateModified)
            setCreateDate(new Date(System.currentTimeMillis()));
        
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
                                                if(idNotificationModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_NOTIFICATION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
                        if(idTaskAnalysisModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_TASK_ANALYSIS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
                        if(sendCmbModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("SEND_CMB");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
                        if(codParamCmbModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_PARAM_CMB");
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
                        
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        StringBuffer strSentence = new StringBuffer(53 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENLAB_NOTIFICATION_INTERFACE(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(strSentence.toString());
            
                        if(createDateModified) {
                if(createDateNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                                        ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                iIndex++;
            }

                        if(updateDateModified) {
                if(updateDateNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                                        ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                iIndex++;
            }

                        if(updateProgramModified) {
                if(updateProgramNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                                        ps.setString(iIndex, updateProgram);
                iIndex++;
            }

                        if(updateUserModified) {
                if(updateUserNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                                        ps.setString(iIndex, updateUser);
                iIndex++;
            }

                                                                        if(idNotificationModified) {
                if(idNotificationNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                                        ps.setLong(iIndex, idNotification);
                iIndex++;
            }

                        if(idTaskAnalysisModified) {
                if(idTaskAnalysisNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                                        ps.setLong(iIndex, idTaskAnalysis);
                iIndex++;
            }

                        if(sendCmbModified) {
                if(sendCmbNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                                        ps.setLong(iIndex, sendCmb);
                iIndex++;
            }

                        if(codParamCmbModified) {
                if(codParamCmbNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                                        ps.setString(iIndex, codParamCmb);
                iIndex++;
            }

                        if(valueModified) {
                if(valueNull)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                                        ps.setDouble(iIndex, value);
                iIndex++;
            }

                        
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if(ps != null) ps.close();
        }

        resetModifiedFlags();
        
        return true;
    }

        /**
     * Inserts all fields into CENLAB_NOTIFICATION_INTERFACE table.
     *
     * @param _connection database connection to use
     * @return <i>true</i> if successful
     * @throws SQLException if a database access error occures
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

                                    if(createDateNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                                ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
            iIndex++;
                                    if(updateDateNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                                ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
            iIndex++;
                                    if(updateProgramNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                                ps.setString(iIndex, updateProgram);
            iIndex++;
                                    if(updateUserNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                                ps.setString(iIndex, updateUser);
            iIndex++;
                                                                    if(idNotificationNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                                ps.setLong(iIndex, idNotification);
            iIndex++;
                                    if(idTaskAnalysisNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                                ps.setLong(iIndex, idTaskAnalysis);
            iIndex++;
                                    if(sendCmbNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                                ps.setLong(iIndex, sendCmb);
            iIndex++;
                                    if(codParamCmbNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                                ps.setString(iIndex, codParamCmb);
            iIndex++;
                                    if(valueNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                                ps.setDouble(iIndex, value);
            iIndex++;
                                    
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if(ps != null) ps.close();
        }

        resetModifiedFlags();

        return true;
    }

    
    /**
     * Updates in CENLAB_NOTIFICATION_INTERFACE table.
     *
     * @param _connection database connection to use
     * @return <i>true</i> if successful
     * @throws SQLException if a database access error occures
     * @throws isf.persistence.GcgcCorruptedRegisterException if there aren't rows updated
     */
    public boolean update(Connection _connection) throws SQLException, isf.persistence.GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(167);
        char cFirstTime = ' ';
        boolean bUpdate = false;
        long lNextOptimistLock = 1;
        
                        if(createDateModified) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            bUpdate = true;
        }
                        if(updateDateModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            bUpdate = true;
        }
                        if(updateProgramModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            bUpdate = true;
        }
                        if(updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            bUpdate = true;
        }
                                                        if(idNotificationModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_NOTIFICATION");
            strSet.append("=?");
            cFirstTime = ',';
            bUpdate = true;
        }
                        if(idTaskAnalysisModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_TASK_ANALYSIS");
            strSet.append("=?");
            cFirstTime = ',';
            bUpdate = true;
        }
                        if(sendCmbModified) {
            strSet.append(cFirstTime);
            strSet.append("SEND_CMB");
            strSet.append("=?");
            cFirstTime = ',';
            bUpdate = true;
        }
                        if(codParamCmbModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_PARAM_CMB");
            strSet.append("=?");
            cFirstTime = ',';
            bUpdate = true;
        }
                        if(valueModified) {
            strSet.append(cFirstTime);
            strSet.append("VALUE");
            strSet.append("=?");
            cFirstTime = ',';
            bUpdate = true;
        }
        
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        
        if(bUpdate) {
                                    
            StringBuffer strSentence = new StringBuffer(85 + strSet.length());
            strSentence.append("UPDATE CENLAB_NOTIFICATION_INTERFACE SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_NOTIFICATION=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
            
                        if(createDateModified) {
                if(createDateNull)
                    psUpdate.setNull(iIndex, java.sql.Types.DATE);
                else
                                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                iIndex++;
            }

                        if(updateDateModified) {
                if(updateDateNull)
                    psUpdate.setNull(iIndex, java.sql.Types.DATE);
                else
                                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                iIndex++;
            }

                        if(updateProgramModified) {
                if(updateProgramNull)
                    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                                        psUpdate.setString(iIndex, updateProgram);
                iIndex++;
            }

                        if(updateUserModified) {
                if(updateUserNull)
                    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                                        psUpdate.setString(iIndex, updateUser);
                iIndex++;
            }

                                                
            if(idNotificationModified) {
                if(idNotificationNull)
                    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                                        psUpdate.setLong(iIndex, idNotification);
                iIndex++;
            }

                        if(idTaskAnalysisModified) {
                if(idTaskAnalysisNull)
                    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                                        psUpdate.setLong(iIndex, idTaskAnalysis);
                iIndex++;
            }

                        if(sendCmbModified) {
                if(sendCmbNull)
                    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                                        psUpdate.setLong(iIndex, sendCmb);
                iIndex++;
            }

                        if(codParamCmbModified) {
                if(codParamCmbNull)
                    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                                        psUpdate.setString(iIndex, codParamCmb);
                iIndex++;
            }

                        if(valueModified) {
                if(valueNull)
                    psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                                        psUpdate.setDouble(iIndex, value);
                iIndex++;
            }

            
                                    if(optimistLock < 99)
                lNextOptimistLock = optimistLock + 1;
            else
                lNextOptimistLock = 1;
            psUpdate.setLong(iIndex, lNextOptimistLock);
            iIndex++;
            
        psUpdate.setLong(iIndex, idNotification);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);
                if(psUpdate.executeUpdate() == 0) {
                    throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENLAB_NOTIFICATION_INTERFACE");
                }
            } finally {
                if(psUpdate != null) psUpdate.close();
            }

            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
            
        } 
        
        return true;
    }
    
    /**
     * Deletes from CENLAB_NOTIFICATION_INTERFACE table.
     *
     * @param _connection database connection to use
     * @return <i>true</i> if successful
     * @throws SQLException if a database access error occures
     * @throws isf.persistence.GcgcCorruptedRegisterException if there are no rows deleted
     */
    public boolean delete(Connection _connection) throws SQLException, isf.persistence.GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idNotification);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if(ps.executeUpdate() == 0) {
            throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENLAB_NOTIFICATION_INTERFACE");
            }
        } finally {
            if(ps != null) ps.close();
        }

        setModifiedFlags();
        
        return true;
    }
    
    /**
     * Reads from CENLAB_NOTIFICATION_INTERFACE table.
     *
     * @param _connection database connection to use
     * @param _idNotification the primary key of the table
     * @return CenlabNotificationInterface object if a row is found or <i>null</i> if not found
     * @throws SQLException if a database access error occures
     */
    public static CenlabNotificationInterface read(Connection _connection, long _idNotification) throws SQLException {
        CenlabNotificationInterface refCenlabNotificationInterface = new CenlabNotificationInterface();
        PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
            ps.setLong(iIndex, _idNotification);
            iIndex++;
        ResultSet rs = ps.executeQuery();
        if(rs.next()) {
            refCenlabNotificationInterface.loadResultSet(rs);
        } else {
            refCenlabNotificationInterface = null;
        }
        ps.close();

        return refCenlabNotificationInterface;
    }
    
    /**
     * Loads the current row in a ResultSet inside this object.
     *
     * @param _rs ResultSet containing data
     * @throws SQLException if a database access error occures
     */        
    public void loadResultSet(ResultSet _rs) throws SQLException {
                if(_rs.getDate("CREATE_DATE") != null)
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        else
            createDate = null;
                
        createDateNull = _rs.wasNull();
                                if(_rs.getDate("UPDATE_DATE") != null)
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        else
            updateDate = null;
                
        updateDateNull = _rs.wasNull();
                                updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
                                updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
                                optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
                                idNotification = _rs.getLong("ID_NOTIFICATION");
        idNotificationNull = _rs.wasNull();
                                idTaskAnalysis = _rs.getLong("ID_TASK_ANALYSIS");
        idTaskAnalysisNull = _rs.wasNull();
                                sendCmb = _rs.getLong("SEND_CMB");
        sendCmbNull = _rs.wasNull();
                                codParamCmb = _rs.getString("COD_PARAM_CMB");
        codParamCmbNull = _rs.wasNull();
                                value = _rs.getDouble("VALUE");
        valueNull = _rs.wasNull();
                                
        resetModifiedFlags();
    }


    /**
     * Searches in CENLAB_NOTIFICATION_INTERFACE table.
     *
     * @param _connection database connection to use
     * @param _where the SQL "where" clause based on other fields in the table
     * @param _sort the sort clause based on the fields to sort items in the list
     * @return the list of objects found
     * @throws SQLException if a database access error occures
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENLAB_NOTIFICATION_INTERFACE ";
        if(_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        if(_sort != null && _sort.trim().length() > 0)
            query = query + " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenlabNotificationInterfacees = new Vector();
        while(ls_rs.next()) {
            CenlabNotificationInterface myCenlabNotificationInterface = new CenlabNotificationInterface();
            myCenlabNotificationInterface.loadResultSet(ls_rs);
            myCenlabNotificationInterfacees.addElement(myCenlabNotificationInterface);
        }
        ls_rs.close();
        myStatement.close();
        return myCenlabNotificationInterfacees;
    }

        /**
     * Searches in CENLAB_NOTIFICATION_INTERFACE table.
     *
     * @param _connection database connection to use
     * @param _where the SQL "where" clause based on other fields in the table
     * @param _sort the sort clause based on the fields to sort items in the list
     * @return an iterator over the objects found
     * @throws SQLException if a database access error occures
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENLAB_NOTIFICATION_INTERFACE ";
        if(_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        if(_sort != null && _sort.trim().length() > 0)
            query = query + " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenlabNotificationInterfacees = new SQLIterator(ls_rs);
        return itCenlabNotificationInterfacees;
    }
    
    /**
     * Gets the count of the CENLAB_NOTIFICATION_INTERFACE table according to the criteria sent.
     *
     * @param _connection database connection to use
     * @param _where the SQL "where" clause based on other fields in the table
     * @return the number of records according to the criteria sent
     * @throws SQLException if a database access error occures
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENLAB_NOTIFICATION_INTERFACE ";
        if(_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }
    
        /**
     * Gets the sumatory of a numeric column by criteria.
     *
     * @param _connection database connection to use
     * @param _where the SQL "where" clause based on other fields in the table or column to break items up into groups
     * @param _columnName the name of the column to calculate the sumatory of values
     * @return the sumatory of the column
     * @throws SQLException if a database access error occures
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENLAB_NOTIFICATION_INTERFACE ";
        if(_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Gets the result of a single group function by criteria according to the criteria sent.
     *
     * @param _connection database connection to use
     * @param _where the SQL "where" clause based on other fields in the table
     * @param _columnName the name of the column to apply the function to
     * @param _function the function to apply to given column
     * @return the result of the function according to the criteria sent
     * @throws SQLException if a database access error occures
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENLAB_NOTIFICATION_INTERFACE ";
        if(_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if(ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if(obj_result instanceof BigDecimal)
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            else if(obj_result instanceof Timestamp)
                obj_result = new Date(((Timestamp) obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

        /**
     * Gets the maximun of a column according to the criteria sent.
     *
     * @param _connection database connection to use
     * @param _where the SQL "where" clause based on other fields in the table
     * @param _columnName the name of the column to calculate the max of values
     * @return the maximun according to the criteria sent
     * @throws SQLException if a database access error occures
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

        /**
     * Gets the minimum of a column according to the criteria sent.
     *
     * @param _connection database connection to use
     * @param _where the SQL "where" clause based on other fields in the table
     * @param _columnName the name of the column to calculate the min of values
     * @return the minimum according to the criteria sent
     * @throws SQLException if a database access error occures
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

        /**
     * Sets a new id for the object from the Oracle sequence.
     */
    public void newId(Connection _connection) throws SQLException {
        ResultSet rs = null;
        Statement st = null;
        try {
            st = _connection.createStatement();
                        rs = st.executeQuery("SELECT CENLAB_SEQ_NOTIF_INTERFACE.NEXTVAL FROM DUAL");
            if(rs.next()) {
                setIdNotification(rs.getLong(1));
            }
            rs.close();
        } finally {
            if(st != null)
                st.close();
        }
    }

    /**
     * Sets a new id for the object from the Oracle sequence.
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if(conn != null)
                refPool.freeConnection(conn);
        }
    }

        /**
     * Iterates over multiple results of an SQL query.
     *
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
        if(hasNext()) {
            CenlabNotificationInterface myCenlabNotificationInterface = new CenlabNotificationInterface();
            myCenlabNotificationInterface.loadResultSet(rs);
            ne = rs.next();
            return myCenlabNotificationInterface;
        } else
            throw new NoSuchElementException();
        }

        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }

    }

}
