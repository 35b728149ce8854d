package com.cydenex.ocen.mam.common.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtTablaDescriptor;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDynamicQueryNoDataFoundException;
import com.cydenex.ocen.util.CenDynamicQueryTimeOutException;
import com.cydenex.ocen.util.CenDynamicQueryTooManyRowsException;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.domain.gcqs.NameNotFoundException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Static helpers that run query-system calls through GcqsQuerySystem and look up codes,
 * descriptions and formulas in views through DynamicQueryObject. No state is kept between calls,
 * and every method works on the connection it is given.
 */
public class CenMamVerifications {
	/**
	 * Properties file read by the callQuerySystem overload that takes no user data. The UserId and
	 * ProfileId entries in it must parse as long.
	 */
	private static final String _SZFILEPROPERTIESDOC = "ocen.medioambiente.DocQuerySystemCall.properties";
	private static final String _CTE_DB_PROFILE_USER_NAME = "UserName";
	private static final String _CTE_DB_PROFILE_LANGUAGE = "LanguageCode";
	private static final String _CTE_DB_PROFILE_COUNTRY = "CountryCode";
	private static final String _CTE_DB_PROFILE_USER_ID = "UserId";
	private static final String _CTE_DB_PROFILE_PROFILE_ID = "ProfileId";

	/**
	 * Doubles the single quotes of a value placed inside a quoted SQL literal.
	 */
	private static String escapeLiteral(String strValue) {
		// For example O'Neil becomes O''Neil, so the value stays a single literal inside the
		// quotes. A null value is returned as null.
		return strValue == null ? null : strValue.replace("'", "''");
	}

	/**
	 * This method will construct the arguments to be used in the query system
	 * call. It will then launch the query system call and will return the
	 * results in a vector of vector of row objects.
	 * 
	 * @param obQueryValue
	 *            Arguments of each query
	 * @param strMethodName
	 *            Name of query system call
	 * @param strUserName
	 *            Name of user
	 * @param strLanguage
	 *            Language
	 * @param strCountry
	 *            Country
	 * @param loUserId
	 *            User id
	 * @param loProfileId
	 *            Profile id
	 * @param resourceBundle
	 *            Resource bundle
	 * @param conn
	 *            Conexion opened to BD
	 * @return Vector with the rows of each query
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws GcqsQuerySystemException
	 */

	public static Vector callQuerySystem(Object[][] obQueryValue, String strMethodName, String strUserName,
			String strLanguage, String strCountry, long loUserId, long loProfileId, ResourceBundle resourceBundle,
			java.sql.Connection conn)
			throws SQLException, InvalidRequest, GcqsQuerySystemException {
		String[] obj = null; // Array of returned objects
		String strElementNull = "0";// If the value passed in the querey
									// values is null then we will set
									// the value to 0
		Vector vec_Results = null;
		Vector vec_ArgumentsValues = null;
		Vector vec_Matriz = null;
		GcqsQuerySystem querySystem = null;

		// Initialize vectors
		vec_ArgumentsValues = new Vector();
		try {
			// Loop through the objects and get the values
			int inNumberOfQuerys = obQueryValue.length;
			// The arguments of each query are loaded into the vector one by
			// one
			for (int i = 0; i < inNumberOfQuerys; i++) {
				// Argument rules shared by the callQuerySystem overloads. A null query row becomes
				// the single argument "0". A String[] element is passed as the array itself, and
				// any other element is passed as its toString(). For example {null, {"A", 5}}
				// gives [["0"], ["A", "5"]].
				int nElementsQuery = 1;
				Vector vec_ArgumentsForQuery = null;

				if (obQueryValue[i] == null) {
					vec_ArgumentsForQuery = new Vector(nElementsQuery);
					vec_ArgumentsForQuery.addElement(strElementNull);
				} else {
					nElementsQuery = obQueryValue[i].length;
					vec_ArgumentsForQuery = new Vector(nElementsQuery);
					// Construct parameters needed by the query system call
					for (int j = 0; j < nElementsQuery; j++) {
						try {
							// Casting null to String[] succeeds, so a null element is added as
							// null and never reaches toString().
							obj = (String[]) obQueryValue[i][j];
							vec_ArgumentsForQuery.addElement(obj);
						} catch (ClassCastException e) {
							// Reached for String, Integer and every other non-array value, since
							// only a String[] passes the cast above.
							vec_ArgumentsForQuery.addElement(obQueryValue[i][j].toString());
						}
					}
				}
				// There is one argument vector per query, in the same order as obQueryValue, and
				// all of them go to the query system in one call.
				vec_ArgumentsValues.addElement(vec_ArgumentsForQuery);
			}
			// Launch query
			querySystem = new GcqsQuerySystem(strMethodName, vec_ArgumentsValues, loUserId, strUserName, loProfileId,
					strLanguage, strCountry);

			// The connection is set before execute(). It belongs to the caller and is not closed
			// here; only the statements are.
			querySystem.setConnection(conn);

			// Obtain executed querys results to object arrary
			querySystem.execute();

			vec_Results = querySystem.getResults();

			// Get the results of the query system
			// The query system can execute more than one command so we have to
			// retrive the results for each query execute
			int int_vecResultsSize = vec_Results.size();
			// Each result entry is a Vector whose element 0 is the query name and element 1 its
			// ResultSet. The output keeps the same order, with one row vector per result.
			vec_Matriz = new Vector(int_vecResultsSize);
			for (int i = 0; i < int_vecResultsSize; i++) {
				Vector vec_Aux = (Vector) vec_Results.elementAt(i);
				ResultSet rs = (ResultSet) vec_Aux.elementAt(1); // Result set
																	// of the
																	// query
																	// [0]
																	// containes
																	// the
																	// name of
																	// the query
				Vector vec_rowData = new Vector();// Vector para almacenar cada
													// uno de los
													// resultados de las row de
													// la query.
				ResultSetMetaData rsmd = rs.getMetaData();
				int int_nColumn = rsmd.getColumnCount();
				Object[] obj_row = new Object[int_nColumn];
				// Making a copy of the result data set needed because when we
				// close the result set the content is not available until the
				// connection is closed
				while (rs.next()) {
					// A new array is needed for each row because the vector stores references;
					// reusing one array would leave every entry holding the last row's values.
					// JDBC columns are 1-based, so with 3 columns getObject(1..3) fills
					// obj_row[0..2].
					obj_row = new Object[int_nColumn];
					for (int j = 1; j <= int_nColumn; j++) {
						obj_row[j - 1] = rs.getObject(j);
					}
					vec_rowData.addElement(obj_row);
				}
				// Each ResultSet is closed as soon as it has been copied, and the copied rows stay
				// usable afterwards.
				rs.close();

				vec_Matriz.addElement(vec_rowData);
			}

		} finally {
			if (querySystem != null) {
				// Runs on success and on failure, so the statements opened by execute() are
				// released even when reading a ResultSet throws.
				querySystem.closeStatements();
			}
		}
		// The shape is a Vector of results, each a Vector of Object[] rows. A query with no rows
		// gives an empty row vector, not null.
		return vec_Matriz;
	}

	/**
	 * This method will construct the arguments to be used in the query system
	 * call. It will then launch the query system call and will return the
	 * results in a vector of vector of row objects. The user data is read from
	 * the properties file.
	 * 
	 * @param obQueryValue
	 *            Arguments of each query
	 * @param strMethodName
	 *            Name of query system call
	 * @param strServletName
	 *            Name of servlet
	 * @param conn
	 *            Conexion opened to BD
	 * @return Vector with the rows of each query
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws GcqsQuerySystemException
	 */

	public static Vector callQuerySystem(Object[][] obQueryValue, String strMethodName, String strServletName,
			java.sql.Connection conn)
			throws SQLException, InvalidRequest, GcqsQuerySystemException {
		String strUserName = null;
		String strLanguage = null;
		String strCountry = null;
		long loUserId = 0;
		long loProfileId = 0;
		ResourceBundle resourceBundle = null;

		// Language, country, user and profile come from the properties file instead of a request,
		// so every caller of this overload runs as the same configured user.
		PropertiesLoader propertiesLoader = PropertiesLoader.getInstance();
		Properties propiedades = propertiesLoader.getProperties(_SZFILEPROPERTIESDOC);
		strLanguage = propiedades.getProperty(_CTE_DB_PROFILE_LANGUAGE);
		strCountry = propiedades.getProperty(_CTE_DB_PROFILE_COUNTRY);
		strUserName = propiedades.getProperty(_CTE_DB_PROFILE_USER_NAME);
		// Long.parseLong throws NumberFormatException when UserId or ProfileId is missing or not
		// numeric, and the query is then never launched.
		loUserId = Long.parseLong(propiedades.getProperty(_CTE_DB_PROFILE_USER_ID));
		loProfileId = Long.parseLong(propiedades.getProperty(_CTE_DB_PROFILE_PROFILE_ID));
		// The bundle locale is built from the same LanguageCode and CountryCode that are passed to
		// the query system.
		resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenMamResourceBundle",
				(new Locale(strLanguage, strCountry)));
		return callQuerySystem(obQueryValue, strMethodName, strUserName, strLanguage, strCountry, loUserId, loProfileId,
				resourceBundle, conn);
	}

	/**
	 * This method will construct the arguments to be used in the query system
	 * call. It will then launch the query system call and will return the
	 * results in a vector of vector of row objects.
	 * 
	 * @param obQueryValue
	 *            Arguments of each query, each one an Object array
	 * @param strMethodName
	 *            Name of query system call
	 * @param strUserName
	 *            Name of user
	 * @param strLanguage
	 *            Language
	 * @param strCountry
	 *            Country
	 * @param loUserId
	 *            User id
	 * @param loProfileId
	 *            Profile id
	 * @param resourceBundle
	 *            Resource bundle
	 * @param conn
	 *            Conexion opened to BD
	 * @return Vector with the rows of each query
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws GcqsQuerySystemException
	 */

	public static Vector callQuerySystem(Object[] obQueryValue, String strMethodName, String strUserName,
			String strLanguage, String strCountry, long loUserId, long loProfileId, ResourceBundle resourceBundle,
			Connection conn)
			throws SQLException, InvalidRequest, GcqsQuerySystemException {
		String[] obj = null; // Array of returned objects
		String strElementNull = "0";// If the value passed in the querey
									// values is null then we will set
									// the value to 0
		Vector vec_Results = null;
		Vector vec_ArgumentsValues = null;
		Vector vec_Matriz = null;
		GcqsQuerySystem querySystem = null;

		// Initialize vectors
		vec_ArgumentsValues = new Vector();
		try {
			// Loop through the objects and get the values
			int inNumberOfQuerys = obQueryValue.length;
			// The arguments of each query are loaded into the vector one by
			// one
			for (int i = 0; i < inNumberOfQuerys; i++) {
				int nElementsQuery = 1;
				Vector vec_ArgumentsForQuery = null;

				if (obQueryValue[i] == null) {
					vec_ArgumentsForQuery = new Vector(nElementsQuery);
					vec_ArgumentsForQuery.addElement(strElementNull);
				} else {
					// Each non-null entry must itself be an Object[]. Anything else fails this
					// cast, which sits outside the ClassCastException handler below. A String[]
					// entry is accepted, and its String elements then go through toString().
					nElementsQuery = ((Object[]) obQueryValue[i]).length;
					vec_ArgumentsForQuery = new Vector(nElementsQuery);
					// Construct parameters needed by the query system call
					for (int j = 0; j < nElementsQuery; j++) {
						try {
							obj = (String[]) ((Object[]) obQueryValue[i])[j];
							vec_ArgumentsForQuery.addElement(obj);
						} catch (ClassCastException e) {
							vec_ArgumentsForQuery.addElement(((Object[]) obQueryValue[i])[j].toString());
						}
					}
				}
				vec_ArgumentsValues.addElement(vec_ArgumentsForQuery);
			}

			// Launch query
			querySystem = new GcqsQuerySystem(strMethodName, vec_ArgumentsValues, loUserId, strUserName, loProfileId,
					strLanguage, strCountry);

			querySystem.setConnection(conn);

			// Get the results of the query system
			querySystem.execute();

			vec_Results = querySystem.getResults();

			// Get the results of the query system
			// The query system can execute more than one command so we have to
			// retrive the results for each query execute
			int int_vecResultsSize = vec_Results.size();
			vec_Matriz = new Vector(int_vecResultsSize);
			for (int i = 0; i < int_vecResultsSize; i++) {
				Vector vec_Aux = (Vector) vec_Results.elementAt(i);
				ResultSet rs = (ResultSet) vec_Aux.elementAt(1); // Result set of
																	// the query
																	// [0]
																	// containes
																	// the
																	// name of
																	// the query
				Vector vec_rowData = new Vector();// Vector para almacenar cada
													// uno de los resultados de
													// las row de la query.
				ResultSetMetaData rsmd = rs.getMetaData();
				int int_nColumn = rsmd.getColumnCount();
				Object[] obj_row = new Object[int_nColumn];
				// Making a copy of the result data set needed because when we
				// close the result set the content is not available until the
				// connection is closed
				while (rs.next()) {
					obj_row = new Object[int_nColumn];
					for (int j = 1; j <= int_nColumn; j++) {
						obj_row[j - 1] = rs.getObject(j);
					}
					vec_rowData.addElement(obj_row);
				}
				rs.close();

				vec_Matriz.addElement(vec_rowData);
			}
		} catch (SQLException ex) {
			throw ex;
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} finally {
			try {
				if (querySystem != null) {
					querySystem.closeStatements();
				}
			} catch (SQLException ex) {
				throw ex;
			}
		}
		return vec_Matriz;
	}

	/**
	 * This method will construct the arguments to be used in the query system
	 * call. It will then launch the query system call and will return the
	 * results in a vector of vector of row objects. The user data is taken from
	 * the request.
	 * 
	 * @param _obQueryValue
	 *            Arguments of each query
	 * @param _strMethodName
	 *            Name of query system call
	 * @param _request
	 *            Request with the user, profile, language and country
	 * @param _resourceBundle
	 *            Resource bundle
	 * @param _conn
	 *            Conexion opened to BD
	 * @return Vector with the rows of each query
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws GcqsQuerySystemException
	 */

	public static Vector callQuerySystem(Object[][] _obQueryValue, String _strMethodName, Request _request,
			ResourceBundle _resourceBundle, java.sql.Connection _conn)
			throws SQLException, InvalidRequest, GcqsQuerySystemException {
		// All five user values come from the request. A null user, language, country or profile
		// throws NullPointerException before any query runs.
		String strUserName = _request.getUser().getName();
		String strLanguage = _request.getLanguage().getLanguageCode();
		String strCountry = _request.getCountry().getCountryCode();
		long loUserId = _request.getUser().getId();
		long loProfileId = _request.getProfile().getId();
		return callQuerySystem(_obQueryValue, _strMethodName, strUserName, strLanguage, strCountry, loUserId, loProfileId,
				_resourceBundle, _conn);
	}

	/**
	 * This method will construct the arguments to be used in the query system
	 * call. It will then launch the query system call and will return the
	 * results in a vector of vector of row objects.
	 * 
	 * @param obQueryValue
	 *            Arguments of each query
	 * @param strMethodName
	 *            Name of query system call
	 * @param object
	 *            Execute object with the request and the bundle
	 * @param conn
	 *            Conexion opened to BD
	 * @return Vector with the rows of each query
	 * @throws CenBusinessRuleException
	 */

	public static Vector callQuerySystem(Object[][] obQueryValue, String strMethodName, ExecuteObject object,
			java.sql.Connection conn) throws CenBusinessRuleException {
		String[] obj = null; // Array of returned objects
		// This is read before the try, so a null obQueryValue throws NullPointerException instead
		// of a CenBusinessRuleException.
		int inNumberOfQuerys = obQueryValue.length;
		String strElementNull = "0";// If the value passed in the querey
									// values is null then we will set
									// the value to 0
		Vector vec_Results = null;
		Vector vec_ArgumentsValues = null;
		Vector vec_Matriz = null;
		GcqsQuerySystem querySystem = null;

		// Initialize vectors
		vec_ArgumentsValues = new Vector();
		try {
			// Loop through the objects and get the values
			String strUserName = object.getRequest().getUser().getName();
			String strLanguage = object.getRequest().getLanguage().getLanguageCode();
			String strCountry = object.getRequest().getCountry().getCountryCode();
			long loUserId = object.getRequest().getUser().getId();
			long loProfileId = object.getRequest().getProfile().getId();
			for (int i = 0; i < inNumberOfQuerys; i++) {
				int nElementsQuery = 1;
				Vector vec_ArgumentsForQuery = null;

				if (obQueryValue[i] == null) {
					vec_ArgumentsForQuery = new Vector(nElementsQuery);
					vec_ArgumentsForQuery.addElement(strElementNull);
				} else {
					nElementsQuery = obQueryValue[i].length;
					vec_ArgumentsForQuery = new Vector(nElementsQuery);
					// Construct parameters needed by the query system call
					for (int j = 0; j < nElementsQuery; j++) {
						try {
							obj = (String[]) obQueryValue[i][j];
							vec_ArgumentsForQuery.addElement(obj);
						} catch (ClassCastException e) {
							vec_ArgumentsForQuery.addElement(obQueryValue[i][j].toString());
						}
					}
				}
				vec_ArgumentsValues.addElement(vec_ArgumentsForQuery);
			}

			// Launch query
			querySystem = new GcqsQuerySystem(strMethodName, vec_ArgumentsValues, loUserId, strUserName, loProfileId,
					strLanguage, strCountry);

			querySystem.setConnection(conn);

			// Get the results of the query system
			querySystem.execute();

			vec_Results = querySystem.getResults();

			// Get the results of the query system
			// The query system can execute more than one command so we have to
			// retrive the results for each query execute
			int int_vecResultsSize = vec_Results.size();
			vec_Matriz = new Vector(int_vecResultsSize);
			for (int i = 0; i < int_vecResultsSize; i++) {
				Vector vec_Aux = (Vector) vec_Results.elementAt(i);
				ResultSet rs = (ResultSet) vec_Aux.elementAt(1); // Result set of
																	// the query
																	// [0]
																	// containes
																	// the
																	// name of
																	// the query
				Vector vec_rowData = new Vector();// Vector para almacenar cada
													// uno de los resultados de
													// las row de la query.
				ResultSetMetaData rsmd = rs.getMetaData();
				int int_nColumn = rsmd.getColumnCount();
				Object[] obj_row = new Object[int_nColumn];
				// Making a copy of the result data set needed because when we
				// close the result set the content is not available until the
				// connection is closed
				while (rs.next()) {
					obj_row = new Object[int_nColumn];
					for (int j = 1; j <= int_nColumn; j++) {
						obj_row[j - 1] = rs.getObject(j);
					}
					vec_rowData.addElement(obj_row);
				}
				rs.close();

				vec_Matriz.addElement(vec_rowData);
			}
		} catch (SQLException e) {
			// Every other checked failure is reported as the same business error: code -100, with the
			// bundle text ErrorCallingQuerySystem in both message fields. The original exception
			// is not passed on.
			throw new CenBusinessRuleException(-100, object.getBundleValue("ErrorCallingQuerySystem"),
					object.getBundleValue("ErrorCallingQuerySystem"));
		} catch (InvalidRequest e) {
			throw new CenBusinessRuleException(-100, object.getBundleValue("ErrorCallingQuerySystem"),
					object.getBundleValue("ErrorCallingQuerySystem"));
		} catch (NameNotFoundException e) {
			// A query method that is not installed gives no result (null), as it always did; the
			// callers check for null and skip their step.
			return null;
		} catch (GcqsQuerySystemException e) {
			throw new CenBusinessRuleException(-100, object.getBundleValue("ErrorCallingQuerySystem"),
					object.getBundleValue("ErrorCallingQuerySystem"));
		} finally {
			try {
				if (querySystem != null) {
					querySystem.closeStatements();
				}
			} catch (SQLException ex) {
				throw new CenBusinessRuleException(-100, object.getBundleValue("ErrorCallingQuerySystem"),
						object.getBundleValue("ErrorCallingQuerySystem"));
			}
		}
		return vec_Matriz;
	}

	/**
	 * Launches the query system call with a single value and checks that every
	 * query finds data.
	 * 
	 * @param obFindValue
	 *            Value used to launch the query system
	 * @param strMethodName
	 *            Name of query system call
	 * @param strUserName
	 *            Name of user
	 * @param strLanguage
	 *            Language
	 * @param strCountry
	 *            Country
	 * @param loUserId
	 *            User id
	 * @param loProfileId
	 *            Profile id
	 * @param resourceBundle
	 *            Resource bundle
	 * @param conn
	 *            Conexion opened to BD
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws InvalidResult
	 * @throws MissingMandatoryFieldException
	 * @throws InvalidValueFormatException
	 * @throws GcqsQuerySystemException
	 * @throws DeviceException
	 */

	public static void VerifyViews(Object obFindValue, String strMethodName, String strUserName, String strLanguage,
			String strCountry, long loUserId, long loProfileId, ResourceBundle resourceBundle, java.sql.Connection conn)
			throws CenBusinessRuleException, SQLException, InvalidRequest, InvalidResult, MissingMandatoryFieldException,
			InvalidValueFormatException, GcqsQuerySystemException, DeviceException {
		// The single value is wrapped in a 1x1 array and passed both as the query arguments and as
		// arr_Input, so its one query is always checked. It must not be null, because
		// callVerifyViews calls toString() on each element.
		Object[][] arr_Input = new Object[1][1];
		arr_Input[0][0] = obFindValue;
		callVerifyViews(arr_Input, strMethodName, strUserName, strLanguage, strCountry, loUserId, loProfileId,
				resourceBundle, arr_Input, conn);
	}

	/**
	 * Launches the query system call with the given values and checks that
	 * every query finds data.
	 * 
	 * @param obFindValue
	 *            Values used to launch the query system
	 * @param strMethodName
	 *            Name of query system call
	 * @param strUserName
	 *            Name of user
	 * @param strLanguage
	 *            Language
	 * @param strCountry
	 *            Country
	 * @param loUserId
	 *            User id
	 * @param loProfileId
	 *            Profile id
	 * @param resourceBundle
	 *            Resource bundle
	 * @param conn
	 *            Conexion opened to BD
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws InvalidResult
	 * @throws MissingMandatoryFieldException
	 * @throws InvalidValueFormatException
	 * @throws GcqsQuerySystemException
	 * @throws DeviceException
	 */

	public static void VerifyViews(Object[][] obFindValue, String strMethodName, String strUserName, String strLanguage,
			String strCountry, long loUserId, long loProfileId, ResourceBundle resourceBundle, java.sql.Connection conn)
			throws CenBusinessRuleException, SQLException, InvalidRequest, InvalidResult, MissingMandatoryFieldException,
			InvalidValueFormatException, GcqsQuerySystemException, DeviceException {
		Object[][] arr_Input = (Object[][]) null;
		// The same array serves as the arguments and as arr_Input. A null row sends "0" and its
		// count is not checked; a non-null row must find data.
		arr_Input = obFindValue;
		callVerifyViews(arr_Input, strMethodName, strUserName, strLanguage, strCountry, loUserId, loProfileId,
				resourceBundle, arr_Input, conn);
	}

	/**
	 * This method will construct the arguments to be used in the query system
	 * call. It will then launch the query system call and throw an exception
	 * when the count returned by a query with input values is zero.
	 * 
	 * @param obQueryValue
	 *            Values to be used to launch query
	 * @param strMethodName
	 *            Name of query system call
	 * @param strUserName
	 *            Name of user
	 * @param strLanguage
	 *            Language
	 * @param strCountry
	 *            Country
	 * @param loUserId
	 *            User id
	 * @param loProfileId
	 *            Profile id
	 * @param resourceBundle
	 *            Resource bundle
	 * @param arr_Input
	 *            Input values; queries without input are not checked
	 * @param conn
	 *            Conexion opened to BD
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws InvalidResult
	 * @throws InvalidValueFormatException
	 * @throws MissingMandatoryFieldException
	 * @throws GcqsQuerySystemException
	 * @throws DeviceException
	 */

	public static void callVerifyViews(Object[][] obQueryValue, String strMethodName, String strUserName,
			String strLanguage, String strCountry, long loUserId, long loProfileId, ResourceBundle resourceBundle,
			Object[][] arr_Input, java.sql.Connection conn) throws CenBusinessRuleException, SQLException,
			InvalidRequest, InvalidResult, MissingMandatoryFieldException, InvalidValueFormatException,
			GcqsQuerySystemException, DeviceException {
		// This is read first, so a null obQueryValue throws NullPointerException before the query
		// system is built.
		int inNumberOfQuerys = obQueryValue.length;
		String strElementNull = "0";// If the value passed in the querey
									// values is null then we will set
									// the value to 0
		Vector vec_Results = null;
		Vector vec_ArgumentsValues = null;
		GcqsQuerySystem querySystem = null;

		// Initialize vectors
		vec_ArgumentsValues = new Vector();
		for (int i = 0; i < inNumberOfQuerys; i++) {
			int nElementsQuery = 1;
			Vector vec_ArgumentsForQuery = null;
			if (obQueryValue[i] == null) {
				vec_ArgumentsForQuery = new Vector(nElementsQuery);
				vec_ArgumentsForQuery.addElement(strElementNull);
			} else {
				nElementsQuery = obQueryValue[i].length;
				vec_ArgumentsForQuery = new Vector(nElementsQuery);
				// Construct parameters needed by the query system call
				for (int j = 0; j < nElementsQuery; j++) {
					// Unlike callQuerySystem, String[] elements are not passed as arrays here.
					// Every element goes through toString() and so must not be null.
					vec_ArgumentsForQuery.addElement(obQueryValue[i][j].toString());
				}
			}
			vec_ArgumentsValues.addElement(vec_ArgumentsForQuery);
		}

		try {
			// Launch query
			querySystem = new GcqsQuerySystem(strMethodName, vec_ArgumentsValues, loUserId, strUserName, loProfileId,
					strLanguage, strCountry);

			querySystem.setConnection(conn);

			// Get the results of the query system
			querySystem.execute();

			vec_Results = querySystem.getResults();

			// Get the results of the query system
			// The query system can execute more than one command so we have to
			// retrive the results for each query execute
			for (int i = 0; i < vec_Results.size(); i++) {
				Vector vec_Aux = (Vector) vec_Results.elementAt(i);

				String strQueryName = (String) vec_Aux.elementAt(0); // Name of
																		// the
																		// query
				ResultSet rs = (ResultSet) vec_Aux.elementAt(1); // Result set
																	// of the
																	// query
				rs.next();
				// The default of 1 lets queries without input values always pass. For a checked
				// query, the first column of the first row is taken as the count. For example,
				// with arr_Input {null, {"7"}} only the second query must return a count above 0.
				long loContador = 1;
				if (arr_Input[i] != null) {
					loContador = rs.getLong(1);
				}

				rs.close();

				// The first zero count stops the loop and later results are not examined. The
				// finally block still closes the statements.
				if (loContador == 0) {
					throw new CenBusinessRuleException(-100, resourceBundle.getString("ErrorRefreshData"),
							resourceBundle.getString("ErrorRefreshData"));
				}
			}
		} catch (GcqsQuerySystemException e) {
			throw e;
		} finally {
			querySystem.closeStatements();
		}
	}

	/**
	 * Checks whether the view has a row with the given code.
	 * 
	 * @param strNameView
	 *            Name of the view
	 * @param strCodValue
	 *            Valor buscado Sin las comillas simples
	 * @param object
	 *            Execute object
	 * @return true if a row with the code exists
	 * @throws CenBusinessRuleException
	 */
	public static boolean verifyDataDinamicView(String strNameView, String strCodValue, ExecuteObject object)
			throws CenBusinessRuleException {

		ArrayList listReg = null;
		String strSelect = null;
		RegOutBD reg = null;
		int nSize = 0;
		Long loCont = null;
		boolean booReturn = false;
		// Se forma la Select para averiguar si existe registro en la tabla
		strSelect = "SELECT COUNT(*) FROM " + strNameView + " WHERE CODIGO = '" + escapeLiteral(strCodValue) + "' ";
		try {
			listReg = new ArrayList();
			// Obtenemos la lista de objetos RegOutBD:
			listReg = DynamicQueryObject.executeTempSentence(object.getConnection(), strSelect);
			nSize = listReg.size();
			if (nSize > 0) {
				reg = (RegOutBD) listReg.get(0);
				// The first value of the single row is the count, parsed as a long. The result is
				// true only when the count is above 0.
				loCont = new Long(reg.getString());
				if (loCont != null) {
					if (loCont > 0) {
						// se encontro datos para el codigo buscado
						booReturn = true;
					}
				}
			}
		} catch (SQLException e) {

			throw new CenBusinessRuleException(-100, object.getBundleValue("ErrorCallingQuerySystem"),
					object.getBundleValue("ErrorCallingQuerySystem"));

		} catch (CenDynamicQueryTooManyRowsException e) {
			throw new CenBusinessRuleException(-100, object.getBundleValue("ErrorCallingQuerySystem"),
					object.getBundleValue("ErrorCallingQuerySystem"));
		} catch (CenDynamicQueryTimeOutException e) {
			throw new CenBusinessRuleException(-100, object.getBundleValue("ErrorCallingQuerySystem"),
					object.getBundleValue("ErrorCallingQuerySystem"));
		} catch (CenDynamicQueryNoDataFoundException ce) {
			// No row found means the code is absent, so false is returned.
			booReturn = false;
		}
		return booReturn;

	}

	/**
	 * This method obtain the formula for each row of the t_valive
	 * 
	 * @param strNameView
	 *            Name of the view
	 * @param object
	 *            Execute object
	 * 
	 * @throws CenBusinessRuleException
	 */
	public static Hashtable verifyHashFormulaDinamicView(String strNameView, ExecuteObject object)
			throws CenBusinessRuleException {
		// Delegates with the execute object's connection and bundle. See the Connection overload
		// for the map layout.
		return verifyHashFormulaDinamicView(strNameView, object.getConnection(), object.getBundle());
	}

	/**
	 * This method obtain the description for the cod in strCodValue
	 * 
	 * @param strNameView
	 *            Name of t_valive
	 * @param strCodValue
	 *            The cod for which we want the description
	 * @param object
	 *            Execute object
	 * 
	 * @throws CenBusinessRuleException
	 */
	public static String verifyDescriptionDinamicView(String strNameView, String strCodValue, ExecuteObject object)
			throws CenBusinessRuleException {
		ArrayList listReg = null;
		String strSelect = null;
		RegOutBD reg = null;
		int nSize = 0;
		String strDescripcion = null;
		String strDescripcionreturn = null;
		// Se forma la Select para averiguar si existe registro en la tabla
		strSelect = "SELECT DESCRIPCION FROM " + strNameView + " WHERE CODIGO = '" + escapeLiteral(strCodValue)
				+ "' ";
		try {
			listReg = new ArrayList();
			// Obtenemos la lista de objetos RegOutBD:
			listReg = DynamicQueryObject.executeTempSentence(object.getConnection(), strSelect);
			nSize = listReg.size();
			if (nSize > 0) {
				reg = (RegOutBD) listReg.get(0);
				strDescripcion = reg.getString();
				if (strDescripcion != null) {
					strDescripcionreturn = strDescripcion;
				}
			}
		} catch (SQLException e) {
			throw new CenBusinessRuleException(-100, object.getBundleValue("ErrorCallingQuerySystem"),
					object.getBundleValue("ErrorCallingQuerySystem"));
		} catch (CenDynamicQueryTooManyRowsException e) {
			throw new CenBusinessRuleException(-100, object.getBundleValue("ErrorCallingQuerySystem"),
					object.getBundleValue("ErrorCallingQuerySystem"));
		} catch (CenDynamicQueryTimeOutException e) {
			throw new CenBusinessRuleException(-100, object.getBundleValue("ErrorCallingQuerySystem"),
					object.getBundleValue("ErrorCallingQuerySystem"));
		} catch (CenDynamicQueryNoDataFoundException ce) {
			strDescripcionreturn = null;
		}
		return strDescripcionreturn;
	}

	public static String verifyDescriptionDinamicView(String strNameView, String strCodValue, String strCodeField,
			String strDescField, Connection conn, ResourceBundle bundle) throws CenBusinessRuleException {
		// Looks up strCodValue in column strCodeField and returns the first column of the first
		// matching row. strDescField and strCodeField go into the SQL unquoted, so they must be
		// column names of strNameView. Null is returned when nothing matches.
		ArrayList listReg = null;
		String strSelect = null;
		RegOutBD reg = null;
		int nSize = 0;
		String strDescripcion = null;
		String strDescripcionreturn = null;
		// Se forma la Select para averiguar si existe registro en la tabla
		strSelect = "SELECT " + strDescField + " FROM " + strNameView + " WHERE " + strCodeField + " = '"
				+ escapeLiteral(strCodValue) + "' ";
		try {
			listReg = new ArrayList();
			// Obtenemos la lista de objetos RegOutBD:
			listReg = DynamicQueryObject.executeTempSentence(conn, strSelect);
			nSize = listReg.size();
			if (nSize > 0) {
				reg = (RegOutBD) listReg.get(0);
				strDescripcion = reg.getString();
				if (strDescripcion != null) {
					strDescripcionreturn = strDescripcion;
				}
			}
		} catch (SQLException e) {
			throw new CenBusinessRuleException(-100, bundle.getString("ErrorCallingQuerySystem"),
					bundle.getString("ErrorCallingQuerySystem"));
		} catch (CenDynamicQueryTooManyRowsException e) {
			throw new CenBusinessRuleException(-100, bundle.getString("ErrorCallingQuerySystem"),
					bundle.getString("ErrorCallingQuerySystem"));
		} catch (CenDynamicQueryTimeOutException e) {
			throw new CenBusinessRuleException(-100, bundle.getString("ErrorCallingQuerySystem"),
					bundle.getString("ErrorCallingQuerySystem"));
		} catch (CenDynamicQueryNoDataFoundException ce) {
			strDescripcionreturn = null;
		}
		return strDescripcionreturn;
	}

	/**
	 * This method obtain the long description for the cod in strCodValue
	 * 
	 * @param strNameView
	 *            Name of t_valive
	 * @param strCodValue
	 *            The cod for which we want the description
	 * @param object
	 *            Execute object
	 * 
	 * @throws CenBusinessRuleException
	 */
	public static String verifyLongDescriptionDinamicView(String strNameView, String strCodValue, ExecuteObject object)
			throws CenBusinessRuleException {
		// Delegates with the execute object's connection and bundle.
		return verifyLongDescriptionDinamicView(strNameView, strCodValue, object.getConnection(), object.getBundle());
	}

	/**
	 * This method obtain the long description for the cod in strCodValue
	 * 
	 * @param strNameView
	 *            Name of t_valive
	 * @param strCodValue
	 *            The cod for which we want the description
	 * @param conn
	 *            Conexion a BD
	 * @param bundle
	 *            Resource bundle
	 * 
	 * @throws CenBusinessRuleException
	 */
	public static String verifyLongDescriptionDinamicView(String strNameView, String strCodValue, Connection conn,
			ResourceBundle bundle) throws CenBusinessRuleException {
		ArrayList listReg = null;
		String strSelect = null;
		RegOutBD reg = null;
		int nSize = 0;
		String strDescripcion = null;
		String strDescripcionreturn = null;
		// Se forma la Select para averiguar si existe registro en la tabla
		strSelect = "SELECT DESCRIPCION_LARGA FROM " + strNameView + " WHERE CODIGO = '" + escapeLiteral(strCodValue)
				+ "' ";
		try {
			listReg = new ArrayList();
			// Obtenemos la lista de objetos RegOutBD:
			listReg = DynamicQueryObject.executeTempSentence(conn, strSelect);
			nSize = listReg.size();
			if (nSize > 0) {
				reg = (RegOutBD) listReg.get(0);
				strDescripcion = reg.getString();
				if (strDescripcion != null) {
					strDescripcionreturn = strDescripcion;
				}
			}
		} catch (SQLException e) {
			throw new CenBusinessRuleException(-100, bundle.getString("ErrorCallingQuerySystem"),
					bundle.getString("ErrorCallingQuerySystem"));
		} catch (CenDynamicQueryTooManyRowsException e) {
			throw new CenBusinessRuleException(-100, bundle.getString("ErrorCallingQuerySystem"),
					bundle.getString("ErrorCallingQuerySystem"));
		} catch (CenDynamicQueryTimeOutException e) {
			throw new CenBusinessRuleException(-100, bundle.getString("ErrorCallingQuerySystem"),
					bundle.getString("ErrorCallingQuerySystem"));
		} catch (CenDynamicQueryNoDataFoundException ce) {
			strDescripcionreturn = null;
		}
		return strDescripcionreturn;
	}

	/**
	 * This method obtain the description for all the rows of the t_valive
	 * 
	 * @param strNameView
	 *            Name of t_valive
	 * @param object
	 *            Execute object
	 * 
	 * @throws CenBusinessRuleException
	 */
	public static Hashtable verifyHashDescriptionDinamicView(String strNameView, ExecuteObject object)
			throws CenBusinessRuleException {
		return verifyHashDescriptionDinamicView(strNameView, object.getConnection(), object.getBundle());
	}

	/**
	 * This method obtain the description for all the rows of the t_valive
	 * 
	 * @param strNameView
	 *            Name of t_valive
	 * @param conn
	 *            Conexion a BD
	 * @param bundle
	 *            Resource bundle
	 * 
	 * @throws CenBusinessRuleException
	 */
	public static Hashtable verifyHashDescriptionDinamicView(String strNameView, Connection conn, ResourceBundle bundle)
			throws CenBusinessRuleException {
		ArrayList listReg = null;
		String strSelect = null;
		RegOutBD reg = null;
		int nSize = 0;
		String strCode = null;
		String strDescripcion = null;
		String strDescripcionreturn = null;
		Hashtable result = new Hashtable();
		String sValor = null;
		// Se forma la Select para averiguar si existe registro en la tabla
		strSelect = "SELECT * FROM " + strNameView;
		try {
			listReg = new ArrayList();
			// Obtenemos la lista de objetos RegOutBD:
			listReg = DynamicQueryObject.executeTempSentence(conn, strSelect);
			nSize = listReg.size();
			for (int i = 0; i < listReg.size(); i++) {
				reg = (RegOutBD) listReg.get(i);
				// Two successive getString values per row supply the key and then the description.
				strCode = reg.getString();
				sValor = reg.getString();
				// Hashtable accepts no null values, so a null description is stored as an empty
				// string.
				if (sValor != null) {
					strDescripcion = sValor;
				} else {
					strDescripcion = "";
				}
				// A code repeated in the view overwrites the earlier entry, so the last row read
				// wins.
				result.put(strCode, strDescripcion);
			}
		} catch (SQLException e) {
			throw new CenBusinessRuleException(-100, bundle.getString("ErrorCallingQuerySystem"),
					bundle.getString("ErrorCallingQuerySystem"));
		} catch (CenDynamicQueryTooManyRowsException e) {
			throw new CenBusinessRuleException(-100, bundle.getString("ErrorCallingQuerySystem"),
					bundle.getString("ErrorCallingQuerySystem"));
		} catch (CenDynamicQueryTimeOutException e) {
			throw new CenBusinessRuleException(-100, bundle.getString("ErrorCallingQuerySystem"),
					bundle.getString("ErrorCallingQuerySystem"));
		} catch (CenDynamicQueryNoDataFoundException ce) {
			strDescripcionreturn = null;
		}
		// An empty view or no data found yields an empty Hashtable, never null.
		return result;
	}

	/**
	 * This method obtain the description (codigo) and the formula
	 * (descripcion_larga) for all the rows of the t_valive.
	 * 
	 * @param strNameView
	 *            Name of t_valive
	 * @param conn
	 *            Conexion a BD
	 * @param oBundle
	 *            Resource Bundle of the execute object
	 * 
	 * @throws CenBusinessRuleException
	 */
	public static Hashtable verifyHashFormulaDinamicView(String strNameView, Connection conn, ResourceBundle oBundle)
			throws CenBusinessRuleException {
		ArrayList listReg = null;
		String strSelect = null;
		RegOutBD reg = null;
		int nSize = 0;
		String strCode = null;
		String strDescripcion = null;
		String strDescriptionLong = null;
		String strDescripcionreturn = null;
		Hashtable result = new Hashtable();
		String sValor = null;
		// Se forma la Select para averiguar si existe registro en la tabla
		strSelect = "SELECT * FROM " + strNameView;
		try {
			listReg = new ArrayList();
			// Obtenemos la lista de objetos RegOutBD:
			listReg = DynamicQueryObject.executeTempSentence(conn, strSelect);
			nSize = listReg.size();
			for (int i = 0; i < listReg.size(); i++) {
				reg = (RegOutBD) listReg.get(i);
				// Three successive getString values are taken as code, description and formula.
				// The description is read but not stored, and the map holds code to formula.
				strCode = reg.getString();
				sValor = reg.getString();
				if (sValor != null) {
					strDescripcion = sValor;
				} else {
					strDescripcion = "";
				}
				sValor = reg.getString();
				// A null formula is stored as an empty string for the same Hashtable reason.
				if (sValor != null) {
					strDescriptionLong = sValor;
				} else {
					strDescriptionLong = "";
				}

				result.put(strCode, strDescriptionLong);
			}
		} catch (SQLException e) {
			throw new CenBusinessRuleException(-100, oBundle.getString("ErrorCallingQuerySystem"),
					oBundle.getString("ErrorCallingQuerySystem"));
		} catch (CenDynamicQueryTooManyRowsException e) {
			throw new CenBusinessRuleException(-100, oBundle.getString("ErrorCallingQuerySystem"),
					oBundle.getString("ErrorCallingQuerySystem"));
		} catch (CenDynamicQueryTimeOutException e) {
			throw new CenBusinessRuleException(-100, oBundle.getString("ErrorCallingQuerySystem"),
					oBundle.getString("ErrorCallingQuerySystem"));
		} catch (CenDynamicQueryNoDataFoundException ce) {
			strDescripcionreturn = null;
		}
		return result;
	}

	/**
	 * This method obtain the description for all the rows of the t_valive
	 * epecified in the idTab sequence id.
	 * 
	 * @param idTab
	 *            Sequence id of t_valive
	 * @param conn
	 *            Conexion a BD
	 * @param bundle
	 *            Resource Bundle
	 * 
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 */
	public static Hashtable verifyHashDescriptionView(String idTab, Connection conn, ResourceBundle bundle)
			throws CenBusinessRuleException, SQLException {
		Hashtable result = new Hashtable();

		CenbdtTablaDescriptor cenbdtTablaDescriptor = null;

		String strViewName = "";
		// When no descriptor exists for idTab, the empty Hashtable is returned and nothing is
		// logged.
		cenbdtTablaDescriptor = CenbdtTablaDescriptor.read(conn, idTab);
		if (cenbdtTablaDescriptor != null) {
			// The descriptor's object name is used as the view for the SELECT *.
			strViewName = cenbdtTablaDescriptor.getNombreObjeto();
			result = verifyHashDescriptionDinamicView(strViewName, conn, bundle);
			Log.getInstance()
					.trace("Se obtiene los valores de la vista: " + strViewName + " " + "que corresponde al IdTab: "
							+ idTab);
		}
		return result;
	}

	public static Hashtable verifyHashDescriptionDinamicView(String strNameView, String strCodValue,
			String strCodeField, String strDescField, Connection conn, ResourceBundle bundle)
			throws CenBusinessRuleException {
		// This is the filtered variant. strDescField must list the key column first and the
		// description column second, because two getString values are taken per row. For
		// idEnumerado X, verifyHashDescriptionEnum builds SELECT CODIGO, DESCRIPCION FROM
		// CENBDT_V_VALORES_ENUMERADOS WHERE TIPO = 'X' .
		ArrayList listReg = null;
		String strSelect = null;
		RegOutBD reg = null;
		int nSize = 0;
		String strCode = null;
		String strDescripcion = null;
		String strDescripcionreturn = null;
		Hashtable result = new Hashtable();
		String sValor = null;
		// Se forma la Select para averiguar si existe registro en la tabla
		strSelect = "SELECT " + strDescField + " FROM " + strNameView + " WHERE " + strCodeField + " = '"
				+ escapeLiteral(strCodValue) + "' ";
		try {
			listReg = new ArrayList();
			// Obtenemos la lista de objetos RegOutBD:
			listReg = DynamicQueryObject.executeTempSentence(conn, strSelect);
			nSize = listReg.size();
			for (int i = 0; i < listReg.size(); i++) {
				reg = (RegOutBD) listReg.get(i);
				strCode = reg.getString();
				sValor = reg.getString();
				if (sValor != null) {
					strDescripcion = sValor;
				} else {
					strDescripcion = "";
				}
				// Hashtable rejects null values, hence the empty string above. Duplicate codes
				// keep the last row.
				result.put(strCode, strDescripcion);
			}
		} catch (SQLException e) {
			throw new CenBusinessRuleException(-100, bundle.getString("ErrorCallingQuerySystem"),
					bundle.getString("ErrorCallingQuerySystem"));
		} catch (CenDynamicQueryTooManyRowsException e) {
			throw new CenBusinessRuleException(-100, bundle.getString("ErrorCallingQuerySystem"),
					bundle.getString("ErrorCallingQuerySystem"));
		} catch (CenDynamicQueryTimeOutException e) {
			throw new CenBusinessRuleException(-100, bundle.getString("ErrorCallingQuerySystem"),
					bundle.getString("ErrorCallingQuerySystem"));
		} catch (CenDynamicQueryNoDataFoundException ce) {
			strDescripcionreturn = null;
		}
		return result;
	}

	public static Hashtable verifyHashDescriptionEnum(String idEnumerado, Connection conn, ResourceBundle bundle)
			throws CenBusinessRuleException, SQLException {
		// Builds a map from code to description for the enumerated values whose TIPO equals
		// idEnumerado. An unknown type gives an empty map.
		Hashtable result = new Hashtable();
		String strViewName = "CENBDT_V_VALORES_ENUMERADOS";
		String strDescField = "CODIGO, DESCRIPCION";
		String strCodeField = "TIPO";

		result = verifyHashDescriptionDinamicView(strViewName, idEnumerado, strCodeField, strDescField, conn, bundle);

		return result;
	}
}
