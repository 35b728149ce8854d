/*
 * Runs one Oracle query listing warehouses linked through CENMAN_ALMACEN_NODO to a node or to
 * nodes below it in the element tree. Description, area, currency and warehouse type are
 * translated into the caller's language. Rows come back only when CENMAN_PERSONAL has the given
 * COD_PERSONAL joined to a CENMAN_PERS_NODO row. The caller supplies one three-value argument
 * block through init or the argument-taking execute, may hand in its own connection with
 * setConnection, and then calls execute. execute prepares and binds the statement and keeps the
 * ResultSet under CENMAN_QRY_LISTADO_ALMACENES for getResultSet and getResults, until
 * closeStatements releases statement and pooled connection.
 */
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

public class CENMAN_MET_LISTADO_ALMACENES implements IExecutorMethod {

	//---------------------------------------------------------------------------
	//--- DATA MEMBERS ----------------------------------------------------------
	//---------------------------------------------------------------------------
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Argument blocks; exactly one is accepted. Its three String elements are [0] the start node
	 * id, [1] the personnel code and [2] the language.
	 */
	private Vector vArguments = null;
	/**
	 * Null before the first successful run. After that, one block holding the query name at index
	 * 0 and the ResultSet at index 1.
	 */
	private Vector vResultSet = null;
	/**
	 * Set by setConnection and never cleared, so afterwards the pool is no longer used and the
	 * caller keeps ownership of the connection.
	 */
	private boolean bSetConnection = false;
	/**
	 * Upper-cased language from init, used only for LAN_i18N substitution in the SQL text.
	 */
	private String strLanguageUser = null;
	/**
	 * Current statement. prepare and closeStatements both close it before it is replaced or
	 * cleared.
	 */
	private PreparedStatement psQuery = null;
	private Pool refPool = Pool.getInstance();
	/**
	 * Holds a pooled connection or a caller-supplied one, depending on bSetConnection.
	 */
	private Connection conndbcenman = null;
	
	//---------------------------------------------------------------------------
	//--- METHOD: init ----------------------------------------------------------
	//---------------------------------------------------------------------------
	public void init(String strMethod, Vector vArgumentValues, long lUserId, 
					 String strUserName, long lProfileId, String strLanguage,
					 String strCountry) 
	{
		//--- Get method name
		strMethodName = strMethod;
		
		//--- Set language
		strLanguageUser = strLanguage.toUpperCase();
		
		//--- Set arguments
		vArguments = vArgumentValues;
	}
	
	//---------------------------------------------------------------------------
	//--- METHOD: setConnection -------------------------------------------------
	//---------------------------------------------------------------------------
	public void setConnection(Connection conn)
	{
		// Null is ignored. Any pooled connection held so far is returned before the caller's
		// connection takes its place, because the release runs while the flag may still be false.
		if(conn != null)
		{
			//--- Close connection
			closeConnections();
			
			//--- Set new connection
			conndbcenman = conn;
			
			//--- Connection is set
			bSetConnection = true;
		}
	}
	
	//---------------------------------------------------------------------------
	//--- METHOD: getMaxNumberOfRecords -----------------------------------------
	//---------------------------------------------------------------------------
	public Vector getMaxNumberOfRecords() 
	{
		//--- Declare max. number of records variable
		Vector vMaxNumberOfRecords = new Vector(1);
		
		//--- set max. number of records to 0
		vMaxNumberOfRecords.add(0, new Integer(0));
	
		//--- Return max. number of result set
		return vMaxNumberOfRecords;
	}
	
	//---------------------------------------------------------------------------
	//--- METHOD: getResultSet --------------------------------------------------
	//---------------------------------------------------------------------------
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException 
	{
		// Any name other than CENMAN_QRY_LISTADO_ALMACENES raises code 13. Calling before a
		// successful execute throws NullPointerException, because vResultSet is still null.
		if(strQueryName.equals("CENMAN_QRY_LISTADO_ALMACENES")) {
			return (ResultSet)(((Vector)vResultSet.get(0)).get(1));	
		} else {
			throw new NameNotFoundException(13, strQueryName);
		}
	}
	
	//---------------------------------------------------------------------------
	//--- METHOD: execute -------------------------------------------------------
	//---------------------------------------------------------------------------
	public boolean execute() throws GcqsQuerySystemException 
	{
		// Forward-only is the default browse mode, with the arguments from init.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	//---------------------------------------------------------------------------
	//--- METHOD: execute -------------------------------------------------------
	//---------------------------------------------------------------------------
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
	{
		// Keeps the connection already held. The previous statement is closed inside prepare.
		// Query-system errors are rethrown as they are, and SQL errors become code -1.
		try {
			//--- Prepare data
			prepare(nBrowseMode);
		
			//--- execute statement and return code
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}
	
	//---------------------------------------------------------------------------
	//--- METHOD: execute -------------------------------------------------------
	//---------------------------------------------------------------------------
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException 
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	//---------------------------------------------------------------------------
	//--- METHOD: execute -------------------------------------------------------
	//---------------------------------------------------------------------------
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException 
	{
		// closeStatements first releases the old statement and a pooled connection. If that fails,
		// the error is reported as code -1 before the new arguments are stored.
		try {
			//--- close old statement
			closeStatements();
			
			//--- Get method name
			strMethodName = strMethod;
		
			//--- Set arguments
			vArguments = vArgumentsParam;
		
			//--- Prepare data
			prepare(nBrowseMode);
		
			//--- execute statement and return code
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}
	
	//---------------------------------------------------------------------------
	//--- METHOD: getResults ----------------------------------------------------
	//---------------------------------------------------------------------------
	public Vector getResults() 
	{
		// Returns the stored block Vector, or null if nothing has run successfully yet.
		return vResultSet;
	}
	
	//---------------------------------------------------------------------------
	//--- METHOD: closeStatements -----------------------------------------------
	//---------------------------------------------------------------------------
	public void closeStatements() throws SQLException
	{
		//--- Init error string
		strError = new String();
		
		//--- Finalize status
		boolean bError = false;
		
		// A close failure is recorded instead of thrown, and psQuery is nulled regardless.
		try {
			if(psQuery != null) 
				psQuery.close();
		} catch(SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psQuery = null;
		
		// closeConnections, which resets strError, is skipped when the statement close already
		// failed, so the thrown message describes that failure.
		if(bError || !closeConnections() )
		{
			throw new SQLException(strError);
		}
	}
	
	//---------------------------------------------------------------------------
	//--- METHOD: prepare -------------------------------------------------------
	//---------------------------------------------------------------------------
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException 
	{
		// Placeholders are bound by position in executeQuerys: four language codes (1–4), the
		// start node id (5) and the personnel code (6). The CONNECT BY also requires NUM_NIVEL <=
		// 4, so the walk does not enter nodes above that level or anything beneath them. DISTINCT
		// keeps one row per combination of selected columns, and with no ORDER BY the row order is
		// up to the database.
		String sQuery = null;
	
		//--- Check queries numbers
		if(vArguments.size() != 1)
		{
			// Returns code 6 before any connection is borrowed.
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		}
	
		//--- Open connections
		if(!openConnections()) {
			// The message is whatever openConnections recorded from the pool failure.
			throw new SQLException(strError);
		}
				
		//--- Create query
		sQuery = " SELECT "
				+ " DISTINCT ALM.ID_ALMACEN, "
				+ " ALM.CODIGO, "
				+ " CENBDT_TRASLATE_TEXT(ALM.DESCRIPCION, ? ) AS DESCRIPCION, "
				+ " ALM.CREATE_DATE, "
				+ " ALM.COD_AREA, "
				+ " CENBDT_TRASLATE_VIEWID('M2J', 'DES', ALM.COD_AREA, ? ) AS DES_AREA, "
				+ " ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AS ID_NODO, "
				+ " ELEMENTOS.NOM_FUNCIONAL AS DES_NODO, "
				+ " ALM.COD_DIVISA, "
				+ " CENBDT_TRASLATE_VIEWID('G11', 'DES', ALM.COD_DIVISA, ? ) AS DES_DIVISA, "
				+ " ALM.LATITUD, "
				+ " ALM.LONGITUD, "
				+ " ALM.TIPO_COORDENADAS, "
				+ " ALM.COD_TIPO_ALMACEN, "
				+ " CENBDT_TRASLATE_VIEWID('M3V', 'DES', ALM.COD_TIPO_ALMACEN, ? ) AS DES_TIPO_ALMACEN "
			 
				+ "FROM CENMAN_ALMACEN ALM, "
				+ "   CENMAN_ALMACEN_NODO ALM_NODO, "
				+ "   CENMAN_PERS_NODO PER_NODO, "
				+ "   CENMAN_PERSONAL CEN_PER, "
				+ "   (SELECT ID_SECUENCIAL_ELEMENTOS, "
				+ "   NOM_FUNCIONAL    FROM CENBDE_V_ELEMENTOS "
				+ "   START WITH ID_SECUENCIAL_ELEMENTOS = ? "
				+ "   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE "
				+ "   AND NUM_NIVEL <= 4 "
				+ "   ) ELEMENTOS "
				+ "WHERE CEN_PER.COD_PERSONAL = ? "
				+ "AND ALM.CODIGO = ALM_NODO.COD_ALMACEN "
				+ "AND ALM_NODO.ID_NODO = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "
				+ "AND PER_NODO.ID_PERSONAL = CEN_PER.ID_PERSONAL "
	
	;
		
	
		
		//--- Replace language
		sQuery = replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
		
		//--- Set query
		if(psQuery!=null) psQuery.close();
		// The previous statement, and with it its ResultSet, has just been closed. The caller's
		// browse mode becomes the result-set type, with read-only concurrency.
		psQuery = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero removes any JDBC row limit.
		psQuery.setMaxRows(0);
	}
	
	//---------------------------------------------------------------------------
	//---replaceLanguage-----------------------------------------------
	// Replace a string per another string
	//  may coexist multiples ocurrence
	//------------------------------------------------------------------
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		// Guards the loop below: an empty pattern would match at startIdx forever without
		// advancing.
		if (aOldPattern.equals("")) 
		{
			return aInput;
		}

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Non-overlapping, left-to-right replacement. For example, replacing X with ES in aXbX
		// yields aESbES.
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		// Keeps the text after the last match, or the whole input if there was none.
		result.append(aInput.substring(startIdx));
		return result.toString();
	}
	
	//---------------------------------------------------------------------------
	//--- METHOD: openConnections -----------------------------------------------
	//---------------------------------------------------------------------------
	private boolean openConnections() 
	{
		//--- Declare OK variable
		boolean bOk = true;
	
		//--- Init error string
		strError = new String();
	
		//--- Check if connections are set up
		if(!bSetConnection) 
		{
			// Borrows only when no caller connection is set and none is held yet. A pool exception
			// is caught and turned into false, with its message left in strError.
			try {
				//--- Control parameters
				if(conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman","CENMAN_MET_LISTADO_ALMACENES");
			} catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
	
		return bOk;
	}
	
	//---------------------------------------------------------------------------
	//--- METHOD: closeConnections ----------------------------------------------
	//---------------------------------------------------------------------------
	private boolean closeConnections() 
	{
		//--- Declare OK variable
		boolean bOk = true;
	
		//--- Init error string
		strError = new String();
		
		//--- Check if connections are set up
		if(!bSetConnection) 
		{
			try {
				// Only a pooled connection reaches this release, because the check above skips
				// caller-supplied ones.
				if(conndbcenman != null) refPool.freeConnection("dbcenman","CENMAN_MET_LISTADO_ALMACENES",conndbcenman);
			} catch(Exception excp) 
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Nulled even after a failed release, so the next openConnections borrows again.
			conndbcenman = null;
		}
		return bOk;
	}
	
	//---------------------------------------------------------------------------
	//--- METHOD: executeQuerys -------------------------------------------------
	//---------------------------------------------------------------------------
	private boolean executeQuerys()  throws GcqsQuerySystemException 
	{
		// vResultSet is overwritten only after executeQuery succeeds.
		try {
			//--- Declare auxiliar result set
			Vector vResultSetAux = new Vector(1);
		
			//--- Declare query argument
			Vector vQueryArgument = null;
		
			//--- Check query number
			vQueryArgument = (Vector)vArguments.get(0);
			// The block must have exactly three elements, otherwise code 1. A non-String element
			// fails its cast and is reported as code -2.
			if(vQueryArgument.size() != 3)
			{
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			}
			
			//--- Bind language parameters
			psQuery.setString(1, (String) vQueryArgument.get(2));
			// Element 2 is bound to all four translation placeholders, so every translated column
			// uses one language.
			psQuery.setString(2, (String) vQueryArgument.get(2));
			psQuery.setString(3, (String) vQueryArgument.get(2));
			
			psQuery.setString(4, (String) vQueryArgument.get(2));
			
		
			//--- Bind query parameters
			psQuery.setLong(5, new Double((String)vQueryArgument.get(0)).longValue());
			// Element 0 was parsed through Double and truncated, so "15.8" binds start node 15,
			// and non-numeric text ends as code -2. Element 1 must equal a COD_PERSONAL, otherwise
			// the query returns no rows.
			psQuery.setString(6, (String)vQueryArgument.get(1));
			
			//--- Execute query returning result set to auxiliary result set vector
			Vector vResultSetQuery = new Vector(2);
			// This name must match the one checked in getResultSet.
			vResultSetQuery.add(0, "CENMAN_QRY_LISTADO_ALMACENES");
			vResultSetQuery.add(1, psQuery.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
		
			//--- Set result set
			vResultSet = vResultSetAux;
		
			//--- No hay errores
			return true;
		} catch(SQLException sqlex) {
			// SQL errors map to code -1, query-system errors are rethrown unchanged, and parse,
			// cast or other runtime failures map to code -2.
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(Exception ex) {
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}
}
