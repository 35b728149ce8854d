/*
 * Maps one row of table CENMAM_WAS_WAREHOUSE to an object and back over JDBC. Each column is held
 * as a value plus a null flag and a modified flag; setters raise both, and insert and update build
 * their column list and bind their parameters from the modified flags in one fixed column order,
 * so SQL text and bindings must stay aligned. OPTIMIST_LOCK acts as a version counter: inserts
 * write 1, while update and delete require the row's current value in their WHERE clause and throw
 * GcgcCorruptedRegisterException when no row matches. read, search and loadResultSet fill objects
 * from query rows without touching modified flags. Static count, sum, max and min helpers run
 * aggregates over caller-supplied WHERE text, and newId can fill the key from a database sequence
 * ahead of an insert.
 */
package com.cydenex.ocen.mam.waste.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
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
import java.util.Vector;

/**
 * Business persistence class
 */
public class CenmamWasWarehouse {
 /**
  * Fixed statement used by insertAll; its nine placeholders are bound in exactly this column
  * order.
  */
 private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_WAS_WAREHOUSE(ID_W_WAREHOUSE,ID_W_PROD_CENTER,DESCRIPTION,DEFAULT_VALUE,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
 /**
  * Delete matches both key and lock value, so a row changed since it was read is not removed.
  */
 private static final String SQL_DELETE = "DELETE FROM CENMAM_WAS_WAREHOUSE WHERE ID_W_WAREHOUSE=? AND OPTIMIST_LOCK=?";
 /**
  * Single-row lookup by key used by read; selecting all columns lets loadResultSet fetch every
  * field by column name.
  */
 private static final String SQL_READ = "SELECT * FROM CENMAM_WAS_WAREHOUSE WHERE ID_W_WAREHOUSE=?";
 /**
  * Each column uses three fields: the value, a null flag that starts true, and a modified flag
  * that starts false. A new object therefore reports every column as null and leaves all columns
  * out of insert and update until a setter runs.
  */
 private long idWWarehouse;
 private boolean idWWarehouseNull = true;
 private boolean idWWarehouseModified = false;
 private long idWProdCenter;
 private boolean idWProdCenterNull = true;
 private boolean idWProdCenterModified = false;
 private String description;
 private boolean descriptionNull = true;
 private boolean descriptionModified = false;
 private boolean defaultValue;
 private boolean defaultValueNull = true;
 private boolean defaultValueModified = false;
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
 /**
  * Version number of the row as last read or written; update and delete match on it in their WHERE
  * clause.
  */
 private long optimistLock;
 private boolean optimistLockNull = true;
 private boolean optimistLockModified = false;

 public  long getIdWWarehouse(){
  return idWWarehouse;
 }

 public  void setIdWWarehouse(long _idWWarehouse){
  idWWarehouse = _idWWarehouse;
  idWWarehouseModified = true;
  idWWarehouseNull = false;
 }

 /**
  * The value is reset to 0, so only the null flag tells a stored null apart from a real zero; the
  * column is still marked modified so update writes NULL.
  */
 public void setNullIdWWarehouse() {
  idWWarehouse = 0;
  idWWarehouseModified = true;
  idWWarehouseNull = true;
 }

 /**
  * Sums the key column over rows matching the raw WHERE text; see sumByCriteria for the
  * empty-result case.
  */
 public static double sumIdWWarehouse(Connection _connection, String _where) throws SQLException{
  return sumByCriteria(_connection, _where, "ID_W_WAREHOUSE");
 }

 public boolean isNullIdWWarehouse() {
  return idWWarehouseNull;
 }

 public  long getIdWProdCenter(){
  return idWProdCenter;
 }

 public  void setIdWProdCenter(long _idWProdCenter){
  idWProdCenter = _idWProdCenter;
  idWProdCenterModified = true;
  idWProdCenterNull = false;
 }

 public void setNullIdWProdCenter() {
  idWProdCenter = 0;
  idWProdCenterModified = true;
  idWProdCenterNull = true;
 }

 public static double sumIdWProdCenter(Connection _connection, String _where) throws SQLException{
  return sumByCriteria(_connection, _where, "ID_W_PROD_CENTER");
 }

 public boolean isNullIdWProdCenter() {
  return idWProdCenterNull;
 }

 /**
  * Returns "" both for a null value and for the literal text "null", so callers must use
  * isNullDescription to tell an empty value from a missing one.
  */
 public  String getDescription(){
  if(description==null)return "";
  if(description.equals("null"))return "";
  return description;
 }

 /**
  * A null argument is accepted and counts as setting the column to NULL, exactly like
  * setNullDescription.
  */
 public  void setDescription(String _description){
  description = _description;
  descriptionModified = true;
  descriptionNull = (description == null);
 }

 public void setNullDescription() {
  description = null;
  descriptionModified = true;
  descriptionNull = true;
 }

 public boolean isNullDescription() {
  return descriptionNull;
 }

 public boolean getDefaultValue(){
  return defaultValue;
 }

 public void setDefaultValue(boolean _defaultValue){
  defaultValue = _defaultValue;
  defaultValueModified = true;
  defaultValueNull = false;
 }

 public void setNullDefaultValue() {
  defaultValue = false;
  defaultValueModified = true;
  defaultValueNull = true;
 }

 /**
  * insert and update bind true as 1 and false as 0, so for rows written through this class the sum
  * equals the number of rows flagged true.
  */
 public static double sumDefaultValue(Connection _connection, String _where) throws SQLException{
  return sumByCriteria(_connection, _where, "DEFAULT_VALUE");
 }

 public boolean isNullDefaultValue() {
  return defaultValueNull;
 }

 public  java.sql.Date getCreateDate(){
  return createDate;
 }

 /**
  * Stores the value returned by SQLLanguageHelper.simpleDateWithoutTime rather than the argument
  * itself; the null flag follows that returned value. setCreateDateExtended stores the argument
  * unchanged.
  */
 public  void setCreateDate(java.sql.Date _createDate){
  createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
  createDateModified = true;
  createDateNull = (createDate == null);
 }

 /**
  * Keeps the date exactly as given, with no call to the helper used by setCreateDate.
  */
 public  void setCreateDateExtended(java.sql.Date _createDate){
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

 public  java.sql.Date getUpdateDate(){
  return updateDate;
 }

 /**
  * Same contract as setCreateDate: the helper's result is stored and decides the null flag.
  */
 public  void setUpdateDate(java.sql.Date _updateDate){
  updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
  updateDateModified = true;
  updateDateNull = (updateDate == null);
 }

 public  void setUpdateDateExtended(java.sql.Date _updateDate){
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
  * Like getDescription, both null and the text "null" come back as "".
  */
 public  String getUpdateUser(){
  if(updateUser==null)return "";
  if(updateUser.equals("null"))return "";
  return updateUser;
 }

 public  void setUpdateUser(String _updateUser){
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

 public  String getUpdateProgram(){
  if(updateProgram==null)return "";
  if(updateProgram.equals("null"))return "";
  return updateProgram;
 }

 public  void setUpdateProgram(String _updateProgram){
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

 public  long getOptimistLock(){
  return optimistLock;
 }

 /**
  * insert and update call this themselves after writing; a caller setting it by hand changes which
  * row version a later update or delete will match.
  */
 public  void setOptimistLock(long _optimistLock){
  optimistLock = _optimistLock;
  optimistLockModified = true;
  optimistLockNull = false;
 }

 public void setNullOptimistLock() {
  optimistLock = 0;
  optimistLockModified = true;
  optimistLockNull = true;
 }

 public static double sumOptimistLock(Connection _connection, String _where) throws SQLException{
  return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
 }

 public boolean isNullOptimistLock() {
  return optimistLockNull;
 }

 /**
  * Every field goes through a setter, so the copy marks all nine columns as modified and its
  * insert or update writes all of them. Strings pass through the getters, so a non-null text
  * "null" becomes "" in the copy, and dates pass through setCreateDate and setUpdateDate rather
  * than their Extended variants.
  */
 public  CenmamWasWarehouse copy() {
  CenmamWasWarehouse newObj = new CenmamWasWarehouse();
  if(idWWarehouseNull) {
   newObj.setNullIdWWarehouse();
  }
  else {
   newObj.setIdWWarehouse(getIdWWarehouse());
  }
  if(idWProdCenterNull) {
   newObj.setNullIdWProdCenter();
  }
  else {
   newObj.setIdWProdCenter(getIdWProdCenter());
  }
  if(descriptionNull) {
   newObj.setNullDescription();
  }
  else {
   newObj.setDescription(getDescription());
  }
  if(defaultValueNull) {
   newObj.setNullDefaultValue();
  }
  else {
   newObj.setDefaultValue(getDefaultValue());
  }
  if(createDateNull) {
   newObj.setNullCreateDate();
  }
  else {
   newObj.setCreateDate(getCreateDate());
  }
  if(updateDateNull) {
   newObj.setNullUpdateDate();
  }
  else {
   newObj.setUpdateDate(getUpdateDate());
  }
  if(updateUserNull) {
   newObj.setNullUpdateUser();
  }
  else {
   newObj.setUpdateUser(getUpdateUser());
  }
  if(updateProgramNull) {
   newObj.setNullUpdateProgram();
  }
  else {
   newObj.setUpdateProgram(getUpdateProgram());
  }
  if(optimistLockNull) {
   newObj.setNullOptimistLock();
  }
  else {
   newObj.setOptimistLock(getOptimistLock());
  }
  return newObj;
 }

 /**
  * Writes only columns whose modified flag is set, plus OPTIMIST_LOCK, which is always written.
  * For example, with only description and updateUser set, the text becomes INSERT INTO
  * CENMAM_WAS_WAREHOUSE( "DESCRIPTION","UPDATE_USER","OPTIMIST_LOCK") VALUES ( ?,?,?), with
  * parameters bound as description, updateUser and then 1. Modified flags are not cleared
  * afterwards. Returns true or throws.
  */
 public boolean insert(Connection _connection) throws java.sql.SQLException{
  StringBuffer strColumns = new StringBuffer(141);
  StringBuffer strValues = new StringBuffer(27);
  // Starts as a space and becomes a comma after the first column, so the list gets separators
  // without a trailing comma.
  char cFirstTime = ' ';
  if(idWWarehouseModified) {
   strColumns.append(cFirstTime);
   strColumns.append('"');
   strColumns.append("ID_W_WAREHOUSE");
   strColumns.append('"');
   strValues.append(cFirstTime);
   strValues.append('?');
   cFirstTime = ',';
  }
  if(idWProdCenterModified) {
   strColumns.append(cFirstTime);
   strColumns.append('"');
   strColumns.append("ID_W_PROD_CENTER");
   strColumns.append('"');
   strValues.append(cFirstTime);
   strValues.append('?');
   cFirstTime = ',';
  }
  if(descriptionModified) {
   strColumns.append(cFirstTime);
   strColumns.append('"');
   strColumns.append("DESCRIPTION");
   strColumns.append('"');
   strValues.append(cFirstTime);
   strValues.append('?');
   cFirstTime = ',';
  }
  if(defaultValueModified) {
   strColumns.append(cFirstTime);
   strColumns.append('"');
   strColumns.append("DEFAULT_VALUE");
   strColumns.append('"');
   strValues.append(cFirstTime);
   strValues.append('?');
   cFirstTime = ',';
  }
  if(createDateModified) {
   strColumns.append(cFirstTime);
   strColumns.append('"');
   strColumns.append("CREATE_DATE");
   strColumns.append('"');
   strValues.append(cFirstTime);
   strValues.append('?');
   cFirstTime = ',';
  }
  if(updateDateModified) {
   strColumns.append(cFirstTime);
   strColumns.append('"');
   strColumns.append("UPDATE_DATE");
   strColumns.append('"');
   strValues.append(cFirstTime);
   strValues.append('?');
   cFirstTime = ',';
  }
  if(updateUserModified) {
   strColumns.append(cFirstTime);
   strColumns.append('"');
   strColumns.append("UPDATE_USER");
   strColumns.append('"');
   strValues.append(cFirstTime);
   strValues.append('?');
   cFirstTime = ',';
  }
  if(updateProgramModified) {
   strColumns.append(cFirstTime);
   strColumns.append('"');
   strColumns.append("UPDATE_PROGRAM");
   strColumns.append('"');
   strValues.append(cFirstTime);
   strValues.append('?');
   cFirstTime = ',';
  }
  // The optimistic lock column is always written
  strColumns.append(cFirstTime);
  strColumns.append('"');
  strColumns.append("OPTIMIST_LOCK");
  strColumns.append('"');
  strValues.append(cFirstTime);
  strValues.append('?');
  cFirstTime = ',';
  // Column names are wrapped in double quotes, which makes them quoted identifiers in the
  // generated SQL.
  StringBuffer strSentence = new StringBuffer(
   44 + strColumns.length() + strValues.length());
  strSentence.append("INSERT INTO CENMAM_WAS_WAREHOUSE(");
  strSentence.append(strColumns);
  strSentence.append(") VALUES (");
  strSentence.append(strValues);
  strSentence.append(")");
  PreparedStatement ps = null;
  // The binding blocks below test the same modified flags in the same order as the text-building
  // blocks above; reordering either side would bind values to the wrong columns.
  int iIndex = 1;
  try {
   ps = _connection.prepareStatement(strSentence.toString());
   if(idWWarehouseModified) {
    if(idWWarehouseNull) {
     ps.setNull(iIndex, Types.NUMERIC);
    }
    else {
     ps.setLong(iIndex, idWWarehouse);
    }
    iIndex++;
   }
   if(idWProdCenterModified) {
    if(idWProdCenterNull) {
     ps.setNull(iIndex, Types.NUMERIC);
    }
    else {
     ps.setLong(iIndex, idWProdCenter);
    }
    iIndex++;
   }
   if(descriptionModified) {
    if(descriptionNull) {
     ps.setNull(iIndex, Types.VARCHAR);
    }
    else {
     ps.setString(iIndex, description);
    }
    iIndex++;
   }
   if(defaultValueModified) {
    if(defaultValueNull) {
     ps.setNull(iIndex, Types.NUMERIC);
    }
    else {
     // The boolean is stored as the number 1 or 0, matching the NUMERIC type used for its null
     // case.
     if(defaultValue) {
      ps.setInt(iIndex, 1);
     }
     else {
      ps.setInt(iIndex, 0);
     }
    }
    iIndex++;
   }
   if(createDateModified) {
    if(createDateNull) {
     ps.setNull(iIndex, Types.DATE);
    }
    else {
     // Bound as a Timestamp built from the date's milliseconds, so any time part the Date holds is
     // sent along with it.
     ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
    }
    iIndex++;
   }
   if(updateDateModified) {
    if(updateDateNull) {
     ps.setNull(iIndex, Types.DATE);
    }
    else {
     ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
    }
    iIndex++;
   }
   if(updateUserModified) {
    if(updateUserNull) {
     ps.setNull(iIndex, Types.VARCHAR);
    }
    else {
     ps.setString(iIndex, updateUser);
    }
    iIndex++;
   }
   if(updateProgramModified) {
    if(updateProgramNull) {
     ps.setNull(iIndex, Types.VARCHAR);
    }
    else {
     ps.setString(iIndex, updateProgram);
    }
    iIndex++;
   }
   // The lock column of a new row is always 1, whatever value the field held before.
   ps.setLong(iIndex, 1);
   // Keeps the object's lock equal to the stored row, so a following update or delete matches it.
   setOptimistLock(1);
   ps.executeUpdate();
  }
  finally {
   if(ps != null)
    ps.close();
  }
  return true;
 }

 /**
  * Writes all nine columns whatever the modified flags say; the null flags alone choose between
  * NULL and the value, and the lock is again forced to 1.
  */
 public  boolean insertAll(Connection _connection) throws java.sql.SQLException{
  PreparedStatement ps = null;
  int iIndex = 1;
  try {
   ps = _connection.prepareStatement(SQL_INSERT_ALL);
   if(idWWarehouseNull) {
    ps.setNull(iIndex, Types.NUMERIC);
   }
   else {
    ps.setLong(iIndex, idWWarehouse);
   }
   iIndex++;
   if(idWProdCenterNull) {
    ps.setNull(iIndex, Types.NUMERIC);
   }
   else {
    ps.setLong(iIndex, idWProdCenter);
   }
   iIndex++;
   if(descriptionNull) {
    ps.setNull(iIndex, Types.VARCHAR);
   }
   else {
    ps.setString(iIndex, description);
   }
   iIndex++;
   if(defaultValueNull) {
    ps.setNull(iIndex, Types.NUMERIC);
   }
   else {
    ps.setInt(iIndex, (defaultValue ? 1 : 0));
   }
   iIndex++;
   if(createDateNull) {
    ps.setNull(iIndex, Types.DATE);
   }
   else {
    ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
   }
   iIndex++;
   if(updateDateNull) {
    ps.setNull(iIndex, Types.DATE);
   }
   else {
    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
   }
   iIndex++;
   if(updateUserNull) {
    ps.setNull(iIndex, Types.VARCHAR);
   }
   else {
    ps.setString(iIndex, updateUser);
   }
   iIndex++;
   if(updateProgramNull) {
    ps.setNull(iIndex, Types.VARCHAR);
   }
   else {
    ps.setString(iIndex, updateProgram);
   }
   iIndex++;
   ps.setLong(iIndex, 1);
   setOptimistLock(1);
   ps.executeUpdate();
  }
  finally {
   if(ps != null)
    ps.close();
  }
  return true;
 }

 /**
  * Builds a SET list from the modified columns and always adds OPTIMIST_LOCK. When no other column
  * is modified, no statement runs, the lock stays unchanged and the method still returns true.
  * When the WHERE clause matches no row, GcgcCorruptedRegisterException is thrown and the object's
  * lock is left as it was.
  */
 public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
  StringBuffer strSet = new StringBuffer(159);
  boolean hasColumnToUpdate = false;
  // Holds the lock value written to the row; it becomes the object's lock only after the statement
  // succeeds.
  long lNextOptimistLock = 1;
  char cFirstTime = ' ';
  if(idWWarehouseModified) {
   strSet.append(cFirstTime);
   strSet.append("ID_W_WAREHOUSE");
   strSet.append("=?");
   cFirstTime = ',';
   hasColumnToUpdate = true;
  }
  if(idWProdCenterModified) {
   strSet.append(cFirstTime);
   strSet.append("ID_W_PROD_CENTER");
   strSet.append("=?");
   cFirstTime = ',';
   hasColumnToUpdate = true;
  }
  if(descriptionModified) {
   strSet.append(cFirstTime);
   strSet.append("DESCRIPTION");
   strSet.append("=?");
   cFirstTime = ',';
   hasColumnToUpdate = true;
  }
  if(defaultValueModified) {
   strSet.append(cFirstTime);
   strSet.append("DEFAULT_VALUE");
   strSet.append("=?");
   cFirstTime = ',';
   hasColumnToUpdate = true;
  }
  if(createDateModified) {
   strSet.append(cFirstTime);
   strSet.append("CREATE_DATE");
   strSet.append("=?");
   cFirstTime = ',';
   hasColumnToUpdate = true;
  }
  if(updateDateModified) {
   strSet.append(cFirstTime);
   strSet.append("UPDATE_DATE");
   strSet.append("=?");
   cFirstTime = ',';
   hasColumnToUpdate = true;
  }
  if(updateUserModified) {
   strSet.append(cFirstTime);
   strSet.append("UPDATE_USER");
   strSet.append("=?");
   cFirstTime = ',';
   hasColumnToUpdate = true;
  }
  if(updateProgramModified) {
   strSet.append(cFirstTime);
   strSet.append("UPDATE_PROGRAM");
   strSet.append("=?");
   cFirstTime = ',';
   hasColumnToUpdate = true;
  }
  // The lock is always part of SET, which is why hasColumnToUpdate tracks only the other eight
  // columns.
  strSet.append(cFirstTime);
  strSet.append("OPTIMIST_LOCK");
  strSet.append("=?");
  if(hasColumnToUpdate) {
   StringBuffer strSentence = new StringBuffer(
    75 + strSet.length());
   strSentence.append("UPDATE CENMAM_WAS_WAREHOUSE SET ");
   strSentence.append(strSet);
   // The key bound here is the current field value, the same value any SET of ID_W_WAREHOUSE
   // receives.
   strSentence.append(" WHERE ID_W_WAREHOUSE=? AND OPTIMIST_LOCK=?");
   PreparedStatement ps = null;
   int iIndex = 1;
   try {
    ps = _connection.prepareStatement(strSentence.toString());
    if(idWWarehouseModified) {
     if(idWWarehouseNull) {
      ps.setNull(iIndex, Types.NUMERIC);
     }
     else {
      ps.setLong(iIndex, idWWarehouse);
     }
     iIndex++;
    }
    if(idWProdCenterModified) {
     if(idWProdCenterNull) {
      ps.setNull(iIndex, Types.NUMERIC);
     }
     else {
      ps.setLong(iIndex, idWProdCenter);
     }
     iIndex++;
    }
    if(descriptionModified) {
     if(descriptionNull) {
      ps.setNull(iIndex, Types.VARCHAR);
     }
     else {
      ps.setString(iIndex, description);
     }
     iIndex++;
    }
    if(defaultValueModified) {
     if(defaultValueNull) {
      ps.setNull(iIndex, Types.NUMERIC);
     }
     else {
      if(defaultValue) {
       ps.setInt(iIndex, 1);
      }
      else {
       ps.setInt(iIndex, 0);
      }
     }
     iIndex++;
    }
    if(createDateModified) {
     if(createDateNull) {
      ps.setNull(iIndex, Types.DATE);
     }
     else {
      ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
     }
     iIndex++;
    }
    if(updateDateModified) {
     if(updateDateNull) {
      ps.setNull(iIndex, Types.DATE);
     }
     else {
      ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
     }
     iIndex++;
    }
    if(updateUserModified) {
     if(updateUserNull) {
      ps.setNull(iIndex, Types.VARCHAR);
     }
     else {
      ps.setString(iIndex, updateUser);
     }
     iIndex++;
    }
    if(updateProgramModified) {
     if(updateProgramNull) {
      ps.setNull(iIndex, Types.VARCHAR);
     }
     else {
      ps.setString(iIndex, updateProgram);
     }
     iIndex++;
    }
    // The lock counter cycles from 1 to 99
    if(optimistLock < 99) {
     // Example: a lock of 5 writes 6 and matches rows still at 5; a lock of 99 writes 1.
     lNextOptimistLock = optimistLock + 1;
    }
    else {
     lNextOptimistLock = 1;
    }
    // The last three parameters are the new lock for SET, then the key and the old lock for WHERE,
    // in that order.
    ps.setLong(iIndex, lNextOptimistLock);
    iIndex++;
    ps.setLong(iIndex, idWWarehouse);
    iIndex++;
    ps.setLong(iIndex, optimistLock);
    // Zero rows means the key is absent or another writer already advanced the lock.
    if(ps.executeUpdate()==0) {
     throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_WAS_WAREHOUSE");
    }
   }
   finally {
    if(ps != null)
     ps.close();
   }
   // Runs only after a successful update, so the object then carries the version now stored in the
   // row.
   setOptimistLock(lNextOptimistLock);
  }
  return true;
 }

 /**
  * Deletes by key and current lock; zero affected rows raises GcgcCorruptedRegisterException, as
  * in update.
  */
 public  boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException{
  PreparedStatement ps = null;
  int iIndex = 1;
  try {
   ps = _connection.prepareStatement(SQL_DELETE);
   ps.setLong(iIndex, idWWarehouse);
   iIndex++;
   ps.setLong(iIndex, optimistLock);
   if(ps.executeUpdate()==0) {
    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_WAS_WAREHOUSE");
   }
  }
  finally {
   if(ps != null)
    ps.close();
  }
  return true;
 }

 /**
  * Returns null when no row has the key; otherwise only the first row is loaded, with all modified
  * flags still false.
  */
 public static  CenmamWasWarehouse read(Connection _connection, long _idWWarehouse) throws java.sql.SQLException{
  CenmamWasWarehouse refCenmamWasWarehouse = new CenmamWasWarehouse();
  PreparedStatement ps = null;
  int iIndex = 1;
  ps = _connection.prepareStatement(SQL_READ);
   ps.setLong(iIndex, _idWWarehouse);
   iIndex++;
  ResultSet rs = ps.executeQuery();
  if(rs.next()) {
   refCenmamWasWarehouse.loadResultSet(rs);
  }
  else {
   refCenmamWasWarehouse = null;
  }
  ps.close();
  return refCenmamWasWarehouse;
 }

 /**
  * Reads every column by name and sets each null flag from wasNull right after its getter.
  * Modified flags are left untouched, so a loaded object updates only the columns changed
  * afterwards.
  */
 public void loadResultSet(ResultSet _rs) throws SQLException{
  idWWarehouse = _rs.getLong("ID_W_WAREHOUSE");
  idWWarehouseNull = _rs.wasNull();
  idWProdCenter = _rs.getLong("ID_W_PROD_CENTER");
  idWProdCenterNull = _rs.wasNull();
  description = _rs.getString("DESCRIPTION");
  descriptionNull = _rs.wasNull();
  // getBoolean reads the 1 or 0 that insert and update store for this column.
  defaultValue = _rs.getBoolean("DEFAULT_VALUE");
  defaultValueNull = _rs.wasNull();
  // getDate is called twice here, so wasNull on the next line reflects the second call; the stored
  // Date is a new object built from the column's milliseconds.
  if(_rs.getDate("CREATE_DATE")!=null){
   createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
  }
  else{
   createDate = null;
  }
  createDateNull = _rs.wasNull();
  if(_rs.getDate("UPDATE_DATE")!=null){
   updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
  }
  else{
   updateDate = null;
  }
  updateDateNull = _rs.wasNull();
  updateUser = _rs.getString("UPDATE_USER");
  updateUserNull = _rs.wasNull();
  updateProgram = _rs.getString("UPDATE_PROGRAM");
  updateProgramNull = _rs.wasNull();
  optimistLock = _rs.getLong("OPTIMIST_LOCK");
  optimistLockNull = _rs.wasNull();
 }

 /**
  * _where and _sort are appended to the SQL text as given, and each is skipped when null or blank.
  * Returns one loaded object per row, in the database's order unless _sort is given, and an empty
  * Vector when nothing matches.
  */
 public static  Vector search(Connection _connection, String _where, String _sort) throws SQLException{
  String query = "SELECT * FROM CENMAM_WAS_WAREHOUSE ";
  if((_where!=null) && (_where.trim().length()>0)) {
   query += "WHERE " + _where + " ";
  }
  if((_sort!=null) && (_sort.trim().length()>0)) {
   query += " ORDER BY " + _sort + " ";
  }
  Statement myStatement = _connection.createStatement();
  ResultSet ls_rs = myStatement.executeQuery(query);
  Vector myCenmamWasWarehousees = new Vector();
  while(ls_rs.next()){
   CenmamWasWarehouse myCenmamWasWarehouse = new CenmamWasWarehouse();
   myCenmamWasWarehouse.loadResultSet(ls_rs);
   myCenmamWasWarehousees.addElement(myCenmamWasWarehouse);
  }
  ls_rs.close();
  myStatement.close();
  return myCenmamWasWarehousees;
 }

 /**
  * COUNT(*) always yields exactly one row, so the single next() call is enough; the result is 0
  * when no row matches.
  */
 public static  long countByCriteria(Connection _connection, String _where) throws SQLException{
  long ll_recordCount = 0;
  String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_WAS_WAREHOUSE ";
  if((_where!=null) && (_where.trim().length()>0)) {
   query += "WHERE " + _where + " ";
  }
  Statement myStatement = _connection.createStatement();
  ResultSet ls_rs = myStatement.executeQuery(query);
  ls_rs.next();
  ll_recordCount = ls_rs.getLong("RECORD_COUNT");
  ls_rs.close();
  myStatement.close();
  return ll_recordCount;
 }

 /**
  * _columnName and _where are placed straight into the SQL text. SUM over zero rows gives SQL
  * NULL, which getDouble reads as 0, so an empty match returns 0.0 just as a true zero sum does.
  */
 private static  double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
  double ld_sumatory = 0;
  String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_WAS_WAREHOUSE ";
  if((_where!=null) && (_where.trim().length()>0)) {
   query += "WHERE " + _where + " ";
  }
  Statement myStatement = _connection.createStatement();
  ResultSet ls_rs = myStatement.executeQuery(query);
  ls_rs.next();
  ld_sumatory = ls_rs.getDouble("SUMATORY");
  ls_rs.close();
  myStatement.close();
  return ld_sumatory;
 }

 /**
  * Applies the named SQL function to one column and returns the raw value. BigDecimal results
  * become Double and Timestamp results become java.sql.Date; other types pass through unchanged. A
  * NULL result, such as MAX over zero rows, comes back as null.
  */
 private static  Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException{
  String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_WAS_WAREHOUSE ";
  if((_where!=null) && (_where.trim().length()>0)) {
   query += "WHERE " + _where + " ";
  }
  Statement myStatement = _connection.createStatement();
  ResultSet ls_rs = myStatement.executeQuery(query);
  Object obj_result = null;
  if(ls_rs.next()){
   obj_result = ls_rs.getObject("CALCULATION");
   if(obj_result instanceof BigDecimal){
    obj_result = new Double(((BigDecimal) obj_result).doubleValue());
   }
   else if(obj_result instanceof Timestamp){
    obj_result = new Date(((Timestamp)obj_result).getTime());
   }
  }
  ls_rs.close();
  myStatement.close();
  return obj_result;
 }

 /**
  * Returns null when no row matches; callers must cast the Object according to the column's type.
  */
 public static  Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
  return functionByCriteria(_connection, _where, _columnName, "MAX");
 }

 public static  Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
  return functionByCriteria(_connection, _where, _columnName, "MIN");
 }

 /**
  * Reads NEXTVAL from sequence CENMAM_SEQ_WAS_WAREHOUSE on the given connection and stores it
  * through setIdWWarehouse, which marks the key modified and not null. When the query returns no
  * row, the key is left as it was.
  */
 public  void newId(Connection _connection) throws java.sql.SQLException{
  Connection conn = null;
  ResultSet rs = null;
  Statement st = null;
  try {
   st = _connection.createStatement();
   rs = st.executeQuery("SELECT CENMAM_SEQ_WAS_WAREHOUSE.NEXTVAL FROM DUAL");
   if(rs.next()) {
    setIdWWarehouse(rs.getLong(1));
   }
   rs.close();
  }
  finally {
   if(st!=null)
    st.close();
  }
 }

 /**
  * Borrows a connection from Pool.getInstance() for the sequence query and hands it back through
  * freeConnection in the finally block, even when the query throws.
  */
 public  void newId() throws java.sql.SQLException{
  Pool refPool = Pool.getInstance();
  Connection conn = null;
  try {
   conn = refPool.getConnection();
   newId(conn);
  }
  finally {
   if(conn!=null)
    refPool.freeConnection(conn);
  }
 }

}
