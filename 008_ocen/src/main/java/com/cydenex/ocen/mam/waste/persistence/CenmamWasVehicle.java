package com.cydenex.ocen.mam.waste.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;

//
// Java Object Class for the table CENMAM_WAS_VEHICLE
//

/**
 * This class maps the columns of the table CENMAM_WAS_VEHICLE
 */
public class CenmamWasVehicle {


  // ------------------------------------------------
  // --- Properties
  // ------------------------------------------------

  private static final String SQL_INSERT_ALL = "INSERT INTO " + "CENMAM_WAS_VEHICLE" + "(" + "ID_W_VEHICLE" + "," + "ID_W_COMPANY" + "," + "LICENSE" + "," + "ID_TYPE_VEHICLE" + "," + "CREATE_DATE" + "," + "UPDATE_DATE" + "," + "UPDATE_USER" + "," + "UPDATE_PROGRAM" + "," + "OPTIMIST_LOCK" + ")" + " VALUES" + "(" + "?" + "," + "?" + "," + "?" + "," + "?" + "," + "?" + "," + "?" + "," + "?" + "," + "?" + "," + "?" + ")";
  private static final String SQL_DELETE = "DELETE FROM " + "CENMAM_WAS_VEHICLE" + " " + "WHERE" + " " + "ID_W_VEHICLE" + "=?" + " AND " + "OPTIMIST_LOCK" + "=?";
  private static final String SQL_READ = "SELECT * FROM " + "CENMAM_WAS_VEHICLE" + " " + "WHERE" + " " + "ID_W_VEHICLE" + "=?";

  private long idWVehicle;
  private boolean idWVehicleNull = true;
  private boolean idWVehicleModified = false;
  private long idWCompany;
  private boolean idWCompanyNull = true;
  private boolean idWCompanyModified = false;
  private String license;
  private boolean licenseNull = true;
  private boolean licenseModified = false;
  private String idTypeVehicle;
  private boolean idTypeVehicleNull = true;
  private boolean idTypeVehicleModified = false;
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
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;

  // -----------------------------------------------
  // --- Methods for setting and getting properties
  // -----------------------------------------------


  /**
   * Read method for idWVehicle
   * @return The value of idWVehicle or 0 if it has not value
   */
  public long getIdWVehicle() {
    return idWVehicle;
  }

  /**
   * Write method for idWVehicle
   * @param _idWVehicle
   */
  public void setIdWVehicle(long _idWVehicle) {
    idWVehicle = _idWVehicle;
    idWVehicleModified = true;
    idWVehicleNull = false;
  }

  /**
   * It assigns null to idWVehicle
   */
  public void setNullIdWVehicle() {
    idWVehicle = 0;
    idWVehicleModified = true;
    idWVehicleNull = true;
  }

  /**
   * Return the sum of the idWVehicle column of the selected rows
   * @param _connection The database connection
   * @param _where Condition of the SQL
   * @return The result of the SUM function over the idWVehicle column
   */
  public static double sumIdWVehicle(Connection _connection, String _where) throws  SQLException {
    return sumByCriteria(_connection, _where,"ID_W_VEHICLE");
  }

  /**
   * It checks whether idWVehicle has value or not
   * @return True if idWVehicle has no value
   */
  public boolean isNullIdWVehicle() {
    return idWVehicleNull;
  }

  /**
   * Read method for idWCompany
   * @return The value of idWCompany or 0 if it has not value
   */
  public long getIdWCompany() {
    return idWCompany;
  }

  /**
   * Write method for idWCompany
   * @param _idWCompany
   */
  public void setIdWCompany(long _idWCompany) {
    idWCompany = _idWCompany;
    idWCompanyModified = true;
    idWCompanyNull = false;
  }

  /**
   * It assigns null to idWCompany
   */
  public void setNullIdWCompany() {
    idWCompany = 0;
    idWCompanyModified = true;
    idWCompanyNull = true;
  }

  /**
   * Return the sum of the idWCompany column of the selected rows
   * @param _connection The database connection
   * @param _where Condition of the SQL
   * @return The result of the SUM function over the idWCompany column
   */
  public static double sumIdWCompany(Connection _connection, String _where) throws  SQLException {
    return sumByCriteria(_connection, _where,"ID_W_COMPANY");
  }

  /**
   * It checks whether idWCompany has value or not
   * @return True if idWCompany has no value
   */
  public boolean isNullIdWCompany() {
    return idWCompanyNull;
  }

  /**
   * Read method for license
   * @return The value of license or "" if it has not value
   */
  public String getLicense() {
    if ( license == null ) return "";
    if ( license.equals("null") ) return "";
    return license;
  }

  /**
   * Write method for license
   * @param _license
   */
  public void setLicense(String _license) {
    license = _license;
    licenseModified = true;
    licenseNull = ( license == null );
  }

  /**
   * It assigns null to license
   */
  public void setNullLicense() {
    license = null;
    licenseModified = true;
    licenseNull = true;
  }

  /**
   * It checks whether license has value or not
   * @return True if license has no value
   */
  public boolean isNullLicense() {
    return licenseNull;
  }

  /**
   * Read method for idTypeVehicle
   * @return The value of idTypeVehicle or "" if it has not value
   */
  public String getIdTypeVehicle() {
    if ( idTypeVehicle == null ) return "";
    if ( idTypeVehicle.equals("null") ) return "";
    return idTypeVehicle;
  }

  /**
   * Write method for idTypeVehicle
   * @param _idTypeVehicle
   */
  public void setIdTypeVehicle(String _idTypeVehicle) {
    idTypeVehicle = _idTypeVehicle;
    idTypeVehicleModified = true;
    idTypeVehicleNull = ( idTypeVehicle == null );
  }

  /**
   * It assigns null to idTypeVehicle
   */
  public void setNullIdTypeVehicle() {
    idTypeVehicle = null;
    idTypeVehicleModified = true;
    idTypeVehicleNull = true;
  }

  /**
   * It checks whether idTypeVehicle has value or not
   * @return True if idTypeVehicle has no value
   */
  public boolean isNullIdTypeVehicle() {
    return idTypeVehicleNull;
  }

  /**
   * Read method for createDate
   * @return The value of createDate or null if it has not value
   */
  public java.sql.Date getCreateDate() {
    return createDate;
  }

  /**
   * Write method for createDate
   * @param _createDate
   */
  public void setCreateDate(java.sql.Date _createDate) {
    createDate = SQLLanguageHelper.simpleDateWithoutTime( _createDate );
    createDateModified = true;
    createDateNull = ( createDate == null );
  }

  /**
   * Write method for createDate
   * @param _createDate
   */
  public void setCreateDateExtended(java.sql.Date _createDate) {
    createDate = _createDate;
    createDateModified = true;
    createDateNull = ( createDate == null );
  }

  /**
   * It assigns null to createDate
   */
  public void setNullCreateDate() {
    createDate = null;
    createDateModified = true;
    createDateNull = true;
  }

  /**
   * It checks whether createDate has value or not
   * @return True if createDate has no value
   */
  public boolean isNullCreateDate() {
    return createDateNull;
  }

  /**
   * Read method for updateDate
   * @return The value of updateDate or null if it has not value
   */
  public java.sql.Date getUpdateDate() {
    return updateDate;
  }

  /**
   * Write method for updateDate
   * @param _updateDate
   */
  public void setUpdateDate(java.sql.Date _updateDate) {
    updateDate = SQLLanguageHelper.simpleDateWithoutTime( _updateDate );
    updateDateModified = true;
    updateDateNull = ( updateDate == null );
  }

  /**
   * Write method for updateDate
   * @param _updateDate
   */
  public void setUpdateDateExtended(java.sql.Date _updateDate) {
    updateDate = _updateDate;
    updateDateModified = true;
    updateDateNull = ( updateDate == null );
  }

  /**
   * It assigns null to updateDate
   */
  public void setNullUpdateDate() {
    updateDate = null;
    updateDateModified = true;
    updateDateNull = true;
  }

  /**
   * It checks whether updateDate has value or not
   * @return True if updateDate has no value
   */
  public boolean isNullUpdateDate() {
    return updateDateNull;
  }

  /**
   * Read method for updateUser
   * @return The value of updateUser or "" if it has not value
   */
  public String getUpdateUser() {
    if ( updateUser == null ) return "";
    if ( updateUser.equals("null") ) return "";
    return updateUser;
  }

  /**
   * Write method for updateUser
   * @param _updateUser
   */
  public void setUpdateUser(String _updateUser) {
    updateUser = _updateUser;
    updateUserModified = true;
    updateUserNull = ( updateUser == null );
  }

  /**
   * It assigns null to updateUser
   */
  public void setNullUpdateUser() {
    updateUser = null;
    updateUserModified = true;
    updateUserNull = true;
  }

  /**
   * It checks whether updateUser has value or not
   * @return True if updateUser has no value
   */
  public boolean isNullUpdateUser() {
    return updateUserNull;
  }

  /**
   * Read method for updateProgram
   * @return The value of updateProgram or "" if it has not value
   */
  public String getUpdateProgram() {
    if ( updateProgram == null ) return "";
    if ( updateProgram.equals("null") ) return "";
    return updateProgram;
  }

  /**
   * Write method for updateProgram
   * @param _updateProgram
   */
  public void setUpdateProgram(String _updateProgram) {
    updateProgram = _updateProgram;
    updateProgramModified = true;
    updateProgramNull = ( updateProgram == null );
  }

  /**
   * It assigns null to updateProgram
   */
  public void setNullUpdateProgram() {
    updateProgram = null;
    updateProgramModified = true;
    updateProgramNull = true;
  }

  /**
   * It checks whether updateProgram has value or not
   * @return True if updateProgram has no value
   */
  public boolean isNullUpdateProgram() {
    return updateProgramNull;
  }

  /**
   * Read method for optimistLock
   * @return The value of optimistLock or 0 if it has not value
   */
  public long getOptimistLock() {
    return optimistLock;
  }

  /**
   * Write method for optimistLock
   * @param _optimistLock
   */
  public void setOptimistLock(long _optimistLock) {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  /**
   * It assigns null to optimistLock
   */
  public void setNullOptimistLock() {
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  /**
   * Return the sum of the optimistLock column of the selected rows
   * @param _connection The database connection
   * @param _where Condition of the SQL
   * @return The result of the SUM function over the optimistLock column
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws  SQLException {
    return sumByCriteria(_connection, _where,"OPTIMIST_LOCK");
  }

  /**
   * It checks whether optimistLock has value or not
   * @return True if optimistLock has no value
   */
  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }

  // ------------------------------------------------
  // --- Methods for using the objects
  // ------------------------------------------------


  /**
   * It returns a new object with the same values the current one
   * @return The new object
   */
  public CenmamWasVehicle copy() {
    CenmamWasVehicle newObj = new CenmamWasVehicle();
    if ( idWVehicleNull )
      newObj.setNullIdWVehicle();
    else
      newObj.setIdWVehicle( getIdWVehicle() );
    if ( idWCompanyNull )
      newObj.setNullIdWCompany();
    else
      newObj.setIdWCompany( getIdWCompany() );
    if ( licenseNull )
      newObj.setNullLicense();
    else
      newObj.setLicense( getLicense() );
    if ( idTypeVehicleNull )
      newObj.setNullIdTypeVehicle();
    else
      newObj.setIdTypeVehicle( getIdTypeVehicle() );
    if ( createDateNull )
      newObj.setNullCreateDate();
    else
      newObj.setCreateDate( getCreateDate() );
    if ( updateDateNull )
      newObj.setNullUpdateDate();
    else
      newObj.setUpdateDate( getUpdateDate() );
    if ( updateUserNull )
      newObj.setNullUpdateUser();
    else
      newObj.setUpdateUser( getUpdateUser() );
    if ( updateProgramNull )
      newObj.setNullUpdateProgram();
    else
      newObj.setUpdateProgram( getUpdateProgram() );
    if ( optimistLockNull )
      newObj.setNullOptimistLock();
    else
      newObj.setOptimistLock( getOptimistLock() );
    return newObj;
  }

  /**
   * It inserts a new row in the database table with the values stored in the attributes
   * @param _connection The database connection
   * @return It returns always true
   */
  public boolean insert(Connection _connection) throws SQLException {
    // SQL sentence structure composition
    StringBuffer strColumns = new StringBuffer( 119+7+7 );
    StringBuffer strValues = new StringBuffer( 9+9+9 );
    char cFirstTime = ' ';
    // Building SQL sentence first part (columns)
    if ( idWVehicleModified ) {
      strColumns.append( cFirstTime );
      strColumns.append( '"' ).append( "ID_W_VEHICLE" ).append( '"' );
      strValues.append( cFirstTime );
      strValues.append( '?' );
      cFirstTime = ',';
    }
    if ( idWCompanyModified ) {
      strColumns.append( cFirstTime );
      strColumns.append( '"' ).append( "ID_W_COMPANY" ).append( '"' );
      strValues.append( cFirstTime );
      strValues.append( '?' );
      cFirstTime = ',';
    }
    if ( licenseModified ) {
      strColumns.append( cFirstTime );
      strColumns.append( '"' ).append( "LICENSE" ).append( '"' );
      strValues.append( cFirstTime );
      strValues.append( '?' );
      cFirstTime = ',';
    }
    if ( idTypeVehicleModified ) {
      strColumns.append( cFirstTime );
      strColumns.append( '"' ).append( "ID_TYPE_VEHICLE" ).append( '"' );
      strValues.append( cFirstTime );
      strValues.append( '?' );
      cFirstTime = ',';
    }
    if ( createDateModified ) {
      strColumns.append( cFirstTime );
      strColumns.append( '"' ).append( "CREATE_DATE" ).append( '"' );
      strValues.append( cFirstTime );
      strValues.append( '?' );
      cFirstTime = ',';
    }
    if ( updateDateModified ) {
      strColumns.append( cFirstTime );
      strColumns.append( '"' ).append( "UPDATE_DATE" ).append( '"' );
      strValues.append( cFirstTime );
      strValues.append( '?' );
      cFirstTime = ',';
    }
    if ( updateUserModified ) {
      strColumns.append( cFirstTime );
      strColumns.append( '"' ).append( "UPDATE_USER" ).append( '"' );
      strValues.append( cFirstTime );
      strValues.append( '?' );
      cFirstTime = ',';
    }
    if ( updateProgramModified ) {
      strColumns.append( cFirstTime );
      strColumns.append( '"' ).append( "UPDATE_PROGRAM" ).append( '"' );
      strValues.append( cFirstTime );
      strValues.append( '?' );
      cFirstTime = ',';
    }
    strColumns.append( cFirstTime );
    strColumns.append( '"' ).append( "OPTIMIST_LOCK" ).append( '"' );
    strValues.append( cFirstTime );
    strValues.append( '?' );
    cFirstTime = ',';
    // Building SQL sentence and preparing the statement
    StringBuffer strSentence = new StringBuffer( 42 + strColumns.length() + strValues.length() );
    strSentence.append( "INSERT INTO " );
    strSentence.append( "CENMAM_WAS_VEHICLE" );
    strSentence.append( "(" ).append( strColumns ).append( ")" );
    strSentence.append( " VALUES " ).append( "(" ).append(strValues).append( ")" );
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement( strSentence.toString() );
      // Filling values in the sentence
      if ( idWVehicleModified ) {
        if ( idWVehicleNull ) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, idWVehicle );
        }
        ++iIndex;
      }
      if ( idWCompanyModified ) {
        if ( idWCompanyNull ) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, idWCompany );
        }
        ++iIndex;
      }
      if ( licenseModified ) {
        if ( licenseNull ) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, license );
        }
        ++iIndex;
      }
      if ( idTypeVehicleModified ) {
        if ( idTypeVehicleNull ) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, idTypeVehicle );
        }
        ++iIndex;
      }
      if ( createDateModified ) {
        if ( createDateNull ) {
          ps.setNull(iIndex, java.sql.Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new java.sql.Timestamp( createDate.getTime() ) );
        }
        ++iIndex;
      }
      if ( updateDateModified ) {
        if ( updateDateNull ) {
          ps.setNull(iIndex, java.sql.Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new java.sql.Timestamp( updateDate.getTime() ) );
        }
        ++iIndex;
      }
      if ( updateUserModified ) {
        if ( updateUserNull ) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, updateUser );
        }
        ++iIndex;
      }
      if ( updateProgramModified ) {
        if ( updateProgramNull ) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, updateProgram );
        }
        ++iIndex;
      }
      ps.setLong(iIndex, 1 );
      setOptimistLock(1 );
      // Executing the sentence
      ps.executeUpdate();
    } finally {
      if ( ps != null ) ps.close();
    }
    return true;
  }

  /**
   * It inserts all the attributes values in a new row in the database table
   * @param _connection The database connection
   * @return It returns always true
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    // SQL sentence preparation
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement( SQL_INSERT_ALL );
      // Filling values in the sentence
      if ( idWVehicleNull ) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, idWVehicle );
      }
      ++iIndex;
      if ( idWCompanyNull ) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, idWCompany );
      }
      ++iIndex;
      if ( licenseNull ) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, license );
      }
      ++iIndex;
      if ( idTypeVehicleNull ) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, idTypeVehicle );
      }
      ++iIndex;
      if ( createDateNull ) {
        ps.setNull(iIndex, java.sql.Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp( createDate.getTime() ) );
      }
      ++iIndex;
      if ( updateDateNull ) {
        ps.setNull(iIndex, java.sql.Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp( updateDate.getTime() ) );
      }
      ++iIndex;
      if ( updateUserNull ) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, updateUser );
      }
      ++iIndex;
      if ( updateProgramNull ) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, updateProgram );
      }
      ++iIndex;
      ps.setLong(iIndex, 1 );
      setOptimistLock(1 );
      // Executing the sentence
      ps.executeUpdate();
    } finally {
      if ( ps != null ) ps.close();
    }
    return true;
  }

  /**
   * It updates the database with the values stored in the object attributes.
   * The new register maintains the same key value
   * @param _connection The database connection
   * @return It returns always true
   * @throws GcgcCorruptedRegisterException When the row to be updated does not exist in database
   * It may be due to the optimist lock was not matching. An optimist lock error means someone else
   * has updated the same row. This is an expected error that most update sentences must control
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    // SQL sentence structure composition
    StringBuffer strSet = new StringBuffer( 151 );
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;
    // Building SQL sentence "SET" part
    if ( idWVehicleModified ) {
      strSet.append( cFirstTime );
      strSet.append( "ID_W_VEHICLE" ).append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( idWCompanyModified ) {
      strSet.append( cFirstTime );
      strSet.append( "ID_W_COMPANY" ).append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( licenseModified ) {
      strSet.append( cFirstTime );
      strSet.append( "LICENSE" ).append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( idTypeVehicleModified ) {
      strSet.append( cFirstTime );
      strSet.append( "ID_TYPE_VEHICLE" ).append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( createDateModified ) {
      strSet.append( cFirstTime );
      strSet.append( "CREATE_DATE" ).append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( updateDateModified ) {
      strSet.append( cFirstTime );
      strSet.append( "UPDATE_DATE" ).append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( updateUserModified ) {
      strSet.append( cFirstTime );
      strSet.append( "UPDATE_USER" ).append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( updateProgramModified ) {
      strSet.append( cFirstTime );
      strSet.append( "UPDATE_PROGRAM" ).append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    strSet.append( cFirstTime );
    strSet.append( "OPTIMIST_LOCK" ).append( "=?" );
    // If the bean has been modified then the sql is executed
    if ( hasColumnToUpdate ) {
      // Building SQL sentence and preparing the statement
      StringBuffer strSentence = new StringBuffer( 71 + strSet.length() );
      strSentence.append( "UPDATE " );
      strSentence.append( "CENMAM_WAS_VEHICLE" );
      strSentence.append( " SET " ).append( strSet );
      strSentence.append( " WHERE " ).append( "ID_W_VEHICLE" ).append( "=?" ).append( " AND " ).append( "OPTIMIST_LOCK" ).append( "=?" );
      PreparedStatement ps = null;
      int iIndex = 1;
      try {
        ps = _connection.prepareStatement( strSentence.toString() );
        // Filling values in the sentence
        if ( idWVehicleModified ) {
          if ( idWVehicleNull ) {
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            ps.setLong(iIndex, idWVehicle );
          }
          ++iIndex;
        }
        if ( idWCompanyModified ) {
          if ( idWCompanyNull ) {
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            ps.setLong(iIndex, idWCompany );
          }
          ++iIndex;
        }
        if ( licenseModified ) {
          if ( licenseNull ) {
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            ps.setString(iIndex, license );
          }
          ++iIndex;
        }
        if ( idTypeVehicleModified ) {
          if ( idTypeVehicleNull ) {
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            ps.setString(iIndex, idTypeVehicle );
          }
          ++iIndex;
        }
        if ( createDateModified ) {
          if ( createDateNull ) {
            ps.setNull(iIndex, java.sql.Types.DATE);
          } else {
            ps.setTimestamp(iIndex, new java.sql.Timestamp( createDate.getTime() ) );
          }
          ++iIndex;
        }
        if ( updateDateModified ) {
          if ( updateDateNull ) {
            ps.setNull(iIndex, java.sql.Types.DATE);
          } else {
            ps.setTimestamp(iIndex, new java.sql.Timestamp( updateDate.getTime() ) );
          }
          ++iIndex;
        }
        if ( updateUserModified ) {
          if ( updateUserNull ) {
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            ps.setString(iIndex, updateUser );
          }
          ++iIndex;
        }
        if ( updateProgramModified ) {
          if ( updateProgramNull ) {
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            ps.setString(iIndex, updateProgram );
          }
          ++iIndex;
        }
        if ( optimistLock < 99 )
          lNextOptimistLock = optimistLock + 1;
        else
          lNextOptimistLock = 1;
        ps.setLong(iIndex, lNextOptimistLock );
        ++iIndex;
        ps.setLong(iIndex, idWVehicle );
        ++iIndex;
        ps.setLong(iIndex, optimistLock );
        // Executing the sentence
        if ( ps.executeUpdate() == 0 ) throw new GcgcCorruptedRegisterException( "No rows updated in table " + "CENMAM_WAS_VEHICLE" );
      } finally {
        if ( ps != null ) ps.close();
      }
      setOptimistLock( lNextOptimistLock );
    }
    return true;
  }

  /**
   * It deletes the row that match the values stored in the object primary key
   * @param _connection The database connection
   * @return It returns always true
   * @throws GcgcCorruptedRegisterException When the row to be updated does not exist in database
   * It may be due to the optimist lock was not matching. An optimist lock error means someone else
   * has updated the same row. This is an expected error that most delete sentences must
   * control with a try/catch block
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    // SQL sentence preparation
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement( SQL_DELETE );
      // Filling values in the sentence
      ps.setLong(iIndex, idWVehicle );
      ++iIndex;
      ps.setLong(iIndex, optimistLock );
      // Executing the sentence
      if ( ps.executeUpdate() == 0 ) {
        throw new GcgcCorruptedRegisterException( "No rows updated in table " + "CENMAM_WAS_VEHICLE" );
      }
    } finally {
      if ( ps != null ) ps.close();
    }
    return true;
  }

  /**
   * It searches in the database for the row that matchs with the key and returns
   * a new object with the attributes loaded with the row values. If there were no
   * rows, the routine returns null.
   * @param _connection The database connection
   * @param _idWVehicle
   * @return The object having as attributes the row columns values, or null if not found
   */
  public static CenmamWasVehicle read(Connection _connection, long _idWVehicle) throws SQLException {
    CenmamWasVehicle refCenmamWasVehicle = new CenmamWasVehicle();
    // SQL sentence preparation
    PreparedStatement ps = null;
    int iIndex = 1;
      ps = _connection.prepareStatement( SQL_READ );
      // Filling values in the sentence
      ps.setLong(iIndex, _idWVehicle );
      ++iIndex;
      // Executing the sentence and taking the values
      ResultSet rs = ps.executeQuery();
      if ( rs.next() ) {
        refCenmamWasVehicle.loadResultSet( rs );
      } else {
        refCenmamWasVehicle = null;
      }
    ps.close();
    return refCenmamWasVehicle;
  }

  /**
   * It loads the attributes of the object with the current row values of a CENMAM_WAS_VEHICLE result set
   * @param _rs The ResultSet object with the table to treat
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    idWVehicle = _rs.getLong("ID_W_VEHICLE");
    idWVehicleNull = _rs.wasNull();
    idWCompany = _rs.getLong("ID_W_COMPANY");
    idWCompanyNull = _rs.wasNull();
    license = _rs.getString("LICENSE");
    licenseNull = _rs.wasNull();
    idTypeVehicle = _rs.getString("ID_TYPE_VEHICLE");
    idTypeVehicleNull = _rs.wasNull();
    if ( _rs.getDate("CREATE_DATE") != null )
      createDate = new java.sql.Date( _rs.getDate("CREATE_DATE").getTime() );
    else
      createDate = null;
    createDateNull = _rs.wasNull();
    if ( _rs.getDate("UPDATE_DATE") != null )
      updateDate = new java.sql.Date( _rs.getDate("UPDATE_DATE").getTime() );
    else
      updateDate = null;
    updateDateNull = _rs.wasNull();
    updateUser = _rs.getString("UPDATE_USER");
    updateUserNull = _rs.wasNull();
    updateProgram = _rs.getString("UPDATE_PROGRAM");
    updateProgramNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
  }

  /**
   * It searches in the database for the row that matchs with the search arguments
   * and returns them in a vector as objects loaded with the row values
   * @param _connection The database connection
   * @param _where Condition of the SQL
   * @param _sort The fields for sorting the result
   * @return A vector with the rows
   */
  public static java.util.Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    String query = SQL_READ.replaceFirst("WHERE.*","");
    if ( _where != null && _where.trim().length() > 0 ) query = query + "WHERE " + _where + " ";
    if ( _sort != null && _sort.trim().length() > 0 ) query = query + " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery( query );
    Vector myCenmamWasVehiclees = new Vector();
    while ( ls_rs.next() ) {
      CenmamWasVehicle myCenmamWasVehicle = new CenmamWasVehicle();
      myCenmamWasVehicle.loadResultSet( ls_rs );
      myCenmamWasVehiclees.addElement( myCenmamWasVehicle );
    }
    ls_rs.close();
    myStatement.close();
    return myCenmamWasVehiclees;
  }

  /**
   * It returns the number of the rows that matchs with the search arguments
   * @param _connection The database connection
   * @param _where Condition of the SQL
   * @return The result count
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException 	{
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM " + "CENMAM_WAS_VEHICLE" + " ";
    if ( _where != null && _where.trim().length() > 0 ) query = query + "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery( query );
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * It calculates the sum of the values in column _columnName of the rows that matchs with the search arguments
   * @param _connection The database connection
   * @param _where Condition of the SQL
   * @param _columnName Column
   * @return The result of the sum
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException 	{
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM " + "CENMAM_WAS_VEHICLE" + " ";
    if ( _where != null && _where.trim().length() > 0 ) query = query + "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery( query );
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * It calculates function function applied to column _columnaName of the rows that matchs with the search arguments
   * @param _connection The database connection
   * @param _where Condition of the SQL
   * @param _columnName Column
   * @param _function Function
   * @return The result of the function
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException 	{
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM " + "CENMAM_WAS_VEHICLE" + " ";
    if ( _where != null && _where.trim().length() > 0 ) query = query + "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery( query );
    Object obj_result = null;
    if ( ls_rs.next() ) {
      obj_result = ls_rs.getObject("CALCULATION");
      if ( obj_result instanceof java.math.BigDecimal ) {
        obj_result = new Double( ( (java.math.BigDecimal)obj_result).doubleValue() );
      } else if ( obj_result instanceof Timestamp ) {
        obj_result = new java.sql.Date( ( (java.sql.Timestamp)obj_result).getTime() );
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * It calculates the maximum of the values in column _columnName of the rows that matchs with the search arguments
   * @param _connection The database connection
   * @param _where Condition of the SQL
   * @param _columnName Column
   * @return The maximum
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException 	{
    return functionByCriteria( _connection, _where, _columnName, "MAX" );
  }

  /**
   * It calculates the minimum of the values in column _columnName of the rows that matchs with the search arguments
   * @param _connection The database connection
   * @param _where Condition of the SQL
   * @param _columnName Column
   * @return The minimum
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException 	{
    return functionByCriteria( _connection, _where, _columnName, "MIN" );
  }

  /**
   * It assigns to idWVehicle the next value of the table sequence
   * @param _connection The database connection
   */
  public void newId(Connection _connection) throws SQLException {
    Connection conn = null;
    ResultSet rs = null;
    Statement st = null;
    try {
      st = _connection.createStatement();
      rs = st.executeQuery("SELECT CENMAM_SEQ_WAS_VEHICLE.NEXTVAL FROM DUAL");
      if (rs.next()) {
        setIdWVehicle( rs.getLong(1) );
      }
      rs.close();
    } finally {
      if (st != null) st.close();
    }
  }

  /**
   * It assigns to idWVehicle the next value of the table sequence using a pooled connection
   */
  public void newId() throws SQLException {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      newId(conn);
    } finally {
      if ( conn != null ) refPool.freeConnection( conn );
    }
  }
}
