/*
 * Maps one row of table CENCMB_ENVIOS_SISTEMA_ECON_DET to an object and back. Each of the 48
 * columns has a value field, a Null flag and a Modified flag. Setters and setNull methods raise
 * the Modified flag, and insert and update read those flags to build their column lists and bind
 * values in the same order. loadResultSet fills every field from a result row, and it, insert and
 * a successful update all lower the flags afterwards. Writes guard the row with OPTIMIST_LOCK:
 * insert writes 1, while update and delete match the lock held in memory. Static methods run
 * searches, counts, sums and MIN/MAX over caller-given WHERE text, and newId draws the key from a
 * named sequence.
 */
package com.cydenex.ocen.combustibles.persistence.sap;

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

public class CencmbEnviosSistemaEconDet {

  /**
   * Fixed statement used only by insertAll. It names all 48 columns and has 48 placeholders in
   * four groups of twelve, so insertAll must bind exactly 48 parameters in this column order, with
   * OPTIMIST_LOCK last. A new column needs a name here, one more '?', and a bind step at the
   * matching position in insertAll.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_ENVIOS_SISTEMA_ECON_DET"
      + "(N_ENVIO_SISTEMA_ECON_DET,N_USUARIO,FEC_HOR_ACT,N_ENVIO_SISTEMA_ECONOMICO,N_ENTIDAD,"
      + "N_UNIDAD_SUMIN,N_CONCEPTOS_MARCO,N_RATIOS_CONSUMO,COD_TIPO_DOCUMENTO,"
      + "COD_TIPO_REGUL,CIERRE_MENSUAL,COD_PROVEEDOR_EXT,REFERENCIA,"
      + "FECHA_CONTAB_OCEN,SIGNO,IMPORTE,CANTIDAD,COD_UNIDAD,"
      + "COD_CENTRO,COD_CONCEPTO,COD_MATERIAL,DS_MONEDA,"
      + "COD_TIPO_COMBUSTIBLE,COD_SUBTIPO_COMBUSTIBLE,N_COMBUSTIBLE,"
      + "FLAG_ENVIADO,FECHA_HORA_ENVIO_TS," + "FLAG_RECIBIDO,COD_ERR_STCI,"
      + "FEC_FACTURA,COD_CONDICION_PAGO," + "PORC_IVA,BASE_IVA,VALOR_IVA,"
      + "TEXTO,N_FACT_MULTICONC_VERSION,TIPO_MOVIMIENTO,NATURALEZA_DAF," + "FEC_EMISION,COD_IVA,"
      + "RATIO_CONSUMO,FEC_PAGO," + "DS_MONEDA_DOC,IMPORTE_DOC,TIPO_CAMBIO,"
      + "CIF_PROVEEDOR,RETROCESION,OPTIMIST_LOCK) VALUES("
      + "?,?,?,?,?,?,?,?,?,?,?,?," + "?,?,?,?,?,?,?,?,?,?,?,?,"
      + "?,?,?,?,?,?,?,?,?,?,?,?," + "?,?,?,?,?,?,?,?,?,?,?,?)";

  /**
   * Used by delete. Because it matches on both the key and OPTIMIST_LOCK, a row whose lock has
   * moved on since this object read it is left in place, and delete then sees zero affected rows.
   */
  private static final String SQL_DELETE =
      "DELETE FROM CENCMB_ENVIOS_SISTEMA_ECON_DET WHERE " + "N_ENVIO_SISTEMA_ECON_DET=? AND "
          + "OPTIMIST_LOCK=?";

  /**
   * Used by read. SELECT * is enough because loadResultSet fetches every column by name, not by
   * position, so column order in the table does not matter.
   */
  private static final String SQL_READ = "SELECT * FROM CENCMB_ENVIOS_SISTEMA_ECON_DET WHERE "
      + "N_ENVIO_SISTEMA_ECON_DET=?";

  /**
   * Key of the row. update and delete bind it in their WHERE clauses, read looks rows up by it,
   * and newId fills it from a sequence. As a primitive, an unset key reads as 0, and only its Null
   * flag tells it apart from a real zero.
   */
  private long nEnvioSistemaEconDet;

  /**
   * Every Null flag starts true, so a fresh object reports each column as null until a setter or
   * loadResultSet changes it. insert and update bind SQL NULL whenever the flag is set, whatever
   * the value field holds.
   */
  private boolean nEnvioSistemaEconDetNull = true;

  /**
   * Every Modified flag starts false and is raised by each setter and setNull method. insert and
   * update include a column only while its flag is raised, and both lower all flags after a
   * successful write.
   */
  private boolean nEnvioSistemaEconDetModified = false;

  /**
   * Written like any other long column; nothing in this class fills it on its own.
   */
  private long nUsuario;

  private boolean nUsuarioNull = true;

  private boolean nUsuarioModified = false;

  /**
   * Row stamp. insert and update both store the current time here when the caller has not set it
   * since the last reset. It is bound through a Timestamp built from getTime, so the time of day
   * reaches the column.
   */
  private Date fecHorAct;

  private boolean fecHorActNull = true;

  private boolean fecHorActModified = false;

  /**
   * Version counter for the row. insert and insertAll set it to 1. update matches on the old value
   * and writes old+1, wrapping from 99 back to 1, and delete matches on it. No Modified flag
   * controls it in insert or update, because both always append OPTIMIST_LOCK themselves.
   */
  private long optimistLock;

  private boolean optimistLockNull = true;

  private boolean optimistLockModified = false;

  /**
   * Long columns such as this one are bound with setLong and read with getLong. A NULL reads as 0,
   * so only the Null flag separates a NULL from a real zero.
   */
  private long nEnvioSistemaEconomico;

  private boolean nEnvioSistemaEconomicoNull = true;

  private boolean nEnvioSistemaEconomicoModified = false;

  private long nEntidad;

  private boolean nEntidadNull = true;

  private boolean nEntidadModified = false;

  private long nUnidadSumin;

  private boolean nUnidadSuminNull = true;

  private boolean nUnidadSuminModified = false;

  private long nConceptosMarco;

  private boolean nConceptosMarcoNull = true;

  private boolean nConceptosMarcoModified = false;

  private long nRatiosConsumo;

  private boolean nRatiosConsumoNull = true;

  private boolean nRatiosConsumoModified = false;

  /**
   * String columns keep whatever text is set, with no length or format check. The getter turns
   * null and the word null into empty text, but insert and update bind the field exactly as
   * stored, so the word null is written as text.
   */
  private String codTipoDocumento;

  private boolean codTipoDocumentoNull = true;

  private boolean codTipoDocumentoModified = false;

  private String codTipoRegul;

  private boolean codTipoRegulNull = true;

  private boolean codTipoRegulModified = false;

  /**
   * Boolean columns such as this one are written as the integer 1 or 0 through setInt and read
   * back with getBoolean. A NULL column is held as false with its Null flag set.
   */
  private boolean cierreMensual;

  private boolean cierreMensualNull = true;

  private boolean cierreMensualModified = false;

  private String codProveedorExt;

  private boolean codProveedorExtNull = true;

  private boolean codProveedorExtModified = false;

  private String referencia;

  private boolean referenciaNull = true;

  private boolean referenciaModified = false;

  /**
   * Date columns pass through SQLLanguageHelper.simpleDateWithoutTime in their plain setter but
   * not in their Extended setter. insert, insertAll and update always bind them as timestamps
   * built from getTime.
   */
  private Date fechaContabOcen;

  private boolean fechaContabOcenNull = true;

  private boolean fechaContabOcenModified = false;

  private String signo;

  private boolean signoNull = true;

  private boolean signoModified = false;

  /**
   * Amounts are held as double and bound with setDouble. A null amount reads as 0 here, and only
   * the Null flag marks it as absent.
   */
  private double importe;

  private boolean importeNull = true;

  private boolean importeModified = false;

  private double cantidad;

  private boolean cantidadNull = true;

  private boolean cantidadModified = false;

  private long codUnidad;

  private boolean codUnidadNull = true;

  private boolean codUnidadModified = false;

  private String codCentro;

  private boolean codCentroNull = true;

  private boolean codCentroModified = false;

  private String codConcepto;

  private boolean codConceptoNull = true;

  private boolean codConceptoModified = false;

  private String codMaterial;

  private boolean codMaterialNull = true;

  private boolean codMaterialModified = false;

  private String dsMoneda;

  private boolean dsMonedaNull = true;

  private boolean dsMonedaModified = false;

  private long codTipoCombustible;

  private boolean codTipoCombustibleNull = true;

  private boolean codTipoCombustibleModified = false;

  private long codSubtipoCombustible;

  private boolean codSubtipoCombustibleNull = true;

  private boolean codSubtipoCombustibleModified = false;

  private long nCombustible;

  private boolean nCombustibleNull = true;

  private boolean nCombustibleModified = false;

  private boolean flagEnviado;

  private boolean flagEnviadoNull = true;

  private boolean flagEnviadoModified = false;

  /**
   * Unlike the Date columns, this one is a java.sql.Timestamp. insert and update bind the stored
   * instance, loadResultSet reads it with getTimestamp, and it has no Extended setter.
   */
  private Timestamp fechaHoraEnvioTs;

  private boolean fechaHoraEnvioTsNull = true;

  private boolean fechaHoraEnvioTsModified = false;

  private boolean flagRecibido;

  private boolean flagRecibidoNull = true;

  private boolean flagRecibidoModified = false;

  private long codErrStci;

  private boolean codErrStciNull = true;

  private boolean codErrStciModified = false;

  private Date fecFactura;

  private boolean fecFacturaNull = true;

  private boolean fecFacturaModified = false;

  private String codCondicionPago;

  private boolean codCondicionPagoNull = true;

  private boolean codCondicionPagoModified = false;

  private double porcIva;

  private boolean porcIvaNull = true;

  private boolean porcIvaModified = false;

  private double baseIva;

  private boolean baseIvaNull = true;

  private boolean baseIvaModified = false;

  private double valorIva;

  private boolean valorIvaNull = true;

  private boolean valorIvaModified = false;

  private String texto;

  private boolean textoNull = true;

  private boolean textoModified = false;

  private long nFactMulticoncVersion;

  private boolean nFactMulticoncVersionNull = true;

  private boolean nFactMulticoncVersionModified = false;

  private String tipoMovimiento;

  private boolean tipoMovimientoNull = true;

  private boolean tipoMovimientoModified = false;

  private long naturalezaDaf;

  private boolean naturalezaDafNull = true;

  private boolean naturalezaDafModified = false;

  private Date fecEmision;

  private boolean fecEmisionNull = true;

  private boolean fecEmisionModified = false;

  private String codIva;

  private boolean codIvaNull = true;

  private boolean codIvaModified = false;

  /**
   * Boolean column, separate from the long nRatiosConsumo. It is written as 1 or 0 like the other
   * flags.
   */
  private boolean ratioConsumo;

  private boolean ratioConsumoNull = true;

  private boolean ratioConsumoModified = false;

  private Date fecPago;

  private boolean fecPagoNull = true;

  private boolean fecPagoModified = false;

  private String dsMonedaDoc;

  private boolean dsMonedaDocNull = true;

  private boolean dsMonedaDocModified = false;

  private double importeDoc;

  private boolean importeDocNull = true;

  private boolean importeDocModified = false;

  private double tipoCambio;

  private boolean tipoCambioNull = true;

  private boolean tipoCambioModified = false;

  private String cifProveedor;

  private boolean cifProveedorNull = true;

  private boolean cifProveedorModified = false;

  private boolean retrocesion;

  private boolean retrocesionNull = true;

  private boolean retrocesionModified = false;

  public long getNEnvioSistemaEconDet() {
    return this.nEnvioSistemaEconDet;
  }

  /**
   * Storing the key raises its Modified flag. A following insert then lists
   * N_ENVIO_SISTEMA_ECON_DET, and a following update puts it in the SET list as well as matching
   * on it in the WHERE clause.
   */
  public void setNEnvioSistemaEconDet(long _nEnvioSistemaEconDet) {
    this.nEnvioSistemaEconDet = _nEnvioSistemaEconDet;
    this.nEnvioSistemaEconDetModified = true;
    this.nEnvioSistemaEconDetNull = false;
  }

  /**
   * Sets the value to 0 but keeps Modified raised, so the next insert or update binds a NUMERIC
   * NULL for the key rather than skipping the column.
   */
  public void setNullNEnvioSistemaEconDet() {
    this.nEnvioSistemaEconDet = 0;
    this.nEnvioSistemaEconDetModified = true;
    this.nEnvioSistemaEconDetNull = true;
  }

  /**
   * Returns the arithmetic total of matching keys as a double. Like every sum method in this
   * class, it hands a fixed column name to sumByCriteria.
   */
  public static double sumNEnvioSistemaEconDet(Connection _connection, String _where)
      throws SQLException {
    return sumByCriteria(_connection, _where, "N_ENVIO_SISTEMA_ECON_DET");
  }

  public boolean isNullNEnvioSistemaEconDet() {
    return this.nEnvioSistemaEconDetNull;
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
    this.nUsuario = 0;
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
   * Stores the date as given, without trimming the time of day. The Null flag follows the
   * argument, so passing null has the same effect as setNullFecHorAct.
   */
  public void setFecHorAct(Date _fecHorAct) {
    this.fecHorAct = _fecHorAct;
    this.fecHorActModified = true;
    this.fecHorActNull = this.fecHorAct == null;
  }

  /**
   * Behaves exactly like setFecHorAct; for this column neither setter trims the time of day.
   */
  public void setFecHorActExtended(Date _fecHorAct) {
    this.fecHorAct = _fecHorAct;
    this.fecHorActModified = true;
    this.fecHorActNull = this.fecHorAct == null;
  }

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
   * Setting the lock by hand changes which row version update and delete will match. insert,
   * insertAll and a successful update call this themselves to keep the field in step with the row.
   */
  public void setOptimistLock(long _optimistLock) {
    this.optimistLock = _optimistLock;
    this.optimistLockModified = true;
    this.optimistLockNull = false;
  }

  /**
   * Puts the lock at 0. A later update then matches only a row whose OPTIMIST_LOCK is 0, and if
   * one is found it writes 1.
   */
  public void setNullOptimistLock() {
    this.optimistLock = 0;
    this.optimistLockModified = true;
    this.optimistLockNull = true;
  }

  /**
   * Rows written only through this class hold a lock from 1 to 99, so a sum over n such rows lies
   * between n and 99 times n.
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock() {
    return this.optimistLockNull;
  }

  public long getNEnvioSistemaEconomico() {
    return this.nEnvioSistemaEconomico;
  }

  public void setNEnvioSistemaEconomico(long _nEnvioSistemaEconomico) {
    this.nEnvioSistemaEconomico = _nEnvioSistemaEconomico;
    this.nEnvioSistemaEconomicoModified = true;
    this.nEnvioSistemaEconomicoNull = false;
  }

  public void setNullNEnvioSistemaEconomico() {
    this.nEnvioSistemaEconomico = 0;
    this.nEnvioSistemaEconomicoModified = true;
    this.nEnvioSistemaEconomicoNull = true;
  }

  public static double sumNEnvioSistemaEconomico(Connection _connection, String _where)
      throws SQLException {
    return sumByCriteria(_connection, _where, "N_ENVIO_SISTEMA_ECONOMICO");
  }

  public boolean isNullNEnvioSistemaEconomico() {
    return this.nEnvioSistemaEconomicoNull;
  }

  public long getNEntidad() {
    return this.nEntidad;
  }

  public void setNEntidad(long _nEntidad) {
    this.nEntidad = _nEntidad;
    this.nEntidadModified = true;
    this.nEntidadNull = false;
  }

  public void setNullNEntidad() {
    this.nEntidad = 0;
    this.nEntidadModified = true;
    this.nEntidadNull = true;
  }

  public static double sumNEntidad(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_ENTIDAD");
  }

  public boolean isNullNEntidad() {
    return this.nEntidadNull;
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
    this.nUnidadSumin = 0;
    this.nUnidadSuminModified = true;
    this.nUnidadSuminNull = true;
  }

  public static double sumNUnidadSumin(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_UNIDAD_SUMIN");
  }

  public boolean isNullNUnidadSumin() {
    return this.nUnidadSuminNull;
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
    this.nConceptosMarco = 0;
    this.nConceptosMarcoModified = true;
    this.nConceptosMarcoNull = true;
  }

  public static double sumNConceptosMarco(Connection _connection, String _where)
      throws SQLException {
    return sumByCriteria(_connection, _where, "N_CONCEPTOS_MARCO");
  }

  public boolean isNullNConceptosMarco() {
    return this.nConceptosMarcoNull;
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
    this.nRatiosConsumo = 0;
    this.nRatiosConsumoModified = true;
    this.nRatiosConsumoNull = true;
  }

  public static double sumNRatiosConsumo(Connection _connection, String _where)
      throws SQLException {
    return sumByCriteria(_connection, _where, "N_RATIOS_CONSUMO");
  }

  public boolean isNullNRatiosConsumo() {
    return this.nRatiosConsumoNull;
  }

  /**
   * String getters never return null. A missing value and the four-letter text null both come back
   * as empty text, so isNullCodTipoDocumento is the way to tell a NULL column apart. Example:
   * after setCodTipoDocumento with the word null, this returns empty text while isNull reports
   * false.
   */
  public String getCodTipoDocumento() {
    if (this.codTipoDocumento == null)
      return "";
    else {
      if (this.codTipoDocumento.equals("null"))
        return "";
      return this.codTipoDocumento;
    }
  }

  /**
   * The Null flag follows the argument, so passing null marks the column null. Any non-null text,
   * including the word null, is stored and later bound as a VARCHAR string.
   */
  public void setCodTipoDocumento(String _codTipoDocumento) {
    this.codTipoDocumento = _codTipoDocumento;
    this.codTipoDocumentoModified = true;
    this.codTipoDocumentoNull = this.codTipoDocumento == null;
  }

  /**
   * After this, the getter returns empty text and insert or update bind a VARCHAR NULL for
   * COD_TIPO_DOCUMENTO.
   */
  public void setNullCodTipoDocumento() {
    this.codTipoDocumento = null;
    this.codTipoDocumentoModified = true;
    this.codTipoDocumentoNull = true;
  }

  public boolean isNullCodTipoDocumento() {
    return this.codTipoDocumentoNull;
  }

  public String getCodTipoRegul() {
    if (this.codTipoRegul == null)
      return "";
    else {
      if (this.codTipoRegul.equals("null"))
        return "";
      return this.codTipoRegul;
    }
  }

  public void setCodTipoRegul(String _codTipoRegul) {
    this.codTipoRegul = _codTipoRegul;
    this.codTipoRegulModified = true;
    this.codTipoRegulNull = this.codTipoRegul == null;
  }

  public void setNullCodTipoRegul() {
    this.codTipoRegul = null;
    this.codTipoRegulModified = true;
    this.codTipoRegulNull = true;
  }

  public boolean isNullCodTipoRegul() {
    return this.codTipoRegulNull;
  }

  /**
   * Returns false both for a stored false and for a null column; isNullCierreMensual separates the
   * two cases.
   */
  public boolean getCierreMensual() {
    return this.cierreMensual;
  }

  /**
   * Either argument clears the Null flag; only setNullCierreMensual marks the column null.
   */
  public void setCierreMensual(boolean _cierreMensual) {
    this.cierreMensual = _cierreMensual;
    this.cierreMensualModified = true;
    this.cierreMensualNull = false;
  }

  /**
   * The value resets to false, so getCierreMensual reads false while the column is null.
   */
  public void setNullCierreMensual() {
    this.cierreMensual = false;
    this.cierreMensualModified = true;
    this.cierreMensualNull = true;
  }

  /**
   * insert and update store this flag as 1 or 0, so the sum counts matching rows where it is true.
   * Example: three matching rows holding 1, 0 and 1 give 2.0, and NULL rows add nothing.
   */
  public static double sumCierreMensual(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "CIERRE_MENSUAL");
  }

  public boolean isNullCierreMensual() {
    return this.cierreMensualNull;
  }

  /**
   * Example: after loadResultSet reads a NULL COD_PROVEEDOR_EXT, this returns empty text and
   * isNullCodProveedorExt returns true.
   */
  public String getCodProveedorExt() {
    if (this.codProveedorExt == null)
      return "";
    else {
      if (this.codProveedorExt.equals("null"))
        return "";
      return this.codProveedorExt;
    }
  }

  public void setCodProveedorExt(String _codProveedorExt) {
    this.codProveedorExt = _codProveedorExt;
    this.codProveedorExtModified = true;
    this.codProveedorExtNull = this.codProveedorExt == null;
  }

  public void setNullCodProveedorExt() {
    this.codProveedorExt = null;
    this.codProveedorExtModified = true;
    this.codProveedorExtNull = true;
  }

  public boolean isNullCodProveedorExt() {
    return this.codProveedorExtNull;
  }

  public String getReferencia() {
    if (this.referencia == null)
      return "";
    else {
      if (this.referencia.equals("null"))
        return "";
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

  public Date getFechaContabOcen() {
    return this.fechaContabOcen;
  }

  /**
   * Passes the argument through SQLLanguageHelper.simpleDateWithoutTime before storing it. The
   * Null flag comes from the result of that call, not from the argument.
   */
  public void setFechaContabOcen(Date _fechaContabOcen) {
    this.fechaContabOcen = SQLLanguageHelper.simpleDateWithoutTime(_fechaContabOcen);
    this.fechaContabOcenModified = true;
    this.fechaContabOcenNull = this.fechaContabOcen == null;
  }

  /**
   * Stores the date untouched, so any time of day it carries reaches FECHA_CONTAB_OCEN when insert
   * or update bind it as a timestamp.
   */
  public void setFechaContabOcenExtended(Date _fechaContabOcen) {
    this.fechaContabOcen = _fechaContabOcen;
    this.fechaContabOcenModified = true;
    this.fechaContabOcenNull = this.fechaContabOcen == null;
  }

  public void setNullFechaContabOcen() {
    this.fechaContabOcen = null;
    this.fechaContabOcenModified = true;
    this.fechaContabOcenNull = true;
  }

  public boolean isNullFechaContabOcen() {
    return this.fechaContabOcenNull;
  }

  public String getSigno() {
    if (this.signo == null)
      return "";
    else {
      if (this.signo.equals("null"))
        return "";
      return this.signo;
    }
  }

  public void setSigno(String _signo) {
    this.signo = _signo;
    this.signoModified = true;
    this.signoNull = this.signo == null;
  }

  public void setNullSigno() {
    this.signo = null;
    this.signoModified = true;
    this.signoNull = true;
  }

  public boolean isNullSigno() {
    return this.signoNull;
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
    this.importe = 0;
    this.importeModified = true;
    this.importeNull = true;
  }

  /**
   * Returns 0.0 when no row matches or every IMPORTE is null, because SUM then yields SQL NULL and
   * getDouble maps it to 0. countByCriteria with the same WHERE text tells an empty match from a
   * true zero total.
   */
  public static double sumImporte(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "IMPORTE");
  }

  public boolean isNullImporte() {
    return this.importeNull;
  }

  public double getCantidad() {
    return this.cantidad;
  }

  public void setCantidad(double _cantidad) {
    this.cantidad = _cantidad;
    this.cantidadModified = true;
    this.cantidadNull = false;
  }

  public void setNullCantidad() {
    this.cantidad = 0;
    this.cantidadModified = true;
    this.cantidadNull = true;
  }

  /**
   * Example: matching rows with CANTIDAD 2.5 and 4 give 6.5. The WHERE text is copied verbatim
   * into the query.
   */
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
    this.codUnidad = 0;
    this.codUnidadModified = true;
    this.codUnidadNull = true;
  }

  public static double sumCodUnidad(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "COD_UNIDAD");
  }

  public boolean isNullCodUnidad() {
    return this.codUnidadNull;
  }

  public String getCodCentro() {
    if (this.codCentro == null)
      return "";
    else {
      if (this.codCentro.equals("null"))
        return "";
      return this.codCentro;
    }
  }

  public void setCodCentro(String _codCentro) {
    this.codCentro = _codCentro;
    this.codCentroModified = true;
    this.codCentroNull = this.codCentro == null;
  }

  public void setNullCodCentro() {
    this.codCentro = null;
    this.codCentroModified = true;
    this.codCentroNull = true;
  }

  public boolean isNullCodCentro() {
    return this.codCentroNull;
  }

  public String getCodConcepto() {
    if (this.codConcepto == null)
      return "";
    else {
      if (this.codConcepto.equals("null"))
        return "";
      return this.codConcepto;
    }
  }

  public void setCodConcepto(String _codConcepto) {
    this.codConcepto = _codConcepto;
    this.codConceptoModified = true;
    this.codConceptoNull = this.codConcepto == null;
  }

  public void setNullCodConcepto() {
    this.codConcepto = null;
    this.codConceptoModified = true;
    this.codConceptoNull = true;
  }

  public boolean isNullCodConcepto() {
    return this.codConceptoNull;
  }

  public String getCodMaterial() {
    if (this.codMaterial == null)
      return "";
    else {
      if (this.codMaterial.equals("null"))
        return "";
      return this.codMaterial;
    }
  }

  public void setCodMaterial(String _codMaterial) {
    this.codMaterial = _codMaterial;
    this.codMaterialModified = true;
    this.codMaterialNull = this.codMaterial == null;
  }

  public void setNullCodMaterial() {
    this.codMaterial = null;
    this.codMaterialModified = true;
    this.codMaterialNull = true;
  }

  public boolean isNullCodMaterial() {
    return this.codMaterialNull;
  }

  /**
   * The currency text comes back as stored apart from the null mapping; this class applies no case
   * or length rule to it.
   */
  public String getDsMoneda() {
    if (this.dsMoneda == null)
      return "";
    else {
      if (this.dsMoneda.equals("null"))
        return "";
      return this.dsMoneda;
    }
  }

  public void setDsMoneda(String _dsMoneda) {
    this.dsMoneda = _dsMoneda;
    this.dsMonedaModified = true;
    this.dsMonedaNull = this.dsMoneda == null;
  }

  public void setNullDsMoneda() {
    this.dsMoneda = null;
    this.dsMonedaModified = true;
    this.dsMonedaNull = true;
  }

  public boolean isNullDsMoneda() {
    return this.dsMonedaNull;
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
    this.codTipoCombustible = 0;
    this.codTipoCombustibleModified = true;
    this.codTipoCombustibleNull = true;
  }

  public static double sumCodTipoCombustible(Connection _connection, String _where)
      throws SQLException {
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
    this.codSubtipoCombustible = 0;
    this.codSubtipoCombustibleModified = true;
    this.codSubtipoCombustibleNull = true;
  }

  public static double sumCodSubtipoCombustible(Connection _connection, String _where)
      throws SQLException {
    return sumByCriteria(_connection, _where, "COD_SUBTIPO_COMBUSTIBLE");
  }

  public boolean isNullCodSubtipoCombustible() {
    return this.codSubtipoCombustibleNull;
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
    this.nCombustible = 0;
    this.nCombustibleModified = true;
    this.nCombustibleNull = true;
  }

  public static double sumNCombustible(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_COMBUSTIBLE");
  }

  public boolean isNullNCombustible() {
    return this.nCombustibleNull;
  }

  public boolean getFlagEnviado() {
    return this.flagEnviado;
  }

  /**
   * Either value clears the Null flag, and every write path sends it as 1 or 0.
   */
  public void setFlagEnviado(boolean _flagEnviado) {
    this.flagEnviado = _flagEnviado;
    this.flagEnviadoModified = true;
    this.flagEnviadoNull = false;
  }

  public void setNullFlagEnviado() {
    this.flagEnviado = false;
    this.flagEnviadoModified = true;
    this.flagEnviadoNull = true;
  }

  /**
   * Counts matching rows whose FLAG_ENVIADO is 1, since the flag is stored as 1 or 0. Example:
   * flags 1, 1, 0 and NULL give 2.0.
   */
  public static double sumFlagEnviado(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "FLAG_ENVIADO");
  }

  public boolean isNullFlagEnviado() {
    return this.flagEnviadoNull;
  }

  public Timestamp getFechaHoraEnvioTs() {
    return this.fechaHoraEnvioTs;
  }

  /**
   * Stores the Timestamp reference as given, with no trimming; the Null flag follows the argument.
   */
  public void setFechaHoraEnvioTs(java.sql.Timestamp _fechaHoraEnvioTs) {
    this.fechaHoraEnvioTs = _fechaHoraEnvioTs;
    this.fechaHoraEnvioTsModified = true;
    this.fechaHoraEnvioTsNull = this.fechaHoraEnvioTs == null;
  }

  public void setNullFechaHoraEnvioTs() {
    this.fechaHoraEnvioTs = null;
    this.fechaHoraEnvioTsModified = true;
    this.fechaHoraEnvioTsNull = true;
  }

  public boolean isNullFechaHoraEnvioTs() {
    return this.fechaHoraEnvioTsNull;
  }

  public boolean getFlagRecibido() {
    return this.flagRecibido;
  }

  public void setFlagRecibido(boolean _flagRecibido) {
    this.flagRecibido = _flagRecibido;
    this.flagRecibidoModified = true;
    this.flagRecibidoNull = false;
  }

  public void setNullFlagRecibido() {
    this.flagRecibido = false;
    this.flagRecibidoModified = true;
    this.flagRecibidoNull = true;
  }

  /**
   * Example: with FLAG_RECIBIDO set to 1 on four of ten matching rows and 0 on the rest, the
   * result is 4.0.
   */
  public static double sumFlagRecibido(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "FLAG_RECIBIDO");
  }

  public boolean isNullFlagRecibido() {
    return this.flagRecibidoNull;
  }

  public long getCodErrStci() {
    return this.codErrStci;
  }

  public void setCodErrStci(long _codErrStci) {
    this.codErrStci = _codErrStci;
    this.codErrStciModified = true;
    this.codErrStciNull = false;
  }

  public void setNullCodErrStci() {
    this.codErrStci = 0;
    this.codErrStciModified = true;
    this.codErrStciNull = true;
  }

  public static double sumCodErrStci(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "COD_ERR_STCI");
  }

  public boolean isNullCodErrStci() {
    return this.codErrStciNull;
  }

  public Date getFecFactura() {
    return this.fecFactura;
  }

  /**
   * Like the other plain date setters, this trims through SQLLanguageHelper.simpleDateWithoutTime
   * and sets the Null flag from the trimmed result.
   */
  public void setFecFactura(Date _fecFactura) {
    this.fecFactura = SQLLanguageHelper.simpleDateWithoutTime(_fecFactura);
    this.fecFacturaModified = true;
    this.fecFacturaNull = this.fecFactura == null;
  }

  /**
   * Unlike setFecFactura, the value is kept as given, so its time of day reaches FEC_FACTURA when
   * it is written.
   */
  public void setFecFacturaExtended(Date _fecFactura) {
    this.fecFactura = _fecFactura;
    this.fecFacturaModified = true;
    this.fecFacturaNull = this.fecFactura == null;
  }

  public void setNullFecFactura() {
    this.fecFactura = null;
    this.fecFacturaModified = true;
    this.fecFacturaNull = true;
  }

  public boolean isNullFecFactura() {
    return this.fecFacturaNull;
  }

  public String getCodCondicionPago() {
    if (this.codCondicionPago == null)
      return "";
    else {
      if (this.codCondicionPago.equals("null"))
        return "";
      return this.codCondicionPago;
    }
  }

  public void setCodCondicionPago(String _codCondicionPago) {
    this.codCondicionPago = _codCondicionPago;
    this.codCondicionPagoModified = true;
    this.codCondicionPagoNull = this.codCondicionPago == null;
  }

  public void setNullCodCondicionPago() {
    this.codCondicionPago = null;
    this.codCondicionPagoModified = true;
    this.codCondicionPagoNull = true;
  }

  public boolean isNullCodCondicionPago() {
    return this.codCondicionPagoNull;
  }

  public double getPorcIva() {
    return this.porcIva;
  }

  public void setPorcIva(double _porcIva) {
    this.porcIva = _porcIva;
    this.porcIvaModified = true;
    this.porcIvaNull = false;
  }

  public void setNullPorcIva() {
    this.porcIva = 0;
    this.porcIvaModified = true;
    this.porcIvaNull = true;
  }

  /**
   * Adds the percentage values themselves, not amounts. For a mean, divide by countByCriteria with
   * the same WHERE text. Example: 21 and 10 over two rows sum to 31.0, for a mean of 15.5.
   */
  public static double sumPorcIva(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "PORC_IVA");
  }

  public boolean isNullPorcIva() {
    return this.porcIvaNull;
  }

  public double getBaseIva() {
    return this.baseIva;
  }

  public void setBaseIva(double _baseIva) {
    this.baseIva = _baseIva;
    this.baseIvaModified = true;
    this.baseIvaNull = false;
  }

  public void setNullBaseIva() {
    this.baseIva = 0;
    this.baseIvaModified = true;
    this.baseIvaNull = true;
  }

  /**
   * Example: bases of 100 and 250 on matching rows give 350.0; rows with a NULL BASE_IVA add
   * nothing.
   */
  public static double sumBaseIva(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "BASE_IVA");
  }

  public boolean isNullBaseIva() {
    return this.baseIvaNull;
  }

  public double getValorIva() {
    return this.valorIva;
  }

  public void setValorIva(double _valorIva) {
    this.valorIva = _valorIva;
    this.valorIvaModified = true;
    this.valorIvaNull = false;
  }

  public void setNullValorIva() {
    this.valorIva = 0;
    this.valorIvaModified = true;
    this.valorIvaNull = true;
  }

  public static double sumValorIva(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "VALOR_IVA");
  }

  public boolean isNullValorIva() {
    return this.valorIvaNull;
  }

  /**
   * Same mapping as the other string getters: a null field or the word null comes back as empty
   * text, while the stored field stays unchanged for writing.
   */
  public String getTexto() {
    if (this.texto == null)
      return "";
    else {
      if (this.texto.equals("null"))
        return "";
      return this.texto;
    }
  }

  public void setTexto(String _texto) {
    this.texto = _texto;
    this.textoModified = true;
    this.textoNull = this.texto == null;
  }

  public void setNullTexto() {
    this.texto = null;
    this.textoModified = true;
    this.textoNull = true;
  }

  public boolean isNullTexto() {
    return this.textoNull;
  }

  public long getNFactMulticoncVersion() {
    return this.nFactMulticoncVersion;
  }

  public void setNFactMulticoncVersion(long _nFactMulticoncVersion) {
    this.nFactMulticoncVersion = _nFactMulticoncVersion;
    this.nFactMulticoncVersionModified = true;
    this.nFactMulticoncVersionNull = false;
  }

  public void setNullNFactMulticoncVersion() {
    this.nFactMulticoncVersion = 0;
    this.nFactMulticoncVersionModified = true;
    this.nFactMulticoncVersionNull = true;
  }

  public static double sumNFactMulticoncVersion(Connection _connection, String _where)
      throws SQLException {
    return sumByCriteria(_connection, _where, "N_FACT_MULTICONC_VERSION");
  }

  public boolean isNullNFactMulticoncVersion() {
    return this.nFactMulticoncVersionNull;
  }

  public String getTipoMovimiento() {
    if (this.tipoMovimiento == null)
      return "";
    else {
      if (this.tipoMovimiento.equals("null"))
        return "";
      return this.tipoMovimiento;
    }
  }

  public void setTipoMovimiento(String _tipoMovimiento) {
    this.tipoMovimiento = _tipoMovimiento;
    this.tipoMovimientoModified = true;
    this.tipoMovimientoNull = this.tipoMovimiento == null;
  }

  public void setNullTipoMovimiento() {
    this.tipoMovimiento = null;
    this.tipoMovimientoModified = true;
    this.tipoMovimientoNull = true;
  }

  public boolean isNullTipoMovimiento() {
    return this.tipoMovimientoNull;
  }

  public long getNaturalezaDaf() {
    return this.naturalezaDaf;
  }

  public void setNaturalezaDaf(long _naturalezaDaf) {
    this.naturalezaDaf = _naturalezaDaf;
    this.naturalezaDafModified = true;
    this.naturalezaDafNull = false;
  }

  public void setNullNaturalezaDaf() {
    this.naturalezaDaf = 0;
    this.naturalezaDafModified = true;
    this.naturalezaDafNull = true;
  }

  public static double sumNaturalezaDaf(Connection _connection, String _where)
      throws SQLException {
    return sumByCriteria(_connection, _where, "NATURALEZA_DAF");
  }

  public boolean isNullNaturalezaDaf() {
    return this.naturalezaDafNull;
  }

  public Date getFecEmision() {
    return this.fecEmision;
  }

  /**
   * The argument is trimmed through SQLLanguageHelper.simpleDateWithoutTime, and a null result
   * marks FEC_EMISION null.
   */
  public void setFecEmision(Date _fecEmision) {
    this.fecEmision = SQLLanguageHelper.simpleDateWithoutTime(_fecEmision);
    this.fecEmisionModified = true;
    this.fecEmisionNull = this.fecEmision == null;
  }

  /**
   * Stores the date without trimming; this is the setter loadResultSet-style callers use when the
   * full time must be kept.
   */
  public void setFecEmisionExtended(Date _fecEmision) {
    this.fecEmision = _fecEmision;
    this.fecEmisionModified = true;
    this.fecEmisionNull = this.fecEmision == null;
  }

  public void setNullFecEmision() {
    this.fecEmision = null;
    this.fecEmisionModified = true;
    this.fecEmisionNull = true;
  }

  public boolean isNullFecEmision() {
    return this.fecEmisionNull;
  }

  public String getCodIva() {
    if (this.codIva == null)
      return "";
    else {
      if (this.codIva.equals("null"))
        return "";
      return this.codIva;
    }
  }

  public void setCodIva(String _codIva) {
    this.codIva = _codIva;
    this.codIvaModified = true;
    this.codIvaNull = this.codIva == null;
  }

  public void setNullCodIva() {
    this.codIva = null;
    this.codIvaModified = true;
    this.codIvaNull = true;
  }

  public boolean isNullCodIva() {
    return this.codIvaNull;
  }

  public boolean getRatioConsumo() {
    return this.ratioConsumo;
  }

  public void setRatioConsumo(boolean _ratioConsumo) {
    this.ratioConsumo = _ratioConsumo;
    this.ratioConsumoModified = true;
    this.ratioConsumoNull = false;
  }

  public void setNullRatioConsumo() {
    this.ratioConsumo = false;
    this.ratioConsumoModified = true;
    this.ratioConsumoNull = true;
  }

  /**
   * Counts matching rows with RATIO_CONSUMO set to 1, since booleans are written as 1 or 0.
   */
  public static double sumRatioConsumo(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "RATIO_CONSUMO");
  }

  public boolean isNullRatioConsumo() {
    return this.ratioConsumoNull;
  }

  public Date getFecPago() {
    return this.fecPago;
  }

  /**
   * The Null flag is taken after trimming, so it reflects what
   * SQLLanguageHelper.simpleDateWithoutTime returned for the argument.
   */
  public void setFecPago(Date _fecPago) {
    this.fecPago = SQLLanguageHelper.simpleDateWithoutTime(_fecPago);
    this.fecPagoModified = true;
    this.fecPagoNull = this.fecPago == null;
  }

  /**
   * Keeps the date exactly as passed, time of day included.
   */
  public void setFecPagoExtended(Date _fecPago) {
    this.fecPago = _fecPago;
    this.fecPagoModified = true;
    this.fecPagoNull = this.fecPago == null;
  }

  public void setNullFecPago() {
    this.fecPago = null;
    this.fecPagoModified = true;
    this.fecPagoNull = true;
  }

  public boolean isNullFecPago() {
    return this.fecPagoNull;
  }

  public String getDsMonedaDoc() {
    if (this.dsMonedaDoc == null)
      return "";
    else {
      if (this.dsMonedaDoc.equals("null"))
        return "";
      return this.dsMonedaDoc;
    }
  }

  public void setDsMonedaDoc(String _dsMonedaDoc) {
    this.dsMonedaDoc = _dsMonedaDoc;
    this.dsMonedaDocModified = true;
    this.dsMonedaDocNull = this.dsMonedaDoc == null;
  }

  public void setNullDsMonedaDoc() {
    this.dsMonedaDoc = null;
    this.dsMonedaDocModified = true;
    this.dsMonedaDocNull = true;
  }

  public boolean isNullDsMonedaDoc() {
    return this.dsMonedaDocNull;
  }

  public double getImporteDoc() {
    return this.importeDoc;
  }

  public void setImporteDoc(double _importeDoc) {
    this.importeDoc = _importeDoc;
    this.importeDocModified = true;
    this.importeDocNull = false;
  }

  public void setNullImporteDoc() {
    this.importeDoc = 0;
    this.importeDocModified = true;
    this.importeDocNull = true;
  }

  /**
   * Totals IMPORTE_DOC as stored, with no conversion through TIPO_CAMBIO. Rows in different
   * currencies are added as raw numbers.
   */
  public static double sumImporteDoc(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "IMPORTE_DOC");
  }

  public boolean isNullImporteDoc() {
    return this.importeDocNull;
  }

  public double getTipoCambio() {
    return this.tipoCambio;
  }

  public void setTipoCambio(double _tipoCambio) {
    this.tipoCambio = _tipoCambio;
    this.tipoCambioModified = true;
    this.tipoCambioNull = false;
  }

  public void setNullTipoCambio() {
    this.tipoCambio = 0;
    this.tipoCambioModified = true;
    this.tipoCambioNull = true;
  }

  public static double sumTipoCambio(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "TIPO_CAMBIO");
  }

  public boolean isNullTipoCambio() {
    return this.tipoCambioNull;
  }

  public String getCifProveedor() {
    if (this.cifProveedor == null)
      return "";
    else {
      if (this.cifProveedor.equals("null"))
        return "";
      return this.cifProveedor;
    }
  }

  public void setCifProveedor(String _cifProveedor) {
    this.cifProveedor = _cifProveedor;
    this.cifProveedorModified = true;
    this.cifProveedorNull = this.cifProveedor == null;
  }

  public void setNullCifProveedor() {
    this.cifProveedor = null;
    this.cifProveedorModified = true;
    this.cifProveedorNull = true;
  }

  public boolean isNullCifProveedor() {
    return this.cifProveedorNull;
  }

  public boolean getRetrocesion() {
    return this.retrocesion;
  }

  public void setRetrocesion(boolean _retrocesion) {
    this.retrocesion = _retrocesion;
    this.retrocesionModified = true;
    this.retrocesionNull = false;
  }

  public void setNullRetrocesion() {
    this.retrocesion = false;
    this.retrocesionModified = true;
    this.retrocesionNull = true;
  }

  /**
   * Counts matching rows with RETROCESION set to 1; rows holding 0 or NULL add nothing.
   */
  public static double sumRetrocesion(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "RETROCESION");
  }

  public boolean isNullRetrocesion() {
    return this.retrocesionNull;
  }

  /**
   * Builds a new object field by field through the public setters, so every Modified flag in the
   * copy is raised and inserting it writes all columns. The key and OPTIMIST_LOCK are copied too;
   * newId gives the copy a key of its own.
   */
  public CencmbEnviosSistemaEconDet copy() {
    CencmbEnviosSistemaEconDet newObj = new CencmbEnviosSistemaEconDet();
    // Null columns are copied with their setNull method so the copy's Null flag matches. Non-null
    // columns go through the getter and setter pair.
    if (this.nEnvioSistemaEconDetNull)
      newObj.setNullNEnvioSistemaEconDet();
    else
      newObj.setNEnvioSistemaEconDet(this.getNEnvioSistemaEconDet());

    if (this.nUsuarioNull)
      newObj.setNullNUsuario();
    else
      newObj.setNUsuario(this.getNUsuario());

    // FEC_HOR_ACT has no trimming setter, so the copy keeps the exact time.
    if (this.fecHorActNull)
      newObj.setNullFecHorAct();
    else
      newObj.setFecHorAct(this.getFecHorAct());

    if (this.optimistLockNull)
      newObj.setNullOptimistLock();
    else
      newObj.setOptimistLock(this.getOptimistLock());

    if (this.nEnvioSistemaEconomicoNull)
      newObj.setNullNEnvioSistemaEconomico();
    else
      newObj.setNEnvioSistemaEconomico(this.getNEnvioSistemaEconomico());

    if (this.nEntidadNull)
      newObj.setNullNEntidad();
    else
      newObj.setNEntidad(this.getNEntidad());

    if (this.nUnidadSuminNull)
      newObj.setNullNUnidadSumin();
    else
      newObj.setNUnidadSumin(this.getNUnidadSumin());

    if (this.nConceptosMarcoNull)
      newObj.setNullNConceptosMarco();
    else
      newObj.setNConceptosMarco(this.getNConceptosMarco());

    if (this.nRatiosConsumoNull)
      newObj.setNullNRatiosConsumo();
    else
      newObj.setNRatiosConsumo(this.getNRatiosConsumo());

    // String fields are read through their getters, so a source value that is the word null
    // arrives in the copy as empty text with its Null flag false.
    if (this.codTipoDocumentoNull)
      newObj.setNullCodTipoDocumento();
    else
      newObj.setCodTipoDocumento(this.getCodTipoDocumento());

    if (this.codTipoRegulNull)
      newObj.setNullCodTipoRegul();
    else
      newObj.setCodTipoRegul(this.getCodTipoRegul());

    if (this.cierreMensualNull)
      newObj.setNullCierreMensual();
    else
      newObj.setCierreMensual(this.getCierreMensual());

    if (this.codProveedorExtNull)
      newObj.setNullCodProveedorExt();
    else
      newObj.setCodProveedorExt(this.getCodProveedorExt());

    if (this.referenciaNull)
      newObj.setNullReferencia();
    else
      newObj.setReferencia(this.getReferencia());

    // The plain setter is used, so the copied date passes through
    // SQLLanguageHelper.simpleDateWithoutTime even when the source was set through
    // setFechaContabOcenExtended. FEC_FACTURA, FEC_EMISION and FEC_PAGO below are copied the same
    // way.
    if (this.fechaContabOcenNull)
      newObj.setNullFechaContabOcen();
    else
      newObj.setFechaContabOcen(this.getFechaContabOcen());

    if (this.signoNull)
      newObj.setNullSigno();
    else
      newObj.setSigno(this.getSigno());

    if (this.importeNull)
      newObj.setNullImporte();
    else
      newObj.setImporte(this.getImporte());

    if (this.cantidadNull)
      newObj.setNullCantidad();
    else
      newObj.setCantidad(this.getCantidad());

    if (this.codUnidadNull)
      newObj.setNullCodUnidad();
    else
      newObj.setCodUnidad(this.getCodUnidad());

    if (this.codCentroNull)
      newObj.setNullCodCentro();
    else
      newObj.setCodCentro(this.getCodCentro());

    if (this.codConceptoNull)
      newObj.setNullCodConcepto();
    else
      newObj.setCodConcepto(this.getCodConcepto());

    if (this.codMaterialNull)
      newObj.setNullCodMaterial();
    else
      newObj.setCodMaterial(this.getCodMaterial());

    if (this.dsMonedaNull)
      newObj.setNullDsMoneda();
    else
      newObj.setDsMoneda(this.getDsMoneda());

    if (this.codTipoCombustibleNull)
      newObj.setNullCodTipoCombustible();
    else
      newObj.setCodTipoCombustible(this.getCodTipoCombustible());

    if (this.codSubtipoCombustibleNull)
      newObj.setNullCodSubtipoCombustible();
    else
      newObj.setCodSubtipoCombustible(this.getCodSubtipoCombustible());

    if (this.nCombustibleNull)
      newObj.setNullNCombustible();
    else
      newObj.setNCombustible(this.getNCombustible());

    if (this.flagEnviadoNull)
      newObj.setNullFlagEnviado();
    else
      newObj.setFlagEnviado(this.getFlagEnviado());

    // The Timestamp reference is passed on as is, so both objects then refer to the same Timestamp
    // instance.
    if (this.fechaHoraEnvioTsNull)
      newObj.setNullFechaHoraEnvioTs();
    else
      newObj.setFechaHoraEnvioTs(this.getFechaHoraEnvioTs());

    if (this.flagRecibidoNull)
      newObj.setNullFlagRecibido();
    else
      newObj.setFlagRecibido(this.getFlagRecibido());

    if (this.codErrStciNull)
      newObj.setNullCodErrStci();
    else
      newObj.setCodErrStci(this.getCodErrStci());

    if (this.fecFacturaNull)
      newObj.setNullFecFactura();
    else
      newObj.setFecFactura(this.getFecFactura());

    if (this.codCondicionPagoNull)
      newObj.setNullCodCondicionPago();
    else
      newObj.setCodCondicionPago(this.getCodCondicionPago());

    if (this.porcIvaNull)
      newObj.setNullPorcIva();
    else
      newObj.setPorcIva(this.getPorcIva());

    if (this.baseIvaNull)
      newObj.setNullBaseIva();
    else
      newObj.setBaseIva(this.getBaseIva());

    if (this.valorIvaNull)
      newObj.setNullValorIva();
    else
      newObj.setValorIva(this.getValorIva());

    if (this.textoNull)
      newObj.setNullTexto();
    else
      newObj.setTexto(this.getTexto());

    if (this.nFactMulticoncVersionNull)
      newObj.setNullNFactMulticoncVersion();
    else
      newObj.setNFactMulticoncVersion(this.getNFactMulticoncVersion());

    if (this.tipoMovimientoNull)
      newObj.setNullTipoMovimiento();
    else
      newObj.setTipoMovimiento(this.getTipoMovimiento());

    if (this.naturalezaDafNull)
      newObj.setNullNaturalezaDaf();
    else
      newObj.setNaturalezaDaf(this.getNaturalezaDaf());

    if (this.fecEmisionNull)
      newObj.setNullFecEmision();
    else
      newObj.setFecEmision(this.getFecEmision());

    if (this.codIvaNull)
      newObj.setNullCodIva();
    else
      newObj.setCodIva(this.getCodIva());

    if (this.ratioConsumoNull)
      newObj.setNullRatioConsumo();
    else
      newObj.setRatioConsumo(this.getRatioConsumo());

    if (this.fecPagoNull)
      newObj.setNullFecPago();
    else
      newObj.setFecPago(this.getFecPago());

    if (this.dsMonedaDocNull)
      newObj.setNullDsMonedaDoc();
    else
      newObj.setDsMonedaDoc(this.getDsMonedaDoc());

    if (this.importeDocNull)
      newObj.setNullImporteDoc();
    else
      newObj.setImporteDoc(this.getImporteDoc());

    if (this.tipoCambioNull)
      newObj.setNullTipoCambio();
    else
      newObj.setTipoCambio(this.getTipoCambio());

    if (this.cifProveedorNull)
      newObj.setNullCifProveedor();
    else
      newObj.setCifProveedor(this.getCifProveedor());

    if (this.retrocesionNull)
      newObj.setNullRetrocesion();
    else
      newObj.setRetrocesion(this.getRetrocesion());

    return newObj;
  }

  /**
   * Lowers every Modified flag but leaves the values and Null flags alone. insert, insertAll, a
   * successful update and loadResultSet call it, so the object then counts as matching its row.
   */
  protected void resetModifiedFlags() {
    this.nEnvioSistemaEconDetModified = false;
    this.nUsuarioModified = false;
    this.fecHorActModified = false;
    this.optimistLockModified = false;
    this.nEnvioSistemaEconomicoModified = false;
    this.nEntidadModified = false;
    this.nUnidadSuminModified = false;
    this.nConceptosMarcoModified = false;
    this.nRatiosConsumoModified = false;
    this.codTipoDocumentoModified = false;
    this.codTipoRegulModified = false;
    this.cierreMensualModified = false;
    this.codProveedorExtModified = false;
    this.referenciaModified = false;
    this.fechaContabOcenModified = false;
    this.signoModified = false;
    this.importeModified = false;
    this.cantidadModified = false;
    this.codUnidadModified = false;
    this.codCentroModified = false;
    this.codConceptoModified = false;
    this.codMaterialModified = false;
    this.dsMonedaModified = false;
    this.codTipoCombustibleModified = false;
    this.codSubtipoCombustibleModified = false;
    this.nCombustibleModified = false;
    this.flagEnviadoModified = false;
    this.fechaHoraEnvioTsModified = false;
    this.flagRecibidoModified = false;
    this.codErrStciModified = false;
    this.fecFacturaModified = false;
    this.codCondicionPagoModified = false;
    this.porcIvaModified = false;
    this.baseIvaModified = false;
    this.valorIvaModified = false;
    this.textoModified = false;
    this.nFactMulticoncVersionModified = false;
    this.tipoMovimientoModified = false;
    this.naturalezaDafModified = false;
    this.fecEmisionModified = false;
    this.codIvaModified = false;
    this.ratioConsumoModified = false;
    this.fecPagoModified = false;
    this.dsMonedaDocModified = false;
    this.importeDocModified = false;
    this.tipoCambioModified = false;
    this.cifProveedorModified = false;
    this.retrocesionModified = false;
  }

  /**
   * Raises every Modified flag without touching the values. delete calls it so that a later insert
   * of the same object lists every column again.
   */
  protected void setModifiedFlags() {
    this.nEnvioSistemaEconDetModified = true;
    this.nUsuarioModified = true;
    this.fecHorActModified = true;
    this.optimistLockModified = true;
    this.nEnvioSistemaEconomicoModified = true;
    this.nEntidadModified = true;
    this.nUnidadSuminModified = true;
    this.nConceptosMarcoModified = true;
    this.nRatiosConsumoModified = true;
    this.codTipoDocumentoModified = true;
    this.codTipoRegulModified = true;
    this.cierreMensualModified = true;
    this.codProveedorExtModified = true;
    this.referenciaModified = true;
    this.fechaContabOcenModified = true;
    this.signoModified = true;
    this.importeModified = true;
    this.cantidadModified = true;
    this.codUnidadModified = true;
    this.codCentroModified = true;
    this.codConceptoModified = true;
    this.codMaterialModified = true;
    this.dsMonedaModified = true;
    this.codTipoCombustibleModified = true;
    this.codSubtipoCombustibleModified = true;
    this.nCombustibleModified = true;
    this.flagEnviadoModified = true;
    this.fechaHoraEnvioTsModified = true;
    this.flagRecibidoModified = true;
    this.codErrStciModified = true;
    this.fecFacturaModified = true;
    this.codCondicionPagoModified = true;
    this.porcIvaModified = true;
    this.baseIvaModified = true;
    this.valorIvaModified = true;
    this.textoModified = true;
    this.nFactMulticoncVersionModified = true;
    this.tipoMovimientoModified = true;
    this.naturalezaDafModified = true;
    this.fecEmisionModified = true;
    this.codIvaModified = true;
    this.ratioConsumoModified = true;
    this.fecPagoModified = true;
    this.dsMonedaDocModified = true;
    this.importeDocModified = true;
    this.tipoCambioModified = true;
    this.cifProveedorModified = true;
    this.retrocesionModified = true;
  }

  /**
   * Builds an INSERT that names only the columns whose Modified flag is raised, plus
   * OPTIMIST_LOCK, then binds the values in that same order. It returns true whenever
   * executeUpdate does not throw.
   */
  public boolean insert(Connection _connection) throws SQLException {
    // These are initial capacities only; the buffers grow as columns are appended.
    StringBuffer strColumns = new StringBuffer(767);
    StringBuffer strValues = new StringBuffer(144);
    // Separator prefix: a space goes before the first column and a comma before each later one.
    // Example: with N_USUARIO and the stamped FEC_HOR_ACT modified, the columns become '
    // "N_USUARIO","FEC_HOR_ACT","OPTIMIST_LOCK"' and the values ' ?,?,?'.
    char cFirstTime = ' ';
    // Stamps FEC_HOR_ACT with the current time unless the caller set it, or set it null, since the
    // last reset. This runs before the column list is built, so the stamp is always included.
    if (!this.fecHorActModified)
      this.setFecHorAct(new Date(System.currentTimeMillis()));

    // The key is included only when it was set or cleared since the last reset. insert does not
    // generate it; newId or setNEnvioSistemaEconDet supplies it.
    if (this.nEnvioSistemaEconDetModified) {
      // Column names are wrapped in double quotes here, which makes them exact identifiers; update
      // lists them unquoted.
      strColumns.append(cFirstTime).append('"').append("N_ENVIO_SISTEMA_ECON_DET").append('"');
      strValues.append(cFirstTime).append((char) '?');
      cFirstTime = ',';
    }

    if (this.nUsuarioModified) {
      strColumns.append(cFirstTime).append('"').append("N_USUARIO").append('"');
      strValues.append(cFirstTime).append((char) '?');
      cFirstTime = ',';
    }

    // This block always fires, because the stamp above raised fecHorActModified.
    if (this.fecHorActModified) {
      strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
      strValues.append(cFirstTime).append((char) '?');
      cFirstTime = ',';
    }

    if (this.nEnvioSistemaEconomicoModified) {
      strColumns.append(cFirstTime).append('"').append("N_ENVIO_SISTEMA_ECONOMICO").append('"');
      strValues.append(cFirstTime).append((char) '?');
      cFirstTime = ',';
    }

    if (this.nEntidadModified) {
      strColumns.append(cFirstTime).append('"').append("N_ENTIDAD").append('"');
      strValues.append(cFirstTime).append((char) '?');
      cFirstTime = ',';
    }

    if (this.nUnidadSuminModified) {
      strColumns.append(cFirstTime).append('"').append("N_UNIDAD_SUMIN").append('"');
      strValues.append(cFirstTime).append((char) '?');
      cFirstTime = ',';
    }

    if (this.nConceptosMarcoModified) {
      strColumns.append(cFirstTime).append('"').append("N_CONCEPTOS_MARCO").append('"');
      strValues.append(cFirstTime).append((char) '?');
      cFirstTime = ',';
    }

    if (this.nRatiosConsumoModified) {
      strColumns.append(cFirstTime).append('"').append("N_RATIOS_CONSUMO").append('"');
      strValues.append(cFirstTime).append((char) '?');
      cFirstTime = ',';
    }

    if (this.codTipoDocumentoModified) {
      strColumns.append(cFirstTime).append('"').append("COD_TIPO_DOCUMENTO").append('"');
      strValues.append(cFirstTime).append((char) '?');
      cFirstTime = ',';
    }

    if (this.codTipoRegulModified) {
      strColumns.append(cFirstTime).append('"').append("COD_TIPO_REGUL").append('"');
      strValues.append(cFirstTime).append((char) '?');
      cFirstTime = ',';
    }

    if (this.cierreMensualModified) {
      strColumns.append(cFirstTime).append('"').append("CIERRE_MENSUAL").append('"');
      strValues.append(cFirstTime).append((char) '?');
      cFirstTime = ',';
    }

    if (this.codProveedorExtModified) {
      strColumns.append(cFirstTime).append('"').append("COD_PROVEEDOR_EXT").append('"');
      strValues.append(cFirstTime).append((char) '?');
      cFirstTime = ',';
    }

    if (this.referenciaModified) {
      strColumns.append(cFirstTime).append('"').append("REFERENCIA").append('"');
      strValues.append(cFirstTime).append((char) '?');
      cFirstTime = ',';
    }

    if (this.fechaContabOcenModified) {
      strColumns.append(cFirstTime).append('"').append("FECHA_CONTAB_OCEN").append('"');
      strValues.append(cFirstTime).append((char) '?');
      cFirstTime = ',';
    }

    if (this.signoModified) {
      strColumns.append(cFirstTime).append('"').append("SIGNO").append('"');
      strValues.append(cFirstTime).append((char) '?');
      cFirstTime = ',';
    }

    if (this.importeModified) {
      strColumns.append(cFirstTime).append('"').append("IMPORTE").append('"');
      strValues.append(cFirstTime).append((char) '?');
      cFirstTime = ',';
    }

    if (this.cantidadModified) {
      strColumns.append(cFirstTime).append('"').append("CANTIDAD").append('"');
      strValues.append(cFirstTime).append((char) '?');
      cFirstTime = ',';
    }

    if (this.codUnidadModified) {
      strColumns.append(cFirstTime).append('"').append("COD_UNIDAD").append('"');
      strValues.append(cFirstTime).append((char) '?');
      cFirstTime = ',';
    }

    if (this.codCentroModified) {
      strColumns.append(cFirstTime).append('"').append("COD_CENTRO").append('"');
      strValues.append(cFirstTime).append((char) '?');
      cFirstTime = ',';
    }

    if (this.codConceptoModified) {
      strColumns.append(cFirstTime).append('"').append("COD_CONCEPTO").append('"');
      strValues.append(cFirstTime).append((char) '?');
      cFirstTime = ',';
    }

    if (this.codMaterialModified) {
      strColumns.append(cFirstTime).append('"').append("COD_MATERIAL").append('"');
      strValues.append(cFirstTime).append((char) '?');
      cFirstTime = ',';
    }

    if (this.dsMonedaModified) {
      strColumns.append(cFirstTime).append('"').append("DS_MONEDA").append('"');
      strValues.append(cFirstTime).append((char) '?');
      cFirstTime = ',';
    }

    if (this.codTipoCombustibleModified) {
      strColumns.append(cFirstTime).append('"').append("COD_TIPO_COMBUSTIBLE").append('"');
      strValues.append(cFirstTime).append((char) '?');
      cFirstTime = ',';
    }

    if (this.codSubtipoCombustibleModified) {
      strColumns.append(cFirstTime).append('"').append("COD_SUBTIPO_COMBUSTIBLE").append('"');
      strValues.append(cFirstTime).append((char) '?');
      cFirstTime = ',';
    }

    if (this.nCombustibleModified) {
      strColumns.append(cFirstTime).append('"').append("N_COMBUSTIBLE").append('"');
      strValues.append(cFirstTime).append((char) '?');
      cFirstTime = ',';
    }

    if (this.flagEnviadoModified) {
      strColumns.append(cFirstTime).append('"').append("FLAG_ENVIADO").append('"');
      strValues.append(cFirstTime).append((char) '?');
      cFirstTime = ',';
    }

    if (this.fechaHoraEnvioTsModified) {
      strColumns.append(cFirstTime).append('"').append("FECHA_HORA_ENVIO_TS").append('"');
      strValues.append(cFirstTime).append((char) '?');
      cFirstTime = ',';
    }

    if (this.flagRecibidoModified) {
      strColumns.append(cFirstTime).append('"').append("FLAG_RECIBIDO").append('"');
      strValues.append(cFirstTime).append((char) '?');
      cFirstTime = ',';
    }

    if (this.codErrStciModified) {
      strColumns.append(cFirstTime).append('"').append("COD_ERR_STCI").append('"');
      strValues.append(cFirstTime).append((char) '?');
      cFirstTime = ',';
    }

    if (this.fecFacturaModified) {
      strColumns.append(cFirstTime).append('"').append("FEC_FACTURA").append('"');
      strValues.append(cFirstTime).append((char) '?');
      cFirstTime = ',';
    }

    if (this.codCondicionPagoModified) {
      strColumns.append(cFirstTime).append('"').append("COD_CONDICION_PAGO").append('"');
      strValues.append(cFirstTime).append((char) '?');
      cFirstTime = ',';
    }

    if (this.porcIvaModified) {
      strColumns.append(cFirstTime).append('"').append("PORC_IVA").append('"');
      strValues.append(cFirstTime).append((char) '?');
      cFirstTime = ',';
    }

    if (this.baseIvaModified) {
      strColumns.append(cFirstTime).append('"').append("BASE_IVA").append('"');
      strValues.append(cFirstTime).append((char) '?');
      cFirstTime = ',';
    }

    if (this.valorIvaModified) {
      strColumns.append(cFirstTime).append('"').append("VALOR_IVA").append('"');
      strValues.append(cFirstTime).append((char) '?');
      cFirstTime = ',';
    }

    if (this.textoModified) {
      strColumns.append(cFirstTime).append('"').append("TEXTO").append('"');
      strValues.append(cFirstTime).append((char) '?');
      cFirstTime = ',';
    }

    if (this.nFactMulticoncVersionModified) {
      strColumns.append(cFirstTime).append('"').append("N_FACT_MULTICONC_VERSION").append('"');
      strValues.append(cFirstTime).append((char) '?');
      cFirstTime = ',';
    }

    if (this.tipoMovimientoModified) {
      strColumns.append(cFirstTime).append('"').append("TIPO_MOVIMIENTO").append('"');
      strValues.append(cFirstTime).append((char) '?');
      cFirstTime = ',';
    }

    if (this.naturalezaDafModified) {
      strColumns.append(cFirstTime).append('"').append("NATURALEZA_DAF").append('"');
      strValues.append(cFirstTime).append((char) '?');
      cFirstTime = ',';
    }

    if (this.fecEmisionModified) {
      strColumns.append(cFirstTime).append('"').append("FEC_EMISION").append('"');
      strValues.append(cFirstTime).append((char) '?');
      cFirstTime = ',';
    }

    if (this.codIvaModified) {
      strColumns.append(cFirstTime).append('"').append("COD_IVA").append('"');
      strValues.append(cFirstTime).append((char) '?');
      cFirstTime = ',';
    }

    if (this.ratioConsumoModified) {
      strColumns.append(cFirstTime).append('"').append("RATIO_CONSUMO").append('"');
      strValues.append(cFirstTime).append((char) '?');
      cFirstTime = ',';
    }

    if (this.fecPagoModified) {
      strColumns.append(cFirstTime).append('"').append("FEC_PAGO").append('"');
      strValues.append(cFirstTime).append((char) '?');
      cFirstTime = ',';
    }

    if (this.dsMonedaDocModified) {
      strColumns.append(cFirstTime).append('"').append("DS_MONEDA_DOC").append('"');
      strValues.append(cFirstTime).append((char) '?');
      cFirstTime = ',';
    }

    if (this.importeDocModified) {
      strColumns.append(cFirstTime).append('"').append("IMPORTE_DOC").append('"');
      strValues.append(cFirstTime).append((char) '?');
      cFirstTime = ',';
    }

    if (this.tipoCambioModified) {
      strColumns.append(cFirstTime).append('"').append("TIPO_CAMBIO").append('"');
      strValues.append(cFirstTime).append((char) '?');
      cFirstTime = ',';
    }

    if (this.cifProveedorModified) {
      strColumns.append(cFirstTime).append('"').append("CIF_PROVEEDOR").append('"');
      strValues.append(cFirstTime).append((char) '?');
      cFirstTime = ',';
    }

    // Last optional column; OPTIMIST_LOCK follows outside any condition.
    if (this.retrocesionModified) {
      strColumns.append(cFirstTime).append('"').append("RETROCESION").append('"');
      strValues.append(cFirstTime).append((char) '?');
      cFirstTime = ',';
    }

    // OPTIMIST_LOCK is appended last and without any condition, so the placeholder count equals
    // the number of raised Modified flags plus one.
    strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
    strValues.append(cFirstTime).append((char) '?');
    cFirstTime = ',';
    // 54 covers the fixed INSERT text; it is an initial capacity only.
    StringBuffer strSentence = new StringBuffer(54 + strColumns.length() + strValues.length());
    // Example of the finished text: INSERT INTO CENCMB_ENVIOS_SISTEMA_ECON_DET(
    // "N_USUARIO","FEC_HOR_ACT","OPTIMIST_LOCK") VALUES ( ?,?,?).
    strSentence.append("INSERT INTO CENCMB_ENVIOS_SISTEMA_ECON_DET(").append(strColumns)
        .append(") VALUES (").append(strValues).append(")");
    PreparedStatement ps = null;
    // Parameter positions start at 1 and advance only for included columns. Each bind block below
    // must therefore keep the same order and condition as its column block above, or values land
    // in the wrong columns.
    int iIndex = 1;
    try {
      // The statement is prepared inside try, so the finally block closes it even when a bind step
      // or the execute fails.
      ps = _connection.prepareStatement(strSentence.toString());
      // A key that is modified but null is bound as a NUMERIC NULL rather than left out.
      if (this.nEnvioSistemaEconDetModified) {
        if (this.nEnvioSistemaEconDetNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, this.nEnvioSistemaEconDet);

        iIndex++;
      }

      if (this.nUsuarioModified) {
        if (this.nUsuarioNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, this.nUsuario);

        iIndex++;
      }

      // Dates are bound through a Timestamp built from getTime, so any time of day in the field is
      // sent. Null dates use Types.DATE.
      if (this.fecHorActModified) {
        if (this.fecHorActNull)
          ps.setNull(iIndex, Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));

        iIndex++;
      }

      if (this.nEnvioSistemaEconomicoModified) {
        if (this.nEnvioSistemaEconomicoNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, this.nEnvioSistemaEconomico);

        iIndex++;
      }

      if (this.nEntidadModified) {
        if (this.nEntidadNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, this.nEntidad);

        iIndex++;
      }

      if (this.nUnidadSuminModified) {
        if (this.nUnidadSuminNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, this.nUnidadSumin);

        iIndex++;
      }

      if (this.nConceptosMarcoModified) {
        if (this.nConceptosMarcoNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, this.nConceptosMarco);

        iIndex++;
      }

      if (this.nRatiosConsumoModified) {
        if (this.nRatiosConsumoNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, this.nRatiosConsumo);

        iIndex++;
      }

      if (this.codTipoDocumentoModified) {
        if (this.codTipoDocumentoNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, this.codTipoDocumento);

        iIndex++;
      }

      if (this.codTipoRegulModified) {
        if (this.codTipoRegulNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, this.codTipoRegul);

        iIndex++;
      }

      // Booleans go to the database as 1 or 0 through setInt, and a null one is typed NUMERIC.
      if (this.cierreMensualModified) {
        if (this.cierreMensualNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setInt(iIndex, (this.cierreMensual ? 1 : 0));

        iIndex++;
      }

      if (this.codProveedorExtModified) {
        if (this.codProveedorExtNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, this.codProveedorExt);

        iIndex++;
      }

      if (this.referenciaModified) {
        if (this.referenciaNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, this.referencia);

        iIndex++;
      }

      if (this.fechaContabOcenModified) {
        if (this.fechaContabOcenNull)
          ps.setNull(iIndex, Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(this.fechaContabOcen.getTime()));

        iIndex++;
      }

      if (this.signoModified) {
        if (this.signoNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, this.signo);

        iIndex++;
      }

      // Amounts are bound with setDouble, and a null one is typed DOUBLE.
      if (this.importeModified) {
        if (this.importeNull)
          ps.setNull(iIndex, Types.DOUBLE);
        else
          ps.setDouble(iIndex, this.importe);

        iIndex++;
      }

      if (this.cantidadModified) {
        if (this.cantidadNull)
          ps.setNull(iIndex, Types.DOUBLE);
        else
          ps.setDouble(iIndex, this.cantidad);

        iIndex++;
      }

      if (this.codUnidadModified) {
        if (this.codUnidadNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, this.codUnidad);

        iIndex++;
      }

      if (this.codCentroModified) {
        if (this.codCentroNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, this.codCentro);

        iIndex++;
      }

      if (this.codConceptoModified) {
        if (this.codConceptoNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, this.codConcepto);

        iIndex++;
      }

      if (this.codMaterialModified) {
        if (this.codMaterialNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, this.codMaterial);

        iIndex++;
      }

      if (this.dsMonedaModified) {
        if (this.dsMonedaNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, this.dsMoneda);

        iIndex++;
      }

      if (this.codTipoCombustibleModified) {
        if (this.codTipoCombustibleNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, this.codTipoCombustible);

        iIndex++;
      }

      if (this.codSubtipoCombustibleModified) {
        if (this.codSubtipoCombustibleNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, this.codSubtipoCombustible);

        iIndex++;
      }

      if (this.nCombustibleModified) {
        if (this.nCombustibleNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, this.nCombustible);

        iIndex++;
      }

      if (this.flagEnviadoModified) {
        if (this.flagEnviadoNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setInt(iIndex, (this.flagEnviado ? 1 : 0));

        iIndex++;
      }

      // The stored Timestamp instance is bound directly, and a null one is typed TIMESTAMP rather
      // than DATE.
      if (this.fechaHoraEnvioTsModified) {
        if (this.fechaHoraEnvioTsNull)
          ps.setNull(iIndex, Types.TIMESTAMP);
        else
          ps.setTimestamp(iIndex, this.fechaHoraEnvioTs);

        iIndex++;
      }

      if (this.flagRecibidoModified) {
        if (this.flagRecibidoNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setInt(iIndex, (this.flagRecibido ? 1 : 0));

        iIndex++;
      }

      if (this.codErrStciModified) {
        if (this.codErrStciNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, this.codErrStci);

        iIndex++;
      }

      if (this.fecFacturaModified) {
        if (this.fecFacturaNull)
          ps.setNull(iIndex, Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(this.fecFactura.getTime()));

        iIndex++;
      }

      if (this.codCondicionPagoModified) {
        if (this.codCondicionPagoNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, this.codCondicionPago);

        iIndex++;
      }

      if (this.porcIvaModified) {
        if (this.porcIvaNull)
          ps.setNull(iIndex, Types.DOUBLE);
        else
          ps.setDouble(iIndex, this.porcIva);

        iIndex++;
      }

      if (this.baseIvaModified) {
        if (this.baseIvaNull)
          ps.setNull(iIndex, Types.DOUBLE);
        else
          ps.setDouble(iIndex, this.baseIva);

        iIndex++;
      }

      if (this.valorIvaModified) {
        if (this.valorIvaNull)
          ps.setNull(iIndex, Types.DOUBLE);
        else
          ps.setDouble(iIndex, this.valorIva);

        iIndex++;
      }

      if (this.textoModified) {
        if (this.textoNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, this.texto);

        iIndex++;
      }

      if (this.nFactMulticoncVersionModified) {
        if (this.nFactMulticoncVersionNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, this.nFactMulticoncVersion);

        iIndex++;
      }

      if (this.tipoMovimientoModified) {
        if (this.tipoMovimientoNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, this.tipoMovimiento);

        iIndex++;
      }

      if (this.naturalezaDafModified) {
        if (this.naturalezaDafNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, this.naturalezaDaf);

        iIndex++;
      }

      if (this.fecEmisionModified) {
        if (this.fecEmisionNull)
          ps.setNull(iIndex, Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(this.fecEmision.getTime()));

        iIndex++;
      }

      if (this.codIvaModified) {
        if (this.codIvaNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, this.codIva);

        iIndex++;
      }

      if (this.ratioConsumoModified) {
        if (this.ratioConsumoNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setInt(iIndex, (this.ratioConsumo ? 1 : 0));

        iIndex++;
      }

      if (this.fecPagoModified) {
        if (this.fecPagoNull)
          ps.setNull(iIndex, Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(this.fecPago.getTime()));

        iIndex++;
      }

      if (this.dsMonedaDocModified) {
        if (this.dsMonedaDocNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, this.dsMonedaDoc);

        iIndex++;
      }

      if (this.importeDocModified) {
        if (this.importeDocNull)
          ps.setNull(iIndex, Types.DOUBLE);
        else
          ps.setDouble(iIndex, this.importeDoc);

        iIndex++;
      }

      if (this.tipoCambioModified) {
        if (this.tipoCambioNull)
          ps.setNull(iIndex, Types.DOUBLE);
        else
          ps.setDouble(iIndex, this.tipoCambio);

        iIndex++;
      }

      if (this.cifProveedorModified) {
        if (this.cifProveedorNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, this.cifProveedor);

        iIndex++;
      }

      if (this.retrocesionModified) {
        if (this.retrocesionNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setInt(iIndex, (this.retrocesion ? 1 : 0));

        iIndex++;
      }

      // The last placeholder is OPTIMIST_LOCK, always 1 for a new row. The field is set to 1
      // before executeUpdate, so it already reads 1 even if the statement then fails.
      ps.setLong(iIndex, 1);
      this.setOptimistLock(1);
      // If executeUpdate throws, the finally block still closes the statement but
      // resetModifiedFlags is skipped, so every flag stays raised for another attempt.
      ps.executeUpdate();
    } finally {
      if (ps != null)
        ps.close();
    }

    this.resetModifiedFlags();
    return true;
  }

  /**
   * Inserts every column through SQL_INSERT_ALL whatever the Modified flags say, binding SQL NULL
   * wherever a Null flag is set. Unlike insert, it does not stamp FEC_HOR_ACT.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    // Positions run from 1 to 48 in the column order of SQL_INSERT_ALL. Each block ends with
    // iIndex++, so the next column lands one slot further on.
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (this.nEnvioSistemaEconDetNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, this.nEnvioSistemaEconDet);

      iIndex++;
      if (this.nUsuarioNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, this.nUsuario);

      iIndex++;
      // There is no stamp here, so a fecHorAct that was never set is null with its flag raised and
      // is written as NULL.
      if (this.fecHorActNull)
        ps.setNull(iIndex, Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));

      iIndex++;
      if (this.nEnvioSistemaEconomicoNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, this.nEnvioSistemaEconomico);

      iIndex++;
      if (this.nEntidadNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, this.nEntidad);

      iIndex++;
      if (this.nUnidadSuminNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, this.nUnidadSumin);

      iIndex++;
      if (this.nConceptosMarcoNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, this.nConceptosMarco);

      iIndex++;
      if (this.nRatiosConsumoNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, this.nRatiosConsumo);

      iIndex++;
      if (this.codTipoDocumentoNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, this.codTipoDocumento);

      iIndex++;
      if (this.codTipoRegulNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, this.codTipoRegul);

      iIndex++;
      // Written as 1 or 0, matching how insert and update store it.
      if (this.cierreMensualNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setInt(iIndex, (this.cierreMensual ? 1 : 0));

      iIndex++;
      if (this.codProveedorExtNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, this.codProveedorExt);

      iIndex++;
      if (this.referenciaNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, this.referencia);

      iIndex++;
      if (this.fechaContabOcenNull)
        ps.setNull(iIndex, Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(this.fechaContabOcen.getTime()));

      iIndex++;
      if (this.signoNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, this.signo);

      iIndex++;
      if (this.importeNull)
        ps.setNull(iIndex, Types.DOUBLE);
      else
        ps.setDouble(iIndex, this.importe);

      iIndex++;
      if (this.cantidadNull)
        ps.setNull(iIndex, Types.DOUBLE);
      else
        ps.setDouble(iIndex, this.cantidad);

      iIndex++;
      if (this.codUnidadNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, this.codUnidad);

      iIndex++;
      if (this.codCentroNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, this.codCentro);

      iIndex++;
      if (this.codConceptoNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, this.codConcepto);

      iIndex++;
      if (this.codMaterialNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, this.codMaterial);

      iIndex++;
      if (this.dsMonedaNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, this.dsMoneda);

      iIndex++;
      if (this.codTipoCombustibleNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, this.codTipoCombustible);

      iIndex++;
      if (this.codSubtipoCombustibleNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, this.codSubtipoCombustible);

      iIndex++;
      if (this.nCombustibleNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, this.nCombustible);

      iIndex++;
      if (this.flagEnviadoNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setInt(iIndex, (this.flagEnviado ? 1 : 0));

      iIndex++;
      // Here the Timestamp is rebuilt from getTime before binding, which keeps only whole
      // milliseconds. insert and update bind the stored instance instead.
      if (this.fechaHoraEnvioTsNull)
        ps.setNull(iIndex, Types.TIMESTAMP);
      else
        ps.setTimestamp(iIndex, new Timestamp(this.fechaHoraEnvioTs.getTime()));

      iIndex++;
      if (this.flagRecibidoNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setInt(iIndex, (this.flagRecibido ? 1 : 0));

      iIndex++;
      if (this.codErrStciNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, this.codErrStci);

      iIndex++;
      if (this.fecFacturaNull)
        ps.setNull(iIndex, Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(this.fecFactura.getTime()));

      iIndex++;
      if (this.codCondicionPagoNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, this.codCondicionPago);

      iIndex++;
      if (this.porcIvaNull)
        ps.setNull(iIndex, Types.DOUBLE);
      else
        ps.setDouble(iIndex, this.porcIva);

      iIndex++;
      if (this.baseIvaNull)
        ps.setNull(iIndex, Types.DOUBLE);
      else
        ps.setDouble(iIndex, this.baseIva);

      iIndex++;
      if (this.valorIvaNull)
        ps.setNull(iIndex, Types.DOUBLE);
      else
        ps.setDouble(iIndex, this.valorIva);

      iIndex++;
      if (this.textoNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, this.texto);

      iIndex++;
      if (this.nFactMulticoncVersionNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, this.nFactMulticoncVersion);

      iIndex++;
      if (this.tipoMovimientoNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, this.tipoMovimiento);

      iIndex++;
      if (this.naturalezaDafNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, this.naturalezaDaf);

      iIndex++;
      if (this.fecEmisionNull)
        ps.setNull(iIndex, Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(this.fecEmision.getTime()));

      iIndex++;
      if (this.codIvaNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, this.codIva);

      iIndex++;
      if (this.ratioConsumoNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setInt(iIndex, (this.ratioConsumo ? 1 : 0));

      iIndex++;
      if (this.fecPagoNull)
        ps.setNull(iIndex, Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(this.fecPago.getTime()));

      iIndex++;
      if (this.dsMonedaDocNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, this.dsMonedaDoc);

      iIndex++;
      if (this.importeDocNull)
        ps.setNull(iIndex, Types.DOUBLE);
      else
        ps.setDouble(iIndex, this.importeDoc);

      iIndex++;
      if (this.tipoCambioNull)
        ps.setNull(iIndex, Types.DOUBLE);
      else
        ps.setDouble(iIndex, this.tipoCambio);

      iIndex++;
      if (this.cifProveedorNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, this.cifProveedor);

      iIndex++;
      if (this.retrocesionNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setInt(iIndex, (this.retrocesion ? 1 : 0));

      iIndex++;
      // Slot 48 is OPTIMIST_LOCK, written as 1 just as in insert.
      ps.setLong(iIndex, 1);
      this.setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps != null)
        ps.close();
    }

    this.resetModifiedFlags();
    return true;
  }

  /**
   * Writes only the modified columns plus a new OPTIMIST_LOCK, and matches the row on the key and
   * the old lock. It throws GcgcCorruptedRegisterException when no row matches.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(863);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    // Starts at 1 and is recomputed from the current lock just before binding.
    long lNextOptimistLock = 1;
    // Stamps FEC_HOR_ACT when the caller has not touched it, so even an update with no other
    // change rewrites FEC_HOR_ACT and OPTIMIST_LOCK. Example: right after read, update sends SET
    // FEC_HOR_ACT=?,OPTIMIST_LOCK=?.
    if (!this.fecHorActModified)
      this.setFecHorAct(new Date(System.currentTimeMillis()));

    // When the key is modified, it also appears in the SET list. The WHERE clause below binds the
    // same field, so the row is matched by the key value now held in memory.
    if (this.nEnvioSistemaEconDetModified) {
      strSet.append(cFirstTime).append("N_ENVIO_SISTEMA_ECON_DET").append('=').append((char) '?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.nUsuarioModified) {
      strSet.append(cFirstTime).append("N_USUARIO").append('=').append((char) '?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    // This is always true at this point because of the stamp above.
    if (this.fecHorActModified) {
      strSet.append(cFirstTime).append("FEC_HOR_ACT").append('=').append((char) '?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.nEnvioSistemaEconomicoModified) {
      strSet.append(cFirstTime).append("N_ENVIO_SISTEMA_ECONOMICO").append('=')
          .append((char) '?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.nEntidadModified) {
      strSet.append(cFirstTime).append("N_ENTIDAD").append('=').append((char) '?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.nUnidadSuminModified) {
      strSet.append(cFirstTime).append("N_UNIDAD_SUMIN").append('=').append((char) '?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.nConceptosMarcoModified) {
      strSet.append(cFirstTime).append("N_CONCEPTOS_MARCO").append('=').append((char) '?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.nRatiosConsumoModified) {
      strSet.append(cFirstTime).append("N_RATIOS_CONSUMO").append('=').append((char) '?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.codTipoDocumentoModified) {
      strSet.append(cFirstTime).append("COD_TIPO_DOCUMENTO").append('=').append((char) '?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.codTipoRegulModified) {
      strSet.append(cFirstTime).append("COD_TIPO_REGUL").append('=').append((char) '?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.cierreMensualModified) {
      strSet.append(cFirstTime).append("CIERRE_MENSUAL").append('=').append((char) '?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.codProveedorExtModified) {
      strSet.append(cFirstTime).append("COD_PROVEEDOR_EXT").append('=').append((char) '?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.referenciaModified) {
      strSet.append(cFirstTime).append("REFERENCIA").append('=').append((char) '?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.fechaContabOcenModified) {
      strSet.append(cFirstTime).append("FECHA_CONTAB_OCEN").append('=').append((char) '?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.signoModified) {
      strSet.append(cFirstTime).append("SIGNO").append('=').append((char) '?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.importeModified) {
      strSet.append(cFirstTime).append("IMPORTE").append('=').append((char) '?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.cantidadModified) {
      strSet.append(cFirstTime).append("CANTIDAD").append('=').append((char) '?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.codUnidadModified) {
      strSet.append(cFirstTime).append("COD_UNIDAD").append('=').append((char) '?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.codCentroModified) {
      strSet.append(cFirstTime).append("COD_CENTRO").append('=').append((char) '?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.codConceptoModified) {
      strSet.append(cFirstTime).append("COD_CONCEPTO").append('=').append((char) '?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.codMaterialModified) {
      strSet.append(cFirstTime).append("COD_MATERIAL").append('=').append((char) '?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.dsMonedaModified) {
      strSet.append(cFirstTime).append("DS_MONEDA").append('=').append((char) '?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.codTipoCombustibleModified) {
      strSet.append(cFirstTime).append("COD_TIPO_COMBUSTIBLE").append('=').append((char) '?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.codSubtipoCombustibleModified) {
      strSet.append(cFirstTime).append("COD_SUBTIPO_COMBUSTIBLE").append('=').append((char) '?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.nCombustibleModified) {
      strSet.append(cFirstTime).append("N_COMBUSTIBLE").append('=').append((char) '?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.flagEnviadoModified) {
      strSet.append(cFirstTime).append("FLAG_ENVIADO").append('=').append((char) '?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.fechaHoraEnvioTsModified) {
      strSet.append(cFirstTime).append("FECHA_HORA_ENVIO_TS").append('=').append((char) '?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.flagRecibidoModified) {
      strSet.append(cFirstTime).append("FLAG_RECIBIDO").append('=').append((char) '?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.codErrStciModified) {
      strSet.append(cFirstTime).append("COD_ERR_STCI").append('=').append((char) '?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.fecFacturaModified) {
      strSet.append(cFirstTime).append("FEC_FACTURA").append('=').append((char) '?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.codCondicionPagoModified) {
      strSet.append(cFirstTime).append("COD_CONDICION_PAGO").append('=').append((char) '?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.porcIvaModified) {
      strSet.append(cFirstTime).append("PORC_IVA").append('=').append((char) '?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.baseIvaModified) {
      strSet.append(cFirstTime).append("BASE_IVA").append('=').append((char) '?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.valorIvaModified) {
      strSet.append(cFirstTime).append("VALOR_IVA").append('=').append((char) '?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.textoModified) {
      strSet.append(cFirstTime).append("TEXTO").append('=').append((char) '?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.nFactMulticoncVersionModified) {
      strSet.append(cFirstTime).append("N_FACT_MULTICONC_VERSION").append('=')
          .append((char) '?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.tipoMovimientoModified) {
      strSet.append(cFirstTime).append("TIPO_MOVIMIENTO").append('=').append((char) '?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.naturalezaDafModified) {
      strSet.append(cFirstTime).append("NATURALEZA_DAF").append('=').append((char) '?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.fecEmisionModified) {
      strSet.append(cFirstTime).append("FEC_EMISION").append('=').append((char) '?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.codIvaModified) {
      strSet.append(cFirstTime).append("COD_IVA").append('=').append((char) '?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.ratioConsumoModified) {
      strSet.append(cFirstTime).append("RATIO_CONSUMO").append('=').append((char) '?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.fecPagoModified) {
      strSet.append(cFirstTime).append("FEC_PAGO").append('=').append((char) '?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.dsMonedaDocModified) {
      strSet.append(cFirstTime).append("DS_MONEDA_DOC").append('=').append((char) '?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.importeDocModified) {
      strSet.append(cFirstTime).append("IMPORTE_DOC").append('=').append((char) '?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.tipoCambioModified) {
      strSet.append(cFirstTime).append("TIPO_CAMBIO").append('=').append((char) '?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.cifProveedorModified) {
      strSet.append(cFirstTime).append("CIF_PROVEEDOR").append('=').append((char) '?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.retrocesionModified) {
      strSet.append(cFirstTime).append("RETROCESION").append('=').append((char) '?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    // Because FEC_HOR_ACT is always flagged by this point, hasColumnToUpdate is always true and
    // this OPTIMIST_LOCK entry follows a comma.
    strSet.append(cFirstTime).append("OPTIMIST_LOCK").append('=').append((char) '?');
    // Guards the whole statement; when it is false, nothing is sent and the method still returns
    // true.
    if (hasColumnToUpdate) {
      // 95 is an initial capacity for the fixed UPDATE and WHERE text.
      StringBuffer strSentence = new StringBuffer(95 + strSet.length());
      strSentence.append("UPDATE CENCMB_ENVIOS_SISTEMA_ECON_DET").append(" SET ").append(strSet)
          .append(" WHERE ").append(
              "N_ENVIO_SISTEMA_ECON_DET").append('=').append((char) '?').append(" AND ").append(
                  "OPTIMIST_LOCK").append('=').append((char) '?');
      // The statement is prepared in try, so finally closes it on every exit, including the
      // exception for zero rows.
      PreparedStatement psUpdate = null;
      // Binding follows the SET order exactly, then fills three more slots: the new lock, the key
      // and the old lock.
      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if (this.nEnvioSistemaEconDetModified) {
          if (this.nEnvioSistemaEconDetNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, this.nEnvioSistemaEconDet);

          iIndex++;
        }

        if (this.nUsuarioModified) {
          if (this.nUsuarioNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, this.nUsuario);

          iIndex++;
        }

        if (this.fecHorActModified) {
          if (this.fecHorActNull)
            psUpdate.setNull(iIndex, Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));

          iIndex++;
        }

        if (this.nEnvioSistemaEconomicoModified) {
          if (this.nEnvioSistemaEconomicoNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, this.nEnvioSistemaEconomico);

          iIndex++;
        }

        if (this.nEntidadModified) {
          if (this.nEntidadNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, this.nEntidad);

          iIndex++;
        }

        if (this.nUnidadSuminModified) {
          if (this.nUnidadSuminNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, this.nUnidadSumin);

          iIndex++;
        }

        if (this.nConceptosMarcoModified) {
          if (this.nConceptosMarcoNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, this.nConceptosMarco);

          iIndex++;
        }

        if (this.nRatiosConsumoModified) {
          if (this.nRatiosConsumoNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, this.nRatiosConsumo);

          iIndex++;
        }

        if (this.codTipoDocumentoModified) {
          if (this.codTipoDocumentoNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, this.codTipoDocumento);

          iIndex++;
        }

        if (this.codTipoRegulModified) {
          if (this.codTipoRegulNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, this.codTipoRegul);

          iIndex++;
        }

        if (this.cierreMensualModified) {
          if (this.cierreMensualNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setInt(iIndex, (this.cierreMensual ? 1 : 0));

          iIndex++;
        }

        if (this.codProveedorExtModified) {
          if (this.codProveedorExtNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, this.codProveedorExt);

          iIndex++;
        }

        if (this.referenciaModified) {
          if (this.referenciaNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, this.referencia);

          iIndex++;
        }

        if (this.fechaContabOcenModified) {
          if (this.fechaContabOcenNull)
            psUpdate.setNull(iIndex, Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new Timestamp(this.fechaContabOcen.getTime()));

          iIndex++;
        }

        if (this.signoModified) {
          if (this.signoNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, this.signo);

          iIndex++;
        }

        if (this.importeModified) {
          if (this.importeNull)
            psUpdate.setNull(iIndex, Types.DOUBLE);
          else
            psUpdate.setDouble(iIndex, this.importe);

          iIndex++;
        }

        if (this.cantidadModified) {
          if (this.cantidadNull)
            psUpdate.setNull(iIndex, Types.DOUBLE);
          else
            psUpdate.setDouble(iIndex, this.cantidad);

          iIndex++;
        }

        if (this.codUnidadModified) {
          if (this.codUnidadNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, this.codUnidad);

          iIndex++;
        }

        if (this.codCentroModified) {
          if (this.codCentroNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, this.codCentro);

          iIndex++;
        }

        if (this.codConceptoModified) {
          if (this.codConceptoNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, this.codConcepto);

          iIndex++;
        }

        if (this.codMaterialModified) {
          if (this.codMaterialNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, this.codMaterial);

          iIndex++;
        }

        if (this.dsMonedaModified) {
          if (this.dsMonedaNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, this.dsMoneda);

          iIndex++;
        }

        if (this.codTipoCombustibleModified) {
          if (this.codTipoCombustibleNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, this.codTipoCombustible);

          iIndex++;
        }

        if (this.codSubtipoCombustibleModified) {
          if (this.codSubtipoCombustibleNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, this.codSubtipoCombustible);

          iIndex++;
        }

        if (this.nCombustibleModified) {
          if (this.nCombustibleNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, this.nCombustible);

          iIndex++;
        }

        if (this.flagEnviadoModified) {
          if (this.flagEnviadoNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setInt(iIndex, (this.flagEnviado ? 1 : 0));

          iIndex++;
        }

        // Bound as the stored Timestamp instance, as in insert.
        if (this.fechaHoraEnvioTsModified) {
          if (this.fechaHoraEnvioTsNull)
            psUpdate.setNull(iIndex, Types.TIMESTAMP);
          else
            psUpdate.setTimestamp(iIndex, this.fechaHoraEnvioTs);

          iIndex++;
        }

        if (this.flagRecibidoModified) {
          if (this.flagRecibidoNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setInt(iIndex, (this.flagRecibido ? 1 : 0));

          iIndex++;
        }

        if (this.codErrStciModified) {
          if (this.codErrStciNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, this.codErrStci);

          iIndex++;
        }

        if (this.fecFacturaModified) {
          if (this.fecFacturaNull)
            psUpdate.setNull(iIndex, Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new Timestamp(this.fecFactura.getTime()));

          iIndex++;
        }

        if (this.codCondicionPagoModified) {
          if (this.codCondicionPagoNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, this.codCondicionPago);

          iIndex++;
        }

        if (this.porcIvaModified) {
          if (this.porcIvaNull)
            psUpdate.setNull(iIndex, Types.DOUBLE);
          else
            psUpdate.setDouble(iIndex, this.porcIva);

          iIndex++;
        }

        if (this.baseIvaModified) {
          if (this.baseIvaNull)
            psUpdate.setNull(iIndex, Types.DOUBLE);
          else
            psUpdate.setDouble(iIndex, this.baseIva);

          iIndex++;
        }

        if (this.valorIvaModified) {
          if (this.valorIvaNull)
            psUpdate.setNull(iIndex, Types.DOUBLE);
          else
            psUpdate.setDouble(iIndex, this.valorIva);

          iIndex++;
        }

        if (this.textoModified) {
          if (this.textoNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, this.texto);

          iIndex++;
        }

        if (this.nFactMulticoncVersionModified) {
          if (this.nFactMulticoncVersionNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, this.nFactMulticoncVersion);

          iIndex++;
        }

        if (this.tipoMovimientoModified) {
          if (this.tipoMovimientoNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, this.tipoMovimiento);

          iIndex++;
        }

        if (this.naturalezaDafModified) {
          if (this.naturalezaDafNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, this.naturalezaDaf);

          iIndex++;
        }

        if (this.fecEmisionModified) {
          if (this.fecEmisionNull)
            psUpdate.setNull(iIndex, Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new Timestamp(this.fecEmision.getTime()));

          iIndex++;
        }

        if (this.codIvaModified) {
          if (this.codIvaNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, this.codIva);

          iIndex++;
        }

        if (this.ratioConsumoModified) {
          if (this.ratioConsumoNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setInt(iIndex, (this.ratioConsumo ? 1 : 0));

          iIndex++;
        }

        if (this.fecPagoModified) {
          if (this.fecPagoNull)
            psUpdate.setNull(iIndex, Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new Timestamp(this.fecPago.getTime()));

          iIndex++;
        }

        if (this.dsMonedaDocModified) {
          if (this.dsMonedaDocNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, this.dsMonedaDoc);

          iIndex++;
        }

        if (this.importeDocModified) {
          if (this.importeDocNull)
            psUpdate.setNull(iIndex, Types.DOUBLE);
          else
            psUpdate.setDouble(iIndex, this.importeDoc);

          iIndex++;
        }

        if (this.tipoCambioModified) {
          if (this.tipoCambioNull)
            psUpdate.setNull(iIndex, Types.DOUBLE);
          else
            psUpdate.setDouble(iIndex, this.tipoCambio);

          iIndex++;
        }

        if (this.cifProveedorModified) {
          if (this.cifProveedorNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, this.cifProveedor);

          iIndex++;
        }

        if (this.retrocesionModified) {
          if (this.retrocesionNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setInt(iIndex, (this.retrocesion ? 1 : 0));

          iIndex++;
        }

        // The next lock value cycles through 1 to 99. Examples: 0 becomes 1, 5 becomes 6, 98
        // becomes 99, and 99 or any larger value becomes 1.
        if ((this.optimistLock) < 99)
          lNextOptimistLock = this.optimistLock + 1;
        else
          lNextOptimistLock = 1;

        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        // The WHERE key is bound with setLong from the field, so a key whose Null flag is set is
        // matched as 0.
        psUpdate.setLong(iIndex, this.nEnvioSistemaEconDet);
        iIndex++;
        // The WHERE lock is the value loaded or last written, so the update only reaches the row
        // version this object knows.
        psUpdate.setLong(iIndex, this.optimistLock);
        // Zero rows means no row has this key with this lock, for instance because another write
        // moved the lock on or the row was deleted. The exception leaves the in-memory lock and
        // flags unchanged.
        if (psUpdate.executeUpdate() == 0)
          throw new GcgcCorruptedRegisterException(
              "No rows updated in table CENCMB_ENVIOS_SISTEMA_ECON_DET");

      } finally {
        if (psUpdate != null)
          psUpdate.close();

      }

      // Reached only after at least one row matched. The field takes the lock just written, so a
      // further update or delete matches it.
      this.setOptimistLock(lNextOptimistLock);
      this.resetModifiedFlags();
    }

    return true;
  }

  /**
   * Removes the row that matches both the key and the lock, and throws
   * GcgcCorruptedRegisterException when none does. The fields keep their values afterwards.
   */
  public boolean delete(Connection _connection)
      throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      // Both values come straight from the fields, so a null key or lock is matched as 0.
      ps.setLong(iIndex, this.nEnvioSistemaEconDet);
      iIndex++;
      ps.setLong(iIndex, this.optimistLock);
      if (ps.executeUpdate() == 0)
        throw new GcgcCorruptedRegisterException(
            "No rows updated in table CENCMB_ENVIOS_SISTEMA_ECON_DET");

    } finally {
      if (ps != null)
        ps.close();

    }

    // Raising every flag once the row is gone means a following insert writes all columns back
    // under the same key and resets the lock to 1.
    this.setModifiedFlags();
    return true;
  }

  /**
   * Returns an object loaded from the row with the given key, or null when no row has it.
   */
  public static CencmbEnviosSistemaEconDet read(Connection _connection,
      long _nEnvioSistemaEconDet) throws SQLException {
    CencmbEnviosSistemaEconDet refCencmbEnviosSistemaEconDet =
        new CencmbEnviosSistemaEconDet();
    PreparedStatement ps = null;
    ResultSet rs = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _nEnvioSistemaEconDet);
    iIndex++;
    rs = ps.executeQuery();
    // Only the first row is loaded; any further rows are ignored.
    if (rs.next()) {
      refCencmbEnviosSistemaEconDet.loadResultSet(rs);
    } else
      refCencmbEnviosSistemaEconDet = null;
    // Closing the statement also closes its result set under JDBC rules, and the returned object
    // holds no reference to it.
    ps.close();
    return refCencmbEnviosSistemaEconDet;
  }

  /**
   * Fills every field from the current row of _rs by column name, setting each Null flag from
   * wasNull right after the read, then lowers all Modified flags. The caller positions the cursor;
   * search and SQLIterator call this once per row.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    this.nEnvioSistemaEconDet = _rs.getLong("N_ENVIO_SISTEMA_ECON_DET");
    // wasNull reports on the most recent getter call, so each Null flag must be read right after
    // its own column. Any extra read placed between them would copy the wrong flag.
    this.nEnvioSistemaEconDetNull = _rs.wasNull();
    this.nUsuario = _rs.getLong("N_USUARIO");
    this.nUsuarioNull = _rs.wasNull();
    // getDate is called twice for a non-null column. wasNull below then reflects the second call,
    // which read the same column, so the flag is still correct. The value is rewrapped in a new
    // java.sql.Date built from getTime.
    if (_rs.getDate("FEC_HOR_ACT") != null)
      this.fecHorAct = new Date((_rs.getDate("FEC_HOR_ACT")).getTime());
    else
      this.fecHorAct = null;

    // For a NULL FEC_HOR_ACT, the first getDate already returned null, and wasNull reports true
    // for that call.
    this.fecHorActNull = _rs.wasNull();
    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    this.optimistLockNull = _rs.wasNull();
    this.nEnvioSistemaEconomico = _rs.getLong("N_ENVIO_SISTEMA_ECONOMICO");
    this.nEnvioSistemaEconomicoNull = _rs.wasNull();
    this.nEntidad = _rs.getLong("N_ENTIDAD");
    this.nEntidadNull = _rs.wasNull();
    this.nUnidadSumin = _rs.getLong("N_UNIDAD_SUMIN");
    this.nUnidadSuminNull = _rs.wasNull();
    this.nConceptosMarco = _rs.getLong("N_CONCEPTOS_MARCO");
    this.nConceptosMarcoNull = _rs.wasNull();
    this.nRatiosConsumo = _rs.getLong("N_RATIOS_CONSUMO");
    this.nRatiosConsumoNull = _rs.wasNull();
    this.codTipoDocumento = _rs.getString("COD_TIPO_DOCUMENTO");
    this.codTipoDocumentoNull = _rs.wasNull();
    this.codTipoRegul = _rs.getString("COD_TIPO_REGUL");
    this.codTipoRegulNull = _rs.wasNull();
    // getBoolean maps a stored 1 to true and 0 to false, and a SQL NULL reads as false with the
    // flag set.
    this.cierreMensual = _rs.getBoolean("CIERRE_MENSUAL");
    this.cierreMensualNull = _rs.wasNull();
    this.codProveedorExt = _rs.getString("COD_PROVEEDOR_EXT");
    this.codProveedorExtNull = _rs.wasNull();
    this.referencia = _rs.getString("REFERENCIA");
    this.referenciaNull = _rs.wasNull();
    if (_rs.getDate("FECHA_CONTAB_OCEN") != null)
      this.fechaContabOcen = new Date((_rs.getDate("FECHA_CONTAB_OCEN")).getTime());
    else
      this.fechaContabOcen = null;

    this.fechaContabOcenNull = _rs.wasNull();
    this.signo = _rs.getString("SIGNO");
    this.signoNull = _rs.wasNull();
    this.importe = _rs.getDouble("IMPORTE");
    this.importeNull = _rs.wasNull();
    this.cantidad = _rs.getDouble("CANTIDAD");
    this.cantidadNull = _rs.wasNull();
    this.codUnidad = _rs.getLong("COD_UNIDAD");
    this.codUnidadNull = _rs.wasNull();
    this.codCentro = _rs.getString("COD_CENTRO");
    this.codCentroNull = _rs.wasNull();
    this.codConcepto = _rs.getString("COD_CONCEPTO");
    this.codConceptoNull = _rs.wasNull();
    this.codMaterial = _rs.getString("COD_MATERIAL");
    this.codMaterialNull = _rs.wasNull();
    this.dsMoneda = _rs.getString("DS_MONEDA");
    this.dsMonedaNull = _rs.wasNull();
    this.codTipoCombustible = _rs.getLong("COD_TIPO_COMBUSTIBLE");
    this.codTipoCombustibleNull = _rs.wasNull();
    this.codSubtipoCombustible = _rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
    this.codSubtipoCombustibleNull = _rs.wasNull();
    this.nCombustible = _rs.getLong("N_COMBUSTIBLE");
    this.nCombustibleNull = _rs.wasNull();
    this.flagEnviado = _rs.getBoolean("FLAG_ENVIADO");
    this.flagEnviadoNull = _rs.wasNull();
    // The timestamp is kept as the result set returns it, including its sub-second part, instead
    // of being rebuilt from a Date.
    if (_rs.getTimestamp("FECHA_HORA_ENVIO_TS")!=null)
      this.fechaHoraEnvioTs = _rs.getTimestamp("FECHA_HORA_ENVIO_TS");
    else
      this.fechaHoraEnvioTs = null;
    this.fechaHoraEnvioTsNull = _rs.wasNull();
    
    this.flagRecibido = _rs.getBoolean("FLAG_RECIBIDO");
    this.flagRecibidoNull = _rs.wasNull();
    this.codErrStci = _rs.getLong("COD_ERR_STCI");
    this.codErrStciNull = _rs.wasNull();
    if (_rs.getDate("FEC_FACTURA") != null)
      this.fecFactura = new Date((_rs.getDate("FEC_FACTURA")).getTime());
    else
      this.fecFactura = null;

    this.fecFacturaNull = _rs.wasNull();
    this.codCondicionPago = _rs.getString("COD_CONDICION_PAGO");
    this.codCondicionPagoNull = _rs.wasNull();
    this.porcIva = _rs.getDouble("PORC_IVA");
    this.porcIvaNull = _rs.wasNull();
    this.baseIva = _rs.getDouble("BASE_IVA");
    this.baseIvaNull = _rs.wasNull();
    this.valorIva = _rs.getDouble("VALOR_IVA");
    this.valorIvaNull = _rs.wasNull();
    this.texto = _rs.getString("TEXTO");
    this.textoNull = _rs.wasNull();
    this.nFactMulticoncVersion = _rs.getLong("N_FACT_MULTICONC_VERSION");
    this.nFactMulticoncVersionNull = _rs.wasNull();
    this.tipoMovimiento = _rs.getString("TIPO_MOVIMIENTO");
    this.tipoMovimientoNull = _rs.wasNull();
    this.naturalezaDaf = _rs.getLong("NATURALEZA_DAF");
    this.naturalezaDafNull = _rs.wasNull();
    if (_rs.getDate("FEC_EMISION") != null)
      this.fecEmision = new Date((_rs.getDate("FEC_EMISION")).getTime());
    else
      this.fecEmision = null;

    this.fecEmisionNull = _rs.wasNull();
    this.codIva = _rs.getString("COD_IVA");
    this.codIvaNull = _rs.wasNull();
    this.ratioConsumo = _rs.getBoolean("RATIO_CONSUMO");
    this.ratioConsumoNull = _rs.wasNull();
    if (_rs.getDate("FEC_PAGO") != null)
      this.fecPago = new Date((_rs.getDate("FEC_PAGO")).getTime());
    else
      this.fecPago = null;

    this.fecPagoNull = _rs.wasNull();
    this.dsMonedaDoc = _rs.getString("DS_MONEDA_DOC");
    this.dsMonedaDocNull = _rs.wasNull();
    this.importeDoc = _rs.getDouble("IMPORTE_DOC");
    this.importeDocNull = _rs.wasNull();
    this.tipoCambio = _rs.getDouble("TIPO_CAMBIO");
    this.tipoCambioNull = _rs.wasNull();
    this.cifProveedor = _rs.getString("CIF_PROVEEDOR");
    this.cifProveedorNull = _rs.wasNull();
    this.retrocesion = _rs.getBoolean("RETROCESION");
    this.retrocesionNull = _rs.wasNull();
    // Lowering the flags last makes the freshly loaded object count as unchanged, so a following
    // update sends only FEC_HOR_ACT and OPTIMIST_LOCK unless a setter runs first.
    this.resetModifiedFlags();
  }

  /**
   * Runs a free-form query and loads every row into a new object, returned in result order in a
   * Vector. The whole result is held in memory at once.
   */
  public static Vector search(Connection _connection, String _where,
      String _sort) throws SQLException {
    String query =
        "SELECT * FROM CENCMB_ENVIOS_SISTEMA_ECON_DET ";
    // The WHERE text is inserted verbatim, so it must be valid SQL against this table's column
    // names. Null, empty or blank text means no filter.
    if (_where != null && _where.trim().length() > 0)
      query += ("WHERE " + _where + " ");

    // Sort text is likewise inserted verbatim after ORDER BY; without it, the database returns
    // rows in no fixed order.
    if (_sort != null && _sort.trim().length() > 0)
      query += (" ORDER BY " + _sort + " ");

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // A raw Vector of CencmbEnviosSistemaEconDet elements; callers cast each element.
    Vector myCencmbEnviosSistemaEconDetes = new Vector();
    while (ls_rs.next()) {
      CencmbEnviosSistemaEconDet myCencmbEnviosSistemaEconDet =
          new CencmbEnviosSistemaEconDet();
      myCencmbEnviosSistemaEconDet.loadResultSet(ls_rs);
      myCencmbEnviosSistemaEconDetes.addElement(myCencmbEnviosSistemaEconDet);
    }
    // The result set and statement are closed only after all rows have been loaded.
    ls_rs.close();
    myStatement.close();
    return myCencmbEnviosSistemaEconDetes;
  }

  /**
   * Runs the same query as search but returns an SQLIterator that loads one object per next call.
   * The statement stays open until the caller calls close on the iterator.
   */
  public static ISQLIterator searchIterator(Connection _connection,
      String _where, String _sort) throws SQLException {
    String query =
        "SELECT * FROM CENCMB_ENVIOS_SISTEMA_ECON_DET ";
    if (_where != null && _where.trim().length() > 0)
      query += ("WHERE " + _where + " ");

    if (_sort != null && _sort.trim().length() > 0)
      query += (" ORDER BY " + _sort + " ");

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // The iterator takes over ls_rs and, through getStatement, myStatement; this method closes
    // neither.
    ISQLIterator itCencmbEnviosSistemaEconDetes = new CencmbEnviosSistemaEconDet.SQLIterator(ls_rs);
    return itCencmbEnviosSistemaEconDetes;
  }

  /**
   * COUNT(*) always yields exactly one row, so the single next call is enough even when nothing
   * matches, which gives 0.
   */
  public static long countByCriteria(Connection _connection, String _where)
      throws SQLException {
    String query =
        "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_ENVIOS_SISTEMA_ECON_DET ";
    if (_where != null && _where.trim().length() > 0)
      query += ("WHERE " + _where + " ");

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // Positions the cursor on the single COUNT row before reading it by its alias.
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * Shared by every public sum method. _columnName is spliced into the query text, and within this
   * class only the fixed names those methods pass reach it.
   */
  private static double sumByCriteria(Connection _connection, String _where,
      String _columnName) throws SQLException {
    // Example: sumImporte(conn, "N_ENTIDAD = 3") runs SELECT SUM(IMPORTE) AS SUMATORY FROM
    // CENCMB_ENVIOS_SISTEMA_ECON_DET WHERE N_ENTIDAD = 3.
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM " + "CENCMB_ENVIOS_SISTEMA_ECON_DET ";
    if (_where != null && _where.trim().length() > 0)
      query += ("WHERE " + _where + " ");

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // SUM returns one row. When nothing matches, or every value is null, that row holds SQL NULL,
    // which getDouble reads as 0.0.
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Applies the aggregate named by _function to _columnName, both spliced in as text. Within this
   * class, only MAX and MIN are passed.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName,
      String _function) throws SQLException {
    // Example: maxByCriteria(conn, null, "FEC_PAGO") runs SELECT MAX(FEC_PAGO) AS CALCULATION FROM
    // CENCMB_ENVIOS_SISTEMA_ECON_DET with no WHERE clause.
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM " + "CENCMB_ENVIOS_SISTEMA_ECON_DET ";
    if (_where != null && _where.trim().length() > 0)
      query += ("WHERE " + _where + " ");

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    // Converts driver types: a BigDecimal becomes a Double, for example 12.50 becomes 12.5, and a
    // Timestamp becomes a java.sql.Date with the same millisecond value. Other types are returned
    // unchanged, and a NULL aggregate gives null.
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      if ((obj_result instanceof BigDecimal))
        obj_result = new Double(((BigDecimal) obj_result).doubleValue());
      else if ((obj_result instanceof Timestamp))
        obj_result = new Date(((Timestamp) obj_result).getTime());
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Returns the largest value of the named column over matching rows, converted as in
   * functionByCriteria, or null when no row matches.
   */
  public static Object maxByCriteria(Connection _connection, String _where,
      String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Returns the smallest value of the named column, with the same type conversion, and null when
   * nothing matches or every value is NULL.
   */
  public static Object minByCriteria(Connection _connection, String _where,
      String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Wraps an open ResultSet and reads one row ahead, so hasNext can answer without moving the
   * cursor.
   */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;

    /**
     * True while the cursor sits on a row that next has not yet returned.
     */
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException {
      this.rs = _rs;
      // The constructor advances to the first row at once, so an empty result gives hasNext false
      // before any call to next.
      this.ne = this.rs.next();
    }

    /**
     * Reads the look-ahead flag only; calling it repeatedly does not move the cursor.
     */
    public boolean hasNext() throws SQLException {
      return this.ne;
    }

    public Object next() throws SQLException {
      // Past the last row, this throws NoSuchElementException rather than returning null.
      if (this.hasNext()) {
        CencmbEnviosSistemaEconDet myCencmbEnviosSistemaEconDet =
            new CencmbEnviosSistemaEconDet();
        // Loads the current row, then moves the cursor on. The returned object keeps its values no
        // matter which rows are read later.
        myCencmbEnviosSistemaEconDet.loadResultSet(this.rs);
        this.ne = this.rs.next();
        return myCencmbEnviosSistemaEconDet;
      } else
        throw new NoSuchElementException();

    }

    /**
     * Closing the producing statement also closes the result set under JDBC rules. searchIterator
     * leaves both open, so callers call this once they finish iterating.
     */
    public void close() throws SQLException {
      this.rs.getStatement().close();
      this.rs.close();
    }
  }

  /**
   * Genera una secuencia nueva utilizando el SequenceGeneratorManager.
   * @param _connection the Connection instance to use.
   */
  public void newId(Connection _connection) throws SQLException {
    // Takes a value for sequence CENCMB_SEQ_ENVIO_SIST_ECON_DET from the default generator,
    // passing this class name, and stores it through the setter. That raises the key's Modified
    // flag, so the next insert lists the key.
    this.setNEnvioSistemaEconDet(
        SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence(
            "CENCMB_SEQ_ENVIO_SIST_ECON_DET", this.getClass().getName(), _connection));
  }

  /**
   * Genera una secuencia nueva utilizando el SequenceGeneratorManager.
   */
  public void newId() throws SQLException {
    // Borrows a pooled connection for the sequence call and hands it back in finally, whether
    // newId succeeds or throws.
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      newId(conn);
    } finally {
      if (conn != null)
        refPool.freeConnection(conn);

    }
  }
}
