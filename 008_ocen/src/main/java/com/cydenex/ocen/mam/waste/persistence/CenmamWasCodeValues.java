/*
 * Maps one row of the CENMAM_WAS_CODE_VALUES table to an in-memory record and reads, writes,
 * deletes and aggregates such rows over a caller-supplied JDBC connection. Each column is held as
 * a value plus two flags: a null flag, which records SQL NULL, and a modified flag, which decides
 * which columns insert and update write. The optimistic-lock column is set to 1 on insert and
 * advanced on each update. Update and delete match the row on both the id and that lock. Loading
 * from a result set clears the modified flags; a successful delete sets them all.
 */
package com.cydenex.ocen.mam.waste.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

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
 * Mutable record for one row; instances are not synchronized, and each read, search or iterator
 * step builds a fresh instance from the current result-set row.
 */
public class CenmamWasCodeValues {
  /**
   * Fixed statements. SQL_INSERT_ALL has nine placeholders in table-column order, and insertAll
   * binds them in that same order. SQL_DELETE and SQL_READ take the id, and SQL_DELETE also takes
   * the lock value.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_WAS_CODE_VALUES(ID_W_CODE_VALUE,ID_W_CODE,ID_NODE,DENSITY_VALUE,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)", SQL_DELETE = "DELETE FROM CENMAM_WAS_CODE_VALUES WHERE ID_W_CODE_VALUE=? AND OPTIMIST_LOCK=?", SQL_READ = "SELECT * FROM CENMAM_WAS_CODE_VALUES WHERE ID_W_CODE_VALUE=?";
  /**
   * Each column below has a value, a Null flag that starts true, and a Modified flag that starts
   * false. A new instance therefore reads as all-NULL, and nothing is written for it until a
   * setter marks a column.
   */
  private long idWCodeValue;
  private boolean idWCodeValueNull = true, idWCodeValueModified = false;
  private long idWCode;
  private boolean idWCodeNull = true, idWCodeModified = false;
  private String idNode;
  private boolean idNodeNull = true, idNodeModified = false;
  private double densityValue;
  private boolean densityValueNull = true, densityValueModified = false;
  private Date createDate;
  private boolean createDateNull = true, createDateModified = false;
  private Date updateDate;
  private boolean updateDateNull = true, updateDateModified = false;
  private String updateUser;
  private boolean updateUserNull = true, updateUserModified = false;
  private String updateProgram;
  private boolean updateProgramNull = true, updateProgramModified = false;
  private long optimistLock;
  private boolean optimistLockNull = true, optimistLockModified = false;

  public long getIdWCodeValue() {
    return this.idWCodeValue;
  }

  /**
   * Setters for the numeric columns mark the column as modified and not null. Passing 0 therefore
   * stores 0, not NULL.
   */
  public void setIdWCodeValue(long _idWCodeValue) {
    this.idWCodeValue = _idWCodeValue;
    this.idWCodeValueModified = true;
    this.idWCodeValueNull = false;
  }

  /**
   * The value is zeroed, but it is the flags that make insert and update bind SQL NULL for this
   * column.
   */
  public void setNullIdWCodeValue() {
    this.idWCodeValue = 0;
    this.idWCodeValueModified = true;
    this.idWCodeValueNull = true;
  }

  /**
   * The static sum helpers delegate to sumByCriteria with a fixed column name. The result is a
   * double even for long columns.
   */
  public static double sumIdWCodeValue(Connection _connection,
      String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_W_CODE_VALUE");
  }

  public boolean isNullIdWCodeValue() {
    return this.idWCodeValueNull;
  }

  public long getIdWCode() {
    return this.idWCode;
  }

  public void setIdWCode(long _idWCode) {
    this.idWCode = _idWCode;
    this.idWCodeModified = true;
    this.idWCodeNull = false;
  }

  public void setNullIdWCode() {
    this.idWCode = 0;
    this.idWCodeModified = true;
    this.idWCodeNull = true;
  }

  public static double sumIdWCode(Connection _connection,
      String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_W_CODE");
  }

  public boolean isNullIdWCode() {
    return this.idWCodeNull;
  }

  /**
   * A Java null and the literal text "null" both come back as an empty string. Callers cannot tell
   * these apart from a stored empty string without isNullIdNode.
   */
  public String getIdNode() {
    if (this.idNode == null) {
      return "";
    } else if (this.idNode.equals("null")) {
      return "";
    }
    return this.idNode;
  }

  /**
   * Passing null here is the same as setNullIdNode. Any non-null string, including an empty one,
   * is stored and bound as given.
   */
  public void setIdNode(String _idNode) {
    this.idNode = _idNode;
    this.idNodeModified = true;
    this.idNodeNull = (this.idNode == null);
  }

  public void setNullIdNode() {
    this.idNode = null;
    this.idNodeModified = true;
    this.idNodeNull = true;
  }

  public boolean isNullIdNode() {
    return this.idNodeNull;
  }

  public double getDensityValue() {
    return this.densityValue;
  }

  public void setDensityValue(double _densityValue) {
    this.densityValue = _densityValue;
    this.densityValueModified = true;
    this.densityValueNull = false;
  }

  public void setNullDensityValue() {
    this.densityValue = 0;
    this.densityValueModified = true;
    this.densityValueNull = true;
  }

  public static double sumDensityValue(Connection _connection,
      String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "DENSITY_VALUE");
  }

  public boolean isNullDensityValue() {
    return this.densityValueNull;
  }

  public Date getCreateDate() {
    return this.createDate;
  }

  public void setCreateDate(Date _createDate) {
    this.createDate = _createDate;
    this.createDateModified = true;
    this.createDateNull = (this.createDate == null);
  }

  /**
   * Behaves exactly like setCreateDate, including treating a null argument as SQL NULL.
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

  public Date getUpdateDate() {
    return this.updateDate;
  }

  public void setUpdateDate(Date _updateDate) {
    this.updateDate = _updateDate;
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

  public String getUpdateUser() {
    if (this.updateUser == null) {
      return "";
    } else if (this.updateUser.equals("null")) {
      return "";
    }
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

  public String getUpdateProgram() {
    if (this.updateProgram == null) {
      return "";
    } else if (this.updateProgram.equals("null")) {
      return "";
    }
    return this.updateProgram;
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

  public long getOptimistLock() {
    return this.optimistLock;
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

  public static double sumOptimistLock(Connection _connection,
      String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock() {
    return this.optimistLockNull;
  }

  /**
   * Builds a new instance through the public setters. Every column in the copy, including ones
   * NULL in the source, comes out flagged modified, so inserting the copy writes all columns. The
   * Date objects are shared, not cloned.
   */
  public CenmamWasCodeValues copy() {
    CenmamWasCodeValues newObj = new CenmamWasCodeValues();
    if (this.idWCodeValueNull) {
      newObj.setNullIdWCodeValue();
    } else {
      newObj.setIdWCodeValue(getIdWCodeValue());
    }
    if (this.idWCodeNull) {
      newObj.setNullIdWCode();
    } else {
      newObj.setIdWCode(getIdWCode());
    }
    if (this.idNodeNull) {
      newObj.setNullIdNode();
    } else {
      // Copies go through getIdNode, so a stored string of exactly "null" becomes an empty,
      // non-null string in the copy. The same holds for the update user and program.
      newObj.setIdNode(getIdNode());
    }
    if (this.densityValueNull) {
      newObj.setNullDensityValue();
    } else {
      newObj.setDensityValue(getDensityValue());
    }
    if (this.createDateNull) {
      newObj.setNullCreateDate();
    } else {
      newObj.setCreateDate(getCreateDate());
    }
    if (this.updateDateNull) {
      newObj.setNullUpdateDate();
    } else {
      newObj.setUpdateDate(getUpdateDate());
    }
    if (this.updateUserNull) {
      newObj.setNullUpdateUser();
    } else {
      newObj.setUpdateUser(getUpdateUser());
    }
    if (this.updateProgramNull) {
      newObj.setNullUpdateProgram();
    } else {
      newObj.setUpdateProgram(getUpdateProgram());
    }
    if (this.optimistLockNull) {
      newObj.setNullOptimistLock();
    } else {
      newObj.setOptimistLock(getOptimistLock());
    }
    return newObj;
  }

  /**
   * Called after a successful write or load, so a later update sends only the columns changed
   * since then.
   */
  protected void resetModifiedFlags() {
    this.idWCodeValueModified = false;
    this.idWCodeModified = false;
    this.idNodeModified = false;
    this.densityValueModified = false;
    this.createDateModified = false;
    this.updateDateModified = false;
    this.updateUserModified = false;
    this.updateProgramModified = false;
    this.optimistLockModified = false;
  }

  /**
   * Used after delete so that re-inserting the same instance writes every column.
   */
  protected void setModifiedFlags() {
    this.idWCodeValueModified = true;
    this.idWCodeModified = true;
    this.idNodeModified = true;
    this.densityValueModified = true;
    this.createDateModified = true;
    this.updateDateModified = true;
    this.updateUserModified = true;
    this.updateProgramModified = true;
    this.optimistLockModified = true;
  }

  /**
   * Inserts only the modified columns plus OPTIMIST_LOCK, leaving the rest to table defaults.
   * Column names are double-quoted, so they match case-sensitively. Returns true, or throws
   * SQLException from the driver.
   */
  public boolean insert(Connection _connection) throws SQLException {
    StringBuffer strColumns = new StringBuffer(131), strValues = new StringBuffer(27);
    char cFirstTime = ' ';
    // Unless the caller set them (even to null), both dates default to the current time. Because
    // setters are used, these columns become modified and are included in the insert.
    if (!this.createDateModified) {
      setCreateDate(new Date(System.currentTimeMillis()));
    }
    if (!this.updateDateModified) {
      setUpdateDate(new Date(System.currentTimeMillis()));
    }
    // cFirstTime starts as a space and becomes a comma after the first column. For example, with
    // only the id modified plus the defaulted dates, this builds the columns '
    // "ID_W_CODE_VALUE","CREATE_DATE","UPDATE_DATE","OPTIMIST_LOCK"' and the values ' ?,?,?,?'.
    if (this.idWCodeValueModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_W_CODE_VALUE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.idWCodeModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_W_CODE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.idNodeModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_NODE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.densityValueModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DENSITY_VALUE");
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
    if (this.updateUserModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_USER");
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
    // OPTIMIST_LOCK is appended unconditionally, so the statement always has at least one column
    // even if nothing else was modified.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';
    // The 46 covers the fixed text around the two lists; it only sizes the buffer.
    StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENMAM_WAS_CODE_VALUES(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      // Parameters must be bound in the same order and under the same flags as the columns were
      // appended above. Reordering either block shifts every later placeholder.
      if (this.idWCodeValueModified) {
        if (this.idWCodeValueNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, this.idWCodeValue);
        }
        iIndex++;
      }
      if (this.idWCodeModified) {
        if (this.idWCodeNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, this.idWCode);
        }
        iIndex++;
      }
      if (this.idNodeModified) {
        if (this.idNodeNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, this.idNode);
        }
        iIndex++;
      }
      if (this.densityValueModified) {
        if (this.densityValueNull) {
          ps.setNull(iIndex, Types.DOUBLE);
        } else {
          ps.setDouble(iIndex, this.densityValue);
        }
        iIndex++;
      }
      if (this.createDateModified) {
        if (this.createDateNull) {
          ps.setNull(iIndex, Types.DATE);
        } else {
          // java.sql.Date carries milliseconds, and binding through Timestamp keeps the time of
          // day that setDate could drop.
          ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
        }
        iIndex++;
      }
      if (this.updateDateModified) {
        if (this.updateDateNull) {
          ps.setNull(iIndex, Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
        }
        iIndex++;
      }
      if (this.updateUserModified) {
        if (this.updateUserNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, this.updateUser);
        }
        iIndex++;
      }
      if (this.updateProgramModified) {
        if (this.updateProgramNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, this.updateProgram);
        }
        iIndex++;
      }
      // The lock always starts at 1 for a new row, and the in-memory copy is set to match before
      // execution. If executeUpdate throws, the object already holds 1 and its modified flags stay
      // set.
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps != null) {
        ps.close();
      }
    }
    // Flags are cleared only after executeUpdate returns; on an exception the finally block closes
    // the statement and the flags remain.
    resetModifiedFlags();
    return true;
  }

  /**
   * Writes all nine columns regardless of the modified flags, binding NULL wherever the Null flag
   * is set. Unlike insert, it does not default the two dates, so a fresh instance inserts them as
   * NULL.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (this.idWCodeValueNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, this.idWCodeValue);
      }
      iIndex++;
      if (this.idWCodeNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, this.idWCode);
      }
      iIndex++;
      if (this.idNodeNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, this.idNode);
      }
      iIndex++;
      if (this.densityValueNull) {
        ps.setNull(iIndex, Types.DOUBLE);
      } else {
        ps.setDouble(iIndex, this.densityValue);
      }
      iIndex++;
      if (this.createDateNull) {
        ps.setNull(iIndex, Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
      }
      iIndex++;
      if (this.updateDateNull) {
        ps.setNull(iIndex, Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
      }
      iIndex++;
      if (this.updateUserNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, this.updateUser);
      }
      iIndex++;
      if (this.updateProgramNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, this.updateProgram);
      }
      iIndex++;
      // The lock is always written as 1, whatever optimistLock held before.
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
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
   * Writes only the modified columns plus a new lock value, matching the row on the current id and
   * current lock. If no column other than the lock is modified, nothing is executed and true is
   * returned.
   */
  public boolean update(Connection _connection) throws SQLException,
      GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(149);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    // Initial value only; it is recomputed from optimistLock before binding.
    long lNextOptimistLock = 1;
    if (this.idWCodeValueModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_W_CODE_VALUE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.idWCodeModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_W_CODE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.idNodeModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_NODE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.densityValueModified) {
      strSet.append(cFirstTime);
      strSet.append("DENSITY_VALUE");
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
    if (this.updateUserModified) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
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
    // OPTIMIST_LOCK is always in the SET list, but it alone does not count as a column to update.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(78 + strSet.length());
      strSentence.append("UPDATE CENMAM_WAS_CODE_VALUES SET ");
      strSentence.append(strSet);
      // The WHERE binds this.idWCodeValue as currently held, so if the id was changed since
      // loading, the row matched is the one with the new id.
      strSentence.append(" WHERE ID_W_CODE_VALUE=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if (this.idWCodeValueModified) {
          if (this.idWCodeValueNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, this.idWCodeValue);
          }
          iIndex++;
        }
        if (this.idWCodeModified) {
          if (this.idWCodeNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, this.idWCode);
          }
          iIndex++;
        }
        if (this.idNodeModified) {
          if (this.idNodeNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, this.idNode);
          }
          iIndex++;
        }
        if (this.densityValueModified) {
          if (this.densityValueNull) {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          } else {
            psUpdate.setDouble(iIndex, this.densityValue);
          }
          iIndex++;
        }
        if (this.createDateModified) {
          if (this.createDateNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
          }
          iIndex++;
        }
        if (this.updateDateModified) {
          if (this.updateDateNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
          }
          iIndex++;
        }
        if (this.updateUserModified) {
          if (this.updateUserNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, this.updateUser);
          }
          iIndex++;
        }
        if (this.updateProgramModified) {
          if (this.updateProgramNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, this.updateProgram);
          }
          iIndex++;
        }
        // The lock cycles from 1 to 99 and wraps: 5 becomes 6, 98 becomes 99, and 99 (or anything
        // larger) becomes 1. A row still at 0 becomes 1.
        if (this.optimistLock < 99) {
          lNextOptimistLock = this.optimistLock + 1;
        } else {
          lNextOptimistLock = 1;
        }
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        // The last two placeholders belong to the WHERE clause and come after all SET parameters.
        psUpdate.setLong(iIndex, this.idWCodeValue);
        iIndex++;
        psUpdate.setLong(iIndex, this.optimistLock);
        // Zero rows means the id is absent or another writer has advanced the lock since this
        // object was loaded. The in-memory lock and flags are left unchanged in that case.
        if (psUpdate.executeUpdate() == 0) {
          throw new GcgcCorruptedRegisterException(
              "No rows updated in table CENMAM_WAS_CODE_VALUES");
        }
      } finally {
        if (psUpdate != null) {
          psUpdate.close();
        }
      }
      // Only after a successful update does the object take the new lock, so a second update from
      // the same instance matches the row it just wrote.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Deletes by id and current lock, so a stale lock fails the same way update does. It throws
   * GcgcCorruptedRegisterException when no row matches.
   */
  public boolean delete(Connection _connection) throws SQLException,
      GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, this.idWCodeValue);
      iIndex++;
      ps.setLong(iIndex, this.optimistLock);
      if (ps.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException(
            "No rows updated in table CENMAM_WAS_CODE_VALUES");
      }
    } finally {
      if (ps != null) {
        ps.close();
      }
    }
    // Marking every column modified lets a later insert on this instance recreate the full row.
    // The in-memory values themselves are kept.
    setModifiedFlags();
    return true;
  }

  /**
   * Returns a new loaded instance, or null when no row has that id. The statement is closed only
   * on the normal path.
   */
  public static CenmamWasCodeValues read(Connection _connection,
      long _idWCodeValue) throws SQLException {
    CenmamWasCodeValues refCenmamWasCodeValues = new CenmamWasCodeValues();
    PreparedStatement ps = null;
    ResultSet rs = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idWCodeValue);
    iIndex++;
    rs = ps.executeQuery();
    if (rs.next()) {
      refCenmamWasCodeValues.loadResultSet(rs);
    } else {
      // An absent row is reported as null rather than as an exception, so callers must check the
      // result.
      refCenmamWasCodeValues = null;
    }
    ps.close();
    return refCenmamWasCodeValues;
  }

  /**
   * Reads every column by name and sets each Null flag from wasNull immediately after the matching
   * getter. Because the flags are reset afterward, a loaded record updates nothing until a setter
   * is called.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    this.idWCodeValue = _rs.getLong("ID_W_CODE_VALUE");
    this.idWCodeValueNull = _rs.wasNull();
    this.idWCode = _rs.getLong("ID_W_CODE");
    this.idWCodeNull = _rs.wasNull();
    this.idNode = _rs.getString("ID_NODE");
    this.idNodeNull = _rs.wasNull();
    this.densityValue = _rs.getDouble("DENSITY_VALUE");
    this.densityValueNull = _rs.wasNull();
    // getDate is called twice; the second call is the last read before wasNull below, so the flag
    // reflects CREATE_DATE. The value is rewrapped in a new Date.
    if (_rs.getDate("CREATE_DATE") != null) {
      this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
    } else {
      this.createDate = null;
    }
    // This wasNull must stay directly after the CREATE_DATE reads; reading another column first
    // would make it report that column instead.
    this.createDateNull = _rs.wasNull();
    if (_rs.getDate("UPDATE_DATE") != null) {
      this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
    } else {
      this.updateDate = null;
    }
    this.updateDateNull = _rs.wasNull();
    this.updateUser = _rs.getString("UPDATE_USER");
    this.updateUserNull = _rs.wasNull();
    this.updateProgram = _rs.getString("UPDATE_PROGRAM");
    this.updateProgramNull = _rs.wasNull();
    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    this.optimistLockNull = _rs.wasNull();
    // Marks the object as matching the database, so a following update sends only later changes.
    resetModifiedFlags();
  }

  /**
   * Builds a statement from the table plus optional WHERE and ORDER BY text appended verbatim.
   * Null or blank criteria are skipped, so null and null return every row in database order. It
   * returns a Vector of fully loaded records.
   */
  public static java.util.Vector search(Connection _connection,
      String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENMAM_WAS_CODE_VALUES ";
    // The criteria are plain SQL fragments concatenated into the query, not parameters, so they
    // must use the table's column names and the database's syntax.
    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }
    // The sort text is likewise inserted as-is after ORDER BY, for example "DENSITY_VALUE DESC".
    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query = query + " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenmamWasCodeValueses = new Vector();
    CenmamWasCodeValues myCenmamWasCodeValues;
    while (ls_rs.next()) {
      myCenmamWasCodeValues = new CenmamWasCodeValues();
      myCenmamWasCodeValues.loadResultSet(ls_rs);
      myCenmamWasCodeValueses.addElement(myCenmamWasCodeValues);
    }
    ls_rs.close();
    myStatement.close();
    return myCenmamWasCodeValueses;
  }

  /**
   * Runs the same query as search but returns a cursor-backed iterator that loads one row per next
   * call. The statement and result set stay open until the iterator's close method is called.
   */
  public static ISQLIterator searchIterator(Connection _connection,
      String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENMAM_WAS_CODE_VALUES ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query = query + " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenmamWasCodeValueses = new SQLIterator(ls_rs);
    return itCenmamWasCodeValueses;
  }

  /**
   * COUNT(*) always returns exactly one row, so next is called without a check; an empty match
   * yields 0.
   */
  public static long countByCriteria(Connection _connection,
      String _where) throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_WAS_CODE_VALUES ";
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
   * Backs the public sum helpers. With no matching rows SUM returns SQL NULL, and getDouble then
   * yields 0.0, so "no rows" and "total of zero" look the same to callers.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_WAS_CODE_VALUES ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    // The column name is concatenated into the select list, so it must be a real column of this
    // table.
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Applies the given SQL aggregate to one column and normalizes the driver's type. Numeric
   * results that arrive as BigDecimal become Double, and Timestamps become java.sql.Date. It
   * returns null when the aggregate is NULL, for example MAX over no rows.
   */
  private static Object functionByCriteria(Connection _connection,
      String _where, String _columnName, String _function) throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_WAS_CODE_VALUES ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      // Other result types, such as strings for a VARCHAR column, are returned as the driver
      // produced them.
      if (obj_result instanceof BigDecimal) {
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      } else if (obj_result instanceof Timestamp) {
        obj_result = new Date(((Timestamp)obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * For example, maxByCriteria(conn, "ID_W_CODE=7", "DENSITY_VALUE") returns a Double, or null if
   * no row has ID_W_CODE 7.
   */
  public static Object maxByCriteria(Connection _connection,
      String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  public static Object minByCriteria(Connection _connection,
      String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Fetches the next value of the table's sequence from DUAL and stores it through
   * setIdWCodeValue. That marks the id modified, so the following insert includes it. The
   * connection is not closed here.
   */
  public void newId(Connection _connection) throws SQLException {
    Statement st = null;
    ResultSet rs = null;
    try {
      st = _connection.createStatement();
      rs = st.executeQuery("SELECT CENMAM_SEQ_WAS_CODE_VALUES.NEXTVAL FROM DUAL");
      // If the query returns no row, the id keeps its previous value and its flags are unchanged.
      if (rs.next()) {
        setIdWCodeValue(rs.getLong(1));
      }
      rs.close();
    } finally {
      if (st != null) {
        st.close();
      }
    }
  }

  /**
   * Convenience form that borrows a connection from the shared Pool and always hands it back in
   * the finally block, even when the sequence query fails.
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

  /**
   * Lazy iterator over an open result set; each next call builds a new record from the current
   * row.
   */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    /**
     * True while the cursor rests on an unread row; this look-ahead is what hasNext reports.
     */
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException {
      this.rs = _rs;
      // The constructor advances to the first row, so an empty result makes hasNext false
      // immediately.
      this.ne = rs.next();
    }

    public boolean hasNext() throws SQLException {
      return ne;
    }

    /**
     * Loads the current row before advancing, because loadResultSet reads from wherever the cursor
     * stands. Calling next after the last row throws NoSuchElementException.
     */
    public Object next() throws SQLException {
      if (hasNext()) {
        CenmamWasCodeValues myCenmamWasCodeValues = new CenmamWasCodeValues();
        myCenmamWasCodeValues.loadResultSet(this.rs);
        // Advancing here sets up hasNext for the following call.
        this.ne = this.rs.next();
        return myCenmamWasCodeValues;
      }
      throw new NoSuchElementException();
    }

    /**
     * Closes the owning Statement first, then the result set. This is the only release of the
     * Statement that searchIterator created, so callers must invoke it when done.
     */
    public void close() throws SQLException {
      this.rs.getStatement().close();
      this.rs.close();
    }
  }
}
