/*
 * Runs one fixed read-only query that lists code and description pairs from CENBDT_TABLA rows with
 * IDTAB 'M02' whose language is unset or equals the caller's uppercased language. A caller calls
 * init, optionally setConnection, then one of the execute overloads. prepare borrows a pooled
 * "dbcenman" connection unless one was supplied, then builds the statement. executeQuerys checks
 * the arguments, runs the statement and stores the ResultSet under the name
 * "CENMAN_GET_GRUPO_TECNICO" for getResultSet or getResults. The statement, connection and error
 * text are instance fields shared by these steps, so one instance holds one query at a time and
 * closeStatements releases them.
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

// -----------------------------------------------------------------------------------------------
/*
 *	Query listing the technical groups (CENBDT_TABLA entries of type 'M02')
 *	in the user's language.
 */
public class CENMAN_GET_GRUPOS_TECNICOS implements IExecutorMethod  {

    // ***** Working variables
    private String				strError = null;
    private String				strMethodName = null;
    private Vector				vArguments = null;
    /**
     * Result holder built by executeQuerys: a one-element Vector whose element is a Vector of
     * query name then ResultSet; it stays null until the first successful execute.
     */
    private Vector				vResultSet = null;
    /**
     * Set true by setConnection; from then on openConnections and closeConnections leave the
     * connection alone, so a caller-supplied connection is neither taken from nor returned to the
     * pool.
     */
    private boolean				bSetConnection = false;
    /**
     * Filled by init in upper case and bound as the query's only SQL parameter, so "es" is sent as
     * "ES".
     */
    private String				strLanguageUser = null;
                			
    /**
     * Opened by prepare and closed by closeStatements; closing it also closes the ResultSet it
     * produced, so results must be read before the next closing call.
     */
    private	PreparedStatement	ps = null;
                			
    private	Pool				refPool = Pool.getInstance();
    /**
     * Either borrowed from the pool by openConnections or handed in through setConnection.
     */
    private	Connection			conndbcenman = null;
    
    /**
     * init only records the method name, argument blocks and language; the user and profile values
     * are not used, and nothing runs until execute.
     */
    public void init(String strMethod,
					   Vector vArgumentValues, 
					   long lUserId,
					   String strUserName,
					   long lProfileId,
					   String strLanguage,
					   String strCountry) {
 
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
   }

	public void setConnection(Connection conn) {
    	
		if (conn != null) {
			
			// if there are opened ones, first close them
			closeConnections();
			// closeConnections runs before the flag is set, so a connection borrowed from the pool
			// earlier is freed first; if the flag is already true the old connection is simply
			// replaced.
			conndbcenman = conn;
			bSetConnection = true;
    	}

	}
	
	public Vector getMaxNumberOfRecords() {
		
		Vector vMaxNumberOfRecords = new Vector(1);
		// The single entry is 0; prepare likewise calls setMaxRows(0), which in JDBC means no row
		// limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	public java.sql.ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException {
			
		// Only this exact name is accepted, and any other, including the class name, raises
		// NameNotFoundException code 13; vResultSet is only filled after a successful execute.
		if (strQueryName.equals("CENMAN_GET_GRUPO_TECNICO")) {
			
			return (java.sql.ResultSet)(((Vector)vResultSet.get(0)).get(1));
		}
		else
			throw new NameNotFoundException(13L, strQueryName);
	}
	
/*	Generic	Execute function */
	public boolean execute()
		throws GcqsQuerySystemException {

		// Defaults to a forward-only cursor.
		return (execute(ResultSet.TYPE_FORWARD_ONLY));
	}
		
	public boolean execute(int nBrowseMode)
		throws GcqsQuerySystemException {

		try {
			
			// Unlike the four-argument form, this overload does not close an earlier statement
			// first, so it reuses any connection still held and the argument blocks stored by
			// init.
			prepare(nBrowseMode);
			return (executeQuerys());
		}
		catch (GcqsQuerySystemException ex) {

			throw (ex);
		}
		catch(java.sql.SQLException ex) {

			// SQL failures from prepare are wrapped with code -1 and the driver's text.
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

		// closeStatements first releases the previous statement and pooled connection, then
		// prepare borrows a fresh one, so any ResultSet from an earlier run on this instance is
		// closed by this call.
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

	// ---------------------------------------------------------------------------------------------
   	public Vector getResults() {

		return (vResultSet);	
	}
   
    //Closing Statements used in executing
    public void closeStatements() throws java.sql.SQLException {

		// strError is shared with closeConnections, which resets it; because the &&
		// short-circuits, a statement-close failure skips closeConnections and keeps its own
		// message, otherwise the thrown text is the connection error.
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
    	
    	// Cleared even when closing failed, so a later call does not try to close it again.
    	ps = null;

		if (bError == false && closeConnections() == true)
			return;

		throw (new SQLException(strError));
	}


	// ---------------------------------------------------------------------------------------------
	// ---------------------------------------------------------------------------------------------

	private void prepare(int nBrowseMode) throws java.sql.SQLException,
    								   			 GcqsQuerySystemException {

		// Exactly one argument block is required, matching the one query; two blocks give code 6
		// before any connection is taken.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");


		if (openConnections() == false)
			throw (new SQLException(strError));

		String sQuery;
		
		sQuery =
			"SELECT COD  as CODIGO, DES as DESCRIPCION " +
			"FROM CENBDT_TABLA " +
			"WHERE IDTAB = 'M02' " +
			"AND (COD_IDIOMA IS NULL OR COD_IDIOMA = ?)";

		// nBrowseMode becomes the ResultSet type, e.g. TYPE_FORWARD_ONLY when the no-argument
		// execute is used.
		ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps.setString(1, strLanguageUser);
		
		ps.setMaxRows(0);
		
    }
    
    /////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////
    //Replaces aOldPattern with aNewPattern in a given String.
    public static String replaceLanguage(
      String aInput,
      String aOldPattern,
      String aNewPattern) {
        // An empty pattern returns the input unchanged, because indexOf of an empty string matches
        // at startIdx every time and the loop would never advance.
        if (aOldPattern.equals("")) {
          return aInput;
        }
        StringBuffer result = new StringBuffer();
        //startIdx and idxOld delimit various chunks of aInput; they
        //are used as beginning and end of substring arguments.
        int startIdx = 0;
        int idxOld = 0;
        // Example: input "a_ES_b_ES", old "_ES", new "_EN" matches at 1 and 6, appending "a",
        // "_EN", "_b", "_EN" and an empty tail, giving "a_EN_b_EN".
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
          //grab a part of aInput. Could be an empty string.
          result.append(aInput.substring(startIdx, idxOld));
          result.append(aNewPattern);
          // Move startIdx ahead of match
          startIdx = idxOld + aOldPattern.length();
        }
        //Add the last part of input. Can be a zero length string.
        result.append(aInput.substring(startIdx));  
        return result.toString();
    }
    ///////////////////////////////////
    
    /////////////////////////////////////////////////////////////////////////////////////////////////

    private boolean openConnections() {
    	
    	boolean bOk = true;
    	strError = new String();
    	
		// With a supplied connection nothing is opened and the method returns true.
		if (bSetConnection == false)	{
	
	    	try	{

				// A connection still held from an earlier prepare is reused rather than borrowed
				// again.
				if (conndbcenman == null)	
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_GET_GRUPOS_TECNICOS");
	    	}
	    	catch (java.lang.Exception excp) {
	
				// Any pool exception becomes a false return with its message in strError, which
				// prepare rethrows as an SQLException.
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
	    	}
    	}
        			
    	return bOk;
    }

	// ---------------------------------------------------------------------------------------------

    private boolean closeConnections() {
    	
    	boolean bOk = true;
    	strError = new String();
    	
		if (bSetConnection == false)	{
					 
	    	try	{
		    	if (conndbcenman != null)	
					refPool.freeConnection("dbcenman", "CENMAN_GET_GRUPOS_TECNICOS", conndbcenman);
	    	}
	    	catch (java.lang.Exception excp) {
	
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
	    	}
	    	
	    	// Cleared even if freeing failed, so the next openConnections borrows a new
	    	// connection.
	    	conndbcenman = null;
    	}
		
		return bOk;
    }

    // ---------------------------------------------------------------------------------------------
    private boolean executeQuerys() throws GcqsQuerySystemException {

    	try	{

 			Vector	vResultSetQuery = null;
 			Vector	vResultSetAux = new Vector(1);
 			Vector	vQueryArgument = null;
			

			vQueryArgument =(Vector)vArguments.get(0);
    		
			// The block must be empty because the only SQL parameter, the language, comes from
			// init; any element gives code 1.
			if (vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// Slot 0 holds the name that getResultSet matches, slot 1 the open ResultSet.
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_GET_GRUPO_TECNICO");
   			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
     			
    		// Assigned only after the query succeeds, so a failure leaves the previous Vector in
    		// place.
    		vResultSet = vResultSetAux;
     	}
    	catch (java.sql.SQLException sqlex)	{
    		 		
    		throw new GcqsQuerySystemException(-1L, sqlex.toString());
    	}
    	catch (GcqsQuerySystemException ex) {
    		
    		throw(ex);
    	}
    	
    	catch (java.lang.Exception ex)	{

    		// Other runtime errors, for example a ClassCastException when the block is not a
    		// Vector, become code -2.
    		throw new GcqsQuerySystemException(-2L, ex.toString());
    	}
    	
		return (true);
    }
 
}
// -----------------------------------------------------------------------------------------------
