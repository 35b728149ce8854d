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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Class that corresponds to the CENBDT_EXPORT_CONFIG_NODE table. 
 */
public class CenbdtExportConfigNode {
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_EXPORT_CONFIG_NODE(ID_EXPORT_CONFIG_NODE,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_NODE,IDENTIFIER_DAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE = "DELETE FROM CENBDT_EXPORT_CONFIG_NODE WHERE ID_EXPORT_CONFIG_NODE=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENBDT_EXPORT_CONFIG_NODE WHERE ID_EXPORT_CONFIG_NODE=?";

    private long idExportConfigNode;
    private boolean idExportConfigNodeNull = true;
    private boolean idExportConfigNodeModified = false;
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
    private long idNode;
    private boolean idNodeNull = true;
    private boolean idNodeModified = false;
    private String identifierDam;
    private boolean identifierDamNull = true;
    private boolean identifierDamModified = false;

    public CenbdtExportConfigNode() {
        super();
    }

    /** 
     * Get the ID_EXPORT_CONFIG_NODE column. 
     * @return Field numeric
     */
    public long getIdExportConfigNode() {
        return idExportConfigNode;
    }

    /** 
     * Set the ID_EXPORT_CONFIG_NODE column. 
     * @param long _idExportConfigNode 
     */
    public void setIdExportConfigNode(long _idExportConfigNode) {
        this.idExportConfigNode = _idExportConfigNode;
        idExportConfigNodeModified = true;
        idExportConfigNodeNull = false;
    }

    /** 
     * Set the ID_EXPORT_CONFIG_NODE column to null. 
     */
    public void setNullIdExportConfigNode() {
        this.idExportConfigNode = 0;
        idExportConfigNodeModified = true;
        idExportConfigNodeNull = true;
    }

    /** 
     * Get the sum of the ID_EXPORT_CONFIG_NODE column, for a filtered subset of the records. 
     * @param _connection SQL JDBC Connection
     * @param _where Where clause ("" to apply no filters)     * Ejemplo: "VAR_NOMBRE='TEST' AND NUM_VALOR=1"
     * @return the sum of the column
     * @throws java.sql.SQLException If there was an error
     */
    public static double sumIdExportConfigNode(Connection _connection, String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "ID_EXPORT_CONFIG_NODE");
    }

    /** 
     * Determine if the ID_EXPORT_CONFIG_NODE column has the null value. 
     * @return Flag that indicates if the ID_EXPORT_CONFIG_NODE column has the null value
     */
    public boolean isNullIdExportConfigNode() {
        return idExportConfigNodeNull;
    }

    /** 
     * Get the CREATE_DATE column. 
     * @return Field Fecha/Hora
     */
    public Date getCreateDate() {
        return createDate;
    }

    /** 
     * Set the CREATE_DATE column. 
     * @param _createDate Fecha/Hora
     */
    public void setCreateDate(Date _createDate) {
        this.createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /** 
     * Set the CREATE_DATE column, keeping the time part. 
     * @param _createDate Fecha Cron
     */
    public void setCreateDateExtended(Date _createDate) {
        this.createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /** 
     * Set the CREATE_DATE column to null. 
     */
    public void setNullCreateDate() {
        this.createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    /** 
     * Determine if the CREATE_DATE column has the null value. 
     * @return Flag that indicates if the CREATE_DATE column has the null value
     */
    public boolean isNullCreateDate() {
        return createDateNull;
    }

    /** 
     * Get the UPDATE_DATE column. 
     * @return Field Fecha Sin Hora
     */
    public Date getUpdateDate() {
        return updateDate;
    }

    /** 
     * Set the UPDATE_DATE column. 
     * @param _updateDate Fecha Sin Hora
     */
    public void setUpdateDate(Date _updateDate) {
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    /** 
     * Set the UPDATE_DATE column, keeping the time part. 
     * @param _updateDate Fecha Cron
     */
    public void setUpdateDateExtended(Date _updateDate) {
        this.updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    /** 
     * Set the UPDATE_DATE column to null. 
     */
    public void setNullUpdateDate() {
        this.updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    /** 
     * Determine if the UPDATE_DATE column has the null value. 
     * @return Flag that indicates if the UPDATE_DATE column has the null value
     */
    public boolean isNullUpdateDate() {
        return updateDateNull;
    }

    /** 
     * Get the UPDATE_USER column. 
     * @return Field Varchar
     */
    public String getUpdateUser() {
        if (updateUser == null) {
            return "";
        }

        if (updateUser.equals("null")) {
            return "";
        }

        return updateUser;
    }

    /** 
     * Set the UPDATE_USER column. 
     * @param _updateUser Varchar
     */
    public void setUpdateUser(String _updateUser) {
        this.updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser == null);
    }

    /** 
     * Set the UPDATE_USER column to null. 
     */
    public void setNullUpdateUser() {
        this.updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    /** 
     * Determine if the UPDATE_USER column has the null value. 
     * @return Flag that indicates if the UPDATE_USER column has the null value
     */
    public boolean isNullUpdateUser() {
        return updateUserNull;
    }

    /** 
     * Get the UPDATE_PROGRAM column. 
     * @return Field Varchar
     */
    public String getUpdateProgram() {
        if (updateProgram == null) {
            return "";
        }

        if (updateProgram.equals("null")) {
            return "";
        }

        return updateProgram;
    }

    /** 
     * Set the UPDATE_PROGRAM column. 
     * @param _updateProgram Varchar
     */
    public void setUpdateProgram(String _updateProgram) {
        this.updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
    }

    /** 
     * Set the UPDATE_PROGRAM column to null. 
     */
    public void setNullUpdateProgram() {
        this.updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    /** 
     * Determine if the UPDATE_PROGRAM column has the null value. 
     * @return Flag that indicates if the UPDATE_PROGRAM column has the null value
     */
    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }

    /** 
     * Get the OPTIMIST_LOCK column. 
     * @return Field numeric
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /** 
     * Set the OPTIMIST_LOCK column. 
     * @param long _optimistLock 
     */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /** 
     * Set the OPTIMIST_LOCK column to null. 
     */
    public void setNullOptimistLock() {
        this.optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /** 
     * Get the sum of the OPTIMIST_LOCK column, for a filtered subset of the records. 
     * @param _connection SQL JDBC Connection
     * @param _where Where clause ("" to apply no filters)     * Ejemplo: "VAR_NOMBRE='TEST' AND NUM_VALOR=1"
     * @return the sum of the column
     * @throws java.sql.SQLException If there was an error
     */
    public static double sumOptimistLock(Connection _connection, String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /** 
     * Determine if the OPTIMIST_LOCK column has the null value. 
     * @return Flag that indicates if the OPTIMIST_LOCK column has the null value
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /** 
     * Get the ID_NODE column. 
     * @return Field numeric
     */
    public long getIdNode() {
        return idNode;
    }

    /** 
     * Set the ID_NODE column. 
     * @param long _idNode 
     */
    public void setIdNode(long _idNode) {
        this.idNode = _idNode;
        idNodeModified = true;
        idNodeNull = false;
    }

    /** 
     * Set the ID_NODE column to null. 
     */
    public void setNullIdNode() {
        this.idNode = 0;
        idNodeModified = true;
        idNodeNull = true;
    }

    /** 
     * Get the sum of the ID_NODE column, for a filtered subset of the records. 
     * @param _connection SQL JDBC Connection
     * @param _where Where clause ("" to apply no filters)     * Ejemplo: "VAR_NOMBRE='TEST' AND NUM_VALOR=1"
     * @return the sum of the column
     * @throws java.sql.SQLException If there was an error
     */
    public static double sumIdNode(Connection _connection, String _where)
        throws SQLException {
        return sumByCriteria(_connection, _where, "ID_NODE");
    }

    /** 
     * Determine if the ID_NODE column has the null value. 
     * @return Flag that indicates if the ID_NODE column has the null value
     */
    public boolean isNullIdNode() {
        return idNodeNull;
    }

    /** 
     * Get the IDENTIFIER_DAM column. 
     * @return Field Varchar
     */
    public String getIdentifierDam() {
        if (identifierDam == null) {
            return "";
        }

        if (identifierDam.equals("null")) {
            return "";
        }

        return identifierDam;
    }

    /** 
     * Set the IDENTIFIER_DAM column. 
     * @param _identifierDam Varchar
     */
    public void setIdentifierDam(String _identifierDam) {
        this.identifierDam = _identifierDam;
        identifierDamModified = true;
        identifierDamNull = (identifierDam == null);
    }

    /** 
     * Set the IDENTIFIER_DAM column to null. 
     */
    public void setNullIdentifierDam() {
        this.identifierDam = null;
        identifierDamModified = true;
        identifierDamNull = true;
    }

    /** 
     * Determine if the IDENTIFIER_DAM column has the null value. 
     * @return Flag that indicates if the IDENTIFIER_DAM column has the null value
     */
    public boolean isNullIdentifierDam() {
        return identifierDamNull;
    }

    /** 
     * Creates a new object of this same type and copies the data into it 
     * @return CenbdtExportConfigNode
     */
    public CenbdtExportConfigNode copy() {
        CenbdtExportConfigNode newObj = new CenbdtExportConfigNode();

        if (idExportConfigNodeNull) {
            newObj.setNullIdExportConfigNode();
        } else {
            newObj.setIdExportConfigNode(this.getIdExportConfigNode());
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

        if (updateUserNull) {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser(this.getUpdateUser());
        }

        if (updateProgramNull) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(this.getUpdateProgram());
        }

        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(this.getOptimistLock());
        }

        if (idNodeNull) {
            newObj.setNullIdNode();
        } else {
            newObj.setIdNode(this.getIdNode());
        }

        if (identifierDamNull) {
            newObj.setNullIdentifierDam();
        } else {
            newObj.setIdentifierDam(this.getIdentifierDam());
        }

        return newObj;
    }

    /** 
     * Reset the flags that indicate when each field is modified. This is called when an object is inserted or updated in database, or by a read operation. 
     */
    protected void resetModifiedFlags() {
        idExportConfigNodeModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
        idNodeModified = false;
        identifierDamModified = false;
    }

    /** 
     * Set the flags that indicate that each field is modified. This is useful when an old record is used for making a new one. 
     */
    protected void setModifiedFlags() {
        idExportConfigNodeModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
        idNodeModified = true;
        identifierDamModified = true;
    }

    /** 
     * Inserts the contents of this object into the matching table. The object values that are "not modified" are not inserted 
     * @param _connection SQL JDBC Connection
     * @return boolean
     * @throws java.sql.SQLException If there was an error
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(126);
        StringBuffer strValues = new StringBuffer(24);
        char cFirstTime = ' ';

        if (!createDateModified) {
            /*
               campo fecha, lo actualizo por defecto con la fecha
             */
            this.setCreateDate(new java.sql.Date(System.currentTimeMillis()));
        }

        if (idExportConfigNodeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_EXPORT_CONFIG_NODE");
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

        if (idNodeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_NODE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (identifierDamModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("IDENTIFIER_DAM");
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

        StringBuffer strSentence = new StringBuffer(49 +
                strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_EXPORT_CONFIG_NODE(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(strSentence.toString());

            if (idExportConfigNodeModified) {
                if (idExportConfigNodeNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idExportConfigNode);
                }

                iIndex++;
            }

            if (createDateModified) {
                if (createDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex,
                        new java.sql.Timestamp(createDate.getTime()));
                }

                iIndex++;
            }

            if (updateDateModified) {
                if (updateDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex,
                        new java.sql.Timestamp(updateDate.getTime()));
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

            if (updateProgramModified) {
                if (updateProgramNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateProgram);
                }

                iIndex++;
            }

            if (idNodeModified) {
                if (idNodeNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idNode);
                }

                iIndex++;
            }

            if (identifierDamModified) {
                if (identifierDamNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, identifierDam);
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
     * Inserts the contents of this object into the matching table. Every column is inserted, fields flagged as null are inserted as null. Modified flags are reset afterwards. 
     * @param _connection SQL JDBC Connection
     * @return boolean
     * @throws java.sql.SQLException If there was an error
     * @see #insert
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(CenbdtExportConfigNode.SQL_INSERT_ALL);

            if (idExportConfigNodeNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idExportConfigNode);
            }

            iIndex++;

            if (createDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex,
                    new java.sql.Timestamp(createDate.getTime()));
            }

            iIndex++;

            if (updateDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex,
                    new java.sql.Timestamp(updateDate.getTime()));
            }

            iIndex++;

            if (updateUserNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateUser);
            }

            iIndex++;

            if (updateProgramNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateProgram);
            }

            iIndex++;

            if (idNodeNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idNode);
            }

            iIndex++;

            if (identifierDamNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, identifierDam);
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
     * Updates the contents of this object into the matching table. The pk is the where clause, and the object values that are "not modified" are ignored when the SET clause is done. It is considered that update will be made if only one row is affected. If 0 rows affected an exception named GcgcCorruptedRegisterException is raised. 
     * @param _connection SQL JDBC Connection
     * @return boolean
     * @throws java.sql.SQLException If there was an error
     * @throws isf.persistence.GcgcCorruptedRegisterException If 0 rows affected
     */
    public boolean update(Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(142);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

        if (!updateDateModified) {
            /*
               campo fecha, lo actualizo por defecto con la fecha
             */
            this.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
        }

        if (idExportConfigNodeModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_EXPORT_CONFIG_NODE");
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

        if (idNodeModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_NODE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (identifierDamModified) {
            strSet.append(cFirstTime);
            strSet.append("IDENTIFIER_DAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(87 +
                    strSet.length());
            strSentence.append("UPDATE CENBDT_EXPORT_CONFIG_NODE SET ");
            strSentence.append(strSet);
            strSentence.append(
                " WHERE ID_EXPORT_CONFIG_NODE=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if (idExportConfigNodeModified) {
                    if (idExportConfigNodeNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idExportConfigNode);
                    }

                    iIndex++;
                }

                if (createDateModified) {
                    if (createDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex,
                            new java.sql.Timestamp(createDate.getTime()));
                    }

                    iIndex++;
                }

                if (updateDateModified) {
                    if (updateDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex,
                            new java.sql.Timestamp(updateDate.getTime()));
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

                if (updateProgramModified) {
                    if (updateProgramNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateProgram);
                    }

                    iIndex++;
                }

                if (idNodeModified) {
                    if (idNodeNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idNode);
                    }

                    iIndex++;
                }

                if (identifierDamModified) {
                    if (identifierDamNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, identifierDam);
                    }

                    iIndex++;
                }

                // The optimistic lock cycles from 1 to 99
                if (optimistLock < 99) {
                    lNextOptimistLock = (optimistLock + 1);
                } else {
                    lNextOptimistLock = 1;
                }

                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, idExportConfigNode);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);

                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException(
                        "No rows updated in table CENBDT_EXPORT_CONFIG_NODE");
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
     * Deletes the contents of this object from the matching table. It is considered that delete will be made if only one row is affected. If 0 rows affected an exception named GcgcCorruptedRegisterException is raised. 
     * @param _connection SQL JDBC Connection
     * @return boolean
     * @throws java.sql.SQLException If there was an error
     * @throws isf.persistence.GcgcCorruptedRegisterException If 0 rows affected
     */
    public boolean delete(Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(CenbdtExportConfigNode.SQL_DELETE);
            ps.setLong(iIndex, idExportConfigNode);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException(
                    "No rows updated in table CENBDT_EXPORT_CONFIG_NODE");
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
     * Reads a row of the matching table. If that row does not exist, null is returned 
     * @param _connection SQL JDBC Connection
     * @param _idExportConfigNode Numerico
     * @return CenbdtExportConfigNode
     * @throws java.sql.SQLException If there was an error
     */
    public static CenbdtExportConfigNode read(Connection _connection,
        long _idExportConfigNode) throws SQLException {
        CenbdtExportConfigNode refCenbdtExportConfigNode = new CenbdtExportConfigNode();

        PreparedStatement ps = null;
        int iIndex = 1;

        // Create Prepared Statement
        ps = _connection.prepareStatement(CenbdtExportConfigNode.SQL_READ);
        ps.setLong(iIndex, _idExportConfigNode);
        iIndex++;

        // Execute Query
        ResultSet rs = ps.executeQuery();

        // Read Cursor - Get only first found record
        if (rs.next()) {
            refCenbdtExportConfigNode.loadResultSet(rs);
        } else {
            refCenbdtExportConfigNode = null;
        }

        // Close Prepared Statement
        ps.close();

        return refCenbdtExportConfigNode;
    }

    /** 
     * Loads all fields from the current row of a ResultSet, and then resets the modified flags 
     * @param _rs ResultSet which has to contain the following columns: "ID_EXPORT_CONFIG_NODE","CREATE_DATE","UPDATE_DATE","UPDATE_USER","UPDATE_PROGRAM","OPTIMIST_LOCK","ID_NODE","IDENTIFIER_DAM"
     * @throws java.sql.SQLException If any colum is not found in the ResultSet or any internal error happened
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idExportConfigNode = _rs.getLong("ID_EXPORT_CONFIG_NODE");
        idExportConfigNodeNull = _rs.wasNull();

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
        idNode = _rs.getLong("ID_NODE");
        idNodeNull = _rs.wasNull();
        identifierDam = _rs.getString("IDENTIFIER_DAM");
        identifierDamNull = _rs.wasNull();

        resetModifiedFlags();
    }

    /** 
     * Returns a Vector of CenbdtExportConfigNodees, that contains row which match the filters, and is sorted by the specified sort clause 
     * @param _connection SQL JDBC Connection
     * @param _where Where clause ("" to apply no filters)     * Ejemplo: "VAR_NOMBRE='TEST' AND NUM_VALOR=1"
     * @param _sort Sort clause ("" to apply no sorting) / ej: "" NOM_VALOR desc, NOM_USUARIO asc. La palabra ORDER BY no debe ser puesta. Ej: NAME desc, AGE desc
     * @return Vector of CenbdtExportConfigNodees
     * @throws java.sql.SQLException If there was an error
     */
    public static Vector search(Connection _connection, String _where,
        String _sort) throws SQLException {
        String ls_sql;
        ls_sql = "SELECT * FROM CENBDT_EXPORT_CONFIG_NODE ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            ls_sql = ls_sql + "WHERE " + _where + " ";
        }

        if ((_sort != null) && (_sort.trim().length() > 0)) {
            ls_sql = ls_sql + " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(ls_sql);

        Vector myCenbdtExportConfigNodees = new Vector();

        while (ls_rs.next()) {
            CenbdtExportConfigNode myCenbdtExportConfigNode = new CenbdtExportConfigNode();
            myCenbdtExportConfigNode.loadResultSet(ls_rs);
            myCenbdtExportConfigNodees.addElement(myCenbdtExportConfigNode);
        }

        ls_rs.close();
        myStatement.close();

        return myCenbdtExportConfigNodees;
    }

    /** 
     * Returns an ISQLIterator, that contains row which match the filters, and is sorted by the specified sort clause 
     * @param _connection SQL JDBC Connection
     * @param _where Where clause ("" to apply no filters)     * Ejemplo: "VAR_NOMBRE='TEST' AND NUM_VALOR=1"
     * @param _sort Sort clause ("" to apply no sorting) / ej: "" NOM_VALOR desc, NOM_USUARIO asc. La palabra ORDER BY no debe ser puesta. Ej: NAME desc, AGE desc
     * @return ISQLIterator of CenbdtExportConfigNodees
     * @throws java.sql.SQLException If there was an error
     */
    public static ISQLIterator searchIterator(Connection _connection,
        String _where, String _sort) throws SQLException {
        String ls_sql;
        ls_sql = "SELECT * FROM CENBDT_EXPORT_CONFIG_NODE ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            ls_sql = ls_sql + "WHERE " + _where + " ";
        }

        if ((_sort != null) && (_sort.trim().length() > 0)) {
            ls_sql = ls_sql + " ORDER BY " + _sort + " ";
        }

        // The statement stays open until the iterator is closed
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(ls_sql);

        ISQLIterator itCenbdtExportConfigNodees = new SQLIterator(ls_rs);

        return itCenbdtExportConfigNodees;
    }

    /** 
     * Returns the number of rows that match the filter 
     * @param _connection SQL JDBC Connection
     * @param _where Where clause ("" to apply no filters)     * Ejemplo: "VAR_NOMBRE='TEST' AND NUM_VALOR=1"
     * @return A long containing the row count 
     * @throws java.sql.SQLException If there was an error
     */
    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException {
        String ls_sql;
        ls_sql = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_EXPORT_CONFIG_NODE ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            ls_sql = ls_sql + "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(ls_sql);

        ls_rs.next();

        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }

    /** 
     * Returns the sum of a column 
     * @param _connection SQL JDBC Connection
     * @param _where Where clause ("" to apply no filters)     * Ejemplo: "VAR_NOMBRE='TEST' AND NUM_VALOR=1"
     * @param _columnName Name of the column to call an SQL SUM function
     * @return A double containing the sum of that column
     * @throws java.sql.SQLException If there was an error
     */
    private static double sumByCriteria(Connection _connection, String _where,
        String _columnName) throws SQLException {
        String ls_sql;
        ls_sql = "SELECT SUM(" + _columnName +
            ") AS SUMATORY FROM CENBDT_EXPORT_CONFIG_NODE ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            ls_sql = ls_sql + "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(ls_sql);

        ls_rs.next();

        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }

    /** 
     * Returns the value calculated to a specific column and a specific function 
     * @param _connection SQL JDBC Connection
     * @param _where Where clause ("" to apply no filters)     * Ejemplo: "VAR_NOMBRE='TEST' AND NUM_VALOR=1"
     * @param _columnName Name of the column to call an SQL function
     * @param _function Name of the SQL function (MAX, MIN,...)
     * @return An Object containing the result of calculation to that column
     * @throws java.sql.SQLException If there was an error
     */
    private static Object functionByCriteria(Connection _connection,
        String _where, String _columnName, String _function)
        throws SQLException {
        String ls_sql;
        ls_sql = "SELECT " + _function + "(" + _columnName +
            ") AS CALCULATION FROM CENBDT_EXPORT_CONFIG_NODE ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            ls_sql = ls_sql + "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(ls_sql);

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
     * Returns the maximun of a column 
     * @param _connection SQL JDBC Connection
     * @param _where Where clause ("" to apply no filters)     * Ejemplo: "VAR_NOMBRE='TEST' AND NUM_VALOR=1"
     * @param _columnName Name of the column to call an SQL MAX function
     * @return An Object containing the maximun of that column
     * @throws java.sql.SQLException If there was an error
     */
    public static Object maxByCriteria(Connection _connection, String _where,
        String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /** 
     * Returns the minimun of a column 
     * @param _connection SQL JDBC Connection
     * @param _where Where clause ("" to apply no filters)     * Ejemplo: "VAR_NOMBRE='TEST' AND NUM_VALOR=1"
     * @param _columnName Name of the column to call an SQL MIN function
     * @return An Object containing the minimun of that column
     * @throws java.sql.SQLException If there was an error
     */
    public static Object minByCriteria(Connection _connection, String _where,
        String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /** 
     * Seeks into database with the corresponding sequence, and sets the ID column with the obtained value, for new objects 
     * @param _connection SQL JDBC Connection
     * @throws java.sql.SQLException If there was an error
     */
    public void newId(Connection _connection) throws SQLException {
        setIdExportConfigNode(SequenceGeneratorManager.getInstance()
                                                      .getDefaultGenerator()
                                                      .getSequence("CENBDT_SEQ_EXPORT_CONFIG_NODE",
                this.getClass().getName(), _connection));
    }

    /** 
     * Seeks into database with the corresponding sequence, creating a new connection, and sets the ID column with the obtained value, for new objects 
     * @throws java.sql.SQLException If there was an error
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
                CenbdtExportConfigNode myCenbdtExportConfigNode = new CenbdtExportConfigNode();
                myCenbdtExportConfigNode.loadResultSet(rs);
                ne = rs.next();

                return myCenbdtExportConfigNode;
            } else {
                throw new NoSuchElementException();
            }
        }

        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
