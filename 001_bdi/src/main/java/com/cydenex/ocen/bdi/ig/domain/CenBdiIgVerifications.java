/*
 * Runs lookups and existence checks against the database for the bdi domain layer, and turns most
 * failures into a CenBusinessRuleException with code -100. The callQuerySystem overloads pack a
 * matrix of arguments into nested Vectors, run a named GcqsQuerySystem method on the caller's
 * connection and copy each returned ResultSet into a Vector of Object[] rows. verifyViews goes
 * through callVerifyViews, which instead reads one count per query and fails when a count is zero.
 * The verify...DinamicView methods build SQL text with the view and column names inserted as given
 * and only the code value escaped. They run it through DynamicQueryObject.executeTempSentence and
 * return a flag, one description, or a Hashtable from codes to descriptions. Several overloads
 * that take an ExecuteObject only pull the connection and bundle from it and delegate to the
 * Connection/ResourceBundle forms.
 */
package com.cydenex.ocen.bdi.ig.domain;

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
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenBdiIgVerifications {
	/**
	 * Resource bundle key of the message used as both texts of the -100 CenBusinessRuleException
	 * thrown when a query fails.
	 */
	final private static String ERROR_CALLING_QUERY_SYSTEM = "ErrorCallingQuerySystem";
	/**
	 * Stored in place of a null description so that Hashtable.put, which rejects null values,
	 * still accepts the row.
	 */
	final private static String EMPTY_STRING = "";

	public CenBdiIgVerifications() {
		super();
	}

	// Doubles single quotes so the value can be embedded safely inside a quoted SQL literal.
	private static String escapeSqlLiteral(String value) {
		// Example: O'Brien becomes O''Brien. A null value stays null, and the caller's
		// concatenation then writes it into the SQL as the text null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Runs the query-system method strMethodName with one argument Vector per row of obQueryValue.
	 * It returns one Vector per result, each holding that result's rows as Object[] arrays in
	 * column order. SQL and query-system errors are translated through CenBdiIgTreatExceptions
	 * with resourceBundle. closeStatements is called in finally whenever the query system was
	 * created.
	 */
	public static Vector callQuerySystem(Object[][] obQueryValue, String strMethodName,
			String strUserName, String strLanguage, String strCountry, long loUserId, long loProfileId,
			ResourceBundle resourceBundle, Connection conn) throws CenBusinessRuleException {
		String[] obj = null;
		int nElementsQuery = 1;
		String strElementNull = "0";
		Vector vecResults = null;
		Vector vecArgumentsValues = null;
		Vector vecArgumentsForQuery = null;
		Vector vecRowData = null;
		Vector vecMatriz = null;
		Object[] objrow = null;
		GcqsQuerySystem querySystem = null;

		vecArgumentsValues = new Vector();

		try {
			int inNumberOfQuerys = obQueryValue.length;
			for (int i = 0; i < inNumberOfQuerys; i++) {
				nElementsQuery = 1;
				vecArgumentsForQuery = null;

				// A null row still yields an argument list holding the single text "0", so
				// positions in vecArgumentsValues stay aligned with the rows of obQueryValue.
				if (obQueryValue[i] == null) {
					vecArgumentsForQuery = new Vector(nElementsQuery);
					vecArgumentsForQuery.addElement(strElementNull);
				} else {
					nElementsQuery = obQueryValue[i].length;
					vecArgumentsForQuery = new Vector(nElementsQuery);

					for (int j = 0; j < nElementsQuery; j++) {
						// String[] elements pass through unchanged, and any other element goes in
						// as its toString(), so {{"A", Integer 5}, null} becomes
						// [["A","5"],["0"]]. A null element casts to String[] without error and is
						// added as null.
						try {
							obj = (String[]) obQueryValue[i][j];
							vecArgumentsForQuery.addElement(obj);
						} catch (ClassCastException e) {
							vecArgumentsForQuery.addElement(obQueryValue[i][j].toString());
						}
					}
				}
				vecArgumentsValues.addElement(vecArgumentsForQuery);
			}

			// The call order is construct with identity and locale, setConnection, execute, then
			// getResults.
			querySystem = new GcqsQuerySystem(strMethodName, vecArgumentsValues, loUserId, strUserName, loProfileId,
					strLanguage, strCountry);
			querySystem.setConnection(conn);
			querySystem.execute();
			vecResults = querySystem.getResults();
			int intvecResultsSize = vecResults.size();
			vecMatriz = new Vector(intvecResultsSize);

			for (int i = 0; i < intvecResultsSize; i++) {
				Vector vecAux = (Vector) vecResults.elementAt(i);
				// Each result entry is itself a Vector whose element at index 1 is the ResultSet;
				// its other elements are not read here.
				ResultSet rs = (ResultSet) vecAux.elementAt(1);
				vecRowData = new Vector();
				ResultSetMetaData rsmd = rs.getMetaData();
				int intNColumn = rsmd.getColumnCount();

				objrow = new Object[intNColumn];

				while (rs.next()) {
					// A new array per row is needed because vecRowData stores references; reusing
					// one array would leave every stored row showing the last row's values.
					objrow = new Object[intNColumn];

					for (int j = 1; j <= intNColumn; j++) {
						objrow[j - 1] = rs.getObject(j);
					}
					vecRowData.addElement(objrow);
				}

				// Each ResultSet is closed once copied. An empty result still adds an empty row
				// Vector, so indexes in vecMatriz match the result order.
				rs.close();
				vecMatriz.addElement(vecRowData);

			}
		} catch (SQLException ex) {
			throw CenBdiIgTreatExceptions.getBusinessRuleException(ex, resourceBundle);
		} catch (GcqsQuerySystemException ex) {
			throw CenBdiIgTreatExceptions.getBusinessRuleException(ex, resourceBundle);
		} finally {
			// An SQLException from closeStatements is thrown from finally, which replaces any
			// exception already leaving the try block.
			try {
				if (querySystem != null) {
					querySystem.closeStatements();
				}
			} catch (SQLException ex) {
				throw CenBdiIgTreatExceptions.getBusinessRuleException(ex, resourceBundle);
			}
		}

		return vecMatriz;
	}

	/**
	 * Same flow as the Object[][] overload, but each non-null element of obQueryValue must itself
	 * be an Object[]. Any other type fails the cast at the length lookup with a ClassCastException
	 * that is not translated.
	 */
	public static Vector callQuerySystem(Object[] obQueryValue, String strMethodName,
			String strUserName, String strLanguage, String strCountry, long loUserId, long loProfileId,
			ResourceBundle resourceBundle, Connection conn) throws CenBusinessRuleException {
		String[] obj = null;
		int nElementsQuery = 1;
		String strElementNull = "0";
		Vector vecResults = null;
		Vector vecArgumentsValues = null;
		Vector vecArgumentsForQuery = null;
		Vector vecRowData = null;
		Vector vecMatriz = null;
		Object[] objRow = null;

		GcqsQuerySystem querySystem = null;

		vecArgumentsValues = new Vector();
		try {
			int inNumberOfQuerys = obQueryValue.length;
			for (int i = 0; i < inNumberOfQuerys; i++) {
				nElementsQuery = 1;
				vecArgumentsForQuery = null;

				if (obQueryValue[i] == null) {
					vecArgumentsForQuery = new Vector(nElementsQuery);
					vecArgumentsForQuery.addElement(strElementNull);
				} else {
					nElementsQuery = ((Object[]) obQueryValue[i]).length;
					vecArgumentsForQuery = new Vector(nElementsQuery);

					for (int j = 0; j < nElementsQuery; j++) {
						try {
							obj = (String[]) ((Object[]) obQueryValue[i])[j];
							vecArgumentsForQuery.addElement(obj);
						} catch (ClassCastException e) {
							vecArgumentsForQuery.addElement(((Object[]) obQueryValue[i])[j].toString());
						}
					}
				}
				vecArgumentsValues.addElement(vecArgumentsForQuery);
			}

			querySystem = new GcqsQuerySystem(strMethodName, vecArgumentsValues, loUserId, strUserName, loProfileId,
					strLanguage, strCountry);
			querySystem.setConnection(conn);
			querySystem.execute();
			vecResults = querySystem.getResults();
			int intVecResultsSize = vecResults.size();
			vecMatriz = new Vector(intVecResultsSize);

			for (int i = 0; i < intVecResultsSize; i++) {
				Vector vecAux = (Vector) vecResults.elementAt(i);
				ResultSet rs = (ResultSet) vecAux.elementAt(1);
				vecRowData = new Vector();
				ResultSetMetaData rsmd = rs.getMetaData();
				int intNColumn = rsmd.getColumnCount();
				objRow = new Object[intNColumn];

				while (rs.next()) {
					objRow = new Object[intNColumn];
					for (int j = 1; j <= intNColumn; j++) {

						objRow[j - 1] = rs.getObject(j);
					}
					vecRowData.addElement(objRow);
				}

				rs.close();
				vecMatriz.addElement(vecRowData);
			}
		} catch (SQLException ex) {
			throw CenBdiIgTreatExceptions.getBusinessRuleException(ex, resourceBundle);
		} catch (GcqsQuerySystemException ex) {
			throw CenBdiIgTreatExceptions.getBusinessRuleException(ex, resourceBundle);
		} finally {
			try {
				if (querySystem != null) {
					querySystem.closeStatements();
				}
			} catch (SQLException ex) {
				throw CenBdiIgTreatExceptions.getBusinessRuleException(ex, resourceBundle);
			}
		}

		return vecMatriz;
	}

	/**
	 * Reads user name and id, language code, country code and profile id from the request and
	 * delegates. An InvalidRequest raised while reading them propagates unchanged.
	 */
	public static Vector callQuerySystem(Object[][] obQueryValue, String strMethodName,
			Request request, ResourceBundle resourceBundle, Connection conn)
			throws CenBusinessRuleException, InvalidRequest {
		String strUserName = request.getUser().getName();
		String strLanguage = request.getLanguage().getLanguageCode();
		String strCountry = request.getCountry().getCountryCode();
		long loUserId = request.getUser().getId();
		long loProfileId = request.getProfile().getId();

		return callQuerySystem(obQueryValue, strMethodName, strUserName, strLanguage, strCountry, loUserId, loProfileId,
				resourceBundle, conn);
	}

	/**
	 * Same argument conversion and row copying as the other Object[][] overload, with the identity
	 * taken from object.getRequest() inside the try. SQLException, GcqsQuerySystemException and
	 * InvalidRequest all become a CenBusinessRuleException -100 whose message and detail both come
	 * from object.getBundleValue(ERROR_CALLING_QUERY_SYSTEM). The original exception is not kept.
	 */
	public static Vector callQuerySystem(Object[][] obQueryValue,
			String strMethodName, ExecuteObject object, Connection conn) throws CenBusinessRuleException {
		String[] obj = null;
		int nElementsQuery = 1;
		int inNumberOfQuerys = obQueryValue.length;
		String strElementNull = "0";
		Vector vecResults = null;
		Vector vecArgumentsValues = null;
		Vector vecArgumentsForQuery = null;
		Vector vecRowData = null;
		Vector vecMatriz = null;
		Object[] objRow = null;
		GcqsQuerySystem querySystem = null;

		vecArgumentsValues = new Vector();
		try {
			String strUserName = object.getRequest().getUser().getName();
			String strLanguage = object.getRequest().getLanguage().getLanguageCode();
			String strCountry = object.getRequest().getCountry().getCountryCode();
			long loUserId = object.getRequest().getUser().getId();
			long loProfileId = object.getRequest().getProfile().getId();

			for (int i = 0; i < inNumberOfQuerys; i++) {
				nElementsQuery = 1;
				vecArgumentsForQuery = null;

				if (obQueryValue[i] == null) {
					vecArgumentsForQuery = new Vector(nElementsQuery);
					vecArgumentsForQuery.addElement(strElementNull);
				} else {
					nElementsQuery = obQueryValue[i].length;
					vecArgumentsForQuery = new Vector(nElementsQuery);

					for (int j = 0; j < nElementsQuery; j++) {
						try {
							obj = (String[]) obQueryValue[i][j];
							vecArgumentsForQuery.addElement(obj);
						} catch (ClassCastException e) {
							vecArgumentsForQuery.addElement(obQueryValue[i][j].toString());
						}
					}
				}
				vecArgumentsValues.addElement(vecArgumentsForQuery);
			}

			querySystem = new GcqsQuerySystem(strMethodName, vecArgumentsValues, loUserId, strUserName, loProfileId,
					strLanguage, strCountry);
			querySystem.setConnection(conn);
			querySystem.execute();
			vecResults = querySystem.getResults();

			int intVecResultsSize = vecResults.size();
			vecMatriz = new Vector(intVecResultsSize);

			for (int i = 0; i < intVecResultsSize; i++) {
				Vector vecAux = (Vector) vecResults.elementAt(i);
				ResultSet rs = (ResultSet) vecAux.elementAt(1);
				vecRowData = new Vector();
				ResultSetMetaData rsmd = rs.getMetaData();
				int intNColumn = rsmd.getColumnCount();
				objRow = new Object[intNColumn];

				while (rs.next()) {
					objRow = new Object[intNColumn];
					for (int j = 1; j <= intNColumn; j++) {
						objRow[j - 1] = rs.getObject(j);
					}
					vecRowData.addElement(objRow);
				}

				rs.close();
				vecMatriz.addElement(vecRowData);
			}
		} catch (SQLException e) {
			throw new CenBusinessRuleException(-100, object.getBundleValue(ERROR_CALLING_QUERY_SYSTEM),
					object.getBundleValue(ERROR_CALLING_QUERY_SYSTEM));
		} catch (InvalidRequest e) {
			throw new CenBusinessRuleException(-100, object.getBundleValue(ERROR_CALLING_QUERY_SYSTEM),
					object.getBundleValue(ERROR_CALLING_QUERY_SYSTEM));
		} catch (GcqsQuerySystemException e) {
			throw new CenBusinessRuleException(-100, object.getBundleValue(ERROR_CALLING_QUERY_SYSTEM),
					object.getBundleValue(ERROR_CALLING_QUERY_SYSTEM));
		} finally {
			try {
				if (querySystem != null) {
					querySystem.closeStatements();
				}
			} catch (SQLException ex) {
				throw new CenBusinessRuleException(-100, object.getBundleValue(ERROR_CALLING_QUERY_SYSTEM),
						object.getBundleValue(ERROR_CALLING_QUERY_SYSTEM));
			}
		}

		return vecMatriz;
	}


	/**
	 * Wraps a single value in a 1x1 matrix and checks it through callVerifyViews. The same matrix
	 * is passed as the query values and as arrInput, so the one result is always counted.
	 */
	public static void verifyViews(Object obFindValue,
			String strMethodName, String strUserName, String strLanguage, String strCountry, long loUserId,
			long loProfileId, ResourceBundle resourceBundle, Connection conn) throws CenBusinessRuleException,
			SQLException, InvalidRequest, InvalidResult, MissingMandatoryFieldException, InvalidValueFormatException,
			GcqsQuerySystemException, DeviceException {
		Object[][] arrInput = new Object[1][1];

		arrInput[0][0] = obFindValue;
		callVerifyViews(arrInput, strMethodName, strUserName, strLanguage, strCountry, loUserId, loProfileId,
				resourceBundle, arrInput, conn);
	}


	/**
	 * Passes the caller's matrix as both query values and arrInput, so a null row both sends the
	 * argument "0" and skips the count check for that result.
	 */
	public static void verifyViews(Object[][] obFindValue, String strMethodName,
			String strUserName, String strLanguage, String strCountry, long loUserId, long loProfileId,
			ResourceBundle resourceBundle, Connection conn) throws CenBusinessRuleException, SQLException, InvalidRequest,
			InvalidResult, MissingMandatoryFieldException, InvalidValueFormatException, GcqsQuerySystemException, DeviceException 
	{
		Object[][] arrInput = null;

		arrInput = obFindValue;
		callVerifyViews(arrInput, strMethodName, strUserName, strLanguage, strCountry, loUserId, loProfileId,
				resourceBundle, arrInput, conn);
	}

	/**
	 * Runs strMethodName and reads the first column of the first row of each result as a count. A
	 * zero count raises CenBusinessRuleException with the ErrorRefreshData message. Unlike
	 * callQuerySystem, arguments are always converted with toString(), and only
	 * GcqsQuerySystemException is translated. An SQLException from reading the results or from
	 * closeStatements propagates as is.
	 */
	public static void callVerifyViews(Object[][] obQueryValue,
			String strMethodName, String strUserName, String strLanguage, String strCountry, long loUserId,
			long loProfileId, ResourceBundle resourceBundle, Object[][] arrInput, Connection conn)
			throws CenBusinessRuleException, SQLException, InvalidRequest, InvalidResult,
			MissingMandatoryFieldException, InvalidValueFormatException, GcqsQuerySystemException, DeviceException 
	{
		int inNumberOfQuerys = obQueryValue.length;
		String strElementNull = "0";
		Vector vecResults = null;
		Vector vecArgumentsValues = null;
		Vector vecArgumentsForQuery = null;
		GcqsQuerySystem querySystem = null;

		vecArgumentsValues = new Vector();
		// Arguments are built before the try block, so an exception here is not translated; a null
		// row becomes the single argument "0".
		for (int i = 0; i < inNumberOfQuerys; i++) 
		{
			int nElementsQuery = 1;
			vecArgumentsForQuery = null;

			if (obQueryValue[i] == null)
			{
				vecArgumentsForQuery = new Vector(nElementsQuery);
				vecArgumentsForQuery.addElement(strElementNull);
			} 
			else 
			{
				nElementsQuery = obQueryValue[i].length;
				vecArgumentsForQuery = new Vector(nElementsQuery);

				for (int j = 0; j < nElementsQuery; j++) 
				{
					vecArgumentsForQuery.addElement(obQueryValue[i][j].toString());
				}
			}
			vecArgumentsValues.addElement(vecArgumentsForQuery);
		}

		try 
		{
			querySystem = new GcqsQuerySystem(strMethodName, vecArgumentsValues, loUserId, strUserName, loProfileId,
					strLanguage, strCountry);
			querySystem.setConnection(conn);
			querySystem.execute();
			vecResults = querySystem.getResults();
			// Result i is paired with arrInput[i], so arrInput needs at least as many rows as
			// there are results.
			for (int i = 0; i < vecResults.size(); i++) 
			{
				Vector vecAux = (Vector) vecResults.elementAt(i);
				ResultSet rs = (ResultSet) vecAux.elementAt(1);

				// Only the first row of each result is read.
				rs.next();
				// A null arrInput row leaves the counter at 1, so that result can never fail the
				// check. Example: arrInput {{"X"}, null} with counts 3 and 0 passes, because the
				// second count is never read.
				long loContador = 1;
				if (arrInput[i] != null) 
				{
					loContador = rs.getLong(1);
				}
				rs.close();
				// The result set is already closed when this exception is thrown, and the finally
				// block still closes the statements.
				if (loContador == 0) 
				{
					throw new CenBusinessRuleException(-100, resourceBundle.getString("ErrorRefreshData"),
							resourceBundle.getString("ErrorRefreshData"));
				}
			}
		} catch (GcqsQuerySystemException e) 
		{
			throw new CenBusinessRuleException(-100, resourceBundle.getString(ERROR_CALLING_QUERY_SYSTEM),
					resourceBundle.getString(ERROR_CALLING_QUERY_SYSTEM));
		} finally
		{
			if (querySystem != null)
			{
				querySystem.closeStatements();
			}
		}
	}

	/**
	 * Returns true when view strNameView has at least one row whose CODIGO equals strCodValue. The
	 * view name goes into the SQL as given and only the code is escaped, so code O'Brien is sent
	 * as 'O''Brien'. No rows, whether as an empty list or as CenDynamicQueryNoDataFoundException,
	 * gives false.
	 */
	public static boolean verifyDataDinamicView(String strNameView, String strCodValue, ExecuteObject object)
			throws CenBusinessRuleException 
	{
		ArrayList listReg = null;
		RegOutBD reg = null;
		String strSelect = null;
		int nSize = 0;
		Long loCont = null;
		boolean booReturn = false;

		strSelect = "SELECT COUNT(*) FROM " + strNameView + " WHERE CODIGO = '" + escapeSqlLiteral(strCodValue) + "' ";
		try 
		{
			listReg = new ArrayList();
			listReg = DynamicQueryObject.executeTempSentence(object.getConnection(), strSelect, false);
			nSize = listReg.size();

			if (nSize > 0) 
			{
				reg = (RegOutBD) listReg.get(0);
				// The count arrives as text in the first record and is parsed into a Long; a count
				// of 0 leaves the result false.
				loCont = new Long(reg.getString());

				if (loCont != null && loCont.longValue() > 0) 
				{
					booReturn = true;
				}
			}
		} 
		catch (SQLException e) 
		{
			throw new CenBusinessRuleException(-100, object.getBundleValue(ERROR_CALLING_QUERY_SYSTEM),
					object.getBundleValue(ERROR_CALLING_QUERY_SYSTEM));
		} catch (CenDynamicQueryTooManyRowsException e) 
		{
			throw new CenBusinessRuleException(-100, object.getBundleValue(ERROR_CALLING_QUERY_SYSTEM),
					object.getBundleValue(ERROR_CALLING_QUERY_SYSTEM));
		} catch (CenDynamicQueryTimeOutException e) 
		{
			throw new CenBusinessRuleException(-100, object.getBundleValue(ERROR_CALLING_QUERY_SYSTEM),
					object.getBundleValue(ERROR_CALLING_QUERY_SYSTEM));
		} catch (CenDynamicQueryNoDataFoundException e) 
		{
			booReturn = false;
		}
		return booReturn;
	}

	/**
	 * Default form of the formula lookup: the long description becomes the map value.
	 */
	public static Hashtable verifyHashFormulaDinamicView(String strNameView, ExecuteObject object)
			throws CenBusinessRuleException {
		return verifyHashFormulaDinamicView(strNameView, object.getConnection(), object.getBundle(), true);
	}

	/**
	 * Takes the connection and bundle from object; booDesLarga picks long (true) or short (false)
	 * descriptions as the map values.
	 */
	public static Hashtable verifyHashFormulaDinamicView(String strNameView, ExecuteObject object, boolean booDesLarga)
			throws CenBusinessRuleException {
		return verifyHashFormulaDinamicView(strNameView, object.getConnection(), object.getBundle(), booDesLarga);
	}

	/**
	 * Returns DESCRIPCION of the first row whose CODIGO equals strCodValue, or null when no row
	 * matches. Error messages come from object.getBundleValue, whereas the Connection overloads
	 * use ResourceBundle.getString.
	 */
	public static String verifyDescriptionDinamicView(String strNameView, String strCodValue, ExecuteObject object)
			throws CenBusinessRuleException {
		ArrayList listReg = null;
		RegOutBD reg = null;
		String strSelect = null;
		int nSize = 0;
		String strDescripcion = null;
		String strDescripcionreturn = null;

		strSelect = "SELECT DESCRIPCION FROM " + strNameView + " WHERE CODIGO = '" + escapeSqlLiteral(strCodValue) + "' ";
		try {
			listReg = new ArrayList();
			listReg = DynamicQueryObject.executeTempSentence(object.getConnection(), strSelect, false);
			nSize = listReg.size();

			if (nSize > 0) {
				reg = (RegOutBD) listReg.get(0);
				// Appending "" turns a null column value into the text "null", so a matching row
				// whose description is null returns "null" rather than null.
				strDescripcion = reg.getString() + "";

				if (strDescripcion != null) {
					strDescripcionreturn = strDescripcion;
				}
			}

		} catch (SQLException e) {
			throw new CenBusinessRuleException(-100, object.getBundleValue(ERROR_CALLING_QUERY_SYSTEM),
					object.getBundleValue(ERROR_CALLING_QUERY_SYSTEM));
		} catch (CenDynamicQueryTooManyRowsException e) {
			throw new CenBusinessRuleException(-100, object.getBundleValue(ERROR_CALLING_QUERY_SYSTEM),
					object.getBundleValue(ERROR_CALLING_QUERY_SYSTEM));
		} catch (CenDynamicQueryTimeOutException e) {
			throw new CenBusinessRuleException(-100, object.getBundleValue(ERROR_CALLING_QUERY_SYSTEM),
					object.getBundleValue(ERROR_CALLING_QUERY_SYSTEM));
		} catch (CenDynamicQueryNoDataFoundException e) {
			strDescripcionreturn = null;
		}
		return strDescripcionreturn;
	}

	/**
	 * General description lookup: selects strDescField from strNameView where strCodeField equals
	 * the escaped strCodValue. View and column names are concatenated unescaped, so they must be
	 * valid SQL as written. Returns the first value of the first record, or null when nothing
	 * matches.
	 */
	public static String verifyDescriptionDinamicView(String strNameView, String strCodValue, String strCodeField,
			String strDescField, Connection conn, ResourceBundle bundle) throws CenBusinessRuleException {
		ArrayList listReg = null;
		RegOutBD reg = null;
		String strSelect = null;
		int nSize = 0;
		String strDescripcion = null;
		String strDescripcionreturn = null;

		strSelect = "SELECT " + strDescField + " FROM " + strNameView + " WHERE " + strCodeField + " = '"
				+ escapeSqlLiteral(strCodValue) + "' ";
		try {
			listReg = new ArrayList();
			listReg = DynamicQueryObject.executeTempSentence(conn, strSelect, false);
			nSize = listReg.size();

			if (nSize > 0) {
				reg = (RegOutBD) listReg.get(0);
				strDescripcion = reg.getString() + "";

				if (strDescripcion != null) {
					strDescripcionreturn = strDescripcion;
				}
			}
		} catch (SQLException e) {
			throw new CenBusinessRuleException(-100, bundle.getString(ERROR_CALLING_QUERY_SYSTEM),
					bundle.getString(ERROR_CALLING_QUERY_SYSTEM));
		} catch (CenDynamicQueryTooManyRowsException e) {
			throw new CenBusinessRuleException(-100, bundle.getString(ERROR_CALLING_QUERY_SYSTEM),
					bundle.getString(ERROR_CALLING_QUERY_SYSTEM));
		} catch (CenDynamicQueryTimeOutException e) {
			throw new CenBusinessRuleException(-100, bundle.getString(ERROR_CALLING_QUERY_SYSTEM),
					bundle.getString(ERROR_CALLING_QUERY_SYSTEM));
		} catch (CenDynamicQueryNoDataFoundException e) {
			strDescripcionreturn = null;
		}
		return strDescripcionreturn;
	}

	public static String verifyLongDescriptionDinamicView(String strNameView, String strCodValue, ExecuteObject object)
			throws CenBusinessRuleException {
		// Delegates with the connection and bundle held by object.
		return verifyLongDescriptionDinamicView(strNameView, strCodValue, object.getConnection(), object.getBundle());
	}

	/**
	 * Returns DESCRIPCION_LARGA for the given CODIGO, with the same "null" text and
	 * null-on-no-match handling as the short description lookup.
	 */
	public static String verifyLongDescriptionDinamicView(String strNameView, String strCodValue, Connection conn,
			ResourceBundle bundle) throws CenBusinessRuleException {
		ArrayList listReg = null;
		RegOutBD reg = null;
		String strSelect = null;
		int nSize = 0;
		String strDescripcion = null;
		String strDescripcionreturn = null;

		strSelect = "SELECT DESCRIPCION_LARGA FROM " + strNameView + " WHERE CODIGO = '" + escapeSqlLiteral(strCodValue)
				+ "' ";
		try {
			listReg = new ArrayList();
			listReg = DynamicQueryObject.executeTempSentence(conn, strSelect, false);
			nSize = listReg.size();

			if (nSize > 0) {
				reg = (RegOutBD) listReg.get(0);
				strDescripcion = reg.getString() + "";

				if (strDescripcion != null) {
					strDescripcionreturn = strDescripcion;
				}
			}

		} catch (SQLException e) {
			throw new CenBusinessRuleException(-100, bundle.getString(ERROR_CALLING_QUERY_SYSTEM),
					bundle.getString(ERROR_CALLING_QUERY_SYSTEM));
		} catch (CenDynamicQueryTooManyRowsException e) {
			throw new CenBusinessRuleException(-100, bundle.getString(ERROR_CALLING_QUERY_SYSTEM),
					bundle.getString(ERROR_CALLING_QUERY_SYSTEM));
		} catch (CenDynamicQueryTimeOutException e) {
			throw new CenBusinessRuleException(-100, bundle.getString(ERROR_CALLING_QUERY_SYSTEM),
					bundle.getString(ERROR_CALLING_QUERY_SYSTEM));
		} catch (CenDynamicQueryNoDataFoundException e) {
			strDescripcionreturn = null;
		}
		return strDescripcionreturn;
	}

	public static Hashtable verifyHashDescriptionDinamicView(String strNameView, ExecuteObject object)
			throws CenBusinessRuleException {
		// Delegates with the connection and bundle held by object.
		return verifyHashDescriptionDinamicView(strNameView, object.getConnection(), object.getBundle());
	}

	/**
	 * Loads the whole view into a Hashtable keyed by the first value of each record, with the
	 * second value as the description. The view's first two columns must therefore be code and
	 * description. A later row with the same code overwrites an earlier one. A null code becomes
	 * the key "null" and a null description the empty string, so Hashtable.put accepts both.
	 */
	public static Hashtable verifyHashDescriptionDinamicView(String strNameView, Connection conn, ResourceBundle bundle)
			throws CenBusinessRuleException {

		ArrayList listReg = null;
		RegOutBD reg = null;
		String strSelect = null;
		int nSize = 0;
		String strCode = null;
		String strDescripcion = null;
		Hashtable result = new Hashtable();
		String sValor = null;

		strSelect = "SELECT * FROM " + strNameView;
		try {
			listReg = new ArrayList();
			listReg = DynamicQueryObject.executeTempSentence(conn, strSelect, false);
			nSize = listReg.size();

			for (int i = 0; i < nSize; i++) {
				reg = (RegOutBD) listReg.get(i);
				strCode = reg.getString() + "";

				sValor = reg.getString();

				if (sValor == null) {
					strDescripcion = EMPTY_STRING;
				} else {
					strDescripcion = sValor;
				}
				result.put(strCode, strDescripcion);
			}

		} catch (SQLException e) {
			throw new CenBusinessRuleException(-100, bundle.getString(ERROR_CALLING_QUERY_SYSTEM),
					bundle.getString(ERROR_CALLING_QUERY_SYSTEM));
		} catch (CenDynamicQueryTooManyRowsException e) {
			throw new CenBusinessRuleException(-100, bundle.getString(ERROR_CALLING_QUERY_SYSTEM),
					bundle.getString(ERROR_CALLING_QUERY_SYSTEM));
		} catch (CenDynamicQueryTimeOutException e) {
			throw new CenBusinessRuleException(-100, bundle.getString(ERROR_CALLING_QUERY_SYSTEM),
					bundle.getString(ERROR_CALLING_QUERY_SYSTEM));
		} catch (CenDynamicQueryNoDataFoundException e) {
			// No data is not an error here: the stack trace is printed and an empty table is
			// returned.
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Like the description map, but each record supplies three values in order: code, short
	 * description and long description. booDesLarga picks which description becomes the value.
	 * Example: a row (A, Short, Long) maps A to Long when booDesLarga is true and to Short when it
	 * is false.
	 */
	public static Hashtable verifyHashFormulaDinamicView(String strNameView, Connection conn, ResourceBundle oBundle,
			boolean booDesLarga) throws CenBusinessRuleException {
		ArrayList listReg = null;
		RegOutBD reg = null;
		String strSelect = null;
		int nSize = 0;
		String strCode = null;
		String strDescripcion = null;
		String strDescriptionLong = null;
		Hashtable result = new Hashtable();
		String sValor = null;
		strSelect = "SELECT * FROM " + strNameView;
		try {
			listReg = new ArrayList();
			listReg = DynamicQueryObject.executeTempSentence(conn, strSelect, false);
			nSize = listReg.size();

			for (int i = 0; i < nSize; i++) {
				reg = (RegOutBD) listReg.get(i);
				strCode = reg.getString() + "";
				sValor = reg.getString();

				if (sValor == null) {
					strDescripcion = EMPTY_STRING;
				} else {
					strDescripcion = sValor;
				}

				sValor = reg.getString();

				if (sValor == null) {
					strDescriptionLong = EMPTY_STRING;
				} else {
					strDescriptionLong = sValor;
				}

				if (booDesLarga) {
					result.put(strCode, strDescriptionLong);
				} else {
					result.put(strCode, strDescripcion);
				}
			}

		} catch (SQLException e) {
			throw new CenBusinessRuleException(-100, oBundle.getString(ERROR_CALLING_QUERY_SYSTEM),
					oBundle.getString(ERROR_CALLING_QUERY_SYSTEM));
		} catch (CenDynamicQueryTooManyRowsException e) {
			throw new CenBusinessRuleException(-100, oBundle.getString(ERROR_CALLING_QUERY_SYSTEM),
					oBundle.getString(ERROR_CALLING_QUERY_SYSTEM));
		} catch (CenDynamicQueryTimeOutException e) {
			throw new CenBusinessRuleException(-100, oBundle.getString(ERROR_CALLING_QUERY_SYSTEM),
					oBundle.getString(ERROR_CALLING_QUERY_SYSTEM));
		} catch (CenDynamicQueryNoDataFoundException e) {
			// No data prints the stack trace and returns an empty table rather than failing.
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Resolves table id idTab to a view name through CenbdtTablaDescriptor.read and returns that
	 * view's code-to-description map. When no descriptor is found, nothing is queried and the
	 * result is an empty table. An SQLException from the read is not translated.
	 */
	public static Hashtable verifyHashDescriptionView(String idTab, Connection conn, ResourceBundle bundle)
			throws CenBusinessRuleException, SQLException {
		Hashtable result = new Hashtable();
		CenbdtTablaDescriptor cenbdtTablaDescriptor = null;
		String strViewName = EMPTY_STRING;

		cenbdtTablaDescriptor = CenbdtTablaDescriptor.read(conn, idTab);

		if (cenbdtTablaDescriptor != null) {
			strViewName = cenbdtTablaDescriptor.getNombreObjeto();
			result = CenBdiIgVerifications.verifyHashDescriptionDinamicView(strViewName, conn, bundle);
			// The trace is written only after the view's map has been read.
			Log.getInstance().trace("Se obtiene los valores de la vista: " + strViewName + " que corresponde al IdTab: "
					+ idTab);
		}
		return result;
	}

	/**
	 * Builds a code-to-description map from the selected columns, so strDescField must list the
	 * key column first and the value column second, as in "CODIGO, DESCRIPCION". A null or empty
	 * strCodValue or strCodeField drops the WHERE clause and reads the whole view.
	 */
	public static Hashtable verifyHashDescriptionDinamicView(String strNameView, String strCodValue, String strCodeField,
			String strDescField, Connection conn, ResourceBundle bundle) throws CenBusinessRuleException {
		ArrayList listReg = null;
		RegOutBD reg = null;
		String strSelect = null;
		int nSize = 0;
		String strCode = null;
		String strDescripcion = null;
		Hashtable result = new Hashtable();
		String sValor = null;

		if (strCodValue == null || strCodValue.equals(EMPTY_STRING) || strCodeField == null
				|| strCodeField.equals("")) {
			strSelect = "SELECT " + strDescField + " FROM " + strNameView;
		} else {
			strSelect = "SELECT " + strDescField + " FROM " + strNameView + " WHERE " + strCodeField + " = '"
					+ escapeSqlLiteral(strCodValue) + "' ";
		}
		try {
			listReg = new ArrayList();
			listReg = DynamicQueryObject.executeTempSentence(conn, strSelect, false);
			nSize = listReg.size();

			for (int i = 0; i < nSize; i++) {
				reg = (RegOutBD) listReg.get(i);
				strCode = reg.getString() + "";

				sValor = reg.getString();

				if (sValor == null) {
					strDescripcion = EMPTY_STRING;
				} else {
					strDescripcion = sValor;
				}

				result.put(strCode, strDescripcion);
			}
		} catch (SQLException e) {
			throw new CenBusinessRuleException(-100, bundle.getString(ERROR_CALLING_QUERY_SYSTEM),
					bundle.getString(ERROR_CALLING_QUERY_SYSTEM));
		} catch (CenDynamicQueryTooManyRowsException e) {
			throw new CenBusinessRuleException(-100, bundle.getString(ERROR_CALLING_QUERY_SYSTEM),
					bundle.getString(ERROR_CALLING_QUERY_SYSTEM));
		} catch (CenDynamicQueryTimeOutException e) {
			throw new CenBusinessRuleException(-100, bundle.getString(ERROR_CALLING_QUERY_SYSTEM),
					bundle.getString(ERROR_CALLING_QUERY_SYSTEM));
		} catch (CenDynamicQueryNoDataFoundException e) {
			// Unlike the unfiltered map methods, finding no data here raises the -100 exception
			// instead of returning an empty table.
			throw new CenBusinessRuleException(-100, bundle.getString(ERROR_CALLING_QUERY_SYSTEM),
					bundle.getString(ERROR_CALLING_QUERY_SYSTEM));
		}
		return result;
	}

	/**
	 * Returns the CODIGO to DESCRIPCION map of the enumerated values whose TIPO equals enumId in
	 * CENBDT_V_VALORES_ENUMERADOS. A null or empty enumId reads the whole view, so codes of all
	 * types share one map and equal codes overwrite each other. No matching rows raises the -100
	 * exception.
	 */
	public static Hashtable verifyHashDescriptionEnum(String enumId, Connection conn, ResourceBundle bundle)
			throws CenBusinessRuleException, SQLException {
		Hashtable result = new Hashtable();
		String strViewName = "CENBDT_V_VALORES_ENUMERADOS";
		String strDescField = "CODIGO, DESCRIPCION";
		String strCodeField = "TIPO";
		result = CenBdiIgVerifications.verifyHashDescriptionDinamicView(strViewName, enumId, strCodeField, strDescField,
				conn, bundle);
		return result;
	}

}
