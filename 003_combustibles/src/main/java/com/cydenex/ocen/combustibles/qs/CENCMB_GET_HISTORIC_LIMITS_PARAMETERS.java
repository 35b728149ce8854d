package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Query executor that reads the historic average value of each quality parameter.
 */
public class CENCMB_GET_HISTORIC_LIMITS_PARAMETERS implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	/**
	 * IExecutorMethod interface implementation.
	 * 
	 * @param strMethod Method name.
	 * @param vArgumentValues Method arguments.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * IExecutorMethod interface implementation.
	 * 
	 * @param conn Connection that will be used internally by this method and its DB objects.
	 */
	public void setConnection(Connection conn) {
		// A null connection is ignored. Any pooled connection is returned first. After this the
		// pool is never used and the caller owns the connection.
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * IExecutorMethod interface implementation.
	 * 
	 * @return Vector containing the definition of the maximum number of rows that will be retrieved by each query (value 0 implies that no limit is set).
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 * IExecutorMethod interface implementation.
	 * 
	 * @param strQueryName Name of a query.
	 * @return ResultSet associated with the query name.
	 * @throws NameNotFoundException If there is no query with such name.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENCMB_GET_HISTORIC_LIMITS_PARAMETERS_QUERY")) {
			// Entries are [query name, ResultSet] pairs. vResultSet stays null until the first
			// successful execute.
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}

		throw new NameNotFoundException(13L, strQueryName);
	}

	/**
	 * IExecutorMethod interface implementation. Executes the queries of the method.
	 * 
	 * @throws GcqsQuerySystemException If has no much arguments for query or some exception occurs.
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * IExecutorMethod interface implementation. Executes the queries of the method.
	 * 
	 * @param nBrowseMode One of ResultSet constants field, see JDBC documentation to know about this param.
	 * @throws GcqsQuerySystemException If has no much arguments for query or some exception occurs.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);

			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * IExecutorMethod interface implementation. Closes the statements and re-executes the queries of the method. The types of the statements, that make up the queries, should not change, just the values of its arguments.
	 * 
	 * @param strMethod Method name.
	 * @param vArgumentsParam Method arguments.
	 * @throws GcqsQuerySystemException If has no much arguments for query or some exception occurs.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * IExecutorMethod interface implementation. Closes the statements and re-executes the queries of the method. The types of the statements, that make up the queries, can not change, just the values of its arguments.
	 * 
	 * @param strMethod Method name.
	 * @param vArgumentsParam Method arguments.
	 * @param nBrowseMode One of ResultSet constants field, see JDBC documentation to know about this param.
	 * 
	 * @throws GcqsQuerySystemException If has no much arguments for query or some exception occurs.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// closeStatements also returns a pooled connection, so prepare takes a fresh one.
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * IExecutorMethod interface implementation.
	 * 
	 * @return Vector containing the definition of the ResultSets obtained when the queries of the method where executed.
	 */
	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * IExecutorMethod interface implementation. Closes all statements i.e. prepared, result sets, etc. and connection of the method.
	 * 
	 * @throws SQLException If someone occurs.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		// A failure closing ps0 does not stop the connection from being released; either failure
		// ends in one SQLException.
		boolean bError = false;

		try {
			if (ps0 != null) ps0.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;

		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}

	/**
	 * Prepares statements that make up the queries of the method.
	 * 
	 * @throws SQLException If some DB error occurs.
	 * @throws GcqsQuerySystemException If has no much arguments for the query.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// One argument block per query, and this method has one query.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}
		
		if (!openConnections()) {
			throw new SQLException(strError);
		}

		// VALOR per COD_PARAMETRO is SUM over COUNT of the joined rows. SUM skips a null VALOR but
		// COUNT still counts its row, so 10, null, 20 gives 30 / 3 = 10, not 15. BETWEEN includes
		// both dates.
		ps0 = conndbcencom.prepareStatement("SELECT   COD_PARAMETRO,   SUM(VALOR) / COUNT(CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO) VALOR   FROM   CENCMB_RATIOS_CONSUMO,   CENCMB_VALOR_COMPRA_US,   CENCMB_CALIDAD_RATIOS   WHERE   CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO = CENCMB_VALOR_COMPRA_US.N_RATIOS_CONSUMO   AND   CENCMB_VALOR_COMPRA_US.N_VALOR_COMPRA_US = CENCMB_CALIDAD_RATIOS.N_VALOR_COMPRA_US   AND   CENCMB_RATIOS_CONSUMO.COD_CENTRAL = ?   AND   CENCMB_RATIOS_CONSUMO.FEC_RATIO BETWEEN TO_DATE(? ,'YYYY-MM-DD') AND TO_DATE(? ,'YYYY-MM-DD')   AND   CENCMB_VALOR_COMPRA_US.N_UNIDAD_SUMIN = ?   AND   CENCMB_VALOR_COMPRA_US.N_MARCOS_ENTREGA = ?   GROUP BY COD_PARAMETRO", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		ps0.setMaxRows(0);
	}

	/**
	 * Retrieves database connection.
	 * 
	 * @return true if all right.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcencom == null) {
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_HISTORIC_LIMITS_PARAMETERS");
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Frees database connection.
	 * 
	 * @return true if all right.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		// A caller-supplied connection is never returned to the pool here.
		if (!bSetConnection) {
			try {
				if (conndbcencom != null) {
					refPool.freeConnection("dbcencom", "CENCMB_GET_HISTORIC_LIMITS_PARAMETERS", conndbcencom);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeConnection fails, so the handle is not used again.
			conndbcencom = null;
		}

		return bOk;
	}

	/**
	 * Executes queries.
	 * 
	 * @return True if queries were executed.
	 * @throws GcqsQuerySystemException If some DB error occurs.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);

			Vector vQueryArgument = (Vector) vArguments.get(0);

			// Five strings in placeholder order: COD_CENTRAL, start and end dates as YYYY-MM-DD,
			// N_UNIDAD_SUMIN and N_MARCOS_ENTREGA.
			if (vQueryArgument.size() != 5) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			// Parsed through Double and truncated toward zero, so "7.9" binds 7. Non-numeric or
			// null text ends as code -2.
			ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
			// Dates are sent as text for TO_DATE to convert. Text in another format fails in the
			// database and surfaces as code -1.
			ps0.setString(2, (String) vQueryArgument.get(1));
			ps0.setString(3, (String) vQueryArgument.get(2));
			ps0.setLong(4, new Double((String) vQueryArgument.get(3)).longValue());
			ps0.setLong(5, new Double((String) vQueryArgument.get(4)).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_HISTORIC_LIMITS_PARAMETERS_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			// Published only after executeQuery succeeds, so a failed run leaves the previous
			// results in place.
			vResultSet = vResultSetAux;

			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			// Rethrown first so its code 1 is not turned into -2 by the catch-all.
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

}
