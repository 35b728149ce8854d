/*
 * Reads consumption data through the query system and returns it as a table. readConsume goes
 * through obtainData, which builds a request header with buildHeader (a pooled connection plus
 * user, profile, language and country read from the interface's property node), passes it to
 * callQS to run the query and key each row by sample id, turns that map into a header row plus
 * data rows with buildResult, and returns the connection with freeConnection. SQL and
 * business-rule failures are logged and lead to an empty list instead of an exception.
 */
package com.cydenex.ocen.lab.analysis.domain;

import com.cydenex.ocen.bdi.comunef.helper.CenBdiInterfaceMamLabConsume;
import com.cydenex.ocen.lab.common.domain.CenLabDateHelper;
import com.cydenex.ocen.lab.common.domain.CenLabVerifications;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Expose operations in order to consume data computed by MAM
 * 
 */
public class CenLabInterfaceMAMConsume {

	//-------------------------------------------------------------------------
	// CONSTANTES
	//-------------------------------------------------------------------------	
	private static final String INTERFACE = "ocen.lab.CenLabInterfaceMAM";
	/**
	 * Keys read under the INTERFACE node; PROFILE also names the pool profile and is read again in
	 * freeConnection, so the connection goes back to the profile it came from.
	 */
	private static final String USER_NAME = "userName";
	private static final String LANGUAGE_CODE = "languageCode";
	private static final String COUNTRY_CODE = "countryCode";
	private static final String USER_ID = "userId";
	private static final String PROFILE_ID = "profileId";
	private static final String PROFILE   = "dbProfile";
	/**
	 * Owner tag passed to the pool both when the connection is taken and when it is freed.
	 */
	private static final String CLASS_NAME = "CenLabInterfaceMAMConsume";

	/**
	 * Obtain the data asociated with the consume
	 * 
	 * @param objConsum contents the data for executing the consume
	 * @return Returns a valid ArrayList
	 */
	public static ArrayList readConsume(CenBdiInterfaceMamLabConsume objConsum) {
		// Never null, since obtainData always creates the list; an empty list means no rows or a
		// failure that was logged.
		ArrayList lstResult = null;
		
		lstResult = obtainData(objConsum);
		
		return lstResult;
	}

	/**
	 * Build a header
	 * 
	 * @return Returns a valid CenRqHeaderData
	 */
	private static CenRqHeaderData buildHeader() {
		CenRqHeaderData rqHeader = null;
		Pool dbPool = null;
		ResourceBundle errorBundle = null;
		Connection conn = null;
		User user = null;
		Profile profile = null;
		Country country = null;
		Language language = null;		
		
		try {

			// Obtain the parameters
			String strUserName  = Properties_helper.getPropertyFromNode(INTERFACE,USER_NAME);
			String strLanguage  = Properties_helper.getPropertyFromNode(INTERFACE,LANGUAGE_CODE);
			String strCountry   = Properties_helper.getPropertyFromNode(INTERFACE,COUNTRY_CODE);
			String userId       = Properties_helper.getPropertyFromNode(INTERFACE,USER_ID);
			String profileId    = Properties_helper.getPropertyFromNode(INTERFACE,PROFILE_ID);
			String profileDB    = Properties_helper.getPropertyFromNode(INTERFACE,PROFILE);						
		
			// Get the connection
			dbPool = Pool.getInstance();	
			conn = dbPool.getConnection(profileDB, CLASS_NAME);
			conn.setAutoCommit(false);
			
			// Build the user
			user = new User();
			// userId and profileId must be numeric; a NumberFormatException is not caught here,
			// but the finally block still frees the connection because rqHeader is still null.
			user.setId(Long.parseLong(userId));
			user.setName(strUserName);
	
			// Build the country
			country = new Country();
			country.setCountryCode(strCountry);
	
			// Build the language
			language = new Language();
			language.setLanguageCode(strLanguage);
	
			// Build the profile
			profile = new Profile();
			profile.setId(Long.parseLong(profileId));
	
			// Build the errorBundle
			errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenLabResourceBundle", new Locale(
					language.getLanguageCode(), country.getCountryCode()));
			
			// Build the header
			rqHeader = new CenRqHeaderData(conn, user, profile, language, country);
			rqHeader.setErrBundle(errorBundle);
		} catch (SQLException ex) {
			Log.getInstance().error("Error al crear el header: " + Exception_helper.getStackTrace(ex));
		} finally {
			// If a connection was opened but the header was not built, the connection is wrapped
			// in a throwaway header only so freeConnection can release it, and the method returns
			// null; on success the caller owns the connection.
			if (rqHeader == null && conn != null) {
				freeConnection(new CenRqHeaderData(conn, user, profile, language, country));
			}
		}

		return rqHeader;
	}

	/**
	 * Call to execute the function
	 * 
	 * @param objConsum
	 * @param rqHeader
	 * @return Returns a Map of the data keyed by sample id
	 */
	private static Map callQS(CenBdiInterfaceMamLabConsume objConsum, CenRqHeaderData rqHeader) {
		String strMethodName = "CENLAB_GET_ANALYSIS_PARAMETER_METHOD";
		Iterator iterator = null;
		Object[] obMethodValue = null;
		Object[] obQueryValue = null;
		List vecQS = null;
		List queryNumberOne = null;
		Map hData = null;
		CenLabInterfaceMAMData labData = null;

		try {

			obMethodValue = new Object[1];
			// Six string parameters in a fixed order: central, start date, end date, parameter,
			// group and fuel; dates use day/month/year with two-digit day and month.
			obQueryValue = new Object[6];
			
			obQueryValue[0] = Long.toString(objConsum.getIdSecCentral());
			obQueryValue[1] = CenLabDateHelper.convertDateToString(objConsum.getInitDate(),"dd/MM/yyyy");
			obQueryValue[2] = CenLabDateHelper.convertDateToString(objConsum.getEndDate(),"dd/MM/yyyy");
			obQueryValue[3] = Long.toString(objConsum.getIdParameter());
			obQueryValue[4] = Long.toString(objConsum.getIdSecGroup());
			obQueryValue[5] = Long.toString(objConsum.getIdFuel());
			// The whole parameter array travels as the single method argument.
			obMethodValue[0] = obQueryValue;

			Log.getInstance().trace("Llamamos a " + strMethodName);

			// Call to CenLabVerifications
			vecQS = CenLabVerifications.callQuerySystem(obMethodValue, strMethodName, rqHeader);

			// If there are data
			if (!vecQS.isEmpty()) {

				// Only the first query's result list is read; when the call returns nothing, hData
				// stays null and buildResult adds no rows.
				hData = new HashMap();
				queryNumberOne = (List) vecQS.get(0);

				// Obtain a record
				for (iterator = queryNumberOne.iterator(); iterator.hasNext();) {

					Object[] record = null;

					// Each record holds ten columns in the order of the buildResult header.
					// Numeric columns arrive as BigDecimal and become Long through their string
					// form, e.g. BigDecimal 42 gives "42" and then 42, so columns 0, 3, 6 and 9
					// must be non-null and carry no fractional digits.
					record = (Object[]) iterator.next();
					labData = new CenLabInterfaceMAMData();
					labData.setIdSample(new Long(((BigDecimal) record[0]).toString()));
					labData.setDescription((String) record[1]);
					labData.setCodTypeParam((String) record[2]);
					labData.setIdParameter(new Long(((BigDecimal) record[3]).toString()));
					// value (column 4) and outRange (column 7) may be null and are then left
					// unset.
					if (record[4] != null ) {
					  labData.setValue(new Double(((BigDecimal) record[4]).doubleValue()));
					}
					labData.setCodClassParam((String) record[5]);
					labData.setOrderShow(new Long(((BigDecimal) record[6]).toString()));
					if (record[7] != null ) {
						labData.setOutRange(new Long(((BigDecimal) record[7]).toString()));
					}
					labData.setDateSample((Timestamp) record[8]);
					labData.setParamAnalyzer(new Long(((BigDecimal) record[9]).toString()));
					// Keyed by sample id: a later record with the same id replaces the earlier
					// one, so the output holds one row per sample.
					hData.put(labData.getIdSample(), labData);					
				}
			}
		} catch (CenBusinessRuleException ex) {		
			// This checked exception can only come from calls made before hData is created, so the
			// method returns null and the caller ends up with an empty list.
			Log.getInstance().error("Error al recuperar los datos: " + Exception_helper.getStackTrace(ex));
		}

		return hData;
	}

	/**
	 * Build the result set into lstResult: a header row followed by one row per record
	 * @param hData
	 * @param lstResult
	 */
	private static void buildResult(Map hData, ArrayList lstResult) {
		Iterator ite = null;

		// A null or empty map adds nothing, not even the header row.
		if (hData != null && !hData.isEmpty()) {
			// Array for the header
			ArrayList lstHeader = new ArrayList(10);
			lstHeader.add("ID_SAMPLE");
			lstHeader.add("DESCRIPTION");
			lstHeader.add("COD_TYPE_PARAM");
			lstHeader.add("ID_PARAMETER");
			lstHeader.add("VALUE");
			lstHeader.add("COD_CLASS_PARAM");
			lstHeader.add("ORDER_SHOW");
			lstHeader.add("OUT_RANGE");
			lstHeader.add("DATE_SAMPLE");
			lstHeader.add("PARAM_ANALYZER");			
			lstResult.add(lstHeader);

			// Buil the list
			for (ite = hData.entrySet().iterator(); ite.hasNext();) {
				Map.Entry e = (Map.Entry) ite.next();
				CenLabInterfaceMAMData aux = null;

			  aux = (CenLabInterfaceMAMData) e.getValue();
			  ArrayList lstData = new ArrayList(10);
		          lstData.add(aux.getIdSample());
		          lstData.add(aux.getDescription());
		          lstData.add(aux.getCodTypeParam());
		          lstData.add(aux.getIdParameter());
		          lstData.add(aux.getValue());
		          lstData.add(aux.getCodClassParam());
		          lstData.add(aux.getOrderShow());
		          lstData.add(aux.getOutRange());
		          lstData.add(aux.getDateSample());
		          lstData.add(aux.getParamAnalyzer());		  
			  lstResult.add(lstData);
			}
		}		
	}
	
	/**
	 * Free the connection unless it was already closed
	 * @param rqHeader
	 */	
	private static void freeConnection(CenRqHeaderData rqHeader) {

		try{
			// Skips a null header (buildHeader has already done its own cleanup), a missing
			// connection, or one that is already closed; an SQLException from the check is logged
			// as already released.
			if ( rqHeader != null && rqHeader.getConn() != null && !rqHeader.getConn().isClosed() ) {
				Log.getInstance().trace("Free Connection: " + rqHeader.getConn().toString());
				Pool.getInstance().freeConnection(Properties_helper.getPropertyFromNode(INTERFACE,PROFILE),CLASS_NAME, rqHeader.getConn());
			}
		} catch (SQLException ex) {
			Log.getInstance().trace("Conexi\u00f3n ya liberada");
		}
	}

	/**
	 * Build the resultset
	 * 
	 * @param objConsum
	 * @return Returns the result
	 */
	private static ArrayList obtainData(CenBdiInterfaceMamLabConsume objConsum) {

		ArrayList lstResult = new ArrayList();
		CenRqHeaderData rqHeader = null;
		Map hData = null;

		try {

			// Build the header
			rqHeader = buildHeader();
			
			// call the query system
			hData = callQS(objConsum, rqHeader);
		
			// Obtain the data
			buildResult(hData, lstResult);			
		} finally {
			// Runs even when callQS or buildResult throw, so the connection opened by buildHeader
			// is still returned to the pool.
			freeConnection(rqHeader);
		}
		
		return lstResult;
	}	
}
