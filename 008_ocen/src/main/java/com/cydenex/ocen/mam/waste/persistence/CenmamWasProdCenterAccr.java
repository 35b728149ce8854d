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
 * CenmamWasProdCenterAccr
 * <p/>Implementation of the persistence for the table CENMAM_WAS_PROD_CENTER_ACCR
 */
public class CenmamWasProdCenterAccr {

  /**
   * SQL statement to insert all the columns
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_WAS_PROD_CENTER_ACCR(ID_W_PROD_CENT_ACCR,ID_W_PROD_CENTER,DATE_ACCR_TS,POWER,ENERGY,EMPLOYEES,TURNS_WORK,DAYS_WORK,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";

  /**
   * SQL statement to delete the row
   */
  private static final String SQL_DELETE = "DELETE FROM CENMAM_WAS_PROD_CENTER_ACCR WHERE ID_W_PROD_CENT_ACCR=? AND OPTIMIST_LOCK=?";

  /**
   * SQL statement to read the row
   */
  private static final String SQL_READ = "SELECT * FROM CENMAM_WAS_PROD_CENTER_ACCR WHERE ID_W_PROD_CENT_ACCR=?";
  
  /** 
   * Holds the value of the attribute <code>idWProdCentAccr</code> within the class.
   */
  private long idWProdCentAccr;
  
  /** 
   * An identifier for the modification of the value of the <code>idWProdCentAccr</code> attribute.
   */
  private boolean idWProdCentAccrModified = false;
  
  /** 
   * Holds the value of the attribute <code>idWProdCenter</code> within the class.
   */
  private long idWProdCenter;
  
  /** 
   * An identifier for the modification of the value of the <code>idWProdCenter</code> attribute.
   */
  private boolean idWProdCenterModified = false;
  
  /** 
   * Holds the value of the attribute <code>dateAccrTs</code> within the class.
   */
  private Timestamp dateAccrTs;
  
  /** 
   * An identifier for the modification of the value of the <code>dateAccrTs</code> attribute.
   */
  private boolean dateAccrTsModified = false;
  
  /** 
   * Holds the value of the attribute <code>power</code> within the class.
   */
  private double power;
  
  /** 
   * An identifier for the modification of the value of the <code>power</code> attribute.
   */
  private boolean powerModified = false;
  
  /** 
   * Holds the value of the attribute <code>energy</code> within the class.
   */
  private double energy;
  
  /** 
   * An identifier for the modification of the value of the <code>energy</code> attribute.
   */
  private boolean energyModified = false;
  
  /** 
   * Holds the value of the attribute <code>employees</code> within the class.
   */
  private long employees;
  
  /** 
   * An identifier for the modification of the value of the <code>employees</code> attribute.
   */
  private boolean employeesModified = false;
  
  /** 
   * Holds the value of the attribute <code>turnsWork</code> within the class.
   */
  private long turnsWork;
  
  /** 
   * An identifier for the modification of the value of the <code>turnsWork</code> attribute.
   */
  private boolean turnsWorkModified = false;
  
  /** 
   * Holds the value of the attribute <code>daysWork</code> within the class.
   */
  private long daysWork;
  
  /** 
   * An identifier for the modification of the value of the <code>daysWork</code> attribute.
   */
  private boolean daysWorkModified = false;
  
  /** 
   * Holds the value of the attribute <code>createDate</code> within the class.
   */
  private Date createDate;
  
  /** 
   * An identifier for the modification of the value of the <code>createDate</code> attribute.
   */
  private boolean createDateModified = false;
  
  /** 
   * Holds the value of the attribute <code>updateDate</code> within the class.
   */
  private Date updateDate;
  
  /** 
   * An identifier for the modification of the value of the <code>updateDate</code> attribute.
   */
  private boolean updateDateModified = false;
  
  /** 
   * Holds the value of the attribute <code>updateUser</code> within the class.
   */
  private String updateUser;
  
  /** 
   * An identifier for the modification of the value of the <code>updateUser</code> attribute.
   */
  private boolean updateUserModified = false;
  
  /** 
   * Holds the value of the attribute <code>updateProgram</code> within the class.
   */
  private String updateProgram;
  
  /** 
   * An identifier for the modification of the value of the <code>updateProgram</code> attribute.
   */
  private boolean updateProgramModified = false;
  
  /** 
   * Holds the value of the attribute <code>optimistLock</code> within the class.
   */
  private long optimistLock;
  
  /** 
   * An identifier for the modification of the value of the <code>optimistLock</code> attribute.
   */
  private boolean optimistLockModified = false;
  
  /** 
   * An identifier saying if the value of the <code>idWProdCentAccr</code> is null
   */
  private boolean idWProdCentAccrNull = true;
  
  /** 
   * An identifier saying if the value of the <code>idWProdCenter</code> is null
   */
  private boolean idWProdCenterNull = true;
  
  /** 
   * An identifier saying if the value of the <code>dateAccrTs</code> is null
   */
  private boolean dateAccrTsNull = true;
  
  /** 
   * An identifier saying if the value of the <code>power</code> is null
   */
  private boolean powerNull = true;
  
  /** 
   * An identifier saying if the value of the <code>energy</code> is null
   */
  private boolean energyNull = true;
  
  /** 
   * An identifier saying if the value of the <code>employees</code> is null
   */
  private boolean employeesNull = true;
  
  /** 
   * An identifier saying if the value of the <code>turnsWork</code> is null
   */
  private boolean turnsWorkNull = true;
  
  /** 
   * An identifier saying if the value of the <code>daysWork</code> is null
   */
  private boolean daysWorkNull = true;
  
  /** 
   * An identifier saying if the value of the <code>createDate</code> is null
   */
  private boolean createDateNull = true;
  
  /** 
   * An identifier saying if the value of the <code>updateDate</code> is null
   */
  private boolean updateDateNull = true;
  
  /** 
   * An identifier saying if the value of the <code>updateUser</code> is null
   */
  private boolean updateUserNull = true;
  
  /** 
   * An identifier saying if the value of the <code>updateProgram</code> is null
   */
  private boolean updateProgramNull = true;
  
  /** 
   * An identifier saying if the value of the <code>optimistLock</code> is null
   */
  private boolean optimistLockNull = true;
  

  
   /**
   * Safe method to get the value of the property idWProdCentAccr
   * @return the value of the property
   */
  public long getIdWProdCentAccr() {
    return idWProdCentAccr;
  }

  /**
    * Safe method to modify the value of the property idWProdCentAccr
    * @param _idWProdCentAccr the value to modify the property
    */
    public void setIdWProdCentAccr(long _idWProdCentAccr) {
        idWProdCentAccr = _idWProdCentAccr;
        idWProdCentAccrModified = true;
        idWProdCentAccrNull = false;
    }
    /**
     *	This method assign the null value (represented by the value 0) to the property idWProdCentAccr
     */
    public void setNullIdWProdCentAccr() {
        idWProdCentAccr = 0;
        idWProdCentAccrModified = true;
        idWProdCentAccrNull = true;
    }
    /**
     * Gets the adding of all the values of the property idWProdCentAccr in a query for the table CENMAM_WAS_PROD_CENTER_ACCR
     * @param _connection the connection object with the database (not null)
     * @param _where the condition clause for the query (can be null)
     * @return the adding of the registers, or 0.0 if no records are found for the table
     * @throws SQLException if something bad happens with the database
     */
    public static double sumIdWProdCentAccr(Connection _connection, String _where)
       throws SQLException {

      return sumByCriteria(_connection, _where, "ID_W_PROD_CENT_ACCR");
    }
    public boolean isNullIdWProdCentAccr() {
        return idWProdCentAccrNull;
    }

    
     /**
   * Safe method to get the value of the property idWProdCenter
   * @return the value of the property
   */
  public long getIdWProdCenter() {
    return idWProdCenter;
  }

  /**
    * Safe method to modify the value of the property idWProdCenter
    * @param _idWProdCenter the value to modify the property
    */
    public void setIdWProdCenter(long _idWProdCenter) {
        idWProdCenter = _idWProdCenter;
        idWProdCenterModified = true;
        idWProdCenterNull = false;
    }
    /**
     *	This method assign the null value (represented by the value 0) to the property idWProdCenter
     */
    public void setNullIdWProdCenter() {
        idWProdCenter = 0;
        idWProdCenterModified = true;
        idWProdCenterNull = true;
    }
    /**
     * Gets the adding of all the values of the property idWProdCenter in a query for the table CENMAM_WAS_PROD_CENTER_ACCR
     * @param _connection the connection object with the database (not null)
     * @param _where the condition clause for the query (can be null)
     * @return the adding of the registers, or 0.0 if no records are found for the table
     * @throws SQLException if something bad happens with the database
     */
    public static double sumIdWProdCenter(Connection _connection, String _where)
       throws SQLException {

      return sumByCriteria(_connection, _where, "ID_W_PROD_CENTER");
    }
    public boolean isNullIdWProdCenter() {
        return idWProdCenterNull;
    }

    
     /**
   * Safe method to get the value of the property dateAccrTs
   * @return the value of the property
   */
  public Timestamp getDateAccrTs() {
    return dateAccrTs;
  }

  /**
    * Safe method to modify the value of the property dateAccrTs
    * @param _dateAccrTs the value to modify the property
    */
    public void setDateAccrTs(Timestamp _dateAccrTs) {
        dateAccrTs = _dateAccrTs;
        dateAccrTsModified = true;
        dateAccrTsNull = (dateAccrTs == null);
    }
    /**
     *	This method assign the null value to the property dateAccrTs
     */
    public void setNullDateAccrTs() {
        dateAccrTs = null;
        dateAccrTsModified = true;
        dateAccrTsNull = true;
    }
    public boolean isNullDateAccrTs() {
        return dateAccrTsNull;
    }

    
     /**
   * Safe method to get the value of the property power
   * @return the value of the property
   */
  public double getPower() {
    return power;
  }

  /**
    * Safe method to modify the value of the property power
    * @param _power the value to modify the property
    */
    public void setPower(double _power) {
        power = _power;
        powerModified = true;
        powerNull = false;
    }
    /**
     *	This method assign the null value (represented by the value 0) to the property power
     */
    public void setNullPower() {
        power = 0;
        powerModified = true;
        powerNull = true;
    }
    /**
     * Gets the adding of all the values of the property power in a query for the table CENMAM_WAS_PROD_CENTER_ACCR
     * @param _connection the connection object with the database (not null)
     * @param _where the condition clause for the query (can be null)
     * @return the adding of the registers, or 0.0 if no records are found for the table
     * @throws SQLException if something bad happens with the database
     */
    public static double sumPower(Connection _connection, String _where)
       throws SQLException {

      return sumByCriteria(_connection, _where, "POWER");
    }
    public boolean isNullPower() {
        return powerNull;
    }

    
     /**
   * Safe method to get the value of the property energy
   * @return the value of the property
   */
  public double getEnergy() {
    return energy;
  }

  /**
    * Safe method to modify the value of the property energy
    * @param _energy the value to modify the property
    */
    public void setEnergy(double _energy) {
        energy = _energy;
        energyModified = true;
        energyNull = false;
    }
    /**
     *	This method assign the null value (represented by the value 0) to the property energy
     */
    public void setNullEnergy() {
        energy = 0;
        energyModified = true;
        energyNull = true;
    }
    /**
     * Gets the adding of all the values of the property energy in a query for the table CENMAM_WAS_PROD_CENTER_ACCR
     * @param _connection the connection object with the database (not null)
     * @param _where the condition clause for the query (can be null)
     * @return the adding of the registers, or 0.0 if no records are found for the table
     * @throws SQLException if something bad happens with the database
     */
    public static double sumEnergy(Connection _connection, String _where)
       throws SQLException {

      return sumByCriteria(_connection, _where, "ENERGY");
    }
    public boolean isNullEnergy() {
        return energyNull;
    }

    
     /**
   * Safe method to get the value of the property employees
   * @return the value of the property
   */
  public long getEmployees() {
    return employees;
  }

  /**
    * Safe method to modify the value of the property employees
    * @param _employees the value to modify the property
    */
    public void setEmployees(long _employees) {
        employees = _employees;
        employeesModified = true;
        employeesNull = false;
    }
    /**
     *	This method assign the null value (represented by the value 0) to the property employees
     */
    public void setNullEmployees() {
        employees = 0;
        employeesModified = true;
        employeesNull = true;
    }
    /**
     * Gets the adding of all the values of the property employees in a query for the table CENMAM_WAS_PROD_CENTER_ACCR
     * @param _connection the connection object with the database (not null)
     * @param _where the condition clause for the query (can be null)
     * @return the adding of the registers, or 0.0 if no records are found for the table
     * @throws SQLException if something bad happens with the database
     */
    public static double sumEmployees(Connection _connection, String _where)
       throws SQLException {

      return sumByCriteria(_connection, _where, "EMPLOYEES");
    }
    public boolean isNullEmployees() {
        return employeesNull;
    }

    
     /**
   * Safe method to get the value of the property turnsWork
   * @return the value of the property
   */
  public long getTurnsWork() {
    return turnsWork;
  }

  /**
    * Safe method to modify the value of the property turnsWork
    * @param _turnsWork the value to modify the property
    */
    public void setTurnsWork(long _turnsWork) {
        turnsWork = _turnsWork;
        turnsWorkModified = true;
        turnsWorkNull = false;
    }
    /**
     *	This method assign the null value (represented by the value 0) to the property turnsWork
     */
    public void setNullTurnsWork() {
        turnsWork = 0;
        turnsWorkModified = true;
        turnsWorkNull = true;
    }
    /**
     * Gets the adding of all the values of the property turnsWork in a query for the table CENMAM_WAS_PROD_CENTER_ACCR
     * @param _connection the connection object with the database (not null)
     * @param _where the condition clause for the query (can be null)
     * @return the adding of the registers, or 0.0 if no records are found for the table
     * @throws SQLException if something bad happens with the database
     */
    public static double sumTurnsWork(Connection _connection, String _where)
       throws SQLException {

      return sumByCriteria(_connection, _where, "TURNS_WORK");
    }
    public boolean isNullTurnsWork() {
        return turnsWorkNull;
    }

    
     /**
   * Safe method to get the value of the property daysWork
   * @return the value of the property
   */
  public long getDaysWork() {
    return daysWork;
  }

  /**
    * Safe method to modify the value of the property daysWork
    * @param _daysWork the value to modify the property
    */
    public void setDaysWork(long _daysWork) {
        daysWork = _daysWork;
        daysWorkModified = true;
        daysWorkNull = false;
    }
    /**
     *	This method assign the null value (represented by the value 0) to the property daysWork
     */
    public void setNullDaysWork() {
        daysWork = 0;
        daysWorkModified = true;
        daysWorkNull = true;
    }
    /**
     * Gets the adding of all the values of the property daysWork in a query for the table CENMAM_WAS_PROD_CENTER_ACCR
     * @param _connection the connection object with the database (not null)
     * @param _where the condition clause for the query (can be null)
     * @return the adding of the registers, or 0.0 if no records are found for the table
     * @throws SQLException if something bad happens with the database
     */
    public static double sumDaysWork(Connection _connection, String _where)
       throws SQLException {

      return sumByCriteria(_connection, _where, "DAYS_WORK");
    }
    public boolean isNullDaysWork() {
        return daysWorkNull;
    }

    
     /**
   * Safe method to get the value of the property createDate
   * @return the value of the property
   */
  public Date getCreateDate() {
    return createDate;
  }

  /**
    * Safe method to modify the value of the property createDate. The time part of the value is removed.
    * @param _createDate the value to modify the property
    */
    public void setCreateDate(Date _createDate) {
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
    }
    

    /**
	 * This method is the same as the setCreateDate but keeps the given value
	 * as it is, without removing the time part.
	 * @param _createDate the value to modify the property
	 */
	public void setCreateDateExtended(Date _createDate) {
		createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
	}
    
    /**
     *	This method assign the null value to the property createDate
     */
    public void setNullCreateDate() {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }
    public boolean isNullCreateDate() {
        return createDateNull;
    }

    
     /**
   * Safe method to get the value of the property updateDate
   * @return the value of the property
   */
  public Date getUpdateDate() {
    return updateDate;
  }

  /**
    * Safe method to modify the value of the property updateDate. The time part of the value is removed.
    * @param _updateDate the value to modify the property
    */
    public void setUpdateDate(Date _updateDate) {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }
    

    /**
	 * This method is the same as the setUpdateDate but keeps the given value
	 * as it is, without removing the time part.
	 * @param _updateDate the value to modify the property
	 */
	public void setUpdateDateExtended(Date _updateDate) {
		updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);
	}
    
    /**
     *	This method assign the null value to the property updateDate
     */
    public void setNullUpdateDate() {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }
    public boolean isNullUpdateDate() {
        return updateDateNull;
    }

    
     /**
   * Safe method to get the value of the property updateUser
   * @return the value of the property
   */
  public String getUpdateUser() {
    if(updateUser == null) {
      return "";
    }
    if("null".equals(updateUser)) {
      return "";
    }
    return(updateUser);
  }

  /**
    * Safe method to modify the value of the property updateUser
    * @param _updateUser the value to modify the property
    */
    public void setUpdateUser(String _updateUser) {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser == null);
    }
    /**
     *	This method assign the null value (represented by an empty string) to the property updateUser
     */
    public void setNullUpdateUser() {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }
    public boolean isNullUpdateUser() {
        return updateUserNull;
    }

    
     /**
   * Safe method to get the value of the property updateProgram
   * @return the value of the property
   */
  public String getUpdateProgram() {
    if(updateProgram == null) {
      return "";
    }
    if("null".equals(updateProgram)) {
      return "";
    }
    return(updateProgram);
  }

  /**
    * Safe method to modify the value of the property updateProgram
    * @param _updateProgram the value to modify the property
    */
    public void setUpdateProgram(String _updateProgram) {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
    }
    /**
     *	This method assign the null value (represented by an empty string) to the property updateProgram
     */
    public void setNullUpdateProgram() {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }
    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }

    
     /**
   * Safe method to get the value of the property optimistLock
   * @return the value of the property
   */
  public long getOptimistLock() {
    return optimistLock;
  }

  /**
    * Safe method to modify the value of the property optimistLock
    * @param _optimistLock the value to modify the property
    */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }
    /**
     *	This method assign the null value (represented by the value 0) to the property optimistLock
     */
    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }
    /**
     * Gets the adding of all the values of the property optimistLock in a query for the table CENMAM_WAS_PROD_CENTER_ACCR
     * @param _connection the connection object with the database (not null)
     * @param _where the condition clause for the query (can be null)
     * @return the adding of the registers, or 0.0 if no records are found for the table
     * @throws SQLException if something bad happens with the database
     */
    public static double sumOptimistLock(Connection _connection, String _where)
       throws SQLException {

      return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    




    
    /**
     * Copy method to copy all properties of the bean to a new object
     * @return a new CenmamWasProdCenterAccr exactly with the same values as the bean
     */
    public CenmamWasProdCenterAccr copy() {
      CenmamWasProdCenterAccr refCopy = new CenmamWasProdCenterAccr();
      if (idWProdCentAccrNull) {
        refCopy.setNullIdWProdCentAccr();
      }
      else {
        refCopy.setIdWProdCentAccr(this.getIdWProdCentAccr());
      }
      if (idWProdCenterNull) {
        refCopy.setNullIdWProdCenter();
      }
      else {
        refCopy.setIdWProdCenter(this.getIdWProdCenter());
      }
      if (dateAccrTsNull) {
        refCopy.setNullDateAccrTs();
      }
      else {
        refCopy.setDateAccrTs(this.getDateAccrTs());
      }
      if (powerNull) {
        refCopy.setNullPower();
      }
      else {
        refCopy.setPower(this.getPower());
      }
      if (energyNull) {
        refCopy.setNullEnergy();
      }
      else {
        refCopy.setEnergy(this.getEnergy());
      }
      if (employeesNull) {
        refCopy.setNullEmployees();
      }
      else {
        refCopy.setEmployees(this.getEmployees());
      }
      if (turnsWorkNull) {
        refCopy.setNullTurnsWork();
      }
      else {
        refCopy.setTurnsWork(this.getTurnsWork());
      }
      if (daysWorkNull) {
        refCopy.setNullDaysWork();
      }
      else {
        refCopy.setDaysWork(this.getDaysWork());
      }
      if (createDateNull) {
        refCopy.setNullCreateDate();
      }
      else {
        refCopy.setCreateDate(this.getCreateDate());
      }
      if (updateDateNull) {
        refCopy.setNullUpdateDate();
      }
      else {
        refCopy.setUpdateDate(this.getUpdateDate());
      }
      if (updateUserNull) {
        refCopy.setNullUpdateUser();
      }
      else {
        refCopy.setUpdateUser(this.getUpdateUser());
      }
      if (updateProgramNull) {
        refCopy.setNullUpdateProgram();
      }
      else {
        refCopy.setUpdateProgram(this.getUpdateProgram());
      }
      if (optimistLockNull) {
        refCopy.setNullOptimistLock();
      }
      else {
        refCopy.setOptimistLock(this.getOptimistLock());
      }
      return(refCopy);
    }
    
    /**
     * Inserts the bean in the table CENMAM_WAS_PROD_CENTER_ACCR.
     * This method makes sure that only modified properties are included in the SQL statement;
     * columns of properties that were never modified get the table's default values.
     * The optimist lock is always inserted with the value 1.
     * @param _connection the connection object with the database (not null)
     * @return true if the insert was successful
     * @throws SQLException if something bad happens with the database or the record already exists
     */
    public boolean insert(Connection _connection)
        throws SQLException {

        StringBuffer strColumns = new StringBuffer(5 + 10 * 18);
        StringBuffer strValues = new StringBuffer(39);
        char cFirstTime = ' ';
        if (idWProdCentAccrModified) {
            strColumns.append(cFirstTime).append('"').append("ID_W_PROD_CENT_ACCR").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (idWProdCenterModified) {
            strColumns.append(cFirstTime).append('"').append("ID_W_PROD_CENTER").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (dateAccrTsModified) {
            strColumns.append(cFirstTime).append('"').append("DATE_ACCR_TS").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (powerModified) {
            strColumns.append(cFirstTime).append('"').append("POWER").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (energyModified) {
            strColumns.append(cFirstTime).append('"').append("ENERGY").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (employeesModified) {
            strColumns.append(cFirstTime).append('"').append("EMPLOYEES").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (turnsWorkModified) {
            strColumns.append(cFirstTime).append('"').append("TURNS_WORK").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (daysWorkModified) {
            strColumns.append(cFirstTime).append('"').append("DAYS_WORK").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (createDateModified) {
            strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (updateDateModified) {
            strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (updateUserModified) {
            strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (updateProgramModified) {
            strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';
        StringBuffer strSentence = new StringBuffer(51 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO ").append("CENMAM_WAS_PROD_CENTER_ACCR").append("(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (").append(strValues).append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idWProdCentAccrModified) {
                if (idWProdCentAccrNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, idWProdCentAccr);
                }
                iIndex++;
            }
            if (idWProdCenterModified) {
                if (idWProdCenterNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, idWProdCenter);
                }
                iIndex++;
            }
            if (dateAccrTsModified) {
                if (dateAccrTsNull) {
                    ps.setNull(iIndex, Types.TIMESTAMP);
                }
                else {
                    ps.setTimestamp(iIndex, dateAccrTs);
                }
                iIndex++;
            }
            if (powerModified) {
                if (powerNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                }
                else {
                    ps.setDouble(iIndex, power);
                }
                iIndex++;
            }
            if (energyModified) {
                if (energyNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                }
                else {
                    ps.setDouble(iIndex, energy);
                }
                iIndex++;
            }
            if (employeesModified) {
                if (employeesNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, employees);
                }
                iIndex++;
            }
            if (turnsWorkModified) {
                if (turnsWorkNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, turnsWork);
                }
                iIndex++;
            }
            if (daysWorkModified) {
                if (daysWorkNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else {
                    ps.setLong(iIndex, daysWork);
                }
                iIndex++;
            }
            if (createDateModified) {
                if (createDateNull) {
                    ps.setNull(iIndex, Types.DATE);
                }
                else {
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
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);
            ps.executeUpdate();
        }
        finally {
            if (ps != null) {
                ps.close();
            }
        }
        return (true);
    }
    /**
     * Inserts the bean in the table CENMAM_WAS_PROD_CENTER_ACCR.
     * This method forces the values of the object in the insert statement
     * @param _connection the connection object with the database (not null)
     * @return true if the insert was successful
     * @throws SQLException if something bad happens with the database or the record already exists
     */
    public boolean insertAll(Connection _connection)
         throws SQLException {

        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(CenmamWasProdCenterAccr.SQL_INSERT_ALL);
            if (idWProdCentAccrNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, idWProdCentAccr);
            }
            iIndex++;
            if (idWProdCenterNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, idWProdCenter);
            }
            iIndex++;
            if (dateAccrTsNull) {
                ps.setNull(iIndex, Types.TIMESTAMP);
            }
            else {
                ps.setTimestamp(iIndex, new Timestamp(dateAccrTs.getTime()));
            }
            iIndex++;
            if (powerNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            }
            else {
                ps.setDouble(iIndex, power);
            }
            iIndex++;
            if (energyNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            }
            else {
                ps.setDouble(iIndex, energy);
            }
            iIndex++;
            if (employeesNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, employees);
            }
            iIndex++;
            if (turnsWorkNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, turnsWork);
            }
            iIndex++;
            if (daysWorkNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else {
                ps.setLong(iIndex, daysWork);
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
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);
            ps.executeUpdate();
        }
        finally {
            if (ps != null) {
                ps.close();
            }
        }
        return (true);
    }
    /**
     * Updates the bean on the table CENMAM_WAS_PROD_CENTER_ACCR.
     * This method only updates the properties that were modified; if none was, nothing is done
     * @param _connection the connection object with the database (not null)
     * @return true if the update was successful
     * @throws SQLException if something bad happens with the database
     * @throws GcgcCorruptedRegisterException if no rows were updated
     */
    public boolean update(Connection _connection)
         throws SQLException, GcgcCorruptedRegisterException {

        StringBuffer strSet = new StringBuffer(211);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;
        if (idWProdCentAccrModified) {
            strSet.append(cFirstTime).append("ID_W_PROD_CENT_ACCR").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idWProdCenterModified) {
            strSet.append(cFirstTime).append("ID_W_PROD_CENTER").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (dateAccrTsModified) {
            strSet.append(cFirstTime).append("DATE_ACCR_TS").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (powerModified) {
            strSet.append(cFirstTime).append("POWER").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (energyModified) {
            strSet.append(cFirstTime).append("ENERGY").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (employeesModified) {
            strSet.append(cFirstTime).append("EMPLOYEES").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (turnsWorkModified) {
            strSet.append(cFirstTime).append("TURNS_WORK").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (daysWorkModified) {
            strSet.append(cFirstTime).append("DAYS_WORK").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (createDateModified) {
            strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateDateModified) {
            strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateUserModified) {
            strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateProgramModified) {
            strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(87 + strSet.length());
            strSentence.append("UPDATE ").append("CENMAM_WAS_PROD_CENTER_ACCR").append(" SET ");
            strSentence.append(strSet).append(" WHERE ").append("ID_W_PROD_CENT_ACCR").append("=? AND ").append("OPTIMIST_LOCK").append("=?");
            PreparedStatement ps = null;
            int iIndex = 1;
            try {
                ps = _connection.prepareStatement(strSentence.toString());
                if (idWProdCentAccrModified) {
                    if (idWProdCentAccrNull) {
                        ps.setNull(iIndex, Types.NUMERIC);
                    }
                    else {
                        ps.setLong(iIndex, idWProdCentAccr);
                    }
                    iIndex++;
                }
                if (idWProdCenterModified) {
                    if (idWProdCenterNull) {
                        ps.setNull(iIndex, Types.NUMERIC);
                    }
                    else {
                        ps.setLong(iIndex, idWProdCenter);
                    }
                    iIndex++;
                }
                if (dateAccrTsModified) {
                    if (dateAccrTsNull) {
                        ps.setNull(iIndex, Types.TIMESTAMP);
                    }
                    else {
                        ps.setTimestamp(iIndex, dateAccrTs);
                    }
                    iIndex++;
                }
                if (powerModified) {
                    if (powerNull) {
                        ps.setNull(iIndex, Types.DOUBLE);
                    }
                    else {
                        ps.setDouble(iIndex, power);
                    }
                    iIndex++;
                }
                if (energyModified) {
                    if (energyNull) {
                        ps.setNull(iIndex, Types.DOUBLE);
                    }
                    else {
                        ps.setDouble(iIndex, energy);
                    }
                    iIndex++;
                }
                if (employeesModified) {
                    if (employeesNull) {
                        ps.setNull(iIndex, Types.NUMERIC);
                    }
                    else {
                        ps.setLong(iIndex, employees);
                    }
                    iIndex++;
                }
                if (turnsWorkModified) {
                    if (turnsWorkNull) {
                        ps.setNull(iIndex, Types.NUMERIC);
                    }
                    else {
                        ps.setLong(iIndex, turnsWork);
                    }
                    iIndex++;
                }
                if (daysWorkModified) {
                    if (daysWorkNull) {
                        ps.setNull(iIndex, Types.NUMERIC);
                    }
                    else {
                        ps.setLong(iIndex, daysWork);
                    }
                    iIndex++;
                }
                if (createDateModified) {
                    if (createDateNull) {
                        ps.setNull(iIndex, Types.DATE);
                    }
                    else {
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
                // we need to increment the lock
                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                }
                else {
                    lNextOptimistLock = 1;
                }
                ps.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                ps.setLong(iIndex, idWProdCentAccr);
                iIndex++;
                ps.setLong(iIndex, optimistLock);
                if (ps.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_WAS_PROD_CENTER_ACCR");
                }
            }
            finally {
                if (ps != null) {
                    ps.close();
                }
            }
            this.setOptimistLock(lNextOptimistLock);
        }
        return (true);
    }
    /**
     * Deletes the bean in the table CENMAM_WAS_PROD_CENTER_ACCR.
     * @param _connection the connection object with the database (not null)
     * @return true if the delete was successful
     * @throws SQLException if something bad happens with the database
     * @throws GcgcCorruptedRegisterException if no rows were deleted
     */
    public boolean delete(Connection _connection)
         throws SQLException, GcgcCorruptedRegisterException {

        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(CenmamWasProdCenterAccr.SQL_DELETE);
            ps.setLong(iIndex, idWProdCentAccr);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_WAS_PROD_CENTER_ACCR");
            }
        }
        finally {
            if (ps != null) {
                ps.close();
            }
        }
        return (true);
    }
    /**
     * Reads a CenmamWasProdCenterAccr from the table by its primary key.
     * @param _connection the connection object with the database (not null)
     * @param _idWProdCentAccr the primary key in the DB for this table
     * @return the CenmamWasProdCenterAccr read from the table or null if not found
     * @throws SQLException if something bad happens with the database
     */
    public static CenmamWasProdCenterAccr read(Connection _connection, long _idWProdCentAccr)
         throws SQLException {

        CenmamWasProdCenterAccr refCenmamWasProdCenterAccr = new CenmamWasProdCenterAccr();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(CenmamWasProdCenterAccr.SQL_READ);
        ps.setLong(iIndex, _idWProdCentAccr);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenmamWasProdCenterAccr.loadResultSet(rs);
        }
        else {
            refCenmamWasProdCenterAccr = null;
        }
        ps.close();
        return (refCenmamWasProdCenterAccr);
    }
    /**
     * Updates all the properties in the bean from a result set of the table CENMAM_WAS_PROD_CENTER_ACCR
     * @param _rs the result set from where the properties should be read (not null)
     * @throws SQLException if something bad happens reading the result set
     */
    public void loadResultSet(ResultSet _rs)
         throws SQLException {

        idWProdCentAccr = _rs.getLong("ID_W_PROD_CENT_ACCR");
        idWProdCentAccrNull = _rs.wasNull();
        idWProdCenter = _rs.getLong("ID_W_PROD_CENTER");
        idWProdCenterNull = _rs.wasNull();
        if (_rs.getTimestamp("DATE_ACCR_TS") != null) {
            dateAccrTs = _rs.getTimestamp("DATE_ACCR_TS");
        }
        else {
            dateAccrTs = null;
        }
        dateAccrTsNull = _rs.wasNull();
        power = _rs.getDouble("POWER");
        powerNull = _rs.wasNull();
        energy = _rs.getDouble("ENERGY");
        energyNull = _rs.wasNull();
        employees = _rs.getLong("EMPLOYEES");
        employeesNull = _rs.wasNull();
        turnsWork = _rs.getLong("TURNS_WORK");
        turnsWorkNull = _rs.wasNull();
        daysWork = _rs.getLong("DAYS_WORK");
        daysWorkNull = _rs.wasNull();
        if (_rs.getDate("CREATE_DATE") != null) {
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
    }
    /**
     * performs a query over the table CENMAM_WAS_PROD_CENTER_ACCR
     * @param _connection the connection object with the database (not null)
     * @param _where the condition restriction clause for the statement. This value can be null
     * @param _sort the order by clause for the statement. This value can be null
     * @return a Vector with all the records found for this where clause
     * @throws SQLException if something bad happens with the database
     */
    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException {

        String query = "SELECT * FROM CENMAM_WAS_PROD_CENTER_ACCR ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmamWasProdCenterAccres = new Vector();
        while (ls_rs.next()) {
            CenmamWasProdCenterAccr myCenmamWasProdCenterAccr = new CenmamWasProdCenterAccr();
            myCenmamWasProdCenterAccr.loadResultSet(ls_rs);
            myCenmamWasProdCenterAccres.addElement(myCenmamWasProdCenterAccr);
        }
        ls_rs.close();
        myStatement.close();
        return (myCenmamWasProdCenterAccres);
    }
    /**
     * Obtains the number of records in a query over the table CENMAM_WAS_PROD_CENTER_ACCR
     * @param _connection the connection object with the database (not null)
     * @param _where the condition clause for the query (can be null)
     * @return the number of records found for this where clause
     * @throws SQLException if something bad happens with the database
     */
    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException {

        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_WAS_PROD_CENTER_ACCR ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return (ll_recordCount);
    }
    /**
     * Obtains the adding of the records of a column for a query over the table CENMAM_WAS_PROD_CENTER_ACCR
     * @param _connection the connection object with the database (not null)
     * @param _where the condition clause for the query (can be null)
     * @param _columnName The name of the column to sum
     * @return the sum of the registers, or 0.0 if no records are found for the table
     * @throws SQLException if something bad happens with the database
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException {

        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_WAS_PROD_CENTER_ACCR ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return (ld_sumatory);
    }
    /**
     * Obtains one grouped function of the records of a column for a query over the table CENMAM_WAS_PROD_CENTER_ACCR
     * @param _connection the connection object with the database (not null)
     * @param _where the condition clause for the query (can be null)
     * @param _columnName The name of the column to group
     * @param _function the name of the function (MAX, MIN, COUNT, ...)
     * @return an object representing the data returned by the function
     * @throws SQLException if something bad happens with the database
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
        throws SQLException {

        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_WAS_PROD_CENTER_ACCR ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            }
            else if (obj_result instanceof java.sql.Timestamp) {
                obj_result = new Date(((Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return (obj_result);
    }
    /**
     * Obtains the higher value for the column of a query over the table CENMAM_WAS_PROD_CENTER_ACCR
     * @param _connection the connection object with the database (not null)
     * @param _where the condition clause for the query (can be null)
     * @param _columnName The name of the column to group
     * @return an object representing the data returned from the query
     * @throws SQLException if something bad happens with the database
     */
     public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {

        return(functionByCriteria(_connection, _where, _columnName, "MAX"));
     }
     /**
     * Obtains the lower value for the column of a query over the table CENMAM_WAS_PROD_CENTER_ACCR
     * @param _connection the connection object with the database (not null)
     * @param _where the condition clause for the query (can be null)
     * @param _columnName The name of the column to group
     * @return an object representing the data returned from the query
     * @throws SQLException if something bad happens with the database
     */
     public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {

        return(functionByCriteria(_connection, _where, _columnName, "MIN"));
     }
    
    
    /**
     * Gets a new id for the table CENMAM_WAS_PROD_CENTER_ACCR row Based on the sequence CENMAM_SEQ_WAS_CENTER_ACCR
     * @param _connection the connection object with the database (not null)
     * @throws SQLException if something bad happens with the database
     */
    public void newId(Connection _connection)
        throws SQLException {

        Connection conn = null;
        ResultSet rs = null;
        Statement st = null;
        try {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENMAM_SEQ_WAS_CENTER_ACCR.NEXTVAL FROM DUAL");
            if (rs.next()) {
                this.setIdWProdCentAccr(rs.getLong(1));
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
     * Gets a new id for the table CENMAM_WAS_PROD_CENTER_ACCR row Based on the sequence CENMAM_SEQ_WAS_CENTER_ACCR,
     * using a connection taken from the pool
     * @throws SQLException if something bad happens with the database
     */
    public void newId()
        throws SQLException {

        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            this.newId(conn);
        }
        finally {
            if (conn != null) {
                refPool.freeConnection(conn);
            }
        }
    }

} // CenmamWasProdCenterAccr
