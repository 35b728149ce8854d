/*
 * Maps one row of table CENBDT_TIT_PARCELA_TITULACION to an object in which each of the ten
 * columns carries a value, a null flag and a modified flag. Setters raise the modified flag, and
 * insert and update build their column lists and bind their parameters from the flagged columns
 * only, in one fixed column order that the SQL text and the bind steps must share. A row is found
 * by ID_PARC_TIT and guarded by OPTIMIST_LOCK: insert stores 1, update writes the next value in a
 * cycle from 1 to 99 while matching the old one, and delete matches it too. read, search and
 * searchIterator fill objects through loadResultSet, which clears the modified flags. Static
 * helpers run COUNT, SUM, MAX and MIN over an optional where clause.
 */
package com.cydenex.ocen.bdi.ig.persistence;

import isf.db.Pool;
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

/*
 * Persistent class: CENBDT_TIT_PARCELA_TITULACION
 */

public class CenbdtTitParcelaTitulacion {

  /**
   * Ten placeholders in this column order, with OPTIMIST_LOCK last. insertAll binds its parameters
   * in exactly this sequence, so a column added here needs a matching bind step there.
   */
  private static final String SQL_INSERT_ALL =
    "INSERT INTO CENBDT_TIT_PARCELA_TITULACION"
      + "(ID_PARC_TIT,ID_PARCELA,ID_TITULACION,IS_GENERACION,ID_INFO_MANAGEMENT"
      + ",CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM"
      + ",UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";

  /**
   * Both the key and the lock value held by the object must match. If another writer has advanced
   * OPTIMIST_LOCK, no row is deleted and delete throws.
   */
  private static final String SQL_DELETE =
    "DELETE FROM CENBDT_TIT_PARCELA_TITULACION "
      + "WHERE ID_PARC_TIT=? AND OPTIMIST_LOCK=?";

  /**
   * Selects every column so that loadResultSet can read each one by name.
   */
  private static final String SQL_READ =
    "SELECT * FROM CENBDT_TIT_PARCELA_TITULACION "
      + "WHERE ID_PARC_TIT=?";

  /**
   * Each column uses three fields: the value, a null flag that starts true so a fresh object reads
   * as all-null, and a modified flag that starts false so nothing is written until a setter runs.
   * A numeric column flagged null keeps 0 in its long field.
   */
  private long idParcTit;
  private boolean idParcTitNull = true;
  private boolean idParcTitModified = false;
  private long idParcela;
  private boolean idParcelaNull = true;
  private boolean idParcelaModified = false;
  private long idTitulacion;
  private boolean idTitulacionNull = true;
  private boolean idTitulacionModified = false;
  private long isGeneracion;
  private boolean isGeneracionNull = true;
  private boolean isGeneracionModified = false;
  private long idInfoManagement;
  private boolean idInfoManagementNull = true;
  private boolean idInfoManagementModified = false;
  /**
   * Filled from the row by loadResultSet and used as the match value in the WHERE of update and
   * delete. It is replaced by 1 after insert and by the next cycle value after a successful
   * update, so the object stays in step with the stored row.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  /**
   * The date fields are java.sql.Date, but insert, insertAll and update bind them as Timestamps
   * built from getTime, so any time part they hold is written too.
   */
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

  //Getter / Setter / SqlSumQuery / IsNull idParcTit
  public long getIdParcTit() {
    // Returns 0 when the column is null; check isNullIdParcTit to tell a real 0 from SQL NULL.
    return idParcTit;
  }

  public void setIdParcTit(long _idParcTit) {
    // Marks the column as set and non-null, so the next insert or update includes it.
    this.idParcTit = _idParcTit;
    this.idParcTitModified = true;
    this.idParcTitNull = false;
  }

  public void setNullIdParcTit() {
    // Stores 0 but marks the column modified and null, so the next insert or update binds SQL NULL
    // for it instead of skipping it.
    this.idParcTit = 0;
    this.idParcTitModified = true;
    this.idParcTitNull = true;
  }

  public static double sumIdParcTit(Connection _connection, String _where)
         throws SQLException {
    // The where text is placed after WHERE as given; a null or blank where sums over the whole
    // table.
    return sumByCriteria(_connection, _where, "ID_PARC_TIT");
  }

  public boolean isNullIdParcTit() {
    return this.idParcTitNull;
  }

  //Getter / Setter / SqlSumQuery / IsNull idParcela
  public long getIdParcela() {
    return idParcela;
  }

  public void setIdParcela(long _idParcela) {
    // Same pattern as setIdParcTit: sets the value, the modified flag and clears the null flag.
    this.idParcela = _idParcela;
    this.idParcelaModified = true;
    this.idParcelaNull = false;
  }

  public void setNullIdParcela() {
    this.idParcela = 0;
    this.idParcelaModified = true;
    this.idParcelaNull = true;
  }

  public static double sumIdParcela(Connection _connection, String _where)
         throws SQLException {
    return sumByCriteria(_connection, _where, "ID_PARCELA");
  }

  public boolean isNullIdParcela() {
    return this.idParcelaNull;
  }

  //Getter / Setter / SqlSumQuery / IsNull idTitulacion
  public long getIdTitulacion() {
    return idTitulacion;
  }

  public void setIdTitulacion(long _idTitulacion) {
    this.idTitulacion = _idTitulacion;
    this.idTitulacionModified = true;
    this.idTitulacionNull = false;
  }

  public void setNullIdTitulacion() {
    this.idTitulacion = 0;
    this.idTitulacionModified = true;
    this.idTitulacionNull = true;
  }

  public static double sumIdTitulacion(Connection _connection, String _where)
         throws SQLException {
    return sumByCriteria(_connection, _where, "ID_TITULACION");
  }

  public boolean isNullIdTitulacion() {
    return this.idTitulacionNull;
  }

  //Getter / Setter / SqlSumQuery / IsNull isGeneracion
  public long getIsGeneracion() {
    return isGeneracion;
  }

  public void setIsGeneracion(long _isGeneracion) {
    this.isGeneracion = _isGeneracion;
    this.isGeneracionModified = true;
    this.isGeneracionNull = false;
  }

  public void setNullIsGeneracion() {
    this.isGeneracion = 0;
    this.isGeneracionModified = true;
    this.isGeneracionNull = true;
  }

  public static double sumIsGeneracion(Connection _connection, String _where)
         throws SQLException {
    return sumByCriteria(_connection, _where, "IS_GENERACION");
  }

  public boolean isNullIsGeneracion() {
    return this.isGeneracionNull;
  }

  //Getter / Setter / SqlSumQuery / IsNull idInfoManagement
  public long getIdInfoManagement() {
    return idInfoManagement;
  }

  public void setIdInfoManagement(long _idInfoManagement) {
    this.idInfoManagement = _idInfoManagement;
    this.idInfoManagementModified = true;
    this.idInfoManagementNull = false;
  }

  public void setNullIdInfoManagement() {
    this.idInfoManagement = 0;
    this.idInfoManagementModified = true;
    this.idInfoManagementNull = true;
  }

  public static double sumIdInfoManagement(Connection _connection
  , String _where)
         throws SQLException {
    return sumByCriteria(_connection, _where, "ID_INFO_MANAGEMENT");
  }

  public boolean isNullIdInfoManagement() {
    return this.idInfoManagementNull;
  }

//Getter / Setter / SqlSumQuery / IsNull optimistLock
  public long getOptimistLock() {
    return optimistLock;
  }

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

  public static double sumOptimistLock(Connection _connection, String _where)
         throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock() {
    return this.optimistLockNull;
  }

  //	Getter / Setter / IsNull createDate
  public Date getCreateDate() {
    return createDate;
  }

  public void setCreateDate(Date _createDate) {
    // Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument
    // itself; setCreateDateExtended keeps the Date as given. The null flag follows the stored
    // result, so a null argument marks the column null.
    this.createDate =
      SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    this.createDateModified = true;
    this.createDateNull = (this.createDate == null);
  }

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

  //Getter / Setter / IsNull updateDate
  public Date getUpdateDate() {
    return updateDate;
  }

  public void setUpdateDate(Date _updateDate) {
    // Same treatment as setCreateDate: the helper's result is stored and decides the null flag.
    this.updateDate =
      SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    this.updateDateModified = true;
    this.updateDateNull = (this.updateDate == null);
  }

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

  //Getter / Setter / IsNull updateProgram
  public String getUpdateProgram() {
    // A null field and the literal text "null" both come back as an empty string, while
    // isNullUpdateProgram still reports the null flag, so callers that need to know about SQL NULL
    // should check that flag.
    if (updateProgram == null)
      return "";
    if (updateProgram.equals("null"))
      return "";
    return updateProgram;
  }

  public void setUpdateProgram(String _updateProgram) {
    // The null flag is derived from the argument, so passing null works like setNullUpdateProgram.
    this.updateProgram = _updateProgram;
    this.updateProgramModified = true;
    this.updateProgramNull =
      (this.updateProgram == null);
  }

  public void setNullUpdateProgram() {
    this.updateProgram = null;
    this.updateProgramModified = true;
    this.updateProgramNull = true;
  }

  public boolean isNullUpdateProgram() {
    return this.updateProgramNull;
  }

  //Getter / Setter / IsNull updateUser
  public String getUpdateUser() {
    // Same mapping as getUpdateProgram: null and "null" read as an empty string.
    if (updateUser == null)
      return "";
    if (updateUser.equals("null"))
      return "";
    return updateUser;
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

  //Copy method
  public CenbdtTitParcelaTitulacion copy() {
    // Every column is copied through a setter, so all ten columns of the copy are marked modified
    // and a later insert writes each of them. Dates pass through setCreateDate and setUpdateDate,
    // so they go through simpleDateWithoutTime again. Strings come through the getters, so a
    // stored "null" text becomes an empty string in the copy.
    CenbdtTitParcelaTitulacion newObj =
      new CenbdtTitParcelaTitulacion();

    if (idParcTitNull)
      newObj.setNullIdParcTit();
    else
      newObj.setIdParcTit(this.getIdParcTit());
    if (idParcelaNull)
      newObj.setNullIdParcela();
    else
      newObj.setIdParcela(this.getIdParcela());
    if (idTitulacionNull)
      newObj.setNullIdTitulacion();
    else
      newObj.setIdTitulacion(this.getIdTitulacion());
    if (isGeneracionNull)
      newObj.setNullIsGeneracion();
    else
      newObj.setIsGeneracion(this.getIsGeneracion());
    if (idInfoManagementNull)
      newObj.setNullIdInfoManagement();
    else
      newObj.setIdInfoManagement(this.getIdInfoManagement());
    if (optimistLockNull)
      newObj.setNullOptimistLock();
    else
      newObj.setOptimistLock(this.getOptimistLock());
    if (createDateNull)
      newObj.setNullCreateDate();
    else
      newObj.setCreateDate(this.getCreateDate());
    if (updateDateNull)
      newObj.setNullUpdateDate();
    else
      newObj.setUpdateDate(this.getUpdateDate());
    if (updateProgramNull)
      newObj.setNullUpdateProgram();
    else
      newObj.setUpdateProgram(this.getUpdateProgram());
    if (updateUserNull)
      newObj.setNullUpdateUser();
    else
      newObj.setUpdateUser(this.getUpdateUser());

    return newObj;
  }

  //Resets all modification flagss
  protected void resetModifiedFlags() {
    // Called after a successful insert, insertAll or update, and after loadResultSet. At that
    // point the object matches the stored row and has no pending changes.
    this.idParcTitModified = false;
    this.idParcelaModified = false;
    this.idTitulacionModified = false;
    this.isGeneracionModified = false;
    this.idInfoManagementModified = false;
    this.optimistLockModified = false;
    this.createDateModified = false;
    this.updateDateModified = false;
    this.updateProgramModified = false;
    this.updateUserModified = false;
  }

  //Sets all modification flagss
  protected void setModifiedFlags() {
    // Called after delete, so a following insert writes every column of the object.
    this.idParcTitModified = true;
    this.idParcelaModified = true;
    this.idTitulacionModified = true;
    this.isGeneracionModified = true;
    this.idInfoManagementModified = true;
    this.optimistLockModified = true;
    this.createDateModified = true;
    this.updateDateModified = true;
    this.updateProgramModified = true;
    this.updateUserModified = true;
  }

  //Insert method using prepared statement
  public boolean insert(Connection _connection) throws SQLException {
    // Columns and placeholders are appended in one fixed order, and the bind block below must
    // follow that same order. cFirstTime starts as a space and becomes a comma after the first
    // column, so neither list begins with a comma. For example, if only idParcela and updateUser
    // were set, the result is ` "ID_PARCELA","UPDATE_USER","OPTIMIST_LOCK"` with values ` ?,?,?`.
    StringBuffer strColumns = new StringBuffer(155);
    StringBuffer strValues = new StringBuffer(30);
    char cFirstTime = ' ';

    if (idParcTitModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_PARC_TIT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (idParcelaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_PARCELA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (idTitulacionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_TITULACION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (isGeneracionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("IS_GENERACION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (idInfoManagementModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_INFO_MANAGEMENT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (createDateModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CREATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (updateDateModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (updateProgramModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (updateUserModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_USER");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is always added. Even an object with no modified column produces an INSERT
    // with this one column.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    // 53 covers the fixed text around the two lists; StringBuffer grows if the estimate is short.
    StringBuffer strSentence =
      new StringBuffer(53 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENBDT_TIT_PARCELA_TITULACION(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    // iIndex advances only for modified columns, so each value lands on the placeholder appended
    // for it above.
    int iIndex = 1;
    try {
      ps =
        _connection.prepareStatement(strSentence.toString());
      if (idParcTitModified) {
        if (idParcTitNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, idParcTit);
        iIndex++;
      }
      if (idParcelaModified) {
        if (idParcelaNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, idParcela);
        iIndex++;
      }
      if (idTitulacionModified) {
        if (idTitulacionNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, idTitulacion);
        iIndex++;
      }
      if (isGeneracionModified) {
        if (isGeneracionNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, isGeneracion);
        iIndex++;
      }
      if (idInfoManagementModified) {
        if (idInfoManagementNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, idInfoManagement);
        iIndex++;
      }
      // A modified but null date binds SQL NULL typed DATE; otherwise it binds a Timestamp with
      // the Date's full millisecond value.
      if (createDateModified) {
        if (createDateNull)
          ps.setNull(iIndex, java.sql.Types.DATE);
        else
          ps.setTimestamp(
            iIndex,
            new java.sql.Timestamp(createDate.getTime()));
        iIndex++;
      }
      if (updateDateModified) {
        if (updateDateNull)
          ps.setNull(iIndex, java.sql.Types.DATE);
        else
          ps.setTimestamp(
            iIndex,
            new java.sql.Timestamp(updateDate.getTime()));
        iIndex++;
      }
      if (updateProgramModified) {
        if (updateProgramNull)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, updateProgram);
        iIndex++;
      }
      if (updateUserModified) {
        if (updateUserNull)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, updateUser);
        iIndex++;
      }

      // The lock is written as 1 whatever the field held, and the field is set to match, so a
      // later update or delete on this object carries the stored lock value.
      ps.setLong(iIndex, 1); // OPTIMIST_LOCK
      setOptimistLock(1);

      ps.executeUpdate();
    }
    finally {
      if (ps != null) {
        ps.close();
      }
    }
    // Only reached when executeUpdate did not throw. On failure the modified flags stay set, so
    // retrying the insert writes the same columns.
    resetModifiedFlags();
    // Always true; failures surface as SQLException instead.
    return true;
  }

  //Insert method using prepared statement. It sets all the columns
  public boolean insertAll(Connection _connection)
         throws SQLException {

    // Unlike insert, every column is bound whatever the modified flags say. The null flags alone
    // choose between SQL NULL and the value, so a column never set is written as NULL.
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps =
        _connection.prepareStatement(
        SQL_INSERT_ALL);
      if (idParcTitNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, idParcTit);
      iIndex++;
      if (idParcelaNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, idParcela);
      iIndex++;
      if (idTitulacionNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, idTitulacion);
      iIndex++;
      if (isGeneracionNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, isGeneracion);
      iIndex++;
      if (idInfoManagementNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, idInfoManagement);
      iIndex++;
      if (createDateNull)
        ps.setNull(iIndex, java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
      iIndex++;
      if (updateDateNull)
        ps.setNull(iIndex, java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
      iIndex++;
      if (updateProgramNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, updateProgram);
      iIndex++;
      if (updateUserNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, updateUser);
      iIndex++;
      // As in insert, the stored lock and the field both become 1.
      ps.setLong(iIndex, 1); // OPTIMIST_LOCK
      setOptimistLock(1);

      ps.executeUpdate();
    }
    finally {
      if (ps != null) {
        ps.close();
      }
    }
    resetModifiedFlags();
    return true;
  }
  //Update method using prepared statement
  public boolean update(Connection _connection)
         throws SQLException, GcgcCorruptedRegisterException
  {
    // SET entries are built from the modified flags in the same order as insert, followed by
    // OPTIMIST_LOCK. The bind block must follow that order and then bind the new lock, the key and
    // the old lock.
    StringBuffer strSet = new StringBuffer(175);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    // Holds the lock value to write; it only replaces the field after the row is updated.
    long lNextOptimistLock = 1;

    if (idParcTitModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_PARC_TIT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idParcelaModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_PARCELA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idTitulacionModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_TITULACION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (isGeneracionModified) {
      strSet.append(cFirstTime);
      strSet.append("IS_GENERACION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idInfoManagementModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_INFO_MANAGEMENT");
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
    // OPTIMIST_LOCK is always in the SET list, but hasColumnToUpdate counts only the other
    // columns. With nothing modified, no statement runs, the lock is left alone, and the method
    // still returns true.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    if (hasColumnToUpdate) {
      // 81 covers the fixed UPDATE and WHERE text; the buffer grows if needed.
      StringBuffer strSentence =
        new StringBuffer(81 + strSet.length());
      strSentence.append("UPDATE CENBDT_TIT_PARCELA_TITULACION SET ");
      strSentence.append(strSet);
      strSentence.append(
        " WHERE ID_PARC_TIT=? AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        psUpdate =
          _connection.prepareStatement(strSentence.toString());
        if (idParcTitModified) {
          if (idParcTitNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex, idParcTit);
          }
          iIndex++;
        }
        if (idParcelaModified) {
          if (idParcelaNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex, idParcela);
          }
          iIndex++;
        }
        if (idTitulacionModified) {
          if (idTitulacionNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex, idTitulacion);
          }
          iIndex++;
        }
        if (isGeneracionModified) {
          if (isGeneracionNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex, isGeneracion);
          }
          iIndex++;
        }
        if (idInfoManagementModified) {
          if (idInfoManagementNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex, idInfoManagement);
          }
          iIndex++;
        }
        if (createDateModified) {
          if (createDateNull) {
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          }
          else {
            psUpdate.setTimestamp(
              iIndex,
              new java.sql.Timestamp(createDate.getTime()));
          }
          iIndex++;
        }
        if (updateDateModified) {
          if (updateDateNull) {
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          }
          else {
            psUpdate.setTimestamp(
              iIndex,
              new java.sql.Timestamp(updateDate.getTime()));
          }
          iIndex++;
        }
        if (updateProgramModified) {
          if (updateProgramNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex, updateProgram);
          }
          iIndex++;
        }
        if (updateUserModified) {
          if (updateUserNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex, updateUser);
          }
          iIndex++;
        }
        // The lock cycles from 1 to 99: 5 becomes 6, and 99 wraps to 1. Any value of 99 or above
        // also goes to 1.
        if (optimistLock < 99) {
          lNextOptimistLock = optimistLock + 1;
        }
        else {
          lNextOptimistLock = 1;
        }

        // The last three parameters are the new lock for the SET tail, then the key and the
        // current lock for the WHERE. Both WHERE values come from the fields as they are now.
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex, idParcTit);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);

        // Zero rows means no row has this key with this lock value, either because the row is gone
        // or because another writer changed the lock since this object read it. The fields, flags
        // and lock are left unchanged.
        if (psUpdate.executeUpdate() == 0)
          throw new GcgcCorruptedRegisterException(
            "No rows updated in table CENBDT_TIT_PARCELA_TITULACION");
      }
      finally {
        if (psUpdate != null) {
          psUpdate.close();
        }
      }
      // The local lock is advanced only after the row was written. setOptimistLock raises its
      // modified flag, which the reset on the next line clears.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  //Delete method using prepared statement
  public boolean delete(Connection _connection)
      throws SQLException, GcgcCorruptedRegisterException
  {
    // Binds the key and lock fields directly, without checking their null flags, so an unset key
    // or lock binds 0.
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps =
        _connection.prepareStatement(
        SQL_DELETE);
      ps.setLong(iIndex, idParcTit);
      iIndex++;
      ps.setLong(iIndex, optimistLock);

      // As in update, zero rows means the key and lock no longer match a stored row.
      if (ps.executeUpdate() == 0)
        throw new GcgcCorruptedRegisterException(
          "No rows updated in table CENBDT_TIT_PARCELA_TITULACION");
    }
    finally {
      if (ps != null) {
        ps.close();
      }
    }
    // Marks every column modified so this object can be inserted again with all of its values.
    setModifiedFlags();
    return true;
  }

  //Static read method
  public static CenbdtTitParcelaTitulacion read(
    Connection _connection
   ,long _idParcTit)
      throws SQLException
  {
    // Returns a loaded object for the first matching row, or null when the key finds no row.
    CenbdtTitParcelaTitulacion refCenbdtTitParcelaTitulacion =
      new CenbdtTitParcelaTitulacion();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idParcTit);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next())
      refCenbdtTitParcelaTitulacion.loadResultSet(rs);
    else
      refCenbdtTitParcelaTitulacion = null;
    // Closes the statement before returning; the object already holds its copied values.
    ps.close();
    return refCenbdtTitParcelaTitulacion;
  }

  //Loads a row from a result set
  public void loadResultSet(ResultSet _rs) throws SQLException {
    // Each wasNull call must come right after the get for its own column, because it reports only
    // on the last column read.
    idParcTit = _rs.getLong("ID_PARC_TIT");
    idParcTitNull = _rs.wasNull();
    idParcela = _rs.getLong("ID_PARCELA");
    idParcelaNull = _rs.wasNull();
    idTitulacion = _rs.getLong("ID_TITULACION");
    idTitulacionNull = _rs.wasNull();
    isGeneracion = _rs.getLong("IS_GENERACION");
    isGeneracionNull = _rs.wasNull();
    idInfoManagement = _rs.getLong("ID_INFO_MANAGEMENT");
    idInfoManagementNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    // getDate is called twice on the non-null path. In either branch the last read is CREATE_DATE,
    // so the wasNull below refers to that column. The value is copied into a new Date built from
    // its milliseconds.
    if (_rs.getDate("CREATE_DATE") != null)
      createDate =
        new Date(
          _rs.getDate("CREATE_DATE").getTime());
    else
      createDate = null;
    createDateNull = _rs.wasNull();
    if (_rs.getDate("UPDATE_DATE") != null)
      updateDate =
        new Date(
          _rs.getDate("UPDATE_DATE").getTime());
    else
      updateDate = null;
    updateDateNull = _rs.wasNull();
    // Strings are kept as returned, so a SQL NULL leaves the field null and sets the null flag.
    updateProgram = _rs.getString("UPDATE_PROGRAM");
    updateProgramNull = _rs.wasNull();
    updateUser = _rs.getString("UPDATE_USER");
    updateUserNull = _rs.wasNull();
    // Clears all modified flags so a freshly loaded object has nothing pending for update.
    resetModifiedFlags();
  }

  //Static searcher Vector
  public static Vector search(
    Connection _connection
   ,String _where
   ,String _sort) throws SQLException
  {
    // _where and _sort are added as SQL text as given; null or blank values leave out the WHERE or
    // ORDER BY clause.
    String query = "SELECT * FROM CENBDT_TIT_PARCELA_TITULACION ";

    if ((_where != null) && (_where.trim().length() > 0))
      query += "WHERE " + _where + " ";

    if ((_sort != null) && (_sort.trim().length() > 0))
      query += " ORDER BY " + _sort + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // Holds one loaded object per row in result order, and is empty when no row matches. The
    // statement and result set are closed before returning.
    Vector myCenbdtTitParcelaTitulaciones = new Vector();
    while (ls_rs.next()) {
      CenbdtTitParcelaTitulacion myCenbdtTitParcelaTitulacion =
        new CenbdtTitParcelaTitulacion();
      myCenbdtTitParcelaTitulacion.loadResultSet(ls_rs);
      myCenbdtTitParcelaTitulaciones.addElement(
        myCenbdtTitParcelaTitulacion);
    }
    ls_rs.close();
    myStatement.close();
    return myCenbdtTitParcelaTitulaciones;
  }

  //Static searcher iterator
  public static ISQLIterator searchIterator(
    Connection _connection
   ,String _where
   ,String _sort) throws SQLException
  {
    // Builds the same query as search, but leaves the statement and result set open for the
    // iterator. The caller must call close on the iterator to release them.
    String query = "SELECT * FROM CENBDT_TIT_PARCELA_TITULACION ";

    if ((_where != null) && (_where.trim().length() > 0))
      query += "WHERE " + _where + " ";

    if ((_sort != null) && (_sort.trim().length() > 0))
      query += " ORDER BY " + _sort + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenbdtTitParcelaTitulaciones  =
      new SQLIterator(ls_rs);
    return itCenbdtTitParcelaTitulaciones ;
  }

  //Static count method
  public static long countByCriteria(Connection _connection
  ,String _where)
      throws SQLException
  {
    // COUNT(*) always yields exactly one row, so the single next below needs no check.
    String query =
      "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_TIT_PARCELA_TITULACION ";

    if ((_where != null) && (_where.trim().length() > 0))
      query += "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    long ll_recordCount;
    ls_rs.next();
    ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  //Static sum query returns double
  private static double sumByCriteria(
    Connection _connection
  , String _where
  , String _columnName  )
         throws SQLException
  {
    // The column name goes into the SQL as text. Over no rows SUM gives SQL NULL, which getDouble
    // reads as 0.0, so an empty match and a true zero sum look the same.
    String query =
      "SELECT SUM(" +
      _columnName +
      ") AS SUMATORY FROM CENBDT_TIT_PARCELA_TITULACION ";

    if ((_where != null) && (_where.trim().length() > 0))
      query += "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    double ld_sumatory;
    ls_rs.next();
    ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  //Generic static query for some fuction returns a type according to the column type
  private static Object functionByCriteria(
    Connection _connection
  , String _where
  , String _columnName
  , String _function)
    throws SQLException
  {
    // The function name and column name go into the SQL as text. A numeric result in BigDecimal
    // becomes a Double, a Timestamp becomes a java.sql.Date, and any other type is returned as the
    // driver gave it. The result is null when there is no row or the aggregate is SQL NULL.
    String query =
      "SELECT "
        + _function
        + "("
        + _columnName
        + ") AS CALCULATION FROM CENBDT_TIT_PARCELA_TITULACION ";

    if ((_where != null) && (_where.trim().length() > 0))
      query += "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");

      if (obj_result instanceof BigDecimal)
        obj_result =
          new Double(((BigDecimal) obj_result).doubleValue());
      else if (obj_result instanceof Timestamp)
        obj_result =
          new Date(((Timestamp) obj_result).getTime());
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  //Static max method returns a type according to the column type
  public static Object maxByCriteria(Connection _connection 
  ,String _where, String _columnName)
      throws SQLException
  {
    // Accepts any column name, so the type of the result follows that column, for example a Double
    // for a numeric column and a Date for a timestamp column.
    return functionByCriteria(
      _connection,
      _where,
      _columnName,
      "MAX");
  }

  //Static min method returns a type according to the column type
  public static Object minByCriteria(Connection _connection 
  ,String _where, String _columnName)
      throws SQLException
  {
    // Same as maxByCriteria but with MIN.
    return functionByCriteria(
      _connection,
      _where,
      _columnName,
      "MIN");
  }

  //Generate a new key from an specified sequence using a JDBC Connection.
  public void newId(Connection _connection) throws SQLException {
    // Reads the next value of sequence CENBDT_SEQ_TIT_PARC_TITULACION through the one-row DUAL
    // table and stores it with setIdParcTit, which marks the key modified so insert writes it. If
    // no row comes back, the key is left as it was.
    ResultSet rs = null;
    Statement st = null;
    try {
      st = _connection.createStatement();
      rs =
        st.executeQuery(
          "SELECT CENBDT_SEQ_TIT_PARC_TITULACION.NEXTVAL FROM DUAL");
      if (rs.next())
        this.setIdParcTit(rs.getLong(1));
      rs.close();
    }
    finally {
      if (st != null) {
        st.close();
      }
    }
  }

  //Generate a new key from an specified sequence using a Pool object.
  public void newId() throws SQLException {
    // Borrows a connection from the Pool singleton for the sequence read and returns it in
    // finally, even when the read throws.
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      newId(conn);
    }
    finally {
      if (conn != null) {
        refPool.freeConnection(conn);
      }
    }
  }

  //Inner class used to iterate the result set
  protected static class SQLIterator implements ISQLIterator {
    /**
     * Stays one row ahead: ne is true while rs points at a row not yet handed out. hasNext only
     * reports that flag and never moves the cursor.
     */
    ResultSet rs;
    boolean ne;
    //Constructor
    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      // Moves to the first row at construction, so an empty result makes hasNext false
      // immediately.
      ne = rs.next();
    }

    //hasNext() method
    public boolean hasNext() throws SQLException {
      return ne;
    }

    //next() method
    public Object next() throws SQLException {
      // Loads the current row into a new object before advancing. Past the end, it throws
      // NoSuchElementException instead of returning null.
      if (hasNext()) {
        CenbdtTitParcelaTitulacion myCenbdtTitParcelaTitulacion =
          new CenbdtTitParcelaTitulacion();
        myCenbdtTitParcelaTitulacion.loadResultSet(rs);
        ne = rs.next();
        return myCenbdtTitParcelaTitulacion;
      }
      else {
        throw new NoSuchElementException();
      }
    }
    //close() method
    public void close() throws SQLException {
      // The statement is taken from the result set and closed first, because searchIterator kept
      // no other reference to it.
      rs.getStatement().close();
      rs.close();
    }
  } // end of inner class 
} // End of persistent class
