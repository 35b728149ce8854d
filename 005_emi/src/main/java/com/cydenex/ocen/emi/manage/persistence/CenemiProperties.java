/*
 * Maps one row of the CENEMI_PROPERTIES table to an object and moves it to and from the database
 * over JDBC connections supplied by the caller. Each column is held as a value, a null flag and a
 * modified flag. Setters mark a column modified, and insert and update build their SQL from the
 * modified columns only, binding parameters in the same fixed column order they appended them.
 * loadResultSet fills an object from the current row and clears the modified flags, so objects
 * from read, search and the iterator start out unchanged. OPTIMIST_LOCK carries a version number
 * that update and delete match in their WHERE clause and that update advances, so a row changed
 * since it was read affects zero rows and raises an exception.
 */
package com.cydenex.ocen.emi.manage.persistence;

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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Persistence class for the CENEMI_PROPERTIES database table.
 */

public class CenemiProperties{
   /**
    * Lists all thirteen columns with OPTIMIST_LOCK last, and insertAll must set its parameters in
    * exactly this order.
    */
   private static final String SQL_INSERT_ALL = "INSERT INTO CENEMI_PROPERTIES(ID_PROPERTY,DESCRIPTION,IS_VALUE_STRING,IS_VALUE_NUMBER,IS_VALUE_DATE,CALC_ORDER,MASK_VALUE,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,IS_VALUE_BOOLEAN,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
   /**
    * Matches both the key and the version number, so an object holding an outdated version deletes
    * nothing.
    */
   private static final String SQL_DELETE = "DELETE FROM CENEMI_PROPERTIES WHERE ID_PROPERTY=? AND OPTIMIST_LOCK=?";
   /**
    * Returns every column, which loadResultSet needs because it reads each one by name.
    */
   private static final String SQL_READ = "SELECT * FROM CENEMI_PROPERTIES WHERE ID_PROPERTY=?";

  /**
   * Each column below follows one pattern: the value, a Null flag that stays true until a setter
   * or loadResultSet supplies a value, and a Modified flag that insert and update check to decide
   * whether the column appears in their SQL.
   */
  private long idProperty;
  private boolean idPropertyNull = true;

  private boolean idPropertyModified = false;

  private String description;
  private boolean descriptionNull = true;

  private boolean descriptionModified = false;

  private boolean isValueString;
  private boolean isValueStringNull = true;

  private boolean isValueStringModified = false;

  private boolean isValueNumber;
  private boolean isValueNumberNull = true;

  private boolean isValueNumberModified = false;

  private boolean isValueDate;
  private boolean isValueDateNull = true;

  private boolean isValueDateModified = false;

  private long calcOrder;
  private boolean calcOrderNull = true;

  private boolean calcOrderModified = false;

  private String maskValue;
  private boolean maskValueNull = true;

  private boolean maskValueModified = false;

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

  /**
   * Version number for optimistic locking: insert sets it to 1, and update moves it through 1 to
   * 99 and wraps back to 1.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;

  private boolean optimistLockModified = false;

  private boolean isValueBoolean;
  private boolean isValueBooleanNull = true;

  private boolean isValueBooleanModified = false;


  public long getIdProperty(){
     return idProperty;
  }
  /**
   * Any setter call, even one that repeats the current value, marks the column modified, so the
   * column is written by the next insert or update.
   */
  public void setIdProperty(long _idProperty){
     this.idProperty = _idProperty;
     this.idPropertyModified = true;
     this.idPropertyNull = false;
  }
  /**
   * Zeroes the value but marks it modified, so the next insert or update writes SQL NULL instead
   * of skipping the column.
   */
  public void setNullIdProperty(){
     this.idProperty = 0;
     this.idPropertyModified = true;
     this.idPropertyNull = true;
  }
  /**
   * Adds this column over the rows matching _where. See sumByCriteria for what an empty filter or
   * no matching rows return.
   */
  public static double sumIdProperty(Connection _connection, String _where) throws SQLException{
     return( sumByCriteria(_connection, _where, "ID_PROPERTY"));
  }
  public boolean isNullIdProperty(){
     return( idPropertyNull );
  }
  /**
   * Returns an empty string both for Java null and for the literal text null. Call
   * isNullDescription to tell a real null apart from an empty value.
   */
  public String getDescription(){
     if (description == null)return("");
     if (description.equals("null"))return("");
     return description;
  }
  public void setDescription(String _description){
     this.description = _description;
     this.descriptionModified = true;
     // A null argument counts as setting the column to SQL NULL, the same as calling
     // setNullDescription.
     this.descriptionNull = (this.description==null);
  }
  public void setNullDescription(){
     this.description = null;
     this.descriptionModified = true;
     this.descriptionNull = true;
  }
  public boolean isNullDescription(){
     return( descriptionNull );
  }
  /**
   * Flags are stored as 1 or 0 in a NUMERIC column. This getter also returns false for a null
   * column, so check isNullIsValueString first when that difference matters.
   */
  public boolean getIsValueString(){
     return isValueString;
  }
  public void setIsValueString(boolean _isValueString){
     this.isValueString = _isValueString;
     this.isValueStringModified = true;
     this.isValueStringNull = false;
  }
  public void setNullIsValueString(){
     this.isValueString = false;
     this.isValueStringModified = true;
     this.isValueStringNull = true;
  }
  /**
   * The flag is stored as 1 or 0, so the sum equals the number of matching rows with the flag set.
   * For example, three true rows and two false rows give 3.0.
   */
  public static double sumIsValueString(Connection _connection, String _where) throws SQLException{
     return( sumByCriteria(_connection, _where, "IS_VALUE_STRING"));
  }
  public boolean isNullIsValueString(){
     return( isValueStringNull );
  }
  public boolean getIsValueNumber(){
     return isValueNumber;
  }
  public void setIsValueNumber(boolean _isValueNumber){
     this.isValueNumber = _isValueNumber;
     this.isValueNumberModified = true;
     this.isValueNumberNull = false;
  }
  public void setNullIsValueNumber(){
     this.isValueNumber = false;
     this.isValueNumberModified = true;
     this.isValueNumberNull = true;
  }
  public static double sumIsValueNumber(Connection _connection, String _where) throws SQLException{
     return( sumByCriteria(_connection, _where, "IS_VALUE_NUMBER"));
  }
  public boolean isNullIsValueNumber(){
     return( isValueNumberNull );
  }
  public boolean getIsValueDate(){
     return isValueDate;
  }
  public void setIsValueDate(boolean _isValueDate){
     this.isValueDate = _isValueDate;
     this.isValueDateModified = true;
     this.isValueDateNull = false;
  }
  public void setNullIsValueDate(){
     this.isValueDate = false;
     this.isValueDateModified = true;
     this.isValueDateNull = true;
  }
  public static double sumIsValueDate(Connection _connection, String _where) throws SQLException{
     return( sumByCriteria(_connection, _where, "IS_VALUE_DATE"));
  }
  public boolean isNullIsValueDate(){
     return( isValueDateNull );
  }
  /**
   * Returns 0 when the column is null. isNullCalcOrder tells a null apart from a stored zero.
   */
  public long getCalcOrder(){
     return calcOrder;
  }
  public void setCalcOrder(long _calcOrder){
     this.calcOrder = _calcOrder;
     this.calcOrderModified = true;
     this.calcOrderNull = false;
  }
  public void setNullCalcOrder(){
     this.calcOrder = 0;
     this.calcOrderModified = true;
     this.calcOrderNull = true;
  }
  public static double sumCalcOrder(Connection _connection, String _where) throws SQLException{
     return( sumByCriteria(_connection, _where, "CALC_ORDER"));
  }
  public boolean isNullCalcOrder(){
     return( calcOrderNull );
  }
  /**
   * Same mapping as getDescription: null and the literal text null both come back as an empty
   * string.
   */
  public String getMaskValue(){
     if (maskValue == null)return("");
     if (maskValue.equals("null"))return("");
     return maskValue;
  }
  public void setMaskValue(String _maskValue){
     this.maskValue = _maskValue;
     this.maskValueModified = true;
     this.maskValueNull = (this.maskValue==null);
  }
  public void setNullMaskValue(){
     this.maskValue = null;
     this.maskValueModified = true;
     this.maskValueNull = true;
  }
  public boolean isNullMaskValue(){
     return( maskValueNull );
  }
  /**
   * Unlike the string getters there is no empty default here: a null column returns null, and the
   * stored reference itself is handed out.
   */
  public Date getCreateDate(){
     return createDate;
  }
  public void setCreateDate(Date _createDate){
     this.createDate = _createDate;
     this.createDateModified = true;
     this.createDateNull = (this.createDate==null);
  }
  /**
   * Behaves exactly like setCreateDate, including treating a null argument as SQL NULL.
   */
  public void setCreateDateExtended(Date _createDate){
     this.createDate = _createDate;
     this.createDateModified = true;
     this.createDateNull = (this.createDate==null);
  }
  public void setNullCreateDate(){
     this.createDate = null;
     this.createDateModified = true;
     this.createDateNull = true;
  }
  public boolean isNullCreateDate(){
     return( createDateNull );
  }
  public Date getUpdateDate(){
     return updateDate;
  }
  public void setUpdateDate(Date _updateDate){
     this.updateDate = _updateDate;
     this.updateDateModified = true;
     this.updateDateNull = (this.updateDate==null);
  }
  public void setUpdateDateExtended(Date _updateDate){
     this.updateDate = _updateDate;
     this.updateDateModified = true;
     this.updateDateNull = (this.updateDate==null);
  }
  public void setNullUpdateDate(){
     this.updateDate = null;
     this.updateDateModified = true;
     this.updateDateNull = true;
  }
  public boolean isNullUpdateDate(){
     return( updateDateNull );
  }
  public String getUpdateProgram(){
     if (updateProgram == null)return("");
     if (updateProgram.equals("null"))return("");
     return updateProgram;
  }
  public void setUpdateProgram(String _updateProgram){
     this.updateProgram = _updateProgram;
     this.updateProgramModified = true;
     this.updateProgramNull = (this.updateProgram==null);
  }
  public void setNullUpdateProgram(){
     this.updateProgram = null;
     this.updateProgramModified = true;
     this.updateProgramNull = true;
  }
  public boolean isNullUpdateProgram(){
     return( updateProgramNull );
  }
  public String getUpdateUser(){
     if (updateUser == null)return("");
     if (updateUser.equals("null"))return("");
     return updateUser;
  }
  public void setUpdateUser(String _updateUser){
     this.updateUser = _updateUser;
     this.updateUserModified = true;
     this.updateUserNull = (this.updateUser==null);
  }
  public void setNullUpdateUser(){
     this.updateUser = null;
     this.updateUserModified = true;
     this.updateUserNull = true;
  }
  public boolean isNullUpdateUser(){
     return( updateUserNull );
  }
  public long getOptimistLock(){
     return optimistLock;
  }
  /**
   * Callers normally leave this to insert, update and loadResultSet. A value set by hand changes
   * which row version update and delete will match.
   */
  public void setOptimistLock(long _optimistLock){
     this.optimistLock = _optimistLock;
     this.optimistLockModified = true;
     this.optimistLockNull = false;
  }
  public void setNullOptimistLock(){
     this.optimistLock = 0;
     this.optimistLockModified = true;
     this.optimistLockNull = true;
  }
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException{
     return( sumByCriteria(_connection, _where, "OPTIMIST_LOCK"));
  }
  public boolean isNullOptimistLock(){
     return( optimistLockNull );
  }
  public boolean getIsValueBoolean(){
     return isValueBoolean;
  }
  public void setIsValueBoolean(boolean _isValueBoolean){
     this.isValueBoolean = _isValueBoolean;
     this.isValueBooleanModified = true;
     this.isValueBooleanNull = false;
  }
  public void setNullIsValueBoolean(){
     this.isValueBoolean = false;
     this.isValueBooleanModified = true;
     this.isValueBooleanNull = true;
  }
  public static double sumIsValueBoolean(Connection _connection, String _where) throws SQLException{
     return( sumByCriteria(_connection, _where, "IS_VALUE_BOOLEAN"));
  }
  public boolean isNullIsValueBoolean(){
     return( isValueBooleanNull );
  }


   /**
    * Builds a new object by replaying each column through its setter or setNull method, so every
    * column in the copy is marked modified and inserting the copy writes all of them. String
    * columns pass through their getters, so a value stored as the text null reaches the copy as an
    * empty string. The Date references are shared between the two objects, not duplicated.
    */
   public CenemiProperties copy(){
      CenemiProperties newObj = new CenemiProperties();

      if (this.idPropertyNull ){
         newObj.setNullIdProperty();
      }
      else{
         newObj.setIdProperty(this.getIdProperty());
      }

      if (this.descriptionNull ){
         newObj.setNullDescription();
      }
      else{
         newObj.setDescription(this.getDescription());
      }

      if (this.isValueStringNull ){
         newObj.setNullIsValueString();
      }
      else{
         newObj.setIsValueString(this.getIsValueString());
      }

      if (this.isValueNumberNull ){
         newObj.setNullIsValueNumber();
      }
      else{
         newObj.setIsValueNumber(this.getIsValueNumber());
      }

      if (this.isValueDateNull ){
         newObj.setNullIsValueDate();
      }
      else{
         newObj.setIsValueDate(this.getIsValueDate());
      }

      if (this.calcOrderNull ){
         newObj.setNullCalcOrder();
      }
      else{
         newObj.setCalcOrder(this.getCalcOrder());
      }

      if (this.maskValueNull ){
         newObj.setNullMaskValue();
      }
      else{
         newObj.setMaskValue(this.getMaskValue());
      }

      if (this.createDateNull ){
         newObj.setNullCreateDate();
      }
      else{
         newObj.setCreateDate(this.getCreateDate());
      }

      if (this.updateDateNull ){
         newObj.setNullUpdateDate();
      }
      else{
         newObj.setUpdateDate(this.getUpdateDate());
      }

      if (this.updateProgramNull ){
         newObj.setNullUpdateProgram();
      }
      else{
         newObj.setUpdateProgram(this.getUpdateProgram());
      }

      if (this.updateUserNull ){
         newObj.setNullUpdateUser();
      }
      else{
         newObj.setUpdateUser(this.getUpdateUser());
      }

      if (this.optimistLockNull ){
         newObj.setNullOptimistLock();
      }
      else{
         newObj.setOptimistLock(this.getOptimistLock());
      }

      if (this.isValueBooleanNull ){
         newObj.setNullIsValueBoolean();
      }
      else{
         newObj.setIsValueBoolean(this.getIsValueBoolean());
      }
return newObj;
}

   /**
    * Called after a successful insert, update or load, so the object counts as matching its row.
    * The next update then writes only the columns changed after this point.
    */
   protected void resetModifiedFlags(){
      this.idPropertyModified = false;
      this.descriptionModified = false;
      this.isValueStringModified = false;
      this.isValueNumberModified = false;
      this.isValueDateModified = false;
      this.calcOrderModified = false;
      this.maskValueModified = false;
      this.createDateModified = false;
      this.updateDateModified = false;
      this.updateProgramModified = false;
      this.updateUserModified = false;
      this.optimistLockModified = false;
      this.isValueBooleanModified = false;
   }

   /**
    * Used after delete, so that inserting the same object again writes every column instead of
    * none.
    */
   protected void setModifiedFlags(){
      this.idPropertyModified = true;
      this.descriptionModified = true;
      this.isValueStringModified = true;
      this.isValueNumberModified = true;
      this.isValueDateModified = true;
      this.calcOrderModified = true;
      this.maskValueModified = true;
      this.createDateModified = true;
      this.updateDateModified = true;
      this.updateProgramModified = true;
      this.updateUserModified = true;
      this.optimistLockModified = true;
      this.isValueBooleanModified = true;
   }   public boolean insert(Connection _connection) throws SQLException{
      // Inserts a row that holds only the columns whose Modified flag is set, leaving the others
      // to the table's defaults. OPTIMIST_LOCK is always included and set to 1. The column list
      // and the placeholder list are built in one pass, and the binding block below walks the
      // flags in the same order, so a new column must be added in both places at matching
      // positions. Returns true whenever no exception is thrown.
      StringBuffer strColumns = new StringBuffer(200);
      StringBuffer strValues = new StringBuffer(39);
      // Holds a space before the first column and a comma for every later one, so the lists never
      // start with a comma.
      char cFirstTime=' ';

      // Stamps both dates with the current time unless the caller set them, which includes setting
      // them to null. setCreateDate marks the column modified, so the default value appears in the
      // SQL built below.
      if(!this.createDateModified)
         this.setCreateDate( new Date(System.currentTimeMillis()));

      if(!this.updateDateModified)
         this.setUpdateDate( new Date(System.currentTimeMillis()));

      if(this.idPropertyModified){
         strColumns.append(cFirstTime);
         // Character 34 is a double quote, so each column name is emitted as a quoted identifier.
         strColumns.append((char)34);
         strColumns.append("ID_PROPERTY");
         strColumns.append((char)34);
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }

      if(this.descriptionModified){
         strColumns.append(cFirstTime);
         strColumns.append((char)34);
         strColumns.append("DESCRIPTION");
         strColumns.append((char)34);
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }

      if(this.isValueStringModified){
         strColumns.append(cFirstTime);
         strColumns.append((char)34);
         strColumns.append("IS_VALUE_STRING");
         strColumns.append((char)34);
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }

      if(this.isValueNumberModified){
         strColumns.append(cFirstTime);
         strColumns.append((char)34);
         strColumns.append("IS_VALUE_NUMBER");
         strColumns.append((char)34);
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }

      if(this.isValueDateModified){
         strColumns.append(cFirstTime);
         strColumns.append((char)34);
         strColumns.append("IS_VALUE_DATE");
         strColumns.append((char)34);
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }

      if(this.calcOrderModified){
         strColumns.append(cFirstTime);
         strColumns.append((char)34);
         strColumns.append("CALC_ORDER");
         strColumns.append((char)34);
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }

      if(this.maskValueModified){
         strColumns.append(cFirstTime);
         strColumns.append((char)34);
         strColumns.append("MASK_VALUE");
         strColumns.append((char)34);
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }

      if(this.createDateModified){
         strColumns.append(cFirstTime);
         strColumns.append((char)34);
         strColumns.append("CREATE_DATE");
         strColumns.append((char)34);
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }

      if(this.updateDateModified){
         strColumns.append(cFirstTime);
         strColumns.append((char)34);
         strColumns.append("UPDATE_DATE");
         strColumns.append((char)34);
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }

      if(this.updateProgramModified){
         strColumns.append(cFirstTime);
         strColumns.append((char)34);
         strColumns.append("UPDATE_PROGRAM");
         strColumns.append((char)34);
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }

      if(this.updateUserModified){
         strColumns.append(cFirstTime);
         strColumns.append((char)34);
         strColumns.append("UPDATE_USER");
         strColumns.append((char)34);
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }

      if(this.isValueBooleanModified){
         strColumns.append(cFirstTime);
         strColumns.append((char)34);
         strColumns.append("IS_VALUE_BOOLEAN");
         strColumns.append((char)34);
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }

      // OPTIMIST_LOCK is appended unconditionally and last. For example, with only DESCRIPTION
      // set, the columns read "DESCRIPTION","CREATE_DATE","UPDATE_DATE","OPTIMIST_LOCK" and the
      // values read ?,?,?,?, because both dates were defaulted above.
      strColumns.append(cFirstTime);
      strColumns.append((char)34);
      strColumns.append("OPTIMIST_LOCK");
      strColumns.append((char)34);
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';

      // 41 is only an initial capacity for the fixed text around the two lists, so a low estimate
      // just makes the buffer grow.
      StringBuffer strSentence = new StringBuffer(41+strColumns.length()+strValues.length());
      strSentence.append("INSERT INTO CENEMI_PROPERTIES(");
      strSentence.append(strColumns);
      strSentence.append( ") VALUES (" );
      strSentence.append(strValues);
      strSentence.append(")");

      PreparedStatement ps = null;

      // iIndex advances only for columns that were appended above, which keeps each value lined up
      // with its placeholder.
      int iIndex= 1;
      try{
         ps = _connection.prepareStatement(strSentence.toString());

         if(this.idPropertyModified ){
            if(this.idPropertyNull)
               ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
               ps.setLong(iIndex, this.idProperty);
            iIndex++;
         }

         if(this.descriptionModified ){
            if(this.descriptionNull)
               ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
               ps.setString(iIndex, this.description);
            iIndex++;
         }

         // Flag columns are bound as the integers 1 or 0, matching how loadResultSet reads them
         // back with getBoolean.
         if(this.isValueStringModified ){
            if(this.isValueStringNull)
               ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
               if(this.isValueString)
                  ps.setInt(iIndex,1);
               else
                  ps.setInt(iIndex, 0);
            iIndex++;
         }

         if(this.isValueNumberModified ){
            if(this.isValueNumberNull)
               ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
               if(this.isValueNumber)
                  ps.setInt(iIndex,1);
               else
                  ps.setInt(iIndex, 0);
            iIndex++;
         }

         if(this.isValueDateModified ){
            if(this.isValueDateNull)
               ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
               if(this.isValueDate)
                  ps.setInt(iIndex,1);
               else
                  ps.setInt(iIndex, 0);
            iIndex++;
         }

         if(this.calcOrderModified ){
            if(this.calcOrderNull)
               ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
               ps.setLong(iIndex, this.calcOrder);
            iIndex++;
         }

         if(this.maskValueModified ){
            if(this.maskValueNull)
               ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
               ps.setString(iIndex, this.maskValue);
            iIndex++;
         }

         // Dates are sent as Timestamps built from the millisecond value, so any time of day held
         // in the Date is sent as well.
         if(this.createDateModified ){
            if(this.createDateNull)
               ps.setNull(iIndex, java.sql.Types.DATE);
            else
               ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
            iIndex++;
         }

         if(this.updateDateModified ){
            if(this.updateDateNull)
               ps.setNull(iIndex, java.sql.Types.DATE);
            else
               ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
            iIndex++;
         }

         if(this.updateProgramModified ){
            if(this.updateProgramNull)
               ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
               ps.setString(iIndex, this.updateProgram);
            iIndex++;
         }

         if(this.updateUserModified ){
            if(this.updateUserNull)
               ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
               ps.setString(iIndex, this.updateUser);
            iIndex++;
         }

         if(this.isValueBooleanModified ){
            if(this.isValueBooleanNull)
               ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
               if(this.isValueBoolean)
                  ps.setInt(iIndex,1);
               else
                  ps.setInt(iIndex, 0);
            iIndex++;
         }

         // The last placeholder is always OPTIMIST_LOCK. The in-memory lock is set to 1 before the
         // statement runs, so if execution fails the object already reports version 1.
         ps.setLong( iIndex, 1);
         this.setOptimistLock(1);
         ps.executeUpdate();
      }
      finally{
         if( ps != null ) ps.close();
      }
        // Reached only when the insert succeeded. Clearing the flags means a following update
        // writes nothing until a setter is called.
        resetModifiedFlags();

     return true;
   }
   /**
    * Writes every column through the fixed SQL_INSERT_ALL statement, ignoring the Modified flags
    * and sending SQL NULL for each column whose Null flag is set. Unlike insert, it does not
    * default CREATE_DATE or UPDATE_DATE, so a new object without dates inserts nulls in those
    * columns.
    */
   public boolean insertAll(Connection _connection) throws SQLException{
      PreparedStatement ps = null;
      int iIndex= 1;
      try{
         ps = _connection.prepareStatement( SQL_INSERT_ALL );

         // Parameters must follow the column order of SQL_INSERT_ALL, and OPTIMIST_LOCK is the
         // thirteenth.
         if(this.idPropertyNull)
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
         else
            ps.setLong(iIndex, this.idProperty);
         iIndex++;

         if(this.descriptionNull)
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
         else
            ps.setString(iIndex, this.description);
         iIndex++;

         if(this.isValueStringNull)
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
         else
            ps.setInt(iIndex, this.isValueString?1:0);
         iIndex++;

         if(this.isValueNumberNull)
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
         else
            ps.setInt(iIndex, this.isValueNumber?1:0);
         iIndex++;

         if(this.isValueDateNull)
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
         else
            ps.setInt(iIndex, this.isValueDate?1:0);
         iIndex++;

         if(this.calcOrderNull)
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
         else
            ps.setLong(iIndex, this.calcOrder);
         iIndex++;

         if(this.maskValueNull)
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
         else
            ps.setString(iIndex, this.maskValue);
         iIndex++;

         if(this.createDateNull)
            ps.setNull(iIndex, java.sql.Types.DATE);
         else
            ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
         iIndex++;

         if(this.updateDateNull)
            ps.setNull(iIndex, java.sql.Types.DATE);
         else
            ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
         iIndex++;

         if(this.updateProgramNull)
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
         else
            ps.setString(iIndex, this.updateProgram);
         iIndex++;

         if(this.updateUserNull)
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
         else
            ps.setString(iIndex, this.updateUser);
         iIndex++;

         if(this.isValueBooleanNull)
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
         else
            ps.setInt(iIndex, this.isValueBoolean?1:0);
         iIndex++;

         // The version always starts at 1, the same as in insert.
         ps.setLong( iIndex, 1);
         this.setOptimistLock(1);
         ps.executeUpdate();
      }
      finally{
         if( ps != null ) ps.close();
      }
        resetModifiedFlags();

     return true;
   }   public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{

      // Updates the row identified by the in-memory idProperty and optimistLock, setting only the
      // modified columns and advancing the version. When no column other than the lock is
      // modified, no statement runs and the method still returns true. Zero affected rows means
      // the key is absent or the row's version no longer matches, and raises
      // GcgcCorruptedRegisterException.
      StringBuffer strSet = new StringBuffer(226);
      char cFirstTime=' ';
      boolean hasColumnToUpdate = false;
      // Holds the version that this update will write. It becomes the object's lock only after the
      // row is actually updated.
      long lNextOptimistLock = 1;

    if(this.idPropertyModified){
      strSet.append(cFirstTime);
          strSet.append("ID_PROPERTY");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
    }

    if(this.descriptionModified){
      strSet.append(cFirstTime);
          strSet.append("DESCRIPTION");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
    }

    if(this.isValueStringModified){
      strSet.append(cFirstTime);
          strSet.append("IS_VALUE_STRING");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
    }

    if(this.isValueNumberModified){
      strSet.append(cFirstTime);
          strSet.append("IS_VALUE_NUMBER");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
    }

    if(this.isValueDateModified){
      strSet.append(cFirstTime);
          strSet.append("IS_VALUE_DATE");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
    }

    if(this.calcOrderModified){
      strSet.append(cFirstTime);
          strSet.append("CALC_ORDER");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
    }

    if(this.maskValueModified){
      strSet.append(cFirstTime);
          strSet.append("MASK_VALUE");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
    }

    if(this.createDateModified){
      strSet.append(cFirstTime);
          strSet.append("CREATE_DATE");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
    }

    if(this.updateDateModified){
      strSet.append(cFirstTime);
          strSet.append("UPDATE_DATE");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
    }

    if(this.updateProgramModified){
      strSet.append(cFirstTime);
          strSet.append("UPDATE_PROGRAM");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
    }

    if(this.updateUserModified){
      strSet.append(cFirstTime);
          strSet.append("UPDATE_USER");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
    }

    if(this.isValueBooleanModified){
      strSet.append(cFirstTime);
          strSet.append("IS_VALUE_BOOLEAN");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
    }
      // OPTIMIST_LOCK is always the last SET item, placed ahead of the two WHERE placeholders.
      strSet.append(cFirstTime);
          strSet.append("OPTIMIST_LOCK");
          strSet.append("=?");

      // hasColumnToUpdate ignores the lock column, so an object with no changes makes no database
      // call.
      if(hasColumnToUpdate){
         // 69 is an initial capacity for the fixed text; the buffer grows if it is exceeded.
         StringBuffer strSentence = new StringBuffer(69+strSet.length());
         strSentence.append("UPDATE CENEMI_PROPERTIES SET " );
         strSentence.append(strSet);
         strSentence.append(" WHERE ID_PROPERTY=? AND OPTIMIST_LOCK=?");

         PreparedStatement psUpdate = null;
         int iIndex= 1;
         try{
            psUpdate = _connection.prepareStatement(strSentence.toString());
            if(this.idPropertyModified){
               if(this.idPropertyNull)
                  psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
               else
                  psUpdate.setLong(iIndex, this.idProperty);
               iIndex++;
            }

            if(this.descriptionModified){
               if(this.descriptionNull)
                  psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
               else
                  psUpdate.setString(iIndex, this.description);
               iIndex++;
            }

            if(this.isValueStringModified){
               if(this.isValueStringNull)
                  psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
               else
                  if(this.isValueString)
                     psUpdate.setInt(iIndex,1);
                  else
                     psUpdate.setInt(iIndex, 0);
               iIndex++;
            }

            if(this.isValueNumberModified){
               if(this.isValueNumberNull)
                  psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
               else
                  if(this.isValueNumber)
                     psUpdate.setInt(iIndex,1);
                  else
                     psUpdate.setInt(iIndex, 0);
               iIndex++;
            }

            if(this.isValueDateModified){
               if(this.isValueDateNull)
                  psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
               else
                  if(this.isValueDate)
                     psUpdate.setInt(iIndex,1);
                  else
                     psUpdate.setInt(iIndex, 0);
               iIndex++;
            }

            if(this.calcOrderModified){
               if(this.calcOrderNull)
                  psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
               else
                  psUpdate.setLong(iIndex, this.calcOrder);
               iIndex++;
            }

            if(this.maskValueModified){
               if(this.maskValueNull)
                  psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
               else
                  psUpdate.setString(iIndex, this.maskValue);
               iIndex++;
            }

            if(this.createDateModified){
               if(this.createDateNull)
                  psUpdate.setNull(iIndex, java.sql.Types.DATE);
               else
                  psUpdate.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
               iIndex++;
            }

            if(this.updateDateModified){
               if(this.updateDateNull)
                  psUpdate.setNull(iIndex, java.sql.Types.DATE);
               else
                  psUpdate.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
               iIndex++;
            }

            if(this.updateProgramModified){
               if(this.updateProgramNull)
                  psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
               else
                  psUpdate.setString(iIndex, this.updateProgram);
               iIndex++;
            }

            if(this.updateUserModified){
               if(this.updateUserNull)
                  psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
               else
                  psUpdate.setString(iIndex, this.updateUser);
               iIndex++;
            }

            if(this.isValueBooleanModified){
               if(this.isValueBooleanNull)
                  psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
               else
                  if(this.isValueBoolean)
                     psUpdate.setInt(iIndex,1);
                  else
                     psUpdate.setInt(iIndex, 0);
               iIndex++;
            }

            // The version runs from 1 to 99 and then wraps. A lock of 5 becomes 6, a lock of 99
            // becomes 1, and a lock of 0, as on an object never loaded, becomes 1.
            if(this.optimistLock < 99)
               lNextOptimistLock = this.optimistLock + 1;
            else
               lNextOptimistLock = 1;
            // After the SET values come, in order: the new version, then the key and the current
            // version for the WHERE clause.
            psUpdate.setLong(iIndex, lNextOptimistLock);
               iIndex++;
            // The WHERE clause matches on the idProperty field as it stands now, which is also the
            // value bound in SET when ID_PROPERTY is modified.
            psUpdate.setLong(iIndex, this.idProperty);
               iIndex++;
            psUpdate.setLong(iIndex, this.optimistLock);
            if(psUpdate.executeUpdate() == 0){
               throw new GcgcCorruptedRegisterException("No rows updated in table CENEMI_PROPERTIES");
            }
         }
         finally{
            if( psUpdate != null ) psUpdate.close();
         }
         // The object takes the new version only after success, and the next update or delete must
         // match it.
         this.setOptimistLock(lNextOptimistLock);
         resetModifiedFlags();
      }
     return true;
   }   public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{
      // Deletes the row only if both ID_PROPERTY and OPTIMIST_LOCK match the object, and throws
      // GcgcCorruptedRegisterException when no row is affected. On success every column is marked
      // modified, so inserting the same object later writes all of its values.
      PreparedStatement ps = null;

      int iIndex = 1;
      try{
         ps = _connection.prepareStatement(SQL_DELETE );
         // Both values come from memory, so the object must hold the version it last loaded or
         // wrote for the delete to succeed.
         ps.setLong(iIndex,this.idProperty); iIndex++;
         ps.setLong(iIndex,this.optimistLock);

         if(ps.executeUpdate() == 0)
            throw new GcgcCorruptedRegisterException("No rows updated in table CENEMI_PROPERTIES");
      }
      finally{
         if( ps != null ) ps.close();
      }
     setModifiedFlags();
     return true;
   }   public static CenemiProperties read(Connection _connection, long _idProperty) throws SQLException{
      // Returns a fully loaded object with no modified flags, or null when no row has the given
      // key.
      CenemiProperties refCenemiProperties = new CenemiProperties();
      PreparedStatement ps = null;

      int iIndex= 1;
      ps = _connection.prepareStatement( SQL_READ );
      ps.setLong( iIndex, _idProperty);
      iIndex++;
      ResultSet rs = ps.executeQuery();
      if (rs.next())
         refCenemiProperties.loadResultSet(rs);
      else
         refCenemiProperties = null;
      // Closing the statement also closes its result set, as JDBC requires.
      ps.close();
      return refCenemiProperties;
   }
   /**
    * Copies the current row of a result set that the caller has already positioned, reading each
    * column by name, so the query must select every column. wasNull follows each read so that the
    * Null flags match the row, and the flags are cleared at the end so the object counts as
    * unchanged.
    */
   public void loadResultSet(ResultSet _rs) throws SQLException{
      this.idProperty = _rs.getLong("ID_PROPERTY");
      this.idPropertyNull = _rs.wasNull();

      this.description = _rs.getString("DESCRIPTION");
      this.descriptionNull = _rs.wasNull();

      // getBoolean maps the stored 1 or 0 back to true or false. A NULL comes back as false, with
      // its Null flag set.
      this.isValueString = _rs.getBoolean("IS_VALUE_STRING");
      this.isValueStringNull = _rs.wasNull();

      this.isValueNumber = _rs.getBoolean("IS_VALUE_NUMBER");
      this.isValueNumberNull = _rs.wasNull();

      this.isValueDate = _rs.getBoolean("IS_VALUE_DATE");
      this.isValueDateNull = _rs.wasNull();

      this.calcOrder = _rs.getLong("CALC_ORDER");
      this.calcOrderNull = _rs.wasNull();

      this.maskValue = _rs.getString("MASK_VALUE");
      this.maskValueNull = _rs.wasNull();

      // Date columns are copied into new java.sql.Date objects. The wasNull call below refers to
      // the most recent getDate call, which read this same column.
      if (_rs.getDate("CREATE_DATE") != null)
         this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
      else
         this.createDate = null;
      this.createDateNull = _rs.wasNull();

      if (_rs.getDate("UPDATE_DATE") != null)
         this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
      else
         this.updateDate = null;
      this.updateDateNull = _rs.wasNull();

      this.updateProgram = _rs.getString("UPDATE_PROGRAM");
      this.updateProgramNull = _rs.wasNull();

      this.updateUser = _rs.getString("UPDATE_USER");
      this.updateUserNull = _rs.wasNull();

      this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
      this.optimistLockNull = _rs.wasNull();

      this.isValueBoolean = _rs.getBoolean("IS_VALUE_BOOLEAN");
      this.isValueBooleanNull = _rs.wasNull();

      resetModifiedFlags();
   }   public static Vector search(Connection _connection, String _where, String _sort) throws SQLException{

      // _where and _sort are appended as SQL text after WHERE and ORDER BY, and null or blank
      // values are left out. For example, _where CALC_ORDER > 3 with _sort CALC_ORDER gives SELECT
      // * FROM CENEMI_PROPERTIES WHERE CALC_ORDER > 3  ORDER BY CALC_ORDER. Every matching row is
      // loaded into memory at once.
      String query="SELECT * FROM CENEMI_PROPERTIES ";
      if(_where != null){
         if (_where.trim().length() > 0) query += ("WHERE " + _where + " ");
      }
      if(_sort != null){
         if (_sort.trim().length() > 0) query += (" ORDER BY " + _sort + " ");
      }

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      // When nothing matches, an empty Vector is returned, never null.
      Vector myCenemiPropertieses = new Vector();
      while(ls_rs.next()){
         CenemiProperties myCenemiProperties = new CenemiProperties();
         myCenemiProperties.loadResultSet(ls_rs);
         myCenemiPropertieses.addElement(myCenemiProperties);

      }
      ls_rs.close();
      myStatement.close();

      return myCenemiPropertieses;
   }   public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException{

      // Builds the same query as search but passes the open result set to an SQLIterator instead
      // of loading every row. The statement stays open until the caller calls close on the
      // iterator, which closes both the statement and the result set.
      String query="SELECT * FROM CENEMI_PROPERTIES ";
      if(_where != null){
         if (_where.trim().length() > 0) query += ("WHERE " + _where + " ");
      }
      if(_sort != null){
         if (_sort.trim().length() > 0) query += (" ORDER BY " + _sort + " ");
      }

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ISQLIterator itCenemiPropertieses = new SQLIterator(ls_rs);

      return itCenemiPropertieses;
   }   public static long countByCriteria(Connection _connection, String _where) throws SQLException{

      // Returns the number of rows matching _where, or of the whole table when _where is null or
      // blank. COUNT(*) always yields exactly one row, so the single next call needs no check.
      String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENEMI_PROPERTIES ";
      if(_where != null)
         if (_where.trim().length() > 0) query += ("WHERE " + _where + " ");

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
      ls_rs.close();
      myStatement.close();

      return ll_recordCount;
   }

   /**
    * Sums one column over the rows matching _where. When no row matches, SQL SUM yields NULL and
    * getDouble turns it into 0.0, so an empty match and a real total of zero both return 0.0.
    */
   private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{

      String query="SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENEMI_PROPERTIES ";
      if(_where != null)
         if (_where.trim().length() > 0) query += ("WHERE " + _where + " ");

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      double ld_sumatory = ls_rs.getDouble("SUMATORY");
      ls_rs.close();
      myStatement.close();

      return ld_sumatory;
   }
   /**
    * Applies the named SQL aggregate, MAX or MIN as its callers pass it, to one column and returns
    * the single result as an Object. Both _function and _columnName are placed into the SQL
    * exactly as given.
    */
   private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException{

      String query="SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENEMI_PROPERTIES ";
      if(_where != null){
         if (_where.trim().length() > 0) query += ("WHERE " + _where + " ");
      }

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      // Stays null when the aggregate is NULL, as MAX or MIN over zero rows produce.
      Object obj_result = null;
      if( ls_rs.next() ){
         // A BigDecimal result becomes a Double and a Timestamp becomes a java.sql.Date. Any other
         // type is returned as the driver supplied it.
         obj_result = ls_rs.getObject("CALCULATION");
         //Convert the value to an object which we will be able to compare
         if( obj_result instanceof BigDecimal )
            obj_result = new Double(((BigDecimal) obj_result).doubleValue());
         else if( obj_result instanceof Timestamp )
            obj_result = new Date(((Timestamp)obj_result).getTime());
      }
      ls_rs.close();
      myStatement.close();

      return obj_result;
   }   public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{

      // Returns the largest value of _columnName among the rows matching _where; see
      // functionByCriteria for the result types.
      return functionByCriteria(_connection, _where, _columnName, "MAX");
   }   public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{

      // Returns the smallest value of _columnName among the rows matching _where, with null when
      // no row matches.
      return functionByCriteria(_connection, _where, _columnName, "MIN");
   }   public void newId(Connection _connection) throws SQLException {
      // Takes the next value of the CENEMI_SEQ_PROPERTIES sequence through the one-row DUAL table
      // and stores it with setIdProperty, so the key is marked modified and included in the next
      // insert. If the query returns no row, the key stays as it was.
      ResultSet rs = null;
      Statement st = null;

      try {
         st = _connection.createStatement();
         rs = st.executeQuery( "SELECT CENEMI_SEQ_PROPERTIES.NEXTVAL FROM DUAL");

         if (rs.next())
            this.setIdProperty(rs.getLong(1));
         rs.close();
      }
      finally {
         // Closing the statement in finally also releases the result set when an exception skips
         // rs.close.
         if (st != null) st.close();
      }
   }

   /**
    * Same as newId(Connection), but borrows a connection from the shared Pool and returns it in
    * finally, even when the sequence query fails.
    */
   public void newId() throws SQLException {
      Pool refPool = Pool.getInstance();
      Connection conn = null;

      try {
         conn = refPool.getConnection();
         this.newId(conn);
      }
        finally {
         if (conn != null) refPool.freeConnection( conn );
      }
   }

   /**
    * Walks an open result set one row ahead. The constructor moves to the first row, and each call
    * to next loads the current row into a new CenemiProperties and then advances. Because of this
    * lookahead, hasNext never touches the database.
    */
   protected static class SQLIterator implements ISQLIterator{
      ResultSet rs;
      /**
       * True while the cursor sits on a row not yet returned; false from the start when the result
       * is empty.
       */
      boolean ne;

      public SQLIterator(ResultSet _rs) throws SQLException{
         rs = _rs;
         ne = rs.next();
      }

      public boolean hasNext() throws SQLException{
         return ne;
      }

      public Object next() throws SQLException{
         if(hasNext()){
            CenemiProperties myCenemiProperties = new CenemiProperties();
            myCenemiProperties.loadResultSet(rs);
            ne = rs.next();
            return myCenemiProperties;
         }
         // Calling next after the last row throws instead of returning null.
         throw new NoSuchElementException();
      }

      /**
       * Closes the statement that produced the rows and then the result set. searchIterator leaves
       * both open, so callers must call this.
       */
      public void close() throws SQLException{
         rs.getStatement().close();
         rs.close();
      }
   }
}
