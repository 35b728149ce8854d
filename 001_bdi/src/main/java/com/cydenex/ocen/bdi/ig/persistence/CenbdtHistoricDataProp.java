/*
 * Maps one row of the CENBDT_HISTORIC_DATA_PROP table to an object and runs its SQL through a JDBC
 * Connection supplied by the caller. Each column has a value, a null flag and a modified flag.
 * Setters raise the modified flag; insert and update build their column lists only from the raised
 * flags, then clear them on success. An OPTIMIST_LOCK counter guards update and delete: insert
 * writes 1, update writes the next value while matching the old one, and a zero row count raises
 * GcgcCorruptedRegisterException. Static helpers read one row by key, search with caller-supplied
 * WHERE and ORDER BY text, count, sum, and take MAX or MIN, and newId draws the key from a
 * database sequence.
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A instance of this class is a CENBDT_HISTORIC_DATA_PROP row.
 */
public class CenbdtHistoricDataProp {
  /**
   * Fixed statement for insertAll, listing all eleven columns in table order, so the bind order in
   * insertAll must follow this column list exactly.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO " +
      "CENBDT_HISTORIC_DATA_PROP(ID_HIST_DATA_PROP,ID_HIST_DATA,ID_PROPERTY,VALUE_STR,VALUE_NUMBER,VALUE_DATE," +
      "CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER," +
      "OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";

  /**
   * Both key and lock must match, so a row whose lock has moved on since this object was loaded is
   * not deleted and the statement reports zero rows.
   */
  private static final String SQL_DELETE = "DELETE FROM " +
      "CENBDT_HISTORIC_DATA_PROP WHERE ID_HIST_DATA_PROP=? AND OPTIMIST_LOCK=?";

  /**
   * Key lookup used by read; SELECT * is enough because loadResultSet reads the columns by name,
   * not by position.
   */
  private static final String SQL_READ = "SELECT * FROM " +
      "CENBDT_HISTORIC_DATA_PROP WHERE ID_HIST_DATA_PROP=?";

  /**
   * Each column is held as three fields: the value, a Null flag that stays true until a value is
   * set or loaded, and a Modified flag that stays false until a setter runs. Primitive columns
   * hold 0 while null, so callers must check the isNull method rather than the value.
   */
  private long idHistDataProp;
  private boolean idHistDataPropNull = true;
  private boolean idHistDataPropModified = false;
  private long idHistData;
  private boolean idHistDataNull = true;
  private boolean idHistDataModified = false;
  private long idProperty;
  private boolean idPropertyNull = true;
  private boolean idPropertyModified = false;
  private String valueStr;
  private boolean valueStrNull = true;
  private boolean valueStrModified = false;
  private double valueNumber;
  private boolean valueNumberNull = true;
  private boolean valueNumberModified = false;
  private Date valueDate;
  private boolean valueDateNull = true;
  private boolean valueDateModified = false;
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

  public long getIdHistDataProp() {
    return this.idHistDataProp;
  }
  /**
   * Every setter for a primitive column clears the null flag and raises the modified flag; the
   * same pattern repeats for each numeric column below.
   */
  public void setIdHistDataProp(long _idHistDataProp) {
    this.idHistDataProp = _idHistDataProp;
    this.idHistDataPropModified = true;
    this.idHistDataPropNull = false;
  }
  /**
   * Stores 0 alongside the null flag; insert and update decide to bind SQL NULL from the flag, not
   * from the 0.
   */
  public void setNullIdHistDataProp() {
    this.idHistDataProp = 0;
    this.idHistDataPropModified = true;
    this.idHistDataPropNull = true;
  }
  /**
   * Runs SUM over ID_HIST_DATA_PROP for the rows matched by _where, which is pasted into the SQL
   * as raw text; see sumByCriteria for what an empty match returns.
   */
  public static double sumIdHistDataProp(Connection _connection, String _where) throws SQLException {
    return CenbdtHistoricDataProp.sumByCriteria(_connection, _where, "ID_HIST_DATA_PROP");
  }
  public boolean isNullIdHistDataProp() {
    return this.idHistDataPropNull;
  }

  public long getIdHistData() {
    return this.idHistData;
  }
  public void setIdHistData(long _idHistData) {
    this.idHistData = _idHistData;
    this.idHistDataModified = true;
    this.idHistDataNull = false;
  }
  public void setNullIdHistData() {
    this.idHistData = 0;
    this.idHistDataModified = true;
    this.idHistDataNull = true;
  }
  public static double sumIdHistData(Connection _connection, String _where) throws SQLException {
    return CenbdtHistoricDataProp.sumByCriteria(_connection, _where, "ID_HIST_DATA");
  }
  public boolean isNullIdHistData() {
    return this.idHistDataNull;
  }

  public long getIdProperty() {
    return this.idProperty;
  }
  public void setIdProperty(long _idProperty) {
    this.idProperty = _idProperty;
    this.idPropertyModified = true;
    this.idPropertyNull = false;
  }
  public void setNullIdProperty() {
    this.idProperty = 0;
    this.idPropertyModified = true;
    this.idPropertyNull = true;
  }
  public static double sumIdProperty(Connection _connection, String _where) throws SQLException {
    return CenbdtHistoricDataProp.sumByCriteria(_connection, _where, "ID_PROPERTY");
  }
  public boolean isNullIdProperty() {
    return this.idPropertyNull;
  }

  /**
   * Returns an empty string both when the field is null and when it holds the four-character text
   * "null"; insert and update bind the raw field, not this getter's result.
   */
  public String getValueStr() {
    if (this.valueStr == null)
      return "";
    if (this.valueStr.equals("null"))
      return "";
    return this.valueStr;
  }
  /**
   * Passing null has the same effect as setNullValueStr, because the null flag follows the stored
   * argument.
   */
  public void setValueStr(String _valueStr) {
    this.valueStr = _valueStr;
    this.valueStrModified = true;
    this.valueStrNull = (this.valueStr == null);
  }
  public void setNullValueStr() {
    this.valueStr = null;
    this.valueStrModified = true;
    this.valueStrNull = true;
  }
  public boolean isNullValueStr() {
    return this.valueStrNull;
  }

  public double getValueNumber() {
    return this.valueNumber;
  }
  public void setValueNumber(double _valueNumber) {
    this.valueNumber = _valueNumber;
    this.valueNumberModified = true;
    this.valueNumberNull = false;
  }
  public void setNullValueNumber() {
    this.valueNumber = 0;
    this.valueNumberModified = true;
    this.valueNumberNull = true;
  }
  public static double sumValueNumber(Connection _connection, String _where) throws SQLException {
    return CenbdtHistoricDataProp.sumByCriteria(_connection, _where, "VALUE_NUMBER");
  }
  public boolean isNullValueNumber() {
    return this.valueNumberNull;
  }

  public java.sql.Date getValueDate() {
    return this.valueDate;
  }
  /**
   * Stores what SQLLanguageHelper.simpleDateWithoutTime returns for the argument, whereas
   * setValueDateExtended stores the argument unchanged; in both cases the null flag is taken from
   * the stored result.
   */
  public void setValueDate(java.sql.Date _valueDate) {
    this.valueDate = SQLLanguageHelper.simpleDateWithoutTime(_valueDate);
    this.valueDateModified = true;
    this.valueDateNull = (this.valueDate == null);
  }
  public void setValueDateExtended(java.sql.Date _valueDate) {
    this.valueDate = _valueDate;
    this.valueDateModified = true;
    this.valueDateNull = (this.valueDate == null);
  }
  public void setNullValueDate() {
    this.valueDate = null;
    this.valueDateModified = true;
    this.valueDateNull = true;
  }
  public boolean isNullValueDate() {
    return this.valueDateNull;
  }

  public java.sql.Date getCreateDate() {
    return this.createDate;
  }
  /**
   * For this column the plain and Extended setters behave the same; VALUE_DATE is the only column
   * where the two differ.
   */
  public void setCreateDate(java.sql.Date _createDate) {
    this.createDate = _createDate;
    this.createDateModified = true;
    this.createDateNull = (this.createDate == null);
  }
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
  public void setUpdateDate(java.sql.Date _updateDate) {
    this.updateDate = _updateDate;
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

  public String getUpdateProgram() {
    if (this.updateProgram == null)
      return "";
    if (this.updateProgram.equals("null"))
      return "";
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

  public String getUpdateUser() {
    if (this.updateUser == null)
      return "";
    if (this.updateUser.equals("null"))
      return "";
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
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return CenbdtHistoricDataProp.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }
  public boolean isNullOptimistLock() {
    return this.optimistLockNull;
  }

  /**
   * Builds a detached copy through the public setters, so every field of the copy, null or not,
   * has its modified flag raised and inserting the copy writes all columns. The copy's VALUE_DATE
   * goes through setValueDate, and the string columns are read through their getters.
   */
  public CenbdtHistoricDataProp copy() {
    CenbdtHistoricDataProp newObj = new CenbdtHistoricDataProp();
    if (this.idHistDataPropNull)
      newObj.setNullIdHistDataProp();
    else
      newObj.setIdHistDataProp(this.getIdHistDataProp());
    if (this.idHistDataNull)
      newObj.setNullIdHistData();
    else
      newObj.setIdHistData(this.getIdHistData());
    if (this.idPropertyNull)
      newObj.setNullIdProperty();
    else
      newObj.setIdProperty(this.getIdProperty());
    if (this.valueStrNull)
      newObj.setNullValueStr();
    else
      newObj.setValueStr(this.getValueStr());
    if (this.valueNumberNull)
      newObj.setNullValueNumber();
    else
      newObj.setValueNumber(this.getValueNumber());
    if (this.valueDateNull)
      newObj.setNullValueDate();
    else
      newObj.setValueDate(this.getValueDate());
    if (this.createDateNull)
      newObj.setNullCreateDate();
    else
      newObj.setCreateDate(this.getCreateDate());
    if (this.updateDateNull)
      newObj.setNullUpdateDate();
    else
      newObj.setUpdateDate(this.getUpdateDate());
    if (this.updateProgramNull)
      newObj.setNullUpdateProgram();
    else
      newObj.setUpdateProgram(this.getUpdateProgram());
    if (this.updateUserNull)
      newObj.setNullUpdateUser();
    else
      newObj.setUpdateUser(this.getUpdateUser());
    if (this.optimistLockNull)
      newObj.setNullOptimistLock();
    else
      newObj.setOptimistLock(this.getOptimistLock());
    return newObj;
  }

  /**
   * Called after a successful insert, insertAll, update or load, so the next update sends only the
   * changes made after that point.
   */
  protected void resetModifiedFlags() {
    idHistDataPropModified = false;
    idHistDataModified = false;
    idPropertyModified = false;
    valueStrModified = false;
    valueNumberModified = false;
    valueDateModified = false;
    createDateModified = false;
    updateDateModified = false;
    updateProgramModified = false;
    updateUserModified = false;
    optimistLockModified = false;
  }

  /**
   * Called after delete, so a later insert of the same object writes every column again.
   */
  protected void setModifiedFlags() {
    idHistDataPropModified = true;
    idHistDataModified = true;
    idPropertyModified = true;
    valueStrModified = true;
    valueNumberModified = true;
    valueDateModified = true;
    createDateModified = true;
    updateDateModified = true;
    updateProgramModified = true;
    updateUserModified = true;
    optimistLockModified = true;
  }

  /**
   * Inserts only the columns whose modified flag is set, leaving the rest out of the statement.
   * OPTIMIST_LOCK is always added, with the value 1.
   */
  public boolean insert(Connection _connection) throws SQLException {
    StringBuffer strColumns = new StringBuffer(164);
    StringBuffer strValues = new StringBuffer(33);
    // Separator written before each column: a space for the first one and a comma after that, so
    // there is no trailing comma to trim.
    char cFirstTime = ' ';

    // Create date and Update date automatic assignment
    if (!createDateModified)  setCreateDate(new java.sql.Date(System.currentTimeMillis()));
    if (!updateDateModified)  setUpdateDate(new java.sql.Date(System.currentTimeMillis()));

    // Example: a new object with only the key and VALUE_STR set gives the double-quoted columns
    // ID_HIST_DATA_PROP, VALUE_STR, CREATE_DATE, UPDATE_DATE and OPTIMIST_LOCK with five
    // placeholders; the two dates come from the automatic assignment above.
    if (this.idHistDataPropModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_HIST_DATA_PROP");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.idHistDataModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_HIST_DATA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.idPropertyModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_PROPERTY");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.valueStrModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("VALUE_STR");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.valueNumberModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("VALUE_NUMBER");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.valueDateModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("VALUE_DATE");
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
    // OPTIMIST_LOCK is appended unconditionally, and its placeholder is always bound last.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    // 49 is the length of the fixed text around the two lists (38 for the INSERT INTO prefix, 10
    // for the VALUES part, 1 for the closing parenthesis); it only sizes the buffer.
    StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENBDT_HISTORIC_DATA_PROP(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    // Parameter positions advance only for modified columns, in the same order as the column list
    // above; changing one sequence without the other binds values to the wrong columns.
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(strSentence.toString());
      if (this.idHistDataPropModified) {
        if (this.idHistDataPropNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex,this.idHistDataProp);
        iIndex++;
      }
      if (this.idHistDataModified) {
        if (this.idHistDataNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex,this.idHistData);
        iIndex++;
      }
      if (this.idPropertyModified) {
        if (this.idPropertyNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex,this.idProperty);
        iIndex++;
      }
      if (this.valueStrModified) {
        if (this.valueStrNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex,this.valueStr);
        iIndex++;
      }
      if (this.valueNumberModified) {
        if (this.valueNumberNull)
          ps.setNull(iIndex, Types.DOUBLE);
        else
          ps.setDouble(iIndex,this.valueNumber);
        iIndex++;
      }
      // Dates are bound as Timestamps built from their millisecond value, so any time part held in
      // the Date is sent as well.
      if (this.valueDateModified) {
        if (this.valueDateNull)
          ps.setNull(iIndex, Types.DATE);
        else
          ps.setTimestamp(iIndex,new Timestamp(this.valueDate.getTime()));
        iIndex++;
      }
      if (this.createDateModified) {
        if (this.createDateNull)
          ps.setNull(iIndex, Types.DATE);
        else
          ps.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
        iIndex++;
      }
      if (this.updateDateModified) {
        if (this.updateDateNull)
          ps.setNull(iIndex, Types.DATE);
        else
          ps.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
        iIndex++;
      }
      if (this.updateProgramModified) {
        if (this.updateProgramNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex,this.updateProgram);
        iIndex++;
      }
      if (this.updateUserModified) {
        if (this.updateUserNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex,this.updateUser);
        iIndex++;
      }
      // The lock placeholder comes last; the field is set to 1 to match what the new row will
      // hold.
      ps.setLong(iIndex, 1);
      this.setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps != null) ps.close();
    }
    // Flags are cleared only after executeUpdate returns; an exception leaves them raised,
    // including those of the automatically assigned dates.
    resetModifiedFlags();
    return true;
  }

  /**
   * Binds all eleven columns from their null flags regardless of the modified flags. Unlike
   * insert, it does not fill CREATE_DATE or UPDATE_DATE automatically, and it always writes 1 as
   * the lock.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (this.idHistDataPropNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex,this.idHistDataProp);
      iIndex++;
      if (this.idHistDataNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex,this.idHistData);
      iIndex++;
      if (this.idPropertyNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex,this.idProperty);
      iIndex++;
      if (this.valueStrNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex,this.valueStr);
      iIndex++;
      if (this.valueNumberNull)
        ps.setNull(iIndex, Types.DOUBLE);
      else
        ps.setDouble(iIndex,this.valueNumber);
      iIndex++;
      if (this.valueDateNull)
        ps.setNull(iIndex, Types.DATE);
      else
        ps.setTimestamp(iIndex,new Timestamp(this.valueDate.getTime()));
      iIndex++;
      if (this.createDateNull)
        ps.setNull(iIndex, Types.DATE);
      else
        ps.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
      iIndex++;
      if (this.updateDateNull)
        ps.setNull(iIndex, Types.DATE);
      else
        ps.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
      iIndex++;
      if (this.updateProgramNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex,this.updateProgram);
      iIndex++;
      if (this.updateUserNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex,this.updateUser);
      iIndex++;
      ps.setLong(iIndex, 1);
            this.setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps != null) ps.close();
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Builds a SET list from the modified columns plus OPTIMIST_LOCK and matches the row by key and
   * current lock. If no data column was modified it runs no SQL and still returns true.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException  {

    StringBuffer strSet = new StringBuffer(186);
    char cFirstTime = ' ';
    // Tracks data columns only; the lock column appended below does not count, so an unchanged
    // object sends nothing.
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;

    // Example: with VALUE_STR and UPDATE_USER modified, strSet becomes "
    // VALUE_STR=?,UPDATE_USER=?,OPTIMIST_LOCK=?". Parameters 1 and 2 carry the data, 3 the new
    // lock, 4 the key and 5 the old lock.
    if (this.idHistDataPropModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_HIST_DATA_PROP");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.idHistDataModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_HIST_DATA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.idPropertyModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_PROPERTY");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.valueStrModified) {
      strSet.append(cFirstTime);
      strSet.append("VALUE_STR");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.valueNumberModified) {
      strSet.append(cFirstTime);
      strSet.append("VALUE_NUMBER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.valueDateModified) {
      strSet.append(cFirstTime);
      strSet.append("VALUE_DATE");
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
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    if (hasColumnToUpdate) {
      // 83 is the length of the fixed text: 37 for the UPDATE prefix and 46 for the WHERE clause;
      // the WHERE values come from the current key and lock fields.
      StringBuffer strSentence = new StringBuffer(83 + strSet.length());
      strSentence.append("UPDATE CENBDT_HISTORIC_DATA_PROP SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_HIST_DATA_PROP=? AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate = null;
      int iIndex = 1;

      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if (this.idHistDataPropModified) {
          if (this.idHistDataPropNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex,this.idHistDataProp);
          iIndex++;
        }
        if (this.idHistDataModified) {
          if (this.idHistDataNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex,this.idHistData);
          iIndex++;
        }
        if (this.idPropertyModified) {
          if (this.idPropertyNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex,this.idProperty);
          iIndex++;
        }
        if (this.valueStrModified) {
          if (this.valueStrNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex,this.valueStr);
          iIndex++;
        }
        if (this.valueNumberModified) {
          if (this.valueNumberNull)
            psUpdate.setNull(iIndex, Types.DOUBLE);
          else
            psUpdate.setDouble(iIndex,this.valueNumber);
          iIndex++;
        }
        if (this.valueDateModified) {
          if (this.valueDateNull)
            psUpdate.setNull(iIndex, Types.DATE);
          else
            psUpdate.setTimestamp(iIndex,new Timestamp(this.valueDate.getTime()));
          iIndex++;
        }
        if (this.createDateModified) {
          if (this.createDateNull)
            psUpdate.setNull(iIndex, Types.DATE);
          else
            psUpdate.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
          iIndex++;
        }
        if (this.updateDateModified) {
          if (this.updateDateNull)
            psUpdate.setNull(iIndex, Types.DATE);
          else
            psUpdate.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
          iIndex++;
        }
        if (this.updateProgramModified) {
          if (this.updateProgramNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex,this.updateProgram);
          iIndex++;
        }
        if (this.updateUserModified) {
          if (this.updateUserNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex,this.updateUser);
          iIndex++;
        }

        // The lock cycles from 1 to 99: a row at 5 is written as 6, and a row at 99 or above is
        // written as 1.
        if (this.optimistLock>=99)
          lNextOptimistLock = 1;
        else
          lNextOptimistLock = this.optimistLock+1;
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;

        // The WHERE parameters carry the key and the lock this object holds, so a row whose lock
        // has changed since it was loaded matches nothing.
        psUpdate.setLong(iIndex,this.idHistDataProp);
        iIndex++;
        psUpdate.setLong(iIndex,this.optimistLock);
        // Zero rows means the key is gone or the lock no longer matches; the exception leaves this
        // object's lock and modified flags unchanged.
        if (psUpdate.executeUpdate() == 0)
          throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_HISTORIC_DATA_PROP");

      } finally {
        if (psUpdate!=null) psUpdate.close();
      }
      // Only after success does the object adopt the new lock, which keeps it in step with the row
      // for the next update or delete.
      this.setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Deletes by key and current lock; a missing row or a lock mismatch raises
   * GcgcCorruptedRegisterException before any flag changes.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, this.idHistDataProp);
      iIndex++;
      ps.setLong(iIndex, this.optimistLock);
      if (ps.executeUpdate() == 0)
        throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_HISTORIC_DATA_PROP");
    } finally {
      if (ps != null) ps.close();
    }
    // All columns are marked modified so the object can be inserted again in full.
    setModifiedFlags();
    return true;
  }

  /**
   * Returns null when no row has the key; otherwise the object comes back with all modified flags
   * cleared by loadResultSet.
   */
  public static CenbdtHistoricDataProp read(Connection _connection, long _idHistDataProp) throws SQLException {
    CenbdtHistoricDataProp refCenbdtHistoricDataProp = new CenbdtHistoricDataProp();

    PreparedStatement ps = null;
    int iIndex = 1;

    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idHistDataProp);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next())
      refCenbdtHistoricDataProp.loadResultSet(rs);
    else
      refCenbdtHistoricDataProp = null;
    // Closing the statement also closes its result set under JDBC.
    ps.close();
    return refCenbdtHistoricDataProp;
  }

  /**
   * Fills every field from the current row by column name, taking each null flag from wasNull
   * right after the read. It does not move the cursor, so callers must position it first.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    this.idHistDataProp = _rs.getLong("ID_HIST_DATA_PROP");
    this.idHistDataPropNull = _rs.wasNull();
    this.idHistData = _rs.getLong("ID_HIST_DATA");
    this.idHistDataNull = _rs.wasNull();
    this.idProperty = _rs.getLong("ID_PROPERTY");
    this.idPropertyNull = _rs.wasNull();
    this.valueStr = _rs.getString("VALUE_STR");
    this.valueStrNull = _rs.wasNull();
    this.valueNumber = _rs.getDouble("VALUE_NUMBER");
    this.valueNumberNull = _rs.wasNull();
    // When the date is present, getDate is called a second time, so wasNull below reflects that
    // later call; the value is rewrapped as a new java.sql.Date from its milliseconds.
    if (_rs.getDate("VALUE_DATE") != null)
      this.valueDate = new java.sql.Date(_rs.getDate("VALUE_DATE").getTime());
    else
      this.valueDate = null;
    this.valueDateNull = _rs.wasNull();
    if (_rs.getDate("CREATE_DATE") != null)
      this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
    else
      this.createDate = null;
    this.createDateNull = _rs.wasNull();
    if (_rs.getDate("UPDATE_DATE") != null)
      this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
    else
      this.updateDate = null;
    this.updateDateNull = _rs.wasNull();
    this.updateProgram = _rs.getString("UPDATE_PROGRAM");
    this.updateProgramNull = _rs.wasNull();
    this.updateUser = _rs.getString("UPDATE_USER");
    this.updateUserNull = _rs.wasNull();
    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    this.optimistLockNull = _rs.wasNull();
    // A loaded object starts with no pending changes, so update sends only what the caller changes
    // afterwards.
    resetModifiedFlags();
  }

  /**
   * _where and _sort are added as raw SQL text after WHERE and ORDER BY, and a null or blank value
   * leaves that clause out. All matching rows are loaded into the Vector before the statement is
   * closed.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    String query="SELECT * FROM CENBDT_HISTORIC_DATA_PROP ";
    if (_where != null && _where.trim().length()>0)
      query += "WHERE " + _where + " ";
    if (_sort != null && _sort.trim().length()>0)
      query += " ORDER BY "+ _sort + " ";

    Statement myStatement =  _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenbdtHistoricDataPropes = new Vector();
    while(ls_rs.next()) {
      CenbdtHistoricDataProp myCenbdtHistoricDataProp = new CenbdtHistoricDataProp();
      myCenbdtHistoricDataProp.loadResultSet(ls_rs);
      myCenbdtHistoricDataPropes.addElement(myCenbdtHistoricDataProp);
    }
    ls_rs.close();
    myStatement.close();
    return myCenbdtHistoricDataPropes;
  }

  /**
   * Unlike search, this leaves the statement and result set open and loads rows one at a time; the
   * caller must call close on the returned iterator, which closes both.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENBDT_HISTORIC_DATA_PROP ";
    if (_where != null && _where.trim().length()>0)
      query += "WHERE " + _where + " ";
    if (_sort != null && _sort.trim().length()>0)
      query += " ORDER BY "+ _sort + " ";

    Statement myStatement =  _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenbdtHistoricDataPropes = new SQLIterator(ls_rs);
    return itCenbdtHistoricDataPropes;
  }

  /**
   * COUNT(*) always yields one row, so a single next() call is enough; a blank _where counts the
   * whole table.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_HISTORIC_DATA_PROP ";
    if (_where != null && _where.trim().length()>0)
      query += "WHERE " + _where + " ";
    Statement myStatement =  _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;

  }

  /**
   * _columnName is spliced into SUM(...) as given. SUM over no matching rows is SQL NULL, which
   * getDouble returns as 0, so an empty match gives 0.0.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_HISTORIC_DATA_PROP ";
    if (_where != null && _where.trim().length()>0)
      query += "WHERE " + _where + " ";
    Statement myStatement =  _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Wraps the column in the given aggregate and converts the result: a BigDecimal becomes a
   * Double, a Timestamp becomes a java.sql.Date, and other types pass through unchanged. Returns
   * null when no row comes back or the aggregate is SQL NULL.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName,
                                           String _function) throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_HISTORIC_DATA_PROP ";
    if (_where != null && _where.trim().length()>0)
      query += "WHERE " + _where + " ";
    Statement myStatement =  _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof BigDecimal)
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      else if (obj_result instanceof Timestamp)
        obj_result = new Date(((Timestamp)obj_result).getTime());
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * MAX over _columnName; see functionByCriteria for the type of the returned value.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
      throws SQLException {
    return CenbdtHistoricDataProp.functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * MIN counterpart of maxByCriteria, with the same result conversion.
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName)
      throws SQLException {
    return CenbdtHistoricDataProp.functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Reads the next value of the CENBDT_SEQ_HIST_DATA_PROP sequence and sets it as the key, which
   * also marks the key as modified for insert. If the query returns no row, the key is left as it
   * was.
   */
  public void newId(Connection _connection) throws SQLException {
    ResultSet rs = null;
    Statement st = null;
    try {
      st = _connection.createStatement();
      rs = st.executeQuery("SELECT CENBDT_SEQ_HIST_DATA_PROP.NEXTVAL FROM DUAL");
      if (rs.next())
        setIdHistDataProp(rs.getLong(1));
      rs.close();
    } finally {
      if (st != null) st.close();
    }
  }

  /**
   * Same as newId(Connection), but on a connection borrowed from Pool.getInstance() and returned
   * to the pool in the finally block even when the query fails.
   */
  public void newId() throws SQLException {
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
   * Forward-only iterator that keeps one row of look-ahead; ne says whether the cursor currently
   * sits on an unread row.
   */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean ne;
    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      // Moves to the first row at construction, so hasNext is correct before the first call to
      // next().
      ne = rs.next();
    }
    public boolean hasNext() throws SQLException {
      return ne;
    }
    /**
     * Loads the current row, then advances. For example, on a two-row result two calls return both
     * rows and a third throws NoSuchElementException.
     */
    public Object next() throws  SQLException {
      if (hasNext()) {
        CenbdtHistoricDataProp myCenbdtHistoricDataProp = new CenbdtHistoricDataProp();
        myCenbdtHistoricDataProp.loadResultSet(rs);
        ne = rs.next();
        return myCenbdtHistoricDataProp;
      } else
        throw new NoSuchElementException();
    }
    /**
     * Closes the statement that owns the result set first, then the result set itself; under JDBC,
     * closing the statement already closes its result set.
     */
    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }
}
