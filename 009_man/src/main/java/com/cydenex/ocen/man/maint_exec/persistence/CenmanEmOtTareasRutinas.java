/*
 * Maps one row of the CENMAN_EM_OT_TAREAS_RUTINAS table to an object and moves it to and from the
 * database over JDBC. The object holds seventeen columns, each as a value plus a null flag and a
 * modified flag. Setters mark a column modified; insert and update write only modified columns,
 * insertAll writes every column, and all three clear the flags on success, as loadResultSet does
 * after filling the fields from a row. An OPTIMIST_LOCK counter is written as 1 on insert and is
 * matched and advanced by update and matched by delete, so both need the version last read or
 * written. Static helpers run free-text WHERE queries returning a list, a read-ahead iterator, a
 * count, a sum or a MIN/MAX, and newId draws the key from a named sequence.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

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
 * A new instance has every column null and unmodified, so inserting it straight after construction
 * writes only OPTIMIST_LOCK. Each column keeps three fields: the value, a Null flag starting true
 * and a Modified flag starting false. The SQL builders read Modified to choose which columns
 * appear and Null to choose between a typed setNull and a value bind.
 */
public class CenmanEmOtTareasRutinas {

  // Attributes
  private long idOtTareasRutinas;
  /**
   * Primary key column. Update and delete put its current value in their WHERE clause, and newId
   * fills it from the sequence.
   */
  private boolean idOtTareasRutinasNull = true;
  private boolean idOtTareasRutinasModified = false;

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
   * Held as java.sql.Date. Whether the value passes through
   * SQLLanguageHelper.simpleDateWithoutTime depends on which setter stored it.
   */
  private Date fecha;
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

  private long idOt;
  private boolean idOtNull = true;
  private boolean idOtModified = false;

  private long orden;
  private boolean ordenNull = true;
  private boolean ordenModified = false;

  private Date createDate;
  private boolean createDateNull = true;
  private boolean createDateModified = false;

  private Date updateDate;
  private boolean updateDateNull = true;
  private boolean updateDateModified = false;

  private String updateProgram;
  private boolean updateProgramNull = true;
  private boolean updateProgramModified = false;

  private String updateUser;
  private boolean updateUserNull = true;
  private boolean updateUserModified = false;

  /**
   * Row version counter. Insert and insertAll write 1, update moves it through 1..99 and back to
   * 1, and update and delete both require the stored OPTIMIST_LOCK to equal this field.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;

  private long codUnidad;
  private boolean codUnidadNull = true;
  private boolean codUnidadModified = false;

  // Getter and setter methods
  public long getIdOtTareasRutinas() {
    return this.idOtTareasRutinas;
  }

  /**
   * Marks the key as set and modified, so the next insert or update includes ID_OT_TAREAS_RUTINAS.
   * A value of 0 passed here still counts as non-null.
   */
  public void setIdOtTareasRutinas(long _idOtTareasRutinas) {
    this.idOtTareasRutinas = _idOtTareasRutinas;
    this.idOtTareasRutinasModified = true;
    this.idOtTareasRutinasNull = false;
  }

  /**
   * Stores 0 but flags the column null, so getIdOtTareasRutinas returns 0 while insert and update
   * bind SQL NULL; only isNullIdOtTareasRutinas tells a null from a stored 0.
   */
  public void setNullIdOtTareasRutinas() {
    this.idOtTareasRutinas = 0L;
    this.idOtTareasRutinasModified = true;
    this.idOtTareasRutinasNull = true;
  }

  /**
   * Returns SUM(ID_OT_TAREAS_RUTINAS) over the rows matching _where, which is placed into the SQL
   * text as given. Through sumByCriteria an empty match yields 0.
   */
  public static double sumIdOtTareasRutinas(Connection _connection, String _where) 
      throws SQLException {
    return CenmanEmOtTareasRutinas.sumByCriteria( _connection, 
                                                  _where, 
                                                  "ID_OT_TAREAS_RUTINAS");
  }

  public boolean isNullIdOtTareasRutinas() {
    return this.idOtTareasRutinasNull;
  }

  /**
   * Both a Java null and the literal text "null" come back as an empty string; isNullCodTarea
   * reports the Null flag instead.
   */
  public String getCodTarea() {
    if (this.codTarea == null) {
      return "";
    }
    // A value spelled "null" is reported as empty here, yet codTareaNull stays false for it
    // because setCodTarea only tests for a Java null.
    if (this.codTarea.equals("null")) {
      return "";
    }
    return this.codTarea;
  }

  /**
   * Passing null has the same effect as setNullCodTarea, since the Null flag is derived from the
   * argument.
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
    return this.codTareaNull;
  }

  /**
   * Same mapping as getCodTarea: null and "null" both give an empty string.
   */
  public String getDescripcion() {
    if (this.descripcion == null) {
      return "";
    }
    if (this.descripcion.equals("null")) {
      return "";
    }
    return this.descripcion;
  }

  /**
   * A null argument flags the column null; any other string, including an empty one, is written as
   * text.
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
    return this.descripcionNull;
  }

  /**
   * Returns an empty string for null or "null"; check isNullCodTipo to know whether the column is
   * actually null.
   */
  public String getCodTipo() {
    if (this.codTipo == null) {
      return "";
    }
    if (this.codTipo.equals("null")) {
      return "";
    }
    return this.codTipo;
  }

  /**
   * The Null flag follows the argument, so setCodTipo(null) and setNullCodTipo leave the object in
   * the same state.
   */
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
    return this.codTipoNull;
  }

  /**
   * Returns the stored object itself, which is null whenever isNullFecha is true.
   */
  public Date getFecha() {
    return this.fecha;
  }

  /**
   * Routes the argument through SQLLanguageHelper.simpleDateWithoutTime before storing it. The
   * Null flag is taken from what that call returns, not from the argument.
   */
  public void setFecha(Date _fecha) {
    this.fecha = SQLLanguageHelper.simpleDateWithoutTime(_fecha);
    this.fechaModified = true;
    this.fechaNull = (this.fecha == null);
  }

  /**
   * Stores the argument as given, without the SQLLanguageHelper step. Insert and update bind the
   * field as a Timestamp built from getTime(), so whatever time part it carries reaches the
   * database.
   */
  public void setFechaExtended(Date _fecha) {
    this.fecha = _fecha;
    this.fechaModified = true;
    this.fechaNull = (this.fecha == null);
  }

  /**
   * Clears the value and flags it null and modified, so the next insert or update binds a
   * DATE-typed SQL NULL for FECHA.
   */
  public void setNullFecha() {
    this.fecha = null;
    this.fechaModified = true;
    this.fechaNull = true;
  }

  public boolean isNullFecha() {
    return this.fechaNull;
  }

  /**
   * Null and "null" both give an empty string; isNullValor reads the flag.
   */
  public String getValor() {
    if (this.valor == null) {
      return "";
    }
    if (this.valor.equals("null")) {
      return "";
    }
    return this.valor;
  }

  /**
   * A null argument marks VALOR null; otherwise the string is bound as VARCHAR on the next write.
   */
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
    return this.valorNull;
  }

  /**
   * Null and "null" both give an empty string; use isNullComentarios for the flag.
   */
  public String getComentarios() {
    if (this.comentarios == null) {
      return "";
    }
    if (this.comentarios.equals("null")) {
      return "";
    }
    return this.comentarios;
  }

  /**
   * The Null flag follows the argument, as in the other string setters.
   */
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
    return this.comentariosNull;
  }

  /**
   * Returns 0 when the column is null; isNullIdDocumento separates that case from a stored 0.
   */
  public long getIdDocumento() {
    return this.idDocumento;
  }

  /**
   * Any long, including 0, clears the Null flag and marks ID_DOCUMENTO for the next write.
   */
  public void setIdDocumento(long _idDocumento) {
    this.idDocumento = _idDocumento;
    this.idDocumentoModified = true;
    this.idDocumentoNull = false;
  }

  public void setNullIdDocumento() {
    this.idDocumento = 0L;
    this.idDocumentoModified = true;
    this.idDocumentoNull = true;
  }

  /**
   * Sums ID_DOCUMENTO over the rows matching _where, giving 0 when nothing matches or every value
   * is NULL.
   */
  public static double sumIdDocumento(Connection _connection, String _where) 
      throws SQLException {
    return CenmanEmOtTareasRutinas.sumByCriteria( _connection, 
                                                  _where, 
                                                  "ID_DOCUMENTO");
  }

  public boolean isNullIdDocumento() {
    return this.idDocumentoNull;
  }

  /**
   * Returns 0 when the column is null; check isNullIdTarea.
   */
  public long getIdTarea() {
    return this.idTarea;
  }

  public void setIdTarea(long _idTarea) {
    this.idTarea = _idTarea;
    this.idTareaModified = true;
    this.idTareaNull = false;
  }

  /**
   * Stores 0 and flags null, so a later write binds SQL NULL rather than 0.
   */
  public void setNullIdTarea() {
    this.idTarea = 0L;
    this.idTareaModified = true;
    this.idTareaNull = true;
  }

  /**
   * Sums ID_TAREA over the rows matching _where; an empty match gives 0.
   */
  public static double sumIdTarea(Connection _connection, String _where) 
      throws SQLException {
    return CenmanEmOtTareasRutinas.sumByCriteria( _connection, 
                                                  _where, 
                                                  "ID_TAREA");
  }

  public boolean isNullIdTarea() {
    return this.idTareaNull;
  }

  public long getIdOt() {
    return this.idOt;
  }

  /**
   * Clears the Null flag and marks ID_OT for the next insert or update.
   */
  public void setIdOt(long _idOt) {
    this.idOt = _idOt;
    this.idOtModified = true;
    this.idOtNull = false;
  }

  public void setNullIdOt() {
    this.idOt = 0L;
    this.idOtModified = true;
    this.idOtNull = true;
  }

  /**
   * Sums ID_OT over the rows matching _where; an empty match gives 0.
   */
  public static double sumIdOt(Connection _connection, String _where) 
      throws SQLException {
    return CenmanEmOtTareasRutinas.sumByCriteria( _connection, 
                                                  _where, 
                                                  "ID_OT");
  }

  public boolean isNullIdOt() {
    return this.idOtNull;
  }

  public long getOrden() {
    return this.orden;
  }

  /**
   * Any long, including 0, counts as a set value for ORDEN.
   */
  public void setOrden(long _orden) {
    this.orden = _orden;
    this.ordenModified = true;
    this.ordenNull = false;
  }

  public void setNullOrden() {
    this.orden = 0L;
    this.ordenModified = true;
    this.ordenNull = true;
  }

  /**
   * Sums ORDEN over the rows matching _where; an empty match gives 0.
   */
  public static double sumOrden(Connection _connection, String _where) 
      throws SQLException {
    return CenmanEmOtTareasRutinas.sumByCriteria( _connection, 
                                                  _where, 
                                                  "ORDEN");
  }

  public boolean isNullOrden() {
    return this.ordenNull;
  }

  /**
   * Returns the stored object, null when isNullCreateDate is true.
   */
  public Date getCreateDate() {
    return this.createDate;
  }

  /**
   * Passes the argument through SQLLanguageHelper.simpleDateWithoutTime; the Null flag comes from
   * that call's result.
   */
  public void setCreateDate(Date _createDate) {
    this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    this.createDateModified = true;
    this.createDateNull = (this.createDate == null);
  }

  /**
   * Stores the argument unchanged, so any time part it carries is bound as part of the Timestamp.
   */
  public void setCreateDateExtended(Date _createDate) {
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
    return this.createDateNull;
  }

  /**
   * Returns the stored object, null when isNullUpdateDate is true.
   */
  public Date getUpdateDate() {
    return this.updateDate;
  }

  /**
   * Passes the argument through SQLLanguageHelper.simpleDateWithoutTime before storing it and
   * setting the Null flag.
   */
  public void setUpdateDate(Date _updateDate) {
    this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    this.updateDateModified = true;
    this.updateDateNull = (this.updateDate == null);
  }

  /**
   * Stores the argument unchanged, without the SQLLanguageHelper step.
   */
  public void setUpdateDateExtended(Date _updateDate) {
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
    return this.updateDateNull;
  }

  /**
   * Null and "null" both give an empty string; use isNullUpdateProgram for the flag.
   */
  public String getUpdateProgram() {
    if (this.updateProgram == null) {
      return "";
    }
    if (this.updateProgram.equals("null")) {
      return "";
    }
    return this.updateProgram;
  }

  /**
   * A null argument flags UPDATE_PROGRAM null for the next write.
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
    return this.updateProgramNull;
  }

  /**
   * Null and "null" both give an empty string; use isNullUpdateUser for the flag.
   */
  public String getUpdateUser() {
    if (this.updateUser == null) {
      return "";
    }
    if (this.updateUser.equals("null")) {
      return "";
    }
    return this.updateUser;
  }

  /**
   * A null argument flags UPDATE_USER null for the next write.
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
    return this.updateUserNull;
  }

  /**
   * Holds the version read by loadResultSet or written by the last successful insert, insertAll or
   * update; update and delete compare it with the stored OPTIMIST_LOCK.
   */
  public long getOptimistLock() {
    return this.optimistLock;
  }

  /**
   * Changing this by hand makes the next update or delete match against the new value. Insert does
   * not consult optimistLockModified and writes 1 regardless.
   */
  public void setOptimistLock(long _optimistLock) {
    this.optimistLock = _optimistLock;
    this.optimistLockModified = true;
    this.optimistLockNull = false;
  }

  public void setNullOptimistLock() {
    this.optimistLock = 0L;
    this.optimistLockModified = true;
    this.optimistLockNull = true;
  }

  /**
   * Sums OPTIMIST_LOCK over the rows matching _where; an empty match gives 0.
   */
  public static double sumOptimistLock(Connection _connection, String _where) 
      throws SQLException {
    return CenmanEmOtTareasRutinas.sumByCriteria( _connection, 
                                                  _where, 
                                                  "OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock() {
    return this.optimistLockNull;
  }

  public long getCodUnidad() {
    return this.codUnidad;
  }

  /**
   * Any long, including 0, clears the Null flag and marks COD_UNIDAD for the next write.
   */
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

  /**
   * Sums COD_UNIDAD over the rows matching _where; an empty match gives 0.
   */
  public static double sumCodUnidad(Connection _connection, String _where) 
      throws SQLException {
    return CenmanEmOtTareasRutinas.sumByCriteria( _connection, 
                                                  _where, 
                                                  "COD_UNIDAD");
  }

  public boolean isNullCodUnidad() {
    return this.codUnidadNull;
  }

  /**
   * Builds a new object through the public setters, so every one of the seventeen columns, null or
   * not, ends up flagged modified in the copy and an insert of the copy writes them all. Dates go
   * through setFecha, setCreateDate and setUpdateDate, which apply
   * SQLLanguageHelper.simpleDateWithoutTime to the copied value. The version is copied too, so
   * update or delete on the copy matches the same stored row.
   */
  public CenmanEmOtTareasRutinas copy() {
    CenmanEmOtTareasRutinas newObj = new CenmanEmOtTareasRutinas();
    if (this.idOtTareasRutinasNull) {
      newObj.setNullIdOtTareasRutinas();
    } else {
      newObj.setIdOtTareasRutinas(this.getIdOtTareasRutinas());
    }
    if (this.codTareaNull) {
      newObj.setNullCodTarea();
    } else {
      newObj.setCodTarea(this.getCodTarea());
    }
    if (this.descripcionNull) {
      newObj.setNullDescripcion();
    } else {
      newObj.setDescripcion(this.getDescripcion());
    }
    if (this.codTipoNull) {
      newObj.setNullCodTipo();
    } else {
      newObj.setCodTipo(this.getCodTipo());
    }
    if (this.fechaNull) {
      newObj.setNullFecha();
    } else {
      newObj.setFecha(this.getFecha());
    }
    if (this.valorNull) {
      newObj.setNullValor();
    } else {
      newObj.setValor(this.getValor());
    }
    if (this.comentariosNull) {
      newObj.setNullComentarios();
    } else {
      newObj.setComentarios(this.getComentarios());
    }
    if (this.idDocumentoNull) {
      newObj.setNullIdDocumento();
    } else {
      newObj.setIdDocumento(this.getIdDocumento());
    }
    if (this.idTareaNull) {
      newObj.setNullIdTarea();
    } else {
      newObj.setIdTarea(this.getIdTarea());
    }
    if (this.idOtNull) {
      newObj.setNullIdOt();
    } else {
      newObj.setIdOt(this.getIdOt());
    }
    if (this.ordenNull) {
      newObj.setNullOrden();
    } else {
      newObj.setOrden(this.getOrden());
    }
    if (this.createDateNull) {
      newObj.setNullCreateDate();
    } else {
      newObj.setCreateDate(this.getCreateDate());
    }
    if (this.updateDateNull) {
      newObj.setNullUpdateDate();
    } else {
      newObj.setUpdateDate(this.getUpdateDate());
    }
    if (this.updateProgramNull) {
      newObj.setNullUpdateProgram();
    } else {
      newObj.setUpdateProgram(this.getUpdateProgram());
    }
    if (this.updateUserNull) {
      newObj.setNullUpdateUser();
    } else {
      newObj.setUpdateUser(this.getUpdateUser());
    }
    if (this.optimistLockNull) {
      newObj.setNullOptimistLock();
    } else {
      newObj.setOptimistLock(this.getOptimistLock());
    }
    if (this.codUnidadNull) {
      newObj.setNullCodUnidad();
    } else {
      newObj.setCodUnidad(this.getCodUnidad());
    }
    return newObj;
  }

  /**
   * Clears every Modified flag without touching values or Null flags. Insert, insertAll and update
   * call it after a successful write, and loadResultSet calls it after filling the fields, so a
   * following update sends only columns changed since then.
   */
  protected void resetModifiedFlags() {
    this.idOtTareasRutinasModified = false;
    this.codTareaModified = false;
    this.descripcionModified = false;
    this.codTipoModified = false;
    this.fechaModified = false;
    this.valorModified = false;
    this.comentariosModified = false;
    this.idDocumentoModified = false;
    this.idTareaModified = false;
    this.idOtModified = false;
    this.ordenModified = false;
    this.createDateModified = false;
    this.updateDateModified = false;
    this.updateProgramModified = false;
    this.updateUserModified = false;
    this.optimistLockModified = false;
    this.codUnidadModified = false;
  }

  /**
   * Marks every column modified; delete calls it so that inserting the same object afterwards
   * lists all columns again.
   */
  protected void setModifiedFlags() {
    this.idOtTareasRutinasModified = true;
    this.codTareaModified = true;
    this.descripcionModified = true;
    this.codTipoModified = true;
    this.fechaModified = true;
    this.valorModified = true;
    this.comentariosModified = true;
    this.idDocumentoModified = true;
    this.idTareaModified = true;
    this.idOtModified = true;
    this.ordenModified = true;
    this.createDateModified = true;
    this.updateDateModified = true;
    this.updateProgramModified = true;
    this.updateUserModified = true;
    this.optimistLockModified = true;
    this.codUnidadModified = true;
  }

  /**
   * Builds an INSERT naming only columns whose Modified flag is set, in fixed field order, always
   * followed by OPTIMIST_LOCK, then binds values in that same order. For example, with only
   * codTarea and orden set the column list is "COD_TAREA","ORDEN","OPTIMIST_LOCK" with three
   * placeholders, bound to codTarea, orden and 1. Returns true on success; failures surface as
   * SQLException.
   */
  public boolean insert(Connection _connection) throws SQLException {
    // Initial capacities are sizing hints only; the buffers grow as needed.
    StringBuffer strColumns = new StringBuffer(220);
    StringBuffer strValues = new StringBuffer(51);
    // Separator written before each entry: a space for the first, then a comma, so no trailing
    // comma has to be removed.
    char cFirstTime = ' ';
    // Each block here must stay in step with its binding block below, because placeholders are
    // bound by position.
    if (this.idOtTareasRutinasModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_OT_TAREAS_RUTINAS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.codTareaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_TAREA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.descripcionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DESCRIPCION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.codTipoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_TIPO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.fechaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FECHA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.valorModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("VALOR");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.comentariosModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COMENTARIOS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.idDocumentoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_DOCUMENTO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.idTareaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_TAREA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.idOtModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_OT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.ordenModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ORDEN");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.createDateModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CREATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.updateDateModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.updateProgramModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.updateUserModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_USER");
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
    // OPTIMIST_LOCK is appended unconditionally, so even an object with no modified column
    // produces a valid one-column INSERT.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    StringBuffer strSentence = new StringBuffer(51
                                                + strColumns.length() 
                                                + strValues.length());
    strSentence.append("INSERT INTO CENMAN_EM_OT_TAREAS_RUTINAS(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    // Placeholder index, advanced only for columns included above, so after the last block it
    // points at the OPTIMIST_LOCK placeholder.
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      if (this.idOtTareasRutinasModified) {
        if (this.idOtTareasRutinasNull) {
          // Null columns get a typed SQL NULL: NUMERIC for the long columns, VARCHAR for text and
          // DATE for dates.
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, this.idOtTareasRutinas);
        }
        iIndex++;
      }
      if (this.codTareaModified) {
        if (this.codTareaNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, this.codTarea);
        }
        iIndex++;
      }
      if (this.descripcionModified) {
        if (this.descripcionNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, this.descripcion);
        }
        iIndex++;
      }
      if (this.codTipoModified) {
        if (this.codTipoNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, this.codTipo);
        }
        iIndex++;
      }
      if (this.fechaModified) {
        if (this.fechaNull) {
          ps.setNull(iIndex, java.sql.Types.DATE);
        } else {
          // Dates are bound as a Timestamp from getTime(), keeping any time of day the stored
          // value carries.
          ps.setTimestamp(iIndex, new Timestamp(this.fecha.getTime()));
        }
        iIndex++;
      }
      if (this.valorModified) {
        if (this.valorNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, this.valor);
        }
        iIndex++;
      }
      if (this.comentariosModified) {
        if (this.comentariosNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, this.comentarios);
        }
        iIndex++;
      }
      if (this.idDocumentoModified) {
        if (this.idDocumentoNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, this.idDocumento);
        }
        iIndex++;
      }
      if (this.idTareaModified) {
        if (this.idTareaNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, this.idTarea);
        }
        iIndex++;
      }
      if (this.idOtModified) {
        if (this.idOtNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, this.idOt);
        }
        iIndex++;
      }
      if (this.ordenModified) {
        if (this.ordenNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, this.orden);
        }
        iIndex++;
      }
      if (this.createDateModified) {
        if (this.createDateNull) {
          ps.setNull(iIndex, java.sql.Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
        }
        iIndex++;
      }
      if (this.updateDateModified) {
        if (this.updateDateNull) {
          ps.setNull(iIndex, java.sql.Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
        }
        iIndex++;
      }
      if (this.updateProgramModified) {
        if (this.updateProgramNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, this.updateProgram);
        }
        iIndex++;
      }
      if (this.updateUserModified) {
        if (this.updateUserNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, this.updateUser);
        }
        iIndex++;
      }
      if (this.codUnidadModified) {
        if (this.codUnidadNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, this.codUnidad);
        }
        iIndex++;
      }
      // New rows always start at version 1, and the field is set to match, so an update straight
      // after insert checks OPTIMIST_LOCK=1.
      ps.setLong(iIndex, 1L);
      this.setOptimistLock(1L);
      ps.executeUpdate();
    } finally {
      // ps stays null if prepareStatement itself failed, hence the check before closing.
      if (ps != null) {
        ps.close();
      }
    }
    // Reached only after executeUpdate succeeds; an exception leaves the Modified flags as they
    // were.
    this.resetModifiedFlags();
    return true;
  }

  /**
   * Writes all seventeen columns regardless of the Modified flags, binding SQL NULL for each
   * column whose Null flag is set, so a fresh object inserts a row of NULLs with OPTIMIST_LOCK 1.
   * Binding follows the column list in the literal, with COD_UNIDAD before OPTIMIST_LOCK.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement("INSERT INTO CENMAN_EM_OT_TAREAS_RUTINAS(" + "ID_OT_TAREAS_RUTINAS," + "COD_TAREA," + "DESCRIPCION," + "COD_TIPO," + "FECHA," + "VALOR," + "COMENTARIOS," + "ID_DOCUMENTO," + "ID_TAREA," + "ID_OT," + "ORDEN," + "CREATE_DATE," + "UPDATE_DATE," + "UPDATE_PROGRAM," + "UPDATE_USER," + "COD_UNIDAD," + "OPTIMIST_LOCK" + ") VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
      if (this.idOtTareasRutinasNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, this.idOtTareasRutinas);
      }
      iIndex++;
      if (this.codTareaNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, this.codTarea);
      }
      iIndex++;
      if (this.descripcionNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, this.descripcion);
      }
      iIndex++;
      if (this.codTipoNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, this.codTipo);
      }
      iIndex++;
      if (this.fechaNull) {
        ps.setNull(iIndex, java.sql.Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new Timestamp(this.fecha.getTime()));
      }
      iIndex++;
      if (this.valorNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, this.valor);
      }
      iIndex++;
      if (this.comentariosNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, this.comentarios);
      }
      iIndex++;
      if (this.idDocumentoNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, this.idDocumento);
      }
      iIndex++;
      if (this.idTareaNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, this.idTarea);
      }
      iIndex++;
      if (this.idOtNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, this.idOt);
      }
      iIndex++;
      if (this.ordenNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, this.orden);
      }
      iIndex++;
      if (this.createDateNull) {
        ps.setNull(iIndex, java.sql.Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
      }
      iIndex++;
      if (this.updateDateNull) {
        ps.setNull(iIndex, java.sql.Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
      }
      iIndex++;
      if (this.updateProgramNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, this.updateProgram);
      }
      iIndex++;
      if (this.updateUserNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, this.updateUser);
      }
      iIndex++;
      if (this.codUnidadNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, this.codUnidad);
      }
      iIndex++;
      // The seventeenth placeholder holds version 1, mirrored into the field as insert does.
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
   * Sends an UPDATE of the modified columns plus the next OPTIMIST_LOCK, matched on the current
   * ID_OT_TAREAS_RUTINAS and OPTIMIST_LOCK fields. For example, with only valor modified and
   * version 4, the SET list is VALOR=?,OPTIMIST_LOCK=? and the binds are valor, 5, the key and 4.
   * If no row matches, it throws GcgcCorruptedRegisterException and leaves the version and flags
   * untouched.
   */
  public boolean update(Connection _connection) 
      throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(254);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    // Stays 1 on the early-return path; it is recomputed just before binding.
    long lNextOptimistLock = 1L;

    if (this.idOtTareasRutinasModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_OT_TAREAS_RUTINAS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.codTareaModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_TAREA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.descripcionModified) {
      strSet.append(cFirstTime);
      strSet.append("DESCRIPCION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.codTipoModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_TIPO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.fechaModified) {
      strSet.append(cFirstTime);
      strSet.append("FECHA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.valorModified) {
      strSet.append(cFirstTime);
      strSet.append("VALOR");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.comentariosModified) {
      strSet.append(cFirstTime);
      strSet.append("COMENTARIOS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.idDocumentoModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_DOCUMENTO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.idTareaModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_TAREA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.idOtModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_OT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.ordenModified) {
      strSet.append(cFirstTime);
      strSet.append("ORDEN");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.createDateModified) {
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.updateDateModified) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.updateProgramModified) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.updateUserModified) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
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

    // OPTIMIST_LOCK always goes into the SET list but does not count as a change, because only the
    // column blocks above set hasColumnToUpdate.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    // Nothing to write: returns before preparing a statement, leaving the version and flags as
    // they were.
    if (hasColumnToUpdate != true) {
      return true;
    }

    StringBuffer strSentence = new StringBuffer(88 + strSet.length());
    strSentence.append("UPDATE CENMAN_EM_OT_TAREAS_RUTINAS SET ");
    strSentence.append(strSet);
    // Both WHERE placeholders come after every SET placeholder, so they are bound last.
    strSentence.append(" WHERE ID_OT_TAREAS_RUTINAS=? AND OPTIMIST_LOCK=?");
    PreparedStatement psUpdate = null;
    int iIndex = 1;
    try {
      psUpdate = _connection.prepareStatement(strSentence.toString());
      if (this.idOtTareasRutinasModified) {
        if (this.idOtTareasRutinasNull) {
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          psUpdate.setLong(iIndex, this.idOtTareasRutinas);
        }
        iIndex++;
      }
      if (this.codTareaModified) {
        if (this.codTareaNull) {
          psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          psUpdate.setString(iIndex, this.codTarea);
        }
        iIndex++;
      }
      if (this.descripcionModified) {
        if (this.descripcionNull) {
          psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          psUpdate.setString(iIndex, this.descripcion);
        }
        iIndex++;
      }
      if (this.codTipoModified) {
        if (this.codTipoNull) {
          psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          psUpdate.setString(iIndex, this.codTipo);
        }
        iIndex++;
      }
      if (this.fechaModified) {
        if (this.fechaNull) {
          psUpdate.setNull(iIndex, java.sql.Types.DATE);
        } else {
          psUpdate.setTimestamp(iIndex, new Timestamp(this.fecha.getTime()));
        }
        iIndex++;
      }
      if (this.valorModified) {
        if (this.valorNull) {
          psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          psUpdate.setString(iIndex, this.valor);
        }
        iIndex++;
      }
      if (this.comentariosModified) {
        if (this.comentariosNull) {
          psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          psUpdate.setString(iIndex, this.comentarios);
        }
        iIndex++;
      }
      if (this.idDocumentoModified) {
        if (this.idDocumentoNull) {
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          psUpdate.setLong(iIndex, this.idDocumento);
        }
        iIndex++;
      }
      if (this.idTareaModified) {
        if (this.idTareaNull) {
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          psUpdate.setLong(iIndex, this.idTarea);
        }
        iIndex++;
      }
      if (this.idOtModified) {
        if (this.idOtNull) {
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          psUpdate.setLong(iIndex, this.idOt);
        }
        iIndex++;
      }
      if (this.ordenModified) {
        if (this.ordenNull) {
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          psUpdate.setLong(iIndex, this.orden);
        }
        iIndex++;
      }
      if (this.createDateModified) {
        if (this.createDateNull) {
          psUpdate.setNull(iIndex, java.sql.Types.DATE);
        } else {
          psUpdate.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
        }
        iIndex++;
      }
      if (this.updateDateModified) {
        if (this.updateDateNull) {
          psUpdate.setNull(iIndex, java.sql.Types.DATE);
        } else {
          psUpdate.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
        }
        iIndex++;
      }
      if (this.updateProgramModified) {
        if (this.updateProgramNull) {
          psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          psUpdate.setString(iIndex, this.updateProgram);
        }
        iIndex++;
      }
      if (this.updateUserModified) {
        if (this.updateUserNull) {
          psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          psUpdate.setString(iIndex, this.updateUser);
        }
        iIndex++;
      }
      if (this.codUnidadModified) {
        if (this.codUnidadNull) {
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          psUpdate.setLong(iIndex, this.codUnidad);
        }
        iIndex++;
      }
      // The version wraps within 1..99: 5 becomes 6, 98 becomes 99, and 99 or anything larger goes
      // back to 1.
      if (this.optimistLock < 99) {
        lNextOptimistLock = this.optimistLock + 1;
      } else {
        lNextOptimistLock = 1;
      }
      psUpdate.setLong(iIndex, lNextOptimistLock);
      iIndex++;

      // Key and old version fill the WHERE placeholders; the key is taken from the field as it
      // stands now.
      psUpdate.setLong(iIndex, this.idOtTareasRutinas);
      iIndex++;
      psUpdate.setLong(iIndex, this.optimistLock);
      // Zero rows means the key or version no longer matches the stored row; the exception
      // propagates after the finally block closes the statement.
      if (psUpdate.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_TAREAS_RUTINAS");
      }
    } finally {
      if (psUpdate != null) {
        psUpdate.close();
      }
    }
    // The object adopts the new version only after a successful update, so a retry after a failure
    // still carries the old one.
    this.setOptimistLock(lNextOptimistLock);
    this.resetModifiedFlags();
    return true;
  }

  /**
   * Deletes the row whose key and OPTIMIST_LOCK equal this object's fields; when nothing matches,
   * it throws GcgcCorruptedRegisterException. The field values remain in the object afterwards.
   */
  public boolean delete(Connection _connection) 
      throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement("DELETE FROM CENMAN_EM_OT_TAREAS_RUTINAS WHERE ID_OT_TAREAS_RUTINAS=? AND OPTIMIST_LOCK=?");
      ps.setLong(iIndex, this.idOtTareasRutinas);
      iIndex++;
      ps.setLong(iIndex, this.optimistLock);
      if (ps.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_TAREAS_RUTINAS");
      }
    } finally {
      if (ps != null) {
        ps.close();
      }
    }
    // Marks every column modified so that a later insert writes the full row again, null columns
    // included.
    this.setModifiedFlags();
    return true;
  }

  /**
   * Loads the row with the given key into a new object with all flags cleared, or returns null
   * when no row has that key. If the query returned several rows, only the first would be loaded.
   */
  public static CenmanEmOtTareasRutinas read(Connection _connection, 
                              long _idOtTareasRutinas) throws SQLException {
    CenmanEmOtTareasRutinas refCenmanEmOtTareasRutinas = new CenmanEmOtTareasRutinas();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement("SELECT * FROM CENMAN_EM_OT_TAREAS_RUTINAS WHERE ID_OT_TAREAS_RUTINAS=?");
    ps.setLong(iIndex, _idOtTareasRutinas);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next()){
      refCenmanEmOtTareasRutinas.loadResultSet(rs);
    } else { 
      refCenmanEmOtTareasRutinas = null;
    }
    ps.close();
    return refCenmanEmOtTareasRutinas;
  }

  /**
   * Copies the current row of _rs into the fields by column name. Each Null flag is set from
   * wasNull immediately after the read of that column, so the read just before it decides the
   * flag. The cursor must already be on a row; this method does not move it.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    this.idOtTareasRutinas = _rs.getLong("ID_OT_TAREAS_RUTINAS");
    this.idOtTareasRutinasNull = _rs.wasNull();
    this.codTarea = _rs.getString("COD_TAREA");
    this.codTareaNull = _rs.wasNull();
    this.descripcion = _rs.getString("DESCRIPCION");
    this.descripcionNull = _rs.wasNull();
    this.codTipo = _rs.getString("COD_TIPO");
    this.codTipoNull = _rs.wasNull();
    // FECHA is read twice, once to test for null and once to copy its milliseconds into a fresh
    // Date; wasNull then reports on the second read.
    if (_rs.getDate("FECHA") != null) {
      this.fecha = new Date(_rs.getDate("FECHA").getTime());
    } else {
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
    this.idOt = _rs.getLong("ID_OT");
    this.idOtNull = _rs.wasNull();
    this.orden = _rs.getLong("ORDEN");
    this.ordenNull = _rs.wasNull();
    if (_rs.getDate("CREATE_DATE") != null) {
      this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
    } else {
      this.createDate = null;
    }
    this.createDateNull = _rs.wasNull();
    if (_rs.getDate("UPDATE_DATE") != null) {
      this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
    } else {
      this.updateDate = null;
    }
    this.updateDateNull = _rs.wasNull();
    this.updateProgram = _rs.getString("UPDATE_PROGRAM");
    this.updateProgramNull = _rs.wasNull();
    this.updateUser = _rs.getString("UPDATE_USER");
    this.updateUserNull = _rs.wasNull();
    // The stored version loaded here is what a later update or delete must match.
    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    this.optimistLockNull = _rs.wasNull();
    this.codUnidad = _rs.getLong("COD_UNIDAD");
    this.codUnidadNull = _rs.wasNull();
    // A freshly loaded object has nothing marked modified, so update returns without writing until
    // a setter is called.
    this.resetModifiedFlags();
  }

  /**
   * Runs SELECT * with _where placed after WHERE and _sort after ORDER BY, each as given and each
   * left out when null or blank. Returns every matching row as a loaded object, or an empty Vector
   * when nothing matches. For example, _where ID_OT=7 and _sort ORDEN select the rows of that
   * ID_OT ordered by ORDEN.
   */
  public static Vector search(Connection _connection, 
                              String _where, String _sort) 
      throws SQLException {
    String query = "SELECT * FROM CENMAN_EM_OT_TAREAS_RUTINAS ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query = query + " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenmanEmOtTareasRutinases 
        = new Vector();
    while (ls_rs.next()) {
      CenmanEmOtTareasRutinas myCenmanEmOtTareasRutinas 
          = new CenmanEmOtTareasRutinas();
      myCenmanEmOtTareasRutinas.loadResultSet(ls_rs);
      myCenmanEmOtTareasRutinases.addElement(myCenmanEmOtTareasRutinas);
    }
    // Result set and statement are closed here, once all rows have been copied out.
    ls_rs.close();
    myStatement.close();
    return myCenmanEmOtTareasRutinases;
  }

  /**
   * Builds the same query as search but returns a SQLIterator that turns rows into objects one at
   * a time. The statement and result set stay open until the caller invokes close() on the
   * iterator.
   */
  public static ISQLIterator searchIterator(Connection _connection, 
                                            String _where, 
                                            String _sort) 
      throws SQLException {
    String query = "SELECT * FROM CENMAN_EM_OT_TAREAS_RUTINAS ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query = query + " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // The iterator's constructor already moves the cursor to the first row.
    ISQLIterator itCenmanEmOtTareasRutinases 
        = new SQLIterator(ls_rs);
    return itCenmanEmOtTareasRutinases;
  }

  /**
   * COUNT(*) always yields exactly one row, so the single next() call is enough; no matching rows
   * gives 0.
   */
  public static long countByCriteria(Connection _connection, String _where) 
      throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT " 
                   + "FROM CENMAN_EM_OT_TAREAS_RUTINAS ";

    if ((_where != null) && (_where.trim().length() > 0)) {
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
   * The column name and _where are concatenated into the SQL text. When no row matches or every
   * value is NULL, SUM returns SQL NULL and getDouble turns it into 0, so a result of 0 cannot be
   * told apart from an empty match.
   */
  private static double sumByCriteria(Connection _connection, 
                                      String _where, String _columnName) 
      throws SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY " 
                   + "FROM CENMAN_EM_OT_TAREAS_RUTINAS ";

    if ((_where != null) && (_where.trim().length() > 0)) {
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
   * Runs the aggregate named by _function over _columnName. BigDecimal results become Double and
   * Timestamp results become java.sql.Date; other types come back as the driver returns them. An
   * SQL NULL result, or no row at all, gives null.
   */
  private static Object functionByCriteria( Connection _connection, 
                                            String _where, 
                                            String _columnName, 
                                            String _function) 
      throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION " 
                   + "FROM CENMAN_EM_OT_TAREAS_RUTINAS ";

    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;

    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof BigDecimal) {
        obj_result = new Double(((BigDecimal) obj_result).doubleValue());
      } else if (obj_result instanceof java.sql.Timestamp) {
        obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Returns MAX of the column in the form functionByCriteria produces, for example a Double when
   * the driver yields BigDecimal, or null when nothing matches.
   */
  public static Object maxByCriteria( Connection _connection, 
                                      String _where, String _columnName) 
      throws SQLException {
    return CenmanEmOtTareasRutinas.functionByCriteria(  _connection, 
                                                        _where, 
                                                        _columnName, 
                                                        "MAX");
  }

  /**
   * Returns MIN of the column in the form functionByCriteria produces, or null when nothing
   * matches.
   */
  public static Object minByCriteria( Connection _connection, 
                                      String _where, String _columnName) 
      throws SQLException {
    return CenmanEmOtTareasRutinas.functionByCriteria(  _connection, 
                                                        _where, 
                                                        _columnName, 
                                                        "MIN");
  }

  /**
   * Takes the next value from the default sequence generator under the name
   * CENMAN_SEQ_EM_OT_TAREAS_RUTINA, passing this class's name and the caller's connection. Stores
   * it as the key and marks it modified, so a following insert includes it; call it before insert,
   * since update and delete use whatever key is already set.
   */
  public void newId(Connection _connection) throws SQLException {
    this.setIdOtTareasRutinas(SequenceGeneratorManager.getInstance()
        .getDefaultGenerator()
        .getSequence("CENMAN_SEQ_EM_OT_TAREAS_RUTINA", 
                    this.getClass().getName(), 
                    _connection));
  }

  /**
   * Does the same as newId(Connection) on a connection borrowed from the shared Pool; the
   * connection is handed back in finally even when the sequence call throws.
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

  /**
   * Read-ahead iterator over a query result: ne records whether the cursor sits on an unread row,
   * so hasNext needs no database call.
   */
  protected static class SQLIterator implements ISQLIterator {

    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException {
      this.rs = _rs;
      // Moves to the first row at once; an empty result makes hasNext false from the start.
      this.ne = this.rs.next();
    }

    public boolean hasNext() throws SQLException {
      return this.ne;
    }

    /**
     * Loads the row under the cursor, then advances so that ne reflects the following row; calling
     * it when exhausted throws NoSuchElementException.
     */
    public Object next() throws SQLException {
      if (this.hasNext()) {
        CenmanEmOtTareasRutinas myCenmanEmOtTareasRutinas 
            = new CenmanEmOtTareasRutinas();
        myCenmanEmOtTareasRutinas.loadResultSet(rs);
        this.ne = this.rs.next();
        return myCenmanEmOtTareasRutinas;
      }
      throw new NoSuchElementException();
    }

    /**
     * Closes the statement obtained from the result set and then the result set itself, releasing
     * what searchIterator left open.
     */
    public void close() throws SQLException {
      this.rs.getStatement().close();
      this.rs.close();
    }
  }
  
  /**
   * Full seventeen-column insert text, in the same column order as the literal in insertAll, with
   * COD_UNIDAD ahead of OPTIMIST_LOCK.
   */
  private static final String SQL_INSERT_ALL = 
      "INSERT INTO CENMAN_EM_OT_TAREAS_RUTINAS(" + 
      "ID_OT_TAREAS_RUTINAS," + 
      "COD_TAREA," + 
      "DESCRIPCION," + 
      "COD_TIPO," + 
      "FECHA," + 
      "VALOR," + 
      "COMENTARIOS," + 
      "ID_DOCUMENTO," + 
      "ID_TAREA," + 
      "ID_OT," + 
      "ORDEN," + 
      "CREATE_DATE," + 
      "UPDATE_DATE," + 
      "UPDATE_PROGRAM," + 
      "UPDATE_USER," + 
      "COD_UNIDAD," + 
      "OPTIMIST_LOCK" + 
      ") VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

  /**
   * Key-and-version delete text, the same as the statement delete prepares.
   */
  private static final String SQL_DELETE = 
      "DELETE FROM CENMAN_EM_OT_TAREAS_RUTINAS " + 
      "WHERE ID_OT_TAREAS_RUTINAS=? AND OPTIMIST_LOCK=?";

  /**
   * Single-key select text, the same as the statement read prepares.
   */
  private static final String SQL_READ = 
      "SELECT * FROM CENMAN_EM_OT_TAREAS_RUTINAS " + 
      "WHERE ID_OT_TAREAS_RUTINAS=?";

} // CenmanEmOtTareasRutinas
