package com.cydenex.ocen.bdi.persistence;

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
 * DML class for table CENBDT_WF_DOC_TYPE
 * CENBDT_WF_DOC_TYPE
 * Class that implements the SQL sentences for the table CENBDT_WF_DOC_TYPE
 *
 */
public class CenbdtWfDocType {

    /**
     * Sentence for insert all the fields of the table.
     */
    private final static String SQL_INSERT_ALL = "INSERT INTO CENBDT_WF_DOC_TYPE(ID_DOC_TYPE,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_DEVELOP,USER_ID,NAME_TYPE,COD_MODULE,NAME_TYPE_XI18N,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Sentence for delete the table row.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDT_WF_DOC_TYPE WHERE ID_DOC_TYPE=? AND OPTIMIST_LOCK=?";

    /**
     * Sentence for read all the fields of the table.
     */
    private static final String SQL_READ = "SELECT * FROM CENBDT_WF_DOC_TYPE WHERE ID_DOC_TYPE=?";

    /**
     * Property of the table CENBDT_WF_DOC_TYPE for the column ID_DOC_TYPE field
     */
    private long idDocType;

    /**
     * Flag for mark the property idDocType as null.
     */
    private boolean idDocTypeNull = true;

    /**
     * Flag for mark the property idDocType as modified.
     */
    private boolean idDocTypeModified = false;

    /**
     * Property of the table CENBDT_WF_DOC_TYPE for the column CREATE_DATE field
     */
    private Date createDate;

    /**
     * Flag for mark the property createDate as null.
     */
    private boolean createDateNull = true;

    /**
     * Flag for mark the property createDate as modified.
     */
    private boolean createDateModified = false;

    /**
     * Property of the table CENBDT_WF_DOC_TYPE for the column UPDATE_DATE field
     */
    private Date updateDate;

    /**
     * Flag for mark the property updateDate as null.
     */
    private boolean updateDateNull = true;

    /**
     * Flag for mark the property updateDate as modified.
     */
    private boolean updateDateModified = false;

    /**
     * Property of the table CENBDT_WF_DOC_TYPE for the column UPDATE_USER field
     */
    private String updateUser;

    /**
     * Flag for mark the property updateUser as null.
     */
    private boolean updateUserNull = true;

    /**
     * Flag for mark the property updateUser as modified.
     */
    private boolean updateUserModified = false;

    /**
     * Property of the table CENBDT_WF_DOC_TYPE for the column UPDATE_PROGRAM field
     */
    private String updateProgram;

    /**
     * Flag for mark the property updateProgram as null.
     */
    private boolean updateProgramNull = true;

    /**
     * Flag for mark the property updateProgram as modified.
     */
    private boolean updateProgramModified = false;

    /**
     * Property of the table CENBDT_WF_DOC_TYPE for the column OPTIMIST_LOCK field
     */
    private long optimistLock;

    /**
     * Flag for mark the property optimistLock as null.
     */
    private boolean optimistLockNull = true;

    /**
     * Flag for mark the property optimistLock as modified.
     */
    private boolean optimistLockModified = false;

    /**
     * Property of the table CENBDT_WF_DOC_TYPE for the column COD_DEVELOP field
     */
    private String codDevelop;

    /**
     * Flag for mark the property codDevelop as null.
     */
    private boolean codDevelopNull = true;

    /**
     * Flag for mark the property codDevelop as modified.
     */
    private boolean codDevelopModified = false;

    /**
     * Property of the table CENBDT_WF_DOC_TYPE for the column USER_ID field
     */
    private long userId;

    /**
     * Flag for mark the property userId as null.
     */
    private boolean userIdNull = true;

    /**
     * Flag for mark the property userId as modified.
     */
    private boolean userIdModified = false;

    /**
     * Property of the table CENBDT_WF_DOC_TYPE for the column NAME_TYPE field
     */
    private String nameType;

    /**
     * Flag for mark the property nameType as null.
     */
    private boolean nameTypeNull = true;

    /**
     * Flag for mark the property nameType as modified.
     */
    private boolean nameTypeModified = false;

    /**
     * Property of the table CENBDT_WF_DOC_TYPE for the column COD_MODULE field
     */
    private long codModule;

    /**
     * Flag for mark the property codModule as null.
     */
    private boolean codModuleNull = true;

    /**
     * Flag for mark the property codModule as modified.
     */
    private boolean codModuleModified = false;

    /**
     * Property of the table CENBDT_WF_DOC_TYPE for the column NAME_TYPE_XI18N field
     */
    private long nameTypeXi18n;

    /**
     * Flag for mark the property nameTypeXi18n as null.
     */
    private boolean nameTypeXi18nNull = true;

    /**
     * Flag for mark the property nameTypeXi18n as modified.
     */
    private boolean nameTypeXi18nModified = false;

    /**
     * Gets the property idDocType.
     *
     * @return the property idDocType.
     */
    public long getIdDocType() {

        return this.idDocType;

    }

    /**
     * Sets a value to the property idDocType.
     *
     * @param _idDocType the property value.
     */
    public void setIdDocType(long _idDocType) {

        this.idDocType = _idDocType;
        this.idDocTypeModified = true;
        this.idDocTypeNull = false;

    }

    /**
     * Mark the property idDocType as null value.
     */
    public void setNullIdDocType() {

        this.idDocType = 0;
        this.idDocTypeModified = true;
        this.idDocTypeNull = true;

    }

    /**
     * Sum all the values of the column ID_DOC_TYPE at the table CENBDT_WF_DOC_TYPE.
     *
     * @param _connection The connection to use to make the sum.
     * @param _where Sentence to filter the rows to be summed (where clause).
     * @return The sum of the values of the column ID_DOC_TYPE.
     * @exception SQLException
     */
    public static double sumIdDocType(Connection _connection, String _where) throws SQLException {

        return sumByCriteria(_connection, _where, "ID_DOC_TYPE");

    }


    /**
     * Gets the value true if the property idDocType is null.
     *
     * @return The null property flag.
     */
    public boolean isNullIdDocType() {

        return idDocTypeNull;

    }

    /**
     * Gets the property createDate.
     *
     * @return the property createDate.
     */
    public Date getCreateDate() {

        return this.createDate;

    }

    /**
     * Sets a value to the property createDate.
     *
     * @param _createDate the property value.
     */
    public void setCreateDate(Date _createDate) {

        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        this.createDateModified = true;
        this.createDateNull = createDate == null;

    }

    /**
     * Sets a value to the property createDate, including the time.
     *
     * @param _createDate the property value.
     */
    public void setCreateDateExtended(Date _createDate) {

        this.createDate = _createDate;
        this.createDateModified = true;
        this.createDateNull = createDate == null;

    }

    /**
     * Mark the property createDate as null value.
     */
    public void setNullCreateDate() {

        this.createDate = null;
        this.createDateModified = true;
        this.createDateNull = true;

    }


    /**
     * Gets the value true if the property createDate is null.
     *
     * @return The null property flag.
     */
    public boolean isNullCreateDate() {

        return createDateNull;

    }

    /**
     * Gets the property updateDate.
     *
     * @return the property updateDate.
     */
    public Date getUpdateDate() {

        return this.updateDate;

    }

    /**
     * Sets a value to the property updateDate.
     *
     * @param _updateDate the property value.
     */
    public void setUpdateDate(Date _updateDate) {

        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        this.updateDateModified = true;
        this.updateDateNull = updateDate == null;

    }

    /**
     * Sets a value to the property updateDate, including the time.
     *
     * @param _updateDate the property value.
     */
    public void setUpdateDateExtended(Date _updateDate) {

        this.updateDate = _updateDate;
        this.updateDateModified = true;
        this.updateDateNull = updateDate == null;

    }

    /**
     * Mark the property updateDate as null value.
     */
    public void setNullUpdateDate() {

        this.updateDate = null;
        this.updateDateModified = true;
        this.updateDateNull = true;

    }


    /**
     * Gets the value true if the property updateDate is null.
     *
     * @return The null property flag.
     */
    public boolean isNullUpdateDate() {

        return updateDateNull;

    }

    /**
     * Gets the property updateUser.
     *
     * @return the property updateUser.
     */
    public String getUpdateUser() {

        if (updateUser == null) {

            return "";

        }
        if (updateUser.equals("null")) {

            return "";

        }
        return this.updateUser;

    }

    /**
     * Sets a value to the property updateUser.
     *
     * @param _updateUser the property value.
     */
    public void setUpdateUser(String _updateUser) {

        this.updateUser = _updateUser;
        this.updateUserModified = true;
        this.updateUserNull = updateUser == null;

    }

    /**
     * Mark the property updateUser as null value.
     */
    public void setNullUpdateUser() {

        this.updateUser = null;
        this.updateUserModified = true;
        this.updateUserNull = true;

    }


    /**
     * Gets the value true if the property updateUser is null.
     *
     * @return The null property flag.
     */
    public boolean isNullUpdateUser() {

        return updateUserNull;

    }

    /**
     * Gets the property updateProgram.
     *
     * @return the property updateProgram.
     */
    public String getUpdateProgram() {

        if (updateProgram == null) {

            return "";

        }
        if (updateProgram.equals("null")) {

            return "";

        }
        return this.updateProgram;

    }

    /**
     * Sets a value to the property updateProgram.
     *
     * @param _updateProgram the property value.
     */
    public void setUpdateProgram(String _updateProgram) {

        this.updateProgram = _updateProgram;
        this.updateProgramModified = true;
        this.updateProgramNull = updateProgram == null;

    }

    /**
     * Mark the property updateProgram as null value.
     */
    public void setNullUpdateProgram() {

        this.updateProgram = null;
        this.updateProgramModified = true;
        this.updateProgramNull = true;

    }


    /**
     * Gets the value true if the property updateProgram is null.
     *
     * @return The null property flag.
     */
    public boolean isNullUpdateProgram() {

        return updateProgramNull;

    }

    /**
     * Gets the property optimistLock.
     *
     * @return the property optimistLock.
     */
    public long getOptimistLock() {

        return this.optimistLock;

    }

    /**
     * Sets a value to the property optimistLock.
     *
     * @param _optimistLock the property value.
     */
    public void setOptimistLock(long _optimistLock) {

        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;

    }

    /**
     * Mark the property optimistLock as null value.
     */
    public void setNullOptimistLock() {

        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;

    }

    /**
     * Sum all the values of the column OPTIMIST_LOCK at the table CENBDT_WF_DOC_TYPE.
     *
     * @param _connection The connection to use to make the sum.
     * @param _where Sentence to filter the rows to be summed (where clause).
     * @return The sum of the values of the column OPTIMIST_LOCK.
     * @exception SQLException
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {

        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");

    }


    /**
     * Gets the value true if the property optimistLock is null.
     *
     * @return The null property flag.
     */
    public boolean isNullOptimistLock() {

        return optimistLockNull;

    }

    /**
     * Gets the property codDevelop.
     *
     * @return the property codDevelop.
     */
    public String getCodDevelop() {

        if (codDevelop == null) {

            return "";

        }
        if (codDevelop.equals("null")) {

            return "";

        }
        return this.codDevelop;

    }

    /**
     * Sets a value to the property codDevelop.
     *
     * @param _codDevelop the property value.
     */
    public void setCodDevelop(String _codDevelop) {

        this.codDevelop = _codDevelop;
        this.codDevelopModified = true;
        this.codDevelopNull = codDevelop == null;

    }

    /**
     * Mark the property codDevelop as null value.
     */
    public void setNullCodDevelop() {

        this.codDevelop = null;
        this.codDevelopModified = true;
        this.codDevelopNull = true;

    }


    /**
     * Gets the value true if the property codDevelop is null.
     *
     * @return The null property flag.
     */
    public boolean isNullCodDevelop() {

        return codDevelopNull;

    }

    /**
     * Gets the property userId.
     *
     * @return the property userId.
     */
    public long getUserId() {

        return this.userId;

    }

    /**
     * Sets a value to the property userId.
     *
     * @param _userId the property value.
     */
    public void setUserId(long _userId) {

        this.userId = _userId;
        this.userIdModified = true;
        this.userIdNull = false;

    }

    /**
     * Mark the property userId as null value.
     */
    public void setNullUserId() {

        this.userId = 0;
        this.userIdModified = true;
        this.userIdNull = true;

    }

    /**
     * Sum all the values of the column USER_ID at the table CENBDT_WF_DOC_TYPE.
     *
     * @param _connection The connection to use to make the sum.
     * @param _where Sentence to filter the rows to be summed (where clause).
     * @return The sum of the values of the column USER_ID.
     * @exception SQLException
     */
    public static double sumUserId(Connection _connection, String _where) throws SQLException {

        return sumByCriteria(_connection, _where, "USER_ID");

    }


    /**
     * Gets the value true if the property userId is null.
     *
     * @return The null property flag.
     */
    public boolean isNullUserId() {

        return userIdNull;

    }

    /**
     * Gets the property nameType.
     *
     * @return the property nameType.
     */
    public String getNameType() {

        if (nameType == null) {

            return "";

        }
        if (nameType.equals("null")) {

            return "";

        }
        return this.nameType;

    }

    /**
     * Sets a value to the property nameType.
     *
     * @param _nameType the property value.
     */
    public void setNameType(String _nameType) {

        this.nameType = _nameType;
        this.nameTypeModified = true;
        this.nameTypeNull = nameType == null;

    }

    /**
     * Mark the property nameType as null value.
     */
    public void setNullNameType() {

        this.nameType = null;
        this.nameTypeModified = true;
        this.nameTypeNull = true;

    }


    /**
     * Gets the value true if the property nameType is null.
     *
     * @return The null property flag.
     */
    public boolean isNullNameType() {

        return nameTypeNull;

    }

    /**
     * Gets the property codModule.
     *
     * @return the property codModule.
     */
    public long getCodModule() {

        return this.codModule;

    }

    /**
     * Sets a value to the property codModule.
     *
     * @param _codModule the property value.
     */
    public void setCodModule(long _codModule) {

        this.codModule = _codModule;
        this.codModuleModified = true;
        this.codModuleNull = false;

    }

    /**
     * Mark the property codModule as null value.
     */
    public void setNullCodModule() {

        this.codModule = 0;
        this.codModuleModified = true;
        this.codModuleNull = true;

    }

    /**
     * Sum all the values of the column COD_MODULE at the table CENBDT_WF_DOC_TYPE.
     *
     * @param _connection The connection to use to make the sum.
     * @param _where Sentence to filter the rows to be summed (where clause).
     * @return The sum of the values of the column COD_MODULE.
     * @exception SQLException
     */
    public static double sumCodModule(Connection _connection, String _where) throws SQLException {

        return sumByCriteria(_connection, _where, "COD_MODULE");

    }


    /**
     * Gets the value true if the property codModule is null.
     *
     * @return The null property flag.
     */
    public boolean isNullCodModule() {

        return codModuleNull;

    }

    /**
     * Gets the property nameTypeXi18n.
     *
     * @return the property nameTypeXi18n.
     */
    public long getNameTypeXi18n() {

        return this.nameTypeXi18n;

    }

    /**
     * Sets a value to the property nameTypeXi18n.
     *
     * @param _nameTypeXi18n the property value.
     */
    public void setNameTypeXi18n(long _nameTypeXi18n) {

        this.nameTypeXi18n = _nameTypeXi18n;
        this.nameTypeXi18nModified = true;
        this.nameTypeXi18nNull = false;

    }

    /**
     * Mark the property nameTypeXi18n as null value.
     */
    public void setNullNameTypeXi18n() {

        this.nameTypeXi18n = 0;
        this.nameTypeXi18nModified = true;
        this.nameTypeXi18nNull = true;

    }

    /**
     * Sum all the values of the column NAME_TYPE_XI18N at the table CENBDT_WF_DOC_TYPE.
     *
     * @param _connection The connection to use to make the sum.
     * @param _where Sentence to filter the rows to be summed (where clause).
     * @return The sum of the values of the column NAME_TYPE_XI18N.
     * @exception SQLException
     */
    public static double sumNameTypeXi18n(Connection _connection, String _where) throws SQLException {

        return sumByCriteria(_connection, _where, "NAME_TYPE_XI18N");

    }


    /**
     * Gets the value true if the property nameTypeXi18n is null.
     *
     * @return The null property flag.
     */
    public boolean isNullNameTypeXi18n() {

        return nameTypeXi18nNull;

    }

    /**
     * Makes a copy from the object.
     *
     * @return the copy of the object.
     */
    public CenbdtWfDocType copy() {

        CenbdtWfDocType newObj = new CenbdtWfDocType();

        if (this.idDocTypeNull) {
            newObj.setNullIdDocType();
        } else {
            newObj.setIdDocType(getIdDocType());
        }

        if (this.createDateNull) {
            newObj.setNullCreateDate();
        } else {
            newObj.setCreateDate(getCreateDate());
        }

        if (this.updateDateNull) {
            newObj.setNullUpdateDate();
        } else {
            newObj.setUpdateDate(getUpdateDate());
        }

        if (this.updateUserNull) {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser(getUpdateUser());
        }

        if (this.updateProgramNull) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(getUpdateProgram());
        }

        if (this.optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }

        if (this.codDevelopNull) {
            newObj.setNullCodDevelop();
        } else {
            newObj.setCodDevelop(getCodDevelop());
        }

        if (this.userIdNull) {
            newObj.setNullUserId();
        } else {
            newObj.setUserId(getUserId());
        }

        if (this.nameTypeNull) {
            newObj.setNullNameType();
        } else {
            newObj.setNameType(getNameType());
        }

        if (this.codModuleNull) {
            newObj.setNullCodModule();
        } else {
            newObj.setCodModule(getCodModule());
        }

        if (this.nameTypeXi18nNull) {
            newObj.setNullNameTypeXi18n();
        } else {
            newObj.setNameTypeXi18n(getNameTypeXi18n());
        }

        return newObj;

    }


    /**
     * Sets all the modified flags to false.
     */
    protected void resetModifiedFlags() {

        this.idDocTypeModified = false;
        this.createDateModified = false;
        this.updateDateModified = false;
        this.updateUserModified = false;
        this.updateProgramModified = false;
        this.optimistLockModified = false;
        this.codDevelopModified = false;
        this.userIdModified = false;
        this.nameTypeModified = false;
        this.codModuleModified = false;
        this.nameTypeXi18nModified = false;

    }

    /**
     * Sets all the modified flags to true.
     */
    protected void setModifiedFlags() {

        this.idDocTypeModified = true;
        this.createDateModified = true;
        this.updateDateModified = true;
        this.updateUserModified = true;
        this.updateProgramModified = true;
        this.optimistLockModified = true;
        this.codDevelopModified = true;
        this.userIdModified = true;
        this.nameTypeModified = true;
        this.codModuleModified = true;
        this.nameTypeXi18nModified = true;

    }


    /**
     * Inserts the object into the database. Only the attributes that have been modified are inserted. If the object can not
     * be inserted, an exception is thrown and the object is rollbacked (if the connection is not set to auto-commit).
     *
     * @param _connection The connection to use to make the insert.
     * @return The result of the execution: true if succesfully.
     * @exception SQLException Error at the order intercambio.database.
     */
    public boolean insert(Connection _connection) throws SQLException {

        /* Inserting */
        StringBuffer strColumns = new StringBuffer(156);
        StringBuffer strValues = new StringBuffer(33);
        char cFirstTime = ' ';

        if (this.idDocTypeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_DOC_TYPE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.createDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.updateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.codDevelopModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_DEVELOP");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.userIdModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("USER_ID");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.nameTypeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NAME_TYPE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.codModuleModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_MODULE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.nameTypeXi18nModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NAME_TYPE_XI18N");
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

        StringBuffer strSentence = new StringBuffer(42 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_WF_DOC_TYPE(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());

            if (this.idDocTypeModified) {
                if (this.idDocTypeNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idDocType);
                }
                iIndex++;
            }

            if (this.createDateModified) {
                if (this.createDateNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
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

            if (this.updateUserModified) {
                if (this.updateUserNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.updateUser);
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

            if (this.codDevelopModified) {
                if (this.codDevelopNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.codDevelop);
                }
                iIndex++;
            }

            if (this.userIdModified) {
                if (this.userIdNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.userId);
                }
                iIndex++;
            }

            if (this.nameTypeModified) {
                if (this.nameTypeNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.nameType);
                }
                iIndex++;
            }

            if (this.codModuleModified) {
                if (this.codModuleNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.codModule);
                }
                iIndex++;
            }

            if (this.nameTypeXi18nModified) {
                if (this.nameTypeXi18nNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.nameTypeXi18n);
                }
                iIndex++;
            }

            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();

        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        resetModifiedFlags();
        return true;

    }


    /**
     * Inserts the object into the database. All the inserts are made, no matters the attribute values. If the object can not
     * be inserted, an exception is thrown and the object is rollbacked (if the connection is not set to auto-commit).
     *
     * @param _connection The connection to use to make the insert.
     * @return The result of the execution: true if succesfully.
     * @exception SQLException Error at the order intercambio.database.
     */
    public boolean insertAll(Connection _connection) throws SQLException {

        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (this.idDocTypeNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idDocType);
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
            if (this.updateUserNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.updateUser);
            }
            iIndex++;
            if (this.updateProgramNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.updateProgram);
            }
            iIndex++;
            if (this.codDevelopNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.codDevelop);
            }
            iIndex++;
            if (this.userIdNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.userId);
            }
            iIndex++;
            if (this.nameTypeNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.nameType);
            }
            iIndex++;
            if (this.codModuleNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.codModule);
            }
            iIndex++;
            if (this.nameTypeXi18nNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.nameTypeXi18n);
            }
            iIndex++;

            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();

        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        resetModifiedFlags();
        return true;

    }


    /**
     * Updates the object into the database. Only the attributes that have been modified are inserted. If the object can not
     * be updated, an exception is thrown and the object is rollbacked (if the connection is not set to auto-commit).
     * This method implements the optimistic lock: It is updated only if the optimist_lock column is equal to the class
     * optimistLock.	If the number of updated rows is 0, it throws a GcgcCorruptedRegisterException and it is necessary
     * to load the classs.
     *
     * @param _connection The connection to use to make the upday.
     * @return The result of the execution: true if succesfully.
     * @exception SQLException Error at the order intercambio.database.
     * @exception GcgcCorruptedRegisterException Error: the table row has to be loaded again.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

        StringBuffer strSet = new StringBuffer(178);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

        if (this.idDocTypeModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_DOC_TYPE");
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

        if (this.updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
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

        if (this.codDevelopModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_DEVELOP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.userIdModified) {
            strSet.append(cFirstTime);
            strSet.append("USER_ID");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.nameTypeModified) {
            strSet.append(cFirstTime);
            strSet.append("NAME_TYPE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.codModuleModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_MODULE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.nameTypeXi18nModified) {
            strSet.append(cFirstTime);
            strSet.append("NAME_TYPE_XI18N");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate) {

            StringBuffer strSentence = new StringBuffer(70 + strSet.length());
            strSentence.append("UPDATE CENBDT_WF_DOC_TYPE SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_DOC_TYPE=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if (this.idDocTypeModified) {
                    if (this.idDocTypeNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idDocType);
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

                if (this.updateUserModified) {
                    if (this.updateUserNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.updateUser);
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

                if (this.codDevelopModified) {
                    if (this.codDevelopNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.codDevelop);
                    }
                    iIndex++;
                }

                if (this.userIdModified) {
                    if (this.userIdNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.userId);
                    }
                    iIndex++;
                }

                if (this.nameTypeModified) {
                    if (this.nameTypeNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.nameType);
                    }
                    iIndex++;
                }

                if (this.codModuleModified) {
                    if (this.codModuleNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.codModule);
                    }
                    iIndex++;
                }

                if (this.nameTypeXi18nModified) {
                    if (this.nameTypeXi18nNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.nameTypeXi18n);
                    }
                    iIndex++;
                }

                if (this.optimistLock < 99) {
                    lNextOptimistLock = this.optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, this.idDocType);
                iIndex++;
                psUpdate.setLong(iIndex, this.optimistLock);
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_DOC_TYPE");
                }

            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }

            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }

        return true;

    }


    /**
     * Deletes the object from the database. If the object can not be deleted, a SQLException is thrown and the object is
     * rollbacked (if the connection is not set to auto-commit).
     * This method implements the optimistic lock: It is deleted only if the optimist_lock column is equal to the class
     * optimistLock.	If the number of deleted rows is 0, it throws a GcgcCorruptedRegisterException and it is necessary to
     * load the classs.
     *
     * @param _connection The connection to use to make the insert.
     * @return The result of the execution: true if succesfully.
     * @exception SQLException Error at the order intercambio.database.
     * @exception GcgcCorruptedRegisterException Error: the table row has to be loaded again.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, this.idDocType);
            iIndex++;
            ps.setLong(iIndex, this.optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_DOC_TYPE");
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
     * Gets a table row from the database. If no row is found, null is returned. Usually is not necessary to call this method
     * since the information can be taken from a ResultSet filled by other database operation.
     *
     * @param _connection The connection to use to make the query.
     * @param _idDocType The parameters for the WHERE clause.
     * @return A dml class with the read information.
     * @exception SQLException Error at the order intercambio.database.
     */
    public static CenbdtWfDocType read(Connection _connection, long _idDocType) throws SQLException {

        CenbdtWfDocType refCenbdtWfDocType = new CenbdtWfDocType();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idDocType);
        iIndex++;

        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenbdtWfDocType.loadResultSet(rs);
        } else {
            refCenbdtWfDocType = null;
        }
        ps.close();

        return refCenbdtWfDocType;

    }


    /**
     * Loads the column object with the column values from a result set.
     *
     * @param _rs The result set with the column information.
     * @exception SQLException Error at the order intercambio.database.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {

        this.idDocType = _rs.getLong("ID_DOC_TYPE");
        idDocTypeNull = _rs.wasNull();
        if (_rs.getDate("CREATE_DATE") != null) {
            this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            this.createDate = null;
        }
        createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null) {
            this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        } else {
            this.updateDate = null;
        }
        updateDateNull = _rs.wasNull();
        this.updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        this.updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        this.codDevelop = _rs.getString("COD_DEVELOP");
        codDevelopNull = _rs.wasNull();
        this.userId = _rs.getLong("USER_ID");
        userIdNull = _rs.wasNull();
        this.nameType = _rs.getString("NAME_TYPE");
        nameTypeNull = _rs.wasNull();
        this.codModule = _rs.getLong("COD_MODULE");
        codModuleNull = _rs.wasNull();
        this.nameTypeXi18n = _rs.getLong("NAME_TYPE_XI18N");
        nameTypeXi18nNull = _rs.wasNull();

        resetModifiedFlags();

    }


    /**
     * Gets all the rows from the table CENBDT_WF_DOC_TYPE. If no row is found, an empty vector is returned.
     *
     * @param _connection The connection to use to make the query.
     * @param _where Sentence for the WHERE clause. Do not include the WHERE keyword.
     * @param _sort The columns to be included in the order by clause, separated by comma. Do not include the ORDER BY keywords.
     * @return The result of the query.
     * @exception SQLException Error at the order intercambio.database.
     */
    public static Vector search(Connection _connection, String _where, String _sort)
                                 throws SQLException {

        String query = "SELECT * FROM CENBDT_WF_DOC_TYPE ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtWfDocTypees = new Vector();
        while (ls_rs.next()) {

            CenbdtWfDocType myCenbdtWfDocType = new CenbdtWfDocType();
            myCenbdtWfDocType.loadResultSet(ls_rs);
            myCenbdtWfDocTypees.addElement(myCenbdtWfDocType);

        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtWfDocTypees;

    }

    /**
     * Gets an iterator over the rows from the table CENBDT_WF_DOC_TYPE. If no row is found, the iterator is empty.
     *
     * @param _connection The connection to use to make the query.
     * @param _where Sentence for the WHERE clause. Do not include the WHERE keyword.
     * @param _sort The columns to be included in the order by clause, separated by comma. Do not include the ORDER BY keywords.
     * @return The result of the query.
     * @exception SQLException Error at the order intercambio.database.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
                                 throws SQLException {

        String query = "SELECT * FROM CENBDT_WF_DOC_TYPE ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdtWfDocTypees = new SQLIterator(ls_rs);

        return itCenbdtWfDocTypees;

    }

    /**
     * Gets the number of records in the table for a specified criteria. If is not found any record,
     * it returns 0.
     *
     * @param _connection The connection to use to make the query.
     * @param _where Sentence for the WHERE clause. Do not include the WHERE keyword.
     * @return The number of records for the specified criteria.
     * @exception SQLException Error at the order intercambio.database.
     */
    public static long countByCriteria(Connection _connection, String _where)
                                 throws SQLException {

        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_WF_DOC_TYPE ";
        if ((_where != null) && (_where.trim().length() > 0)) {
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
     * Sum all the values of a column at the table CENBDT_WF_DOC_TYPE.
     *
     * @param _connection The connection to use to make the sum.
     * @param _where Sentence to filter the rows to be summed (where clause).
     * @param _columnName The column name to make the sum.
     * @return The sum of values for the selected column.
     * @exception SQLException
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName)
                                 throws SQLException {

        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_WF_DOC_TYPE ";
        if ((_where != null) && (_where.trim().length() > 0)) {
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
     * Gets the result of a aggregation function for a specified column at the table CENBDT_WF_DOC_TYPE.
     *
     * @param _connection The connection to use to make the sum.
     * @param _where Sentence to filter the rows to be summed (where clause).
     * @param _columnName The column name to make the aggregation.
     * @param _function The name of the aggregation function.
     * @return The result of the aggregation function for the selected column.
     * @exception SQLException
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
                                 throws SQLException {

        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_WF_DOC_TYPE ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;

        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else {
                if (obj_result instanceof Timestamp) {
                    obj_result = new Date(((Timestamp) obj_result).getTime());
                }
            }
        }

        ls_rs.close();
        myStatement.close();
        return obj_result;

    }

    /**
     * Obtains the maximun value of a column at the table CENBDT_WF_DOC_TYPE.
     *
     * @param _connection The connection to use to make the sum.
     * @param _where Sentence to filter the rows (where clause).
     * @param _columnName The column name to obtain the maximun.
     * @return The maximun of values for the selected column.
     * @exception SQLException
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
                                 throws SQLException {

        return functionByCriteria(_connection, _where, _columnName, "MAX");

    }

    /**
     * Obtains the minimun value of a column at the table CENBDT_WF_DOC_TYPE.
     *
     * @param _connection The connection to use to make the sum.
     * @param _where Sentence to filter the rows (where clause).
     * @param _columnName The column name to obtain the minimun.
     * @return The minimun of values for the selected column.
     * @exception SQLException
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName)
                                 throws SQLException {

        return functionByCriteria(_connection, _where, _columnName, "MIN");

    }

    /**
     * Obtains a new id for the ID_DOC_TYPE field from the sequence CENBDT_SEQ_WF_DOC_TYPE.
     * Example of use:
     * <p><code>
     *   Connection oConn = getConnection(); <br>
     *   CenbdtWfDocType oTable = new CenbdtWfDocType(); <br>
     *   oTable.setColumnValue(); <br>
     *   oTable.newId(oConn); <br>
     *   oTable.insert(oConn); <br>
     *   oConn.close(); <br>
     * </code></p>
     *
     * @param _connection The connection to use to make the insert.
     * @exception SQLException Error at the order intercambio.database.
     */
    public void newId(Connection _connection) throws SQLException {

        ResultSet rs = null;
        Statement st = null;
        try {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENBDT_SEQ_WF_DOC_TYPE.NEXTVAL FROM DUAL");
            if (rs.next()) {
                setIdDocType(rs.getLong(1));
            }
            rs.close();
        } finally {
            if (st != null) {
                st.close();
            }
        }
        return;
    }


    /**
     * Obtains a new id for the ID_DOC_TYPE field from the sequence CENBDT_SEQ_WF_DOC_TYPE, using a connection
     * taken from the pool.
     * Example of use:
     * <p><code>
     *   CenbdtWfDocType oTable = new CenbdtWfDocType(); <br>
     *   oTable.setColumnValue(); <br>
     *   oTable.newId(); <br>
     * </code></p>
     *
     * @exception SQLException Error at the order intercambio.database.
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
        return;
    }

    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean	ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            this.rs = _rs;
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        public Object next() throws SQLException {
            if (this.hasNext()) {
                CenbdtWfDocType myCenbdtWfDocType = new CenbdtWfDocType();
                myCenbdtWfDocType.loadResultSet( rs );
                ne = rs.next();
                return myCenbdtWfDocType;
            } else {
                throw new java.util.NoSuchElementException();
            }
        }

        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
