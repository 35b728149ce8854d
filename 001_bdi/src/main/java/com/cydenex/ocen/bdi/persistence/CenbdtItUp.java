/*
 * Maps rows of table CENBDT_IT_UP to objects and back through JDBC. Each column is held as a value
 * plus a null flag and a modified flag. Setters raise both flags, loadResultSet fills the values
 * from a row and clears the modified flags, and insert and update then write only the columns
 * whose modified flag is set. Rows are addressed by COD_UP plus FEC_HOR_DIV, and OPTIMIST_LOCK
 * serves as a version counter: insert stores 1, while update and delete match the in-memory value
 * and throw GcgcCorruptedRegisterException when no row matches. Static methods run SELECT, COUNT,
 * SUM, MAX and MIN queries built from caller-supplied WHERE and ORDER BY text, and SQLIterator
 * streams rows from an open ResultSet.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * A new instance has every null flag true and every modified flag false. Passed straight to
 * insert, it therefore writes only OPTIMIST_LOCK; passed to insertAll, it writes NULL for every
 * other column. The key used by update, delete and read is COD_UP together with FEC_HOR_DIV.
 */
public class CenbdtItUp {

  /**
   * Each column keeps three fields in this pattern. The first is the value. The Null flag starts
   * true and tells SQL NULL apart from a value. The Modified flag starts false and decides whether
   * insert and update include the column.
   */
  private String codUp;
  private boolean codUpNull = true;
  private boolean codUpModified = false;
  private String idUp;
  private boolean idUpNull = true;
  private boolean idUpModified = false;
  private java.sql.Date fecHorDiv;
  private boolean fecHorDivNull = true;
  private boolean fecHorDivModified = false;
  private java.sql.Date fecHorDfv;
  private boolean fecHorDfvNull = true;
  private boolean fecHorDfvModified = false;
  private java.sql.Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;
  private String codUsuarioAct;
  private boolean codUsuarioActNull = true;
  private boolean codUsuarioActModified = false;
  /**
   * Version counter matched by update and delete. Insert stores 1 here, and each successful update
   * moves it to the next value in the range 1 to 99.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  private String tipoUp;
  private boolean tipoUpNull = true;
  private boolean tipoUpModified = false;
  private String subTipoUp;
  private boolean subTipoUpNull = true;
  private boolean subTipoUpModified = false;
  private String codZona;
  private boolean codZonaNull = true;
  private boolean codZonaModified = false;
  private String propietario;
  private boolean propietarioNull = true;
  private boolean propietarioModified = false;
  private String operador;
  private boolean operadorNull = true;
  private boolean operadorModified = false;
  private String codPlantaMercado;
  private boolean codPlantaMercadoNull = true;
  private boolean codPlantaMercadoModified = false;
  private String qMgp;
  private boolean qMgpNull = true;
  private boolean qMgpModified = false;
  private String qMsd;
  private boolean qMsdNull = true;
  private boolean qMsdModified = false;
  private String cip6;
  private boolean cip6Null = true;
  private boolean cip6Modified = false;
  /**
   * Primitive numeric and boolean columns cannot hold null, so their setNull methods store 0 or
   * false and only the Null flag marks SQL NULL.
   */
  private long idUpSec;
  private boolean idUpSecNull = true;
  private boolean idUpSecModified = false;
  private String qMi;
  private boolean qMiNull = true;
  private boolean qMiModified = false;
  /**
   * Written to the database as 1 for true and 0 for false, and read back by loadResultSet with
   * getBoolean.
   */
  private boolean desvios;
  private boolean desviosNull = true;
  private boolean desviosModified = false;
  private long idSecElemFiliera;
  private boolean idSecElemFilieraNull = true;
  private boolean idSecElemFilieraModified = false;
  private String idPeriodo;
  private boolean idPeriodoNull = true;
  private boolean idPeriodoModified = false;
  private long codMedidaPv;
  private boolean codMedidaPvNull = true;
  private boolean codMedidaPvModified = false;
  private long codMedidaPvmc;
  private boolean codMedidaPvmcNull = true;
  private boolean codMedidaPvmcModified = false;
  private long codMedidaMetering;
  private boolean codMedidaMeteringNull = true;
  private boolean codMedidaMeteringModified = false;

  /**
   * Fixed column order for insertAll. Its placeholders are bound by position in exactly this
   * order, with OPTIMIST_LOCK last, so adding or reordering a column means changing insertAll to
   * match.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_IT_UP(" + "COD_UP"
      + ',' + "ID_UP" + ',' + "FEC_HOR_DIV" + ',' + "FEC_HOR_DFV" + ',' + "FEC_HOR_ACT" + ',' + "COD_USUARIO_ACT" + ','
      + "TIPO_UP" + ',' + "SUB_TIPO_UP" + ',' + "COD_ZONA" + ',' + "PROPIETARIO" + ',' + "OPERADOR" + ',' + "COD_PLANTA_MERCADO"
      + ',' + "Q_MGP" + ',' + "Q_MSD" + ',' + "CIP6" + ',' + "ID_UP_SEC" + ',' + "Q_MI" + ',' + "DESVIOS" + ',' + "ID_SEC_ELEM_FILIERA"
      + ',' + "ID_PERIODO" + ',' + "COD_MEDIDA_PV" + ',' + "COD_MEDIDA_PVMC" + ',' + "COD_MEDIDA_METERING" + ',' + "OPTIMIST_LOCK"
      + ") VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  /**
   * Matches the key plus the current lock value, so a row whose OPTIMIST_LOCK has changed since it
   * was read is left in place.
   */
  private static final String SQL_DELETE = "DELETE FROM CENBDT_IT_UP WHERE COD_UP=? AND FEC_HOR_DIV=? AND OPTIMIST_LOCK=?";
  /**
   * Used by read; selecting every column lets loadResultSet pick each one by name.
   */
  private static final String SQL_READ = "SELECT * FROM CENBDT_IT_UP WHERE COD_UP=? AND FEC_HOR_DIV=?";

  /**
   * Returns an empty string both when the field is null and when it holds the literal text null,
   * so callers cannot tell these cases from a real empty value. isNullCodUp reports the Null flag
   * instead.
   */
  public String getCodUp() {
    if (codUp == null) {
      return "";
    }
    if (codUp.equals("null")) {
      return "";
    }
    return this.codUp;
  }

  /**
   * Marks the column for the next insert or update. Passing null makes it an explicit NULL write
   * rather than leaving the column out.
   */
  public void setCodUp(String _codUp) {
    this.codUp = _codUp;
    this.codUpModified = true;
    this.codUpNull = codUp == null;
  }

  /**
   * Clears the value but still sets the Modified flag, so the next insert or update writes NULL
   * explicitly.
   */
  public void setNullCodUp() {
    this.codUp = null;
    this.codUpModified = true;
    this.codUpNull = true;
  }

  public boolean isNullCodUp() {
    return this.codUpNull;
  }

  public String getIdUp() {
    if (idUp == null) {
      return "";
    }
    if (idUp.equals("null")) {
      return "";
    }
    return this.idUp;
  }

  public void setIdUp(String _idUp) {
    this.idUp = _idUp;
    this.idUpModified = true;
    this.idUpNull = idUp == null;
  }

  public void setNullIdUp() {
    this.idUp = null;
    this.idUpModified = true;
    this.idUpNull = true;
  }

  public boolean isNullIdUp() {
    return this.idUpNull;
  }

  /**
   * Returns the stored Date object itself. A caller that changes it alters this object's value
   * without touching the Modified flag.
   */
  public java.sql.Date getFecHorDiv() {
    return this.fecHorDiv;
  }

  /**
   * Passes the value through SQLLanguageHelper.simpleDateWithoutTime before storing it. The Null
   * flag is set from the helper's result, not from the argument.
   */
  public void setFecHorDiv(java.sql.Date _fecHorDiv) {
    this.fecHorDiv = SQLLanguageHelper.simpleDateWithoutTime(_fecHorDiv);
    this.fecHorDivModified = true;
    this.fecHorDivNull = fecHorDiv == null;
  }

  /**
   * Stores the Date as given, without the helper call. Insert and update bind dates as a Timestamp
   * built from getTime(), so whatever milliseconds this Date carries are what gets written.
   */
  public void setFecHorDivExtended(java.sql.Date _fecHorDiv) {
    this.fecHorDiv = _fecHorDiv;
    this.fecHorDivModified = true;
    this.fecHorDivNull = fecHorDiv == null;
  }

  public void setNullFecHorDiv() {
    this.fecHorDiv = null;
    this.fecHorDivModified = true;
    this.fecHorDivNull = true;
  }

  public boolean isNullFecHorDiv() {
    return this.fecHorDivNull;
  }

  public java.sql.Date getFecHorDfv() {
    return this.fecHorDfv;
  }

  public void setFecHorDfv(java.sql.Date _fecHorDfv) {
    this.fecHorDfv = SQLLanguageHelper.simpleDateWithoutTime(_fecHorDfv);
    this.fecHorDfvModified = true;
    this.fecHorDfvNull = fecHorDfv == null;
  }

  public void setFecHorDfvExtended(java.sql.Date _fecHorDfv) {
    this.fecHorDfv = _fecHorDfv;
    this.fecHorDfvModified = true;
    this.fecHorDfvNull = fecHorDfv == null;
  }

  public void setNullFecHorDfv() {
    this.fecHorDfv = null;
    this.fecHorDfvModified = true;
    this.fecHorDfvNull = true;
  }

  public boolean isNullFecHorDfv() {
    return this.fecHorDfvNull;
  }

  public java.sql.Date getFecHorAct() {
    return this.fecHorAct;
  }

  /**
   * FEC_HOR_ACT follows the same two-setter rule as FEC_HOR_DIV: this setter goes through the
   * helper, while the Extended one keeps the value as given.
   */
  public void setFecHorAct(java.sql.Date _fecHorAct) {
    this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
    this.fecHorActModified = true;
    this.fecHorActNull = fecHorAct == null;
  }

  public void setFecHorActExtended(java.sql.Date _fecHorAct) {
    this.fecHorAct = _fecHorAct;
    this.fecHorActModified = true;
    this.fecHorActNull = fecHorAct == null;
  }

  public void setNullFecHorAct() {
    this.fecHorAct = null;
    this.fecHorActModified = true;
    this.fecHorActNull = true;
  }

  public boolean isNullFecHorAct() {
    return this.fecHorActNull;
  }

  public String getCodUsuarioAct() {
    if (codUsuarioAct == null) {
      return "";
    }
    if (codUsuarioAct.equals("null")) {
      return "";
    }
    return this.codUsuarioAct;
  }

  public void setCodUsuarioAct(String _codUsuarioAct) {
    this.codUsuarioAct = _codUsuarioAct;
    this.codUsuarioActModified = true;
    this.codUsuarioActNull = codUsuarioAct == null;
  }

  public void setNullCodUsuarioAct() {
    this.codUsuarioAct = null;
    this.codUsuarioActModified = true;
    this.codUsuarioActNull = true;
  }

  public boolean isNullCodUsuarioAct() {
    return this.codUsuarioActNull;
  }

  /**
   * Returns 0 when the column was never loaded or was set null. Update treats 0 like any value
   * below 99, so the next lock written would be 1.
   */
  public long getOptimistLock() {
    return this.optimistLock;
  }

  /**
   * Also called by insert, insertAll and update to record the lock value they wrote, which sets
   * optimistLockModified. Insert and update ignore that flag and always write OPTIMIST_LOCK.
   */
  public void setOptimistLock(long _optimistLock) {
    this.optimistLock = _optimistLock;
    this.optimistLockModified = true;
    this.optimistLockNull = false;
  }

  /**
   * Stores 0 and sets the Null flag. Update still uses the field value 0 both in its WHERE clause
   * and as the base for the next lock, so it would write 1 and match only a row whose lock is 0.
   */
  public void setNullOptimistLock() {
    this.optimistLock = 0l;
    this.optimistLockModified = true;
    this.optimistLockNull = true;
  }

  /**
   * Sums OPTIMIST_LOCK over the rows matching _where; sumByCriteria describes how an empty match
   * is reported.
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock() {
    return this.optimistLockNull;
  }

  public String getTipoUp() {
    if (tipoUp == null) {
      return "";
    }
    if (tipoUp.equals("null")) {
      return "";
    }
    return this.tipoUp;
  }

  public void setTipoUp(String _tipoUp) {
    this.tipoUp = _tipoUp;
    this.tipoUpModified = true;
    this.tipoUpNull = tipoUp == null;
  }

  public void setNullTipoUp() {
    this.tipoUp = null;
    this.tipoUpModified = true;
    this.tipoUpNull = true;
  }

  public boolean isNullTipoUp() {
    return this.tipoUpNull;
  }

  public String getSubTipoUp() {
    if (subTipoUp == null) {
      return "";
    }
    if (subTipoUp.equals("null")) {
      return "";
    }
    return this.subTipoUp;
  }

  public void setSubTipoUp(String _subTipoUp) {
    this.subTipoUp = _subTipoUp;
    this.subTipoUpModified = true;
    this.subTipoUpNull = subTipoUp == null;
  }

  public void setNullSubTipoUp() {
    this.subTipoUp = null;
    this.subTipoUpModified = true;
    this.subTipoUpNull = true;
  }

  public boolean isNullSubTipoUp() {
    return this.subTipoUpNull;
  }

  public String getCodZona() {
    if (codZona == null) {
      return "";
    }
    if (codZona.equals("null")) {
      return "";
    }
    return this.codZona;
  }

  public void setCodZona(String _codZona) {
    this.codZona = _codZona;
    this.codZonaModified = true;
    this.codZonaNull = codZona == null;
  }

  public void setNullCodZona() {
    this.codZona = null;
    this.codZonaModified = true;
    this.codZonaNull = true;
  }

  public boolean isNullCodZona() {
    return this.codZonaNull;
  }

  public String getPropietario() {
    if (propietario == null) {
      return "";
    }
    if (propietario.equals("null")) {
      return "";
    }
    return this.propietario;
  }

  public void setPropietario(String _propietario) {
    this.propietario = _propietario;
    this.propietarioModified = true;
    this.propietarioNull = propietario == null;
  }

  public void setNullPropietario() {
    this.propietario = null;
    this.propietarioModified = true;
    this.propietarioNull = true;
  }

  public boolean isNullPropietario() {
    return this.propietarioNull;
  }

  public String getOperador() {
    if (operador == null) {
      return "";
    }
    if (operador.equals("null")) {
      return "";
    }
    return this.operador;
  }

  public void setOperador(String _operador) {
    this.operador = _operador;
    this.operadorModified = true;
    this.operadorNull = operador == null;
  }

  public void setNullOperador() {
    this.operador = null;
    this.operadorModified = true;
    this.operadorNull = true;
  }

  public boolean isNullOperador() {
    return this.operadorNull;
  }

  public String getCodPlantaMercado() {
    if (codPlantaMercado == null) {
      return "";
    }
    if (codPlantaMercado.equals("null")) {
      return "";
    }
    return this.codPlantaMercado;
  }

  public void setCodPlantaMercado(String _codPlantaMercado) {
    this.codPlantaMercado = _codPlantaMercado;
    this.codPlantaMercadoModified = true;
    this.codPlantaMercadoNull = codPlantaMercado == null;
  }

  public void setNullCodPlantaMercado() {
    this.codPlantaMercado = null;
    this.codPlantaMercadoModified = true;
    this.codPlantaMercadoNull = true;
  }

  public boolean isNullCodPlantaMercado() {
    return this.codPlantaMercadoNull;
  }

  public String getQMgp() {
    if (qMgp == null) {
      return "";
    }
    if (qMgp.equals("null")) {
      return "";
    }
    return this.qMgp;
  }

  public void setQMgp(String _qMgp) {
    this.qMgp = _qMgp;
    this.qMgpModified = true;
    this.qMgpNull = qMgp == null;
  }

  public void setNullQMgp() {
    this.qMgp = null;
    this.qMgpModified = true;
    this.qMgpNull = true;
  }

  public boolean isNullQMgp() {
    return this.qMgpNull;
  }

  public String getQMsd() {
    if (qMsd == null) {
      return "";
    }
    if (qMsd.equals("null")) {
      return "";
    }
    return this.qMsd;
  }

  public void setQMsd(String _qMsd) {
    this.qMsd = _qMsd;
    this.qMsdModified = true;
    this.qMsdNull = qMsd == null;
  }

  public void setNullQMsd() {
    this.qMsd = null;
    this.qMsdModified = true;
    this.qMsdNull = true;
  }

  public boolean isNullQMsd() {
    return this.qMsdNull;
  }

  public String getCip6() {
    if (cip6 == null) {
      return "";
    }
    if (cip6.equals("null")) {
      return "";
    }
    return this.cip6;
  }

  public void setCip6(String _cip6) {
    this.cip6 = _cip6;
    this.cip6Modified = true;
    this.cip6Null = cip6 == null;
  }

  public void setNullCip6() {
    this.cip6 = null;
    this.cip6Modified = true;
    this.cip6Null = true;
  }

  public boolean isNullCip6() {
    return this.cip6Null;
  }

  /**
   * Returns 0 for SQL NULL as well as for a stored 0; isNullIdUpSec tells the two apart.
   */
  public long getIdUpSec() {
    return this.idUpSec;
  }

  public void setIdUpSec(long _idUpSec) {
    this.idUpSec = _idUpSec;
    this.idUpSecModified = true;
    this.idUpSecNull = false;
  }

  public void setNullIdUpSec() {
    this.idUpSec = 0l;
    this.idUpSecModified = true;
    this.idUpSecNull = true;
  }

  public static double sumIdUpSec(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_UP_SEC");
  }

  public boolean isNullIdUpSec() {
    return this.idUpSecNull;
  }

  public String getQMi() {
    if (qMi == null) {
      return "";
    }
    if (qMi.equals("null")) {
      return "";
    }
    return this.qMi;
  }

  public void setQMi(String _qMi) {
    this.qMi = _qMi;
    this.qMiModified = true;
    this.qMiNull = qMi == null;
  }

  public void setNullQMi() {
    this.qMi = null;
    this.qMiModified = true;
    this.qMiNull = true;
  }

  public boolean isNullQMi() {
    return this.qMiNull;
  }

  /**
   * Returns false both for a stored false and for SQL NULL; isNullDesvios separates the two.
   */
  public boolean getDesvios() {
    return this.desvios;
  }

  public void setDesvios(boolean _desvios) {
    this.desvios = _desvios;
    this.desviosModified = true;
    this.desviosNull = false;
  }

  public void setNullDesvios() {
    this.desvios = false;
    this.desviosModified = true;
    this.desviosNull = true;
  }

  /**
   * This class writes DESVIOS as 1 or 0, so over rows it wrote the sum counts the rows with
   * DESVIOS true. For example, three rows holding 1, 0 and 1 give 2.0.
   */
  public static double sumDesvios(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "DESVIOS");
  }

  public boolean isNullDesvios() {
    return this.desviosNull;
  }

  public long getIdSecElemFiliera() {
    return this.idSecElemFiliera;
  }

  public void setIdSecElemFiliera(long _idSecElemFiliera) {
    this.idSecElemFiliera = _idSecElemFiliera;
    this.idSecElemFilieraModified = true;
    this.idSecElemFilieraNull = false;
  }

  public void setNullIdSecElemFiliera() {
    this.idSecElemFiliera = 0l;
    this.idSecElemFilieraModified = true;
    this.idSecElemFilieraNull = true;
  }

  public static double sumIdSecElemFiliera(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_SEC_ELEM_FILIERA");
  }

  public boolean isNullIdSecElemFiliera() {
    return this.idSecElemFilieraNull;
  }

  public String getIdPeriodo() {
    if (idPeriodo == null) {
      return "";
    }
    if (idPeriodo.equals("null")) {
      return "";
    }
    return this.idPeriodo;
  }

  public void setIdPeriodo(String _idPeriodo) {
    this.idPeriodo = _idPeriodo;
    this.idPeriodoModified = true;
    this.idPeriodoNull = idPeriodo == null;
  }

  public void setNullIdPeriodo() {
    this.idPeriodo = null;
    this.idPeriodoModified = true;
    this.idPeriodoNull = true;
  }

  public boolean isNullIdPeriodo() {
    return this.idPeriodoNull;
  }

  public long getCodMedidaPv() {
    return this.codMedidaPv;
  }

  public void setCodMedidaPv(long _codMedidaPv) {
    this.codMedidaPv = _codMedidaPv;
    this.codMedidaPvModified = true;
    this.codMedidaPvNull = false;
  }

  public void setNullCodMedidaPv() {
    this.codMedidaPv = 0l;
    this.codMedidaPvModified = true;
    this.codMedidaPvNull = true;
  }

  public static double sumCodMedidaPv(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "COD_MEDIDA_PV");
  }

  public boolean isNullCodMedidaPv() {
    return this.codMedidaPvNull;
  }

  public long getCodMedidaPvmc() {
    return this.codMedidaPvmc;
  }

  public void setCodMedidaPvmc(long _codMedidaPvmc) {
    this.codMedidaPvmc = _codMedidaPvmc;
    this.codMedidaPvmcModified = true;
    this.codMedidaPvmcNull = false;
  }

  public void setNullCodMedidaPvmc() {
    this.codMedidaPvmc = 0l;
    this.codMedidaPvmcModified = true;
    this.codMedidaPvmcNull = true;
  }

  public static double sumCodMedidaPvmc(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "COD_MEDIDA_PVMC");
  }

  public boolean isNullCodMedidaPvmc() {
    return this.codMedidaPvmcNull;
  }

  public long getCodMedidaMetering() {
    return this.codMedidaMetering;
  }

  public void setCodMedidaMetering(long _codMedidaMetering) {
    this.codMedidaMetering = _codMedidaMetering;
    this.codMedidaMeteringModified = true;
    this.codMedidaMeteringNull = false;
  }

  public void setNullCodMedidaMetering() {
    this.codMedidaMetering = 0l;
    this.codMedidaMeteringModified = true;
    this.codMedidaMeteringNull = true;
  }

  public static double sumCodMedidaMetering(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "COD_MEDIDA_METERING");
  }

  public boolean isNullCodMedidaMetering() {
    return this.codMedidaMeteringNull;
  }

  /**
   * Builds the new object through the public setters, so every field in the copy ends with its
   * Modified flag set, and the copy's insert or update sends all columns. String values pass
   * through the getters, so a stored literal null text becomes an empty string in the copy. Dates
   * pass through the helper-applying setters, so a date set with an Extended setter is run through
   * simpleDateWithoutTime in the copy.
   */
  public CenbdtItUp copy() {
    CenbdtItUp newObj = new CenbdtItUp();
    if (this.codUpNull) {
      newObj.setNullCodUp();
    } else {
      newObj.setCodUp(this.getCodUp());
    }
    if (this.idUpNull) {
      newObj.setNullIdUp();
    } else {
      newObj.setIdUp(this.getIdUp());
    }
    if (this.fecHorDivNull) {
      newObj.setNullFecHorDiv();
    } else {
      newObj.setFecHorDiv(this.getFecHorDiv());
    }
    if (this.fecHorDfvNull) {
      newObj.setNullFecHorDfv();
    } else {
      newObj.setFecHorDfv(this.getFecHorDfv());
    }
    if (this.fecHorActNull) {
      newObj.setNullFecHorAct();
    } else {
      newObj.setFecHorAct(this.getFecHorAct());
    }
    if (this.codUsuarioActNull) {
      newObj.setNullCodUsuarioAct();
    } else {
      newObj.setCodUsuarioAct(this.getCodUsuarioAct());
    }
    // OPTIMIST_LOCK is copied too, so an update through the copy matches the same row version as
    // the original.
    if (this.optimistLockNull) {
      newObj.setNullOptimistLock();
    } else {
      newObj.setOptimistLock(this.getOptimistLock());
    }
    if (this.tipoUpNull) {
      newObj.setNullTipoUp();
    } else {
      newObj.setTipoUp(this.getTipoUp());
    }
    if (this.subTipoUpNull) {
      newObj.setNullSubTipoUp();
    } else {
      newObj.setSubTipoUp(this.getSubTipoUp());
    }
    if (this.codZonaNull) {
      newObj.setNullCodZona();
    } else {
      newObj.setCodZona(this.getCodZona());
    }
    if (this.propietarioNull) {
      newObj.setNullPropietario();
    } else {
      newObj.setPropietario(this.getPropietario());
    }
    if (this.operadorNull) {
      newObj.setNullOperador();
    } else {
      newObj.setOperador(this.getOperador());
    }
    if (this.codPlantaMercadoNull) {
      newObj.setNullCodPlantaMercado();
    } else {
      newObj.setCodPlantaMercado(this.getCodPlantaMercado());
    }
    if (this.qMgpNull) {
      newObj.setNullQMgp();
    } else {
      newObj.setQMgp(this.getQMgp());
    }
    if (this.qMsdNull) {
      newObj.setNullQMsd();
    } else {
      newObj.setQMsd(this.getQMsd());
    }
    if (this.cip6Null) {
      newObj.setNullCip6();
    } else {
      newObj.setCip6(this.getCip6());
    }
    if (this.idUpSecNull) {
      newObj.setNullIdUpSec();
    } else {
      newObj.setIdUpSec(this.getIdUpSec());
    }
    if (this.qMiNull) {
      newObj.setNullQMi();
    } else {
      newObj.setQMi(this.getQMi());
    }
    if (this.desviosNull) {
      newObj.setNullDesvios();
    } else {
      newObj.setDesvios(this.getDesvios());
    }
    if (this.idSecElemFilieraNull) {
      newObj.setNullIdSecElemFiliera();
    } else {
      newObj.setIdSecElemFiliera(this.getIdSecElemFiliera());
    }
    if (this.idPeriodoNull) {
      newObj.setNullIdPeriodo();
    } else {
      newObj.setIdPeriodo(this.getIdPeriodo());
    }
    if (this.codMedidaPvNull) {
      newObj.setNullCodMedidaPv();
    } else {
      newObj.setCodMedidaPv(this.getCodMedidaPv());
    }
    if (this.codMedidaPvmcNull) {
      newObj.setNullCodMedidaPvmc();
    } else {
      newObj.setCodMedidaPvmc(this.getCodMedidaPvmc());
    }
    if (this.codMedidaMeteringNull) {
      newObj.setNullCodMedidaMetering();
    } else {
      newObj.setCodMedidaMetering(this.getCodMedidaMetering());
    }
    return newObj;
  }

  /**
   * Called after a successful insert, insertAll, update or loadResultSet, so that later writes
   * send only the columns changed since then.
   */
  protected void resetModifiedFlags() {
    this.codUpModified = false;
    this.idUpModified = false;
    this.fecHorDivModified = false;
    this.fecHorDfvModified = false;
    this.fecHorActModified = false;
    this.codUsuarioActModified = false;
    this.optimistLockModified = false;
    this.tipoUpModified = false;
    this.subTipoUpModified = false;
    this.codZonaModified = false;
    this.propietarioModified = false;
    this.operadorModified = false;
    this.codPlantaMercadoModified = false;
    this.qMgpModified = false;
    this.qMsdModified = false;
    this.cip6Modified = false;
    this.idUpSecModified = false;
    this.qMiModified = false;
    this.desviosModified = false;
    this.idSecElemFilieraModified = false;
    this.idPeriodoModified = false;
    this.codMedidaPvModified = false;
    this.codMedidaPvmcModified = false;
    this.codMedidaMeteringModified = false;
  }

  /**
   * Sets every Modified flag at once; it is the counterpart of resetModifiedFlags.
   */
  protected void setModifiedFlags() {
    this.codUpModified = true;
    this.idUpModified = true;
    this.fecHorDivModified = true;
    this.fecHorDfvModified = true;
    this.fecHorActModified = true;
    this.codUsuarioActModified = true;
    this.optimistLockModified = true;
    this.tipoUpModified = true;
    this.subTipoUpModified = true;
    this.codZonaModified = true;
    this.propietarioModified = true;
    this.operadorModified = true;
    this.codPlantaMercadoModified = true;
    this.qMgpModified = true;
    this.qMsdModified = true;
    this.cip6Modified = true;
    this.idUpSecModified = true;
    this.qMiModified = true;
    this.desviosModified = true;
    this.idSecElemFilieraModified = true;
    this.idPeriodoModified = true;
    this.codMedidaPvModified = true;
    this.codMedidaPvmcModified = true;
    this.codMedidaMeteringModified = true;
  }

  /**
   * Builds an INSERT that names only the modified columns, then binds the values in a second pass.
   * Both passes must test the same flags in the same order, or values land in the wrong columns.
   * OPTIMIST_LOCK is always added last with value 1, whatever optimistLockModified says. Returns
   * true on success; a database error propagates as SQLException after the statement is closed.
   */
  public boolean insert(Connection _connection) throws SQLException {
    // The initial capacities are only size hints; each StringBuffer grows as needed.
    StringBuffer strColumns = new StringBuffer(317);
    StringBuffer strValues = new StringBuffer(72);
    // Separator written before each column and placeholder: a space before the first and a comma
    // after that. With only COD_UP and FEC_HOR_DIV modified, the column list becomes a space then
    // "COD_UP","FEC_HOR_DIV","OPTIMIST_LOCK", and the value list becomes a space then ?,?,?.
    char cFirstTime = ' ';

    if (this.codUpModified) {
      strColumns.append(cFirstTime);
      // Column names are written as double-quoted identifiers, which standard SQL matches with
      // their exact case, so the upper-case spelling here matters.
      strColumns.append('"');
      strColumns.append("COD_UP");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.idUpModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_UP");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.fecHorDivModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_HOR_DIV");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.fecHorDfvModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_HOR_DFV");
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

    if (this.codUsuarioActModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_USUARIO_ACT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.tipoUpModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("TIPO_UP");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.subTipoUpModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("SUB_TIPO_UP");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.codZonaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_ZONA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.propietarioModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("PROPIETARIO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.operadorModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("OPERADOR");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.codPlantaMercadoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_PLANTA_MERCADO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.qMgpModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("Q_MGP");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.qMsdModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("Q_MSD");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.cip6Modified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CIP6");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.idUpSecModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_UP_SEC");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.qMiModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("Q_MI");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.desviosModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DESVIOS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.idSecElemFilieraModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_SEC_ELEM_FILIERA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.idPeriodoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_PERIODO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.codMedidaPvModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_MEDIDA_PV");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.codMedidaPvmcModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_MEDIDA_PVMC");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.codMedidaMeteringModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_MEDIDA_METERING");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    // OPTIMIST_LOCK is appended unconditionally. cFirstTime is still a space only when no column
    // was modified, so an object with nothing set still produces a valid one-column insert.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';
    // 36 is the exact length of the fixed text around the two lists: 25 characters for the INSERT
    // INTO prefix with its parenthesis, 10 for the VALUES part and 1 for the closing parenthesis.
    StringBuffer strSentence = new StringBuffer(36 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO " + "CENBDT_IT_UP" + "(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    // Position of the next placeholder, advanced only for columns that were added to the column
    // list.
    int iIndex = 1;

    try {
      // Prepared inside the try so the finally block closes the statement if binding or execution
      // fails. If prepareStatement itself throws, ps stays null and there is nothing to close.
      ps = _connection.prepareStatement(strSentence.toString());
      // Second pass: it tests the same flags in the same order as the column list above, so each
      // position iIndex lines up with its column name.
      if (this.codUpModified) {
        if (this.codUpNull) {
          // Strings use VARCHAR as their null type; the dates below use DATE and the numbers use
          // NUMERIC.
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          // The raw field is bound rather than getCodUp(), so a stored literal null text is
          // written unchanged instead of as an empty string.
          ps.setString(iIndex, codUp);
        }

        iIndex++;
      }

      if (this.idUpModified) {
        if (this.idUpNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, idUp);
        }

        iIndex++;
      }

      // Insert may write FEC_HOR_DIV as NULL, but update, delete and read all call getTime() on it
      // and need a non-null value.
      if (this.fecHorDivModified) {
        if (this.fecHorDivNull) {
          ps.setNull(iIndex, java.sql.Types.DATE);
        } else {
          // Dates are bound as a Timestamp built from getTime(), so the full millisecond value
          // held in the Date, time of day included, is what is sent.
          ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorDiv.getTime()));
        }

        iIndex++;
      }

      if (this.fecHorDfvModified) {
        if (this.fecHorDfvNull) {
          ps.setNull(iIndex, java.sql.Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorDfv.getTime()));
        }

        iIndex++;
      }

      if (this.fecHorActModified) {
        if (this.fecHorActNull) {
          ps.setNull(iIndex, java.sql.Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
        }

        iIndex++;
      }

      if (this.codUsuarioActModified) {
        if (this.codUsuarioActNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, codUsuarioAct);
        }

        iIndex++;
      }

      if (this.tipoUpModified) {
        if (this.tipoUpNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, tipoUp);
        }

        iIndex++;
      }

      if (this.subTipoUpModified) {
        if (this.subTipoUpNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, subTipoUp);
        }

        iIndex++;
      }

      if (this.codZonaModified) {
        if (this.codZonaNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, codZona);
        }

        iIndex++;
      }

      if (this.propietarioModified) {
        if (this.propietarioNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, propietario);
        }

        iIndex++;
      }

      if (this.operadorModified) {
        if (this.operadorNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, operador);
        }

        iIndex++;
      }

      if (this.codPlantaMercadoModified) {
        if (this.codPlantaMercadoNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, codPlantaMercado);
        }

        iIndex++;
      }

      if (this.qMgpModified) {
        if (this.qMgpNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, qMgp);
        }

        iIndex++;
      }

      if (this.qMsdModified) {
        if (this.qMsdNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, qMsd);
        }

        iIndex++;
      }

      if (this.cip6Modified) {
        if (this.cip6Null) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, cip6);
        }

        iIndex++;
      }

      // Numbers are bound with setLong, and their nulls use NUMERIC.
      if (this.idUpSecModified) {
        if (this.idUpSecNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, idUpSec);
        }

        iIndex++;
      }

      if (this.qMiModified) {
        if (this.qMiNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, qMi);
        }

        iIndex++;
      }

      if (this.desviosModified) {
        if (this.desviosNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          // DESVIOS is bound as the integer 1 or 0 rather than with setBoolean.
          if (desvios) {
            ps.setInt(iIndex, 1);
          } else {
            ps.setInt(iIndex, 0);
          }
        }

        iIndex++;
      }

      if (this.idSecElemFilieraModified) {
        if (this.idSecElemFilieraNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, idSecElemFiliera);
        }

        iIndex++;
      }

      if (this.idPeriodoModified) {
        if (this.idPeriodoNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, idPeriodo);
        }

        iIndex++;
      }

      if (this.codMedidaPvModified) {
        if (this.codMedidaPvNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, codMedidaPv);
        }

        iIndex++;
      }

      if (this.codMedidaPvmcModified) {
        if (this.codMedidaPvmcNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, codMedidaPvmc);
        }

        iIndex++;
      }

      if (this.codMedidaMeteringModified) {
        if (this.codMedidaMeteringNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, codMedidaMetering);
        }

        iIndex++;
      }

      // A new row's lock always starts at 1. The field is updated before executeUpdate, so it
      // already reads 1 if the insert then fails, and its Modified flag stays set because
      // resetModifiedFlags is skipped on error.
      ps.setLong(iIndex, 1l);
      this.setOptimistLock(1l);
      ps.executeUpdate();
    } finally {
      if (ps != null) {
        ps.close();
      }
    }

    // Reached only when executeUpdate did not throw. Clearing every Modified flag means a later
    // update sends only new changes.
    resetModifiedFlags();
    return true;
  }

  /**
   * Writes every column using the fixed SQL_INSERT_ALL text and ignores the Modified flags. Any
   * column whose Null flag is set, including columns never assigned, is written as NULL. Each
   * iIndex step must follow the column order in SQL_INSERT_ALL.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      // Values are bound straight from the fields, not through the getters, so a literal null text
      // is stored as it is.
      if (this.codUpNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, codUp);
      }

      iIndex++;
      if (this.idUpNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, idUp);
      }

      iIndex++;
      if (this.fecHorDivNull) {
        ps.setNull(iIndex, java.sql.Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorDiv.getTime()));
      }

      iIndex++;
      if (this.fecHorDfvNull) {
        ps.setNull(iIndex, java.sql.Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorDfv.getTime()));
      }

      iIndex++;
      if (this.fecHorActNull) {
        ps.setNull(iIndex, java.sql.Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
      }

      iIndex++;
      if (this.codUsuarioActNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, codUsuarioAct);
      }

      iIndex++;
      if (this.tipoUpNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, tipoUp);
      }

      iIndex++;
      if (this.subTipoUpNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, subTipoUp);
      }

      iIndex++;
      if (this.codZonaNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, codZona);
      }

      iIndex++;
      if (this.propietarioNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, propietario);
      }

      iIndex++;
      if (this.operadorNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, operador);
      }

      iIndex++;
      if (this.codPlantaMercadoNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, codPlantaMercado);
      }

      iIndex++;
      if (this.qMgpNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, qMgp);
      }

      iIndex++;
      if (this.qMsdNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, qMsd);
      }

      iIndex++;
      if (this.cip6Null) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, cip6);
      }

      iIndex++;
      if (this.idUpSecNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, idUpSec);
      }

      iIndex++;
      if (this.qMiNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, qMi);
      }

      iIndex++;
      if (this.desviosNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setInt(iIndex, desvios ? 1 : 0);
      }

      iIndex++;
      if (this.idSecElemFilieraNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, idSecElemFiliera);
      }

      iIndex++;
      if (this.idPeriodoNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, idPeriodo);
      }

      iIndex++;
      if (this.codMedidaPvNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, codMedidaPv);
      }

      iIndex++;
      if (this.codMedidaPvmcNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, codMedidaPvmc);
      }

      iIndex++;
      if (this.codMedidaMeteringNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, codMedidaMetering);
      }

      iIndex++;
      // After 23 increments iIndex is 24, the last column in SQL_INSERT_ALL. As in insert, the
      // lock always receives 1.
      ps.setLong(iIndex, 1l);
      this.setOptimistLock(1l);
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
   * Sends an UPDATE for the modified columns only, guarded by the key and the current lock value,
   * and on success moves the in-memory lock forward. When no data column is modified it sends
   * nothing and still returns true; optimistLockModified alone does not trigger a write. Zero
   * matched rows means the row is missing or its lock has moved on, and this raises
   * GcgcCorruptedRegisterException with the object left unchanged.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(365);
    char cFirstTime = ' ';
    // Set by any modified data column. OPTIMIST_LOCK is appended afterwards regardless and does
    // not count.
    boolean hasColumnToUpdate = false;
    // Starts at 1 but is overwritten before use whenever a statement is sent.
    long lNextOptimistLock = 1L;

    // The first pass builds the SET list. The binding pass below must test the same flags in the
    // same order.
    if (this.codUpModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_UP");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.idUpModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_UP");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.fecHorDivModified) {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_DIV");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.fecHorDfvModified) {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_DFV");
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

    if (this.codUsuarioActModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_USUARIO_ACT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.tipoUpModified) {
      strSet.append(cFirstTime);
      strSet.append("TIPO_UP");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.subTipoUpModified) {
      strSet.append(cFirstTime);
      strSet.append("SUB_TIPO_UP");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.codZonaModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_ZONA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.propietarioModified) {
      strSet.append(cFirstTime);
      strSet.append("PROPIETARIO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.operadorModified) {
      strSet.append(cFirstTime);
      strSet.append("OPERADOR");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.codPlantaMercadoModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_PLANTA_MERCADO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.qMgpModified) {
      strSet.append(cFirstTime);
      strSet.append("Q_MGP");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.qMsdModified) {
      strSet.append(cFirstTime);
      strSet.append("Q_MSD");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.cip6Modified) {
      strSet.append(cFirstTime);
      strSet.append("CIP6");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.idUpSecModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_UP_SEC");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.qMiModified) {
      strSet.append(cFirstTime);
      strSet.append("Q_MI");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.desviosModified) {
      strSet.append(cFirstTime);
      strSet.append("DESVIOS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.idSecElemFilieraModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_SEC_ELEM_FILIERA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.idPeriodoModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_PERIODO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.codMedidaPvModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_MEDIDA_PV");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.codMedidaPvmcModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_MEDIDA_PVMC");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.codMedidaMeteringModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_MEDIDA_METERING");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    // The lock column is always part of the SET list, so every update that runs changes the row's
    // version.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    // When OPTIMIST_LOCK would be the only entry in the SET list, nothing is sent, so an update
    // with no changes does not bump the lock.
    if (hasColumnToUpdate) {
      // 77 is the exact length of the fixed text: 24 characters for the UPDATE prefix and 53 for
      // the WHERE clause.
      StringBuffer strSentence = new StringBuffer(77 + strSet.length());
      strSentence.append("UPDATE CENBDT_IT_UP SET ");
      strSentence.append(strSet);
      // The WHERE values come from the current fields and are bound after all SET values. Because
      // the key is read from this object, setting COD_UP or FEC_HOR_DIV before update also changes
      // which row is matched.
      strSentence.append(" WHERE COD_UP=? AND FEC_HOR_DIV=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;

      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        // Binding pass for the SET values, mirroring the flags tested above; the lock and WHERE
        // values follow once these are bound.
        if (this.codUpModified) {
          if (this.codUpNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, codUp);
          }

          iIndex++;
        }

        if (this.idUpModified) {
          if (this.idUpNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, idUp);
          }

          iIndex++;
        }

        if (this.fecHorDivModified) {
          if (this.fecHorDivNull) {
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorDiv.getTime()));
          }

          iIndex++;
        }

        if (this.fecHorDfvModified) {
          if (this.fecHorDfvNull) {
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorDfv.getTime()));
          }

          iIndex++;
        }

        if (this.fecHorActModified) {
          if (this.fecHorActNull) {
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
          }

          iIndex++;
        }

        if (this.codUsuarioActModified) {
          if (this.codUsuarioActNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, codUsuarioAct);
          }

          iIndex++;
        }

        if (this.tipoUpModified) {
          if (this.tipoUpNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, tipoUp);
          }

          iIndex++;
        }

        if (this.subTipoUpModified) {
          if (this.subTipoUpNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, subTipoUp);
          }

          iIndex++;
        }

        if (this.codZonaModified) {
          if (this.codZonaNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, codZona);
          }

          iIndex++;
        }

        if (this.propietarioModified) {
          if (this.propietarioNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, propietario);
          }

          iIndex++;
        }

        if (this.operadorModified) {
          if (this.operadorNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, operador);
          }

          iIndex++;
        }

        if (this.codPlantaMercadoModified) {
          if (this.codPlantaMercadoNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, codPlantaMercado);
          }

          iIndex++;
        }

        if (this.qMgpModified) {
          if (this.qMgpNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, qMgp);
          }

          iIndex++;
        }

        if (this.qMsdModified) {
          if (this.qMsdNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, qMsd);
          }

          iIndex++;
        }

        if (this.cip6Modified) {
          if (this.cip6Null) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, cip6);
          }

          iIndex++;
        }

        if (this.idUpSecModified) {
          if (this.idUpSecNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, idUpSec);
          }

          iIndex++;
        }

        if (this.qMiModified) {
          if (this.qMiNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, qMi);
          }

          iIndex++;
        }

        if (this.desviosModified) {
          if (this.desviosNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            if (desvios) {
              psUpdate.setInt(iIndex, 1);
            } else {
              psUpdate.setInt(iIndex, 0);
            }
          }

          iIndex++;
        }

        if (this.idSecElemFilieraModified) {
          if (this.idSecElemFilieraNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, idSecElemFiliera);
          }

          iIndex++;
        }

        if (this.idPeriodoModified) {
          if (this.idPeriodoNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, idPeriodo);
          }

          iIndex++;
        }

        if (this.codMedidaPvModified) {
          if (this.codMedidaPvNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, codMedidaPv);
          }

          iIndex++;
        }

        if (this.codMedidaPvmcModified) {
          if (this.codMedidaPvmcNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, codMedidaPvmc);
          }

          iIndex++;
        }

        if (this.codMedidaMeteringModified) {
          if (this.codMedidaMeteringNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, codMedidaMetering);
          }

          iIndex++;
        }

        // The lock cycles within 1 to 99: 5 becomes 6, 98 becomes 99, and 99 or anything larger
        // becomes 1. A lock of 0, as on an object never loaded, becomes 1.
        if (optimistLock < 99) {
          lNextOptimistLock = optimistLock + 1;
        } else {
          lNextOptimistLock = 1;
        }

        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        // COD_UP is bound with setString even when it is null. fecHorDiv must be non-null here, or
        // getTime() throws NullPointerException before the statement runs.
        psUpdate.setString(iIndex, this.codUp);
        iIndex++;
        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorDiv.getTime()));
        iIndex++;
        // Matches the lock value read with the row; after this update the row holds
        // lNextOptimistLock instead.
        psUpdate.setLong(iIndex, this.optimistLock);
        // executeUpdate returns the number of rows changed, so zero means no row had this key with
        // this lock.
        if (psUpdate.executeUpdate() == 0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_IT_UP");
        }
      } finally {
        if (psUpdate != null) {
          psUpdate.close();
        }
      }

      // The object adopts the new lock only after the row has changed, which keeps the two in step
      // for the next update or delete.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }

    return true;
  }

  /**
   * Deletes the row with this key and lock value, and throws GcgcCorruptedRegisterException when
   * no row matches. fecHorDiv must be non-null. The object keeps its field values afterwards.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setString(iIndex, this.codUp);
      iIndex++;
      ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorDiv.getTime()));
      iIndex++;
      ps.setLong(iIndex, this.optimistLock);
      if (ps.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_IT_UP");
      }
    } finally {
      if (ps != null) {
        ps.close();
      }
    }

    // Marks every column, so inserting this object again writes all of them, with null ones
    // written as NULL.
    setModifiedFlags();
    return true;
  }

  /**
   * Looks up one row by COD_UP and FEC_HOR_DIV and returns it as a new object with no Modified
   * flags set, or null when no row matches. _fecHorDiv must not be null. It is bound as a
   * Timestamp built from its milliseconds, the same form insert and update use for this column.
   */
  public static CenbdtItUp read(Connection _connection, String _codUp, java.sql.Date _fecHorDiv) throws SQLException {
    CenbdtItUp refCenbdtItUp = new CenbdtItUp();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setString(iIndex, _codUp);
    iIndex++;
    ps.setTimestamp(iIndex, new java.sql.Timestamp(_fecHorDiv.getTime()));
    iIndex++;
    ResultSet rs = ps.executeQuery();
    // Only the first returned row is loaded.
    if (rs.next()) {
      refCenbdtItUp.loadResultSet(rs);
    } else {
      // A missing row yields null rather than an exception, unlike update and delete.
      refCenbdtItUp = null;
    }

    ps.close();
    return refCenbdtItUp;
  }

  /**
   * Copies the current row into the fields by column name, taking each Null flag from wasNull()
   * right after that column is read. It then clears every Modified flag so the object counts as
   * unchanged. It does not move the cursor; callers position it with next() first.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    this.codUp = _rs.getString("COD_UP");
    this.codUpNull = _rs.wasNull();
    this.idUp = _rs.getString("ID_UP");
    this.idUpNull = _rs.wasNull();
    // getDate is called twice per date column. In both branches the last read is this same column,
    // so the wasNull() that follows still refers to it.
    if (_rs.getDate("FEC_HOR_DIV") != null) {
      this.fecHorDiv = new java.sql.Date(_rs.getDate("FEC_HOR_DIV").getTime());
    } else {
      this.fecHorDiv = null;
    }

    this.fecHorDivNull = _rs.wasNull();
    if (_rs.getDate("FEC_HOR_DFV") != null) {
      this.fecHorDfv = new java.sql.Date(_rs.getDate("FEC_HOR_DFV").getTime());
    } else {
      this.fecHorDfv = null;
    }

    this.fecHorDfvNull = _rs.wasNull();
    if (_rs.getDate("FEC_HOR_ACT") != null) {
      this.fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
    } else {
      this.fecHorAct = null;
    }

    this.fecHorActNull = _rs.wasNull();
    this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
    this.codUsuarioActNull = _rs.wasNull();
    // getLong returns 0 for SQL NULL, so optimistLockNull is what tells a NULL lock apart from 0.
    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    this.optimistLockNull = _rs.wasNull();
    this.tipoUp = _rs.getString("TIPO_UP");
    this.tipoUpNull = _rs.wasNull();
    this.subTipoUp = _rs.getString("SUB_TIPO_UP");
    this.subTipoUpNull = _rs.wasNull();
    this.codZona = _rs.getString("COD_ZONA");
    this.codZonaNull = _rs.wasNull();
    this.propietario = _rs.getString("PROPIETARIO");
    this.propietarioNull = _rs.wasNull();
    this.operador = _rs.getString("OPERADOR");
    this.operadorNull = _rs.wasNull();
    this.codPlantaMercado = _rs.getString("COD_PLANTA_MERCADO");
    this.codPlantaMercadoNull = _rs.wasNull();
    this.qMgp = _rs.getString("Q_MGP");
    this.qMgpNull = _rs.wasNull();
    this.qMsd = _rs.getString("Q_MSD");
    this.qMsdNull = _rs.wasNull();
    this.cip6 = _rs.getString("CIP6");
    this.cip6Null = _rs.wasNull();
    this.idUpSec = _rs.getLong("ID_UP_SEC");
    this.idUpSecNull = _rs.wasNull();
    this.qMi = _rs.getString("Q_MI");
    this.qMiNull = _rs.wasNull();
    // getBoolean reads the stored 1 or 0 as true or false. SQL NULL gives false with desviosNull
    // set.
    this.desvios = _rs.getBoolean("DESVIOS");
    this.desviosNull = _rs.wasNull();
    this.idSecElemFiliera = _rs.getLong("ID_SEC_ELEM_FILIERA");
    this.idSecElemFilieraNull = _rs.wasNull();
    this.idPeriodo = _rs.getString("ID_PERIODO");
    this.idPeriodoNull = _rs.wasNull();
    this.codMedidaPv = _rs.getLong("COD_MEDIDA_PV");
    this.codMedidaPvNull = _rs.wasNull();
    this.codMedidaPvmc = _rs.getLong("COD_MEDIDA_PVMC");
    this.codMedidaPvmcNull = _rs.wasNull();
    this.codMedidaMetering = _rs.getLong("COD_MEDIDA_METERING");
    this.codMedidaMeteringNull = _rs.wasNull();
    // Without this step, every column just loaded would be resent by the next update.
    resetModifiedFlags();
  }

  /**
   * Runs SELECT * with _where and _sort appended as SQL text, skipping each when it is null or
   * blank, and returns every matching row as a CenbdtItUp in a Vector, which is empty when nothing
   * matches. For _where COD_ZONA='A' and _sort COD_UP, the query is SELECT * FROM CENBDT_IT_UP
   * WHERE COD_ZONA='A' ORDER BY COD_UP. All rows are read into memory before the statement is
   * closed.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM " + "CENBDT_IT_UP" + " ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }

    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenbdtItUpes = new Vector();

    // Each row gets its own object, and loadResultSet reads the row the cursor is on.
    while (ls_rs.next()) {
      CenbdtItUp myCenbdtItUp = new CenbdtItUp();
      myCenbdtItUp.loadResultSet(ls_rs);
      myCenbdtItUpes.addElement(myCenbdtItUp);
    }

    ls_rs.close();
    myStatement.close();
    return myCenbdtItUpes;
  }

  /**
   * Builds the same query as search but returns an iterator over the open ResultSet instead of
   * loading every row. The Statement stays open until the caller calls close() on the iterator,
   * which closes both the Statement and the ResultSet.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM " + "CENBDT_IT_UP" + " ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }

    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenbdtItUpes = new CenbdtItUp.SQLIterator(ls_rs);
    return itCenbdtItUpes;
  }

  /**
   * COUNT(*) always yields exactly one row, so the single next() call positions on it. The result
   * is 0 when nothing matches.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM " + "CENBDT_IT_UP" + " ";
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
   * _columnName is inserted into the SQL as given. SUM over no rows or over only NULLs gives SQL
   * NULL, which getDouble turns into 0.0, so an empty match and a true zero sum look the same.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName)
      throws SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM " + "CENBDT_IT_UP" + " ";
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
   * Applies the aggregate named by _function to _columnName and normalizes the result type:
   * BigDecimal becomes Double, Timestamp becomes java.sql.Date, and other types pass through. A
   * BigDecimal of 12.5 comes back as Double 12.5. Returns null when no row comes back or the
   * aggregate is SQL NULL, since getObject then returns null and neither instanceof test matches.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
      throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM " + "CENBDT_IT_UP" + " ";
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
        obj_result = new java.sql.Date(((Timestamp) obj_result).getTime());
      }
    }

    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Passes MAX to functionByCriteria, so a Timestamp result such as the maximum FEC_HOR_DIV comes
   * back as a java.sql.Date.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Passes MIN, with the same type conversions as maxByCriteria.
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  public void newId(Connection _connection) throws SQLException {
    // nothing
  }

  /**
   * Borrows a connection from the Pool singleton for newId(Connection) and returns it in the
   * finally block, so the connection goes back to the pool even if newId throws.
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
   * Reads one row ahead: ne records whether the ResultSet is positioned on an unread row. The
   * constructor moves to the first row, so hasNext is false at once for an empty result.
   */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException {
      this.rs = _rs;
      this.ne = this.rs.next();
    }

    public boolean hasNext() throws SQLException {
      return this.ne;
    }

    /**
     * Loads the current row into a new object before advancing, because loadResultSet reads from
     * the cursor position. Past the end it throws NoSuchElementException.
     */
    public Object next() throws SQLException {
      if (this.hasNext()) {
        CenbdtItUp myCenbdtItUp = new CenbdtItUp();
        myCenbdtItUp.loadResultSet(this.rs);
        this.ne = this.rs.next();
        return myCenbdtItUp;
      }
      throw new java.util.NoSuchElementException();
    }

    /**
     * Closes the Statement created by searchIterator, reached through the ResultSet because the
     * iterator holds no other reference to it, and then closes the ResultSet itself.
     */
    public void close() throws SQLException {
      this.rs.getStatement().close();
      this.rs.close();
    }
  }

}
