package com.cydenex.ocen.mam.reports.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * CenmamRepConfMeasuresXunta - Registerclass.
 * 
 */
public class CenmamRepConfMeasuresXunta
{
  /** id_measures_xunta */
  private long idMeasuresXunta;
  /** id_measures_xunta is null */
  private boolean idMeasuresXuntaNull = true;
  /** id_measures_xunta is modified */
  private boolean idMeasuresXuntaModified = false;

  /** id_rep_measures */
  private long idRepMeasures;
  /** id_rep_measures is null */
  private boolean idRepMeasuresNull = true;
  /** id_rep_measures is modified */
  private boolean idRepMeasuresModified = false;

  /** cod_parameter */
  private String codParameter;
  /** cod_parameter is null */
  private boolean codParameterNull = true;
  /** cod_parameter is modified */
  private boolean codParameterModified = false;

  /** cod_method */
  private String codMethod;
  /** cod_method is null */
  private boolean codMethodNull = true;
  /** cod_method is modified */
  private boolean codMethodModified = false;

  /** limit_up */
  private double limitUp;
  /** limit_up is null */
  private boolean limitUpNull = true;
  /** limit_up is modified */
  private boolean limitUpModified = false;

  /** limit_detection */
  private double limitDetection;
  /** limit_detection is null */
  private boolean limitDetectionNull = true;
  /** limit_detection is modified */
  private boolean limitDetectionModified = false;

  /** height */
  private double height;
  /** height is null */
  private boolean heightNull = true;
  /** height is modified */
  private boolean heightModified = false;

  /** create_date */
  private Date createDate;
  /** create_date is null */
  private boolean createDateNull = true;
  /** create_date is modified */
  private boolean createDateModified = false;

  /** update_date */
  private Date updateDate;
  /** update_date is null */
  private boolean updateDateNull = true;
  /** update_date is modified */
  private boolean updateDateModified = false;

  /** update_program */
  private String updateProgram;
  /** update_program is null */
  private boolean updateProgramNull = true;
  /** update_program is modified */
  private boolean updateProgramModified = false;

  /** update_user */
  private String updateUser;
  /** update_user is null */
  private boolean updateUserNull = true;
  /** update_user is modified */
  private boolean updateUserModified = false;

  /** optimist_lock */
  private long optimistLock;
  /** optimist_lock is null */
  private boolean optimistLockNull = true;
  /** optimist_lock is modified */
  private boolean optimistLockModified = false;

  /** units */
  private String units;
  /** units is null */
  private boolean unitsNull = true;
  /** units is modified */
  private boolean unitsModified = false;

  /** check_power */
  private boolean checkPower;
  /** check_power is null */
  private boolean checkPowerNull = true;
  /** check_power is modified */
  private boolean checkPowerModified = false;


  /**
   * Get id_measures_xunta
   * @return long
   */
  public long getIdMeasuresXunta() 
  {
    return idMeasuresXunta;
  }

  /**
   * Set id_measures_xunta
   * @param _idMeasuresXunta long
   */
  public void setIdMeasuresXunta(long _idMeasuresXunta) 
  {
    idMeasuresXunta = _idMeasuresXunta;
    idMeasuresXuntaModified = true;
    idMeasuresXuntaNull = false;
  }

  /**
   * Set to null id_measures_xunta
   */
  public void setNullIdMeasuresXunta() 
  {
    idMeasuresXunta = 0;
    idMeasuresXuntaModified = true;
    idMeasuresXuntaNull = true;
  }

  /**
   * Sum all the instance cenmam_rep_conf_measures_xunta.id_measures_xunta attributes.
   * @param _connection Connection
   * @param _where String
   * @return double
   * @exception java.sql.SQLException
   */
  public static double sumIdMeasuresXunta(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_MEASURES_XUNTA");
  }

  /**
   * Getter for is null flag of id_measures_xunta
   * @return boolean
   */
  public boolean isNullIdMeasuresXunta() 
  {
    return idMeasuresXuntaNull;
  }

  /**
   * Get id_rep_measures
   * @return long
   */
  public long getIdRepMeasures() 
  {
    return idRepMeasures;
  }

  /**
   * Set id_rep_measures
   * @param _idRepMeasures long
   */
  public void setIdRepMeasures(long _idRepMeasures) 
  {
    idRepMeasures = _idRepMeasures;
    idRepMeasuresModified = true;
    idRepMeasuresNull = false;
  }

  /**
   * Set to null id_rep_measures
   */
  public void setNullIdRepMeasures() 
  {
    idRepMeasures = 0;
    idRepMeasuresModified = true;
    idRepMeasuresNull = true;
  }

  /**
   * Sum all the instance cenmam_rep_conf_measures_xunta.id_rep_measures attributes.
   * @param _connection Connection
   * @param _where String
   * @return double
   * @exception java.sql.SQLException
   */
  public static double sumIdRepMeasures(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_REP_MEASURES");
  }

  /**
   * Getter for is null flag of id_rep_measures
   * @return boolean
   */
  public boolean isNullIdRepMeasures() 
  {
    return idRepMeasuresNull;
  }

  /**
   * Get cod_parameter
   * @return String
   */
  public String getCodParameter() 
  {
    if (codParameter == null) { return ""; }
    if (codParameter.equals("null")) { return ""; }
    return codParameter;
  }

  /**
   * Set cod_parameter
   * @param _codParameter String
   */
  public void setCodParameter(String _codParameter) 
  {
    codParameter = _codParameter;
    codParameterModified = true;
    codParameterNull = (codParameter == null);
  }

  /**
   * Set to null cod_parameter
   */
  public void setNullCodParameter() 
  {
    codParameter = null;
    codParameterModified = true;
    codParameterNull = true;
  }

  /**
   * Getter for is null flag of cod_parameter
   * @return boolean
   */
  public boolean isNullCodParameter() 
  {
    return codParameterNull;
  }

  /**
   * Get cod_method
   * @return String
   */
  public String getCodMethod() 
  {
    if (codMethod == null) { return ""; }
    if (codMethod.equals("null")) { return ""; }
    return codMethod;
  }

  /**
   * Set cod_method
   * @param _codMethod String
   */
  public void setCodMethod(String _codMethod) 
  {
    codMethod = _codMethod;
    codMethodModified = true;
    codMethodNull = (codMethod == null);
  }

  /**
   * Set to null cod_method
   */
  public void setNullCodMethod() 
  {
    codMethod = null;
    codMethodModified = true;
    codMethodNull = true;
  }

  /**
   * Getter for is null flag of cod_method
   * @return boolean
   */
  public boolean isNullCodMethod() 
  {
    return codMethodNull;
  }

  /**
   * Get limit_up
   * @return double
   */
  public double getLimitUp() 
  {
    return limitUp;
  }

  /**
   * Set limit_up
   * @param _limitUp double
   */
  public void setLimitUp(double _limitUp) 
  {
    limitUp = _limitUp;
    limitUpModified = true;
    limitUpNull = false;
  }

  /**
   * Set to null limit_up
   */
  public void setNullLimitUp() 
  {
    limitUp = 0;
    limitUpModified = true;
    limitUpNull = true;
  }

  /**
   * Sum all the instance cenmam_rep_conf_measures_xunta.limit_up attributes.
   * @param _connection Connection
   * @param _where String
   * @return double
   * @exception java.sql.SQLException
   */
  public static double sumLimitUp(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection, _where, "LIMIT_UP");
  }

  /**
   * Getter for is null flag of limit_up
   * @return boolean
   */
  public boolean isNullLimitUp() 
  {
    return limitUpNull;
  }

  /**
   * Get limit_detection
   * @return double
   */
  public double getLimitDetection() 
  {
    return limitDetection;
  }

  /**
   * Set limit_detection
   * @param _limitDetection double
   */
  public void setLimitDetection(double _limitDetection) 
  {
    limitDetection = _limitDetection;
    limitDetectionModified = true;
    limitDetectionNull = false;
  }

  /**
   * Set to null limit_detection
   */
  public void setNullLimitDetection() 
  {
    limitDetection = 0;
    limitDetectionModified = true;
    limitDetectionNull = true;
  }

  /**
   * Sum all the instance cenmam_rep_conf_measures_xunta.limit_detection attributes.
   * @param _connection Connection
   * @param _where String
   * @return double
   * @exception java.sql.SQLException
   */
  public static double sumLimitDetection(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection, _where, "LIMIT_DETECTION");
  }

  /**
   * Getter for is null flag of limit_detection
   * @return boolean
   */
  public boolean isNullLimitDetection() 
  {
    return limitDetectionNull;
  }

  /**
   * Get height
   * @return double
   */
  public double getHeight() 
  {
    return height;
  }

  /**
   * Set height
   * @param _height double
   */
  public void setHeight(double _height) 
  {
    height = _height;
    heightModified = true;
    heightNull = false;
  }

  /**
   * Set to null height
   */
  public void setNullHeight() 
  {
    height = 0;
    heightModified = true;
    heightNull = true;
  }

  /**
   * Sum all the instance cenmam_rep_conf_measures_xunta.height attributes.
   * @param _connection Connection
   * @param _where String
   * @return double
   * @exception java.sql.SQLException
   */
  public static double sumHeight(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection, _where, "HEIGHT");
  }

  /**
   * Getter for is null flag of height
   * @return boolean
   */
  public boolean isNullHeight() 
  {
    return heightNull;
  }

  /**
   * Get create_date
   * @return Date
   */
  public Date getCreateDate() 
  {
    return createDate;
  }

  /**
   * Set create_date
   * @param _createDate Date
   */
  public void setCreateDate(Date _createDate) 
  {
    createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    createDateModified = true;
    createDateNull = (createDate == null);
  }

  /**
   * Set create_date with extended values
   * @param _createDate Date
   */
  public void setCreateDateExtended(Date _createDate) 
  {
    createDate = _createDate;
    createDateModified = true;
    createDateNull = (createDate == null);
  }

  /**
   * Set to null create_date
   */
  public void setNullCreateDate() 
  {
    createDate = null;
    createDateModified = true;
    createDateNull = true;
  }

  /**
   * Getter for is null flag of create_date
   * @return boolean
   */
  public boolean isNullCreateDate() 
  {
    return createDateNull;
  }

  /**
   * Get update_date
   * @return Date
   */
  public Date getUpdateDate() 
  {
    return updateDate;
  }

  /**
   * Set update_date
   * @param _updateDate Date
   */
  public void setUpdateDate(Date _updateDate) 
  {
    updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    updateDateModified = true;
    updateDateNull = (updateDate == null);
  }

  /**
   * Set update_date with extended values
   * @param _updateDate Date
   */
  public void setUpdateDateExtended(Date _updateDate) 
  {
    updateDate = _updateDate;
    updateDateModified = true;
    updateDateNull = (updateDate == null);
  }

  /**
   * Set to null update_date
   */
  public void setNullUpdateDate() 
  {
    updateDate = null;
    updateDateModified = true;
    updateDateNull = true;
  }

  /**
   * Getter for is null flag of update_date
   * @return boolean
   */
  public boolean isNullUpdateDate() 
  {
    return updateDateNull;
  }

  /**
   * Get update_program
   * @return String
   */
  public String getUpdateProgram() 
  {
    if (updateProgram == null) { return ""; }
    if (updateProgram.equals("null")) { return ""; }
    return updateProgram;
  }

  /**
   * Set update_program
   * @param _updateProgram String
   */
  public void setUpdateProgram(String _updateProgram) 
  {
    updateProgram = _updateProgram;
    updateProgramModified = true;
    updateProgramNull = (updateProgram == null);
  }

  /**
   * Set to null update_program
   */
  public void setNullUpdateProgram() 
  {
    updateProgram = null;
    updateProgramModified = true;
    updateProgramNull = true;
  }

  /**
   * Getter for is null flag of update_program
   * @return boolean
   */
  public boolean isNullUpdateProgram() 
  {
    return updateProgramNull;
  }

  /**
   * Get update_user
   * @return String
   */
  public String getUpdateUser() 
  {
    if (updateUser == null) { return ""; }
    if (updateUser.equals("null")) { return ""; }
    return updateUser;
  }

  /**
   * Set update_user
   * @param _updateUser String
   */
  public void setUpdateUser(String _updateUser) 
  {
    updateUser = _updateUser;
    updateUserModified = true;
    updateUserNull = (updateUser == null);
  }

  /**
   * Set to null update_user
   */
  public void setNullUpdateUser() 
  {
    updateUser = null;
    updateUserModified = true;
    updateUserNull = true;
  }

  /**
   * Getter for is null flag of update_user
   * @return boolean
   */
  public boolean isNullUpdateUser() 
  {
    return updateUserNull;
  }

  /**
   * Get optimist_lock
   * @return long
   */
  public long getOptimistLock() 
  {
    return optimistLock;
  }

  /**
   * Set optimist_lock
   * @param _optimistLock long
   */
  public void setOptimistLock(long _optimistLock) 
  {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  /**
   * Set to null optimist_lock
   */
  public void setNullOptimistLock() 
  {
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  /**
   * Sum all the instance cenmam_rep_conf_measures_xunta.optimist_lock attributes.
   * @param _connection Connection
   * @param _where String
   * @return double
   * @exception java.sql.SQLException
   */
  public static double sumOptimistLock(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  /**
   * Getter for is null flag of optimist_lock
   * @return boolean
   */
  public boolean isNullOptimistLock() 
  {
    return optimistLockNull;
  }

  /**
   * Get units
   * @return String
   */
  public String getUnits() 
  {
    if (units == null) { return ""; }
    if (units.equals("null")) { return ""; }
    return units;
  }

  /**
   * Set units
   * @param _units String
   */
  public void setUnits(String _units) 
  {
    units = _units;
    unitsModified = true;
    unitsNull = (units == null);
  }

  /**
   * Set to null units
   */
  public void setNullUnits() 
  {
    units = null;
    unitsModified = true;
    unitsNull = true;
  }

  /**
   * Getter for is null flag of units
   * @return boolean
   */
  public boolean isNullUnits() 
  {
    return unitsNull;
  }

  /**
   * Get check_power
   * @return boolean
   */
  public boolean getCheckPower() 
  {
    return checkPower;
  }

  /**
   * Set check_power
   * @param _checkPower boolean
   */
  public void setCheckPower(boolean _checkPower) 
  {
    checkPower = _checkPower;
    checkPowerModified = true;
    checkPowerNull = false;
  }

  /**
   * Set to null check_power
   */
  public void setNullCheckPower() 
  {
    checkPower = false;
    checkPowerModified = true;
    checkPowerNull = true;
  }

  /**
   * Sum all the instance cenmam_rep_conf_measures_xunta.check_power attributes.
   * @param _connection Connection
   * @param _where String
   * @return double
   * @exception java.sql.SQLException
   */
  public static double sumCheckPower(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection, _where, "CHECK_POWER");
  }

  /**
   * Getter for is null flag of check_power
   * @return boolean
   */
  public boolean isNullCheckPower() 
  {
    return checkPowerNull;
  }

  /**
   * Creates a new Register object
   *
   */
  public CenmamRepConfMeasuresXunta()
  {
  } // ()

  /**
   * Generates a copy of the current instance.<br>
   * @return com.cydenex.ocen.mam.reports.persistence.CenmamRepConfMeasuresXunta
   */
  public CenmamRepConfMeasuresXunta copy()
  {
    CenmamRepConfMeasuresXunta newObj = new CenmamRepConfMeasuresXunta();
    if ( idMeasuresXuntaNull )
    {
      newObj.setNullIdMeasuresXunta();
    } // if
    else
    {
      newObj.setIdMeasuresXunta( getIdMeasuresXunta() );
    } // else
    if ( idRepMeasuresNull )
    {
      newObj.setNullIdRepMeasures();
    } // if
    else
    {
      newObj.setIdRepMeasures( getIdRepMeasures() );
    } // else
    if ( codParameterNull )
    {
      newObj.setNullCodParameter();
    } // if
    else
    {
      newObj.setCodParameter( getCodParameter() );
    } // else
    if ( codMethodNull )
    {
      newObj.setNullCodMethod();
    } // if
    else
    {
      newObj.setCodMethod( getCodMethod() );
    } // else
    if ( limitUpNull )
    {
      newObj.setNullLimitUp();
    } // if
    else
    {
      newObj.setLimitUp( getLimitUp() );
    } // else
    if ( limitDetectionNull )
    {
      newObj.setNullLimitDetection();
    } // if
    else
    {
      newObj.setLimitDetection( getLimitDetection() );
    } // else
    if ( heightNull )
    {
      newObj.setNullHeight();
    } // if
    else
    {
      newObj.setHeight( getHeight() );
    } // else
    if ( createDateNull )
    {
      newObj.setNullCreateDate();
    } // if
    else
    {
      newObj.setCreateDate( getCreateDate() );
    } // else
    if ( updateDateNull )
    {
      newObj.setNullUpdateDate();
    } // if
    else
    {
      newObj.setUpdateDate( getUpdateDate() );
    } // else
    if ( updateProgramNull )
    {
      newObj.setNullUpdateProgram();
    } // if
    else
    {
      newObj.setUpdateProgram( getUpdateProgram() );
    } // else
    if ( updateUserNull )
    {
      newObj.setNullUpdateUser();
    } // if
    else
    {
      newObj.setUpdateUser( getUpdateUser() );
    } // else
    if ( optimistLockNull )
    {
      newObj.setNullOptimistLock();
    } // if
    else
    {
      newObj.setOptimistLock( getOptimistLock() );
    } // else
    if ( unitsNull )
    {
      newObj.setNullUnits();
    } // if
    else
    {
      newObj.setUnits( getUnits() );
    } // else
    if ( checkPowerNull )
    {
      newObj.setNullCheckPower();
    } // if
    else
    {
      newObj.setCheckPower( getCheckPower() );
    } // else
    return( newObj );
  }

  /**
   * Contains the SQL sentence for the insert operation.<br>
   */
  private static final String SQL_INSERT_ALL =
  "INSERT INTO CENMAM_REP_CONF_MEASURES_XUNTA(ID_MEASURES_XUNTA,ID_REP_MEASURES,COD_PARAMETER,COD_METHOD,LIMIT_UP,LIMIT_DETECTION,HEIGHT,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,UNITS,CHECK_POWER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

  /**
   * Contains the SQL sentence for the delete operation.<br>
   */
  private static final String SQL_DELETE =
  "DELETE FROM CENMAM_REP_CONF_MEASURES_XUNTA WHERE ID_MEASURES_XUNTA=? AND OPTIMIST_LOCK=?";

  /**
   * Contains the SQL sentence for the read operation.<br>
   */
  private static final String SQL_READ =
  "SELECT * FROM CENMAM_REP_CONF_MEASURES_XUNTA WHERE ID_MEASURES_XUNTA=?";

  /**
   * Reset all the values of the modified flags.<br>
   */
  protected void resetModifiedFlags()
  {
    idMeasuresXuntaModified = false;
    idRepMeasuresModified = false;
    codParameterModified = false;
    codMethodModified = false;
    limitUpModified = false;
    limitDetectionModified = false;
    heightModified = false;
    createDateModified = false;
    updateDateModified = false;
    updateProgramModified = false;
    updateUserModified = false;
    optimistLockModified = false;
    unitsModified = false;
    checkPowerModified = false;
  }

  /**
   * Set all the values of the modified flags.<br>
   */
  protected void setModifiedFlags()
  {
    idMeasuresXuntaModified = true;
    idRepMeasuresModified = true;
    codParameterModified = true;
    codMethodModified = true;
    limitUpModified = true;
    limitDetectionModified = true;
    heightModified = true;
    createDateModified = true;
    updateDateModified = true;
    updateProgramModified = true;
    updateUserModified = true;
    optimistLockModified = true;
    unitsModified = true;
    checkPowerModified = true;
  }

  /**
   * Inserts the information of the current instance in the data base.<br>
   * @return boolean
   * @exception java.sql.SQLException
   */
  public boolean insert(Connection _connection)
    throws SQLException
  {
    StringBuffer strColumns = new StringBuffer(202);
    StringBuffer strValues = new StringBuffer(42);
    char cFirstTime = ' ';
    if (idMeasuresXuntaModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_MEASURES_XUNTA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } // if
    if (idRepMeasuresModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_REP_MEASURES");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } // if
    if (codParameterModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_PARAMETER");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } // if
    if (codMethodModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_METHOD");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } // if
    if (limitUpModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("LIMIT_UP");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } // if
    if (limitDetectionModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("LIMIT_DETECTION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } // if
    if (heightModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("HEIGHT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } // if
    if (createDateModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CREATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } // if
    if (updateDateModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } // if
    if (updateProgramModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } // if
    if (updateUserModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_USER");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } // if
    if (unitsModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UNITS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } // if
    if (checkPowerModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CHECK_POWER");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } // if
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("OPTIMIST_LOCK");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    StringBuffer strSentence = new StringBuffer("INSERT INTO CENMAM_REP_CONF_MEASURES_XUNTA(".length() + strColumns.length() + ") VALUES (".length() + strValues.length() + ")".length());
    strSentence.append("INSERT INTO CENMAM_REP_CONF_MEASURES_XUNTA(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(strSentence.toString());
      if (idMeasuresXuntaModified)
      {
        if ( idMeasuresXuntaNull )
        {
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        } // if
        else
        {
          ps.setLong(iIndex,idMeasuresXunta);
        } // else
        iIndex++;
      } // if
      if (idRepMeasuresModified)
      {
        if ( idRepMeasuresNull )
        {
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        } // if
        else
        {
          ps.setLong(iIndex,idRepMeasures);
        } // else
        iIndex++;
      } // if
      if (codParameterModified)
      {
        if ( codParameterNull )
        {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        } // if
        else
        {
          ps.setString(iIndex,codParameter);
        } // else
        iIndex++;
      } // if
      if (codMethodModified)
      {
        if ( codMethodNull )
        {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        } // if
        else
        {
          ps.setString(iIndex,codMethod);
        } // else
        iIndex++;
      } // if
      if (limitUpModified)
      {
        if ( limitUpNull )
        {
          ps.setNull(iIndex,java.sql.Types.DOUBLE);
        } // if
        else
        {
          ps.setDouble(iIndex,limitUp);
        } // else
        iIndex++;
      } // if
      if (limitDetectionModified)
      {
        if ( limitDetectionNull )
        {
          ps.setNull(iIndex,java.sql.Types.DOUBLE);
        } // if
        else
        {
          ps.setDouble(iIndex,limitDetection);
        } // else
        iIndex++;
      } // if
      if (heightModified)
      {
        if ( heightNull )
        {
          ps.setNull(iIndex,java.sql.Types.DOUBLE);
        } // if
        else
        {
          ps.setDouble(iIndex,height);
        } // else
        iIndex++;
      } // if
      if (createDateModified)
      {
        if ( createDateNull )
        {
          ps.setNull(iIndex,java.sql.Types.DATE);
        } // if
        else
        {
          ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
        } // else
        iIndex++;
      } // if
      if (updateDateModified)
      {
        if ( updateDateNull )
        {
          ps.setNull(iIndex,java.sql.Types.DATE);
        } // if
        else
        {
          ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
        } // else
        iIndex++;
      } // if
      if (updateProgramModified)
      {
        if ( updateProgramNull )
        {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        } // if
        else
        {
          ps.setString(iIndex,updateProgram);
        } // else
        iIndex++;
      } // if
      if (updateUserModified)
      {
        if ( updateUserNull )
        {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        } // if
        else
        {
          ps.setString(iIndex,updateUser);
        } // else
        iIndex++;
      } // if
      if (unitsModified)
      {
        if ( unitsNull )
        {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        } // if
        else
        {
          ps.setString(iIndex,units);
        } // else
        iIndex++;
      } // if
      if (checkPowerModified)
      {
        if ( checkPowerNull )
        {
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        } // if
        else
        {
          if (checkPower)
          {
            ps.setInt(iIndex,1);
          }
          else
          {
            ps.setInt(iIndex,0);
          }
        } // else
        iIndex++;
      } // if
      ps.setLong(iIndex,1);
      setOptimistLock(1);
      ps.executeUpdate();
    }
    finally
    {
      if (ps != null)
      {
        ps.close();
      } // if
    } // finally
    resetModifiedFlags();
    return( true );
  }

  /**
   * Inserts the information of the current instance in the data base.<br>
   * The insert is done for all the fields in the table CENMAM_REP_CONF_MEASURES_XUNTA.<br>
   * @param _connection Connection
   * @return boolean
   * @exception java.sql.SQLException
   */
  public boolean insertAll(Connection _connection)
    throws SQLException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(CenmamRepConfMeasuresXunta.SQL_INSERT_ALL);
      if ( idMeasuresXuntaNull )
      {
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      } // if
      else
      {
        ps.setLong(iIndex,idMeasuresXunta);
      } // else
      iIndex++;
      if ( idRepMeasuresNull )
      {
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      } // if
      else
      {
        ps.setLong(iIndex,idRepMeasures);
      } // else
      iIndex++;
      if ( codParameterNull )
      {
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      } // if
      else
      {
        ps.setString(iIndex,codParameter);
      } // else
      iIndex++;
      if ( codMethodNull )
      {
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      } // if
      else
      {
        ps.setString(iIndex,codMethod);
      } // else
      iIndex++;
      if ( limitUpNull )
      {
        ps.setNull(iIndex,java.sql.Types.DOUBLE);
      } // if
      else
      {
        ps.setDouble(iIndex,limitUp);
      } // else
      iIndex++;
      if ( limitDetectionNull )
      {
        ps.setNull(iIndex,java.sql.Types.DOUBLE);
      } // if
      else
      {
        ps.setDouble(iIndex,limitDetection);
      } // else
      iIndex++;
      if ( heightNull )
      {
        ps.setNull(iIndex,java.sql.Types.DOUBLE);
      } // if
      else
      {
        ps.setDouble(iIndex,height);
      } // else
      iIndex++;
      if ( createDateNull )
      {
        ps.setNull(iIndex,java.sql.Types.DATE);
      } // if
      else
      {
        ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
      } // else
      iIndex++;
      if ( updateDateNull )
      {
        ps.setNull(iIndex,java.sql.Types.DATE);
      } // if
      else
      {
        ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
      } // else
      iIndex++;
      if ( updateProgramNull )
      {
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      } // if
      else
      {
        ps.setString(iIndex,updateProgram);
      } // else
      iIndex++;
      if ( updateUserNull )
      {
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      } // if
      else
      {
        ps.setString(iIndex,updateUser);
      } // else
      iIndex++;
      if ( unitsNull )
      {
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      } // if
      else
      {
        ps.setString(iIndex,units);
      } // else
      iIndex++;
      if ( checkPowerNull )
      {
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      } // if
      else
      {
        ps.setInt(iIndex,((checkPower)?(1):(0)));
      } // else
      iIndex++;
      ps.setLong(iIndex,1);
      setOptimistLock(1);
      ps.executeUpdate();
    }
    finally
    {
      if (ps != null)
      {
        ps.close();
      } // if
    } // finally
    resetModifiedFlags();
    return( true );
  }

  /**
   * Update only the fields that have been modified.<br>
   * Then resets all the modified flag to avoid unnecessary updates.<br>
   * @param _connection Connection
   * @return boolean
   * @exception java.sql.SQLException
   * @exception isf.persistence.GcgcCorruptedRegisterException
   */
  public boolean update(Connection _connection)
    throws SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(230);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;
    if (idMeasuresXuntaModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_MEASURES_XUNTA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // if
    if (idRepMeasuresModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_REP_MEASURES");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // if
    if (codParameterModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_PARAMETER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // if
    if (codMethodModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_METHOD");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // if
    if (limitUpModified)
    {
      strSet.append(cFirstTime);
      strSet.append("LIMIT_UP");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // if
    if (limitDetectionModified)
    {
      strSet.append(cFirstTime);
      strSet.append("LIMIT_DETECTION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // if
    if (heightModified)
    {
      strSet.append(cFirstTime);
      strSet.append("HEIGHT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // if
    if (createDateModified)
    {
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // if
    if (updateDateModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // if
    if (updateProgramModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // if
    if (updateUserModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // if
    if (unitsModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UNITS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // if
    if (checkPowerModified)
    {
      strSet.append(cFirstTime);
      strSet.append("CHECK_POWER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // if
      strSet.append(cFirstTime);
      strSet.append("OPTIMIST_LOCK");
      strSet.append("=?");
    if (hasColumnToUpdate)
    {
      StringBuffer strSentence = new StringBuffer("UPDATE CENMAM_REP_CONF_MEASURES_XUNTA SET ".length() + strSet.length() + " WHERE ID_MEASURES_XUNTA=? AND OPTIMIST_LOCK=?".length());
      strSentence.append("UPDATE CENMAM_REP_CONF_MEASURES_XUNTA SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_MEASURES_XUNTA=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try
      {
        psUpdate = _connection.prepareStatement(strSentence.toString());
      if (idMeasuresXuntaModified)
      {
        if ( idMeasuresXuntaNull )
        {
          psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
        } // if
        else
        {
        psUpdate.setLong(iIndex,idMeasuresXunta);
        } // else
        iIndex++;
      } // if
      if (idRepMeasuresModified)
      {
        if ( idRepMeasuresNull )
        {
          psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
        } // if
        else
        {
        psUpdate.setLong(iIndex,idRepMeasures);
        } // else
        iIndex++;
      } // if
      if (codParameterModified)
      {
        if ( codParameterNull )
        {
          psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
        } // if
        else
        {
        psUpdate.setString(iIndex,codParameter);
        } // else
        iIndex++;
      } // if
      if (codMethodModified)
      {
        if ( codMethodNull )
        {
          psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
        } // if
        else
        {
        psUpdate.setString(iIndex,codMethod);
        } // else
        iIndex++;
      } // if
      if (limitUpModified)
      {
        if ( limitUpNull )
        {
          psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
        } // if
        else
        {
        psUpdate.setDouble(iIndex,limitUp);
        } // else
        iIndex++;
      } // if
      if (limitDetectionModified)
      {
        if ( limitDetectionNull )
        {
          psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
        } // if
        else
        {
        psUpdate.setDouble(iIndex,limitDetection);
        } // else
        iIndex++;
      } // if
      if (heightModified)
      {
        if ( heightNull )
        {
          psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
        } // if
        else
        {
        psUpdate.setDouble(iIndex,height);
        } // else
        iIndex++;
      } // if
      if (createDateModified)
      {
        if ( createDateNull )
        {
          psUpdate.setNull(iIndex,java.sql.Types.DATE);
        } // if
        else
        {
        psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
        } // else
        iIndex++;
      } // if
      if (updateDateModified)
      {
        if ( updateDateNull )
        {
          psUpdate.setNull(iIndex,java.sql.Types.DATE);
        } // if
        else
        {
        psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
        } // else
        iIndex++;
      } // if
      if (updateProgramModified)
      {
        if ( updateProgramNull )
        {
          psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
        } // if
        else
        {
        psUpdate.setString(iIndex,updateProgram);
        } // else
        iIndex++;
      } // if
      if (updateUserModified)
      {
        if ( updateUserNull )
        {
          psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
        } // if
        else
        {
        psUpdate.setString(iIndex,updateUser);
        } // else
        iIndex++;
      } // if
      if (unitsModified)
      {
        if ( unitsNull )
        {
          psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
        } // if
        else
        {
        psUpdate.setString(iIndex,units);
        } // else
        iIndex++;
      } // if
      if (checkPowerModified)
      {
        if ( checkPowerNull )
        {
          psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
        } // if
        else
        {
          if (checkPower)
          {
            psUpdate.setInt(iIndex,1);
          }
          else
          {
            psUpdate.setInt(iIndex,0);
          }
        } // else
        iIndex++;
      } // if
    if (optimistLock < 99)
    {
      lNextOptimistLock = optimistLock + 1;
    } // if
    else
    {
      lNextOptimistLock = 1;
    } // else
    psUpdate.setLong(iIndex,lNextOptimistLock);
        iIndex++;
      psUpdate.setLong(iIndex,idMeasuresXunta);
    iIndex++;
    psUpdate.setLong(iIndex,optimistLock);
          if (psUpdate.executeUpdate() == 0)
        {
          throw new GcgcCorruptedRegisterException ("No rows updated in table CENMAM_REP_CONF_MEASURES_XUNTA");
        } // if
      }
      finally
      {
        if (psUpdate != null)
        {
          psUpdate.close();
        } // if
      } // finally
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    } // if
    return( true );
  }

  /**
   * Deletes the information of the current instance from the data base.<br>
   * @param _connection Connection
   * @return boolean
   * @exception java.sql.SQLException
   * @exception isf.persistence.GcgcCorruptedRegisterException
   */
  public boolean delete(Connection _connection)
    throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(CenmamRepConfMeasuresXunta.SQL_DELETE);
      ps.setLong(iIndex,idMeasuresXunta);
      iIndex++;
      ps.setLong(iIndex,optimistLock);
      if (ps.executeUpdate() == 0)
      {
        throw new GcgcCorruptedRegisterException ("No rows updated in table CENMAM_REP_CONF_MEASURES_XUNTA");
      } // if
    }
    finally
    {
      if (ps != null)
      {
        ps.close();
      } // if
    } // finally
    setModifiedFlags();
    return( true );
  }

  /**
   * Select the information from the data base of the register according with the primary key(s).<br>
   * @param _connection Connection
   * @param _idMeasuresXunta long
   * @return CenmamRepConfMeasuresXunta
   * @exception java.sql.SQLException
   */
  public static CenmamRepConfMeasuresXunta read(Connection _connection, long _idMeasuresXunta)
    throws SQLException
  {
    CenmamRepConfMeasuresXunta refCenmamRepConfMeasuresXunta = new CenmamRepConfMeasuresXunta();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(CenmamRepConfMeasuresXunta.SQL_READ);
    ps.setLong(iIndex,_idMeasuresXunta);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next())
    {
      refCenmamRepConfMeasuresXunta.loadResultSet(rs);
    } // if
    else
    {
      refCenmamRepConfMeasuresXunta = null;
    } // else
    ps.close();
    return( refCenmamRepConfMeasuresXunta );
  }

  /**
   * Loads the data base information of the result set in the current register.<br>
   * @param _rs ResultSet
   * @exception java.sql.SQLException
   */
  public void loadResultSet(ResultSet _rs)
    throws SQLException
  {
    idMeasuresXunta = _rs.getLong("ID_MEASURES_XUNTA");
    idMeasuresXuntaNull = _rs.wasNull();

    idRepMeasures = _rs.getLong("ID_REP_MEASURES");
    idRepMeasuresNull = _rs.wasNull();

    codParameter = _rs.getString("COD_PARAMETER");
    codParameterNull = _rs.wasNull();

    codMethod = _rs.getString("COD_METHOD");
    codMethodNull = _rs.wasNull();

    limitUp = _rs.getDouble("LIMIT_UP");
    limitUpNull = _rs.wasNull();

    limitDetection = _rs.getDouble("LIMIT_DETECTION");
    limitDetectionNull = _rs.wasNull();

    height = _rs.getDouble("HEIGHT");
    heightNull = _rs.wasNull();

    java.sql.Date dateCreateDate = _rs.getDate("CREATE_DATE");
    if (dateCreateDate != null)
    {
      createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
    } // if
    else
    {
      createDate = null;
    } // else
    createDateNull = _rs.wasNull();
    java.sql.Date dateUpdateDate = _rs.getDate("UPDATE_DATE");
    if (dateUpdateDate != null)
    {
      updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
    } // if
    else
    {
      updateDate = null;
    } // else
    updateDateNull = _rs.wasNull();
    updateProgram = _rs.getString("UPDATE_PROGRAM");
    updateProgramNull = _rs.wasNull();

    updateUser = _rs.getString("UPDATE_USER");
    updateUserNull = _rs.wasNull();

    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();

    units = _rs.getString("UNITS");
    unitsNull = _rs.wasNull();

    checkPower = _rs.getBoolean("CHECK_POWER");
    checkPowerNull = _rs.wasNull();

    resetModifiedFlags();
  }

  /**
   * Loads the data base information of the current register result set in a Vector.<br>
   * @param _connection Connection
   * @param _where String
   * @param _sort String
   * @return java.util.Vector
   * @exception java.sql.SQLException
   */
  public static Vector search(Connection _connection, String _where, String _sort)
    throws SQLException
  {
    String query = "SELECT * FROM CENMAM_REP_CONF_MEASURES_XUNTA ";
    if ( _where != null && _where.trim().length() > 0 )
    {
      query += "WHERE " + _where + " ";
    } // if
    if ( _sort != null && _sort.trim().length() > 0 )
    {
      query += " ORDER BY " + _sort + " ";
    } // if
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenmamRepConfMeasuresXuntaes = new Vector();
    while (ls_rs.next())
    {
      CenmamRepConfMeasuresXunta myCenmamRepConfMeasuresXunta = new CenmamRepConfMeasuresXunta();
      myCenmamRepConfMeasuresXunta.loadResultSet( ls_rs );
      myCenmamRepConfMeasuresXuntaes.addElement( myCenmamRepConfMeasuresXunta );
    } // while
    ls_rs.close();
    myStatement.close();
    return( myCenmamRepConfMeasuresXuntaes );
  }

  /**
   * Class to wrap the current result set through an iterator interface.<br>
   * It's only usefull between open and close connection functions.<br>
   *
   */
  protected static class SQLIterator implements ISQLIterator
  {
    ResultSet rs;

    /** Whether a next row is available */
    boolean ne;

    /**
     * Creates a new SQLIterator object
     */
    public SQLIterator(ResultSet _rs)
      throws
        SQLException
    {
      rs = _rs;
      ne = rs.next();
    } // ()

    /**
     * Is there any more elements in the wrapped resultset?
     */
    public boolean hasNext()
      throws
        SQLException
    {
      return( ne );
    } // hasNext()

    /**
     * Get the next element.
     * @return Object
     */
    public Object next()
      throws
        SQLException
    {
      if ( hasNext() )
      {
        CenmamRepConfMeasuresXunta myCenmamRepConfMeasuresXunta = new CenmamRepConfMeasuresXunta();
        myCenmamRepConfMeasuresXunta.loadResultSet( rs );
        ne = rs.next();
        return( myCenmamRepConfMeasuresXunta );
      } // if
      else
      {
        throw new NoSuchElementException();
      } // else
    } // next ()

    /**
     * Close the result set and the statement related to it.
     */
    public void close()
      throws
        SQLException
    {
      rs.getStatement().close();
      rs.close();
    } // close()

  }
  /**
   * Creates an iterator object with the current result set.<br>
   * This kind of objects doesn't load the information until it's needed.<br>
   * @param _connection Connection
   * @param _where String
   * @param _sort String
   * @return isf.persistence.ISQLIterator
   * @exception java.sql.SQLException
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
    throws SQLException
  {
    String query = "SELECT * FROM CENMAM_REP_CONF_MEASURES_XUNTA ";
    if ( _where != null && _where.trim().length() > 0 )
    {
      query += "WHERE " + _where + " ";
    } // if
    if ( _sort != null && _sort.trim().length() > 0 )
    {
      query += " ORDER BY " + _sort + " ";
    } // if
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenmamRepConfMeasuresXuntaes = new SQLIterator( ls_rs );
    return( itCenmamRepConfMeasuresXuntaes );
  }

  /**
   * Counts the entities of the database according with the WhereClause.<br>
   * @param _connection Connection
   * @param _where String
   * @return long
   * @exception java.sql.SQLException
   */
  public static long countByCriteria(Connection _connection, String _where)
    throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_REP_CONF_MEASURES_XUNTA ";
    if ( _where != null && _where.trim().length() > 0 )
    {
      query += "WHERE " + _where + " ";
    } // if
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return( ll_recordCount );
  }

  /**
   * Adds all the column values for the table entities that meets the WhereClause condition.<br>
   * @param _connection Connection
   * @param _where String
   * @param _columnName String
   * @return double
   * @exception java.sql.SQLException
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException
  {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_REP_CONF_MEASURES_XUNTA ";
    if ( _where != null && _where.trim().length() > 0 )
    {
      query += "WHERE " + _where + " ";
    } // if
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return( ld_sumatory );
  }

  /**
   * Executes a SQL sentence for the result of retrieving the the column values of certain column using a SQL related function.<br>
   * The TableName is included in the Statement so do not include it in the _where condition.
   * @param _connection Connection
   * @param _where java.lang.String
   * @param _function java.lang.String
   * @param _columnName java.lang.String
   * @return java.lang.Object
   * @exception java.sql.SQLException
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
    throws SQLException
  {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_REP_CONF_MEASURES_XUNTA ";
    if ( _where != null && _where.trim().length() > 0 )
    {
      query += "WHERE " + _where + " ";
    } // if
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next())
    {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof java.math.BigDecimal)
      {
        obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
      } // if
      else if (obj_result instanceof java.sql.Timestamp)
      {
        obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
      } // if
    } // if
    ls_rs.close();
    myStatement.close();
    return( obj_result );
  }

  /**
   * Executes a SQL sentence for the result of retrieving the maximum column values of certain column.<br>
   * The TableName is included in the Statement so do not include it in the _where condition.
   * @param _connection Connection
   * @param _where java.lang.String
   * @param _columnName java.lang.String
   * @return java.lang.Object
   * @exception java.sql.SQLException
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException
  {
    return( CenmamRepConfMeasuresXunta.functionByCriteria(_connection, _where, _columnName, "MAX") );
  }

  /**
   * Executes a SQL sentence for the result of retrieving the minimum column values of certain column.<br>
   * The TableName is included in the Statement so do not include it in the _where condition.
   * @param _connection Connection
   * @param _where java.lang.String
   * @param _columnName java.lang.String
   * @return java.lang.Object
   * @exception java.sql.SQLException
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException
  {
    return( CenmamRepConfMeasuresXunta.functionByCriteria(_connection, _where, _columnName, "MIN") );
  }

  /**
   * Gets a new primary key for the sequence object associated.<br>
   * @param _connection Connection
   * @exception java.sql.SQLException
   */
  public void newId(Connection _connection)
    throws
      SQLException
  {
    ResultSet rs = null;
    Statement st = null;
    try
    {
      st = _connection.createStatement();
      rs = st.executeQuery("SELECT CENMAM_SEQ_REP_CONF_MEA_X.NEXTVAL FROM DUAL");
      if (rs.next())
      {
        setIdMeasuresXunta(rs.getLong(1));
      } // if
      rs.close();
    } // try
    finally
    {
      if (st != null)
      {
        st.close();
      } // if
    } // finally
  }

  /**
   * Gets a new primary key for the sequence object associated.<br>
   * @exception java.sql.SQLException
   */
  public void newId()
    throws
      SQLException
  {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try
    {
      conn = refPool.getConnection();
      newId(conn);
    } // try
    finally
    {
      if (conn != null)
      {
        refPool.freeConnection(conn);
      } // if
    } // finally
  }

}
