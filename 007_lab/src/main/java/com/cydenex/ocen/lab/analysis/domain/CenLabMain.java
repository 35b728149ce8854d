/*
 * Runs a batch job. It opens a session, reads one stored analyzer communication by id, decodes it,
 * and then rolls the connection back so that no change is kept. The connection goes back to the
 * pool under a profile read from configuration. Other private helpers recalculate samples for one
 * central, check a parsed date against its month text, or load PI results through a helper.
 */
package com.cydenex.ocen.lab.analysis.domain;

import com.cydenex.ocen.lab.analysis.persistence.CenlabComunicationsCentral;
import com.cydenex.ocen.lab.common.domain.CenLabBatchSessionObject;
import com.cydenex.ocen.lab.common.domain.CenLabDateHelper;
import com.cydenex.ocen.lab.common.domain.CenLabShared;
import com.cydenex.ocen.lab.common.domain.CenLabVerifications;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.util.log.Log;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

public class CenLabMain {

	private static final String RECALC_RESULT = "ocen.lab.CenLabRecalculationsResult";
	private static final String PROFILE = "dbProfile";

	public static void main(String[] args) {
		Log log = Log.getInstance();
		CenLabBatchSessionObject batchSession = null;
		// Read before the try so the profile name is available in the finally block when the
		// connection is returned.
		String profileDB = Properties_helper.getPropertyFromNode(RECALC_RESULT, PROFILE);
		try{

			batchSession = CenLabResultHelper.initialize("CenLabMain");
			
			analizarAnalisis(batchSession);
			
			// Rolling back discards any database writes made during decoding, so the run leaves no
			// changes behind.
			batchSession.getConnection().rollback();
			
		}catch (SQLException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}finally {	
			log.trace("Ejecuntado sentencias FINALLY");
			try {
				// If initialize throws, batchSession stays null and nothing is returned to the
				// pool.
				if(batchSession != null) {
					if(batchSession.getConnection() != null) {	
						// The connection is freed under the configured profile and this class's
						// fully qualified name.
						Pool.getInstance().freeConnection(
								profileDB,
								new CenLabMain().getClass().getName(),
								batchSession.getConnection());			
					}
				}
			} catch (Exception e) {
				log.error("Error al liberar la conexión...");
				e.printStackTrace();
			}
		}
	}

	
	/**
	 * Loads a map from the analysis-states view using its CODIGO and PRIORIDAD columns, fetches
	 * the samples to recalculate for central 2725, and passes both to the recalculation helper.
	 */
	private static void recalcularAnálisis(
			CenLabBatchSessionObject batchSession)
			throws CenBusinessRuleException {
		CenLabRecalcSampleData objRecalSampleData = new CenLabRecalcSampleData();
		objRecalSampleData.setHPriorityState(CenLabVerifications.verifyHashDescriptionDinamicView("CENBDT_V_LAB_STATES_ANALYSIS", "", "", "CODIGO , PRIORIDAD", batchSession.getConnection(), batchSession.getResourceBundle()) );
		long codCentral = 2725;
		List vAnalysis = CenLabSamplesHelper.obtainSamplesRecalc(batchSession, codCentral);
		CenLabManagementResultAnalysisHelper.recalculateSample(vAnalysis, objRecalSampleData, batchSession);
	}
	
	/**
	 * Parses a dd/MM date and checks whether the parsed month matches the month typed in the text.
	 * If it doesn't, the day is lowered by one and the parse is retried, up to three times. For
	 * example, if 31/2/2013 rolls over into March, the retries try 30, 29 and 28, and 28/2/2013
	 * matches February.
	 */
	private static void convertirFercha() {
		String fecha = "31/2/2013 00:00";
		Timestamp dtDate = null;
		dtDate = CenLabDateHelper.convertStringToDate(fecha, "dd/MM/yyyy hh:mm");
		Log log = Log.getInstance();
		log.trace("FECHA = " + dtDate.toString());
		
		int primeraBarra = fecha.indexOf("/");
		int segundaBarra = fecha.lastIndexOf("/");
		
		// The month is the text between the first and last slash, which is "2" here.
		String mes = fecha.substring(primeraBarra+1, segundaBarra);
		long intMes = new Long(mes);
		
		//mirar si es correcta o se ha sumado un día
		if (dtDate.getMonth()+1 != intMes){
			log.trace("ERROR!!!!");
			int dia = new Integer(fecha.substring(0, primeraBarra));
			dia--;
			
			// Rebuilds the string from the lowered day and everything after the first slash,
			// keeping the month, year and time.
			fecha = dia + "/" + (fecha.substring(primeraBarra+1, fecha.length()));
			dtDate = CenLabDateHelper.convertStringToDate(fecha, "dd/MM/yyyy hh:mm");
			log.trace("FECHA = " + dtDate.toString());
			
			primeraBarra = fecha.indexOf("/");
			segundaBarra = fecha.lastIndexOf("/");
			
			mes = fecha.substring(primeraBarra+1, segundaBarra);
			intMes = new Long(mes);
			
			//mirar si es correcta o se ha sumado un día
			if (dtDate.getMonth()+1 != intMes){
				log.trace("ERROR!!!!");
				dia = new Integer(fecha.substring(0, primeraBarra));
				dia--;
				
				fecha = dia + "/" + (fecha.substring(primeraBarra+1, fecha.length()));
				dtDate = CenLabDateHelper.convertStringToDate(fecha, "dd/MM/yyyy hh:mm");
				log.trace("FECHA = " + dtDate.toString());
				
				primeraBarra = fecha.indexOf("/");
				segundaBarra = fecha.lastIndexOf("/");
				
				mes = fecha.substring(primeraBarra+1, segundaBarra);
				intMes = new Long(mes);
				
				//mirar si es correcta o se ha sumado un día
				if (dtDate.getMonth()+1 != intMes){
					log.trace("ERROR!!!!");
					dia = new Integer(fecha.substring(0, primeraBarra));
					dia--;
					
					fecha = dia + "/" + (fecha.substring(primeraBarra+1, fecha.length()));
					dtDate = CenLabDateHelper.convertStringToDate(fecha, "dd/MM/yyyy hh:mm");
					log.trace("FECHA = " + dtDate.toString());
					
					primeraBarra = fecha.indexOf("/");
					segundaBarra = fecha.lastIndexOf("/");
					
					mes = fecha.substring(primeraBarra+1, segundaBarra);
					intMes = new Long(mes);
					
					//mirar si es correcta o se ha sumado un día
					if (dtDate.getMonth()+1 != intMes){
						log.trace("ERROR!!!!");
					}
				}
			}
		}	
	}
	
	/**
	 * Builds the action-type map and request header, reads one communication row, copies its
	 * fields into the analysis data object, and hands both to the decoder.
	 */
	private static void analizarAnalisis(CenLabBatchSessionObject batchSession) throws CenBusinessRuleException, SQLException {
		
		
		Map hTypeAction = CenLabVerifications.verifyHashDescriptionDinamicView("CENBDT_V_LAB_TYPE_ACCION", null, null, "CODIGO, VALOR_SAMPLE", batchSession.getConnection(), batchSession.getResourceBundle());
		
		CenRqHeaderData objRq = new CenRqHeaderData();
		CenLabResultHelper.createObjectRequest(objRq, batchSession);
		

		long id = 581141;
		id = 581396;
		id = 581383;
		// Only this last assignment reaches the read below.
		id = 581382;
					
		
		CenlabComunicationsCentral labCom = CenlabComunicationsCentral.read(batchSession.getConnection() , id);
		CenLabAnalysisData objCenLabAnalysisData = new CenLabAnalysisData();
		objCenLabAnalysisData.setHTypeAction(hTypeAction);
		// Marks the data as the original analysis using the shared accession id.
		objCenLabAnalysisData.setIdIdentAcc(CenLabShared.getAccAnalysisOriginal());
		objCenLabAnalysisData.setValueString(labCom.getValueString());
		objCenLabAnalysisData.setIdComunication(labCom.getIdComunication());
		objCenLabAnalysisData.setIdAnalyzer(labCom.getIdAnalyzer());
		objCenLabAnalysisData.setIdSecuencialElements(labCom.getIdSecuencialElements());
		objCenLabAnalysisData.setIdBlock(labCom.getBlock());
		objCenLabAnalysisData.setDateAnalysis(labCom.getDateAcqSampleTs());
		
		
		
		Log.getInstance().trace("Decodificanco: " + labCom.getValueString());
		CenLabDecodeCodeHelper.decodeAnalysis(objCenLabAnalysisData, objRq);
	}
	
	private static void llamarPIConAnalizador(CenLabBatchSessionObject batchSession)
			throws CenBusinessRuleException {
		
		CenLabAdquisitionResultHelper.loadResultPI(batchSession);
	}
	
}
