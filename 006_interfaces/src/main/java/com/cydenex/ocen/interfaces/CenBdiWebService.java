/*
 * Serves web-service calls that run a configured interface for a user who logs in with a name and
 * password, and returns the interface's output or an error. Each call borrows a pooled connection
 * and builds a request header with fillHeader. It then looks up the interface's input field names
 * through CenBdiInterfaceLaunchHelper and passes them, with the caller's arguments, to
 * launchInterface. The connection is always released in a finally block, and the launch result is
 * mapped to a reply object or to a flat string. Exceptions from any step are caught and turned
 * into error fields rather than thrown to the caller.
 */
package com.cydenex.ocen.interfaces;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiUserHelper;
import com.cydenex.ocen.interfaces.webservices.CenBdiWebServiceInterface;
import com.cydenex.ocen.interfaces.webservices.CenBdiWebServiceOutputData;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Holds no instance state: each call creates its own connection and header, and only the static
 * logger and constants are shared between calls.
 */
public final class CenBdiWebService implements CenBdiWebServiceInterface {
	
	/**
	 * Returns a structured reply whose error code is "1" or "0", whose messages are filled only on
	 * error, and whose data is the first element of the launch result as an array.
	 */
	@Override
	public CenBdiWebServiceOutputData callInterface(final String strUser,
													final String strPassword,
													final String strInterfaceCode,
													final Object[] paramInterface) throws RemoteException{
		CenBdiWebServiceOutputData dataOutput = new CenBdiWebServiceOutputData();
		List lArguments = new ArrayList();
		List nameArguments = new ArrayList();
		List nameOUTSArguments = new ArrayList();
		List result = null;
		boolean booError = false;
		String strErrorMsg = null;
		String strErrorMsgExtended = null;
		CenRqHeaderData header = null;
		Connection conn = null;
		
		try {
			// The header and every lookup below read through this connection, so it must be
			// obtained first; the finally block hands it back whether or not these steps succeed.
			conn = Pool.getInstance().getConnection (
		              DB_PROFILE, getClass().getName()
		            );
			header = fillHeader(strUser, strPassword, conn);
			nameArguments = getsINNameArguments(header,
					  							strInterfaceCode);
			nameOUTSArguments = getsOUTNameArguments(header, 
											 		 strInterfaceCode);
			// A null array throws here, and the generic catch turns that into an error reply.
			int ARGUMENTS_SIZE = paramInterface.length;
			if (ARGUMENTS_SIZE > 0) {
				// The copy is needed because Arrays.asList returns a fixed-size list that is not a
				// java.util.ArrayList, so the cast passed to launchInterface would fail without
				// it; with zero arguments the empty list from the declaration is sent.
				lArguments = new ArrayList(Arrays.asList(paramInterface));
			}
			// Tracing is controlled by a configuration constant that is read again on every call.
			if (getActTraze()) {
				logInstance.trace("WS INT. Code:" + strInterfaceCode + ". Input:" + lArguments.toString() + ". User: " + strUser);
			}
			result = CenBdiInterfaceLaunchHelper.launchInterface(header,
																 strInterfaceCode,
																 (ArrayList)lArguments,
																 (ArrayList)nameArguments);
		}
		catch (BusinessRuleException e) {
			// A business-rule failure supplies its own short and extended descriptions for the
			// reply.
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			booError = true;
			strErrorMsg = e.getErrorDescription();
			strErrorMsgExtended = e.getExtendedErrorDescription();
		}
		catch (Exception e) {
			// Any other exception uses its message as the short text and its toString as the
			// extended text.
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			booError = true;
			strErrorMsg = e.getMessage();
			strErrorMsgExtended = e.toString();
		}
		finally {
			// This has its own try block, so a failure to free the connection is only logged and
			// cannot replace the reply being built.
			try {
				Log.getInstance().info("callInterface: Liberando Conexión (1)");
				Pool.getInstance().freeConnection(DB_PROFILE, getClass().getName(), conn);
				Log.getInstance().info("callInterface: Fin Liberando Conexión (1)");
			}
			catch(Exception ex){
				Log.getInstance().info("callInterface: Error Liberando Conexión (1)");
			}
			// The result is still null when a step before the launch failed; a single empty list
			// keeps result.get(0) valid, so the reply carries an empty data array.
			if (result == null) {
				result = new ArrayList();
				result.add(new ArrayList());
			}
			/* Error en la llamada a la interface */
			int SIZE_RESULT = result.size();
			// Element 4 of the launch result carries the interface's error (an exception whose
			// message is used), and an empty string means no error. It is used only when no exception
			// was recorded, so an exception message takes precedence.
			if (SIZE_RESULT > 4) { 
				// A null element counts as an error: it is not an Exception, the cast yields null,
				// and "".equals(null) is false, so the error flag is set with a null message.
				String strInternalError = result.get(4) instanceof Exception ? ((Exception)result.get(4)).getMessage() : (String)result.get(4);
				if (!booError && !"".equals(strInternalError)) {
					booError = true;
					strErrorMsg = strInternalError;
					strErrorMsgExtended = strInternalError;
				}
			}
			// Any error leaves the data empty, because result was replaced by an empty list or the
			// launch produced no rows.
			if (booError) {
				dataOutput.setStr_error_code(_RESULT_ERROR);
				dataOutput.setStr_error_msg(strErrorMsg);
				dataOutput.setStr_error_extmsg(strErrorMsgExtended);
			}
			else {
				dataOutput.setStr_error_code(_RESULT_NOT_ERROR);
				dataOutput.setStr_error_msg("");
				dataOutput.setStr_error_extmsg("");
			}
			// The first element of the launch result holds the output values and must be a List.
			dataOutput.setData_output(((List)result.get(0)).toArray());
		}
		return dataOutput;
	}
	
	/**
	 * Takes exactly one string argument and returns a single string built by fillOutputData,
	 * starting with "1" on error or "0" on success.
	 */
	@Override
	public String callInterfaceString(final String strUser,
									  final String strPassword,
									  final String strInterfaceCode,
									  final String paramInterface) throws RemoteException{
		String dataOutput = "";
		ArrayList lArguments = new ArrayList();
		List nameArguments = new ArrayList();
		List classArguments = new ArrayList();
		List nameOUTSArguments = new ArrayList();
		List result = null;
		boolean booError = false;
		String strErrorMsg = "";
		String strErrorMsgExtended = "";
		CenRqHeaderData header = null;
		Connection conn = null;
		
		try {
			conn = Pool.getInstance().getConnection (
		              DB_PROFILE, getClass().getName()
		            );
			header = fillHeader(strUser, strPassword, conn);
			nameArguments = getsINNameArguments(header,
											    strInterfaceCode);
			classArguments = getsINClassArguments(header,
					 							  strInterfaceCode);
			nameOUTSArguments = getsOUTNameArguments(header, 
					 								 strInterfaceCode);
			/* Único argumento */
			lArguments= new ArrayList(1);
			// The whole input string is passed as the only argument.
			lArguments.add(paramInterface);
			if (getActTraze()) {
				logInstance.trace("WS INT. Code:" + strInterfaceCode + ". Input:" + lArguments.toString() + ". User: " + strUser);
			}
			result = CenBdiInterfaceLaunchHelper.launchInterface(header,
					 											 strInterfaceCode,
					 											 lArguments,
					 											 (ArrayList)nameArguments);
		}
		catch (BusinessRuleException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			booError = true;
			strErrorMsg = e.getErrorDescription();
			strErrorMsgExtended = e.getExtendedErrorDescription();
		}
		catch (Exception e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			booError = true;
			strErrorMsg = e.getMessage();
			strErrorMsgExtended = e.toString();
		}
		finally {
			try {
				Log.getInstance().info("callInterfaceString: Liberando Conexión (1)");
				Pool.getInstance().freeConnection(DB_PROFILE, getClass().getName(), conn);
				Log.getInstance().info("callInterfaceString: Fin Liberando Conexión (1)");
			}
			catch(Exception ex){
				Log.getInstance().info("callInterfaceString: Error Liberando Conexión (1):" + ex);
			}
			if (result == null) {
				result = new ArrayList();
				result.add(new ArrayList());
			}
			/* Error en la llamada a la interface */
			if (result.size() > 4) { 
				// This applies the same element-4 rule as callInterface: an exception recorded
				// earlier wins over the interface's own error text.
				String strInternalError = result.get(4) instanceof Exception ? ((Exception)result.get(4)).getMessage() : (String)result.get(4);
				if (!booError && !"".equals(strInternalError)) {
					booError = true;
					strErrorMsg = strInternalError;
					strErrorMsgExtended = strInternalError;
				}
			}
			// The first element of the result is cast to ArrayList here, so the launch must return
			// that type in that position.
			dataOutput = fillOutputData((ArrayList)result.get(0), booError,
					 					strErrorMsg, strErrorMsgExtended);
		}
		return dataOutput;
	}
	
	
	/**
	 * Reads the language, country and profile id from the web-service properties, loads the
	 * message bundle for that locale, and logs the user in. It then wraps the connection, user,
	 * profile, language and country in a header that also carries the bundle and the shared
	 * logger.
	 */
	private CenRqHeaderData fillHeader (final String strUser,
										final String strPassword,
										final Connection conn) throws CenBusinessRuleException{
		ResourceBundle errorBundle = null; 
		PropertiesLoader propertiesLoader = null;
		Properties prop = null;
		String strLanguageCode = null;
		String strCountryCode = null;
		String strProfileId = null;
		CenRqHeaderData header = null;
		
		propertiesLoader = PropertiesLoader.getInstance();
		prop = propertiesLoader.getProperties(_SZ_WEBSERVICES_PROPERTIES);
		strLanguageCode = prop.getProperty(_CTE_LANGUAGE_CODE);
		strCountryCode = prop.getProperty(_CTE_COUNTRY_CODE);
		strProfileId = prop.getProperty(_CTE_PROFILE);
		/* Bundle de mensajes en el idioma de conexión */
		errorBundle = ResourceBundle.getBundle(_SZ_BUNDLE_CLASS_NAME, 
											   new Locale(strLanguageCode, strCountryCode));
		// Login runs before any profile or header objects are built, so a bad login throws out of
		// fillHeader and the caller reports it as an error.
		User usuario = CenBdiUserHelper.login(strUser, strPassword, conn, errorBundle);
		Profile userProfile = new Profile();
		// A missing or non-numeric profile_id property makes Long.valueOf throw
		// NumberFormatException, and the caller catches it as a generic error.
		userProfile.setId(Long.valueOf(strProfileId));
		Language userLanguage = new Language();
		userLanguage.setLanguageCode(strLanguageCode);
		Country userCountry = new Country();
		userCountry.setCountryCode(strCountryCode);
		header = new CenRqHeaderData(conn, usuario, userProfile, 
					 				 userLanguage, userCountry);
		header.setErrBundle(errorBundle);
		header.setLog(logInstance);
		return header;
	}
	
	
	/**
	   * Obtiene la lista con los nombres de los argumentos.
	   * 
	   * @param header Cabecera
	   * @param strInterfaceCode String
	   * @return List Lista con los nombres de los argumentos
	   * @exception BusinessRuleException
	   */
	private static List getsINNameArguments(final CenRqHeaderData header,
											final String strInterfaceCode) throws BusinessRuleException{
		
		// Each of the three lookup methods calls getInterfaceId again with the same code. They
		// return an empty list when the interface or its field set is not found, which the helper
		// marks with -1.
		List lstNameArguments = new ArrayList();
		long lInterfaseId = -1;
		long lIdInputFields = -1;
		
		/* Obtenemos el id de la interface */
		lInterfaseId = CenBdiInterfaceLaunchHelper.getInterfaceId(header, strInterfaceCode);
		if (lInterfaseId != -1) {
			/* Obtenemos el id de los campos de entrada */
			lIdInputFields = CenBdiInterfaceLaunchHelper.getInterfaceInputFieldId(header.getConn(), 
																				  header.getErrBundle(),
																				  lInterfaseId);
			if (lIdInputFields != -1) {
				/* Obtenemos la lista de campos de entrada */
				lstNameArguments = CenBdiInterfaceLaunchHelper.getInterfaceDataList(header,
																					header.getErrBundle(),
						 															lIdInputFields);
			}
		}
		return lstNameArguments;
	}
	
	/**
	 * Obtiene la lista con los tipos de los argumentos.
	 * 
	 * @param header Cabecera
	 * @param strInterfaceCode String
	 * @return List Lista con los tipos de los argumentos
	 * @exception BusinessRuleException
	 */
	private static List getsINClassArguments(final CenRqHeaderData header,
											 final String strInterfaceCode) throws BusinessRuleException{
		
		List lstNameArguments = new ArrayList();
		long lInterfaseId = -1;
		long lIdInputFields = -1;
		
		/* Obtenemos el id de la interface */
		lInterfaseId = CenBdiInterfaceLaunchHelper.getInterfaceId(header, strInterfaceCode);
		if (lInterfaseId != -1) {
			/* Obtenemos el id de los campos de entrada */
			lIdInputFields = CenBdiInterfaceLaunchHelper.getInterfaceInputFieldClassId(header.getConn(),
																					   header.getErrBundle(),
																					   lInterfaseId);
			if (lIdInputFields != -1) {
				/* Obtenemos la lista de campos de entrada */
				lstNameArguments = CenBdiInterfaceLaunchHelper.getInterfaceDataList(header, header.getErrBundle(),
						 															lIdInputFields);
			}
		}
		return lstNameArguments;
	}
	
	/**
	   * Obtiene la lista con los campos de salida.
	   * 
	   * @param header Cabecera
	   * @param strInterfaceCode String
	   * @return List Lista con los campos de salida
	   * @exception BusinessRuleException
	   */
	  
	private static List getsOUTNameArguments(final CenRqHeaderData header,
			 								 final String strInterfaceCode) throws BusinessRuleException{
		
		List lstNameArguments = new ArrayList();
		long lInterfaseId = -1;
		long lIdOutputFields = -1;
		
		/* Obtenemos el id de la interface */
		lInterfaseId = CenBdiInterfaceLaunchHelper.getInterfaceId(header, strInterfaceCode);
		if (lInterfaseId != -1) {
			/* Obtenemos el id de los campos de salida */
			lIdOutputFields = CenBdiInterfaceLaunchHelper.getInterfaceOutputFieldId(header.getConn(),
					   																header.getErrBundle(),
					   																lInterfaseId);
			if (lIdOutputFields != -1) {
				/* Obtenemos la lista de campos de salida */
				lstNameArguments = CenBdiInterfaceLaunchHelper.getInterfaceDataList(header, header.getErrBundle(),
								 														lIdOutputFields);
			}
		}
		return lstNameArguments;
	}
	
	/**
	 * On error, writes "1" followed by the short and extended messages, padded or cut to a fixed
	 * width when one is configured. For example, width 5 with "Timeout" and "Bad" gives "1TimeoBad
	 * ". With no width, the two messages are joined with no separator. On success, writes "0"
	 * followed by each non-null value: ["AB", null, 12] becomes "0AB12".
	 */
	private String fillOutputData(final ArrayList lResult,
								  final boolean booError,
								  final String strErrorMsg,
								  final String strErrorMsgExtended) {
		Object objValue = null;
		StringBuffer strReturn = new StringBuffer();
		
		if (booError) {
			strReturn.append(_RESULT_ERROR);
			// A width of zero or less means no fixed width is set.
			int size = CenBdiShared.getWSOcenFixedSizeError();
			if (size > 0) {
				strReturn.append(fixedString(strErrorMsg, size));
				strReturn.append(fixedString(strErrorMsgExtended, size));
			}
			else {
			    strReturn.append(strErrorMsg);
			    strReturn.append(strErrorMsgExtended);
			}
		}
		else {
			strReturn.append(_RESULT_NOT_ERROR);
			if (lResult != null) {
				for (int i = 0; i < lResult.size(); i++) {
					objValue = lResult.get(i);
					if (objValue != null) {
						strReturn.append(objValue);
					}
				}
			}
		}
		return strReturn.toString();
	}
	
	/**
	 * Pads with spaces up to the width, then cuts to exactly that width: ("abc", 5) gives "abc  "
	 * and ("abcdefg", 5) gives "abcde". Null is treated as empty, and the width must not be
	 * negative or substring throws.
	 */
	private static String fixedString (String strValue, int intNumCaracts){
		  StringBuffer strFixedString = new StringBuffer();
		  if(strValue==null)strValue="";
		  strFixedString.append(strValue);
		  for (long i = strValue.length(); i < intNumCaracts; i++) {
			  strFixedString.append(' ');  
		  }
		  return strFixedString.toString().substring(0,intNumCaracts);
	}
	
	/**
	   * Obtiene si ha de generar traza
	   * 
	   * @return booleano
	   */
	public static boolean getActTraze() {
	  // Only the exact value "1" turns tracing on; null or any other value leaves it off.
	  String strValue = CenBdiShared.getCteValueWithOutException(_BDM_activate_traze);
	  boolean retVal = false;
	  if (strValue == null) {
		  retVal = false;
	  }
	  else if ("1".equals(strValue)) {
		  retVal = true;
	  }
	  return retVal;
	}
	
	// Log
	private static Log logInstance = Log.getInstance();
	private static final String _SZ_BUNDLE_CLASS_NAME = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	/**
	 * These keys are read from the web-service properties file; all three must be present for
	 * fillHeader to build a header.
	 */
	private static final String _SZ_WEBSERVICES_PROPERTIES = "ocen.bdi.interfaces.webServicesListener.properties";
	private static final String _CTE_LANGUAGE_CODE = "languageCode";
	private static final String _CTE_COUNTRY_CODE = "countryCode";
	
	/**
	 * The pool profile name used both to borrow and to free the connection; the two calls must
	 * match.
	 */
	private static final String DB_PROFILE = "dbcenbdi";
	private static final String _CTE_PROFILE = "profile_id"; 
	
	/**
	 * The first character of a string reply and the error code of a structured reply.
	 */
	private static final String _RESULT_ERROR = "1";
	private static final String _RESULT_NOT_ERROR = "0";
	
	/**
	 * The configuration constant that getActTraze reads to decide on tracing.
	 */
	private static final String _BDM_activate_traze = "BDM_activate_traze_CenBdiWebService";
			
}
