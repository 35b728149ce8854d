/*
 * Maps one row of table CENMAM_WAS_DATA_MANAGED to an object that holds, for each column, a value,
 * a null flag and a modified flag. Setters mark a column as modified, and insert and update build
 * their SQL from only the modified columns, binding parameters in one fixed column order before
 * clearing the flags. OPTIMIST_LOCK acts as a row version: insert writes 1, update and delete
 * match the loaded value in their WHERE clause, and update advances it, wrapping after 99. Static
 * methods read by key, search or iterate with caller-supplied WHERE and ORDER BY fragments, and
 * count, sum or take MAX/MIN over the table. newId takes the key from a database sequence, on a
 * given connection or on one borrowed from the pool.
 */
package com.cydenex.ocen.mam.waste.persistence;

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

public class CenmamWasDataManaged {

  /**
   * Fifteen placeholders in the exact order insertAll binds them, with OPTIMIST_LOCK last; adding
   * a column means changing this list and insertAll together.
   */
  private static final String SQL_INSERT_ALL = 
     "INSERT INTO CENMAM_WAS_DATA_MANAGED(ID_W_DATA_MANAGED,ID_W_DATA_WAREHOUSE,DCS_NUMBER,DATE_MANAGE_TS,REAL_WEIGH,OBSERVATIONS,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,UNITS,RECIPIENT,FINAL_DESTINATION,REAL_VOLUME,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  /**
   * Matching the version as well as the key means a row that another writer changed after this
   * object loaded it is not deleted; delete turns the resulting zero-row count into an exception.
   */
  private static final String SQL_DELETE = 
     "DELETE FROM CENMAM_WAS_DATA_MANAGED WHERE ID_W_DATA_MANAGED=? AND OPTIMIST_LOCK=?";
  /**
   * Used by read; the key is the only bound parameter.
   */
  private static final String SQL_READ = 
     "SELECT * FROM CENMAM_WAS_DATA_MANAGED WHERE ID_W_DATA_MANAGED=?";

  /**
   * Every column follows the same three-field pattern: the value, a Null flag that starts true,
   * and a Modified flag that starts false, so a new object contributes nothing to insert or update
   * until a setter runs.
   */
  private long idWDataManaged;
  private boolean idWDataManagedNull = true;
  private boolean idWDataManagedModified = false;
  private long idWDataWarehouse;
  private boolean idWDataWarehouseNull = true;
  private boolean idWDataWarehouseModified = false;
  private String dcsNumber;
  private boolean dcsNumberNull = true;
  private boolean dcsNumberModified = false;
  private Timestamp dateManageTs;
  private boolean dateManageTsNull = true;
  private boolean dateManageTsModified = false;
  /**
   * Primitive numeric columns cannot hold Java null, so realWeighNull is the only thing that tells
   * SQL NULL apart from a real 0.0.
   */
  private double realWeigh;
  private boolean realWeighNull = true;
  private boolean realWeighModified = false;
  private String observations;
  private boolean observationsNull = true;
  private boolean observationsModified = false;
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
   * Row version used by update and delete; its Modified flag is never consulted when building SQL,
   * because the column is written unconditionally.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  private long units;
  private boolean unitsNull = true;
  private boolean unitsModified = false;
  private String recipient;
  private boolean recipientNull = true;
  private boolean recipientModified = false;
  private String finalDestination;
  private boolean finalDestinationNull = true;
  private boolean finalDestinationModified = false;
  private double realVolume;
  private boolean realVolumeNull = true;
  private boolean realVolumeModified = false;

  public long getIdWDataManaged() {
    return idWDataManaged;
  }

  /**
   * Marks the column modified even when the value is unchanged, so it is included in the next
   * insert or update.
   */
  public void setIdWDataManaged(long _idWDataManaged) {
    idWDataManaged = _idWDataManaged;
    idWDataManagedModified = true;
    idWDataManagedNull = false;
  }
  
  /**
   * The 0 stored here is only a placeholder; because the null flag is true, insert and update bind
   * SQL NULL for this column.
   */
  public void setNullIdWDataManaged() {
    idWDataManaged = 0;
    idWDataManagedModified = true;
    idWDataManagedNull = true;
  } 

  /**
   * Delegates to sumByCriteria with this column's name; an empty match gives 0.0, not an error.
   */
  public static double sumIdWDataManaged(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_W_DATA_MANAGED");
  }
  
  public boolean isNullIdWDataManaged() {
    return idWDataManagedNull;
  }

  public long getIdWDataWarehouse() {
    return idWDataWarehouse;
  }

  public void setIdWDataWarehouse(long _idWDataWarehouse) {
    idWDataWarehouse = _idWDataWarehouse;
    idWDataWarehouseModified = true;
    idWDataWarehouseNull = false;
  }
  
  public void setNullIdWDataWarehouse() {
    idWDataWarehouse = 0;
    idWDataWarehouseModified = true;
    idWDataWarehouseNull = true;
  } 

  public static double sumIdWDataWarehouse(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_W_DATA_WAREHOUSE");
  }
  
  public boolean isNullIdWDataWarehouse() {
    return idWDataWarehouseNull;
  }

  /**
   * A Java null and the literal text "null" both come back as "", so callers must use
   * isNullDcsNumber to tell a NULL column from an empty string.
   */
  public String getDcsNumber() {
    if (dcsNumber == null) {
      return "";
    }
    if (dcsNumber.equals("null")) {
      return "";
    }
    return dcsNumber;
  }

  /**
   * Passing null here has the same effect as setNullDcsNumber: the column is marked modified and
   * is bound as NULL.
   */
  public void setDcsNumber(String _dcsNumber) {
    dcsNumber = _dcsNumber;
    dcsNumberModified = true;
    dcsNumberNull = (dcsNumber == null);
  }
  
  public void setNullDcsNumber() {
    dcsNumber = null;
    dcsNumberModified = true;
    dcsNumberNull = true;
  } 

  public boolean isNullDcsNumber() {
    return dcsNumberNull;
  }

  /**
   * Returns the stored Timestamp object itself; loadResultSet and the setters keep whatever
   * reference they were given.
   */
  public Timestamp getDateManageTs() {
    return dateManageTs;
  }

  public void setDateManageTs(Timestamp _dateManageTs) {
    dateManageTs = _dateManageTs;
    dateManageTsModified = true;
    dateManageTsNull = (dateManageTs == null);
  }
  
  public void setNullDateManageTs() {
    dateManageTs = null;
    dateManageTsModified = true;
    dateManageTsNull = true;
  } 

  public boolean isNullDateManageTs() {
    return dateManageTsNull;
  }

  public double getRealWeigh() {
    return realWeigh;
  }

  public void setRealWeigh(double _realWeigh) {
    realWeigh = _realWeigh;
    realWeighModified = true;
    realWeighNull = false;
  }
  
  public void setNullRealWeigh() {
    realWeigh = 0;
    realWeighModified = true;
    realWeighNull = true;
  } 

  public static double sumRealWeigh(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "REAL_WEIGH");
  }
  
  public boolean isNullRealWeigh() {
    return realWeighNull;
  }

  /**
   * Same rule as getDcsNumber: null and the text "null" both read as "".
   */
  public String getObservations() {
    if (observations == null) {
      return "";
    }
    if (observations.equals("null")) {
      return "";
    }
    return observations;
  }

  public void setObservations(String _observations) {
    observations = _observations;
    observationsModified = true;
    observationsNull = (observations == null);
  }
  
  public void setNullObservations() {
    observations = null;
    observationsModified = true;
    observationsNull = true;
  } 

  public boolean isNullObservations() {
    return observationsNull;
  }

  public Date getCreateDate() {
    return createDate;
  }

  /**
   * Stores the date as given, time of day included; its body is identical to
   * setCreateDateExtended.
   */
  public void setCreateDate(Date _createDate) {
    createDate = _createDate;
    createDateModified = true;
    createDateNull = (createDate == null);
  }
  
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
    return createDateNull;
  }

  public Date getUpdateDate() {
    return updateDate;
  }

  /**
   * Stores the value after passing it through SQLLanguageHelper.simpleDateWithoutTime, and the
   * null flag follows the helper's result; setUpdateDateExtended stores the value unchanged.
   */
  public void setUpdateDate(Date _updateDate) {
    updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    updateDateModified = true;
    updateDateNull = (updateDate == null);
  }
  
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
    return updateDateNull;
  }

  /**
   * Same rule as getDcsNumber: null and the text "null" both read as "".
   */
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
    updateUserNull = (updateUser == null);
  }
  
  public void setNullUpdateUser() {
    updateUser = null;
    updateUserModified = true;
    updateUserNull = true;
  } 

  public boolean isNullUpdateUser() {
    return updateUserNull;
  }

  /**
   * Same rule as getDcsNumber: null and the text "null" both read as "".
   */
  public String getUpdateProgram() {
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
    updateProgramNull = (updateProgram == null);
  }
  
  public void setNullUpdateProgram() {
    updateProgram = null;
    updateProgramModified = true;
    updateProgramNull = true;
  } 

  public boolean isNullUpdateProgram() {
    return updateProgramNull;
  }

  public long getOptimistLock() {
    return optimistLock;
  }

  /**
   * Sets the version that update and delete put in their WHERE clause; a value that differs from
   * the row's makes those calls throw GcgcCorruptedRegisterException.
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
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }
  
  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }

  public long getUnits() {
    return units;
  }

  public void setUnits(long _units) {
    units = _units;
    unitsModified = true;
    unitsNull = false;
  }
  
  public void setNullUnits() {
    units = 0;
    unitsModified = true;
    unitsNull = true;
  } 

  /**
   * Delegates to sumByCriteria; SUM over UNITS comes back as a double even though the field is a
   * long.
   */
  public static double sumUnits(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "UNITS");
  }
  
  public boolean isNullUnits() {
    return unitsNull;
  }

  /**
   * Same rule as getDcsNumber: null and the text "null" both read as "".
   */
  public String getRecipient() {
    if (recipient == null) {
      return "";
    }
    if (recipient.equals("null")) {
      return "";
    }
    return recipient;
  }

  public void setRecipient(String _recipient) {
    recipient = _recipient;
    recipientModified = true;
    recipientNull = (recipient == null);
  }
  
  public void setNullRecipient() {
    recipient = null;
    recipientModified = true;
    recipientNull = true;
  } 

  public boolean isNullRecipient() {
    return recipientNull;
  }

  /**
   * Same rule as getDcsNumber: null and the text "null" both read as "".
   */
  public String getFinalDestination() {
    if (finalDestination == null) {
      return "";
    }
    if (finalDestination.equals("null")) {
      return "";
    }
    return finalDestination;
  }

  public void setFinalDestination(String _finalDestination) {
    finalDestination = _finalDestination;
    finalDestinationModified = true;
    finalDestinationNull = (finalDestination == null);
  }
  
  public void setNullFinalDestination() {
    finalDestination = null;
    finalDestinationModified = true;
    finalDestinationNull = true;
  } 

  public boolean isNullFinalDestination() {
    return finalDestinationNull;
  }

  public double getRealVolume() {
    return realVolume;
  }

  public void setRealVolume(double _realVolume) {
    realVolume = _realVolume;
    realVolumeModified = true;
    realVolumeNull = false;
  }
  
  public void setNullRealVolume() {
    realVolume = 0;
    realVolumeModified = true;
    realVolumeNull = true;
  } 

  public static double sumRealVolume(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "REAL_VOLUME");
  }
  
  public boolean isNullRealVolume() {
    return realVolumeNull;
  }
  
  /**
   * Every value goes through a setter, so every column of the copy is marked modified and a
   * following insert writes all of them. String columns are copied through the getters, so a
   * stored text "null" becomes "" in the copy. updateDate passes through setUpdateDate and so
   * through simpleDateWithoutTime, and Date and Timestamp objects are shared with the source
   * rather than cloned.
   */
  public CenmamWasDataManaged copy() 
  {
    CenmamWasDataManaged newObj = new CenmamWasDataManaged();

    if (idWDataManagedNull)
      newObj.setNullIdWDataManaged();
    else
      newObj.setIdWDataManaged(getIdWDataManaged());
    if (idWDataWarehouseNull)
      newObj.setNullIdWDataWarehouse();
    else
      newObj.setIdWDataWarehouse(getIdWDataWarehouse());
    if (dcsNumberNull)
      newObj.setNullDcsNumber();
    else
      newObj.setDcsNumber(getDcsNumber());
    if (dateManageTsNull)
      newObj.setNullDateManageTs();
    else
      newObj.setDateManageTs(getDateManageTs());
    if (realWeighNull)
      newObj.setNullRealWeigh();
    else
      newObj.setRealWeigh(getRealWeigh());
    if (observationsNull)
      newObj.setNullObservations();
    else
      newObj.setObservations(getObservations());
    if (createDateNull)
      newObj.setNullCreateDate();
    else
      newObj.setCreateDate(getCreateDate());
    if (updateDateNull)
      newObj.setNullUpdateDate();
    else
      newObj.setUpdateDate(getUpdateDate());
    if (updateUserNull)
      newObj.setNullUpdateUser();
    else
      newObj.setUpdateUser(getUpdateUser());
    if (updateProgramNull)
      newObj.setNullUpdateProgram();
    else
      newObj.setUpdateProgram(getUpdateProgram());
    if (optimistLockNull)
      newObj.setNullOptimistLock();
    else
      newObj.setOptimistLock(getOptimistLock());
    if (unitsNull)
      newObj.setNullUnits();
    else
      newObj.setUnits(getUnits());
    if (recipientNull)
      newObj.setNullRecipient();
    else
      newObj.setRecipient(getRecipient());
    if (finalDestinationNull)
      newObj.setNullFinalDestination();
    else
      newObj.setFinalDestination(getFinalDestination());
    if (realVolumeNull)
      newObj.setNullRealVolume();
    else
      newObj.setRealVolume(getRealVolume());

    return newObj;
  }

  /**
   * Called after a successful insert, insertAll or update, and at the end of loadResultSet, so the
   * object then counts as matching its row.
   */
  protected void resetModifiedFlags() {
    
    idWDataManagedModified = false;
    idWDataWarehouseModified = false;
    dcsNumberModified = false;
    dateManageTsModified = false;
    realWeighModified = false;
    observationsModified = false;
    createDateModified = false;
    updateDateModified = false;
    updateUserModified = false;
    updateProgramModified = false;
    optimistLockModified = false;
    unitsModified = false;
    recipientModified = false;
    finalDestinationModified = false;
    realVolumeModified = false;
  }


  /**
   * Called after delete, so a following insert writes every column of the object again.
   */
  protected void setModifiedFlags() {
    
    idWDataManagedModified = true;
    idWDataWarehouseModified = true;
    dcsNumberModified = true;
    dateManageTsModified = true;
    realWeighModified = true;
    observationsModified = true;
    createDateModified = true;
    updateDateModified = true;
    updateUserModified = true;
    updateProgramModified = true;
    optimistLockModified = true;
    unitsModified = true;
    recipientModified = true;
    finalDestinationModified = true;
    realVolumeModified = true;
  }

  /**
   * Builds an INSERT naming only the modified columns plus OPTIMIST_LOCK, binds them in the same
   * order, and sets the version to 1. Always returns true; failures surface as SQLException.
   */
  public boolean insert(Connection _connection) throws SQLException {

    StringBuffer strColumns = new StringBuffer(229);
    StringBuffer strValues = new StringBuffer(45);
    // Starts as a space and turns into a comma after the first column, so no separator is needed
    // before the first entry.
    char cFirstTime = ' ';

    // A caller that never set a create date gets the current time, which also marks CREATE_DATE
    // modified, so at least that column always precedes OPTIMIST_LOCK.
    if (!createDateModified) {
      setCreateDate(new Date(System.currentTimeMillis()));
    }

    // With only the id set, the list becomes ( "ID_W_DATA_MANAGED","CREATE_DATE","OPTIMIST_LOCK")
    // VALUES ( ?,?,?). The quoted names must match the table's stored identifiers exactly, as
    // standard SQL quoting is case-sensitive.
    if (idWDataManagedModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("ID_W_DATA_MANAGED").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (idWDataWarehouseModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("ID_W_DATA_WAREHOUSE").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (dcsNumberModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("DCS_NUMBER").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (dateManageTsModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("DATE_MANAGE_TS").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (realWeighModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("REAL_WEIGH").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (observationsModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("OBSERVATIONS").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (createDateModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("CREATE_DATE").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (updateDateModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("UPDATE_DATE").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (updateUserModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("UPDATE_USER").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (updateProgramModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("UPDATE_PROGRAM").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (unitsModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("UNITS").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (recipientModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("RECIPIENT").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (finalDestinationModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("FINAL_DESTINATION").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (realVolumeModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("REAL_VOLUME").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is added regardless of optimistLockModified; cFirstTime is already a comma
    // here because CREATE_DATE was always added before it.
    strColumns.append(cFirstTime);
    strColumns.append('"').append("OPTIMIST_LOCK").append('"');
    strValues.append(cFirstTime).append('?');
    cFirstTime = ',';
    StringBuffer strSentence = new StringBuffer(47+strColumns.length()+strValues.length());
    strSentence.append("INSERT INTO CENMAM_WAS_DATA_MANAGED(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    // The bind order below must follow the column list above under exactly the same conditions;
    // skipping or reordering one block would shift every later placeholder.
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      if (idWDataManagedModified) {
        if (idWDataManagedNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, idWDataManaged);
        }
        iIndex++;
      }
      if (idWDataWarehouseModified) {
        if (idWDataWarehouseNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, idWDataWarehouse);
        }
        iIndex++;
      }
      if (dcsNumberModified) {
        if (dcsNumberNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else {
          ps.setString(iIndex, dcsNumber);
        }
        iIndex++;
      }
      if (dateManageTsModified) {
        if (dateManageTsNull) {
          ps.setNull(iIndex, Types.TIMESTAMP);
        }
        else {
          ps.setTimestamp(iIndex, dateManageTs);
        }
        iIndex++;
      }
      if (realWeighModified) {
        if (realWeighNull) {
          ps.setNull(iIndex, Types.DOUBLE);
        }
        else {
          ps.setDouble(iIndex, realWeigh);
        }
        iIndex++;
      }
      if (observationsModified) {
        if (observationsNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else {
          ps.setString(iIndex, observations);
        }
        iIndex++;
      }
      if (createDateModified) {
        if (createDateNull) {
          ps.setNull(iIndex, Types.DATE);
        }
        else {
          // Bound as a Timestamp built from the millisecond value, so the time of day held in the
          // Date is sent along, while a NULL is typed as DATE.
          ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
        }
        iIndex++;
      }
      if (updateDateModified) {
        if (updateDateNull) {
          ps.setNull(iIndex, Types.DATE);
        }
        else {
          ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
        }
        iIndex++;
      }
      if (updateUserModified) {
        if (updateUserNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else {
          ps.setString(iIndex, updateUser);
        }
        iIndex++;
      }
      if (updateProgramModified) {
        if (updateProgramNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else {
          ps.setString(iIndex, updateProgram);
        }
        iIndex++;
      }
      if (unitsModified) {
        if (unitsNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, units);
        }
        iIndex++;
      }
      if (recipientModified) {
        if (recipientNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else {
          ps.setString(iIndex, recipient);
        }
        iIndex++;
      }
      if (finalDestinationModified) {
        if (finalDestinationNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else {
          ps.setString(iIndex, finalDestination);
        }
        iIndex++;
      }
      if (realVolumeModified) {
        if (realVolumeNull) {
          ps.setNull(iIndex, Types.DOUBLE);
        }
        else {
          ps.setDouble(iIndex, realVolume);
        }
        iIndex++;
      }
      // The version is always inserted as 1. The field is set before executeUpdate, so if the
      // statement fails the object still reports 1 while its modified flags stay set.
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    }
    finally {
      if (ps != null) {
        ps.close();
      }
    }
    // Reached only when executeUpdate did not throw; on failure the flags remain, so a retry binds
    // the same columns.
    resetModifiedFlags();
    return true;
  }
 
  /**
   * Writes all fifteen columns, binding NULL for every column whose null flag is set, whether or
   * not it was modified. Unlike insert, it does not default CREATE_DATE to the current time.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(CenmamWasDataManaged.SQL_INSERT_ALL);
      if (idWDataManagedNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, idWDataManaged);
      }
      iIndex++;
      if (idWDataWarehouseNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, idWDataWarehouse);
      }
      iIndex++;
      if (dcsNumberNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, dcsNumber);
      }
      iIndex++;
      if (dateManageTsNull) {
        ps.setNull(iIndex, Types.TIMESTAMP);
      }
      else {
        ps.setTimestamp(iIndex, new Timestamp(dateManageTs.getTime()));
      }
      iIndex++;
      if (realWeighNull) {
        ps.setNull(iIndex, Types.DOUBLE);
      }
      else {
        ps.setDouble(iIndex, realWeigh);
      }
      iIndex++;
      if (observationsNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, observations);
      }
      iIndex++;
      if (createDateNull) {
        ps.setNull(iIndex, Types.DATE);
      }
      else {
        ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
      }
      iIndex++;
      if (updateDateNull) {
        ps.setNull(iIndex, Types.DATE);
      }
      else {
        ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
      }
      iIndex++;
      if (updateUserNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, updateUser);
      }
      iIndex++;
      if (updateProgramNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, updateProgram);
      }
      iIndex++;
      if (unitsNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, units);
      }
      iIndex++;
      if (recipientNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, recipient);
      }
      iIndex++;
      if (finalDestinationNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, finalDestination);
      }
      iIndex++;
      if (realVolumeNull) {
        ps.setNull(iIndex, Types.DOUBLE);
      }
      else {
        ps.setDouble(iIndex, realVolume);
      }
      iIndex++;
      ps.setLong(iIndex, 1);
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

  /**
   * Builds a SET list from the modified columns and always adds OPTIMIST_LOCK, then matches the
   * row by key and current version. When no column is modified the method returns true without
   * touching the database, and the flags and version stay as they are.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

    StringBuffer strSet = new StringBuffer(259);
    char cFirstTime = ' ';
    // Stays false when no column was modified; then the statement is neither built nor run.
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;

    if (idWDataManagedModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_W_DATA_MANAGED");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } 
    if (idWDataWarehouseModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_W_DATA_WAREHOUSE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } 
    if (dcsNumberModified) {
      strSet.append(cFirstTime);
      strSet.append("DCS_NUMBER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } 
    if (dateManageTsModified) {
      strSet.append(cFirstTime);
      strSet.append("DATE_MANAGE_TS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } 
    if (realWeighModified) {
      strSet.append(cFirstTime);
      strSet.append("REAL_WEIGH");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } 
    if (observationsModified) {
      strSet.append(cFirstTime);
      strSet.append("OBSERVATIONS");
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
    if (unitsModified) {
      strSet.append(cFirstTime);
      strSet.append("UNITS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } 
    if (recipientModified) {
      strSet.append(cFirstTime);
      strSet.append("RECIPIENT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } 
    if (finalDestinationModified) {
      strSet.append(cFirstTime);
      strSet.append("FINAL_DESTINATION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } 
    if (realVolumeModified) {
      strSet.append(cFirstTime);
      strSet.append("REAL_VOLUME");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } 
    // The optimist lock is always updated, since any column modification changes it
    strSet.append(cFirstTime);
    // After the existing comment: if no column preceded it, cFirstTime is still a space, but that
    // statement is never executed because hasColumnToUpdate is false.
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(81+strSet.length());
      strSentence.append("UPDATE CENMAM_WAS_DATA_MANAGED SET ");
      strSentence.append(strSet);
      // The key bound in the WHERE clause is the current field value, the same one bound in SET
      // when the key column is modified.
      strSentence.append(" WHERE ID_W_DATA_MANAGED=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());

        if (idWDataManagedModified) {
          if (idWDataManagedNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex, idWDataManaged);
          }
          iIndex++;
        } 
        if (idWDataWarehouseModified) {
          if (idWDataWarehouseNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex, idWDataWarehouse);
          }
          iIndex++;
        } 
        if (dcsNumberModified) {
          if (dcsNumberNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex, dcsNumber);
          }
          iIndex++;
        } 
        if (dateManageTsModified) {
          if (dateManageTsNull) {
            psUpdate.setNull(iIndex, Types.TIMESTAMP);
          }
          else {
            psUpdate.setTimestamp(iIndex, dateManageTs);
          }
          iIndex++;
        } 
        if (realWeighModified) {
          if (realWeighNull) {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          }
          else {
            psUpdate.setDouble(iIndex, realWeigh);
          }
          iIndex++;
        } 
        if (observationsModified) {
          if (observationsNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex, observations);
          }
          iIndex++;
        } 
        if (createDateModified) {
          if (createDateNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          }
          else {
            psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
          }
          iIndex++;
        } 
        if (updateDateModified) {
          if (updateDateNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          }
          else {
            psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
          }
          iIndex++;
        } 
        if (updateUserModified) {
          if (updateUserNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex, updateUser);
          }
          iIndex++;
        } 
        if (updateProgramModified) {
          if (updateProgramNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex, updateProgram);
          }
          iIndex++;
        } 
        if (unitsModified) {
          if (unitsNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex, units);
          }
          iIndex++;
        } 
        if (recipientModified) {
          if (recipientNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex, recipient);
          }
          iIndex++;
        } 
        if (finalDestinationModified) {
          if (finalDestinationNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex, finalDestination);
          }
          iIndex++;
        } 
        if (realVolumeModified) {
          if (realVolumeNull) {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          }
          else {
            psUpdate.setDouble(iIndex, realVolume);
          }
          iIndex++;
        } 
        // Computes the next version from the loaded one: 5 becomes 6, 98 becomes 99, and 99 or
        // anything larger wraps to 1.
        if (optimistLock < 99) {
          lNextOptimistLock = (optimistLock + 1);
        }
        else {
          lNextOptimistLock = 1;
        }
        // The new version fills the last SET placeholder, followed by the key and then the old
        // version for the WHERE clause.
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex, idWDataManaged);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);
        // Zero rows means no row has this key or its version no longer equals optimistLock, for
        // example because another writer updated it. The field and flags are left unchanged, so
        // the caller can reread the row and reapply the changes.
        if (psUpdate.executeUpdate() == 0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_WAS_DATA_MANAGED");
        }
      }
      finally {
        if (psUpdate != null) {
          psUpdate.close();
        }
      }
      // Only after a successful execution does the object take the new version, keeping it equal
      // to the stored row for the next update or delete.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Deletes by key and version, throwing when no row matches. Afterwards every column is marked
   * modified, so the same object can be written back with insert.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(CenmamWasDataManaged.SQL_DELETE);
      ps.setLong(iIndex, idWDataManaged);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_WAS_DATA_MANAGED");
      }
    }
    finally {
      if (ps != null) {
        ps.close();
      }
    }
    setModifiedFlags();
    return true;
  }

  /**
   * Returns null when no row has the key; otherwise the loaded object has all modified flags
   * cleared, ready for update or delete.
   */
  public static CenmamWasDataManaged read(Connection _connection, long _idWDataManaged) throws SQLException {
    CenmamWasDataManaged refCenmamWasDataManaged = new CenmamWasDataManaged();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(CenmamWasDataManaged.SQL_READ);
    ps.setLong(iIndex, _idWDataManaged);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next()) {
      refCenmamWasDataManaged.loadResultSet(rs);
    }
    else {
      refCenmamWasDataManaged = null;
    }
    ps.close();
    return refCenmamWasDataManaged;
  }

  /**
   * Fills every field by column name and sets each null flag from wasNull right after its getter.
   * Each date column is fetched twice when non-null, but wasNull always refers to that same
   * column, so its flag is still correct. Finally it clears the modified flags.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    
    idWDataManaged = _rs.getLong("ID_W_DATA_MANAGED");
    idWDataManagedNull = _rs.wasNull();
    idWDataWarehouse = _rs.getLong("ID_W_DATA_WAREHOUSE");
    idWDataWarehouseNull = _rs.wasNull();
    dcsNumber = _rs.getString("DCS_NUMBER");
    dcsNumberNull = _rs.wasNull();
    if (_rs.getTimestamp("DATE_MANAGE_TS") != null) {
      dateManageTs = _rs.getTimestamp("DATE_MANAGE_TS");
    }
    else {
      dateManageTs = null;
    }
    dateManageTsNull = _rs.wasNull();
    realWeigh = _rs.getDouble("REAL_WEIGH");
    realWeighNull = _rs.wasNull();
    observations = _rs.getString("OBSERVATIONS");
    observationsNull = _rs.wasNull();
    if (_rs.getDate("CREATE_DATE") != null) {
      // Rebuilt as a java.sql.Date from the millisecond value the driver returns, so any time part
      // it carries is kept.
      createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
    }
    else {
      createDate = null;
    }
    createDateNull = _rs.wasNull();
    if (_rs.getDate("UPDATE_DATE") != null) {
      updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
    }
    else {
      updateDate = null;
    }
    updateDateNull = _rs.wasNull();
    updateUser = _rs.getString("UPDATE_USER");
    updateUserNull = _rs.wasNull();
    updateProgram = _rs.getString("UPDATE_PROGRAM");
    updateProgramNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    units = _rs.getLong("UNITS");
    unitsNull = _rs.wasNull();
    recipient = _rs.getString("RECIPIENT");
    recipientNull = _rs.wasNull();
    finalDestination = _rs.getString("FINAL_DESTINATION");
    finalDestinationNull = _rs.wasNull();
    realVolume = _rs.getDouble("REAL_VOLUME");
    realVolumeNull = _rs.wasNull();
    resetModifiedFlags();
  }

  /**
   * The where and sort texts are appended verbatim and must be valid SQL fragments; null or blank
   * ones are skipped. For example, "UNITS > 5" and "CREATE_DATE DESC" give SELECT * FROM
   * CENMAM_WAS_DATA_MANAGED WHERE UNITS > 5  ORDER BY CREATE_DATE DESC. An empty result gives an
   * empty Vector.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {

    String query = "SELECT * FROM CENMAM_WAS_DATA_MANAGED ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query = query + " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    Vector<CenmamWasDataManaged> myCenmamWasDataManagedes = new Vector<CenmamWasDataManaged>();
    CenmamWasDataManaged myCenmamWasDataManaged;
    while (ls_rs.next()) {
      myCenmamWasDataManaged = new CenmamWasDataManaged();
      myCenmamWasDataManaged.loadResultSet(ls_rs);
      myCenmamWasDataManagedes.addElement(myCenmamWasDataManaged);
    }
    ls_rs.close();
    myStatement.close();
    return myCenmamWasDataManagedes;
  }

  /**
   * Builds the same query as search but keeps the statement and result set open, so the caller
   * owns the returned iterator and must call close on it to release both.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {

    String query = "SELECT * FROM CENMAM_WAS_DATA_MANAGED ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query = query + " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    ISQLIterator itCenmamWasDataManagedes = new SQLIterator(ls_rs);
    
    return itCenmamWasDataManagedes;
  }

  /**
   * COUNT(*) always returns exactly one row, which is why next() is called without checking its
   * result. The where text is appended verbatim, as in search.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
  
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_WAS_DATA_MANAGED ";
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
   * The column name is placed directly in the SQL. SUM over zero rows yields NULL, which getDouble
   * reports as 0.0, so no match and a true total of zero look the same.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
 
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_WAS_DATA_MANAGED ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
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
   * Applies the given aggregate, such as MAX or MIN, to the named column. A BigDecimal result
   * becomes a Double (MAX(UNITS) of 42 returns 42.0), a Timestamp becomes a java.sql.Date, other
   * types come back as the driver returns them, and a NULL aggregate comes back as null.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
 
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_WAS_DATA_MANAGED ";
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
      }
      else if (obj_result instanceof Timestamp) {
        obj_result = new Date(((Timestamp)obj_result).getTime());
      }
    }

    ls_rs.close();
    myStatement.close();
 
    return obj_result;
  }

  /**
   * Result type depends on the column: Double for numbers returned as BigDecimal, java.sql.Date
   * for timestamps, otherwise the driver's object.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }
 
  /**
   * Reads the next value of CENMAM_SEQ_WAS_DATA_MANAGED using the DUAL form of Oracle syntax and
   * stores it through setIdWDataManaged, which marks the key modified for insert. When no row
   * comes back, the id is left as it was.
   */
  public void newId(Connection _connection) throws SQLException {
    ResultSet rs = null;
    Statement st = null;
    try {
      st = _connection.createStatement();
      rs = st.executeQuery("SELECT CENMAM_SEQ_WAS_DATA_MANAGED.NEXTVAL FROM DUAL");
      if (rs.next()) {
        setIdWDataManaged(rs.getLong(1));
      }
      rs.close();
    }
    finally {
      if (st != null) {
        st.close();
      }
    }
  }
  
  /**
   * Borrows a connection from the Pool singleton for newId(Connection) and hands it back through
   * freeConnection in the finally block, even when the query fails.
   */
  public void newId() throws SQLException {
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

  /**
   * Reads one row ahead: ne records whether the cursor sits on a row that next has not yet
   * returned.
   */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      // Moving to the first row here lets hasNext answer without moving the cursor; an empty
      // result makes ne false from the start.
      ne = rs.next();
    }

    public boolean hasNext() throws SQLException {
      return ne;
    }

    /**
     * Loads the current row and only then advances, so ne always describes the following row;
     * calling it after the last row throws NoSuchElementException.
     */
    public Object next() throws SQLException {
      if (hasNext()) {
        CenmamWasDataManaged myCenmamWasDataManaged;
        myCenmamWasDataManaged = new CenmamWasDataManaged();
        myCenmamWasDataManaged.loadResultSet(rs);
        ne = rs.next();
        return myCenmamWasDataManaged;
      }
      throw new NoSuchElementException();
    }
    
    /**
     * Closes the statement created in searchIterator through the result set that holds it, and
     * then the result set; the statement must be taken from rs before rs is closed.
     */
    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }
}
