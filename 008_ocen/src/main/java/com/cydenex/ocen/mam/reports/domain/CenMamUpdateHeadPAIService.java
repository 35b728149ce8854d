package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.measures.domain.CenMamMethodsAcqHelper;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportPaiHeader;
import com.cydenex.ocen.mam.reports.servlets.CenMamUpdateHeadPAIResultDOMImpl;
import com.cydenex.ocen.mam.reports.servlets.ICenMamUpdateHeadPAIRequest;
import com.cydenex.ocen.mam.reports.servlets.ICenMamUpdateHeadPAIResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;

/**
 * Marks PAI report headers as consolidated or not consolidated, and flags the matching
 * measurements inside a one-month window. All requested items share one commit, which is reached
 * only when every item got through. Any failure leaves as a CenBusinessRuleException with code
 * -100 before the commit.
 */
public class CenMamUpdateHeadPAIService extends CenMamStandardService {

	/** Constante que contiene el valor para obtener el mensaje de la llave para la excepcion XML InvalidRequest */
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";

	/** Constante que contiene el indice del parametro de entrada en el metodo writeLongError para el mensaje de error de la excepcion InvalidRequest */
	private static final int _INPUT = 0;

	/** Constante que contiene el valor código en caso de error */
	private static final int _ERROR_BUSSINES_CODE = -100;

	/** Constante que contiene el valor para obtener el mensaje de la llave para la excepcion GcgcCorruptedRegisteException */
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

	/** Constante que contiene el valor para obtener el mensaje de la llave para la excepcion MissingMandatoryField y para InvalidValueFormat */
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

	/** Constante que contiene la operacion sobre la tabla para las excepcion para el mensaje de error */
	private static final String _OPERATION = "";

	/** Constante que contiene el nombre de la tabla para las excepcion para el mensaje de error */
	private static final String _TABLE_NAME = "CENMAM_REPORT_PAI_HEADER";

	/**
	 * Representacion en cadena de la instancia del objeto
	 */
	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}

	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
	{
		executeBusinessImpl(object);
	}

	/**
	 * Items run in request order on one connection. Each item is a header update followed by the
	 * measurement update, anchored on the header's report date.
	 */
	private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException{
		ICenMamUpdateHeadPAIRequest request = (ICenMamUpdateHeadPAIRequest)(ICenMamUpdateHeadPAIRequest)object.getRequest();
		ICenMamUpdateHeadPAIRequest.CenMamDataGlobal rqGlobal = null;
		ICenMamUpdateHeadPAIRequest.CenMamDataGlobal.CenMamData rqData = null;
		ICenMamUpdateHeadPAIResult result = null;
		CenmamReportPaiHeader pCenmamReportPaiHead = null;
		try {
			//Se valida si el request enviado por el cliente traen todos los campos obligatorios
			request.validateMandatoryFields();

			rqGlobal = request.getCenMamDataGlobal();
			if(rqGlobal != null){
				for(int i=0; i<rqGlobal.getCenMamDataCount(); i++){
					rqData = rqGlobal.getCenMamData(i);
					//Leo la cabecera
					pCenmamReportPaiHead = CenmamReportPaiHeader.read(object.getConnection(), rqData.getIdReportPai());
					updateReportPAI(pCenmamReportPaiHead, rqData, object);
					
					//Verifico si se debe consolidar las medidas o desconsolidar dependiendo del valor de consolidate
					if(rqData.getConsolidate().longValue() == 1){
						// This also runs when the header was already consolidated and left
						// untouched, so the measurements are re-flagged and their update user and
						// date are refreshed.
						consolidateMeasurements(rqData, pCenmamReportPaiHead.getDateReport(), true, object);
					}else{
						// Any consolidate value other than 1 takes the unconsolidate path here.
						// updateReportPAI changes the header only for exactly 0 or 1.
						consolidateMeasurements(rqData, pCenmamReportPaiHead.getDateReport(), false, object);
					}
				}

			}
			// This is reached only after every item went through. The count is the number of items
			// in the request, not the number of rows changed. The commit below covers all of them
			// at once.
			result = setResult(rqGlobal.getCenMamDataCount());
			//Se realiza el commit
			object.commit();
			object.setBusinessObject(result);
		} catch(InvalidRequest e) {
			// Every failure maps to the same business code. Only the bundle key and message
			// differ.
			String key = _ERROR_XML;
			String message = String_helper.format(object.getBundleValue(key), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(
					e, _ERROR_BUSSINES_CODE, key, message);
		} catch(MissingMandatoryFieldException e) {
			String key = _CANT_MAKE_ACTION_IN_TABLE;
			String message = String_helper.format(object.getBundleValue(key), _OPERATION, _TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(
					e, _ERROR_BUSSINES_CODE, key, message);
		} catch(InvalidValueFormatException e) {
			String key = _CANT_MAKE_ACTION_IN_TABLE;
			String message = String_helper.format(object.getBundleValue(key), _OPERATION, _TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(
					e, _ERROR_BUSSINES_CODE, key, message);
		} catch(InvalidResult e) {
			String key = _ERROR_XML;
			String message = object.getBundleValue(key);
			throw Exception_helper.convertToCenBusinessRuleException(
					e, _ERROR_BUSSINES_CODE, key, message);
		} catch(SQLException e) {
			String key = _CANT_MAKE_ACTION_IN_TABLE;
			String message = String_helper.format(object.getBundleValue(key), _OPERATION, _TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(
					e, _ERROR_BUSSINES_CODE, key, message);
		} catch (GcgcCorruptedRegisterException e) {
			String key = _CORRUPTED_REGISTER;
			String message = object.getBundleValue(key);
			throw Exception_helper.convertToCenBusinessRuleException(
					e, _ERROR_BUSSINES_CODE, key, message);
		}
	}

	/**
	 * Metodo que actualiza la cabecera del informe.
	 * 
	 * @param CenmamReportPaiHeader, cabecera del informe a actualizar
	 * @param CenMamUpdateHeadPAIRequest.CenMamDataGlobal.CenMamData, clase que contiene los datos enviados por el cliente para realizar la actualizacion de la cabecera del informe.
	 * @param ExecuteObject, instancia que contiene los datos propios de Oracle para realizar el commit.
	 * 
	 */
	private void updateReportPAI(CenmamReportPaiHeader pCenmamReportPaiHead, ICenMamUpdateHeadPAIRequest.CenMamDataGlobal.CenMamData rqData, ExecuteObject object) throws CenBusinessRuleException, InvalidRequest, SQLException, GcgcCorruptedRegisterException{
		// If any argument is null, the header is left as it is and no error is raised.
		if (pCenmamReportPaiHead != null && rqData != null && object != null){
			// Re-consolidating a header that is already consolidated issues no update. The first
			// consolidation date and user are kept, and the request's optimistic lock is not
			// applied.
			if((pCenmamReportPaiHead.isNullConsolidated() == false && pCenmamReportPaiHead.getConsolidated() == true) && rqData.getConsolidate().longValue() == 1){
				//El registro ya se encuentra consolidado, no se modifica
			}else{
				// Consolidation stamps the current time and the session user's id, stored as text.
				if (rqData.getConsolidate().longValue() == 1){
					pCenmamReportPaiHead.setConsolidated(true);
					pCenmamReportPaiHead.setDateConsolidatedExtended(new Date(new java.util.Date().getTime()));
					pCenmamReportPaiHead.setUserConsolidated(Long.toString(object.getSession().getUser().getId()));
					pCenmamReportPaiHead.setOptimistLock(rqData.getOptimistLock());
					pCenmamReportPaiHead.update(object.getConnection());
				}else if (rqData.getConsolidate().longValue() == 0){
					// Unconsolidating clears the consolidation date and user rather than keeping
					// the last ones.
					pCenmamReportPaiHead.setConsolidated(false);
					pCenmamReportPaiHead.setNullDateConsolidated();
					pCenmamReportPaiHead.setNullUserConsolidated();
					pCenmamReportPaiHead.setOptimistLock(rqData.getOptimistLock());
					pCenmamReportPaiHead.update(object.getConnection());
				}
			}
		}
	}

	/**
	 * Metodo que actualiza las Medidas para realizar el consolidado.
	 * 
	 * @param CenMamUpdateHeadPAIRequest.CenMamDataGlobal.CenMamData, clase que contiene los datos enviados por el cliente, con las medidas a actualizar.
	 * @param Date dtDateReport, fecha del informe
	 * @param boolean boCons, true para consolidar, false para desconsolidar
	 * @param ExecuteObject, instancia que contiene los datos propios de Oracle para realizar el commit.
	 * 
	 */
	private static void consolidateMeasurements(ICenMamUpdateHeadPAIRequest.CenMamDataGlobal.CenMamData rqData, Date dtDateReport, boolean boCons, ExecuteObject object) throws InvalidRequest, SQLException, CenBusinessRuleException{
		CenmamMeasures pMeasure = null;
		// Written as it is into the CONSOLIDATED column: 1 to consolidate, 0 to unconsolidate.
		long llConsolidate = 1;
		Calendar calendar = Calendar.getInstance();
		Date dtIni = null;
		ICenMamUpdateHeadPAIRequest.CenMamDataGlobal.CenMamData.Medidas cmMedidas = rqData.getMedidas();
		String stQuery = "";
		Statement myStatement = null;
		long loUser = 0;
		loUser = object.getSession().getUser().getId();

		if(!boCons)
			llConsolidate = 0;

		try {

			// Issues one UPDATE per measure id. An empty list changes no measurement rows.
			for(int i=0; i<cmMedidas.getIdMeasureCount(); i++){
				// Each measure's window starts again from the report date, so shifts made for one
				// measure never carry over to the next.
				Long llIdMeasure = cmMedidas.getIdMeasure(i);

				//Leo la medida.
				pMeasure = CenmamMeasures.read(object.getConnection(), llIdMeasure);

				//Obtengo la fecha ini para realizar la actualizacion del intervalo.
				//1ero igual que fecha del informe.
				dtIni = new Date(dtDateReport.getTime());

				//2do + numero de periodos.
				//Si el numero de periodos estan nulos, se consolida todas las medidas.
				if(pMeasure != null && !pMeasure.isNullNPeriodsDateShow()){
					// Moves the start by the measure's period count, in its own periodicity unit.
					// When the count is null, or the measure row is missing, the window starts at
					// the report date itself.
					dtIni = CenMamMethodsAcqHelper.obtainDateByPeriods(pMeasure.getPeriodicityUnits(), pMeasure.getNPeriodsDateShow(), dtIni, null, true);

					//Si la periodicidad es dia, se le resta 1 dia escenciales para "pisar" los registros con medicion de dia.
					//Esto es validado, por eso lo de situar el intervalo por mes.
					if(pMeasure.getPeriodicityUnits().equals(CenMamShared.getDayPeriod())){
						dtIni = CenMamMethodsAcqHelper.obtainDateByPeriods(pMeasure.getPeriodicityUnits(), 1, dtIni, null, false);
					}
				}

				//Sin medida no hay registros que actualizar.
				if(pMeasure == null){
					continue;
				}

				//Armando query
				if(pMeasure.getSourceValue().equals(CenMamShared.getSourceFormula())){
					// The window excludes the start and includes the end, and is one calendar
					// month long. A start of day 15 at 00:00 takes readings after it up to day 15
					// of the next month at 00:00. Oracle's ADD_MONTHS maps a month-end start to
					// the next month-end. The subquery must yield one link row for the measure, or
					// Oracle rejects the update.
					stQuery = "UPDATE CENMAM_MEASUREMENTS_FORMULA" +
							" SET CONSOLIDATED = "+llConsolidate+" , UPDATE_DATE = SYSDATE, UPDATE_USER = '"+loUser+"' "+
							"WHERE ID_M_FORMULA = (SELECT ID_M_FORMULA FROM CENMAM_MEASURES_FORMULA WHERE ID_MEASURE = "+llIdMeasure.longValue()+")"+
							" AND MEASUREMENT_DATE_TS > TO_DATE('"+SQLLanguageHelper.simpleDateToFullString(dtIni)+"', 'yyyy-mm-dd hh24:mi:ss')" +
							" AND MEASUREMENT_DATE_TS <= ADD_MONTHS(TO_DATE('"+SQLLanguageHelper.simpleDateToFullString(dtIni)+"', 'yyyy-mm-dd hh24:mi:ss'), 1)";
				}else if(pMeasure.getSourceValue().equals(CenMamShared.getSourceBdm())){
					// Uses the same window as the formula case, matched through the BDM link table
					// instead.
					stQuery = "UPDATE CENMAM_MEASUREMENTS"+
							" SET CONSOLIDATED = "+llConsolidate+" , UPDATE_DATE = SYSDATE, UPDATE_USER = '"+loUser+"' "+
							" WHERE ID_MEASURE_BDM = (SELECT ID_MEASURE_BDM FROM CENMAM_MEASURES_BDM"+
							" WHERE ID_MEASURE = "+llIdMeasure.longValue()+")"+
							" AND MEASUREMENT_DATE_TS > TO_DATE('"+SQLLanguageHelper.simpleDateToFullString(dtIni)+"', 'yyyy-mm-dd hh24:mi:ss')" +
							" AND MEASUREMENT_DATE_TS <= ADD_MONTHS(TO_DATE('"+SQLLanguageHelper.simpleDateToFullString(dtIni)+"', 'yyyy-mm-dd hh24:mi:ss'), 1)";
				}

				// A new statement is opened per measure and closed after use. The finally closes
				// the one still open when an exception cut the loop short. Closing a JDBC
				// statement that is already closed has no effect.
				myStatement = object.getConnection().createStatement();
				myStatement.executeUpdate(stQuery);
				myStatement.close();
				
			}
		} finally {
			if (myStatement != null) {
				myStatement.close();
			}
		}
	}

	/**
	 * Construye el objeto de respuesta
	 * 
	 * @param long nUpdated, cantidad de datos procesados.
	 * @return ICenMamUpdateHeadPAIResult Instancia que representa el objeto de respuesta
	 * @throws CenBusinessRuleException
	 * @throws InvalidRequest
	 * @throws InvalidResult
	 */
	private static ICenMamUpdateHeadPAIResult setResult(long nUpdated)
	throws CenBusinessRuleException, InvalidRequest, InvalidResult
	{
		ICenMamUpdateHeadPAIResult result = null;
		result = new CenMamUpdateHeadPAIResultDOMImpl();
		// The item count is wrapped as a Long for the result document.
		result.setResult(new Long(nUpdated));
		return result;
	}


	protected Result getResult(ExecuteObject object)throws CenBusinessRuleException
	{
		// Returns the result stored by executeBusinessImpl after the commit.
		ICenMamUpdateHeadPAIResult result = (ICenMamUpdateHeadPAIResult)object.getBusinessObject();
		return result;
	}

}
