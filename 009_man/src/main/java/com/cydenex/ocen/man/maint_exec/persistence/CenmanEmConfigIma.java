package com.cydenex.ocen.man.maint_exec.persistence;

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

public class CenmanEmConfigIma {
    // INSERT INTO statement for this table
    private static final String SQL_INSERT_ALL =
        "INSERT INTO " +
        "CENMAN_EM_CONFIG_IMA(ID_CONFIG,TIPO_ELEM,COD_ELEM,CREATE_DATE," +
        "UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK)" +
        " VALUES(?,?,?,?,?,?,?,?)";

    // DELETE statement for this table
    private static final String SQL_DELETE =
        "DELETE FROM " +
        "CENMAN_EM_CONFIG_IMA" +
        " WHERE ID_CONFIG=? AND OPTIMIST_LOCK=?";

    // SELECT statement for this table
    private static final String SQL_READ =
        "SELECT * FROM " +
        "CENMAN_EM_CONFIG_IMA" +
        " WHERE ID_CONFIG=?";

    // Columns definitions.
    private long idConfig;
    private boolean idConfigNull = true;
    private boolean idConfigModified = false;
    private String tipoElem;
    private boolean tipoElemNull = true;
    private boolean tipoElemModified = false;
    private String codElem;
    private boolean codElemNull = true;
    private boolean codElemModified = false;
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

    /**
     * Gets the value of the java.lang.Long column defined in the database as ID_CONFIG.
     *
     * @return the value of the java.lang.Long column defined in the database as ID_CONFIG. 0 if is null.
     */
    public long getIdConfig() {
        return idConfig;
    }

    /**
     * Changes the value of the java.lang.Long column defined in the database as ID_CONFIG.
     *
     * @param _idConfig  the value of the java.lang.Long column defined in the database as ID_CONFIG.
     *
     * @see #setNullIdConfig
     */
    public void setIdConfig(long _idConfig) {
        idConfig = _idConfig;
        idConfigModified = true;
        idConfigNull = false;
    }

    /**
     * Sets to null the value of the java.lang.Long column defined in the database as ID_CONFIG.
     *
     * @see #isNullIdConfig()
     */
    public void setNullIdConfig() {
        idConfig = 0L;
        idConfigModified = true;
        idConfigNull = true;
    }

    /**
     * Gets the sum of the values of the java.lang.Long column defined in the database as ID_CONFIG
     * that fulfill the condition.
     *
     * @param _connection  SQL open connection
     * @param _where  condition which must be fulfilled, without the string 'WHERE'
     *
     * @return the value of the java.lang.Long column defined in the database as ID_CONFIG
     *         that fulfill the condition.
     *
     * @exception SQLException  if any SQL error occur
     */
    public static double sumIdConfig(
        Connection _connection,
        String _where
    ) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_CONFIG");
    }

    /**
     * Returns true if the java.lang.Long column defined in the database as ID_CONFIG is null.
     *
     * @return true if the java.lang.Long column defined in the database as ID_CONFIG is null; false otherwise.
     */
    public boolean isNullIdConfig() {
        return idConfigNull;
    }

    /**
     * Gets the value of the java.lang.String column defined in the database as TIPO_ELEM.
     *
     * @return the value of the java.lang.String column defined in the database as TIPO_ELEM. "" if is null.
     */
    public String getTipoElem() {
        if (tipoElem == null) {
            return "";
        }

        if (tipoElem.equals("null")) {
            return "";
        }

        return tipoElem;
    }

    /**
     * Changes the value of the java.lang.String column defined in the database as TIPO_ELEM.
     *
     * @param _tipoElem the value of the java.lang.String column defined in the database as TIPO_ELEM. Can be null.
     *
     * @see #setNullTipoElem
     */
    public void setTipoElem(String _tipoElem) {
        tipoElem = _tipoElem;
        tipoElemModified = true;
        tipoElemNull = (tipoElem == null);
    }

    /**
     * Sets to null the value of the java.lang.String column defined in the database as TIPO_ELEM.
     *
     * @see #isNullTipoElem()
     */
    public void setNullTipoElem() {
        tipoElem = null;
        tipoElemModified = true;
        tipoElemNull = true;
    }

    /**
     * Returns true if the java.lang.String column defined in the database as TIPO_ELEM is null.
     *
     * @return true if the java.lang.String column defined in the database as TIPO_ELEM is null; false otherwise.
     */
    public boolean isNullTipoElem() {
        return tipoElemNull;
    }

    /**
     * Gets the value of the java.lang.String column defined in the database as COD_ELEM.
     *
     * @return the value of the java.lang.String column defined in the database as COD_ELEM. "" if is null.
     */
    public String getCodElem() {
        if (codElem == null) {
            return "";
        }

        if (codElem.equals("null")) {
            return "";
        }

        return codElem;
    }

    /**
     * Changes the value of the java.lang.String column defined in the database as COD_ELEM.
     *
     * @param _codElem the value of the java.lang.String column defined in the database as COD_ELEM. Can be null.
     *
     * @see #setNullCodElem
     */
    public void setCodElem(String _codElem) {
        codElem = _codElem;
        codElemModified = true;
        codElemNull = (codElem == null);
    }

    /**
     * Sets to null the value of the java.lang.String column defined in the database as COD_ELEM.
     *
     * @see #isNullCodElem()
     */
    public void setNullCodElem() {
        codElem = null;
        codElemModified = true;
        codElemNull = true;
    }

    /**
     * Returns true if the java.lang.String column defined in the database as COD_ELEM is null.
     *
     * @return true if the java.lang.String column defined in the database as COD_ELEM is null; false otherwise.
     */
    public boolean isNullCodElem() {
        return codElemNull;
    }

    /**
     * Gets the value of the java.sql.Date column defined in the database as CREATE_DATE.
     *
     * @return the value of the java.sql.Date column defined in the database as CREATE_DATE. null if is null.
     */
    public Date getCreateDate() {
        return createDate;
    }

    /**
     * Changes the value of the java.sql.Date column defined in the database as CREATE_DATE.
     * The hour, minute, second and milisecond are removed.
     *
     * @param _createDate  the value of the java.sql.Date column
     *                     defined in the database as CREATE_DATE. Can be null.
     *
     * @see #setNullCreateDate
     * @see #setCreateDateExtended
     */
    public void setCreateDate(Date _createDate) {
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Changes the value of the java.sql.Date column defined in the database as CREATE_DATE.
     * The hour, minute, second and milisecond are not removed.
     *
     * @param _createDate  the value of the java.sql.Date column
     *                     defined in the database as CREATE_DATE. Can be null.
     *
     * @see #setNullCreateDate
     * @see #setCreateDate
     */
    public void setCreateDateExtended(Date _createDate) {
        this.createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Sets to null the value of the java.sql.Date column defined in the database as CREATE_DATE.
     *
     * @see #isNullCreateDate()
     */
    public void setNullCreateDate() {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    /**
     * Returns true if the java.sql.Date column defined in the database as CREATE_DATE is null.
     *
     * @return true if the java.sql.Date column defined in the database as CREATE_DATE is null; false otherwise.
     */
    public boolean isNullCreateDate() {
        return createDateNull;
    }

    /**
     * Gets the value of the java.sql.Date column defined in the database as UPDATE_DATE.
     *
     * @return the value of the java.sql.Date column defined in the database as UPDATE_DATE. null if is null.
     */
    public Date getUpdateDate() {
        return updateDate;
    }

    /**
     * Changes the value of the java.sql.Date column defined in the database as UPDATE_DATE.
     * The hour, minute, second and milisecond are removed.
     *
     * @param _updateDate  the value of the java.sql.Date column
     *                     defined in the database as UPDATE_DATE. Can be null.
     *
     * @see #setNullUpdateDate
     * @see #setUpdateDateExtended
     */
    public void setUpdateDate(Date _updateDate) {
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    /**
     * Changes the value of the java.sql.Date column defined in the database as UPDATE_DATE.
     * The hour, minute, second and milisecond are not removed.
     *
     * @param _updateDate  the value of the java.sql.Date column
     *                     defined in the database as UPDATE_DATE. Can be null.
     *
     * @see #setNullUpdateDate
     * @see #setUpdateDate
     */
    public void setUpdateDateExtended(Date _updateDate) {
        this.updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    /**
     * Sets to null the value of the java.sql.Date column defined in the database as UPDATE_DATE.
     *
     * @see #isNullUpdateDate()
     */
    public void setNullUpdateDate() {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    /**
     * Returns true if the java.sql.Date column defined in the database as UPDATE_DATE is null.
     *
     * @return true if the java.sql.Date column defined in the database as UPDATE_DATE is null; false otherwise.
     */
    public boolean isNullUpdateDate() {
        return updateDateNull;
    }

    /**
     * Gets the value of the java.lang.String column defined in the database as UPDATE_USER.
     *
     * @return the value of the java.lang.String column defined in the database as UPDATE_USER. "" if is null.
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
     * Changes the value of the java.lang.String column defined in the database as UPDATE_USER.
     *
     * @param _updateUser the value of the java.lang.String column defined in the database as UPDATE_USER. Can be null.
     *
     * @see #setNullUpdateUser
     */
    public void setUpdateUser(String _updateUser) {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser == null);
    }

    /**
     * Sets to null the value of the java.lang.String column defined in the database as UPDATE_USER.
     *
     * @see #isNullUpdateUser()
     */
    public void setNullUpdateUser() {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    /**
     * Returns true if the java.lang.String column defined in the database as UPDATE_USER is null.
     *
     * @return true if the java.lang.String column defined in the database as UPDATE_USER is null; false otherwise.
     */
    public boolean isNullUpdateUser() {
        return updateUserNull;
    }

    /**
     * Gets the value of the java.lang.String column defined in the database as UPDATE_PROGRAM.
     *
     * @return the value of the java.lang.String column defined in the database as UPDATE_PROGRAM. "" if is null.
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
     * Changes the value of the java.lang.String column defined in the database as UPDATE_PROGRAM.
     *
     * @param _updateProgram the value of the java.lang.String column defined in the database as UPDATE_PROGRAM.
     *                       Can be null.
     *
     * @see #setNullUpdateProgram
     */
    public void setUpdateProgram(String _updateProgram) {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
    }

    /**
     * Sets to null the value of the java.lang.String column defined in the database as UPDATE_PROGRAM.
     *
     * @see #isNullUpdateProgram()
     */
    public void setNullUpdateProgram() {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    /**
     * Returns true if the java.lang.String column defined in the database as UPDATE_PROGRAM is null.
     *
     * @return true if the java.lang.String column defined in the database as UPDATE_PROGRAM is null; false otherwise.
     */
    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }

    /**
     * Gets the value of the java.lang.Long column defined in the database as OPTIMIST_LOCK.
     *
     * @return the value of the java.lang.Long column defined in the database as OPTIMIST_LOCK. 0 if is null.
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Changes the value of the java.lang.Long column defined in the database as OPTIMIST_LOCK.
     *
     * @param _optimistLock  the value of the java.lang.Long column defined in the database as OPTIMIST_LOCK.
     *
     * @see #setNullOptimistLock
     */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * Sets to null the value of the java.lang.Long column defined in the database as OPTIMIST_LOCK.
     *
     * @see #isNullOptimistLock()
     */
    public void setNullOptimistLock() {
        optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Gets the sum of the values of the java.lang.Long column defined in the database as OPTIMIST_LOCK
     * that fulfill the condition.
     *
     * @param _connection  SQL open connection
     * @param _where  condition which must be fulfilled, without the string 'WHERE'
     *
     * @return the value of the java.lang.Long column defined in the database as OPTIMIST_LOCK
     *         that fulfill the condition.
     *
     * @exception SQLException  if any SQL error occur
     */
    public static double sumOptimistLock(
        Connection _connection,
        String _where
    ) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Returns true if the java.lang.Long column defined in the database as OPTIMIST_LOCK is null.
     *
     * @return true if the java.lang.Long column defined in the database as OPTIMIST_LOCK is null; false otherwise.
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Creates a new instance with the values of this one, going through the getters and setters.
     *
     * @return the new instance
     */
    public CenmanEmConfigIma copy() {
        CenmanEmConfigIma newObj = new CenmanEmConfigIma();

        if (idConfigNull) {
            newObj.setNullIdConfig();
        } else {
            newObj.setIdConfig(this.getIdConfig());
        }

        if (tipoElemNull) {
            newObj.setNullTipoElem();
        } else {
            newObj.setTipoElem(this.getTipoElem());
        }

        if (codElemNull) {
            newObj.setNullCodElem();
        } else {
            newObj.setCodElem(this.getCodElem());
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

        return newObj;
    }

    /**
     * Resets all modified flags to false.
     *
     * @see #setModifiedFlags
     */
    protected void resetModifiedFlags() {
        idConfigModified = false;
        tipoElemModified = false;
        codElemModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
    }

    /**
     * Sets all modified flags to true.
     *
     * @see #resetModifiedFlags
     */
    protected void setModifiedFlags() {
        idConfigModified = true;
        tipoElemModified = true;
        codElemModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
    }

    /**
     * Inserts only the columns that modified value flag is true; OPTIMIST_LOCK is always set to 1.
     * The connection is not closed.
     * The connection autocommit flag is the same after finish method.
     *
     *
     * @param _connection  SQL open connection
     *
     * @return always true
     *
     * @exception SQLException  if any SQL error occur
     */
    public boolean insert(Connection _connection)
        throws SQLException {
        StringBuffer strColumns = new StringBuffer(110);
        StringBuffer strValues = new StringBuffer(24);
        char cFirstTime = ' ';

        if (idConfigModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_CONFIG");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (tipoElemModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("TIPO_ELEM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codElemModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_ELEM");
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

        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        StringBuffer strSentence =
            new StringBuffer(44 + strColumns.length() +
                strValues.length());
        strSentence.append("INSERT INTO CENMAN_EM_CONFIG_IMA(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(strSentence.toString());

            if (idConfigModified) {
                if (idConfigNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idConfig);
                }

                iIndex++;
            }

            if (tipoElemModified) {
                if (tipoElemNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, tipoElem);
                }

                iIndex++;
            }

            if (codElemModified) {
                if (codElemNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codElem);
                }

                iIndex++;
            }

            if (createDateModified) {
                if (createDateNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex,
                        new Timestamp(createDate.getTime()));
                }

                iIndex++;
            }

            if (updateDateModified) {
                if (updateDateNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex,
                        new Timestamp(updateDate.getTime()));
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
     * Insert all the columns including nulls and we don't close the connection
     *
     *
     * @param _connection  SQL open connection
     *
     * @return true always true
     *
     * @exception SQLException  if any SQL error occur
     */
    public boolean insertAll(Connection _connection)
        throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if (idConfigNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idConfig);
            }

            iIndex++;

            if (tipoElemNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, tipoElem);
            }

            iIndex++;

            if (codElemNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, codElem);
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
     * Updates only these columns that modified value flag is true, and advances OPTIMIST_LOCK.
     * Nothing is executed if no column has been modified.
     *
     *
     * @param _connection  SQL open connection
     *
     * @return always true
     *
     * @exception SQLException  if any SQL error occur
     * @exception GcgcCorruptedRegisterException  if no rows affected
     */
    public boolean update(Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException {
        long lNextOptimistLock = 1;

        StringBuffer strSet = new StringBuffer(126);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;

        if (idConfigModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_CONFIG");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (tipoElemModified) {
            strSet.append(cFirstTime);
            strSet.append("TIPO_ELEM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codElemModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_ELEM");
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

        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate) {
            StringBuffer strSentence =
                new StringBuffer(70 + strSet.length());
            strSentence.append("UPDATE CENMAN_EM_CONFIG_IMA SET ");
            strSentence.append(strSet);
            strSentence.append(
                " WHERE ID_CONFIG=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if (idConfigModified) {
                    if (idConfigNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idConfig);
                    }

                    iIndex++;
                }

                if (tipoElemModified) {
                    if (tipoElemNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, tipoElem);
                    }

                    iIndex++;
                }

                if (codElemModified) {
                    if (codElemNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codElem);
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
                            new Timestamp(updateDate.getTime()));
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

                // the lock counter wraps back to 1 after 99
                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + (long) 1;
                } else {
                    lNextOptimistLock = 1;
                }

                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, idConfig);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);

                int iAffectedRows = psUpdate.executeUpdate();

                if (iAffectedRows == 0) {
                    throw new GcgcCorruptedRegisterException(
                        "No rows updated in table CENMAN_EM_CONFIG_IMA");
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
     * Deletes the row with this primary key and optimist lock value.
     *
     *
     * @param _connection  SQL open connection
     *
     * @return always true
     *
     * @exception SQLException  if any SQL error occur
     * @exception GcgcCorruptedRegisterException  if no rows affected
     */
    public boolean delete(Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idConfig);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            int iAffectedRows = ps.executeUpdate();

            if (iAffectedRows == 0) {
                throw new GcgcCorruptedRegisterException(
                    "No rows updated in table CENMAN_EM_CONFIG_IMA");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        //  every value becomes modified to allow non delete statements.
        setModifiedFlags();

        return true;
    }

    /**
     * Gets the entity from database by its primary key.
     * The connection is not closed.
     * The connection autocommit flag is the same after finish method.
     *
     *
     * @param _connection  SQL open connection
     * @param _idConfig  java.lang.Long primary key column
     *
     * @return instance filled, or null if no row has been found
     *
     * @exception SQLException  if any SQL error occur
     */
    public static CenmanEmConfigIma read(
        Connection _connection,
        long _idConfig
    ) throws SQLException {
        CenmanEmConfigIma refCenmanEmConfigIma = new CenmanEmConfigIma();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idConfig);
        iIndex++;

        ResultSet rs = ps.executeQuery();

        if (rs.next()) {
            refCenmanEmConfigIma.loadResultSet(rs);
        } else {
            refCenmanEmConfigIma = null;
        }

        ps.close();

        return refCenmanEmConfigIma;
    }

    /**
     * Loads the DTO using a resulset. Process one row, does not loop the rows.
     * The connection is not closed, only the cursor.
     * The connection autocommit flag is the same after finish method.
     *
     *
     * @param _rs  ResultSet data result to process
     *
     * @exception SQLException  if any SQL error occur
     */
    public void loadResultSet(ResultSet _rs)
        throws SQLException {
        idConfig = _rs.getLong("ID_CONFIG");
        idConfigNull = _rs.wasNull();
        tipoElem = _rs.getString("TIPO_ELEM");
        tipoElemNull = _rs.wasNull();
        codElem = _rs.getString("COD_ELEM");
        codElemNull = _rs.wasNull();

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
        resetModifiedFlags();
    }

    /**
     * Gets the entities using the WHERE clause passed in
     * the parameters.
     * The connection is not closed.
     * The connection autocommit flag is the same after finish method.
     *
     *
     * @param _connection  SQL open connection
     * @param _where  the string sentence WHERE, do not use the token WHERE,
     *                null or empty to all rows.
     * @param _sort   null or empty for no ordering, or the string sentence ORDER BY
     *                with the column names separated by comas, for example "NAME" or "BIRTHDAY,NAME"
     *
     * @return  Vector with all entities or empty if no result has been found.
     *
     * @exception SQLException  if any SQL error occur
     */
    public static Vector search(
        Connection _connection,
        String _where,
        String _sort
    ) throws SQLException {
        Vector myCenmanEmConfigImaes = null;
        String query = "SELECT * FROM CENMAN_EM_CONFIG_IMA ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }

        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query = query + " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        myCenmanEmConfigImaes = new Vector();

        while (ls_rs.next()) {
            CenmanEmConfigIma myCenmanEmConfigIma = new CenmanEmConfigIma();
            myCenmanEmConfigIma.loadResultSet(ls_rs);
            myCenmanEmConfigImaes.addElement(myCenmanEmConfigIma);
        }

        ls_rs.close();
        myStatement.close();

        return myCenmanEmConfigImaes;
    }

    /**
     * Gets the an iterator to traverse the entities using the WHERE clause passed in
     * the parameters.
     * The connection is not closed.
     * The connection autocommit flag is the same after finish method.
     *
     *
     * @param _connection  SQL open connection
     * @param _where  the string sentence WHERE, do not use the token WHERE,
     *                null or empty to all rows.
     * @param _sort   null or empty for no ordering, or the string sentence ORDER BY
     *                with the column names separated by comas, for example "NAME" or "BIRTHDAY,NAME"
     *
     * @return  ISQLIterator with all entities, to call the method hasNext
     *
     * @exception SQLException  if any SQL error occur
     */
    public static ISQLIterator searchIterator(
        Connection _connection,
        String _where,
        String _sort
    ) throws SQLException {
        String query = "SELECT * FROM CENMAN_EM_CONFIG_IMA ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }

        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query = query + " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ISQLIterator itCenmanEmConfigImaes = new SQLIterator(ls_rs);

        return itCenmanEmConfigImaes;
    }

    /**
     * Gets the counting of rows that fulfill the condition.
     *
     * @param _connection  SQL open connection
     * @param _where  condition which must be fulfilled, without the string 'WHERE',
     *                can be null to all rows in the table
     *
     * @return long counting of the rows
     *
     * @exception SQLException  if any SQL error occur
     */
    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException {
        long ll_recordCount = -1;
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_CONFIG_IMA ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }

    /**
     * Applies the sum(columnName) to some criteria.
     *
     * @param _connection  SQL open connection
     * @param _where  condition which must be fulfilled, without the string 'WHERE',
     *                can be null to all rows in the table
     * @param _columnName string column name
     *
     * @return double value of the sentence
     *
     * @exception SQLException  if any SQL error occur
     */
    private static double sumByCriteria(
        Connection _connection,
        String _where,
        String _columnName
    ) throws SQLException {
        double ld_sumatory = 0;
        String query =
            "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_CONFIG_IMA ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }

    /**
     * Applies column function to some criteria, can return null if no rows
     * are found, or Double if the column was defined as NUMERIC/int/float/etc... or
     * Date if the column was defined as DATE or Timestamp.
     *
     * @param _connection  SQL open connection
     * @param _where  condition which must be fulfilled, without the string 'WHERE',
     *                can be null to all rows in the table
     * @param _columnName string column name
     * @param _function  string function name, can be "MIN" or "MAX"
     *
     * @return null if no rows are found, or Double if the column was defined as NUMERIC/int/float/etc or Date
     *
     * @exception SQLException  if any SQL error occur
     */
    private static Object functionByCriteria(
        Connection _connection,
        String _where,
        String _columnName,
        String _function
    ) throws SQLException {
        String query =
            "SELECT " + _function + "(" + _columnName +
            ") AS CALCULATION FROM CENMAN_EM_CONFIG_IMA ";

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
     * Applies the max(columnName) to some criteria, can return null if no rows
     * are found, or Double if the column was defined as NUMERIC/int/float/etc... or
     * Date if the column was defined as DATE or Timestamp.
     *
     * @param _connection  SQL open connection
     * @param _where  condition which must be fulfilled, without the string 'WHERE',
     *                can be null to all rows in the table
     * @param _columnName string column name
     *
     * @return null if no rows are found, or Double if the column was defined as NUMERIC/int/float/etc or Date
     *
     * @exception SQLException  if any SQL error occur
     */
    public static Object maxByCriteria(
        Connection _connection,
        String _where,
        String _columnName
    ) throws SQLException {
        return functionByCriteria(
            _connection, _where, _columnName, "MAX");
    }

    /**
     * Applies the min(columnName) to some criteria, can return null if no rows
     * are found, or Double if the column was defined as NUMERIC/int/float/etc... or
     * Date if the column was defined as DATE or Timestamp.
     *
     * @param _connection  SQL open connection
     * @param _where  condition which must be fulfilled, without the string 'WHERE',
     *                can be null to all rows in the table
     * @param _columnName string column name
     *
     * @return null if no rows are found, or Double if the column was defined as NUMERIC/int/float/etc or Date
     *
     * @exception SQLException  if any SQL error occur
     */
    public static Object minByCriteria(
        Connection _connection,
        String _where,
        String _columnName
    ) throws SQLException {
        return functionByCriteria(
            _connection, _where, _columnName, "MIN");
    }

    /**
     * Assigns a new ID_CONFIG taken from the CENMAN_SEQ_CONFIG_IMA sequence
     * of the default sequence generator.
     *
     * @param _connection  SQL open connection
     *
     * @exception SQLException  if any SQL error occur
     */
    public void newId(Connection _connection)
        throws SQLException {
        setIdConfig(SequenceGeneratorManager.getInstance()
                                            .getDefaultGenerator()
                                            .getSequence("CENMAN_SEQ_CONFIG_IMA",
                this.getClass().getName(), _connection));
    }

    /**
     * The same method that newId(Connection) but opening a connection from pool.
     *
     * @exception SQLException  if any SQL error occur
     */
    public void newId()
        throws SQLException {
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
     *   Helper class to handle iterations using the db cursor.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;

        /**
         *  Creates a new wrapper around the resultset.
         */
        public SQLIterator(ResultSet _rs)
            throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        /**
         *  Indicates if this iterator contains more elements.
         */
        public boolean hasNext()
            throws SQLException {
            return ne;
        }

        /**
         *   Returns the next element in this iterator and advances to the next one.
         *   Returns a CenmanEmConfigIma object with the row fetched.
         */
        public Object next()
            throws SQLException {
            if (hasNext()) {
                CenmanEmConfigIma myCenmanEmConfigIma = new CenmanEmConfigIma();
                myCenmanEmConfigIma.loadResultSet(rs);
                ne = rs.next();

                return myCenmanEmConfigIma;
            } else {
                throw new java.util.NoSuchElementException();
            }
        }

        /**
         *   Releases the cursor.
         */
        public void close()
            throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
