/*
 * Marks lab task-analysis records as validated by CMB, driven by an argument list whose first
 * element selects the mode. In mode "1" each remaining element goes to finalTasksDelivery, which
 * finds task ids through a query-system call keyed by central, delivery date, lab and action. In
 * mode "2" tasks are found by their CMB quality id and also get a consumed quantity. Both modes
 * share one connection from initializeRq, and finalTaskAnalysis commits once after all updates.
 */
package com.cydenex.ocen.lab.analysis.domain;

import com.cydenex.ocen.lab.analysis.persistence.CenlabTasksAnalysis;
import com.cydenex.ocen.lab.common.domain.CenLabShared;
import com.cydenex.ocen.lab.common.domain.CenLabTreatExceptions;
import com.cydenex.ocen.lab.common.domain.CenLabVerifications;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CenLabFinalTasks {
	
	/**
	 * Element 0 must be the String mode; every later element is itself a list whose layout depends
	 * on that mode. An empty argument list skips straight to the commit.
	 */
	public static List finalTaskAnalysis(List alArgs) throws Exception	{

		List listMuestraCMB = null;
		Log log = Log.getInstance();
		CenRqHeaderData rqHeader = null;
		rqHeader = CenLabResultHelper.initializeRq("CenLabFinalTasks");
		// The profile read here must match the pool the connection came from, because it is used
		// to free that connection in the finally block.
		String profileDB = Properties_helper.getPropertyFromNode("ocen.lab.CenLabInterfaceCmb", "dbProfile");
		log.trace("Begin finalTaskAnalysis");
					
		List listOfErrors = new ArrayList();
		Date datToday = new Date((new java.util.Date()).getTime());

		try {
			if (!alArgs.isEmpty()) {

				// The two mode checks are independent ifs. A mode other than "1" or "2" updates
				// nothing but still commits.
				if (((String) alArgs.get(0)).equals(String.valueOf(1))) { 
					List listTaskEnt = new ArrayList();
					for (int i = 1; i < alArgs.size(); i++) {
						listTaskEnt = (ArrayList) alArgs.get(i);
						finalTasksDelivery(listTaskEnt, rqHeader);
					}
				}
				if (((String) alArgs.get(0)).equals(String.valueOf(2))) {
					String nMuestrasConsumos = "";
					double cantidad = 0;
					CenlabTasksAnalysis labTasksAnalysis = null;
					List listTasksCon = null;
					String strWhere = "";
					for (int i = 1; i < alArgs.size(); i++) {
						listMuestraCMB = (ArrayList) alArgs.get(i);
						nMuestrasConsumos = (String) listMuestraCMB.get(0);
						cantidad = ((Double) (listMuestraCMB.get(1))).doubleValue();
						// Single quotes are doubled so the id stays inside the SQL string literal,
						// e.g. O'K becomes O''K. Only the first matching task is updated, and ids
						// with no match are skipped silently.
						strWhere = "N_ID_CALIDAD_CMB = '" + nMuestrasConsumos.replaceAll("'", "''") + "'";
						listTasksCon = CenlabTasksAnalysis.search(rqHeader.getConn(), strWhere, "");
						if (!listTasksCon.isEmpty()) {

							labTasksAnalysis = (CenlabTasksAnalysis) listTasksCon.get(0);
							labTasksAnalysis.setUpdateDateExtended(datToday);
							labTasksAnalysis.setUpdateProgram("CenCmbFinalTasks");
							labTasksAnalysis.setValidaCmb(true);
							labTasksAnalysis.setTmConsum(cantidad);
							labTasksAnalysis.update(rqHeader.getConn());
							log.trace("Analisis validado ID_TASKS_ANALYSIS=" + labTasksAnalysis.getIdTaskAnalysis());
						}
					}
					log.trace("Fin finalTaskAnalysis Consumos");
				}
			}
			// This is the only commit, so an exception in any entry rolls back the updates of all
			// earlier entries too.
			rqHeader.getConn().commit();
		} catch (SQLException e) {
			log.error("ERROR finalTaskAnalysis: " + e.getMessage());
			throw CenLabTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
		} catch (Exception e1) {
			log.error("ERROR finalTaskAnalysis: " + e1.getMessage());
			throw CenLabTreatExceptions.getBusinessRuleException(e1, rqHeader.getErrBundle());
		} finally {
			// Runs on every exit: it rolls back anything not yet committed, then returns the
			// connection to the pool.
			rqHeader.getConn().rollback();
			Pool.getInstance().freeConnection(profileDB, new CenLabFinalTasks().getClass().getName(), rqHeader.getConn());
			log.trace("End finalTaskAnalysis");
		}

		return listOfErrors;

	}
	
	/**
	 * Expects the list as Long central code, Date delivery date, String lab code, then String
	 * action. This method never commits; the caller owns the transaction.
	 */
	public static void finalTasksDelivery(List listTasksEnt,CenRqHeaderData rqHeader) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException{		
		Date datToday = new Date((new java.util.Date()).getTime());
		Log log = Log.getInstance();
		Long codCentral = (Long) listTasksEnt.get(0);
		Date datFechaEntrega = (Date) listTasksEnt.get(1);
		String codLaboratorio = (String) listTasksEnt.get(2);
		String tipoAccion = (String) listTasksEnt.get(3);
		
		// Action codes "1", "2" and "3" become the shared original, contrast and repeat action
		// values; any other code is passed through unchanged.
		if (tipoAccion.equals(String.valueOf(1))) {tipoAccion = CenLabShared.getAccAnalysisOriginal();} 
		else if (tipoAccion.equals(String.valueOf(2))) {tipoAccion = CenLabShared.getAccAnalysisContrast();} 
		else if (tipoAccion.equals(String.valueOf(3))) {tipoAccion = CenLabShared.getAccAnalysisRepeat();}
		
		Long idTypeSample = CenLabInterfazTaskAnalysisHelper.getTypeSampleLab(rqHeader.getConn(), String.valueOf(1),codCentral.toString());
		String strMethodName = "";
		Object[][] obQueryValue = (Object[][]) null;
		strMethodName = "CENLAB_OBTAIN_DELIVERY_TASK_ANALYSIS_METHOD";
		// One parameter row with five values, in the order the named query method expects them.
		obQueryValue = new Object[1][5];
		obQueryValue[0][0] = codCentral;
		obQueryValue[0][1] = datFechaEntrega;
		obQueryValue[0][2] = codLaboratorio;
		obQueryValue[0][3] = idTypeSample;
		obQueryValue[0][4] = tipoAccion;
		
		List vecQS = CenLabVerifications.callQuerySystem(obQueryValue, strMethodName,rqHeader.getUser().getName(), rqHeader.getLanguage().getLanguageCode(), rqHeader.getCountry().getCountryCode(), rqHeader.getUser().getId(), rqHeader.getProfile().getId(), rqHeader.getErrBundle(), rqHeader.getConn());
		// Only the first result set is used. Column 0 of each row is read as the task-analysis id,
		// through its string form so any numeric type parses.
		List queryNumberOne   = (List) vecQS.get(0);
		Iterator iterator = queryNumberOne.iterator();
		Object[] record = null;
		
		long idTasksAnalysis =0;
		CenlabTasksAnalysis labTasksAnalysis = null;
		
		while (iterator.hasNext()) {
        	record = (Object[]) iterator.next();
        			        	
        	idTasksAnalysis = Long.parseLong(String.valueOf(record[0]));
			// Each found task is stamped with today's date, this program name and the
			// CMB-validated flag.
			labTasksAnalysis = CenlabTasksAnalysis.read(rqHeader.getConn(), idTasksAnalysis);
			labTasksAnalysis.setUpdateDateExtended(datToday);
			labTasksAnalysis.setUpdateProgram("CenCmbFinalTasks");
			labTasksAnalysis.setValidaCmb(true);
			labTasksAnalysis.update(rqHeader.getConn());		
        	log.trace("Analisis validado ID_TASKS_ANALYSIS="+ labTasksAnalysis.getIdTaskAnalysis());
		}			
	}
}
