/*
 * Closes a batch of rounds named in the request, one at a time, on a connection with auto-commit
 * off that is committed after each round that closes. For each round the code checks whether it
 * may be closed. If the round was not closed before, it advances the generation data of its
 * template: periodic, counter, measure, case and included templates. It then marks the round
 * closed, writes a state history row, and can replan costs and send mail. When an installation
 * parameter allows it, the readings taken in each round are checked against their alarms and work
 * requests are inserted, reading values over a second pooled connection. The ids of closed and
 * skipped rounds go into the result.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsRequestData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementReadingsData;
import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdmMedEnum;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdmUbicacion;
import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.persistence.CenbdtUnidad;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManDatesHelper;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantComprendidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenCaso;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenContador;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenMedida;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantillas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaMedidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaTareasRutinas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolicitudTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmOtCloseUpdateResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtCloseUpdateRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtCloseUpdateResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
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
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Service used to close a list of rounds, updating the generation data
 * of their maintenance action templates and, when configured, creating
 * work requests from the measurements taken in the round.
 */
public class CenManEmRoundCloseUpdateService extends CenManStandardService {


	/**
	 * Shared static logger. closeCountAccMto assigns it, and getMeasureValue then writes trace
	 * through it, so getMeasureValue depends on that assignment having run earlier.
	 */
	private static Log log = null;

	/**
	 * Pool profile name of the separate connection that makeReading borrows to fetch measurement
	 * readings.
	 */
	private static final String _DB_PROFILE_BDI = "dbcenbdi";
	/**
	 * Bundle key of the generic failure message; the formatted text gets 0 as its only argument,
	 * and some conversions pass the key itself as the message.
	 */
	private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";
	/**
	 * Company sequence id fixed in both installation parameter lookups, so parameters are always
	 * read for company 1.
	 */
	private static final long _ID_SECUENCIAL_EMPRESA = 1L;
	/**
	 * Bundle key of the error raised when an installation parameter has no row or more than one
	 * row.
	 */
	private static final String _NOT_EXIST_PARAMETER = "ErrorParametroNoEsta";
	/**
	 * Bundle key of the error raised whenever a round, template or generation row read returns
	 * null.
	 */
	private static final String _CAN_NOT_FIND_ENTITY = "CantFindEntity";
	/**
	 * Bundle keys of the labels that generateRequest writes into the work request description, in
	 * the order round, measure, value, unit, breached alarm and comments.
	 */
	private static final String _RONDA = "Ronda";
	private static final String _MEDIDA = "Medida";
	private static final String _VALOR = "Valor";
	private static final String _UNIDAD = "Unidad";
	private static final String _ALARMA_INCUMPLIDA = "AlarmaIncumplida";
	private static final String _COMENTARIOS = "Comentarios";

/**
 * Executes the business logic, converting any error into a CenBusinessRuleException.
 */
	
	protected void executeBusiness(ExecuteObject object)
	throws CenBusinessRuleException {
		// CenBusinessRuleException passes through as it is. BusinessRuleException is wrapped with
		// code -100, and its description is used as both key and message. Any other error is
		// logged and converted with the generic key and message.
		try {
			executeBusinessImpl(object);
		} catch (CenBusinessRuleException cexc) {
			throw cexc;
		} catch (BusinessRuleException ex) {
			throw new CenBusinessRuleException(
				-100,
				ex.getErrorDescription(),
				ex.getErrorDescription());

		} catch (Exception exc) {
			Log.getInstance().error(exc.toString());
			// The generic message is the bundle text for _ERROR_METHOD formatted with the single
			// argument 0.
			String strKEY = _ERROR_METHOD;
			String strMessage =
				String_helper.format(
					object.getBundleValue(strKEY),
					new Integer(0));
			throw Exception_helper.convertToCenBusinessRuleException(
				exc,
				-100,
				strKEY,
				strMessage);
		}
	}

/**
 * Closes every round of the request and stores the closed and not closed ids in the result.
 */
		protected void executeBusinessImpl(ExecuteObject object) throws BusinessRuleException,SQLException,
		InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException, GcqsQuerySystemException {
		ICenManEmOtCloseUpdateRequest request = (ICenManEmOtCloseUpdateRequest) object.getRequest();
		ICenManEmOtCloseUpdateResult.Global rGlobal = null;
		ICenManEmOtCloseUpdateResult.Global.OtClosed rOtClosed = null;
		ICenManEmOtCloseUpdateResult.Global.OtNotClosed rOtNotClosed = null;

		ICenManEmOtCloseUpdateRequest insertRequest = null;
		// The result is filled during the loop but handed to the ExecuteObject only after every
		// round is processed, so a failure part way through stores no business object.
		ICenManEmOtCloseUpdateResult result = (ICenManEmOtCloseUpdateResult) new CenManEmOtCloseUpdateResultDOMImpl();

		insertRequest = (ICenManEmOtCloseUpdateRequest) request;
		// Mandatory fields are validated before any database work, so a malformed request fails
		// without touching the connection.
		insertRequest.validateMandatoryFields();

		CenmanEmRondas pCenmanEmRonda = null;
		CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriod = null;
		CenmanEmPlantGenContador pCenmanEmPlantGenContador = null;
		CenmanEmPlantGenCaso pCenmanEmPlantGenCaso = null;
		CenmanEmPlantGenMedida pCenmanEmPlantGenMedida = null;
		CenmanEmPlantillas pCenmanEmPlantilla = null;
		Long loIdRound = null;
		boolean flgReplanificar=false;
		boolean boSeguir = false;
		boolean boSeguirAccmto = false;
		ICenManEmOtCloseUpdateRequest.Global global = null;
		ICenManEmOtCloseUpdateRequest.Global.IdOtClose idOtClose = null;
		ResourceBundle resourceBundle = object.getBundle();
		String strComentarios = null;
		// Holds -1 until the parameter is read. After that it holds the parameter value, where 0
		// means the parameter has no value and only positive values trigger incident generation.
		long lonGenInc = -1;
		
	
	
		try {
	 		
	 			// With auto-commit off, a round's updates are grouped and committed right after
	 			// that round. The rollbacks in the catch blocks therefore undo only work done
	 			// since the last commit, and rounds already committed stay closed.
	 			object.getConnection().setAutoCommit(false);
	 			global = insertRequest.getGlobal();
			int nElementSize=global.getIdOtCloseCount();
			rGlobal=new ICenManEmOtCloseUpdateResult.Global();
			rOtClosed = new ICenManEmOtCloseUpdateResult.Global.OtClosed();
			rOtNotClosed=new ICenManEmOtCloseUpdateResult.Global.OtNotClosed();
			// Read once before the loop. If the parameter row is missing or duplicated, the whole
			// request fails before any round is touched.
			lonGenInc = checkParametrizationInstalationGenInc(object.getConnection(), object.getBundle());
			// Rounds are handled in request order. nElementSize also tells closeVerifications
			// whether a failed check throws (a single round) or only skips the round (several
			// rounds).
			for(int nCount=0; nCount<nElementSize; nCount++){
				idOtClose=global.getIdOtClose(nCount);
				loIdRound = idOtClose.getIdOt();
				flgReplanificar=idOtClose.getReplanificarCosts();
				strComentarios=idOtClose.getObservaciones();				
	
	
				pCenmanEmRonda = CenmanEmRondas.read(object.getConnection(), loIdRound);
				// A round id that cannot be read aborts the whole request, not just this entry.
				if (null == pCenmanEmRonda) {
					throw new BusinessRuleException(resourceBundle.getString(_CAN_NOT_FIND_ENTITY), -100);
				}
				// For the actions work type, the real start and end are taken from the round's
				// task dates before the checks, so the real-date check in closeVerifications sees
				// them. They are stored only if the round is updated further down.
				if (pCenmanEmRonda.getIdTipoTbjo() == CenManShared.getManTipoTbjoAcciones()) {
					setRealDatesFromTasks(pCenmanEmRonda, object.getConnection());
				}
				boSeguir = true;
				boSeguirAccmto = true;
				// boSeguir decides whether the round gets closed. boSeguirAccmto is false when the
				// round's history already holds a closed state; that skips the template updates
				// but does not stop the round update below.
				boSeguir = closeVerifications(pCenmanEmRonda, loIdRound, request, resourceBundle, object.getConnection(), nElementSize);
				boSeguirAccmto = closeVerificationsAccMto(loIdRound, object.getConnection());
				if (boSeguirAccmto == true) {
					// Template generation data is advanced only when the round has no earlier
					// closed state, has a template, and passed the checks.
					if (pCenmanEmRonda.isNullIdPlantilla() == false) {
						if (boSeguir == true) {
							pCenmanEmPlantilla = CenmanEmPlantillas.read(object.getConnection(), pCenmanEmRonda.getIdPlantilla());
							if (null == pCenmanEmPlantilla) {
								throw new BusinessRuleException(resourceBundle.getString(_CAN_NOT_FIND_ENTITY), -100);
							}
							/* Generation data is only updated for templates without a task number */
							if (pCenmanEmPlantilla.getNumTarea() == 0) {
								// closePeriodicAccMto reads the period row by itself, so the null
								// period object passed here has no effect. The template it returns
								// is what the update-type tests below inspect.
								if (pCenmanEmPlantilla.getFlgGenPeriod()) {
									pCenmanEmPlantilla = closePeriodicAccMto(pCenmanEmPlantGenPeriod, pCenmanEmPlantilla, pCenmanEmRonda, object.getConnection(), resourceBundle, request);
									// Variable update type: the period row is read fresh, adjusted
									// together with the template by the calendar helper, and both
									// rows are saved.
									if (pCenmanEmPlantilla.getTipoActualiz().equals(CenManShared.getManVariableTipActualizMaintenanceAction())) {
										
										pCenmanEmPlantGenPeriod = CenmanEmPlantGenPeriod.read(object.getConnection(), pCenmanEmPlantilla.getIdPlantilla());
										CenManEmWorkingPlantCalendarHelper.updateGenDateByCalendarPeriod(pCenmanEmPlantilla,pCenmanEmPlantGenPeriod,request,resourceBundle,object.getConnection());
										pCenmanEmPlantilla.update(object.getConnection());
										pCenmanEmPlantGenPeriod.update(object.getConnection());
									}
									else if(pCenmanEmPlantilla.getTipoActualiz().equals(CenManShared.getManFijaTipActualizMaintenanceAction()))
									{
										pCenmanEmPlantGenPeriod = CenmanEmPlantGenPeriod.read(object.getConnection(), pCenmanEmPlantilla.getIdPlantilla());
										// Fixed update type: the due date is the reference date
										// plus one period, e.g. reference 1 March with 2 months
										// gives 1 May. Only when the round really ended after that
										// date is the template adjusted by the calendar helper and
										// saved; the period row is not saved in this branch.
										Date ldFecGen	= new java.sql.Date(CenManDatesHelper.addDateType(pCenmanEmPlantGenPeriod.getFecReferencia(), 
												new Long(pCenmanEmPlantGenPeriod.getCanPeriodo()).intValue(), 
												pCenmanEmPlantGenPeriod.getUndPeriodo()).getTime());
	
										if (pCenmanEmRonda.getFecRealFinalTs().after(ldFecGen)) {
											pCenmanEmPlantGenPeriod = CenmanEmPlantGenPeriod.read(object.getConnection(), pCenmanEmPlantilla.getIdPlantilla());
											CenManEmWorkingPlantCalendarHelper.updateGenDateByCalendarPeriod(pCenmanEmPlantilla, pCenmanEmPlantGenPeriod, request, resourceBundle, object.getConnection());
											pCenmanEmPlantilla.update(object.getConnection());
										}
									}								
								}
								// Each flagged generation kind runs its own update and then
								// setNullOtCurse. That call clears the template's ongoing round
								// when it is this round and returns a fresh read, so the next
								// block works on that copy.
								if (pCenmanEmPlantilla.getFlgGenContad()) {
									closeCountAccMto(pCenmanEmRonda, pCenmanEmPlantGenContador, pCenmanEmPlantilla, object.getConnection(), resourceBundle,object.getRequest());
									pCenmanEmPlantilla = setNullOtCurse(pCenmanEmRonda, pCenmanEmPlantilla, object.getConnection(), request);
								}
								if (pCenmanEmPlantilla.getFlgGenMedida()) {
									closeMeasureMentAccMto(pCenmanEmPlantGenMedida, pCenmanEmPlantilla, object.getConnection(), resourceBundle);
									pCenmanEmPlantilla = setNullOtCurse(pCenmanEmRonda, pCenmanEmPlantilla, object.getConnection(), request);
								}
								if (pCenmanEmPlantilla.getFlgGenCaso()) {
									closeCaseAccMto(pCenmanEmPlantGenCaso, pCenmanEmPlantilla, object.getConnection(), resourceBundle);
									pCenmanEmPlantilla = setNullOtCurse(pCenmanEmRonda, pCenmanEmPlantilla, object.getConnection(), request);
								}
								// Templates listed as included under this one (rows whose
								// ID_PLANTILLA is this template) get their own generation data
								// recalculated through accMtoIncluded.
								if (CenmanEmPlantComprendidas.countByCriteria(object.getConnection(),"ID_PLANTILLA ="+pCenmanEmPlantilla.getIdPlantilla())!=0) {
									accMtoIncluded(pCenmanEmRonda, pCenmanEmPlantilla, resourceBundle, object.getConnection(), request);
									pCenmanEmPlantilla = setNullOtCurse(pCenmanEmRonda, pCenmanEmPlantilla, object.getConnection(), request);
								}
							}
							else {
								// Templates with a task number keep their generation data; only
								// the link to the ongoing round is cleared.
								pCenmanEmPlantilla = setNullOtCurse(pCenmanEmRonda, pCenmanEmPlantilla, object.getConnection(), request);
	
							}
						}
					}
				}
				// Closing the round sets the audit fields and the closed state. The close date is
				// set only if none exists, the print flag is set and the out-of-term flag is
				// cleared. Observations are replaced only when the request carries comments.
				if (boSeguir == true) {
					pCenmanEmRonda.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
					pCenmanEmRonda.setUpdateUser(String.valueOf(request.getUser().getId()));
					pCenmanEmRonda.setUpdateProgram(this.getClass().getName());
					pCenmanEmRonda.setCodEstado(CenManShared.getManOtEstadoCerr());
					
					if(pCenmanEmRonda.isNullFecCierreOt())
						pCenmanEmRonda.setFecCierreOtExtended(new java.sql.Date(new java.util.Date().getTime()));
					
					pCenmanEmRonda.setFlgTipoImpresion(true);
					pCenmanEmRonda.setFlgFueraPlazo(false);
					
					if(strComentarios!=null)
						pCenmanEmRonda.setObservaciones (strComentarios);					
	
					pCenmanEmRonda.update(object.getConnection());
					
					// The history row copies the round's reason code, or stays null when the round
					// has none.
					storeLog(object.getConnection(), loIdRound, request, pCenmanEmRonda.getCodMotivo());
					
					/* Only when the OPMT rounds integration is enabled */
					if (checkParametrizationInstalation(object.getConnection(), object.getBundle(), CenManShared.getManIntegracionOPMTRondas())) {
						// Reached only when the integration parameter exists exactly once and is
						// enabled. A missing or duplicated row makes the check throw before this
						// round is committed.
						CenManEmRondaHelper.insertLookBook(object, pCenmanEmRonda, CenManShared.getManOtEstadoCerr());
					}
					// The closed id is recorded before the optional replanning and the commit,
					// since both of those still belong to this round's transaction.
					rOtClosed = new ICenManEmOtCloseUpdateResult.Global.OtClosed();
					rOtClosed.setIdOtClosed(loIdRound);
					rGlobal.addOtClosed(rOtClosed);
					
	
	/* Si flgReplanificar esta activo se realiza el replanificar de costes */
	Log.getInstance().info("Replanificar:" + flgReplanificar);
	
					// Cost replanning runs inside the same transaction, so its changes are
					// committed together with the round closure.
					if(flgReplanificar){
						CenManEmReplanningActionHelper.recalculateMaintenanceActionData(loIdRound, object);	
					}
	
					/** SE CONFIRMA!! */
					object.getConnection().commit();		
					// The round is committed just before this call, so the mail is sent only after
					// the closure has been stored.
					CenManEmRoundCancelUpdateService.enviarCorreo(pCenmanEmRonda, CenManShared.getManOtEstadoCerr(),object);
				}else{
					// In a multi-round request, a round that fails the checks is reported as not
					// closed instead of aborting the batch.
					rOtNotClosed=new ICenManEmOtCloseUpdateResult.Global.OtNotClosed();
					rOtNotClosed.setIdOtNotClosed(loIdRound);
					rGlobal.addOtNotClosed(rOtNotClosed);				
				}
				// Incident generation runs for every round in the loop, closed or not, whenever
				// the parameter is positive. Its inserts are committed by the next round's commit
				// or by the final one.
				if(lonGenInc>0){
					generarIncidencias(loIdRound, lonGenInc, object);
				}
			}
			// The final commit covers work done after the last per-round commit, such as the
			// incident requests of the last round.
			object.getConnection().commit();
			result.setGlobal(rGlobal);			
			object.setBusinessObject(result);
		}catch (SQLException sqle) {
			// Database errors roll back uncommitted work and are rethrown unchanged;
			// executeBusiness wraps them later.
			Log.getInstance().error(sqle.toString());
			object.getConnection().rollback();
			throw sqle;
		} catch ( BusinessRuleException e ) {
			// Business rule errors propagate unchanged for executeBusiness to wrap with code -100.
			throw e;
		} 	catch(Exception ex){
			// Any other error rolls back uncommitted work and is converted with the generic key
			// and message.
			Log.getInstance().error(ex.toString());
			object.getConnection().rollback();						
			String strKEY = _ERROR_METHOD;
			String strMESSAGE = String_helper.format(object.getBundleValue(strKEY) , new Integer(0));
			throw Exception_helper.convertToCenBusinessRuleException(ex,-100, strKEY, strMESSAGE);
		 }
	}




/**
 * Clears the work order in course of the template when it is the given round,
 * recalculating the duration hours when enabled by installation parameter.
 */
	public static CenmanEmPlantillas setNullOtCurse(CenmanEmRondas pCenmanEmRonda, CenmanEmPlantillas pCenmanEmPlantilla,
		Connection conn, Request request)
		throws SQLException, InvalidRequest, GcgcCorruptedRegisterException, BusinessRuleException {
		double loHrsDuracion		= 0D;
		double loHrsDuracionOt	= 0D;

		// Acts only when the template's ongoing round is this round. Otherwise the template is
		// returned exactly as passed, and nothing is saved.
		if (pCenmanEmPlantilla.getIdOtCurso() == pCenmanEmRonda.getIdRonda()) {

			Log.getInstance().trace("Se va a poner a Nulo el ID_OT para la AM"+pCenmanEmPlantilla.getCodAccionMto() +"con COD_ESTADO: "+ pCenmanEmPlantilla.getCodEstado());

			pCenmanEmPlantilla.setNullIdOtCurso();
			pCenmanEmPlantilla.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
			pCenmanEmPlantilla.setUpdateUser(String.valueOf(request.getUser().getId()));
			pCenmanEmPlantilla.setUpdateProgram(request.getClass().getName());
			// When the installation parameter enables it, the template duration is blended with
			// this round's real duration. A non-zero value wins over a zero one, and two non-zero
			// values are averaged, e.g. template 4 h and round 6 h give 5 h. Both zero stay 0.
			String lsParamIns = CenManMethodShared.readInstallationParameter(CenManShared.getManEnableCalcHoursAM(), conn);
			if (lsParamIns.equals(CenManShared.getManEnabled())) {
				
				// A round missing either real date counts as zero hours in the blend.
				if((pCenmanEmRonda.isNullFecRealInicioTs() == false) && (pCenmanEmRonda.isNullFecRealFinalTs() == false)){
					loHrsDuracionOt	= CenManDatesHelper.calculateNumberOfHours(pCenmanEmRonda.getFecRealInicioTs(), pCenmanEmRonda.getFecRealFinalTs());
				}
				else{
					loHrsDuracionOt	= 0D;
				}
				
				
				if ((loHrsDuracionOt == 0D) && (!(pCenmanEmPlantilla.getHrsDuracion() == 0D))) {
					loHrsDuracion = pCenmanEmPlantilla.getHrsDuracion();
				} else if ((!(loHrsDuracionOt == 0D)) && (pCenmanEmPlantilla.getHrsDuracion() == 0D)) {
					loHrsDuracion = loHrsDuracionOt;
				} else {
					loHrsDuracion = (pCenmanEmPlantilla.getHrsDuracion() + loHrsDuracionOt) / 2D;
				}
				pCenmanEmPlantilla.setHrsDuracion(loHrsDuracion);
			}
			// The template is saved and then read back, so the caller continues with the stored
			// row rather than the modified instance.
			pCenmanEmPlantilla.update(conn);
			pCenmanEmPlantilla = CenmanEmPlantillas.read(conn, pCenmanEmPlantilla.getIdPlantilla());
		}
		return pCenmanEmPlantilla;
	}




/**
 * Checks whether the round can be closed. With a single round an error is thrown,
 * otherwise the round is just skipped.
 */
	private boolean closeVerifications(CenmanEmRondas pCenmanEmRonda, Long loIdRound, Request request, ResourceBundle resourceBundle, Connection conn,int nElementSize)
	throws InvalidRequest, SQLException, GcqsQuerySystemException, MissingMandatoryFieldException, InvalidResult, InvalidValueFormatException,
	BusinessRuleException,GcgcCorruptedRegisterException{
		boolean boSeguir = true;
		// The round number modulo 100 is 0 for numbers such as 4500. For those rounds, any related
		// order counted by the query as neither closed nor cancelled blocks the close. The query
		// runs for every round, whatever the remainder.
		long loModNumOt = pCenmanEmRonda.getNumOt() % 100;
		long loNumOts = obtainCountAuxOtCancel(loIdRound, pCenmanEmRonda.getNumOt(), conn, request, resourceBundle);
		
		if (boSeguir == true) {
			if ((loModNumOt == 0) && (loNumOts > 0)) {
				// With a single round in the request, a failed check becomes an error. In a batch
				// the round is only skipped and reported as not closed.
				if(nElementSize==1){
					throw new BusinessRuleException(resourceBundle.getString("ErrorNotAllAssAreClosed"), -100);
				}else{
					boSeguir = false;
				}			
			}
			// This state check throws even in a batch. A round must be in the realized state
			// unless it is of the actions work type.
			if((!(pCenmanEmRonda.getCodEstado().equals(CenManShared.getManOtEstadoReali())))&&
				(!(pCenmanEmRonda.getIdTipoTbjo()==CenManShared.getManTipoTbjoAcciones()))){
				throw new BusinessRuleException(resourceBundle.getString("ErrEstRonda"), -100);
			}
	/** Checkeo existencia de fechas Reales */
			if ((pCenmanEmRonda.isNullFecRealInicioTs() == true) || (pCenmanEmRonda.isNullFecRealFinalTs() == true)) {
				// Both real dates must be present. With a single round, the error text depends on
				// the work type: actions, round, or any other type.
				if(nElementSize==1){
					String error = "";
					if(pCenmanEmRonda.getIdTipoTbjo()==CenManShared.getManTipoTbjoAcciones()){
						error = resourceBundle.getString("ErrorNotCompletedFieldsAction");
					}else if(pCenmanEmRonda.getIdTipoTbjo()==CenManShared.getTipoTbjoRonda()){
						error = resourceBundle.getString("ErrorNotCompletedFieldsRound");
					}else{
						error = resourceBundle.getString("ErrorNotCompletedFields");
					}		
					throw new BusinessRuleException(error, -100);
				}else{
					boSeguir = false;
				}
			}
		}
		return boSeguir;
	}




/**
 * Method that checks whether the round has already been closed before.
 * @param loIdRound the id ot.
 * @param conn. the Connection to be used in this method.
 * @throws SQLException if an error ocurrs
 * @throws CenBusinessRuleException.
 * @return boolean.
 */
	private boolean closeVerificationsAccMto(Long loIdRound,Connection conn) throws SQLException, CenBusinessRuleException{

		boolean boSeguirAccmto = true;

		// Counts this round's history rows that carry the closed state code. Any match means it
		// was closed before, and the caller then skips advancing the template generation data.
		if (CenmanEmRondaEstados.countByCriteria(conn,"ID_RONDA ="+loIdRound.longValue() + " and cod_estado='"+CenManShared.getManOtEstadoCerr()+"'")!=0) {
			boSeguirAccmto = false;
		}
		return boSeguirAccmto;
	}



/**
 * Updates the templates included in the given template.
 */
	public static void accMtoIncluded(CenmanEmRondas pCenmanEmRonda, CenmanEmPlantillas pCenmanEmPlantilla,
		ResourceBundle resourceBundle, Connection conn, Request request)
		throws InvalidRequest, SQLException, GcqsQuerySystemException, DeviceException, MissingMandatoryFieldException, InvalidResult, InvalidValueFormatException,
		BusinessRuleException, GcgcCorruptedRegisterException {

		long loIdAccMtoParent;
		// Periodic templates dispatch on update type: fixed goes to accMtoIncludedFixes and
		// variable goes to accMtoIncludedVariable. Other types update no included template here.
		if (pCenmanEmPlantilla.getFlgGenPeriod()) {
			if (pCenmanEmPlantilla.getTipoActualiz().equals(CenManShared.getManFixesMaintenanceActionUpdateTypeCode())) {
				loIdAccMtoParent = pCenmanEmPlantilla.getIdPlantilla();
				accMtoIncludedFixes(loIdAccMtoParent, pCenmanEmRonda, pCenmanEmPlantilla, resourceBundle, conn, request);
			} else if (pCenmanEmPlantilla.getTipoActualiz().equals(CenManShared.getManVariableMaintenanceActionUpdateTypeCode())) {
				accMtoIncludedVariable(pCenmanEmRonda, pCenmanEmPlantilla, resourceBundle, conn, request);
			}
		}
	
		// The counter branch runs independently of the periodic branch, so a template with both
		// flags updates its included templates both ways.
		if (pCenmanEmPlantilla.getFlgGenContad()) {
			loIdAccMtoParent = pCenmanEmPlantilla.getIdPlantilla();
			accMtoIncludedCount(loIdAccMtoParent, pCenmanEmPlantilla, resourceBundle, conn, request);
		}
	}

	/**
	 * Recursively updates the included templates with fixed periodic generation.
	 */
		public static void accMtoIncludedFixes(long loIdAccMtoParent, CenmanEmRondas pCenmanEmRonda,
			CenmanEmPlantillas pCenmanEmPlantilla, ResourceBundle resourceBundle, Connection conn, Request request)
			throws InvalidRequest, SQLException, GcqsQuerySystemException, DeviceException, MissingMandatoryFieldException, InvalidResult, InvalidValueFormatException,
			BusinessRuleException, GcgcCorruptedRegisterException {
	
			CenmanEmPlantComprendidas pCenmanEmPlantComprendidas = null;
			CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriod = null;
			CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriodParent = null;
			long intPeriod2 = 0;
			long intCanPeriod = 0;
			long loIdTemplateParent = 0;
			Vector vecIncluded = null;
	
			pCenmanEmPlantComprendidas = new CenmanEmPlantComprendidas();
			pCenmanEmPlantGenPeriod = new CenmanEmPlantGenPeriod();
			// For the inhibition check, the parent is the template of the current recursion level.
			// loIdAccMtoParent is only passed down unchanged.
			loIdTemplateParent = pCenmanEmPlantilla.getIdPlantilla();
			// Each row found names a template included in the current one; an empty result leaves
			// nothing to do at this level.
			vecIncluded = CenmanEmPlantComprendidas.search(conn, "ID_PLANTILLA=" + pCenmanEmPlantilla.getIdPlantilla(), "");
			if (vecIncluded.size() != 0) {
				for (int intCont = 0; intCont < vecIncluded.size(); intCont++) {
					pCenmanEmPlantComprendidas = (CenmanEmPlantComprendidas) vecIncluded.elementAt(intCont);
					// From here on, pCenmanEmPlantilla refers to the child, so every later use in
					// the loop body concerns the child.
					pCenmanEmPlantilla = CenmanEmPlantillas.read(conn, pCenmanEmPlantComprendidas.getIdPlantComp());
					if (null == pCenmanEmPlantilla) {
						throw new BusinessRuleException(resourceBundle.getString(_CAN_NOT_FIND_ENTITY), -100);
					}
					
					// The parent's period row is read again for each child. A missing parent row,
					// child template or child period row aborts with the not-found error.
					pCenmanEmPlantGenPeriodParent = CenmanEmPlantGenPeriod.read(conn, loIdTemplateParent);					
					if (null == pCenmanEmPlantGenPeriodParent) {
						throw new BusinessRuleException(resourceBundle.getString(_CAN_NOT_FIND_ENTITY), -100);
					}
					pCenmanEmPlantGenPeriod = CenmanEmPlantGenPeriod.read(conn, pCenmanEmPlantilla.getIdPlantilla());
					if (null == pCenmanEmPlantGenPeriod) {
						throw new BusinessRuleException(resourceBundle.getString(_CAN_NOT_FIND_ENTITY), -100);
					}
					// A child is updated only when it has no ongoing round and its next generation
					// date lies outside the parent's inhibition window. Its own included templates
					// are handled first, depth first.
					if ((pCenmanEmPlantilla.isNullIdOtCurso()==true)&&(verifyIntInhi(pCenmanEmPlantGenPeriod, pCenmanEmPlantGenPeriodParent, resourceBundle))){					
					
						
						accMtoIncludedFixes(loIdAccMtoParent, pCenmanEmRonda, pCenmanEmPlantilla, resourceBundle, conn, request);
	
						// Counts the periods elapsed from the child's reference date to the
						// round's real end, e.g. reference 1 Jan, 1 month, end 15 Mar gives 3.
						// Only a count above 1 moves the child's next generation date, here to
						// reference plus 3 months, i.e. 1 Apr.
						intPeriod2 = calculateNumPeriod(pCenmanEmRonda.getFecRealFinalTs(), pCenmanEmPlantGenPeriod.getFecReferencia(), new Long(pCenmanEmPlantGenPeriod.getCanPeriodo()).intValue(), pCenmanEmPlantGenPeriod.getUndPeriodo());
						intCanPeriod = pCenmanEmPlantGenPeriod.getCanPeriodo();
						String strUndPeriod = pCenmanEmPlantGenPeriod.getUndPeriodo();
						if (intPeriod2 > 1) {
							closePeriodicAccMtoOperations(pCenmanEmPlantGenPeriod, pCenmanEmPlantilla, pCenmanEmRonda, conn, resourceBundle, new Long(intCanPeriod).intValue(), strUndPeriod, new Long(intPeriod2).intValue(), CenManShared.getManFixesMaintenanceActionUpdateTypeCode(), request).update(conn);
						}
					}
	
				}
			}
	
	
	
		}
	
	/**
	 * Returns false when the next generation date falls inside the inhibition interval
	 * around the parent's next generation date, true otherwise.
	 */
		public static boolean verifyIntInhi(CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriod, CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriodParent, ResourceBundle resourceBundle) throws BusinessRuleException {
			Date dateInt1 = null;
			Date dateInt2 = null;
			Date dateFecProxGen = null;
			boolean booReturn = false;
	
			dateFecProxGen = pCenmanEmPlantGenPeriod.getFecProxGen();
			
			// The window runs from the parent's next generation date minus the inhibition value in
			// days to that date plus the value, both ends excluded. Parent 10 June with 3 gives 7
			// to 13 June, so a child at 12 June returns false and a child at 13 June returns true.
			dateInt1 = CenManMethodShared.addDaysDate(pCenmanEmPlantGenPeriodParent.getFecProxGen(), -new Long(pCenmanEmPlantGenPeriodParent.getValIntInhi()).intValue(), resourceBundle);
			
			dateInt2 = CenManMethodShared.addDaysDate(pCenmanEmPlantGenPeriodParent.getFecProxGen(), new Long(pCenmanEmPlantGenPeriodParent.getValIntInhi()).intValue(), resourceBundle);
			
			if(((dateFecProxGen.after(dateInt1))&&(dateFecProxGen.before(dateInt2)))){
				booReturn = false;
			}else{
				booReturn = true;
			}
			return booReturn;
		}	


/**
 * Recursively updates the included templates with variable periodic generation.
 */
	public static void accMtoIncludedVariable(CenmanEmRondas pCenmanEmRonda, CenmanEmPlantillas pCenmanEmPlantilla,
		ResourceBundle resourceBundle, Connection conn, Request request)
		throws InvalidRequest, SQLException, GcqsQuerySystemException, DeviceException, MissingMandatoryFieldException, InvalidResult, InvalidValueFormatException,
		BusinessRuleException, GcgcCorruptedRegisterException {

		CenmanEmPlantComprendidas pCenmanEmAcMtoComprendidas = null;
		CenmanEmPlantGenPeriod pCenmanEmAcMtoGenPeriod = null;
		int intPeriod2 = 0;
		int intCanPeriod = 0;
		Vector vecIncluded = null;
	

		pCenmanEmAcMtoComprendidas = new CenmanEmPlantComprendidas();
		pCenmanEmAcMtoGenPeriod = new CenmanEmPlantGenPeriod();

		// Included templates of the current one. A child with an ongoing round is skipped, and so
		// are its descendants.
		vecIncluded = CenmanEmPlantComprendidas.search(conn, "ID_PLANTILLA=" + pCenmanEmPlantilla.getIdPlantilla(), "");
		if (vecIncluded.size() != 0) {
			for (int intCont = 0; intCont < vecIncluded.size(); intCont++) {
				pCenmanEmAcMtoComprendidas = (CenmanEmPlantComprendidas) vecIncluded.elementAt(intCont);
				pCenmanEmPlantilla = CenmanEmPlantillas.read(conn, pCenmanEmAcMtoComprendidas.getIdPlantComp());
				if (null == pCenmanEmPlantilla) {
					throw new BusinessRuleException(resourceBundle.getString(_CAN_NOT_FIND_ENTITY), -100);
				}
				if (pCenmanEmPlantilla.isNullIdOtCurso()) {
					// Descendants are recalculated before the child itself.
					accMtoIncludedVariable(pCenmanEmRonda, pCenmanEmPlantilla, resourceBundle, conn, request);
					pCenmanEmAcMtoGenPeriod = CenmanEmPlantGenPeriod.read(conn, pCenmanEmPlantilla.getIdPlantilla());
					if (null == pCenmanEmAcMtoGenPeriod) {
						throw new BusinessRuleException(resourceBundle.getString(_CAN_NOT_FIND_ENTITY), -100);
					}
	
					// The elapsed count and the period quantity are passed on. For the variable
					// type, closePeriodicAccMtoOperations rebases the reference on the round's
					// real end and adds one period.
					intPeriod2 = calculateNumPeriod(pCenmanEmRonda.getFecRealFinalTs(), pCenmanEmAcMtoGenPeriod.getFecReferencia(), new Long(pCenmanEmAcMtoGenPeriod.getCanPeriodo()).intValue(), pCenmanEmAcMtoGenPeriod.getUndPeriodo());
					intCanPeriod = new Long(pCenmanEmAcMtoGenPeriod.getCanPeriodo()).intValue();
					String strUndPeriod = pCenmanEmAcMtoGenPeriod.getUndPeriodo();
	
					// A child without a next generation date is always recalculated. Otherwise it
					// is recalculated only when the round really ended after the child's reference
					// date. The returned template is then saved.
					if (pCenmanEmPlantilla.isNullFecProximaGen()) {
						closePeriodicAccMtoOperations(pCenmanEmAcMtoGenPeriod, pCenmanEmPlantilla, pCenmanEmRonda, conn, resourceBundle, intCanPeriod, strUndPeriod, intPeriod2, CenManShared.getManVariableMaintenanceActionUpdateTypeCode(), request).update(conn);
					} else {
						if (new java.sql.Date(pCenmanEmRonda.getFecRealFinalTs().getTime()).after(pCenmanEmAcMtoGenPeriod.getFecReferencia())) {
							closePeriodicAccMtoOperations(pCenmanEmAcMtoGenPeriod, pCenmanEmPlantilla, pCenmanEmRonda, conn, resourceBundle, intCanPeriod, strUndPeriod, intPeriod2, CenManShared.getManVariableMaintenanceActionUpdateTypeCode(), request).update(conn);
						}
					}
				}
			}
		}
	}


/**
 * Recursively updates the included templates with counter generation.
 */
	public static void accMtoIncludedCount(long loIdTempParent, CenmanEmPlantillas pCenmanEmPlantilla,
		ResourceBundle resourceBundle, Connection conn, Request request)
		throws InvalidRequest, SQLException, GcqsQuerySystemException, DeviceException, MissingMandatoryFieldException, InvalidResult, InvalidValueFormatException,
		BusinessRuleException, GcgcCorruptedRegisterException {

		CenmanEmPlantComprendidas pCenmanEmPlantComprendidas = null;
		CenmanEmPlantGenContador pCenmanEmPlantGenContador = null;
		CenmanEmPlantGenContador pCenmanEmPlantGenContadorParent = null;
		CenmanEmPlantillas pCenmanEmTemplateParent = null;
		Vector vecIncluded = null;
		long loIdAccionMtoParent;	


		pCenmanEmPlantComprendidas = new CenmanEmPlantComprendidas();
		pCenmanEmPlantGenContador = new CenmanEmPlantGenContador();

		// Taken before the loop, because pCenmanEmPlantilla is reassigned to each child; the
		// children of this level use it as their parent.
		loIdAccionMtoParent = pCenmanEmPlantilla.getIdPlantilla();
		vecIncluded = CenmanEmPlantComprendidas.search(conn, "ID_PLANTILLA=" + pCenmanEmPlantilla.getIdPlantilla(), "");
		if (vecIncluded.size() != 0) {
			for (int intCont = 0; intCont < vecIncluded.size(); intCont++) {
				pCenmanEmPlantComprendidas = (CenmanEmPlantComprendidas) vecIncluded.elementAt(intCont);
				pCenmanEmPlantilla = CenmanEmPlantillas.read(conn, pCenmanEmPlantComprendidas.getIdPlantComp());
				if (null == pCenmanEmPlantilla) {
					throw new BusinessRuleException(resourceBundle.getString(_CAN_NOT_FIND_ENTITY), -100);
				}
				// Only children without an ongoing round are visited, and each child's own
				// children are processed before it.
				if (pCenmanEmPlantilla.isNullIdOtCurso()) {
					accMtoIncludedCount(loIdAccionMtoParent, pCenmanEmPlantilla, resourceBundle, conn, request);
					pCenmanEmPlantGenContador = CenmanEmPlantGenContador.read(conn, pCenmanEmPlantilla.getIdPlantilla());
					if (null == pCenmanEmPlantGenContador) {
						throw new BusinessRuleException(resourceBundle.getString(_CAN_NOT_FIND_ENTITY), -100);
					}
					pCenmanEmPlantGenContadorParent = CenmanEmPlantGenContador.read(conn, loIdTempParent);
					if (null == pCenmanEmPlantGenContadorParent) {
						throw new BusinessRuleException(resourceBundle.getString(_CAN_NOT_FIND_ENTITY), -100);
					}
					pCenmanEmTemplateParent = CenmanEmPlantillas.read(conn, loIdTempParent);
					if (null == pCenmanEmTemplateParent) {
						throw new BusinessRuleException(resourceBundle.getString(_CAN_NOT_FIND_ENTITY), -100);
					}
					// The child's counter is rebased only when the parent's reference reading is
					// higher than the child's and the parent template has no next generation date.
					if (pCenmanEmPlantGenContadorParent.getValReferencia() > pCenmanEmPlantGenContador.getValReferencia() && pCenmanEmTemplateParent.isNullFecProximaGen()) {
	
						// The round passed on is the one named by the child's ongoing-round field.
						// Its real end date selects which counter reading is used.
						CenmanEmRondas pCenmanEmRonda = CenmanEmRondas.read(conn, pCenmanEmPlantilla.getIdOtCurso());
						closeCountAccMto(pCenmanEmRonda, pCenmanEmPlantGenContador, pCenmanEmPlantilla, conn, resourceBundle,request);
	
					}
				}
			}
		}
	}

/**
 * Updates the periodic generation data of the active templates sharing the maintenance action code.
 */
	public static CenmanEmPlantillas closePeriodicAccMto(CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriod,
		CenmanEmPlantillas pCenmanEmPlantilla, CenmanEmRondas pCenmanEmRonda, Connection conn,
		ResourceBundle resourceBundle, Request request)
		throws SQLException, BusinessRuleException, GcgcCorruptedRegisterException, InvalidRequest {

		long loSeconds = 0;
		long loHours = 0;
		
		int intDays = 0;
		int intPeriod2 = 0;
		int intCanPeriod = 0;
		Vector vecAsociadas = null;
		CenmanEmPlantillas pCenmanEmAcMtoAsoc = null;

		vecAsociadas = new Vector();

		// The period row is always read again from the template id, so the object passed in is
		// ignored.
		pCenmanEmPlantGenPeriod = CenmanEmPlantGenPeriod.read(conn, pCenmanEmPlantilla.getIdPlantilla());
		if (null == pCenmanEmPlantGenPeriod) {
			throw new BusinessRuleException(resourceBundle.getString(_CAN_NOT_FIND_ENTITY), -100);
		}

		// Whole days from the reference date to the round's real end. 1 Jan 00:00 to 11 Jan 12:00
		// gives 907200 s, 252 h and 10 days. A reference date after the end gives a negative
		// count.
		loSeconds = ((pCenmanEmRonda.getFecRealFinalTs().getTime())-(pCenmanEmPlantGenPeriod.getFecReferencia().getTime()))/1000;
		loHours = loSeconds/3600;
		intDays = new Long(loHours/24).intValue();
		
		
		intPeriod2 = calculateNumPeriod(pCenmanEmRonda.getFecRealFinalTs(), pCenmanEmPlantGenPeriod.getFecReferencia(), new Long(pCenmanEmPlantGenPeriod.getCanPeriodo()).intValue(), pCenmanEmPlantGenPeriod.getUndPeriodo());
		intCanPeriod = new Long(pCenmanEmPlantGenPeriod.getCanPeriodo()).intValue();
		String strUndPeriod = pCenmanEmPlantGenPeriod.getUndPeriodo();
		// Active templates that share this maintenance action code and company sequence. The
		// current template is among them only if it is active itself.
		vecAsociadas = CenmanEmPlantillas.search(conn, "cod_accion_mto='" + pCenmanEmPlantilla.getCodAccionMto() + "' and id_secuencial_empresa=" + pCenmanEmPlantilla.getIdSecuencialEmpresa() + " and cod_estado='" + CenManShared.getManEmActiveStateMaintenanceAction() + "'", null);

		// Fixed type: shared templates are recalculated only when more whole days than the period
		// quantity have passed. Otherwise only the ongoing-round link is cleared.
		if (pCenmanEmPlantilla.getTipoActualiz().equals(CenManShared.getManFixesMaintenanceActionUpdateTypeCode())) {
	
			if (intDays > intCanPeriod) {
				// Every shared template is recalculated with this template's period quantity, unit
				// and elapsed count. The last iteration's result is returned; with no shared
				// templates, the template passed in is returned.
				for (int intCont = 0; intCont < vecAsociadas.size(); intCont++) {
					pCenmanEmAcMtoAsoc = (CenmanEmPlantillas) vecAsociadas.elementAt(intCont);
					pCenmanEmPlantilla = closePeriodicAccMtoOperations(pCenmanEmPlantGenPeriod, pCenmanEmAcMtoAsoc, pCenmanEmRonda, conn, resourceBundle, intCanPeriod, strUndPeriod, intPeriod2, CenManShared.getManFixesMaintenanceActionUpdateTypeCode(), request);
					pCenmanEmPlantilla.setOptimistLock(pCenmanEmAcMtoAsoc.getOptimistLock());
				}
			} else {
				pCenmanEmPlantilla = setNullOtCurse(pCenmanEmRonda, pCenmanEmPlantilla, conn, request);
			}
		} else if (pCenmanEmPlantilla.getTipoActualiz().equals(CenManShared.getManVariableMaintenanceActionUpdateTypeCode())) {
			
			// Variable type: every shared template is recalculated, with no day threshold.
			for (int intCont = 0; intCont < vecAsociadas.size(); intCont++) {
				pCenmanEmAcMtoAsoc = (CenmanEmPlantillas) vecAsociadas.elementAt(intCont);
				pCenmanEmPlantilla = closePeriodicAccMtoOperations(pCenmanEmPlantGenPeriod, pCenmanEmAcMtoAsoc, pCenmanEmRonda, conn, resourceBundle, intCanPeriod, strUndPeriod, intPeriod2, CenManShared.getManVariableMaintenanceActionUpdateTypeCode(), request);
				pCenmanEmPlantilla.setOptimistLock(pCenmanEmAcMtoAsoc.getOptimistLock());
			}
		} else {
	
			// Any other update type only clears the ongoing-round link.
			pCenmanEmPlantilla = setNullOtCurse(pCenmanEmRonda, pCenmanEmPlantilla, conn, request);
		}
		return pCenmanEmPlantilla;
	}

/**
 * Recalculates the reference and next generation dates of a template depending on its update type.
 */
	public static CenmanEmPlantillas closePeriodicAccMtoOperations(CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriod, CenmanEmPlantillas pCenmanEmPlantilla, CenmanEmRondas pCenmanEmRonda, Connection conn, ResourceBundle resourceBundle, int intCanPeriod, String strUndPeriod, int intPeriod2, String strPeriodicType, Request request) throws SQLException, BusinessRuleException, GcgcCorruptedRegisterException, InvalidRequest {

		// Reads the template's own period row. intCanPeriod and strUndPeriod may come from another
		// template, because closePeriodicAccMto passes its own values for every shared template.
		pCenmanEmPlantGenPeriod = CenmanEmPlantGenPeriod.read(conn, pCenmanEmPlantilla.getIdPlantilla());
		if (null == pCenmanEmPlantGenPeriod) {
			throw new BusinessRuleException(resourceBundle.getString(_CAN_NOT_FIND_ENTITY), -100);
		}
		// Variable: the reference becomes the round's real end and the next generation is one
		// period later. The template date is that date minus its advance days, e.g. end 10 May, 1
		// month, 7 days gives 10 June and 3 June. Both are then passed through the calendar
		// helper.
		if (strPeriodicType.equals(CenManShared.getManVariableMaintenanceActionUpdateTypeCode())) {
			pCenmanEmPlantGenPeriod.setFecReferencia(new java.sql.Date(pCenmanEmRonda.getFecRealFinalTs().getTime()));
			pCenmanEmPlantGenPeriod.setFecProxGen(new java.sql.Date(CenManDatesHelper.addDateType(pCenmanEmPlantGenPeriod.getFecReferencia(), intCanPeriod, strUndPeriod).getTime()));
			pCenmanEmPlantilla.setFecProximaGen(CenManMethodShared.addDaysDate(pCenmanEmPlantGenPeriod.getFecProxGen(), -new Long(pCenmanEmPlantilla.getDiasAdelanto()).intValue(), resourceBundle));
			CenManEmWorkingPlantCalendarHelper.updateGenDateByCalendarPeriod(pCenmanEmPlantilla, pCenmanEmPlantGenPeriod,request,resourceBundle, conn);
			
			/* Definimos variables */
			long loIdTempComp = 0;
			CenmanEmPlantillas pTemp;
			CenmanEmPlantGenPeriod pTempPeriod;		
			// Included templates without an ongoing round (id 0 or null) get the same rebase with
			// their own period quantity and unit, and are saved here. Their own included templates
			// are not visited.
			Vector vComprende = CenmanEmPlantComprendidas.search(conn, "ID_PLANTILLA =" + pCenmanEmPlantilla.getIdPlantilla(), "");
			
			/* Recorremos la lista de Acciones que comprende */
			for (int i=0;i<vComprende.size();i++){
				loIdTempComp = ((CenmanEmPlantComprendidas)vComprende.get(i)).getIdPlantComp();
				pTemp = CenmanEmPlantillas.read(conn, loIdTempComp);
				if ((pTemp.getIdOtCurso() == 0)||(pTemp.isNullIdOtCurso())) {
					pTempPeriod = CenmanEmPlantGenPeriod.read(conn, loIdTempComp);
					pTempPeriod.setFecReferencia(new java.sql.Date(pCenmanEmRonda.getFecRealFinalTs().getTime()));
					pTempPeriod.setFecProxGen(new java.sql.Date(CenManDatesHelper.addDateType(pTempPeriod.getFecReferencia(), 
							new Long(pTempPeriod.getCanPeriodo()).intValue(), 
							pTempPeriod.getUndPeriodo()).getTime()));
					pTemp.setFecProximaGen(CenManMethodShared.addDaysDate(pTempPeriod.getFecProxGen(), 
							-new Long(pTemp.getDiasAdelanto()).intValue(), 
							resourceBundle));
					CenManEmWorkingPlantCalendarHelper.updateGenDateByCalendarPeriod(pTemp, pTempPeriod, request,resourceBundle, conn);
					pTemp.update(conn);
				}				
			}

			
		} else if (strPeriodicType.equals(CenManShared.getManFixesMaintenanceActionUpdateTypeCode())) {
			// Fixed: the reference date stays as it is. The next generation is the reference plus
			// elapsed count times quantity, e.g. 1 Jan plus 3 × 1 month gives 1 Apr, and with 5
			// advance days the template date becomes 27 Mar.
			pCenmanEmPlantGenPeriod.setFecProxGen(new java.sql.Date(CenManDatesHelper.addDateType(pCenmanEmPlantGenPeriod.getFecReferencia(), intPeriod2 * intCanPeriod, strUndPeriod).getTime()));
			pCenmanEmPlantilla.setFecProximaGen(CenManMethodShared.addDaysDate(pCenmanEmPlantGenPeriod.getFecProxGen(), -new Long(pCenmanEmPlantilla.getDiasAdelanto()).intValue(), resourceBundle));
		}
		// Here the template is saved only through setNullOtCurse, when this round is its ongoing
		// one. Callers that need it stored call update on the returned object.
		pCenmanEmPlantilla = setNullOtCurse(pCenmanEmRonda, pCenmanEmPlantilla, conn, request);
		
		// The period row is saved in every case, with its audit fields set to the current date and
		// requesting user.
		pCenmanEmPlantGenPeriod.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
		pCenmanEmPlantGenPeriod.setUpdateUser(String.valueOf(request.getUser().getId()));	
		pCenmanEmPlantGenPeriod.setUpdateProgram(request.getClass().getName());
	
		pCenmanEmPlantGenPeriod.update(conn);
		return pCenmanEmPlantilla;
	}



/**
 * Method that updates the counter generation fields of the template
 * with the current counter value for the next generation.
 * @param CenmanEmRondas,CenmanEmPlantGenContador,CenmanEmPlantillas,Connection,ResourceBundle,Request
 * @throws SQLException.
 * @throws GcgcCorruptedRegisterException.
 * @throws BusinessRuleException.
 * @throws InvalidRequest.
 * @throws GcqsQuerySystemException.
 * @throws DeviceException.
 */
	public static void closeCountAccMto(CenmanEmRondas pCenmanEmRonda, CenmanEmPlantGenContador pCenmanEmPlantGenContador, CenmanEmPlantillas pCenmanEmPlantilla, Connection conn, ResourceBundle resourceBundle,Request request) throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException, InvalidRequest, GcqsQuerySystemException, DeviceException {
	
		double lovalActualContador = 0D;
		// The counter row is always read again, so the counter object passed in is ignored.
		pCenmanEmPlantGenContador = CenmanEmPlantGenContador.read(conn, pCenmanEmPlantilla.getIdPlantilla());
		if (null == pCenmanEmPlantGenContador) {
			throw new BusinessRuleException(resourceBundle.getString(_CAN_NOT_FIND_ENTITY), -100);
		}
		// Must be assigned before getMeasureValue runs, because that method writes trace through
		// the same static field.
		log = Log.getInstance();
		log.trace("CIERRE OTS GetMeasurementValue --"+pCenmanEmPlantGenContador.getCodContador()+"-"+pCenmanEmRonda.getFecRealFinalTs()+"--");
		lovalActualContador = getMeasureValue(pCenmanEmPlantGenContador.getCodContador(), pCenmanEmRonda.getFecRealFinalTs(), request, conn,resourceBundle);
		log.trace("CIERRE OTS GetMeasurementValue --"+lovalActualContador+"--");
		
		// The reading at the round's real end becomes both the reference and the last generation
		// value. The next generation is that reading plus the interval, e.g. 1200 with interval
		// 500 gives 1700.
		pCenmanEmPlantGenContador.setValReferencia(lovalActualContador);
		pCenmanEmPlantGenContador.setValProxGen(lovalActualContador + pCenmanEmPlantGenContador.getValIntervalo());	
		pCenmanEmPlantGenContador.setValUltGen(lovalActualContador);
		pCenmanEmPlantGenContador.update(conn);
	}


/**
 * Metodo que dado un id y una fecha fin, recupera las medidas historicas de los tres meses anteriores.
 * si no existe ninguna medida, toma la última medida que exista.
 * @param codMeasure. the codMeasure.
 * @param endDate. the endDate.
 * @param request. the request.
 * @param conn. the connection.
 * @param errorBundle. the resource bundle.
 * @throws BusinessRuleException.
 * @throws InvalidRequest.
 * @throws DeviceException.
 * @throws GcqsQuerySystemException.
 * @throws SQLException.
 * @return douResult.
 */
	public static double getMeasureValue(long codMeasure, Timestamp endDate, Request request, Connection conn, ResourceBundle errorBundle)
		throws BusinessRuleException, InvalidRequest, DeviceException, GcqsQuerySystemException, SQLException {

		ArrayList measureDataValuesList = null;
		CenBdiMeasureReadingsValuesData measureDataValues = null;
		double douResult = 0;
		long lonSize = 0;
		int intSize = 0;
		// The header is built from the request's country, language, profile and user, with the
		// connection passed in rather than the separate reading connection.
		CenRqHeaderData rqHeader = new CenRqHeaderData();
		rqHeader.setCountry(request.getCountry());
		rqHeader.setLanguage(request.getLanguage());
		rqHeader.setProfile(request.getProfile());
		rqHeader.setUser(request.getUser());
		rqHeader.setConn(conn);

		CenBdiMeasureReadingsRequestData measureRequest = new CenBdiMeasureReadingsRequestData();
		//FIRST CONSULT READINGS TABLES IN THE LAST THREE MONTHS


		Timestamp initDate = CenBdiDateFunctionsHelper.moveDate(endDate, 0, -3, 0, 0, 0, 0);
		// A single request for one measure is sent, covering the window that ends at endDate.
		measureRequest.setIniDate(initDate);
		measureRequest.setEndDate(endDate);
		measureRequest.setMeasureCode(codMeasure);
		ArrayList measureRequestList = new ArrayList(1);
		measureRequestList.add(measureRequest);
		log.trace("CIERRE OTS GetMeasurementValue --"+initDate+"-"+endDate+"--");
		measureDataValuesList = CenBdiMeasureReadingsHelper.getMeasurementReadings(rqHeader, measureRequestList);


		// When readings exist, the last element of the returned list supplies the value.
		lonSize = measureDataValuesList.size();
		if (lonSize > 0) {
		//IF EXISTS VALUE THAN RETURN LAST VALUE MEASURE
			log.trace("CIERRE OTS GetMeasurementValue - valor de ultimos 3 meses");
			intSize =  (int)lonSize - 1;
			measureDataValues = (CenBdiMeasureReadingsValuesData) measureDataValuesList.get(intSize);
			douResult = measureDataValues.getValue();
		}
		else
		{
			//IF NOT EXISTS VALUES READING , THEN CONSULT GENERIC MEASURE DATA TABLE 
			log.trace("CIERRE OTS GetMeasurementValue - ultimo valor");
			// Without readings, a stored query keyed by the measure code supplies the value from
			// the first column of the first row. No row, or a null column, leaves the result at 0.
			Object [][]obQueryValue = new Object [1][1];
			obQueryValue[0][0] = new Double(codMeasure);
			List vecQS = CenManVerifications.callQuerySystem(obQueryValue,"CENMAN_BDI_MeasurementValueQuery",request,errorBundle,conn);
			List vecMeasure =  (Vector)((Vector)vecQS).elementAt(0);
			Object[] objRow = null;
			if (vecMeasure.size() > 0) {
				objRow = (Object[])((Vector)vecMeasure).elementAt(0);
				if (objRow[0]!= null)
					{
						douResult = (new Double(objRow[0].toString())).doubleValue();
					}
			} 				
		}
		log.trace("CIERRE OTS GetMeasurementValue --"+douResult+"--");
	
		return douResult;
	}

/**
 * Method that clears the next generation date of the measure generation data.
 * @param pCenmanEmPlantGenMedida. the genActMeasure.
 * @param pCenmanEmPlantilla. the actPlan.
 * @param conn. the connection.
 * @param resourceBundle. the resource bundle.
 * @throws SQLException.
 * @throws GcgcCorruptedRegisterException.
 * @throws BusinessRuleException .
 */
	public static void closeMeasureMentAccMto(CenmanEmPlantGenMedida pCenmanEmPlantGenMedida, CenmanEmPlantillas pCenmanEmPlantilla, Connection conn, ResourceBundle resourceBundle) throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException {
	
		// Reads the template's measure generation row (the object passed in is ignored) and clears
		// its next generation date.
		pCenmanEmPlantGenMedida = CenmanEmPlantGenMedida.read(conn, pCenmanEmPlantilla.getIdPlantilla());
		if (null == pCenmanEmPlantGenMedida) {
			throw new BusinessRuleException(resourceBundle.getString(_CAN_NOT_FIND_ENTITY), -100);
		}
		pCenmanEmPlantGenMedida.setNullFecProxGen();
		pCenmanEmPlantGenMedida.update(conn);
	}



/**
 * Method that resets the current value of the case generation data.
 * @param pCenmanEmPlantGenCaso. the genActCase
 * @param pCenmanEmPlantilla. the actPlan.
 * @param conn. the connection.
 * @param resourceBundle. the resource bundle.
 * @throws SQLException.
 * @throws GcgcCorruptedRegisterException.
 * @throws BusinessRuleException .
 */
	public static void closeCaseAccMto(CenmanEmPlantGenCaso pCenmanEmPlantGenCaso, CenmanEmPlantillas pCenmanEmPlantilla, Connection conn, ResourceBundle resourceBundle) throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException {
		
		// Reads the template's case generation row (the object passed in is ignored) and resets
		// its current value to 0.
		pCenmanEmPlantGenCaso = CenmanEmPlantGenCaso.read(conn, pCenmanEmPlantilla.getIdPlantilla());
		if (null == pCenmanEmPlantGenCaso) {
			throw new BusinessRuleException(resourceBundle.getString(_CAN_NOT_FIND_ENTITY), -100);
		}
		pCenmanEmPlantGenCaso.setValActual(0D);
		pCenmanEmPlantGenCaso.update(conn);


	}

/**
 * Method that stores the closed state of the round in its state history.
 * @param conn. the connection.
 * @param loIdRound. the round.
 * @param request. the request.
 * @param strCodMotivo. the reason code.
 * @throws SQLException.
 * @throws InvalidRequest.
 * @throws BusinessRuleException .
 */
	private void storeLog(Connection conn, Long loIdRound, Request request, String strCodMotivo)
		throws SQLException, InvalidRequest, BusinessRuleException {
		CenmanEmRondaEstados pCenmanEmRondaEstados = null;
	
		// The new history row gets its own generated id. Its create, update and state timestamps
		// are all the current time, and the requesting user is recorded as the responsible.
		pCenmanEmRondaEstados = new CenmanEmRondaEstados();
		pCenmanEmRondaEstados.newId(conn);
		pCenmanEmRondaEstados.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
		pCenmanEmRondaEstados.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
		pCenmanEmRondaEstados.setUpdateUser(String.valueOf(request.getUser().getId()));
		pCenmanEmRondaEstados.setUpdateProgram(this.getClass().getName());
		pCenmanEmRondaEstados.setCodResponsable(String.valueOf(request.getUser().getId()));
		pCenmanEmRondaEstados.setFecEstadoTs(new Timestamp(new java.util.Date().getTime()));
		pCenmanEmRondaEstados.setIdRonda(loIdRound);
		pCenmanEmRondaEstados.setCodEstado(CenManShared.getManOtEstadoCerr());
		if (null == strCodMotivo) {

			pCenmanEmRondaEstados.setNullCodMotivo();
		} else {
			pCenmanEmRondaEstados.setCodMotivo(strCodMotivo);
		}
		pCenmanEmRondaEstados.insert(conn);
	}

	
/**
 * Method that counts the auxiliary work orders that are neither closed nor cancelled.
 * @param loIdOt. the id of the round.
 * @param loNumOt. the number of the round.
 * @param conn. a connection.
 * @param request. a request.
 * @param resourceBundle. the resource bundle.
 * @return loCont
 */
	private long obtainCountAuxOtCancel(long loIdOt, long loNumOt,Connection conn, Request request, ResourceBundle resourceBundle)
	throws CenBusinessRuleException{
		Long loCont=null;

		try{
					
			// Query parameters, in order: round id, round number, closed state code, cancelled
			// state code.
			Object [][]obQueryValue = new Object [1][4];
			obQueryValue[0][0] = new Long(loIdOt);
			obQueryValue[0][1] = new Long(loNumOt);
			obQueryValue[0][2] = CenManShared.getManOtEstadoCerr();
			obQueryValue[0][3] = CenManShared.getManOtEstadoCanc();
			List vecQS = CenManVerifications.callQuerySystem(obQueryValue,"CENMAN_EM_ValidateStateAuxOt",request,resourceBundle,conn);
			List vecMeasure =  (Vector)((Vector)vecQS).elementAt(0);
			// The count is the first column of the first row, parsed through its text form into a
			// Long.
			Object[] objRow = (Object[])((Vector)vecMeasure).elementAt(0);
			loCont = new Long(""+  objRow[0]);					
		}		
		catch(InvalidRequest e){ 
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
		}
		catch(GcqsQuerySystemException e){ 
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
		}
		catch(SQLException e){
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
		}
		return loCont;
	}
	
	

	/**
	 * Returns the result object that executeBusinessImpl stores after processing every round.
	 */
	protected Result getResult(ExecuteObject object) {
		return (ICenManEmOtCloseUpdateResult)object.getBusinessObject();
	}
	/**
	 * Counts how many steps of numPeriod units from refDate it takes to reach or pass today.
	 * Reference 1 Jan, 1 month and today 15 Mar step to 1 Feb, 1 Mar and 1 Apr, giving 3. A today
	 * equal to or before refDate gives 0. refDate is cloned, so the caller's date is not moved.
	 */
	public static int calculateNumPeriod(Date today, Date refDate, int numPeriod,String typePeriod) throws CenBusinessRuleException{
		
		Date dateAux = (Date)refDate.clone();
		
		int numPeriodos=0;
		while(today.after(dateAux)){
			dateAux=CenManDatesHelper.addDateType(dateAux,numPeriod,typePeriod);
			numPeriodos++;
		}
	
		return numPeriodos;
	}
	
/**
 * Returns whether the given installation parameter is enabled.
 * Throws an error when the parameter is not defined exactly once.
 */
	public static boolean checkParametrizationInstalation(Connection conn, ResourceBundle bundle, String strParametro) throws SQLException, BusinessRuleException {
		boolean booResult = false;
		Vector vecParam = null;
		CenmanParametrizacionInstalc pParametrizacionInstalc = null;

		// Exactly one row must match the code and company 1; zero or several rows raise the
		// missing-parameter error. The parameter counts as enabled only when its value equals the
		// enabled code.
		vecParam = CenmanParametrizacionInstalc.search(conn, "cod_parametro='" + strParametro + "' and id_secuencial_empresa=" + _ID_SECUENCIAL_EMPRESA, null);
		if (vecParam.size() != 1) {
			throw new BusinessRuleException(bundle.getString(_NOT_EXIST_PARAMETER), -100);
		}
		pParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(0);
		if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled())) {
			booResult = true;
		}
		return booResult;
	}

	/**
	 * Metodo que obtiene los valores de las medidas para el periodo dado para las medidas que
	 * están asociadas a la ronda mediante CenBdiMeasureReadingsHelper y crea las incidencias.
	 * 
	 * @param long lIdOt
	 * @param long lTipo
	 * @param ExecuteObject object
	 * @throws CenBusinessRuleException
	 */
	private void generarIncidencias(long lIdOt, long lTipo,  ExecuteObject object) throws SQLException, CenBusinessRuleException, InvalidRequest, GcgcCorruptedRegisterException{
		
		CenmanEmRondaMedidas pRondaMed = null;
		CenmanEmRondas pRound = null;
		// Measurement rows of the round. Each row with a measurement date becomes one reading
		// request for its measure, over a window from one day before that date to one day after.
		List lstOtMed = CenmanEmRondaMedidas.search(object.getConnection(), "ID_RONDA = " + lIdOt, null);
		long lNumMed = lstOtMed.size();
		ArrayList arrLstMed = null;
		Timestamp tsFecFin = null;
		Calendar  cal= Calendar.getInstance();
		CenBdiMeasureReadingsRequestData measureRequest = null;
		ArrayList<CenBdiMeasureReadingsRequestData> lstRequestList = null;
		lstRequestList = new ArrayList<CenBdiMeasureReadingsRequestData>();
		for(int i=0;i<lNumMed;i++){
			// pRound is read from each row's round id, which is always lIdOt because of the search
			// criteria, so every row gives the same round.
			pRondaMed = (CenmanEmRondaMedidas)lstOtMed.get(i);		
/* Cogemos la busqueda de readings_values y si hay alguna medición para la ot y la medida, generamos una incidencia
 * (si el flag de generar incidencia basado en la ot pone S)  */
			pRound = CenmanEmRondas.read(object.getConnection(), pRondaMed.getIdRonda());
			Timestamp tsFecIni = pRondaMed.getFechaMedidaTs();
			if(!pRondaMed.isNullFechaMedidaTs()){
				tsFecIni = pRondaMed.getFechaMedidaTs();
				// Example: a measurement at 10 May 08:00 requests readings from 9 May 08:00 to 11
				// May 08:00.
				cal.setTimeInMillis(pRondaMed.getFechaMedidaTs().getTime());
				cal.add(Calendar.DATE, -1);
				tsFecIni = new Timestamp(cal.getTimeInMillis());
				cal.setTimeInMillis(pRondaMed.getFechaMedidaTs().getTime());
				cal.add(Calendar.DATE, 1);
				tsFecFin = new Timestamp(cal.getTimeInMillis());
				measureRequest = new CenBdiMeasureReadingsRequestData();
				measureRequest.setIniDate(tsFecIni);
				measureRequest.setEndDate(tsFecFin);
				measureRequest.setMeasureCode(pRondaMed.getIdMedida());
				lstRequestList.add(measureRequest);
			}
		}
		// All windows are read in one call over the separate reading connection.
		arrLstMed = makeReading(lstRequestList, object.getRequest(), object.getBundle());
		
		if(arrLstMed!=null){
			for(int i=0; i <arrLstMed.size(); i++){
				CenBdiMeasureReadingsValuesData medicion = (CenBdiMeasureReadingsValuesData)arrLstMed.get(i);
				for(int j=0; j<lstOtMed.size(); j++){
					 pRondaMed = (CenmanEmRondaMedidas)lstOtMed.get(j);
					 // A reading matches a row when the measure codes are equal and the reading
					 // date equals the row's measurement date exactly. Alarms are tested in
					 // priority order and a match creates at most one request: lower alarm when
					 // value ≤ it, else upper alarm when value ≥ it, else intermediate when equal;
					 // each also needs both notification flags. With lower 10 and upper 50, value
					 // 8 uses the lower alarm.
					 if(medicion.getMeasureCode() == pRondaMed.getIdMedida() && medicion.getMeasureDate().equals(pRondaMed.getFechaMedidaTs())){
							/* Si la OT tiene alarma inferior y el valor cumple la alarma inferior, y en la plantilla hay generacion
							 * de incidencias y esta habilitado para la OT --> creacion o actualizar incidencia */
						 if(!pRondaMed.isNullAlarmaInf() && !medicion.getValueIsNull() && medicion.getValue() <= pRondaMed.getAlarmaInf() && pRondaMed.getFlgOtNtcAct() && pRondaMed.getFlgOtNtcGen()){
							 createIncidences(pRondaMed, medicion.getValue(), pRound, pRondaMed.getAlarmaInf(), lTipo,object, false);
						 }
							/* Si la OT tiene alarma superior y el valor cumple la alarma superior, y en la plantilla hay generacion
							 * de incidencias y esta habilitado para la OT --> creacion o actualizar incidencia */
						 else if(!pRondaMed.isNullAlarmaSup() && !medicion.getValueIsNull() && medicion.getValue() >= pRondaMed.getAlarmaSup() && pRondaMed.getFlgOtNtcAct() && pRondaMed.getFlgOtNtcGen()){
							 createIncidences(pRondaMed, medicion.getValue(), pRound, pRondaMed.getAlarmaSup(), lTipo,object, false);
						 }
							/* Si la OT tiene alarma intermedia y el valor es igual a la alarma intermedia, y en la plantilla hay generacion
							 * de incidencias y esta habilitado para la OT --> creacion o actualizar incidencia */						 
						 else if(!pRondaMed.isNullAlarma3() && !medicion.getValueIsNull() && medicion.getValue() == pRondaMed.getAlarma3() && pRondaMed.getFlgOtNtcAct() && pRondaMed.getFlgOtNtcGen()){
							 createIncidences(pRondaMed, medicion.getValue(), pRound, pRondaMed.getAlarma3(), lTipo,object, false);
						 }
							/* Por ultimo si en la plantilla hay generacion de incidencias y esta definida para actualizar el maestro,
							 * la creo y sin mas. */
						 else if (pRondaMed.getFlgActMan() && !medicion.getValueIsNull()){
							 // Alarm 0 is passed with the manual flag set, so the description
							 // leaves out the breached-alarm line.
							 createIncidences(pRondaMed, medicion.getValue(),pRound, 0, lTipo, object, true);
						 }						
					 }
				}				
			}
		}
	}
	/**
	 * Metodo que genera la incidencia directamente cuando el tipo de generacion es directo.
	 * 
	 * @param CenmanEmRondaMedidas pRondaMed
	 * @param double dblValorNum
	 * @param CenmanEmRondas pRound
	 * @param double dblAlarm
	 * @param long lTipoGenInc
	 * @throws InvalidRequest
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws CenBusinessRuleException
	 */
	private void createIncidences(CenmanEmRondaMedidas pRondaMed, double dblValorNum, 
			CenmanEmRondas pRound, double dblAlarm, long lTipoGenInc, ExecuteObject object,
			boolean booGenManual) throws InvalidRequest, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException{
		
		
		// Only generation type 1 creates a work request; any other positive type does nothing
		// here.
		if(lTipoGenInc == 1L){
			generateRequest(pRondaMed, dblValorNum, pRound, dblAlarm, object,booGenManual);
		}
	}	
	
	
	/**
	 * Metodo que genera la solicitud directamente.
	 * 
	 * @param CenmanEmRondaMedidas pRondaMed
	 * @param double dblValorNum
	 * @param CenmanEmRondas pRonda
	 * @param double dblAlarm
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 * @throws InvalidRequest
	 */
	@SuppressWarnings("unchecked")
	private void generateRequest(CenmanEmRondaMedidas pRondaMed, 
			double dblValorNum, CenmanEmRondas pRonda, 
			double dblAlarm, ExecuteObject object,boolean booGenManual)
			throws SQLException, CenBusinessRuleException, InvalidRequest{
		String strDescMeasure = "";
		String strDescUnit = "";
		
		ResourceBundle bundle = object.getBundle();
		CenmanPersonal pPers = null;
		List lstUser = null;
		List lstPersonal = null;
		GcssUser pUser = null;
		 // The measure description and unit text are looked up; a missing unit code or unit row
		 // leaves the unit text empty.
		 CenbdmMedidas pMed = CenbdmMedidas.read(object.getConnection(), pRondaMed.getIdMedida());
		 if(pMed!=null){
			 strDescMeasure = pMed.getDesMedida();
			 if(!pMed.isNullCodUnidad()){
				 CenbdtUnidad pUni = CenbdtUnidad.read(object.getConnection(), pMed.getCodUnidad());
				 if(pUni!=null)
					 strDescUnit = pUni.getDescripcion();
			 }
		 }
		// The request number comes from generateNextValue, using the company resolved from the
		// round's inventory sequence id.
		long lNumSol = generateNextValue(pRonda.getIdSecuencialInventario(), object.getConnection(), object.getRequest(), bundle);
		StringBuffer strDesc = new StringBuffer();
		strDesc.append(bundle.getString(_RONDA)).append(" ");
		strDesc.append(pRonda.getNumRonda());
		strDesc.append(" ");
		strDesc.append(bundle.getString(_MEDIDA)).append(" ");
		strDesc.append(strDescMeasure);
		strDesc.append("\n");
		// Numeric measures (no enumeration type) print the value and unit and, unless manual, the
		// breached alarm value.
		if(pMed.isNullCodTipoEnum()){
			strDesc.append(bundle.getString(_VALOR)).append(" ");
			strDesc.append(dblValorNum).append(" ");
			strDesc.append(bundle.getString(_UNIDAD)).append(" ");
			strDesc.append(strDescUnit);
			strDesc.append(" \n");
			if(!booGenManual){
				strDesc.append(bundle.getString(_ALARMA_INCUMPLIDA)).append(" ");
				strDesc.append(dblAlarm);
				strDesc.append("\n");
			}			
		}
		else{
			// Enumerated measures: the value and the alarm are truncated to int and looked up as
			// enumeration ids, e.g. 3.0 finds ID_ENUM = 3. A missing enumeration prints only the
			// label.
			List<CenbdmMedEnum> vMedEnum = CenbdmMedEnum.search(object.getConnection(), "ID_ENUM = " + ((Double)dblValorNum).intValue(), null);
			strDesc.append(bundle.getString(_VALOR)).append(" ");
			if(!vMedEnum.isEmpty())
				strDesc.append(vMedEnum.get(0).getDesEnum()).append(" ");
			strDesc.append(bundle.getString(_UNIDAD)).append(" ");
			strDesc.append(strDescUnit);
			strDesc.append(" \n");
			vMedEnum = CenbdmMedEnum.search(object.getConnection(), "ID_ENUM = " + ((Double)dblAlarm).intValue(), null);
			if(!vMedEnum.isEmpty()&&!booGenManual){
				strDesc.append(bundle.getString(_ALARMA_INCUMPLIDA)).append(" ");
				strDesc.append(vMedEnum.get(0).getDesEnum());
				strDesc.append("\n");
			}			
		}
		// Comments of the measurement row are appended last, after their label.
		if(!pRondaMed.isNullComentarios()){
			strDesc.append(bundle.getString(_COMENTARIOS)).append(" ");
			strDesc.append(pRondaMed.getComentarios());
		}
		CenmanEmSolicitudTrabajo pSolic = new CenmanEmSolicitudTrabajo();
		pSolic.newId(object.getConnection());
		pSolic.setNumSolicitud(lNumSol);
		pSolic.setFecDeteccionExtended(new java.sql.Date(pRondaMed.getFechaMedidaTs().getTime()));
		// The location is resolved through the measure. When the measure's location row exists and
		// an element has the location code as its sequence id, the request takes that element and
		// its inventory. Otherwise it takes the round's element and inventory.
		List<CenbdmUbicacion> vUbic = CenbdmUbicacion.search(object.getConnection(), "ID_UBICACION = " + pMed.getIdUbicacion(), null);
		if(vUbic.isEmpty()){
			pSolic.setIdSecuencialElementos(pRonda.getIdSecuencialElementos());
			pSolic.setIdSecuencialInventario(pRonda.getIdSecuencialInventario());
					
		}
		else{
			List<CenbdeElementos> vElems = CenbdeElementos.search(object.getConnection(), "ID_SECUENCIAL_ELEMENTOS = " + 
					vUbic.get(0).getCodUbicacion(), null);
			if(vElems.isEmpty()){
				pSolic.setIdSecuencialElementos(pRonda.getIdSecuencialElementos());
				pSolic.setIdSecuencialInventario(pRonda.getIdSecuencialInventario());
			}else{
				pSolic.setIdSecuencialElementos(vElems.get(0).getIdSecuencialElementos());
				pSolic.setIdSecuencialInventario(vElems.get(0).getIdSecuencialInventario());				
			}
					
		}
		// Nodes, plant, responsible and work type are copied from the round; the priority is a
		// fixed code.
		pSolic.setIdNodoConexion(pRonda.getIdNodoConexion());
		pSolic.setIdNodoGestion(pRonda.getIdNodoGestion());
		pSolic.setIdPlanta(pRonda.getIdPlanta());
		pSolic.setIdResponsable(pRonda.getIdResponsable());
		pSolic.setIdTipoTbjo(pRonda.getIdTipoTbjo());
		pSolic.setCodPrioridad(CenManShared.getCodigoPrioridadOt());
		// Without a handheld user code, the round's responsible user becomes the requester. The
		// staff row whose code equals that user's login, if any, becomes the responsible.
		if(pRonda.isNullCodUsuarioPda()){
			pSolic.setCodSolicitante(String.valueOf(pRonda.getIdResponsable()));
			pUser = GcssUser.read(object.getConnection(), pRonda.getIdResponsable());
			if(pUser!=null){
				 lstPersonal = CenmanPersonal.search(object.getConnection(), "COD_PERSONAL = '" + 
						 pUser.getLoginName() + "'" , null);
				if(lstPersonal!=null&&!lstPersonal.isEmpty()){
					 pPers = (CenmanPersonal)lstPersonal.get(0);
					 pSolic.setIdResponsable(pPers.getIdPersonal());
				}
			}
		}else{
			// With a handheld user code, the code is first read as a staff id. A user whose login
			// matches that staff code becomes the requester, and the staff id becomes the
			// responsible. If no staff row exists, the code is read as a user id, and the staff
			// row with that login becomes the responsible.
			pSolic.setCodSolicitante(String.valueOf(pRonda.getCodUsuarioPda()));
			pPers = CenmanPersonal.read(object.getConnection(), pRonda.getCodUsuarioPda());
			if(pPers!=null){
				lstUser = GcssUser.search(object.getConnection(), "LOGIN_NAME = '" + 
						pPers.getCodPersonal() + "'" , null);
				if(!lstUser.isEmpty()){
					pUser = (GcssUser)lstUser.get(0);
					pSolic.setCodSolicitante(String.valueOf(pUser.getUserId()));
					pSolic.setIdResponsable(pPers.getIdPersonal());
				}
			}else{
				pUser = GcssUser.read(object.getConnection(), pRonda.getCodUsuarioPda());
				if(pUser!=null){
					 lstPersonal = CenmanPersonal.search(object.getConnection(), "COD_PERSONAL = '" + 
							 pUser.getLoginName() + "'" , null);
					if(lstPersonal!=null&&!lstPersonal.isEmpty()){
						 pPers = (CenmanPersonal)lstPersonal.get(0);
						 pSolic.setIdResponsable(pPers.getIdPersonal());
					}
				}
			}
		}
		pSolic.setCodEstado(CenManShared.getManReqStateReq());
		pSolic.setFecSolicitudExtended(new java.sql.Date(System.currentTimeMillis()));
		pSolic.setCodCondicOp(pRonda.getCodCondicOp());
		pSolic.setDesSolicitud(strDesc.toString());
		// The full description is stored, while the two short fields receive at most its first 100
		// characters.
		if(strDesc.length()>100){
			pSolic.setDesSolicitudX(strDesc.toString().substring(0, 100));
			pSolic.setDesTrabajoX(strDesc.toString().substring(0, 100));
		}
		else{
			pSolic.setDesSolicitudX(strDesc.toString());
			pSolic.setDesTrabajoX(strDesc.toString());
		}		
		pSolic.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
		pSolic.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
		pSolic.setUpdateProgram(this.getClass().getName());
		pSolic.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
		pSolic.insert(object.getConnection());
		// Round documents are copied to the new request only when the mobile-info constant is on.
		if(CenManShared.getCteShowSrMobileInfo()){
			addDocsToSolic(pSolic.getIdSolicitud(), pRondaMed.getIdRonda(), pRonda.getNumRonda(), pRondaMed.getOrden(), object);
		}
	}
	
	/**
	 * Metodo que añade los documentos de la ronda a la solicitud que se está creando.
	 * @param long idSolicitud
	 * @param long idOtAsoc
	 * @param long lNumRonda
	 * @param long lOrden
	 * @param ExecuteObject object
	 * @throws CenBusinessRuleException 
	 */	
	private void addDocsToSolic(long idSolicitud, long idOtAsoc, long lNumRonda, long lOrden, ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest{
		String strOrden = "";
		boolean booAdd = false;
		CenbdtDocumentos pDocum = null;
		// The task order is padded to three digits: 3 gives 003, 42 gives 042, and 150 stays 150.
		if(lOrden<10)
			strOrden  = "00" + lOrden;
		else if(lOrden>=10&&lOrden<100)
			strOrden = "0" + lOrden;
		else
			strOrden = String.valueOf(lOrden);
		CenbdtDocEntidadesDocum entidad = null;
		// Default entity type id, replaced by the round entity type's id when that row exists.
		long idTipoEntidadRonda = 269;
		List entityRonda = CenbdtDocTipoEntidad.search(object.getConnection(),
				"COD_TIPO_ENTIDAD = '"+CenManShared.getRoundEntity()+"'", null);
		if(!entityRonda.isEmpty())
			idTipoEntidadRonda = ((CenbdtDocTipoEntidad)entityRonda.get(0)).getIdTipoEntidad();
		Log.getInstance().info("Tipo entidad ronda:" + idTipoEntidadRonda);
		// Document links of the round; ID_ENTIDAD is compared as text with the round id.
		List listDocs = CenbdtDocEntidadesDocum.search(object.getConnection(),
				"ID_ENTIDAD = '" + idOtAsoc + 
				"' and ID_TIPO_ENTIDAD = " + idTipoEntidadRonda, null);
		// The first row found for the work request entity type supplies the type used for the new
		// links.
		List entitySol = CenbdtDocTipoEntidad.search(object.getConnection(), "COD_TIPO_ENTIDAD = '"+CenManShared.getSolEntity()+"'", null);
		long idTipoEntidad = ((CenbdtDocTipoEntidad)entitySol.get(0)).getIdTipoEntidad();
		Log.getInstance().info("Tipo entidad sol:" + idTipoEntidad);
		for(int i=0;i<listDocs.size();i++){
			entidad = (CenbdtDocEntidadesDocum)listDocs.get(i);
			pDocum = CenbdtDocumentos.read(object.getConnection(), entidad.getIdDocum());
			booAdd = false;
			booAdd = false;
			Log.getInstance().info("Procesando documento:" + pDocum.getCodDocum());
			// A document is linked unless its code starts with RD_ plus the round number and then
			// continues with neither '-' nor _PM_ plus the padded order. With round 57 and order
			// 3, RD_57-a and RD_57_PM_003 are linked, RD_57_PM_004 is not, and codes not starting
			// with RD_57 are always linked.
			if(!pDocum.getCodDocum().startsWith("RD_" + String.valueOf(lNumRonda)))
				booAdd = true;
			else if(pDocum.getCodDocum().startsWith("RD_" + String.valueOf(lNumRonda) + "-"))
				booAdd = true;
			else if(pDocum.getCodDocum().startsWith("RD_" + String.valueOf(lNumRonda) + 
					"_PM_" + strOrden))
				booAdd = true;
			if(booAdd){
				Log.getInstance().info("Añadiendo documento:" + pDocum.getCodDocum());
				// A new link row points the same document at the new work request, stamped with
				// the current time and the requesting user.
				entidad = new CenbdtDocEntidadesDocum();
				entidad.newId(object.getConnection());
				entidad.setIdDocum(((CenbdtDocEntidadesDocum)listDocs.get(i)).getIdDocum());
				entidad.setIdEntidad(idSolicitud);
				entidad.setIdTipoEntidad(idTipoEntidad);
				entidad.setFecHorCreacionExtended(new java.sql.Date(System.currentTimeMillis()));
				entidad.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
				entidad.setProgramaAct(this.getClass().getName());
				entidad.setCodUsuarioAct(String.valueOf(object.getRequest().getUser().getId()));
				entidad.insert(object.getConnection());
			}
		}
	}
	
	/**
	 * Metodo que cogerá las fechas de las tareas de la ronda y asignara las fechas reales.
	 * @param CenmanEmRondas pRound
	 * @param Connection conn
	 * @throws SQLException 
	 */
	private void setRealDatesFromTasks(CenmanEmRondas pRound, Connection conn) throws SQLException {
		CenmanEmRondaTareasRutinas pRutTar = null;
		int iNumElems = 0;
		// Both bounds start at the current time, and each dated task can widen them: an earlier
		// date lowers the start and a later date raises the end.
		java.sql.Date dFecInf = new java.sql.Date(System.currentTimeMillis());
		java.sql.Date dFecSup = new java.sql.Date(System.currentTimeMillis());
		List lstTarRut = CenmanEmRondaTareasRutinas.search(conn, "ID_RONDA = "+ pRound.getIdRonda(), null);
		
		if(!lstTarRut.isEmpty()){
			iNumElems = lstTarRut.size();
			
			for(int i=0;i<iNumElems;i++){
				pRutTar = (CenmanEmRondaTareasRutinas)lstTarRut.get(i);
				if(dFecInf==null&&!pRutTar.isNullFecha())
					dFecInf = pRutTar.getFecha();
				if(dFecSup==null&&!pRutTar.isNullFecha())
					dFecSup = pRutTar.getFecha();
					
				if(!pRutTar.isNullFecha()&&pRutTar.getFecha().after(dFecSup))
					dFecSup = pRutTar.getFecha();
				if(!pRutTar.isNullFecha()&&pRutTar.getFecha().before(dFecInf))
					dFecInf = pRutTar.getFecha();					
			}
		}
		// Only the in-memory round is changed here; it is saved when the round is updated during
		// closing.
		if(dFecInf != null)
			pRound.setFecRealInicioTs(new Timestamp(dFecInf.getTime()));
		if(dFecSup != null)
			pRound.setFecRealFinalTs(new Timestamp(dFecSup.getTime()));
	}
	
	
/**
 * Returns the value of the installation parameter that sets the incidence generation type,
 * or 0 when it has no value. Throws an error when the parameter is not defined exactly once.
 */
	public static long checkParametrizationInstalationGenInc(Connection conn, ResourceBundle bundle) throws SQLException, BusinessRuleException {
		long lonRes = 0;
		Vector vecParam = null;
		CenmanParametrizacionInstalc pParametrizacionInstalc = null;

		// Same exactly-once rule as checkParametrizationInstalation. A null value gives 0, and a
		// non-numeric value makes Long.valueOf throw NumberFormatException.
		vecParam = CenmanParametrizacionInstalc.search(conn, "cod_parametro='" + CenManShared.getManEnableGenIncSolMov() + "' and id_secuencial_empresa=" + _ID_SECUENCIAL_EMPRESA, null);
		if (vecParam.size() != 1) {
			throw new BusinessRuleException(bundle.getString(_NOT_EXIST_PARAMETER), -100);
		}
		pParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(0);
		if (!pParametrizacionInstalc.isNullValor()){
			lonRes = Long.valueOf(pParametrizacionInstalc.getValor());
		}
		return lonRes;
	}
	
	/**
	 * Metodo que nos devolverá un ArrayList con las medidas asociadas a una OT.
	 * 
	 * @param ArrayList<CenBdiMeasureReadingsRequestData> lstRequestListPRUEBA
	 * @param Request request
	 * @param ResourceBundle resourceBundle
	 * @return ArrayList
	 * @throws CenBusinessRuleException
	 */
	public ArrayList makeReading(ArrayList<CenBdiMeasureReadingsRequestData> lstRequestListPRUEBA,Request request, ResourceBundle resourceBundle) throws CenBusinessRuleException{
		ArrayList arrResult = new ArrayList();
		Connection connBDI = null;

				try {
					// Readings are fetched over a connection borrowed from the pool under the
					// measurement profile, not over the request's connection. The finally block
					// releases it whatever happens.
					connBDI = Pool.getInstance().getConnection(_DB_PROFILE_BDI, this.getClass().getName());
					CenBdiMeasurementReadingsData measurementReadingsData = null;
					CenBdiMeasureReadingsRequestData measureRequest = null;
					ArrayList<CenBdiMeasureReadingsRequestData> lstRequestList = null;
					ArrayList<CenBdiMeasureReadingsValuesData> lstReturn = null;
					lstRequestList = new ArrayList<CenBdiMeasureReadingsRequestData>();
					CenRqHeaderData header = new CenRqHeaderData(request, connBDI);
					measurementReadingsData = new CenBdiMeasurementReadingsData();
					measurementReadingsData.setExecutionType(1);
					Log.getInstance().info("Tamaño getMeasurementReadings -> " + lstRequestListPRUEBA.size());
					lstReturn = CenBdiMeasureReadingsHelper.getMeasurementReadings(header, lstRequestListPRUEBA, measurementReadingsData);
					// A null or empty answer yields an empty list, so the caller's matching loop
					// does nothing.
					if (lstReturn != null && !lstReturn.isEmpty() ) {
						Log.getInstance().info("Medidas recibidas: " + lstReturn.size());
						for (int i=0; i<lstReturn.size(); i++) {
							CenBdiMeasureReadingsValuesData medicion = (CenBdiMeasureReadingsValuesData) lstReturn.get(i);
							arrResult.add(medicion);
						}
					}
				}
				catch(InvalidRequest e){ 
					// Request and business rule errors are converted with _ERROR_METHOD as both
					// key and message.
					throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
				}				
				catch(BusinessRuleException e){ 
					throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
				}
				finally {
					if (connBDI != null) {
						freeBDIConnection(connBDI);
					}
				}
				return arrResult;
	}
	
	/**
	 * Ends the work on the reading connection by committing, then rolls back and returns it to the
	 * pool under the same profile and owner name used to borrow it.
	 */
	private void freeBDIConnection(Connection connBDI) {
		try {
			connBDI.commit();
		} catch (SQLException eSQL) {
			Pool.getInstance().freeConnection(_DB_PROFILE_BDI, this.getClass().getName(), connBDI);
		} finally {
			try {
				connBDI.rollback();
				Pool.getInstance().freeConnection(_DB_PROFILE_BDI, this.getClass().getName(), connBDI);
			} catch (SQLException eSQL) {
				Pool.getInstance().freeConnection(_DB_PROFILE_BDI, this.getClass().getName(), connBDI);
			}
		}
	
	}
	/**
	 * Metodo que genera y devuelve un nuevo valor de secuencia para la entidad correspondiente.
	 * @param loField
	 * @param conn
	 * @param request
	 * @param resourceBundle
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 */
	private static long generateNextValue(Long loField, Connection conn, Request request,	ResourceBundle resourceBundle)
	throws SQLException, CenBusinessRuleException{
		
		long loIdEmpresa= 0;
		// The company is derived from the inventory sequence id. The next number then comes from
		// CenManEmNewWorkRequirementsDetailService.generateNextValue for that company.
		loIdEmpresa = CenManEmWorkOrderHelper.ObtainEmpresa(loField, conn, request, resourceBundle);
		long loNextValue = 1;
		loNextValue = CenManEmNewWorkRequirementsDetailService.generateNextValue(loIdEmpresa);
		Log.getInstance().info("Sequence value: " + loNextValue);
		return loNextValue;
	}	
	
}
