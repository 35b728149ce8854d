package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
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

public class CenbdtWfStepStatus {
  private static final String SQL_INSERT_ALL = "INSERT " +
                   "INTO "+ "CENBDT_WF_STEP_STATUS"+ "("+ "ID_STEP_STATUS"+ ","+ "CREATE_DATE"+ ","+ "UPDATE_DATE"+ ","+ "UPDATE_USER"+ ","+ "UPDATE_PROGRAM"+ ","+ "COD_DEVELOP"+ ","+ "USER_ID"+ ","+ "NAME_TYPE"+ ","+ "NAME_TYPE_XI18N"+ ","+ "OPTIMIST_LOCK"+") "+
                   "VALUES"+"(?,?,?,?,?,?,?,?,?,?)";
  private static final String SQL_DELETE      = "DELETE "+
                   "FROM "+ "CENBDT_WF_STEP_STATUS"+" " +
                   "WHERE ID_STEP_STATUS=?"+" " +
                   "AND OPTIMIST_LOCK=?";
  private static final String SQL_READ        = "SELECT * "+
                   "FROM "+ "CENBDT_WF_STEP_STATUS"+" "+
                   "WHERE ID_STEP_STATUS=?";
  
  // U_CenbdtWfStepStatus.idStepStatus

  /**
   * Attribute     private long idStepStatus
   * Table         CENBDT_WF_STEP_STATUS
   */
  private long idStepStatus;
  private boolean idStepStatusNull = true;
  private boolean idStepStatusModified = false;


  /**
   * Getter for idStepStatus
   *
   * @return the value for attribute idStepStatus
   */
  public long getIdStepStatus() {
    return idStepStatus;
  }


  /**
   * Setter for idStepStatus
   *
   * @param _idStepStatus New value for persistent attribute idStepStatus
   */
  public void setIdStepStatus(long _idStepStatus) {
    idStepStatus = _idStepStatus;
    idStepStatusModified = true;
    idStepStatusNull = false;
  }


  /**
   * Setter for idStepStatus to NULL
   */

  public void setNullIdStepStatus() {
    idStepStatus = 0L;
    idStepStatusModified = true;
    idStepStatusNull = true;
  }


  /**
   * Sums up all the values in the IdStepStatus column corresponding to the CenbdtWfStepStatus table.
   *
   * @param _connection Active connection that will be use in the query
   * @param _where WHERE clause to avoid the retrieving of all the records from the table
   *
   * @return Summation of all the values from this column for this table
   *
   * @exception java.sql.SQLException if an internal error ocurrs during the call to the database
   */

  public static double sumIdStepStatus(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_STEP_STATUS");
  }


  /**
   * isNull for idStepStatus
   *
   * @return the nullability of the attribute idStepStatus
   */

  public boolean isNullIdStepStatus() {
    return idStepStatusNull;
  }
  // U_CenbdtWfStepStatus.createDate

  /**
   * Attribute     private java.sql.Date createDate
   * Table         CENBDT_WF_STEP_STATUS
   */
  private Date createDate;
  private boolean createDateNull = true;
  private boolean createDateModified = false;


  /**
   * Getter for createDate
   *
   * @return the value for attribute createDate
   */
  public Date getCreateDate() {
    return createDate;
  }


  /**
   * Setter for createDate AND DISCARDING TIME
   *
   * @param _createDate New value for persistent attribute createDate
   */
  public void setCreateDate(Date _createDate) {
    createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    createDateModified = true;
    createDateNull = (createDate == null);
  }

  public void setCreateDateExtended(Date _createDate) {
    createDate = _createDate;
    createDateModified = true;
    createDateNull = (createDate == null);
  }


  /**
   * Setter for createDate to NULL
   */

  public void setNullCreateDate() {
    createDate = null;
    createDateModified = true;
    createDateNull = true;
  }


  /**
   * isNull for createDate
   *
   * @return the nullability of the attribute createDate
   */

  public boolean isNullCreateDate() {
    return createDateNull;
  }
  // U_CenbdtWfStepStatus.updateDate

  /**
   * Attribute     private java.sql.Date updateDate
   * Table         CENBDT_WF_STEP_STATUS
   */
  private Date updateDate;
  private boolean updateDateNull = true;
  private boolean updateDateModified = false;


  /**
   * Getter for updateDate
   *
   * @return the value for attribute updateDate
   */
  public Date getUpdateDate() {
    return updateDate;
  }


  /**
   * Setter for updateDate AND DISCARDING TIME
   *
   * @param _updateDate New value for persistent attribute updateDate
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


  /**
   * Setter for updateDate to NULL
   */

  public void setNullUpdateDate() {
    updateDate = null;
    updateDateModified = true;
    updateDateNull = true;
  }


  /**
   * isNull for updateDate
   *
   * @return the nullability of the attribute updateDate
   */

  public boolean isNullUpdateDate() {
    return updateDateNull;
  }
  // U_CenbdtWfStepStatus.updateUser

  /**
   * Attribute     private String updateUser
   * Table         CENBDT_WF_STEP_STATUS
   */
  private String updateUser;
  private boolean updateUserNull = true;
  private boolean updateUserModified = false;


  /**
   * Getter for updateUser
   *
   * @return the value for attribute updateUser, or an empty string when it is null or "null"
   */
  public String getUpdateUser() {
                    if (updateUser == null)
                       return ""; 
                    if (updateUser.equals("null"))
                       return "";
                    else
                       return updateUser;
                  }


  /**
   * Setter for updateUser
   *
   * @param _updateUser New value for persistent attribute updateUser
   */
  public void setUpdateUser(String _updateUser) {
    updateUser = _updateUser;
    updateUserModified = true;
    updateUserNull = (updateUser == null);
  }


  /**
   * Setter for updateUser to NULL
   */

  public void setNullUpdateUser() {
    updateUser = null;
    updateUserModified = true;
    updateUserNull = true;
  }


  /**
   * isNull for updateUser
   *
   * @return the nullability of the attribute updateUser
   */

  public boolean isNullUpdateUser() {
    return updateUserNull;
  }
  // U_CenbdtWfStepStatus.updateProgram

  /**
   * Attribute     private String updateProgram
   * Table         CENBDT_WF_STEP_STATUS
   */
  private String updateProgram;
  private boolean updateProgramNull = true;
  private boolean updateProgramModified = false;


  /**
   * Getter for updateProgram
   *
   * @return the value for attribute updateProgram, or an empty string when it is null or "null"
   */
  public String getUpdateProgram() {
                    if (updateProgram == null)
                       return ""; 
                    if (updateProgram.equals("null"))
                       return "";
                    else
                       return updateProgram;
                  }


  /**
   * Setter for updateProgram
   *
   * @param _updateProgram New value for persistent attribute updateProgram
   */
  public void setUpdateProgram(String _updateProgram) {
    updateProgram = _updateProgram;
    updateProgramModified = true;
    updateProgramNull = (updateProgram == null);
  }


  /**
   * Setter for updateProgram to NULL
   */

  public void setNullUpdateProgram() {
    updateProgram = null;
    updateProgramModified = true;
    updateProgramNull = true;
  }


  /**
   * isNull for updateProgram
   *
   * @return the nullability of the attribute updateProgram
   */

  public boolean isNullUpdateProgram() {
    return updateProgramNull;
  }
  // U_CenbdtWfStepStatus.optimistLock

  /**
   * Attribute     private long optimistLock
   * Table         CENBDT_WF_STEP_STATUS
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;


  /**
   * Getter for optimistLock
   *
   * @return the value for attribute optimistLock
   */
  public long getOptimistLock() {
    return optimistLock;
  }


  /**
   * Setter for optimistLock
   *
   * @param _optimistLock New value for persistent attribute optimistLock
   */
  public void setOptimistLock(long _optimistLock) {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }


  /**
   * Setter for optimistLock to NULL
   */

  public void setNullOptimistLock() {
    optimistLock = 0L;
    optimistLockModified = true;
    optimistLockNull = true;
  }


  /**
   * Sums up all the values in the OptimistLock column corresponding to the CenbdtWfStepStatus table.
   *
   * @param _connection Active connection that will be use in the query
   * @param _where WHERE clause to avoid the retrieving of all the records from the table
   *
   * @return Summation of all the values from this column for this table
   *
   * @exception java.sql.SQLException if an internal error ocurrs during the call to the database
   */

  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }


  /**
   * isNull for optimistLock
   *
   * @return the nullability of the attribute optimistLock
   */

  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }
  // U_CenbdtWfStepStatus.codDevelop

  /**
   * Attribute     private String codDevelop
   * Table         CENBDT_WF_STEP_STATUS
   */
  private String codDevelop;
  private boolean codDevelopNull = true;
  private boolean codDevelopModified = false;


  /**
   * Getter for codDevelop
   *
   * @return the value for attribute codDevelop, or an empty string when it is null or "null"
   */
  public String getCodDevelop() {
                    if (codDevelop == null)
                       return ""; 
                    if (codDevelop.equals("null"))
                       return "";
                    else
                       return codDevelop;
                  }


  /**
   * Setter for codDevelop
   *
   * @param _codDevelop New value for persistent attribute codDevelop
   */
  public void setCodDevelop(String _codDevelop) {
    codDevelop = _codDevelop;
    codDevelopModified = true;
    codDevelopNull = (codDevelop == null);
  }


  /**
   * Setter for codDevelop to NULL
   */

  public void setNullCodDevelop() {
    codDevelop = null;
    codDevelopModified = true;
    codDevelopNull = true;
  }


  /**
   * isNull for codDevelop
   *
   * @return the nullability of the attribute codDevelop
   */

  public boolean isNullCodDevelop() {
    return codDevelopNull;
  }
  // U_CenbdtWfStepStatus.userId

  /**
   * Attribute     private long userId
   * Table         CENBDT_WF_STEP_STATUS
   */
  private long userId;
  private boolean userIdNull = true;
  private boolean userIdModified = false;


  /**
   * Getter for userId
   *
   * @return the value for attribute userId
   */
  public long getUserId() {
    return userId;
  }


  /**
   * Setter for userId
   *
   * @param _userId New value for persistent attribute userId
   */
  public void setUserId(long _userId) {
    userId = _userId;
    userIdModified = true;
    userIdNull = false;
  }


  /**
   * Setter for userId to NULL
   */

  public void setNullUserId() {
    userId = 0L;
    userIdModified = true;
    userIdNull = true;
  }


  /**
   * Sums up all the values in the UserId column corresponding to the CenbdtWfStepStatus table.
   *
   * @param _connection Active connection that will be use in the query
   * @param _where WHERE clause to avoid the retrieving of all the records from the table
   *
   * @return Summation of all the values from this column for this table
   *
   * @exception java.sql.SQLException if an internal error ocurrs during the call to the database
   */

  public static double sumUserId(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "USER_ID");
  }


  /**
   * isNull for userId
   *
   * @return the nullability of the attribute userId
   */

  public boolean isNullUserId() {
    return userIdNull;
  }
  // U_CenbdtWfStepStatus.nameType

  /**
   * Attribute     private String nameType
   * Table         CENBDT_WF_STEP_STATUS
   */
  private String nameType;
  private boolean nameTypeNull = true;
  private boolean nameTypeModified = false;


  /**
   * Getter for nameType
   *
   * @return the value for attribute nameType, or an empty string when it is null or "null"
   */
  public String getNameType() {
                    if (nameType == null)
                       return ""; 
                    if (nameType.equals("null"))
                       return "";
                    else
                       return nameType;
                  }


  /**
   * Setter for nameType
   *
   * @param _nameType New value for persistent attribute nameType
   */
  public void setNameType(String _nameType) {
    nameType = _nameType;
    nameTypeModified = true;
    nameTypeNull = (nameType == null);
  }


  /**
   * Setter for nameType to NULL
   */

  public void setNullNameType() {
    nameType = null;
    nameTypeModified = true;
    nameTypeNull = true;
  }


  /**
   * isNull for nameType
   *
   * @return the nullability of the attribute nameType
   */

  public boolean isNullNameType() {
    return nameTypeNull;
  }
  // U_CenbdtWfStepStatus.nameTypeXi18n

  /**
   * Attribute     private long nameTypeXi18n
   * Table         CENBDT_WF_STEP_STATUS
   */
  private long nameTypeXi18n;
  private boolean nameTypeXi18nNull = true;
  private boolean nameTypeXi18nModified = false;


  /**
   * Getter for nameTypeXi18n
   *
   * @return the value for attribute nameTypeXi18n
   */
  public long getNameTypeXi18n() {
    return nameTypeXi18n;
  }


  /**
   * Setter for nameTypeXi18n
   *
   * @param _nameTypeXi18n New value for persistent attribute nameTypeXi18n
   */
  public void setNameTypeXi18n(long _nameTypeXi18n) {
    nameTypeXi18n = _nameTypeXi18n;
    nameTypeXi18nModified = true;
    nameTypeXi18nNull = false;
  }


  /**
   * Setter for nameTypeXi18n to NULL
   */

  public void setNullNameTypeXi18n() {
    nameTypeXi18n = 0L;
    nameTypeXi18nModified = true;
    nameTypeXi18nNull = true;
  }


  /**
   * Sums up all the values in the NameTypeXi18n column corresponding to the CenbdtWfStepStatus table.
   *
   * @param _connection Active connection that will be use in the query
   * @param _where WHERE clause to avoid the retrieving of all the records from the table
   *
   * @return Summation of all the values from this column for this table
   *
   * @exception java.sql.SQLException if an internal error ocurrs during the call to the database
   */

  public static double sumNameTypeXi18n(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "NAME_TYPE_XI18N");
  }


  /**
   * isNull for nameTypeXi18n
   *
   * @return the nullability of the attribute nameTypeXi18n
   */

  public boolean isNullNameTypeXi18n() {
    return nameTypeXi18nNull;
  }
  // This method creates a copy of itself


  public CenbdtWfStepStatus copy() {
    CenbdtWfStepStatus newObj = new CenbdtWfStepStatus();
    if ( idStepStatusNull )
      newObj.setNullIdStepStatus();
    else
      newObj.setIdStepStatus(getIdStepStatus());

    if ( createDateNull )
      newObj.setNullCreateDate();
    else
      newObj.setCreateDate(getCreateDate());

    if ( updateDateNull )
      newObj.setNullUpdateDate();
    else
      newObj.setUpdateDate(getUpdateDate());

    if ( updateUserNull )
      newObj.setNullUpdateUser();
    else
      newObj.setUpdateUser(getUpdateUser());

    if ( updateProgramNull )
      newObj.setNullUpdateProgram();
    else
      newObj.setUpdateProgram(getUpdateProgram());

    if ( optimistLockNull )
      newObj.setNullOptimistLock();
    else
      newObj.setOptimistLock(getOptimistLock());

    if ( codDevelopNull )
      newObj.setNullCodDevelop();
    else
      newObj.setCodDevelop(getCodDevelop());

    if ( userIdNull )
      newObj.setNullUserId();
    else
      newObj.setUserId(getUserId());

    if ( nameTypeNull )
      newObj.setNullNameType();
    else
      newObj.setNameType(getNameType());

    if ( nameTypeXi18nNull )
      newObj.setNullNameTypeXi18n();
    else
      newObj.setNameTypeXi18n(getNameTypeXi18n());

	
    return newObj;
  }


  /**
   * Reset the flags that indicates that the values have been modified
   * don't call it directly, unless you know what you are doing
   */

  protected void resetModifiedFlags() {
     idStepStatusModified = false;
     createDateModified = false;
     updateDateModified = false;
     updateUserModified = false;
     updateProgramModified = false;
     optimistLockModified = false;
     codDevelopModified = false;
     userIdModified = false;
     nameTypeModified = false;
     nameTypeXi18nModified = false;

  }


  /**
   * Protected method to set all the flags that indicates that the values have been modified
   * don't call it directly, unless you know what you are doing
   */

  protected void setModifiedFlags() {
    idStepStatusModified = true;
    createDateModified = true;
    updateDateModified = true;
    updateUserModified = true;
    updateProgramModified = true;
    optimistLockModified = true;
    codDevelopModified = true;
    userIdModified = true;
    nameTypeModified = true;
    nameTypeXi18nModified = true;

  }



  /**
   * Performs the insert operation for this object into the database
   * An exception is thrown if the object exists into the database
   *
   * @param _connection Active connection that will be use to insert the data
   *
   * @return Returns true if the insert operation is sucessful
   *
   * @exception java.sql.SQLException Raised exception when an internal error
   ocurrs during the call to the database
   */

  public boolean insert(Connection _connection) throws SQLException {
    StringBuffer strColumns = new StringBuffer(146);
    StringBuffer strValues = new StringBuffer(30);
    char cFirstTime = ' ';
    if (idStepStatusModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ID_STEP_STATUS");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (createDateModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("CREATE_DATE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (updateDateModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (updateUserModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("UPDATE_USER");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (updateProgramModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (codDevelopModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_DEVELOP");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (userIdModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("USER_ID");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (nameTypeModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("NAME_TYPE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (nameTypeXi18nModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("NAME_TYPE_XI18N");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    strColumns.append(cFirstTime);
    strColumns.append('\"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('\"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';
   
    StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENBDT_WF_STEP_STATUS(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      if (idStepStatusModified) {
        if (idStepStatusNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, idStepStatus);
        iIndex++;
      }

      if (createDateModified) {
        if (createDateNull)
          ps.setNull(iIndex, Types.DATE);
        else
          ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
        iIndex++;
      }

      if (updateDateModified) {
        if (updateDateNull)
          ps.setNull(iIndex, Types.DATE);
        else
          ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
        iIndex++;
      }

      if (updateUserModified) {
        if (updateUserNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, updateUser);
        iIndex++;
      }

      if (updateProgramModified) {
        if (updateProgramNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, updateProgram);
        iIndex++;
      }

      if (codDevelopModified) {
        if (codDevelopNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, codDevelop);
        iIndex++;
      }

      if (userIdModified) {
        if (userIdNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, userId);
        iIndex++;
      }

      if (nameTypeModified) {
        if (nameTypeNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, nameType);
        iIndex++;
      }

      if (nameTypeXi18nModified) {
        if (nameTypeXi18nNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, nameTypeXi18n);
        iIndex++;
      }

      ps.setLong(iIndex, 1L);
      setOptimistLock(1L);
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
   * Performs the insert operation for this object into the database
   * An exception is thrown if the object exists into the database
   *
   * @param _connection Active connection that will be use to insert the data
   *
   * @return Returns true if the insert operation is sucessful
   *
   * @exception java.sql.SQLException Raised exception when an internal error
   ocurrs during the call to the database
   */

  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (idStepStatusNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, idStepStatus);
      iIndex++;

      if (createDateNull)
        ps.setNull(iIndex, Types.DATE);
      else
        ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
      iIndex++;

      if (updateDateNull)
        ps.setNull(iIndex, Types.DATE);
      else
        ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
      iIndex++;

      if (updateUserNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, updateUser);
      iIndex++;

      if (updateProgramNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, updateProgram);
      iIndex++;

      if (codDevelopNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, codDevelop);
      iIndex++;

      if (userIdNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, userId);
      iIndex++;

      if (nameTypeNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, nameType);
      iIndex++;

      if (nameTypeXi18nNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, nameTypeXi18n);
      iIndex++;

      ps.setLong(iIndex, 1L);
      setOptimistLock(1L);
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
   * Performs the update operation for this object into the database
   * An exception is thrown if the object doesn't exist into the database
   *
   * @param _connection Active connection that will be use to update the data
   *
   * @return Returns true if the operation is sucessful and false otherwise
   *
   * @exception java.sql.SQLException Raised exception when an internal error ocurrs during the call to the database
   * @exception GcgcCorruptedRegisterException Raised when  the register to update does not have the same OPTIMIST_LOCK
   */

  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(166);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1L;
    if (idStepStatusModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_STEP_STATUS");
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

    if (codDevelopModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_DEVELOP");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (userIdModified) {
      strSet.append(cFirstTime);
      strSet.append("USER_ID");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (nameTypeModified) {
      strSet.append(cFirstTime);
      strSet.append("NAME_TYPE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (nameTypeXi18nModified) {
      strSet.append(cFirstTime);
      strSet.append("NAME_TYPE_XI18N");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    
    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(76 + strSet.length());
      strSentence.append("UPDATE CENBDT_WF_STEP_STATUS SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_STEP_STATUS=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if (idStepStatusModified) {
          if (idStepStatusNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, idStepStatus);
          iIndex++;
        }

        if (createDateModified) {
          if (createDateNull)
            psUpdate.setNull(iIndex, Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
          iIndex++;
        }

        if (updateDateModified) {
          if (updateDateNull)
            psUpdate.setNull(iIndex, Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
          iIndex++;
        }

        if (updateUserModified) {
          if (updateUserNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, updateUser);
          iIndex++;
        }

        if (updateProgramModified) {
          if (updateProgramNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, updateProgram);
          iIndex++;
        }

        if (codDevelopModified) {
          if (codDevelopNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, codDevelop);
          iIndex++;
        }

        if (userIdModified) {
          if (userIdNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, userId);
          iIndex++;
        }

        if (nameTypeModified) {
          if (nameTypeNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, nameType);
          iIndex++;
        }

        if (nameTypeXi18nModified) {
          if (nameTypeXi18nNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, nameTypeXi18n);
          iIndex++;
        }

        // the lock counter wraps back to 1 after 99
        if ( optimistLock < 99L )
          lNextOptimistLock = optimistLock + 1;
        else
          lNextOptimistLock = 1;
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
            
        psUpdate.setLong(iIndex, idStepStatus);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);
        if ( psUpdate.executeUpdate() == 0 )
          throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_STEP_STATUS");
      }

      finally {
        if (psUpdate != null) {
          psUpdate.close();
        }
      }

      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    
    }

    return true;
  }


  /**
   * Delete this object from the system if and only if it correctly written to the database
   * An exception is thrown if the object doesn't exist into the database
   *
   * @param _connection Active connection that will be use to delete the data
   *
   * @return true when the operation is executed
   *
   * @exception java.sql.SQLException if an internal error ocurrs during the call to the database
   * @exception GcgcCorruptedRegisterException Raised when  the register to delete does not have the same OPTIMIST_LOCK
   */

  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, idStepStatus);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      if ( ps.executeUpdate() == 0 )
        throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_STEP_STATUS");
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
   * Perform the read operation
   * of this object from the database
   *
   * @param _connection Active connection that will be use to read the data
   * @param _idStepStatus Key of the record to read
   *
   * @return the object read, or null if no record has that key
   *
   * @exception java.sql.SQLException if an internal error ocurrs during the call to the database
   */

  public static CenbdtWfStepStatus read(Connection _connection, long _idStepStatus) throws SQLException {
    CenbdtWfStepStatus refCenbdtWfStepStatus = new CenbdtWfStepStatus();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idStepStatus);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if ( rs.next() ) {
      refCenbdtWfStepStatus.loadResultSet(rs);
    } else {
      refCenbdtWfStepStatus = null;
    }
    ps.close();
    return refCenbdtWfStepStatus;
  }


  /**
   * Load all the fields of this object from the current row of the result set
   *
   * @param _rs result set returned by a statement
   *
   * @exception SQLException if a fatal error ocurrs during the call to the database
   */

  public void loadResultSet(ResultSet _rs) throws SQLException {
    // U_CenbdtWfStepStatus.idStepStatus

    idStepStatus = _rs.getLong("ID_STEP_STATUS");
    idStepStatusNull = _rs.wasNull();
    // U_CenbdtWfStepStatus.createDate

    if (_rs.getDate("CREATE_DATE")!=null) {
      createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
    } else {
      createDate=null;
    }
    createDateNull = _rs.wasNull();
    // U_CenbdtWfStepStatus.updateDate

    if (_rs.getDate("UPDATE_DATE")!=null) {
      updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
    } else {
      updateDate=null;
    }
    updateDateNull = _rs.wasNull();
    // U_CenbdtWfStepStatus.updateUser

    updateUser = _rs.getString("UPDATE_USER");
    updateUserNull = _rs.wasNull();
    // U_CenbdtWfStepStatus.updateProgram

    updateProgram = _rs.getString("UPDATE_PROGRAM");
    updateProgramNull = _rs.wasNull();
    // U_CenbdtWfStepStatus.optimistLock

    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    // U_CenbdtWfStepStatus.codDevelop

    codDevelop = _rs.getString("COD_DEVELOP");
    codDevelopNull = _rs.wasNull();
    // U_CenbdtWfStepStatus.userId

    userId = _rs.getLong("USER_ID");
    userIdNull = _rs.wasNull();
    // U_CenbdtWfStepStatus.nameType

    nameType = _rs.getString("NAME_TYPE");
    nameTypeNull = _rs.wasNull();
    // U_CenbdtWfStepStatus.nameTypeXi18n

    nameTypeXi18n = _rs.getLong("NAME_TYPE_XI18N");
    nameTypeXi18nNull = _rs.wasNull();
    resetModifiedFlags();
  }


  /**
   * Used to search all data of CenbdtWfStepStatus in a Vector data structure
   * The request may be filtered using an SQL WHERE specification pass it as parameter, or all the data for
   * this class will be returned by using null
   *
   * @param _connection Active connection that will be use to query the data
   * @param _where String used that specifies a WHERE clause (sql) to filter data, may be null and
   then no where clause is used
   * @param _sort String that specifies the ORDER BY clause of the SQL statement for the
   fields to sort, may be null and then no order specification is specified
   *
   * @return A vector of CenbdtWfStepStatus's containing the search results
   *
   * @exception java.sql.SQLException if an internal error ocurrs during the call to the database
   */

  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENBDT_WF_STEP_STATUS ";
    if(_where!=null && _where.trim().length()>0) {
      query = query + "WHERE " + _where + " ";
    }
    if(_sort!=null && _sort.trim().length()>0) {
      query = query + " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenbdtWfStepStatuses = new Vector();

    while (ls_rs.next()) {
      CenbdtWfStepStatus myCenbdtWfStepStatus = new CenbdtWfStepStatus();
      myCenbdtWfStepStatus.loadResultSet(ls_rs);
      myCenbdtWfStepStatuses.addElement(myCenbdtWfStepStatus);
    }

    ls_rs.close();
    myStatement.close();
    return myCenbdtWfStepStatuses;
  }

 /**
   * Used to search all data of CenbdtWfStepStatus in a ISQLIterator data structure
   * The request may be filtered using an SQL WHERE specification pass it as parameter, or all the data for
   * this class will be returned by using null
   *
   * @param _connection Active connection that will be use to query the data
   * @param _where String used that specifies a WHERE clause (sql) to filter data, may be null and
   then no where clause is used
   * @param _sort String that specifies the ORDER BY clause of the SQL statement for the
   fields to sort, may be null and then no order specification is specified
   *
   * @return An iterator over the CenbdtWfStepStatus's of the search results
   *
   * @exception java.sql.SQLException if an internal error ocurrs during the call to the database
   */

  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENBDT_WF_STEP_STATUS ";
    if(_where!=null && _where.trim().length()>0) {
      query = query + "WHERE " + _where + " ";
    }
    if(_sort!=null && _sort.trim().length()>0) {
      query = query + " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenbdtWfStepStatuses = new SQLIterator(ls_rs);
    return itCenbdtWfStepStatuses;
  }

  /**
   * Used to count the records of CenbdtWfStepStatus
   * The request may be filtered using an SQL WHERE specification pass it as parameter, or all the records for
   * this class will be counted by using null
   *
   * @param _connection Active connection that will be use to query the data
   * @param _where String used that specifies a WHERE clause (sql) to filter data, may be null and
   then no where clause is used
   *
   * @return Number of records that match the criteria
   *
   * @exception java.sql.SQLException if an internal error ocurrs during the call to the database
   */

  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_WF_STEP_STATUS ";

    if(_where!=null && _where.trim().length()>0) {
      query = query + "WHERE " + _where + " ";
    }
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * Used to sum up a column of the CenbdtWfStepStatus table
   *
   * @param _connection Active connection that will be use to query the data
   * @param _where String used that specifies a WHERE clause (sql) to filter data, may be null and
   then no where clause is used
   * @param _columnName Column to  calculate the sumatory
   *
   * @return Summation of the column for the requested data
   *
   * @exception java.sql.SQLException if an internal error ocurrs during the call to the database
   */

  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_WF_STEP_STATUS ";
    if(_where!=null && _where.trim().length()>0) {
      query = query + "WHERE " + _where + " ";
    }
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }


  /**
   * Used to execute a function over a column
   *
   * @param _connection Active connection that will be use to query the data
   * @param _where String used that specifies a WHERE clause (sql) to filter data, may be null and
   then no where clause is used
   * @param _columnName Column to apply the function to
   * @param _function SQL aggregate function to apply
   *
   * @return Result of the function, or null if no row is returned
   *
   * @exception java.sql.SQLException if an internal error ocurrs during the call to the database
   */

  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
    String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_WF_STEP_STATUS ";
    if(_where!=null && _where.trim().length()>0) {
      query = query + "WHERE " + _where + " ";
    }
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if ( ls_rs.next() ) {
      obj_result = ls_rs.getObject("CALCULATION");
      // numbers are returned as Double and timestamps as java.sql.Date
      if ( obj_result instanceof BigDecimal ) {
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      }
      else if (obj_result instanceof java.sql.Timestamp)
        obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Used to get the MAX of a defined column
   *
   * @param _connection Active connection that will be use to query the data
   * @param _where String used that specifies a WHERE clause (sql) to filter data, may be null and
   then no where clause is used
   * @param _columnName Column to  calculate the MAX
   *
   * @return Max of the column of the requested data
   *
   * @exception java.sql.SQLException if an internal error ocurrs during the call to the database
   */

  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Used to get the MIN of a defined column
   *
   * @param _connection Active connection that will be use to query the data
   * @param _where String used that specifies a WHERE clause (sql) to filter data, may be null and
   then no where clause is used
   * @param _columnName Column to  calculate the MIN
   *
   * @return Min of the column of the requested data
   *
   * @exception java.sql.SQLException if an internal error ocurrs during the call to the database
   */

  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }


  /**
   * Assigns a new value from the sequence to the key field
   */
  public void newId(Connection _connection) throws SQLException {
    setIdStepStatus(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_WF_STEP_STATUS", this.getClass().getName(), _connection));
  }
  
  // Assigns a new ID to the object using a pooled connection
  public void newId() throws SQLException {
    Pool refPool = Pool.getInstance();
    Connection conn=null;
    try {
    conn = refPool.getConnection();
    newId(conn);
    }
    finally {
      if ( conn != null )
        refPool.freeConnection(conn);
    }
  }


  //*******************************************************************
  protected static class SQLIterator implements ISQLIterator {

    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException {
      rs=_rs;
      ne=rs.next();
    }

    public boolean hasNext() throws SQLException {
      return ne;
    }

    public Object next() throws SQLException {
      if (hasNext()) {
        CenbdtWfStepStatus myCenbdtWfStepStatus = new CenbdtWfStepStatus();
        myCenbdtWfStepStatus.loadResultSet(rs);
        ne=rs.next();
        return myCenbdtWfStepStatus;
      } else {
        throw new NoSuchElementException();
      }
    }

    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  } //SQLIterator
  
  
    
}
