/*
 * Maps one row of table CENMAM_WAS_WASTE_SOURCE to an object that keeps, for each column, a value,
 * a null flag and a modified flag. Setters mark columns as modified, and insert and update build
 * their SQL from those flags; the OPTIMIST_LOCK column is always written and also serves as a
 * version check. update and delete match on the id plus the current lock value and throw when no
 * row matches. read, search and loadResultSet fill objects from query results, and static helpers
 * run COUNT, SUM, MIN and MAX queries over caller-supplied WHERE text. newId takes the next id
 * from a database sequence, on a given connection or on one borrowed from Pool.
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
import java.util.Vector;

/**
 *
 * <p>Title: CenmamWasWasteSource</p>
 * <p>Description: Persistent class for table CENMAM_WAS_WASTE_SOURCE</p>
 *
 */

public class CenmamWasWasteSource
{
  /**
   * Fixed nine-column insert used by insertAll; the placeholder order must match the order in
   * which insertAll binds its values.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_WAS_WASTE_SOURCE(ID_W_WASTE_SOURCE,ID_W_PROD_CENTER,DESCRIPTION,DEFAULT_VALUE,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
  /**
   * Matching on both the id and OPTIMIST_LOCK means a row whose lock has changed since this object
   * loaded it is not deleted, and delete then reports zero rows.
   */
  private static final String SQL_DELETE = "DELETE FROM CENMAM_WAS_WASTE_SOURCE WHERE ID_W_WASTE_SOURCE=? AND OPTIMIST_LOCK=?";
  /**
   * Used by read; the columns are then picked out of SELECT * by name in loadResultSet.
   */
  private static final String SQL_READ = "SELECT * FROM CENMAM_WAS_WASTE_SOURCE WHERE ID_W_WASTE_SOURCE=?";

  /**
   * Every column keeps three fields: the value, a null flag and a modified flag. The null flag
   * starts true, so a new object reads as all-null, and the modified flag starts false, so insert
   * and update skip the column until a setter touches it.
   */
  private long idWWasteSource;
  private boolean idWWasteSourceNull = true;
  private boolean idWWasteSourceModified = false;

  private long idWProdCenter;
  private boolean idWProdCenterNull = true;
  private boolean idWProdCenterModified = false;

  private String description;
  private boolean descriptionNull = true;
  private boolean descriptionModified = false;

  /**
   * Kept as a boolean here, written as the number 1 or 0, and read back with getBoolean.
   */
  private boolean defaultValue;
  private boolean defaultValueNull = true;
  private boolean defaultValueModified = false;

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
   * Version counter: insert and insertAll set it to 1, and each successful update moves it up by
   * one, wrapping from 99 back to 1.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;


  public long getIdWWasteSource(){
    return this.idWWasteSource;
  } // end of method getIdWWasteSource()



  /**
   * Clears the null flag and marks the column modified, so the next insert or update writes this
   * value.
   */
  public void setIdWWasteSource(long _idWWasteSource){
    this.idWWasteSource = _idWWasteSource;
    this.idWWasteSourceModified = true;
    this.idWWasteSourceNull = false;
  } // end of method setIdWWasteSource


  /**
   * The value is reset to 0 only as a placeholder; the null flag makes insert and update bind SQL
   * NULL instead.
   */
  public void setNullIdWWasteSource(){
    this.idWWasteSource = 0;
    this.idWWasteSourceModified = true;
    this.idWWasteSourceNull = true;
  } // end of method setNullIdWWasteSource


  /**
   * The caller's WHERE text is passed through to sumByCriteria, which appends it to the query
   * unchanged.
   */
  public static double sumIdWWasteSource (Connection _connection, String _where) throws SQLException {

    return sumByCriteria (_connection, _where, "ID_W_WASTE_SOURCE");
  } // end of method sumIdWWasteSource


  public boolean isNullIdWWasteSource(){

    return this.idWWasteSourceNull;
  } // end of method isNullIdWWasteSource






  public long getIdWProdCenter(){
    return this.idWProdCenter;
  } // end of method getIdWProdCenter()



  public void setIdWProdCenter(long _idWProdCenter){
    this.idWProdCenter = _idWProdCenter;
    this.idWProdCenterModified = true;
    this.idWProdCenterNull = false;
  } // end of method setIdWProdCenter


  public void setNullIdWProdCenter(){
    this.idWProdCenter = 0;
    this.idWProdCenterModified = true;
    this.idWProdCenterNull = true;
  } // end of method setNullIdWProdCenter


  public static double sumIdWProdCenter (Connection _connection, String _where) throws SQLException {

    return sumByCriteria (_connection, _where, "ID_W_PROD_CENTER");
  } // end of method sumIdWProdCenter


  public boolean isNullIdWProdCenter(){

    return this.idWProdCenterNull;
  } // end of method isNullIdWProdCenter






  /**
   * Both a Java null and the literal text "null" come back as an empty string, so only
   * isNullDescription tells a NULL column from a stored empty or "null" value.
   */
  public String getDescription(){
    if (this.description == null){
      return "";
    } // end of if ()
    if (this.description.equals("null")){
      return "";
    } // end of if ()
    return this.description;
  } // end of method getDescription()



  public void setDescription(String _description){
    this.description = _description;
    this.descriptionModified = true;
    // The null flag follows the argument, so setDescription(null) has the same effect as
    // setNullDescription.
    this.descriptionNull = (this.description == null);
  } // end of method setDescription


  public void setNullDescription(){
    this.description = null;
    this.descriptionModified = true;
    this.descriptionNull = true;
  } // end of method setNullDescription


  public boolean isNullDescription(){

    return this.descriptionNull;
  } // end of method isNullDescription






  public boolean getDefaultValue(){
    return this.defaultValue;
  } // end of method getDefaultValue()



  public void setDefaultValue(boolean _defaultValue){
    this.defaultValue = _defaultValue;
    this.defaultValueModified = true;
    this.defaultValueNull = false;
  } // end of method setDefaultValue


  public void setNullDefaultValue(){
    this.defaultValue = false;
    this.defaultValueModified = true;
    this.defaultValueNull = true;
  } // end of method setNullDefaultValue


  /**
   * When rows hold the 1 or 0 this class writes, the sum equals the number of matching rows whose
   * value is true.
   */
  public static double sumDefaultValue (Connection _connection, String _where) throws SQLException {

    return sumByCriteria (_connection, _where, "DEFAULT_VALUE");
  } // end of method sumDefaultValue


  public boolean isNullDefaultValue(){

    return this.defaultValueNull;
  } // end of method isNullDefaultValue






  public Date getCreateDate(){
    return this.createDate;
  } // end of method getCreateDate()



  public void setCreateDate(Date _createDate){
    // The argument goes through SQLLanguageHelper.simpleDateWithoutTime, and the null flag below
    // is taken from what that call returns, not from the argument.
    this.createDate = SQLLanguageHelper.simpleDateWithoutTime (_createDate);
    this.createDateModified = true;
    this.createDateNull = (this.createDate == null);
  } // end of method setCreateDate


  public void setCreateDateExtended(Date _createDate)
  {
    // Unlike setCreateDate, the argument is stored as given, without passing through
    // SQLLanguageHelper.
    this.createDate = _createDate;
    this.createDateModified = true;
    this.createDateNull = (this.createDate == null);
  } // end of method setCreateDateExtended

  public void setNullCreateDate(){
    this.createDate = null;
    this.createDateModified = true;
    this.createDateNull = true;
  } // end of method setNullCreateDate


  public boolean isNullCreateDate(){

    return this.createDateNull;
  } // end of method isNullCreateDate






  public Date getUpdateDate(){
    return this.updateDate;
  } // end of method getUpdateDate()



  public void setUpdateDate(Date _updateDate){
    // Same handling as setCreateDate: the helper's result is stored and decides the null flag.
    this.updateDate = SQLLanguageHelper.simpleDateWithoutTime (_updateDate);
    this.updateDateModified = true;
    this.updateDateNull = (this.updateDate == null);
  } // end of method setUpdateDate


  public void setUpdateDateExtended(Date _updateDate)
  {
    // Stores the argument unchanged, so whatever the Date holds reaches the Timestamp bound on
    // insert or update.
    this.updateDate = _updateDate;
    this.updateDateModified = true;
    this.updateDateNull = (this.updateDate == null);
  } // end of method setUpdateDateExtended

  public void setNullUpdateDate(){
    this.updateDate = null;
    this.updateDateModified = true;
    this.updateDateNull = true;
  } // end of method setNullUpdateDate


  public boolean isNullUpdateDate(){

    return this.updateDateNull;
  } // end of method isNullUpdateDate






  public String getUpdateUser(){
    if (this.updateUser == null){
      return "";
    } // end of if ()
    // As in getDescription, the text "null" reads back as empty; use isNullUpdateUser to test for
    // NULL.
    if (this.updateUser.equals("null")){
      return "";
    } // end of if ()
    return this.updateUser;
  } // end of method getUpdateUser()



  public void setUpdateUser(String _updateUser){
    this.updateUser = _updateUser;
    this.updateUserModified = true;
    this.updateUserNull = (this.updateUser == null);
  } // end of method setUpdateUser


  public void setNullUpdateUser(){
    this.updateUser = null;
    this.updateUserModified = true;
    this.updateUserNull = true;
  } // end of method setNullUpdateUser


  public boolean isNullUpdateUser(){

    return this.updateUserNull;
  } // end of method isNullUpdateUser






  public String getUpdateProgram(){
    if (this.updateProgram == null){
      return "";
    } // end of if ()
    // The literal text "null" is reported as empty here as well.
    if (this.updateProgram.equals("null")){
      return "";
    } // end of if ()
    return this.updateProgram;
  } // end of method getUpdateProgram()



  public void setUpdateProgram(String _updateProgram){
    this.updateProgram = _updateProgram;
    this.updateProgramModified = true;
    this.updateProgramNull = (this.updateProgram == null);
  } // end of method setUpdateProgram


  public void setNullUpdateProgram(){
    this.updateProgram = null;
    this.updateProgramModified = true;
    this.updateProgramNull = true;
  } // end of method setNullUpdateProgram


  public boolean isNullUpdateProgram(){

    return this.updateProgramNull;
  } // end of method isNullUpdateProgram






  public long getOptimistLock(){
    return this.optimistLock;
  } // end of method getOptimistLock()



  /**
   * The modified flag set here does not affect insert or update, which both write OPTIMIST_LOCK in
   * every case.
   */
  public void setOptimistLock(long _optimistLock){
    this.optimistLock = _optimistLock;
    this.optimistLockModified = true;
    this.optimistLockNull = false;
  } // end of method setOptimistLock


  public void setNullOptimistLock(){
    this.optimistLock = 0;
    this.optimistLockModified = true;
    this.optimistLockNull = true;
  } // end of method setNullOptimistLock


  public static double sumOptimistLock (Connection _connection, String _where) throws SQLException {

    return sumByCriteria (_connection, _where, "OPTIMIST_LOCK");
  } // end of method sumOptimistLock


  public boolean isNullOptimistLock(){

    return this.optimistLockNull;
  } // end of method isNullOptimistLock






  /**
   * Rebuilds the object through its setters, so every column of the copy is marked modified, even
   * columns never touched on the source, and inserting the copy writes all of them. String columns
   * are copied through their getters, so a stored "null" becomes "". Dates pass through
   * setCreateDate and setUpdateDate and so through SQLLanguageHelper again.
   */
  public CenmamWasWasteSource copy()
  {
		CenmamWasWasteSource newObj;
		newObj = new CenmamWasWasteSource();
    if(this.idWWasteSourceNull){
      newObj.setNullIdWWasteSource();
    } else {
      newObj.setIdWWasteSource(this.getIdWWasteSource());  
    }
    if(this.idWProdCenterNull){
      newObj.setNullIdWProdCenter();
    } else {
      newObj.setIdWProdCenter(this.getIdWProdCenter());  
    }
    if(this.descriptionNull){
      newObj.setNullDescription();
    } else {
      newObj.setDescription(this.getDescription());  
    }
    if(this.defaultValueNull){
      newObj.setNullDefaultValue();
    } else {
      newObj.setDefaultValue(this.getDefaultValue());  
    }
    if(this.createDateNull){
      newObj.setNullCreateDate();
    } else {
      newObj.setCreateDate(this.getCreateDate());  
    }
    if(this.updateDateNull){
      newObj.setNullUpdateDate();
    } else {
      newObj.setUpdateDate(this.getUpdateDate());  
    }
    if(this.updateUserNull){
      newObj.setNullUpdateUser();
    } else {
      newObj.setUpdateUser(this.getUpdateUser());  
    }
    if(this.updateProgramNull){
      newObj.setNullUpdateProgram();
    } else {
      newObj.setUpdateProgram(this.getUpdateProgram());  
    }
    if(this.optimistLockNull){
      newObj.setNullOptimistLock();
    } else {
      newObj.setOptimistLock(this.getOptimistLock());  
    }
		return newObj;
  } // end of method copy()


  /**
   * Builds the column list and the placeholder list in the same pass, then binds values in the
   * same order. For example, with only description and updateUser modified the statement becomes
   * INSERT INTO CENMAM_WAS_WASTE_SOURCE( "DESCRIPTION","UPDATE_USER","OPTIMIST_LOCK") VALUES (
   * ?,?,?). It returns true whenever it finishes, and any failure arrives as SQLException.
   */
  public boolean insert(Connection _connection) throws SQLException
  {
		// These capacities are only starting sizes; the buffers grow as needed.
		StringBuffer strColumns = new StringBuffer(12 * 12);
		StringBuffer strValues = new StringBuffer(3 * 9);

		// A space before the first entry and a comma before each later one, so the lists never
		// begin with a comma.
		char cFirstTime = ' ';

    if (this.idWWasteSourceModified){
      strColumns.append(cFirstTime);
      strColumns.append( '"' );
      strColumns.append("ID_W_WASTE_SOURCE");
      strColumns.append( '"' );

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    } // end of if()

    if (this.idWProdCenterModified){
      strColumns.append(cFirstTime);
      strColumns.append( '"' );
      strColumns.append("ID_W_PROD_CENTER");
      strColumns.append( '"' );

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    } // end of if()

    if (this.descriptionModified){
      strColumns.append(cFirstTime);
      strColumns.append( '"' );
      strColumns.append("DESCRIPTION");
      strColumns.append( '"' );

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    } // end of if()

    if (this.defaultValueModified){
      strColumns.append(cFirstTime);
      strColumns.append( '"' );
      strColumns.append("DEFAULT_VALUE");
      strColumns.append( '"' );

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    } // end of if()

    if (this.createDateModified){
      strColumns.append(cFirstTime);
      strColumns.append( '"' );
      strColumns.append("CREATE_DATE");
      strColumns.append( '"' );

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    } // end of if()

    if (this.updateDateModified){
      strColumns.append(cFirstTime);
      strColumns.append( '"' );
      strColumns.append("UPDATE_DATE");
      strColumns.append( '"' );

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    } // end of if()

    if (this.updateUserModified){
      strColumns.append(cFirstTime);
      strColumns.append( '"' );
      strColumns.append("UPDATE_USER");
      strColumns.append( '"' );

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    } // end of if()

    if (this.updateProgramModified){
      strColumns.append(cFirstTime);
      strColumns.append( '"' );
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append( '"' );

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    } // end of if()

    // OPTIMIST_LOCK is appended unconditionally, so the statement has at least one column even
    // when no setter has been called.
    strColumns.append(cFirstTime);
    strColumns.append( '"' );
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append( '"' );

    strValues.append(cFirstTime);
    strValues.append('?');

    cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(
		    41 + 6 + strColumns.length() + strValues.length());

    strSentence.append("INSERT INTO CENMAM_WAS_WASTE_SOURCE(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      // The bind blocks below must stay in the same order and under the same modified conditions
      // as the append blocks above; otherwise the values land in the wrong placeholders.
      ps = _connection.prepareStatement(strSentence.toString());

      if (this.idWWasteSourceModified){
        if (this.idWWasteSourceNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, this.idWWasteSource);
        } // end of if ()
        iIndex++;
      } // end of if()

      if (this.idWProdCenterModified){
        if (this.idWProdCenterNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, this.idWProdCenter);
        } // end of if ()
        iIndex++;
      } // end of if()

      if (this.descriptionModified){
        if (this.descriptionNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, this.description);
        } // end of if ()
        iIndex++;
      } // end of if()

      if (this.defaultValueModified){
        if (this.defaultValueNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          // True is written as 1 and false as 0, matching how sumDefaultValue counts.
          ps.setInt(iIndex, this.defaultValue ? 1 : 0);
        } // end of if ()
        iIndex++;
      } // end of if()

      if (this.createDateModified){
        if (this.createDateNull) {
          ps.setNull(iIndex, java.sql.Types.DATE);
        } else {
          // The date is bound as a Timestamp built from its milliseconds, so any time part it
          // carries reaches the database.
          ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
        } // end of if ()
        iIndex++;
      } // end of if()

      if (this.updateDateModified){
        if (this.updateDateNull) {
          ps.setNull(iIndex, java.sql.Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
        } // end of if ()
        iIndex++;
      } // end of if()

      if (this.updateUserModified){
        if (this.updateUserNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, this.updateUser);
        } // end of if ()
        iIndex++;
      } // end of if()

      if (this.updateProgramModified){
        if (this.updateProgramNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, this.updateProgram);
        } // end of if ()
        iIndex++;
      } // end of if()

      // The new row always starts with lock 1. The object is set to 1 before executeUpdate, so it
      // already holds 1 even if the execute throws.
      ps.setLong(iIndex, 1);
      this.setOptimistLock(1);
      iIndex++;


      ps.executeUpdate();
    } // end try-block
    finally
    {
      // Closing in finally releases the statement whether or not the execute threw.
      if(ps != null){
        ps.close();
      } // end of if ()

    } // end finally-block

		return true;
  } // end of method insert(Connection _connection)


  /**
   * Writes all nine columns whatever the modified flags say, and the null flags decide where NULL
   * goes. On a fresh object with no setters called, this inserts a row of NULLs except
   * OPTIMIST_LOCK = 1.
   */
  public boolean insertAll(Connection _connection) throws SQLException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);

      if (idWWasteSourceNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, this.idWWasteSource);
      } // end of if ()

      iIndex++;


      if (idWProdCenterNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, this.idWProdCenter);
      } // end of if ()

      iIndex++;


      if (descriptionNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, this.description);
      } // end of if ()

      iIndex++;


      if (defaultValueNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setInt(iIndex, this.defaultValue ? 1 : 0);
      } // end of if ()

      iIndex++;


      if (createDateNull) {
        ps.setNull(iIndex, java.sql.Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
      } // end of if ()

      iIndex++;


      if (updateDateNull) {
        ps.setNull(iIndex, java.sql.Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
      } // end of if ()

      iIndex++;


      if (updateUserNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, this.updateUser);
      } // end of if ()

      iIndex++;


      if (updateProgramNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, this.updateProgram);
      } // end of if ()

      iIndex++;


      ps.setLong(iIndex, 1);
      this.setOptimistLock(1);
      iIndex++;


      ps.executeUpdate();
    } // end try-block
    finally
    {
      if(ps != null){
        ps.close();
      } // end of if ()

    } // end finally-block

		return true;
	} // end of method insertAll


  /**
   * The SET list holds the modified columns plus OPTIMIST_LOCK, and the WHERE clause matches the
   * id and the lock value this object holds now. If no data column is modified, nothing is sent
   * and true is returned. Modified flags are not cleared afterwards, so a later update rewrites
   * the same columns.
   */
  public boolean update(Connection _connection) 
    throws SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(162);
		boolean hasColumnToUpdate = false;
		// Holds the lock value to write; it is copied into the object only after the row update
		// succeeds.
		long lNextOptimistLock = 1;

		char cFirstTime = ' ';

    if (this.idWWasteSourceModified){
      strSet.append(cFirstTime);
      strSet.append("ID_W_WASTE_SOURCE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // end of if()

    if (this.idWProdCenterModified){
      strSet.append(cFirstTime);
      strSet.append("ID_W_PROD_CENTER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // end of if()

    if (this.descriptionModified){
      strSet.append(cFirstTime);
      strSet.append("DESCRIPTION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // end of if()

    if (this.defaultValueModified){
      strSet.append(cFirstTime);
      strSet.append("DEFAULT_VALUE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // end of if()

    if (this.createDateModified){
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // end of if()

    if (this.updateDateModified){
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // end of if()

    if (this.updateUserModified){
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // end of if()

    if (this.updateProgramModified){
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // end of if()

    // The lock is always set, but it alone does not count as a reason to run the update;
    // hasColumnToUpdate stays false unless a data column was modified.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    if (hasColumnToUpdate)
    {
      StringBuffer strSentence = new StringBuffer(
      81 + strSet.length()
		  );

      strSentence.append("UPDATE CENMAM_WAS_WASTE_SOURCE SET");
      strSentence.append(" ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_W_WASTE_SOURCE=? AND OPTIMIST_LOCK=?");
      PreparedStatement ps = null;

      int iIndex = 1;

      try
      {
        // The bind order mirrors the SET list built above and is followed by the three fixed
        // values: the new lock, then the id and the old lock for the WHERE clause.
        ps = _connection.prepareStatement(strSentence.toString());

        if (this.idWWasteSourceModified){
          if (this.idWWasteSourceNull) {
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            ps.setLong(iIndex, this.idWWasteSource);
          } // end of if ()
          iIndex++;
        } // end of if()

        if (this.idWProdCenterModified){
          if (this.idWProdCenterNull) {
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            ps.setLong(iIndex, this.idWProdCenter);
          } // end of if ()
          iIndex++;
        } // end of if()

        if (this.descriptionModified){
          if (this.descriptionNull) {
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            ps.setString(iIndex, this.description);
          } // end of if ()
          iIndex++;
        } // end of if()

        if (this.defaultValueModified){
          if (this.defaultValueNull) {
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            ps.setInt(iIndex, this.defaultValue ? 1 : 0);
          } // end of if ()
          iIndex++;
        } // end of if()

        if (this.createDateModified){
          if (this.createDateNull) {
            ps.setNull(iIndex, java.sql.Types.DATE);
          } else {
            ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
          } // end of if ()
          iIndex++;
        } // end of if()

        if (this.updateDateModified){
          if (this.updateDateNull) {
            ps.setNull(iIndex, java.sql.Types.DATE);
          } else {
            ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
          } // end of if ()
          iIndex++;
        } // end of if()

        if (this.updateUserModified){
          if (this.updateUserNull) {
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            ps.setString(iIndex, this.updateUser);
          } // end of if ()
          iIndex++;
        } // end of if()

        if (this.updateProgramModified){
          if (this.updateProgramNull) {
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            ps.setString(iIndex, this.updateProgram);
          } // end of if ()
          iIndex++;
        } // end of if()

        // Values below 99 go up by one and anything else wraps to 1; for example 98 becomes 99,
        // and 99 becomes 1.
        if (this.optimistLock < 99){
          lNextOptimistLock = this.optimistLock + 1;
        } else {
          lNextOptimistLock = 1;
        } // end of if ()

        ps.setLong(iIndex, lNextOptimistLock);
        iIndex++;

        // The WHERE id comes from the current field, so when the id itself was set on this object,
        // the SET value and the WHERE match use the same new id.
        ps.setLong(iIndex, this.idWWasteSource);
        iIndex++;

        ps.setLong(iIndex, this.optimistLock);

        // Zero rows means no row has this id with this lock value, either because the row is gone
        // or because its lock has moved on.
        if (ps.executeUpdate() == 0){
          throw new GcgcCorruptedRegisterException(
            "No rows updated in table CENMAM_WAS_WASTE_SOURCE");
        } // end of if ()

      } // end try-block
      finally
      {
        if(ps != null){
          ps.close();
        } // end of if ()

      } // end finally-block

      // Reached only when the execute succeeded and did not throw, so the in-memory lock advances
      // only together with the row.
      this.setOptimistLock(lNextOptimistLock);
    } // end of if ()

	  return true;
  } // end of method update(Connection _connection)


  /**
   * Removes the row only if both the id and the lock still match, and throws when nothing matched.
   * The null flags are not consulted, so a NULL id or lock is bound as 0.
   */
  public boolean delete(Connection _connection) 
    throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(SQL_DELETE);

      ps.setLong(iIndex, this.idWWasteSource);
      iIndex++;

      ps.setLong(iIndex, this.optimistLock);

      if (ps.executeUpdate() == 0){
        throw new GcgcCorruptedRegisterException(
        "No rows updated in table CENMAM_WAS_WASTE_SOURCE");
      } // end of if ()

    } // end try-block
    finally
    {
      if(ps != null){
        ps.close();
      } // end of if ()

    } // end finally-block

		return true;
  } // end of method delete(Connection _connection)


  /**
   * Returns null when no row has the id. The loaded object has every modified flag false, so
   * calling update on it before any setter sends nothing. Closing the statement also closes its
   * ResultSet under JDBC.
   */
  public static CenmamWasWasteSource read( Connection _connection, long _idWWasteSource ) throws SQLException
  {
    CenmamWasWasteSource refCenmamWasWasteSource = new CenmamWasWasteSource();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idWWasteSource);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if(rs.next()){
      refCenmamWasWasteSource.loadResultSet(rs);
    } else {
      refCenmamWasWasteSource = null;
    } // end of if ()
    ps.close();
    return refCenmamWasWasteSource;
  }


  /**
   * Reads the current row by column name and sets each value and null flag; modified flags are
   * left as they were. Each wasNull call must come right after the getter for its own column,
   * because it reports on the last value read.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException
  {
    this.idWWasteSource = _rs.getLong("ID_W_WASTE_SOURCE");
    this.idWWasteSourceNull = _rs.wasNull();
    this.idWProdCenter = _rs.getLong("ID_W_PROD_CENTER");
    this.idWProdCenterNull = _rs.wasNull();
    this.description = _rs.getString("DESCRIPTION");
    this.descriptionNull = _rs.wasNull();
    this.defaultValue = _rs.getBoolean("DEFAULT_VALUE");
    this.defaultValueNull = _rs.wasNull();
    // getDate is called twice for the column; the stored Date is a new object built from the
    // driver's milliseconds.
    if (_rs.getDate("CREATE_DATE") != null){
      this.createDate = new Date (_rs.getDate("CREATE_DATE").getTime());
    } else {
      this.createDate = null;
    } // end of else
    // wasNull here refers to the second getDate call on CREATE_DATE, which is the last read before
    // it.
    this.createDateNull = _rs.wasNull();
    if (_rs.getDate("UPDATE_DATE") != null){
      this.updateDate = new Date (_rs.getDate("UPDATE_DATE").getTime());
    } else {
      this.updateDate = null;
    } // end of else
    this.updateDateNull = _rs.wasNull();
    this.updateUser = _rs.getString("UPDATE_USER");
    this.updateUserNull = _rs.wasNull();
    this.updateProgram = _rs.getString("UPDATE_PROGRAM");
    this.updateProgramNull = _rs.wasNull();
    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    this.optimistLockNull = _rs.wasNull();
  } // end of method loadResultSet(ResultSet _rs)


	/**
	 * The WHERE and ORDER BY text is pasted into the SQL exactly as given, so it must be valid SQL
	 * for this table; a null or blank argument leaves that clause out. It returns a Vector with
	 * one loaded object per row, empty when nothing matches.
	 */
	public static java.util.Vector search(
			Connection _connection, String _where, String _sort )
	throws SQLException
	{
		String query = "SELECT * FROM CENMAM_WAS_WASTE_SOURCE ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}

		if (_sort != null && _sort.trim().length() > 0)
		{
			query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		java.util.Vector myCenmamWasWasteSourcees = new Vector();

		while (ls_rs.next())
		{
			CenmamWasWasteSource monCenmamWasWasteSource = new CenmamWasWasteSource();
			monCenmamWasWasteSource.loadResultSet(ls_rs);
			myCenmamWasWasteSourcees.addElement(
					monCenmamWasWasteSource);
		}

		ls_rs.close();
		myStatement.close();

		return myCenmamWasWasteSourcees;
	}


	/**
	 * COUNT(*) always yields one row, so the single next() call is enough; the WHERE text is
	 * appended unchanged, as in search.
	 */
	public static long countByCriteria( Connection _connection, String _where )
	throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_WAS_WASTE_SOURCE ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );

		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}


	/**
	 * The column name and WHERE text are concatenated into the SQL. SUM over no matching rows is
	 * SQL NULL, which getDouble returns as 0.0, so a result of 0 can mean no rows as well as a
	 * true zero sum.
	 */
	private static double sumByCriteria( Connection _connection, String _where, String _columnName )
	throws SQLException
	{
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAM_WAS_WASTE_SOURCE ";
		if ( _where != null && _where.trim().length() > 0 )
		{
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
			ResultSet ls_rs = myStatement.executeQuery( query );

		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}


	/**
	 * Applies the named aggregate to the column and normalises the result: a BigDecimal becomes a
	 * Double and a Timestamp becomes a java.sql.Date with the same milliseconds. Other types are
	 * returned as the driver gives them, and the result is null when there is no row or the
	 * aggregate is NULL. For example, MAX over a NUMBER column that the driver returns as
	 * BigDecimal comes back as a Double.
	 */
	private static Object functionByCriteria(
				Connection _connection, String _where, String _columnName, String _function)
	throws SQLException
  {
    String query = "SELECT " + _function + "("+_columnName+") AS CALCULATION FROM CENMAM_WAS_WASTE_SOURCE ";
    if (_where != null && _where.trim().length() > 0)
    {
      query += "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery( query );

		Object obj_result = null;

		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");

			if (obj_result instanceof BigDecimal)
			{
	 			obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			}
			else if (obj_result instanceof java.sql.Timestamp)
			{
				obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}			

    ls_rs.close();
    myStatement.close();

    return obj_result;
  }


	/**
	 * The column name is placed in the SQL unchanged, so it must name a column of this table.
	 */
	public static Object maxByCriteria( Connection _connection, String _where, String _columnName )
	throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}


	public static Object minByCriteria( Connection _connection, String _where, String _columnName )
	throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}


  /**
   * Fetches the next value of the CENMAM_SEQ_WAS_SOURCE sequence and stores it through
   * setIdWWasteSource, which also marks the id modified so insert includes it. If the query
   * returns no row, the id is left as it was.
   */
  public void newId (Connection _connection)
    throws SQLException
  {
    Connection conn = null;
    ResultSet rs = null;
    Statement st = null;

    try
    {
      st = _connection.createStatement();
      rs = st.executeQuery("SELECT CENMAM_SEQ_WAS_SOURCE.NEXTVAL FROM DUAL");

      if (rs.next()){
        this.setIdWWasteSource (rs.getLong(1));
      } // end of if ()

      // The ResultSet is closed only on the success path; the statement is closed in finally in
      // every case.
      rs.close();
    } // end of try
    finally
    {
      if (st != null){
        st.close();
      } // end of if ()

    } // end of finally

  } // end of method newId (Connection _connection)


  /**
   * Borrows a connection from the shared Pool for the sequence query and hands it back with
   * freeConnection in finally, even when the query throws.
   */
  public void newId ()
    throws SQLException
  {
    Pool refPool = Pool.getInstance();
    Connection conn = null;

    try
    {
      conn = refPool.getConnection();
      this.newId(conn);
    } // end of try
    finally
    {
      if (conn != null){
        refPool.freeConnection (conn);
      } // end of if ()

    } // end of finally

  } // end of method newId ()


} // end of CenmamWasWasteSource
