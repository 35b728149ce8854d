package com.cydenex.ocen.bdi.comun.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Implementation of the class using standard JDBC 
 */
public class CENBDT_MAGNITUD_DETAIL_QUERY implements IExecutorMethod{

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
	public CENBDT_MAGNITUD_DETAIL_QUERY(){
	}

	/**
	 * Called by the QueryManager before the <i>Execute</i> methods.<br>
	 * Stores the method name, the argument values and the session language.
	 * @param strMethod The name of the method that has been called.
	 * @param vArgumentValues Argument values.
	 * @param lUserId The user identifier who executed the method.
	 * @param strUserName The user login who executed the method.
	 * @param lProfileId The profile identifier of the user that executed the method.
	 * @param strLanguage The session language used by the application.
	 * @param strCountry The session country used by the application.
	*/
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){

		strMethodName = strMethod;
		// A null language throws NullPointerException here.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}
	
	/**
	 * Define the database connection to use.
	 * @param conn the new connection
	 */
	public void setConnection (java.sql.Connection conn)
	{
		// A null connection is ignored. Otherwise any pooled connection is returned first, and
		// afterwards the caller owns the connection, since this instance no longer touches the
		// pool.
		if (conn != null){
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
    }
	
	/** 
	 * Get the maximum number of records returned by each ResultSet built by a query.
	 * This method has to be called AFTER successfule executions.
	 * @return A Vector containing each maximal number of records.
	*/
	public Vector getMaxNumberOfRecords(){

		Vector vMaxNumberOfRecords = new Vector(1);

		// This is always a single 0, the same value passed to setMaxRows.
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

		// Only the stored query name is accepted; others raise code 13. Before a successful
		// execute, vResultSet is null and this throws NullPointerException.
		if (strQueryName.equals("CENBDT_MAGNITUD_DETAIL_QUERY"))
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
			// prepare must run first, because executeQuerys binds on the ps0 it creates.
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
	 * @param strMethod The name of the method that has been called.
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
			// The pooled connection was returned by closeStatements, so prepare takes a new one.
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
		// ps0 is cleared even when close failed, so it is never closed twice.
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

			// This fails only when the pool throws; the message is in strError.
			if (!openConnections ())
				throw new java.sql.SQLException (strError);

			/** Query token 0 */
			String sQueryToken0 = "SELECT   " +
				"\tM.COD_MAGNITUD," +
				"   \tI.DES_MAGNITUD AS DES_MAGNITUD," +
				"   \tI.DESCRIPCION AS DESCRIPCION," +
				"   \tI.COD_IDIOMA," +
				"   \tM.COD_UNIDAD_BASE," +
				"   \tM.OPTIMIST_LOCK," +
				"   \tL.LANGUAGE_DEFAULT" +
				"   FROM CENBDT_MAGNITUD M, CENBDT_MAGNITUD_IDIOMA I, CENBDT_LANGUAGE L" +
				"   WHERE" +
				"   \tM.COD_MAGNITUD = ? AND" +
				"   \tM.COD_MAGNITUD = I.COD_MAGNITUD AND" +
				"   \tI.COD_IDIOMA = L.LANGUAGE_CODE";
			
			// No LAN_i18N token occurs in the text, so it is returned unchanged.
			sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

			// The query returns one row per CENBDT_MAGNITUD_IDIOMA entry of the given
			// COD_MAGNITUD, with LANGUAGE_DEFAULT from CENBDT_LANGUAGE. Rows are not filtered by
			// session language. A language code absent from CENBDT_LANGUAGE drops its row because
			// of the inner join.
			ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			// Zero means no row limit.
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
    	// An empty pattern would loop forever, since indexOf("", i) keeps returning i.
    	if (aOldPattern.equals(""))
    	{
    		return aInput;
    	}
    	StringBuffer result= new StringBuffer();
    	int startIdx= 0, idxOld= 0;
    	// Inserted text is not searched again, so the loop always ends.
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
		
		// A caller-supplied connection is used as is.
		if (!bSetConnection){
			try{
				// A held connection is reused across repeated execute calls.
				if (conndbcenbdi == null) conndbcenbdi  = refPool.getConnection ("dbcenbdi", "CENBDT_MAGNITUD_DETAIL_QUERY");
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
				if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDT_MAGNITUD_DETAIL_QUERY", conndbcenbdi);
			}
			catch (Exception excp){
				strError	+=	"Msg="+excp.getMessage()+"\r\n";
				bOk			=	false;
			}
			// The reference is dropped even if freeing failed.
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
			// The single block must hold exactly one value, the COD_MAGNITUD as a number string.
			// It passes through Double, so "7.9" binds 7; null or non-numeric text ends as code
			// -2.
			Vector 	vQueryArgument		= null;
			Vector	vResultSetQuery		= null;
			// vResultSet is replaced only after the query succeeds, so a failure leaves the
			// previous results in place.
			Vector	vResultSetAux 	= new Vector(1);

			/* Requete CENBDT_MAGNITUD_DETAIL_QUERY */
			/* Assign the corresponding argument block */
			vQueryArgument = (Vector) vArguments.get(0);

			/* Check the number of arguments in the block */
			if (vQueryArgument.size() != 1) 
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			/* Assign the query arguments */
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

			/* Execute the query and generate its recordset */
			vResultSetQuery = new Vector(2);
			// This name must match the one getResultSet checks.
			vResultSetQuery.add(0, "CENBDT_MAGNITUD_DETAIL_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Assign the ResultSet with the global Resultset
			vResultSet = vResultSetAux;

			// All done, return true
			return true;
		} 
		catch (java.sql.SQLException sqlex) {
			// SQL errors become code -1, and runtime failures become -2.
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
