package com.cydenex.ocen.bdi.docum.qs;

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
 * Runs one query on the dbcenbdi pool that counts, for one document, its associations per module
 * and entity type. An instance holds one statement and, unless a connection is set from outside,
 * one pooled connection. Callers must call closeStatements after reading the result.
 */
public class CENBDI_DOC_TOTAL_ASSOC_LIST_METHOD implements IExecutorMethod {

	private String 				strError 		= null ;
	private String 				strMethodName 	= null ;
	private Vector				vArguments		= null ;
	private Vector				vResultSet		= null ;
	private boolean				bSetConnection 	= false ;
	private String 				strLanguageUser = null ;
	private PreparedStatement 	psQuery 		= null;
	private Pool				refPool			= Pool.getInstance() ;
	/**
	 * Null until openConnections takes one from the pool or setConnection supplies one.
	 * bSetConnection tells which, and only a pooled connection is freed here.
	 */
	private Connection			conndbcenbdi	= null ;
		
	
	/**
	 * Initialize the executor method object.
	 * 
	 * The init method is used to do basic initializations required for the query system for the 
	 * functionality it supplies. The standard initializations done here includes:
	 * - Saves the execution values provided.
	 * 
	 * @param strMethod Method name
	 * @param vArgumentValues Vector of arguments passed to the query system. The query system can provide 
	 * 		  execution blocks, therefore vArgumentValues is a vector of vectors. Each position of the
	 * 		  vector refers a execution block. 
	 * @param lUserId User identifier.
	 * @param strUserName User name.
	 * @param lProfileId User profile.
	 * @param strLanguage User language.
	 * @param strCountry User country.
	 */
	 public void init(	String strMethod, 
	 					Vector vArgumentValues, 
	 					long lUserId, 
	 					String strUserName, 
	 					long lProfileId, 
	 					String strLanguage,
		 				String strCountry )	{
		
		// strLanguage must not be null, since it is upper-cased below. Example: "es" is stored as
		// "ES", the form written into the query.
		strMethodName = strMethod ;
		// Quotes are doubled because the language is placed inside an SQL literal
		strLanguageUser = strLanguage.toUpperCase().replace("'", "''") ;
		vArguments	= vArgumentValues ;
	}
	
	/**
	 * Set the connection used for all data base operations executed by the method.
	 * 
	 * In some circumstances (a sequence of methods executed in client side) the method will be 
	 * requested to use a specific data base connection (the transaction owner). This method allows 
	 * to set that connection and to reset the flag that indicate the connection will be managed by
	 * the Pool.
	 * 
	 * @param _conn Connection to be set as the working connection.
	 */
	public void setConnection(Connection _conn) {
	
		// A null argument is ignored and the current connection kept. Otherwise the pooled
		// connection is released before being overwritten, and from then on this instance never
		// uses the pool again.
		if ( _conn != null ) {

			// Close all opened connections 
			closeConnections() ;

			// Assign the connection to the appropriate variable
			conndbcenbdi = _conn ;

			// Indicate the connection has been set from outside
			bSetConnection = true ;
		}
	}

	/**
	 * Get the maximum number of rows accepted to be returned by each query invoked by the method.
	 * 
	 * Only the select statements actually executed by the method will be taken into account.
	 * If the value returned is 0 that means no limit.
	 */
	public Vector getMaxNumberOfRecords() {
		
		Vector vMaxNumberOfRecords = new Vector(1) ;				// One value per query executed in the method

		// 0 means no row limit, matching setMaxRows(0) in prepare. The query label here has no
		// _METHOD suffix, unlike the class name.
		vMaxNumberOfRecords.add(0, new Integer(0)) ;	// CENBDI_DOC_TOTAL_ASSOC_LIST
		
		return vMaxNumberOfRecords ;
	}	
	
	/**
	 * Get the result set associated to the query whose name has been passed as an input argument.
	 * 
	 * The method returns the result set available for the query invoked by name in the input 
	 * argument.
	 * If the query name does not correspond to the query of the executor method a 
	 * NameNotFoundException will be risen.
	 * 
	 * @param strQueryName Query statement name.
	 * @return Result set associated to the given query.
	 * @exception NameNotFoundException Name not found exception
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		// Check if the name is the method identifier
		if ( strQueryName.equals("CENBDI_DOC_TOTAL_ASSOC_LIST") )
			return (ResultSet)((Vector)vResultSet.get(0)).get(1) ;

		// Name is not valid 
		throw new NameNotFoundException( 13L,  strQueryName ) ;

	}	
	
	
	/**
	 * Execute the query system method using the default parameters.
	 * 
	 * This method uses forward only read only type of result set.
	 * 
	 * @return The result of the refresh.
	 * @exception GcqsQuerySystemException Query System exception
	 * @see isf.util.GcqsQuerySystemException
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY) ;
	}

	
	/**
	 * Execute the query system method using the explicitly requested result set type.
	 * 
	 * The set of possible types of the result set are: forward only, scroll insensitive, or scroll sensitive.
	 * Depending on the type of result set the navigation capabilities over the returned object of this method
	 * will change.
	 * 
	 * @param nBrowseMode Mode for the results of the query. The possible values are: TYPE_FORWARD_ONLY, 
	 * 		  TYPE_SCROLL_INSENSITIVE and TYPE_SCROLL_SENSITIVE.
	 * @return The result of the execution.
	 * @exception GcqsQuerySystemException Query System Exception.
	 * @see isf.util.GcqsQuerySystemException
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException  {

		// This overload runs with the arguments stored by init or by the last execute.
		try	{
			// Prepare all the queries and invariant data for the retrieve of data
			prepare(nBrowseMode) ;

			// Execute the queries that has been prepared
			return executeQuerys() ;
		}
		catch ( GcqsQuerySystemException ex ) {
		    // Rethrown unchanged to keep its code: 6 for a wrong number of blocks, 1 for a wrong
		    // number of values.
		    throw ex ;
		}
		catch (SQLException ex) {
			 // SQL failures, including a failed pool lookup raised by prepare, are reported with
			 // code -1.
			 throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	} 	

	/**
	 * Execute the method name and its arguments using a forward only type of result set.
	 *
	 * @param strMethod Method name to be executed.
	 * @param vArgumentsParam Vector of arguments passed to the query system. The query system can use 
	 * 		  execution blocks, therefore vArgumentsParam is a vector of vectors. Each position of the 
	 * 		  vector refers a particular execution block.
	 * 			
	 * @return The result of the execution.
	 * @exception GcqsQuerySystemException Query System exception
	 * @see isf.util.GcqsQuerySystemException
	 */
	public boolean execute(	String strMethod, 
	                        Vector vArgumentsParam ) throws GcqsQuerySystemException {
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY) ;
	} 

	
	/**
	 * Execute the method name and its arguments with type of result set explicitly provided.
	 * The possible types of the result set are: forward only, scroll insensitive, or scroll sensitive.
	 * Depending on the type of result set the navigation capabilities over the returned object of this method
	 * will change.
	 * 
	 * @param strMethod Method name to be executed.
	 * @param vArgumentsParam Vector of arguments passed to the query system. The query system can use 
	 * 		  execution blocks, therefore vArgumentsParam is a vector of vectors. Each position of the 
	 * 		  vector refers a particular execution block.
	 * @param nBrowseMode Mode for the results of the query. The possible values are: TYPE_FORWARD_ONLY, 
	 * 		  TYPE_SCROLL_INSENSITIVE and TYPE_SCROLL_SENSITIVE.
	 * @return The result of the execution.
	 * @see isf.util.GcqsQuerySystemException
	 * @exception GcqsQuerySystemException Query System exception
	 */
	public boolean execute(	String strMethod, 
	                        Vector vArgumentsParam, 
	                        int nBrowseMode ) throws GcqsQuerySystemException {

		// The previous statement is closed and a pooled connection released before prepare takes a
		// new one.
		try	{
			// Close the statements opened in the previews execute
			closeStatements() ;

			// Save the current arguments and method name
			strMethodName = strMethod ;
			vArguments = vArgumentsParam ;

			// Prepare all the queries and invariant data for the retrieve of data
			prepare(nBrowseMode) ;

			// Execute the queries that has been prepared
			return executeQuerys() ;
		}
		catch ( GcqsQuerySystemException ex ) {
		    throw ex ;
		}
		catch (SQLException ex) {
			 throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	} 	
	
	/**
	 * Get the resultset returned from the last execution executed by the method.
	 * 
	 * @return A VECTOR of VECTORS. The result sets are implicitly ordered as follows:
	 * position 0: CENBDI_DOC_TOTAL_ASSOC_LIST with 
	 *                 columns: DES_MODULO , DESC_ENTIDAD , NUM_ASOCIACIONES .
	 */
	public Vector getResults() {
		return vResultSet ;
	}
	
	
	/**
	 * Close all the data base resources opened for the method execution.
	 * 
	 * It is the responsibility of the invoker of the method to close at the end all data base 
	 * resources (Statement and ResultSet object) opened to avoid session leaks.
	 * Closing the statement closes its result sets. When the connection was taken from the pool 
	 * it is released back to it.
	 * 
	 * @exception SQLException SQL Exception
	 */	
	public void closeStatements() throws SQLException  {

		// Over all errors
		strError = new String() ;

		// Indicates if the errors found are grave errors
		boolean bError = false ;

		// Closing all the statements and releasing connections
		try {
			// Closes the statement. By nature will be closed the associated result sets.
			if ( psQuery != null ) 		psQuery.close() ;
		}
		catch (SQLException sqlex) {
			// Message, vendor code and SQL state are kept for the SQLException thrown below.
			strError += 	"Msg=" + sqlex.getMessage() + ", " +
							"Error code=" + sqlex.getErrorCode() + ", " +
							"State=" + sqlex.getSQLState() + "\r\n" ;
			// A failed statement close skips releasing the connection, so strError then holds only
			// this message.
			bError = true ;
		}

		// Sets all statement to "null"
		psQuery 					= null ;
		
		// If there is no error then close the current connections
		if ( !bError && closeConnections() )	return ;

		// Reached when the statement close or the pool release failed. strError holds the text of
		// that step.
		throw new SQLException(strError) ;
	}


	/**
	 * Prepare all the pool connection objects and data required by the query system.
	 * 
	 * It prepares all the queries to execute and saves directly usable all the formated data.
	 *
	 * @param nBrowseMode Mode for the results of the query. The possible values are: TYPE_FORWARD_ONLY, 
	 * 		  TYPE_SCROLL_INSENSITIVE and TYPE_SCROLL_SENSITIVE.
     * @exception SQLException SQL Exception
     * @exception GcqsQuerySystemException Query System Exception
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// Check the arguments vector
		if ( vArguments.size() != 1) 
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		// Opens the connections, if possible and necessary
		if ( !openConnections() ) 	throw new SQLException(strError) ;

		// Inner joins list only module and entity pairs with at least one association to the bound
		// document, so an empty result means none. Groups are formed on the untranslated texts,
		// and each group is translated afterwards.
		String sQuery 	= 	"SELECT " 														+
							"CENBDT_TRASLATE_TEXT (MODULO.DES_MODULO, 'LAN_i18N') AS DES_MODULO, " 				+
							"CENBDT_TRASLATE_TEXT (TIPO_ENTIDAD.DESC_ENTIDAD, 'LAN_i18N') AS DESC_ENTIDAD ," 	+
							" COUNT ( TIPO_ENTIDAD.ID_TIPO_ENTIDAD ) NUM_ASOCIACIONES "			    +
							"  FROM CENBDT_MODULO MODULO ," 										+
							" CENBDT_DOC_TIPO_ENTIDAD TIPO_ENTIDAD ,   " 							+ 
							"\t CENBDT_DOC_ENTIDADES_DOCUM ASSOC " 							+
							"  WHERE MODULO.COD_MODULO = TIPO_ENTIDAD.COD_MODULO AND   " 			+
							"\t ASSOC.ID_TIPO_ENTIDAD = TIPO_ENTIDAD.ID_TIPO_ENTIDAD AND   "	+
							"\t ASSOC.ID_DOCUM = ? "											+
							"  GROUP BY MODULO.DES_MODULO , TIPO_ENTIDAD.DESC_ENTIDAD" 
							;

		// Both placeholders are replaced. With "ES" each call reads CENBDT_TRASLATE_TEXT (...,
		// 'ES'), and the quote doubling in init keeps the value inside the literal.
		sQuery = replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);					
		// The SQL text carries the user language, so the statement is built again on every
		// execute.
		psQuery = conndbcenbdi.prepareStatement( sQuery,
												nBrowseMode,	ResultSet.CONCUR_READ_ONLY	) ;		

		psQuery.setMaxRows(0) ;
		
	}


	/**
	 * Replace by the newPattern all the oldPattern occurrences in the aInput string.
	 *
	 * @param aInput Input string
	 * @param aOldPattern Old pattern
	 * @param aNewPattern New pattern
	 * @return Return the new string
	 */
	public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern) {

		// The empty pattern must return early. indexOf("") would match at startIdx forever without
		// advancing it.
		if(aOldPattern.equals("")) {
			return aInput;
		}
		
		StringBuffer result = new StringBuffer();
		
		int startIdx = 0; 
		int idxOld = 0; 
		
		// Non-overlapping, left to right, and inserted text is never rescanned. Example:
		// "'LAN_i18N', 'LAN_i18N'" with "ES" gives "'ES', 'ES'".
		while ((idxOld = aInput.indexOf(aOldPattern,startIdx))>=0) { 
		    result.append(aInput.substring(startIdx,idxOld)); 
		    result.append(aNewPattern); 

		    startIdx = idxOld + aOldPattern.length();
		} 
		// Appends what follows the last match, or the whole input when nothing matched.
		result.append(aInput.substring(startIdx)); 
		
		return result.toString();
	} 
	
	/**
	 * Open all the required data base connections if the method has not been provided another from outside.
	 * 
	 * @return true if no error happened.
	 */
	private boolean openConnections() {

		// Over all errors
		boolean bOk = true ;

		// Clears the strError
	    strError = new String();

		// Put as many lines as data bases accessed by your application service
	    if ( !bSetConnection ) {
	    	try {
	    		// A connection still held from an earlier run is reused. The pool is asked only
	    		// when none is held, and the class name is given to it.
	    		if ( conndbcenbdi == null )	conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_DOC_TOTAL_ASSOC_LIST_METHOD");
	    		} 
	    	catch (Exception excp) {
	    		// A pool failure becomes text that prepare throws as an SQLException.
	    		strError += "Msg=" + excp.getMessage() + "\r\n";
	    		bOk = false;
	    		}
	    	}
	    return bOk ;
	}

	
	/**
	 * Release the data base connections to the pool if the method has not been provided another from outside.
	 * @return true if no error happened.
	 */
	private boolean closeConnections() {

		// Over all errors
		boolean bOk = true ;

		// Clears the strError
	    strError = new String();

		// Put as many lines as data bases accessed by your application service
		if ( !bSetConnection ) {
		    try {
		    	// The reference is cleared even if freeing fails, so the next run asks the pool
		    	// again.
		    	if ( conndbcenbdi != null )	refPool.freeConnection("dbcenbdi", "CENBDI_DOC_TOTAL_ASSOC_LIST_METHOD", conndbcenbdi);
				} 
		    catch (Exception excp) {
		    	strError += 	"Msg=" + excp.getMessage() + "\r\n" ;
				bOk = false;
		    	}
			conndbcenbdi = null ;
			}
	    return bOk;
	}


	/**
	 * Execute the queries necessaries with the arguments provided for this event.
	 *
	 * @return The result of the execution.
	 * @exception GcqsQuerySystemException Query System Exception
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {
			// Creates the return object
			Vector vResultSetAux = new Vector(1) ;
			Vector vQueryArgument 	= null ;
			
			// The block must hold exactly one value, a String bound to ASSOC.ID_DOCUM. Another
			// type fails the cast and is reported with code -2.
			vQueryArgument = (Vector) vArguments.get(0) ;
			
			// Check the number of arguments provided with the query's arguments
			if ( vQueryArgument.size() != 1 )
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments") ;

			// Sets the query arguments
			psQuery.setString(1, (String)vQueryArgument.get(0) ) ;

			// Executes the query and adds the new resultset to the input
			Vector vResultSetQuery = new Vector(2) ;
			// This label must stay equal to the name checked in getResultSet.
			vResultSetQuery.add(0, "CENBDI_DOC_TOTAL_ASSOC_LIST") ;
			// The result set remains open and tied to psQuery until closeStatements.
			vResultSetQuery.add(1, psQuery.executeQuery() ) ; 
			// vResultSet is replaced only after the query ran, so a failure leaves the previous
			// vector in getResults.
			vResultSetAux.add(0, vResultSetQuery) ;
			
			// Sets the function result 
			vResultSet = vResultSetAux ;
			
			// Returns the status of the query system execution
			return true ;

		}
		catch ( SQLException sqlex ) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch ( GcqsQuerySystemException ex ) {
			throw ex ;
		}
		catch ( Exception ex ) {
			// Covers what the other handlers miss, such as a cast failure or a missing block, with
			// code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}	
}
