/*
 * Maps one row of table CENCMB_PRECARGOS to a mutable object and runs that row's SQL over a JDBC
 * connection the caller supplies. Each column is held as a value, a null flag and a modified flag.
 * Setters raise the modified flag; insert and update write only the flagged columns, while
 * insertAll writes all of them. Rows come back through read, search or the iterator, and each of
 * these fills objects through loadResultSet, which clears the modified flags. Writes use an
 * OPTIMIST_LOCK counter: insert stores 1, and update and delete match the row on key plus the
 * in-memory counter, failing when no row matches.
 */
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

/**
 * Instances start with every column null and unmodified. A fresh object passed to insert therefore
 * writes only FEC_HOR_ACT, which insert stamps itself, and OPTIMIST_LOCK.
 */
public class CencmbPrecargos {
    /**
     * Full-row insert, keyed delete and keyed read statements, assigned in the static block. Their
     * text matches the literals that insertAll, delete and read prepare inline.
     */
    private static final String SQL_INSERT_ALL;
    private static final String SQL_DELETE;
    private static final String SQL_READ;
    /**
     * Each column below is kept as three fields: the value, a Null flag and a Modified flag. The
     * Null flag stays true until a setter or loadResultSet stores a non-null value. The Modified
     * flag decides whether insert and update include the column. While Null is true a numeric
     * value is 0 and a boolean is false, so callers must check isNull before trusting a getter.
     */
    private long nPrecargos;
    private boolean nPrecargosNull = true;
    private boolean nPrecargosModified = false;
    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    /**
     * Row version counter that update and delete put in their WHERE clause. Insert sets it to 1
     * and update advances it, wrapping from 99 back to 1.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private String codPrecargo;
    private boolean codPrecargoNull = true;
    private boolean codPrecargoModified = false;
    private Date fecAlta;
    private boolean fecAltaNull = true;
    private boolean fecAltaModified = false;
    private Date fecDesde;
    private boolean fecDesdeNull = true;
    private boolean fecDesdeModified = false;
    private Date fecHasta;
    private boolean fecHastaNull = true;
    private boolean fecHastaModified = false;
    private String codEstado;
    private boolean codEstadoNull = true;
    private boolean codEstadoModified = false;
    private long nUnidadSumin;
    private boolean nUnidadSuminNull = true;
    private boolean nUnidadSuminModified = false;
    private long nMarcosEntrega;
    private boolean nMarcosEntregaNull = true;
    private boolean nMarcosEntregaModified = false;
    private long nConceptosMarco;
    private boolean nConceptosMarcoNull = true;
    private boolean nConceptosMarcoModified = false;
    private String codTipoPrec;
    private boolean codTipoPrecNull = true;
    private boolean codTipoPrecModified = false;
    private long nMonedaPrec;
    private boolean nMonedaPrecNull = true;
    private boolean nMonedaPrecModified = false;
    private double impPrecargo;
    private boolean impPrecargoNull = true;
    private boolean impPrecargoModified = false;
    private double impPrecargo2;
    private boolean impPrecargo2Null = true;
    private boolean impPrecargo2Modified = false;
    private double codTipoCambio;
    private boolean codTipoCambioNull = true;
    private boolean codTipoCambioModified = false;
    private long nGrupoDesvios;
    private boolean nGrupoDesviosNull = true;
    private boolean nGrupoDesviosModified = false;
    private double cantidad;
    private boolean cantidadNull = true;
    private boolean cantidadModified = false;
    private long codUnidad;
    private boolean codUnidadNull = true;
    private boolean codUnidadModified = false;
    private long nRatiosConsumo;
    private boolean nRatiosConsumoNull = true;
    private boolean nRatiosConsumoModified = false;
    /**
     * The three boolean columns are written as integer 1 or 0 and read back with getBoolean.
     */
    private boolean flagEnvioSistEcon;
    private boolean flagEnvioSistEconNull = true;
    private boolean flagEnvioSistEconModified = false;
    private boolean flagPrecargoDesvio;
    private boolean flagPrecargoDesvioNull = true;
    private boolean flagPrecargoDesvioModified = false;
    private boolean asociadoAutomatico;
    private boolean asociadoAutomaticoNull = true;
    private boolean asociadoAutomaticoModified = false;

    /**
     * Primary key value; update, delete and read all locate the row by it. Returns 0 while the key
     * is null.
     */
    public long getNPrecargos() {
        return this.nPrecargos;
    }

    /**
     * Marks the key modified. Insert then lists N_PRECARGOS, and update rewrites it in SET as well
     * as using it in WHERE.
     */
    public void setNPrecargos(long _nPrecargos) {
        this.nPrecargos = _nPrecargos;
        this.nPrecargosModified = true;
        this.nPrecargosNull = false;
    }

    /**
     * Stores 0 and flags the column null. Because the key still counts as modified, insert binds
     * SQL NULL for it.
     */
    public void setNullNPrecargos() {
        this.nPrecargos = 0L;
        this.nPrecargosModified = true;
        this.nPrecargosNull = true;
    }

    /**
     * Adds up N_PRECARGOS over the rows that match the raw WHERE text. See sumByCriteria for what
     * an empty match returns.
     */
    public static double sumNPrecargos(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_PRECARGOS");
    }

    public boolean isNullNPrecargos() {
        return this.nPrecargosNull;
    }

    public long getNUsuario() {
        return this.nUsuario;
    }

    /**
     * Like every setter, this raises the modified flag even when the value equals the current one,
     * so insert and update will include N_USUARIO.
     */
    public void setNUsuario(long _nUsuario) {
        this.nUsuario = _nUsuario;
        this.nUsuarioModified = true;
        this.nUsuarioNull = false;
    }

    /**
     * Null is kept as 0 plus the null flag. Insert and update then bind SQL NULL, not 0.
     */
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

    public Date getFecHorAct() {
        return this.fecHorAct;
    }

    /**
     * A null argument is accepted and marks the column null. The column still counts as modified,
     * so insert and update bind SQL NULL instead of stamping the current time.
     */
    public void setFecHorAct(Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = this.fecHorAct == null;
    }

    /**
     * Same effect as setFecHorAct. Unlike the other date columns, the plain setter for this column
     * does not pass the value through SQLLanguageHelper either.
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = this.fecHorAct == null;
    }

    /**
     * Counts as modified, so insert and update keep FEC_HOR_ACT NULL rather than stamping the
     * current time.
     */
    public void setNullFecHorAct() {
        this.fecHorAct = null;
        this.fecHorActModified = true;
        this.fecHorActNull = true;
    }

    public boolean isNullFecHorAct() {
        return this.fecHorActNull;
    }

    public long getOptimistLock() {
        return this.optimistLock;
    }

    /**
     * Overwriting the counter changes which row version update and delete expect; a value that
     * differs from the stored OPTIMIST_LOCK makes them throw GcgcCorruptedRegisterException. The
     * modified flag raised here is not consulted by insert or update, which always write the lock
     * column themselves.
     */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    /**
     * Stores 0. Update and delete bind the value, not the null flag, so they then match
     * OPTIMIST_LOCK=0, and a successful update writes 1.
     */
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

    /**
     * Returns "" both when the field is null and when it holds the literal text "null". Only
     * isNullCodPrecargo tells an absent value from an empty one. Insert and update bind the raw
     * field, not this result.
     */
    public String getCodPrecargo() {
        if (this.codPrecargo == null) {
            return "";
        }
        return this.codPrecargo.equals("null") ? "" : this.codPrecargo;
    }

    /**
     * A null argument flags the column null. An empty string is stored as a non-null value.
     */
    public void setCodPrecargo(String _codPrecargo) {
        this.codPrecargo = _codPrecargo;
        this.codPrecargoModified = true;
        this.codPrecargoNull = this.codPrecargo == null;
    }

    public void setNullCodPrecargo() {
        this.codPrecargo = null;
        this.codPrecargoModified = true;
        this.codPrecargoNull = true;
    }

    public boolean isNullCodPrecargo() {
        return this.codPrecargoNull;
    }

    /**
     * Returns the stored Date object itself. Changing it through the returned reference changes
     * this record and what the next insert or update binds.
     */
    public Date getFecAlta() {
        return this.fecAlta;
    }

    /**
     * Stores the result of SQLLanguageHelper.simpleDateWithoutTime, not the argument itself. The
     * null flag is computed from that result, so it follows whatever the helper returns for null
     * input.
     */
    public void setFecAlta(Date _fecAlta) {
        this.fecAlta = SQLLanguageHelper.simpleDateWithoutTime(_fecAlta);
        this.fecAltaModified = true;
        this.fecAltaNull = this.fecAlta == null;
    }

    /**
     * Stores the argument unchanged, bypassing SQLLanguageHelper, for when the value must be
     * written exactly as given.
     */
    public void setFecAltaExtended(Date _fecAlta) {
        this.fecAlta = _fecAlta;
        this.fecAltaModified = true;
        this.fecAltaNull = this.fecAlta == null;
    }

    public void setNullFecAlta() {
        this.fecAlta = null;
        this.fecAltaModified = true;
        this.fecAltaNull = true;
    }

    public boolean isNullFecAlta() {
        return this.fecAltaNull;
    }

    public Date getFecDesde() {
        return this.fecDesde;
    }

    /**
     * Same handling as setFecAlta: the helper's result is stored, and the null flag follows that
     * result.
     */
    public void setFecDesde(Date _fecDesde) {
        this.fecDesde = SQLLanguageHelper.simpleDateWithoutTime(_fecDesde);
        this.fecDesdeModified = true;
        this.fecDesdeNull = this.fecDesde == null;
    }

    /**
     * Stores the argument as given, without the helper call that setFecDesde makes.
     */
    public void setFecDesdeExtended(Date _fecDesde) {
        this.fecDesde = _fecDesde;
        this.fecDesdeModified = true;
        this.fecDesdeNull = this.fecDesde == null;
    }

    public void setNullFecDesde() {
        this.fecDesde = null;
        this.fecDesdeModified = true;
        this.fecDesdeNull = true;
    }

    public boolean isNullFecDesde() {
        return this.fecDesdeNull;
    }

    public Date getFecHasta() {
        return this.fecHasta;
    }

    /**
     * Same handling as setFecAlta: the helper's result is stored, and the null flag follows that
     * result.
     */
    public void setFecHasta(Date _fecHasta) {
        this.fecHasta = SQLLanguageHelper.simpleDateWithoutTime(_fecHasta);
        this.fecHastaModified = true;
        this.fecHastaNull = this.fecHasta == null;
    }

    /**
     * Stores the argument as given, without the helper call that setFecHasta makes.
     */
    public void setFecHastaExtended(Date _fecHasta) {
        this.fecHasta = _fecHasta;
        this.fecHastaModified = true;
        this.fecHastaNull = this.fecHasta == null;
    }

    public void setNullFecHasta() {
        this.fecHasta = null;
        this.fecHastaModified = true;
        this.fecHastaNull = true;
    }

    public boolean isNullFecHasta() {
        return this.fecHastaNull;
    }

    /**
     * Maps both a null field and the literal text "null" to "", as getCodPrecargo does.
     */
    public String getCodEstado() {
        if (this.codEstado == null) {
            return "";
        }
        return this.codEstado.equals("null") ? "" : this.codEstado;
    }

    /**
     * Null flags the column null. The text "null" is stored as given and hidden only by
     * getCodEstado, so insert writes it as that text.
     */
    public void setCodEstado(String _codEstado) {
        this.codEstado = _codEstado;
        this.codEstadoModified = true;
        this.codEstadoNull = this.codEstado == null;
    }

    public void setNullCodEstado() {
        this.codEstado = null;
        this.codEstadoModified = true;
        this.codEstadoNull = true;
    }

    public boolean isNullCodEstado() {
        return this.codEstadoNull;
    }

    public long getNUnidadSumin() {
        return this.nUnidadSumin;
    }

    /**
     * Raises the modified flag, so the next insert lists N_UNIDAD_SUMIN and the next update sets
     * it.
     */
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

    public long getNMarcosEntrega() {
        return this.nMarcosEntrega;
    }

    public void setNMarcosEntrega(long _nMarcosEntrega) {
        this.nMarcosEntrega = _nMarcosEntrega;
        this.nMarcosEntregaModified = true;
        this.nMarcosEntregaNull = false;
    }

    public void setNullNMarcosEntrega() {
        this.nMarcosEntrega = 0L;
        this.nMarcosEntregaModified = true;
        this.nMarcosEntregaNull = true;
    }

    public static double sumNMarcosEntrega(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_MARCOS_ENTREGA");
    }

    public boolean isNullNMarcosEntrega() {
        return this.nMarcosEntregaNull;
    }

    public long getNConceptosMarco() {
        return this.nConceptosMarco;
    }

    public void setNConceptosMarco(long _nConceptosMarco) {
        this.nConceptosMarco = _nConceptosMarco;
        this.nConceptosMarcoModified = true;
        this.nConceptosMarcoNull = false;
    }

    public void setNullNConceptosMarco() {
        this.nConceptosMarco = 0L;
        this.nConceptosMarcoModified = true;
        this.nConceptosMarcoNull = true;
    }

    public static double sumNConceptosMarco(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_CONCEPTOS_MARCO");
    }

    public boolean isNullNConceptosMarco() {
        return this.nConceptosMarcoNull;
    }

    /**
     * Same null and "null" to "" mapping as the other string getters.
     */
    public String getCodTipoPrec() {
        if (this.codTipoPrec == null) {
            return "";
        }
        return this.codTipoPrec.equals("null") ? "" : this.codTipoPrec;
    }

    public void setCodTipoPrec(String _codTipoPrec) {
        this.codTipoPrec = _codTipoPrec;
        this.codTipoPrecModified = true;
        this.codTipoPrecNull = this.codTipoPrec == null;
    }

    public void setNullCodTipoPrec() {
        this.codTipoPrec = null;
        this.codTipoPrecModified = true;
        this.codTipoPrecNull = true;
    }

    public boolean isNullCodTipoPrec() {
        return this.codTipoPrecNull;
    }

    public long getNMonedaPrec() {
        return this.nMonedaPrec;
    }

    public void setNMonedaPrec(long _nMonedaPrec) {
        this.nMonedaPrec = _nMonedaPrec;
        this.nMonedaPrecModified = true;
        this.nMonedaPrecNull = false;
    }

    public void setNullNMonedaPrec() {
        this.nMonedaPrec = 0L;
        this.nMonedaPrecModified = true;
        this.nMonedaPrecNull = true;
    }

    public static double sumNMonedaPrec(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_MONEDA_PREC");
    }

    public boolean isNullNMonedaPrec() {
        return this.nMonedaPrecNull;
    }

    public double getImpPrecargo() {
        return this.impPrecargo;
    }

    /**
     * Kept and bound as a double. Decimal amounts therefore carry binary floating-point rounding;
     * 0.1, for example, is held as the nearest double.
     */
    public void setImpPrecargo(double _impPrecargo) {
        this.impPrecargo = _impPrecargo;
        this.impPrecargoModified = true;
        this.impPrecargoNull = false;
    }

    public void setNullImpPrecargo() {
        this.impPrecargo = 0.0D;
        this.impPrecargoModified = true;
        this.impPrecargoNull = true;
    }

    /**
     * Example: rows with IMP_PRECARGO 10.5, NULL and 4.5 sum to 15.0, because SUM skips NULLs.
     */
    public static double sumImpPrecargo(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "IMP_PRECARGO");
    }

    public boolean isNullImpPrecargo() {
        return this.impPrecargoNull;
    }

    public double getImpPrecargo2() {
        return this.impPrecargo2;
    }

    public void setImpPrecargo2(double _impPrecargo2) {
        this.impPrecargo2 = _impPrecargo2;
        this.impPrecargo2Modified = true;
        this.impPrecargo2Null = false;
    }

    public void setNullImpPrecargo2() {
        this.impPrecargo2 = 0.0D;
        this.impPrecargo2Modified = true;
        this.impPrecargo2Null = true;
    }

    public static double sumImpPrecargo2(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "IMP_PRECARGO2");
    }

    public boolean isNullImpPrecargo2() {
        return this.impPrecargo2Null;
    }

    /**
     * Held and bound as a double, with Types.DOUBLE used for its SQL NULL like the amount columns.
     */
    public double getCodTipoCambio() {
        return this.codTipoCambio;
    }

    public void setCodTipoCambio(double _codTipoCambio) {
        this.codTipoCambio = _codTipoCambio;
        this.codTipoCambioModified = true;
        this.codTipoCambioNull = false;
    }

    public void setNullCodTipoCambio() {
        this.codTipoCambio = 0.0D;
        this.codTipoCambioModified = true;
        this.codTipoCambioNull = true;
    }

    public static double sumCodTipoCambio(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_TIPO_CAMBIO");
    }

    public boolean isNullCodTipoCambio() {
        return this.codTipoCambioNull;
    }

    public long getNGrupoDesvios() {
        return this.nGrupoDesvios;
    }

    public void setNGrupoDesvios(long _nGrupoDesvios) {
        this.nGrupoDesvios = _nGrupoDesvios;
        this.nGrupoDesviosModified = true;
        this.nGrupoDesviosNull = false;
    }

    public void setNullNGrupoDesvios() {
        this.nGrupoDesvios = 0L;
        this.nGrupoDesviosModified = true;
        this.nGrupoDesviosNull = true;
    }

    public static double sumNGrupoDesvios(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_GRUPO_DESVIOS");
    }

    public boolean isNullNGrupoDesvios() {
        return this.nGrupoDesviosNull;
    }

    public double getCantidad() {
        return this.cantidad;
    }

    /**
     * Any double, including zero and negatives, is accepted and marks the column non-null.
     */
    public void setCantidad(double _cantidad) {
        this.cantidad = _cantidad;
        this.cantidadModified = true;
        this.cantidadNull = false;
    }

    public void setNullCantidad() {
        this.cantidad = 0.0D;
        this.cantidadModified = true;
        this.cantidadNull = true;
    }

    public static double sumCantidad(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "CANTIDAD");
    }

    public boolean isNullCantidad() {
        return this.cantidadNull;
    }

    public long getCodUnidad() {
        return this.codUnidad;
    }

    public void setCodUnidad(long _codUnidad) {
        this.codUnidad = _codUnidad;
        this.codUnidadModified = true;
        this.codUnidadNull = false;
    }

    public void setNullCodUnidad() {
        this.codUnidad = 0L;
        this.codUnidadModified = true;
        this.codUnidadNull = true;
    }

    public static double sumCodUnidad(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_UNIDAD");
    }

    public boolean isNullCodUnidad() {
        return this.codUnidadNull;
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
     * Returns false while the column is null; isNullFlagEnvioSistEcon separates that case from a
     * stored 0.
     */
    public boolean getFlagEnvioSistEcon() {
        return this.flagEnvioSistEcon;
    }

    /**
     * Insert, insertAll and update write true as 1 and false as 0.
     */
    public void setFlagEnvioSistEcon(boolean _flagEnvioSistEcon) {
        this.flagEnvioSistEcon = _flagEnvioSistEcon;
        this.flagEnvioSistEconModified = true;
        this.flagEnvioSistEconNull = false;
    }

    public void setNullFlagEnvioSistEcon() {
        this.flagEnvioSistEcon = false;
        this.flagEnvioSistEconModified = true;
        this.flagEnvioSistEconNull = true;
    }

    /**
     * Sums the stored values. Over rows holding only the 1 or 0 this class writes, the total is
     * the number of rows with the flag set; null rows add nothing.
     */
    public static double sumFlagEnvioSistEcon(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "FLAG_ENVIO_SIST_ECON");
    }

    public boolean isNullFlagEnvioSistEcon() {
        return this.flagEnvioSistEconNull;
    }

    public boolean getFlagPrecargoDesvio() {
        return this.flagPrecargoDesvio;
    }

    public void setFlagPrecargoDesvio(boolean _flagPrecargoDesvio) {
        this.flagPrecargoDesvio = _flagPrecargoDesvio;
        this.flagPrecargoDesvioModified = true;
        this.flagPrecargoDesvioNull = false;
    }

    public void setNullFlagPrecargoDesvio() {
        this.flagPrecargoDesvio = false;
        this.flagPrecargoDesvioModified = true;
        this.flagPrecargoDesvioNull = true;
    }

    public static double sumFlagPrecargoDesvio(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "FLAG_PRECARGO_DESVIO");
    }

    public boolean isNullFlagPrecargoDesvio() {
        return this.flagPrecargoDesvioNull;
    }

    public boolean getAsociadoAutomatico() {
        return this.asociadoAutomatico;
    }

    public void setAsociadoAutomatico(boolean _asociadoAutomatico) {
        this.asociadoAutomatico = _asociadoAutomatico;
        this.asociadoAutomaticoModified = true;
        this.asociadoAutomaticoNull = false;
    }

    /**
     * Stores false together with the null flag. The column is then written as SQL NULL, not 0.
     */
    public void setNullAsociadoAutomatico() {
        this.asociadoAutomatico = false;
        this.asociadoAutomaticoModified = true;
        this.asociadoAutomaticoNull = true;
    }

    public static double sumAsociadoAutomatico(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ASOCIADO_AUTOMATICO");
    }

    public boolean isNullAsociadoAutomatico() {
        return this.asociadoAutomaticoNull;
    }

    /**
     * Builds a new object through the public setters, so every column of the copy is marked
     * modified and a following insert lists all of them. Values are read through the getters: a
     * string column holding the text "null" is copied as "", and the three day dates pass again
     * through SQLLanguageHelper via their plain setters. The optimistic lock value is copied as
     * well.
     */
    public CencmbPrecargos copy() {
        CencmbPrecargos newObj = new CencmbPrecargos();
        if (this.nPrecargosNull) {
            newObj.setNullNPrecargos();
        } else {
            newObj.setNPrecargos(this.getNPrecargos());
        }

        if (this.nUsuarioNull) {
            newObj.setNullNUsuario();
        } else {
            newObj.setNUsuario(this.getNUsuario());
        }

        // setFecHorAct stores the same Date reference that the original holds. Changing that Date
        // in place therefore affects both objects.
        if (this.fecHorActNull) {
            newObj.setNullFecHorAct();
        } else {
            newObj.setFecHorAct(this.getFecHorAct());
        }

        if (this.optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(this.getOptimistLock());
        }

        // The getter maps the text "null" to "", so such a value reaches the copy as a non-null
        // empty string.
        if (this.codPrecargoNull) {
            newObj.setNullCodPrecargo();
        } else {
            newObj.setCodPrecargo(this.getCodPrecargo());
        }

        // Uses setFecAlta, not setFecAltaExtended, so the copy holds the helper's result for this
        // date rather than the raw value.
        if (this.fecAltaNull) {
            newObj.setNullFecAlta();
        } else {
            newObj.setFecAlta(this.getFecAlta());
        }

        if (this.fecDesdeNull) {
            newObj.setNullFecDesde();
        } else {
            newObj.setFecDesde(this.getFecDesde());
        }

        if (this.fecHastaNull) {
            newObj.setNullFecHasta();
        } else {
            newObj.setFecHasta(this.getFecHasta());
        }

        if (this.codEstadoNull) {
            newObj.setNullCodEstado();
        } else {
            newObj.setCodEstado(this.getCodEstado());
        }

        if (this.nUnidadSuminNull) {
            newObj.setNullNUnidadSumin();
        } else {
            newObj.setNUnidadSumin(this.getNUnidadSumin());
        }

        if (this.nMarcosEntregaNull) {
            newObj.setNullNMarcosEntrega();
        } else {
            newObj.setNMarcosEntrega(this.getNMarcosEntrega());
        }

        if (this.nConceptosMarcoNull) {
            newObj.setNullNConceptosMarco();
        } else {
            newObj.setNConceptosMarco(this.getNConceptosMarco());
        }

        if (this.codTipoPrecNull) {
            newObj.setNullCodTipoPrec();
        } else {
            newObj.setCodTipoPrec(this.getCodTipoPrec());
        }

        if (this.nMonedaPrecNull) {
            newObj.setNullNMonedaPrec();
        } else {
            newObj.setNMonedaPrec(this.getNMonedaPrec());
        }

        if (this.impPrecargoNull) {
            newObj.setNullImpPrecargo();
        } else {
            newObj.setImpPrecargo(this.getImpPrecargo());
        }

        if (this.impPrecargo2Null) {
            newObj.setNullImpPrecargo2();
        } else {
            newObj.setImpPrecargo2(this.getImpPrecargo2());
        }

        if (this.codTipoCambioNull) {
            newObj.setNullCodTipoCambio();
        } else {
            newObj.setCodTipoCambio(this.getCodTipoCambio());
        }

        if (this.nGrupoDesviosNull) {
            newObj.setNullNGrupoDesvios();
        } else {
            newObj.setNGrupoDesvios(this.getNGrupoDesvios());
        }

        if (this.cantidadNull) {
            newObj.setNullCantidad();
        } else {
            newObj.setCantidad(this.getCantidad());
        }

        if (this.codUnidadNull) {
            newObj.setNullCodUnidad();
        } else {
            newObj.setCodUnidad(this.getCodUnidad());
        }

        if (this.nRatiosConsumoNull) {
            newObj.setNullNRatiosConsumo();
        } else {
            newObj.setNRatiosConsumo(this.getNRatiosConsumo());
        }

        if (this.flagEnvioSistEconNull) {
            newObj.setNullFlagEnvioSistEcon();
        } else {
            newObj.setFlagEnvioSistEcon(this.getFlagEnvioSistEcon());
        }

        if (this.flagPrecargoDesvioNull) {
            newObj.setNullFlagPrecargoDesvio();
        } else {
            newObj.setFlagPrecargoDesvio(this.getFlagPrecargoDesvio());
        }

        if (this.asociadoAutomaticoNull) {
            newObj.setNullAsociadoAutomatico();
        } else {
            newObj.setAsociadoAutomatico(this.getAsociadoAutomatico());
        }

        return newObj;
    }

    /**
     * Called after a successful insert, insertAll and update, and by loadResultSet. The object
     * then matches the stored row, and a later update writes only the columns changed since.
     */
    protected void resetModifiedFlags() {
        this.nPrecargosModified = false;
        this.nUsuarioModified = false;
        this.fecHorActModified = false;
        this.optimistLockModified = false;
        this.codPrecargoModified = false;
        this.fecAltaModified = false;
        this.fecDesdeModified = false;
        this.fecHastaModified = false;
        this.codEstadoModified = false;
        this.nUnidadSuminModified = false;
        this.nMarcosEntregaModified = false;
        this.nConceptosMarcoModified = false;
        this.codTipoPrecModified = false;
        this.nMonedaPrecModified = false;
        this.impPrecargoModified = false;
        this.impPrecargo2Modified = false;
        this.codTipoCambioModified = false;
        this.nGrupoDesviosModified = false;
        this.cantidadModified = false;
        this.codUnidadModified = false;
        this.nRatiosConsumoModified = false;
        this.flagEnvioSistEconModified = false;
        this.flagPrecargoDesvioModified = false;
        this.asociadoAutomaticoModified = false;
    }

    /**
     * Used by delete. The same object can then be inserted again with every column listed, nulls
     * included.
     */
    protected void setModifiedFlags() {
        this.nPrecargosModified = true;
        this.nUsuarioModified = true;
        this.fecHorActModified = true;
        this.optimistLockModified = true;
        this.codPrecargoModified = true;
        this.fecAltaModified = true;
        this.fecDesdeModified = true;
        this.fecHastaModified = true;
        this.codEstadoModified = true;
        this.nUnidadSuminModified = true;
        this.nMarcosEntregaModified = true;
        this.nConceptosMarcoModified = true;
        this.codTipoPrecModified = true;
        this.nMonedaPrecModified = true;
        this.impPrecargoModified = true;
        this.impPrecargo2Modified = true;
        this.codTipoCambioModified = true;
        this.nGrupoDesviosModified = true;
        this.cantidadModified = true;
        this.codUnidadModified = true;
        this.nRatiosConsumoModified = true;
        this.flagEnvioSistEconModified = true;
        this.flagPrecargoDesvioModified = true;
        this.asociadoAutomaticoModified = true;
    }

    /**
     * Writes one row holding only the modified columns plus OPTIMIST_LOCK; it returns true or
     * throws SQLException. Unmodified columns are left out of the statement, so the database
     * decides their content. After success the in-memory lock is 1 and all modified flags are
     * cleared.
     */
    public boolean insert(Connection _connection) throws SQLException {
        // Initial capacities only; both buffers grow as needed.
        StringBuffer strColumns = new StringBuffer(385);
        StringBuffer strValues = new StringBuffer(72);
        // Separator for the next list entry: a space before the first entry and a comma after it,
        // so neither list starts with a comma. Example: with only nPrecargos and codEstado set,
        // the columns read "N_PRECARGOS","FEC_HOR_ACT","COD_ESTADO","OPTIMIST_LOCK" after a
        // leading space, and the values read ?,?,?,? the same way.
        char cFirstTime = ' ';
        // Stamps the current time when the caller has neither set nor nulled fecHorAct, so every
        // insert writes FEC_HOR_ACT. The stamp is set before the column loop so that the loop
        // picks the column up.
        if (!this.fecHorActModified) {
            this.setFecHorAct(new Date(System.currentTimeMillis()));
        }

        // Column names are quoted identifiers here, while insertAll and update write them
        // unquoted.
        if (this.nPrecargosModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_PRECARGOS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.nUsuarioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_USUARIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.codPrecargoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_PRECARGO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.fecAltaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_ALTA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.fecDesdeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_DESDE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.fecHastaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HASTA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.codEstadoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_ESTADO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.nUnidadSuminModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_UNIDAD_SUMIN");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.nMarcosEntregaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_MARCOS_ENTREGA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.nConceptosMarcoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_CONCEPTOS_MARCO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.codTipoPrecModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_TIPO_PREC");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.nMonedaPrecModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_MONEDA_PREC");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.impPrecargoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("IMP_PRECARGO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.impPrecargo2Modified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("IMP_PRECARGO2");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.codTipoCambioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_TIPO_CAMBIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.nGrupoDesviosModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_GRUPO_DESVIOS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.cantidadModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CANTIDAD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.codUnidadModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_UNIDAD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.nRatiosConsumoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_RATIOS_CONSUMO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.flagEnvioSistEconModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLAG_ENVIO_SIST_ECON");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.flagPrecargoDesvioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLAG_PRECARGO_DESVIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.asociadoAutomaticoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ASOCIADO_AUTOMATICO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // OPTIMIST_LOCK is appended last and unconditionally, so its placeholder is always the
        // final one. FEC_HOR_ACT is always listed by this point, so the separator here is already
        // a comma.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // The 40 reserved characters cover the fixed text: 29 for the INSERT INTO prefix with its
        // parenthesis, 10 for ") VALUES (" and 1 for the closing parenthesis.
        StringBuffer strSentence = new StringBuffer(40 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENCMB_PRECARGOS(");
        strSentence.append(strColumns.toString());
        strSentence.append(") VALUES (");
        strSentence.append(strValues.toString());
        strSentence.append(")");
        PreparedStatement ps = null;
        // Placeholder position. The bind blocks below test the same flags in the same order as the
        // list above, so each value lands on its own '?'.
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (this.nPrecargosModified) {
                if (this.nPrecargosNull) {
                    // java.sql.Types code 2 (NUMERIC) is used for SQL NULL in integer columns. In
                    // the blocks that follow, 91 is DATE, 12 is VARCHAR and 8 is DOUBLE.
                    ps.setNull(iIndex, 2);
                } else {
                    ps.setLong(iIndex, this.nPrecargos);
                }

                // The index advances only inside the modified test, so a skipped column uses no
                // placeholder.
                ++iIndex;
            }

            if (this.nUsuarioModified) {
                if (this.nUsuarioNull) {
                    ps.setNull(iIndex, 2);
                } else {
                    ps.setLong(iIndex, this.nUsuario);
                }

                ++iIndex;
            }

            if (this.fecHorActModified) {
                if (this.fecHorActNull) {
                    ps.setNull(iIndex, 91);
                } else {
                    // Bound as a Timestamp built from the Date's milliseconds, so any time-of-day
                    // part is sent as well; for FEC_HOR_ACT that keeps the time of the automatic
                    // stamp.
                    ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
                }

                ++iIndex;
            }

            if (this.codPrecargoModified) {
                if (this.codPrecargoNull) {
                    ps.setNull(iIndex, 12);
                } else {
                    // Binds the raw field, so a stored text "null" is written as that text even
                    // though getCodPrecargo reports "".
                    ps.setString(iIndex, this.codPrecargo);
                }

                ++iIndex;
            }

            if (this.fecAltaModified) {
                if (this.fecAltaNull) {
                    ps.setNull(iIndex, 91);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(this.fecAlta.getTime()));
                }

                ++iIndex;
            }

            if (this.fecDesdeModified) {
                if (this.fecDesdeNull) {
                    ps.setNull(iIndex, 91);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(this.fecDesde.getTime()));
                }

                ++iIndex;
            }

            if (this.fecHastaModified) {
                if (this.fecHastaNull) {
                    ps.setNull(iIndex, 91);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(this.fecHasta.getTime()));
                }

                ++iIndex;
            }

            if (this.codEstadoModified) {
                if (this.codEstadoNull) {
                    ps.setNull(iIndex, 12);
                } else {
                    ps.setString(iIndex, this.codEstado);
                }

                ++iIndex;
            }

            if (this.nUnidadSuminModified) {
                if (this.nUnidadSuminNull) {
                    ps.setNull(iIndex, 2);
                } else {
                    ps.setLong(iIndex, this.nUnidadSumin);
                }

                ++iIndex;
            }

            if (this.nMarcosEntregaModified) {
                if (this.nMarcosEntregaNull) {
                    ps.setNull(iIndex, 2);
                } else {
                    ps.setLong(iIndex, this.nMarcosEntrega);
                }

                ++iIndex;
            }

            if (this.nConceptosMarcoModified) {
                if (this.nConceptosMarcoNull) {
                    ps.setNull(iIndex, 2);
                } else {
                    ps.setLong(iIndex, this.nConceptosMarco);
                }

                ++iIndex;
            }

            if (this.codTipoPrecModified) {
                if (this.codTipoPrecNull) {
                    ps.setNull(iIndex, 12);
                } else {
                    ps.setString(iIndex, this.codTipoPrec);
                }

                ++iIndex;
            }

            if (this.nMonedaPrecModified) {
                if (this.nMonedaPrecNull) {
                    ps.setNull(iIndex, 2);
                } else {
                    ps.setLong(iIndex, this.nMonedaPrec);
                }

                ++iIndex;
            }

            if (this.impPrecargoModified) {
                if (this.impPrecargoNull) {
                    ps.setNull(iIndex, 8);
                } else {
                    ps.setDouble(iIndex, this.impPrecargo);
                }

                ++iIndex;
            }

            if (this.impPrecargo2Modified) {
                if (this.impPrecargo2Null) {
                    ps.setNull(iIndex, 8);
                } else {
                    ps.setDouble(iIndex, this.impPrecargo2);
                }

                ++iIndex;
            }

            if (this.codTipoCambioModified) {
                if (this.codTipoCambioNull) {
                    ps.setNull(iIndex, 8);
                } else {
                    ps.setDouble(iIndex, this.codTipoCambio);
                }

                ++iIndex;
            }

            if (this.nGrupoDesviosModified) {
                if (this.nGrupoDesviosNull) {
                    ps.setNull(iIndex, 2);
                } else {
                    ps.setLong(iIndex, this.nGrupoDesvios);
                }

                ++iIndex;
            }

            if (this.cantidadModified) {
                if (this.cantidadNull) {
                    ps.setNull(iIndex, 8);
                } else {
                    ps.setDouble(iIndex, this.cantidad);
                }

                ++iIndex;
            }

            if (this.codUnidadModified) {
                if (this.codUnidadNull) {
                    ps.setNull(iIndex, 2);
                } else {
                    ps.setLong(iIndex, this.codUnidad);
                }

                ++iIndex;
            }

            if (this.nRatiosConsumoModified) {
                if (this.nRatiosConsumoNull) {
                    ps.setNull(iIndex, 2);
                } else {
                    ps.setLong(iIndex, this.nRatiosConsumo);
                }

                ++iIndex;
            }

            // Booleans are written as 1 or 0, and their SQL NULL uses the NUMERIC type code.
            if (this.flagEnvioSistEconModified) {
                if (this.flagEnvioSistEconNull) {
                    ps.setNull(iIndex, 2);
                } else if (this.flagEnvioSistEcon) {
                    ps.setInt(iIndex, 1);
                } else {
                    ps.setInt(iIndex, 0);
                }

                ++iIndex;
            }

            if (this.flagPrecargoDesvioModified) {
                if (this.flagPrecargoDesvioNull) {
                    ps.setNull(iIndex, 2);
                } else if (this.flagPrecargoDesvio) {
                    ps.setInt(iIndex, 1);
                } else {
                    ps.setInt(iIndex, 0);
                }

                ++iIndex;
            }

            if (this.asociadoAutomaticoModified) {
                if (this.asociadoAutomaticoNull) {
                    ps.setNull(iIndex, 2);
                } else if (this.asociadoAutomatico) {
                    ps.setInt(iIndex, 1);
                } else {
                    ps.setInt(iIndex, 0);
                }

                ++iIndex;
            }

            // New rows always start at lock 1, whatever optimistLock held before. The field is set
            // before executeUpdate, so it reads 1 even if the insert then fails.
            ps.setLong(iIndex, 1L);
            this.setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }

        }

        // Reached only when executeUpdate did not throw. On failure the modified flags stay set,
        // so a second call sends the same column list.
        this.resetModifiedFlags();
        return true;
    }

    /**
     * Writes every column, using SQL NULL for each column whose null flag is set, whatever the
     * modified flags say. Unlike insert, it does not stamp FEC_HOR_ACT, so an unset time is stored
     * as NULL.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(
                    "INSERT INTO CENCMB_PRECARGOS(N_PRECARGOS,N_USUARIO,FEC_HOR_ACT,COD_PRECARGO,FEC_ALTA,FEC_DESDE,FEC_HASTA,COD_ESTADO,N_UNIDAD_SUMIN,N_MARCOS_ENTREGA,N_CONCEPTOS_MARCO,COD_TIPO_PREC,N_MONEDA_PREC,IMP_PRECARGO,IMP_PRECARGO2,COD_TIPO_CAMBIO,N_GRUPO_DESVIOS,CANTIDAD,COD_UNIDAD,N_RATIOS_CONSUMO,FLAG_ENVIO_SIST_ECON,FLAG_PRECARGO_DESVIO,ASOCIADO_AUTOMATICO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            // Parameters follow the column order in the statement text. A new column must be added
            // at the same position in both the text and this sequence.
            if (this.nPrecargosNull) {
                ps.setNull(iIndex, 2);
            } else {
                ps.setLong(iIndex, this.nPrecargos);
            }

            ++iIndex;
            if (this.nUsuarioNull) {
                ps.setNull(iIndex, 2);
            } else {
                ps.setLong(iIndex, this.nUsuario);
            }

            ++iIndex;
            if (this.fecHorActNull) {
                ps.setNull(iIndex, 91);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
            }

            ++iIndex;
            if (this.codPrecargoNull) {
                ps.setNull(iIndex, 12);
            } else {
                ps.setString(iIndex, this.codPrecargo);
            }

            ++iIndex;
            if (this.fecAltaNull) {
                ps.setNull(iIndex, 91);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(this.fecAlta.getTime()));
            }

            ++iIndex;
            if (this.fecDesdeNull) {
                ps.setNull(iIndex, 91);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(this.fecDesde.getTime()));
            }

            ++iIndex;
            if (this.fecHastaNull) {
                ps.setNull(iIndex, 91);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(this.fecHasta.getTime()));
            }

            ++iIndex;
            if (this.codEstadoNull) {
                ps.setNull(iIndex, 12);
            } else {
                ps.setString(iIndex, this.codEstado);
            }

            ++iIndex;
            if (this.nUnidadSuminNull) {
                ps.setNull(iIndex, 2);
            } else {
                ps.setLong(iIndex, this.nUnidadSumin);
            }

            ++iIndex;
            if (this.nMarcosEntregaNull) {
                ps.setNull(iIndex, 2);
            } else {
                ps.setLong(iIndex, this.nMarcosEntrega);
            }

            ++iIndex;
            if (this.nConceptosMarcoNull) {
                ps.setNull(iIndex, 2);
            } else {
                ps.setLong(iIndex, this.nConceptosMarco);
            }

            ++iIndex;
            if (this.codTipoPrecNull) {
                ps.setNull(iIndex, 12);
            } else {
                ps.setString(iIndex, this.codTipoPrec);
            }

            ++iIndex;
            if (this.nMonedaPrecNull) {
                ps.setNull(iIndex, 2);
            } else {
                ps.setLong(iIndex, this.nMonedaPrec);
            }

            ++iIndex;
            if (this.impPrecargoNull) {
                ps.setNull(iIndex, 8);
            } else {
                ps.setDouble(iIndex, this.impPrecargo);
            }

            ++iIndex;
            if (this.impPrecargo2Null) {
                ps.setNull(iIndex, 8);
            } else {
                ps.setDouble(iIndex, this.impPrecargo2);
            }

            ++iIndex;
            if (this.codTipoCambioNull) {
                ps.setNull(iIndex, 8);
            } else {
                ps.setDouble(iIndex, this.codTipoCambio);
            }

            ++iIndex;
            if (this.nGrupoDesviosNull) {
                ps.setNull(iIndex, 2);
            } else {
                ps.setLong(iIndex, this.nGrupoDesvios);
            }

            ++iIndex;
            if (this.cantidadNull) {
                ps.setNull(iIndex, 8);
            } else {
                ps.setDouble(iIndex, this.cantidad);
            }

            ++iIndex;
            if (this.codUnidadNull) {
                ps.setNull(iIndex, 2);
            } else {
                ps.setLong(iIndex, this.codUnidad);
            }

            ++iIndex;
            if (this.nRatiosConsumoNull) {
                ps.setNull(iIndex, 2);
            } else {
                ps.setLong(iIndex, this.nRatiosConsumo);
            }

            ++iIndex;
            if (this.flagEnvioSistEconNull) {
                ps.setNull(iIndex, 2);
            } else {
                ps.setInt(iIndex, this.flagEnvioSistEcon ? 1 : 0);
            }

            ++iIndex;
            if (this.flagPrecargoDesvioNull) {
                ps.setNull(iIndex, 2);
            } else {
                ps.setInt(iIndex, this.flagPrecargoDesvio ? 1 : 0);
            }

            ++iIndex;
            if (this.asociadoAutomaticoNull) {
                ps.setNull(iIndex, 2);
            } else {
                ps.setInt(iIndex, this.asociadoAutomatico ? 1 : 0);
            }

            ++iIndex;
            // The 24th placeholder, OPTIMIST_LOCK, always receives 1.
            ps.setLong(iIndex, 1L);
            this.setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }

        }

        this.resetModifiedFlags();
        return true;
    }

    /**
     * Rewrites the modified columns of the row whose key is nPrecargos and whose OPTIMIST_LOCK
     * equals the in-memory counter, then advances the counter. A zero row count raises
     * GcgcCorruptedRegisterException and leaves the object's lock and flags unchanged.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(433);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // Next lock value; it is recomputed inside the try before binding.
        long lNextOptimistLock = 1L;
        // As in insert, an unset FEC_HOR_ACT is stamped with the current time. Every update
        // therefore rewrites that column along with OPTIMIST_LOCK, even when nothing else changed.
        if (!this.fecHorActModified) {
            this.setFecHorAct(new Date(System.currentTimeMillis()));
        }

        // When the key itself is modified it is written in SET. The WHERE below binds the same
        // field, so the row is looked up by the new key value.
        if (this.nPrecargosModified) {
            strSet.append(cFirstTime);
            strSet.append("N_PRECARGOS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.nUsuarioModified) {
            strSet.append(cFirstTime);
            strSet.append("N_USUARIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.fecHorActModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.codPrecargoModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_PRECARGO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.fecAltaModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_ALTA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.fecDesdeModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_DESDE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.fecHastaModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HASTA");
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

        if (this.nUnidadSuminModified) {
            strSet.append(cFirstTime);
            strSet.append("N_UNIDAD_SUMIN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.nMarcosEntregaModified) {
            strSet.append(cFirstTime);
            strSet.append("N_MARCOS_ENTREGA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.nConceptosMarcoModified) {
            strSet.append(cFirstTime);
            strSet.append("N_CONCEPTOS_MARCO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.codTipoPrecModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_TIPO_PREC");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.nMonedaPrecModified) {
            strSet.append(cFirstTime);
            strSet.append("N_MONEDA_PREC");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.impPrecargoModified) {
            strSet.append(cFirstTime);
            strSet.append("IMP_PRECARGO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.impPrecargo2Modified) {
            strSet.append(cFirstTime);
            strSet.append("IMP_PRECARGO2");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.codTipoCambioModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_TIPO_CAMBIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.nGrupoDesviosModified) {
            strSet.append(cFirstTime);
            strSet.append("N_GRUPO_DESVIOS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.cantidadModified) {
            strSet.append(cFirstTime);
            strSet.append("CANTIDAD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.codUnidadModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_UNIDAD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.nRatiosConsumoModified) {
            strSet.append(cFirstTime);
            strSet.append("N_RATIOS_CONSUMO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.flagEnvioSistEconModified) {
            strSet.append(cFirstTime);
            strSet.append("FLAG_ENVIO_SIST_ECON");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.flagPrecargoDesvioModified) {
            strSet.append(cFirstTime);
            strSet.append("FLAG_PRECARGO_DESVIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.asociadoAutomaticoModified) {
            strSet.append(cFirstTime);
            strSet.append("ASOCIADO_AUTOMATICO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // The lock column always closes the SET list; its value is bound after all the modified
        // columns.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if (hasColumnToUpdate) {
            // The 68 reserved characters cover the fixed text: 28 for the UPDATE ... SET prefix
            // and 40 for the WHERE clause on key and lock.
            StringBuffer strSentence = new StringBuffer(68 + strSet.length());
            strSentence.append("UPDATE CENCMB_PRECARGOS SET ");
            strSentence.append(strSet.toString());
            strSentence.append(" WHERE N_PRECARGOS=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                // Binding mirrors the order of the SET list above, skipping the same unmodified
                // columns.
                if (this.nPrecargosModified) {
                    if (this.nPrecargosNull) {
                        psUpdate.setNull(iIndex, 2);
                    } else {
                        psUpdate.setLong(iIndex, this.nPrecargos);
                    }

                    ++iIndex;
                }

                if (this.nUsuarioModified) {
                    if (this.nUsuarioNull) {
                        psUpdate.setNull(iIndex, 2);
                    } else {
                        psUpdate.setLong(iIndex, this.nUsuario);
                    }

                    ++iIndex;
                }

                if (this.fecHorActModified) {
                    if (this.fecHorActNull) {
                        psUpdate.setNull(iIndex, 91);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
                    }

                    ++iIndex;
                }

                if (this.codPrecargoModified) {
                    if (this.codPrecargoNull) {
                        psUpdate.setNull(iIndex, 12);
                    } else {
                        psUpdate.setString(iIndex, this.codPrecargo);
                    }

                    ++iIndex;
                }

                if (this.fecAltaModified) {
                    if (this.fecAltaNull) {
                        psUpdate.setNull(iIndex, 91);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(this.fecAlta.getTime()));
                    }

                    ++iIndex;
                }

                if (this.fecDesdeModified) {
                    if (this.fecDesdeNull) {
                        psUpdate.setNull(iIndex, 91);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(this.fecDesde.getTime()));
                    }

                    ++iIndex;
                }

                if (this.fecHastaModified) {
                    if (this.fecHastaNull) {
                        psUpdate.setNull(iIndex, 91);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(this.fecHasta.getTime()));
                    }

                    ++iIndex;
                }

                if (this.codEstadoModified) {
                    if (this.codEstadoNull) {
                        psUpdate.setNull(iIndex, 12);
                    } else {
                        psUpdate.setString(iIndex, this.codEstado);
                    }

                    ++iIndex;
                }

                if (this.nUnidadSuminModified) {
                    if (this.nUnidadSuminNull) {
                        psUpdate.setNull(iIndex, 2);
                    } else {
                        psUpdate.setLong(iIndex, this.nUnidadSumin);
                    }

                    ++iIndex;
                }

                if (this.nMarcosEntregaModified) {
                    if (this.nMarcosEntregaNull) {
                        psUpdate.setNull(iIndex, 2);
                    } else {
                        psUpdate.setLong(iIndex, this.nMarcosEntrega);
                    }

                    ++iIndex;
                }

                if (this.nConceptosMarcoModified) {
                    if (this.nConceptosMarcoNull) {
                        psUpdate.setNull(iIndex, 2);
                    } else {
                        psUpdate.setLong(iIndex, this.nConceptosMarco);
                    }

                    ++iIndex;
                }

                if (this.codTipoPrecModified) {
                    if (this.codTipoPrecNull) {
                        psUpdate.setNull(iIndex, 12);
                    } else {
                        psUpdate.setString(iIndex, this.codTipoPrec);
                    }

                    ++iIndex;
                }

                if (this.nMonedaPrecModified) {
                    if (this.nMonedaPrecNull) {
                        psUpdate.setNull(iIndex, 2);
                    } else {
                        psUpdate.setLong(iIndex, this.nMonedaPrec);
                    }

                    ++iIndex;
                }

                if (this.impPrecargoModified) {
                    if (this.impPrecargoNull) {
                        psUpdate.setNull(iIndex, 8);
                    } else {
                        psUpdate.setDouble(iIndex, this.impPrecargo);
                    }

                    ++iIndex;
                }

                if (this.impPrecargo2Modified) {
                    if (this.impPrecargo2Null) {
                        psUpdate.setNull(iIndex, 8);
                    } else {
                        psUpdate.setDouble(iIndex, this.impPrecargo2);
                    }

                    ++iIndex;
                }

                if (this.codTipoCambioModified) {
                    if (this.codTipoCambioNull) {
                        psUpdate.setNull(iIndex, 8);
                    } else {
                        psUpdate.setDouble(iIndex, this.codTipoCambio);
                    }

                    ++iIndex;
                }

                if (this.nGrupoDesviosModified) {
                    if (this.nGrupoDesviosNull) {
                        psUpdate.setNull(iIndex, 2);
                    } else {
                        psUpdate.setLong(iIndex, this.nGrupoDesvios);
                    }

                    ++iIndex;
                }

                if (this.cantidadModified) {
                    if (this.cantidadNull) {
                        psUpdate.setNull(iIndex, 8);
                    } else {
                        psUpdate.setDouble(iIndex, this.cantidad);
                    }

                    ++iIndex;
                }

                if (this.codUnidadModified) {
                    if (this.codUnidadNull) {
                        psUpdate.setNull(iIndex, 2);
                    } else {
                        psUpdate.setLong(iIndex, this.codUnidad);
                    }

                    ++iIndex;
                }

                if (this.nRatiosConsumoModified) {
                    if (this.nRatiosConsumoNull) {
                        psUpdate.setNull(iIndex, 2);
                    } else {
                        psUpdate.setLong(iIndex, this.nRatiosConsumo);
                    }

                    ++iIndex;
                }

                if (this.flagEnvioSistEconModified) {
                    if (this.flagEnvioSistEconNull) {
                        psUpdate.setNull(iIndex, 2);
                    } else if (this.flagEnvioSistEcon) {
                        psUpdate.setInt(iIndex, 1);
                    } else {
                        psUpdate.setInt(iIndex, 0);
                    }

                    ++iIndex;
                }

                if (this.flagPrecargoDesvioModified) {
                    if (this.flagPrecargoDesvioNull) {
                        psUpdate.setNull(iIndex, 2);
                    } else if (this.flagPrecargoDesvio) {
                        psUpdate.setInt(iIndex, 1);
                    } else {
                        psUpdate.setInt(iIndex, 0);
                    }

                    ++iIndex;
                }

                if (this.asociadoAutomaticoModified) {
                    if (this.asociadoAutomaticoNull) {
                        psUpdate.setNull(iIndex, 2);
                    } else if (this.asociadoAutomatico) {
                        psUpdate.setInt(iIndex, 1);
                    } else {
                        psUpdate.setInt(iIndex, 0);
                    }

                    ++iIndex;
                }

                // The counter advances by one and wraps within 1 to 99: a row at 5 goes to 6, one
                // at 98 goes to 99, and one at 99 goes back to 1. A counter of 0, as on an object
                // whose lock was never loaded, becomes 1.
                if (this.optimistLock < 99L) {
                    lNextOptimistLock = this.optimistLock + 1L;
                } else {
                    lNextOptimistLock = 1L;
                }

                // The last three parameters are the new lock in SET, then the key and the old lock
                // in WHERE.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                ++iIndex;
                psUpdate.setLong(iIndex, this.nPrecargos);
                ++iIndex;
                psUpdate.setLong(iIndex, this.optimistLock);
                // Zero rows means the stored lock differs from this object's, or no row has this
                // key. Nothing changes in memory, because the exception skips the statements after
                // the try.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PRECARGOS");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }

            }

            // Adopted only after the row count check has passed, so the object keeps matching the
            // stored version for the next update or delete.
            this.setOptimistLock(lNextOptimistLock);
            this.resetModifiedFlags();
        }

        return true;
    }

    /**
     * Removes the row that matches both the key and the in-memory lock. A stale lock or a missing
     * row gives zero rows and GcgcCorruptedRegisterException. The field values stay in the object.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement("DELETE FROM CENCMB_PRECARGOS WHERE N_PRECARGOS=? AND OPTIMIST_LOCK=?");
            ps.setLong(iIndex, this.nPrecargos);
            ++iIndex;
            ps.setLong(iIndex, this.optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PRECARGOS");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }

        }

        // Marks every column modified, so a later insert of this object lists all columns again,
        // nulls included.
        this.setModifiedFlags();
        return true;
    }

    /**
     * Returns the row with the given key, loaded into a new object, or null when no row matches.
     * Only the first row is used if the query yields several.
     */
    public static CencmbPrecargos read(Connection _connection, long _nPrecargos) throws SQLException {
        CencmbPrecargos refCencmbPrecargos = new CencmbPrecargos();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement("SELECT * FROM CENCMB_PRECARGOS WHERE N_PRECARGOS=?");
        ps.setLong(iIndex, _nPrecargos);
        ++iIndex;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCencmbPrecargos.loadResultSet(rs);
        } else {
            refCencmbPrecargos = null;
        }

        // Under JDBC rules, closing the statement also closes its result set.
        ps.close();
        return refCencmbPrecargos;
    }

    /**
     * Copies the current row of _rs into this object by column name, sets each null flag from
     * wasNull, and clears the modified flags. The caller positions the cursor; this method does
     * not call next.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        this.nPrecargos = _rs.getLong("N_PRECARGOS");
        // wasNull refers to the last column read, so each flag must be taken right after its own
        // get call.
        this.nPrecargosNull = _rs.wasNull();
        this.nUsuario = _rs.getLong("N_USUARIO");
        this.nUsuarioNull = _rs.wasNull();
        // For a non-null value getDate is called a second time, and wasNull below reflects that
        // second read of the same column. Each value is wrapped in a new Date built from its
        // milliseconds.
        if (_rs.getDate("FEC_HOR_ACT") != null) {
            this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        } else {
            this.fecHorAct = null;
        }

        this.fecHorActNull = _rs.wasNull();
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        // A SQL NULL string arrives as Java null, so getCodPrecargo will then return "".
        this.codPrecargo = _rs.getString("COD_PRECARGO");
        this.codPrecargoNull = _rs.wasNull();
        if (_rs.getDate("FEC_ALTA") != null) {
            this.fecAlta = new Date(_rs.getDate("FEC_ALTA").getTime());
        } else {
            this.fecAlta = null;
        }

        this.fecAltaNull = _rs.wasNull();
        if (_rs.getDate("FEC_DESDE") != null) {
            this.fecDesde = new Date(_rs.getDate("FEC_DESDE").getTime());
        } else {
            this.fecDesde = null;
        }

        this.fecDesdeNull = _rs.wasNull();
        if (_rs.getDate("FEC_HASTA") != null) {
            this.fecHasta = new Date(_rs.getDate("FEC_HASTA").getTime());
        } else {
            this.fecHasta = null;
        }

        this.fecHastaNull = _rs.wasNull();
        this.codEstado = _rs.getString("COD_ESTADO");
        this.codEstadoNull = _rs.wasNull();
        this.nUnidadSumin = _rs.getLong("N_UNIDAD_SUMIN");
        this.nUnidadSuminNull = _rs.wasNull();
        this.nMarcosEntrega = _rs.getLong("N_MARCOS_ENTREGA");
        this.nMarcosEntregaNull = _rs.wasNull();
        this.nConceptosMarco = _rs.getLong("N_CONCEPTOS_MARCO");
        this.nConceptosMarcoNull = _rs.wasNull();
        this.codTipoPrec = _rs.getString("COD_TIPO_PREC");
        this.codTipoPrecNull = _rs.wasNull();
        this.nMonedaPrec = _rs.getLong("N_MONEDA_PREC");
        this.nMonedaPrecNull = _rs.wasNull();
        this.impPrecargo = _rs.getDouble("IMP_PRECARGO");
        this.impPrecargoNull = _rs.wasNull();
        this.impPrecargo2 = _rs.getDouble("IMP_PRECARGO2");
        this.impPrecargo2Null = _rs.wasNull();
        this.codTipoCambio = _rs.getDouble("COD_TIPO_CAMBIO");
        this.codTipoCambioNull = _rs.wasNull();
        this.nGrupoDesvios = _rs.getLong("N_GRUPO_DESVIOS");
        this.nGrupoDesviosNull = _rs.wasNull();
        this.cantidad = _rs.getDouble("CANTIDAD");
        this.cantidadNull = _rs.wasNull();
        this.codUnidad = _rs.getLong("COD_UNIDAD");
        this.codUnidadNull = _rs.wasNull();
        this.nRatiosConsumo = _rs.getLong("N_RATIOS_CONSUMO");
        this.nRatiosConsumoNull = _rs.wasNull();
        // getBoolean reads the 1 or 0 that insert writes. SQL NULL yields false with the null flag
        // set.
        this.flagEnvioSistEcon = _rs.getBoolean("FLAG_ENVIO_SIST_ECON");
        this.flagEnvioSistEconNull = _rs.wasNull();
        this.flagPrecargoDesvio = _rs.getBoolean("FLAG_PRECARGO_DESVIO");
        this.flagPrecargoDesvioNull = _rs.wasNull();
        this.asociadoAutomatico = _rs.getBoolean("ASOCIADO_AUTOMATICO");
        this.asociadoAutomaticoNull = _rs.wasNull();
        // The loaded object has nothing pending. An update right after loading rewrites only
        // FEC_HOR_ACT and OPTIMIST_LOCK.
        this.resetModifiedFlags();
    }

    /**
     * Returns every matching row as a CencmbPrecargos object in a Vector, read fully before
     * returning, and empty when nothing matches. _where and _sort are pasted into the SQL text as
     * given, without binding, so they must already be valid SQL fragments. A null or blank value
     * drops its clause.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_PRECARGOS ";
        if (_where != null && _where.trim().length() > 0) {
            // Example: _where COD_ESTADO='A' with _sort FEC_ALTA gives SELECT * FROM
            // CENCMB_PRECARGOS WHERE COD_ESTADO='A'  ORDER BY FEC_ALTA, with two spaces before
            // ORDER.
            query = query + "WHERE " + _where + " ";
        }

        if (_sort != null && _sort.trim().length() > 0) {
            query = query + " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCencmbPrecargoses = new Vector();

        while (ls_rs.next()) {
            CencmbPrecargos myCencmbPrecargos = new CencmbPrecargos();
            myCencmbPrecargos.loadResultSet(ls_rs);
            myCencmbPrecargoses.addElement(myCencmbPrecargos);
        }

        // Both can be closed here because every row has already been copied into objects.
        ls_rs.close();
        myStatement.close();
        return myCencmbPrecargoses;
    }

    /**
     * Runs the same query as search, but the returned iterator turns rows into objects one at a
     * time. The statement and result set stay open until the caller calls close on the iterator.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_PRECARGOS ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }

        if (_sort != null && _sort.trim().length() > 0) {
            query = query + " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The iterator constructor already moves to the first row.
        ISQLIterator itCencmbPrecargoses = new CencmbPrecargos.SQLIterator(ls_rs);
        return itCencmbPrecargoses;
    }

    /**
     * COUNT(*) always returns exactly one row, so a single next call is enough; a WHERE that
     * matches nothing gives 0.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PRECARGOS ";
        if (_where != null && _where.trim().length() > 0) {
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

    /**
     * SUM over no rows, or over only NULLs, is SQL NULL, and getDouble returns that as 0.0; an
     * empty match cannot be told from a true zero total. The column name is concatenated into the
     * query, and the public sum methods pass fixed names.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_PRECARGOS ";
        if (_where != null && _where.trim().length() > 0) {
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

    /**
     * Runs an aggregate such as MAX or MIN over one column, with both the function and the column
     * name concatenated into the SQL. BigDecimal results become Double and Timestamps become
     * java.sql.Date; other types are returned as the driver gives them. The result is null when
     * the aggregate is NULL, as MAX over no rows is.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_PRECARGOS ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        // Example: MAX of a NUMERIC column holding 12.50 arrives as BigDecimal 12.50 and is
        // returned as Double 12.5.
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp)obj_result).getTime());
            }
        }

        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * _columnName is free text, so any column or expression that is valid inside MAX(...) is
     * accepted.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Fetches the next value of sequence CENCMB_SEQ_PRECARGOS through the default generator and
     * sets it as the key, marking it modified. When the key is not set by hand, insert otherwise
     * leaves N_PRECARGOS out of the column list.
     */
    public void newId(Connection _connection) throws SQLException {
        this.setNPrecargos(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_PRECARGOS", this.getClass().getName(), _connection));
    }

    /**
     * Borrows a connection from the shared Pool for the sequence call and returns it in finally,
     * even when the call throws. The record itself is not written.
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;

        try {
            conn = refPool.getConnection();
            this.newId(conn);
        } finally {
            if (conn != null) {
                refPool.freeConnection(conn);
            }

        }

    }

    static {
        SQL_INSERT_ALL = "INSERT INTO CENCMB_PRECARGOS(N_PRECARGOS,N_USUARIO,FEC_HOR_ACT,COD_PRECARGO,FEC_ALTA,FEC_DESDE,FEC_HASTA,COD_ESTADO,N_UNIDAD_SUMIN,N_MARCOS_ENTREGA,N_CONCEPTOS_MARCO,COD_TIPO_PREC,N_MONEDA_PREC,IMP_PRECARGO,IMP_PRECARGO2,COD_TIPO_CAMBIO,N_GRUPO_DESVIOS,CANTIDAD,COD_UNIDAD,N_RATIOS_CONSUMO,FLAG_ENVIO_SIST_ECON,FLAG_PRECARGO_DESVIO,ASOCIADO_AUTOMATICO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        SQL_DELETE = "DELETE FROM CENCMB_PRECARGOS WHERE N_PRECARGOS=? AND OPTIMIST_LOCK=?";
        SQL_READ = "SELECT * FROM CENCMB_PRECARGOS WHERE N_PRECARGOS=?";
    }

    /**
     * Read-ahead cursor over a result set; ne holds whether the cursor sits on a row not yet
     * returned.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;

        /**
         * Moves to the first row at once, so an empty result gives hasNext false before any call
         * to next.
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            this.rs = _rs;
            this.ne = this.rs.next();
        }

        @Override
        public boolean hasNext() throws SQLException {
            return this.ne;
        }

        /**
         * Loads the current row and then advances, so the flag for the following call is ready.
         * Past the end it throws NoSuchElementException.
         */
        @Override
        public Object next() throws SQLException {
            if (!this.hasNext()) {
                throw new NoSuchElementException();
            } else {
                CencmbPrecargos myCencmbPrecargos = new CencmbPrecargos();
                myCencmbPrecargos.loadResultSet(this.rs);
                this.ne = this.rs.next();
                return myCencmbPrecargos;
            }
        }

        /**
         * Closes the statement that produced the rows, then the result set itself. It must be
         * called, because searchIterator leaves both open.
         */
        @Override
        public void close() throws SQLException {
            this.rs.getStatement().close();
            this.rs.close();
        }
    }
}
