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
 * Runs one Oracle hierarchical query returning COD_DELEGACION, COD_CONTRATA and DEL_EMAIL for the
 * delegaciones of the OT's cod_contratista whose COD_ELEM_BDI is the OT's id_planta or lies below
 * it, walking down through CONNECT BY PRIOR cod_funcional = cod_funcional_padre. The join has no
 * DISTINCT, so a delegacion repeats once per matching element. An unknown ID_OT makes both
 * subqueries null, which returns no rows rather than an error.
 */
public class CENMAN_EM_OT_DEL_EMAIL_METHOD implements IExecutorMethod
{
	
	// Class members
	private String         strError                       = null;
	private String         strMethodName                  = null;
	private Vector         vArguments                     = null;
	/**
	 * One pair per run: element 0 the query name, element 1 the open ResultSet. It stays null
	 * until a run succeeds, so getResultSet throws NullPointerException before then.
	 */
	private Vector         vResultSet                     = null;
	private boolean        bSetConnection                 = false;
	private PreparedStatement ps0                         = null;
	private Pool              refPool                     = Pool.getInstance();
	private Connection        conndbcenman                   = null;

		
	/** init
	 * Initializes the object
	 * @param strMethod The method name (main method gcqs)
	 * @param vArgumentValues The method arguments (main method gcqs)
	 * @param lUserId The user id
	 * @param strUserName The user name
	 * @param lProfileId The profile id
	 * @param strLanguage The language
	 * @param strCountry The country
	 */
	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{		
		// Initialize the arguments
		strMethodName                        = strMethod;
		vArguments                           = vArgumentValues;
	}


	/** setConnection
	 *  Sets the connection to use.<P>
	 *  The connection will not be closed at the end of the execution and therefore the connection must be closed externaly
	 * @param conn The connection to use
	 */
	public void setConnection( Connection conn )
	{
  		// A null connection is ignored and the current one kept. A pooled connection is handed
  		// back before the caller's one is adopted, and since bSetConnection is never reset this
  		// object never uses the pool again.
  		if (conn != null)
		{
			// Close connections (if needed)
			closeConnections();

			// Set the connection to use
			conndbcenman = conn;
			
			// Mark the connection as supplied by the caller
			// so it is not released to the pool
			bSetConnection = true;
		}
	}
	

	/** getMaxNumberOfRecords
	 * Get the maximun number of records for each select (used in updatable queries)
	 * <BR><B>Note</B>: Implemented as an stub in this version of GCQS 
	 * @return A Vector with the number of rows for each query
	 */
	public Vector getMaxNumberOfRecords()
	{

		// Only if the db allows updatable queries
		// and the value is different from 0 
		Vector vMaxNumberOfRecords = new Vector(1);
		// One entry per query; 0 matches setMaxRows(0) in prepare, which under JDBC sets no row
		// limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}


	/** getResultSet
	 * Get the result set for a certain query
	 * @param strQueryName The query name
     * @throws NameNotFoundException If the query name is not found
	 */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
		// If the query name is valid
        if (strQueryName.equals("CENMAN_EM_OT_DEL_EMAIL_QUERY"))
		{
			// Get the query
			Vector vQueryAux = (Vector)vResultSet.get(0);

			// Return the query
			return (ResultSet) vQueryAux.get(1);

        }
		else
		{
			// Error if the query name doesn't exist
		    throw new NameNotFoundException(13, strQueryName);
		}		
    }


	/** execute
	 * Execute the method
	 * @return True if everything was rigth
	 * @throws GcqsQuerySystemException If an error ocurred getting a connection
     */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	/** execute
	 * Execute the method setting the recordset mode
	 * @param nBrowseMode The recordset mode
	 * @return True if everything was rigth
	 * @throws GcqsQuerySystemException If an error ocurred getting a connection
     */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try {
			// Prepare the statments to use
			prepare(nBrowseMode);
			// Works on the vector given to init; without it vArguments is null and prepare throws
			// NullPointerException, which is not wrapped here.
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException((-1L), ex.toString());
		}
    }


	/** execute
	 * Execute the method with the supplied arguments
	 * @param strMethod The name of the method
	 * @param vArgumentsParam The arguments to process
	 * @return True if everything was rigth
     * @throws GcqsQuerySystemException An error created by a GCQS Query System exception
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}


	/** execute
	 * Execute the method with the supplied arguments
	 * @param strMethod The name of the method
	 * @param vArgumentsParam The arguments to process
	 * @return True if everything was rigth
     * @throws GcqsQuerySystemException An error created by a GCQS Query System exception
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		// Closing first returns a pooled connection, so prepare takes a fresh one; a close failure
		// surfaces as code -1 and no query runs.
		try
		{
			// Close de previous prepared statements if any
			closeStatements();

			// Initialize the values
			strMethodName = strMethod;
			vArguments    = vArgumentsParam;
			// Prepare statements to use
			prepare(nBrowseMode);

			// Execute the query
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}		
		catch (SQLException ex) {
			throw new GcqsQuerySystemException((-1L), ex.toString());
		}
	}

		
	/** getResults
	 * Gets the data
	 * @return A Vector with the results of the last successful execution, or null if there was none
     */
	public Vector getResults()
	{
		return vResultSet;
	}
		 
	
	/** closeStatments
	 *  Close all the prepare statments
	 * @throws SQLException If an error ocurrs closing the statments or freeing the connections
     */
	public void closeStatements() throws SQLException
	{		
		strError = new String();
		boolean bError = false;

	try {
		
			/*------------------ Statement [ 0 ] - begin ------------------*/
			if ( ps0 != null )
			{
			    // Under JDBC closing the statement also closes the result set of the last run, so
			    // callers must finish reading it before the next execute with arguments.
			    ps0.close();
			}
		}
		catch (SQLException sqlex)
		{
			// Concat the error messsage
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		// Set the pointers to null
		ps0  = null;

		/*------------------ Statement [ 0 ] - end ------------------*/

	if (!bError)
		{
			// The connection is released only if the statement closed cleanly; otherwise a pooled
			// connection stays held. closeConnections resets strError, so after a release failure
			// the exception carries only the pool message.
			if (closeConnections())
			{
				// Release connections
				return;
			}
		}
		// Raise exception if any error
		// detected closing the prepared statments or relasing the connections
		throw new SQLException(strError);		
	}

					
	/** prepare
	 * Prepare the statements that will be executed
	 * @param nBrowseMode The recordset mode
	 * @throws SQLException If an error ocurrs getting the connection or preparing the statment
     * @throws GcqsQuerySystemException An error created by a GCQS Query System exception
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{	
		// The number of blocks in arguments must match with the number of queries
		if(vArguments.size() != 1)
		{
			// Code 6 is raised before any connection is taken, so a rejected call holds nothing
			// from the pool.
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		// Open the connections
		if(!openConnections())
		{
			// Can't get connection, then raise exception
			throw new SQLException(strError);
		}
		
		/*------------------ Statement [ 0 ] - begin ------------------*/
		// Create the prepared statement
		ps0 = conndbcenman.prepareStatement("select   CENBDT_CONTRATA_DELEGACION.COD_DELEGACION,   CENBDT_CONTRATA_DELEGACION.COD_CONTRATA,   CENBDT_CONTRATA_DELEGACION.DEL_EMAIL   from   CENBDT_CONTRATA_DELEGACION,   CENBDT_CONTRATA_ELEM_BDI   WHERE   CENBDT_CONTRATA_DELEGACION.COD_DELEGACION = CENBDT_CONTRATA_ELEM_BDI.COD_DELEGACION   AND CENBDT_CONTRATA_DELEGACION.COD_CONTRATA = (select cod_contratista from cenman_em_orden_trabajo where ID_OT = ? )   /*solo las delegaciones cuyo nodo sea el mismo o por debajo*/   AND CENBDT_CONTRATA_ELEM_BDI.COD_ELEM_BDI in (    select id_secuencial_elementos from cenbde_elementos    START WITH id_secuencial_elementos = (select id_planta from cenman_em_orden_trabajo where ID_OT = ? )    connect by prior cod_funcional = cod_funcional_padre )",nBrowseMode,ResultSet.CONCUR_READ_ONLY);	
		// The maximun number of rows is stablished in 0
		ps0.setMaxRows(0);
		/*------------------ Statement [ 0 ] - end ------------------*/
		}


	/** openConnections
	 *  Open all the connections
	 * @return True if everything was rigth
	 */
	private boolean openConnections()
	{		
		boolean bOk = true; 
		
		strError = new String();

		// If the connection is not set by the user
		if (!bSetConnection)
		{
			try
			{
				// Get the connection
				if (conndbcenman == null)
				{
					// Fetched only when none is held, so repeated execute(int) calls reuse one
					// pooled connection until closeStatements hands it back.
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_OT_DEL_EMAIL_METHOD");
				}
			}
			catch(Exception excp)
			{ 
				// Concat the error data
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	
	/** closeConnections
	 *  Close all the connections
	 * @return True if everything was rigth
	 */
	private boolean closeConnections()
	{		
		boolean bOk = true;
		
		strError = new String();
		
		// If the connection is not set by the user
		if (!bSetConnection)
		{
			try
			{
				if(conndbcenman != null)
				{
					// Release the connection
					refPool.freeConnection("dbcenman", "CENMAN_EM_OT_DEL_EMAIL_METHOD", conndbcenman);

				}
			}
			catch(Exception excp)
			{
				// Concat the error data
				strError += "Msg=" + excp.getMessage() + "\r\n";
				// conndbcenman is cleared below even when freeing fails, so a failed release is
				// not retried.
				bOk = false;
			}

			// Set the pointers to null
			conndbcenman = null;
		}
		return bOk;
	}

	
	/** executeQuerys
	 * Execute the querys
	 * @return True if the operation ended successfully
	 * @throws GcqsQuerySystemException An error created by a GCQS Query System exception
     */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{

		// The single block must be a Vector holding one String, the OT id; any other count gives
		// code 1.
		try
		{		  
			// Fill the vResultSet vector
			Vector vResultSetAux = new Vector(1);  
			
			// Get the query arguments
			Vector vQueryArgument = (Vector)vArguments.get(0);

			// The arguments must match with the prepared statement parameters
			if(vQueryArgument.size() != 1)
			{
				// Raise an error if arguments do not match the query
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			/*----------------- Statement [ 0 ] - begin -----------------*/			
				// Set the querys parameters (the same OT id is used by both subqueries)
				ps0.setLong( 1, (new Double((String) vQueryArgument.get(0))).longValue() );
				// Both placeholders take element 0, parsed separately each time: "1e3" binds 1000
				// twice and "7.8" binds 7. Non-numeric text, a null or a non-String element ends
				// as code -2 before the query runs.
				ps0.setLong( 2, (new Double((String) vQueryArgument.get(0))).longValue() );
			
				// Create an result set object
				Vector vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENMAN_EM_OT_DEL_EMAIL_QUERY");
				// Left open for the caller to read through getResultSet. The SQL has no ORDER BY,
				// so the row order is not fixed.
				vResultSetQuery.add(1, ps0.executeQuery());
				vResultSetAux.add(0, vResultSetQuery);
			  
			  // Set the return vector
				vResultSet = vResultSetAux;
	
				//Return true in everything was right
	
			/*----------------- Statement [ 0 ] - end -----------------*/			
			return true;
				}
		catch (SQLException sqlex) {
			// Raise an exception
			throw new GcqsQuerySystemException((-1L), sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			// Raise an exception
			throw ex;
		}

		catch (Exception ex) {
			// Raise an exception
			throw new GcqsQuerySystemException((-2L), ex.toString());
		}
	}

}
