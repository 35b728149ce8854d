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
 * Class that allows execute a sql query with parameters 
 * programmed at application level (the programmer don't 
 * know what are the parameters during the programming time)
*/

public class CENBDT_V_MAN_ROL_PERSONAL_METHOD implements IExecutorMethod {
	
	// Internal variables (object status)
	private String strError;
	/**
	 * Name given to the last execute call; no query reads it.
	 */
	private String strMethodName;
	private Vector vArguments;
	/**
	 * Element 0 is a two-element Vector of query name then ResultSet. It is null until the first
	 * successful execute, so getResultSet throws NullPointerException before then.
	 */
	private Vector vResultSet;
	/**
	 * True once a caller supplied the connection. From then on openConnections and
	 * closeConnections never take it from or return it to the pool.
	 */
	private boolean bSetConnection;
	// Connection and statements
	// Locale Properties
	private String strLanguageUser;
	// Statements
    private PreparedStatement ps0;
	// fw
	private Pool refPool;
	// Connections
	private Connection conndbcenman;

    public CENBDT_V_MAN_ROL_PERSONAL_METHOD() {
		strError			= null;
		strMethodName		= null;
		vArguments			= null;
		vResultSet			= null;
		bSetConnection      = false;
		strLanguageUser     = null;
		ps0					= null;
		refPool				= Pool.getInstance();
		conndbcenman		= null;
    }
	
	/**
	 *	Init the method
	 *
	 */
	public void init (String strMethod, Vector vArgumentValues, long lUserId,
					  String strUserName, long lProfileId, String strLanguage, String strCountry) {
		this.strMethodName  = strMethod;
		// Throws NullPointerException when strLanguage is null. The upper-cased value replaces the
		// LAN_i18N token in the query text.
		this.strLanguageUser = strLanguage.toUpperCase();
		this.vArguments = vArgumentValues;
	}
	
	/**
	 *	Use the conncetion passed as argument
	 *
	 * @param  conn  The connection
	 */
	public void setConnection (Connection conn) {
		// A null connection is ignored. Otherwise any connection taken from the pool is returned
		// before the caller's one is used, and the caller keeps ownership of it.
		if ( conn != null ) {
			closeConnections();
			this.conndbcenman = conn;
			this.bSetConnection = true;
		}
	}
	
	/**
	 *   Gets the maximum number of records of each query
	 **/
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// Zero for the single query, matching setMaxRows(0) in prepare, which means no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Gets the ResultSet of the specified query
	 * @param  strQueryName  The name of the query
	 * @return   The ResultSet
	 * @throws  NameNotFoundException
	 */
	public java.sql.ResultSet getResultSet(String strQueryName)
	throws	NameNotFoundException {
		
		// NameNotFoundException is thrown if the query does not exist
		if (strQueryName.equals("CENBDT_V_MAN_ROL_PERSONAL_QUERY"))
			return (java.sql.ResultSet)(((Vector)vResultSet.get(0)).get(1));
		else
			throw new NameNotFoundException(13, strQueryName);
	}
	
	/**
     *	Executes prepared query and sets the necessary arguments
     */ 
	public boolean execute()
	throws GcqsQuerySystemException {
	    return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 *	Executes prepared query and sets the necessary arguments
	 */	
	public boolean execute(int nBrowseMode)
	throws GcqsQuerySystemException {
	    try {
	    	prepare(nBrowseMode);
	        return executeQuerys();
	    }
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
	    catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,
									  			ex.toString());
	    }
	}

    /**
	 *	Executes prepared query and sets the necessary arguments
     *
     * @param  strMethod  The name of the method that call to this method
	 * @param  vArgumentsParam  The parameters
     */
	public boolean execute(String strMethod, Vector vArgumentsParam)
	throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 *	Executes prepared query and sets the necessary arguments
     *
     * @param  strMethod  The name of the method that call to this method
	 * @param  vArgumentsParam  The parameters
     */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
	throws GcqsQuerySystemException {
	    // Closing first also closes the previous ResultSet and returns a pool connection. A
	    // caller-supplied connection stays open.
	    try {
	        // Closes previous statements
	        closeStatements();
					
			// Sets the arguments and parameters
	    	strMethodName = strMethod;
			vArguments = vArgumentsParam;

			// Prepares a complete query
			prepare(nBrowseMode);
			
			// Executes statement
	        return executeQuerys();
	    }
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
	    catch (SQLException ex) {
			throw new 	GcqsQuerySystemException(-1L,
									  				ex.toString());
	    }
	}
	
	/**
	 *	Get the resulstset
	 *
	 * @return  The resulstset
	 */
	public Vector getResults() {
		return vResultSet;
	}
	
	/**
	 *	Close the resulstset
	 *
	 * @exception  SQLException
	 */
	public void closeStatements() throws SQLException {
    	strError = new String();
        boolean bError = false;
    	// Close statement 0    	
        try {
            // Closing the statement also closes the ResultSet it produced, so results from
            // getResults cannot be read after this.
            if (ps0 != null) {
                ps0.close();
            }
        }
        catch (SQLException sqlex) {
            strError =	strError + "Msg=" + sqlex.getMessage() + ", Error code="+
                        sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;

		// Close connection
        if (bError==false && closeConnections() == true)
            return;
        else
			throw new SQLException(strError);
	}
	
	// internal methods
	/**
	 *		int nBrowseMode  if the resulstset must can move
	 *
	 **/		
	private void prepare(int nBrowseMode)
	throws SQLException, GcqsQuerySystemException {
		
		// Checks arguments
		if (vArguments.size() != 1) {
			// One argument block per query. This class runs a single query, so exactly one block
			// is required.
			throw new 	GcqsQuerySystemException(6L,
						  							 "Arguments blocks and number queries do not match");
		}			
		
		// Opens connections
		if (openConnections() == false) 
			throw new SQLException(strError);
	
		// query 0
		String sQueryToken0 = "SELECT * FROM CENBDT_V_MAN_ROL_PERSONAL";
		
        //	Changes the language tokens for the user language
		sQueryToken0 = replaceLanguage (sQueryToken0, "LAN_i18N", strLanguageUser);
		
		// prepare the query 0
		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	/**
     *	Changes a pattern from the input
     *
	 *	@param  aInput  String
	 *	@param  aOldPattern  Pattern to replace
	 *	@param  aNewPattern  New pattern
	 *  @return String updated
    */
    public static String replaceLanguage(String aInput,
                                         String aOldPattern, 
                                         String aNewPattern){
        // An empty pattern matches at every index without advancing startIdx and would loop
        // forever, so the input is returned unchanged.
        if (aOldPattern.equals("")) {
            return aInput;
        }
        StringBuffer result = new StringBuffer();
        //startIdx and idxOld delimit various chunks of aInput; these
        //chunks always end where aOldPattern begins
        int startIdx = 0;
        int idxOld = 0;
        // Replaces every non-overlapping match from left to right. "aLAN_i18Nb" with "ES" gives
        // "aESb", and "aaa" with pattern "aa" and value "b" gives "ba".
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            //grab a part of aInput which does not include aOldPattern
            result.append( aInput.substring(startIdx, idxOld) );
            //add aNewPattern to take place of aOldPattern
            result.append( aNewPattern );
            //reset the startIdx to just after the current match, to see 
            //if there are any further matches
            startIdx = idxOld + aOldPattern.length();
        }
        //the final chunk will go to the end of aInput
        result.append( aInput.substring(startIdx) );
        return result.toString();
    }
	
	/**
	 *	Private method that opens the connections to the pool
	 *
	 * @return  True if opens the connections
	 */
	private boolean openConnections() {
		boolean bOk  = true;
		this.strError = new String();
		// Opens connections
		if ( !this.bSetConnection) {
			try {
				if (this.conndbcenman == null)
					this.conndbcenman = this.refPool.getConnection("dbcenman","CENBDT_V_MAN_ROL_PERSONAL_METHOD");
			}catch (Exception excp) {
				// Errors are gathered in strError. prepare turns a false result into a
				// SQLException carrying this text, which execute reports with code -1.
				this.strError = this.strError + "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	
	/**
	 *	Private method that closes the connections to the pool
	 *
	 * @return  True if closes the connections
	 */
	private boolean closeConnections() {
		boolean bOk = true;
	
		this.strError = new String();
		if ( !this.bSetConnection){
			try {
				if (this.conndbcenman!=null)
					this.refPool.freeConnection("dbcenman","CENBDT_V_MAN_ROL_PERSONAL_METHOD",this.conndbcenman);
			}catch (Exception excp) {
				this.strError = this.strError + "Msg="+excp.getMessage()+"\r\n";	
				bOk = false;
			}
			// Dropped even when freeing failed, so the next open asks the pool for a new
			// connection.
			this.conndbcenman = null;
		}
		return bOk;
	}

	/**
     *	Described from IExecutor
     * @return boolean The successful of the execution
     */
    private boolean executeQuerys() throws GcqsQuerySystemException{
		try{
			
			// Results are built locally and stored only after the query ran, so a failure leaves
			// vResultSet as it was.
			Vector vResultSetAux = new Vector(1);
			
			// QUERY 0
			Vector vResultSetQuery;
			// The block must be a Vector. The query has no placeholders, so the Vector must be
			// empty.
			Vector vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1L,
										  		   "Invalid number of arguments");
			
			// Inits the internal vector
			vResultSetQuery = new Vector(2);			
			// Sets the query name
			vResultSetQuery.add(0,"CENBDT_V_MAN_ROL_PERSONAL_QUERY");
			// Sets the resultset
			vResultSetQuery.add(1, ps0.executeQuery());
			// Adds the internal vector
			vResultSetAux.add(0,vResultSetQuery);
			
			// Sets the resultsets
			vResultSet = vResultSetAux;
		
			// All it's OK
			return true;
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L,
									  		   sqlex.toString());
	    }
		catch (GcqsQuerySystemException ex) {
			// Re-thrown before the generic catch below, so the argument-count error keeps code 1
			// instead of becoming -2.
			throw ex;
	    }
		catch (Exception ex) {
			// Any other failure, such as a block that is not a Vector, is reported with code -2.
			throw new GcqsQuerySystemException(-2L,
									  		   ex.toString());
	    }
    }
  }
