package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenbdtConcDocumento {

    //-- SQL Sentences
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_CONC_DOCUMENTO(" +
        "ID_CONC_DOCUMENTO,FEC_HOR_CREACION,FEC_HOR_ACT,COD_USUARIO_ACT,ID_DOCUM,TIPO_DOCUM,ID_CONCESION," +
        "OPTIMIST_LOCK) VALUES(" +
        "?,?,?,?,?,?,?,?)";

    private static final String SQL_DELETE = "DELETE FROM CENBDT_CONC_DOCUMENTO " +
        "WHERE ID_CONC_DOCUMENTO=? AND OPTIMIST_LOCK=?";

    private static final String SQL_READ = "SELECT * FROM CENBDT_CONC_DOCUMENTO " +
        "WHERE ID_CONC_DOCUMENTO=?";

    //-- Column Attributes
    private long _idConcDocumento;
    private boolean _idConcDocumentoNull = true;
    private boolean _idConcDocumentoModified = false;
    private java.sql.Date _fecHorCreacion;
    private boolean _fecHorCreacionNull = true;
    private boolean _fecHorCreacionModified = false;
    private java.sql.Date _fecHorAct;
    private boolean _fecHorActNull = true;
    private boolean _fecHorActModified = false;
    private String _codUsuarioAct;
    private boolean _codUsuarioActNull = true;
    private boolean _codUsuarioActModified = false;
    private long _optimistLock;
    private boolean _optimistLockNull = true;
    private boolean _optimistLockModified = false;
    private long _idDocum;
    private boolean _idDocumNull = true;
    private boolean _idDocumModified = false;
    private String _tipoDocum;
    private boolean _tipoDocumNull = true;
    private boolean _tipoDocumModified = false;
    private long _idConcesion;
    private boolean _idConcesionNull = true;
    private boolean _idConcesionModified = false;

    /**
     * ID_CONC_DOCUMENTO
     * @return long
     **/
    public long getIdConcDocumento() { return _idConcDocumento; }

    /**
     * ID_CONC_DOCUMENTO
     * @param _idConcDocumento long to set.
     **/
    public void setIdConcDocumento(long _idConcDocumento) {
        this._idConcDocumento = _idConcDocumento;
        this._idConcDocumentoModified = true;
        this._idConcDocumentoNull = false;
    }

    /** 
     * Set idConcDocumento to null.
     * @see #getIdConcDocumento 
     */
    public void setNullIdConcDocumento() {
        this._idConcDocumento = 0;
        this._idConcDocumentoModified = true;
        this._idConcDocumentoNull = true;
    }

     /** 
     * SUM of ID_CONC_DOCUMENTO
     * @return double
     * @param _connection java.sql.Connection used to query.
     * @param _where Where criteria for generated SELECT sentence.
     * @exception SQLException Error database access exception.
     * @see #getIdConcDocumento 
     */
    public static double sumIdConcDocumento(java.sql.Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_CONC_DOCUMENTO");
    }

    /**
     * Check if column idConcDocumento is null
     **/
    public boolean isNullIdConcDocumento() { return _idConcDocumentoNull; }

    /**
     * FEC_HOR_CREACION
     * @return java.sql.Date
     **/
    public java.sql.Date getFecHorCreacion() { return _fecHorCreacion; }

    /**
     * FEC_HOR_CREACION
     * @param _fecHorCreacion java.sql.Date to set.
     **/
    public void setFecHorCreacion(java.sql.Date _fecHorCreacion) {
        this._fecHorCreacion = _fecHorCreacion;
        this._fecHorCreacionModified = true;
        this._fecHorCreacionNull = (_fecHorCreacion == null);
    }

    /** Set the value keeping its time section.
     * @param _fecHorCreacion java.sql.Date to set.
     **/
    public void setFecHorCreacionExtended(java.sql.Date _fecHorCreacion) {
        this._fecHorCreacion = _fecHorCreacion;
        this._fecHorCreacionModified = true;
        this._fecHorCreacionNull = (_fecHorCreacion == null);
    }

    /** 
     * Set fecHorCreacion to null.
     * @see #getFecHorCreacion 
     */
    public void setNullFecHorCreacion() {
        this._fecHorCreacion = null;
        this._fecHorCreacionModified = true;
        this._fecHorCreacionNull = true;
    }

    /**
     * Check if column fecHorCreacion is null
     **/
    public boolean isNullFecHorCreacion() { return _fecHorCreacionNull; }

    /**
     * FEC_HOR_ACT
     * @return java.sql.Date
     **/
    public java.sql.Date getFecHorAct() { return _fecHorAct; }

    /**
     * FEC_HOR_ACT, with the time section removed.
     * @param _fecHorAct java.sql.Date to set.
     **/
    public void setFecHorAct(java.sql.Date _fecHorAct) {
        this._fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        this._fecHorActModified = true;
        this._fecHorActNull = (this._fecHorAct == null);
    }

    /** Set the value keeping its time section.
     * @param _fecHorAct java.sql.Date to set.
     **/
    public void setFecHorActExtended(java.sql.Date _fecHorAct) {
        this._fecHorAct = _fecHorAct;
        this._fecHorActModified = true;
        this._fecHorActNull = (_fecHorAct == null);
    }

    /** 
     * Set fecHorAct to null.
     * @see #getFecHorAct 
     */
    public void setNullFecHorAct() {
        this._fecHorAct = null;
        this._fecHorActModified = true;
        this._fecHorActNull = true;
    }

    /**
     * Check if column fecHorAct is null
     **/
    public boolean isNullFecHorAct() { return _fecHorActNull; }

    /**
     * COD_USUARIO_ACT
     * @return String
     **/
    public String getCodUsuarioAct() {
        if (_codUsuarioAct == null) {
            return "";
        }
        else if (_codUsuarioAct.equals("null")) {
            return "";
        }
        else {
            return _codUsuarioAct;
        }
    }

    /**
     * COD_USUARIO_ACT
     * @param _codUsuarioAct String to set.
     **/
    public void setCodUsuarioAct(String _codUsuarioAct) {
        this._codUsuarioAct = _codUsuarioAct;
        this._codUsuarioActModified = true;
        this._codUsuarioActNull = (_codUsuarioAct == null);
    }

    /** 
     * Set codUsuarioAct to null.
     * @see #getCodUsuarioAct 
     */
    public void setNullCodUsuarioAct() {
        this._codUsuarioAct = null;
        this._codUsuarioActModified = true;
        this._codUsuarioActNull = true;
    }

    /**
     * Check if column codUsuarioAct is null
     **/
    public boolean isNullCodUsuarioAct() { return _codUsuarioActNull; }

    /**
     * OPTIMIST_LOCK
     * @return long
     **/
    public long getOptimistLock() { return _optimistLock; }

    /**
     * OPTIMIST_LOCK
     * @param _optimistLock long to set.
     **/
    public void setOptimistLock(long _optimistLock) {
        this._optimistLock = _optimistLock;
        this._optimistLockModified = true;
        this._optimistLockNull = false;
    }

    /** 
     * Set optimistLock to null.
     * @see #getOptimistLock 
     */
    public void setNullOptimistLock() {
        this._optimistLock = 0;
        this._optimistLockModified = true;
        this._optimistLockNull = true;
    }

     /** 
     * SUM of OPTIMIST_LOCK
     * @return double
     * @param _connection java.sql.Connection used to query.
     * @param _where Where criteria for generated SELECT sentence.
     * @exception SQLException Error database access exception.
     * @see #getOptimistLock 
     */
    public static double sumOptimistLock(java.sql.Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Check if column optimistLock is null
     **/
    public boolean isNullOptimistLock() { return _optimistLockNull; }

    /**
     * ID_DOCUM
     * @return long
     **/
    public long getIdDocum() { return _idDocum; }

    /**
     * ID_DOCUM
     * @param _idDocum long to set.
     **/
    public void setIdDocum(long _idDocum) {
        this._idDocum = _idDocum;
        this._idDocumModified = true;
        this._idDocumNull = false;
    }

    /** 
     * Set idDocum to null.
     * @see #getIdDocum 
     */
    public void setNullIdDocum() {
        this._idDocum = 0;
        this._idDocumModified = true;
        this._idDocumNull = true;
    }

     /** 
     * SUM of ID_DOCUM
     * @return double
     * @param _connection java.sql.Connection used to query.
     * @param _where Where criteria for generated SELECT sentence.
     * @exception SQLException Error database access exception.
     * @see #getIdDocum 
     */
    public static double sumIdDocum(java.sql.Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_DOCUM");
    }

    /**
     * Check if column idDocum is null
     **/
    public boolean isNullIdDocum() { return _idDocumNull; }

    /**
     * TIPO_DOCUM
     * @return String
     **/
    public String getTipoDocum() {
        if (_tipoDocum == null) {
            return "";
        }
        else if (_tipoDocum.equals("null")) {
            return "";
        }
        else {
            return _tipoDocum;
        }
    }

    /**
     * TIPO_DOCUM
     * @param _tipoDocum String to set.
     **/
    public void setTipoDocum(String _tipoDocum) {
        this._tipoDocum = _tipoDocum;
        this._tipoDocumModified = true;
        this._tipoDocumNull = (_tipoDocum == null);
    }

    /** 
     * Set tipoDocum to null.
     * @see #getTipoDocum 
     */
    public void setNullTipoDocum() {
        this._tipoDocum = null;
        this._tipoDocumModified = true;
        this._tipoDocumNull = true;
    }

    /**
     * Check if column tipoDocum is null
     **/
    public boolean isNullTipoDocum() { return _tipoDocumNull; }

    /**
     * ID_CONCESION
     * @return long
     **/
    public long getIdConcesion() { return _idConcesion; }

    /**
     * ID_CONCESION
     * @param _idConcesion long to set.
     **/
    public void setIdConcesion(long _idConcesion) {
        this._idConcesion = _idConcesion;
        this._idConcesionModified = true;
        this._idConcesionNull = false;
    }

    /** 
     * Set idConcesion to null.
     * @see #getIdConcesion 
     */
    public void setNullIdConcesion() {
        this._idConcesion = 0;
        this._idConcesionModified = true;
        this._idConcesionNull = true;
    }

     /** 
     * SUM of ID_CONCESION
     * @return double
     * @param _connection java.sql.Connection used to query.
     * @param _where Where criteria for generated SELECT sentence.
     * @exception SQLException Error database access exception.
     * @see #getIdConcesion 
     */
    public static double sumIdConcesion(java.sql.Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_CONCESION");
    }

    /**
     * Check if column idConcesion is null
     **/
    public boolean isNullIdConcesion() { return _idConcesionNull; }

    /**
     * Create a new CenbdtConcDocumento object with all the same values as this.
     * @return Copy of the CenbdtConcDocumento object.
     */
    public CenbdtConcDocumento copy() {
        CenbdtConcDocumento newObj = new CenbdtConcDocumento();
        if (_idConcDocumentoNull) {
            newObj.setNullIdConcDocumento();
        } else {
            newObj.setIdConcDocumento(getIdConcDocumento());
        }
        if (_fecHorCreacionNull) {
            newObj.setNullFecHorCreacion();
        } else {
            newObj.setFecHorCreacion(getFecHorCreacion());
        }
        if (_fecHorActNull) {
            newObj.setNullFecHorAct();
        } else {
            newObj.setFecHorActExtended(getFecHorAct());
        }
        if (_codUsuarioActNull) {
            newObj.setNullCodUsuarioAct();
        } else {
            newObj.setCodUsuarioAct(getCodUsuarioAct());
        }
        if (_optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }
        if (_idDocumNull) {
            newObj.setNullIdDocum();
        } else {
            newObj.setIdDocum(getIdDocum());
        }
        if (_tipoDocumNull) {
            newObj.setNullTipoDocum();
        } else {
            newObj.setTipoDocum(getTipoDocum());
        }
        if (_idConcesionNull) {
            newObj.setNullIdConcesion();
        } else {
            newObj.setIdConcesion(getIdConcesion());
        }
        return newObj;
    }

    /**
     * Reset all modified attributes flags.
     */
    protected void resetModifiedFlags() {
        _idConcDocumentoModified = false;
        _fecHorCreacionModified = false;
        _fecHorActModified = false;
        _codUsuarioActModified = false;
        _optimistLockModified = false;
        _idDocumModified = false;
        _tipoDocumModified = false;
        _idConcesionModified = false;
    }

    /**
     * Set all modified attributes flags.
     */
    protected void setModifiedFlags() {
        _idConcDocumentoModified = true;
        _fecHorCreacionModified = true;
        _fecHorActModified = true;
        _codUsuarioActModified = true;
        _optimistLockModified = true;
        _idDocumModified = true;
        _tipoDocumModified = true;
        _idConcesionModified = true;
    }

    /**
     * Insert column values of this object into the database by executing
     * a dynamic SQL INSERT sentence only for modified columns.
     * It will execute a query which uses bind variables in order to get a parsed statement.
     * @param _connection Database connection.  Transaction control must be exercised separately.
     * @exception SQLException Error database access exception.
     * @return boolean True if the row was inserted.
     */
    public boolean insert(java.sql.Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(126);
        StringBuffer strValues = new StringBuffer(24);
        char cFirstTime = ' ';
        if (!_fecHorCreacionModified) {
            setFecHorCreacion(new java.sql.Date(System.currentTimeMillis()));
        }
        if (_idConcDocumentoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_CONC_DOCUMENTO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (_fecHorCreacionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FEC_HOR_CREACION");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (_fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (_codUsuarioActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_USUARIO_ACT");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (_idDocumModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_DOCUM");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (_tipoDocumModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("TIPO_DOCUM");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (_idConcesionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_CONCESION");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("OPTIMIST_LOCK");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        StringBuffer strSentence = new StringBuffer(45+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENBDT_CONC_DOCUMENTO(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        int iIndex = 1;
        PreparedStatement ps = null;

        try {
            ps = _connection.prepareStatement(strSentence.toString());

            if (_idConcDocumentoModified) {
                if (_idConcDocumentoNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this._idConcDocumento);
                }
                iIndex++;
            }

            if (_fecHorCreacionModified) {
                if (_fecHorCreacionNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(this._fecHorCreacion.getTime()));
                }
                iIndex++;
            }

            if (_fecHorActModified) {
                if (_fecHorActNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(this._fecHorAct.getTime()));
                }
                iIndex++;
            }

            if (_codUsuarioActModified) {
                if (_codUsuarioActNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this._codUsuarioAct);
                }
                iIndex++;
            }

            if (_idDocumModified) {
                if (_idDocumNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this._idDocum);
                }
                iIndex++;
            }

            if (_tipoDocumModified) {
                if (_tipoDocumNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this._tipoDocum);
                }
                iIndex++;
            }

            if (_idConcesionModified) {
                if (_idConcesionNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this._idConcesion);
                }
                iIndex++;
            }

            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);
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
     * Insert all the column values of this object into the database by executing
     * a static SQL INSERT sentence.
     * It will execute a query which uses bind variables in order to get a parsed statement.
     * @param _connection Database connection.  Transaction control must be exercised separately.
     * @exception SQLException Error database access exception.
     * @return boolean True if the row was inserted.
     */
    public boolean insertAll(java.sql.Connection _connection) throws SQLException {
        int iIndex = 1;
        PreparedStatement ps = null;

        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if (_idConcDocumentoNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this._idConcDocumento);
            }
            iIndex++;

            if (_fecHorCreacionNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(this._fecHorCreacion.getTime()));
            }
            iIndex++;

            if (_fecHorActNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(this._fecHorAct.getTime()));
            }
            iIndex++;

            if (_codUsuarioActNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this._codUsuarioAct);
            }
            iIndex++;

            if (_idDocumNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this._idDocum);
            }
            iIndex++;

            if (_tipoDocumNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this._tipoDocum);
            }
            iIndex++;

            if (_idConcesionNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this._idConcesion);
            }
            iIndex++;

            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);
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
     * Update column values of this object into the database by executing a dynamic SQL UPDATE sentence.
     * Only modified columns are considered to be updated.
     * It will execute a query which uses bind variables in order to get a parsed statement.
     * @param _connection Database connection.  Transaction control must be exercised separately.
     * @exception GcgcCorruptedRegisterException Optimist lock violated.
     * @exception SQLException Error database access exception.
     * @return boolean True if the row was updated.
     */
    public boolean update(java.sql.Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(142);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1L;

        if (_idConcDocumentoModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_CONC_DOCUMENTO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (_fecHorCreacionModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_CREACION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (_fecHorActModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (_codUsuarioActModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (_idDocumModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_DOCUM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (_tipoDocumModified) {
            strSet.append(cFirstTime);
            strSet.append("TIPO_DOCUM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (_idConcesionModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_CONCESION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

            strSet.append(cFirstTime);
            strSet.append("OPTIMIST_LOCK");
            strSet.append("=?");

        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(79+strSet.length());
            strSentence.append("UPDATE CENBDT_CONC_DOCUMENTO SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_CONC_DOCUMENTO=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;

            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if (_idConcDocumentoModified) {
                    if (_idConcDocumentoNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this._idConcDocumento);
                    }
                    iIndex++;
                }

                if (_fecHorCreacionModified) {
                    if (_fecHorCreacionNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this._fecHorCreacion.getTime()));
                    }
                    iIndex++;
                }

                if (_fecHorActModified) {
                    if (_fecHorActNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this._fecHorAct.getTime()));
                    }
                    iIndex++;
                }

                if (_codUsuarioActModified) {
                    if (_codUsuarioActNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this._codUsuarioAct);
                    }
                    iIndex++;
                }

                if (_idDocumModified) {
                    if (_idDocumNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this._idDocum);
                    }
                    iIndex++;
                }

                if (_tipoDocumModified) {
                    if (_tipoDocumNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this._tipoDocum);
                    }
                    iIndex++;
                }

                if (_idConcesionModified) {
                    if (_idConcesionNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this._idConcesion);
                    }
                    iIndex++;
                }

                // The lock counter wraps back to 1 after 99
                if (_optimistLock < 99L) {
                    lNextOptimistLock = _optimistLock + 1;
                }

                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, this._idConcDocumento);
                iIndex++;
                psUpdate.setLong(iIndex, _optimistLock);

                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException(
                        "No rows updated in table CENBDT_CONC_DOCUMENTO");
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
     * Delete the row which corresponds to the primary key of the actual object.
     * It will execute a query which uses bind variables in order to get a parsed statement.
     * @param _connection Database connection.  Transaction control must be exercised separately.
     * @exception GcgcCorruptedRegisterException Optimist lock violated.
     * @exception SQLException Error database access exception.
     * @return boolean True if the row was deleted.
     */
    public boolean delete(java.sql.Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        int iIndex = 1;
        PreparedStatement ps = null;

        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, this._idConcDocumento);
            iIndex++;
            ps.setLong(iIndex, this._optimistLock);

            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException(
                    "No rows updated in table CENBDT_CONC_DOCUMENTO");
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
     * Obtain a CenbdtConcDocumento object (actual values) from the model for the primary key
     * provided by parameters.
     * It will execute a query which uses bind variables in order to get a parsed statement.
     * @param _connection Database connection.  Transaction control must be exercised separately.
     * @param _idConcDocumento long PK.
     * @exception SQLException Error database access exception.
     * @return CenbdtConcDocumento, or null if the register was not found.
     */
    public static CenbdtConcDocumento read(java.sql.Connection _connection, long _idConcDocumento) throws SQLException {

        CenbdtConcDocumento refCenbdtConcDocumento = new CenbdtConcDocumento();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idConcDocumento);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenbdtConcDocumento.loadResultSet(rs);
        } else {
            refCenbdtConcDocumento = null;
        }
        ps.close();
        return refCenbdtConcDocumento;
    }

    /**
     * [SYSTEM METHOD] Set the column values from the JDBC source to the attributes in the class.
     * @param _rs ResultSet with actual values from database row.
     * @exception SQLException Error database access exception.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        this._idConcDocumento = _rs.getLong("ID_CONC_DOCUMENTO");
        this._idConcDocumentoNull = _rs.wasNull();
        if (_rs.getDate("FEC_HOR_CREACION") != null) {
            this._fecHorCreacion = new java.sql.Date(_rs.getDate("FEC_HOR_CREACION").getTime());
        } else {
            this._fecHorCreacion = null;
        }
        this._fecHorCreacionNull = _rs.wasNull();
        if (_rs.getDate("FEC_HOR_ACT") != null) {
            this._fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
        } else {
            this._fecHorAct = null;
        }
        this._fecHorActNull = _rs.wasNull();
        this._codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        this._codUsuarioActNull = _rs.wasNull();
        this._optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this._optimistLockNull = _rs.wasNull();
        this._idDocum = _rs.getLong("ID_DOCUM");
        this._idDocumNull = _rs.wasNull();
        this._tipoDocum = _rs.getString("TIPO_DOCUM");
        this._tipoDocumNull = _rs.wasNull();
        this._idConcesion = _rs.getLong("ID_CONCESION");
        this._idConcesionNull = _rs.wasNull();
        resetModifiedFlags();
    }

    /**
     * Obtain a Vector of CenbdtConcDocumento objects (actual values) from the model.
     * Search criteria and order bye criteria must be provided by parameters.
     * If the object was not found a emtpy vector is returned. This method
     * should not be used with big result sets. The result set or business logic could be
     * too big to be translated into a vector (memory problems).
     * Use @see #searchIterator for memory friendly iteration with even the biggest result sets.
     * @param _connection Database connection.  Transaction control must be exercised separately.
     * @param _where Where criteria for generated SELECT sentence.
     * @param _sort Sort criteria for generated SELECT sentence.
     * @exception SQLException Error database access exception.
     * @return Vector
     */
    public static Vector search(java.sql.Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_CONC_DOCUMENTO ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }

        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtConcDocumentoes = new Vector();

        while (ls_rs.next()) {
            CenbdtConcDocumento myCenbdtConcDocumento = new CenbdtConcDocumento();
            myCenbdtConcDocumento.loadResultSet(ls_rs);
            myCenbdtConcDocumentoes.addElement(myCenbdtConcDocumento);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtConcDocumentoes;
    }

    /**
     * Obtain a Iterator of CenbdtConcDocumento objects (actual values) from the model.
     * Search criteria and order bye criteria must be provided by parameters.
     * @param _connection Database connection.  Transaction control must be exercised separately.
     * @param _where Where criteria for generated SELECT sentence.
     * @param _sort Sort criteria for generated SELECT sentence.
     * @exception SQLException Error database access exception.
     * @return Iterator
     */
    public static ISQLIterator searchIterator(java.sql.Connection _connection, String _where,
        String _sort) throws SQLException {

        String query = "SELECT * FROM CENBDT_CONC_DOCUMENTO ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }

        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdtConcDocumentoes= new SQLIterator(ls_rs);
        return itCenbdtConcDocumentoes;
    }

    /**
     * COUNT of CenbdtConcDocumento objects (actual values) from the model.
     * Search criteria must be provided by parameters.
     * @param _connection Database connection.  Transaction control must be exercised separately.
     * @param _where Where criteria for generated SELECT sentence.
     * @exception SQLException Error database access exception.
     * @return long
     */
    public static long countByCriteria(java.sql.Connection _connection, String _where) throws SQLException {

        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_CONC_DOCUMENTO ";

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
     * SUM of CenbdtConcDocumento objects (actual values) from the model.
     * Column name and search criteria must be provided by parameters.
     * @param _connection Database connection.  Transaction control must be exercised separately.
     * @param _where Where criteria for generated SELECT sentence.
     * @param _columnName Column to be summed.
     * @exception SQLException Error database access exception.
     * @return double
     */
    private static double sumByCriteria(java.sql.Connection _connection, String _where,
            String _columnName) throws SQLException {

        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY " +
                       "FROM CENBDT_CONC_DOCUMENTO ";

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
     * FUNCTION of CenbdtConcDocumento objects (actual values) from the model.
     * Column name and search criteria must be provided by parameters.
     * @param _connection Database connection.  Transaction control must be exercised separately.
     * @param _where Where criteria for generated SELECT sentence.
     * @param _columnName Column to be aggregated.
     * @param _function Valid Aggregation function (MAX, MIN, ...).
     * @exception SQLException Error database access exception.
     * @return Object with the aggregated value.  Null when the SELECT didn't return any value.
     */
    private static Object functionByCriteria(java.sql.Connection _connection, String _where, String _columnName, String _function) throws SQLException {

        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION " +
                       "FROM CENBDT_CONC_DOCUMENTO ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof java.math.BigDecimal) {
                obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof java.sql.Timestamp) {
                obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * MAX of CenbdtConcDocumento objects (actual values) from the model.
     * Column name and search criteria must be provided by parameters.
     * @param _connection Database connection.  Transaction control must be exercised separately.
     * @param _where Where criteria for generated SELECT sentence.
     * @param _columnName Column to be aggregated.
     * @exception SQLException Error database access exception.
     * @return Object with the aggregated value.  Null when the SELECT didn't return any value.
     */
    public static Object maxByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * MIN of CenbdtConcDocumento objects (actual values) from the model.
     * Column name and search criteria must be provided by parameters.
     * @param _connection Database connection.  Transaction control must be exercised separately.
     * @param _where Where criteria for generated SELECT sentence.
     * @param _columnName Column to be aggregated.
     * @exception SQLException Error database access exception.
     * @return Object with the aggregated value.  Null when the SELECT didn't return any value.
     */
    public static Object minByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /** 
     * Obtain a new value for primary key field idConcDocumento and fill the attribute in
     * the object.
     * See documentation for your implementation of SequenceGeneratorManager.
     * @param _connection Database connection.
     * @exception SQLException Error database access exception.
     * @see SequenceGeneratorManager
     */
    public void newId(java.sql.Connection _connection) throws SQLException {
        setIdConcDocumento(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_CONC_DOCUMENTO", getClass().getName(), _connection));
    }

    /** 
     * Obtain a new value for primary key field idConcDocumento and fill the attribute in
     * the object, using a connection from the pool.
     * See documentation for your implementation of SequenceGeneratorManager.
     * @exception SQLException Error database access exception.
     * @see SequenceGeneratorManager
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
     * [SYSTEM CLASS]  Iterator for memory friendly processing of sql results.
     * Objects of this class are normal iterators but with a close method declared
     * to throw SQLException.
     **/
    protected static class SQLIterator implements ISQLIterator {
        /**
         * [SYSTEM VARIABLE]Resultset from database.
         **/
        ResultSet rs;

        /**
         * [SYSTEM VARIABLE]Iteration status.
         **/
        boolean ne;

        /**
         * [SYSTEM METHOD]Initialize iterator.
         * @param _rs ResultSet from database.
         * @exception SQLException due to database error.
         **/
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        /**
         * Is there more?
         * @return true if there are more elements.
         **/
        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Returns the next CenbdtConcDocumento as an Object.
         * @exception SQLException due to database error.
         * @return CenbdtConcDocumento next element from iterator.
         **/
        public Object next() throws SQLException {
            if (hasNext()) {
                CenbdtConcDocumento myCenbdtConcDocumento = new CenbdtConcDocumento();
                myCenbdtConcDocumento.loadResultSet(rs);
                ne = rs.next();
                return myCenbdtConcDocumento;
            }

            throw new NoSuchElementException();
        }

        /**
         * Close the result set and its statement.
         * @exception SQLException Error database access exception.
         **/
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
