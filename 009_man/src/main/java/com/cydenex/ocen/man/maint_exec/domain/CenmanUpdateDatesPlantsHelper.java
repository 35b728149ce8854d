/*
 * Batch routine that finds active maintenance-action templates whose current work order was closed
 * or cancelled within the last month, then moves their generation state forward. obtenerAms opens
 * one pooled connection and queries the templates. For each template it reads the current work
 * order and calls updateDatesAMsCanc or updateAmsCloseOTs according to that order's state. Both of
 * those follow the same plan: a template with task number zero runs the periodic, count,
 * measurement, case and inclusion steps that its flags and rows call for, and any other template
 * only has its current work order cleared. Service calls that take a request get one rebuilt by
 * getRequest from the batch session, and every write shares the one connection, committed together
 * after the loop.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManDatesHelper;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestsHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantComprendidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenCaso;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenContador;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenMedida;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantillas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondas;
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
 * Stateless: every method is static, and all state travels through the arguments and the batch
 * session object's connection.
 */
public class CenmanUpdateDatesPlantsHelper {
	
	/**
	 * Handles a template whose current work order was cancelled, handing each cancel step to
	 * CenManEmRoundCancelUpdateService. The flag blocks are independent, so a template with
	 * several generation flags set runs every matching block in the order periodic, count,
	 * measurement, case, inclusion. setNullOtCurse can therefore run more than once for the same
	 * template. Checked exceptions from the services and persistence layer are not handled here;
	 * obtenerAms catches them.
	 */
	public static void updateDatesAMsCanc (CenmanEmPlantillas pAm,CenManBatchSessionObject object,CenmanEmRondas pOt) 		
		throws 	SQLException, 
				InvalidRequest, 
				GcgcCorruptedRegisterException,
				BusinessRuleException,
			GcqsQuerySystemException,
			DeviceException,
			MissingMandatoryFieldException,
			InvalidResult,
    		InvalidValueFormatException
	{
    	
		// These are passed as null into the cancel services; only the period record is later
		// replaced by a database read, and the other three stay null throughout.
		CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriod = null;
		CenmanEmPlantGenContador pCenmanEmPlantGenContador = null;
		CenmanEmPlantGenCaso pCenmanEmPlantGenCaso = null;
		CenmanEmPlantGenMedida pCenmanEmPlantGenMedida = null;
		
		// A non-zero task number skips all date recalculation and only detaches the work order
		// from the template.
		if (pAm.getNumTarea() == 0) {
			
			// forward date for periodic counters in AMs
			
			if (pAm.getFlgGenPeriod()) {
				
				// cancel periodic maintenance action
				CenManEmRoundCancelUpdateService.cancelPeriodicAccMto (
																			pCenmanEmPlantGenPeriod,
																			pAm,
																			pOt,
																			object.getConnection(), 
																			object.getResourceBundle(), 
																			getRequest(object));
				
				// update periodic generation date
				if (pAm.getTipoActualiz().equals(CenManShared.getManVariableTipActualizMaintenanceAction())){
					// Forward preferental date generation for periods
					pCenmanEmPlantGenPeriod = CenmanEmPlantGenPeriod.read(object.getConnection(),pAm.getIdPlantilla());
					// In the variable-update branch the next generation date is recalculated from
					// the plant calendar after every cancellation. Both the template and its
					// period row are then written on the shared connection, to be committed by
					// obtenerAms.
					CenManEmWorkingPlantCalendarHelper.updateGenDateByCalendarPeriod(pAm,
																					 pCenmanEmPlantGenPeriod,
																					 getRequest(object),
																					 object.getResourceBundle(),
																				     object.getConnection());
					pAm.update(object.getConnection());
					pCenmanEmPlantGenPeriod.update(object.getConnection());
				} else {
					// Fixed-update templates are recalculated only when the order's real finish
					// lies after the next scheduled date; templates of any other update type get
					// no date change in this block.
					if (pAm.getTipoActualiz().equals(CenManShared.getManFijaTipActualizMaintenanceAction())){
						 // Dates by fixed plant calendar
						pCenmanEmPlantGenPeriod = CenmanEmPlantGenPeriod.read(object.getConnection(),pAm.getIdPlantilla());
						// The next scheduled date is the period's reference date advanced by
						// canPeriodo units of undPeriodo, converted to java.sql.Date. canPeriodo
						// is narrowed from long to int before the addition.
						Date ldFecGen = new java.sql.Date(
														CenManDatesHelper.addDateType(pCenmanEmPlantGenPeriod.getFecReferencia(), 
																						new Long(pCenmanEmPlantGenPeriod.getCanPeriodo()).intValue(), 
																						pCenmanEmPlantGenPeriod.getUndPeriodo()).getTime());
						
						// relaunch of the generation
						if ((!pOt.isNullFecRealFinalTs()) && pOt.getFecRealFinalTs().after(ldFecGen)) {
							// The null test comes first so that an order with no real finish
							// timestamp skips the comparison. after is strict, so a finish exactly
							// at the computed date does not trigger a recalculation, while one a
							// millisecond later does.
							CenManEmWorkingPlantCalendarHelper.updateGenDateByCalendarPeriod(pAm,
																							 pCenmanEmPlantGenPeriod,
																							 getRequest(object),
																							 object.getResourceBundle(),
																						     object.getConnection());
							pAm.update(object.getConnection());
							pCenmanEmPlantGenPeriod.update(object.getConnection());
						}
					}
				}
			}
			
			// forward date for count counters in AMs
			
			if (pAm.getFlgGenContad()) {
				
				// cancel count maintenance action
		
				CenManEmRoundCancelUpdateService.cancelCountAccMto (
																		pCenmanEmPlantGenContador,
																		pAm,
																		object.getConnection(), 
																		object.getResourceBundle(), 
																		getRequest(object));
				
				// set null current OT
				
				CenManEmRoundCancelUpdateService.setNullOtCurse (pOt,pAm,object.getConnection(),getRequest(object));
		
			}
			
			// forward date for measurements counters in AMs
			
			if (pAm.getFlgGenMedida()) {
			
				// cancel measure maintenance action
		
				CenManEmRoundCancelUpdateService.cancelMeasureMentAccMto (
																		pCenmanEmPlantGenMedida,
																		pAm,
																		object.getConnection(), 
																		object.getResourceBundle());
				
				// set null current OT
				
				CenManEmRoundCancelUpdateService.setNullOtCurse (pOt,pAm,object.getConnection(),getRequest(object));
				
			}
			
			// forward date for case counters in AMs
			
			if (pAm.getFlgGenCaso()) {
				
				// cancel case maintenance action
		
				CenManEmRoundCancelUpdateService.cancelCaseAccMto (
																		pCenmanEmPlantGenCaso,
																		pAm, 
																		object.getConnection(), 
																		object.getResourceBundle());
				
				// set null current OT
				
				CenManEmRoundCancelUpdateService.setNullOtCurse (pOt,pAm,object.getConnection(),getRequest(object));
				
			}
			
			// forward date for included AM in other AMs in AMs
			
			if (CenmanEmPlantComprendidas.countByCriteria(object.getConnection(), "id_plantilla =" + pAm.getIdPlantilla()) != 0) {
				
				// cancel included maintenance action
		
				CenManEmRoundCancelUpdateService.accMtoIncluded (	pOt,
																	pAm,
																	object.getResourceBundle(), 
																	object.getConnection(), 
																	getRequest(object));
				
				// set null current OT
				
				CenManEmRoundCancelUpdateService.setNullOtCurse(pOt,pAm,object.getConnection(),getRequest(object));
			}
		} else {
			
			// set null current OT in working plant
			
			CenManEmRoundCancelUpdateService.setNullOtCurse(pOt,pAm,object.getConnection(),getRequest(object));
			
		}
		
    }

	/**
	 * Handles a template whose current work order was closed, following updateDatesAMsCanc but
	 * through CenManEmRoundCloseUpdateService. Here pAm is reassigned from the objects returned by
	 * closePeriodicAccMto and setNullOtCurse. Each later flag test, update-type test and inclusion
	 * count therefore reads the template returned by the previous step rather than the caller's
	 * instance.
	 */
	public static void updateAmsCloseOTs(CenmanEmPlantillas pAm,CenManBatchSessionObject object,CenmanEmRondas pOt) throws 	
		SQLException, 
		InvalidRequest, 
		GcgcCorruptedRegisterException,
		BusinessRuleException,
		GcqsQuerySystemException,
		DeviceException,
		MissingMandatoryFieldException,
		InvalidResult,
		InvalidValueFormatException 
	{
		// Same null placeholders as in the cancel path; only the period record is later filled by
		// a read.
		CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriod = null;
		CenmanEmPlantGenContador pCenmanEmPlantGenContador = null;
		CenmanEmPlantGenCaso pCenmanEmPlantGenCaso = null;
		CenmanEmPlantGenMedida pCenmanEmPlantGenMedida = null;
		 
		if (pAm.getNumTarea() == 0) {
			 
			// forward date for periodic counters in AMs
			 
			if (pAm.getFlgGenPeriod()) {
								
				// close periodic maintenance action
				pAm = CenManEmRoundCloseUpdateService.closePeriodicAccMto (
															pCenmanEmPlantGenPeriod,
															pAm,
															pOt,
															object.getConnection(), 
															object.getResourceBundle(), 
															getRequest(object));

				// update periodic generation date
				if (pAm.getTipoActualiz().equals(CenManShared.getManVariableTipActualizMaintenanceAction())){
					// Modification of the date of periodic generation
					pCenmanEmPlantGenPeriod = CenmanEmPlantGenPeriod.read(object.getConnection(),pAm.getIdPlantilla());
					CenManEmWorkingPlantCalendarHelper.updateGenDateByCalendarPeriod(pAm,
																					 pCenmanEmPlantGenPeriod,
																					 getRequest(object),
																					 object.getResourceBundle(),
																				     object.getConnection());
					pAm.update(object.getConnection());
					pCenmanEmPlantGenPeriod.update(object.getConnection());
				} else {
					if (pAm.getTipoActualiz().equals(CenManShared.getManFijaTipActualizMaintenanceAction())){
						// Modification of the date of periodic generation
						pCenmanEmPlantGenPeriod = CenmanEmPlantGenPeriod.read(object.getConnection(),pAm.getIdPlantilla());
						// Same next-date calculation as in the cancel path, but the real finish
						// timestamp below is compared without the cancel path's null test.
						Date ldFecGen = new java.sql.Date(
														CenManDatesHelper.addDateType(pCenmanEmPlantGenPeriod.getFecReferencia(), 
																						new Long(pCenmanEmPlantGenPeriod.getCanPeriodo()).intValue(), 
																						pCenmanEmPlantGenPeriod.getUndPeriodo()).getTime());
						// relaunch of the generation
						if (pOt.getFecRealFinalTs().after(ldFecGen)) {
							// The period row is read again just before the calendar recalculation,
							// so the helper receives a fresh copy.
							pCenmanEmPlantGenPeriod = CenmanEmPlantGenPeriod.read(object.getConnection(),pAm.getIdPlantilla());
							CenManEmWorkingPlantCalendarHelper.updateGenDateByCalendarPeriod(pAm,
																							 pCenmanEmPlantGenPeriod,
																							 getRequest(object),
																							 object.getResourceBundle(),
																						     object.getConnection());
							pAm.update(object.getConnection());
						}
					}
				}
			}
			 
			// forward date for count counters in AMs
			 
			if (pAm.getFlgGenContad()) {
										
				// close count maintenance action
				
				CenManEmRoundCloseUpdateService.closeCountAccMto (
																	pOt,
																	pCenmanEmPlantGenContador,
																	pAm,
																	object.getConnection(), 
																	object.getResourceBundle(), 
																	getRequest(object));

				// set null current OT
				
				pAm = CenManEmRoundCloseUpdateService.setNullOtCurse (pOt,pAm,object.getConnection(),getRequest(object));
	
			}
			 
			// forward date for measurements counters in AMs
			 
			if (pAm.getFlgGenMedida()) {
			
				// close measure maintenance action
				
				CenManEmRoundCloseUpdateService.closeMeasureMentAccMto (
																	pCenmanEmPlantGenMedida,
																	pAm,
																	object.getConnection(), 
																	object.getResourceBundle());

				// set null current OT
				
				pAm = CenManEmRoundCloseUpdateService.setNullOtCurse (pOt,pAm,object.getConnection(),getRequest(object));
				
			}
			 
			// forward date for case counters in AMs
			 
			if (pAm.getFlgGenCaso()) {
			
				// close case maintenance action
				
				CenManEmRoundCloseUpdateService.closeCaseAccMto (
																pCenmanEmPlantGenCaso,
																pAm,
																object.getConnection(), 
																object.getResourceBundle());

				// set null current OT
				
				pAm = CenManEmRoundCloseUpdateService.setNullOtCurse (pOt,pAm,object.getConnection(),getRequest(object));
				
			}
			
			// forward date for included AM in other AMs in AMs
			
			if (CenmanEmPlantComprendidas.countByCriteria(object.getConnection(), "id_plantilla =" + pAm.getIdPlantilla()) != 0) {
	
				// close included maintenance action
	
				CenManEmRoundCloseUpdateService.accMtoIncluded (	pOt,
																	pAm,
																	object.getResourceBundle(), 
																	object.getConnection(), 
																	getRequest(object));
				
				// set null current OT
	
				pAm = CenManEmRoundCloseUpdateService.setNullOtCurse(pOt,pAm,object.getConnection(),getRequest(object));
			
			}
		} else {
			
			// set null current OT
			
			pAm = CenManEmRoundCloseUpdateService.setNullOtCurse (pOt,
																pAm,
																object.getConnection(),
																getRequest(object));
		}
	}
	
	/**
	 * Builds a minimal request whose content element carries a fixed method, sessionId and
	 * authorityId of 1, plus the session user's id and name, language code, country code and
	 * profile id, with no child elements. The XML is parsed into a new DOM on every call, so each
	 * service invocation gets its own Request instance.
	 */
	private static Request getRequest(CenManBatchSessionObject object){
		String strXml = null;
		Document document = null;
		
		RequestDOMImp request = null;
		
		// ----------------------------------------------------------------------------
		strXml = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>";
		
		// ----------------------------------------------------------------------------
		strXml += "<content method=\"1\" sessionId=\"1\" authorityId=\"1\"" + 
			" user=\"" + object.getSession().getUser().getId() + "\"" + 
			" userName=\"" + object.getSession().getUser().getName() + "\"" + " language=\"" + 
			object.getSession().getLanguage().getLanguageCode() + "\"" + 
			" country=\"" + object.getSession().getCountry().getCountryCode() + "\"" +
			" profileId=\""+ object.getSession().getProfile().getId()+"\"";
		// ----------------------------------------------------------------------------
				
		strXml += ">";
		// ----------------------------------------------------------------------------
		strXml += "</content> ";
		
		// Create DOM document
		document = DOMHelper.stringToDOM(strXml);
		request = new RequestDOMImp(document);
		
		return request;
	}
	/**
	 * Find an ams with Cancelled or Closed OT
	 */
	public static void obtenerAms() {
		// Declared outside the try so the finally block can reach the connection whatever
		// happened.
		CenManBatchSessionObject object = null;
		CenmanEmPlantillas pAm = null;
		
		try {
			String profileDB = CenManBatchRequestsHelper.getProfileDB();
			 
			// obtain default connection from pool
			 
			object = CenManBatchRequestsHelper.obtainObjectWithoutConn();
			
			// The pooled connection is requested for the profile database and labelled with this
			// class's name.
			object.setConnection(Pool.getInstance().getConnection(profileDB, new CenmanUpdateDatesPlantsHelper().getClass().getName()));
			
			Date daActual = new Date( System.currentTimeMillis() );
			
			// The window runs from one month before the current time up to the current time, and
			// both ends are formatted as day/month/year strings for the query.
			Date daInicial = CenManDatesHelper.addDateMonths(daActual,-1);
			
			
			SimpleDateFormat formato = new SimpleDateFormat ("dd/MM/yyyy");
			String strFin = formato.format(daActual);
			String strIni = formato.format(daInicial);
			
			// Selects active templates whose current work order is closed or cancelled and was
			// generated inside the window. TRUNC turns both bounds into midnight, so an order
			// generated today after midnight is above the upper bound and not picked up by this
			// run.
			String strWhere = "ID_OT_CURSO IN(SELECT ID_RONDA FROM CENMAN_EM_RONDAS WHERE " +
					"COD_ESTADO IN( '"+CenManShared.getManOtEstadoCerr()+"' , '"+CenManShared.getManOtEstadoCanc()+"') AND "+
					"FEC_GENERACION_TS > = TRUNC(TO_DATE ('"+strIni+"', 'DD-MM-YYYY'))"+
					"  AND FEC_GENERACION_TS < = TRUNC(TO_DATE( '"+strFin+"', 'DD-MM-YYYY'))) "+
					" AND COD_ESTADO = '"+ CenManShared.getEmActiveStateMaintenanceAction()+"'";
			
			// An empty order string is passed, and each element of the returned Vector is cast to
			// CenmanEmPlantillas in the loop.
			Vector vAms = CenmanEmPlantillas.search(object.getConnection(),
													strWhere,
													"");
			
			Log.getInstance().info("Hay AMS:"+vAms.size());
			
			for (int i = 0; i < vAms.size(); i++){
				
				// get register in the database
				pAm = (CenmanEmPlantillas) vAms.get(i);
	
				Log.getInstance().info("Procesando AM:"+pAm.getIdPlantilla());
				
				// The work order is read again by the template's current order id, and its state
				// decides which update path runs.
				CenmanEmRondas pOt = CenmanEmRondas.read(object.getConnection(),pAm.getIdOtCurso());
				
				// A work order whose state matches neither the cancelled nor the closed constant
				// gets no treatment and is only logged as processed.
				if (pOt.getCodEstado().equals(CenManShared.getManOtEstadoCanc())){
					Log.getInstance().info("Tratanto AMs Canceladas.");
					
					updateDatesAMsCanc(pAm, object, pOt);
				}
				if (pOt.getCodEstado().equals(CenManShared.getManOtEstadoCerr())){
					Log.getInstance().info("Tratanto AMs Cerradas.");
					
					updateAmsCloseOTs(pAm, object, pOt);
				}
			}	
			// There is a single commit after all templates are processed: an exception on any
			// template skips it, and the finally rollback then discards the changes of every
			// template in the run.
			object.getConnection().commit();
		} catch (CenBusinessRuleException e) {
			// Each checked exception is only printed; the method returns normally and its caller
			// gets no sign of failure.
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (InvalidRequest e) {
			e.printStackTrace();
		} catch (GcgcCorruptedRegisterException e) {
			e.printStackTrace();
		} catch (BusinessRuleException e) {
			e.printStackTrace();
		} catch (GcqsQuerySystemException e) {
			e.printStackTrace();
		} catch (DeviceException e) {
			e.printStackTrace();
		} catch (MissingMandatoryFieldException e) {
			e.printStackTrace();
		} catch (InvalidResult e) {
			e.printStackTrace();
		} catch (InvalidValueFormatException e) {
			e.printStackTrace();
		} finally {
			// This block also runs on success, when the rollback after the commit has nothing left
			// to undo. Rollback and close sit in separate try blocks, so a failing rollback does
			// not stop the close.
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
