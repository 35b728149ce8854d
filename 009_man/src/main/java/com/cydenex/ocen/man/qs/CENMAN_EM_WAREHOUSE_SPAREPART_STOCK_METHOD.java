package com.cydenex.ocen.man.qs;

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
 * Runs a single query, CENMAN_EM_WAREHOUSE_SPAREPART_STOCK_QUERY, which gives stock per warehouse
 * for one spare part. The argument vector must hold exactly one block, and that block must hold
 * exactly one value, the part id.
 */
public class CENMAN_EM_WAREHOUSE_SPAREPART_STOCK_METHOD implements IExecutorMethod {
	private	String			strError			= null;
	private	String			strMethodName		= null;
	private Vector			vArguments			= null;
	private Vector			vResultSet			= null;
	private	boolean			bSetConnection		= false;
	private	String			strLanguageUser		= null;

	private	PreparedStatement	ps0	= null;

	private	Pool		refPool			= Pool.getInstance();
	private	Connection	conndbcenman		= null;

	/*
	 * Init the data of the execution.
	 */
	public void init(String strMethod, Vector vArgumentValues,
					 long lUserId, String strUserName, long lProfileId,
					 String strLanguage, String strCountry) {
		strMethodName			= strMethod;
		// Note: All the languages will be stored as uppercase
		strLanguageUser			= strLanguage.toUpperCase();
		//
		vArguments			= vArgumentValues;
	}

	
	/*
	 * Given a connection, sets it as the connection this object must use
	 */
	public void setConnection(Connection conndb) {
		if (conndb != null) {
			// Any pooled connection held so far is returned before the flag is set. After that
			// this object never opens or frees a connection, so the caller owns the one given
			// here. A null connection is ignored.
			closeConnections();
			//
			conndbcenman = conndb;
			//
			bSetConnection = true;
		}
	}

	
	/*
	 * Returns a vector holding the maximum number of records.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// 0 pairs with setMaxRows(0) in prepare, which in JDBC means no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		//
		return(vMaxNumberOfRecords);
	}

	
	/*
	 * Gets the ResultSet of the query <QueryName>, and
	 * if it does not exist, then it throws an exception.
	 */
	public ResultSet getResultSet(String strQueryName)
		throws	NameNotFoundException {
		if (strQueryName.equals("CENMAN_EM_WAREHOUSE_SPAREPART_STOCK_QUERY")){
			// Only valid after a successful execute, because vResultSet is still null before that.
			Vector v = (Vector)vResultSet.get(0);	
			return((ResultSet)v.get(1));
		}
		//
		throw new NameNotFoundException(13,
			strQueryName);
	}

	
	/*
	 * Executes using a forward-only browse mode.
	 */
	public boolean execute()
		throws	GcqsQuerySystemException	{
		return(execute(ResultSet.TYPE_FORWARD_ONLY));
	}

	
	/*
	 * The argument is for specifying the browse mode.
	 */
	public boolean execute(int nBrowseMode)
		throws	GcqsQuerySystemException	{
		try {
			prepare(nBrowseMode);
			//
			return(executeQuerys());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1,
				ex.toString());
		}
	}

	
	/*
	 * Gets the method's name and the arguments for reexecute.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws	GcqsQuerySystemException	{
		return(execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	}

	
	/*
	 * Gets the method's name and the arguments for subsequent executions, also the browse mode.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws	GcqsQuerySystemException	{
		try {
			// First we close the statements, then prepare them again.
			closeStatements();
			// Now copies the values received
			strMethodName		= strMethod;
			vArguments			= vArgumentsParam;
			// closeStatements hands a pooled connection back and prepare takes one again, so each
			// re-execution may run on a different pooled connection.
			prepare(nBrowseMode);
			//
			return(executeQuerys());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1,
				ex.toString());
		}
	}

	
	/*
	 * Gets the results of the execution.
	 */
	public Vector getResults() {
		return(vResultSet);
	}

	
	/*
	 * Closes all the resources used by this class.
	 */
	public void closeStatements()
		throws	SQLException	{
		// Closing the statement also closes the ResultSet handed out by getResults, so callers
		// must finish reading it before this runs.
		strError = new String();
		boolean bError = false;
		//
		try {
			if (ps0 != null) ps0.close();
		} catch (SQLException sqlex0) {
			strError += "Msg=" + sqlex0.getMessage() +
				", Error code=" + sqlex0.getErrorCode() +
				", State=" + sqlex0.getSQLState() + "\r\n";
			bError = true;
		}
		// If closing the statement fails, && skips closeConnections and the connection stays held.
		// ps0 is cleared either way.
		ps0 = null;
		//
		if (! bError && closeConnections())
			return;
		else
			throw new SQLException(strError);
	}

	
	/*
	 * Prepare the statements.
	 */
	private	 void	prepare(int nBrowseMode)
		throws	SQLException, GcqsQuerySystemException {
		// We check we have the same amount of query blocks and configured queries
		if (vArguments.size() != 1) {
			// Only one query is configured, so exactly one argument block is accepted.
			throw new GcqsQuerySystemException(
				6,
				"Arguments blocks and number queries do not match" );
		}
		//
		if (! openConnections())
			throw new SQLException(strError);
		//
		// INITIALIZING THE QUERY STATEMENTS
		String sQueryToken0 = null;
		// The subquery sums location stock per warehouse by state: ORDEN 1 counts as available,
		// PEN as pending and RES as reserved. The outer join (+) keeps warehouses with no location
		// rows, and their three sums come back null. The aliases cross over: STOCK is the summed
		// available stock, while STOCK_DISPONIBLE is the warehouse row's own STOCK column. Both
		// placeholders take the same part id.
		sQueryToken0 = "SELECT DISTINCT" +
		"    CENMAN_RPTO_ALMACEN.COD_ALMACEN ," +
		"    UBI_RPTO.STOCK_DISPONIBLE STOCK," +
		"    UBI_RPTO.STOCK_PENDIENTE," +
		"    UBI_RPTO.STOCK_VALE," +
		"    CENMAN_ALMACEN.DESCRIPCION," +
        "    CENMAN_RPTO_ALMACEN.STOCK_SEG," +
        "    CENMAN_RPTO_ALMACEN.COSTE_MEDIO," +
        "    CENMAN_RPTO_ALMACEN.IMP_UNITARIO," +
        "   CENMAN_RPTO_ALMACEN.OPTIMIST_LOCK," +
        "   CENMAN_RPTO_ALMACEN.STOCK AS STOCK_DISPONIBLE," +
        "    cenman_rpto_almacen.pto_pedido," +
        "    cenman_rpto_almacen.stock_min," +
        "    CENMAN_RPTO_ALMACEN.PRECIO_DESDE," +
        "    CENMAN_RPTO_ALMACEN.VALIDO_DESDE" +

		"   FROM" +
		"    (SELECT DISTINCT" +
		"    COD_ALMACEN," +
		"    SUM(CASE WHEN est.ORDEN = 1 THEN CENMAN_UBICACION_RPTO_ALMACEN.STOCK ELSE 0.00 END) AS STOCK_DISPONIBLE," +

		"    SUM(CASE WHEN est.CODIGO = 'PEN' THEN CENMAN_UBICACION_RPTO_ALMACEN.STOCK ELSE 0.00 END) AS STOCK_PENDIENTE," +
		"    SUM(CASE WHEN est.CODIGO = 'RES' THEN CENMAN_UBICACION_RPTO_ALMACEN.STOCK ELSE 0.00 END) AS STOCK_VALE" +
		"   FROM" +
		"    CENMAN_UBICACION_RPTO_ALMACEN ," +
		"    CENBDT_V_MAN_ESTADOS_STOCK EST" +
		"    WHERE" +
		"    CENMAN_UBICACION_RPTO_ALMACEN.COD_RPTO IN(SELECT COD_RPTO FROM CENMAN_REPUESTO WHERE ID_RPTO = ? ) AND" +
		"    CENMAN_UBICACION_RPTO_ALMACEN.COD_ESTADO = est.CODIGO" +
		"    GROUP BY COD_ALMACEN) UBI_RPTO," +

		"    CENMAN_ALMACEN ," +
		"    CENMAN_RPTO_ALMACEN" +
		"   WHERE" +
		"    CENMAN_RPTO_ALMACEN.ID_RPTO = ? AND" +
		"    CENMAN_RPTO_ALMACEN.COD_ALMACEN = UBI_RPTO.COD_ALMACEN (+)" +
		"    AND CENMAN_ALMACEN.CODIGO = CENMAN_RPTO_ALMACEN.COD_ALMACEN";

		// Replace all the multilanguage fictional columns WITH the language set for the user
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		//
		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// An empty pattern would match at every index without moving startIdx, so the loop would
		// never end; the input is returned unchanged instead. Matches are replaced left to right
		// and the inserted text is not rescanned. For example, ("x LAN_i18N y LAN_i18N",
		// "LAN_i18N", "ES") gives "x ES y ES".
		if (aOldPattern.equals("") ) {
			return aInput;
		}
		//
		StringBuffer result = new StringBuffer();
		//startIdx and idxOld delimit various chunks of aInput; these
		//chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			//grab a part of aInput which does not include aOldPattern
			result.append( aInput.substring(startIdx, idxOld) );
			//add aNewPattern to take place of aOldPattern
			result.append( aNewPattern );

			//reset the startIdx to just after the current match, to see
			//if there are any further matches
			startIdx = idxOld + aOldPattern.length();
		}
		//the final chunk will go to the end of aInput
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}

	/**
	 * Open the connections.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		//
		// If we have a connection set to this object, don't open the connections or get new ones.
		if (! bSetConnection) {
			try {
				if (conndbcenman == null) {
					// An existing connection is reused. On failure the message goes to strError
					// and prepare raises it as an SQLException.
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_WAREHOUSE_SPAREPART_STOCK_METHOD"); 
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		//
		return(bOk);
	}

	
	/*
	 * Free the connections opened.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		//
		// If we have a connection set to this object, don't close the connections or get new ones.
		if (! bSetConnection) {
			try {
				// The reference is dropped even if freeing fails, so the next open asks the pool
				// for a new connection.
				if (conndbcenman != null) {
					refPool.freeConnection("dbcenman", "CENMAN_EM_WAREHOUSE_SPAREPART_STOCK_METHOD", conndbcenman); 
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			//
			conndbcenman = null;
		}
		//
		return(bOk);
	}

	
	/*
	 * Execute the querys of the methods only.
	 */
	private boolean executeQuerys()
		throws GcqsQuerySystemException	{
		try {
			Vector vResultSetAux = new Vector(1);
			//
			// Retrieve the set of arguments for the query CENMAN_EM_WAREHOUSE_SPAREPART_STOCK_QUERY.
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// The queries MUST contain only one argument.
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(
					1,
					"Invalid number of arguments" );
			}
			// The value must be a string; it is parsed as a double and truncated, so "42.9" binds
			// as 42. A non-numeric or non-string value ends as error -2. Error codes: -1 is an SQL
			// failure, 1 a wrong argument count, -2 anything else.
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			ps0.setLong(2, new Double((String)vQueryArgument.get(0)).longValue());
			//
			//
			// Save the results obtained from the execution of the queries.
			Vector vResultSetQuery = new Vector(2);
			// 1. query name
			vResultSetQuery.add(0, "CENMAN_EM_WAREHOUSE_SPAREPART_STOCK_QUERY");
			// 2. resultset
			vResultSetQuery.add(1, ps0.executeQuery());
			//
			// Add in the List of ResultSet
			vResultSetAux.add(0, vResultSetQuery);
			//
			vResultSet = vResultSetAux;
			// vResultSet is replaced only once the query has succeeded, so a failed run leaves it
			// as it was.
			return(true);
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1,
				sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2,
				ex.toString());
		}
	}
}
