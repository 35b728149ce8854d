package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsRequestData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.man.common.domain.CenManDatesHelper;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoComprendidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenContador;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.genbundle.DeviceException;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManEmOtCloseUpdateService extends CenManStandardService {

    private static final Log LOG = Log.getInstance();
    
    /**
	 * Function with intervales control (static)
	 * @param pAmGenPeriod Object CenmanEmAcMtoGenPeriod (not null)
	 * @param pAmGenPerParent Object CenmanEmAcMtoGenPeriod (not null)
	 * @exception    BusinessRuleException
	 */    
	public static boolean verifyIntInhi(CenmanEmAcMtoGenPeriod pAmGenPeriod, 
										CenmanEmAcMtoGenPeriod pAmGenPerParent,
										ResourceBundle resourceBundle) throws BusinessRuleException   {						
		java.util.Date dateInt1 = null;
		java.util.Date dateInt2 = null;
		java.util.Date dateFecProxGen = null;
		boolean booReturn = false;
		// Returns false when either period is null or has no next generation date. True only means
		// the date lies outside the parent's window.
		if (pAmGenPeriod != null && !pAmGenPeriod.isNullFecProxGen()){
			if (pAmGenPerParent != null && !pAmGenPerParent.isNullFecProxGen()){
				dateFecProxGen = pAmGenPeriod.getFecProxGen();
				// The interval value is truncated to whole days by the int cast.
				dateInt1 = CenManMethodShared.addDaysDate(pAmGenPerParent.getFecProxGen(),-(int)pAmGenPerParent.getValIntInhi(), resourceBundle);
				dateInt2 = CenManMethodShared.addDaysDate(pAmGenPerParent.getFecProxGen(), (int)pAmGenPerParent.getValIntInhi(), resourceBundle);
				// Both bounds are exclusive, so a date exactly on either edge counts as outside.
				// For example, parent next date the 10th and interval 3 gives the window 7th to
				// 13th: the 9th returns false, the 13th returns true.
				if (dateFecProxGen.after(dateInt1) && dateFecProxGen.before(dateInt2)){
					booReturn = false;
				}else{
					booReturn = true;
				}
			}
		}
		return booReturn;
	}
	
	/**
	 * Function to update the variable intervals of the action included (static)
	 * @param pOrdenTrabajo Object CenmanEmOrdenTrabajo (not null)
	 * @param pAm Object CenmanEmAccionMantenimiento(not null)
	 * @exception    DeviceException    GcqsQuerySystemException    GcgcCorruptedRegisterException    MissingMandatoryFieldException	 
	 */
	public static void accMtoIncludedVariable(CenmanEmOrdenTrabajo pOrdenTrabajo, 
											  CenmanEmAccionMantenimiento pAm,
											  ResourceBundle resourceBundle, 
											  Connection conn, 
											  Request request) throws InvalidRequest, 
                                                                      SQLException, 
                                                                      GcqsQuerySystemException, 
                                                                      DeviceException, 
                                                                      MissingMandatoryFieldException, 
                                                                      InvalidResult,
																	  InvalidValueFormatException,
																	  BusinessRuleException,
																	  GcgcCorruptedRegisterException {	
															  	
		CenmanEmAcMtoComprendidas pAmComprendidas = null;
		CenmanEmAcMtoGenPeriod pAmGenPeriod = null;
		int intPeriod2 = 0;
		int intCanPeriod = 0;
		Vector vecIncluded = null;

		pAmComprendidas = new CenmanEmAcMtoComprendidas();
		pAmGenPeriod = new CenmanEmAcMtoGenPeriod();
		vecIncluded = CenmanEmAcMtoComprendidas.search(conn, "id_accion_mto=" + pAm.getIdAccionMto(), "");
		// An action with no included rows does nothing.
		if( vecIncluded.size()!=0 ) {
			for( int intCont=0; intCont<vecIncluded.size(); intCont++ ) {
				pAmComprendidas = (CenmanEmAcMtoComprendidas)vecIncluded.elementAt(intCont);
				pAm = CenmanEmAccionMantenimiento.read(conn, pAmComprendidas.getIdAccionComp());
				if (null == pAm) throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"), -100);
				// Only included actions with no work order in progress are touched; the rest keep
				// their dates, and so does everything included beneath them.
				if( pAm.isNullIdOtCurso() ) {
					// Recursing before this action's own period is read means the deepest included
					// actions are updated first. The inclusion rows must not form a cycle, since
					// every level recurses before it returns.
					accMtoIncludedVariable(pOrdenTrabajo,pAm, resourceBundle, conn, request);	// Recursion
					pAmGenPeriod = CenmanEmAcMtoGenPeriod.read(conn,pAm.getIdAccionMto());
				   	if (null == pAmGenPeriod) throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"), -100);
					intPeriod2 = calculateNumPeriod(pOrdenTrabajo.getFecRealFinalTs(), pAmGenPeriod.getFecReferencia(), (int)pAmGenPeriod.getCanPeriodo(), pAmGenPeriod.getUndPeriodo());
					intCanPeriod = (int)pAmGenPeriod.getCanPeriodo();
					String strUndPeriod = pAmGenPeriod.getUndPeriodo();
					if( pAm.isNullFecProximaGen() ) {
						// With no next generation date yet, the action is always restarted from
						// the order's finish date. The period count passed is ignored under the
						// variable type.
						closePeriodicAccMtoOperations(pAmGenPeriod, pAm, pOrdenTrabajo, conn, resourceBundle, intCanPeriod, strUndPeriod, intPeriod2, CenManShared.getManVariableMaintenanceActionUpdateTypeCode(), request);
					} else {
						// When a next generation date already exists, the period is moved only if
						// the real finish is strictly after the reference date. An equal instant
						// leaves it unchanged.
						if (new Date(pOrdenTrabajo.getFecRealFinalTs().getTime()).after(pAmGenPeriod.getFecReferencia())) {
							closePeriodicAccMtoOperations(pAmGenPeriod, pAm, pOrdenTrabajo, conn, resourceBundle, intCanPeriod, strUndPeriod, intPeriod2, CenManShared.getManVariableMaintenanceActionUpdateTypeCode(), request);
						}
					}
				}
			}
		}
	}	

	/**
	 * Function to update count action included (static)
	 * @param loIdAccMtoParent long id of the parent maintenance action
	 * @param pAm Object CenmanEmAccionMantenimiento(not null)
	 * @exception    SQLException    GcgcCorruptedRegisterException    BusinessRuleException	 
	 */
	public static void accMtoIncludedCount(long loIdAccMtoParent, 
										   CenmanEmAccionMantenimiento pAm,
									       ResourceBundle resourceBundle, 
									       Connection conn, 
									       Request request) throws InvalidRequest, 
                                                                   SQLException, 
                                                                   GcqsQuerySystemException, 
                                                                   DeviceException, 
                                                                   MissingMandatoryFieldException, 
                                                                   InvalidResult,
															       InvalidValueFormatException,
															       BusinessRuleException,
															       GcgcCorruptedRegisterException {	
		CenmanEmAcMtoComprendidas pAmComprendidas = null;
		CenmanEmAcMtoGenContador pAmGenContador = null;
		CenmanEmAcMtoGenContador pAmGenContadorPar = null;
		CenmanEmAccionMantenimiento pAmParent = null;
		Vector vecIncluded = null;

		pAmComprendidas = new CenmanEmAcMtoComprendidas();
		pAmGenContador = new CenmanEmAcMtoGenContador();
		long loIdAmParent = pAm.getIdAccionMto();
		vecIncluded = CenmanEmAcMtoComprendidas.search(conn, "id_accion_mto=" + pAm.getIdAccionMto(), "");
		if( vecIncluded.size()!=0 ) {
			for( int intCont=0; intCont<vecIncluded.size(); intCont++ ) {
				pAmComprendidas = (CenmanEmAcMtoComprendidas)vecIncluded.elementAt(intCont);
				pAm = CenmanEmAccionMantenimiento.read(conn, pAmComprendidas.getIdAccionComp());
				if (null == pAm) throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"), -100);
				if( pAm.isNullIdOtCurso() ) {
					// The current action becomes the parent for the next level down, while
					// children at this level are still compared against the parent passed in by
					// the caller.
					accMtoIncludedCount(loIdAmParent, pAm,resourceBundle, conn, request);
					pAmGenContador = CenmanEmAcMtoGenContador.read(conn, pAm.getIdAccionMto());
				   	if (null == pAmGenContador) throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"), -100);
					pAmGenContadorPar = CenmanEmAcMtoGenContador.read(conn, loIdAccMtoParent);
				   	if (null == pAmGenContadorPar) throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"), -100);
					pAmParent = CenmanEmAccionMantenimiento.read(conn, loIdAccMtoParent);
				   	if (null == pAmParent) throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"), -100);				
					// A child is closed only when the parent's counter reference is greater than
					// the child's and the parent has no next generation date. Nothing happens when
					// the order is not found.
					if (pAmGenContadorPar.getValReferencia() > pAmGenContador.getValReferencia() && pAmParent.isNullFecProximaGen()) {
						CenmanEmOrdenTrabajo pOt = CenmanEmOrdenTrabajo.read(conn, pAm.getIdOtCurso());
						if (pOt != null){
							closeCountAccMto(pOt, pAmGenContador, pAm, conn, resourceBundle, request);
						}
					}
				}
			}
		}
	}	
		
	/**
	 * Function to close the action associated to the maintenance work order (static)
	 * @param pAmGenPeriod Object CenmanEmAcMtoGenPeriod
	 * @param pCenmanEmAccionMantenimiento Object CenmanEmAccionMantenimiento (not null)
	 * @param pOrdenTrabajo Object CenmanEmOrdenTrabajo (not null)
	 * @exception    BusinessRuleException    SQLException    GcgcCorruptedRegisterException	 
	 */
	public static CenmanEmAccionMantenimiento closePeriodicAccMto(CenmanEmAcMtoGenPeriod pAmGenPeriod, 
                                                                  CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento, 
                                                                  CenmanEmOrdenTrabajo pOrdenTrabajo, 
                                                                  Connection conn, 
                                                                  ResourceBundle resourceBundle,
                                                                  Request request) throws SQLException, 
                                                                                          BusinessRuleException,
                                                                                          GcgcCorruptedRegisterException, InvalidRequest {
		long loSeconds = 0;
		long loHours = 0;
		int intPeriod2 = 0;
		int intDays = 0;
		int intCanPeriod = 0;
		Vector vecAsociadas = null;
		CenmanEmAccionMantenimiento pAmAsoc = null;	
		vecAsociadas = new Vector();
		CenmanEmAcMtoGenPeriod pAmGenPeriodAux = CenmanEmAcMtoGenPeriod.read(conn, pCenmanEmAccionMantenimiento.getIdAccionMto());
		if (null == pAmGenPeriodAux) throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"), -100);
		// Elapsed time is truncated to whole days. For example, 3 days and 20 hours gives 3, and a
		// finish before the reference date gives a negative count.
		loSeconds = (pOrdenTrabajo.getFecRealFinalTs().getTime() - pAmGenPeriodAux.getFecReferencia().getTime())/1000;
		loHours = (loSeconds)/(60*60);
		intDays = (int)(loHours/24);
		intPeriod2 = CenManEmOtCloseUpdateService.calculateNumPeriod(pOrdenTrabajo.getFecRealFinalTs(), pAmGenPeriodAux.getFecReferencia(), (int)pAmGenPeriodAux.getCanPeriodo(), pAmGenPeriodAux.getUndPeriodo());
		intCanPeriod = (int)pAmGenPeriodAux.getCanPeriodo();
		String strUndPeriod = pAmGenPeriodAux.getUndPeriodo();
		// Cerramos las acciones de mantenimiento periodicas y similares 
		vecAsociadas = CenmanEmAccionMantenimiento.search(conn, "cod_accion_mto='" + pCenmanEmAccionMantenimiento.getCodAccionMto() + "' and id_secuencial_empresa = " + pCenmanEmAccionMantenimiento.getIdSecuencialEmpresa() + " and cod_estado='" + CenManShared.getManEmActiveStateMaintenanceAction() + "'", null);
		if (pCenmanEmAccionMantenimiento.getTipoActualiz().equals(CenManShared.getManFixesMaintenanceActionUpdateTypeCode())){
			// Fixed actions are moved forward only when more whole days than the raw period
			// quantity have passed since the reference date. Otherwise only the in-progress order
			// link is cleared.
			if (intDays > intCanPeriod){
				for (int intCont=0;intCont<vecAsociadas.size();intCont++){
					pAmAsoc = (CenmanEmAccionMantenimiento) vecAsociadas.elementAt(intCont);
					// Each associated action has its own period row re-read inside the call. Only
					// the quantity, unit and period count computed above are shared. The value
					// returned is whatever the last associated action produced.
					pCenmanEmAccionMantenimiento = CenManEmOtCloseUpdateService.closePeriodicAccMtoOperations(pAmGenPeriodAux, pAmAsoc, pOrdenTrabajo, conn, resourceBundle, intCanPeriod, strUndPeriod, intPeriod2, CenManShared.getManFixesMaintenanceActionUpdateTypeCode(), request);
					// The returned object takes the lock value held by the associated row it came
					// from.
					pCenmanEmAccionMantenimiento.setOptimistLock(pAmAsoc.getOptimistLock());
				}
			} else {
				pCenmanEmAccionMantenimiento = setNullOtCurse(pOrdenTrabajo, pCenmanEmAccionMantenimiento, conn, request);
			}
		} else if (pCenmanEmAccionMantenimiento.getTipoActualiz().equals(CenManShared.getManVariableMaintenanceActionUpdateTypeCode())){
			for (int intCont=0;intCont<vecAsociadas.size();intCont++){
				pAmAsoc = (CenmanEmAccionMantenimiento) vecAsociadas.elementAt(intCont);
				pCenmanEmAccionMantenimiento = CenManEmOtCloseUpdateService.closePeriodicAccMtoOperations(pAmGenPeriodAux, pAmAsoc, pOrdenTrabajo, conn, resourceBundle, intCanPeriod, strUndPeriod, intPeriod2, CenManShared.getManVariableMaintenanceActionUpdateTypeCode(), request);
				pCenmanEmAccionMantenimiento.setOptimistLock(pAmAsoc.getOptimistLock());
			}
		} else {
			pCenmanEmAccionMantenimiento = setNullOtCurse(pOrdenTrabajo, pCenmanEmAccionMantenimiento, conn, request);
		}
        
		return pCenmanEmAccionMantenimiento;
	}
	
	/**
	 * Function Close the action associated to the maintenance work order (static)
	 * @param pCenmanEmAcMtoGenPeriod Object CenmanEmAcMtoGenPeriod
	 * @param pOrdenTrabajo Object CenmanEmOrdenTrabajo (not null)
	 * @param intPeriod2 int (not null)
	 * @param strPeriodicType String (not null)
	 * @param pCenmanEmAccionMantenimiento (not null)
	 * @exception    BusinessRuleException    SQLException    GcgcCorruptedRegisterException	 
	 */
	public static CenmanEmAccionMantenimiento closePeriodicAccMtoOperations(CenmanEmAcMtoGenPeriod pCenmanEmAcMtoGenPeriod, 
                                                                            CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento, 
                                                                            CenmanEmOrdenTrabajo pOrdenTrabajo, 
                                                                            Connection conn, 
                                                                            ResourceBundle resourceBundle, 
                                                                            int intCanPeriod,
                                                                            String strUndPeriod, 
                                                                            int intPeriod2, 
                                                                            String strPeriodicType,
                                                                            Request request) throws SQLException, 
                                                                                                    BusinessRuleException,
                                                                                                    GcgcCorruptedRegisterException, 
                                                                                                    InvalidRequest {		
		CenmanEmAcMtoGenPeriod pCenmanEmAcMtoGenPeriodAux = CenmanEmAcMtoGenPeriod.read(conn,pCenmanEmAccionMantenimiento.getIdAccionMto());
		if (null == pCenmanEmAcMtoGenPeriodAux) throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"), -100);

		/*	Variable update: the close date of the work order becomes the new reference date */
		if (strPeriodicType.equals(CenManShared.getManVariableMaintenanceActionUpdateTypeCode())){
			// Variable update: the real finish date of the order becomes the new reference. For
			// example, a finish on 10 March, a period of 2 months and 5 days of advance give a
			// period next date of 10 May and an action next date of 5 May, before the calendar
			// adjustment.
			pCenmanEmAcMtoGenPeriodAux.setFecReferencia(new Date(pOrdenTrabajo.getFecRealFinalTs().getTime()));
			pCenmanEmAcMtoGenPeriodAux.setFecProxGen(new java.sql.Date(CenManDatesHelper.addDateType(pCenmanEmAcMtoGenPeriodAux.getFecReferencia(),intCanPeriod,strUndPeriod).getTime()));
			pCenmanEmAccionMantenimiento.setFecProximaGen(CenManMethodShared.addDaysDate(pCenmanEmAcMtoGenPeriodAux.getFecProxGen(), -((int)pCenmanEmAccionMantenimiento.getDiasAdelanto()), resourceBundle));

			// The working calendar adjustment runs after both next dates are set, so it sees the
			// advance already applied.
			CenManEmWorkingCalendarHelper.updateGenDateByCalendarPeriod(pCenmanEmAccionMantenimiento, pCenmanEmAcMtoGenPeriodAux, request, resourceBundle, conn);
			
			//PARA CALCULAR LA FECHA DE LAS ACCIONES COMPREDIDAS 
			long loIdAcComp = 0;
			List vComprende = CenmanEmAcMtoComprendidas.search( conn, "id_accion_mto ="+pCenmanEmAccionMantenimiento.getIdAccionMto(), "");
			
			for( int i = 0; i < vComprende.size(); i++ ) {
				loIdAcComp = ((CenmanEmAcMtoComprendidas)vComprende.get(i)).getIdAccionComp();
				CenmanEmAccionMantenimiento pAm = CenmanEmAccionMantenimiento.read(conn, loIdAcComp);
				
				// Included actions with no order in progress are restarted from the same finish
				// date, each using its own quantity, unit and advance days. Each one is saved
				// here, one by one.
				if(pAm.getIdOtCurso() == 0 || pAm.isNullIdOtCurso()) {
					CenmanEmAcMtoGenPeriod pAmPeriod = CenmanEmAcMtoGenPeriod.read(conn,loIdAcComp);
					pAmPeriod.setFecReferencia(new Date(pOrdenTrabajo.getFecRealFinalTs().getTime()));
					pAmPeriod.setFecProxGen(new java.sql.Date(CenManDatesHelper.addDateType(pAmPeriod.getFecReferencia(),(int)pAmPeriod.getCanPeriodo(),pAmPeriod.getUndPeriodo()).getTime()));
					pAm.setFecProximaGen(CenManMethodShared.addDaysDate( pAmPeriod.getFecProxGen(),-((int)pAm.getDiasAdelanto()), resourceBundle));
					CenManEmWorkingCalendarHelper.updateGenDateByCalendarPeriod(pAm, pAmPeriod, request, resourceBundle, conn);
					pAm.update(conn);
				}
				
			}			
		} else if (strPeriodicType.equals(CenManShared.getManFixesMaintenanceActionUpdateTypeCode())){
			/*
				Fixed update: the reference date is kept and the next generation date is computed from it.
			*/
			pCenmanEmAcMtoGenPeriodAux.setFecProxGen(new java.sql.Date(CenManDatesHelper.addDateType(pCenmanEmAcMtoGenPeriodAux.getFecReferencia(),(intPeriod2)*intCanPeriod,strUndPeriod).getTime()));
			pCenmanEmAccionMantenimiento.setFecProximaGen(CenManMethodShared.addDaysDate(pCenmanEmAcMtoGenPeriodAux.getFecProxGen(),-((int)pCenmanEmAccionMantenimiento.getDiasAdelanto()), resourceBundle));
		}

		// Types other than fixed and variable reach here with only the order link cleared and the
		// audit fields stamped.
		pCenmanEmAccionMantenimiento = setNullOtCurse(pOrdenTrabajo, pCenmanEmAccionMantenimiento, conn, request);
		pCenmanEmAcMtoGenPeriodAux.setUpdateDate( new Date( new java.util.Date().getTime()));
		// The audit fields record the requesting user's id and the request's class name as the
		// program.
		pCenmanEmAcMtoGenPeriodAux.setUpdateUser(String.valueOf(request.getUser().getId()));
		pCenmanEmAcMtoGenPeriodAux.setUpdateProgram(request.getClass().getName());

		// This method writes only the period row itself. Included actions were saved in the loop
		// above.
		pCenmanEmAcMtoGenPeriodAux.update(conn);

		return pCenmanEmAccionMantenimiento;
	}

	/**
	 * Function Close the action associated to the count maintenance work order (static)
	 * @param pOrdenTrabajo Object CenmanEmOrdenTrabajo (not null)
	 * @param pAmGenContador Object CenmanEmAcMtoGenContador (Not null)
	 * @param pAm Object CenmanEmAccionMantenimiento (Not null)
	 * @exception    BusinessRuleException    SQLException    GcgcCorruptedRegisterException	 
	 */
	public static void closeCountAccMto(CenmanEmOrdenTrabajo pOrdenTrabajo, 
										CenmanEmAcMtoGenContador pAmGenContador,
										CenmanEmAccionMantenimiento pAm,
								        Connection conn, 
                                        ResourceBundle resourceBundle, 
								        Request request) throws SQLException, 
                                                                GcgcCorruptedRegisterException, 
                                                                BusinessRuleException, 
                                                                InvalidRequest, 
                                                                GcqsQuerySystemException, 
                                                                DeviceException {		
		double loValActCont = 0;
		
		CenmanEmAcMtoGenContador pAmGenContadorAux = CenmanEmAcMtoGenContador.read(conn, pAm.getIdAccionMto());
		if (null == pAmGenContadorAux) throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"), -100);
		
		// getMeasurementValue
		
		LOG.trace("CIERRE OTS GetMeasurementValue --" + pAmGenContadorAux.getCodContador() + "-" + pOrdenTrabajo.getFecRealFinalTs() + "--");
		// Whatever reading is found becomes the reference and the last generation value. If no
		// reading exists anywhere, this is 0 and the next generation is just the interval.
		loValActCont = getMeasureValue(pAmGenContadorAux.getCodContador(),pOrdenTrabajo.getFecRealFinalTs(), request, conn, resourceBundle);
		LOG.trace("CIERRE OTS GetMeasurementValue --" + loValActCont + "--");
		
		
		pAmGenContadorAux.setValReferencia( loValActCont );
		// For example, a reading of 12,500 and an interval of 1,000 give a next generation value
		// of 13,500.
		pAmGenContadorAux.setValProxGen(loValActCont + pAmGenContadorAux.getValIntervalo());
		pAmGenContadorAux.setValUltGen(loValActCont);

		pAmGenContadorAux.update(conn);
		
	}
	
	/**
	 * Function to get measure value
	 * @param codMeasure long (not null)
	 * @param endDate java.sql.Timestamp (not null)
	 * @param request Object Request (Not null)
	 * @param conn Object Connection (Not null)
	 * @param errorBundle Object ResourceBundle (Not null)
	 * @return  double last measurement value of the last three months, or the last known value
	 * @exception    BusinessRuleException    InvalidRequest    DeviceException    GcqsQuerySystemException    SQLException
	 */
	public static double getMeasureValue(long codMeasure, 
                                         Timestamp endDate, 
                                         Request request, 
                                         Connection conn, 
										 ResourceBundle errorBundle) throws BusinessRuleException, 
																	        InvalidRequest, 
                                                                            DeviceException, 
                                                                            GcqsQuerySystemException, 
                                                                            SQLException {
		double douResult = 0;
		long lonSize = 0;
		int intSize = 0;
		CenBdiMeasureReadingsValuesData measureDataValues;
        CenRqHeaderData rqHeader = new CenRqHeaderData();
        rqHeader.setCountry(request.getCountry()); 
        rqHeader.setLanguage(request.getLanguage()); 
        rqHeader.setProfile(request.getProfile()); 
        rqHeader.setUser(request.getUser());
        rqHeader.setConn(conn);
        
        CenBdiMeasureReadingsRequestData 	measureRequestData 		= null;
        ArrayList	measDatValList	= null;

        measureRequestData = new  CenBdiMeasureReadingsRequestData();
		// The search window is the three months ending at the finish date.
		Timestamp initDate = CenBdiDateFunctionsHelper.moveDate(endDate, 0, -3, 0, 0, 0, 0);
        measureRequestData.setIniDate(initDate);
        measureRequestData.setEndDate(endDate);
        measureRequestData.setMeasureCode(codMeasure);
        
        ArrayList measRqList = new ArrayList(1);
        measRqList.add(measureRequestData);
        
		LOG.trace("CIERRE OTS GetMeasurementValue --" + initDate + "-" + endDate + "--");

        measDatValList = CenBdiMeasureReadingsHelper.getMeasurementReadings(rqHeader,measRqList);
        
		lonSize = measDatValList.size();

		if( lonSize > 0) {
			LOG.trace("CIERRE OTS GetMeasurementValue - valor de ultimos 3 meses");
			intSize = (int)lonSize - 1;
			// The last element of the returned list is taken as the value.
			measureDataValues = (CenBdiMeasureReadingsValuesData) measDatValList.get(intSize);
			douResult = measureDataValues.getValue();
		} else {
			LOG.trace("CIERRE OTS GetMeasurementValue - ultimo valor");
			
			List vecQS = null;
			Vector vecMeasure = null; //Vector with Response
			Object[] objRow; //Object vector with each row			
			Object[][] obQueryValue = new Object[1][1];
			// The query system takes the measure code as a Double.
			obQueryValue[0][0] = new Double(codMeasure);
			vecQS = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_BDI_MeasurementValueQuery", request, errorBundle, conn);
			// The first element of the query result holds the rows. Only the first column of the
			// first row is read.
			vecMeasure = (Vector)((Vector)vecQS).elementAt(0);
			if (vecMeasure.size()> 0) {
				objRow = (Object[])vecMeasure.elementAt(0);
				// An empty result or a null column leaves the result at 0, which callers cannot
				// tell apart from a real zero reading.
				if (objRow[0] != null) {
					douResult = (new Double(objRow[0].toString())).doubleValue();
				}
			}
		}
		LOG.trace("CIERRE OTS GetMeasurementValue --" + douResult + "--");
		
		return douResult;
	} 
	
}
