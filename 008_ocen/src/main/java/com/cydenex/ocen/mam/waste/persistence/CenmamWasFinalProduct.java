/*
 * Maps rows of the CENMAM_WAS_FINAL_PRODUCT table to objects and runs the SQL that reads and
 * writes them. Each column is held as a value plus a null flag and a modified flag: setters raise
 * both flags, and loadResultSet fills values and null flags from a query row. insert and update
 * put only modified columns into SQL they build at run time, binding parameters in the same fixed
 * column order used to build the text, while insertAll writes every column. OPTIMIST_LOCK is
 * always written, as 1 on insert and as the next value of a 1..99 cycle on update, and update and
 * delete match the row by id plus the lock held in memory. Static methods find rows by id or by
 * caller-supplied WHERE text, count or aggregate them, and newId draws a new key from a database
 * sequence.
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

public class CenmamWasFinalProduct
{
  // SQL Statements
  
  // INSERT INTO CENMAM_WAS_FINAL_PRODUCT COMPLETE INSERT
  private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_WAS_FINAL_PRODUCT(ID_W_FINAL_PRODUCT,ID_W_PROCESS_ACCR,DESCRIPTION,CNBS,QUANTITY,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_UNIT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";

  // DELETE FROM CENMAM_WAS_FINAL_PRODUCT
  private static final String SQL_DELETE = "DELETE FROM CENMAM_WAS_FINAL_PRODUCT WHERE ID_W_FINAL_PRODUCT=? AND OPTIMIST_LOCK=?";

  // SELECT FROM CENMAM_WAS_FINAL_PRODUCT
  private static final String SQL_READ = "SELECT * FROM CENMAM_WAS_FINAL_PRODUCT WHERE ID_W_FINAL_PRODUCT=?";

  // Attributes

  // Identity of ID_W_FINAL_PRODUCT
  private long idWFinalProduct;
  /**
   * Null flags start true, so a new object reports every column as null until a setter or
   * loadResultSet changes it, while the value field holds 0 or null.
   */
  private boolean idWFinalProductNull = true;
  /**
   * Modified flags start false and are raised by every setter, the null setters included; nothing
   * shown here clears them, and insert and update use them to pick which columns to write.
   */
  private boolean idWFinalProductModified = false;

  // Table Field ID_W_PROCESS_ACCR of type NUMBER
  private long idWProcessAccr;
  private boolean idWProcessAccrNull = true;
  private boolean idWProcessAccrModified = false;

  // Table Field DESCRIPTION of type STRING, can be null
  private String description;
  private boolean descriptionNull = true;
  private boolean descriptionModified = false;

  // Table Field CNBS of type STRING, can be null
  private String cnbs;
  private boolean cnbsNull = true;
  private boolean cnbsModified = false;

  // Table Field QUANTITY of type NUMBER, can be null
  private double quantity;
  private boolean quantityNull = true;
  private boolean quantityModified = false;

  // Table Field CREATE_DATE of type DATE, can be null
  private Date createDate;
  private boolean createDateNull = true;
  private boolean createDateModified = false;

  // Table Field UPDATE_DATE of type DATE, can be null
  private Date updateDate;
  private boolean updateDateNull = true;
  private boolean updateDateModified = false;

  // Table Field UPDATE_USER of type STRING, can be null
  private String updateUser;
  private boolean updateUserNull = true;
  private boolean updateUserModified = false;

  // Table Field UPDATE_PROGRAM of type STRING, can be null
  private String updateProgram;
  private boolean updateProgramNull = true;
  private boolean updateProgramModified = false;

  // Lock for optimistic update
  private long optimistLock;
  private boolean optimistLockNull = true;
  /**
   * insert and update never consult this flag: the lock column is written on every insert and
   * update regardless.
   */
  private boolean optimistLockModified = false;

  // Table Field ID_UNIT of type STRING, can be null
  private String idUnit;
  private boolean idUnitNull = true;
  private boolean idUnitModified = false;

  // Get and Set of Identity
  
  // Get of IdWFinalProduct
  public long getIdWFinalProduct() 
  {
    return idWFinalProduct;
  }

  // Set of IdWFinalProduct
  public void setIdWFinalProduct(long _idWFinalProduct) 
  {
    // Raising both flags here is what makes the next insert or update include this column with
    // this value.
    this.idWFinalProduct = _idWFinalProduct;
    this.idWFinalProductModified = true;
    this.idWFinalProductNull = false;
  }

  // Set of NullIdWFinalProduct
  public void setNullIdWFinalProduct() 
  {
    // The value drops to 0 but the column stays marked modified, so insert and update bind SQL
    // NULL for it rather than skipping it.
    this.idWFinalProduct = 0;
    this.idWFinalProductModified = true;
    this.idWFinalProductNull = true;
  }

  // Sum of IdWFinalProduct for a certain criteria
  public static double sumIdWFinalProduct(Connection _connection, String _where) throws SQLException
  {
    // Sums the column over the rows matched by the WHERE text, through sumByCriteria; the long key
    // is summed as a number.
    return sumByCriteria(_connection,_where,"ID_W_FINAL_PRODUCT");
  }

  // Check if IdWFinalProduct is null
  public boolean isNullIdWFinalProduct() 
  {
    return this.idWFinalProductNull;
  }

  // Get and Set of IdWProcessAccr
  
  // Get of IdWProcessAccr
  public long getIdWProcessAccr() 
  {
    return idWProcessAccr;
  }

  // Set of IdWProcessAccr
  public void setIdWProcessAccr(long _idWProcessAccr) 
  {
    this.idWProcessAccr = _idWProcessAccr;
    this.idWProcessAccrModified = true;
    this.idWProcessAccrNull = false;
  }

  // Set of NullIdWProcessAccr
  public void setNullIdWProcessAccr() 
  {
    this.idWProcessAccr = 0;
    this.idWProcessAccrModified = true;
    this.idWProcessAccrNull = true;
  }

  // Sum of IdWProcessAccr for a certain criteria
  public static double sumIdWProcessAccr(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection,_where,"ID_W_PROCESS_ACCR");
  }

  // Check if IdWProcessAccr is null
  public boolean isNullIdWProcessAccr() 
  {
    return this.idWProcessAccrNull;
  }

  // Get and Set of Description
  
  // Get of Description
  public String getDescription() 
  {
  	// Both a Java null and the literal text "null" come back as an empty string, so callers cannot
  	// tell them apart here; isNullDescription reports the null flag instead.
  	if (description == null)
	  	return "";
	  else if (description.equals("null"))
		  return "";
	  else
	    return description;
  }

  // Set of Description
  public void setDescription(String _description) 
  {
    this.description = _description;
    this.descriptionModified = true;
    // The null flag follows the argument, so passing null has the same effect as
    // setNullDescription.
    this.descriptionNull = (this.description == null);
  }

  // Set of NullDescription
  public void setNullDescription() 
  {
    this.description = null;
    this.descriptionModified = true;
    this.descriptionNull = true;
  }

  // Check if Description is null
  public boolean isNullDescription() 
  {
    return this.descriptionNull;
  }

  // Get and Set of Cnbs
  
  // Get of Cnbs
  public String getCnbs() 
  {
  	// Same mapping as getDescription: null and the text "null" both read as "".
  	if (cnbs == null)
	  	return "";
	  else if (cnbs.equals("null"))
		  return "";
	  else
	    return cnbs;
  }

  // Set of Cnbs
  public void setCnbs(String _cnbs) 
  {
    this.cnbs = _cnbs;
    this.cnbsModified = true;
    this.cnbsNull = (this.cnbs == null);
  }

  // Set of NullCnbs
  public void setNullCnbs() 
  {
    this.cnbs = null;
    this.cnbsModified = true;
    this.cnbsNull = true;
  }

  // Check if Cnbs is null
  public boolean isNullCnbs() 
  {
    return this.cnbsNull;
  }

  // Get and Set of Quantity
  
  // Get of Quantity
  public double getQuantity() 
  {
    // Reads 0.0 when the column is null; only isNullQuantity tells a stored zero from a null.
    return quantity;
  }

  // Set of Quantity
  public void setQuantity(double _quantity) 
  {
    // A value set here is bound with setDouble, so the column receives the double as given.
    this.quantity = _quantity;
    this.quantityModified = true;
    this.quantityNull = false;
  }

  // Set of NullQuantity
  public void setNullQuantity() 
  {
    this.quantity = 0;
    this.quantityModified = true;
    this.quantityNull = true;
  }

  // Sum of Quantity for a certain criteria
  public static double sumQuantity(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection,_where,"QUANTITY");
  }

  // Check if Quantity is null
  public boolean isNullQuantity() 
  {
    return this.quantityNull;
  }

  // Get and Set of CreateDate
  
  // Get of CreateDate
  public Date getCreateDate() 
  {
    return createDate;
  }

  // Set of CreateDate without time
  public void setCreateDate(Date _createDate) 
  {
    // Stores the result of SQLLanguageHelper.simpleDateWithoutTime, and the null flag is computed
    // from that stored result rather than from the argument.
    this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    this.createDateModified = true;
    this.createDateNull = (this.createDate == null);
  }

  // Set of CreateDate with time
  public void setCreateDateExtended(Date _createDate) 
  {
    // Keeps the argument as it is; because insert and update bind dates through a Timestamp built
    // from getTime, any time part stored here reaches the database.
    this.createDate = _createDate;
    this.createDateModified = true;
    this.createDateNull = (this.createDate == null);
  }
  // Set of NullCreateDate
  public void setNullCreateDate() 
  {
    this.createDate = null;
    this.createDateModified = true;
    this.createDateNull = true;
  }

  // Check if CreateDate is null
  public boolean isNullCreateDate() 
  {
    return this.createDateNull;
  }

  // Get and Set of UpdateDate
  
  // Get of UpdateDate
  public Date getUpdateDate() 
  {
    return updateDate;
  }

  // Set of UpdateDate without time
  public void setUpdateDate(Date _updateDate) 
  {
    this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    this.updateDateModified = true;
    this.updateDateNull = (this.updateDate == null);
  }

  // Set of UpdateDate with time
  public void setUpdateDateExtended(Date _updateDate) 
  {
    this.updateDate = _updateDate;
    this.updateDateModified = true;
    this.updateDateNull = (this.updateDate == null);
  }
  // Set of NullUpdateDate
  public void setNullUpdateDate() 
  {
    this.updateDate = null;
    this.updateDateModified = true;
    this.updateDateNull = true;
  }

  // Check if UpdateDate is null
  public boolean isNullUpdateDate() 
  {
    return this.updateDateNull;
  }

  // Get and Set of UpdateUser
  
  // Get of UpdateUser
  public String getUpdateUser() 
  {
  	// Null and the text "null" both read as "", matching the other string getters.
  	if (updateUser == null)
	  	return "";
	  else if (updateUser.equals("null"))
		  return "";
	  else
	    return updateUser;
  }

  // Set of UpdateUser
  public void setUpdateUser(String _updateUser) 
  {
    this.updateUser = _updateUser;
    this.updateUserModified = true;
    this.updateUserNull = (this.updateUser == null);
  }

  // Set of NullUpdateUser
  public void setNullUpdateUser() 
  {
    this.updateUser = null;
    this.updateUserModified = true;
    this.updateUserNull = true;
  }

  // Check if UpdateUser is null
  public boolean isNullUpdateUser() 
  {
    return this.updateUserNull;
  }

  // Get and Set of UpdateProgram
  
  // Get of UpdateProgram
  public String getUpdateProgram() 
  {
  	if (updateProgram == null)
	  	return "";
	  else if (updateProgram.equals("null"))
		  return "";
	  else
	    return updateProgram;
  }

  // Set of UpdateProgram
  public void setUpdateProgram(String _updateProgram) 
  {
    this.updateProgram = _updateProgram;
    this.updateProgramModified = true;
    this.updateProgramNull = (this.updateProgram == null);
  }

  // Set of NullUpdateProgram
  public void setNullUpdateProgram() 
  {
    this.updateProgram = null;
    this.updateProgramModified = true;
    this.updateProgramNull = true;
  }

  // Check if UpdateProgram is null
  public boolean isNullUpdateProgram() 
  {
    return this.updateProgramNull;
  }

  // Get and Set of OptimistLock
  
  // Get of OptimistLock
  public long getOptimistLock() 
  {
    // Holds the lock last inserted, updated or loaded; update compares it with the stored row and
    // fails when they differ.
    return optimistLock;
  }

  // Set of OptimistLock
  public void setOptimistLock(long _optimistLock) 
  {
    // insert, insertAll and update call this after writing, so the object keeps matching the row
    // for a later update or delete.
    this.optimistLock = _optimistLock;
    this.optimistLockModified = true;
    this.optimistLockNull = false;
  }

  // Set of NullOptimistLock
  public void setNullOptimistLock() 
  {
    this.optimistLock = 0;
    this.optimistLockModified = true;
    this.optimistLockNull = true;
  }

  // Sum of OptimistLock for a certain criteria
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
  {
    // Sums OPTIMIST_LOCK over the matched rows through sumByCriteria.
    return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
  }

  // Check if OptimistLock is null
  public boolean isNullOptimistLock() 
  {
    return this.optimistLockNull;
  }

  // Get and Set of IdUnit
  
  // Get of IdUnit
  public String getIdUnit() 
  {
  	// Null and the text "null" both read as "".
  	if (idUnit == null)
	  	return "";
	  else if (idUnit.equals("null"))
		  return "";
	  else
	    return idUnit;
  }

  // Set of IdUnit
  public void setIdUnit(String _idUnit) 
  {
    this.idUnit = _idUnit;
    this.idUnitModified = true;
    this.idUnitNull = (this.idUnit == null);
  }

  // Set of NullIdUnit
  public void setNullIdUnit() 
  {
    this.idUnit = null;
    this.idUnitModified = true;
    this.idUnitNull = true;
  }

  // Check if IdUnit is null
  public boolean isNullIdUnit() 
  {
    return this.idUnitNull;
  }

  // Create copy of the object
  public CenmamWasFinalProduct copy() 
  {
    // Every field is copied through its setter, so the copy has every modified flag raised and an
    // insert of it writes all columns.
    CenmamWasFinalProduct newObj = new CenmamWasFinalProduct();
    if (this.idWFinalProductNull)
      newObj.setNullIdWFinalProduct();
    else
      newObj.setIdWFinalProduct(getIdWFinalProduct());
    if (this.idWProcessAccrNull)
      newObj.setNullIdWProcessAccr();
    else
      newObj.setIdWProcessAccr(getIdWProcessAccr());
    // String fields are copied through their getters, so a non-null value of "null" becomes "" in
    // the copy.
    if (this.descriptionNull)
      newObj.setNullDescription();
    else
      newObj.setDescription(getDescription());
    if (this.cnbsNull)
      newObj.setNullCnbs();
    else
      newObj.setCnbs(getCnbs());
    if (this.quantityNull)
      newObj.setNullQuantity();
    else
      newObj.setQuantity(getQuantity());
    // Dates are copied through setCreateDate and setUpdateDate, so the copy holds what
    // simpleDateWithoutTime returns for the original date.
    if (this.createDateNull)
      newObj.setNullCreateDate();
    else
      newObj.setCreateDate(getCreateDate());
    if (this.updateDateNull)
      newObj.setNullUpdateDate();
    else
      newObj.setUpdateDate(getUpdateDate());
    if (this.updateUserNull)
      newObj.setNullUpdateUser();
    else
      newObj.setUpdateUser(getUpdateUser());
    if (this.updateProgramNull)
      newObj.setNullUpdateProgram();
    else
      newObj.setUpdateProgram(getUpdateProgram());
    if (this.optimistLockNull)
      newObj.setNullOptimistLock();
    else
      newObj.setOptimistLock(getOptimistLock());
    if (this.idUnitNull)
      newObj.setNullIdUnit();
    else
      newObj.setIdUnit(getIdUnit());
    // The new object is not tied to a row beyond carrying the same id and lock values.
    return newObj; 
  }

  // Insert object in database
  public boolean insert(Connection _connection) throws SQLException
  {
    // Only columns whose modified flag is set are listed, so an unset column is left out and gets
    // whatever the table supplies.
    StringBuffer strColumns = new StringBuffer(158); // Columns of insert statement
    StringBuffer strValues = new StringBuffer(33); // Values of insert statement
    // The separator starts as a blank and becomes a comma after the first column, so no list
    // begins with a comma; with only the id and quantity set, the columns read '
    // "ID_W_FINAL_PRODUCT","QUANTITY","OPTIMIST_LOCK"' and the values ' ?,?,?'.
    char cFirstTime = ' '; // Separator, blank before the first column
    // Construction of insert statement
    if (this.idWFinalProductModified)
    {
      strColumns.append(cFirstTime);
      // Column names are wrapped in double quotes, so they are matched as quoted identifiers.
      strColumns.append('\"');
      strColumns.append("ID_W_FINAL_PRODUCT");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.idWProcessAccrModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ID_W_PROCESS_ACCR");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.descriptionModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("DESCRIPTION");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.cnbsModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("CNBS");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.quantityModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("QUANTITY");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.createDateModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("CREATE_DATE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.updateDateModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.updateUserModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("UPDATE_USER");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.updateProgramModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.idUnitModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ID_UNIT");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is always the last column; when no other column is modified the blank
    // separator is still used, giving ' "OPTIMIST_LOCK"' with one placeholder.
    strColumns.append(cFirstTime);
    strColumns.append('\"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('\"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';
    // Execution of the statement
    StringBuffer strSentence = new StringBuffer(48+strColumns.length()+strValues.length());
    strSentence.append("INSERT INTO CENMAM_WAS_FINAL_PRODUCT(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    // Parameter indexes are 1-based and advance only for columns listed above, in the same order,
    // so each value meets its own placeholder.
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(strSentence.toString());
      // Each modified column binds SQL NULL when its null flag is set and its value otherwise;
      // numeric keys use NUMERIC, text VARCHAR.
      if (this.idWFinalProductModified)
      {
        if (this.idWFinalProductNull)
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex,this.idWFinalProduct);
        iIndex++;
      }
      if (this.idWProcessAccrModified)
      {
        if (this.idWProcessAccrNull)
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex,this.idWProcessAccr);
        iIndex++;
      }
      if (this.descriptionModified)
      {
        if (this.descriptionNull)
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex,this.description);
        iIndex++;
      }
      if (this.cnbsModified)
      {
        if (this.cnbsNull)
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex,this.cnbs);
        iIndex++;
      }
      if (this.quantityModified)
      {
        if (this.quantityNull)
          ps.setNull(iIndex,java.sql.Types.DOUBLE);
        else
          ps.setDouble(iIndex,this.quantity);
        iIndex++;
      }
      if (this.createDateModified)
      {
        // Dates are bound as a Timestamp built from the stored milliseconds, and null dates as
        // DATE nulls.
        if (this.createDateNull)
          ps.setNull(iIndex,java.sql.Types.DATE);
        else
          ps.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
        iIndex++;
      }
      if (this.updateDateModified)
      {
        if (this.updateDateNull)
          ps.setNull(iIndex,java.sql.Types.DATE);
        else
          ps.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
        iIndex++;
      }
      if (this.updateUserModified)
      {
        if (this.updateUserNull)
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex,this.updateUser);
        iIndex++;
      }
      if (this.updateProgramModified)
      {
        if (this.updateProgramNull)
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex,this.updateProgram);
        iIndex++;
      }
      if (this.idUnitModified)
      {
        if (this.idUnitNull)
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex,this.idUnit);
        iIndex++;
      }
      // The lock placeholder is always last and always takes 1, and the object's lock is set to 1
      // to match the new row.
      ps.setLong(iIndex,1);
      this.setOptimistLock(1);
      ps.executeUpdate();
    }
    finally
    {
      // Closing in finally releases the statement whether the insert succeeds or throws.
      if (ps != null)
        ps.close();
    }
    // Always returns true; a failing insert ends with SQLException instead.
    return true;
  }

  // Insert All fields in database
  public boolean insertAll(Connection _connection) throws SQLException
  {
    // Execution of the statement
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      // Every column is bound, null flags deciding between SQL NULL and the value, whatever the
      // modified flags say.
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (this.idWFinalProductNull)
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex,this.idWFinalProduct);
      iIndex++;
      if (this.idWProcessAccrNull)
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex,this.idWProcessAccr);
      iIndex++;
      if (this.descriptionNull)
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex,this.description);
      iIndex++;
      if (this.cnbsNull)
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex,this.cnbs);
      iIndex++;
      if (this.quantityNull)
        ps.setNull(iIndex,java.sql.Types.DOUBLE);
      else
        ps.setDouble(iIndex,this.quantity);
      iIndex++;
      if (this.createDateNull)
        ps.setNull(iIndex,java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
      iIndex++;
      if (this.updateDateNull)
        ps.setNull(iIndex,java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
      iIndex++;
      if (this.updateUserNull)
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex,this.updateUser);
      iIndex++;
      if (this.updateProgramNull)
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex,this.updateProgram);
      iIndex++;
      if (this.idUnitNull)
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex,this.idUnit);
      iIndex++;
      // The eleventh placeholder is the lock, written as 1 and mirrored in memory.
      ps.setLong(iIndex,1);
      this.setOptimistLock(1);
      ps.executeUpdate();
    }
    finally
    {
      if (ps != null)
        ps.close();
    }
    return true;
  }

  // Update object in database
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    // Builds the SET list from modified columns in the same order as insert, without quoting the
    // names.
    StringBuffer strSet = new StringBuffer(180); // Set of update statement
    char cFirstTime = ' '; // Separator, blank before the first column
    // Becomes true only when some data column is modified; the lock column alone never triggers a
    // write.
    boolean hasColumnToUpdate = false;
    // Starts at 1 and is replaced below with the lock value the row will hold after this update.
    long lNextOptimistLock = 1;
    // Construction of update statement
    if (this.idWFinalProductModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_W_FINAL_PRODUCT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.idWProcessAccrModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_W_PROCESS_ACCR");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.descriptionModified)
    {
      strSet.append(cFirstTime);
      strSet.append("DESCRIPTION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.cnbsModified)
    {
      strSet.append(cFirstTime);
      strSet.append("CNBS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.quantityModified)
    {
      strSet.append(cFirstTime);
      strSet.append("QUANTITY");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.createDateModified)
    {
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.updateDateModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.updateUserModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.updateProgramModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.idUnitModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_UNIT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // OPTIMIST_LOCK is always the last SET entry; if no data column is modified the text is built
    // but not used.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    // With no modified data column the method returns true without touching the database, and the
    // in-memory lock is unchanged.
    if (hasColumnToUpdate)
    {
      // Execution of the statement
      StringBuffer strSentence = new StringBuffer(83+strSet.length());
      strSentence.append("UPDATE CENMAM_WAS_FINAL_PRODUCT SET ");
      strSentence.append(strSet);
      // The row is matched by id and by the lock read or last written, so a row changed by another
      // writer since then matches nothing.
      strSentence.append(" WHERE ID_W_FINAL_PRODUCT=? AND OPTIMIST_LOCK=?");
      PreparedStatement ps = null;
      int iIndex = 1;
      try
      {
        ps = _connection.prepareStatement(strSentence.toString());
        // Binding mirrors the SET list column by column, so the two loops must keep the same order
        // and conditions.
        if (this.idWFinalProductModified)
        {
          if (this.idWFinalProductNull)
            ps.setNull(iIndex,java.sql.Types.NUMERIC);
          else
            ps.setLong(iIndex,this.idWFinalProduct);
          iIndex++;
        }
        if (this.idWProcessAccrModified)
        {
          if (this.idWProcessAccrNull)
            ps.setNull(iIndex,java.sql.Types.NUMERIC);
          else
            ps.setLong(iIndex,this.idWProcessAccr);
          iIndex++;
        }
        if (this.descriptionModified)
        {
          if (this.descriptionNull)
            ps.setNull(iIndex,java.sql.Types.VARCHAR);
          else
            ps.setString(iIndex,this.description);
          iIndex++;
        }
        if (this.cnbsModified)
        {
          if (this.cnbsNull)
            ps.setNull(iIndex,java.sql.Types.VARCHAR);
          else
            ps.setString(iIndex,this.cnbs);
          iIndex++;
        }
        if (this.quantityModified)
        {
          if (this.quantityNull)
            ps.setNull(iIndex,java.sql.Types.DOUBLE);
          else
            ps.setDouble(iIndex,this.quantity);
          iIndex++;
        }
        if (this.createDateModified)
        {
          if (this.createDateNull)
            ps.setNull(iIndex,java.sql.Types.DATE);
          else
            ps.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
          iIndex++;
        }
        if (this.updateDateModified)
        {
          if (this.updateDateNull)
            ps.setNull(iIndex,java.sql.Types.DATE);
          else
            ps.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
          iIndex++;
        }
        if (this.updateUserModified)
        {
          if (this.updateUserNull)
            ps.setNull(iIndex,java.sql.Types.VARCHAR);
          else
            ps.setString(iIndex,this.updateUser);
          iIndex++;
        }
        if (this.updateProgramModified)
        {
          if (this.updateProgramNull)
            ps.setNull(iIndex,java.sql.Types.VARCHAR);
          else
            ps.setString(iIndex,this.updateProgram);
          iIndex++;
        }
        if (this.idUnitModified)
        {
          if (this.idUnitNull)
            ps.setNull(iIndex,java.sql.Types.VARCHAR);
          else
            ps.setString(iIndex,this.idUnit);
          iIndex++;
        }
        // The lock cycles from 1 to 99: a held value of 5 writes 6, 98 writes 99, and 99 writes 1.
        if (this.optimistLock < 99)
          lNextOptimistLock = this.optimistLock + 1;
        else
          lNextOptimistLock = 1;
        // After the SET values come the new lock, then the id and the old lock for the WHERE
        // clause, in that order.
        ps.setLong(iIndex,lNextOptimistLock);
        iIndex++;
        ps.setLong(iIndex,this.idWFinalProduct);
        iIndex++;
        ps.setLong(iIndex,this.optimistLock);
        // Zero updated rows means the id no longer exists or its lock changed, and is reported as
        // GcgcCorruptedRegisterException.
        if (ps.executeUpdate() == 0)
        {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_WAS_FINAL_PRODUCT");
        }
      }
      finally
      {
        if (ps != null)
          ps.close();
      }
      // Reached only when the statement ran and matched a row, so the object now holds the lock
      // the database holds.
      this.setOptimistLock(lNextOptimistLock);
    }
    // Returns true both after a write and when there was nothing to write.
    return true;
  }

  // Delete object from database
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      // Uses the id and lock held in memory, so an object must carry the current lock, from read,
      // insert or update, before it can be deleted.
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex,this.idWFinalProduct);
      iIndex++;
      ps.setLong(iIndex,this.optimistLock);
      // Zero deleted rows, because the row is gone or its lock changed, is reported as
      // GcgcCorruptedRegisterException.
      if (ps.executeUpdate() == 0)
      {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_WAS_FINAL_PRODUCT");
      }
    }
    finally
    {
      if (ps != null)
        ps.close();
    }
    // Returns true once a row was deleted; other failures surface as SQLException.
    return true;
  }

  // Read from database
  public static CenmamWasFinalProduct read(Connection _connection, long _idWFinalProduct) throws SQLException
  {
    CenmamWasFinalProduct refCenmamWasFinalProduct = new CenmamWasFinalProduct();
    PreparedStatement ps = null;
    int iIndex = 1;
    // Looks the row up by the given id through SQL_READ.
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex,_idWFinalProduct);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    // Only the first returned row is loaded; with no row the method returns null rather than an
    // empty object.
    if (rs.next())
      refCenmamWasFinalProduct.loadResultSet(rs);
    else
      refCenmamWasFinalProduct = null;
    ps.close();
    return refCenmamWasFinalProduct;
  }

  // Load fields from Cenmam Was Final Product 
  public void loadResultSet(ResultSet _rs) throws SQLException
  {
    // Each getter is followed by wasNull, which is how SQL NULL is told apart from 0 for numbers;
    // the modified flags are left untouched, so a freshly read object writes nothing on update
    // until a setter is called.
    this.idWFinalProduct = _rs.getLong("ID_W_FINAL_PRODUCT");
    this.idWFinalProductNull = _rs.wasNull();
    this.idWProcessAccr = _rs.getLong("ID_W_PROCESS_ACCR");
    this.idWProcessAccrNull = _rs.wasNull();
    this.description = _rs.getString("DESCRIPTION");
    this.descriptionNull = _rs.wasNull();
    this.cnbs = _rs.getString("CNBS");
    this.cnbsNull = _rs.wasNull();
    this.quantity = _rs.getDouble("QUANTITY");
    this.quantityNull = _rs.wasNull();
    // The date is read, and when present read again and rebuilt as a new java.sql.Date from its
    // milliseconds.
    if (_rs.getDate("CREATE_DATE") != null)
      this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
    else 
      this.createDate = null;
    // wasNull reports the last getDate call, which returned null exactly when the column is null.
    this.createDateNull = _rs.wasNull();
    if (_rs.getDate("UPDATE_DATE") != null)
      this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
    else 
      this.updateDate = null;
    this.updateDateNull = _rs.wasNull();
    this.updateUser = _rs.getString("UPDATE_USER");
    this.updateUserNull = _rs.wasNull();
    this.updateProgram = _rs.getString("UPDATE_PROGRAM");
    this.updateProgramNull = _rs.wasNull();
    // Loading the lock here is what lets a later update or delete of this object match the stored
    // row.
    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    this.optimistLockNull = _rs.wasNull();
    this.idUnit = _rs.getString("ID_UNIT");
    this.idUnitNull = _rs.wasNull();
  }

  // Search records by criteria
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
  {
    // The WHERE and ORDER BY texts are inserted as given, so they must be valid SQL for this
    // table; with "QUANTITY > 0" and "DESCRIPTION" the query ends in WHERE QUANTITY > 0  ORDER BY
    // DESCRIPTION.
    String query = "SELECT * FROM CENMAM_WAS_FINAL_PRODUCT ";
    // A null, empty or blank text leaves out its clause, so null for both reads every row in
    // database order.
    if (_where != null && _where.trim().length() > 0)
      query = query + "WHERE " + _where + " ";
    if (_sort != null && _sort.trim().length() > 0)
      query = query + " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // Returns an empty Vector when nothing matches; each element is a separately loaded object.
    Vector myCenmamWasFinalProductes = new Vector();
    while (ls_rs.next())
    {
      CenmamWasFinalProduct myCenmamWasFinalProduct = new CenmamWasFinalProduct();
      myCenmamWasFinalProduct.loadResultSet(ls_rs);
      myCenmamWasFinalProductes.addElement(myCenmamWasFinalProduct);
    }
    ls_rs.close();
    myStatement.close();
    return myCenmamWasFinalProductes;
  }

  // Count record by criteria
  public static long countByCriteria(Connection _connection, String _where) throws SQLException
  {
    // COUNT(*) returns one row even when nothing matches, giving 0.
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_WAS_FINAL_PRODUCT ";
    if (_where != null && _where.trim().length() > 0)
      query = query + "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // The single result row is read without checking next, relying on COUNT always returning one.
    ls_rs.next();
    long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  // Sum of value by criteria, for internal use only
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    // The column name is inserted into the SQL text as given, so callers pass a column of this
    // table.
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_WAS_FINAL_PRODUCT ";
    if (_where != null && _where.trim().length() > 0)
      query = query + "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    // SUM over no matching rows yields SQL NULL, which getDouble returns as 0.0, so an empty match
    // and a true zero both read 0.0.
    double ld_sumatory=ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  // Calculate a value by criteria, for internal use only
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
  {
    // Builds, for example, SELECT MAX(QUANTITY) AS CALCULATION FROM CENMAM_WAS_FINAL_PRODUCT with
    // the optional WHERE text.
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_WAS_FINAL_PRODUCT ";
    if (_where != null && _where.trim().length() > 0)
      query = query + "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result=null;
    // Returns null when there is no row or the aggregate is SQL NULL, as with MAX or MIN over no
    // rows.
    if (ls_rs.next())
    {
      obj_result=ls_rs.getObject("CALCULATION");
      // Normalizes driver types: BigDecimal results become Double and Timestamp results become
      // java.sql.Date; any other type is returned as the driver gave it.
      if (obj_result instanceof BigDecimal)
        obj_result = new Double(((BigDecimal)obj_result).doubleValue()); 
      else if (obj_result instanceof Timestamp)
        obj_result = new java.sql.Date(((Timestamp)obj_result).getTime());
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  // Max value of value by criteria
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    // Returns the largest value of the named column over the matched rows, typed as
    // functionByCriteria describes.
    return functionByCriteria(_connection,_where,_columnName,"MAX");
  }

  // Min value of value by criteria
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    // Returns the smallest value of the named column over the matched rows, typed as
    // functionByCriteria describes.
    return functionByCriteria(_connection,_where,_columnName,"MIN");
  }

  // Set new identity
  public void newId(Connection _connection) throws SQLException
  {
    Connection conn = null;
    ResultSet rs = null;
    Statement st = null;
    try
    {
      st = _connection.createStatement();
      // Each call takes the next value of the sequence through DUAL, so a value is consumed even
      // if the object is never inserted.
      rs = st.executeQuery("SELECT CENMAM_SEQ_WAS_FINAL_PRODUCT.NEXTVAL FROM DUAL");
      // Setting the id through its setter marks it modified, so the following insert includes it;
      // with no row the id is left as it was.
      if (rs.next())
        this.setIdWFinalProduct(rs.getLong(1));
      rs.close();
    }
    finally
    {
      if (st != null)
        st.close();
    }
  }

  // Set new identity
  public void newId() throws SQLException
  {
    // Borrows a connection from the shared Pool for the single sequence query.
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try
    {
      conn = refPool.getConnection();
      newId(conn);
    }
    finally
    {
      // The connection goes back to the pool in finally, whether or not the query succeeded.
      if (conn != null)
        refPool.freeConnection(conn);
    }
  }
  
}
