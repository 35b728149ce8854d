/*
 * Maps one row of the CENMAN_ML_INSPECCION table to an object with eighteen column fields, and
 * reads and writes that row over JDBC. Two bit masks hold the object's state, and each field owns
 * the same bit in both: __flagsNul marks a value as SQL NULL, and __flagsMod marks it as changed
 * since the last load or write. Setters update both masks, loadResultSet fills the fields and
 * clears the changed bits, and insert and update build their column lists only from the changed
 * bits. An OPTIMIST_LOCK counter guards each row: inserts store 1, update advances it, and update
 * and delete match the row by key and by the counter held in memory, which must therefore equal
 * the stored one, as it does after read, loadResultSet or insert. Static helpers run searches,
 * counts and aggregates from WHERE and ORDER BY text the caller supplies, and newId takes the key
 * from a database sequence.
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * ObjectPersistence for CENMAN_ML_INSPECCION table
  */
public class CenmanMlInspeccion {
  // Intance fields
  private long idInspeccion;
  private Date fecInspeccion;
  /**
   * Written to the database as the number 1 or 0 by insert, insertAll and update, and read back
   * through ResultSet.getBoolean; when the column is NULL the field holds false and bit 4 marks it
   * null.
   */
  private boolean flgPruSust;
  private String informe;
  private String inspector;
  private String observaciones;
  private String codTipoEquipo;
  /**
   * This and the other long columns hold 0 when their null bit is set, so the matching isNull
   * method, not a test for zero, tells a missing value from a real 0.
   */
  private long idSecuencialInventario;
  private long idSecuencialElementos;
  private long idReglamento;
  private long idOt;
  private String codResultado;
  /**
   * Row version counter: insert and insertAll store 1, update moves it 1, 2, … 99 and back to 1,
   * and update and delete only touch the row whose stored counter equals this value. Insert and
   * update never test its changed bit; they always append the OPTIMIST_LOCK column themselves.
   */
  private long optimistLock;
  private String updateProgram;
  private Date updateDate;
  private Date createDate;
  private String updateUser;
  private String desSubtipoEquipo;



  /**
   * Null mask with one bit per field in declaration order, from 1 for idInspeccion up to 131072
   * for desSubtipoEquipo. Starting at -1 sets every bit, so a new object reports every field as
   * null until a setter or loadResultSet clears that field's bit; insertAll on a new object
   * therefore binds NULL for every column never set.
   */
  private int __flagsNul = -1;
  /**
   * Changed mask with the same bit layout; a set bit puts the column into the INSERT column list
   * or the UPDATE SET list. Setters and setNull methods set bits; loadResultSet, insert, insertAll
   * and a successful update clear them; delete sets all eighteen.
   */
  private int __flagsMod =  0;


  // Instance methods
  public long getIdInspeccion() {
    return idInspeccion;
  }

  /**
   * Every value setter follows this pattern: store the value, mark the field's bit as changed and
   * clear its null bit, so the next insert or update binds the value.
   */
  public void setIdInspeccion(long _idInspeccion) {
    idInspeccion = _idInspeccion;
    __flagsMod |=  1;
    __flagsNul &= ~1;
  }

  /**
   * The setNull methods store the type's default (0, false or null) and set both bits, so insert
   * and update bind SQL NULL instead of the stored default.
   */
  public void setNullIdInspeccion() {
    idInspeccion = 0;
    __flagsMod |=  1;
    __flagsNul |=  1;
  }
  
  /**
   * Sums ID_INSPECCION over the rows that match _where; sumByCriteria explains what comes back
   * when no row matches.
   */
  public static double sumIdInspeccion(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_INSPECCION");
  }

  public boolean isNullIdInspeccion() {
    return (__flagsNul & 1) != 0;
  }


  public Date getFecInspeccion() {
    return fecInspeccion;
  }

  /**
   * Passes the date through SQLLanguageHelper.simpleDateWithoutTime and takes the null bit from
   * that result rather than from the argument, so a null argument marks the field null.
   */
  public void setFecInspeccion(Date _fecInspeccion) {
    fecInspeccion = SQLLanguageHelper.simpleDateWithoutTime(_fecInspeccion);
    __flagsMod |=  2;
    __flagsNul = (fecInspeccion == null ? __flagsNul | 2 : __flagsNul & ~2);
  }

  /**
   * Stores the Date object unchanged; insert and update bind it as new Timestamp(getTime()), so
   * whatever time of day it carries is written.
   */
  public void setFecInspeccionExtended(Date _fecInspeccion) {
    fecInspeccion = _fecInspeccion;
    __flagsMod |=  2;
    __flagsNul =  (fecInspeccion == null ? __flagsNul | 2 : __flagsNul & ~2);
  }

  public void setNullFecInspeccion() {
    fecInspeccion = null;
    __flagsMod |=  2;
    __flagsNul |=  2;
  }

  public boolean isNullFecInspeccion() {
    return (__flagsNul & 2) != 0;
  }

  public boolean getFlgPruSust() {
    return flgPruSust;
  }

  public void setFlgPruSust(boolean _flgPruSust) {
    flgPruSust = _flgPruSust;
    __flagsMod |=  4;
    __flagsNul &= ~4;
  }

  /**
   * Stores false, so getFlgPruSust cannot tell NULL from false; isNullFlgPruSust makes that
   * distinction.
   */
  public void setNullFlgPruSust() {
    flgPruSust = false;
    __flagsMod |=  4;
    __flagsNul |=  4;
  }
  
  /**
   * Rows written by this class hold the flag as 1 or 0, so for those rows the sum counts the
   * matches that have the flag set.
   */
  public static double sumFlgPruSust(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "FLG_PRU_SUST");
  }

  public boolean isNullFlgPruSust() {
    return (__flagsNul & 4) != 0;
  }

  /**
   * String getters never return null: a null field and the literal text "null" both come back as
   * "". Use isNullInforme to tell SQL NULL from an empty value.
   */
  public String getInforme() {
    if(informe == null) return "";
    return informe.equals("null") ? "" : informe;
  }

  /**
   * The null bit follows the argument, so passing null has the same effect as setNullInforme.
   */
  public void setInforme(String _informe) {
    informe = _informe;
    __flagsMod |=  8;
    __flagsNul = (informe == null ? __flagsNul | 8 : __flagsNul & ~8);
  }

  public void setNullInforme() {
    informe = null;
    __flagsMod |=  8;
    __flagsNul |=  8;
  }

  public boolean isNullInforme() {
    return (__flagsNul & 8) != 0;
  }

  public String getInspector() {
    if(inspector == null) return "";
    return inspector.equals("null") ? "" : inspector;
  }

  public void setInspector(String _inspector) {
    inspector = _inspector;
    __flagsMod |=  16;
    __flagsNul = (inspector == null ? __flagsNul | 16 : __flagsNul & ~16);
  }

  public void setNullInspector() {
    inspector = null;
    __flagsMod |=  16;
    __flagsNul |=  16;
  }

  public boolean isNullInspector() {
    return (__flagsNul & 16) != 0;
  }

  public String getObservaciones() {
    if(observaciones == null) return "";
    return observaciones.equals("null") ? "" : observaciones;
  }

  public void setObservaciones(String _observaciones) {
    observaciones = _observaciones;
    __flagsMod |=  32;
    __flagsNul = (observaciones == null ? __flagsNul | 32 : __flagsNul & ~32);
  }

  public void setNullObservaciones() {
    observaciones = null;
    __flagsMod |=  32;
    __flagsNul |=  32;
  }

  public boolean isNullObservaciones() {
    return (__flagsNul & 32) != 0;
  }

  public String getCodTipoEquipo() {
    if(codTipoEquipo == null) return "";
    return codTipoEquipo.equals("null") ? "" : codTipoEquipo;
  }

  public void setCodTipoEquipo(String _codTipoEquipo) {
    codTipoEquipo = _codTipoEquipo;
    __flagsMod |=  64;
    __flagsNul = (codTipoEquipo == null ? __flagsNul | 64 : __flagsNul & ~64);
  }

  public void setNullCodTipoEquipo() {
    codTipoEquipo = null;
    __flagsMod |=  64;
    __flagsNul |=  64;
  }

  public boolean isNullCodTipoEquipo() {
    return (__flagsNul & 64) != 0;
  }

  public long getIdSecuencialInventario() {
    return idSecuencialInventario;
  }

  public void setIdSecuencialInventario(long _idSecuencialInventario) {
    idSecuencialInventario = _idSecuencialInventario;
    __flagsMod |=  128;
    __flagsNul &= ~128;
  }

  public void setNullIdSecuencialInventario() {
    idSecuencialInventario = 0;
    __flagsMod |=  128;
    __flagsNul |=  128;
  }
  
  public static double sumIdSecuencialInventario(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_SECUENCIAL_INVENTARIO");
  }

  public boolean isNullIdSecuencialInventario() {
    return (__flagsNul & 128) != 0;
  }

  public long getIdSecuencialElementos() {
    return idSecuencialElementos;
  }

  public void setIdSecuencialElementos(long _idSecuencialElementos) {
    idSecuencialElementos = _idSecuencialElementos;
    __flagsMod |=  256;
    __flagsNul &= ~256;
  }

  public void setNullIdSecuencialElementos() {
    idSecuencialElementos = 0;
    __flagsMod |=  256;
    __flagsNul |=  256;
  }
  
  public static double sumIdSecuencialElementos(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
  }

  public boolean isNullIdSecuencialElementos() {
    return (__flagsNul & 256) != 0;
  }

  public long getIdReglamento() {
    return idReglamento;
  }

  public void setIdReglamento(long _idReglamento) {
    idReglamento = _idReglamento;
    __flagsMod |=  512;
    __flagsNul &= ~512;
  }

  public void setNullIdReglamento() {
    idReglamento = 0;
    __flagsMod |=  512;
    __flagsNul |=  512;
  }
  
  public static double sumIdReglamento(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_REGLAMENTO");
  }

  public boolean isNullIdReglamento() {
    return (__flagsNul & 512) != 0;
  }

  public long getIdOt() {
    return idOt;
  }

  public void setIdOt(long _idOt) {
    idOt = _idOt;
    __flagsMod |=  1024;
    __flagsNul &= ~1024;
  }

  public void setNullIdOt() {
    idOt = 0;
    __flagsMod |=  1024;
    __flagsNul |=  1024;
  }
  
  public static double sumIdOt(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_OT");
  }

  public boolean isNullIdOt() {
    return (__flagsNul & 1024) != 0;
  }

  public String getCodResultado() {
    if(codResultado == null) return "";
    return codResultado.equals("null") ? "" : codResultado;
  }

  public void setCodResultado(String _codResultado) {
    codResultado = _codResultado;
    __flagsMod |=  2048;
    __flagsNul = (codResultado == null ? __flagsNul | 2048 : __flagsNul & ~2048);
  }

  public void setNullCodResultado() {
    codResultado = null;
    __flagsMod |=  2048;
    __flagsNul |=  2048;
  }

  public boolean isNullCodResultado() {
    return (__flagsNul & 2048) != 0;
  }

  public long getOptimistLock() {
    return optimistLock;
  }

  public void setOptimistLock(long _optimistLock) {
    optimistLock = _optimistLock;
    __flagsMod |=  4096;
    __flagsNul &= ~4096;
  }

  public void setNullOptimistLock() {
    optimistLock = 0;
    __flagsMod |=  4096;
    __flagsNul |=  4096;
  }
  
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock() {
    return (__flagsNul & 4096) != 0;
  }

  public String getUpdateProgram() {
    if(updateProgram == null) return "";
    return updateProgram.equals("null") ? "" : updateProgram;
  }

  public void setUpdateProgram(String _updateProgram) {
    updateProgram = _updateProgram;
    __flagsMod |=  8192;
    __flagsNul = (updateProgram == null ? __flagsNul | 8192 : __flagsNul & ~8192);
  }

  public void setNullUpdateProgram() {
    updateProgram = null;
    __flagsMod |=  8192;
    __flagsNul |=  8192;
  }

  public boolean isNullUpdateProgram() {
    return (__flagsNul & 8192) != 0;
  }

  public Date getUpdateDate() {
    return updateDate;
  }

  /**
   * Same path as setFecInspeccion: the helper result is stored and its nullness sets bit 16384;
   * setUpdateDateExtended keeps the argument as given.
   */
  public void setUpdateDate(Date _updateDate) {
    updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    __flagsMod |=  16384;
    __flagsNul = (updateDate == null ? __flagsNul | 16384 : __flagsNul & ~16384);
  }

  public void setUpdateDateExtended(Date _updateDate) {
    updateDate = _updateDate;
    __flagsMod |=  16384;
    __flagsNul =  (updateDate == null ? __flagsNul | 16384 : __flagsNul & ~16384);
  }

  public void setNullUpdateDate() {
    updateDate = null;
    __flagsMod |=  16384;
    __flagsNul |=  16384;
  }

  public boolean isNullUpdateDate() {
    return (__flagsNul & 16384) != 0;
  }

  public Date getCreateDate() {
    return createDate;
  }

  /**
   * Same path as setFecInspeccion, using bit 32768; setCreateDateExtended keeps the argument as
   * given.
   */
  public void setCreateDate(Date _createDate) {
    createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    __flagsMod |=  32768;
    __flagsNul = (createDate == null ? __flagsNul | 32768 : __flagsNul & ~32768);
  }

  public void setCreateDateExtended(Date _createDate) {
    createDate = _createDate;
    __flagsMod |=  32768;
    __flagsNul =  (createDate == null ? __flagsNul | 32768 : __flagsNul & ~32768);
  }

  public void setNullCreateDate() {
    createDate = null;
    __flagsMod |=  32768;
    __flagsNul |=  32768;
  }

  public boolean isNullCreateDate() {
    return (__flagsNul & 32768) != 0;
  }

  public String getUpdateUser() {
    if(updateUser == null) return "";
    return updateUser.equals("null") ? "" : updateUser;
  }

  public void setUpdateUser(String _updateUser) {
    updateUser = _updateUser;
    __flagsMod |=  65536;
    __flagsNul = (updateUser == null ? __flagsNul | 65536 : __flagsNul & ~65536);
  }

  public void setNullUpdateUser() {
    updateUser = null;
    __flagsMod |=  65536;
    __flagsNul |=  65536;
  }

  public boolean isNullUpdateUser() {
    return (__flagsNul & 65536) != 0;
  }

  public String getDesSubtipoEquipo() {
    if(desSubtipoEquipo == null) return "";
    return desSubtipoEquipo.equals("null") ? "" : desSubtipoEquipo;
  }

  public void setDesSubtipoEquipo(String _desSubtipoEquipo) {
    desSubtipoEquipo = _desSubtipoEquipo;
    __flagsMod |=  131072;
    __flagsNul = (desSubtipoEquipo == null ? __flagsNul | 131072 : __flagsNul & ~131072);
  }

  public void setNullDesSubtipoEquipo() {
    desSubtipoEquipo = null;
    __flagsMod |=  131072;
    __flagsNul |=  131072;
  }

  public boolean isNullDesSubtipoEquipo() {
    return (__flagsNul & 131072) != 0;
  }


  /**
   * Builds a new object field by field through its setters, so the copy has every changed bit set
   * and its insert would list all eighteen columns. Null fields are copied with the setNull
   * methods. String fields go through their getters, so a stored literal "null" arrives as "".
   * Dates go through the plain setters and therefore through simpleDateWithoutTime.
   */
  public CenmanMlInspeccion copy() {
    CenmanMlInspeccion newObj = new CenmanMlInspeccion();
    if((__flagsNul & 1) != 0)
      newObj.setNullIdInspeccion();
    else
      newObj.setIdInspeccion(
        getIdInspeccion());
    if((__flagsNul & 2) != 0)
      newObj.setNullFecInspeccion();
    else
      newObj.setFecInspeccion(
        getFecInspeccion());
    if((__flagsNul & 4) != 0)
      newObj.setNullFlgPruSust();
    else
      newObj.setFlgPruSust(
        getFlgPruSust());
    if((__flagsNul & 8) != 0)
      newObj.setNullInforme();
    else
      newObj.setInforme(
        getInforme());
    if((__flagsNul & 16) != 0)
      newObj.setNullInspector();
    else
      newObj.setInspector(
        getInspector());
    if((__flagsNul & 32) != 0)
      newObj.setNullObservaciones();
    else
      newObj.setObservaciones(
        getObservaciones());
    if((__flagsNul & 64) != 0)
      newObj.setNullCodTipoEquipo();
    else
      newObj.setCodTipoEquipo(
        getCodTipoEquipo());
    if((__flagsNul & 128) != 0)
      newObj.setNullIdSecuencialInventario();
    else
      newObj.setIdSecuencialInventario(
        getIdSecuencialInventario());
    if((__flagsNul & 256) != 0)
      newObj.setNullIdSecuencialElementos();
    else
      newObj.setIdSecuencialElementos(
        getIdSecuencialElementos());
    if((__flagsNul & 512) != 0)
      newObj.setNullIdReglamento();
    else
      newObj.setIdReglamento(
        getIdReglamento());
    if((__flagsNul & 1024) != 0)
      newObj.setNullIdOt();
    else
      newObj.setIdOt(
        getIdOt());
    if((__flagsNul & 2048) != 0)
      newObj.setNullCodResultado();
    else
      newObj.setCodResultado(
        getCodResultado());
    if((__flagsNul & 4096) != 0)
      newObj.setNullOptimistLock();
    else
      newObj.setOptimistLock(
        getOptimistLock());
    if((__flagsNul & 8192) != 0)
      newObj.setNullUpdateProgram();
    else
      newObj.setUpdateProgram(
        getUpdateProgram());
    if((__flagsNul & 16384) != 0)
      newObj.setNullUpdateDate();
    else
      newObj.setUpdateDate(
        getUpdateDate());
    if((__flagsNul & 32768) != 0)
      newObj.setNullCreateDate();
    else
      newObj.setCreateDate(
        getCreateDate());
    if((__flagsNul & 65536) != 0)
      newObj.setNullUpdateUser();
    else
      newObj.setUpdateUser(
        getUpdateUser());
    if((__flagsNul & 131072) != 0)
      newObj.setNullDesSubtipoEquipo();
    else
      newObj.setDesSubtipoEquipo(
        getDesSubtipoEquipo());
    return newObj;
  }

  /**
   * Clears the eighteen changed bits one at a time; no other bits of __flagsMod are ever set, so
   * it ends at 0 and a following update has nothing to write.
   */
  protected void resetModifiedFlags() {
    __flagsMod &= ~1;
    __flagsMod &= ~2;
    __flagsMod &= ~4;
    __flagsMod &= ~8;
    __flagsMod &= ~16;
    __flagsMod &= ~32;
    __flagsMod &= ~64;
    __flagsMod &= ~128;
    __flagsMod &= ~256;
    __flagsMod &= ~512;
    __flagsMod &= ~1024;
    __flagsMod &= ~2048;
    __flagsMod &= ~4096;
    __flagsMod &= ~8192;
    __flagsMod &= ~16384;
    __flagsMod &= ~32768;
    __flagsMod &= ~65536;
    __flagsMod &= ~131072;

  }

  /**
   * Marks all eighteen columns as changed; delete calls it so that inserting the same object again
   * writes every column.
   */
  protected void setModifiedFlags() {
    __flagsMod |=  1;
    __flagsMod |=  2;
    __flagsMod |=  4;
    __flagsMod |=  8;
    __flagsMod |=  16;
    __flagsMod |=  32;
    __flagsMod |=  64;
    __flagsMod |=  128;
    __flagsMod |=  256;
    __flagsMod |=  512;
    __flagsMod |=  1024;
    __flagsMod |=  2048;
    __flagsMod |=  4096;
    __flagsMod |=  8192;
    __flagsMod |=  16384;
    __flagsMod |=  32768;
    __flagsMod |=  65536;
    __flagsMod |=  131072;

  }

  /**
    * Insert an instance
    * @param _connection JDBC Connection
    */
  public boolean insert(Connection _connection) throws SQLException {
    // strColumns and strValues grow in step: each changed column adds its quoted name to the first
    // and a ? to the second. The numbers given to StringBuffer are only initial capacities and do
    // not limit the length.
    StringBuffer strColumns = new StringBuffer(293);
    StringBuffer strValues = new StringBuffer(54);
    // Separator for the next item: a space before the first column and a comma after it, so there
    // is nothing to trim. Example: with only informe and idOt changed, the lists become '
    // "INFORME","ID_OT","OPTIMIST_LOCK"' and ' ?,?,?'.
    char cFirstTime = ' ';
    // Column names are double-quoted here, whereas update and insertAll write them bare.
    if((__flagsMod & 1) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_INSPECCION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if((__flagsMod & 2) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_INSPECCION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if((__flagsMod & 4) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FLG_PRU_SUST");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if((__flagsMod & 8) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("INFORME");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if((__flagsMod & 16) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("INSPECTOR");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if((__flagsMod & 32) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("OBSERVACIONES");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if((__flagsMod & 64) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_TIPO_EQUIPO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if((__flagsMod & 128) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_SECUENCIAL_INVENTARIO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if((__flagsMod & 256) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_SECUENCIAL_ELEMENTOS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if((__flagsMod & 512) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_REGLAMENTO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if((__flagsMod & 1024) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_OT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if((__flagsMod & 2048) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_RESULTADO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // Bit 4096, optimistLock, is skipped in this chain; the counter column is added
    // unconditionally after it.
    if((__flagsMod & 8192) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if((__flagsMod & 16384) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if((__flagsMod & 32768) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CREATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if((__flagsMod & 65536) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_USER");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if((__flagsMod & 131072) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DES_SUBTIPO_EQUIPO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is always the last column whatever its changed bit says, and its placeholder
    // is always bound to 1. If no other column changed, cFirstTime is still a space and the insert
    // has only this column.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    // Produces INSERT INTO CENMAN_ML_INSPECCION( columns ) VALUES ( placeholders ); the leading
    // space from cFirstTime sits just inside each opening parenthesis.
    StringBuffer strSentence = new StringBuffer(44 +
                               strColumns.length() +
                               strValues.length());
    strSentence.append("INSERT INTO CENMAN_ML_INSPECCION(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    // Values are bound in the same bit order the lists were built in, so iIndex stays aligned with
    // the ? marks. Reordering one chain without the other shifts every later value into the wrong
    // column.
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      if((__flagsMod & 1) != 0) {
        // The null bit chooses between setNull and the value, whatever the field happens to hold.
        if((__flagsNul & 1) != 0)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, idInspeccion);
        iIndex++;
      }
      if((__flagsMod & 2) != 0) {
        // Checking the null bit first also keeps a null date from reaching getTime(); the value is
        // bound as a Timestamp with the field's full milliseconds.
        if((__flagsNul & 2) != 0)
          ps.setNull(iIndex, Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(fecInspeccion.getTime()));
        iIndex++;
      }
      if((__flagsMod & 4) != 0) {
        // The boolean is stored as NUMERIC 1 or 0.
        if((__flagsNul & 4) != 0)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          if(flgPruSust)
            ps.setInt(iIndex, 1);
          else
            ps.setInt(iIndex, 0);
        iIndex++;
      }
      if((__flagsMod & 8) != 0) {
        if((__flagsNul & 8) != 0)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, informe);
        iIndex++;
      }
      if((__flagsMod & 16) != 0) {
        if((__flagsNul & 16) != 0)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, inspector);
        iIndex++;
      }
      if((__flagsMod & 32) != 0) {
        if((__flagsNul & 32) != 0)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, observaciones);
        iIndex++;
      }
      if((__flagsMod & 64) != 0) {
        if((__flagsNul & 64) != 0)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, codTipoEquipo);
        iIndex++;
      }
      if((__flagsMod & 128) != 0) {
        if((__flagsNul & 128) != 0)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, idSecuencialInventario);
        iIndex++;
      }
      if((__flagsMod & 256) != 0) {
        if((__flagsNul & 256) != 0)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, idSecuencialElementos);
        iIndex++;
      }
      if((__flagsMod & 512) != 0) {
        if((__flagsNul & 512) != 0)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, idReglamento);
        iIndex++;
      }
      if((__flagsMod & 1024) != 0) {
        if((__flagsNul & 1024) != 0)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, idOt);
        iIndex++;
      }
      if((__flagsMod & 2048) != 0) {
        if((__flagsNul & 2048) != 0)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, codResultado);
        iIndex++;
      }
      if((__flagsMod & 8192) != 0) {
        if((__flagsNul & 8192) != 0)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, updateProgram);
        iIndex++;
      }
      if((__flagsMod & 16384) != 0) {
        if((__flagsNul & 16384) != 0)
          ps.setNull(iIndex, Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
        iIndex++;
      }
      if((__flagsMod & 32768) != 0) {
        if((__flagsNul & 32768) != 0)
          ps.setNull(iIndex, Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
        iIndex++;
      }
      if((__flagsMod & 65536) != 0) {
        if((__flagsNul & 65536) != 0)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, updateUser);
        iIndex++;
      }
      if((__flagsMod & 131072) != 0) {
        if((__flagsNul & 131072) != 0)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, desSubtipoEquipo);
        iIndex++;
      }
      // iIndex now points at the last placeholder, OPTIMIST_LOCK; a new row always gets 1, and the
      // field is set to 1 before the statement runs.
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    }
    finally {
      if(ps != null)
        ps.close();
    }
    // Changed bits are cleared only after executeUpdate returns; if it throws, the bits stay set
    // and a retry lists the same columns.
    resetModifiedFlags();
    return true;
  }

  /**
    * Insert an instance. Set all fields,
    * even if it's null or not modified
    * @param _connection JDBC Connection
    */
  public boolean insertAll(Connection _connection) throws SQLException {
    // Binds all eighteen columns from the null mask alone and ignores the changed bits. On an
    // object never loaded or set, the -1 null mask makes every column NULL except OPTIMIST_LOCK,
    // which is bound to 1.
    PreparedStatement ps = null;
    // The column order in this text must match the bind order below. That order follows the bit
    // order, except that OPTIMIST_LOCK (bit 4096) comes last.
    final String SQL_INSERT_ALL =
        "INSERT INTO CENMAN_ML_INSPECCION(ID_INSPECCION,FEC_INSPECCION,FLG_PRU_SUST,INFORME,INSPECTOR,OBSERVACIONES,COD_TIPO_EQUIPO,ID_SECUENCIAL_INVENTARIO,ID_SECUENCIAL_ELEMENTOS,ID_REGLAMENTO,ID_OT,COD_RESULTADO,UPDATE_PROGRAM,UPDATE_DATE,CREATE_DATE,UPDATE_USER,DES_SUBTIPO_EQUIPO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if((__flagsNul & 1) != 0)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, idInspeccion);
      iIndex++;
      if((__flagsNul & 2) != 0)
        ps.setNull(iIndex, Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(fecInspeccion.getTime()));
      iIndex++;
      if((__flagsNul & 4) != 0)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setInt(iIndex, flgPruSust ? 1 : 0);
      iIndex++;
      if((__flagsNul & 8) != 0)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, informe);
      iIndex++;
      if((__flagsNul & 16) != 0)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, inspector);
      iIndex++;
      if((__flagsNul & 32) != 0)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, observaciones);
      iIndex++;
      if((__flagsNul & 64) != 0)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, codTipoEquipo);
      iIndex++;
      if((__flagsNul & 128) != 0)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, idSecuencialInventario);
      iIndex++;
      if((__flagsNul & 256) != 0)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, idSecuencialElementos);
      iIndex++;
      if((__flagsNul & 512) != 0)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, idReglamento);
      iIndex++;
      if((__flagsNul & 1024) != 0)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, idOt);
      iIndex++;
      if((__flagsNul & 2048) != 0)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, codResultado);
      iIndex++;
      if((__flagsNul & 8192) != 0)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, updateProgram);
      iIndex++;
      if((__flagsNul & 16384) != 0)
        ps.setNull(iIndex, Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
      iIndex++;
      if((__flagsNul & 32768) != 0)
        ps.setNull(iIndex, Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
      iIndex++;
      if((__flagsNul & 65536) != 0)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, updateUser);
      iIndex++;
      if((__flagsNul & 131072) != 0)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, desSubtipoEquipo);
      iIndex++;
      // As in insert, the stored counter and the one in memory both start at 1.
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    }
    finally {
      if(ps != null)
        ps.close();
    }
    resetModifiedFlags();
    return true;
  }

  /**
    * Update an instance
    * @param _connection JDBC Connection
    */
  public boolean update(Connection _connection) throws
                                SQLException, GcgcCorruptedRegisterException {
    // Builds the SET list from the changed bits the same way insert builds its column list, but
    // with bare column names; OPTIMIST_LOCK=? is always appended last.
    StringBuffer strSet = new StringBuffer(329);
    char cFirstTime = ' ';
    // Only real columns set this flag. An object with no changed bits skips the database entirely:
    // no statement runs, the counter does not advance, and the method still returns true.
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;
    if((__flagsMod & 1) != 0) {
      strSet.append(cFirstTime);
      strSet.append("ID_INSPECCION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if((__flagsMod & 2) != 0) {
      strSet.append(cFirstTime);
      strSet.append("FEC_INSPECCION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if((__flagsMod & 4) != 0) {
      strSet.append(cFirstTime);
      strSet.append("FLG_PRU_SUST");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if((__flagsMod & 8) != 0) {
      strSet.append(cFirstTime);
      strSet.append("INFORME");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if((__flagsMod & 16) != 0) {
      strSet.append(cFirstTime);
      strSet.append("INSPECTOR");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if((__flagsMod & 32) != 0) {
      strSet.append(cFirstTime);
      strSet.append("OBSERVACIONES");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if((__flagsMod & 64) != 0) {
      strSet.append(cFirstTime);
      strSet.append("COD_TIPO_EQUIPO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if((__flagsMod & 128) != 0) {
      strSet.append(cFirstTime);
      strSet.append("ID_SECUENCIAL_INVENTARIO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if((__flagsMod & 256) != 0) {
      strSet.append(cFirstTime);
      strSet.append("ID_SECUENCIAL_ELEMENTOS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if((__flagsMod & 512) != 0) {
      strSet.append(cFirstTime);
      strSet.append("ID_REGLAMENTO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if((__flagsMod & 1024) != 0) {
      strSet.append(cFirstTime);
      strSet.append("ID_OT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if((__flagsMod & 2048) != 0) {
      strSet.append(cFirstTime);
      strSet.append("COD_RESULTADO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if((__flagsMod & 8192) != 0) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if((__flagsMod & 16384) != 0) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if((__flagsMod & 32768) != 0) {
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if((__flagsMod & 65536) != 0) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if((__flagsMod & 131072) != 0) {
      strSet.append(cFirstTime);
      strSet.append("DES_SUBTIPO_EQUIPO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // With no changed column this still appends ' OPTIMIST_LOCK=?', but hasColumnToUpdate stays
    // false and the statement is never built.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    if(hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(74 +
                                 strSet.length());
      strSentence.append("UPDATE CENMAN_ML_INSPECCION SET ");
      strSentence.append(strSet);
      // The WHERE clause matches both key and version. The key is bound from the current
      // idInspeccion, so if setIdInspeccion was called before update, the row is looked up by the
      // new value, which the SET list also writes.
      strSentence.append(" WHERE ID_INSPECCION=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if((__flagsMod & 1) != 0) {
          if((__flagsNul & 1) != 0)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, idInspeccion);
          iIndex++;
        }
        if((__flagsMod & 2) != 0) {
          if((__flagsNul & 2) != 0)
            psUpdate.setNull(iIndex, Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new Timestamp(fecInspeccion.getTime()));
          iIndex++;
        }
        if((__flagsMod & 4) != 0) {
          if((__flagsNul & 4) != 0)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            if(flgPruSust)
              psUpdate.setInt(iIndex, 1);
            else
              psUpdate.setInt(iIndex, 0);
          iIndex++;
        }
        if((__flagsMod & 8) != 0) {
          if((__flagsNul & 8) != 0)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, informe);
          iIndex++;
        }
        if((__flagsMod & 16) != 0) {
          if((__flagsNul & 16) != 0)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, inspector);
          iIndex++;
        }
        if((__flagsMod & 32) != 0) {
          if((__flagsNul & 32) != 0)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, observaciones);
          iIndex++;
        }
        if((__flagsMod & 64) != 0) {
          if((__flagsNul & 64) != 0)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, codTipoEquipo);
          iIndex++;
        }
        if((__flagsMod & 128) != 0) {
          if((__flagsNul & 128) != 0)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, idSecuencialInventario);
          iIndex++;
        }
        if((__flagsMod & 256) != 0) {
          if((__flagsNul & 256) != 0)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, idSecuencialElementos);
          iIndex++;
        }
        if((__flagsMod & 512) != 0) {
          if((__flagsNul & 512) != 0)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, idReglamento);
          iIndex++;
        }
        if((__flagsMod & 1024) != 0) {
          if((__flagsNul & 1024) != 0)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, idOt);
          iIndex++;
        }
        if((__flagsMod & 2048) != 0) {
          if((__flagsNul & 2048) != 0)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, codResultado);
          iIndex++;
        }
        if((__flagsMod & 8192) != 0) {
          if((__flagsNul & 8192) != 0)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, updateProgram);
          iIndex++;
        }
        if((__flagsMod & 16384) != 0) {
          if((__flagsNul & 16384) != 0)
            psUpdate.setNull(iIndex, Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
          iIndex++;
        }
        if((__flagsMod & 32768) != 0) {
          if((__flagsNul & 32768) != 0)
            psUpdate.setNull(iIndex, Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
          iIndex++;
        }
        if((__flagsMod & 65536) != 0) {
          if((__flagsNul & 65536) != 0)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, updateUser);
          iIndex++;
        }
        if((__flagsMod & 131072) != 0) {
          if((__flagsNul & 131072) != 0)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, desSubtipoEquipo);
          iIndex++;
        }
        // The next version wraps after 99. A row at 5 is written as 6 and matched as 5; a row at
        // 99 is written as 1. Any value below 99, including 0 or a negative number, is simply
        // incremented.
        if(optimistLock < 99) {
          lNextOptimistLock = optimistLock + 1;
        }
        else {
          lNextOptimistLock = 1L;
        }
        // After the SET values come three trailing placeholders, bound in this order: the new
        // counter, the key, and the current counter for the WHERE clause.
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex, idInspeccion);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);
        // Zero rows means no row has this key with this counter, for example after another update
        // has already advanced it. Throwing here skips the lines that adopt the new counter and
        // clear the changed bits.
        if(psUpdate.executeUpdate() == 0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_ML_INSPECCION");
        }
      }
      finally {
        if(psUpdate != null)
          psUpdate.close();
      }
      // Only after a successful write does the object take the new counter and clear its changed
      // bits, so it stays in step with the stored row for the next update or delete.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
    * Delete an instance
    * @param _connection JDBC Connection
    */
  public boolean delete(Connection _connection) throws
                                SQLException, GcgcCorruptedRegisterException {
    // Deletes by key and current counter without looking at either mask, so the key and counter
    // held in memory must match the stored row.
    final String SQL_DELETE =
        "DELETE FROM CENMAN_ML_INSPECCION WHERE ID_INSPECCION=? AND OPTIMIST_LOCK=?";
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, idInspeccion);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      // When no row matches, this raises the same exception and message as update, and the flags
      // stay as they were.
      if(ps.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_ML_INSPECCION");
      }
    }
    finally {
      if(ps != null)
        ps.close();
    }
    // After deletion every column is marked changed, so inserting the same object again writes all
    // its fields.
    setModifiedFlags();
    return true;
  }


  /**
    * Read an instance
    * @param _connection JDBC Connection
    */
  public static CenmanMlInspeccion read(Connection _connection, long _idInspeccion) throws SQLException {
    // Returns a new object filled from the row with this key, or null when there is none. Its
    // changed bits are clear and its counter is the stored one, so it can be updated or deleted
    // straight away.
    final String SQL_READ =
        "SELECT * FROM CENMAN_ML_INSPECCION WHERE ID_INSPECCION=?";
    CenmanMlInspeccion refCenmanMlInspeccion =
                        new CenmanMlInspeccion();
    PreparedStatement ps = null;
    int iIndex = 1;

    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idInspeccion);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    // Only the first row returned is loaded.
    if (rs.next())
      refCenmanMlInspeccion.loadResultSet(rs);
    else
      refCenmanMlInspeccion = null;
    ps.close();
    return refCenmanMlInspeccion;
  }

  /**
   * Fills every field by column name from the row _rs is on, so the caller must position the
   * cursor and the row must carry all eighteen columns, as SELECT * does. Each read is followed by
   * wasNull to set or clear that field's null bit, because getLong and getBoolean return 0 and
   * false for SQL NULL.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    idInspeccion = _rs.getLong("ID_INSPECCION");
    __flagsNul = _rs.wasNull() ? __flagsNul |  1 :
                                 __flagsNul & ~1;
    // When a value is present, getDate runs twice and wasNull below refers to the second call;
    // either way it reports whether the column was NULL. The value becomes a new java.sql.Date
    // built from getTime(), without passing through simpleDateWithoutTime.
    if( _rs.getDate("FEC_INSPECCION") != null )
      fecInspeccion = new Date( _rs.getDate("FEC_INSPECCION").getTime() );
    else
      fecInspeccion = null;

    __flagsNul = _rs.wasNull() ? __flagsNul |  2 :
                                 __flagsNul & ~2;
    // getBoolean maps the stored number to true or false; a NULL column gives false with bit 4
    // set.
    flgPruSust = _rs.getBoolean("FLG_PRU_SUST");
    __flagsNul = _rs.wasNull() ? __flagsNul |  4 :
                                 __flagsNul & ~4;
    informe = _rs.getString("INFORME");
    __flagsNul = _rs.wasNull() ? __flagsNul |  8 :
                                 __flagsNul & ~8;
    inspector = _rs.getString("INSPECTOR");
    __flagsNul = _rs.wasNull() ? __flagsNul |  16 :
                                 __flagsNul & ~16;
    observaciones = _rs.getString("OBSERVACIONES");
    __flagsNul = _rs.wasNull() ? __flagsNul |  32 :
                                 __flagsNul & ~32;
    codTipoEquipo = _rs.getString("COD_TIPO_EQUIPO");
    __flagsNul = _rs.wasNull() ? __flagsNul |  64 :
                                 __flagsNul & ~64;
    idSecuencialInventario = _rs.getLong("ID_SECUENCIAL_INVENTARIO");
    __flagsNul = _rs.wasNull() ? __flagsNul |  128 :
                                 __flagsNul & ~128;
    idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
    __flagsNul = _rs.wasNull() ? __flagsNul |  256 :
                                 __flagsNul & ~256;
    idReglamento = _rs.getLong("ID_REGLAMENTO");
    __flagsNul = _rs.wasNull() ? __flagsNul |  512 :
                                 __flagsNul & ~512;
    idOt = _rs.getLong("ID_OT");
    __flagsNul = _rs.wasNull() ? __flagsNul |  1024 :
                                 __flagsNul & ~1024;
    codResultado = _rs.getString("COD_RESULTADO");
    __flagsNul = _rs.wasNull() ? __flagsNul |  2048 :
                                 __flagsNul & ~2048;
    // The stored counter is loaded like any other column, and later update and delete calls match
    // against it.
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    __flagsNul = _rs.wasNull() ? __flagsNul |  4096 :
                                 __flagsNul & ~4096;
    updateProgram = _rs.getString("UPDATE_PROGRAM");
    __flagsNul = _rs.wasNull() ? __flagsNul |  8192 :
                                 __flagsNul & ~8192;
    if( _rs.getDate("UPDATE_DATE") != null )
      updateDate = new Date( _rs.getDate("UPDATE_DATE").getTime() );
    else
      updateDate = null;

    __flagsNul = _rs.wasNull() ? __flagsNul |  16384 :
                                 __flagsNul & ~16384;
    if( _rs.getDate("CREATE_DATE") != null )
      createDate = new Date( _rs.getDate("CREATE_DATE").getTime() );
    else
      createDate = null;

    __flagsNul = _rs.wasNull() ? __flagsNul |  32768 :
                                 __flagsNul & ~32768;
    updateUser = _rs.getString("UPDATE_USER");
    __flagsNul = _rs.wasNull() ? __flagsNul |  65536 :
                                 __flagsNul & ~65536;
    desSubtipoEquipo = _rs.getString("DES_SUBTIPO_EQUIPO");
    __flagsNul = _rs.wasNull() ? __flagsNul |  131072 :
                                 __flagsNul & ~131072;

    // Loaded values count as unchanged, so an update right after loading writes nothing until a
    // setter is called.
    resetModifiedFlags();
  }

  /**
    * Searches all records that satisfys a given criteria.
    * If _where is null or empty return all records.
    * Iterates over the full result set.
    * @param _connection JDBC Connection
    * @param _where Criteria
    * @param _sort Order by expression
    */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    // _where and _sort are pasted into the statement as SQL text rather than bound, so callers
    // pass a complete condition and ORDER BY expression. A null or blank value leaves its clause
    // out, and with both blank every row is returned.
    String query = "SELECT * FROM CENMAN_ML_INSPECCION ";
    if (_where != null && _where.trim().length() > 0)
      query += "WHERE " + _where + " ";
    if (_sort != null && _sort.trim().length() > 0)
      query += " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // The whole result set is read into memory before returning: one CenmanMlInspeccion per row,
    // in query order. An empty match gives an empty Vector.
    Vector myCenmanMlInspecciones = new Vector();
    while (ls_rs.next()) {
      CenmanMlInspeccion myCenmanMlInspeccion = new CenmanMlInspeccion();
      myCenmanMlInspeccion.loadResultSet(ls_rs);
      myCenmanMlInspecciones.addElement(myCenmanMlInspeccion);
    }
    // Closing here is fine because loadResultSet has already copied each row into its own object.
    ls_rs.close();
    myStatement.close();
    return myCenmanMlInspecciones;
  }

  /**
    * Searches all records that satisfys a given criteria.
    * If _where is null or empty returns all records.
    * Returns an iterator for easy access to the full result set.
    * @param _connection JDBC Connection
    * @param _where Criteria
    * @param _sort Order by expression
    */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
    // Unlike search, this leaves the Statement and ResultSet open and hands them to SQLIterator,
    // which reads one row at a time; the caller must call close() on the iterator to release both.
    String query = "SELECT * FROM CENMAN_ML_INSPECCION ";
    if (_where != null && _where.trim().length() > 0)
      query += "WHERE " + _where + " ";
    if (_sort != null && _sort.trim().length() > 0)
      query += " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenmanMlInspecciones = new SQLIterator(ls_rs);
    return itCenmanMlInspecciones;
  }

  /**
    * Counts all records that satisfys a given criteria.
    * If _where is null or empty counts all records.
    * @param _connection JDBC Connection
    * @param _where Criteria
    */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    // COUNT(*) always returns exactly one row, so next() is called without checking its result;
    // with no matching rows the count is 0.
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_ML_INSPECCION ";
    if (_where != null && _where.trim().length() > 0)
      query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * _columnName is inserted into the SQL as text; the public sum methods pass fixed column names.
   * When no row matches, SUM is NULL and getDouble returns 0, so an empty match and a real zero
   * sum both come back as 0.0.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_ML_INSPECCION ";
    if (_where != null && _where.trim().length() > 0)
      query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Runs the aggregate named by _function over _columnName, both inserted as text. BigDecimal
   * results become Double and Timestamp results become java.sql.Date with the same milliseconds;
   * other types pass through unchanged.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_ML_INSPECCION ";
    if (_where != null && _where.trim().length() > 0)
      query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    // If there is no row the result stays null; a NULL aggregate, such as MAX over no rows, also
    // gives null through getObject.
    if(ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      if(obj_result instanceof BigDecimal) {
        obj_result = new Double(((BigDecimal) obj_result).doubleValue());
      } else if((obj_result instanceof Timestamp)) {
        obj_result = new Date(((Timestamp) obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Public entry for MAX. Unlike the sum methods, the column name comes from the caller and goes
   * into the SQL unchanged.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Takes the next value of the CENMAN_SEQ_ML_INSPECCION sequence from the default generator,
   * passing this class's name and the caller's connection. It stores the value through
   * setIdInspeccion, so the key is marked changed and non-null for the next insert.
   */
  public void newId(Connection _connection) throws SQLException {
    setIdInspeccion(SequenceGeneratorManager.getInstance()
                                            .getDefaultGenerator()
                                            .getSequence("CENMAN_SEQ_ML_INSPECCION",
                                                         getClass().getName(),
                                                         _connection));
  }

  /**
   * Same as newId(Connection), but borrows a connection from the shared Pool and hands it back in
   * finally, even when getting the sequence value throws.
   */
  public void newId() throws SQLException {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      newId(conn);
    } finally {
      if(conn != null) {
        refPool.freeConnection(conn);
      }
    }
  }

  /**
   * Read-ahead iterator over an open ResultSet, where ne records whether the cursor sits on an
   * unread row. The constructor moves to the first row, hasNext reports ne, and next loads the
   * current row into a new object before moving on.
   */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean ne;
    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      ne = rs.next();
    }

    public boolean hasNext() throws SQLException {
      return ne;
    }

    /**
     * Throws NoSuchElementException once the rows run out. The object is built before rs.next()
     * moves the cursor, because loadResultSet reads the current row.
     */
    public Object next() throws SQLException {
      if(hasNext()) {
        CenmanMlInspeccion myCenmanMlInspeccion = new CenmanMlInspeccion();
        myCenmanMlInspeccion.loadResultSet(rs);
        ne = rs.next();
        return myCenmanMlInspeccion;
      }
      throw new NoSuchElementException();
    }

    /**
     * Closes the Statement taken from the ResultSet and then the ResultSet itself, releasing what
     * searchIterator left open.
     */
    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }
}
