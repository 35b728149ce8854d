package com.cydenex.ocen.man.revisions_stops.persistence;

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
 * Entity Class to access the CENMAN_RP_PRESUP_ANUAL Table
 */
public class CenmanRpPresupAnual {
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_RP_PRESUP_ANUAL(ID_PRESUP_ANUAL,COD_PRESUPUESTO,DESC_PRESUPUESTO,FEC_PRESUPUESTO,FEC_ACTUALIZACION,ID_SECUENCIAL_ELEMENTOS,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE = "DELETE FROM CENMAN_RP_PRESUP_ANUAL WHERE ID_PRESUP_ANUAL=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENMAN_RP_PRESUP_ANUAL WHERE ID_PRESUP_ANUAL=?";
    private long idPresupAnual;
    private boolean idPresupAnualNull = true;
    private boolean idPresupAnualModified = false;
    private String codPresupuesto;
    private boolean codPresupuestoNull = true;
    private boolean codPresupuestoModified = false;
    private String descPresupuesto;
    private boolean descPresupuestoNull = true;
    private boolean descPresupuestoModified = false;
    private Date fecPresupuesto;
    private boolean fecPresupuestoNull = true;
    private boolean fecPresupuestoModified = false;
    private Date fecActualizacion;
    private boolean fecActualizacionNull = true;
    private boolean fecActualizacionModified = false;
    private long idSecuencialElementos;
    private boolean idSecuencialElementosNull = true;
    private boolean idSecuencialElementosModified = false;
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

    /**
     * Get the value of idPresupAnual
     * @return value of idPresupAnual
     */
    public long getIdPresupAnual() {
        return idPresupAnual;
    }

    /**
     * Set the value of idPresupAnual
     * @param _idPresupAnual The new value of idPresupAnual
     */
    public void setIdPresupAnual(long _idPresupAnual) {
        idPresupAnual = _idPresupAnual;
        idPresupAnualModified = true;
        idPresupAnualNull = false;
    }

    /**
     * Set the value of idPresupAnual to Null
     */
    public void setNullIdPresupAnual() {
        idPresupAnual = 0;
        idPresupAnualModified = true;
        idPresupAnualNull = true;
    }

    /**
     * Sums the records that meet the where condition in the Table for column idPresupAnual
     * @param _connection Connection to be used
     * @param _where Query in SQL. Only the sentence after the WHERE clause (without the WHERE clause)
     *
     * For example:
     * Correct:
     *	    COD_EMPLEADO = 5
     * Wrong:
     *      SELECT *
     *      FROM GCGC_BAS_EMPLEADOS
     *      WHERE COD_EMPLEADO = 5
     * @return Result of the sum
     * @throws SQLException Database Exception
     */
    public static double sumIdPresupAnual(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_PRESUP_ANUAL");
    }

    /**
     * Validate if the value of idPresupAnual is NULL
     * @return true if value of idPresupAnual is NULL
     */
    public boolean isNullIdPresupAnual() {
        return idPresupAnualNull;
    }

    /**
     * Get the value of codPresupuesto
     * @return value of codPresupuesto
     */
    public String getCodPresupuesto() {
        if (codPresupuesto == null) {
            return "";
        } else if (codPresupuesto.equals("null")) {
            return "";
        } else {
            return codPresupuesto;
        }
    }

    /**
     * Set the value of codPresupuesto
     * @param _codPresupuesto The new value of codPresupuesto
     */
    public void setCodPresupuesto(String _codPresupuesto) {
        codPresupuesto = _codPresupuesto;
        codPresupuestoModified = true;
        codPresupuestoNull = (codPresupuesto == null);
    }

    /**
     * Set the value of codPresupuesto to Null
     */
    public void setNullCodPresupuesto() {
        codPresupuesto = null;
        codPresupuestoModified = true;
        codPresupuestoNull = true;
    }

    /**
     * Validate if the value of codPresupuesto is NULL
     * @return true if value of codPresupuesto is NULL
     */
    public boolean isNullCodPresupuesto() {
        return codPresupuestoNull;
    }

    /**
     * Get the value of descPresupuesto
     * @return value of descPresupuesto
     */
    public String getDescPresupuesto() {
        if (descPresupuesto == null) {
            return "";
        } else if (descPresupuesto.equals("null")) {
            return "";
        } else {
            return descPresupuesto;
        }
    }

    /**
     * Set the value of descPresupuesto
     * @param _descPresupuesto The new value of descPresupuesto
     */
    public void setDescPresupuesto(String _descPresupuesto) {
        descPresupuesto = _descPresupuesto;
        descPresupuestoModified = true;
        descPresupuestoNull = (descPresupuesto == null);
    }

    /**
     * Set the value of descPresupuesto to Null
     */
    public void setNullDescPresupuesto() {
        descPresupuesto = null;
        descPresupuestoModified = true;
        descPresupuestoNull = true;
    }

    /**
     * Validate if the value of descPresupuesto is NULL
     * @return true if value of descPresupuesto is NULL
     */
    public boolean isNullDescPresupuesto() {
        return descPresupuestoNull;
    }

    /**
     * Get the value of fecPresupuesto
     * @return value of fecPresupuesto
     */
    public Date getFecPresupuesto() {
        return fecPresupuesto;
    }

    /**
     * Set the value of fecPresupuesto
     * @param _fecPresupuesto The new value of fecPresupuesto
     */
    public void setFecPresupuesto(Date _fecPresupuesto) {
        fecPresupuesto = SQLLanguageHelper.simpleDateWithoutTime(_fecPresupuesto);
        fecPresupuestoModified = true;
        fecPresupuestoNull = (fecPresupuesto == null);
    }

    /**
     * Set the value of fecPresupuesto
     * @param _fecPresupuesto The new value of fecPresupuesto
     */
    public void setFecPresupuestoExtended(Date _fecPresupuesto) {
        fecPresupuesto = _fecPresupuesto;
        fecPresupuestoModified = true;
        fecPresupuestoNull = (fecPresupuesto == null);
    }

    /**
     * Set the value of fecPresupuesto to Null
     */
    public void setNullFecPresupuesto() {
        fecPresupuesto = null;
        fecPresupuestoModified = true;
        fecPresupuestoNull = true;
    }

    /**
     * Validate if the value of fecPresupuesto is NULL
     * @return true if value of fecPresupuesto is NULL
     */
    public boolean isNullFecPresupuesto() {
        return fecPresupuestoNull;
    }

    /**
     * Get the value of fecActualizacion
     * @return value of fecActualizacion
     */
    public Date getFecActualizacion() {
        return fecActualizacion;
    }

    /**
     * Set the value of fecActualizacion
     * @param _fecActualizacion The new value of fecActualizacion
     */
    public void setFecActualizacion(Date _fecActualizacion) {
        fecActualizacion = SQLLanguageHelper.simpleDateWithoutTime(_fecActualizacion);
        fecActualizacionModified = true;
        fecActualizacionNull = (fecActualizacion == null);
    }

    /**
     * Set the value of fecActualizacion
     * @param _fecActualizacion The new value of fecActualizacion
     */
    public void setFecActualizacionExtended(Date _fecActualizacion) {
        fecActualizacion = _fecActualizacion;
        fecActualizacionModified = true;
        fecActualizacionNull = (fecActualizacion == null);
    }

    /**
     * Set the value of fecActualizacion to Null
     */
    public void setNullFecActualizacion() {
        fecActualizacion = null;
        fecActualizacionModified = true;
        fecActualizacionNull = true;
    }

    /**
     * Validate if the value of fecActualizacion is NULL
     * @return true if value of fecActualizacion is NULL
     */
    public boolean isNullFecActualizacion() {
        return fecActualizacionNull;
    }

    /**
     * Get the value of idSecuencialElementos
     * @return value of idSecuencialElementos
     */
    public long getIdSecuencialElementos() {
        return idSecuencialElementos;
    }

    /**
     * Set the value of idSecuencialElementos
     * @param _idSecuencialElementos The new value of idSecuencialElementos
     */
    public void setIdSecuencialElementos(long _idSecuencialElementos) {
        idSecuencialElementos = _idSecuencialElementos;
        idSecuencialElementosModified = true;
        idSecuencialElementosNull = false;
    }

    /**
     * Set the value of idSecuencialElementos to Null
     */
    public void setNullIdSecuencialElementos() {
        idSecuencialElementos = 0;
        idSecuencialElementosModified = true;
        idSecuencialElementosNull = true;
    }

    /**
     * Sums the records that meet the where condition in the Table for column idSecuencialElementos
     * @param _connection Connection to be used
     * @param _where Query in SQL. Only the sentence after the WHERE clause (without the WHERE clause)
     *
     * For example:
     * Correct:
     *	    COD_EMPLEADO = 5
     * Wrong:
     *      SELECT *
     *      FROM GCGC_BAS_EMPLEADOS
     *      WHERE COD_EMPLEADO = 5
     * @return Result of the sum
     * @throws SQLException Database Exception
     */
    public static double sumIdSecuencialElementos(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
    }

    /**
     * Validate if the value of idSecuencialElementos is NULL
     * @return true if value of idSecuencialElementos is NULL
     */
    public boolean isNullIdSecuencialElementos() {
        return idSecuencialElementosNull;
    }

    /**
     * Get the value of createDate
     * @return value of createDate
     */
    public Date getCreateDate() {
        return createDate;
    }

    /**
     * Set the value of createDate
     * @param _createDate The new value of createDate
     */
    public void setCreateDate(Date _createDate) {
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Set the value of createDate
     * @param _createDate The new value of createDate
     */
    public void setCreateDateExtended(Date _createDate) {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Set the value of createDate to Null
     */
    public void setNullCreateDate() {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    /**
     * Validate if the value of createDate is NULL
     * @return true if value of createDate is NULL
     */
    public boolean isNullCreateDate() {
        return createDateNull;
    }

    /**
     * Get the value of updateDate
     * @return value of updateDate
     */
    public Date getUpdateDate() {
        return updateDate;
    }

    /**
     * Set the value of updateDate
     * @param _updateDate The new value of updateDate
     */
    public void setUpdateDate(Date _updateDate) {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    /**
     * Set the value of updateDate
     * @param _updateDate The new value of updateDate
     */
    public void setUpdateDateExtended(Date _updateDate) {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    /**
     * Set the value of updateDate to Null
     */
    public void setNullUpdateDate() {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    /**
     * Validate if the value of updateDate is NULL
     * @return true if value of updateDate is NULL
     */
    public boolean isNullUpdateDate() {
        return updateDateNull;
    }

    /**
     * Get the value of updateProgram
     * @return value of updateProgram
     */
    public String getUpdateProgram() {
        if (updateProgram == null) {
            return "";
        } else if (updateProgram.equals("null")) {
            return "";
        } else {
            return updateProgram;
        }
    }

    /**
     * Set the value of updateProgram
     * @param _updateProgram The new value of updateProgram
     */
    public void setUpdateProgram(String _updateProgram) {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
    }

    /**
     * Set the value of updateProgram to Null
     */
    public void setNullUpdateProgram() {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    /**
     * Validate if the value of updateProgram is NULL
     * @return true if value of updateProgram is NULL
     */
    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }

    /**
     * Get the value of updateUser
     * @return value of updateUser
     */
    public String getUpdateUser() {
        if (updateUser == null) {
            return "";
        } else if (updateUser.equals("null")) {
            return "";
        } else {
            return updateUser;
        }
    }

    /**
     * Set the value of updateUser
     * @param _updateUser The new value of updateUser
     */
    public void setUpdateUser(String _updateUser) {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser == null);
    }

    /**
     * Set the value of updateUser to Null
     */
    public void setNullUpdateUser() {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    /**
     * Validate if the value of updateUser is NULL
     * @return true if value of updateUser is NULL
     */
    public boolean isNullUpdateUser() {
        return updateUserNull;
    }

    /**
     * Get the value of optimistLock
     * @return value of optimistLock
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Set the value of optimistLock
     * @param _optimistLock The new value of optimistLock
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * Set the value of optimistLock to Null
     */
    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Sums the records that meet the where condition in the Table for column optimistLock
     * @param _connection Connection to be used
     * @param _where Query in SQL. Only the sentence after the WHERE clause (without the WHERE clause)
     *
     * For example:
     * Correct:
     *	    COD_EMPLEADO = 5
     * Wrong:
     *      SELECT *
     *      FROM GCGC_BAS_EMPLEADOS
     *      WHERE COD_EMPLEADO = 5
     * @return Result of the sum
     * @throws SQLException Database Exception
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Validate if the value of optimistLock is NULL
     * @return true if value of optimistLock is NULL
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Copy the entire object to another.
     * @return Entity CenmanRpPresupAnual with the values copied from the Current Object
     */
    public CenmanRpPresupAnual copy() {
        CenmanRpPresupAnual newObj = new CenmanRpPresupAnual();
        if (idPresupAnualNull) {
            newObj.setNullIdPresupAnual();
        } else {
            newObj.setIdPresupAnual(this.getIdPresupAnual());
        }
        if (codPresupuestoNull) {
            newObj.setNullCodPresupuesto();
        } else {
            newObj.setCodPresupuesto(this.getCodPresupuesto());
        }
        if (descPresupuestoNull) {
            newObj.setNullDescPresupuesto();
        } else {
            newObj.setDescPresupuesto(this.getDescPresupuesto());
        }
        if (fecPresupuestoNull) {
            newObj.setNullFecPresupuesto();
        } else {
            newObj.setFecPresupuesto(this.getFecPresupuesto());
        }
        if (fecActualizacionNull) {
            newObj.setNullFecActualizacion();
        } else {
            newObj.setFecActualizacion(this.getFecActualizacion());
        }
        if (idSecuencialElementosNull) {
            newObj.setNullIdSecuencialElementos();
        } else {
            newObj.setIdSecuencialElementos(this.getIdSecuencialElementos());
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
        return newObj;
    }

    /**
     * Utility method to reset the modification flags.
     */
    protected void resetModifiedFlags() {
        idPresupAnualModified = false;
        codPresupuestoModified = false;
        descPresupuestoModified = false;
        fecPresupuestoModified = false;
        fecActualizacionModified = false;
        idSecuencialElementosModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        optimistLockModified = false;
    }

    /**
     * Set all the modification flags
     */
    protected void setModifiedFlags() {
        idPresupAnualModified = true;
        codPresupuestoModified = true;
        descPresupuestoModified = true;
        fecPresupuestoModified = true;
        fecActualizacionModified = true;
        idSecuencialElementosModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        optimistLockModified = true;
    }

    /**
     * Insert a record in the CENMAN_RP_PRESUP_ANUAL Table
     * @param _connection The Connection to be used
     * @return true if it ran OK
     * @throws SQLException Database Exception
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(194);
        StringBuffer strValues = new StringBuffer(33);
        char cFirstTime = ' ';
        if (idPresupAnualModified) {
            strColumns.append(cFirstTime).append('"').append("ID_PRESUP_ANUAL").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (codPresupuestoModified) {
            strColumns.append(cFirstTime).append('"').append("COD_PRESUPUESTO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (descPresupuestoModified) {
            strColumns.append(cFirstTime).append('"').append("DESC_PRESUPUESTO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (fecPresupuestoModified) {
            strColumns.append(cFirstTime).append('"').append("FEC_PRESUPUESTO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (fecActualizacionModified) {
            strColumns.append(cFirstTime).append('"').append("FEC_ACTUALIZACION").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (idSecuencialElementosModified) {
            strColumns.append(cFirstTime).append('"').append("ID_SECUENCIAL_ELEMENTOS").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (createDateModified) {
            strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (updateDateModified) {
            strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (updateProgramModified) {
            strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (updateUserModified) {
            strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';
        StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAN_RP_PRESUP_ANUAL(").append(strColumns).append(") VALUES (").append(strValues).append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idPresupAnualModified) {
                if (idPresupAnualNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idPresupAnual);
                }
                iIndex++;
            }
            if (codPresupuestoModified) {
                if (codPresupuestoNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codPresupuesto);
                }
                iIndex++;
            }
            if (descPresupuestoModified) {
                if (descPresupuestoNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, descPresupuesto);
                }
                iIndex++;
            }
            if (fecPresupuestoModified) {
                if (fecPresupuestoNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(fecPresupuesto.getTime()));
                }
                iIndex++;
            }
            if (fecActualizacionModified) {
                if (fecActualizacionNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(fecActualizacion.getTime()));
                }
                iIndex++;
            }
            if (idSecuencialElementosModified) {
                if (idSecuencialElementosNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idSecuencialElementos);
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
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);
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
     * Insert all the fields in the CENMAN_RP_PRESUP_ANUAL Table
     * @param _connection The Connection to be used
     * @return true if it ran OK
     * @throws SQLException Database Exception
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idPresupAnualNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idPresupAnual);
            }
            iIndex++;
            if (codPresupuestoNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, codPresupuesto);
            }
            iIndex++;
            if (descPresupuestoNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, descPresupuesto);
            }
            iIndex++;
            if (fecPresupuestoNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(fecPresupuesto.getTime()));
            }
            iIndex++;
            if (fecActualizacionNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(fecActualizacion.getTime()));
            }
            iIndex++;
            if (idSecuencialElementosNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idSecuencialElementos);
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
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);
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
     * Update a record in the CENMAN_RP_PRESUP_ANUAL Table.
     * @param _connection The Connection to be used
     * @return true if it ran OK
     * @exception SQLException Database Exception.
     * @exception GcgcCorruptedRegisterException Register was updated before.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(216);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;
        if (idPresupAnualModified) {
            strSet.append(cFirstTime).append("ID_PRESUP_ANUAL").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codPresupuestoModified) {
            strSet.append(cFirstTime).append("COD_PRESUPUESTO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (descPresupuestoModified) {
            strSet.append(cFirstTime).append("DESC_PRESUPUESTO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecPresupuestoModified) {
            strSet.append(cFirstTime).append("FEC_PRESUPUESTO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecActualizacionModified) {
            strSet.append(cFirstTime).append("FEC_ACTUALIZACION").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idSecuencialElementosModified) {
            strSet.append(cFirstTime).append("ID_SECUENCIAL_ELEMENTOS").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (createDateModified) {
            strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateDateModified) {
            strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateProgramModified) {
            strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateUserModified) {
            strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(78 + strSet.length());
            strSentence.append("UPDATE CENMAN_RP_PRESUP_ANUAL SET ").append(strSet).append(" WHERE ID_PRESUP_ANUAL=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idPresupAnualModified) {
                    if (idPresupAnualNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idPresupAnual);
                    }
                    iIndex++;
                }
                if (codPresupuestoModified) {
                    if (codPresupuestoNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codPresupuesto);
                    }
                    iIndex++;
                }
                if (descPresupuestoModified) {
                    if (descPresupuestoNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, descPresupuesto);
                    }
                    iIndex++;
                }
                if (fecPresupuestoModified) {
                    if (fecPresupuestoNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecPresupuesto.getTime()));
                    }
                    iIndex++;
                }
                if (fecActualizacionModified) {
                    if (fecActualizacionNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecActualizacion.getTime()));
                    }
                    iIndex++;
                }
                if (idSecuencialElementosModified) {
                    if (idSecuencialElementosNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idSecuencialElementos);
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
                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, this.idPresupAnual);
                iIndex++;
                psUpdate.setLong(iIndex, this.optimistLock);
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_PRESUP_ANUAL");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            this.setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes a row in the CENMAN_RP_PRESUP_ANUAL Table
     * @param _connection The Connection to be used
     * @return true if it ran OK
     * @throws SQLException Database Exception
     * @throws GcgcCorruptedRegisterException Register was updated before.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, this.idPresupAnual);
            iIndex++;
            ps.setLong(iIndex, this.optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_PRESUP_ANUAL");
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
     * Reads from the CENMAN_RP_PRESUP_ANUAL Table a record by it's Primary Key
     * @param _connection The Connection to be used
     * @param _idPresupAnual Primary Key to search
     * @return Entity CenmanRpPresupAnual with the params sent or null if no row was found by this primary key.
     * @throws SQLException Database Exception
     */
    public static CenmanRpPresupAnual read(Connection _connection, long _idPresupAnual) throws SQLException {
        CenmanRpPresupAnual refCenmanRpPresupAnual = new CenmanRpPresupAnual();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idPresupAnual);
        iIndex++;
        java.sql.ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenmanRpPresupAnual.loadResultSet(rs);
        } else {
            refCenmanRpPresupAnual = null;
        }
        ps.close();
        return refCenmanRpPresupAnual;
    }

    /**
     * Loads the instance variables of the Actual Entity with the current row of the _rs ResultSet.
     */
    public void loadResultSet(java.sql.ResultSet _rs) throws SQLException {
        this.idPresupAnual = _rs.getLong("ID_PRESUP_ANUAL");
        this.idPresupAnualNull = _rs.wasNull();
        this.codPresupuesto = _rs.getString("COD_PRESUPUESTO");
        this.codPresupuestoNull = _rs.wasNull();
        this.descPresupuesto = _rs.getString("DESC_PRESUPUESTO");
        this.descPresupuestoNull = _rs.wasNull();
        if (_rs.getDate("FEC_PRESUPUESTO") != null) {
            this.fecPresupuesto = new Date(_rs.getDate("FEC_PRESUPUESTO").getTime());
        } else {
            this.fecPresupuesto = null;
        }
        this.fecPresupuestoNull = _rs.wasNull();
        if (_rs.getDate("FEC_ACTUALIZACION") != null) {
            this.fecActualizacion = new Date(_rs.getDate("FEC_ACTUALIZACION").getTime());
        } else {
            this.fecActualizacion = null;
        }
        this.fecActualizacionNull = _rs.wasNull();
        this.idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
        this.idSecuencialElementosNull = _rs.wasNull();
        if (_rs.getDate("CREATE_DATE") != null) {
            this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            this.createDate = null;
        }
        this.createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null) {
            this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        } else {
            this.updateDate = null;
        }
        this.updateDateNull = _rs.wasNull();
        this.updateProgram = _rs.getString("UPDATE_PROGRAM");
        this.updateProgramNull = _rs.wasNull();
        this.updateUser = _rs.getString("UPDATE_USER");
        this.updateUserNull = _rs.wasNull();
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        resetModifiedFlags();
    }

    /**
     * Get a Vector of all the records from the CENMAN_RP_PRESUP_ANUAL Table that meet the where criteria sent
     * @param _connection The Connection to be used
     * @param _where Query in SQL. Only the sentence after the WHERE clause (without the WHERE clause)
     *
     * For example:
     * Correct:
     *	    COD_EMPLEADO = 5
     * Wrong:
     *      SELECT *
     *      FROM GCGC_BAS_EMPLEADOS
     *      WHERE COD_EMPLEADO = 5
     * @param _sort Query in SQL. Only the sentence after the ORDER BY clause (without the ORDER BY clause)
     *
     * For example:
     * Correct:
     *	    COD_EMPLEADO DESC,APELLIDOS
     * Wrong:
     *      SELECT *
     *      FROM GCGC_BAS_EMPLEADOS
     *      ORDER BY COD_EMPLEADO DESC,APELLIDOS ASC
     * @return Vector of Entity CenmanRpPresupAnual with the result of the SELECT executed
     * @throws SQLException Database Exception
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_RP_PRESUP_ANUAL ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        Vector<CenmanRpPresupAnual> myCenmanRpPresupAnuales = new Vector<CenmanRpPresupAnual>();
        CenmanRpPresupAnual myCenmanRpPresupAnual;
        while (ls_rs.next()) {
            myCenmanRpPresupAnual = new CenmanRpPresupAnual();
            myCenmanRpPresupAnual.loadResultSet(ls_rs);
            myCenmanRpPresupAnuales.addElement(myCenmanRpPresupAnual);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmanRpPresupAnuales;
    }

    /**
     * Get an iterator over the records from the CENMAN_RP_PRESUP_ANUAL Table that meet the where criteria sent
     * @param _connection The Connection to be used
     * @param _where Query in SQL. Only the sentence after the WHERE clause (without the WHERE clause)
     *
     * For example:
     * Correct:
     *	    COD_EMPLEADO = 5
     * Wrong:
     *      SELECT *
     *      FROM GCGC_BAS_EMPLEADOS
     *      WHERE COD_EMPLEADO = 5
     * @param _sort Query in SQL. Only the sentence after the ORDER BY clause (without the ORDER BY clause)
     *
     * For example:
     * Correct:
     *	    COD_EMPLEADO DESC,APELLIDOS
     * Wrong:
     *      SELECT *
     *      FROM GCGC_BAS_EMPLEADOS
     *      ORDER BY COD_EMPLEADO DESC,APELLIDOS ASC
     * @return Iterator of Entity CenmanRpPresupAnual over the result of the SELECT executed
     * @throws SQLException Database Exception
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_RP_PRESUP_ANUAL ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmanRpPresupAnuales = new SQLIterator(ls_rs);
        return itCenmanRpPresupAnuales;
    }

    /**
     * Count of all the records from CENMAN_RP_PRESUP_ANUAL Table that meet the where criteria sent
     * @param _connection The Connection to be used
     * @param _where Query in SQL. Only the sentence after the WHERE clause (without the WHERE clause)
     *
     * For example:
     * Correct:
     *	    COD_EMPLEADO = 5
     * Wrong:
     *      SELECT *
     *      FROM GCGC_BAS_EMPLEADOS
     *      WHERE COD_EMPLEADO = 5
     * @return Count
     * @throws SQLException Database Exception
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_RP_PRESUP_ANUAL ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Sums the records that meet the where condition in the Table
     * @param _connection Connection to be used
     * @param _where Query in SQL. Only the sentence after the WHERE clause (without the WHERE clause)
     *
     * For example:
     * Correct:
     *	    COD_EMPLEADO = 5
     * Wrong:
     *      SELECT *
     *      FROM GCGC_BAS_EMPLEADOS
     *      WHERE COD_EMPLEADO = 5
     * @param _columnName Column that is to be sumed
     * @return Result of the sum
     * @throws SQLException Database Exception
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_RP_PRESUP_ANUAL ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Executes a functions in the Table
     * @param _connection Connection to be used
     * @param _where Query in SQL. Only the sentence after the WHERE clause (without the WHERE clause)
     *
     * For example:
     * Correct:
     *	    COD_EMPLEADO = 5
     * Wrong:
     *      SELECT *
     *      FROM GCGC_BAS_EMPLEADOS
     *      WHERE COD_EMPLEADO = 5
     * @param _columnName Column the function is applied to
     * @param _function SQL Function
     * @throws SQLException Database Exception
     * @return Result of the function
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_RP_PRESUP_ANUAL ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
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
     * Calculates the maximum value of a column
     * @param _connection Connection to be used
     * @param _where Query in SQL. Only the sentence after the WHERE clause (without the WHERE clause)
     *
     * For example:
     * Correct:
     *	    COD_EMPLEADO = 5
     * Wrong:
     *      SELECT *
     *      FROM GCGC_BAS_EMPLEADOS
     *      WHERE COD_EMPLEADO = 5
     * @param _columnName Column whose maximum is calculated
     * @throws SQLException Database Exception
     * @return Maximum value of a column
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Calculates the minimum value of a column
     * @param _connection Connection to be used
     * @param _where Query in SQL. Only the sentence after the WHERE clause (without the WHERE clause)
     *
     * For example:
     * Correct:
     *	    COD_EMPLEADO = 5
     * Wrong:
     *      SELECT *
     *      FROM GCGC_BAS_EMPLEADOS
     *      WHERE COD_EMPLEADO = 5
     * @param _columnName Column whose minimum is calculated
     * @throws SQLException Database Exception
     * @return Minimum value of a column
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Obtains and sets a new ID using a database Sequence.
     * @param _connection Connection to be used
     * @throws SQLException
     */
    public void newId(Connection _connection) throws SQLException {
        setIdPresupAnual(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_RP_PRES_ANUAL", this.getClass().getName(), _connection));
    }

    /**
     * Obtains and sets a new ID using a database Sequence.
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
     * Iterator implementation
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;

        /**
         * SQLIterator constructor
         * @param _rs Result from the Query
         */
        public SQLIterator(java.sql.ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();

        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        public Object next() throws SQLException {
            if (hasNext()) {
                CenmanRpPresupAnual myCenmanRpPresupAnual = new CenmanRpPresupAnual();
                myCenmanRpPresupAnual.loadResultSet(rs);
                ne = rs.next();
                return myCenmanRpPresupAnual;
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
