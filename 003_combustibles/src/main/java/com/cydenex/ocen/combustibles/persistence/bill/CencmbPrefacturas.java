package com.cydenex.ocen.combustibles.persistence.bill;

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

public class CencmbPrefacturas {

    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_PREFACTURAS(N_PREFACTURAS,N_USUARIO,FEC_HOR_ACT,COD_PREFAC,N_PREFAC_VERSION,FEC_ALTA,COD_ESTADO,N_UNIDAD_SUMIN,FEC_DESDE,FEC_HASTA,COD_TIPO_PREF,COD_VERSION,N_MONEDA_PREF,CANTIDAD,COD_UNIDAD,IMP_PREFACT,IMP_PREFACT2,IMP_PREFACT_SIST,COD_TIPO_CAMBIO,N_GRUPO_DESVIOS,N_ENTREGAS,N_CONCEPTOS_MARCO,COD_TERM_EN,PRECIO_MEDIO,PORC_IVA,CANTIDAD_SOL,SUS,FEC_REGUL,COD_PERIODO,N_RATIOS_CONSUMO,FLAG_ENVIO_SIST_ECON,FECHA_ENVIO,IMPORTE_PRIMA,FEC_TIP_CAMBIO,SAP_VERSION,COD_REGUL,CALIDAD_ESTIMADA,N_GRUPO_DESVIOS_RDA,NO_CONTABILIZAR,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE = "DELETE FROM CENCMB_PREFACTURAS WHERE N_PREFACTURAS=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENCMB_PREFACTURAS WHERE N_PREFACTURAS=?";
    
    // 1 Column definitions and fields
    /** Column N_PREFACTURAS */
    private long nPrefacturas;
    private boolean nPrefacturasNull = true;
    private boolean nPrefacturasModified = false;
    /** Column N_USUARIO */
    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;
    /** Column FEC_HOR_ACT */
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    /** Column OPTIMIST_LOCK */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    /** Column COD_PREFAC */
    private String codPrefac;
    private boolean codPrefacNull = true;
    private boolean codPrefacModified = false;
    /** Column N_PREFAC_VERSION */
    private long nPrefacVersion;
    private boolean nPrefacVersionNull = true;
    private boolean nPrefacVersionModified = false;
    /** Column FEC_ALTA */
    private Date fecAlta;
    private boolean fecAltaNull = true;
    private boolean fecAltaModified = false;
    /** Column COD_ESTADO */
    private String codEstado;
    private boolean codEstadoNull = true;
    private boolean codEstadoModified = false;
    /** Column N_UNIDAD_SUMIN */
    private long nUnidadSumin;
    private boolean nUnidadSuminNull = true;
    private boolean nUnidadSuminModified = false;
    /** Column FEC_DESDE */
    private Date fecDesde;
    private boolean fecDesdeNull = true;
    private boolean fecDesdeModified = false;
    /** Column FEC_HASTA */
    private Date fecHasta;
    private boolean fecHastaNull = true;
    private boolean fecHastaModified = false;
    /** Column COD_TIPO_PREF */
    private String codTipoPref;
    private boolean codTipoPrefNull = true;
    private boolean codTipoPrefModified = false;
    /** Column COD_VERSION */
    private long codVersion;
    private boolean codVersionNull = true;
    private boolean codVersionModified = false;
    /** Column N_MONEDA_PREF */
    private long nMonedaPref;
    private boolean nMonedaPrefNull = true;
    private boolean nMonedaPrefModified = false;
    /** Column CANTIDAD */
    private double cantidad;
    private boolean cantidadNull = true;
    private boolean cantidadModified = false;
    /** Column COD_UNIDAD */
    private long codUnidad;
    private boolean codUnidadNull = true;
    private boolean codUnidadModified = false;
    /** Column IMP_PREFACT */
    private double impPrefact;
    private boolean impPrefactNull = true;
    private boolean impPrefactModified = false;
    /** Column IMP_PREFACT2 */
    private double impPrefact2;
    private boolean impPrefact2Null = true;
    private boolean impPrefact2Modified = false;
    /** Column IMP_PREFACT_SIST */
    private double impPrefactSist;
    private boolean impPrefactSistNull = true;
    private boolean impPrefactSistModified = false;
    /** Column COD_TIPO_CAMBIO */
    private double codTipoCambio;
    private boolean codTipoCambioNull = true;
    private boolean codTipoCambioModified = false;
    /** Column N_GRUPO_DESVIOS */
    private long nGrupoDesvios;
    private boolean nGrupoDesviosNull = true;
    private boolean nGrupoDesviosModified = false;
    /** Column N_ENTREGAS */
    private long nEntregas;
    private boolean nEntregasNull = true;
    private boolean nEntregasModified = false;
    /** Column N_CONCEPTOS_MARCO */
    private long nConceptosMarco;
    private boolean nConceptosMarcoNull = true;
    private boolean nConceptosMarcoModified = false;
    /** Column COD_TERM_EN */
    private String codTermEn;
    private boolean codTermEnNull = true;
    private boolean codTermEnModified = false;
    /** Column PRECIO_MEDIO */
    private double precioMedio;
    private boolean precioMedioNull = true;
    private boolean precioMedioModified = false;
    /** Column PORC_IVA */
    private double porcIva;
    private boolean porcIvaNull = true;
    private boolean porcIvaModified = false;
    /** Column CANTIDAD_SOL */
    private double cantidadSol;
    private boolean cantidadSolNull = true;
    private boolean cantidadSolModified = false;
    /** Column SUS */
    private String sus;
    private boolean susNull = true;
    private boolean susModified = false;
    /** Column FEC_REGUL */
    private Date fecRegul;
    private boolean fecRegulNull = true;
    private boolean fecRegulModified = false;
    /** Column COD_PERIODO */
    private String codPeriodo;
    private boolean codPeriodoNull = true;
    private boolean codPeriodoModified = false;
    /** Column N_RATIOS_CONSUMO */
    private long nRatiosConsumo;
    private boolean nRatiosConsumoNull = true;
    private boolean nRatiosConsumoModified = false;
    /** Column FLAG_ENVIO_SIST_ECON */
    private boolean flagEnvioSistEcon;
    private boolean flagEnvioSistEconNull = true;
    private boolean flagEnvioSistEconModified = false;
    /** Column FECHA_ENVIO */
    private Date fechaEnvio;
    private boolean fechaEnvioNull = true;
    private boolean fechaEnvioModified = false;
    /** Column IMPORTE_PRIMA */
    private double importePrima;
    private boolean importePrimaNull = true;
    private boolean importePrimaModified = false;
    /** Column FEC_TIP_CAMBIO */
    private Date fecTipCambio;
    private boolean fecTipCambioNull = true;
    private boolean fecTipCambioModified = false;
    /** Column SAP_VERSION */
    private long sapVersion;
    private boolean sapVersionNull = true;
    private boolean sapVersionModified = false;
    /** Column COD_REGUL */
    private long codRegul;
    private boolean codRegulNull = true;
    private boolean codRegulModified = false;
    /** Column CALIDAD_ESTIMADA */
    private boolean calidadEstimada;
    private boolean calidadEstimadaNull = true;
    private boolean calidadEstimadaModified = false;
    /** Column N_GRUPO_DESVIOS_RDA */
    private long nGrupoDesviosRda;
    private boolean nGrupoDesviosRdaNull = true;
    private boolean nGrupoDesviosRdaModified = false;
    /** Column NO_CONTABILIZAR */
    private boolean noContabilizar;
    private boolean noContabilizarNull = true;
    private boolean noContabilizarModified = false;
    // 2 Setters, getters and clear methods
    /**
     * Gets the value of the column N_PREFACTURAS
     *
     * @return
     * Value of the column N_PREFACTURAS
     *
     */
    public long getNPrefacturas() {
        return nPrefacturas;
    }

    /**
     * Sets the value of the column N_PREFACTURAS
     *
     * @param _nPrefacturas
     * New value of the column N_PREFACTURAS
     *
     */
    public void setNPrefacturas(long _nPrefacturas) {
        nPrefacturas = _nPrefacturas;
        nPrefacturasModified = true;
        nPrefacturasNull = false;
    }

    /**
     * Sets the value of the column N_PREFACTURAS as null
     *
     */
    public void setNullNPrefacturas() {
        nPrefacturas = 0;
        nPrefacturasModified = true;
        nPrefacturasNull = true;
    }

    /**
     * Function to get the sum of the column N_PREFACTURAS
     *
     * @param _connection
     * Database connection
     *
     * @param _where
     * SQL criteria
     *
     * @return
     * Sum
     *
     * @throws java.sql.SQLException
     */
    public static double sumNPrefacturas(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_PREFACTURAS");
    }

    /**
     * Check if the column N_PREFACTURAS is null
     *
     * @return
     * true if the column is null
     *
     */
    public boolean isNullNPrefacturas() {
        return nPrefacturasNull;
    }

    /**
     * Gets the value of the column N_USUARIO
     *
     * @return
     * Value of the column N_USUARIO
     *
     */
    public long getNUsuario() {
        return nUsuario;
    }

    /**
     * Sets the value of the column N_USUARIO
     *
     * @param _nUsuario
     * New value of the column N_USUARIO
     *
     */
    public void setNUsuario(long _nUsuario) {
        nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }

    /**
     * Sets the value of the column N_USUARIO as null
     *
     */
    public void setNullNUsuario() {
        nUsuario = 0;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }

    /**
     * Function to get the sum of the column N_USUARIO
     *
     * @param _connection
     * Database connection
     *
     * @param _where
     * SQL criteria
     *
     * @return
     * Sum
     *
     * @throws java.sql.SQLException
     */
    public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }

    /**
     * Check if the column N_USUARIO is null
     *
     * @return
     * true if the column is null
     *
     */
    public boolean isNullNUsuario() {
        return nUsuarioNull;
    }

    /**
     * Gets the value of the column FEC_HOR_ACT
     *
     * @return
     * Value of the column FEC_HOR_ACT
     *
     */
    public Date getFecHorAct() {
        return fecHorAct;
    }

    /**
     * Sets the value of the column FEC_HOR_ACT
     *
     * @param _fecHorAct
     * New value of the column FEC_HOR_ACT
     *
     */
    public void setFecHorAct(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Sets the value of the column FEC_HOR_ACT keeping its time part.
     *
     * @param _fecHorAct
     * New value of the column FEC_HOR_ACT
     *
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Sets the value of the column FEC_HOR_ACT as null
     *
     */
    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    /**
     * Check if the column FEC_HOR_ACT is null
     *
     * @return
     * true if the column is null
     *
     */
    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }

    /**
     * Gets the value of the column OPTIMIST_LOCK
     *
     * @return
     * Value of the column OPTIMIST_LOCK
     *
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Sets the value of the column OPTIMIST_LOCK
     *
     * @param _optimistLock
     * New value of the column OPTIMIST_LOCK
     *
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * Sets the value of the column OPTIMIST_LOCK as null
     *
     */
    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Function to get the sum of the column OPTIMIST_LOCK
     *
     * @param _connection
     * Database connection
     *
     * @param _where
     * SQL criteria
     *
     * @return
     * Sum
     *
     * @throws java.sql.SQLException
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Check if the column OPTIMIST_LOCK is null
     *
     * @return
     * true if the column is null
     *
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Gets the value of the column COD_PREFAC
     *
     * @return
     * Value of the column COD_PREFAC
     *
     */
    public String getCodPrefac() {
        if (codPrefac == null) {
            return "";
        } else if (codPrefac.equals("null")) {
            return "";
        } else {
            return codPrefac;
        }
    }

    /**
     * Sets the value of the column COD_PREFAC
     *
     * @param _codPrefac
     * New value of the column COD_PREFAC
     *
     */
    public void setCodPrefac(String _codPrefac) {
        codPrefac = _codPrefac;
        codPrefacModified = true;
        codPrefacNull = (codPrefac == null);
    }

    /**
     * Sets the value of the column COD_PREFAC as null
     *
     */
    public void setNullCodPrefac() {
        codPrefac = null;
        codPrefacModified = true;
        codPrefacNull = true;
    }

    /**
     * Check if the column COD_PREFAC is null
     *
     * @return
     * true if the column is null
     *
     */
    public boolean isNullCodPrefac() {
        return codPrefacNull;
    }

    /**
     * Gets the value of the column N_PREFAC_VERSION
     *
     * @return
     * Value of the column N_PREFAC_VERSION
     *
     */
    public long getNPrefacVersion() {
        return nPrefacVersion;
    }

    /**
     * Sets the value of the column N_PREFAC_VERSION
     *
     * @param _nPrefacVersion
     * New value of the column N_PREFAC_VERSION
     *
     */
    public void setNPrefacVersion(long _nPrefacVersion) {
        nPrefacVersion = _nPrefacVersion;
        nPrefacVersionModified = true;
        nPrefacVersionNull = false;
    }

    /**
     * Sets the value of the column N_PREFAC_VERSION as null
     *
     */
    public void setNullNPrefacVersion() {
        nPrefacVersion = 0;
        nPrefacVersionModified = true;
        nPrefacVersionNull = true;
    }

    /**
     * Function to get the sum of the column N_PREFAC_VERSION
     *
     * @param _connection
     * Database connection
     *
     * @param _where
     * SQL criteria
     *
     * @return
     * Sum
     *
     * @throws java.sql.SQLException
     */
    public static double sumNPrefacVersion(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_PREFAC_VERSION");
    }

    /**
     * Check if the column N_PREFAC_VERSION is null
     *
     * @return
     * true if the column is null
     *
     */
    public boolean isNullNPrefacVersion() {
        return nPrefacVersionNull;
    }

    /**
     * Gets the value of the column FEC_ALTA
     *
     * @return
     * Value of the column FEC_ALTA
     *
     */
    public Date getFecAlta() {
        return fecAlta;
    }

    /**
     * Sets the value of the column FEC_ALTA
     *
     * @param _fecAlta
     * New value of the column FEC_ALTA
     *
     */
    public void setFecAlta(Date _fecAlta) {
        fecAlta = SQLLanguageHelper.simpleDateWithoutTime(_fecAlta);
        fecAltaModified = true;
        fecAltaNull = (fecAlta == null);
    }

    /**
     * Sets the value of the column FEC_ALTA keeping its time part.
     *
     * @param _fecAlta
     * New value of the column FEC_ALTA
     *
     */
    public void setFecAltaExtended(Date _fecAlta) {
        fecAlta = _fecAlta;
        fecAltaModified = true;
        fecAltaNull = (fecAlta == null);
    }

    /**
     * Sets the value of the column FEC_ALTA as null
     *
     */
    public void setNullFecAlta() {
        fecAlta = null;
        fecAltaModified = true;
        fecAltaNull = true;
    }

    /**
     * Check if the column FEC_ALTA is null
     *
     * @return
     * true if the column is null
     *
     */
    public boolean isNullFecAlta() {
        return fecAltaNull;
    }

    /**
     * Gets the value of the column COD_ESTADO
     *
     * @return
     * Value of the column COD_ESTADO
     *
     */
    public String getCodEstado() {
        if (codEstado == null) {
            return "";
        } else if (codEstado.equals("null")) {
            return "";
        } else {
            return codEstado;
        }
    }

    /**
     * Sets the value of the column COD_ESTADO
     *
     * @param _codEstado
     * New value of the column COD_ESTADO
     *
     */
    public void setCodEstado(String _codEstado) {
        codEstado = _codEstado;
        codEstadoModified = true;
        codEstadoNull = (codEstado == null);
    }

    /**
     * Sets the value of the column COD_ESTADO as null
     *
     */
    public void setNullCodEstado() {
        codEstado = null;
        codEstadoModified = true;
        codEstadoNull = true;
    }

    /**
     * Check if the column COD_ESTADO is null
     *
     * @return
     * true if the column is null
     *
     */
    public boolean isNullCodEstado() {
        return codEstadoNull;
    }

    /**
     * Gets the value of the column N_UNIDAD_SUMIN
     *
     * @return
     * Value of the column N_UNIDAD_SUMIN
     *
     */
    public long getNUnidadSumin() {
        return nUnidadSumin;
    }

    /**
     * Sets the value of the column N_UNIDAD_SUMIN
     *
     * @param _nUnidadSumin
     * New value of the column N_UNIDAD_SUMIN
     *
     */
    public void setNUnidadSumin(long _nUnidadSumin) {
        nUnidadSumin = _nUnidadSumin;
        nUnidadSuminModified = true;
        nUnidadSuminNull = false;
    }

    /**
     * Sets the value of the column N_UNIDAD_SUMIN as null
     *
     */
    public void setNullNUnidadSumin() {
        nUnidadSumin = 0;
        nUnidadSuminModified = true;
        nUnidadSuminNull = true;
    }

    /**
     * Function to get the sum of the column N_UNIDAD_SUMIN
     *
     * @param _connection
     * Database connection
     *
     * @param _where
     * SQL criteria
     *
     * @return
     * Sum
     *
     * @throws java.sql.SQLException
     */
    public static double sumNUnidadSumin(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_UNIDAD_SUMIN");
    }

    /**
     * Check if the column N_UNIDAD_SUMIN is null
     *
     * @return
     * true if the column is null
     *
     */
    public boolean isNullNUnidadSumin() {
        return nUnidadSuminNull;
    }

    /**
     * Gets the value of the column FEC_DESDE
     *
     * @return
     * Value of the column FEC_DESDE
     *
     */
    public Date getFecDesde() {
        return fecDesde;
    }

    /**
     * Sets the value of the column FEC_DESDE
     *
     * @param _fecDesde
     * New value of the column FEC_DESDE
     *
     */
    public void setFecDesde(Date _fecDesde) {
        fecDesde = SQLLanguageHelper.simpleDateWithoutTime(_fecDesde);
        fecDesdeModified = true;
        fecDesdeNull = (fecDesde == null);
    }

    /**
     * Sets the value of the column FEC_DESDE keeping its time part.
     *
     * @param _fecDesde
     * New value of the column FEC_DESDE
     *
     */
    public void setFecDesdeExtended(Date _fecDesde) {
        fecDesde = _fecDesde;
        fecDesdeModified = true;
        fecDesdeNull = (fecDesde == null);
    }

    /**
     * Sets the value of the column FEC_DESDE as null
     *
     */
    public void setNullFecDesde() {
        fecDesde = null;
        fecDesdeModified = true;
        fecDesdeNull = true;
    }

    /**
     * Check if the column FEC_DESDE is null
     *
     * @return
     * true if the column is null
     *
     */
    public boolean isNullFecDesde() {
        return fecDesdeNull;
    }

    /**
     * Gets the value of the column FEC_HASTA
     *
     * @return
     * Value of the column FEC_HASTA
     *
     */
    public Date getFecHasta() {
        return fecHasta;
    }

    /**
     * Sets the value of the column FEC_HASTA
     *
     * @param _fecHasta
     * New value of the column FEC_HASTA
     *
     */
    public void setFecHasta(Date _fecHasta) {
        fecHasta = SQLLanguageHelper.simpleDateWithoutTime(_fecHasta);
        fecHastaModified = true;
        fecHastaNull = (fecHasta == null);
    }

    /**
     * Sets the value of the column FEC_HASTA keeping its time part.
     *
     * @param _fecHasta
     * New value of the column FEC_HASTA
     *
     */
    public void setFecHastaExtended(Date _fecHasta) {
        fecHasta = _fecHasta;
        fecHastaModified = true;
        fecHastaNull = (fecHasta == null);
    }

    /**
     * Sets the value of the column FEC_HASTA as null
     *
     */
    public void setNullFecHasta() {
        fecHasta = null;
        fecHastaModified = true;
        fecHastaNull = true;
    }

    /**
     * Check if the column FEC_HASTA is null
     *
     * @return
     * true if the column is null
     *
     */
    public boolean isNullFecHasta() {
        return fecHastaNull;
    }

    /**
     * Gets the value of the column COD_TIPO_PREF
     *
     * @return
     * Value of the column COD_TIPO_PREF
     *
     */
    public String getCodTipoPref() {
        if (codTipoPref == null) {
            return "";
        } else if (codTipoPref.equals("null")) {
            return "";
        } else {
            return codTipoPref;
        }
    }

    /**
     * Sets the value of the column COD_TIPO_PREF
     *
     * @param _codTipoPref
     * New value of the column COD_TIPO_PREF
     *
     */
    public void setCodTipoPref(String _codTipoPref) {
        codTipoPref = _codTipoPref;
        codTipoPrefModified = true;
        codTipoPrefNull = (codTipoPref == null);
    }

    /**
     * Sets the value of the column COD_TIPO_PREF as null
     *
     */
    public void setNullCodTipoPref() {
        codTipoPref = null;
        codTipoPrefModified = true;
        codTipoPrefNull = true;
    }

    /**
     * Check if the column COD_TIPO_PREF is null
     *
     * @return
     * true if the column is null
     *
     */
    public boolean isNullCodTipoPref() {
        return codTipoPrefNull;
    }

    /**
     * Gets the value of the column COD_VERSION
     *
     * @return
     * Value of the column COD_VERSION
     *
     */
    public long getCodVersion() {
        return codVersion;
    }

    /**
     * Sets the value of the column COD_VERSION
     *
     * @param _codVersion
     * New value of the column COD_VERSION
     *
     */
    public void setCodVersion(long _codVersion) {
        codVersion = _codVersion;
        codVersionModified = true;
        codVersionNull = false;
    }

    /**
     * Sets the value of the column COD_VERSION as null
     *
     */
    public void setNullCodVersion() {
        codVersion = 0;
        codVersionModified = true;
        codVersionNull = true;
    }

    /**
     * Function to get the sum of the column COD_VERSION
     *
     * @param _connection
     * Database connection
     *
     * @param _where
     * SQL criteria
     *
     * @return
     * Sum
     *
     * @throws java.sql.SQLException
     */
    public static double sumCodVersion(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_VERSION");
    }

    /**
     * Check if the column COD_VERSION is null
     *
     * @return
     * true if the column is null
     *
     */
    public boolean isNullCodVersion() {
        return codVersionNull;
    }

    /**
     * Gets the value of the column N_MONEDA_PREF
     *
     * @return
     * Value of the column N_MONEDA_PREF
     *
     */
    public long getNMonedaPref() {
        return nMonedaPref;
    }

    /**
     * Sets the value of the column N_MONEDA_PREF
     *
     * @param _nMonedaPref
     * New value of the column N_MONEDA_PREF
     *
     */
    public void setNMonedaPref(long _nMonedaPref) {
        nMonedaPref = _nMonedaPref;
        nMonedaPrefModified = true;
        nMonedaPrefNull = false;
    }

    /**
     * Sets the value of the column N_MONEDA_PREF as null
     *
     */
    public void setNullNMonedaPref() {
        nMonedaPref = 0;
        nMonedaPrefModified = true;
        nMonedaPrefNull = true;
    }

    /**
     * Function to get the sum of the column N_MONEDA_PREF
     *
     * @param _connection
     * Database connection
     *
     * @param _where
     * SQL criteria
     *
     * @return
     * Sum
     *
     * @throws java.sql.SQLException
     */
    public static double sumNMonedaPref(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_MONEDA_PREF");
    }

    /**
     * Check if the column N_MONEDA_PREF is null
     *
     * @return
     * true if the column is null
     *
     */
    public boolean isNullNMonedaPref() {
        return nMonedaPrefNull;
    }

    /**
     * Gets the value of the column CANTIDAD
     *
     * @return
     * Value of the column CANTIDAD
     *
     */
    public double getCantidad() {
        return cantidad;
    }

    /**
     * Sets the value of the column CANTIDAD
     *
     * @param _cantidad
     * New value of the column CANTIDAD
     *
     */
    public void setCantidad(double _cantidad) {
        cantidad = _cantidad;
        cantidadModified = true;
        cantidadNull = false;
    }

    /**
     * Sets the value of the column CANTIDAD as null
     *
     */
    public void setNullCantidad() {
        cantidad = 0.0;
        cantidadModified = true;
        cantidadNull = true;
    }

    /**
     * Function to get the sum of the column CANTIDAD
     *
     * @param _connection
     * Database connection
     *
     * @param _where
     * SQL criteria
     *
     * @return
     * Sum
     *
     * @throws java.sql.SQLException
     */
    public static double sumCantidad(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "CANTIDAD");
    }

    /**
     * Check if the column CANTIDAD is null
     *
     * @return
     * true if the column is null
     *
     */
    public boolean isNullCantidad() {
        return cantidadNull;
    }

    /**
     * Gets the value of the column COD_UNIDAD
     *
     * @return
     * Value of the column COD_UNIDAD
     *
     */
    public long getCodUnidad() {
        return codUnidad;
    }

    /**
     * Sets the value of the column COD_UNIDAD
     *
     * @param _codUnidad
     * New value of the column COD_UNIDAD
     *
     */
    public void setCodUnidad(long _codUnidad) {
        codUnidad = _codUnidad;
        codUnidadModified = true;
        codUnidadNull = false;
    }

    /**
     * Sets the value of the column COD_UNIDAD as null
     *
     */
    public void setNullCodUnidad() {
        codUnidad = 0;
        codUnidadModified = true;
        codUnidadNull = true;
    }

    /**
     * Function to get the sum of the column COD_UNIDAD
     *
     * @param _connection
     * Database connection
     *
     * @param _where
     * SQL criteria
     *
     * @return
     * Sum
     *
     * @throws java.sql.SQLException
     */
    public static double sumCodUnidad(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_UNIDAD");
    }

    /**
     * Check if the column COD_UNIDAD is null
     *
     * @return
     * true if the column is null
     *
     */
    public boolean isNullCodUnidad() {
        return codUnidadNull;
    }

    /**
     * Gets the value of the column IMP_PREFACT
     *
     * @return
     * Value of the column IMP_PREFACT
     *
     */
    public double getImpPrefact() {
        return impPrefact;
    }

    /**
     * Sets the value of the column IMP_PREFACT
     *
     * @param _impPrefact
     * New value of the column IMP_PREFACT
     *
     */
    public void setImpPrefact(double _impPrefact) {
        impPrefact = _impPrefact;
        impPrefactModified = true;
        impPrefactNull = false;
    }

    /**
     * Sets the value of the column IMP_PREFACT as null
     *
     */
    public void setNullImpPrefact() {
        impPrefact = 0.0;
        impPrefactModified = true;
        impPrefactNull = true;
    }

    /**
     * Function to get the sum of the column IMP_PREFACT
     *
     * @param _connection
     * Database connection
     *
     * @param _where
     * SQL criteria
     *
     * @return
     * Sum
     *
     * @throws java.sql.SQLException
     */
    public static double sumImpPrefact(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "IMP_PREFACT");
    }

    /**
     * Check if the column IMP_PREFACT is null
     *
     * @return
     * true if the column is null
     *
     */
    public boolean isNullImpPrefact() {
        return impPrefactNull;
    }

    /**
     * Gets the value of the column IMP_PREFACT2
     *
     * @return
     * Value of the column IMP_PREFACT2
     *
     */
    public double getImpPrefact2() {
        return impPrefact2;
    }

    /**
     * Sets the value of the column IMP_PREFACT2
     *
     * @param _impPrefact2
     * New value of the column IMP_PREFACT2
     *
     */
    public void setImpPrefact2(double _impPrefact2) {
        impPrefact2 = _impPrefact2;
        impPrefact2Modified = true;
        impPrefact2Null = false;
    }

    /**
     * Sets the value of the column IMP_PREFACT2 as null
     *
     */
    public void setNullImpPrefact2() {
        impPrefact2 = 0.0;
        impPrefact2Modified = true;
        impPrefact2Null = true;
    }

    /**
     * Function to get the sum of the column IMP_PREFACT2
     *
     * @param _connection
     * Database connection
     *
     * @param _where
     * SQL criteria
     *
     * @return
     * Sum
     *
     * @throws java.sql.SQLException
     */
    public static double sumImpPrefact2(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "IMP_PREFACT2");
    }

    /**
     * Check if the column IMP_PREFACT2 is null
     *
     * @return
     * true if the column is null
     *
     */
    public boolean isNullImpPrefact2() {
        return impPrefact2Null;
    }

    /**
     * Gets the value of the column IMP_PREFACT_SIST
     *
     * @return
     * Value of the column IMP_PREFACT_SIST
     *
     */
    public double getImpPrefactSist() {
        return impPrefactSist;
    }

    /**
     * Sets the value of the column IMP_PREFACT_SIST
     *
     * @param _impPrefactSist
     * New value of the column IMP_PREFACT_SIST
     *
     */
    public void setImpPrefactSist(double _impPrefactSist) {
        impPrefactSist = _impPrefactSist;
        impPrefactSistModified = true;
        impPrefactSistNull = false;
    }

    /**
     * Sets the value of the column IMP_PREFACT_SIST as null
     *
     */
    public void setNullImpPrefactSist() {
        impPrefactSist = 0.0;
        impPrefactSistModified = true;
        impPrefactSistNull = true;
    }

    /**
     * Function to get the sum of the column IMP_PREFACT_SIST
     *
     * @param _connection
     * Database connection
     *
     * @param _where
     * SQL criteria
     *
     * @return
     * Sum
     *
     * @throws java.sql.SQLException
     */
    public static double sumImpPrefactSist(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "IMP_PREFACT_SIST");
    }

    /**
     * Check if the column IMP_PREFACT_SIST is null
     *
     * @return
     * true if the column is null
     *
     */
    public boolean isNullImpPrefactSist() {
        return impPrefactSistNull;
    }

    /**
     * Gets the value of the column COD_TIPO_CAMBIO
     *
     * @return
     * Value of the column COD_TIPO_CAMBIO
     *
     */
    public double getCodTipoCambio() {
        return codTipoCambio;
    }

    /**
     * Sets the value of the column COD_TIPO_CAMBIO
     *
     * @param _codTipoCambio
     * New value of the column COD_TIPO_CAMBIO
     *
     */
    public void setCodTipoCambio(double _codTipoCambio) {
        codTipoCambio = _codTipoCambio;
        codTipoCambioModified = true;
        codTipoCambioNull = false;
    }

    /**
     * Sets the value of the column COD_TIPO_CAMBIO as null
     *
     */
    public void setNullCodTipoCambio() {
        codTipoCambio = 0.0;
        codTipoCambioModified = true;
        codTipoCambioNull = true;
    }

    /**
     * Function to get the sum of the column COD_TIPO_CAMBIO
     *
     * @param _connection
     * Database connection
     *
     * @param _where
     * SQL criteria
     *
     * @return
     * Sum
     *
     * @throws java.sql.SQLException
     */
    public static double sumCodTipoCambio(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_TIPO_CAMBIO");
    }

    /**
     * Check if the column COD_TIPO_CAMBIO is null
     *
     * @return
     * true if the column is null
     *
     */
    public boolean isNullCodTipoCambio() {
        return codTipoCambioNull;
    }

    /**
     * Gets the value of the column N_GRUPO_DESVIOS
     *
     * @return
     * Value of the column N_GRUPO_DESVIOS
     *
     */
    public long getNGrupoDesvios() {
        return nGrupoDesvios;
    }

    /**
     * Sets the value of the column N_GRUPO_DESVIOS
     *
     * @param _nGrupoDesvios
     * New value of the column N_GRUPO_DESVIOS
     *
     */
    public void setNGrupoDesvios(long _nGrupoDesvios) {
        nGrupoDesvios = _nGrupoDesvios;
        nGrupoDesviosModified = true;
        nGrupoDesviosNull = false;
    }

    /**
     * Sets the value of the column N_GRUPO_DESVIOS as null
     *
     */
    public void setNullNGrupoDesvios() {
        nGrupoDesvios = 0;
        nGrupoDesviosModified = true;
        nGrupoDesviosNull = true;
    }

    /**
     * Function to get the sum of the column N_GRUPO_DESVIOS
     *
     * @param _connection
     * Database connection
     *
     * @param _where
     * SQL criteria
     *
     * @return
     * Sum
     *
     * @throws java.sql.SQLException
     */
    public static double sumNGrupoDesvios(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_GRUPO_DESVIOS");
    }

    /**
     * Check if the column N_GRUPO_DESVIOS is null
     *
     * @return
     * true if the column is null
     *
     */
    public boolean isNullNGrupoDesvios() {
        return nGrupoDesviosNull;
    }

    /**
     * Gets the value of the column N_ENTREGAS
     *
     * @return
     * Value of the column N_ENTREGAS
     *
     */
    public long getNEntregas() {
        return nEntregas;
    }

    /**
     * Sets the value of the column N_ENTREGAS
     *
     * @param _nEntregas
     * New value of the column N_ENTREGAS
     *
     */
    public void setNEntregas(long _nEntregas) {
        nEntregas = _nEntregas;
        nEntregasModified = true;
        nEntregasNull = false;
    }

    /**
     * Sets the value of the column N_ENTREGAS as null
     *
     */
    public void setNullNEntregas() {
        nEntregas = 0;
        nEntregasModified = true;
        nEntregasNull = true;
    }

    /**
     * Function to get the sum of the column N_ENTREGAS
     *
     * @param _connection
     * Database connection
     *
     * @param _where
     * SQL criteria
     *
     * @return
     * Sum
     *
     * @throws java.sql.SQLException
     */
    public static double sumNEntregas(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_ENTREGAS");
    }

    /**
     * Check if the column N_ENTREGAS is null
     *
     * @return
     * true if the column is null
     *
     */
    public boolean isNullNEntregas() {
        return nEntregasNull;
    }

    /**
     * Gets the value of the column N_CONCEPTOS_MARCO
     *
     * @return
     * Value of the column N_CONCEPTOS_MARCO
     *
     */
    public long getNConceptosMarco() {
        return nConceptosMarco;
    }

    /**
     * Sets the value of the column N_CONCEPTOS_MARCO
     *
     * @param _nConceptosMarco
     * New value of the column N_CONCEPTOS_MARCO
     *
     */
    public void setNConceptosMarco(long _nConceptosMarco) {
        nConceptosMarco = _nConceptosMarco;
        nConceptosMarcoModified = true;
        nConceptosMarcoNull = false;
    }

    /**
     * Sets the value of the column N_CONCEPTOS_MARCO as null
     *
     */
    public void setNullNConceptosMarco() {
        nConceptosMarco = 0;
        nConceptosMarcoModified = true;
        nConceptosMarcoNull = true;
    }

    /**
     * Function to get the sum of the column N_CONCEPTOS_MARCO
     *
     * @param _connection
     * Database connection
     *
     * @param _where
     * SQL criteria
     *
     * @return
     * Sum
     *
     * @throws java.sql.SQLException
     */
    public static double sumNConceptosMarco(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_CONCEPTOS_MARCO");
    }

    /**
     * Check if the column N_CONCEPTOS_MARCO is null
     *
     * @return
     * true if the column is null
     *
     */
    public boolean isNullNConceptosMarco() {
        return nConceptosMarcoNull;
    }

    /**
     * Gets the value of the column COD_TERM_EN
     *
     * @return
     * Value of the column COD_TERM_EN
     *
     */
    public String getCodTermEn() {
        if (codTermEn == null) {
            return "";
        } else if (codTermEn.equals("null")) {
            return "";
        } else {
            return codTermEn;
        }
    }

    /**
     * Sets the value of the column COD_TERM_EN
     *
     * @param _codTermEn
     * New value of the column COD_TERM_EN
     *
     */
    public void setCodTermEn(String _codTermEn) {
        codTermEn = _codTermEn;
        codTermEnModified = true;
        codTermEnNull = (codTermEn == null);
    }

    /**
     * Sets the value of the column COD_TERM_EN as null
     *
     */
    public void setNullCodTermEn() {
        codTermEn = null;
        codTermEnModified = true;
        codTermEnNull = true;
    }

    /**
     * Check if the column COD_TERM_EN is null
     *
     * @return
     * true if the column is null
     *
     */
    public boolean isNullCodTermEn() {
        return codTermEnNull;
    }

    /**
     * Gets the value of the column PRECIO_MEDIO
     *
     * @return
     * Value of the column PRECIO_MEDIO
     *
     */
    public double getPrecioMedio() {
        return precioMedio;
    }

    /**
     * Sets the value of the column PRECIO_MEDIO
     *
     * @param _precioMedio
     * New value of the column PRECIO_MEDIO
     *
     */
    public void setPrecioMedio(double _precioMedio) {
        precioMedio = _precioMedio;
        precioMedioModified = true;
        precioMedioNull = false;
    }

    /**
     * Sets the value of the column PRECIO_MEDIO as null
     *
     */
    public void setNullPrecioMedio() {
        precioMedio = 0.0;
        precioMedioModified = true;
        precioMedioNull = true;
    }

    /**
     * Function to get the sum of the column PRECIO_MEDIO
     *
     * @param _connection
     * Database connection
     *
     * @param _where
     * SQL criteria
     *
     * @return
     * Sum
     *
     * @throws java.sql.SQLException
     */
    public static double sumPrecioMedio(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "PRECIO_MEDIO");
    }

    /**
     * Check if the column PRECIO_MEDIO is null
     *
     * @return
     * true if the column is null
     *
     */
    public boolean isNullPrecioMedio() {
        return precioMedioNull;
    }

    /**
     * Gets the value of the column PORC_IVA
     *
     * @return
     * Value of the column PORC_IVA
     *
     */
    public double getPorcIva() {
        return porcIva;
    }

    /**
     * Sets the value of the column PORC_IVA
     *
     * @param _porcIva
     * New value of the column PORC_IVA
     *
     */
    public void setPorcIva(double _porcIva) {
        porcIva = _porcIva;
        porcIvaModified = true;
        porcIvaNull = false;
    }

    /**
     * Sets the value of the column PORC_IVA as null
     *
     */
    public void setNullPorcIva() {
        porcIva = 0.0;
        porcIvaModified = true;
        porcIvaNull = true;
    }

    /**
     * Function to get the sum of the column PORC_IVA
     *
     * @param _connection
     * Database connection
     *
     * @param _where
     * SQL criteria
     *
     * @return
     * Sum
     *
     * @throws java.sql.SQLException
     */
    public static double sumPorcIva(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "PORC_IVA");
    }

    /**
     * Check if the column PORC_IVA is null
     *
     * @return
     * true if the column is null
     *
     */
    public boolean isNullPorcIva() {
        return porcIvaNull;
    }

    /**
     * Gets the value of the column CANTIDAD_SOL
     *
     * @return
     * Value of the column CANTIDAD_SOL
     *
     */
    public double getCantidadSol() {
        return cantidadSol;
    }

    /**
     * Sets the value of the column CANTIDAD_SOL
     *
     * @param _cantidadSol
     * New value of the column CANTIDAD_SOL
     *
     */
    public void setCantidadSol(double _cantidadSol) {
        cantidadSol = _cantidadSol;
        cantidadSolModified = true;
        cantidadSolNull = false;
    }

    /**
     * Sets the value of the column CANTIDAD_SOL as null
     *
     */
    public void setNullCantidadSol() {
        cantidadSol = 0.0;
        cantidadSolModified = true;
        cantidadSolNull = true;
    }

    /**
     * Function to get the sum of the column CANTIDAD_SOL
     *
     * @param _connection
     * Database connection
     *
     * @param _where
     * SQL criteria
     *
     * @return
     * Sum
     *
     * @throws java.sql.SQLException
     */
    public static double sumCantidadSol(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "CANTIDAD_SOL");
    }

    /**
     * Check if the column CANTIDAD_SOL is null
     *
     * @return
     * true if the column is null
     *
     */
    public boolean isNullCantidadSol() {
        return cantidadSolNull;
    }

    /**
     * Gets the value of the column SUS
     *
     * @return
     * Value of the column SUS
     *
     */
    public String getSus() {
        if (sus == null) {
            return "";
        } else if (sus.equals("null")) {
            return "";
        } else {
            return sus;
        }
    }

    /**
     * Sets the value of the column SUS
     *
     * @param _sus
     * New value of the column SUS
     *
     */
    public void setSus(String _sus) {
        sus = _sus;
        susModified = true;
        susNull = (sus == null);
    }

    /**
     * Sets the value of the column SUS as null
     *
     */
    public void setNullSus() {
        sus = null;
        susModified = true;
        susNull = true;
    }

    /**
     * Check if the column SUS is null
     *
     * @return
     * true if the column is null
     *
     */
    public boolean isNullSus() {
        return susNull;
    }

    /**
     * Gets the value of the column FEC_REGUL
     *
     * @return
     * Value of the column FEC_REGUL
     *
     */
    public Date getFecRegul() {
        return fecRegul;
    }

    /**
     * Sets the value of the column FEC_REGUL
     *
     * @param _fecRegul
     * New value of the column FEC_REGUL
     *
     */
    public void setFecRegul(Date _fecRegul) {
        fecRegul = SQLLanguageHelper.simpleDateWithoutTime(_fecRegul);
        fecRegulModified = true;
        fecRegulNull = (fecRegul == null);
    }

    /**
     * Sets the value of the column FEC_REGUL keeping its time part.
     *
     * @param _fecRegul
     * New value of the column FEC_REGUL
     *
     */
    public void setFecRegulExtended(Date _fecRegul) {
        fecRegul = _fecRegul;
        fecRegulModified = true;
        fecRegulNull = (fecRegul == null);
    }

    /**
     * Sets the value of the column FEC_REGUL as null
     *
     */
    public void setNullFecRegul() {
        fecRegul = null;
        fecRegulModified = true;
        fecRegulNull = true;
    }

    /**
     * Check if the column FEC_REGUL is null
     *
     * @return
     * true if the column is null
     *
     */
    public boolean isNullFecRegul() {
        return fecRegulNull;
    }

    /**
     * Gets the value of the column COD_PERIODO
     *
     * @return
     * Value of the column COD_PERIODO
     *
     */
    public String getCodPeriodo() {
        if (codPeriodo == null) {
            return "";
        } else if (codPeriodo.equals("null")) {
            return "";
        } else {
            return codPeriodo;
        }
    }

    /**
     * Sets the value of the column COD_PERIODO
     *
     * @param _codPeriodo
     * New value of the column COD_PERIODO
     *
     */
    public void setCodPeriodo(String _codPeriodo) {
        codPeriodo = _codPeriodo;
        codPeriodoModified = true;
        codPeriodoNull = (codPeriodo == null);
    }

    /**
     * Sets the value of the column COD_PERIODO as null
     *
     */
    public void setNullCodPeriodo() {
        codPeriodo = null;
        codPeriodoModified = true;
        codPeriodoNull = true;
    }

    /**
     * Check if the column COD_PERIODO is null
     *
     * @return
     * true if the column is null
     *
     */
    public boolean isNullCodPeriodo() {
        return codPeriodoNull;
    }

    /**
     * Gets the value of the column N_RATIOS_CONSUMO
     *
     * @return
     * Value of the column N_RATIOS_CONSUMO
     *
     */
    public long getNRatiosConsumo() {
        return nRatiosConsumo;
    }

    /**
     * Sets the value of the column N_RATIOS_CONSUMO
     *
     * @param _nRatiosConsumo
     * New value of the column N_RATIOS_CONSUMO
     *
     */
    public void setNRatiosConsumo(long _nRatiosConsumo) {
        nRatiosConsumo = _nRatiosConsumo;
        nRatiosConsumoModified = true;
        nRatiosConsumoNull = false;
    }

    /**
     * Sets the value of the column N_RATIOS_CONSUMO as null
     *
     */
    public void setNullNRatiosConsumo() {
        nRatiosConsumo = 0;
        nRatiosConsumoModified = true;
        nRatiosConsumoNull = true;
    }

    /**
     * Function to get the sum of the column N_RATIOS_CONSUMO
     *
     * @param _connection
     * Database connection
     *
     * @param _where
     * SQL criteria
     *
     * @return
     * Sum
     *
     * @throws java.sql.SQLException
     */
    public static double sumNRatiosConsumo(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_RATIOS_CONSUMO");
    }

    /**
     * Check if the column N_RATIOS_CONSUMO is null
     *
     * @return
     * true if the column is null
     *
     */
    public boolean isNullNRatiosConsumo() {
        return nRatiosConsumoNull;
    }

    /**
     * Gets the value of the column FLAG_ENVIO_SIST_ECON
     *
     * @return
     * Value of the column FLAG_ENVIO_SIST_ECON
     *
     */
    public boolean getFlagEnvioSistEcon() {
        return flagEnvioSistEcon;
    }

    /**
     * Sets the value of the column FLAG_ENVIO_SIST_ECON
     *
     * @param _flagEnvioSistEcon
     * New value of the column FLAG_ENVIO_SIST_ECON
     *
     */
    public void setFlagEnvioSistEcon(boolean _flagEnvioSistEcon) {
        flagEnvioSistEcon = _flagEnvioSistEcon;
        flagEnvioSistEconModified = true;
        flagEnvioSistEconNull = false;
    }

    /**
     * Sets the value of the column FLAG_ENVIO_SIST_ECON as null
     *
     */
    public void setNullFlagEnvioSistEcon() {
        flagEnvioSistEcon = false;
        flagEnvioSistEconModified = true;
        flagEnvioSistEconNull = true;
    }

    /**
     * Function to get the sum of the column FLAG_ENVIO_SIST_ECON
     *
     * @param _connection
     * Database connection
     *
     * @param _where
     * SQL criteria
     *
     * @return
     * Sum
     *
     * @throws java.sql.SQLException
     */
    public static double sumFlagEnvioSistEcon(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "FLAG_ENVIO_SIST_ECON");
    }

    /**
     * Check if the column FLAG_ENVIO_SIST_ECON is null
     *
     * @return
     * true if the column is null
     *
     */
    public boolean isNullFlagEnvioSistEcon() {
        return flagEnvioSistEconNull;
    }

    /**
     * Gets the value of the column FECHA_ENVIO
     *
     * @return
     * Value of the column FECHA_ENVIO
     *
     */
    public Date getFechaEnvio() {
        return fechaEnvio;
    }

    /**
     * Sets the value of the column FECHA_ENVIO
     *
     * @param _fechaEnvio
     * New value of the column FECHA_ENVIO
     *
     */
    public void setFechaEnvio(Date _fechaEnvio) {
        fechaEnvio = SQLLanguageHelper.simpleDateWithoutTime(_fechaEnvio);
        fechaEnvioModified = true;
        fechaEnvioNull = (fechaEnvio == null);
    }

    /**
     * Sets the value of the column FECHA_ENVIO keeping its time part.
     *
     * @param _fechaEnvio
     * New value of the column FECHA_ENVIO
     *
     */
    public void setFechaEnvioExtended(Date _fechaEnvio) {
        fechaEnvio = _fechaEnvio;
        fechaEnvioModified = true;
        fechaEnvioNull = (fechaEnvio == null);
    }

    /**
     * Sets the value of the column FECHA_ENVIO as null
     *
     */
    public void setNullFechaEnvio() {
        fechaEnvio = null;
        fechaEnvioModified = true;
        fechaEnvioNull = true;
    }

    /**
     * Check if the column FECHA_ENVIO is null
     *
     * @return
     * true if the column is null
     *
     */
    public boolean isNullFechaEnvio() {
        return fechaEnvioNull;
    }

    /**
     * Gets the value of the column IMPORTE_PRIMA
     *
     * @return
     * Value of the column IMPORTE_PRIMA
     *
     */
    public double getImportePrima() {
        return importePrima;
    }

    /**
     * Sets the value of the column IMPORTE_PRIMA
     *
     * @param _importePrima
     * New value of the column IMPORTE_PRIMA
     *
     */
    public void setImportePrima(double _importePrima) {
        importePrima = _importePrima;
        importePrimaModified = true;
        importePrimaNull = false;
    }

    /**
     * Sets the value of the column IMPORTE_PRIMA as null
     *
     */
    public void setNullImportePrima() {
        importePrima = 0.0;
        importePrimaModified = true;
        importePrimaNull = true;
    }

    /**
     * Function to get the sum of the column IMPORTE_PRIMA
     *
     * @param _connection
     * Database connection
     *
     * @param _where
     * SQL criteria
     *
     * @return
     * Sum
     *
     * @throws java.sql.SQLException
     */
    public static double sumImportePrima(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "IMPORTE_PRIMA");
    }

    /**
     * Check if the column IMPORTE_PRIMA is null
     *
     * @return
     * true if the column is null
     *
     */
    public boolean isNullImportePrima() {
        return importePrimaNull;
    }

    /**
     * Gets the value of the column FEC_TIP_CAMBIO
     *
     * @return
     * Value of the column FEC_TIP_CAMBIO
     *
     */
    public Date getFecTipCambio() {
        return fecTipCambio;
    }

    /**
     * Sets the value of the column FEC_TIP_CAMBIO
     *
     * @param _fecTipCambio
     * New value of the column FEC_TIP_CAMBIO
     *
     */
    public void setFecTipCambio(Date _fecTipCambio) {
        fecTipCambio = SQLLanguageHelper.simpleDateWithoutTime(_fecTipCambio);
        fecTipCambioModified = true;
        fecTipCambioNull = (fecTipCambio == null);
    }

    /**
     * Sets the value of the column FEC_TIP_CAMBIO keeping its time part.
     *
     * @param _fecTipCambio
     * New value of the column FEC_TIP_CAMBIO
     *
     */
    public void setFecTipCambioExtended(Date _fecTipCambio) {
        fecTipCambio = _fecTipCambio;
        fecTipCambioModified = true;
        fecTipCambioNull = (fecTipCambio == null);
    }

    /**
     * Sets the value of the column FEC_TIP_CAMBIO as null
     *
     */
    public void setNullFecTipCambio() {
        fecTipCambio = null;
        fecTipCambioModified = true;
        fecTipCambioNull = true;
    }

    /**
     * Check if the column FEC_TIP_CAMBIO is null
     *
     * @return
     * true if the column is null
     *
     */
    public boolean isNullFecTipCambio() {
        return fecTipCambioNull;
    }

    /**
     * Gets the value of the column SAP_VERSION
     *
     * @return
     * Value of the column SAP_VERSION
     *
     */
    public long getSapVersion() {
        return sapVersion;
    }

    /**
     * Sets the value of the column SAP_VERSION
     *
     * @param _sapVersion
     * New value of the column SAP_VERSION
     *
     */
    public void setSapVersion(long _sapVersion) {
        sapVersion = _sapVersion;
        sapVersionModified = true;
        sapVersionNull = false;
    }

    /**
     * Sets the value of the column SAP_VERSION as null
     *
     */
    public void setNullSapVersion() {
        sapVersion = 0;
        sapVersionModified = true;
        sapVersionNull = true;
    }

    /**
     * Function to get the sum of the column SAP_VERSION
     *
     * @param _connection
     * Database connection
     *
     * @param _where
     * SQL criteria
     *
     * @return
     * Sum
     *
     * @throws java.sql.SQLException
     */
    public static double sumSapVersion(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "SAP_VERSION");
    }

    /**
     * Check if the column SAP_VERSION is null
     *
     * @return
     * true if the column is null
     *
     */
    public boolean isNullSapVersion() {
        return sapVersionNull;
    }

    /**
     * Gets the value of the column COD_REGUL
     *
     * @return
     * Value of the column COD_REGUL
     *
     */
    public long getCodRegul() {
        return codRegul;
    }

    /**
     * Sets the value of the column COD_REGUL
     *
     * @param _codRegul
     * New value of the column COD_REGUL
     *
     */
    public void setCodRegul(long _codRegul) {
        codRegul = _codRegul;
        codRegulModified = true;
        codRegulNull = false;
    }

    /**
     * Sets the value of the column COD_REGUL as null
     *
     */
    public void setNullCodRegul() {
        codRegul = 0;
        codRegulModified = true;
        codRegulNull = true;
    }

    /**
     * Function to get the sum of the column COD_REGUL
     *
     * @param _connection
     * Database connection
     *
     * @param _where
     * SQL criteria
     *
     * @return
     * Sum
     *
     * @throws java.sql.SQLException
     */
    public static double sumCodRegul(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_REGUL");
    }

    /**
     * Check if the column COD_REGUL is null
     *
     * @return
     * true if the column is null
     *
     */
    public boolean isNullCodRegul() {
        return codRegulNull;
    }

    /**
     * Gets the value of the column CALIDAD_ESTIMADA
     *
     * @return
     * Value of the column CALIDAD_ESTIMADA
     *
     */
    public boolean getCalidadEstimada() {
        return calidadEstimada;
    }

    /**
     * Sets the value of the column CALIDAD_ESTIMADA
     *
     * @param _calidadEstimada
     * New value of the column CALIDAD_ESTIMADA
     *
     */
    public void setCalidadEstimada(boolean _calidadEstimada) {
        calidadEstimada = _calidadEstimada;
        calidadEstimadaModified = true;
        calidadEstimadaNull = false;
    }

    /**
     * Sets the value of the column CALIDAD_ESTIMADA as null
     *
     */
    public void setNullCalidadEstimada() {
        calidadEstimada = false;
        calidadEstimadaModified = true;
        calidadEstimadaNull = true;
    }

    /**
     * Function to get the sum of the column CALIDAD_ESTIMADA
     *
     * @param _connection
     * Database connection
     *
     * @param _where
     * SQL criteria
     *
     * @return
     * Sum
     *
     * @throws java.sql.SQLException
     */
    public static double sumCalidadEstimada(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "CALIDAD_ESTIMADA");
    }

    /**
     * Check if the column CALIDAD_ESTIMADA is null
     *
     * @return
     * true if the column is null
     *
     */
    public boolean isNullCalidadEstimada() {
        return calidadEstimadaNull;
    }

    /**
     * Gets the value of the column N_GRUPO_DESVIOS_RDA
     *
     * @return
     * Value of the column N_GRUPO_DESVIOS_RDA
     *
     */
    public long getNGrupoDesviosRda() {
        return nGrupoDesviosRda;
    }

    /**
     * Sets the value of the column N_GRUPO_DESVIOS_RDA
     *
     * @param _nGrupoDesviosRda
     * New value of the column N_GRUPO_DESVIOS_RDA
     *
     */
    public void setNGrupoDesviosRda(long _nGrupoDesviosRda) {
        nGrupoDesviosRda = _nGrupoDesviosRda;
        nGrupoDesviosRdaModified = true;
        nGrupoDesviosRdaNull = false;
    }

    /**
     * Sets the value of the column N_GRUPO_DESVIOS_RDA as null
     *
     */
    public void setNullNGrupoDesviosRda() {
        nGrupoDesviosRda = 0;
        nGrupoDesviosRdaModified = true;
        nGrupoDesviosRdaNull = true;
    }

    /**
     * Function to get the sum of the column N_GRUPO_DESVIOS_RDA
     *
     * @param _connection
     * Database connection
     *
     * @param _where
     * SQL criteria
     *
     * @return
     * Sum
     *
     * @throws java.sql.SQLException
     */
    public static double sumNGrupoDesviosRda(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_GRUPO_DESVIOS_RDA");
    }

    /**
     * Check if the column N_GRUPO_DESVIOS_RDA is null
     *
     * @return
     * true if the column is null
     *
     */
    public boolean isNullNGrupoDesviosRda() {
        return nGrupoDesviosRdaNull;
    }

    /**
     * Gets the value of the column NO_CONTABILIZAR
     *
     * @return
     * Value of the column NO_CONTABILIZAR
     *
     */
    public boolean getNoContabilizar() {
        return noContabilizar;
    }

    /**
     * Sets the value of the column NO_CONTABILIZAR
     *
     * @param _noContabilizar
     * New value of the column NO_CONTABILIZAR
     *
     */
    public void setNoContabilizar(boolean _noContabilizar) {
        noContabilizar = _noContabilizar;
        noContabilizarModified = true;
        noContabilizarNull = false;
    }

    /**
     * Sets the value of the column NO_CONTABILIZAR as null
     *
     */
    public void setNullNoContabilizar() {
        noContabilizar = false;
        noContabilizarModified = true;
        noContabilizarNull = true;
    }

    /**
     * Function to get the sum of the column NO_CONTABILIZAR
     *
     * @param _connection
     * Database connection
     *
     * @param _where
     * SQL criteria
     *
     * @return
     * Sum
     *
     * @throws java.sql.SQLException
     */
    public static double sumNoContabilizar(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "NO_CONTABILIZAR");
    }

    /**
     * Check if the column NO_CONTABILIZAR is null
     *
     * @return
     * true if the column is null
     *
     */
    public boolean isNullNoContabilizar() {
        return noContabilizarNull;
    }

    public CencmbPrefacturas copy() {
        CencmbPrefacturas newObj = new CencmbPrefacturas();
        if (nPrefacturasNull) {
            newObj.setNullNPrefacturas();
        } else {
            newObj.setNPrefacturas(getNPrefacturas());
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
        if (codPrefacNull) {
            newObj.setNullCodPrefac();
        } else {
            newObj.setCodPrefac(getCodPrefac());
        }
        if (nPrefacVersionNull) {
            newObj.setNullNPrefacVersion();
        } else {
            newObj.setNPrefacVersion(getNPrefacVersion());
        }
        if (fecAltaNull) {
            newObj.setNullFecAlta();
        } else {
            newObj.setFecAlta(getFecAlta());
        }
        if (codEstadoNull) {
            newObj.setNullCodEstado();
        } else {
            newObj.setCodEstado(getCodEstado());
        }
        if (nUnidadSuminNull) {
            newObj.setNullNUnidadSumin();
        } else {
            newObj.setNUnidadSumin(getNUnidadSumin());
        }
        if (fecDesdeNull) {
            newObj.setNullFecDesde();
        } else {
            newObj.setFecDesde(getFecDesde());
        }
        if (fecHastaNull) {
            newObj.setNullFecHasta();
        } else {
            newObj.setFecHasta(getFecHasta());
        }
        if (codTipoPrefNull) {
            newObj.setNullCodTipoPref();
        } else {
            newObj.setCodTipoPref(getCodTipoPref());
        }
        if (codVersionNull) {
            newObj.setNullCodVersion();
        } else {
            newObj.setCodVersion(getCodVersion());
        }
        if (nMonedaPrefNull) {
            newObj.setNullNMonedaPref();
        } else {
            newObj.setNMonedaPref(getNMonedaPref());
        }
        if (cantidadNull) {
            newObj.setNullCantidad();
        } else {
            newObj.setCantidad(getCantidad());
        }
        if (codUnidadNull) {
            newObj.setNullCodUnidad();
        } else {
            newObj.setCodUnidad(getCodUnidad());
        }
        if (impPrefactNull) {
            newObj.setNullImpPrefact();
        } else {
            newObj.setImpPrefact(getImpPrefact());
        }
        if (impPrefact2Null) {
            newObj.setNullImpPrefact2();
        } else {
            newObj.setImpPrefact2(getImpPrefact2());
        }
        if (impPrefactSistNull) {
            newObj.setNullImpPrefactSist();
        } else {
            newObj.setImpPrefactSist(getImpPrefactSist());
        }
        if (codTipoCambioNull) {
            newObj.setNullCodTipoCambio();
        } else {
            newObj.setCodTipoCambio(getCodTipoCambio());
        }
        if (nGrupoDesviosNull) {
            newObj.setNullNGrupoDesvios();
        } else {
            newObj.setNGrupoDesvios(getNGrupoDesvios());
        }
        if (nEntregasNull) {
            newObj.setNullNEntregas();
        } else {
            newObj.setNEntregas(getNEntregas());
        }
        if (nConceptosMarcoNull) {
            newObj.setNullNConceptosMarco();
        } else {
            newObj.setNConceptosMarco(getNConceptosMarco());
        }
        if (codTermEnNull) {
            newObj.setNullCodTermEn();
        } else {
            newObj.setCodTermEn(getCodTermEn());
        }
        if (precioMedioNull) {
            newObj.setNullPrecioMedio();
        } else {
            newObj.setPrecioMedio(getPrecioMedio());
        }
        if (porcIvaNull) {
            newObj.setNullPorcIva();
        } else {
            newObj.setPorcIva(getPorcIva());
        }
        if (cantidadSolNull) {
            newObj.setNullCantidadSol();
        } else {
            newObj.setCantidadSol(getCantidadSol());
        }
        if (susNull) {
            newObj.setNullSus();
        } else {
            newObj.setSus(getSus());
        }
        if (fecRegulNull) {
            newObj.setNullFecRegul();
        } else {
            newObj.setFecRegul(getFecRegul());
        }
        if (codPeriodoNull) {
            newObj.setNullCodPeriodo();
        } else {
            newObj.setCodPeriodo(getCodPeriodo());
        }
        if (nRatiosConsumoNull) {
            newObj.setNullNRatiosConsumo();
        } else {
            newObj.setNRatiosConsumo(getNRatiosConsumo());
        }
        if (flagEnvioSistEconNull) {
            newObj.setNullFlagEnvioSistEcon();
        } else {
            newObj.setFlagEnvioSistEcon(getFlagEnvioSistEcon());
        }
        if (fechaEnvioNull) {
            newObj.setNullFechaEnvio();
        } else {
            newObj.setFechaEnvio(getFechaEnvio());
        }
        if (importePrimaNull) {
            newObj.setNullImportePrima();
        } else {
            newObj.setImportePrima(getImportePrima());
        }
        if (fecTipCambioNull) {
            newObj.setNullFecTipCambio();
        } else {
            newObj.setFecTipCambio(getFecTipCambio());
        }
        if (sapVersionNull) {
            newObj.setNullSapVersion();
        } else {
            newObj.setSapVersion(getSapVersion());
        }
        if (codRegulNull) {
            newObj.setNullCodRegul();
        } else {
            newObj.setCodRegul(getCodRegul());
        }
        if (calidadEstimadaNull) {
            newObj.setNullCalidadEstimada();
        } else {
            newObj.setCalidadEstimada(getCalidadEstimada());
        }
        if (nGrupoDesviosRdaNull) {
            newObj.setNullNGrupoDesviosRda();
        } else {
            newObj.setNGrupoDesviosRda(getNGrupoDesviosRda());
        }
        if (noContabilizarNull) {
            newObj.setNullNoContabilizar();
        } else {
            newObj.setNoContabilizar(getNoContabilizar());
        }
        return newObj;
    }

    protected void resetModifiedFlags() {
        nPrefacturasModified = false;
        nUsuarioModified = false;
        fecHorActModified = false;
        optimistLockModified = false;
        codPrefacModified = false;
        nPrefacVersionModified = false;
        fecAltaModified = false;
        codEstadoModified = false;
        nUnidadSuminModified = false;
        fecDesdeModified = false;
        fecHastaModified = false;
        codTipoPrefModified = false;
        codVersionModified = false;
        nMonedaPrefModified = false;
        cantidadModified = false;
        codUnidadModified = false;
        impPrefactModified = false;
        impPrefact2Modified = false;
        impPrefactSistModified = false;
        codTipoCambioModified = false;
        nGrupoDesviosModified = false;
        nEntregasModified = false;
        nConceptosMarcoModified = false;
        codTermEnModified = false;
        precioMedioModified = false;
        porcIvaModified = false;
        cantidadSolModified = false;
        susModified = false;
        fecRegulModified = false;
        codPeriodoModified = false;
        nRatiosConsumoModified = false;
        flagEnvioSistEconModified = false;
        fechaEnvioModified = false;
        importePrimaModified = false;
        fecTipCambioModified = false;
        sapVersionModified = false;
        codRegulModified = false;
        calidadEstimadaModified = false;
        nGrupoDesviosRdaModified = false;
        noContabilizarModified = false;
    }

    protected void setModifiedFlags() {
        nPrefacturasModified = true;
        nUsuarioModified = true;
        fecHorActModified = true;
        optimistLockModified = true;
        codPrefacModified = true;
        nPrefacVersionModified = true;
        fecAltaModified = true;
        codEstadoModified = true;
        nUnidadSuminModified = true;
        fecDesdeModified = true;
        fecHastaModified = true;
        codTipoPrefModified = true;
        codVersionModified = true;
        nMonedaPrefModified = true;
        cantidadModified = true;
        codUnidadModified = true;
        impPrefactModified = true;
        impPrefact2Modified = true;
        impPrefactSistModified = true;
        codTipoCambioModified = true;
        nGrupoDesviosModified = true;
        nEntregasModified = true;
        nConceptosMarcoModified = true;
        codTermEnModified = true;
        precioMedioModified = true;
        porcIvaModified = true;
        cantidadSolModified = true;
        susModified = true;
        fecRegulModified = true;
        codPeriodoModified = true;
        nRatiosConsumoModified = true;
        flagEnvioSistEconModified = true;
        fechaEnvioModified = true;
        importePrimaModified = true;
        fecTipCambioModified = true;
        sapVersionModified = true;
        codRegulModified = true;
        calidadEstimadaModified = true;
        nGrupoDesviosRdaModified = true;
        noContabilizarModified = true;
    }

    // 3 CRUD methods from this class
    /**
     * Function to make a SQL INSERT from this object
     *
     * @param _connection
     * Database connection
     *
     * @return
     * True if the insert has succeed, if not, the software will have thrown
     * an exception.
     *
     * @throws java.sql.SQLException
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(603);
        StringBuffer strValues = new StringBuffer(120);
        char cFirstTime = ' ';
        long lNextOptimistLock = 1;
        if (fecHorActModified == false) {
            setFecHorAct(new Date(System.currentTimeMillis()));
        }
        if (nPrefacturasModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_PREFACTURAS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nUsuarioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_USUARIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codPrefacModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_PREFAC");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nPrefacVersionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_PREFAC_VERSION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecAltaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_ALTA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codEstadoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_ESTADO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nUnidadSuminModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_UNIDAD_SUMIN");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecDesdeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_DESDE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecHastaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HASTA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codTipoPrefModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_TIPO_PREF");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codVersionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_VERSION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nMonedaPrefModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_MONEDA_PREF");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (cantidadModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CANTIDAD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codUnidadModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_UNIDAD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (impPrefactModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("IMP_PREFACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (impPrefact2Modified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("IMP_PREFACT2");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (impPrefactSistModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("IMP_PREFACT_SIST");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codTipoCambioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_TIPO_CAMBIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nGrupoDesviosModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_GRUPO_DESVIOS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nEntregasModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_ENTREGAS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nConceptosMarcoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_CONCEPTOS_MARCO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codTermEnModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_TERM_EN");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (precioMedioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PRECIO_MEDIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (porcIvaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PORC_IVA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (cantidadSolModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CANTIDAD_SOL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (susModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("SUS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecRegulModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_REGUL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codPeriodoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_PERIODO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nRatiosConsumoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_RATIOS_CONSUMO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (flagEnvioSistEconModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLAG_ENVIO_SIST_ECON");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fechaEnvioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FECHA_ENVIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (importePrimaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("IMPORTE_PRIMA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecTipCambioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_TIP_CAMBIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (sapVersionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("SAP_VERSION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codRegulModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_REGUL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (calidadEstimadaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CALIDAD_ESTIMADA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nGrupoDesviosRdaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_GRUPO_DESVIOS_RDA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (noContabilizarModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NO_CONTABILIZAR");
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
        strSentence.append("INSERT INTO CENCMB_PREFACTURAS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (nPrefacturasModified) {
                if (nPrefacturasNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nPrefacturas);
                }
                iIndex++;
            }
            if (nUsuarioModified) {
                if (nUsuarioNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nUsuario);
                }
                iIndex++;
            }
            if (fecHorActModified) {
                if (fecHorActNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                }
                iIndex++;
            }
            if (codPrefacModified) {
                if (codPrefacNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codPrefac);
                }
                iIndex++;
            }
            if (nPrefacVersionModified) {
                if (nPrefacVersionNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nPrefacVersion);
                }
                iIndex++;
            }
            if (fecAltaModified) {
                if (fecAltaNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecAlta.getTime()));
                }
                iIndex++;
            }
            if (codEstadoModified) {
                if (codEstadoNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codEstado);
                }
                iIndex++;
            }
            if (nUnidadSuminModified) {
                if (nUnidadSuminNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nUnidadSumin);
                }
                iIndex++;
            }
            if (fecDesdeModified) {
                if (fecDesdeNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecDesde.getTime()));
                }
                iIndex++;
            }
            if (fecHastaModified) {
                if (fecHastaNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHasta.getTime()));
                }
                iIndex++;
            }
            if (codTipoPrefModified) {
                if (codTipoPrefNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codTipoPref);
                }
                iIndex++;
            }
            if (codVersionModified) {
                if (codVersionNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codVersion);
                }
                iIndex++;
            }
            if (nMonedaPrefModified) {
                if (nMonedaPrefNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nMonedaPref);
                }
                iIndex++;
            }
            if (cantidadModified) {
                if (cantidadNull) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, cantidad);
                }
                iIndex++;
            }
            if (codUnidadModified) {
                if (codUnidadNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codUnidad);
                }
                iIndex++;
            }
            if (impPrefactModified) {
                if (impPrefactNull) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, impPrefact);
                }
                iIndex++;
            }
            if (impPrefact2Modified) {
                if (impPrefact2Null) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, impPrefact2);
                }
                iIndex++;
            }
            if (impPrefactSistModified) {
                if (impPrefactSistNull) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, impPrefactSist);
                }
                iIndex++;
            }
            if (codTipoCambioModified) {
                if (codTipoCambioNull) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, codTipoCambio);
                }
                iIndex++;
            }
            if (nGrupoDesviosModified) {
                if (nGrupoDesviosNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nGrupoDesvios);
                }
                iIndex++;
            }
            if (nEntregasModified) {
                if (nEntregasNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nEntregas);
                }
                iIndex++;
            }
            if (nConceptosMarcoModified) {
                if (nConceptosMarcoNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nConceptosMarco);
                }
                iIndex++;
            }
            if (codTermEnModified) {
                if (codTermEnNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codTermEn);
                }
                iIndex++;
            }
            if (precioMedioModified) {
                if (precioMedioNull) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, precioMedio);
                }
                iIndex++;
            }
            if (porcIvaModified) {
                if (porcIvaNull) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, porcIva);
                }
                iIndex++;
            }
            if (cantidadSolModified) {
                if (cantidadSolNull) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, cantidadSol);
                }
                iIndex++;
            }
            if (susModified) {
                if (susNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, sus);
                }
                iIndex++;
            }
            if (fecRegulModified) {
                if (fecRegulNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecRegul.getTime()));
                }
                iIndex++;
            }
            if (codPeriodoModified) {
                if (codPeriodoNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codPeriodo);
                }
                iIndex++;
            }
            if (nRatiosConsumoModified) {
                if (nRatiosConsumoNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nRatiosConsumo);
                }
                iIndex++;
            }
            if (flagEnvioSistEconModified) {
                if (flagEnvioSistEconNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else if (flagEnvioSistEcon) {
                    ps.setInt(iIndex, 1);
                } else {
                    ps.setInt(iIndex, 0);
                }
                iIndex++;
            }
            if (fechaEnvioModified) {
                if (fechaEnvioNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaEnvio.getTime()));
                }
                iIndex++;
            }
            if (importePrimaModified) {
                if (importePrimaNull) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, importePrima);
                }
                iIndex++;
            }
            if (fecTipCambioModified) {
                if (fecTipCambioNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecTipCambio.getTime()));
                }
                iIndex++;
            }
            if (sapVersionModified) {
                if (sapVersionNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, sapVersion);
                }
                iIndex++;
            }
            if (codRegulModified) {
                if (codRegulNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codRegul);
                }
                iIndex++;
            }
            if (calidadEstimadaModified) {
                if (calidadEstimadaNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else if (calidadEstimada) {
                    ps.setInt(iIndex, 1);
                } else {
                    ps.setInt(iIndex, 0);
                }
                iIndex++;
            }
            if (nGrupoDesviosRdaModified) {
                if (nGrupoDesviosRdaNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nGrupoDesviosRda);
                }
                iIndex++;
            }
            if (noContabilizarModified) {
                if (noContabilizarNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else if (noContabilizar) {
                    ps.setInt(iIndex, 1);
                } else {
                    ps.setInt(iIndex, 0);
                }
                iIndex++;
            }
            ps.setLong(iIndex, lNextOptimistLock);
            setOptimistLock(lNextOptimistLock);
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
     * Function to make a SQL INSERT from this object including all the fields
     * even if they were null.
     *
     * @param _connection
     * Database connection
     *
     * @return
     * true if the insert has succeed, if not, the method throws an SQLException.
     *
     * @throws java.sql.SQLException
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        long lNextOptimistLock = 1;
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (nPrefacturasNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nPrefacturas);
            }
            iIndex++;
            if (nUsuarioNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nUsuario);
            }
            iIndex++;
            if (fecHorActNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
            if (codPrefacNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, codPrefac);
            }
            iIndex++;
            if (nPrefacVersionNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nPrefacVersion);
            }
            iIndex++;
            if (fecAltaNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecAlta.getTime()));
            }
            iIndex++;
            if (codEstadoNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, codEstado);
            }
            iIndex++;
            if (nUnidadSuminNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nUnidadSumin);
            }
            iIndex++;
            if (fecDesdeNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecDesde.getTime()));
            }
            iIndex++;
            if (fecHastaNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHasta.getTime()));
            }
            iIndex++;
            if (codTipoPrefNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, codTipoPref);
            }
            iIndex++;
            if (codVersionNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codVersion);
            }
            iIndex++;
            if (nMonedaPrefNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nMonedaPref);
            }
            iIndex++;
            if (cantidadNull) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, cantidad);
            }
            iIndex++;
            if (codUnidadNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codUnidad);
            }
            iIndex++;
            if (impPrefactNull) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, impPrefact);
            }
            iIndex++;
            if (impPrefact2Null) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, impPrefact2);
            }
            iIndex++;
            if (impPrefactSistNull) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, impPrefactSist);
            }
            iIndex++;
            if (codTipoCambioNull) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, codTipoCambio);
            }
            iIndex++;
            if (nGrupoDesviosNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nGrupoDesvios);
            }
            iIndex++;
            if (nEntregasNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nEntregas);
            }
            iIndex++;
            if (nConceptosMarcoNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nConceptosMarco);
            }
            iIndex++;
            if (codTermEnNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, codTermEn);
            }
            iIndex++;
            if (precioMedioNull) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, precioMedio);
            }
            iIndex++;
            if (porcIvaNull) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, porcIva);
            }
            iIndex++;
            if (cantidadSolNull) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, cantidadSol);
            }
            iIndex++;
            if (susNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, sus);
            }
            iIndex++;
            if (fecRegulNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecRegul.getTime()));
            }
            iIndex++;
            if (codPeriodoNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, codPeriodo);
            }
            iIndex++;
            if (nRatiosConsumoNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nRatiosConsumo);
            }
            iIndex++;
            if (flagEnvioSistEconNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setInt(iIndex, flagEnvioSistEcon ? 1 : 0);
            }
            iIndex++;
            if (fechaEnvioNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaEnvio.getTime()));
            }
            iIndex++;
            if (importePrimaNull) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, importePrima);
            }
            iIndex++;
            if (fecTipCambioNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecTipCambio.getTime()));
            }
            iIndex++;
            if (sapVersionNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, sapVersion);
            }
            iIndex++;
            if (codRegulNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codRegul);
            }
            iIndex++;
            if (calidadEstimadaNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setInt(iIndex, calidadEstimada ? 1 : 0);
            }
            iIndex++;
            if (nGrupoDesviosRdaNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nGrupoDesviosRda);
            }
            iIndex++;
            if (noContabilizarNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setInt(iIndex, noContabilizar ? 1 : 0);
            }
            iIndex++;
            ps.setLong(iIndex, lNextOptimistLock);
            setOptimistLock(lNextOptimistLock);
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
     * Function to make a SQL UPDATE from this object
     *
     * @param _connection
     * Database connection
     *
     * @return true if the update has succeed, if not, the method throws an
     * SQLException or a GcgcCorruptedRegisterException if the register was modified by other user.
     *
     * @throws java.sql.SQLException
     *
     * @throws isf.persistence.GcgcCorruptedRegisterException
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(683);
        StringBuffer strSentence;
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;
        if (fecHorActModified == false) {
            setFecHorAct(new Date(System.currentTimeMillis()));
        }
        if (nPrefacturasModified) {
            strSet.append(cFirstTime);
            strSet.append("N_PREFACTURAS");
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
        if (codPrefacModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_PREFAC");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nPrefacVersionModified) {
            strSet.append(cFirstTime);
            strSet.append("N_PREFAC_VERSION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecAltaModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_ALTA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codEstadoModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_ESTADO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nUnidadSuminModified) {
            strSet.append(cFirstTime);
            strSet.append("N_UNIDAD_SUMIN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecDesdeModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_DESDE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecHastaModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HASTA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codTipoPrefModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_TIPO_PREF");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codVersionModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_VERSION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nMonedaPrefModified) {
            strSet.append(cFirstTime);
            strSet.append("N_MONEDA_PREF");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (cantidadModified) {
            strSet.append(cFirstTime);
            strSet.append("CANTIDAD");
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
        if (impPrefactModified) {
            strSet.append(cFirstTime);
            strSet.append("IMP_PREFACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (impPrefact2Modified) {
            strSet.append(cFirstTime);
            strSet.append("IMP_PREFACT2");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (impPrefactSistModified) {
            strSet.append(cFirstTime);
            strSet.append("IMP_PREFACT_SIST");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codTipoCambioModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_TIPO_CAMBIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nGrupoDesviosModified) {
            strSet.append(cFirstTime);
            strSet.append("N_GRUPO_DESVIOS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nEntregasModified) {
            strSet.append(cFirstTime);
            strSet.append("N_ENTREGAS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nConceptosMarcoModified) {
            strSet.append(cFirstTime);
            strSet.append("N_CONCEPTOS_MARCO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codTermEnModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_TERM_EN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (precioMedioModified) {
            strSet.append(cFirstTime);
            strSet.append("PRECIO_MEDIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (porcIvaModified) {
            strSet.append(cFirstTime);
            strSet.append("PORC_IVA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (cantidadSolModified) {
            strSet.append(cFirstTime);
            strSet.append("CANTIDAD_SOL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (susModified) {
            strSet.append(cFirstTime);
            strSet.append("SUS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecRegulModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_REGUL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codPeriodoModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_PERIODO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nRatiosConsumoModified) {
            strSet.append(cFirstTime);
            strSet.append("N_RATIOS_CONSUMO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (flagEnvioSistEconModified) {
            strSet.append(cFirstTime);
            strSet.append("FLAG_ENVIO_SIST_ECON");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fechaEnvioModified) {
            strSet.append(cFirstTime);
            strSet.append("FECHA_ENVIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (importePrimaModified) {
            strSet.append(cFirstTime);
            strSet.append("IMPORTE_PRIMA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecTipCambioModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_TIP_CAMBIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (sapVersionModified) {
            strSet.append(cFirstTime);
            strSet.append("SAP_VERSION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codRegulModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_REGUL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (calidadEstimadaModified) {
            strSet.append(cFirstTime);
            strSet.append("CALIDAD_ESTIMADA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nGrupoDesviosRdaModified) {
            strSet.append(cFirstTime);
            strSet.append("N_GRUPO_DESVIOS_RDA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (noContabilizarModified) {
            strSet.append(cFirstTime);
            strSet.append("NO_CONTABILIZAR");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if (hasColumnToUpdate) {
            strSentence = new StringBuffer(72 + strSet.length());
            strSentence.append("UPDATE CENCMB_PREFACTURAS SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE N_PREFACTURAS=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (nPrefacturasModified) {
                    if (nPrefacturasNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nPrefacturas);
                    }
                    iIndex++;
                }
                if (nUsuarioModified) {
                    if (nUsuarioNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nUsuario);
                    }
                    iIndex++;
                }
                if (fecHorActModified) {
                    if (fecHorActNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                    }
                    iIndex++;
                }
                if (codPrefacModified) {
                    if (codPrefacNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codPrefac);
                    }
                    iIndex++;
                }
                if (nPrefacVersionModified) {
                    if (nPrefacVersionNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nPrefacVersion);
                    }
                    iIndex++;
                }
                if (fecAltaModified) {
                    if (fecAltaNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecAlta.getTime()));
                    }
                    iIndex++;
                }
                if (codEstadoModified) {
                    if (codEstadoNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codEstado);
                    }
                    iIndex++;
                }
                if (nUnidadSuminModified) {
                    if (nUnidadSuminNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nUnidadSumin);
                    }
                    iIndex++;
                }
                if (fecDesdeModified) {
                    if (fecDesdeNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecDesde.getTime()));
                    }
                    iIndex++;
                }
                if (fecHastaModified) {
                    if (fecHastaNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHasta.getTime()));
                    }
                    iIndex++;
                }
                if (codTipoPrefModified) {
                    if (codTipoPrefNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codTipoPref);
                    }
                    iIndex++;
                }
                if (codVersionModified) {
                    if (codVersionNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, codVersion);
                    }
                    iIndex++;
                }
                if (nMonedaPrefModified) {
                    if (nMonedaPrefNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nMonedaPref);
                    }
                    iIndex++;
                }
                if (cantidadModified) {
                    if (cantidadNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, cantidad);
                    }
                    iIndex++;
                }
                if (codUnidadModified) {
                    if (codUnidadNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, codUnidad);
                    }
                    iIndex++;
                }
                if (impPrefactModified) {
                    if (impPrefactNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, impPrefact);
                    }
                    iIndex++;
                }
                if (impPrefact2Modified) {
                    if (impPrefact2Null) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, impPrefact2);
                    }
                    iIndex++;
                }
                if (impPrefactSistModified) {
                    if (impPrefactSistNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, impPrefactSist);
                    }
                    iIndex++;
                }
                if (codTipoCambioModified) {
                    if (codTipoCambioNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, codTipoCambio);
                    }
                    iIndex++;
                }
                if (nGrupoDesviosModified) {
                    if (nGrupoDesviosNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nGrupoDesvios);
                    }
                    iIndex++;
                }
                if (nEntregasModified) {
                    if (nEntregasNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nEntregas);
                    }
                    iIndex++;
                }
                if (nConceptosMarcoModified) {
                    if (nConceptosMarcoNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nConceptosMarco);
                    }
                    iIndex++;
                }
                if (codTermEnModified) {
                    if (codTermEnNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codTermEn);
                    }
                    iIndex++;
                }
                if (precioMedioModified) {
                    if (precioMedioNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, precioMedio);
                    }
                    iIndex++;
                }
                if (porcIvaModified) {
                    if (porcIvaNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, porcIva);
                    }
                    iIndex++;
                }
                if (cantidadSolModified) {
                    if (cantidadSolNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, cantidadSol);
                    }
                    iIndex++;
                }
                if (susModified) {
                    if (susNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, sus);
                    }
                    iIndex++;
                }
                if (fecRegulModified) {
                    if (fecRegulNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecRegul.getTime()));
                    }
                    iIndex++;
                }
                if (codPeriodoModified) {
                    if (codPeriodoNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codPeriodo);
                    }
                    iIndex++;
                }
                if (nRatiosConsumoModified) {
                    if (nRatiosConsumoNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nRatiosConsumo);
                    }
                    iIndex++;
                }
                if (flagEnvioSistEconModified) {
                    if (flagEnvioSistEconNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else if (flagEnvioSistEcon) {
                        psUpdate.setInt(iIndex, 1);
                    } else {
                        psUpdate.setInt(iIndex, 0);
                    }
                    iIndex++;
                }
                if (fechaEnvioModified) {
                    if (fechaEnvioNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fechaEnvio.getTime()));
                    }
                    iIndex++;
                }
                if (importePrimaModified) {
                    if (importePrimaNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, importePrima);
                    }
                    iIndex++;
                }
                if (fecTipCambioModified) {
                    if (fecTipCambioNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecTipCambio.getTime()));
                    }
                    iIndex++;
                }
                if (sapVersionModified) {
                    if (sapVersionNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, sapVersion);
                    }
                    iIndex++;
                }
                if (codRegulModified) {
                    if (codRegulNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, codRegul);
                    }
                    iIndex++;
                }
                if (calidadEstimadaModified) {
                    if (calidadEstimadaNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else if (calidadEstimada) {
                        psUpdate.setInt(iIndex, 1);
                    } else {
                        psUpdate.setInt(iIndex, 0);
                    }
                    iIndex++;
                }
                if (nGrupoDesviosRdaModified) {
                    if (nGrupoDesviosRdaNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nGrupoDesviosRda);
                    }
                    iIndex++;
                }
                if (noContabilizarModified) {
                    if (noContabilizarNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else if (noContabilizar) {
                        psUpdate.setInt(iIndex, 1);
                    } else {
                        psUpdate.setInt(iIndex, 0);
                    }
                    iIndex++;
                }
                if (optimistLock < 99) {
                    lNextOptimistLock = (long) optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, nPrefacturas);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PREFACTURAS");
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
     * Function to make a SQL DELETE from this object
     *
     * @param _connection
     * Database connection
     *
     * @return
     * True if the delete has succeed, if not, the software will have thrown
     * an exception.
     *
     * @throws java.sql.SQLException
     *
     * @throws isf.persistence.GcgcCorruptedRegisterException
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, nPrefacturas);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PREFACTURAS");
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
     * Function to read information from the database and return it in a CencmbPrefacturas object
     *
     * @param _connection
     * Database connection
     *
     * @param _nPrefacturas
     * Primary key of the object
     *
     * @return
     * Object with the information. Null if no register found with the primary key.
     *
     * @throws java.sql.SQLException
     */
    public static CencmbPrefacturas read(Connection _connection, long _nPrefacturas) throws SQLException {
        CencmbPrefacturas refCencmbPrefacturas = new CencmbPrefacturas();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _nPrefacturas);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCencmbPrefacturas.loadResultSet(rs);
        } else {
            refCencmbPrefacturas = null;
        }
        ps.close();
        return refCencmbPrefacturas;
    }

    /**
     * Function to load the values from a ResultSet to this class
     *
     * @param _rs ResultSet
     *
     * @throws java.sql.SQLException
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        nPrefacturas = _rs.getLong("N_PREFACTURAS");
        nPrefacturasNull = _rs.wasNull();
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
        codPrefac = _rs.getString("COD_PREFAC");
        codPrefacNull = _rs.wasNull();
        nPrefacVersion = _rs.getLong("N_PREFAC_VERSION");
        nPrefacVersionNull = _rs.wasNull();
        if (_rs.getDate("FEC_ALTA") != null) {
            fecAlta = new Date(_rs.getDate("FEC_ALTA").getTime());
        } else {
            fecAlta = null;
        }
        fecAltaNull = _rs.wasNull();
        codEstado = _rs.getString("COD_ESTADO");
        codEstadoNull = _rs.wasNull();
        nUnidadSumin = _rs.getLong("N_UNIDAD_SUMIN");
        nUnidadSuminNull = _rs.wasNull();
        if (_rs.getDate("FEC_DESDE") != null) {
            fecDesde = new Date(_rs.getDate("FEC_DESDE").getTime());
        } else {
            fecDesde = null;
        }
        fecDesdeNull = _rs.wasNull();
        if (_rs.getDate("FEC_HASTA") != null) {
            fecHasta = new Date(_rs.getDate("FEC_HASTA").getTime());
        } else {
            fecHasta = null;
        }
        fecHastaNull = _rs.wasNull();
        codTipoPref = _rs.getString("COD_TIPO_PREF");
        codTipoPrefNull = _rs.wasNull();
        codVersion = _rs.getLong("COD_VERSION");
        codVersionNull = _rs.wasNull();
        nMonedaPref = _rs.getLong("N_MONEDA_PREF");
        nMonedaPrefNull = _rs.wasNull();
        cantidad = _rs.getDouble("CANTIDAD");
        cantidadNull = _rs.wasNull();
        codUnidad = _rs.getLong("COD_UNIDAD");
        codUnidadNull = _rs.wasNull();
        impPrefact = _rs.getDouble("IMP_PREFACT");
        impPrefactNull = _rs.wasNull();
        impPrefact2 = _rs.getDouble("IMP_PREFACT2");
        impPrefact2Null = _rs.wasNull();
        impPrefactSist = _rs.getDouble("IMP_PREFACT_SIST");
        impPrefactSistNull = _rs.wasNull();
        codTipoCambio = _rs.getDouble("COD_TIPO_CAMBIO");
        codTipoCambioNull = _rs.wasNull();
        nGrupoDesvios = _rs.getLong("N_GRUPO_DESVIOS");
        nGrupoDesviosNull = _rs.wasNull();
        nEntregas = _rs.getLong("N_ENTREGAS");
        nEntregasNull = _rs.wasNull();
        nConceptosMarco = _rs.getLong("N_CONCEPTOS_MARCO");
        nConceptosMarcoNull = _rs.wasNull();
        codTermEn = _rs.getString("COD_TERM_EN");
        codTermEnNull = _rs.wasNull();
        precioMedio = _rs.getDouble("PRECIO_MEDIO");
        precioMedioNull = _rs.wasNull();
        porcIva = _rs.getDouble("PORC_IVA");
        porcIvaNull = _rs.wasNull();
        cantidadSol = _rs.getDouble("CANTIDAD_SOL");
        cantidadSolNull = _rs.wasNull();
        sus = _rs.getString("SUS");
        susNull = _rs.wasNull();
        if (_rs.getDate("FEC_REGUL") != null) {
            fecRegul = new Date(_rs.getDate("FEC_REGUL").getTime());
        } else {
            fecRegul = null;
        }
        fecRegulNull = _rs.wasNull();
        codPeriodo = _rs.getString("COD_PERIODO");
        codPeriodoNull = _rs.wasNull();
        nRatiosConsumo = _rs.getLong("N_RATIOS_CONSUMO");
        nRatiosConsumoNull = _rs.wasNull();
        flagEnvioSistEcon = _rs.getBoolean("FLAG_ENVIO_SIST_ECON");
        flagEnvioSistEconNull = _rs.wasNull();
        if (_rs.getDate("FECHA_ENVIO") != null) {
            fechaEnvio = new Date(_rs.getDate("FECHA_ENVIO").getTime());
        } else {
            fechaEnvio = null;
        }
        fechaEnvioNull = _rs.wasNull();
        importePrima = _rs.getDouble("IMPORTE_PRIMA");
        importePrimaNull = _rs.wasNull();
        if (_rs.getDate("FEC_TIP_CAMBIO") != null) {
            fecTipCambio = new Date(_rs.getDate("FEC_TIP_CAMBIO").getTime());
        } else {
            fecTipCambio = null;
        }
        fecTipCambioNull = _rs.wasNull();
        sapVersion = _rs.getLong("SAP_VERSION");
        sapVersionNull = _rs.wasNull();
        codRegul = _rs.getLong("COD_REGUL");
        codRegulNull = _rs.wasNull();
        calidadEstimada = _rs.getBoolean("CALIDAD_ESTIMADA");
        calidadEstimadaNull = _rs.wasNull();
        nGrupoDesviosRda = _rs.getLong("N_GRUPO_DESVIOS_RDA");
        nGrupoDesviosRdaNull = _rs.wasNull();
        noContabilizar = _rs.getBoolean("NO_CONTABILIZAR");
        noContabilizarNull = _rs.wasNull();
        resetModifiedFlags();
    }

    /**
     * Function to search on the database
     *
     * @param _connection
     * Database connection
     *
     * @param _where
     * SQL criteria
     *
     * @param _sort
     * SQL Ordering criteria
     *
     * @return
     * Vector with objects matching the criteria
     *
     * @throws java.sql.SQLException
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_PREFACTURAS ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += (" ORDER BY " + _sort + " ");
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCencmbPrefacturases = new Vector();
        CencmbPrefacturas myCencmbPrefacturas;
        while (ls_rs.next()) {
            myCencmbPrefacturas = new CencmbPrefacturas();
            myCencmbPrefacturas.loadResultSet(ls_rs);
            myCencmbPrefacturases.addElement(myCencmbPrefacturas);
        }
        ls_rs.close();
        myStatement.close();
        return myCencmbPrefacturases;
    }

    /**
     * Function to search on the database
     *
     * @param _connection
     * Database connection
     *
     * @param _where
     * SQL criteria
     *
     * @param _sort
     * SQL Ordering criteria
     *
     * @return
     * Iterator pointing to the first object. To access to the rest use the
     * next method.
     *
     * @throws java.sql.SQLException
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_PREFACTURAS ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += (" ORDER BY " + _sort + " ");
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCencmbPrefacturases = new SQLIterator(ls_rs);
        return itCencmbPrefacturases;
    }

    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PREFACTURAS ";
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

    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_PREFACTURAS ";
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

    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_PREFACTURAS ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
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

    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    public void newId(Connection _connection) throws SQLException {
        setNPrefacturas(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_PREFACTURAS", this.getClass().getName(), _connection));
    }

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

    // 4 Utility, iterator and static classes with database access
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
            CencmbPrefacturas myCencmbPrefacturas;

            if (hasNext()) {
                myCencmbPrefacturas = new CencmbPrefacturas();
                myCencmbPrefacturas.loadResultSet(rs);
                ne = rs.next();
                return myCencmbPrefacturas;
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
