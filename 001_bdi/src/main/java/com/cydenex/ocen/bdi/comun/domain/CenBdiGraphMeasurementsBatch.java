package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * CenBdiGraphMeasurementsBatch work as BATCH. Calls CenBdiGraphReadMeasurements to 
 * save the measures to the graph database
 * 
 *
 */
public class CenBdiGraphMeasurementsBatch {

	
	private static final String _USER_NAME = "userName";
	private static final String _LANGUAGE_CODE = "languageCode";
	private static final String _COUNTRY_CODE = "countryCode";
	private static final String _USER_ID = "userId";
	private static final String _PROFILE = "dbProfile";
	/**
	 * Same property key as _USER_ID, so the profile id is read from the userId entry.
	 */
	private static final String _PROFILE_ID = "userId";
	private static final String _DATE_INPUT_FORMAT = "dd/MM/yyyy";
	private static final String _BDI_GRAPH_BATCH = "ocen.bdi.comun.CenBdiGraphMeaBatch";
	private static final String _CLASS_NAME = "com.cydenex.ocen.bdi.comun.domain.CenBdiGraphMeasurementsBatch";
	private static final String _INVALID_VALUE_DATE_FORMAT = "ErrorDateFormat";
	private static final int _ERROR_BUSSINES_CODE = -100;
	
	@Override
	public String toString (){
		return (ObjectAnalyzer.toString(this, false, true));
	}
	
	public static void main (String[] args){
		
		// Read before the try so every failure branch can hand the connection back to the same
		// pool profile.
		String profileDb =Properties_helper.getPropertyFromNode(_BDI_GRAPH_BATCH, _PROFILE); // Get the db Profile
		CenRqHeaderData cenRqData = null;
		Date ldtStartDate = null;
		Date ldtEndDate = null;
		
		
		try {
			
			// Init log, connection and calculate dates
			CenBdiLogMonitor.initExecution("OCENGRAFMED");
			// The session must exist first: parsing the date argument uses its language, country
			// and error bundle.
			cenRqData = initialize();
			ldtEndDate = calculateEndDate(args,cenRqData);
			// Argument day D gives the window D-1 00:00:00 to D-1 23:59:59; with no argument, D is
			// today.
			ldtStartDate= calculateStartDate(ldtEndDate);
			
			// Call executes Measuremates save to GraphDb
			CenBdiGraphReadMeasurements.saveMeasurementsToGraph(ldtStartDate, ldtEndDate, cenRqData);
			
			//ALL is done, commit and close connection
			cenRqData.getConn().commit();
			CenBdiLogMonitor.endExecutionOK();
			
			// Only the success path frees here; every failure path frees through manageException.
			Pool.getInstance().freeConnection (profileDb, _CLASS_NAME, cenRqData.getConn());
				
		}catch (SQLException sqlex){
			manageException(cenRqData, profileDb, sqlex);
		}catch (CenBusinessRuleException cenex){
			manageException(cenRqData, profileDb, cenex);
		}catch (Exception ex){
			manageException(cenRqData, profileDb, ex);
		}

	}
	
	/**
	 * Calculate end date
	 * 
	 * @param args
	 * @param cenRqData
	 * @return
	 * @throws CenBusinessRuleException
	 */
	private static Date calculateEndDate (String[] args, CenRqHeaderData cenRqData) 
			throws CenBusinessRuleException{
		
		Date ldtDate = null;
		Calendar cal = null;

		Locale locale = null;		
		
		SimpleDateFormat df = null;
		
		try{
		
			// If the arguments exists we only read the argument, in other case we get the current date and time
			if (args.length == 1){
				// Generates the locale, init the object and recover the date
				locale = new Locale(cenRqData.getLanguage().getLanguageCode(), cenRqData.getCountry().getCountryCode());
				df = new SimpleDateFormat(_DATE_INPUT_FORMAT, locale);
				ldtDate = df.parse(args[0]);
				
				cal = Calendar.getInstance();
				cal.setTime(ldtDate);
								
			}else{
				cal = Calendar.getInstance();
			}
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			
			// We have 00:00 and also we have the day, add -1 seconds and put 23:59:59:0000
			cal.add( Calendar.SECOND, -1 );
			
		}catch(ParseException pex){
			// An unparsable argument becomes a business error carrying the localized
			// ErrorDateFormat message.
			String message = cenRqData.getErrBundle().getString(_INVALID_VALUE_DATE_FORMAT);
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _INVALID_VALUE_DATE_FORMAT, message);
		}

		return cal.getTime();
		
	}
	
	
	/**
	 * Calculate start date
	 * 
	 * THE START DATE IS THE END DATE -1 DAY +1 SECOND
	 *
	 * @param ldtDate
	 * @return
	 * @throws CenBusinessRuleException
	 */
	private static Date calculateStartDate (Date ldtDate) 
			throws CenBusinessRuleException{
		
		Date ldtDateReturn = null;
		Calendar cal = Calendar.getInstance();

		cal.setTime(ldtDate);
		
		// From 23:59:59 of D-1, minus one day gives 23:59:59 of D-2, and plus one second gives
		// 00:00:00 of D-1, so the window covers exactly one day.
		cal.add( Calendar.DAY_OF_MONTH, -1 );	// subtract a day
		cal.add( Calendar.SECOND, 1 );			// add 1 second, so we have start with the next day (00:00:00) 
		ldtDateReturn = cal.getTime();	

		return ldtDateReturn;
	}
	
	/**
	 * Initializes the General Session (IdentityObject, language, country, connection, etc) necessary for
	 * any service method execution
	 * 
	 * @return
	 * @throws SQLException
	 */
	private static CenRqHeaderData initialize() throws SQLException {

		Pool dbPool = null;
		ResourceBundle errorBundle = null;
		
		Connection conn = null;
		User user = null;
		Profile profile = null;
		Country country = null;
		Language language = null;

		CenRqHeaderData batchSessionObject = null;

		// RECOVER VALUES FROM PROPERTY
		String strUserName = (String)Properties_helper.getPropertyFromNode(_BDI_GRAPH_BATCH, _USER_NAME);
		String strLanguage = (String)Properties_helper.getPropertyFromNode(_BDI_GRAPH_BATCH, _LANGUAGE_CODE);
		String strCountry = (String)Properties_helper.getPropertyFromNode(_BDI_GRAPH_BATCH, _COUNTRY_CODE);
		String userId = (String)Properties_helper.getPropertyFromNode(_BDI_GRAPH_BATCH, _USER_ID);
		String profileId = (String)Properties_helper.getPropertyFromNode(_BDI_GRAPH_BATCH, _PROFILE_ID);
		String profileDB = (String)Properties_helper.getPropertyFromNode(_BDI_GRAPH_BATCH, _PROFILE);

		// RECUPERO RECURSOS
		dbPool = Pool.getInstance();

		// CONECTO A LA BASE DE DATOS
		conn = dbPool.getConnection(profileDB, _CLASS_NAME);
		// Autocommit is off, so the whole run is committed or rolled back as one unit in main.
		conn.setAutoCommit(false);

		// GENERO LOS OBJETOS STANDARD DE IDENTIFICACION DE USUARIO Y SESION
		user = new User();
		// A missing or non-numeric userId throws NumberFormatException here, before any session
		// exists; manageException then gets a null session and only logs.
		user.setId(Long.parseLong(userId));
		user.setName(strUserName);

		country = new Country();
		country.setCountryCode(strCountry);

		language = new Language();
		language.setLanguageCode(strLanguage);

		profile = new Profile();
		profile.setId(Long.parseLong(profileId));

		// OBTENGO EL BUNDLE EN EL IDIOMA Y LOCALIZACION ESPECIFICADOS
		errorBundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenBdiResourceBundle",
				new Locale(language.getLanguageCode(), country
						.getCountryCode()));

		// GENERO EL OBJETO SESSION
		batchSessionObject = new CenRqHeaderData(conn, user, profile, language,
				country);

		// CARGO EL ERROR BUNDLE
		batchSessionObject.setErrBundle(errorBundle);

		return batchSessionObject;
	}
	
	/**
	 * Manage exceptions:
	 * 
	 * Roolback database data
	 * Free connection
	 * Write exception to the log monitor
	 * 
	 * 
	 * @param batchSession
	 * @param profileDB
	 * @param exc
	 */
	private static void manageException(CenRqHeaderData batchSession, String profileDB, Exception exc){
		
		try {
			// The session is null when the failure happened before it was created
			if (batchSession != null) {
				// Roll back before freeing, so the pooled connection is not returned with pending
				// changes.
				batchSession.getConn().rollback();
				Pool.getInstance().freeConnection (profileDB, _CLASS_NAME, batchSession.getConn());
			}
			treatException(exc);
		}catch (SQLException ex){
			treatException(ex);
		}
	}
	
	
	/**
	 * Executes the process for an especific date
	 * 
	 * @param ldtDate
	 */
	public static void executeProcess(Date ldtDate){
		// Truncates the date to midnight and runs main with it as the single dd/MM/yyyy argument,
		// so the processed window is the day before ldtDate.
		Calendar cal = Calendar.getInstance();
		String args[] = new String[1];
		String strdate = null;
		SimpleDateFormat sdf = new SimpleDateFormat(_DATE_INPUT_FORMAT);
		
		cal.setTime(ldtDate);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		
		if(cal != null){
			strdate = sdf.format(cal.getTime());
		}
		
		args[0] = strdate;
		main(args);
	}
	
	
	/**
	 * Manage exception writing it to the log monitor
	 * 
	 * @param e exception to treat
	 */
	private static void treatException( Exception e )
	{
		// Treat the exception and write it down
		CenBdiLogMonitor.endExecutionNOK( "Error inesperado: "
				+ CenBdiLogMonitor.standardMessage( e.toString(), e ) );
	}
}
