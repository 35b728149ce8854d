/*
 * Maps one row of the CENCMB_CONSUMOS_SIN_DESPL table to an object and runs the SQL that reads,
 * inserts, updates, deletes and aggregates those rows. Each column is held as a value field plus a
 * Null flag and a Modified flag. Setters raise both flags, loadResultSet fills them from a
 * ResultSet and clears Modified, and insert or update turn the Modified flags into the column list
 * of a generated prepared statement. OPTIMIST_LOCK serves as a version counter: inserts write 1,
 * while update and delete match the in-memory value in their WHERE clause and throw
 * GcgcCorruptedRegisterException when no row matches. Static helpers search, count and aggregate
 * rows using WHERE and ORDER BY text from the caller, and newId draws the key from a named
 * sequence.
 */
package com.cydenex.ocen.combustibles.persistence.consume;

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
 * A fresh instance has every column null and unmodified. A plain insert of it therefore writes
 * only FEC_HOR_ACT and OPTIMIST_LOCK. Callers are expected to set the key, for example through
 * newId, and the wanted columns before inserting.
 */
public class CencmbConsumosSinDespl {

  /**
   * Names 24 columns with one placeholder each. insertAll binds them strictly by position in this
   * order, with OPTIMIST_LOCK last, so adding or moving a column means changing both this text and
   * insertAll's binding sequence.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CONSUMOS_SIN_DESPL(N_CONSUMOS_SIN_DESPL,FEC_HOR_ACT,N_USUARIO,COD_CONSUMO,COD_VERSION,FEC_HOR_CONSUMO,COD_TIPO_CONSUMO,COD_CENTRAL,COD_GRUPO,CANTIDAD,COD_UNIDAD,COD_EMPRESA,FEC_ALTA,COD_ELEM_ALMAC_SIMPLE,COD_TIPO_COMBUSTIBLE,COD_SUBTIPO_COMBUSTIBLE,N_COMBUSTIBLE,N_USUARIO_REGUL,FEC_REGUL,COD_TERM_EN,FEC_RECALCULO,OBSERVACIONES,FIABLE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

  /**
   * Both the key and the lock must match, so a row whose OPTIMIST_LOCK has moved on since this
   * object last read or wrote it is left in place and the delete reports zero rows.
   */
  private static final String SQL_DELETE = "DELETE FROM CENCMB_CONSUMOS_SIN_DESPL WHERE N_CONSUMOS_SIN_DESPL=? AND OPTIMIST_LOCK=?";

  /**
   * Selects every column, and loadResultSet then reads them by name, so the physical column order
   * of the table does not matter here.
   */
  private static final String SQL_READ = "SELECT * FROM CENCMB_CONSUMOS_SIN_DESPL WHERE N_CONSUMOS_SIN_DESPL=?";

  /**
   * Every column is held in three fields: the value, a Null flag that starts true, and a Modified
   * flag that starts false. Primitive values stay at 0 or false while null, so only the Null flag
   * tells a stored zero from a missing value.
   */
  private long nConsumosSinDespl;
  private boolean nConsumosSinDesplNull = true;
  private boolean nConsumosSinDesplModified = false;
  private Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;
  private long nUsuario;
  private boolean nUsuarioNull = true;
  private boolean nUsuarioModified = false;
  /**
   * Version counter copied from OPTIMIST_LOCK. insert and insertAll set it to 1, update advances
   * it, and update and delete use it in their WHERE clause. Neither insert nor update consults
   * optimistLockModified; both always write this column themselves.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  private String codConsumo;
  private boolean codConsumoNull = true;
  private boolean codConsumoModified = false;
  private long codVersion;
  private boolean codVersionNull = true;
  private boolean codVersionModified = false;
  private Date fecHorConsumo;
  private boolean fecHorConsumoNull = true;
  private boolean fecHorConsumoModified = false;
  private String codTipoConsumo;
  private boolean codTipoConsumoNull = true;
  private boolean codTipoConsumoModified = false;
  private long codCentral;
  private boolean codCentralNull = true;
  private boolean codCentralModified = false;
  private long codGrupo;
  private boolean codGrupoNull = true;
  private boolean codGrupoModified = false;
  private double cantidad;
  private boolean cantidadNull = true;
  private boolean cantidadModified = false;
  private long codUnidad;
  private boolean codUnidadNull = true;
  private boolean codUnidadModified = false;
  private long codEmpresa;
  private boolean codEmpresaNull = true;
  private boolean codEmpresaModified = false;
  private Date fecAlta;
  private boolean fecAltaNull = true;
  private boolean fecAltaModified = false;
  private long codElemAlmacSimple;
  private boolean codElemAlmacSimpleNull = true;
  private boolean codElemAlmacSimpleModified = false;
  private long codTipoCombustible;
  private boolean codTipoCombustibleNull = true;
  private boolean codTipoCombustibleModified = false;
  private long codSubtipoCombustible;
  private boolean codSubtipoCombustibleNull = true;
  private boolean codSubtipoCombustibleModified = false;
  private long nCombustible;
  private boolean nCombustibleNull = true;
  private boolean nCombustibleModified = false;
  private long nUsuarioRegul;
  private boolean nUsuarioRegulNull = true;
  private boolean nUsuarioRegulModified = false;
  private Date fecRegul;
  private boolean fecRegulNull = true;
  private boolean fecRegulModified = false;
  private String codTermEn;
  private boolean codTermEnNull = true;
  private boolean codTermEnModified = false;
  private Date fecRecalculo;
  private boolean fecRecalculoNull = true;
  private boolean fecRecalculoModified = false;
  private String observaciones;
  private boolean observacionesNull = true;
  private boolean observacionesModified = false;
  /**
   * Stored in the table as a number. insert, insertAll and update write 1 for true and 0 for
   * false, and loadResultSet reads it back with getBoolean.
   */
  private boolean fiable;
  private boolean fiableNull = true;
  private boolean fiableModified = false;

  /**
   * Returns 0 while the key is null or was never set, so check isNullNConsumosSinDespl before
   * trusting a zero.
   */
  public long getNConsumosSinDespl() {
    return nConsumosSinDespl;
  }

  /**
   * Setting the key marks it modified. As a result, insert lists N_CONSUMOS_SIN_DESPL and update
   * puts it in its SET clause. update's WHERE clause binds this field's current value, so it must
   * still equal the key of the stored row for the update to find it.
   */
  public void setNConsumosSinDespl(long _nConsumosSinDespl) {
    nConsumosSinDespl = _nConsumosSinDespl;
    nConsumosSinDesplModified = true;
    nConsumosSinDesplNull = false;
  }

  /**
   * Marks the column as modified and null. insert and update then bind SQL NULL of type NUMERIC
   * instead of the 0 left in the field.
   */
  public void setNullNConsumosSinDespl() {
    nConsumosSinDespl = 0;
    nConsumosSinDesplModified = true;
    nConsumosSinDesplNull = true;
  }

  /**
   * Delegates to sumByCriteria with this column's name. Like every sum method here, it returns 0.0
   * when no row matches or every matched value is NULL, because getDouble reads an SQL NULL sum as
   * 0.
   */
  public static double sumNConsumosSinDespl(Connection _connection, String _where)
    throws SQLException {
    return sumByCriteria(_connection, _where, "N_CONSUMOS_SIN_DESPL");
  }

  public boolean isNullNConsumosSinDespl() {
    return nConsumosSinDesplNull;
  }

  public Date getFecHorAct() {
    return fecHorAct;
  }

  /**
   * Stores the given reference without copying it; a null argument leaves the column modified and
   * null. insert and update call this with the current time when the caller has not touched the
   * field, so FEC_HOR_ACT is refreshed on each write unless it was set explicitly.
   */
  public void setFecHorAct(Date _fecHorAct) {
    this.fecHorAct = _fecHorAct;
    this.fecHorActModified = true;
    this.fecHorActNull = (this.fecHorAct == null);
  }

  /**
   * Has the same body as setFecHorAct. For the other date columns, only the Extended setter skips
   * SQLLanguageHelper.
   */
  public void setFecHorActExtended(Date _fecHorAct) {
    this.fecHorAct = _fecHorAct;
    this.fecHorActModified = true;
    this.fecHorActNull = (this.fecHorAct == null);
  }

  public void setNullFecHorAct() {
    fecHorAct = null;
    fecHorActModified = true;
    fecHorActNull = true;
  }

  public boolean isNullFecHorAct() {
    return fecHorActNull;
  }

  public long getNUsuario() {
    return nUsuario;
  }

  public void setNUsuario(long _nUsuario) {
    nUsuario = _nUsuario;
    nUsuarioModified = true;
    nUsuarioNull = false;
  }

  public void setNullNUsuario() {
    nUsuario = 0;
    nUsuarioModified = true;
    nUsuarioNull = true;
  }

  public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_USUARIO");
  }

  public boolean isNullNUsuario() {
    return nUsuarioNull;
  }

  /**
   * Holds 1 right after insert or insertAll, and the advanced value after a successful update.
   */
  public long getOptimistLock() {
    return optimistLock;
  }

  public void setOptimistLock(long _optimistLock) {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  public void setNullOptimistLock() {
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }

  /**
   * Returns an empty string both for a null field and for the stored text "null". isNullCodConsumo
   * still reports the real state: after loading a COD_CONSUMO of 'null', this getter returns an
   * empty string while isNullCodConsumo returns false. getCodTipoConsumo, getCodTermEn and
   * getObservaciones behave the same way.
   */
  public String getCodConsumo() {
    if (codConsumo == null) {
      return "";
    } else if (codConsumo.equals("null")) {
      return "";
    } else {
      return codConsumo;
    }
  }

  /**
   * Only a null argument sets the Null flag; an empty string is kept as a non-null value and is
   * bound with setString.
   */
  public void setCodConsumo(String _codConsumo) {
    codConsumo = _codConsumo;
    codConsumoModified = true;
    codConsumoNull = (codConsumo == null);
  }

  public void setNullCodConsumo() {
    codConsumo = null;
    codConsumoModified = true;
    codConsumoNull = true;
  }

  public boolean isNullCodConsumo() {
    return codConsumoNull;
  }

  public long getCodVersion() {
    return codVersion;
  }

  public void setCodVersion(long _codVersion) {
    codVersion = _codVersion;
    codVersionModified = true;
    codVersionNull = false;
  }

  public void setNullCodVersion() {
    codVersion = 0;
    codVersionModified = true;
    codVersionNull = true;
  }

  public static double sumCodVersion(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "COD_VERSION");
  }

  public boolean isNullCodVersion() {
    return codVersionNull;
  }

  public Date getFecHorConsumo() {
    return fecHorConsumo;
  }

  /**
   * Passes the argument through SQLLanguageHelper.simpleDateWithoutTime and derives the Null flag
   * from the helper's result rather than from the argument. setFecAlta, setFecRegul and
   * setFecRecalculo follow the same pattern.
   */
  public void setFecHorConsumo(Date _fecHorConsumo) {
    this.fecHorConsumo = SQLLanguageHelper.simpleDateWithoutTime(_fecHorConsumo);
    this.fecHorConsumoModified = true;
    this.fecHorConsumoNull = (this.fecHorConsumo == null);
  }

  /**
   * Stores the reference exactly as given, bypassing SQLLanguageHelper, for callers that need the
   * passed Date kept as is.
   */
  public void setFecHorConsumoExtended(Date _fecHorConsumo) {
    this.fecHorConsumo = _fecHorConsumo;
    this.fecHorConsumoModified = true;
    this.fecHorConsumoNull = (this.fecHorConsumo == null);
  }

  public void setNullFecHorConsumo() {
    fecHorConsumo = null;
    fecHorConsumoModified = true;
    fecHorConsumoNull = true;
  }

  public boolean isNullFecHorConsumo() {
    return fecHorConsumoNull;
  }

  public String getCodTipoConsumo() {
    if (codTipoConsumo == null) {
      return "";
    } else if (codTipoConsumo.equals("null")) {
      return "";
    } else {
      return codTipoConsumo;
    }
  }

  public void setCodTipoConsumo(String _codTipoConsumo) {
    codTipoConsumo = _codTipoConsumo;
    codTipoConsumoModified = true;
    codTipoConsumoNull = (codTipoConsumo == null);
  }

  public void setNullCodTipoConsumo() {
    codTipoConsumo = null;
    codTipoConsumoModified = true;
    codTipoConsumoNull = true;
  }

  public boolean isNullCodTipoConsumo() {
    return codTipoConsumoNull;
  }

  public long getCodCentral() {
    return codCentral;
  }

  public void setCodCentral(long _codCentral) {
    codCentral = _codCentral;
    codCentralModified = true;
    codCentralNull = false;
  }

  public void setNullCodCentral() {
    codCentral = 0;
    codCentralModified = true;
    codCentralNull = true;
  }

  public static double sumCodCentral(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "COD_CENTRAL");
  }

  public boolean isNullCodCentral() {
    return codCentralNull;
  }

  public long getCodGrupo() {
    return codGrupo;
  }

  public void setCodGrupo(long _codGrupo) {
    codGrupo = _codGrupo;
    codGrupoModified = true;
    codGrupoNull = false;
  }

  public void setNullCodGrupo() {
    codGrupo = 0;
    codGrupoModified = true;
    codGrupoNull = true;
  }

  public static double sumCodGrupo(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "COD_GRUPO");
  }

  public boolean isNullCodGrupo() {
    return codGrupoNull;
  }

  /**
   * Returns 0.0 while the column is null; isNullCantidad distinguishes that case from a stored
   * zero.
   */
  public double getCantidad() {
    return cantidad;
  }

  /**
   * This column is bound with setDouble, and its null with Types.DOUBLE, unlike the long columns
   * that use NUMERIC.
   */
  public void setCantidad(double _cantidad) {
    cantidad = _cantidad;
    cantidadModified = true;
    cantidadNull = false;
  }

  public void setNullCantidad() {
    cantidad = 0.0d;
    cantidadModified = true;
    cantidadNull = true;
  }

  public static double sumCantidad(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "CANTIDAD");
  }

  public boolean isNullCantidad() {
    return cantidadNull;
  }

  public long getCodUnidad() {
    return codUnidad;
  }

  public void setCodUnidad(long _codUnidad) {
    codUnidad = _codUnidad;
    codUnidadModified = true;
    codUnidadNull = false;
  }

  public void setNullCodUnidad() {
    codUnidad = 0;
    codUnidadModified = true;
    codUnidadNull = true;
  }

  public static double sumCodUnidad(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "COD_UNIDAD");
  }

  public boolean isNullCodUnidad() {
    return codUnidadNull;
  }

  public long getCodEmpresa() {
    return codEmpresa;
  }

  public void setCodEmpresa(long _codEmpresa) {
    codEmpresa = _codEmpresa;
    codEmpresaModified = true;
    codEmpresaNull = false;
  }

  public void setNullCodEmpresa() {
    codEmpresa = 0;
    codEmpresaModified = true;
    codEmpresaNull = true;
  }

  public static double sumCodEmpresa(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "COD_EMPRESA");
  }

  public boolean isNullCodEmpresa() {
    return codEmpresaNull;
  }

  public Date getFecAlta() {
    return fecAlta;
  }

  public void setFecAlta(Date _fecAlta) {
    this.fecAlta = SQLLanguageHelper.simpleDateWithoutTime(_fecAlta);
    this.fecAltaModified = true;
    this.fecAltaNull = (this.fecAlta == null);
  }

  public void setFecAltaExtended(Date _fecAlta) {
    this.fecAlta = _fecAlta;
    this.fecAltaModified = true;
    this.fecAltaNull = (this.fecAlta == null);
  }

  public void setNullFecAlta() {
    fecAlta = null;
    fecAltaModified = true;
    fecAltaNull = true;
  }

  public boolean isNullFecAlta() {
    return fecAltaNull;
  }

  public long getCodElemAlmacSimple() {
    return codElemAlmacSimple;
  }

  public void setCodElemAlmacSimple(long _codElemAlmacSimple) {
    codElemAlmacSimple = _codElemAlmacSimple;
    codElemAlmacSimpleModified = true;
    codElemAlmacSimpleNull = false;
  }

  public void setNullCodElemAlmacSimple() {
    codElemAlmacSimple = 0;
    codElemAlmacSimpleModified = true;
    codElemAlmacSimpleNull = true;
  }

  public static double sumCodElemAlmacSimple(Connection _connection, String _where)
    throws SQLException {
    return sumByCriteria(_connection, _where, "COD_ELEM_ALMAC_SIMPLE");
  }

  public boolean isNullCodElemAlmacSimple() {
    return codElemAlmacSimpleNull;
  }

  public long getCodTipoCombustible() {
    return codTipoCombustible;
  }

  public void setCodTipoCombustible(long _codTipoCombustible) {
    codTipoCombustible = _codTipoCombustible;
    codTipoCombustibleModified = true;
    codTipoCombustibleNull = false;
  }

  public void setNullCodTipoCombustible() {
    codTipoCombustible = 0;
    codTipoCombustibleModified = true;
    codTipoCombustibleNull = true;
  }

  public static double sumCodTipoCombustible(Connection _connection, String _where)
    throws SQLException {
    return sumByCriteria(_connection, _where, "COD_TIPO_COMBUSTIBLE");
  }

  public boolean isNullCodTipoCombustible() {
    return codTipoCombustibleNull;
  }

  public long getCodSubtipoCombustible() {
    return codSubtipoCombustible;
  }

  public void setCodSubtipoCombustible(long _codSubtipoCombustible) {
    codSubtipoCombustible = _codSubtipoCombustible;
    codSubtipoCombustibleModified = true;
    codSubtipoCombustibleNull = false;
  }

  public void setNullCodSubtipoCombustible() {
    codSubtipoCombustible = 0;
    codSubtipoCombustibleModified = true;
    codSubtipoCombustibleNull = true;
  }

  public static double sumCodSubtipoCombustible(Connection _connection, String _where)
    throws SQLException {
    return sumByCriteria(_connection, _where, "COD_SUBTIPO_COMBUSTIBLE");
  }

  public boolean isNullCodSubtipoCombustible() {
    return codSubtipoCombustibleNull;
  }

  public long getNCombustible() {
    return nCombustible;
  }

  public void setNCombustible(long _nCombustible) {
    nCombustible = _nCombustible;
    nCombustibleModified = true;
    nCombustibleNull = false;
  }

  public void setNullNCombustible() {
    nCombustible = 0;
    nCombustibleModified = true;
    nCombustibleNull = true;
  }

  public static double sumNCombustible(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_COMBUSTIBLE");
  }

  public boolean isNullNCombustible() {
    return nCombustibleNull;
  }

  public long getNUsuarioRegul() {
    return nUsuarioRegul;
  }

  public void setNUsuarioRegul(long _nUsuarioRegul) {
    nUsuarioRegul = _nUsuarioRegul;
    nUsuarioRegulModified = true;
    nUsuarioRegulNull = false;
  }

  public void setNullNUsuarioRegul() {
    nUsuarioRegul = 0;
    nUsuarioRegulModified = true;
    nUsuarioRegulNull = true;
  }

  public static double sumNUsuarioRegul(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_USUARIO_REGUL");
  }

  public boolean isNullNUsuarioRegul() {
    return nUsuarioRegulNull;
  }

  public Date getFecRegul() {
    return fecRegul;
  }

  public void setFecRegul(Date _fecRegul) {
    this.fecRegul = SQLLanguageHelper.simpleDateWithoutTime(_fecRegul);
    this.fecRegulModified = true;
    this.fecRegulNull = (this.fecRegul == null);
  }

  public void setFecRegulExtended(Date _fecRegul) {
    this.fecRegul = _fecRegul;
    this.fecRegulModified = true;
    this.fecRegulNull = (this.fecRegul == null);
  }

  public void setNullFecRegul() {
    fecRegul = null;
    fecRegulModified = true;
    fecRegulNull = true;
  }

  public boolean isNullFecRegul() {
    return fecRegulNull;
  }

  public String getCodTermEn() {
    if (codTermEn == null) {
      return "";
    } else if (codTermEn.equals("null")) {
      return "";
    } else {
      return codTermEn;
    }
  }

  public void setCodTermEn(String _codTermEn) {
    codTermEn = _codTermEn;
    codTermEnModified = true;
    codTermEnNull = (codTermEn == null);
  }

  public void setNullCodTermEn() {
    codTermEn = null;
    codTermEnModified = true;
    codTermEnNull = true;
  }

  public boolean isNullCodTermEn() {
    return codTermEnNull;
  }

  public Date getFecRecalculo() {
    return fecRecalculo;
  }

  public void setFecRecalculo(Date _fecRecalculo) {
    this.fecRecalculo = SQLLanguageHelper.simpleDateWithoutTime(_fecRecalculo);
    this.fecRecalculoModified = true;
    this.fecRecalculoNull = (this.fecRecalculo == null);
  }

  public void setFecRecalculoExtended(Date _fecRecalculo) {
    this.fecRecalculo = _fecRecalculo;
    this.fecRecalculoModified = true;
    this.fecRecalculoNull = (this.fecRecalculo == null);
  }

  public void setNullFecRecalculo() {
    fecRecalculo = null;
    fecRecalculoModified = true;
    fecRecalculoNull = true;
  }

  public boolean isNullFecRecalculo() {
    return fecRecalculoNull;
  }

  public String getObservaciones() {
    if (observaciones == null) {
      return "";
    } else if (observaciones.equals("null")) {
      return "";
    } else {
      return observaciones;
    }
  }

  public void setObservaciones(String _observaciones) {
    observaciones = _observaciones;
    observacionesModified = true;
    observacionesNull = (observaciones == null);
  }

  public void setNullObservaciones() {
    observaciones = null;
    observacionesModified = true;
    observacionesNull = true;
  }

  public boolean isNullObservaciones() {
    return observacionesNull;
  }

  public boolean getFiable() {
    return fiable;
  }

  public void setFiable(boolean _fiable) {
    fiable = _fiable;
    fiableModified = true;
    fiableNull = false;
  }

  public void setNullFiable() {
    fiable = false;
    fiableModified = true;
    fiableNull = true;
  }

  /**
   * Because FIABLE is written as 1 or 0, this sum counts the true rows among those matched. For
   * example, FIABLE values 1, 0, 1 and NULL sum to 2.0.
   */
  public static double sumFiable(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "FIABLE");
  }

  public boolean isNullFiable() {
    return fiableNull;
  }

  /**
   * Builds a new instance through the public setters, so every field of the copy has its Modified
   * flag set, whatever its Null state. Inserting the copy therefore names all columns and writes
   * nulls explicitly, while OPTIMIST_LOCK is still forced to 1 by insert.
   */
  public CencmbConsumosSinDespl copy() {
    CencmbConsumosSinDespl newObj = new CencmbConsumosSinDespl();
    if (nConsumosSinDesplNull) {
      newObj.setNullNConsumosSinDespl();
    } else {
      newObj.setNConsumosSinDespl(getNConsumosSinDespl());
    }
    if (fecHorActNull) {
      newObj.setNullFecHorAct();
    } else {
      // setFecHorAct keeps the reference, so the original and the copy share one Date instance;
      // mutating it through either object changes both.
      newObj.setFecHorAct(getFecHorAct());
    }
    if (nUsuarioNull) {
      newObj.setNullNUsuario();
    } else {
      newObj.setNUsuario(getNUsuario());
    }
    if (optimistLockNull) {
      newObj.setNullOptimistLock();
    } else {
      newObj.setOptimistLock(getOptimistLock());
    }
    if (codConsumoNull) {
      newObj.setNullCodConsumo();
    } else {
      // Copies through getCodConsumo, so a stored "null" text arrives in the copy as an empty,
      // non-null string. The same applies to COD_TIPO_CONSUMO, COD_TERM_EN and OBSERVACIONES.
      newObj.setCodConsumo(getCodConsumo());
    }
    if (codVersionNull) {
      newObj.setNullCodVersion();
    } else {
      newObj.setCodVersion(getCodVersion());
    }
    if (fecHorConsumoNull) {
      newObj.setNullFecHorConsumo();
    } else {
      // Uses the plain setter, so the copied value passes through
      // SQLLanguageHelper.simpleDateWithoutTime again, even if the source was filled with the
      // Extended setter or by loadResultSet. FEC_ALTA, FEC_REGUL and FEC_RECALCULO are copied the
      // same way.
      newObj.setFecHorConsumo(getFecHorConsumo());
    }
    if (codTipoConsumoNull) {
      newObj.setNullCodTipoConsumo();
    } else {
      newObj.setCodTipoConsumo(getCodTipoConsumo());
    }
    if (codCentralNull) {
      newObj.setNullCodCentral();
    } else {
      newObj.setCodCentral(getCodCentral());
    }
    if (codGrupoNull) {
      newObj.setNullCodGrupo();
    } else {
      newObj.setCodGrupo(getCodGrupo());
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
    if (codEmpresaNull) {
      newObj.setNullCodEmpresa();
    } else {
      newObj.setCodEmpresa(getCodEmpresa());
    }
    if (fecAltaNull) {
      newObj.setNullFecAlta();
    } else {
      newObj.setFecAlta(getFecAlta());
    }
    if (codElemAlmacSimpleNull) {
      newObj.setNullCodElemAlmacSimple();
    } else {
      newObj.setCodElemAlmacSimple(getCodElemAlmacSimple());
    }
    if (codTipoCombustibleNull) {
      newObj.setNullCodTipoCombustible();
    } else {
      newObj.setCodTipoCombustible(getCodTipoCombustible());
    }
    if (codSubtipoCombustibleNull) {
      newObj.setNullCodSubtipoCombustible();
    } else {
      newObj.setCodSubtipoCombustible(getCodSubtipoCombustible());
    }
    if (nCombustibleNull) {
      newObj.setNullNCombustible();
    } else {
      newObj.setNCombustible(getNCombustible());
    }
    if (nUsuarioRegulNull) {
      newObj.setNullNUsuarioRegul();
    } else {
      newObj.setNUsuarioRegul(getNUsuarioRegul());
    }
    if (fecRegulNull) {
      newObj.setNullFecRegul();
    } else {
      newObj.setFecRegul(getFecRegul());
    }
    if (codTermEnNull) {
      newObj.setNullCodTermEn();
    } else {
      newObj.setCodTermEn(getCodTermEn());
    }
    if (fecRecalculoNull) {
      newObj.setNullFecRecalculo();
    } else {
      newObj.setFecRecalculo(getFecRecalculo());
    }
    if (observacionesNull) {
      newObj.setNullObservaciones();
    } else {
      newObj.setObservaciones(getObservaciones());
    }
    if (fiableNull) {
      newObj.setNullFiable();
    } else {
      newObj.setFiable(getFiable());
    }
    return newObj;
  }

  /**
   * Clears every Modified flag without touching values or Null flags. It runs after a successful
   * insert, insertAll or update and at the end of loadResultSet, so the next update sends only the
   * columns changed since then.
   */
  protected void resetModifiedFlags() {
    nConsumosSinDesplModified = false;
    fecHorActModified = false;
    nUsuarioModified = false;
    optimistLockModified = false;
    codConsumoModified = false;
    codVersionModified = false;
    fecHorConsumoModified = false;
    codTipoConsumoModified = false;
    codCentralModified = false;
    codGrupoModified = false;
    cantidadModified = false;
    codUnidadModified = false;
    codEmpresaModified = false;
    fecAltaModified = false;
    codElemAlmacSimpleModified = false;
    codTipoCombustibleModified = false;
    codSubtipoCombustibleModified = false;
    nCombustibleModified = false;
    nUsuarioRegulModified = false;
    fecRegulModified = false;
    codTermEnModified = false;
    fecRecalculoModified = false;
    observacionesModified = false;
    fiableModified = false;
  }

  /**
   * Marks every column modified. delete calls it after removing the row, so inserting the same
   * object again writes every column, nulls included, rather than only the recently changed ones.
   */
  protected void setModifiedFlags() {
    nConsumosSinDesplModified = true;
    fecHorActModified = true;
    nUsuarioModified = true;
    optimistLockModified = true;
    codConsumoModified = true;
    codVersionModified = true;
    fecHorConsumoModified = true;
    codTipoConsumoModified = true;
    codCentralModified = true;
    codGrupoModified = true;
    cantidadModified = true;
    codUnidadModified = true;
    codEmpresaModified = true;
    fecAltaModified = true;
    codElemAlmacSimpleModified = true;
    codTipoCombustibleModified = true;
    codSubtipoCombustibleModified = true;
    nCombustibleModified = true;
    nUsuarioRegulModified = true;
    fecRegulModified = true;
    codTermEnModified = true;
    fecRecalculoModified = true;
    observacionesModified = true;
    fiableModified = true;
  }

  /**
   * Builds an INSERT that names only the modified columns plus OPTIMIST_LOCK, then binds values in
   * the same order, so the two flag walks below must stay in step. For example, after newId and
   * setCantidad(5) on a fresh object the statement is INSERT INTO CENCMB_CONSUMOS_SIN_DESPL(
   * "N_CONSUMOS_SIN_DESPL","FEC_HOR_ACT","CANTIDAD","OPTIMIST_LOCK") VALUES ( ?,?,?,?). The method
   * returns true or throws SQLException.
   */
  public boolean insert(Connection _connection) throws SQLException {
    // Only the starting capacity; StringBuffer grows as needed, so these numbers affect
    // allocation, not correctness.
    StringBuffer strColumns = new StringBuffer(359 + 20);
    StringBuffer strValues = new StringBuffer(72);
    // Separator written before each item: a space before the first column and a comma afterwards.
    // This avoids a leading comma without a separate first-item check.
    char cFirstTime = ' ';
    // Stamps FEC_HOR_ACT with the current time unless the caller set or nulled it. Since
    // setFecHorAct marks the field modified, that column is always part of the statement.
    if (!fecHorActModified) {
      setFecHorAct(new Date(System.currentTimeMillis()));
    }
    if (nConsumosSinDesplModified) {
      // Column names are written as double-quoted identifiers, so they must match the table's
      // uppercase names exactly; update writes them unquoted.
      strColumns.append(cFirstTime).append('"').append("N_CONSUMOS_SIN_DESPL").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (fecHorActModified) {
      strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (nUsuarioModified) {
      strColumns.append(cFirstTime).append('"').append("N_USUARIO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (codConsumoModified) {
      strColumns.append(cFirstTime).append('"').append("COD_CONSUMO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (codVersionModified) {
      strColumns.append(cFirstTime).append('"').append("COD_VERSION").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (fecHorConsumoModified) {
      strColumns.append(cFirstTime).append('"').append("FEC_HOR_CONSUMO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (codTipoConsumoModified) {
      strColumns.append(cFirstTime).append('"').append("COD_TIPO_CONSUMO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (codCentralModified) {
      strColumns.append(cFirstTime).append('"').append("COD_CENTRAL").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (codGrupoModified) {
      strColumns.append(cFirstTime).append('"').append("COD_GRUPO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (cantidadModified) {
      strColumns.append(cFirstTime).append('"').append("CANTIDAD").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (codUnidadModified) {
      strColumns.append(cFirstTime).append('"').append("COD_UNIDAD").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (codEmpresaModified) {
      strColumns.append(cFirstTime).append('"').append("COD_EMPRESA").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (fecAltaModified) {
      strColumns.append(cFirstTime).append('"').append("FEC_ALTA").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (codElemAlmacSimpleModified) {
      strColumns.append(cFirstTime).append('"').append("COD_ELEM_ALMAC_SIMPLE").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (codTipoCombustibleModified) {
      strColumns.append(cFirstTime).append('"').append("COD_TIPO_COMBUSTIBLE").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (codSubtipoCombustibleModified) {
      strColumns.append(cFirstTime).append('"').append("COD_SUBTIPO_COMBUSTIBLE").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (nCombustibleModified) {
      strColumns.append(cFirstTime).append('"').append("N_COMBUSTIBLE").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (nUsuarioRegulModified) {
      strColumns.append(cFirstTime).append('"').append("N_USUARIO_REGUL").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (fecRegulModified) {
      strColumns.append(cFirstTime).append('"').append("FEC_REGUL").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (codTermEnModified) {
      strColumns.append(cFirstTime).append('"').append("COD_TERM_EN").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (fecRecalculoModified) {
      strColumns.append(cFirstTime).append('"').append("FEC_RECALCULO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (observacionesModified) {
      strColumns.append(cFirstTime).append('"').append("OBSERVACIONES").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (fiableModified) {
      strColumns.append(cFirstTime).append('"').append("FIABLE").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is appended unconditionally as the last column, so its placeholder is always
    // the last one bound below.
    strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
    strValues.append(cFirstTime).append('?');
    cFirstTime = ',';
    // Adds room for the fixed INSERT text around the two generated lists; as above, this only
    // sizes the buffer.
    StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENCMB_CONSUMOS_SIN_DESPL(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      // Binding repeats the flag order of the column list. iIndex advances only for modified
      // columns, so after the last data column it points at the OPTIMIST_LOCK placeholder.
      if (nConsumosSinDesplModified) {
        if (nConsumosSinDesplNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nConsumosSinDespl);
        }
        iIndex++;
      }
      if (fecHorActModified) {
        if (fecHorActNull) {
          ps.setNull(iIndex, Types.DATE);
        } else {
          // Dates are bound as Timestamps built from the stored milliseconds, so any time of day
          // held in the Date reaches the driver. Null dates are bound as Types.DATE.
          ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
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
      if (codConsumoModified) {
        if (codConsumoNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, codConsumo);
        }
        iIndex++;
      }
      if (codVersionModified) {
        if (codVersionNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, codVersion);
        }
        iIndex++;
      }
      if (fecHorConsumoModified) {
        if (fecHorConsumoNull) {
          ps.setNull(iIndex, Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new Timestamp(fecHorConsumo.getTime()));
        }
        iIndex++;
      }
      if (codTipoConsumoModified) {
        if (codTipoConsumoNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, codTipoConsumo);
        }
        iIndex++;
      }
      if (codCentralModified) {
        if (codCentralNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, codCentral);
        }
        iIndex++;
      }
      if (codGrupoModified) {
        if (codGrupoNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, codGrupo);
        }
        iIndex++;
      }
      if (cantidadModified) {
        if (cantidadNull) {
          ps.setNull(iIndex, Types.DOUBLE);
        } else {
          ps.setDouble(iIndex, cantidad);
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
      if (codEmpresaModified) {
        if (codEmpresaNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, codEmpresa);
        }
        iIndex++;
      }
      if (fecAltaModified) {
        if (fecAltaNull) {
          ps.setNull(iIndex, Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new Timestamp(fecAlta.getTime()));
        }
        iIndex++;
      }
      if (codElemAlmacSimpleModified) {
        if (codElemAlmacSimpleNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, codElemAlmacSimple);
        }
        iIndex++;
      }
      if (codTipoCombustibleModified) {
        if (codTipoCombustibleNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, codTipoCombustible);
        }
        iIndex++;
      }
      if (codSubtipoCombustibleModified) {
        if (codSubtipoCombustibleNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, codSubtipoCombustible);
        }
        iIndex++;
      }
      if (nCombustibleModified) {
        if (nCombustibleNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nCombustible);
        }
        iIndex++;
      }
      if (nUsuarioRegulModified) {
        if (nUsuarioRegulNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nUsuarioRegul);
        }
        iIndex++;
      }
      if (fecRegulModified) {
        if (fecRegulNull) {
          ps.setNull(iIndex, Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new Timestamp(fecRegul.getTime()));
        }
        iIndex++;
      }
      if (codTermEnModified) {
        if (codTermEnNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, codTermEn);
        }
        iIndex++;
      }
      if (fecRecalculoModified) {
        if (fecRecalculoNull) {
          ps.setNull(iIndex, Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new Timestamp(fecRecalculo.getTime()));
        }
        iIndex++;
      }
      if (observacionesModified) {
        if (observacionesNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, observaciones);
        }
        iIndex++;
      }
      // FIABLE is sent as integer 1 or 0, and its null as NUMERIC, matching how insertAll and
      // update write it.
      if (fiableModified) {
        if (fiableNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          if (fiable) {
            ps.setInt(iIndex, 1);
          } else {
            ps.setInt(iIndex, 0);
          }
        }
        iIndex++;
      }
      // Every new row starts at lock 1. The field is set to 1 before executeUpdate runs, so a
      // later update or delete on this object expects 1.
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps != null) {
        ps.close();
      }
    }
    // Reached only when executeUpdate did not throw. Clearing the flags here means a following
    // update sends only later changes plus the refreshed FEC_HOR_ACT.
    resetModifiedFlags();
    return true;
  }

  /**
   * Writes all 24 columns through the fixed SQL_INSERT_ALL, ignoring the Modified flags and
   * binding SQL NULL wherever a Null flag is set. Unlike insert, it does not stamp FEC_HOR_ACT, so
   * that column is written as NULL unless the caller set it.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      // iIndex advances after every column, null or not, so parameter n always matches the nth
      // column named in SQL_INSERT_ALL.
      if (nConsumosSinDesplNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nConsumosSinDespl);
      }
      iIndex++;
      if (fecHorActNull) {
        ps.setNull(iIndex, Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
      }
      iIndex++;
      if (nUsuarioNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nUsuario);
      }
      iIndex++;
      if (codConsumoNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, codConsumo);
      }
      iIndex++;
      if (codVersionNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, codVersion);
      }
      iIndex++;
      if (fecHorConsumoNull) {
        ps.setNull(iIndex, Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new Timestamp(fecHorConsumo.getTime()));
      }
      iIndex++;
      if (codTipoConsumoNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, codTipoConsumo);
      }
      iIndex++;
      if (codCentralNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, codCentral);
      }
      iIndex++;
      if (codGrupoNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, codGrupo);
      }
      iIndex++;
      if (cantidadNull) {
        ps.setNull(iIndex, Types.DOUBLE);
      } else {
        ps.setDouble(iIndex, cantidad);
      }
      iIndex++;
      if (codUnidadNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, codUnidad);
      }
      iIndex++;
      if (codEmpresaNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, codEmpresa);
      }
      iIndex++;
      if (fecAltaNull) {
        ps.setNull(iIndex, Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new Timestamp(fecAlta.getTime()));
      }
      iIndex++;
      if (codElemAlmacSimpleNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, codElemAlmacSimple);
      }
      iIndex++;
      if (codTipoCombustibleNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, codTipoCombustible);
      }
      iIndex++;
      if (codSubtipoCombustibleNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, codSubtipoCombustible);
      }
      iIndex++;
      if (nCombustibleNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nCombustible);
      }
      iIndex++;
      if (nUsuarioRegulNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nUsuarioRegul);
      }
      iIndex++;
      if (fecRegulNull) {
        ps.setNull(iIndex, Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new Timestamp(fecRegul.getTime()));
      }
      iIndex++;
      if (codTermEnNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, codTermEn);
      }
      iIndex++;
      if (fecRecalculoNull) {
        ps.setNull(iIndex, Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new Timestamp(fecRecalculo.getTime()));
      }
      iIndex++;
      if (observacionesNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, observaciones);
      }
      iIndex++;
      if (fiableNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setInt(iIndex, fiable ? 1 : 0);
      }
      iIndex++;
      // The 24th placeholder is OPTIMIST_LOCK, fixed at 1 for a new row.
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
   * Builds UPDATE ... SET over the modified columns plus OPTIMIST_LOCK, with a WHERE on key and
   * current lock, so it succeeds only if the row still carries the version this object last read
   * or wrote. When zero rows are affected, it throws GcgcCorruptedRegisterException because the
   * key is absent or another writer advanced the lock; the object's lock and Modified flags then
   * keep their earlier values.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(404 + 23);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;
    // Same refresh as in insert: an update always rewrites FEC_HOR_ACT with the current time
    // unless the caller chose its value.
    if (!fecHorActModified) {
      setFecHorAct(new Date(System.currentTimeMillis()));
    }
    if (nConsumosSinDesplModified) {
      // Unlike insert, SET column names are unquoted. The values bound below follow this same flag
      // order.
      strSet.append(cFirstTime).append("N_CONSUMOS_SIN_DESPL").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fecHorActModified) {
      strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (nUsuarioModified) {
      strSet.append(cFirstTime).append("N_USUARIO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codConsumoModified) {
      strSet.append(cFirstTime).append("COD_CONSUMO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codVersionModified) {
      strSet.append(cFirstTime).append("COD_VERSION").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fecHorConsumoModified) {
      strSet.append(cFirstTime).append("FEC_HOR_CONSUMO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codTipoConsumoModified) {
      strSet.append(cFirstTime).append("COD_TIPO_CONSUMO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codCentralModified) {
      strSet.append(cFirstTime).append("COD_CENTRAL").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codGrupoModified) {
      strSet.append(cFirstTime).append("COD_GRUPO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (cantidadModified) {
      strSet.append(cFirstTime).append("CANTIDAD").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codUnidadModified) {
      strSet.append(cFirstTime).append("COD_UNIDAD").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codEmpresaModified) {
      strSet.append(cFirstTime).append("COD_EMPRESA").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fecAltaModified) {
      strSet.append(cFirstTime).append("FEC_ALTA").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codElemAlmacSimpleModified) {
      strSet.append(cFirstTime).append("COD_ELEM_ALMAC_SIMPLE").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codTipoCombustibleModified) {
      strSet.append(cFirstTime).append("COD_TIPO_COMBUSTIBLE").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codSubtipoCombustibleModified) {
      strSet.append(cFirstTime).append("COD_SUBTIPO_COMBUSTIBLE").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (nCombustibleModified) {
      strSet.append(cFirstTime).append("N_COMBUSTIBLE").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (nUsuarioRegulModified) {
      strSet.append(cFirstTime).append("N_USUARIO_REGUL").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fecRegulModified) {
      strSet.append(cFirstTime).append("FEC_REGUL").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codTermEnModified) {
      strSet.append(cFirstTime).append("COD_TERM_EN").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fecRecalculoModified) {
      strSet.append(cFirstTime).append("FEC_RECALCULO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (observacionesModified) {
      strSet.append(cFirstTime).append("OBSERVACIONES").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fiableModified) {
      strSet.append(cFirstTime).append("FIABLE").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // OPTIMIST_LOCK=? always closes the SET list, so three parameters follow the data values: the
    // new lock, the key and the old lock.
    strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(86 + strSet.length());
      strSentence.append("UPDATE CENCMB_CONSUMOS_SIN_DESPL SET ");
      strSentence.append(strSet);
      // The key and lock in this WHERE clause come from the current fields, not from the values
      // loaded earlier, so changing either field on this object changes which row is targeted.
      strSentence.append(" WHERE N_CONSUMOS_SIN_DESPL=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if (nConsumosSinDesplModified) {
          if (nConsumosSinDesplNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, nConsumosSinDespl);
          }
          iIndex++;
        }
        if (fecHorActModified) {
          if (fecHorActNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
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
        if (codConsumoModified) {
          if (codConsumoNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, codConsumo);
          }
          iIndex++;
        }
        if (codVersionModified) {
          if (codVersionNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, codVersion);
          }
          iIndex++;
        }
        if (fecHorConsumoModified) {
          if (fecHorConsumoNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new Timestamp(fecHorConsumo.getTime()));
          }
          iIndex++;
        }
        if (codTipoConsumoModified) {
          if (codTipoConsumoNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, codTipoConsumo);
          }
          iIndex++;
        }
        if (codCentralModified) {
          if (codCentralNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, codCentral);
          }
          iIndex++;
        }
        if (codGrupoModified) {
          if (codGrupoNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, codGrupo);
          }
          iIndex++;
        }
        if (cantidadModified) {
          if (cantidadNull) {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          } else {
            psUpdate.setDouble(iIndex, cantidad);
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
        if (codEmpresaModified) {
          if (codEmpresaNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, codEmpresa);
          }
          iIndex++;
        }
        if (fecAltaModified) {
          if (fecAltaNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new Timestamp(fecAlta.getTime()));
          }
          iIndex++;
        }
        if (codElemAlmacSimpleModified) {
          if (codElemAlmacSimpleNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, codElemAlmacSimple);
          }
          iIndex++;
        }
        if (codTipoCombustibleModified) {
          if (codTipoCombustibleNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, codTipoCombustible);
          }
          iIndex++;
        }
        if (codSubtipoCombustibleModified) {
          if (codSubtipoCombustibleNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, codSubtipoCombustible);
          }
          iIndex++;
        }
        if (nCombustibleModified) {
          if (nCombustibleNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, nCombustible);
          }
          iIndex++;
        }
        if (nUsuarioRegulModified) {
          if (nUsuarioRegulNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, nUsuarioRegul);
          }
          iIndex++;
        }
        if (fecRegulModified) {
          if (fecRegulNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new Timestamp(fecRegul.getTime()));
          }
          iIndex++;
        }
        if (codTermEnModified) {
          if (codTermEnNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, codTermEn);
          }
          iIndex++;
        }
        if (fecRecalculoModified) {
          if (fecRecalculoNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new Timestamp(fecRecalculo.getTime()));
          }
          iIndex++;
        }
        if (observacionesModified) {
          if (observacionesNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, observaciones);
          }
          iIndex++;
        }
        if (fiableModified) {
          if (fiableNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else if (fiable) {
            psUpdate.setInt(iIndex, 1);
          } else {
            psUpdate.setInt(iIndex, 0);
          }
          iIndex++;
        }
        // The lock cycles through 1 to 99: 5 becomes 6, 98 becomes 99, and 99 wraps back to 1. A
        // lock of 0, which is what an unset or null lock holds, becomes 1.
        if (optimistLock < 99) {
          lNextOptimistLock = optimistLock + 1;
        } else {
          lNextOptimistLock = 1;
        }
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        // Binds the WHERE key and old lock from the raw fields with setLong, so a key or lock that
        // was never set is matched as 0.
        psUpdate.setLong(iIndex, nConsumosSinDespl);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);
        // Zero affected rows means no row had both this key and this lock, so the object is out of
        // step with the table.
        if (psUpdate.executeUpdate() == 0) {
          throw new GcgcCorruptedRegisterException(
            "No rows updated in table CENCMB_CONSUMOS_SIN_DESPL");
        }
      } finally {
        if (psUpdate != null) {
          psUpdate.close();
        }
      }
      // Only after a successful update does the object adopt the new lock and clear its flags.
      // This lets the next update or delete match the row as it is now stored.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Deletes by key and current lock through SQL_DELETE. Zero affected rows raises
   * GcgcCorruptedRegisterException with the same message that update uses. On success, the
   * in-memory values stay as they were and every column is marked modified.
   */
  public boolean delete(Connection _connection) throws SQLException,
    GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, nConsumosSinDespl);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException(
          "No rows updated in table CENCMB_CONSUMOS_SIN_DESPL");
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
   * Returns an instance loaded from the row with the given key, or null when no row has it. Only
   * the first row of the result is read.
   */
  public static CencmbConsumosSinDespl read(Connection _connection, long _nConsumosSinDespl)
    throws SQLException {
    CencmbConsumosSinDespl refCencmbConsumosSinDespl = new CencmbConsumosSinDespl();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _nConsumosSinDespl);
    iIndex++;
    ResultSet rs = ps.executeQuery();

    if (rs.next()) {
      refCencmbConsumosSinDespl.loadResultSet(rs);
    } else {
      refCencmbConsumosSinDespl = null;
    }
    ps.close();
    return refCencmbConsumosSinDespl;
  }

  /**
   * Fills every field from the current row by column name, so it works with any SELECT * cursor
   * positioned on a row of this table, as used by read, search and SQLIterator. Each Null flag
   * comes from wasNull right after its getter, and the Modified flags are cleared at the end so a
   * loaded object starts with nothing pending.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    nConsumosSinDespl = _rs.getLong("N_CONSUMOS_SIN_DESPL");
    nConsumosSinDesplNull = _rs.wasNull();
    // When the date is present it is fetched twice. The wasNull below refers to the last getDate
    // call, which is the one that returned non-null or the single call that returned null. The
    // value is rewrapped in a new java.sql.Date with the same milliseconds.
    if (_rs.getDate("FEC_HOR_ACT") != null) {
      fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
    } else {
      fecHorAct = null;
    }
    fecHorActNull = _rs.wasNull();
    nUsuario = _rs.getLong("N_USUARIO");
    nUsuarioNull = _rs.wasNull();
    // The lock is loaded so that a later update or delete on this object can match it in its WHERE
    // clause.
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    codConsumo = _rs.getString("COD_CONSUMO");
    codConsumoNull = _rs.wasNull();
    codVersion = _rs.getLong("COD_VERSION");
    codVersionNull = _rs.wasNull();
    if (_rs.getDate("FEC_HOR_CONSUMO") != null) {
      fecHorConsumo = new Date(_rs.getDate("FEC_HOR_CONSUMO").getTime());
    } else {
      fecHorConsumo = null;
    }
    fecHorConsumoNull = _rs.wasNull();
    codTipoConsumo = _rs.getString("COD_TIPO_CONSUMO");
    codTipoConsumoNull = _rs.wasNull();
    codCentral = _rs.getLong("COD_CENTRAL");
    codCentralNull = _rs.wasNull();
    codGrupo = _rs.getLong("COD_GRUPO");
    codGrupoNull = _rs.wasNull();
    cantidad = _rs.getDouble("CANTIDAD");
    cantidadNull = _rs.wasNull();
    codUnidad = _rs.getLong("COD_UNIDAD");
    codUnidadNull = _rs.wasNull();
    codEmpresa = _rs.getLong("COD_EMPRESA");
    codEmpresaNull = _rs.wasNull();
    if (_rs.getDate("FEC_ALTA") != null) {
      fecAlta = new Date(_rs.getDate("FEC_ALTA").getTime());
    } else {
      fecAlta = null;
    }
    fecAltaNull = _rs.wasNull();
    codElemAlmacSimple = _rs.getLong("COD_ELEM_ALMAC_SIMPLE");
    codElemAlmacSimpleNull = _rs.wasNull();
    codTipoCombustible = _rs.getLong("COD_TIPO_COMBUSTIBLE");
    codTipoCombustibleNull = _rs.wasNull();
    codSubtipoCombustible = _rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
    codSubtipoCombustibleNull = _rs.wasNull();
    nCombustible = _rs.getLong("N_COMBUSTIBLE");
    nCombustibleNull = _rs.wasNull();
    nUsuarioRegul = _rs.getLong("N_USUARIO_REGUL");
    nUsuarioRegulNull = _rs.wasNull();
    if (_rs.getDate("FEC_REGUL") != null) {
      fecRegul = new Date(_rs.getDate("FEC_REGUL").getTime());
    } else {
      fecRegul = null;
    }
    fecRegulNull = _rs.wasNull();
    codTermEn = _rs.getString("COD_TERM_EN");
    codTermEnNull = _rs.wasNull();
    if (_rs.getDate("FEC_RECALCULO") != null) {
      fecRecalculo = new Date(_rs.getDate("FEC_RECALCULO").getTime());
    } else {
      fecRecalculo = null;
    }
    fecRecalculoNull = _rs.wasNull();
    observaciones = _rs.getString("OBSERVACIONES");
    observacionesNull = _rs.wasNull();
    // Under the JDBC conversions, getBoolean reads 1 as true and 0 as false. For NULL it returns
    // false and wasNull sets fiableNull.
    fiable = _rs.getBoolean("FIABLE");
    fiableNull = _rs.wasNull();
    resetModifiedFlags();
  }

  /**
   * Appends _where after WHERE and _sort after ORDER BY as raw SQL text, skipping either when null
   * or blank, then loads every row into a new Vector. No match gives an empty Vector. For example,
   * a _where of COD_CENTRAL = 3 and a _sort of FEC_HOR_CONSUMO select that plant's rows ordered by
   * consumption date.
   */
  public static Vector search(Connection _connection, String _where, String _sort)
    throws SQLException {
    String query = "SELECT * FROM CENCMB_CONSUMOS_SIN_DESPL ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCencmbConsumosSinDesplES = new Vector();
    while (ls_rs.next()) {
      CencmbConsumosSinDespl myCencmbConsumosSinDespl = new CencmbConsumosSinDespl();
      myCencmbConsumosSinDespl.loadResultSet(ls_rs);
      myCencmbConsumosSinDesplES.addElement(myCencmbConsumosSinDespl);
    }
    ls_rs.close();
    myStatement.close();
    return myCencmbConsumosSinDesplES;
  }

  /**
   * Runs the same query as search but hands the open ResultSet to an SQLIterator instead of
   * loading all rows. The Statement stays open until the caller calls close on the iterator, which
   * reaches it through rs.getStatement().
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
    throws SQLException {
    String query = "SELECT * FROM CENCMB_CONSUMOS_SIN_DESPL ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // The iterator's constructor already advances to the first row, so hasNext is accurate right
    // away.
    ISQLIterator itCencmbConsumosSinDesplE = new SQLIterator(ls_rs);
    return itCencmbConsumosSinDesplE;
  }

  /**
   * COUNT(*) always yields exactly one row, so next is called without a check; a WHERE that
   * matches nothing returns 0.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONSUMOS_SIN_DESPL ";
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
   * The column name is concatenated into the SQL text, and the single result row is read as a
   * double. For example, CANTIDAD values 2.5 and 4 sum to 6.5. SUM over no rows yields NULL, which
   * getDouble returns as 0.0.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CONSUMOS_SIN_DESPL ";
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
   * Wraps the SQL aggregate named by _function around _columnName and returns the value from the
   * single result row. BigDecimal results become Double, and Timestamp results become
   * java.sql.Date with the same milliseconds. Other types come back as the driver returned them,
   * and an aggregate over no rows gives null.
   */
  private static Object functionByCriteria(Connection _connection, String _where,
    String _columnName, String _function) throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName
      + ") AS CALCULATION FROM CENCMB_CONSUMOS_SIN_DESPL ";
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

  /**
   * Returns null when no row matches or all values are NULL. A numeric maximum the driver returns
   * as BigDecimal arrives as Double.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Same conversions as maxByCriteria, using MIN; a Timestamp minimum is returned as
   * java.sql.Date.
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /*
   * Obtención del nuevo ID usando las secuencias.
   */
  public void newId(Connection _connection) throws SQLException {
    // Asks the default generator for the next value of the sequence CENCMB_SEQ_CONSUMOS_SIN_DESPL,
    // passing this class's name and the caller's connection. The value is stored through
    // setNConsumosSinDespl, so the key is marked modified and insert includes it.
    setNConsumosSinDespl(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence(
      "CENCMB_SEQ_CONSUMOS_SIN_DESPL", this.getClass().getName(), _connection));
  }

  /*
   * Obtención del nuevo ID usando las secuencias sin que se pase una connection.
   */
  public void newId() throws SQLException {
    // Borrows a connection from the shared Pool for the sequence lookup and hands it back in
    // finally, also when getSequence throws. The lookup therefore runs on a pooled connection, not
    // on one the caller holds.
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

  /*
   * Clase interna con la que se pueden recorrer los registros usando un ResultSet
   */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    /**
     * Read-ahead flag that is true while rs sits on a row not yet returned. Keeping it lets
     * hasNext answer without moving the cursor.
     */
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException {
      this.rs = _rs;
      this.ne = rs.next();
    }

    public boolean hasNext() throws SQLException {
      return this.ne;
    }

    /**
     * Loads the current row, then advances the cursor and records whether another row exists. Past
     * the end it throws NoSuchElementException rather than SQLException.
     */
    public Object next() throws SQLException {
      if (hasNext()) {
        CencmbConsumosSinDespl myCencmbConsumosSinDespl = new CencmbConsumosSinDespl();
        myCencmbConsumosSinDespl.loadResultSet(rs);
        this.ne = rs.next();
        return myCencmbConsumosSinDespl;
      } else {
        throw new NoSuchElementException();
      }
    }

    /**
     * Closes the Statement obtained from the ResultSet and then the ResultSet itself. Callers of
     * searchIterator must call this to release the Statement created there.
     */
    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }
}
