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

public class CenbdtInfoManagementRow
{
  // Define the SQL Sentences to access the table.
  private static final String SQL_INSERT_ALL =
        "INSERT INTO CENBDT_INFO_MANAGEMENT_ROW" +
        "(ID_INFO_MANAG_ROW,ID_INFO_MANAG_COL,ID_MANAGE_CRITERIA,VISIBLE,ACTIVE,COD_SOURCE_TYPE," +
        "ID_SOURCE,ID_MEASURE,UPDATABLE,UPDATABLE_HISTORIC,DECIMAL_NUMBER,CALC_HIST,CREATE_DATE," +
        "UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,FLG_MED_BASE,CALCULATE_ACUM," +
        "COD_FOR_CELL,ID_FORMATO,COLUMN_TYPE,COD_FOR_VAL,ALLOW_NULL,OPTIMIST_LOCK) " +
        "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  private static final String SQL_DELETE =
        "DELETE FROM CENBDT_INFO_MANAGEMENT_ROW " +
        "WHERE ID_INFO_MANAG_ROW=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ =
        "SELECT * FROM CENBDT_INFO_MANAGEMENT_ROW " +
        "WHERE ID_INFO_MANAG_ROW=?";

  // Variables to hold the column values
  private long idInfoManagRow;
  private boolean idInfoManagRowNull=true;
  private boolean idInfoManagRowModified=false;
  private long idInfoManagCol;
  private boolean idInfoManagColNull=true;
  private boolean idInfoManagColModified=false;
  private long idManageCriteria;
  private boolean idManageCriteriaNull=true;
  private boolean idManageCriteriaModified=false;
  private boolean visible;
  private boolean visibleNull=true;
  private boolean visibleModified=false;
  private boolean active;
  private boolean activeNull=true;
  private boolean activeModified=false;
  private String codSourceType;
  private boolean codSourceTypeNull=true;
  private boolean codSourceTypeModified=false;
  private long idSource;
  private boolean idSourceNull=true;
  private boolean idSourceModified=false;
  private long idMeasure;
  private boolean idMeasureNull=true;
  private boolean idMeasureModified=false;
  private boolean updatable;
  private boolean updatableNull=true;
  private boolean updatableModified=false;
  private boolean updatableHistoric;
  private boolean updatableHistoricNull=true;
  private boolean updatableHistoricModified=false;
  private long decimalNumber;
  private boolean decimalNumberNull=true;
  private boolean decimalNumberModified=false;
  private boolean calcHist;
  private boolean calcHistNull=true;
  private boolean calcHistModified=false;
  private Date createDate;
  private boolean createDateNull=true;
  private boolean createDateModified=false;
  private Date updateDate;
  private boolean updateDateNull=true;
  private boolean updateDateModified=false;
  private String updateProgram;
  private boolean updateProgramNull=true;
  private boolean updateProgramModified=false;
  private String updateUser;
  private boolean updateUserNull=true;
  private boolean updateUserModified=false;
  private long optimistLock;
  private boolean optimistLockNull=true;
  private boolean optimistLockModified=false;
  private boolean flgMedBase;
  private boolean flgMedBaseNull=true;
  private boolean flgMedBaseModified=false;
  private boolean calculateAcum;
  private boolean calculateAcumNull=true;
  private boolean calculateAcumModified=false;
  private long codForCell;
  private boolean codForCellNull=true;
  private boolean codForCellModified=false;
  private long idFormato;
  private boolean idFormatoNull=true;
  private boolean idFormatoModified=false;
  private long columnType;
  private boolean columnTypeNull=true;
  private boolean columnTypeModified=false;
  private long codForVal;
  private boolean codForValNull=true;
  private boolean codForValModified=false;
  private boolean allowNull;
  private boolean allowNullNull=true;
  private boolean allowNullModified=false;

  /**
   *  Getter for the idInfoManagRow column.
   *
   *  @return    Value for the idInfoManagRow column.
   */
  public long getIdInfoManagRow()
  {
    return idInfoManagRow;
  }

  /**
   *  Setter for the idInfoManagRow column.
   *
   *  @param    _idInfoManagRow
   */
  public void setIdInfoManagRow(long _idInfoManagRow)
  {
    idInfoManagRow = _idInfoManagRow;
    idInfoManagRowModified = true;
    idInfoManagRowNull = false;
  }

  /**
   *  Setter the null value for the idInfoManagRow column.
   */
  public void setNullIdInfoManagRow()
  {
    idInfoManagRow = 0L;
    idInfoManagRowModified = true;
    idInfoManagRowNull = true;
  }

  /**
   *  Returns the sumatory for the column.
   *
   *  @param    _connection     SQL connection.
   *  @param    _where          Criteria for searching.
   *
   *  @return   The sumatory for the column.
   */
  public static double sumIdInfoManagRow(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_INFO_MANAG_ROW");
  }

  /**
   *  Checks if the current value of the column is null or not.
   *
   *  @return    Flag indicating whether the value of the column is null or not.
   */
  public boolean isNullIdInfoManagRow()
  {
    return idInfoManagRowNull;
  }

  /**
   *  Getter for the idInfoManagCol column.
   *
   *  @return    Value for the idInfoManagCol column.
   */
  public long getIdInfoManagCol()
  {
    return idInfoManagCol;
  }

  /**
   *  Setter for the idInfoManagCol column.
   *
   *  @param    _idInfoManagCol
   */
  public void setIdInfoManagCol(long _idInfoManagCol)
  {
    idInfoManagCol = _idInfoManagCol;
    idInfoManagColModified = true;
    idInfoManagColNull = false;
  }

  /**
   *  Setter the null value for the idInfoManagCol column.
   */
  public void setNullIdInfoManagCol()
  {
    idInfoManagCol = 0L;
    idInfoManagColModified = true;
    idInfoManagColNull = true;
  }

  /**
   *  Returns the sumatory for the column.
   *
   *  @param    _connection     SQL connection.
   *  @param    _where          Criteria for searching.
   *
   *  @return   The sumatory for the column.
   */
  public static double sumIdInfoManagCol(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_INFO_MANAG_COL");
  }

  /**
   *  Checks if the current value of the column is null or not.
   *
   *  @return    Flag indicating whether the value of the column is null or not.
   */
  public boolean isNullIdInfoManagCol()
  {
    return idInfoManagColNull;
  }

  /**
   *  Getter for the idManageCriteria column.
   *
   *  @return    Value for the idManageCriteria column.
   */
  public long getIdManageCriteria()
  {
    return idManageCriteria;
  }

  /**
   *  Setter for the idManageCriteria column.
   *
   *  @param    _idManageCriteria
   */
  public void setIdManageCriteria(long _idManageCriteria)
  {
    idManageCriteria = _idManageCriteria;
    idManageCriteriaModified = true;
    idManageCriteriaNull = false;
  }

  /**
   *  Setter the null value for the idManageCriteria column.
   */
  public void setNullIdManageCriteria()
  {
    idManageCriteria = 0L;
    idManageCriteriaModified = true;
    idManageCriteriaNull = true;
  }

  /**
   *  Returns the sumatory for the column.
   *
   *  @param    _connection     SQL connection.
   *  @param    _where          Criteria for searching.
   *
   *  @return   The sumatory for the column.
   */
  public static double sumIdManageCriteria(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_MANAGE_CRITERIA");
  }

  /**
   *  Checks if the current value of the column is null or not.
   *
   *  @return    Flag indicating whether the value of the column is null or not.
   */
  public boolean isNullIdManageCriteria()
  {
    return idManageCriteriaNull;
  }

  /**
   *  Getter for the visible column.
   *
   *  @return    Value for the visible column.
   */
  public boolean getVisible()
  {
    return visible;
  }

  /**
   *  Setter for the visible column.
   *
   *  @param    _visible
   */
  public void setVisible(boolean _visible)
  {
    visible = _visible;
    visibleModified = true;
    visibleNull = false;
  }

  /**
   *  Setter the null value for the visible column.
   */
  public void setNullVisible()
  {
    visible = false;
    visibleModified = true;
    visibleNull = true;
  }

  /**
   *  Returns the sumatory for the column.
   *
   *  @param    _connection     SQL connection.
   *  @param    _where          Criteria for searching.
   *
   *  @return   The sumatory for the column.
   */
  public static double sumVisible(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "VISIBLE");
  }

  /**
   *  Checks if the current value of the column is null or not.
   *
   *  @return    Flag indicating whether the value of the column is null or not.
   */
  public boolean isNullVisible()
  {
    return visibleNull;
  }

  /**
   *  Getter for the active column.
   *
   *  @return    Value for the active column.
   */
  public boolean getActive()
  {
    return active;
  }

  /**
   *  Setter for the active column.
   *
   *  @param    _active
   */
  public void setActive(boolean _active)
  {
    active = _active;
    activeModified = true;
    activeNull = false;
  }

  /**
   *  Setter the null value for the active column.
   */
  public void setNullActive()
  {
    active = false;
    activeModified = true;
    activeNull = true;
  }

  /**
   *  Returns the sumatory for the column.
   *
   *  @param    _connection     SQL connection.
   *  @param    _where          Criteria for searching.
   *
   *  @return   The sumatory for the column.
   */
  public static double sumActive(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ACTIVE");
  }

  /**
   *  Checks if the current value of the column is null or not.
   *
   *  @return    Flag indicating whether the value of the column is null or not.
   */
  public boolean isNullActive()
  {
    return activeNull;
  }

  /**
   *  Getter for the codSourceType column.
   *
   *  @return    Value for the codSourceType column.
   */
  public String getCodSourceType()
  {
    if(codSourceType==null)
    {
      return "";
    }
    else if(codSourceType.equals("null"))
    {
      return "";
    }
    return codSourceType;
  }

  /**
   *  Setter for the codSourceType column.
   *
   *  @param    _codSourceType
   */
  public void setCodSourceType(String _codSourceType)
  {
    codSourceType = _codSourceType;
    codSourceTypeModified = true;
    codSourceTypeNull = (codSourceType == null); //If null, it's recorded as NULL in SQL
  }

  /**
   *  Setter the null value for the codSourceType column.
   */
  public void setNullCodSourceType()
  {
    codSourceType = null;
    codSourceTypeModified = true;
    codSourceTypeNull = true;
  }

  /**
   *  Checks if the current value of the column is null or not.
   *
   *  @return    Flag indicating whether the value of the column is null or not.
   */
  public boolean isNullCodSourceType()
  {
    return codSourceTypeNull;
  }

  /**
   *  Getter for the idSource column.
   *
   *  @return    Value for the idSource column.
   */
  public long getIdSource()
  {
    return idSource;
  }

  /**
   *  Setter for the idSource column.
   *
   *  @param    _idSource
   */
  public void setIdSource(long _idSource)
  {
    idSource = _idSource;
    idSourceModified = true;
    idSourceNull = false;
  }

  /**
   *  Setter the null value for the idSource column.
   */
  public void setNullIdSource()
  {
    idSource = 0L;
    idSourceModified = true;
    idSourceNull = true;
  }

  /**
   *  Returns the sumatory for the column.
   *
   *  @param    _connection     SQL connection.
   *  @param    _where          Criteria for searching.
   *
   *  @return   The sumatory for the column.
   */
  public static double sumIdSource(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_SOURCE");
  }

  /**
   *  Checks if the current value of the column is null or not.
   *
   *  @return    Flag indicating whether the value of the column is null or not.
   */
  public boolean isNullIdSource()
  {
    return idSourceNull;
  }

  /**
   *  Getter for the idMeasure column.
   *
   *  @return    Value for the idMeasure column.
   */
  public long getIdMeasure()
  {
    return idMeasure;
  }

  /**
   *  Setter for the idMeasure column.
   *
   *  @param    _idMeasure
   */
  public void setIdMeasure(long _idMeasure)
  {
    idMeasure = _idMeasure;
    idMeasureModified = true;
    idMeasureNull = false;
  }

  /**
   *  Setter the null value for the idMeasure column.
   */
  public void setNullIdMeasure()
  {
    idMeasure = 0L;
    idMeasureModified = true;
    idMeasureNull = true;
  }

  /**
   *  Returns the sumatory for the column.
   *
   *  @param    _connection     SQL connection.
   *  @param    _where          Criteria for searching.
   *
   *  @return   The sumatory for the column.
   */
  public static double sumIdMeasure(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_MEASURE");
  }

  /**
   *  Checks if the current value of the column is null or not.
   *
   *  @return    Flag indicating whether the value of the column is null or not.
   */
  public boolean isNullIdMeasure()
  {
    return idMeasureNull;
  }

  /**
   *  Getter for the updatable column.
   *
   *  @return    Value for the updatable column.
   */
  public boolean getUpdatable()
  {
    return updatable;
  }

  /**
   *  Setter for the updatable column.
   *
   *  @param    _updatable
   */
  public void setUpdatable(boolean _updatable)
  {
    updatable = _updatable;
    updatableModified = true;
    updatableNull = false;
  }

  /**
   *  Setter the null value for the updatable column.
   */
  public void setNullUpdatable()
  {
    updatable = false;
    updatableModified = true;
    updatableNull = true;
  }

  /**
   *  Returns the sumatory for the column.
   *
   *  @param    _connection     SQL connection.
   *  @param    _where          Criteria for searching.
   *
   *  @return   The sumatory for the column.
   */
  public static double sumUpdatable(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "UPDATABLE");
  }

  /**
   *  Checks if the current value of the column is null or not.
   *
   *  @return    Flag indicating whether the value of the column is null or not.
   */
  public boolean isNullUpdatable()
  {
    return updatableNull;
  }

  /**
   *  Getter for the updatableHistoric column.
   *
   *  @return    Value for the updatableHistoric column.
   */
  public boolean getUpdatableHistoric()
  {
    return updatableHistoric;
  }

  /**
   *  Setter for the updatableHistoric column.
   *
   *  @param    _updatableHistoric
   */
  public void setUpdatableHistoric(boolean _updatableHistoric)
  {
    updatableHistoric = _updatableHistoric;
    updatableHistoricModified = true;
    updatableHistoricNull = false;
  }

  /**
   *  Setter the null value for the updatableHistoric column.
   */
  public void setNullUpdatableHistoric()
  {
    updatableHistoric = false;
    updatableHistoricModified = true;
    updatableHistoricNull = true;
  }

  /**
   *  Returns the sumatory for the column.
   *
   *  @param    _connection     SQL connection.
   *  @param    _where          Criteria for searching.
   *
   *  @return   The sumatory for the column.
   */
  public static double sumUpdatableHistoric(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "UPDATABLE_HISTORIC");
  }

  /**
   *  Checks if the current value of the column is null or not.
   *
   *  @return    Flag indicating whether the value of the column is null or not.
   */
  public boolean isNullUpdatableHistoric()
  {
    return updatableHistoricNull;
  }

  /**
   *  Getter for the decimalNumber column.
   *
   *  @return    Value for the decimalNumber column.
   */
  public long getDecimalNumber()
  {
    return decimalNumber;
  }

  /**
   *  Setter for the decimalNumber column.
   *
   *  @param    _decimalNumber
   */
  public void setDecimalNumber(long _decimalNumber)
  {
    decimalNumber = _decimalNumber;
    decimalNumberModified = true;
    decimalNumberNull = false;
  }

  /**
   *  Setter the null value for the decimalNumber column.
   */
  public void setNullDecimalNumber()
  {
    decimalNumber = 0L;
    decimalNumberModified = true;
    decimalNumberNull = true;
  }

  /**
   *  Returns the sumatory for the column.
   *
   *  @param    _connection     SQL connection.
   *  @param    _where          Criteria for searching.
   *
   *  @return   The sumatory for the column.
   */
  public static double sumDecimalNumber(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "DECIMAL_NUMBER");
  }

  /**
   *  Checks if the current value of the column is null or not.
   *
   *  @return    Flag indicating whether the value of the column is null or not.
   */
  public boolean isNullDecimalNumber()
  {
    return decimalNumberNull;
  }

  /**
   *  Getter for the calcHist column.
   *
   *  @return    Value for the calcHist column.
   */
  public boolean getCalcHist()
  {
    return calcHist;
  }

  /**
   *  Setter for the calcHist column.
   *
   *  @param    _calcHist
   */
  public void setCalcHist(boolean _calcHist)
  {
    calcHist = _calcHist;
    calcHistModified = true;
    calcHistNull = false;
  }

  /**
   *  Setter the null value for the calcHist column.
   */
  public void setNullCalcHist()
  {
    calcHist = false;
    calcHistModified = true;
    calcHistNull = true;
  }

  /**
   *  Returns the sumatory for the column.
   *
   *  @param    _connection     SQL connection.
   *  @param    _where          Criteria for searching.
   *
   *  @return   The sumatory for the column.
   */
  public static double sumCalcHist(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "CALC_HIST");
  }

  /**
   *  Checks if the current value of the column is null or not.
   *
   *  @return    Flag indicating whether the value of the column is null or not.
   */
  public boolean isNullCalcHist()
  {
    return calcHistNull;
  }

  /**
   *  Getter for the createDate column.
   *
   *  @return    Value for the createDate column.
   */
  public Date getCreateDate()
  {
    return createDate;
  }

  /**
   *  Setter for the createDate column.
   *
   *  @param _createDate
   */
  public void setCreateDate(Date _createDate)
  {
    //Remove the time from the date (once truncated, it cannot be retrieved).
    createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    createDateModified = true;
    createDateNull = (createDate == null); //If null, it's recorded as NULL in SQL
  }

  public void setCreateDateExtended(Date _createDate)
  {
    createDate = _createDate;
    createDateModified = true;
    createDateNull = (createDate == null); //If null, it's recorded as NULL in SQL
  }

  /**
   *  Setter the null value for the createDate column.
   */
  public void setNullCreateDate()
  {
    createDate = null;
    createDateModified = true;
    createDateNull = true;
  }

  /**
   *  Checks if the current value of the column is null or not.
   *
   *  @return    Flag indicating whether the value of the column is null or not.
   */
  public boolean isNullCreateDate()
  {
    return createDateNull;
  }

  /**
   *  Getter for the updateDate column.
   *
   *  @return    Value for the updateDate column.
   */
  public Date getUpdateDate()
  {
    return updateDate;
  }

  /**
   *  Setter for the updateDate column.
   *
   *  @param   _updateDate
   */
  public void setUpdateDate(Date _updateDate)
  {
    //Remove the time from the date (once truncated, it cannot be retrieved).
    updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    updateDateModified = true;
    updateDateNull = (updateDate == null); //If null, it's recorded as NULL in SQL
  }

  public void setUpdateDateExtended(Date _updateDate)
  {
    updateDate = _updateDate;
    updateDateModified = true;
    updateDateNull = (updateDate == null); //If null, it's recorded as NULL in SQL
  }

  /**
   *  Setter the null value for the updateDate column.
   */
  public void setNullUpdateDate()
  {
    updateDate = null;
    updateDateModified = true;
    updateDateNull = true;
  }

  /**
   *  Checks if the current value of the column is null or not.
   *
   *  @return    Flag indicating whether the value of the column is null or not.
   */
  public boolean isNullUpdateDate()
  {
    return updateDateNull;
  }

  /**
   *  Getter for the updateProgram column.
   *
   *  @return    Value for the updateProgram column.
   */
  public String getUpdateProgram()
  {
    if(updateProgram==null)
    {
      return "";
    }
    else if(updateProgram.equals("null"))
    {
      return "";
    }
    return updateProgram;
  }

  /**
   *  Setter for the updateProgram column.
   *
   *  @param    _updateProgram
   */
  public void setUpdateProgram(String _updateProgram)
  {
    updateProgram = _updateProgram;
    updateProgramModified = true;
    updateProgramNull = (updateProgram == null); //If null, it's recorded as NULL in SQL
  }

  /**
   *  Setter the null value for the updateProgram column.
   */
  public void setNullUpdateProgram()
  {
    updateProgram = null;
    updateProgramModified = true;
    updateProgramNull = true;
  }

  /**
   *  Checks if the current value of the column is null or not.
   *
   *  @return    Flag indicating whether the value of the column is null or not.
   */
  public boolean isNullUpdateProgram()
  {
    return updateProgramNull;
  }

  /**
   *  Getter for the updateUser column.
   *
   *  @return    Value for the updateUser column.
   */
  public String getUpdateUser()
  {
    if(updateUser==null)
    {
      return "";
    }
    else if(updateUser.equals("null"))
    {
      return "";
    }
    return updateUser;
  }

  /**
   *  Setter for the updateUser column.
   *
   *  @param    _updateUser
   */
  public void setUpdateUser(String _updateUser)
  {
    updateUser = _updateUser;
    updateUserModified = true;
    updateUserNull = (updateUser == null); //If null, it's recorded as NULL in SQL
  }

  /**
   *  Setter the null value for the updateUser column.
   */
  public void setNullUpdateUser()
  {
    updateUser = null;
    updateUserModified = true;
    updateUserNull = true;
  }

  /**
   *  Checks if the current value of the column is null or not.
   *
   *  @return    Flag indicating whether the value of the column is null or not.
   */
  public boolean isNullUpdateUser()
  {
    return updateUserNull;
  }

  /**
   *  Getter for the optimistLock column.
   *
   *  @return    Value for the optimistLock column.
   */
  public long getOptimistLock()
  {
    return optimistLock;
  }

  /**
   *  Setter for the optimistLock column.
   *
   *  @param    _optimistLock
   */
  public void setOptimistLock(long _optimistLock)
  {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  /**
   *  Setter the null value for the optimistLock column.
   */
  public void setNullOptimistLock()
  {
    optimistLock = 0L;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  /**
   *  Returns the sumatory for the column.
   *
   *  @param    _connection     SQL connection.
   *  @param    _where          Criteria for searching.
   *
   *  @return   The sumatory for the column.
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  /**
   *  Checks if the current value of the column is null or not.
   *
   *  @return    Flag indicating whether the value of the column is null or not.
   */
  public boolean isNullOptimistLock()
  {
    return optimistLockNull;
  }

  /**
   *  Getter for the flgMedBase column.
   *
   *  @return    Value for the flgMedBase column.
   */
  public boolean getFlgMedBase()
  {
    return flgMedBase;
  }

  /**
   *  Setter for the flgMedBase column.
   *
   *  @param    _flgMedBase
   */
  public void setFlgMedBase(boolean _flgMedBase)
  {
    flgMedBase = _flgMedBase;
    flgMedBaseModified = true;
    flgMedBaseNull = false;
  }

  /**
   *  Setter the null value for the flgMedBase column.
   */
  public void setNullFlgMedBase()
  {
    flgMedBase = false;
    flgMedBaseModified = true;
    flgMedBaseNull = true;
  }

  /**
   *  Returns the sumatory for the column.
   *
   *  @param    _connection     SQL connection.
   *  @param    _where          Criteria for searching.
   *
   *  @return   The sumatory for the column.
   */
  public static double sumFlgMedBase(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "FLG_MED_BASE");
  }

  /**
   *  Checks if the current value of the column is null or not.
   *
   *  @return    Flag indicating whether the value of the column is null or not.
   */
  public boolean isNullFlgMedBase()
  {
    return flgMedBaseNull;
  }

  /**
   *  Getter for the calculateAcum column.
   *
   *  @return    Value for the calculateAcum column.
   */
  public boolean getCalculateAcum()
  {
    return calculateAcum;
  }

  /**
   *  Setter for the calculateAcum column.
   *
   *  @param    _calculateAcum
   */
  public void setCalculateAcum(boolean _calculateAcum)
  {
    calculateAcum = _calculateAcum;
    calculateAcumModified = true;
    calculateAcumNull = false;
  }

  /**
   *  Setter the null value for the calculateAcum column.
   */
  public void setNullCalculateAcum()
  {
    calculateAcum = false;
    calculateAcumModified = true;
    calculateAcumNull = true;
  }

  /**
   *  Returns the sumatory for the column.
   *
   *  @param    _connection     SQL connection.
   *  @param    _where          Criteria for searching.
   *
   *  @return   The sumatory for the column.
   */
  public static double sumCalculateAcum(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "CALCULATE_ACUM");
  }

  /**
   *  Checks if the current value of the column is null or not.
   *
   *  @return    Flag indicating whether the value of the column is null or not.
   */
  public boolean isNullCalculateAcum()
  {
    return calculateAcumNull;
  }

  /**
   *  Getter for the codForCell column.
   *
   *  @return    Value for the codForCell column.
   */
  public long getCodForCell()
  {
    return codForCell;
  }

  /**
   *  Setter for the codForCell column.
   *
   *  @param    _codForCell
   */
  public void setCodForCell(long _codForCell)
  {
    codForCell = _codForCell;
    codForCellModified = true;
    codForCellNull = false;
  }

  /**
   *  Setter the null value for the codForCell column.
   */
  public void setNullCodForCell()
  {
    codForCell = 0L;
    codForCellModified = true;
    codForCellNull = true;
  }

  /**
   *  Returns the sumatory for the column.
   *
   *  @param    _connection     SQL connection.
   *  @param    _where          Criteria for searching.
   *
   *  @return   The sumatory for the column.
   */
  public static double sumCodForCell(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "COD_FOR_CELL");
  }

  /**
   *  Checks if the current value of the column is null or not.
   *
   *  @return    Flag indicating whether the value of the column is null or not.
   */
  public boolean isNullCodForCell()
  {
    return codForCellNull;
  }

  /**
   *  Getter for the idFormato column.
   *
   *  @return    Value for the idFormato column.
   */
  public long getIdFormato()
  {
    return idFormato;
  }

  /**
   *  Setter for the idFormato column.
   *
   *  @param    _idFormato
   */
  public void setIdFormato(long _idFormato)
  {
    idFormato = _idFormato;
    idFormatoModified = true;
    idFormatoNull = false;
  }

  /**
   *  Setter the null value for the idFormato column.
   */
  public void setNullIdFormato()
  {
    idFormato = 0L;
    idFormatoModified = true;
    idFormatoNull = true;
  }

  /**
   *  Returns the sumatory for the column.
   *
   *  @param    _connection     SQL connection.
   *  @param    _where          Criteria for searching.
   *
   *  @return   The sumatory for the column.
   */
  public static double sumIdFormato(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_FORMATO");
  }

  /**
   *  Checks if the current value of the column is null or not.
   *
   *  @return    Flag indicating whether the value of the column is null or not.
   */
  public boolean isNullIdFormato()
  {
    return idFormatoNull;
  }

  /**
   *  Getter for the columnType column.
   *
   *  @return    Value for the columnType column.
   */
  public long getColumnType()
  {
    return columnType;
  }

  /**
   *  Setter for the columnType column.
   *
   *  @param    _columnType
   */
  public void setColumnType(long _columnType)
  {
    columnType = _columnType;
    columnTypeModified = true;
    columnTypeNull = false;
  }

  /**
   *  Setter the null value for the columnType column.
   */
  public void setNullColumnType()
  {
    columnType = 0L;
    columnTypeModified = true;
    columnTypeNull = true;
  }

  /**
   *  Returns the sumatory for the column.
   *
   *  @param    _connection     SQL connection.
   *  @param    _where          Criteria for searching.
   *
   *  @return   The sumatory for the column.
   */
  public static double sumColumnType(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "COLUMN_TYPE");
  }

  /**
   *  Checks if the current value of the column is null or not.
   *
   *  @return    Flag indicating whether the value of the column is null or not.
   */
  public boolean isNullColumnType()
  {
    return columnTypeNull;
  }

  /**
   *  Getter for the codForVal column.
   *
   *  @return    Value for the codForVal column.
   */
  public long getCodForVal()
  {
    return codForVal;
  }

  /**
   *  Setter for the codForVal column.
   *
   *  @param    _codForVal
   */
  public void setCodForVal(long _codForVal)
  {
    codForVal = _codForVal;
    codForValModified = true;
    codForValNull = false;
  }

  /**
   *  Setter the null value for the codForVal column.
   */
  public void setNullCodForVal()
  {
    codForVal = 0L;
    codForValModified = true;
    codForValNull = true;
  }

  /**
   *  Returns the sumatory for the column.
   *
   *  @param    _connection     SQL connection.
   *  @param    _where          Criteria for searching.
   *
   *  @return   The sumatory for the column.
   */
  public static double sumCodForVal(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "COD_FOR_VAL");
  }

  /**
   *  Checks if the current value of the column is null or not.
   *
   *  @return    Flag indicating whether the value of the column is null or not.
   */
  public boolean isNullCodForVal()
  {
    return codForValNull;
  }

  /**
   *  Getter for the allowNull column.
   *
   *  @return    Value for the allowNull column.
   */
  public boolean getAllowNull()
  {
    return allowNull;
  }

  /**
   *  Setter for the allowNull column.
   *
   *  @param    _allowNull
   */
  public void setAllowNull(boolean _allowNull)
  {
    allowNull = _allowNull;
    allowNullModified = true;
    allowNullNull = false;
  }

  /**
   *  Setter the null value for the allowNull column.
   */
  public void setNullAllowNull()
  {
    allowNull = false;
    allowNullModified = true;
    allowNullNull = true;
  }

  /**
   *  Returns the sumatory for the column.
   *
   *  @param    _connection     SQL connection.
   *  @param    _where          Criteria for searching.
   *
   *  @return   The sumatory for the column.
   */
  public static double sumAllowNull(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ALLOW_NULL");
  }

  /**
   *  Checks if the current value of the column is null or not.
   *
   *  @return    Flag indicating whether the value of the column is null or not.
   */
  public boolean isNullAllowNull()
  {
    return allowNullNull;
  }


  /**
   *  Makes and returns a new instance with the same values as this one.
   *
   *  @return    A copy of this element.
   */
  public CenbdtInfoManagementRow copy()
  {
    CenbdtInfoManagementRow newObj = new CenbdtInfoManagementRow();

    if(idInfoManagRowNull)
    {
      newObj.setNullIdInfoManagRow();
    }
    else
    {
      newObj.setIdInfoManagRow(getIdInfoManagRow());
    }
    if(idInfoManagColNull)
    {
      newObj.setNullIdInfoManagCol();
    }
    else
    {
      newObj.setIdInfoManagCol(getIdInfoManagCol());
    }
    if(idManageCriteriaNull)
    {
      newObj.setNullIdManageCriteria();
    }
    else
    {
      newObj.setIdManageCriteria(getIdManageCriteria());
    }
    if(visibleNull)
    {
      newObj.setNullVisible();
    }
    else
    {
      newObj.setVisible(getVisible());
    }
    if(activeNull)
    {
      newObj.setNullActive();
    }
    else
    {
      newObj.setActive(getActive());
    }
    if(codSourceTypeNull)
    {
      newObj.setNullCodSourceType();
    }
    else
    {
      newObj.setCodSourceType(getCodSourceType());
    }
    if(idSourceNull)
    {
      newObj.setNullIdSource();
    }
    else
    {
      newObj.setIdSource(getIdSource());
    }
    if(idMeasureNull)
    {
      newObj.setNullIdMeasure();
    }
    else
    {
      newObj.setIdMeasure(getIdMeasure());
    }
    if(updatableNull)
    {
      newObj.setNullUpdatable();
    }
    else
    {
      newObj.setUpdatable(getUpdatable());
    }
    if(updatableHistoricNull)
    {
      newObj.setNullUpdatableHistoric();
    }
    else
    {
      newObj.setUpdatableHistoric(getUpdatableHistoric());
    }
    if(decimalNumberNull)
    {
      newObj.setNullDecimalNumber();
    }
    else
    {
      newObj.setDecimalNumber(getDecimalNumber());
    }
    if(calcHistNull)
    {
      newObj.setNullCalcHist();
    }
    else
    {
      newObj.setCalcHist(getCalcHist());
    }
    if(createDateNull)
    {
      newObj.setNullCreateDate();
    }
    else
    {
      newObj.setCreateDate(getCreateDate());
    }
    if(updateDateNull)
    {
      newObj.setNullUpdateDate();
    }
    else
    {
      newObj.setUpdateDate(getUpdateDate());
    }
    if(updateProgramNull)
    {
      newObj.setNullUpdateProgram();
    }
    else
    {
      newObj.setUpdateProgram(getUpdateProgram());
    }
    if(updateUserNull)
    {
      newObj.setNullUpdateUser();
    }
    else
    {
      newObj.setUpdateUser(getUpdateUser());
    }
    if(optimistLockNull)
    {
      newObj.setNullOptimistLock();
    }
    else
    {
      newObj.setOptimistLock(getOptimistLock());
    }
    if(flgMedBaseNull)
    {
      newObj.setNullFlgMedBase();
    }
    else
    {
      newObj.setFlgMedBase(getFlgMedBase());
    }
    if(calculateAcumNull)
    {
      newObj.setNullCalculateAcum();
    }
    else
    {
      newObj.setCalculateAcum(getCalculateAcum());
    }
    if(codForCellNull)
    {
      newObj.setNullCodForCell();
    }
    else
    {
      newObj.setCodForCell(getCodForCell());
    }
    if(idFormatoNull)
    {
      newObj.setNullIdFormato();
    }
    else
    {
      newObj.setIdFormato(getIdFormato());
    }
    if(columnTypeNull)
    {
      newObj.setNullColumnType();
    }
    else
    {
      newObj.setColumnType(getColumnType());
    }
    if(codForValNull)
    {
      newObj.setNullCodForVal();
    }
    else
    {
      newObj.setCodForVal(getCodForVal());
    }
    if(allowNullNull)
    {
      newObj.setNullAllowNull();
    }
    else
    {
      newObj.setAllowNull(getAllowNull());
    }
    return newObj;
  }



  /**
   *  Sets all modified flags to false.
   */
  protected void resetModifiedFlags()
  {
    idInfoManagRowModified = false;
    idInfoManagColModified = false;
    idManageCriteriaModified = false;
    visibleModified = false;
    activeModified = false;
    codSourceTypeModified = false;
    idSourceModified = false;
    idMeasureModified = false;
    updatableModified = false;
    updatableHistoricModified = false;
    decimalNumberModified = false;
    calcHistModified = false;
    createDateModified = false;
    updateDateModified = false;
    updateProgramModified = false;
    updateUserModified = false;
    optimistLockModified = false;
    flgMedBaseModified = false;
    calculateAcumModified = false;
    codForCellModified = false;
    idFormatoModified = false;
    columnTypeModified = false;
    codForValModified = false;
    allowNullModified = false;
  }

  /**
   *  Sets all modified flags to true.
   */
  protected void setModifiedFlags()
  {
    idInfoManagRowModified = true;
    idInfoManagColModified = true;
    idManageCriteriaModified = true;
    visibleModified = true;
    activeModified = true;
    codSourceTypeModified = true;
    idSourceModified = true;
    idMeasureModified = true;
    updatableModified = true;
    updatableHistoricModified = true;
    decimalNumberModified = true;
    calcHistModified = true;
    createDateModified = true;
    updateDateModified = true;
    updateProgramModified = true;
    updateUserModified = true;
    optimistLockModified = true;
    flgMedBaseModified = true;
    calculateAcumModified = true;
    codForCellModified = true;
    idFormatoModified = true;
    columnTypeModified = true;
    codForValModified = true;
    allowNullModified = true;
  }

  /**
   *  Saves this object to database.
   *
   *  @param _connection   The connection to use
   */
  public boolean insert (Connection _connection)
        throws SQLException
  {
    StringBuffer strColumns = new StringBuffer (297 + 64);
    StringBuffer strValues = new StringBuffer (72);
    char cFirstTime = ' ';

    if (idInfoManagRowModified)
    {
      strColumns.append (cFirstTime);
      strColumns.append ('"');
      strColumns.append ("ID_INFO_MANAG_ROW");
      strColumns.append ('"');
      strValues.append (cFirstTime);
      strValues.append ('?');
      cFirstTime = ',';
    }

    if (idInfoManagColModified)
    {
      strColumns.append (cFirstTime);
      strColumns.append ('"');
      strColumns.append ("ID_INFO_MANAG_COL");
      strColumns.append ('"');
      strValues.append (cFirstTime);
      strValues.append ('?');
      cFirstTime = ',';
    }

    if (idManageCriteriaModified)
    {
      strColumns.append (cFirstTime);
      strColumns.append ('"');
      strColumns.append ("ID_MANAGE_CRITERIA");
      strColumns.append ('"');
      strValues.append (cFirstTime);
      strValues.append ('?');
      cFirstTime = ',';
    }

    if (visibleModified)
    {
      strColumns.append (cFirstTime);
      strColumns.append ('"');
      strColumns.append ("VISIBLE");
      strColumns.append ('"');
      strValues.append (cFirstTime);
      strValues.append ('?');
      cFirstTime = ',';
    }

    if (activeModified)
    {
      strColumns.append (cFirstTime);
      strColumns.append ('"');
      strColumns.append ("ACTIVE");
      strColumns.append ('"');
      strValues.append (cFirstTime);
      strValues.append ('?');
      cFirstTime = ',';
    }

    if (codSourceTypeModified)
    {
      strColumns.append (cFirstTime);
      strColumns.append ('"');
      strColumns.append ("COD_SOURCE_TYPE");
      strColumns.append ('"');
      strValues.append (cFirstTime);
      strValues.append ('?');
      cFirstTime = ',';
    }

    if (idSourceModified)
    {
      strColumns.append (cFirstTime);
      strColumns.append ('"');
      strColumns.append ("ID_SOURCE");
      strColumns.append ('"');
      strValues.append (cFirstTime);
      strValues.append ('?');
      cFirstTime = ',';
    }

    if (idMeasureModified)
    {
      strColumns.append (cFirstTime);
      strColumns.append ('"');
      strColumns.append ("ID_MEASURE");
      strColumns.append ('"');
      strValues.append (cFirstTime);
      strValues.append ('?');
      cFirstTime = ',';
    }

    if (updatableModified)
    {
      strColumns.append (cFirstTime);
      strColumns.append ('"');
      strColumns.append ("UPDATABLE");
      strColumns.append ('"');
      strValues.append (cFirstTime);
      strValues.append ('?');
      cFirstTime = ',';
    }

    if (updatableHistoricModified)
    {
      strColumns.append (cFirstTime);
      strColumns.append ('"');
      strColumns.append ("UPDATABLE_HISTORIC");
      strColumns.append ('"');
      strValues.append (cFirstTime);
      strValues.append ('?');
      cFirstTime = ',';
    }

    if (decimalNumberModified)
    {
      strColumns.append (cFirstTime);
      strColumns.append ('"');
      strColumns.append ("DECIMAL_NUMBER");
      strColumns.append ('"');
      strValues.append (cFirstTime);
      strValues.append ('?');
      cFirstTime = ',';
    }

    if (calcHistModified)
    {
      strColumns.append (cFirstTime);
      strColumns.append ('"');
      strColumns.append ("CALC_HIST");
      strColumns.append ('"');
      strValues.append (cFirstTime);
      strValues.append ('?');
      cFirstTime = ',';
    }

    if (createDateModified)
    {
      strColumns.append (cFirstTime);
      strColumns.append ('"');
      strColumns.append ("CREATE_DATE");
      strColumns.append ('"');
      strValues.append (cFirstTime);
      strValues.append ('?');
      cFirstTime = ',';
    }

    if (updateDateModified)
    {
      strColumns.append (cFirstTime);
      strColumns.append ('"');
      strColumns.append ("UPDATE_DATE");
      strColumns.append ('"');
      strValues.append (cFirstTime);
      strValues.append ('?');
      cFirstTime = ',';
    }

    if (updateProgramModified)
    {
      strColumns.append (cFirstTime);
      strColumns.append ('"');
      strColumns.append ("UPDATE_PROGRAM");
      strColumns.append ('"');
      strValues.append (cFirstTime);
      strValues.append ('?');
      cFirstTime = ',';
    }

    if (updateUserModified)
    {
      strColumns.append (cFirstTime);
      strColumns.append ('"');
      strColumns.append ("UPDATE_USER");
      strColumns.append ('"');
      strValues.append (cFirstTime);
      strValues.append ('?');
      cFirstTime = ',';
    }

    if (flgMedBaseModified)
    {
      strColumns.append (cFirstTime);
      strColumns.append ('"');
      strColumns.append ("FLG_MED_BASE");
      strColumns.append ('"');
      strValues.append (cFirstTime);
      strValues.append ('?');
      cFirstTime = ',';
    }

    if (calculateAcumModified)
    {
      strColumns.append (cFirstTime);
      strColumns.append ('"');
      strColumns.append ("CALCULATE_ACUM");
      strColumns.append ('"');
      strValues.append (cFirstTime);
      strValues.append ('?');
      cFirstTime = ',';
    }

    if (codForCellModified)
    {
      strColumns.append (cFirstTime);
      strColumns.append ('"');
      strColumns.append ("COD_FOR_CELL");
      strColumns.append ('"');
      strValues.append (cFirstTime);
      strValues.append ('?');
      cFirstTime = ',';
    }

    if (idFormatoModified)
    {
      strColumns.append (cFirstTime);
      strColumns.append ('"');
      strColumns.append ("ID_FORMATO");
      strColumns.append ('"');
      strValues.append (cFirstTime);
      strValues.append ('?');
      cFirstTime = ',';
    }

    if (columnTypeModified)
    {
      strColumns.append (cFirstTime);
      strColumns.append ('"');
      strColumns.append ("COLUMN_TYPE");
      strColumns.append ('"');
      strValues.append (cFirstTime);
      strValues.append ('?');
      cFirstTime = ',';
    }

    if (codForValModified)
    {
      strColumns.append (cFirstTime);
      strColumns.append ('"');
      strColumns.append ("COD_FOR_VAL");
      strColumns.append ('"');
      strValues.append (cFirstTime);
      strValues.append ('?');
      cFirstTime = ',';
    }

    if (allowNullModified)
    {
      strColumns.append (cFirstTime);
      strColumns.append ('"');
      strColumns.append ("ALLOW_NULL");
      strColumns.append ('"');
      strValues.append (cFirstTime);
      strValues.append ('?');
      cFirstTime = ',';
    }

    //The optimistic lock column is always included.
    strColumns.append (cFirstTime);
    strColumns.append ('"');
    strColumns.append ("OPTIMIST_LOCK");
    strColumns.append ('"');
    strValues.append (cFirstTime);
    strValues.append ('?');
    cFirstTime = ',';

    StringBuffer strSentence = new StringBuffer (50 +
                                    strColumns.length() + strValues.length());
    strSentence.append ("INSERT INTO CENBDT_INFO_MANAGEMENT_ROW(");
    strSentence.append (strColumns);
    strSentence.append (") VALUES (");
    strSentence.append (strValues);
    strSentence.append (")");

    PreparedStatement ps = null;
    int iIndex = 1;

    try
    {
      ps = _connection.prepareStatement (strSentence.toString());
      if (idInfoManagRowModified)
      {
        if (idInfoManagRowNull)
        {
          ps.setNull (iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong (iIndex, idInfoManagRow);
        }
        iIndex++;
      }

      if (idInfoManagColModified)
      {
        if (idInfoManagColNull)
        {
          ps.setNull (iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong (iIndex, idInfoManagCol);
        }
        iIndex++;
      }

      if (idManageCriteriaModified)
      {
        if (idManageCriteriaNull)
        {
          ps.setNull (iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong (iIndex, idManageCriteria);
        }
        iIndex++;
      }

      if (visibleModified)
      {
        if (visibleNull)
        {
          ps.setNull (iIndex, Types.NUMERIC);
        }
        else
        {
        	if(visible) 
    		{
    			ps.setInt(iIndex, 1);
    		}else{
    			ps.setInt(iIndex, 0);
    		}
        }
        iIndex++;
      }

      if (activeModified)
      {
        if (activeNull)
        {
          ps.setNull (iIndex, Types.NUMERIC);
        }
        else
        {
          if(active) 
    		{
    			ps.setInt(iIndex, 1);
    		}else{
    			ps.setInt(iIndex, 0);
    		}
        }
        iIndex++;
      }

      if (codSourceTypeModified)
      {
        if (codSourceTypeNull)
        {
          ps.setNull (iIndex, Types.VARCHAR);
        }
        else
        {
          ps.setString (iIndex, codSourceType);
        }
        iIndex++;
      }

      if (idSourceModified)
      {
        if (idSourceNull)
        {
          ps.setNull (iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong (iIndex, idSource);
        }
        iIndex++;
      }

      if (idMeasureModified)
      {
        if (idMeasureNull)
        {
          ps.setNull (iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong (iIndex, idMeasure);
        }
        iIndex++;
      }

      if (updatableModified)
      {
        if (updatableNull)
        {
          ps.setNull (iIndex, Types.NUMERIC);
        }
        else
        {
          if(updatable) 
    		{
    			ps.setInt(iIndex, 1);
    		}else{
    			ps.setInt(iIndex, 0);
    		}
        }
        iIndex++;
      }

      if (updatableHistoricModified)
      {
        if (updatableHistoricNull)
        {
          ps.setNull (iIndex, Types.NUMERIC);
        }
        else
        {
          if(updatableHistoric) 
    		{
    			ps.setInt(iIndex, 1);
    		}else{
    			ps.setInt(iIndex, 0);
    		}
        }
        iIndex++;
      }

      if (decimalNumberModified)
      {
        if (decimalNumberNull)
        {
          ps.setNull (iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong (iIndex, decimalNumber);
        }
        iIndex++;
      }

      if (calcHistModified)
      {
        if (calcHistNull)
        {
          ps.setNull (iIndex, Types.NUMERIC);
        }
        else
        {
          if(calcHist) 
    		{
    			ps.setInt(iIndex, 1);
    		}else{
    			ps.setInt(iIndex, 0);
    		}
        }
        iIndex++;
      }

      if (createDateModified)
      {
        if (createDateNull)
        {
          ps.setNull (iIndex, Types.DATE);
        }
        else
        {
          ps.setTimestamp (iIndex, new Timestamp (createDate.getTime()));
        }
        iIndex++;
      }

      if (updateDateModified)
      {
        if (updateDateNull)
        {
          ps.setNull (iIndex, Types.DATE);
        }
        else
        {
          ps.setTimestamp (iIndex, new Timestamp (updateDate.getTime()));
        }
        iIndex++;
      }

      if (updateProgramModified)
      {
        if (updateProgramNull)
        {
          ps.setNull (iIndex, Types.VARCHAR);
        }
        else
        {
          ps.setString (iIndex, updateProgram);
        }
        iIndex++;
      }

      if (updateUserModified)
      {
        if (updateUserNull)
        {
          ps.setNull (iIndex, Types.VARCHAR);
        }
        else
        {
          ps.setString (iIndex, updateUser);
        }
        iIndex++;
      }

      if (flgMedBaseModified)
      {
        if (flgMedBaseNull)
        {
          ps.setNull (iIndex, Types.NUMERIC);
        }
        else
        {
          if(flgMedBase) 
    		{
    			ps.setInt(iIndex, 1);
    		}else{
    			ps.setInt(iIndex, 0);
    		}
        }
        iIndex++;
      }

      if (calculateAcumModified)
      {
        if (calculateAcumNull)
        {
          ps.setNull (iIndex, Types.NUMERIC);
        }
        else
        {
          if(calculateAcum) 
    		{
    			ps.setInt(iIndex, 1);
    		}else{
    			ps.setInt(iIndex, 0);
    		}
        }
        iIndex++;
      }

      if (codForCellModified)
      {
        if (codForCellNull)
        {
          ps.setNull (iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong (iIndex, codForCell);
        }
        iIndex++;
      }

      if (idFormatoModified)
      {
        if (idFormatoNull)
        {
          ps.setNull (iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong (iIndex, idFormato);
        }
        iIndex++;
      }

      if (columnTypeModified)
      {
        if (columnTypeNull)
        {
          ps.setNull (iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong (iIndex, columnType);
        }
        iIndex++;
      }

      if (codForValModified)
      {
        if (codForValNull)
        {
          ps.setNull (iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong (iIndex, codForVal);
        }
        iIndex++;
      }

      if (allowNullModified)
      {
        if (allowNullNull)
        {
          ps.setNull (iIndex, Types.NUMERIC);
        }
        else
        {
          if(allowNull) 
    		{
    			ps.setInt(iIndex, 1);
    		}else{
    			ps.setInt(iIndex, 0);
    		}
        }
        iIndex++;
      }

      ps.setLong (iIndex, 1);
      setOptimistLock (1);
      ps.executeUpdate();
    }
    finally
    {
      if (ps != null) ps.close();
    }
    resetModifiedFlags();
    return true;
  }

  /**
   *  Saves all fields to database.
   *
   *  @param _connection   The connection to use
   */
  public boolean insertAll (Connection _connection)
        throws SQLException
  {
    PreparedStatement ps = null;
    int iIndex = 1;

    try
    {
      ps = _connection.prepareStatement (SQL_INSERT_ALL);
      if (idInfoManagRowNull)
      {
        ps.setNull (iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setLong (iIndex, idInfoManagRow);
      }
      iIndex++;

      if (idInfoManagColNull)
      {
        ps.setNull (iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setLong (iIndex, idInfoManagCol);
      }
      iIndex++;

      if (idManageCriteriaNull)
      {
        ps.setNull (iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setLong (iIndex, idManageCriteria);
      }
      iIndex++;

      if (visibleNull)
      {
        ps.setNull (iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setInt (iIndex, visible ? 1 : 0);
      }
      iIndex++;

      if (activeNull)
      {
        ps.setNull (iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setInt (iIndex, active ? 1 : 0);
      }
      iIndex++;

      if (codSourceTypeNull)
      {
        ps.setNull (iIndex, Types.VARCHAR);
      }
      else
      {
        ps.setString (iIndex, codSourceType);
      }
      iIndex++;

      if (idSourceNull)
      {
        ps.setNull (iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setLong (iIndex, idSource);
      }
      iIndex++;

      if (idMeasureNull)
      {
        ps.setNull (iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setLong (iIndex, idMeasure);
      }
      iIndex++;

      if (updatableNull)
      {
        ps.setNull (iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setInt (iIndex, updatable ? 1 : 0);
      }
      iIndex++;

      if (updatableHistoricNull)
      {
        ps.setNull (iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setInt (iIndex, updatableHistoric ? 1 : 0);
      }
      iIndex++;

      if (decimalNumberNull)
      {
        ps.setNull (iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setLong (iIndex, decimalNumber);
      }
      iIndex++;

      if (calcHistNull)
      {
        ps.setNull (iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setInt (iIndex, calcHist ? 1 : 0);
      }
      iIndex++;

      if (createDateNull)
      {
        ps.setNull (iIndex, Types.DATE);
      }
      else
      {
        ps.setTimestamp (iIndex, new Timestamp (createDate.getTime()));
      }
      iIndex++;

      if (updateDateNull)
      {
        ps.setNull (iIndex, Types.DATE);
      }
      else
      {
        ps.setTimestamp (iIndex, new Timestamp (updateDate.getTime()));
      }
      iIndex++;

      if (updateProgramNull)
      {
        ps.setNull (iIndex, Types.VARCHAR);
      }
      else
      {
        ps.setString (iIndex, updateProgram);
      }
      iIndex++;

      if (updateUserNull)
      {
        ps.setNull (iIndex, Types.VARCHAR);
      }
      else
      {
        ps.setString (iIndex, updateUser);
      }
      iIndex++;

      if (flgMedBaseNull)
      {
        ps.setNull (iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setInt (iIndex, flgMedBase ? 1 : 0);
      }
      iIndex++;

      if (calculateAcumNull)
      {
        ps.setNull (iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setInt (iIndex, calculateAcum ? 1 : 0);
      }
      iIndex++;

      if (codForCellNull)
      {
        ps.setNull (iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setLong (iIndex, codForCell);
      }
      iIndex++;

      if (idFormatoNull)
      {
        ps.setNull (iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setLong (iIndex, idFormato);
      }
      iIndex++;

      if (columnTypeNull)
      {
        ps.setNull (iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setLong (iIndex, columnType);
      }
      iIndex++;

      if (codForValNull)
      {
        ps.setNull (iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setLong (iIndex, codForVal);
      }
      iIndex++;

      if (allowNullNull)
      {
        ps.setNull (iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setInt (iIndex, allowNull ? 1 : 0);
      }
      iIndex++;

      ps.setLong (iIndex, 1);
      setOptimistLock (1);
      ps.executeUpdate();
    }
    finally
    {
      if (ps != null) ps.close();
    }
    resetModifiedFlags();
    return true;
  }

  /**
   *  Updates this object to database.
   *
   *  @param _connection   The connection to use
   */
  public boolean update (Connection _connection)
         throws SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer (297 + 112);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;
    if (idInfoManagRowModified)
    {
      strSet.append (cFirstTime);
      strSet.append ("ID_INFO_MANAG_ROW");
      strSet.append ("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (idInfoManagColModified)
    {
      strSet.append (cFirstTime);
      strSet.append ("ID_INFO_MANAG_COL");
      strSet.append ("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (idManageCriteriaModified)
    {
      strSet.append (cFirstTime);
      strSet.append ("ID_MANAGE_CRITERIA");
      strSet.append ("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (visibleModified)
    {
      strSet.append (cFirstTime);
      strSet.append ("VISIBLE");
      strSet.append ("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (activeModified)
    {
      strSet.append (cFirstTime);
      strSet.append ("ACTIVE");
      strSet.append ("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (codSourceTypeModified)
    {
      strSet.append (cFirstTime);
      strSet.append ("COD_SOURCE_TYPE");
      strSet.append ("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (idSourceModified)
    {
      strSet.append (cFirstTime);
      strSet.append ("ID_SOURCE");
      strSet.append ("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (idMeasureModified)
    {
      strSet.append (cFirstTime);
      strSet.append ("ID_MEASURE");
      strSet.append ("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (updatableModified)
    {
      strSet.append (cFirstTime);
      strSet.append ("UPDATABLE");
      strSet.append ("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (updatableHistoricModified)
    {
      strSet.append (cFirstTime);
      strSet.append ("UPDATABLE_HISTORIC");
      strSet.append ("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (decimalNumberModified)
    {
      strSet.append (cFirstTime);
      strSet.append ("DECIMAL_NUMBER");
      strSet.append ("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (calcHistModified)
    {
      strSet.append (cFirstTime);
      strSet.append ("CALC_HIST");
      strSet.append ("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (createDateModified)
    {
      strSet.append (cFirstTime);
      strSet.append ("CREATE_DATE");
      strSet.append ("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (updateDateModified)
    {
      strSet.append (cFirstTime);
      strSet.append ("UPDATE_DATE");
      strSet.append ("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (updateProgramModified)
    {
      strSet.append (cFirstTime);
      strSet.append ("UPDATE_PROGRAM");
      strSet.append ("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (updateUserModified)
    {
      strSet.append (cFirstTime);
      strSet.append ("UPDATE_USER");
      strSet.append ("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (flgMedBaseModified)
    {
      strSet.append (cFirstTime);
      strSet.append ("FLG_MED_BASE");
      strSet.append ("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (calculateAcumModified)
    {
      strSet.append (cFirstTime);
      strSet.append ("CALCULATE_ACUM");
      strSet.append ("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (codForCellModified)
    {
      strSet.append (cFirstTime);
      strSet.append ("COD_FOR_CELL");
      strSet.append ("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (idFormatoModified)
    {
      strSet.append (cFirstTime);
      strSet.append ("ID_FORMATO");
      strSet.append ("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (columnTypeModified)
    {
      strSet.append (cFirstTime);
      strSet.append ("COLUMN_TYPE");
      strSet.append ("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (codForValModified)
    {
      strSet.append (cFirstTime);
      strSet.append ("COD_FOR_VAL");
      strSet.append ("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (allowNullModified)
    {
      strSet.append (cFirstTime);
      strSet.append ("ALLOW_NULL");
      strSet.append ("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    //This column is always modified.
    strSet.append (cFirstTime);
    strSet.append ("OPTIMIST_LOCK");
    strSet.append ("=?");

    if (hasColumnToUpdate)
    {
      StringBuffer strSentence = new StringBuffer (84 + strSet.length());
      strSentence.append ("UPDATE CENBDT_INFO_MANAGEMENT_ROW SET ");
      strSentence.append (strSet);
      strSentence.append (" WHERE ID_INFO_MANAG_ROW=? AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate = null;
      int iIndex = 1;

      try
      {
        psUpdate = _connection.prepareStatement (strSentence.toString());
        if (idInfoManagRowModified)
        {
          if (idInfoManagRowNull)
          {
            psUpdate.setNull (iIndex, Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong (iIndex, idInfoManagRow);
          }
          iIndex++;
        }

        if (idInfoManagColModified)
        {
          if (idInfoManagColNull)
          {
            psUpdate.setNull (iIndex, Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong (iIndex, idInfoManagCol);
          }
          iIndex++;
        }

        if (idManageCriteriaModified)
        {
          if (idManageCriteriaNull)
          {
            psUpdate.setNull (iIndex, Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong (iIndex, idManageCriteria);
          }
          iIndex++;
        }

        if (visibleModified)
        {
          if (visibleNull)
          {
            psUpdate.setNull (iIndex, Types.NUMERIC);
          }
          else
          {
            if(visible) 
    		{
    			psUpdate.setInt(iIndex, 1);
    		}else{
    			psUpdate.setInt(iIndex, 0);
    		}
          }
          iIndex++;
        }

        if (activeModified)
        {
          if (activeNull)
          {
            psUpdate.setNull (iIndex, Types.NUMERIC);
          }
          else
          {
            if(active) 
    		{
    			psUpdate.setInt(iIndex, 1);
    		}else{
    			psUpdate.setInt(iIndex, 0);
    		}
          }
          iIndex++;
        }

        if (codSourceTypeModified)
        {
          if (codSourceTypeNull)
          {
            psUpdate.setNull (iIndex, Types.VARCHAR);
          }
          else
          {
            psUpdate.setString (iIndex, codSourceType);
          }
          iIndex++;
        }

        if (idSourceModified)
        {
          if (idSourceNull)
          {
            psUpdate.setNull (iIndex, Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong (iIndex, idSource);
          }
          iIndex++;
        }

        if (idMeasureModified)
        {
          if (idMeasureNull)
          {
            psUpdate.setNull (iIndex, Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong (iIndex, idMeasure);
          }
          iIndex++;
        }

        if (updatableModified)
        {
          if (updatableNull)
          {
            psUpdate.setNull (iIndex, Types.NUMERIC);
          }
          else
          {
            if(updatable) 
    		{
    			psUpdate.setInt(iIndex, 1);
    		}else{
    			psUpdate.setInt(iIndex, 0);
    		}
          }
          iIndex++;
        }

        if (updatableHistoricModified)
        {
          if (updatableHistoricNull)
          {
            psUpdate.setNull (iIndex, Types.NUMERIC);
          }
          else
          {
            if(updatableHistoric) 
    		{
    			psUpdate.setInt(iIndex, 1);
    		}else{
    			psUpdate.setInt(iIndex, 0);
    		}
          }
          iIndex++;
        }

        if (decimalNumberModified)
        {
          if (decimalNumberNull)
          {
            psUpdate.setNull (iIndex, Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong (iIndex, decimalNumber);
          }
          iIndex++;
        }

        if (calcHistModified)
        {
          if (calcHistNull)
          {
            psUpdate.setNull (iIndex, Types.NUMERIC);
          }
          else
          {
            if(calcHist) 
    		{
    			psUpdate.setInt(iIndex, 1);
    		}else{
    			psUpdate.setInt(iIndex, 0);
    		}
          }
          iIndex++;
        }

        if (createDateModified)
        {
          if (createDateNull)
          {
            psUpdate.setNull (iIndex, Types.DATE);
          }
          else
          {
            psUpdate.setTimestamp (iIndex, new Timestamp (createDate.getTime()));
          }
          iIndex++;
        }

        if (updateDateModified)
        {
          if (updateDateNull)
          {
            psUpdate.setNull (iIndex, Types.DATE);
          }
          else
          {
            psUpdate.setTimestamp (iIndex, new Timestamp (updateDate.getTime()));
          }
          iIndex++;
        }

        if (updateProgramModified)
        {
          if (updateProgramNull)
          {
            psUpdate.setNull (iIndex, Types.VARCHAR);
          }
          else
          {
            psUpdate.setString (iIndex, updateProgram);
          }
          iIndex++;
        }

        if (updateUserModified)
        {
          if (updateUserNull)
          {
            psUpdate.setNull (iIndex, Types.VARCHAR);
          }
          else
          {
            psUpdate.setString (iIndex, updateUser);
          }
          iIndex++;
        }

        if (flgMedBaseModified)
        {
          if (flgMedBaseNull)
          {
            psUpdate.setNull (iIndex, Types.NUMERIC);
          }
          else
          {
            if(flgMedBase) 
    		{
    			psUpdate.setInt(iIndex, 1);
    		}else{
    			psUpdate.setInt(iIndex, 0);
    		}
          }
          iIndex++;
        }

        if (calculateAcumModified)
        {
          if (calculateAcumNull)
          {
            psUpdate.setNull (iIndex, Types.NUMERIC);
          }
          else
          {
            if(calculateAcum) 
    		{
    			psUpdate.setInt(iIndex, 1);
    		}else{
    			psUpdate.setInt(iIndex, 0);
    		}
          }
          iIndex++;
        }

        if (codForCellModified)
        {
          if (codForCellNull)
          {
            psUpdate.setNull (iIndex, Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong (iIndex, codForCell);
          }
          iIndex++;
        }

        if (idFormatoModified)
        {
          if (idFormatoNull)
          {
            psUpdate.setNull (iIndex, Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong (iIndex, idFormato);
          }
          iIndex++;
        }

        if (columnTypeModified)
        {
          if (columnTypeNull)
          {
            psUpdate.setNull (iIndex, Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong (iIndex, columnType);
          }
          iIndex++;
        }

        if (codForValModified)
        {
          if (codForValNull)
          {
            psUpdate.setNull (iIndex, Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong (iIndex, codForVal);
          }
          iIndex++;
        }

        if (allowNullModified)
        {
          if (allowNullNull)
          {
            psUpdate.setNull (iIndex, Types.NUMERIC);
          }
          else
          {
            if(allowNull) 
    		{
    			psUpdate.setInt(iIndex, 1);
    		}else{
    			psUpdate.setInt(iIndex, 0);
    		}
          }
          iIndex++;
        }

        if(optimistLock < 99)
        {
          lNextOptimistLock = optimistLock + 1;
        }
        else
        {
          lNextOptimistLock = 1;
        }
        psUpdate.setLong (iIndex, lNextOptimistLock);
        iIndex++;
        psUpdate.setLong (iIndex, idInfoManagRow);
        iIndex++;
        psUpdate.setLong (iIndex, optimistLock);

        if (psUpdate.executeUpdate() == 0)
        {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFO_MANAGEMENT_ROW");
        }
      }
      finally
      {
        if (psUpdate != null) psUpdate.close();
      }
      setOptimistLock (lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  public boolean delete(Connection _connection)
         throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;

    try
    {
      ps = _connection.prepareStatement (SQL_DELETE);
      ps.setLong (iIndex, idInfoManagRow);
      iIndex++;
      ps.setLong (iIndex, optimistLock);

      if (ps.executeUpdate() == 0)
      {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFO_MANAGEMENT_ROW");
      }
    }
    finally
    {
      if (ps != null) ps.close();
    }
    setModifiedFlags();
    return true;
  }

  /**
   *  Reads an element from database by its identifier.
   *
   *  @param    _connection   The connection to use
   */
  public static CenbdtInfoManagementRow read(Connection _connection, long _idInfoManagRow)
         throws SQLException
  {
    CenbdtInfoManagementRow refCenbdtInfoManagementRow = new CenbdtInfoManagementRow();
    PreparedStatement ps = null;
    int iIndex = 1;

    ps = _connection.prepareStatement (SQL_READ);
    ps.setLong (iIndex, _idInfoManagRow);
    iIndex++;
    ResultSet rs = ps.executeQuery ();
    if (rs.next())
    {
      refCenbdtInfoManagementRow.loadResultSet(rs);
    }
    else
    {
      refCenbdtInfoManagementRow = null;
    }
    ps.close ();
    return refCenbdtInfoManagementRow;
  }


  /**
   *  Loads the resultset information into this element.
   *
   *  @param    _rs      ResultSet to load.
   */
  public void loadResultSet(ResultSet _rs)
         throws SQLException
  {
    idInfoManagRow = _rs.getLong("ID_INFO_MANAG_ROW");
    idInfoManagRowNull = _rs.wasNull();
    idInfoManagCol = _rs.getLong("ID_INFO_MANAG_COL");
    idInfoManagColNull = _rs.wasNull();
    idManageCriteria = _rs.getLong("ID_MANAGE_CRITERIA");
    idManageCriteriaNull = _rs.wasNull();
    visible = _rs.getBoolean("VISIBLE");
    visibleNull = _rs.wasNull();
    active = _rs.getBoolean("ACTIVE");
    activeNull = _rs.wasNull();
    codSourceType = _rs.getString("COD_SOURCE_TYPE");
    codSourceTypeNull = _rs.wasNull();
    idSource = _rs.getLong("ID_SOURCE");
    idSourceNull = _rs.wasNull();
    idMeasure = _rs.getLong("ID_MEASURE");
    idMeasureNull = _rs.wasNull();
    updatable = _rs.getBoolean("UPDATABLE");
    updatableNull = _rs.wasNull();
    updatableHistoric = _rs.getBoolean("UPDATABLE_HISTORIC");
    updatableHistoricNull = _rs.wasNull();
    decimalNumber = _rs.getLong("DECIMAL_NUMBER");
    decimalNumberNull = _rs.wasNull();
    calcHist = _rs.getBoolean("CALC_HIST");
    calcHistNull = _rs.wasNull();
    if(_rs.getDate("CREATE_DATE") != null)
    {
      createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
    }
    else
    {
      createDate = null;
    }
    createDateNull = _rs.wasNull();
    if(_rs.getDate("UPDATE_DATE") != null)
    {
      updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
    }
    else
    {
      updateDate = null;
    }
    updateDateNull = _rs.wasNull();
    updateProgram = _rs.getString("UPDATE_PROGRAM");
    updateProgramNull = _rs.wasNull();
    updateUser = _rs.getString("UPDATE_USER");
    updateUserNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    flgMedBase = _rs.getBoolean("FLG_MED_BASE");
    flgMedBaseNull = _rs.wasNull();
    calculateAcum = _rs.getBoolean("CALCULATE_ACUM");
    calculateAcumNull = _rs.wasNull();
    codForCell = _rs.getLong("COD_FOR_CELL");
    codForCellNull = _rs.wasNull();
    idFormato = _rs.getLong("ID_FORMATO");
    idFormatoNull = _rs.wasNull();
    columnType = _rs.getLong("COLUMN_TYPE");
    columnTypeNull = _rs.wasNull();
    codForVal = _rs.getLong("COD_FOR_VAL");
    codForValNull = _rs.wasNull();
    allowNull = _rs.getBoolean("ALLOW_NULL");
    allowNullNull = _rs.wasNull();

    resetModifiedFlags();
  }


  /**
   *  Returns a Vector with the elements matching a searching criteria.
   *
   *  @param _connection      Connection to use to access the database.
   *  @param _where           SQL sentence with the criteria for the match.
   *  @param _sort            SQL sentence with the columns criteria for sorting.
   */
  public static Vector search(Connection _connection, String _where, String _sort)
         throws SQLException
  {
    String query = "SELECT * FROM CENBDT_INFO_MANAGEMENT_ROW ";

    if((_where != null) && (_where.trim().length() > 0))
    {
      query = query + "WHERE " + _where + " ";
    }
    if((_sort != null) && (_sort.trim().length() > 0))
    {
      query = query + " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement ();
    ResultSet ls_rs = myStatement.executeQuery (query);
    Vector myCenbdtInfoManagementRowes = new Vector();
    while (ls_rs.next ())
    {
      CenbdtInfoManagementRow myCenbdtInfoManagementRow = new CenbdtInfoManagementRow();
      myCenbdtInfoManagementRow.loadResultSet(ls_rs);
      myCenbdtInfoManagementRowes.addElement (myCenbdtInfoManagementRow);
    }
    ls_rs.close ();
    myStatement.close ();
    return myCenbdtInfoManagementRowes;
  }


  /**
   *  Returns a ISQLIterator with the elements matching a searching criteria.
   *
   *  @param _connection      Connection to use to access the database.
   *  @param _where           SQL sentence with the criteria for the match.
   *  @param _sort            SQL sentence with the columns criteria for sorting.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
         throws SQLException
  {
    String query = "SELECT * FROM CENBDT_INFO_MANAGEMENT_ROW ";

    if((_where != null) && (_where.trim().length() > 0))
    {
      query = query + "WHERE " + _where + " ";
    }
    if((_sort != null) && (_sort.trim().length() > 0))
    {
      query = query + " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement ();
    ResultSet ls_rs = myStatement.executeQuery (query);
    ISQLIterator itCenbdtInfoManagementRowes = new SQLIterator (ls_rs);
    return itCenbdtInfoManagementRowes;
  }


  /**
   *  Returns the amount of elements that match the searching criteria.
   *
   *  @param _connection    Connection to use to access the database.
   *  @param _where         SQL sentence with the criteria for the search.
   *
   *  @return The amount of elements that match the criteria.
   */
  public static long countByCriteria(Connection _connection, String _where)
         throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INFO_MANAGEMENT_ROW ";
    if((_where != null) && (_where.trim().length() > 0))
    {
      query = query + "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement ();
    ResultSet ls_rs = myStatement.executeQuery (query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close ();
    myStatement.close ();
    return ll_recordCount;
  }


  /**
   *  Returns the sumatory for a column and search criteria.
   *
   *  @param _connection    Connection to use to access the database.
   *  @param _where         SQL sentence with the criteria for the search.
   *
   *  @return The sumatory of the column for the criteria.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName)
         throws SQLException
  {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_INFO_MANAGEMENT_ROW ";
    if((_where != null) && (_where.trim().length() > 0))
    {
      query = query + "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement ();
    ResultSet ls_rs = myStatement.executeQuery (query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close ();
    myStatement.close ();
    return ld_sumatory;
  }


  /**
   *  Returns the result of a column function and search criteria.
   *
   *  @param _connection    Connection to use to access the database.
   *  @param _where         SQL sentence with the criteria for the search.
   *
   *  @return The calculated value of the function/column for the criteria.
   */
   private static Object functionByCriteria(Connection _connection, String _where,
                                           String _columnName, String _function)
         throws SQLException
  {
    String query = "SELECT " + _function + "(" + _columnName +
                    ") AS CALCULATION FROM CENBDT_INFO_MANAGEMENT_ROW ";

    if((_where != null) && (_where.trim().length() > 0))
    {
      query = query + "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement ();
    ResultSet ls_rs = myStatement.executeQuery (query);
    Object obj_result = null;
    if(ls_rs.next())
    {
      obj_result = ls_rs.getObject("CALCULATION");
      if(obj_result instanceof BigDecimal)
      {
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      }
      else if(obj_result instanceof Timestamp)
      {
        obj_result = new Date(((Timestamp)obj_result).getTime());
      }
    }
    ls_rs.close ();
    myStatement.close ();
    return obj_result;
  }

  /**
   *  Returns the maximum of a column and search criteria.
   *
   *  @param _connection    Connection to use to access the database.
   *  @param _where         SQL sentence with the criteria for the search.
   *
   *  @return The maximum of the column for the criteria.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
         throws SQLException
  {
     return functionByCriteria(_connection, _where, _columnName, "MAX");
  }


  /**
   *  Returns the minimum of a column and search criteria.
   *
   *  @param _connection    Connection to use to access the database.
   *  @param _where         SQL sentence with the criteria for the search.
   *
   *  @return The minimum of the column for the criteria.
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName)
         throws SQLException
  {
     return functionByCriteria(_connection, _where, _columnName, "MIN");
  }


  /** Generates a new identifier */
  public void newId (Connection _connection)
         throws SQLException
  {
    ResultSet rs = null;
    Statement st = null;

    try {
      st = _connection.createStatement();
      rs = st.executeQuery ("SELECT CENBDT_SEQ_INFO_MANAG_ROW.NEXTVAL FROM DUAL");
      if (rs.next())
      {
        setIdInfoManagRow (rs.getLong (1));
      }
      rs.close();
    } finally {
      if (st != null)
        st.close();
    }
  }


  /** Generates a new identifier */
  public void newId()
         throws SQLException
  {
    Pool refPool = Pool.getInstance();
    Connection conn = null;

    try {
      conn = refPool.getConnection();
      newId(conn);
    } finally {
      if (conn != null)
        refPool.freeConnection(conn);
    }
  }

  protected static class SQLIterator
        implements ISQLIterator
  {

    ResultSet rs =  null;
    boolean ne  =  false;

    public SQLIterator(ResultSet _rs)
          throws SQLException
    {
      rs = _rs;
      ne = rs.next();
    }

    public boolean hasNext()
          throws SQLException
    {
      return ne;
    }


    public Object next()
          throws SQLException
    {
      if (hasNext())
      {
        CenbdtInfoManagementRow myCenbdtInfoManagementRow = new CenbdtInfoManagementRow();
        myCenbdtInfoManagementRow.loadResultSet(rs);
        ne = rs.next();
        return myCenbdtInfoManagementRow;
      }
      else
        throw new NoSuchElementException();
    }


    public void close()
          throws SQLException
    {
      rs.getStatement().close();
      rs.close();
    }
  }

}//end class CenbdtInfoManagementRow
