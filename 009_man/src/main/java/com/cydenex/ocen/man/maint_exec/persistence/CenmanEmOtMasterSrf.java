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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Tabla: CENMAN_EM_OT_MASTER_SRF<br>
 * <br>
 *
 */
public class CenmanEmOtMasterSrf {

  /**
   * Sentencia de insercion
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_OT_MASTER_SRF(SRF_NUMBER,WORK_ORDER,APPLICANT,APPLICANT_GROUP,REQUEST_TYPE,PURPOSE,RECOMENDED_VENDOR,ISSUE_TO,STATE,SRF_COUNT,ID_PARTE,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  /**
   * Sentencia de borrado
   */
  private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_OT_MASTER_SRF WHERE SRF_NUMBER=? AND OPTIMIST_LOCK=?";
  /**
   * Sentencia de lectura
   */
  private static final String SQL_READ = "SELECT * FROM CENMAN_EM_OT_MASTER_SRF WHERE SRF_NUMBER=?";

  /**
   * Atributo que identifica al atributo SRF_NUMBER.
   * Descripcion : Numero de SRF
   */
  private long srfNumber;
  /**
   * Indicador de valor nulo
   */
  private boolean srfNumberNull = true;
  /**
   * Indicador de modificacion
   */
  private boolean srfNumberModified = false;

  /**
   * Atributo que identifica al atributo WORK_ORDER.
   * Descripcion : OT
   */
  private long workOrder;
  /**
   * Indicador de valor nulo
   */
  private boolean workOrderNull = true;
  /**
   * Indicador de modificacion
   */
  private boolean workOrderModified = false;

  /**
   * Atributo que identifica al atributo APPLICANT.
   * Descripcion : Solicitante de la orden
   */
  private String applicant;
  /**
   * Indicador de valor nulo
   */
  private boolean applicantNull = true;
  /**
   * Indicador de modificacion
   */
  private boolean applicantModified = false;

  /**
   * Atributo que identifica al atributo APPLICANT_GROUP.
   * Descripcion : Grupo al que pertenece el solicitante
   */
  private String applicantGroup;
  /**
   * Indicador de valor nulo
   */
  private boolean applicantGroupNull = true;
  /**
   * Indicador de modificacion
   */
  private boolean applicantGroupModified = false;

  /**
   * Atributo que identifica al atributo REQUEST_TYPE.
   * Descripcion : Tipo de requerimiento
   */
  private String requestType;
  /**
   * Indicador de valor nulo
   */
  private boolean requestTypeNull = true;
  /**
   * Indicador de modificacion
   */
  private boolean requestTypeModified = false;

  /**
   * Atributo que identifica al atributo PURPOSE.
   * Descripcion : Finalidad de la orden
   */
  private String purpose;
  /**
   * Indicador de valor nulo
   */
  private boolean purposeNull = true;
  /**
   * Indicador de modificacion
   */
  private boolean purposeModified = false;

  /**
   * Atributo que identifica al atributo RECOMENDED_VENDOR.
   * Descripcion : Proveedor recomendado
   */
  private String recomendedVendor;
  /**
   * Indicador de valor nulo
   */
  private boolean recomendedVendorNull = true;
  /**
   * Indicador de modificacion
   */
  private boolean recomendedVendorModified = false;

  /**
   * Atributo que identifica al atributo ISSUE_TO.
   * Descripcion : Emisor
   */
  private String issueTo;
  /**
   * Indicador de valor nulo
   */
  private boolean issueToNull = true;
  /**
   * Indicador de modificacion
   */
  private boolean issueToModified = false;

  /**
   * Atributo que identifica al atributo STATE.
   * Descripcion : Estado
   */
  private String state;
  /**
   * Indicador de valor nulo
   */
  private boolean stateNull = true;
  /**
   * Indicador de modificacion
   */
  private boolean stateModified = false;

  /**
   * Atributo que identifica al atributo SRF_COUNT.
   * Descripcion : Numero de SRF's
   */
  private String srfCount;
  /**
   * Indicador de valor nulo
   */
  private boolean srfCountNull = true;
  /**
   * Indicador de modificacion
   */
  private boolean srfCountModified = false;

  /**
   * Atributo que identifica al atributo ID_PARTE.
   * Descripcion : Id del Parte
   */
  private long idParte;
  /**
   * Indicador de valor nulo
   */
  private boolean idParteNull = true;
  /**
   * Indicador de modificacion
   */
  private boolean idParteModified = false;

  /**
   * Atributo que identifica al atributo OPTIMIST_LOCK.
   * Descripcion : Bloqueo optimista
   */
  private long optimistLock;
  /**
   * Indicador de valor nulo
   */
  private boolean optimistLockNull = true;
  /**
   * Indicador de modificacion
   */
  private boolean optimistLockModified = false;

  /**
   * Atributo que identifica al atributo CREATE_DATE.
   * Descripcion : Fecha de alta del registro
   */
  private Date createDate;
  /**
   * Indicador de valor nulo
   */
  private boolean createDateNull = true;
  /**
   * Indicador de modificacion
   */
  private boolean createDateModified = false;

  /**
   * Atributo que identifica al atributo UPDATE_DATE.
   * Descripcion : Fecha de la ultima modificacion del registro
   */
  private Date updateDate;
  /**
   * Indicador de valor nulo
   */
  private boolean updateDateNull = true;
  /**
   * Indicador de modificacion
   */
  private boolean updateDateModified = false;

  /**
   * Atributo que identifica al atributo UPDATE_PROGRAM.
   * Descripcion : Programa que actualizó por última vez el registro
   */
  private String updateProgram;
  /**
   * Indicador de valor nulo
   */
  private boolean updateProgramNull = true;
  /**
   * Indicador de modificacion
   */
  private boolean updateProgramModified = false;

  /**
   * Atributo que identifica al atributo UPDATE_USER.
   * Descripcion : Usuario que actualizó por última vez el registro
   */
  private String updateUser;
  /**
   * Indicador de valor nulo
   */
  private boolean updateUserNull = true;
  /**
   * Indicador de modificacion
   */
  private boolean updateUserModified = false;

  /**
   * Devuelve el valor del atributo srfNumber
   * @return El valor del atributo srfNumber
   */
  public long getSrfNumber() {
    return this.srfNumber;
  }

  /**
   * Asigna el valor del atributo srfNumber
   * @param _srfNumber El valor del atributo srfNumber a asignar
   */
  public void setSrfNumber(long _srfNumber) {
    this.srfNumber = _srfNumber;
    this.srfNumberModified = true;
    this.srfNumberNull = false;
  }

  /**
   * Asigna un valor nulo del atributo srfNumber
   */
  public void setNullSrfNumber() {
    this.srfNumber = 0;
    this.srfNumberModified = true;
    this.srfNumberNull = true;
  }
  /**
   * Realiza un sumatorio de srf_number a partir de un criterio
   * @param  _connection La conexion a la base de datos
   * @return Double con la suma
   * @throws SQLException Error en operaciones de acceso a la base de datos
   */
  public static double sumSrfNumber(Connection _connection, String _where) throws SQLException{
    return sumByCriteria( _connection,  _where, "SRF_NUMBER");
  }
  /**
   * Indicador especial del atributo SRF_NUMBER
   * @return True si el atributo es nulo
   */
  public boolean isNullSrfNumber() {
    return this.srfNumberNull;
  }

  /**
   * Devuelve el valor del atributo workOrder
   * @return El valor del atributo workOrder
   */
  public long getWorkOrder() {
    return this.workOrder;
  }

  /**
   * Asigna el valor del atributo workOrder
   * @param _workOrder El valor del atributo workOrder a asignar
   */
  public void setWorkOrder(long _workOrder) {
    this.workOrder = _workOrder;
    this.workOrderModified = true;
    this.workOrderNull = false;
  }

  /**
   * Asigna un valor nulo del atributo workOrder
   */
  public void setNullWorkOrder() {
    this.workOrder = 0;
    this.workOrderModified = true;
    this.workOrderNull = true;
  }
  /**
   * Realiza un sumatorio de work_order a partir de un criterio
   * @param  _connection La conexion a la base de datos
   * @return Double con la suma
   * @throws SQLException Error en operaciones de acceso a la base de datos
   */
  public static double sumWorkOrder(Connection _connection, String _where) throws SQLException{
    return sumByCriteria( _connection,  _where, "WORK_ORDER");
  }
  /**
   * Indicador especial del atributo WORK_ORDER
   * @return True si el atributo es nulo
   */
  public boolean isNullWorkOrder() {
    return this.workOrderNull;
  }

  /**
   * Devuelve el valor del atributo applicant
   * @return El valor del atributo applicant
   */
  public String getApplicant() {
    if (null == this.applicant) return "";
    if (this.applicant.equals("null")) return "";
    return this.applicant;
  }

  /**
   * Asigna el valor del atributo applicant
   * @param _applicant El valor del atributo applicant a asignar
   */
  public void setApplicant(String _applicant) {
    this.applicant = _applicant;
    this.applicantModified = true;
    this.applicantNull = this.applicant == null;
  }

  /**
   * Asigna un valor nulo del atributo applicant
   */
  public void setNullApplicant() {
    this.applicant = null;
    this.applicantModified = true;
    this.applicantNull = true;
  }

  /**
   * Indicador especial del atributo APPLICANT
   * @return True si el atributo es nulo
   */
  public boolean isNullApplicant() {
    return this.applicantNull;
  }

  /**
   * Devuelve el valor del atributo applicantGroup
   * @return El valor del atributo applicantGroup
   */
  public String getApplicantGroup() {
    if (null == this.applicantGroup) return "";
    if (this.applicantGroup.equals("null")) return "";
    return this.applicantGroup;
  }

  /**
   * Asigna el valor del atributo applicantGroup
   * @param _applicantGroup El valor del atributo applicantGroup a asignar
   */
  public void setApplicantGroup(String _applicantGroup) {
    this.applicantGroup = _applicantGroup;
    this.applicantGroupModified = true;
    this.applicantGroupNull = this.applicantGroup == null;
  }

  /**
   * Asigna un valor nulo del atributo applicantGroup
   */
  public void setNullApplicantGroup() {
    this.applicantGroup = null;
    this.applicantGroupModified = true;
    this.applicantGroupNull = true;
  }

  /**
   * Indicador especial del atributo APPLICANT_GROUP
   * @return True si el atributo es nulo
   */
  public boolean isNullApplicantGroup() {
    return this.applicantGroupNull;
  }

  /**
   * Devuelve el valor del atributo requestType
   * @return El valor del atributo requestType
   */
  public String getRequestType() {
    if (null == this.requestType) return "";
    if (this.requestType.equals("null")) return "";
    return this.requestType;
  }

  /**
   * Asigna el valor del atributo requestType
   * @param _requestType El valor del atributo requestType a asignar
   */
  public void setRequestType(String _requestType) {
    this.requestType = _requestType;
    this.requestTypeModified = true;
    this.requestTypeNull = this.requestType == null;
  }

  /**
   * Asigna un valor nulo del atributo requestType
   */
  public void setNullRequestType() {
    this.requestType = null;
    this.requestTypeModified = true;
    this.requestTypeNull = true;
  }

  /**
   * Indicador especial del atributo REQUEST_TYPE
   * @return True si el atributo es nulo
   */
  public boolean isNullRequestType() {
    return this.requestTypeNull;
  }

  /**
   * Devuelve el valor del atributo purpose
   * @return El valor del atributo purpose
   */
  public String getPurpose() {
    if (null == this.purpose) return "";
    if (this.purpose.equals("null")) return "";
    return this.purpose;
  }

  /**
   * Asigna el valor del atributo purpose
   * @param _purpose El valor del atributo purpose a asignar
   */
  public void setPurpose(String _purpose) {
    this.purpose = _purpose;
    this.purposeModified = true;
    this.purposeNull = this.purpose == null;
  }

  /**
   * Asigna un valor nulo del atributo purpose
   */
  public void setNullPurpose() {
    this.purpose = null;
    this.purposeModified = true;
    this.purposeNull = true;
  }

  /**
   * Indicador especial del atributo PURPOSE
   * @return True si el atributo es nulo
   */
  public boolean isNullPurpose() {
    return this.purposeNull;
  }

  /**
   * Devuelve el valor del atributo recomendedVendor
   * @return El valor del atributo recomendedVendor
   */
  public String getRecomendedVendor() {
    if (null == this.recomendedVendor) return "";
    if (this.recomendedVendor.equals("null")) return "";
    return this.recomendedVendor;
  }

  /**
   * Asigna el valor del atributo recomendedVendor
   * @param _recomendedVendor El valor del atributo recomendedVendor a asignar
   */
  public void setRecomendedVendor(String _recomendedVendor) {
    this.recomendedVendor = _recomendedVendor;
    this.recomendedVendorModified = true;
    this.recomendedVendorNull = this.recomendedVendor == null;
  }

  /**
   * Asigna un valor nulo del atributo recomendedVendor
   */
  public void setNullRecomendedVendor() {
    this.recomendedVendor = null;
    this.recomendedVendorModified = true;
    this.recomendedVendorNull = true;
  }

  /**
   * Indicador especial del atributo RECOMENDED_VENDOR
   * @return True si el atributo es nulo
   */
  public boolean isNullRecomendedVendor() {
    return this.recomendedVendorNull;
  }

  /**
   * Devuelve el valor del atributo issueTo
   * @return El valor del atributo issueTo
   */
  public String getIssueTo() {
    if (null == this.issueTo) return "";
    if (this.issueTo.equals("null")) return "";
    return this.issueTo;
  }

  /**
   * Asigna el valor del atributo issueTo
   * @param _issueTo El valor del atributo issueTo a asignar
   */
  public void setIssueTo(String _issueTo) {
    this.issueTo = _issueTo;
    this.issueToModified = true;
    this.issueToNull = this.issueTo == null;
  }

  /**
   * Asigna un valor nulo del atributo issueTo
   */
  public void setNullIssueTo() {
    this.issueTo = null;
    this.issueToModified = true;
    this.issueToNull = true;
  }

  /**
   * Indicador especial del atributo ISSUE_TO
   * @return True si el atributo es nulo
   */
  public boolean isNullIssueTo() {
    return this.issueToNull;
  }

  /**
   * Devuelve el valor del atributo state
   * @return El valor del atributo state
   */
  public String getState() {
    if (null == this.state) return "";
    if (this.state.equals("null")) return "";
    return this.state;
  }

  /**
   * Asigna el valor del atributo state
   * @param _state El valor del atributo state a asignar
   */
  public void setState(String _state) {
    this.state = _state;
    this.stateModified = true;
    this.stateNull = this.state == null;
  }

  /**
   * Asigna un valor nulo del atributo state
   */
  public void setNullState() {
    this.state = null;
    this.stateModified = true;
    this.stateNull = true;
  }

  /**
   * Indicador especial del atributo STATE
   * @return True si el atributo es nulo
   */
  public boolean isNullState() {
    return this.stateNull;
  }

  /**
   * Devuelve el valor del atributo srfCount
   * @return El valor del atributo srfCount
   */
  public String getSrfCount() {
    if (null == this.srfCount) return "";
    if (this.srfCount.equals("null")) return "";
    return this.srfCount;
  }

  /**
   * Asigna el valor del atributo srfCount
   * @param _srfCount El valor del atributo srfCount a asignar
   */
  public void setSrfCount(String _srfCount) {
    this.srfCount = _srfCount;
    this.srfCountModified = true;
    this.srfCountNull = this.srfCount == null;
  }

  /**
   * Asigna un valor nulo del atributo srfCount
   */
  public void setNullSrfCount() {
    this.srfCount = null;
    this.srfCountModified = true;
    this.srfCountNull = true;
  }

  /**
   * Indicador especial del atributo SRF_COUNT
   * @return True si el atributo es nulo
   */
  public boolean isNullSrfCount() {
    return this.srfCountNull;
  }

  /**
   * Devuelve el valor del atributo idParte
   * @return El valor del atributo idParte
   */
  public long getIdParte() {
    return this.idParte;
  }

  /**
   * Asigna el valor del atributo idParte
   * @param _idParte El valor del atributo idParte a asignar
   */
  public void setIdParte(long _idParte) {
    this.idParte = _idParte;
    this.idParteModified = true;
    this.idParteNull = false;
  }

  /**
   * Asigna un valor nulo del atributo idParte
   */
  public void setNullIdParte() {
    this.idParte = 0;
    this.idParteModified = true;
    this.idParteNull = true;
  }
  /**
   * Realiza un sumatorio de id_parte a partir de un criterio
   * @param  _connection La conexion a la base de datos
   * @return Double con la suma
   * @throws SQLException Error en operaciones de acceso a la base de datos
   */
  public static double sumIdParte(Connection _connection, String _where) throws SQLException{
    return sumByCriteria( _connection,  _where, "ID_PARTE");
  }
  /**
   * Indicador especial del atributo ID_PARTE
   * @return True si el atributo es nulo
   */
  public boolean isNullIdParte() {
    return this.idParteNull;
  }

  /**
   * Devuelve el valor del atributo optimistLock
   * @return El valor del atributo optimistLock
   */
  public long getOptimistLock() {
    return this.optimistLock;
  }

  /**
   * Asigna el valor del atributo optimistLock
   * @param _optimistLock El valor del atributo optimistLock a asignar
   */
  public void setOptimistLock(long _optimistLock) {
    this.optimistLock = _optimistLock;
    this.optimistLockModified = true;
    this.optimistLockNull = false;
  }

  /**
   * Asigna un valor nulo del atributo optimistLock
   */
  public void setNullOptimistLock() {
    this.optimistLock = 0;
    this.optimistLockModified = true;
    this.optimistLockNull = true;
  }
  /**
   * Realiza un sumatorio de optimist_lock a partir de un criterio
   * @param  _connection La conexion a la base de datos
   * @return Double con la suma
   * @throws SQLException Error en operaciones de acceso a la base de datos
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException{
    return sumByCriteria( _connection,  _where, "OPTIMIST_LOCK");
  }
  /**
   * Indicador especial del atributo OPTIMIST_LOCK
   * @return True si el atributo es nulo
   */
  public boolean isNullOptimistLock() {
    return this.optimistLockNull;
  }

  /**
   * Devuelve el valor del atributo createDate
   * @return El valor del atributo createDate
   */
  public Date getCreateDate() {
    return this.createDate;
  }

  /**
   * Asigna el valor del atributo createDate para que no guarde la hora
   * @param _createDate El valor del atributo createDate a asignar
   */
  public void setCreateDate(Date _createDate) {
    this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    this.createDateModified = true;
    this.createDateNull = this.createDate == null;
  }

  /**
   * Asigna el valor del atributo createDate
   * @param _createDate El valor del atributo createDate a asignar
   */
  public void setCreateDateExtended(Date _createDate) {
    this.createDate = _createDate;
    this.createDateModified = true;
    this.createDateNull = this.createDate == null;
  }

  /**
   * Asigna un valor nulo del atributo createDate
   */
  public void setNullCreateDate() {
    this.createDate = null;
    this.createDateModified = true;
    this.createDateNull = true;
  }

  /**
   * Indicador especial del atributo CREATE_DATE
   * @return True si el atributo es nulo
   */
  public boolean isNullCreateDate() {
    return this.createDateNull;
  }

  /**
   * Devuelve el valor del atributo updateDate
   * @return El valor del atributo updateDate
   */
  public Date getUpdateDate() {
    return this.updateDate;
  }

  /**
   * Asigna el valor del atributo updateDate para que no guarde la hora
   * @param _updateDate El valor del atributo updateDate a asignar
   */
  public void setUpdateDate(Date _updateDate) {
    this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    this.updateDateModified = true;
    this.updateDateNull = this.updateDate == null;
  }

  /**
   * Asigna el valor del atributo updateDate
   * @param _updateDate El valor del atributo updateDate a asignar
   */
  public void setUpdateDateExtended(Date _updateDate) {
    this.updateDate = _updateDate;
    this.updateDateModified = true;
    this.updateDateNull = this.updateDate == null;
  }

  /**
   * Asigna un valor nulo del atributo updateDate
   */
  public void setNullUpdateDate() {
    this.updateDate = null;
    this.updateDateModified = true;
    this.updateDateNull = true;
  }

  /**
   * Indicador especial del atributo UPDATE_DATE
   * @return True si el atributo es nulo
   */
  public boolean isNullUpdateDate() {
    return this.updateDateNull;
  }

  /**
   * Devuelve el valor del atributo updateProgram
   * @return El valor del atributo updateProgram
   */
  public String getUpdateProgram() {
    if (null == this.updateProgram) return "";
    if (this.updateProgram.equals("null")) return "";
    return this.updateProgram;
  }

  /**
   * Asigna el valor del atributo updateProgram
   * @param _updateProgram El valor del atributo updateProgram a asignar
   */
  public void setUpdateProgram(String _updateProgram) {
    this.updateProgram = _updateProgram;
    this.updateProgramModified = true;
    this.updateProgramNull = this.updateProgram == null;
  }

  /**
   * Asigna un valor nulo del atributo updateProgram
   */
  public void setNullUpdateProgram() {
    this.updateProgram = null;
    this.updateProgramModified = true;
    this.updateProgramNull = true;
  }

  /**
   * Indicador especial del atributo UPDATE_PROGRAM
   * @return True si el atributo es nulo
   */
  public boolean isNullUpdateProgram() {
    return this.updateProgramNull;
  }

  /**
   * Devuelve el valor del atributo updateUser
   * @return El valor del atributo updateUser
   */
  public String getUpdateUser() {
    if (null == this.updateUser) return "";
    if (this.updateUser.equals("null")) return "";
    return this.updateUser;
  }

  /**
   * Asigna el valor del atributo updateUser
   * @param _updateUser El valor del atributo updateUser a asignar
   */
  public void setUpdateUser(String _updateUser) {
    this.updateUser = _updateUser;
    this.updateUserModified = true;
    this.updateUserNull = this.updateUser == null;
  }

  /**
   * Asigna un valor nulo del atributo updateUser
   */
  public void setNullUpdateUser() {
    this.updateUser = null;
    this.updateUserModified = true;
    this.updateUserNull = true;
  }

  /**
   * Indicador especial del atributo UPDATE_USER
   * @return True si el atributo es nulo
   */
  public boolean isNullUpdateUser() {
    return this.updateUserNull;
  }



  /**
   * Devuelve un nuevo objeto con los mismos valores que este
   * @return El nuevo objeto
   */
  public CenmanEmOtMasterSrf copy() {
    CenmanEmOtMasterSrf newObj = new CenmanEmOtMasterSrf();

    if( this.srfNumberNull ){
      newObj.setNullSrfNumber();
    }else{
      newObj.setSrfNumber(getSrfNumber());
    }

    if( this.workOrderNull ){
      newObj.setNullWorkOrder();
    }else{
      newObj.setWorkOrder(getWorkOrder());
    }

    if( this.applicantNull ){
      newObj.setNullApplicant();
    }else{
      newObj.setApplicant(getApplicant());
    }

    if( this.applicantGroupNull ){
      newObj.setNullApplicantGroup();
    }else{
      newObj.setApplicantGroup(getApplicantGroup());
    }

    if( this.requestTypeNull ){
      newObj.setNullRequestType();
    }else{
      newObj.setRequestType(getRequestType());
    }

    if( this.purposeNull ){
      newObj.setNullPurpose();
    }else{
      newObj.setPurpose(getPurpose());
    }

    if( this.recomendedVendorNull ){
      newObj.setNullRecomendedVendor();
    }else{
      newObj.setRecomendedVendor(getRecomendedVendor());
    }

    if( this.issueToNull ){
      newObj.setNullIssueTo();
    }else{
      newObj.setIssueTo(getIssueTo());
    }

    if( this.stateNull ){
      newObj.setNullState();
    }else{
      newObj.setState(getState());
    }

    if( this.srfCountNull ){
      newObj.setNullSrfCount();
    }else{
      newObj.setSrfCount(getSrfCount());
    }

    if( this.idParteNull ){
      newObj.setNullIdParte();
    }else{
      newObj.setIdParte(getIdParte());
    }

    if( this.optimistLockNull ){
      newObj.setNullOptimistLock();
    }else{
      newObj.setOptimistLock(getOptimistLock());
    }

    if( this.createDateNull ){
      newObj.setNullCreateDate();
    }else{
      newObj.setCreateDate(getCreateDate());
    }

    if( this.updateDateNull ){
      newObj.setNullUpdateDate();
    }else{
      newObj.setUpdateDate(getUpdateDate());
    }

    if( this.updateProgramNull ){
      newObj.setNullUpdateProgram();
    }else{
      newObj.setUpdateProgram(getUpdateProgram());
    }

    if( this.updateUserNull ){
      newObj.setNullUpdateUser();
    }else{
      newObj.setUpdateUser(getUpdateUser());
    }

    return newObj;
  }


  protected void resetModifiedFlags(){
    this.srfNumberModified = false;
    this.workOrderModified = false;
    this.applicantModified = false;
    this.applicantGroupModified = false;
    this.requestTypeModified = false;
    this.purposeModified = false;
    this.recomendedVendorModified = false;
    this.issueToModified = false;
    this.stateModified = false;
    this.srfCountModified = false;
    this.idParteModified = false;
    this.optimistLockModified = false;
    this.createDateModified = false;
    this.updateDateModified = false;
    this.updateProgramModified = false;
    this.updateUserModified = false;
  }

  protected void setModifiedFlags(){
    this.srfNumberModified = true;
    this.workOrderModified = true;
    this.applicantModified = true;
    this.applicantGroupModified = true;
    this.requestTypeModified = true;
    this.purposeModified = true;
    this.recomendedVendorModified = true;
    this.issueToModified = true;
    this.stateModified = true;
    this.srfCountModified = true;
    this.idParteModified = true;
    this.optimistLockModified = true;
    this.createDateModified = true;
    this.updateDateModified = true;
    this.updateProgramModified = true;
    this.updateUserModified = true;
  }

  /**
   * Inserta el objeto en la base de datos
   * @param  _connection La conexion a la base de datos
   * @return Indicador de que la insercion ha sido realizada con exito
   * @throws SQLException Error en operaciones de acceso a la base de datos
   */
  public boolean insert(Connection _connection) throws SQLException {
    StringBuffer strColumns = new StringBuffer(218);
    StringBuffer strValues = new StringBuffer(48);
    char cFirstTime = ' ';

    if( this.srfNumberModified ){
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("SRF_NUMBER");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if( this.workOrderModified ){
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("WORK_ORDER");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if( this.applicantModified ){
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("APPLICANT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if( this.applicantGroupModified ){
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("APPLICANT_GROUP");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if( this.requestTypeModified ){
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("REQUEST_TYPE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if( this.purposeModified ){
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("PURPOSE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if( this.recomendedVendorModified ){
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("RECOMENDED_VENDOR");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if( this.issueToModified ){
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ISSUE_TO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if( this.stateModified ){
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("STATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if( this.srfCountModified ){
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("SRF_COUNT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if( this.idParteModified ){
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_PARTE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if( this.createDateModified ){
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CREATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if( this.updateDateModified ){
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if( this.updateProgramModified ){
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if( this.updateUserModified ){
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_USER");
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

    StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENMAN_EM_OT_MASTER_SRF(");    strSentence.append(strColumns);
    strSentence.append(") VALUES (");    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      if( this.srfNumberModified ){
        if( this.srfNumberNull ){
          ps.setNull(iIndex, Types.NUMERIC);
        }else{
          ps.setLong(iIndex, this.srfNumber);
        }
        iIndex++;
      }
      if( this.workOrderModified ){
        if( this.workOrderNull ){
          ps.setNull(iIndex, Types.NUMERIC);
        }else{
          ps.setLong(iIndex, this.workOrder);
        }
        iIndex++;
      }
      if( this.applicantModified ){
        if( this.applicantNull ){
          ps.setNull(iIndex, Types.VARCHAR);
        }else{
          ps.setString(iIndex, this.applicant);
        }
        iIndex++;
      }
      if( this.applicantGroupModified ){
        if( this.applicantGroupNull ){
          ps.setNull(iIndex, Types.VARCHAR);
        }else{
          ps.setString(iIndex, this.applicantGroup);
        }
        iIndex++;
      }
      if( this.requestTypeModified ){
        if( this.requestTypeNull ){
          ps.setNull(iIndex, Types.VARCHAR);
        }else{
          ps.setString(iIndex, this.requestType);
        }
        iIndex++;
      }
      if( this.purposeModified ){
        if( this.purposeNull ){
          ps.setNull(iIndex, Types.VARCHAR);
        }else{
          ps.setString(iIndex, this.purpose);
        }
        iIndex++;
      }
      if( this.recomendedVendorModified ){
        if( this.recomendedVendorNull ){
          ps.setNull(iIndex, Types.VARCHAR);
        }else{
          ps.setString(iIndex, this.recomendedVendor);
        }
        iIndex++;
      }
      if( this.issueToModified ){
        if( this.issueToNull ){
          ps.setNull(iIndex, Types.VARCHAR);
        }else{
          ps.setString(iIndex, this.issueTo);
        }
        iIndex++;
      }
      if( this.stateModified ){
        if( this.stateNull ){
          ps.setNull(iIndex, Types.VARCHAR);
        }else{
          ps.setString(iIndex, this.state);
        }
        iIndex++;
      }
      if( this.srfCountModified ){
        if( this.srfCountNull ){
          ps.setNull(iIndex, Types.VARCHAR);
        }else{
          ps.setString(iIndex, this.srfCount);
        }
        iIndex++;
      }
      if( this.idParteModified ){
        if( this.idParteNull ){
          ps.setNull(iIndex, Types.NUMERIC);
        }else{
          ps.setLong(iIndex, this.idParte);
        }
        iIndex++;
      }
      if( this.createDateModified ){
        if( this.createDateNull ){
          ps.setNull(iIndex, Types.DATE);
        }else{
          ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
        }
        iIndex++;
      }
      if( this.updateDateModified ){
        if( this.updateDateNull ){
          ps.setNull(iIndex, Types.DATE);
        }else{
          ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
        }
        iIndex++;
      }
      if( this.updateProgramModified ){
        if( this.updateProgramNull ){
          ps.setNull(iIndex, Types.VARCHAR);
        }else{
          ps.setString(iIndex, this.updateProgram);
        }
        iIndex++;
      }
      if( this.updateUserModified ){
        if( this.updateUserNull ){
          ps.setNull(iIndex, Types.VARCHAR);
        }else{
          ps.setString(iIndex, this.updateUser);
        }
        iIndex++;
      }
      ps.setLong(iIndex, 1L);
      setOptimistLock(1L);
    	ps.executeUpdate();
    }finally{
      if (ps != null)
        ps.close();
    }
    resetModifiedFlags();
    return true;
  }  /**
   * Inserta el objeto en la base de datos
   * @param  _connection La conexion a la base de datos
   * @return Indicador de que la insercion ha sido realizada con exito
   * @throws SQLException Error en operaciones de acceso a la base de datos
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if( this.srfNumberNull ){
        ps.setNull(iIndex, Types.NUMERIC);
      }else{
        ps.setLong(iIndex, this.srfNumber);
      }
      iIndex++;
      if( this.workOrderNull ){
        ps.setNull(iIndex, Types.NUMERIC);
      }else{
        ps.setLong(iIndex, this.workOrder);
      }
      iIndex++;
      if( this.applicantNull ){
        ps.setNull(iIndex, Types.VARCHAR);
      }else{
        ps.setString(iIndex, this.applicant);
      }
      iIndex++;
      if( this.applicantGroupNull ){
        ps.setNull(iIndex, Types.VARCHAR);
      }else{
        ps.setString(iIndex, this.applicantGroup);
      }
      iIndex++;
      if( this.requestTypeNull ){
        ps.setNull(iIndex, Types.VARCHAR);
      }else{
        ps.setString(iIndex, this.requestType);
      }
      iIndex++;
      if( this.purposeNull ){
        ps.setNull(iIndex, Types.VARCHAR);
      }else{
        ps.setString(iIndex, this.purpose);
      }
      iIndex++;
      if( this.recomendedVendorNull ){
        ps.setNull(iIndex, Types.VARCHAR);
      }else{
        ps.setString(iIndex, this.recomendedVendor);
      }
      iIndex++;
      if( this.issueToNull ){
        ps.setNull(iIndex, Types.VARCHAR);
      }else{
        ps.setString(iIndex, this.issueTo);
      }
      iIndex++;
      if( this.stateNull ){
        ps.setNull(iIndex, Types.VARCHAR);
      }else{
        ps.setString(iIndex, this.state);
      }
      iIndex++;
      if( this.srfCountNull ){
        ps.setNull(iIndex, Types.VARCHAR);
      }else{
        ps.setString(iIndex, this.srfCount);
      }
      iIndex++;
      if( this.idParteNull ){
        ps.setNull(iIndex, Types.NUMERIC);
      }else{
        ps.setLong(iIndex, this.idParte);
      }
      iIndex++;
      if( this.createDateNull ){
        ps.setNull(iIndex, Types.DATE);
      }else{
        ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
      }
      iIndex++;
      if( this.updateDateNull ){
        ps.setNull(iIndex, Types.DATE);
      }else{
        ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
      }
      iIndex++;
      if( this.updateProgramNull ){
        ps.setNull(iIndex, Types.VARCHAR);
      }else{
        ps.setString(iIndex, this.updateProgram);
      }
      iIndex++;
      if( this.updateUserNull ){
        ps.setNull(iIndex, Types.VARCHAR);
      }else{
        ps.setString(iIndex, this.updateUser);
      }
      iIndex++;
      ps.setLong(iIndex, 1L);
      setOptimistLock(1L);
    	ps.executeUpdate();
    }finally{
      if (ps != null)
        ps.close();
    }
    resetModifiedFlags();
    return true;
  }
  /**
   * Actualiza el objeto en la base de datos
   * @param  _connection La conexion a la base de datos
   * @return Indicador de que la actualizacion se ha realizado con exito
   * @throws SQLException Error en operaciones de acceso a la base de datos
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(250);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1L;
    if( srfNumberModified ){
      strSet.append(cFirstTime);
      strSet.append("SRF_NUMBER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( workOrderModified ){
      strSet.append(cFirstTime);
      strSet.append("WORK_ORDER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( applicantModified ){
      strSet.append(cFirstTime);
      strSet.append("APPLICANT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( applicantGroupModified ){
      strSet.append(cFirstTime);
      strSet.append("APPLICANT_GROUP");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( requestTypeModified ){
      strSet.append(cFirstTime);
      strSet.append("REQUEST_TYPE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( purposeModified ){
      strSet.append(cFirstTime);
      strSet.append("PURPOSE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( recomendedVendorModified ){
      strSet.append(cFirstTime);
      strSet.append("RECOMENDED_VENDOR");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( issueToModified ){
      strSet.append(cFirstTime);
      strSet.append("ISSUE_TO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( stateModified ){
      strSet.append(cFirstTime);
      strSet.append("STATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( srfCountModified ){
      strSet.append(cFirstTime);
      strSet.append("SRF_COUNT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( idParteModified ){
      strSet.append(cFirstTime);
      strSet.append("ID_PARTE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( createDateModified ){
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( updateDateModified ){
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( updateProgramModified ){
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( updateUserModified ){
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    if( hasColumnToUpdate ) {
    StringBuffer strSentence = new StringBuffer(74 + strSet.length());
    strSentence.append("UPDATE CENMAN_EM_OT_MASTER_SRF SET ");
    strSentence.append(strSet);
    strSentence.append(" WHERE SRF_NUMBER=? AND OPTIMIST_LOCK=?");
    PreparedStatement psUpdate = null;
    int iIndex = 1;
    try {
      psUpdate = _connection.prepareStatement(strSentence.toString());
      if( this.srfNumberModified ){
        if( this.srfNumberNull ){
          psUpdate.setNull(iIndex, Types.NUMERIC);
        }else{
          psUpdate.setLong(iIndex, this.srfNumber);
        }
        iIndex++;
      }
      if( this.workOrderModified ){
        if( this.workOrderNull ){
          psUpdate.setNull(iIndex, Types.NUMERIC);
        }else{
          psUpdate.setLong(iIndex, this.workOrder);
        }
        iIndex++;
      }
      if( this.applicantModified ){
        if( this.applicantNull ){
          psUpdate.setNull(iIndex, Types.VARCHAR);
        }else{
          psUpdate.setString(iIndex, this.applicant);
        }
        iIndex++;
      }
      if( this.applicantGroupModified ){
        if( this.applicantGroupNull ){
          psUpdate.setNull(iIndex, Types.VARCHAR);
        }else{
          psUpdate.setString(iIndex, this.applicantGroup);
        }
        iIndex++;
      }
      if( this.requestTypeModified ){
        if( this.requestTypeNull ){
          psUpdate.setNull(iIndex, Types.VARCHAR);
        }else{
          psUpdate.setString(iIndex, this.requestType);
        }
        iIndex++;
      }
      if( this.purposeModified ){
        if( this.purposeNull ){
          psUpdate.setNull(iIndex, Types.VARCHAR);
        }else{
          psUpdate.setString(iIndex, this.purpose);
        }
        iIndex++;
      }
      if( this.recomendedVendorModified ){
        if( this.recomendedVendorNull ){
          psUpdate.setNull(iIndex, Types.VARCHAR);
        }else{
          psUpdate.setString(iIndex, this.recomendedVendor);
        }
        iIndex++;
      }
      if( this.issueToModified ){
        if( this.issueToNull ){
          psUpdate.setNull(iIndex, Types.VARCHAR);
        }else{
          psUpdate.setString(iIndex, this.issueTo);
        }
        iIndex++;
      }
      if( this.stateModified ){
        if( this.stateNull ){
          psUpdate.setNull(iIndex, Types.VARCHAR);
        }else{
          psUpdate.setString(iIndex, this.state);
        }
        iIndex++;
      }
      if( this.srfCountModified ){
        if( this.srfCountNull ){
          psUpdate.setNull(iIndex, Types.VARCHAR);
        }else{
          psUpdate.setString(iIndex, this.srfCount);
        }
        iIndex++;
      }
      if( this.idParteModified ){
        if( this.idParteNull ){
          psUpdate.setNull(iIndex, Types.NUMERIC);
        }else{
          psUpdate.setLong(iIndex, this.idParte);
        }
        iIndex++;
      }
      if( this.createDateModified ){
        if( this.createDateNull ){
          psUpdate.setNull(iIndex, Types.DATE);
        }else{
          psUpdate.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
        }
        iIndex++;
      }
      if( this.updateDateModified ){
        if( this.updateDateNull ){
          psUpdate.setNull(iIndex, Types.DATE);
        }else{
          psUpdate.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
        }
        iIndex++;
      }
      if( this.updateProgramModified ){
        if( this.updateProgramNull ){
          psUpdate.setNull(iIndex, Types.VARCHAR);
        }else{
          psUpdate.setString(iIndex, this.updateProgram);
        }
        iIndex++;
      }
      if( this.updateUserModified ){
        if( this.updateUserNull ){
          psUpdate.setNull(iIndex, Types.VARCHAR);
        }else{
          psUpdate.setString(iIndex, this.updateUser);
        }
        iIndex++;
      }
      if( optimistLock < 99 ) {
        lNextOptimistLock = this.optimistLock + 1L;
      } else {
        lNextOptimistLock = 1L;
      }
      psUpdate.setLong(iIndex, lNextOptimistLock);
      iIndex++;
      psUpdate.setLong(iIndex, this.srfNumber);
      iIndex++;
      psUpdate.setLong(iIndex, this.optimistLock);
      if( psUpdate.executeUpdate() == 0 ){
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_MASTER_SRF");
      }
    }finally{
      if (psUpdate != null)
        psUpdate.close();
    }
    setOptimistLock(lNextOptimistLock);
    resetModifiedFlags();
    }
    return true;
  }
  /**
   * Borra el objeto en la base de datos
   * @param  _connection La conexion a la base de datos
   * @return Indicador de que el borrado se ha realizado con exito
   * @throws SQLException Error en operaciones de acceso a la base de datos
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, this.srfNumber);
      iIndex++;
      ps.setLong(iIndex, this.optimistLock);
      if( ps.executeUpdate() == 0 ){
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_MASTER_SRF");
      }
    }finally{
      if (ps != null)
        ps.close();
    }
    setModifiedFlags();
    return true;
  }
  /**
   * Lee el registro de la base de datos y crea el objeto con los datos leidos
   * @param  _connection La conexion a la base de datos
   * @param _srfNumber The primary key
   * @return El objeto correspondiente o null si no existe
   * @throws SQLException Error en operaciones de acceso a la base de datos
   */
  public static CenmanEmOtMasterSrf read(Connection _connection, long _srfNumber) throws SQLException {
    CenmanEmOtMasterSrf refCenmanEmOtMasterSrf = new CenmanEmOtMasterSrf();
    PreparedStatement ps  = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _srfNumber);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next()) {
      refCenmanEmOtMasterSrf.loadResultSet(rs);
    } else {
      refCenmanEmOtMasterSrf = null;
    }
    ps.close();
    return refCenmanEmOtMasterSrf;
  }
  /**
   * Carga los datos del ResultSet en el objeto
   * @param _rs El ResultSet
   * @throws SQLException Error en operaciones de acceso a la base de datos
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    this.srfNumber = _rs.getLong("SRF_NUMBER");
    this.srfNumberNull = _rs.wasNull();
    this.workOrder = _rs.getLong("WORK_ORDER");
    this.workOrderNull = _rs.wasNull();
    this.applicant = _rs.getString("APPLICANT");
    this.applicantNull = _rs.wasNull();
    this.applicantGroup = _rs.getString("APPLICANT_GROUP");
    this.applicantGroupNull = _rs.wasNull();
    this.requestType = _rs.getString("REQUEST_TYPE");
    this.requestTypeNull = _rs.wasNull();
    this.purpose = _rs.getString("PURPOSE");
    this.purposeNull = _rs.wasNull();
    this.recomendedVendor = _rs.getString("RECOMENDED_VENDOR");
    this.recomendedVendorNull = _rs.wasNull();
    this.issueTo = _rs.getString("ISSUE_TO");
    this.issueToNull = _rs.wasNull();
    this.state = _rs.getString("STATE");
    this.stateNull = _rs.wasNull();
    this.srfCount = _rs.getString("SRF_COUNT");
    this.srfCountNull = _rs.wasNull();
    this.idParte = _rs.getLong("ID_PARTE");
    this.idParteNull = _rs.wasNull();
    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    this.optimistLockNull = _rs.wasNull();
    if (_rs.getDate("CREATE_DATE") != null) {
      this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
      } else {
        this.createDate = null;
      }
    this.createDateNull = _rs.wasNull();
    if (_rs.getDate("UPDATE_DATE") != null) {
      this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
      } else {
        this.updateDate = null;
      }
    this.updateDateNull = _rs.wasNull();
    this.updateProgram = _rs.getString("UPDATE_PROGRAM");
    this.updateProgramNull = _rs.wasNull();
    this.updateUser = _rs.getString("UPDATE_USER");
    this.updateUserNull = _rs.wasNull();

    resetModifiedFlags();
  }
  /**
   * Busca los datos segun el criterio recibido
   * @param  _connection La conexion a la base de datos
   * @param _where La condicion de la seleccion
   * @param _sort Las columnas de ordenacion
   * @return Los registros encontrados
   * @throws SQLException Error en operaciones de acceso a la base de datos
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENMAN_EM_OT_MASTER_SRF ";
    if(  null != _where && _where.trim().length() > 0 ){
      query += "WHERE " + _where+ " ";
    }
    if(  null != _sort && _sort.trim().length() > 0 ){
      query += " ORDER BY " + _sort+ " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenmanEmOtMasterSrfes = new Vector();
    while(   ls_rs.next()) {
      CenmanEmOtMasterSrf myCenmanEmOtMasterSrf = new CenmanEmOtMasterSrf();
      myCenmanEmOtMasterSrf.loadResultSet( ls_rs );
      myCenmanEmOtMasterSrfes.addElement(  myCenmanEmOtMasterSrf );
    }
    ls_rs.close();
    myStatement.close();

    return myCenmanEmOtMasterSrfes;
  }
  /**
   * Busca los datos segun el criterio recibido
   * @param  _connection La conexion a la base de datos
   * @param _where La condicion de la seleccion
   * @param _sort Las columnas de ordenacion
   * @return Iterador con los registros
   * @throws SQLException Error en operaciones de acceso a la base de datos
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENMAN_EM_OT_MASTER_SRF ";
    if(  null != _where && _where.trim().length() > 0 ){
      query += "WHERE " + _where+ " ";
    }
    if(  null != _sort && _sort.trim().length() > 0 ){
      query += " ORDER BY " + _sort+ " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenmanEmOtMasterSrfes = new SQLIterator(ls_rs);

    return itCenmanEmOtMasterSrfes;
  }
  /**
  * Cuenta los datos segun un criterio de busqueda
  * @param  _connection La conexion a la base de datos
  * @param _where La condicion de la cuenta
  * @return El numero de registros
  * @throws SQLException Error en operaciones de acceso a la base de datos
  */
  public static long countByCriteria( Connection _connection, String _where) throws SQLException{
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_MASTER_SRF ";
    long ll_recordCount = 0;
    if(  null != _where && _where.trim().length() > 0 ){
      query += "WHERE " + _where+ " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();

    return ll_recordCount;
  }

  /**
  * Realiza un sumatorio de un campo numerico segun un criterio de busqueda
  * @param  _connection La conexion a la base de datos
  * @param _where La condicion de la cuenta
  * @param _columnName El nombre del campo
  * @return Double con el valor
  * @throws SQLException Error en operaciones de acceso a la base de datos
  */
  private static double sumByCriteria( Connection _connection, String _where, String _columnName) throws SQLException{
    String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_EM_OT_MASTER_SRF ";
    double ld_sumatory = 0;
    if(  null != _where && _where.trim().length() > 0 ){
      query += "WHERE " + _where+ " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();

    return ld_sumatory;
  }
  /**
  * Realiza una funcion sobre un campo
  * @param  _connection La conexion a la base de datos
  * @param _where La condicion de la cuenta
  * @param _columnName El nombre del campo
  * @return Objeto con el valor
  * @throws SQLException Error en operaciones de acceso a la base de datos
  */
  private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function) throws SQLException{
    String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_EM_OT_MASTER_SRF ";
    if( null != _where  && _where.trim().length() > 0 ){
      query += "WHERE " + _where+ " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if( ls_rs.next() ){
      obj_result = ls_rs.getObject("CALCULATION");
      if( obj_result instanceof BigDecimal ) obj_result = new Double(((BigDecimal)obj_result).doubleValue() );
      else if( obj_result instanceof java.sql.Timestamp ) obj_result = new Date( ((java.sql.Timestamp)obj_result).getTime() );
    }
    ls_rs.close();
    myStatement.close();

    return obj_result;
  }
  /**
  * Realiza un calculo de maximo segun un criterio de busqueda
  * @param  _connection La conexion a la base de datos
  * @param _where La condicion de la cuenta
  * @param _columnName El nombre del campo
  * @return Objeto con el valor
  * @throws SQLException Error en operaciones de acceso a la base de datos
  */
  public static Object maxByCriteria( Connection _connection, String _where, String _columnName) throws SQLException{
    return functionByCriteria( _connection, _where, _columnName, "MAX");
  }
  /**
  * Realiza un calculo de minimo segun un criterio de busqueda
  * @param  _connection La conexion a la base de datos
  * @param _where La condicion de la cuenta
  * @param _columnName El nombre del campo
  * @return Objeto con el valor
  * @throws SQLException Error en operaciones de acceso a la base de datos
  */
  public static Object minByCriteria( Connection _connection, String _where, String _columnName) throws SQLException{
    return functionByCriteria( _connection, _where, _columnName, "MIN");
  }
  /**
   * Asigna el valor generado al primary key (simple)
   * @param _connection La conexion a la base de datos
   */
  public void newId(Connection _connection) throws SQLException {
    setSrfNumber(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_OT_MASTER_SRF", getClass().getName(), _connection));
  }

  public void newId() throws SQLException {
    Pool refPool=Pool.getInstance();
    Connection _connection=null;
    try{
      _connection=refPool.getConnection();
      newId(_connection);
    } finally {
      if (_connection != null) {
        refPool.freeConnection(_connection);
      }
    }
  }
  /**
   * Implementacion de ISQLIterator para CenmanEmOtMasterSrf
   * @see ISQLIterator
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
        CenmanEmOtMasterSrf myCenmanEmOtMasterSrf = new CenmanEmOtMasterSrf();
        myCenmanEmOtMasterSrf.loadResultSet(rs);
        ne = rs.next();
        return myCenmanEmOtMasterSrf;
      } else {
        throw new NoSuchElementException();
      }
    }

    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }

}
