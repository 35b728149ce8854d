/*
 * Processes a batch of PI measurement readings received through the interface. For each reading it
 * resolves a measure code from the PI tag and value type, then passes the reading to the
 * measurement helper with a request header and insertion options. Each handled reading adds one OK
 * or KO notification entry to a single response object. All readings share one pooled connection,
 * which is opened with auto-commit off and freed in finally. Messages come from a resource bundle
 * whose locale is read from configuration, and on return the list holds that one response object.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiInsertMeasurementData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiInsertMeasurementResultData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.comun.helper.CenBdiRefCodParamHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * <br>
 * <br>
 * Class CenBdiIntTibcoPIMeasurement
 * <br>
 * <br>
 * 
 */
public class CenBdiIntTibcoPIMeasurement
{
	/**
	 * @uml.property  name="_NODE_PROPERTY"
	 */
	private static final String _NODE_PROPERTY = "ocen.bdi.general";

	/**
	 * @uml.property  name="_NODE_PROPERTY_INTERFACE"
	 */
	private static final String _NODE_PROPERTY_INTERFACE = "ocen.interfaces.tibco.bdi";
	
	/**
	 * @uml.property  name="_PROFILE"
	 */
	private static final String _PROFILE = "dbProfileName";

	/**
	 * @uml.property  name="_CLASS_NAME"
	 */
	private static final String _CLASS_NAME = "com.cydenex.ocen.interfaces.tibco.helper.CenBdiIntTibcoPIMeasurement";
	/**
	 * Property keys under the interface node that give the locale used for messages and for the
	 * request header.
	 */
	private static final String _LANGUAGE_CODE = "languageCode";
	private static final String _COUNTRY_CODE = "countryCode";
	/**
	 * @uml.property  name="_USER"
	 */
	private static final String _USER = "PI";
	
	/**
	 * @uml.property  name="_CTE_PROFILE"
	 */
	private static final String _CTE_PROFILE = "profile_id";

	/**
	 * @uml.property  name="_CANT_INSERT_NULL_VALUE"
	 */
	private static final String _CANT_INSERT_NULL_VALUE = "CantInsertNullValue";

	/**
	 * @uml.property  name="_ERROR_INSERT_MEASUREMENT"
	 */
	private static final String _ERROR_INSERT_MEASUREMENT = "ErrorInsertMeasurement";
	
	/**
	 * @uml.property  name="_ERROR_NOT_EXIST_TAG_TYPE_VALUE"
	 */
	private static final String _ERROR_NOT_EXIST_TAG_TYPE_VALUE = "NotExistTagTypeValue";
	
	/**
	 * @uml.property  name="_ERROR_MEASUREMENT_BLOCKED"
	 */
	private static final String _ERROR_MEASUREMENT_BLOCKED = "MeasurementBlocked";

	/**
	 * @uml.property  name="_ERROR_MEASUREMENT_REJECTED"
	 */
	private static final String _ERROR_MEASUREMENT_REJECTED = "MeasurementHasBeenRejected";

	/**
	 * @uml.property  name="_OK"
	 */
	private static final String _OK = "OK";

	/**
	 * @uml.property  name="_KO"
	 */
	private static final String _KO = "KO";

	/**
	 * @uml.property  name="_szBundleClassName"
	 */
	private static final String _szBundleClassName="com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	
	/**
	 * Reference parameter key whose value decides online calculation in
	 * insertMeasurementFromPiTibco.
	 */
	private static final long _REF_COD_PARAM_CALCULATE = 468L;

	/**
	 * Delegates to ObjectAnalyzer; the class keeps only static constants, so instances carry no
	 * state of their own.
	 */
	public String toString(){
		return ObjectAnalyzer.toString(this,false,true);
	}

	/**
	 * insertPIMeasurements
	 * 
	 * @param tibPIMeasurementData
	 * @return list with the notification data of the processed measurements
	 */
	public static ArrayList insertPIMeasurements(CenTibPIMeasurementAutoData tibPIMeasurementData)
	{
		// setNotifyData adds result entries to this response object. It is created after the
		// connection is opened, so a failed connect leaves it null, which the SQLException branch
		// handles.
		CenTibPIMeasurementAutoNEData tibPIMeasurementAutoNEData = null;
		CenTibPIListMeasurementAutoData tibPIListMeasurentData = null;
		List listMeasurements = null;
		ArrayList aLNeData = new ArrayList(1);
		Connection conn = null;
		String strMessage = null;
		Long loCodMeasure = null;
		// Cleared by any reading with a missing date, tag or value; once false, the final commit
		// is skipped for the whole batch.
		boolean booOk = true;
		CenBdiInsertMeasurementResultData insertMeasurementReturnData = null; 
		List listResult = null;
		
		try 
		{
			// The connection comes back with auto-commit off, so lookups and inserts on it stay in
			// one transaction until the commit at the end.
			conn = createConnection();
			
			tibPIMeasurementAutoNEData = new CenTibPIMeasurementAutoNEData();
			
			listMeasurements = tibPIMeasurementData.getListMeasurement();
			
			// An empty list yields a response with no entries and still commits.
			for (int i = 0; i < listMeasurements.size(); i++){
				
				tibPIListMeasurentData = (CenTibPIListMeasurementAutoData)listMeasurements.get(i);
				// Any missing field rejects the reading without a lookup; the KO entry carries
				// only the value type, since the tag and date may be null here.
				if(tibPIListMeasurentData.getDateMeasurementIsNull() || 
					tibPIListMeasurentData.getTagPIIsNull() || 
					tibPIListMeasurentData.getValueMeasurementIsNull()){
					booOk = false;
					strMessage = getMessage(_CANT_INSERT_NULL_VALUE);
					Log.getInstance().error(" ERROR INTERFASE 73 PI-ESIM. " + strMessage);
					setNotifyData(null, tibPIListMeasurentData.getValueType(), null, false, strMessage, tibPIMeasurementAutoNEData);
					continue;
				}
				
				// Returns null when no tag or no matching acquisition point exists, which leads to
				// the not-exist branch below.
				loCodMeasure = getCodMeasureFromTagAndTypeValue(tibPIListMeasurentData.getTagPI(), tibPIListMeasurentData.getValueType(), conn);
				
				if (loCodMeasure != null){
					
					// One reading is sent per call; the Long code unboxes to long and is non-null
					// on this branch, and the value was checked present above.
					listResult = insertMeasurementFromPiTibco(loCodMeasure, new Double(tibPIListMeasurentData.getValueMeasurement()), tibPIListMeasurentData.getDateMeasurement(), tibPIListMeasurentData.getFlag(), conn);
					
					// A null or empty result, or a first result with none of the inserted, blocked
					// or rejected flags set, adds no entry for this reading.
					if (listResult != null && !listResult.isEmpty()){
						
						
						insertMeasurementReturnData = (CenBdiInsertMeasurementResultData)listResult.get(0);
						
						// Flags are tested in the order inserted, blocked, rejected, so the first
						// one set decides the entry. Blocked and rejected messages end with the
						// measure code, e.g. "<message> : 1234".
						if (insertMeasurementReturnData.getInsertada()){
							setNotifyData(tibPIListMeasurentData.getTagPI(), tibPIListMeasurentData.getValueType(), tibPIListMeasurentData.getDateMeasurement(), true, "", tibPIMeasurementAutoNEData);
						}else if (insertMeasurementReturnData.getBloqueada()){
							strMessage = getMessage(_ERROR_MEASUREMENT_BLOCKED) + " : " + loCodMeasure;
							Log.getInstance().trace(strMessage);
							setNotifyData(tibPIListMeasurentData.getTagPI(), tibPIListMeasurentData.getValueType(), tibPIListMeasurentData.getDateMeasurement(), false, strMessage, tibPIMeasurementAutoNEData);
						}else if (insertMeasurementReturnData.getRechazada()){
							strMessage = getMessage(_ERROR_MEASUREMENT_REJECTED) + " : " + loCodMeasure;
							Log.getInstance().trace(strMessage);
							setNotifyData(tibPIListMeasurentData.getTagPI(), tibPIListMeasurentData.getValueType(), tibPIListMeasurentData.getDateMeasurement(), false, strMessage, tibPIMeasurementAutoNEData);
						}
						
					}
				}else{
					// The message names the tag and value type, e.g. tag T1 with type A gives
					// "<message> T1 - A".
					strMessage = getMessage(_ERROR_NOT_EXIST_TAG_TYPE_VALUE);
					strMessage = strMessage + " " + tibPIListMeasurentData.getTagPI() + " - " + tibPIListMeasurentData.getValueType();
					Log.getInstance().error("ERROR INTERFASE 73 PI-ESIM. " + strMessage);
					setNotifyData(tibPIListMeasurentData.getTagPI(), tibPIListMeasurentData.getValueType(), tibPIListMeasurentData.getDateMeasurement(), false, strMessage, tibPIMeasurementAutoNEData);							
					
				}
				
			}

			// Commit runs only after the loop finishes with no reading missing fields; a single
			// incomplete reading keeps the whole batch uncommitted on this connection.
			if (booOk)conn.commit();
		} catch (SQLException ex) {
			
			// volcado del log
			ex.printStackTrace();
			Log.getInstance().error(" ERROR INTREFASE 73 PI-ESIM. " + ex);
			strMessage = getMessage(_ERROR_INSERT_MEASUREMENT);
			// the connection may have failed before any data was prepared
			if (tibPIMeasurementAutoNEData == null) tibPIMeasurementAutoNEData = new CenTibPIMeasurementAutoNEData();
			// When no reading was reached yet, the entry carries only the KO code and message.
			// Otherwise it names the last reading taken from the list, which is the one in
			// progress unless the commit itself failed.
			if (tibPIListMeasurentData == null) {
				setNotifyData(null, null, null, false, strMessage, tibPIMeasurementAutoNEData);
			} else {
				setNotifyData(tibPIListMeasurentData.getTagPI(), tibPIListMeasurentData.getValueType(), tibPIListMeasurentData.getDateMeasurement(), false, strMessage, tibPIMeasurementAutoNEData);
			}
			
		} catch (BusinessRuleException ex) {
			
			// volcado del log
			ex.printStackTrace();
			// Reports the reading in progress; entries already added for earlier readings remain
			// in the response.
			Log.getInstance().error(" ERROR INTERFASE 73 PI-ESIM. " + ex);	
			strMessage = getMessage(_ERROR_INSERT_MEASUREMENT);	
			setNotifyData(tibPIListMeasurentData.getTagPI(), tibPIListMeasurentData.getValueType(), tibPIListMeasurentData.getDateMeasurement(), false, strMessage, tibPIMeasurementAutoNEData);				
		} finally {
			// Runs on success and after both caught errors, returning the connection under the
			// same profile and class name used to obtain it.
			if (conn != null) freeConnection(conn);
		}
		
		// rellenamos el objeto que devuelve el ARR
		aLNeData.add(tibPIMeasurementAutoNEData);

		// The list holds the one response object; per-reading results sit inside its measurement
		// list.
		return aLNeData;
	}

	/**
	 * getCodMeasureFromTagAndTypeValue
	 * 
	 * @param strCodTagPI
	 * @param strCodTypeValue
	 * @param conn
	 * @return measure code, or null when none matches
	 */
	private static Long getCodMeasureFromTagAndTypeValue(String strCodTagPI, String strCodTypeValue, Connection conn)throws SQLException
	{
		// The lookup chain is: first the tag with the given code, then each measure linked to that
		// tag's id, then an acquisition point of that measure with the given value type.
		Long loCodMeasure = null;
		List listTags = null;
		List listMeasureTags = null;
		List listAcquisitionPoint = null;
		com.cydenex.ocen.bdi.persistence.CenbdmTag pTag = null;
		com.cydenex.ocen.bdi.persistence.CenbdmMedidaTag pCenbdmMedidaTag = null;
		com.cydenex.ocen.bdi.persistence.CenbdmPuntoAdquisicion pCenbdmPuntoAdquisicion = null;
		loCodMeasure = null;
		
		
		// Only the first matching tag is used if several share the code; string values are escaped
		// before being placed inside quotes.
		listTags = com.cydenex.ocen.bdi.persistence.CenbdmTag.search(conn, "COD_TAG_MEDIDA = '" + escapeSqlLiteral(strCodTagPI) + "'", null);
		if (listTags != null && !listTags.isEmpty()){
			pTag = (com.cydenex.ocen.bdi.persistence.CenbdmTag)listTags.get(0);
			listMeasureTags = com.cydenex.ocen.bdi.persistence.CenbdmMedidaTag.search(conn, "ID_TAG = " + pTag.getIdTag(), null);
			// The loop does not stop at a match, so the last linked measure with a matching point
			// wins; e.g. if measures 10 and 20 both match, it returns 20.
			for (int i = 0; i < listMeasureTags.size(); i++){
				pCenbdmMedidaTag = (com.cydenex.ocen.bdi.persistence.CenbdmMedidaTag)listMeasureTags.get(i);
				listAcquisitionPoint = com.cydenex.ocen.bdi.persistence.CenbdmPuntoAdquisicion.search(conn, "COD_MEDIDA = " + pCenbdmMedidaTag.getCodMedida() + " AND " + "TIPO_VALOR = '" + escapeSqlLiteral(strCodTypeValue) + "'", null);
				if (listAcquisitionPoint != null && !listAcquisitionPoint.isEmpty()){
					pCenbdmPuntoAdquisicion = (com.cydenex.ocen.bdi.persistence.CenbdmPuntoAdquisicion)listAcquisitionPoint.get(0);
					// The acquisition point's measure code equals the COD_MEDIDA it was searched
					// by.
					loCodMeasure = new Long(pCenbdmPuntoAdquisicion.getCodMedida());
				}
			}
		}
		// Stays null when nothing matches, including when the tag code is unknown.
		return loCodMeasure;
	}

	/**
	 * Doubles single quotes so the value stays inside an SQL string literal.
	 */
	private static String escapeSqlLiteral(String value)
	{
		// Doubling quotes keeps the value a single literal: a'b becomes a''b. Null is returned
		// unchanged.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * insertMeasurementFromPiTibco
	 * 
	 * @param loCodMeasure
	 * @param doValue
	 * @param dateMeasurement
	 * @param strflag
	 * @param conn
	 * @return result list of the measurement insertion
	 */
	public static List insertMeasurementFromPiTibco(long loCodMeasure, double doValue, Date dateMeasurement, String strflag, Connection conn)throws BusinessRuleException, SQLException
	{
		CenBdiInsertMeasurementData cInsertMeasureData = null;
		CenBdiMeasureReadingsValuesData cMeasureReadingsValuesData = null;
		ArrayList listMeasureReadingsValuesData = null;
		List listResult = null;
		CenRqHeaderData stHeader = null;
		

		// building rqHeader , mediciones y la estructura inserta medidas

		String szFlagCalculate = null;
		boolean bCalculate = false;

		listMeasureReadingsValuesData = new ArrayList();

		cMeasureReadingsValuesData = new CenBdiMeasureReadingsValuesData();

		// The header wraps the caller's connection; the parameter lookup below reads through
		// stHeader.getConn(), staying on that transaction.
		stHeader = getRequestHeader(conn);

		// rellenamos el objeto cMeasureReadingsValuesData
		cMeasureReadingsValuesData.setMeasureCode(loCodMeasure);
		// Converts the java.util.Date to an SQL Timestamp with the same millisecond value.
		cMeasureReadingsValuesData.setMeasureDate(new Timestamp(dateMeasurement.getTime()));
		cMeasureReadingsValuesData.setValue(doValue);
		cMeasureReadingsValuesData.setFlagPi(strflag);

		// lo añadimos al objeto listMeasureReadingsValuesData
		listMeasureReadingsValuesData.add(cMeasureReadingsValuesData);

		/**	
		 		En el caso de medidas en linea(P), es decir las medidas que proceden
        		del PI, existe un parametro de calculo que informa la aplicación.
        		El valor S (Si) indica que calculara.
				En caso contrario se pondra N (No) 
				Ref COD_PARAM = 468
        */
		cInsertMeasureData = new CenBdiInsertMeasurementData();
		
		// The parameter is read in the language and country configured in the header.
		szFlagCalculate = CenBdiRefCodParamHelper.getRefCodeParam(stHeader.getConn(),_REF_COD_PARAM_CALCULATE,
													stHeader.getLanguage().getLanguageCode(),
													stHeader.getCountry().getCountryCode());
		
		// Only the exact string S turns online calculation on; N or any other value leaves it off.
		if (szFlagCalculate.equals("S")){
			bCalculate = true;
		}else{
			bCalculate = false;
		}
		
		// Calc at Online
		cInsertMeasureData.setOnLine(bCalculate);
		
		// Calc at End
		cInsertMeasureData.setPendingCalc(true);
		// Pending calculation, calculation at end and commits are requested on every call,
		// whatever the parameter says.
		cInsertMeasureData.setCalcAtEnd(true);
		cInsertMeasureData.setDoCommits(true);

		// llamada al helper para insertar las medidas
		listResult = com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementHelper.insertMeasurement(stHeader, listMeasureReadingsValuesData, cInsertMeasureData);

		// The result list is returned as the helper built it; insertPIMeasurements reads only its
		// first element.
		return listResult;
	}

	/**
	 * setNotifyData
	 * 
	 * @param strTag
	 * @param strTypeValue
	 * @param dFecMedida
	 * @param booResult
	 * @param strMessage
	 * @param tibPIMeasurementAutoNEData
	 */
	private static void setNotifyData(	String strTag,
										String strTypeValue,
										Date dFecMedida,
										boolean booResult,
										String strMessage,
										CenTibPIMeasurementAutoNEData tibPIMeasurementAutoNEData)
	{
		// Builds one result entry. A null tag, type, date or message leaves that field unset
		// rather than storing null, while the code is always OK or KO.
		CenTibPIListMeasurementAutoNEData tibPIListMeasurementAutoNEData = null;
		List listNE = null;
		
		tibPIListMeasurementAutoNEData = new CenTibPIListMeasurementAutoNEData();
		
		if (strTag != null){
			tibPIListMeasurementAutoNEData.setTagPI(strTag);
		}
		if (strTypeValue != null){
			tibPIListMeasurementAutoNEData.setValueType(strTypeValue);
		}
		if (dFecMedida != null){
			tibPIListMeasurementAutoNEData.setDateMeasurement(dFecMedida);
		}
		if (booResult){
			tibPIListMeasurementAutoNEData.setCodSuccess(_OK);
		}else{
			tibPIListMeasurementAutoNEData.setCodSuccess(_KO);			
		}
		if (strMessage != null){
			tibPIListMeasurementAutoNEData.setDesSuccess(strMessage);			
		}

		// Entries accumulate on the shared response object; the first call creates the list, and
		// later calls append to it in reading order.
		listNE = tibPIMeasurementAutoNEData.getListMeasurementNE();
		
		if (listNE == null)listNE = new ArrayList();
		
		listNE.add(tibPIListMeasurementAutoNEData);
		
		// The setter takes an ArrayList; a list created just above is one, and an existing list
		// must also be one for the cast to pass.
		tibPIMeasurementAutoNEData.setListMeasurementNE((ArrayList)listNE);
		
	}

	/**
	 * createConnection
	 * 
	 * @return connection with auto-commit disabled
	 * @throws SQLException
	 */
	private static Connection createConnection()
		throws SQLException
	{
		Connection conn = null;
		// The profile name comes from the general node; freeConnection reads the same key, so both
		// calls name the same profile.
		String profileDB = Properties_helper.getPropertyFromNode(_NODE_PROPERTY, _PROFILE);

		conn = Pool.getInstance().getConnection(profileDB, _CLASS_NAME);
		// With auto-commit off, insertPIMeasurements decides whether the batch is committed.
		conn.setAutoCommit(false);
		return conn;
	}

	/**
	 * freeConnection
	 * 
	 * @param conn
	 */
	private static void freeConnection(Connection conn)
	{
		// Uses the same profile and class name as createConnection.
		String profileDB = Properties_helper.getPropertyFromNode(_NODE_PROPERTY, _PROFILE);

		Pool.getInstance().freeConnection(profileDB, _CLASS_NAME, conn);
	}

	/**
	 * getMessage from CenBdiResourceBundle
	 * 
	 * @param strKey
	 * @return message for the key
	 */
	private static String getMessage(String strKey)
	{
		ResourceBundle errorBundle = null;
		String strMessage = null;
		String strLanguage = null;
		String strCountry = null;
		
		// The locale is read from the interface node on each call rather than cached, so every
		// message lookup reloads the two properties.
		strLanguage = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE, _LANGUAGE_CODE);
		strCountry = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE, _COUNTRY_CODE);

		// The cast requires the bundle found for this locale to be a CenBdiResourceBundle; a
		// missing bundle or key throws MissingResourceException.
		errorBundle =
			ResourceBundle.getBundle(
				_szBundleClassName,
				new Locale(strLanguage, strCountry));
		strMessage = ((CenBdiResourceBundle) errorBundle).getString(strKey);
		return strMessage;
	}

	/**
	 * getRequestHeader
	 * 
	 * @param conn
	 * @return rqHeader
	 */
	private static CenRqHeaderData getRequestHeader(Connection conn)
	{
		CenRqHeaderData rqHeader = null;
		String strLanguage = null;
		String strCountry = null;
		String strUser = null;
		String strProfile = null;
		
		User stUser = null;
		Profile stProfile = null;
		Language stLanguage = null;
		Country stCountry = null;
				
		// Requests are made under the fixed user PI with id 1; language, country and profile id
		// come from the interface node.
		strUser = _USER;
		strLanguage = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE, _LANGUAGE_CODE);
		strCountry = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE, _COUNTRY_CODE);
		strProfile = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE, _CTE_PROFILE);

		stUser = new User();
		stUser.setId(1L);
		stUser.setName(strUser);

		stLanguage = new Language();
		stLanguage.setLanguageCode(strLanguage);

		stCountry = new Country();
		stCountry.setCountryCode(strCountry);

		stProfile = new Profile();
		// The profile id must be numeric text, otherwise Long.parseLong throws
		// NumberFormatException.
		stProfile.setId(Long.parseLong(strProfile));

		// The header ties the caller's connection to this identity; a new header is built for
		// every reading sent.
		rqHeader = new CenRqHeaderData(conn, stUser, stProfile, stLanguage, stCountry);
		
		return rqHeader;
	}
}
