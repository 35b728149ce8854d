/*
 * Runs two related read-only hierarchical SELECTs over one database connection. The first returns
 * the annual budget headers for the element whose functional code is given and for every element
 * below it. The second returns the detail rows of those same budgets. init, or the
 * two-argument-plus execute overload, stores an argument Vector that holds one block per query.
 * prepare checks that there are two blocks, opens a connection and prepares both statements.
 * executeQuerys binds each block, runs its query and stores [name, ResultSet] pairs in vResultSet,
 * which getResultSet and getResults read. closeStatements closes both statements and, unless the
 * caller supplied the connection, returns it to the pool.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/***************************************************************************************************************************************
* ExecutorMethod for CENMAN_RP_GET_PLAN_FUNC_GRUPO
****************************************************************************************************************************************
* Indice ejecutores
* 0		CENMAN_RP_GET_PLAN_FUNC_GRUPO_QUERY	SELECT
* 1		CENMAN_RP_GET_PLAN_FUNC_GRUPO_ASOC_QUERY	SELECT
****************************************************************************************************************************************
*/

public class CENMAN_RP_GET_PLAN_FUNC_GRUPO_METHOD implements IExecutorMethod   {


	/**
	 * Collects the error text of the last close or open step; closeStatements, openConnections and
	 * closeConnections each reset it, and prepare and closeStatements use it as the message of the
	 * SQLException they throw.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Once true, the connection belongs to the caller: openConnections never fetches one and
	 * closeConnections never frees or clears it.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement psQuery = null;
	private PreparedStatement psAsocQuery = null;
	/**
	 * Shared pool; connections are taken and returned under the key "dbcenman", tagged with this
	 * class name.
	 */
	private Pool refPool = Pool.getInstance();
	/**
	 * Holds either the caller's connection from setConnection or one taken from the pool by
	 * openConnections.
	 */
	private Connection conndbcenman = null;


	/**
	* init method. Stores the method name and its arguments
	*/
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,
					String strLanguage,String strCountry)
	{
		// Asignamos los valores
		strMethodName = strMethod;
		// Stored by reference; it must hold two inner Vectors, one per query in executor-index
		// order, each with nine String values.
		vArguments = vArgumentValues;
	}

	/**
	* setConnection method. Fixes manually connection
	* to be used by all queries
	*/
	public void setConnection(Connection conn)
	{
		// A null connection is ignored, so the object keeps its current connection and mode.
		if( conn != null) {
			// Closes opened connections
			closeConnections();
			// Asignamos la conexion a la Base de datos de la que cuelgan padre e hijo
			conndbcenman = conn;

			bSetConnection = true;
		}
	}

	/**
	 * Returns one limit per query, in executor-index order, and both are zero, which matches the
	 * setMaxRows(0) calls in prepare.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	* Returns named ResultSet
	*/
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Obtain ResultSets
		if ( strQueryName.equals("CENMAN_RP_GET_PLAN_FUNC_GRUPO_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		// vResultSet is null until a successful execute, so this must be called after one; any
		// other name throws NameNotFoundException with code 13.
		if ( strQueryName.equals("CENMAN_RP_GET_PLAN_FUNC_GRUPO_ASOC_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		else
			throw new NameNotFoundException(13, strQueryName);
	}

	/**
	 * Defaults to forward-only scrolling.
	 */
	public boolean execute()		throws GcqsQuerySystemException
	{ return execute(ResultSet.TYPE_FORWARD_ONLY); }
	/**
	 * Uses the arguments stored by init; nBrowseMode is passed to prepareStatement as the
	 * ResultSet type, for example ResultSet.TYPE_SCROLL_INSENSITIVE for a scrollable result.
	 */
	public boolean execute(int nBrowseMode)	throws GcqsQuerySystemException
	{
		try {
			// Prepares all querys
			prepare(nBrowseMode);
			// Execute all querys
			return executeQuerys();
		}
		catch ( GcqsQuerySystemException ex ) {
			// Rethrown unchanged so it keeps its own code, while an SQLException is wrapped with
			// code -1.
			throw ex;
		}
		catch ( SQLException ex ) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}
	public boolean execute(String strMethod, Vector vArgumentsParam)
							throws GcqsQuerySystemException
	{ return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY); 	}
	/**
	 * closeStatements runs first, and under JDBC closing a statement also closes its open
	 * ResultSet, so results from an earlier run become unusable. A pooled connection is returned
	 * here and fetched again in prepare. If closing fails, the SQLException is turned into code -1
	 * and no query runs.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
							throws GcqsQuerySystemException
	{
		try {
			// Closes all statements previously declared
			closeStatements();
			// Store arguments
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			// Prepares all querys
			prepare(nBrowseMode);
			// Execute all querys
			return executeQuerys();
		}
		catch ( GcqsQuerySystemException ex ) {
			throw ex;
		}
		catch ( SQLException ex ) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	* Closes all prepared statements
	*/
	public void closeStatements() throws SQLException
	{
		// Cleared so that only failures from this call are reported.
		strError = new String();
		boolean bError = false;

		try { if ( psQuery != null ) psQuery.close();	}
		catch (SQLException sqlex) {
				// A failure is recorded and closing goes on, so the second statement is still
				// closed.
				strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
				bError = true;
		}
		// Cleared even when close failed, so a later call does not try to close it again.
		psQuery = null;
		try { if ( psAsocQuery != null ) psAsocQuery.close();	}
		catch (SQLException sqlex) {
				strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
				bError = true;
		}
		psAsocQuery = null;

		// Closes opened connections
		if ( bError || !closeConnections() )
			throw new SQLException(strError);
	}


	/**
	 * This method prepares all statements
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Checks number of arguments
		if ( vArguments.size() != 2)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		// Opens the connection
		if ( !openConnections())
			throw new SQLException(strError);

		/*
		***********************************************************************************************
		* CENMAN_RP_GET_PLAN_FUNC_GRUPO_QUERY: SELECT
		***********************************************************************************************
		*/
		psQuery = conndbcenman.prepareStatement("SELECT CENMAN_RP_PRESUP_ANUAL.ID_PRESUP_ANUAL,   \t CENMAN_RP_PRESUP_ANUAL.COD_PRESUPUESTO,   \t CENMAN_RP_PRESUP_ANUAL.DESC_PRESUPUESTO,   \t CENMAN_RP_PRESUP_ANUAL.FEC_PRESUPUESTO,   \t CENMAN_RP_PRESUP_ANUAL.FEC_ACTUALIZACION,   \t ELEMENTOS.ID_SECUENCIAL_ELEMENTOS,   \t ELEMENTOS.COD_FUNCIONAL,   \t CENMAN_RP_PRESUP_ANUAL.OPTIMIST_LOCK   FROM CENMAN_RP_PRESUP_ANUAL,   \t (SELECT ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS   \t \t\t CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE   \t\t\t START WITH COD_FUNCIONAL = ? ) ELEMENTOS   WHERE (COD_PRESUPUESTO LIKE ? OR ? = 0)   \t AND (DESC_PRESUPUESTO LIKE ? OR ? = 0)   \t AND (FEC_PRESUPUESTO >= ? OR ? = 0)   \t AND (FEC_PRESUPUESTO <= ? OR ? = 0)   \t AND ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_RP_PRESUP_ANUAL.ID_SECUENCIAL_ELEMENTOS",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// The statement above walks CENBDE_V_ELEMENTOS from the element whose COD_FUNCIONAL equals
		// parameter 1 down through every child; each "(col LIKE ? OR ? = 0)" pair is disabled by
		// passing 0 as its flag. A max-rows value of 0 means no row limit in JDBC.
		psQuery.setMaxRows(0);

		/*
		***********************************************************************************************
		* CENMAN_RP_GET_PLAN_FUNC_GRUPO_ASOC_QUERY: SELECT
		***********************************************************************************************
		*/
		psAsocQuery = conndbcenman.prepareStatement("SELECT CENMAN_RP_PRESUP_ANUAL_DETALLE.ID_PRESUP_ANUAL_DETALLE,   \tCENMAN_RP_PRESUP_ANUAL_DETALLE.ID_PRESUP_ANUAL,   \tCENMAN_RP_PRESUP_ANUAL_DETALLE.ID_SECUENCIAL_ELEMENTOS,   \tCENMAN_RP_PRESUP_ANUAL_DETALLE.ANO,   \tCENMAN_RP_PRESUP_ANUAL_DETALLE.MES,   \tCENMAN_RP_PRESUP_ANUAL_DETALLE.HORAS_FUNC,   \tCENMAN_RP_PRESUP_ANUAL_DETALLE.NUM_ARRANQUES,   \tCENMAN_RP_PRESUP_ANUAL_DETALLE.PROD_MENSUAL,   \tCENMAN_RP_PRESUP_ANUAL_DETALLE.OPTIMIST_LOCK,   \t(SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = CENMAN_RP_PRESUP_ANUAL_DETALLE.ID_SECUENCIAL_ELEMENTOS) as COD_FUNCIONAL,   \t(SELECT NOM_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = CENMAN_RP_PRESUP_ANUAL_DETALLE.ID_SECUENCIAL_ELEMENTOS) as NOM_FUNCIONAL   FROM CENMAN_RP_PRESUP_ANUAL, CENMAN_RP_PRESUP_ANUAL_DETALLE,   \t (SELECT ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS   \t \t\t CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE   \t\t\t START WITH COD_FUNCIONAL = ? ) ELEMENTOS   WHERE (COD_PRESUPUESTO LIKE ? OR ? = 0)   \t AND (DESC_PRESUPUESTO LIKE ? OR ? = 0)   \t AND (FEC_PRESUPUESTO >= ? OR ? = 0)   \t AND (FEC_PRESUPUESTO <= ? OR ? = 0)   \t AND ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_RP_PRESUP_ANUAL.ID_SECUENCIAL_ELEMENTOS   \t AND CENMAN_RP_PRESUP_ANUAL.ID_PRESUP_ANUAL = CENMAN_RP_PRESUP_ANUAL_DETALLE.ID_PRESUP_ANUAL",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// Uses the same nine parameters in the same order as the first query, and adds a join on
		// ID_PRESUP_ANUAL. It therefore returns one row per detail record of the matching budgets,
		// with the element's code and name looked up in CENBDE_ELEMENTOS.
		psAsocQuery.setMaxRows(0);

	} // prepare

	/**
	* Opens necessary DataBase connections
	*/
	private boolean openConnections()
	{
		// A pooled connection is fetched only when no caller connection is set and none is already
		// held, so repeated calls reuse one.
		boolean bOk = true;

		strError = new String();

		// Gets connection
		if ( !bSetConnection ) {
			try {
				if ( conndbcenman == null )
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_RP_GET_PLAN_FUNC_GRUPO_METHOD");
			}
			catch (Exception excp) {
				// The failure is reported through false and strError; prepare turns it into an
				// SQLException.
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	* Closes all opened connections
	*/
	private boolean closeConnections()
	{
		// With a caller connection, nothing is done and the result is true.
		boolean bOk = true;

		strError = new String();

		// Frees connection
		if ( !bSetConnection ) {
			try {
				if ( conndbcenman != null )
					refPool.freeConnection("dbcenman","CENMAN_RP_GET_PLAN_FUNC_GRUPO_METHOD",conndbcenman);
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing failed, so the next openConnections takes a fresh
			// connection.
			conndbcenman = null;
		}

		return bOk;
	}

	/**
	* This method executes all prepared statemens
	*/
	private boolean executeQuerys()	throws GcqsQuerySystemException
	{
		try {

			// Values 3, 5, 7 and 9 are flags parsed through Double and truncated: "1" becomes 1
			// and keeps the filter, "0" becomes 0 and disables it, and "2.7" becomes 2. The date
			// strings are converted even when their flag is 0, so any failure in DateConverse ends
			// up as code -2 below.
			Vector vQueryArgument;

			// Executes all statements previously declared
			Vector vResultSetAux = new Vector(2);

			/*
			***********************************************************************************************
			* CENMAN_RP_GET_PLAN_FUNC_GRUPO_QUERY: SELECT
			***********************************************************************************************
			*/
			// Gets arguments
			vQueryArgument = (Vector)vArguments.get(0);
			// Checks number of arguments
			if ( vQueryArgument.size() != 9)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// COD_FUNCIONAL_GRP: COD_FUNCIONAL_GRP
			psQuery.setString(1, (String)vQueryArgument.get(0));
			// COD_PRESUPUESTO: COD_PRESUPUESTO
			psQuery.setString(2, (String)vQueryArgument.get(1));
			// COD_PRESUPUESTO: COD_PRESUPUESTO
			psQuery.setLong(3,((Double)(new Double((String)vQueryArgument.get(2)))).longValue());
			// DESC_PRESUPUESTO: DESC_PRESUPUESTO
			psQuery.setString(4, (String)vQueryArgument.get(3));
			// DESC_PRESUPUESTO: DESC_PRESUPUESTO
			psQuery.setLong(5,((Double)(new Double((String)vQueryArgument.get(4)))).longValue());
			// FEC_PRESUPUESTO: FEC_PRESUPUESTO
			psQuery.setDate(6,  new java.sql.Date (DateConverse.stringToDate((String)vQueryArgument.get(5)).getTime()));
			// FEC_PRESUPUESTO: FEC_PRESUPUESTO
			psQuery.setLong(7,((Double)(new Double((String)vQueryArgument.get(6)))).longValue());
			// FEC_PRESUPUESTO: FEC_PRESUPUESTO
			psQuery.setDate(8,  new java.sql.Date (DateConverse.stringToDate((String)vQueryArgument.get(7)).getTime()));
			// FEC_PRESUPUESTO: FEC_PRESUPUESTO
			psQuery.setLong(9,((Double)(new Double((String)vQueryArgument.get(8)))).longValue());
			// Executes statement
			Vector vResultSetQuery = new Vector(2);
			// Each entry is a two-element Vector: index 0 holds the query name and index 1 holds
			// the ResultSet that getResultSet returns.
			vResultSetQuery.add(0,"CENMAN_RP_GET_PLAN_FUNC_GRUPO_QUERY");
			vResultSetQuery.add(1,psQuery.executeQuery());
			// Position 0 matches executor index 0 in the class header and the index that
			// getResultSet reads.
			vResultSetAux.add(0,vResultSetQuery);

			/*
			***********************************************************************************************
			* CENMAN_RP_GET_PLAN_FUNC_GRUPO_ASOC_QUERY: SELECT
			***********************************************************************************************
			*/
			// Gets arguments
			Vector vQueryArgumentAsoc = (Vector)vArguments.get(1);
			// Checks number of arguments
			if ( vQueryArgumentAsoc.size() != 9)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// COD_FUNCIONAL_GRP: COD_FUNCIONAL_GRP
			psAsocQuery.setString(1, (String)vQueryArgumentAsoc.get(0));
			// COD_PRESUPUESTO: COD_PRESUPUESTO
			psAsocQuery.setString(2, (String)vQueryArgumentAsoc.get(1));
			// COD_PRESUPUESTO: COD_PRESUPUESTO
			psAsocQuery.setLong(3,((Double)(new Double((String)vQueryArgumentAsoc.get(2)))).longValue());
			// DESC_PRESUPUESTO: DESC_PRESUPUESTO
			psAsocQuery.setString(4, (String)vQueryArgumentAsoc.get(3));
			// DESC_PRESUPUESTO: DESC_PRESUPUESTO
			psAsocQuery.setLong(5,((Double)(new Double((String)vQueryArgumentAsoc.get(4)))).longValue());
			// FEC_PRESUPUESTO: FEC_PRESUPUESTO
			psAsocQuery.setDate(6,  new java.sql.Date (DateConverse.stringToDate((String)vQueryArgumentAsoc.get(5)).getTime()));
			// FEC_PRESUPUESTO: FEC_PRESUPUESTO
			psAsocQuery.setLong(7,((Double)(new Double((String)vQueryArgumentAsoc.get(6)))).longValue());
			// FEC_PRESUPUESTO: FEC_PRESUPUESTO
			psAsocQuery.setDate(8,  new java.sql.Date (DateConverse.stringToDate((String)vQueryArgumentAsoc.get(7)).getTime()));
			// FEC_PRESUPUESTO: FEC_PRESUPUESTO
			psAsocQuery.setLong(9,((Double)(new Double((String)vQueryArgumentAsoc.get(8)))).longValue());
			// Executes statement
			Vector vResultSetAsocQuery = new Vector(2);
			vResultSetAsocQuery.add(0,"CENMAN_RP_GET_PLAN_FUNC_GRUPO_ASOC_QUERY");
			vResultSetAsocQuery.add(1,psAsocQuery.executeQuery());
			// Stored at position 1, matching executor index 1.
			vResultSetAux.add(1,vResultSetAsocQuery);

			// All has been ok. We put all the resulSet to the instance vector
			vResultSet = vResultSetAux;

			// vResultSet is replaced only after both queries succeed; if the second one fails, it
			// keeps its earlier value.
			return true;

		}
		catch (SQLException sqlex) {
			// Database errors map to code -1, bad argument counts pass through with code 1, and
			// anything else, such as a non-numeric flag or a wrong value type, maps to code -2.
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2,ex.toString());
		}

	} // executeQuerys


}// class CENMAN_RP_GET_PLAN_FUNC_GRUPO Method
