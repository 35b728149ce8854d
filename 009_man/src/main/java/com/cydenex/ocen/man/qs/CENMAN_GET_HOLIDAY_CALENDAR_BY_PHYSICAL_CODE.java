/*
 * Returns the holiday days recorded for one inventory id: CENMAN_CALENDARIO_LABORAL rows whose
 * ID_SECUENCIAL_INVENTARIO equals the argument and whose FESTIVO is '1', ordered by DIA ascending.
 * Control runs from init and an optional setConnection to execute. execute calls prepare, which
 * checks the block count, takes a connection and builds the statement, and then executeQuerys,
 * which checks the argument count, binds the id and runs the statement. The statement, connection
 * and error text live in fields; the four-argument execute and closeStatements release the current
 * statement and pooled connection before the next query. The ResultSet is published under
 * "CENMAN_GET_HOLIDAY_CALENDAR_BY_PHYSICAL_CODE".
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

/**
 *  Module:
 *                       
 *  CENMAN
 *
 *  
 *  Query Get Holiday Calendar by Physical Code
 *                  
 *
 */
public class CENMAN_GET_HOLIDAY_CALENDAR_BY_PHYSICAL_CODE
      implements IExecutorMethod {
    // ***** Working variables

	private String				strError = null;
    private String				strMethodName = null;
    private Vector				vArguments = null;
    /**
     * Element 0 is a Vector of name then ResultSet; only a successful executeQuerys fills it.
     */
    private Vector				vResultSet = null;
    /**
     * Marks a caller-owned connection that the pool code must not fetch or free.
     */
    private boolean				bSetConnection = false;
    
    /**
     * Its ResultSet closes with it, so rows must be read before closeStatements runs.
     */
    private	PreparedStatement	ps = null;
    
    private	Pool				refPool = Pool.getInstance();
    private	Connection			conndbcenman = null;
    
    /*****************************************************************/
    public void init(  String strMethod,
				    	   Vector vArgumentValues, 
						   long lUserId,
						   String strUserName,
						   long lProfileId,
					       String strLanguage,
					       String strCountry)  
	{ 
		strMethodName = strMethod;
		// Only the method name and argument blocks are kept; the language and user values are not
		// used here.
		vArguments = vArgumentValues;
	   }

    /*****************************************************************/
    public void setConnection(Connection conn) {
    	
		if (conn != null) {
			
			// if there are opened ones, first close them
			closeConnections();
			// Any pooled connection was released just above before being replaced.
			conndbcenman = conn;
			bSetConnection = true;
    	}
    }

	/*****************************************************************/
	public Vector getMaxNumberOfRecords() {
		
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	public java.sql.ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException {
			
		// The name must match exactly, else code 13, and vResultSet must already be filled by an
		// execute.
		if (strQueryName.equals("CENMAN_GET_HOLIDAY_CALENDAR_BY_PHYSICAL_CODE")) {
			                                                           
			return (java.sql.ResultSet)(((Vector)vResultSet.get(0)).get(1));
		}
		else
			throw new NameNotFoundException(13L, strQueryName);
	}
	
	/*	Generic	Execute function */
	public boolean execute()
		throws GcqsQuerySystemException {

		// Forward-only cursor by default.
		return (execute(ResultSet.TYPE_FORWARD_ONLY));
	}
		
	public boolean execute(int nBrowseMode)
		throws GcqsQuerySystemException {

		try {
			
			// There is no prior closeStatements here, so a connection held from before is reused.
			prepare(nBrowseMode);
			return (executeQuerys());
		}
		catch (GcqsQuerySystemException ex) {

			throw (ex);
		}
		catch(java.sql.SQLException ex) {

			throw new GcqsQuerySystemException(-1l, ex.toString());
		}
	}
   
	public boolean execute(String	strMethod,
						   Vector	vArgumentsParam)
		throws GcqsQuerySystemException {

		return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	}	
	
	//Principal Execution
	public boolean execute(String	strMethod,
						   Vector	vArgumentsParam,
						   int		nBrowseMode)
		throws GcqsQuerySystemException {

		// Releasing first means a ResultSet from an earlier execute on this instance is closed by
		// the time this returns.
		try {

			//Closing previous used statements
			closeStatements();
			//Saving new statement parameters
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);
			
			return (executeQuerys());
		}
		catch (GcqsQuerySystemException ex) {

			throw (ex);
		}
		catch(java.sql.SQLException ex) {

			throw new GcqsQuerySystemException(-1l, ex.toString());
		}
	}

  	/*****************************************************************/
   	public Vector getResults() {

		return (vResultSet);	
	}
   
    //Closing Statements used in executing
    public void closeStatements() throws java.sql.SQLException {

		strError = new String();
		boolean	bError = false;

    	try	{

			if (ps != null)
    			ps.close();
    	}
    	catch (java.sql.SQLException sqlex)	{

			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
    	}
    	
    	// Cleared whatever the close outcome.
    	ps = null;

		// closeConnections runs only when bError is false; it then clears strError and refills it
		// if freeing fails, and that text is thrown.
		if (bError == false && closeConnections() == true)
			return;

		throw (new SQLException(strError));
	}


	// ---------------------------------------------------------------------------------------------
	// ---------------------------------------------------------------------------------------------

	private void prepare(int nBrowseMode) 
				throws java.sql.SQLException, GcqsQuerySystemException {

		// Code 6 when there is not exactly one block.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");


		if (openConnections() == false)
			throw (new SQLException(strError));


    	// The placeholder is the inventory id, bound later in executeQuerys.
    	ps = conndbcenman.prepareStatement(
		"SELECT ID_CALENDARIO , FESTIVO , DIA , OPTIMIST_LOCK " +
		"  FROM CENMAN_CALENDARIO_LABORAL " +
		"  WHERE ID_SECUENCIAL_INVENTARIO = ? " +
		"  AND FESTIVO = '1' " +
		"  ORDER BY DIA ASC", nBrowseMode, ResultSet.CONCUR_READ_ONLY);	
		
		// 0 means no row limit in JDBC.
		ps.setMaxRows(0);
		
    }
   
    /*****************************************************************/
    private boolean openConnections() {
    	
    	boolean bOk = true;
    	strError = new String();
    	
		// With a caller-supplied connection there is nothing to open and the method returns true.
		if (bSetConnection == false)	{
	
	    	try	{

				if (conndbcenman == null)	
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_GET_HOLIDAY_CALENDAR_BY_PHYSICAL_CODE");
	    	}
	    	catch (java.lang.Exception excp)
	    	{
				// Pool failures turn into a false return plus the message.
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
	    	}
    	}
        			
    	return bOk;
    }

	/*****************************************************************/
    private boolean closeConnections() {
    	
    	boolean bOk = true;
    	strError = new String();
    	
		if (bSetConnection == false){
					 
	    	try	{
		    	if (conndbcenman != null)	
					refPool.freeConnection("dbcenman", "CENMAN_GET_HOLIDAY_CALENDAR_BY_PHYSICAL_CODE", conndbcenman);
	    	}
	    	catch (java.lang.Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
	    	}
	    	
	    	// Cleared even after a failed free, so a new connection is borrowed next time.
	    	conndbcenman = null;
    	}
		
		return bOk;
    }

    /*****************************************************************/
    private boolean executeQuerys() throws GcqsQuerySystemException {

    	try	{
    		
 			Vector	vResultSetQuery = null;
 			Vector	vResultSetAux = new Vector(1);
 			Vector	vQueryArgument = null;
			
			vQueryArgument =(Vector)vArguments.get(0);
    		
			// One value is required; otherwise code 1.
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");


			// Example: "15" binds 15 and "15.7" also binds 15, since longValue truncates; a value
			// that is not a String fails with ClassCastException, mapped to code -2.
			ps.setLong(1 ,  (new Double((String)vQueryArgument.get(0))).longValue() );
			
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_GET_HOLIDAY_CALENDAR_BY_PHYSICAL_CODE");
   			// The result set stays open until its statement is closed.
   			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Only set on success, so a failure keeps the old Vector.
			vResultSet = vResultSetAux;
     	}
    	catch (java.sql.SQLException sqlex)	{
    		 		
    		throw new GcqsQuerySystemException(-1L, sqlex.toString());
    	}
    	catch (GcqsQuerySystemException ex) {
    		
    		throw(ex);
    	}
    	
    	catch (java.lang.Exception ex)	{

    		// Any other exception becomes code -2 with its text.
    		throw new GcqsQuerySystemException(-2L, ex.toString());
    	}
    	
		return (true);
    }
}
