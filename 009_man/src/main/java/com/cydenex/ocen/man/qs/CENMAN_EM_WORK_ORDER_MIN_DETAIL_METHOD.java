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
 * Runs CENMAN_EM_WORK_ORDER_MIN_DETAIL_QUERY, the summary row of one work order. The arguments
 * must be exactly one block holding exactly one value, the order id.
 */
public class CENMAN_EM_WORK_ORDER_MIN_DETAIL_METHOD implements IExecutorMethod {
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
			// Any pooled connection is returned before the flag is set. From then on the caller
			// owns the given connection and this object never frees it. Null is ignored.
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
		// 0 pairs with setMaxRows(0), meaning no row limit.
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
		if (strQueryName.equals("CENMAN_EM_WORK_ORDER_MIN_DETAIL_QUERY")){
			// Only valid after a successful execute, because vResultSet is null until then.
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
			// The pooled connection is freed by closeStatements and taken again here, so it may
			// differ between runs.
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
		// Closing the statement also closes any ResultSet returned earlier.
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
		// If the statement close fails, && skips closeConnections and the connection stays held.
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
			// A single configured query means a single argument block.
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

		// Each NVL takes the element's functional code or name and falls back to the grouping's
		// when the order has no element. ID_ELEMENTO follows the same rule, so it may hold either
		// kind of id. Each scalar subquery must return at most one row, or Oracle rejects the
		// query. LAN_i18N inside the DES_ESTADO literal becomes the user's language before
		// preparing.
		sQueryToken0 = "SELECT" +
					  "   ID_OT," +
					  "   NUM_OT," +
					  "   DES_TRABAJO," +
					  "   NVL((SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS)," +
					  "    (SELECT COD_AGRUPACION FROM CENMAN_INV_AGRUPACION WHERE ID_AGRUPACION = CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION)) AS COD_FUNCIONAL," +
					  "   NVL((SELECT NOM_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS)," +
					  "    (SELECT DES_AGRUPACION FROM CENMAN_INV_AGRUPACION WHERE ID_AGRUPACION = CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION)) AS NOM_FUNCIONAL," +
					  "   NVL(ID_SECUENCIAL_ELEMENTOS, ID_AGRUPACION) AS ID_ELEMENTO," +
					  "   ID_SECUENCIAL_INVENTARIO," +
					  "   ID_NODO_GESTION," +
					  "   ID_NODO_CONEXION," +
					  "   COD_SOLICITANTE," +
					  "   ID_AGRUPACION," +
					  "   COD_SERV_EJEC," +
					  "   ID_TIPO_TBJO," +
					  "   COD_CONDIC_OP," +
					  "   FEC_GENERACION_TS," +
					  "   FEC_REAL_INICIO_TS," +
					  "   FEC_REAL_FINAL_TS," +
					  "   FEC_PREV_INICIO_TS," +
					  "   FEC_PREV_FINAL_TS," +
					  "   OPTIMIST_LOCK," +
					  "   COD_ESTADO," +
					  "   CENBDT_TRASLATE_VIEWID('M0R', 'DES', COD_ESTADO , 'LAN_i18N') AS DES_ESTADO," +
					  "   ID_PLANTA," +
					  "   COD_PRIORIDAD" +
					  "   FROM CENMAN_EM_ORDEN_TRABAJO" +
					  "   WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = ?";
	
		// Replace all the multilanguage fictional columns WITH the language set for the user
		// (quotes are doubled because the language ends up inside an SQL string literal)
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N",
			strLanguageUser == null ? null : strLanguageUser.replace("'", "''"));
		//
		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// 0 means no row limit.
		ps0.setMaxRows(0);
	}

	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// An empty pattern would match at every index without advancing, so the input is returned
		// unchanged. For example, ("'LAN_i18N'", "LAN_i18N", "EN") gives "'EN'".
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
					// An existing connection is reused. A failure is reported through strError.
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_WORK_ORDER_MIN_DETAIL_METHOD"); 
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
				// The reference is cleared even if freeing fails.
				if (conndbcenman != null) {
					refPool.freeConnection("dbcenman", "CENMAN_EM_WORK_ORDER_MIN_DETAIL_METHOD", conndbcenman); 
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
			// Retrieve the set of arguments for the query cenman_em_work_order_min_detail_query .
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// The queries MUST contain only one argument.
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(
					1,
					"Invalid number of arguments" );
			}
			// The id must be a string; it is parsed as a double and truncated, so "7.0" binds as
			// 7. Bad input ends as error -2, an SQL failure as -1, and a wrong argument count as
			// 1.
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			//
			//
			// Save the results obtained from the execution of the queries.
			Vector vResultSetQuery = new Vector(2);
			// 1. query name
			vResultSetQuery.add(0, "CENMAN_EM_WORK_ORDER_MIN_DETAIL_QUERY");
			// 2. resultset
			vResultSetQuery.add(1, ps0.executeQuery());
			//
			// Add in the List of ResultSet
			vResultSetAux.add(0, vResultSetQuery);
			//
			vResultSet = vResultSetAux;
			// Results are replaced only after a successful query.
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
