/*
 * Maps one row of the CENBDM_PUNTO_ADQUISICION table, keyed by COD_MEDIDA, to an object and moves
 * it to and from the database over JDBC. Every column is held as a value plus a Null flag and a
 * Modified flag. Setters raise the Modified flag, and insert and update build their SQL from only
 * the modified columns, then clear the flags once the statement succeeds. OPTIMIST_LOCK works as a
 * version number: inserts write 1, each update writes the next value and matches the old one in
 * its WHERE clause, and delete matches it too, so a row changed since it was loaded makes update
 * or delete throw. Static methods run reads, searches, counts and aggregates from caller-supplied
 * WHERE and ORDER BY text, and loadResultSet fills an object from the current row of a result set
 * over this table.
 */
package com.cydenex.ocen.bdi.persistence;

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

public class CenbdmPuntoAdquisicion {
  /**
   * Lists all 19 columns with OPTIMIST_LOCK last; insertAll binds its parameters in exactly this
   * order, so any change to this column list must be mirrored there.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENBDM_PUNTO_ADQUISICION(COD_MEDIDA,FEC_HOR_ACT,COD_USUARIO_ACT,ID_INTERFASE,COD_VAL_RANG,FACTOR_CONV,GRABAR_BD_FLAG,ACTIVO_FLAG,INTERVALO_INI_FIN,DATE_FORMAT,DATE_FUNCTIONS,OFFSET_ANIOS,OFFSET_MESES,OFFSET_DIAS,OFFSET_HORAS,OFFSET_MINS,OFFSET_SEGS,TIPO_VALOR,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  /**
   * Deletes only when both key and version match; delete treats a zero row count as a missing or
   * stale row.
   */
  private static final String SQL_DELETE = "DELETE FROM CENBDM_PUNTO_ADQUISICION WHERE COD_MEDIDA=? AND OPTIMIST_LOCK=?";
  /**
   * The key is the only parameter; columns come back through * and loadResultSet reads them by
   * name, so their order in the table does not matter.
   */
  private static final String SQL_READ = "SELECT * FROM CENBDM_PUNTO_ADQUISICION WHERE COD_MEDIDA=?";
  /**
   * Each column uses three fields: the value, a Null flag that starts true so a fresh object
   * stands for an all-NULL row, and a Modified flag that starts false so insert on a fresh object
   * writes only what was set. Numeric values are 0 while their Null flag is true.
   */
  private long codMedida;
  private boolean codMedidaNull = true;
  private boolean codMedidaModified = false;
  private Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;
  private String codUsuarioAct;
  private boolean codUsuarioActNull = true;
  private boolean codUsuarioActModified = false;
  /**
   * Holds the version read from the row or last written by this object; update and delete put it
   * in their WHERE clause. insert and update always write OPTIMIST_LOCK themselves, so
   * optimistLockModified never decides whether that column is written.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  private long idInterfase;
  private boolean idInterfaseNull = true;
  private boolean idInterfaseModified = false;
  private long codValRang;
  private boolean codValRangNull = true;
  private boolean codValRangModified = false;
  private String factorConv;
  private boolean factorConvNull = true;
  private boolean factorConvModified = false;
  private String grabarBdFlag;
  private boolean grabarBdFlagNull = true;
  private boolean grabarBdFlagModified = false;
  private String activoFlag;
  private boolean activoFlagNull = true;
  private boolean activoFlagModified = false;
  private String intervaloIniFin;
  private boolean intervaloIniFinNull = true;
  private boolean intervaloIniFinModified = false;
  private String dateFormat;
  private boolean dateFormatNull = true;
  private boolean dateFormatModified = false;
  private String dateFunctions;
  private boolean dateFunctionsNull = true;
  private boolean dateFunctionsModified = false;
  private long offsetAnios;
  private boolean offsetAniosNull = true;
  private boolean offsetAniosModified = false;
  private long offsetMeses;
  private boolean offsetMesesNull = true;
  private boolean offsetMesesModified = false;
  private long offsetDias;
  private boolean offsetDiasNull = true;
  private boolean offsetDiasModified = false;
  private long offsetHoras;
  private boolean offsetHorasNull = true;
  private boolean offsetHorasModified = false;
  private long offsetMins;
  private boolean offsetMinsNull = true;
  private boolean offsetMinsModified = false;
  private long offsetSegs;
  private boolean offsetSegsNull = true;
  private boolean offsetSegsModified = false;
  private String tipoValor;
  private boolean tipoValorNull = true;
  private boolean tipoValorModified = false;
  public long getCodMedida() {
    return codMedida;
  }
  /**
   * Marks the key as set and changed. Because update binds this same field in its WHERE clause,
   * changing it on a loaded object makes update look for a row under the new key.
   */
  public void setCodMedida(long _codMedida) {
    codMedida = _codMedida;
    codMedidaModified = true;
    codMedidaNull = false;
  }
  /**
   * Zeroing the value keeps numeric columns at 0 whenever their Null flag is true, matching what
   * loadResultSet yields for a NULL column.
   */
  public void setNullCodMedida() {
    codMedida = 0L;
    codMedidaModified = true;
    codMedidaNull = true;
  }
  /**
   * Runs SELECT SUM(COD_MEDIDA) with _where pasted in as raw SQL; sumByCriteria explains the
   * result when nothing matches.
   */
  public static double sumCodMedida(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "COD_MEDIDA");
  }
  /**
   * The Null flag is the only way to tell a NULL key from a key of 0, since getCodMedida returns 0
   * in both cases.
   */
  public boolean isNullCodMedida() {
    return codMedidaNull;
  }
  public Date getFecHorAct() {
    return fecHorAct;
  }
  /**
   * Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument itself,
   * and takes the Null flag from that result.
   */
  public void setFecHorAct(Date _fecHorAct) {
    fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
    fecHorActModified = true;
    fecHorActNull = fecHorAct == null;
  }
  /**
   * Stores the argument unchanged, skipping the SQLLanguageHelper step of setFecHorAct; insert and
   * update bind it as a Timestamp, so whatever time part it carries is sent.
   */
  public void setFecHorActExtended(Date _fecHorAct) {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = fecHorAct == null;
  }
  /**
   * Marks the column to be written as SQL NULL on the next insert or update.
   */
  public void setNullFecHorAct() {
    fecHorAct = null;
    fecHorActModified = true;
    fecHorActNull = true;
  }
  public boolean isNullFecHorAct() {
    return fecHorActNull;
  }
  /**
   * A Java null and the text "null" both come back as an empty string, so through this getter they
   * look like a stored empty string; isNullCodUsuarioAct reads the real Null flag. The other
   * string getters, except getTipoValor, follow the same pattern.
   */
  public String getCodUsuarioAct() {
    if (codUsuarioAct == null) return "";
    if (codUsuarioAct.equals("null")) return "";
    return codUsuarioAct;
  }
  /**
   * A null argument sets the Null flag, so the column is written as SQL NULL; any other string,
   * including the text "null", is sent as given.
   */
  public void setCodUsuarioAct(String _codUsuarioAct) {
    codUsuarioAct = _codUsuarioAct;
    codUsuarioActModified = true;
    codUsuarioActNull = codUsuarioAct == null;
  }
  public void setNullCodUsuarioAct() {
    codUsuarioAct = null;
    codUsuarioActModified = true;
    codUsuarioActNull = true;
  }
  public boolean isNullCodUsuarioAct() {
    return codUsuarioActNull;
  }
  public long getOptimistLock() {
    return optimistLock;
  }
  /**
   * insert, insertAll and update also call this to record the version they wrote, so after any of
   * them the flag shows OPTIMIST_LOCK as modified.
   */
  public void setOptimistLock(long _optimistLock) {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }
  public void setNullOptimistLock() {
    optimistLock = 0L;
    optimistLockModified = true;
    optimistLockNull = true;
  }
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }
  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }
  public long getIdInterfase() {
    return idInterfase;
  }
  public void setIdInterfase(long _idInterfase) {
    idInterfase = _idInterfase;
    idInterfaseModified = true;
    idInterfaseNull = false;
  }
  public void setNullIdInterfase() {
    idInterfase = 0L;
    idInterfaseModified = true;
    idInterfaseNull = true;
  }
  public static double sumIdInterfase(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_INTERFASE");
  }
  public boolean isNullIdInterfase() {
    return idInterfaseNull;
  }
  public long getCodValRang() {
    return codValRang;
  }
  public void setCodValRang(long _codValRang) {
    codValRang = _codValRang;
    codValRangModified = true;
    codValRangNull = false;
  }
  public void setNullCodValRang() {
    codValRang = 0L;
    codValRangModified = true;
    codValRangNull = true;
  }
  public static double sumCodValRang(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "COD_VAL_RANG");
  }
  public boolean isNullCodValRang() {
    return codValRangNull;
  }
  public String getFactorConv() {
    if (factorConv == null) return "";
    if (factorConv.equals("null")) return "";
    return factorConv;
  }
  public void setFactorConv(String _factorConv) {
    factorConv = _factorConv;
    factorConvModified = true;
    factorConvNull = factorConv == null;
  }
  public void setNullFactorConv() {
    factorConv = null;
    factorConvModified = true;
    factorConvNull = true;
  }
  public boolean isNullFactorConv() {
    return factorConvNull;
  }
  public String getGrabarBdFlag() {
    if (grabarBdFlag == null) return "";
    if (grabarBdFlag.equals("null")) return "";
    return grabarBdFlag;
  }
  public void setGrabarBdFlag(String _grabarBdFlag) {
    grabarBdFlag = _grabarBdFlag;
    grabarBdFlagModified = true;
    grabarBdFlagNull = grabarBdFlag == null;
  }
  public void setNullGrabarBdFlag() {
    grabarBdFlag = null;
    grabarBdFlagModified = true;
    grabarBdFlagNull = true;
  }
  public boolean isNullGrabarBdFlag() {
    return grabarBdFlagNull;
  }
  public String getActivoFlag() {
    if (activoFlag == null) return "";
    if (activoFlag.equals("null")) return "";
    return activoFlag;
  }
  public void setActivoFlag(String _activoFlag) {
    activoFlag = _activoFlag;
    activoFlagModified = true;
    activoFlagNull = activoFlag == null;
  }
  public void setNullActivoFlag() {
    activoFlag = null;
    activoFlagModified = true;
    activoFlagNull = true;
  }
  public boolean isNullActivoFlag() {
    return activoFlagNull;
  }
  public String getIntervaloIniFin() {
    if (intervaloIniFin == null) return "";
    if (intervaloIniFin.equals("null")) return "";
    return intervaloIniFin;
  }
  public void setIntervaloIniFin(String _intervaloIniFin) {
    intervaloIniFin = _intervaloIniFin;
    intervaloIniFinModified = true;
    intervaloIniFinNull = intervaloIniFin == null;
  }
  public void setNullIntervaloIniFin() {
    intervaloIniFin = null;
    intervaloIniFinModified = true;
    intervaloIniFinNull = true;
  }
  public boolean isNullIntervaloIniFin() {
    return intervaloIniFinNull;
  }
  public String getDateFormat() {
    if (dateFormat == null) return "";
    if (dateFormat.equals("null")) return "";
    return dateFormat;
  }
  public void setDateFormat(String _dateFormat) {
    dateFormat = _dateFormat;
    dateFormatModified = true;
    dateFormatNull = dateFormat == null;
  }
  public void setNullDateFormat() {
    dateFormat = null;
    dateFormatModified = true;
    dateFormatNull = true;
  }
  public boolean isNullDateFormat() {
    return dateFormatNull;
  }
  public String getDateFunctions() {
    if (dateFunctions == null) return "";
    if (dateFunctions.equals("null")) return "";
    return dateFunctions;
  }
  public void setDateFunctions(String _dateFunctions) {
    dateFunctions = _dateFunctions;
    dateFunctionsModified = true;
    dateFunctionsNull = dateFunctions == null;
  }
  public void setNullDateFunctions() {
    dateFunctions = null;
    dateFunctionsModified = true;
    dateFunctionsNull = true;
  }
  public boolean isNullDateFunctions() {
    return dateFunctionsNull;
  }
  public long getOffsetAnios() {
    return offsetAnios;
  }
  public void setOffsetAnios(long _offsetAnios) {
    offsetAnios = _offsetAnios;
    offsetAniosModified = true;
    offsetAniosNull = false;
  }
  public void setNullOffsetAnios() {
    offsetAnios = 0L;
    offsetAniosModified = true;
    offsetAniosNull = true;
  }
  public static double sumOffsetAnios(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OFFSET_ANIOS");
  }
  public boolean isNullOffsetAnios() {
    return offsetAniosNull;
  }
  public long getOffsetMeses() {
    return offsetMeses;
  }
  public void setOffsetMeses(long _offsetMeses) {
    offsetMeses = _offsetMeses;
    offsetMesesModified = true;
    offsetMesesNull = false;
  }
  public void setNullOffsetMeses() {
    offsetMeses = 0L;
    offsetMesesModified = true;
    offsetMesesNull = true;
  }
  public static double sumOffsetMeses(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OFFSET_MESES");
  }
  public boolean isNullOffsetMeses() {
    return offsetMesesNull;
  }
  public long getOffsetDias() {
    return offsetDias;
  }
  public void setOffsetDias(long _offsetDias) {
    offsetDias = _offsetDias;
    offsetDiasModified = true;
    offsetDiasNull = false;
  }
  public void setNullOffsetDias() {
    offsetDias = 0L;
    offsetDiasModified = true;
    offsetDiasNull = true;
  }
  public static double sumOffsetDias(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OFFSET_DIAS");
  }
  public boolean isNullOffsetDias() {
    return offsetDiasNull;
  }
  public long getOffsetHoras() {
    return offsetHoras;
  }
  public void setOffsetHoras(long _offsetHoras) {
    offsetHoras = _offsetHoras;
    offsetHorasModified = true;
    offsetHorasNull = false;
  }
  public void setNullOffsetHoras() {
    offsetHoras = 0L;
    offsetHorasModified = true;
    offsetHorasNull = true;
  }
  public static double sumOffsetHoras(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OFFSET_HORAS");
  }
  public boolean isNullOffsetHoras() {
    return offsetHorasNull;
  }
  public long getOffsetMins() {
    return offsetMins;
  }
  public void setOffsetMins(long _offsetMins) {
    offsetMins = _offsetMins;
    offsetMinsModified = true;
    offsetMinsNull = false;
  }
  public void setNullOffsetMins() {
    offsetMins = 0L;
    offsetMinsModified = true;
    offsetMinsNull = true;
  }
  public static double sumOffsetMins(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OFFSET_MINS");
  }
  public boolean isNullOffsetMins() {
    return offsetMinsNull;
  }
  public long getOffsetSegs() {
    return offsetSegs;
  }
  public void setOffsetSegs(long _offsetSegs) {
    offsetSegs = _offsetSegs;
    offsetSegsModified = true;
    offsetSegsNull = false;
  }
  public void setNullOffsetSegs() {
    offsetSegs = 0L;
    offsetSegsModified = true;
    offsetSegsNull = true;
  }
  public static double sumOffsetSegs(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OFFSET_SEGS");
  }
  public boolean isNullOffsetSegs() {
    return offsetSegsNull;
  }
  /**
   * Returns the field as stored, so unlike the other string getters it can return null and never
   * maps "null" to an empty string.
   */
  public String getTipoValor() {
    return tipoValor;
  }
  /**
   * Clears the Null flag without looking at the argument; only setNullTipoValor marks this column
   * as NULL.
   */
  public void setTipoValor(String _tipoValor) {
    tipoValor = _tipoValor;
    tipoValorModified = true;
    tipoValorNull = false;
  }
  public void setNullTipoValor() {
    tipoValor = null;
    tipoValorModified = true;
    tipoValorNull = true;
  }
  public boolean isNullTipoValor() {
    return tipoValorNull;
  }
  /**
   * Builds a new object by replaying each column through its setter or setNull method, so every
   * Modified flag on the copy is set and inserting it writes all columns. Values pass through the
   * getters and setFecHorAct, so a string column holding the text "null" arrives as "" and the
   * date goes through SQLLanguageHelper.simpleDateWithoutTime again.
   */
  public CenbdmPuntoAdquisicion copy() {
    CenbdmPuntoAdquisicion newObj = new CenbdmPuntoAdquisicion();
    if (codMedidaNull)
      newObj.setNullCodMedida();
    else
      newObj.setCodMedida(getCodMedida());
    if (fecHorActNull)
      newObj.setNullFecHorAct();
    else
      newObj.setFecHorAct(getFecHorAct());
    if (codUsuarioActNull)
      newObj.setNullCodUsuarioAct();
    else
      newObj.setCodUsuarioAct(getCodUsuarioAct());
    if (optimistLockNull)
      newObj.setNullOptimistLock();
    else
      newObj.setOptimistLock(getOptimistLock());
    if (idInterfaseNull)
      newObj.setNullIdInterfase();
    else
      newObj.setIdInterfase(getIdInterfase());
    if (codValRangNull)
      newObj.setNullCodValRang();
    else
      newObj.setCodValRang(getCodValRang());
    if (factorConvNull)
      newObj.setNullFactorConv();
    else
      newObj.setFactorConv(getFactorConv());
    if (grabarBdFlagNull)
      newObj.setNullGrabarBdFlag();
    else
      newObj.setGrabarBdFlag(getGrabarBdFlag());
    if (activoFlagNull)
      newObj.setNullActivoFlag();
    else
      newObj.setActivoFlag(getActivoFlag());
    if (intervaloIniFinNull)
      newObj.setNullIntervaloIniFin();
    else
      newObj.setIntervaloIniFin(getIntervaloIniFin());
    if (dateFormatNull)
      newObj.setNullDateFormat();
    else
      newObj.setDateFormat(getDateFormat());
    if (dateFunctionsNull)
      newObj.setNullDateFunctions();
    else
      newObj.setDateFunctions(getDateFunctions());
    if (offsetAniosNull)
      newObj.setNullOffsetAnios();
    else
      newObj.setOffsetAnios(getOffsetAnios());
    if (offsetMesesNull)
      newObj.setNullOffsetMeses();
    else
      newObj.setOffsetMeses(getOffsetMeses());
    if (offsetDiasNull)
      newObj.setNullOffsetDias();
    else
      newObj.setOffsetDias(getOffsetDias());
    if (offsetHorasNull)
      newObj.setNullOffsetHoras();
    else
      newObj.setOffsetHoras(getOffsetHoras());
    if (offsetMinsNull)
      newObj.setNullOffsetMins();
    else
      newObj.setOffsetMins(getOffsetMins());
    if (offsetSegsNull)
      newObj.setNullOffsetSegs();
    else
      newObj.setOffsetSegs(getOffsetSegs());
    if (tipoValorNull)
      newObj.setNullTipoValor();
    else
      newObj.setTipoValor(getTipoValor());
    return newObj;
  }
  /**
   * Runs after a successful insert, insertAll, update or loadResultSet, so the next update sends
   * only columns changed afterwards.
   */
  protected void resetModifiedFlags() {
    codMedidaModified = false;
    fecHorActModified = false;
    codUsuarioActModified = false;
    optimistLockModified = false;
    idInterfaseModified = false;
    codValRangModified = false;
    factorConvModified = false;
    grabarBdFlagModified = false;
    activoFlagModified = false;
    intervaloIniFinModified = false;
    dateFormatModified = false;
    dateFunctionsModified = false;
    offsetAniosModified = false;
    offsetMesesModified = false;
    offsetDiasModified = false;
    offsetHorasModified = false;
    offsetMinsModified = false;
    offsetSegsModified = false;
    tipoValorModified = false;
  }
  /**
   * Runs after delete, so that an insert of the object whose row is gone writes every column
   * again.
   */
  protected void setModifiedFlags() {
    codMedidaModified = true;
    fecHorActModified = true;
    codUsuarioActModified = true;
    optimistLockModified = true;
    idInterfaseModified = true;
    codValRangModified = true;
    factorConvModified = true;
    grabarBdFlagModified = true;
    activoFlagModified = true;
    intervaloIniFinModified = true;
    dateFormatModified = true;
    dateFunctionsModified = true;
    offsetAniosModified = true;
    offsetMesesModified = true;
    offsetDiasModified = true;
    offsetHorasModified = true;
    offsetMinsModified = true;
    offsetSegsModified = true;
    tipoValorModified = true;
  }
  /**
   * Inserts a row holding only the modified columns, leaving the others to the table's defaults,
   * plus OPTIMIST_LOCK, which is always written as 1. On SQLException the Modified flags stay as
   * they were, so the call can be retried.
   */
  public boolean insert(Connection _connection) throws SQLException {
    StringBuffer strColumns = new StringBuffer(274);
    StringBuffer strValues = new StringBuffer(54);
    // Holds a space before the first column and a comma afterwards, so the lists need no separator
    // trimming. Example: with only COD_MEDIDA and ACTIVO_FLAG modified, strColumns becomes '
    // "COD_MEDIDA","ACTIVO_FLAG","OPTIMIST_LOCK"' and strValues ' ?,?,?'.
    char cFirstTime = ' ';
    if (codMedidaModified) {
      // Column names go in double quotes here, as quoted SQL identifiers, while update writes them
      // bare.
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("COD_MEDIDA");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    if (fecHorActModified) {
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("FEC_HOR_ACT");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    if (codUsuarioActModified) {
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("COD_USUARIO_ACT");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    if (idInterfaseModified) {
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("ID_INTERFASE");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    if (codValRangModified) {
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("COD_VAL_RANG");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    if (factorConvModified) {
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("FACTOR_CONV");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    if (grabarBdFlagModified) {
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("GRABAR_BD_FLAG");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    if (activoFlagModified) {
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("ACTIVO_FLAG");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    if (intervaloIniFinModified) {
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("INTERVALO_INI_FIN");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    if (dateFormatModified) {
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("DATE_FORMAT");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    if (dateFunctionsModified) {
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("DATE_FUNCTIONS");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    if (offsetAniosModified) {
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("OFFSET_ANIOS");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    if (offsetMesesModified) {
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("OFFSET_MESES");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    if (offsetDiasModified) {
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("OFFSET_DIAS");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    if (offsetHorasModified) {
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("OFFSET_HORAS");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    if (offsetMinsModified) {
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("OFFSET_MINS");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    if (offsetSegsModified) {
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("OFFSET_SEGS");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    if (tipoValorModified) {
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("TIPO_VALOR");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is appended unconditionally and last, so its placeholder is always the final
    // parameter, bound to 1 below.
    strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("OPTIMIST_LOCK");strColumns.append('"');
    strValues.append(cFirstTime);strValues.append('?');
    cFirstTime = ',';
    // The capacity only presizes the buffer; the statement may grow past it.
    StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENBDM_PUNTO_ADQUISICION(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    // iIndex walks the placeholders in the same column order used to build strColumns; the two
    // chains of if-blocks must stay in step, or values land in the wrong columns.
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      if (codMedidaModified) {
        // The Null flag chooses setNull with the column's SQL type; iIndex advances either way,
        // keeping later placeholders aligned.
        if (codMedidaNull) ps.setNull(iIndex, Types.NUMERIC);else ps.setLong(iIndex, codMedida);iIndex++;
      }
      if (fecHorActModified) {
        if (fecHorActNull) ps.setNull(iIndex, Types.DATE);
        else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
        iIndex++;
      }
      if (codUsuarioActModified) {
        if (codUsuarioActNull) ps.setNull(iIndex, Types.VARCHAR);else ps.setString(iIndex, codUsuarioAct);iIndex++;
      }
      if (idInterfaseModified) {
        if (idInterfaseNull) ps.setNull(iIndex, Types.NUMERIC);else ps.setLong(iIndex, idInterfase);iIndex++;
      }
      if (codValRangModified) {
        if (codValRangNull) ps.setNull(iIndex, Types.NUMERIC);else ps.setLong(iIndex, codValRang);iIndex++;
      }
      if (factorConvModified) {
        if (factorConvNull) ps.setNull(iIndex, Types.VARCHAR);else ps.setString(iIndex, factorConv);iIndex++;
      }
      if (grabarBdFlagModified) {
        if (grabarBdFlagNull) ps.setNull(iIndex, Types.VARCHAR);else ps.setString(iIndex, grabarBdFlag);iIndex++;
      }
      if (activoFlagModified) {
        if (activoFlagNull) ps.setNull(iIndex, Types.VARCHAR);else ps.setString(iIndex, activoFlag);iIndex++;
      }
      if (intervaloIniFinModified) {
        if (intervaloIniFinNull) ps.setNull(iIndex, Types.VARCHAR);else ps.setString(iIndex, intervaloIniFin);iIndex++;
      }
      if (dateFormatModified) {
        if (dateFormatNull) ps.setNull(iIndex, Types.VARCHAR);else ps.setString(iIndex, dateFormat);iIndex++;
      }
      if (dateFunctionsModified) {
        if (dateFunctionsNull) ps.setNull(iIndex, Types.VARCHAR);else ps.setString(iIndex, dateFunctions);iIndex++;
      }
      if (offsetAniosModified) {
        if (offsetAniosNull) ps.setNull(iIndex, Types.NUMERIC);else ps.setLong(iIndex, offsetAnios);iIndex++;
      }
      if (offsetMesesModified) {
        if (offsetMesesNull) ps.setNull(iIndex, Types.NUMERIC);else ps.setLong(iIndex, offsetMeses);iIndex++;
      }
      if (offsetDiasModified) {
        if (offsetDiasNull) ps.setNull(iIndex, Types.NUMERIC);else ps.setLong(iIndex, offsetDias);iIndex++;
      }
      if (offsetHorasModified) {
        if (offsetHorasNull) ps.setNull(iIndex, Types.NUMERIC);else ps.setLong(iIndex, offsetHoras);iIndex++;
      }
      if (offsetMinsModified) {
        if (offsetMinsNull) ps.setNull(iIndex, Types.NUMERIC);else ps.setLong(iIndex, offsetMins);iIndex++;
      }
      if (offsetSegsModified) {
        if (offsetSegsNull) ps.setNull(iIndex, Types.NUMERIC);else ps.setLong(iIndex, offsetSegs);iIndex++;
      }
      if (tipoValorModified) {
        if (tipoValorNull) ps.setNull(iIndex, Types.VARCHAR);else ps.setString(iIndex, tipoValor);iIndex++;
      }
      // iIndex now points at the OPTIMIST_LOCK placeholder. The object's version is set to 1
      // before execution, so it already reads 1 even if executeUpdate throws.
      ps.setLong(iIndex, 1L);
      setOptimistLock(1L);
      ps.executeUpdate();
    }
    finally {
      if (ps != null) ps.close();
    }
    // Reached only after executeUpdate returns normally; the finally block has already closed the
    // statement.
    resetModifiedFlags();
    return true;
  }
  /**
   * Inserts every column regardless of Modified flags, writing SQL NULL for each column whose Null
   * flag is set, including columns never touched on a fresh object. Binding follows the column
   * order of SQL_INSERT_ALL.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    java.sql.PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (codMedidaNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, codMedida);
      iIndex++;
      if (fecHorActNull)
        ps.setNull(iIndex, Types.DATE);
      else
        ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
      iIndex++;
      if (codUsuarioActNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, codUsuarioAct);
      iIndex++;
      if (idInterfaseNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, idInterfase);
      iIndex++;
      if (codValRangNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, codValRang);
      iIndex++;
      if (factorConvNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, factorConv);
      iIndex++;
      if (grabarBdFlagNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, grabarBdFlag);
      iIndex++;
      if (activoFlagNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, activoFlag);
      iIndex++;
      if (intervaloIniFinNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, intervaloIniFin);
      iIndex++;
      if (dateFormatNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, dateFormat);
      iIndex++;
      if (dateFunctionsNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, dateFunctions);
      iIndex++;
      if (offsetAniosNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, offsetAnios);
      iIndex++;
      if (offsetMesesNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, offsetMeses);
      iIndex++;
      if (offsetDiasNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, offsetDias);
      iIndex++;
      if (offsetHorasNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, offsetHoras);
      iIndex++;
      if (offsetMinsNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, offsetMins);
      iIndex++;
      if (offsetSegsNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, offsetSegs);
      iIndex++;
      if (tipoValorNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, tipoValor);
      iIndex++;
      // After eighteen increments iIndex is 19, the OPTIMIST_LOCK placeholder, which always gets
      // 1.
      ps.setLong(iIndex, 1L);
      setOptimistLock(1L);
      ps.executeUpdate();
    }
    finally {
      if (ps != null) ps.close();
    }
    resetModifiedFlags();
    return true;
  }
  /**
   * Updates the modified columns of the row keyed by codMedida, but only if that row still carries
   * the version in optimistLock, and then advances the version. With nothing modified it runs no
   * SQL, returns true and leaves the object unchanged.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(310);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    // Only a default; the real next version is computed once the statement is prepared.
    long lNextOptimistLock = 1L;
    if (codMedidaModified) {
      strSet.append(cFirstTime);strSet.append("COD_MEDIDA");strSet.append("=?");
      cFirstTime = ',';hasColumnToUpdate = true;
    }
    if (fecHorActModified) {
      strSet.append(cFirstTime);strSet.append("FEC_HOR_ACT");strSet.append("=?");
      cFirstTime = ',';hasColumnToUpdate = true;
    }
    if (codUsuarioActModified) {
      strSet.append(cFirstTime);strSet.append("COD_USUARIO_ACT");strSet.append("=?");
      cFirstTime = ',';hasColumnToUpdate = true;
    }
    if (idInterfaseModified) {
      strSet.append(cFirstTime);strSet.append("ID_INTERFASE");strSet.append("=?");
      cFirstTime = ',';hasColumnToUpdate = true;
    }
    if (codValRangModified) {
      strSet.append(cFirstTime);strSet.append("COD_VAL_RANG");strSet.append("=?");
      cFirstTime = ',';hasColumnToUpdate = true;
    }
    if (factorConvModified) {
      strSet.append(cFirstTime);strSet.append("FACTOR_CONV");strSet.append("=?");
      cFirstTime = ',';hasColumnToUpdate = true;
    }
    if (grabarBdFlagModified) {
      strSet.append(cFirstTime);strSet.append("GRABAR_BD_FLAG");strSet.append("=?");
      cFirstTime = ',';hasColumnToUpdate = true;
    }
    if (activoFlagModified) {
      strSet.append(cFirstTime);strSet.append("ACTIVO_FLAG");strSet.append("=?");
      cFirstTime = ',';hasColumnToUpdate = true;
    }
    if (intervaloIniFinModified) {
      strSet.append(cFirstTime);strSet.append("INTERVALO_INI_FIN");strSet.append("=?");
      cFirstTime = ',';hasColumnToUpdate = true;
    }
    if (dateFormatModified) {
      strSet.append(cFirstTime);strSet.append("DATE_FORMAT");strSet.append("=?");
      cFirstTime = ',';hasColumnToUpdate = true;
    }
    if (dateFunctionsModified) {
      strSet.append(cFirstTime);strSet.append("DATE_FUNCTIONS");strSet.append("=?");
      cFirstTime = ',';hasColumnToUpdate = true;
    }
    if (offsetAniosModified) {
      strSet.append(cFirstTime);strSet.append("OFFSET_ANIOS");strSet.append("=?");
      cFirstTime = ',';hasColumnToUpdate = true;
    }
    if (offsetMesesModified) {
      strSet.append(cFirstTime);strSet.append("OFFSET_MESES");strSet.append("=?");
      cFirstTime = ',';hasColumnToUpdate = true;
    }
    if (offsetDiasModified) {
      strSet.append(cFirstTime);strSet.append("OFFSET_DIAS");strSet.append("=?");
      cFirstTime = ',';hasColumnToUpdate = true;
    }
    if (offsetHorasModified) {
      strSet.append(cFirstTime);strSet.append("OFFSET_HORAS");strSet.append("=?");
      cFirstTime = ',';hasColumnToUpdate = true;
    }
    if (offsetMinsModified) {
      strSet.append(cFirstTime);strSet.append("OFFSET_MINS");strSet.append("=?");
      cFirstTime = ',';hasColumnToUpdate = true;
    }
    if (offsetSegsModified) {
      strSet.append(cFirstTime);strSet.append("OFFSET_SEGS");strSet.append("=?");
      cFirstTime = ',';hasColumnToUpdate = true;
    }
    if (tipoValorModified) {
      strSet.append(cFirstTime);strSet.append("TIPO_VALOR");strSet.append("=?");
      cFirstTime = ',';hasColumnToUpdate = true;
    }
    // OPTIMIST_LOCK is appended after the other columns but does not set hasColumnToUpdate, so a
    // version change alone never triggers an update.
    strSet.append(cFirstTime);strSet.append("OPTIMIST_LOCK");strSet.append("=?");
    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(75 + strSet.length());
      strSentence.append("UPDATE CENBDM_PUNTO_ADQUISICION SET ");
      strSentence.append(strSet);
      // After the SET values, the parameters are bound in this order: new version, key, old
      // version.
      strSentence.append(" WHERE COD_MEDIDA=? AND OPTIMIST_LOCK=?");
      java.sql.PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if (codMedidaModified) {
          if (codMedidaNull) psUpdate.setNull(iIndex, Types.NUMERIC);else psUpdate.setLong(iIndex, codMedida);iIndex++;
        }
        if (fecHorActModified) {
          if (fecHorActNull) psUpdate.setNull(iIndex, Types.DATE);
          else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
          iIndex++;
        }
        if (codUsuarioActModified) {
          if (codUsuarioActNull) psUpdate.setNull(iIndex, Types.VARCHAR);else psUpdate.setString(iIndex, codUsuarioAct);iIndex++;
        }
        if (idInterfaseModified) {
          if (idInterfaseNull) psUpdate.setNull(iIndex, Types.NUMERIC);else psUpdate.setLong(iIndex, idInterfase);iIndex++;
        }
        if (codValRangModified) {
          if (codValRangNull) psUpdate.setNull(iIndex, Types.NUMERIC);else psUpdate.setLong(iIndex, codValRang);iIndex++;
        }
        if (factorConvModified) {
          if (factorConvNull) psUpdate.setNull(iIndex, Types.VARCHAR);else psUpdate.setString(iIndex, factorConv);iIndex++;
        }
        if (grabarBdFlagModified) {
          if (grabarBdFlagNull) psUpdate.setNull(iIndex, Types.VARCHAR);else psUpdate.setString(iIndex, grabarBdFlag);iIndex++;
        }
        if (activoFlagModified) {
          if (activoFlagNull) psUpdate.setNull(iIndex, Types.VARCHAR);else psUpdate.setString(iIndex, activoFlag);iIndex++;
        }
        if (intervaloIniFinModified) {
          if (intervaloIniFinNull) psUpdate.setNull(iIndex, Types.VARCHAR);else psUpdate.setString(iIndex, intervaloIniFin);iIndex++;
        }
        if (dateFormatModified) {
          if (dateFormatNull) psUpdate.setNull(iIndex, Types.VARCHAR);else psUpdate.setString(iIndex, dateFormat);iIndex++;
        }
        if (dateFunctionsModified) {
          if (dateFunctionsNull) psUpdate.setNull(iIndex, Types.VARCHAR);else psUpdate.setString(iIndex, dateFunctions);iIndex++;
        }
        if (offsetAniosModified) {
          if (offsetAniosNull) psUpdate.setNull(iIndex, Types.NUMERIC);else psUpdate.setLong(iIndex, offsetAnios);iIndex++;
        }
        if (offsetMesesModified) {
          if (offsetMesesNull) psUpdate.setNull(iIndex, Types.NUMERIC);else psUpdate.setLong(iIndex, offsetMeses);iIndex++;
        }
        if (offsetDiasModified) {
          if (offsetDiasNull) psUpdate.setNull(iIndex, Types.NUMERIC);else psUpdate.setLong(iIndex, offsetDias);iIndex++;
        }
        if (offsetHorasModified) {
          if (offsetHorasNull) psUpdate.setNull(iIndex, Types.NUMERIC);else psUpdate.setLong(iIndex, offsetHoras);iIndex++;
        }
        if (offsetMinsModified) {
          if (offsetMinsNull) psUpdate.setNull(iIndex, Types.NUMERIC);else psUpdate.setLong(iIndex, offsetMins);iIndex++;
        }
        if (offsetSegsModified) {
          if (offsetSegsNull) psUpdate.setNull(iIndex, Types.NUMERIC);else psUpdate.setLong(iIndex, offsetSegs);iIndex++;
        }
        if (tipoValorModified) {
          if (tipoValorNull) psUpdate.setNull(iIndex, Types.VARCHAR);else psUpdate.setString(iIndex, tipoValor);iIndex++;
        }
        // The version cycles within 1..99: 5 becomes 6, 99 or anything larger becomes 1, and 0, as
        // loaded from a NULL column, becomes 1.
        if (optimistLock < 99L)
          lNextOptimistLock = optimistLock + 1L;
        else
          lNextOptimistLock = 1L;
        psUpdate.setLong(iIndex, lNextOptimistLock);iIndex++;
        psUpdate.setLong(iIndex, codMedida);iIndex++;
        psUpdate.setLong(iIndex, optimistLock);
        // Zero rows means no row has this key with this version. The exception skips the lines
        // after the try, so optimistLock and the Modified flags keep their values and the caller
        // can reload and retry.
        if (psUpdate.executeUpdate() == 0)
          throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_PUNTO_ADQUISICION");
      }
      finally {
        if (psUpdate != null) psUpdate.close();
      }
      // The new version is stored only after success, so the next update or delete matches what
      // was written.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }
  /**
   * Deletes the row matching both codMedida and optimistLock and throws
   * GcgcCorruptedRegisterException when no row matches. The object keeps its field values.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    java.sql.PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      // Binds the key and version held in memory, so a key changed with setCodMedida since loading
      // targets the new key.
      ps.setLong(iIndex, codMedida);iIndex++;
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate() == 0)
        throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_PUNTO_ADQUISICION");
    }
    finally {
      if (ps != null) ps.close();
    }
    // After success every column is marked modified, so inserting this object again writes all of
    // its columns.
    setModifiedFlags();
    return true;
  }
  /**
   * Returns null when no row has the key; otherwise it returns an object loaded from the first
   * row, with clear Modified flags.
   */
  public static CenbdmPuntoAdquisicion read(Connection _connection, long _codMedida) throws SQLException {
    CenbdmPuntoAdquisicion refCenbdmPuntoAdquisicion = new CenbdmPuntoAdquisicion();
    java.sql.PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _codMedida);iIndex++;
    java.sql.ResultSet rs = ps.executeQuery();
    if (rs.next()) {
      refCenbdmPuntoAdquisicion.loadResultSet(rs);
    }
    else {
      refCenbdmPuntoAdquisicion = null;
    }
    // Under JDBC, closing the statement also closes its result set.
    ps.close();
    return refCenbdmPuntoAdquisicion;
  }
  /**
   * Copies every column from the row the cursor is on, reading by column name, so any SELECT *
   * over this table can feed it. Each wasNull call must come right after the get for its own
   * column, because wasNull reports on the most recent read.
   */
  public void loadResultSet(java.sql.ResultSet _rs) throws SQLException{
    codMedida = _rs.getLong("COD_MEDIDA");
    codMedidaNull = _rs.wasNull();
    // getTimestamp is called twice. When the column is NULL the last read is the test, so wasNull
    // below is true; otherwise the last read is the conversion, so it is false. The value becomes
    // a java.sql.Date built from the timestamp's milliseconds, time part included.
    if (_rs.getTimestamp("FEC_HOR_ACT") != null) fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());else fecHorAct = null;
    fecHorActNull = _rs.wasNull();
    codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
    codUsuarioActNull = _rs.wasNull();
    // A NULL numeric column reads as 0, with its Null flag set by wasNull.
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    idInterfase = _rs.getLong("ID_INTERFASE");
    idInterfaseNull = _rs.wasNull();
    codValRang = _rs.getLong("COD_VAL_RANG");
    codValRangNull = _rs.wasNull();
    factorConv = _rs.getString("FACTOR_CONV");
    factorConvNull = _rs.wasNull();
    grabarBdFlag = _rs.getString("GRABAR_BD_FLAG");
    grabarBdFlagNull = _rs.wasNull();
    activoFlag = _rs.getString("ACTIVO_FLAG");
    activoFlagNull = _rs.wasNull();
    intervaloIniFin = _rs.getString("INTERVALO_INI_FIN");
    intervaloIniFinNull = _rs.wasNull();
    dateFormat = _rs.getString("DATE_FORMAT");
    dateFormatNull = _rs.wasNull();
    dateFunctions = _rs.getString("DATE_FUNCTIONS");
    dateFunctionsNull = _rs.wasNull();
    offsetAnios = _rs.getLong("OFFSET_ANIOS");
    offsetAniosNull = _rs.wasNull();
    offsetMeses = _rs.getLong("OFFSET_MESES");
    offsetMesesNull = _rs.wasNull();
    offsetDias = _rs.getLong("OFFSET_DIAS");
    offsetDiasNull = _rs.wasNull();
    offsetHoras = _rs.getLong("OFFSET_HORAS");
    offsetHorasNull = _rs.wasNull();
    offsetMins = _rs.getLong("OFFSET_MINS");
    offsetMinsNull = _rs.wasNull();
    offsetSegs = _rs.getLong("OFFSET_SEGS");
    offsetSegsNull = _rs.wasNull();
    tipoValor = _rs.getString("TIPO_VALOR");
    tipoValorNull = _rs.wasNull();
    // Clearing the Modified flags makes the loaded values the baseline. An update right after a
    // load and one setter call sends just that column and the version.
    resetModifiedFlags();
  }
  /**
   * Loads all matching rows into a Vector of CenbdmPuntoAdquisicion at once, or an empty Vector
   * when nothing matches. _where and _sort go into the SQL verbatim, and a null or blank string
   * drops its clause. Example: _where "COD_VAL_RANG=3" with _sort "COD_MEDIDA" gives "SELECT *
   * FROM CENBDM_PUNTO_ADQUISICION WHERE COD_VAL_RANG=3  ORDER BY COD_MEDIDA ".
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENBDM_PUNTO_ADQUISICION ";
    if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
    if (_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenbdmPuntoAdquisiciones = new Vector();
    while (ls_rs.next()) {
      CenbdmPuntoAdquisicion myCenbdmPuntoAdquisicion = new CenbdmPuntoAdquisicion();
      myCenbdmPuntoAdquisicion.loadResultSet(ls_rs);
      myCenbdmPuntoAdquisiciones.addElement(myCenbdmPuntoAdquisicion);
    }
    ls_rs.close();
    myStatement.close();
    return myCenbdmPuntoAdquisiciones;
  }
  /**
   * Runs the same query as search but builds objects one at a time as the iterator advances. The
   * Statement stays open until the returned iterator's close, which reaches it through the result
   * set.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENBDM_PUNTO_ADQUISICION ";
    if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
    if (_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenbdmPuntoAdquisiciones = new SQLIterator(ls_rs);
    return itCenbdmPuntoAdquisiciones;
  }
  /**
   * COUNT(*) always yields exactly one row, so the single next() call lands on it and an empty
   * match gives 0.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_PUNTO_ADQUISICION ";
    if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }
  /**
   * _columnName is placed into the SQL as text; the public sum methods pass fixed column names.
   * When no row matches, SUM is SQL NULL and getDouble turns it into 0.0, so an empty match and a
   * real zero sum look the same.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDM_PUNTO_ADQUISICION ";
    if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }
  /**
   * _function and _columnName are joined into the SQL as text. A BigDecimal result becomes a
   * Double and a Timestamp becomes a java.sql.Date; other types pass through as the driver
   * returned them, and a NULL aggregate comes back as null.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDM_PUNTO_ADQUISICION ";
    if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof BigDecimal) {
        obj_result = new Double((((BigDecimal)obj_result).doubleValue()));
      } else
      if (obj_result instanceof Timestamp) {
        obj_result = new Date(((Timestamp)obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }
  /**
   * Accepts any column, string and date columns included, because MAX is evaluated by the database
   * and functionByCriteria returns a plain Object.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }
  /**
   * Takes the next value of sequence CENBDM_SEQ_PUNTO_ADQUISICION from the default generator,
   * passing this class's name along. It stores the value through setCodMedida, so the key counts
   * as modified for the next insert.
   */
  public void newId(Connection _connection) throws SQLException {
    setCodMedida(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDM_SEQ_PUNTO_ADQUISICION", this.getClass().getName(), _connection));
  }
  /**
   * Borrows a connection from the Pool for the sequence call and hands it back in finally, even
   * when the call throws.
   */
  public void newId() throws SQLException {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      newId(conn);
    } finally {
      if (conn != null) refPool.freeConnection(conn);
    }
  }
  /**
   * Iterates over an open result set by reading one row ahead: the constructor moves to the first
   * row, and ne records whether a current row exists.
   */
  protected static class SQLIterator
  implements ISQLIterator
  {
    ResultSet rs;
    /**
     * True while the cursor sits on a row not yet returned by next.
     */
    boolean ne;
    public SQLIterator(ResultSet _rs) throws SQLException
    {
      rs = _rs;
      ne = rs.next();
    }
    public boolean hasNext() throws SQLException
    {
      return ne;
    }
    /**
     * Loads the current row into a new object before advancing, since loadResultSet reads whatever
     * row the cursor is on. With no row left it throws NoSuchElementException.
     */
    public Object next() throws SQLException
    {
      if (hasNext()) {
        CenbdmPuntoAdquisicion myCenbdmPuntoAdquisicion = new CenbdmPuntoAdquisicion();
        myCenbdmPuntoAdquisicion.loadResultSet(rs);
        ne = rs.next();
        return myCenbdmPuntoAdquisicion;
      } else {
        throw new NoSuchElementException();
      }
    }
    /**
     * Closes the Statement that produced the rows, which searchIterator left open, and then the
     * result set.
     */
    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }
}
