package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManDatesHelper;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoComprendidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenCaso;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenContador;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenMedida;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocInt25k;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmOtDocInt25kUpdateResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmOtDocInt25kValidateResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtDocInt25kUpdateRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtDocInt25kUpdateResult;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtDocInt25kValidateRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtDocInt25kValidateResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * It implements the business logic of the update and validation services of the 25kV integration documents.
 * Business objects used by this class:
 * ICenManEmOtDocInt25kUpdateRequest ICenManEmOtDocInt25kUpdateResult
 * ICenManEmOtDocInt25kValidateRequest ICenManEmOtDocInt25kValidateResult
 */

public class CenManEmUpdateDocInt25kService 
                                   extends CenManStandardService {
  /**
   * Returns an XML encoded String representing this object. This method calls the ObjectAnalyzer.toString() method.
   * @return An XML encoded String representing this object.
   */
  @Override
  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }
  /**
   * The object used for trace purpose.
   */
  private static Log log=null;

  /**
   * The first parameter to all the following function calls that represents the originator of the call (by request, cancel, update, etc).
   */
  private static final int _INPUT=0;
  /**
   * The key used to get the error description which is not related to database in the resource bundle.
   */
  private static final String _INVALID_XML_FMT = "InvalidXMLFormat";

  /**
   * Implementation of the abstract method inherited. It delegates to executeBusinessImpl.
   * @param object The object that contains all the data required to execute the business logic of the service.
   * @exception CenBusinessRuleException Thrown when some easy identifiable business rule inside the method business logic raised an exception.
   */
  protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
	  executeBusinessImpl(object);
  }

  /**
   * Dispatches the request to the business method named in it.
   */
  private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
	  // Log is static and is used by the catch blocks of both business methods, so it must be
	  // assigned before either runs.
	  log=Log.getInstance();
	  try{


		  		  // The method name is stored on the instance because getResult reads it later to
		  		  // choose the result type. Any name other than the two below runs nothing and
		  		  // leaves no business object, so getResult returns null.
		  		  strMETHOD=object.getRequest().getMethod().getMethodName();
		  		  //ICenManEmOtDocInt25kUpdateRequest, ICenManEmOtDocInt25kUpdateResult
		  		  if ("CENMAN.updateDocInt25k".equals(strMETHOD)) {
		  			  updateDocInt25k(object);
		  			//ICenManEmOtDocInt25kValidateRequest, ICenManEmOtDocInt25kValidateResult
		  		  } else if ("CENMAN.validateDocInt25k".equals(strMETHOD)){
		  			  validateDocInt25k(object);
		  		  }


	  }catch(InvalidRequest  e){
		  // A request-format error becomes a CenBusinessRuleException for the caller, and the
		  // business methods' own errors pass through. Any other exception stops here after logging.
		  log.info("Error InvalidRequest:" + e.getStackTrace());
		treatXmlFormatException(e);
	  }catch(CenBusinessRuleException e){
		  throw e;
	  }catch ( Exception e){
		  e.printStackTrace();
		  log.info("Error Exception:" + e.getStackTrace());
	  }



  }

  /**
   * This method executes the business rules of the update.
   * @param object The object that contains all the data required to execute the business logic of the update.
   */
  private void updateDocInt25k(ExecuteObject object) throws CenBusinessRuleException{

	  // One date is taken for the whole batch, so every document updated in this call gets the
	  // same update date.
	  Date datCurrentDate = new Date(System.currentTimeMillis());
	  CenmanEmOtDocInt25k pDocInt=null;

	  ICenManEmOtDocInt25kUpdateRequest.ModifyOtDoc25k.DocTareas.Tarea rTarea=null;
	  ICenManEmOtDocInt25kUpdateRequest request= (ICenManEmOtDocInt25kUpdateRequest) object.getRequest();
	  ICenManEmOtDocInt25kUpdateResult.ModifyOtDoc25k resModify = new ICenManEmOtDocInt25kUpdateResult.ModifyOtDoc25k();
	  ICenManEmOtDocInt25kUpdateResult.ModifyOtDoc25k.DocTareas resDoctareas = new ICenManEmOtDocInt25kUpdateResult.ModifyOtDoc25k.DocTareas();
	  ICenManEmOtDocInt25kUpdateResult.ModifyOtDoc25k.DocTareas.Tarea resTarea= null;
	  try {
		  //El request valida las tareas
		  request.validateMandatoryFields();

		  //tratamos la transaccion de forma manual
		  object.getConnection().setAutoCommit(false);

		  ICenManEmOtDocInt25kUpdateResult result = new CenManEmOtDocInt25kUpdateResultDOMImpl();
		  int iNumRegs;
		  // All tasks share one transaction. The commit comes only after the loop, so this method
		  // commits none of the documents unless every task has been processed.
		  iNumRegs = request.getModifyOtDoc25k().getDocTareas().getTareaCount();
		  log.info("Registros recibidos:" + iNumRegs);
		  //Por cada tarea realizamos las modificaciones necesarias
		  for (int i = 0; i < iNumRegs; i++) {
			  rTarea = (ICenManEmOtDocInt25kUpdateRequest.ModifyOtDoc25k.DocTareas.Tarea) request.getModifyOtDoc25k().getDocTareas().getTarea(i);
			  log.info("ID DOC 25K:" + rTarea.getIdDocumento25k());
			  // A task without a document id is skipped and does not appear in the response.
			  if (rTarea.existsIdDocumento25k()) {

				  //El documento de Integración 25kV debe existir
				  pDocInt = CenmanEmOtDocInt25k.read(object.getConnection(), rTarea.getIdDocumento25k());

				  //La fecha optimista debe de ser la misma
				  pDocInt.setOptimistLock(rTarea.getOptimistLock());

				  //Establecemos los valores correspondientes al documento de integración 25kv a cerrar
				  pDocInt.setFlgRealizar(rTarea.getFlgRealizar().longValue() == 1L);
				  // When no reason is sent, any reason already stored is cleared rather than kept.
				  if(rTarea.existsMotivo()){
					  pDocInt.setMotivo(rTarea.getMotivo());
				  }else{
					  pDocInt.setNullMotivo();
				  }
				  log.info("Flg Realizar:" + rTarea.getFlgRealizar());
				  log.info("Motivo:" + rTarea.getMotivo());
				  //Guardamos las modificaciones en el documento de integración 25kv
				  pDocInt.setUpdateDateExtended(datCurrentDate);
				  pDocInt.setUpdateProgram(this.getClass().getName());
				  pDocInt.setUpdateUser( String.valueOf(object.getRequest().getUser().getId()) );

				  pDocInt.update(object.getConnection());
				  //Añadimos la tarea a la respuesta
				  resTarea = new ICenManEmOtDocInt25kUpdateResult.ModifyOtDoc25k.DocTareas.Tarea();
				  resTarea.setIdDocumento25k(pDocInt.getIdDocumento25k());
				  // The response carries the lock value read back after the update. The client
				  // must send this value, not the one it sent before, on the next change to the
				  // same document.
				  resTarea.setOptimistLock(pDocInt.getOptimistLock());
				  resDoctareas.addTarea(resTarea);

			  }
		  }
		  //Commitamos el cambio
		  object.getConnection().commit();

		  //Formamos y añadimos las tareas modificadas al resultado de la llamda
		  resModify.setDocTareas(resDoctareas);
		  result.setModifyOtDoc25k(resModify);
		  object.setBusinessObject(result);

		}catch(InvalidRequest  e) {
			log.info("Error InvalidRequest:" + e.getStackTrace());
			treatXmlFormatException(e);
		}catch(InvalidResult  e) {
			e.printStackTrace();
			log.info("Error InvalidResult:" + e.getStackTrace());
			treatXmlFormatException(e);
		}catch(InvalidValueFormatException  e) {
			log.info("Error InvalidValueFormatException:" + e.getStackTrace());
			treatXmlFormatException(e);
		}catch(MissingMandatoryFieldException  e) {
			log.info("Error MissingMandatoryFieldException:" + e.getStackTrace());
			treatXmlFormatException(e);
		}catch(Exception  e) {
			e.printStackTrace();
			log.info("Error Exception:" + e.getStackTrace());
			treatXmlFormatException(e);
		}

  }


  /**
   * This method executes the business rules of the validation.
   * @param object The object that contains all the data required to execute the business logic of the validation.
   */
  private void validateDocInt25k(ExecuteObject object) throws CenBusinessRuleException{

    ICenManEmOtDocInt25kValidateRequest request  = (ICenManEmOtDocInt25kValidateRequest) object.getRequest();

    ICenManEmOtDocInt25kValidateResult.ModifyOtDoc25k rModify = null;
	  long lIdDocumento = 0;
	  long lIdOt 	= 0;
	  CenmanEmOrdenTrabajo pOt= null;
	  String strCodEstado = null;
	  boolean booCambiarEstado = false;
	  boolean booCancelarOt = false;

	  try {

		  request.validateMandatoryFields();

			//Desactivar el AutoComit para manejar la transacción explícitamente
		  object.getConnection().setAutoCommit(false);

		  lIdDocumento = request.getModifyOtDoc25k().getIdDocumento();
		  lIdOt = request.getModifyOtDoc25k().getIdOt();
		  long lOptimistLock = request.getModifyOtDoc25k().getOptimistLock();

		  pOt = CenmanEmOrdenTrabajo.read(object.getConnection(), lIdOt);

		  // A result of 0 cancels the work order. Any other value takes the state from
		  // getOtStatus.
		  int iEstado = CenManEmWorkOrderHelper.comprobarDocs25K(lIdOt,object.getConnection(),object.getSession(),object.getRequest(), object.getBundle());

		  if(iEstado == 0){
		  		//La orden de trabajo pasa a estado cancelado
			  	strCodEstado = CenManShared.getManOtEstadoCanc();
			  	booCambiarEstado = true;
			  	booCancelarOt = true;
		  }else{
			  strCodEstado =	getOtStatus(object,pOt);
		  	// Both branches set this flag, so the state, logbook and status history are written on
		  	// every validation.
		  	booCambiarEstado = true;
		  }
		  if(booCambiarEstado){
			  pOt.setCodEstado(strCodEstado);

			  // The reason code is cleared on every state change, including cancellation.
			  pOt.setNullCodMotivo();

			  // The lock value comes from the request. It is replaced after the update so the
			  // response returns the current value.
			  pOt.setOptimistLock(lOptimistLock);
			  pOt.setUpdateDateExtended( new Date( System.currentTimeMillis() ) );
			  pOt.setUpdateProgram(this.getClass().getName());
			  pOt.setUpdateUser( String.valueOf(request.getUser().getId()) );

			  pOt.update(object.getConnection());

			  //Se añade una entrada al logbook de la orden de trabajo
			  CenManEmWorkOrderHelper.insertLogBook(pOt, object.getRequest(), object.getConnection());

			  //Se añade una entrada en la tabla de estados de esta orden de trabajo
			  CenmanEmOtEstados pOtEstados = new CenmanEmOtEstados();
			  // The new id is taken before any field is set and before the insert.
			  pOtEstados.newId(object.getConnection());
			  pOtEstados.setCreateDate( new Date( new java.util.Date().getTime() )   );
			  pOtEstados.setUpdateDate( new Date( new java.util.Date().getTime() )   );
			  // The status history records the session user as updater and responsible. The work
			  // order itself records the request user.
			  pOtEstados.setUpdateUser( String.valueOf(object.getSession().getUser().getId()) );
			  pOtEstados.setUpdateProgram( this.getClass().getName() );
			  pOtEstados.setIdOt(lIdOt);
			  pOtEstados.setFecEstadoTs( new Timestamp( new java.util.Date().getTime() ) );
			  pOtEstados.setCodEstado( strCodEstado );
			  pOtEstados.setNullCodMotivo();
			  pOtEstados.setCodResponsable( String.valueOf( object.getSession().getUser().getId() ) );
			  pOtEstados.insert( object.getConnection());

			  lOptimistLock = pOt.getOptimistLock();
		  }

		  //Si procede cancelar la orden de trabajo
		  if(booCancelarOt){
		  	// Cancellation runs after the state change and the history row, in the same
		  	// transaction and before the commit.
		  	cancelarOt(pOt, object.getConnection(), request);
		  }

		  ICenManEmOtDocInt25kValidateResult result = new CenManEmOtDocInt25kValidateResultDOMImpl();

		  rModify = new ICenManEmOtDocInt25kValidateResult.ModifyOtDoc25k();
		  rModify.setIdDocumento(lIdDocumento);
		  rModify.setIdOt(lIdOt);
		  rModify.setOptimistLock(lOptimistLock);

		  result.setModifyOtDoc25k(rModify);

		  // The result is attached only after the commit succeeds.
		  object.getConnection().commit();
		  object.setBusinessObject(result);
	  } catch(InvalidRequest  e){
		  log.info("Error InvalidRequest:" + e.getStackTrace());
		  treatXmlFormatException(e);
	  } catch(InvalidResult  e){
		  log.info("Error InvalidResult:" + e.getStackTrace());
		  treatXmlFormatException(e);
	  } catch(InvalidValueFormatException  e){
		  log.info("Error InvalidValueFormatException:" + e.getStackTrace());
		  treatXmlFormatException(e);
	  } catch(MissingMandatoryFieldException  e){
		  log.info("Error MissingMandatoryFieldException:" + e.getStackTrace());
		  treatXmlFormatException(e);
	  } catch ( Exception e){
		  log.info("Error :" + e.getStackTrace());
		  treatXmlFormatException(e);
	  }

  }



  /**
   * This method cancels a work order.
   * @param pOt CenmanEmOrdenTrabajo BO.
   * @param conn this connection will be associated to a transaction object. It should be used in every instance of persistence methods.
   * @param request The request BO.
   * @exception InvalidRequest
   * @exception SQLException
   * @exception BusinessRuleException
   * @exception GcgcCorruptedRegisterException
   * @exception GcqsQuerySystemException
   * @exception InvalidResult
   * @exception InvalidValueFormatException
   * @exception MissingMandatoryFieldException
   */
  private void cancelarOt(CenmanEmOrdenTrabajo pOt, Connection conn,Request request)
    throws InvalidRequest        , SQLException        ,
           BusinessRuleException , GcgcCorruptedRegisterException, GcqsQuerySystemException,
           InvalidResult         , InvalidValueFormatException,
           MissingMandatoryFieldException{
	  	  CenmanEmAccionMantenimiento pAm = null;
	  	  CenmanEmAcMtoGenPeriod pAmGenPeriod = null;
	  	  CenmanEmAcMtoGenContador pAmGenContador = null;
	  	  CenmanEmAcMtoGenCaso pAmGenCaso = null;
	  	  CenmanEmAcMtoGenMedida pAmGenMedida = null;
	  	  ResourceBundle resourceBundle = ResourceBundle.getBundle( "com.cydenex.ocen.util.bundle.CenManResourceBundle",
                  															   new java.util.Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));

	  	  // A work order with no maintenance action needs nothing more here.
	  	  if (!pOt.isNullIdAccionMto()) {
	  		//Si no encuentra el registro se produce una excepción con código -100 y el mensaje "CantFindEntity"
	  		  pAm = CenmanEmAccionMantenimiento.read(conn, pOt.getIdAccionMto());
	  		if (null == pAm) {
	  			// The error code is -100 with the message looked up under CantFindEntity in the
	  			// request's locale.
	  			throw new BusinessRuleException(resourceBundle.getString(_CANT_FIND_ENTITY),-100L);
	  		}
	  		  // With a task number of 0, each generation type whose flag is set is cancelled in
	  		  // turn. Several flags may be set on one action. With any other task number, only the
	  		  // in-progress work order is cleared on the action.
	  		  if (pAm.getNumTarea() == 0) {
	  			  if (pAm.getFlgGenPeriod()) {
	  				  //metodo generico para cancelar mantenimientos periodicos
	  				  CenManEmOtCancelUpdateService.cancelPeriodicAccMto (pAmGenPeriod, pAm, pOt, conn, resourceBundle, request);

	  				  // For the variable update type, the generation date is always recomputed
	  				  // from the working calendar.
	  				  if  (pAm.getTipoActualiz().equals(CenManShared.getManVariableTipActualizMaintenanceAction())) {
	  					  pAmGenPeriod = CenmanEmAcMtoGenPeriod.read(conn, pAm.getIdAccionMto());
	  					CenManEmWorkingCalendarHelper.updateGenDateByCalendarPeriod(pAm, pAmGenPeriod, request, resourceBundle, conn);
	  					  pAm.update(conn);
	  					  pAmGenPeriod.update(conn);
	  				  }
	  				  else if (pAm.getTipoActualiz().equals(CenManShared.getManFijaTipActualizMaintenanceAction())) {
	  					//si al cerrar la OT se ha cerrado despues de fecha generacion, si no se queda con la fecha que
	  					  //habia
	  					  pAmGenPeriod = CenmanEmAcMtoGenPeriod.read(conn, pAm.getIdAccionMto());
	  					  // The next generation date is the reference date plus canPeriodo units
	  					  // of undPeriodo. For example, a reference date plus 3 of the period
	  					  // unit. The cast to int drops any fraction.
	  					  Date ldFecGen = new Date(CenManDatesHelper.addDateType(pAmGenPeriod.getFecReferencia(),
	  							  														(int)pAmGenPeriod.getCanPeriodo(),
	  							  														pAmGenPeriod.getUndPeriodo()).getTime());
	  					  // For the fixed update type, the date is recomputed only when the order
	  					  // has a real end time and that time is after the computed date.
	  					  // Otherwise the stored date stays.
	  					  if (!pOt.isNullFecRealFinalTs() && pOt.getFecRealFinalTs().after(ldFecGen)) {
		  					CenManEmWorkingCalendarHelper.updateGenDateByCalendarPeriod(pAm, pAmGenPeriod, request, resourceBundle, conn);
		  					  pAm.update(conn);
		  					  pAmGenPeriod.update(conn);
	  					  }
	  				  }
	  			  }
	  			  if (pAm.getFlgGenContad()) {
	  				  //cancelamos las de contador
	  				  CenManEmOtCancelUpdateService.cancelCountAccMto(pAmGenContador, pAm, conn, resourceBundle, request);

	  				  //cancelamos el idOtCurso si lo tiene el mantenimiento
	  				  CenManEmOtCancelUpdateService.setNullOtCurse(pOt, pAm, conn,request);
	  			  }
	  			  if (pAm.getFlgGenMedida()) {
	  				  //cancelamos las de medida
	  				  CenManEmOtCancelUpdateService.cancelMeasureMentAccMto(pAmGenMedida, pAm, conn, resourceBundle);
	  				  //cancelamos el idOtCurso si lo tiene el mantenimiento
	  				  CenManEmOtCancelUpdateService.setNullOtCurse(pOt, pAm, conn,request);
	  			  }
	  			  if (pAm.getFlgGenCaso()) {
	  				  //cancelamos las de caso
	  				  CenManEmOtCancelUpdateService.cancelCaseAccMto(pAmGenCaso, pAm, conn, resourceBundle);
	  				  //cancelamos el idOtCurso si lo tiene el mantenimiento
	  				  CenManEmOtCancelUpdateService.setNullOtCurse(pOt, pAm, conn,request);
	  			  }
	  			  //comprobamos si esta accion de mantenimiento esta incluida dentro de otro mantenimiento
	  			  if (CenmanEmAcMtoComprendidas.countByCriteria(conn,"id_accion_mto ="+pAm.getIdAccionMto())!= 0) {
	  				  // This runs only when the action appears at least once in the
	  				  // included-actions table.
	  				  CenManEmOtCancelUpdateService.accMtoIncluded(pOt, pAm, resourceBundle, conn, request);
	  				  //cancelamos el idOtCurso si lo tiene el mantenimiento
	  				  CenManEmOtCancelUpdateService.setNullOtCurse(pOt, pAm, conn,request);
	  			  }

	  		  }//si Han desplegado una OT de este mantenimiento solo se cancela la AM
	  		  else {
	  			  // Here only the in-progress work order is cleared. The generation data is left
	  			  // untouched.
	  			  CenManEmOtCancelUpdateService.setNullOtCurse(pOt, pAm, conn,request);
	  		  }
	  	  }//si la Ot no es de Accion de Mantenimiento no se hace nada, ya ha sido cancelada y no dependia de accion de mantenimiento.
  }

  /**
   * This method will be called in case of an exception (SQL, Business, System, ...). The exception will be caught and analyzed to figure out the right exception to be thrown to the submit caller.
   * @param exc The exception that was thrown by the methods that execute the business logic.
   * @exception CenBusinessRuleException The final exception that must be thrown to the caller.
   */
  private static void treatXmlFormatException( Exception exc ) throws CenBusinessRuleException {
    // The locale comes from CenManEmInterfacesDataHelper, not from the request. The message is
    // always formatted with _INPUT (0) as its only argument, and the error code is -100.
    String strKEYERR = _INVALID_XML_FMT;
    ResourceBundle bundle = null;

    bundle = ResourceBundle.getBundle(  "com.cydenex.ocen.util.bundle.CenManResourceBundle",
													    new Locale (CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
													    			CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

    String strMESSAGE  = String_helper.format(bundle.getString( strKEYERR ),
                                              new Object[] {Integer.valueOf(_INPUT)});
    throw Exception_helper.convertToCenBusinessRuleException(exc,-100,strKEYERR,strMESSAGE);
  }

  /**
   * This method returns the state of a work-order. The state can be one of these ones:
   * CenManPlanifiedOTState, CenManSolicitedOTState, or the configured generation mode state
   * @param object ExecuteObject BO.
   * @param pOt CenmanEmOrdenTrabajo BO.
 * @throws BusinessRuleException
 * @throws SQLException
   * @return The state of the work order.
   */
  private String getOtStatus(ExecuteObject object,CenmanEmOrdenTrabajo pOt) throws SQLException, BusinessRuleException{
		String strRetorno=null;
		CenmanEmAccionMantenimiento pAm=null;
		List vAms= null;
		// The parameter is upper-cased before it is compared, so any letter case of the enabled
		// value turns this branch on.
		String strParamWoState = CenManMethodShared.readInstallationParameter(CenManShared.getManEnableOtAmPlanned(), object.getConnection());

		if(strParamWoState != null && strParamWoState.toUpperCase().equals(CenManShared.getManEnabled())){

			// A maintenance action whose in-progress order is this work order takes precedence. If
			// several match, the first one returned is used. If none match, the order's own action
			// is read.
			vAms= CenmanEmAccionMantenimiento.search(object.getConnection(),"ID_OT_CURSO = "+pOt.getIdOt(),null);
			if (vAms.isEmpty()){
				pAm = CenmanEmAccionMantenimiento.read(object.getConnection(), pOt.getIdAccionMto());
			}else{
				pAm = (CenmanEmAccionMantenimiento) vAms.get(0);
			}

			// When this branch is on, the state is only ever planned or requested.
			if (pAm.getFlgOtPlan()){
				strRetorno = CenManShared.getManOtEstadoPlanif();
			}else{
				strRetorno = CenManShared.getManOtEstadoSolic();
			}
		}else{
			// If the generation mode parameter is absent, the state defaults to planned. Otherwise
			// the parameter's text is used directly as the state code.
			if (CenManMethodShared.readInstallationParameter(CenManShared.getGenerationOtMode(), object.getConnection()) == null){
				strRetorno = CenManShared.getManOtEstadoPlanif();
			}else{
				strRetorno = CenManMethodShared.readInstallationParameter(CenManShared.getGenerationOtMode(), object.getConnection());
			}
	     }
		return strRetorno;
	}

  /**
   * This method returns the result object to serialize to the client.
   * @param object The object that contains all the data required to execute the business logic of the service.
   * @return The object to serialize that is the result of the service.
   */
  protected Result getResult(ExecuteObject object) throws CenBusinessRuleException{
	// This depends on executeBusiness having set strMETHOD on this same instance. It is null for
	// an unknown method or when no business object was set.
	Result result = null;

	if ("CENMAN.updateDocInt25k".equals(strMETHOD)) {
		result= (ICenManEmOtDocInt25kUpdateResult) object.getBusinessObject();
	}else if ("CENMAN.validateDocInt25k".equals(strMETHOD)) {
		result=(ICenManEmOtDocInt25kValidateResult) object.getBusinessObject();
	}
    return result;
  }


  /**
   * The operation asked by the caller.
   */
  private String strMETHOD=null;
  private static final String _CANT_FIND_ENTITY = "CantFindEntity";
  
}
