/*
 * Maps one row of the CENMAN_EM_RONDA_TAREAS_RUTINAS table onto an object of seventeen columns,
 * each kept as a value plus a Null flag and a Modified flag. Setters raise the Modified flag, and
 * insert and update turn the raised flags, plus OPTIMIST_LOCK, into the column lists of the SQL
 * they build, then clear the flags again; read, search and the iterator fill objects through
 * loadResultSet, which also clears them. OPTIMIST_LOCK works as a row version: insert starts it at
 * 1, update moves it on and needs the old value in its WHERE clause, and delete needs it too, so a
 * caller must keep the value last read or written. Static helpers count, sum or take MAX or MIN
 * over rows picked by a raw WHERE fragment, and newId draws the key from a named sequence.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.NoSuchElementException;

/**
 * A new instance has every column null and unmodified, so calling insert on it at once writes a
 * row with only OPTIMIST_LOCK given, and every other column left to the table's defaults.
 */
public class CenmanEmRondaTareasRutinas {

  /**
   * Lists all seventeen columns in the fixed order that insertAll binds parameter by parameter;
   * COD_UNIDAD and then OPTIMIST_LOCK come last, unlike the field order, so changing the order
   * here without changing insertAll puts values into the wrong columns.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_RONDA_TAREAS_RUTINAS(ID_RONDA_TAREAS_RUTINAS,COD_TAREA,DESCRIPCION,COD_TIPO,FECHA,VALOR,COMENTARIOS,ID_DOCUMENTO,ID_TAREA,ID_RONDA,ORDEN,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,COD_UNIDAD,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  /**
   * Matches on the key and the version together, so a row whose OPTIMIST_LOCK has moved on since
   * this object last read or wrote it is left in place, and delete sees zero rows.
   */
  private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_RONDA_TAREAS_RUTINAS WHERE ID_RONDA_TAREAS_RUTINAS=? AND OPTIMIST_LOCK=?";
  /**
   * Selects every column, because loadResultSet reads each one by name and fails if one is missing
   * from the result.
   */
  private static final String SQL_READ = "SELECT * FROM CENMAN_EM_RONDA_TAREAS_RUTINAS WHERE ID_RONDA_TAREAS_RUTINAS=?";

  /**
   * Each column has a value, a Null flag starting true and a Modified flag starting false; for
   * long columns the value is 0 while null, so only the Null flag tells SQL NULL from a real zero.
   */
  private long idRondaTareasRutinas;
  /**
   * True until a setter or loadResultSet gives a non-null value; insert, insertAll and update bind
   * SQL NULL for any column whose Null flag is true.
   */
  private boolean idRondaTareasRutinasNull = true;
  /**
   * Raised by each setter and setNull method, cleared by resetModifiedFlags; insert and update
   * include a column only while this is true.
   */
  private boolean idRondaTareasRutinasModified = false;
  private String codTarea;
  private boolean codTareaNull = true;
  private boolean codTareaModified = false;
  private String descripcion;
  private boolean descripcionNull = true;
  private boolean descripcionModified = false;
  private String codTipo;
  private boolean codTipoNull = true;
  private boolean codTipoModified = false;
  /**
   * Date columns keep a java.sql.Date but are bound as a Timestamp built from its milliseconds, so
   * whatever time of day the value holds is sent to the database.
   */
  private java.sql.Date fecha;
  private boolean fechaNull = true;
  private boolean fechaModified = false;
  private String valor;
  private boolean valorNull = true;
  private boolean valorModified = false;
  private String comentarios;
  private boolean comentariosNull = true;
  private boolean comentariosModified = false;
  private long idDocumento;
  private boolean idDocumentoNull = true;
  private boolean idDocumentoModified = false;
  private long idTarea;
  private boolean idTareaNull = true;
  private boolean idTareaModified = false;
  private long idRonda;
  private boolean idRondaNull = true;
  private boolean idRondaModified = false;
  private long orden;
  private boolean ordenNull = true;
  private boolean ordenModified = false;
  private java.sql.Date createDate;
  private boolean createDateNull = true;
  private boolean createDateModified = false;
  private java.sql.Date updateDate;
  private boolean updateDateNull = true;
  private boolean updateDateModified = false;
  private String updateProgram;
  private boolean updateProgramNull = true;
  private boolean updateProgramModified = false;
  private String updateUser;
  private boolean updateUserNull = true;
  private boolean updateUserModified = false;
  /**
   * Row version checked by update and delete; insert and insertAll set it to 1 and update cycles
   * it through 1 to 99.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  /**
   * Declared after optimistLock, yet insert, update and SQL_INSERT_ALL handle COD_UNIDAD before
   * OPTIMIST_LOCK, which is always the last column.
   */
  private long codUnidad;
  private boolean codUnidadNull = true;
  private boolean codUnidadModified = false;

  public long getIdRondaTareasRutinas() {
    return idRondaTareasRutinas;
  }

  /**
   * Marks the key as set and modified, so the next insert lists ID_RONDA_TAREAS_RUTINAS and binds
   * this value.
   */
  public void setIdRondaTareasRutinas(long _idRondaTareasRutinas) {
    this.idRondaTareasRutinas = _idRondaTareasRutinas;
    this.idRondaTareasRutinasModified = true;
    this.idRondaTareasRutinasNull = false;
  }

  /**
   * Stores 0 but flags the column null and modified, so insert or update binds SQL NULL, not 0.
   */
  public void setNullIdRondaTareasRutinas() {
    this.idRondaTareasRutinas = 0;
    this.idRondaTareasRutinasModified = true;
    this.idRondaTareasRutinasNull = true;
  }

  /**
   * Sums the column over rows matched by the raw _where text; JDBC getDouble gives 0 when SUM
   * yields NULL, as when no row matches, so 0 does not show whether any row was found.
   */
  public static double sumIdRondaTareasRutinas(Connection _connection,
                                        String _where) throws SQLException {
      return sumByCriteria(_connection,_where,"ID_RONDA_TAREAS_RUTINAS");    
  }  

  /**
   * Tells a null key from a key of 0, since getIdRondaTareasRutinas returns 0 in both cases.
   */
  public boolean isNullIdRondaTareasRutinas() {
    return idRondaTareasRutinasNull;
  }

  /**
   * Returns "" both for a Java null and for the literal text "null", so "" here can mean SQL NULL,
   * that text, or a stored empty string; isNullCodTarea is the only way to test for SQL NULL.
   */
  public String getCodTarea() {
    if (codTarea == null) {
        return "";
    }
    if (codTarea.equals("null")) {
        return "";
    }
    return codTarea;
  }

  /**
   * The Null flag follows the argument, so setCodTarea(null) leaves the same state as
   * setNullCodTarea: column null and modified.
   */
  public void setCodTarea(String _codTarea) {
    this.codTarea = _codTarea;
    this.codTareaModified = true;
    this.codTareaNull = (this.codTarea == null);
  }

  public void setNullCodTarea() {
    this.codTarea = null;
    this.codTareaModified = true;
    this.codTareaNull = true;
  }

  public boolean isNullCodTarea() {
    return codTareaNull;
  }

  /**
   * Same mapping as getCodTarea: null and the text "null" both come back as "", and
   * isNullDescripcion tells them apart from stored data.
   */
  public String getDescripcion() {
    if (descripcion == null) {
        return "";
    }
    if (descripcion.equals("null")) {
        return "";
    }
    return descripcion;
  }

  /**
   * Passing null here flags the column null and modified, so the next update writes NULL into
   * DESCRIPCION.
   */
  public void setDescripcion(String _descripcion) {
    this.descripcion = _descripcion;
    this.descripcionModified = true;
    this.descripcionNull = (this.descripcion == null);
  }

  public void setNullDescripcion() {
    this.descripcion = null;
    this.descripcionModified = true;
    this.descripcionNull = true;
  }

  public boolean isNullDescripcion() {
    return descripcionNull;
  }

  /**
   * As with the other text getters, a caller never receives null from this method.
   */
  public String getCodTipo() {
    if (codTipo == null) {
        return "";
    }
    if (codTipo.equals("null")) {
        return "";
    }
    return codTipo;
  }

  public void setCodTipo(String _codTipo) {
    this.codTipo = _codTipo;
    this.codTipoModified = true;
    this.codTipoNull = (this.codTipo == null);
  }

  public void setNullCodTipo() {
    this.codTipo = null;
    this.codTipoModified = true;
    this.codTipoNull = true;
  }

  public boolean isNullCodTipo() {
    return codTipoNull;
  }

  /**
   * Returns the stored reference itself, which may be null when the column is null.
   */
  public java.sql.Date getFecha() {
    return fecha;
  }

  /**
   * The argument goes through SQLLanguageHelper.simpleDateWithoutTime first, and the Null flag is
   * taken from what the helper returns, not from the argument.
   */
  public void setFecha(java.sql.Date _fecha) {
    this.fecha = SQLLanguageHelper.simpleDateWithoutTime(_fecha);
    this.fechaModified = true;
    this.fechaNull = (this.fecha == null);
  }

  /**
   * Stores the date as given, skipping the helper used by setFecha; insert and update bind it as a
   * Timestamp from getTime(), so its time of day reaches the column.
   */
  public void setFechaExtended(java.sql.Date _fecha) {
    this.fecha = _fecha;
    this.fechaModified = true;
    this.fechaNull = (this.fecha == null);
  }

  /**
   * Sets the reference to null as well as the flag, so getFecha returns null afterwards.
   */
  public void setNullFecha() {
    this.fecha = null;
    this.fechaModified = true;
    this.fechaNull = true;
  }

  public boolean isNullFecha() {
    return fechaNull;
  }

  /**
   * "" also comes back for the text "null", so a VALOR of exactly that text cannot be read through
   * this getter.
   */
  public String getValor() {
    if (valor == null) {
        return "";
    }
    if (valor.equals("null")) {
        return "";
    }
    return valor;
  }

  public void setValor(String _valor) {
    this.valor = _valor;
    this.valorModified = true;
    this.valorNull = (this.valor == null);
  }

  public void setNullValor() {
    this.valor = null;
    this.valorModified = true;
    this.valorNull = true;
  }

  public boolean isNullValor() {
    return valorNull;
  }

  /**
   * Same mapping as the other text getters; test isNullComentarios before treating "" as a stored
   * value.
   */
  public String getComentarios() {
    if (comentarios == null) {
        return "";
    }
    if (comentarios.equals("null")) {
        return "";
    }
    return comentarios;
  }

  public void setComentarios(String _comentarios) {
    this.comentarios = _comentarios;
    this.comentariosModified = true;
    this.comentariosNull = (this.comentarios == null);
  }

  public void setNullComentarios() {
    this.comentarios = null;
    this.comentariosModified = true;
    this.comentariosNull = true;
  }

  public boolean isNullComentarios() {
    return comentariosNull;
  }

  /**
   * Returns 0 when the column is null; check isNullIdDocumento first when 0 may also be a real
   * value.
   */
  public long getIdDocumento() {
    return idDocumento;
  }

  public void setIdDocumento(long _idDocumento) {
    this.idDocumento = _idDocumento;
    this.idDocumentoModified = true;
    this.idDocumentoNull = false;
  }

  public void setNullIdDocumento() {
    this.idDocumento = 0;
    this.idDocumentoModified = true;
    this.idDocumentoNull = true;
  }

  /**
   * Same SUM helper as the other sum methods, over ID_DOCUMENTO; rows where the column is NULL do
   * not add to the result.
   */
  public static double sumIdDocumento(Connection _connection,
                                        String _where) throws SQLException {
      return sumByCriteria(_connection,_where,"ID_DOCUMENTO");    
  }  

  public boolean isNullIdDocumento() {
    return idDocumentoNull;
  }

  public long getIdTarea() {
    return idTarea;
  }

  /**
   * Raises both flags the same way as the other long setters; only the column and field differ.
   */
  public void setIdTarea(long _idTarea) {
    this.idTarea = _idTarea;
    this.idTareaModified = true;
    this.idTareaNull = false;
  }

  public void setNullIdTarea() {
    this.idTarea = 0;
    this.idTareaModified = true;
    this.idTareaNull = true;
  }

  public static double sumIdTarea(Connection _connection,
                                        String _where) throws SQLException {
      return sumByCriteria(_connection,_where,"ID_TAREA");    
  }  

  public boolean isNullIdTarea() {
    return idTareaNull;
  }

  public long getIdRonda() {
    return idRonda;
  }

  /**
   * After this call update always includes ID_RONDA in its SET list, even if the value did not
   * change.
   */
  public void setIdRonda(long _idRonda) {
    this.idRonda = _idRonda;
    this.idRondaModified = true;
    this.idRondaNull = false;
  }

  public void setNullIdRonda() {
    this.idRonda = 0;
    this.idRondaModified = true;
    this.idRondaNull = true;
  }

  public static double sumIdRonda(Connection _connection,
                                        String _where) throws SQLException {
      return sumByCriteria(_connection,_where,"ID_RONDA");    
  }  

  public boolean isNullIdRonda() {
    return idRondaNull;
  }

  public long getOrden() {
    return orden;
  }

  /**
   * ORDEN is a plain long; nothing here checks its range or keeps it unique.
   */
  public void setOrden(long _orden) {
    this.orden = _orden;
    this.ordenModified = true;
    this.ordenNull = false;
  }

  public void setNullOrden() {
    this.orden = 0;
    this.ordenModified = true;
    this.ordenNull = true;
  }

  /**
   * The result is a double even though the column is read as long elsewhere in this class.
   */
  public static double sumOrden(Connection _connection,
                                        String _where) throws SQLException {
      return sumByCriteria(_connection,_where,"ORDEN");    
  }  

  public boolean isNullOrden() {
    return ordenNull;
  }

  public java.sql.Date getCreateDate() {
    return createDate;
  }

  /**
   * Goes through the same helper as setFecha, and the Null flag follows the helper's result.
   */
  public void setCreateDate(java.sql.Date _createDate) {
    this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    this.createDateModified = true;
    this.createDateNull = (this.createDate == null);
  }

  /**
   * Like setFechaExtended, stores the date untouched and flags null when given null.
   */
  public void setCreateDateExtended(java.sql.Date _createDate) {
    this.createDate = _createDate;
    this.createDateModified = true;
    this.createDateNull = (this.createDate == null);
  }

  public void setNullCreateDate() {
    this.createDate = null;
    this.createDateModified = true;
    this.createDateNull = true;
  }

  public boolean isNullCreateDate() {
    return createDateNull;
  }

  public java.sql.Date getUpdateDate() {
    return updateDate;
  }

  /**
   * Same handling as setCreateDate; nothing in this class fills UPDATE_DATE on its own, so a
   * caller must set it before insert or update.
   */
  public void setUpdateDate(java.sql.Date _updateDate) {
    this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    this.updateDateModified = true;
    this.updateDateNull = (this.updateDate == null);
  }

  /**
   * Keeps the full time of day, since the value is bound later as a Timestamp.
   */
  public void setUpdateDateExtended(java.sql.Date _updateDate) {
    this.updateDate = _updateDate;
    this.updateDateModified = true;
    this.updateDateNull = (this.updateDate == null);
  }

  public void setNullUpdateDate() {
    this.updateDate = null;
    this.updateDateModified = true;
    this.updateDateNull = true;
  }

  public boolean isNullUpdateDate() {
    return updateDateNull;
  }

  public String getUpdateProgram() {
    if (updateProgram == null) {
        return "";
    }
    if (updateProgram.equals("null")) {
        return "";
    }
    return updateProgram;
  }

  /**
   * Like the other text setters, only the Null flag and Modified flag change besides the value.
   */
  public void setUpdateProgram(String _updateProgram) {
    this.updateProgram = _updateProgram;
    this.updateProgramModified = true;
    this.updateProgramNull = (this.updateProgram == null);
  }

  public void setNullUpdateProgram() {
    this.updateProgram = null;
    this.updateProgramModified = true;
    this.updateProgramNull = true;
  }

  public boolean isNullUpdateProgram() {
    return updateProgramNull;
  }

  public String getUpdateUser() {
    if (updateUser == null) {
        return "";
    }
    if (updateUser.equals("null")) {
        return "";
    }
    return updateUser;
  }

  /**
   * Nothing in this class sets UPDATE_USER on update or insert; only a caller's call to this
   * method places a value in that column.
   */
  public void setUpdateUser(String _updateUser) {
    this.updateUser = _updateUser;
    this.updateUserModified = true;
    this.updateUserNull = (this.updateUser == null);
  }

  public void setNullUpdateUser() {
    this.updateUser = null;
    this.updateUserModified = true;
    this.updateUserNull = true;
  }

  public boolean isNullUpdateUser() {
    return updateUserNull;
  }

  public long getOptimistLock() {
    return optimistLock;
  }

  /**
   * Changing this by hand changes the version update and delete will match, so a value that
   * differs from the row's makes them throw GcgcCorruptedRegisterException.
   */
  public void setOptimistLock(long _optimistLock) {
    this.optimistLock = _optimistLock;
    this.optimistLockModified = true;
    this.optimistLockNull = false;
  }

  public void setNullOptimistLock() {
    this.optimistLock = 0;
    this.optimistLockModified = true;
    this.optimistLockNull = true;
  }

  /**
   * Sums the version numbers of matched rows, through the same helper as the other sum methods.
   */
  public static double sumOptimistLock(Connection _connection,
                                        String _where) throws SQLException {
      return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");    
  }  

  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }

  public long getCodUnidad() {
    return codUnidad;
  }

  /**
   * COD_UNIDAD is held as a long, unlike the other COD_ columns, which are text.
   */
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

  public static double sumCodUnidad(Connection _connection,
                                        String _where) throws SQLException {
      return sumByCriteria(_connection,_where,"COD_UNIDAD");    
  }  

  public boolean isNullCodUnidad() {
    return codUnidadNull;
  }

  /**
   * Builds the copy through the public setters, and each setter and setNull method raises its
   * Modified flag, so the copy has all seventeen flags raised even when the source had none;
   * insert on it lists every column, and update on it sets every column. The copy keeps the
   * source's optimistLock, so it matches the same row version as the source.
   */
  public CenmanEmRondaTareasRutinas copy () {
    CenmanEmRondaTareasRutinas newObj = new CenmanEmRondaTareasRutinas();
    if (idRondaTareasRutinasNull) {
      newObj.setNullIdRondaTareasRutinas();
    }
    else {
      newObj.setIdRondaTareasRutinas(getIdRondaTareasRutinas());
    }
    if (codTareaNull) {
      newObj.setNullCodTarea();
    }
    else {
      newObj.setCodTarea(getCodTarea());
    }
    if (descripcionNull) {
      newObj.setNullDescripcion();
    }
    else {
      newObj.setDescripcion(getDescripcion());
    }
    if (codTipoNull) {
      newObj.setNullCodTipo();
    }
    else {
      newObj.setCodTipo(getCodTipo());
    }
    if (fechaNull) {
      newObj.setNullFecha();
    }
    else {
      newObj.setFecha(getFecha());
    }
    if (valorNull) {
      newObj.setNullValor();
    }
    else {
      newObj.setValor(getValor());
    }
    if (comentariosNull) {
      newObj.setNullComentarios();
    }
    else {
      newObj.setComentarios(getComentarios());
    }
    if (idDocumentoNull) {
      newObj.setNullIdDocumento();
    }
    else {
      newObj.setIdDocumento(getIdDocumento());
    }
    if (idTareaNull) {
      newObj.setNullIdTarea();
    }
    else {
      newObj.setIdTarea(getIdTarea());
    }
    if (idRondaNull) {
      newObj.setNullIdRonda();
    }
    else {
      newObj.setIdRonda(getIdRonda());
    }
    if (ordenNull) {
      newObj.setNullOrden();
    }
    else {
      newObj.setOrden(getOrden());
    }
    if (createDateNull) {
      newObj.setNullCreateDate();
    }
    else {
      newObj.setCreateDate(getCreateDate());
    }
    if (updateDateNull) {
      newObj.setNullUpdateDate();
    }
    else {
      newObj.setUpdateDate(getUpdateDate());
    }
    if (updateProgramNull) {
      newObj.setNullUpdateProgram();
    }
    else {
      newObj.setUpdateProgram(getUpdateProgram());
    }
    if (updateUserNull) {
      newObj.setNullUpdateUser();
    }
    else {
      newObj.setUpdateUser(getUpdateUser());
    }
    if (optimistLockNull) {
      newObj.setNullOptimistLock();
    }
    else {
      newObj.setOptimistLock(getOptimistLock());
    }
    if (codUnidadNull) {
      newObj.setNullCodUnidad();
    }
    else {
      newObj.setCodUnidad(getCodUnidad());
    }
    return newObj;
  }

  /**
   * Called after a successful insert, insertAll or update and at the end of loadResultSet, so the
   * object then counts as matching the stored row and update has nothing to send until a setter
   * runs.
   */
  protected void resetModifiedFlags() {
    this.idRondaTareasRutinasModified = false;
    this.codTareaModified = false;
    this.descripcionModified = false;
    this.codTipoModified = false;
    this.fechaModified = false;
    this.valorModified = false;
    this.comentariosModified = false;
    this.idDocumentoModified = false;
    this.idTareaModified = false;
    this.idRondaModified = false;
    this.ordenModified = false;
    this.createDateModified = false;
    this.updateDateModified = false;
    this.updateProgramModified = false;
    this.updateUserModified = false;
    this.optimistLockModified = false;
    this.codUnidadModified = false;
  }

  /**
   * Used only by delete; after it, every column counts as changed, so a following insert would
   * list all seventeen columns.
   */
  protected void setModifiedFlags() {
    this.idRondaTareasRutinasModified = true;
    this.codTareaModified = true;
    this.descripcionModified = true;
    this.codTipoModified = true;
    this.fechaModified = true;
    this.valorModified = true;
    this.comentariosModified = true;
    this.idDocumentoModified = true;
    this.idTareaModified = true;
    this.idRondaModified = true;
    this.ordenModified = true;
    this.createDateModified = true;
    this.updateDateModified = true;
    this.updateProgramModified = true;
    this.updateUserModified = true;
    this.optimistLockModified = true;
    this.codUnidadModified = true;
  }

  /**
   * Builds an INSERT naming only the modified columns, plus OPTIMIST_LOCK, binds them in the same
   * order, and returns true; any database error comes out as SQLException. Columns never set are
   * left out of the statement, not written as NULL.
   */
  public boolean insert(Connection _connection) throws SQLException {
    StringBuffer strColumns = new StringBuffer(226);
    StringBuffer strValues = new StringBuffer(51);
    // Holds the separator for the next entry: a space before the first column and a comma
    // afterwards. With only codTarea and fecha modified, the columns become '
    // "COD_TAREA","FECHA","OPTIMIST_LOCK"' and the values ' ?,?,?'.
    char cFirstTime = ' ';
    if (idRondaTareasRutinasModified) {
        strColumns.append(cFirstTime); 
        // Column names are wrapped in double quotes, which keeps their upper-case spelling as they
        // are in SQL_INSERT_ALL.
        strColumns.append('"');strColumns.append("ID_RONDA_TAREAS_RUTINAS");strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
    }
    if (codTareaModified) {
        strColumns.append(cFirstTime); 
        strColumns.append('"');strColumns.append("COD_TAREA");strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
    }
    if (descripcionModified) {
        strColumns.append(cFirstTime); 
        strColumns.append('"');strColumns.append("DESCRIPCION");strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
    }
    if (codTipoModified) {
        strColumns.append(cFirstTime); 
        strColumns.append('"');strColumns.append("COD_TIPO");strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
    }
    if (fechaModified) {
        strColumns.append(cFirstTime); 
        strColumns.append('"');strColumns.append("FECHA");strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
    }
    if (valorModified) {
        strColumns.append(cFirstTime); 
        strColumns.append('"');strColumns.append("VALOR");strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
    }
    if (comentariosModified) {
        strColumns.append(cFirstTime); 
        strColumns.append('"');strColumns.append("COMENTARIOS");strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
    }
    if (idDocumentoModified) {
        strColumns.append(cFirstTime); 
        strColumns.append('"');strColumns.append("ID_DOCUMENTO");strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
    }
    if (idTareaModified) {
        strColumns.append(cFirstTime); 
        strColumns.append('"');strColumns.append("ID_TAREA");strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
    }
    if (idRondaModified) {
        strColumns.append(cFirstTime); 
        strColumns.append('"');strColumns.append("ID_RONDA");strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
    }
    if (ordenModified) {
        strColumns.append(cFirstTime); 
        strColumns.append('"');strColumns.append("ORDEN");strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
    }
    if (createDateModified) {
        strColumns.append(cFirstTime); 
        strColumns.append('"');strColumns.append("CREATE_DATE");strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
    }
    if (updateDateModified) {
        strColumns.append(cFirstTime); 
        strColumns.append('"');strColumns.append("UPDATE_DATE");strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
    }
    if (updateProgramModified) {
        strColumns.append(cFirstTime); 
        strColumns.append('"');strColumns.append("UPDATE_PROGRAM");strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
    }
    if (updateUserModified) {
        strColumns.append(cFirstTime); 
        strColumns.append('"');strColumns.append("UPDATE_USER");strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
    }
    if (codUnidadModified) {
        strColumns.append(cFirstTime); 
        strColumns.append('"');strColumns.append("COD_UNIDAD");strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
    }
    // OPTIMIST_LOCK is always appended last, outside the flag checks, so the list is never empty;
    // a fresh object gives INSERT INTO ... ( "OPTIMIST_LOCK") VALUES ( ?).
    strColumns.append(cFirstTime); 
    strColumns.append('"');strColumns.append("OPTIMIST_LOCK");strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';
    // 54 is the length of the fixed text around the two lists: 43 for the INSERT INTO prefix with
    // its open bracket, 10 for ") VALUES (" and 1 for the closing bracket; it only sizes the
    // buffer.
    StringBuffer strSentence = new StringBuffer(54+strColumns.length()+strValues.length());
    strSentence.append("INSERT INTO CENMAN_EM_RONDA_TAREAS_RUTINAS(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      // Binding must follow exactly the order and conditions of the column-building block above;
      // adding a column means changing both blocks together, or every later placeholder shifts by
      // one.
      if (idRondaTareasRutinasModified) {
        if (idRondaTareasRutinasNull) {
          // A modified but null key is bound as NUMERIC NULL, leaving any further handling to the
          // database.
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex,idRondaTareasRutinas);
        }
        iIndex++;
      }
      if (codTareaModified) {
        if (codTareaNull) {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else {
          ps.setString(iIndex,codTarea);
        }
        iIndex++;
      }
      if (descripcionModified) {
        if (descripcionNull) {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else {
          ps.setString(iIndex,descripcion);
        }
        iIndex++;
      }
      if (codTipoModified) {
        if (codTipoNull) {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else {
          ps.setString(iIndex,codTipo);
        }
        iIndex++;
      }
      if (fechaModified) {
        if (fechaNull) {
          ps.setNull(iIndex,java.sql.Types.DATE);
        }
        else {
          // The date is sent through setTimestamp with its milliseconds, while the null branch
          // above declares the type as DATE.
          ps.setTimestamp(iIndex,new java.sql.Timestamp(fecha.getTime()));
        }
        iIndex++;
      }
      if (valorModified) {
        if (valorNull) {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else {
          ps.setString(iIndex,valor);
        }
        iIndex++;
      }
      if (comentariosModified) {
        if (comentariosNull) {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else {
          ps.setString(iIndex,comentarios);
        }
        iIndex++;
      }
      if (idDocumentoModified) {
        if (idDocumentoNull) {
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex,idDocumento);
        }
        iIndex++;
      }
      if (idTareaModified) {
        if (idTareaNull) {
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex,idTarea);
        }
        iIndex++;
      }
      if (idRondaModified) {
        if (idRondaNull) {
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex,idRonda);
        }
        iIndex++;
      }
      if (ordenModified) {
        if (ordenNull) {
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex,orden);
        }
        iIndex++;
      }
      if (createDateModified) {
        if (createDateNull) {
          ps.setNull(iIndex,java.sql.Types.DATE);
        }
        else {
          ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
        }
        iIndex++;
      }
      if (updateDateModified) {
        if (updateDateNull) {
          ps.setNull(iIndex,java.sql.Types.DATE);
        }
        else {
          ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
        }
        iIndex++;
      }
      if (updateProgramModified) {
        if (updateProgramNull) {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else {
          ps.setString(iIndex,updateProgram);
        }
        iIndex++;
      }
      if (updateUserModified) {
        if (updateUserNull) {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else {
          ps.setString(iIndex,updateUser);
        }
        iIndex++;
      }
      if (codUnidadModified) {
        if (codUnidadNull) {
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex,codUnidad);
        }
        iIndex++;
      }
      // The version parameter is always bound to 1, whatever optimistLock held, and the field is
      // set to 1 before the statement runs; if executeUpdate throws, the field keeps 1 while the
      // Modified flags stay raised, since resetModifiedFlags is then not reached.
      ps.setLong(iIndex,1);
      setOptimistLock(1);
      ps.executeUpdate();
    }
    finally {
      // Closed in finally, so the statement is released whether the insert succeeds or throws.
      if(ps!=null)ps.close();
    }
    // Reached only after executeUpdate returned; a later update then sends only columns changed
    // after this point.
    resetModifiedFlags();
    return true;
  }

  /**
   * Writes all seventeen columns with the fixed SQL_INSERT_ALL text, ignoring the Modified flags;
   * columns flagged null get SQL NULL. An object with only codTarea set writes that value, NULL
   * into the other fifteen data columns, and 1 into OPTIMIST_LOCK.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      // Parameters are bound by a running index in the column order of SQL_INSERT_ALL, from
      // ID_RONDA_TAREAS_RUTINAS at 1 up to OPTIMIST_LOCK at 17.
      if (idRondaTareasRutinasNull) {
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex,idRondaTareasRutinas);
      }
      iIndex++;
      if (codTareaNull) {
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      }
      else {
        ps.setString(iIndex,codTarea);
      }
      iIndex++;
      if (descripcionNull) {
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      }
      else {
        ps.setString(iIndex,descripcion);
      }
      iIndex++;
      if (codTipoNull) {
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      }
      else {
        ps.setString(iIndex,codTipo);
      }
      iIndex++;
      if (fechaNull) {
        ps.setNull(iIndex,java.sql.Types.DATE);
      }
      else {
        ps.setTimestamp(iIndex,new java.sql.Timestamp(fecha.getTime()));
      }
      iIndex++;
      if (valorNull) {
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      }
      else {
        ps.setString(iIndex,valor);
      }
      iIndex++;
      if (comentariosNull) {
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      }
      else {
        ps.setString(iIndex,comentarios);
      }
      iIndex++;
      if (idDocumentoNull) {
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex,idDocumento);
      }
      iIndex++;
      if (idTareaNull) {
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex,idTarea);
      }
      iIndex++;
      if (idRondaNull) {
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex,idRonda);
      }
      iIndex++;
      if (ordenNull) {
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex,orden);
      }
      iIndex++;
      if (createDateNull) {
        ps.setNull(iIndex,java.sql.Types.DATE);
      }
      else {
        ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
      }
      iIndex++;
      if (updateDateNull) {
        ps.setNull(iIndex,java.sql.Types.DATE);
      }
      else {
        ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
      }
      iIndex++;
      if (updateProgramNull) {
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      }
      else {
        ps.setString(iIndex,updateProgram);
      }
      iIndex++;
      if (updateUserNull) {
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      }
      else {
        ps.setString(iIndex,updateUser);
      }
      iIndex++;
      // COD_UNIDAD takes parameter 16 here, matching its place before OPTIMIST_LOCK in
      // SQL_INSERT_ALL rather than its place among the fields.
      if (codUnidadNull) {
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex,codUnidad);
      }
      iIndex++;
      // As in insert, the version starts at 1 and the field is set before the statement runs.
      ps.setLong(iIndex,1);
      setOptimistLock(1);
      ps.executeUpdate();
    }
    finally {
      if(ps!=null)ps.close();
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Sends only the modified columns plus a new version, and matches the row by key and by the
   * version this object holds; it throws GcgcCorruptedRegisterException when no row matches and
   * returns true otherwise.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(260);
    char cFirstTime = ' ';
    // Only data columns set this; OPTIMIST_LOCK is always appended below but alone does not count,
    // so with nothing modified no SQL runs, the version stays the same, and the method still
    // returns true.
    boolean hasColumnToUpdate = false;
    // Holds the version to write; the field takes it only after the statement has changed a row.
    long lNextOptimistLock = 1;
    if (idRondaTareasRutinasModified) {
        strSet.append(cFirstTime); 
        // Update column names are written without the double quotes used by insert.
        strSet.append("ID_RONDA_TAREAS_RUTINAS");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
    }
    if (codTareaModified) {
        strSet.append(cFirstTime); 
        strSet.append("COD_TAREA");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
    }
    if (descripcionModified) {
        strSet.append(cFirstTime); 
        strSet.append("DESCRIPCION");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
    }
    if (codTipoModified) {
        strSet.append(cFirstTime); 
        strSet.append("COD_TIPO");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
    }
    if (fechaModified) {
        strSet.append(cFirstTime); 
        strSet.append("FECHA");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
    }
    if (valorModified) {
        strSet.append(cFirstTime); 
        strSet.append("VALOR");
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
    if (idDocumentoModified) {
        strSet.append(cFirstTime); 
        strSet.append("ID_DOCUMENTO");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
    }
    if (idTareaModified) {
        strSet.append(cFirstTime); 
        strSet.append("ID_TAREA");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
    }
    if (idRondaModified) {
        strSet.append(cFirstTime); 
        strSet.append("ID_RONDA");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
    }
    if (ordenModified) {
        strSet.append(cFirstTime); 
        strSet.append("ORDEN");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
    }
    if (createDateModified) {
        strSet.append(cFirstTime); 
        strSet.append("CREATE_DATE");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
    }
    if (updateDateModified) {
        strSet.append(cFirstTime); 
        strSet.append("UPDATE_DATE");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
    }
    if (updateProgramModified) {
        strSet.append(cFirstTime); 
        strSet.append("UPDATE_PROGRAM");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
    }
    if (updateUserModified) {
        strSet.append(cFirstTime); 
        strSet.append("UPDATE_USER");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
    }
    if (codUnidadModified) {
        strSet.append(cFirstTime); 
        strSet.append("COD_UNIDAD");
        strSet.append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
    }
    // Appended after the separator loop, so the SET list always ends with OPTIMIST_LOCK=?.
    strSet.append(cFirstTime); 
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    if (hasColumnToUpdate) {
      // 94 is the length of the fixed text: 42 for "UPDATE CENMAN_EM_RONDA_TAREAS_RUTINAS SET "
      // and 52 for the WHERE clause; it only sizes the buffer.
      StringBuffer strSentence = new StringBuffer(94+strSet.length());
      strSentence.append("UPDATE CENMAN_EM_RONDA_TAREAS_RUTINAS SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_RONDA_TAREAS_RUTINAS=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        // Binding follows the same order and conditions as the SET building above, so both must
        // change together.
        if (idRondaTareasRutinasModified) {
          if (idRondaTareasRutinasNull) {
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex,idRondaTareasRutinas);
          }
          iIndex++;
        }
        if (codTareaModified) {
          if (codTareaNull) {
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex,codTarea);
          }
          iIndex++;
        }
        if (descripcionModified) {
          if (descripcionNull) {
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex,descripcion);
          }
          iIndex++;
        }
        if (codTipoModified) {
          if (codTipoNull) {
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex,codTipo);
          }
          iIndex++;
        }
        if (fechaModified) {
          if (fechaNull) {
            psUpdate.setNull(iIndex,java.sql.Types.DATE);
          }
          else {
            psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecha.getTime()));
          }
          iIndex++;
        }
        if (valorModified) {
          if (valorNull) {
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex,valor);
          }
          iIndex++;
        }
        if (comentariosModified) {
          if (comentariosNull) {
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex,comentarios);
          }
          iIndex++;
        }
        if (idDocumentoModified) {
          if (idDocumentoNull) {
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex,idDocumento);
          }
          iIndex++;
        }
        if (idTareaModified) {
          if (idTareaNull) {
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex,idTarea);
          }
          iIndex++;
        }
        if (idRondaModified) {
          if (idRondaNull) {
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex,idRonda);
          }
          iIndex++;
        }
        if (ordenModified) {
          if (ordenNull) {
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex,orden);
          }
          iIndex++;
        }
        if (createDateModified) {
          if (createDateNull) {
            psUpdate.setNull(iIndex,java.sql.Types.DATE);
          }
          else {
            psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
          }
          iIndex++;
        }
        if (updateDateModified) {
          if (updateDateNull) {
            psUpdate.setNull(iIndex,java.sql.Types.DATE);
          }
          else {
            psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
          }
          iIndex++;
        }
        if (updateProgramModified) {
          if (updateProgramNull) {
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex,updateProgram);
          }
          iIndex++;
        }
        if (updateUserModified) {
          if (updateUserNull) {
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex,updateUser);
          }
          iIndex++;
        }
        if (codUnidadModified) {
          if (codUnidadNull) {
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex,codUnidad);
          }
          iIndex++;
        }
        // The version wraps within 1 to 99: 5 becomes 6, 98 becomes 99, and 99 or any larger value
        // becomes 1; an object never loaded, with optimistLock 0, moves to 1.
        if (optimistLock < 99) {
          lNextOptimistLock = optimistLock+1;
        }
        else {
          lNextOptimistLock = 1;
        }
        // Parameter order after the data columns is new version, key, old version, matching the
        // end of the SET list and then the WHERE clause.
        psUpdate.setLong(iIndex,lNextOptimistLock);
        iIndex++;
        // The key is bound from the field as it is now, whatever the Null flag says; a null key
        // binds 0.
        psUpdate.setLong(iIndex,idRondaTareasRutinas);
        iIndex++;
        psUpdate.setLong(iIndex,optimistLock);
        // Zero rows means no row had both this key and the old version, for instance when another
        // update already moved the version on or the row is gone; the throw comes before
        // setOptimistLock, so the object keeps its old version and its flags.
        if (psUpdate.executeUpdate() == 0)
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_RONDA_TAREAS_RUTINAS");
      }
      finally {
        if(psUpdate!=null)psUpdate.close();
      }
      // Taking the new version lets a following update or delete on this object match the row as
      // it now stands.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Deletes the row matching this object's key and version, both bound from the fields whatever
   * their Null flags; zero rows deleted raises GcgcCorruptedRegisterException, otherwise it
   * returns true.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex,idRondaTareasRutinas);
      iIndex++;
      ps.setLong(iIndex,optimistLock);
      if (ps.executeUpdate() == 0)
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_RONDA_TAREAS_RUTINAS");
    }
    finally {
      if(ps!=null)ps.close();
    }
    // After the delete every flag is raised, so the object still holds all its values and an
    // insert from it would write every column.
    setModifiedFlags();
    return true;
  }

  /**
   * Returns a newly loaded object, or null when no row has the given key; only the first row of
   * the result is read.
   */
  public static CenmanEmRondaTareasRutinas read(Connection _connection, long _idRondaTareasRutinas) throws SQLException {
    CenmanEmRondaTareasRutinas refCenmanEmRondaTareasRutinas = new CenmanEmRondaTareasRutinas();
    PreparedStatement ps = null;
    int iIndex = 1;
      ps = _connection.prepareStatement(SQL_READ);
      ps.setLong(iIndex,_idRondaTareasRutinas);
      iIndex++;
      // Closing ps at the end also closes this result set, since JDBC closes a statement's current
      // result set along with it.
      ResultSet rs = ps.executeQuery();
      if(rs.next()) {
        refCenmanEmRondaTareasRutinas.loadResultSet(rs);
      }
      else {
        refCenmanEmRondaTareasRutinas = null;
      }
    ps.close();
    return refCenmanEmRondaTareasRutinas;
  }

  /**
   * Copies the current row of _rs into this object by column name; each wasNull must come right
   * after the getter for its own column, since it reports only the last column read, so moving a
   * pair apart breaks the Null flags.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    this.idRondaTareasRutinas = _rs.getLong("ID_RONDA_TAREAS_RUTINAS");
    this.idRondaTareasRutinasNull = _rs.wasNull();
    this.codTarea = _rs.getString("COD_TAREA");
    this.codTareaNull = _rs.wasNull();
    this.descripcion = _rs.getString("DESCRIPCION");
    this.descripcionNull = _rs.wasNull();
    this.codTipo = _rs.getString("COD_TIPO");
    this.codTipoNull = _rs.wasNull();
    // getDate is called twice on FECHA, once to test and once to copy, so the wasNull below refers
    // to the second call and still gives FECHA's flag.
    if (_rs.getDate("FECHA")!=null) {
      // A new java.sql.Date is built from the driver's value, so later changes to this field do
      // not touch the object the result set returned.
      this.fecha = new java.sql.Date(_rs.getDate("FECHA").getTime());
    }
    else {
      this.fecha = null;
    }
    this.fechaNull = _rs.wasNull();
    this.valor = _rs.getString("VALOR");
    this.valorNull = _rs.wasNull();
    this.comentarios = _rs.getString("COMENTARIOS");
    this.comentariosNull = _rs.wasNull();
    this.idDocumento = _rs.getLong("ID_DOCUMENTO");
    this.idDocumentoNull = _rs.wasNull();
    this.idTarea = _rs.getLong("ID_TAREA");
    this.idTareaNull = _rs.wasNull();
    this.idRonda = _rs.getLong("ID_RONDA");
    this.idRondaNull = _rs.wasNull();
    this.orden = _rs.getLong("ORDEN");
    this.ordenNull = _rs.wasNull();
    if (_rs.getDate("CREATE_DATE")!=null) {
      this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
    }
    else {
      this.createDate = null;
    }
    this.createDateNull = _rs.wasNull();
    if (_rs.getDate("UPDATE_DATE")!=null) {
      this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
    }
    else {
      this.updateDate = null;
    }
    this.updateDateNull = _rs.wasNull();
    this.updateProgram = _rs.getString("UPDATE_PROGRAM");
    this.updateProgramNull = _rs.wasNull();
    this.updateUser = _rs.getString("UPDATE_USER");
    this.updateUserNull = _rs.wasNull();
    // The version read here is the one update and delete will match against, so an object should
    // come from a load before either is called on an existing row.
    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    this.optimistLockNull = _rs.wasNull();
    this.codUnidad = _rs.getLong("COD_UNIDAD");
    this.codUnidadNull = _rs.wasNull();
    // Clearing every flag means a freshly loaded object has nothing to send until a setter runs.
    resetModifiedFlags();
  }

  /**
   * Returns every matched row as objects in a raw Vector, loaded into memory before returning; an
   * empty Vector comes back when nothing matches.
   */
  public static java.util.Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENMAN_EM_RONDA_TAREAS_RUTINAS ";
    // _where and _sort are pasted into the SQL as given; null or blank text leaves out the clause.
    // search(c, "ID_RONDA = 7", "ORDEN") runs SELECT * FROM CENMAN_EM_RONDA_TAREAS_RUTINAS WHERE
    // ID_RONDA = 7  ORDER BY ORDEN.
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    java.util.Vector myCenmanEmRondaTareasRutinases = new java.util.Vector();
    while (ls_rs.next()) {
      CenmanEmRondaTareasRutinas myCenmanEmRondaTareasRutinas = new CenmanEmRondaTareasRutinas();
      myCenmanEmRondaTareasRutinas.loadResultSet(ls_rs);
      myCenmanEmRondaTareasRutinases.addElement(myCenmanEmRondaTareasRutinas);
    }
    // The result set and then the statement are closed only after the loop has read every row.
    ls_rs.close();
    myStatement.close();
    return myCenmanEmRondaTareasRutinases;
  }

   /**
    * Builds the same query as search but leaves the statement and result set open inside the
    * returned iterator; the caller must call close on it to release them.
    */
   public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENMAN_EM_RONDA_TAREAS_RUTINAS ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenmanEmRondaTareasRutinases = new SQLIterator(ls_rs);
    return itCenmanEmRondaTareasRutinases;
  }

  /**
   * Counts rows matched by the raw _where text, or all rows when it is null or blank.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_RONDA_TAREAS_RUTINAS ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // COUNT(*) always returns exactly one row, so the result of next() is not checked.
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * The column name goes into SUM(...) as text; in this class only the sum methods call it, each
   * with a fixed column name.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_EM_RONDA_TAREAS_RUTINAS ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // SUM over any rows gives one row, so next() is not checked; a NULL sum is read as 0 by
    // getDouble.
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Puts the function name and column into the SQL as text and returns one value, or null when
   * there is no row or the result is SQL NULL.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
    String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_EM_RONDA_TAREAS_RUTINAS ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      // BigDecimal results become Double and Timestamp results become java.sql.Date; other types
      // come back as the driver gives them. MAX(ORDEN) returned as BigDecimal 12 comes back as
      // Double 12.0.
      if (obj_result instanceof java.math.BigDecimal) {
          obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
      }
      else if (obj_result instanceof java.sql.Timestamp) {
          obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * The column is given by the caller as text, so any column of the table, or any expression valid
   * inside MAX, can be used.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection,_where,_columnName,"MAX");
  }

  /**
   * Same path as maxByCriteria with MIN; a date column comes back as java.sql.Date once the driver
   * gives a Timestamp.
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection,_where,_columnName,"MIN");
  }

  /**
   * Takes the next value of the named sequence through SequenceGeneratorManager, passing this
   * class's name and the caller's connection, and stores it with the key setter, so the key is
   * then flagged modified and non-null for the next insert.
   */
  public void newId(Connection _connection) throws SQLException {
    setIdRondaTareasRutinas(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_RND_TAREAS_RUT",this.getClass().getName(),_connection));
  }

  /**
   * Borrows a connection from the shared Pool for the sequence call and hands it back in finally,
   * even when the call throws.
   */
  public void newId() throws SQLException {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      newId(conn);
    }
    finally {
      if (conn != null)
	refPool.freeConnection(conn);
    }
  }

  /**
   * Wraps an open result set with a one-row look-ahead: ne records whether the cursor currently
   * sits on a row not yet handed out.
   */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean ne;
    /**
     * Moves to the first row at once, so on an empty result hasNext is false from the start.
     */
    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      ne = rs.next();
    }
    public boolean hasNext() throws SQLException {
      return ne;
    }
    /**
     * Loads the current row before moving the cursor on; swapping those two steps would skip the
     * first row and read past the last.
     */
    public Object next() throws SQLException {
      if (hasNext()) {
        CenmanEmRondaTareasRutinas myCenmanEmRondaTareasRutinas = new CenmanEmRondaTareasRutinas();
        myCenmanEmRondaTareasRutinas.loadResultSet(rs);
        ne = rs.next();
        return myCenmanEmRondaTareasRutinas;
      }
      else {
        // Thrown once every row has been handed out, so a caller should check hasNext first.
        throw new NoSuchElementException();
      }
    }
    /**
     * Closes the statement reached through the result set, which searchIterator created and which
     * is held nowhere else, and then the result set.
     */
    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }
}
