/*
 * Maps one row of table CENCMB_MIX_CONSUMOS_CONT_DIA onto an object that keeps three things for
 * each column: a value, a null flag and a modified flag. Setters store the value and mark the
 * column modified. insert and update then build SQL for only the modified columns plus
 * OPTIMIST_LOCK, bind parameters in that same column order, and clear the flags after success.
 * OPTIMIST_LOCK acts as a row version: inserts store 1, and update increments it in the range 1 to
 * 99. Update and delete both match the current version in their WHERE clause and throw
 * GcgcCorruptedRegisterException when no row matches. Static read, search, searchIterator, count,
 * sum, max and min run queries and rebuild objects through loadResultSet, and newId draws the key
 * from a database sequence before an insert.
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
 * CencmbMixConsumosContDia is a base class
 * that represents the relation CENCMB_MIX_CONSUMOS_CONT_DIA of the database.
 */
public class CencmbMixConsumosContDia
{
  /**
   * Fixed statement used by insertAll with 19 placeholders in table column order, ending with
   * OPTIMIST_LOCK; insertAll binds them strictly by position, so adding or reordering a column
   * here requires the same change in its binding sequence.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_MIX_CONSUMOS_CONT_DIA(N_MIX_CONSUMOS_CONT_DIA,FEC_HOR_ACT,N_USUARIO,N_MIX_CONSUMOS_CONTABLE,COD_CENTRAL,COD_GRUPO,COD_TIPO_COMBUSTIBLE,COD_SUBTIPO_COMBUSTIBLE,N_COMBUSTIBLE,FEC_CONSUMO_MIX,VALOR_CONSUMO_MIX,CONSUMO_REAL_AUTORIZADO,CONSUMO_REAL_PENDIENTE,CONSUMO_ESTIMADO,VALOR_UNIT_CONSUMO,COD_UNIDAD,COD_TERM_EN,CONSUMO_ESTIMADO_ENERGETICO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

  /**
   * Matches on both the key and the version read earlier, so a row that another writer has updated
   * since this object was loaded is not deleted; delete turns a zero-row result into an exception.
   */
  private static final String SQL_DELETE = "DELETE FROM CENCMB_MIX_CONSUMOS_CONT_DIA WHERE N_MIX_CONSUMOS_CONT_DIA=? AND OPTIMIST_LOCK=?";

  /**
   * Selects every column so that loadResultSet, which reads by column name, can fill all fields
   * regardless of the physical column order.
   */
  private static final String SQL_READ = "SELECT * FROM CENCMB_MIX_CONSUMOS_CONT_DIA WHERE N_MIX_CONSUMOS_CONT_DIA=?";

  /**
   * Each column follows the same three-field pattern: the value, a null flag that starts true, so
   * a fresh object reports every column as NULL, and a modified flag that starts false, so insert
   * and update leave the column out until a setter touches it. Numeric values sit at 0 while null;
   * the null flag, not the value, decides whether NULL is bound.
   */
  private long nMixConsumosContDia;
  private boolean nMixConsumosContDiaNull = true;
  private boolean nMixConsumosContDiaModified = false;

  private Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;

  private long nUsuario;
  private boolean nUsuarioNull = true;
  private boolean nUsuarioModified = false;

  /**
   * Row version compared in the WHERE clauses of update and delete; insert, insertAll and update
   * always write OPTIMIST_LOCK and set this field themselves, whatever its modified flag says.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;

  private long nMixConsumosContable;
  private boolean nMixConsumosContableNull = true;
  private boolean nMixConsumosContableModified = false;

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

  /**
   * Consumption date; the plain setter strips the time of day while the Extended setter keeps it,
   * and both are written as a Timestamp.
   */
  private Date fecConsumoMix;
  private boolean fecConsumoMixNull = true;
  private boolean fecConsumoMixModified = false;

  private double valorConsumoMix;
  private boolean valorConsumoMixNull = true;
  private boolean valorConsumoMixModified = false;

  private double consumoRealAutorizado;
  private boolean consumoRealAutorizadoNull = true;
  private boolean consumoRealAutorizadoModified = false;

  private double consumoRealPendiente;
  private boolean consumoRealPendienteNull = true;
  private boolean consumoRealPendienteModified = false;

  private double consumoEstimado;
  private boolean consumoEstimadoNull = true;
  private boolean consumoEstimadoModified = false;

  private double valorUnitConsumo;
  private boolean valorUnitConsumoNull = true;
  private boolean valorUnitConsumoModified = false;

  private long codUnidad;
  private boolean codUnidadNull = true;
  private boolean codUnidadModified = false;

  /**
   * The only text column; its getter reports both a Java null and the literal text "null" as an
   * empty string, while the null flag follows the value actually stored.
   */
  private String codTermEn;
  private boolean codTermEnNull = true;
  private boolean codTermEnModified = false;

  private double consumoEstimadoEnergetico;
  private boolean consumoEstimadoEnergeticoNull = true;
  private boolean consumoEstimadoEnergeticoModified = false;

  /**
   * Gets value of attribute nMixConsumosContDia.
   * 
   * @return long
   */
  public long getNMixConsumosContDia() {
    return this.nMixConsumosContDia;
  }

  /**
   * Sets value of attribute nMixConsumosContDia.
   * 
   * @param _nMixConsumosContDia - new value.
   */
  public void setNMixConsumosContDia(long _nMixConsumosContDia) {
    // Marking the column modified and non-null is what makes insert and update include it and bind
    // the long value instead of NULL.
    this.nMixConsumosContDia = _nMixConsumosContDia;
    this.nMixConsumosContDiaModified = true;
    this.nMixConsumosContDiaNull = false;
  }

  public void setNullNMixConsumosContDia() {
    // The zero is only a placeholder; because the modified flag is set and the null flag is true,
    // the next insert or update writes SQL NULL for the key.
    this.nMixConsumosContDia = 0;
    this.nMixConsumosContDiaModified = true;
    this.nMixConsumosContDiaNull = true;
  }

  public static double sumNMixConsumosContDia(Connection _connection, String _where) throws SQLException {
    // Sums the column over rows matching _where, whose text is placed into the SQL as given; the
    // result is a double even though the column is held as a long here.
    return sumByCriteria(_connection, _where, "N_MIX_CONSUMOS_CONT_DIA");
  }

  public boolean isNullNMixConsumosContDia() {
    return this.nMixConsumosContDiaNull;
  }

  /**
   * Gets value of attribute fecHorAct.
   * 
   * @return Date
   */
  public Date getFecHorAct() {
    return this.fecHorAct;
  }

  /**
   * Sets value of attribute fecHorAct.
   * 
   * @param _fecHorAct - new value.
   */
  public void setFecHorAct(Date _fecHorAct) {
    // The null flag is derived from the argument, so passing null is equivalent to
    // setNullFecHorAct; setting the field at all stops insert and update from stamping it with the
    // current time.
    this.fecHorAct = _fecHorAct;
    this.fecHorActModified = true;
    this.fecHorActNull = (this.fecHorAct == null);
  }

  /**
   * Behaves exactly like setFecHorAct, with no truncation of the time part, unlike the pair of
   * setters for fecConsumoMix.
   */
  public void setFecHorActExtended(Date _fecHorAct) {
    this.fecHorAct = _fecHorAct;
    this.fecHorActModified = true;
    this.fecHorActNull = (this.fecHorAct == null);
  }

  public void setNullFecHorAct() {
    // Writes NULL on the next insert or update; because the column now counts as modified, the
    // automatic current-time stamp is skipped.
    this.fecHorAct = null;
    this.fecHorActModified = true;
    this.fecHorActNull = true;
  }

  public boolean isNullFecHorAct() {
    return this.fecHorActNull;
  }

  /**
   * Gets value of attribute nUsuario.
   * 
   * @return long
   */
  public long getNUsuario() {
    return this.nUsuario;
  }

  /**
   * Sets value of attribute nUsuario.
   * 
   * @param _nUsuario - new value.
   */
  public void setNUsuario(long _nUsuario) {
    // Stored as given and bound with setLong; no range check is applied.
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
    // Delegates to sumByCriteria with the N_USUARIO column name; an empty match yields 0.0.
    return sumByCriteria(_connection, _where, "N_USUARIO");
  }

  public boolean isNullNUsuario() {
    return this.nUsuarioNull;
  }

  /**
   * Gets value of attribute optimistLock.
   * 
   * @return long
   */
  public long getOptimistLock() {
    return this.optimistLock;
  }

  /**
   * Sets value of attribute optimistLock.
   * 
   * @param _optimistLock - new value.
   */
  public void setOptimistLock(long _optimistLock) {
    // insert, insertAll and update call this after writing so that the in-memory version equals
    // the stored one; changing it by hand changes which row version a later update or delete will
    // match.
    this.optimistLock = _optimistLock;
    this.optimistLockModified = true;
    this.optimistLockNull = false;
  }

  public void setNullOptimistLock() {
    // Leaves the field at 0; update then sends version 1 and matches rows whose OPTIMIST_LOCK
    // equals 0.
    this.optimistLock = 0;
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
   * Gets value of attribute nMixConsumosContable.
   * 
   * @return long
   */
  public long getNMixConsumosContable() {
    return this.nMixConsumosContable;
  }

  /**
   * Sets value of attribute nMixConsumosContable.
   * 
   * @param _nMixConsumosContable - new value.
   */
  public void setNMixConsumosContable(long _nMixConsumosContable) {
    // Plain long setter; the value is written only when insert or update runs while the modified
    // flag is still set.
    this.nMixConsumosContable = _nMixConsumosContable;
    this.nMixConsumosContableModified = true;
    this.nMixConsumosContableNull = false;
  }

  public void setNullNMixConsumosContable() {
    this.nMixConsumosContable = 0;
    this.nMixConsumosContableModified = true;
    this.nMixConsumosContableNull = true;
  }

  public static double sumNMixConsumosContable(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_MIX_CONSUMOS_CONTABLE");
  }

  public boolean isNullNMixConsumosContable() {
    return this.nMixConsumosContableNull;
  }

  /**
   * Gets value of attribute codCentral.
   * 
   * @return long
   */
  public long getCodCentral() {
    return this.codCentral;
  }

  /**
   * Sets value of attribute codCentral.
   * 
   * @param _codCentral - new value.
   */
  public void setCodCentral(long _codCentral) {
    // Same pattern as the other numeric setters: value stored, column marked modified and
    // non-null.
    this.codCentral = _codCentral;
    this.codCentralModified = true;
    this.codCentralNull = false;
  }

  public void setNullCodCentral() {
    this.codCentral = 0;
    this.codCentralModified = true;
    this.codCentralNull = true;
  }

  public static double sumCodCentral(Connection _connection, String _where) throws SQLException {
    // Sums COD_CENTRAL over the matching rows through the shared sumByCriteria query builder.
    return sumByCriteria(_connection, _where, "COD_CENTRAL");
  }

  public boolean isNullCodCentral() {
    return this.codCentralNull;
  }

  /**
   * Gets value of attribute codGrupo.
   * 
   * @return long
   */
  public long getCodGrupo() {
    return this.codGrupo;
  }

  /**
   * Sets value of attribute codGrupo.
   * 
   * @param _codGrupo - new value.
   */
  public void setCodGrupo(long _codGrupo) {
    this.codGrupo = _codGrupo;
    this.codGrupoModified = true;
    this.codGrupoNull = false;
  }

  public void setNullCodGrupo() {
    this.codGrupo = 0;
    this.codGrupoModified = true;
    this.codGrupoNull = true;
  }

  public static double sumCodGrupo(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "COD_GRUPO");
  }

  public boolean isNullCodGrupo() {
    return this.codGrupoNull;
  }

  /**
   * Gets value of attribute codTipoCombustible.
   * 
   * @return long
   */
  public long getCodTipoCombustible() {
    return this.codTipoCombustible;
  }

  /**
   * Sets value of attribute codTipoCombustible.
   * 
   * @param _codTipoCombustible - new value.
   */
  public void setCodTipoCombustible(long _codTipoCombustible) {
    // Stored as given; the modified flag stays set until a successful insert, insertAll, update or
    // a load from a result set clears it.
    this.codTipoCombustible = _codTipoCombustible;
    this.codTipoCombustibleModified = true;
    this.codTipoCombustibleNull = false;
  }

  public void setNullCodTipoCombustible() {
    this.codTipoCombustible = 0;
    this.codTipoCombustibleModified = true;
    this.codTipoCombustibleNull = true;
  }

  public static double sumCodTipoCombustible(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "COD_TIPO_COMBUSTIBLE");
  }

  public boolean isNullCodTipoCombustible() {
    return this.codTipoCombustibleNull;
  }

  /**
   * Gets value of attribute codSubtipoCombustible.
   * 
   * @return long
   */
  public long getCodSubtipoCombustible() {
    return this.codSubtipoCombustible;
  }

  /**
   * Sets value of attribute codSubtipoCombustible.
   * 
   * @param _codSubtipoCombustible - new value.
   */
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

  public static double sumCodSubtipoCombustible(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "COD_SUBTIPO_COMBUSTIBLE");
  }

  public boolean isNullCodSubtipoCombustible() {
    return this.codSubtipoCombustibleNull;
  }

  /**
   * Gets value of attribute nCombustible.
   * 
   * @return long
   */
  public long getNCombustible() {
    return this.nCombustible;
  }

  /**
   * Sets value of attribute nCombustible.
   * 
   * @param _nCombustible - new value.
   */
  public void setNCombustible(long _nCombustible) {
    // Stored as given and bound with setLong on the next write.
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

  /**
   * Gets value of attribute fecConsumoMix.
   * 
   * @return Date
   */
  public Date getFecConsumoMix() {
    return this.fecConsumoMix;
  }

  /**
   * Sets value of attribute fecConsumoMix.
   * This date store only year, month and day (without hour, minute and seconds)
   * If you need to store hour, minute and seconds, use the setFecConsumoMixExtended method.
   * 
   * @param _fecConsumoMix - new value.
   */
  public void setFecConsumoMix(Date _fecConsumoMix) {
    // The time of day is removed by SQLLanguageHelper.simpleDateWithoutTime, and the null flag is
    // taken from the helper's result rather than from the argument.
    this.fecConsumoMix = SQLLanguageHelper.simpleDateWithoutTime(_fecConsumoMix);
    this.fecConsumoMixModified = true;
    this.fecConsumoMixNull = (this.fecConsumoMix == null);
  }

  public void setFecConsumoMixExtended(Date _fecConsumoMix) {
    // Keeps the full time of day; insert and update bind this field as a Timestamp, so the time
    // part reaches the database.
    this.fecConsumoMix = _fecConsumoMix;
    this.fecConsumoMixModified = true;
    this.fecConsumoMixNull = (this.fecConsumoMix == null);
  }

  public void setNullFecConsumoMix() {
    // Clears the date and marks the column modified so the next write stores NULL.
    this.fecConsumoMix = null;
    this.fecConsumoMixModified = true;
    this.fecConsumoMixNull = true;
  }

  public boolean isNullFecConsumoMix() {
    return this.fecConsumoMixNull;
  }

  /**
   * Gets value of attribute valorConsumoMix.
   * 
   * @return double
   */
  public double getValorConsumoMix() {
    return this.valorConsumoMix;
  }

  /**
   * Sets value of attribute valorConsumoMix.
   * 
   * @param _valorConsumoMix - new value.
   */
  public void setValorConsumoMix(double _valorConsumoMix) {
    // Bound with setDouble, so the usual floating-point rounding of the value applies.
    this.valorConsumoMix = _valorConsumoMix;
    this.valorConsumoMixModified = true;
    this.valorConsumoMixNull = false;
  }

  public void setNullValorConsumoMix() {
    // Zero is a placeholder; NULL is bound because the null flag is true.
    this.valorConsumoMix = 0;
    this.valorConsumoMixModified = true;
    this.valorConsumoMixNull = true;
  }

  public static double sumValorConsumoMix(Connection _connection, String _where) throws SQLException {
    // Sums VALOR_CONSUMO_MIX over the rows matching _where; no matching rows give 0.0 because SQL
    // SUM returns NULL and getDouble maps NULL to 0.
    return sumByCriteria(_connection, _where, "VALOR_CONSUMO_MIX");
  }

  public boolean isNullValorConsumoMix() {
    return this.valorConsumoMixNull;
  }

  /**
   * Gets value of attribute consumoRealAutorizado.
   * 
   * @return double
   */
  public double getConsumoRealAutorizado() {
    return this.consumoRealAutorizado;
  }

  /**
   * Sets value of attribute consumoRealAutorizado.
   * 
   * @param _consumoRealAutorizado - new value.
   */
  public void setConsumoRealAutorizado(double _consumoRealAutorizado) {
    // Stored as a double and written on the next insert or update.
    this.consumoRealAutorizado = _consumoRealAutorizado;
    this.consumoRealAutorizadoModified = true;
    this.consumoRealAutorizadoNull = false;
  }

  public void setNullConsumoRealAutorizado() {
    this.consumoRealAutorizado = 0;
    this.consumoRealAutorizadoModified = true;
    this.consumoRealAutorizadoNull = true;
  }

  public static double sumConsumoRealAutorizado(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "CONSUMO_REAL_AUTORIZADO");
  }

  public boolean isNullConsumoRealAutorizado() {
    return this.consumoRealAutorizadoNull;
  }

  /**
   * Gets value of attribute consumoRealPendiente.
   * 
   * @return double
   */
  public double getConsumoRealPendiente() {
    return this.consumoRealPendiente;
  }

  /**
   * Sets value of attribute consumoRealPendiente.
   * 
   * @param _consumoRealPendiente - new value.
   */
  public void setConsumoRealPendiente(double _consumoRealPendiente) {
    // Stored as a double; the modified flag decides whether update puts it in the SET clause.
    this.consumoRealPendiente = _consumoRealPendiente;
    this.consumoRealPendienteModified = true;
    this.consumoRealPendienteNull = false;
  }

  public void setNullConsumoRealPendiente() {
    this.consumoRealPendiente = 0;
    this.consumoRealPendienteModified = true;
    this.consumoRealPendienteNull = true;
  }

  public static double sumConsumoRealPendiente(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "CONSUMO_REAL_PENDIENTE");
  }

  public boolean isNullConsumoRealPendiente() {
    return this.consumoRealPendienteNull;
  }

  /**
   * Gets value of attribute consumoEstimado.
   * 
   * @return double
   */
  public double getConsumoEstimado() {
    return this.consumoEstimado;
  }

  /**
   * Sets value of attribute consumoEstimado.
   * 
   * @param _consumoEstimado - new value.
   */
  public void setConsumoEstimado(double _consumoEstimado) {
    // Stored as a double and marked modified and non-null.
    this.consumoEstimado = _consumoEstimado;
    this.consumoEstimadoModified = true;
    this.consumoEstimadoNull = false;
  }

  public void setNullConsumoEstimado() {
    this.consumoEstimado = 0;
    this.consumoEstimadoModified = true;
    this.consumoEstimadoNull = true;
  }

  public static double sumConsumoEstimado(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "CONSUMO_ESTIMADO");
  }

  public boolean isNullConsumoEstimado() {
    return this.consumoEstimadoNull;
  }

  /**
   * Gets value of attribute valorUnitConsumo.
   * 
   * @return double
   */
  public double getValorUnitConsumo() {
    return this.valorUnitConsumo;
  }

  /**
   * Sets value of attribute valorUnitConsumo.
   * 
   * @param _valorUnitConsumo - new value.
   */
  public void setValorUnitConsumo(double _valorUnitConsumo) {
    // Stored as a double and marked modified and non-null.
    this.valorUnitConsumo = _valorUnitConsumo;
    this.valorUnitConsumoModified = true;
    this.valorUnitConsumoNull = false;
  }

  public void setNullValorUnitConsumo() {
    this.valorUnitConsumo = 0;
    this.valorUnitConsumoModified = true;
    this.valorUnitConsumoNull = true;
  }

  public static double sumValorUnitConsumo(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "VALOR_UNIT_CONSUMO");
  }

  public boolean isNullValorUnitConsumo() {
    return this.valorUnitConsumoNull;
  }

  /**
   * Gets value of attribute codUnidad.
   * 
   * @return long
   */
  public long getCodUnidad() {
    return this.codUnidad;
  }

  /**
   * Sets value of attribute codUnidad.
   * 
   * @param _codUnidad - new value.
   */
  public void setCodUnidad(long _codUnidad) {
    // Stored as given and bound with setLong.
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

  /**
   * Gets value of attribute codTermEn.
   * 
   * @return String
   */
  public String getCodTermEn() {
    // Returns "" instead of null, so callers never see null here; for example, a stored value of
    // "null" comes back as "" while isNullCodTermEn still returns false.
    if (this.codTermEn == null) {
      return "";
    }
    if (this.codTermEn.equals("null")) {
      return "";
    }
    return this.codTermEn;
  }

  /**
   * Sets value of attribute codTermEn.
   * 
   * @param _codTermEn - new value.
   */
  public void setCodTermEn(String _codTermEn) {
    // Null flag follows the argument: null makes the column NULL on the next write, and any other
    // string, including "", is written as given.
    this.codTermEn = _codTermEn;
    this.codTermEnModified = true;
    this.codTermEnNull = (this.codTermEn == null);
  }

  public void setNullCodTermEn() {
    // Clears the text and marks it for writing as NULL.
    this.codTermEn = null;
    this.codTermEnModified = true;
    this.codTermEnNull = true;
  }

  public boolean isNullCodTermEn() {
    return this.codTermEnNull;
  }

  /**
   * Gets value of attribute consumoEstimadoEnergetico
   * 
   * @return double
   */
  public double getConsumoEstimadoEnergetico() {
    return this.consumoEstimadoEnergetico;
  }

  /**
   * Sets value of attribute consumoEstimadoEnergetico.
   * 
   * @param _consumoEstimadoEnergetico - new value.
   */
  public void setConsumoEstimadoEnergetico(double _consumoEstimadoEnergetico) {
    // Stored as a double and written on the next insert or update.
    this.consumoEstimadoEnergetico = _consumoEstimadoEnergetico;
    this.consumoEstimadoEnergeticoModified = true;
    this.consumoEstimadoEnergeticoNull = false;
  }

  public void setNullConsumoEstimadoEnergetico() {
    this.consumoEstimadoEnergetico = 0;
    this.consumoEstimadoEnergeticoModified = true;
    this.consumoEstimadoEnergeticoNull = true;
  }

  public static double sumConsumoEstimadoEnergetico(Connection _connection, String _where) throws SQLException {
    // Sums CONSUMO_ESTIMADO_ENERGETICO over the rows matching _where.
    return sumByCriteria(_connection, _where, "CONSUMO_ESTIMADO_ENERGETICO");
  }

  public boolean isNullConsumoEstimadoEnergetico() {
    return this.consumoEstimadoEnergeticoNull;
  }

  /**
   * Returns a copy of this.
   * 
   * @return CencmbMixConsumosContDia - result of the copy.
   */
  public CencmbMixConsumosContDia copy() {
    // Rebuilds the object through its own setters, so every column of the copy ends up marked
    // modified whatever the source flags were; inserting the copy with insert therefore writes
    // every column.
    CencmbMixConsumosContDia newObj = new CencmbMixConsumosContDia();

    if (this.nMixConsumosContDiaNull) {
      newObj.setNullNMixConsumosContDia();
    } else {
      // Non-null columns go through the value setter and null ones through setNull, so each null
      // flag is reproduced exactly.
      newObj.setNMixConsumosContDia(this.getNMixConsumosContDia());
    }

    if (this.fecHorActNull) {
      newObj.setNullFecHorAct();
    } else {
      // setFecHorAct stores the reference, so the copy and this object share the same Date
      // instance for fecHorAct.
      newObj.setFecHorAct(this.getFecHorAct());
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

    if (this.nMixConsumosContableNull) {
      newObj.setNullNMixConsumosContable();
    } else {
      newObj.setNMixConsumosContable(this.getNMixConsumosContable());
    }

    if (this.codCentralNull) {
      newObj.setNullCodCentral();
    } else {
      newObj.setCodCentral(this.getCodCentral());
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

    if (this.nCombustibleNull) {
      newObj.setNullNCombustible();
    } else {
      newObj.setNCombustible(this.getNCombustible());
    }

    if (this.fecConsumoMixNull) {
      newObj.setNullFecConsumoMix();
    } else {
      // Passing the date through setFecConsumoMix strips its time part, so a value set with the
      // Extended setter loses its time in the copy.
      newObj.setFecConsumoMix(this.getFecConsumoMix());
    }

    if (this.valorConsumoMixNull) {
      newObj.setNullValorConsumoMix();
    } else {
      newObj.setValorConsumoMix(this.getValorConsumoMix());
    }

    if (this.consumoRealAutorizadoNull) {
      newObj.setNullConsumoRealAutorizado();
    } else {
      newObj.setConsumoRealAutorizado(this.getConsumoRealAutorizado());
    }

    if (this.consumoRealPendienteNull) {
      newObj.setNullConsumoRealPendiente();
    } else {
      newObj.setConsumoRealPendiente(this.getConsumoRealPendiente());
    }

    if (this.consumoEstimadoNull) {
      newObj.setNullConsumoEstimado();
    } else {
      newObj.setConsumoEstimado(this.getConsumoEstimado());
    }

    if (this.valorUnitConsumoNull) {
      newObj.setNullValorUnitConsumo();
    } else {
      newObj.setValorUnitConsumo(this.getValorUnitConsumo());
    }

    if (this.codUnidadNull) {
      newObj.setNullCodUnidad();
    } else {
      newObj.setCodUnidad(this.getCodUnidad());
    }

    if (this.codTermEnNull) {
      newObj.setNullCodTermEn();
    } else {
      // Goes through the getter, so a stored text of "null" is copied as "" with the null flag
      // false.
      newObj.setCodTermEn(this.getCodTermEn());
    }

    if (this.consumoEstimadoEnergeticoNull) {
      newObj.setNullConsumoEstimadoEnergetico();
    } else {
      newObj.setConsumoEstimadoEnergetico(this.getConsumoEstimadoEnergetico());
    }

    return newObj;
  }

  /**
   * Reset modified fields of the object.
   */
  protected void resetModifiedFlags() {
    // Called after a successful insert, insertAll or update and at the end of loadResultSet, so an
    // object matching the stored row has nothing pending; a later update then sends only
    // FEC_HOR_ACT and the version.
    nMixConsumosContDiaModified = false;
    fecHorActModified = false;
    nUsuarioModified = false;
    optimistLockModified = false;
    nMixConsumosContableModified = false;
    codCentralModified = false;
    codGrupoModified = false;
    codTipoCombustibleModified = false;
    codSubtipoCombustibleModified = false;
    nCombustibleModified = false;
    fecConsumoMixModified = false;
    valorConsumoMixModified = false;
    consumoRealAutorizadoModified = false;
    consumoRealPendienteModified = false;
    consumoEstimadoModified = false;
    valorUnitConsumoModified = false;
    codUnidadModified = false;
    codTermEnModified = false;
    consumoEstimadoEnergeticoModified = false;
  }

  /**
   * Set all modified fields of the object.
   */
  protected void setModifiedFlags() {
    // Called after delete, so inserting the same object again writes every column rather than only
    // those changed since it was loaded.
    nMixConsumosContDiaModified = true;
    fecHorActModified = true;
    nUsuarioModified = true;
    optimistLockModified = true;
    nMixConsumosContableModified = true;
    codCentralModified = true;
    codGrupoModified = true;
    codTipoCombustibleModified = true;
    codSubtipoCombustibleModified = true;
    nCombustibleModified = true;
    fecConsumoMixModified = true;
    valorConsumoMixModified = true;
    consumoRealAutorizadoModified = true;
    consumoRealPendienteModified = true;
    consumoEstimadoModified = true;
    valorUnitConsumoModified = true;
    codUnidadModified = true;
    codTermEnModified = true;
    consumoEstimadoEnergeticoModified = true;
  }

  /**
   * Inserts the object in the database.
   * 
   * @param _connection - connection to the database
   * 
   * @throws SQLException
   * 
   * @return boolean - true if the object is inserted in the database.
   */
  public boolean insert(Connection _connection) throws SQLException {
    // The buffer sizes are only starting capacities; the column list and placeholder list grow
    // together so that the nth column always lines up with the nth question mark.
    StringBuffer strColumns = new StringBuffer(371);
    StringBuffer strValues = new StringBuffer(57);
    // Separator trick: the first appended entry gets a leading space and every later one a comma,
    // which avoids a trailing or leading comma in the lists.
    char cFirstTime = ' ';

    // Stamps FEC_HOR_ACT with the current instant unless the caller has set or nulled it;
    // java.sql.Date built from milliseconds keeps the time of day, which is later bound as a
    // Timestamp.
    if (!fecHorActModified) {
      this.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
    }

    // Column names are wrapped in double quotes, which makes them exact-case identifiers in
    // standard SQL, so they must match the table definition in upper case.
    if (this.nMixConsumosContDiaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_MIX_CONSUMOS_CONT_DIA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    // Because of the stamping step above, FEC_HOR_ACT is always included, so the separator is
    // already a comma when OPTIMIST_LOCK is appended at the end.
    if (this.fecHorActModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_HOR_ACT");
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

    if (this.nMixConsumosContableModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_MIX_CONSUMOS_CONTABLE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.codCentralModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_CENTRAL");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.codGrupoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_GRUPO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.codTipoCombustibleModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_TIPO_COMBUSTIBLE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.codSubtipoCombustibleModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_SUBTIPO_COMBUSTIBLE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.nCombustibleModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_COMBUSTIBLE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.fecConsumoMixModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_CONSUMO_MIX");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.valorConsumoMixModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("VALOR_CONSUMO_MIX");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.consumoRealAutorizadoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CONSUMO_REAL_AUTORIZADO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.consumoRealPendienteModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CONSUMO_REAL_PENDIENTE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.consumoEstimadoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CONSUMO_ESTIMADO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.valorUnitConsumoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("VALOR_UNIT_CONSUMO");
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

    if (this.codTermEnModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_TERM_EN");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.consumoEstimadoEnergeticoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CONSUMO_ESTIMADO_ENERGETICO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    // OPTIMIST_LOCK is appended unconditionally as the last column; with key, FEC_HOR_ACT and
    // N_USUARIO modified the lists become
    // "N_MIX_CONSUMOS_CONT_DIA","FEC_HOR_ACT","N_USUARIO","OPTIMIST_LOCK" and ?,?,?,?.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    // The 52 covers the fixed INSERT text around the two lists.
    StringBuffer strSentence = new StringBuffer(52 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENCMB_MIX_CONSUMOS_CONT_DIA(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    // iIndex counts placeholders from 1 and is incremented only for included columns, so the
    // binding blocks must keep the same order and conditions as the list-building blocks above.
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      if (this.nMixConsumosContDiaModified) {
        if (this.nMixConsumosContDiaNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, this.nMixConsumosContDia);
        }
        iIndex++;
      }

      if (this.fecHorActModified) {
        if (this.fecHorActNull) {
          ps.setNull(iIndex, Types.DATE);
        } else {
          // Dates are bound as Timestamp built from the millisecond value so any time part is
          // kept; NULL is bound with type DATE.
          ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
        }
        iIndex++;
      }

      if (this.nUsuarioModified) {
        if (this.nUsuarioNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, this.nUsuario);
        }
        iIndex++;
      }

      if (this.nMixConsumosContableModified) {
        if (this.nMixConsumosContableNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, this.nMixConsumosContable);
        }
        iIndex++;
      }

      if (this.codCentralModified) {
        if (this.codCentralNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, this.codCentral);
        }
        iIndex++;
      }

      if (this.codGrupoModified) {
        if (this.codGrupoNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, this.codGrupo);
        }
        iIndex++;
      }

      if (this.codTipoCombustibleModified) {
        if (this.codTipoCombustibleNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, this.codTipoCombustible);
        }
        iIndex++;
      }

      if (this.codSubtipoCombustibleModified) {
        if (this.codSubtipoCombustibleNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, this.codSubtipoCombustible);
        }
        iIndex++;
      }

      if (this.nCombustibleModified) {
        if (this.nCombustibleNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, this.nCombustible);
        }
        iIndex++;
      }

      if (this.fecConsumoMixModified) {
        if (this.fecConsumoMixNull) {
          ps.setNull(iIndex, Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new Timestamp(this.fecConsumoMix.getTime()));
        }
        iIndex++;
      }

      if (this.valorConsumoMixModified) {
        if (this.valorConsumoMixNull) {
          ps.setNull(iIndex, Types.DOUBLE);
        } else {
          ps.setDouble(iIndex, this.valorConsumoMix);
        }
        iIndex++;
      }

      if (this.consumoRealAutorizadoModified) {
        if (this.consumoRealAutorizadoNull) {
          ps.setNull(iIndex, Types.DOUBLE);
        } else {
          ps.setDouble(iIndex, this.consumoRealAutorizado);
        }
        iIndex++;
      }

      if (this.consumoRealPendienteModified) {
        if (this.consumoRealPendienteNull) {
          ps.setNull(iIndex, Types.DOUBLE);
        } else {
          ps.setDouble(iIndex, this.consumoRealPendiente);
        }
        iIndex++;
      }

      if (this.consumoEstimadoModified) {
        if (this.consumoEstimadoNull) {
          ps.setNull(iIndex, Types.DOUBLE);
        } else {
          ps.setDouble(iIndex, this.consumoEstimado);
        }
        iIndex++;
      }

      if (this.valorUnitConsumoModified) {
        if (this.valorUnitConsumoNull) {
          ps.setNull(iIndex, Types.DOUBLE);
        } else {
          ps.setDouble(iIndex, this.valorUnitConsumo);
        }
        iIndex++;
      }

      if (this.codUnidadModified) {
        if (this.codUnidadNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, this.codUnidad);
        }
        iIndex++;
      }

      if (this.codTermEnModified) {
        if (this.codTermEnNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          // The raw field is bound here, not the getter, so a stored "null" string is written as
          // that text.
          ps.setString(iIndex, this.codTermEn);
        }
        iIndex++;
      }

      if (this.consumoEstimadoEnergeticoModified) {
        if (this.consumoEstimadoEnergeticoNull) {
          ps.setNull(iIndex, Types.DOUBLE);
        } else {
          ps.setDouble(iIndex, this.consumoEstimadoEnergetico);
        }
        iIndex++;
      }

      // The final placeholder receives version 1, and the object records version 1 before
      // executing; if execution fails, the object keeps version 1 and its modified flags, because
      // the flags are reset only after success.
      ps.setLong(iIndex, 1);
      this.setOptimistLock(1);

      // The row count returned by executeUpdate is not examined; any database error surfaces as
      // the SQLException.
      ps.executeUpdate();
    } finally {
      if (ps != null) {
        ps.close();
      }
    }
    // Clearing the flags makes the object match the stored row, so a following update sends only
    // the time stamp and the new version.
    resetModifiedFlags();
    return true;
  }

  /**
   * Inserts all the fields of the class in the database.
   * The object need to have a valid unique identifier.
   *
   * @param _connection - Connection object.
   *
   * @return boolean - true if the insertAll was OK.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    // Writes every column through the fixed statement, ignoring modified flags; each null flag
    // decides between NULL and the value, and FEC_HOR_ACT is not stamped automatically, so a
    // never-set FEC_HOR_ACT is stored as NULL.
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      // If the key was never set, its null flag is still true and NULL is sent for
      // N_MIX_CONSUMOS_CONT_DIA; newId is the usual way to give it a value first.
      if (this.nMixConsumosContDiaNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, this.nMixConsumosContDia);
      }
      iIndex++;

      if (this.fecHorActNull) {
        ps.setNull(iIndex, Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
      }
      iIndex++;

      if (this.nUsuarioNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, this.nUsuario);
      }
      iIndex++;

      if (this.nMixConsumosContableNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, this.nMixConsumosContable);
      }
      iIndex++;

      if (this.codCentralNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, this.codCentral);
      }
      iIndex++;

      if (this.codGrupoNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, this.codGrupo);
      }
      iIndex++;

      if (this.codTipoCombustibleNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, this.codTipoCombustible);
      }
      iIndex++;

      if (this.codSubtipoCombustibleNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, this.codSubtipoCombustible);
      }
      iIndex++;

      if (this.nCombustibleNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, this.nCombustible);
      }
      iIndex++;

      if (this.fecConsumoMixNull) {
        ps.setNull(iIndex, Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new Timestamp(this.fecConsumoMix.getTime()));
      }
      iIndex++;

      if (this.valorConsumoMixNull) {
        ps.setNull(iIndex, Types.DOUBLE);
      } else {
        ps.setDouble(iIndex, this.valorConsumoMix);
      }
      iIndex++;

      if (this.consumoRealAutorizadoNull) {
        ps.setNull(iIndex, Types.DOUBLE);
      } else {
        ps.setDouble(iIndex, this.consumoRealAutorizado);
      }
      iIndex++;

      if (this.consumoRealPendienteNull) {
        ps.setNull(iIndex, Types.DOUBLE);
      } else {
        ps.setDouble(iIndex, this.consumoRealPendiente);
      }
      iIndex++;

      if (this.consumoEstimadoNull) {
        ps.setNull(iIndex, Types.DOUBLE);
      } else {
        ps.setDouble(iIndex, this.consumoEstimado);
      }
      iIndex++;

      if (this.valorUnitConsumoNull) {
        ps.setNull(iIndex, Types.DOUBLE);
      } else {
        ps.setDouble(iIndex, this.valorUnitConsumo);
      }
      iIndex++;

      if (this.codUnidadNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, this.codUnidad);
      }
      iIndex++;

      if (this.codTermEnNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, this.codTermEn);
      }
      iIndex++;

      if (this.consumoEstimadoEnergeticoNull) {
        ps.setNull(iIndex, Types.DOUBLE);
      } else {
        ps.setDouble(iIndex, this.consumoEstimadoEnergetico);
      }
      iIndex++;

      // The nineteenth placeholder is OPTIMIST_LOCK, always written as 1 like in insert.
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
   * Updates the object in the database.
   * The object need to have a valid unique identifier.
   * 
   * @param _connection - connection to the database
   * 
   * @throws SQLException, GcgcCorruptedRegisterException
   * 
   * @return boolean - true if the object is updated in the database.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    // Builds a SET clause from the modified columns; the flag hasColumnToUpdate records whether
    // any column went into it.
    StringBuffer strSet = new StringBuffer(409);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    // Default next version; replaced by the increment computed just before execution.
    long lNextOptimistLock = 1;
    // Same current-time stamp as in insert; because it marks FEC_HOR_ACT modified,
    // hasColumnToUpdate becomes true on every call, so each update executes and advances the
    // version even when nothing else changed.
    if (!fecHorActModified) {
      this.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
    }

    // A modified key is written in the SET clause, and the WHERE clause binds the same current
    // field value, so the statement matches the row that already carries that identifier.
    if (this.nMixConsumosContDiaModified) {
      strSet.append(cFirstTime);
      strSet.append("N_MIX_CONSUMOS_CONT_DIA");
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

    if (this.nUsuarioModified) {
      strSet.append(cFirstTime);
      strSet.append("N_USUARIO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.nMixConsumosContableModified) {
      strSet.append(cFirstTime);
      strSet.append("N_MIX_CONSUMOS_CONTABLE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.codCentralModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_CENTRAL");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.codGrupoModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_GRUPO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.codTipoCombustibleModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_TIPO_COMBUSTIBLE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.codSubtipoCombustibleModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_SUBTIPO_COMBUSTIBLE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.nCombustibleModified) {
      strSet.append(cFirstTime);
      strSet.append("N_COMBUSTIBLE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.fecConsumoMixModified) {
      strSet.append(cFirstTime);
      strSet.append("FEC_CONSUMO_MIX");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.valorConsumoMixModified) {
      strSet.append(cFirstTime);
      strSet.append("VALOR_CONSUMO_MIX");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.consumoRealAutorizadoModified) {
      strSet.append(cFirstTime);
      strSet.append("CONSUMO_REAL_AUTORIZADO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.consumoRealPendienteModified) {
      strSet.append(cFirstTime);
      strSet.append("CONSUMO_REAL_PENDIENTE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.consumoEstimadoModified) {
      strSet.append(cFirstTime);
      strSet.append("CONSUMO_ESTIMADO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.valorUnitConsumoModified) {
      strSet.append(cFirstTime);
      strSet.append("VALOR_UNIT_CONSUMO");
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

    if (this.codTermEnModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_TERM_EN");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.consumoEstimadoEnergeticoModified) {
      strSet.append(cFirstTime);
      strSet.append("CONSUMO_ESTIMADO_ENERGETICO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    // OPTIMIST_LOCK is always set, after whatever separator the last included column left.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    if (hasColumnToUpdate) {
      // The 92 covers the fixed UPDATE prefix and WHERE suffix around the SET list.
      StringBuffer strSentence = new StringBuffer(92 + strSet.length());
      strSentence.append("UPDATE CENCMB_MIX_CONSUMOS_CONT_DIA SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE N_MIX_CONSUMOS_CONT_DIA=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        // Bindings follow the SET order exactly, then the new version, then the key and old
        // version for the WHERE clause.
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if (this.nMixConsumosContDiaModified) {
          if (this.nMixConsumosContDiaNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, this.nMixConsumosContDia);
          }
          iIndex++;
        }

        if (this.fecHorActModified) {
          if (this.fecHorActNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
          }
          iIndex++;
        }

        if (this.nUsuarioModified) {
          if (this.nUsuarioNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, this.nUsuario);
          }
          iIndex++;
        }

        if (this.nMixConsumosContableModified) {
          if (this.nMixConsumosContableNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, this.nMixConsumosContable);
          }
          iIndex++;
        }

        if (this.codCentralModified) {
          if (this.codCentralNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, this.codCentral);
          }
          iIndex++;
        }

        if (this.codGrupoModified) {
          if (this.codGrupoNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, this.codGrupo);
          }
          iIndex++;
        }

        if (this.codTipoCombustibleModified) {
          if (this.codTipoCombustibleNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, this.codTipoCombustible);
          }
          iIndex++;
        }

        if (this.codSubtipoCombustibleModified) {
          if (this.codSubtipoCombustibleNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, this.codSubtipoCombustible);
          }
          iIndex++;
        }

        if (this.nCombustibleModified) {
          if (this.nCombustibleNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, this.nCombustible);
          }
          iIndex++;
        }

        if (this.fecConsumoMixModified) {
          if (this.fecConsumoMixNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new Timestamp(this.fecConsumoMix.getTime()));
          }
          iIndex++;
        }

        if (this.valorConsumoMixModified) {
          if (this.valorConsumoMixNull) {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          } else {
            psUpdate.setDouble(iIndex, this.valorConsumoMix);
          }
          iIndex++;
        }

        if (this.consumoRealAutorizadoModified) {
          if (this.consumoRealAutorizadoNull) {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          } else {
            psUpdate.setDouble(iIndex, this.consumoRealAutorizado);
          }
          iIndex++;
        }

        if (this.consumoRealPendienteModified) {
          if (this.consumoRealPendienteNull) {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          } else {
            psUpdate.setDouble(iIndex, this.consumoRealPendiente);
          }
          iIndex++;
        }

        if (this.consumoEstimadoModified) {
          if (this.consumoEstimadoNull) {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          } else {
            psUpdate.setDouble(iIndex, this.consumoEstimado);
          }
          iIndex++;
        }

        if (this.valorUnitConsumoModified) {
          if (this.valorUnitConsumoNull) {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          } else {
            psUpdate.setDouble(iIndex, this.valorUnitConsumo);
          }
          iIndex++;
        }

        if (this.codUnidadModified) {
          if (this.codUnidadNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, this.codUnidad);
          }
          iIndex++;
        }

        if (this.codTermEnModified) {
          if (this.codTermEnNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, this.codTermEn);
          }
          iIndex++;
        }

        if (this.consumoEstimadoEnergeticoModified) {
          if (this.consumoEstimadoEnergeticoNull) {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          } else {
            psUpdate.setDouble(iIndex, this.consumoEstimadoEnergetico);
          }
          iIndex++;
        }

        // Version cycles through 1 to 99: a current version of 5 becomes 6, 98 becomes 99, and 99
        // or anything larger wraps to 1; a version of 0 from an object never loaded becomes 1.
        if (optimistLock < 99) {
          lNextOptimistLock = optimistLock + 1;
        } else {
          lNextOptimistLock = 1;
        }
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;

        // The WHERE clause uses the current key and the version last loaded or written, so the
        // statement succeeds only if nobody changed the row in between.
        psUpdate.setLong(iIndex, this.nMixConsumosContDia);
        iIndex++;
        psUpdate.setLong(iIndex, this.optimistLock);
        // Zero matched rows mean the key is absent or the version differs; the exception leaves
        // the object's version and modified flags untouched so the caller can reread and retry.
        if (psUpdate.executeUpdate() == 0)
          throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_MIX_CONSUMOS_CONT_DIA");
      } finally {
        if (psUpdate != null) {
          psUpdate.close();
        }
      }
      // The new version is recorded only after a successful execution, keeping the object in step
      // with the stored row for the next update or delete.
      this.setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Delete the object from the database.
   * The object need to have a valid unique identifier.
   * 
   * @param _connection - connection to the database.
   * 
   * @throws SQLException, GcgcCorruptedRegisterException
   * 
   * @return boolean - true in case delete was OK.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    // Removes the row only when both key and version match; zero affected rows raise
    // GcgcCorruptedRegisterException, and the object's fields keep their values after a successful
    // delete.
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, this.nMixConsumosContDia);
      iIndex++;
      ps.setLong(iIndex, this.optimistLock);
      if (ps.executeUpdate() == 0)
        throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_MIX_CONSUMOS_CONT_DIA");
    } finally {
      if (ps != null) {
        ps.close();
      }
    }
    // Marks every column modified so that a later insert of this same object writes the full row
    // back.
    setModifiedFlags();
    return true;
  }

  /**
   * Read an object from the database.
   * If the object doesn't exist the return value is null.
   * 
   * @param _connection - connection to a database.
   * @param _nMixConsumosContDia - unique identifier of an object.
   * 
   * @throws SQLException.
   * 
   * @return <code>CencmbMixConsumosContDia</code> object read.
   */
  public static CencmbMixConsumosContDia read(Connection _connection, long _nMixConsumosContDia)
    throws SQLException {
    // Returns a loaded object when the key exists and null otherwise; when no row is found, the
    // preallocated object is discarded.
    CencmbMixConsumosContDia refCencmbMixConsumosContDia = new CencmbMixConsumosContDia();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _nMixConsumosContDia);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    // Only the first row is used, which is all the key can match.
    if (rs.next()) {
      refCencmbMixConsumosContDia.loadResultSet(rs);
    } else {
      refCencmbMixConsumosContDia = null;
    }
    // Closing the statement also closes its current ResultSet under JDBC rules.
    ps.close();
    return refCencmbMixConsumosContDia;
  }

  /**
   * Loads the object from the passed ResultSet.
   * 
   * @param _rs - the result set to be converted in object.
   * 
   * @throws SQLException.
   * 
   * @return <code>void</code>.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    // Every column is read by name, and wasNull is checked right after each read so the null flags
    // mirror the stored NULLs; numeric NULLs load as 0.
    this.nMixConsumosContDia = _rs.getLong("N_MIX_CONSUMOS_CONT_DIA");
    this.nMixConsumosContDiaNull = _rs.wasNull();
    // getDate is called twice, and wasNull then reports on the second call, so the null flag still
    // matches the column; the value is rebuilt as a fresh java.sql.Date from its millisecond
    // value.
    if (_rs.getDate("FEC_HOR_ACT") != null) {
      this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
    } else {
      this.fecHorAct = null;
    }
    this.fecHorActNull = _rs.wasNull();
    this.nUsuario = _rs.getLong("N_USUARIO");
    this.nUsuarioNull = _rs.wasNull();
    // Loading the stored version is what allows a later update or delete to match this exact row
    // state.
    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    this.optimistLockNull = _rs.wasNull();
    this.nMixConsumosContable = _rs.getLong("N_MIX_CONSUMOS_CONTABLE");
    this.nMixConsumosContableNull = _rs.wasNull();
    this.codCentral = _rs.getLong("COD_CENTRAL");
    this.codCentralNull = _rs.wasNull();
    this.codGrupo = _rs.getLong("COD_GRUPO");
    this.codGrupoNull = _rs.wasNull();
    this.codTipoCombustible = _rs.getLong("COD_TIPO_COMBUSTIBLE");
    this.codTipoCombustibleNull = _rs.wasNull();
    this.codSubtipoCombustible = _rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
    this.codSubtipoCombustibleNull = _rs.wasNull();
    this.nCombustible = _rs.getLong("N_COMBUSTIBLE");
    this.nCombustibleNull = _rs.wasNull();
    if (_rs.getDate("FEC_CONSUMO_MIX") != null) {
      this.fecConsumoMix = new Date(_rs.getDate("FEC_CONSUMO_MIX").getTime());
    } else {
      this.fecConsumoMix = null;
    }
    this.fecConsumoMixNull = _rs.wasNull();
    this.valorConsumoMix = _rs.getDouble("VALOR_CONSUMO_MIX");
    this.valorConsumoMixNull = _rs.wasNull();
    this.consumoRealAutorizado = _rs.getDouble("CONSUMO_REAL_AUTORIZADO");
    this.consumoRealAutorizadoNull = _rs.wasNull();
    this.consumoRealPendiente = _rs.getDouble("CONSUMO_REAL_PENDIENTE");
    this.consumoRealPendienteNull = _rs.wasNull();
    this.consumoEstimado = _rs.getDouble("CONSUMO_ESTIMADO");
    this.consumoEstimadoNull = _rs.wasNull();
    this.valorUnitConsumo = _rs.getDouble("VALOR_UNIT_CONSUMO");
    this.valorUnitConsumoNull = _rs.wasNull();
    this.codUnidad = _rs.getLong("COD_UNIDAD");
    this.codUnidadNull = _rs.wasNull();
    // Loaded raw, so NULL becomes a Java null here and getCodTermEn reports it as "".
    this.codTermEn = _rs.getString("COD_TERM_EN");
    this.codTermEnNull = _rs.wasNull();
    this.consumoEstimadoEnergetico = _rs.getDouble("CONSUMO_ESTIMADO_ENERGETICO");
    this.consumoEstimadoEnergeticoNull = _rs.wasNull();
    // A freshly loaded object has no pending changes, so the next update writes only the time
    // stamp and the version.
    resetModifiedFlags();
  }

  /**
   * Executes a search and rebuilds the objects.
   * 
   * @param _connection -  SQL connection
   * @param _where - search condition
   * @param _sort - sort fields
   * 
   * @throws SQLException.
   * 
   * @return result vector of objects.
   */
  public static Vector search(Connection _connection,
                              String _where,
                              String _sort) throws SQLException {
    // _where and _sort are appended as raw SQL text and skipped when null or blank; for example,
    // "COD_CENTRAL = 3" and "FEC_CONSUMO_MIX" give SELECT * FROM CENCMB_MIX_CONSUMOS_CONT_DIA
    // WHERE COD_CENTRAL = 3  ORDER BY FEC_CONSUMO_MIX.
    String query = "SELECT * FROM CENCMB_MIX_CONSUMOS_CONT_DIA ";
    if (_where != null && _where.trim().length() > 0) {
      query += ("WHERE " + _where + " ");
    }
    if (_sort != null && _sort.trim().length() > 0) {
      query += (" ORDER BY " + _sort + " ");
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCencmbMixConsumosContDiaes = new Vector();
    // Every matching row is loaded into memory before returning, with one new object per row
    // filled through loadResultSet.
    while (ls_rs.next()) {
      CencmbMixConsumosContDia myCencmbMixConsumosContDia = new CencmbMixConsumosContDia();
      myCencmbMixConsumosContDia.loadResultSet(ls_rs);
      myCencmbMixConsumosContDiaes.addElement(myCencmbMixConsumosContDia);
    }
    ls_rs.close();
    myStatement.close();
    return myCencmbMixConsumosContDiaes;
  }

  /**
   * Executes a search and returns an iterator of the result.
   * 
   * @param _connection -  SQL connection.
   * @param _where - search condition.
   * @param _sort - sort fields.
   * 
   * @throws SQLException.
   * 
   * @return result iterator of objects.
   */
  public static ISQLIterator searchIterator(Connection _connection,
                                            String _where,
                                            String _sort) throws SQLException {
    // Builds the same query as search but returns the open result set wrapped in an iterator; the
    // statement stays open until the caller closes the iterator.
    String query = "SELECT * FROM CENCMB_MIX_CONSUMOS_CONT_DIA ";
    if (_where != null && _where.trim().length() > 0) {
      query += ("WHERE " + _where + " ");
    }
    if (_sort != null && _sort.trim().length() > 0) {
      query += (" ORDER BY " + _sort + " ");
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCencmbMixConsumosContDiaes = new SQLIterator(ls_rs);
    return itCencmbMixConsumosContDiaes;
  }

  /**
   * Returns the number of records that satisfy the where clause.
   * 
   * @param _connection - SQL Connection.
   * @param _where - Where clause.
   * 
   * @throws SQLException.
   * 
   * @return <code>long</code> - number of records that satisfy the where clause.
   * 
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    // Appends _where as raw SQL text; COUNT(*) always yields exactly one row, so the single next
    // call is enough and the value is 0 when nothing matches.
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_MIX_CONSUMOS_CONT_DIA ";
    if (_where != null && _where.trim().length() > 0) {
      query += ("WHERE " + _where + " ");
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
   * Both the column name and the condition are concatenated into the SQL text; SUM over no rows is
   * SQL NULL, which getDouble returns as 0.0.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_MIX_CONSUMOS_CONT_DIA ";
    if (_where != null && _where.trim().length() > 0) {
      query += ("WHERE " + _where + " ");
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
    throws SQLException {
    // Builds SELECT f(column) with the aggregate name passed in, for example MAX, and applies the
    // same optional WHERE text.
    String query = "SELECT " + _function + "(" + _columnName
        + ") AS CALCULATION FROM CENCMB_MIX_CONSUMOS_CONT_DIA ";
    if (_where != null && _where.trim().length() > 0) {
      query += ("WHERE " + _where + " ");
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    Object obj_result = null;
    // Yields null when no row comes back or when the aggregate is NULL, for example MAX over an
    // empty match.
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      // Normalises driver types: a BigDecimal such as 12.50 becomes the Double 12.5, and a
      // Timestamp becomes a java.sql.Date with the same milliseconds; any other type is returned
      // as the driver gave it.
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
   * Returns maximum value for _columnName.
   * The system will retrieve only the minimal information from the database for given _columnName.
   * 
   * @param _connection - SQL Connection.
   * @param _where - Where clause.
   * @param _columnName - Column name.
   * 
   * @throws SQLException.
   * 
   * @return <code>Object</code> - maximum value for _columnName.
   * 
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    // Delegates with MAX, so the returned object follows the normalisation rules of
    // functionByCriteria.
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Returns minimum value for _columnName.
   * The system will retrieve only the minimal information from the database for given _columnName.
   * 
   * @param _connection - SQL Connection.
   * @param _where - Where clause.
   * @param _columnName - Column name.
   * 
   * @throws SQLException.
   * 
   * @return <code>Object</code> - minimum value for _columnName.
   * 
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    // Delegates with MIN; null comes back when no row matches.
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Assigns a new identifier to the object.
   * 
   * @param _connection - Connection object.
   *
   * @throws SQLException.
   * 
   * @return <code>void</code>.
   */
  public void newId(Connection _connection) throws SQLException {
    // Takes the next value of sequence CENCMB_SEQ_CONSUMOS_CONT_DIA from the default generator,
    // passing the class name along, and stores it through the setter so the key is marked modified
    // for the next insert.
    this.setNMixConsumosContDia(SequenceGeneratorManager.getInstance().getDefaultGenerator()
        .getSequence("CENCMB_SEQ_CONSUMOS_CONT_DIA", this.getClass().getName(), _connection));
  }

  /**
   * Assigns a new identifier to the object.
   * 
   * @throws SQLException.
   * 
   * @return <code>void</code>.
   */
  public void newId() throws SQLException {
    // Borrows a connection from the shared pool only for fetching the sequence value and returns
    // it in the finally block, even when the generator throws.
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
   * SQLIterator is an implementation of an Iterator for
   * CencmbMixConsumosContDia objects.
   */
  protected static class SQLIterator implements ISQLIterator {
    /**
     * rs is the open query result; ne is a one-row lookahead that tells whether the cursor
     * currently sits on an unread row.
     */
    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException {
      this.rs = _rs;
      // Advancing once here lets hasNext answer without moving the cursor; an empty result makes
      // hasNext false from the start.
      this.ne = rs.next();
    }

    @Override
    public boolean hasNext() throws SQLException {
      return ne;
    }

    @Override
    public Object next() throws SQLException {
      // Builds an object from the current row, then moves the cursor forward and records whether
      // another row exists; calling past the end throws NoSuchElementException.
      if (hasNext()) {
        CencmbMixConsumosContDia myCencmbMixConsumosContDia = new CencmbMixConsumosContDia();
        myCencmbMixConsumosContDia.loadResultSet(rs);
        this.ne = rs.next();
        return myCencmbMixConsumosContDia;
      } 
      throw new NoSuchElementException();
    }

    @Override
    public void close() throws SQLException {
      // Closes the statement that searchIterator left open, and then the result set; the caller
      // must call close, since nothing else in this class releases them.
      this.rs.getStatement().close();
      this.rs.close();
    }
  }

}
