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
 * Runs two read-only queries for one store and service contract over a date range. The first
 * returns requests with COD_ESTADO 'CER' and TIPO_SOLICITUD 'NOM' that have deliveries in the
 * range. The second returns those deliveries themselves. Results stay readable only until the
 * statements are closed.
 */
public class CENCMB_INIT_PAY_PREBILL_NOMS_CONS_METHOD implements IExecutorMethod {

	/**
	 * Class fields
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	/**
	 * method init. This method is used to set some data before
	 * the execute method is called. 
	 */
	public void init(String strMethod, Vector vArgumentValues, 
	   long lUserId, String strUserName, long lProfileId,
	   String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * method setConnection. This method is used to set a specific 
	 * Connection.
	 */
	public void setConnection(Connection conn) {
		// A null connection is ignored. Otherwise any pooled connection is returned first, and
		// from then on this class never frees the connection it holds.
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Method getMaxNumberOfRecords.
	 * Used to know the maximum number of records a query can return.
	 * Returns a Vector with two Integer elements, both zero.
	 */
	public Vector getMaxNumberOfRecords() {	
		// One zero per query, matching setMaxRows(0), meaning no row limit.
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new java.lang.Integer(0));
		vMaxNumberOfRecords.add(1, new java.lang.Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * method getResultSet. This method is used to get result set for a
	 * query
	 * @return the ResultSet of the named query
	 */
	public ResultSet getResultSet(String strQueryName) 
		throws NameNotFoundException 
	{
		// Get result set data (table with data) if query name
		// is found.
		if (strQueryName.equals("CENCMB_GET_PAY_PREBILL_NOMS_4NOM_CON_QUERY")){
			// Index 0 and 1 follow the order executeQuerys fills vResultSet. Before the first
			// successful execute this throws NullPointerException.
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}

		// Get result set data (table with data) if query name
		// is found.
		if (strQueryName.equals("CENCMB_GET_PAY_PREBILL_DELS_4NOM_CON_QUERY")){
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		}
		
		throw new NameNotFoundException(13L, strQueryName);
	}

	/**
	 * method execute. This method executes the prepared statement and
	 * returns this result 
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * method execute. This method executes the prepared statement and
	 * returns this result. The result set is provided as read only. 
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		boolean bResult = false;
		try {
			// Release statements
			closeStatements();

			// Make pool connection and create prepared statements
			// if necessary
			prepare(nBrowseMode);

			// execute querys
			bResult = executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
		return bResult;
	}

	/**
	 * Method execute. This method executes the prepared statement and
	 * returns this result. For parameter vArgumentsValues
 	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * method execute. This method executes the prepared statement and
	 * returns this result.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) 
		throws GcqsQuerySystemException 
	{
		boolean bResult = false;
		// Also returns the pooled connection and closes the ResultSets of the previous run.
		try {
			// Release statements
			closeStatements();

			// Initialize
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			// Make pool connection and create prepared statements
			// if necessary
			prepare(nBrowseMode);

			// execute querys
			bResult = executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}

		// Return
		return bResult;
	}
	 
	/**
	 * method getResults. This method returns result data from prepared 
	 * statements.
	 */
	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * method closeStatements. This method closes all prepared statements
	 */
	public void closeStatements() throws java.sql.SQLException {
		// Initialize
		strError = new String();
		boolean bError = false;

		// Close prepared statements
		try {
			// Separate try blocks let ps1 close even if ps0 fails. Both are nulled regardless.
			if(ps0 != null ){
			  ps0.close();
			}
		} catch (SQLException sqlex) {
			strError += "Msg="+sqlex.getMessage()+", Error code="+
						sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps0 = null;

		try {
			if(ps1 != null ){
			  ps1.close();
			}
		} catch (SQLException sqlex) {
			strError += "Msg="+sqlex.getMessage()+", Error code="+
						sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps1 = null;

		// Cerrar conexiones
		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}

	/**
	 * method prepare. This method check the query data and make 
	 * pool connection and create prepared statements if necessary.
	 */
	private void prepare(int nBrowseMode) 
		throws SQLException, GcqsQuerySystemException 
	{
		// Check data
		if (vArguments.size() != 2) {
			// Exactly two argument blocks, one per query. A null vArguments fails with
			// NullPointerException.
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		// Make pool connection and create prepared statements
		// if necessary
		if (!openConnections()) {
			throw new SQLException(strError);
		}
		// Prepared parameters list:
		//	1 CENCMB_ENTREGAS$COD_ALMACEN: NUMBER
		//	2 CENCMB_ENTREGAS$N_CONT_SERVICIOS: NUMBER
		//	3 start date (YYYY-MM-DD): TEXT
		//	4 end date (YYYY-MM-DD): TEXT
		//	5 start date for FEC_INICIO: TEXT
		//	6 end date for FEC_INICIO: TEXT
		ps0 = conndbcencom.prepareStatement(
				"SELECT DISTINCT " +
				"   CENCMB_PETICIONES_COMB.COD_PETICION , " +
				"   CENCMB_PETICIONES_COMB.FEC_INICIO , " +
				"   CENCMB_PETICIONES_COMB.FEC_FIN , " +
				"   CENCMB_PETICIONES_COMB.CANTIDAD_TOTAL , " +
				"   CENCMB_PETICIONES_COMB.COD_UNIDAD , " +
				"   CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE , " +
				"   CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE , " +
				"   CENCMB_ENTREGAS.N_COMBUSTIBLE , CENCMB_ENTREGAS.N_SUMIN " +
				"   FROM CENCMB_ENTREGAS, CENCMB_PETICIONES_COMB " +
				"   WHERE CENCMB_ENTREGAS.N_PETICIONES_COMB = CENCMB_PETICIONES_COMB.N_PETICIONES_COMB AND " +
				"   CENCMB_ENTREGAS.COD_ALMACEN = ? AND " +
				"   (CENCMB_ENTREGAS.N_CONT_SERVICIOS = ? OR CENCMB_ENTREGAS.N_CONT_SERVICIOS IS NULL) AND " +
				"   CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS BETWEEN TO_DATE(? , 'YYYY-MM-DD') AND " +  
				"   TO_DATE(CONCAT(? , ' 23.59.59'), 'YYYY-MM-DD HH24.MI.SS') AND " +
				"   CENCMB_PETICIONES_COMB.COD_ESTADO = 'CER' AND " +
				"   CENCMB_PETICIONES_COMB.TIPO_SOLICITUD = 'NOM' AND " +
				"   CENCMB_PETICIONES_COMB.FEC_INICIO BETWEEN TO_DATE(? , 'YYYY-MM-DD') AND " +
				"   TO_DATE(? , 'YYYY-MM-DD') " +
				"  ORDER BY FEC_INICIO ASC",
				nBrowseMode
				,ResultSet.CONCUR_READ_ONLY);
		// The join gives one row per delivery. DISTINCT folds deliveries of one request with the
		// same fuel and N_SUMIN into one row. FEC_INICIO is compared to midnight of both dates,
		// unlike the delivery timestamp.
		ps0.setMaxRows(0);
		
		// Prepared parameters list:
		//	1 CENCMB_ENTREGAS$COD_ALMACEN: NUMBER
		//	2 CENCMB_ENTREGAS$N_CONT_SERVICIOS: NUMBER
		//	3 start date (YYYY-MM-DD): TEXT
		//	4 end date (YYYY-MM-DD): TEXT
		ps1 = conndbcencom.prepareStatement(
				"SELECT N_ENTREGAS, " + 
				"   FEC_HOR_ENTREGA_TS AS FEC_ENTREGA, " +
				"   COD_VERSION, " +
				"   COD_ESTADO, " +
				"   CANTIDAD_ENT_PAGO, " +
				"   CANTIDAD_REFER AS CANTIDAD_TRANSPORTISTA, " +
				"   COD_UNIDAD_ENT, " +
				"   COD_TIPO_COMBUSTIBLE, " +
				"   COD_SUBTIPO_COMBUSTIBLE, " +
				"   N_COMBUSTIBLE, " +
				"   N_SUMIN, " +
				"   COD_MEDIO_ENT " +
				"   FROM CENCMB_ENTREGAS " +
				"   WHERE COD_ALMACEN = ? AND " +
				"   (N_CONT_SERVICIOS = ? OR N_CONT_SERVICIOS IS NULL) AND "+
				"   CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS BETWEEN TO_DATE(? , 'YYYY-MM-DD') AND " + 
				"   TO_DATE(CONCAT(? , ' 23.59.59'), 'YYYY-MM-DD HH24.MI.SS') " + 
				"  ORDER BY FEC_ENTREGA",
				nBrowseMode
				,ResultSet.CONCUR_READ_ONLY);
		// The start date becomes midnight and the end date is extended by ' 23.59.59'. Since
		// BETWEEN is inclusive, end D covers deliveries up to D 23:59:59. Rows with a null
		// N_CONT_SERVICIOS match any contract.
		ps1.setMaxRows(0);
		
	}

	/**
	 * method openConnections. This method make the pool connection. 
	 * @return - True for success operation or false if an error occur. 
	 * If this method return false, the error message is kept in strError.
	 */
	private boolean openConnections() {
		// Reuses a held connection. Pool errors are kept in strError and returned as false, which
		// prepare rethrows as SQLException (code -1 from execute).
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcencom == null) {
					conndbcencom = refPool.getConnection(
								"dbcencom", 
								"CENCMB_INIT_PAY_PREBILL_NOMS_CONS_METHOD");
				}
			} catch (Exception excp) {
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * method closeConnections. Close all the connections 
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcencom != null) {
					refPool.freeConnection(
							"dbcencom", 
							"CENCMB_INIT_PAY_PREBILL_NOMS_CONS_METHOD", 
							conndbcencom);
				}
			} catch (Exception excp) {
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Cleared even after a failed free, so the next open asks the pool again.
			conndbcencom = null;
		}
		return bOk;
	}

	/**
	 * method executeQuerys. This method execute all prepared 
	 * statements
	 * @return <code>true</code> if everything goes successfully,
	 * otherwise an exception is thrown
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException 
	{
		try {
			// Create vector of resultSet
			Vector vResultSetAux = new Vector(2);

			// Get arguments 
			Vector vQueryArgument = null;

			// Execute query 0
			vQueryArgument = (Vector) vArguments.get(0);
			// Check arguments
			if (vQueryArgument.size() != 4) {
				// Four values: COD_ALMACEN, N_CONT_SERVICIOS, start date, end date. The SQL has
				// six markers, so the two dates fill two of them each. Numbers are parsed as
				// doubles and truncated: "7.0" binds 7, "7.9" binds 7.
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			// Indices, prepared parameters list; the date range is
			// bound twice, for the delivery date and for FEC_INICIO
			ps0.setLong(
				1, 
				(new Double((String) vQueryArgument.get(0))).longValue()
				);
			ps0.setLong(
				2, 
				(new Double((String) vQueryArgument.get(1))).longValue()
				);
			// Dates go in as text and TO_DATE parses them in the database. A value not in
			// YYYY-MM-DD fails there as an SQL error, code -1.
			ps0.setString(3, (String) vQueryArgument.get(2));
			ps0.setString(4, (String) vQueryArgument.get(3));
			ps0.setString(5, (String) vQueryArgument.get(2));
			ps0.setString(6, (String) vQueryArgument.get(3));
			// Get result set of query
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_PAY_PREBILL_NOMS_4NOM_CON_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Execute query 1
			vQueryArgument = (Vector) vArguments.get(1);
			// Check arguments
			if (vQueryArgument.size() != 4) {
				// Block 1 is bound on its own, so the two queries may use different stores,
				// contracts or ranges.
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			// Indices, prepared parameters list
			ps1.setLong(
				1, 
				(new Double((String) vQueryArgument.get(0))).longValue()
				);
			ps1.setLong(
				2, 
				(new Double((String) vQueryArgument.get(1))).longValue()
				);
			ps1.setString(3, (String) vQueryArgument.get(2));
			ps1.setString(4, (String) vQueryArgument.get(3));
			// Get result set of query
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENCMB_GET_PAY_PREBILL_DELS_4NOM_CON_QUERY");
			vResultSetQuery1.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);

			// Replaced only when both queries succeed, so a failure keeps the earlier results.
			vResultSet = vResultSetAux;

		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			// Cast, parse and null argument errors end here as code -2. SQL errors are -1, and
			// count mismatches keep code 1.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}

		return true;
	}
}
