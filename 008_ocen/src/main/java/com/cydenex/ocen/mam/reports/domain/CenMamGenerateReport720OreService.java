/*
 * Builds a report of up to twelve periods of 720 qualifying hours each, walking backward hour by
 * hour from the request's reference date. executeBusiness hands off to executeBusinessImpl, which
 * calls createReport720Ore, copies the user into the result, commits and stores the result;
 * getResult later returns that stored object. createReport720Ore first resolves the group's
 * measure ids with getMeasuresInfo and the earliest power reading with getMinDate, then loads
 * hourly values for a date window. Each hour that isPAI accepts is added into a CenMamInfo720Ore
 * accumulator, and every 720 accepted hours buildRowReport turns that accumulator into one row.
 * Database, request and result errors are rethrown as CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.bdi.persistence.CenbdtUnidad;
import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamSharedCV;
import com.cydenex.ocen.mam.measures.domain.CenMamReadAllMeasurementHelper;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.reports.servlets.CenMamReportMedia720oreResultDOMImpl;
import com.cydenex.ocen.mam.reports.servlets.ICenMamReportMedia720oreRequest;
import com.cydenex.ocen.mam.reports.servlets.ICenMamReportMedia720oreResult;
import com.cydenex.ocen.mam.validationcodes.domain.CenMamValidationCodesHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Business for generation of CenMam Report Logic
 */
public class CenMamGenerateReport720OreService extends CenMamStandardService {


/*********************************************************************/
/*                             CONSTANTS                             */
/*********************************************************************/

	private final static int			_INPUT						= 0 ;
	/**
	 * Initial capacity for the Hashtables and Vectors built here; it is not a size limit.
	 */
	protected final static int			_INITIAL_SIZE				= 100 ;
	/**
	 * Table id inserted into the CenbdtTabla search in getFuelInfo to find the fuel parameter's
	 * description.
	 */
	protected static final String		_TAB_PARAMETERS				= "B02" ;
	/**
	 * Number of accepted hours that closes one report row; it is also the step by which the data
	 * window is moved back.
	 */
	private static final int			_HOURS_PERIOD				= 720 ;
	/**
	 * Maximum number of rows; the walk stops once this many rows have been added.
	 */
	private static final int			_PERIODS_REPORT				= 12 ;
	/**
	 * Used in two ways: it marks the first accepted hour of a period, and it adds one extra period
	 * to the first data window (12 + 1 = 13 periods).
	 */
	private static final int			_ONE_PERIOD					= 1 ;





/*********************************************************************/
/*                           BUSSINESS CODES                         */
/*********************************************************************/

	private static final int			_ERROR_BUSSINES_CODE		= -100 ;	
	/**
	 * Bundle key for request/result format errors; the same string is also passed as the error
	 * key.
	 */
	private static final String	_ERROR_XML					= "InvalidXMLFormat" ;
	private static final String	_CANT_MAKE_ACTION_IN_TABLE	= "CantMakeTheActionInTable" ;
	/**
	 * Message used when getMeasuresInfo finds no power or technical-minimum measure id.
	 */
	private static final String	_ERROR_DESCRIPTION_ELEM		= "IdMeasure in CENMAM_MEASURES not found" ;
	/**
	 * Message used when getMinDate receives a null power measure id.
	 */
	private static final String	_ERROR_CHARACTERISTIC_ELEM	= "value in CENBDE_VALOR_CARAC_TIPO not found" ;


/*********************************************************************/
/*                             METHODS                               */
/*********************************************************************/


	public String toString()
	{
		// Delegates to ObjectAnalyzer with the flags false and true.
		return ObjectAnalyzer.toString(this, false, true);
	}


	/**
	 * Instance entry point called by the standard service; the work itself is done in the static
	 * method below.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {

		executeBusinessImpl(object);

	}

	
	/**
	 * Runs the report and maps the checked InvalidRequest, InvalidResult and SQLException to
	 * CenBusinessRuleException. A failure in createReport720Ore skips both the commit and
	 * setBusinessObject.
	 */
	private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
	 	try {	
			// Narrows the generic request to the 720-hour report request; a request of another
			// type fails here with ClassCastException.
			ICenMamReportMedia720oreRequest REQUEST = (ICenMamReportMedia720oreRequest) (ICenMamReportMedia720oreRequest)object.getRequest() ;
			ICenMamReportMedia720oreRequest.GlobalReport.CenMamReport			  rReport  = REQUEST.getGlobalReport().getCenMamReport();
			ICenMamReportMedia720oreResult result;

			result = createReport720Ore(rReport, object);

			// The result carries the same user as the request.
			result.setUser(REQUEST.getUser());
					
			// The commit runs before the result is stored, so a commit failure leaves no business
			// object for getResult.
			object.commit();
			object.setBusinessObject(result);
	  	}
	  	catch (InvalidRequest e) {
			final String KEY = _ERROR_XML ;
			// The bundle message for input errors is formatted with _INPUT (0) as its argument,
			// while the InvalidResult branch below uses the raw bundle text.
			String MESSAGE = String_helper.format(object.getBundleValue(_ERROR_XML), new Integer(_INPUT)) ;
		    throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_XML, MESSAGE) ;
		}
	  	catch (InvalidResult e) {
            final String KEY = _ERROR_XML ;
            String MESSAGE = object.getBundleValue(_ERROR_XML);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_XML, MESSAGE);
		}
		catch (SQLException e) {
			final String KEY = _CANT_MAKE_ACTION_IN_TABLE ;
			// Any SQL failure during the report, including the commit, is reported with the
			// table-action message.
			String MESSAGE = object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE) ;
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, MESSAGE) ;	
		}
	}
	
	
	
	/**
	 * Main loop. Variables whose names start with cal are cursors or window bounds; hsAllValues
	 * holds only the hourly values for the current window and is replaced each time the window
	 * moves back.
	 */
	private static ICenMamReportMedia720oreResult createReport720Ore(ICenMamReportMedia720oreRequest.GlobalReport.CenMamReport rReport, ExecuteObject object) throws InvalidRequest, InvalidResult, CenBusinessRuleException, SQLException {
		Calendar 							calBeginDate = Calendar.getInstance();
		Calendar							calAux       = Calendar.getInstance();
		CenMamInfoParameterMeasures 		oInfoParMea  = null;
		Hashtable							hsAllValues  = new Hashtable(_INITIAL_SIZE);
		// Rows already added; buildRowReport also uses it to number the rows.
		int									iNumPeriodTotal = 0;
		
		// Accepted (isPAI) hours in the period being built; it is reset to 0 when a row closes.
		int									iNumHourPAIPeriod = 0;
		CenMamInfo720Ore					oInfo720 = null;
		
		Calendar 							calEndDate  = Calendar.getInstance();
		Calendar 							calMinPower = Calendar.getInstance();
		boolean								lbLastDate = false;
		boolean								lbEnd = false;
		boolean								lbJustInsertRow = false;
		// All hours walked since the last row closed, accepted or not; it is the denominator of
		// the percentages in a full row.
		int									liNumHourThisPeriod = 0;
		// Value of liNumHourThisPeriod at the most recent accepted hour, so a final partial row
		// does not count trailing rejected hours.
		int									liNumHourLastInsert = 0;
		// Clone of the most recent accepted hour; it becomes the begin date of a final partial
		// row.
		Calendar							calLastInsert = Calendar.getInstance();
		ICenMamReportMedia720oreResult 		result;
        ICenMamReportMedia720oreResult.GlobalReport     cGlobal = new ICenMamReportMedia720oreResult.GlobalReport();
        ICenMamReportMedia720oreResult.GlobalReport.CenMamReport			   cReport = new ICenMamReportMedia720oreResult.GlobalReport.CenMamReport();
		ICenMamReportMedia720oreResult.GlobalReport.CenMamReport.Row						cRow = null;
		
		// Create the response object
		result  = new CenMamReportMedia720oreResultDOMImpl();
		
		
		// Throws if the group has no power or technical-minimum measure, so every later power
		// lookup has a non-null id.
		oInfoParMea = getMeasuresInfo(rReport.getGroup(), object);
		
		// Earliest date with a power reading; no window is ever extended earlier than this.
		calMinPower = getMinDate(oInfoParMea.getIdMeasurePower(), object);	
				
				
		calBeginDate.setTime(rReport.getRefDate());
		calEndDate = (Calendar)calBeginDate.clone();		
		// The first window reaches 720 × 13 = 9360 hours before the reference date, clamped to
		// calMinPower; lbLastDate is true if it was clamped.
		lbLastDate = getLastDate(calBeginDate, calEndDate, calMinPower, false);
		
		// The walking cursor starts at the reference hour and moves backward.
		calAux = (Calendar)calBeginDate.clone();
		hsAllValues = getValuesMeasures(calBeginDate, calEndDate, oInfoParMea.getAllIdMeasure(), object);
	
		
		// Walk back hour by hour, grouping PAI hours into periods of 720 hours
		while ((iNumPeriodTotal<_PERIODS_REPORT) && (!lbEnd)) {
			
			// Counts every hour walked, including hours that isPAI rejects.
			liNumHourThisPeriod ++;
			if (isPAI(calAux, oInfoParMea, hsAllValues, oInfoParMea.getCVList(), object)) {
				iNumHourPAIPeriod++;
				liNumHourLastInsert = liNumHourThisPeriod;
				
				// The first accepted hour of a period starts a fresh accumulator. Because the walk
				// goes backward, this hour is the period's latest, so it becomes the end date.
				if(iNumHourPAIPeriod == _ONE_PERIOD){
					oInfo720 = new CenMamInfo720Ore();
					oInfo720.setCalEnd(calAux);
				}
				
				// Adds this hour's values into the current accumulator.
				fillReportData(oInfo720, oInfoParMea, hsAllValues, calAux, object);
				// A clone is kept because calAux keeps moving back one hour per loop.
				calLastInsert = (Calendar)calAux.clone();
				
				// On the 720th accepted hour the current hour is the period's earliest, so it
				// becomes the begin date and the O2 reference is read at it.
				if(iNumHourPAIPeriod == _HOURS_PERIOD){
					iNumHourPAIPeriod = 0;
					oInfo720.setCalBegin(calAux);
					fillORef(oInfo720, oInfoParMea, hsAllValues, calAux, object);
					// The denominator is all walked hours. For example, 720 accepted hours among
					// 800 walked gives at most 720/800 = 90% valid.
					cRow = buildRowReport(oInfo720, iNumPeriodTotal, liNumHourThisPeriod);
					iNumPeriodTotal++;
					liNumHourThisPeriod = 0;					
                    cReport.addRow(cRow);
                    // Marks that no partial period is pending, so the end-of-data branch does not
                    // add this period twice.
                    lbJustInsertRow = true;
				}
				else{
					lbJustInsertRow = false;
				}
			}
			
			// Steps one hour back before the window check, so the hour equal to calEndDate is
			// still processed.
			calAux.add(Calendar.HOUR_OF_DAY, -1);
			// Only when the cursor moves past the window start does it choose between stopping and
			// loading more data.
			if(calAux.before(calEndDate)){
				// The window already reached the earliest power date, so there is no older data.
				// The walk ends and any accepted hours not yet in a row form a shorter last row.
				if(lbLastDate){
					lbEnd = true;
					if((!lbJustInsertRow) && (iNumHourPAIPeriod > 0)){
						oInfo720.setCalBegin(calLastInsert);
						fillORef(oInfo720, oInfoParMea, hsAllValues, calLastInsert, object);
						// Here the denominator runs only to the last accepted hour, and it is at
						// least 1 because iNumHourPAIPeriod > 0.
						cRow = buildRowReport(oInfo720, iNumPeriodTotal, liNumHourLastInsert);					
                        cReport.addRow(cRow);
                        lbJustInsertRow = true;						
					}						
				}
				else{
					// Moves the window start back by one 720-hour period, clamped to calMinPower,
					// and reloads values from the cursor down to the new start.
					lbLastDate = getLastDate(calAux, calEndDate, calMinPower, true);
					hsAllValues = getValuesMeasures(calAux, calEndDate, oInfoParMea.getAllIdMeasure(), object);
				}				
			}
		}
		
		// Fuel and section data are filled once for the whole report, after all rows exist.
		fillGroupInfo(oInfoParMea.getIdMeasureFuel(), rReport.getGroup(), cReport, object);
		
		// Format the output
		cGlobal.setCenMamReport(cReport);
		result.setGlobalReport(cGlobal);
		
		return result;
	}
	
	/**
	 * Reads the O2 reference at a single hour (the period's begin hour) and stores it as is,
	 * without adding it to a running total. If the group has no O2 reference id, the accumulator
	 * is left unchanged.
	 */
	private static void fillORef(CenMamInfo720Ore oInfo720, CenMamInfoParameterMeasures oInfoParMea, Hashtable hsAllValues, Calendar calAux, ExecuteObject object) throws CenBusinessRuleException, InvalidRequest, SQLException{
		Long									llIdMeasure  = null;
		Double									ldValueMeasure  = null;
		
		llIdMeasure = oInfoParMea.getIdMeasureO2Ref();
		
		if(llIdMeasure != null){
			ldValueMeasure = CenMamReadAllMeasurementHelper.loadMeasurementValue(((Long)llIdMeasure).longValue(), calAux, hsAllValues, oInfoParMea.getCVList());
			oInfo720.setOReference(ldValueMeasure);
		}
	}
	
	/**
	 * Returns a two-element list: index 0 is the fuel parameter description from table B02 and
	 * index 1 is the unit abbreviation. Either entry is an empty string when no row matches.
	 */
	private static List getFuelInfo(Long llIdFuel, ExecuteObject object) throws CenBusinessRuleException, InvalidRequest, SQLException{
		String							strReturn      = null;
		CenmamMeasures					pMeasure = null;
		CenbdtTabla						pTabla = null;
		CenbdtUnidad					pUnidad = null;
		List							vReturn = new Vector(_INITIAL_SIZE);
		List							vSearch = new Vector(_INITIAL_SIZE);
		String							strIdUnit  = null;
		String							strIdParameter = null;
		String							strSQL     = null;

		pMeasure = CenmamMeasures.read(object.getConnection(), llIdFuel);
		strIdUnit = pMeasure.getIdUnit();
		strIdParameter = pMeasure.getIdParameter();
		
		// The where clause is built by concatenation, with COD compared to the parameter id
		// without quotes.
		strSQL   = "IDTAB='" + _TAB_PARAMETERS + "' AND COD=" + strIdParameter;
		vSearch = CenbdtTabla.search(object.getConnection(), strSQL, "");
		if(vSearch.size()>0){
			// When several rows match, only the first one is used.
			pTabla = (CenbdtTabla)vSearch.get(0);	
			vReturn.add(pTabla.getDes());
		}
		else{
			vReturn.add("");
		}

		strSQL = "COD_UNIDAD=" + strIdUnit;
		vSearch = CenbdtUnidad.search(object.getConnection(), strSQL, "");
		if(vSearch.size()>0){
			pUnidad = (CenbdtUnidad)vSearch.get(0);	
			vReturn.add(pUnidad.getArvUnidad());
		}
		else{
			vReturn.add("");
		}
		
		return vReturn;
	}

	/**
	 * Fuel type and units are set only when a fuel measure exists. The section is always looked up
	 * as a characteristic of the group element.
	 */
	private static void fillGroupInfo(Long llIdFuel, String strIdSecEle, ICenMamReportMedia720oreResult.GlobalReport.CenMamReport cReport, ExecuteObject object) throws CenBusinessRuleException, InvalidRequest, SQLException, InvalidResult{
		List					vFuel = new Vector(_INITIAL_SIZE);
		String					strSection = null;
		
		// Fill fuel info
		if(llIdFuel != null){
			vFuel = getFuelInfo(llIdFuel, object);
			cReport.setFuelType((String)vFuel.get(0));
			cReport.setFuelUnits((String)vFuel.get(1));
		}
		
		// Fill section
		strSection = CenMamReportCalculationHelper.getValueCharacteristicEle(Long.parseLong(CenMamShared.getRestTypeCodGrupoEnel()), strIdSecEle, object);
		cReport.setSection(strSection);
	}

	/**
	 * Returns the earliest date stored for the given measure; a null id is reported as a business
	 * error.
	 */
	private static Calendar getMinDate(Long llIdMeasure, ExecuteObject object)throws CenBusinessRuleException, InvalidRequest, SQLException {
		Calendar							calMin = Calendar.getInstance();
		
		if(llIdMeasure==null){
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _ERROR_CHARACTERISTIC_ELEM, _ERROR_CHARACTERISTIC_ELEM);
		}
		
		calMin = CenMamReadAllMeasurementHelper.getMinDateMeasure(llIdMeasure, object.getConnection());
		
		return calMin;
	}
	
	
	// Moves calEnd back by one period (or by the whole report plus one period) and
	// clamps it to the first power measure date; returns true when clamped
	private static boolean getLastDate(Calendar calBegin, Calendar calEnd, Calendar calMinPower, boolean lbReadOne)throws CenBusinessRuleException, InvalidRequest, SQLException{
		// calEnd is changed in place and is the only calendar this method modifies.
		boolean						lbReturn = false;
		int							liTotalPeriod = 0;
		
		// A later extension moves back 720 hours; the first call moves back 720 × 13 = 9360 hours.
		if(lbReadOne)
			liTotalPeriod = -_HOURS_PERIOD;
		else
			liTotalPeriod = -_HOURS_PERIOD * (_PERIODS_REPORT + _ONE_PERIOD);
		
		calEnd.add(Calendar.HOUR_OF_DAY, liTotalPeriod);
		if(calEnd.before(calMinPower)){
			lbReturn = true;
			calEnd.setTimeInMillis(calMinPower.getTimeInMillis());
		}
	
		return lbReturn;
	}
	
	
	/**
	 * For each measure id configured for the group, loads the value at this hour using the
	 * report's CV list and adds it to the matching total in the accumulator. Ids that are null are
	 * skipped.
	 */
	private static void fillReportData(CenMamInfo720Ore oInfo720, CenMamInfoParameterMeasures oInfoParMea, Hashtable hsAllValues, Calendar calAux, ExecuteObject object) throws CenBusinessRuleException, InvalidRequest, SQLException{
		Long									llIdMeasure  = null;
		Double									ldValueMeasure  = null;
		boolean									lbExistMeasure = true;
		
		llIdMeasure = oInfoParMea.getIdMeasureFuel();
		if(llIdMeasure != null){
			ldValueMeasure = CenMamReadAllMeasurementHelper.loadMeasurementValue(((Long)llIdMeasure).longValue(), calAux, hsAllValues, oInfoParMea.getCVList());
			oInfo720.incrementFuel(ldValueMeasure);
		}
		
		llIdMeasure = oInfoParMea.getIdMeasureSO();
		if(llIdMeasure != null){
			ldValueMeasure = CenMamReadAllMeasurementHelper.loadMeasurementValue(((Long)llIdMeasure).longValue(), calAux, hsAllValues, oInfoParMea.getCVList());
			oInfo720.incrementSO(ldValueMeasure);
		}
		
		llIdMeasure = oInfoParMea.getIdMeasureNO();
		if(llIdMeasure != null){
			ldValueMeasure = CenMamReadAllMeasurementHelper.loadMeasurementValue(((Long)llIdMeasure).longValue(), calAux, hsAllValues, oInfoParMea.getCVList());
			oInfo720.incrementNO(ldValueMeasure);
		}
		
		llIdMeasure = oInfoParMea.getIdMeasurePST();
		if(llIdMeasure != null){
			ldValueMeasure = CenMamReadAllMeasurementHelper.loadMeasurementValue(((Long)llIdMeasure).longValue(), calAux, hsAllValues, oInfoParMea.getCVList());
			oInfo720.incrementPST(ldValueMeasure);
		}
		
		llIdMeasure = oInfoParMea.getIdMeasureCO();
		if(llIdMeasure != null){
			ldValueMeasure = CenMamReadAllMeasurementHelper.loadMeasurementValue(((Long)llIdMeasure).longValue(), calAux, hsAllValues, oInfoParMea.getCVList());		
			oInfo720.incrementCO(ldValueMeasure);
		}
		
		llIdMeasure = oInfoParMea.getIdMeasureO2Mea();
		if(llIdMeasure != null){
			ldValueMeasure = CenMamReadAllMeasurementHelper.loadMeasurementValue(((Long)llIdMeasure).longValue(), calAux, hsAllValues, oInfoParMea.getCVList());		
			oInfo720.incrementOMeasure(ldValueMeasure);
		}
		
		llIdMeasure = oInfoParMea.getIdMeasurePower();
		if(llIdMeasure != null){
			ldValueMeasure = CenMamReadAllMeasurementHelper.loadMeasurementValue(((Long)llIdMeasure).longValue(), calAux, hsAllValues, oInfoParMea.getCVList());
			oInfo720.incrementPower(ldValueMeasure);
		}
		
		llIdMeasure = oInfoParMea.getIdMeasureTemp();
		if(llIdMeasure != null){
			ldValueMeasure = CenMamReadAllMeasurementHelper.loadMeasurementValue(((Long)llIdMeasure).longValue(), calAux, hsAllValues, oInfoParMea.getCVList());
			oInfo720.incrementTemp(ldValueMeasure);
		}
	}
	
	
	/**
	 * Builds one row from a closed accumulator. The order is 12 minus the number of rows already
	 * added, so the first (most recent) period is 12, the next 11, and so on.
	 */
	private static ICenMamReportMedia720oreResult.GlobalReport.CenMamReport.Row buildRowReport(CenMamInfo720Ore oInfo720, int iNumPeriodTotal, int liNumHourThisPeriod) throws CenBusinessRuleException, InvalidRequest, InvalidResult, SQLException{
		ICenMamReportMedia720oreResult.GlobalReport.CenMamReport.Row										cRow = new ICenMamReportMedia720oreResult.GlobalReport.CenMamReport.Row();
		Double												ldSamples = null;
		Double												ldNumHours = null;
		Double												ld_value   = null;
		
		cRow.setPeriodOrder(_PERIODS_REPORT - iNumPeriodTotal);
		cRow.setDateReport(buildDateReport(oInfo720.getCalBegin(), oInfo720.getCalEnd()));		
		
		cRow.setCoAverage(oInfo720.calculateAverageCO());
		cRow.setCoValid(oInfo720.getSamplesCO());
		ldSamples = new Double(oInfo720.getSamplesCO());
		ldNumHours = new Double(liNumHourThisPeriod);
		// Percentage of walked hours with a CO sample; for example, 360 samples over 720 hours
		// gives 50.0. The same formula follows for NO, PST and SO.
		cRow.setCoPercentage((ldSamples.doubleValue()/ldNumHours.doubleValue()) * 100);
	
		cRow.setNoAverage(oInfo720.calculateAverageNO());
		cRow.setNoValid(oInfo720.getSamplesNO());
		ldSamples = new Double(oInfo720.getSamplesNO());
		ldNumHours = new Double(liNumHourThisPeriod);
		cRow.setNoPercentage((ldSamples.doubleValue()/ldNumHours.doubleValue()) * 100);
		
		cRow.setPstAverage(oInfo720.calculateAveragePST());
		cRow.setPstValid(oInfo720.getSamplesPST());
		ldSamples = new Double(oInfo720.getSamplesPST());
		ldNumHours = new Double(liNumHourThisPeriod);
		cRow.setPstPercentage((ldSamples.doubleValue()/ldNumHours.doubleValue()) * 100);
		
		cRow.setSoAverage(oInfo720.calculateAverageSO());
		cRow.setSoValid(oInfo720.getSamplesSO());
		ldSamples = new Double(oInfo720.getSamplesSO());
		ldNumHours = new Double(liNumHourThisPeriod);
		cRow.setSoPercentage((ldSamples.doubleValue()/ldNumHours.doubleValue()) * 100);
		
		cRow.setOAverage(oInfo720.calculateAverageOMeasure());
		// The corrected O2 column holds the single O2 reference reading from fillORef, not an
		// average.
		cRow.setOCorrectedAverage(oInfo720.getOReference());
		
		// Consumption is the accumulated fuel total rather than an average.
		cRow.setConsum(oInfo720.getFuel());
		
		cRow.setPowerAverage(oInfo720.calculateAveragePower());
			
		cRow.setTemp(oInfo720.calculateAverageTemp());
		
		return cRow;
	}
	
	
	/**
	 * Formats as day/month/year - day/month/year without zero padding. One is added to the month
	 * because Calendar.MONTH counts from 0, so month index 2 prints as 3.
	 */
	private static String buildDateReport(Calendar calBegin, Calendar calEnd) throws CenBusinessRuleException, InvalidRequest, SQLException{
		String								strReturn = new String();
		
		strReturn = "" + calBegin.get(Calendar.DAY_OF_MONTH) + "/" + (calBegin.get(Calendar.MONTH)+1) + "/" + calBegin.get(Calendar.YEAR);
		strReturn += " - " + calEnd.get(Calendar.DAY_OF_MONTH) + "/" + (calEnd.get(Calendar.MONTH)+1) + "/" + calEnd.get(Calendar.YEAR);
		
		return strReturn;
	}
	
	
	
	/**
	 * An hour is accepted only when both the power and technical-minimum ids exist. Their values
	 * at this hour are then passed to CenMamReportCalculationHelper.isPAI.
	 */
	private static boolean isPAI(Calendar calAux, CenMamInfoParameterMeasures oInfoParMea, Hashtable hsAllValues, List vListCV, ExecuteObject object) throws CenBusinessRuleException, InvalidRequest, SQLException{
		boolean				booReturn = false;
		Double									ldValuePower = null;
		Long									llIdPower = null;
		Double									ldValueMinTec = null;
		Long									llIdMinTec = null;
		
		llIdPower = oInfoParMea.getIdMeasurePower();
		llIdMinTec = oInfoParMea.getIdMeasureMinTec();
		
		if(llIdPower!=null && llIdMinTec!=null){			
			ldValuePower = CenMamReadAllMeasurementHelper.loadMeasurementValue(((Long)llIdPower).longValue(), calAux, hsAllValues, vListCV);
			ldValueMinTec = CenMamReadAllMeasurementHelper.loadMeasurementValue(((Long)llIdMinTec).longValue(), calAux, hsAllValues, vListCV);	
			booReturn = CenMamReportCalculationHelper.isPAI(ldValueMinTec, ldValuePower);
		}
		else
			booReturn = false;
		
		return booReturn;
	}
	
	
	/**
	 * Loads the validation-code list for the property id from
	 * CenMamSharedCV.getCVGiorniMetereologicoEnel; getMeasuresInfo stores it for every value
	 * lookup in this report.
	 */
	private final static List loadReportCVList(ExecuteObject object)throws CenBusinessRuleException, SQLException {
		Long				ll_propertyCV = null;
		List				vListCV      = null;
		ll_propertyCV = new Long(CenMamSharedCV.getCVGiorniMetereologicoEnel());	
		vListCV = CenMamValidationCodesHelper.getCvByIdProperty(ll_propertyCV, object.getConnection());
		
		return vListCV;
		
	}
	
	
	/**
	 * Loads all measures hourly (step 1, unit HOUR_OF_DAY), passing calEndDate, the earlier bound,
	 * first. With no measure ids it returns an empty table.
	 */
	private static Hashtable getValuesMeasures(Calendar calBeginDate, Calendar calEndDate, List vAllIdMeasures, ExecuteObject object) throws CenBusinessRuleException, InvalidRequest, SQLException{
		Hashtable				hsData = new Hashtable(_INITIAL_SIZE);
		int						iPer = 0;
		int						iPerUnits = 0;
		
		if(vAllIdMeasures.size() > 0){
			iPer = 1; 			 
			iPerUnits = Calendar.HOUR_OF_DAY;
			hsData = CenMamReadAllMeasurementHelper.loadAllMeasuresValues(calEndDate, calBeginDate, iPer, iPerUnits, vAllIdMeasures, object.getConnection());
		}
				
		return hsData;
		
	}
	
	
	/**
	 * Gathers every measure id the report reads. A missing power or technical-minimum id is only
	 * flagged, and the exception is thrown after all other lookups and the CV list are done.
	 */
	private static CenMamInfoParameterMeasures getMeasuresInfo(String strIdSecElement, ExecuteObject object) throws InvalidRequest, InvalidResult, CenBusinessRuleException, SQLException{
		CenMamInfoParameterMeasures			oInfoParMea = new CenMamInfoParameterMeasures();
		Long								llIdMeasure = null;
		List								vIdPowerMinTec = new Vector(_INITIAL_SIZE);
		boolean								lbThrowException = false;
				
		// Get Id of measures of activate power and technical minimum
		vIdPowerMinTec = CenMamReportCalculationHelper.getIdMeasuresGroup(strIdSecElement, object);
				
		// Fill the power info
		llIdMeasure = (Long)vIdPowerMinTec.get(0);
		if(llIdMeasure==null){
			lbThrowException = true;
		}
		oInfoParMea.setIdMeasurePower(llIdMeasure);
		
		// Fill the technical minimum info
		llIdMeasure = (Long)vIdPowerMinTec.get(1);
		if(llIdMeasure==null){
			lbThrowException = true;
		}
		oInfoParMea.setIdMeasureMinTec(llIdMeasure);
		
		// Fill the fuel info
		llIdMeasure = (Long)vIdPowerMinTec.get(2);
		// A fuel id of 0 from the group lookup means no fuel measure and is stored as null.
		if(llIdMeasure.longValue() != 0)
			oInfoParMea.setIdMeasureFuel(llIdMeasure);
		else
			oInfoParMea.setIdMeasureFuel(null);
		
		// Fill the CO info
		try{
			llIdMeasure = new Long(CenMamReportCalculationHelper.getIdMeasureParamDesc(strIdSecElement, CenMamShared.getParamCO(), object));
			oInfoParMea.setIdMeasureCO(llIdMeasure);
		}
		catch(CenBusinessRuleException e){
			oInfoParMea.setIdMeasureCO(null);
		}
		
		// Fill the NOX info
		try{
			llIdMeasure = new Long(CenMamReportCalculationHelper.getIdMeasureParamDesc(strIdSecElement, CenMamShared.getParamNOX(), object));
			oInfoParMea.setIdMeasureNO(llIdMeasure);
		}
		catch(CenBusinessRuleException e){
			oInfoParMea.setIdMeasureNO(null);
		}
		
		// Fill the O2 info
		try{
			llIdMeasure = new Long(CenMamReportCalculationHelper.getIdMeasureParamDesc(strIdSecElement, CenMamShared.getParamO2Measure(), object));
			oInfoParMea.setIdMeasureO2Mea(llIdMeasure);
		}
		catch(CenBusinessRuleException e){
			oInfoParMea.setIdMeasureO2Mea(null);
		}
		
		// Fill the O2 reference info
		try{
			llIdMeasure = new Long(CenMamReportCalculationHelper.getIdMeasureParamDesc(strIdSecElement, CenMamShared.getParamO2Reference(), object));
			oInfoParMea.setIdMeasureO2Ref(llIdMeasure);
		}
		catch(CenBusinessRuleException e){
			oInfoParMea.setIdMeasureO2Ref(null);
		}
	
		
		// Fill the PST info
		try{
			llIdMeasure = new Long(CenMamReportCalculationHelper.getIdMeasureParamDesc(strIdSecElement, CenMamShared.getParamPOLVERI(), object));
			oInfoParMea.setIdMeasurePST(llIdMeasure);
		}
		catch(CenBusinessRuleException e){
			oInfoParMea.setIdMeasurePST(null);
		}
		
		
		// Fill the SO2 info
		try{
			llIdMeasure = new Long(CenMamReportCalculationHelper.getIdMeasureParamDesc(strIdSecElement, CenMamShared.getParamSO2(), object));
			oInfoParMea.setIdMeasureSO(llIdMeasure);
		}
		catch(CenBusinessRuleException e){
			oInfoParMea.setIdMeasureSO(null);
		}
		
		
		// Fill the Temp info
		try{
			llIdMeasure = new Long(CenMamReportCalculationHelper.getIdMeasureParamDesc(strIdSecElement, CenMamShared.getParamTEM(), object));
			oInfoParMea.setIdMeasureTemp(llIdMeasure);
		}
		catch(CenBusinessRuleException e){
			oInfoParMea.setIdMeasureTemp(null);
		}
		
		
		// Fill the CVlist info
		oInfoParMea.setCVList(loadReportCVList(object));
		
		if(lbThrowException)
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _ERROR_DESCRIPTION_ELEM, _ERROR_DESCRIPTION_ELEM);
			
		return oInfoParMea;
		
	}
	
	
	/** 
	 * Returns the CV value for the Report
	 * @param the ExecuteObject
	 * @return the List with the list of CV for report
	 */
	private final static List loadReportEnelCVList(ExecuteObject object)throws CenBusinessRuleException, SQLException {
		// Loads the validation-code list for the property id from
		// CenMamSharedCV.getCVReportMedia720Ore.
		Long				ll_propertyCV = null;
		List				vListCV      = null;
		ll_propertyCV = new Long(CenMamSharedCV.getCVReportMedia720Ore());	
		vListCV = CenMamValidationCodesHelper.getCvByIdProperty(ll_propertyCV, object.getConnection());
		
		return vListCV;
		
	}
	
	/**
	 * Gets the result instance for the servlet
	 * @param ExecuteObject The wrapper for the business logic
	 * @return Result The result instance
	 */		
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
	    // Returns the object that executeBusinessImpl stored with setBusinessObject, cast to
	    // Result.
	    Result business_result = (Result)object.getBusinessObject();
	    return business_result;
	    
	}
	    
}
