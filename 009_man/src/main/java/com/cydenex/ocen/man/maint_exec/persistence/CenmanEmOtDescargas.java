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

/**
 * Persistent class for the CENMAN_EM_OT_DESCARGAS table
 * Use this class to insert, update, delete or read from the table
 * CENMAN_EM_OT_DESCARGAS
 * @table CENMAN_EM_OT_DESCARGAS
 */
public class CenmanEmOtDescargas {
    // Entity attributes
    private long idEmOtDescargas;
    private boolean idEmOtDescargasNull = true, idEmOtDescargasModified = false;
    private long idOt;
    private boolean idOtNull = true, idOtModified = false;
    private long userId;
    private boolean userIdNull = true, userIdModified = false;
    private long idTablet;
    private boolean idTabletNull = true, idTabletModified = false;
    private String codEstado;
    private boolean codEstadoNull = true, codEstadoModified = false;
    private Date createDate;
    private boolean createDateNull = true, createDateModified = false;
    private Date updateDate;
    private boolean updateDateNull = true, updateDateModified = false;
    private String updateUser;
    private boolean updateUserNull = true, updateUserModified = false;
    private String updateProgram;
    private boolean updateProgramNull = true, updateProgramModified = false;
    private long optimistLock;
    private boolean optimistLockNull = true, optimistLockModified = false;

    // Sentences
    /**
     * DML Sentence to insert a complete row into the table
     * CENMAN_EM_OT_DESCARGAS
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_OT_DESCARGAS(ID_EM_OT_DESCARGAS,ID_OT,USER_ID,ID_TABLET,COD_ESTADO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
    /**
     * DML Statement to delete a row from the table
     * CENMAN_EM_OT_DESCARGAS
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_OT_DESCARGAS WHERE ID_EM_OT_DESCARGAS=? AND OPTIMIST_LOCK=?";
    /**
     * Statement for reading a single row in the table
     * CENMAN_EM_OT_DESCARGAS
     */
    private static final String SQL_READ = "SELECT * FROM CENMAN_EM_OT_DESCARGAS WHERE ID_EM_OT_DESCARGAS=?";

    /**
     * Gets the idEmOtDescargas attribute
     * @return the idEmOtDescargas attribute
     */
    public long getIdEmOtDescargas() {
        return this.idEmOtDescargas;
    }
    /**
     * Sets the idEmOtDescargas attribute
     * @param _idEmOtDescargas The new idEmOtDescargas attribute value
     */
    public void setIdEmOtDescargas(long _idEmOtDescargas) {
        this.idEmOtDescargas = _idEmOtDescargas;
        this.idEmOtDescargasModified = true;
        this.idEmOtDescargasNull = false;
    }
    /**
     * Sets the idEmOtDescargas attribute to NULL
     */
    public void setNullIdEmOtDescargas() {
        this.idEmOtDescargas = 0L;
        this.idEmOtDescargasModified = true;
        this.idEmOtDescargasNull = true;
    }
    /**
     * Obtains the sum of the idEmOtDescargas attribute for the specified criteria
     * @return the sum of the idEmOtDescargas attribute for the specified criteria
     * @param _connection The database connection
     * @param _where The filter for the sum statement
     * @throws SQLException Any error while reading
     */
    public static double sumIdEmOtDescargas(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_EM_OT_DESCARGAS");
    }
    /**
     * Evaluates for NULL values the idEmOtDescargas attribute
     * @return true if the idEmOtDescargas attribute is NULL; false otherwise
     */
    public boolean isNullIdEmOtDescargas() {
        return this.idEmOtDescargasNull;
    }

    /**
     * Gets the idOt attribute
     * @return the idOt attribute
     */
    public long getIdOt() {
        return this.idOt;
    }
    /**
     * Sets the idOt attribute
     * @param _idOt The new idOt attribute value
     */
    public void setIdOt(long _idOt) {
        this.idOt = _idOt;
        this.idOtModified = true;
        this.idOtNull = false;
    }
    /**
     * Sets the idOt attribute to NULL
     */
    public void setNullIdOt() {
        this.idOt = 0L;
        this.idOtModified = true;
        this.idOtNull = true;
    }
    /**
     * Obtains the sum of the idOt attribute for the specified criteria
     * @return the sum of the idOt attribute for the specified criteria
     * @param _connection The database connection
     * @param _where The filter for the sum statement
     * @throws SQLException Any error while reading
     */
    public static double sumIdOt(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_OT");
    }
    /**
     * Evaluates for NULL values the idOt attribute
     * @return true if the idOt attribute is NULL; false otherwise
     */
    public boolean isNullIdOt() {
        return this.idOtNull;
    }

    /**
     * Gets the userId attribute
     * @return the userId attribute
     */
    public long getUserId() {
        return this.userId;
    }
    /**
     * Sets the userId attribute
     * @param _userId The new userId attribute value
     */
    public void setUserId(long _userId) {
        this.userId = _userId;
        this.userIdModified = true;
        this.userIdNull = false;
    }
    /**
     * Sets the userId attribute to NULL
     */
    public void setNullUserId() {
        this.userId = 0L;
        this.userIdModified = true;
        this.userIdNull = true;
    }
    /**
     * Obtains the sum of the userId attribute for the specified criteria
     * @return the sum of the userId attribute for the specified criteria
     * @param _connection The database connection
     * @param _where The filter for the sum statement
     * @throws SQLException Any error while reading
     */
    public static double sumUserId(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "USER_ID");
    }
    /**
     * Evaluates for NULL values the userId attribute
     * @return true if the userId attribute is NULL; false otherwise
     */
    public boolean isNullUserId() {
        return this.userIdNull;
    }

    /**
     * Gets the idTablet attribute
     * @return the idTablet attribute
     */
    public long getIdTablet() {
        return this.idTablet;
    }
    /**
     * Sets the idTablet attribute
     * @param _idTablet The new idTablet attribute value
     */
    public void setIdTablet(long _idTablet) {
        this.idTablet = _idTablet;
        this.idTabletModified = true;
        this.idTabletNull = false;
    }
    /**
     * Sets the idTablet attribute to NULL
     */
    public void setNullIdTablet() {
        this.idTablet = 0L;
        this.idTabletModified = true;
        this.idTabletNull = true;
    }
    /**
     * Obtains the sum of the idTablet attribute for the specified criteria
     * @return the sum of the idTablet attribute for the specified criteria
     * @param _connection The database connection
     * @param _where The filter for the sum statement
     * @throws SQLException Any error while reading
     */
    public static double sumIdTablet(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_TABLET");
    }
    /**
     * Evaluates for NULL values the idTablet attribute
     * @return true if the idTablet attribute is NULL; false otherwise
     */
    public boolean isNullIdTablet() {
        return this.idTabletNull;
    }

    /**
     * Gets the codEstado attribute
     * @return the codEstado attribute
     */
    public String getCodEstado() {
        if (this.codEstado == null) return "";
        if (this.codEstado.equals("null")) return "";
        return this.codEstado;
    }
    /**
     * Sets the codEstado attribute
     * @param _codEstado The new codEstado attribute value
     */
    public void setCodEstado(String _codEstado) {
        this.codEstado = _codEstado;
        this.codEstadoModified = true;
        this.codEstadoNull = (this.codEstado == null);
    }
    /**
     * Sets the codEstado attribute to NULL
     */
    public void setNullCodEstado() {
        this.codEstado = null;
        this.codEstadoModified = true;
        this.codEstadoNull = true;
    }
    /**
     * Evaluates for NULL values the codEstado attribute
     * @return true if the codEstado attribute is NULL; false otherwise
     */
    public boolean isNullCodEstado() {
        return this.codEstadoNull;
    }

    /**
     * Gets the createDate attribute
     * @return the createDate attribute
     */
    public Date getCreateDate() {
        return this.createDate;
    }
    /**
     * Sets the createDate attribute
     * @param _createDate The new createDate attribute value
     */
    public void setCreateDate(Date _createDate) {
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
    }
    /**
     * Sets the createDate attribute preserving time portion of the date
     * @param _createDate The new createDate attribute value
     */
    public void setCreateDateExtended(Date _createDate) {
        this.createDate = _createDate;
        this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
    }
    /**
     * Sets the createDate attribute to NULL
     */
    public void setNullCreateDate() {
        this.createDate = null;
        this.createDateModified = true;
        this.createDateNull = true;
    }
    /**
     * Evaluates for NULL values the createDate attribute
     * @return true if the createDate attribute is NULL; false otherwise
     */
    public boolean isNullCreateDate() {
        return this.createDateNull;
    }

    /**
     * Gets the updateDate attribute
     * @return the updateDate attribute
     */
    public Date getUpdateDate() {
        return this.updateDate;
    }
    /**
     * Sets the updateDate attribute
     * @param _updateDate The new updateDate attribute value
     */
    public void setUpdateDate(Date _updateDate) {
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
    }
    /**
     * Sets the updateDate attribute preserving time portion of the date
     * @param _updateDate The new updateDate attribute value
     */
    public void setUpdateDateExtended(Date _updateDate) {
        this.updateDate = _updateDate;
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
    }
    /**
     * Sets the updateDate attribute to NULL
     */
    public void setNullUpdateDate() {
        this.updateDate = null;
        this.updateDateModified = true;
        this.updateDateNull = true;
    }
    /**
     * Evaluates for NULL values the updateDate attribute
     * @return true if the updateDate attribute is NULL; false otherwise
     */
    public boolean isNullUpdateDate() {
        return this.updateDateNull;
    }

    /**
     * Gets the updateUser attribute
     * @return the updateUser attribute
     */
    public String getUpdateUser() {
        if (this.updateUser == null) return "";
        if (this.updateUser.equals("null")) return "";
        return this.updateUser;
    }
    /**
     * Sets the updateUser attribute
     * @param _updateUser The new updateUser attribute value
     */
    public void setUpdateUser(String _updateUser) {
        this.updateUser = _updateUser;
        this.updateUserModified = true;
        this.updateUserNull = (this.updateUser == null);
    }
    /**
     * Sets the updateUser attribute to NULL
     */
    public void setNullUpdateUser() {
        this.updateUser = null;
        this.updateUserModified = true;
        this.updateUserNull = true;
    }
    /**
     * Evaluates for NULL values the updateUser attribute
     * @return true if the updateUser attribute is NULL; false otherwise
     */
    public boolean isNullUpdateUser() {
        return this.updateUserNull;
    }

    /**
     * Gets the updateProgram attribute
     * @return the updateProgram attribute
     */
    public String getUpdateProgram() {
        if (this.updateProgram == null) return "";
        if (this.updateProgram.equals("null")) return "";
        return this.updateProgram;
    }
    /**
     * Sets the updateProgram attribute
     * @param _updateProgram The new updateProgram attribute value
     */
    public void setUpdateProgram(String _updateProgram) {
        this.updateProgram = _updateProgram;
        this.updateProgramModified = true;
        this.updateProgramNull = (this.updateProgram == null);
    }
    /**
     * Sets the updateProgram attribute to NULL
     */
    public void setNullUpdateProgram() {
        this.updateProgram = null;
        this.updateProgramModified = true;
        this.updateProgramNull = true;
    }
    /**
     * Evaluates for NULL values the updateProgram attribute
     * @return true if the updateProgram attribute is NULL; false otherwise
     */
    public boolean isNullUpdateProgram() {
        return this.updateProgramNull;
    }

    /**
     * Gets the optimistLock attribute
     * @return the optimistLock attribute
     */
    public long getOptimistLock() {
        return this.optimistLock;
    }
    /**
     * Sets the optimistLock attribute
     * @param _optimistLock The new optimistLock attribute value
     */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }
    /**
     * Sets the optimistLock attribute to NULL
     */
    public void setNullOptimistLock() {
        this.optimistLock = 0L;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }
    /**
     * Obtains the sum of the optimistLock attribute for the specified criteria
     * @return the sum of the optimistLock attribute for the specified criteria
     * @param _connection The database connection
     * @param _where The filter for the sum statement
     * @throws SQLException Any error while reading
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    /**
     * Evaluates for NULL values the optimistLock attribute
     * @return true if the optimistLock attribute is NULL; false otherwise
     */
    public boolean isNullOptimistLock() {
        return this.optimistLockNull;
    }

    /**
     * Executes a deep copy of the current object
     * @return a deep copy of the current object
     */
    public CenmanEmOtDescargas copy() {
        CenmanEmOtDescargas newObj = new CenmanEmOtDescargas();
        if (this.idEmOtDescargasNull) newObj.setNullIdEmOtDescargas();
        else newObj.setIdEmOtDescargas(this.getIdEmOtDescargas());
        if (this.idOtNull) newObj.setNullIdOt();
        else newObj.setIdOt(this.getIdOt());
        if (this.userIdNull) newObj.setNullUserId();
        else newObj.setUserId(this.getUserId());
        if (this.idTabletNull) newObj.setNullIdTablet();
        else newObj.setIdTablet(this.getIdTablet());
        if (this.codEstadoNull) newObj.setNullCodEstado();
        else newObj.setCodEstado(this.getCodEstado());
        if (this.createDateNull) newObj.setNullCreateDate();
        else newObj.setCreateDate(this.getCreateDate());
        if (this.updateDateNull) newObj.setNullUpdateDate();
        else newObj.setUpdateDate(this.getUpdateDate());
        if (this.updateUserNull) newObj.setNullUpdateUser();
        else newObj.setUpdateUser(this.getUpdateUser());
        if (this.updateProgramNull) newObj.setNullUpdateProgram();
        else newObj.setUpdateProgram(this.getUpdateProgram());
        if (this.optimistLockNull) newObj.setNullOptimistLock();
        else newObj.setOptimistLock(this.getOptimistLock());
        return newObj;
    }

    /**
     * Resets all modified flags
     */
    protected void resetModifiedFlags() {
        this.idEmOtDescargasModified = false;
        this.idOtModified = false;
        this.userIdModified = false;
        this.idTabletModified = false;
        this.codEstadoModified = false;
        this.createDateModified = false;
        this.updateDateModified = false;
        this.updateUserModified = false;
        this.updateProgramModified = false;
        this.optimistLockModified = false;
    }

    /**
     * Sets all modified flags to true. This is used when a row is
     * marked to be deleted.
     */
    protected void setModifiedFlags() {
        this.idEmOtDescargasModified = true;
        this.idOtModified = true;
        this.userIdModified = true;
        this.idTabletModified = true;
        this.codEstadoModified = true;
        this.createDateModified = true;
        this.updateDateModified = true;
        this.updateUserModified = true;
        this.updateProgramModified = true;
        this.optimistLockModified = true;
    }

    /**
     * Inserts this object into the table CENMAN_EM_OT_DESCARGAS
     * This insert only sets the values which have been set in the object
     * @param _connection Open database connection where to perform the insert
     * @return true if the operation succeeds; false otherwise
     * @throws SQLException Any error while inserting
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(139);
        StringBuffer strValues = new StringBuffer(30);

        char cFirstTime = ' ';

        if (this.idEmOtDescargasModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_EM_OT_DESCARGAS"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (this.idOtModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_OT"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (this.userIdModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("USER_ID"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (this.idTabletModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_TABLET"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (this.codEstadoModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_ESTADO"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (this.createDateModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("CREATE_DATE"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateDateModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("UPDATE_DATE"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateUserModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("UPDATE_USER"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateProgramModified) {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("UPDATE_PROGRAM"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("OPTIMIST_LOCK"); strColumns.append('"');
        strValues.append(cFirstTime); strValues.append('?');
        cFirstTime = ',';

        StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAN_EM_OT_DESCARGAS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (this.idEmOtDescargasModified) {
                if (this.idEmOtDescargasNull) ps.setNull(iIndex, Types.NUMERIC);
                else ps.setLong(iIndex, this.idEmOtDescargas);
                iIndex++;
            }
            if (this.idOtModified) {
                if (this.idOtNull) ps.setNull(iIndex, Types.NUMERIC);
                else ps.setLong(iIndex, this.idOt);
                iIndex++;
            }
            if (this.userIdModified) {
                if (this.userIdNull) ps.setNull(iIndex, Types.NUMERIC);
                else ps.setLong(iIndex, this.userId);
                iIndex++;
            }
            if (this.idTabletModified) {
                if (this.idTabletNull) ps.setNull(iIndex, Types.NUMERIC);
                else ps.setLong(iIndex, this.idTablet);
                iIndex++;
            }
            if (this.codEstadoModified) {
                if (this.codEstadoNull) ps.setNull(iIndex, Types.VARCHAR);
                else ps.setString(iIndex, this.codEstado);
                iIndex++;
            }
            if (this.createDateModified) {
                if (this.createDateNull) ps.setNull(iIndex, Types.DATE);
                else ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
                iIndex++;
            }
            if (this.updateDateModified) {
                if (this.updateDateNull) ps.setNull(iIndex, Types.DATE);
                else ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
                iIndex++;
            }
            if (this.updateUserModified) {
                if (this.updateUserNull) ps.setNull(iIndex, Types.VARCHAR);
                else ps.setString(iIndex, this.updateUser);
                iIndex++;
            }
            if (this.updateProgramModified) {
                if (this.updateProgramNull) ps.setNull(iIndex, Types.VARCHAR);
                else ps.setString(iIndex, this.updateProgram);
                iIndex++;
            }
            ps.setLong(iIndex, 1L); this.setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
               if (ps != null) ps.close();
        }
        this.resetModifiedFlags();
        return true;
    }

    /**
     * Inserts this object into the table CENMAN_EM_OT_DESCARGAS
     * This insert has all fields from the table. This method must be used
     * when it is necessary to force a NULL value on a field
     * @param _connection Open database connection where to perform the insert
     * @return true if the operation succeeds; false otherwise
     * @throws SQLException Any error while inserting
     */
    public boolean insertAll(Connection _connection)
        throws SQLException {

        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection
                .prepareStatement(SQL_INSERT_ALL);
            if (this.idEmOtDescargasNull) ps.setNull(iIndex, Types.NUMERIC);
            else ps.setLong(iIndex, this.idEmOtDescargas);
            iIndex++;
            if (this.idOtNull) ps.setNull(iIndex, Types.NUMERIC);
            else ps.setLong(iIndex, this.idOt);
            iIndex++;
            if (this.userIdNull) ps.setNull(iIndex, Types.NUMERIC);
            else ps.setLong(iIndex, this.userId);
            iIndex++;
            if (this.idTabletNull) ps.setNull(iIndex, Types.NUMERIC);
            else ps.setLong(iIndex, this.idTablet);
            iIndex++;
            if (this.codEstadoNull) ps.setNull(iIndex, Types.VARCHAR);
            else ps.setString(iIndex, this.codEstado);
            iIndex++;
            if (this.createDateNull) ps.setNull(iIndex, Types.DATE);
            else ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
            iIndex++;
            if (this.updateDateNull) ps.setNull(iIndex, Types.DATE);
            else ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
            iIndex++;
            if (this.updateUserNull) ps.setNull(iIndex, Types.VARCHAR);
            else ps.setString(iIndex, this.updateUser);
            iIndex++;
            if (this.updateProgramNull) ps.setNull(iIndex, Types.VARCHAR);
            else ps.setString(iIndex, this.updateProgram);
            iIndex++;
            ps.setLong(iIndex, 1L); this.setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
        }
        this.resetModifiedFlags();
        return true;
    }

    /**
     * Updates this object into the table CENMAN_EM_OT_DESCARGAS
     * Table updated using the value of primary key in this object as a
     * row identifier
     * @param _connection Open database connection where to perform the update
     * @return true if the operation succeeds; false otherwise
     * @throws SQLException Any error while updating
     * @throws GcgcCorruptedRegisterException Error with optimist lock
     */
    public boolean update(Connection _connection) throws SQLException, isf.persistence.GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(159);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1L;
        if (this.idEmOtDescargasModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_EM_OT_DESCARGAS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idOtModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_OT");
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
        if (this.idTabletModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_TABLET");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.codEstadoModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_ESTADO");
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
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate) {
            // optimize query update only if it is needed
            StringBuffer strSentence = new StringBuffer(81 + strSet.length());
            strSentence.append("UPDATE CENMAN_EM_OT_DESCARGAS SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_EM_OT_DESCARGAS=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if (this.idEmOtDescargasModified) {
                    if (this.idEmOtDescargasNull) psUpdate.setNull(iIndex, Types.NUMERIC);
                    else psUpdate.setLong(iIndex, this.idEmOtDescargas);
                    iIndex++;
                }
                if (this.idOtModified) {
                    if (this.idOtNull) psUpdate.setNull(iIndex, Types.NUMERIC);
                    else psUpdate.setLong(iIndex, this.idOt);
                    iIndex++;
                }
                if (this.userIdModified) {
                    if (this.userIdNull) psUpdate.setNull(iIndex, Types.NUMERIC);
                    else psUpdate.setLong(iIndex, this.userId);
                    iIndex++;
                }
                if (this.idTabletModified) {
                    if (this.idTabletNull) psUpdate.setNull(iIndex, Types.NUMERIC);
                    else psUpdate.setLong(iIndex, this.idTablet);
                    iIndex++;
                }
                if (this.codEstadoModified) {
                    if (this.codEstadoNull) psUpdate.setNull(iIndex, Types.VARCHAR);
                    else psUpdate.setString(iIndex, this.codEstado);
                    iIndex++;
                }
                if (this.createDateModified) {
                    if (this.createDateNull) psUpdate.setNull(iIndex, Types.DATE);
                    else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
                    iIndex++;
                }
                if (this.updateDateModified) {
                    if (this.updateDateNull) psUpdate.setNull(iIndex, Types.DATE);
                    else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
                    iIndex++;
                }
                if (this.updateUserModified) {
                    if (this.updateUserNull) psUpdate.setNull(iIndex, Types.VARCHAR);
                    else psUpdate.setString(iIndex, this.updateUser);
                    iIndex++;
                }
                if (this.updateProgramModified) {
                    if (this.updateProgramNull) psUpdate.setNull(iIndex, Types.VARCHAR);
                    else psUpdate.setString(iIndex, this.updateProgram);
                    iIndex++;
                }
                if (this.optimistLock < 99L) lNextOptimistLock = this.optimistLock + 1L;
                else lNextOptimistLock = 1L;
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;

                psUpdate.setLong(iIndex, this.idEmOtDescargas);
                iIndex++;
                psUpdate.setLong(iIndex, this.optimistLock);
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException(
                        "No rows updated in table CENMAN_EM_OT_DESCARGAS");
                }
            } finally {
                if(psUpdate != null) psUpdate.close();
            }
            this.setOptimistLock(lNextOptimistLock);
            this.resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes this object from the table CENMAN_EM_OT_DESCARGAS
     * Table deleted using the value of primary key in this object as a
     * row identifier
     * @param _connection Open database connection where to perform the delete
     * @return true if the operation succeeds; false otherwise
     * @throws SQLException Any error while deleting
     * @throws GcgcCorruptedRegisterException Error with optimist lock
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, this.idEmOtDescargas);
            iIndex++;
            ps.setLong(iIndex, this.optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException(
                    "No rows updated in table CENMAN_EM_OT_DESCARGAS");
            }
        } finally {
               if (ps != null) ps.close();
        }

        this.setModifiedFlags();
        return true;
    }

    /**
     * Attempts to read a row from the table CENMAN_EM_OT_DESCARGAS
     * using the primary key to locate the correct row to read.
     * @param _connection Open database connection where to perform the read
     * @param _idEmOtDescargas The column idEmOtDescargas to search in the table
     * @return the record if found; null otherwise
     * @exception SQLException Any error while reading
     */
    public static CenmanEmOtDescargas read(Connection _connection, long _idEmOtDescargas) throws SQLException {

        CenmanEmOtDescargas refCenmanEmOtDescargas = new CenmanEmOtDescargas();
        PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idEmOtDescargas);
        iIndex++;
        ResultSet rs = ps.executeQuery();

        if (rs.next()) refCenmanEmOtDescargas.loadResultSet(rs);
        else refCenmanEmOtDescargas = null;
        ps.close();
        return refCenmanEmOtDescargas;
    }

    /**
     * Copies the read values from a java.sql.ResultSet object to the attributes
     * in this class
     * @param _rs The java.sql.ResultSet object to fetch values from
     * @exception SQLException Any error while reading
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        this.idEmOtDescargas = _rs.getLong("ID_EM_OT_DESCARGAS"); this.idEmOtDescargasNull = _rs.wasNull();
        this.idOt = _rs.getLong("ID_OT"); this.idOtNull = _rs.wasNull();
        this.userId = _rs.getLong("USER_ID"); this.userIdNull = _rs.wasNull();
        this.idTablet = _rs.getLong("ID_TABLET"); this.idTabletNull = _rs.wasNull();
        this.codEstado = _rs.getString("COD_ESTADO"); this.codEstadoNull = _rs.wasNull();
        if (_rs.getDate("CREATE_DATE") != null) this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        else this.createDate = null;
        this.createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null) this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        else this.updateDate = null;
        this.updateDateNull = _rs.wasNull();
        this.updateUser = _rs.getString("UPDATE_USER"); this.updateUserNull = _rs.wasNull();
        this.updateProgram = _rs.getString("UPDATE_PROGRAM"); this.updateProgramNull = _rs.wasNull();
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK"); this.optimistLockNull = _rs.wasNull();
        this.resetModifiedFlags();
    }

    /**
     * Performs a search in the table CENMAN_EM_OT_DESCARGAS
     * using a filter and a sort criteria to fetch values
     * @param _connection Open database connection where to perform the search
     * @param _where Criteria to search for data
     * @param _sort Criteria to order/sort for data
     * @exception SQLException Any error while reading
     */
    public static Vector search(Connection _connection, String _where, String _sort)  throws SQLException {
        String query = "SELECT * FROM CENMAN_EM_OT_DESCARGAS ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmanEmOtDescargases = new Vector();
        while (ls_rs.next()) {
             CenmanEmOtDescargas myCenmanEmOtDescargas = new CenmanEmOtDescargas();
             myCenmanEmOtDescargas.loadResultSet(ls_rs);
             myCenmanEmOtDescargases.addElement(myCenmanEmOtDescargas);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmanEmOtDescargases;
    }

    /**
     * Performs a search in the table CENMAN_EM_OT_DESCARGAS
     * using a filter and a sort criteria to fetch values
     * @param _connection Open database connection where to perform the search
     * @param _where Criteria to search for data
     * @param _sort Criteria to order/sort for data
     * @exception SQLException Any error while reading
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)  throws SQLException {
        String query = "SELECT * FROM CENMAN_EM_OT_DESCARGAS ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmanEmOtDescargases = new SQLIterator(ls_rs);
        return itCenmanEmOtDescargases;
    }

    /**
     * Performs a count(*) in the table CENMAN_EM_OT_DESCARGAS
     * using a filter to count records
     * @param _connection Open database connection where to perform the search
     * @param _where Criteria to search for data
     * @exception SQLException Any error while reading
     */
    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_DESCARGAS ";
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
     * Performs a sum(column) in the table CENMAN_EM_OT_DESCARGAS
     * using a filter to sum values
     * @param _connection Open database connection where to perform the search
     * @param _where Criteria to search for data
     * @param _columnName The column name to sum
     * @exception SQLException Any error while reading
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_OT_DESCARGAS ";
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
     * Performs a function in the table CENMAN_EM_OT_DESCARGAS
     * using a filter to calculate values
     * @param _connection Open database connection where to perform the search
     * @param _where Criteria to search for data
     * @param _columnName The column name to calculate on
     * @param _function The function name to execute
     * @exception SQLException Any error while reading
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
        throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_OT_DESCARGAS ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof java.math.BigDecimal)
                obj_result = (Object)new Double(((java.math.BigDecimal)obj_result).doubleValue());
            else if (obj_result instanceof java.sql.Timestamp)
                obj_result = (Object)(new Date(((java.sql.Timestamp)obj_result).getTime()));
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Performs a max(column) in the table CENMAN_EM_OT_DESCARGAS
     * using a filter to max values
     * @param _connection Open database connection where to perform the search
     * @param _where Criteria to search for data
     * @param _columnName The column name to max
     * @exception SQLException Any error while reading
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException {
            return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Performs a min(column) in the table CENMAN_EM_OT_DESCARGAS
     * using a filter to min values
     * @param _connection Open database connection where to perform the search
     * @param _where Criteria to search for data
     * @param _columnName The column name to min
     * @exception SQLException Any error while reading
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException {
            return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Sets the primary key of this entity using a database sequence
     * @param _connection Open database connection where to perform the search
     * @exception SQLException Thrown by the JDBC API
     */
    public void newId(Connection _connection)
        throws SQLException {
        this.setIdEmOtDescargas(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_OT_DESCARGAS", this.getClass().getName(), _connection));
    }

    /**
     * Sets the primary key of this entity using a database sequence
     * @exception SQLException Thrown by the JDBC API
     */
    public void newId()
        throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            this.newId(conn);
        } finally {
            if (conn != null) refPool.freeConnection(conn);
        }
    }

    /**
     * Inner class that implements auxiliary iterator so as to hide database
     * conection
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs; // SQL Results
        boolean ne; // has next?

        /**
         * Creates a new SQLIterator
         * @param _rs Execution of database query (ResultSet)
         * @exception SQLException Thrown by the JDBC API
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        /**
         * Determines if there are more elements
         * @return true there are more elements; false otherwise
         */
        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Obtains the next element in the iteration
         * @exception SQLException Thrown by the JDBC API
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenmanEmOtDescargas myCenmanEmOtDescargas = new CenmanEmOtDescargas();
                myCenmanEmOtDescargas.loadResultSet(rs);
                ne = rs.next();
                return myCenmanEmOtDescargas;
            }
            throw new NoSuchElementException();
        }

        /**
         * Closes all the SQL resources used for iterator execution
         * @exception SQLException Thrown by the JDBC API
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
