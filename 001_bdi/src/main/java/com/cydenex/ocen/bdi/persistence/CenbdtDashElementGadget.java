/*
 * Maps one row of table CENBDT_DASH_ELEMENT_GADGET to a Java object and moves it to and from the
 * database over JDBC. Each column has a value field plus a null flag and a modified flag; setters
 * set both flags, loadResultSet fills them from a row and clears the modified flags, and insert
 * and update write only the columns whose modified flag is set. OPTIMIST_LOCK carries an
 * optimistic-locking counter: inserts store 1, update and delete match the row on id and the
 * current counter, and update advances it. Static helpers run SELECT, COUNT, SUM, MIN and MAX
 * queries with caller-supplied WHERE and ORDER BY text, and newId draws the key from a database
 * sequence.
 */
package com.cydenex.ocen.bdi.persistence;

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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * One instance holds one row's values; a fresh instance has every null flag true and every
 * modified flag false, so calling insert on it writes only OPTIMIST_LOCK.
 */
public class CenbdtDashElementGadget {

  ////////////////////
  // Constants SQL
  ////////////////////

  private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_DASH_ELEMENT_GADGET(ID_DASH_ELEMENT_GADGET,COD_ELEMENTO,COD_GADGET,CREATE_DATE,UPDATE_DATE," +
                                               "UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
  /**
   * Deletes only when both the key and the counter match the caller's copy, so a row changed by
   * another update since it was read is left alone and delete sees zero affected rows.
   */
  private static final String SQL_DELETE = "DELETE FROM CENBDT_DASH_ELEMENT_GADGET WHERE ID_DASH_ELEMENT_GADGET=? AND OPTIMIST_LOCK=?";
  /**
   * Selects every column so that loadResultSet can read each one by name.
   */
  private static final String SQL_READ = "SELECT * FROM CENBDT_DASH_ELEMENT_GADGET WHERE ID_DASH_ELEMENT_GADGET=?";


  ////////////////////
  // Attributes
  ////////////////////

  // Column Name: ID_DASH_ELEMENT_GADGET
  private long idDashElementGadget;
  /**
   * True until a value is set or loaded; needed because a long field cannot hold SQL NULL, and the
   * write methods bind NULL while this is set.
   */
  private boolean idDashElementGadgetNull = true;
  /**
   * Set by every setter and cleared by resetModifiedFlags; insert and update include the column
   * only while this is true.
   */
  private boolean idDashElementGadgetModified = false;

  // Column Name: COD_ELEMENTO
  private String codElemento;
  private boolean codElementoNull = true;
  private boolean codElementoModified = false;

  // Column Name: COD_GADGET
  private String codGadget;
  private boolean codGadgetNull = true;
  private boolean codGadgetModified = false;

  // Column Name: OPTIMIST_LOCK
  private long optimistLock;
  /**
   * This null flag is never consulted when writing: insert, insertAll and update always bind a
   * number for OPTIMIST_LOCK.
   */
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;

  // Column Name: CREATE_DATE
  private Date createDate;
  private boolean createDateNull = true;
  private boolean createDateModified = false;

  // Column Name: UPDATE_DATE
  private Date updateDate;
  private boolean updateDateNull = true;
  private boolean updateDateModified = false;

  // Column Name: UPDATE_PROGRAM
  private String updateProgram;
  private boolean updateProgramNull = true;
  private boolean updateProgramModified = false;

  // Column Name: UPDATE_USER
  private String updateUser;
  private boolean updateUserNull = true;
  private boolean updateUserModified = false;

  ////////////////////
  // Methods
  ////////////////////

  public long getIdDashElementGadget() {
    return this.idDashElementGadget;
  }

  public void setIdDashElementGadget(long _idDashElementGadget) {
    this.idDashElementGadget = _idDashElementGadget;
    this.idDashElementGadgetModified = true;
    this.idDashElementGadgetNull = false;
  }

  /**
   * Marks the column for writing as SQL NULL; the 0 left in the field is what the getter returns
   * and also what update and delete bind as the key.
   */
  public void setNullIdDashElementGadget() {
    this.idDashElementGadget = 0;
    this.idDashElementGadgetModified = true;
    this.idDashElementGadgetNull = true;
  }

  /**
   * Sum of the key column over rows matching _where; sumByCriteria explains the result when
   * nothing matches.
   */
  public static double sumIdDashElementGadget(Connection _connection, String _where) throws SQLException {
    return CenbdtDashElementGadget.sumByCriteria(_connection,_where,"ID_DASH_ELEMENT_GADGET");
  }

  public boolean isNullIdDashElementGadget() {
    return this.idDashElementGadgetNull;
  }

  /**
   * Never returns null: a Java null and the four-letter text "null" both come back as an empty
   * string, so use isNullCodElemento to tell a missing value from an empty one.
   */
  public String getCodElemento() {
    if (this.codElemento == null) {
      return "";
    } else if (this.codElemento.equals("null")) {
      return "";
    } else {
      return this.codElemento;
    }
  }

  public void setCodElemento(String _codElemento) {
    this.codElemento = _codElemento;
    this.codElementoModified = true;
    // Passing null here has the same effect as setNullCodElemento.
    this.codElementoNull = (this.codElemento == null);
  }

  public void setNullCodElemento() {
    this.codElemento = null;
    this.codElementoModified = true;
    this.codElementoNull = true;
  }

  public boolean isNullCodElemento() {
    return this.codElementoNull;
  }

  public String getCodGadget() {
    if (this.codGadget == null) {
      return "";
    } else if (this.codGadget.equals("null")) {
      return "";
    } else {
      return this.codGadget;
    }
  }

  public void setCodGadget(String _codGadget) {
    this.codGadget = _codGadget;
    this.codGadgetModified = true;
    this.codGadgetNull = (this.codGadget == null);
  }

  public void setNullCodGadget() {
    this.codGadget = null;
    this.codGadgetModified = true;
    this.codGadgetNull = true;
  }

  public boolean isNullCodGadget() {
    return this.codGadgetNull;
  }

  public long getOptimistLock() {
    return this.optimistLock;
  }

  /**
   * insert, insertAll and update overwrite this with the counter they actually write, so a value
   * set here matters mainly for the WHERE clause of update and delete.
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

  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return CenbdtDashElementGadget.sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock() {
    return this.optimistLockNull;
  }

  /**
   * Returns the stored Date object itself, so changing it alters this object's value without
   * setting the modified flag.
   */
  public Date getCreateDate() {
    return this.createDate;
  }

  /**
   * Stores the date after SQLLanguageHelper.simpleDateWithoutTime, whereas setCreateDateExtended
   * stores the given value untouched; the null flag follows whatever the helper returns.
   */
  public void setCreateDate(Date _createDate) {
    this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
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

  /**
   * Returns the stored reference, as getCreateDate does.
   */
  public Date getUpdateDate() {
    return this.updateDate;
  }

  /**
   * Same handling as setCreateDate; the Extended variant below skips the helper.
   */
  public void setUpdateDate(Date _updateDate) {
    this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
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

  public String getUpdateProgram() {
    if (this.updateProgram == null) {
      return "";
    } else if (this.updateProgram.equals("null")) {
      return "";
    } else {
      return this.updateProgram;
    }
  }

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

  public String getUpdateUser() {
    if (this.updateUser == null) {
      return "";
    } else if (this.updateUser.equals("null")) {
      return "";
    } else {
      return this.updateUser;
    }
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
   * Builds a new instance through the public setters, so every column of the copy is marked
   * modified and the copy carries a full row for insertAll or insert. Because values pass through
   * the getters and setters, a string column holding the text "null" arrives as an empty non-null
   * string, and both dates pass through simpleDateWithoutTime again.
   */
  public CenbdtDashElementGadget copy() {
    CenbdtDashElementGadget newObj;

    newObj = new CenbdtDashElementGadget();
    if (this.idDashElementGadgetNull) {
      newObj.setNullIdDashElementGadget();
    } else {
      newObj.setIdDashElementGadget(this.getIdDashElementGadget());
    }
    if (this.codElementoNull) {
      newObj.setNullCodElemento();
    } else {
      newObj.setCodElemento(this.getCodElemento());
    }
    if (this.codGadgetNull) {
      newObj.setNullCodGadget();
    } else {
      newObj.setCodGadget(this.getCodGadget());
    }
    if (this.optimistLockNull) {
      newObj.setNullOptimistLock();
    } else {
      newObj.setOptimistLock(this.getOptimistLock());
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
    return newObj;
  }

  /**
   * Called after a successful write or a load so the object counts as matching the stored row;
   * later update calls then send only columns changed since.
   */
  protected void resetModifiedFlags() {
    this.idDashElementGadgetModified = false;
    this.codElementoModified = false;
    this.codGadgetModified = false;
    this.optimistLockModified = false;
    this.createDateModified = false;
    this.updateDateModified = false;
    this.updateProgramModified = false;
    this.updateUserModified = false;
  }

  /**
   * Used after delete so that inserting the same object again writes every column rather than only
   * OPTIMIST_LOCK.
   */
  protected void setModifiedFlags() {
    this.idDashElementGadgetModified = true;
    this.codElementoModified = true;
    this.codGadgetModified = true;
    this.optimistLockModified = true;
    this.createDateModified = true;
    this.updateDateModified = true;
    this.updateProgramModified = true;
    this.updateUserModified = true;
  }

  /**
   * Builds a column list and a matching placeholder list from the modified flags, then binds
   * values in the same column order, so the two runs of if blocks must stay aligned. The counter
   * column is always appended last and bound to 1. Example: with only codElemento and codGadget
   * set on a fresh object the text becomes INSERT INTO CENBDT_DASH_ELEMENT_GADGET(
   * "COD_ELEMENTO","COD_GADGET","OPTIMIST_LOCK") VALUES ( ?,?,?) with 1 bound third. No key is
   * generated here; newId fills it beforehand.
   */
  public boolean insert(Connection _connection) throws SQLException {

    StringBuffer strColumns = new StringBuffer(8 * 16);
    StringBuffer strValues = new StringBuffer(8 * 3);
    // Holds a space before the first item and a comma after it, which yields the separators
    // without trimming a trailing comma.
    char cFirstTime = ' ';
    PreparedStatement ls_statement;
    StringBuffer strSentence;



    if (this.idDashElementGadgetModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ID_DASH_ELEMENT_GADGET");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.codElementoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_ELEMENTO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.codGadgetModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_GADGET");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.createDateModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("CREATE_DATE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.updateDateModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.updateProgramModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.updateUserModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("UPDATE_USER");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    //It is assumed that the optimistlock is modified
    strColumns.append(cFirstTime);
    strColumns.append('\"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('\"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';


    // create sentence
    strSentence = new StringBuffer(50 +
                                   strColumns.length() +
                                   strValues.length());
    strSentence.append("INSERT INTO ");
    strSentence.append("CENBDT_DASH_ELEMENT_GADGET(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    ls_statement = null;
    // Next placeholder position; JDBC parameters are numbered from 1.
    int iIndex = 1;
    try {
      ls_statement = _connection.prepareStatement(strSentence.toString());
      if (this.idDashElementGadgetModified) {
        if (this.idDashElementGadgetNull) {
          ls_statement.setNull(iIndex, Types.NUMERIC);
        } else {
          ls_statement.setLong(iIndex, this.idDashElementGadget);
        }
        iIndex += 1;
      }
      if (this.codElementoModified) {
        if (this.codElementoNull) {
          ls_statement.setNull(iIndex, Types.VARCHAR);
        } else {
          ls_statement.setString(iIndex, this.codElemento);
        }
        iIndex += 1;
      }
      if (this.codGadgetModified) {
        if (this.codGadgetNull) {
          ls_statement.setNull(iIndex, Types.VARCHAR);
        } else {
          ls_statement.setString(iIndex, this.codGadget);
        }
        iIndex += 1;
      }
      if (this.createDateModified) {
        if (this.createDateNull) {
          ls_statement.setNull(iIndex, Types.DATE);
        } else {
          ls_statement.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
        }
        iIndex += 1;
      }
      if (this.updateDateModified) {
        if (this.updateDateNull) {
          ls_statement.setNull(iIndex, Types.DATE);
        } else {
          ls_statement.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
        }
        iIndex += 1;
      }
      if (this.updateProgramModified) {
        if (this.updateProgramNull) {
          ls_statement.setNull(iIndex, Types.VARCHAR);
        } else {
          ls_statement.setString(iIndex, this.updateProgram);
        }
        iIndex += 1;
      }
      if (this.updateUserModified) {
        if (this.updateUserNull) {
          ls_statement.setNull(iIndex, Types.VARCHAR);
        } else {
          ls_statement.setString(iIndex, this.updateUser);
        }
        iIndex += 1;
      }
      //It is assumed that the optimistlock is modified
      ls_statement.setLong(iIndex, 1);
      // The in-memory counter is set before executeUpdate runs, so it reads 1 even when the insert
      // then throws.
      this.setOptimistLock(1);

      ls_statement.executeUpdate();
    } catch (SQLException e) {
      // Rethrown unchanged; the try exists for the finally that closes the statement.
      throw e;
    } finally {
      if (ls_statement != null) {
        ls_statement.close();
      }
    }

    // Reached only after executeUpdate succeeds; on an exception the modified flags stay set, so
    // the same object still describes the pending insert.
    this.resetModifiedFlags();
    return true;
  }

  /**
   * Writes all eight columns with the fixed SQL_INSERT_ALL text regardless of the modified flags,
   * binding NULL wherever a null flag is set. The bind order ID, COD_ELEMENTO, COD_GADGET,
   * CREATE_DATE, UPDATE_DATE, UPDATE_PROGRAM, UPDATE_USER, OPTIMIST_LOCK must match that
   * constant's column list.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ls_statement;
    int iIndex = 1;

    ls_statement = null;
    try {
      ls_statement = _connection.prepareStatement(CenbdtDashElementGadget.SQL_INSERT_ALL);
      if (this.idDashElementGadgetNull) {
        ls_statement.setNull(iIndex, Types.NUMERIC);
      } else {
        ls_statement.setLong(iIndex, this.idDashElementGadget);
      }
      iIndex += 1;
      if (this.codElementoNull) {
        ls_statement.setNull(iIndex, Types.VARCHAR);
      } else {
        ls_statement.setString(iIndex, this.codElemento);
      }
      iIndex += 1;
      if (this.codGadgetNull) {
        ls_statement.setNull(iIndex, Types.VARCHAR);
      } else {
        ls_statement.setString(iIndex, this.codGadget);
      }
      iIndex += 1;
      if (this.createDateNull) {
        ls_statement.setNull(iIndex, Types.DATE);
      } else {
        // Dates are bound as a Timestamp built from the millisecond value, so a time of day kept
        // by setCreateDateExtended is sent along.
        ls_statement.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
      }
      iIndex += 1;
      if (this.updateDateNull) {
        ls_statement.setNull(iIndex, Types.DATE);
      } else {
        ls_statement.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
      }
      iIndex += 1;
      if (this.updateProgramNull) {
        ls_statement.setNull(iIndex, Types.VARCHAR);
      } else {
        ls_statement.setString(iIndex, this.updateProgram);
      }
      iIndex += 1;
      if (this.updateUserNull) {
        ls_statement.setNull(iIndex, Types.VARCHAR);
      } else {
        ls_statement.setString(iIndex, this.updateUser);
      }
      iIndex += 1;
      //It is assumed that the optimistlock is modified
      ls_statement.setLong(iIndex, 1);
      this.setOptimistLock(1);

      ls_statement.executeUpdate();
    } catch (SQLException e) {
      throw e;
    } finally {
      if (ls_statement != null) {
        ls_statement.close();
      }
    }

    this.resetModifiedFlags();
    return true;
  }

  /**
   * Builds a SET list from the modified flags, always adds OPTIMIST_LOCK, and matches the row on
   * the id field and the counter as currently held. When no data column is modified nothing is
   * sent and true is returned with the object unchanged. Otherwise zero affected rows raises
   * GcgcCorruptedRegisterException, which is how a row deleted or re-counted by another writer
   * since it was read shows up. On success the new counter is stored and the modified flags
   * cleared.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(8*18);
    PreparedStatement ls_statement;
    StringBuffer strSentence;
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    int iIndex;
    // Counter value to write; worked out just before binding.
    long lNextOptimistLock=1;


    if (this.idDashElementGadgetModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_DASH_ELEMENT_GADGET");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.codElementoModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_ELEMENTO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.codGadgetModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_GADGET");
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

    //OptimistLock is evaluated separately. There is always modification
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    // hasColumnToUpdate ignores the counter itself, so an object whose only change is
    // setOptimistLock is not written.
    if (hasColumnToUpdate) {
      strSentence = new StringBuffer(89
        +strSet.length());
      strSentence.append("UPDATE ");
      strSentence.append("CENBDT_DASH_ELEMENT_GADGET");
      strSentence.append(" SET ");
      strSentence.append(strSet);
      // After the SET values the parameters are the new counter, then the id, then the old
      // counter.
      strSentence.append(" WHERE ID_DASH_ELEMENT_GADGET=? AND OPTIMIST_LOCK=?");

      ls_statement = null;
      iIndex = 1;
      try {
        ls_statement = _connection.prepareStatement(strSentence.toString());

        if (this.idDashElementGadgetModified) {
          if (this.idDashElementGadgetNull) {
            ls_statement.setNull(iIndex, Types.NUMERIC);
          } else {
            ls_statement.setLong(iIndex, this.idDashElementGadget);
          }
          iIndex += 1;
        }
        if (this.codElementoModified) {
          if (this.codElementoNull) {
            ls_statement.setNull(iIndex, Types.VARCHAR);
          } else {
            ls_statement.setString(iIndex, this.codElemento);
          }
          iIndex += 1;
        }
        if (this.codGadgetModified) {
          if (this.codGadgetNull) {
            ls_statement.setNull(iIndex, Types.VARCHAR);
          } else {
            ls_statement.setString(iIndex, this.codGadget);
          }
          iIndex += 1;
        }
        if (this.createDateModified) {
          if (this.createDateNull) {
            ls_statement.setNull(iIndex, Types.DATE);
          } else {
            ls_statement.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
          }
          iIndex += 1;
        }
        if (this.updateDateModified) {
          if (this.updateDateNull) {
            ls_statement.setNull(iIndex, Types.DATE);
          } else {
            ls_statement.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
          }
          iIndex += 1;
        }
        if (this.updateProgramModified) {
          if (this.updateProgramNull) {
            ls_statement.setNull(iIndex, Types.VARCHAR);
          } else {
            ls_statement.setString(iIndex, this.updateProgram);
          }
          iIndex += 1;
        }
        if (this.updateUserModified) {
          if (this.updateUserNull) {
            ls_statement.setNull(iIndex, Types.VARCHAR);
          } else {
            ls_statement.setString(iIndex, this.updateUser);
          }
          iIndex += 1;
        }
        //OptimistLock is evaluated separately
        if (this.optimistLock < 99) {
          // The counter runs from 1 to 99 and wraps: 5 becomes 6, 98 becomes 99, and 99 or above
          // becomes 1; an object never loaded holds 0 and moves to 1.
          lNextOptimistLock = this.optimistLock + 1;
        } else {
          lNextOptimistLock = 1;
        }
        ls_statement.setLong(iIndex,lNextOptimistLock);
        iIndex+=1;
        ls_statement.setLong(iIndex, this.idDashElementGadget);
        iIndex += 1;
        ls_statement.setLong(iIndex, this.optimistLock);
        // Zero rows means no row had both this id and the old counter.
        if (ls_statement.executeUpdate() == 0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENBDT_DASH_ELEMENT_GADGET");
        }
      } catch (SQLException e) {
        throw e;
      } finally {
        if (ls_statement != null) {
          ls_statement.close();
        }
      }
      // Done only after a successful execute, so a failed update leaves the old counter and the
      // modified flags in place.
      this.setOptimistLock(lNextOptimistLock);
      this.resetModifiedFlags();
    }
    return true;
  }

  /**
   * Deletes by the id field and counter as held, without looking at the null flags; zero affected
   * rows raises GcgcCorruptedRegisterException with the same message text update uses. After
   * success every column is marked modified while the field values stay as they were.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ls_statement;
    int iIndex = 1;

    ls_statement = null;
    try {
      ls_statement = _connection.prepareStatement(CenbdtDashElementGadget.SQL_DELETE);
      ls_statement.setLong(iIndex, this.idDashElementGadget);
      iIndex += 1;
      ls_statement.setLong(iIndex, this.optimistLock);
      if (ls_statement.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENBDT_DASH_ELEMENT_GADGET");
      }
    } catch (SQLException e) {
      throw e;
    } finally {
      if (ls_statement != null) {
        ls_statement.close();
      }
    }

    this.setModifiedFlags();
    return true;
  }

  /**
   * Returns a loaded instance for the key, or null when no row has it. Closing the statement also
   * closes its result set under JDBC rules, so rs is not closed separately.
   */
  public static CenbdtDashElementGadget read(Connection _connection, long _idDashElementGadget)
  			throws SQLException {

    CenbdtDashElementGadget refCenbdtDashElementGadget;
    PreparedStatement ps;
    ResultSet rs;
    int iIndex=1;

    refCenbdtDashElementGadget = new CenbdtDashElementGadget();
    ps = null;
    ps = _connection.prepareStatement(CenbdtDashElementGadget.SQL_READ);
    ps.setLong(iIndex,_idDashElementGadget);
    iIndex+=1;
    rs = ps.executeQuery();
    if (rs.next()) {
      refCenbdtDashElementGadget.loadResultSet(rs);
    } else {
      refCenbdtDashElementGadget = null;
    }
    ps.close();
    return refCenbdtDashElementGadget;
  }

  /**
   * Reads the current row of _rs by column name, so it works for any query returning these column
   * labels, such as SELECT *. wasNull must follow each get immediately, since it reports only on
   * the most recent read. All modified flags are cleared at the end, so a following update sends
   * nothing until a setter is called.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    this.idDashElementGadget = _rs.getLong("ID_DASH_ELEMENT_GADGET");
    this.idDashElementGadgetNull = _rs.wasNull();
    this.codElemento = _rs.getString("COD_ELEMENTO");
    this.codElementoNull = _rs.wasNull();
    this.codGadget = _rs.getString("COD_GADGET");
    this.codGadgetNull = _rs.wasNull();
    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    this.optimistLockNull = _rs.wasNull();
    // getDate runs twice for a non-null date, and the second, non-null read is the one wasNull
    // then reports on; for a null date only the first call runs, so the flag is right either way.
    // Each date is rebuilt as a new java.sql.Date from its milliseconds.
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

    this.resetModifiedFlags();
  }

  /**
   * Runs SELECT * with _where inserted as raw SQL after WHERE and _sort after ORDER BY, each
   * skipped when null or only whitespace, and loads every row into a new instance. Example: _where
   * "COD_GADGET='G1'" and _sort "CREATE_DATE" give SELECT * FROM CENBDT_DASH_ELEMENT_GADGET WHERE
   * COD_GADGET='G1'  ORDER BY CREATE_DATE . No match yields an empty Vector, not null.
   */
  public static Vector search(Connection _connection,String _where,String _sort) throws SQLException {
    Statement ls_stmt;
    ResultSet ls_rs;
    String query = "SELECT * FROM CENBDT_DASH_ELEMENT_GADGET ";
    CenbdtDashElementGadget myCenbdtDashElementGadget;
    Vector myCenbdtDashElementGadgetes;


    if(_where != null && _where.trim().length() > 0){
      query += "WHERE " + _where + " ";
    }
    if(_sort != null && _sort.trim().length() > 0){
      query += " ORDER BY " + _sort + " ";
    }
    ls_stmt = _connection.createStatement();
    ls_rs = ls_stmt.executeQuery(query);
    myCenbdtDashElementGadgetes = new Vector();
    while(ls_rs.next()){
      myCenbdtDashElementGadget = new CenbdtDashElementGadget();
      myCenbdtDashElementGadget.loadResultSet(ls_rs);
      myCenbdtDashElementGadgetes.addElement(myCenbdtDashElementGadget);
    }
	  ls_rs.close();
	  ls_stmt.close();

    return myCenbdtDashElementGadgetes;
  }

  /**
   * Same query text as search, but rows are turned into objects one at a time as the caller
   * iterates. The statement and result set remain open after return; the caller must call close on
   * the iterator, which closes both.
   */
  public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException {
    Statement ls_stmt;
    ResultSet ls_rs;
    String query = "SELECT * FROM CENBDT_DASH_ELEMENT_GADGET ";
    SQLIterator itCenbdtDashElementGadgetes;


    if(_where != null && _where.trim().length() > 0){
      query += "WHERE " + _where + " ";
    }
    if(_sort != null && _sort.trim().length() > 0){
      query += " ORDER BY " + _sort + " ";
    }
    ls_stmt = _connection.createStatement();
    ls_rs = ls_stmt.executeQuery(query);
    itCenbdtDashElementGadgetes = new SQLIterator(ls_rs);


    return (ISQLIterator) itCenbdtDashElementGadgetes;
  }

  /**
   * COUNT(*) always yields exactly one row, so the result of next() is not checked; with no
   * matching rows the count is 0.
   */
  public static long countByCriteria(Connection _connection,String _where) throws SQLException {
    Statement ls_stmt;
    ResultSet ls_rs;
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_DASH_ELEMENT_GADGET ";
    long ll_recordCount;

    if(_where != null && _where.trim().length() > 0){
      query += "WHERE " + _where + " ";
    }
    ls_stmt = _connection.createStatement();
    ls_rs = ls_stmt.executeQuery(query);
    ls_rs.next();
    ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    ls_stmt.close();
    return ll_recordCount;
  }

  /**
   * _columnName is placed into the SQL text as given. SUM over no rows is SQL NULL, which
   * getDouble reads as 0, so an empty match and a true total of zero both return 0.0.
   */
  private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
    Statement ls_stmt;
    ResultSet ls_rs;
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_DASH_ELEMENT_GADGET ";
    double ld_sumatory;

    if(_where != null && _where.trim().length() > 0){
      query += "WHERE " + _where + " ";
    }
    ls_stmt = _connection.createStatement();
    ls_rs = ls_stmt.executeQuery(query);
    ls_rs.next();
    ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    ls_stmt.close();
    return ld_sumatory;
  }

  /**
   * Applies the aggregate named by _function to a column and normalises the value: BigDecimal
   * becomes Double and Timestamp becomes java.sql.Date, while other types pass through. Returns
   * null when no row comes back or the aggregate is SQL NULL, as with MAX over no matching rows.
   */
  private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws SQLException {
    Statement ls_stmt;
    ResultSet ls_rs;
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_DASH_ELEMENT_GADGET ";
    Object obj_result;

    if(_where != null && _where.trim().length() > 0){
      query += "WHERE " + _where + " ";
    }
    ls_stmt = _connection.createStatement();
    ls_rs = ls_stmt.executeQuery(query);
    obj_result = null;
    if(ls_rs.next()){
      obj_result = ls_rs.getObject("CALCULATION");
      if(obj_result instanceof BigDecimal){
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      } else if(obj_result instanceof Timestamp){
        obj_result = new Date(((Timestamp)obj_result).getTime());
      }
    }
    ls_rs.close();
    ls_stmt.close();
    return obj_result;
  }

  public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
    return CenbdtDashElementGadget.functionByCriteria(_connection,_where,_columnName,"MAX");
  }

  public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
    return CenbdtDashElementGadget.functionByCriteria(_connection,_where,_columnName,"MIN");
  }

  /**
   * Reads NEXTVAL of the sequence in the Oracle FROM DUAL form and stores it through
   * setIdDashElementGadget, which marks the id as set and modified so the next insert includes it.
   * If the query returns no row the id is left as it was.
   */
  public void newId(Connection _connection) throws SQLException {
    ResultSet rs;
    Statement st;

    rs = null;
    st = null;
    try {
      st = _connection.createStatement();
      rs = st.executeQuery("SELECT CENBDT_SEQ_DASH_ELEMENT_GADGET.NEXTVAL FROM DUAL");
      if (rs.next()) {
        this.setIdDashElementGadget(rs.getLong(1));
      }
      rs.close();
    } finally {
      if (st != null) {
        st.close();
      }
    }
  }

  /**
   * Borrows a connection from the shared Pool for the sequence read and hands it back in finally,
   * even when the query throws.
   */
  public void newId() throws SQLException {
    Pool refPool;
    Connection conn;

    refPool = Pool.getInstance();
    conn = null;
    try {
      conn = refPool.getConnection();
      this.newId(conn);
    } finally {
      if (conn != null) refPool.freeConnection(conn);
    }
  }

  /**
   * Reads one row ahead: ne holds whether the result set sits on a row not yet handed out. With
   * two rows the constructor sets ne true, the first next returns row one and leaves ne true, the
   * second returns row two and sets ne false, and a third call throws NoSuchElementException.
   */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException {
      this.rs=_rs;
      ne=rs.next();
    }

    public boolean hasNext() throws SQLException {
      return ne;
    }

    public Object next() throws SQLException {
      CenbdtDashElementGadget myCenbdtDashElementGadget;

      if (hasNext()) {
        myCenbdtDashElementGadget = new CenbdtDashElementGadget();
        // The row must be loaded before advancing, since loadResultSet reads whatever row the
        // cursor is on.
        myCenbdtDashElementGadget.loadResultSet(rs);
        ne=rs.next();
        return myCenbdtDashElementGadget;
      } else {
        throw new NoSuchElementException();
      }
    }

    /**
     * Closes the statement that produced the rows, which searchIterator left open, and then the
     * result set.
     */
    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }
}
