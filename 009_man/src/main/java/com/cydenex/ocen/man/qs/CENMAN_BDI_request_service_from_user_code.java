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
 * Returns the code and translated description of the service tied to a user code. The arguments
 * Vector must hold exactly one block, a Vector holding one String.
 */
public class CENMAN_BDI_request_service_from_user_code implements IExecutorMethod {

	private String strError                 = null;
	private String strMethodName            = null;
	private Vector vArguments               = null;
	private Vector vResultSet               = null;
	private boolean bSetConnection          = false;
	private String strLanguageUser			= null;
	private PreparedStatement ps            = null;
	private Pool refPool                    = Pool.getInstance();
	private Connection conndbcenman         = null;

	/**
	 * Initializes the executor method.
	 */
	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
	                  long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName 	= strMethod;
		// Uppercased with the default locale; a null language throws NullPointerException here.
		// For example, "es" becomes "ES".
		strLanguageUser	= strLanguage.toUpperCase();
		vArguments 		= vArgumentValues;
	}

	/**
	 * Sets database connection.
	 *
	 * @param conn the JDBC database connection
	 */
	public void setConnection(Connection conn)
	{
		// Null is ignored. Otherwise the pooled connection is returned, and the caller owns the
		// new one from then on.
		if (conn != null){
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	* returns the maximum number of records to be returned.
	*/
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// The 0 matches setMaxRows(0): no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Returns the result set of the query with the given name.
	 *
	 * @param strQueryName name of the query identifying the result set to be retrieved
	 * @return the JDBC ResultSet
	 * @throws NameNotFoundException if strQueryName identifies a non existing
	 * 		   result set
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// An exact, case-sensitive name is required. This is valid only after a successful
		// execute.
		if (strQueryName.equals("CENMAN_BDI_REQUEST_SERVICE_FROM_USER_CODE"))
			return(ResultSet) ((Vector) vResultSet.get(0)).get(1);
		throw new NameNotFoundException(13, strQueryName);
	}

	/**
	 * Executes the queries in their static form in the implementation
	 * class.
	 *
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute( ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Executes the queries in their static form in the implementation
	 * class using the specified scroll mode.
	 *
	 * @param nBrowseMode browse mode used for the opening the cursor
	 * 		  identifying a result set
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
	 * Executes the queries in the given method name in the implementation
	 * class.
	 *
	 * @param strMethod method to be executed.
	 * @param vArgumentsParam argument values pointer.
	 */
	public boolean execute( String strMethod,  Vector vArgumentsParam
	) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Executes the queries in the given method name in the implementation
	 * class, using the specified scroll mode.
	 *
	 * @param strMethod method to be executed.
	 * @param vArgumentsParam argument values pointer.
	 * @param nBrowseMode browse mode used to open the cursor
	 */
	public boolean execute
	( String strMethod,  Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try {
			// Releases the previous statement and any pooled connection. The earlier result set
			// closes with it.
			closeStatements();
			strMethodName  = strMethod;
			vArguments     = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
	 * Returns the result set produced by the queries in the execution
	 * of the execute methods.
	 * This is the base method for retrieving the result set in the
	 * implementation of the execute methods.
	 *
	 * @return the result sets
	 */
	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Closes the statements of all queries managed by the class.
	 * Must be invoked by the execute methods to deallocate the
	 * resources reserved for the statement.
	 *
	 * @throws SQLException
	 * 		   if there is some error closing the statement.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try {
			if (ps != null)
				ps.close();
		} catch ( SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
						   ", State="+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps = null;
		if ( !bError && closeConnections()) return;
		else{
			throw new SQLException(strError);
		}
	}

	/**
	 * Prepares the PreparedStatement/s of all the queries from the init method.
	 *
	 * @param nBrowseMode type of the browse mode.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
		// One query, so exactly one argument block. The check happens before a connection is
		// borrowed.
		if (vArguments.size()!=1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		//Open the connections.
		if ( !openConnections()) throw new SQLException(strError);
		
		// Both placeholders take the same argument: USER_ID in the configuration subquery for
		// module 'MAN', and CODIGO in the user view. The (+) marks an Oracle outer join on
		// SERVICIOS, so a personnel row with no matching service is still returned, with null
		// CODIGO and DESCRIPCION. LAN_i18N is a token replaced below, not a column.
		String sql = "SELECT   SERVICIOS.CODIGO ,   SERVICIOS.DESCRIPCION"+
"   FROM   (SELECT CODIGO, CENBDT_TRASLATE_TEXT (descripcion , 'LAN_i18N') AS descripcion FROM TABLE ("+
" CAST(CENMAN_F_GET_MAINT_GROUP ( (SELECT CENBDT_CONFIG_USU_BDI.ELEMENTO_BDI_INI"+
" FROM CENBDT_CONFIG_USU_BDI WHERE ( ( CENBDT_CONFIG_USU_BDI.MODULO_BDI_INI = 'MAN' ) AND CENBDT_CONFIG_USU_BDI.USER_ID = ? ))"+
" ) AS CENBDT_V_EM_SERVICIOS_T_TABLE) ) ) SERVICIOS,   CENMAN_PERSONAL ,   CENBDT_V_USUARIOS_CL"+
"   WHERE    ( CENBDT_V_USUARIOS_CL.CODIGO = ? ) AND    ( CENMAN_PERSONAL.COD_PERSONAL ="+
" CENBDT_V_USUARIOS_CL.DESCRIPCION ) AND    ( SERVICIOS.CODIGO ( + ) = CENMAN_PERSONAL.COD_SERVICIO )";
		
		//the language goes inside a quoted SQL literal, so single quotes are doubled
		sql = replaceLanguage(sql,"LAN_i18N", this.strLanguageUser.replace("'", "''"));
		
		ps = conndbcenman.prepareStatement(sql,
		nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		//Indicates the maximum number of rows to be returned (0 = no limit)
		ps.setMaxRows(0);
		
	}
	
	/**
	 * Replaces every occurrence of aOldPattern in aInput with aNewPattern and returns the new
	 * string.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		// An empty pattern returns the input unchanged. indexOf("") matches at every position, and
		// startIdx would never advance, so the loop would not end.
		if (aOldPattern.equals("")) {
			return aInput;
		}        
		
		//a buffer for the result
		StringBuffer result = new StringBuffer();
		//startIdx and idxOld delimit various chunks of aInput; these
		//chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		// Matches are found left to right, case-sensitive and without overlap, and inserted text
		// is not searched again. For example, ("'X' or 'X'", "X", "ES") gives "'ES' or 'ES'".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			//grab a part of aInput which does not include aOldPattern
			result.append(aInput.substring(startIdx, idxOld));
			//add aNewPattern to take place of aOldPattern
			result.append(aNewPattern);
			
			//reset the startIdx to just after the current match, to see 
			//if there are any further matches
			startIdx = idxOld + aOldPattern.length();
		}
		//the final chunk will go to the end of aInput
		result.append(aInput.substring(startIdx));
		return result.toString();
	}


	/**
	 * Opens the connections.
	 *
	 * @return true if the connection has been successfully opened.
	 */
	private boolean openConnections(){
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection){
			try {
				if(conndbcenman == null){
					// A connection still held from an earlier call is reused.
					conndbcenman = refPool.getConnection ("dbcenman","CENMAN_BDI_request_service_from_user_code");
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Closes the connections.
	 *
	 * @return true if the connection has been successfully closed.
	 */
	private boolean closeConnections(){
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection){
			try {
				if(conndbcenman != null){
					refPool.freeConnection ("dbcenman", "CENMAN_BDI_request_service_from_user_code", conndbcenman);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Nulled even when freeing fails, so it is not freed twice.
			conndbcenman = null;
		}
		return bOk;
	}

	/**
	 * Executes all the queries of the current method.
	 *
	 * @return true if all queries have been successfully executed.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException{
		try {
			Vector vResultSetAux = new Vector(1);
			// A block that is not a Vector, or a value that is not a String, surfaces as code -2.
			Vector vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size()!=1)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			ps.setString(1, (String) vQueryArgument.get(0));
			
			// The same user code fills the second placeholder, the CODIGO filter on the user view.
			ps.setString(2, (String) vQueryArgument.get(0));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_BDI_REQUEST_SERVICE_FROM_USER_CODE");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Replaced only after the query runs, so a failure keeps the previous results.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}

}
