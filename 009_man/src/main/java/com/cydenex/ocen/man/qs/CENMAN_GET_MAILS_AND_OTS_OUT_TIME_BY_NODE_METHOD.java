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

public class CENMAN_GET_MAILS_AND_OTS_OUT_TIME_BY_NODE_METHOD implements IExecutorMethod {

	private String strError 			= null;						//Error when closing the connections
	private String strMethodName 		= null;						//Name of the method to execute
	private Vector vArguments			= null;						//Input values request
	private Vector vResultSet			= null;						//Output Result Set
	private boolean bSetConnection 		= false;					//Local connection database management
	private String strLanguageUser		= null;						//Current language
	private PreparedStatement psOts		= null;						//Prepared Statement for query 'CENMAN_EM_GET_OTS_NO_CLOSE_OUT_OF_TIME_BY_NODE'
	private PreparedStatement psMails	= null;						//Prepared Statement for query 'CENMAN_INV_GET_MAILS_QUERY'
	private Pool refPool	 			= Pool.getInstance();		//Pool of database connections
	private Connection conndbcenman		= null;						//Connection 


	/**
	 * Initialize the method
	 * @return void 
	 * @param strMethod Name of the method to initilize with all transaction detail
	 * @param vArgumentValues Argument values of the query
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
		strMethodName   = strMethod;
		// Upper-cased once here; a null language throws a NullPointerException from init.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * Force the connection to the same used by other methods of the same session. 
	 * Only call this method before 'execute'
	 * @return void 
	 * @param conn Method connection
	 */
	public void setConnection(Connection conn) 
	{
		if( conn == null ) 
			return;

		// close the current connections
		closeConnections();
		// set the connection and active bSetConnection
		conndbcenman = conn;
		// This object never returns the connection to the pool, so the caller keeps ownership.
		bSetConnection	= true;
	}


	/**
	 * Get values with max records number from connect query
	 * @return Vector of the maximum records numbers in input query
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(2);
		// One limit per query, in the same order as the result blocks. 0 matches setMaxRows(0),
		// meaning no limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		
		return vMaxNumberOfRecords;
	}


	/**
	 * Get result set values from query name in the Vector of the Vector of Query's
	 * @return Result set associated by the query name
	 * @param queryName query name
	 */
	public ResultSet getResultSet(String queryName) throws NameNotFoundException
	{
		if(queryName.equals("CENMAN_EM_GET_OTS_NO_CLOSE_OUT_OF_TIME_BY_NODE"))
		{
            // Indexes 0 and 1 follow the order in which executeQuerys adds the blocks. Only valid
            // after a successful execute, since vResultSet is null before.
            Vector vResultSetQueryCenmanEmGetOtsNoCloseOutOfTimeByNode = (Vector)vResultSet.get(0);
            return (ResultSet)vResultSetQueryCenmanEmGetOtsNoCloseOutOfTimeByNode.get(1);
		}
		else if(queryName.equals("CENMAN_INV_GET_MAILS_QUERY"))
		{
            Vector vResultSetQueryCenmanInvGetMailsQuery = (Vector)vResultSet.get(1);
            return (ResultSet)vResultSetQueryCenmanInvGetMailsQuery.get(1);
		}
		else
		{
			throw new NameNotFoundException(13L, queryName);
		}		
	}


	/**
	 * Execute the query with default browsemode "TYPE_FORWARD_ONLY"
	 * @return true if executed properly
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Execute the query with a specific browsemode
	 * @return true if executed properly
	 * @param nBrowseMode resultset browsemode
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// prepare for execution
			prepare(nBrowseMode);

			//The queries created by prepare() are executed 
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}


	/**
	 * Dynamic execute the query with the default browse mode, changing statements and arguments
	 * @return true if executed properly
	 * @param strMethod name of the new method
	 * @param vArgumentsParam query arguments
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Dynamic execute the query with browse mode, changing statements and arguments
	 * @return true if executed properly
	 * @param strMethod name of the new method
	 * @param vArgumentsParam query arguments
	 * @param nBrowseMode resultset browsemode
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		// Statements and the pooled connection are released first, so prepare takes a fresh
		// connection.
		try
		{
			// close all statements
			closeStatements();
		    // saves the name of the new method, and update query arguments
			strMethodName   = strMethod;
			vArguments = vArgumentsParam;
			// prepare for execution
			prepare(nBrowseMode);
			//The queries created by prepare() are executed 
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Get results for the method same as resultset
	 * @return Vector with result set for the method
	 */
	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * close all statements, resultsets and database connections.
	 * @return void
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try {if (psOts != null) psOts.close(); }
		catch(SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Set to null even when close failed. Errors from both statements are collected before
		// anything is thrown.
		psOts = null;

		try {if (psMails != null) psMails.close(); }
		catch(SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psMails = null;

		if(bError || !closeConnections()) {throw new SQLException(strError);}
	}

	/**
	 * Prepare statements
	 * @param nBrowseMode resultset browsemode
	 * @return void
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly two argument blocks are expected: block 0 for the OT query and block 1 for the
		// mail query.
		if(vArguments.size() != 2) {throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");}

		// open connections if need
		if(!openConnections()) throw new SQLException(strError);
		//Prepare statement's queries of CENMAN_GET_MAILS_AND_OTS_OUT_TIME_BY_NODE

		// prepares the statement query "CENMAN_EM_GET_OTS_NO_CLOSE_OUT_OF_TIME_BY_NODE"
		String sQueryToken0 = "SELECT ID_OT,FLG_SEND_MAIL," + 
			"    TRUNC (SYSDATE - FEC_PREV_FINAL_TS) AS DIF_DIAS," +
			"    DIAS_RETR_ROJ, DIAS_RETR_AMA" +
			"   FROM CENMAN_EM_ORDEN_TRABAJO EOT, CENMAN_INV_MANTENIMIENTO INVM," +
			"   (SELECT ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS" +
			"   START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM" +
			"   CENBDT_ZONA_HORARIA_NODO WHERE ID_ZONA_HORARIA = ? )" +
			"    CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE" +
			"    AND NUM_NIVEL > ? ) ELEMENTOS" +
			"   WHERE COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR')" +
			"   AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC')" +
			"    AND (SYSDATE > FEC_PREV_FINAL_TS + DIAS_RETR_AMA OR SYSDATE > FEC_PREV_FINAL_TS + DIAS_RETR_ROJ)" +
			"    AND EOT.ID_SECUENCIAL_INVENTARIO = INVM.ID_SECUENCIAL_INVENTARIO" +
			"    AND INVM.ID_SECUENCIAL_INVENTARIO = ELEMENTOS.ID_SECUENCIAL_INVENTARIO" +
			"    AND INVM.FLG_ALARMA_OT = 1" +
			"    AND EOT.ID_AGRUPACION IS NULL" +
			"   UNION ALL" +
			"   SELECT ID_OT,FLG_SEND_MAIL," +
			"    TRUNC (SYSDATE - FEC_PREV_FINAL_TS) AS DIF_DIAS, DIAS_RETR_ROJ," +
			"   DIAS_RETR_AMA" +
			"   FROM CENMAN_EM_ORDEN_TRABAJO EOT, CENMAN_INV_MANTENIMIENTO INVM, CENMAN_INV_AGRUPACION INVA," +
			"   (SELECT ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS" +
			"   START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM" +
			"   CENBDT_ZONA_HORARIA_NODO WHERE ID_ZONA_HORARIA = ? )" +
			"    CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE" +
			"    AND NUM_NIVEL > ? ) ELEMENTOS" +
			"   WHERE COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR')" +
			"   AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC')" +
			"    AND (SYSDATE > FEC_PREV_FINAL_TS + DIAS_RETR_AMA OR SYSDATE > FEC_PREV_FINAL_TS + DIAS_RETR_ROJ)" +
			"    AND EOT.ID_AGRUPACION = INVA.ID_AGRUPACION" +
			"    AND INVM.FLG_ALARMA_OT = 1" +
			"    AND EOT.ID_AGRUPACION IS not NULL" +
			"    AND INVA.ID_SECUENCIAL_INVENTARIO = INVM.ID_SECUENCIAL_INVENTARIO" +
			"    AND INVM.ID_SECUENCIAL_INVENTARIO = ELEMENTOS.ID_SECUENCIAL_INVENTARIO";

		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

		// Both branches share the same filters. OTs without a grouping reach the inventory
		// directly; OTs with a grouping reach it through CENMAN_INV_AGRUPACION. The branches split
		// on ID_AGRUPACION null or not null, so no OT row feeds both, and UNION ALL skips a
		// duplicate check. DIF_DIAS counts whole overdue days, e.g. 3.7 days past
		// FEC_PREV_FINAL_TS gives 3. A row is kept once it is past either DIAS_RETR_AMA or
		// DIAS_RETR_ROJ days. States equal to the MAN_OT_ESTADO_CERR or MAN_OT_ESTADO_CANC
		// constants are left out. The walk starts at every node of the given time zone and
		// descends only while NUM_NIVEL exceeds the bound; the start nodes themselves are always
		// kept.
		psOts = conndbcenman.prepareStatement(sQueryToken0
			, nBrowseMode, ResultSet.CONCUR_READ_ONLY );


		// changes the maximum number of record to execute the "CENMAN_EM_GET_OTS_NO_CLOSE_OUT_OF_TIME_BY_NODE" query
		psOts.setMaxRows(0);

		// prepares the statement query "CENMAN_INV_GET_MAILS_QUERY"
		String sQueryToken1 = "SELECT DIRECCION_CORREO," +
			"    (SELECT NUM_NIVEL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_INVENTARIO = IC.ID_SECUENCIAL_INVENTARIO) AS NUM_NIVEL" +
			"   FROM CENBDT_CORREO_ELECTRONICO CE, CENMAN_INV_CORREOS IC" +
			"    WHERE CE.ID_CORREO_ELECTRONICO = IC.ID_CORREO_ELECTRONICO" +
			"    AND IC.ID_SECUENCIAL_INVENTARIO IN (SELECT ID_SECUENCIAL_INVENTARIO FROM CENBDE_V_ELEMENTOS" +
			"   START WITH ID_SECUENCIAL_ELEMENTOS = (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = ? )" +
			"   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL)" +
			"   UNION" +
			"   SELECT DIRECCION_CORREO," +
			"    (SELECT NUM_NIVEL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_INVENTARIO = IC.ID_SECUENCIAL_INVENTARIO) AS NUM_NIVEL" +
			"   FROM CENBDT_CORREO_ELECTRONICO CE, CENMAN_INV_CORREOS IC" +
			"    WHERE CE.ID_CORREO_ELECTRONICO = IC.ID_CORREO_ELECTRONICO" +
			"    AND IC.ID_SECUENCIAL_INVENTARIO IN (SELECT ID_SECUENCIAL_INVENTARIO FROM CENBDE_V_ELEMENTOS" +
			"   START WITH ID_SECUENCIAL_ELEMENTOS = (SELECT CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_INV_AGRUPACION" +
			"    WHERE ID_OT = ? AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION)" +
			"   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL)" +
			"   ORDER BY NUM_NIVEL ASC";

		sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);

		// The first branch collects addresses linked to the OT's element and all its ancestors.
		// The second branch collects those linked to the ancestors of the OT's grouping element.
		// Each START WITH subquery must return at most one row, or the statement fails. With no
		// row, that branch is empty. UNION removes repeated address and level pairs before sorting
		// by NUM_NIVEL.
		psMails = conndbcenman.prepareStatement(sQueryToken1
			, nBrowseMode, ResultSet.CONCUR_READ_ONLY );


		// changes the maximum number of record to execute the "CENMAN_INV_GET_MAILS_QUERY" query
		psMails.setMaxRows(0);


	}

	
	/**
	 * Replace all strings inside a string
	 * @return String
	 * @param aInput String to process, to be replace string inside
	 * @param aOldPattern Token to find in the string
	 * @param aNewPattern Result string replace in place of strings found 
	 */
	public static String replaceLanguage (String aInput, 
                                      String aOldPattern, String aNewPattern)
	{
    	// An empty pattern would match at every position without advancing, so the input is
    	// returned unchanged.
    	if (aOldPattern.equals("")) {
      		return aInput;
    	}
    	StringBuffer result = new StringBuffer();
    	int startIdx = 0;
    	int idxOld = 0;
    	
    	// Matches are replaced left to right without overlap, and inserted text is not searched
    	// again. For example, "aa" in "aaa" replaced with "b" gives "ba".
    	while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      		result.append(aInput.substring(startIdx, idxOld));
      		result.append(aNewPattern);
      		startIdx = idxOld + aOldPattern.length();
    	}
    	result.append(aInput.substring(startIdx));
    	return result.toString () ;
  	}

	/**
	 * Open all connections
	 * @return boolean. True fine
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if(!bSetConnection)
		{
			// An existing connection is reused; only a missing one is taken from the pool.
			try {if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_GET_MAILS_AND_OTS_OUT_TIME_BY_NODE_METHOD");}
			catch(Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n";bOk = false; }
		}

		return bOk;
	}

	/**
	 * Close all connections
	 * @return boolean. True fine
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if(!bSetConnection)
		{
			try { if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_GET_MAILS_AND_OTS_OUT_TIME_BY_NODE_METHOD", conndbcenman); }
			catch(Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }

			conndbcenman = null;
		}

		return bOk;
	}

	/**
	 * Method internal to perform all queries in the method with the specific browsemode, and queryname
	 * @return boolean. True when the queries were executed
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{

		try
		{

			Vector vResultSetAux = new Vector(2);

			// Assigning the parameters to the statement of the query and execute "CENMAN_EM_GET_OTS_NO_CLOSE_OUT_OF_TIME_BY_NODE"
			Vector vQueryArgument = (Vector)vArguments.get(0);	

			// Block 0 must hold exactly 2 values and block 1 exactly one. The check on block 1
			// runs only after the first query has executed.
			if(vQueryArgument.size() != 2) {throw new GcqsQuerySystemException(1L, "Invalid number of arguments");}

			// Both UNION ALL branches have the same pair of placeholders, so each value is bound
			// twice. Placeholders 1 and 3 take the ID_ZONA_HORARIA value, and 2 and 4 take the
			// NUM_NIVEL bound, both as text.
			psOts.setString(1, (String)vQueryArgument.get(0));
			psOts.setString(2, (String)vQueryArgument.get(1));
			psOts.setString(3, (String)vQueryArgument.get(0));
			psOts.setString(4, (String)vQueryArgument.get(1));

			Vector vResultSetQuery = new Vector(2);

			//Include the name of the query CENMAN_EM_GET_OTS_NO_CLOSE_OUT_OF_TIME_BY_NODE, and result set
			vResultSetQuery.add(0, "CENMAN_EM_GET_OTS_NO_CLOSE_OUT_OF_TIME_BY_NODE");
			vResultSetQuery.add(1, psOts.executeQuery());


			//Include the Vector of Vector of 2 position with the result set for the two queries
			vResultSetAux.add(0, vResultSetQuery);

			// Assigning the parameters to the statement of the query and execute "CENMAN_INV_GET_MAILS_QUERY"
			Vector vQueryArgument1 = (Vector)vArguments.get(1);	

			if(vQueryArgument1.size() != 1) {throw new GcqsQuerySystemException(1L, "Invalid number of arguments");}

			// Both placeholders take the same OT id, one per UNION branch. The text is parsed
			// through Double and truncated, so "42.0" gives 42.
			psMails.setLong(1, new Double((String)vQueryArgument1.get(0)).longValue());
			psMails.setLong(2, new Double((String)vQueryArgument1.get(0)).longValue());

			Vector vResultSetQuery1 = new Vector(2);

			//Include the name of the query CENMAN_INV_GET_MAILS_QUERY, and result set
			vResultSetQuery1.add(0, "CENMAN_INV_GET_MAILS_QUERY");
			vResultSetQuery1.add(1, psMails.executeQuery());


			//Include the Vector of Vector of 2 position with the result set for the two queries
			vResultSetAux.add(1, vResultSetQuery1);

			// Assigned only after both queries ran, so a failure in the second leaves the previous
			// results in place.
			vResultSet = vResultSetAux;

		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException  ex)
		{
			throw ex;
		}
		catch(Exception excp)
		{
			throw new GcqsQuerySystemException(-2L, excp.toString());
		}

		return true;
	}
}
