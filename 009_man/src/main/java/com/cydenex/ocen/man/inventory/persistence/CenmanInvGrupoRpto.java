/*
 * Maps one row of table CENMAN_INV_GRUPO_RPTO to an object with eight columns, and offers static
 * queries that return such objects, counts, sums and MAX/MIN results. Two byte bitmasks track
 * per-column state: bit n of __flagsNul marks a column as SQL NULL and bit n of __flagsMod marks
 * it as changed since the last load or write, with bits 0 to 7 following the field order from
 * idGrupoRpto to idTipoGrupoRpto. Setters set both bits, insert and update build SQL from the
 * modified columns only, and bind values in that same bit order. OPTIMIST_LOCK is not taken from
 * the modified mask: writes set it themselves, and update and delete match on it so a row changed
 * by another writer is rejected.
 */
package com.cydenex.ocen.man.inventory.persistence;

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

public class CenmanInvGrupoRpto {
  /**
   * Lists all eight columns with OPTIMIST_LOCK last; insertAll binds its parameters in exactly
   * this order, so the string and that method must change together.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_INV_GRUPO_RPTO(" +
      "ID_GRUPO_RPTO,CREATE_DATE,UPDATE_DATE,UPDATE_USER," +
      "UPDATE_PROGRAM,ID_SECUENCIAL_INVENTARIO,ID_TIPO_GRUPO_RPTO,OPTIMIST_LOCK)" +
      " VALUES(?,?,?,?,?,?,?,?)";

  /**
   * Matching on OPTIMIST_LOCK as well as the key makes the delete affect no row when the stored
   * lock differs from this object's lock.
   */
  private static final String SQL_DELETE =
      "DELETE FROM CENMAN_INV_GRUPO_RPTO WHERE ID_GRUPO_RPTO=?" +
      " AND OPTIMIST_LOCK=?";
  private static final String SQL_READ =
      "SELECT * FROM CENMAN_INV_GRUPO_RPTO WHERE ID_GRUPO_RPTO=?";

  private long idGrupoRpto;
  private Date createDate;
  private Date updateDate;
  private String updateUser;
  private String updateProgram;
  /**
   * Version counter kept between 1 and 99 by insert and update; it must equal the stored value for
   * update or delete to find the row.
   */
  private long optimistLock;
  private long idSecuencialInventario;
  private long idTipoGrupoRpto;

   // --- Campos para el control de nulos
  private byte __flagsNul = (byte)0xFF;
  /**
   * Together with __flagsNul above, which starts at 0xFF so every column begins as null, this
   * starts at zero so a new object has no modified column; insert on a fresh object therefore
   * writes only OPTIMIST_LOCK.
   */
  private byte __flagsMod = (byte)0x00;


    // Setter's & Getter's
  public long getIdGrupoRpto () {
    return idGrupoRpto;
  }
  /**
   * The masks used by the setters (254, 253, 251, 247, 239, 223, 191, 127) each clear exactly one
   * null bit, 254 being bit 0; the modified bit is set whatever the value.
   */
  public void setIdGrupoRpto (long _idGrupoRpto) {
    this.idGrupoRpto = _idGrupoRpto;
    this.__flagsMod |= (1 << 0);
    // Actualiza el indicador de nulo
    this.__flagsNul &= 254;
  }
  /**
   * A long cannot hold null, so the field is zeroed and only the null bit records the SQL NULL;
   * readers must check isNullIdGrupoRpto rather than compare with 0.
   */
  public void setNullIdGrupoRpto () {
    this.idGrupoRpto = 0;
    this.__flagsMod |= (1 << 0);
    this.__flagsNul |= (1 << 0);
  }
  /**
   * Delegates to sumByCriteria; _where is SQL text placed after WHERE as given.
   */
  public static double sumIdGrupoRpto (Connection _connection, String _where) throws SQLException {
    return sumByCriteria (_connection, _where, "ID_GRUPO_RPTO");
  }
  public boolean isNullIdGrupoRpto () {
    return (this.__flagsNul & 1) != 0;
  }
  public Date getCreateDate () {
    return createDate;
  }
  /**
   * Stores the value after SQLLanguageHelper.simpleDateWithoutTime and marks the column null if
   * the stored result is null, so the null bit agrees with the field.
   */
  public void setCreateDate (Date _createDate) {
    this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    this.__flagsMod |= (1 << 1);
    // Actualiza el indicador de nulo
    this.__flagsNul &= 253;
    if (this.createDate == null) {
      this.__flagsNul |= (1 << 1);
    }
  }
  /**
   * Same bookkeeping as setCreateDate but keeps the Date exactly as passed in.
   */
  public void setCreateDateExtended (Date _createDate) {
    this.createDate = _createDate;
    this.__flagsMod |= (1 << 1);
    // Actualiza el indicador de nulo
    this.__flagsNul &= 253;
    if (this.createDate == null) {
      this.__flagsNul |= (1 << 1);
    }
  }
  public void setNullCreateDate () {
    this.createDate = null;
    this.__flagsMod |= (1 << 1);
    this.__flagsNul |= (1 << 1);
  }
  public boolean isNullCreateDate () {
    return (this.__flagsNul & 2) != 0;
  }
  public Date getUpdateDate () {
    return updateDate;
  }
  public void setUpdateDate (Date _updateDate) {
    this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    this.__flagsMod |= (1 << 2);
    // Actualiza el indicador de nulo
    this.__flagsNul &= 251;
    if (this.updateDate == null) {
      this.__flagsNul |= (1 << 2);
    }
  }
  public void setUpdateDateExtended (Date _updateDate) {
    this.updateDate = _updateDate;
    this.__flagsMod |= (1 << 2);
    // Actualiza el indicador de nulo
    this.__flagsNul &= 251;
    if (this.updateDate == null) {
      this.__flagsNul |= (1 << 2);
    }
  }
  public void setNullUpdateDate () {
    this.updateDate = null;
    this.__flagsMod |= (1 << 2);
    this.__flagsNul |= (1 << 2);
  }
  public boolean isNullUpdateDate () {
    return (this.__flagsNul & 4) != 0;
  }
  /**
   * Returns an empty string both for a null field and for the literal text "null", so the result
   * cannot tell these from an empty value; isNullUpdateUser reads the null bit instead.
   */
  public String getUpdateUser () {
    if (this.updateUser == null) return "";
    if (this.updateUser.equals("null")) return "";
    return updateUser;
  }
  public void setUpdateUser (String _updateUser) {
    this.updateUser = _updateUser;
    this.__flagsMod |= (1 << 3);
    // Actualiza el indicador de nulo
    this.__flagsNul &= 247;
    if (this.updateUser == null) {
      this.__flagsNul |= (1 << 3);
    }
  }
  public void setNullUpdateUser () {
    this.updateUser = null;
    this.__flagsMod |= (1 << 3);
    this.__flagsNul |= (1 << 3);
  }
  public boolean isNullUpdateUser () {
    return (this.__flagsNul & 8) != 0;
  }
  public String getUpdateProgram () {
    if (this.updateProgram == null) return "";
    if (this.updateProgram.equals("null")) return "";
    return updateProgram;
  }
  public void setUpdateProgram (String _updateProgram) {
    this.updateProgram = _updateProgram;
    this.__flagsMod |= (1 << 4);
    // Actualiza el indicador de nulo
    this.__flagsNul &= 239;
    if (this.updateProgram == null) {
      this.__flagsNul |= (1 << 4);
    }
  }
  public void setNullUpdateProgram () {
    this.updateProgram = null;
    this.__flagsMod |= (1 << 4);
    this.__flagsNul |= (1 << 4);
  }
  public boolean isNullUpdateProgram () {
    return (this.__flagsNul & 16) != 0;
  }
  public long getOptimistLock () {
    return optimistLock;
  }
  /**
   * No null check is made because a long cannot be null; the null bit is simply cleared.
   */
  public void setOptimistLock (long _optimistLock) {
    this.optimistLock = _optimistLock;
    this.__flagsMod |= (1 << 5);
    // Actualiza el indicador de nulo
    this.__flagsNul &= 223;
  }
  public void setNullOptimistLock () {
    this.optimistLock = 0;
    this.__flagsMod |= (1 << 5);
    this.__flagsNul |= (1 << 5);
  }
  public static double sumOptimistLock (Connection _connection, String _where) throws SQLException {
    return sumByCriteria (_connection, _where, "OPTIMIST_LOCK");
  }
  public boolean isNullOptimistLock () {
    return (this.__flagsNul & 32) != 0;
  }
  public long getIdSecuencialInventario () {
    return idSecuencialInventario;
  }
  public void setIdSecuencialInventario (long _idSecuencialInventario) {
    this.idSecuencialInventario = _idSecuencialInventario;
    this.__flagsMod |= (1 << 6);
    // Actualiza el indicador de nulo
    this.__flagsNul &= 191;
  }
  public void setNullIdSecuencialInventario () {
    this.idSecuencialInventario = 0;
    this.__flagsMod |= (1 << 6);
    this.__flagsNul |= (1 << 6);
  }
  public static double sumIdSecuencialInventario (Connection _connection, String _where) throws SQLException {
    return sumByCriteria (_connection, _where, "ID_SECUENCIAL_INVENTARIO");
  }
  public boolean isNullIdSecuencialInventario () {
    return (this.__flagsNul & 64) != 0;
  }
  public long getIdTipoGrupoRpto () {
    return idTipoGrupoRpto;
  }
  public void setIdTipoGrupoRpto (long _idTipoGrupoRpto) {
    this.idTipoGrupoRpto = _idTipoGrupoRpto;
    this.__flagsMod |= (1 << 7);
    // Actualiza el indicador de nulo
    this.__flagsNul &= 127;
  }
  public void setNullIdTipoGrupoRpto () {
    this.idTipoGrupoRpto = 0;
    this.__flagsMod |= (1 << 7);
    this.__flagsNul |= (1 << 7);
  }
  public static double sumIdTipoGrupoRpto (Connection _connection, String _where) throws SQLException {
    return sumByCriteria (_connection, _where, "ID_TIPO_GRUPO_RPTO");
  }
  public boolean isNullIdTipoGrupoRpto () {
    return (this.__flagsNul & 128) != 0;
  }
  // --- Metodos relacionados con el objeto actual
  public CenmanInvGrupoRpto copy () {
    CenmanInvGrupoRpto newObj = new CenmanInvGrupoRpto();
    if ((this.__flagsNul & 1) != 0) {
      newObj.setNullIdGrupoRpto();
    }
    else {
      newObj.setIdGrupoRpto(this.getIdGrupoRpto());
    }
    if ((this.__flagsNul & 2) != 0) {
      newObj.setNullCreateDate();
    }
    else {
      newObj.setCreateDate(this.getCreateDate());
    }
    if ((this.__flagsNul & 4) != 0) {
      newObj.setNullUpdateDate();
    }
    else {
      newObj.setUpdateDate(this.getUpdateDate());
    }
    if ((this.__flagsNul & 8) != 0) {
      newObj.setNullUpdateUser();
    }
    else {
      newObj.setUpdateUser(this.getUpdateUser());
    }
    if ((this.__flagsNul & 16) != 0) {
      newObj.setNullUpdateProgram();
    }
    else {
      newObj.setUpdateProgram(this.getUpdateProgram());
    }
    if ((this.__flagsNul & 32) != 0) {
      newObj.setNullOptimistLock();
    }
    else {
      newObj.setOptimistLock(this.getOptimistLock());
    }
    if ((this.__flagsNul & 64) != 0) {
      newObj.setNullIdSecuencialInventario();
    }
    else {
      newObj.setIdSecuencialInventario(this.getIdSecuencialInventario());
    }
    if ((this.__flagsNul & 128) != 0) {
      newObj.setNullIdTipoGrupoRpto();
    }
    else {
      newObj.setIdTipoGrupoRpto(this.getIdTipoGrupoRpto());
    }
    return newObj;
  }
  /**
   * Clears bits 0 to 7 one at a time, leaving __flagsMod at zero; __flagsNul is untouched.
   */
  protected void resetModifiedFlags () {
    this.__flagsMod &= ~(1 << 0);
    this.__flagsMod &= ~(1 << 1);
    this.__flagsMod &= ~(1 << 2);
    this.__flagsMod &= ~(1 << 3);
    this.__flagsMod &= ~(1 << 4);
    this.__flagsMod &= ~(1 << 5);
    this.__flagsMod &= ~(1 << 6);
    this.__flagsMod &= ~(1 << 7);
  }
  /**
   * Marks all eight columns modified, so the next insert or update sends every column.
   */
  protected void setModifiedFlags () {
    this.__flagsMod |= (1 << 0);
    this.__flagsMod |= (1 << 1);
    this.__flagsMod |= (1 << 2);
    this.__flagsMod |= (1 << 3);
    this.__flagsMod |= (1 << 4);
    this.__flagsMod |= (1 << 5);
    this.__flagsMod |= (1 << 6);
    this.__flagsMod |= (1 << 7);
  }
  /**
   * Lists only columns whose modified bit is set, skipping bit 5, and always appends OPTIMIST_LOCK
   * bound to 1. For example, after only setIdGrupoRpto and setIdTipoGrupoRpto the statement is
   * INSERT INTO CENMAN_INV_GRUPO_RPTO( "ID_GRUPO_RPTO","ID_TIPO_GRUPO_RPTO","OPTIMIST_LOCK")
   * VALUES ( ?,?,?). Columns not listed get whatever the table supplies.
   */
  public boolean insert (Connection _connection) throws SQLException {
    StringBuffer strColumns = new StringBuffer(139);
    StringBuffer strValues = new StringBuffer(8 * 3);
    // The separator is a space before the first entry and a comma after it, which avoids a leading
    // comma in both lists.
    char cFirstTime = ' ';
    if ((this.__flagsMod & (1 << 0)) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_GRUPO_RPTO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((this.__flagsMod & (1 << 1)) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CREATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((this.__flagsMod & (1 << 2)) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((this.__flagsMod & (1 << 3)) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_USER");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((this.__flagsMod & (1 << 4)) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((this.__flagsMod & (1 << 6)) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_SECUENCIAL_INVENTARIO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((this.__flagsMod & (1 << 7)) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_TIPO_GRUPO_RPTO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // Incluimos el optimistLock. Su valor deberia ser el primer valor valido
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';
    StringBuffer strSentence =
      new StringBuffer(45 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENMAN_INV_GRUPO_RPTO(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    // Parameter positions are counted as values are bound; the checks below must walk the bits in
    // the same order as the loop that built the column list, or values land in the wrong columns.
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      if ((this.__flagsMod & (1 << 0)) != 0) {
        if ((this.__flagsNul & 1) != 0) {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, (long) this.idGrupoRpto);
        }
        iIndex ++;
      }
      if ((this.__flagsMod & (1 << 1)) != 0) {
        if ((this.__flagsNul & 2) != 0) {
          ps.setNull(iIndex, Types.DATE);
        }
        else {
          // A cleared null bit means createDate is non-null, since every path that stores null
          // also sets the bit; the Timestamp keeps whatever time of day the Date holds.
          ps.setTimestamp(iIndex, new Timestamp (this.createDate.getTime()));
        }
        iIndex ++;
      }
      if ((this.__flagsMod & (1 << 2)) != 0) {
        if ((this.__flagsNul & 4) != 0) {
          ps.setNull(iIndex, Types.DATE);
        }
        else {
          ps.setTimestamp(iIndex, new Timestamp (this.updateDate.getTime()));
        }
        iIndex ++;
      }
      if ((this.__flagsMod & (1 << 3)) != 0) {
        if ((this.__flagsNul & 8) != 0) {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else {
          ps.setString(iIndex, this.updateUser);
        }
        iIndex ++;
      }
      if ((this.__flagsMod & (1 << 4)) != 0) {
        if ((this.__flagsNul & 16) != 0) {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else {
          ps.setString(iIndex, this.updateProgram);
        }
        iIndex ++;
      }
      if ((this.__flagsMod & (1 << 6)) != 0) {
        if ((this.__flagsNul & 64) != 0) {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, (long) this.idSecuencialInventario);
        }
        iIndex ++;
      }
      if ((this.__flagsMod & (1 << 7)) != 0) {
        if ((this.__flagsNul & 128) != 0) {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, (long) this.idTipoGrupoRpto);
        }
        iIndex ++;
      }
      // Incluimos el optimistLock. Su valor deberia ser el primer valor valido
      ps.setLong(iIndex, 1);
      // The in-memory lock is set before executeUpdate, so if the insert throws, the object
      // already holds 1 and its other modified flags remain set.
      this.setOptimistLock(1);
      ps.executeUpdate();
    }
    finally {
      if (ps != null)
        ps.close();
    }
    // Reached only after a successful insert, so a following update sends only later changes.
    this.resetModifiedFlags();
    return true;
  }
  /**
   * Writes every column regardless of the modified mask, using SQL_INSERT_ALL; the null bits
   * choose between setNull and the value, and OPTIMIST_LOCK is again forced to 1.
   */
  public boolean insertAll (Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if ((this.__flagsNul & 1) != 0) {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, (long) this.idGrupoRpto);
      }
      iIndex ++;
      if ((this.__flagsNul & 2) != 0) {
        ps.setNull(iIndex, Types.DATE);
      }
      else {
        ps.setTimestamp(iIndex, new Timestamp (this.createDate.getTime()));
      }
      iIndex ++;
      if ((this.__flagsNul & 4) != 0) {
        ps.setNull(iIndex, Types.DATE);
      }
      else {
        ps.setTimestamp(iIndex, new Timestamp (this.updateDate.getTime()));
      }
      iIndex ++;
      if ((this.__flagsNul & 8) != 0) {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, this.updateUser);
      }
      iIndex ++;
      if ((this.__flagsNul & 16) != 0) {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, this.updateProgram);
      }
      iIndex ++;
      if ((this.__flagsNul & 64) != 0) {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, (long) this.idSecuencialInventario);
      }
      iIndex ++;
      if ((this.__flagsNul & 128) != 0) {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, (long) this.idTipoGrupoRpto);
      }
      iIndex ++;
      ps.setLong(iIndex, 1);
      this.setOptimistLock(1);
      ps.executeUpdate();
    }
    finally {
      if (ps != null)
        ps.close();
    }
    this.resetModifiedFlags();
    return true;
  }
  /**
   * Sends only modified columns plus a new OPTIMIST_LOCK, matching the row on the key and the
   * current lock. When no column is modified no statement runs, and true is returned with the
   * object unchanged.
   */
  public boolean update (Connection _connection)
      throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(155);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;
    if ((this.__flagsMod & (1 << 0)) != 0) {
      strSet.append(cFirstTime);
      strSet.append("ID_GRUPO_RPTO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((this.__flagsMod & (1 << 1)) != 0) {
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((this.__flagsMod & (1 << 2)) != 0) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((this.__flagsMod & (1 << 3)) != 0) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((this.__flagsMod & (1 << 4)) != 0) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((this.__flagsMod & (1 << 6)) != 0) {
      strSet.append(cFirstTime);
      strSet.append("ID_SECUENCIAL_INVENTARIO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((this.__flagsMod & (1 << 7)) != 0) {
      strSet.append(cFirstTime);
      strSet.append("ID_TIPO_GRUPO_RPTO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // Incluimos el optimistLock
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    // hasColumnToUpdate is set only by real data columns, so the lock alone never triggers a
    // write.
    if (hasColumnToUpdate) {
      StringBuffer strSentence =
          new java.lang.StringBuffer(75 + strSet.length());
      strSentence.append("UPDATE CENMAN_INV_GRUPO_RPTO SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_GRUPO_RPTO=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if ((this.__flagsMod & (1 << 0)) != 0) {
          if ((this.__flagsNul & 1) != 0) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex, (long) this.idGrupoRpto);
          }
          iIndex ++;
        }
        if ((this.__flagsMod & (1 << 1)) != 0) {
          if ((this.__flagsNul & 2) != 0) {
            psUpdate.setNull(iIndex, Types.DATE);
          }
          else {
            psUpdate.setTimestamp(iIndex, new Timestamp (this.createDate.getTime()));
          }
          iIndex ++;
        }
        if ((this.__flagsMod & (1 << 2)) != 0) {
          if ((this.__flagsNul & 4) != 0) {
            psUpdate.setNull(iIndex, Types.DATE);
          }
          else {
            psUpdate.setTimestamp(iIndex, new Timestamp (this.updateDate.getTime()));
          }
          iIndex ++;
        }
        if ((this.__flagsMod & (1 << 3)) != 0) {
          if ((this.__flagsNul & 8) != 0) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex, this.updateUser);
          }
          iIndex ++;
        }
        if ((this.__flagsMod & (1 << 4)) != 0) {
          if ((this.__flagsNul & 16) != 0) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex, this.updateProgram);
          }
          iIndex ++;
        }
        if ((this.__flagsMod & (1 << 6)) != 0) {
          if ((this.__flagsNul & 64) != 0) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex, (long) this.idSecuencialInventario);
          }
          iIndex ++;
        }
        if ((this.__flagsMod & (1 << 7)) != 0) {
          if ((this.__flagsNul & 128) != 0) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex, (long) this.idTipoGrupoRpto);
          }
          iIndex ++;
        }
        // Cambiamos el optimistLock
        if (this.optimistLock < 99)
          lNextOptimistLock = this.optimistLock + 1;
        else
          lNextOptimistLock = 1; // Resetemos el valor
        // The lock cycles through 1 to 99: 5 becomes 6, 98 becomes 99, and 99 wraps back to 1.
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex ++;
        // The key and the old lock fill the WHERE placeholders after all SET values; the key is
        // read from this.idGrupoRpto as it stands at this point.
        psUpdate.setLong(iIndex, this.idGrupoRpto);
        iIndex ++;
        psUpdate.setLong(iIndex, this.optimistLock);
        // Zero rows means no row with this key still carries this lock, for instance after another
        // writer updated or deleted it; the exception leaves the object's lock and modified flags
        // as they were.
        if (psUpdate.executeUpdate() == 0)
          throw new GcgcCorruptedRegisterException(
              "No rows updated in table CENMAN_INV_GRUPO_RPTO");
      }
      finally {
        if (psUpdate != null)
          psUpdate.close();
      }
      // The lock is stored before the reset because setOptimistLock marks bit 5 modified, and the
      // reset then clears it again.
      this.setOptimistLock(lNextOptimistLock);
      this.resetModifiedFlags();
    }
    return true;
  }
  /**
   * Deletes by key and lock, throwing GcgcCorruptedRegisterException when no row matches.
   * Afterwards every column is marked modified, so calling insert on the same object writes all
   * its values back.
   */
  public boolean delete (Connection _connection)
      throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, (long) this.idGrupoRpto);
      iIndex ++;
      ps.setLong(iIndex, this.optimistLock);
      if (ps.executeUpdate() == 0)
        throw new GcgcCorruptedRegisterException(
          "No rows updated in table CENMAN_INV_GRUPO_RPTO");
    }
    finally {
      if (ps != null)
        ps.close();
    }
    this.setModifiedFlags();
    return true;
  }
  /**
   * Returns null when no row has the key; otherwise a loaded object with no modified flags. Under
   * JDBC, closing the statement also closes its result set.
   */
  public static CenmanInvGrupoRpto read (Connection _connection, long _idGrupoRpto)
    throws SQLException {
    CenmanInvGrupoRpto refCenmanInvGrupoRpto = new CenmanInvGrupoRpto();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, (long) _idGrupoRpto);
    iIndex ++;
    ResultSet rs = ps.executeQuery();
    if (rs.next()) {
      refCenmanInvGrupoRpto.loadResultSet(rs);
    }
    else {
      refCenmanInvGrupoRpto = null;
    }
    ps.close();
    return refCenmanInvGrupoRpto;
  }
  /**
   * Reads the row the cursor is on, by column name; the caller positions the cursor and closes it.
   */
  public void loadResultSet (ResultSet _rs) throws SQLException {
    this.idGrupoRpto = _rs.getLong("ID_GRUPO_RPTO");
    // Actualiza el indicador de nulo
    this.__flagsNul = (byte)(_rs.wasNull() ? (this.__flagsNul | (1 << 0)) : (this.__flagsNul & ~(1 << 0)));
    // For a non-null value getDate is called twice; wasNull then reports on the second call, which
    // reads the same column, so the null bit is still right.
    if (_rs.getDate("CREATE_DATE") != null) {
      this.createDate = new Date (_rs.getDate("CREATE_DATE").getTime());
    }
    else {
      this.createDate = null;
    }
    // Actualiza el indicador de nulo
    this.__flagsNul = (byte)(_rs.wasNull() ? (this.__flagsNul | (1 << 1)) : (this.__flagsNul & ~(1 << 1)));
    if (_rs.getDate("UPDATE_DATE") != null) {
      this.updateDate = new Date (_rs.getDate("UPDATE_DATE").getTime());
    }
    else {
      this.updateDate = null;
    }
    // Actualiza el indicador de nulo
    this.__flagsNul = (byte)(_rs.wasNull() ? (this.__flagsNul | (1 << 2)) : (this.__flagsNul & ~(1 << 2)));
    this.updateUser = _rs.getString("UPDATE_USER");
    // Actualiza el indicador de nulo
    this.__flagsNul = (byte)(_rs.wasNull() ? (this.__flagsNul | (1 << 3)) : (this.__flagsNul & ~(1 << 3)));
    this.updateProgram = _rs.getString("UPDATE_PROGRAM");
    // Actualiza el indicador de nulo
    this.__flagsNul = (byte)(_rs.wasNull() ? (this.__flagsNul | (1 << 4)) : (this.__flagsNul & ~(1 << 4)));
    // Loading the stored lock is what lets a later update or delete on this object match the row.
    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    // Actualiza el indicador de nulo
    this.__flagsNul = (byte)(_rs.wasNull() ? (this.__flagsNul | (1 << 5)) : (this.__flagsNul & ~(1 << 5)));
    this.idSecuencialInventario = _rs.getLong("ID_SECUENCIAL_INVENTARIO");
    // Actualiza el indicador de nulo
    this.__flagsNul = (byte)(_rs.wasNull() ? (this.__flagsNul | (1 << 6)) : (this.__flagsNul & ~(1 << 6)));
    this.idTipoGrupoRpto = _rs.getLong("ID_TIPO_GRUPO_RPTO");
    // Actualiza el indicador de nulo
    this.__flagsNul = (byte)(_rs.wasNull() ? (this.__flagsNul | (1 << 7)) : (this.__flagsNul & ~(1 << 7)));
    // Resetea las banderas de modificaciones
    this.resetModifiedFlags();
  }
  /**
   * _where and _sort are inserted verbatim after WHERE and ORDER BY, so they must be SQL written
   * against this table's column names; null or blank values omit the clause. All matching rows are
   * loaded into memory before returning.
   */
  public static Vector search (Connection _connection, String _where, String _sort)
    throws SQLException {
    String query = "SELECT * FROM CENMAN_INV_GRUPO_RPTO ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenmanInvGrupoRptoes = new Vector();
    while (ls_rs.next()) {
      CenmanInvGrupoRpto myCenmanInvGrupoRpto = new CenmanInvGrupoRpto();
      myCenmanInvGrupoRpto.loadResultSet(ls_rs);
      myCenmanInvGrupoRptoes.addElement(myCenmanInvGrupoRpto);
    }
    ls_rs.close();
    myStatement.close();
    return myCenmanInvGrupoRptoes;
  }
  /**
   * Leaves the statement and result set open for the returned iterator, which loads rows one at a
   * time; the caller must call close() on it to release them.
   */
  public static ISQLIterator searchIterator (Connection _connection,
      String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENMAN_INV_GRUPO_RPTO ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenmanInvGrupoRptoes =
      new SQLIterator (ls_rs);
    return itCenmanInvGrupoRptoes;
  }
  /**
   * COUNT always yields exactly one row, so next() is called without checking its result.
   */
  public static long countByCriteria (Connection _connection, String _where)
    throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_INV_GRUPO_RPTO ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    // The column is read through the RECORD_COUNT alias given in the query.
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }
  /**
   * SUM over no matching rows is SQL NULL, which getDouble reports as 0, so an empty selection and
   * a real total of zero both return 0.0. _columnName is concatenated into the query.
   */
  private static double sumByCriteria (Connection _connection, String _where,
      String _columnName) throws SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_INV_GRUPO_RPTO ";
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
   * Applies an aggregate such as MAX or MIN and normalises the result: BigDecimal becomes Double
   * and Timestamp becomes java.sql.Date, other types are returned as the driver gives them.
   * Returns null when there is no row or the aggregate is SQL NULL.
   */
  private static Object functionByCriteria (Connection _connection, String _where,
      String _columnName, String _function) throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_INV_GRUPO_RPTO ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof BigDecimal) {
        obj_result = new Double (((BigDecimal) obj_result).doubleValue());
      }
      else if (obj_result instanceof Timestamp) {
        obj_result = new Date (((Timestamp) obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }
  /**
   * The result type follows the column chosen, for example a Double for ID_GRUPO_RPTO or a Date
   * for CREATE_DATE when the driver returns BigDecimal and Timestamp.
   */
  public static Object maxByCriteria (Connection _connection, String _where,
      String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }
  public static Object minByCriteria (Connection _connection, String _where,
      String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }
  /**
   * Takes the next value of sequence CENMAN_SEQ_INV_GRUPO_RPTO from the default generator and
   * stores it through setIdGrupoRpto, so the key is marked modified and non-null before insert.
   */
  public void newId (Connection _connection) throws SQLException {
    this.setIdGrupoRpto(
        SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence(
            "CENMAN_SEQ_INV_GRUPO_RPTO", this.getClass().getName(), _connection));
  }
  /**
   * Borrows a connection from Pool for the sequence call and returns it in the finally block, even
   * when the call throws.
   */
  public void newId () throws SQLException {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      this.newId(conn);
    }
    finally {
      if (conn != null) {
        refPool.freeConnection(conn);
      }
    }
  }

   /**
    * Reads one row ahead: ne tells whether the cursor is on a row not yet returned, set first in
    * the constructor and again after each next().
    */
   protected static class SQLIterator
       implements ISQLIterator {
     ResultSet rs;
     boolean ne;
     public SQLIterator (ResultSet _rs) throws SQLException {
       this.rs = _rs;
       ne = rs.next();
     }
     public boolean hasNext() throws SQLException {
       return ne;
     }
     /**
      * Loads the current row into a new object and then advances the cursor; past the end it
      * throws NoSuchElementException.
      */
     public Object next() throws SQLException {
       if (this.hasNext()) {
         CenmanInvGrupoRpto myCenmanInvGrupoRpto = new CenmanInvGrupoRpto();
         myCenmanInvGrupoRpto.loadResultSet(rs);
         ne = rs.next();
         return myCenmanInvGrupoRpto;
       }
       else
         throw new NoSuchElementException();
     }
     /**
      * Closes the statement searchIterator created and then the result set; the iterator cannot be
      * used afterwards.
      */
     public void close() throws SQLException {
       rs.getStatement().close();
       rs.close();
     }
   }
}
