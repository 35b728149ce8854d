package com.cydenex.ocen.bdi.ig.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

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

public class CenbdtManagementCriteria {

    // Sentence constants

    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_MANAGEMENT_CRITERIA(ID_MANAGE_CRITERIA,ID_CRITERIA_TYPE,DESCRIPTION,ID_PARENT_MANAGE_CRITERIA,ID_SEQ_ELEMENT,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,CODE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";

    private static final String SQL_DELETE = "DELETE FROM CENBDT_MANAGEMENT_CRITERIA WHERE ID_MANAGE_CRITERIA=? AND OPTIMIST_LOCK=?";

    private static final String SQL_READ = "SELECT * FROM CENBDT_MANAGEMENT_CRITERIA WHERE ID_MANAGE_CRITERIA=?";

    // Column "ID_MANAGE_CRITERIA" : Primary Key
    private long idManageCriteria;
    private boolean idManageCriteriaNull = true;
    private boolean idManageCriteriaModified = false;
    // Column "ID_CRITERIA_TYPE" : Column
    private long idCriteriaType;
    private boolean idCriteriaTypeNull = true;
    private boolean idCriteriaTypeModified = false;
    // Column "DESCRIPTION" : Column
    private String description;
    private boolean descriptionNull = true;
    private boolean descriptionModified = false;
    // Column "ID_PARENT_MANAGE_CRITERIA" : Column
    private long idParentManageCriteria;
    private boolean idParentManageCriteriaNull = true;
    private boolean idParentManageCriteriaModified = false;
    // Column "ID_SEQ_ELEMENT" : Column
    private long idSeqElement;
    private boolean idSeqElementNull = true;
    private boolean idSeqElementModified = false;
    // Column "CREATE_DATE" : Column
    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    // Column "UPDATE_DATE" : Column
    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    // Column "UPDATE_PROGRAM" : Column
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    // Column "UPDATE_USER" : Column
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    // Column "OPTIMIST_LOCK" : Column
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    // Column "CODE" : Column
    private String code;
    private boolean codeNull = true;
    private boolean codeModified = false;

    /**
     * Access method for the idManageCriteria property.
     * 
     * @return the current value of the idManageCriteria property
     */
    public long getIdManageCriteria() {
        return idManageCriteria;
    }

    /**
     * Sets the value of the idManageCriteria property.
     * 
     * @param _idManageCriteria
     *            the new value of the idManageCriteria property
     */
    public void setIdManageCriteria(long _idManageCriteria) {
        idManageCriteria = _idManageCriteria;
        idManageCriteriaModified = true;
        idManageCriteriaNull = false;
    }

    /**
     * Sets the value to NULL of the idManageCriteria property.
     */
    public void setNullIdManageCriteria() {
        idManageCriteria = 0L;
        idManageCriteriaModified = true;
        idManageCriteriaNull = true;
    }

    /**
     * Sumatory method for the idManageCriteria property.
     * 
     * @param _connection
     *            connection to the database
     * @param _where
     *            where condition
     * @throws SQLException
     */
    public static double sumIdManageCriteria(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_MANAGE_CRITERIA");
    }

    /**
     * Determines whether the column idManageCriteria property is a NULL
     * 
     * @return true if column idManageCriteria is a NULL, in any other case false
     */
    public boolean isNullIdManageCriteria() {
        return idManageCriteriaNull;
    }

    /**
     * Access method for the idCriteriaType property.
     * 
     * @return the current value of the idCriteriaType property
     */
    public long getIdCriteriaType() {
        return idCriteriaType;
    }

    /**
     * Sets the value of the idCriteriaType property.
     * 
     * @param _idCriteriaType
     *            the new value of the idCriteriaType property
     */
    public void setIdCriteriaType(long _idCriteriaType) {
        idCriteriaType = _idCriteriaType;
        idCriteriaTypeModified = true;
        idCriteriaTypeNull = false;
    }

    /**
     * Sets the value to NULL of the idCriteriaType property.
     */
    public void setNullIdCriteriaType() {
        idCriteriaType = 0L;
        idCriteriaTypeModified = true;
        idCriteriaTypeNull = true;
    }

    /**
     * Sumatory method for the idCriteriaType property.
     * 
     * @param _connection
     *            connection to the database
     * @param _where
     *            where condition
     * @throws SQLException
     */
    public static double sumIdCriteriaType(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_CRITERIA_TYPE");
    }

    /**
     * Determines whether the column idCriteriaType property is a NULL
     * 
     * @return true if column idCriteriaType is a NULL, in any other case false
     */
    public boolean isNullIdCriteriaType() {
        return idCriteriaTypeNull;
    }

    /**
     * Access method for the description property.
     * 
     * @return the current value of the description property
     */
    public String getDescription() {
        if (description == null)
            return "";
        if (description.equals("null"))
            return "";
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param _description
     *            the new value of the description property
     */
    public void setDescription(String _description) {
        description = _description;
        descriptionModified = true;
        descriptionNull = (description == null);
    }

    /**
     * Sets the value to NULL of the description property.
     */
    public void setNullDescription() {
        description = null;
        descriptionModified = true;
        descriptionNull = true;
    }

    /**
     * Determines whether the column description property is a NULL
     * 
     * @return true if column description is a NULL, in any other case false
     */
    public boolean isNullDescription() {
        return descriptionNull;
    }

    /**
     * Access method for the idParentManageCriteria property.
     * 
     * @return the current value of the idParentManageCriteria property
     */
    public long getIdParentManageCriteria() {
        return idParentManageCriteria;
    }

    /**
     * Sets the value of the idParentManageCriteria property.
     * 
     * @param _idParentManageCriteria
     *            the new value of the idParentManageCriteria property
     */
    public void setIdParentManageCriteria(long _idParentManageCriteria) {
        idParentManageCriteria = _idParentManageCriteria;
        idParentManageCriteriaModified = true;
        idParentManageCriteriaNull = false;
    }

    /**
     * Sets the value to NULL of the idParentManageCriteria property.
     */
    public void setNullIdParentManageCriteria() {
        idParentManageCriteria = 0L;
        idParentManageCriteriaModified = true;
        idParentManageCriteriaNull = true;
    }

    /**
     * Sumatory method for the idParentManageCriteria property.
     * 
     * @param _connection
     *            connection to the database
     * @param _where
     *            where condition
     * @throws SQLException
     */
    public static double sumIdParentManageCriteria(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_PARENT_MANAGE_CRITERIA");
    }

    /**
     * Determines whether the column idParentManageCriteria property is a NULL
     * 
     * @return true if column idParentManageCriteria is a NULL, in any other case false
     */
    public boolean isNullIdParentManageCriteria() {
        return idParentManageCriteriaNull;
    }

    /**
     * Access method for the idSeqElement property.
     * 
     * @return the current value of the idSeqElement property
     */
    public long getIdSeqElement() {
        return idSeqElement;
    }

    /**
     * Sets the value of the idSeqElement property.
     * 
     * @param _idSeqElement
     *            the new value of the idSeqElement property
     */
    public void setIdSeqElement(long _idSeqElement) {
        idSeqElement = _idSeqElement;
        idSeqElementModified = true;
        idSeqElementNull = false;
    }

    /**
     * Sets the value to NULL of the idSeqElement property.
     */
    public void setNullIdSeqElement() {
        idSeqElement = 0L;
        idSeqElementModified = true;
        idSeqElementNull = true;
    }

    /**
     * Sumatory method for the idSeqElement property.
     * 
     * @param _connection
     *            connection to the database
     * @param _where
     *            where condition
     * @throws SQLException
     */
    public static double sumIdSeqElement(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_SEQ_ELEMENT");
    }

    /**
     * Determines whether the column idSeqElement property is a NULL
     * 
     * @return true if column idSeqElement is a NULL, in any other case false
     */
    public boolean isNullIdSeqElement() {
        return idSeqElementNull;
    }

    /**
     * Access method for the createDate property.
     * 
     * @return the current value of the createDate property
     */
    public Date getCreateDate() {
        return createDate;
    }

    /**
     * Sets the value of the createDate property.
     * 
     * @param _createDate
     *            the new value of the createDate property
     */
    public void setCreateDate(Date _createDate) {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Sets the value of the createDate property.
     * 
     * @param _createDate
     *            the new value of the createDate property
     */
    public void setCreateDateExtended(Date _createDate) {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Sets the value to NULL of the createDate property.
     */
    public void setNullCreateDate() {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    /**
     * Determines whether the column createDate property is a NULL
     * 
     * @return true if column createDate is a NULL, in any other case false
     */
    public boolean isNullCreateDate() {
        return createDateNull;
    }

    /**
     * Access method for the updateDate property.
     * 
     * @return the current value of the updateDate property
     */
    public Date getUpdateDate() {
        return updateDate;
    }

    /**
     * Sets the value of the updateDate property.
     * 
     * @param _updateDate
     *            the new value of the updateDate property
     */
    public void setUpdateDate(Date _updateDate) {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    /**
     * Sets the value of the updateDate property.
     * 
     * @param _updateDate
     *            the new value of the updateDate property
     */
    public void setUpdateDateExtended(Date _updateDate) {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    /**
     * Sets the value to NULL of the updateDate property.
     */
    public void setNullUpdateDate() {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    /**
     * Determines whether the column updateDate property is a NULL
     * 
     * @return true if column updateDate is a NULL, in any other case false
     */
    public boolean isNullUpdateDate() {
        return updateDateNull;
    }

    /**
     * Access method for the updateProgram property.
     * 
     * @return the current value of the updateProgram property
     */
    public String getUpdateProgram() {
        if (updateProgram == null)
            return "";
        if (updateProgram.equals("null"))
            return "";
        return updateProgram;
    }

    /**
     * Sets the value of the updateProgram property.
     * 
     * @param _updateProgram
     *            the new value of the updateProgram property
     */
    public void setUpdateProgram(String _updateProgram) {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
    }

    /**
     * Sets the value to NULL of the updateProgram property.
     */
    public void setNullUpdateProgram() {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    /**
     * Determines whether the column updateProgram property is a NULL
     * 
     * @return true if column updateProgram is a NULL, in any other case false
     */
    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }

    /**
     * Access method for the updateUser property.
     * 
     * @return the current value of the updateUser property
     */
    public String getUpdateUser() {
        if (updateUser == null)
            return "";
        if (updateUser.equals("null"))
            return "";
        return updateUser;
    }

    /**
     * Sets the value of the updateUser property.
     * 
     * @param _updateUser
     *            the new value of the updateUser property
     */
    public void setUpdateUser(String _updateUser) {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser == null);
    }

    /**
     * Sets the value to NULL of the updateUser property.
     */
    public void setNullUpdateUser() {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    /**
     * Determines whether the column updateUser property is a NULL
     * 
     * @return true if column updateUser is a NULL, in any other case false
     */
    public boolean isNullUpdateUser() {
        return updateUserNull;
    }

    /**
     * Access method for the optimistLock property.
     * 
     * @return the current value of the optimistLock property
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Sets the value of the optimistLock property.
     * 
     * @param _optimistLock
     *            the new value of the optimistLock property
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * Sets the value to NULL of the optimistLock property.
     */
    public void setNullOptimistLock() {
        optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Sumatory method for the optimistLock property.
     * 
     * @param _connection
     *            connection to the database
     * @param _where
     *            where condition
     * @throws SQLException
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Determines whether the column optimistLock property is a NULL
     * 
     * @return true if column optimistLock is a NULL, in any other case false
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Access method for the code property.
     * 
     * @return the current value of the code property
     */
    public String getCode() {
        if (code == null)
            return "";
        if (code.equals("null"))
            return "";
        return code;
    }

    /**
     * Sets the value of the code property.
     * 
     * @param _code
     *            the new value of the code property
     */
    public void setCode(String _code) {
        code = _code;
        codeModified = true;
        codeNull = (code == null);
    }

    /**
     * Sets the value to NULL of the code property.
     */
    public void setNullCode() {
        code = null;
        codeModified = true;
        codeNull = true;
    }

    /**
     * Determines whether the column code property is a NULL
     * 
     * @return true if column code is a NULL, in any other case false
     */
    public boolean isNullCode() {
        return codeNull;
    }

    /**
     * Creates a copy of this object.
     * 
     * @return newObj New CenbdtManagementCriteria object with the same columns values
     */
    public CenbdtManagementCriteria copy() {
        CenbdtManagementCriteria newObj = new CenbdtManagementCriteria();
        if (idManageCriteriaNull) {
            newObj.setNullIdManageCriteria();
        } else {
            newObj.setIdManageCriteria(this.getIdManageCriteria());
        }
        if (idCriteriaTypeNull) {
            newObj.setNullIdCriteriaType();
        } else {
            newObj.setIdCriteriaType(this.getIdCriteriaType());
        }
        if (descriptionNull) {
            newObj.setNullDescription();
        } else {
            newObj.setDescription(this.getDescription());
        }
        if (idParentManageCriteriaNull) {
            newObj.setNullIdParentManageCriteria();
        } else {
            newObj.setIdParentManageCriteria(this.getIdParentManageCriteria());
        }
        if (idSeqElementNull) {
            newObj.setNullIdSeqElement();
        } else {
            newObj.setIdSeqElement(this.getIdSeqElement());
        }
        if (createDateNull) {
            newObj.setNullCreateDate();
        } else {
            newObj.setCreateDate(this.getCreateDate());
        }
        if (updateDateNull) {
            newObj.setNullUpdateDate();
        } else {
            newObj.setUpdateDate(this.getUpdateDate());
        }
        if (updateProgramNull) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(this.getUpdateProgram());
        }
        if (updateUserNull) {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser(this.getUpdateUser());
        }
        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(this.getOptimistLock());
        }
        if (codeNull) {
            newObj.setNullCode();
        } else {
            newObj.setCode(this.getCode());
        }
        return newObj;
    }

    /**
     * Reset the flags for the modified columns.
     */
    protected void resetModifiedFlags() {
        idManageCriteriaModified = false;
        idCriteriaTypeModified = false;
        descriptionModified = false;
        idParentManageCriteriaModified = false;
        idSeqElementModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        optimistLockModified = false;
        codeModified = false;
    }

    /**
     * Sets the flags for the modified columns as they were modified.
     */
    protected void setModifiedFlags() {
        idManageCriteriaModified = true;
        idCriteriaTypeModified = true;
        descriptionModified = true;
        idParentManageCriteriaModified = true;
        idSeqElementModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        optimistLockModified = true;
        codeModified = true;
    }

    /**
     * Inserts the content of this object.
     * 
     * @param _connection
     *            Connection for updating table content
     * @return true a true value
     * @throws SQLException
     *             if there is some SQL problem
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(181);
        StringBuffer strValues = new StringBuffer(33);
        char cFirstTime = ' ';
        // Auto fill Audit Date columns
        if (!createDateModified) {
            setCreateDate(new Date(System.currentTimeMillis()));
        }
        if (!updateDateModified) {
            setUpdateDate(new Date(System.currentTimeMillis()));
        }
        //
        // Insert statement
        //
        if (idManageCriteriaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_MANAGE_CRITERIA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idCriteriaTypeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_CRITERIA_TYPE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (descriptionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DESCRIPTION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idParentManageCriteriaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_PARENT_MANAGE_CRITERIA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idSeqElementModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_SEQ_ELEMENT");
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
        if (codeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CODE");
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
        strSentence.append("INSERT INTO CENBDT_MANAGEMENT_CRITERIA(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            // Insert content
            ps = _connection.prepareStatement(strSentence.toString());
            if (idManageCriteriaModified) {
                if (idManageCriteriaNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idManageCriteria);
                }
                iIndex++;
            }
            if (idCriteriaTypeModified) {
                if (idCriteriaTypeNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idCriteriaType);
                }
                iIndex++;
            }
            if (descriptionModified) {
                if (descriptionNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, description);
                }
                iIndex++;
            }
            if (idParentManageCriteriaModified) {
                if (idParentManageCriteriaNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idParentManageCriteria);
                }
                iIndex++;
            }
            if (idSeqElementModified) {
                if (idSeqElementNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idSeqElement);
                }
                iIndex++;
            }
            if (createDateModified) {
                if (createDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                }
                iIndex++;
            }
            if (updateDateModified) {
                if (updateDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }
            if (updateProgramModified) {
                if (updateProgramNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateProgram);
                }
                iIndex++;
            }
            if (updateUserModified) {
                if (updateUserNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateUser);
                }
                iIndex++;
            }
            if (codeModified) {
                if (codeNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, code);
                }
                iIndex++;
            }
            
            ps.setLong(iIndex, 1);
            setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Inserts the content of this object.
     * 
     * @param _connection
     *            Connection for updating table content
     * @return true a true value
     * @throws SQLException
     *             if there is some SQL problem
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            // Insert content
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idManageCriteriaNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idManageCriteria);
            }
            iIndex++;
            if (idCriteriaTypeNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idCriteriaType);
            }
            iIndex++;
            if (descriptionNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, description);
            }
            iIndex++;
            if (idParentManageCriteriaNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idParentManageCriteria);
            }
            iIndex++;
            if (idSeqElementNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idSeqElement);
            }
            iIndex++;
            if (createDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            }
            iIndex++;
            if (updateDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            }
            iIndex++;
            if (updateProgramNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateProgram);
            }
            iIndex++;
            if (updateUserNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateUser);
            }
            iIndex++;
            if (codeNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, code);
            }
            iIndex++;
            ps.setLong(iIndex, 1);
            setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Updates the content of this object.
     * 
     * @param _connection
     *            Connection for updating table content
     * @return true a true value
     * @throws SQLException
     *             if there is some SQL problem
     * @throws GcgcCorruptedRegisterException
     *             if there is a problem updating the column
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // Dynamic update statement
        StringBuffer strSet = new StringBuffer(203);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;
        if (idManageCriteriaModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_MANAGE_CRITERIA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idCriteriaTypeModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_CRITERIA_TYPE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (descriptionModified) {
            strSet.append(cFirstTime);
            strSet.append("DESCRIPTION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idParentManageCriteriaModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_PARENT_MANAGE_CRITERIA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idSeqElementModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_SEQ_ELEMENT");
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
        if (codeModified) {
            strSet.append(cFirstTime);
            strSet.append("CODE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(85 + strSet.length());
            strSentence.append("UPDATE CENBDT_MANAGEMENT_CRITERIA SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_MANAGE_CRITERIA=? AND OPTIMIST_LOCK=?");
            // Continue process
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idManageCriteriaModified) {
                    if (idManageCriteriaNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idManageCriteria);
                    }
                    iIndex++;
                }
                if (idCriteriaTypeModified) {
                    if (idCriteriaTypeNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idCriteriaType);
                    }
                    iIndex++;
                }
                if (descriptionModified) {
                    if (descriptionNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, description);
                    }
                    iIndex++;
                }
                if (idParentManageCriteriaModified) {
                    if (idParentManageCriteriaNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idParentManageCriteria);
                    }
                    iIndex++;
                }
                if (idSeqElementModified) {
                    if (idSeqElementNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idSeqElement);
                    }
                    iIndex++;
                }
                if (createDateModified) {
                    if (createDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateDateModified) {
                    if (updateDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateProgramModified) {
                    if (updateProgramNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateProgram);
                    }
                    iIndex++;
                }
                if (updateUserModified) {
                    if (updateUserNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateUser);
                    }
                    iIndex++;
                }
                if (codeModified) {
                    if (codeNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, code);
                    }
                    iIndex++;
                }
               
                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, idManageCriteria);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_MANAGEMENT_CRITERIA");
                }
            } finally {
                if (psUpdate != null)
                    psUpdate.close();
            }
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes the content of this object.
     * 
     * @param _connection
     *            Connection with the table content
     * @return true a true value
     * @throws SQLException
     *             if there is some SQL problem
     * @throws GcgcCorruptedRegisterException
     *             if there is a problem updating the column
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idManageCriteria);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_MANAGEMENT_CRITERIA");
            }
        } finally {
            if (ps != null)
                ps.close();
        }
        setModifiedFlags();
        return true;
    }

    /**
     * Reads the content of this object.
     * 
     * @param _connection
     *            Connection with the table content
     * @throws SQLException
     *             if there is some SQL problem
     */
    public static CenbdtManagementCriteria read(Connection _connection, long _idManageCriteria) throws SQLException {
        CenbdtManagementCriteria refCenbdtManagementCriteria = new CenbdtManagementCriteria();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idManageCriteria);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenbdtManagementCriteria.loadResultSet(rs);
        } else {
            refCenbdtManagementCriteria = null;
        }
        ps.close();
        return refCenbdtManagementCriteria;
    }

    /**
     * Loads a value object from a result set.
     * 
     * @param _rs
     *            ResultSet with the content information.
     * @see com.cydenex.ocen.bdi.ig.persistence.CenbdtManagementCriteria
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idManageCriteria = _rs.getLong("ID_MANAGE_CRITERIA");
        idManageCriteriaNull = _rs.wasNull();
        idCriteriaType = _rs.getLong("ID_CRITERIA_TYPE");
        idCriteriaTypeNull = _rs.wasNull();
        description = _rs.getString("DESCRIPTION");
        descriptionNull = _rs.wasNull();
        idParentManageCriteria = _rs.getLong("ID_PARENT_MANAGE_CRITERIA");
        idParentManageCriteriaNull = _rs.wasNull();
        idSeqElement = _rs.getLong("ID_SEQ_ELEMENT");
        idSeqElementNull = _rs.wasNull();
        if (_rs.getDate("CREATE_DATE") != null) {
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
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        code = _rs.getString("CODE");
        codeNull = _rs.wasNull();
        resetModifiedFlags();
    }

    /**
     * Returns the list of CenbdtManagementCriteria for a specified criteria
     * 
     * @param _connection
     *            connection to the database
     * @param _where
     *            WHERE section for a query
     * @param _sort
     *            ORDER BY section for a query
     * @return List of value objects
     * @throws SQLException
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_MANAGEMENT_CRITERIA ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query = query + " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtManagementCriteriaes = new Vector();
        while (ls_rs.next()) {
            CenbdtManagementCriteria myCenbdtManagementCriteria = new CenbdtManagementCriteria();
            myCenbdtManagementCriteria.loadResultSet(ls_rs);
            myCenbdtManagementCriteriaes.addElement(myCenbdtManagementCriteria);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtManagementCriteriaes;
    }

    /**
     * Returns a ISQLIterator for CenbdtManagementCriteria for a specified criteria
     * 
     * @param _connection
     *            connection to the database
     * @param _where
     *            WHERE section for a query
     * @param _sort
     *            ORDER BY section for a query
     * @return List of iterators objects
     * @throws SQLException
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_MANAGEMENT_CRITERIA ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query = query + " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdtManagementCriteriaes = new SQLIterator(ls_rs);
        return itCenbdtManagementCriteriaes;
    }

    /**
     * Returns the number of CenbdtManagementCriteria fulfilling a specified criteria
     * 
     * @param _connection
     *            connection to the database
     * @param _where
     *            WHERE section for a query
     * @return number of objects
     * @throws SQLException
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_MANAGEMENT_CRITERIA ";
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
     * Returns the sum of a field over the CenbdtManagementCriteria fulfilling a specified criteria
     * 
     * @param _connection
     *            connection to the database
     * @param _where
     *            WHERE section for a query
     * @param _columnName
     *            Field name for the sum
     * @return Sumatory of the field
     * @throws SQLException
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_MANAGEMENT_CRITERIA ";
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
     * Returns the calculation for field <p>
     * for a specified function <p>
     * if more than one record is found only returns first occurrence
     * 
     * @param _connection
     *            connection to the database
     * @param _where
     *            WHERE section for a query
     * @param _columnName
     *            Field name for the function
     * @param _function
     *            Function to be executed
     * @return Function calculation
     * @throws SQLException
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
            throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_MANAGEMENT_CRITERIA ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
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
     * Returns the maximum value for field <p>
     * fulfilling a specified criteria <p>
     * if more than one record is found only returns first occurrence
     * 
     * @param _connection
     *            connection to the database
     * @param _where
     *            WHERE section for a query
     * @param _columnName
     *            Field name for maximum
     * @return Maximum value of the field
     * @throws SQLException
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Returns the minimum value for field <p>
     * fulfilling a specified criteria <p>
     * if more than one record is found only returns first occurrence
     * 
     * @param _connection
     *            connection to the database
     * @param _where
     *            WHERE section for a query
     * @param _columnName
     *            Field name for minimum
     * @return minimum value of the field
     * @throws SQLException
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Calculates a new Id.
     * 
     * @param con
     *            Connection to the database
     * @throws SQLException
     */
    public void newId(Connection con) throws SQLException {
        ResultSet rs = null;
        Statement st = null;
        try {
            st = con.createStatement();
            rs = st.executeQuery("SELECT CENBDT_SEQ_MANAGEMENT_CRITERIA.NEXTVAL FROM DUAL");
            if (rs.next()) {
                setIdManageCriteria(rs.getLong(1));
            }
            rs.close();
        } finally {
            if (st != null)
                st.close();
        }
    }

    /**
     * Calculates a new Id using a pooled connection.
     * 
     * @throws SQLException
     */
    public void newId() throws SQLException {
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

    /**
     * ISQLIterator class for the object iteration
     */
    protected static class SQLIterator implements ISQLIterator {

        ResultSet rs;
        boolean ne;

        /**
         * Constructor
         * 
         * @param _rs
         *            ResultSet to iterate
         * @throws SQLException
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        /**
         * Determines whether there is a new object
         * 
         * @throws SQLException
         */
        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Gets the next value
         * 
         * @throws SQLException
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenbdtManagementCriteria myCenbdtManagementCriteria = new CenbdtManagementCriteria();
                myCenbdtManagementCriteria.loadResultSet(rs);
                ne = rs.next();
                return myCenbdtManagementCriteria;
            } else
                throw new NoSuchElementException();
        }

        /**
         * Closes the iterator
         * 
         * @throws SQLException
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
