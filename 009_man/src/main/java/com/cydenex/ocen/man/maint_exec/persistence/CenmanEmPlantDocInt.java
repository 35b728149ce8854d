/*
 * Maps one row of table CENMAN_EM_PLANT_DOC_INT, with its ID_PLANTILLA and ID_DOCUMENTO columns,
 * to an object, and moves it to and from the database over JDBC. Each column is held as a value
 * plus a null flag and a modified flag. Setters raise the modified flag, and insert and update
 * build their SQL only from modified columns, binding parameters in the same order they appended
 * the names. OPTIMIST_LOCK works as a version counter: insert writes 1, while update and delete
 * match the in-memory value in their WHERE clause, so the object should come from read, search or
 * an earlier insert. Static finders splice caller text into plain statements and rebuild objects
 * through loadResultSet.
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenmanEmPlantDocInt
{
  /**
   * Fixed SQL text with the same content as the statements written out inline in insertAll, delete
   * and read.
   */
  private final static String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_PLANT_DOC_INT(ID_PLANT_DOC_INT,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_PLANTILLA,ID_DOCUMENTO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
  private final static String SQL_DELETE = "DELETE FROM CENMAN_EM_PLANT_DOC_INT WHERE ID_PLANT_DOC_INT=? AND OPTIMIST_LOCK=?";
  private final static String SQL_READ = "SELECT * FROM CENMAN_EM_PLANT_DOC_INT WHERE ID_PLANT_DOC_INT=?";
  /**
   * Every column follows the same pattern of value, Null flag and Modified flag. The Null flag
   * starts true and says whether the column is SQL NULL. For long columns a null value is kept as
   * 0, so callers must check isNull rather than compare with 0. The Modified flag decides whether
   * insert and update include the column.
   */
  private long idPlantDocInt;
  private boolean idPlantDocIntNull = true;
  private boolean idPlantDocIntModified = false;
  private java.sql.Date createDate;
  private boolean createDateNull = true;
  private boolean createDateModified = false;
  private java.sql.Date updateDate;
  private boolean updateDateNull = true;
  private boolean updateDateModified = false;
  private String updateUser;
  private boolean updateUserNull = true;
  private boolean updateUserModified = false;
  private String updateProgram;
  private boolean updateProgramNull = true;
  private boolean updateProgramModified = false;
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  private long idPlantilla;
  private boolean idPlantillaNull = true;
  private boolean idPlantillaModified = false;
  private long idDocumento;
  private boolean idDocumentoNull = true;
  private boolean idDocumentoModified = false;

  //Constructor
  public CenmanEmPlantDocInt()
  {

  }

  public long getIdPlantDocInt()
  {
    return idPlantDocInt;
  }

  /**
   * Marks the column as set and not null, so the next insert or update writes it. The same holds
   * for every other long setter.
   */
  public void setIdPlantDocInt(long _idPlantDocInt)
  {
    idPlantDocInt = _idPlantDocInt;
    idPlantDocIntModified = true;
    idPlantDocIntNull = false;
  }

  /**
   * Writes 0 to the field but flags it null and modified, so insert and update bind SQL NULL for
   * it rather than 0.
   */
  public void setNullIdPlantDocInt()
  {
    idPlantDocInt = 0L;
    idPlantDocIntModified = true;
    idPlantDocIntNull = true;
  }

  /**
   * Delegates to sumByCriteria with a fixed column name. _where is raw SQL text appended after
   * WHERE; null or blank sums the whole table.
   */
  public static double sumIdPlantDocInt(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_PLANT_DOC_INT");
  }

  public boolean isNullIdPlantDocInt()
  {
    return idPlantDocIntNull;
  }

  public java.sql.Date getCreateDate()
  {
    return createDate;
  }

  /**
   * Stores the date as returned by SQLLanguageHelper.simpleDateWithoutTime, and the null flag
   * follows that stored result rather than the argument.
   */
  public void setCreateDate(java.sql.Date _createDate)
  {
    createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    createDateModified = true;
    createDateNull = (createDate == null);
  }

  /**
   * Keeps the given date as is, with no call to SQLLanguageHelper, and otherwise behaves like
   * setCreateDate.
   */
  public void setCreateDateExtended(java.sql.Date _createDate)
  {
    createDate = _createDate;
    createDateModified = true;
    createDateNull = (createDate == null);
  }

  public void setNullCreateDate()
  {
    createDate = null;
    createDateModified = true;
    createDateNull = true;
  }

  public boolean isNullCreateDate()
  {
    return createDateNull;
  }

  public java.sql.Date getUpdateDate()
  {
    return updateDate;
  }

  public void setUpdateDate(java.sql.Date _updateDate)
  {
    updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    updateDateModified = true;
    updateDateNull = (updateDate == null);
  }

  public void setUpdateDateExtended(java.sql.Date _updateDate)
  {
    updateDate = _updateDate;
    updateDateModified = true;
    updateDateNull = (updateDate == null);
  }

  public void setNullUpdateDate()
  {
    updateDate = null;
    updateDateModified = true;
    updateDateNull = true;
  }

  public boolean isNullUpdateDate()
  {
    return updateDateNull;
  }

  /**
   * Both a Java null and the literal text "null" come back as an empty string. isNullUpdateUser is
   * true only for a Java null or a column loaded as SQL NULL.
   */
  public String getUpdateUser()
  {
    if (updateUser == null)
      return "";
    if (updateUser.equals("null"))
      return "";
    return updateUser;
  }

  /**
   * A null argument flags the column null, so insert and update bind SQL NULL for it.
   */
  public void setUpdateUser(String _updateUser)
  {
    updateUser = _updateUser;
    updateUserModified = true;
    updateUserNull = (updateUser == null);
  }

  public void setNullUpdateUser()
  {
    updateUser = null;
    updateUserModified = true;
    updateUserNull = true;
  }

  public boolean isNullUpdateUser()
  {
    return updateUserNull;
  }

  /**
   * Reads like getUpdateUser: null or the text "null" gives an empty string.
   */
  public String getUpdateProgram()
  {
    if (updateProgram == null)
      return "";
    if (updateProgram.equals("null"))
      return "";
    return updateProgram;
  }

  public void setUpdateProgram(String _updateProgram)
  {
    updateProgram = _updateProgram;
    updateProgramModified = true;
    updateProgramNull = (updateProgram == null);
  }

  public void setNullUpdateProgram()
  {
    updateProgram = null;
    updateProgramModified = true;
    updateProgramNull = true;
  }

  public boolean isNullUpdateProgram()
  {
    return updateProgramNull;
  }

  public long getOptimistLock()
  {
    return optimistLock;
  }

  /**
   * insert, insertAll and update overwrite this value after they run, so calling this only matters
   * as the value that update and delete expect to find in the row.
   */
  public void setOptimistLock(long _optimistLock)
  {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  public void setNullOptimistLock()
  {
    optimistLock = 0L;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  /**
   * Sums the version counters of the matching rows. An empty match gives 0.0, because
   * sumByCriteria reads SQL NULL as 0.
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock()
  {
    return optimistLockNull;
  }

  public long getIdPlantilla()
  {
    return idPlantilla;
  }

  public void setIdPlantilla(long _idPlantilla)
  {
    idPlantilla = _idPlantilla;
    idPlantillaModified = true;
    idPlantillaNull = false;
  }

  public void setNullIdPlantilla()
  {
    idPlantilla = 0L;
    idPlantillaModified = true;
    idPlantillaNull = true;
  }

  public static double sumIdPlantilla(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_PLANTILLA");
  }

  public boolean isNullIdPlantilla()
  {
    return idPlantillaNull;
  }

  public long getIdDocumento()
  {
    return idDocumento;
  }

  public void setIdDocumento(long _idDocumento)
  {
    idDocumento = _idDocumento;
    idDocumentoModified = true;
    idDocumentoNull = false;
  }

  public void setNullIdDocumento()
  {
    idDocumento = 0L;
    idDocumentoModified = true;
    idDocumentoNull = true;
  }

  public static double sumIdDocumento(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_DOCUMENTO");
  }

  public boolean isNullIdDocumento()
  {
    return idDocumentoNull;
  }

  /**
   * Builds the new object field by field through its public setters, or through setNull for null
   * fields. As a result every modified flag on the copy ends up true, and an insert of the copy
   * writes every column.
   */
  public CenmanEmPlantDocInt copy()
  {
    CenmanEmPlantDocInt newObj = new CenmanEmPlantDocInt();
    if (idPlantDocIntNull)
    {
      newObj.setNullIdPlantDocInt();
    }
    else
    {
      newObj.setIdPlantDocInt(getIdPlantDocInt());
    }
    if (createDateNull)
    {
      newObj.setNullCreateDate();
    }
    else
    {
      newObj.setCreateDate(getCreateDate());
    }
    if (updateDateNull)
    {
      newObj.setNullUpdateDate();
    }
    else
    {
      newObj.setUpdateDate(getUpdateDate());
    }
    if (updateUserNull)
    {
      newObj.setNullUpdateUser();
    }
    else
    {
      newObj.setUpdateUser(getUpdateUser());
    }
    if (updateProgramNull)
    {
      newObj.setNullUpdateProgram();
    }
    else
    {
      newObj.setUpdateProgram(getUpdateProgram());
    }
    if (optimistLockNull)
    {
      newObj.setNullOptimistLock();
    }
    else
    {
      newObj.setOptimistLock(getOptimistLock());
    }
    if (idPlantillaNull)
    {
      newObj.setNullIdPlantilla();
    }
    else
    {
      newObj.setIdPlantilla(getIdPlantilla());
    }
    if (idDocumentoNull)
    {
      newObj.setNullIdDocumento();
    }
    else
    {
      newObj.setIdDocumento(getIdDocumento());
    }
    return newObj;
  }

  /**
   * Called after a successful insert, update or load, so the object counts as matching the row
   * until a setter is called again.
   */
  protected void resetModifiedFlags()
  {
    idPlantDocIntModified = false;
    createDateModified = false;
    updateDateModified = false;
    updateUserModified = false;
    updateProgramModified = false;
    optimistLockModified = false;
    idPlantillaModified = false;
    idDocumentoModified = false;
  }

  /**
   * Used after delete, so that a later insert of the same object writes every column again.
   */
  protected void setModifiedFlags()
  {
    idPlantDocIntModified = true;
    createDateModified = true;
    updateDateModified = true;
    updateUserModified = true;
    updateProgramModified = true;
    optimistLockModified = true;
    idPlantillaModified = true;
    idDocumentoModified = true;
  }

  /**
   * Writes only the modified columns plus OPTIMIST_LOCK, which is always appended last. cFirstTime
   * starts as a space and becomes a comma after the first column, which keeps the lists separated.
   * Example: with only ID_PLANT_DOC_INT and ID_DOCUMENTO modified, the columns become
   * "ID_PLANT_DOC_INT","ID_DOCUMENTO","OPTIMIST_LOCK" and the values become ?,?,?.
   */
  public boolean insert(Connection _connection) throws SQLException
  {
    // The sizes given here are only initial capacities; StringBuffer grows as needed.
    StringBuffer strColumns = new StringBuffer(40 + 84);
    StringBuffer strValues = new StringBuffer(24);
    char cFirstTime = ' ';
    if (idPlantDocIntModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_PLANT_DOC_INT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (createDateModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CREATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (updateDateModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (updateUserModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_USER");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (updateProgramModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (idPlantillaModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_PLANTILLA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (idDocumentoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_DOCUMENTO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is added whatever its modified flag, so a new row always starts at version 1.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';
    StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENMAN_EM_PLANT_DOC_INT(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    // iIndex must advance in exactly the same order and under the same conditions as the column
    // list above. Otherwise values land in the wrong placeholders.
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(strSentence.toString());
      if (idPlantDocIntModified)
      {
        if (idPlantDocIntNull)
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
          ps.setLong(iIndex, idPlantDocInt);
        iIndex++;
      }
      if (createDateModified)
      {
        if (createDateNull)
        {
          ps.setNull(iIndex, Types.DATE);
        }
        else
          ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
        iIndex++;
      }
      if (updateDateModified)
      {
        if (updateDateNull)
        {
          ps.setNull(iIndex, Types.DATE);
        }
        else
          ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
        iIndex++;
      }
      if (updateUserModified)
      {
        if (updateUserNull)
        {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else
          ps.setString(iIndex, updateUser);
        iIndex++;
      }
      if (updateProgramModified)
      {
        if (updateProgramNull)
        {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else
          ps.setString(iIndex, updateProgram);
        iIndex++;
      }
      if (idPlantillaModified)
      {
        if (idPlantillaNull)
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
          ps.setLong(iIndex, idPlantilla);
        iIndex++;
      }
      if (idDocumentoModified)
      {
        if (idDocumentoNull)
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
          ps.setLong(iIndex, idDocumento);
        iIndex++;
      }
      // The last placeholder is always OPTIMIST_LOCK. The in-memory lock is set to 1 here so that
      // a later update or delete on this object matches the new row.
      ps.setLong(iIndex, 1L);
      setOptimistLock(1L);
      ps.executeUpdate();
    }
    finally
    {
      if (ps != null)
        ps.close();
    }
    // Runs only when executeUpdate did not throw. On failure the flags stay raised and a retry
    // writes the same columns.
    resetModifiedFlags();
    return true;
  }

  /**
   * Writes all eight columns whatever the modified flags say; only the null flags decide where SQL
   * NULL is bound. Placeholders run 1 to 8 in table column order, with OPTIMIST_LOCK last at 1.
   */
  public boolean insertAll(Connection _connection) throws SQLException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement("INSERT INTO CENMAN_EM_PLANT_DOC_INT(ID_PLANT_DOC_INT,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_PLANTILLA,ID_DOCUMENTO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)");
      if (idPlantDocIntNull)
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
        ps.setLong(iIndex, idPlantDocInt);
      iIndex++;
      if (createDateNull)
      {
        ps.setNull(iIndex, Types.DATE);
      }
      else
        ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
      iIndex++;
      if (updateDateNull)
      {
        ps.setNull(iIndex, Types.DATE);
      }
      else
        ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
      iIndex++;
      if (updateUserNull)
      {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else
        ps.setString(iIndex, updateUser);
      iIndex++;
      if (updateProgramNull)
      {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else
        ps.setString(iIndex, updateProgram);
      iIndex++;
      if (idPlantillaNull)
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
        ps.setLong(iIndex, idPlantilla);
      iIndex++;
      if (idDocumentoNull)
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
        ps.setLong(iIndex, idDocumento);
      iIndex++;
      ps.setLong(iIndex, 1L);
      setOptimistLock(1L);
      ps.executeUpdate();
    }
    finally
    {
      if (ps != null)
        ps.close();
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Builds SET from the modified columns, always adds OPTIMIST_LOCK, and matches the row by
   * ID_PLANT_DOC_INT and the current lock. Example: with only updateUser modified and lock 5, the
   * SQL is SET UPDATE_USER=?,OPTIMIST_LOCK=? WHERE ID_PLANT_DOC_INT=? AND OPTIMIST_LOCK=?, bound
   * to the user, 6, the id and 5.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(100 + 40);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    // When the lock changes without any other column, hasColumnToUpdate stays false. In that case
    // no SQL runs, the method returns true, and the flags are left as they are.
    long lNextOptimistLock = 1L;
    if (idPlantDocIntModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_PLANT_DOC_INT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (createDateModified)
    {
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (updateDateModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (updateUserModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (updateProgramModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idPlantillaModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_PLANTILLA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idDocumentoModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_DOCUMENTO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    if (hasColumnToUpdate)
    {
      StringBuffer strSentence = new StringBuffer(80 + strSet.length());
      strSentence.append("UPDATE CENMAN_EM_PLANT_DOC_INT SET ");
      strSentence.append(strSet);
      // A modified ID_PLANT_DOC_INT is written in SET, but the WHERE clause binds the same
      // in-memory field, so the id used to match is already the new one.
      strSentence.append(" WHERE ID_PLANT_DOC_INT=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try
      {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if (idPlantDocIntModified)
        {
          if (idPlantDocIntNull)
          {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else
            psUpdate.setLong(iIndex, idPlantDocInt);
          iIndex++;
        }
        if (createDateModified)
        {
          if (createDateNull)
          {
            psUpdate.setNull(iIndex, Types.DATE);
          }
          else
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
          iIndex++;
        }
        if (updateDateModified)
        {
          if (updateDateNull)
          {
            psUpdate.setNull(iIndex, Types.DATE);
          }
          else
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
          iIndex++;
        }
        if (updateUserModified)
        {
          if (updateUserNull)
          {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else
            psUpdate.setString(iIndex, updateUser);
          iIndex++;
        }
        if (updateProgramModified)
        {
          if (updateProgramNull)
          {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else
            psUpdate.setString(iIndex, updateProgram);
          iIndex++;
        }
        if (idPlantillaModified)
        {
          if (idPlantillaNull)
          {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else
            psUpdate.setLong(iIndex, idPlantilla);
          iIndex++;
        }
        if (idDocumentoModified)
        {
          if (idDocumentoNull)
          {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else
            psUpdate.setLong(iIndex, idDocumento);
          iIndex++;
        }
        // The counter cycles from 1 to 99. For example, 98 becomes 99 and 99 wraps back to 1.
        if (optimistLock < 99)
          lNextOptimistLock = optimistLock + 1L;
        else
          lNextOptimistLock = 1L;
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex, idPlantDocInt);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);
        // Zero rows means the id no longer exists or the stored lock differs from the one this
        // object holds. The in-memory lock and the flags are then left unchanged.
        if (psUpdate.executeUpdate() == 0)
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_PLANT_DOC_INT");
      }
      finally
      {
        if (psUpdate != null)
          psUpdate.close();
      }
      // Runs only after a matched update, so the object carries the version now stored in the row.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Deletes the row only if both id and lock still match. Zero rows raises the same exception as
   * update, and the object's fields are kept.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement("DELETE FROM CENMAN_EM_PLANT_DOC_INT WHERE ID_PLANT_DOC_INT=? AND OPTIMIST_LOCK=?");
      ps.setLong(iIndex, idPlantDocInt);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate() == 0)
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_PLANT_DOC_INT");
    }
    finally
    {
      if (ps != null)
        ps.close();
    }
    setModifiedFlags();
    return true;
  }

  /**
   * Returns null when no row has the id, and otherwise an object whose modified flags are all
   * clear. Closing the statement also closes its ResultSet under JDBC rules.
   */
  public static CenmanEmPlantDocInt read(Connection _connection, long _idPlantDocInt) throws SQLException
  {
    CenmanEmPlantDocInt refCenmanEmPlantDocInt = new CenmanEmPlantDocInt();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement("SELECT * FROM CENMAN_EM_PLANT_DOC_INT WHERE ID_PLANT_DOC_INT=?");
    ps.setLong(iIndex, _idPlantDocInt);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next())
    {
      refCenmanEmPlantDocInt.loadResultSet(rs);
    }
    else
      refCenmanEmPlantDocInt = null;
    ps.close();
    return refCenmanEmPlantDocInt;
  }

  /**
   * Reads the current row by column name. Each null flag comes from wasNull right after that
   * column's get call. For date columns the last call is the second getDate in the non-null
   * branch, or the only one in the null branch. Every modified flag is cleared at the end.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException
  {
    idPlantDocInt = _rs.getLong("ID_PLANT_DOC_INT");
    idPlantDocIntNull = _rs.wasNull();
    if (_rs.getDate("CREATE_DATE") != null)
    {
      // Copies the date from getTime into a new java.sql.Date object held by this row object.
      createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
    }
    else
      createDate = null;
    createDateNull = _rs.wasNull();
    if (_rs.getDate("UPDATE_DATE") != null)
    {
      updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
    }
    else
      updateDate = null;
    updateDateNull = _rs.wasNull();
    updateUser = _rs.getString("UPDATE_USER");
    updateUserNull = _rs.wasNull();
    updateProgram = _rs.getString("UPDATE_PROGRAM");
    updateProgramNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    idPlantilla = _rs.getLong("ID_PLANTILLA");
    idPlantillaNull = _rs.wasNull();
    idDocumento = _rs.getLong("ID_DOCUMENTO");
    idDocumentoNull = _rs.wasNull();
    resetModifiedFlags();
  }

  /**
   * _where and _sort are appended as raw SQL text after WHERE and ORDER BY. Null or
   * whitespace-only values are skipped. All matching rows are loaded into memory at once, and the
   * statement is closed before returning.
   */
  public static Vector<CenmanEmPlantDocInt> search(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENMAN_EM_PLANT_DOC_INT ";
    if ((_where != null) && (_where.trim().length() > 0))
      query += "WHERE " + _where + " ";
    if ((_sort != null) && (_sort.trim().length() > 0))
      query += " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
    Vector<CenmanEmPlantDocInt> myCenmanEmPlantDocIntes = new Vector<>();
    while (ls_rs.next())
    {
      CenmanEmPlantDocInt myCenmanEmPlantDocInt = new CenmanEmPlantDocInt();
      myCenmanEmPlantDocInt.loadResultSet(ls_rs);
      myCenmanEmPlantDocIntes.addElement(myCenmanEmPlantDocInt);
    }
    ls_rs.close();
    myStatement.close();
    return myCenmanEmPlantDocIntes;
  }

  /**
   * Runs the same query as search but loads rows lazily. The returned iterator keeps the statement
   * open, and its close method must be called to release it.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENMAN_EM_PLANT_DOC_INT ";
    if ((_where != null) && (_where.trim().length() > 0))
      query += "WHERE " + _where + " ";
    if ((_sort != null) && (_sort.trim().length() > 0))
      query += " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenmanEmPlantDocIntes = new SQLIterator(ls_rs);
    return itCenmanEmPlantDocIntes;
  }

  /**
   * COUNT(*) always returns one row, so next() is called without checking its result. _where
   * follows the same rules as in search.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_PLANT_DOC_INT ";
    if ((_where != null) && (_where.trim().length() > 0))
      query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * _columnName and _where are inserted as text into the query. SUM over no matching rows is SQL
   * NULL, and getDouble reads that as 0.0.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_PLANT_DOC_INT ";
    if ((_where != null) && (_where.trim().length() > 0))
      query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Applies the named aggregate to one column. BigDecimal results become Double and Timestamp
   * results become java.sql.Date; other types are returned as the driver gives them. The result is
   * null when no row comes back or the value is SQL NULL.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
  {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_PLANT_DOC_INT ";
    if ((_where != null) && (_where.trim().length() > 0))
      query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next())
    {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof BigDecimal)
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      else if (obj_result instanceof java.sql.Timestamp)
        obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Example: maxByCriteria(conn, null, "OPTIMIST_LOCK") returns the largest lock as a Double when
   * the driver reports it as BigDecimal, or null on an empty table.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Takes the next value of sequence CENMAN_SEQ_EM_PLANT_DOC_INT through the default generator and
   * sets it as the id, which marks the id modified for the next insert.
   */
  public void newId(Connection _connection) throws SQLException
  {
    setIdPlantDocInt(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_PLANT_DOC_INT", getClass().getName(), _connection));
  }

  /**
   * Borrows a connection from Pool for the sequence call and returns it in finally, even when
   * getSequence throws.
   */
  public void newId() throws SQLException
  {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try
    {
      conn = refPool.getConnection();
      newId(conn);
    }
    finally
    {
      if (conn != null)
        refPool.freeConnection(conn);
    }
  }

  /**
   * Reads one row ahead: ne is true while rs is positioned on a row that next() has not yet
   * returned. This lets hasNext answer without moving the cursor.
   */
  protected static class SQLIterator implements ISQLIterator
  {
    ResultSet rs;
    boolean ne;

    /**
     * The first rs.next() runs here, so an empty result makes hasNext false from the start.
     */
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
     * Loads the current row, then advances so that ne describes the following row. Calling it
     * after the last row throws NoSuchElementException.
     */
    public Object next() throws SQLException
    {
      if (hasNext())
      {
        CenmanEmPlantDocInt myCenmanEmPlantDocInt = new CenmanEmPlantDocInt();
        myCenmanEmPlantDocInt.loadResultSet(rs);
        ne = rs.next();
        return myCenmanEmPlantDocInt;
      }
      else
        throw new NoSuchElementException();
    }

    /**
     * Closes the Statement found through rs.getStatement() first, which under JDBC also closes rs,
     * and then closes rs itself.
     */
    public void close() throws SQLException
    {
      rs.getStatement().close();
      rs.close();
    }
  }
}
