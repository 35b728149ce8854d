/*
 * Reads measurement values for a date range and appends them as CenMamInfoBdm records to a list
 * the caller supplies. The public readMeasureValue overloads build a CenRqHeaderData from a
 * connection and session data and delegate to getMeasureValue. getMeasureValue builds reading
 * requests with prepareCallBdm (measure objects, up to five codes each) or prepareCallBdmReport
 * (numeric code strings), sends them to CenBdiMeasureReadingsHelper in batches and converts the
 * non-null results. Acquisition exceptions gathered on the shared readings data object are
 * returned, and helper business rule failures are rethrown as CenBusinessRuleException with code
 * -100.
 */
package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiAdquisitionExceptionData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsRequestData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementReadingsData;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresBdm;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;

import java.sql.Connection;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class CenMamInterfazBdm {

	public CenMamInterfazBdm() {
		super();
	}

	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Single-measure entry point: wraps pMeasure and readDateIni in one-element lists so the
	 * list-based path can be reused, with the batch object's connection and session. It uses the
	 * non-report path, so pMeasure's codes are expanded, and it returns the acquisition
	 * exceptions.
	 */
	public static ArrayList readMeasureValue(
			CenmamMeasuresBdm pMeasure,
			List vecMeaVal, Date readDateIni, Date readDateFin,
			CenMamBatchSessionObject object) throws CenBusinessRuleException {
		Connection conn = null;
        List vecMeaBdm = new Vector(1);
        List vecDateStart = new Vector(1);
		ArrayList<CenBdiAdquisitionExceptionData> arrExceptions = null;
		conn = object.getConnection();
		
		 CenRqHeaderData rqHeader = new CenRqHeaderData
 		(
 			conn,
 			object.getSession().getUser(),
 			object.getSession().getProfile(),
 			object.getSession().getLanguage(),
 			object.getSession().getCountry()
 		);
		 vecMeaBdm.add(pMeasure);
		 vecDateStart.add(readDateIni);
		 
		arrExceptions = getMeasureValue(vecMeaBdm, vecMeaVal, vecDateStart,readDateFin, rqHeader);
		
		return arrExceptions;
	}

	/**
	 * Batch-session list variant: it forces the non-report path, and the exception list returned
	 * by the called overload is dropped.
	 */
	public static void readMeasureValue(
			List vecMeasure,
			List vecMeaVal,
			List vecDateStart,
			Date readDateFin,
			CenMamBatchSessionObject object) throws CenBusinessRuleException {

		readMeasureValue(vecMeasure, vecMeaVal, vecDateStart,readDateFin,
				object.getConnection(),
				object.getSession().getUser(),
				object.getSession().getProfile(),
				object.getSession().getLanguage(),
				object.getSession().getCountry(),false);

	}

	/**
	 * With blnReport true, vecMeasure must hold numeric codes as strings. Otherwise it must hold
	 * CenmamMeasuresBdm objects. Either way vecDateStart needs an entry at every index of
	 * vecMeasure.
	 */
	public static List<CenBdiAdquisitionExceptionData> readMeasureValue(
			List vecMeasure,
			List vecMeaVal,
			List vecDateStart,
			Date readDateFin,
			Connection conn,
			User user,
			Profile profile,
			Language language,
			Country country,
			boolean blnReport) throws CenBusinessRuleException {
		
		List<CenBdiAdquisitionExceptionData> lstExcep= null;
		CenRqHeaderData rqHeader = new CenRqHeaderData(conn, user, profile,
				language, country);
		
		lstExcep = getMeasureValue(vecMeasure, vecMeaVal, vecDateStart, readDateFin, rqHeader,blnReport );

		return lstExcep;

	}

	private static ArrayList<CenBdiAdquisitionExceptionData> getMeasureValue(
			List vecMeasures,
			List vecValues,
			List vecDateStart,
			Date readDateFin, CenRqHeaderData rqHeader)
			throws CenBusinessRuleException {
		ArrayList<CenBdiAdquisitionExceptionData> arrExceptions = null;
        arrExceptions = getMeasureValue( vecMeasures, vecValues, vecDateStart,readDateFin, rqHeader,false);
		return arrExceptions;
	}

	/**
	 * All requests are built first, then sent in groups of
	 * CenMamShared.getGroupItemNumberOpenLink() items through one request list that is cleared
	 * after each call.
	 */
	private static ArrayList<CenBdiAdquisitionExceptionData> getMeasureValue(
			List vecMeasures,
			List<CenMamInfoBdm> vecValues,
			List<Date> vecDateStart,
			Date readDateFin, CenRqHeaderData rqHeader,
			boolean blnReport) 
			throws CenBusinessRuleException {

		int nSize = 0;
		int nSizeTotal = 0;
		ArrayList<CenBdiAdquisitionExceptionData> arrExceptions = null;
		CenBdiMeasureReadingsValuesData measureDataValues = null;
		CenMamInfoBdm pCenmamInfo  = null;
		List<CenBdiMeasureReadingsRequestData> measureRequestList = new ArrayList<CenBdiMeasureReadingsRequestData>();
		List measureDataValuesList = null;
		List<CenBdiMeasureReadingsRequestData> measureRequestListTotal = null;
		CenBdiMeasurementReadingsData measurementReadingsData = new CenBdiMeasurementReadingsData();
		measurementReadingsData
				.setExecutionType(1);

		// Request building sits outside the try, so a NumberFormatException from a bad report code
		// propagates unwrapped.
		if (blnReport)
			measureRequestListTotal = prepareCallBdmReport(vecMeasures, vecDateStart,readDateFin);
		else
			measureRequestListTotal = prepareCallBdm(vecMeasures, vecDateStart,readDateFin);

		try {
			nSizeTotal =  measureRequestListTotal.size();
			int nSet = 0;
			int added = 0;
			nSet = CenMamShared.getGroupItemNumberOpenLink();
			for (int j = 0; j < nSizeTotal; j++) {
				measureRequestList
						.add((CenBdiMeasureReadingsRequestData) measureRequestListTotal
								.get(j));
				added++;
				// A group is flushed when full or at the last request. For example, 7 requests
				// with a group size of 3 go out as 3, 3 and 1. A group size of zero or less never
				// equals added, which is at least 1, so everything goes in one final call. With no
				// requests, the helper is never called.
				if (added == nSet || ((j + 1) == nSizeTotal)) {
					measureDataValuesList = CenBdiMeasureReadingsHelper
							.getMeasurementReadings(rqHeader,
									(ArrayList) measureRequestList,
									measurementReadingsData);
					nSize = measureDataValuesList.size();
					for (int i = 0; i < nSize; i++) {
						// Obtenemos los valores de la medida
						measureDataValues = (CenBdiMeasureReadingsValuesData) measureDataValuesList
								.get(i);
						// Readings flagged as null values are skipped, so vecValues can grow by
						// fewer entries than requests. Each added record gets flagOk 1, and flagPi
						// stays unset when the source flag is null.
						if (measureDataValues.getValueIsNull() == false) {
							pCenmamInfo = new CenMamInfoBdm();
							pCenmamInfo.setValue(measureDataValues.getValue());
							pCenmamInfo.setMeasurementDate(new Date(
									measureDataValues.getMeasureDate()
											.getTime()));
							pCenmamInfo.setCodMeasure(measureDataValues
									.getMeasureCode());
							if (measureDataValues.getFlagPiIsNull() == false) {
								pCenmamInfo.setFlagPi(measureDataValues
										.getFlagPi());
							}
							pCenmamInfo.setFlagOk(new Long(1));

							vecValues.add(pCenmamInfo);
						}
					}
					added = 0;
					measureRequestList.clear();
				}
			}
		} catch (BusinessRuleException ex) {
			// Values appended by earlier batches remain in vecValues when a later batch fails.
			throw new CenBusinessRuleException(-100, ex.getErrorDescription(),
					ex.getErrorDescription());
		}

		// Falls back to an empty list so this method never returns null.
		if (measurementReadingsData != null
				&& measurementReadingsData.getExceptions() != null) {
			arrExceptions = measurementReadingsData.getExceptions();
		} else {
			arrExceptions = new ArrayList<CenBdiAdquisitionExceptionData>();
		}

		return arrExceptions;

	}

	/**
	 * For each measure, requests its main, maximum, minimum, samples and valid codes from
	 * vecDateStart.get(j) to readDateFin. Zero codes are skipped, and hMeasure makes each code
	 * requested once, using its first start date. For example, measure A with codes 10, 11, 0, 12,
	 * 10 and measure B with 11, 13, 0, 0, 0 give requests for 10, 11, 12 and 13, with 11 using A's
	 * start date.
	 */
	private static List<CenBdiMeasureReadingsRequestData> prepareCallBdm(
			List<CenmamMeasuresBdm> vecMeasures,
			List<Date> vecDateStart,
			Date readDateFin) {
		CenmamMeasuresBdm pMeasure = null;
		Date readDateIni = null;
		Timestamp ltsDate = null;
		CenBdiMeasureReadingsRequestData measureRequest = null;
		HashMap<Long,Object> hMeasure = new HashMap<Long,Object>();
		int nTotalSize = 0;
		int nTotal = 5;
		// Build one reading request per distinct, non-zero measure code
		List<CenBdiMeasureReadingsRequestData> measureRequestList = new ArrayList<CenBdiMeasureReadingsRequestData>();
		nTotalSize =  vecMeasures.size();
		for (int j = 0; j < nTotalSize; j++) {
			pMeasure = (CenmamMeasuresBdm) vecMeasures.get(j);
			readDateIni = (Date) vecDateStart.get(j);
			for (int i = 0; i < nTotal; i++) {
				measureRequest = new CenBdiMeasureReadingsRequestData();
				// Clearing the nanos drops the whole fractional second, milliseconds included, so
				// 10:15:30.750 becomes 10:15:30.000.
				ltsDate = new Timestamp(readDateIni.getTime());
				ltsDate.setNanos(0); // Reset nanoseconds in timestamp
				measureRequest.setIniDate(ltsDate);
				ltsDate = new Timestamp(readDateFin.getTime());
				ltsDate.setNanos(0); // Reset nanoseconds in timestamp
				measureRequest.setEndDate(ltsDate);
				switch (i) {
				case 0:
					measureRequest.setMeasureCode(pMeasure.getCodMeasure());
					break;
				case 1:
					measureRequest.setMeasureCode(pMeasure
							.getCodMaximunBdm());
					break;
				case 2:
					measureRequest.setMeasureCode(pMeasure.getCodMinimunBdm());
					break;
				case 3:
					measureRequest.setMeasureCode(pMeasure.getCodSamplesBdm());
					break;
				case 4:
					measureRequest.setMeasureCode(pMeasure
							.getCodMeasureValid());
					break;
				}
				if (measureRequest.getMeasureCode() != 0) {
					if (!hMeasure.containsKey(new Long(measureRequest
							.getMeasureCode()))) {
						hMeasure.put(new Long(measureRequest
								.getMeasureCode()), null);
						measureRequestList.add(measureRequest);
					}
				}
			}
		}
		hMeasure.clear();
		hMeasure = null;
		return measureRequestList;
	}
	
	/**
	 * Report variant: one request per entry, with no zero check and no deduplication, so a
	 * repeated code is requested repeatedly.
	 */
	private static List<CenBdiMeasureReadingsRequestData> prepareCallBdmReport(
			List<String> vecMeasures,
			List<Date> vecDateStart,
			Date readDateFin) {
		Date readDateIni = null;
		Timestamp ltsDate = null;
		String codMeasure = "";
		CenBdiMeasureReadingsRequestData measureRequest = null;
		int nTotalSize = 0;
		int loSize =0;
		loSize = vecMeasures.size();
		List<CenBdiMeasureReadingsRequestData> measureRequestList = new ArrayList<CenBdiMeasureReadingsRequestData>(loSize);
		nTotalSize =  vecMeasures.size();
		for (int j = 0; j < nTotalSize; j++) {
			codMeasure =  vecMeasures.get(j);
			readDateIni = (Date) vecDateStart.get(j);
				measureRequest = new CenBdiMeasureReadingsRequestData();
				ltsDate = new Timestamp(readDateIni.getTime());
				ltsDate.setNanos(0); // Reset nanoseconds in timestamp
				measureRequest.setIniDate(ltsDate);
				ltsDate = new Timestamp(readDateFin.getTime());
				ltsDate.setNanos(0); // Reset nanoseconds in timestamp
				measureRequest.setEndDate(ltsDate);
				measureRequest.setMeasureCode(Long.parseLong(codMeasure));
				measureRequestList.add(measureRequest);
	
		}
		return measureRequestList;
	}

}
