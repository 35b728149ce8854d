/*
 * Re-dates maintenance actions whose current work order was closed or cancelled within the past
 * month, as a batch run. obtenerAms opens a pooled connection and selects active actions linked to
 * such orders. It reads each order and dispatches to updateDatesAMsCanc or updateAmsCloseOTs by
 * the order's state, then commits once at the end. Both update methods do full work only for
 * master actions (task number 0): one branch runs per flagged generation kind, and the work is
 * delegated to the cancel or close update service and the working-calendar helper. getRequest
 * builds the minimal request those services take from the batch session's user, language, country
 * and profile.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManDatesHelper;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestsHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoComprendidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenCaso;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenContador;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenMedida;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.w3c.dom.Document;

/**
 * Every member is static, and all database work goes through the connection carried by the batch
 * session object passed in.
 */
public class CenmanUpdateDatesAmsHelper{

	/**
	 * This method sets update date for each type of AM's depending on cancelled OT's.
	 * 
	 * @param pAm
	 *            EM_ACCION_MTO's object.
	 * @param object
	 *            batch session object.
	 * @param pOt
	 *            EM_ORDEN_TRABAJO's object.
	 */
	public static void updateDatesAMsCanc(CenmanEmAccionMantenimiento pAm,
											   CenManBatchSessionObject object,
											   CenmanEmOrdenTrabajo pOt)throws SQLException,
																			   InvalidRequest,
																			   GcgcCorruptedRegisterException,
																			   BusinessRuleException,
																			   GcqsQuerySystemException,
																			   DeviceException, MissingMandatoryFieldException, InvalidResult, InvalidValueFormatException{
		// The generation-kind flags are tested independently, not as alternatives, so an action
		// flagged for several kinds runs each branch in turn. Non-master actions (task number
		// other than 0) only get setNullOtCurse. These four locals are still null when handed to
		// the service calls; only the period record is read here, and only for the calendar
		// update.
		CenmanEmAcMtoGenPeriod pCenmanEmAcMtoGenPeriod = null;
		CenmanEmAcMtoGenContador pCenmanEmAcMtoGenContador = null;
		CenmanEmAcMtoGenCaso pCenmanEmAcMtoGenCaso = null;
		CenmanEmAcMtoGenMedida pCenmanEmAcMtoGenMedida = null;

		//si es maestra:
		if (pAm.getNumTarea() == 0) {
			/*
			 * Actualizar fecha de generacion
			 * AM GENERACION PERIODICA(PEDI)
			 */
			if (pAm.getFlgGenPeriod()){
				/*
				 * Ya existe metodo en el servicio y se reutilizan los mismos
				 */
				CenManEmOtCancelUpdateService.cancelPeriodicAccMto(pCenmanEmAcMtoGenPeriod,
																		pAm, pOt, 
																		object.getConnection(),
																		object.getResourceBundle(),
																		getRequest(object));
				/* Si la am es de tipo variable
				 * Se actualiza la fecha de generacion de acuerdo al calendario laboral seleccionada
				*/
				if(pAm.getTipoActualiz().equals(CenManShared.getManVariableTipActualizMaintenanceAction())){
					// Variable-update actions: the period record is read after the cancel service
					// ran, and the generation date is recomputed from the working calendar.
					pCenmanEmAcMtoGenPeriod = CenmanEmAcMtoGenPeriod.read(object.getConnection(),pAm.getIdAccionMto());
					CenManEmWorkingCalendarHelper.updateGenDateByCalendarPeriod(	pAm,
                                                                pCenmanEmAcMtoGenPeriod,
                                                                getRequest(object),
                                                                object.getResourceBundle(),
                                                                object.getConnection());
					// Both records are written back, because the calendar helper received both and
					// may have changed either.
					pAm.update(object.getConnection());
					pCenmanEmAcMtoGenPeriod.update(object.getConnection());
				}else if(pAm.getTipoActualiz().equals(CenManShared.getManFijaTipActualizMaintenanceAction())){
					pCenmanEmAcMtoGenPeriod = CenmanEmAcMtoGenPeriod.read(object.getConnection(),pAm.getIdAccionMto());
					// Fixed-update actions: the next generation date is the period's reference
					// date advanced by canPeriodo units of undPeriodo. The long count is narrowed
					// to int for addDateType, and the result is converted to java.sql.Date.
					Date ldFecGen = new java.sql.Date(CenManDatesHelper.addDateType(pCenmanEmAcMtoGenPeriod.getFecReferencia(),
                            new Long(pCenmanEmAcMtoGenPeriod.getCanPeriodo()).intValue(),
                            pCenmanEmAcMtoGenPeriod.getUndPeriodo()).getTime());
              		// Recalculate only when the order has a real finish timestamp later than that
              		// date. Example: if the computed date is day D and the order finished three
              		// days after D, the calendar update and both writes run. A finish not after D,
              		// or no finish recorded, leaves the dates as the cancel service set them.
              		if (!pOt.isNullFecRealFinalTs() && pOt.getFecRealFinalTs().after(ldFecGen)){
						// This is the same calendar recomputation and the same two writes as the
						// variable case, only gated by the finish date.
						CenManEmWorkingCalendarHelper.updateGenDateByCalendarPeriod(pAm, pCenmanEmAcMtoGenPeriod,
                                            getRequest(object), object.getResourceBundle(), object.getConnection());
						pAm.update(object.getConnection());
						pCenmanEmAcMtoGenPeriod.update(object.getConnection());
              		}
				}
			}
			/*
			 * AM GENERACION POR CONTADOR(PCID)
			 */
			if (pAm.getFlgGenContad()) {
				/*
				 * Ya existe metodo en el servicio y se reutilizan los mismos
				 */
				CenManEmOtCancelUpdateService.cancelCountAccMto(pCenmanEmAcMtoGenContador,
																		  pAm, 
																		  object.getConnection(),
																		  object.getResourceBundle(),
																		  getRequest(object));
				/*
				 * Ya existe metodo en el servicio y se reutilizan los mismos
				 */
				CenManEmOtCancelUpdateService.setNullOtCurse(pOt, pAm, 
																 object.getConnection(), 
																 getRequest(object));
			}
			
			/** AM GENERACION POR MEDICION(MGM) (IMPLEMENTADO)**/
			/* Ya existe metodo en el servicio y se reutilizan los mismos */
			if(pAm.getFlgGenMedida()){
				/*
				 * Ya existe metodo en el servicio y se reutilizan los mismos
				 */
				CenManEmOtCancelUpdateService.cancelMeasureMentAccMto(pCenmanEmAcMtoGenMedida,
                                                           pAm,
                                                           object.getConnection(),
                                                           object.getResourceBundle());
				// As in the counter branch, the measurement cancel step is followed by
				// setNullOtCurse; the periodic branch makes no such call here.
				CenManEmOtCancelUpdateService.setNullOtCurse(pOt, pAm, 
																 object.getConnection(), 
																 getRequest(object));
			}
			/** AM GENERACION MANUAL POR CASO(CAS) **/
			/* Ya existe metodo en el servicio y se reutilizan los mismos */
			if (pAm.getFlgGenCaso()) {
				/*
				 * Ya existe metodo en el servicio y se reutilizan los mismos
				 */
				CenManEmOtCancelUpdateService.cancelCaseAccMto(pCenmanEmAcMtoGenCaso, pAm, 
														object.getConnection(),
														object.getResourceBundle());
				CenManEmOtCancelUpdateService.setNullOtCurse(pOt, pAm, 
																 object.getConnection(), 
																 getRequest(object));
			}
			/** AM's INCLUIDAS EN OTRAS(ACC)(IMPLEMENTADO) **/
			/* Si es incluida y ya existe metodo en el servicio y se reutilizan los mismos */
			if (CenmanEmAcMtoComprendidas.countByCriteria(object.getConnection(),
					   					"id_accion_mto =" + pAm.getIdAccionMto()) != 0) {
				/*
				 * Ya existe metodo en el servicio y se reutilizan los mismos
				 */
				CenManEmOtCancelUpdateService.accMtoIncluded(pOt, pAm, object.getResourceBundle(),
														object.getConnection(),
														getRequest(object));
				// This branch is reached when countByCriteria finds at least one
				// CenmanEmAcMtoComprendidas row whose id_accion_mto equals this action's id; the
				// criterion is built by appending the id to the column text.
				CenManEmOtCancelUpdateService.setNullOtCurse(pOt, pAm, 
																 object.getConnection(), 
																 getRequest(object));
			}
		} else {
			/* Si NO es maestra: */
			CenManEmOtCancelUpdateService.setNullOtCurse(pOt, pAm, 
															 object.getConnection(), 
															 getRequest(object));
		}
	}
	
	/**
	 * This method sets update date for each type of AM's depending on close the OT's.
	 * 
	 * @param pAm
	 *            EM_ACCION_MTO's object.
	 * @param object
	 *            batch session object.
	 * @param pOt
	 *            EM_ORDEN_TRABAJO's object.
	 */
	public static void updateAmsCloseOTs(CenmanEmAccionMantenimiento pAm,
			   						CenManBatchSessionObject object,
			   						CenmanEmOrdenTrabajo pOt) throws SQLException,
																	   InvalidRequest,
																	   GcgcCorruptedRegisterException,
																	   BusinessRuleException,
																	   GcqsQuerySystemException,
																	   DeviceException, MissingMandatoryFieldException, InvalidResult, InvalidValueFormatException{
		// This is the close counterpart of updateDatesAMsCanc, with the same branch layout. Here
		// pAm is replaced by the object returned from closePeriodicAccMto and from each
		// setNullOtCurse call, so later flag tests and writes use the returned instance.
		// Non-master actions only go through setNullOtCurse.
		CenmanEmAcMtoGenPeriod pCenmanEmAcMtoGenPeriod = null;
		CenmanEmAcMtoGenContador pCenmanEmAcMtoGenContador = null;
		CenmanEmAcMtoGenCaso pCenmanEmAcMtoGenCaso = null;
		CenmanEmAcMtoGenMedida pCenmanEmAcMtoGenMedida = null;
		
		//si es maestra:
		if (pAm.getNumTarea() == 0) {
				/*
				 * Actualizar fecha de generacion
				 * AM GENERACION PERIODICA(PEDI)
				 */
				if (pAm.getFlgGenPeriod()) {
					pAm = CenManEmOtCloseUpdateService.closePeriodicAccMto(pCenmanEmAcMtoGenPeriod, pAm, pOt,object.getConnection(),object.getResourceBundle(), getRequest(object));
					/* Si la am es de tipo variable
					* Se actualiza la fecha de generacion de acuerdo al calendario laboral seleccionada
					*/
					if(pAm.getTipoActualiz().equals(CenManShared.getManVariableTipActualizMaintenanceAction())){
						pCenmanEmAcMtoGenPeriod = CenmanEmAcMtoGenPeriod.read(object.getConnection(),pAm.getIdAccionMto());
						CenManEmWorkingCalendarHelper.updateGenDateByCalendarPeriod(	pAm,
                                                                    pCenmanEmAcMtoGenPeriod,
                                                                    getRequest(object),
                                                                    object.getResourceBundle(),
                                                                    object.getConnection());
						// As in the cancel path, the variable case persists both the action and
						// its period record.
						pAm.update(object.getConnection());
						pCenmanEmAcMtoGenPeriod.update(object.getConnection());
					}else if(pAm.getTipoActualiz().equals(CenManShared.getManFijaTipActualizMaintenanceAction())){
						pCenmanEmAcMtoGenPeriod = CenmanEmAcMtoGenPeriod.read(object.getConnection(),pAm.getIdAccionMto());
						// This is the same next-generation date as the cancel path: the reference
						// date plus canPeriodo units of undPeriodo.
						Date ldFecGen = new java.sql.Date(CenManDatesHelper.addDateType(pCenmanEmAcMtoGenPeriod.getFecReferencia(),
                                              new Long(pCenmanEmAcMtoGenPeriod.getCanPeriodo()).intValue(),
                                              pCenmanEmAcMtoGenPeriod.getUndPeriodo()).getTime());
						// Unlike the cancel path, the finish timestamp is read without an
						// isNullFecRealFinalTs check, so the closed order must carry one; a null
						// here throws NullPointerException.
						if (pOt.getFecRealFinalTs().after(ldFecGen)) {
							// The period record is read again before the calendar update, and only
							// the action is written back in this branch.
							pCenmanEmAcMtoGenPeriod = CenmanEmAcMtoGenPeriod.read(object.getConnection(),pAm.getIdAccionMto());
							CenManEmWorkingCalendarHelper.updateGenDateByCalendarPeriod(	pAm,
                                                                    pCenmanEmAcMtoGenPeriod,
                                                                    getRequest(object),
                                                                    object.getResourceBundle(),
                                                                    object.getConnection());
							pAm.update(object.getConnection());
						}
					}
				}

				/*
				 * AM GENERACION POR CONTADOR(PCID)
				 */
				if (pAm.getFlgGenContad()) {
					// Unlike the cancel counter step, the close counter step also receives the
					// order.
					CenManEmOtCloseUpdateService.closeCountAccMto(pOt, pCenmanEmAcMtoGenContador, pAm, object.getConnection(), object.getResourceBundle(), getRequest(object));
					pAm = CenManEmOtCloseUpdateService.setNullOtCurse(pOt, pAm, object.getConnection(), getRequest(object));
				}

				/** AM GENERACION POR MEDICION(MGM) (IMPLEMENTADO)**/
				if (pAm.getFlgGenMedida()) {
					CenManEmOtCloseUpdateService.closeMeasureMentAccMto(pCenmanEmAcMtoGenMedida, pAm,object.getConnection(), object.getResourceBundle());
					// Reassigning pAm keeps the instance returned by setNullOtCurse for the case
					// and inclusion tests that follow.
					pAm = CenManEmOtCloseUpdateService.setNullOtCurse(pOt, pAm, object.getConnection(), getRequest(object));
				}

				/** AM GENERACION MANUAL POR CASO(CAS) **/
				if (pAm.getFlgGenCaso()) {
					CenManEmOtCloseUpdateService.closeCaseAccMto(pCenmanEmAcMtoGenCaso,pAm, object.getConnection(), object.getResourceBundle());
					pAm = CenManEmOtCloseUpdateService.setNullOtCurse(pOt, pAm, object.getConnection(), getRequest(object));
				}

				/** AM's INCLUIDAS EN OTRAS(ACC) **/
				if (CenmanEmAcMtoComprendidas.countByCriteria(object.getConnection(),
				   							"id_accion_mto =" + pAm.getIdAccionMto()) != 0) {
					// This uses the same inclusion test as the cancel path, applied to the id of
					// the possibly replaced pAm.
					CenManEmOtCloseUpdateService.accMtoIncluded(pOt, pAm,  object.getResourceBundle(), object.getConnection(), getRequest(object));
					pAm = CenManEmOtCloseUpdateService.setNullOtCurse(pOt, pAm, object.getConnection(), getRequest(object));
				}
		} else {
				/* Si NO es maestra: */
					pAm = CenManEmOtCloseUpdateService.setNullOtCurse(pOt, pAm, object.getConnection(), getRequest(object));
		}
	}
	
	/**
	 * Each call builds a fresh request. An XML content element is created with method, sessionId
	 * and authorityId fixed at 1, and with user, userName, language, country and profileId taken
	 * from the batch session. DOMHelper parses it, and the document is wrapped in a RequestDOMImp.
	 */
	private static Request getRequest(CenManBatchSessionObject object){
		Request rq = null;
		String strXml = null;
		Document document = null;
		RequestDOMImp request = null;

		strXml = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>";
		strXml += "<content method=\"1\" sessionId=\"" + "1" + "\" authorityId=\"1\"" +
		" user=\"" + object.getSession().getUser().getId() + "\"" +
		" userName=\"" + object.getSession().getUser().getName() + "\"" +
		" language=\"" + object.getSession().getLanguage().getLanguageCode() + "\"" +
		" country=\"" + object.getSession().getCountry().getCountryCode() + "\"" +
		" profileId=\"" + object.getSession().getProfile().getId() + "\">";

		// The element has no children; the request carries only the header attributes.
		strXml += "</content> ";
		document = DOMHelper.stringToDOM(strXml);
		request = new RequestDOMImp(document);

		rq = (Request) request;

		return rq;
	}
	
	
	
	/**
	 * Entry point of the batch run. Updates made through the session connection are committed
	 * once, after every selected action has been handled. Any caught checked exception prints its
	 * stack trace, skips the commit and ends the run. The finally block then rolls back whatever
	 * is uncommitted and closes the connection. Unchecked exceptions are not caught and propagate
	 * after that cleanup.
	 */
	public static void obtenerAms()	{
		CenManBatchSessionObject object = null;
		CenmanEmAccionMantenimiento pAm = null;
		
		try{
			// The batch profile name decides which pooled database the run uses.
			String profileDB = CenManBatchRequestsHelper.getProfileDB();
			
			object = CenManBatchRequestsHelper.obtainObjectWithoutConn();
			
			// The session object starts without a connection, so one is taken from the pool for
			// the profile database and tagged with this class's name.
			object.setConnection(Pool.getInstance().getConnection(	profileDB,(new CenmanUpdateDatesAmsHelper()).getClass().getName()));
			
			String strWhere;
			Date daActual = new Date(System.currentTimeMillis());
	        // The window runs from one month before now, as computed by addDateMonths, up to now;
	        // both ends are formatted as day/month/year strings for TO_DATE.
	        Date daInicial = CenManDatesHelper.addDateMonths(daActual,-1);
	        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
	        String strFin = formato.format(daActual);
	        String strIni = formato.format(daInicial);
	        Vector vAms;
	        
	        // Selects active actions whose current order is closed or cancelled and was generated
	        // in the window. TRUNC makes both bounds midnight, so the upper bound is the start of
	        // today. For a run on 15/06, orders generated from 15/05 00:00 through 15/06 00:00
	        // qualify, while one generated on 15/06 at 09:00 does not.
	        strWhere = "ID_OT_CURSO IN" +
              	       "(SELECT ID_OT FROM CENMAN_EM_ORDEN_TRABAJO " +
              	       "WHERE COD_ESTADO IN( '"+ CenManShared.getManOtEstadoCerr() +
              	       "' , '"+ CenManShared.getManOtEstadoCanc()+"') AND " +
              	       "FEC_GENERACION_TS > = TRUNC(TO_DATE ('"+ strIni +
              	       "', 'DD-MM-YYYY'))" +
              	         "  AND FEC_GENERACION_TS < = TRUNC(TO_DATE( '"+ strFin +
              	         "', 'DD-MM-YYYY'))) " +
              		" AND COD_ESTADO = '" + CenManShared.getEmActiveStateMaintenanceAction() + "'";
	        
	        vAms = CenmanEmAccionMantenimiento.search(	object.getConnection(),
	        											strWhere, "");
	        // An empty result skips the loop and still reaches the commit.
	        Log.getInstance().info("Hay AMS:" + vAms.size());
	        for (int i = 0; i < vAms.size(); i++) {
	        	// Vector elements are untyped, hence the cast. The id is logged before processing,
	        	// so the last logged id identifies the action being handled when an exception is
	        	// printed.
	        	pAm = (CenmanEmAccionMantenimiento)vAms.get(i);
	        	Log.getInstance().info("Procesando AM:" + pAm.getIdAccionMto());
	        	CenmanEmOrdenTrabajo pOt = CenmanEmOrdenTrabajo.
									                read((object.getConnection()),
									                	pAm.getIdOtCurso());
	        	// The order's state picks the handler. The two tests are separate ifs, but with
	        	// distinct state codes at most one branch runs.
	        	if(pOt.getCodEstado().equals(CenManShared.getManOtEstadoCanc())){
	        		Log.getInstance().info("Tratanto AMs Canceladas.");
	        		updateDatesAMsCanc(pAm, object, pOt);
	        	}
	        	if(pOt.getCodEstado().equals(CenManShared.getManOtEstadoCerr())){
	        		Log.getInstance().info("Tratanto AMs Cerradas.");
	        		updateAmsCloseOTs(pAm, object, pOt);
	        	}
	        }
	        
	        // This is the single commit for the whole batch, and it is skipped if any handler
	        // throws.
	        object.getConnection().commit();
	        
		}catch(CenBusinessRuleException e){
			e.printStackTrace();
		}catch(SQLException e){
			e.printStackTrace();
		}catch(InvalidRequest e){
			e.printStackTrace();
		}catch(GcgcCorruptedRegisterException e){
			e.printStackTrace();
		}catch(BusinessRuleException e){
			e.printStackTrace();
		}catch(GcqsQuerySystemException e){
			e.printStackTrace();
		}catch(DeviceException e){
			e.printStackTrace();
		}catch(MissingMandatoryFieldException e){
			e.printStackTrace();
		}catch(InvalidResult e){
			e.printStackTrace();
		}catch(InvalidValueFormatException e){
			e.printStackTrace();
		}finally{
			// This block also runs on success: after a commit the rollback has nothing left to
			// undo, while after a failure it discards the run's uncommitted updates. Close is
			// attempted even if the rollback fails.
			if (object != null && object.getConnection() != null) {
				try {
					object.getConnection().rollback();
				} catch (SQLException e) {
					e.printStackTrace();
				}
				try {
					object.getConnection().close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
