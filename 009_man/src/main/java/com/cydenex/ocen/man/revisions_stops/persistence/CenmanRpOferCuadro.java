/*
 * Maps one row of table CENMAN_RP_OFER_CUADRO to an object and writes it back through JDBC. Two
 * bitmasks, one bit per column, record which fields hold SQL NULL and which have changed since the
 * last sync. Setters set the changed bit, loadResultSet rebuilds the null bits, and insert or
 * update writes only changed columns before clearing the changed bits. OPTIMIST_LOCK carries
 * optimistic locking: insert stores 1, update moves it forward while matching the old value, and
 * delete matches it too, so a zero-row result raises GcgcCorruptedRegisterException. Static
 * finders build SELECT text from caller fragments and load each row with loadResultSet, either all
 * at once or lazily through SQLIterator.
 */
package com.cydenex.ocen.man.revisions_stops.persistence;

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
 * CENMAN_RP_OFER_CUADRO bean class
 *
 */
public class CenmanRpOferCuadro 
{

  /**
   * Lists every column in a fixed order that insertAll follows when binding, with OPTIMIST_LOCK
   * last.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_RP_OFER_CUADRO(ID_OFER_CUADRO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_OFERTA,COD_CATEGORIA,TIPO_HORA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
  /**
   * Matches both key and lock value, so a row that another writer has changed since it was read is
   * not deleted.
   */
  private static final String SQL_DELETE = "DELETE FROM CENMAN_RP_OFER_CUADRO WHERE ID_OFER_CUADRO=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ = "SELECT * FROM CENMAN_RP_OFER_CUADRO WHERE ID_OFER_CUADRO=?";

  private long idOferCuadro;
  private Date createDate;
  private Date updateDate;
  private String updateUser;
  private String updateProgram;
  private long optimistLock;
  private long idOferta;
  private String codCategoria;
  private String tipoHora;
  /**
   * Bit per column: 0x1 ID_OFER_CUADRO, 0x2 CREATE_DATE, 0x4 UPDATE_DATE, 0x8 UPDATE_USER, 0x10
   * UPDATE_PROGRAM, 0x20 OPTIMIST_LOCK, 0x40 ID_OFERTA, 0x80 COD_CATEGORIA, 0x100 TIPO_HORA.
   * Starting from 0xffff means every field of a new object counts as null until set or loaded.
   */
  private short __flagsNul = (short)0xffff;
  /**
   * Changed bits, same layout as __flagsNul. Starting at zero means a fresh object has nothing
   * pending to write.
   */
  private short __flagsMod = 0;

  public long getIdOferCuadro() { return idOferCuadro; }
  /**
   * A primitive can't be null, so the setter always clears the null bit and marks the column
   * changed.
   */
  public void setIdOferCuadro(long _idOferCuadro) { idOferCuadro = _idOferCuadro; __flagsMod |= 0x1; __flagsNul &= ~0x1; }
  /**
   * Stores 0 only as a placeholder; writers check the null bit first and bind SQL NULL instead of
   * this value.
   */
  public void setNullIdOferCuadro() { idOferCuadro = 0; __flagsMod |= 0x1; __flagsNul |= 0x1; }
  /**
   * Sums the column over rows matching the where fragment, through sumByCriteria.
   */
  static public double sumIdOferCuadro (Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection, _where, "ID_OFER_CUADRO");}
  public boolean isNullIdOferCuadro() { return ((__flagsNul & 0x1) != 0); }
  public Date getCreateDate() { return createDate; }
  /**
   * Drops the time of day through SQLLanguageHelper.simpleDateWithoutTime. The null bit follows
   * the stored result, so passing null marks the column null. The Extended variant below keeps the
   * time as given.
   */
  public void setCreateDate(Date _createDate) { createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate); __flagsMod |= 0x2; __flagsNul = (createDate == null ? (short)(__flagsNul |= 0x2) : (short)(__flagsNul &= ~0x2)); }
  public void setCreateDateExtended(Date _createDate) { createDate = _createDate; __flagsMod |= 0x2; __flagsNul = (createDate == null ? (short)(__flagsNul |= 0x2) : (short)(__flagsNul &= ~0x2)); }
  public void setNullCreateDate() { createDate = null; __flagsMod |= 0x2; __flagsNul |= 0x2; }
  public boolean isNullCreateDate() { return ((__flagsNul & 0x2) != 0); }
  public Date getUpdateDate() { return updateDate; }
  public void setUpdateDate(Date _updateDate) { updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate); __flagsMod |= 0x4; __flagsNul = (updateDate == null ? (short)(__flagsNul |= 0x4) : (short)(__flagsNul &= ~0x4)); }
  public void setUpdateDateExtended(Date _updateDate) { updateDate = _updateDate; __flagsMod |= 0x4; __flagsNul = (updateDate == null ? (short)(__flagsNul |= 0x4) : (short)(__flagsNul &= ~0x4)); }
  public void setNullUpdateDate() { updateDate = null; __flagsMod |= 0x4; __flagsNul |= 0x4; }
  public boolean isNullUpdateDate() { return ((__flagsNul & 0x4) != 0); }
  /**
   * Returns "" both for null and for the literal text "null", so callers must use isNullUpdateUser
   * to tell a real null apart.
   */
  public String getUpdateUser() { return (updateUser == null ? "" : ((updateUser.equals("null") 
? "" 
: updateUser))); }
  public void setUpdateUser(String _updateUser) { updateUser = _updateUser; __flagsMod |= 0x8; __flagsNul = (updateUser == null ? (short)(__flagsNul |= 0x8) : (short)(__flagsNul &= ~0x8)); }
  public void setNullUpdateUser() { updateUser = null; __flagsMod |= 0x8; __flagsNul |= 0x8; }
  public boolean isNullUpdateUser() { return ((__flagsNul & 0x8) != 0); }
  public String getUpdateProgram() { return (updateProgram == null ? "" : ((updateProgram.equals("null") 
? "" 
: updateProgram))); }
  public void setUpdateProgram(String _updateProgram) { updateProgram = _updateProgram; __flagsMod |= 0x10; __flagsNul = (updateProgram == null ? (short)(__flagsNul |= 0x10) : (short)(__flagsNul &= ~0x10)); }
  public void setNullUpdateProgram() { updateProgram = null; __flagsMod |= 0x10; __flagsNul |= 0x10; }
  public boolean isNullUpdateProgram() { return ((__flagsNul & 0x10) != 0); }
  public long getOptimistLock() { return optimistLock; }
  /**
   * The changed bit set here is never consulted by insert or update, which always write
   * OPTIMIST_LOCK themselves.
   */
  public void setOptimistLock(long _optimistLock) { optimistLock = _optimistLock; __flagsMod |= 0x20; __flagsNul &= ~0x20; }
  public void setNullOptimistLock() { optimistLock = 0; __flagsMod |= 0x20; __flagsNul |= 0x20; }
  static public double sumOptimistLock (Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");}
  public boolean isNullOptimistLock() { return ((__flagsNul & 0x20) != 0); }
  public long getIdOferta() { return idOferta; }
  public void setIdOferta(long _idOferta) { idOferta = _idOferta; __flagsMod |= 0x40; __flagsNul &= ~0x40; }
  public void setNullIdOferta() { idOferta = 0; __flagsMod |= 0x40; __flagsNul |= 0x40; }
  static public double sumIdOferta (Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection, _where, "ID_OFERTA");}
  public boolean isNullIdOferta() { return ((__flagsNul & 0x40) != 0); }
  public String getCodCategoria() { return (codCategoria == null ? "" : ((codCategoria.equals("null") 
? "" 
: codCategoria))); }
  public void setCodCategoria(String _codCategoria) { codCategoria = _codCategoria; __flagsMod |= 0x80; __flagsNul = (codCategoria == null ? (short)(__flagsNul |= 0x80) : (short)(__flagsNul &= ~0x80)); }
  public void setNullCodCategoria() { codCategoria = null; __flagsMod |= 0x80; __flagsNul |= 0x80; }
  public boolean isNullCodCategoria() { return ((__flagsNul & 0x80) != 0); }
  public String getTipoHora() { return (tipoHora == null ? "" : ((tipoHora.equals("null") 
? "" 
: tipoHora))); }
  public void setTipoHora(String _tipoHora) { tipoHora = _tipoHora; __flagsMod |= 0x100; __flagsNul = (tipoHora == null ? (short)(__flagsNul |= 0x100) : (short)(__flagsNul &= ~0x100)); }
  public void setNullTipoHora() { tipoHora = null; __flagsMod |= 0x100; __flagsNul |= 0x100; }
  public boolean isNullTipoHora() { return ((__flagsNul & 0x100) != 0); }

  /**
   * Rebuilds the object through setters, so the copy has every changed bit set whatever the
   * source's state. String fields holding "null" come back as "", and dates lose their time part
   * through setCreateDate and setUpdateDate.
   */
  public CenmanRpOferCuadro copy() {
    CenmanRpOferCuadro newObj = new CenmanRpOferCuadro();
    if ((__flagsNul & 0x1) != 0)
      newObj.setNullIdOferCuadro();
    else
      newObj.setIdOferCuadro(getIdOferCuadro());
    if ((__flagsNul & 0x2) != 0)
      newObj.setNullCreateDate();
    else
      newObj.setCreateDate(getCreateDate());
    if ((__flagsNul & 0x4) != 0)
      newObj.setNullUpdateDate();
    else
      newObj.setUpdateDate(getUpdateDate());
    if ((__flagsNul & 0x8) != 0)
      newObj.setNullUpdateUser();
    else
      newObj.setUpdateUser(getUpdateUser());
    if ((__flagsNul & 0x10) != 0)
      newObj.setNullUpdateProgram();
    else
      newObj.setUpdateProgram(getUpdateProgram());
    if ((__flagsNul & 0x20) != 0)
      newObj.setNullOptimistLock();
    else
      newObj.setOptimistLock(getOptimistLock());
    if ((__flagsNul & 0x40) != 0)
      newObj.setNullIdOferta();
    else
      newObj.setIdOferta(getIdOferta());
    if ((__flagsNul & 0x80) != 0)
      newObj.setNullCodCategoria();
    else
      newObj.setCodCategoria(getCodCategoria());
    if ((__flagsNul & 0x100) != 0)
      newObj.setNullTipoHora();
    else
      newObj.setTipoHora(getTipoHora());
    return newObj;
  }

  /**
   * Clears all nine changed bits. Runs after a successful insert or update and after
   * loadResultSet, when the object matches its row.
   */
  protected void resetModifiedFlags() {
    __flagsMod &= ~0x1;
    __flagsMod &= ~0x2;
    __flagsMod &= ~0x4;
    __flagsMod &= ~0x8;
    __flagsMod &= ~0x10;
    __flagsMod &= ~0x20;
    __flagsMod &= ~0x40;
    __flagsMod &= ~0x80;
    __flagsMod &= ~0x100;
  }

  /**
   * Sets all nine changed bits. delete calls it so a later insert would write every column again.
   */
  protected void setModifiedFlags() {
    __flagsMod |= 0x1;
    __flagsMod |= 0x2;
    __flagsMod |= 0x4;
    __flagsMod |= 0x8;
    __flagsMod |= 0x10;
    __flagsMod |= 0x20;
    __flagsMod |= 0x40;
    __flagsMod |= 0x80;
    __flagsMod |= 0x100;
  }

  /**
   * Builds the column and placeholder lists from the changed bits. cFirstTime starts as a space
   * and becomes a comma after the first entry, so the lists need no trimming. With only 0x1 and
   * 0x80 changed, the columns read ' "ID_OFER_CUADRO","COD_CATEGORIA","OPTIMIST_LOCK"' and the
   * values ' ?,?,?'.
   */
  public boolean insert(Connection _connection) throws SQLException {
    StringBuffer strColumns = new StringBuffer(132);
    StringBuffer strValues = new StringBuffer(27);
    char cFirstTime = ' ';
    if ((__flagsMod & 0x1) != 0) {
      strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_OFER_CUADRO"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & 0x2) != 0) {
      strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("CREATE_DATE"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & 0x4) != 0) {
      strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("UPDATE_DATE"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & 0x8) != 0) {
      strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("UPDATE_USER"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & 0x10) != 0) {
      strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("UPDATE_PROGRAM"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & 0x40) != 0) {
      strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_OFERTA"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & 0x80) != 0) {
      strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_CATEGORIA"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & 0x100) != 0) {
      strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("TIPO_HORA"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is appended unconditionally, always last, so it also receives the final
    // placeholder.
    strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("OPTIMIST_LOCK"); strColumns.append('"');
    strValues.append(cFirstTime); strValues.append('?');
    cFirstTime = ',';
    // The initial capacity is only a sizing hint; the buffer grows if the text is longer.
    StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO " + "CENMAN_RP_OFER_CUADRO" + "(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    // iIndex must advance in exactly the order columns were appended above, or values bind to the
    // wrong placeholders.
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      if ((__flagsMod & 0x1) != 0) {
        if ((__flagsNul & 0x1) != 0)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, idOferCuadro);
        iIndex++;
      }
      if ((__flagsMod & 0x2) != 0) {
        if ((__flagsNul & 0x2) != 0)
          ps.setNull(iIndex, Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
        iIndex++;
      }
      if ((__flagsMod & 0x4) != 0) {
        if ((__flagsNul & 0x4) != 0)
          ps.setNull(iIndex, Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
        iIndex++;
      }
      if ((__flagsMod & 0x8) != 0) {
        if ((__flagsNul & 0x8) != 0)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, updateUser);
        iIndex++;
      }
      if ((__flagsMod & 0x10) != 0) {
        if ((__flagsNul & 0x10) != 0)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, updateProgram);
        iIndex++;
      }
      if ((__flagsMod & 0x40) != 0) {
        if ((__flagsNul & 0x40) != 0)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, idOferta);
        iIndex++;
      }
      if ((__flagsMod & 0x80) != 0) {
        if ((__flagsNul & 0x80) != 0)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, codCategoria);
        iIndex++;
      }
      if ((__flagsMod & 0x100) != 0) {
        if ((__flagsNul & 0x100) != 0)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, tipoHora);
        iIndex++;
      }
      // The new row always starts with lock value 1. The object adopts 1 before execution, so a
      // failing insert still leaves 1 in the field.
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps != null) ps.close();
    }
    // Reached only on success; after an exception the changed bits survive, so a retry writes the
    // same columns.
    resetModifiedFlags();
    return true;
  }

  /**
   * Writes all nine columns whatever the changed bits say, binding SQL NULL wherever the null bit
   * is set. The lock again starts at 1.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if ((__flagsNul & 0x1) != 0)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, idOferCuadro);
      iIndex++;
      if ((__flagsNul & 0x2) != 0)
        ps.setNull(iIndex, Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
      iIndex++;
      if ((__flagsNul & 0x4) != 0)
        ps.setNull(iIndex, Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
      iIndex++;
      if ((__flagsNul & 0x8) != 0)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, updateUser);
      iIndex++;
      if ((__flagsNul & 0x10) != 0)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, updateProgram);
      iIndex++;
      if ((__flagsNul & 0x40) != 0)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, idOferta);
      iIndex++;
      if ((__flagsNul & 0x80) != 0)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, codCategoria);
      iIndex++;
      if ((__flagsNul & 0x100) != 0)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, tipoHora);
      iIndex++;
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps != null) ps.close();
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * The SET list holds only changed columns plus OPTIMIST_LOCK. When no other column has changed,
   * nothing is executed and the method still returns true.
   */
  public boolean update(Connection _connection ) throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(150);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    // Holds the lock value to write. It is computed from the current optimistLock just before
    // binding.
    long lNextOptimistLock = 1;
    if ((__flagsMod & 0x1) != 0) {
      strSet.append(cFirstTime); strSet.append("ID_OFER_CUADRO"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 0x2) != 0) {
      strSet.append(cFirstTime); strSet.append("CREATE_DATE"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 0x4) != 0) {
      strSet.append(cFirstTime); strSet.append("UPDATE_DATE"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 0x8) != 0) {
      strSet.append(cFirstTime); strSet.append("UPDATE_USER"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 0x10) != 0) {
      strSet.append(cFirstTime); strSet.append("UPDATE_PROGRAM"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 0x40) != 0) {
      strSet.append(cFirstTime); strSet.append("ID_OFERTA"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 0x80) != 0) {
      strSet.append(cFirstTime); strSet.append("COD_CATEGORIA"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 0x100) != 0) {
      strSet.append(cFirstTime); strSet.append("TIPO_HORA"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // Appended even when no other column changed; in that case strSet is simply discarded.
    strSet.append(cFirstTime); strSet.append("OPTIMIST_LOCK"); strSet.append("=?");
    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(76 + strSet.length());
      strSentence.append("UPDATE CENMAN_RP_OFER_CUADRO SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_OFER_CUADRO=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if ((__flagsMod & 0x1) != 0) {
          if ((__flagsNul & 0x1) != 0)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, idOferCuadro);
          iIndex++;
        }
        if ((__flagsMod & 0x2) != 0) {
          if ((__flagsNul & 0x2) != 0)
            psUpdate.setNull(iIndex, Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
          iIndex++;
        }
        if ((__flagsMod & 0x4) != 0) {
          if ((__flagsNul & 0x4) != 0)
            psUpdate.setNull(iIndex, Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
          iIndex++;
        }
        if ((__flagsMod & 0x8) != 0) {
          if ((__flagsNul & 0x8) != 0)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, updateUser);
          iIndex++;
        }
        if ((__flagsMod & 0x10) != 0) {
          if ((__flagsNul & 0x10) != 0)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, updateProgram);
          iIndex++;
        }
        if ((__flagsMod & 0x40) != 0) {
          if ((__flagsNul & 0x40) != 0)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, idOferta);
          iIndex++;
        }
        if ((__flagsMod & 0x80) != 0) {
          if ((__flagsNul & 0x80) != 0)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, codCategoria);
          iIndex++;
        }
        if ((__flagsMod & 0x100) != 0) {
          if ((__flagsNul & 0x100) != 0)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, tipoHora);
          iIndex++;
        }
        // Cycles the lock through 1..99. For example, 5 becomes 6, 99 wraps to 1, and 0 (for
        // example after setNullOptimistLock) becomes 1.
        if (optimistLock < 99)
          lNextOptimistLock = optimistLock+1;
        else
          lNextOptimistLock = 1;
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        // WHERE placeholders come after all SET placeholders: the key first, then the lock value
        // the object currently holds.
        psUpdate.setLong(iIndex, idOferCuadro);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);
        // Zero rows means the key is gone or the lock no longer matches. The object's lock and
        // changed bits are then left as they were.
        if (psUpdate.executeUpdate()==0)
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_OFER_CUADRO");
      } finally {
        if (psUpdate != null) psUpdate.close();
      }
      // Adopting the new lock only after success keeps the next update or delete matching the
      // stored row.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Deletes only when both key and lock match, and throws on zero rows. After success every
   * changed bit is set, and the lock field is left as it was.
   */
  public boolean delete(Connection _connection ) throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, idOferCuadro);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate()==0)
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_OFER_CUADRO");
    } finally {
      if (ps != null) ps.close();
    }
    setModifiedFlags();
    return true;
  }



  /**
   * Returns null when no row has the key; otherwise it loads the first row found. Closing the
   * statement also closes its result set under JDBC.
   */
  static public CenmanRpOferCuadro read(Connection _connection, long _idOferCuadro) throws SQLException {
    CenmanRpOferCuadro refCenmanRpOferCuadro = new CenmanRpOferCuadro();
    {
      PreparedStatement ps = null;
      int iIndex = 1;
      ps = _connection.prepareStatement(SQL_READ);
      ps.setLong(iIndex, _idOferCuadro);
      iIndex++;
      ResultSet rs = ps.executeQuery();
      if (rs.next()) {
        refCenmanRpOferCuadro.loadResultSet(rs);
      } else {
        refCenmanRpOferCuadro = null;
      }
      ps.close();
    }
    return refCenmanRpOferCuadro;
  }

  /**
   * The caller must have positioned _rs on a row. Each value is followed by wasNull to rebuild its
   * null bit; NUMERIC nulls arrive as 0 in the long fields. Clearing the changed bits at the end
   * marks the object as matching the row.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    idOferCuadro = _rs.getLong("ID_OFER_CUADRO");
    __flagsNul = (_rs.wasNull() ? (short)(__flagsNul | 0x1) : (short)(__flagsNul & ~0x1));
    // In the non-null branch getDate runs twice, and wasNull below reports on the last call, which
    // read the same column.
    if (_rs.getDate("CREATE_DATE")!=null)
      createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
    else
      createDate = null;
    __flagsNul = (_rs.wasNull() ? (short)(__flagsNul | 0x2) : (short)(__flagsNul & ~0x2));
    if (_rs.getDate("UPDATE_DATE")!=null)
      updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
    else
      updateDate = null;
    __flagsNul = (_rs.wasNull() ? (short)(__flagsNul | 0x4) : (short)(__flagsNul & ~0x4));
    updateUser = _rs.getString("UPDATE_USER");
    __flagsNul = (_rs.wasNull() ? (short)(__flagsNul | 0x8) : (short)(__flagsNul & ~0x8));
    updateProgram = _rs.getString("UPDATE_PROGRAM");
    __flagsNul = (_rs.wasNull() ? (short)(__flagsNul | 0x10) : (short)(__flagsNul & ~0x10));
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    __flagsNul = (_rs.wasNull() ? (short)(__flagsNul | 0x20) : (short)(__flagsNul & ~0x20));
    idOferta = _rs.getLong("ID_OFERTA");
    __flagsNul = (_rs.wasNull() ? (short)(__flagsNul | 0x40) : (short)(__flagsNul & ~0x40));
    codCategoria = _rs.getString("COD_CATEGORIA");
    __flagsNul = (_rs.wasNull() ? (short)(__flagsNul | 0x80) : (short)(__flagsNul & ~0x80));
    tipoHora = _rs.getString("TIPO_HORA");
    __flagsNul = (_rs.wasNull() ? (short)(__flagsNul | 0x100) : (short)(__flagsNul & ~0x100));
    resetModifiedFlags();
  }

  /**
   * Appends _where after WHERE and _sort after ORDER BY exactly as given, skipping either when
   * null or blank. It loads every row into a Vector, which is empty when nothing matches.
   */
  static public Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENMAN_RP_OFER_CUADRO ";
    if ((_where!=null)&&(_where.trim().length()>0))
      query = query + "WHERE " + _where + " ";
    if ((_sort!=null)&&(_sort.trim().length()>0))
      query = query + " ORDER BY " + _sort + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenmanRpOferCuadroes = new Vector();
    while (ls_rs.next()){
      CenmanRpOferCuadro myCenmanRpOferCuadro = new CenmanRpOferCuadro();
      myCenmanRpOferCuadro.loadResultSet(ls_rs);
      myCenmanRpOferCuadroes.addElement(myCenmanRpOferCuadro);
    }
    ls_rs.close();
    myStatement.close();
    return myCenmanRpOferCuadroes;
  }

  /**
   * The statement and result set stay open after return. The caller must call close on the
   * iterator to release them.
   */
  static public ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENMAN_RP_OFER_CUADRO ";
    if ((_where!=null)&&(_where.trim().length()>0))
      query = query + "WHERE " + _where + " ";
    if ((_sort!=null)&&(_sort.trim().length()>0))
      query = query + " ORDER BY " + _sort + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenmanRpOferCuadroes = (ISQLIterator) new SQLIterator(ls_rs);
    return itCenmanRpOferCuadroes;
  }
  /**
   * COUNT(*) always yields one row, so the result of next is not checked.
   */
  static public long countByCriteria(Connection _connection, String _where) throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_RP_OFER_CUADRO ";
    if ((_where!=null)&&(_where.trim().length()>0))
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
   * _columnName is placed into the SQL text as given. A SUM over no rows yields SQL NULL, which
   * getDouble reports as 0.0.
   */
  static private double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_RP_OFER_CUADRO ";
    if ((_where!=null)&&(_where.trim().length()>0))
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
   * Applies _function to _columnName over rows matching _where. BigDecimal results become Double
   * and Timestamp results become java.sql.Date with the same millis; other types pass through
   * unchanged. Returns null when no row comes back or the value is NULL.
   */
  static private Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_RP_OFER_CUADRO ";
    if ((_where!=null)&&(_where.trim().length()>0))
      query = query + "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      if ( obj_result  instanceof BigDecimal )
        obj_result = new Double(((BigDecimal) obj_result).doubleValue());
      else if ( obj_result  instanceof Timestamp )
        obj_result = new Date(((Timestamp) obj_result).getTime());
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }
  /**
   * For example, a MAX over CREATE_DATE that the driver returns as a Timestamp comes back as a
   * java.sql.Date.
   */
  static public Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }
  static public Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Takes the next value of sequence CENMAN_SEQ_RP_OFER_CUADRO from the default generator, passing
   * this class's name. It stores the value through setIdOferCuadro, so the id counts as changed
   * and insert includes it.
   */
  public void newId (Connection _connection) throws SQLException {
    setIdOferCuadro(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_RP_OFER_CUADRO", this.getClass().getName(), _connection));
  }

  /**
   * Borrows a pool connection only for the sequence call and returns it in finally, even if the
   * call throws.
   */
  public void newId () throws SQLException {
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
   * Reads one row ahead: the constructor advances once, so ne tells whether a row is waiting. next
   * loads that row and then advances again. Calling next past the end throws
   * NoSuchElementException.
   */
  static protected class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean ne;
    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      ne = rs.next();
    }
    public boolean hasNext() throws SQLException {
      return ne;
    }
    public Object next() throws SQLException {
      if (hasNext()) {
        CenmanRpOferCuadro myCenmanRpOferCuadro = new CenmanRpOferCuadro();
        myCenmanRpOferCuadro.loadResultSet(rs);
        ne = rs.next();
        return (Object) myCenmanRpOferCuadro;
      } else {
        throw new NoSuchElementException();
      }
    }
    public void close() throws SQLException {
      // Closes the owning statement before the result set; under JDBC the first close also closes
      // the result set, and a second close is a no-op.
      rs.getStatement().close();
      rs.close();
    }
  }

}
