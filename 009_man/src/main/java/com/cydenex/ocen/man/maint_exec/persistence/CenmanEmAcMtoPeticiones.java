package com.cydenex.ocen.man.maint_exec.persistence;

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

public class CenmanEmAcMtoPeticiones {
  private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_AC_MTO_PETICIONES(" +
    "ID_ACCION_MTO," +
    "ID_PETICION," +
    "UPDATE_PROGRAM," +
    "UPDATE_USER," +
    "UPDATE_DATE," +
    "CREATE_DATE," +
    "FLG_TRATADA," +
    "OPTIMIST_LOCK) " +
    "VALUES(?,?,?,?,?,?,?,?)";

  private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_AC_MTO_PETICIONES WHERE ID_ACCION_MTO=? AND ID_PETICION=? AND OPTIMIST_LOCK=?";

  private static final String SQL_READ = "SELECT * FROM CENMAN_EM_AC_MTO_PETICIONES WHERE ID_ACCION_MTO=? AND ID_PETICION=?";

  private long idAccionMto;
  private boolean idAccionMtoNull = true;
  private boolean idAccionMtoModified = false;
  private long idPeticion;
  private boolean idPeticionNull = true;
  private boolean idPeticionModified = false;
  private String updateProgram;
  private boolean updateProgramNull = true;
  private boolean updateProgramModified = false;
  private String updateUser;
  private boolean updateUserNull = true;
  private boolean updateUserModified = false;
  private Date updateDate;
  private boolean updateDateNull = true;
  private boolean updateDateModified = false;
  private Date createDate;
  private boolean createDateNull = true;
  private boolean createDateModified = false;
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  private boolean flgTratada;
  private boolean flgTratadaNull = true;
  private boolean flgTratadaModified = false;

  /**
   * Returns IdAccionMto
   * @return long
   */
  public long getIdAccionMto() {
    return idAccionMto;
  }

  /**
   * Sets IdAccionMto
   * @param _idAccionMto long
   */
  public void setIdAccionMto(long _idAccionMto) {
    idAccionMto = _idAccionMto;
    idAccionMtoModified = true;
    idAccionMtoNull = false;
  }

  /**
   * Set IdAccionMto to null
   */
  public void setNullIdAccionMto() {
    idAccionMto = 0;
    idAccionMtoModified = true;
    idAccionMtoNull = true;
  }

  /**
   * Returns the sumatory for IdAccionMto based on the criteria specified in _where
   * @param _connection connection to database
   * @param _where criteria
   * @return double Sumatory
   * @exception SQLException when a SQL exception occurs
   */
  public static double sumIdAccionMto(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_ACCION_MTO");
  }

  /**
   * Indicates if IdAccionMto is null of not
   * @return boolean true if IdAccionMto is null or false if not
   */
  public boolean isNullIdAccionMto() {
    return idAccionMtoNull;
  }

  /**
   * Returns IdPeticion
   * @return long
   */
  public long getIdPeticion() {
    return idPeticion;
  }

  /**
   * Sets IdPeticion
   * @param _idPeticion long
   */
  public void setIdPeticion(long _idPeticion) {
    idPeticion = _idPeticion;
    idPeticionModified = true;
    idPeticionNull = false;
  }

  /**
   * Set IdPeticion to null
   */
  public void setNullIdPeticion() {
    idPeticion = 0;
    idPeticionModified = true;
    idPeticionNull = true;
  }

  /**
   * Returns the sumatory for IdPeticion based on the criteria specified in _where
   * @param _connection connection to database
   * @param _where criteria
   * @return double Sumatory
   * @exception SQLException when a SQL exception occurs
   */
  public static double sumIdPeticion(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_PETICION");
  }

  /**
   * Indicates if IdPeticion is null of not
   * @return boolean true if IdPeticion is null or false if not
   */
  public boolean isNullIdPeticion() {
    return idPeticionNull;
  }

  /**
   * Returns UpdateProgram
   * @return String
   */
  public String getUpdateProgram() {
    if (updateProgram == null) return "";
    if (updateProgram.equals("null")) return "";
    return updateProgram;
  }

  /**
   * Sets UpdateProgram
   * @param _updateProgram String
   */
  public void setUpdateProgram(String _updateProgram) {
    updateProgram = _updateProgram;
    updateProgramModified = true;
    updateProgramNull = (updateProgram == null);
  }

  /**
   * Set UpdateProgram to null
   */
  public void setNullUpdateProgram() {
    updateProgram = null;
    updateProgramModified = true;
    updateProgramNull = true;
  }

  /**
   * Indicates if UpdateProgram is null of not
   * @return boolean true if UpdateProgram is null or false if not
   */
  public boolean isNullUpdateProgram() {
    return updateProgramNull;
  }

  /**
   * Returns UpdateUser
   * @return String
   */
  public String getUpdateUser() {
    if (updateUser == null) return "";
    if (updateUser.equals("null")) return "";
    return updateUser;
  }

  /**
   * Sets UpdateUser
   * @param _updateUser String
   */
  public void setUpdateUser(String _updateUser) {
    updateUser = _updateUser;
    updateUserModified = true;
    updateUserNull = (updateUser == null);
  }

  /**
   * Set UpdateUser to null
   */
  public void setNullUpdateUser() {
    updateUser = null;
    updateUserModified = true;
    updateUserNull = true;
  }

  /**
   * Indicates if UpdateUser is null of not
   * @return boolean true if UpdateUser is null or false if not
   */
  public boolean isNullUpdateUser() {
    return updateUserNull;
  }

  /**
   * Returns UpdateDate
   * @return Date
   */
  public Date getUpdateDate() {
    return updateDate;
  }

  /**
   * Sets UpdateDate
   * @param _updateDate Date
   */
  public void setUpdateDate(Date _updateDate) {
    updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    updateDateModified = true;
    updateDateNull = (updateDate == null);
  }

  /**
   * Sets UpdateDate
   * @param _updateDate Date
   */
  public void setUpdateDateExtended(Date _updateDate) {
    updateDate = _updateDate;
    updateDateModified = true;
    updateDateNull = (updateDate == null);
  }

  /**
   * Set UpdateDate to null
   */
  public void setNullUpdateDate() {
    updateDate = null;
    updateDateModified = true;
    updateDateNull = true;
  }

  /**
   * Indicates if UpdateDate is null of not
   * @return boolean true if UpdateDate is null or false if not
   */
  public boolean isNullUpdateDate() {
    return updateDateNull;
  }

  /**
   * Returns CreateDate
   * @return Date
   */
  public Date getCreateDate() {
    return createDate;
  }

  /**
   * Sets CreateDate
   * @param _createDate Date
   */
  public void setCreateDate(Date _createDate) {
    createDate = _createDate;
    createDateModified = true;
    createDateNull = (createDate == null);
  }

  /**
   * Sets CreateDate
   * @param _createDate Date
   */
  public void setCreateDateExtended(Date _createDate) {
    createDate = _createDate;
    createDateModified = true;
    createDateNull = (createDate == null);
  }

  /**
   * Set CreateDate to null
   */
  public void setNullCreateDate() {
    createDate = null;
    createDateModified = true;
    createDateNull = true;
  }

  /**
   * Indicates if CreateDate is null of not
   * @return boolean true if CreateDate is null or false if not
   */
  public boolean isNullCreateDate() {
    return createDateNull;
  }

  /**
   * Returns OptimistLock
   * @return long
   */
  public long getOptimistLock() {
    return optimistLock;
  }

  /**
   * Sets OptimistLock
   * @param _optimistLock long
   */
  public void setOptimistLock(long _optimistLock) {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  /**
   * Set OptimistLock to null
   */
  public void setNullOptimistLock() {
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  /**
   * Returns the sumatory for OptimistLock based on the criteria specified in _where
   * @param _connection connection to database
   * @param _where criteria
   * @return double Sumatory
   * @exception SQLException when a SQL exception occurs
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  /**
   * Indicates if OptimistLock is null of not
   * @return boolean true if OptimistLock is null or false if not
   */
  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }

  /**
   * Returns FlgTratada
   * @return boolean
   */
  public boolean getFlgTratada() {
    return flgTratada;
  }

  /**
   * Sets FlgTratada
   * @param _flgTratada boolean
   */
  public void setFlgTratada(boolean _flgTratada) {
    flgTratada = _flgTratada;
    flgTratadaModified = true;
    flgTratadaNull = false;
  }

  /**
   * Set FlgTratada to null
   */
  public void setNullFlgTratada() {
    flgTratada = false;
    flgTratadaModified = true;
    flgTratadaNull = true;
  }

  /**
   * Returns the sumatory for FlgTratada based on the criteria specified in _where
   * @param _connection connection to database
   * @param _where criteria
   * @return double Sumatory
   * @exception SQLException when a SQL exception occurs
   */
  public static double sumFlgTratada(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "FLG_TRATADA");
  }

  /**
   * Indicates if FlgTratada is null of not
   * @return boolean true if FlgTratada is null or false if not
   */
  public boolean isNullFlgTratada() {
    return flgTratadaNull;
  }

  /**
   * Returns a copy of this object
   * @return CenmanEmAcMtoPeticiones copy
   */
  public CenmanEmAcMtoPeticiones copy() {
    CenmanEmAcMtoPeticiones newObj = new CenmanEmAcMtoPeticiones();
    if (idAccionMtoNull) newObj.setNullIdAccionMto(); else newObj.setIdAccionMto(getIdAccionMto());
    if (idPeticionNull) newObj.setNullIdPeticion(); else newObj.setIdPeticion(getIdPeticion());
    if (updateProgramNull) newObj.setNullUpdateProgram(); else newObj.setUpdateProgram(getUpdateProgram());
    if (updateUserNull) newObj.setNullUpdateUser(); else newObj.setUpdateUser(getUpdateUser());
    if (updateDateNull) newObj.setNullUpdateDate(); else newObj.setUpdateDate(getUpdateDate());
    if (createDateNull) newObj.setNullCreateDate(); else newObj.setCreateDate(getCreateDate());
    if (optimistLockNull) newObj.setNullOptimistLock(); else newObj.setOptimistLock(getOptimistLock());
    if (flgTratadaNull) newObj.setNullFlgTratada(); else newObj.setFlgTratada(getFlgTratada());
    return newObj;
  }

  /**
   * Inserts this object
   * @param _connection connection to database
   * @return boolean true if successful or exception if not
   * @exception SQLException when a SQL exception occurs
   */
  public boolean insert(Connection _connection) throws SQLException {
    StringBuffer strColumns = new StringBuffer(119);
    StringBuffer strValues = new StringBuffer(24);
    char cFirstTime = ' ';

    // Esto actualiza la fecha de creación si no ha sido especificada
    if (!createDateModified) {
      setCreateDate (new java.sql.Date(System.currentTimeMillis()));
    }

    // Constructing Columns and Values
    if (idAccionMtoModified) {
      strColumns.append(cFirstTime).append('"').append("ID_ACCION_MTO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (idPeticionModified) {
      strColumns.append(cFirstTime).append('"').append("ID_PETICION").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (updateProgramModified) {
      strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (updateUserModified) {
      strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (updateDateModified) {
      strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (createDateModified) {
      strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (flgTratadaModified) {
      strColumns.append(cFirstTime).append('"').append("FLG_TRATADA").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    // Optimist Lock
    strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
    strValues.append(cFirstTime).append('?');
    cFirstTime = ',';

    // SQL Construction
    StringBuffer strSentence = new StringBuffer(51 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENMAN_EM_AC_MTO_PETICIONES(").append(strColumns);
    strSentence.append(") VALUES (").append(strValues).append(")");

    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());

      // Setting values
      if (idAccionMtoModified) {
        if (idAccionMtoNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, idAccionMto);
        }
        iIndex++;
      }
      if (idPeticionModified) {
        if (idPeticionNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, idPeticion);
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
      if (updateUserModified) {
        if (updateUserNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else {
          ps.setString(iIndex, updateUser);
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
      if (createDateModified) {
        if (createDateNull) {
          ps.setNull(iIndex, Types.DATE);
        }
        else {
          ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
        }
        iIndex++;
      }
      if (flgTratadaModified) {
        if (flgTratadaNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else {
          if (flgTratada) ps.setInt(iIndex, 1); else ps.setInt(iIndex, 0);
        }
        iIndex++;
      }

      // We always insert Optimist Lock as 1
      ps.setLong(iIndex, 1);
      setOptimistLock(1);

      ps.executeUpdate();
    }
    finally {
      if (ps != null) ps.close();
    }
    return true;
  }

  /**
   * Inserts all values of this object
   * @param _connection Connection to database
   * @return boolean true if successful or exception if not
   * @exception SQLException when a SQL exception occurs
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (idAccionMtoNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, idAccionMto);
      }
      iIndex++;
      if (idPeticionNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, idPeticion);
      }
      iIndex++;
      if (updateProgramNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, updateProgram);
      }
      iIndex++;
      if (updateUserNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, updateUser);
      }
      iIndex++;
      if (updateDateNull) {
        ps.setNull(iIndex, Types.DATE);
      }
      else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
      }
      iIndex++;
      if (createDateNull) {
        ps.setNull(iIndex, Types.DATE);
      }
      else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
      }
      iIndex++;
      if (flgTratadaNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else {
        ps.setInt(iIndex, flgTratada ? 1 : 0);
      }
      iIndex++;
      // We always insert Optimist Lock as 1
      ps.setLong(iIndex, 1);
      setOptimistLock(1);

      ps.executeUpdate();
    }
    finally {
      if (ps != null) ps.close();
    }
    return true;
  }

  /**
   * Updates this object according to primary keys
   * @param _connection Connection to database
   * @return boolean true if successful or exception if not
   * @exception SQLException when a SQL exception occurs
   * @exception GcgcCorruptedRegisterException when the object has been modified by another program
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    // SQL Construction
    StringBuffer strSet = new StringBuffer(135);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;

    // Constructing Columns and Values
    if (idAccionMtoModified) {
      strSet.append(cFirstTime).append("ID_ACCION_MTO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idPeticionModified) {
      strSet.append(cFirstTime).append("ID_PETICION").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (updateProgramModified) {
      strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (updateUserModified) {
      strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (updateDateModified) {
      strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (createDateModified) {
      strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (flgTratadaModified) {
      strSet.append(cFirstTime).append("FLG_TRATADA").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    // Optimist Lock
    strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(99 + strSet.length());
      strSentence.append("UPDATE CENMAN_EM_AC_MTO_PETICIONES SET ").append(strSet).append(" WHERE ");
      strSentence.append("ID_ACCION_MTO=? AND ID_PETICION=? AND OPTIMIST_LOCK=?");

      PreparedStatement ps = null;
      int iIndex = 1;
      try {
        ps = _connection.prepareStatement(strSentence.toString());

        // Setting values
        if (idAccionMtoModified) {
          if (idAccionMtoNull) {
            ps.setNull(iIndex, Types.NUMERIC);
          }
          else {
            ps.setLong(iIndex, idAccionMto);
          }
          iIndex++;
        }
        if (idPeticionModified) {
          if (idPeticionNull) {
            ps.setNull(iIndex, Types.NUMERIC);
          }
          else {
            ps.setLong(iIndex, idPeticion);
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
        if (updateUserModified) {
          if (updateUserNull) {
            ps.setNull(iIndex, Types.VARCHAR);
          }
          else {
            ps.setString(iIndex, updateUser);
          }
          iIndex++;
        }
        if (updateDateModified) {
          if (updateDateNull) {
            ps.setNull(iIndex, Types.DATE);
          }
          else {
            ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
          }
          iIndex++;
        }
        if (createDateModified) {
          if (createDateNull) {
            ps.setNull(iIndex, Types.DATE);
          }
          else {
            ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
          }
          iIndex++;
        }
        if (flgTratadaModified) {
          if (flgTratadaNull) {
            ps.setNull(iIndex, Types.NUMERIC);
          }
          else {
            if (flgTratada) ps.setInt(iIndex, 1); else ps.setInt(iIndex, 0);
          }
          iIndex++;
        }

        if (optimistLock < 99)
          lNextOptimistLock = optimistLock + 1;
        else
          lNextOptimistLock = 1;

        // Setting Optimist Lock
        ps.setLong(iIndex, lNextOptimistLock);
        iIndex++;

        // Setting WHERE parameters
        ps.setLong(iIndex, idAccionMto);
        iIndex++;
        ps.setLong(iIndex, idPeticion);
        iIndex++;
        ps.setLong(iIndex, optimistLock);
        if (ps.executeUpdate() == 0) {
          // Error
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_PETICIONES");
        }
      }
      finally {
        if (ps != null) ps.close();
      }
      // Next Optimist Lock
      setOptimistLock(lNextOptimistLock);
    }
    return true;
  }

  /**
   * Deletes this object
   * @param _connection Connection to database
   * @return boolean true if successful or exception if not
   * @exception SQLException when a SQL exception occurs
   * @exception GcgcCorruptedRegisterException when the object has been modified by another program
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    // Delete sentence
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);

      // Setting WHERE parameters
      ps.setLong(iIndex, idAccionMto);
      iIndex++;
      ps.setLong(iIndex, idPeticion);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate() == 0) {
        // Error
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_PETICIONES");
      }
    }
    finally {
      if (ps != null) ps.close();
    }
    return true;
  }

  /**
   * Reads a CenmanEmAcMtoPeticiones from DB
   * @param _connection Connection to database
   * @param _idAccionMto long
   * @param _idPeticion long
   * @return CenmanEmAcMtoPeticiones read or null if not exists
   * @exception SQLException when a SQL exception occurs
   */
  public static CenmanEmAcMtoPeticiones read(Connection _connection, long _idAccionMto, long _idPeticion) throws SQLException {
    CenmanEmAcMtoPeticiones refCenmanEmAcMtoPeticiones = new CenmanEmAcMtoPeticiones();
    // Read sentence
    PreparedStatement ps = null;
    ResultSet rs;
    int iIndex = 1;

    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idAccionMto);
    iIndex++;
    ps.setLong(iIndex, _idPeticion);
    iIndex++;
    rs = ps.executeQuery();
    if (rs.next()) {
      // Loading into method
      refCenmanEmAcMtoPeticiones.loadResultSet(rs);
    }
    else {
      refCenmanEmAcMtoPeticiones = null;
    }
    ps.close();
    return refCenmanEmAcMtoPeticiones;
  }

  /**
   * Loads data to object from result set
   * @param _rs ResultSet with data to load in object
   * @exception SQLException when a SQL exception occurs
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    // Loading into method
    idAccionMto = _rs.getLong("ID_ACCION_MTO");
    idAccionMtoNull = _rs.wasNull();
    idPeticion = _rs.getLong("ID_PETICION");
    idPeticionNull = _rs.wasNull();
    updateProgram = _rs.getString("UPDATE_PROGRAM");
    updateProgramNull = _rs.wasNull();
    updateUser = _rs.getString("UPDATE_USER");
    updateUserNull = _rs.wasNull();
    if (_rs.getDate("UPDATE_DATE") != null)
      updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
    else
      updateDate = null;
    updateDateNull = _rs.wasNull();
    if (_rs.getDate("CREATE_DATE") != null)
      createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
    else
      createDate = null;
    createDateNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    flgTratada = _rs.getBoolean("FLG_TRATADA");
    flgTratadaNull = _rs.wasNull();
  }

  /**
   * Returns a Vector with CENMAN_EM_AC_MTO_PETICIONES objects that match the criteria in _where and order criteria in _sort
   * @param _connection Connection to database
   * @param _where criteria to select
   * @param _sort order criteria
   * @return Vector with selected CenmanEmAcMtoPeticiones objects
   * @exception SQLException when a SQL exception occurs
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    // SQL Construction
    String query = "SELECT * FROM CENMAN_EM_AC_MTO_PETICIONES ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE " + _where + " ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query += " ORDER BY " + _sort + " ";
    }
    // We do a free sentence now
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // We load the objects into the result Vector
    Vector myCenmanEmAcMtoPeticioneses = new Vector();
    while (ls_rs.next()) {
      CenmanEmAcMtoPeticiones myCenmanEmAcMtoPeticiones = new CenmanEmAcMtoPeticiones();
      myCenmanEmAcMtoPeticiones.loadResultSet(ls_rs);
      myCenmanEmAcMtoPeticioneses.addElement(myCenmanEmAcMtoPeticiones);
    }
    ls_rs.close();
    myStatement.close();
    return myCenmanEmAcMtoPeticioneses;
  }

  /**
   * Returns the number of records of CENMAN_EM_AC_MTO_PETICIONES that match the criteria in _where
   * @param _connection Connection to database
   * @param _where criteria to search
   * @return long number of records
   * @exception SQLException when a SQL exception occurs
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    // SQL Construction
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_AC_MTO_PETICIONES ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE " + _where + " ";
    }
    // We do a free sentence now
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * Returns the sumatory of the specified column based on criteria
   * @param _connection Connection to database
   * @param _where criteria
   * @param _columnName column to calculate sumatory
   * @return double sumatory
   * @exception SQLException when a SQL exception occurs
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    // SQL Construction
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_AC_MTO_PETICIONES ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE " + _where + " ";
    }
    // We do a free sentence now
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Returns the result of the specified function based on criteria
   * @param _connection Connection to database
   * @param _where criteria
   * @param _columnName column to apply the function to
   * @param _function name of the SQL function to use to calculate the function
   * @return Object result of the function
   * @exception SQLException when a SQL exception occurs
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
    // SQL Construction
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_AC_MTO_PETICIONES ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE " + _where + " ";
    }
    // We do a free sentence now
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      // We use double for numbers and Date for dates
      if (obj_result instanceof BigDecimal)
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      else if (obj_result instanceof Timestamp)
        obj_result = new Date(((Timestamp)obj_result).getTime());
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Calculates the maximum value for a column based on a criteria, return an Object pointing to a Double or a Date
   * @param _connection Connection to database
   * @param _where criteria
   * @param _columnName column name
   * @return Object Double or Date object with the maximum value
   * @exception SQLException when a SQL exception occurs
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Calculates the minimum value for a column based on a criteria, return an Object pointing to a Double or a Date
   * @param _connection Connection to database
   * @param _where criteria
   * @param _columnName column name
   * @return Object Double or Date object with the minimus value
   * @exception SQLException when a SQL exception occurs
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Sets the new Id for the primary key of this table
   * @param _connection Connection to database
   * @exception SQLException when a SQL exception occurs
   */
  public void newId(Connection _connection) throws SQLException {
    Connection conn = null;
    ResultSet rs = null;
    Statement st = null;
    try
    {
      st = _connection.createStatement();
      rs = st.executeQuery("SELECT CENMAN_SEQ_EM_AC_MTO_PETICIONE.NEXTVAL FROM DUAL");
      if(rs.next())
      {
        // Setting the new id
        setIdAccionMto(rs.getLong(1));
      }
      rs.close();
    }
    finally
    {
      if(st!=null) st.close();
    }
  }

  /**
   * Sets the new Id for the primary key of this table
   * @exception SQLException when a SQL exception occurs
   */
  public void newId() throws SQLException {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      newId(conn);
    }
    finally {
      if (conn != null) refPool.freeConnection(conn);
    }
  }
}
