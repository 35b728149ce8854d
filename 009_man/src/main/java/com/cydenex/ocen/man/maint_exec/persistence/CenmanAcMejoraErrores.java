/*
 * Maps rows of table CENMAN_AC_MEJORA_ERRORES to objects and runs the JDBC statements that read,
 * search, insert, update and delete them. Each column is kept as a value plus a Null flag and a
 * Modified flag. Setters raise the Modified flag, and insert and update build their column lists
 * from the raised flags only, then clear them; loadResultSet fills every field from the current
 * row and also clears them. Update and delete find the row by ID_AC_ERROR plus OPTIMIST_LOCK, so
 * the object must hold the lock value last read or written. Static helpers append a caller-given
 * WHERE fragment to a fixed SELECT, and SQLIterator reads rows one at a time from an open
 * ResultSet.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A new instance has every column null and unmodified, so calling insert on it without any setter
 * writes only OPTIMIST_LOCK with value 1.
 */
public class CenmanAcMejoraErrores {

/*****************************
 *
 *   CenmanAcMejoraErrores instance data members
 *
 *****************************/

  private long idAcError;
  /**
   * Each column has three fields: the value, a Null flag that makes insert and update bind SQL
   * NULL instead of the value, and a Modified flag that decides whether insert and update include
   * the column at all.
   */
  private boolean idAcErrorNull = true;
  private boolean idAcErrorModified = false;
  private String codError;
  private boolean codErrorNull = true;
  private boolean codErrorModified = false;
  /**
   * Version counter for row matching: insert stores 1, update advances it, and update and delete
   * compare it in their WHERE clause; insert and update write OPTIMIST_LOCK whatever its Modified
   * flag says.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  /**
   * Held as java.sql.Date but bound as a Timestamp on write, so any time part kept in the value
   * reaches the database.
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
  private long idAccionMejora;
  private boolean idAccionMejoraNull = true;
  private boolean idAccionMejoraModified = false;

  /*****************************
   *
   *   SQL commands
   *
   *****************************/
  private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_AC_MEJORA_ERRORES(" +
      "ID_AC_ERROR,COD_ERROR,CREATE_DATE," +
      "UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER," +
      "ID_ACCION_MEJORA,OPTIMIST_LOCK)" +
      " VALUES(?,?,?,?,?,?,?,?)";

  /**
   * Parameters are the key, then the expected lock; zero affected rows means no row has both
   * values.
   */
  private static final String SQL_DELETE = "DELETE FROM CENMAN_AC_MEJORA_ERRORES WHERE ID_AC_ERROR=? " +
      "AND OPTIMIST_LOCK=?";

  /**
   * Looks up one row by key only; the lock is not checked when reading.
   */
  private static final String SQL_READ = "SELECT * FROM CENMAN_AC_MEJORA_ERRORES WHERE ID_AC_ERROR=?";

  /*****************************
   *
   *   Setters and Getters
   *
   *****************************/
//
// idAcError
//

  public long getIdAcError() {
    return idAcError;
  }

  public void setIdAcError(long _idAcError) {
    idAcError = _idAcError;
    idAcErrorModified = true;
    idAcErrorNull = false;
  }

  /**
   * A null numeric column stores 0, so getIdAcError cannot tell 0 from null; callers must ask
   * isNullIdAcError.
   */
  public void setNullIdAcError() {
    idAcError = 0;
    idAcErrorModified = true;
    idAcErrorNull = true;
  }

  /**
   * Runs SQL SUM on this column over the rows matching _where and returns it as a double; see
   * sumByCriteria for how an empty match is reported.
   */
  public static double sumIdAcError(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_AC_ERROR");
  }

  public boolean isNullIdAcError() {
    return idAcErrorNull;
  }

//
// codError
//

  public String getCodError() {
    // Both a Java null and the literal text "null" come back as "", so an empty result does not
    // prove the column is null; isNullCodError gives the stored flag.
    if (codError == null) {
      return "";
    }
    if (codError.equals("null")) {
      return "";
    }
    return codError;
  }

  public void setCodError(String _codError) {
    codError = _codError;
    codErrorModified = true;
    // Passing null has the same effect as setNullCodError: the column is still marked modified and
    // will be written as SQL NULL.
    codErrorNull = codError == null;
  }

  public void setNullCodError() {
    codError = null;
    codErrorModified = true;
    codErrorNull = true;
  }

  public boolean isNullCodError() {
    return codErrorNull;
  }

//
// optimistLock
//

  public long getOptimistLock() {
    return optimistLock;
  }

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

//
// createDate
//

  public Date getCreateDate() {
    return createDate;
  }

  public void setCreateDate(Date _createDate) {
    // The argument goes through SQLLanguageHelper.simpleDateWithoutTime before being stored, and
    // the Null flag is taken from that result rather than from the argument.
    createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    createDateModified = true;
    createDateNull = createDate == null;
  }

  /**
   * Stores the argument unchanged, with no call to SQLLanguageHelper.
   */
  public void setCreateDateExtended(Date _createDate) {
    createDate = _createDate;
    createDateModified = true;
    createDateNull = createDate == null;
  }

  public void setNullCreateDate() {
    createDate = null;
    createDateModified = true;
    createDateNull = true;
  }

  public boolean isNullCreateDate() {
    return createDateNull;
  }

//
// updateDate
//

  public Date getUpdateDate() {
    return updateDate;
  }

  public void setUpdateDate(Date _updateDate) {
    // Same path as setCreateDate: the value passes through SQLLanguageHelper.simpleDateWithoutTime
    // and the Null flag follows its result.
    updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    updateDateModified = true;
    updateDateNull = updateDate == null;
  }

  public void setUpdateDateExtended(Date _updateDate) {
    updateDate = _updateDate;
    updateDateModified = true;
    updateDateNull = updateDate == null;
  }

  public void setNullUpdateDate() {
    updateDate = null;
    updateDateModified = true;
    updateDateNull = true;
  }

  public boolean isNullUpdateDate() {
    return updateDateNull;
  }

//
// updateProgram
//

  public String getUpdateProgram() {
    // Same rule as getCodError: null and the text "null" both return "".
    if (updateProgram == null) {
      return "";
    }
    if (updateProgram.equals("null")) {
      return "";
    }
    return updateProgram;
  }

  public void setUpdateProgram(String _updateProgram) {
    updateProgram = _updateProgram;
    updateProgramModified = true;
    updateProgramNull = updateProgram == null;
  }

  public void setNullUpdateProgram() {
    updateProgram = null;
    updateProgramModified = true;
    updateProgramNull = true;
  }

  public boolean isNullUpdateProgram() {
    return updateProgramNull;
  }

//
// updateUser
//

  public String getUpdateUser() {
    if (updateUser == null) {
      return "";
    }
    if (updateUser.equals("null")) {
      return "";
    }
    return updateUser;
  }

  public void setUpdateUser(String _updateUser) {
    updateUser = _updateUser;
    updateUserModified = true;
    updateUserNull = updateUser == null;
  }

  public void setNullUpdateUser() {
    updateUser = null;
    updateUserModified = true;
    updateUserNull = true;
  }

  public boolean isNullUpdateUser() {
    return updateUserNull;
  }

//
// idAccionMejora
//

  public long getIdAccionMejora() {
    return idAccionMejora;
  }

  public void setIdAccionMejora(long _idAccionMejora) {
    idAccionMejora = _idAccionMejora;
    idAccionMejoraModified = true;
    idAccionMejoraNull = false;
  }

  public void setNullIdAccionMejora() {
    idAccionMejora = 0;
    idAccionMejoraModified = true;
    idAccionMejoraNull = true;
  }

  /**
   * Sums ID_ACCION_MEJORA over the matching rows through sumByCriteria.
   */
  public static double sumIdAccionMejora(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_ACCION_MEJORA");
  }

  public boolean isNullIdAccionMejora() {
    return idAccionMejoraNull;
  }

/*****************************
 *
 *   Common methods
 *
 *****************************/

  public CenmanAcMejoraErrores copy() {
    // The copy is built through the public setters, so each of its Modified flags ends up true and
    // an insert on the copy writes every column. Strings are read through the getters, so a stored
    // text "null" becomes "" in the copy, and dates go through setCreateDate and setUpdateDate
    // rather than the Extended setters.
    CenmanAcMejoraErrores newObj = new CenmanAcMejoraErrores();
    if (idAcErrorNull) {
      newObj.setNullIdAcError();
    } else {
      newObj.setIdAcError(getIdAcError());
    }
    if (codErrorNull) {
      newObj.setNullCodError();
    } else {
      newObj.setCodError(getCodError());
    }
    if (optimistLockNull) {
      newObj.setNullOptimistLock();
    } else {
      newObj.setOptimistLock(getOptimistLock());
    }
    if (createDateNull) {
      newObj.setNullCreateDate();
    } else {
      newObj.setCreateDate(getCreateDate());
    }
    if (updateDateNull) {
      newObj.setNullUpdateDate();
    } else {
      newObj.setUpdateDate(getUpdateDate());
    }
    if (updateProgramNull) {
      newObj.setNullUpdateProgram();
    } else {
      newObj.setUpdateProgram(getUpdateProgram());
    }
    if (updateUserNull) {
      newObj.setNullUpdateUser();
    } else {
      newObj.setUpdateUser(getUpdateUser());
    }
    if (idAccionMejoraNull) {
      newObj.setNullIdAccionMejora();
    } else {
      newObj.setIdAccionMejora(getIdAccionMejora());
    }
    return newObj;
  }

  /**
   * When the object is inserted or updated, private and protected variables
   * are not new. this effect the use of modified flags. This method reset all
   * flags (one for any instance variable) after the completion of the insert
   * or update action.
   */
  protected void resetModifiedFlags() {
    // Called after a successful insert, insertAll or update, and by loadResultSet, so the object
    // then counts as matching the database row.
    idAcErrorModified = false;
    codErrorModified = false;
    optimistLockModified = false;
    createDateModified = false;
    updateDateModified = false;
    updateProgramModified = false;
    updateUserModified = false;
    idAccionMejoraModified = false;
  }

  /**
   * Set all modified flags.
   * This methods is used to enabling a full update and insert operations.
   */
  protected void setModifiedFlags() {
    // Used by delete, so that inserting the same object again sends every column, not just the
    // ones changed since the last write.
    idAcErrorModified = true;
    codErrorModified = true;
    optimistLockModified = true;
    createDateModified = true;
    updateDateModified = true;
    updateProgramModified = true;
    updateUserModified = true;
    idAccionMejoraModified = true;
  }

  /*****************************
   *
   *   CRUD methods
   *
   *****************************/

  /**
   * If a field is modified then is consider.
   * Fields that are not modified are not inserted.
   */
  public boolean insert(Connection _connection) throws SQLException {
    // Columns are appended in a fixed order that the binding block below repeats; the two
    // sequences must stay in step or values land in the wrong columns.
    StringBuffer strColumns = new StringBuffer(120);
    StringBuffer strValues = new StringBuffer(24);
    // cFirstTime is a space before the first item and a comma after it. Example: with only
    // codError and updateUser modified, the columns read `
    // "COD_ERROR","UPDATE_USER","OPTIMIST_LOCK"` and the values ` ?,?,?`.
    char cFirstTime = ' ';
    if (idAcErrorModified) {
      strColumns.append(cFirstTime);
      // Names are double-quoted here but unquoted in the update, delete and read statements; SQL
      // quoted identifiers are case-sensitive, so the uppercase spelling has to match the table
      // exactly.
      strColumns.append('"');
      strColumns.append("ID_AC_ERROR");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codErrorModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_ERROR");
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
    if (idAccionMejoraModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_ACCION_MEJORA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is always added last, so the statement has at least one column even when
    // nothing was modified.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';
    // 48 covers the fixed text around the two lists; StringBuffer grows if the estimate is short.
    StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENMAN_AC_MEJORA_ERRORES(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    // JDBC parameters start at 1; iIndex moves on only for modified columns, matching the
    // placeholder list built above.
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      if (idAcErrorModified) {
        if (idAcErrorNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, idAcError);
        }
        iIndex++;
      }
      if (codErrorModified) {
        if (codErrorNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, codError);
        }
        iIndex++;
      }
      if (createDateModified) {
        if (createDateNull) {
          ps.setNull(iIndex, java.sql.Types.DATE);
        } else {
          // A new Timestamp is made from the millisecond value, so the time part stored in the
          // Date is kept.
          ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
        }
        iIndex++;
      }
      if (updateDateModified) {
        if (updateDateNull) {
          ps.setNull(iIndex, java.sql.Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
        }
        iIndex++;
      }
      if (updateProgramModified) {
        if (updateProgramNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, updateProgram);
        }
        iIndex++;
      }
      if (updateUserModified) {
        if (updateUserNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, updateUser);
        }
        iIndex++;
      }
      if (idAccionMejoraModified) {
        if (idAccionMejoraNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, idAccionMejora);
        }
        iIndex++;
      }
      // A new row always starts at lock 1, whatever optimistLock held, and the field is set to 1
      // so a later update or delete finds the row.
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps != null) ps.close();
    }
    // Flags are cleared only after executeUpdate returns; if it throws, they stay set and a retry
    // sends the same columns.
    resetModifiedFlags();
    return true;
  }

  /**
   * All instance variables are considered.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    // Binds all eight placeholders of SQL_INSERT_ALL in its column order, ignoring the Modified
    // flags; the last placeholder is OPTIMIST_LOCK, set to 1.
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (idAcErrorNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, idAcError);
      }
      iIndex++;
      if (codErrorNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, codError);
      }
      iIndex++;
      if (createDateNull) {
        ps.setNull(iIndex, java.sql.Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
      }
      iIndex++;
      if (updateDateNull) {
        ps.setNull(iIndex, java.sql.Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
      }
      iIndex++;
      if (updateProgramNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, updateProgram);
      }
      iIndex++;
      if (updateUserNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, updateUser);
      }
      iIndex++;
      if (idAccionMejoraNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, idAccionMejora);
      }
      iIndex++;
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps != null) ps.close();
    }
    // The flags are cleared here as in insert, though this path never read them.
    resetModifiedFlags();
    return true;
  }

  /**
   * Only modified instance variables are updated.
   * If all variables are not modified then no update is performed.
   * Optimist lock filed is incremented.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    // Builds the SET list from the modified columns in the same order as insert, then adds the new
    // lock, and matches the row by key and current lock.
    StringBuffer strSet = new StringBuffer(136);
    char cFirstTime = ' ';
    // OPTIMIST_LOCK alone does not count: with nothing modified, no statement runs, the lock stays
    // as it was and the method still returns true.
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;
    // SET variables
    if (idAcErrorModified) {
      // The WHERE clause binds the same idAcError field, so the row matched is the one whose key
      // equals the value held now, including a value just set.
      strSet.append(cFirstTime);
      strSet.append("ID_AC_ERROR");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codErrorModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_ERROR");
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
    if (idAccionMejoraModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_ACCION_MEJORA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    // Example: with only updateUser modified the statement is "UPDATE CENMAN_AC_MEJORA_ERRORES SET
    // UPDATE_USER=?,OPTIMIST_LOCK=? WHERE ID_AC_ERROR=? AND OPTIMIST_LOCK=?".
    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(76 + strSet.length());
      strSentence.append("UPDATE CENMAN_AC_MEJORA_ERRORES SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_AC_ERROR=? " +
          "AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if (idAcErrorModified) {
          if (idAcErrorNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, idAcError);
          }
          iIndex++;
        }
        if (codErrorModified) {
          if (codErrorNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, codError);
          }
          iIndex++;
        }
        if (createDateModified) {
          if (createDateNull) {
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
          }
          iIndex++;
        }
        if (updateDateModified) {
          if (updateDateNull) {
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
          }
          iIndex++;
        }
        if (updateProgramModified) {
          if (updateProgramNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, updateProgram);
          }
          iIndex++;
        }
        if (updateUserModified) {
          if (updateUserNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, updateUser);
          }
          iIndex++;
        }
        if (idAccionMejoraModified) {
          if (idAccionMejoraNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, idAccionMejora);
          }
          iIndex++;
        }
        // The lock cycles through 1..99: 5 becomes 6, 98 becomes 99, 99 wraps to 1, and any value
        // of 99 or more also goes to 1.
        if (optimistLock < 99) {
          lNextOptimistLock = optimistLock + 1;
        } else {
          lNextOptimistLock = 1;
        }
        // After the SET values come the new lock, then the key and the old lock for the WHERE
        // clause, in that order.
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex, idAcError);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);
        // Zero rows means no row has this key with the old lock, because it was changed or deleted
        // since it was read; the exception leaves the object's lock and flags as they were.
        if (psUpdate.executeUpdate() == 0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_AC_MEJORA_ERRORES");
        }
      } finally {
        if (psUpdate != null) psUpdate.close();
      }
      // The object takes the new lock only after the row was written, so a second update in a row
      // matches.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Delete structural object with primary key.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    // Binds idAcError and optimistLock whatever their Null flags say, so a null key or lock is
    // sent as 0.
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, idAcError);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_AC_MEJORA_ERRORES");
      }
    } finally {
      if (ps != null) ps.close();
    }
    // All flags are raised so that a later insert of this object writes every column; the lock
    // field is left as it was.
    setModifiedFlags();
    return true;
  }

  /**
   * Load structural object with primary key specified
   */
  public static CenmanAcMejoraErrores read(Connection _connection,
                                           long _idAcError) throws SQLException {
    // Returns null when no row has the key; otherwise the object comes from loadResultSet with
    // every Modified flag cleared.
    CenmanAcMejoraErrores refCenmanAcMejoraErrores = new CenmanAcMejoraErrores();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idAcError);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next()) {
      refCenmanAcMejoraErrores.loadResultSet(rs);
    } else {
      refCenmanAcMejoraErrores = null;
    }
    ps.close();
    return refCenmanAcMejoraErrores;
  }

  /**
   * Loads all columns of the current row and clears the modified flags.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    // Each wasNull call must follow the getter for the same column, because it reports only the
    // most recent read.
    idAcError = _rs.getLong("ID_AC_ERROR");
    idAcErrorNull = _rs.wasNull();
    codError = _rs.getString("COD_ERROR");
    codErrorNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    // getDate is called twice when the value is present; wasNull on the next flag line reflects
    // whichever call ran last. Values are written as Timestamps but read back through getDate.
    if (_rs.getDate("CREATE_DATE") != null) {
      createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
    } else {
      createDate = null;
    }
    createDateNull = _rs.wasNull();
    if (_rs.getDate("UPDATE_DATE") != null) {
      updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
    } else {
      updateDate = null;
    }
    updateDateNull = _rs.wasNull();
    updateProgram = _rs.getString("UPDATE_PROGRAM");
    updateProgramNull = _rs.wasNull();
    updateUser = _rs.getString("UPDATE_USER");
    updateUserNull = _rs.wasNull();
    idAccionMejora = _rs.getLong("ID_ACCION_MEJORA");
    idAccionMejoraNull = _rs.wasNull();
    // Clearing the flags makes a freshly loaded object send nothing on update until a setter is
    // called.
    resetModifiedFlags();
  }

  /**
   * _where and _sort are placed into the SQL text as given; a null or blank value drops that
   * clause. Example: ("COD_ERROR='X'", "ID_AC_ERROR") gives "SELECT * FROM
   * CENMAN_AC_MEJORA_ERRORES WHERE COD_ERROR='X'  ORDER BY ID_AC_ERROR ". All matching rows are
   * loaded into the Vector before it returns.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENMAN_AC_MEJORA_ERRORES ";
    if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
    if (_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenmanAcMejoraErroreses = new Vector();
    while (ls_rs.next()) {
      CenmanAcMejoraErrores myCenmanAcMejoraErrores = new CenmanAcMejoraErrores();
      myCenmanAcMejoraErrores.loadResultSet(ls_rs);
      myCenmanAcMejoraErroreses.addElement(myCenmanAcMejoraErrores);
    }
    ls_rs.close();
    myStatement.close();
    return myCenmanAcMejoraErroreses;
  }

  /**
   * Builds the same query as search but leaves the Statement and ResultSet open; the caller must
   * call close on the returned iterator to release both.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENMAN_AC_MEJORA_ERRORES ";
    if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
    if (_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenmanAcMejoraErroreses = new SQLIterator(ls_rs);
    return itCenmanAcMejoraErroreses;
  }

  // --------------------------------------------------------------------------
  // countByCriteria
  // --------------------------------------------------------------------------

  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    // COUNT(*) without GROUP BY always yields one row, so the single next call is enough; an empty
    // match returns 0.
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_AC_MEJORA_ERRORES ";
    if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // next is always successful. look for the select without a group by
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  // --------------------------------------------------------------------------
  // sumByCriteria
  // --------------------------------------------------------------------------

  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    // _columnName is placed directly in the SQL. SUM over no matching rows is SQL NULL, which
    // getDouble reports as 0.
    String query = "SELECT SUM(" + _columnName +
        ") AS SUMATORY FROM CENMAN_AC_MEJORA_ERRORES ";
    if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // next is always successful. look for the select without a group by
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  // --------------------------------------------------------------------------
  // basic aritmetic calculations
  // --------------------------------------------------------------------------

  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
    // _function and _columnName are concatenated into the query. The result is null when there is
    // no row or the aggregate is NULL; a BigDecimal becomes a Double, a Timestamp becomes a
    // java.sql.Date, and other types are returned as the driver gives them.
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION" +
        " FROM CENMAN_AC_MEJORA_ERRORES ";
    if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof java.math.BigDecimal) {
        obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
      } else if (obj_result instanceof java.sql.Timestamp) {
        obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Returns the largest value of _columnName among the matching rows, converted as in
   * functionByCriteria.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Returns the smallest value of _columnName among the matching rows, converted as in
   * functionByCriteria.
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Asks the default sequence generator for the next value of CENMAN_SEQ_AC_MEJORA_ERRORES,
   * passing this class name, and stores it through setIdAcError, so the key is marked modified for
   * the next insert.
   */
  public void newId(Connection _connection) throws SQLException {
    long ll_newId = SequenceGeneratorManager.getInstance().getDefaultGenerator().
        getSequence("CENMAN_SEQ_AC_MEJORA_ERRORES", this.getClass().getName(), _connection);
    setIdAcError(ll_newId);
  }

  /**
   * Borrows a connection from Pool and returns it in the finally block, so it goes back even when
   * the sequence call throws.
   */
  public void newId() throws SQLException {
    // Take a connection from the pool if no connection is given.
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      newId(conn);
    } finally {
      if (conn != null)
        refPool.freeConnection(conn);
    }
  }

  /*****************************
   *
   *   Inner classes
   *
   *****************************/
  protected static class SQLIterator implements ISQLIterator {
    /**
     * ne records whether rs is positioned on a row not yet handed out.
     */
    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      // Moving to the first row up front lets hasNext answer without touching the cursor.
      ne = rs.next();
    }

    public boolean hasNext() throws SQLException {
      return ne;
    }

    /**
     * Loads the current row, then moves the cursor so ne is ready for the next hasNext; past the
     * last row it throws NoSuchElementException.
     */
    public Object next() throws SQLException {
      if (hasNext()) {
        CenmanAcMejoraErrores myCenmanAcMejoraErrores = new CenmanAcMejoraErrores();
        myCenmanAcMejoraErrores.loadResultSet(rs);
        ne = rs.next();
        return myCenmanAcMejoraErrores;
      } else {
        throw new NoSuchElementException();
      }
    }

    public void close() throws SQLException {
      // Closes the Statement that made the ResultSet, then the ResultSet itself, releasing what
      // searchIterator left open.
      rs.getStatement().close();
      rs.close();
    }
  }
}
