/*
 * Maps one row of CENCMB_RATIOS_SIE_CC_DESVIOS to an object and moves it to and from the database
 * over JDBC. Every column is held as a value, a null flag and a modified flag. Setters raise the
 * modified flag; insert and update write only flagged columns, while insertAll writes every
 * column. OPTIMIST_LOCK holds a version counter: inserts start it at 1, and updates and deletes
 * match on the value last seen, throwing GcgcCorruptedRegisterException when no row matches.
 * Static helpers read by key, search, count and aggregate using caller-written WHERE text, and
 * newId draws the key from a database sequence.
 */
package com.cydenex.ocen.combustibles.persistence.sie;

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
 * Each instance holds one row. A column's state is three fields: the value, a Null flag that
 * starts true, and a Modified flag that starts false, so a fresh object reads as all-null with
 * nothing pending. Setters and loadResultSet keep the Null flag in step with the value.
 * resetModifiedFlags clears pending changes after a successful write or load. No connection is
 * stored in the object: each persistence method takes one from the caller, and none of them calls
 * commit, so transaction control stays with the caller.
 */
public class CencmbRatiosSieCcDesvios {
    /**
     * Fixed statement used by insertAll. It lists all 32 columns, ending with OPTIMIST_LOCK.
     * Parameters are set by position, so the binding code in insertAll must follow exactly this
     * column order.
     */
    private static final String SQL_INSERT_ALL =
            "INSERT INTO CENCMB_RATIOS_SIE_CC_DESVIOS(N_RATIOS_SIE_CC_DESVIO,N_USUARIO,FEC_HOR_ACT,N_RATIOS_CONSUMO,COD_TIPO_OPERACION,DOC_SOPORTE,REFERENCIA,IMPORTE,COD_GRUPO,COD_TIPO_COMBUSTIBLE,COD_SUBTIPO_COMBUSTIBLE,SECUENCIA_HECHO,N_SUMIN,TIPO_PEAJE,REF_SIST_ORIG,COD_CENTRAL,FECHA_BATCH,N_COMBUSTIBLE,N_DATOS_NIVEL_AGR,FECHA_TRANSITOS,SEC_HECHO_RETORNO,FECHA_RATIO,FECHA_CONTABLE,ID_HECHO_CONTABLE,ID_COMPONENTE_CONTABLE,N_UNIDAD_SUMIN,CANTIDAD_FISICA,COD_UNIDAD_FISICA,TIPO_INFORMACION,CANTIDAD_ESTIMADA,N_RATIOS_CONSUMO_ENVIO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Matches on both the key and the lock value the object last saw. A row whose version changed
     * after it was read is therefore left in place, and the delete reports zero rows.
     */
    private static final String SQL_DELETE =
            "DELETE FROM CENCMB_RATIOS_SIE_CC_DESVIOS WHERE N_RATIOS_SIE_CC_DESVIO=? AND OPTIMIST_LOCK=?";

    /**
     * Lookup by key for read. Because of SELECT *, loadResultSet finds columns by name, so the
     * table's physical column order does not matter.
     */
    private static final String SQL_READ =
            "SELECT * FROM CENCMB_RATIOS_SIE_CC_DESVIOS WHERE N_RATIOS_SIE_CC_DESVIO=?";

    /**
     * Key column N_RATIOS_SIE_CC_DESVIO. update and delete put its current value in their WHERE
     * clause, so it must hold the stored row's key before those calls. For new rows, newId fills
     * it from a sequence.
     */
    private long nRatiosSieCcDesvio;
    private boolean nRatiosSieCcDesvioNull = true;
    private boolean nRatiosSieCcDesvioModified = false;
    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;
    /**
     * Version counter stored in OPTIMIST_LOCK. insert and insertAll set it to 1; a successful
     * update moves it on by one, wrapping from 99 back to 1. Its setter raises the Modified flag,
     * but no write method checks that flag, because each one handles the column itself.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    /**
     * Last-change stamp in FEC_HOR_ACT. insert and update fill it with the current time when the
     * caller has not set it since the last reset, so every insert and update sends this column.
     */
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    private long nRatiosConsumo;
    private boolean nRatiosConsumoNull = true;
    private boolean nRatiosConsumoModified = false;
    private String codTipoOperacion;
    private boolean codTipoOperacionNull = true;
    private boolean codTipoOperacionModified = false;
    private String docSoporte;
    private boolean docSoporteNull = true;
    private boolean docSoporteModified = false;
    private String referencia;
    private boolean referenciaNull = true;
    private boolean referenciaModified = false;
    /**
     * Amount held as a double. It is bound with setDouble and Types.DOUBLE and read back with
     * getDouble, so it passes through binary floating point in both directions.
     */
    private double importe;
    private boolean importeNull = true;
    private boolean importeModified = false;
    private long codGrupo;
    private boolean codGrupoNull = true;
    private boolean codGrupoModified = false;
    private long codTipoCombustible;
    private boolean codTipoCombustibleNull = true;
    private boolean codTipoCombustibleModified = false;
    private long codSubtipoCombustible;
    private boolean codSubtipoCombustibleNull = true;
    private boolean codSubtipoCombustibleModified = false;
    private long secuenciaHecho;
    private boolean secuenciaHechoNull = true;
    private boolean secuenciaHechoModified = false;
    private long nSumin;
    private boolean nSuminNull = true;
    private boolean nSuminModified = false;
    private String tipoPeaje;
    private boolean tipoPeajeNull = true;
    private boolean tipoPeajeModified = false;
    private String refSistOrig;
    private boolean refSistOrigNull = true;
    private boolean refSistOrigModified = false;
    private long codCentral;
    private boolean codCentralNull = true;
    private boolean codCentralModified = false;
    /**
     * FECHA_BATCH, like FECHA_TRANSITOS, FECHA_RATIO and FECHA_CONTABLE, has two setters. The
     * plain one passes the value through SQLLanguageHelper.simpleDateWithoutTime; the Extended one
     * stores it untouched.
     */
    private Date fechaBatch;
    private boolean fechaBatchNull = true;
    private boolean fechaBatchModified = false;
    private long nCombustible;
    private boolean nCombustibleNull = true;
    private boolean nCombustibleModified = false;
    private long nDatosNivelAgr;
    private boolean nDatosNivelAgrNull = true;
    private boolean nDatosNivelAgrModified = false;
    private Date fechaTransitos;
    private boolean fechaTransitosNull = true;
    private boolean fechaTransitosModified = false;
    private String secHechoRetorno;
    private boolean secHechoRetornoNull = true;
    private boolean secHechoRetornoModified = false;
    private Date fechaRatio;
    private boolean fechaRatioNull = true;
    private boolean fechaRatioModified = false;
    private Date fechaContable;
    private boolean fechaContableNull = true;
    private boolean fechaContableModified = false;
    private String idHechoContable;
    private boolean idHechoContableNull = true;
    private boolean idHechoContableModified = false;
    private String idComponenteContable;
    private boolean idComponenteContableNull = true;
    private boolean idComponenteContableModified = false;
    private long nUnidadSumin;
    private boolean nUnidadSuminNull = true;
    private boolean nUnidadSuminModified = false;
    private double cantidadFisica;
    private boolean cantidadFisicaNull = true;
    private boolean cantidadFisicaModified = false;
    private long codUnidadFisica;
    private boolean codUnidadFisicaNull = true;
    private boolean codUnidadFisicaModified = false;
    private String tipoInformacion;
    private boolean tipoInformacionNull = true;
    private boolean tipoInformacionModified = false;
    private double cantidadEstimada;
    private boolean cantidadEstimadaNull = true;
    private boolean cantidadEstimadaModified = false;
    private long nRatiosConsumoEnvio;
    private boolean nRatiosConsumoEnvioNull = true;
    private boolean nRatiosConsumoEnvioModified = false;

    /**
     * Returns 0 when the column is NULL, because both the null setter and a NULL read leave 0
     * here. Use isNullNRatiosSieCcDesvio to tell a stored zero from NULL.
     */
    public long getNRatiosSieCcDesvio() {
        return this.nRatiosSieCcDesvio;
    }

    /**
     * Raising the Modified flag makes insert and update include the column. Clearing the Null flag
     * makes them bind this value instead of SQL NULL.
     */
    public void setNRatiosSieCcDesvio(long _nRatiosSieCcDesvio) {
        this.nRatiosSieCcDesvio = _nRatiosSieCcDesvio;
        this.nRatiosSieCcDesvioModified = true;
        this.nRatiosSieCcDesvioNull = false;
    }

    /**
     * Writes NULL rather than skipping the column: with the Modified flag raised, the next insert
     * or update sends SQL NULL for it. The value is zeroed only so that the getter returns 0.
     */
    public void setNullNRatiosSieCcDesvio() {
        this.nRatiosSieCcDesvio = 0L;
        this.nRatiosSieCcDesvioModified = true;
        this.nRatiosSieCcDesvioNull = true;
    }

    /**
     * Sums the column over the rows matching _where, which is pasted after WHERE as raw SQL text.
     * A null or blank _where sums the whole table. If no rows match, SQL SUM yields NULL and
     * getDouble turns it into 0.0.
     */
    public static double sumNRatiosSieCcDesvio(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_RATIOS_SIE_CC_DESVIO");
    }

    /**
     * Reflects the last setter call or the last loaded row, not whether the value has been written
     * to the database.
     */
    public boolean isNullNRatiosSieCcDesvio() {
        return this.nRatiosSieCcDesvioNull;
    }



    public long getNUsuario() {
        return this.nUsuario;
    }

    public void setNUsuario(long _nUsuario) {
        this.nUsuario = _nUsuario;
        this.nUsuarioModified = true;
        this.nUsuarioNull = false;
    }

    public void setNullNUsuario() {
        this.nUsuario = 0L;
        this.nUsuarioModified = true;
        this.nUsuarioNull = true;
    }

    public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }

    public boolean isNullNUsuario() {
        return this.nUsuarioNull;
    }



    public long getOptimistLock() {
        return this.optimistLock;
    }

    /**
     * If this is set to a value other than the stored row's version, the next update or delete
     * matches no row and throws GcgcCorruptedRegisterException.
     */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        this.optimistLock = 0L;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return this.optimistLockNull;
    }



    public Date getFecHorAct() {
        return this.fecHorAct;
    }

    /**
     * Stores the date as given and derives only the Null flag from the argument, so passing null
     * has the same effect as setNullFecHorAct.
     */
    public void setFecHorAct(Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = this.fecHorAct == null;
    }

    /**
     * Behaves exactly like setFecHorAct. Neither normalises the value, unlike the plain setters of
     * the other four date columns.
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = this.fecHorAct == null;
    }

    /**
     * Keeps FEC_HOR_ACT in the next write, but as NULL. The raised Modified flag stops insert and
     * update from stamping the current time over it.
     */
    public void setNullFecHorAct() {
        this.fecHorAct = null;
        this.fecHorActModified = true;
        this.fecHorActNull = true;
    }

    public boolean isNullFecHorAct() {
        return this.fecHorActNull;
    }



    public long getNRatiosConsumo() {
        return this.nRatiosConsumo;
    }

    public void setNRatiosConsumo(long _nRatiosConsumo) {
        this.nRatiosConsumo = _nRatiosConsumo;
        this.nRatiosConsumoModified = true;
        this.nRatiosConsumoNull = false;
    }

    public void setNullNRatiosConsumo() {
        this.nRatiosConsumo = 0L;
        this.nRatiosConsumoModified = true;
        this.nRatiosConsumoNull = true;
    }

    public static double sumNRatiosConsumo(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_RATIOS_CONSUMO");
    }

    public boolean isNullNRatiosConsumo() {
        return this.nRatiosConsumoNull;
    }



    /**
     * Maps both a null reference and the literal text "null" to an empty string, so callers never
     * get null back; isNullCodTipoOperacion is the only way to see a real NULL. Example: a field
     * holding "null" returns "" here, while insert and update still bind the raw text "null".
     */
    public String getCodTipoOperacion() {
        if (this.codTipoOperacion == null) {
            return "";
        } else {
            if (this.codTipoOperacion.equals("null")) { return ""; }
            return this.codTipoOperacion;
        }
    }

    /**
     * Passing null is the same as setNullCodTipoOperacion. An empty string is not null here: it is
     * sent as an empty string and the Null flag stays false.
     */
    public void setCodTipoOperacion(String _codTipoOperacion) {
        this.codTipoOperacion = _codTipoOperacion;
        this.codTipoOperacionModified = true;
        this.codTipoOperacionNull = this.codTipoOperacion == null;
    }

    public void setNullCodTipoOperacion() {
        this.codTipoOperacion = null;
        this.codTipoOperacionModified = true;
        this.codTipoOperacionNull = true;
    }

    public boolean isNullCodTipoOperacion() {
        return this.codTipoOperacionNull;
    }



    public String getDocSoporte() {
        if (this.docSoporte == null) {
            return "";
        } else {
            if (this.docSoporte.equals("null")) { return ""; }
            return this.docSoporte;
        }
    }

    public void setDocSoporte(String _docSoporte) {
        this.docSoporte = _docSoporte;
        this.docSoporteModified = true;
        this.docSoporteNull = this.docSoporte == null;
    }

    public void setNullDocSoporte() {
        this.docSoporte = null;
        this.docSoporteModified = true;
        this.docSoporteNull = true;
    }

    public boolean isNullDocSoporte() {
        return this.docSoporteNull;
    }



    public String getReferencia() {
        if (this.referencia == null) {
            return "";
        } else {
            if (this.referencia.equals("null")) { return ""; }
            return this.referencia;
        }
    }

    public void setReferencia(String _referencia) {
        this.referencia = _referencia;
        this.referenciaModified = true;
        this.referenciaNull = this.referencia == null;
    }

    public void setNullReferencia() {
        this.referencia = null;
        this.referenciaModified = true;
        this.referenciaNull = true;
    }

    public boolean isNullReferencia() {
        return this.referenciaNull;
    }



    public double getImporte() {
        return this.importe;
    }

    public void setImporte(double _importe) {
        this.importe = _importe;
        this.importeModified = true;
        this.importeNull = false;
    }

    public void setNullImporte() {
        this.importe = 0d;
        this.importeModified = true;
        this.importeNull = true;
    }

    /**
     * Returns the double total of IMPORTE over the matching rows. With no matching rows the total
     * comes back as 0.0, the same as rows that sum to zero.
     */
    public static double sumImporte(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "IMPORTE");
    }

    public boolean isNullImporte() {
        return this.importeNull;
    }



    public long getCodGrupo() {
        return this.codGrupo;
    }

    public void setCodGrupo(long _codGrupo) {
        this.codGrupo = _codGrupo;
        this.codGrupoModified = true;
        this.codGrupoNull = false;
    }

    public void setNullCodGrupo() {
        this.codGrupo = 0L;
        this.codGrupoModified = true;
        this.codGrupoNull = true;
    }

    public static double sumCodGrupo(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_GRUPO");
    }

    public boolean isNullCodGrupo() {
        return this.codGrupoNull;
    }



    public long getCodTipoCombustible() {
        return this.codTipoCombustible;
    }

    public void setCodTipoCombustible(long _codTipoCombustible) {
        this.codTipoCombustible = _codTipoCombustible;
        this.codTipoCombustibleModified = true;
        this.codTipoCombustibleNull = false;
    }

    public void setNullCodTipoCombustible() {
        this.codTipoCombustible = 0L;
        this.codTipoCombustibleModified = true;
        this.codTipoCombustibleNull = true;
    }

    public static double sumCodTipoCombustible(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_TIPO_COMBUSTIBLE");
    }

    public boolean isNullCodTipoCombustible() {
        return this.codTipoCombustibleNull;
    }



    public long getCodSubtipoCombustible() {
        return this.codSubtipoCombustible;
    }

    public void setCodSubtipoCombustible(long _codSubtipoCombustible) {
        this.codSubtipoCombustible = _codSubtipoCombustible;
        this.codSubtipoCombustibleModified = true;
        this.codSubtipoCombustibleNull = false;
    }

    public void setNullCodSubtipoCombustible() {
        this.codSubtipoCombustible = 0L;
        this.codSubtipoCombustibleModified = true;
        this.codSubtipoCombustibleNull = true;
    }

    public static double sumCodSubtipoCombustible(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_SUBTIPO_COMBUSTIBLE");
    }

    public boolean isNullCodSubtipoCombustible() {
        return this.codSubtipoCombustibleNull;
    }



    public long getSecuenciaHecho() {
        return this.secuenciaHecho;
    }

    public void setSecuenciaHecho(long _secuenciaHecho) {
        this.secuenciaHecho = _secuenciaHecho;
        this.secuenciaHechoModified = true;
        this.secuenciaHechoNull = false;
    }

    public void setNullSecuenciaHecho() {
        this.secuenciaHecho = 0L;
        this.secuenciaHechoModified = true;
        this.secuenciaHechoNull = true;
    }

    public static double sumSecuenciaHecho(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "SECUENCIA_HECHO");
    }

    public boolean isNullSecuenciaHecho() {
        return this.secuenciaHechoNull;
    }



    public long getNSumin() {
        return this.nSumin;
    }

    public void setNSumin(long _nSumin) {
        this.nSumin = _nSumin;
        this.nSuminModified = true;
        this.nSuminNull = false;
    }

    public void setNullNSumin() {
        this.nSumin = 0L;
        this.nSuminModified = true;
        this.nSuminNull = true;
    }

    public static double sumNSumin(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_SUMIN");
    }

    public boolean isNullNSumin() {
        return this.nSuminNull;
    }



    public String getTipoPeaje() {
        if (this.tipoPeaje == null) {
            return "";
        } else {
            if (this.tipoPeaje.equals("null")) { return ""; }
            return this.tipoPeaje;
        }
    }

    public void setTipoPeaje(String _tipoPeaje) {
        this.tipoPeaje = _tipoPeaje;
        this.tipoPeajeModified = true;
        this.tipoPeajeNull = this.tipoPeaje == null;
    }

    public void setNullTipoPeaje() {
        this.tipoPeaje = null;
        this.tipoPeajeModified = true;
        this.tipoPeajeNull = true;
    }

    public boolean isNullTipoPeaje() {
        return this.tipoPeajeNull;
    }



    public String getRefSistOrig() {
        if (this.refSistOrig == null) {
            return "";
        } else {
            if (this.refSistOrig.equals("null")) { return ""; }
            return this.refSistOrig;
        }
    }

    public void setRefSistOrig(String _refSistOrig) {
        this.refSistOrig = _refSistOrig;
        this.refSistOrigModified = true;
        this.refSistOrigNull = this.refSistOrig == null;
    }

    public void setNullRefSistOrig() {
        this.refSistOrig = null;
        this.refSistOrigModified = true;
        this.refSistOrigNull = true;
    }

    public boolean isNullRefSistOrig() {
        return this.refSistOrigNull;
    }



    public long getCodCentral() {
        return this.codCentral;
    }

    public void setCodCentral(long _codCentral) {
        this.codCentral = _codCentral;
        this.codCentralModified = true;
        this.codCentralNull = false;
    }

    public void setNullCodCentral() {
        this.codCentral = 0L;
        this.codCentralModified = true;
        this.codCentralNull = true;
    }

    public static double sumCodCentral(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_CENTRAL");
    }

    public boolean isNullCodCentral() {
        return this.codCentralNull;
    }



    public Date getFechaBatch() {
        return this.fechaBatch;
    }

    /**
     * Normalises the argument through SQLLanguageHelper.simpleDateWithoutTime before storing it.
     * The Null flag is then derived from the stored result, so it reflects what the helper
     * returned rather than the argument itself.
     */
    public void setFechaBatch(Date _fechaBatch) {
        this.fechaBatch = SQLLanguageHelper.simpleDateWithoutTime(_fechaBatch);
        this.fechaBatchModified = true;
        this.fechaBatchNull = this.fechaBatch == null;
    }

    /**
     * Stores the date untouched, keeping any time part it carries. copy uses the plain setter
     * instead, so a copy holds the normalised form.
     */
    public void setFechaBatchExtended(Date _fechaBatch) {
        this.fechaBatch = _fechaBatch;
        this.fechaBatchModified = true;
        this.fechaBatchNull = this.fechaBatch == null;
    }

    public void setNullFechaBatch() {
        this.fechaBatch = null;
        this.fechaBatchModified = true;
        this.fechaBatchNull = true;
    }

    public boolean isNullFechaBatch() {
        return this.fechaBatchNull;
    }



    public long getNCombustible() {
        return this.nCombustible;
    }

    public void setNCombustible(long _nCombustible) {
        this.nCombustible = _nCombustible;
        this.nCombustibleModified = true;
        this.nCombustibleNull = false;
    }

    public void setNullNCombustible() {
        this.nCombustible = 0L;
        this.nCombustibleModified = true;
        this.nCombustibleNull = true;
    }

    public static double sumNCombustible(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_COMBUSTIBLE");
    }

    public boolean isNullNCombustible() {
        return this.nCombustibleNull;
    }



    public long getNDatosNivelAgr() {
        return this.nDatosNivelAgr;
    }

    public void setNDatosNivelAgr(long _nDatosNivelAgr) {
        this.nDatosNivelAgr = _nDatosNivelAgr;
        this.nDatosNivelAgrModified = true;
        this.nDatosNivelAgrNull = false;
    }

    public void setNullNDatosNivelAgr() {
        this.nDatosNivelAgr = 0L;
        this.nDatosNivelAgrModified = true;
        this.nDatosNivelAgrNull = true;
    }

    public static double sumNDatosNivelAgr(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_DATOS_NIVEL_AGR");
    }

    public boolean isNullNDatosNivelAgr() {
        return this.nDatosNivelAgrNull;
    }



    public Date getFechaTransitos() {
        return this.fechaTransitos;
    }

    public void setFechaTransitos(Date _fechaTransitos) {
        this.fechaTransitos = SQLLanguageHelper.simpleDateWithoutTime(_fechaTransitos);
        this.fechaTransitosModified = true;
        this.fechaTransitosNull = this.fechaTransitos == null;
    }

    public void setFechaTransitosExtended(Date _fechaTransitos) {
        this.fechaTransitos = _fechaTransitos;
        this.fechaTransitosModified = true;
        this.fechaTransitosNull = this.fechaTransitos == null;
    }

    public void setNullFechaTransitos() {
        this.fechaTransitos = null;
        this.fechaTransitosModified = true;
        this.fechaTransitosNull = true;
    }

    public boolean isNullFechaTransitos() {
        return this.fechaTransitosNull;
    }



    /**
     * Held as text, so it has no sum helper, and its getter maps null and "null" to an empty
     * string like the other text columns.
     */
    public String getSecHechoRetorno() {
        if (this.secHechoRetorno == null) {
            return "";
        } else {
            if (this.secHechoRetorno.equals("null")) { return ""; }
            return this.secHechoRetorno;
        }
    }

    public void setSecHechoRetorno(String _secHechoRetorno) {
        this.secHechoRetorno = _secHechoRetorno;
        this.secHechoRetornoModified = true;
        this.secHechoRetornoNull = this.secHechoRetorno == null;
    }

    public void setNullSecHechoRetorno() {
        this.secHechoRetorno = null;
        this.secHechoRetornoModified = true;
        this.secHechoRetornoNull = true;
    }

    public boolean isNullSecHechoRetorno() {
        return this.secHechoRetornoNull;
    }



    public Date getFechaRatio() {
        return this.fechaRatio;
    }

    public void setFechaRatio(Date _fechaRatio) {
        this.fechaRatio = SQLLanguageHelper.simpleDateWithoutTime(_fechaRatio);
        this.fechaRatioModified = true;
        this.fechaRatioNull = this.fechaRatio == null;
    }

    public void setFechaRatioExtended(Date _fechaRatio) {
        this.fechaRatio = _fechaRatio;
        this.fechaRatioModified = true;
        this.fechaRatioNull = this.fechaRatio == null;
    }

    public void setNullFechaRatio() {
        this.fechaRatio = null;
        this.fechaRatioModified = true;
        this.fechaRatioNull = true;
    }

    public boolean isNullFechaRatio() {
        return this.fechaRatioNull;
    }



    public Date getFechaContable() {
        return this.fechaContable;
    }

    public void setFechaContable(Date _fechaContable) {
        this.fechaContable = SQLLanguageHelper.simpleDateWithoutTime(_fechaContable);
        this.fechaContableModified = true;
        this.fechaContableNull = this.fechaContable == null;
    }

    public void setFechaContableExtended(Date _fechaContable) {
        this.fechaContable = _fechaContable;
        this.fechaContableModified = true;
        this.fechaContableNull = this.fechaContable == null;
    }

    public void setNullFechaContable() {
        this.fechaContable = null;
        this.fechaContableModified = true;
        this.fechaContableNull = true;
    }

    public boolean isNullFechaContable() {
        return this.fechaContableNull;
    }



    public String getIdHechoContable() {
        if (this.idHechoContable == null) {
            return "";
        } else {
            if (this.idHechoContable.equals("null")) { return ""; }
            return this.idHechoContable;
        }
    }

    public void setIdHechoContable(String _idHechoContable) {
        this.idHechoContable = _idHechoContable;
        this.idHechoContableModified = true;
        this.idHechoContableNull = this.idHechoContable == null;
    }

    public void setNullIdHechoContable() {
        this.idHechoContable = null;
        this.idHechoContableModified = true;
        this.idHechoContableNull = true;
    }

    public boolean isNullIdHechoContable() {
        return this.idHechoContableNull;
    }



    public String getIdComponenteContable() {
        if (this.idComponenteContable == null) {
            return "";
        } else {
            if (this.idComponenteContable.equals("null")) { return ""; }
            return this.idComponenteContable;
        }
    }

    public void setIdComponenteContable(String _idComponenteContable) {
        this.idComponenteContable = _idComponenteContable;
        this.idComponenteContableModified = true;
        this.idComponenteContableNull = this.idComponenteContable == null;
    }

    public void setNullIdComponenteContable() {
        this.idComponenteContable = null;
        this.idComponenteContableModified = true;
        this.idComponenteContableNull = true;
    }

    public boolean isNullIdComponenteContable() {
        return this.idComponenteContableNull;
    }



    public long getNUnidadSumin() {
        return this.nUnidadSumin;
    }

    public void setNUnidadSumin(long _nUnidadSumin) {
        this.nUnidadSumin = _nUnidadSumin;
        this.nUnidadSuminModified = true;
        this.nUnidadSuminNull = false;
    }

    public void setNullNUnidadSumin() {
        this.nUnidadSumin = 0L;
        this.nUnidadSuminModified = true;
        this.nUnidadSuminNull = true;
    }

    public static double sumNUnidadSumin(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_UNIDAD_SUMIN");
    }

    public boolean isNullNUnidadSumin() {
        return this.nUnidadSuminNull;
    }



    public double getCantidadFisica() {
        return this.cantidadFisica;
    }

    public void setCantidadFisica(double _cantidadFisica) {
        this.cantidadFisica = _cantidadFisica;
        this.cantidadFisicaModified = true;
        this.cantidadFisicaNull = false;
    }

    public void setNullCantidadFisica() {
        this.cantidadFisica = 0d;
        this.cantidadFisicaModified = true;
        this.cantidadFisicaNull = true;
    }

    public static double sumCantidadFisica(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "CANTIDAD_FISICA");
    }

    public boolean isNullCantidadFisica() {
        return this.cantidadFisicaNull;
    }



    public long getCodUnidadFisica() {
        return this.codUnidadFisica;
    }

    public void setCodUnidadFisica(long _codUnidadFisica) {
        this.codUnidadFisica = _codUnidadFisica;
        this.codUnidadFisicaModified = true;
        this.codUnidadFisicaNull = false;
    }

    public void setNullCodUnidadFisica() {
        this.codUnidadFisica = 0L;
        this.codUnidadFisicaModified = true;
        this.codUnidadFisicaNull = true;
    }

    public static double sumCodUnidadFisica(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_UNIDAD_FISICA");
    }

    public boolean isNullCodUnidadFisica() {
        return this.codUnidadFisicaNull;
    }



    public String getTipoInformacion() {
        if (this.tipoInformacion == null) {
            return "";
        } else {
            if (this.tipoInformacion.equals("null")) { return ""; }
            return this.tipoInformacion;
        }
    }

    public void setTipoInformacion(String _tipoInformacion) {
        this.tipoInformacion = _tipoInformacion;
        this.tipoInformacionModified = true;
        this.tipoInformacionNull = this.tipoInformacion == null;
    }

    public void setNullTipoInformacion() {
        this.tipoInformacion = null;
        this.tipoInformacionModified = true;
        this.tipoInformacionNull = true;
    }

    public boolean isNullTipoInformacion() {
        return this.tipoInformacionNull;
    }



    public double getCantidadEstimada() {
        return this.cantidadEstimada;
    }

    public void setCantidadEstimada(double _cantidadEstimada) {
        this.cantidadEstimada = _cantidadEstimada;
        this.cantidadEstimadaModified = true;
        this.cantidadEstimadaNull = false;
    }

    public void setNullCantidadEstimada() {
        this.cantidadEstimada = 0d;
        this.cantidadEstimadaModified = true;
        this.cantidadEstimadaNull = true;
    }

    public static double sumCantidadEstimada(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "CANTIDAD_ESTIMADA");
    }

    public boolean isNullCantidadEstimada() {
        return this.cantidadEstimadaNull;
    }



    public long getNRatiosConsumoEnvio() {
        return this.nRatiosConsumoEnvio;
    }

    public void setNRatiosConsumoEnvio(long _nRatiosConsumoEnvio) {
        this.nRatiosConsumoEnvio = _nRatiosConsumoEnvio;
        this.nRatiosConsumoEnvioModified = true;
        this.nRatiosConsumoEnvioNull = false;
    }

    public void setNullNRatiosConsumoEnvio() {
        this.nRatiosConsumoEnvio = 0L;
        this.nRatiosConsumoEnvioModified = true;
        this.nRatiosConsumoEnvioNull = true;
    }

    public static double sumNRatiosConsumoEnvio(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_RATIOS_CONSUMO_ENVIO");
    }

    public boolean isNullNRatiosConsumoEnvio() {
        return this.nRatiosConsumoEnvioNull;
    }



    /**
     * Builds a detached object by replaying each column through the public setters. Every column
     * in the copy is therefore marked modified, whatever its state in the source, and inserting
     * the copy sends all columns. Because values pass through getters and plain setters, text
     * columns holding "null" arrive as empty strings. The four date columns with a normalising
     * setter also pass through SQLLanguageHelper.simpleDateWithoutTime.
     */
    public CencmbRatiosSieCcDesvios copy() {
        CencmbRatiosSieCcDesvios newObj = new CencmbRatiosSieCcDesvios();

        // Null columns go through the setNull methods, so the copy keeps NULL rather than a 0 or
        // empty default.
        if (this.nRatiosSieCcDesvioNull) {
            newObj.setNullNRatiosSieCcDesvio();
        } else {
            newObj.setNRatiosSieCcDesvio(this.getNRatiosSieCcDesvio());
        }

        if (this.nUsuarioNull) {
            newObj.setNullNUsuario();
        } else {
            newObj.setNUsuario(this.getNUsuario());
        }

        if (this.optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(this.getOptimistLock());
        }

        if (this.fecHorActNull) {
            newObj.setNullFecHorAct();
        } else {
            // setFecHorAct stores the reference it is given, so the source and the copy share the
            // same Date object here.
            newObj.setFecHorAct(this.getFecHorAct());
        }

        if (this.nRatiosConsumoNull) {
            newObj.setNullNRatiosConsumo();
        } else {
            newObj.setNRatiosConsumo(this.getNRatiosConsumo());
        }

        if (this.codTipoOperacionNull) {
            newObj.setNullCodTipoOperacion();
        } else {
            // The getter turns null or "null" into "", so this branch copies the text as the
            // getter shows it, not the raw field.
            newObj.setCodTipoOperacion(this.getCodTipoOperacion());
        }

        if (this.docSoporteNull) {
            newObj.setNullDocSoporte();
        } else {
            newObj.setDocSoporte(this.getDocSoporte());
        }

        if (this.referenciaNull) {
            newObj.setNullReferencia();
        } else {
            newObj.setReferencia(this.getReferencia());
        }

        if (this.importeNull) {
            newObj.setNullImporte();
        } else {
            newObj.setImporte(this.getImporte());
        }

        if (this.codGrupoNull) {
            newObj.setNullCodGrupo();
        } else {
            newObj.setCodGrupo(this.getCodGrupo());
        }

        if (this.codTipoCombustibleNull) {
            newObj.setNullCodTipoCombustible();
        } else {
            newObj.setCodTipoCombustible(this.getCodTipoCombustible());
        }

        if (this.codSubtipoCombustibleNull) {
            newObj.setNullCodSubtipoCombustible();
        } else {
            newObj.setCodSubtipoCombustible(this.getCodSubtipoCombustible());
        }

        if (this.secuenciaHechoNull) {
            newObj.setNullSecuenciaHecho();
        } else {
            newObj.setSecuenciaHecho(this.getSecuenciaHecho());
        }

        if (this.nSuminNull) {
            newObj.setNullNSumin();
        } else {
            newObj.setNSumin(this.getNSumin());
        }

        if (this.tipoPeajeNull) {
            newObj.setNullTipoPeaje();
        } else {
            newObj.setTipoPeaje(this.getTipoPeaje());
        }

        if (this.refSistOrigNull) {
            newObj.setNullRefSistOrig();
        } else {
            newObj.setRefSistOrig(this.getRefSistOrig());
        }

        if (this.codCentralNull) {
            newObj.setNullCodCentral();
        } else {
            newObj.setCodCentral(this.getCodCentral());
        }

        if (this.fechaBatchNull) {
            newObj.setNullFechaBatch();
        } else {
            // The plain setter applies SQLLanguageHelper.simpleDateWithoutTime again, even if the
            // source was filled through setFechaBatchExtended.
            newObj.setFechaBatch(this.getFechaBatch());
        }

        if (this.nCombustibleNull) {
            newObj.setNullNCombustible();
        } else {
            newObj.setNCombustible(this.getNCombustible());
        }

        if (this.nDatosNivelAgrNull) {
            newObj.setNullNDatosNivelAgr();
        } else {
            newObj.setNDatosNivelAgr(this.getNDatosNivelAgr());
        }

        if (this.fechaTransitosNull) {
            newObj.setNullFechaTransitos();
        } else {
            newObj.setFechaTransitos(this.getFechaTransitos());
        }

        if (this.secHechoRetornoNull) {
            newObj.setNullSecHechoRetorno();
        } else {
            newObj.setSecHechoRetorno(this.getSecHechoRetorno());
        }

        if (this.fechaRatioNull) {
            newObj.setNullFechaRatio();
        } else {
            newObj.setFechaRatio(this.getFechaRatio());
        }

        if (this.fechaContableNull) {
            newObj.setNullFechaContable();
        } else {
            newObj.setFechaContable(this.getFechaContable());
        }

        if (this.idHechoContableNull) {
            newObj.setNullIdHechoContable();
        } else {
            newObj.setIdHechoContable(this.getIdHechoContable());
        }

        if (this.idComponenteContableNull) {
            newObj.setNullIdComponenteContable();
        } else {
            newObj.setIdComponenteContable(this.getIdComponenteContable());
        }

        if (this.nUnidadSuminNull) {
            newObj.setNullNUnidadSumin();
        } else {
            newObj.setNUnidadSumin(this.getNUnidadSumin());
        }

        if (this.cantidadFisicaNull) {
            newObj.setNullCantidadFisica();
        } else {
            newObj.setCantidadFisica(this.getCantidadFisica());
        }

        if (this.codUnidadFisicaNull) {
            newObj.setNullCodUnidadFisica();
        } else {
            newObj.setCodUnidadFisica(this.getCodUnidadFisica());
        }

        if (this.tipoInformacionNull) {
            newObj.setNullTipoInformacion();
        } else {
            newObj.setTipoInformacion(this.getTipoInformacion());
        }

        if (this.cantidadEstimadaNull) {
            newObj.setNullCantidadEstimada();
        } else {
            newObj.setCantidadEstimada(this.getCantidadEstimada());
        }

        if (this.nRatiosConsumoEnvioNull) {
            newObj.setNullNRatiosConsumoEnvio();
        } else {
            newObj.setNRatiosConsumoEnvio(this.getNRatiosConsumoEnvio());
        }


        // The copy keeps OPTIMIST_LOCK and the key, so updating the copy targets the same row
        // version as the source.
        return newObj;
    }

    /**
     * Called after a successful write or load, so the object counts as in step with the row. Null
     * flags and values are untouched.
     */
    protected void resetModifiedFlags() {
        this.nRatiosSieCcDesvioModified = false;
        this.nUsuarioModified = false;
        this.optimistLockModified = false;
        this.fecHorActModified = false;
        this.nRatiosConsumoModified = false;
        this.codTipoOperacionModified = false;
        this.docSoporteModified = false;
        this.referenciaModified = false;
        this.importeModified = false;
        this.codGrupoModified = false;
        this.codTipoCombustibleModified = false;
        this.codSubtipoCombustibleModified = false;
        this.secuenciaHechoModified = false;
        this.nSuminModified = false;
        this.tipoPeajeModified = false;
        this.refSistOrigModified = false;
        this.codCentralModified = false;
        this.fechaBatchModified = false;
        this.nCombustibleModified = false;
        this.nDatosNivelAgrModified = false;
        this.fechaTransitosModified = false;
        this.secHechoRetornoModified = false;
        this.fechaRatioModified = false;
        this.fechaContableModified = false;
        this.idHechoContableModified = false;
        this.idComponenteContableModified = false;
        this.nUnidadSuminModified = false;
        this.cantidadFisicaModified = false;
        this.codUnidadFisicaModified = false;
        this.tipoInformacionModified = false;
        this.cantidadEstimadaModified = false;
        this.nRatiosConsumoEnvioModified = false;

    }

    /**
     * Marks every column pending, so the next insert sends all 31 data columns plus OPTIMIST_LOCK,
     * and the next update rewrites all of them. delete calls this, so inserting the object
     * afterwards writes every column again.
     */
    protected void setModifiedFlags() {
        this.nRatiosSieCcDesvioModified = true;
        this.nUsuarioModified = true;
        this.optimistLockModified = true;
        this.fecHorActModified = true;
        this.nRatiosConsumoModified = true;
        this.codTipoOperacionModified = true;
        this.docSoporteModified = true;
        this.referenciaModified = true;
        this.importeModified = true;
        this.codGrupoModified = true;
        this.codTipoCombustibleModified = true;
        this.codSubtipoCombustibleModified = true;
        this.secuenciaHechoModified = true;
        this.nSuminModified = true;
        this.tipoPeajeModified = true;
        this.refSistOrigModified = true;
        this.codCentralModified = true;
        this.fechaBatchModified = true;
        this.nCombustibleModified = true;
        this.nDatosNivelAgrModified = true;
        this.fechaTransitosModified = true;
        this.secHechoRetornoModified = true;
        this.fechaRatioModified = true;
        this.fechaContableModified = true;
        this.idHechoContableModified = true;
        this.idComponenteContableModified = true;
        this.nUnidadSuminModified = true;
        this.cantidadFisicaModified = true;
        this.codUnidadFisicaModified = true;
        this.tipoInformacionModified = true;
        this.cantidadEstimadaModified = true;
        this.nRatiosConsumoEnvioModified = true;

    }

    /**
     * Writes a new row with only the columns whose Modified flag is set, plus FEC_HOR_ACT and
     * OPTIMIST_LOCK; columns left out get whatever the table assigns to omitted columns. Column
     * names and placeholders are built in one pass and bound in a second pass over the same flags
     * in the same order. Returns true once the statement runs. A failure arrives as SQLException,
     * and the Modified flags then stay set.
     */
    public boolean insert(Connection _connection)
            throws SQLException {
        StringBuffer strColumns = new StringBuffer(559);
        StringBuffer strValues = new StringBuffer(96);
        // Separator written before each entry: a space for the first, a comma after that, so
        // neither list starts with a comma. Example: with only N_USUARIO set, the columns read '
        // "N_USUARIO","FEC_HOR_ACT","OPTIMIST_LOCK"' and the values ' ?,?,?'.
        char cFirstTime = ' ';

        // Stamps the current time when the caller has not set FEC_HOR_ACT. This also raises its
        // Modified flag, so the block below adds the column. A date explicitly set to null is kept
        // and sent as NULL.
        if (!this.fecHorActModified) {
            this.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        }

        // Each block appends the separator, the quoted column name and one placeholder, then
        // switches the separator to a comma.
        if (this.nRatiosSieCcDesvioModified) {
            strColumns.append(cFirstTime);
            // A char concatenated with a String yields a String, so the name is emitted as a
            // double-quoted SQL identifier, which standard SQL compares case-sensitively.
            strColumns.append('"' + "N_RATIOS_SIE_CC_DESVIO" + '"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.nUsuarioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"' + "N_USUARIO" + '"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"' + "FEC_HOR_ACT" + '"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.nRatiosConsumoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"' + "N_RATIOS_CONSUMO" + '"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.codTipoOperacionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"' + "COD_TIPO_OPERACION" + '"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.docSoporteModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"' + "DOC_SOPORTE" + '"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.referenciaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"' + "REFERENCIA" + '"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.importeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"' + "IMPORTE" + '"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.codGrupoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"' + "COD_GRUPO" + '"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.codTipoCombustibleModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"' + "COD_TIPO_COMBUSTIBLE" + '"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.codSubtipoCombustibleModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"' + "COD_SUBTIPO_COMBUSTIBLE" + '"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.secuenciaHechoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"' + "SECUENCIA_HECHO" + '"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.nSuminModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"' + "N_SUMIN" + '"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.tipoPeajeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"' + "TIPO_PEAJE" + '"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.refSistOrigModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"' + "REF_SIST_ORIG" + '"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.codCentralModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"' + "COD_CENTRAL" + '"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.fechaBatchModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"' + "FECHA_BATCH" + '"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.nCombustibleModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"' + "N_COMBUSTIBLE" + '"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.nDatosNivelAgrModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"' + "N_DATOS_NIVEL_AGR" + '"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.fechaTransitosModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"' + "FECHA_TRANSITOS" + '"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.secHechoRetornoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"' + "SEC_HECHO_RETORNO" + '"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.fechaRatioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"' + "FECHA_RATIO" + '"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.fechaContableModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"' + "FECHA_CONTABLE" + '"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.idHechoContableModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"' + "ID_HECHO_CONTABLE" + '"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.idComponenteContableModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"' + "ID_COMPONENTE_CONTABLE" + '"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.nUnidadSuminModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"' + "N_UNIDAD_SUMIN" + '"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.cantidadFisicaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"' + "CANTIDAD_FISICA" + '"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.codUnidadFisicaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"' + "COD_UNIDAD_FISICA" + '"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.tipoInformacionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"' + "TIPO_INFORMACION" + '"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.cantidadEstimadaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"' + "CANTIDAD_ESTIMADA" + '"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.nRatiosConsumoEnvioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"' + "N_RATIOS_CONSUMO_ENVIO" + '"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // OPTIMIST_LOCK is appended unconditionally and last, so its parameter is the final one
        // bound below.
        strColumns.append(cFirstTime);
        strColumns.append('"' + "OPTIMIST_LOCK" + '"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';


        StringBuffer strSentence = new StringBuffer(52 +
                                                    strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENCMB_RATIOS_SIE_CC_DESVIOS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            // From here the parameter index advances only for modified columns, in exactly the
            // order used to build the column list. Reordering either pass alone would bind values
            // to the wrong columns.
            ps = _connection.prepareStatement(strSentence.toString());



            // A modified NULL column is sent as explicit SQL NULL with the JDBC type matching its
            // field: NUMERIC for longs, DOUBLE for doubles, VARCHAR for text and DATE for dates.
            if (this.nRatiosSieCcDesvioModified) {
                if (nRatiosSieCcDesvioNull) { ps.setNull(iIndex,
                                Types.NUMERIC); } else { ps.setLong(iIndex,
                                this.nRatiosSieCcDesvio); } iIndex++; }

            if (this.nUsuarioModified) {
                if (nUsuarioNull) { ps.setNull(iIndex,
                                Types.NUMERIC); } else { ps.setLong(iIndex,
                                this.nUsuario); } iIndex++; }



            // Dates are bound as Timestamps built from the stored milliseconds, so any time part
            // the Date carries reaches the database. The Null flag guards the dereference: a false
            // flag means the field was set to a non-null Date.
            if (this.fecHorActModified) {
                if (fecHorActNull) { ps.setNull(iIndex,
                                Types.DATE); } else { ps.setTimestamp(iIndex,
                                new Timestamp(this.fecHorAct.getTime())); } iIndex++; }

            if (this.nRatiosConsumoModified) {
                if (nRatiosConsumoNull) { ps.setNull(iIndex,
                                Types.NUMERIC); } else { ps.setLong(iIndex,
                                this.nRatiosConsumo); } iIndex++; }

            if (this.codTipoOperacionModified) {
                if (codTipoOperacionNull) { ps.setNull(iIndex,
                                Types.VARCHAR); } else { ps.setString(iIndex,
                                this.codTipoOperacion); } iIndex++; }

            if (this.docSoporteModified) {
                if (docSoporteNull) { ps.setNull(iIndex,
                                Types.VARCHAR); } else { ps.setString(iIndex,
                                this.docSoporte); } iIndex++; }

            if (this.referenciaModified) {
                if (referenciaNull) { ps.setNull(iIndex,
                                Types.VARCHAR); } else { ps.setString(iIndex,
                                this.referencia); } iIndex++; }

            // Doubles go through setDouble, so the database receives the binary double value, not
            // a decimal string.
            if (this.importeModified) {
                if (importeNull) { ps.setNull(iIndex,
                                Types.DOUBLE); } else { ps.setDouble(iIndex,
                                this.importe); } iIndex++; }

            if (this.codGrupoModified) {
                if (codGrupoNull) { ps.setNull(iIndex,
                                Types.NUMERIC); } else { ps.setLong(iIndex,
                                this.codGrupo); } iIndex++; }

            if (this.codTipoCombustibleModified) {
                if (codTipoCombustibleNull) { ps.setNull(iIndex,
                                Types.NUMERIC); } else { ps.setLong(iIndex,
                                this.codTipoCombustible); } iIndex++; }

            if (this.codSubtipoCombustibleModified) {
                if (codSubtipoCombustibleNull) { ps.setNull(iIndex,
                                Types.NUMERIC); } else { ps.setLong(iIndex,
                                this.codSubtipoCombustible); } iIndex++; }

            if (this.secuenciaHechoModified) {
                if (secuenciaHechoNull) { ps.setNull(iIndex,
                                Types.NUMERIC); } else { ps.setLong(iIndex,
                                this.secuenciaHecho); } iIndex++; }

            if (this.nSuminModified) {
                if (nSuminNull) { ps.setNull(iIndex,
                                Types.NUMERIC); } else { ps.setLong(iIndex,
                                this.nSumin); } iIndex++; }

            if (this.tipoPeajeModified) {
                if (tipoPeajeNull) { ps.setNull(iIndex,
                                Types.VARCHAR); } else { ps.setString(iIndex,
                                this.tipoPeaje); } iIndex++; }

            if (this.refSistOrigModified) {
                if (refSistOrigNull) { ps.setNull(iIndex,
                                Types.VARCHAR); } else { ps.setString(iIndex,
                                this.refSistOrig); } iIndex++; }

            if (this.codCentralModified) {
                if (codCentralNull) { ps.setNull(iIndex,
                                Types.NUMERIC); } else { ps.setLong(iIndex,
                                this.codCentral); } iIndex++; }

            if (this.fechaBatchModified) {
                if (fechaBatchNull) { ps.setNull(iIndex,
                                Types.DATE); } else { ps.setTimestamp(iIndex,
                                new Timestamp(this.fechaBatch.getTime())); } iIndex++; }

            if (this.nCombustibleModified) {
                if (nCombustibleNull) { ps.setNull(iIndex,
                                Types.NUMERIC); } else { ps.setLong(iIndex,
                                this.nCombustible); } iIndex++; }

            if (this.nDatosNivelAgrModified) {
                if (nDatosNivelAgrNull) { ps.setNull(iIndex,
                                Types.NUMERIC); } else { ps.setLong(iIndex,
                                this.nDatosNivelAgr); } iIndex++; }

            if (this.fechaTransitosModified) {
                if (fechaTransitosNull) { ps.setNull(iIndex,
                                Types.DATE); } else { ps.setTimestamp(iIndex,
                                new Timestamp(this.fechaTransitos.getTime())); } iIndex++; }

            if (this.secHechoRetornoModified) {
                if (secHechoRetornoNull) { ps.setNull(iIndex,
                                Types.VARCHAR); } else { ps.setString(iIndex,
                                this.secHechoRetorno); } iIndex++; }

            if (this.fechaRatioModified) {
                if (fechaRatioNull) { ps.setNull(iIndex,
                                Types.DATE); } else { ps.setTimestamp(iIndex,
                                new Timestamp(this.fechaRatio.getTime())); } iIndex++; }

            if (this.fechaContableModified) {
                if (fechaContableNull) { ps.setNull(iIndex,
                                Types.DATE); } else { ps.setTimestamp(iIndex,
                                new Timestamp(this.fechaContable.getTime())); } iIndex++; }

            if (this.idHechoContableModified) {
                if (idHechoContableNull) { ps.setNull(iIndex,
                                Types.VARCHAR); } else { ps.setString(iIndex,
                                this.idHechoContable); } iIndex++; }

            if (this.idComponenteContableModified) {
                if (idComponenteContableNull) { ps.setNull(iIndex,
                                Types.VARCHAR); } else { ps.setString(iIndex,
                                this.idComponenteContable); } iIndex++; }

            if (this.nUnidadSuminModified) {
                if (nUnidadSuminNull) { ps.setNull(iIndex,
                                Types.NUMERIC); } else { ps.setLong(iIndex,
                                this.nUnidadSumin); } iIndex++; }

            if (this.cantidadFisicaModified) {
                if (cantidadFisicaNull) { ps.setNull(iIndex,
                                Types.DOUBLE); } else { ps.setDouble(iIndex,
                                this.cantidadFisica); } iIndex++; }

            if (this.codUnidadFisicaModified) {
                if (codUnidadFisicaNull) { ps.setNull(iIndex,
                                Types.NUMERIC); } else { ps.setLong(iIndex,
                                this.codUnidadFisica); } iIndex++; }

            if (this.tipoInformacionModified) {
                if (tipoInformacionNull) { ps.setNull(iIndex,
                                Types.VARCHAR); } else { ps.setString(iIndex,
                                this.tipoInformacion); } iIndex++; }

            if (this.cantidadEstimadaModified) {
                if (cantidadEstimadaNull) { ps.setNull(iIndex,
                                Types.DOUBLE); } else { ps.setDouble(iIndex,
                                this.cantidadEstimada); } iIndex++; }

            if (this.nRatiosConsumoEnvioModified) {
                if (nRatiosConsumoEnvioNull) { ps.setNull(iIndex,
                                Types.NUMERIC); } else { ps.setLong(iIndex,
                                this.nRatiosConsumoEnvio); } iIndex++; }


            // New rows start at version 1. The field is set too, so a following update or delete
            // matches the inserted row.
            ps.setLong(iIndex, 1L);
            this.setOptimistLock(1L);

            ps.executeUpdate();

        } finally {
            // The statement is closed whether or not the insert succeeded; the connection stays
            // open for the caller.
            if (ps != null) {
                ps.close();
            }
        }

        // Reached only when executeUpdate did not throw. After this, a plain update sends only
        // FEC_HOR_ACT and OPTIMIST_LOCK until more setters are called.
        this.resetModifiedFlags();
        return true;
    }

    /**
     * Inserts a row with every column taken from the current fields, ignoring Modified flags, so
     * unset columns are written as NULL instead of being omitted. Unlike insert, it does not stamp
     * FEC_HOR_ACT, which stays NULL unless set. Parameters follow SQL_INSERT_ALL: the 31 data
     * columns in its order, then OPTIMIST_LOCK as parameter 32.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);


            // Each block binds one column and then advances the index unconditionally, since every
            // placeholder in SQL_INSERT_ALL must be filled.
            if (this.nRatiosSieCcDesvioNull) {
                ps.setNull(iIndex,
                            Types.NUMERIC);
            } else {
                ps.setLong(iIndex,
                            this.nRatiosSieCcDesvio);
            }
            iIndex++;

            if (this.nUsuarioNull) {
                ps.setNull(iIndex,
                            Types.NUMERIC);
            } else {
                ps.setLong(iIndex,
                            this.nUsuario);
            }
            iIndex++;



            if (this.fecHorActNull) {
                ps.setNull(iIndex,
                            Types.DATE);
            } else {
                ps.setTimestamp(iIndex,
                                new Timestamp(this.fecHorAct.getTime()));
            }
            iIndex++;

            if (this.nRatiosConsumoNull) {
                ps.setNull(iIndex,
                            Types.NUMERIC);
            } else {
                ps.setLong(iIndex,
                            this.nRatiosConsumo);
            }
            iIndex++;

            if (this.codTipoOperacionNull) {
                ps.setNull(iIndex,
                            Types.VARCHAR);
            } else {
                ps.setString(iIndex,
                                this.codTipoOperacion);
            }
            iIndex++;

            if (this.docSoporteNull) {
                ps.setNull(iIndex,
                            Types.VARCHAR);
            } else {
                ps.setString(iIndex,
                                this.docSoporte);
            }
            iIndex++;

            if (this.referenciaNull) {
                ps.setNull(iIndex,
                            Types.VARCHAR);
            } else {
                ps.setString(iIndex,
                                this.referencia);
            }
            iIndex++;

            if (this.importeNull) {
                ps.setNull(iIndex,
                            Types.DOUBLE);
            } else {
                ps.setDouble(iIndex,
                                this.importe);
            }
            iIndex++;

            if (this.codGrupoNull) {
                ps.setNull(iIndex,
                            Types.NUMERIC);
            } else {
                ps.setLong(iIndex,
                            this.codGrupo);
            }
            iIndex++;

            if (this.codTipoCombustibleNull) {
                ps.setNull(iIndex,
                            Types.NUMERIC);
            } else {
                ps.setLong(iIndex,
                            this.codTipoCombustible);
            }
            iIndex++;

            if (this.codSubtipoCombustibleNull) {
                ps.setNull(iIndex,
                            Types.NUMERIC);
            } else {
                ps.setLong(iIndex,
                            this.codSubtipoCombustible);
            }
            iIndex++;

            if (this.secuenciaHechoNull) {
                ps.setNull(iIndex,
                            Types.NUMERIC);
            } else {
                ps.setLong(iIndex,
                            this.secuenciaHecho);
            }
            iIndex++;

            if (this.nSuminNull) {
                ps.setNull(iIndex,
                            Types.NUMERIC);
            } else {
                ps.setLong(iIndex,
                            this.nSumin);
            }
            iIndex++;

            if (this.tipoPeajeNull) {
                ps.setNull(iIndex,
                            Types.VARCHAR);
            } else {
                ps.setString(iIndex,
                                this.tipoPeaje);
            }
            iIndex++;

            if (this.refSistOrigNull) {
                ps.setNull(iIndex,
                            Types.VARCHAR);
            } else {
                ps.setString(iIndex,
                                this.refSistOrig);
            }
            iIndex++;

            if (this.codCentralNull) {
                ps.setNull(iIndex,
                            Types.NUMERIC);
            } else {
                ps.setLong(iIndex,
                            this.codCentral);
            }
            iIndex++;

            if (this.fechaBatchNull) {
                ps.setNull(iIndex,
                            Types.DATE);
            } else {
                ps.setTimestamp(iIndex,
                                new Timestamp(this.fechaBatch.getTime()));
            }
            iIndex++;

            if (this.nCombustibleNull) {
                ps.setNull(iIndex,
                            Types.NUMERIC);
            } else {
                ps.setLong(iIndex,
                            this.nCombustible);
            }
            iIndex++;

            if (this.nDatosNivelAgrNull) {
                ps.setNull(iIndex,
                            Types.NUMERIC);
            } else {
                ps.setLong(iIndex,
                            this.nDatosNivelAgr);
            }
            iIndex++;

            if (this.fechaTransitosNull) {
                ps.setNull(iIndex,
                            Types.DATE);
            } else {
                ps.setTimestamp(iIndex,
                                new Timestamp(this.fechaTransitos.getTime()));
            }
            iIndex++;

            if (this.secHechoRetornoNull) {
                ps.setNull(iIndex,
                            Types.VARCHAR);
            } else {
                ps.setString(iIndex,
                                this.secHechoRetorno);
            }
            iIndex++;

            if (this.fechaRatioNull) {
                ps.setNull(iIndex,
                            Types.DATE);
            } else {
                ps.setTimestamp(iIndex,
                                new Timestamp(this.fechaRatio.getTime()));
            }
            iIndex++;

            if (this.fechaContableNull) {
                ps.setNull(iIndex,
                            Types.DATE);
            } else {
                ps.setTimestamp(iIndex,
                                new Timestamp(this.fechaContable.getTime()));
            }
            iIndex++;

            if (this.idHechoContableNull) {
                ps.setNull(iIndex,
                            Types.VARCHAR);
            } else {
                ps.setString(iIndex,
                                this.idHechoContable);
            }
            iIndex++;

            if (this.idComponenteContableNull) {
                ps.setNull(iIndex,
                            Types.VARCHAR);
            } else {
                ps.setString(iIndex,
                                this.idComponenteContable);
            }
            iIndex++;

            if (this.nUnidadSuminNull) {
                ps.setNull(iIndex,
                            Types.NUMERIC);
            } else {
                ps.setLong(iIndex,
                            this.nUnidadSumin);
            }
            iIndex++;

            if (this.cantidadFisicaNull) {
                ps.setNull(iIndex,
                            Types.DOUBLE);
            } else {
                ps.setDouble(iIndex,
                                this.cantidadFisica);
            }
            iIndex++;

            if (this.codUnidadFisicaNull) {
                ps.setNull(iIndex,
                            Types.NUMERIC);
            } else {
                ps.setLong(iIndex,
                            this.codUnidadFisica);
            }
            iIndex++;

            if (this.tipoInformacionNull) {
                ps.setNull(iIndex,
                            Types.VARCHAR);
            } else {
                ps.setString(iIndex,
                                this.tipoInformacion);
            }
            iIndex++;

            if (this.cantidadEstimadaNull) {
                ps.setNull(iIndex,
                            Types.DOUBLE);
            } else {
                ps.setDouble(iIndex,
                                this.cantidadEstimada);
            }
            iIndex++;

            if (this.nRatiosConsumoEnvioNull) {
                ps.setNull(iIndex,
                            Types.NUMERIC);
            } else {
                ps.setLong(iIndex,
                            this.nRatiosConsumoEnvio);
            }
            iIndex++;


            // Version 1 goes into the last placeholder and into the field, as in insert.
            ps.setLong(iIndex, 1L);
            this.setOptimistLock(1L);

            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        // Pending flags are cleared only after the row has been written.
        this.resetModifiedFlags();
        return true;
    }


    /**
     * Rewrites the modified columns of the row whose key and OPTIMIST_LOCK match the fields, and
     * advances the lock in the same statement. Zero affected rows raise
     * GcgcCorruptedRegisterException; this covers a missing row as well as one whose version
     * another writer changed after this object read it. On success the field takes the new lock
     * value and the Modified flags are cleared; on any exception both are left as they were.
     */
    public boolean update(Connection _connection)
            throws SQLException,
            GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(623);
        char cFirstTime = ' ';
        // Stays false only if no data column is modified. Because FEC_HOR_ACT is forced modified
        // just below, it ends true on every call.
        boolean hasColumnToUpdate = false;
        // Next version value. Its initial 1 is replaced once the SET parameters have been bound.
        long lNextOptimistLock = 1L;

        // Same stamping rule as insert: an unset FEC_HOR_ACT gets the current time and joins the
        // SET list.
        if (!this.fecHorActModified) {
            this.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        }

        // When the key itself is modified it joins SET, and the WHERE clause below binds the same
        // field, so both use the field's current value.
        if (this.nRatiosSieCcDesvioModified) {
            strSet.append(cFirstTime);
            // Column names here are unquoted, unlike the column list that insert builds.
            strSet.append("N_RATIOS_SIE_CC_DESVIO" + "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.nUsuarioModified) {
            strSet.append(cFirstTime);
            strSet.append("N_USUARIO" + "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.fecHorActModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT" + "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.nRatiosConsumoModified) {
            strSet.append(cFirstTime);
            strSet.append("N_RATIOS_CONSUMO" + "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.codTipoOperacionModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_TIPO_OPERACION" + "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.docSoporteModified) {
            strSet.append(cFirstTime);
            strSet.append("DOC_SOPORTE" + "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.referenciaModified) {
            strSet.append(cFirstTime);
            strSet.append("REFERENCIA" + "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.importeModified) {
            strSet.append(cFirstTime);
            strSet.append("IMPORTE" + "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.codGrupoModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_GRUPO" + "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.codTipoCombustibleModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_TIPO_COMBUSTIBLE" + "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.codSubtipoCombustibleModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_SUBTIPO_COMBUSTIBLE" + "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.secuenciaHechoModified) {
            strSet.append(cFirstTime);
            strSet.append("SECUENCIA_HECHO" + "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.nSuminModified) {
            strSet.append(cFirstTime);
            strSet.append("N_SUMIN" + "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.tipoPeajeModified) {
            strSet.append(cFirstTime);
            strSet.append("TIPO_PEAJE" + "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.refSistOrigModified) {
            strSet.append(cFirstTime);
            strSet.append("REF_SIST_ORIG" + "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.codCentralModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_CENTRAL" + "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.fechaBatchModified) {
            strSet.append(cFirstTime);
            strSet.append("FECHA_BATCH" + "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.nCombustibleModified) {
            strSet.append(cFirstTime);
            strSet.append("N_COMBUSTIBLE" + "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.nDatosNivelAgrModified) {
            strSet.append(cFirstTime);
            strSet.append("N_DATOS_NIVEL_AGR" + "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.fechaTransitosModified) {
            strSet.append(cFirstTime);
            strSet.append("FECHA_TRANSITOS" + "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.secHechoRetornoModified) {
            strSet.append(cFirstTime);
            strSet.append("SEC_HECHO_RETORNO" + "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.fechaRatioModified) {
            strSet.append(cFirstTime);
            strSet.append("FECHA_RATIO" + "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.fechaContableModified) {
            strSet.append(cFirstTime);
            strSet.append("FECHA_CONTABLE" + "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.idHechoContableModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_HECHO_CONTABLE" + "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.idComponenteContableModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_COMPONENTE_CONTABLE" + "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.nUnidadSuminModified) {
            strSet.append(cFirstTime);
            strSet.append("N_UNIDAD_SUMIN" + "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.cantidadFisicaModified) {
            strSet.append(cFirstTime);
            strSet.append("CANTIDAD_FISICA" + "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.codUnidadFisicaModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_UNIDAD_FISICA" + "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.tipoInformacionModified) {
            strSet.append(cFirstTime);
            strSet.append("TIPO_INFORMACION" + "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.cantidadEstimadaModified) {
            strSet.append(cFirstTime);
            strSet.append("CANTIDAD_ESTIMADA" + "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.nRatiosConsumoEnvioModified) {
            strSet.append(cFirstTime);
            strSet.append("N_RATIOS_CONSUMO_ENVIO" + "=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // OPTIMIST_LOCK is the last SET item. A comma precedes it whenever an earlier column was
        // added, which is every call, given the forced FEC_HOR_ACT.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK" + "=?");

        // With the forced FEC_HOR_ACT this block runs on every call. If it were skipped, the
        // method would return true without touching the database.
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(91 + strSet.length());

            strSentence.append("UPDATE CENCMB_RATIOS_SIE_CC_DESVIOS SET ");
            strSentence.append(strSet);
            // The key and the previously seen lock form the WHERE clause, adding two parameters
            // after the SET ones.
            strSentence.append(
                    " WHERE N_RATIOS_SIE_CC_DESVIO=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.
                        toString());


                // Binding mirrors the SET list order, using one index per modified column.
                if (this.nRatiosSieCcDesvioModified) {
                    if (nRatiosSieCcDesvioNull) { psUpdate.setNull(iIndex,
                                    Types.NUMERIC); } else { psUpdate.setLong(iIndex,
                                    this.nRatiosSieCcDesvio); } iIndex++; }

                if (this.nUsuarioModified) {
                    if (nUsuarioNull) { psUpdate.setNull(iIndex,
                                    Types.NUMERIC); } else { psUpdate.setLong(iIndex,
                                    this.nUsuario); } iIndex++; }



                if (this.fecHorActModified) {
                    if (fecHorActNull) { psUpdate.setNull(iIndex,
                                    Types.DATE); } else { psUpdate.setTimestamp(iIndex,
                                    new Timestamp(this.fecHorAct.getTime())); } iIndex++; }

                if (this.nRatiosConsumoModified) {
                    if (nRatiosConsumoNull) { psUpdate.setNull(iIndex,
                                    Types.NUMERIC); } else { psUpdate.setLong(iIndex,
                                    this.nRatiosConsumo); } iIndex++; }

                if (this.codTipoOperacionModified) {
                    if (codTipoOperacionNull) { psUpdate.setNull(iIndex,
                                    Types.VARCHAR); } else { psUpdate.setString(iIndex,
                                    this.codTipoOperacion); } iIndex++; }

                if (this.docSoporteModified) {
                    if (docSoporteNull) { psUpdate.setNull(iIndex,
                                    Types.VARCHAR); } else { psUpdate.setString(iIndex,
                                    this.docSoporte); } iIndex++; }

                if (this.referenciaModified) {
                    if (referenciaNull) { psUpdate.setNull(iIndex,
                                    Types.VARCHAR); } else { psUpdate.setString(iIndex,
                                    this.referencia); } iIndex++; }

                if (this.importeModified) {
                    if (importeNull) { psUpdate.setNull(iIndex,
                                    Types.DOUBLE); } else { psUpdate.setDouble(iIndex,
                                    this.importe); } iIndex++; }

                if (this.codGrupoModified) {
                    if (codGrupoNull) { psUpdate.setNull(iIndex,
                                    Types.NUMERIC); } else { psUpdate.setLong(iIndex,
                                    this.codGrupo); } iIndex++; }

                if (this.codTipoCombustibleModified) {
                    if (codTipoCombustibleNull) { psUpdate.setNull(iIndex,
                                    Types.NUMERIC); } else { psUpdate.setLong(iIndex,
                                    this.codTipoCombustible); } iIndex++; }

                if (this.codSubtipoCombustibleModified) {
                    if (codSubtipoCombustibleNull) { psUpdate.setNull(iIndex,
                                    Types.NUMERIC); } else { psUpdate.setLong(iIndex,
                                    this.codSubtipoCombustible); } iIndex++; }

                if (this.secuenciaHechoModified) {
                    if (secuenciaHechoNull) { psUpdate.setNull(iIndex,
                                    Types.NUMERIC); } else { psUpdate.setLong(iIndex,
                                    this.secuenciaHecho); } iIndex++; }

                if (this.nSuminModified) {
                    if (nSuminNull) { psUpdate.setNull(iIndex,
                                    Types.NUMERIC); } else { psUpdate.setLong(iIndex,
                                    this.nSumin); } iIndex++; }

                if (this.tipoPeajeModified) {
                    if (tipoPeajeNull) { psUpdate.setNull(iIndex,
                                    Types.VARCHAR); } else { psUpdate.setString(iIndex,
                                    this.tipoPeaje); } iIndex++; }

                if (this.refSistOrigModified) {
                    if (refSistOrigNull) { psUpdate.setNull(iIndex,
                                    Types.VARCHAR); } else { psUpdate.setString(iIndex,
                                    this.refSistOrig); } iIndex++; }

                if (this.codCentralModified) {
                    if (codCentralNull) { psUpdate.setNull(iIndex,
                                    Types.NUMERIC); } else { psUpdate.setLong(iIndex,
                                    this.codCentral); } iIndex++; }

                if (this.fechaBatchModified) {
                    if (fechaBatchNull) { psUpdate.setNull(iIndex,
                                    Types.DATE); } else { psUpdate.setTimestamp(iIndex,
                                    new Timestamp(this.fechaBatch.getTime())); } iIndex++; }

                if (this.nCombustibleModified) {
                    if (nCombustibleNull) { psUpdate.setNull(iIndex,
                                    Types.NUMERIC); } else { psUpdate.setLong(iIndex,
                                    this.nCombustible); } iIndex++; }

                if (this.nDatosNivelAgrModified) {
                    if (nDatosNivelAgrNull) { psUpdate.setNull(iIndex,
                                    Types.NUMERIC); } else { psUpdate.setLong(iIndex,
                                    this.nDatosNivelAgr); } iIndex++; }

                if (this.fechaTransitosModified) {
                    if (fechaTransitosNull) { psUpdate.setNull(iIndex,
                                    Types.DATE); } else { psUpdate.setTimestamp(iIndex,
                                    new Timestamp(this.fechaTransitos.getTime())); } iIndex++; }

                if (this.secHechoRetornoModified) {
                    if (secHechoRetornoNull) { psUpdate.setNull(iIndex,
                                    Types.VARCHAR); } else { psUpdate.setString(iIndex,
                                    this.secHechoRetorno); } iIndex++; }

                if (this.fechaRatioModified) {
                    if (fechaRatioNull) { psUpdate.setNull(iIndex,
                                    Types.DATE); } else { psUpdate.setTimestamp(iIndex,
                                    new Timestamp(this.fechaRatio.getTime())); } iIndex++; }

                if (this.fechaContableModified) {
                    if (fechaContableNull) { psUpdate.setNull(iIndex,
                                    Types.DATE); } else { psUpdate.setTimestamp(iIndex,
                                    new Timestamp(this.fechaContable.getTime())); } iIndex++; }

                if (this.idHechoContableModified) {
                    if (idHechoContableNull) { psUpdate.setNull(iIndex,
                                    Types.VARCHAR); } else { psUpdate.setString(iIndex,
                                    this.idHechoContable); } iIndex++; }

                if (this.idComponenteContableModified) {
                    if (idComponenteContableNull) { psUpdate.setNull(iIndex,
                                    Types.VARCHAR); } else { psUpdate.setString(iIndex,
                                    this.idComponenteContable); } iIndex++; }

                if (this.nUnidadSuminModified) {
                    if (nUnidadSuminNull) { psUpdate.setNull(iIndex,
                                    Types.NUMERIC); } else { psUpdate.setLong(iIndex,
                                    this.nUnidadSumin); } iIndex++; }

                if (this.cantidadFisicaModified) {
                    if (cantidadFisicaNull) { psUpdate.setNull(iIndex,
                                    Types.DOUBLE); } else { psUpdate.setDouble(iIndex,
                                    this.cantidadFisica); } iIndex++; }

                if (this.codUnidadFisicaModified) {
                    if (codUnidadFisicaNull) { psUpdate.setNull(iIndex,
                                    Types.NUMERIC); } else { psUpdate.setLong(iIndex,
                                    this.codUnidadFisica); } iIndex++; }

                if (this.tipoInformacionModified) {
                    if (tipoInformacionNull) { psUpdate.setNull(iIndex,
                                    Types.VARCHAR); } else { psUpdate.setString(iIndex,
                                    this.tipoInformacion); } iIndex++; }

                if (this.cantidadEstimadaModified) {
                    if (cantidadEstimadaNull) { psUpdate.setNull(iIndex,
                                    Types.DOUBLE); } else { psUpdate.setDouble(iIndex,
                                    this.cantidadEstimada); } iIndex++; }

                if (this.nRatiosConsumoEnvioModified) {
                    if (nRatiosConsumoEnvioNull) { psUpdate.setNull(iIndex,
                                    Types.NUMERIC); } else { psUpdate.setLong(iIndex,
                                    this.nRatiosConsumoEnvio); } iIndex++; }


                // The version cycles through 1 to 99: a value below 99 goes up by one, and 99 or
                // above wraps to 1. Examples: 5 becomes 6, and 99 becomes 1; a NULL lock, held as
                // 0, becomes 1.
                if (this.optimistLock < 99L) {
                    lNextOptimistLock = this.optimistLock + 1L;
                } else {
                    lNextOptimistLock = 1L;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;

                // The key is bound as a long even when its Null flag is set; in that case the
                // field holds 0.
                psUpdate.setLong(iIndex, this.nRatiosSieCcDesvio); iIndex++;


                // Binds the old lock, not the new one, so the row matches only if its version has
                // not changed since this object last read or wrote it.
                psUpdate.setLong(iIndex, this.optimistLock);

                // executeUpdate returns the number of affected rows; zero means no row had this
                // key with this version.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException(
                            "No rows updated in table CENCMB_RATIOS_SIE_CC_DESVIOS");
                }
            } finally {
                // The statement is released even when the zero-row exception is thrown.
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            // Only now, after the row has been written, does the object take the new version, so
            // its next update matches.
            this.setOptimistLock(lNextOptimistLock);
            this.resetModifiedFlags();
        }
        return true;
    }

    /**
     * Removes the row whose key and OPTIMIST_LOCK equal the fields, with the same zero-row check
     * as update, so an object holding an old version deletes nothing and throws. On success the
     * values stay as they were and every column is flagged modified.
     */
    public boolean delete(Connection _connection)
            throws SQLException,
            GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);

            ps.setLong(iIndex, this.nRatiosSieCcDesvio); iIndex++;

            ps.setLong(iIndex, this.optimistLock);

            // Zero deleted rows means either the key is gone or the version moved on; both surface
            // as GcgcCorruptedRegisterException.
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException(
                        "No rows updated in table CENCMB_RATIOS_SIE_CC_DESVIOS");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Marks every column pending, so a later insert of this object writes all columns again.
        // The lock field keeps its old value.
        this.setModifiedFlags();
        return true;
    }

    /**
     * Fetches one row by key and returns it as a loaded object with nothing pending, or null when
     * no row has that key. Closing the prepared statement also closes the result set it produced.
     */
    public static CencmbRatiosSieCcDesvios read(Connection _connection,
            long _nRatiosSieCcDesvio)
            throws SQLException {
        CencmbRatiosSieCcDesvios refCencmbRatiosSieCcDesvios =
                new CencmbRatiosSieCcDesvios();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);

        ps.setLong(iIndex, _nRatiosSieCcDesvio); iIndex++;
        ResultSet rs = ps.executeQuery();
        // Only the first row returned is loaded into the object.
        if (rs.next()) {
            refCencmbRatiosSieCcDesvios.loadResultSet(rs);
        } else {
            // No row gives null, not an empty object, so callers must check the result before use.
            refCencmbRatiosSieCcDesvios = null;
        }
        ps.close();
        return refCencmbRatiosSieCcDesvios;
    }

    /**
     * Copies every column of the current row, by name, into the fields, setting each Null flag
     * from wasNull. It finishes with resetModifiedFlags, so the object matches the row with
     * nothing pending. The caller positions the cursor; this method never calls next. The result
     * set must expose every column name read here, which the SELECT * in read and search provides.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        this.nRatiosSieCcDesvio = _rs.getLong("N_RATIOS_SIE_CC_DESVIO");
        // wasNull refers to the most recent getter call, so each flag must be read right after its
        // own column. getLong returns 0 for NULL, and the flag tells that apart from a stored 0.
        this.nRatiosSieCcDesvioNull = _rs.wasNull();


        this.nUsuario = _rs.getLong("N_USUARIO");
        this.nUsuarioNull = _rs.wasNull();

        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();


        // For a present value, getDate is called twice. Wrapping the milliseconds in a new Date
        // detaches the field from the object the driver returned.
        if (_rs.getDate("FEC_HOR_ACT") != null) {
            this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").
                                      getTime());
        } else {
            this.fecHorAct = null;
        }

        // wasNull here still concerns FEC_HOR_ACT, because the last getter call in either branch
        // read that column.
        this.fecHorActNull = _rs.wasNull();

        this.nRatiosConsumo = _rs.getLong("N_RATIOS_CONSUMO");
        this.nRatiosConsumoNull = _rs.wasNull();

        // getString keeps NULL as a null reference and the literal text "null" as text; only the
        // getter later maps both to "".
        this.codTipoOperacion = _rs.getString("COD_TIPO_OPERACION");
        this.codTipoOperacionNull = _rs.wasNull();

        this.docSoporte = _rs.getString("DOC_SOPORTE");
        this.docSoporteNull = _rs.wasNull();

        this.referencia = _rs.getString("REFERENCIA");
        this.referenciaNull = _rs.wasNull();

        // getDouble returns 0.0 for NULL, so the flag is what tells a zero amount from a missing
        // one.
        this.importe = _rs.getDouble("IMPORTE");
        this.importeNull = _rs.wasNull();

        this.codGrupo = _rs.getLong("COD_GRUPO");
        this.codGrupoNull = _rs.wasNull();

        this.codTipoCombustible = _rs.getLong("COD_TIPO_COMBUSTIBLE");
        this.codTipoCombustibleNull = _rs.wasNull();

        this.codSubtipoCombustible = _rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
        this.codSubtipoCombustibleNull = _rs.wasNull();

        this.secuenciaHecho = _rs.getLong("SECUENCIA_HECHO");
        this.secuenciaHechoNull = _rs.wasNull();

        this.nSumin = _rs.getLong("N_SUMIN");
        this.nSuminNull = _rs.wasNull();

        this.tipoPeaje = _rs.getString("TIPO_PEAJE");
        this.tipoPeajeNull = _rs.wasNull();

        this.refSistOrig = _rs.getString("REF_SIST_ORIG");
        this.refSistOrigNull = _rs.wasNull();

        this.codCentral = _rs.getLong("COD_CENTRAL");
        this.codCentralNull = _rs.wasNull();


        if (_rs.getDate("FECHA_BATCH") != null) {
            this.fechaBatch = new Date(_rs.getDate("FECHA_BATCH").
                                       getTime());
        } else {
            this.fechaBatch = null;
        }

        this.fechaBatchNull = _rs.wasNull();

        this.nCombustible = _rs.getLong("N_COMBUSTIBLE");
        this.nCombustibleNull = _rs.wasNull();

        this.nDatosNivelAgr = _rs.getLong("N_DATOS_NIVEL_AGR");
        this.nDatosNivelAgrNull = _rs.wasNull();


        if (_rs.getDate("FECHA_TRANSITOS") != null) {
            this.fechaTransitos = new Date(_rs.getDate("FECHA_TRANSITOS").
                                           getTime());
        } else {
            this.fechaTransitos = null;
        }

        this.fechaTransitosNull = _rs.wasNull();

        this.secHechoRetorno = _rs.getString("SEC_HECHO_RETORNO");
        this.secHechoRetornoNull = _rs.wasNull();


        if (_rs.getDate("FECHA_RATIO") != null) {
            this.fechaRatio = new Date(_rs.getDate("FECHA_RATIO").
                                       getTime());
        } else {
            this.fechaRatio = null;
        }

        this.fechaRatioNull = _rs.wasNull();


        if (_rs.getDate("FECHA_CONTABLE") != null) {
            this.fechaContable = new Date(_rs.getDate("FECHA_CONTABLE").
                                          getTime());
        } else {
            this.fechaContable = null;
        }

        this.fechaContableNull = _rs.wasNull();

        this.idHechoContable = _rs.getString("ID_HECHO_CONTABLE");
        this.idHechoContableNull = _rs.wasNull();

        this.idComponenteContable = _rs.getString("ID_COMPONENTE_CONTABLE");
        this.idComponenteContableNull = _rs.wasNull();

        this.nUnidadSumin = _rs.getLong("N_UNIDAD_SUMIN");
        this.nUnidadSuminNull = _rs.wasNull();

        this.cantidadFisica = _rs.getDouble("CANTIDAD_FISICA");
        this.cantidadFisicaNull = _rs.wasNull();

        this.codUnidadFisica = _rs.getLong("COD_UNIDAD_FISICA");
        this.codUnidadFisicaNull = _rs.wasNull();

        this.tipoInformacion = _rs.getString("TIPO_INFORMACION");
        this.tipoInformacionNull = _rs.wasNull();

        this.cantidadEstimada = _rs.getDouble("CANTIDAD_ESTIMADA");
        this.cantidadEstimadaNull = _rs.wasNull();

        this.nRatiosConsumoEnvio = _rs.getLong("N_RATIOS_CONSUMO_ENVIO");
        this.nRatiosConsumoEnvioNull = _rs.wasNull();

        // Clears pending flags, so an update right after loading sends only FEC_HOR_ACT and
        // OPTIMIST_LOCK.
        this.resetModifiedFlags();

    }

    /**
     * Runs SELECT * with caller-written filter and ordering, loads each returned row into its own
     * object and returns them all in a Vector, which is empty when nothing matches. The whole
     * result is held in memory; searchIterator loads rows one at a time instead.
     */
    public static Vector search(Connection _connection, String _where,
                                String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_RATIOS_SIE_CC_DESVIOS ";
        // _where is inserted verbatim after WHERE and must be valid SQL for this table. Null or
        // blank text selects all rows.
        if (_where != null && _where.trim().length() > 0) {
            query = query.concat("WHERE " + _where + " ");
        }
        // _sort is inserted verbatim after ORDER BY, for example "FECHA_RATIO DESC". Null or blank
        // text leaves the order to the database.
        if (_sort != null && _sort.trim().length() > 0) {
            query = query.concat(" ORDER BY " + _sort + " ");
        }
        // A plain Statement is used because the filter and ordering arrive as literal SQL text
        // rather than parameters.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCencmbRatiosSieCcDesvioses = new Vector();
        while (ls_rs.next()) {
            CencmbRatiosSieCcDesvios myCencmbRatiosSieCcDesvios =
                    new CencmbRatiosSieCcDesvios();
            myCencmbRatiosSieCcDesvios.loadResultSet(ls_rs);
            myCencmbRatiosSieCcDesvioses.addElement(myCencmbRatiosSieCcDesvios);
        }
        // The result set and statement are closed before the Vector is returned, so the returned
        // objects hold no database resources.
        ls_rs.close();
        myStatement.close();
        return myCencmbRatiosSieCcDesvioses;
    }

    /**
     * Builds the same query as search but hands the open result set to an SQLIterator, which loads
     * one object per call to next. The Statement stays open; the caller must call close on the
     * iterator to release it.
     */
    public static ISQLIterator searchIterator(Connection _connection,
                                              String _where,
                                              String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_RATIOS_SIE_CC_DESVIOS ";
        if (_where != null && _where.trim().length() > 0) {
            query = query.concat("WHERE " + _where + " ");
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query = query.concat(" ORDER BY " + _sort + " ");
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The iterator's constructor already moves to the first row, so an empty result is known
        // before the first call to hasNext.
        ISQLIterator itCencmbRatiosSieCcDesvioses = new SQLIterator(ls_rs);
        return itCencmbRatiosSieCcDesvioses;
    }

    /**
     * Returns the number of rows matching the raw _where text, or the size of the whole table when
     * _where is null or blank.
     */
    public static long countByCriteria(Connection _connection, String _where)
            throws SQLException {
        String query =
                "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_RATIOS_SIE_CC_DESVIOS ";
        if (_where != null && _where.trim().length() > 0) {
            query = query.concat("WHERE " + _where + " ");
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // COUNT(*) returns exactly one row even when nothing matches, so the result of next is not
        // checked; the count is then 0.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Shared body of the sum helpers. _columnName and _where are concatenated into the SQL, so
     * both must be valid SQL fragments. The result is read as a double whatever the column type.
     */
    private static double sumByCriteria(Connection _connection, String _where,
                                        String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM " +
                       "CENCMB_RATIOS_SIE_CC_DESVIOS ";
        if (_where != null && _where.trim().length() > 0) {
            query = query.concat("WHERE " + _where + " ");
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        // SUM over no rows gives NULL, which getDouble reports as 0.0.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Applies the aggregate named by _function, such as MAX or MIN, to _columnName over the rows
     * matching _where. A BigDecimal result is returned as a Double and a Timestamp as a
     * java.sql.Date. Other types, and null when the aggregate is NULL, pass through unchanged.
     */
    private static Object functionByCriteria(Connection _connection,
                                             String _where,
                                             String _columnName,
                                             String _function) throws
            SQLException {
        String query =
                "SELECT " + _function + "(" + _columnName +
                ") AS CALCULATION FROM CENCMB_RATIOS_SIE_CC_DESVIOS ";
        if (_where != null && _where.trim().length() > 0) {
            query = query.concat("WHERE " + _where + " ");
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        // An aggregate query returns one row; when no rows match, its value is NULL and getObject
        // returns null.
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // Example: if the driver returns BigDecimal 12.50 for a MAX over IMPORTE, callers get
            // Double 12.5. Any precision beyond a double is dropped.
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof
                       Timestamp) {
                // Date here is java.sql.Date, so a MAX over a date column comes back as a Date
                // carrying the Timestamp's milliseconds.
                obj_result = new Date(((Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Largest value of any column the caller names. The result is a Double, a Date, another driver
     * type or null, as produced by functionByCriteria.
     */
    public static Object maxByCriteria(Connection _connection, String _where,
                                       String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Smallest value, with the same conversions and null result as maxByCriteria.
     */
    public static Object minByCriteria(Connection _connection, String _where,
                                       String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of sequence CENCMB_SEQ_RATIOS_SIE_CC_DESV from the default generator,
     * passing this class name and the caller's connection. The value is stored as the key through
     * its setter, so it is marked modified and included by the next insert. insert itself never
     * assigns a key, so call this first for new rows.
     */
    public void newId(Connection _connection) throws SQLException {
        setNRatiosSieCcDesvio(SequenceGeneratorManager.getInstance().
        getDefaultGenerator().getSequence("CENCMB_SEQ_RATIOS_SIE_CC_DESV",
                                          this.getClass().getName(), _connection));
    }

    /**
     * Same as newId(Connection), but on a connection borrowed from the shared Pool rather than the
     * caller's own.
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try { // Try para devolver la conexión al pool
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null) { refPool.freeConnection(conn); }
        }
    }



    /**
     * Wraps an open result set kept one row ahead. ne records whether a row is waiting, so hasNext
     * needs no database call, and next loads that row before advancing.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        /**
         * True while a fetched row that has not yet been returned sits under the cursor.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // Advances to the first row at construction; any SQLException here propagates out of
            // searchIterator.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the waiting row into a new object first and only then advances, because
         * loadResultSet reads whichever row the cursor is on.
         */
        public Object next() throws SQLException {

            if (hasNext()) {
                CencmbRatiosSieCcDesvios myCencmbRatiosSieCcDesvios =
                        new CencmbRatiosSieCcDesvios();
                myCencmbRatiosSieCcDesvios.loadResultSet(rs);
                ne = rs.next();
                return myCencmbRatiosSieCcDesvios;
            } else {
                // Calling next after the last row throws NoSuchElementException, as
                // java.util.Iterator does.
                throw new NoSuchElementException();
            }
        }

        /**
         * Closes the Statement behind the result set, which under JDBC rules also closes the
         * result set. This is the only place the Statement opened by searchIterator is released.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }


}
