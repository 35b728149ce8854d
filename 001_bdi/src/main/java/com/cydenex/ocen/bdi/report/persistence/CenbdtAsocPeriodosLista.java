package com.cydenex.ocen.bdi.report.persistence;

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
 *
 * JavaClass: CENBDT_ASOC_PERIODOS_LISTA
 *
 */
public class CenbdtAsocPeriodosLista {

    /** Prepared Sentences */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_ASOC_PERIODOS_LISTA(ID_ASOCIACION_PERIOD,ID_FILTER_PERIOD,ID_ASOCIACION,ORDEN,FORMATO,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE = "DELETE FROM CENBDT_ASOC_PERIODOS_LISTA WHERE ID_ASOCIACION_PERIOD=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENBDT_ASOC_PERIODOS_LISTA WHERE ID_ASOCIACION_PERIOD=?";

    /** Data members */
    // ID_ASOCIACION_PERIOD
    private long idAsociacionPeriod;
    private boolean idAsociacionPeriodNull = true;
    private boolean idAsociacionPeriodModified = false;
    // ID_FILTER_PERIOD
    private long idFilterPeriod;
    private boolean idFilterPeriodNull = true;
    private boolean idFilterPeriodModified = false;
    // ID_ASOCIACION
    private long idAsociacion;
    private boolean idAsociacionNull = true;
    private boolean idAsociacionModified = false;
    // ORDEN
    private long orden;
    private boolean ordenNull = true;
    private boolean ordenModified = false;
    // FORMATO
    private String formato;
    private boolean formatoNull = true;
    private boolean formatoModified = false;
    // CREATE_DATE
    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    // UPDATE_DATE
    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    // UPDATE_PROGRAM
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    // UPDATE_USER
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    // OPTIMIST_LOCK
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

//****************************************************************************************************
    // ID_ASOCIACION_PERIOD

    /**
     * This method returns a long value
     * @return idAsociacionPeriod.
     */
    public long getIdAsociacionPeriod() {
        return idAsociacionPeriod;
    }

    /**
     * This method sets a long value
     * @param _idAsociacionPeriod
     */
    public void setIdAsociacionPeriod(long _idAsociacionPeriod) {
        idAsociacionPeriod = _idAsociacionPeriod;
        idAsociacionPeriodModified = true;
        idAsociacionPeriodNull = false;
    }

    /**
     * Set the value of idAsociacionPeriod to null
     */
    public void setNullIdAsociacionPeriod() {
        idAsociacionPeriod = 0;
        idAsociacionPeriodModified = true;
        idAsociacionPeriodNull = true;
    }

    /**
     * This method calculates the sum of the table column ID_ASOCIACION_PERIOD using the filter received
     * @param _connection The connection to the database.
     * @param _where The criteria (Filter clause).
     * @returns double The sum of the table column ID_ASOCIACION_PERIOD.
     */
    public static double sumIdAsociacionPeriod(Connection _connection,
            String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_ASOCIACION_PERIOD");
    }

    /**
     * This method returns true if idAsociacionPeriod is null
     * @return boolean idAsociacionPeriodNull
     */
    public boolean isNullIdAsociacionPeriod() {
        return idAsociacionPeriodNull;
    }

//****************************************************************************************************
    // ID_FILTER_PERIOD

    /**
     * This method returns a long value
     * @return idFilterPeriod.
     */
    public long getIdFilterPeriod() {
        return idFilterPeriod;
    }

    /**
     * This method sets a long value
     * @param _idFilterPeriod
     */
    public void setIdFilterPeriod(long _idFilterPeriod) {
        idFilterPeriod = _idFilterPeriod;
        idFilterPeriodModified = true;
        idFilterPeriodNull = false;
    }

    /**
     * Set the value of idFilterPeriod to null
     */
    public void setNullIdFilterPeriod() {
        idFilterPeriod = 0;
        idFilterPeriodModified = true;
        idFilterPeriodNull = true;
    }

    /**
     * This method calculates the sum of the table column ID_FILTER_PERIOD using the filter received
     * @param _connection The connection to the database.
     * @param _where The criteria (Filter clause).
     * @returns double The sum of the table column ID_FILTER_PERIOD.
     */
    public static double sumIdFilterPeriod(Connection _connection,
            String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_FILTER_PERIOD");
    }

    /**
     * This method returns true if idFilterPeriod is null
     * @return boolean idFilterPeriodNull
     */
    public boolean isNullIdFilterPeriod() {
        return idFilterPeriodNull;
    }

//****************************************************************************************************
    // ID_ASOCIACION

    /**
     * This method returns a long value
     * @return idAsociacion.
     */
    public long getIdAsociacion() {
        return idAsociacion;
    }

    /**
     * This method sets a long value
     * @param _idAsociacion
     */
    public void setIdAsociacion(long _idAsociacion) {
        idAsociacion = _idAsociacion;
        idAsociacionModified = true;
        idAsociacionNull = false;
    }

    /**
     * Set the value of idAsociacion to null
     */
    public void setNullIdAsociacion() {
        idAsociacion = 0;
        idAsociacionModified = true;
        idAsociacionNull = true;
    }

    /**
     * This method calculates the sum of the table column ID_ASOCIACION using the filter received
     * @param _connection The connection to the database.
     * @param _where The criteria (Filter clause).
     * @returns double The sum of the table column ID_ASOCIACION.
     */
    public static double sumIdAsociacion(Connection _connection, String _where)
            throws SQLException {
        return sumByCriteria(_connection, _where, "ID_ASOCIACION");
    }

    /**
     * This method returns true if idAsociacion is null
     * @return boolean idAsociacionNull
     */
    public boolean isNullIdAsociacion() {
        return idAsociacionNull;
    }

//****************************************************************************************************
    // ORDEN

    /**
     * This method returns a long value
     * @return orden.
     */
    public long getOrden() {
        return orden;
    }

    /**
     * This method sets a long value
     * @param _orden
     */
    public void setOrden(long _orden) {
        orden = _orden;
        ordenModified = true;
        ordenNull = false;
    }

    /**
     * Set the value of orden to null
     */
    public void setNullOrden() {
        orden = 0;
        ordenModified = true;
        ordenNull = true;
    }

    /**
     * This method calculates the sum of the table column ORDEN using the filter received
     * @param _connection The connection to the database.
     * @param _where The criteria (Filter clause).
     * @returns double The sum of the table column ORDEN.
     */
    public static double sumOrden(Connection _connection, String _where)
            throws SQLException {
        return sumByCriteria(_connection, _where, "ORDEN");
    }

    /**
     * This method returns true if orden is null
     * @return boolean ordenNull
     */
    public boolean isNullOrden() {
        return ordenNull;
    }

//****************************************************************************************************
    // FORMATO

    /**
     * This method returns a String value
     * @return formato.
     */
    public String getFormato() {
        if (formato == null) {
            return "";
        }
        if (formato.equals("null")) {
            return "";
        }
        return formato;
    }

    /**
     * This method sets a String value
     * @param _formato
     */
    public void setFormato(String _formato) {
        formato = _formato;
        formatoModified = true;
        formatoNull = (formato == null);
    }

    /**
     * Set the value of formato to null
     */
    public void setNullFormato() {
        formato = null;
        formatoModified = true;
        formatoNull = true;
    }

    /**
     * This method returns true if formato is null
     * @return boolean formatoNull
     */
    public boolean isNullFormato() {
        return formatoNull;
    }

//****************************************************************************************************
    // CREATE_DATE

    /**
     * This method returns a Date value
     * @return createDate.
     */
    public Date getCreateDate() {
        return createDate;
    }

    /**
     * This method sets a Date value
     * @param _createDate
     */
    public void setCreateDate(Date _createDate) {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * This method sets a Date value
     * @param _createDate
     */
    public void setCreateDateExtended(Date _createDate) {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Set the value of createDate to null
     */
    public void setNullCreateDate() {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    /**
     * This method returns true if createDate is null
     * @return boolean createDateNull
     */
    public boolean isNullCreateDate() {
        return createDateNull;
    }

//****************************************************************************************************
    // UPDATE_DATE

    /**
     * This method returns a Date value
     * @return updateDate.
     */
    public Date getUpdateDate() {
        return updateDate;
    }

    /**
     * This method sets a Date value
     * @param _updateDate
     */
    public void setUpdateDate(Date _updateDate) {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    /**
     * This method sets a Date value
     * @param _updateDate
     */
    public void setUpdateDateExtended(Date _updateDate) {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    /**
     * Set the value of updateDate to null
     */
    public void setNullUpdateDate() {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    /**
     * This method returns true if updateDate is null
     * @return boolean updateDateNull
     */
    public boolean isNullUpdateDate() {
        return updateDateNull;
    }

//****************************************************************************************************
    // UPDATE_PROGRAM

    /**
     * This method returns a String value
     * @return updateProgram.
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
     * This method sets a String value
     * @param _updateProgram
     */
    public void setUpdateProgram(String _updateProgram) {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
    }

    /**
     * Set the value of updateProgram to null
     */
    public void setNullUpdateProgram() {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    /**
     * This method returns true if updateProgram is null
     * @return boolean updateProgramNull
     */
    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }

//****************************************************************************************************
    // UPDATE_USER

    /**
     * This method returns a String value
     * @return updateUser.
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
     * This method sets a String value
     * @param _updateUser
     */
    public void setUpdateUser(String _updateUser) {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser == null);
    }

    /**
     * Set the value of updateUser to null
     */
    public void setNullUpdateUser() {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    /**
     * This method returns true if updateUser is null
     * @return boolean updateUserNull
     */
    public boolean isNullUpdateUser() {
        return updateUserNull;
    }

//****************************************************************************************************
    // OPTIMIST_LOCK

    /**
     * This method returns a long value
     * @return optimistLock.
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * This method sets a long value
     * @param _optimistLock
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * Set the value of optimistLock to null
     */
    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * This method calculates the sum of the table column OPTIMIST_LOCK using the filter received
     * @param _connection The connection to the database.
     * @param _where The criteria (Filter clause).
     * @returns double The sum of the table column OPTIMIST_LOCK.
     */
    public static double sumOptimistLock(Connection _connection, String _where)
            throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * This method returns true if optimistLock is null
     * @return boolean optimistLockNull
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    // Utility methods
    /**
     * Create a copy of this instance.
     * @return A copy of this instance
     */
    public CenbdtAsocPeriodosLista copy() {
        CenbdtAsocPeriodosLista newObj = new CenbdtAsocPeriodosLista();
        if (idAsociacionPeriodNull) {
            newObj.setNullIdAsociacionPeriod();
        } else {
            newObj.setIdAsociacionPeriod(getIdAsociacionPeriod());
        }
        if (idFilterPeriodNull) {
            newObj.setNullIdFilterPeriod();
        } else {
            newObj.setIdFilterPeriod(getIdFilterPeriod());
        }
        if (idAsociacionNull) {
            newObj.setNullIdAsociacion();
        } else {
            newObj.setIdAsociacion(getIdAsociacion());
        }
        if (ordenNull) {
            newObj.setNullOrden();
        } else {
            newObj.setOrden(getOrden());
        }
        if (formatoNull) {
            newObj.setNullFormato();
        } else {
            newObj.setFormato(getFormato());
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
        if (updateProgramNull) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(getUpdateProgram());
        }
        if (updateUserNull) {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser(getUpdateUser());
        }
        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }
        return newObj;
    }

    /**
     * Clears the <I>MODIFIED</I> flags of all columns.
     */
    protected void resetModifiedFlags() {
        idAsociacionPeriodModified = false;
        idFilterPeriodModified = false;
        idAsociacionModified = false;
        ordenModified = false;
        formatoModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        optimistLockModified = false;
    }

    /**
     * Set all modified flags
     */
    protected void setModifiedFlags() {
        idAsociacionPeriodModified = true;
        idFilterPeriodModified = true;
        idAsociacionModified = true;
        ordenModified = true;
        formatoModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        optimistLockModified = true;
    }

    /**
     * Inserts this instance into the database using the <I>AUTOMATIC INSERT SENTENCE</I>.
     * @param _connection The connection to the database
     * @returns boolean true if OK, otherwise throws an exception.
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(151);
        StringBuffer strValues = new StringBuffer(30);
        char cFirstTime = ' ';
        /** Update create date to now if it wasn't set specifically */
        if (!createDateModified) {
            setCreateDate(new Date(System.currentTimeMillis()));
        }
        if (idAsociacionPeriodModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_ASOCIACION_PERIOD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idFilterPeriodModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_FILTER_PERIOD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idAsociacionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_ASOCIACION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (ordenModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ORDEN");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (formatoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FORMATO");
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
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        /** Define the SQL sentence to execute */
        StringBuffer strSentence = new StringBuffer(50 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_ASOC_PERIODOS_LISTA(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        /** Initialize needed variables for this method */
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idAsociacionPeriodModified) {
                if (idAsociacionPeriodNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idAsociacionPeriod);
                }
                iIndex++;
            }
            if (idFilterPeriodModified) {
                if (idFilterPeriodNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idFilterPeriod);
                }
                iIndex++;
            }
            if (idAsociacionModified) {
                if (idAsociacionNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idAsociacion);
                }
                iIndex++;
            }
            if (ordenModified) {
                if (ordenNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, orden);
                }
                iIndex++;
            }
            if (formatoModified) {
                if (formatoNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, formato);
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
            if (updateProgramModified) {
                if (updateProgramNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateProgram);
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
            /** New records always start with optimistLock set to one */
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        /** Reset all modified flags */
        resetModifiedFlags();
        return true;
    }

    /**
     * Inserts this instance into the database using the <I>ALL COLUMNS INSERT SENTENCE</I>.
     * @param _connection The connection to the database
     * @returns boolean true if OK, otherwise throws an exception.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idAsociacionPeriodNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idAsociacionPeriod);
            }
            iIndex++;
            if (idFilterPeriodNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idFilterPeriod);
            }
            iIndex++;
            if (idAsociacionNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idAsociacion);
            }
            iIndex++;
            if (ordenNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, orden);
            }
            iIndex++;
            if (formatoNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, formato);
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
            if (updateProgramNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateProgram);
            }
            iIndex++;
            if (updateUserNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateUser);
            }
            iIndex++;
            /** New records always start with optimistLock set to one */
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        /** Reset all modified flags */
        resetModifiedFlags();
        return true;
    }

    /**
     * Updates this instance into the database using the <I>AUTOMATIC UPDATE SENTENCE</I>. 
	 * Optimistic lock is used, if the record was changed before this update, an exception 
	 * is thown.
     * @param _connection The connection to the database
     */
    public boolean update(Connection _connection) throws SQLException,
            GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(171);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;
        if (idAsociacionPeriodModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_ASOCIACION_PERIOD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idFilterPeriodModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_FILTER_PERIOD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idAsociacionModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_ASOCIACION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (ordenModified) {
            strSet.append(cFirstTime);
            strSet.append("ORDEN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (formatoModified) {
            strSet.append(cFirstTime);
            strSet.append("FORMATO");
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

        /** make sure we have some columns in SET clause */
        if (hasColumnToUpdate) {
            /** Define the SQL sentence to execute */
            StringBuffer strSentence = new StringBuffer(87 + strSet.length());
            strSentence.append("UPDATE CENBDT_ASOC_PERIODOS_LISTA SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_ASOCIACION_PERIOD=? AND OPTIMIST_LOCK=?");
            /** Initialize needed variables for this method */
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idAsociacionPeriodModified) {
                    if (idAsociacionPeriodNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idAsociacionPeriod);
                    }
                    iIndex++;
                }
                if (idFilterPeriodModified) {
                    if (idFilterPeriodNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idFilterPeriod);
                    }
                    iIndex++;
                }
                if (idAsociacionModified) {
                    if (idAsociacionNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idAsociacion);
                    }
                    iIndex++;
                }
                if (ordenModified) {
                    if (ordenNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, orden);
                    }
                    iIndex++;
                }
                if (formatoModified) {
                    if (formatoNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, formato);
                    }
                    iIndex++;
                }
                if (createDateModified) {
                    if (createDateNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(
                                createDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateDateModified) {
                    if (updateDateNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(
                                updateDate.getTime()));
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
                if (updateUserModified) {
                    if (updateUserNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateUser);
                    }
                    iIndex++;
                }
                /** increment current optimistLock */
                lNextOptimistLock = optimistLock < 99 ? optimistLock + 1 : 1;
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;

                /** Complete private key */
                psUpdate.setLong(iIndex, idAsociacionPeriod);
                iIndex++;
                /** Complete private key for corrupted register check */
                psUpdate.setLong(iIndex, optimistLock);
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException(
                            "No rows updated in table CENBDT_ASOC_PERIODOS_LISTA");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            setOptimistLock(lNextOptimistLock);
            /** Reset all modified flags */
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes this instance from the database using the <I>DELETE SENTENCE</I>.
     * @param _connection The connection to the database
     */
    public boolean delete(Connection _connection) throws SQLException,
            GcgcCorruptedRegisterException {
        /** Set needed variables for this method */
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            /** Add private criteria */
            ps.setLong(iIndex, idAsociacionPeriod);
            iIndex++;
            /** Add private criteria for corrupted register check */
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException(
                        "No rows updated in table CENBDT_ASOC_PERIODOS_LISTA");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        /** sets all modified flags */
        setModifiedFlags();
        return true;
    }

    /**
     * Reads an instance from the database and returns it, the criteria used is the primary key 
	 * columns.
     * @param _connection The connection to the database
     * @param _idAsociacionPeriod The value for idAsociacionPeriod
     * @return The CenbdtAsocPeriodosLista instance read from the database
     */
    public static CenbdtAsocPeriodosLista read(Connection _connection,
            long _idAsociacionPeriod) throws SQLException {
        CenbdtAsocPeriodosLista refCenbdtAsocPeriodosLista = new CenbdtAsocPeriodosLista();
        /** Set needed variables for this method */
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        /** Add private criteria */
        ps.setLong(iIndex, _idAsociacionPeriod);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenbdtAsocPeriodosLista.loadResultSet(rs);
        } else {
            refCenbdtAsocPeriodosLista = null;
        }
        ps.close();
        return refCenbdtAsocPeriodosLista;
    }

    /**
     * This method retrieves every column in the current position of the ResultSet
     * parameter.
     * @param _rs The result set to read from.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idAsociacionPeriod = _rs.getLong("ID_ASOCIACION_PERIOD");
        idAsociacionPeriodNull = _rs.wasNull();
        idFilterPeriod = _rs.getLong("ID_FILTER_PERIOD");
        idFilterPeriodNull = _rs.wasNull();
        idAsociacion = _rs.getLong("ID_ASOCIACION");
        idAsociacionNull = _rs.wasNull();
        orden = _rs.getLong("ORDEN");
        ordenNull = _rs.wasNull();
        formato = _rs.getString("FORMATO");
        formatoNull = _rs.wasNull();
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
        /**
         * resets all modified flags because changed values are from the
         * database
         */
        resetModifiedFlags();
    }

    /**
     * Retrieves a Vector with every row of the table that matches
     * the Filter clause (first parameter) and is sorted by the parameter _sort.
     * @param _connection The connection to the database
     * @param _where The criteria (Filter clause).
     * @param _sort The sort criteria.
     */
    public static Vector search(Connection _connection, String _where,
            String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_ASOC_PERIODOS_LISTA ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtAsocPeriodosListaes = new Vector();
        while (ls_rs.next()) {
            CenbdtAsocPeriodosLista myCenbdtAsocPeriodosLista = new CenbdtAsocPeriodosLista();
            myCenbdtAsocPeriodosLista.loadResultSet(ls_rs);
            myCenbdtAsocPeriodosListaes.addElement(myCenbdtAsocPeriodosLista);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtAsocPeriodosListaes;
    }

    /**
     * Retrieves an ISQLIterator that implements a wrapper of the 
	 * table rows that matches the Filter clause (first parameter) and is sorted 
	 * by the parameter _sort.
     * @param _connection The connection to the database
     * @param _where The criteria (Filter clause).
     * @param _sort The sort criteria.
     */
    public static ISQLIterator searchIterator(Connection _connection,
            String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_ASOC_PERIODOS_LISTA ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdtAsocPeriodosListaes = new SQLIterator(ls_rs);
        return itCenbdtAsocPeriodosListaes;
    }

    /**
     * This method calculates the number of rows using the filter received
     * @param _connection The connection to the database.
     * @param _where The criteria (Filter clause).
     * @return long The number of rows.
     */
    public static long countByCriteria(Connection _connection, String _where)
            throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_ASOC_PERIODOS_LISTA ";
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
     * This method calculates the sum of the table column specified by the _columnName 
	 * parameter using the filter received.
     * @param _connection The connection to the database.
     * @param _where The criteria (Filter clause).
     * @param _columnName The column name to calculate the sum.
     * @return double The sum of the table column.
     */
    private static double sumByCriteria(Connection _connection, String _where,
            String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName
                + ") AS SUMATORY FROM CENBDT_ASOC_PERIODOS_LISTA ";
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
     * This method calculates several aggregate functions over a table column specified by 
	 * _columnName parameter using the filter received. The aggregate function is also a 
	 * parameter.
     * @param _connection The connection to the database.
     * @param _where The criteria (Filter clause).
     * @param _columnName The column name to aggregate.
     * @param _function The aggregation function.
     * @return The result value.
     */
    private static Object functionByCriteria(Connection _connection,
            String _where, String _columnName, String _function)
            throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName
                + ") AS CALCULATION FROM CENBDT_ASOC_PERIODOS_LISTA ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // standarize numeric and timestamp values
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
     * This method calculates the MAX of the table column specified by the _columnName 
	 * parameter using the filter received.
     * @param _connection The connection to the database.
     * @param _where The criteria (Filter clause).
     * @param _columnName The column name to calculate the maximum.
     * @return The result value.
     */
    public static Object maxByCriteria(Connection _connection, String _where,
            String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * This method calculates the MIN of the table column specified by the _columnName 
	 * parameter using the filter received.
     * @param _connection The connection to the database.
     * @param _where The criteria (Filter clause).
     * @param _columnName The column name to calculate the minimum.
     * @return The result value.
     */
    public static Object minByCriteria(Connection _connection, String _where,
            String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Generates a new id for idAsociacionPeriod
     * @param _connection The connection to the database
     */
    public void newId(Connection _connection) throws SQLException {
        setIdAsociacionPeriod(SequenceGeneratorManager
                .getInstance()
                .getDefaultGenerator()
                .getSequence("CENBDT_SEQ_ASOC_PERIODOS_LISTA",
                        this.getClass().getName(), _connection));
    }

    /**
     * Generates a new id for idAsociacionPeriod using a pooled connection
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
     * ISQLIterator implementation for this class.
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
                CenbdtAsocPeriodosLista myCenbdtAsocPeriodosLista = new CenbdtAsocPeriodosLista();
                myCenbdtAsocPeriodosLista.loadResultSet(rs);
                ne = rs.next();
                return myCenbdtAsocPeriodosLista;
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
