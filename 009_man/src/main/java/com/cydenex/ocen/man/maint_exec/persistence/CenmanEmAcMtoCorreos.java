package com.cydenex.ocen.man.maint_exec.persistence;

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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Persistence class of CENMAN_EM_AC_MTO_CORREOS
 */
public class CenmanEmAcMtoCorreos {
  private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_AC_MTO_CORREOS(ID_EM_AC_MTO_CORREOS,ID_ACCION_MANTENIMIENTO,ID_CORREO_ELECTRONICO,ID_CORREO_GRUPO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
  private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_AC_MTO_CORREOS WHERE ID_EM_AC_MTO_CORREOS=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ = "SELECT * FROM CENMAN_EM_AC_MTO_CORREOS WHERE ID_EM_AC_MTO_CORREOS=?";
  private long idEmAcMtoCorreos;
  private boolean idEmAcMtoCorreosNull = true;
  private boolean idEmAcMtoCorreosModified = false;
  private long idAccionMantenimiento;
  private boolean idAccionMantenimientoNull = true;
  private boolean idAccionMantenimientoModified = false;
  private long idCorreoElectronico;
  private boolean idCorreoElectronicoNull = true;
  private boolean idCorreoElectronicoModified = false;
  private long idCorreoGrupo;
  private boolean idCorreoGrupoNull = true;
  private boolean idCorreoGrupoModified = false;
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
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  
  /**
   * Getter of id em ac mto correos
   *
   * @return     id em ac mto correos
   */
  public long getIdEmAcMtoCorreos()
  {
    return idEmAcMtoCorreos;
  }
  
  /**
   * Setter of id em ac mto correos
   *
   * @param  _idEmAcMtoCorreos  id em ac mto correos
   */
  public void setIdEmAcMtoCorreos(long _idEmAcMtoCorreos)
  {
    this.idEmAcMtoCorreos = _idEmAcMtoCorreos;
    idEmAcMtoCorreosModified = true;
    idEmAcMtoCorreosNull = false;
  }
  
  /**
   * Setter to null of id em ac mto correos
   */
  public void setNullIdEmAcMtoCorreos()
  {
    idEmAcMtoCorreos = 0;
    idEmAcMtoCorreosModified = true;
    idEmAcMtoCorreosNull = true;
  }
  
  /**
   * Returns the sum of id em ac mto correos
   *
   * @param  _connection              connection to the database
   * @param  _where                   where condition of the sql
   * @return                          sum of id em ac mto correos
   * @throws  SQLException            if there is an error accessing the database
   */
  public static double sumIdEmAcMtoCorreos(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_EM_AC_MTO_CORREOS");
  }
  
  /**
   * Returns true if id em ac mto correos is null
   *
   * @return     true if id em ac mto correos is null
   */
  public boolean isNullIdEmAcMtoCorreos()
  {
    return idEmAcMtoCorreosNull;
  }
  
  /**
   * Getter of id accion mantenimiento
   *
   * @return     id accion mantenimiento
   */
  public long getIdAccionMantenimiento()
  {
    return idAccionMantenimiento;
  }
  
  /**
   * Setter of id accion mantenimiento
   *
   * @param  _idAccionMantenimiento  id accion mantenimiento
   */
  public void setIdAccionMantenimiento(long _idAccionMantenimiento)
  {
    this.idAccionMantenimiento = _idAccionMantenimiento;
    idAccionMantenimientoModified = true;
    idAccionMantenimientoNull = false;
  }
  
  /**
   * Setter to null of id accion mantenimiento
   */
  public void setNullIdAccionMantenimiento()
  {
    idAccionMantenimiento = 0;
    idAccionMantenimientoModified = true;
    idAccionMantenimientoNull = true;
  }
  
  /**
   * Returns the sum of id accion mantenimiento
   *
   * @param  _connection              connection to the database
   * @param  _where                   where condition of the sql
   * @return                          sum of id accion mantenimiento
   * @throws  SQLException            if there is an error accessing the database
   */
  public static double sumIdAccionMantenimiento(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_ACCION_MANTENIMIENTO");
  }
  
  /**
   * Returns true if id accion mantenimiento is null
   *
   * @return     true if id accion mantenimiento is null
   */
  public boolean isNullIdAccionMantenimiento()
  {
    return idAccionMantenimientoNull;
  }
  
  /**
   * Getter of id correo electronico
   *
   * @return     id correo electronico
   */
  public long getIdCorreoElectronico()
  {
    return idCorreoElectronico;
  }
  
  /**
   * Setter of id correo electronico
   *
   * @param  _idCorreoElectronico  id correo electronico
   */
  public void setIdCorreoElectronico(long _idCorreoElectronico)
  {
    this.idCorreoElectronico = _idCorreoElectronico;
    idCorreoElectronicoModified = true;
    idCorreoElectronicoNull = false;
  }
  
  /**
   * Setter to null of id correo electronico
   */
  public void setNullIdCorreoElectronico()
  {
    idCorreoElectronico = 0;
    idCorreoElectronicoModified = true;
    idCorreoElectronicoNull = true;
  }
  
  /**
   * Returns the sum of id correo electronico
   *
   * @param  _connection              connection to the database
   * @param  _where                   where condition of the sql
   * @return                          sum of id correo electronico
   * @throws  SQLException            if there is an error accessing the database
   */
  public static double sumIdCorreoElectronico(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_CORREO_ELECTRONICO");
  }
  
  /**
   * Returns true if id correo electronico is null
   *
   * @return     true if id correo electronico is null
   */
  public boolean isNullIdCorreoElectronico()
  {
    return idCorreoElectronicoNull;
  }
  
  /**
   * Getter of id correo grupo
   *
   * @return     id correo grupo
   */
  public long getIdCorreoGrupo()
  {
    return idCorreoGrupo;
  }
  
  /**
   * Setter of id correo grupo
   *
   * @param  _idCorreoGrupo  id correo grupo
   */
  public void setIdCorreoGrupo(long _idCorreoGrupo)
  {
    this.idCorreoGrupo = _idCorreoGrupo;
    idCorreoGrupoModified = true;
    idCorreoGrupoNull = false;
  }
  
  /**
   * Setter to null of id correo grupo
   */
  public void setNullIdCorreoGrupo()
  {
    idCorreoGrupo = 0;
    idCorreoGrupoModified = true;
    idCorreoGrupoNull = true;
  }
  
  /**
   * Returns the sum of id correo grupo
   *
   * @param  _connection              connection to the database
   * @param  _where                   where condition of the sql
   * @return                          sum of id correo grupo
   * @throws  SQLException            if there is an error accessing the database
   */
  public static double sumIdCorreoGrupo(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_CORREO_GRUPO");
  }
  
  /**
   * Returns true if id correo grupo is null
   *
   * @return     true if id correo grupo is null
   */
  public boolean isNullIdCorreoGrupo()
  {
    return idCorreoGrupoNull;
  }
  
  /**
   * Getter of create date
   *
   * @return     create date
   */
  public Date getCreateDate()
  {
    return createDate;
  }
  
  /**
   * Setter of create date
   *
   * @param  _createDate  create date
   */
  public void setCreateDate(Date _createDate)
  {
    this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    createDateModified = true;
    createDateNull = createDate == null;
  }
  
  /**
   * Setter of create date without removing the time
   *
   * @param  _createDate  create date
   */
  public void setCreateDateExtended(Date _createDate)
  {
    this.createDate = _createDate;
    createDateModified = true;
    createDateNull = createDate == null;
  }
  
  /**
   * Setter to null of create date
   */
  public void setNullCreateDate()
  {
    createDate = null;
    createDateModified = true;
    createDateNull = true;
  }
  
  /**
   * Returns true if create date is null
   *
   * @return     true if create date is null
   */
  public boolean isNullCreateDate()
  {
    return createDateNull;
  }
  
  /**
   * Getter of update date
   *
   * @return     update date
   */
  public Date getUpdateDate()
  {
    return updateDate;
  }
  
  /**
   * Setter of update date
   *
   * @param  _updateDate  update date
   */
  public void setUpdateDate(Date _updateDate)
  {
    this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    updateDateModified = true;
    updateDateNull = updateDate == null;
  }
  
  /**
   * Setter of update date without removing the time
   *
   * @param  _updateDate  update date
   */
  public void setUpdateDateExtended(Date _updateDate)
  {
    this.updateDate = _updateDate;
    updateDateModified = true;
    updateDateNull = updateDate == null;
  }
  
  /**
   * Setter to null of update date
   */
  public void setNullUpdateDate()
  {
    updateDate = null;
    updateDateModified = true;
    updateDateNull = true;
  }
  
  /**
   * Returns true if update date is null
   *
   * @return     true if update date is null
   */
  public boolean isNullUpdateDate()
  {
    return updateDateNull;
  }
  
  /**
   * Getter of update user
   *
   * @return     update user
   */
  public String getUpdateUser()
  {
    if(updateUser == null)
      return "";
    if(updateUser.equals("null"))
      return "";
    return updateUser;
  }
  
  /**
   * Setter of update user
   *
   * @param  _updateUser  update user
   */
  public void setUpdateUser(String _updateUser)
  {
    this.updateUser = _updateUser;
    updateUserModified = true;
    updateUserNull = updateUser == null;
  }
  
  /**
   * Setter to null of update user
   */
  public void setNullUpdateUser()
  {
    updateUser = null;
    updateUserModified = true;
    updateUserNull = true;
  }
  
  /**
   * Returns true if update user is null
   *
   * @return     true if update user is null
   */
  public boolean isNullUpdateUser()
  {
    return updateUserNull;
  }
  
  /**
   * Getter of update program
   *
   * @return     update program
   */
  public String getUpdateProgram()
  {
    if(updateProgram == null)
      return "";
    if(updateProgram.equals("null"))
      return "";
    return updateProgram;
  }
  
  /**
   * Setter of update program
   *
   * @param  _updateProgram  update program
   */
  public void setUpdateProgram(String _updateProgram)
  {
    this.updateProgram = _updateProgram;
    updateProgramModified = true;
    updateProgramNull = updateProgram == null;
  }
  
  /**
   * Setter to null of update program
   */
  public void setNullUpdateProgram()
  {
    updateProgram = null;
    updateProgramModified = true;
    updateProgramNull = true;
  }
  
  /**
   * Returns true if update program is null
   *
   * @return     true if update program is null
   */
  public boolean isNullUpdateProgram()
  {
    return updateProgramNull;
  }
  
  /**
   * Getter of optimist lock
   *
   * @return     optimist lock
   */
  public long getOptimistLock()
  {
    return optimistLock;
  }
  
  /**
   * Setter of optimist lock
   *
   * @param  _optimistLock  optimist lock
   */
  public void setOptimistLock(long _optimistLock)
  {
    this.optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }
  
  /**
   * Setter to null of optimist lock
   */
  public void setNullOptimistLock()
  {
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }
  
  /**
   * Returns the sum of optimist lock
   *
   * @param  _connection              connection to the database
   * @param  _where                   where condition of the sql
   * @return                          sum of optimist lock
   * @throws  SQLException            if there is an error accessing the database
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }
  
  /**
   * Returns true if optimist lock is null
   *
   * @return     true if optimist lock is null
   */
  public boolean isNullOptimistLock()
  {
    return optimistLockNull;
  }
  
  /**
   * Copy the object
   *
   * @return     copy
   */
  public CenmanEmAcMtoCorreos copy()
  {
    CenmanEmAcMtoCorreos newObj = new CenmanEmAcMtoCorreos();
    if (idEmAcMtoCorreosNull) { newObj.setNullIdEmAcMtoCorreos(); } else {newObj.setIdEmAcMtoCorreos(getIdEmAcMtoCorreos()); }
    if (idAccionMantenimientoNull) { newObj.setNullIdAccionMantenimiento(); } else {newObj.setIdAccionMantenimiento(getIdAccionMantenimiento()); }
    if (idCorreoElectronicoNull) { newObj.setNullIdCorreoElectronico(); } else {newObj.setIdCorreoElectronico(getIdCorreoElectronico()); }
    if (idCorreoGrupoNull) { newObj.setNullIdCorreoGrupo(); } else {newObj.setIdCorreoGrupo(getIdCorreoGrupo()); }
    if (createDateNull) { newObj.setNullCreateDate(); } else {newObj.setCreateDate(getCreateDate()); }
    if (updateDateNull) { newObj.setNullUpdateDate(); } else {newObj.setUpdateDate(getUpdateDate()); }
    if (updateUserNull) { newObj.setNullUpdateUser(); } else {newObj.setUpdateUser(getUpdateUser()); }
    if (updateProgramNull) { newObj.setNullUpdateProgram(); } else {newObj.setUpdateProgram(getUpdateProgram()); }
    if (optimistLockNull) { newObj.setNullOptimistLock(); } else {newObj.setOptimistLock(getOptimistLock()); }
    if (idEmAcMtoCorreosNull) { newObj.setNullIdEmAcMtoCorreos(); } else {newObj.setIdEmAcMtoCorreos(getIdEmAcMtoCorreos()); }
    if (idAccionMantenimientoNull) { newObj.setNullIdAccionMantenimiento(); } else {newObj.setIdAccionMantenimiento(getIdAccionMantenimiento()); }
    if (idCorreoElectronicoNull) { newObj.setNullIdCorreoElectronico(); } else {newObj.setIdCorreoElectronico(getIdCorreoElectronico()); }
    if (idCorreoGrupoNull) { newObj.setNullIdCorreoGrupo(); } else {newObj.setIdCorreoGrupo(getIdCorreoGrupo()); }
    if (createDateNull) { newObj.setNullCreateDate(); } else {newObj.setCreateDate(getCreateDate()); }
    if (updateDateNull) { newObj.setNullUpdateDate(); } else {newObj.setUpdateDate(getUpdateDate()); }
    if (updateUserNull) { newObj.setNullUpdateUser(); } else {newObj.setUpdateUser(getUpdateUser()); }
    if (updateProgramNull) { newObj.setNullUpdateProgram(); } else {newObj.setUpdateProgram(getUpdateProgram()); }
    if (optimistLockNull) { newObj.setNullOptimistLock(); } else {newObj.setOptimistLock(getOptimistLock()); }
    return newObj;
  }
  
  /**
   * Clears the persistence flags
   */
  protected void resetModifiedFlags()
  {
    idEmAcMtoCorreosModified = false;
    idAccionMantenimientoModified = false;
    idCorreoElectronicoModified = false;
    idCorreoGrupoModified = false;
    createDateModified = false;
    updateDateModified = false;
    updateUserModified = false;
    updateProgramModified = false;
    optimistLockModified = false;
    idEmAcMtoCorreosModified = false;
    idAccionMantenimientoModified = false;
    idCorreoElectronicoModified = false;
    idCorreoGrupoModified = false;
    createDateModified = false;
    updateDateModified = false;
    updateUserModified = false;
    updateProgramModified = false;
    optimistLockModified = false;
  }
  
  /**
   * Sets the persistence flags
   */
  protected void setModifiedFlags()
  {
    idEmAcMtoCorreosModified = true;
    idAccionMantenimientoModified = true;
    idCorreoElectronicoModified = true;
    idCorreoGrupoModified = true;
    createDateModified = true;
    updateDateModified = true;
    updateUserModified = true;
    updateProgramModified = true;
    optimistLockModified = true;
    idEmAcMtoCorreosModified = true;
    idAccionMantenimientoModified = true;
    idCorreoElectronicoModified = true;
    idCorreoGrupoModified = true;
    createDateModified = true;
    updateDateModified = true;
    updateUserModified = true;
    updateProgramModified = true;
    optimistLockModified = true;
  }
  
  /**
   * insert the object in database
   *
   * @param   _connection              connection to the database
   * @return                           <code>true</code> if success
   * @throws  SQLException             if there is an error accessing the database
   */
  public boolean insert(Connection _connection) throws SQLException
  {
    StringBuffer strColumns = new StringBuffer(332);
    StringBuffer strValues = new StringBuffer(54);
    char cFirstTime = ' ';
    if (idEmAcMtoCorreosModified)
    {
      strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("ID_EM_AC_MTO_CORREOS"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if (idAccionMantenimientoModified)
    {
      strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("ID_ACCION_MANTENIMIENTO"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if (idCorreoElectronicoModified)
    {
      strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("ID_CORREO_ELECTRONICO"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if (idCorreoGrupoModified)
    {
      strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("ID_CORREO_GRUPO"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if (createDateModified)
    {
      strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("CREATE_DATE"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if (updateDateModified)
    {
      strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("UPDATE_DATE"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if (updateUserModified)
    {
      strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("UPDATE_USER"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if (updateProgramModified)
    {
      strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("UPDATE_PROGRAM"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("OPTIMIST_LOCK"); strColumns.append('"');
    strValues.append(cFirstTime); strValues.append('?');
    cFirstTime = ',';
    StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENMAN_EM_AC_MTO_CORREOS(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(strSentence.toString());
      if (idEmAcMtoCorreosModified)
      {
        if (idEmAcMtoCorreosNull) { ps.setNull(iIndex,java.sql.Types.NUMERIC); } else { ps.setLong(iIndex,idEmAcMtoCorreos); }
        iIndex++;
      }
      if (idAccionMantenimientoModified)
      {
        if (idAccionMantenimientoNull) { ps.setNull(iIndex,java.sql.Types.NUMERIC); } else { ps.setLong(iIndex,idAccionMantenimiento); }
        iIndex++;
      }
      if (idCorreoElectronicoModified)
      {
        if (idCorreoElectronicoNull) { ps.setNull(iIndex,java.sql.Types.NUMERIC); } else { ps.setLong(iIndex,idCorreoElectronico); }
        iIndex++;
      }
      if (idCorreoGrupoModified)
      {
        if (idCorreoGrupoNull) { ps.setNull(iIndex,java.sql.Types.NUMERIC); } else { ps.setLong(iIndex,idCorreoGrupo); }
        iIndex++;
      }
      if (createDateModified)
      {
        if (createDateNull) { ps.setNull(iIndex,java.sql.Types.DATE); } else { ps.setTimestamp(iIndex,new Timestamp(createDate.getTime())); }
        iIndex++;
      }
      if (updateDateModified)
      {
        if (updateDateNull) { ps.setNull(iIndex,java.sql.Types.DATE); } else { ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime())); }
        iIndex++;
      }
      if (updateUserModified)
      {
        if (updateUserNull) { ps.setNull(iIndex,java.sql.Types.VARCHAR); } else { ps.setString(iIndex,updateUser); }
        iIndex++;
      }
      if (updateProgramModified)
      {
        if (updateProgramNull) { ps.setNull(iIndex,java.sql.Types.VARCHAR); } else { ps.setString(iIndex,updateProgram); }
        iIndex++;
      }
      ps.setLong(iIndex,1); setOptimistLock(1);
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
   * insert all attributes the object in database
   *
   * @param   _connection              connection to the database
   * @return                           <code>true</code> if success
   * @throws  SQLException             if there is an error accessing the database
   */
  public boolean insertAll(Connection _connection) throws SQLException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (idEmAcMtoCorreosNull) { ps.setNull(iIndex,java.sql.Types.NUMERIC); } else { ps.setLong(iIndex,idEmAcMtoCorreos); }
      iIndex++;
      if (idAccionMantenimientoNull) { ps.setNull(iIndex,java.sql.Types.NUMERIC); } else { ps.setLong(iIndex,idAccionMantenimiento); }
      iIndex++;
      if (idCorreoElectronicoNull) { ps.setNull(iIndex,java.sql.Types.NUMERIC); } else { ps.setLong(iIndex,idCorreoElectronico); }
      iIndex++;
      if (idCorreoGrupoNull) { ps.setNull(iIndex,java.sql.Types.NUMERIC); } else { ps.setLong(iIndex,idCorreoGrupo); }
      iIndex++;
      if (createDateNull) { ps.setNull(iIndex,java.sql.Types.DATE); } else { ps.setTimestamp(iIndex,new Timestamp(createDate.getTime())); }
      iIndex++;
      if (updateDateNull) { ps.setNull(iIndex,java.sql.Types.DATE); } else { ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime())); }
      iIndex++;
      if (updateUserNull) { ps.setNull(iIndex,java.sql.Types.VARCHAR); } else { ps.setString(iIndex,updateUser); }
      iIndex++;
      if (updateProgramNull) { ps.setNull(iIndex,java.sql.Types.VARCHAR); } else { ps.setString(iIndex,updateProgram); }
      iIndex++;
      ps.setLong(iIndex,1); setOptimistLock(1);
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
   * update the object in database
   *
   * @param   _connection               connection to the database
   * @return                            <code>true</code> if success
   * @throws  SQLException              if there is an error accessing the database
   * @throws  GcgcCorruptedRegisterException  if the register has been changed by another user
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(368);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;
    if (idEmAcMtoCorreosModified)
    {
      strSet.append(cFirstTime); strSet.append("ID_EM_AC_MTO_CORREOS");strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idAccionMantenimientoModified)
    {
      strSet.append(cFirstTime); strSet.append("ID_ACCION_MANTENIMIENTO");strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idCorreoElectronicoModified)
    {
      strSet.append(cFirstTime); strSet.append("ID_CORREO_ELECTRONICO");strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idCorreoGrupoModified)
    {
      strSet.append(cFirstTime); strSet.append("ID_CORREO_GRUPO");strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (createDateModified)
    {
      strSet.append(cFirstTime); strSet.append("CREATE_DATE");strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (updateDateModified)
    {
      strSet.append(cFirstTime); strSet.append("UPDATE_DATE");strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (updateUserModified)
    {
      strSet.append(cFirstTime); strSet.append("UPDATE_USER");strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (updateProgramModified)
    {
      strSet.append(cFirstTime); strSet.append("UPDATE_PROGRAM");strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    strSet.append(cFirstTime); strSet.append("OPTIMIST_LOCK");strSet.append("=?");
    if (hasColumnToUpdate)
    {
      StringBuffer strSentence = new StringBuffer( 85 + strSet.length());
      strSentence.append("UPDATE CENMAN_EM_AC_MTO_CORREOS SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_EM_AC_MTO_CORREOS=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try
      {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if (idEmAcMtoCorreosModified)
        {
          if (idEmAcMtoCorreosNull) { psUpdate.setNull(iIndex,java.sql.Types.NUMERIC); } else { psUpdate.setLong(iIndex,idEmAcMtoCorreos); }
          iIndex++;
        }
        if (idAccionMantenimientoModified)
        {
          if (idAccionMantenimientoNull) { psUpdate.setNull(iIndex,java.sql.Types.NUMERIC); } else { psUpdate.setLong(iIndex,idAccionMantenimiento); }
          iIndex++;
        }
        if (idCorreoElectronicoModified)
        {
          if (idCorreoElectronicoNull) { psUpdate.setNull(iIndex,java.sql.Types.NUMERIC); } else { psUpdate.setLong(iIndex,idCorreoElectronico); }
          iIndex++;
        }
        if (idCorreoGrupoModified)
        {
          if (idCorreoGrupoNull) { psUpdate.setNull(iIndex,java.sql.Types.NUMERIC); } else { psUpdate.setLong(iIndex,idCorreoGrupo); }
          iIndex++;
        }
        if (createDateModified)
        {
          if (createDateNull) { psUpdate.setNull(iIndex,java.sql.Types.DATE); } else { psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime())); }
          iIndex++;
        }
        if (updateDateModified)
        {
          if (updateDateNull) { psUpdate.setNull(iIndex,java.sql.Types.DATE); } else { psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime())); }
          iIndex++;
        }
        if (updateUserModified)
        {
          if (updateUserNull) { psUpdate.setNull(iIndex,java.sql.Types.VARCHAR); } else { psUpdate.setString(iIndex,updateUser); }
          iIndex++;
        }
        if (updateProgramModified)
        {
          if (updateProgramNull) { psUpdate.setNull(iIndex,java.sql.Types.VARCHAR); } else { psUpdate.setString(iIndex,updateProgram); }
          iIndex++;
        }
        if (optimistLock < 99)
        {
          lNextOptimistLock = optimistLock + 1;
        }
        else
        {
          lNextOptimistLock = 1;
        }
        psUpdate.setLong(iIndex,lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex,idEmAcMtoCorreos);
        iIndex++;
        psUpdate.setLong(iIndex,optimistLock);
        if (psUpdate.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_CORREOS");
      }
      finally
      {
        if (psUpdate != null) psUpdate.close();
      }
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }
  
  /**
   * deletes the object in database
   *
   * @param   _connection               connection to the database
   * @return                            <code>true</code> if success
   * @throws  SQLException              if there is an error accessing the database
   * @throws  GcgcCorruptedRegisterException if the object has been changed by another user
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex,idEmAcMtoCorreos);
      iIndex++;
      ps.setLong(iIndex,optimistLock);
      if (ps.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_CORREOS");
    }
    finally
    {
      if (ps != null) ps.close();
    }
    setModifiedFlags();
    return true;
  }
  
  /**
   * reads the object from the database
   *
   * @param  _connection              connection to the database
   * @param  _idEmAcMtoCorreos  id em ac mto correos
   * @return                          <code>CenmanEmAcMtoCorreos</code> persistence object
   * @throws  SQLException            if there is an error accessing the database
   */
  public static CenmanEmAcMtoCorreos read(Connection _connection, long _idEmAcMtoCorreos) throws SQLException
  {
    CenmanEmAcMtoCorreos refCenmanEmAcMtoCorreos = new CenmanEmAcMtoCorreos();

    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex,_idEmAcMtoCorreos);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next())
    {
      refCenmanEmAcMtoCorreos.loadResultSet(rs);
    }
    else
    {
      refCenmanEmAcMtoCorreos = null;
    }
    ps.close();
    return refCenmanEmAcMtoCorreos;
  }
  
  /**
   * Fills attributes values with the ResultSet
   *
   * @param  _rs        ResultSet
   * @throws SQLException  if there is an error accessing the database
   */
  public void loadResultSet(ResultSet _rs) throws SQLException
  {
    idEmAcMtoCorreos = _rs.getLong("ID_EM_AC_MTO_CORREOS");
    idEmAcMtoCorreosNull = _rs.wasNull();
    idAccionMantenimiento = _rs.getLong("ID_ACCION_MANTENIMIENTO");
    idAccionMantenimientoNull = _rs.wasNull();
    idCorreoElectronico = _rs.getLong("ID_CORREO_ELECTRONICO");
    idCorreoElectronicoNull = _rs.wasNull();
    idCorreoGrupo = _rs.getLong("ID_CORREO_GRUPO");
    idCorreoGrupoNull = _rs.wasNull();
    if (_rs.getDate("CREATE_DATE") != null){createDate = new Date(_rs.getDate("CREATE_DATE").getTime());} else {createDate = null;}
    createDateNull = _rs.wasNull();
    if (_rs.getDate("UPDATE_DATE") != null){updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());} else {updateDate = null;}
    updateDateNull = _rs.wasNull();
    updateUser = _rs.getString("UPDATE_USER");
    updateUserNull = _rs.wasNull();
    updateProgram = _rs.getString("UPDATE_PROGRAM");
    updateProgramNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    idEmAcMtoCorreos = _rs.getLong("ID_EM_AC_MTO_CORREOS");
    idEmAcMtoCorreosNull = _rs.wasNull();
    idAccionMantenimiento = _rs.getLong("ID_ACCION_MANTENIMIENTO");
    idAccionMantenimientoNull = _rs.wasNull();
    idCorreoElectronico = _rs.getLong("ID_CORREO_ELECTRONICO");
    idCorreoElectronicoNull = _rs.wasNull();
    idCorreoGrupo = _rs.getLong("ID_CORREO_GRUPO");
    idCorreoGrupoNull = _rs.wasNull();
    if (_rs.getDate("CREATE_DATE") != null){createDate = new Date(_rs.getDate("CREATE_DATE").getTime());} else {createDate = null;}
    createDateNull = _rs.wasNull();
    if (_rs.getDate("UPDATE_DATE") != null){updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());} else {updateDate = null;}
    updateDateNull = _rs.wasNull();
    updateUser = _rs.getString("UPDATE_USER");
    updateUserNull = _rs.wasNull();
    updateProgram = _rs.getString("UPDATE_PROGRAM");
    updateProgramNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    resetModifiedFlags();
  }
  
  /**
   * reads all the objects from the database
   *
   * @param  _connection              connection to the database
   * @param  _where                     SQL where expression
   * @param  _sort                      SQL order by without ORDER BY
   * @return                          <code>Vector</code> of <code>CenmanEmAcMtoCorreos</code> persistence objects
   * @throws  SQLException            if there is an error accessing the database
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENMAN_EM_AC_MTO_CORREOS ";
    if (_where != null) if (_where.trim().length() > 0) query += "WHERE " + _where + " ";
    if (_sort != null) if (_sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenmanEmAcMtoCorreoses = new Vector();
    while (ls_rs.next())
    {
      CenmanEmAcMtoCorreos myCenmanEmAcMtoCorreos = new CenmanEmAcMtoCorreos();
      myCenmanEmAcMtoCorreos.loadResultSet(ls_rs);
      myCenmanEmAcMtoCorreoses.addElement(myCenmanEmAcMtoCorreos);
    }
    ls_rs.close();
    myStatement.close();
    return myCenmanEmAcMtoCorreoses;
  }
  
  /**
   * reads all the objects from the database with an Iterator
   *
   * @param  _connection              connection to the database
   * @param  _where                     SQL where expression
   * @param  _sort                      SQL order by without ORDER BY
   * @return                          iterator of <code>CenmanEmAcMtoCorreos</code> persistence objects
   * @throws  SQLException            if there is an error accessing the database
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENMAN_EM_AC_MTO_CORREOS ";
    if (_where != null) if (_where.trim().length() > 0) query += "WHERE " + _where + " ";
    if (_sort != null) if (_sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenmanEmAcMtoCorreoses = new SQLIterator(ls_rs);
    return itCenmanEmAcMtoCorreoses;
  }
  
  /**
   * Returns the row count that match the search criteria
   *
   * @param  _connection              connection to the database
   * @param  _where                   SQL where expression
   * @return                          row count that match the search criteria
   * @throws  SQLException            if there is an error accessing the database
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_AC_MTO_CORREOS ";
    if (_where != null) if (_where.trim().length() > 0) query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }
  
  /**
   * Returns the sumatory of the attribute that match the search criteria
   *
   * @param  _connection              connection to the database
   * @param  _where                     SQL where expression
   * @param  _columnName                name of the column to sum
   * @return                          sum of the column over the rows that match the search criteria
   * @throws  SQLException            if there is an error accessing the database
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_AC_MTO_CORREOS ";
    if (_where != null) if (_where.trim().length() > 0) query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }
  
  /**
   * Returns the results of an SQL function on a field that match the search criteria
   *
   * @param  _connection              connection to the database
   * @param  _where                     SQL where expression
   * @param  _columnName                name of the column
   * @param  _function                  SQL function
   * @return                          result of the function
   * @throws  SQLException            if there is an error accessing the database
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
  {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_AC_MTO_CORREOS ";
    if (_where != null) if (_where.trim().length() > 0) query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next())
    {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof BigDecimal)
      {
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      }
      else if (obj_result instanceof Timestamp)
      {
        obj_result = new Date(((Timestamp)obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }
  
  /**
   * Returns the maximum value of a field that match the search criteria
   *
   * @param  _connection              connection to the database
   * @param  _where                     SQL where expression
   * @param  _columnName                name of the column
   * @return                          maximum value of the column
   * @throws  SQLException            if there is an error accessing the database
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }
  
  /**
   * Returns the minimum value of a field that match the search criteria
   *
   * @param  _connection              connection to the database
   * @param  _where                     SQL where expression
   * @param  _columnName                name of the column
   * @return                          minimum value of the column
   * @throws  SQLException            if there is an error accessing the database
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }
  
  /**
   * Assigns a new id taken from the table's sequence
   */
  public void newId(Connection _connection) throws SQLException
  {
    setIdEmAcMtoCorreos(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_AC_MTO_CORREOS",getClass().getName(),_connection));
  }
  
  /**
   * Assigns a new id taken from the table's sequence, using a pooled connection
   */
  public void newId() throws SQLException
  {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try
    {
      conn = refPool.getConnection();
      newId(conn);
    }
    finally
    {
      if (conn != null) refPool.freeConnection(conn);
    }
  }
  
  /**
   * Iterator of the search results
   */
  protected static class SQLIterator implements ISQLIterator
  {
    ResultSet rs;
    boolean ne;
    /**
     * Constructor
     *
     * @param  _rs         ResultSet
     */
    public SQLIterator(ResultSet _rs) throws SQLException
    {
      rs = _rs;
      ne = rs.next();
    }
    
    /**
     * Return true if still has elements to iterate
     *
     * @return  true if still has elements to iterate
     */
    public boolean hasNext() throws SQLException
    {
      return ne;
    }
    
    /**
     * Returns the next element from the iterator
     *
     * @return  next element from the iterator
     * @throws NoSuchElementException if there are no more elements
     */
    public Object next() throws SQLException
    {
      if (hasNext())
      {
        CenmanEmAcMtoCorreos myCenmanEmAcMtoCorreos = new CenmanEmAcMtoCorreos();
        myCenmanEmAcMtoCorreos.loadResultSet(rs);
        ne = rs.next();
        return myCenmanEmAcMtoCorreos;
      }
      else
      {
        throw new NoSuchElementException();
      }
    }
    
    /**
     * Close the iterator
     */
    public void close() throws SQLException
    {
      rs.getStatement().close();
      rs.close();
    }
  }
}
