/*
 * Builds a meteorological daily-profile report for a set of stations. It reads hourly values for
 * each station's chosen parameter and for the wind direction and speed measures, then folds them
 * into 24 hour-of-day slots. For each slot it finds the prevalent wind sector and its share, the
 * mean wind speed within that sector, and the Pasquill stability class. executeBusinessImpl drives
 * this order: map stations to measure ids, load every series in one pass, build the shared
 * CenMamInfoGiorni, then emit one report per station. The shared hour-slot lists in
 * CenMamInfoGiorni must be filled before any rows are built, because every row reads them by
 * index.
 */
package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamSharedCV;
import com.cydenex.ocen.mam.measures.domain.CenMamInfoAverage;
import com.cydenex.ocen.mam.measures.domain.CenMamReadAllMeasurementHelper;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.reports.servlets.CenMamReportEnelGiorniMetereologicoResultDOMImpl;
import com.cydenex.ocen.mam.reports.servlets.ICenMamReportEnelGiorniMetereologicoRequest;
import com.cydenex.ocen.mam.reports.servlets.ICenMamReportEnelGiorniMetereologicoResult;
import com.cydenex.ocen.mam.validationcodes.domain.CenMamValidationCodesHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class CenMamGenerateReportGiorniMeteorologicoService extends CenMamStandardService {
	/**
	 * Argument substituted into the bundle message when the request cannot be parsed.
	 */
	private static final int _INPUT = 0;

	protected static final int _INITIAL_SIZE = 100;

	/**
	 * Number of hour-of-day slots; every per-hour list built here has exactly this many entries,
	 * indexed 0 to 23.
	 */
	private static final int _AVERAGE_SIZE = 24;

	/**
	 * Business error code attached to every exception this service converts.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;

	private static final String _ERROR_XML = "InvalidXMLFormat";

	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

	private static final String _ERROR_DESCRIPTION_ELEM = "IdMeasure in CENMAM_MEASURES not found";

	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Delegates to the static implementation; the framework later reads the stored result through
	 * getResult.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

	/**
	 * Parses the three request sections, builds the result, and commits on success. Each failure
	 * is rethrown as a business exception with code -100. Request-parse errors and result-build
	 * errors share the XML-format bundle key, but only the request case formats its message with
	 * _INPUT. SQL errors use the table-action key. Any other CenBusinessRuleException passes
	 * through unchanged, and in that case commit is not reached.
	 */
	private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
		try {
			ICenMamReportEnelGiorniMetereologicoRequest request = (ICenMamReportEnelGiorniMetereologicoRequest) (ICenMamReportEnelGiorniMetereologicoRequest) object
					.getRequest();

			ICenMamReportEnelGiorniMetereologicoRequest.GlobalReport.CenMamReport.General rGeneral = request
					.getGlobalReport().getCenMamReport().getGeneral();
			ICenMamReportEnelGiorniMetereologicoRequest.GlobalReport.CenMamReport.PasquillMethod rPasquillMethod = request
					.getGlobalReport().getCenMamReport().getPasquillMethod();
			ICenMamReportEnelGiorniMetereologicoRequest.GlobalReport.CenMamReport.StationsList rStationList = request
					.getGlobalReport().getCenMamReport().getStationsList();
			ICenMamReportEnelGiorniMetereologicoResult result = createReportsGiorniMetereologico(
				rGeneral, rPasquillMethod, rStationList, object);
						// The user is copied from the request before the result is stored for
						// getResult.
						result.setUser(request.getUser());
			object.commit();
			object.setBusinessObject(result);

		} catch (InvalidRequest e) {
			String key = _ERROR_XML;
			String message = String_helper.format(object.getBundleValue(key),
					new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, key, message);
		} catch (InvalidResult e) {
			String key = _ERROR_XML;
			String message = object.getBundleValue(key);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, key, message);
		} catch (SQLException e) {
			String key = _CANT_MAKE_ACTION_IN_TABLE;
			String message = object.getBundleValue(key);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, key, message);
		}

	}

	/**
	 * The order of steps matters. Station measure ids must be known before the values load,
	 * because the load reads those ids. The values must be loaded before the shared Giorni object
	 * is built, because it needs the wind series. Only then are the per-station reports built.
	 * Stations for which getReportGiorni returns null are left out of the list.
	 */
	private static ICenMamReportEnelGiorniMetereologicoResult createReportsGiorniMetereologico(
		ICenMamReportEnelGiorniMetereologicoRequest.GlobalReport.CenMamReport.General rGeneral,
		ICenMamReportEnelGiorniMetereologicoRequest.GlobalReport.CenMamReport.PasquillMethod rPasquillMethod,
		ICenMamReportEnelGiorniMetereologicoRequest.GlobalReport.CenMamReport.StationsList rStationList,
		ExecuteObject object)
		throws InvalidRequest, InvalidResult, CenBusinessRuleException, SQLException {

		ICenMamReportEnelGiorniMetereologicoRequest.GlobalReport.CenMamReport.StationsList.Stations cStations = null;
		ICenMamReportEnelGiorniMetereologicoResult result = null;
		ICenMamReportEnelGiorniMetereologicoResult.GlobalReport cGlobalReport = null;

		ICenMamReportEnelGiorniMetereologicoResult.GlobalReport.CenMamReportList cReportList = null;
		ICenMamReportEnelGiorniMetereologicoResult.GlobalReport.CenMamReportList.Report cReport = null;

		CenMamInfoGiorni oGiorni = null;
		long numStations = 0;
		String strIdSecElement = null;
		result = new CenMamReportEnelGiorniMetereologicoResultDOMImpl();
		cGlobalReport = new ICenMamReportEnelGiorniMetereologicoResult.GlobalReport();
		cReportList = new ICenMamReportEnelGiorniMetereologicoResult.GlobalReport.CenMamReportList();
		Hashtable hsIdMeasuresPar = new Hashtable(_INITIAL_SIZE);
		String strIdPar = null;
		Hashtable hsAllValues = new Hashtable(_INITIAL_SIZE);
		// The same parameter id is resolved per station to that station's measure id.
		strIdPar = rGeneral.getIdParameter();
		hsIdMeasuresPar = getIdMeasureParameterList(rStationList, strIdPar,
			object);
		// The result is keyed by measure id (Long) and holds the station measures plus the wind
		// direction and speed series.
		hsAllValues = getValuesMeasures(rGeneral, hsIdMeasuresPar, object);

		// Hour labels, validation codes, wind statistics and Pasquill classes are computed once
		// and shared by all stations; only the measure average list is replaced per station.
		oGiorni = builGiorniObject(rGeneral, rPasquillMethod, hsAllValues,
			object);

		// If the count is absent, numStations stays 0 and the report list is empty even when
		// stations are listed.
		if (rStationList.existsNumStations()) {
			numStations = rStationList.getNumStations();
		}
		cStations = rStationList.getStations();
		for (int i = 0; i < numStations; i++) {
			strIdSecElement = cStations.getIdSecuencialElementos(i);
			cReport = getReportGiorni(strIdSecElement, oGiorni, hsAllValues,
				hsIdMeasuresPar, object);
			if (cReport != null) {
				cReportList.addReport(cReport);
			}
		}
		cGlobalReport.setCenMamReportList(cReportList);
		result.setGlobalReport(cGlobalReport);
		return result;
	}


	/**
	 * Builds one station's report of up to 24 rows from its hourly averages and the shared wind
	 * and Pasquill lists. If the station has no mapped measure, no rows are added. Rows are also
	 * skipped when the Pasquill list is empty.
	 */
	private static ICenMamReportEnelGiorniMetereologicoResult.GlobalReport.CenMamReportList.Report getReportGiorni(
		String strIdSecElement, CenMamInfoGiorni oGiorni, Hashtable hsAllValues,
		Hashtable hsIdMeasuresPar, ExecuteObject object) throws InvalidRequest,
		InvalidResult, CenBusinessRuleException, SQLException {
		List vMeasureAverage = null;
		Hashtable hsInquinanteVal = null;
		Long llIdMeasure = null;

		ICenMamReportEnelGiorniMetereologicoResult.GlobalReport.CenMamReportList.Report cReport = new ICenMamReportEnelGiorniMetereologicoResult.GlobalReport.CenMamReportList.Report();
		ICenMamReportEnelGiorniMetereologicoResult.GlobalReport.CenMamReportList.Report.Row cRow = null;
		ICenMamReportEnelGiorniMetereologicoResult.GlobalReport.CenMamReportList.Report.Row cRowAux = null;

		int iHour = 0;
		boolean booTwoHours = false;
		CenmamMeasures pMeasure = null;
		List vList = null;

		// Stations skipped in getIdMeasureParameterList have no entry here, so this yields null
		// for them.
		llIdMeasure = (Long) hsIdMeasuresPar.get(strIdSecElement);

		pMeasure = CenmamMeasures.read(object.getConnection(), llIdMeasure);
		// A measure stored with a two-hour periodicity changes how rows are emitted below.
		if ((pMeasure != null)
				&& (pMeasure.getPeriodicityUnits().equals(CenMamShared
						.getTwoHoursPeriod()))) {
			booTwoHours = true;
		}
		if (llIdMeasure != null) {
			hsInquinanteVal = (Hashtable) hsAllValues.get(llIdMeasure);
			vMeasureAverage = CenMamReadAllMeasurementHelper
					.calculateHourlyAverage(hsInquinanteVal, oGiorni
							.getValidationCodesList(), object.getConnection());
			// Overwrites the shared average list, so the rows built next use this station's
			// values.
			oGiorni.setMeasureAverageList(vMeasureAverage);
			if (oGiorni.getPasquillList().size() > 0) {
				for (iHour = 0; iHour < _AVERAGE_SIZE; iHour++) {

					try {
						// With two-hour data only odd slots are visited, and each produces two
						// rows carrying that slot's values. For example, iHour 1 yields one row
						// relabelled "0-1" with order 0, then one row "1-2" with order 1. Even
						// slots emit nothing of their own.
						if (booTwoHours) {
							if ((iHour % 2) == 1) {

								cRowAux = buildRowReport(oGiorni, iHour,
										strIdSecElement);
								cRowAux.setHourOrder(iHour - 1);
								vList = oGiorni.getHourList();
								cRowAux
										.setDateReport((String) vList
												.get(iHour - 1));
								cRow = buildRowReport(oGiorni, iHour,
										strIdSecElement);

								cReport.addRow(cRowAux);
								cReport.addRow(cRow);
							}
						} else {
							cRow = buildRowReport(oGiorni, iHour,
									strIdSecElement);

							cReport.addRow(cRow);
						}

					} catch (CenBusinessRuleException e) {

						// A row that fails to build is dropped and the loop continues with the
						// next hour.
						e.printStackTrace();
					}
				}
			}
		}
		return cReport;
	}

	/**
	 * Reads slot iHour from each shared list. The hour, average, Pasquill and prevalent-wind lists
	 * must all hold 24 entries. When the station average for the hour is null, the Pasquill class,
	 * its percentage, the sector and the sector percentage all fall back to the report null value.
	 * Wind speed is decided independently.
	 */
	private static ICenMamReportEnelGiorniMetereologicoResult.GlobalReport.CenMamReportList.Report.Row buildRowReport(
		CenMamInfoGiorni oGiorni, int iHour, String strIdSecElement)
		throws InvalidResult, CenBusinessRuleException {

		ICenMamReportEnelGiorniMetereologicoResult.GlobalReport.CenMamReportList.Report.Row cRow = new ICenMamReportEnelGiorniMetereologicoResult.GlobalReport.CenMamReportList.Report.Row();
		CenMamInfoPrevalenteDirection oPrev = new CenMamInfoPrevalenteDirection();
		CenMamInfoPasquillAverage oPas = null;
		List vList = new Vector(_AVERAGE_SIZE);
		Double ld_value = null;
		Double ld_value_speed = null;
		vList = oGiorni.getHourList();
		cRow.setDateReport((String) vList.get(iHour));
		vList = oGiorni.getMeasureAverageList();
		ld_value = (Double) vList.get(iHour);
		if (ld_value != null) {
			cRow.setValueMed(((Double) vList.get(iHour)).toString());
		} else {
			cRow.setValueMed(CenMamShared.getNullValueReports());
		}
		vList = oGiorni.getPasquillList();
		oPas = (CenMamInfoPasquillAverage) vList.get(iHour);

		// The class is shown only if the Pasquill method produced one and the station has a value
		// for that hour.
		if ((oPas.getPrevPasquill() != null) && (ld_value != null)) {
			cRow.setPasquillClass(oPas.getPrevPasquill());
		} else {
			cRow.setPasquillClass(CenMamShared.getNullValueReports());
		}
		if (ld_value != null) {
			cRow.setPasquillClassPercentage(new Double(oPas.getPercentage())
					.toString());

			vList = oGiorni.getPrevalenteWindList();
			oPrev = (CenMamInfoPrevalenteDirection) vList.get(iHour);
			cRow.setSectorProc(new Integer(oPrev.getPrevSector()).toString());
			cRow
					.setSectorProcPercentage(new Double(oPrev.getPercentage())
							.toString());
		} else {
			cRow
					.setPasquillClassPercentage(CenMamShared
							.getNullValueReports());
			cRow.setSectorProc(CenMamShared.getNullValueReports());
			cRow
					.setSectorProcPercentage(CenMamShared
							.getNullValueReports());
		}
		cRow.setStation(strIdSecElement);

		// The wind-speed list may be null or empty, in which case the speed stays null and the
		// placeholder is written.
		vList = oGiorni.getAverageWindList();
		if ((vList != null) && (vList.size() > 0)) {
			ld_value_speed = (Double) vList.get(iHour);
		}
		if (ld_value_speed != null) {
			cRow.setWindSpeed(ld_value_speed.toString());
		} else {
			cRow.setWindSpeed(CenMamShared.getNullValueReports());
		}
		cRow.setHourOrder(iHour);
		return cRow;
	}

	/**
	 * Fills the shared object in dependency order. The validation codes come first, because every
	 * loadMeasurementValue call filters by them. The prevalent-sector list comes next, because the
	 * mean wind speed only counts samples in each hour's prevalent sector. The Pasquill
	 * calculation comes last and receives the partly filled object.
	 */
	private static CenMamInfoGiorni builGiorniObject(
		ICenMamReportEnelGiorniMetereologicoRequest.GlobalReport.CenMamReport.General rGeneral,
		ICenMamReportEnelGiorniMetereologicoRequest.GlobalReport.CenMamReport.PasquillMethod rPasquillMethod,
		Hashtable hsAllValues, ExecuteObject object)
		throws CenBusinessRuleException, InvalidRequest, SQLException {
		CenMamInfoGiorni oGiorni = new CenMamInfoGiorni();
		Hashtable hsWindDirection = new Hashtable(_INITIAL_SIZE);
		Hashtable hsWindSpeed = new Hashtable(_INITIAL_SIZE);
		Long llidWindDirection = null;
		Long llidWindSpeed = null;
		Calendar calBeginDate = Calendar.getInstance();
		Calendar calEndDate = Calendar.getInstance();
		CenMamInfoPeriod oInfoPeriod = new CenMamInfoPeriod();
		List vIdParameters = new Vector(4);
		Long llIdClassPas = null;
		CenMamInfoWind oInfoWind = new CenMamInfoWind();

		llidWindDirection = new Long(rGeneral.getIdWindDirection());
		llidWindSpeed = new Long(rGeneral.getIdWindSpeed());
		// Both series are looked up in the values loaded by getValuesMeasures, which includes
		// these two ids.
		hsWindDirection = (Hashtable) hsAllValues.get(llidWindDirection);
		hsWindSpeed = (Hashtable) hsAllValues.get(llidWindSpeed);

		oGiorni.setValidationCodesList(loadReportEnelCVList(object));
		// Without a sector count in the request, the object keeps its own default.
		if (rGeneral.existsNumSectors()) {
			oGiorni.setNumSectors(rGeneral.getNumSectors());
		}

		oGiorni.setHourList(buildHourList());

		oGiorni.setPrevalenteWindList(buildProvenienzaList(hsWindDirection,
				hsWindSpeed, oGiorni.getValidationCodesList(), oGiorni
						.getNumSectors()));


		oGiorni.setAverageWindList(buildWindSpeedAverageList(hsWindDirection,
				hsWindSpeed, oGiorni.getValidationCodesList(), oGiorni
						.getNumSectors(), oGiorni.getPrevalenteWindList()));

		calBeginDate.setTime(rGeneral.getBeginDate());
		calEndDate.setTime(rGeneral.getEndDate());
		oInfoPeriod.setBegin(calBeginDate);
		oInfoPeriod.setEnd(calEndDate);



		// The four Pasquill input measures are passed in a fixed order: sigma, wind speed,
		// radiation, delta T.
		llIdClassPas = rPasquillMethod.getIdMeasureSigma();
		vIdParameters.add(llIdClassPas);
		llIdClassPas = rPasquillMethod.getIdMeasureVviento();
		vIdParameters.add(llIdClassPas);
		llIdClassPas = rPasquillMethod.getIdMeasureRadiation();
		vIdParameters.add(llIdClassPas);
		llIdClassPas = rPasquillMethod.getIdMeasureDeltaT();
		vIdParameters.add(llIdClassPas);
		oInfoWind.setWindDirection(hsWindDirection);
		oInfoWind.setWindSpeed(hsWindSpeed);
		oGiorni
				.setPasquillList(CenMamMethodPasquillAverage
						.calculatePasquillAverage(oInfoPeriod, rPasquillMethod
								.getClassMethod(), vIdParameters, oGiorni,
								oInfoWind, object));

		return oGiorni;
	}

	/**
	 * Collects the measure ids to load: one per mapped station, followed by the wind direction and
	 * wind speed ids. Duplicates are not removed.
	 */
	private static List generateIdMeasuresList(
		ICenMamReportEnelGiorniMetereologicoRequest.GlobalReport.CenMamReport.General rGeneral,
		Hashtable hsMeasuresParameter)
		throws CenBusinessRuleException, InvalidRequest, SQLException {
		Long llidMeasure = null;
		List vMeasures = new Vector(_INITIAL_SIZE);
		Enumeration e = null;
		String strIdStation = null;

		e = hsMeasuresParameter.keys();

		while (e.hasMoreElements()) {
			strIdStation = (String) e.nextElement();
			vMeasures.add(hsMeasuresParameter.get(strIdStation));
		}

		llidMeasure = new Long(rGeneral.getIdWindDirection());
		if (llidMeasure != null) {
			vMeasures.add(llidMeasure);
		}
		llidMeasure = new Long(rGeneral.getIdWindSpeed());
		if (llidMeasure != null) {
			vMeasures.add(llidMeasure);
		}

		return vMeasures;
	}

	/**
	 * Loads every collected measure over the request's begin and end dates at a one-hour period in
	 * a single call. An empty id list returns an empty table.
	 */
	private static Hashtable getValuesMeasures(
		ICenMamReportEnelGiorniMetereologicoRequest.GlobalReport.CenMamReport.General rGeneral,
		Hashtable hsMeasuresParameter, ExecuteObject object)
		throws CenBusinessRuleException, InvalidRequest, SQLException {
		Hashtable hsData = new Hashtable(_INITIAL_SIZE);
		int iPer = 0;
		int iPerUnits = 0;
		Calendar calBeginDate = Calendar.getInstance();
		Calendar calEndDate = Calendar.getInstance();
		List vMeasures = new Vector(_INITIAL_SIZE);


		vMeasures = generateIdMeasuresList(rGeneral, hsMeasuresParameter);

		calBeginDate.setTime(rGeneral.getBeginDate());
		calEndDate.setTime(rGeneral.getEndDate());
		if (vMeasures.size() > 0) {
			iPer = 1;
			iPerUnits = new Integer(CenMamShared.getHoursPeriod()).intValue();
			hsData = CenMamReadAllMeasurementHelper.loadAllMeasuresValues(
					calBeginDate, calEndDate, iPer, iPerUnits, vMeasures,
					object.getConnection());
		}
		return hsData;
	}

	/**
	 * Maps each station's sequential element id to the measure id for the given parameter. A
	 * station for which the lookup throws a business exception is traced and left out of the map,
	 * so later lookups for it return null.
	 */
	private static Hashtable getIdMeasureParameterList(
		ICenMamReportEnelGiorniMetereologicoRequest.GlobalReport.CenMamReport.StationsList rStationList,
		String idParameter, ExecuteObject object)
		throws SQLException, CenBusinessRuleException, InvalidRequest {
		Hashtable hsMeasuresParameter = new Hashtable(_INITIAL_SIZE);
		int i = 0;
		String strIdSecElementos = null;
		Long llIdMeasure = null;

		ICenMamReportEnelGiorniMetereologicoRequest.GlobalReport.CenMamReport.StationsList.Stations rStations = rStationList
				.getStations();

		for (i = 0; i < rStations.getIdSecuencialElementosCount(); i++) {
			try {
				strIdSecElementos = rStations.getIdSecuencialElementos(i);
				llIdMeasure = new Long(CenMamReportCalculationHelper
						.getIdMeasureParam(strIdSecElementos, idParameter,
								object));
				hsMeasuresParameter.put(strIdSecElementos, llIdMeasure);
			}catch(CenBusinessRuleException e){
					Log.getInstance().trace("No exist this parameter to this station, calculate next station");
			}
		}
		return hsMeasuresParameter;
	}

	/**
	 * Computes, for each hour slot, the mean wind speed of only those samples whose direction
	 * falls in that hour's prevalent sector (from vProvSecList). Samples missing either direction
	 * or speed, or not passing the validation codes, are ignored. Slots with no matching sample
	 * yield whatever calculateAverage returns for no data.
	 */
	private static final List buildWindSpeedAverageList(
		Hashtable hsWindDirection, Hashtable hsWindSpeed, List vListCV,
		int iNumSectors, List vProvSecList) throws CenBusinessRuleException,
		SQLException {
		List vWindSpeedAverageList = new Vector(_AVERAGE_SIZE);
		Double ldWindDirection = null;
		Double ldWindSpeed = null;
		Double ldAverage = null;
		Timestamp key = null;
		Calendar calMeasure = Calendar.getInstance();
		Enumeration e = null;
		int iDayHour = 0;
		int i = 0;
		CenMamInfoAverage oInfoAverage = null;
		int iDirPrevalente = 0;
		List vReturn = new Vector(_AVERAGE_SIZE);
		CenMamWindSectorsHelper.getInstance();
		CenMamInfoPrevalenteDirection oPrev = new CenMamInfoPrevalenteDirection();
		// Pre-fills 24 accumulators so that get and set by hour index never go out of range.
		for (i = 0; i < _AVERAGE_SIZE; i++) {
			oInfoAverage = new CenMamInfoAverage();
			vWindSpeedAverageList.add(oInfoAverage);
		}
		e = hsWindDirection.keys();
		while (e.hasMoreElements()) {
			key = (Timestamp) e.nextElement();
			calMeasure.setTime(key);
			// Timestamps mark the end of their hour, so the value is shifted back one slot. A
			// sample at 01:00 lands in slot 0 ("0-1"), and one at 00:00 lands in slot 23
			// ("23-24"). buildProvenienzaList uses the same mapping.
			iDayHour = calMeasure.get(Calendar.HOUR_OF_DAY);
			if (iDayHour == 0) {
				iDayHour = 23;
			} else {
				iDayHour--;
			}

			ldWindDirection = CenMamReadAllMeasurementHelper
					.loadMeasurementValue(calMeasure, hsWindDirection, vListCV);


			ldWindSpeed = CenMamReadAllMeasurementHelper
					.loadMeasurementValue(calMeasure, hsWindSpeed, vListCV);


			if ((ldWindDirection != null) && (ldWindSpeed != null)) {
				oPrev = (CenMamInfoPrevalenteDirection) vProvSecList
						.get(iDayHour);
				iDirPrevalente = oPrev.getPrevSector();
				if (CenMamWindSectorsHelper.matchSector(iNumSectors,
						ldWindSpeed, ldWindDirection, iDirPrevalente)) {
					oInfoAverage = (CenMamInfoAverage) vWindSpeedAverageList
							.get(iDayHour);
					oInfoAverage.incrementValues(ldWindSpeed);
					vWindSpeedAverageList.set(iDayHour, oInfoAverage);
				}
			}
		}
		// Collapses each accumulator to its average, keeping the slot order.
		for (i = 0; i < _AVERAGE_SIZE; i++) {
			oInfoAverage = (CenMamInfoAverage) vWindSpeedAverageList.get(i);
			ldAverage = oInfoAverage.calculateAverage();
			vReturn.add(ldAverage);
		}

		return vReturn;
	}

	/**
	 * For each hour slot, picks the sector with the most occurrences across all sectors in
	 * hsWindValues (sector to 24 counts). The percentage is that count over the slot's total. For
	 * example, 6 of 8 samples gives 75.0, and a slot with no samples gets 0.0. Hashtable
	 * enumeration order is not defined, so among sectors with equal counts the one seen first is
	 * kept unless a later one has greater priority.
	 */
	private static final List calculatePrevSector(Hashtable hsWindValues,
		int iNumSectors) {
		List vProvSecList = new Vector(_AVERAGE_SIZE);
		List vWindList = new Vector(_AVERAGE_SIZE);
		int i = 0;
		Enumeration e = null;
		Integer iWindDirection = new Integer(0);
		Integer iMaxWindDirection = new Integer(0);
		Integer iOcurrencesWindDirection = new Integer(0);
		int iMaxValues = 0;
		int iNumTotal = 0;
		CenMamInfoPrevalenteDirection oPrev = null;
		boolean booMaxPriority = false;
		boolean booFirstValue = false;
		for (i = 0; i < _AVERAGE_SIZE; i++) {
			oPrev = new CenMamInfoPrevalenteDirection();
			vProvSecList.add(oPrev);
		}

		// iNumTotal, iMaxValues and booFirstValue are reset for each slot; iMaxWindDirection is
		// not reset.
		for (i = 0; i < _AVERAGE_SIZE; i++) {
			e = hsWindValues.keys();
			iNumTotal = 0;
			iMaxValues = 0;
			booFirstValue = true;
			while (e.hasMoreElements()) {
				booMaxPriority = false;
				iWindDirection = (Integer) e.nextElement();
				vWindList = (Vector) hsWindValues.get(iWindDirection);
				iOcurrencesWindDirection = (Integer) vWindList.get(i);

				iNumTotal += iOcurrencesWindDirection.intValue();
				// On a tie, a sector with greater priority wins; -1 marks no direction
				if (!booFirstValue) {
					if ((iOcurrencesWindDirection.intValue() == iMaxValues)
							&& (iWindDirection.intValue() != -1)
							&& (iMaxWindDirection.intValue() != -1)) {
						booMaxPriority = CenMamWindSectorsHelper
								.hasGreaterPriority(iWindDirection,
										iMaxWindDirection, iNumSectors);

					}
				}

				// A strict increase always takes over; an equal count takes over only through the
				// priority check above.
				if ((iOcurrencesWindDirection.intValue() > iMaxValues)
						|| (booMaxPriority)) {
					iMaxValues = iOcurrencesWindDirection.intValue();
					iMaxWindDirection = new Integer(iWindDirection.intValue());
					booFirstValue = false;
				}
			}
			oPrev = (CenMamInfoPrevalenteDirection) vProvSecList.get(i);
			oPrev.setPrevSector(iMaxWindDirection.intValue());
			if (iNumTotal != 0) {
				oPrev.setPercentage((new Double(iMaxValues).doubleValue())
						/ (new Double(iNumTotal).doubleValue()) * 100.0);
			} else {
				oPrev.setPercentage(0.0);
			}
			vProvSecList.set(i, oPrev);
		}
		return vProvSecList;
	}

	/**
	 * Counts, per sector and hour slot, the samples that have both a valid direction and a valid
	 * speed. findSector classifies each sample by speed and direction. The counts are then reduced
	 * by calculatePrevSector to one prevalent sector per hour.
	 */
	private static final List buildProvenienzaList(Hashtable hsWindDirection,
		Hashtable hsWindSpeed, List vListCV, int iNumSectors)
		throws CenBusinessRuleException, SQLException {
		List vProvSecList = new Vector(_AVERAGE_SIZE);
		Hashtable hsPercentage = new Hashtable(_INITIAL_SIZE);
		Double ldWindDirection = null;
		Double ldWindSpeed = null;
		Timestamp key = null;
		Calendar calMeasure = Calendar.getInstance();
		Enumeration e = null;
		int iDayHour = 0;
		Integer iWinDirectionPrev = null;
		CenMamWindSectorsHelper.getInstance();
		List vPrevalenceHourly = new Vector(_AVERAGE_SIZE);
		Integer liNumOcurrences = null;

		e = hsWindDirection.keys();

		while (e.hasMoreElements()) {
			key = (Timestamp) e.nextElement();
			calMeasure.setTime(key);
			iDayHour = calMeasure.get(Calendar.HOUR_OF_DAY);
			if (iDayHour == 0) {
				iDayHour = 23;
			} else {
				iDayHour--;
			}


			ldWindDirection = CenMamReadAllMeasurementHelper
					.loadMeasurementValue(calMeasure, hsWindDirection, vListCV);


			ldWindSpeed = CenMamReadAllMeasurementHelper
					.loadMeasurementValue(calMeasure, hsWindSpeed, vListCV);


			// Both values must pass the validation codes, or the sample is not counted.
			if ((ldWindDirection != null) && (ldWindSpeed != null)) {
				iWinDirectionPrev = new Integer(CenMamWindSectorsHelper.findSector(
						iNumSectors, ldWindSpeed.doubleValue(),
						ldWindDirection.doubleValue()));

				// The first sample for a sector creates its 24-slot count list with a 1 in this
				// hour. Later samples increment the existing count in place.
				if (hsPercentage.containsKey(iWinDirectionPrev)) {
					vPrevalenceHourly = (Vector) hsPercentage
							.get(iWinDirectionPrev);
					liNumOcurrences = (Integer) vPrevalenceHourly.get(iDayHour);
					liNumOcurrences = new Integer(
							liNumOcurrences.intValue() + 1);
					vPrevalenceHourly.set(iDayHour, liNumOcurrences);
					hsPercentage.remove(iWinDirectionPrev);
					hsPercentage.put(iWinDirectionPrev, vPrevalenceHourly);
				} else {
					vPrevalenceHourly = initHourList(iDayHour);
					hsPercentage.put(iWinDirectionPrev, vPrevalenceHourly);
				}
			}
		}
		vProvSecList = calculatePrevSector(hsPercentage, iNumSectors);

		return vProvSecList;
	}

	/**
	 * Returns 24 counts, all 0 except a 1 at id_position. A position outside 0 to 23 gives all
	 * zeros.
	 */
	private static final List initHourList(int id_position) {
		List vHourList = new Vector(_AVERAGE_SIZE);
		int i = 0;
		Integer liZero = new Integer(0);
		Integer liOne = new Integer(1);
		for (i = 0; i < _AVERAGE_SIZE; i++) {
			if (i == id_position) {
				vHourList.add(i, liOne);
			} else {
				vHourList.add(i, liZero);
			}
		}

		return vHourList;
	}

	/**
	 * Builds the 24 slot labels "0-1" through "23-24", which label every report row.
	 */
	private static final List buildHourList() {
		List vHourList = new Vector(_AVERAGE_SIZE);
		int i = 0;
		int iNext = 0;

		String strHour = new String();

		for (i = 0; i < _AVERAGE_SIZE; i++) {
			iNext = i + 1;
			strHour = "" + i + "-" + iNext;
			vHourList.add(i, strHour);
		}
		return vHourList;
	}

	/**
	 * Loads the validation codes configured for this report's property. They decide which stored
	 * values count as valid throughout the calculations.
	 */
	private static final List loadReportEnelCVList(ExecuteObject object)
		throws CenBusinessRuleException, SQLException {
		Long ll_propertyCV = null;
		List vListCV = null;
		ll_propertyCV = new Long(CenMamSharedCV.getCVGiorniMetereologicoEnel());
		vListCV = CenMamValidationCodesHelper.getCvByIdProperty(ll_propertyCV,
			object.getConnection());
		return vListCV;
	}

	/**
	 * Returns the result stored by executeBusinessImpl; the cast fails if a different object was
	 * stored.
	 */
	protected Result getResult(ExecuteObject object)
		throws CenBusinessRuleException {
		Result result = (Result) object.getBusinessObject();

		return result;
	}
}
