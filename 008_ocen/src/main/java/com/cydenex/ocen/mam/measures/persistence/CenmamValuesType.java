/*
 * Maps rows of the CENMAM_VALUES_TYPE table to objects and back through JDBC. Each column is held
 * as a value plus a null flag and a modified flag. The setters raise the modified flag,
 * loadResultSet fills a row's values and clears the flags, and insert and update build their SQL
 * from only the modified columns. The OPTIMIST_LOCK column is written by every insert and update
 * and checked by update and delete, so those calls fail with GcgcCorruptedRegisterException when
 * the row changed since this object last read or wrote it. The static read, search,
 * searchIterator, count, sum, min and max methods query the table using WHERE and ORDER BY text
 * from the caller, and newId draws the key from a database sequence.
 */
package com.cydenex.ocen.mam.measures.persistence;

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
 * One instance stands for one row; the same object is meant to go through read or newId, the
 * setters, then insert, update or delete, with its flags and lock carried between calls.
 */
public class CenmamValuesType {
  
  /**
   * Lists all twelve columns in the order insertAll binds them, so the placeholder positions there
   * must follow this column order.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_VALUES_TYPE(ID_VALUE_TYPE,ID_TYPE_GROUP_MEA,ACTIVE,ORDER_SHOW,COD_TYPE,IS_TOTAL,DES_TOTAL,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
  /**
   * Removes the row only if both the key and the lock still equal the values this object holds.
   */
  private static final String SQL_DELETE = "DELETE FROM CENMAM_VALUES_TYPE WHERE ID_VALUE_TYPE=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ = "SELECT * FROM CENMAM_VALUES_TYPE WHERE ID_VALUE_TYPE=?";
  
  /**
   * Each column is stored as three fields: the value, a Null flag that starts true so a fresh
   * object holds SQL NULL everywhere, and a Modified flag that starts false and decides whether
   * insert and update include the column.
   */
  private long idValueType;
  private boolean idValueTypeNull = true;
	private boolean idValueTypeModified = false;
  private long idTypeGroupMea;
  private boolean idTypeGroupMeaNull = true;
	private boolean idTypeGroupMeaModified = false;
  private boolean active;
  private boolean activeNull = true;
	private boolean activeModified = false;
  private long orderShow;
  private boolean orderShowNull = true;
	private boolean orderShowModified = false;
  private String codType;
  private boolean codTypeNull = true;
	private boolean codTypeModified = false;
  private boolean isTotal;
  private boolean isTotalNull = true;
	private boolean isTotalModified = false;
  private String desTotal;
  private boolean desTotalNull = true;
	private boolean desTotalModified = false;
  private Date createDate;
  private boolean createDateNull = true;
	private boolean createDateModified = false;
  private Date updateDate;
  private boolean updateDateNull = true;
	private boolean updateDateModified = false;
  private String updateUser;
  private boolean updateUserNull = true;
	private boolean updateUserModified = false;
  private String updateProgram;
  private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
  /**
   * Version counter for optimistic locking; both insert paths set it to 1 and update advances it.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
  
  public long getIdValueType() {
    return(idValueType);
  }
  
  /**
   * Raises both flags, so the column goes into the next insert or update with this value.
   */
  public void setIdValueType(long _idValueType) {
    idValueType = _idValueType;
		idValueTypeModified = true;
    idValueTypeNull = false;
  }
  
  /**
   * Zeroes the value and marks it modified, so the next insert or update writes SQL NULL rather
   * than leaving the column out.
   */
  public void setNullIdValueType() {
    idValueType = 0;
		idValueTypeModified = true;
    idValueTypeNull = true;
  }
  
  /**
   * Sums the column over the rows matching the WHERE text; see sumByCriteria for what an empty
   * match returns.
   */
  public static double sumIdValueType(Connection _connection, String _where) throws SQLException {
    return(sumByCriteria(_connection, _where, "ID_VALUE_TYPE"));
  }  
  
  public boolean isNullIdValueType() {
    return(idValueTypeNull);
  }  
  
  public long getIdTypeGroupMea() {
    return(idTypeGroupMea);
  }
  
  public void setIdTypeGroupMea(long _idTypeGroupMea) {
    idTypeGroupMea = _idTypeGroupMea;
		idTypeGroupMeaModified = true;
    idTypeGroupMeaNull = false;
  }
  
  public void setNullIdTypeGroupMea() {
    idTypeGroupMea = 0;
		idTypeGroupMeaModified = true;
    idTypeGroupMeaNull = true;
  }
  
  public static double sumIdTypeGroupMea(Connection _connection, String _where) throws SQLException {
    return(sumByCriteria(_connection, _where, "ID_TYPE_GROUP_MEA"));
  }  
  
  public boolean isNullIdTypeGroupMea() {
    return(idTypeGroupMeaNull);
  }  
  
  public boolean getActive() {
    return(active);
  }
  
  /**
   * Stored in the table as 1 or 0 by insert and update, not as a SQL boolean.
   */
  public void setActive(boolean _active) {
    active = _active;
		activeModified = true;
    activeNull = false;
  }
  
  public void setNullActive() {
    active = false;
		activeModified = true;
    activeNull = true;
  }
  
  /**
   * ACTIVE is stored as 1 or 0, so the sum counts the true rows; three rows holding 1, 0 and 1
   * give 2.0.
   */
  public static double sumActive(Connection _connection, String _where) throws SQLException {
    return(sumByCriteria(_connection, _where, "ACTIVE"));
  }  
  
  public boolean isNullActive() {
    return(activeNull);
  }  
  
  public long getOrderShow() {
    return(orderShow);
  }
  
  public void setOrderShow(long _orderShow) {
    orderShow = _orderShow;
		orderShowModified = true;
    orderShowNull = false;
  }
  
  public void setNullOrderShow() {
    orderShow = 0;
		orderShowModified = true;
    orderShowNull = true;
  }
  
  public static double sumOrderShow(Connection _connection, String _where) throws SQLException {
    return(sumByCriteria(_connection, _where, "ORDER_SHOW"));
  }  
  
  public boolean isNullOrderShow() {
    return(orderShowNull);
  }  
  
  /**
   * Returns an empty string both for null and for the literal text "null", so callers must use
   * isNullCodType to tell real SQL NULL apart; after setCodType("null") this returns "" while
   * isNullCodType is false.
   */
  public String getCodType() {
    if (codType == null) { 
      return("");
    }
    if (codType.equals("null")) {
      return("");
    }
    return(codType);
  }
  
  /**
   * The null flag follows the argument, so passing null has the same effect as setNullCodType.
   */
  public void setCodType(String _codType) {
    codType = _codType;
		codTypeModified = true;
    codTypeNull = (codType == null);
  }
  
  public void setNullCodType() {
    codType = null;
		codTypeModified = true;
    codTypeNull = true;
  }  
  
  public boolean isNullCodType() {
    return(codTypeNull);
  }  
  
  public boolean getIsTotal() {
    return(isTotal);
  }
  
  public void setIsTotal(boolean _isTotal) {
    isTotal = _isTotal;
		isTotalModified = true;
    isTotalNull = false;
  }
  
  public void setNullIsTotal() {
    isTotal = false;
		isTotalModified = true;
    isTotalNull = true;
  }
  
  /**
   * IS_TOTAL holds 1 or 0 like ACTIVE, so this counts the rows marked as totals.
   */
  public static double sumIsTotal(Connection _connection, String _where) throws SQLException {
    return(sumByCriteria(_connection, _where, "IS_TOTAL"));
  }  
  
  public boolean isNullIsTotal() {
    return(isTotalNull);
  }  
  
  /**
   * Same rule as getCodType: null and the text "null" both come back as an empty string.
   */
  public String getDesTotal() {
    if (desTotal == null) { 
      return("");
    }
    if (desTotal.equals("null")) {
      return("");
    }
    return(desTotal);
  }
  
  public void setDesTotal(String _desTotal) {
    desTotal = _desTotal;
		desTotalModified = true;
    desTotalNull = (desTotal == null);
  }
  
  public void setNullDesTotal() {
    desTotal = null;
		desTotalModified = true;
    desTotalNull = true;
  }  
  
  public boolean isNullDesTotal() {
    return(desTotalNull);
  }  
  
  public Date getCreateDate() {
    return(createDate);
  }
  
  /**
   * Stores the argument after it goes through SQLLanguageHelper.simpleDateWithoutTime; the null
   * flag is taken from that result, not from the argument.
   */
  public void setCreateDate(Date _createDate) {
    createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
    createDateNull = (createDate == null);
  }
  
  /**
   * Stores the date exactly as given, without the helper that setCreateDate applies.
   */
  public void setCreateDateExtended(Date _createDate) {
    createDate = _createDate;
		createDateModified = true;
    createDateNull = (createDate == null);
  }
  
  public void setNullCreateDate() {
    createDate = null;
		createDateModified = true;
    createDateNull = true;
  }  
  
  public boolean isNullCreateDate() {
    return(createDateNull);
  }  
  
  public Date getUpdateDate() {
    return(updateDate);
  }
  
  /**
   * Same handling as setCreateDate: the value passes through
   * SQLLanguageHelper.simpleDateWithoutTime and the null flag follows the result.
   */
  public void setUpdateDate(Date _updateDate) {
    updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
    updateDateNull = (updateDate == null);
  }
  
  /**
   * Keeps the date as given, like setCreateDateExtended.
   */
  public void setUpdateDateExtended(Date _updateDate) {
    updateDate = _updateDate;
		updateDateModified = true;
    updateDateNull = (updateDate == null);
  }
  
  public void setNullUpdateDate() {
    updateDate = null;
		updateDateModified = true;
    updateDateNull = true;
  }  
  
  public boolean isNullUpdateDate() {
    return(updateDateNull);
  }  
  
  /**
   * Null and the text "null" both return an empty string; isNullUpdateUser reports the real state.
   */
  public String getUpdateUser() {
    if (updateUser == null) { 
      return("");
    }
    if (updateUser.equals("null")) {
      return("");
    }
    return(updateUser);
  }
  
  public void setUpdateUser(String _updateUser) {
    updateUser = _updateUser;
		updateUserModified = true;
    updateUserNull = (updateUser == null);
  }
  
  public void setNullUpdateUser() {
    updateUser = null;
		updateUserModified = true;
    updateUserNull = true;
  }  
  
  public boolean isNullUpdateUser() {
    return(updateUserNull);
  }  
  
  public String getUpdateProgram() {
    if (updateProgram == null) { 
      return("");
    }
    if (updateProgram.equals("null")) {
      return("");
    }
    return(updateProgram);
  }
  
  public void setUpdateProgram(String _updateProgram) {
    updateProgram = _updateProgram;
		updateProgramModified = true;
    updateProgramNull = (updateProgram == null);
  }
  
  public void setNullUpdateProgram() {
    updateProgram = null;
		updateProgramModified = true;
    updateProgramNull = true;
  }  
  
  public boolean isNullUpdateProgram() {
    return(updateProgramNull);
  }  
  
  public long getOptimistLock() {
    return(optimistLock);
  }
  
  /**
   * Also called by insert, insertAll and update once they pick the new lock value, so the object
   * keeps matching the stored row.
   */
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
    return(sumByCriteria(_connection, _where, "OPTIMIST_LOCK"));
  }  
  
  public boolean isNullOptimistLock() {
    return(optimistLockNull);
  }  
  
  /**
   * Builds a new object through the public setters, so every field of the copy is marked modified
   * and an insert on it writes all columns. String fields pass through their getters, so a "null"
   * text value reaches the copy as an empty string, and the dates pass through setCreateDate and
   * setUpdateDate, so the copy's dates go through simpleDateWithoutTime.
   */
  public CenmamValuesType copy() {
    
    CenmamValuesType newObj = new CenmamValuesType();
    if (idValueTypeNull) {
      newObj.setNullIdValueType();
    } else {
      newObj.setIdValueType(getIdValueType());
    }
    if (idTypeGroupMeaNull) {
      newObj.setNullIdTypeGroupMea();
    } else {
      newObj.setIdTypeGroupMea(getIdTypeGroupMea());
    }
    if (activeNull) {
      newObj.setNullActive();
    } else {
      newObj.setActive(getActive());
    }
    if (orderShowNull) {
      newObj.setNullOrderShow();
    } else {
      newObj.setOrderShow(getOrderShow());
    }
    if (codTypeNull) {
      newObj.setNullCodType();
    } else {
      newObj.setCodType(getCodType());
    }
    if (isTotalNull) {
      newObj.setNullIsTotal();
    } else {
      newObj.setIsTotal(getIsTotal());
    }
    if (desTotalNull) {
      newObj.setNullDesTotal();
    } else {
      newObj.setDesTotal(getDesTotal());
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
    if (updateUserNull) {
      newObj.setNullUpdateUser();
    } else {
      newObj.setUpdateUser(getUpdateUser());
    }
    if (updateProgramNull) {
      newObj.setNullUpdateProgram();
    } else {
      newObj.setUpdateProgram(getUpdateProgram());
    }
    if (optimistLockNull) {
      newObj.setNullOptimistLock();
    } else {
      newObj.setOptimistLock(getOptimistLock());
    }
    return(newObj);
  }
	
	/**
	 * Called after a successful write and after loading a row, so the object then counts as
	 * matching the database.
	 */
	protected void resetModifiedFlags() {
		idValueTypeModified = false;
		idTypeGroupMeaModified = false;
		activeModified = false;
		orderShowModified = false;
		codTypeModified = false;
		isTotalModified = false;
		desTotalModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
	}
	
	/**
	 * Used after delete so that every column, unchanged ones included, becomes part of a later
	 * insert.
	 */
	protected void setModifiedFlags() {
		idValueTypeModified = true;
		idTypeGroupMeaModified = true;
		activeModified = true;
		orderShowModified = true;
		codTypeModified = true;
		isTotalModified = true;
		desTotalModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
	}
	
  /**
   * Inserts only the modified columns plus OPTIMIST_LOCK and leaves the other columns to the
   * table. The column list and placeholders are built first, then the parameters are bound by
   * walking the same flags in the same order, so the two passes must stay in step. With only
   * idValueType and codType modified, the text is INSERT INTO CENMAM_VALUES_TYPE(
   * "ID_VALUE_TYPE","COD_TYPE","OPTIMIST_LOCK") VALUES ( ?,?,?).
   */
  public boolean insert(Connection _connection) throws SQLException {

    StringBuffer strColumns = new StringBuffer(167);
    StringBuffer strValues = new StringBuffer(36);
    // Holds a space before the first entry and a comma afterwards, so neither list needs a
    // separator trimmed off at the end.
    char cFirstTime = ' ';
    if (idValueTypeModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_VALUE_TYPE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (idTypeGroupMeaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_TYPE_GROUP_MEA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (activeModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ACTIVE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (orderShowModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ORDER_SHOW");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codTypeModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_TYPE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (isTotalModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("IS_TOTAL");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (desTotalModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DES_TOTAL");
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
    if (updateUserModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_USER");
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
    // OPTIMIST_LOCK is added without a condition, so the statement has at least one column even
    // when no other field is modified.
    strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("OPTIMIST_LOCK");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    
    
    StringBuffer strSentence  = new StringBuffer(42 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENMAM_VALUES_TYPE(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      // The binding order mirrors the order in which the columns were appended above, and iIndex
      // advances only for the columns that were included.
      if (idValueTypeModified) {
        if (idValueTypeNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, idValueType);
        }
        iIndex++;
      }
      if (idTypeGroupMeaModified) {
        if (idTypeGroupMeaNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, idTypeGroupMea);
        }
        iIndex++;
      }
      // Booleans are written as the integer 1 or 0, and their null is sent as NUMERIC.
      if (activeModified) {
        if (activeNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          if (active) {
            ps.setInt(iIndex, 1);
          } else {
            ps.setInt(iIndex, 0);
          }
        }
        iIndex++;
      }
      if (orderShowModified) {
        if (orderShowNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, orderShow);
        }
        iIndex++;
      }
      if (codTypeModified) {
        if (codTypeNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, codType);
        }
        iIndex++;
      }
      if (isTotalModified) {
        if (isTotalNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          if (isTotal) {
            ps.setInt(iIndex, 1);
          } else {
            ps.setInt(iIndex, 0);
          }
        }
        iIndex++;
      }
      if (desTotalModified) {
        if (desTotalNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, desTotal);
        }
        iIndex++;
      }
      // Dates are bound as a Timestamp built from the millisecond value, so any time part kept in
      // the Date reaches the column.
      if (createDateModified) {
        if (createDateNull) {
          ps.setNull(iIndex, Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
        }
        iIndex++;
      }
      if (updateDateModified) {
        if (updateDateNull) {
          ps.setNull(iIndex, Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
        }
        iIndex++;
      }
      if (updateUserModified) {
        if (updateUserNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, updateUser);
        }
        iIndex++;
      }
      if (updateProgramModified) {
        if (updateProgramNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, updateProgram);
        }
        iIndex++;
      }
      // Every new row starts at lock 1, and the object's own lock is set to match before the
      // statement runs.
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps != null) {
				ps.close(); 
      }
    }
		// Reached only when executeUpdate did not throw; if it throws, the modified flags stay set
		// and the object still holds lock 1.
		resetModifiedFlags();
    return(true);
  }  
  
  
  /**
   * Writes all twelve columns with the fixed SQL_INSERT_ALL statement and ignores the modified
   * flags, so unchanged fields go in as their current value or NULL.
   */
  public boolean insertAll(Connection _connection) throws SQLException {

    
    PreparedStatement ps = null;
    // iIndex runs from 1 to 12, one position per column in SQL_INSERT_ALL order, with
    // OPTIMIST_LOCK last at 12.
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (idValueTypeNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, idValueType);
      }
      iIndex++;
      if (idTypeGroupMeaNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, idTypeGroupMea);
      }
      iIndex++;
      if (activeNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setInt(iIndex, (active ? 1 : 0));
      }
      iIndex++;
      if (orderShowNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, orderShow);
      }
      iIndex++;
      if (codTypeNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, codType);
      }
      iIndex++;
      if (isTotalNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setInt(iIndex, (isTotal ? 1 : 0));
      }
      iIndex++;
      if (desTotalNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, desTotal);
      }
      iIndex++;
      if (createDateNull) {
        ps.setNull(iIndex, Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
      }
      iIndex++;
      if (updateDateNull) {
        ps.setNull(iIndex, Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
      }
      iIndex++;
      if (updateUserNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, updateUser);
      }
      iIndex++;
      if (updateProgramNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, updateProgram);
      }
      iIndex++;
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps != null) {
				ps.close(); 
      }
    }
		resetModifiedFlags();
    return(true);
  }  
	
	
	
  
  /**
   * Sends only the modified columns plus the next lock value, and finds the row by ID_VALUE_TYPE
   * and the lock held in memory. When nothing is modified, no statement runs, the lock stays as it
   * is and the method still returns true. A row count of zero means the row is gone or its lock no
   * longer matches; that throws GcgcCorruptedRegisterException and leaves the object's lock and
   * flags unchanged.
   */
  public boolean update(Connection _connection) 
    throws SQLException, GcgcCorruptedRegisterException {

    StringBuffer strSet = new StringBuffer(191);
    char cFirstTime = ' ';
    // Tracks whether any ordinary column was added; the OPTIMIST_LOCK assignment alone does not
    // count.
    boolean hasColumnToUpdate = false;
    
    long lNextOptimistLock = 1;
		if (idValueTypeModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_VALUE_TYPE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
		if (idTypeGroupMeaModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_TYPE_GROUP_MEA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
		if (activeModified) {
      strSet.append(cFirstTime);
      strSet.append("ACTIVE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
		if (orderShowModified) {
      strSet.append(cFirstTime);
      strSet.append("ORDER_SHOW");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
		if (codTypeModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_TYPE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
		if (isTotalModified) {
      strSet.append(cFirstTime);
      strSet.append("IS_TOTAL");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
		if (desTotalModified) {
      strSet.append(cFirstTime);
      strSet.append("DES_TOTAL");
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
		if (updateUserModified) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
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
    // The lock assignment is always appended last, so its parameter comes after all column
    // parameters and before the two WHERE parameters.
    strSet.append(cFirstTime);
      strSet.append("OPTIMIST_LOCK");
      strSet.append("=?");
      
      
    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(72 + strSet.length());
      strSentence.append("UPDATE CENMAM_VALUES_TYPE SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_VALUE_TYPE=? AND OPTIMIST_LOCK=?");
	    
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());

       if (idValueTypeModified) {
          if (idValueTypeNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, idValueType);
          }
          iIndex++;
        }
       if (idTypeGroupMeaModified) {
          if (idTypeGroupMeaNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, idTypeGroupMea);
          }
          iIndex++;
        }
       if (activeModified) {
          if (activeNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            if (active) {
              psUpdate.setInt(iIndex, 1);
            } else {
              psUpdate.setInt(iIndex, 0);
            }
          }
          iIndex++;
        }
       if (orderShowModified) {
          if (orderShowNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, orderShow);
          }
          iIndex++;
        }
       if (codTypeModified) {
          if (codTypeNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, codType);
          }
          iIndex++;
        }
       if (isTotalModified) {
          if (isTotalNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            if (isTotal) {
              psUpdate.setInt(iIndex, 1);
            } else {
              psUpdate.setInt(iIndex, 0);
            }
          }
          iIndex++;
        }
       if (desTotalModified) {
          if (desTotalNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, desTotal);
          }
          iIndex++;
        }
       if (createDateModified) {
          if (createDateNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
          }
          iIndex++;
        }
       if (updateDateModified) {
          if (updateDateNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
          }
          iIndex++;
        }
       if (updateUserModified) {
          if (updateUserNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, updateUser);
          }
          iIndex++;
        }
       if (updateProgramModified) {
          if (updateProgramNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, updateProgram);
          }
          iIndex++;
        }        
        
        // The lock cycles through 1 to 99: 5 becomes 6, 98 becomes 99, 99 wraps to 1, and a lock
        // of 0 left by a null column becomes 1.
        if (optimistLock < 99) {
          lNextOptimistLock = optimistLock + 1;
        } else {
          lNextOptimistLock = 1;
        }
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        // The WHERE clause binds the key held in memory and the old lock; the new lock was bound
        // just before them.
        psUpdate.setLong(iIndex, idValueType);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);
        if (psUpdate.executeUpdate() == 0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_VALUES_TYPE");
        }
      } finally {
        if (psUpdate != null) {
          psUpdate.close();
        }
      }
      // The object takes the new lock only after the row count check has passed, so a further
      // update on it will match the stored row.
      setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
    }
    return(true);
  }
  
  /**
   * Deletes by key and current lock, so it throws GcgcCorruptedRegisterException if the row was
   * removed or updated since this object last read or wrote it.
   */
  public boolean delete(Connection _connection) 
    throws SQLException, GcgcCorruptedRegisterException {

    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, idValueType);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_VALUES_TYPE");
      }
    } finally {
      if (ps != null) {
				ps.close(); 
      }
    }
		// All fields are marked modified, so calling insert on this object afterwards would
		// recreate the row with every column.
		setModifiedFlags();
    return(true);
  }  
  
  /**
   * Returns the row with the given key as a new object with clear modified flags, or null when no
   * row has that key.
   */
  public static CenmamValuesType read(Connection _connection, long _idValueType) 
    throws SQLException {
  
    CenmamValuesType refCenmamValuesType = new CenmamValuesType();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idValueType);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next()) {      
      refCenmamValuesType.loadResultSet(rs);
    } else {
      refCenmamValuesType = null;
    }
    // Under JDBC, closing a Statement also closes the ResultSet it produced.
    ps.close();  
    return(refCenmamValuesType);
  }
    
  /**
   * Reads the current row of the result set by column name, so the query must select every column
   * of the table, as SELECT * does in this class. Each get is followed by wasNull, which reports
   * on the most recent get call.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    idValueType = _rs.getLong("ID_VALUE_TYPE");
    idValueTypeNull = _rs.wasNull();
    idTypeGroupMea = _rs.getLong("ID_TYPE_GROUP_MEA");
    idTypeGroupMeaNull = _rs.wasNull();
    // ACTIVE and IS_TOTAL are read with getBoolean, which matches the 1 or 0 that insert and
    // update write.
    active = _rs.getBoolean("ACTIVE");
    activeNull = _rs.wasNull();
    orderShow = _rs.getLong("ORDER_SHOW");
    orderShowNull = _rs.wasNull();
    codType = _rs.getString("COD_TYPE");
    codTypeNull = _rs.wasNull();
    isTotal = _rs.getBoolean("IS_TOTAL");
    isTotalNull = _rs.wasNull();
    desTotal = _rs.getString("DES_TOTAL");
    desTotalNull = _rs.wasNull();
    // The date is fetched twice. When it is non-null, the last call is the one inside new Date, so
    // wasNull below reports false; when it is null, the last call is the test itself, so wasNull
    // reports true.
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
    updateUser = _rs.getString("UPDATE_USER");
    updateUserNull = _rs.wasNull();
    updateProgram = _rs.getString("UPDATE_PROGRAM");
    updateProgramNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    // Loaded values match the database, so no field counts as modified.
    resetModifiedFlags();
  }
  
  /**
   * Builds SELECT * with the caller's WHERE and ORDER BY text inserted as is, skipping each part
   * when it is null or blank, and loads every row into a Vector of CenmamValuesType; no rows give
   * an empty Vector. The whole result is read and the statement closed before returning.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
  
    String query = "SELECT * FROM CENMAM_VALUES_TYPE ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query = query + " ORDER BY " + _sort + " "; 
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenmamValuesTypees = new Vector();
    while (ls_rs.next()) {
      CenmamValuesType myCenmamValuesType = new CenmamValuesType();
      myCenmamValuesType.loadResultSet(ls_rs);
      myCenmamValuesTypees.addElement(myCenmamValuesType);
    }
    ls_rs.close();
    myStatement.close();
  
    return(myCenmamValuesTypees);
  }
      
  /**
   * Runs the same query as search, but the Statement and ResultSet stay open and pass to an
   * SQLIterator, so the caller must call close on the iterator to release them.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
  
    String query = "SELECT * FROM CENMAM_VALUES_TYPE ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query = query + " ORDER BY " + _sort + " "; 
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenmamValuesTypees = new CenmamValuesType.SQLIterator(ls_rs);
  
    return(itCenmamValuesTypees);
  }
    
  /**
   * Reads one row ahead: ne records whether the cursor sits on a row that next has not yet
   * returned.
   */
  protected static class SQLIterator implements ISQLIterator {
    
    ResultSet rs;
    boolean ne;
    
    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      // Advancing here moves the cursor onto the first row, so hasNext is true exactly when the
      // query returned something.
      ne = rs.next();
    }
    
    public boolean hasNext() throws SQLException {
      return(ne);
    }
    
    /**
     * Loads the current row, then advances so that ne reflects the following row; once ne is false
     * it throws NoSuchElementException.
     */
    public Object next() throws SQLException {
      if (hasNext()) {
        CenmamValuesType myCenmamValuesType = new CenmamValuesType();
        myCenmamValuesType.loadResultSet(rs);
        ne = rs.next();
        return(myCenmamValuesType);
      } else {
        throw new NoSuchElementException();
      }
    }    
    
    /**
     * Closes the statement that produced the result set, then the result set itself.
     */
    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
    
  }    

  /**
   * COUNT(*) always yields one row, so next is called without a check; with no matching rows the
   * count is 0.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
  
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_VALUES_TYPE ";
    if ((_where != null) && (_where.trim().length() > 0)) {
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
   * SUM over no rows is SQL NULL, which getDouble returns as 0.0, so an empty match and a real
   * zero total give the same result.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
  
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_VALUES_TYPE ";
    if ((_where != null) && (_where.trim().length() > 0)) {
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
   * Applies the given SQL function to a column and maps the result: BigDecimal becomes Double,
   * Timestamp becomes java.sql.Date, anything else is returned as the driver gives it, and null
   * comes back when there is no row or the value is SQL NULL. Column and function names go into
   * the SQL text as they are.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
  
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_VALUES_TYPE ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof BigDecimal) {
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      } else if (obj_result instanceof Timestamp) {
        obj_result = new Date(((Timestamp)obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
  
    return(obj_result);
  }
  
  /**
   * Over no matching rows, MAX yields SQL NULL, so this returns null.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return(functionByCriteria(_connection, _where, _columnName, "MAX")); 
  }
  
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return(functionByCriteria(_connection, _where, _columnName, "MIN")); 
  }
  
  /**
   * Takes the next value of CENMAM_SEQ_VALUES_TYPE using Oracle's NEXTVAL FROM DUAL form and sets
   * it as the key, marking it modified so that insert includes it. If the query returns no row,
   * the key is left unchanged.
   */
  public void newId(Connection _connection) throws SQLException {    
    ResultSet rs = null;
    Statement st = null;
    try  {
      st = _connection.createStatement();
      rs = st.executeQuery("SELECT CENMAM_SEQ_VALUES_TYPE.NEXTVAL FROM DUAL");
      if (rs.next()) {
        setIdValueType(rs.getLong(1));
      }
      rs.close();
    } finally  {
      if (st != null)  {
        st.close();
      }
    }
  }
  
  /**
   * Borrows a connection from the Pool singleton for the sequence query and hands it back in
   * finally, even when the query throws.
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

}
