package com.cydenex.ocen.combustibles.persistence.bill;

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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * CencmbCompromisosCantidad  <br>
 * <br>
 * Saves the parameters for the take or pay contract <br>
 */

public class CencmbCompromisosCantidad {

    //
    // DATA MEMBERS
    //

    /**
     * DATA MEMBER:nCompromisosCantidad<br>
     * Id. of the taken or payd quantity
     */
    private long nCompromisosCantidad;

    /**
     * If true <code>nCompromisosCantidad</code> field in the database is null
     */
    private boolean nCompromisosCantidadNull = true;

    /**
     * If true <code>nCompromisosCantidad</code> field has been modified
     */
    private boolean nCompromisosCantidadModified = false;

    /**
     * DATA MEMBER:nUsuario<br>
     * Modifying user
     */
    private long nUsuario;

    /**
     * If true <code>nUsuario</code> field in the database is null
     */
    private boolean nUsuarioNull = true;

    /**
     * If true <code>nUsuario</code> field has been modified
     */
    private boolean nUsuarioModified = false;

    /**
     * DATA MEMBER:fecHorAct<br>
     * Update date
     */
    private Date fecHorAct;

    /**
     * If true <code>fecHorAct</code> field in the database is null
     */
    private boolean fecHorActNull = true;

    /**
     * If true <code>fecHorAct</code> field has been modified
     */
    private boolean fecHorActModified = false;

    /**
     * DATA MEMBER:optimistLock<br>
     * Optimist lock
     */
    private long optimistLock;

    /**
     * If true <code>optimistLock</code> field in the database is null
     */
    private boolean optimistLockNull = true;

    /**
     * If true <code>optimistLock</code> field has been modified
     */
    private boolean optimistLockModified = false;

    /**
     * DATA MEMBER:nComprPago<br>
     * Payment id.
     */
    private long nComprPago;

    /**
     * If true <code>nComprPago</code> field in the database is null
     */
    private boolean nComprPagoNull = true;

    /**
     * If true <code>nComprPago</code> field has been modified
     */
    private boolean nComprPagoModified = false;

    /**
     * DATA MEMBER:nContcantLimites<br>
     * Contact Id.
     */
    private long nContcantLimites;

    /**
     * If true <code>nContcantLimites</code> field in the database is null
     */
    private boolean nContcantLimitesNull = true;

    /**
     * If true <code>nContcantLimites</code> field has been modified
     */
    private boolean nContcantLimitesModified = false;

    /**
     * DATA MEMBER:codUnidad<br>
     * Unit code.
     */
    private long codUnidad;

    /**
     * If true <code>codUnidad</code> field in the database is null
     */
    private boolean codUnidadNull = true;

    /**
     * If true <code>codUnidad</code> field has been modified
     */
    private boolean codUnidadModified = false;

    /**
     * DATA MEMBER:penalizacion<br>
     * Penalization for release it
     */
    private double penalizacion;

    /**
     * If true <code>penalizacion</code> field in the database is null
     */
    private boolean penalizacionNull = true;

    /**
     * If true <code>penalizacion</code> field has been modified
     */
    private boolean penalizacionModified = false;


    //
    // METHODS
    //

    //
    // gets & sets
    //

    /**
     * Get method for field nCompromisosCantidad<br>
     *
     * @return returns the nCompromisosCantidad value
     * @see CencmbCompromisosCantidad#nCompromisosCantidad
     */
    public long getNCompromisosCantidad() {
        return nCompromisosCantidad;
    } // Fin getNCompromisosCantidad

    /**
     * Set method for field nCompromisosCantidad<br>
     *
     * @param  _nCompromisosCantidad new value
     * @see  CencmbCompromisosCantidad#nCompromisosCantidad
     */
    public void setNCompromisosCantidad(long _nCompromisosCantidad) {
        nCompromisosCantidad = _nCompromisosCantidad;
        nCompromisosCantidadModified = true;
        nCompromisosCantidadNull = false;
    } // Fin setNCompromisosCantidad

    /**
     * Set method to null for field nCompromisosCantidad<br>
     *
     * @see  CencmbCompromisosCantidad#nCompromisosCantidad
     */
    public void setNullNCompromisosCantidad() {
        nCompromisosCantidad = 0;
        nCompromisosCantidadModified = true;
        nCompromisosCantidadNull = true;
    } // Fin setNullNCompromisosCantidad

    /**
     * Sum nCompromisosCantidad field that meets a criteria<br>
     *
     * @param  _connection a valid connection to the database
     * @param  _where with the criteria
     * @return the sum for nCompromisosCantidad
     */
    public static double sumNCompromisosCantidad(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_COMPROMISOS_CANTIDAD");
    } // Fin sumNCompromisosCantidad

    /**
     * True if nCompromisosCantidad field is null<br>
     *
     * @return true if nCompromisosCantidad field is null
     */
    public boolean isNullNCompromisosCantidad() {
        return nCompromisosCantidadNull;
    }

    /**
     * Get method for field nUsuario<br>
     *
     * @return returns the nUsuario value
     * @see CencmbCompromisosCantidad#nUsuario
     */
    public long getNUsuario() {
        return nUsuario;
    } // Fin getNUsuario

    /**
     * Set method for field nUsuario<br>
     *
     * @param  _nUsuario new value
     * @see  CencmbCompromisosCantidad#nUsuario
     */
    public void setNUsuario(long _nUsuario) {
        nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    } // Fin setNUsuario

    /**
     * Set method to null for field nUsuario<br>
     *
     * @see  CencmbCompromisosCantidad#nUsuario
     */
    public void setNullNUsuario() {
        nUsuario = 0;
        nUsuarioModified = true;
        nUsuarioNull = true;
    } // Fin setNullNUsuario

    /**
     * Sum nUsuario field that meets a criteria<br>
     *
     * @param  _connection a valid connection to the database
     * @param  _where with the criteria
     * @return the sum for nUsuario
     */
    public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_USUARIO");
    } // Fin sumNUsuario

    /**
     * True if nUsuario field is null<br>
     *
     * @return true if nUsuario field is null
     */
    public boolean isNullNUsuario() {
        return nUsuarioNull;
    }

    /**
     * Get method for field fecHorAct<br>
     *
     * @return returns the fecHorAct value
     * @see CencmbCompromisosCantidad#fecHorAct
     */
    public Date getFecHorAct() {
        return fecHorAct;
    } // Fin getFecHorAct

    /**
     * Set method for field fecHorAct<br>
     *
     * @param  _fecHorAct new value
     * @see  CencmbCompromisosCantidad#fecHorAct
     */
    public void setFecHorAct(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    } // Fin setFecHorAct

    /**
     * Set method for field fecHorAct<br>
     *
     * @param  _fecHorAct new value
     * @see  CencmbCompromisosCantidad#fecHorAct
     */
    public void setFecHorActExtended(Date _fecHorAct) {

        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    } // Fin setFecHorActExtended

    /**
     * Set method to null for field fecHorAct<br>
     *
     * @see  CencmbCompromisosCantidad#fecHorAct
     */
    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    } // Fin setNullFecHorAct

    /**
     * True if fecHorAct field is null<br>
     *
     * @return true if fecHorAct field is null
     */
    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }

    /**
     * Get method for field optimistLock<br>
     *
     * @return returns the optimistLock value
     * @see CencmbCompromisosCantidad#optimistLock
     */
    public long getOptimistLock() {
        return optimistLock;
    } // Fin getOptimistLock

    /**
     * Set method for field optimistLock<br>
     *
     * @param  _optimistLock new value
     * @see  CencmbCompromisosCantidad#optimistLock
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    } // Fin setOptimistLock

    /**
     * Set method to null for field optimistLock<br>
     *
     * @see  CencmbCompromisosCantidad#optimistLock
     */
    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    } // Fin setNullOptimistLock

    /**
     * Sum optimistLock field that meets a criteria<br>
     *
     * @param  _connection a valid connection to the database
     * @param  _where with the criteria
     * @return the sum for optimistLock
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    } // Fin sumOptimistLock

    /**
     * True if optimistLock field is null<br>
     *
     * @return true if optimistLock field is null
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Get method for field nComprPago<br>
     *
     * @return returns the nComprPago value
     * @see CencmbCompromisosCantidad#nComprPago
     */
    public long getNComprPago() {
        return nComprPago;
    } // Fin getNComprPago

    /**
     * Set method for field nComprPago<br>
     *
     * @param  _nComprPago new value
     * @see  CencmbCompromisosCantidad#nComprPago
     */
    public void setNComprPago(long _nComprPago) {
        nComprPago = _nComprPago;
        nComprPagoModified = true;
        nComprPagoNull = false;
    } // Fin setNComprPago

    /**
     * Set method to null for field nComprPago<br>
     *
     * @see  CencmbCompromisosCantidad#nComprPago
     */
    public void setNullNComprPago() {
        nComprPago = 0;
        nComprPagoModified = true;
        nComprPagoNull = true;
    } // Fin setNullNComprPago

    /**
     * Sum nComprPago field that meets a criteria<br>
     *
     * @param  _connection a valid connection to the database
     * @param  _where with the criteria
     * @return the sum for nComprPago
     */
    public static double sumNComprPago(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_COMPR_PAGO");
    } // Fin sumNComprPago

    /**
     * True if nComprPago field is null<br>
     *
     * @return true if nComprPago field is null
     */
    public boolean isNullNComprPago() {
        return nComprPagoNull;
    }

    /**
     * Get method for field nContcantLimites<br>
     *
     * @return returns the nContcantLimites value
     * @see CencmbCompromisosCantidad#nContcantLimites
     */
    public long getNContcantLimites() {
        return nContcantLimites;
    } // Fin getNContcantLimites

    /**
     * Set method for field nContcantLimites<br>
     *
     * @param  _nContcantLimites new value
     * @see  CencmbCompromisosCantidad#nContcantLimites
     */
    public void setNContcantLimites(long _nContcantLimites) {
        nContcantLimites = _nContcantLimites;
        nContcantLimitesModified = true;
        nContcantLimitesNull = false;
    } // Fin setNContcantLimites

    /**
     * Set method to null for field nContcantLimites<br>
     *
     * @see  CencmbCompromisosCantidad#nContcantLimites
     */
    public void setNullNContcantLimites() {
        nContcantLimites = 0;
        nContcantLimitesModified = true;
        nContcantLimitesNull = true;
    } // Fin setNullNContcantLimites

    /**
     * Sum nContcantLimites field that meets a criteria<br>
     *
     * @param  _connection a valid connection to the database
     * @param  _where with the criteria
     * @return the sum for nContcantLimites
     */
    public static double sumNContcantLimites(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_CONTCANT_LIMITES");
    } // Fin sumNContcantLimites

    /**
     * True if nContcantLimites field is null<br>
     *
     * @return true if nContcantLimites field is null
     */
    public boolean isNullNContcantLimites() {
        return nContcantLimitesNull;
    }

    /**
     * Get method for field codUnidad<br>
     *
     * @return returns the codUnidad value
     * @see CencmbCompromisosCantidad#codUnidad
     */
    public long getCodUnidad() {
        return codUnidad;
    } // Fin getCodUnidad

    /**
     * Set method for field codUnidad<br>
     *
     * @param  _codUnidad new value
     * @see  CencmbCompromisosCantidad#codUnidad
     */
    public void setCodUnidad(long _codUnidad) {
        codUnidad = _codUnidad;
        codUnidadModified = true;
        codUnidadNull = false;
    } // Fin setCodUnidad

    /**
     * Set method to null for field codUnidad<br>
     *
     * @see  CencmbCompromisosCantidad#codUnidad
     */
    public void setNullCodUnidad() {
        codUnidad = 0;
        codUnidadModified = true;
        codUnidadNull = true;
    } // Fin setNullCodUnidad

    /**
     * Sum codUnidad field that meets a criteria<br>
     *
     * @param  _connection a valid connection to the database
     * @param  _where with the criteria
     * @return the sum for codUnidad
     */
    public static double sumCodUnidad(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_UNIDAD");
    } // Fin sumCodUnidad

    /**
     * True if codUnidad field is null<br>
     *
     * @return true if codUnidad field is null
     */
    public boolean isNullCodUnidad() {
        return codUnidadNull;
    }

    /**
     * Get method for field penalizacion<br>
     *
     * @return returns the penalizacion value
     * @see CencmbCompromisosCantidad#penalizacion
     */
    public double getPenalizacion() {
        return penalizacion;
    } // Fin getPenalizacion

    /**
     * Set method for field penalizacion<br>
     *
     * @param  _penalizacion new value
     * @see  CencmbCompromisosCantidad#penalizacion
     */
    public void setPenalizacion(double _penalizacion) {
        penalizacion = _penalizacion;
        penalizacionModified = true;
        penalizacionNull = false;
    } // Fin setPenalizacion

    /**
     * Set method to null for field penalizacion<br>
     *
     * @see  CencmbCompromisosCantidad#penalizacion
     */
    public void setNullPenalizacion() {
        penalizacion = 0.0;
        penalizacionModified = true;
        penalizacionNull = true;
    } // Fin setNullPenalizacion

    /**
     * Sum penalizacion field that meets a criteria<br>
     *
     * @param  _connection a valid connection to the database
     * @param  _where with the criteria
     * @return the sum for penalizacion
     */
    public static double sumPenalizacion(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "PENALIZACION");
    } // Fin sumPenalizacion

    /**
     * True if penalizacion field is null<br>
     *
     * @return true if penalizacion field is null
     */
    public boolean isNullPenalizacion() {
        return penalizacionNull;
    }

    /**
     * Returns a clone of this object
     *
     * @return the clone of this object
     */
    public CencmbCompromisosCantidad copy() {
        CencmbCompromisosCantidad newObj = new CencmbCompromisosCantidad();

        if (nCompromisosCantidadNull) {
            newObj.setNullNCompromisosCantidad();
        } else {
            newObj.setNCompromisosCantidad(getNCompromisosCantidad());
        }
        if (nUsuarioNull) {
            newObj.setNullNUsuario();
        } else {
            newObj.setNUsuario(getNUsuario());
        }
        if (fecHorActNull) {
            newObj.setNullFecHorAct();
        } else {
            newObj.setFecHorAct(getFecHorAct());
        }
        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }
        if (nComprPagoNull) {
            newObj.setNullNComprPago();
        } else {
            newObj.setNComprPago(getNComprPago());
        }
        if (nContcantLimitesNull) {
            newObj.setNullNContcantLimites();
        } else {
            newObj.setNContcantLimites(getNContcantLimites());
        }
        if (codUnidadNull) {
            newObj.setNullCodUnidad();
        } else {
            newObj.setCodUnidad(getCodUnidad());
        }
        if (penalizacionNull) {
            newObj.setNullPenalizacion();
        } else {
            newObj.setPenalizacion(getPenalizacion());
        }

        return newObj;
    } // Fin copy

    /**
     * Set modified flags to false<br>
     */
    protected void resetModifiedFlags() {
        nCompromisosCantidadModified = false;
        nUsuarioModified = false;
        fecHorActModified = false;
        optimistLockModified = false;
        nComprPagoModified = false;
        nContcantLimitesModified = false;
        codUnidadModified = false;
        penalizacionModified = false;
    } // Fin resetModifiedFlags

    /**
     * Set modified flags to true<br>
     */
    protected void setModifiedFlags() {
        nCompromisosCantidadModified = true;
        nUsuarioModified = true;
        fecHorActModified = true;
        optimistLockModified = true;
        nComprPagoModified = true;
        nContcantLimitesModified = true;
        codUnidadModified = true;
        penalizacionModified = true;
    } // Fin setModifiedFlags

    /**
     * SqlInsert a valid row in table CENCMB_COMPROMISOS_CANTIDAD  <br>
     * <br>
     * Insert a row in the table with the values of data members. <br>
     * Optimist_lock is setted to 1 <br>
     *
     * @param  _connection a valid connection to the database
     * @return true if inserted
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(131);
        StringBuffer strValues = new StringBuffer(24);
        char cFirstTime = 0x20; // empty space

        if (!fecHorActModified) {
            setFecHorAct(new Date(System.currentTimeMillis())); // set current time
        }

        if (nCompromisosCantidadModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_COMPROMISOS_CANTIDAD");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if (nUsuarioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_USUARIO");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if (fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if (nComprPagoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_COMPR_PAGO");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if (nContcantLimitesModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_CONTCANT_LIMITES");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if (codUnidadModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_UNIDAD");
            strColumns.append('\"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if (penalizacionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("PENALIZACION");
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

        StringBuffer strSQL = new StringBuffer(51 + strColumns.length() + strValues.length());
        strSQL.append("INSERT INTO CENCMB_COMPROMISOS_CANTIDAD(");
        strSQL.append(strColumns);
        strSQL.append(") VALUES (");
        strSQL.append(strValues);
        strSQL.append(")");

        PreparedStatement ps = null;
        int iIndex = 1;
        try {

            ps = _connection.prepareStatement(strSQL.toString());

            if (nCompromisosCantidadModified) {
                if (nCompromisosCantidadNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nCompromisosCantidad);

                }
                iIndex++;
            }
            if (nUsuarioModified) {
                if (nUsuarioNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nUsuario);

                }
                iIndex++;
            }
            if (fecHorActModified) {
                if (fecHorActNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));

                }
                iIndex++;
            }
            if (nComprPagoModified) {
                if (nComprPagoNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nComprPago);

                }
                iIndex++;
            }
            if (nContcantLimitesModified) {
                if (nContcantLimitesNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nContcantLimites);

                }
                iIndex++;
            }
            if (codUnidadModified) {
                if (codUnidadNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codUnidad);

                }
                iIndex++;
            }
            if (penalizacionModified) {
                if (penalizacionNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, penalizacion);

                }
                iIndex++;
            }

            // integrity data members:
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);
            ps.executeUpdate();
        } finally { // Always close the PreparedStatement
            if (ps != null) ps.close();
        }
        resetModifiedFlags();    // restore "Modified" flags
        return true;
    } // Fin insert

    /**
     * SqlInsert a valid row in the table CENCMB_COMPROMISOS_CANTIDAD  <br>
     * <br>
     * Insert a row in the table with the values of data members. <br>
     * Optimist_lock is setted to 1 <br>
     *
     * @param  _connection a valid connection to the database
     * @return true if inserted
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {

            ps = _connection.prepareStatement(
                    "INSERT INTO CENCMB_COMPROMISOS_CANTIDAD(N_COMPROMISOS_CANTIDAD,N_USUARIO,FEC_HOR_ACT,N_COMPR_PAGO,N_CONTCANT_LIMITES,COD_UNIDAD,PENALIZACION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)");
            if (nCompromisosCantidadNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nCompromisosCantidad);
            }
            iIndex++;
            if (nUsuarioNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nUsuario);
            }
            iIndex++;
            if (fecHorActNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
            if (nComprPagoNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nComprPago);
            }
            iIndex++;
            if (nContcantLimitesNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nContcantLimites);
            }
            iIndex++;
            if (codUnidadNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codUnidad);
            }
            iIndex++;
            if (penalizacionNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, penalizacion);
            }
            iIndex++;
            // integrity data members:
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);
            ps.executeUpdate();
        } finally { // Always close the PreparedStatement
            if (ps != null) ps.close();
        }
        resetModifiedFlags();    // restore "Modified" flags
        return true;
    } // Fin insertAll

    /**
     * SqlUpdate a row in the table in the table CENCMB_COMPROMISOS_CANTIDAD  <br>
     * <br>
     * Update a row in the table with the values of the data members<br>
     * and increment optimist lock. <br>
     *
     * @param  _connection a valid connection to the database
     * @return true if updated
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(147); // max: set statment
        char cFirstTime = 0x20; // empty space
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

        if (!fecHorActModified) {
            setFecHorAct(new Date(System.currentTimeMillis())); // set current time
        }

        if (nCompromisosCantidadModified) {
            strSet.append(cFirstTime);
            strSet.append("N_COMPROMISOS_CANTIDAD");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;

        }

        if (nUsuarioModified) {
            strSet.append(cFirstTime);
            strSet.append("N_USUARIO");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;

        }

        if (fecHorActModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;

        }

        if (nComprPagoModified) {
            strSet.append(cFirstTime);
            strSet.append("N_COMPR_PAGO");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;

        }

        if (nContcantLimitesModified) {
            strSet.append(cFirstTime);
            strSet.append("N_CONTCANT_LIMITES");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;

        }

        if (codUnidadModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_UNIDAD");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;

        }

        if (penalizacionModified) {
            strSet.append(cFirstTime);
            strSet.append("PENALIZACION");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;

        }


        // integrity data members
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");


        if (hasColumnToUpdate) {

            StringBuffer strSQL = new StringBuffer(90 + strSet.length());
            strSQL.append("UPDATE CENCMB_COMPROMISOS_CANTIDAD");
            strSQL.append(" SET ");
            strSQL.append(strSet);
            strSQL.append(" WHERE N_COMPROMISOS_CANTIDAD=?");
            strSQL.append(" AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {

                psUpdate = _connection.prepareStatement(strSQL.toString());
                if (nCompromisosCantidadModified) {
                    if (nCompromisosCantidadNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nCompromisosCantidad);
                    }
                    iIndex++;
                }
                if (nUsuarioModified) {
                    if (nUsuarioNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nUsuario);
                    }
                    iIndex++;
                }
                if (fecHorActModified) {
                    if (fecHorActNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                    }
                    iIndex++;
                }
                if (nComprPagoModified) {
                    if (nComprPagoNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nComprPago);
                    }
                    iIndex++;
                }
                if (nContcantLimitesModified) {
                    if (nContcantLimitesNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nContcantLimites);
                    }
                    iIndex++;
                }
                if (codUnidadModified) {
                    if (codUnidadNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, codUnidad);
                    }
                    iIndex++;
                }
                if (penalizacionModified) {
                    if (penalizacionNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, penalizacion);
                    }
                    iIndex++;
                }
                // integrity data members
                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }

                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;


                // where data members:
                psUpdate.setLong(iIndex, nCompromisosCantidad);
                iIndex++;

                psUpdate.setLong(iIndex, optimistLock);
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_COMPROMISOS_CANTIDAD");
                }
            } finally { // Always close the PreparedStatement
                if (psUpdate != null) psUpdate.close();
            }
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();    // restore "Modified" flags

        }

        return true;
    } // Fin update

    /**
     * SqlDelete a row in the table CENCMB_COMPROMISOS_CANTIDAD  <br>
     * <br>
     *
     * @param  _connection a valid connection to the database
     * @return true if deleted
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {

            ps = _connection.prepareStatement("DELETE FROM CENCMB_COMPROMISOS_CANTIDAD WHERE N_COMPROMISOS_CANTIDAD=? AND OPTIMIST_LOCK=?");


            // where data members:
            ps.setLong(iIndex, nCompromisosCantidad);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_COMPROMISOS_CANTIDAD");
            }
        } finally { // Always close the PreparedStatement
            if (ps != null) ps.close();
        }
        setModifiedFlags();    // set "Modified" flags
        return true;
    } // Fin delete

    /**
     * Select a row from CENCMB_COMPROMISOS_CANTIDAD and return a new CencmbCompromisosCantidad object loaded with data.
     * This is a static method.
     *
     * @param  _connection a valid connection to the database
     */
    public static CencmbCompromisosCantidad read(Connection _connection, long _nCompromisosCantidad) throws SQLException {
        CencmbCompromisosCantidad refCencmbCompromisosCantidad = new CencmbCompromisosCantidad();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement("SELECT * FROM CENCMB_COMPROMISOS_CANTIDAD WHERE N_COMPROMISOS_CANTIDAD=?");
        ps.setLong(iIndex, _nCompromisosCantidad);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCencmbCompromisosCantidad.loadResultSet(rs);
        } else { // not found
            refCencmbCompromisosCantidad = null;
        }
        ps.close();
        return refCencmbCompromisosCantidad;
    } // Fin read

    /**
     * Set data member values from the ResultSet<br>
     *
     * @param _rs the ResultSet
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        nCompromisosCantidad = _rs.getLong("N_COMPROMISOS_CANTIDAD");
        nCompromisosCantidadNull = _rs.wasNull();
        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();
        if (_rs.getDate("FEC_HOR_ACT") != null) {
            fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        } else {
            fecHorAct = null;
        }
        fecHorActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        nComprPago = _rs.getLong("N_COMPR_PAGO");
        nComprPagoNull = _rs.wasNull();
        nContcantLimites = _rs.getLong("N_CONTCANT_LIMITES");
        nContcantLimitesNull = _rs.wasNull();
        codUnidad = _rs.getLong("COD_UNIDAD");
        codUnidadNull = _rs.wasNull();
        penalizacion = _rs.getDouble("PENALIZACION");
        penalizacionNull = _rs.wasNull();
        resetModifiedFlags();
    } // Fin loadResultSet

    /**
     * Search CENCMB_COMPROMISOS_CANTIDAD rows that meet a condition<br>
     * <br>
     * Get a vector of CencmbCompromisosCantidad object, one for each row
     * that meets a condition. This is a static method.<br>
     *
     * @param  _connection a valid connection to the database
     * @param  _where string in sql syntax (without WHERE)
     * @param  _sort containing the sort fields
     * @return the vector of loaded objects
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_COMPROMISOS_CANTIDAD ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query = query + " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        Vector myCencmbCompromisosCantidades = new Vector();
        while (ls_rs.next()) {
            CencmbCompromisosCantidad myCencmbCompromisosCantidad = new CencmbCompromisosCantidad();
            myCencmbCompromisosCantidad.loadResultSet(ls_rs);
            myCencmbCompromisosCantidades.addElement(myCencmbCompromisosCantidad);
        }
        ls_rs.close();
        myStatement.close();

        return myCencmbCompromisosCantidades;

    } // Fin search

    /**
     * Iterate through CENCMB_COMPROMISOS_CANTIDAD rows that meet a condition<br>
     * <br>
     * Get a ISQLIterator object, one for each row
     * that meets a condition. This is a static method.<br>
     *
     * @param  _connection a valid connection to the database
     * @param  _where string in sql syntax (without WHERE)
     * @param  _sort containing the sort fields
     * @return the iterator over the matching rows
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_COMPROMISOS_CANTIDAD ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query = query + " ORDER BY " + _sort + " ";
        }

        // the statement stays open until the iterator is closed
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ISQLIterator itCencmbCompromisosCantidades = new SQLIterator(ls_rs);
        return itCencmbCompromisosCantidades;
    } // Fin searchIterator

    /**
     * Count CENCMB_COMPROMISOS_CANTIDAD rows that meet a condition<br>
     * <br>
     *
     * @param  _connection a valid connection to the database
     * @param  _where string in sql syntax (without WHERE)
     * @return the number of rows
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {

        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_COMPROMISOS_CANTIDAD ";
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
    } // Fin countByCriteria

    /**
     * Summatory field in a CENCMB_COMPROMISOS_CANTIDAD that meet a condition<br>
     * <br>
     *
     * @param  _connection a valid connection to the database
     * @param  _where string in sql syntax (without WHERE)
     * @param  _columnName column name
     * @return the sum for the selected field
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {

        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_COMPROMISOS_CANTIDAD ";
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
    } // Fin sumByCriteria

    /**
     * Calculation of a function for a field in a table CENCMB_COMPROMISOS_CANTIDAD that meet a condition<br>
     * <br>
     *
     * @param  _connection a valid connection to the database
     * @param  _where string in sql syntax (without WHERE)
     * @param  _columnName column name
     * @param  _function function (SUM, MAX, MIN, ...)
     * @return the function result
     */
    private static Object functionByCriteria(Connection _connection,
                                             String _where,
                                             String _columnName,
                                             String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_COMPROMISOS_CANTIDAD ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double((((BigDecimal) obj_result).doubleValue()));
            } else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    } //  Fin functionByCriteria

    /**
     * Maximum of a field in a table CENCMB_COMPROMISOS_CANTIDAD that meet a condition<br>
     *
     * @param  _connection a valid connection to the database
     * @param  _where string in sql syntax (without WHERE)
     * @param  _columnName column name
     * @return the maximun for the selected field
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    } // Fin maxByCriteria

    /**
     * Mínimum of a field in a table CENCMB_COMPROMISOS_CANTIDAD that meet a condition<br>
     *
     * @param  _connection a valid connection to the database
     * @param  _where string in sql syntax (without WHERE)
     * @param  _columnName column name
     * @return the mínimum for the selected field
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    } // Fin minByCriteria

    /**
     * Computes a new table id  <br>
     * <br>
     *
     * @param  _connection a valid connection to the database
     */
    public void newId(Connection _connection) throws SQLException {
        ResultSet rs = null;
        Statement st = null;
        try {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENCMB_SEQ_COMPROMISOS_CANTIDA.NEXTVAL FROM DUAL");
            if (rs.next()) {
                setNCompromisosCantidad(rs.getLong(1));
            }
            rs.close();
        } finally {
            if (st != null) st.close();
        } // finally
    } // Fin newId

    /**
     * Computes a new table id  <br>
     * <br>
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);  // Computes a new table id
        } finally {
            if (conn != null) {
                refPool.freeConnection(conn);
            }
        } // finally
    } // Fin newId

    //
    // INNER CLASSES
    //

    protected static class SQLIterator implements ISQLIterator {

        /**
         * Underlying result set
         */
        ResultSet rs;
        /**
         * True while another row is available
         */
        boolean ne;

        /**
         * Constructor <br>
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        } // Fin SQLIterator

        @Override
        public boolean hasNext() throws SQLException {
            return ne;
        } // Fin hasNext

        @Override
        public Object next() throws SQLException {
            if (hasNext()) {
                CencmbCompromisosCantidad myCencmbCompromisosCantidad = new CencmbCompromisosCantidad();
                myCencmbCompromisosCantidad.loadResultSet(rs);
                ne = rs.next();
                return myCencmbCompromisosCantidad;
            } else {
                throw new NoSuchElementException();
            }
        } // Fin next

        @Override
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        } // Fin close
    } // Fin SQLIterator
}
