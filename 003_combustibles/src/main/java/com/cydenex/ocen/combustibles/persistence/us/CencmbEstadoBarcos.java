/*
 * Maps one row of table CENCMB_ESTADO_BARCOS to a Java object and moves it to and from the
 * database through JDBC. Each column is held as a value plus a Null flag and a Modified flag.
 * Setters raise Modified, insert and update write only the modified columns plus their bookkeeping
 * columns, and loading, inserting and updating clear the flags again. Rows are found by
 * N_ESTADO_BARCOS; update and delete also match OPTIMIST_LOCK, a version counter that insert
 * starts at 1 and each update advances, so a stale object fails with
 * GcgcCorruptedRegisterException instead of writing. Static methods run searches, counts, sums and
 * MIN/MAX from caller-supplied WHERE and ORDER BY text, and newId draws a fresh key from a
 * database sequence before insert.
 */
package com.cydenex.ocen.combustibles.persistence.us;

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
 * An instance is not bound to any connection: every database method takes the Connection to use,
 * and this class never commits or closes that connection, so transaction boundaries and connection
 * lifetime stay with the caller.
 */
public class CencmbEstadoBarcos {

  // VARIABLES DE MIEMBRO
  private long nEstadoBarcos;
  /**
   * Each column is kept as three fields: the value, a Null flag saying the column is SQL NULL (the
   * value then holds 0, false or null), and a Modified flag telling insert and update to include
   * the column. Null flags start true and Modified flags start false, so a new object reads as
   * all-NULL and unchanged until setters are called.
   */
  private boolean nEstadoBarcosNull = true;
  private boolean nEstadoBarcosModified = false;
  private long nUsuario;
  private boolean nUsuarioNull = true;
  private boolean nUsuarioModified = false;
  /**
   * Time of the last write. Insert and update fill it with the current time when the caller left
   * it unmodified, and it is bound as a Timestamp, so the time of day reaches the database.
   */
  private Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;
  /**
   * Row version taken from OPTIMIST_LOCK. Update and delete put it in their WHERE clause, insert
   * sets it to 1, and update cycles it through 1 to 99 and back to 1.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  private long nUnidadSumin;
  private boolean nUnidadSuminNull = true;
  private boolean nUnidadSuminModified = false;
  /**
   * Date columns like this one have two setters: the plain one passes the value through
   * SQLLanguageHelper.simpleDateWithoutTime, the Extended one stores it unchanged.
   */
  private Date llegadaPuertoCarga;
  private boolean llegadaPuertoCargaNull = true;
  private boolean llegadaPuertoCargaModified = false;
  private Date llegadaPuerto;
  private boolean llegadaPuertoNull = true;
  private boolean llegadaPuertoModified = false;
  private Date billOfLading;
  private boolean billOfLadingNull = true;
  private boolean billOfLadingModified = false;
  /**
   * String columns like this one come back from their getter as an empty string both for NULL and
   * for the four-character text null, so isNull is the only way to detect a real NULL.
   */
  private String origenCarbon;
  private boolean origenCarbonNull = true;
  private boolean origenCarbonModified = false;
  /**
   * Boolean columns like this one are written as 1 or 0 into a NUMERIC column and read back with
   * getBoolean.
   */
  private boolean desProPresent;
  private boolean desProPresentNull = true;
  private boolean desProPresentModified = false;
  /**
   * Amount columns like this one are bound with setDouble, and Types.DOUBLE is used when they are
   * NULL.
   */
  private double desProTotalLiquidado;
  private boolean desProTotalLiquidadoNull = true;
  private boolean desProTotalLiquidadoModified = false;
  private Date desProFecha;
  private boolean desProFechaNull = true;
  private boolean desProFechaModified = false;
  private boolean desDefPresent;
  private boolean desDefPresentNull = true;
  private boolean desDefPresentModified = false;
  private double desDefTotalLiquidado;
  private boolean desDefTotalLiquidadoNull = true;
  private boolean desDefTotalLiquidadoModified = false;
  private long desDefAplaza;
  private boolean desDefAplazaNull = true;
  private boolean desDefAplazaModified = false;
  private Date desDefFecha;
  private boolean desDefFechaNull = true;
  private boolean desDefFechaModified = false;
  private String numeroDua;
  private boolean numeroDuaNull = true;
  private boolean numeroDuaModified = false;
  private String comentarios;
  private boolean comentariosNull = true;
  private boolean comentariosModified = false;
  private String aval;
  private boolean avalNull = true;
  private boolean avalModified = false;
  private long idDocum;
  private boolean idDocumNull = true;
  private boolean idDocumModified = false;
  private String numeroLco;
  private boolean numeroLcoNull = true;
  private boolean numeroLcoModified = false;
  private String numeroLcb;
  private boolean numeroLcbNull = true;
  private boolean numeroLcbModified = false;
  private boolean desPresent;
  private boolean desPresentNull = true;
  private boolean desPresentModified = false;
  private double desTotalLiquidado;
  private boolean desTotalLiquidadoNull = true;
  private boolean desTotalLiquidadoModified = false;
  private Date desFecha;
  private boolean desFechaNull = true;
  private boolean desFechaModified = false;
  private long idDocumentoDespro;
  private boolean idDocumentoDesproNull = true;
  private boolean idDocumentoDesproModified = false;
  private long idDocumentoDesdef;
  private boolean idDocumentoDesdefNull = true;
  private boolean idDocumentoDesdefModified = false;
  private long idDocumentoDescomp;
  private boolean idDocumentoDescompNull = true;
  private boolean idDocumentoDescompModified = false;

  // RESPECTIVAS FUNCIONES DE ACCESO
  // PROPIEDAD: NESTADOBARCOS
  public long getNEstadoBarcos() {
    return this.nEstadoBarcos;
  }

  /**
   * Stores the key and marks it modified and non-null. The same field is what update and delete
   * bind in their WHERE clause, so setting it points those calls at another row.
   */
  public void setNEstadoBarcos(long _nEstadoBarcos) {
    this.nEstadoBarcos = _nEstadoBarcos;
    this.nEstadoBarcosModified =  true;
    this.nEstadoBarcosNull =  false;
  }

  /**
   * Resets the key to 0 flagged as NULL. Insert then binds SQL NULL for N_ESTADO_BARCOS, while
   * update and delete still bind the 0 held in the field.
   */
  public void setNullNEstadoBarcos() {
    this.nEstadoBarcos =  0;
    this.nEstadoBarcosModified =  true;
    this.nEstadoBarcosNull =  true;
  }

  /**
   * Returns SUM(N_ESTADO_BARCOS) over the rows matched by _where. sumByCriteria describes how an
   * empty match and the WHERE text are handled.
   */
  public static double sumNEstadoBarcos(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_ESTADO_BARCOS");
  }

  public boolean isNullNEstadoBarcos() {
    return nEstadoBarcosNull;
  }

  // PROPIEDAD: NUSUARIO
  public long getNUsuario() {
    return this.nUsuario;
  }

  /**
   * Like every numeric setter, marks the column non-null and modified so the next insert or update
   * sends it.
   */
  public void setNUsuario(long _nUsuario) {
    this.nUsuario = _nUsuario;
    this.nUsuarioModified =  true;
    this.nUsuarioNull =  false;
  }

  /**
   * The 0 is only a placeholder; insert and update read the Null flag to decide on binding SQL
   * NULL.
   */
  public void setNullNUsuario() {
    this.nUsuario =  0;
    this.nUsuarioModified =  true;
    this.nUsuarioNull =  true;
  }

  /**
   * Totals N_USUARIO over matching rows through sumByCriteria.
   */
  public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_USUARIO");
  }

  public boolean isNullNUsuario() {
    return nUsuarioNull;
  }

  // PROPIEDAD: FECHORACT
  public Date getFecHorAct() {
    return this.fecHorAct;
  }

  /**
   * Stores the date as given, time of day included, and sets the Null flag from the argument, so
   * passing null is the same as setNullFecHorAct.
   */
  public void setFecHorAct(Date _fecHorAct) {
    this.fecHorAct = _fecHorAct;
    this.fecHorActModified =  true;
    this.fecHorActNull = (this.fecHorAct == null);
  }

  /**
   * Behaves exactly like setFecHorAct; with either one the caller fixes the write time, and insert
   * and update then do not replace it with the current time.
   */
  public void setFecHorActExtended(Date _fecHorAct) {
    this.fecHorAct = _fecHorAct;
    this.fecHorActModified =  true;
    this.fecHorActNull = (this.fecHorAct == null);
  }

  /**
   * Marks FEC_HOR_ACT modified and NULL. Because the Modified flag is now set, insert and update
   * keep the NULL instead of stamping the current time.
   */
  public void setNullFecHorAct() {
    this.fecHorAct =  null;
    this.fecHorActModified =  true;
    this.fecHorActNull =  true;
  }

  public boolean isNullFecHorAct() {
    return fecHorActNull;
  }

  // PROPIEDAD: OPTIMISTLOCK
  public long getOptimistLock() {
    return this.optimistLock;
  }

  /**
   * Normally left to this class: insert sets it to 1, update replaces it with the next version and
   * loadResultSet copies it from the row. A wrong value here makes the next update or delete match
   * no row and throw GcgcCorruptedRegisterException.
   */
  public void setOptimistLock(long _optimistLock) {
    this.optimistLock = _optimistLock;
    this.optimistLockModified =  true;
    this.optimistLockNull =  false;
  }

  /**
   * The field becomes 0, so a later update or delete looks for OPTIMIST_LOCK=0 in its WHERE
   * clause.
   */
  public void setNullOptimistLock() {
    this.optimistLock =  0;
    this.optimistLockModified =  true;
    this.optimistLockNull =  true;
  }

  /**
   * Totals OPTIMIST_LOCK over matching rows through sumByCriteria.
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }

  // PROPIEDAD: NUNIDADSUMIN
  public long getNUnidadSumin() {
    return this.nUnidadSumin;
  }

  /**
   * Records the N_UNIDAD_SUMIN value and marks it for the next insert or update.
   */
  public void setNUnidadSumin(long _nUnidadSumin) {
    this.nUnidadSumin = _nUnidadSumin;
    this.nUnidadSuminModified =  true;
    this.nUnidadSuminNull =  false;
  }

  /**
   * Flags N_UNIDAD_SUMIN as NULL; insert and update then bind setNull with Types.NUMERIC.
   */
  public void setNullNUnidadSumin() {
    this.nUnidadSumin =  0;
    this.nUnidadSuminModified =  true;
    this.nUnidadSuminNull =  true;
  }

  /**
   * Totals N_UNIDAD_SUMIN over matching rows through sumByCriteria.
   */
  public static double sumNUnidadSumin(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_UNIDAD_SUMIN");
  }

  public boolean isNullNUnidadSumin() {
    return nUnidadSuminNull;
  }

  // PROPIEDAD: LLEGADAPUERTOCARGA
  public Date getLlegadaPuertoCarga() {
    return this.llegadaPuertoCarga;
  }

  /**
   * Passes the date through SQLLanguageHelper.simpleDateWithoutTime before storing it, and takes
   * the Null flag from the helper's result rather than from the argument, so the flag always
   * agrees with the value that will be bound.
   */
  public void setLlegadaPuertoCarga(Date _llegadaPuertoCarga) {
    this.llegadaPuertoCarga = SQLLanguageHelper.simpleDateWithoutTime(_llegadaPuertoCarga);
    this.llegadaPuertoCargaModified =  true;
    this.llegadaPuertoCargaNull = (this.llegadaPuertoCarga == null);
  }

  /**
   * Stores the date exactly as given, bypassing the helper. Insert and update bind the field as a
   * Timestamp carrying its full milliseconds, so whatever time of day is stored here is written.
   */
  public void setLlegadaPuertoCargaExtended(Date _llegadaPuertoCarga) {
    this.llegadaPuertoCarga = _llegadaPuertoCarga;
    this.llegadaPuertoCargaModified =  true;
    this.llegadaPuertoCargaNull = (this.llegadaPuertoCarga == null);
  }

  /**
   * Clears LLEGADA_PUERTO_CARGA to NULL and marks it for writing.
   */
  public void setNullLlegadaPuertoCarga() {
    this.llegadaPuertoCarga =  null;
    this.llegadaPuertoCargaModified =  true;
    this.llegadaPuertoCargaNull =  true;
  }

  public boolean isNullLlegadaPuertoCarga() {
    return llegadaPuertoCargaNull;
  }

  // PROPIEDAD: LLEGADAPUERTO
  public Date getLlegadaPuerto() {
    return this.llegadaPuerto;
  }

  /**
   * Same pattern as setLlegadaPuertoCarga: the value goes through
   * SQLLanguageHelper.simpleDateWithoutTime and the Null flag follows the helper's result.
   */
  public void setLlegadaPuerto(Date _llegadaPuerto) {
    this.llegadaPuerto = SQLLanguageHelper.simpleDateWithoutTime(_llegadaPuerto);
    this.llegadaPuertoModified =  true;
    this.llegadaPuertoNull = (this.llegadaPuerto == null);
  }

  /**
   * Stores LLEGADA_PUERTO untouched, so any time of day in the argument is kept.
   */
  public void setLlegadaPuertoExtended(Date _llegadaPuerto) {
    this.llegadaPuerto = _llegadaPuerto;
    this.llegadaPuertoModified =  true;
    this.llegadaPuertoNull = (this.llegadaPuerto == null);
  }

  /**
   * Clears LLEGADA_PUERTO to NULL and marks it for writing.
   */
  public void setNullLlegadaPuerto() {
    this.llegadaPuerto =  null;
    this.llegadaPuertoModified =  true;
    this.llegadaPuertoNull =  true;
  }

  public boolean isNullLlegadaPuerto() {
    return llegadaPuertoNull;
  }

  // PROPIEDAD: BILLOFLADING
  public Date getBillOfLading() {
    return this.billOfLading;
  }

  /**
   * BILL_OF_LADING goes through SQLLanguageHelper.simpleDateWithoutTime; a null result marks the
   * column NULL.
   */
  public void setBillOfLading(Date _billOfLading) {
    this.billOfLading = SQLLanguageHelper.simpleDateWithoutTime(_billOfLading);
    this.billOfLadingModified =  true;
    this.billOfLadingNull = (this.billOfLading == null);
  }

  /**
   * Stores BILL_OF_LADING untouched, time of day included.
   */
  public void setBillOfLadingExtended(Date _billOfLading) {
    this.billOfLading = _billOfLading;
    this.billOfLadingModified =  true;
    this.billOfLadingNull = (this.billOfLading == null);
  }

  /**
   * Clears BILL_OF_LADING to NULL and marks it for writing.
   */
  public void setNullBillOfLading() {
    this.billOfLading =  null;
    this.billOfLadingModified =  true;
    this.billOfLadingNull =  true;
  }

  public boolean isNullBillOfLading() {
    return billOfLadingNull;
  }

  // PROPIEDAD: ORIGENCARBON
  public String getOrigenCarbon() {
    // Returns an empty string both for a NULL column and for the stored text null, so callers
    // never receive null here.
    if (this.origenCarbon ==  null) {
      return "";
    } else {
      if (this.origenCarbon.equals("null"))
        return "";
    }

    return this.origenCarbon;
  }

  /**
   * An empty string is stored and bound as a real value; only a Java null marks ORIGEN_CARBON as
   * NULL.
   */
  public void setOrigenCarbon(String _origenCarbon) {
    this.origenCarbon = _origenCarbon;
    this.origenCarbonModified =  true;
    this.origenCarbonNull = (this.origenCarbon == null);
  }

  /**
   * Sets ORIGEN_CARBON to NULL; the getter then returns an empty string.
   */
  public void setNullOrigenCarbon() {
    this.origenCarbon =  null;
    this.origenCarbonModified =  true;
    this.origenCarbonNull =  true;
  }

  public boolean isNullOrigenCarbon() {
    return origenCarbonNull;
  }

  // PROPIEDAD: DESPROPRESENT
  public boolean getDesProPresent() {
    return this.desProPresent;
  }

  /**
   * Stores the flag that insert and update bind as 1 for true and 0 for false.
   */
  public void setDesProPresent(boolean _desProPresent) {
    this.desProPresent = _desProPresent;
    this.desProPresentModified =  true;
    this.desProPresentNull =  false;
  }

  /**
   * The field drops to false, but the Null flag makes insert and update bind SQL NULL rather than
   * 0.
   */
  public void setNullDesProPresent() {
    this.desProPresent =  false;
    this.desProPresentModified =  true;
    this.desProPresentNull =  true;
  }

  /**
   * Because true is written as 1 and false as 0, the sum equals how many matched rows hold 1; NULL
   * rows add nothing. Example: rows holding 1, 0, 1 and NULL give 2.0.
   */
  public static double sumDesProPresent(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "DES_PRO_PRESENT");
  }

  public boolean isNullDesProPresent() {
    return desProPresentNull;
  }

  // PROPIEDAD: DESPROTOTALLIQUIDADO
  public double getDesProTotalLiquidado() {
    return this.desProTotalLiquidado;
  }

  /**
   * Stores the amount for DES_PRO_TOTAL_LIQUIDADO; it is bound with setDouble.
   */
  public void setDesProTotalLiquidado(double _desProTotalLiquidado) {
    this.desProTotalLiquidado = _desProTotalLiquidado;
    this.desProTotalLiquidadoModified =  true;
    this.desProTotalLiquidadoNull =  false;
  }

  /**
   * Zeroes the amount and flags it NULL, so insert and update bind Types.DOUBLE NULL instead of
   * 0.0.
   */
  public void setNullDesProTotalLiquidado() {
    this.desProTotalLiquidado =  (double)0;
    this.desProTotalLiquidadoModified =  true;
    this.desProTotalLiquidadoNull =  true;
  }

  /**
   * Totals DES_PRO_TOTAL_LIQUIDADO as a double; with no matching rows SQL SUM yields NULL, which
   * sumByCriteria reports as 0.0.
   */
  public static double sumDesProTotalLiquidado(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "DES_PRO_TOTAL_LIQUIDADO");
  }

  public boolean isNullDesProTotalLiquidado() {
    return desProTotalLiquidadoNull;
  }

  // PROPIEDAD: DESPROFECHA
  public Date getDesProFecha() {
    return this.desProFecha;
  }

  /**
   * DES_PRO_FECHA goes through SQLLanguageHelper.simpleDateWithoutTime; a null result marks the
   * column NULL.
   */
  public void setDesProFecha(Date _desProFecha) {
    this.desProFecha = SQLLanguageHelper.simpleDateWithoutTime(_desProFecha);
    this.desProFechaModified =  true;
    this.desProFechaNull = (this.desProFecha == null);
  }

  /**
   * Stores DES_PRO_FECHA untouched, time of day included.
   */
  public void setDesProFechaExtended(Date _desProFecha) {
    this.desProFecha = _desProFecha;
    this.desProFechaModified =  true;
    this.desProFechaNull = (this.desProFecha == null);
  }

  /**
   * Clears DES_PRO_FECHA to NULL and marks it for writing.
   */
  public void setNullDesProFecha() {
    this.desProFecha =  null;
    this.desProFechaModified =  true;
    this.desProFechaNull =  true;
  }

  public boolean isNullDesProFecha() {
    return desProFechaNull;
  }

  // PROPIEDAD: DESDEFPRESENT
  public boolean getDesDefPresent() {
    return this.desDefPresent;
  }

  /**
   * Stores the DES_DEF_PRESENT flag, later bound as 1 or 0.
   */
  public void setDesDefPresent(boolean _desDefPresent) {
    this.desDefPresent = _desDefPresent;
    this.desDefPresentModified =  true;
    this.desDefPresentNull =  false;
  }

  /**
   * Keeps false in the field but makes insert and update bind SQL NULL.
   */
  public void setNullDesDefPresent() {
    this.desDefPresent =  false;
    this.desDefPresentModified =  true;
    this.desDefPresentNull =  true;
  }

  /**
   * Counts matched rows holding 1 in DES_DEF_PRESENT, since the sum of 1/0 values equals that
   * count.
   */
  public static double sumDesDefPresent(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "DES_DEF_PRESENT");
  }

  public boolean isNullDesDefPresent() {
    return desDefPresentNull;
  }

  // PROPIEDAD: DESDEFTOTALLIQUIDADO
  public double getDesDefTotalLiquidado() {
    return this.desDefTotalLiquidado;
  }

  /**
   * Stores the DES_DEF_TOTAL_LIQUIDADO amount, bound with setDouble.
   */
  public void setDesDefTotalLiquidado(double _desDefTotalLiquidado) {
    this.desDefTotalLiquidado = _desDefTotalLiquidado;
    this.desDefTotalLiquidadoModified =  true;
    this.desDefTotalLiquidadoNull =  false;
  }

  /**
   * Zeroes DES_DEF_TOTAL_LIQUIDADO and flags it NULL for the next write.
   */
  public void setNullDesDefTotalLiquidado() {
    this.desDefTotalLiquidado =  (double)0;
    this.desDefTotalLiquidadoModified =  true;
    this.desDefTotalLiquidadoNull =  true;
  }

  /**
   * Totals DES_DEF_TOTAL_LIQUIDADO; 0.0 comes back both for no matching rows and for a true zero
   * total.
   */
  public static double sumDesDefTotalLiquidado(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "DES_DEF_TOTAL_LIQUIDADO");
  }

  public boolean isNullDesDefTotalLiquidado() {
    return desDefTotalLiquidadoNull;
  }

  // PROPIEDAD: DESDEFAPLAZA
  public long getDesDefAplaza() {
    return this.desDefAplaza;
  }

  /**
   * Stores DES_DEF_APLAZA as a long, bound with setLong.
   */
  public void setDesDefAplaza(long _desDefAplaza) {
    this.desDefAplaza = _desDefAplaza;
    this.desDefAplazaModified =  true;
    this.desDefAplazaNull =  false;
  }

  /**
   * Zeroes DES_DEF_APLAZA and flags it NULL for the next write.
   */
  public void setNullDesDefAplaza() {
    this.desDefAplaza =  0;
    this.desDefAplazaModified =  true;
    this.desDefAplazaNull =  true;
  }

  /**
   * Totals DES_DEF_APLAZA over matching rows, returned as a double.
   */
  public static double sumDesDefAplaza(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "DES_DEF_APLAZA");
  }

  public boolean isNullDesDefAplaza() {
    return desDefAplazaNull;
  }

  // PROPIEDAD: DESDEFFECHA
  public Date getDesDefFecha() {
    return this.desDefFecha;
  }

  /**
   * DES_DEF_FECHA goes through SQLLanguageHelper.simpleDateWithoutTime; a null result marks the
   * column NULL.
   */
  public void setDesDefFecha(Date _desDefFecha) {
    this.desDefFecha = SQLLanguageHelper.simpleDateWithoutTime(_desDefFecha);
    this.desDefFechaModified =  true;
    this.desDefFechaNull = (this.desDefFecha == null);
  }

  /**
   * Stores DES_DEF_FECHA untouched, time of day included.
   */
  public void setDesDefFechaExtended(Date _desDefFecha) {
    this.desDefFecha = _desDefFecha;
    this.desDefFechaModified =  true;
    this.desDefFechaNull = (this.desDefFecha == null);
  }

  /**
   * Clears DES_DEF_FECHA to NULL and marks it for writing.
   */
  public void setNullDesDefFecha() {
    this.desDefFecha =  null;
    this.desDefFechaModified =  true;
    this.desDefFechaNull =  true;
  }

  public boolean isNullDesDefFecha() {
    return desDefFechaNull;
  }

  // PROPIEDAD: NUMERODUA
  public String getNumeroDua() {
    // Same rule as getOrigenCarbon: NULL and the text null both come back as an empty string.
    if (this.numeroDua ==  null) {
      return "";
    } else {
      if (this.numeroDua.equals("null"))
        return "";
    }

    return this.numeroDua;
  }

  /**
   * Only a Java null marks NUMERO_DUA as NULL; an empty string is written as a value.
   */
  public void setNumeroDua(String _numeroDua) {
    this.numeroDua = _numeroDua;
    this.numeroDuaModified =  true;
    this.numeroDuaNull = (this.numeroDua == null);
  }

  /**
   * Sets NUMERO_DUA to NULL and marks it for writing.
   */
  public void setNullNumeroDua() {
    this.numeroDua =  null;
    this.numeroDuaModified =  true;
    this.numeroDuaNull =  true;
  }

  public boolean isNullNumeroDua() {
    return numeroDuaNull;
  }

  // PROPIEDAD: COMENTARIOS
  public String getComentarios() {
    // NULL and the text null both come back as an empty string.
    if (this.comentarios ==  null) {
      return "";
    } else {
      if (this.comentarios.equals("null"))
        return "";
    }

    return this.comentarios;
  }

  /**
   * Only a Java null marks COMENTARIOS as NULL.
   */
  public void setComentarios(String _comentarios) {
    this.comentarios = _comentarios;
    this.comentariosModified =  true;
    this.comentariosNull = (this.comentarios == null);
  }

  /**
   * Sets COMENTARIOS to NULL and marks it for writing.
   */
  public void setNullComentarios() {
    this.comentarios =  null;
    this.comentariosModified =  true;
    this.comentariosNull =  true;
  }

  public boolean isNullComentarios() {
    return comentariosNull;
  }

  // PROPIEDAD: AVAL
  public String getAval() {
    // NULL and the text null both come back as an empty string.
    if (this.aval ==  null) {
      return "";
    } else {
      if (this.aval.equals("null"))
        return "";
    }

    return this.aval;
  }

  /**
   * Only a Java null marks AVAL as NULL.
   */
  public void setAval(String _aval) {
    this.aval = _aval;
    this.avalModified =  true;
    this.avalNull = (this.aval == null);
  }

  /**
   * Sets AVAL to NULL and marks it for writing.
   */
  public void setNullAval() {
    this.aval =  null;
    this.avalModified =  true;
    this.avalNull =  true;
  }

  public boolean isNullAval() {
    return avalNull;
  }

  // PROPIEDAD: IDDOCUM
  public long getIdDocum() {
    return this.idDocum;
  }

  /**
   * Stores ID_DOCUM, bound with setLong.
   */
  public void setIdDocum(long _idDocum) {
    this.idDocum = _idDocum;
    this.idDocumModified =  true;
    this.idDocumNull =  false;
  }

  /**
   * Zeroes ID_DOCUM and flags it NULL for the next write.
   */
  public void setNullIdDocum() {
    this.idDocum =  0;
    this.idDocumModified =  true;
    this.idDocumNull =  true;
  }

  /**
   * Totals ID_DOCUM over matching rows through sumByCriteria.
   */
  public static double sumIdDocum(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_DOCUM");
  }

  public boolean isNullIdDocum() {
    return idDocumNull;
  }

  // PROPIEDAD: NUMEROLCO
  public String getNumeroLco() {
    // NULL and the text null both come back as an empty string.
    if (this.numeroLco ==  null) {
      return "";
    } else {
      if (this.numeroLco.equals("null"))
        return "";
    }

    return this.numeroLco;
  }

  /**
   * Only a Java null marks NUMERO_LCO as NULL.
   */
  public void setNumeroLco(String _numeroLco) {
    this.numeroLco = _numeroLco;
    this.numeroLcoModified =  true;
    this.numeroLcoNull = (this.numeroLco == null);
  }

  /**
   * Sets NUMERO_LCO to NULL and marks it for writing.
   */
  public void setNullNumeroLco() {
    this.numeroLco =  null;
    this.numeroLcoModified =  true;
    this.numeroLcoNull =  true;
  }

  public boolean isNullNumeroLco() {
    return numeroLcoNull;
  }

  // PROPIEDAD: NUMEROLCB
  public String getNumeroLcb() {
    // NULL and the text null both come back as an empty string.
    if (this.numeroLcb ==  null) {
      return "";
    } else {
      if (this.numeroLcb.equals("null"))
        return "";
    }

    return this.numeroLcb;
  }

  /**
   * Only a Java null marks NUMERO_LCB as NULL.
   */
  public void setNumeroLcb(String _numeroLcb) {
    this.numeroLcb = _numeroLcb;
    this.numeroLcbModified =  true;
    this.numeroLcbNull = (this.numeroLcb == null);
  }

  /**
   * Sets NUMERO_LCB to NULL and marks it for writing.
   */
  public void setNullNumeroLcb() {
    this.numeroLcb =  null;
    this.numeroLcbModified =  true;
    this.numeroLcbNull =  true;
  }

  public boolean isNullNumeroLcb() {
    return numeroLcbNull;
  }

  // PROPIEDAD: DESPRESENT
  public boolean getDesPresent() {
    return this.desPresent;
  }

  /**
   * Stores the DES_PRESENT flag, later bound as 1 or 0.
   */
  public void setDesPresent(boolean _desPresent) {
    this.desPresent = _desPresent;
    this.desPresentModified =  true;
    this.desPresentNull =  false;
  }

  /**
   * Keeps false in the field but makes insert and update bind SQL NULL.
   */
  public void setNullDesPresent() {
    this.desPresent =  false;
    this.desPresentModified =  true;
    this.desPresentNull =  true;
  }

  /**
   * Counts matched rows holding 1 in DES_PRESENT.
   */
  public static double sumDesPresent(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "DES_PRESENT");
  }

  public boolean isNullDesPresent() {
    return desPresentNull;
  }

  // PROPIEDAD: DESTOTALLIQUIDADO
  public double getDesTotalLiquidado() {
    return this.desTotalLiquidado;
  }

  /**
   * Stores the DES_TOTAL_LIQUIDADO amount, bound with setDouble.
   */
  public void setDesTotalLiquidado(double _desTotalLiquidado) {
    this.desTotalLiquidado = _desTotalLiquidado;
    this.desTotalLiquidadoModified =  true;
    this.desTotalLiquidadoNull =  false;
  }

  /**
   * Zeroes DES_TOTAL_LIQUIDADO and flags it NULL for the next write.
   */
  public void setNullDesTotalLiquidado() {
    this.desTotalLiquidado =  (double)0;
    this.desTotalLiquidadoModified =  true;
    this.desTotalLiquidadoNull =  true;
  }

  /**
   * Totals DES_TOTAL_LIQUIDADO; returns 0.0 when no row matches.
   */
  public static double sumDesTotalLiquidado(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "DES_TOTAL_LIQUIDADO");
  }

  public boolean isNullDesTotalLiquidado() {
    return desTotalLiquidadoNull;
  }

  // PROPIEDAD: DESFECHA
  public Date getDesFecha() {
    return this.desFecha;
  }

  /**
   * DES_FECHA goes through SQLLanguageHelper.simpleDateWithoutTime; a null result marks the column
   * NULL.
   */
  public void setDesFecha(Date _desFecha) {
    this.desFecha = SQLLanguageHelper.simpleDateWithoutTime(_desFecha);
    this.desFechaModified =  true;
    this.desFechaNull = (this.desFecha == null);
  }

  /**
   * Stores DES_FECHA untouched, time of day included.
   */
  public void setDesFechaExtended(Date _desFecha) {
    this.desFecha = _desFecha;
    this.desFechaModified =  true;
    this.desFechaNull = (this.desFecha == null);
  }

  /**
   * Clears DES_FECHA to NULL and marks it for writing.
   */
  public void setNullDesFecha() {
    this.desFecha =  null;
    this.desFechaModified =  true;
    this.desFechaNull =  true;
  }

  public boolean isNullDesFecha() {
    return desFechaNull;
  }

  // PROPIEDAD: IDDOCUMENTODESPRO
  public long getIdDocumentoDespro() {
    return this.idDocumentoDespro;
  }

  /**
   * Stores ID_DOCUMENTO_DESPRO, bound with setLong.
   */
  public void setIdDocumentoDespro(long _idDocumentoDespro) {
    this.idDocumentoDespro = _idDocumentoDespro;
    this.idDocumentoDesproModified =  true;
    this.idDocumentoDesproNull =  false;
  }

  /**
   * Zeroes ID_DOCUMENTO_DESPRO and flags it NULL.
   */
  public void setNullIdDocumentoDespro() {
    this.idDocumentoDespro =  0;
    this.idDocumentoDesproModified =  true;
    this.idDocumentoDesproNull =  true;
  }

  /**
   * Totals ID_DOCUMENTO_DESPRO over matching rows.
   */
  public static double sumIdDocumentoDespro(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_DOCUMENTO_DESPRO");
  }

  public boolean isNullIdDocumentoDespro() {
    return idDocumentoDesproNull;
  }

  // PROPIEDAD: IDDOCUMENTODESDEF
  public long getIdDocumentoDesdef() {
    return this.idDocumentoDesdef;
  }

  /**
   * Stores ID_DOCUMENTO_DESDEF, bound with setLong.
   */
  public void setIdDocumentoDesdef(long _idDocumentoDesdef) {
    this.idDocumentoDesdef = _idDocumentoDesdef;
    this.idDocumentoDesdefModified =  true;
    this.idDocumentoDesdefNull =  false;
  }

  /**
   * Zeroes ID_DOCUMENTO_DESDEF and flags it NULL.
   */
  public void setNullIdDocumentoDesdef() {
    this.idDocumentoDesdef =  0;
    this.idDocumentoDesdefModified =  true;
    this.idDocumentoDesdefNull =  true;
  }

  /**
   * Totals ID_DOCUMENTO_DESDEF over matching rows.
   */
  public static double sumIdDocumentoDesdef(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_DOCUMENTO_DESDEF");
  }

  public boolean isNullIdDocumentoDesdef() {
    return idDocumentoDesdefNull;
  }

  // PROPIEDAD: IDDOCUMENTODESCOMP
  public long getIdDocumentoDescomp() {
    return this.idDocumentoDescomp;
  }

  /**
   * Stores ID_DOCUMENTO_DESCOMP, bound with setLong.
   */
  public void setIdDocumentoDescomp(long _idDocumentoDescomp) {
    this.idDocumentoDescomp = _idDocumentoDescomp;
    this.idDocumentoDescompModified =  true;
    this.idDocumentoDescompNull =  false;
  }

  /**
   * Zeroes ID_DOCUMENTO_DESCOMP and flags it NULL.
   */
  public void setNullIdDocumentoDescomp() {
    this.idDocumentoDescomp =  0;
    this.idDocumentoDescompModified =  true;
    this.idDocumentoDescompNull =  true;
  }

  /**
   * Totals ID_DOCUMENTO_DESCOMP over matching rows.
   */
  public static double sumIdDocumentoDescomp(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_DOCUMENTO_DESCOMP");
  }

  public boolean isNullIdDocumentoDescomp() {
    return idDocumentoDescompNull;
  }

  // COPIA el objeto, incluida la key.
  public CencmbEstadoBarcos copy() {
    // Builds the copy through the public setters, so every branch leaves the matching Modified
    // flag true and inserting the copy writes every column. The key is copied as well, so unless
    // newId is called on the copy first, inserting it uses this row's N_ESTADO_BARCOS again.
    CencmbEstadoBarcos newObj = new CencmbEstadoBarcos();

   // Each field tests its Null flag first, because the getters cannot signal NULL: numeric getters
   // give 0 and string getters give an empty string in that case.
   if (nEstadoBarcosNull)
      newObj.setNullNEstadoBarcos();
    else
      newObj.setNEstadoBarcos(this.getNEstadoBarcos());
    if (nUsuarioNull)
      newObj.setNullNUsuario();
    else
      newObj.setNUsuario(this.getNUsuario());
    // FEC_HOR_ACT is copied through setFecHorAct, which keeps its time of day; the other date
    // columns below go through their plain setters and so through
    // SQLLanguageHelper.simpleDateWithoutTime.
    if (fecHorActNull)
      newObj.setNullFecHorAct();
    else
      newObj.setFecHorAct(this.getFecHorAct());
    // The version is copied too, so an update issued from the copy matches the same row version as
    // this object.
    if (optimistLockNull)
      newObj.setNullOptimistLock();
    else
      newObj.setOptimistLock(this.getOptimistLock());
    if (nUnidadSuminNull)
      newObj.setNullNUnidadSumin();
    else
      newObj.setNUnidadSumin(this.getNUnidadSumin());
    if (llegadaPuertoCargaNull)
      newObj.setNullLlegadaPuertoCarga();
    else
      newObj.setLlegadaPuertoCarga(this.getLlegadaPuertoCarga());
    if (llegadaPuertoNull)
      newObj.setNullLlegadaPuerto();
    else
      newObj.setLlegadaPuerto(this.getLlegadaPuerto());
    if (billOfLadingNull)
      newObj.setNullBillOfLading();
    else
      newObj.setBillOfLading(this.getBillOfLading());
    if (origenCarbonNull)
      newObj.setNullOrigenCarbon();
    else
      newObj.setOrigenCarbon(this.getOrigenCarbon());
    if (desProPresentNull)
      newObj.setNullDesProPresent();
    else
      newObj.setDesProPresent(this.getDesProPresent());
    if (desProTotalLiquidadoNull)
      newObj.setNullDesProTotalLiquidado();
    else
      newObj.setDesProTotalLiquidado(this.getDesProTotalLiquidado());
    if (desProFechaNull)
      newObj.setNullDesProFecha();
    else
      newObj.setDesProFecha(this.getDesProFecha());
    if (desDefPresentNull)
      newObj.setNullDesDefPresent();
    else
      newObj.setDesDefPresent(this.getDesDefPresent());
    if (desDefTotalLiquidadoNull)
      newObj.setNullDesDefTotalLiquidado();
    else
      newObj.setDesDefTotalLiquidado(this.getDesDefTotalLiquidado());
    if (desDefAplazaNull)
      newObj.setNullDesDefAplaza();
    else
      newObj.setDesDefAplaza(this.getDesDefAplaza());
    if (desDefFechaNull)
      newObj.setNullDesDefFecha();
    else
      newObj.setDesDefFecha(this.getDesDefFecha());
    if (numeroDuaNull)
      newObj.setNullNumeroDua();
    else
      newObj.setNumeroDua(this.getNumeroDua());
    if (comentariosNull)
      newObj.setNullComentarios();
    else
      newObj.setComentarios(this.getComentarios());
    if (avalNull)
      newObj.setNullAval();
    else
      newObj.setAval(this.getAval());
    if (idDocumNull)
      newObj.setNullIdDocum();
    else
      newObj.setIdDocum(this.getIdDocum());
    if (numeroLcoNull)
      newObj.setNullNumeroLco();
    else
      newObj.setNumeroLco(this.getNumeroLco());
    if (numeroLcbNull)
      newObj.setNullNumeroLcb();
    else
      newObj.setNumeroLcb(this.getNumeroLcb());
    if (desPresentNull)
      newObj.setNullDesPresent();
    else
      newObj.setDesPresent(this.getDesPresent());
    if (desTotalLiquidadoNull)
      newObj.setNullDesTotalLiquidado();
    else
      newObj.setDesTotalLiquidado(this.getDesTotalLiquidado());
    if (desFechaNull)
      newObj.setNullDesFecha();
    else
      newObj.setDesFecha(this.getDesFecha());
    if (idDocumentoDesproNull)
      newObj.setNullIdDocumentoDespro();
    else
      newObj.setIdDocumentoDespro(this.getIdDocumentoDespro());
    if (idDocumentoDesdefNull)
      newObj.setNullIdDocumentoDesdef();
    else
      newObj.setIdDocumentoDesdef(this.getIdDocumentoDesdef());
    if (idDocumentoDescompNull)
      newObj.setNullIdDocumentoDescomp();
    else
      newObj.setIdDocumentoDescomp(this.getIdDocumentoDescomp());
    // The original object is left untouched, including its own Modified flags.
    return newObj;
  }

  /**
   * Clears every Modified flag after a load or a successful insert or update, so the next update
   * sends only columns changed after that point. Values and Null flags stay as they are.
   */
  protected void resetModifiedFlags() {
    this.nEstadoBarcosModified =  false;
    this.nUsuarioModified =  false;
    this.fecHorActModified =  false;
    this.optimistLockModified =  false;
    this.nUnidadSuminModified =  false;
    this.llegadaPuertoCargaModified =  false;
    this.llegadaPuertoModified =  false;
    this.billOfLadingModified =  false;
    this.origenCarbonModified =  false;
    this.desProPresentModified =  false;
    this.desProTotalLiquidadoModified =  false;
    this.desProFechaModified =  false;
    this.desDefPresentModified =  false;
    this.desDefTotalLiquidadoModified =  false;
    this.desDefAplazaModified =  false;
    this.desDefFechaModified =  false;
    this.numeroDuaModified =  false;
    this.comentariosModified =  false;
    this.avalModified =  false;
    this.idDocumModified =  false;
    this.numeroLcoModified =  false;
    this.numeroLcbModified =  false;
    this.desPresentModified =  false;
    this.desTotalLiquidadoModified =  false;
    this.desFechaModified =  false;
    this.idDocumentoDesproModified =  false;
    this.idDocumentoDesdefModified =  false;
    this.idDocumentoDescompModified =  false;
  }

  /**
   * Marks every column modified without touching the values. delete calls it, so the object, which
   * still holds the deleted row's values, writes all of them if inserted again.
   */
  protected void setModifiedFlags() {
    this.nEstadoBarcosModified =  true;
    this.nUsuarioModified =  true;
    this.fecHorActModified =  true;
    this.optimistLockModified =  true;
    this.nUnidadSuminModified =  true;
    this.llegadaPuertoCargaModified =  true;
    this.llegadaPuertoModified =  true;
    this.billOfLadingModified =  true;
    this.origenCarbonModified =  true;
    this.desProPresentModified =  true;
    this.desProTotalLiquidadoModified =  true;
    this.desProFechaModified =  true;
    this.desDefPresentModified =  true;
    this.desDefTotalLiquidadoModified =  true;
    this.desDefAplazaModified =  true;
    this.desDefFechaModified =  true;
    this.numeroDuaModified =  true;
    this.comentariosModified =  true;
    this.avalModified =  true;
    this.idDocumModified =  true;
    this.numeroLcoModified =  true;
    this.numeroLcbModified =  true;
    this.desPresentModified =  true;
    this.desTotalLiquidadoModified =  true;
    this.desFechaModified =  true;
    this.idDocumentoDesproModified =  true;
    this.idDocumentoDesdefModified =  true;
    this.idDocumentoDescompModified =  true;
  }

  // PERTENECE A INSERT
  private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_ESTADO_BARCOS(N_ESTADO_BARCOS,N_USUARIO,FEC_HOR_ACT,N_UNIDAD_SUMIN,LLEGADA_PUERTO_CARGA,LLEGADA_PUERTO,BILL_OF_LADING,ORIGEN_CARBON,DES_PRO_PRESENT,DES_PRO_TOTAL_LIQUIDADO,DES_PRO_FECHA,DES_DEF_PRESENT,DES_DEF_TOTAL_LIQUIDADO,DES_DEF_APLAZA,DES_DEF_FECHA,NUMERO_DUA,COMENTARIOS,AVAL,ID_DOCUM,NUMERO_LCO,NUMERO_LCB,DES_PRESENT,DES_TOTAL_LIQUIDADO,DES_FECHA,ID_DOCUMENTO_DESPRO,ID_DOCUMENTO_DESDEF,ID_DOCUMENTO_DESCOMP,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  /**
   * Inserts a row with only the modified columns, so unmodified ones take whatever default the
   * table supplies. The column list and the ? list are built in one pass and the values are bound
   * in a second pass in the same order; a new column must be added at the same position in both.
   * On failure the SQLException propagates and the Modified flags stay set.
   */
  public boolean insert(Connection _connection)
    throws java.sql.SQLException {

    // Initial capacities only; StringBuffer grows as needed, so these numbers do not cap the
    // statement length.
    StringBuffer strColumns = new StringBuffer(473);
    StringBuffer strValues = new StringBuffer(84);
    // Separator written before each column: a space for the first and a comma afterwards, which
    // avoids a leading or trailing comma. Example: with only the key and N_USUARIO set, the
    // columns become "N_ESTADO_BARCOS","N_USUARIO","FEC_HOR_ACT","OPTIMIST_LOCK" after a space,
    // and the values ?,?,?,? likewise.
    char cFirstTime = ' ';

    // Stamps the current time when the caller has not touched FEC_HOR_ACT; this marks it modified,
    // so it is always among the inserted columns. A caller-set value, or an explicit
    // setNullFecHorAct, is kept.
    if (!fecHorActModified)
      this.setFecHorAct(new Date(System.currentTimeMillis()));

    // Names are wrapped in double quotes, making them quoted identifiers that must match the
    // table's column names exactly, including case.
    if (nEstadoBarcosModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("N_ESTADO_BARCOS");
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
    if (nUnidadSuminModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("N_UNIDAD_SUMIN");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (llegadaPuertoCargaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("LLEGADA_PUERTO_CARGA");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (llegadaPuertoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("LLEGADA_PUERTO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (billOfLadingModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("BILL_OF_LADING");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (origenCarbonModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ORIGEN_CARBON");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (desProPresentModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("DES_PRO_PRESENT");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (desProTotalLiquidadoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("DES_PRO_TOTAL_LIQUIDADO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (desProFechaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("DES_PRO_FECHA");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (desDefPresentModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("DES_DEF_PRESENT");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (desDefTotalLiquidadoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("DES_DEF_TOTAL_LIQUIDADO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (desDefAplazaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("DES_DEF_APLAZA");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (desDefFechaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("DES_DEF_FECHA");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (numeroDuaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("NUMERO_DUA");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (comentariosModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COMENTARIOS");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (avalModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("AVAL");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (idDocumModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ID_DOCUM");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (numeroLcoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("NUMERO_LCO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (numeroLcbModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("NUMERO_LCB");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (desPresentModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("DES_PRESENT");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (desTotalLiquidadoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("DES_TOTAL_LIQUIDADO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (desFechaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("DES_FECHA");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (idDocumentoDesproModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ID_DOCUMENTO_DESPRO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (idDocumentoDesdefModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ID_DOCUMENTO_DESDEF");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (idDocumentoDescompModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ID_DOCUMENTO_DESCOMP");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is appended unconditionally and last, so it always takes the final ?
    // regardless of the object's own lock flags.
    strColumns.append(cFirstTime);
    strColumns.append('\"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('\"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';
    // 44 is the length of the fixed text: 33 for the INSERT prefix up to the opening parenthesis,
    // 10 for the VALUES part and 1 for the closing parenthesis; it only presizes the buffer.
    StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENCMB_ESTADO_BARCOS(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    // Parameter positions are 1-based and advance only for columns appended above, keeping each
    // value on its own ?.
    int iIndex = 1;
    try {

      ps = _connection.prepareStatement(strSentence.toString());

      // Inside each included column the Null flag chooses between setNull with the column's SQL
      // type and the typed setter.
      if (nEstadoBarcosModified) {
        if (this.nEstadoBarcosNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, this.nEstadoBarcos);
        iIndex++;
      }
      if (nUsuarioModified) {
        if (this.nUsuarioNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, this.nUsuario);
        iIndex++;
      }
      // Date columns are bound with setTimestamp built from the stored milliseconds, so any time
      // of day in the field reaches the database; NULLs use Types.DATE.
      if (fecHorActModified) {
        if (this.fecHorActNull)
          ps.setNull(iIndex, java.sql.Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
        iIndex++;
      }
      if (nUnidadSuminModified) {
        if (this.nUnidadSuminNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, this.nUnidadSumin);
        iIndex++;
      }
      if (llegadaPuertoCargaModified) {
        if (this.llegadaPuertoCargaNull)
          ps.setNull(iIndex, java.sql.Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(this.llegadaPuertoCarga.getTime()));
        iIndex++;
      }
      if (llegadaPuertoModified) {
        if (this.llegadaPuertoNull)
          ps.setNull(iIndex, java.sql.Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(this.llegadaPuerto.getTime()));
        iIndex++;
      }
      if (billOfLadingModified) {
        if (this.billOfLadingNull)
          ps.setNull(iIndex, java.sql.Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(this.billOfLading.getTime()));
        iIndex++;
      }
      if (origenCarbonModified) {
        if (this.origenCarbonNull)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, this.origenCarbon);
        iIndex++;
      }
      // Booleans go out as integer 1 or 0, with Types.NUMERIC for NULL.
      if (desProPresentModified) {
        if (this.desProPresentNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else if (this.desProPresent)
          ps.setInt(iIndex, 1);
        else
          ps.setInt(iIndex, 0);
        iIndex++;
      }
      // Amounts are bound with setDouble; NULL uses Types.DOUBLE.
      if (desProTotalLiquidadoModified) {
        if (this.desProTotalLiquidadoNull)
          ps.setNull(iIndex, java.sql.Types.DOUBLE);
        else
          ps.setDouble(iIndex, this.desProTotalLiquidado);
        iIndex++;
      }
      if (desProFechaModified) {
        if (this.desProFechaNull)
          ps.setNull(iIndex, java.sql.Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(this.desProFecha.getTime()));
        iIndex++;
      }
      if (desDefPresentModified) {
        if (this.desDefPresentNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else if (this.desDefPresent)
          ps.setInt(iIndex, 1);
        else
          ps.setInt(iIndex, 0);
        iIndex++;
      }
      if (desDefTotalLiquidadoModified) {
        if (this.desDefTotalLiquidadoNull)
          ps.setNull(iIndex, java.sql.Types.DOUBLE);
        else
          ps.setDouble(iIndex, this.desDefTotalLiquidado);
        iIndex++;
      }
      if (desDefAplazaModified) {
        if (this.desDefAplazaNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, this.desDefAplaza);
        iIndex++;
      }
      if (desDefFechaModified) {
        if (this.desDefFechaNull)
          ps.setNull(iIndex, java.sql.Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(this.desDefFecha.getTime()));
        iIndex++;
      }
      if (numeroDuaModified) {
        if (this.numeroDuaNull)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, this.numeroDua);
        iIndex++;
      }
      if (comentariosModified) {
        if (this.comentariosNull)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, this.comentarios);
        iIndex++;
      }
      if (avalModified) {
        if (this.avalNull)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, this.aval);
        iIndex++;
      }
      if (idDocumModified) {
        if (this.idDocumNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, this.idDocum);
        iIndex++;
      }
      if (numeroLcoModified) {
        if (this.numeroLcoNull)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, this.numeroLco);
        iIndex++;
      }
      if (numeroLcbModified) {
        if (this.numeroLcbNull)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, this.numeroLcb);
        iIndex++;
      }
      if (desPresentModified) {
        if (this.desPresentNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else if (this.desPresent)
          ps.setInt(iIndex, 1);
        else
          ps.setInt(iIndex, 0);
        iIndex++;
      }
      if (desTotalLiquidadoModified) {
        if (this.desTotalLiquidadoNull)
          ps.setNull(iIndex, java.sql.Types.DOUBLE);
        else
          ps.setDouble(iIndex, this.desTotalLiquidado);
        iIndex++;
      }
      if (desFechaModified) {
        if (this.desFechaNull)
          ps.setNull(iIndex, java.sql.Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(this.desFecha.getTime()));
        iIndex++;
      }
      if (idDocumentoDesproModified) {
        if (this.idDocumentoDesproNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, this.idDocumentoDespro);
        iIndex++;
      }
      if (idDocumentoDesdefModified) {
        if (this.idDocumentoDesdefNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, this.idDocumentoDesdef);
        iIndex++;
      }
      if (idDocumentoDescompModified) {
        if (this.idDocumentoDescompNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, this.idDocumentoDescomp);
        iIndex++;
      }
      // A new row always starts at version 1, and the field is set to match so a following update
      // or delete on this object finds the row.
      ps.setLong(iIndex, 1);
      setOptimistLock(1);

      // One row is written; a duplicate key or a constraint violation arrives here as an
      // SQLException from the driver.
      ps.executeUpdate();
    } finally {
      // The statement is closed in finally on success and on failure alike.
      if(ps != null)
        ps.close();
    }

    // pone a false los flags modificados
    resetModifiedFlags();

    // Always true when it returns; failures are reported only through exceptions.
    return true;
  }

  /**
   * Inserts all 28 columns through the fixed SQL_INSERT_ALL text whatever the Modified flags say,
   * so fields never set go in as NULL. Unlike insert it does not stamp FEC_HOR_ACT with the
   * current time, so a NULL write time stays NULL. The bindings below must follow SQL_INSERT_ALL's
   * column order one for one, with OPTIMIST_LOCK last.
   */
  public boolean insertAll(Connection _connection)
    throws java.sql.SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {

      ps = _connection.prepareStatement(SQL_INSERT_ALL);

      // The key is bound as NULL when its Null flag is set, which is the state of a new object
      // whose key was never assigned by setNEstadoBarcos or newId.
      if (this.nEstadoBarcosNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, this.nEstadoBarcos);
      iIndex++;
      if (this.nUsuarioNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, this.nUsuario);
      iIndex++;
      if (this.fecHorActNull)
        ps.setNull(iIndex, java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
      iIndex++;
      if (this.nUnidadSuminNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, this.nUnidadSumin);
      iIndex++;
      if (this.llegadaPuertoCargaNull)
        ps.setNull(iIndex, java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(this.llegadaPuertoCarga.getTime()));
      iIndex++;
      if (this.llegadaPuertoNull)
        ps.setNull(iIndex, java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(this.llegadaPuerto.getTime()));
      iIndex++;
      if (this.billOfLadingNull)
        ps.setNull(iIndex, java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(this.billOfLading.getTime()));
      iIndex++;
      if (this.origenCarbonNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, this.origenCarbon);
      iIndex++;
      // Same 1/0 encoding for booleans as insert, written here as a conditional expression.
      if (this.desProPresentNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
          ps.setInt(iIndex, this.desProPresent ? 1 : 0);
      iIndex++;
      if (this.desProTotalLiquidadoNull)
        ps.setNull(iIndex, java.sql.Types.DOUBLE);
      else
        ps.setDouble(iIndex, this.desProTotalLiquidado);
      iIndex++;
      if (this.desProFechaNull)
        ps.setNull(iIndex, java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(this.desProFecha.getTime()));
      iIndex++;
      if (this.desDefPresentNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
          ps.setInt(iIndex, this.desDefPresent ? 1 : 0);
      iIndex++;
      if (this.desDefTotalLiquidadoNull)
        ps.setNull(iIndex, java.sql.Types.DOUBLE);
      else
        ps.setDouble(iIndex, this.desDefTotalLiquidado);
      iIndex++;
      if (this.desDefAplazaNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, this.desDefAplaza);
      iIndex++;
      if (this.desDefFechaNull)
        ps.setNull(iIndex, java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(this.desDefFecha.getTime()));
      iIndex++;
      if (this.numeroDuaNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, this.numeroDua);
      iIndex++;
      if (this.comentariosNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, this.comentarios);
      iIndex++;
      if (this.avalNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, this.aval);
      iIndex++;
      if (this.idDocumNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, this.idDocum);
      iIndex++;
      if (this.numeroLcoNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, this.numeroLco);
      iIndex++;
      if (this.numeroLcbNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, this.numeroLcb);
      iIndex++;
      if (this.desPresentNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
          ps.setInt(iIndex, this.desPresent ? 1 : 0);
      iIndex++;
      if (this.desTotalLiquidadoNull)
        ps.setNull(iIndex, java.sql.Types.DOUBLE);
      else
        ps.setDouble(iIndex, this.desTotalLiquidado);
      iIndex++;
      if (this.desFechaNull)
        ps.setNull(iIndex, java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(this.desFecha.getTime()));
      iIndex++;
      if (this.idDocumentoDesproNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, this.idDocumentoDespro);
      iIndex++;
      if (this.idDocumentoDesdefNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, this.idDocumentoDesdef);
      iIndex++;
      if (this.idDocumentoDescompNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, this.idDocumentoDescomp);
      iIndex++;
      // Version 1, as in insert, mirrored into the object right after.
      ps.setLong(iIndex, 1);
      setOptimistLock(1);

      ps.executeUpdate();
    } finally {
      if(ps != null)
        ps.close();
    }

    // pone a false los flags modificados
    resetModifiedFlags();

    // Flags are reset above only when executeUpdate succeeded; an exception skips that step.
    return true;
  }
  /**
   * Writes the modified columns to the row whose key and version match this object, then advances
   * the version. If the row was changed by another writer since it was loaded, or no longer
   * exists, nothing matches and GcgcCorruptedRegisterException is thrown; the object keeps its old
   * version and flags, so a retry keeps failing until it is reloaded.
   */
  public boolean update(Connection _connection)
    throws java.sql.SQLException, GcgcCorruptedRegisterException {

    StringBuffer strSet = new StringBuffer(529);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    // Placeholder; replaced below by the version that follows the current one.
    long lNextOptimistLock = 1;

    // Same write-time stamping as insert, which also puts FEC_HOR_ACT in every SET list.
    if (!fecHorActModified)
      this.setFecHorAct(new Date(System.currentTimeMillis()));

    // The SET list is built in the same column order as the binding pass below; entries read
    // NAME=?, comma-separated after a leading space.
    if (nEstadoBarcosModified) {
      strSet.append(cFirstTime);
      strSet.append("N_ESTADO_BARCOS");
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
    if (nUnidadSuminModified) {
      strSet.append(cFirstTime);
      strSet.append("N_UNIDAD_SUMIN");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (llegadaPuertoCargaModified) {
      strSet.append(cFirstTime);
      strSet.append("LLEGADA_PUERTO_CARGA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (llegadaPuertoModified) {
      strSet.append(cFirstTime);
      strSet.append("LLEGADA_PUERTO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (billOfLadingModified) {
      strSet.append(cFirstTime);
      strSet.append("BILL_OF_LADING");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (origenCarbonModified) {
      strSet.append(cFirstTime);
      strSet.append("ORIGEN_CARBON");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (desProPresentModified) {
      strSet.append(cFirstTime);
      strSet.append("DES_PRO_PRESENT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (desProTotalLiquidadoModified) {
      strSet.append(cFirstTime);
      strSet.append("DES_PRO_TOTAL_LIQUIDADO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (desProFechaModified) {
      strSet.append(cFirstTime);
      strSet.append("DES_PRO_FECHA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (desDefPresentModified) {
      strSet.append(cFirstTime);
      strSet.append("DES_DEF_PRESENT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (desDefTotalLiquidadoModified) {
      strSet.append(cFirstTime);
      strSet.append("DES_DEF_TOTAL_LIQUIDADO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (desDefAplazaModified) {
      strSet.append(cFirstTime);
      strSet.append("DES_DEF_APLAZA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (desDefFechaModified) {
      strSet.append(cFirstTime);
      strSet.append("DES_DEF_FECHA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (numeroDuaModified) {
      strSet.append(cFirstTime);
      strSet.append("NUMERO_DUA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (comentariosModified) {
      strSet.append(cFirstTime);
      strSet.append("COMENTARIOS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (avalModified) {
      strSet.append(cFirstTime);
      strSet.append("AVAL");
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
    if (numeroLcoModified) {
      strSet.append(cFirstTime);
      strSet.append("NUMERO_LCO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (numeroLcbModified) {
      strSet.append(cFirstTime);
      strSet.append("NUMERO_LCB");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (desPresentModified) {
      strSet.append(cFirstTime);
      strSet.append("DES_PRESENT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (desTotalLiquidadoModified) {
      strSet.append(cFirstTime);
      strSet.append("DES_TOTAL_LIQUIDADO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (desFechaModified) {
      strSet.append(cFirstTime);
      strSet.append("DES_FECHA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idDocumentoDesproModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_DOCUMENTO_DESPRO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idDocumentoDesdefModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_DOCUMENTO_DESDEF");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idDocumentoDescompModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_DOCUMENTO_DESCOMP");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // OPTIMIST_LOCK=? always closes the SET list, and the WHERE clause adds two more parameters,
    // so the last three bound values are new version, key and old version, in that order.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    if (hasColumnToUpdate) {
      // 76 is the length of the fixed text: 32 for the UPDATE prefix and 44 for the WHERE clause;
      // it only presizes the buffer.
      StringBuffer strSentence = new StringBuffer(76 + strSet.length());
      strSentence.append("UPDATE CENCMB_ESTADO_BARCOS SET ");
      strSentence.append(strSet);
      // The row is matched on key and expected version together. The key bound is the field's
      // current value, so if N_ESTADO_BARCOS was changed through its setter, the WHERE clause
      // looks for the new key rather than the loaded one.
      strSentence.append(" WHERE N_ESTADO_BARCOS=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        
        // Binding follows the SET list order exactly; each included column advances iIndex once.
        if (nEstadoBarcosModified) {
            if (this.nEstadoBarcosNull)
              psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
            else
              psUpdate.setLong(iIndex, this.nEstadoBarcos);
            iIndex++;
          }
          if (nUsuarioModified) {
            if (this.nUsuarioNull)
              psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
            else
              psUpdate.setLong(iIndex, this.nUsuario);
            iIndex++;
          }
          if (fecHorActModified) {
            if (this.fecHorActNull)
              psUpdate.setNull(iIndex, java.sql.Types.DATE);
            else
              psUpdate.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
            iIndex++;
          }
          if (nUnidadSuminModified) {
            if (this.nUnidadSuminNull)
              psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
            else
              psUpdate.setLong(iIndex, this.nUnidadSumin);
            iIndex++;
          }
          if (llegadaPuertoCargaModified) {
            if (this.llegadaPuertoCargaNull)
              psUpdate.setNull(iIndex, java.sql.Types.DATE);
            else
              psUpdate.setTimestamp(iIndex, new Timestamp(this.llegadaPuertoCarga.getTime()));
            iIndex++;
          }
          if (llegadaPuertoModified) {
            if (this.llegadaPuertoNull)
              psUpdate.setNull(iIndex, java.sql.Types.DATE);
            else
              psUpdate.setTimestamp(iIndex, new Timestamp(this.llegadaPuerto.getTime()));
            iIndex++;
          }
          if (billOfLadingModified) {
            if (this.billOfLadingNull)
              psUpdate.setNull(iIndex, java.sql.Types.DATE);
            else
              psUpdate.setTimestamp(iIndex, new Timestamp(this.billOfLading.getTime()));
            iIndex++;
          }
          if (origenCarbonModified) {
            if (this.origenCarbonNull)
              psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
            else
              psUpdate.setString(iIndex, this.origenCarbon);
            iIndex++;
          }
          if (desProPresentModified) {
            if (this.desProPresentNull)
              psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
            else if (this.desProPresent)
              psUpdate.setInt(iIndex, 1);
            else
              psUpdate.setInt(iIndex, 0);
            iIndex++;
          }
          if (desProTotalLiquidadoModified) {
            if (this.desProTotalLiquidadoNull)
              psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
            else
              psUpdate.setDouble(iIndex, this.desProTotalLiquidado);
            iIndex++;
          }
          if (desProFechaModified) {
            if (this.desProFechaNull)
              psUpdate.setNull(iIndex, java.sql.Types.DATE);
            else
              psUpdate.setTimestamp(iIndex, new Timestamp(this.desProFecha.getTime()));
            iIndex++;
          }
          if (desDefPresentModified) {
            if (this.desDefPresentNull)
              psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
            else if (this.desDefPresent)
              psUpdate.setInt(iIndex, 1);
            else
              psUpdate.setInt(iIndex, 0);
            iIndex++;
          }
          if (desDefTotalLiquidadoModified) {
            if (this.desDefTotalLiquidadoNull)
              psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
            else
              psUpdate.setDouble(iIndex, this.desDefTotalLiquidado);
            iIndex++;
          }
          if (desDefAplazaModified) {
            if (this.desDefAplazaNull)
              psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
            else
              psUpdate.setLong(iIndex, this.desDefAplaza);
            iIndex++;
          }
          if (desDefFechaModified) {
            if (this.desDefFechaNull)
              psUpdate.setNull(iIndex, java.sql.Types.DATE);
            else
              psUpdate.setTimestamp(iIndex, new Timestamp(this.desDefFecha.getTime()));
            iIndex++;
          }
          if (numeroDuaModified) {
            if (this.numeroDuaNull)
              psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
            else
              psUpdate.setString(iIndex, this.numeroDua);
            iIndex++;
          }
          if (comentariosModified) {
            if (this.comentariosNull)
              psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
            else
              psUpdate.setString(iIndex, this.comentarios);
            iIndex++;
          }
          if (avalModified) {
            if (this.avalNull)
              psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
            else
              psUpdate.setString(iIndex, this.aval);
            iIndex++;
          }
          if (idDocumModified) {
            if (this.idDocumNull)
              psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
            else
              psUpdate.setLong(iIndex, this.idDocum);
            iIndex++;
          }
          if (numeroLcoModified) {
            if (this.numeroLcoNull)
              psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
            else
              psUpdate.setString(iIndex, this.numeroLco);
            iIndex++;
          }
          if (numeroLcbModified) {
            if (this.numeroLcbNull)
              psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
            else
              psUpdate.setString(iIndex, this.numeroLcb);
            iIndex++;
          }
          if (desPresentModified) {
            if (this.desPresentNull)
              psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
            else if (this.desPresent)
              psUpdate.setInt(iIndex, 1);
            else
              psUpdate.setInt(iIndex, 0);
            iIndex++;
          }
          if (desTotalLiquidadoModified) {
            if (this.desTotalLiquidadoNull)
              psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
            else
              psUpdate.setDouble(iIndex, this.desTotalLiquidado);
            iIndex++;
          }
          if (desFechaModified) {
            if (this.desFechaNull)
              psUpdate.setNull(iIndex, java.sql.Types.DATE);
            else
              psUpdate.setTimestamp(iIndex, new Timestamp(this.desFecha.getTime()));
            iIndex++;
          }
          if (idDocumentoDesproModified) {
            if (this.idDocumentoDesproNull)
              psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
            else
              psUpdate.setLong(iIndex, this.idDocumentoDespro);
            iIndex++;
          }
          if (idDocumentoDesdefModified) {
            if (this.idDocumentoDesdefNull)
              psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
            else
              psUpdate.setLong(iIndex, this.idDocumentoDesdef);
            iIndex++;
          }
          if (idDocumentoDescompModified) {
            if (this.idDocumentoDescompNull)
              psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
            else
              psUpdate.setLong(iIndex, this.idDocumentoDescomp);
            iIndex++;
          }
          // Versions cycle through 1 to 99: 5 becomes 6, 98 becomes 99, and 99 or any larger value
          // wraps to 1; 0, as held by a never-loaded object, becomes 1.
          if (optimistLock  <  99)
            lNextOptimistLock = optimistLock + 1;
        else
          lNextOptimistLock = 1;
        // New version for the SET list, bound before the WHERE parameters.
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        // WHERE parameters: the key, then the version this object was loaded or last written with.
        psUpdate.setLong(iIndex, this.nEstadoBarcos);
        iIndex++;
        psUpdate.setLong(iIndex, this.optimistLock);

        // Zero rows updated means the key and version pair did not match; throwing here skips the
        // version change and the flag reset that follow.
        if (psUpdate.executeUpdate() == 0)
          throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_ESTADO_BARCOS");
      } finally {
        // Closed on both paths; a pending exception still propagates after the close.
        if (psUpdate != null)
          psUpdate.close();
      }

      // coloca el nuevo optimistlock en el objeto
      setOptimistLock(lNextOptimistLock);

      // pone a false los flags modificados
      resetModifiedFlags();
    }

    // True whenever no exception was thrown.
    return true;
  }

  /**
   * Removes the row only while both key and version still match this object, so a stale copy
   * cannot delete a row that was updated since it was read; no match throws
   * GcgcCorruptedRegisterException with the same message that update uses.
   */
  public boolean delete(Connection _connection)
    throws java.sql.SQLException, GcgcCorruptedRegisterException {

    PreparedStatement ps = null;
    int iIndex = 1;
    try {

      // The key and version come straight from the fields, without looking at their Null flags.
      ps = _connection.prepareStatement("DELETE FROM CENCMB_ESTADO_BARCOS WHERE N_ESTADO_BARCOS=? AND OPTIMIST_LOCK=?");
      ps.setLong(iIndex, this.nEstadoBarcos);
      iIndex++;
      ps.setLong(iIndex, this.optimistLock);
      if (ps.executeUpdate() == 0)
        throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_ESTADO_BARCOS");
    } finally {
      if(ps != null)
        ps.close();
    }
    // After the delete every column is marked modified so the object, which still holds its
    // values, could be written back as a full row by insert.
    setModifiedFlags();

    return true;
  }

  /**
   * Loads the row with the given key, or returns null when there is none. Only the first returned
   * row is loaded.
   */
  public static CencmbEstadoBarcos read(Connection _connection, long _nEstadoBarcos)
    throws java.sql.SQLException {

    CencmbEstadoBarcos refCencmbEstadoBarcos = new CencmbEstadoBarcos();
    PreparedStatement ps = null;
    int iIndex = 1;

    // The key is bound as a parameter, unlike the text-built queries of search and the aggregates.
    ps = _connection.prepareStatement("SELECT * FROM CENCMB_ESTADO_BARCOS WHERE N_ESTADO_BARCOS=?");
    ps.setLong(iIndex, _nEstadoBarcos);
    iIndex++;

    ResultSet rs = ps.executeQuery();
    
    if (rs.next()) {
      refCencmbEstadoBarcos.loadResultSet(rs);
    } else {
      // A missing row is signalled by null rather than an exception, so callers must test the
      // result.
      refCencmbEstadoBarcos = null;
    }
    // Closing the PreparedStatement also closes the ResultSet it produced, as JDBC specifies.
    ps.close();

    return refCencmbEstadoBarcos;
  }

  /**
   * Fills every field from the current row of _rs by column name, so the result set must be
   * positioned on a row and contain all these columns, as SELECT * gives. Each get is followed by
   * wasNull, which reports on the most recent get, so the pairs must stay together. Fields are
   * assigned directly, bypassing the setters and the date helper.
   */
  public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {

    // getLong returns 0 for SQL NULL, so the following wasNull is what separates NULL from a
    // stored 0.
    this.nEstadoBarcos = _rs.getLong("N_ESTADO_BARCOS");
    this.nEstadoBarcosNull = _rs.wasNull();
    this.nUsuario = _rs.getLong("N_USUARIO");
    this.nUsuarioNull = _rs.wasNull();
    // For a non-null value getDate is called twice and wasNull reflects the second call; for NULL
    // it reflects the first. Either way the flag is right. The value is rewrapped in a new Date
    // from its milliseconds.
    if (_rs.getDate("FEC_HOR_ACT") != null)
      this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
    else
      this.fecHorAct = null;
    this.fecHorActNull = _rs.wasNull();
    // The version read here is what update and delete later put in their WHERE clause.
    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    this.optimistLockNull = _rs.wasNull();
    this.nUnidadSumin = _rs.getLong("N_UNIDAD_SUMIN");
    this.nUnidadSuminNull = _rs.wasNull();
    if (_rs.getDate("LLEGADA_PUERTO_CARGA") != null)
      this.llegadaPuertoCarga = new Date(_rs.getDate("LLEGADA_PUERTO_CARGA").getTime());
    else
      this.llegadaPuertoCarga = null;
    this.llegadaPuertoCargaNull = _rs.wasNull();
    if (_rs.getDate("LLEGADA_PUERTO") != null)
      this.llegadaPuerto = new Date(_rs.getDate("LLEGADA_PUERTO").getTime());
    else
      this.llegadaPuerto = null;
    this.llegadaPuertoNull = _rs.wasNull();
    if (_rs.getDate("BILL_OF_LADING") != null)
      this.billOfLading = new Date(_rs.getDate("BILL_OF_LADING").getTime());
    else
      this.billOfLading = null;
    this.billOfLadingNull = _rs.wasNull();
    // getString gives null for SQL NULL; the getters then turn that into an empty string.
    this.origenCarbon = _rs.getString("ORIGEN_CARBON");
    this.origenCarbonNull = _rs.wasNull();

    // getBoolean turns the 1 or 0 written by insert and update back into true or false; SQL NULL
    // reads as false with the Null flag set.
    this.desProPresent = _rs.getBoolean("DES_PRO_PRESENT");
    this.desProPresentNull = _rs.wasNull();
    // getDouble returns 0.0 for SQL NULL, so only the Null flag distinguishes NULL from a real
    // zero amount.
    this.desProTotalLiquidado = _rs.getDouble("DES_PRO_TOTAL_LIQUIDADO");
    this.desProTotalLiquidadoNull = _rs.wasNull();
    if (_rs.getDate("DES_PRO_FECHA") != null)
      this.desProFecha = new Date(_rs.getDate("DES_PRO_FECHA").getTime());
    else
      this.desProFecha = null;
    this.desProFechaNull = _rs.wasNull();
    this.desDefPresent = _rs.getBoolean("DES_DEF_PRESENT");
    this.desDefPresentNull = _rs.wasNull();
    this.desDefTotalLiquidado = _rs.getDouble("DES_DEF_TOTAL_LIQUIDADO");
    this.desDefTotalLiquidadoNull = _rs.wasNull();
    this.desDefAplaza = _rs.getLong("DES_DEF_APLAZA");
    this.desDefAplazaNull = _rs.wasNull();
    if (_rs.getDate("DES_DEF_FECHA") != null)
      this.desDefFecha = new Date(_rs.getDate("DES_DEF_FECHA").getTime());
    else
      this.desDefFecha = null;
    this.desDefFechaNull = _rs.wasNull();
    this.numeroDua = _rs.getString("NUMERO_DUA");
    this.numeroDuaNull = _rs.wasNull();
    this.comentarios = _rs.getString("COMENTARIOS");
    this.comentariosNull = _rs.wasNull();
    this.aval = _rs.getString("AVAL");
    this.avalNull = _rs.wasNull();
    this.idDocum = _rs.getLong("ID_DOCUM");
    this.idDocumNull = _rs.wasNull();
    this.numeroLco = _rs.getString("NUMERO_LCO");
    this.numeroLcoNull = _rs.wasNull();
    this.numeroLcb = _rs.getString("NUMERO_LCB");
    this.numeroLcbNull = _rs.wasNull();
    this.desPresent = _rs.getBoolean("DES_PRESENT");
    this.desPresentNull = _rs.wasNull();
    this.desTotalLiquidado = _rs.getDouble("DES_TOTAL_LIQUIDADO");
    this.desTotalLiquidadoNull = _rs.wasNull();
    if (_rs.getDate("DES_FECHA") != null)
      this.desFecha = new Date(_rs.getDate("DES_FECHA").getTime());
    else
      this.desFecha = null;
    this.desFechaNull = _rs.wasNull();
    this.idDocumentoDespro = _rs.getLong("ID_DOCUMENTO_DESPRO");
    this.idDocumentoDesproNull = _rs.wasNull();
    this.idDocumentoDesdef = _rs.getLong("ID_DOCUMENTO_DESDEF");
    this.idDocumentoDesdefNull = _rs.wasNull();
    this.idDocumentoDescomp = _rs.getLong("ID_DOCUMENTO_DESCOMP");
    this.idDocumentoDescompNull = _rs.wasNull();
    // Clears any Modified flags left from earlier use of this object, so after loading it counts
    // as unchanged and update sends only later edits.
    resetModifiedFlags();
  }

  /**
   * Builds a query from caller text and returns one object per row in a Vector, empty when nothing
   * matches. _where and _sort are pasted verbatim after WHERE and ORDER BY, not bound as
   * parameters, so they must be complete SQL fragments for this table; a null or blank string
   * drops that clause.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
    String query = "SELECT * FROM CENCMB_ESTADO_BARCOS ";
    // Example: _where N_USUARIO=3 with _sort FEC_HOR_ACT DESC gives SELECT * FROM
    // CENCMB_ESTADO_BARCOS WHERE N_USUARIO=3  ORDER BY FEC_HOR_ACT DESC; the doubled space is
    // harmless.
    if (_where != null && _where.trim().length() > 0) query += ("WHERE " + _where + " " );
    if (_sort != null && _sort.trim().length() > 0) query += (" ORDER BY " + _sort + " ");
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCencmbEstadoBarcoses = new Vector();

    // Every row becomes a new object through loadResultSet, so the returned objects report no
    // modified columns and can be updated directly.
    while (ls_rs.next()) {
      CencmbEstadoBarcos myCencmbEstadoBarcos = new CencmbEstadoBarcos();
      myCencmbEstadoBarcos.loadResultSet(ls_rs);
      myCencmbEstadoBarcoses.addElement(myCencmbEstadoBarcos);
    }

    // The whole result is read into memory before the Statement is closed, so the Vector stays
    // usable afterwards.
    ls_rs.close();
    myStatement.close();

    return myCencmbEstadoBarcoses;
  }

  /**
   * Same query building as search, but rows become objects one at a time as the caller iterates.
   * The Statement and ResultSet stay open until the iterator's close is called, so the caller must
   * close it and keep the connection usable meanwhile.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
    throws java.sql.SQLException {

    String query = "SELECT * FROM CENCMB_ESTADO_BARCOS ";

    if (_where != null && _where.trim().length() > 0) query += ("WHERE " + _where + " " );
    if (_sort != null && _sort.trim().length() > 0) query += (" ORDER BY " + _sort + " ");

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // The iterator moves to the first row immediately, so hasNext is already accurate when it is
    // returned.
    ISQLIterator itCencmbEstadoBarcoses = new SQLIterator(ls_rs);

    return itCencmbEstadoBarcoses;
  }

  /**
   * Counts matching rows; _where follows the same verbatim rules as search, and a blank one counts
   * the whole table.
   */
  public static long countByCriteria (Connection _connection, String _where) throws java.sql.SQLException {

    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_ESTADO_BARCOS ";

    if (_where != null && _where.trim().length() > 0) query += ("WHERE " + _where + " " );


    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // COUNT(*) without GROUP BY always yields one row, even with no matches, so next is not
    // checked.
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

    ls_rs.close();
    myStatement.close();

    return ll_recordCount;
  }

  /**
   * Shared by the public sum methods: SUM of the named column over the rows matching _where. With
   * no matching rows, or only NULLs, SUM yields SQL NULL, which getDouble returns as 0.0, so an
   * empty match and a true zero look the same. The column name is pasted into the SQL, and every
   * caller passes a fixed column name.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {

    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_ESTADO_BARCOS ";

    if (_where != null && _where.trim().length() > 0) query += ("WHERE " + _where + " " );
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    // An aggregate without GROUP BY returns exactly one row, so next is not checked.
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");

    ls_rs.close();
    myStatement.close();

    return ld_sumatory;
  }

  /**
   * Applies the aggregate named by _function, such as MAX or MIN, to one column over the rows
   * matching _where and returns the raw result. BigDecimal becomes Double and Timestamp becomes
   * java.sql.Date with the same milliseconds; other types come back as the driver gives them. SQL
   * NULL, for example MAX over no rows, comes back as null.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException {

    String query = "SELECT " + _function +  "(" + _columnName + ") AS CALCULATION FROM CENCMB_ESTADO_BARCOS ";

    if (_where != null && _where.trim().length() > 0) query += ("WHERE " + _where + " " );
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;

    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      // Numeric results are turned into Double so callers can cast them to one type; a BigDecimal
      // 12.50 becomes the Double 12.5.
      if (obj_result instanceof BigDecimal)
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      else if (obj_result instanceof java.sql.Timestamp)
        obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
    }

    ls_rs.close();
    myStatement.close();

    return obj_result;
  }

  /**
   * _columnName is pasted into the SQL, so it must name a real column; the result type follows
   * functionByCriteria's conversions, for example a Double for an amount column.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Same as maxByCriteria with MIN; returns null when no row matches or every value is NULL.
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Setea el valor del id asociado al objeto con uno nuevo.
   * @pre <em>Exist data base table.</em>
   * @post <em>Modified key.</em>
   * @param _connection java.sql.Connection to DB.
   */
  public void newId(Connection _connection) throws java.sql.SQLException {
    // Asks the default sequence generator for the next value of CENCMB_SEQ_ESTADO_BARCOS, passing
    // this class name and the caller's connection, and stores it through setNEstadoBarcos so the
    // key is marked modified for the following insert.
    setNEstadoBarcos(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_ESTADO_BARCOS", this.getClass().getName(), _connection));
  }

  /**
   * Setea el valor del id asociado al objeto con uno nuevo, obteniendo la conexión del Pool.
   * @pre <em>Exist data base table, exists a pool</em>
   * @post <em>Modified key.</em>
   */
  public void newId() throws java.sql.SQLException {
    // Borrows a connection from the shared Pool only for the sequence call.
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      newId(conn);
    } finally {
      // The connection goes back to the pool in finally, so it is returned even if the sequence
      // call throws.
      if(conn != null)
        refPool.freeConnection(conn);
    }
  }


  /**
 * Clase que permite implementar el iterador de la consulta.
 */
protected static class SQLIterator implements ISQLIterator {

  /**
   * Open result set positioned on the row the next call to next() will load; the iterator owns it
   * and its Statement until close.
   */
  ResultSet rs;
  /**
   * True while a row is waiting. It is kept one step ahead by calling rs.next() after each load,
   * so hasNext needs no database call.
   */
  boolean ne;

  public SQLIterator(ResultSet _rs) throws java.sql.SQLException {
    rs = _rs;
    // Moves to the first row at once; an empty result leaves ne false from the start, and hasNext
    // then returns false.
    ne = rs.next();
  }

  /**
   * Determina si la operación next() devuelve un elemento. Es equivalente al hasMoreElements de Enumeration.
   * @see java.util.Enumeration
   */
  @Override
  public boolean hasNext() throws java.sql.SQLException {
    // Answers from the cached cursor state, so repeated calls do not advance the result set.
    return ne;
  }

  /**
   * Devuelve el elemento encontrado por el iterador. Es equivalente al metodo nextElement de Enumeration
   * @see java.util.Enumeration
   */
  @Override
  public Object next() throws java.sql.SQLException {
    // Loads the waiting row into a new object, then advances the cursor, so each row is read once;
    // past the end it throws NoSuchElementException.
    if (hasNext()) {
      
      CencmbEstadoBarcos myCencmbEstadoBarcos = new CencmbEstadoBarcos();
      myCencmbEstadoBarcos.loadResultSet(rs);      
      // The advance must follow loadResultSet, because loading reads the row the cursor currently
      // sits on.
      ne = rs.next();
      return myCencmbEstadoBarcos;
    }
    throw new NoSuchElementException();
  }

  /**
   * Cierra el ResultSet y su Statement.
   */
  @Override
  public void close() throws java.sql.SQLException {
    // The Statement is fetched through the result set before anything is closed, since calling
    // getStatement on a closed ResultSet throws SQLException in JDBC. Closing the Statement also
    // closes its ResultSet, so the second close is a no-op.
    rs.getStatement().close();
    rs.close();
  }

}

}
