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

public class CENMAN_ADM_EM_CONDICION_GENERACION implements IExecutorMethod {
	
	// Internal variables (object status)
	private String strError;
	private String strMethodName;
	private Vector vArguments;
	/**
	 * Element 0 is a two-element Vector of query name then ResultSet. It is null until execute
	 * succeeds, so getResultSet throws NullPointerException before then.
	 */
	private Vector vResultSet;
	/**
	 * Set once setConnection receives a non-null connection and never cleared. While it is true
	 * the pool is not used to open or free the connection.
	 */
	private boolean bSetConnection;
	// Connection and statements
	// Statements
    private PreparedStatement ps0;
	// fw
	private Pool refPool;
	// Connections
	private Connection conndbcenman;

    public CENMAN_ADM_EM_CONDICION_GENERACION() {
		strError			= null;
		strMethodName		= null;
		vArguments			= null;
		vResultSet			= null;
		bSetConnection      = false;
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
		// Language, country and user values are not used, because the query text has no token or
		// filter that takes them.
		this.vArguments = vArgumentValues;
	}
	
	/**
	 *	Use the conncetion passed as argument
	 *
	 * @param  conn  The connection
	 */
	public void setConnection (Connection conn) {
		if ( conn != null ) {
			// Any pool connection held so far is freed before the caller's connection takes its
			// place.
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
		if (strQueryName.equals("CENMAN_ADM_EM_CONDICION_GENERACION_QUERY"))
			return (java.sql.ResultSet)(((Vector)vResultSet.get(0)).get(1));
		else
			throw new NameNotFoundException(13, strQueryName);
	}
	
	/**
     *	Executes prepared query and sets the necessary arguments
     */ 
	public boolean execute()
	throws GcqsQuerySystemException {
	    // Uses a forward-only cursor by default. Pass a scrollable result set type to execute(int)
	    // to move freely.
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
			// Failures opening the pool connection or preparing the statement surface here with
			// code -1.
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
	    // Closing first releases the previous statement, its ResultSet and any pool connection
	    // before a fresh prepare.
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
		return this.vResultSet;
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
            // Closing the statement also closes its ResultSet, so a Vector from getResults is no
            // longer readable.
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
        if (bError==false && closeConnections()==true)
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
			// Exactly one argument block is required because this executor runs one query.
			throw new 	GcqsQuerySystemException(6L,
						  							 "Arguments blocks and number queries do not match");
		}
		
		// Opens connections
		if (openConnections() == false) 
			throw new SQLException(strError);
	
		// Reads every row of CENMAN_EM_CONDICION_GEN ordered by ID_CONDIC_GEN. The query has no
		// placeholders, so nothing is bound before executing.
		ps0 = conndbcenman.prepareStatement("SELECT   \t CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN ,   \t CENMAN_EM_CONDICION_GEN.DES_CONDIC_GEN ,   \t CENMAN_EM_CONDICION_GEN.FLG_GEN_AUTO ,   \t CENMAN_EM_CONDICION_GEN.OPTIMIST_LOCK   FROM   CENMAN_EM_CONDICION_GEN   ORDER BY CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero sets no row limit, matching getMaxNumberOfRecords.
		ps0.setMaxRows(0);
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
				// A connection already held is reused rather than taking another from the pool.
				if (this.conndbcenman == null)
					this.conndbcenman = this.refPool.getConnection("dbcenman","CENMAN_ADM_EM_CONDICION_GENERACION");
			}catch (Exception excp) {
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
					this.refPool.freeConnection("dbcenman","CENMAN_ADM_EM_CONDICION_GENERACION",this.conndbcenman);
			}catch (Exception excp) {
				this.strError = this.strError + "Msg="+excp.getMessage()+"\r\n";	
				bOk = false;
			}
			// Cleared even if freeing failed, so the next openConnections requests a new one.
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
			
			Vector vResultSetAux = new Vector(1);
			
			// QUERY 0
			Vector vResultSetQuery;
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// The query has no placeholders, so its block must be an empty Vector. Anything else
			// fails with code 1.
			if (vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1L,
										  		   "Invalid number of arguments");
			
			// Inits the internal vector
			vResultSetQuery = new Vector(2);			
			// Sets the query name
			vResultSetQuery.add(0,"CENMAN_ADM_EM_CONDICION_GENERACION_QUERY");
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
			// Must stay ahead of the generic catch, or code 1 would be rewrapped as -2.
			throw ex;
	    }
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L,
									  		   ex.toString());
	    }
    }
  }
