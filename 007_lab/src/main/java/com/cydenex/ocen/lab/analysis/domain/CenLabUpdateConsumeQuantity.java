/*
 * Sets the consumed quantity (tmConsum) on lab analysis task records for a batch of samples in one
 * transaction. updateConsumeQuantity picks the tasks for each sample: deliveries go through
 * getTasksDelivery's named query, and consumptions are matched by quality id. It updates them all
 * on the request header's single connection, which is committed once after the last sample and
 * released to the pool in finally.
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

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Clase para actualizar la cantidad de los consumos y/o entradas de liquidos
 */
public class CenLabUpdateConsumeQuantity {
	public CenLabUpdateConsumeQuantity() {
	}

	public static void main(String[] args) {

	}

	/**
	 * alArgs is [type, samples]: for type "1" each sample is [delivery key list, Double quantity],
	 * and for type "2" it is [Long quality id, Double quantity]. An empty alArgs updates and
	 * commits nothing.
	 */
	public static List updateConsumeQuantity(List alArgs) throws Exception {
		List lTaskSend = new ArrayList();
		String strWhere = "";
		List listTasksCon = null;
		List listTasksEnt = null;
		CenlabTasksAnalysis labTasksAnalysis = null;

		double dQuantity = 0;
		// tipo de muestra: entregas (1) o consumos (2)
		String strTipoMuestra = "";

		final Log log = Log.getInstance();
		CenRqHeaderData rqHeader = null;
		rqHeader = CenLabResultHelper.initializeRq("CenLabUpdateConsumeQuantity");
		String profileDB = Properties_helper.getPropertyFromNode("ocen.lab.CenLabInterfaceCmb", "dbProfile");

		log.trace("Begin updateConsumeQuantity");
		try {
			if (!alArgs.isEmpty()) {
				strTipoMuestra = (String)alArgs.get(0);
				List lstSamples = (List)alArgs.get(1);
				// Compared as text, so only exactly "1" or "2" selects a branch; any other type
				// updates no rows but still commits.
				if (strTipoMuestra.equals(String.valueOf(1L))) {
					for (int j = 0; j < lstSamples.size(); j++) {
						List lstValues = (List)lstSamples.get(j);
						// datos entradas de liquidos identificador de central, fecha entrega y servicio de laboratorio
						List lstDataDelivery = (List)lstValues.get(0);
						dQuantity = ((Double)lstValues.get(1)).doubleValue();
						// obtenemos las tareas de entradas de liquidos
						listTasksEnt = getTasksDelivery(lstDataDelivery, rqHeader);
						// actualizamos la cantidad
						for (int i = 0; i < listTasksEnt.size(); i++) {
							// Each task found gets the sample's one quantity: quantity 12.5 with
							// original, contrast and repeat tasks leaves all three at tmConsum
							// 12.5.
							labTasksAnalysis = (CenlabTasksAnalysis)listTasksEnt.get(i);
							labTasksAnalysis.setTmConsum(dQuantity);
							labTasksAnalysis.update(rqHeader.getConn());
						}
					}
				} else if (strTipoMuestra.equals(String.valueOf(2L))) {
					for (int j = 0; j < lstSamples.size(); j++) {
						List lstValues = (List)lstSamples.get(j);
						long nMuestrasConsumos= ((Long)lstValues.get(0)).longValue();
						dQuantity = ((Double)lstValues.get(1)).doubleValue();
						// Builds a numeric condition such as N_ID_CALIDAD_CMB = 42; every matching
						// task is updated, not just one per action type.
						strWhere = "N_ID_CALIDAD_CMB = " + nMuestrasConsumos;
						listTasksCon = CenlabTasksAnalysis.search(rqHeader.getConn(), strWhere, "");
						for (int i = 0; i < listTasksCon.size(); i++) {
							labTasksAnalysis = (CenlabTasksAnalysis)listTasksCon.get(i);
							labTasksAnalysis.setTmConsum(dQuantity);
							labTasksAnalysis.update(rqHeader.getConn());
						}
					}
				}

				rqHeader.getConn().commit();
			}
		} catch (SQLException e) {
			// Only SQLException becomes a business-rule exception; other exceptions propagate
			// unchanged.
			log.error("ERROR updateConsumeQuantity: " + e.getMessage());
			throw CenLabTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
		} finally {
			// After an exception the rollback discards every uncommitted update of this call
			// before the connection returns to the profileDB pool.
			rqHeader.getConn().rollback();
			Pool.getInstance().freeConnection(
					profileDB,
					new CenLabRecalcParametersQuality().getClass().getName(),
					rqHeader.getConn());
			log.trace("End updateConsumeQuantity");
		}

		return lTaskSend;
	}

	/**
	 * Returns at most three tasks, the first match for each action type in the order original,
	 * contrast, repeat; an action type with no match adds nothing. listTasksEnt holds a Long
	 * central, a java.sql.Date and a String lab code at positions 0 to 2.
	 */
	private static List getTasksDelivery(List listTasksEnt, CenRqHeaderData rqHeader) throws SQLException,
			CenBusinessRuleException, GcgcCorruptedRegisterException {

		List lstResult = new ArrayList();
		//CENTRAL_EXTERNA
		Long codCentral = (Long)listTasksEnt.get(0);
		//FECHA_ENTREGA_ANALITICA
		java.sql.Date datFechaEntrega  = (java.sql.Date)listTasksEnt.get(1);
		//LABORATORIO_CODIGO
		String codLaboratorio = (String)listTasksEnt.get(2);
		// recorremos los tipos de accion (Original, Control, Repeticion)
		for (int i = 0; i < 3; i++) {
			String tipoAccion = "";
			if (i == 0)
				tipoAccion = CenLabShared.getAccAnalysisOriginal();
			else if (i == 1)
				tipoAccion = CenLabShared.getAccAnalysisContrast();
			else if (i == 2)
				tipoAccion = CenLabShared.getAccAnalysisRepeat();
			
            // Depends only on type "1" and the central, so every pass of the loop gets the same
            // sample type.
            Long idTypeSample = CenLabInterfazTaskAnalysisHelper.getTypeSampleLab(rqHeader.getConn(), 
                    String.valueOf(1L), codCentral.toString());
			String strMethodName = "";
			Object obQueryValue[][] = (Object[][])null;
			
			strMethodName = "CENLAB_OBTAIN_DELIVERY_TASK_ANALYSIS_METHOD";
			obQueryValue = new Object[1][5];
			obQueryValue[0][0] = codCentral;
			obQueryValue[0][1] = datFechaEntrega;
			obQueryValue[0][2] = codLaboratorio;
			obQueryValue[0][3] = idTypeSample;
			obQueryValue[0][4] = tipoAccion;
			List vecQS = CenLabVerifications.callQuerySystem(
					obQueryValue,
					strMethodName,
					rqHeader.getUser().getName(),
					rqHeader.getLanguage().getLanguageCode(),
					rqHeader.getCountry().getCountryCode(),
					rqHeader.getUser().getId(),
					rqHeader.getProfile().getId(),
					rqHeader.getErrBundle(),
					rqHeader.getConn());
			List queryNumberOne = (List)vecQS.get(0);
			
			Iterator it=queryNumberOne.iterator();
			Object[] record = null;
			long idTasksAnalysis = 0;
			CenlabTasksAnalysis labTasksAnalysis = null;
			
			// solo se toma la primera tarea de cada tipo de accion
			if(it.hasNext()){
				record = (Object[])it.next();
				// Going through String.valueOf lets a numeric or text id column parse alike; a
				// null id fails with NumberFormatException.
				idTasksAnalysis = Long.parseLong(String.valueOf(record[0]));
				labTasksAnalysis = CenlabTasksAnalysis.read(rqHeader.getConn(), idTasksAnalysis);
				
				lstResult.add(labTasksAnalysis);
			}
		}
		return lstResult;
	}
}
