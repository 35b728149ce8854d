/*
 * Maps one row of table CENMAM_CONFIG_NODE_PHOTO to an object holding, for each column, a value, a
 * null flag and a modified flag, and reads, writes and aggregates rows over a JDBC Connection the
 * caller passes in. Setters mark a column as modified. insert and update then build SQL that names
 * only the modified columns plus OPTIMIST_LOCK, bind values in one fixed column order, and clear
 * the flags on success. Rows are identified by ID_NODE_PHOTO and guarded by OPTIMIST_LOCK: update
 * and delete must match both, or they throw GcgcCorruptedRegisterException, and both inserts start
 * the counter at 1. Static read, search and searchIterator build objects through loadResultSet,
 * the count, sum, min and max helpers return aggregates, and newId fills the key from a named
 * sequence.
 */
package com.cydenex.ocen.mam.config.persistence;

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
 * No method here calls commit or rollback, and none keeps a connection, so the caller owns
 * transaction control and the connection's lifetime.
 */
public class CenmamConfigNodePhoto {


  /**
   * insertAll binds its ten placeholders positionally, so the column order here must match its
   * bind order, which ends with OPTIMIST_LOCK.
   */
  private static final String SQL_INSERT_ALL =
      "INSERT INTO CENMAM_CONFIG_NODE_PHOTO(ID_NODE_PHOTO,ID_ENTIDADES_DOCUM,ID_ENTIDADES_DOCUM_NODE,COORD_X,COORD_Y,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) " +
      "VALUES(?,?,?,?,?,?,?,?,?,?)";

  /**
   * Deleting needs both the key and the lock value this object last saw, so if another writer has
   * changed the row, no row matches and delete throws.
   */
  private static final String SQL_DELETE = "DELETE FROM CENMAM_CONFIG_NODE_PHOTO WHERE ID_NODE_PHOTO=? AND OPTIMIST_LOCK=?";

  /**
   * read binds the single placeholder to the requested key and returns at most the first matching
   * row.
   */
  private static final String SQL_READ = "SELECT * FROM CENMAM_CONFIG_NODE_PHOTO WHERE ID_NODE_PHOTO=?";

  //COLUMNS

  private long idNodePhoto;
  /**
   * Each column has a value, a Null flag and a Modified flag. Null starts true, so an unset column
   * is written as SQL NULL, and Modified decides whether insert and update include the column. For
   * long columns the value is 0 while null, so check isNull before trusting a 0 from a getter.
   */
  private boolean idNodePhotoNull = true;
  private boolean idNodePhotoModified = false;

  private long idEntidadesDocum;
  private boolean idEntidadesDocumNull = true;
  private boolean idEntidadesDocumModified = false;

  private long idEntidadesDocumNode;
  private boolean idEntidadesDocumNodeNull = true;
  private boolean idEntidadesDocumNodeModified = false;

  private long coordX;
  private boolean coordXNull = true;
  private boolean coordXModified = false;

  private long coordY;
  private boolean coordYNull = true;
  private boolean coordYModified = false;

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

  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;


  public long getIdNodePhoto() {
    return idNodePhoto;
  }

  /**
   * The setter only changes memory: it clears the null flag and marks the column, and the database
   * sees the value on the next insert or update.
   */
  public void setIdNodePhoto(long _idNodePhoto) {
    this.idNodePhoto = _idNodePhoto;
    idNodePhotoModified = true;
    idNodePhotoNull = false;
  }

  /**
   * The stored 0 is never written; insert and update check the null flag and bind SQL NULL of type
   * NUMERIC instead.
   */
  public void setNullIdNodePhoto() {
    this.idNodePhoto = 0;
    idNodePhotoModified = true;
    this.idNodePhotoNull = true;
  }

  /**
   * Sums the column over the rows that match _where, which is SQL text, through sumByCriteria, so
   * it returns 0 when nothing matches.
   */
  public static double sumIdNodePhoto(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_NODE_PHOTO");
  }

  public boolean isNullIdNodePhoto() {
    return this.idNodePhotoNull;
  }


  public long getIdEntidadesDocum() {
    return idEntidadesDocum;
  }

  public void setIdEntidadesDocum(long _idEntidadesDocum) {
    this.idEntidadesDocum = _idEntidadesDocum;
    idEntidadesDocumModified = true;
    idEntidadesDocumNull = false;
  }

  public void setNullIdEntidadesDocum() {
    this.idEntidadesDocum = 0;
    idEntidadesDocumModified = true;
    this.idEntidadesDocumNull = true;
  }

  public static double sumIdEntidadesDocum(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_ENTIDADES_DOCUM");
  }

  public boolean isNullIdEntidadesDocum() {
    return this.idEntidadesDocumNull;
  }


  public long getIdEntidadesDocumNode() {
    return idEntidadesDocumNode;
  }

  public void setIdEntidadesDocumNode(long _idEntidadesDocumNode) {
    this.idEntidadesDocumNode = _idEntidadesDocumNode;
    idEntidadesDocumNodeModified = true;
    idEntidadesDocumNodeNull = false;
  }

  public void setNullIdEntidadesDocumNode() {
    this.idEntidadesDocumNode = 0;
    idEntidadesDocumNodeModified = true;
    this.idEntidadesDocumNodeNull = true;
  }

  public static double sumIdEntidadesDocumNode(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_ENTIDADES_DOCUM_NODE");
  }

  public boolean isNullIdEntidadesDocumNode() {
    return this.idEntidadesDocumNodeNull;
  }


  public long getCoordX() {
    return coordX;
  }

  public void setCoordX(long _coordX) {
    this.coordX = _coordX;
    coordXModified = true;
    coordXNull = false;
  }

  public void setNullCoordX() {
    this.coordX = 0;
    coordXModified = true;
    this.coordXNull = true;
  }

  public static double sumCoordX(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "COORD_X");
  }

  public boolean isNullCoordX() {
    return this.coordXNull;
  }


  public long getCoordY() {
    return coordY;
  }

  public void setCoordY(long _coordY) {
    this.coordY = _coordY;
    coordYModified = true;
    coordYNull = false;
  }

  public void setNullCoordY() {
    this.coordY = 0;
    coordYModified = true;
    this.coordYNull = true;
  }

  public static double sumCoordY(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "COORD_Y");
  }

  public boolean isNullCoordY() {
    return this.coordYNull;
  }


  public Date getCreateDate() {
    return createDate;
  }

  /**
   * Stores the value returned by SQLLanguageHelper.simpleDateWithoutTime, not the argument itself.
   * The null flag follows that result, so passing null makes the column null but still marks it
   * modified.
   */
  public void setCreateDate(Date _createDate) {
    this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    createDateModified = true;
    createDateNull = this.createDate == null;
  }

  /**
   * Unlike setCreateDate, this stores the argument unchanged, so whatever the Date carries reaches
   * the Timestamp bound by insert or update.
   */
  public void setCreateDateExtended(Date _createDate) {
    this.createDate = _createDate;
    createDateModified = true;
    createDateNull = this.createDate == null;
  }

  public void setNullCreateDate() {
    this.createDate = null;
    createDateModified = true;
    this.createDateNull = true;
  }

  public boolean isNullCreateDate() {
    return this.createDateNull;
  }


  public Date getUpdateDate() {
    return updateDate;
  }

  /**
   * Same handling as setCreateDate: the helper's result is stored, and a null result sets the null
   * flag.
   */
  public void setUpdateDate(Date _updateDate) {
    this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    updateDateModified = true;
    updateDateNull = this.updateDate == null;
  }

  /**
   * Stores the argument as given, without the helper used by setUpdateDate.
   */
  public void setUpdateDateExtended(Date _updateDate) {
    this.updateDate = _updateDate;
    updateDateModified = true;
    updateDateNull = this.updateDate == null;
  }

  public void setNullUpdateDate() {
    this.updateDate = null;
    updateDateModified = true;
    this.updateDateNull = true;
  }

  public boolean isNullUpdateDate() {
    return this.updateDateNull;
  }


  /**
   * Both a Java null and the literal text "null" come back as an empty string, so this getter
   * cannot tell a null column from empty text; use isNullUpdateProgram for that.
   */
  public String getUpdateProgram() {
    if (this.updateProgram == null)
      return "";
    if (this.updateProgram.equals("null"))
      return "";
    return this.updateProgram;
  }

  /**
   * A null argument sets the null flag, so insert or update will write SQL NULL, not an empty
   * string.
   */
  public void setUpdateProgram(String _updateProgram) {
    this.updateProgram = _updateProgram;
    updateProgramModified = true;
    updateProgramNull = this.updateProgram == null;
  }

  public void setNullUpdateProgram() {
    this.updateProgram = null;
    updateProgramModified = true;
    this.updateProgramNull = true;
  }

  public boolean isNullUpdateProgram() {
    return this.updateProgramNull;
  }


  /**
   * Same mapping as getUpdateProgram: null and the text "null" both become "".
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
    updateUserModified = true;
    updateUserNull = this.updateUser == null;
  }

  public void setNullUpdateUser() {
    this.updateUser = null;
    updateUserModified = true;
    this.updateUserNull = true;
  }

  public boolean isNullUpdateUser() {
    return this.updateUserNull;
  }


  /**
   * Holds the lock value read from the row or set by the last successful insert or update. update
   * and delete put it in their WHERE clause.
   */
  public long getOptimistLock() {
    return optimistLock;
  }

  /**
   * insert, insertAll and a successful update overwrite this field themselves, so values set by
   * hand matter only to update and delete.
   */
  public void setOptimistLock(long _optimistLock) {
    this.optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  public void setNullOptimistLock() {
    this.optimistLock = 0;
    optimistLockModified = true;
    this.optimistLockNull = true;
  }

  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock() {
    return this.optimistLockNull;
  }



  /**
   * Every column is copied through a public setter, so each column in the copy is marked modified
   * whatever this object's flags are. Strings pass through the getters, so stored text "null"
   * becomes "" in the copy. Dates go through setCreateDate and setUpdateDate, not the Extended
   * setters, so the copy holds the helper's result.
   */
  public CenmamConfigNodePhoto copy() {
    CenmamConfigNodePhoto newObj = new CenmamConfigNodePhoto();

  if (idNodePhotoNull)
    newObj.setNullIdNodePhoto();
  else
    newObj.setIdNodePhoto(this.getIdNodePhoto());

  if (idEntidadesDocumNull)
    newObj.setNullIdEntidadesDocum();
  else
    newObj.setIdEntidadesDocum(this.getIdEntidadesDocum());

  if (idEntidadesDocumNodeNull)
    newObj.setNullIdEntidadesDocumNode();
  else
    newObj.setIdEntidadesDocumNode(this.getIdEntidadesDocumNode());

  if (coordXNull)
    newObj.setNullCoordX();
  else
    newObj.setCoordX(this.getCoordX());

  if (coordYNull)
    newObj.setNullCoordY();
  else
    newObj.setCoordY(this.getCoordY());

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

  if (optimistLockNull)
    newObj.setNullOptimistLock();
  else
    newObj.setOptimistLock(this.getOptimistLock());

    return newObj;
  }

  /**
   * Runs after a successful insert, update or load, so a later update writes only the columns
   * changed since then.
   */
  protected void resetModifiedFlags() {
    this.idNodePhotoModified = false;
    this.idEntidadesDocumModified = false;
    this.idEntidadesDocumNodeModified = false;
    this.coordXModified = false;
    this.coordYModified = false;
    this.createDateModified = false;
    this.updateDateModified = false;
    this.updateProgramModified = false;
    this.updateUserModified = false;
    this.optimistLockModified = false;
  }

  /**
   * Used after delete, so every column counts as changed and a later insert writes all of them.
   */
  protected void setModifiedFlags()   {
    this.idNodePhotoModified = true;
    this.idEntidadesDocumModified = true;
    this.idEntidadesDocumNodeModified = true;
    this.coordXModified = true;
    this.coordYModified = true;
    this.createDateModified = true;
    this.updateDateModified = true;
    this.updateProgramModified = true;
    this.updateUserModified = true;
    this.optimistLockModified = true;
  }

  /**
   * Builds an INSERT naming only the modified columns, each in double quotes, and always
   * OPTIMIST_LOCK. For example, if only idNodePhoto and coordX were set, the columns are '
   * "ID_NODE_PHOTO","COORD_X","OPTIMIST_LOCK"' and the values ' ?,?,?'. Columns left out are not
   * named, so the database fills them by its own rules.
   */
  public boolean insert(Connection _connection)
                 throws java.sql.SQLException {
    // The constructor arguments are initial capacity hints only and do not limit the SQL length.
    StringBuffer strColumns  = new StringBuffer(158);
    StringBuffer strValues   = new StringBuffer(30);
    // The first column gets a leading space and every later one a comma, so no trailing comma
    // needs to be trimmed.
    char cFirstTime = ' ';

    if (this.idNodePhotoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_NODE_PHOTO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.idEntidadesDocumModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_ENTIDADES_DOCUM");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.idEntidadesDocumNodeModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_ENTIDADES_DOCUM_NODE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.coordXModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COORD_X");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.coordYModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COORD_Y");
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
      // OPTIMIST_LOCK is appended with no condition, so the column list is never empty, even when
      // nothing was modified.
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("OPTIMIST_LOCK");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';

    // 48 sizes the fixed text around the two lists, so the buffer rarely needs to grow.
    StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENMAM_CONFIG_NODE_PHOTO(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    
    PreparedStatement ps = null;
    // Placeholder positions start at 1 and advance only for columns included above, so the bind
    // blocks must keep exactly the same order and conditions as the column blocks.
    int iIndex           = 1;

    try {
      ps = _connection.prepareStatement(strSentence.toString());
    // A column that is modified but null is bound as SQL NULL of the column's JDBC type;
    // unmodified columns are skipped, so positions stay aligned with the placeholders.
    if (this.idNodePhotoModified) {
      if (this.idNodePhotoNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
      ps.setLong(iIndex, this.idNodePhoto);
      iIndex++;
    }
    if (this.idEntidadesDocumModified) {
      if (this.idEntidadesDocumNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
      ps.setLong(iIndex, this.idEntidadesDocum);
      iIndex++;
    }
    if (this.idEntidadesDocumNodeModified) {
      if (this.idEntidadesDocumNodeNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
      ps.setLong(iIndex, this.idEntidadesDocumNode);
      iIndex++;
    }
    if (this.coordXModified) {
      if (this.coordXNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
      ps.setLong(iIndex, this.coordX);
      iIndex++;
    }
    if (this.coordYModified) {
      if (this.coordYNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
      ps.setLong(iIndex, this.coordY);
      iIndex++;
    }
    // Dates are bound as a Timestamp built from getTime(), so any time of day the Date carries is
    // sent as well.
    if (this.createDateModified) {
      if (this.createDateNull)
        ps.setNull(iIndex, java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
      iIndex++;
    }
    if (this.updateDateModified) {
      if (this.updateDateNull)
        ps.setNull(iIndex, java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
      iIndex++;
    }
    if (this.updateProgramModified) {
      if (this.updateProgramNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
      ps.setString(iIndex, this.updateProgram);
      iIndex++;
    }
    if (this.updateUserModified) {
      if (this.updateUserNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
      ps.setString(iIndex, this.updateUser);
      iIndex++;
    }
      // A new row always starts with lock 1, whatever optimistLock held. The field is set before
      // executeUpdate, so a failed insert still leaves optimistLock at 1 and its modified flag
      // set.
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    }
    finally {
      // The statement is closed whether or not execution throws. An exception skips
      // resetModifiedFlags, so the flags survive and a retry writes the same columns.
      if (ps != null)
          ps.close();
    }

    resetModifiedFlags();
    // Every normal path returns true; any failure surfaces as an SQLException.
    return true;
  }

  /**
   * Writes all ten columns whatever the modified flags say, choosing NULL or the value from each
   * null flag, and uses the fixed SQL_INSERT_ALL text.
   */
  public boolean insertAll(Connection _connection) throws java.sql.SQLException {
    PreparedStatement ps = null;
    int iIndex           = 1;

    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
    if (this.idNodePhotoNull)
      ps.setNull(iIndex, java.sql.Types.NUMERIC);
    else
      ps.setLong(iIndex, this.idNodePhoto);
    iIndex++;
    if (this.idEntidadesDocumNull)
      ps.setNull(iIndex, java.sql.Types.NUMERIC);
    else
      ps.setLong(iIndex, this.idEntidadesDocum);
    iIndex++;
    if (this.idEntidadesDocumNodeNull)
      ps.setNull(iIndex, java.sql.Types.NUMERIC);
    else
      ps.setLong(iIndex, this.idEntidadesDocumNode);
    iIndex++;
    if (this.coordXNull)
      ps.setNull(iIndex, java.sql.Types.NUMERIC);
    else
      ps.setLong(iIndex, this.coordX);
    iIndex++;
    if (this.coordYNull)
      ps.setNull(iIndex, java.sql.Types.NUMERIC);
    else
      ps.setLong(iIndex, this.coordY);
    iIndex++;
    if (this.createDateNull)
      ps.setNull(iIndex, java.sql.Types.DATE);
    else
      ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
    iIndex++;
    if (this.updateDateNull)
      ps.setNull(iIndex, java.sql.Types.DATE);
    else
      ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
    iIndex++;
    if (this.updateProgramNull)
      ps.setNull(iIndex, java.sql.Types.VARCHAR);
    else
      ps.setString(iIndex, this.updateProgram);
    iIndex++;
    if (this.updateUserNull)
      ps.setNull(iIndex, java.sql.Types.VARCHAR);
    else
      ps.setString(iIndex, this.updateUser);
    iIndex++;
      // The lock gets the same treatment as in insert: the row starts at 1, and the field is
      // updated before execution.
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    }
    finally {
      if (ps != null)
          ps.close();
    }

    resetModifiedFlags();
    return true;
  }

  /**
   * Builds an UPDATE whose SET list holds the modified columns plus OPTIMIST_LOCK, and whose WHERE
   * clause matches the current idNodePhoto and optimistLock. On success the lock advances and the
   * flags reset; if no row matches, it throws and the object stays as it was.
   */
  public boolean update(Connection _connection)
                 throws java.sql.SQLException,
                        GcgcCorruptedRegisterException {
    StringBuffer strSet  = new StringBuffer(178);
    char         cFirstTime = ' ';
    boolean      hasColumnToUpdate = false;
    // Keeps the new lock value outside the try block so it can be stored in the object only after
    // the statement succeeds.
    long         lNextOptimistLock = 1;

    if (idNodePhotoModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_NODE_PHOTO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idEntidadesDocumModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_ENTIDADES_DOCUM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idEntidadesDocumNodeModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_ENTIDADES_DOCUM_NODE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (coordXModified) {
      strSet.append(cFirstTime);
      strSet.append("COORD_X");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (coordYModified) {
      strSet.append(cFirstTime);
      strSet.append("COORD_Y");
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
      // The lock column always joins the SET list, with a comma only if another column came first;
      // with no other column the list is ' OPTIMIST_LOCK=?' and goes unused.
      strSet.append(cFirstTime);
      strSet.append("OPTIMIST_LOCK");
      strSet.append("=?");

    // When no data column is modified, no SQL runs, the lock stays unchanged and the method still
    // returns true.
    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(78 + strSet.length());
      strSentence.append("UPDATE CENMAM_CONFIG_NODE_PHOTO SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_NODE_PHOTO=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int               iIndex   = 1;

      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());
      if (this.idNodePhotoModified) {
        if (this.idNodePhotoNull)
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        else
        psUpdate.setLong(iIndex, this.idNodePhoto);
        
        iIndex++;
      }
      if (this.idEntidadesDocumModified) {
        if (this.idEntidadesDocumNull)
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        else
        psUpdate.setLong(iIndex, this.idEntidadesDocum);
        
        iIndex++;
      }
      if (this.idEntidadesDocumNodeModified) {
        if (this.idEntidadesDocumNodeNull)
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        else
        psUpdate.setLong(iIndex, this.idEntidadesDocumNode);
        
        iIndex++;
      }
      if (this.coordXModified) {
        if (this.coordXNull)
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        else
        psUpdate.setLong(iIndex, this.coordX);
        
        iIndex++;
      }
      if (this.coordYModified) {
        if (this.coordYNull)
          psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        else
        psUpdate.setLong(iIndex, this.coordY);
        
        iIndex++;
      }
      if (this.createDateModified) {
        if (this.createDateNull)
          psUpdate.setNull(iIndex, java.sql.Types.DATE);
        else
          psUpdate.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
        
        iIndex++;
      }
      if (this.updateDateModified) {
        if (this.updateDateNull)
          psUpdate.setNull(iIndex, java.sql.Types.DATE);
        else
          psUpdate.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
        
        iIndex++;
      }
      if (this.updateProgramModified) {
        if (this.updateProgramNull)
          psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
        else
        psUpdate.setString(iIndex, this.updateProgram);
        
        iIndex++;
      }
      if (this.updateUserModified) {
        if (this.updateUserNull)
          psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
        else
        psUpdate.setString(iIndex, this.updateUser);
        
        iIndex++;
      }
        // The lock cycles through 1 to 99: 5 becomes 6, and 99, or any higher value, goes back to
        // 1.
        if (this.optimistLock < 99)
          lNextOptimistLock = this.optimistLock + 1;
        else
          lNextOptimistLock = 1;
        // The new lock fills the last SET placeholder, before the two WHERE placeholders.
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        // The WHERE key is the current idNodePhoto field. After setIdNodePhoto, the statement
        // looks for a row carrying the new key value, not the key that was loaded.
        psUpdate.setLong(iIndex, this.idNodePhoto);
        iIndex++;
        // The old lock value goes in the WHERE clause, so a row changed by another writer since
        // this object read it does not match.
        psUpdate.setLong(iIndex, this.optimistLock);

        // Zero rows means the key is absent or the lock has moved on. The throw comes before
        // setOptimistLock and resetModifiedFlags, so the caller can reload or retry.
        if(psUpdate.executeUpdate()==0)
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_CONFIG_NODE_PHOTO");
      }
      finally {
        if (psUpdate != null)
            psUpdate.close();
      }

      // Runs only after a successful execution, keeping the object's lock equal to the value now
      // stored in the row.
      this.setOptimistLock(lNextOptimistLock);
      this.resetModifiedFlags();
    }
    return true;
  }

  /**
   * Deletes the row matching both the key and the lock this object holds, and throws
   * GcgcCorruptedRegisterException if no row matched.
   */
  public boolean delete(Connection _connection) throws java.sql.SQLException,
                                                        GcgcCorruptedRegisterException {
    PreparedStatement ps      = null;
    int               iIndex  = 1;

    try {
      ps = _connection.prepareStatement(SQL_DELETE);
        ps.setLong(iIndex, this.idNodePhoto);
        iIndex++;
        ps.setLong(iIndex, this.optimistLock);

        if(ps.executeUpdate()==0)
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_CONFIG_NODE_PHOTO");
    }
    finally {
      if (ps != null)
          ps.close();
    }
    // Marking every column modified lets a following insert recreate the row with every column
    // written.
    setModifiedFlags();
    return true;
  }

  /**
   * Returns null when no row has the key; otherwise it returns an object loaded from the first
   * row, with no modified flags set.
   */
  public static CenmamConfigNodePhoto read(Connection _connection, long _idNodePhoto)
                           throws java.sql.SQLException {
    CenmamConfigNodePhoto refCenmamConfigNodePhoto = new CenmamConfigNodePhoto();
    PreparedStatement ps               = null;
    int               iIndex           = 1;
    String _strSentence = SQL_READ;

    ps = _connection.prepareStatement(_strSentence);
    ps.setLong(iIndex, _idNodePhoto);
    iIndex++;

    ResultSet rs = ps.executeQuery();

    if (rs.next())
      refCenmamConfigNodePhoto.loadResultSet(rs);
    else
      refCenmamConfigNodePhoto = null;

    // Closing the statement also closes its ResultSet under JDBC rules.
    ps.close();
    return refCenmamConfigNodePhoto;
  }

  /**
   * Reads the row at the cursor's current position by column name, so the caller must already have
   * called next() and had it return true. Each null flag comes from wasNull() right after its
   * getter. Resetting the flags at the end makes a freshly loaded object count as unchanged.
   */
  public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {

      this.idNodePhoto = _rs.getLong("ID_NODE_PHOTO");
      idNodePhotoNull = _rs.wasNull();

      this.idEntidadesDocum = _rs.getLong("ID_ENTIDADES_DOCUM");
      idEntidadesDocumNull = _rs.wasNull();

      this.idEntidadesDocumNode = _rs.getLong("ID_ENTIDADES_DOCUM_NODE");
      idEntidadesDocumNodeNull = _rs.wasNull();

      this.coordX = _rs.getLong("COORD_X");
      coordXNull = _rs.wasNull();

      this.coordY = _rs.getLong("COORD_Y");
      coordYNull = _rs.wasNull();

      // The column is read twice, and the second read is kept in a new java.sql.Date built from
      // getTime(). The following wasNull() refers to that second read.
      if( _rs.getDate("CREATE_DATE")!=null)
        this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
      else
        this.createDate = null;
      createDateNull = _rs.wasNull();

      if( _rs.getDate("UPDATE_DATE")!=null)
        this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
      else
        this.updateDate = null;
      updateDateNull = _rs.wasNull();

      // Strings are kept exactly as read, including null; only the getters map null and "null" to
      // "".
      this.updateProgram = _rs.getString("UPDATE_PROGRAM");
      updateProgramNull = _rs.wasNull();

      this.updateUser = _rs.getString("UPDATE_USER");
      updateUserNull = _rs.wasNull();

      this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
      optimistLockNull = _rs.wasNull();


    resetModifiedFlags();
  }

  /**
   * _where and _sort are pasted into the SQL text as given, so they must be valid SQL fragments
   * for this table; a null or blank value leaves that clause out. For example, "COORD_X > 10" and
   * "COORD_Y" give "SELECT * FROM CENMAM_CONFIG_NODE_PHOTO WHERE COORD_X > 10  ORDER BY COORD_Y ".
   */
  public static Vector search(Connection _connection,
                              String _where, String _sort) throws java.sql.SQLException
  {
    String query = "SELECT * FROM CENMAM_CONFIG_NODE_PHOTO ";
    
    if (_where != null && _where.trim().length() > 0) {
      query = query + "WHERE " + _where + " ";
    }

    if (_sort != null && _sort.trim().length() > 0) {
      query = query + " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // The untyped Vector holds one loaded CenmamConfigNodePhoto per row, in result order, and is
    // empty when no row matches.
    Vector myCenmamConfigNodePhotoes = new Vector();

    while (ls_rs.next()) {
      CenmamConfigNodePhoto myCenmamConfigNodePhoto = new CenmamConfigNodePhoto();
      myCenmamConfigNodePhoto.loadResultSet(ls_rs);
      myCenmamConfigNodePhotoes.addElement(myCenmamConfigNodePhoto);
    }

    ls_rs.close();
    myStatement.close();
    return(myCenmamConfigNodePhotoes);
  }

  /**
   * Builds its query the same way as search, but leaves the Statement and ResultSet open for the
   * iterator; the caller must call close() on the returned iterator to release them.
   */
  public static ISQLIterator searchIterator(Connection _connection,
                                            String _where, String _sort) throws java.sql.SQLException {
    String query = "SELECT * FROM CENMAM_CONFIG_NODE_PHOTO ";
    
    if (_where != null && _where.trim().length() > 0) {
      query = query + "WHERE " + _where + " ";
    }

    if (_sort != null && _sort.trim().length() > 0) {
      query = query + " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenmamConfigNodePhotoes = new SQLIterator(ls_rs);
    return(itCenmamConfigNodePhotoes);
  }

  /**
   * COUNT(*) always yields one row, so the single next() call is enough; a null or blank _where
   * counts the whole table.
   */
  public static long countByCriteria(Connection _connection,
                                     String _where) throws java.sql.SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_CONFIG_NODE_PHOTO ";
    
    if (_where != null && _where.trim().length() > 0) {
      query = query + "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return(ll_recordCount);
  }

  /**
   * _columnName is placed into the SQL unquoted. When no row matches, or all values are NULL, SUM
   * is NULL and getDouble returns 0, so 0 can mean either case.
   */
  private static double sumByCriteria(Connection _connection,
                                     String _where, String _columnName) throws java.sql.SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_CONFIG_NODE_PHOTO ";
    
    if (_where != null && _where.trim().length() > 0) {
      query = query + "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return(ld_sumatory);
  }

  /**
   * Runs the given aggregate function on one column. BigDecimal results become Double, Timestamp
   * results become java.sql.Date, and other types are returned unchanged. The result is null when
   * no row comes back or the value is SQL NULL.
   */
  private static Object functionByCriteria(Connection _connection,
                                           String _where, String _columnName, String _function) throws java.sql.SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_CONFIG_NODE_PHOTO ";
    
    if (_where != null && _where.trim().length() > 0) {
      query = query + "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");

      if (obj_result instanceof BigDecimal) {
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      } else if (obj_result instanceof Timestamp ) {
        obj_result = new Date(((Timestamp)obj_result).getTime());
      }
    }

    ls_rs.close();
    myStatement.close();
    return(obj_result);
  }

  /**
   * Returns the column's largest value over the matching rows, converted as in functionByCriteria.
   */
  public static Object maxByCriteria(Connection _connection,
                                        String _where, String _columnName) throws java.sql.SQLException {
    return(functionByCriteria(_connection, _where, _columnName,"MAX"));
  }

  /**
   * Returns the smallest value, with the same conversions and null rules as maxByCriteria.
   */
  public static Object minByCriteria(Connection _connection,
                                        String _where, String _columnName) throws java.sql.SQLException {
    return(functionByCriteria(_connection, _where, _columnName,"MIN"));
  }

  /**
   * Takes the next value of sequence CENMAM_SEQ_CONFIG_NODE_PHOTO from the default generator,
   * passing this class's name, and stores it through setIdNodePhoto, so the key is marked modified
   * for the next insert.
   */
  public void newId(Connection _connection) throws java.sql.SQLException {
    this.setIdNodePhoto(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence(
                             "CENMAM_SEQ_CONFIG_NODE_PHOTO", this.getClass().getName(), _connection));
  }

  /**
   * Borrows a connection from the shared Pool just for the sequence call and returns it in
   * finally, even if getSequence throws.
   */
  public void newId() throws java.sql.SQLException {
    Pool refPool     = Pool.getInstance();
    Connection   conn       = null;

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
   * Reads one row ahead: ne says whether the cursor sits on an unread row, so hasNext never moves
   * the ResultSet.
   */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean ne;

    /**
     * The first next() happens here, so building the iterator already touches the database, and an
     * empty result gives hasNext() false at once.
     */
    public SQLIterator(ResultSet _rs) throws java.sql.SQLException {
      rs = _rs;
      ne = rs.next();
    }

   /**
    *  @description for knowing if there are more elements in this iterator.
    *  @return boolean: true if there are more elements in this iterator and
    *  false if there are not more elements.
    *  @throws SQLException if has problems wit JDBC layer.
    */
    public boolean hasNext() throws java.sql.SQLException {
      return (ne);
    }

   /**
    *  @description for returning the next element of this iterator.
    *  @return Object: next element.
    *  @throws NoSuchElementException if the iteration has no more elements.
    *  @throws SQLException if has problems wit JDBC layer.
    */

    public Object next() throws java.sql.SQLException {
      // Loads the current row before advancing the cursor, and the advance sets ne for the
      // following hasNext call.
      if (hasNext()) {
        CenmamConfigNodePhoto myCenmamConfigNodePhoto = new CenmamConfigNodePhoto();
        myCenmamConfigNodePhoto.loadResultSet( rs );
        ne = rs.next();
        return myCenmamConfigNodePhoto ;
      } else {
        throw new NoSuchElementException();
      }
    }

   /**
    *  Closes the wrapped iterator and free the database resources used by the wrapped iterator.
    * To free useless resources.
    * @throws SQLException if has problems wit JDBC layer.
    */

    public void close() throws java.sql.SQLException {
      // Closes the owning Statement and then the ResultSet. Closing the statement already closes
      // the ResultSet under JDBC rules, and a second close on a closed ResultSet has no effect.
      rs.getStatement().close();
      rs.close();
    }
  } //class SQLIterator
}
