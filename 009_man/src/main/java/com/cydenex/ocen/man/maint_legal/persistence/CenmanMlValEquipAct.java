package com.cydenex.ocen.man.maint_legal.persistence;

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

public class CenmanMlValEquipAct {
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_ML_VAL_EQUIP_ACT(ID_ML_VAL_EQUIP_ACT,ID_ML_REG_EQUIPOS,ID_ML_TIPO_ACTUACION,ID_DOCUMENTO_INT,ID_OT,COMPETENCIA,PERIODICIDAD,PERIODICIDAD_CORR,FEC_ULT_INSPECCION,FEC_PROX_INSPECCION,UPDATE_PROGRAM,UPDATE_DATE,UPDATE_USER,CREATE_DATE,FEC_REFERENCIA,CATEGORIA,CALCULADO,DIAS_RESTANTES,PERIODO_INHIBICION,FLG_INHIBIDA,ID_ML_ACTUACION_INHIBE,DES_OT,COD_TIPO_ACTUACION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE = "DELETE FROM CENMAN_ML_VAL_EQUIP_ACT WHERE ID_ML_VAL_EQUIP_ACT=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENMAN_ML_VAL_EQUIP_ACT WHERE ID_ML_VAL_EQUIP_ACT=?";
    private long idMlValEquipAct;
    private boolean idMlValEquipActNull = true;
    private boolean idMlValEquipActModified = false;
    private long idMlRegEquipos;
    private boolean idMlRegEquiposNull = true;
    private boolean idMlRegEquiposModified = false;
    private long idMlTipoActuacion;
    private boolean idMlTipoActuacionNull = true;
    private boolean idMlTipoActuacionModified = false;
    private long idDocumentoInt;
    private boolean idDocumentoIntNull = true;
    private boolean idDocumentoIntModified = false;
    private long idOt;
    private boolean idOtNull = true;
    private boolean idOtModified = false;
    private String competencia;
    private boolean competenciaNull = true;
    private boolean competenciaModified = false;
    private long periodicidad;
    private boolean periodicidadNull = true;
    private boolean periodicidadModified = false;
    private long periodicidadCorr;
    private boolean periodicidadCorrNull = true;
    private boolean periodicidadCorrModified = false;
    private Date fecUltInspeccion;
    private boolean fecUltInspeccionNull = true;
    private boolean fecUltInspeccionModified = false;
    private Date fecProxInspeccion;
    private boolean fecProxInspeccionNull = true;
    private boolean fecProxInspeccionModified = false;
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    private Date fecReferencia;
    private boolean fecReferenciaNull = true;
    private boolean fecReferenciaModified = false;
    private String categoria;
    private boolean categoriaNull = true;
    private boolean categoriaModified = false;
    private boolean calculado;
    private boolean calculadoNull = true;
    private boolean calculadoModified = false;
    private long diasRestantes;
    private boolean diasRestantesNull = true;
    private boolean diasRestantesModified = false;
    private long periodoInhibicion;
    private boolean periodoInhibicionNull = true;
    private boolean periodoInhibicionModified = false;
    private boolean flgInhibida;
    private boolean flgInhibidaNull = true;
    private boolean flgInhibidaModified = false;
    private long idMlActuacionInhibe;
    private boolean idMlActuacionInhibeNull = true;
    private boolean idMlActuacionInhibeModified = false;
    private long desOt;
    private boolean desOtNull = true;
    private boolean desOtModified = false;
    private String codTipoActuacion;
    private boolean codTipoActuacionNull = true;
    private boolean codTipoActuacionModified = false;

  //////////////////////////////////////////////////////////////////
  // ID_ML_VAL_EQUIP_ACT
  //////////////////////////////////////////////////////////////////
  
  /**
   * Getter
   *
   * @return long the value for ID_ML_VAL_EQUIP_ACT
   */
  public long getIdMlValEquipAct() { 
    return idMlValEquipAct;
  } // end of getIdMlValEquipAct


  /**
   * Setter
   *
   * @param _idMlValEquipAct the value for ID_ML_VAL_EQUIP_ACT
   */
  public void setIdMlValEquipAct(long _idMlValEquipAct) { 
    idMlValEquipAct = _idMlValEquipAct;
    idMlValEquipActModified = true;
    idMlValEquipActNull = false;
  } // end of setIdMlValEquipAct


  /**
   * Null setter
   */
  public void setNullIdMlValEquipAct() { 
    idMlValEquipAct = 0;
    idMlValEquipActModified = true;
    idMlValEquipActNull = true;
  } // end of setNullIdMlValEquipAct


  /**
   * Sum the field ID_ML_VAL_EQUIP_ACT
   *
   * @param _connection Connection from which the query will be launched.
   * @param _where Query filter
   * @return This is the sum of the fields
   * @throws SQLException If a database error occurs
   */
  public static double sumIdMlValEquipAct(Connection _connection, String _where)
    throws SQLException { 
    return sumByCriteria(_connection, _where, "ID_ML_VAL_EQUIP_ACT");
  } // end of sumIdMlValEquipAct

  /**
   * Check if the column ID_ML_VAL_EQUIP_ACT has been stored a null value
   *
   * @return true if a null value was stored in ID_ML_VAL_EQUIP_ACT
   */
  public boolean isNullIdMlValEquipAct() { 
    return idMlValEquipActNull;
  } // end of isNullIdMlValEquipAct


  //////////////////////////////////////////////////////////////////
  // ID_ML_REG_EQUIPOS
  //////////////////////////////////////////////////////////////////
  
  /**
   * Getter
   *
   * @return long the value for ID_ML_REG_EQUIPOS
   */
  public long getIdMlRegEquipos() { 
    return idMlRegEquipos;
  } // end of getIdMlRegEquipos


  /**
   * Setter
   *
   * @param _idMlRegEquipos the value for ID_ML_REG_EQUIPOS
   */
  public void setIdMlRegEquipos(long _idMlRegEquipos) { 
    idMlRegEquipos = _idMlRegEquipos;
    idMlRegEquiposModified = true;
    idMlRegEquiposNull = false;
  } // end of setIdMlRegEquipos


  /**
   * Null setter
   */
  public void setNullIdMlRegEquipos() { 
    idMlRegEquipos = 0;
    idMlRegEquiposModified = true;
    idMlRegEquiposNull = true;
  } // end of setNullIdMlRegEquipos


  /**
   * Sum the field ID_ML_REG_EQUIPOS
   *
   * @param _connection Connection from which the query will be launched.
   * @param _where Query filter
   * @return This is the sum of the fields
   * @throws SQLException If a database error occurs
   */
  public static double sumIdMlRegEquipos(Connection _connection, String _where)
    throws SQLException { 
    return sumByCriteria(_connection, _where, "ID_ML_REG_EQUIPOS");
  } // end of sumIdMlRegEquipos

  /**
   * Check if the column ID_ML_REG_EQUIPOS has been stored a null value
   *
   * @return true if a null value was stored in ID_ML_REG_EQUIPOS
   */
  public boolean isNullIdMlRegEquipos() { 
    return idMlRegEquiposNull;
  } // end of isNullIdMlRegEquipos


  //////////////////////////////////////////////////////////////////
  // ID_ML_TIPO_ACTUACION
  //////////////////////////////////////////////////////////////////
  
  /**
   * Getter
   *
   * @return long the value for ID_ML_TIPO_ACTUACION
   */
  public long getIdMlTipoActuacion() { 
    return idMlTipoActuacion;
  } // end of getIdMlTipoActuacion


  /**
   * Setter
   *
   * @param _idMlTipoActuacion the value for ID_ML_TIPO_ACTUACION
   */
  public void setIdMlTipoActuacion(long _idMlTipoActuacion) { 
    idMlTipoActuacion = _idMlTipoActuacion;
    idMlTipoActuacionModified = true;
    idMlTipoActuacionNull = false;
  } // end of setIdMlTipoActuacion


  /**
   * Null setter
   */
  public void setNullIdMlTipoActuacion() { 
    idMlTipoActuacion = 0;
    idMlTipoActuacionModified = true;
    idMlTipoActuacionNull = true;
  } // end of setNullIdMlTipoActuacion


  /**
   * Sum the field ID_ML_TIPO_ACTUACION
   *
   * @param _connection Connection from which the query will be launched.
   * @param _where Query filter
   * @return This is the sum of the fields
   * @throws SQLException If a database error occurs
   */
  public static double sumIdMlTipoActuacion(Connection _connection, String _where)
    throws SQLException { 
    return sumByCriteria(_connection, _where, "ID_ML_TIPO_ACTUACION");
  } // end of sumIdMlTipoActuacion

  /**
   * Check if the column ID_ML_TIPO_ACTUACION has been stored a null value
   *
   * @return true if a null value was stored in ID_ML_TIPO_ACTUACION
   */
  public boolean isNullIdMlTipoActuacion() { 
    return idMlTipoActuacionNull;
  } // end of isNullIdMlTipoActuacion


  //////////////////////////////////////////////////////////////////
  // ID_DOCUMENTO_INT
  //////////////////////////////////////////////////////////////////
  
  /**
   * Getter
   *
   * @return long the value for ID_DOCUMENTO_INT
   */
  public long getIdDocumentoInt() { 
    return idDocumentoInt;
  } // end of getIdDocumentoInt


  /**
   * Setter
   *
   * @param _idDocumentoInt the value for ID_DOCUMENTO_INT
   */
  public void setIdDocumentoInt(long _idDocumentoInt) { 
    idDocumentoInt = _idDocumentoInt;
    idDocumentoIntModified = true;
    idDocumentoIntNull = false;
  } // end of setIdDocumentoInt


  /**
   * Null setter
   */
  public void setNullIdDocumentoInt() { 
    idDocumentoInt = 0;
    idDocumentoIntModified = true;
    idDocumentoIntNull = true;
  } // end of setNullIdDocumentoInt


  /**
   * Sum the field ID_DOCUMENTO_INT
   *
   * @param _connection Connection from which the query will be launched.
   * @param _where Query filter
   * @return This is the sum of the fields
   * @throws SQLException If a database error occurs
   */
  public static double sumIdDocumentoInt(Connection _connection, String _where)
    throws SQLException { 
    return sumByCriteria(_connection, _where, "ID_DOCUMENTO_INT");
  } // end of sumIdDocumentoInt

  /**
   * Check if the column ID_DOCUMENTO_INT has been stored a null value
   *
   * @return true if a null value was stored in ID_DOCUMENTO_INT
   */
  public boolean isNullIdDocumentoInt() { 
    return idDocumentoIntNull;
  } // end of isNullIdDocumentoInt


  //////////////////////////////////////////////////////////////////
  // ID_OT
  //////////////////////////////////////////////////////////////////
  
  /**
   * Getter
   *
   * @return long the value for ID_OT
   */
  public long getIdOt() { 
    return idOt;
  } // end of getIdOt


  /**
   * Setter
   *
   * @param _idOt the value for ID_OT
   */
  public void setIdOt(long _idOt) { 
    idOt = _idOt;
    idOtModified = true;
    idOtNull = false;
  } // end of setIdOt


  /**
   * Null setter
   */
  public void setNullIdOt() { 
    idOt = 0;
    idOtModified = true;
    idOtNull = true;
  } // end of setNullIdOt


  /**
   * Sum the field ID_OT
   *
   * @param _connection Connection from which the query will be launched.
   * @param _where Query filter
   * @return This is the sum of the fields
   * @throws SQLException If a database error occurs
   */
  public static double sumIdOt(Connection _connection, String _where)
    throws SQLException { 
    return sumByCriteria(_connection, _where, "ID_OT");
  } // end of sumIdOt

  /**
   * Check if the column ID_OT has been stored a null value
   *
   * @return true if a null value was stored in ID_OT
   */
  public boolean isNullIdOt() { 
    return idOtNull;
  } // end of isNullIdOt


  //////////////////////////////////////////////////////////////////
  // COMPETENCIA
  //////////////////////////////////////////////////////////////////
  
  /**
   * Getter
   *
   * @return String the value for COMPETENCIA
   */
  public String getCompetencia() { 
    return (competencia==null) ? "" : 
          (competencia.equals("null") ? "" : competencia);
  } // end of getCompetencia


  /**
   * Setter
   *
   * @param _competencia the value for COMPETENCIA
   */
  public void setCompetencia(String _competencia) { 
    competencia = _competencia;
    competenciaModified = true;
    competenciaNull = (competencia == null);
  } // end of setCompetencia


  /**
   * Null setter
   */
  public void setNullCompetencia() { 
    competencia = null;
    competenciaModified = true;
    competenciaNull = true;
  } // end of setNullCompetencia


  /**
   * Check if the column COMPETENCIA has been stored a null value
   *
   * @return true if a null value was stored in COMPETENCIA
   */
  public boolean isNullCompetencia() { 
    return competenciaNull;
  } // end of isNullCompetencia


  //////////////////////////////////////////////////////////////////
  // PERIODICIDAD
  //////////////////////////////////////////////////////////////////
  
  /**
   * Getter
   *
   * @return long the value for PERIODICIDAD
   */
  public long getPeriodicidad() { 
    return periodicidad;
  } // end of getPeriodicidad


  /**
   * Setter
   *
   * @param _periodicidad the value for PERIODICIDAD
   */
  public void setPeriodicidad(long _periodicidad) { 
    periodicidad = _periodicidad;
    periodicidadModified = true;
    periodicidadNull = false;
  } // end of setPeriodicidad


  /**
   * Null setter
   */
  public void setNullPeriodicidad() { 
    periodicidad = 0;
    periodicidadModified = true;
    periodicidadNull = true;
  } // end of setNullPeriodicidad


  /**
   * Sum the field PERIODICIDAD
   *
   * @param _connection Connection from which the query will be launched.
   * @param _where Query filter
   * @return This is the sum of the fields
   * @throws SQLException If a database error occurs
   */
  public static double sumPeriodicidad(Connection _connection, String _where)
    throws SQLException { 
    return sumByCriteria(_connection, _where, "PERIODICIDAD");
  } // end of sumPeriodicidad

  /**
   * Check if the column PERIODICIDAD has been stored a null value
   *
   * @return true if a null value was stored in PERIODICIDAD
   */
  public boolean isNullPeriodicidad() { 
    return periodicidadNull;
  } // end of isNullPeriodicidad


  //////////////////////////////////////////////////////////////////
  // PERIODICIDAD_CORR
  //////////////////////////////////////////////////////////////////
  
  /**
   * Getter
   *
   * @return long the value for PERIODICIDAD_CORR
   */
  public long getPeriodicidadCorr() { 
    return periodicidadCorr;
  } // end of getPeriodicidadCorr


  /**
   * Setter
   *
   * @param _periodicidadCorr the value for PERIODICIDAD_CORR
   */
  public void setPeriodicidadCorr(long _periodicidadCorr) { 
    periodicidadCorr = _periodicidadCorr;
    periodicidadCorrModified = true;
    periodicidadCorrNull = false;
  } // end of setPeriodicidadCorr


  /**
   * Null setter
   */
  public void setNullPeriodicidadCorr() { 
    periodicidadCorr = 0;
    periodicidadCorrModified = true;
    periodicidadCorrNull = true;
  } // end of setNullPeriodicidadCorr


  /**
   * Sum the field PERIODICIDAD_CORR
   *
   * @param _connection Connection from which the query will be launched.
   * @param _where Query filter
   * @return This is the sum of the fields
   * @throws SQLException If a database error occurs
   */
  public static double sumPeriodicidadCorr(Connection _connection, String _where)
    throws SQLException { 
    return sumByCriteria(_connection, _where, "PERIODICIDAD_CORR");
  } // end of sumPeriodicidadCorr

  /**
   * Check if the column PERIODICIDAD_CORR has been stored a null value
   *
   * @return true if a null value was stored in PERIODICIDAD_CORR
   */
  public boolean isNullPeriodicidadCorr() { 
    return periodicidadCorrNull;
  } // end of isNullPeriodicidadCorr


  //////////////////////////////////////////////////////////////////
  // FEC_ULT_INSPECCION
  //////////////////////////////////////////////////////////////////
  
  /**
   * Getter
   *
   * @return Date the value for FEC_ULT_INSPECCION
   */
  public Date getFecUltInspeccion() { 
    return fecUltInspeccion;
  } // end of getFecUltInspeccion


  /**
   * Setter (hours minutes seconds will be cleared)
   *
   * @param _fecUltInspeccion the value for FEC_ULT_INSPECCION
   */
  public void setFecUltInspeccion(Date _fecUltInspeccion) { 
    fecUltInspeccion = SQLLanguageHelper.simpleDateWithoutTime(_fecUltInspeccion);
    fecUltInspeccionModified = true;
    fecUltInspeccionNull = (fecUltInspeccion == null);
  } // end of setFecUltInspeccion


  /**
   * Standard setter (keep hours minutes seconds)
   *
   * @param _fecUltInspeccion the value for FEC_ULT_INSPECCION
   */
  public void setFecUltInspeccionExtended(Date _fecUltInspeccion) { 
    fecUltInspeccion = _fecUltInspeccion;
    fecUltInspeccionModified = true;
    fecUltInspeccionNull = (fecUltInspeccion == null);
  } // end of setFecUltInspeccionExtended


  /**
   * Null setter
   */
  public void setNullFecUltInspeccion() { 
    fecUltInspeccion = null;
    fecUltInspeccionModified = true;
    fecUltInspeccionNull = true;
  } // end of setNullFecUltInspeccion


  /**
   * Check if the column FEC_ULT_INSPECCION has been stored a null value
   *
   * @return true if a null value was stored in FEC_ULT_INSPECCION
   */
  public boolean isNullFecUltInspeccion() { 
    return fecUltInspeccionNull;
  } // end of isNullFecUltInspeccion


  //////////////////////////////////////////////////////////////////
  // FEC_PROX_INSPECCION
  //////////////////////////////////////////////////////////////////
  
  /**
   * Getter
   *
   * @return Date the value for FEC_PROX_INSPECCION
   */
  public Date getFecProxInspeccion() { 
    return fecProxInspeccion;
  } // end of getFecProxInspeccion


  /**
   * Setter (hours minutes seconds will be cleared)
   *
   * @param _fecProxInspeccion the value for FEC_PROX_INSPECCION
   */
  public void setFecProxInspeccion(Date _fecProxInspeccion) { 
    fecProxInspeccion = SQLLanguageHelper.simpleDateWithoutTime(_fecProxInspeccion);
    fecProxInspeccionModified = true;
    fecProxInspeccionNull = (fecProxInspeccion == null);
  } // end of setFecProxInspeccion


  /**
   * Standard setter (keep hours minutes seconds)
   *
   * @param _fecProxInspeccion the value for FEC_PROX_INSPECCION
   */
  public void setFecProxInspeccionExtended(Date _fecProxInspeccion) { 
    fecProxInspeccion = _fecProxInspeccion;
    fecProxInspeccionModified = true;
    fecProxInspeccionNull = (fecProxInspeccion == null);
  } // end of setFecProxInspeccionExtended


  /**
   * Null setter
   */
  public void setNullFecProxInspeccion() { 
    fecProxInspeccion = null;
    fecProxInspeccionModified = true;
    fecProxInspeccionNull = true;
  } // end of setNullFecProxInspeccion


  /**
   * Check if the column FEC_PROX_INSPECCION has been stored a null value
   *
   * @return true if a null value was stored in FEC_PROX_INSPECCION
   */
  public boolean isNullFecProxInspeccion() { 
    return fecProxInspeccionNull;
  } // end of isNullFecProxInspeccion


  //////////////////////////////////////////////////////////////////
  // UPDATE_PROGRAM
  //////////////////////////////////////////////////////////////////
  
  /**
   * Getter
   *
   * @return String the value for UPDATE_PROGRAM
   */
  public String getUpdateProgram() { 
    return (updateProgram==null) ? "" : 
          (updateProgram.equals("null") ? "" : updateProgram);
  } // end of getUpdateProgram


  /**
   * Setter
   *
   * @param _updateProgram the value for UPDATE_PROGRAM
   */
  public void setUpdateProgram(String _updateProgram) { 
    updateProgram = _updateProgram;
    updateProgramModified = true;
    updateProgramNull = (updateProgram == null);
  } // end of setUpdateProgram


  /**
   * Null setter
   */
  public void setNullUpdateProgram() { 
    updateProgram = null;
    updateProgramModified = true;
    updateProgramNull = true;
  } // end of setNullUpdateProgram


  /**
   * Check if the column UPDATE_PROGRAM has been stored a null value
   *
   * @return true if a null value was stored in UPDATE_PROGRAM
   */
  public boolean isNullUpdateProgram() { 
    return updateProgramNull;
  } // end of isNullUpdateProgram


  //////////////////////////////////////////////////////////////////
  // UPDATE_DATE
  //////////////////////////////////////////////////////////////////
  
  /**
   * Getter
   *
   * @return Date the value for UPDATE_DATE
   */
  public Date getUpdateDate() { 
    return updateDate;
  } // end of getUpdateDate


  /**
   * Setter (hours minutes seconds will be cleared)
   *
   * @param _updateDate the value for UPDATE_DATE
   */
  public void setUpdateDate(Date _updateDate) { 
    updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    updateDateModified = true;
    updateDateNull = (updateDate == null);
  } // end of setUpdateDate


  /**
   * Standard setter (keep hours minutes seconds)
   *
   * @param _updateDate the value for UPDATE_DATE
   */
  public void setUpdateDateExtended(Date _updateDate) { 
    updateDate = _updateDate;
    updateDateModified = true;
    updateDateNull = (updateDate == null);
  } // end of setUpdateDateExtended


  /**
   * Null setter
   */
  public void setNullUpdateDate() { 
    updateDate = null;
    updateDateModified = true;
    updateDateNull = true;
  } // end of setNullUpdateDate


  /**
   * Check if the column UPDATE_DATE has been stored a null value
   *
   * @return true if a null value was stored in UPDATE_DATE
   */
  public boolean isNullUpdateDate() { 
    return updateDateNull;
  } // end of isNullUpdateDate


  //////////////////////////////////////////////////////////////////
  // OPTIMIST_LOCK
  //////////////////////////////////////////////////////////////////

  /**
   * Getter.
   * This value is initiated to 1 when a record is created.
   * It is implemented as a 2-digit counter in the range [1..99].
   * The optimist lock is done in a circular fashion, so that
   * the next value to 99 is 1.
   *
   * @return long the value for OPTIMIST_LOCK
   */
  public long getOptimistLock() { 
    return optimistLock;
  } // end of getOptimistLock


  /**
   * Setter.
   * Should be used by specialists, it is only for generated objects.
   *
   * @param _optimistLock the value for OPTIMIST_LOCK
   */
  public void setOptimistLock(long _optimistLock) { 
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  } // end of setOptimistLock


  /**
   * Null setter.
   * Should be used by specialists, it is only for generated objects.
   */
  public void setNullOptimistLock() { 
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  } // end of setNullOptimistLock


  /**
   * Sum the field OPTIMIST_LOCK
   *
   * @param _connection Connection from which the query will be launched.
   * @param _where Query filter
   * @return This is the sum of the fields
   * @throws SQLException If a database error occurs
   */
  public static double sumOptimistLock(Connection _connection, String _where)
    throws SQLException { 
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  } // end of sumOptimistLock

  /**
   * Check if the column OPTIMIST_LOCK has been stored a null value
   *
   * @return true if a null value was stored in OPTIMIST_LOCK
   */
  public boolean isNullOptimistLock() { 
    return optimistLockNull;
  } // end of isNullOptimistLock


  //////////////////////////////////////////////////////////////////
  // UPDATE_USER
  //////////////////////////////////////////////////////////////////
  
  /**
   * Getter
   *
   * @return String the value for UPDATE_USER
   */
  public String getUpdateUser() { 
    return (updateUser==null) ? "" : 
          (updateUser.equals("null") ? "" : updateUser);
  } // end of getUpdateUser


  /**
   * Setter
   *
   * @param _updateUser the value for UPDATE_USER
   */
  public void setUpdateUser(String _updateUser) { 
    updateUser = _updateUser;
    updateUserModified = true;
    updateUserNull = (updateUser == null);
  } // end of setUpdateUser


  /**
   * Null setter
   */
  public void setNullUpdateUser() { 
    updateUser = null;
    updateUserModified = true;
    updateUserNull = true;
  } // end of setNullUpdateUser


  /**
   * Check if the column UPDATE_USER has been stored a null value
   *
   * @return true if a null value was stored in UPDATE_USER
   */
  public boolean isNullUpdateUser() { 
    return updateUserNull;
  } // end of isNullUpdateUser


  //////////////////////////////////////////////////////////////////
  // CREATE_DATE
  //////////////////////////////////////////////////////////////////
  
  /**
   * Getter
   *
   * @return Date the value for CREATE_DATE
   */
  public Date getCreateDate() { 
    return createDate;
  } // end of getCreateDate


  /**
   * Setter (hours minutes seconds will be cleared)
   *
   * @param _createDate the value for CREATE_DATE
   */
  public void setCreateDate(Date _createDate) { 
    createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    createDateModified = true;
    createDateNull = (createDate == null);
  } // end of setCreateDate


  /**
   * Standard setter (keep hours minutes seconds)
   *
   * @param _createDate the value for CREATE_DATE
   */
  public void setCreateDateExtended(Date _createDate) { 
    createDate = _createDate;
    createDateModified = true;
    createDateNull = (createDate == null);
  } // end of setCreateDateExtended


  /**
   * Null setter
   */
  public void setNullCreateDate() { 
    createDate = null;
    createDateModified = true;
    createDateNull = true;
  } // end of setNullCreateDate


  /**
   * Check if the column CREATE_DATE has been stored a null value
   *
   * @return true if a null value was stored in CREATE_DATE
   */
  public boolean isNullCreateDate() { 
    return createDateNull;
  } // end of isNullCreateDate


  //////////////////////////////////////////////////////////////////
  // FEC_REFERENCIA
  //////////////////////////////////////////////////////////////////
  
  /**
   * Getter
   *
   * @return Date the value for FEC_REFERENCIA
   */
  public Date getFecReferencia() { 
    return fecReferencia;
  } // end of getFecReferencia


  /**
   * Setter (hours minutes seconds will be cleared)
   *
   * @param _fecReferencia the value for FEC_REFERENCIA
   */
  public void setFecReferencia(Date _fecReferencia) { 
    fecReferencia = SQLLanguageHelper.simpleDateWithoutTime(_fecReferencia);
    fecReferenciaModified = true;
    fecReferenciaNull = (fecReferencia == null);
  } // end of setFecReferencia


  /**
   * Standard setter (keep hours minutes seconds)
   *
   * @param _fecReferencia the value for FEC_REFERENCIA
   */
  public void setFecReferenciaExtended(Date _fecReferencia) { 
    fecReferencia = _fecReferencia;
    fecReferenciaModified = true;
    fecReferenciaNull = (fecReferencia == null);
  } // end of setFecReferenciaExtended


  /**
   * Null setter
   */
  public void setNullFecReferencia() { 
    fecReferencia = null;
    fecReferenciaModified = true;
    fecReferenciaNull = true;
  } // end of setNullFecReferencia


  /**
   * Check if the column FEC_REFERENCIA has been stored a null value
   *
   * @return true if a null value was stored in FEC_REFERENCIA
   */
  public boolean isNullFecReferencia() { 
    return fecReferenciaNull;
  } // end of isNullFecReferencia


  //////////////////////////////////////////////////////////////////
  // CATEGORIA
  //////////////////////////////////////////////////////////////////
  
  /**
   * Getter
   *
   * @return String the value for CATEGORIA
   */
  public String getCategoria() { 
    return (categoria==null) ? "" : 
          (categoria.equals("null") ? "" : categoria);
  } // end of getCategoria


  /**
   * Setter
   *
   * @param _categoria the value for CATEGORIA
   */
  public void setCategoria(String _categoria) { 
    categoria = _categoria;
    categoriaModified = true;
    categoriaNull = (categoria == null);
  } // end of setCategoria


  /**
   * Null setter
   */
  public void setNullCategoria() { 
    categoria = null;
    categoriaModified = true;
    categoriaNull = true;
  } // end of setNullCategoria


  /**
   * Check if the column CATEGORIA has been stored a null value
   *
   * @return true if a null value was stored in CATEGORIA
   */
  public boolean isNullCategoria() { 
    return categoriaNull;
  } // end of isNullCategoria


  //////////////////////////////////////////////////////////////////
  // CALCULADO
  //////////////////////////////////////////////////////////////////
  
  /**
   * Getter
   *
   * @return boolean the value for CALCULADO
   */
  public boolean getCalculado() { 
    return calculado;
  } // end of getCalculado


  /**
   * Setter
   *
   * @param _calculado the value for CALCULADO
   */
  public void setCalculado(boolean _calculado) { 
    calculado = _calculado;
    calculadoModified = true;
    calculadoNull = false;
  } // end of setCalculado


  /**
   * Null setter
   */
  public void setNullCalculado() { 
    calculado = false;
    calculadoModified = true;
    calculadoNull = true;
  } // end of setNullCalculado


  /**
   * Sum the field CALCULADO
   *
   * @param _connection Connection from which the query will be launched.
   * @param _where Query filter
   * @return This is the sum of the fields
   * @throws SQLException If a database error occurs
   */
  public static double sumCalculado(Connection _connection, String _where)
    throws SQLException { 
    return sumByCriteria(_connection, _where, "CALCULADO");
  } // end of sumCalculado

  /**
   * Check if the column CALCULADO has been stored a null value
   *
   * @return true if a null value was stored in CALCULADO
   */
  public boolean isNullCalculado() { 
    return calculadoNull;
  } // end of isNullCalculado


  //////////////////////////////////////////////////////////////////
  // DIAS_RESTANTES
  //////////////////////////////////////////////////////////////////
  
  /**
   * Getter
   *
   * @return long the value for DIAS_RESTANTES
   */
  public long getDiasRestantes() { 
    return diasRestantes;
  } // end of getDiasRestantes


  /**
   * Setter
   *
   * @param _diasRestantes the value for DIAS_RESTANTES
   */
  public void setDiasRestantes(long _diasRestantes) { 
    diasRestantes = _diasRestantes;
    diasRestantesModified = true;
    diasRestantesNull = false;
  } // end of setDiasRestantes


  /**
   * Null setter
   */
  public void setNullDiasRestantes() { 
    diasRestantes = 0;
    diasRestantesModified = true;
    diasRestantesNull = true;
  } // end of setNullDiasRestantes


  /**
   * Sum the field DIAS_RESTANTES
   *
   * @param _connection Connection from which the query will be launched.
   * @param _where Query filter
   * @return This is the sum of the fields
   * @throws SQLException If a database error occurs
   */
  public static double sumDiasRestantes(Connection _connection, String _where)
    throws SQLException { 
    return sumByCriteria(_connection, _where, "DIAS_RESTANTES");
  } // end of sumDiasRestantes

  /**
   * Check if the column DIAS_RESTANTES has been stored a null value
   *
   * @return true if a null value was stored in DIAS_RESTANTES
   */
  public boolean isNullDiasRestantes() { 
    return diasRestantesNull;
  } // end of isNullDiasRestantes


  //////////////////////////////////////////////////////////////////
  // PERIODO_INHIBICION
  //////////////////////////////////////////////////////////////////
  
  /**
   * Getter
   *
   * @return long the value for PERIODO_INHIBICION
   */
  public long getPeriodoInhibicion() { 
    return periodoInhibicion;
  } // end of getPeriodoInhibicion


  /**
   * Setter
   *
   * @param _periodoInhibicion the value for PERIODO_INHIBICION
   */
  public void setPeriodoInhibicion(long _periodoInhibicion) { 
    periodoInhibicion = _periodoInhibicion;
    periodoInhibicionModified = true;
    periodoInhibicionNull = false;
  } // end of setPeriodoInhibicion


  /**
   * Null setter
   */
  public void setNullPeriodoInhibicion() { 
    periodoInhibicion = 0;
    periodoInhibicionModified = true;
    periodoInhibicionNull = true;
  } // end of setNullPeriodoInhibicion


  /**
   * Sum the field PERIODO_INHIBICION
   *
   * @param _connection Connection from which the query will be launched.
   * @param _where Query filter
   * @return This is the sum of the fields
   * @throws SQLException If a database error occurs
   */
  public static double sumPeriodoInhibicion(Connection _connection, String _where)
    throws SQLException { 
    return sumByCriteria(_connection, _where, "PERIODO_INHIBICION");
  } // end of sumPeriodoInhibicion

  /**
   * Check if the column PERIODO_INHIBICION has been stored a null value
   *
   * @return true if a null value was stored in PERIODO_INHIBICION
   */
  public boolean isNullPeriodoInhibicion() { 
    return periodoInhibicionNull;
  } // end of isNullPeriodoInhibicion


  //////////////////////////////////////////////////////////////////
  // FLG_INHIBIDA
  //////////////////////////////////////////////////////////////////
  
  /**
   * Getter
   *
   * @return boolean the value for FLG_INHIBIDA
   */
  public boolean getFlgInhibida() { 
    return flgInhibida;
  } // end of getFlgInhibida


  /**
   * Setter
   *
   * @param _flgInhibida the value for FLG_INHIBIDA
   */
  public void setFlgInhibida(boolean _flgInhibida) { 
    flgInhibida = _flgInhibida;
    flgInhibidaModified = true;
    flgInhibidaNull = false;
  } // end of setFlgInhibida


  /**
   * Null setter
   */
  public void setNullFlgInhibida() { 
    flgInhibida = false;
    flgInhibidaModified = true;
    flgInhibidaNull = true;
  } // end of setNullFlgInhibida


  /**
   * Sum the field FLG_INHIBIDA
   *
   * @param _connection Connection from which the query will be launched.
   * @param _where Query filter
   * @return This is the sum of the fields
   * @throws SQLException If a database error occurs
   */
  public static double sumFlgInhibida(Connection _connection, String _where)
    throws SQLException { 
    return sumByCriteria(_connection, _where, "FLG_INHIBIDA");
  } // end of sumFlgInhibida

  /**
   * Check if the column FLG_INHIBIDA has been stored a null value
   *
   * @return true if a null value was stored in FLG_INHIBIDA
   */
  public boolean isNullFlgInhibida() { 
    return flgInhibidaNull;
  } // end of isNullFlgInhibida


  //////////////////////////////////////////////////////////////////
  // ID_ML_ACTUACION_INHIBE
  //////////////////////////////////////////////////////////////////
  
  /**
   * Getter
   *
   * @return long the value for ID_ML_ACTUACION_INHIBE
   */
  public long getIdMlActuacionInhibe() { 
    return idMlActuacionInhibe;
  } // end of getIdMlActuacionInhibe


  /**
   * Setter
   *
   * @param _idMlActuacionInhibe the value for ID_ML_ACTUACION_INHIBE
   */
  public void setIdMlActuacionInhibe(long _idMlActuacionInhibe) { 
    idMlActuacionInhibe = _idMlActuacionInhibe;
    idMlActuacionInhibeModified = true;
    idMlActuacionInhibeNull = false;
  } // end of setIdMlActuacionInhibe


  /**
   * Null setter
   */
  public void setNullIdMlActuacionInhibe() { 
    idMlActuacionInhibe = 0;
    idMlActuacionInhibeModified = true;
    idMlActuacionInhibeNull = true;
  } // end of setNullIdMlActuacionInhibe


  /**
   * Sum the field ID_ML_ACTUACION_INHIBE
   *
   * @param _connection Connection from which the query will be launched.
   * @param _where Query filter
   * @return This is the sum of the fields
   * @throws SQLException If a database error occurs
   */
  public static double sumIdMlActuacionInhibe(Connection _connection, String _where)
    throws SQLException { 
    return sumByCriteria(_connection, _where, "ID_ML_ACTUACION_INHIBE");
  } // end of sumIdMlActuacionInhibe

  /**
   * Check if the column ID_ML_ACTUACION_INHIBE has been stored a null value
   *
   * @return true if a null value was stored in ID_ML_ACTUACION_INHIBE
   */
  public boolean isNullIdMlActuacionInhibe() { 
    return idMlActuacionInhibeNull;
  } // end of isNullIdMlActuacionInhibe


  //////////////////////////////////////////////////////////////////
  // DES_OT
  //////////////////////////////////////////////////////////////////
  
  /**
   * Getter
   *
   * @return long the value for DES_OT
   */
  public long getDesOt() { 
    return desOt;
  } // end of getDesOt


  /**
   * Setter
   *
   * @param _desOt the value for DES_OT
   */
  public void setDesOt(long _desOt) { 
    desOt = _desOt;
    desOtModified = true;
    desOtNull = false;
  } // end of setDesOt


  /**
   * Null setter
   */
  public void setNullDesOt() { 
    desOt = 0;
    desOtModified = true;
    desOtNull = true;
  } // end of setNullDesOt


  /**
   * Sum the field DES_OT
   *
   * @param _connection Connection from which the query will be launched.
   * @param _where Query filter
   * @return This is the sum of the fields
   * @throws SQLException If a database error occurs
   */
  public static double sumDesOt(Connection _connection, String _where)
    throws SQLException { 
    return sumByCriteria(_connection, _where, "DES_OT");
  } // end of sumDesOt

  /**
   * Check if the column DES_OT has been stored a null value
   *
   * @return true if a null value was stored in DES_OT
   */
  public boolean isNullDesOt() { 
    return desOtNull;
  } // end of isNullDesOt


  //////////////////////////////////////////////////////////////////
  // COD_TIPO_ACTUACION
  //////////////////////////////////////////////////////////////////
  
  /**
   * Getter
   *
   * @return String the value for COD_TIPO_ACTUACION
   */
  public String getCodTipoActuacion() { 
    return (codTipoActuacion==null) ? "" : 
          (codTipoActuacion.equals("null") ? "" : codTipoActuacion);
  } // end of getCodTipoActuacion


  /**
   * Setter
   *
   * @param _codTipoActuacion the value for COD_TIPO_ACTUACION
   */
  public void setCodTipoActuacion(String _codTipoActuacion) { 
    codTipoActuacion = _codTipoActuacion;
    codTipoActuacionModified = true;
    codTipoActuacionNull = (codTipoActuacion == null);
  } // end of setCodTipoActuacion


  /**
   * Null setter
   */
  public void setNullCodTipoActuacion() { 
    codTipoActuacion = null;
    codTipoActuacionModified = true;
    codTipoActuacionNull = true;
  } // end of setNullCodTipoActuacion


  /**
   * Check if the column COD_TIPO_ACTUACION has been stored a null value
   *
   * @return true if a null value was stored in COD_TIPO_ACTUACION
   */
  public boolean isNullCodTipoActuacion() { 
    return codTipoActuacionNull;
  } // end of isNullCodTipoActuacion


  //////////////////////////////////////////////////////////////////
  // Other Methods
  //////////////////////////////////////////////////////////////////

  /**
   * Copy this object
   *
   * @return A new copy of this object
   */
  public CenmanMlValEquipAct copy() { 
    CenmanMlValEquipAct newObj = new CenmanMlValEquipAct();
    if (idMlValEquipActNull)
      newObj.setNullIdMlValEquipAct();
    else
      newObj.setIdMlValEquipAct(getIdMlValEquipAct());
    if (idMlRegEquiposNull)
      newObj.setNullIdMlRegEquipos();
    else
      newObj.setIdMlRegEquipos(getIdMlRegEquipos());
    if (idMlTipoActuacionNull)
      newObj.setNullIdMlTipoActuacion();
    else
      newObj.setIdMlTipoActuacion(getIdMlTipoActuacion());
    if (idDocumentoIntNull)
      newObj.setNullIdDocumentoInt();
    else
      newObj.setIdDocumentoInt(getIdDocumentoInt());
    if (idOtNull)
      newObj.setNullIdOt();
    else
      newObj.setIdOt(getIdOt());
    if (competenciaNull)
      newObj.setNullCompetencia();
    else
      newObj.setCompetencia(getCompetencia());
    if (periodicidadNull)
      newObj.setNullPeriodicidad();
    else
      newObj.setPeriodicidad(getPeriodicidad());
    if (periodicidadCorrNull)
      newObj.setNullPeriodicidadCorr();
    else
      newObj.setPeriodicidadCorr(getPeriodicidadCorr());
    if (fecUltInspeccionNull)
      newObj.setNullFecUltInspeccion();
    else
      newObj.setFecUltInspeccion(getFecUltInspeccion());
    if (fecProxInspeccionNull)
      newObj.setNullFecProxInspeccion();
    else
      newObj.setFecProxInspeccion(getFecProxInspeccion());
    if (updateProgramNull)
      newObj.setNullUpdateProgram();
    else
      newObj.setUpdateProgram(getUpdateProgram());
    if (updateDateNull)
      newObj.setNullUpdateDate();
    else
      newObj.setUpdateDate(getUpdateDate());
    if (optimistLockNull)
      newObj.setNullOptimistLock();
    else
      newObj.setOptimistLock(getOptimistLock());
    if (updateUserNull)
      newObj.setNullUpdateUser();
    else
      newObj.setUpdateUser(getUpdateUser());
    if (createDateNull)
      newObj.setNullCreateDate();
    else
      newObj.setCreateDate(getCreateDate());
    if (fecReferenciaNull)
      newObj.setNullFecReferencia();
    else
      newObj.setFecReferencia(getFecReferencia());
    if (categoriaNull)
      newObj.setNullCategoria();
    else
      newObj.setCategoria(getCategoria());
    if (calculadoNull)
      newObj.setNullCalculado();
    else
      newObj.setCalculado(getCalculado());
    if (diasRestantesNull)
      newObj.setNullDiasRestantes();
    else
      newObj.setDiasRestantes(getDiasRestantes());
    if (periodoInhibicionNull)
      newObj.setNullPeriodoInhibicion();
    else
      newObj.setPeriodoInhibicion(getPeriodoInhibicion());
    if (flgInhibidaNull)
      newObj.setNullFlgInhibida();
    else
      newObj.setFlgInhibida(getFlgInhibida());
    if (idMlActuacionInhibeNull)
      newObj.setNullIdMlActuacionInhibe();
    else
      newObj.setIdMlActuacionInhibe(getIdMlActuacionInhibe());
    if (desOtNull)
      newObj.setNullDesOt();
    else
      newObj.setDesOt(getDesOt());
    if (codTipoActuacionNull)
      newObj.setNullCodTipoActuacion();
    else
      newObj.setCodTipoActuacion(getCodTipoActuacion());
    return newObj;
  } // end of copy



  /**
   * Resets the Modified flags
   */
  protected void resetModifiedFlags() { 
    idMlValEquipActModified = false;
    idMlRegEquiposModified = false;
    idMlTipoActuacionModified = false;
    idDocumentoIntModified = false;
    idOtModified = false;
    competenciaModified = false;
    periodicidadModified = false;
    periodicidadCorrModified = false;
    fecUltInspeccionModified = false;
    fecProxInspeccionModified = false;
    updateProgramModified = false;
    updateDateModified = false;
    optimistLockModified = false;
    updateUserModified = false;
    createDateModified = false;
    fecReferenciaModified = false;
    categoriaModified = false;
    calculadoModified = false;
    diasRestantesModified = false;
    periodoInhibicionModified = false;
    flgInhibidaModified = false;
    idMlActuacionInhibeModified = false;
    desOtModified = false;
    codTipoActuacionModified = false;
  } // end of resetModifiedFlags 



  /**
   * Sets the Modified flags
   */
  protected void setModifiedFlags() { 
    idMlValEquipActModified = true;
    idMlRegEquiposModified = true;
    idMlTipoActuacionModified = true;
    idDocumentoIntModified = true;
    idOtModified = true;
    competenciaModified = true;
    periodicidadModified = true;
    periodicidadCorrModified = true;
    fecUltInspeccionModified = true;
    fecProxInspeccionModified = true;
    updateProgramModified = true;
    updateDateModified = true;
    optimistLockModified = true;
    updateUserModified = true;
    createDateModified = true;
    fecReferenciaModified = true;
    categoriaModified = true;
    calculadoModified = true;
    diasRestantesModified = true;
    periodoInhibicionModified = true;
    flgInhibidaModified = true;
    idMlActuacionInhibeModified = true;
    desOtModified = true;
    codTipoActuacionModified = true;
  } // end of setModifiedFlags 



  /**
   * Inserts this object in the database.
   * Only the columns that have been modified will be inserted.
   * Optimist lock is always initiated to 1.
   *
   * @param _connection Connection where insert will be done
   * @return true once the row is inserted. On failure an exception
   *   is thrown instead.
   * @throws SQLException If a database error occurs
   */
  public boolean insert(Connection _connection)
    throws SQLException 
  { // block
    StringBuffer strColumns = new StringBuffer(408);
    StringBuffer strValues = new StringBuffer(72);
    char cFirstTime = ' ';
    if (idMlValEquipActModified) { // modified ?
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_ML_VAL_EQUIP_ACT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } // if (idMlValEquipActModified)
    if (idMlRegEquiposModified) { // modified ?
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_ML_REG_EQUIPOS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } // if (idMlRegEquiposModified)
    if (idMlTipoActuacionModified) { // modified ?
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_ML_TIPO_ACTUACION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } // if (idMlTipoActuacionModified)
    if (idDocumentoIntModified) { // modified ?
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_DOCUMENTO_INT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } // if (idDocumentoIntModified)
    if (idOtModified) { // modified ?
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_OT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } // if (idOtModified)
    if (competenciaModified) { // modified ?
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COMPETENCIA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } // if (competenciaModified)
    if (periodicidadModified) { // modified ?
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("PERIODICIDAD");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } // if (periodicidadModified)
    if (periodicidadCorrModified) { // modified ?
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("PERIODICIDAD_CORR");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } // if (periodicidadCorrModified)
    if (fecUltInspeccionModified) { // modified ?
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_ULT_INSPECCION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } // if (fecUltInspeccionModified)
    if (fecProxInspeccionModified) { // modified ?
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_PROX_INSPECCION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } // if (fecProxInspeccionModified)
    if (updateProgramModified) { // modified ?
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } // if (updateProgramModified)
    if (updateDateModified) { // modified ?
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } // if (updateDateModified)
    if (updateUserModified) { // modified ?
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_USER");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } // if (updateUserModified)
    if (createDateModified) { // modified ?
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CREATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } // if (createDateModified)
    if (fecReferenciaModified) { // modified ?
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_REFERENCIA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } // if (fecReferenciaModified)
    if (categoriaModified) { // modified ?
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CATEGORIA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } // if (categoriaModified)
    if (calculadoModified) { // modified ?
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CALCULADO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } // if (calculadoModified)
    if (diasRestantesModified) { // modified ?
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DIAS_RESTANTES");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } // if (diasRestantesModified)
    if (periodoInhibicionModified) { // modified ?
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("PERIODO_INHIBICION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } // if (periodoInhibicionModified)
    if (flgInhibidaModified) { // modified ?
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FLG_INHIBIDA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } // if (flgInhibidaModified)
    if (idMlActuacionInhibeModified) { // modified ?
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_ML_ACTUACION_INHIBE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } // if (idMlActuacionInhibeModified)
    if (desOtModified) { // modified ?
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DES_OT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } // if (desOtModified)
    if (codTipoActuacionModified) { // modified ?
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_TIPO_ACTUACION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } // if (codTipoActuacionModified)
    // Optimist lock is initiated to 1
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';
    // build the sentence from here
    StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENMAN_ML_VAL_EQUIP_ACT(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    // now we prepare this sentence
    PreparedStatement ps = null;
    int iIndex = 1;
    try { // catch block
      ps = _connection.prepareStatement(strSentence.toString());
      if (idMlValEquipActModified) { // modified ?
        // ID_ML_VAL_EQUIP_ACT
        if (idMlValEquipActNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, idMlValEquipAct);
        iIndex++;
      } // if (idMlValEquipActModified)
      if (idMlRegEquiposModified) { // modified ?
        // ID_ML_REG_EQUIPOS
        if (idMlRegEquiposNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, idMlRegEquipos);
        iIndex++;
      } // if (idMlRegEquiposModified)
      if (idMlTipoActuacionModified) { // modified ?
        // ID_ML_TIPO_ACTUACION
        if (idMlTipoActuacionNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, idMlTipoActuacion);
        iIndex++;
      } // if (idMlTipoActuacionModified)
      if (idDocumentoIntModified) { // modified ?
        // ID_DOCUMENTO_INT
        if (idDocumentoIntNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, idDocumentoInt);
        iIndex++;
      } // if (idDocumentoIntModified)
      if (idOtModified) { // modified ?
        // ID_OT
        if (idOtNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, idOt);
        iIndex++;
      } // if (idOtModified)
      if (competenciaModified) { // modified ?
        // COMPETENCIA
        if (competenciaNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, competencia);
        iIndex++;
      } // if (competenciaModified)
      if (periodicidadModified) { // modified ?
        // PERIODICIDAD
        if (periodicidadNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, periodicidad);
        iIndex++;
      } // if (periodicidadModified)
      if (periodicidadCorrModified) { // modified ?
        // PERIODICIDAD_CORR
        if (periodicidadCorrNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, periodicidadCorr);
        iIndex++;
      } // if (periodicidadCorrModified)
      if (fecUltInspeccionModified) { // modified ?
        // FEC_ULT_INSPECCION
        if (fecUltInspeccionNull)
          ps.setNull(iIndex, Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(fecUltInspeccion.getTime()));
        iIndex++;
      } // if (fecUltInspeccionModified)
      if (fecProxInspeccionModified) { // modified ?
        // FEC_PROX_INSPECCION
        if (fecProxInspeccionNull)
          ps.setNull(iIndex, Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(fecProxInspeccion.getTime()));
        iIndex++;
      } // if (fecProxInspeccionModified)
      if (updateProgramModified) { // modified ?
        // UPDATE_PROGRAM
        if (updateProgramNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, updateProgram);
        iIndex++;
      } // if (updateProgramModified)
      if (updateDateModified) { // modified ?
        // UPDATE_DATE
        if (updateDateNull)
          ps.setNull(iIndex, Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
        iIndex++;
      } // if (updateDateModified)
      if (updateUserModified) { // modified ?
        // UPDATE_USER
        if (updateUserNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, updateUser);
        iIndex++;
      } // if (updateUserModified)
      if (createDateModified) { // modified ?
        // CREATE_DATE
        if (createDateNull)
          ps.setNull(iIndex, Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
        iIndex++;
      } // if (createDateModified)
      if (fecReferenciaModified) { // modified ?
        // FEC_REFERENCIA
        if (fecReferenciaNull)
          ps.setNull(iIndex, Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(fecReferencia.getTime()));
        iIndex++;
      } // if (fecReferenciaModified)
      if (categoriaModified) { // modified ?
        // CATEGORIA
        if (categoriaNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, categoria);
        iIndex++;
      } // if (categoriaModified)
      if (calculadoModified) { // modified ?
        // CALCULADO
        if (calculadoNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          if (calculado)
            ps.setInt(iIndex, 1);
          else
            ps.setInt(iIndex, 0);
        iIndex++;
      } // if (calculadoModified)
      if (diasRestantesModified) { // modified ?
        // DIAS_RESTANTES
        if (diasRestantesNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, diasRestantes);
        iIndex++;
      } // if (diasRestantesModified)
      if (periodoInhibicionModified) { // modified ?
        // PERIODO_INHIBICION
        if (periodoInhibicionNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, periodoInhibicion);
        iIndex++;
      } // if (periodoInhibicionModified)
      if (flgInhibidaModified) { // modified ?
        // FLG_INHIBIDA
        if (flgInhibidaNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          if (flgInhibida)
            ps.setInt(iIndex, 1);
          else
            ps.setInt(iIndex, 0);
        iIndex++;
      } // if (flgInhibidaModified)
      if (idMlActuacionInhibeModified) { // modified ?
        // ID_ML_ACTUACION_INHIBE
        if (idMlActuacionInhibeNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, idMlActuacionInhibe);
        iIndex++;
      } // if (idMlActuacionInhibeModified)
      if (desOtModified) { // modified ?
        // DES_OT
        if (desOtNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, desOt);
        iIndex++;
      } // if (desOtModified)
      if (codTipoActuacionModified) { // modified ?
        // COD_TIPO_ACTUACION
        if (codTipoActuacionNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, codTipoActuacion);
        iIndex++;
      } // if (codTipoActuacionModified)
      // Optimist lock
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      iIndex++;
      // Effective insert
      ps.executeUpdate();
    } finally
    { // closing the statement if opened
      if (ps != null)
        ps.close();
      ps = null;
    } // finally
    resetModifiedFlags();
    return true;
  } // end of insert 



  /**
   * Inserts this object in the database.
   * All the columns of this object will be inserted, no matter
   * what the Modified flags are.
   * Optimist lock will be initiated to 1.
   *
   * @param _connection Connection where insert will be done
   * @return true once the row is inserted. On failure an exception
   *   is thrown instead.
   * @throws SQLException If a database error occurs
   */
  public boolean insertAll(Connection _connection)
    throws SQLException 
  { // block
    PreparedStatement ps = null;
    int iIndex = 1;
    try { // catch block
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      // ID_ML_VAL_EQUIP_ACT
      if (idMlValEquipActNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, idMlValEquipAct);
      iIndex++;
      // ID_ML_REG_EQUIPOS
      if (idMlRegEquiposNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, idMlRegEquipos);
      iIndex++;
      // ID_ML_TIPO_ACTUACION
      if (idMlTipoActuacionNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, idMlTipoActuacion);
      iIndex++;
      // ID_DOCUMENTO_INT
      if (idDocumentoIntNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, idDocumentoInt);
      iIndex++;
      // ID_OT
      if (idOtNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, idOt);
      iIndex++;
      // COMPETENCIA
      if (competenciaNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, competencia);
      iIndex++;
      // PERIODICIDAD
      if (periodicidadNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, periodicidad);
      iIndex++;
      // PERIODICIDAD_CORR
      if (periodicidadCorrNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, periodicidadCorr);
      iIndex++;
      // FEC_ULT_INSPECCION
      if (fecUltInspeccionNull)
        ps.setNull(iIndex, Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(fecUltInspeccion.getTime()));
      iIndex++;
      // FEC_PROX_INSPECCION
      if (fecProxInspeccionNull)
        ps.setNull(iIndex, Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(fecProxInspeccion.getTime()));
      iIndex++;
      // UPDATE_PROGRAM
      if (updateProgramNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, updateProgram);
      iIndex++;
      // UPDATE_DATE
      if (updateDateNull)
        ps.setNull(iIndex, Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
      iIndex++;
      // UPDATE_USER
      if (updateUserNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, updateUser);
      iIndex++;
      // CREATE_DATE
      if (createDateNull)
        ps.setNull(iIndex, Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
      iIndex++;
      // FEC_REFERENCIA
      if (fecReferenciaNull)
        ps.setNull(iIndex, Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(fecReferencia.getTime()));
      iIndex++;
      // CATEGORIA
      if (categoriaNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, categoria);
      iIndex++;
      // CALCULADO
      if (calculadoNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setInt(iIndex, calculado ? 1 : 0);
      iIndex++;
      // DIAS_RESTANTES
      if (diasRestantesNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, diasRestantes);
      iIndex++;
      // PERIODO_INHIBICION
      if (periodoInhibicionNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, periodoInhibicion);
      iIndex++;
      // FLG_INHIBIDA
      if (flgInhibidaNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setInt(iIndex, flgInhibida ? 1 : 0);
      iIndex++;
      // ID_ML_ACTUACION_INHIBE
      if (idMlActuacionInhibeNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, idMlActuacionInhibe);
      iIndex++;
      // DES_OT
      if (desOtNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, desOt);
      iIndex++;
      // COD_TIPO_ACTUACION
      if (codTipoActuacionNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, codTipoActuacion);
      iIndex++;
      // Optimist lock
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      iIndex++;
      ps.executeUpdate();
    } finally
    { // closing the statement if opened
      if (ps != null)
        ps.close();
      ps = null;
    } // finally
    resetModifiedFlags();
    return true;
  } // end of insertAll 



  /**
   * Updates this object in the database.
   * The optimist lock column value is taken into account.
   * Nothing is sent to the database when no column was modified.
   *
   * @param _connection Connection from which the update will be done
   * @return always true; failures are reported through exceptions
   * @throws SQLException If a database error occurs
   * @throws GcgcCorruptedRegisterException If the optimist lock column value
   *    changed
   */
  public boolean update(Connection _connection)
    throws SQLException, GcgcCorruptedRegisterException 
  { // block
    StringBuffer strSet = new StringBuffer(456);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;
    if (idMlValEquipActModified) { // modified ?
      strSet.append(cFirstTime);
      strSet.append("ID_ML_VAL_EQUIP_ACT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // if (idMlValEquipActModified)
    if (idMlRegEquiposModified) { // modified ?
      strSet.append(cFirstTime);
      strSet.append("ID_ML_REG_EQUIPOS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // if (idMlRegEquiposModified)
    if (idMlTipoActuacionModified) { // modified ?
      strSet.append(cFirstTime);
      strSet.append("ID_ML_TIPO_ACTUACION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // if (idMlTipoActuacionModified)
    if (idDocumentoIntModified) { // modified ?
      strSet.append(cFirstTime);
      strSet.append("ID_DOCUMENTO_INT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // if (idDocumentoIntModified)
    if (idOtModified) { // modified ?
      strSet.append(cFirstTime);
      strSet.append("ID_OT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // if (idOtModified)
    if (competenciaModified) { // modified ?
      strSet.append(cFirstTime);
      strSet.append("COMPETENCIA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // if (competenciaModified)
    if (periodicidadModified) { // modified ?
      strSet.append(cFirstTime);
      strSet.append("PERIODICIDAD");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // if (periodicidadModified)
    if (periodicidadCorrModified) { // modified ?
      strSet.append(cFirstTime);
      strSet.append("PERIODICIDAD_CORR");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // if (periodicidadCorrModified)
    if (fecUltInspeccionModified) { // modified ?
      strSet.append(cFirstTime);
      strSet.append("FEC_ULT_INSPECCION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // if (fecUltInspeccionModified)
    if (fecProxInspeccionModified) { // modified ?
      strSet.append(cFirstTime);
      strSet.append("FEC_PROX_INSPECCION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // if (fecProxInspeccionModified)
    if (updateProgramModified) { // modified ?
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // if (updateProgramModified)
    if (updateDateModified) { // modified ?
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // if (updateDateModified)
    if (updateUserModified) { // modified ?
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // if (updateUserModified)
    if (createDateModified) { // modified ?
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // if (createDateModified)
    if (fecReferenciaModified) { // modified ?
      strSet.append(cFirstTime);
      strSet.append("FEC_REFERENCIA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // if (fecReferenciaModified)
    if (categoriaModified) { // modified ?
      strSet.append(cFirstTime);
      strSet.append("CATEGORIA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // if (categoriaModified)
    if (calculadoModified) { // modified ?
      strSet.append(cFirstTime);
      strSet.append("CALCULADO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // if (calculadoModified)
    if (diasRestantesModified) { // modified ?
      strSet.append(cFirstTime);
      strSet.append("DIAS_RESTANTES");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // if (diasRestantesModified)
    if (periodoInhibicionModified) { // modified ?
      strSet.append(cFirstTime);
      strSet.append("PERIODO_INHIBICION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // if (periodoInhibicionModified)
    if (flgInhibidaModified) { // modified ?
      strSet.append(cFirstTime);
      strSet.append("FLG_INHIBIDA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // if (flgInhibidaModified)
    if (idMlActuacionInhibeModified) { // modified ?
      strSet.append(cFirstTime);
      strSet.append("ID_ML_ACTUACION_INHIBE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // if (idMlActuacionInhibeModified)
    if (desOtModified) { // modified ?
      strSet.append(cFirstTime);
      strSet.append("DES_OT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // if (desOtModified)
    if (codTipoActuacionModified) { // modified ?
      strSet.append(cFirstTime);
      strSet.append("COD_TIPO_ACTUACION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // if (codTipoActuacionModified)
    // We always increment Optimist lock column
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    if (hasColumnToUpdate) { // has modified columns ?
      StringBuffer strSentence = new StringBuffer(83 + strSet.length());
      strSentence.append("UPDATE CENMAN_ML_VAL_EQUIP_ACT SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_ML_VAL_EQUIP_ACT=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try { // finally block
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if (idMlValEquipActModified) { // modified ?
          // ID_ML_VAL_EQUIP_ACT
          if (idMlValEquipActNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, idMlValEquipAct);
          iIndex++;
        } // if (idMlValEquipActModified)
        if (idMlRegEquiposModified) { // modified ?
          // ID_ML_REG_EQUIPOS
          if (idMlRegEquiposNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, idMlRegEquipos);
          iIndex++;
        } // if (idMlRegEquiposModified)
        if (idMlTipoActuacionModified) { // modified ?
          // ID_ML_TIPO_ACTUACION
          if (idMlTipoActuacionNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, idMlTipoActuacion);
          iIndex++;
        } // if (idMlTipoActuacionModified)
        if (idDocumentoIntModified) { // modified ?
          // ID_DOCUMENTO_INT
          if (idDocumentoIntNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, idDocumentoInt);
          iIndex++;
        } // if (idDocumentoIntModified)
        if (idOtModified) { // modified ?
          // ID_OT
          if (idOtNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, idOt);
          iIndex++;
        } // if (idOtModified)
        if (competenciaModified) { // modified ?
          // COMPETENCIA
          if (competenciaNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, competencia);
          iIndex++;
        } // if (competenciaModified)
        if (periodicidadModified) { // modified ?
          // PERIODICIDAD
          if (periodicidadNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, periodicidad);
          iIndex++;
        } // if (periodicidadModified)
        if (periodicidadCorrModified) { // modified ?
          // PERIODICIDAD_CORR
          if (periodicidadCorrNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, periodicidadCorr);
          iIndex++;
        } // if (periodicidadCorrModified)
        if (fecUltInspeccionModified) { // modified ?
          // FEC_ULT_INSPECCION
          if (fecUltInspeccionNull)
            psUpdate.setNull(iIndex, Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new Timestamp(fecUltInspeccion.getTime()));
          iIndex++;
        } // if (fecUltInspeccionModified)
        if (fecProxInspeccionModified) { // modified ?
          // FEC_PROX_INSPECCION
          if (fecProxInspeccionNull)
            psUpdate.setNull(iIndex, Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new Timestamp(fecProxInspeccion.getTime()));
          iIndex++;
        } // if (fecProxInspeccionModified)
        if (updateProgramModified) { // modified ?
          // UPDATE_PROGRAM
          if (updateProgramNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, updateProgram);
          iIndex++;
        } // if (updateProgramModified)
        if (updateDateModified) { // modified ?
          // UPDATE_DATE
          if (updateDateNull)
            psUpdate.setNull(iIndex, Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
          iIndex++;
        } // if (updateDateModified)
        if (updateUserModified) { // modified ?
          // UPDATE_USER
          if (updateUserNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, updateUser);
          iIndex++;
        } // if (updateUserModified)
        if (createDateModified) { // modified ?
          // CREATE_DATE
          if (createDateNull)
            psUpdate.setNull(iIndex, Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
          iIndex++;
        } // if (createDateModified)
        if (fecReferenciaModified) { // modified ?
          // FEC_REFERENCIA
          if (fecReferenciaNull)
            psUpdate.setNull(iIndex, Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new Timestamp(fecReferencia.getTime()));
          iIndex++;
        } // if (fecReferenciaModified)
        if (categoriaModified) { // modified ?
          // CATEGORIA
          if (categoriaNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, categoria);
          iIndex++;
        } // if (categoriaModified)
        if (calculadoModified) { // modified ?
          // CALCULADO
          if (calculadoNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            if (calculado)
              psUpdate.setInt(iIndex, 1);
            else
              psUpdate.setInt(iIndex, 0);
          iIndex++;
        } // if (calculadoModified)
        if (diasRestantesModified) { // modified ?
          // DIAS_RESTANTES
          if (diasRestantesNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, diasRestantes);
          iIndex++;
        } // if (diasRestantesModified)
        if (periodoInhibicionModified) { // modified ?
          // PERIODO_INHIBICION
          if (periodoInhibicionNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, periodoInhibicion);
          iIndex++;
        } // if (periodoInhibicionModified)
        if (flgInhibidaModified) { // modified ?
          // FLG_INHIBIDA
          if (flgInhibidaNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            if (flgInhibida)
              psUpdate.setInt(iIndex, 1);
            else
              psUpdate.setInt(iIndex, 0);
          iIndex++;
        } // if (flgInhibidaModified)
        if (idMlActuacionInhibeModified) { // modified ?
          // ID_ML_ACTUACION_INHIBE
          if (idMlActuacionInhibeNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, idMlActuacionInhibe);
          iIndex++;
        } // if (idMlActuacionInhibeModified)
        if (desOtModified) { // modified ?
          // DES_OT
          if (desOtNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, desOt);
          iIndex++;
        } // if (desOtModified)
        if (codTipoActuacionModified) { // modified ?
          // COD_TIPO_ACTUACION
          if (codTipoActuacionNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, codTipoActuacion);
          iIndex++;
        } // if (codTipoActuacionModified)
        // We always increment Optimist lock column
        if (optimistLock < 99)
          lNextOptimistLock = optimistLock+1;
        else
          lNextOptimistLock = 1;
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        // The WHERE clause
        psUpdate.setLong(iIndex, idMlValEquipAct);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);
        if (psUpdate.executeUpdate() == 0) // record update ok ?
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_ML_VAL_EQUIP_ACT");
      } finally
      { // closing the statement if opened
        if (psUpdate != null)
          psUpdate.close();
        psUpdate = null;
      } // finally
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    } // if (hasColumnToUpdate)
    return true;
  } // end of update 



  /**
   * Delete this object from the database
   *
   * @param _connection Connection to use to perform the delete
   * @return true once the row is deleted. On failure an exception
   *    is thrown instead.
   * @throws SQLException If a database error occurs
   * @throws GcgcCorruptedRegisterException If no row matched the id and optimist lock
   */
  public boolean delete(Connection _connection)
    throws SQLException, GcgcCorruptedRegisterException 
  { // block
    PreparedStatement ps = null;
    int iIndex = 1;
    try { // catch block
      ps = _connection.prepareStatement(SQL_DELETE);
      // ID_ML_VAL_EQUIP_ACT
      ps.setLong(iIndex, idMlValEquipAct);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate() == 0) // record update ok ?
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_ML_VAL_EQUIP_ACT");
    } finally
    { // closing the statement if opened
      if (ps != null)
        ps.close();
      ps = null;
    } // finally
    setModifiedFlags();
    return true;
  } // end of delete 



  /**
   * Reads a record by its primary key
   *
   * @param _connection Connection from which the query will be launched.
   * @param _idMlValEquipAct long the ID_ML_VAL_EQUIP_ACT column value.
   * @return The founded Cenman Ml Val Equip Act or <code>null</code> if not found
   * @throws SQLException if a database error occurs
   */
  public static CenmanMlValEquipAct read(Connection _connection, long _idMlValEquipAct)
    throws SQLException 
  { // block
    CenmanMlValEquipAct refCenmanMlValEquipAct = new CenmanMlValEquipAct();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    // ID_ML_VAL_EQUIP_ACT
    ps.setLong(iIndex, _idMlValEquipAct);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next()) { // record found
      refCenmanMlValEquipAct.loadResultSet(rs);
    } // if (rs.next())
    else { // record could not be found
      refCenmanMlValEquipAct = null;
    } // else
    ps.close();
    return refCenmanMlValEquipAct;
  } // end of read 



  /**
   * Fills the object fields from the current row of the given
   * result set.
   *
   * @param _rs ResultSet The current result set row.
   * @throws SQLException If a database error occurs
   */
  public void loadResultSet(ResultSet _rs)
    throws SQLException { // block
    idMlValEquipAct = _rs.getLong("ID_ML_VAL_EQUIP_ACT");
    idMlValEquipActNull = _rs.wasNull();
    idMlRegEquipos = _rs.getLong("ID_ML_REG_EQUIPOS");
    idMlRegEquiposNull = _rs.wasNull();
    idMlTipoActuacion = _rs.getLong("ID_ML_TIPO_ACTUACION");
    idMlTipoActuacionNull = _rs.wasNull();
    idDocumentoInt = _rs.getLong("ID_DOCUMENTO_INT");
    idDocumentoIntNull = _rs.wasNull();
    idOt = _rs.getLong("ID_OT");
    idOtNull = _rs.wasNull();
    competencia = _rs.getString("COMPETENCIA");
    competenciaNull = _rs.wasNull();
    periodicidad = _rs.getLong("PERIODICIDAD");
    periodicidadNull = _rs.wasNull();
    periodicidadCorr = _rs.getLong("PERIODICIDAD_CORR");
    periodicidadCorrNull = _rs.wasNull();
    if (_rs.getDate("FEC_ULT_INSPECCION") != null)
      fecUltInspeccion = new Date(_rs.getDate("FEC_ULT_INSPECCION").getTime());
    else
      fecUltInspeccion = null;
    fecUltInspeccionNull = _rs.wasNull();
    if (_rs.getDate("FEC_PROX_INSPECCION") != null)
      fecProxInspeccion = new Date(_rs.getDate("FEC_PROX_INSPECCION").getTime());
    else
      fecProxInspeccion = null;
    fecProxInspeccionNull = _rs.wasNull();
    updateProgram = _rs.getString("UPDATE_PROGRAM");
    updateProgramNull = _rs.wasNull();
    if (_rs.getDate("UPDATE_DATE") != null)
      updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
    else
      updateDate = null;
    updateDateNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    updateUser = _rs.getString("UPDATE_USER");
    updateUserNull = _rs.wasNull();
    if (_rs.getDate("CREATE_DATE") != null)
      createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
    else
      createDate = null;
    createDateNull = _rs.wasNull();
    if (_rs.getDate("FEC_REFERENCIA") != null)
      fecReferencia = new Date(_rs.getDate("FEC_REFERENCIA").getTime());
    else
      fecReferencia = null;
    fecReferenciaNull = _rs.wasNull();
    categoria = _rs.getString("CATEGORIA");
    categoriaNull = _rs.wasNull();
    calculado = _rs.getBoolean("CALCULADO");
    calculadoNull = _rs.wasNull();
    diasRestantes = _rs.getLong("DIAS_RESTANTES");
    diasRestantesNull = _rs.wasNull();
    periodoInhibicion = _rs.getLong("PERIODO_INHIBICION");
    periodoInhibicionNull = _rs.wasNull();
    flgInhibida = _rs.getBoolean("FLG_INHIBIDA");
    flgInhibidaNull = _rs.wasNull();
    idMlActuacionInhibe = _rs.getLong("ID_ML_ACTUACION_INHIBE");
    idMlActuacionInhibeNull = _rs.wasNull();
    desOt = _rs.getLong("DES_OT");
    desOtNull = _rs.wasNull();
    codTipoActuacion = _rs.getString("COD_TIPO_ACTUACION");
    codTipoActuacionNull = _rs.wasNull();
    resetModifiedFlags();
  } // end of loadResultSet 



  /**
   * Search
   *
   * @param _connection Connection from which the query will be launched.
   * @param _where Filter
   * @param _sort Sort criteria
   * @return The founded elements
   * @throws SQLException If a database error occurs
   */
  public static Vector search(Connection _connection, String _where, String _sort)
    throws SQLException { // Search
    String query = "SELECT * FROM CENMAN_ML_VAL_EQUIP_ACT ";
    if ((_where != null) && (_where.trim().length() > 0))
      query += "WHERE " + _where + " ";
    if ((_sort != null) && (_sort.trim().length() > 0))
      query += " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenmanMlValEquipActes = new Vector();
    while (ls_rs.next()) { // process the resultset
      CenmanMlValEquipAct myCenmanMlValEquipAct = new CenmanMlValEquipAct();
      myCenmanMlValEquipAct.loadResultSet(ls_rs);
      myCenmanMlValEquipActes.addElement(myCenmanMlValEquipAct);
    } // while (ls_rs.next())
    ls_rs.close();
    myStatement.close();
    return myCenmanMlValEquipActes;
  } // end of search 



  /**
   * Search returning an iterator over the results
   *
   * @param _connection Connection from which the query will be launched.
   * @param _where Filter
   * @param _sort Sort criteria
   * @return An iterator over the founded elements
   * @throws SQLException If a database error occurs
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
    throws SQLException { // Search iterator
    String query = "SELECT * FROM CENMAN_ML_VAL_EQUIP_ACT ";
    if ((_where != null) && (_where.trim().length() > 0))
      query += "WHERE " + _where + " ";
    if ((_sort != null) && (_sort.trim().length() > 0))
      query += " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenmanMlValEquipActes = new CenmanMlValEquipAct.SQLIterator(ls_rs);
    return itCenmanMlValEquipActes;
  } // end of searchIterator 





  /**
   * Returns the record count for a query
   *
   * @param _connection Connection from which the query will be launched.
   * @param _where query criteria (Filter)
   * @return The number of rows of the query fulfilling the filter condition
   * @throws SQLException If a database error occurs
   */
  public static long countByCriteria(Connection _connection, String _where)
    throws SQLException { // Record count
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_ML_VAL_EQUIP_ACT ";
    if ((_where != null) && (_where.trim().length() > 0))
      query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = 0;
    ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  } // end of countByCriteria 



  /**
   * Returns the sum for a query in a numeric column
   *
   * @param _connection Connection from which the query will be launched.
   * @param _where query criteria (Filter)
   * @param _columnName the column name to obtain the sum from
   * @return The sum of the column values for the query that fulfills the filter condition
   * @throws SQLException If a database error occurs
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException { // Sum by criteria
    String query = "SELECT SUM(" +  _columnName +
                   ") AS SUMATORY FROM CENMAN_ML_VAL_EQUIP_ACT ";
    if ((_where != null) && (_where.trim().length() > 0))
      query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = 0;
    ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  } // end of sumByCriteria 



  /**
   * Returns the result of an aggregate function for any column of the table CENMAN_ML_VAL_EQUIP_ACT.
   *
   * @param _connection Connection form which the query will be launched.
   * @param _where query criteria (Filter)
   * @param _columnName the column name
   * @param _function the SQL function to use (SUM, MIN, MAX...)
   * @return The calculation from the SQL function, or null if no row is returned.
   *   A BigDecimal result is returned as a Double, a Timestamp as a Date,
   *   any other value as returned by the driver.
   * @throws SQLException If a database error occurs
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
    throws SQLException { // Function by criteria
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_ML_VAL_EQUIP_ACT ";
    if ((_where != null) && (_where.trim().length() > 0))
      query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) { //  process result
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof BigDecimal) // return as double
        obj_result = new Double(((BigDecimal) obj_result).doubleValue());
      else if (obj_result instanceof Timestamp) // return as date
        obj_result = new Date(((Timestamp) obj_result).getTime());
    } // if (ls_rs.next())
    ls_rs.close();
    myStatement.close();
    return obj_result;
  } // end of functionByCriteria 



  /**
   * Returns the maximum value that appears in the specified column
   *  in CENMAN_ML_VAL_EQUIP_ACT
   *
   * @param _connection Connection from which the query will be launched.
   * @param _where query criteria (Filter)
   * @param _columnName the column name
   * @return The maximum, converted as described in functionByCriteria
   * @throws SQLException If a database error occurs
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException { // Maximum value
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  } // end of maxByCriteria 



  /**
   * Returns the minimum value that appears in the specified column
   * in CENMAN_ML_VAL_EQUIP_ACT
   *
   * @param _connection Connection from which the query will be launched.
   * @param _where query criteria (Filter)
   * @param _columnName the column name
   * @return The minimum, converted as described in functionByCriteria
   * @throws SQLException If a database error occurs
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException { // Minimum value
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  } // end of minByCriteria 



  /**
   * Allocates a new ID_ML_VAL_EQUIP_ACT and stores it in this object.
   * The id is taken from the sequence CENMAN_SEQ_ML_VAL_EQUIP_ACT.
   *
   * @param _connection Connection used to obtain the sequence value
   * @throws SQLException If a database error occurs
   */
  public void newId(Connection _connection)
    throws SQLException { // newId 
    setIdMlValEquipAct(
      SequenceGeneratorManager.getInstance().getDefaultGenerator().
        getSequence("CENMAN_SEQ_ML_VAL_EQUIP_ACT", getClass().getName(), _connection));
  } // end of newId 




  /**
   * Allocates a new ID_ML_VAL_EQUIP_ACT and stores it in this object.
   *  The id is taken from the sequence CENMAN_SEQ_ML_VAL_EQUIP_ACT.
   *  Allocates another connection from the pool
   *
   * @throws SQLException If a database error occurs
   */
  public void newId()
    throws SQLException { // newId (Another connection)
    // take the next id
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try { // newid with another connection
      conn = refPool.getConnection();
      newId(conn);
    } // try
    finally { // closing the connection
      if (conn != null)
        refPool.freeConnection(conn);
      conn = null;
    } // finally
  } // end of newId 



  /**
   * This class handles the functionality of an iterator using a
   * resultset as internal data.
   */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs; // Internal resultset
    boolean ne; // hasNext

    /**
     * Constructor
     *
     * @param _rs The resultset
     * @throws SQLException If a database error occurs
     */
    public SQLIterator(ResultSet _rs)
      throws SQLException { // Constructor
      rs = _rs;
      ne = rs.next();
    } // end of SQLIterator 



    public boolean hasNext()
      throws SQLException { // hasNext !
      return ne;
    } // end of hasNext 



    public Object next()
      throws SQLException { // next !
      if (hasNext()) { // pending objects ?
        CenmanMlValEquipAct myCenmanMlValEquipAct = new CenmanMlValEquipAct();
        myCenmanMlValEquipAct.loadResultSet(rs);
        ne = rs.next();
        return myCenmanMlValEquipAct;
      } // if (hasNext())
      else { // No more objects
        throw new NoSuchElementException();
      } // fi hasNext
    } // end of next 



    public void close()
      throws SQLException { // close !
      rs.getStatement().close();
      rs.close();
    } // end of close 

  } // internal class SQLIterator 

} // end of class Cenman Ml Val Equip Act
