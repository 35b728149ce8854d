/*
 * Maps one row of CENMAN_ML_REGLAMENTO_EQUIPOS to an object and runs its SQL: single-row read,
 * insert, update and delete, plus search, count and aggregate queries over WHERE text that the
 * caller supplies. Each column is held as a value, a null flag and a modified flag. Setters raise
 * the modified flag, while loadResultSet and successful writes clear it, and insert and update
 * send only modified columns. OPTIMIST_LOCK is a version counter: insert sets it to 1, update
 * matches the old value and stores the next one, and delete also matches it, so a row changed
 * elsewhere since it was read makes update or delete fail. New keys come from a named sequence
 * through newId.
 */
package com.cydenex.ocen.man.maint_legal.persistence;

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
 * Every method except newId() works on the connection the caller passes in, and no method here
 * commits or rolls back, so transaction control stays with the caller.
 */
public class CenmanMlReglamentoEquipos {
  /**
   * Column and placeholder order here is the order insertAll binds in, with OPTIMIST_LOCK last;
   * insertAll repeats this text as a literal, so the two must change together.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_ML_REGLAMENTO_EQUIPOS(ID_ML_REG_EQUIPOS,ID_SECUENCIAL_INVENTARIO,ID_REGL_TIPO_EQUIPO,UPDATE_DATE,CREATE_DATE,UPDATE_PROGRAM,UPDATE_USER,DES_SUBTIPO_EQUIPO,NUM_IDENTIFICACION,FLG_PTE_RECALCULAR,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
  private static final String SQL_DELETE = "DELETE FROM CENMAN_ML_REGLAMENTO_EQUIPOS WHERE ID_ML_REG_EQUIPOS=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ = "SELECT * FROM CENMAN_ML_REGLAMENTO_EQUIPOS WHERE ID_ML_REG_EQUIPOS=?";
  /**
   * Primary key value; read, update and delete all find the row by it, and newId fills it from the
   * sequence.
   */
  private long idMlRegEquipos;
  /**
   * Each column has this trio: the value, a null flag that starts true so a fresh object is
   * all-null, and a modified flag that decides whether insert and update include the column.
   */
  private boolean idMlRegEquiposNull = true;
  private boolean idMlRegEquiposModified = false;
  private long idSecuencialInventario;
  private boolean idSecuencialInventarioNull = true;
  private boolean idSecuencialInventarioModified = false;
  private long idReglTipoEquipo;
  private boolean idReglTipoEquipoNull = true;
  private boolean idReglTipoEquipoModified = false;
  /**
   * Dates are held as java.sql.Date, but insert, insertAll and update bind them as a Timestamp
   * built from getTime(), so any time part kept here reaches the database.
   */
  private java.sql.Date updateDate;
  private boolean updateDateNull = true;
  private boolean updateDateModified = false;
  /**
   * Version counter for optimistic locking; insert and insertAll set it to 1 and update moves it
   * on, wrapping after 99.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  private java.sql.Date createDate;
  private boolean createDateNull = true;
  private boolean createDateModified = false;
  private String updateProgram;
  private boolean updateProgramNull = true;
  private boolean updateProgramModified = false;
  private String updateUser;
  private boolean updateUserNull = true;
  private boolean updateUserModified = false;
  private String desSubtipoEquipo;
  private boolean desSubtipoEquipoNull = true;
  private boolean desSubtipoEquipoModified = false;
  private String numIdentificacion;
  private boolean numIdentificacionNull = true;
  private boolean numIdentificacionModified = false;
  /**
   * Boolean column, written as integer 1 or 0 and read back with getBoolean.
   */
  private boolean flgPteRecalcular;
  private boolean flgPteRecalcularNull = true;
  private boolean flgPteRecalcularModified = false;
  
  public CenmanMlReglamentoEquipos() {}
  
  public long getIdMlRegEquipos() {
    return this.idMlRegEquipos;
  }
  
  /**
   * Sets the value and marks the column changed and not null, so the next insert or update writes
   * it; a 0 set here is a real value, distinct from setNullIdMlRegEquipos.
   */
  public void setIdMlRegEquipos(long _idMlRegEquipos) {
    this.idMlRegEquipos = _idMlRegEquipos;
    this.idMlRegEquiposModified = true;
    this.idMlRegEquiposNull = false;
  }
  
  /**
   * Clears the value to 0 but keeps the column modified, so the next insert or update writes SQL
   * NULL instead of skipping the column.
   */
  public void setNullIdMlRegEquipos() {
    this.idMlRegEquipos = 0L;
    this.idMlRegEquiposModified = true;
    this.idMlRegEquiposNull = true;
  }
  
  /**
   * Sums the column over rows matching _where, which is raw SQL text without the WHERE keyword;
   * see sumByCriteria for what an empty match returns.
   */
  public static double sumIdMlRegEquipos(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_ML_REG_EQUIPOS");
  }
  





  
  /**
   * Reports the null flag, not the value: getIdMlRegEquipos returns 0 both for a NULL column and
   * for a stored 0.
   */
  public boolean isNullIdMlRegEquipos() {
    return this.idMlRegEquiposNull;
  }
  
  public long getIdSecuencialInventario() {
    return this.idSecuencialInventario;
  }
  
  /**
   * Same pattern as setIdMlRegEquipos: value, modified flag and not-null flag change together.
   */
  public void setIdSecuencialInventario(long _idSecuencialInventario) {
    this.idSecuencialInventario = _idSecuencialInventario;
    this.idSecuencialInventarioModified = true;
    this.idSecuencialInventarioNull = false;
  }
  
  /**
   * Writes SQL NULL on the next insert or update, because the column stays flagged modified.
   */
  public void setNullIdSecuencialInventario() {
    this.idSecuencialInventario = 0L;
    this.idSecuencialInventarioModified = true;
    this.idSecuencialInventarioNull = true;
  }
  
  public static double sumIdSecuencialInventario(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_SECUENCIAL_INVENTARIO");
  }
  





  
  public boolean isNullIdSecuencialInventario() {
    return this.idSecuencialInventarioNull;
  }
  
  public long getIdReglTipoEquipo() {
    return this.idReglTipoEquipo;
  }
  
  public void setIdReglTipoEquipo(long _idReglTipoEquipo) {
    this.idReglTipoEquipo = _idReglTipoEquipo;
    this.idReglTipoEquipoModified = true;
    this.idReglTipoEquipoNull = false;
  }
  
  public void setNullIdReglTipoEquipo() {
    this.idReglTipoEquipo = 0L;
    this.idReglTipoEquipoModified = true;
    this.idReglTipoEquipoNull = true;
  }
  
  public static double sumIdReglTipoEquipo(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_REGL_TIPO_EQUIPO");
  }
  





  
  public boolean isNullIdReglTipoEquipo() {
    return this.idReglTipoEquipoNull;
  }
  
  public java.sql.Date getUpdateDate() {
    return this.updateDate;
  }
  
  /**
   * Passes the date through SQLLanguageHelper.simpleDateWithoutTime before storing it; a null
   * result marks the column null, and the column is flagged modified either way.
   */
  public void setUpdateDate(java.sql.Date _updateDate) {
    this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    this.updateDateModified = true;
    this.updateDateNull = (this.updateDate == null ? true : false);
  }
  
  /**
   * Stores the date as given, without the helper call that setUpdateDate makes, so the instance
   * keeps whatever time part it carries into the Timestamp bound on write.
   */
  public void setUpdateDateExtended(java.sql.Date _updateDate) {
    this.updateDate = _updateDate;
    this.updateDateModified = true;
    this.updateDateNull = (this.updateDate == null ? true : false);
  }
  
  /**
   * Unlike passing null to setUpdateDate, this skips the helper call; the effect on the write is
   * the same SQL NULL.
   */
  public void setNullUpdateDate() {
    this.updateDate = null;
    this.updateDateModified = true;
    this.updateDateNull = true;
  }
  
  public boolean isNullUpdateDate() {
    return this.updateDateNull;
  }
  
  /**
   * Holds the version last read or written; update and delete put it in their WHERE clause, so a
   * value that differs from the stored one makes them match no row.
   */
  public long getOptimistLock() {
    return this.optimistLock;
  }
  
  /**
   * This flags the lock as modified, but insert and update always write OPTIMIST_LOCK themselves
   * and never read that flag.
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
   * Sums version counters over matching rows; like the other sums it returns a double.
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }
  





  
  public boolean isNullOptimistLock() {
    return this.optimistLockNull;
  }
  
  public java.sql.Date getCreateDate() {
    return this.createDate;
  }
  
  /**
   * Same date handling as setUpdateDate: the helper runs first, and the null flag follows its
   * result.
   */
  public void setCreateDate(java.sql.Date _createDate) {
    this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    this.createDateModified = true;
    this.createDateNull = (this.createDate == null ? true : false);
  }
  
  public void setCreateDateExtended(java.sql.Date _createDate) {
    this.createDate = _createDate;
    this.createDateModified = true;
    this.createDateNull = (this.createDate == null ? true : false);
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
   * Returns an empty string both for a null field and for the literal text "null"; use
   * isNullUpdateProgram to learn whether the column is actually null.
   */
  public String getUpdateProgram() {
    if (this.updateProgram == null)
      return ""; 
    if (this.updateProgram.equals("null"))
      return ""; 
    return this.updateProgram;
  }
  
  /**
   * Passing null here has the same effect as setNullUpdateProgram: the column is written as SQL
   * NULL.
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
   * Same mapping as getUpdateProgram: null or the text "null" both come back as an empty string.
   */
  public String getUpdateUser() {
    if (this.updateUser == null)
      return ""; 
    if (this.updateUser.equals("null"))
      return ""; 
    return this.updateUser;
  }
  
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
   * Same empty-string mapping as the other text getters; the stored field itself is left
   * unchanged.
   */
  public String getDesSubtipoEquipo() {
    if (this.desSubtipoEquipo == null)
      return ""; 
    if (this.desSubtipoEquipo.equals("null"))
      return ""; 
    return this.desSubtipoEquipo;
  }
  
  public void setDesSubtipoEquipo(String _desSubtipoEquipo) {
    this.desSubtipoEquipo = _desSubtipoEquipo;
    this.desSubtipoEquipoModified = true;
    this.desSubtipoEquipoNull = (this.desSubtipoEquipo == null);
  }
  
  public void setNullDesSubtipoEquipo() {
    this.desSubtipoEquipo = null;
    this.desSubtipoEquipoModified = true;
    this.desSubtipoEquipoNull = true;
  }
  
  public boolean isNullDesSubtipoEquipo() {
    return this.desSubtipoEquipoNull;
  }
  
  /**
   * Same empty-string mapping; isNullNumIdentificacion gives the real null state.
   */
  public String getNumIdentificacion() {
    if (this.numIdentificacion == null)
      return ""; 
    if (this.numIdentificacion.equals("null"))
      return ""; 
    return this.numIdentificacion;
  }
  
  public void setNumIdentificacion(String _numIdentificacion) {
    this.numIdentificacion = _numIdentificacion;
    this.numIdentificacionModified = true;
    this.numIdentificacionNull = (this.numIdentificacion == null);
  }
  
  public void setNullNumIdentificacion() {
    this.numIdentificacion = null;
    this.numIdentificacionModified = true;
    this.numIdentificacionNull = true;
  }
  
  public boolean isNullNumIdentificacion() {
    return this.numIdentificacionNull;
  }
  
  /**
   * Returns false both when the column is null and when it is false; check isNullFlgPteRecalcular
   * to tell them apart.
   */
  public boolean getFlgPteRecalcular() {
    return this.flgPteRecalcular;
  }
  
  public void setFlgPteRecalcular(boolean _flgPteRecalcular) {
    this.flgPteRecalcular = _flgPteRecalcular;
    this.flgPteRecalcularModified = true;
    this.flgPteRecalcularNull = false;
  }
  
  public void setNullFlgPteRecalcular() {
    this.flgPteRecalcular = false;
    this.flgPteRecalcularModified = true;
    this.flgPteRecalcularNull = true;
  }
  
  /**
   * Writes store 1 for true and 0 for false, and SQL SUM skips NULLs, so this sum equals the
   * number of matching rows holding 1.
   */
  public static double sumFlgPteRecalcular(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "FLG_PTE_RECALCULAR");
  }
  





  
  public boolean isNullFlgPteRecalcular() {
    return this.flgPteRecalcularNull;
  }
  
  /**
   * Builds a separate object with every column flagged modified, because each branch calls a
   * setter, so inserting the copy writes all columns. Dates go through setUpdateDate and
   * setCreateDate, which call the date helper again. Strings go through the getters, so a stored
   * text "null" arrives in the copy as an empty string.
   */
  public CenmanMlReglamentoEquipos copy() {
    CenmanMlReglamentoEquipos newObj = new CenmanMlReglamentoEquipos();
    if (this.idMlRegEquiposNull) {
      newObj.setNullIdMlRegEquipos();
    } else {
      newObj.setIdMlRegEquipos(getIdMlRegEquipos());
    } 
    if (this.idSecuencialInventarioNull) {
      newObj.setNullIdSecuencialInventario();
    } else {
      newObj.setIdSecuencialInventario(getIdSecuencialInventario());
    } 
    if (this.idReglTipoEquipoNull) {
      newObj.setNullIdReglTipoEquipo();
    } else {
      newObj.setIdReglTipoEquipo(getIdReglTipoEquipo());
    } 
    if (this.updateDateNull) {
      newObj.setNullUpdateDate();
    } else {
      newObj.setUpdateDate(getUpdateDate());
    } 
    if (this.optimistLockNull) {
      newObj.setNullOptimistLock();
    } else {
      newObj.setOptimistLock(getOptimistLock());
    } 
    if (this.createDateNull) {
      newObj.setNullCreateDate();
    } else {
      newObj.setCreateDate(getCreateDate());
    } 
    if (this.updateProgramNull) {
      newObj.setNullUpdateProgram();
    } else {
      newObj.setUpdateProgram(getUpdateProgram());
    } 
    if (this.updateUserNull) {
      newObj.setNullUpdateUser();
    } else {
      newObj.setUpdateUser(getUpdateUser());
    } 
    if (this.desSubtipoEquipoNull) {
      newObj.setNullDesSubtipoEquipo();
    } else {
      newObj.setDesSubtipoEquipo(getDesSubtipoEquipo());
    } 
    if (this.numIdentificacionNull) {
      newObj.setNullNumIdentificacion();
    } else {
      newObj.setNumIdentificacion(getNumIdentificacion());
    } 
    if (this.flgPteRecalcularNull) {
      newObj.setNullFlgPteRecalcular();
    } else {
      newObj.setFlgPteRecalcular(getFlgPteRecalcular());
    } 
    return newObj;
  }








  
  /**
   * Called after loading a row and after a successful insert, insertAll or update, so a later
   * update sends only the fields set since then.
   */
  protected void resetModifiedFlags() {
    this.idMlRegEquiposModified = false;
    this.idSecuencialInventarioModified = false;
    this.idReglTipoEquipoModified = false;
    this.updateDateModified = false;
    this.optimistLockModified = false;
    this.createDateModified = false;
    this.updateProgramModified = false;
    this.updateUserModified = false;
    this.desSubtipoEquipoModified = false;
    this.numIdentificacionModified = false;
    this.flgPteRecalcularModified = false;
  }







  
  /**
   * Called after a successful delete: with every column flagged, a later insert on this object
   * writes all of its columns again.
   */
  protected void setModifiedFlags() {
    this.idMlRegEquiposModified = true;
    this.idSecuencialInventarioModified = true;
    this.idReglTipoEquipoModified = true;
    this.updateDateModified = true;
    this.optimistLockModified = true;
    this.createDateModified = true;
    this.updateProgramModified = true;
    this.updateUserModified = true;
    this.desSubtipoEquipoModified = true;
    this.numIdentificacionModified = true;
    this.flgPteRecalcularModified = true;
  }
  
  /**
   * Builds an INSERT that names only modified columns, then binds values in the same order.
   * OPTIMIST_LOCK is always the last column and is bound to 1. Columns that were never set are
   * left out, so they take whatever the table supplies. Database errors propagate as SQLException.
   */
  public boolean insert(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;
    StringBuffer strColumns = new StringBuffer(207);
    StringBuffer strValues = new StringBuffer(33);
    // Separator written before each item: a space before the first and a comma after that. For
    // example, with only the key and NUM_IDENTIFICACION modified, the columns become '
    // "ID_ML_REG_EQUIPOS","NUM_IDENTIFICACION","OPTIMIST_LOCK"' and the values ' ?,?,?'.
    char cFirstTime = ' ';
    if (this.idMlRegEquiposModified) {
      strColumns.append(cFirstTime)
        .append('"').append("ID_ML_REG_EQUIPOS").append('"');
      strValues.append(cFirstTime)
        .append('?');
      cFirstTime = ',';
    } 
    if (this.idSecuencialInventarioModified) {
      strColumns.append(cFirstTime)
        .append('"').append("ID_SECUENCIAL_INVENTARIO").append('"');
      strValues.append(cFirstTime)
        .append('?');
      cFirstTime = ',';
    } 
    if (this.idReglTipoEquipoModified) {
      strColumns.append(cFirstTime)
        .append('"').append("ID_REGL_TIPO_EQUIPO").append('"');
      strValues.append(cFirstTime)
        .append('?');
      cFirstTime = ',';
    } 
    if (this.updateDateModified) {
      strColumns.append(cFirstTime)
        .append('"').append("UPDATE_DATE").append('"');
      strValues.append(cFirstTime)
        .append('?');
      cFirstTime = ',';
    } 
    if (this.createDateModified) {
      strColumns.append(cFirstTime)
        .append('"').append("CREATE_DATE").append('"');
      strValues.append(cFirstTime)
        .append('?');
      cFirstTime = ',';
    } 
    if (this.updateProgramModified) {
      strColumns.append(cFirstTime)
        .append('"').append("UPDATE_PROGRAM").append('"');
      strValues.append(cFirstTime)
        .append('?');
      cFirstTime = ',';
    } 
    if (this.updateUserModified) {
      strColumns.append(cFirstTime)
        .append('"').append("UPDATE_USER").append('"');
      strValues.append(cFirstTime)
        .append('?');
      cFirstTime = ',';
    } 
    if (this.desSubtipoEquipoModified) {
      strColumns.append(cFirstTime)
        .append('"').append("DES_SUBTIPO_EQUIPO").append('"');
      strValues.append(cFirstTime)
        .append('?');
      cFirstTime = ',';
    } 
    if (this.numIdentificacionModified) {
      strColumns.append(cFirstTime)
        .append('"').append("NUM_IDENTIFICACION").append('"');
      strValues.append(cFirstTime)
        .append('?');
      cFirstTime = ',';
    } 
    if (this.flgPteRecalcularModified) {
      strColumns.append(cFirstTime)
        .append('"').append("FLG_PTE_RECALCULAR").append('"');
      strValues.append(cFirstTime)
        .append('?');
      cFirstTime = ',';
    } 
    // Appended unconditionally, so even with no modified columns the statement still inserts a row
    // that sets only OPTIMIST_LOCK.
    strColumns.append(cFirstTime)
      .append('"').append("OPTIMIST_LOCK").append('"');
    strValues.append(cFirstTime)
      .append('?');
    cFirstTime = ',';
    // The 52 is only a starting capacity; StringBuffer grows as needed.
    StringBuffer strSentence = new StringBuffer(52 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO ").append("CENMAN_ML_REGLAMENTO_EQUIPOS")
      .append("(").append(strColumns)
      .append(") VALUES (").append(strValues).append(")");
    try {
      // Binding below must follow the append order above exactly, since iIndex advances only for
      // columns that were appended.
      ps = _connection.prepareStatement(strSentence.toString());




      
      if (this.idMlRegEquiposModified) {
        if (this.idMlRegEquiposNull) {
          // 2 is java.sql.Types.NUMERIC, used for the numeric columns; 91 (DATE) and 12 (VARCHAR)
          // below serve the date and text columns.
          ps.setNull(iIndex, 2);
        } else {
          ps.setLong(iIndex, this.idMlRegEquipos);
        } 
        iIndex++;
      } 
      if (this.idSecuencialInventarioModified) {
        if (this.idSecuencialInventarioNull) {
          ps.setNull(iIndex, 2);
        } else {
          ps.setLong(iIndex, this.idSecuencialInventario);
        } 
        iIndex++;
      } 
      if (this.idReglTipoEquipoModified) {
        if (this.idReglTipoEquipoNull) {
          ps.setNull(iIndex, 2);
        } else {
          ps.setLong(iIndex, this.idReglTipoEquipo);
        } 
        iIndex++;
      } 
      if (this.updateDateModified) {
        if (this.updateDateNull) {
          ps.setNull(iIndex, 91);
        } else {
          // The Date becomes a Timestamp with the same millisecond value, so the time of day is
          // sent as it is stored.
          ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
        } 
        iIndex++;
      } 
      if (this.createDateModified) {
        if (this.createDateNull) {
          ps.setNull(iIndex, 91);
        } else {
          ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
        } 
        iIndex++;
      } 
      if (this.updateProgramModified) {
        if (this.updateProgramNull) {
          ps.setNull(iIndex, 12);
        } else {
          ps.setString(iIndex, this.updateProgram);
        } 
        iIndex++;
      } 
      if (this.updateUserModified) {
        if (this.updateUserNull) {
          ps.setNull(iIndex, 12);
        } else {
          ps.setString(iIndex, this.updateUser);
        } 
        iIndex++;
      } 
      if (this.desSubtipoEquipoModified) {
        if (this.desSubtipoEquipoNull) {
          ps.setNull(iIndex, 12);
        } else {
          ps.setString(iIndex, this.desSubtipoEquipo);
        } 
        iIndex++;
      } 
      if (this.numIdentificacionModified) {
        if (this.numIdentificacionNull) {
          ps.setNull(iIndex, 12);
        } else {
          ps.setString(iIndex, this.numIdentificacion);
        } 
        iIndex++;
      } 
      // The flag goes out as integer 1 or 0, and a null flag as NUMERIC NULL.
      if (this.flgPteRecalcularModified) {
        if (this.flgPteRecalcularNull) {
          ps.setNull(iIndex, 2);
        } else if (this.flgPteRecalcular) {
          ps.setInt(iIndex, 1);
        } else {
          ps.setInt(iIndex, 0);
        } 
        iIndex++;
      } 
      // The lock placeholder is always the last one; a new row starts at version 1, and the object
      // is set to match before execution.
      ps.setLong(iIndex, 1L);
      setOptimistLock(1L);
      ps.executeUpdate();
    } finally {
      if (ps != null) {
        ps.close();
      }
    } 
    // Flags are cleared only after executeUpdate returns, so after an exception the same columns
    // are still flagged for another attempt.
    resetModifiedFlags();
    return true;
  }
  
  /**
   * Writes every column through the fixed statement, choosing NULL or the value from the null
   * flags and ignoring the modified flags; OPTIMIST_LOCK, the eleventh placeholder, is again bound
   * to 1.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement("INSERT INTO CENMAN_ML_REGLAMENTO_EQUIPOS(ID_ML_REG_EQUIPOS,ID_SECUENCIAL_INVENTARIO,ID_REGL_TIPO_EQUIPO,UPDATE_DATE,CREATE_DATE,UPDATE_PROGRAM,UPDATE_USER,DES_SUBTIPO_EQUIPO,NUM_IDENTIFICACION,FLG_PTE_RECALCULAR,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)");
      if (this.idMlRegEquiposNull) {
        ps.setNull(iIndex, 2);
      } else {
        ps.setLong(iIndex, this.idMlRegEquipos);
      } 
      iIndex++;
      if (this.idSecuencialInventarioNull) {
        ps.setNull(iIndex, 2);
      } else {
        ps.setLong(iIndex, this.idSecuencialInventario);
      } 
      iIndex++;
      if (this.idReglTipoEquipoNull) {
        ps.setNull(iIndex, 2);
      } else {
        ps.setLong(iIndex, this.idReglTipoEquipo);
      } 
      iIndex++;
      if (this.updateDateNull) {
        ps.setNull(iIndex, 91);
      } else {
        ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
      } 
      iIndex++;
      if (this.createDateNull) {
        ps.setNull(iIndex, 91);
      } else {
        ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
      } 
      iIndex++;
      if (this.updateProgramNull) {
        ps.setNull(iIndex, 12);
      } else {
        ps.setString(iIndex, this.updateProgram);
      } 
      iIndex++;
      if (this.updateUserNull) {
        ps.setNull(iIndex, 12);
      } else {
        ps.setString(iIndex, this.updateUser);
      } 
      iIndex++;
      if (this.desSubtipoEquipoNull) {
        ps.setNull(iIndex, 12);
      } else {
        ps.setString(iIndex, this.desSubtipoEquipo);
      } 
      iIndex++;
      if (this.numIdentificacionNull) {
        ps.setNull(iIndex, 12);
      } else {
        ps.setString(iIndex, this.numIdentificacion);
      } 
      iIndex++;
      if (this.flgPteRecalcularNull) {
        ps.setNull(iIndex, 2);
      } else {
        // Same 1 or 0 encoding as insert uses for the flag.
        ps.setInt(iIndex, this.flgPteRecalcular ? 1 : 0);
      } 
      iIndex++;
      ps.setLong(iIndex, 1L);
      setOptimistLock(1L);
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
   * Builds an UPDATE that sets only modified columns plus OPTIMIST_LOCK, matching the row by key
   * and by the version held in memory. If no column is modified, nothing runs, the version stays,
   * and it still returns true. Zero matched rows means the row is gone or another write changed
   * its version, and this is raised as GcgcCorruptedRegisterException.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement psUpdate = null;
    int iIndex = 1;
    StringBuffer strSet = new StringBuffer(229);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    // Starts at 1, the value used after the counter wraps; it is recomputed below before binding.
    long lNextOptimistLock = 1L;
    if (this.idMlRegEquiposModified) {
      strSet.append(cFirstTime).append("ID_ML_REG_EQUIPOS").append("=?");
      
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } 
    if (this.idSecuencialInventarioModified) {
      strSet.append(cFirstTime).append("ID_SECUENCIAL_INVENTARIO").append("=?");
      
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } 
    if (this.idReglTipoEquipoModified) {
      strSet.append(cFirstTime).append("ID_REGL_TIPO_EQUIPO").append("=?");
      
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } 
    if (this.updateDateModified) {
      strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
      
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } 
    if (this.createDateModified) {
      strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
      
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } 
    if (this.updateProgramModified) {
      strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
      
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } 
    if (this.updateUserModified) {
      strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
      
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } 
    if (this.desSubtipoEquipoModified) {
      strSet.append(cFirstTime).append("DES_SUBTIPO_EQUIPO").append("=?");
      
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } 
    if (this.numIdentificacionModified) {
      strSet.append(cFirstTime).append("NUM_IDENTIFICACION").append("=?");
      
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } 
    if (this.flgPteRecalcularModified) {
      strSet.append(cFirstTime).append("FLG_PTE_RECALCULAR").append("=?");
      
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } 
    // The lock assignment is appended even when no other column changed, but the statement runs
    // only when hasColumnToUpdate is true.
    strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(86 + strSet.length());
      strSentence.append("UPDATE ").append("CENMAN_ML_REGLAMENTO_EQUIPOS").append(" SET ").append(strSet).append(" WHERE ").append("ID_ML_REG_EQUIPOS").append("=? AND ").append("OPTIMIST_LOCK").append("=?");
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());


        
        // Bind order repeats the SET order; the last three placeholders are the new lock, the key
        // and the old lock.
        if (this.idMlRegEquiposModified) {
          if (this.idMlRegEquiposNull) {
            psUpdate.setNull(iIndex, 2);
          } else {
            psUpdate.setLong(iIndex, this.idMlRegEquipos);
          }  iIndex++;
        } 
        if (this.idSecuencialInventarioModified) {
          if (this.idSecuencialInventarioNull) {
            psUpdate.setNull(iIndex, 2);
          } else {
            psUpdate.setLong(iIndex, this.idSecuencialInventario);
          }  iIndex++;
        } 
        if (this.idReglTipoEquipoModified) {
          if (this.idReglTipoEquipoNull) {
            psUpdate.setNull(iIndex, 2);
          } else {
            psUpdate.setLong(iIndex, this.idReglTipoEquipo);
          }  iIndex++;
        } 
        if (this.updateDateModified) {
          if (this.updateDateNull) {
            psUpdate.setNull(iIndex, 91);
          } else {
            psUpdate.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
          } 
          iIndex++;
        } 
        if (this.createDateModified) {
          if (this.createDateNull) {
            psUpdate.setNull(iIndex, 91);
          } else {
            psUpdate.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
          } 
          iIndex++;
        } 
        if (this.updateProgramModified) {
          if (this.updateProgramNull) {
            psUpdate.setNull(iIndex, 12);
          } else {
            psUpdate.setString(iIndex, this.updateProgram);
          }  iIndex++;
        } 
        if (this.updateUserModified) {
          if (this.updateUserNull) {
            psUpdate.setNull(iIndex, 12);
          } else {
            psUpdate.setString(iIndex, this.updateUser);
          }  iIndex++;
        } 
        if (this.desSubtipoEquipoModified) {
          if (this.desSubtipoEquipoNull) {
            psUpdate.setNull(iIndex, 12);
          } else {
            psUpdate.setString(iIndex, this.desSubtipoEquipo);
          }  iIndex++;
        } 
        if (this.numIdentificacionModified) {
          if (this.numIdentificacionNull) {
            psUpdate.setNull(iIndex, 12);
          } else {
            psUpdate.setString(iIndex, this.numIdentificacion);
          }  iIndex++;
        } 
        if (this.flgPteRecalcularModified) {
          if (this.flgPteRecalcularNull) {
            psUpdate.setNull(iIndex, 2);
          } else if (this.flgPteRecalcular) {
            psUpdate.setInt(iIndex, 1);
          } else {
            psUpdate.setInt(iIndex, 0);
          } 
          iIndex++;
        } 
        // The version goes up by one and wraps after 99. For example, 5 becomes 6, 98 becomes 99,
        // and 99 becomes 1.
        if (this.optimistLock < 99L) {
          lNextOptimistLock = this.optimistLock + 1L;
        } else {
          lNextOptimistLock = 1L;
        } 
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        
        // The WHERE clause gets the key held in memory and the current version, not the next one.
        psUpdate.setLong(iIndex, this.idMlRegEquipos);
        iIndex++;
        psUpdate.setLong(iIndex, this.optimistLock);
        // executeUpdate returns the number of rows changed; zero means no row had this key with
        // this version.
        if (psUpdate.executeUpdate() == 0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_ML_REGLAMENTO_EQUIPOS");
        }
      } finally {
        if (psUpdate != null) {
          psUpdate.close();
        }
      } 
      // The version and flags in memory change only after a successful execute; when an exception
      // is thrown they stay as they were.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    } 
    return true;
  }
  
  /**
   * Removes the row matched by key and current version; a zero count raises the same exception as
   * update, so a row whose version has moved on is not deleted. The field values in memory are
   * kept.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement("DELETE FROM CENMAN_ML_REGLAMENTO_EQUIPOS WHERE ID_ML_REG_EQUIPOS=? AND OPTIMIST_LOCK=?");
      ps.setLong(iIndex, this.idMlRegEquipos);
      iIndex++;
      ps.setLong(iIndex, this.optimistLock);
      if (ps.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_ML_REGLAMENTO_EQUIPOS");
      }
    } finally {
      if (ps != null) {
        ps.close();
      }
    } 
    // The object keeps its values after the row is gone, now with every column flagged modified.
    setModifiedFlags();
    return true;
  }
  
  /**
   * Loads the row with the given key, or returns null when none exists; only the first row of the
   * result is read.
   */
  public static CenmanMlReglamentoEquipos read(Connection _connection, long _idMlRegEquipos) throws SQLException {
    CenmanMlReglamentoEquipos refCenmanMlReglamentoEquipos = new CenmanMlReglamentoEquipos();
    PreparedStatement ps = null;
    int iIndex = 1;
    
    ps = _connection.prepareStatement("SELECT * FROM CENMAN_ML_REGLAMENTO_EQUIPOS WHERE ID_ML_REG_EQUIPOS=?");
    
    ps.setLong(iIndex, _idMlRegEquipos);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next()) {
      refCenmanMlReglamentoEquipos.loadResultSet(rs);
    } else {
      refCenmanMlReglamentoEquipos = null;
    } 
    // Closing the statement also closes its ResultSet under JDBC rules.
    ps.close();
    return refCenmanMlReglamentoEquipos;
  }
  
  /**
   * Fills every field from the current row of _rs without moving the cursor. Each read is followed
   * by wasNull, because getLong and getBoolean return 0 or false for SQL NULL. It ends by clearing
   * the modified flags, so a freshly loaded object writes nothing on update until a setter runs.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    this.idMlRegEquipos = _rs.getLong("ID_ML_REG_EQUIPOS");
    this.idMlRegEquiposNull = _rs.wasNull();
    this.idSecuencialInventario = _rs.getLong("ID_SECUENCIAL_INVENTARIO");
    this.idSecuencialInventarioNull = _rs.wasNull();
    this.idReglTipoEquipo = _rs.getLong("ID_REGL_TIPO_EQUIPO");
    this.idReglTipoEquipoNull = _rs.wasNull();
    // getDate is called twice here; the null flag comes from wasNull after the second call, which
    // reads the same column.
    if (_rs.getDate("UPDATE_DATE") != null) {
      this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
    } else {
      this.updateDate = null;
    } 
    this.updateDateNull = _rs.wasNull();
    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    this.optimistLockNull = _rs.wasNull();
    if (_rs.getDate("CREATE_DATE") != null) {
      this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
    } else {
      this.createDate = null;
    } 
    this.createDateNull = _rs.wasNull();
    this.updateProgram = _rs.getString("UPDATE_PROGRAM");
    this.updateProgramNull = _rs.wasNull();
    this.updateUser = _rs.getString("UPDATE_USER");
    this.updateUserNull = _rs.wasNull();
    this.desSubtipoEquipo = _rs.getString("DES_SUBTIPO_EQUIPO");
    this.desSubtipoEquipoNull = _rs.wasNull();
    this.numIdentificacion = _rs.getString("NUM_IDENTIFICACION");
    this.numIdentificacionNull = _rs.wasNull();
    this.flgPteRecalcular = _rs.getBoolean("FLG_PTE_RECALCULAR");
    this.flgPteRecalcularNull = _rs.wasNull();
    
    resetModifiedFlags();
  }
  
  /**
   * Runs SELECT * with _where and _sort appended as raw SQL text; the WHERE and ORDER BY keywords
   * are added here, and null or blank text leaves the clause out. Each row becomes a new object in
   * the returned Vector, which is empty when nothing matches.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENMAN_ML_REGLAMENTO_EQUIPOS ";
    if (_where != null && _where.trim().length() > 0)
      query = query + "WHERE " + _where + " "; 
    if (_sort != null && _sort.trim().length() > 0)
      query = query + " ORDER BY " + _sort + " "; 
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenmanMlReglamentoEquiposes = new Vector();
    while (ls_rs.next()) {
      CenmanMlReglamentoEquipos myCenmanMlReglamentoEquipos = new CenmanMlReglamentoEquipos();
      myCenmanMlReglamentoEquipos.loadResultSet(ls_rs);
      myCenmanMlReglamentoEquiposes.addElement(myCenmanMlReglamentoEquipos);
    } 
    ls_rs.close();
    myStatement.close();
    
    return myCenmanMlReglamentoEquiposes;
  }
  
  /**
   * Hands out rows from an open ResultSet one object at a time, where search loads all of them. ne
   * is a one-row lookahead: it is true while the cursor sits on a row not yet returned.
   */
  protected static class SQLIterator
    implements ISQLIterator {
    ResultSet rs;
    boolean ne;
    
    /**
     * Moves to the first row at once, so hasNext is correct before any next call; an empty result
     * makes hasNext false from the start.
     */
    public SQLIterator(ResultSet _rs) throws SQLException {
      this.rs = _rs;
      this.ne = this.rs.next();
    }
    
    public boolean hasNext() throws SQLException {
      return this.ne;
    }
    
    /**
     * Builds the object from the current row, then advances, so the cursor always sits one row
     * ahead of what has been returned; past the end it throws NoSuchElementException.
     */
    public Object next() throws SQLException {
      if (hasNext()) {
        CenmanMlReglamentoEquipos myCenmanMlReglamentoEquipos = new CenmanMlReglamentoEquipos();
        myCenmanMlReglamentoEquipos.loadResultSet(this.rs);
        this.ne = this.rs.next();
        return myCenmanMlReglamentoEquipos;
      } 
      throw new NoSuchElementException();
    }
    
    /**
     * Closes the owning Statement first, which under JDBC also closes its ResultSet; the caller
     * must call this, because searchIterator leaves the statement open.
     */
    public void close() throws SQLException {
      this.rs.getStatement().close();
      this.rs.close();
    }
  }
  
  /**
   * Builds the query the same way as search, but returns an iterator over the live ResultSet; the
   * Statement stays open until the iterator's close is called.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENMAN_ML_REGLAMENTO_EQUIPOS ";
    if (_where != null && _where.trim().length() > 0)
      query = query + "WHERE " + _where + " "; 
    if (_sort != null && _sort.trim().length() > 0)
      query = query + " ORDER BY " + _sort + " "; 
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenmanMlReglamentoEquiposes = new SQLIterator(ls_rs);
    
    return itCenmanMlReglamentoEquiposes;
  }
  
  /**
   * COUNT(*) always yields exactly one row, so a single next() call is enough; when nothing
   * matches it returns 0.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_ML_REGLAMENTO_EQUIPOS ";
    if (_where != null && _where.trim().length() > 0)
      query = query + "WHERE " + _where + " "; 
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    
    return ll_recordCount;
  }
  
  /**
   * Shared by the sum methods, with _columnName placed into the SQL text. SUM over no rows or only
   * NULLs gives SQL NULL, which getDouble turns into 0.0, so an empty match and a true zero total
   * look the same.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_ML_REGLAMENTO_EQUIPOS ";
    if (_where != null && _where.trim().length() > 0)
      query = query + "WHERE " + _where + " "; 
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    
    return ld_sumatory;
  }
  
  /**
   * Applies the named aggregate to a column and converts the result: BigDecimal becomes Double and
   * Timestamp becomes java.sql.Date, while other types pass through unchanged. A NULL result comes
   * back as null, because null matches neither instanceof test.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_ML_REGLAMENTO_EQUIPOS ";
    if (_where != null && _where.trim().length() > 0)
      query = query + "WHERE " + _where + " "; 
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      
      if (obj_result instanceof BigDecimal) {
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      } else if (obj_result instanceof Timestamp) {
        obj_result = new java.sql.Date(((Timestamp)obj_result).getTime());
      } 
    } 
    ls_rs.close();
    myStatement.close();
    
    return obj_result;
  }
  
  /**
   * Returns null when no row matches, since MAX over no rows is SQL NULL.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }
  
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }
  
  /**
   * Takes the next value of the CENMAN_SEQ_ML_REGLAMENTO_EQUIP sequence through the default
   * generator, passing this class's name, and stores it through setIdMlRegEquipos, so the key is
   * flagged for the next insert.
   */
  public void newId(Connection _connection) throws SQLException {
    setIdMlRegEquipos(SequenceGeneratorManager.getInstance()
        .getDefaultGenerator().getSequence("CENMAN_SEQ_ML_REGLAMENTO_EQUIP", 
          getClass().getName(), _connection));
  }
  
  /**
   * Borrows a connection from the shared Pool, gets the id through it, and gives the connection
   * back in finally, even when the sequence call throws.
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
}
