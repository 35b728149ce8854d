package com.cydenex.ocen.bdi.persistence;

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

public class CenbdtWfSelectionCriteria {
    
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_WF_SELECTION_CRITERIA(ID_SELECTION_CRIT,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_DEVELOP,USER_ID,NAME_TYPE,NAME_TYPE_XI18N,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE = "DELETE FROM CENBDT_WF_SELECTION_CRITERIA WHERE ID_SELECTION_CRIT=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENBDT_WF_SELECTION_CRITERIA WHERE ID_SELECTION_CRIT=?";

    private long idSelectionCrit;
    private boolean idSelectionCritNull = true;
    private boolean idSelectionCritModified = false;
    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private String codDevelop;
    private boolean codDevelopNull = true;
    private boolean codDevelopModified = false;
    private long userId;
    private boolean userIdNull = true;
    private boolean userIdModified = false;
    private String nameType;
    private boolean nameTypeNull = true;
    private boolean nameTypeModified = false;
    private long nameTypeXi18n;
    private boolean nameTypeXi18nNull = true;
    private boolean nameTypeXi18nModified = false;

    /**
     * Gets the value of the idSelectionCrit attribute.
     * <pre>
     * Title: GET ID SELECTION CRIT
     * Type: NUMBER
     * Description: Identificador del Criterio de Selección de Tareas de Manejo Manual WF
     * </pre>
     */
    public long getIdSelectionCrit() {
        return idSelectionCrit;
    }
    /**
     * Sets the value of the idSelectionCrit attribute.
     * <pre>
     * Title: SET ID SELECTION CRIT
     * Type: NUMBER
     * Description: Identificador del Criterio de Selección de Tareas de Manejo Manual WF
     * </pre>
     */
    public void setIdSelectionCrit(long _idSelectionCrit) {
        idSelectionCrit = _idSelectionCrit;
        idSelectionCritModified = true;
        idSelectionCritNull = false;
    }
    /**
     * Sets the null value to the idSelectionCrit attribute.
     * <pre>
     * Title: SET NULL ID SELECTION CRIT
     * Type: NUMBER
     * Description: Identificador del Criterio de Selección de Tareas de Manejo Manual WF
     * </pre>
     */
    public void setNullIdSelectionCrit() {
        idSelectionCrit = 0;
        idSelectionCritModified = true;
        idSelectionCritNull = true;
    }

    /**
     * Sum  idSelectionCrit for the filtered rows
     * @param _connection Database connection
     * @param _where SQL where conditions
     * @return Sum of the requested field
     * @throws SQLException
     */

    public static double sumIdSelectionCrit(Connection _connection,
                                            String _where) throws
            SQLException {
        return sumByCriteria(_connection, _where, "ID_SELECTION_CRIT");
    }

    /**
     * Indicates if the value for the idSelectionCrit attribute is null.
     * <pre>
     * Title: IS NULL ID SELECTION CRIT
     * Type: NUMBER
     * Description: Identificador del Criterio de Selección de Tareas de Manejo Manual WF
     * </pre>
     */
    public boolean isNullIdSelectionCrit() {
        return idSelectionCritNull;
    }

    /**
     * Gets the value of the createDate attribute.
     * <pre>
     * Title: GET CREATE DATE
     * Type: DATE WITHOUT TIME
     * Description: Fecha de Creación del Criterio de Selección
     * </pre>
     */
    public Date getCreateDate() {
        return createDate;
    }

    /**
     * Sets the value of the createDate attribute.
     * <pre>
     * Title: SET CREATE DATE
     * Type: DATE WITHOUT TIME
     * Description: Fecha de Creación del Criterio de Selección
     * </pre>
     */
    public void setCreateDate(Date _createDate) {
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Sets the value of the createDate attribute keeping its time part.
     */
    public void setCreateDateExtended(Date _createDate) {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Sets the null value to the createDate attribute.
     * <pre>
     * Title: SET NULL CREATE DATE
     * Type: DATE WITHOUT TIME
     * Description: Fecha de Creación del Criterio de Selección
     * </pre>
     */
    public void setNullCreateDate() {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    /**
     * Indicates if the value for the createDate attribute is null.
     * <pre>
     * Title: IS NULL CREATE DATE
     * Type: DATE WITHOUT TIME
     * Description: Fecha de Creación del Criterio de Selección
     * </pre>
     */
    public boolean isNullCreateDate() {
        return createDateNull;
    }

    /**
     * Gets the value of the updateDate attribute.
     * <pre>
     * Title: GET UPDATE DATE
     * Type: DATE WITHOUT TIME
     * Description: Fecha de la última actualización del Registro
     * </pre>
     */
    public Date getUpdateDate() {
        return updateDate;
    }

    /**
     * Sets the value of the updateDate attribute.
     * <pre>
     * Title: SET UPDATE DATE
     * Type: DATE WITHOUT TIME
     * Description: Fecha de la última actualización del Registro
     * </pre>
     */
    public void setUpdateDate(Date _updateDate) {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    /**
     * Sets the value of the updateDate attribute keeping its time part.
     */
    public void setUpdateDateExtended(Date _updateDate) {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    /**
     * Sets the null value to the updateDate attribute.
     * <pre>
     * Title: SET NULL UPDATE DATE
     * Type: DATE WITHOUT TIME
     * Description: Fecha de la última actualización del Registro
     * </pre>
     */
    public void setNullUpdateDate() {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    /**
     * Indicates if the value for the updateDate attribute is null.
     * <pre>
     * Title: IS NULL UPDATE DATE
     * Type: DATE WITHOUT TIME
     * Description: Fecha de la última actualización del Registro
     * </pre>
     */
    public boolean isNullUpdateDate() {
        return updateDateNull;
    }

    /**
     * Gets the value of the updateUser attribute.
     * <pre>
     * Title: GET UPDATE USER
     * Type: STRING
     * Description: Código del usuario del sistema que actualizó el registro
     * </pre>
     */
    public String getUpdateUser() {
        if (updateUser == null) {
            return "";
        } else {
            if (updateUser.equals("null")) {
                return "";
            }
        }
        return updateUser;
    }

    /**
     * Sets the value of the updateUser attribute.
     * <pre>
     * Title: SET UPDATE USER
     * Type: STRING
     * Description: Código del usuario del sistema que actualizó el registro
     * </pre>
     */
    public void setUpdateUser(String _updateUser) {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser == null);
    }

    /**
     * Sets the null value to the updateUser attribute.
     * <pre>
     * Title: SET NULL UPDATE USER
     * Type: STRING
     * Description: Código del usuario del sistema que actualizó el registro
     * </pre>
     */
    public void setNullUpdateUser() {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    /**
     * Indicates if the value for the updateUser attribute is null.
     * <pre>
     * Title: IS NULL UPDATE USER
     * Type: STRING
     * Description: Código del usuario del sistema que actualizó el registro
     * </pre>
     */
    public boolean isNullUpdateUser() {
        return updateUserNull;
    }

    /**
     * Gets the value of the updateProgram attribute.
     * <pre>
     * Title: GET UPDATE PROGRAM
     * Type: STRING
     * Description: Programa en que se ejecutó la transacción
     * </pre>
     */
    public String getUpdateProgram() {
        if (updateProgram == null) {
            return "";
        } else {
            if (updateProgram.equals("null")) {
                return "";
            }
        }
        return updateProgram;
    }

    /**
     * Sets the value of the updateProgram attribute.
     * <pre>
     * Title: SET UPDATE PROGRAM
     * Type: STRING
     * Description: Programa en que se ejecutó la transacción
     * </pre>
     */
    public void setUpdateProgram(String _updateProgram) {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
    }

    /**
     * Sets the null value to the updateProgram attribute.
     * <pre>
     * Title: SET NULL UPDATE PROGRAM
     * Type: STRING
     * Description: Programa en que se ejecutó la transacción
     * </pre>
     */
    public void setNullUpdateProgram() {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    /**
     * Indicates if the value for the updateProgram attribute is null.
     * <pre>
     * Title: IS NULL UPDATE PROGRAM
     * Type: STRING
     * Description: Programa en que se ejecutó la transacción
     * </pre>
     */
    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }

    /**
     * Gets the value of the optimistLock attribute.
     * <pre>
     * Title: GET OPTIMIST LOCK
     * Type: NUMBER
     * Description: Permite asegurar la integridad del registro
     * </pre>
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Sets the value of the optimistLock attribute.
     * <pre>
     * Title: SET OPTIMIST LOCK
     * Type: NUMBER
     * Description: Permite asegurar la integridad del registro
     * </pre>
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * Sets the null value to the optimistLock attribute.
     * <pre>
     * Title: SET NULL OPTIMIST LOCK
     * Type: NUMBER
     * Description: Permite asegurar la integridad del registro
     * </pre>
     */
    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Sum  optimistLock for the filtered rows
     * @param _connection Database connection
     * @param _where SQL where conditions
     * @return Sum of the requested field
     * @throws SQLException
     */

    public static double sumOptimistLock(Connection _connection,
                                         String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Indicates if the value for the optimistLock attribute is null.
     * <pre>
     * Title: IS NULL OPTIMIST LOCK
     * Type: NUMBER
     * Description: Permite asegurar la integridad del registro
     * </pre>
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Gets the value of the codDevelop attribute.
     * <pre>
     * Title: GET CODE DEVELOP
     * Type: STRING
     * </pre>
     */
    public String getCodDevelop() {
        if (codDevelop == null) {
            return "";
        } else {
            if (codDevelop.equals("null")) {
                return "";
            }
        }
        return codDevelop;
    }

    /**
     * Sets the value of the codDevelop attribute.
     * <pre>
     * Title: SET CODE DEVELOP
     * Type: STRING
     * </pre>
     */
    public void setCodDevelop(String _codDevelop) {
        codDevelop = _codDevelop;
        codDevelopModified = true;
        codDevelopNull = (codDevelop == null);
    }

    /**
     * Sets the null value to the codDevelop attribute.
     * <pre>
     * Title: SET NULL CODE DEVELOP
     * Type: STRING
     * </pre>
     */
    public void setNullCodDevelop() {
        codDevelop = null;
        codDevelopModified = true;
        codDevelopNull = true;
    }

    /**
     * Indicates if the value for the codDevelop attribute is null.
     * <pre>
     * Title: IS NULL CODE DEVELOP
     * Type: STRING
     * </pre>
     */
    public boolean isNullCodDevelop() {
        return codDevelopNull;
    }

    /**
     * Gets the value of the userId attribute.
     * <pre>
     * Title: GET USER ID
     * Type: NUMBER
     * Description: Identificador del Usuario
     * </pre>
     */
    public long getUserId() {
        return userId;
    }

    /**
     * Sets the value of the userId attribute.
     * <pre>
     * Title: SET USER ID
     * Type: NUMBER
     * Description: Identificador del Usuario
     * </pre>
     */
    public void setUserId(long _userId) {
        userId = _userId;
        userIdModified = true;
        userIdNull = false;
    }

    /**
     * Sets the null value to the userId attribute.
     * <pre>
     * Title: SET NULL USER ID
     * Type: NUMBER
     * Description: Identificador del Usuario
     * </pre>
     */
    public void setNullUserId() {
        userId = 0;
        userIdModified = true;
        userIdNull = true;
    }

    /**
     * Sum  userId for the filtered rows
     * @param _connection Database connection
     * @param _where SQL where conditions
     * @return Sum of the requested field
     * @throws SQLException
     */

    public static double sumUserId(Connection _connection, String _where) throws
            SQLException {
        return sumByCriteria(_connection, _where, "USER_ID");
    }

    /**
     * Indicates if the value for the userId attribute is null.
     * <pre>
     * Title: IS NULL USER ID
     * Type: NUMBER
     * Description: Identificador del Usuario
     * </pre>
     */
    public boolean isNullUserId() {
        return userIdNull;
    }

    /**
     * Gets the value of the nameType attribute.
     * <pre>
     * Title: GET NAME TYPE
     * Type: STRING
     * Description: Nombre del Criterio de Selección
     * </pre>
     */
    public String getNameType() {
        if (nameType == null) {
            return "";
        } else {
            if (nameType.equals("null")) {
                return "";
            }
        }
        return nameType;
    }

    /**
     * Sets the value of the nameType attribute.
     * <pre>
     * Title: SET NAME TYPE
     * Type: STRING
     * Description: Nombre del Criterio de Selección
     * </pre>
     */
    public void setNameType(String _nameType) {
        nameType = _nameType;
        nameTypeModified = true;
        nameTypeNull = (nameType == null);
    }

    /**
     * Sets the null value to the nameType attribute.
     * <pre>
     * Title: SET NULL NAME TYPE
     * Type: STRING
     * Description: Nombre del Criterio de Selección
     * </pre>
     */
    public void setNullNameType() {
        nameType = null;
        nameTypeModified = true;
        nameTypeNull = true;
    }

    /**
     * Indicates if the value for the nameType attribute is null.
     * <pre>
     * Title: IS NULL NAME TYPE
     * Type: STRING
     * Description: Nombre del Criterio de Selección
     * </pre>
     */
    public boolean isNullNameType() {
        return nameTypeNull;
    }

    /**
     * Gets the value of the nameTypeXi18n attribute.
     * <pre>
     * Title: GET NAME TYPE XI18N
     * Type: NUMBER
     * </pre>
     */
    public long getNameTypeXi18n() {
        return nameTypeXi18n;
    }

    /**
     * Sets the value of the nameTypeXi18n attribute.
     * <pre>
     * Title: SET NAME TYPE XI18N
     * Type: NUMBER
     * </pre>
     */
    public void setNameTypeXi18n(long _nameTypeXi18n) {
        nameTypeXi18n = _nameTypeXi18n;
        nameTypeXi18nModified = true;
        nameTypeXi18nNull = false;
    }

    /**
     * Sets the null value to the nameTypeXi18n attribute.
     * <pre>
     * Title: SET NULL NAME TYPE XI18N
     * Type: NUMBER
     * </pre>
     */
    public void setNullNameTypeXi18n() {
        nameTypeXi18n = 0;
        nameTypeXi18nModified = true;
        nameTypeXi18nNull = true;
    }

    /**
     * Sum  nameTypeXi18n for the filtered rows
     * @param _connection Database connection
     * @param _where SQL where conditions
     * @return Sum of the requested field
     * @throws SQLException
     */

    public static double sumNameTypeXi18n(Connection _connection,
                                          String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "NAME_TYPE_XI18N");
    }

    /**
     * Indicates if the value for the nameTypeXi18n attribute is null.
     * <pre>
     * Title: IS NULL NAME TYPE XI18N
     * Type: NUMBER
     * </pre>
     */
    public boolean isNullNameTypeXi18n() {
        return nameTypeXi18nNull;
    }

    /**
     * Creates a new instance of the class and sets each field of the new instance with the value of the attributes of the instance that performed the call.
     * @return Instance of the CenbdtWfSelectionCriteria class
     */
    public CenbdtWfSelectionCriteria copy() {
        CenbdtWfSelectionCriteria newObj = new CenbdtWfSelectionCriteria();
        if (idSelectionCritNull) {
            newObj.setNullIdSelectionCrit();
        } else {
            newObj.setIdSelectionCrit(getIdSelectionCrit());
        }
        if (createDateNull) {
            newObj.setNullCreateDate();
        } else {
            newObj.setCreateDate(getCreateDate());
        }
        if (updateDateNull) {
            newObj.setNullUpdateDate();
        } else {
            newObj.setUpdateDate(getUpdateDate());
        }
        if (updateUserNull) {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser(getUpdateUser());
        }
        if (updateProgramNull) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(getUpdateProgram());
        }
        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }
        if (codDevelopNull) {
            newObj.setNullCodDevelop();
        } else {
            newObj.setCodDevelop(getCodDevelop());
        }
        if (userIdNull) {
            newObj.setNullUserId();
        } else {
            newObj.setUserId(getUserId());
        }
        if (nameTypeNull) {
            newObj.setNullNameType();
        } else {
            newObj.setNameType(getNameType());
        }
        if (nameTypeXi18nNull) {
            newObj.setNullNameTypeXi18n();
        } else {
            newObj.setNameTypeXi18n(getNameTypeXi18n());
        }
        return newObj;
    }

    protected void resetModifiedFlags() {
        idSelectionCritModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
        codDevelopModified = false;
        userIdModified = false;
        nameTypeModified = false;
        nameTypeXi18nModified = false;
    }

    protected void setModifiedFlags() {
        idSelectionCritModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
        codDevelopModified = true;
        userIdModified = true;
        nameTypeModified = true;
        nameTypeXi18nModified = true;
    }

    /**
     * insert
     * @param _connection Database connection
     * @return true
     * @throws SQLException
     */

    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(149);
        StringBuffer strValues = new StringBuffer(30);
        char cFirstTime = ' ';
        if (idSelectionCritModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_SELECTION_CRIT");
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
        if (updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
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
        if (codDevelopModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_DEVELOP");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (userIdModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("USER_ID");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nameTypeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NAME_TYPE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nameTypeXi18nModified) {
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
        StringBuffer strSentence = new StringBuffer(52 + strColumns.length() +
                strValues.length());
        strSentence.append("INSERT INTO CENBDT_WF_SELECTION_CRITERIA(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idSelectionCritModified) {
                if (idSelectionCritNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idSelectionCrit);
                }
                iIndex++;
            }
            if (createDateModified) {
                if (createDateNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                }
                iIndex++;
            }
            if (updateDateModified) {
                if (updateDateNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }
            if (updateUserModified) {
                if (updateUserNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateUser);
                }
                iIndex++;
            }
            if (updateProgramModified) {
                if (updateProgramNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateProgram);
                }
                iIndex++;
            }
            if (codDevelopModified) {
                if (codDevelopNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codDevelop);
                }
                iIndex++;
            }
            if (userIdModified) {
                if (userIdNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, userId);
                }
                iIndex++;
            }
            if (nameTypeModified) {
                if (nameTypeNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, nameType);
                }
                iIndex++;
            }
            if (nameTypeXi18nModified) {
                if (nameTypeXi18nNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nameTypeXi18n);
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
     * insert all the attributes
     * @param _connection Database connection
     * @return true
     * @throws SQLException
     */

    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement("INSERT INTO CENBDT_WF_SELECTION_CRITERIA(ID_SELECTION_CRIT,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_DEVELOP,USER_ID,NAME_TYPE,NAME_TYPE_XI18N,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)");
            if (idSelectionCritNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idSelectionCrit);
            }
            iIndex++;
            if (createDateNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            }
            iIndex++;
            if (updateDateNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            }
            iIndex++;
            if (updateUserNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateUser);
            }
            iIndex++;
            if (updateProgramNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateProgram);
            }
            iIndex++;
            if (codDevelopNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, codDevelop);
            }
            iIndex++;
            if (userIdNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, userId);
            }
            iIndex++;
            if (nameTypeNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, nameType);
            }
            iIndex++;
            if (nameTypeXi18nNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nameTypeXi18n);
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
     * Modify data
     * @param _connection Database connection
     * @return true
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */

    public boolean update(Connection _connection) throws SQLException,
            GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(169);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

        if (idSelectionCritModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_SELECTION_CRIT");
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
        if (updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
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
        if (codDevelopModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_DEVELOP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (userIdModified) {
            strSet.append(cFirstTime);
            strSet.append("USER_ID");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nameTypeModified) {
            strSet.append(cFirstTime);
            strSet.append("NAME_TYPE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nameTypeXi18nModified) {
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
            StringBuffer strSentence = new StringBuffer(86 + strSet.length());
            strSentence.append("UPDATE CENBDT_WF_SELECTION_CRITERIA SET ");
            strSentence.append(strSet);
            strSentence.append(
                    " WHERE ID_SELECTION_CRIT=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idSelectionCritModified) {
                    if (idSelectionCritNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idSelectionCrit);
                    }
                    iIndex++;
                }
                if (createDateModified) {
                    if (createDateNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex,
                                              new Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateDateModified) {
                    if (updateDateNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex,
                                              new Timestamp(updateDate.
                                getTime()));
                    }
                    iIndex++;
                }
                if (updateUserModified) {
                    if (updateUserNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateUser);
                    }
                    iIndex++;
                }
                if (updateProgramModified) {
                    if (updateProgramNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateProgram);
                    }
                    iIndex++;
                }
                if (codDevelopModified) {
                    if (codDevelopNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codDevelop);
                    }
                    iIndex++;
                }
                if (userIdModified) {
                    if (userIdNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, userId);
                    }
                    iIndex++;
                }
                if (nameTypeModified) {
                    if (nameTypeNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, nameType);
                    }
                    iIndex++;
                }
                if (nameTypeXi18nModified) {
                    if (nameTypeXi18nNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nameTypeXi18n);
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
                psUpdate.setLong(iIndex, idSelectionCrit);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException(
                            "No rows updated in table CENBDT_WF_SELECTION_CRITERIA");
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
     * Deletes the current instance of the class
     * @param _connection Database connection
     * @return true
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */

    public boolean delete(Connection _connection) throws SQLException,
            GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement("DELETE FROM CENBDT_WF_SELECTION_CRITERIA WHERE ID_SELECTION_CRIT=? AND OPTIMIST_LOCK=?");
            ps.setLong(iIndex, idSelectionCrit);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException(
                        "No rows updated in table CENBDT_WF_SELECTION_CRITERIA");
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
     * Reads a row from the table
     * @param _idSelectionCrit Identificador del Criterio de Selección de Tareas de Manejo Manual WF
     * @param _connection Database connection
     * @return CenbdtWfSelectionCriteria object or null if the row does not exist
     * @throws SQLException
     */

    public static CenbdtWfSelectionCriteria read(Connection _connection,
            long _idSelectionCrit) throws
            SQLException {
        CenbdtWfSelectionCriteria refCenbdtWfSelectionCriteria = new CenbdtWfSelectionCriteria();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement("SELECT * FROM CENBDT_WF_SELECTION_CRITERIA WHERE ID_SELECTION_CRIT=?");
        ps.setLong(iIndex, _idSelectionCrit);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenbdtWfSelectionCriteria.loadResultSet(rs);
        } else {
            refCenbdtWfSelectionCriteria = null;
        }
        ps.close();
        return refCenbdtWfSelectionCriteria;
    }

    public void loadResultSet(ResultSet _rs) throws SQLException {
        idSelectionCrit = _rs.getLong("ID_SELECTION_CRIT");
        idSelectionCritNull = _rs.wasNull();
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
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        codDevelop = _rs.getString("COD_DEVELOP");
        codDevelopNull = _rs.wasNull();
        userId = _rs.getLong("USER_ID");
        userIdNull = _rs.wasNull();
        nameType = _rs.getString("NAME_TYPE");
        nameTypeNull = _rs.wasNull();
        nameTypeXi18n = _rs.getLong("NAME_TYPE_XI18N");
        nameTypeXi18nNull = _rs.wasNull();
        resetModifiedFlags();
    }

    /**
     * Selects a group of rows in the table that meets the established criteria
     * @param _where SQL where condition
     * @param _sort SQL sort condition
     * @param _connection Database connection
     * @return myCenbdtWfSelectionCriteriaes List of CenbdtWfSelectionCriteria
     * @throws SQLException
     */

    public static Vector search(Connection _connection, String _where,
                                String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_WF_SELECTION_CRITERIA ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query = query + " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtWfSelectionCriteriaes = new Vector();

        while (ls_rs.next()) {
            CenbdtWfSelectionCriteria myCenbdtWfSelectionCriteria = new
                    CenbdtWfSelectionCriteria();
            myCenbdtWfSelectionCriteria.loadResultSet(ls_rs);
            myCenbdtWfSelectionCriteriaes.addElement( // we add the element
                    myCenbdtWfSelectionCriteria);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtWfSelectionCriteriaes;
    }

    /**
     * Select a set of rows in the table that meets the established criteria
     * @param _where SQL where condition
     * @param _sort SQL sort condition
     * @param _connection Database connection
     * @return Iterator over the selected rows
     * @throws SQLException
     */

    public static ISQLIterator searchIterator(Connection _connection,
                                              String _where,
                                              String _sort) throws
            SQLException {
        String query = "SELECT * FROM CENBDT_WF_SELECTION_CRITERIA ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query = query + " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdtWfSelectionCriteriaes = new SQLIterator(ls_rs);
        return itCenbdtWfSelectionCriteriaes;
    }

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
                CenbdtWfSelectionCriteria myCenbdtWfSelectionCriteria = new
                        CenbdtWfSelectionCriteria();
                myCenbdtWfSelectionCriteria.loadResultSet(rs);
                ne = rs.next();
                return myCenbdtWfSelectionCriteria;
            } else {
                throw new NoSuchElementException();
            }
        }

        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }

    /**
     * Count the number of rows in the table that meets the established criteria
     * @param _where SQL where condition
     * @param _connection Database connection
     * @return Number of records
     * @throws SQLException
     */

    public static long countByCriteria(Connection _connection,
                                       String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_WF_SELECTION_CRITERIA ";
        if ((_where != null) && (_where.trim().length() > 0)) {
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

    private static double sumByCriteria(Connection _connection,
                                        String _where,
                                        String _columnName) throws
            SQLException {
        String query = "SELECT SUM(" + _columnName +
                       ") AS SUMATORY FROM CENBDT_WF_SELECTION_CRITERIA ";
        if ((_where != null) && (_where.trim().length() > 0)) {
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

    private static Object functionByCriteria(Connection _connection,
                                             String _where,
                                             String _columnName,
                                             String _function) throws
            SQLException {
        String query = "SELECT " + _function + "(" + _columnName +
                       ") AS CALCULATION FROM CENBDT_WF_SELECTION_CRITERIA ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();

        myStatement.close();
        return obj_result;
    }

    /**
     * Calculates the maximum of a field for a group of rows that meet the established criteria.
     * @param _columnName Name of the field for which the max value will be calculated
     * @param _where SQL where condition
     * @param _connection Database connection
     * @return Maximum value of the field
     * @throws SQLException
     */

    public static Object maxByCriteria(Connection _connection, String _where,
                                       String _columnName) throws
            SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Calculates the minimum of a field for a group of rows that meet the established criteria.
     * @param _columnName Name of the field for which the min value will be calculated
     * @param _where SQL where condition
     * @param _connection Database connection
     * @return Minimum value of the field
     * @throws SQLException
     */

    public static Object minByCriteria(Connection _connection, String _where,
                                       String _columnName) throws
            SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }


    /**
     * Generates a new id based in sequence: CENBDT_SEQ_WF_SELECTION_CRIT.
     * @param _connection Database connection
     * @throws SQLException
     */
    public void newId(Connection _connection) throws SQLException {
        setIdSelectionCrit(SequenceGeneratorManager.getInstance().
                                    getDefaultGenerator().
                                    getSequence("CENBDT_SEQ_WF_SELECTION_CRIT",
                    getClass().getName(), _connection));
    }

    /**
     * Generates a new id based in sequence: CENBDT_SEQ_WF_SELECTION_CRIT.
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
}
