package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.servlets.ICenManLoadCacheOracleRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.gcqs.GcqsArgument;
import isf.persistence.gcqs.GcqsMethod;
import isf.persistence.gcqs.GcqsQuery;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * 
 * Esta clase es la encargada de hacer el work flow del servicio que los
 * clientes usaran para cargar los métodos del QS en un cache.
 */

public class CenManLoadQSMethodCacheHelper implements Runnable {

	/**
	 * This is the class constructor that receives an execute object that
	 * contains the connection and business object.
	 * 
	 * 
	 * @param object -
	 *            ExecuteObject, business object for query system.
	 */

	public CenManLoadQSMethodCacheHelper(ExecuteObject object) {

		// The ExecuteObject is kept and read later on the worker thread, after the starting
		// service has returned.
		this._object = object;

	}

	/**
	 * 
	 * Returns a String that represents the value of this object.
	 * 
	 * @return a string representation of this object.
	 * 
	 */
	public String toString() {
		return com.cydenex.ocen.util.ObjectAnalyzer.toString(this, false,
				true);
	}

	/**
	 * 
	 * Método que cargará las llamadas mediante el QS una vez se haya recuperado
	 * los parámetros necesarios para la carga del QS.
	 */
	public void run() {

		List listOfParams = null;
		Connection conn = null;
		ICenManLoadCacheOracleRequest request = (ICenManLoadCacheOracleRequest) (ICenManLoadCacheOracleRequest) _object
				.getRequest();

		try {
			// _method must be set before loadQueriesParameters, because getQueriesList searches
			// GCQS_METHOD by it.
			_method = request.getQs().getMethod();
			// The query definitions are read over a pooled connection of this thread's own. The
			// finally block returns it to the pool on every path.
			conn = Pool.getInstance().getConnection();
			listOfParams = loadQueriesParameters(conn);
			// The queries themselves run on the ExecuteObject's connection, not on the pooled one.
			callQuerySystem(listOfParams);

		} catch (InvalidRequest e) {
			// Errors are only printed. The thread then ends without reporting to anyone.
			e.printStackTrace();
		} catch (CenBusinessRuleException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			// libera la conexion
			Pool.getInstance().freeConnection(conn);

		}

	}

	/**
	 * Permite cargar las distintas querys para un metodo dado
	 * 
	 * @param conn
	 *            - Una conexi&oacute;n con la base de datos.
	 * @return List
	 */
	private List loadQueriesParameters(Connection conn) {

		Date date = null;
		List listOfArguments = null;
		List listOfArgumentsValues = null;
		List listOfAllArgumentsValues = null;
		List listOfQueries = null;

		try {

			listOfQueries = getQueriesList(conn);
			// One inner list per query, in execution order. This matches the
			// one-argument-vector-per-query shape GcqsQuerySystem expects.
			listOfAllArgumentsValues = new Vector(_SIZE);

			Iterator itQueries;

			for (itQueries = listOfQueries.iterator(); itQueries.hasNext();) {

				Long loIdQuery = (Long) itQueries.next();

				GcqsQuery query = GcqsQuery.read(conn, loIdQuery);

				listOfArguments = new Vector(_SIZE);
				listOfArgumentsValues = new Vector(_SIZE);
				listOfArguments = getArgumentsList(query.getQueryId(), conn);

				Iterator itArguments;
				GcqsArgument argument;

				for (itArguments = listOfArguments.iterator(); itArguments
						.hasNext();) {
					argument = (GcqsArgument) itArguments.next();

					// A DATE argument gets the current date as java.sql.Date.toString, in
					// yyyy-mm-dd form. Every other type gets the string "0".
					if ("DATE".equals(argument.getArgumentType())) {

						date = new java.sql.Date(
								(new java.util.Date()).getTime());
						listOfArgumentsValues.add(date.toString());
					}
					else
						listOfArgumentsValues.add("0");

				}

				listOfAllArgumentsValues.add(listOfArgumentsValues);
			}

		} catch (SQLException e) {
			// If getQueriesList fails, null is returned. If a later query fails, the list holds
			// only the queries handled before it.
			e.printStackTrace();
		} catch (GcqsQuerySystemException ex) {
			ex.printStackTrace();
		}
		return (List) listOfAllArgumentsValues;
	}

	/**
	 * Obtiene las distintas querys que incluye el método que se le indica
	 * 
	 * @param connection -
	 *            Una conexion con la base de datos.
	 * @return a Vector de querys
	 * @throws GcqsQuerySystemException
	 *             - throw a GcqsQuerySystemException if we detect a problem
	 */
	private Vector getQueriesList(Connection connection)
			throws GcqsQuerySystemException {

		Vector queries = new Vector(_SIZE);
		ResultSet resultSet = null;
		PreparedStatement statement = null;
		StringBuffer sqlBuffer = new StringBuffer(_SIZE);

		try {
			// Get the method Id (quotes escaped).
			String methodSearchCondition = "METHOD_NAME = '"
					+ String.valueOf(this._method).replace("'", "''")
					+ '\'';
			Vector methods = GcqsMethod.search(connection,
					methodSearchCondition, "");

			// Exactly one method must match. Zero matches or duplicates raise error code _ERROR.
			if (methods.size() != 1) {
				throw new GcqsQuerySystemException(_ERROR, _INVALID_XML_FORMAT);
			}

			GcqsMethod method = (GcqsMethod) methods.elementAt(0);

			long methodId = method.getMethodId();

			// Search all the queries for this method
			sqlBuffer.append("SELECT GCQS_QUERY.QUERY_ID, ");
			sqlBuffer
					.append("GCQS_METHOD_QUERY.EXECUTION_ORDER, GCQS_QUERY.BIND_INDICATOR ");
			sqlBuffer.append("FROM GCQS_METHOD, ");
			sqlBuffer.append("GCQS_METHOD_QUERY, ");
			sqlBuffer.append("GCQS_QUERY ");
			sqlBuffer
					.append("WHERE (GCQS_METHOD_QUERY.METHOD_ID = GCQS_METHOD.METHOD_ID) AND ");
			sqlBuffer
					.append("(GCQS_QUERY.QUERY_ID = GCQS_METHOD_QUERY.QUERY_ID ) AND");
			sqlBuffer
					.append("((GCQS_METHOD_QUERY.QUERY_ID = GCQS_QUERY.QUERY_ID) AND ");
			sqlBuffer.append("(GCQS_METHOD_QUERY.METHOD_ID = ?)) ");
			// Ascending execution order, so the argument lists built from these ids follow the
			// order in which the queries run.
			sqlBuffer.append("ORDER BY GCQS_METHOD_QUERY.EXECUTION_ORDER ASC");

			String sql = sqlBuffer.toString();
			statement = connection.prepareStatement(sql);
			statement.setLong(1, methodId);
			resultSet = statement.executeQuery();

			while (resultSet.next()) {
				queries.add(new Long(resultSet.getLong("QUERY_ID")));
			}
			statement.close();

			resultSet.close();

		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			// An SQL failure is rethrown as a query-system exception with code _ERROR, keeping
			// only its message.
			throw new GcqsQuerySystemException(_ERROR, ex.getMessage());
		} finally {
			// Close the statements and the resultset in case of
			// a declared error.
			try {
				if (statement != null)
					statement.close();
				if (resultSet != null)
					resultSet.close();
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
		}
		return queries;
	}

	/**
	 * Consigue la lista de argumentos de una query en conreto.
	 * 
	 * @param queryId -
	 *            the identifier of the query
	 * @return a <CODE>Vector</CODE> of GcqsArgument.
	 * @throws SQLException -
	 *             throw SQLException if we detect a problem
	 * @throws GcqsQuerySystemException -
	 *             throw a GcqsQuerySystemException if we detect a problem
	 */
	private static Vector getArgumentsList(long queryId, Connection connection)
			throws SQLException, GcqsQuerySystemException {

		Vector arguments = null;
		// queryId is a long, so the condition is a plain number. ARGUMENT_ORDER ASC gives each
		// value its position.
		arguments = GcqsArgument.search(connection, "QUERY_ID = " + queryId,
				"ARGUMENT_ORDER ASC");
		return arguments;
	}

	/**
	 * Ejecuta las Querys del Query System
	 * 
	 * @param listOfArgumentsValues -
	 *            list of arguments to call the Query system services
	 */
	private void callQuerySystem(List listOfArgumentsValues)
			throws CenBusinessRuleException, SQLException {

		GcqsQuerySystem querySystem = null;
		ICenManLoadCacheOracleRequest request = (ICenManLoadCacheOracleRequest) (ICenManLoadCacheOracleRequest) _object
				.getRequest();

		try {
			String strUserName = request.getUser().getName();
			String strLanguage = request.getLanguage().getLanguageCode();
			String strCountry = request.getCountry().getCountryCode();
			long userId = request.getUser().getId();
			long profileId = request.getProfile().getId();
			List listOfResults = null;

			// Arguments are handed over as built, one vector per query, using the user, profile,
			// language and country of the original request.
			querySystem = new GcqsQuerySystem(this._method, (Vector) listOfArgumentsValues,
					userId, strUserName, profileId, strLanguage, strCountry);
			querySystem.setConnection(_object.getConnection());
			querySystem.execute();
			listOfResults = querySystem.getResults();

		} catch (InvalidRequest ex) {
			//	The request is not compliant with the DTD
			String key = _INVALID_XML_FORMAT;
			String message;
			message = String_helper.format(
			_object.getBundleValue(key), new Integer(
																							_INPUT));
			throw com.cydenex.ocen.util.Exception_helper
			.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, key,
																				message);
		} catch (isf.util.GcqsQuerySystemException ex) {
			//	GcqsQuerySystemException: Si se produce algún error al 
			//	operar con la base de datos.
			String key = _INVALID_XML_FORMAT;

			String message;
			message = String_helper.format(
			_object.getBundleValue(key), new Integer(
																							_INPUT));
			throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(
			ex, _ERROR_BUSSINES_CODE, key,
																				message);
		} finally {
			// The statements are closed even when execute or getResults throws.
			if (querySystem != null)
				querySystem.closeStatements();
		}

	}

	// -------- Attributes -------- /

	/**
	 * Constant.
	 */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

	/**
	 * Constant.
	 */
	private static final int _INPUT = 0;

	private ExecuteObject _object;
	private String _method = null;

	/**
	 * Standard Error code of the service.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;

	//	 Default size.
	private static final int _SIZE = 500;
	/**
	 * Error code shared by the method-count check and wrapped SQL errors in getQueriesList.
	 */
	private static final long _ERROR = 7;

}
