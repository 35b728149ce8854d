package com.cydenex.ocen.interfaces;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiUserHelper;
import com.cydenex.ocen.interfaces.helper.HttpInterfaceListenerRequestDOMImpl;
import com.cydenex.ocen.interfaces.helper.HttpInterfaceListenerResultDOMImpl;
import com.cydenex.ocen.interfaces.helper.IHttpInterfaceListenerRequest;
import com.cydenex.ocen.interfaces.helper.IHttpInterfaceListenerResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.combustibles.util.Od_Text_Analisis;

import isf.db.Pool;
import isf.domain.gcrs.ConfigurationManager;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.PropertiesLoader;
import isf.util.log.Log;
import isf.xml.DOMHelper;
import isf.xml.XMLHelper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Servlet that launches an interface, chosen by id or code, for a user logged in with the user
 * name and password sent in the request. It accepts three request forms: request parameters with
 * the body lines as input values, plain text lines starting with "%%" or "$$", or XML in the body
 * or in the query string. It answers in plain text or XML.
 */
public final class HttpInterfaceListener extends HttpServlet {

	private static final String _PROCESS_NAME = "com.cydenex.ocen.interfaces.HttpInterfaceListener";

	private static final String _CORRUPTED_DATA = "CorruptedData";

	private static final String _ERROR_PARAMETERS = "MissingMandatoryParameters";

	private static final String _CTE_DB = "dbProfile";

	private static final String _CTE_LANGUAGE = "languageCode";

	private static final String _CTE_COUNTRY = "countryCode";

	private static final String _CTE_PROFILE = "profile_id";

	private static final String _SZBUNDLECLASSNAME = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

	private static final String _SZFILEPROP = "ocen.bdi.interfaces.httpInterfaceListener.properties";

	private static final String _PARAM_INTERFASE_ID = "IdInterface";

	private static final String _PARAM_INTERFASE_CODE = "CodInterface";

	private static final String _PARAM_USER = "User";

	private static final String _PARAM_PASSWORD = "Password";

	private static final String _PARAM_OUTPUT_FORMAT = "XmlOut";

	private static final String _PARAM_USE_ERROR_CODES = "UseErrorCodes";

	private static final String _PARAM_MAXSIZE_EXTENDED_ERROR = "MaxSizeExtendeError";

	private static final String _USE_ERROR_CODES = "1";

	private static final String _NOT_USE_ERROR_CODES = "0";

	private static final String _PREFIX_ERROR_CODES = "%%";

	private static final String _PREFIX_NO_ERROR_CODES = "$$";

	private static final long _PARAM_RETURN_CODE_ERROR = 1;

	private static final long _PARAM_RETURN_CODE_NO_ERROR = 0;

	private static final int _INITIAL_CAPACITY = 20;

	private static final String _PARAM_ATTRIBUTE_CONTENT_1 = "iderror";

	private static final String _PARAM_ATTRIBUTE_CONTENT_2 = "errormessage";

	private static final String _PARAM_REPORT_MESSAGE = "DES_ERROR";

	private static final String _PARAM_REPORT_EXTENDED_MESSAGE = "DES_ERROR_EXTENDED";

	private static final String _PARAM_REPORT_DATE = "FECHA";

	private static final String _PARAM_REPORT_HOUR = "HORA";

	private static final String _REPORT_ERROR = "InterfaseErrorReponseNoCodes.htm";

	/**
	 * Process a GET request
	 */
	public void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException {
		// GET requests follow exactly the same path as POST, including body reading and
		// query-string XML.
		this.doPost(req, res);
	}

	/**
	 * Return a string with the servlet toString equivalent.
	 */
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Process a POST request
	 */
	public void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException {
		Connection conn = null;
		Properties prop = null;
		// A non-null str_message is the only error signal; the error reply is written after the
		// finally block, so the connection is already released by then.
		String str_message = null;
		// Non-business exceptions leave this single space as the extended message, so an error
		// reply always carries an extended line.
		String str_extendedMessage = " ";
		HashMap fixedParams = new HashMap(_INITIAL_CAPACITY);
		boolean boo_isTypeXml = false;
		boolean boo_useErrorCodes = true;
		List lstInputArgs = new ArrayList(_INITIAL_CAPACITY);
		List lstInputLabels = null;
		Log logInstance = Log.getInstance();
		List lstResponse = null;
		long idInterfaceId = 0;
		long idInterfaceInputFieldId = 0;

		try {

			// Read propertie file
			prop = PropertiesLoader.getInstance().getProperties(_SZFILEPROP);

			// Create resource bundle
			ResourceBundle errorBundle = ResourceBundle.getBundle(_SZBUNDLECLASSNAME,
					new Locale(prop.getProperty(_CTE_LANGUAGE), prop.getProperty(_CTE_COUNTRY)));

			// Extract request parameters
			boo_isTypeXml = extractRequestParameters(req, fixedParams, lstInputArgs, errorBundle);

			// Calculate if output format is XML
			Object outputFormat = fixedParams.get(_PARAM_OUTPUT_FORMAT);
			// XmlOut overrides the format found while parsing; only "1" selects XML, and any other
			// value selects plain text.
			if (outputFormat != null) {
				if (_USE_ERROR_CODES.equals((String) outputFormat))
					boo_isTypeXml = true;
				else
					boo_isTypeXml = false;
			}

			// Calculate if will uses error codes
			Object outputErrorCodes = fixedParams.get(_PARAM_USE_ERROR_CODES);
			// Error codes default to on, and only the exact value "1" keeps them on.
			if (outputErrorCodes != null)
				if (_USE_ERROR_CODES.equals((String) outputErrorCodes))
					boo_useErrorCodes = true;
				else
					boo_useErrorCodes = false;

			// Fill the header data
			CenRqHeaderData stHeader = fillHeader(prop, fixedParams, errorBundle);
			// Kept in the local variable so the finally block can roll back and release it.
			conn = stHeader.getConn();

			// Get interface id
			idInterfaceId = getInterfaseId(fixedParams, stHeader, errorBundle);

			// get input fields for the interface
			idInterfaceInputFieldId = CenBdiInterfaceLaunchHelper.getInterfaceInputFieldId(conn, errorBundle,
					idInterfaceId);

			logInstance.trace("launch interface:" + idInterfaceId + ", field id:" + idInterfaceInputFieldId + ", user :"
					+ fixedParams.get(_PARAM_USER));

			// Get the labels of the input data
			if (idInterfaceInputFieldId <= 0) {
				logInstance.trace("The interface has no associated input data");
				lstInputLabels = new ArrayList(_INITIAL_CAPACITY);
			} else {
				lstInputLabels = CenBdiInterfaceLaunchHelper.getInterfaceDataList(stHeader, errorBundle,
						idInterfaceInputFieldId);
			}

			// Adjust input data, for when the only input parameter is a text
			// area
			if (lstInputLabels.size() == 1 && (lstInputArgs.size()) > 1) {
				// One label with several body lines means a single text area was sent. The lines
				// are joined with no separator, e.g. "ab", "cd", "ef" become "abcdef".
				int sizeList = 0;

				StringBuffer valueConcat = new StringBuffer();

				for (; sizeList < lstInputArgs.size(); sizeList++) {
					valueConcat.append(lstInputArgs.get(sizeList));
				}
				logInstance.trace("input" + valueConcat);
				lstInputArgs.clear();
				lstInputArgs.add(valueConcat.toString());
			}

			// Launch interface
			lstResponse = CenBdiInterfaceLaunchHelper.launchInterface(stHeader, idInterfaceId, (ArrayList) lstInputArgs,
					(ArrayList) lstInputLabels);
			logInstance.trace(lstResponse.toString());

			// The response holds values at index 0 and names at index 1. A shorter list or a null
			// entry still produces a success reply with no values.
			if (lstResponse == null || lstResponse.size() < 2 || lstResponse.get(0) == null
					|| lstResponse.get(1) == null) {

				logInstance.trace("The interface has no output data");
				outputWithNoError(res, boo_isTypeXml, boo_useErrorCodes, (List) new ArrayList(), (List) new ArrayList());
			} else {

				// Print output
				outputWithNoError(res, boo_isTypeXml, boo_useErrorCodes, (List) lstResponse.get(0),
						(List) lstResponse.get(1));
			}
		} catch (CenBusinessRuleException bex) {
			logInstance.trace("Catch Exception:" + Exception_helper.getStackTrace(bex));
			str_message = bex.getErrorDescription();
			str_extendedMessage = bex.getExtendedErrorDescription();
		} catch (Exception ex) {
			logInstance.trace("Catch Exception:" + Exception_helper.getStackTrace(ex));
			// The extended message keeps its default here, so only the exception text reaches the
			// client.
			str_message = ex.toString();
		} finally {
			try {
				if (conn != null) {
					// Uncommitted work on the connection is rolled back on success as well as
					// failure, before the connection returns to the pool. A non-null conn implies
					// the properties were loaded.
					try {
						conn.rollback();
					} finally {
						Pool.getInstance().freeConnection(prop.getProperty(_CTE_DB), _PROCESS_NAME, conn);
					}
				}
			} catch (SQLException sx) {
				logInstance.trace("Unexpected:" + Exception_helper.getStackTrace(sx));
			}
		}

		if (str_message != null) {
			// The limit is only present for XML taken from the query string (1500). For example, a
			// 2000-character extended message is cut to its first 1500 characters.
			Integer sizeErrorMessages = (Integer) fixedParams.get(_PARAM_MAXSIZE_EXTENDED_ERROR);
			if (sizeErrorMessages != null && str_extendedMessage != null
					&& str_extendedMessage.length() > sizeErrorMessages.intValue())
				str_extendedMessage = str_extendedMessage.substring(0, sizeErrorMessages.intValue());
			outputWithError(res, boo_isTypeXml, boo_useErrorCodes, str_message, str_extendedMessage);
		}
	}

	/*
	 * Fills the request header data
	 */
	private static CenRqHeaderData fillHeader(Properties propiedades, HashMap fixedParams,
			ResourceBundle errorBundle) throws CenBusinessRuleException {
		// Opens a pooled connection that the caller must roll back and free once this returns; a
		// failed login or profile id releases it here. Profile, language and
		// country always come from the properties file, never from the request.
		Pool refPool = null;
		Connection conn = null;
		// Variable para almacenar el perfil de trabajo por defecto
		String db = null;

		// Perfil a utilizar
		db = propiedades.getProperty(_CTE_DB);
		// Calculo la referencia a la clase pool
		refPool = Pool.getInstance();
		// Obtengo una conexion con la base de datos
		conn = refPool.getConnection(db, _PROCESS_NAME);
		// Usuario
		User usuario = null;
		Profile userProfile = new Profile();
		boolean boo_ok = false;
		try {
			usuario = CenBdiUserHelper.login((String) fixedParams.get(_PARAM_USER),
					(String) fixedParams.get(_PARAM_PASSWORD), conn, errorBundle);
			// A non-numeric profile_id throws NumberFormatException, which reaches the generic catch
			// in doPost.
			userProfile.setId(Long.valueOf(propiedades.getProperty(_CTE_PROFILE)));
			boo_ok = true;
		} finally {
			if (!boo_ok && conn != null) {
				try {
					conn.rollback();
				} catch (SQLException sx) {
					Log.getInstance().trace("Unexpected:" + Exception_helper.getStackTrace(sx));
				}
				refPool.freeConnection(db, _PROCESS_NAME, conn);
			}
		}

		Language userLanguage = new Language();
		userLanguage.setLanguageCode(propiedades.getProperty(_CTE_LANGUAGE));

		Country userCountry = new Country();
		userCountry.setCountryCode(propiedades.getProperty(_CTE_COUNTRY));

		CenRqHeaderData stHeader = new CenRqHeaderData(conn, usuario, userProfile, userLanguage, userCountry);
		return stHeader;
	}

	/**
	 * Reads data send in HTTP POST This can contain XML data or a list of codes
	 * and parameters of the interface or a text according to the previous cases
	 * 
	 * @param req
	 *            The request
	 * @param fixedParams
	 *            The fixed input parameters for the interface
	 * @param lstInputArgs
	 *            The list of the input values of the interface
	 * @throws CenBusinessRuleException
	 * @return boo_isTypeXml boolean which specifies if input is xml
	 */
	private static boolean extractRequestParameters(HttpServletRequest req, HashMap fixedParams, List lstInputArgs,
			ResourceBundle errorBundle) throws CenBusinessRuleException {

		// Stays false in parameter mode, so that mode answers in plain text unless XmlOut is "1".
		boolean boo_isTypeXml = false;

		String inputText = "";

		// Reads the whole body first; every body line is also appended to lstInputArgs here.
		inputText = readInterfaceData(req, lstInputArgs, errorBundle);

		// The input carries the credentials, so only its length is logged
		Log.getInstance().trace("Salida" + inputText.length());

		// Did you send only the id of the interface?
		if (req.getParameter(_PARAM_INTERFASE_ID) != null || req.getParameter(_PARAM_INTERFASE_CODE) != null) {

			// Get parameters
			Enumeration parametros = req.getParameterNames();
			String[] fixedNames = { _PARAM_INTERFASE_ID, _PARAM_INTERFASE_CODE, _PARAM_USER, _PARAM_PASSWORD,
					_PARAM_OUTPUT_FORMAT, _PARAM_USE_ERROR_CODES };

			// Start traversing parameters
			while (parametros.hasMoreElements()) {

				// Get the name of the parameter
				String nameParameter = (String) parametros.nextElement();
				// Only these six names are copied into fixedParams. In this mode every body line
				// read earlier stays an input value for the interface.
				for (int iName = 0; iName < fixedNames.length; iName++)
					if (nameParameter.equalsIgnoreCase(fixedNames[iName]))
						fixedParams.put(fixedNames[iName], req.getParameter(nameParameter));
			}
		} else {

			// Calculated that XML are defined To return, go in to get
			// parameters sent
			if (inputText.startsWith(_PREFIX_ERROR_CODES) || inputText.startsWith(_PREFIX_NO_ERROR_CODES)) {

				boo_isTypeXml = false;

				// Line 1 is the prefix plus the user, line 2 the password and line 3 the interface
				// code. With fewer than three lines get() throws IndexOutOfBoundsException, which
				// the generic catch in doPost reports.
				String userLogin = (String) lstInputArgs.get(0);
				// Drops the two-character prefix, e.g. "%%user1" becomes "user1".
				userLogin = userLogin.substring(2);
				fixedParams.put(_PARAM_USER, userLogin);
				fixedParams.put(_PARAM_PASSWORD, lstInputArgs.get(1));
				fixedParams.put(_PARAM_INTERFASE_CODE, lstInputArgs.get(2));

				// Each remove(0) shifts the list, so three calls drop the first three lines and
				// leave only the input values.
				lstInputArgs.remove(0);
				lstInputArgs.remove(0);
				lstInputArgs.remove(0);

				// "%%" turns error codes on and "$$" turns them off; doPost reads this flag back.
				if (inputText.startsWith(_PREFIX_ERROR_CODES))
					fixedParams.put(_PARAM_USE_ERROR_CODES, _USE_ERROR_CODES);
				else
					fixedParams.put(_PARAM_USE_ERROR_CODES, _NOT_USE_ERROR_CODES);

				// A short list is only traced, never rejected.
				if (lstInputArgs.size() < 4) {
					Log.getInstance().trace("Arguments with number of lines" + lstInputArgs.size());
				}

			} else {

				// Any body not starting with a prefix is taken as XML, including an empty one.
				boo_isTypeXml = true;

				if (inputText.trim().length() == 0) {

					// With an empty body the whole URL-decoded query string must be the XML
					// document. Without either, MissingMandatoryParameters is raised.
					String queryString = req.getQueryString();
					if (queryString == null || queryString.trim().length() == 0) {

						Log.getInstance().trace("No input to interface listener");
						throw new CenBusinessRuleException(-100, _ERROR_PARAMETERS,
								errorBundle.getString(_ERROR_PARAMETERS));
					}
					// Decodify parameter
					inputText = URLDecoder.decode(queryString);

					// Max length for error description. By default unlimited
					// length
					fixedParams.put(_PARAM_MAXSIZE_EXTENDED_ERROR, new Integer(1500));
				}
				// The limit just set applies only to query-string XML; body XML leaves the
				// extended error uncapped.
				extractRequestParametersXml(inputText, fixedParams, lstInputArgs, errorBundle);
			}
		}
		return boo_isTypeXml;
	}

	/**
	 * Process XML request data and extracts parameters send with the XML
	 * throwing an exception if unable to find the correct format
	 * 
	 * @param fixedParams
	 *            The fixed input parametes for the interface
	 * @param lstInputArgs
	 *            The list of input values of the interface
	 * @throws CenBusinessRuleException
	 */
	private static void extractRequestParametersXml(String inputData, HashMap fixedParams, List lstInputArgs,
			ResourceBundle errorBundle) throws CenBusinessRuleException {

		HttpInterfaceListenerRequestDOMImpl rqInterfaceListenerXML = null;
		IHttpInterfaceListenerRequest.ParamList rqParamList = null;
		IHttpInterfaceListenerRequest.ParamList.Param rqParamNode = null;
		int iIndexParam = 0;

		try {
			// Errors are mapped to code -100. Missing fields and an invalid request report
			// MissingMandatoryParameters, and a bad value format reports CorruptedData.
			rqInterfaceListenerXML = new HttpInterfaceListenerRequestDOMImpl(DOMHelper.stringToDOM(inputData));

			// Validate mandatory fields
			rqInterfaceListenerXML.validateMandatoryFields();

			// Get parameters
			if (rqInterfaceListenerXML.getIdInterface() != null)
				fixedParams.put(_PARAM_INTERFASE_ID, rqInterfaceListenerXML.getIdInterface());
			// Only fields present in the XML are stored, so absent ones stay missing and are
			// caught later by login or getInterfaseId.
			if (rqInterfaceListenerXML.getCodInterface() != null)
				fixedParams.put(_PARAM_INTERFASE_CODE, rqInterfaceListenerXML.getCodInterface());
			if (rqInterfaceListenerXML.getUserName() != null)
				fixedParams.put(_PARAM_USER, rqInterfaceListenerXML.getUserName());
			if (rqInterfaceListenerXML.getPassword() != null)
				fixedParams.put(_PARAM_PASSWORD, rqInterfaceListenerXML.getPassword());
			if (rqInterfaceListenerXML.getXmlOut() != null)
				fixedParams.put(_PARAM_OUTPUT_FORMAT, rqInterfaceListenerXML.getXmlOut());

			// Get input values
			rqParamList = rqInterfaceListenerXML.getParamList();

			// The raw body lines added by readInterfaceData are discarded, so only the XML param
			// values reach the interface.
			lstInputArgs.clear();
			final int PARAMCOUNT = rqParamList.getParamCount();
			for (iIndexParam = 0; iIndexParam < PARAMCOUNT; iIndexParam++) {
				rqParamNode = rqParamList.getParam(iIndexParam);
				lstInputArgs.add(rqParamNode.getValue());
			}

		} catch (MissingMandatoryFieldException mex) {
			Log.getInstance().trace("Catch Exception:" + Exception_helper.getStackTrace(mex));
			throw new CenBusinessRuleException(-100, _ERROR_PARAMETERS, errorBundle.getString(_ERROR_PARAMETERS),
					mex.toString());
		} catch (InvalidRequest iex) {
			Log.getInstance().trace("Catch Exception:" + Exception_helper.getStackTrace(iex));
			throw new CenBusinessRuleException(-100, _ERROR_PARAMETERS, errorBundle.getString(_ERROR_PARAMETERS),
					iex.toString());
		} catch (InvalidValueFormatException iex) {
			Log.getInstance().trace("Catch Exception:" + Exception_helper.getStackTrace(iex));
			throw new CenBusinessRuleException(-100, _CORRUPTED_DATA, errorBundle.getString(_CORRUPTED_DATA),
					iex.toString());
		}
	}

	/**
	 * Returns long with the value of the interface id defined in input
	 * parameter as IdInterface or as an interface code defined in input
	 * parameter as CodInterface. Throws an exception if interface don't exist
	 * in base data
	 * 
	 * @param fixedParams
	 *            The fixed input parameters for the interface
	 * @throws CenBusinessRuleException
	 * @return idInterfaceId the id of the interface or interface code
	 */
	private static long getInterfaseId(HashMap fixedParams, CenRqHeaderData stHeader, ResourceBundle errorBundle)
			throws CenBusinessRuleException {

		long lInterfaceId = 0;
		String szInterfaceId = null;

		// Does user has defined the id of the interface or interface code
		if (fixedParams.get(_PARAM_INTERFASE_ID) != null) {
			szInterfaceId = (String) fixedParams.get(_PARAM_INTERFASE_ID);

			// Can you get a Long value from interface code ?
			try {
				// A numeric id is used only if readInterfaceAndCheckIsActive accepts it. Its
				// business exception propagates without trying CodInterface; only a non-numeric id
				// falls back to the code.
				lInterfaceId = Long.parseLong(szInterfaceId.trim());
				// Check if the specified Id interface exists and is active
				CenBdiInterfaceLaunchHelper.readInterfaceAndCheckIsActive(stHeader, lInterfaceId, errorBundle);
			} catch (NumberFormatException nex) {

				// If code no value, look at that code is present
				if (fixedParams.get(_PARAM_INTERFASE_CODE) == null) {
					Log.getInstance().trace("No valid interface id or interface code");
					throw new CenBusinessRuleException(-100, _ERROR_PARAMETERS,
							errorBundle.getString(_ERROR_PARAMETERS));
				}
				// Check if the specified code interface exists and is active
				lInterfaceId = CenBdiInterfaceLaunchHelper.readInterfaceAndCheckIsActive(stHeader,
						(String) fixedParams.get(_PARAM_INTERFASE_CODE), errorBundle);
			}
		} else {
			// If code no value, look at that code is present
			if (fixedParams.get(_PARAM_INTERFASE_CODE) == null) {
				Log.getInstance().trace("No interface id or interface code");
				throw new CenBusinessRuleException(-100, _ERROR_PARAMETERS, errorBundle.getString(_ERROR_PARAMETERS));
			}

			// Check if the specified code interface exists and is active
			lInterfaceId = CenBdiInterfaceLaunchHelper.readInterfaceAndCheckIsActive(stHeader,
					(String) fixedParams.get(_PARAM_INTERFASE_CODE), errorBundle);
		}

		return lInterfaceId;

	}

	/**
	 * Reads data send in HTTP POST This can contain XML data or a list of codes
	 * and parameters of the interface or a text according to the previous cases
	 * 
	 * @param req
	 *            The request
	 * @param lstInputLines
	 *            The list of lines readed you send
	 * @throws CenBusinessRuleException
	 * @return inputData receives input data in String format
	 */
	private static String readInterfaceData(HttpServletRequest req, List lstInputLines, ResourceBundle errorBundle)
			throws CenBusinessRuleException {

		String linea = null;
		StringBuffer inputData = new StringBuffer(20);
		LineNumberReader lread = null;

		try {

			// A length of zero or below, including -1 when unknown, skips the body: nothing is
			// read and no lines are added.
			int sizeBody = req.getContentLength();
			if (sizeBody <= 0)
				return "";

			// Read information sent, and all lines concatenated
			lread = new LineNumberReader(new InputStreamReader(req.getInputStream()));

			// Lines are stored without terminators, so the joined text starts with the first line
			// and the prefix check sees that line's first two characters.
			for (linea = lread.readLine(); linea != null; linea = lread.readLine()) {
				lstInputLines.add(linea);
				inputData.append(linea);
			}
			lread.close();
		} catch (IOException ioex) {
			Log.getInstance().error("Error reading interface listener input string:" + Exception_helper.getStackTrace(ioex));
			throw new CenBusinessRuleException(-100, _ERROR_PARAMETERS, errorBundle.getString(_ERROR_PARAMETERS),
					ioex.toString());
		}

		return inputData.toString();
	}

	/**
	 * Prints correct output of interface execution according to the type of
	 * output specified in operation mode
	 * 
	 * @param res
	 *            The response
	 * @param boo_isTypeXml
	 *            boolean which specifies if is must print output in XML
	 * @param boo_useErrorCodes
	 *            boolean which specifies if is must use error codes in output
	 * @param lstValues
	 *            the list of the values of output of the interface
	 * @param lstNames
	 *            the list of the labels of output of the interface
	 * @throws CenBusinessRuleException
	 */
	private static void outputWithNoError(HttpServletResponse res, boolean boo_isTypeXml, boolean boo_useErrorCodes,
			List lstValues, List lstNames) throws CenBusinessRuleException {

		PrintWriter out = null;
		boolean showNames = false;

		try {

			if (!boo_isTypeXml) {

				out = res.getWriter();
				// Plain-text success starts with a "0" line only when error codes are on, followed
				// by one value per line. Names are never printed in this format.
				if (boo_useErrorCodes) {
					out.println(_PARAM_RETURN_CODE_NO_ERROR);
				}
				final int VALUESCOUNT = lstValues.size();
				for (int indexVal = 0; indexVal < VALUESCOUNT; indexVal++) {
					out.println(lstValues.get(indexVal));
				}
				out.flush();
				out.close();

			} else {
				// Print correct output of interface
				out = res.getWriter();

				HttpInterfaceListenerResultDOMImpl resultXml = new HttpInterfaceListenerResultDOMImpl();
				resultXml.setError(_PARAM_RETURN_CODE_NO_ERROR);

				IHttpInterfaceListenerResult.ParamList listaParamXml = new IHttpInterfaceListenerResult.ParamList();
				IHttpInterfaceListenerResult.ParamList.Param paramXml = null;

				// Start filling in the interface
				if (lstValues.size() == lstNames.size()) {
					showNames = true;
				}

				final int VALUESCOUNT = lstValues.size();
				for (int indexVal = 0; indexVal < VALUESCOUNT; indexVal++) {

					paramXml = new IHttpInterfaceListenerResult.ParamList.Param();
					if (showNames)
						paramXml.setName((String) lstNames.get(indexVal));
					paramXml.setValue((String) lstValues.get(indexVal));
					listaParamXml.addParam(paramXml);

				}

				resultXml.setParamList(listaParamXml);

				// Get response XML
				Document docum = resultXml.getDocument();
				Element elem = docum.getDocumentElement();
				// The root element goes out without the iderror and errormessage attributes, in
				// success and error replies alike.
				elem.removeAttribute(_PARAM_ATTRIBUTE_CONTENT_1);
				elem.removeAttribute(_PARAM_ATTRIBUTE_CONTENT_2);

				// Send response to client
				XMLHelper.documentToWriter(docum, out);

				out.flush();
				out.close();
			}
		} catch (IOException ioex) {
			Log.getInstance().error("Error writing interface output data:" + Exception_helper.getStackTrace(ioex));
		} catch (InvalidResult iex) {
			Log.getInstance().error("Error writing interface output data:" + Exception_helper.getStackTrace(iex));
		}
	}

	/**
	 * Print output message if any error occurs
	 * 
	 * @param res
	 *            The response
	 * @param boo_isTypeXml
	 *            boolean which specifies if is must print output in XML
	 * @param boo_useErrorCodes
	 *            boolean which specifies if is must use error codes in output
	 * @param message
	 *            Details of error which occurs in process
	 * @param extendedMessage
	 *            Extended details of error which occurs in process
	 */
	private static void outputWithError(HttpServletResponse res, boolean boo_isTypeXml, boolean boo_useErrorCodes,
			String message, String extendedMessage) {

		PrintWriter out = null;

		try {
			if (!boo_isTypeXml) {

				if (boo_useErrorCodes) {
					// Print error output of interface
					out = res.getWriter();
					// The long code is concatenated with the message without a separator, e.g.
					// code 1 with "Invalid user" prints "1Invalid user".
					out.println(_PARAM_RETURN_CODE_ERROR + message);
					if (extendedMessage != null)
						out.println(extendedMessage);

					out.flush();
					out.close();
				} else {
					// Without error codes the plain-text error becomes the
					// InterfaseErrorReponseNoCodes.htm template, loaded relative to the reports
					// URL and filled with message, extended message, date and time.
					Hashtable datos = new Hashtable(_INITIAL_CAPACITY);
					Od_Text_Analisis my_Od_Text_Analisis = new Od_Text_Analisis();

					String str_path = ConfigurationManager.getInstance().getReportsURL().toString().trim();
					Log.getInstance().error("Mensaje Error Interfases:" + message + " . Extended:" + extendedMessage);

					datos.put(_PARAM_REPORT_MESSAGE, message);
					datos.put(_PARAM_REPORT_EXTENDED_MESSAGE, extendedMessage);

					Date fecActual = new Date(System.currentTimeMillis());

					// The date is formatted as yyyy-MM-dd and the time as 24-hour HH:mm:ss, both
					// from one timestamp.
					SimpleDateFormat formatterDate = new SimpleDateFormat("yyyy-MM-dd");
					SimpleDateFormat formatterHour = new SimpleDateFormat("HH:mm:ss");

					datos.put(_PARAM_REPORT_DATE, formatterDate.format(fecActual));
					datos.put(_PARAM_REPORT_HOUR, formatterHour.format(fecActual));

					res.setContentType("text/plain");
					try {
						// Writes through an auto-flushing writer on the output stream instead of
						// getWriter. Template failures are only logged, and the writer is closed
						// either way.
						out = new PrintWriter(res.getOutputStream(), true);
						my_Od_Text_Analisis.setPathHtml(str_path);
						my_Od_Text_Analisis.interpretaFicheroRelativoUrl(_REPORT_ERROR, out, datos);
					} catch (MalformedURLException mex) {
						Log.getInstance().error(Exception_helper.getStackTrace(mex));
					} catch (Exception ex) {
						Log.getInstance().error(Exception_helper.getStackTrace(ex));
					} finally {
						out.close();
					}
				}
			} else {
				// Print error output of interface
				out = res.getWriter();

				// The XML error reply carries code 1 and the message. The extended message is
				// added only when it is non-null.
				HttpInterfaceListenerResultDOMImpl resultXml = new HttpInterfaceListenerResultDOMImpl();
				resultXml.setError(_PARAM_RETURN_CODE_ERROR);
				resultXml.setErrorMessage(message);
				if (extendedMessage != null)
					resultXml.setErrorMessageExtended(extendedMessage);

				// Get response XML
				Document docum = resultXml.getDocument();
				Element elem = docum.getDocumentElement();
				elem.removeAttribute(_PARAM_ATTRIBUTE_CONTENT_1);
				elem.removeAttribute(_PARAM_ATTRIBUTE_CONTENT_2);

				// Send response to client
				XMLHelper.documentToWriter(docum, out);

				out.flush();
				out.close();

			}
		} catch (IOException ioex) {
			Log.getInstance().error("Error writing interface output data:" + Exception_helper.getStackTrace(ioex));
		} catch (InvalidResult iex) {
			Log.getInstance().error("Error writing interface output data:" + Exception_helper.getStackTrace(iex));
		}
	}

}
