/*
 * Walks a list of acquisition exception records and writes trace log lines for each measure
 * reported under each error. insertExceptionDataMam builds one interface description per record
 * from the batch session's connection, user, profile, language and country. It then goes through
 * the record's map from error key to a set of measure info objects and calls insertErrorMeasure
 * for every pair. insertErrorMeasure looks up the interface row for the measure and traces its
 * details. An SQLException from either step is rethrown as a CenBusinessRuleException built with
 * the session's resource bundle.
 */
package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiAdquisitionExceptionData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureInfoInterChangeData;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseServlet;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.util.log.Log;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CenMamPIExceptionsHelper {

	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Recorre las excepciones de adquisicion y registra en el log cada error
	 * por medida
	 * 
	 * @param lArrayExcept
	 * @param pMeasure
	 * @param object
	 * @throws CenBusinessRuleException 
	 */
	public static void insertExceptionDataMam(List<CenBdiAdquisitionExceptionData> lArrayExcept, CenmamMeasures pMeasure,
			CenMamBatchSessionObject object) throws CenBusinessRuleException {

		CenBdiAdquisitionExceptionData cenBdiExceptData = null;
		Map<String, Set<CenBdiMeasureInfoInterChangeData>> mapReqByError = null;
		Map.Entry<String, Set<CenBdiMeasureInfoInterChangeData>> entryReqByError = null;
		String strKey = null;
		String strIntDesc = null;
		Set<CenBdiMeasureInfoInterChangeData> setReq = null;
		CenBdiMeasureInfoInterChangeData pMeasureInfo = null;
		// The size is read before the loop, so a null list fails here with a NullPointerException
		// before any logging.
		int nSize = lArrayExcept.size();

		try {
			for (int i = 0; i < nSize; i++) {

				cenBdiExceptData = (CenBdiAdquisitionExceptionData) lArrayExcept.get(i);

				// The description is computed once per exception record and reused for every error
				// and measure under it, which avoids one lookup per measure.
				strIntDesc = cenBdiExceptData.getReqIntDescription(new CenRqHeaderData(
						object.getConnection(), object.getSession().getUser(), object.getSession()
								.getProfile(), object.getSession().getLanguage(), object.getSession()
								.getCountry()));

				/**
				 * Procesa los errores por cada medida
				 */

				mapReqByError = cenBdiExceptData.getErrors(null);
				// Keys are error messages and values are the measures that hit them; a measure
				// listed under two keys is logged once for each key.
				Iterator<Map.Entry<String, Set<CenBdiMeasureInfoInterChangeData>>> itMapMeasByError = mapReqByError
						.entrySet().iterator();

				while (itMapMeasByError.hasNext()) {
					entryReqByError = (Map.Entry<String, Set<CenBdiMeasureInfoInterChangeData>>) itMapMeasByError.next();

					strKey = entryReqByError.getKey();
					setReq = entryReqByError.getValue();

					Iterator<CenBdiMeasureInfoInterChangeData> itMapRequest = setReq.iterator();
					while (itMapRequest.hasNext()) {
						pMeasureInfo = (CenBdiMeasureInfoInterChangeData) itMapRequest.next();
						// The map key is passed on as the message text, so the log shows the raw
						// key for each measure.
						insertErrorMeasure(strKey, strIntDesc, pMeasureInfo, pMeasure, object);
					}

				}

			}
		} catch (SQLException e) {
			// Only SQLException is translated; unchecked exceptions from the loop propagate
			// unchanged.
			throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
		}

	}

	/**
	 * Registra en el log el error de una medida especificando interfaz,
	 * servidor y funcion correspondiente
	 * 
	 * @param strMessageError
	 * @param strIntDesc
	 * @param pMeasureInfo
	 * @param pMeasure
	 * @param object
	 * @throws CenBusinessRuleException 
	 */
	private static void insertErrorMeasure(String strMessageError, String strIntDesc,
			CenBdiMeasureInfoInterChangeData pMeasureInfo, CenmamMeasures pMeasure,
			CenMamBatchSessionObject object) throws CenBusinessRuleException {
		CenbdtInterfaseServlet pInterServlet = null;
		long loIdInterfaseId = 0;
		try {

			// A null or non-numeric interface code throws NumberFormatException. That exception is
			// unchecked and not caught here, so it escapes the SQLException handler and stops the
			// outer loop.
			loIdInterfaseId = Long.parseLong(pMeasureInfo.getInterfaceCode());

			pInterServlet = CenbdtInterfaseServlet.read(object.getConnection(), loIdInterfaseId);

			Log.getInstance().trace("Valor strMessageError = " + strMessageError);
			Log.getInstance().trace("Valor strIntDesc = " + strIntDesc);
			Log.getInstance().trace("Valor Descripci\u00f3n BDM = " + pMeasureInfo.getDescMeasure());
			Log.getInstance().trace("Valor Interfaz BDM = " + pMeasureInfo.getInterfaceCode());
			Log.getInstance().trace("Valor Tag BDM = " + pMeasureInfo.getTagCode());
			Log.getInstance().trace("Valor fecha inicio " + pMeasureInfo.getIniDate());
			Log.getInstance().trace("Valor fecha fin " + pMeasureInfo.getEndDate());
			// If no interface row is found, only the server and function lines are skipped; the
			// remaining trace lines are still written.
			if (pInterServlet != null) {
				Log.getInstance().trace("Valor interfaz BDM - Servidor " + pInterServlet.getServidor());
				Log.getInstance().trace("Valor interfaz BDM - Funci\u00f3n " + pInterServlet.getFuncion());
			}
			Log.getInstance().trace("Valor Descripci\u00f3n MAM = " + pMeasure.getDescription());

		} catch (SQLException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, object.getResourceBundle());
		}

	}

}
