package com.cydenex.ocen.emi.historic.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.ig.domain.CenBdiIgGenHistDataInfo;
import com.cydenex.ocen.bdi.persistence.CenbdtInformeDesfase;
import com.cydenex.ocen.emi.common.domain.CenEmiDateHelper;
import com.cydenex.ocen.emi.common.domain.CenEmiTreatExceptions;
import com.cydenex.ocen.emi.common.domain.CenEmiVerifications;
import com.cydenex.ocen.emi.manage.persistence.CenemiGroupInformation;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Proceso que dispara los Históricos que tienen fecha de la siguiente ejecución el mismo día de popular los históricos.
 * 
 */
public class CenEmiGenerateHistData {

	/** Name of ResourceBundle Class */
	private static final String BUNDLECLASSNAME = "com.cydenex.ocen.util.bundle.CenEmiResourceBundle";

	/** Name of the class */
	private static final String CLASS_NAME = "com.cydenex.ocen.emi.historic.domain.CenEmiGenerateHistData";
	
	/** Keys and name of the properties file */
	private static final String CTE_COUNTRY_CODE = "countryCode" ;
	private static final String CTE_LANGUAGE_CODE = "languageCode" ;
	private static final String CTE_PROFILE = "profileId" ;
	private static final String CTE_USER_ID = "userId" ;
	private static final String SZ_FILE_PROPERTIES_GENERAL = "ocen.emi.CenEmiGenerateHistData.properties" ;

	private static final int INITIAL_SIZE = 25 ;
	private static final String EMPTY_STRING = "" ;
	
	public static void main(String [] args)
	{
		try
		{
			// Opens the monitored execution that endExecutionOK and endExecutionNOK close.
			CenBdiLogMonitor.initExecution("OCENHISTEMI") ;
			Log.getInstance().trace("Inicio Proceso Generación Históricos") ;

			executeActionsHistData() ;
			
			Log.getInstance().trace("Fin Proceso Generación Históricos") ;
			
			CenBdiLogMonitor.endExecutionOK() ;
		} catch (Throwable e) {
			CenBdiLogMonitor.endExecutionNOK(Exception_helper.getStackTrace(e)) ;
		} 
	}

	/**
	 * Ejecuta las acciones necesarias para generar los históricos y actualizar las fechas de las agrupaciones
	 * 
	 */
	private static void executeActionsHistData(){
		
		Connection conn = null;
		ResourceBundle bundle = null;
		CenRqHeaderData rqHeaderData = null;		
		List alGroupings = null ;
		// Taken once, so the query filter and every row's current date share the same instant.
		Date dtNow = new Date() ;

		try {
			//general properties
			bundle = getErrorBundle();
			//Open DB Connection
			conn = getConnection(bundle);
			// to fill CenRqHeaderData
			rqHeaderData = new CenRqHeaderData();
			// fillHeader parses the user id and profile from the properties with new Long and
			// parseLong. A non-numeric value throws a runtime exception that passes these catches
			// and reaches main's Throwable handler, while finally still frees the connection.
			fillHeader(rqHeaderData, conn, bundle);
			// read the history data to generate
			alGroupings = readAndUpdateHistData(dtNow, rqHeaderData) ;
			// update groupings with next execution date starting date 
			if( (alGroupings == null) || alGroupings.isEmpty()){
				// no principal IG information to generate
			}else{
				updateGroupingDates(alGroupings, rqHeaderData);				
			}
			// Commits everything written in this run at once, since line 404 turns auto-commit
			// off. It is reached only when no exception occurs. On an error the connection goes
			// back to the pool without this commit.
			rqHeaderData.getConn().commit() ;
		} catch (CenBusinessRuleException e) {
			// Business and SQL errors are logged here and not rethrown, so main still goes on to
			// call endExecutionOK.
			CenBdiLogMonitor.businessError(Exception_helper.getStackTrace(e)) ;
			return;
		} catch (SQLException e) { 
			CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(e)) ;
			return;
		} 
		finally {
			if (conn != null) {
				freeConnection(conn);
			}
		}
		
	}

	/**
	 * Obtains the measures to generate in the history and nexts IGs to each IG
	 * @param dtNow Current Date of the system
	 * @param rqHeaderData CenRqHeaderData contains the required values to obtains the information
	 * @return List of IGs generated (contains the next IGs too)
	 * @throws CenBusinessRuleException if a exception occurs
	 */
	private static List readAndUpdateHistData(Date dtNow, CenRqHeaderData rqHeaderData) throws CenBusinessRuleException {
		
		List alDataReturn = new ArrayList(INITIAL_SIZE) ;
		Map hGroupIG = null ;
		
		hGroupIG = readIGDataToCalculate(dtNow, rqHeaderData) ;
		
		alDataReturn = obtainMeasuresForIG(hGroupIG, dtNow, rqHeaderData) ;
	
		return alDataReturn ;
		
	}

	/**
	 * Load the Map with the Principal and next IGs structured in the next way:
	 * 		The index is a Long with the idGroupInfo si exists of generation for this date<br>
	 * 		The data is a List with the CenBdiIgGenHistDataInfo information of the IGs related<br>
	 * @param dtNow Current date of the system
	 * @param rqHeaderData CenRqHeaderData structure with the required data to don't repeat this on the signatures
	 * @return Map with the information loaded
	 * @throws CenBusinessRuleException if a exceptio occurs
	 */
	private static Map readIGDataToCalculate(Date dtNow, CenRqHeaderData rqHeaderData) throws CenBusinessRuleException {
		
		Map hashMapData = new HashMap(INITIAL_SIZE) ;
		Iterator iterator = null ;
		Object[][] obQueryValue = (Object[][])null ;
		Object[] record = null ;
		CenBdiIgGenHistDataInfo pInfo = null ;
		List alListIg = null ;

		// obtains the information
		obQueryValue = new Object[1][1] ;
		// dtNow date time base
		obQueryValue[0][0] = new Timestamp(dtNow.getTime()) ;
		List vecQS = CenEmiVerifications.callQuerySystem(obQueryValue,
										"CENEMI_GROUP_INFORMATION_TO_GENERATE_METHOD",
										rqHeaderData.getUser().getName(),
										rqHeaderData.getLanguage().getLanguageCode(), 
										rqHeaderData.getCountry().getCountryCode(),
										rqHeaderData.getUser().getId(),
										rqHeaderData.getProfile().getId(),
										rqHeaderData.getErrBundle(), rqHeaderData.getConn()) ;

		if (vecQS != null){
			// Only the first result list of the query is used. A null answer leaves the map empty,
			// so nothing is generated or updated.
			List queryNumberOne = (List) vecQS.get(0);
			iterator = queryNumberOne.iterator() ;
	
			while(iterator.hasNext())
			{
				record = (Object[]) iterator.next() ;
				pInfo = new CenBdiIgGenHistDataInfo(); 
				if(record[0] == null){
					// rows without grouping id are skipped
				}else{
					// A new sequence value is drawn for every kept row, including rows that end up
					// in the same grouping.
					pInfo.setIdSeqGroupInfo(CenEmiGenerateHistoricHelper.obtainSequenceGrouping(rqHeaderData.getConn(), rqHeaderData.getErrBundle())) ;
					// Appending an empty string turns any numeric column type into text for the
					// Long constructor. A null column becomes "null", and any text that is not a
					// plain integer throws NumberFormatException.
					pInfo.setIdGroupInfo(new Long(record[0]+ EMPTY_STRING)) ;
					pInfo.setIdInfoManagement(new Long(record[1] + EMPTY_STRING)) ;					
					pInfo.setIdFilterPeriod(new Long(record[2] + EMPTY_STRING)) ;
					pInfo.setIdFormulaIni(new Long(record[3] + EMPTY_STRING)) ;
					pInfo.setIdFormulaEnd(new Long(record[4] + EMPTY_STRING)) ;
					// The reference column must be a java.util.Date or a subclass of it. A null
					// value here throws NullPointerException.
					pInfo.setDateReference(new Timestamp( ((Date)record[5]).getTime())) ;
					
					// Rows are grouped by idGroupInfo, so one grouping may hold several rows.
					// Putting the same list back is harmless.
					if( hashMapData.containsKey(new Long(pInfo.getIdGroupInfo())) ){
						alListIg = (ArrayList)hashMapData.get( new Long(pInfo.getIdGroupInfo()));
					}else{
						alListIg = new ArrayList(INITIAL_SIZE);	
					}
					alListIg.add(pInfo) ;
					hashMapData.put(new Long(pInfo.getIdGroupInfo()), alListIg ) ;
				}
			}
		}
		
		return hashMapData ;
	}


	/**
	 * Loads all the measures ( for the IGs and buckets) in the history data tables
	 * @param hMapIgGrouping Map with the information loaded for each IG principal to manage
	 * @param dtNow Current date of the system
	 * @param rqHeaderData CenRqHeaderData contains the reauired values to read and zoom the informations
	 * @return List of Groupings Generated to genrate in the next period
	 * @throws CenBusinessRuleException if a exception occurs
	 */
	private static List obtainMeasuresForIG(Map hMapIgGrouping, Date dtNow, CenRqHeaderData rqHeaderData) throws CenBusinessRuleException {
		
		Iterator iterator = hMapIgGrouping.keySet().iterator() ;
		Long loIdGrouping = null ;
		List alListData = null ;
		List alGrouping = new ArrayList(INITIAL_SIZE) ;
		CenBdiIgGenHistDataInfo pInfo = null ;
		
		while(iterator.hasNext()){
			loIdGrouping = (Long)iterator.next();
			alListData = (ArrayList)hMapIgGrouping.get(loIdGrouping);
			for(int i=0; i < alListData.size(); i++){
				pInfo = (CenBdiIgGenHistDataInfo)alListData.get(i) ;
				// calculates dateIni and dateEnd
				pInfo.setDateIni( CenEmiDateHelper.obtainDateInFormula(pInfo.getIdFormulaIni(), pInfo.getDateReference(), rqHeaderData.getConn(), rqHeaderData.getErrBundle()) );
				pInfo.setDateEnd( CenEmiDateHelper.obtainDateInFormula(pInfo.getIdFormulaEnd(), pInfo.getDateReference(), rqHeaderData.getConn(), rqHeaderData.getErrBundle()) );
				// A current date that is already set is kept. Otherwise every row gets the same
				// run instant dtNow.
				if(pInfo.getCurrentDate() == null){
					pInfo.setCurrentDate( new Timestamp(dtNow.getTime()) );
				}
				pInfo.setBatch(true) ;

				// Insert information to History related if do not exists
				CenEmiGenerateHistoricHelper.readMeasurementsValues(pInfo, null, rqHeaderData) ;
				
				
			}
			// Each grouping id is added once, however many rows it has, so line 104 advances every
			// grouping exactly once per run.
			alGrouping.add(loIdGrouping);
		}
		
		return alGrouping ;
	}

		
	/**
	 * Updates CENEMI_GROUP_INFORMATION table with the next dates of generation according its periodicity
	 * @param alGroupData List with the grouping information to generate
	 * @param rqHeader CenRqHeaderData structure with the required data to do the query
	 * @throws CenBusinessRuleException if a exception occurs
	 */
	private static void updateGroupingDates(List alGroupData, CenRqHeaderData rqHeader) throws CenBusinessRuleException{
		
		CenemiGroupInformation pGroup = null ;
		CenbdtInformeDesfase pDesfase = null ;
		
		try{
			for(int i=0; i < alGroupData.size(); i++){
				// carga groupinformation
				pGroup = CenemiGroupInformation.read(rqHeader.getConn(), (Long)alGroupData.get(i)) ;
				// The next reference date is the old one plus numPer periods of the grouping's
				// periodicity. For example, monthly with numPer 1 turns 31 Jan into the last day
				// of February, because Calendar clamps the day.
				pGroup.setDateReferenceTs( addPeriodicity(pGroup.getDateReferenceTs(), pGroup.getCodPeriodicity(), pGroup.getNumPer()) ); ;
				
				pDesfase = CenbdtInformeDesfase.read(rqHeader.getConn(), pGroup.getIdOffset()) ;
				if( pDesfase != null ) {
					// The generation date is derived from the new reference date. When no offset
					// record is found, the stored generation date is left unchanged.
					pGroup.setDateGenerationTs( new Timestamp( addOffset(pGroup.getDateReferenceTs(), pDesfase).getTime()) ) ;
				}
				pGroup.setUpdateUser(rqHeader.getUser().getId() + EMPTY_STRING) ;
				pGroup.setUpdateDateExtended(new java.sql.Date(new Date().getTime()));
				pGroup.setUpdateProgram(CLASS_NAME);
				// actualiza nueva fecha de referencia.
				pGroup.update(rqHeader.getConn()) ;
			}
		}catch (SQLException e) {
			throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
		} catch (GcgcCorruptedRegisterException e) {
			throw CenEmiTreatExceptions.getBusinessRuleException(e, rqHeader.getErrBundle());
		}		
		
	}
	
	/**
	 * Modify a Date adding <b>a offset</b> specified in a argument.
	 * @param strReference Initial Date to modify
	 * @param pInfDesfase CenbdtInformeDesfase Bean with de values to modify de date
	 * @return Date modified
	 */
	private static Date addOffset( Timestamp strReference, CenbdtInformeDesfase pInfDesfase ) {

		Calendar calendar = Calendar.getInstance();

		Date resultDate;
		calendar.setTime(strReference);

		// Year, month, day and hour are added in this order, and the order matters at month ends.
		// For 30 Jan plus 1 month and 1 day in a non-leap year: 28 Feb, then 1 Mar. Adding the day
		// first would give 28 Feb.
		calendar.add(Calendar.YEAR, new Long(pInfDesfase.getNAno()).intValue());
		calendar.add(Calendar.MONTH, new Long(pInfDesfase.getNMes()).intValue());
		calendar.add(Calendar.DAY_OF_MONTH, new Long(pInfDesfase.getNDia()).intValue());
		calendar.add(Calendar.HOUR_OF_DAY, new Long(pInfDesfase.getNHora()).intValue());

		resultDate = calendar.getTime();

		return resultDate;
	}
	
	/**
	 * Modify a Date adding <b>a temporal extension</b> specified in a two arguments.
	 * @param dDateToModify Initial Date to modify
	 * @param strPeriodicity String with the period: hourly, daily, monthly or yearly as defined in CenBdiShared
	 * @param loNPeriodicity Number of values of the period to modify
	 * @return Date modified by the values of the periodicity
	 */
	public static Timestamp addPeriodicity( Timestamp dDateToModify, String strPeriodicity, long loNPeriodicity) throws CenBusinessRuleException {
		
		Calendar c = Calendar.getInstance();
		c.setTime(dDateToModify);
		// A count beyond the int range is truncated by intValue.
		int iNPeriodicity = new Long(loNPeriodicity).intValue();
		Timestamp dResultDate = null ;

		// These checks are independent. A code that matches none of them returns the date
		// unchanged, and a null code throws NullPointerException.
		if(strPeriodicity.equals(CenBdiShared.getReportPeriodicityHourly())){
			c.add(Calendar.HOUR_OF_DAY, iNPeriodicity);
		}
		
		if(strPeriodicity.equals(CenBdiShared.getReportPeriodicityDaily())){
			c.add(Calendar.DAY_OF_MONTH, iNPeriodicity);		
		}
		
		if(strPeriodicity.equals(CenBdiShared.getReportPeriodicityMonthly())){
			c.add(Calendar.MONTH, iNPeriodicity);
		}
		
		if(strPeriodicity.equals(CenBdiShared.getReportPeriodicityYearly())){
			c.add(Calendar.YEAR, iNPeriodicity);
		}		
		
		dResultDate = new Timestamp(c.getTime().getTime());
		return dResultDate;
	}
	/**
	 * Free the connection of pool.
	 * @param connection connection to free
	 */
	private static void freeConnection(Connection connection) {
		Pool refPool = null;
		refPool = Pool.getInstance();
		refPool.freeConnection("dbcenemi",
								CLASS_NAME,
								connection 
							);
	}

	/**
	 * Fill the header field of the request.
	 * @param header section.
	 */
	private static void fillHeader(CenRqHeaderData header, Connection conn, ResourceBundle errorBundle) {
		PropertiesLoader propertiesLoader = null;
		Properties prop = null;
		String strLanguageCode = null;
		String strCountryCode = null;
		String strLoginName = null;
		String strProfile = null;

		propertiesLoader = PropertiesLoader.getInstance();
		prop = propertiesLoader.getProperties(SZ_FILE_PROPERTIES_GENERAL);
		strLanguageCode = prop.getProperty(CTE_LANGUAGE_CODE);
		strCountryCode = prop.getProperty(CTE_COUNTRY_CODE);
		strLoginName = prop.getProperty(CTE_USER_ID);
		strProfile = prop.getProperty(CTE_PROFILE);

		User user = new User();
		user.setName(strLoginName);
		// The login name doubles as the numeric user id, so it must parse as a long.
		user.setId(new Long(strLoginName));

		Language language = new Language();
		language.setLanguageCode(strLanguageCode);

		Country country = new Country();
		country.setCountryCode(strCountryCode);

		Profile profile = new Profile();
		profile.setId(Long.parseLong(strProfile));
		
		header.setConn(conn);
		header.setErrBundle(errorBundle);
		header.setUser(user);
		header.setLanguage(language);
		header.setProfile(profile);
		header.setCountry(country);
	}

	/**
	 * Obtains a connection from the pool.
	 * @param errorBundle ErrorBundle
	 * @return Connection
	 */
	private static Connection getConnection(ResourceBundle errorBundle) throws CenBusinessRuleException {
		Pool refPool = null;
		Connection refConnection = null;

		try {
			refPool = Pool.getInstance();
			// The pool name must match the one used in freeConnection so the connection is
			// returned to the same pool.
			refConnection = refPool.getConnection("dbcenemi",CLASS_NAME);
			// With auto-commit off, the history inserts and the grouping date updates form one
			// transaction that only line 106 commits.
			refConnection.setAutoCommit(false);
		} catch (SQLException e) {
			String key = "ErrorWhileOperatingDatabase";
			String message = String_helper.format(errorBundle.getString(key),e.getMessage());
			throw new CenBusinessRuleException(-100, key, message);
		}
		return refConnection;
	}

	/**
	 * Gets the ErrorBundle specified in the properties file
	 * @return ResorceBundle for the Error Messages
	 */

	private static ResourceBundle getErrorBundle() throws CenBusinessRuleException {
		ResourceBundle errorBundle = null;
		PropertiesLoader propertiesLoader = null;
		Properties prop = null;
		String bundleClass = null;
		String strLanguageCode = null;
		String strCountryCode = null;

		bundleClass = BUNDLECLASSNAME;
		propertiesLoader = PropertiesLoader.getInstance();
		prop = propertiesLoader.getProperties(SZ_FILE_PROPERTIES_GENERAL);
		strLanguageCode = prop.getProperty(CTE_LANGUAGE_CODE);
		strCountryCode = prop.getProperty(CTE_COUNTRY_CODE);

		// The locale comes from the same properties file as the header, so error messages use the
		// configured language and country.
		errorBundle = ResourceBundle.getBundle(bundleClass, new Locale(
				strLanguageCode, strCountryCode));

		return errorBundle;
	}

}
