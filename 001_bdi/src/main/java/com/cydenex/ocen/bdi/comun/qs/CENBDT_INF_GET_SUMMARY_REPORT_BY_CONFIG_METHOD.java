package com.cydenex.ocen.bdi.comun.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Implementation of the class using standard JDBC 
 */
public class CENBDT_INF_GET_SUMMARY_REPORT_BY_CONFIG_METHOD implements IExecutorMethod{

	private String strError = null;
	private String strMethodName = null;
	private java.util.Vector vArguments = null;
	private java.util.Vector vResultSet = null;
	private boolean bSetConnection = false;

	private String strLanguageUser = null;
	private PreparedStatement ps0 = null;

	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	private Connection conndbcenbdi = null;

	/** Constructor */
	public CENBDT_INF_GET_SUMMARY_REPORT_BY_CONFIG_METHOD(){
	}

	/**
	 * Called by the QueryManager before the <i>Execute</i> methods.<br>
	 * Stores the method name, the argument values and the session language.
	 * @param strMethod The name of the method that has been called
	 * @param vArgumentValues Argument values
	 * @param lUserId The user identifier who executed the method
	 * @param strUserName The user login who executed the method
	 * @param lProfileId The profile identifier of the user that executed the method
	 * @param strLanguage The session language used by the application
	 * @param strCountry The session country used by the application
	*/
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){

		strMethodName = strMethod;
		// A null language throws NullPointerException here. The upper-casing uses the default
		// locale.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}
	
	/**
	 * Define the database connection to use.
	 * @param conn the new connection
	 */
	public void setConnection (java.sql.Connection conn)
	{
		// A null connection is ignored and the current one is kept. Otherwise any pooled
		// connection is returned first. From then on this instance never takes from or returns to
		// the pool, so the caller owns that connection.
		if (conn != null){
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
    }
	
	/** 
	 * Get the maximum number of records returned by each ResultSet built by a query.
	 * This method has to be called AFTER successfule executions.
	 * @return A Vector containing each maximal number of records
	*/
	public Vector getMaxNumberOfRecords(){

		Vector vMaxNumberOfRecords = new Vector(1);

		// This is always a single 0, whatever was executed. It is the same 0 passed to setMaxRows
		// in prepare.
		vMaxNumberOfRecords.add(0, new Integer(0));
		
		return vMaxNumberOfRecords;
	}

	/**
	 * Get the ResultSet built by a query to navigate amongst
	 * records of this query.
	 * This method has to be called AFTER successfule executions.
	 * @return The ResultSet associated with the query name.
	 */
	public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException{

		// Only the name stored at entry 0 of the result block is accepted; other names raise
		// NameNotFoundException code 13. A null name, or a call before a successful execute
		// (vResultSet still null), throws NullPointerException.
		if (strQueryName.equals("CENBDT_INF_GET_SUMMARY_REPORT_BY_CONFIG"))
			return (ResultSet)((Vector) vResultSet.get(0)).get(1);
		
		throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
	}

	/**
	 * Open all the data sources necessary to execute the query.
	 * The recordset generated has the features ResultSet.TYPE_FORWARD_ONLY, and ResultSet.CONCUR_READ_ONLY.
	 * @return true if the execution is successfuly false otherwise.
	 */
	public boolean execute() throws GcqsQuerySystemException {

		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Open all the data sources necessary to execute the query.<br>
	 * This method permits to define the navigation type of the ResultSet
	 * @param nBrowseMode The type of navigation required by the ResultSet (ResultSet.TYPE_SCROLL_INSENSITIVE or ResultSet.TYPE_SCROLL_SENSITIVE).
	 * @return true if the execution is successful.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

		try{
			// prepare must run first, because executeQuerys binds its parameters on the ps0 that
			// prepare creates.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex){
			// Do not repack this exception
			throw ex;
		}
		catch (java.sql.SQLException ex){
			throw new GcqsQuerySystemException (-1L, ex.toString());
		}
	}

	/**
	 * Similar to method <code> execute()</code> but allows to reload all the queries using another Vector of arguments than the one currenly defined.<p>
	 * It is quite similar to creating a new QueryEntity instance and calling method <code> execute()</code>.<br> 
	 * The statements and connections previously used are closed before the query is prepared again.
	 * @param strMethod The name of the method that has been called
	 * @param vArgumentsParam The complete list of arguments required to execute each query of the implemented service.
	 * @return true if the execution is successful.
	 */
	public boolean execute(String strMethod, java.util.Vector vArgumentsParam) throws GcqsQuerySystemException {

		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Same as execute(strMethod, vArgumentsParam) but permits defining the parameter nBrowseMode to redefine the type of the navigation ResultSet.
	 */
	public boolean execute(String strMethod, java.util.Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException {

		try{
			// Close all the Statements of the current Vector
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			// closeStatements has returned any pooled connection, so prepare takes a new one from
			// the pool.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex){
			// Do not repack this exception
			throw ex;
		}
		catch (java.sql.SQLException ex){
			throw new GcqsQuerySystemException (-1L, ex.toString());
		}
	}

	/**
	 * Get the Vector of recordsets built by each query during the
	 * last executions of the method.
	 * This method must be called AFTER a successful execution.
	 * @return A Vector containing, for each query of the method, once the following folder:<br> vResultSetQuery.get(0) contains the query name.<br>vResultSetQuery.get(1) contains the corresponding Resultset
	 */
	public Vector getResults(){
		
		return vResultSet;
	}
	
	/**
	 * Closes all the statements used by the service.<br>
	 * The user may call this method or directly the 'execute' method as many times as necessary.
	 */
	public void closeStatements() throws java.sql.SQLException{

		// strError is reset so that no message carries over from an earlier call.
		strError = new String();
		boolean bError = false;

		try{
			// Close the Statements to return the cursor
			if (ps0 != null){
				ps0.close();
			}
		}
		catch (java.sql.SQLException sqlex){
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		// ps0 is cleared even when close failed, so a failing statement is never closed twice.
		ps0 = null;

		// Either failure is raised as one SQLException carrying strError.
		if (bError || !closeConnections()) throw new java.sql.SQLException(strError);
	}

	/**
	 * Prepare the SQL statements.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// Check that there is exactly one arguments block
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

			// openConnections fails only when the pool throws, and its message is then in
			// strError.
			if (!openConnections ())
				throw new java.sql.SQLException (strError);

			/** Query token 0 */
			String sQueryToken0 = "SELECT * FROM (SELECT" +
				"    ALMAC.ID_INFORME_ALMACENADO," +
				"    ALMAC.COD_INFORME_PLANTILLA," +
				"    PLANTILLA.DESCRIPCION," +
				"    ALMAC.CREATE_DATE," +
				"    (SELECT NAME FROM GCSS_USER WHERE USER_ID = ALMAC.UPDATE_USER) AS UPDATE_USER," +
				"    ALMAC.OBSERVACIONES," +
				"    ALMAC.MES," +
				"    ALMAC.VERSION" +
				"   FROM" +
				"    CENBDT_INFORME_ALMACENADO ALMAC," +
				"    CENBDT_INFORME_PLANTILLA PLANTILLA" +
				"   WHERE" +
				"    PLANTILLA.COD_INFORME_PLANTILLA = ALMAC.COD_INFORME_PLANTILLA" +
				"    AND" +
				"    ALMAC.COD_INFORME_PLANTILLA IN (" +
				"    SELECT" +
				"    PLANTILLA.COD_INFORME_PLANTILLA" +
				"    FROM" +
				"    CENBDT_CONFIG_PANEL_INFORMES CONFIG," +
				"    CENBDT_INFORME_PLANTILLA PLANTILLA" +
				"    WHERE" +
				"    CONFIG.ID_CONFIGURACION =?" +
				"    AND" +
				"    CONFIG.VISIBLE = 1" +
				"    AND" +
				"    CONFIG.COD_INFORME_PLANTILLA = PLANTILLA.COD_INFORME_PLANTILLA" +
				"    AND" +
				"    PLANTILLA.ACTIVO = 1" +
				"    AND" +
				"    ID_NODO IN (" +
				"    SELECT" +
				"    ID_ELEMENTO" +
				"    FROM" +
				"    CENBDT_V_ARBOL_VIRTUAL_ELEM" +
				"    WHERE" +
				"    ID_ARBOL =?" +
				"    START WITH" +
				"    ID_ELEMENTO =?" +
				"    CONNECT BY" +
				"    PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE" +
				"    )" +
				"    AND" +
				"    ALMAC.ACTIVO = 1" +
				"    AND" +
				"    ALMAC.ENVIADO = 1" +
				"    AND" +
				"    TRUNC(ALMAC.MES, 'YYYY') = ?" +
				"    )) TABLA" +
				"   WHERE VERSION = (SELECT" +
				"    MAX(ALMAC.VERSION)" +
				"   FROM" +
				"    CENBDT_INFORME_ALMACENADO ALMAC," +
				"    CENBDT_INFORME_PLANTILLA PLANTILLA" +
				"   WHERE" +
				"    PLANTILLA.COD_INFORME_PLANTILLA = ALMAC.COD_INFORME_PLANTILLA" +
				"    AND" +
				"    ALMAC.COD_INFORME_PLANTILLA IN (" +
				"    SELECT" +
				"    PLANTILLA.COD_INFORME_PLANTILLA" +
				"    FROM" +
				"    CENBDT_CONFIG_PANEL_INFORMES CONFIG," +
				"    CENBDT_INFORME_PLANTILLA PLANTILLA" +
				"    WHERE" +
				"    CONFIG.ID_CONFIGURACION =?" +
				"    AND" +
				"    CONFIG.VISIBLE = 1" +
				"    AND" +
				"    CONFIG.COD_INFORME_PLANTILLA = PLANTILLA.COD_INFORME_PLANTILLA" +
				"    AND" +
				"    PLANTILLA.ACTIVO = 1" +
				"    AND" +
				"    ID_NODO IN (" +
				"    SELECT" +
				"    ID_ELEMENTO" +
				"    FROM" +
				"    CENBDT_V_ARBOL_VIRTUAL_ELEM" +
				"    WHERE" +
				"    ID_ARBOL =?" +
				"    START WITH" +
				"    ID_ELEMENTO =?" +
				"    CONNECT BY" +
				"    PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE" +
				"    )" +
				"    AND" +
				"    ALMAC.ACTIVO = 1" +
				"    AND" +
				"    ALMAC.ENVIADO = 1" +
				"    AND ALMAC.COD_INFORME_PLANTILLA = TABLA.COD_INFORME_PLANTILLA" +
				"    AND TRUNC(ALMAC.MES, 'YYYY') = ? ))";
			
			// The query text holds no LAN_i18N token, so this returns it unchanged and the session
			// language does not affect the result.
			sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

			// The query lists stored reports with ACTIVO = 1 and ENVIADO = 1 whose template is
			// visible in the configuration and active. Their ID_NODO must be among the ID_ELEMENTO
			// values of tree ID_ARBOL reached by CONNECT BY from the start element, that element
			// included. The outer filter keeps, per template, only rows whose VERSION equals the
			// highest version of that year; rows of several months sharing that version are all
			// returned. nBrowseMode becomes the result set type, and concurrency is always
			// read-only.
			ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			// Under JDBC, zero means no row limit.
			ps0.setMaxRows(0);
	}

	/**
     * Search and replaces all occurrences of string aOldPattern with
     * aNewPattern in the given source string aInput.
     * Example:
     *   replace("abraabra", "ab", "aba") -> "abaraabara"
     * @param aInput source string
     * @param aOldPattern pattern string to search for
     * @param aNewPattern replacement string
     * @return String replaced chars
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
    {
    	// An empty pattern would loop forever, since indexOf("", i) returns i and startIdx never
    	// advances.
    	if (aOldPattern.equals(""))
    	{
    		return aInput;
    	}
    	StringBuffer result= new StringBuffer();
    	int startIdx= 0, idxOld= 0;
    	// Matches are taken left to right without overlap, and inserted text is not searched
    	// again. Replacing "a" by "aa" in "aa" gives "aaaa" and ends.
    	while ((idxOld= aInput.indexOf(aOldPattern, startIdx)) >= 0)
    	{
	    	// grab a part of aInput which does not include aOldPattern
	    	result.append(aInput.substring(startIdx, idxOld));
	    	// add aNewPattern to take place of aOldPattern
	    	result.append(aNewPattern);
	    	// reset the startIdx to just after the current match, to see if there are any further matches
	    	startIdx= idxOld + aOldPattern.length();
    	}
    	// the final chunk will go to the end of aInput
    	result.append(aInput.substring(startIdx));
    	return result.toString();
    }
	
	/*=========================================================================*/
	/** Private methods used to create the datasource connections 			   */
	/*=========================================================================*/

	/**
	 * Open all the connections necessary for data access
	 * @return true if successful in opening connections
	 */
	private boolean openConnections(){

		boolean bOk = true;

		strError = new String();
		
		// A connection given through setConnection is used as is and never taken from the pool.
		if (!bSetConnection){
			try{
				// An already-held connection is reused, so repeated execute calls without
				// closeStatements keep a single pooled connection.
				if (conndbcenbdi == null) conndbcenbdi  = refPool.getConnection ("dbcenbdi", "CENBDT_INF_GET_SUMMARY_REPORT_BY_CONFIG_METHOD");
			}
			catch (Exception excp){
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		
		return	bOk;
	}

	/**
	 * Close all the connections opened by the service on data sources.
	 * @return true if successful in closing the connexions.
	 */
	private boolean closeConnections(){

		boolean bOk=true;

		strError	=	new String();
		
		if (!bSetConnection){
			try{
				if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDT_INF_GET_SUMMARY_REPORT_BY_CONFIG_METHOD", conndbcenbdi);
			}
			catch (Exception excp){
				strError	+=	"Msg="+excp.getMessage()+"\r\n";
				bOk			=	false;
			}
			// The reference is dropped even when freeing failed, so the next open asks the pool
			// again.
			conndbcenbdi = null;
		}
		
		return bOk;
	}

	/*=========================================================================*/
	/** Private methods used to execute the various queries used by the	   */
	/** service in order to build ResultSets.								   */
	/*=========================================================================*/

	/** 
	 * Executes all the queries by assigning each the corresponding 
	 * Vector of arguments according to the list of queries. 
	 * Each query returns a java.sql.ResultSet with which the client 
	 * navigates through the database.
	 * @return true if successful in executing queries.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {
			Vector 	vQueryArgument		= null;
			Vector	vResultSetQuery		= null;
			// vResultSet is replaced only after executeQuery succeeds; on any failure the previous
			// run's results stay in place.
			Vector	vResultSetAux 	= new Vector(1);

			/* Requete CENBDT_INF_GET_SUMMARY_REPORT_BY_CONFIG */
			/* Assign the corresponding argument block */
			vQueryArgument = (Vector) vArguments.get(0);

			/* Check the number of arguments in the block */
			if (vQueryArgument.size() != 4) 
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			/* Assign the query arguments */
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			// Bind order follows the placeholders, not the arguments: 1 ID_CONFIGURACION from
			// argument 0, 2 ID_ARBOL from argument 2, 3 the START WITH ID_ELEMENTO from argument
			// 1, 4 the year from argument 3. Each id string passes through Double, so "12.9" binds
			// 12, and 9007199254740993 binds 9007199254740992.
			ps0.setLong(2, new Double((String)vQueryArgument.get(2)).longValue());
			ps0.setLong(3, new Double((String)vQueryArgument.get(1)).longValue());
			// TRUNC(MES, 'YYYY') yields 1 January of the year of MES. Only a bound date equal to 1
			// January can match, so 15 March of the same year matches nothing.
			ps0.setDate(4, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgument.get(3)).getTime()));
			// Parameters 5 to 8 repeat 1 to 4 for the MAX(VERSION) subquery and must stay in step
			// with them.
			ps0.setLong(5, new Double((String)vQueryArgument.get(0)).longValue());
			ps0.setLong(6, new Double((String)vQueryArgument.get(2)).longValue());
			ps0.setLong(7, new Double((String)vQueryArgument.get(1)).longValue());
			ps0.setDate(8, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgument.get(3)).getTime()));

			/* Execute the query and generate its recordset */
			vResultSetQuery = new Vector(2);
			// This name must match the one getResultSet checks.
			vResultSetQuery.add(0, "CENBDT_INF_GET_SUMMARY_REPORT_BY_CONFIG");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Assign the ResultSet with the global Resultset
			vResultSet = vResultSetAux;

			// All done, return true
			return true;
		} 
		catch (java.sql.SQLException sqlex) {
			// SQL errors map to code -1 and argument-count errors keep code 1. Other runtime
			// failures, such as null or non-numeric strings or non-String elements, map to -2.
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			// Do not repack this exception
			throw ex;
		}
		catch (Exception ex) {
			// Repacking for runtime exceptions
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
