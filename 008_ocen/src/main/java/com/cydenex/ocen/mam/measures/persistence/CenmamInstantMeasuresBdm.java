/*
 * Maps one row of CENMAM_INSTANT_MEASURES_BDM to an object and runs JDBC statements against that
 * table. Each of the eight columns is held as a value plus a Null flag and a Modified flag.
 * Setters raise the Modified flag, and insert and update build their column lists and bind their
 * parameters from the Modified columns, in one fixed column order that the SQL text and the
 * binding steps must share. read, search and loadResultSet fill objects from query rows without
 * touching the Modified flags. OPTIMIST_LOCK acts as a version counter: inserts write 1, update
 * and delete match on the current value, and update advances it. Static helpers count rows, or
 * take SUM, MAX or MIN over the rows picked by a WHERE text the caller supplies.
 */
package com.cydenex.ocen.mam.measures.persistence;

import isf.db.Pool;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * One instance stands for one row; the static methods work on the table as a whole.
 */
public class CenmamInstantMeasuresBdm {

  /**
   * Lists all eight columns in the same order that insertAll binds them; changing the order here
   * or there shifts each value into another column.
   */
  private final static String SQL_INSERT_ALL = "INSERT INTO CENMAM_INSTANT_MEASURES_BDM(ID_INSTANT_MEASURE,ID_MEASURE,COD_MEASURE,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";


  /**
   * Each column is kept as three fields: the value, a Null flag that starts true so an untouched
   * object reads as all-NULL, and a Modified flag that starts false and decides whether insert and
   * update include the column.
   */
  private long idInstantMeasure;
  private boolean idInstantMeasureNull = true;
  private boolean idInstantMeasureModified = false;

  private long idMeasure;
  private boolean idMeasureNull = true;
  private boolean idMeasureModified = false;

  private long codMeasure;
  private boolean codMeasureNull = true;
  private boolean codMeasureModified = false;

  private java.sql.Date createDate;
  private boolean createDateNull = true;
  private boolean createDateModified = false;

  private java.sql.Date updateDate;
  private boolean updateDateNull = true;
  private boolean updateDateModified = false;

  private String updateProgram;
  private boolean updateProgramNull = true;
  private boolean updateProgramModified = false;

  private String updateUser;
  private boolean updateUserNull = true;
  private boolean updateUserModified = false;

  /**
   * Version counter that update and delete match on; insert sets it to 1 and update advances it
   * after a successful write.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;


  /**
   * Leaves every column NULL and unmodified; an id comes later from newId or setIdInstantMeasure.
   */
  public CenmamInstantMeasuresBdm() {

  }

  public long getIdInstantMeasure() {
    return this.idInstantMeasure;
  }

  /**
   * Marks the column non-NULL and Modified, so the next insert or update writes it; the other long
   * setters work the same way.
   */
  public void setIdInstantMeasure(long _idInstantMeasure) {
    this.idInstantMeasure = _idInstantMeasure;
    this.idInstantMeasureModified = true;
    this.idInstantMeasureNull = false;
  }

  /**
   * Stores 0 as the value but flags it NULL and Modified, so insert and update bind SQL NULL
   * rather than 0.
   */
  public void setNullIdInstantMeasure() {
    this.idInstantMeasure = 0;
    this.idInstantMeasureModified = true;
    this.idInstantMeasureNull = true;
  }

  /**
   * Sums the column over the rows matching the WHERE text; see sumByCriteria for the case where no
   * row matches.
   */
  public static double sumIdInstantMeasure(Connection _connection, String _where)
      throws SQLException {
    return sumByCriteria(_connection, _where, "ID_INSTANT_MEASURE");

  }

  public boolean isNullIdInstantMeasure() {
    return this.idInstantMeasureNull;
  }

  public long getIdMeasure() {
    return this.idMeasure;
  }

  public void setIdMeasure(long _idMeasure) {
    this.idMeasure = _idMeasure;
    this.idMeasureModified = true;
    this.idMeasureNull = false;
  }

  public void setNullIdMeasure() {
    this.idMeasure = 0;
    this.idMeasureModified = true;
    this.idMeasureNull = true;
  }

  public static double sumIdMeasure(Connection _connection, String _where)
      throws SQLException {
    return sumByCriteria(_connection, _where, "ID_MEASURE");

  }

  public boolean isNullIdMeasure() {
    return this.idMeasureNull;
  }

  public long getCodMeasure() {
    return this.codMeasure;
  }

  public void setCodMeasure(long _codMeasure) {
    this.codMeasure = _codMeasure;
    this.codMeasureModified = true;
    this.codMeasureNull = false;
  }

  public void setNullCodMeasure() {
    this.codMeasure = 0;
    this.codMeasureModified = true;
    this.codMeasureNull = true;
  }

  public static double sumCodMeasure(Connection _connection, String _where)
      throws SQLException {
    return sumByCriteria(_connection, _where, "COD_MEASURE");

  }

  public boolean isNullCodMeasure() {
    return this.codMeasureNull;
  }

  public java.sql.Date getCreateDate() {
    return this.createDate;
  }

  /**
   * The Null flag follows the argument, so passing null has the same effect as setNullCreateDate.
   */
  public void setCreateDate(java.sql.Date _createDate) {
    this.createDate = _createDate;
    this.createDateModified = true;
    this.createDateNull = (this.createDate == null);
  }

  /**
   * Behaves the same as setCreateDate; both store the date as given.
   */
  public void setCreateDateExtended(java.sql.Date _createDate) {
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

  public java.sql.Date getUpdateDate() {
    return this.updateDate;
  }

  /**
   * Stores the result of SQLLanguageHelper.simpleDateWithoutTime instead of the argument, and
   * takes the Null flag from that stored result; setUpdateDateExtended keeps the argument
   * unchanged.
   */
  public void setUpdateDate(java.sql.Date _updateDate) {
    this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    this.updateDateModified = true;
    this.updateDateNull = (this.updateDate == null);
  }

  public void setUpdateDateExtended(java.sql.Date _updateDate) {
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

  /**
   * Returns an empty string both when the field is null and when it holds the text "null";
   * isNullUpdateProgram still reports the raw Null flag, so for the text "null" the getter gives
   * "" while the flag says non-NULL.
   */
  public String getUpdateProgram() {
    if (this.updateProgram == null) {
      return "";
    }
    if (this.updateProgram.equals("null")) {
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

  /**
   * Uses the same empty-string mapping as getUpdateProgram.
   */
  public String getUpdateUser() {
    if (this.updateUser == null) {
      return "";
    }
    if (this.updateUser.equals("null")) {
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

  public static double sumOptimistLock(Connection _connection, String _where)
      throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");

  }

  public boolean isNullOptimistLock() {
    return this.optimistLockNull;
  }

  /**
   * Builds the copy through the public setters, so every column of the result is marked Modified,
   * including the NULL ones; inserting a copy with insert therefore writes all eight columns.
   * updateDate passes through setUpdateDate again. The string columns are copied through their
   * getters, so a stored text "null" becomes an empty string in the copy.
   */
  public CenmamInstantMeasuresBdm copy() {
    CenmamInstantMeasuresBdm newObj = new CenmamInstantMeasuresBdm();
    if (this.idInstantMeasureNull) {
      newObj.setNullIdInstantMeasure();
    } else {
      newObj.setIdInstantMeasure(getIdInstantMeasure());
    }
    if (this.idMeasureNull) {
      newObj.setNullIdMeasure();
    } else {
      newObj.setIdMeasure(getIdMeasure());
    }
    if (this.codMeasureNull) {
      newObj.setNullCodMeasure();
    } else {
      newObj.setCodMeasure(getCodMeasure());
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
    if (this.optimistLockNull) {
      newObj.setNullOptimistLock();
    } else {
      newObj.setOptimistLock(getOptimistLock());
    }
    return newObj;
  }

  /**
   * Inserts the Modified columns plus OPTIMIST_LOCK, which is always written as 1. Column names
   * and placeholders are built in one pass and values are bound in a second pass in the same
   * order, so the two passes must stay in step. Returns true on success; a failure surfaces as
   * SQLException.
   */
  public boolean insert(Connection _connection)
      throws SQLException {
    StringBuffer strColumns = new StringBuffer(123);
    StringBuffer strValues = new StringBuffer(24);
    // Holds the separator for the next column: a space before the first column and a comma after
    // it, so no leading comma appears. With only idInstantMeasure set, the columns read '
    // "ID_INSTANT_MEASURE","CREATE_DATE","OPTIMIST_LOCK"' and the values ' ?,?,?'.
    char cFirstTime = ' ';
    // An unset creation date defaults to the current time, which also marks it Modified so the
    // block below includes it. An object loaded by read has no Modified flags, so inserting it
    // writes only CREATE_DATE, with the current time, and OPTIMIST_LOCK.
    if (!this.createDateModified) {
      setCreateDate(new java.sql.Date(System.currentTimeMillis()));
    }
    if (this.idInstantMeasureModified) {
      strColumns.append(cFirstTime);
      // Column names are wrapped in double quotes, which makes them case-sensitive identifiers in
      // SQL.
      strColumns.append('"');
      strColumns.append("ID_INSTANT_MEASURE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.idMeasureModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_MEASURE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.codMeasureModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_MEASURE");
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
    // OPTIMIST_LOCK is appended without a condition, so the column list is never empty even when
    // no setter was called.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    // Sizes the buffer from the fixed SQL text plus the two lists; StringBuffer grows if the
    // estimate falls short.
    StringBuffer strSentence = new StringBuffer(51 + strColumns.length()
        + strValues.length());
    strSentence.append("INSERT INTO CENMAM_INSTANT_MEASURES_BDM(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(strSentence.toString());

      // Binding order must match the column order appended above; iIndex advances only for the
      // columns that were included.
      if (this.idInstantMeasureModified) {
        if (this.idInstantMeasureNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, this.idInstantMeasure);
        }
        iIndex++;
      }
      if (this.idMeasureModified) {
        if (this.idMeasureNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, this.idMeasure);
        }
        iIndex++;
      }
      if (this.codMeasureModified) {
        if (this.codMeasureNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, this.codMeasure);
        }
        iIndex++;
      }
      if (this.createDateModified) {
        if (this.createDateNull) {
          ps.setNull(iIndex, java.sql.Types.DATE);
        } else {
          // Dates are bound as Timestamps built from getTime, so any time of day the Date carries
          // is sent along.
          ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
        }
        iIndex++;
      }
      if (this.updateDateModified) {
        if (this.updateDateNull) {
          ps.setNull(iIndex, java.sql.Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
        }
        iIndex++;
      }
      if (this.updateProgramModified) {
        if (this.updateProgramNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, this.updateProgram);
        }
        iIndex++;
      }
      if (this.updateUserModified) {
        if (this.updateUserNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, this.updateUser);
        }
        iIndex++;
      }
      // The new row starts at lock value 1, and the object is set to match so that a later update
      // or delete finds the row.
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      iIndex++;
      ps.executeUpdate();
    } finally {
      if (ps != null) {
        ps.close();
      }
    }
    return true;
  }

  /**
   * Writes all eight columns with SQL_INSERT_ALL whatever the Modified flags say, binding NULL
   * where a Null flag is set. Unlike insert, it does not default the creation date, so an unset
   * one is stored as NULL.
   */
  public boolean insertAll(Connection _connection)
      throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (this.idInstantMeasureNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, this.idInstantMeasure);
      }
      iIndex++;
      if (this.idMeasureNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, this.idMeasure);
      }
      iIndex++;
      if (this.codMeasureNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, this.codMeasure);
      }
      iIndex++;
      if (this.createDateNull) {
        ps.setNull(iIndex, java.sql.Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
      }
      iIndex++;
      if (this.updateDateNull) {
        ps.setNull(iIndex, java.sql.Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
      }
      iIndex++;
      if (this.updateProgramNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, this.updateProgram);
      }
      iIndex++;
      if (this.updateUserNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, this.updateUser);
      }
      iIndex++;
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      iIndex++;

      ps.executeUpdate();
    } finally {
      if (ps != null) {
        ps.close();
      }
    }
    return true;
  }

  /**
   * Writes the Modified columns and a new lock value to the row whose ID_INSTANT_MEASURE and
   * OPTIMIST_LOCK equal the current fields. If no column is Modified, no statement runs and the
   * method still returns true. Modified flags are not cleared afterwards, so a later call writes
   * the same columns again.
   */
  public boolean update(Connection _connection)
      throws SQLException, isf.persistence.GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(139);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    // Stays 1 unless computed below; it is used only after the statement has been built.
    long lNextOptimistLock = 1;

    if (this.idInstantMeasureModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_INSTANT_MEASURE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.idMeasureModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_MEASURE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.codMeasureModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_MEASURE");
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
    // OPTIMIST_LOCK is always in the SET list but does not count toward hasColumnToUpdate.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    cFirstTime = ',';
    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(86 + strSet.length());
      strSentence.append("UPDATE CENMAM_INSTANT_MEASURES_BDM SET ");
      strSentence.append(strSet);
      // The row is found by id plus the old lock value; if another update has already advanced the
      // lock, this matches zero rows.
      strSentence.append(" WHERE ID_INSTANT_MEASURE=?" + " AND OPTIMIST_LOCK=?"
      );

      PreparedStatement ps = null;
      int iIndex = 1;

      try {
        ps = _connection.prepareStatement(strSentence.toString());
        if (this.idInstantMeasureModified) {
          if (this.idInstantMeasureNull) {
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            ps.setLong(iIndex, this.idInstantMeasure);
          }
          iIndex++;
        }
        if (this.idMeasureModified) {
          if (this.idMeasureNull) {
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            ps.setLong(iIndex, this.idMeasure);
          }
          iIndex++;
        }
        if (this.codMeasureModified) {
          if (this.codMeasureNull) {
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            ps.setLong(iIndex, this.codMeasure);
          }
          iIndex++;
        }
        if (this.createDateModified) {
          if (this.createDateNull) {
            ps.setNull(iIndex, java.sql.Types.DATE);
          } else {
            ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
          }
          iIndex++;
        }
        if (this.updateDateModified) {
          if (this.updateDateNull) {
            ps.setNull(iIndex, java.sql.Types.DATE);
          } else {
            ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
          }
          iIndex++;
        }
        if (this.updateProgramModified) {
          if (this.updateProgramNull) {
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            ps.setString(iIndex, this.updateProgram);
          }
          iIndex++;
        }
        if (this.updateUserModified) {
          if (this.updateUserNull) {
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            ps.setString(iIndex, this.updateUser);
          }
          iIndex++;
        }
        // The lock cycles from 1 to 99: 5 becomes 6, 98 becomes 99, and 99 wraps to 1.
        if (this.optimistLock < 99) {
          lNextOptimistLock = this.optimistLock + 1;
        } else {
          lNextOptimistLock = 1;
        }
        ps.setLong(iIndex, lNextOptimistLock);
        iIndex++;

        // The WHERE binds the current idInstantMeasure field, which is the new value when the id
        // itself was changed.
        ps.setLong(iIndex, this.idInstantMeasure);
        iIndex++;
        ps.setLong(iIndex, this.optimistLock);
        // Zero rows means the row is missing or its lock differs from this object's lock, and is
        // reported as GcgcCorruptedRegisterException.
        if (ps.executeUpdate() == 0) {
          throw new isf.persistence.GcgcCorruptedRegisterException(
              "No rows updated in table CENMAM_INSTANT_MEASURES_BDM");
        }
      } finally {
        if (ps != null) {
          ps.close();
        }
      }
      // Runs only after a successful update, keeping the object's lock equal to the stored one for
      // the next update or delete.
      setOptimistLock(lNextOptimistLock);
    }
    return true;
  }

  /**
   * Deletes the row that matches both the id and the current lock value; zero rows raises
   * GcgcCorruptedRegisterException, as in update.
   */
  public boolean delete(Connection _connection)
      throws SQLException, isf.persistence.GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement("DELETE FROM CENMAM_INSTANT_MEASURES_BDM WHERE ID_INSTANT_MEASURE=? AND OPTIMIST_LOCK=?");
      ps.setLong(iIndex, this.idInstantMeasure);
      iIndex++;
      ps.setLong(iIndex, this.optimistLock);
      if (ps.executeUpdate() == 0) {
        throw new isf.persistence.GcgcCorruptedRegisterException(
            "No rows updated in table CENMAM_INSTANT_MEASURES_BDM");
      }
    } finally {
      if (ps != null) {
        ps.close();
      }
    }
    return true;
  }

  /**
   * Fetches the row with the given id, or returns null when none exists. Only the first returned
   * row is loaded, and the result has no Modified flags set, so calling update on it runs no
   * statement until a setter is called.
   */
  public static CenmamInstantMeasuresBdm read(Connection _connection,
      long _idInstantMeasure)
      throws SQLException {
    CenmamInstantMeasuresBdm refCenmamInstantMeasuresBdm = new CenmamInstantMeasuresBdm();
    PreparedStatement ps = null;
    int iIndex = 1;

    ps = _connection.prepareStatement("SELECT * FROM CENMAM_INSTANT_MEASURES_BDM WHERE ID_INSTANT_MEASURE=?");
    ps.setLong(iIndex, _idInstantMeasure);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next()) {
      refCenmamInstantMeasuresBdm.loadResultSet(rs);
    } else {
      refCenmamInstantMeasuresBdm = null;
    }
    ps.close();
    return refCenmamInstantMeasuresBdm;
  }

  /**
   * Fills the fields from the current row without touching the Modified flags. Each wasNull call
   * must directly follow the read of its own column, because it reports on the last value read.
   */
  public void loadResultSet(ResultSet _rs)
      throws SQLException {
    this.idInstantMeasure = _rs.getLong("ID_INSTANT_MEASURE");
    this.idInstantMeasureNull = _rs.wasNull();
    this.idMeasure = _rs.getLong("ID_MEASURE");
    this.idMeasureNull = _rs.wasNull();
    this.codMeasure = _rs.getLong("COD_MEASURE");
    this.codMeasureNull = _rs.wasNull();
    // getDate is called twice here; the Null flag below comes from wasNull after the last of these
    // reads, and the value is copied into a new Date.
    if (_rs.getDate("CREATE_DATE") != null) {
      this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
    } else {
      this.createDate = null;
    }
    this.createDateNull = _rs.wasNull();
    if (_rs.getDate("UPDATE_DATE") != null) {
      this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
    } else {
      this.updateDate = null;
    }
    this.updateDateNull = _rs.wasNull();
    this.updateProgram = _rs.getString("UPDATE_PROGRAM");
    this.updateProgramNull = _rs.wasNull();
    this.updateUser = _rs.getString("UPDATE_USER");
    this.updateUserNull = _rs.wasNull();
    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    this.optimistLockNull = _rs.wasNull();
  }

  /**
   * Runs a SELECT over the table with the WHERE and ORDER BY text appended as given, leaving out
   * either part when it is null or blank. Returns a Vector of loaded objects in result order,
   * which is empty when nothing matches.
   */
  public static Vector search(Connection _connection, String _where, String _sort)
      throws SQLException {
    String query = "SELECT * FROM CENMAM_INSTANT_MEASURES_BDM ";
    // A WHERE text made only of spaces is treated as absent.
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenmamInstantMeasuresBdmes = new Vector();
    while (ls_rs.next()) {
      CenmamInstantMeasuresBdm myCenmamInstantMeasuresBdm = new CenmamInstantMeasuresBdm();
      myCenmamInstantMeasuresBdm.loadResultSet(ls_rs);
      myCenmamInstantMeasuresBdmes.addElement(myCenmamInstantMeasuresBdm);
    }
    ls_rs.close();
    myStatement.close();
    return myCenmamInstantMeasuresBdmes;
  }

  /**
   * COUNT(*) always yields exactly one row, so next() is called without a check.
   */
  public static long countByCriteria(Connection _connection, String _where)
      throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_INSTANT_MEASURES_BDM ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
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
   * SUM yields one row; over no matching rows its value is SQL NULL, which getDouble reads as 0.0,
   * so the method returns 0.0 in that case.
   */
  private static double sumByCriteria(Connection _connection, String _where,
      String _columnName)
      throws SQLException {
    String query = "SELECT SUM(" + _columnName
        + ") AS SUMATORY FROM CENMAM_INSTANT_MEASURES_BDM ";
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
   * Applies the named aggregate to the column and converts the result: BigDecimal becomes Double
   * and Timestamp becomes java.sql.Date, while other types are returned as the driver gives them.
   * Returns null when no row comes back or the value is SQL NULL.
   */
  private static Object functionByCriteria(Connection _connection, String _where,
      String _columnName, String _function)
      throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName
        + ") AS CALCULATION FROM CENMAM_INSTANT_MEASURES_BDM ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof java.math.BigDecimal) {
        obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
      } else if (obj_result instanceof java.sql.Timestamp) {
        obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Takes the MAX of the column over the matching rows, typed as described in functionByCriteria.
   */
  public static Object maxByCriteria(Connection _connection, String _where,
      String _columnName)
      throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  public static Object minByCriteria(Connection _connection, String _where,
      String _columnName)
      throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Reads the next value of the sequence CENMAM_SEQ_INSTANT_MEASURES_BD through DUAL and stores it
   * as the id, which also marks the id Modified so that insert includes it. If no row comes back,
   * the id is left unchanged.
   */
  public void newId(Connection _connection)
      throws SQLException {

    Connection conn = null;
    ResultSet rs = null;
    Statement st = null;
    try {
      st = _connection.createStatement();
      rs = st.executeQuery("SELECT CENMAM_SEQ_INSTANT_MEASURES_BD.NEXTVAL FROM DUAL");
      if (rs.next()) {
        setIdInstantMeasure(rs.getLong(1));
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
   * even if the query fails.
   */
  public void newId()
      throws SQLException {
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


} // Fin de la Clase
