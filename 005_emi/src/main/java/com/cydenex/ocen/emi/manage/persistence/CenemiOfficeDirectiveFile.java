package com.cydenex.ocen.emi.manage.persistence;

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
 * DTO for CENEMI_OFFICE_DIRECTIVE_FILE table.
 */
public class CenemiOfficeDirectiveFile {
  private static final String SQL_INSERT_ALL = "INSERT INTO CENEMI_OFFICE_DIRECTIVE_FILE(ID_OFFICE_DIRECTIVE_FILE,COD_COMPANY_DIV,COD_COMPANY_DD,DESCRIPTION,USER_LOGIN,USER_PASSWORD,SOURCE_SYSTEM,MESSAGE_TYPE,WS_ENDPOINT,PERIODICITY,DAY_LIMIT,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,TYPE_COMPONENT,COD_FOR_INI,COD_FOR_FIN,AUTOMATIC,DESTINATION,PROCESS,SYSTEM,CONCEPT,USUARIO,UUPPORIGEN,CTI,\"FROM\",NIF,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  private static final String SQL_DELETE = "DELETE FROM CENEMI_OFFICE_DIRECTIVE_FILE WHERE ID_OFFICE_DIRECTIVE_FILE=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ = "SELECT * FROM CENEMI_OFFICE_DIRECTIVE_FILE WHERE ID_OFFICE_DIRECTIVE_FILE=?";
  private long idOfficeDirectiveFile;
  private boolean idOfficeDirectiveFileNull = true;
  private boolean idOfficeDirectiveFileModified = false;
  private String codCompanyDiv;
  private boolean codCompanyDivNull = true;
  private boolean codCompanyDivModified = false;
  private String codCompanyDd;
  private boolean codCompanyDdNull = true;
  private boolean codCompanyDdModified = false;
  private String description;
  private boolean descriptionNull = true;
  private boolean descriptionModified = false;
  private String userLogin;
  private boolean userLoginNull = true;
  private boolean userLoginModified = false;
  private String userPassword;
  private boolean userPasswordNull = true;
  private boolean userPasswordModified = false;
  private String sourceSystem;
  private boolean sourceSystemNull = true;
  private boolean sourceSystemModified = false;
  private String messageType;
  private boolean messageTypeNull = true;
  private boolean messageTypeModified = false;
  private String wsEndpoint;
  private boolean wsEndpointNull = true;
  private boolean wsEndpointModified = false;
  private boolean periodicity;
  private boolean periodicityNull = true;
  private boolean periodicityModified = false;
  private long dayLimit;
  private boolean dayLimitNull = true;
  private boolean dayLimitModified = false;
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
  private String typeComponent;
  private boolean typeComponentNull = true;
  private boolean typeComponentModified = false;
  private long codForIni;
  private boolean codForIniNull = true;
  private boolean codForIniModified = false;
  private long codForFin;
  private boolean codForFinNull = true;
  private boolean codForFinModified = false;
  private boolean automatic;
  private boolean automaticNull = true;
  private boolean automaticModified = false;
  private String destination;
  private boolean destinationNull = true;
  private boolean destinationModified = false;
  private String process;
  private boolean processNull = true;
  private boolean processModified = false;
  private String system;
  private boolean systemNull = true;
  private boolean systemModified = false;
  private String concept;
  private boolean conceptNull = true;
  private boolean conceptModified = false;
  private String usuario;
  private boolean usuarioNull = true;
  private boolean usuarioModified = false;
  private String uupporigen;
  private boolean uupporigenNull = true;
  private boolean uupporigenModified = false;
  private boolean cti;
  private boolean ctiNull = true;
  private boolean ctiModified = false;
  private String from;
  private boolean fromNull = true;
  private boolean fromModified = false;
  private String nif;
  private boolean nifNull = true;
  private boolean nifModified = false;

  /**
   * This method retrieves the value of the field idOfficeDirectiveFile.
   *
   * @return The value of field idOfficeDirectiveFile
   * @see #setIdOfficeDirectiveFile
   */
  public long getIdOfficeDirectiveFile() {
    return idOfficeDirectiveFile;
  }

  /**
   * This method sets the value of the field idOfficeDirectiveFile.
   *
   * @param _idOfficeDirectiveFile New value for field idOfficeDirectiveFile
   * @see #getIdOfficeDirectiveFile
   */
  public void setIdOfficeDirectiveFile(long _idOfficeDirectiveFile) {
    idOfficeDirectiveFile = _idOfficeDirectiveFile;
    idOfficeDirectiveFileModified = true;
    idOfficeDirectiveFileNull = false;
  }

  /**
   * This method sets the field idOfficeDirectiveFile to a null value.
   *
   * @see #isNullIdOfficeDirectiveFile
   */
  public void setNullIdOfficeDirectiveFile() {
    idOfficeDirectiveFile = 0L;
    idOfficeDirectiveFileModified = true;
    idOfficeDirectiveFileNull = true;
  }

  /**
   * This method adds the values of the field idOfficeDirectiveFile for the rows matching the search.
   * If the search returns no values then it returns the value 0.
   *
   * @param _connection Connection to the database.
   * @param _where WHERE condition for the SQL query.  Set to null for selecting all the rows.
   * @return Sum of the values of a field idOfficeDirectiveFile for the matching rows.
   * @exception SQLException
   *              A database access error occurred.
   */
  public static double sumIdOfficeDirectiveFile(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_OFFICE_DIRECTIVE_FILE");
  }

  /**
   * Checks if the field CENEMI_OFFICE_DIRECTIVE_FILE.ID_OFFICE_DIRECTIVE_FILE has the NULL value.
   *
   * @return <code>true</code> if the field has the NULL value
   * 				 <code>false</code> otherwise
   * @see #setNullIdOfficeDirectiveFile
   */
  public boolean isNullIdOfficeDirectiveFile() {
    return idOfficeDirectiveFileNull;
  }

  /**
   * This method retrieves the value of the field codCompanyDiv.
   *
   * @return The value of field codCompanyDiv
   * @see #setCodCompanyDiv
   */
  public String getCodCompanyDiv() {
    if (codCompanyDiv == null) {
      return "";
    }
    if (codCompanyDiv.equals("null")) {
      return "";
    }
    return codCompanyDiv;
  }

  /**
   * This method sets the value of the field codCompanyDiv.
   *
   * @param _codCompanyDiv New value for field codCompanyDiv
   * @see #getCodCompanyDiv
   */
  public void setCodCompanyDiv(String _codCompanyDiv) {
    codCompanyDiv = _codCompanyDiv;
    codCompanyDivModified = true;
    codCompanyDivNull = (codCompanyDiv == null);
  }

  /**
   * This method sets the field codCompanyDiv to a null value.
   *
   * @see #isNullCodCompanyDiv
   */
  public void setNullCodCompanyDiv() {
    codCompanyDiv = null;
    codCompanyDivModified = true;
    codCompanyDivNull = true;
  }

  /**
   * Checks if the field CENEMI_OFFICE_DIRECTIVE_FILE.COD_COMPANY_DIV has the NULL value.
   *
   * @return <code>true</code> if the field has the NULL value
   * 				 <code>false</code> otherwise
   * @see #setNullCodCompanyDiv
   */
  public boolean isNullCodCompanyDiv() {
    return codCompanyDivNull;
  }

  /**
   * This method retrieves the value of the field codCompanyDd.
   *
   * @return The value of field codCompanyDd
   * @see #setCodCompanyDd
   */
  public String getCodCompanyDd() {
    if (codCompanyDd == null) {
      return "";
    }
    if (codCompanyDd.equals("null")) {
      return "";
    }
    return codCompanyDd;
  }

  /**
   * This method sets the value of the field codCompanyDd.
   *
   * @param _codCompanyDd New value for field codCompanyDd
   * @see #getCodCompanyDd
   */
  public void setCodCompanyDd(String _codCompanyDd) {
    codCompanyDd = _codCompanyDd;
    codCompanyDdModified = true;
    codCompanyDdNull = (codCompanyDd == null);
  }

  /**
   * This method sets the field codCompanyDd to a null value.
   *
   * @see #isNullCodCompanyDd
   */
  public void setNullCodCompanyDd() {
    codCompanyDd = null;
    codCompanyDdModified = true;
    codCompanyDdNull = true;
  }

  /**
   * Checks if the field CENEMI_OFFICE_DIRECTIVE_FILE.COD_COMPANY_DD has the NULL value.
   *
   * @return <code>true</code> if the field has the NULL value
   * 				 <code>false</code> otherwise
   * @see #setNullCodCompanyDd
   */
  public boolean isNullCodCompanyDd() {
    return codCompanyDdNull;
  }

  /**
   * This method retrieves the value of the field description.
   *
   * @return The value of field description
   * @see #setDescription
   */
  public String getDescription() {
    if (description == null) {
      return "";
    }
    if (description.equals("null")) {
      return "";
    }
    return description;
  }

  /**
   * This method sets the value of the field description.
   *
   * @param _description New value for field description
   * @see #getDescription
   */
  public void setDescription(String _description) {
    description = _description;
    descriptionModified = true;
    descriptionNull = (description == null);
  }

  /**
   * This method sets the field description to a null value.
   *
   * @see #isNullDescription
   */
  public void setNullDescription() {
    description = null;
    descriptionModified = true;
    descriptionNull = true;
  }

  /**
   * Checks if the field CENEMI_OFFICE_DIRECTIVE_FILE.DESCRIPTION has the NULL value.
   *
   * @return <code>true</code> if the field has the NULL value
   * 				 <code>false</code> otherwise
   * @see #setNullDescription
   */
  public boolean isNullDescription() {
    return descriptionNull;
  }

  /**
   * This method retrieves the value of the field userLogin.
   *
   * @return The value of field userLogin
   * @see #setUserLogin
   */
  public String getUserLogin() {
    if (userLogin == null) {
      return "";
    }
    if (userLogin.equals("null")) {
      return "";
    }
    return userLogin;
  }

  /**
   * This method sets the value of the field userLogin.
   *
   * @param _userLogin New value for field userLogin
   * @see #getUserLogin
   */
  public void setUserLogin(String _userLogin) {
    userLogin = _userLogin;
    userLoginModified = true;
    userLoginNull = (userLogin == null);
  }

  /**
   * This method sets the field userLogin to a null value.
   *
   * @see #isNullUserLogin
   */
  public void setNullUserLogin() {
    userLogin = null;
    userLoginModified = true;
    userLoginNull = true;
  }

  /**
   * Checks if the field CENEMI_OFFICE_DIRECTIVE_FILE.USER_LOGIN has the NULL value.
   *
   * @return <code>true</code> if the field has the NULL value
   * 				 <code>false</code> otherwise
   * @see #setNullUserLogin
   */
  public boolean isNullUserLogin() {
    return userLoginNull;
  }

  /**
   * This method retrieves the value of the field userPassword.
   *
   * @return The value of field userPassword
   * @see #setUserPassword
   */
  public String getUserPassword() {
    if (userPassword == null) {
      return "";
    }
    if (userPassword.equals("null")) {
      return "";
    }
    return userPassword;
  }

  /**
   * This method sets the value of the field userPassword.
   *
   * @param _userPassword New value for field userPassword
   * @see #getUserPassword
   */
  public void setUserPassword(String _userPassword) {
    userPassword = _userPassword;
    userPasswordModified = true;
    userPasswordNull = (userPassword == null);
  }

  /**
   * This method sets the field userPassword to a null value.
   *
   * @see #isNullUserPassword
   */
  public void setNullUserPassword() {
    userPassword = null;
    userPasswordModified = true;
    userPasswordNull = true;
  }

  /**
   * Checks if the field CENEMI_OFFICE_DIRECTIVE_FILE.USER_PASSWORD has the NULL value.
   *
   * @return <code>true</code> if the field has the NULL value
   * 				 <code>false</code> otherwise
   * @see #setNullUserPassword
   */
  public boolean isNullUserPassword() {
    return userPasswordNull;
  }

  /**
   * This method retrieves the value of the field sourceSystem.
   *
   * @return The value of field sourceSystem
   * @see #setSourceSystem
   */
  public String getSourceSystem() {
    if (sourceSystem == null) {
      return "";
    }
    if (sourceSystem.equals("null")) {
      return "";
    }
    return sourceSystem;
  }

  /**
   * This method sets the value of the field sourceSystem.
   *
   * @param _sourceSystem New value for field sourceSystem
   * @see #getSourceSystem
   */
  public void setSourceSystem(String _sourceSystem) {
    sourceSystem = _sourceSystem;
    sourceSystemModified = true;
    sourceSystemNull = (sourceSystem == null);
  }

  /**
   * This method sets the field sourceSystem to a null value.
   *
   * @see #isNullSourceSystem
   */
  public void setNullSourceSystem() {
    sourceSystem = null;
    sourceSystemModified = true;
    sourceSystemNull = true;
  }

  /**
   * Checks if the field CENEMI_OFFICE_DIRECTIVE_FILE.SOURCE_SYSTEM has the NULL value.
   *
   * @return <code>true</code> if the field has the NULL value
   * 				 <code>false</code> otherwise
   * @see #setNullSourceSystem
   */
  public boolean isNullSourceSystem() {
    return sourceSystemNull;
  }

  /**
   * This method retrieves the value of the field messageType.
   *
   * @return The value of field messageType
   * @see #setMessageType
   */
  public String getMessageType() {
    if (messageType == null) {
      return "";
    }
    if (messageType.equals("null")) {
      return "";
    }
    return messageType;
  }

  /**
   * This method sets the value of the field messageType.
   *
   * @param _messageType New value for field messageType
   * @see #getMessageType
   */
  public void setMessageType(String _messageType) {
    messageType = _messageType;
    messageTypeModified = true;
    messageTypeNull = (messageType == null);
  }

  /**
   * This method sets the field messageType to a null value.
   *
   * @see #isNullMessageType
   */
  public void setNullMessageType() {
    messageType = null;
    messageTypeModified = true;
    messageTypeNull = true;
  }

  /**
   * Checks if the field CENEMI_OFFICE_DIRECTIVE_FILE.MESSAGE_TYPE has the NULL value.
   *
   * @return <code>true</code> if the field has the NULL value
   * 				 <code>false</code> otherwise
   * @see #setNullMessageType
   */
  public boolean isNullMessageType() {
    return messageTypeNull;
  }

  /**
   * This method retrieves the value of the field wsEndpoint.
   *
   * @return The value of field wsEndpoint
   * @see #setWsEndpoint
   */
  public String getWsEndpoint() {
    if (wsEndpoint == null) {
      return "";
    }
    if (wsEndpoint.equals("null")) {
      return "";
    }
    return wsEndpoint;
  }

  /**
   * This method sets the value of the field wsEndpoint.
   *
   * @param _wsEndpoint New value for field wsEndpoint
   * @see #getWsEndpoint
   */
  public void setWsEndpoint(String _wsEndpoint) {
    wsEndpoint = _wsEndpoint;
    wsEndpointModified = true;
    wsEndpointNull = (wsEndpoint == null);
  }

  /**
   * This method sets the field wsEndpoint to a null value.
   *
   * @see #isNullWsEndpoint
   */
  public void setNullWsEndpoint() {
    wsEndpoint = null;
    wsEndpointModified = true;
    wsEndpointNull = true;
  }

  /**
   * Checks if the field CENEMI_OFFICE_DIRECTIVE_FILE.WS_ENDPOINT has the NULL value.
   *
   * @return <code>true</code> if the field has the NULL value
   * 				 <code>false</code> otherwise
   * @see #setNullWsEndpoint
   */
  public boolean isNullWsEndpoint() {
    return wsEndpointNull;
  }

  /**
   * This method retrieves the value of the field periodicity.
   *
   * @return The value of field periodicity
   * @see #setPeriodicity
   */
  public boolean getPeriodicity() {
    return periodicity;
  }

  /**
   * This method sets the value of the field periodicity.
   *
   * @param _periodicity New value for field periodicity
   * @see #getPeriodicity
   */
  public void setPeriodicity(boolean _periodicity) {
    periodicity = _periodicity;
    periodicityModified = true;
    periodicityNull = false;
  }

  /**
   * This method sets the field periodicity to a null value.
   *
   * @see #isNullPeriodicity
   */
  public void setNullPeriodicity() {
    periodicity = false;
    periodicityModified = true;
    periodicityNull = true;
  }

  /**
   * This method adds the values of the field periodicity for the rows matching the search.
   * If the search returns no values then it returns the value 0.
   *
   * @param _connection Connection to the database.
   * @param _where WHERE condition for the SQL query.  Set to null for selecting all the rows.
   * @return Sum of the values of a field periodicity for the matching rows.
   * @exception SQLException
   *              A database access error occurred.
   */
  public static double sumPeriodicity(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "PERIODICITY");
  }

  /**
   * Checks if the field CENEMI_OFFICE_DIRECTIVE_FILE.PERIODICITY has the NULL value.
   *
   * @return <code>true</code> if the field has the NULL value
   * 				 <code>false</code> otherwise
   * @see #setNullPeriodicity
   */
  public boolean isNullPeriodicity() {
    return periodicityNull;
  }

  /**
   * This method retrieves the value of the field dayLimit.
   *
   * @return The value of field dayLimit
   * @see #setDayLimit
   */
  public long getDayLimit() {
    return dayLimit;
  }

  /**
   * This method sets the value of the field dayLimit.
   *
   * @param _dayLimit New value for field dayLimit
   * @see #getDayLimit
   */
  public void setDayLimit(long _dayLimit) {
    dayLimit = _dayLimit;
    dayLimitModified = true;
    dayLimitNull = false;
  }

  /**
   * This method sets the field dayLimit to a null value.
   *
   * @see #isNullDayLimit
   */
  public void setNullDayLimit() {
    dayLimit = 0L;
    dayLimitModified = true;
    dayLimitNull = true;
  }

  /**
   * This method adds the values of the field dayLimit for the rows matching the search.
   * If the search returns no values then it returns the value 0.
   *
   * @param _connection Connection to the database.
   * @param _where WHERE condition for the SQL query.  Set to null for selecting all the rows.
   * @return Sum of the values of a field dayLimit for the matching rows.
   * @exception SQLException
   *              A database access error occurred.
   */
  public static double sumDayLimit(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "DAY_LIMIT");
  }

  /**
   * Checks if the field CENEMI_OFFICE_DIRECTIVE_FILE.DAY_LIMIT has the NULL value.
   *
   * @return <code>true</code> if the field has the NULL value
   * 				 <code>false</code> otherwise
   * @see #setNullDayLimit
   */
  public boolean isNullDayLimit() {
    return dayLimitNull;
  }

  /**
   * This method retrieves the value of the field createDate.
   *
   * @return The value of field createDate
   * @see #setCreateDate
   */
  public Date getCreateDate() {
    return createDate;
  }

  /**
   * This method sets the value of the field createDate.<br>
   * In this version, the date will be stored without the time value.<br>
   * This method is equivalent to {@link #setCreateDateExtended}<tt>(</tt>{@link SQLLanguageHelper#simpleDateWithoutTime}<tt>(_createDate));</tt>
   *
   * @param _createDate New value for field createDate
   * @see #getCreateDate
   * @see #setCreateDateExtended
   */
  public void setCreateDate(Date _createDate) {
    createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    createDateModified = true;
    createDateNull = (createDate == null);
  }

  /**
   * This method sets the value of the field createDate.<br>
   * In this version, the date will be stored with the time value.
   *
   * @param _createDate New value for field createDate
   * @see #getCreateDate
   * @see #setCreateDate
   */
  public void setCreateDateExtended(Date _createDate) {
    createDate = _createDate;
    createDateModified = true;
    createDateNull = (createDate == null);
  }

  /**
   * This method sets the field createDate to a null value.
   *
   * @see #isNullCreateDate
   */
  public void setNullCreateDate() {
    createDate = null;
    createDateModified = true;
    createDateNull = true;
  }

  /**
   * Checks if the field CENEMI_OFFICE_DIRECTIVE_FILE.CREATE_DATE has the NULL value.
   *
   * @return <code>true</code> if the field has the NULL value
   * 				 <code>false</code> otherwise
   * @see #setNullCreateDate
   */
  public boolean isNullCreateDate() {
    return createDateNull;
  }

  /**
   * This method retrieves the value of the field updateDate.
   *
   * @return The value of field updateDate
   * @see #setUpdateDate
   */
  public Date getUpdateDate() {
    return updateDate;
  }

  /**
   * This method sets the value of the field updateDate.<br>
   * In this version, the date will be stored without the time value.<br>
   * This method is equivalent to {@link #setUpdateDateExtended}<tt>(</tt>{@link SQLLanguageHelper#simpleDateWithoutTime}<tt>(_updateDate));</tt>
   *
   * @param _updateDate New value for field updateDate
   * @see #getUpdateDate
   * @see #setUpdateDateExtended
   */
  public void setUpdateDate(Date _updateDate) {
    updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    updateDateModified = true;
    updateDateNull = (updateDate == null);
  }

  /**
   * This method sets the value of the field updateDate.<br>
   * In this version, the date will be stored with the time value.
   *
   * @param _updateDate New value for field updateDate
   * @see #getUpdateDate
   * @see #setUpdateDate
   */
  public void setUpdateDateExtended(Date _updateDate) {
    updateDate = _updateDate;
    updateDateModified = true;
    updateDateNull = (updateDate == null);
  }

  /**
   * This method sets the field updateDate to a null value.
   *
   * @see #isNullUpdateDate
   */
  public void setNullUpdateDate() {
    updateDate = null;
    updateDateModified = true;
    updateDateNull = true;
  }

  /**
   * Checks if the field CENEMI_OFFICE_DIRECTIVE_FILE.UPDATE_DATE has the NULL value.
   *
   * @return <code>true</code> if the field has the NULL value
   * 				 <code>false</code> otherwise
   * @see #setNullUpdateDate
   */
  public boolean isNullUpdateDate() {
    return updateDateNull;
  }

  /**
   * This method retrieves the value of the field updateProgram.
   *
   * @return The value of field updateProgram
   * @see #setUpdateProgram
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

  /**
   * This method sets the value of the field updateProgram.
   *
   * @param _updateProgram New value for field updateProgram
   * @see #getUpdateProgram
   */
  public void setUpdateProgram(String _updateProgram) {
    updateProgram = _updateProgram;
    updateProgramModified = true;
    updateProgramNull = (updateProgram == null);
  }

  /**
   * This method sets the field updateProgram to a null value.
   *
   * @see #isNullUpdateProgram
   */
  public void setNullUpdateProgram() {
    updateProgram = null;
    updateProgramModified = true;
    updateProgramNull = true;
  }

  /**
   * Checks if the field CENEMI_OFFICE_DIRECTIVE_FILE.UPDATE_PROGRAM has the NULL value.
   *
   * @return <code>true</code> if the field has the NULL value
   * 				 <code>false</code> otherwise
   * @see #setNullUpdateProgram
   */
  public boolean isNullUpdateProgram() {
    return updateProgramNull;
  }

  /**
   * This method retrieves the value of the field updateUser.
   *
   * @return The value of field updateUser
   * @see #setUpdateUser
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

  /**
   * This method sets the value of the field updateUser.
   *
   * @param _updateUser New value for field updateUser
   * @see #getUpdateUser
   */
  public void setUpdateUser(String _updateUser) {
    updateUser = _updateUser;
    updateUserModified = true;
    updateUserNull = (updateUser == null);
  }

  /**
   * This method sets the field updateUser to a null value.
   *
   * @see #isNullUpdateUser
   */
  public void setNullUpdateUser() {
    updateUser = null;
    updateUserModified = true;
    updateUserNull = true;
  }

  /**
   * Checks if the field CENEMI_OFFICE_DIRECTIVE_FILE.UPDATE_USER has the NULL value.
   *
   * @return <code>true</code> if the field has the NULL value
   * 				 <code>false</code> otherwise
   * @see #setNullUpdateUser
   */
  public boolean isNullUpdateUser() {
    return updateUserNull;
  }

  /**
   * This method retrieves the value of the field optimistLock.
   *
   * @return The value of field optimistLock
   * @see #setOptimistLock
   */
  public long getOptimistLock() {
    return optimistLock;
  }

  /**
   * This method sets the value of the field optimistLock.
   *
   * @param _optimistLock New value for field optimistLock
   * @see #getOptimistLock
   */
  public void setOptimistLock(long _optimistLock) {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  /**
   * This method sets the field optimistLock to a null value.
   *
   * @see #isNullOptimistLock
   */
  public void setNullOptimistLock() {
    optimistLock = 0L;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  /**
   * This method adds the values of the field optimistLock for the rows matching the search.
   * If the search returns no values then it returns the value 0.
   *
   * @param _connection Connection to the database.
   * @param _where WHERE condition for the SQL query.  Set to null for selecting all the rows.
   * @return Sum of the values of a field optimistLock for the matching rows.
   * @exception SQLException
   *              A database access error occurred.
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  /**
   * Checks if the field CENEMI_OFFICE_DIRECTIVE_FILE.OPTIMIST_LOCK has the NULL value.
   *
   * @return <code>true</code> if the field has the NULL value
   * 				 <code>false</code> otherwise
   * @see #setNullOptimistLock
   */
  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }

  /**
   * This method retrieves the value of the field typeComponent.
   *
   * @return The value of field typeComponent
   * @see #setTypeComponent
   */
  public String getTypeComponent() {
    if (typeComponent == null) {
      return "";
    }
    if (typeComponent.equals("null")) {
      return "";
    }
    return typeComponent;
  }

  /**
   * This method sets the value of the field typeComponent.
   *
   * @param _typeComponent New value for field typeComponent
   * @see #getTypeComponent
   */
  public void setTypeComponent(String _typeComponent) {
    typeComponent = _typeComponent;
    typeComponentModified = true;
    typeComponentNull = (typeComponent == null);
  }

  /**
   * This method sets the field typeComponent to a null value.
   *
   * @see #isNullTypeComponent
   */
  public void setNullTypeComponent() {
    typeComponent = null;
    typeComponentModified = true;
    typeComponentNull = true;
  }

  /**
   * Checks if the field CENEMI_OFFICE_DIRECTIVE_FILE.TYPE_COMPONENT has the NULL value.
   *
   * @return <code>true</code> if the field has the NULL value
   * 				 <code>false</code> otherwise
   * @see #setNullTypeComponent
   */
  public boolean isNullTypeComponent() {
    return typeComponentNull;
  }

  /**
   * This method retrieves the value of the field codForIni.
   *
   * @return The value of field codForIni
   * @see #setCodForIni
   */
  public long getCodForIni() {
    return codForIni;
  }

  /**
   * This method sets the value of the field codForIni.
   *
   * @param _codForIni New value for field codForIni
   * @see #getCodForIni
   */
  public void setCodForIni(long _codForIni) {
    codForIni = _codForIni;
    codForIniModified = true;
    codForIniNull = false;
  }

  /**
   * This method sets the field codForIni to a null value.
   *
   * @see #isNullCodForIni
   */
  public void setNullCodForIni() {
    codForIni = 0L;
    codForIniModified = true;
    codForIniNull = true;
  }

  /**
   * This method adds the values of the field codForIni for the rows matching the search.
   * If the search returns no values then it returns the value 0.
   *
   * @param _connection Connection to the database.
   * @param _where WHERE condition for the SQL query.  Set to null for selecting all the rows.
   * @return Sum of the values of a field codForIni for the matching rows.
   * @exception SQLException
   *              A database access error occurred.
   */
  public static double sumCodForIni(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "COD_FOR_INI");
  }

  /**
   * Checks if the field CENEMI_OFFICE_DIRECTIVE_FILE.COD_FOR_INI has the NULL value.
   *
   * @return <code>true</code> if the field has the NULL value
   * 				 <code>false</code> otherwise
   * @see #setNullCodForIni
   */
  public boolean isNullCodForIni() {
    return codForIniNull;
  }

  /**
   * This method retrieves the value of the field codForFin.
   *
   * @return The value of field codForFin
   * @see #setCodForFin
   */
  public long getCodForFin() {
    return codForFin;
  }

  /**
   * This method sets the value of the field codForFin.
   *
   * @param _codForFin New value for field codForFin
   * @see #getCodForFin
   */
  public void setCodForFin(long _codForFin) {
    codForFin = _codForFin;
    codForFinModified = true;
    codForFinNull = false;
  }

  /**
   * This method sets the field codForFin to a null value.
   *
   * @see #isNullCodForFin
   */
  public void setNullCodForFin() {
    codForFin = 0L;
    codForFinModified = true;
    codForFinNull = true;
  }

  /**
   * This method adds the values of the field codForFin for the rows matching the search.
   * If the search returns no values then it returns the value 0.
   *
   * @param _connection Connection to the database.
   * @param _where WHERE condition for the SQL query.  Set to null for selecting all the rows.
   * @return Sum of the values of a field codForFin for the matching rows.
   * @exception SQLException
   *              A database access error occurred.
   */
  public static double sumCodForFin(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "COD_FOR_FIN");
  }

  /**
   * Checks if the field CENEMI_OFFICE_DIRECTIVE_FILE.COD_FOR_FIN has the NULL value.
   *
   * @return <code>true</code> if the field has the NULL value
   * 				 <code>false</code> otherwise
   * @see #setNullCodForFin
   */
  public boolean isNullCodForFin() {
    return codForFinNull;
  }

  /**
   * This method retrieves the value of the field automatic.
   *
   * @return The value of field automatic
   * @see #setAutomatic
   */
  public boolean getAutomatic() {
    return automatic;
  }

  /**
   * This method sets the value of the field automatic.
   *
   * @param _automatic New value for field automatic
   * @see #getAutomatic
   */
  public void setAutomatic(boolean _automatic) {
    automatic = _automatic;
    automaticModified = true;
    automaticNull = false;
  }

  /**
   * This method sets the field automatic to a null value.
   *
   * @see #isNullAutomatic
   */
  public void setNullAutomatic() {
    automatic = false;
    automaticModified = true;
    automaticNull = true;
  }

  /**
   * This method adds the values of the field automatic for the rows matching the search.
   * If the search returns no values then it returns the value 0.
   *
   * @param _connection Connection to the database.
   * @param _where WHERE condition for the SQL query.  Set to null for selecting all the rows.
   * @return Sum of the values of a field automatic for the matching rows.
   * @exception SQLException
   *              A database access error occurred.
   */
  public static double sumAutomatic(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "AUTOMATIC");
  }

  /**
   * Checks if the field CENEMI_OFFICE_DIRECTIVE_FILE.AUTOMATIC has the NULL value.
   *
   * @return <code>true</code> if the field has the NULL value
   * 				 <code>false</code> otherwise
   * @see #setNullAutomatic
   */
  public boolean isNullAutomatic() {
    return automaticNull;
  }

  /**
   * This method retrieves the value of the field destination.
   *
   * @return The value of field destination
   * @see #setDestination
   */
  public String getDestination() {
    if (destination == null) {
      return "";
    }
    if (destination.equals("null")) {
      return "";
    }
    return destination;
  }

  /**
   * This method sets the value of the field destination.
   *
   * @param _destination New value for field destination
   * @see #getDestination
   */
  public void setDestination(String _destination) {
    destination = _destination;
    destinationModified = true;
    destinationNull = (destination == null);
  }

  /**
   * This method sets the field destination to a null value.
   *
   * @see #isNullDestination
   */
  public void setNullDestination() {
    destination = null;
    destinationModified = true;
    destinationNull = true;
  }

  /**
   * Checks if the field CENEMI_OFFICE_DIRECTIVE_FILE.DESTINATION has the NULL value.
   *
   * @return <code>true</code> if the field has the NULL value
   * 				 <code>false</code> otherwise
   * @see #setNullDestination
   */
  public boolean isNullDestination() {
    return destinationNull;
  }

  /**
   * This method retrieves the value of the field process.
   *
   * @return The value of field process
   * @see #setProcess
   */
  public String getProcess() {
    if (process == null) {
      return "";
    }
    if (process.equals("null")) {
      return "";
    }
    return process;
  }

  /**
   * This method sets the value of the field process.
   *
   * @param _process New value for field process
   * @see #getProcess
   */
  public void setProcess(String _process) {
    process = _process;
    processModified = true;
    processNull = (process == null);
  }

  /**
   * This method sets the field process to a null value.
   *
   * @see #isNullProcess
   */
  public void setNullProcess() {
    process = null;
    processModified = true;
    processNull = true;
  }

  /**
   * Checks if the field CENEMI_OFFICE_DIRECTIVE_FILE.PROCESS has the NULL value.
   *
   * @return <code>true</code> if the field has the NULL value
   * 				 <code>false</code> otherwise
   * @see #setNullProcess
   */
  public boolean isNullProcess() {
    return processNull;
  }

  /**
   * This method retrieves the value of the field system.
   *
   * @return The value of field system
   * @see #setSystem
   */
  public String getSystem() {
    if (system == null) {
      return "";
    }
    if (system.equals("null")) {
      return "";
    }
    return system;
  }

  /**
   * This method sets the value of the field system.
   *
   * @param _system New value for field system
   * @see #getSystem
   */
  public void setSystem(String _system) {
    system = _system;
    systemModified = true;
    systemNull = (system == null);
  }

  /**
   * This method sets the field system to a null value.
   *
   * @see #isNullSystem
   */
  public void setNullSystem() {
    system = null;
    systemModified = true;
    systemNull = true;
  }

  /**
   * Checks if the field CENEMI_OFFICE_DIRECTIVE_FILE.SYSTEM has the NULL value.
   *
   * @return <code>true</code> if the field has the NULL value
   * 				 <code>false</code> otherwise
   * @see #setNullSystem
   */
  public boolean isNullSystem() {
    return systemNull;
  }

  /**
   * This method retrieves the value of the field concept.
   *
   * @return The value of field concept
   * @see #setConcept
   */
  public String getConcept() {
    if (concept == null) {
      return "";
    }
    if (concept.equals("null")) {
      return "";
    }
    return concept;
  }

  /**
   * This method sets the value of the field concept.
   *
   * @param _concept New value for field concept
   * @see #getConcept
   */
  public void setConcept(String _concept) {
    concept = _concept;
    conceptModified = true;
    conceptNull = (concept == null);
  }

  /**
   * This method sets the field concept to a null value.
   *
   * @see #isNullConcept
   */
  public void setNullConcept() {
    concept = null;
    conceptModified = true;
    conceptNull = true;
  }

  /**
   * Checks if the field CENEMI_OFFICE_DIRECTIVE_FILE.CONCEPT has the NULL value.
   *
   * @return <code>true</code> if the field has the NULL value
   * 				 <code>false</code> otherwise
   * @see #setNullConcept
   */
  public boolean isNullConcept() {
    return conceptNull;
  }

  /**
   * This method retrieves the value of the field usuario.
   *
   * @return The value of field usuario
   * @see #setUsuario
   */
  public String getUsuario() {
    if (usuario == null) {
      return "";
    }
    if (usuario.equals("null")) {
      return "";
    }
    return usuario;
  }

  /**
   * This method sets the value of the field usuario.
   *
   * @param _usuario New value for field usuario
   * @see #getUsuario
   */
  public void setUsuario(String _usuario) {
    usuario = _usuario;
    usuarioModified = true;
    usuarioNull = (usuario == null);
  }

  /**
   * This method sets the field usuario to a null value.
   *
   * @see #isNullUsuario
   */
  public void setNullUsuario() {
    usuario = null;
    usuarioModified = true;
    usuarioNull = true;
  }

  /**
   * Checks if the field CENEMI_OFFICE_DIRECTIVE_FILE.USUARIO has the NULL value.
   *
   * @return <code>true</code> if the field has the NULL value
   * 				 <code>false</code> otherwise
   * @see #setNullUsuario
   */
  public boolean isNullUsuario() {
    return usuarioNull;
  }

  /**
   * This method retrieves the value of the field uupporigen.
   *
   * @return The value of field uupporigen
   * @see #setUupporigen
   */
  public String getUupporigen() {
    if (uupporigen == null) {
      return "";
    }
    if (uupporigen.equals("null")) {
      return "";
    }
    return uupporigen;
  }

  /**
   * This method sets the value of the field uupporigen.
   *
   * @param _uupporigen New value for field uupporigen
   * @see #getUupporigen
   */
  public void setUupporigen(String _uupporigen) {
    uupporigen = _uupporigen;
    uupporigenModified = true;
    uupporigenNull = (uupporigen == null);
  }

  /**
   * This method sets the field uupporigen to a null value.
   *
   * @see #isNullUupporigen
   */
  public void setNullUupporigen() {
    uupporigen = null;
    uupporigenModified = true;
    uupporigenNull = true;
  }

  /**
   * Checks if the field CENEMI_OFFICE_DIRECTIVE_FILE.UUPPORIGEN has the NULL value.
   *
   * @return <code>true</code> if the field has the NULL value
   * 				 <code>false</code> otherwise
   * @see #setNullUupporigen
   */
  public boolean isNullUupporigen() {
    return uupporigenNull;
  }

  /**
   * This method retrieves the value of the field cti.
   *
   * @return The value of field cti
   * @see #setCti
   */
  public boolean getCti() {
    return cti;
  }

  /**
   * This method sets the value of the field cti.
   *
   * @param _cti New value for field cti
   * @see #getCti
   */
  public void setCti(boolean _cti) {
    cti = _cti;
    ctiModified = true;
    ctiNull = false;
  }

  /**
   * This method sets the field cti to a null value.
   *
   * @see #isNullCti
   */
  public void setNullCti() {
    cti = false;
    ctiModified = true;
    ctiNull = true;
  }

  /**
   * This method adds the values of the field cti for the rows matching the search.
   * If the search returns no values then it returns the value 0.
   *
   * @param _connection Connection to the database.
   * @param _where WHERE condition for the SQL query.  Set to null for selecting all the rows.
   * @return Sum of the values of a field cti for the matching rows.
   * @exception SQLException
   *              A database access error occurred.
   */
  public static double sumCti(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "CTI");
  }

  /**
   * Checks if the field CENEMI_OFFICE_DIRECTIVE_FILE.CTI has the NULL value.
   *
   * @return <code>true</code> if the field has the NULL value
   * 				 <code>false</code> otherwise
   * @see #setNullCti
   */
  public boolean isNullCti() {
    return ctiNull;
  }

  /**
   * This method retrieves the value of the field from.
   *
   * @return The value of field from
   * @see #setFrom
   */
  public String getFrom() {
    if (from == null) {
      return "";
    }
    if (from.equals("null")) {
      return "";
    }
    return from;
  }

  /**
   * This method sets the value of the field from.
   *
   * @param _from New value for field from
   * @see #getFrom
   */
  public void setFrom(String _from) {
    from = _from;
    fromModified = true;
    fromNull = (from == null);
  }

  /**
   * This method sets the field from to a null value.
   *
   * @see #isNullFrom
   */
  public void setNullFrom() {
    from = null;
    fromModified = true;
    fromNull = true;
  }

  /**
   * Checks if the field CENEMI_OFFICE_DIRECTIVE_FILE.FROM has the NULL value.
   *
   * @return <code>true</code> if the field has the NULL value
   * 				 <code>false</code> otherwise
   * @see #setNullFrom
   */
  public boolean isNullFrom() {
    return fromNull;
  }

  /**
   * This method retrieves the value of the field nif.
   *
   * @return The value of field nif
   * @see #setNif
   */
  public String getNif() {
    if (nif == null) {
      return "";
    }
    if (nif.equals("null")) {
      return "";
    }
    return nif;
  }

  /**
   * This method sets the value of the field nif.
   *
   * @param _nif New value for field nif
   * @see #getNif
   */
  public void setNif(String _nif) {
    nif = _nif;
    nifModified = true;
    nifNull = (nif == null);
  }

  /**
   * This method sets the field nif to a null value.
   *
   * @see #isNullNif
   */
  public void setNullNif() {
    nif = null;
    nifModified = true;
    nifNull = true;
  }

  /**
   * Checks if the field CENEMI_OFFICE_DIRECTIVE_FILE.NIF has the NULL value.
   *
   * @return <code>true</code> if the field has the NULL value
   * 				 <code>false</code> otherwise
   * @see #setNullNif
   */
  public boolean isNullNif() {
    return nifNull;
  }

  /**
   * Clones this instance of CenemiOfficeDirectiveFile.<br>
   * The SQL fields with NULL values will be set to NULL in the copy.
   *
   * @return A CenemiOfficeDirectiveFile that is a shallow copy of the object.
   */
  public CenemiOfficeDirectiveFile copy() {
    CenemiOfficeDirectiveFile newObj = new CenemiOfficeDirectiveFile();
    if(idOfficeDirectiveFileNull)
      newObj.setNullIdOfficeDirectiveFile();
    else
      newObj.setIdOfficeDirectiveFile(getIdOfficeDirectiveFile());
    if(codCompanyDivNull)
      newObj.setNullCodCompanyDiv();
    else
      newObj.setCodCompanyDiv(getCodCompanyDiv());
    if(codCompanyDdNull)
      newObj.setNullCodCompanyDd();
    else
      newObj.setCodCompanyDd(getCodCompanyDd());
    if(descriptionNull)
      newObj.setNullDescription();
    else
      newObj.setDescription(getDescription());
    if(userLoginNull)
      newObj.setNullUserLogin();
    else
      newObj.setUserLogin(getUserLogin());
    if(userPasswordNull)
      newObj.setNullUserPassword();
    else
      newObj.setUserPassword(getUserPassword());
    if(sourceSystemNull)
      newObj.setNullSourceSystem();
    else
      newObj.setSourceSystem(getSourceSystem());
    if(messageTypeNull)
      newObj.setNullMessageType();
    else
      newObj.setMessageType(getMessageType());
    if(wsEndpointNull)
      newObj.setNullWsEndpoint();
    else
      newObj.setWsEndpoint(getWsEndpoint());
    if(periodicityNull)
      newObj.setNullPeriodicity();
    else
      newObj.setPeriodicity(getPeriodicity());
    if(dayLimitNull)
      newObj.setNullDayLimit();
    else
      newObj.setDayLimit(getDayLimit());
    if(createDateNull)
      newObj.setNullCreateDate();
    else
      newObj.setCreateDate(getCreateDate());
    if(updateDateNull)
      newObj.setNullUpdateDate();
    else
      newObj.setUpdateDate(getUpdateDate());
    if(updateProgramNull)
      newObj.setNullUpdateProgram();
    else
      newObj.setUpdateProgram(getUpdateProgram());
    if(updateUserNull)
      newObj.setNullUpdateUser();
    else
      newObj.setUpdateUser(getUpdateUser());
    if(optimistLockNull)
      newObj.setNullOptimistLock();
    else
      newObj.setOptimistLock(getOptimistLock());
    if(typeComponentNull)
      newObj.setNullTypeComponent();
    else
      newObj.setTypeComponent(getTypeComponent());
    if(codForIniNull)
      newObj.setNullCodForIni();
    else
      newObj.setCodForIni(getCodForIni());
    if(codForFinNull)
      newObj.setNullCodForFin();
    else
      newObj.setCodForFin(getCodForFin());
    if(automaticNull)
      newObj.setNullAutomatic();
    else
      newObj.setAutomatic(getAutomatic());
    if(destinationNull)
      newObj.setNullDestination();
    else
      newObj.setDestination(getDestination());
    if(processNull)
      newObj.setNullProcess();
    else
      newObj.setProcess(getProcess());
    if(systemNull)
      newObj.setNullSystem();
    else
      newObj.setSystem(getSystem());
    if(conceptNull)
      newObj.setNullConcept();
    else
      newObj.setConcept(getConcept());
    if(usuarioNull)
      newObj.setNullUsuario();
    else
      newObj.setUsuario(getUsuario());
    if(uupporigenNull)
      newObj.setNullUupporigen();
    else
      newObj.setUupporigen(getUupporigen());
    if(ctiNull)
      newObj.setNullCti();
    else
      newObj.setCti(getCti());
    if(fromNull)
      newObj.setNullFrom();
    else
      newObj.setFrom(getFrom());
    if(nifNull)
      newObj.setNullNif();
    else
      newObj.setNif(getNif());
    return newObj;
  }

  /**
   * This method resets the field modification flags.
   */
  protected void resetModifiedFlags() {
    idOfficeDirectiveFileModified = false;
    codCompanyDivModified = false;
    codCompanyDdModified = false;
    descriptionModified = false;
    userLoginModified = false;
    userPasswordModified = false;
    sourceSystemModified = false;
    messageTypeModified = false;
    wsEndpointModified = false;
    periodicityModified = false;
    dayLimitModified = false;
    createDateModified = false;
    updateDateModified = false;
    updateProgramModified = false;
    updateUserModified = false;
    optimistLockModified = false;
    typeComponentModified = false;
    codForIniModified = false;
    codForFinModified = false;
    automaticModified = false;
    destinationModified = false;
    processModified = false;
    systemModified = false;
    conceptModified = false;
    usuarioModified = false;
    uupporigenModified = false;
    ctiModified = false;
    fromModified = false;
    nifModified = false;
  }

  /**
   * This method sets all the field modification flags.
   */
  protected void setModifiedFlags() {
    idOfficeDirectiveFileModified = true;
    codCompanyDivModified = true;
    codCompanyDdModified = true;
    descriptionModified = true;
    userLoginModified = true;
    userPasswordModified = true;
    sourceSystemModified = true;
    messageTypeModified = true;
    wsEndpointModified = true;
    periodicityModified = true;
    dayLimitModified = true;
    createDateModified = true;
    updateDateModified = true;
    updateProgramModified = true;
    updateUserModified = true;
    optimistLockModified = true;
    typeComponentModified = true;
    codForIniModified = true;
    codForFinModified = true;
    automaticModified = true;
    destinationModified = true;
    processModified = true;
    systemModified = true;
    conceptModified = true;
    usuarioModified = true;
    uupporigenModified = true;
    ctiModified = true;
    fromModified = true;
    nifModified = true;
  }

  /**
   * This method inserts the row in the CENEMI_OFFICE_DIRECTIVE_FILE table.  Only the modified columns and OPTIMIST_LOCK are inserted into the database.
   *
   * @param _connection Connection to the database.
   *
   * @exception SQLException
   *              A database access error occurred.
   */
  public boolean insert(Connection _connection) throws SQLException {
    StringBuffer                strColumns = new StringBuffer(393);
    StringBuffer                strValues = new StringBuffer(87);
    PreparedStatement           ps = null;
    int                         iIndex = 1;
    char                        cFirstTime = ' ';

    if(idOfficeDirectiveFileModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_OFFICE_DIRECTIVE_FILE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(codCompanyDivModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_COMPANY_DIV");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(codCompanyDdModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_COMPANY_DD");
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
    if(userLoginModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("USER_LOGIN");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(userPasswordModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("USER_PASSWORD");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(sourceSystemModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("SOURCE_SYSTEM");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(messageTypeModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("MESSAGE_TYPE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(wsEndpointModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("WS_ENDPOINT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(periodicityModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("PERIODICITY");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(dayLimitModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DAY_LIMIT");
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
    if(updateProgramModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_PROGRAM");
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
    if(typeComponentModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("TYPE_COMPONENT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(codForIniModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_FOR_INI");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(codForFinModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_FOR_FIN");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(automaticModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("AUTOMATIC");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(destinationModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DESTINATION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(processModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("PROCESS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(systemModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("SYSTEM");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(conceptModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CONCEPT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(usuarioModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("USUARIO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(uupporigenModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UUPPORIGEN");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(ctiModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CTI");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(fromModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FROM");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(nifModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("NIF");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    StringBuffer strSentence = new StringBuffer(52 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENEMI_OFFICE_DIRECTIVE_FILE(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    try {
      ps = _connection.prepareStatement(strSentence.toString());

      if(idOfficeDirectiveFileModified) {
        if(idOfficeDirectiveFileNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, idOfficeDirectiveFile);
        iIndex++;
      }
      if(codCompanyDivModified) {
        if(codCompanyDivNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, codCompanyDiv);
        iIndex++;
      }
      if(codCompanyDdModified) {
        if(codCompanyDdNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, codCompanyDd);
        iIndex++;
      }
      if(descriptionModified) {
        if(descriptionNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, description);
        iIndex++;
      }
      if(userLoginModified) {
        if(userLoginNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, userLogin);
        iIndex++;
      }
      if(userPasswordModified) {
        if(userPasswordNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, userPassword);
        iIndex++;
      }
      if(sourceSystemModified) {
        if(sourceSystemNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, sourceSystem);
        iIndex++;
      }
      if(messageTypeModified) {
        if(messageTypeNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, messageType);
        iIndex++;
      }
      if(wsEndpointModified) {
        if(wsEndpointNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, wsEndpoint);
        iIndex++;
      }
      if(periodicityModified) {
        if(periodicityNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else if(periodicity)
          ps.setInt(iIndex, 1);
        else
          ps.setInt(iIndex, 0);
        iIndex++;
      }
      if(dayLimitModified) {
        if(dayLimitNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, dayLimit);
        iIndex++;
      }
      if(createDateModified) {
        if(createDateNull)
          ps.setNull(iIndex, Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
        iIndex++;
      }
      if(updateDateModified) {
        if(updateDateNull)
          ps.setNull(iIndex, Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
        iIndex++;
      }
      if(updateProgramModified) {
        if(updateProgramNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, updateProgram);
        iIndex++;
      }
      if(updateUserModified) {
        if(updateUserNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, updateUser);
        iIndex++;
      }
      if(typeComponentModified) {
        if(typeComponentNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, typeComponent);
        iIndex++;
      }
      if(codForIniModified) {
        if(codForIniNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, codForIni);
        iIndex++;
      }
      if(codForFinModified) {
        if(codForFinNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, codForFin);
        iIndex++;
      }
      if(automaticModified) {
        if(automaticNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else if(automatic)
          ps.setInt(iIndex, 1);
        else
          ps.setInt(iIndex, 0);
        iIndex++;
      }
      if(destinationModified) {
        if(destinationNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, destination);
        iIndex++;
      }
      if(processModified) {
        if(processNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, process);
        iIndex++;
      }
      if(systemModified) {
        if(systemNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, system);
        iIndex++;
      }
      if(conceptModified) {
        if(conceptNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, concept);
        iIndex++;
      }
      if(usuarioModified) {
        if(usuarioNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, usuario);
        iIndex++;
      }
      if(uupporigenModified) {
        if(uupporigenNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, uupporigen);
        iIndex++;
      }
      if(ctiModified) {
        if(ctiNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else if(cti)
          ps.setInt(iIndex, 1);
        else
          ps.setInt(iIndex, 0);
        iIndex++;
      }
      if(fromModified) {
        if(fromNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, from);
        iIndex++;
      }
      if(nifModified) {
        if(nifNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, nif);
        iIndex++;
      }
      ps.setLong(iIndex, 1L);
      setOptimistLock(1L);
      ps.executeUpdate();
    }
    finally {
      if(ps != null)
        ps.close();
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * This method inserts the row in the CENEMI_OFFICE_DIRECTIVE_FILE table.  All the columns will be inserted even if they are null.
   *
   * @param _connection Connection to the database.
   *
   * @exception SQLException
   *              A database access error occurred.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement           ps = null;
    int                         iIndex = 1;

    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if(idOfficeDirectiveFileNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, idOfficeDirectiveFile);
      iIndex++;
      if(codCompanyDivNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, codCompanyDiv);
      iIndex++;
      if(codCompanyDdNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, codCompanyDd);
      iIndex++;
      if(descriptionNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, description);
      iIndex++;
      if(userLoginNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, userLogin);
      iIndex++;
      if(userPasswordNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, userPassword);
      iIndex++;
      if(sourceSystemNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, sourceSystem);
      iIndex++;
      if(messageTypeNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, messageType);
      iIndex++;
      if(wsEndpointNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, wsEndpoint);
      iIndex++;
      if(periodicityNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setInt(iIndex, periodicity ? 1 : 0);
      iIndex++;
      if(dayLimitNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, dayLimit);
      iIndex++;
      if(createDateNull)
        ps.setNull(iIndex, Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
      iIndex++;
      if(updateDateNull)
        ps.setNull(iIndex, Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
      iIndex++;
      if(updateProgramNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, updateProgram);
      iIndex++;
      if(updateUserNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, updateUser);
      iIndex++;
      if(typeComponentNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, typeComponent);
      iIndex++;
      if(codForIniNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, codForIni);
      iIndex++;
      if(codForFinNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, codForFin);
      iIndex++;
      if(automaticNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setInt(iIndex, automatic ? 1 : 0);
      iIndex++;
      if(destinationNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, destination);
      iIndex++;
      if(processNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, process);
      iIndex++;
      if(systemNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, system);
      iIndex++;
      if(conceptNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, concept);
      iIndex++;
      if(usuarioNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, usuario);
      iIndex++;
      if(uupporigenNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, uupporigen);
      iIndex++;
      if(ctiNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setInt(iIndex, cti ? 1 : 0);
      iIndex++;
      if(fromNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, from);
      iIndex++;
      if(nifNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, nif);
      iIndex++;
      ps.setLong(iIndex, 1L);
      setOptimistLock(1L);
      ps.executeUpdate();
    }
    finally {
      if(ps != null)
        ps.close();
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * This method updates the row in the CENEMI_OFFICE_DIRECTIVE_FILE table.
   *
   * @param _connection Connection to the database.
   *
   * @exception SQLException
   *              A database access error occurred.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer                strSet = new StringBuffer(451);
    PreparedStatement           psUpdate = null;
    int                         iIndex = 1;
    char                        cFirstTime = ' ';
    boolean		              hasColumnToUpdate = false;
    long                        lNextOptimistLock = 1;

    if(idOfficeDirectiveFileModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_OFFICE_DIRECTIVE_FILE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(codCompanyDivModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_COMPANY_DIV");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(codCompanyDdModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_COMPANY_DD");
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
    if(userLoginModified) {
      strSet.append(cFirstTime);
      strSet.append("USER_LOGIN");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(userPasswordModified) {
      strSet.append(cFirstTime);
      strSet.append("USER_PASSWORD");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(sourceSystemModified) {
      strSet.append(cFirstTime);
      strSet.append("SOURCE_SYSTEM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(messageTypeModified) {
      strSet.append(cFirstTime);
      strSet.append("MESSAGE_TYPE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(wsEndpointModified) {
      strSet.append(cFirstTime);
      strSet.append("WS_ENDPOINT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(periodicityModified) {
      strSet.append(cFirstTime);
      strSet.append("PERIODICITY");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(dayLimitModified) {
      strSet.append(cFirstTime);
      strSet.append("DAY_LIMIT");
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
    if(updateProgramModified) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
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
    if(typeComponentModified) {
      strSet.append(cFirstTime);
      strSet.append("TYPE_COMPONENT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(codForIniModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_FOR_INI");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(codForFinModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_FOR_FIN");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(automaticModified) {
      strSet.append(cFirstTime);
      strSet.append("AUTOMATIC");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(destinationModified) {
      strSet.append(cFirstTime);
      strSet.append("DESTINATION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(processModified) {
      strSet.append(cFirstTime);
      strSet.append("PROCESS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(systemModified) {
      strSet.append(cFirstTime);
      strSet.append("SYSTEM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(conceptModified) {
      strSet.append(cFirstTime);
      strSet.append("CONCEPT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(usuarioModified) {
      strSet.append(cFirstTime);
      strSet.append("USUARIO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(uupporigenModified) {
      strSet.append(cFirstTime);
      strSet.append("UUPPORIGEN");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(ctiModified) {
      strSet.append(cFirstTime);
      strSet.append("CTI");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(fromModified) {
      strSet.append(cFirstTime);
      strSet.append("\"FROM\"");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(nifModified) {
      strSet.append(cFirstTime);
      strSet.append("NIF");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    if(hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(93 + strSet.length());
      strSentence.append("UPDATE CENEMI_OFFICE_DIRECTIVE_FILE SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_OFFICE_DIRECTIVE_FILE=? AND OPTIMIST_LOCK=?");

      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if(idOfficeDirectiveFileModified) {
          if(idOfficeDirectiveFileNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, idOfficeDirectiveFile);
          iIndex++;
        }
        if(codCompanyDivModified) {
          if(codCompanyDivNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, codCompanyDiv);
          iIndex++;
        }
        if(codCompanyDdModified) {
          if(codCompanyDdNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, codCompanyDd);
          iIndex++;
        }
        if(descriptionModified) {
          if(descriptionNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, description);
          iIndex++;
        }
        if(userLoginModified) {
          if(userLoginNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, userLogin);
          iIndex++;
        }
        if(userPasswordModified) {
          if(userPasswordNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, userPassword);
          iIndex++;
        }
        if(sourceSystemModified) {
          if(sourceSystemNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, sourceSystem);
          iIndex++;
        }
        if(messageTypeModified) {
          if(messageTypeNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, messageType);
          iIndex++;
        }
        if(wsEndpointModified) {
          if(wsEndpointNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, wsEndpoint);
          iIndex++;
        }
        if(periodicityModified) {
          if(periodicityNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else if(periodicity)
            psUpdate.setInt(iIndex, 1);
          else
            psUpdate.setInt(iIndex, 0);
          iIndex++;
        }
        if(dayLimitModified) {
          if(dayLimitNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, dayLimit);
          iIndex++;
        }
        if(createDateModified) {
          if(createDateNull)
            psUpdate.setNull(iIndex, Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
          iIndex++;
        }
        if(updateDateModified) {
          if(updateDateNull)
            psUpdate.setNull(iIndex, Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
          iIndex++;
        }
        if(updateProgramModified) {
          if(updateProgramNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, updateProgram);
          iIndex++;
        }
        if(updateUserModified) {
          if(updateUserNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, updateUser);
          iIndex++;
        }
        if(typeComponentModified) {
          if(typeComponentNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, typeComponent);
          iIndex++;
        }
        if(codForIniModified) {
          if(codForIniNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, codForIni);
          iIndex++;
        }
        if(codForFinModified) {
          if(codForFinNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, codForFin);
          iIndex++;
        }
        if(automaticModified) {
          if(automaticNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else if(automatic)
            psUpdate.setInt(iIndex, 1);
          else
            psUpdate.setInt(iIndex, 0);
          iIndex++;
        }
        if(destinationModified) {
          if(destinationNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, destination);
          iIndex++;
        }
        if(processModified) {
          if(processNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, process);
          iIndex++;
        }
        if(systemModified) {
          if(systemNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, system);
          iIndex++;
        }
        if(conceptModified) {
          if(conceptNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, concept);
          iIndex++;
        }
        if(usuarioModified) {
          if(usuarioNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, usuario);
          iIndex++;
        }
        if(uupporigenModified) {
          if(uupporigenNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, uupporigen);
          iIndex++;
        }
        if(ctiModified) {
          if(ctiNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else if(cti)
            psUpdate.setInt(iIndex, 1);
          else
            psUpdate.setInt(iIndex, 0);
          iIndex++;
        }
        if(fromModified) {
          if(fromNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, from);
          iIndex++;
        }
        if(nifModified) {
          if(nifNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, nif);
          iIndex++;
        }
        if(optimistLock < 99)
          lNextOptimistLock = optimistLock + 1;
        else
          lNextOptimistLock = 1;
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex, idOfficeDirectiveFile);iIndex++;
        psUpdate.setLong(iIndex, optimistLock);
        if(psUpdate.executeUpdate() == 0)
          throw new GcgcCorruptedRegisterException("No rows updated in table CENEMI_OFFICE_DIRECTIVE_FILE");
      }
      finally {
        if(psUpdate != null)
          psUpdate.close();
      }
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * This method deletes the row in the CENEMI_OFFICE_DIRECTIVE_FILE table.
   *
   * @param _connection Connection to the database.
   *
   * @exception SQLException
   *              A database access error occurred.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement           ps = null;
    int                         iIndex = 1;

    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, idOfficeDirectiveFile); iIndex++;
      ps.setLong(iIndex, optimistLock);
      if(ps.executeUpdate() == 0)
        throw new GcgcCorruptedRegisterException("No rows updated in table CENEMI_OFFICE_DIRECTIVE_FILE");
    }
    finally {
      if(ps != null)
        ps.close();
    }
    setModifiedFlags();
    return true;
  }

  /**
   * This method loads the object with the values of the row in the table CENEMI_OFFICE_DIRECTIVE_FILE matching the primary key.
   * If the register doesn't exist in the table, this method returns null.
   *
   * @param _connection Connection to the database.
   * @param _idOfficeDirectiveFile Primary key.
   *
   * @return A CenemiOfficeDirectiveFile object with the values of the row.
   *
   * @exception SQLException
   *              A database access error occurred.
   */
  public static CenemiOfficeDirectiveFile read(Connection _connection,long _idOfficeDirectiveFile) throws SQLException {
    CenemiOfficeDirectiveFile   refCenemiOfficeDirectiveFile = new CenemiOfficeDirectiveFile();
    PreparedStatement           ps = null;
    int                         iIndex = 1;

    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idOfficeDirectiveFile);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if(rs.next())
      refCenemiOfficeDirectiveFile.loadResultSet(rs);
    else
      refCenemiOfficeDirectiveFile = null;
    ps.close();
    return refCenemiOfficeDirectiveFile;
  }

  /**
   * This method loads the object with the values of the current row of a CENEMI_OFFICE_DIRECTIVE_FILE ResultSet.
   *
   * @param _rs ResultSet to be loaded.
   *
   * @exception SQLException
   *              A database access error occurred.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    idOfficeDirectiveFile = _rs.getLong("ID_OFFICE_DIRECTIVE_FILE");
    idOfficeDirectiveFileNull = _rs.wasNull();
    codCompanyDiv = _rs.getString("COD_COMPANY_DIV");
    codCompanyDivNull = _rs.wasNull();
    codCompanyDd = _rs.getString("COD_COMPANY_DD");
    codCompanyDdNull = _rs.wasNull();
    description = _rs.getString("DESCRIPTION");
    descriptionNull = _rs.wasNull();
    userLogin = _rs.getString("USER_LOGIN");
    userLoginNull = _rs.wasNull();
    userPassword = _rs.getString("USER_PASSWORD");
    userPasswordNull = _rs.wasNull();
    sourceSystem = _rs.getString("SOURCE_SYSTEM");
    sourceSystemNull = _rs.wasNull();
    messageType = _rs.getString("MESSAGE_TYPE");
    messageTypeNull = _rs.wasNull();
    wsEndpoint = _rs.getString("WS_ENDPOINT");
    wsEndpointNull = _rs.wasNull();
    periodicity = _rs.getBoolean("PERIODICITY");
    periodicityNull = _rs.wasNull();
    dayLimit = _rs.getLong("DAY_LIMIT");
    dayLimitNull = _rs.wasNull();
    if(_rs.getDate("CREATE_DATE") != null)
      createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
    else
      createDate = null;
    createDateNull = _rs.wasNull();
    if(_rs.getDate("UPDATE_DATE") != null)
      updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
    else
      updateDate = null;
    updateDateNull = _rs.wasNull();
    updateProgram = _rs.getString("UPDATE_PROGRAM");
    updateProgramNull = _rs.wasNull();
    updateUser = _rs.getString("UPDATE_USER");
    updateUserNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    typeComponent = _rs.getString("TYPE_COMPONENT");
    typeComponentNull = _rs.wasNull();
    codForIni = _rs.getLong("COD_FOR_INI");
    codForIniNull = _rs.wasNull();
    codForFin = _rs.getLong("COD_FOR_FIN");
    codForFinNull = _rs.wasNull();
    automatic = _rs.getBoolean("AUTOMATIC");
    automaticNull = _rs.wasNull();
    destination = _rs.getString("DESTINATION");
    destinationNull = _rs.wasNull();
    process = _rs.getString("PROCESS");
    processNull = _rs.wasNull();
    system = _rs.getString("SYSTEM");
    systemNull = _rs.wasNull();
    concept = _rs.getString("CONCEPT");
    conceptNull = _rs.wasNull();
    usuario = _rs.getString("USUARIO");
    usuarioNull = _rs.wasNull();
    uupporigen = _rs.getString("UUPPORIGEN");
    uupporigenNull = _rs.wasNull();
    cti = _rs.getBoolean("CTI");
    ctiNull = _rs.wasNull();
    from = _rs.getString("FROM");
    fromNull = _rs.wasNull();
    nif = _rs.getString("NIF");
    nifNull = _rs.wasNull();
    resetModifiedFlags();
  }

  /**
   * This method does a SELECT operation in the CENEMI_OFFICE_DIRECTIVE_FILE table. The records matching the search are returned in a Vector.
   *
   * @param _connection Connection to the database.
   * @param _where WHERE condition for the SQL query.  Set to null for selecting all the rows.
   * @param _sort ORDER BY condition for the SQL query.  Set to null for not sorting the rows.
   *
   * @return A Vector containing the records that match the search.
   *
   * @exception SQLException
   *              A database access error occurred.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENEMI_OFFICE_DIRECTIVE_FILE ";
    if((_where != null) && (_where.trim().length() > 0))
      query = query + "WHERE " + _where + " ";
    if((_sort != null) && (_sort.trim().length() > 0))
      query = query + " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenemiOfficeDirectiveFilees = new Vector();
    while (ls_rs.next()) {
      CenemiOfficeDirectiveFile myCenemiOfficeDirectiveFile = new CenemiOfficeDirectiveFile();
      myCenemiOfficeDirectiveFile.loadResultSet(ls_rs);
      myCenemiOfficeDirectiveFilees.addElement(myCenemiOfficeDirectiveFile);
    }
    ls_rs.close();
    myStatement.close();
    return myCenemiOfficeDirectiveFilees;
  }

  /**
   * This method does a SELECT operation in the CENEMI_OFFICE_DIRECTIVE_FILE table. The records matching the search are returned in a ISQLIterator.
   *
   * @param _connection Connection to the database.
   * @param _where WHERE condition for the SQL query.  Set to null for selecting all the rows.
   * @param _sort ORDER BY condition for the SQL query.  Set to null for not sorting the rows.
   *
   * @return A ISQLIterator containing the records that match the search.
   *
   * @exception SQLException
   *              A database access error occurred.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENEMI_OFFICE_DIRECTIVE_FILE ";
    if((_where != null) && (_where.trim().length() > 0))
      query = query + "WHERE " + _where + " ";
    if((_sort != null) && (_sort.trim().length() > 0))
      query = query + " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenemiOfficeDirectiveFilees = new SQLIterator(ls_rs);
    return itCenemiOfficeDirectiveFilees;
  }

  /**
   * Returns the number of rows matching the search criteria.
   *
   * @param _connection Connection to the database.
   * @param _where WHERE condition for the SQL query.  Set to null for selecting all the rows.
   *
   * @return The number of rows matching the criteria.
   *
   * @exception SQLException
   *              A database access error occurred.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENEMI_OFFICE_DIRECTIVE_FILE ";
    if((_where != null) && (_where.trim().length() > 0))
      query = query + "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * Returns the sum of the _columnName column over the rows matching the search criteria.
   * NULL values are not added to the sum.
   *
   * @param _connection Connection to the database.
   * @param _where WHERE condition for the SQL query. Set to null for selecting all the rows.
   * @param _columnName Name of the column to add up.
   *
   * @return A double with the sum of the _columnName column.
   *
   * @exception SQLException
   *              A database access error occurred.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENEMI_OFFICE_DIRECTIVE_FILE ";
    if((_where != null) && (_where.trim().length() > 0))
      query = query + "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Returns the result of the _function SQL function over the _columnName column for the rows matching the search criteria.
   *
   * @param _connection Connection to the database.
   * @param _where WHERE condition for the SQL query. Set to null for selecting all the rows.
   * @param _columnName Name of the column the function is applied to.
   * @param _function SQL function.
   *
   * @return An Object with the result of the SQL function.
   *
   * @exception SQLException
   *              A database access error occurred.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENEMI_OFFICE_DIRECTIVE_FILE ";
    if((_where != null) && (_where.trim().length() > 0))
      query = query + "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if(ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      if(obj_result instanceof BigDecimal)
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      else if(obj_result instanceof Timestamp)
        obj_result = new Date(((Timestamp)obj_result).getTime());
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Returns the result of the SQL MAX function over the _columnName column.
   *
   * @param _connection Connection to the database.
   * @param _where WHERE condition for the SQL query. Set to null for selecting all the rows.
   * @param _columnName Name of the column.
   *
   * @return An Object with the maximum value.
   *
   * @exception SQLException
   *              A database access error occurred.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Returns the result of the SQL MIN function over the _columnName column.
   *
   * @param _connection Connection to the database.
   * @param _where WHERE condition for the SQL query. Set to null for selecting all the rows.
   * @param _columnName Name of the column.
   *
   * @return An Object with the minimum value.
   *
   * @exception SQLException
   *              A database access error occurred.
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * This method obtains a new primary key for the object.
   *
   * @param _connection Connection to the database.
   *
   * @exception SQLException
   *              A database access error occurred.
   */
  public void newId(Connection _connection) throws SQLException {
    ResultSet	rs = null;
    Statement	st = null;

    try {
      st = _connection.createStatement();
      rs = st.executeQuery("SELECT CENEMI_SEQ_OFFICE_DIREC_FILE.NEXTVAL FROM DUAL");
      if(rs.next()) {
        setIdOfficeDirectiveFile(rs.getLong(1));
      }
      rs.close();
    }
    finally {
      if(st != null)
        st.close();
    }
  }

  /**
   * This method obtains a new primary key for the object.
   *
   * @exception SQLException
   *              A database access error occurred.
   */
  public void newId() throws SQLException {
    Pool		refPool = Pool.getInstance();
    Connection	conn = null;

    try {
      conn = refPool.getConnection();
      newId(conn);
    }
    finally {
      if(conn != null)
        refPool.freeConnection(conn);
    }
  }

  /**
    * SQLIterator implementation used for browsing large collections
    * of CenemiOfficeDirectiveFile without loading all of them in
    * memory.
    */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      ne = rs.next();
    }

    public boolean hasNext() throws SQLException {
      return ne;
    }

    public Object next() throws SQLException {
      if (hasNext()) {
        CenemiOfficeDirectiveFile myCenemiOfficeDirectiveFile = new CenemiOfficeDirectiveFile();
        myCenemiOfficeDirectiveFile.loadResultSet(rs);
        ne = rs.next();
        return myCenemiOfficeDirectiveFile;
      }
      else
        throw new NoSuchElementException();
    }

    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }
}
