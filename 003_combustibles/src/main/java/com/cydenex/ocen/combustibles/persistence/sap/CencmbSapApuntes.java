/*
 * Maps rows of the CENCMB_SAP_APUNTES table to Java objects and back through JDBC. Each column is
 * held as a value plus a null flag and a modified flag: setters raise both flags, loadResultSet
 * fills them from a row and then clears the modified flags, and insert and update write only the
 * flagged columns. OPTIMIST_LOCK guards concurrent writes: inserts store 1, update and delete
 * match the in-memory version in their WHERE clause and throw when no row matches, and a
 * successful update advances it. Static helpers read, search, count and aggregate rows from
 * caller-supplied WHERE text, and newId takes the key from a database sequence.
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

/**
 * One instance stands for one row, keyed by N_SAP_APUNTES. The object becomes usable for update or
 * delete only once its key and version match a stored row, which is the state read, search and
 * loadResultSet produce. Instances hold plain fields with no synchronization, so one object should
 * not be shared between threads that modify it.
 */
public class CencmbSapApuntes {
  /**
   * Column list for insertAll, naming all 49 columns of the table in a fixed order with
   * OPTIMIST_LOCK last. insertAll binds its parameters strictly by position. A column added,
   * removed or moved here therefore needs a bind at the same position there and one more or one
   * fewer placeholder in the VALUES part. A mismatch shifts every later value into the wrong
   * column or fails when the statement executes.
   */
  private static final String SQL_INSERT_ALL =
    "INSERT INTO CENCMB_SAP_APUNTES("
  		+ "N_SAP_APUNTES,"
  		+ "N_USUARIO,"
  		+ "FEC_HOR_ACT,"
  		+ "N_RATIOS_CONSUMO,"
    + "COD_TIPO_OPERACION,"
  		+ "CANTIDAD_FISICA,"
  		+ "COD_UNIDAD_FISICA,"
  		+ "IMPORTE_DOCU,"
  		+ "MONEDA_DOCU,"
  		+ "IMPORTE_EUR,"
  		+ "SOCIEDAD,"
  		+ "COD_CENTRAL,"
  		+ "COD_GRUPO,"
  		+ "COD_TIPO_COMBUSTIBLE,"
  		+ "COD_SUBTIPO_COMBUSTIBLE,"
  		+ "N_COMBUSTIBLE,"
  		+ "N_SUMIN,"
  		+ "FECHA_ENVIO,"
  		+ "FECHA_CONTABLE,"
  		+ "FECHA_RETROCE,"
  		+ "N_UNIDAD_SUMIN,"
  		+ "N_FACTURAS,"
  		+ "N_FACT_MULTICONC_PADRE,"
  		+ "N_COMPR_PAGO,"
  		+ "N_PREFACTURAS,"
  		+ "N_GRUPO_DESVIOS,"
  		+ "COD_ESTADO,"
  		+ "CONCEPTO_AGREGADO_DEBE,"
  		+ "CONCEPTO_AGREGADO_HABER,"
  		+ "TEXTO_APUNTE,"
  		+ "ORDEN_TRABAJO,"
  		+ "REFERENCIA,"
  		+ "ASIGNACION,"
  		+ "FECHA_DOCUMENTO,"
  		+ "N_PRECARGOS,"
  		+ "CLASE_DOCUMENTO,"
  		+ "N_SAP_APUNTES_RELACIONADO,"
  		+ "TIPO_CUENTA_DEBE,"
  		+ "TIPO_CUENTA_HABER,"
  		+ "TRASVASE,"
  		+ "ANULADO_DESVIO,"
  		+ "CUENTA_DEBE,"
  		+ "CUENTA_HABER,"
  		+ "CANTIDAD_FISICA_AUX,"
  		+ "COD_UNIDAD_FISICA_AUX,"
  		+ "ID_DOCUM,"
  		+ "APUNTE_MANUAL,"
  		+ "REGULARIZACION,"
  		+ "OPTIMIST_LOCK) "
    + "VALUES("
    + "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  /**
   * Deletes only when both the key and the version match. A row that another update has rewritten
   * since this object was loaded carries a different OPTIMIST_LOCK, so it is left in place and
   * delete sees zero affected rows.
   */
  private static final String SQL_DELETE =
    "DELETE FROM CENCMB_SAP_APUNTES WHERE N_SAP_APUNTES=? AND OPTIMIST_LOCK=?";
 
  /**
   * Fetches one full row by key for read. SELECT * suits loadResultSet because it picks columns by
   * name, so the physical column order of the table does not matter.
   */
  private static final String SQL_READ =
    "SELECT * FROM CENCMB_SAP_APUNTES WHERE "+
	  "N_SAP_APUNTES=?";
 
  /**
   * Each column is held in three fields: the value, a Null flag telling whether the column is SQL
   * NULL, and a Modified flag telling whether insert or update must write it. Primitive values
   * cannot be null, so for numbers and booleans the Null flag is the only way to tell NULL apart
   * from 0 or false.
   */
  private long nSapApuntes;
  /**
   * Null flags start true, so a new object reports every column as NULL until a setter or
   * loadResultSet says otherwise. Columns never set are simply left out of insert, and the
   * database applies whatever it does for omitted columns.
   */
  private boolean nSapApuntesNull = true;
  /**
   * Modified flags start false. Setters and setNull methods raise them, resetModifiedFlags clears
   * them after a successful write or a load, and setModifiedFlags raises them all after delete.
   */
  private boolean nSapApuntesModified = false;
  private long nUsuario;
  private boolean nUsuarioNull = true;
  private boolean nUsuarioModified = false;
  /**
   * Row version mirrored from OPTIMIST_LOCK. insert and insertAll write 1, update moves it 1, 2,
   * ... 99 and back to 1, and update and delete only touch the row whose stored version equals
   * this field.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  /**
   * Row timestamp. If it has not been set since the last write or load, insert and update fill it
   * with the current time before building their statements. insertAll does not, and it binds NULL
   * when the timestamp was never set.
   */
  private Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;
  private long nRatiosConsumo;
  private boolean nRatiosConsumoNull = true;
  private boolean nRatiosConsumoModified = false;
  /**
   * First of the String columns. Every String getter turns both null and the literal text "null"
   * into an empty string. The raw field value, not the getter result, is what the write methods
   * bind.
   */
  private String codTipoOperacion;
  private boolean codTipoOperacionNull = true;
  private boolean codTipoOperacionModified = false;
  /**
   * Double columns are bound with setDouble, or as Types.DOUBLE when NULL, and read with
   * getDouble. getDouble yields 0 for NULL, so check isNullCantidadFisica before relying on a 0.
   */
  private double cantidadFisica;
  private boolean cantidadFisicaNull = true;
  private boolean cantidadFisicaModified = false;
  /**
   * Held as a long here, whereas COD_UNIDAD_FISICA_AUX further down is a String. The two columns
   * are therefore bound with different SQL types, NUMERIC and VARCHAR.
   */
  private long codUnidadFisica;
  private boolean codUnidadFisicaNull = true;
  private boolean codUnidadFisicaModified = false;
  private double importeDocu;
  private boolean importeDocuNull = true;
  private boolean importeDocuModified = false;
  private long monedaDocu;
  private boolean monedaDocuNull = true;
  private boolean monedaDocuModified = false;
  private double importeEur;
  private boolean importeEurNull = true;
  private boolean importeEurModified = false;
  private String sociedad;
  private boolean sociedadNull = true;
  private boolean sociedadModified = false;
  private long codCentral;
  private boolean codCentralNull = true;
  private boolean codCentralModified = false;
  private long codGrupo;
  private boolean codGrupoNull = true;
  private boolean codGrupoModified = false;
  private long codTipoCombustible;
  private boolean codTipoCombustibleNull = true;
  private boolean codTipoCombustibleModified = false;
  private long codSubtipoCombustible;
  private boolean codSubtipoCombustibleNull = true;
  private boolean codSubtipoCombustibleModified = false;
  private long nCombustible;
  private boolean nCombustibleNull = true;
  private boolean nCombustibleModified = false;
  private long nSumin;
  private boolean nSuminNull = true;
  private boolean nSuminModified = false;
  /**
   * Date columns keep a java.sql.Date. The plain setter passes the value through
   * SQLLanguageHelper.simpleDateWithoutTime, while the Extended setter stores it unchanged. Writes
   * bind the value as a Timestamp built from its milliseconds, so whatever time part the field
   * holds goes to the database as well.
   */
  private Date fechaEnvio;
  private boolean fechaEnvioNull = true;
  private boolean fechaEnvioModified = false;
  private Date fechaContable;
  private boolean fechaContableNull = true;
  private boolean fechaContableModified = false;
  private Date fechaRetroce;
  private boolean fechaRetroceNull = true;
  private boolean fechaRetroceModified = false;
  private long nUnidadSumin;
  private boolean nUnidadSuminNull = true;
  private boolean nUnidadSuminModified = false;
  private long nFacturas;
  private boolean nFacturasNull = true;
  private boolean nFacturasModified = false;
  private long nFactMulticoncPadre;
  private boolean nFactMulticoncPadreNull = true;
  private boolean nFactMulticoncPadreModified = false;
  private long nComprPago;
  private boolean nComprPagoNull = true;
  private boolean nComprPagoModified = false;
  private long nPrefacturas;
  private boolean nPrefacturasNull = true;
  private boolean nPrefacturasModified = false;
  private long nGrupoDesvios;
  private boolean nGrupoDesviosNull = true;
  private boolean nGrupoDesviosModified = false;
  private String codEstado;
  private boolean codEstadoNull = true;
  private boolean codEstadoModified = false;
  private String conceptoAgregadoDebe;
  private boolean conceptoAgregadoDebeNull = true;
  private boolean conceptoAgregadoDebeModified = false;
  private String conceptoAgregadoHaber;
  private boolean conceptoAgregadoHaberNull = true;
  private boolean conceptoAgregadoHaberModified = false;
  private String textoApunte;
  private boolean textoApunteNull = true;
  private boolean textoApunteModified = false;
  private String ordenTrabajo;
  private boolean ordenTrabajoNull = true;
  private boolean ordenTrabajoModified = false;
  private String referencia;
  private boolean referenciaNull = true;
  private boolean referenciaModified = false;
  private String asignacion;
  private boolean asignacionNull = true;
  private boolean asignacionModified = false;
  private Date fechaDocumento;
  private boolean fechaDocumentoNull = true;
  private boolean fechaDocumentoModified = false;
  private long nPrecargos;
  private boolean nPrecargosNull = true;
  private boolean nPrecargosModified = false;
  private String claseDocumento;
  private boolean claseDocumentoNull = true;
  private boolean claseDocumentoModified = false;
  private long nSapApuntesRelacionado;
  private boolean nSapApuntesRelacionadoNull = true;
  private boolean nSapApuntesRelacionadoModified = false;
  private String tipoCuentaDebe;
  private boolean tipoCuentaDebeNull = true;
  private boolean tipoCuentaDebeModified = false;
  private String tipoCuentaHaber;
  private boolean tipoCuentaHaberNull = true;
  private boolean tipoCuentaHaberModified = false;
  /**
   * Boolean columns are not written as SQL booleans. Writes store the integer 1 for true and 0 for
   * false, bind NULL as Types.NUMERIC, and reads convert back with getBoolean.
   */
  private boolean trasvase;
  private boolean trasvaseNull = true;
  private boolean trasvaseModified = false;
  private boolean anuladoDesvio;
  private boolean anuladoDesvioNull = true;
  private boolean anuladoDesvioModified = false;
  private String cuentaDebe;
  private boolean cuentaDebeNull = true;
  private boolean cuentaDebeModified = false;
  private String cuentaHaber;
  private boolean cuentaHaberNull = true;
  private boolean cuentaHaberModified = false;
  private double cantidadFisicaAux;
  private boolean cantidadFisicaAuxNull = true;
  private boolean cantidadFisicaAuxModified = false;
  /**
   * Unlike COD_UNIDAD_FISICA, this unit column is text, so it follows the String rules: the getter
   * masks null and "null", and it has no sum helper.
   */
  private String codUnidadFisicaAux;
  private boolean codUnidadFisicaAuxNull = true;
  private boolean codUnidadFisicaAuxModified = false;
  /**
   * Plain long column with its own sum helper; nothing in this class links its value to any other
   * column.
   */
  private long idDocum;
  private boolean idDocumNull = true;
  private boolean idDocumModified = false;
  private boolean apunteManual;
  private boolean apunteManualNull = true;
  private boolean apunteManualModified = false;
  private boolean regularizacion;
  private boolean regularizacionNull = true;
  private boolean regularizacionModified = false;
 

  public long getNSapApuntes() {
    return nSapApuntes;
  }

  /**
   * Sets the key. update uses this field in its WHERE clause and also in the SET list when it is
   * modified. After a change, update therefore looks for the row under the new value rather than
   * the one the object was loaded with.
   */
  public void setNSapApuntes(final long _nSapApuntes) {
    this.nSapApuntes = _nSapApuntes;
    nSapApuntesModified = true;
    this.nSapApuntesNull = false;
  }

  /**
   * Marks the key NULL and zeroes the value. insert then binds NULL for N_SAP_APUNTES, while
   * update and delete still bind the zeroed long in their WHERE clause.
   */
  public void setNullNSapApuntes() {
    this.nSapApuntes = 0l;
    nSapApuntesModified = true;
    this.nSapApuntesNull = true;
  }

  /**
   * Sums N_SAP_APUNTES over the rows matched by the WHERE text, which is pasted into the query as
   * given; null or blank text covers the whole table. sumByCriteria explains the empty-match
   * result.
   */
  public static double sumNSapApuntes(final Connection _connection, final String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_SAP_APUNTES");
  }

  /**
   * getNSapApuntes returns 0 both for a stored 0 and for NULL, and this flag is what tells the two
   * apart.
   */
  public boolean isNullNSapApuntes() {
    return this.nSapApuntesNull;
  }

  public long getNUsuario() {
    return nUsuario;
  }

  /**
   * Sets N_USUARIO and marks it for the next insert or update, where it is bound with setLong.
   */
  public void setNUsuario(final long _nUsuario) {
    this.nUsuario = _nUsuario;
    nUsuarioModified = true;
    this.nUsuarioNull = false;
  }

  /**
   * Leaves the column marked modified, so the next insert or update writes an explicit NULL rather
   * than skipping the column.
   */
  public void setNullNUsuario() {
    this.nUsuario = 0l;
    nUsuarioModified = true;
    this.nUsuarioNull = true;
  }

  public static double sumNUsuario(final Connection _connection, final String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_USUARIO");
  }

  public boolean isNullNUsuario() {
    return this.nUsuarioNull;
  }

  public long getOptimistLock() {
    return optimistLock;
  }

  /**
   * Overwrites the version that update and delete put in their WHERE clause, so it must equal the
   * value stored in the row or those calls match nothing and throw. The Modified flag it raises
   * has no effect on writes, because insert and update add OPTIMIST_LOCK on their own regardless
   * of it.
   */
  public void setOptimistLock(final long _optimistLock) {
    this.optimistLock = _optimistLock;
    optimistLockModified = true;
    this.optimistLockNull = false;
  }

  /**
   * Nulling the lock leaves the value at 0. update then matches a row whose OPTIMIST_LOCK is 0 and
   * writes 1, and delete matches OPTIMIST_LOCK=0.
   */
  public void setNullOptimistLock() {
    this.optimistLock = 0l;
    optimistLockModified = true;
    this.optimistLockNull = true;
  }

  /**
   * Sums stored versions over the matching rows. Each version this class writes lies between 1 and
   * 99, so two rows at versions 3 and 7 give 10.0.
   */
  public static double sumOptimistLock(final Connection _connection, final String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock() {
    return this.optimistLockNull;
  }

  public Date getFecHorAct() {
    return fecHorAct;
  }

  /**
   * Stores the Date as given, with no truncation, and marks it modified. That stops insert and
   * update from replacing it with the current time on the next write.
   */
  public void setFecHorAct(final Date _fecHorAct) {
    this.fecHorAct = _fecHorAct;
    fecHorActModified = true;
    this.fecHorActNull = (_fecHorAct == null);
  }

  /**
   * Same effect as setFecHorAct. Neither setter for this column truncates the value, unlike the
   * plain setters of the date columns that follow.
   */
  public void setFecHorActExtended(final Date _fecHorAct) {
    this.fecHorAct = _fecHorAct;
    fecHorActModified = true;
    this.fecHorActNull = (_fecHorAct == null);
  }

  /**
   * Marks the timestamp modified and NULL, so the next insert or update writes NULL into
   * FEC_HOR_ACT. Automatic stamping only happens while the Modified flag is false.
   */
  public void setNullFecHorAct() {
    this.fecHorAct = null;
    fecHorActModified = true;
    this.fecHorActNull = true;
  }

  public boolean isNullFecHorAct() {
    return this.fecHorActNull;
  }

  public long getNRatiosConsumo() {
    return nRatiosConsumo;
  }

  /**
   * Like every long setter, it clears the Null flag, so this method cannot express NULL;
   * setNullNRatiosConsumo does that.
   */
  public void setNRatiosConsumo(final long _nRatiosConsumo) {
    this.nRatiosConsumo = _nRatiosConsumo;
    nRatiosConsumoModified = true;
    this.nRatiosConsumoNull = false;
  }

  public void setNullNRatiosConsumo() {
    this.nRatiosConsumo = 0l;
    nRatiosConsumoModified = true;
    this.nRatiosConsumoNull = true;
  }

  /**
   * Returns the SUM of N_RATIOS_CONSUMO as a double even though the column is handled as a long
   * here, so very large totals lose integer precision beyond what a double can hold exactly.
   */
  public static double sumNRatiosConsumo(final Connection _connection, final String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_RATIOS_CONSUMO");
  }

  public boolean isNullNRatiosConsumo() {
    return this.nRatiosConsumoNull;
  }

  /**
   * Three cases: a null field gives "", the four-letter text "null" gives "", and anything else is
   * returned as stored. So after setCodTipoOperacion("null"), isNullCodTipoOperacion() is false,
   * this getter returns "", and insert still writes the text "null".
   */
  public String getCodTipoOperacion() {
    if (codTipoOperacion == null) {
      return "";
    } else if (codTipoOperacion.equals("null")) {
      return "";
    } else {
      return codTipoOperacion;
    }
  }

  /**
   * The Null flag follows the argument only. A null argument marks the column NULL, while an empty
   * string stays a non-null value that is bound with setString.
   */
  public void setCodTipoOperacion(final String _codTipoOperacion) {
    this.codTipoOperacion = _codTipoOperacion;
    codTipoOperacionModified = true;
    this.codTipoOperacionNull = (_codTipoOperacion == null);
  }

  /**
   * Same state as setCodTipoOperacion(null): the column is marked modified and NULL, and the
   * getter returns "".
   */
  public void setNullCodTipoOperacion() {
    this.codTipoOperacion = null;
    codTipoOperacionModified = true;
    this.codTipoOperacionNull = true;
  }

  public boolean isNullCodTipoOperacion() {
    return this.codTipoOperacionNull;
  }

  public double getCantidadFisica() {
    return cantidadFisica;
  }

  /**
   * Stores the quantity as given, with no range check, so zero and negative values pass straight
   * to the database.
   */
  public void setCantidadFisica(final double _cantidadFisica) {
    this.cantidadFisica = _cantidadFisica;
    cantidadFisicaModified = true;
    this.cantidadFisicaNull = false;
  }

  public void setNullCantidadFisica() {
    this.cantidadFisica = 0d;
    cantidadFisicaModified = true;
    this.cantidadFisicaNull = true;
  }

  /**
   * Sums CANTIDAD_FISICA over the matching rows. SQL SUM skips NULL rows, so rows holding 2.5,
   * NULL and 1.5 give 4.0.
   */
  public static double sumCantidadFisica(final Connection _connection, final String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "CANTIDAD_FISICA");
  }

  public boolean isNullCantidadFisica() {
    return this.cantidadFisicaNull;
  }

  public long getCodUnidadFisica() {
    return codUnidadFisica;
  }

  /**
   * Sets the long unit code. It is independent of the String COD_UNIDAD_FISICA_AUX column, and no
   * code here keeps the two in step.
   */
  public void setCodUnidadFisica(final long _codUnidadFisica) {
    this.codUnidadFisica = _codUnidadFisica;
    codUnidadFisicaModified = true;
    this.codUnidadFisicaNull = false;
  }

  public void setNullCodUnidadFisica() {
    this.codUnidadFisica = 0l;
    codUnidadFisicaModified = true;
    this.codUnidadFisicaNull = true;
  }

  /**
   * Adds the COD_UNIDAD_FISICA codes of the matching rows as plain numbers and returns the total
   * as a double.
   */
  public static double sumCodUnidadFisica(final Connection _connection, final String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "COD_UNIDAD_FISICA");
  }

  public boolean isNullCodUnidadFisica() {
    return this.codUnidadFisicaNull;
  }

  public double getImporteDocu() {
    return importeDocu;
  }

  /**
   * Sets IMPORTE_DOCU. No code in this class derives it from, or checks it against, IMPORTE_EUR or
   * MONEDA_DOCU.
   */
  public void setImporteDocu(final double _importeDocu) {
    this.importeDocu = _importeDocu;
    importeDocuModified = true;
    this.importeDocuNull = false;
  }

  public void setNullImporteDocu() {
    this.importeDocu = 0d;
    importeDocuModified = true;
    this.importeDocuNull = true;
  }

  /**
   * Totals IMPORTE_DOCU as plain numbers over whatever rows the WHERE text matches; no grouping by
   * MONEDA_DOCU is applied.
   */
  public static double sumImporteDocu(final Connection _connection, final String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "IMPORTE_DOCU");
  }

  public boolean isNullImporteDocu() {
    return this.importeDocuNull;
  }

  public long getMonedaDocu() {
    return monedaDocu;
  }

  /**
   * MONEDA_DOCU is held as a long code and written with setLong, or as NUMERIC NULL after
   * setNullMonedaDocu.
   */
  public void setMonedaDocu(final long _monedaDocu) {
    this.monedaDocu = _monedaDocu;
    monedaDocuModified = true;
    this.monedaDocuNull = false;
  }

  public void setNullMonedaDocu() {
    this.monedaDocu = 0l;
    monedaDocuModified = true;
    this.monedaDocuNull = true;
  }

  public static double sumMonedaDocu(final Connection _connection, final String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "MONEDA_DOCU");
  }

  public boolean isNullMonedaDocu() {
    return this.monedaDocuNull;
  }

  public double getImporteEur() {
    return importeEur;
  }

  /**
   * Sets IMPORTE_EUR as a double. Like the other amount columns, it is written through setDouble,
   * so any decimal scale is left to the database column.
   */
  public void setImporteEur(final double _importeEur) {
    this.importeEur = _importeEur;
    importeEurModified = true;
    this.importeEurNull = false;
  }

  public void setNullImporteEur() {
    this.importeEur = 0d;
    importeEurModified = true;
    this.importeEurNull = true;
  }

  /**
   * Sums IMPORTE_EUR over the matching rows. For example, the WHERE text "COD_CENTRAL=4" builds
   * SELECT SUM(IMPORTE_EUR) AS SUMATORY FROM CENCMB_SAP_APUNTES WHERE COD_CENTRAL=4.
   */
  public static double sumImporteEur(final Connection _connection, final String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "IMPORTE_EUR");
  }

  public boolean isNullImporteEur() {
    return this.importeEurNull;
  }

  /**
   * Returns "" for an unset or NULL SOCIEDAD, so callers cannot tell NULL from an empty string
   * through this getter; isNullSociedad gives that answer.
   */
  public String getSociedad() {
    if (sociedad == null) {
      return "";
    } else if (sociedad.equals("null")) {
      return "";
    } else {
      return sociedad;
    }
  }

  /**
   * The value is stored untrimmed and unchanged, and the write methods bind exactly this text.
   */
  public void setSociedad(final String _sociedad) {
    this.sociedad = _sociedad;
    sociedadModified = true;
    this.sociedadNull = (_sociedad == null);
  }

  public void setNullSociedad() {
    this.sociedad = null;
    sociedadModified = true;
    this.sociedadNull = true;
  }

  public boolean isNullSociedad() {
    return this.sociedadNull;
  }

  public long getCodCentral() {
    return codCentral;
  }

  /**
   * Sets COD_CENTRAL, a column the WHERE-text helpers can filter on, such as sumImporteEur with
   * "COD_CENTRAL=4".
   */
  public void setCodCentral(final long _codCentral) {
    this.codCentral = _codCentral;
    codCentralModified = true;
    this.codCentralNull = false;
  }

  public void setNullCodCentral() {
    this.codCentral = 0l;
    codCentralModified = true;
    this.codCentralNull = true;
  }

  /**
   * Adds the COD_CENTRAL codes of the matching rows as numbers and returns the total as a double.
   */
  public static double sumCodCentral(final Connection _connection, final String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "COD_CENTRAL");
  }

  public boolean isNullCodCentral() {
    return this.codCentralNull;
  }

  public long getCodGrupo() {
    return codGrupo;
  }

  /**
   * Sets COD_GRUPO and marks it modified, so update includes COD_GRUPO=? in its SET list.
   */
  public void setCodGrupo(final long _codGrupo) {
    this.codGrupo = _codGrupo;
    codGrupoModified = true;
    this.codGrupoNull = false;
  }

  public void setNullCodGrupo() {
    this.codGrupo = 0l;
    codGrupoModified = true;
    this.codGrupoNull = true;
  }

  public static double sumCodGrupo(final Connection _connection, final String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "COD_GRUPO");
  }

  public boolean isNullCodGrupo() {
    return this.codGrupoNull;
  }

  public long getCodTipoCombustible() {
    return codTipoCombustible;
  }

  /**
   * Sets COD_TIPO_COMBUSTIBLE, bound as NUMERIC via setLong in insert, insertAll and update alike.
   */
  public void setCodTipoCombustible(final long _codTipoCombustible) {
    this.codTipoCombustible = _codTipoCombustible;
    codTipoCombustibleModified = true;
    this.codTipoCombustibleNull = false;
  }

  public void setNullCodTipoCombustible() {
    this.codTipoCombustible = 0l;
    codTipoCombustibleModified = true;
    this.codTipoCombustibleNull = true;
  }

  public static double sumCodTipoCombustible(final Connection _connection, final String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "COD_TIPO_COMBUSTIBLE");
  }

  public boolean isNullCodTipoCombustible() {
    return this.codTipoCombustibleNull;
  }

  public long getCodSubtipoCombustible() {
    return codSubtipoCombustible;
  }

  /**
   * Sets COD_SUBTIPO_COMBUSTIBLE. No check against COD_TIPO_COMBUSTIBLE is made here.
   */
  public void setCodSubtipoCombustible(final long _codSubtipoCombustible) {
    this.codSubtipoCombustible = _codSubtipoCombustible;
    codSubtipoCombustibleModified = true;
    this.codSubtipoCombustibleNull = false;
  }

  public void setNullCodSubtipoCombustible() {
    this.codSubtipoCombustible = 0l;
    codSubtipoCombustibleModified = true;
    this.codSubtipoCombustibleNull = true;
  }

  public static double sumCodSubtipoCombustible(final Connection _connection, final String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "COD_SUBTIPO_COMBUSTIBLE");
  }

  public boolean isNullCodSubtipoCombustible() {
    return this.codSubtipoCombustibleNull;
  }

  public long getNCombustible() {
    return nCombustible;
  }

  /**
   * Sets N_COMBUSTIBLE; the long is written as is, and 0 is a valid non-null value distinct from
   * setNullNCombustible.
   */
  public void setNCombustible(final long _nCombustible) {
    this.nCombustible = _nCombustible;
    nCombustibleModified = true;
    this.nCombustibleNull = false;
  }

  public void setNullNCombustible() {
    this.nCombustible = 0l;
    nCombustibleModified = true;
    this.nCombustibleNull = true;
  }

  public static double sumNCombustible(final Connection _connection, final String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_COMBUSTIBLE");
  }

  public boolean isNullNCombustible() {
    return this.nCombustibleNull;
  }

  public long getNSumin() {
    return nSumin;
  }

  /**
   * Sets N_SUMIN and clears its Null flag.
   */
  public void setNSumin(final long _nSumin) {
    this.nSumin = _nSumin;
    nSuminModified = true;
    this.nSuminNull = false;
  }

  public void setNullNSumin() {
    this.nSumin = 0l;
    nSuminModified = true;
    this.nSuminNull = true;
  }

  public static double sumNSumin(final Connection _connection, final String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_SUMIN");
  }

  public boolean isNullNSumin() {
    return this.nSuminNull;
  }

  /**
   * Returns the held Date object itself, not a copy. Mutating it changes this record's value
   * without raising the Modified flag, so update would not write the change.
   */
  public Date getFechaEnvio() {
    return fechaEnvio;
  }

  /**
   * The Null flag is computed from the stored result rather than from the argument. If
   * SQLLanguageHelper.simpleDateWithoutTime returns null, the column ends up NULL.
   */
  public void setFechaEnvio(final Date _fechaEnvio) {
    this.fechaEnvio = SQLLanguageHelper.simpleDateWithoutTime(_fechaEnvio);
    fechaEnvioModified = true;
    this.fechaEnvioNull = (fechaEnvio == null);
  }

  /**
   * Stores the Date exactly as passed, time included, and skips SQLLanguageHelper.
   */
  public void setFechaEnvioExtended(final Date _fechaEnvio) {
    this.fechaEnvio = _fechaEnvio;
    fechaEnvioModified = true;
    this.fechaEnvioNull = (fechaEnvio == null);
  }

  /**
   * After this call insert and update bind Types.DATE NULL for FECHA_ENVIO.
   */
  public void setNullFechaEnvio() {
    this.fechaEnvio = null;
    fechaEnvioModified = true;
    this.fechaEnvioNull = true;
  }

  public boolean isNullFechaEnvio() {
    return this.fechaEnvioNull;
  }

  public Date getFechaContable() {
    return fechaContable;
  }

  /**
   * Goes through SQLLanguageHelper.simpleDateWithoutTime, like setFechaEnvio. The Null flag again
   * reflects the helper's result.
   */
  public void setFechaContable(final Date _fechaContable) {
    this.fechaContable = SQLLanguageHelper.simpleDateWithoutTime(_fechaContable);
    fechaContableModified = true;
    this.fechaContableNull = (fechaContable == null);
  }

  /**
   * Keeps the full Date value, which is then sent as a Timestamp with the same milliseconds.
   */
  public void setFechaContableExtended(final Date _fechaContable) {
    this.fechaContable = _fechaContable;
    fechaContableModified = true;
    this.fechaContableNull = (fechaContable == null);
  }

  public void setNullFechaContable() {
    this.fechaContable = null;
    fechaContableModified = true;
    this.fechaContableNull = true;
  }

  public boolean isNullFechaContable() {
    return this.fechaContableNull;
  }

  public Date getFechaRetroce() {
    return fechaRetroce;
  }

  /**
   * Goes through SQLLanguageHelper.simpleDateWithoutTime, with the Null flag taken from the
   * result.
   */
  public void setFechaRetroce(final Date _fechaRetroce) {
    this.fechaRetroce = SQLLanguageHelper.simpleDateWithoutTime(_fechaRetroce);
    fechaRetroceModified = true;
    this.fechaRetroceNull = (fechaRetroce == null);
  }

  /**
   * Stores FECHA_RETROCE without passing it through the helper.
   */
  public void setFechaRetroceExtended(final Date _fechaRetroce) {
    this.fechaRetroce = _fechaRetroce;
    fechaRetroceModified = true;
    this.fechaRetroceNull = (fechaRetroce == null);
  }

  public void setNullFechaRetroce() {
    this.fechaRetroce = null;
    fechaRetroceModified = true;
    this.fechaRetroceNull = true;
  }

  public boolean isNullFechaRetroce() {
    return this.fechaRetroceNull;
  }

  public long getNUnidadSumin() {
    return nUnidadSumin;
  }

  /**
   * Sets N_UNIDAD_SUMIN as a long and marks it for writing.
   */
  public void setNUnidadSumin(final long _nUnidadSumin) {
    this.nUnidadSumin = _nUnidadSumin;
    nUnidadSuminModified = true;
    this.nUnidadSuminNull = false;
  }

  public void setNullNUnidadSumin() {
    this.nUnidadSumin = 0l;
    nUnidadSuminModified = true;
    this.nUnidadSuminNull = true;
  }

  public static double sumNUnidadSumin(final Connection _connection, final String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_UNIDAD_SUMIN");
  }

  public boolean isNullNUnidadSumin() {
    return this.nUnidadSuminNull;
  }

  public long getNFacturas() {
    return nFacturas;
  }

  /**
   * Sets N_FACTURAS. The value is only a stored number here; nothing checks that a matching record
   * exists elsewhere.
   */
  public void setNFacturas(final long _nFacturas) {
    this.nFacturas = _nFacturas;
    nFacturasModified = true;
    this.nFacturasNull = false;
  }

  public void setNullNFacturas() {
    this.nFacturas = 0l;
    nFacturasModified = true;
    this.nFacturasNull = true;
  }

  public static double sumNFacturas(final Connection _connection, final String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_FACTURAS");
  }

  public boolean isNullNFacturas() {
    return this.nFacturasNull;
  }

  public long getNFactMulticoncPadre() {
    return nFactMulticoncPadre;
  }

  /**
   * Sets N_FACT_MULTICONC_PADRE, written with setLong.
   */
  public void setNFactMulticoncPadre(final long _nFactMulticoncPadre) {
    this.nFactMulticoncPadre = _nFactMulticoncPadre;
    nFactMulticoncPadreModified = true;
    this.nFactMulticoncPadreNull = false;
  }

  public void setNullNFactMulticoncPadre() {
    this.nFactMulticoncPadre = 0l;
    nFactMulticoncPadreModified = true;
    this.nFactMulticoncPadreNull = true;
  }

  public static double sumNFactMulticoncPadre(final Connection _connection, final String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_FACT_MULTICONC_PADRE");
  }

  public boolean isNullNFactMulticoncPadre() {
    return this.nFactMulticoncPadreNull;
  }

  public long getNComprPago() {
    return nComprPago;
  }

  /**
   * Sets N_COMPR_PAGO and clears its Null flag.
   */
  public void setNComprPago(final long _nComprPago) {
    this.nComprPago = _nComprPago;
    nComprPagoModified = true;
    this.nComprPagoNull = false;
  }

  public void setNullNComprPago() {
    this.nComprPago = 0l;
    nComprPagoModified = true;
    this.nComprPagoNull = true;
  }

  public static double sumNComprPago(final Connection _connection, final String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_COMPR_PAGO");
  }

  public boolean isNullNComprPago() {
    return this.nComprPagoNull;
  }

  public long getNPrefacturas() {
    return nPrefacturas;
  }

  /**
   * Sets N_PREFACTURAS and marks it modified.
   */
  public void setNPrefacturas(final long _nPrefacturas) {
    this.nPrefacturas = _nPrefacturas;
    nPrefacturasModified = true;
    this.nPrefacturasNull = false;
  }

  public void setNullNPrefacturas() {
    this.nPrefacturas = 0l;
    nPrefacturasModified = true;
    this.nPrefacturasNull = true;
  }

  public static double sumNPrefacturas(final Connection _connection, final String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_PREFACTURAS");
  }

  public boolean isNullNPrefacturas() {
    return this.nPrefacturasNull;
  }

  public long getNGrupoDesvios() {
    return nGrupoDesvios;
  }

  /**
   * Sets N_GRUPO_DESVIOS, bound as NUMERIC.
   */
  public void setNGrupoDesvios(final long _nGrupoDesvios) {
    this.nGrupoDesvios = _nGrupoDesvios;
    nGrupoDesviosModified = true;
    this.nGrupoDesviosNull = false;
  }

  public void setNullNGrupoDesvios() {
    this.nGrupoDesvios = 0l;
    nGrupoDesviosModified = true;
    this.nGrupoDesviosNull = true;
  }

  /**
   * Sums N_GRUPO_DESVIOS through the shared SUM helper, which returns 0.0 when no row matches or
   * all values are NULL.
   */
  public static double sumNGrupoDesvios(final Connection _connection, final String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_GRUPO_DESVIOS");
  }

  public boolean isNullNGrupoDesvios() {
    return this.nGrupoDesviosNull;
  }

  /**
   * Masks null and "null" as "", so a status stored as the text "null" cannot be told apart from
   * an absent one through this getter.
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
   * Stores the status text as given; it is written only after this call or a setNull has raised
   * the Modified flag.
   */
  public void setCodEstado(final String _codEstado) {
    this.codEstado = _codEstado;
    codEstadoModified = true;
    this.codEstadoNull = (_codEstado == null);
  }

  public void setNullCodEstado() {
    this.codEstado = null;
    codEstadoModified = true;
    this.codEstadoNull = true;
  }

  public boolean isNullCodEstado() {
    return this.codEstadoNull;
  }

  /**
   * String getter with the same masking: null and "null" both come back as "".
   */
  public String getConceptoAgregadoDebe() {
    if (conceptoAgregadoDebe == null) {
      return "";
    } else if (conceptoAgregadoDebe.equals("null")) {
      return "";
    } else {
      return conceptoAgregadoDebe;
    }
  }

  public void setConceptoAgregadoDebe(final String _conceptoAgregadoDebe) {
    this.conceptoAgregadoDebe = _conceptoAgregadoDebe;
    conceptoAgregadoDebeModified = true;
    this.conceptoAgregadoDebeNull = (_conceptoAgregadoDebe == null);
  }

  public void setNullConceptoAgregadoDebe() {
    this.conceptoAgregadoDebe = null;
    conceptoAgregadoDebeModified = true;
    this.conceptoAgregadoDebeNull = true;
  }

  public boolean isNullConceptoAgregadoDebe() {
    return this.conceptoAgregadoDebeNull;
  }

  /**
   * Returns "" for NULL and for the text "null", otherwise the stored value.
   */
  public String getConceptoAgregadoHaber() {
    if (conceptoAgregadoHaber == null) {
      return "";
    } else if (conceptoAgregadoHaber.equals("null")) {
      return "";
    } else {
      return conceptoAgregadoHaber;
    }
  }

  public void setConceptoAgregadoHaber(final String _conceptoAgregadoHaber) {
    this.conceptoAgregadoHaber = _conceptoAgregadoHaber;
    conceptoAgregadoHaberModified = true;
    this.conceptoAgregadoHaberNull = (_conceptoAgregadoHaber == null);
  }

  public void setNullConceptoAgregadoHaber() {
    this.conceptoAgregadoHaber = null;
    conceptoAgregadoHaberModified = true;
    this.conceptoAgregadoHaberNull = true;
  }

  public boolean isNullConceptoAgregadoHaber() {
    return this.conceptoAgregadoHaberNull;
  }

  /**
   * Same masking rule as the other String getters, so an empty result does not imply NULL.
   */
  public String getTextoApunte() {
    if (textoApunte == null) {
      return "";
    } else if (textoApunte.equals("null")) {
      return "";
    } else {
      return textoApunte;
    }
  }

  public void setTextoApunte(final String _textoApunte) {
    this.textoApunte = _textoApunte;
    textoApunteModified = true;
    this.textoApunteNull = (_textoApunte == null);
  }

  public void setNullTextoApunte() {
    this.textoApunte = null;
    textoApunteModified = true;
    this.textoApunteNull = true;
  }

  public boolean isNullTextoApunte() {
    return this.textoApunteNull;
  }

  /**
   * Returns the stored ORDEN_TRABAJO or "" for null and "null".
   */
  public String getOrdenTrabajo() {
    if (ordenTrabajo == null) {
      return "";
    } else if (ordenTrabajo.equals("null")) {
      return "";
    } else {
      return ordenTrabajo;
    }
  }

  public void setOrdenTrabajo(final String _ordenTrabajo) {
    this.ordenTrabajo = _ordenTrabajo;
    ordenTrabajoModified = true;
    this.ordenTrabajoNull = (_ordenTrabajo == null);
  }

  public void setNullOrdenTrabajo() {
    this.ordenTrabajo = null;
    ordenTrabajoModified = true;
    this.ordenTrabajoNull = true;
  }

  public boolean isNullOrdenTrabajo() {
    return this.ordenTrabajoNull;
  }

  /**
   * Returns the stored REFERENCIA or "" for null and "null".
   */
  public String getReferencia() {
    if (referencia == null) {
      return "";
    } else if (referencia.equals("null")) {
      return "";
    } else {
      return referencia;
    }
  }

  public void setReferencia(final String _referencia) {
    this.referencia = _referencia;
    referenciaModified = true;
    this.referenciaNull = (_referencia == null);
  }

  public void setNullReferencia() {
    this.referencia = null;
    referenciaModified = true;
    this.referenciaNull = true;
  }

  public boolean isNullReferencia() {
    return this.referenciaNull;
  }

  /**
   * Returns the stored ASIGNACION or "" for null and "null".
   */
  public String getAsignacion() {
    if (asignacion == null) {
      return "";
    } else if (asignacion.equals("null")) {
      return "";
    } else {
      return asignacion;
    }
  }

  public void setAsignacion(final String _asignacion) {
    this.asignacion = _asignacion;
    asignacionModified = true;
    this.asignacionNull = (_asignacion == null);
  }

  public void setNullAsignacion() {
    this.asignacion = null;
    asignacionModified = true;
    this.asignacionNull = true;
  }

  public boolean isNullAsignacion() {
    return this.asignacionNull;
  }

  public Date getFechaDocumento() {
    return fechaDocumento;
  }

  /**
   * Goes through SQLLanguageHelper.simpleDateWithoutTime, and the Null flag follows the helper's
   * result.
   */
  public void setFechaDocumento(final Date _fechaDocumento) {
    this.fechaDocumento = SQLLanguageHelper.simpleDateWithoutTime(_fechaDocumento);
    fechaDocumentoModified = true;
    this.fechaDocumentoNull = (fechaDocumento == null);
  }

  /**
   * Stores FECHA_DOCUMENTO unchanged, without the helper.
   */
  public void setFechaDocumentoExtended(final Date _fechaDocumento) {
    this.fechaDocumento = _fechaDocumento;
    fechaDocumentoModified = true;
    this.fechaDocumentoNull = (fechaDocumento == null);
  }

  public void setNullFechaDocumento() {
    this.fechaDocumento = null;
    fechaDocumentoModified = true;
    this.fechaDocumentoNull = true;
  }

  public boolean isNullFechaDocumento() {
    return this.fechaDocumentoNull;
  }

  public long getNPrecargos() {
    return nPrecargos;
  }

  /**
   * Sets N_PRECARGOS as a long and clears its Null flag.
   */
  public void setNPrecargos(final long _nPrecargos) {
    this.nPrecargos = _nPrecargos;
    nPrecargosModified = true;
    this.nPrecargosNull = false;
  }

  public void setNullNPrecargos() {
    this.nPrecargos = 0l;
    nPrecargosModified = true;
    this.nPrecargosNull = true;
  }

  public static double sumNPrecargos(final Connection _connection, final String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_PRECARGOS");
  }

  public boolean isNullNPrecargos() {
    return this.nPrecargosNull;
  }

  /**
   * Masks null and "null" as "" like the other String getters.
   */
  public String getClaseDocumento() {
    if (claseDocumento == null) {
      return "";
    } else if (claseDocumento.equals("null")) {
      return "";
    } else {
      return claseDocumento;
    }
  }

  public void setClaseDocumento(final String _claseDocumento) {
    this.claseDocumento = _claseDocumento;
    claseDocumentoModified = true;
    this.claseDocumentoNull = (_claseDocumento == null);
  }

  public void setNullClaseDocumento() {
    this.claseDocumento = null;
    claseDocumentoModified = true;
    this.claseDocumentoNull = true;
  }

  public boolean isNullClaseDocumento() {
    return this.claseDocumentoNull;
  }

  public long getNSapApuntesRelacionado() {
    return nSapApuntesRelacionado;
  }

  /**
   * Holds another value of the same key column's kind, but nothing in this class checks that a row
   * with that N_SAP_APUNTES exists.
   */
  public void setNSapApuntesRelacionado(final long _nSapApuntesRelacionado) {
    this.nSapApuntesRelacionado = _nSapApuntesRelacionado;
    nSapApuntesRelacionadoModified = true;
    this.nSapApuntesRelacionadoNull = false;
  }

  public void setNullNSapApuntesRelacionado() {
    this.nSapApuntesRelacionado = 0l;
    nSapApuntesRelacionadoModified = true;
    this.nSapApuntesRelacionadoNull = true;
  }

  /**
   * Sums N_SAP_APUNTES_RELACIONADO over the matching rows as a double.
   */
  public static double sumNSapApuntesRelacionado(final Connection _connection, final String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_SAP_APUNTES_RELACIONADO");
  }

  public boolean isNullNSapApuntesRelacionado() {
    return this.nSapApuntesRelacionadoNull;
  }

  /**
   * Returns "" for null and "null", otherwise the stored text.
   */
  public String getTipoCuentaDebe() {
    if (tipoCuentaDebe == null) {
      return "";
    } else if (tipoCuentaDebe.equals("null")) {
      return "";
    } else {
      return tipoCuentaDebe;
    }
  }

  public void setTipoCuentaDebe(final String _tipoCuentaDebe) {
    this.tipoCuentaDebe = _tipoCuentaDebe;
    tipoCuentaDebeModified = true;
    this.tipoCuentaDebeNull = (_tipoCuentaDebe == null);
  }

  public void setNullTipoCuentaDebe() {
    this.tipoCuentaDebe = null;
    tipoCuentaDebeModified = true;
    this.tipoCuentaDebeNull = true;
  }

  public boolean isNullTipoCuentaDebe() {
    return this.tipoCuentaDebeNull;
  }

  /**
   * Returns "" for null and "null", otherwise the stored text.
   */
  public String getTipoCuentaHaber() {
    if (tipoCuentaHaber == null) {
      return "";
    } else if (tipoCuentaHaber.equals("null")) {
      return "";
    } else {
      return tipoCuentaHaber;
    }
  }

  public void setTipoCuentaHaber(final String _tipoCuentaHaber) {
    this.tipoCuentaHaber = _tipoCuentaHaber;
    tipoCuentaHaberModified = true;
    this.tipoCuentaHaberNull = (_tipoCuentaHaber == null);
  }

  public void setNullTipoCuentaHaber() {
    this.tipoCuentaHaber = null;
    tipoCuentaHaberModified = true;
    this.tipoCuentaHaberNull = true;
  }

  public boolean isNullTipoCuentaHaber() {
    return this.tipoCuentaHaberNull;
  }

  /**
   * Returns false both for a stored 0 and for NULL, so isNullTrasvase is needed to tell them
   * apart.
   */
  public boolean getTrasvase() {
    return trasvase;
  }

  public void setTrasvase(final boolean _trasvase) {
    this.trasvase = _trasvase;
    trasvaseModified = true;
    this.trasvaseNull = false;
  }

  /**
   * Resets the value to false and marks the column NULL, so the write methods bind Types.NUMERIC
   * NULL rather than 0.
   */
  public void setNullTrasvase() {
    this.trasvase = false;
    trasvaseModified = true;
    this.trasvaseNull = true;
  }

  /**
   * Because this class stores true as 1 and false as 0, the sum counts the true rows among those
   * it wrote: rows 1, 1 and 0 give 2.0, and NULL rows add nothing.
   */
  public static double sumTrasvase(final Connection _connection, final String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "TRASVASE");
  }

  public boolean isNullTrasvase() {
    return this.trasvaseNull;
  }

  /**
   * Returns false for both false and NULL; check isNullAnuladoDesvio.
   */
  public boolean getAnuladoDesvio() {
    return anuladoDesvio;
  }

  public void setAnuladoDesvio(final boolean _anuladoDesvio) {
    this.anuladoDesvio = _anuladoDesvio;
    anuladoDesvioModified = true;
    this.anuladoDesvioNull = false;
  }

  public void setNullAnuladoDesvio() {
    this.anuladoDesvio = false;
    anuladoDesvioModified = true;
    this.anuladoDesvioNull = true;
  }

  /**
   * Counts rows holding 1 in ANULADO_DESVIO, given the 1/0 encoding used when writing.
   */
  public static double sumAnuladoDesvio(final Connection _connection, final String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ANULADO_DESVIO");
  }

  public boolean isNullAnuladoDesvio() {
    return this.anuladoDesvioNull;
  }

  /**
   * Returns "" for null and "null", otherwise the stored text.
   */
  public String getCuentaDebe() {
    if (cuentaDebe == null) {
      return "";
    } else if (cuentaDebe.equals("null")) {
      return "";
    } else {
      return cuentaDebe;
    }
  }

  public void setCuentaDebe(final String _cuentaDebe) {
    this.cuentaDebe = _cuentaDebe;
    cuentaDebeModified = true;
    this.cuentaDebeNull = (_cuentaDebe == null);
  }

  public void setNullCuentaDebe() {
    this.cuentaDebe = null;
    cuentaDebeModified = true;
    this.cuentaDebeNull = true;
  }

  public boolean isNullCuentaDebe() {
    return this.cuentaDebeNull;
  }

  /**
   * Returns "" for null and "null", otherwise the stored text.
   */
  public String getCuentaHaber() {
    if (cuentaHaber == null) {
      return "";
    } else if (cuentaHaber.equals("null")) {
      return "";
    } else {
      return cuentaHaber;
    }
  }

  public void setCuentaHaber(final String _cuentaHaber) {
    this.cuentaHaber = _cuentaHaber;
    cuentaHaberModified = true;
    this.cuentaHaberNull = (_cuentaHaber == null);
  }

  public void setNullCuentaHaber() {
    this.cuentaHaber = null;
    cuentaHaberModified = true;
    this.cuentaHaberNull = true;
  }

  public boolean isNullCuentaHaber() {
    return this.cuentaHaberNull;
  }

  /**
   * Returns 0 when the column is NULL; isNullCantidadFisicaAux separates that from a real 0.
   */
  public double getCantidadFisicaAux() {
    return cantidadFisicaAux;
  }

  public void setCantidadFisicaAux(final double _cantidadFisicaAux) {
    this.cantidadFisicaAux = _cantidadFisicaAux;
    cantidadFisicaAuxModified = true;
    this.cantidadFisicaAuxNull = false;
  }

  public void setNullCantidadFisicaAux() {
    this.cantidadFisicaAux = 0d;
    cantidadFisicaAuxModified = true;
    this.cantidadFisicaAuxNull = true;
  }

  /**
   * Sums CANTIDAD_FISICA_AUX over the matching rows, ignoring NULLs.
   */
  public static double sumCantidadFisicaAux(final Connection _connection, final String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "CANTIDAD_FISICA_AUX");
  }

  public boolean isNullCantidadFisicaAux() {
    return this.cantidadFisicaAuxNull;
  }

  /**
   * Text unit column: null and "null" both come back as "".
   */
  public String getCodUnidadFisicaAux() {
    if (codUnidadFisicaAux == null) {
      return "";
    } else if (codUnidadFisicaAux.equals("null")) {
      return "";
    } else {
      return codUnidadFisicaAux;
    }
  }

  /**
   * Stores the unit text as given; the Null flag is raised only by a null argument.
   */
  public void setCodUnidadFisicaAux(final String _codUnidadFisicaAux) {
    this.codUnidadFisicaAux = _codUnidadFisicaAux;
    codUnidadFisicaAuxModified = true;
    this.codUnidadFisicaAuxNull = (_codUnidadFisicaAux == null);
  }

  public void setNullCodUnidadFisicaAux() {
    this.codUnidadFisicaAux = null;
    codUnidadFisicaAuxModified = true;
    this.codUnidadFisicaAuxNull = true;
  }

  public boolean isNullCodUnidadFisicaAux() {
    return this.codUnidadFisicaAuxNull;
  }

  public long getIdDocum() {
    return idDocum;
  }

  /**
   * Sets ID_DOCUM as a long and marks it modified.
   */
  public void setIdDocum(final long _idDocum) {
    this.idDocum = _idDocum;
    idDocumModified = true;
    this.idDocumNull = false;
  }

  public void setNullIdDocum() {
    this.idDocum = 0l;
    idDocumModified = true;
    this.idDocumNull = true;
  }

  /**
   * Sums ID_DOCUM over the matching rows as a double.
   */
  public static double sumIdDocum(final Connection _connection, final String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_DOCUM");
  }

  public boolean isNullIdDocum() {
    return this.idDocumNull;
  }

  public boolean getApunteManual() {
    return apunteManual;
  }

  /**
   * Stores the flag; insert and update write it as 1 or 0.
   */
  public void setApunteManual(final boolean _apunteManual) {
    this.apunteManual = _apunteManual;
    apunteManualModified = true;
    this.apunteManualNull = false;
  }

  public void setNullApunteManual() {
    this.apunteManual = false;
    apunteManualModified = true;
    this.apunteManualNull = true;
  }

  /**
   * Counts rows with APUNTE_MANUAL equal to 1, through the 1/0 encoding.
   */
  public static double sumApunteManual(final Connection _connection, final String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "APUNTE_MANUAL");
  }

  public boolean isNullApunteManual() {
    return this.apunteManualNull;
  }

  public boolean getRegularizacion() {
    return regularizacion;
  }

  /**
   * Stores the flag; insert and update write it as 1 or 0.
   */
  public void setRegularizacion(final boolean _regularizacion) {
    this.regularizacion = _regularizacion;
    regularizacionModified = true;
    this.regularizacionNull = false;
  }

  public void setNullRegularizacion() {
    this.regularizacion = false;
    regularizacionModified = true;
    this.regularizacionNull = true;
  }

  /**
   * Counts rows with REGULARIZACION equal to 1, through the 1/0 encoding.
   */
  public static double sumRegularizacion(final Connection _connection, final String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "REGULARIZACION");
  }

  public boolean isNullRegularizacion() {
    return this.regularizacionNull;
  }


  /**
   * Builds a detached copy by replaying each column through its setter or setNull method. Because
   * every setter raises its Modified flag, the copy leaves with every column marked modified, so
   * insert on it writes every column, and update on it rewrites them all.
   */
  public CencmbSapApuntes copy() {
    CencmbSapApuntes newObj = new CencmbSapApuntes();
    // The copy keeps the same N_SAP_APUNTES value as the source.
    if (nSapApuntesNull) {
      newObj.setNullNSapApuntes();
    } else {
      newObj.setNSapApuntes(getNSapApuntes());
    }
    if (nUsuarioNull) {
      newObj.setNullNUsuario();
    } else {
      newObj.setNUsuario(getNUsuario());
    }
    // Carrying the version over lets the copy pass update or delete against the same row, as long
    // as nothing has written that row in between.
    if (optimistLockNull) {
      newObj.setNullOptimistLock();
    } else {
      newObj.setOptimistLock(getOptimistLock());
    }
    if (fecHorActNull) {
      newObj.setNullFecHorAct();
    } else {
      // setFecHorAct keeps the reference, so the copy and the source share the same Date object
      // for this column.
      newObj.setFecHorAct(getFecHorAct());
    }
    if (nRatiosConsumoNull) {
      newObj.setNullNRatiosConsumo();
    } else {
      newObj.setNRatiosConsumo(getNRatiosConsumo());
    }
    if (codTipoOperacionNull) {
      newObj.setNullCodTipoOperacion();
    } else {
      // String columns are copied through their getters. A source value of "null" therefore
      // arrives in the copy as "", a non-null empty string.
      newObj.setCodTipoOperacion(getCodTipoOperacion());
    }
    if (cantidadFisicaNull) {
      newObj.setNullCantidadFisica();
    } else {
      newObj.setCantidadFisica(getCantidadFisica());
    }
    if (codUnidadFisicaNull) {
      newObj.setNullCodUnidadFisica();
    } else {
      newObj.setCodUnidadFisica(getCodUnidadFisica());
    }
    if (importeDocuNull) {
      newObj.setNullImporteDocu();
    } else {
      newObj.setImporteDocu(getImporteDocu());
    }
    if (monedaDocuNull) {
      newObj.setNullMonedaDocu();
    } else {
      newObj.setMonedaDocu(getMonedaDocu());
    }
    if (importeEurNull) {
      newObj.setNullImporteEur();
    } else {
      newObj.setImporteEur(getImporteEur());
    }
    if (sociedadNull) {
      newObj.setNullSociedad();
    } else {
      newObj.setSociedad(getSociedad());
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
    if (nSuminNull) {
      newObj.setNullNSumin();
    } else {
      newObj.setNSumin(getNSumin());
    }
    if (fechaEnvioNull) {
      newObj.setNullFechaEnvio();
    } else {
      // The date goes through the plain setter, which reapplies
      // SQLLanguageHelper.simpleDateWithoutTime even when the source value was set with the
      // Extended setter.
      newObj.setFechaEnvio(getFechaEnvio());
    }
    if (fechaContableNull) {
      newObj.setNullFechaContable();
    } else {
      newObj.setFechaContable(getFechaContable());
    }
    if (fechaRetroceNull) {
      newObj.setNullFechaRetroce();
    } else {
      newObj.setFechaRetroce(getFechaRetroce());
    }
    if (nUnidadSuminNull) {
      newObj.setNullNUnidadSumin();
    } else {
      newObj.setNUnidadSumin(getNUnidadSumin());
    }
    if (nFacturasNull) {
      newObj.setNullNFacturas();
    } else {
      newObj.setNFacturas(getNFacturas());
    }
    if (nFactMulticoncPadreNull) {
      newObj.setNullNFactMulticoncPadre();
    } else {
      newObj.setNFactMulticoncPadre(getNFactMulticoncPadre());
    }
    if (nComprPagoNull) {
      newObj.setNullNComprPago();
    } else {
      newObj.setNComprPago(getNComprPago());
    }
    if (nPrefacturasNull) {
      newObj.setNullNPrefacturas();
    } else {
      newObj.setNPrefacturas(getNPrefacturas());
    }
    if (nGrupoDesviosNull) {
      newObj.setNullNGrupoDesvios();
    } else {
      newObj.setNGrupoDesvios(getNGrupoDesvios());
    }
    if (codEstadoNull) {
      newObj.setNullCodEstado();
    } else {
      newObj.setCodEstado(getCodEstado());
    }
    if (conceptoAgregadoDebeNull) {
      newObj.setNullConceptoAgregadoDebe();
    } else {
      newObj.setConceptoAgregadoDebe(getConceptoAgregadoDebe());
    }
    if (conceptoAgregadoHaberNull) {
      newObj.setNullConceptoAgregadoHaber();
    } else {
      newObj.setConceptoAgregadoHaber(getConceptoAgregadoHaber());
    }
    if (textoApunteNull) {
      newObj.setNullTextoApunte();
    } else {
      newObj.setTextoApunte(getTextoApunte());
    }
    if (ordenTrabajoNull) {
      newObj.setNullOrdenTrabajo();
    } else {
      newObj.setOrdenTrabajo(getOrdenTrabajo());
    }
    if (referenciaNull) {
      newObj.setNullReferencia();
    } else {
      newObj.setReferencia(getReferencia());
    }
    if (asignacionNull) {
      newObj.setNullAsignacion();
    } else {
      newObj.setAsignacion(getAsignacion());
    }
    if (fechaDocumentoNull) {
      newObj.setNullFechaDocumento();
    } else {
      newObj.setFechaDocumento(getFechaDocumento());
    }
    if (nPrecargosNull) {
      newObj.setNullNPrecargos();
    } else {
      newObj.setNPrecargos(getNPrecargos());
    }
    if (claseDocumentoNull) {
      newObj.setNullClaseDocumento();
    } else {
      newObj.setClaseDocumento(getClaseDocumento());
    }
    if (nSapApuntesRelacionadoNull) {
      newObj.setNullNSapApuntesRelacionado();
    } else {
      newObj.setNSapApuntesRelacionado(getNSapApuntesRelacionado());
    }
    if (tipoCuentaDebeNull) {
      newObj.setNullTipoCuentaDebe();
    } else {
      newObj.setTipoCuentaDebe(getTipoCuentaDebe());
    }
    if (tipoCuentaHaberNull) {
      newObj.setNullTipoCuentaHaber();
    } else {
      newObj.setTipoCuentaHaber(getTipoCuentaHaber());
    }
    if (trasvaseNull) {
      newObj.setNullTrasvase();
    } else {
      newObj.setTrasvase(getTrasvase());
    }
    if (anuladoDesvioNull) {
      newObj.setNullAnuladoDesvio();
    } else {
      newObj.setAnuladoDesvio(getAnuladoDesvio());
    }
    if (cuentaDebeNull) {
      newObj.setNullCuentaDebe();
    } else {
      newObj.setCuentaDebe(getCuentaDebe());
    }
    if (cuentaHaberNull) {
      newObj.setNullCuentaHaber();
    } else {
      newObj.setCuentaHaber(getCuentaHaber());
    }
    if (cantidadFisicaAuxNull) {
      newObj.setNullCantidadFisicaAux();
    } else {
      newObj.setCantidadFisicaAux(getCantidadFisicaAux());
    }
    if (codUnidadFisicaAuxNull) {
      newObj.setNullCodUnidadFisicaAux();
    } else {
      newObj.setCodUnidadFisicaAux(getCodUnidadFisicaAux());
    }
    if (idDocumNull) {
      newObj.setNullIdDocum();
    } else {
      newObj.setIdDocum(getIdDocum());
    }
    if (apunteManualNull) {
      newObj.setNullApunteManual();
    } else {
      newObj.setApunteManual(getApunteManual());
    }
    if (regularizacionNull) {
      newObj.setNullRegularizacion();
    } else {
      newObj.setRegularizacion(getRegularizacion());
    }
    // Every Modified flag of the new object is true at this point.
    return newObj;
  }

  /**
   * Clears every Modified flag so the object counts as in sync with the row. insert, insertAll and
   * update call it only after a successful execution, and loadResultSet calls it last.
   */
  protected void resetModifiedFlags() {
    nSapApuntesModified = false;
    nUsuarioModified = false;
    optimistLockModified = false;
    fecHorActModified = false;
    nRatiosConsumoModified = false;
    codTipoOperacionModified = false;
    cantidadFisicaModified = false;
    codUnidadFisicaModified = false;
    importeDocuModified = false;
    monedaDocuModified = false;
    importeEurModified = false;
    sociedadModified = false;
    codCentralModified = false;
    codGrupoModified = false;
    codTipoCombustibleModified = false;
    codSubtipoCombustibleModified = false;
    nCombustibleModified = false;
    nSuminModified = false;
    fechaEnvioModified = false;
    fechaContableModified = false;
    fechaRetroceModified = false;
    nUnidadSuminModified = false;
    nFacturasModified = false;
    nFactMulticoncPadreModified = false;
    nComprPagoModified = false;
    nPrefacturasModified = false;
    nGrupoDesviosModified = false;
    codEstadoModified = false;
    conceptoAgregadoDebeModified = false;
    conceptoAgregadoHaberModified = false;
    textoApunteModified = false;
    ordenTrabajoModified = false;
    referenciaModified = false;
    asignacionModified = false;
    fechaDocumentoModified = false;
    nPrecargosModified = false;
    claseDocumentoModified = false;
    nSapApuntesRelacionadoModified = false;
    tipoCuentaDebeModified = false;
    tipoCuentaHaberModified = false;
    trasvaseModified = false;
    anuladoDesvioModified = false;
    cuentaDebeModified = false;
    cuentaHaberModified = false;
    cantidadFisicaAuxModified = false;
    codUnidadFisicaAuxModified = false;
    idDocumModified = false;
    apunteManualModified = false;
    regularizacionModified = false;
  }

  /**
   * Raises every Modified flag; delete calls it after removing the row, so a later insert on the
   * same object writes every column.
   */
  protected void setModifiedFlags() {
    nSapApuntesModified = true;
    nUsuarioModified = true;
    optimistLockModified = true;
    fecHorActModified = true;
    nRatiosConsumoModified = true;
    codTipoOperacionModified = true;
    cantidadFisicaModified = true;
    codUnidadFisicaModified = true;
    importeDocuModified = true;
    monedaDocuModified = true;
    importeEurModified = true;
    sociedadModified = true;
    codCentralModified = true;
    codGrupoModified = true;
    codTipoCombustibleModified = true;
    codSubtipoCombustibleModified = true;
    nCombustibleModified = true;
    nSuminModified = true;
    fechaEnvioModified = true;
    fechaContableModified = true;
    fechaRetroceModified = true;
    nUnidadSuminModified = true;
    nFacturasModified = true;
    nFactMulticoncPadreModified = true;
    nComprPagoModified = true;
    nPrefacturasModified = true;
    nGrupoDesviosModified = true;
    codEstadoModified = true;
    conceptoAgregadoDebeModified = true;
    conceptoAgregadoHaberModified = true;
    textoApunteModified = true;
    ordenTrabajoModified = true;
    referenciaModified = true;
    asignacionModified = true;
    fechaDocumentoModified = true;
    nPrecargosModified = true;
    claseDocumentoModified = true;
    nSapApuntesRelacionadoModified = true;
    tipoCuentaDebeModified = true;
    tipoCuentaHaberModified = true;
    trasvaseModified = true;
    anuladoDesvioModified = true;
    cuentaDebeModified = true;
    cuentaHaberModified = true;
    cantidadFisicaAuxModified = true;
    codUnidadFisicaAuxModified = true;
    idDocumModified = true;
    apunteManualModified = true;
    regularizacionModified = true;
  }
 
  /**
   * Inserts a row holding only the modified columns plus OPTIMIST_LOCK. It first builds the column
   * and placeholder lists, then binds the values in the same order, executes, and on success
   * clears the Modified flags. It always returns true, and failures surface as SQLException.
   */
  public boolean insert(final Connection _connection) throws SQLException {
    // Initial buffer capacities only; StringBuffer grows on its own if the text gets longer.
    StringBuffer strColumns = new StringBuffer(827);
    StringBuffer strValues = new StringBuffer(147);
    // Separator written before each column: a space for the first one, then a comma. With two
    // columns the list reads as space, "N_SAP_APUNTES", comma, "N_USUARIO".
    char cFirstTime = ' ';
   
    // Stamping here raises fecHorActModified, so FEC_HOR_ACT is always among the inserted columns
    // unless the caller set it, or nulled it, earlier.
    if (!fecHorActModified) setFecHorAct(new java.sql.Date(System.currentTimeMillis()));

    // Each modified column adds its quoted name and one placeholder. The binding blocks below must
    // test the same flags in the same order, or values shift to the wrong columns.
    if (nSapApuntesModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_SAP_APUNTES");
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
    // Always true at this point, because of the stamping step above.
    if (fecHorActModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_HOR_ACT");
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
    if (codTipoOperacionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_TIPO_OPERACION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (cantidadFisicaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CANTIDAD_FISICA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codUnidadFisicaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_UNIDAD_FISICA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (importeDocuModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("IMPORTE_DOCU");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (monedaDocuModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("MONEDA_DOCU");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (importeEurModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("IMPORTE_EUR");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (sociedadModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("SOCIEDAD");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codCentralModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_CENTRAL");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codGrupoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_GRUPO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codTipoCombustibleModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_TIPO_COMBUSTIBLE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codSubtipoCombustibleModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_SUBTIPO_COMBUSTIBLE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (nCombustibleModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_COMBUSTIBLE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (nSuminModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_SUMIN");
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
    if (fechaContableModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FECHA_CONTABLE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (fechaRetroceModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FECHA_RETROCE");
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
    if (nFacturasModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_FACTURAS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (nFactMulticoncPadreModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_FACT_MULTICONC_PADRE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (nComprPagoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_COMPR_PAGO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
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
    if (nGrupoDesviosModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_GRUPO_DESVIOS");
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
    if (conceptoAgregadoDebeModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CONCEPTO_AGREGADO_DEBE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (conceptoAgregadoHaberModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CONCEPTO_AGREGADO_HABER");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (textoApunteModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("TEXTO_APUNTE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (ordenTrabajoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ORDEN_TRABAJO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (referenciaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("REFERENCIA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (asignacionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ASIGNACION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (fechaDocumentoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FECHA_DOCUMENTO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (nPrecargosModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_PRECARGOS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (claseDocumentoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CLASE_DOCUMENTO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (nSapApuntesRelacionadoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_SAP_APUNTES_RELACIONADO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (tipoCuentaDebeModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("TIPO_CUENTA_DEBE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (tipoCuentaHaberModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("TIPO_CUENTA_HABER");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (trasvaseModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("TRASVASE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (anuladoDesvioModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ANULADO_DESVIO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (cuentaDebeModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CUENTA_DEBE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (cuentaHaberModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CUENTA_HABER");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (cantidadFisicaAuxModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CANTIDAD_FISICA_AUX");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codUnidadFisicaAuxModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_UNIDAD_FISICA_AUX");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (idDocumModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_DOCUM");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (apunteManualModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("APUNTE_MANUAL");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (regularizacionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("REGULARIZACION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // Add the system columns
    strColumns.append(cFirstTime);
    // OPTIMIST_LOCK is added whatever its Modified flag says, so every inserted row carries a
    // version.
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';
    // System columns ends
    StringBuffer strSentence = new StringBuffer(42 + strColumns.length() + strValues.length());
    // The 42 extra characters cover the fixed text: 31 for the INSERT INTO prefix with the table
    // name and opening parenthesis, 10 for the text between the lists, and 1 for the closing
    // parenthesis.
    strSentence.append("INSERT INTO CENCMB_SAP_APUNTES(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    // JDBC parameter positions start at 1, and each bound column advances this counter by one.
    int iIndex = 1;

    try {
      // Column names are quoted in the built text, so the database matches them case-sensitively
      // as written.
      ps = _connection.prepareStatement(strSentence.toString());
      // Null columns are bound with setNull and a type matching the column kind: NUMERIC, VARCHAR,
      // DOUBLE or DATE.
      if (nSapApuntesModified) {
        if (nSapApuntesNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nSapApuntes);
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
          // The Date is sent as a Timestamp carrying the same milliseconds, so any time part it
          // holds reaches the database.
          ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
        }
        iIndex++;
      }
      if (nRatiosConsumoModified) {
        if (nRatiosConsumoNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nRatiosConsumo);
        }
        iIndex++;
      }
      if (codTipoOperacionModified) {
        if (codTipoOperacionNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          // The raw field is bound, not the getter result, so a stored "null" text is written as
          // the text "null".
          ps.setString(iIndex, codTipoOperacion);
        }
        iIndex++;
      }
      if (cantidadFisicaModified) {
        if (cantidadFisicaNull) {
          ps.setNull(iIndex, Types.DOUBLE);
        } else {
          ps.setDouble(iIndex, cantidadFisica);
        }
        iIndex++;
      }
      if (codUnidadFisicaModified) {
        if (codUnidadFisicaNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, codUnidadFisica);
        }
        iIndex++;
      }
      if (importeDocuModified) {
        if (importeDocuNull) {
          ps.setNull(iIndex, Types.DOUBLE);
        } else {
          ps.setDouble(iIndex, importeDocu);
        }
        iIndex++;
      }
      if (monedaDocuModified) {
        if (monedaDocuNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, monedaDocu);
        }
        iIndex++;
      }
      if (importeEurModified) {
        if (importeEurNull) {
          ps.setNull(iIndex, Types.DOUBLE);
        } else {
          ps.setDouble(iIndex, importeEur);
        }
        iIndex++;
      }
      if (sociedadModified) {
        if (sociedadNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, sociedad);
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
      if (nSuminModified) {
        if (nSuminNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nSumin);
        }
        iIndex++;
      }
      if (fechaEnvioModified) {
        if (fechaEnvioNull) {
          ps.setNull(iIndex, Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaEnvio.getTime()));
        }
        iIndex++;
      }
      if (fechaContableModified) {
        if (fechaContableNull) {
          ps.setNull(iIndex, Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaContable.getTime()));
        }
        iIndex++;
      }
      if (fechaRetroceModified) {
        if (fechaRetroceNull) {
          ps.setNull(iIndex, Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaRetroce.getTime()));
        }
        iIndex++;
      }
      if (nUnidadSuminModified) {
        if (nUnidadSuminNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nUnidadSumin);
        }
        iIndex++;
      }
      if (nFacturasModified) {
        if (nFacturasNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nFacturas);
        }
        iIndex++;
      }
      if (nFactMulticoncPadreModified) {
        if (nFactMulticoncPadreNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nFactMulticoncPadre);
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
      if (nPrefacturasModified) {
        if (nPrefacturasNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nPrefacturas);
        }
        iIndex++;
      }
      if (nGrupoDesviosModified) {
        if (nGrupoDesviosNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nGrupoDesvios);
        }
        iIndex++;
      }
      if (codEstadoModified) {
        if (codEstadoNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, codEstado);
        }
        iIndex++;
      }
      if (conceptoAgregadoDebeModified) {
        if (conceptoAgregadoDebeNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, conceptoAgregadoDebe);
        }
        iIndex++;
      }
      if (conceptoAgregadoHaberModified) {
        if (conceptoAgregadoHaberNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, conceptoAgregadoHaber);
        }
        iIndex++;
      }
      if (textoApunteModified) {
        if (textoApunteNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, textoApunte);
        }
        iIndex++;
      }
      if (ordenTrabajoModified) {
        if (ordenTrabajoNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, ordenTrabajo);
        }
        iIndex++;
      }
      if (referenciaModified) {
        if (referenciaNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, referencia);
        }
        iIndex++;
      }
      if (asignacionModified) {
        if (asignacionNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, asignacion);
        }
        iIndex++;
      }
      if (fechaDocumentoModified) {
        if (fechaDocumentoNull) {
          ps.setNull(iIndex, Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaDocumento.getTime()));
        }
        iIndex++;
      }
      if (nPrecargosModified) {
        if (nPrecargosNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nPrecargos);
        }
        iIndex++;
      }
      if (claseDocumentoModified) {
        if (claseDocumentoNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, claseDocumento);
        }
        iIndex++;
      }
      if (nSapApuntesRelacionadoModified) {
        if (nSapApuntesRelacionadoNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nSapApuntesRelacionado);
        }
        iIndex++;
      }
      if (tipoCuentaDebeModified) {
        if (tipoCuentaDebeNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, tipoCuentaDebe);
        }
        iIndex++;
      }
      if (tipoCuentaHaberModified) {
        if (tipoCuentaHaberNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, tipoCuentaHaber);
        }
        iIndex++;
      }
      if (trasvaseModified) {
        if (trasvaseNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          // Boolean written as the integer 1 or 0.
          if (trasvase) {
            ps.setInt(iIndex, 1);
          } else {
            ps.setInt(iIndex, 0);
          }
        }
        iIndex++;
      }
      if (anuladoDesvioModified) {
        if (anuladoDesvioNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          if (anuladoDesvio) {
            ps.setInt(iIndex, 1);
          } else {
            ps.setInt(iIndex, 0);
          }
        }
        iIndex++;
      }
      if (cuentaDebeModified) {
        if (cuentaDebeNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, cuentaDebe);
        }
        iIndex++;
      }
      if (cuentaHaberModified) {
        if (cuentaHaberNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, cuentaHaber);
        }
        iIndex++;
      }
      if (cantidadFisicaAuxModified) {
        if (cantidadFisicaAuxNull) {
          ps.setNull(iIndex, Types.DOUBLE);
        } else {
          ps.setDouble(iIndex, cantidadFisicaAux);
        }
        iIndex++;
      }
      if (codUnidadFisicaAuxModified) {
        if (codUnidadFisicaAuxNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, codUnidadFisicaAux);
        }
        iIndex++;
      }
      if (idDocumModified) {
        if (idDocumNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, idDocum);
        }
        iIndex++;
      }
      if (apunteManualModified) {
        if (apunteManualNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          if (apunteManual) {
            ps.setInt(iIndex, 1);
          } else {
            ps.setInt(iIndex, 0);
          }
        }
        iIndex++;
      }
      if (regularizacionModified) {
        if (regularizacionNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          if (regularizacion) {
            ps.setInt(iIndex, 1);
          } else {
            ps.setInt(iIndex, 0);
          }
        }
        iIndex++;
      }
      // Set the system columns
      ps.setLong(iIndex, 1L);
      // The in-memory version becomes 1 before executeUpdate runs, matching the value bound just
      // above.
      setOptimistLock(1); // Update memory
      // End of system columns
      ps.executeUpdate();
    } finally {
      // Closing in finally releases the statement whether or not the insert succeeded.
      if (ps != null) ps.close();
    }
    // Reached only after a successful execution; if it throws, the Modified flags stay raised so
    // the same object can be written again.
    resetModifiedFlags();
    return true;
  }


  /**
   * Inserts every column regardless of the Modified flags, using the fixed SQL_INSERT_ALL text.
   * Unlike insert, it does not stamp FEC_HOR_ACT, and columns never set go in as NULL because
   * their Null flags start true.
   */
  public boolean insertAll(final Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      // Positions follow SQL_INSERT_ALL exactly; the order of the field declarations does not
      // matter here.
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (nSapApuntesNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nSapApuntes);
      }
      iIndex++;
      if (nUsuarioNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nUsuario);
      }
      iIndex++;
      // NULL here unless the caller set the timestamp or the object was loaded with one.
      if (fecHorActNull) {
        ps.setNull(iIndex, Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
      }
      iIndex++;
      if (nRatiosConsumoNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nRatiosConsumo);
      }
      iIndex++;
      if (codTipoOperacionNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, codTipoOperacion);
      }
      iIndex++;
      if (cantidadFisicaNull) {
        ps.setNull(iIndex, Types.DOUBLE);
      } else {
        ps.setDouble(iIndex, cantidadFisica);
      }
      iIndex++;
      if (codUnidadFisicaNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, codUnidadFisica);
      }
      iIndex++;
      if (importeDocuNull) {
        ps.setNull(iIndex, Types.DOUBLE);
      } else {
        ps.setDouble(iIndex, importeDocu);
      }
      iIndex++;
      if (monedaDocuNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, monedaDocu);
      }
      iIndex++;
      if (importeEurNull) {
        ps.setNull(iIndex, Types.DOUBLE);
      } else {
        ps.setDouble(iIndex, importeEur);
      }
      iIndex++;
      if (sociedadNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, sociedad);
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
      if (nSuminNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nSumin);
      }
      iIndex++;
      if (fechaEnvioNull) {
        ps.setNull(iIndex, Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaEnvio.getTime()));
      }
      iIndex++;
      if (fechaContableNull) {
        ps.setNull(iIndex, Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaContable.getTime()));
      }
      iIndex++;
      if (fechaRetroceNull) {
        ps.setNull(iIndex, Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaRetroce.getTime()));
      }
      iIndex++;
      if (nUnidadSuminNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nUnidadSumin);
      }
      iIndex++;
      if (nFacturasNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nFacturas);
      }
      iIndex++;
      if (nFactMulticoncPadreNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nFactMulticoncPadre);
      }
      iIndex++;
      if (nComprPagoNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nComprPago);
      }
      iIndex++;
      if (nPrefacturasNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nPrefacturas);
      }
      iIndex++;
      if (nGrupoDesviosNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nGrupoDesvios);
      }
      iIndex++;
      if (codEstadoNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, codEstado);
      }
      iIndex++;
      if (conceptoAgregadoDebeNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, conceptoAgregadoDebe);
      }
      iIndex++;
      if (conceptoAgregadoHaberNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, conceptoAgregadoHaber);
      }
      iIndex++;
      if (textoApunteNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, textoApunte);
      }
      iIndex++;
      if (ordenTrabajoNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, ordenTrabajo);
      }
      iIndex++;
      if (referenciaNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, referencia);
      }
      iIndex++;
      if (asignacionNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, asignacion);
      }
      iIndex++;
      if (fechaDocumentoNull) {
        ps.setNull(iIndex, Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaDocumento.getTime()));
      }
      iIndex++;
      if (nPrecargosNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nPrecargos);
      }
      iIndex++;
      if (claseDocumentoNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, claseDocumento);
      }
      iIndex++;
      if (nSapApuntesRelacionadoNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nSapApuntesRelacionado);
      }
      iIndex++;
      if (tipoCuentaDebeNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, tipoCuentaDebe);
      }
      iIndex++;
      if (tipoCuentaHaberNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, tipoCuentaHaber);
      }
      iIndex++;
      if (trasvaseNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        // Same 1/0 encoding as insert, written as a conditional expression.
        ps.setInt(iIndex, trasvase ? 1 : 0);
      }
      iIndex++;
      if (anuladoDesvioNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setInt(iIndex, anuladoDesvio ? 1 : 0);
      }
      iIndex++;
      if (cuentaDebeNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, cuentaDebe);
      }
      iIndex++;
      if (cuentaHaberNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, cuentaHaber);
      }
      iIndex++;
      if (cantidadFisicaAuxNull) {
        ps.setNull(iIndex, Types.DOUBLE);
      } else {
        ps.setDouble(iIndex, cantidadFisicaAux);
      }
      iIndex++;
      if (codUnidadFisicaAuxNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, codUnidadFisicaAux);
      }
      iIndex++;
      if (idDocumNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, idDocum);
      }
      iIndex++;
      if (apunteManualNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setInt(iIndex, apunteManual ? 1 : 0);
      }
      iIndex++;
      if (regularizacionNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setInt(iIndex, regularizacion ? 1 : 0);
      }
      iIndex++;
      // System columns
      ps.setLong(iIndex, 1L);
      // As in insert, the new row starts at version 1, and memory is updated to match.
      setOptimistLock(1); // Update memory
      // System columns end
      ps.executeUpdate();
    } finally {
      if (ps != null) ps.close();
    }
    // After success the object is in sync, so an immediate update would write only FEC_HOR_ACT and
    // the lock.
    resetModifiedFlags();
    return true;
  }

  /**
   * Rewrites the modified columns of the row whose key and version match this object. On success,
   * the stored version advances and the Modified flags clear. If no row matches, it throws
   * GcgcCorruptedRegisterException. It returns true in every non-throwing path.
   */
  public boolean update(final Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(925);
    char cFirstTime = ' ';
    // Set by any modified column; it guards building and running the statement.
    boolean hasColumnToUpdate = false;
    // Placeholder start value, replaced before binding by the version that follows the current
    // one.
    long lNextOptimistLock = 1;
   
    // This stamping makes every update write FEC_HOR_ACT and advance the version even when no
    // other column changed.
    if (!fecHorActModified) setFecHorAct(new java.sql.Date(System.currentTimeMillis()));

    // SET entries use unquoted names; the binding blocks below must follow this same flag order.
    if (nSapApuntesModified) {
      strSet.append(cFirstTime);
      strSet.append("N_SAP_APUNTES");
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
    // Always present, because of the stamping step above.
    if (fecHorActModified) {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_ACT");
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
    if (codTipoOperacionModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_TIPO_OPERACION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (cantidadFisicaModified) {
      strSet.append(cFirstTime);
      strSet.append("CANTIDAD_FISICA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codUnidadFisicaModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_UNIDAD_FISICA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (importeDocuModified) {
      strSet.append(cFirstTime);
      strSet.append("IMPORTE_DOCU");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (monedaDocuModified) {
      strSet.append(cFirstTime);
      strSet.append("MONEDA_DOCU");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (importeEurModified) {
      strSet.append(cFirstTime);
      strSet.append("IMPORTE_EUR");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (sociedadModified) {
      strSet.append(cFirstTime);
      strSet.append("SOCIEDAD");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codCentralModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_CENTRAL");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codGrupoModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_GRUPO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codTipoCombustibleModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_TIPO_COMBUSTIBLE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codSubtipoCombustibleModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_SUBTIPO_COMBUSTIBLE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (nCombustibleModified) {
      strSet.append(cFirstTime);
      strSet.append("N_COMBUSTIBLE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (nSuminModified) {
      strSet.append(cFirstTime);
      strSet.append("N_SUMIN");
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
    if (fechaContableModified) {
      strSet.append(cFirstTime);
      strSet.append("FECHA_CONTABLE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fechaRetroceModified) {
      strSet.append(cFirstTime);
      strSet.append("FECHA_RETROCE");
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
    if (nFacturasModified) {
      strSet.append(cFirstTime);
      strSet.append("N_FACTURAS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (nFactMulticoncPadreModified) {
      strSet.append(cFirstTime);
      strSet.append("N_FACT_MULTICONC_PADRE");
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
    if (nPrefacturasModified) {
      strSet.append(cFirstTime);
      strSet.append("N_PREFACTURAS");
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
    if (codEstadoModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_ESTADO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (conceptoAgregadoDebeModified) {
      strSet.append(cFirstTime);
      strSet.append("CONCEPTO_AGREGADO_DEBE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (conceptoAgregadoHaberModified) {
      strSet.append(cFirstTime);
      strSet.append("CONCEPTO_AGREGADO_HABER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (textoApunteModified) {
      strSet.append(cFirstTime);
      strSet.append("TEXTO_APUNTE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (ordenTrabajoModified) {
      strSet.append(cFirstTime);
      strSet.append("ORDEN_TRABAJO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (referenciaModified) {
      strSet.append(cFirstTime);
      strSet.append("REFERENCIA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (asignacionModified) {
      strSet.append(cFirstTime);
      strSet.append("ASIGNACION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fechaDocumentoModified) {
      strSet.append(cFirstTime);
      strSet.append("FECHA_DOCUMENTO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (nPrecargosModified) {
      strSet.append(cFirstTime);
      strSet.append("N_PRECARGOS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (claseDocumentoModified) {
      strSet.append(cFirstTime);
      strSet.append("CLASE_DOCUMENTO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (nSapApuntesRelacionadoModified) {
      strSet.append(cFirstTime);
      strSet.append("N_SAP_APUNTES_RELACIONADO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (tipoCuentaDebeModified) {
      strSet.append(cFirstTime);
      strSet.append("TIPO_CUENTA_DEBE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (tipoCuentaHaberModified) {
      strSet.append(cFirstTime);
      strSet.append("TIPO_CUENTA_HABER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (trasvaseModified) {
      strSet.append(cFirstTime);
      strSet.append("TRASVASE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (anuladoDesvioModified) {
      strSet.append(cFirstTime);
      strSet.append("ANULADO_DESVIO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (cuentaDebeModified) {
      strSet.append(cFirstTime);
      strSet.append("CUENTA_DEBE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (cuentaHaberModified) {
      strSet.append(cFirstTime);
      strSet.append("CUENTA_HABER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (cantidadFisicaAuxModified) {
      strSet.append(cFirstTime);
      strSet.append("CANTIDAD_FISICA_AUX");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codUnidadFisicaAuxModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_UNIDAD_FISICA_AUX");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idDocumModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_DOCUM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (apunteManualModified) {
      strSet.append(cFirstTime);
      strSet.append("APUNTE_MANUAL");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (regularizacionModified) {
      strSet.append(cFirstTime);
      strSet.append("REGULARIZACION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // Add the system columns
    strSet.append(cFirstTime);
    // OPTIMIST_LOCK=? always closes the SET list and receives the next version.
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    // System columns ends
    if (hasColumnToUpdate) {
      // The 72 extra characters are the fixed text: 30 for the UPDATE prefix with the table name
      // and SET, plus 42 for the WHERE clause.
      StringBuffer strSentence = new StringBuffer(72 + strSet.length());
      strSentence.append("UPDATE CENCMB_SAP_APUNTES SET ");
      strSentence.append(strSet);
      // The WHERE clause pins both the key and the version loaded or last written by this object.
      strSentence.append(" WHERE N_SAP_APUNTES=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
     
      try {
        // The statement is prepared fresh on every call, since the SET list depends on which
        // columns are modified.
        psUpdate = _connection.prepareStatement(strSentence.toString());
        // Bind order mirrors the SET list: modified columns first, then the new version, then the
        // key and the old version for the WHERE clause.
        if (nSapApuntesModified) {
          if (nSapApuntesNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, nSapApuntes);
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
            // Dates go out as Timestamps carrying the full milliseconds of the stored Date.
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
          }
          iIndex++;
        }
        if (nRatiosConsumoModified) {
          if (nRatiosConsumoNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, nRatiosConsumo);
          }
          iIndex++;
        }
        if (codTipoOperacionModified) {
          if (codTipoOperacionNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, codTipoOperacion);
          }
          iIndex++;
        }
        if (cantidadFisicaModified) {
          if (cantidadFisicaNull) {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          } else {
            psUpdate.setDouble(iIndex, cantidadFisica);
          }
          iIndex++;
        }
        if (codUnidadFisicaModified) {
          if (codUnidadFisicaNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, codUnidadFisica);
          }
          iIndex++;
        }
        if (importeDocuModified) {
          if (importeDocuNull) {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          } else {
            psUpdate.setDouble(iIndex, importeDocu);
          }
          iIndex++;
        }
        if (monedaDocuModified) {
          if (monedaDocuNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, monedaDocu);
          }
          iIndex++;
        }
        if (importeEurModified) {
          if (importeEurNull) {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          } else {
            psUpdate.setDouble(iIndex, importeEur);
          }
          iIndex++;
        }
        if (sociedadModified) {
          if (sociedadNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, sociedad);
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
        if (nSuminModified) {
          if (nSuminNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, nSumin);
          }
          iIndex++;
        }
        if (fechaEnvioModified) {
          if (fechaEnvioNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fechaEnvio.getTime()));
          }
          iIndex++;
        }
        if (fechaContableModified) {
          if (fechaContableNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fechaContable.getTime()));
          }
          iIndex++;
        }
        if (fechaRetroceModified) {
          if (fechaRetroceNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fechaRetroce.getTime()));
          }
          iIndex++;
        }
        if (nUnidadSuminModified) {
          if (nUnidadSuminNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, nUnidadSumin);
          }
          iIndex++;
        }
        if (nFacturasModified) {
          if (nFacturasNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, nFacturas);
          }
          iIndex++;
        }
        if (nFactMulticoncPadreModified) {
          if (nFactMulticoncPadreNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, nFactMulticoncPadre);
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
        if (nPrefacturasModified) {
          if (nPrefacturasNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, nPrefacturas);
          }
          iIndex++;
        }
        if (nGrupoDesviosModified) {
          if (nGrupoDesviosNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, nGrupoDesvios);
          }
          iIndex++;
        }
        if (codEstadoModified) {
          if (codEstadoNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, codEstado);
          }
          iIndex++;
        }
        if (conceptoAgregadoDebeModified) {
          if (conceptoAgregadoDebeNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, conceptoAgregadoDebe);
          }
          iIndex++;
        }
        if (conceptoAgregadoHaberModified) {
          if (conceptoAgregadoHaberNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, conceptoAgregadoHaber);
          }
          iIndex++;
        }
        if (textoApunteModified) {
          if (textoApunteNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, textoApunte);
          }
          iIndex++;
        }
        if (ordenTrabajoModified) {
          if (ordenTrabajoNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, ordenTrabajo);
          }
          iIndex++;
        }
        if (referenciaModified) {
          if (referenciaNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, referencia);
          }
          iIndex++;
        }
        if (asignacionModified) {
          if (asignacionNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, asignacion);
          }
          iIndex++;
        }
        if (fechaDocumentoModified) {
          if (fechaDocumentoNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fechaDocumento.getTime()));
          }
          iIndex++;
        }
        if (nPrecargosModified) {
          if (nPrecargosNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, nPrecargos);
          }
          iIndex++;
        }
        if (claseDocumentoModified) {
          if (claseDocumentoNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, claseDocumento);
          }
          iIndex++;
        }
        if (nSapApuntesRelacionadoModified) {
          if (nSapApuntesRelacionadoNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, nSapApuntesRelacionado);
          }
          iIndex++;
        }
        if (tipoCuentaDebeModified) {
          if (tipoCuentaDebeNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, tipoCuentaDebe);
          }
          iIndex++;
        }
        if (tipoCuentaHaberModified) {
          if (tipoCuentaHaberNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, tipoCuentaHaber);
          }
          iIndex++;
        }
        if (trasvaseModified) {
          if (trasvaseNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            if (trasvase) {
              psUpdate.setInt(iIndex, 1);
            } else {
              psUpdate.setInt(iIndex, 0);
            }
          }
          iIndex++;
        }
        if (anuladoDesvioModified) {
          if (anuladoDesvioNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            if (anuladoDesvio) {
              psUpdate.setInt(iIndex, 1);
            } else {
              psUpdate.setInt(iIndex, 0);
            }
          }
          iIndex++;
        }
        if (cuentaDebeModified) {
          if (cuentaDebeNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, cuentaDebe);
          }
          iIndex++;
        }
        if (cuentaHaberModified) {
          if (cuentaHaberNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, cuentaHaber);
          }
          iIndex++;
        }
        if (cantidadFisicaAuxModified) {
          if (cantidadFisicaAuxNull) {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          } else {
            psUpdate.setDouble(iIndex, cantidadFisicaAux);
          }
          iIndex++;
        }
        if (codUnidadFisicaAuxModified) {
          if (codUnidadFisicaAuxNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, codUnidadFisicaAux);
          }
          iIndex++;
        }
        if (idDocumModified) {
          if (idDocumNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, idDocum);
          }
          iIndex++;
        }
        if (apunteManualModified) {
          if (apunteManualNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            if (apunteManual) {
              psUpdate.setInt(iIndex, 1);
            } else {
              psUpdate.setInt(iIndex, 0);
            }
          }
          iIndex++;
        }
        if (regularizacionModified) {
          if (regularizacionNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            if (regularizacion) {
              psUpdate.setInt(iIndex, 1);
            } else {
              psUpdate.setInt(iIndex, 0);
            }
          }
          iIndex++;
        }
        // Set the new optimistLock
        if (optimistLock < 99) lNextOptimistLock = optimistLock + 1;
        else lNextOptimistLock = 1;
        // The version cycles through 1 to 99. From 5 the next is 6, and from 99 it wraps to 1, so
        // a row rewritten exactly 99 times between a load and a write would show the same version
        // again.
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        // End of system columns
        psUpdate.setLong(iIndex, nSapApuntes);
        // The WHERE key comes from the current field, which is the SET value too if the key was
        // modified.
        iIndex++;
        // The old version, so the statement matches only a row still carrying the version this
        // object knows.
        psUpdate.setLong(iIndex, optimistLock);
       
        // Zero rows means no row has this key with this version, either because it was deleted or
        // because another writer advanced the version; the in-memory state is left unchanged.
        if (psUpdate.executeUpdate() == 0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_SAP_APUNTES");
        }
      } finally {
        if (psUpdate != null) psUpdate.close();
      }
      // Only after a successful write does memory adopt the new version, keeping the next update
      // or delete in step with the row.
      setOptimistLock(lNextOptimistLock);
      // Clears the pending changes, including the automatic timestamp, so the next update stamps
      // again.
      resetModifiedFlags();
    }
    // Returns true also for the path where no column was flagged.
    return true;
  }
 

  /**
   * Deletes the row whose key and version match this object, and throws
   * GcgcCorruptedRegisterException when none does. On success, every column is marked modified.
   */
  public boolean delete(final Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      // Only the key and the version take part; the other columns and the Modified flags are
      // ignored.
      ps.setLong(iIndex, nSapApuntes);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      // Zero rows means the row is gone or carries another version. The exception text says
      // updated even though this is a delete.
      if (ps.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_SAP_APUNTES");
      }
    } finally {
      if (ps != null) ps.close();
    }
    // Marking everything modified lets a later insert on this object write every column back.
    setModifiedFlags();
    // Returns true only when the delete removed a row, since the zero-row case has already thrown.
    return true;
  }


  /**
   * Loads one row by key into a new object. Returns null when no row has that key; otherwise the
   * object comes back with its Modified flags clear and its version set, ready for update or
   * delete.
   */
  public static CencmbSapApuntes read(final Connection _connection, final long _nSapApuntes) throws SQLException {
    CencmbSapApuntes refCencmbSapApuntes = new CencmbSapApuntes();
    PreparedStatement ps = null;
    ResultSet rs = null;
    int iIndex = 1;

    // Uses the fixed SQL_READ text, so the key is bound rather than pasted into the query.
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _nSapApuntes);
    iIndex++;
    rs = ps.executeQuery();
    // Only the first row is used; N_SAP_APUNTES is looked up as a single-row key.
    if (rs.next()) {
      refCencmbSapApuntes.loadResultSet(rs);
    } else {
      // No matching row gives null rather than an empty object.
      refCencmbSapApuntes = null;
    }
    // Closing the statement also closes its result set under JDBC rules.
    ps.close();
    return refCencmbSapApuntes;
  }

  /**
   * Copies the current row of the result set into the fields, by column name, then clears the
   * Modified flags. The caller positions the cursor; read, search and SQLIterator all call next
   * first.
   */
  public void loadResultSet(final java.sql.ResultSet _rs) throws java.sql.SQLException {
    nSapApuntes = _rs.getLong("N_SAP_APUNTES");
    // getLong returns 0 for SQL NULL, so wasNull, checked immediately after each getter, is what
    // sets the Null flag.
    nSapApuntesNull = _rs.wasNull();
    nUsuario = _rs.getLong("N_USUARIO");
    nUsuarioNull = _rs.wasNull();
    // The stored version lands here, and later update and delete calls match against it.
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    // getDate is called twice on the non-null path; wasNull then refers to the second call, which
    // reads the same column and gives the same answer.
    if (_rs.getDate("FEC_HOR_ACT") != null) {
      fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
    } else {
      fecHorAct = null;
    }
    // The flag reflects the last getDate call on this column, whichever branch ran.
    fecHorActNull = _rs.wasNull();
    nRatiosConsumo = _rs.getLong("N_RATIOS_CONSUMO");
    nRatiosConsumoNull = _rs.wasNull();
    // Strings come back as stored, including the text "null", which the getter later masks.
    codTipoOperacion = _rs.getString("COD_TIPO_OPERACION");
    codTipoOperacionNull = _rs.wasNull();
    cantidadFisica = _rs.getDouble("CANTIDAD_FISICA");
    cantidadFisicaNull = _rs.wasNull();
    codUnidadFisica = _rs.getLong("COD_UNIDAD_FISICA");
    codUnidadFisicaNull = _rs.wasNull();
    importeDocu = _rs.getDouble("IMPORTE_DOCU");
    importeDocuNull = _rs.wasNull();
    monedaDocu = _rs.getLong("MONEDA_DOCU");
    monedaDocuNull = _rs.wasNull();
    importeEur = _rs.getDouble("IMPORTE_EUR");
    importeEurNull = _rs.wasNull();
    sociedad = _rs.getString("SOCIEDAD");
    sociedadNull = _rs.wasNull();
    codCentral = _rs.getLong("COD_CENTRAL");
    codCentralNull = _rs.wasNull();
    codGrupo = _rs.getLong("COD_GRUPO");
    codGrupoNull = _rs.wasNull();
    codTipoCombustible = _rs.getLong("COD_TIPO_COMBUSTIBLE");
    codTipoCombustibleNull = _rs.wasNull();
    codSubtipoCombustible = _rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
    codSubtipoCombustibleNull = _rs.wasNull();
    nCombustible = _rs.getLong("N_COMBUSTIBLE");
    nCombustibleNull = _rs.wasNull();
    nSumin = _rs.getLong("N_SUMIN");
    nSuminNull = _rs.wasNull();
    if (_rs.getDate("FECHA_ENVIO") != null) {
      fechaEnvio = new Date(_rs.getDate("FECHA_ENVIO").getTime());
    } else {
      fechaEnvio = null;
    }
    fechaEnvioNull = _rs.wasNull();
    if (_rs.getDate("FECHA_CONTABLE") != null) {
      fechaContable = new Date(_rs.getDate("FECHA_CONTABLE").getTime());
    } else {
      fechaContable = null;
    }
    fechaContableNull = _rs.wasNull();
    if (_rs.getDate("FECHA_RETROCE") != null) {
      fechaRetroce = new Date(_rs.getDate("FECHA_RETROCE").getTime());
    } else {
      fechaRetroce = null;
    }
    fechaRetroceNull = _rs.wasNull();
    nUnidadSumin = _rs.getLong("N_UNIDAD_SUMIN");
    nUnidadSuminNull = _rs.wasNull();
    nFacturas = _rs.getLong("N_FACTURAS");
    nFacturasNull = _rs.wasNull();
    nFactMulticoncPadre = _rs.getLong("N_FACT_MULTICONC_PADRE");
    nFactMulticoncPadreNull = _rs.wasNull();
    nComprPago = _rs.getLong("N_COMPR_PAGO");
    nComprPagoNull = _rs.wasNull();
    nPrefacturas = _rs.getLong("N_PREFACTURAS");
    nPrefacturasNull = _rs.wasNull();
    nGrupoDesvios = _rs.getLong("N_GRUPO_DESVIOS");
    nGrupoDesviosNull = _rs.wasNull();
    codEstado = _rs.getString("COD_ESTADO");
    codEstadoNull = _rs.wasNull();
    conceptoAgregadoDebe = _rs.getString("CONCEPTO_AGREGADO_DEBE");
    conceptoAgregadoDebeNull = _rs.wasNull();
    conceptoAgregadoHaber = _rs.getString("CONCEPTO_AGREGADO_HABER");
    conceptoAgregadoHaberNull = _rs.wasNull();
    textoApunte = _rs.getString("TEXTO_APUNTE");
    textoApunteNull = _rs.wasNull();
    ordenTrabajo = _rs.getString("ORDEN_TRABAJO");
    ordenTrabajoNull = _rs.wasNull();
    referencia = _rs.getString("REFERENCIA");
    referenciaNull = _rs.wasNull();
    asignacion = _rs.getString("ASIGNACION");
    asignacionNull = _rs.wasNull();
    if (_rs.getDate("FECHA_DOCUMENTO") != null) {
      fechaDocumento = new Date(_rs.getDate("FECHA_DOCUMENTO").getTime());
    } else {
      fechaDocumento = null;
    }
    fechaDocumentoNull = _rs.wasNull();
    nPrecargos = _rs.getLong("N_PRECARGOS");
    nPrecargosNull = _rs.wasNull();
    claseDocumento = _rs.getString("CLASE_DOCUMENTO");
    claseDocumentoNull = _rs.wasNull();
    nSapApuntesRelacionado = _rs.getLong("N_SAP_APUNTES_RELACIONADO");
    nSapApuntesRelacionadoNull = _rs.wasNull();
    tipoCuentaDebe = _rs.getString("TIPO_CUENTA_DEBE");
    tipoCuentaDebeNull = _rs.wasNull();
    tipoCuentaHaber = _rs.getString("TIPO_CUENTA_HABER");
    tipoCuentaHaberNull = _rs.wasNull();
    // getBoolean maps the stored 1 to true and 0 to false, the values this class writes.
    trasvase = _rs.getBoolean("TRASVASE");
    trasvaseNull = _rs.wasNull();
    anuladoDesvio = _rs.getBoolean("ANULADO_DESVIO");
    anuladoDesvioNull = _rs.wasNull();
    cuentaDebe = _rs.getString("CUENTA_DEBE");
    cuentaDebeNull = _rs.wasNull();
    cuentaHaber = _rs.getString("CUENTA_HABER");
    cuentaHaberNull = _rs.wasNull();
    cantidadFisicaAux = _rs.getDouble("CANTIDAD_FISICA_AUX");
    cantidadFisicaAuxNull = _rs.wasNull();
    codUnidadFisicaAux = _rs.getString("COD_UNIDAD_FISICA_AUX");
    codUnidadFisicaAuxNull = _rs.wasNull();
    idDocum = _rs.getLong("ID_DOCUM");
    idDocumNull = _rs.wasNull();
    apunteManual = _rs.getBoolean("APUNTE_MANUAL");
    apunteManualNull = _rs.wasNull();
    regularizacion = _rs.getBoolean("REGULARIZACION");
    regularizacionNull = _rs.wasNull();
    // A freshly loaded object has nothing pending, so an update right after writes only
    // FEC_HOR_ACT and the version.
    resetModifiedFlags();
  }


  /**
   * Returns a Vector holding one fully loaded object per matching row, in the given order. The
   * WHERE and sort texts are appended to the query as given; for example, "COD_CENTRAL=3" and
   * "N_SAP_APUNTES" give SELECT * FROM CENCMB_SAP_APUNTES WHERE COD_CENTRAL=3 ORDER BY
   * N_SAP_APUNTES.
   */
  public static Vector search(final Connection _connection, final String _where, final String _sort) throws SQLException {
    String query = "SELECT * FROM CENCMB_SAP_APUNTES ";
    // Null, empty or all-blank text adds no WHERE clause, so every row is returned.
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    // Null or blank sort text leaves the row order to the database.
    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " ";
    }
    // A plain Statement is used because the criteria are raw SQL text with no parameters.
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCencmbSapApunteses = new Vector();
    // Each row gets its own new object; reusing one would leave the Vector holding the same
    // instance many times.
    while (ls_rs.next()) {
      CencmbSapApuntes myCencmbSapApuntes = new CencmbSapApuntes();
      myCencmbSapApuntes.loadResultSet(ls_rs);
      myCencmbSapApunteses.addElement(myCencmbSapApuntes);
    }
    // Both resources are closed here, but only on the normal path.
    ls_rs.close();
    myStatement.close();
    return myCencmbSapApunteses;
  }


  /**
   * Like search, but returns rows lazily. The statement and result set stay open until the caller
   * calls close on the returned iterator, which is what releases them.
   */
  public static ISQLIterator searchIterator(final Connection _connection, final String _where, final String _sort) throws SQLException {
    String query = "SELECT * FROM CENCMB_SAP_APUNTES ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    // The cursor stays open inside the iterator, which reads one row ahead.
    ResultSet ls_rs = myStatement.executeQuery(query);
    // SQLIterator moves to the first row at construction, so an empty result gives an iterator
    // whose hasNext is already false.
    ISQLIterator itCencmbSapApunteses = new SQLIterator(ls_rs);
    return itCencmbSapApunteses;
  }
 
  /**
   * Counts the rows matched by the WHERE text, pasted in as given; null or blank text counts the
   * whole table.
   */
  public static long countByCriteria(final Connection _connection, final String _where) throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_SAP_APUNTES ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // COUNT(*) always yields exactly one row, even with no matches, so next is not checked and an
    // empty match gives 0.
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * Runs SUM on one column over the rows matched by the WHERE text. The column name and the WHERE
   * text both enter the query as given.
   */
  private static double sumByCriteria(final Connection _connection, final String _where, final String _columnName) throws SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_SAP_APUNTES ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    // SUM over no matching rows, or over only NULLs, is SQL NULL, which getDouble turns into 0.0,
    // so an empty match and a real zero total look the same.
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Applies a named SQL aggregate such as MAX or MIN to one column. It returns null when the
   * result row is missing or the aggregate is NULL, for instance when no rows match.
   */
  private static Object functionByCriteria(final Connection _connection, final String _where, final String _columnName, final String _function) throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_SAP_APUNTES ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    // Aggregates without GROUP BY return one row, so this branch normally runs, and getObject
    // yields null for a NULL result.
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      // Numeric results come back as BigDecimal and are returned as Double; timestamps are
      // returned as java.sql.Date with the same milliseconds.
      if (obj_result instanceof BigDecimal) {
        //If the return is BigDecimal, convert it to double
        obj_result = new Double(((BigDecimal) obj_result).doubleValue());
      } else if (obj_result instanceof Timestamp) {
        //If the return is Timestamp, convert it to Date
        obj_result = new Date(((Timestamp) obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }
 
  /**
   * MAX of the named column over the matching rows; the result type depends on the column, as
   * Double, Date, String or null.
   */
  public static Object maxByCriteria(final Connection _connection, final String _where, final String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * MIN of the named column over the matching rows, with the same result conversions as
   * maxByCriteria.
   */
  public static Object minByCriteria(final Connection _connection, final String _where, final String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Takes the next value of the CENCMB_SEQ_SAP_APUNTES sequence from the default generator,
   * passing the class name and the caller's connection, and sets it as the key, marking it
   * modified for the following insert.
   */
  public void newId(final Connection _connection) throws SQLException {
    setNSapApuntes(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_SAP_APUNTES", this.getClass().getName(), _connection));
  }

  /**
   * Same as newId(Connection) but borrows a connection from the Pool singleton for the call.
   */
  public void newId() throws SQLException {
    Pool refPool = Pool.getInstance();
    java.sql.Connection conn = null;
    try {
      conn = refPool.getConnection();
      newId(conn);
    } finally {
      // The borrowed connection goes back to the pool even if the sequence call throws.
      if (conn != null) refPool.freeConnection(conn);
    }
  }

  /**
   * Read-ahead cursor over a SELECT * result. The constructor fetches the first row, next loads
   * the current row and fetches the following one, and close releases the statement and the result
   * set.
   */
  protected static class SQLIterator implements ISQLIterator {
    /**
     * Result set owned by this iterator; only close releases it and its statement.
     */
    ResultSet rs;
    /**
     * True while a loaded-ahead row is waiting to be returned.
     */
    boolean ne;
   
    public SQLIterator(final ResultSet _rs) throws SQLException {
      rs = _rs;
      // Moving to the first row here is what lets hasNext answer without touching the cursor.
      ne = rs.next();
    }
   
    public boolean hasNext() throws SQLException {
      return ne;
    }

    /**
     * Builds a fresh object from the current row, then advances so hasNext reflects the row after
     * it.
     */
    public Object next() throws SQLException {
      if (hasNext()) {
        CencmbSapApuntes myCencmbSapApuntes = new CencmbSapApuntes();
        myCencmbSapApuntes.loadResultSet(rs);
        // Advancing after loading keeps the cursor one row ahead of what has been handed out.
        ne = rs.next();
        return myCencmbSapApuntes;
      } 
      // Calling next with no row left throws the unchecked NoSuchElementException rather than
      // returning null.
      throw new NoSuchElementException();
    }
   
    /**
     * Must be called once the caller is done; it is the only place the statement opened by
     * searchIterator gets closed.
     */
    public void close() throws SQLException {
      // The statement is fetched from the result set before either is closed, because after
      // closing the result set it would no longer hand out its statement.
      rs.getStatement().close();
      rs.close();
    }
  }
}
