/*
 * Maps one row of the CENCMB_CALIDAD_MUESTRAS table to an object and back, keyed by
 * N_CALIDAD_MUESTRAS. Each column is held as a value plus a null flag and a modified flag. Setters
 * raise the modified flag, and insert and update build their SQL from only the flagged columns,
 * then clear the flags. Every write stamps OPTIMIST_LOCK: insert and insertAll store 1, update
 * moves it along a 1 to 99 cycle and requires the old value to match, and delete also requires a
 * match. Static read, search, searchIterator and the count, sum, min and max helpers run queries
 * and fill objects through loadResultSet, which also clears the flags. newId fills the key from a
 * named sequence before an insert.
 */
package com.cydenex.ocen.combustibles.persistence.delivery;

import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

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
 * Instances are mutable and keep no connection of their own; every persistence method takes a
 * Connection from the caller, apart from newId(), which borrows one from the pool.
 */
public class CencmbCalidadMuestras {

  /**
   * Fixed column list used only by insertAll, with 19 columns and 19 placeholders; the binding
   * sequence in insertAll must follow this column order exactly, with OPTIMIST_LOCK last.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CALIDAD_MUESTRAS(N_CALIDAD_MUESTRAS,N_USUARIO,FEC_HOR_ACT,COD_LUGAR_MUESTREO,TIPO_MUESTRA,COD_MUESTRA,COD_ANALISIS,FEC_ANALISIS,TIPO_ANALISIS,COD_EJEC_ANALISIS,COD_ESTADO,SELECCIONADA,CANT_PONDER,N_ENTREGAS,COD_VERSION,COD_LABORATORIO,TIPO_REPETICION,PESO_MUESTRA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  /**
   * Deletes only when both key and lock match, so a row whose lock has moved on since this object
   * was loaded is left in place; delete turns the resulting zero count into an exception.
   */
  private static final String SQL_DELETE = "DELETE FROM CENCMB_CALIDAD_MUESTRAS WHERE N_CALIDAD_MUESTRAS=? AND OPTIMIST_LOCK=?";
  /**
   * Lookup by primary key used by read; SELECT * returns every column, so loadResultSet can fetch
   * each one by name.
   */
  private static final String SQL_READ = "SELECT * FROM CENCMB_CALIDAD_MUESTRAS WHERE N_CALIDAD_MUESTRAS=?";
  /**
   * Every column is kept as three fields: the value, a Null flag that separates SQL NULL from a
   * real 0 or empty value, and a Modified flag that decides whether insert and update write the
   * column.
   */
  private long nCalidadMuestras;  //Primary key
  /**
   * Starts true, so a fresh object reports every column as NULL until a setter or loadResultSet
   * runs.
   */
  private boolean nCalidadMuestrasNull = true;
  /**
   * Starts false, so insert leaves columns that were never set out of its column list.
   */
  private boolean nCalidadMuestrasModified = false;
  private long nUsuario;
  private boolean nUsuarioNull = true;
  private boolean nUsuarioModified = false;
  private Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;
  /**
   * Lock value of the row this object was loaded from or last wrote. update and delete send it
   * back in their WHERE clause, and update replaces it with the next value in the 1..99 cycle
   * after a successful write.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  /**
   * insert and update do not consult this flag: both always add OPTIMIST_LOCK to their statement
   * themselves.
   */
  private boolean optimistLockModified = false;
  private String codLugarMuestreo;
  private boolean codLugarMuestreoNull = true;
  private boolean codLugarMuestreoModified = false;
  private String tipoMuestra;
  private boolean tipoMuestraNull = true;
  private boolean tipoMuestraModified = false;
  private String codMuestra;
  private boolean codMuestraNull = true;
  private boolean codMuestraModified = false;
  private String codAnalisis;
  private boolean codAnalisisNull = true;
  private boolean codAnalisisModified = false;
  private Date fecAnalisis;
  private boolean fecAnalisisNull = true;
  private boolean fecAnalisisModified = false;
  private String tipoAnalisis;
  private boolean tipoAnalisisNull = true;
  private boolean tipoAnalisisModified = false;
  private String codEjecAnalisis;
  private boolean codEjecAnalisisNull = true;
  private boolean codEjecAnalisisModified = false;
  private String codEstado;
  private boolean codEstadoNull = true;
  private boolean codEstadoModified = false;
  private String seleccionada;
  private boolean seleccionadaNull = true;
  private boolean seleccionadaModified = false;
  private double cantPonder;
  private boolean cantPonderNull = true;
  private boolean cantPonderModified = false;
  private long nEntregas;
  private boolean nEntregasNull = true;
  private boolean nEntregasModified = false;
  private long codVersion;
  private boolean codVersionNull = true;
  private boolean codVersionModified = false;
  private long codLaboratorio;
  private boolean codLaboratorioNull = true;
  private boolean codLaboratorioModified = false;
  private String tipoRepeticion;
  private boolean tipoRepeticionNull = true;
  private boolean tipoRepeticionModified = false;
  private double pesoMuestra;
  private boolean pesoMuestraNull = true;
  private boolean pesoMuestraModified = false;

  public CencmbCalidadMuestras() {
  }

  public long getNCalidadMuestras() {
    return nCalidadMuestras;
  }
  /**
   * Marks the key as modified and not null, so the next insert names N_CALIDAD_MUESTRAS and the
   * next update also writes it in the SET list.
   */
  public void setNCalidadMuestras(long _nCalidadMuestras) {
    nCalidadMuestras = _nCalidadMuestras;
    nCalidadMuestrasModified = true;
    nCalidadMuestrasNull = false;
  }
  /**
   * The stored 0 is only a placeholder; insert and update bind a typed SQL NULL whenever the null
   * flag is set, so the 0 is never written.
   */
  public void setNullNCalidadMuestras() {
    nCalidadMuestras = 0;
    nCalidadMuestrasModified = true;
    nCalidadMuestrasNull = true;
  }
  /**
   * Sums the key column over the rows matched by the raw WHERE text. The result is a double even
   * for this integer column, and it is 0 when nothing matches, because getDouble turns an SQL NULL
   * sum into 0.
   */
  public static double sumNCalidadMuestras(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_CALIDAD_MUESTRAS");
  }
  public boolean isNullNCalidadMuestras() {
    return nCalidadMuestrasNull;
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

  public Date getFecHorAct() {
    return fecHorAct;
  }
  /**
   * A null argument is accepted and marks the column NULL. The primitive setters cannot do this;
   * they rely on their setNull methods instead.
   */
  public void setFecHorAct(Date _fecHorAct) {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }
  /**
   * Behaves exactly like setFecHorAct: the Date is stored as given and the null flag follows the
   * argument.
   */
  public void setFecHorActExtended(Date _fecHorAct) {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }
  public void setNullFecHorAct() {
    fecHorAct = null;
    fecHorActModified = true;
    fecHorActNull = true;
  }
  public boolean isNullFecHorAct() {
    return fecHorActNull;
  }

  public long getOptimistLock() {
    return optimistLock;
  }
  /**
   * Changing the lock by hand changes which row version update and delete will match, because both
   * bind this field in their WHERE clause.
   */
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
   * Returns "" both for a Java null and for the literal text "null", so callers never receive
   * null. Use isNullCodLugarMuestreo to tell an SQL NULL from an empty value.
   */
  public String getCodLugarMuestreo() {
    if (codLugarMuestreo == null) return "";
    if (codLugarMuestreo.equals("null")) return "";
    return codLugarMuestreo;
  }
  /**
   * Only a null argument sets the null flag. An empty string, or the text "null", is stored as a
   * non-null value and written to the database as that text.
   */
  public void setCodLugarMuestreo(String _codLugarMuestreo) {
    codLugarMuestreo = _codLugarMuestreo;
    codLugarMuestreoModified = true;
    codLugarMuestreoNull = (codLugarMuestreo == null);
  }
  public void setNullCodLugarMuestreo() {
    codLugarMuestreo = null;
    codLugarMuestreoModified = true;
    codLugarMuestreoNull = true;
  }
  public boolean isNullCodLugarMuestreo() {
    return codLugarMuestreoNull;
  }

  /**
   * Same mapping as the other string getters: null and the text "null" both come back as "".
   */
  public String getTipoMuestra() {
    if (tipoMuestra == null) return "";
    if (tipoMuestra.equals("null")) return "";
    return tipoMuestra;
  }
  public void setTipoMuestra(String _tipoMuestra) {
    tipoMuestra = _tipoMuestra;
    tipoMuestraModified = true;
    tipoMuestraNull = (tipoMuestra == null);
  }
  public void setNullTipoMuestra() {
    tipoMuestra = null;
    tipoMuestraModified = true;
    tipoMuestraNull = true;
  }
  public boolean isNullTipoMuestra() {
    return tipoMuestraNull;
  }

  public String getCodMuestra() {
    if (codMuestra == null) return "";
    if (codMuestra.equals("null")) return "";
    return codMuestra;
  }
  public void setCodMuestra(String _codMuestra) {
    codMuestra = _codMuestra;
    codMuestraModified = true;
    codMuestraNull = (codMuestra == null);
  }
  public void setNullCodMuestra() {
    codMuestra = null;
    codMuestraModified = true;
    codMuestraNull = true;
  }
  public boolean isNullCodMuestra() {
    return codMuestraNull;
  }

  public String getCodAnalisis() {
    if (codAnalisis == null) return "";
    if (codAnalisis.equals("null")) return "";
    return codAnalisis;
  }
  public void setCodAnalisis(String _codAnalisis) {
    codAnalisis = _codAnalisis;
    codAnalisisModified = true;
    codAnalisisNull = (codAnalisis == null);
  }
  public void setNullCodAnalisis() {
    codAnalisis = null;
    codAnalisisModified = true;
    codAnalisisNull = true;
  }
  public boolean isNullCodAnalisis() {
    return codAnalisisNull;
  }

  public Date getFecAnalisis() {
    return fecAnalisis;
  }
  /**
   * Unlike setFecAnalisisExtended, the value first passes through
   * SQLLanguageHelper.simpleDateWithoutTime, and the null flag is taken from that call's result
   * rather than from the argument.
   */
  public void setFecAnalisis(Date _fecAnalisis) {
    fecAnalisis = SQLLanguageHelper.simpleDateWithoutTime(_fecAnalisis);
    fecAnalisisModified = true;
    fecAnalisisNull = (fecAnalisis == null);
  }
  /**
   * Stores the Date exactly as given, without the SQLLanguageHelper call that setFecAnalisis
   * makes.
   */
  public void setFecAnalisisExtended(Date _fecAnalisis) {
    fecAnalisis = _fecAnalisis;
    fecAnalisisModified = true;
    fecAnalisisNull = (fecAnalisis == null);
  }
  public void setNullFecAnalisis() {
    fecAnalisis = null;
    fecAnalisisModified = true;
    fecAnalisisNull = true;
  }
  public boolean isNullFecAnalisis() {
    return fecAnalisisNull;
  }

  public String getTipoAnalisis() {
    if (tipoAnalisis == null) return "";
    if (tipoAnalisis.equals("null")) return "";
    return tipoAnalisis;
  }
  public void setTipoAnalisis(String _tipoAnalisis) {
    tipoAnalisis = _tipoAnalisis;
    tipoAnalisisModified = true;
    tipoAnalisisNull = (tipoAnalisis == null);
  }
  public void setNullTipoAnalisis() {
    tipoAnalisis = null;
    tipoAnalisisModified = true;
    tipoAnalisisNull = true;
  }
  public boolean isNullTipoAnalisis() {
    return tipoAnalisisNull;
  }

  public String getCodEjecAnalisis() {
    if (codEjecAnalisis == null) return "";
    if (codEjecAnalisis.equals("null")) return "";
    return codEjecAnalisis;
  }
  public void setCodEjecAnalisis(String _codEjecAnalisis) {
    codEjecAnalisis = _codEjecAnalisis;
    codEjecAnalisisModified = true;
    codEjecAnalisisNull = (codEjecAnalisis == null);
  }
  public void setNullCodEjecAnalisis() {
    codEjecAnalisis = null;
    codEjecAnalisisModified = true;
    codEjecAnalisisNull = true;
  }
  public boolean isNullCodEjecAnalisis() {
    return codEjecAnalisisNull;
  }

  public String getCodEstado() {
    if (codEstado == null) return "";
    if (codEstado.equals("null")) return "";
    return codEstado;
  }
  public void setCodEstado(String _codEstado) {
    codEstado = _codEstado;
    codEstadoModified = true;
    codEstadoNull = (codEstado == null);
  }
  public void setNullCodEstado() {
    codEstado = null;
    codEstadoModified = true;
    codEstadoNull = true;
  }
  public boolean isNullCodEstado() {
    return codEstadoNull;
  }

  public String getSeleccionada() {
    if (seleccionada == null) return "";
    if (seleccionada.equals("null")) return "";
    return seleccionada;
  }
  public void setSeleccionada(String _seleccionada) {
    seleccionada = _seleccionada;
    seleccionadaModified = true;
    seleccionadaNull = (seleccionada == null);
  }
  public void setNullSeleccionada() {
    seleccionada = null;
    seleccionadaModified = true;
    seleccionadaNull = true;
  }
  public boolean isNullSeleccionada() {
    return seleccionadaNull;
  }

  public double getCantPonder() {
    return cantPonder;
  }
  public void setCantPonder(double _cantPonder) {
    cantPonder = _cantPonder;
    cantPonderModified = true;
    cantPonderNull = false;
  }
  /**
   * The 0.0 is a placeholder; insert and update bind an SQL NULL of type DOUBLE while this flag is
   * set.
   */
  public void setNullCantPonder() {
    cantPonder = 0.0D;
    cantPonderModified = true;
    cantPonderNull = true;
  }
  /**
   * Same aggregation as sumNCalidadMuestras, applied to CANT_PONDER; if no rows match, the result
   * is 0 rather than NULL.
   */
  public static double sumCantPonder(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "CANT_PONDER");
  }
  public boolean isNullCantPonder() {
    return cantPonderNull;
  }

  /**
   * Returns 0 both for a stored 0 and for SQL NULL; check isNullNEntregas to tell them apart.
   */
  public long getNEntregas() {
    return nEntregas;
  }
  public void setNEntregas(long _nEntregas) {
    nEntregas = _nEntregas;
    nEntregasModified = true;
    nEntregasNull = false;
  }
  public void setNullNEntregas() {
    nEntregas = 0;
    nEntregasModified = true;
    nEntregasNull = true;
  }
  public static double sumNEntregas(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_ENTREGAS");
  }
  public boolean isNullNEntregas() {
    return nEntregasNull;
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

  public long getCodLaboratorio() {
    return codLaboratorio;
  }
  public void setCodLaboratorio(long _codLaboratorio) {
    codLaboratorio = _codLaboratorio;
    codLaboratorioModified = true;
    codLaboratorioNull = false;
  }
  public void setNullCodLaboratorio() {
    codLaboratorio = 0;
    codLaboratorioModified = true;
    codLaboratorioNull = true;
  }
  public static double sumCodLaboratorio(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "COD_LABORATORIO");
  }
  public boolean isNullCodLaboratorio() {
    return codLaboratorioNull;
  }

  public String getTipoRepeticion() {
    if (tipoRepeticion == null) return "";
    if (tipoRepeticion.equals("null")) return "";
    return tipoRepeticion;
  }
  public void setTipoRepeticion(String _tipoRepeticion) {
    tipoRepeticion = _tipoRepeticion;
    tipoRepeticionModified = true;
    tipoRepeticionNull = (tipoRepeticion == null);
  }
  public void setNullTipoRepeticion() {
    tipoRepeticion = null;
    tipoRepeticionModified = true;
    tipoRepeticionNull = true;
  }
  public boolean isNullTipoRepeticion() {
    return tipoRepeticionNull;
  }

  public double getPesoMuestra() {
    return pesoMuestra;
  }
  /**
   * Any double value is accepted, including 0 and negatives; only setNullPesoMuestra makes the
   * column NULL.
   */
  public void setPesoMuestra(double _pesoMuestra) {
    pesoMuestra = _pesoMuestra;
    pesoMuestraModified = true;
    pesoMuestraNull = false;
  }
  public void setNullPesoMuestra() {
    pesoMuestra = 0.0D;
    pesoMuestraModified = true;
    pesoMuestraNull = true;
  }
  public static double sumPesoMuestra(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "PESO_MUESTRA");
  }
  public boolean isNullPesoMuestra() {
    return pesoMuestraNull;
  }

  /**
   * Builds a new object field by field through the public setters, so every column of the copy is
   * flagged modified and a following insert on it writes all of them. String fields are copied
   * through their getters, so a stored text "null" becomes "" in the copy. FEC_ANALISIS goes
   * through setFecAnalisis again.
   */
  public CencmbCalidadMuestras copy() {
    CencmbCalidadMuestras newObj = new CencmbCalidadMuestras();
    // Null columns are copied with the setNull methods, so the copy keeps SQL NULL rather than
    // turning it into 0 or "".
    if (nCalidadMuestrasNull) {
      newObj.setNullNCalidadMuestras();
    }
    else {
      newObj.setNCalidadMuestras(getNCalidadMuestras());
    }
    if (nUsuarioNull) {
      newObj.setNullNUsuario();
    }
    else {
      newObj.setNUsuario(getNUsuario());
    }
    if (fecHorActNull) {
      newObj.setNullFecHorAct();
    }
    else {
      newObj.setFecHorAct(getFecHorAct());
    }
    // The lock is copied as well, so an update on the copy targets the same row version as the
    // original.
    if (optimistLockNull) {
      newObj.setNullOptimistLock();
    }
    else {
      newObj.setOptimistLock(getOptimistLock());
    }
    if (codLugarMuestreoNull) {
      newObj.setNullCodLugarMuestreo();
    }
    else {
      newObj.setCodLugarMuestreo(getCodLugarMuestreo());
    }
    if (tipoMuestraNull) {
      newObj.setNullTipoMuestra();
    }
    else {
      newObj.setTipoMuestra(getTipoMuestra());
    }
    if (codMuestraNull) {
      newObj.setNullCodMuestra();
    }
    else {
      newObj.setCodMuestra(getCodMuestra());
    }
    if (codAnalisisNull) {
      newObj.setNullCodAnalisis();
    }
    else {
      newObj.setCodAnalisis(getCodAnalisis());
    }
    if (fecAnalisisNull) {
      newObj.setNullFecAnalisis();
    }
    else {
      newObj.setFecAnalisis(getFecAnalisis());
    }
    if (tipoAnalisisNull) {
      newObj.setNullTipoAnalisis();
    }
    else {
      newObj.setTipoAnalisis(getTipoAnalisis());
    }
    if (codEjecAnalisisNull) {
      newObj.setNullCodEjecAnalisis();
    }
    else {
      newObj.setCodEjecAnalisis(getCodEjecAnalisis());
    }
    if (codEstadoNull) {
      newObj.setNullCodEstado();
    }
    else {
      newObj.setCodEstado(getCodEstado());
    }
    if (seleccionadaNull) {
      newObj.setNullSeleccionada();
    }
    else {
      newObj.setSeleccionada(getSeleccionada());
    }
    if (cantPonderNull) {
      newObj.setNullCantPonder();
    }
    else {
      newObj.setCantPonder(getCantPonder());
    }
    if (nEntregasNull) {
      newObj.setNullNEntregas();
    }
    else {
      newObj.setNEntregas(getNEntregas());
    }
    if (codVersionNull) {
      newObj.setNullCodVersion();
    }
    else {
      newObj.setCodVersion(getCodVersion());
    }
    if (codLaboratorioNull) {
      newObj.setNullCodLaboratorio();
    }
    else {
      newObj.setCodLaboratorio(getCodLaboratorio());
    }
    if (tipoRepeticionNull) {
      newObj.setNullTipoRepeticion();
    }
    else {
      newObj.setTipoRepeticion(getTipoRepeticion());
    }
    if (pesoMuestraNull) {
      newObj.setNullPesoMuestra();
    }
    else {
      newObj.setPesoMuestra(getPesoMuestra());
    }
    return newObj;
  }

  /**
   * Called after each successful write and at the end of loadResultSet. From then on the object
   * matches the stored row, and a later update sends only the columns changed since.
   */
  protected void resetModifiedFlags() {
    nCalidadMuestrasModified = false;
    nUsuarioModified = false;
    fecHorActModified = false;
    optimistLockModified = false;
    codLugarMuestreoModified = false;
    tipoMuestraModified = false;
    codMuestraModified = false;
    codAnalisisModified = false;
    fecAnalisisModified = false;
    tipoAnalisisModified = false;
    codEjecAnalisisModified = false;
    codEstadoModified = false;
    seleccionadaModified = false;
    cantPonderModified = false;
    nEntregasModified = false;
    codVersionModified = false;
    codLaboratorioModified = false;
    tipoRepeticionModified = false;
    pesoMuestraModified = false;
  }

  /**
   * Used by delete: once the row is gone, every column counts as changed, so a following insert
   * writes the whole object back.
   */
  protected void setModifiedFlags() {
    nCalidadMuestrasModified = true;
    nUsuarioModified = true;
    fecHorActModified = true;
    optimistLockModified = true;
    codLugarMuestreoModified = true;
    tipoMuestraModified = true;
    codMuestraModified = true;
    codAnalisisModified = true;
    fecAnalisisModified = true;
    tipoAnalisisModified = true;
    codEjecAnalisisModified = true;
    codEstadoModified = true;
    seleccionadaModified = true;
    cantPonderModified = true;
    nEntregasModified = true;
    codVersionModified = true;
    codLaboratorioModified = true;
    tipoRepeticionModified = true;
    pesoMuestraModified = true;
  }

  /**
   * Builds an INSERT that names only the modified columns plus OPTIMIST_LOCK, binds them in the
   * same order, and writes the lock as 1. It returns true or throws; if the statement fails, the
   * modified flags stay set, so the same object can be inserted again.
   */
  public boolean insert(Connection _connection) throws SQLException {
    StringBuffer strColumns = new StringBuffer(299);
    StringBuffer strValues = new StringBuffer(57);
    // Separator written before each column: a space for the first one and a comma after that, so
    // the lists come out as ` "A","B"` and ` ?,?` with no trailing comma.
    char cFirstTime = ' ';
    // An unset FEC_HOR_ACT gets the current time, so this column appears in every insert. A value
    // set explicitly is kept, even a null set through setNullFecHorAct.
    if (!fecHorActModified) setFecHorAct(new Date(System.currentTimeMillis()));
    // Column names are wrapped in double quotes. This append order must match the binding order
    // further down, because placeholders are positional.
    if (nCalidadMuestrasModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_CALIDAD_MUESTRAS");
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
    if (codLugarMuestreoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_LUGAR_MUESTREO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (tipoMuestraModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("TIPO_MUESTRA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codMuestraModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_MUESTRA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codAnalisisModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_ANALISIS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (fecAnalisisModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_ANALISIS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (tipoAnalisisModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("TIPO_ANALISIS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codEjecAnalisisModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_EJEC_ANALISIS");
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
    if (seleccionadaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("SELECCIONADA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (cantPonderModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CANT_PONDER");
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
    if (codVersionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_VERSION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codLaboratorioModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_LABORATORIO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (tipoRepeticionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("TIPO_REPETICION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (pesoMuestraModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("PESO_MUESTRA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is always appended last. FEC_HOR_ACT is always present before it, so the
    // separator here is a comma. Example: with only N_USUARIO set, the lists are `
    // "N_USUARIO","FEC_HOR_ACT","OPTIMIST_LOCK"` and ` ?,?,?`.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';
    // 47 is the length of the fixed text: 36 for "INSERT INTO CENCMB_CALIDAD_MUESTRAS(", 10 for ")
    // VALUES (" and 1 for the closing ")".
    StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENCMB_CALIDAD_MUESTRAS(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    // JDBC parameter indexes start at 1. iIndex advances only for columns that were appended
    // above, which keeps it aligned with the placeholders.
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      if (nCalidadMuestrasModified) {
        if (nCalidadMuestrasNull) {
          // Null columns are bound with a JDBC type code, so the driver sends a typed NULL.
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, nCalidadMuestras);
        }
        iIndex++;
      }
      if (nUsuarioModified) {
        if (nUsuarioNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, nUsuario);
        }
        iIndex++;
      }
      if (fecHorActModified) {
        if (fecHorActNull) {
          ps.setNull(iIndex, java.sql.Types.DATE);
        }
        else {
          // The Date is bound as a Timestamp built from its milliseconds, so its time part is
          // passed to the driver. A NULL in this column uses the DATE type code.
          ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
        }
        iIndex++;
      }
      if (codLugarMuestreoModified) {
        if (codLugarMuestreoNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        }
        else {
          ps.setString(iIndex, codLugarMuestreo);
        }
        iIndex++;
      }
      if (tipoMuestraModified) {
        if (tipoMuestraNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        }
        else {
          ps.setString(iIndex, tipoMuestra);
        }
        iIndex++;
      }
      if (codMuestraModified) {
        if (codMuestraNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        }
        else {
          ps.setString(iIndex, codMuestra);
        }
        iIndex++;
      }
      if (codAnalisisModified) {
        if (codAnalisisNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        }
        else {
          ps.setString(iIndex, codAnalisis);
        }
        iIndex++;
      }
      if (fecAnalisisModified) {
        if (fecAnalisisNull) {
          ps.setNull(iIndex, java.sql.Types.DATE);
        }
        else {
          ps.setTimestamp(iIndex, new Timestamp(fecAnalisis.getTime()));
        }
        iIndex++;
      }
      if (tipoAnalisisModified) {
        if (tipoAnalisisNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        }
        else {
          ps.setString(iIndex, tipoAnalisis);
        }
        iIndex++;
      }
      if (codEjecAnalisisModified) {
        if (codEjecAnalisisNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        }
        else {
          ps.setString(iIndex, codEjecAnalisis);
        }
        iIndex++;
      }
      if (codEstadoModified) {
        if (codEstadoNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        }
        else {
          ps.setString(iIndex, codEstado);
        }
        iIndex++;
      }
      if (seleccionadaModified) {
        if (seleccionadaNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        }
        else {
          ps.setString(iIndex, seleccionada);
        }
        iIndex++;
      }
      if (cantPonderModified) {
        if (cantPonderNull) {
          ps.setNull(iIndex, java.sql.Types.DOUBLE);
        }
        else {
          ps.setDouble(iIndex, cantPonder);
        }
        iIndex++;
      }
      if (nEntregasModified) {
        if (nEntregasNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, nEntregas);
        }
        iIndex++;
      }
      if (codVersionModified) {
        if (codVersionNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, codVersion);
        }
        iIndex++;
      }
      if (codLaboratorioModified) {
        if (codLaboratorioNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, codLaboratorio);
        }
        iIndex++;
      }
      if (tipoRepeticionModified) {
        if (tipoRepeticionNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        }
        else {
          ps.setString(iIndex, tipoRepeticion);
        }
        iIndex++;
      }
      if (pesoMuestraModified) {
        if (pesoMuestraNull) {
          ps.setNull(iIndex, java.sql.Types.DOUBLE);
        }
        else {
          ps.setDouble(iIndex, pesoMuestra);
        }
        iIndex++;
      }
      // The lock placeholder is last and always receives 1. The object's lock is set to 1 before
      // executing; if executeUpdate throws, the field already holds 1 while the flags stay set.
      ps.setLong(iIndex, 1L);
      setOptimistLock(1L);
      ps.executeUpdate();
    }
    finally {
      if (ps != null) ps.close();
    }
    // Reached only when executeUpdate did not throw. The flags are cleared, so the object now
    // counts as unchanged.
    resetModifiedFlags();
    return true;
  }

  /**
   * Writes every column with the fixed SQL_INSERT_ALL statement, whatever the modified flags say,
   * and binds SQL NULL for each column whose null flag is set. Unlike insert, it does not fill
   * FEC_HOR_ACT with the current time, so an unset FEC_HOR_ACT is written as NULL.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      // The binding order here must follow the column order of SQL_INSERT_ALL exactly, one
      // increment per column.
      if (nCalidadMuestrasNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, nCalidadMuestras);
      }
      iIndex++;
      if (nUsuarioNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, nUsuario);
      }
      iIndex++;
      if (fecHorActNull) {
        ps.setNull(iIndex, java.sql.Types.DATE);
      }
      else {
        ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
      }
      iIndex++;
      if (codLugarMuestreoNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, codLugarMuestreo);
      }
      iIndex++;
      if (tipoMuestraNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, tipoMuestra);
      }
      iIndex++;
      if (codMuestraNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, codMuestra);
      }
      iIndex++;
      if (codAnalisisNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, codAnalisis);
      }
      iIndex++;
      if (fecAnalisisNull) {
        ps.setNull(iIndex, java.sql.Types.DATE);
      }
      else {
        ps.setTimestamp(iIndex, new Timestamp(fecAnalisis.getTime()));
      }
      iIndex++;
      if (tipoAnalisisNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, tipoAnalisis);
      }
      iIndex++;
      if (codEjecAnalisisNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, codEjecAnalisis);
      }
      iIndex++;
      if (codEstadoNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, codEstado);
      }
      iIndex++;
      if (seleccionadaNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, seleccionada);
      }
      iIndex++;
      if (cantPonderNull) {
        ps.setNull(iIndex, java.sql.Types.DOUBLE);
      }
      else {
        ps.setDouble(iIndex, cantPonder);
      }
      iIndex++;
      if (nEntregasNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, nEntregas);
      }
      iIndex++;
      if (codVersionNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, codVersion);
      }
      iIndex++;
      if (codLaboratorioNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, codLaboratorio);
      }
      iIndex++;
      if (tipoRepeticionNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, tipoRepeticion);
      }
      iIndex++;
      if (pesoMuestraNull) {
        ps.setNull(iIndex, java.sql.Types.DOUBLE);
      }
      else {
        ps.setDouble(iIndex, pesoMuestra);
      }
      iIndex++;
      // iIndex is 19 at this point: it started at 1 and was incremented once after each of the 18
      // columns above, so the lock lands on the last placeholder.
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
   * Builds an UPDATE of the modified columns plus OPTIMIST_LOCK, limited to the row whose key and
   * lock equal this object's fields, so the write succeeds only if the row is unchanged since it
   * was read. On success the object takes the new lock and clears its flags. If no row matches, it
   * throws GcgcCorruptedRegisterException and leaves both as they were.
   */
  public boolean update(Connection _connection) throws SQLException, isf.persistence.GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(337);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    // Only an initial value; it is always overwritten before it is bound.
    long lNextOptimistLock = 1;
    // As in insert, an unset FEC_HOR_ACT becomes the current time. This also means at least one
    // column is flagged, so hasColumnToUpdate always ends up true.
    if (!fecHorActModified) setFecHorAct(new Date(System.currentTimeMillis()));
    if (nCalidadMuestrasModified) {
      strSet.append(cFirstTime);
      // Column names in the SET list are not quoted, unlike the column list built by insert.
      strSet.append("N_CALIDAD_MUESTRAS");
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
    if (codLugarMuestreoModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_LUGAR_MUESTREO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (tipoMuestraModified) {
      strSet.append(cFirstTime);
      strSet.append("TIPO_MUESTRA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codMuestraModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_MUESTRA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codAnalisisModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_ANALISIS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fecAnalisisModified) {
      strSet.append(cFirstTime);
      strSet.append("FEC_ANALISIS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (tipoAnalisisModified) {
      strSet.append(cFirstTime);
      strSet.append("TIPO_ANALISIS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codEjecAnalisisModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_EJEC_ANALISIS");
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
    if (seleccionadaModified) {
      strSet.append(cFirstTime);
      strSet.append("SELECCIONADA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (cantPonderModified) {
      strSet.append(cFirstTime);
      strSet.append("CANT_PONDER");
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
    if (codVersionModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_VERSION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codLaboratorioModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_LABORATORIO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (tipoRepeticionModified) {
      strSet.append(cFirstTime);
      strSet.append("TIPO_REPETICION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (pesoMuestraModified) {
      strSet.append(cFirstTime);
      strSet.append("PESO_MUESTRA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // OPTIMIST_LOCK is always in the SET list, after every modified column. FEC_HOR_ACT is always
    // present before it, so it follows a comma.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    if (hasColumnToUpdate) {
      // 82 is the length of the fixed text: 35 for "UPDATE CENCMB_CALIDAD_MUESTRAS SET ", 27 for "
      // WHERE N_CALIDAD_MUESTRAS=?" and 20 for " AND OPTIMIST_LOCK=?".
      StringBuffer strSentence = new StringBuffer(82 + strSet.length());
      strSentence.append("UPDATE CENCMB_CALIDAD_MUESTRAS SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE N_CALIDAD_MUESTRAS=?");
      strSentence.append(" AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        // SET values are bound in the order their columns were appended. The new lock, the key and
        // the old lock follow as the last three parameters.
        if (nCalidadMuestrasModified) {
          if (nCalidadMuestrasNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex, nCalidadMuestras);
          }
          iIndex++;
        }
        if (nUsuarioModified) {
          if (nUsuarioNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex, nUsuario);
          }
          iIndex++;
        }
        if (fecHorActModified) {
          if (fecHorActNull) {
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          }
          else {
            psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
          }
          iIndex++;
        }
        if (codLugarMuestreoModified) {
          if (codLugarMuestreoNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex, codLugarMuestreo);
          }
          iIndex++;
        }
        if (tipoMuestraModified) {
          if (tipoMuestraNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex, tipoMuestra);
          }
          iIndex++;
        }
        if (codMuestraModified) {
          if (codMuestraNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex, codMuestra);
          }
          iIndex++;
        }
        if (codAnalisisModified) {
          if (codAnalisisNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex, codAnalisis);
          }
          iIndex++;
        }
        if (fecAnalisisModified) {
          if (fecAnalisisNull) {
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          }
          else {
            psUpdate.setTimestamp(iIndex, new Timestamp(fecAnalisis.getTime()));
          }
          iIndex++;
        }
        if (tipoAnalisisModified) {
          if (tipoAnalisisNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex, tipoAnalisis);
          }
          iIndex++;
        }
        if (codEjecAnalisisModified) {
          if (codEjecAnalisisNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex, codEjecAnalisis);
          }
          iIndex++;
        }
        if (codEstadoModified) {
          if (codEstadoNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex, codEstado);
          }
          iIndex++;
        }
        if (seleccionadaModified) {
          if (seleccionadaNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex, seleccionada);
          }
          iIndex++;
        }
        if (cantPonderModified) {
          if (cantPonderNull) {
            psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
          }
          else {
            psUpdate.setDouble(iIndex, cantPonder);
          }
          iIndex++;
        }
        if (nEntregasModified) {
          if (nEntregasNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex, nEntregas);
          }
          iIndex++;
        }
        if (codVersionModified) {
          if (codVersionNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex, codVersion);
          }
          iIndex++;
        }
        if (codLaboratorioModified) {
          if (codLaboratorioNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex, codLaboratorio);
          }
          iIndex++;
        }
        if (tipoRepeticionModified) {
          if (tipoRepeticionNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex, tipoRepeticion);
          }
          iIndex++;
        }
        if (pesoMuestraModified) {
          if (pesoMuestraNull) {
            psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
          }
          else {
            psUpdate.setDouble(iIndex, pesoMuestra);
          }
          iIndex++;
        }
        // The lock cycles through 1..99: 5 becomes 6, 98 becomes 99, and 99 wraps to 1. An object
        // whose lock was never loaded (0) gets 1, and any value of 99 or more also wraps to 1.
        if (optimistLock < 99) {
          lNextOptimistLock = optimistLock + 1;
        }
        else {
          lNextOptimistLock = 1;
        }
        // The new lock goes into the SET list; the key and the current lock then fill the WHERE
        // clause.
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        // Binds the current key field, so the WHERE clause targets the row with that key even if a
        // setter changed the key just before this call.
        psUpdate.setLong(iIndex, nCalidadMuestras);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);
        // Zero rows means either no row has this key or its stored lock differs from this
        // object's. Throwing here skips the lock and flag updates below.
        if (psUpdate.executeUpdate() == 0) {
          throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENCMB_CALIDAD_MUESTRAS");
        }
      }
      finally {
        if (psUpdate != null) psUpdate.close();
      }
      // Keeps the object in step with the stored row, so a second update or a delete matches it.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Removes the row with this key and lock; if no row is deleted, it raises
   * GcgcCorruptedRegisterException. Afterwards every column is flagged modified, so an insert
   * would write the whole object again; the lock field is left unchanged.
   */
  public boolean delete(Connection _connection) throws SQLException, isf.persistence.GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, nCalidadMuestras);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate() == 0) {
        throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENCMB_CALIDAD_MUESTRAS");
      }
    }
    finally {
      if (ps != null) ps.close();
    }
    setModifiedFlags();
    return true;
  }

  /**
   * Returns a new object loaded from the row with the given key, or null when no row has that key.
   * The returned object has no modified flags set.
   */
  public static CencmbCalidadMuestras read(Connection _connection, long _nCalidadMuestras) throws SQLException {
    CencmbCalidadMuestras refCencmbCalidadMuestras = new CencmbCalidadMuestras();
    PreparedStatement ps = null;
    ResultSet rs = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _nCalidadMuestras);
    iIndex++;
    rs = ps.executeQuery();
    if (rs.next()) {
      refCencmbCalidadMuestras.loadResultSet(rs);
    }
    else {
      refCencmbCalidadMuestras = null;
    }
    // Under JDBC, closing the statement also closes its current result set.
    ps.close();
    return refCencmbCalidadMuestras;
  }

  /**
   * Copies the current row of the result set into the fields by column name, so the caller must
   * already have moved onto a row. Each null flag comes from wasNull right after its column is
   * read, and all modified flags are cleared at the end.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    nCalidadMuestras = _rs.getLong("N_CALIDAD_MUESTRAS");
    nCalidadMuestrasNull = _rs.wasNull();
    nUsuario = _rs.getLong("N_USUARIO");
    nUsuarioNull = _rs.wasNull();
    // getDate is called twice on this path; the wasNull check below reflects the later call. The
    // field gets a new Date built from the driver's milliseconds.
    if (_rs.getDate("FEC_HOR_ACT") != null) {
      fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
    }
    else {
      fecHorAct = null;
    }
    // In the non-null branch this refers to the second getDate call and in the null branch to the
    // first; both read FEC_HOR_ACT, so the flag is correct either way.
    fecHorActNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    codLugarMuestreo = _rs.getString("COD_LUGAR_MUESTREO");
    codLugarMuestreoNull = _rs.wasNull();
    tipoMuestra = _rs.getString("TIPO_MUESTRA");
    tipoMuestraNull = _rs.wasNull();
    codMuestra = _rs.getString("COD_MUESTRA");
    codMuestraNull = _rs.wasNull();
    codAnalisis = _rs.getString("COD_ANALISIS");
    codAnalisisNull = _rs.wasNull();
    if (_rs.getDate("FEC_ANALISIS") != null) {
      fecAnalisis = new Date(_rs.getDate("FEC_ANALISIS").getTime());
    }
    else {
      fecAnalisis = null;
    }
    fecAnalisisNull = _rs.wasNull();
    tipoAnalisis = _rs.getString("TIPO_ANALISIS");
    tipoAnalisisNull = _rs.wasNull();
    codEjecAnalisis = _rs.getString("COD_EJEC_ANALISIS");
    codEjecAnalisisNull = _rs.wasNull();
    codEstado = _rs.getString("COD_ESTADO");
    codEstadoNull = _rs.wasNull();
    seleccionada = _rs.getString("SELECCIONADA");
    seleccionadaNull = _rs.wasNull();
    // getDouble returns 0 for SQL NULL, so the null flag is the only way to tell a NULL
    // CANT_PONDER from 0.
    cantPonder = _rs.getDouble("CANT_PONDER");
    cantPonderNull = _rs.wasNull();
    nEntregas = _rs.getLong("N_ENTREGAS");
    nEntregasNull = _rs.wasNull();
    codVersion = _rs.getLong("COD_VERSION");
    codVersionNull = _rs.wasNull();
    codLaboratorio = _rs.getLong("COD_LABORATORIO");
    codLaboratorioNull = _rs.wasNull();
    tipoRepeticion = _rs.getString("TIPO_REPETICION");
    tipoRepeticionNull = _rs.wasNull();
    pesoMuestra = _rs.getDouble("PESO_MUESTRA");
    pesoMuestraNull = _rs.wasNull();
    resetModifiedFlags();
  }

  /**
   * Runs SELECT * with the given WHERE and ORDER BY text inserted as written, and loads every row
   * into a Vector of new objects. Null or blank text leaves that clause out; no matching rows
   * gives an empty Vector.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENCMB_CALIDAD_MUESTRAS ";
    if (_where != null && _where.trim().length() > 0) {
      // The text is placed into the statement verbatim, so it must be valid SQL for this table,
      // including any quoting of its values.
      query += "WHERE " + _where + " ";
    }
    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCencmbCalidadMuestrases = new Vector();
    while (ls_rs.next()) {
      CencmbCalidadMuestras myCencmbCalidadMuestras = new CencmbCalidadMuestras();
      myCencmbCalidadMuestras.loadResultSet(ls_rs);
      myCencmbCalidadMuestrases.addElement(myCencmbCalidadMuestras);
    }
    ls_rs.close();
    myStatement.close();
    return myCencmbCalidadMuestrases;
  }

  /**
   * Runs the same query as search, but rows become objects only as the iterator is read. The
   * Statement stays open and is closed only through the iterator's close method, which the caller
   * must call.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENCMB_CALIDAD_MUESTRAS ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCencmbCalidadMuestrases = new SQLIterator(ls_rs);
    return itCencmbCalidadMuestrases;
  }

  /**
   * Reads one row ahead: ne records whether the result set is positioned on a row that has not yet
   * been returned.
   */
  protected static class SQLIterator implements ISQLIterator {

    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      // Moving to the first row here lets hasNext answer from ne without touching the result set.
      ne = rs.next();
    }

    public boolean hasNext() throws SQLException {
      return ne;
    }

    /**
     * Loads the current row, then advances, so hasNext then reports on the following row. Calling
     * next with no row left throws NoSuchElementException.
     */
    public Object next() throws SQLException {
      if (hasNext()) {
        CencmbCalidadMuestras myCencmbCalidadMuestras = new CencmbCalidadMuestras();
        myCencmbCalidadMuestras.loadResultSet(rs);
        ne = rs.next();
        return myCencmbCalidadMuestras;
      }
      throw new NoSuchElementException();
    }

    /**
     * Closes the Statement obtained from the result set first, then the result set itself.
     */
    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }

  /**
   * COUNT(*) always yields exactly one row, so a single next call is enough. A null or blank
   * filter counts the whole table.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CALIDAD_MUESTRAS ";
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
   * Shared by the sum methods, each of which passes a fixed column name. The SUM is read as a
   * double, so an SQL NULL result, from no matching rows or only NULL values, comes back as 0.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CALIDAD_MUESTRAS ";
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
   * Applies the named SQL aggregate to a column and returns the result as an Object. BigDecimal
   * results become Double, Timestamp results become java.sql.Date, and other types come back as
   * the driver gives them. The result is null when the aggregate is NULL or no row is returned.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CALIDAD_MUESTRAS ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof java.math.BigDecimal) {
        // Example: a MAX over a NUMERIC column that the driver returns as BigDecimal 12.5 comes
        // back as Double 12.5.
        obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
      }
      else if (obj_result instanceof Timestamp) {
        obj_result = new Date(((Timestamp)obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * _columnName is inserted into the SQL as written, so it must name a column of this table; the
   * result has the conversions described in functionByCriteria.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Calls getSequence on the default generator of isf.db.SequenceGeneratorManager for
   * CENCMB_SEQ_CALIDAD_MUESTRAS, passing this class name and the connection. The value is stored
   * through the key setter, which flags it modified, so the next insert includes
   * N_CALIDAD_MUESTRAS.
   */
  public void newId(Connection _connection) throws SQLException {
    setNCalidadMuestras(isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CALIDAD_MUESTRAS", this.getClass().getName(), _connection));
  }

  /**
   * Same as newId(Connection), but borrows a connection from the isf.db.Pool instance and returns
   * it in the finally block, even when getting the value fails.
   */
  public void newId() throws SQLException {
    isf.db.Pool refPool = isf.db.Pool.getInstance();
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      newId(conn);
    }
    finally {
      if (conn != null) refPool.freeConnection(conn);
    }
  }

}
