/*
 * Computes labour-hour workloads for a maintenance simulation and stores them on its detail rows
 * and categories. getPMWorkLoad and getOTWorkLoad each load the simulation's detail rows of one
 * type, total the hours from related labour tables through the private sum helpers, and update
 * each row through CenManEmCalcSimWorkloadAuxHelper.setFieldsWorkload. The getCategory methods run
 * a named query through the query system and pass the first result vector to the aux helper's
 * processCategoryInt or processCategoryExt. The static type fields are shared by every method and
 * reloaded from CenManShared at the start of each. Each public method puts its own numbered key
 * with value "1" into the caller's hashtable once its work has finished without a caught
 * exception.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoRrhhAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoRrhhPropio;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoSimDetail;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoSimulation;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoTantoAlzado;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoTotalUuoo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRrhhAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRrhhPropio;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrTantoAlzado;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrTotalUuoo;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Clase de calculo de carga trabajo
 *
 */
public class CenManEmCalcSimWorkloadHelper {
	/**
	 * Atributo _TYPE_WO
	 */
	private static String _TYPE_WO;
	/**
	 * Atributo _TYPE_PM
	 */
	private static String _TYPE_PM;
	
	/**
	 * Metodo toString
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return ObjectAnalyzer.toString(this,false, true);
	}
	
	/**
	 * Metodo getPMWorkLoad
	 * @param refSimulation
	 * @param strUserId
	 * @param strClassName
	 * @param conn
	 * @param _hshProcesosTerminados
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws CenBusinessRuleException
	 */
	public static void getPMWorkLoad(CenmanEmAcMtoSimulation refSimulation,String strUserId,String strClassName, Connection conn,Hashtable _hshProcesosTerminados) throws SQLException,GcgcCorruptedRegisterException, CenBusinessRuleException{
		List vSimDetail = null;
		long idSimulation = refSimulation.getIdSimulation();
		// The type codes are written into static fields shared by all callers, so every method
		// reloads them before use rather than relying on another method having run first.
		_TYPE_PM = CenManShared.getManSimulationTypePm();
		_TYPE_WO = CenManShared.getManSimulationTypeWo();
		CenmanEmAcMtoSimDetail pSimDetail = null; 
		double dblOwnWorkload = 0.0;
		double dblExtWorkload = 0.0;

		// The filter is built by string concatenation and selects only PM-type details of this
		// simulation, ordered by RELATION_TYPE.
		vSimDetail = CenmanEmAcMtoSimDetail.search(conn, "TYPE = '" + _TYPE_PM
														 + "' AND ID_SIMULATION = "+ idSimulation, "RELATION_TYPE");
		// A null or empty result skips the loop, but the completion key "8" is still recorded
		// below.
		if ( (vSimDetail != null) && (vSimDetail.size() > 0) ) {
			Log.getInstance().info("Calculando carga trabajo PMs para "+vSimDetail.size()+" registros.");
			long lTam = vSimDetail.size();
			for (int i=0;i<lTam;i++) {
				// Both totals are reset on each row so that a labour flag that is off stores 0.0
				// rather than the previous row's value. For example, a first row totalling 6.0
				// external hours followed by a row with the external flag off still gets 0.0.
				dblOwnWorkload = 0.0;
				dblExtWorkload = 0.0;
				pSimDetail = (CenmanEmAcMtoSimDetail)vSimDetail.get(i);
				// Own hours are summed only when the simulation's own-labour flag is set, and
				// external hours only when its external-labour flag is set.
				if (refSimulation.getFlgOwnLabour()) 
					dblOwnWorkload = getOwnWorkloadPm(pSimDetail.getIdEntity(),conn);
				if (refSimulation.getFlgExternalLabour()) 
					dblExtWorkload = getExtWorkloadPm(pSimDetail.getIdEntity(),conn);
				// Each row gets its fields set and is updated at once on the same connection. If a
				// later row throws, earlier rows have already been updated through conn.
				CenManEmCalcSimWorkloadAuxHelper.setFieldsWorkload(pSimDetail, 
										  dblOwnWorkload, dblExtWorkload,
										  strClassName, strUserId);
				pSimDetail.update(conn);
			}
		}
		Log.getInstance().info("Fin 8");
		// Key "8" tells the caller that the PM workload pass has finished.
		_hshProcesosTerminados.put("8","1");
	}

	/**
	 * Obtener carga trabajo OT, getOTWorkLoad.
	 * @param refSimulation
	 * @param strUserId
	 * @param strClassName
	 * @param conn
	 * @param _hshProcesosTerminados
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws CenBusinessRuleException
	 */
	public static void getOTWorkLoad(CenmanEmAcMtoSimulation refSimulation, String strUserId, String strClassName, Connection conn,Hashtable _hshProcesosTerminados) throws SQLException,GcgcCorruptedRegisterException, CenBusinessRuleException{
		long idSimulation = refSimulation.getIdSimulation();
		List vSimDetail = null;
		CenmanEmAcMtoSimDetail pSimDetail = null; 
		double dblOwnWorkload = 0.0;
		double dblExtWorkload = 0.0;
		_TYPE_PM = CenManShared.getManSimulationTypePm();
		_TYPE_WO = CenManShared.getManSimulationTypeWo();
		// Same search as the PM pass, but selecting WO-type details.
		vSimDetail = CenmanEmAcMtoSimDetail.search(conn, "TYPE = '" + _TYPE_WO
				 + "' AND ID_SIMULATION = "+ idSimulation, "RELATION_TYPE");
		if ( (vSimDetail != null) && (vSimDetail.size() > 0) ) {
			Log.getInstance().info("Calculando carga trabajo OTs para "+vSimDetail.size()+" registros.");
			long lTam = vSimDetail.size();
			for (int i=0;i<lTam;i++) {
				dblOwnWorkload = 0.0;
				dblExtWorkload = 0.0;
				pSimDetail = (CenmanEmAcMtoSimDetail)vSimDetail.get(i);
				// Unlike the PM pass, the labour flags are checked inside the by-state helpers,
				// because the source of the hours depends on the work order's state.
				dblOwnWorkload = getOwnWorkloadByState(refSimulation,pSimDetail,conn);
				dblExtWorkload = getExtWorkloadByState(refSimulation,pSimDetail,conn);
				CenManEmCalcSimWorkloadAuxHelper.setFieldsWorkload(pSimDetail,
										   dblOwnWorkload, dblExtWorkload,
										   strClassName, strUserId);
				pSimDetail.update(conn);
			}
		}
		Log.getInstance().info("Fin 7");
		// Key "7" tells the caller that the WO workload pass has finished.
		_hshProcesosTerminados.put("7","1");
	}

	/**
	 * Metodo getOwnWorkloadByState
	 * @param refSimulation
	 * @param pSimDetail
	 * @param conn
	 * @return double
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */
	private static double getOwnWorkloadByState(CenmanEmAcMtoSimulation refSimulation, CenmanEmAcMtoSimDetail pSimDetail, Connection conn) throws CenBusinessRuleException, SQLException {
		double dblOwnWorkload = 0.0;
		CenmanEmOrdenTrabajo pOT = null;
		//propio
		pOT = CenmanEmOrdenTrabajo.read(conn,pSimDetail.getIdEntity());
		String strCodEstado = pOT.getCodEstado();
		// The four listed states sum hours from the order's labour tables through
		// getOwnWorkloadWo. The two states in the else branch take the own-staff hours stored on
		// the order itself. Any other state leaves the result at 0.0.
		if ( strCodEstado.equals(CenManShared.getManOtEstadoSolic()) || strCodEstado.equals(CenManShared.getManOtEstadoPlanif()) ||
			 strCodEstado.equals(CenManShared.getManOtEstadoEjec()) || strCodEstado.equals(CenManShared.getManOtEstadoEspera()) ) {
			if (refSimulation.getFlgOwnLabour()) 
				dblOwnWorkload = getOwnWorkloadWo(pSimDetail.getIdEntity(),conn);
		} else if ( strCodEstado.equals(CenManShared.getManOtEstadoReali()) || strCodEstado.equals(CenManShared.getManOtEstadoCerr()) ) {
			pOT = CenmanEmOrdenTrabajo.read(conn, pSimDetail.getIdEntity());
			if (refSimulation.getFlgOwnLabour())
	 			dblOwnWorkload = pOT.getHorasPersonalPropio();
		}
		// The result is 0.0 when the own-labour flag is off or the state matches neither group.
		return dblOwnWorkload;
	}

	/**
	 * Metodo getExtWorkloadByState
	 * @param refSimulation
	 * @param pSimDetail
	 * @param conn
	 * @return double
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */
	private static double getExtWorkloadByState(CenmanEmAcMtoSimulation refSimulation, CenmanEmAcMtoSimDetail pSimDetail, Connection conn) throws CenBusinessRuleException, SQLException {
		double dblExtWorkload = 0.0;
		CenmanEmOrdenTrabajo pOT = null;
		//externo
		pOT = CenmanEmOrdenTrabajo.read(conn,pSimDetail.getIdEntity());
		// The state groups match getOwnWorkloadByState, so both totals for one detail come from
		// the same kind of source.
		String strCodEstado = pOT.getCodEstado();
		if ( strCodEstado.equals(CenManShared.getManOtEstadoSolic()) || strCodEstado.equals(CenManShared.getManOtEstadoPlanif()) ||
			 strCodEstado.equals(CenManShared.getManOtEstadoEjec()) || strCodEstado.equals(CenManShared.getManOtEstadoEspera()) ) {
			if (refSimulation.getFlgExternalLabour())
	 			dblExtWorkload = getExtWorkloadWo(pSimDetail.getIdEntity(),conn);
		} else if ( strCodEstado.equals(CenManShared.getManOtEstadoReali()) || strCodEstado.equals(CenManShared.getManOtEstadoCerr()) ) {
			pOT = CenmanEmOrdenTrabajo.read(conn,pSimDetail.getIdEntity());
			// External hours for these states add three stored totals. For example, 4.0 external
			// staff, 2.5 units of work and 1.0 lump-sum hours give 7.5.
			if (refSimulation.getFlgExternalLabour()) 
					dblExtWorkload = pOT.getHorasPersonalExterno() +
				 					  pOT.getHorasUnidadesObra() + pOT.getHorasTantoAlzado(); 
		}		
		return dblExtWorkload;
	}
	
	/**
	 * Obtener carga trabajo propia de PM, getOwnWorkloadPm
	 * @param idAccion
	 * @param conn
	 * @return double
	 * @throws SQLException
	 */
	private static double getOwnWorkloadPm(long idAccion, Connection conn) throws SQLException {
		List vRrhhPropio = null;
		long lTamSub = 0;
		double dblOwnWorkload = 0.0;
		CenmanEmAcMtoRrhhPropio pRrhhPropio = null;
		// Sums the own-staff hour rows linked to this maintenance action. A row whose hours are
		// null is skipped rather than counted as zero. For example, rows of 3.0, null and 2.0 give
		// 5.0, and no rows give 0.0.
		vRrhhPropio = CenmanEmAcMtoRrhhPropio.search (conn, "ID_ACCION_MTO=" + idAccion, "");
		if (vRrhhPropio != null && vRrhhPropio.size() > 0) {	
			lTamSub = vRrhhPropio.size();
			for( int p = 0; p < lTamSub; p++) {				
				pRrhhPropio = (CenmanEmAcMtoRrhhPropio) vRrhhPropio.get(p);
				if (!pRrhhPropio.isNullNumHoras()) 
					dblOwnWorkload += pRrhhPropio.getNumHoras();
			}
		}
		return dblOwnWorkload;
	}
	
	/**
	 * Obtener carga trabajo externa de PM, getExtWorkloadPm.
	 * @param idAccion
	 * @param conn
	 * @return double
	 * @throws SQLException
	 */
	private static double getExtWorkloadPm(long idAccion, Connection conn) throws SQLException {
		CenmanEmAcMtoRrhhAdmin pRrhhAdmin = null;
		CenmanEmAcMtoTotalUuoo pTotalUuoo = null;
		List vRrhhAdmin = null;
		List vRrhhUuoo = null;
		long lTamSub = 0;
		double dblExtWorkload = 0.0;
		// External PM hours come from three tables keyed by ID_ACCION_MTO: admin staff rows,
		// unit-of-work totals and lump-sum rows. Their hours are added into one total.
		vRrhhAdmin = CenmanEmAcMtoRrhhAdmin.search (conn, "ID_ACCION_MTO=" + idAccion, "");
		if (vRrhhAdmin != null && vRrhhAdmin.size() > 0) {	
			lTamSub = vRrhhAdmin.size();
			for( int p = 0; p < lTamSub; p++) {				
				pRrhhAdmin = (CenmanEmAcMtoRrhhAdmin) vRrhhAdmin.get(p);
				if (!pRrhhAdmin.isNullNumHoras()) 
					dblExtWorkload += pRrhhAdmin.getNumHoras();
			}
		}
		// lTamSub is reused for the second list's size. Null hours are skipped here as in the
		// first loop.
		vRrhhUuoo = CenmanEmAcMtoTotalUuoo.search (conn, "ID_ACCION_MTO=" + idAccion, "");
		if (vRrhhUuoo != null && vRrhhUuoo.size() > 0){	
			lTamSub = vRrhhUuoo.size();		
			for( int p = 0; p < lTamSub; p++) {				
				pTotalUuoo = (CenmanEmAcMtoTotalUuoo) vRrhhUuoo.get(p);
				if (!pTotalUuoo.isNullNumHoras()) 
					dblExtWorkload += pTotalUuoo.getNumHoras();
			}
		}
		// The lump-sum hours are summed in a separate helper and added last. For example, admin
		// 3.0, units 1.5 and lump sum 2.0 give 6.5.
		dblExtWorkload += getExtWorkloadPmTanAlz(idAccion, conn);
		return dblExtWorkload;
	}
	
	/**
	 * Metodo getExtWorkloadPmTanAlz
	 * @param idAccion
	 * @param conn
	 * @return double
	 * @throws SQLException
	 */
	private static double getExtWorkloadPmTanAlz(long idAccion, Connection conn) throws SQLException {
		List vAlzado = null;
		long lTamSub = 0;
		double dblExtWorkload = 0.0;
		CenmanEmAcMtoTantoAlzado pTantoAlzado = null;
		// Sums non-null hours of the lump-sum rows for the action, and returns 0.0 when there are
		// none.
		vAlzado = CenmanEmAcMtoTantoAlzado.search (conn, "ID_ACCION_MTO=" + idAccion, "");		
		if (vAlzado != null && vAlzado.size() > 0) {
			lTamSub = vAlzado.size();
			for (int p=0; p < lTamSub; p++) {
				pTantoAlzado = (CenmanEmAcMtoTantoAlzado) vAlzado.get(p);
				if(!pTantoAlzado.isNullNumHoras())
					dblExtWorkload += pTantoAlzado.getNumHoras();
			}
		}
		return dblExtWorkload;
	}
	
	/**
	 * Obtener carga trabajo propia de OT, getOwnWorkloadWo.
	 * @param idAccion
	 * @param conn
	 * @return double
	 * @throws SQLException
	 */
	private static double getOwnWorkloadWo(long idAccion, Connection conn) throws SQLException {
		CenmanEmOtPrRrhhPropio pRrhhPropio = null;
		List vRrhhPropio = null;
		long lTamSub = 0;
		double dblOwnWorkload = 0.0;
		// These tables are keyed by ID_OT, so idAccion here receives the work order's entity id.
		// Non-null hours are summed, and a null or empty list gives 0.0.
		vRrhhPropio = CenmanEmOtPrRrhhPropio.search (conn, "ID_OT=" + idAccion, "");
		if ( ( vRrhhPropio != null) && ( vRrhhPropio.size() > 0) ) {
			lTamSub = vRrhhPropio.size();
			for( int p = 0; p < lTamSub; p++) {				
				pRrhhPropio = (CenmanEmOtPrRrhhPropio) vRrhhPropio.get(p);
				if(!pRrhhPropio.isNullNumHoras()) 
					dblOwnWorkload += pRrhhPropio.getNumHoras();
			}	
		}
		return dblOwnWorkload;
	}
	
	/**
	 * Obtener carga trabajo externa de OT, getExtWorkloadWo.
	 * @param idAccion
	 * @param conn
	 * @return double
	 * @throws SQLException
	 */
	private static double getExtWorkloadWo(long idAccion, Connection conn) throws SQLException {
		List vRrhhAdmin = null;
		List vRrhhUuoo = null;
		CenmanEmOtPrRrhhAdmin pRrhhAdmin = null;
		CenmanEmOtPrTotalUuoo pTotalUuoo = null;
		long lTamSub = 0;
		double dblExtWorkload = 0.0;
		// Mirrors getExtWorkloadPm for work orders: admin staff, unit-of-work totals and lump-sum
		// hours, each keyed by ID_OT, are added together.
		vRrhhAdmin = CenmanEmOtPrRrhhAdmin.search (conn, "ID_OT=" + idAccion, "");
		if (vRrhhAdmin != null && vRrhhAdmin.size() > 0) {	
			lTamSub = vRrhhAdmin.size();
			for( int p = 0; p < lTamSub; p++) {				
				pRrhhAdmin = (CenmanEmOtPrRrhhAdmin) vRrhhAdmin.get(p);
				if(!pRrhhAdmin.isNullNumHoras()) 
					dblExtWorkload += pRrhhAdmin.getNumHoras();
			}
		}
		// Unit-of-work totals are added onto the admin total already in dblExtWorkload.
		vRrhhUuoo = CenmanEmOtPrTotalUuoo.search (conn, "ID_OT=" + idAccion, "");
		if (vRrhhUuoo != null && vRrhhUuoo.size() > 0){	
			lTamSub = vRrhhUuoo.size();		
			for( int p = 0; p < lTamSub; p++) {				
				pTotalUuoo = (CenmanEmOtPrTotalUuoo) vRrhhUuoo.get(p);
				if(!pTotalUuoo.isNullNumHoras()) 
					dblExtWorkload += pTotalUuoo.getNumHoras();
			}
		}
		// Adds the lump-sum hours from getExtWorkloadWoTanAlz to complete the external total.
		dblExtWorkload += getExtWorkloadWoTanAlz(idAccion, conn); 
		return dblExtWorkload;
	}
	
	/**
	 * Metodo getExtWorkloadWoTanAlz
	 * @param idAccion
	 * @param conn
	 * @return double
	 * @throws SQLException
	 */
	private static double getExtWorkloadWoTanAlz(long idAccion, Connection conn) throws SQLException {
		List vAlzado = null;
		CenmanEmOtPrTantoAlzado pTantoAlzado = null;
		long lTamSub = 0;
		double dblExtWorkload = 0.0;
		// Sums non-null hours of the work order's lump-sum rows, and returns 0.0 when there are
		// none.
		vAlzado = CenmanEmOtPrTantoAlzado.search (conn, "ID_OT=" + idAccion, "");
		if (vAlzado != null && vAlzado.size() > 0) {
			lTamSub = vAlzado.size();
			for(int p=0; p < lTamSub; p++) {
				pTantoAlzado = (CenmanEmOtPrTantoAlzado) vAlzado.get(p);
				if(!pTantoAlzado.isNullNumHoras()) 
					dblExtWorkload += pTantoAlzado.getNumHoras();
			}
		}
		return dblExtWorkload;
	}

	/**
	 * Obtener carga trabajo de oficios interna PMs
	 * @param idSimulation
	 * @param conn
	 * @param request
	 * @param resourceBundle
	 * @param _hshProcesosTerminados
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 * @throws InvalidRequest
	 */
	public static void getCategoryPMInt(long idSimulation, Connection conn, Request request,
						 ResourceBundle resourceBundle,Hashtable _hshProcesosTerminados) throws SQLException, CenBusinessRuleException, InvalidRequest {
		// The user id from the request is passed on to the aux helper for the rows it writes.
		String strUserId = String.valueOf(request.getUser().getId()); 		   
		List vecQs = null, vecElems = null;
		_TYPE_PM = CenManShared.getManSimulationTypePm();
		_TYPE_WO = CenManShared.getManSimulationTypeWo();
		try {
			// The query name selects the internal-category PM query. getQueryCatPm binds the PM
			// type and the simulation id as its parameters.
			vecQs = getQueryCatPm(idSimulation,"CENMAN_EM_GET_WORKLOAD_CAT_PM_INT",
								  request,resourceBundle,conn);
			if ( (vecQs != null) && (vecQs.size() > 0) ) {
				// Only the first element of the query result is used, and it is cast to a Vector
				// of result rows.
				vecElems = (Vector)vecQs.get(0);
				if (vecElems.size() > 0 ) {
					CenManEmCalcSimWorkloadAuxHelper.processCategoryInt(vecElems,idSimulation, strUserId, conn, _TYPE_PM);
				}					
			}
			Log.getInstance().info("Fin 13");
			// Key "13" is stored only when nothing before it threw. A caught exception skips it.
			_hshProcesosTerminados.put("13","1");
		} catch (InvalidRequest xmlfex) {			
			CenmanEmCalcSimQueryHelper.treatXmlFormatException(xmlfex);
		} catch (SQLException sqlex) {
			CenmanEmCalcSimQueryHelper.treatSQLException(sqlex);
		}
	}
	
	/**
	 * Obtener carga trabajo de oficios externa PMs.
	 * @param idSimulation
	 * @param conn
	 * @param request
	 * @param resourceBundle
	 * @param _hshProcesosTerminados
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 * @throws InvalidRequest
	 */
	public static void getCategoryPMExt(long idSimulation, Connection conn, Request request,
						 ResourceBundle resourceBundle,Hashtable _hshProcesosTerminados) throws SQLException, CenBusinessRuleException, InvalidRequest {
		List vecQs = null, vecElems = null;
		String strUserId = String.valueOf(request.getUser().getId()); 		   
		_TYPE_PM = CenManShared.getManSimulationTypePm();
		_TYPE_WO = CenManShared.getManSimulationTypeWo();
		try {
			// Same flow as getCategoryPMInt, but with the external query, and the rows go to
			// processCategoryExt.
			vecQs = getQueryCatPm(idSimulation,"CENMAN_EM_GET_WORKLOAD_CAT_PM_EXT",
								  request,resourceBundle,conn);				
				if ( (vecQs != null) && (vecQs.size() > 0) ) {
					vecElems = (Vector)vecQs.get(0);
					if (vecElems.size() > 0 ) {
						CenManEmCalcSimWorkloadAuxHelper.processCategoryExt(vecElems,idSimulation,strUserId,conn,_TYPE_PM);
					}	
				}
				Log.getInstance().info("Fin 14");
				// Key "14" is stored only when the query and processing did not throw.
				_hshProcesosTerminados.put("14","1");
		} catch (InvalidRequest xmlfex) {			
			CenmanEmCalcSimQueryHelper.treatXmlFormatException(xmlfex);
		} catch (SQLException sqlex) {
			CenmanEmCalcSimQueryHelper.treatSQLException(sqlex);
		}
		
	}

	/** 
	 * Metodo getQueryCatPm
	 * @param idSimulation
	 * @param methodName
	 * @param request
	 * @param resourceBundle
	 * @param conn
	 * @return java.util.List, or null if the query fails
	 * @throws SQLException 
	 * @throws CenBusinessRuleException 
	 * @throws InvalidRequest
	 */
	private static List getQueryCatPm(long idSimulation, String methodName,
								 Request request, ResourceBundle resourceBundle,
								 Connection conn) throws SQLException, CenBusinessRuleException, InvalidRequest {
		_TYPE_PM = CenManShared.getManSimulationTypePm();
		_TYPE_WO = CenManShared.getManSimulationTypeWo();
		List vecQs = null;
		// One parameter row with two values in order: the PM type code and the simulation id as a
		// Long. The named query must expect them in that order.
		Object [][] obQueryValue = new Object[1][2];
		obQueryValue[0][0] = _TYPE_PM;
		obQueryValue[0][1] = new Long(idSimulation);
		try {
			try {
				// Returns the query system's result list. The caller reads its element 0 as a
				// Vector.
				vecQs = CenManVerifications.callQuerySystem(obQueryValue,methodName,request,resourceBundle,conn);
			} catch (GcqsQuerySystemException gcgcex) {
				// A query-system error is passed to the query helper for handling. Anything it
				// throws is swallowed by the outer catch.
				CenmanEmCalcSimQueryHelper.treatGcGcException(gcgcex);
			}
		} catch (Throwable t) {
			// any failure, including one raised while treating the query error, returns what was read
		}
		// Returns null when the query threw before assigning vecQs, and callers test for null
		// before using the result.
		return vecQs;
	}
	
	/**
	 * getCategoryOTIntA: Carga Oficios OT Interna y estado A
	 * @param idSimulation
	 * @param conn
	 * @param request
	 * @param resourceBundle
	 * @param _hshProcesosTerminados
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 * @throws InvalidRequest
	 */
	public static void getCategoryOTIntA(long idSimulation, Connection conn, Request request,
						 ResourceBundle resourceBundle,Hashtable _hshProcesosTerminados) throws SQLException, CenBusinessRuleException, InvalidRequest {
		List vecQs = null, vecElems = null;
		String strUserId = String.valueOf(request.getUser().getId()); 		   
		_TYPE_PM = CenManShared.getManSimulationTypePm();
		_TYPE_WO = CenManShared.getManSimulationTypeWo();
		try {
			// The A variant builds its query through getQueryCatWoA and processes the rows as
			// internal categories with the WO type.
			vecQs = CenManEmCalcSimWorkloadAuxHelper.getQueryCatWoA(idSimulation,"CENMAN_EM_GET_WORKLOAD_CAT_OT_INT",
								  request,resourceBundle,conn);
			if ( (vecQs != null) && (vecQs.size() > 0) ) {
				vecElems = (Vector)vecQs.get(0);
				if (vecElems.size() > 0 ) {
					CenManEmCalcSimWorkloadAuxHelper.processCategoryInt(vecElems,idSimulation, strUserId, conn, _TYPE_WO);
				}					
			}
			Log.getInstance().info("Fin 11");
			// Key "11" marks the internal WO category pass for the first query as finished.
			_hshProcesosTerminados.put("11","1");
		} catch (InvalidRequest xmlfex) {			
			CenmanEmCalcSimQueryHelper.treatXmlFormatException(xmlfex);
		} catch (SQLException sqlex) {
			CenmanEmCalcSimQueryHelper.treatSQLException(sqlex);
		}
	}

	/**
	 * getCategoryOTIntB: Carga Oficios OT Interna y estado 'C'Erradas y 'R'Realizadas
	 * @param idSimulation
	 * @param conn
	 * @param request
	 * @param resourceBundle
	 * @param _hshProcesosTerminados
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws CenBusinessRuleException
	 */
	public static void getCategoryOTIntB(long idSimulation, Connection conn, Request request,
						 ResourceBundle resourceBundle, Hashtable _hshProcesosTerminados) throws SQLException, InvalidRequest, CenBusinessRuleException {
		List vecQs = null, vecElems = null;
		String strUserId = String.valueOf(request.getUser().getId()); 		   
		_TYPE_PM = CenManShared.getManSimulationTypePm();
		_TYPE_WO = CenManShared.getManSimulationTypeWo();
		try {
			// The B variant uses getQueryCatWoB with the closed-state internal query. Rows are
			// processed exactly as in getCategoryOTIntA.
			vecQs = CenManEmCalcSimWorkloadAuxHelper.getQueryCatWoB(idSimulation,"CENMAN_EM_GET_WORKLOAD_CAT_OT_INT_CLOSED",
								  request,resourceBundle,conn);
			if ( (vecQs != null) && (vecQs.size() > 0) ) {
				vecElems = (Vector)vecQs.get(0);
				if (vecElems.size() > 0 ) {
					CenManEmCalcSimWorkloadAuxHelper.processCategoryInt(vecElems,idSimulation, strUserId, conn, _TYPE_WO);
				}					
			}
			Log.getInstance().info("Fin 16");
			// Key "16" marks the closed-state internal WO category pass as finished.
			_hshProcesosTerminados.put("16","1");
		} catch (InvalidRequest xmlfex) {			
			CenmanEmCalcSimQueryHelper.treatXmlFormatException(xmlfex);
		} catch (SQLException sqlex) {
			CenmanEmCalcSimQueryHelper.treatSQLException(sqlex);
		}
	}
	
	/**
	 * getCategoryOTExtA
	 * @param idSimulation
	 * @param conn
	 * @param request
	 * @param resourceBundle
	 * @param _hshProcesosTerminados
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws CenBusinessRuleException
	 * @throws InvalidRequest
	 */
	public static void getCategoryOTExtA(long idSimulation, Connection conn, Request request,
						 ResourceBundle resourceBundle,Hashtable _hshProcesosTerminados) throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException,InvalidRequest {
		List vecQs = null, vecElems = null;
		String strUserId = String.valueOf(request.getUser().getId()); 		   
		_TYPE_PM = CenManShared.getManSimulationTypePm();
		_TYPE_WO = CenManShared.getManSimulationTypeWo();
		try {
			// External counterpart of getCategoryOTIntA: same query builder, external query name,
			// and rows sent to processCategoryExt with the WO type.
			vecQs = CenManEmCalcSimWorkloadAuxHelper.getQueryCatWoA(idSimulation,"CENMAN_EM_GET_WORKLOAD_CAT_OT_EXT",
								  request,resourceBundle,conn);
			if ( (vecQs != null) && (vecQs.size() > 0) ) {
				vecElems = (Vector)vecQs.get(0);
				if (vecElems.size() > 0 ) {
					CenManEmCalcSimWorkloadAuxHelper.processCategoryExt(vecElems,idSimulation, strUserId, conn, _TYPE_WO);
				}					
			}
			Log.getInstance().info("Fin 12");
			// Key "12" marks the external WO category pass for the first query as finished.
			_hshProcesosTerminados.put("12","1");
		} catch (InvalidRequest xmlfex) {			
			CenmanEmCalcSimQueryHelper.treatXmlFormatException(xmlfex);
		} catch (SQLException sqlex) {
			CenmanEmCalcSimQueryHelper.treatSQLException(sqlex);
		}
	}
	
	/**
	 * Obtener carga trabajo de oficios externa de OTs.
	 * @param idSimulation
	 * @param conn
	 * @param request
	 * @param resourceBundle
	 * @param _hshProcesosTerminados
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws CenBusinessRuleException
	 * @throws InvalidRequest
	 */
	public static void getCategoryOTExtB(long idSimulation, Connection conn, Request request,
			 ResourceBundle resourceBundle,Hashtable _hshProcesosTerminados) throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException,InvalidRequest {
		List vecQs = null, vecElems = null;
		String strUserId = String.valueOf(request.getUser().getId()); 		   
		_TYPE_PM = CenManShared.getManSimulationTypePm();
		_TYPE_WO = CenManShared.getManSimulationTypeWo();
		try {
			// External counterpart of getCategoryOTIntB, using the closed-state external query and
			// processCategoryExt.
			vecQs = CenManEmCalcSimWorkloadAuxHelper.getQueryCatWoB(idSimulation,"CENMAN_EM_GET_WORKLOAD_CAT_OT_EXT_CLOSED",
								  request,resourceBundle,conn);
			if ( (vecQs != null) && (vecQs.size() > 0) ) {
				vecElems = (Vector)vecQs.get(0);
				if (vecElems.size() > 0 ) {
					CenManEmCalcSimWorkloadAuxHelper.processCategoryExt(vecElems,idSimulation, strUserId, conn, _TYPE_WO);
				}					
			}
			Log.getInstance().info("Fin 17");
			// Key "17" marks the closed-state external WO category pass as finished. As in the
			// other category methods, it is not stored when an exception was caught.
			_hshProcesosTerminados.put("17","1");
		} catch (InvalidRequest xmlfex) {			
			CenmanEmCalcSimQueryHelper.treatXmlFormatException(xmlfex);
		} catch (SQLException sqlex) {
			CenmanEmCalcSimQueryHelper.treatSQLException(sqlex);
		}
	}
}
