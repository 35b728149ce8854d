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

public class CENMAN_ADM_EM_PROYECTO implements IExecutorMethod {
	
	// Internal variables (object status)
	private String strError;
	private String strMethodName;
	private Vector vArguments;
	/**
	 * Element 0 holds a Vector of query name then ResultSet. It is null until execute succeeds.
	 */
	private Vector vResultSet;
	/**
	 * While true, the connection belongs to the caller and is never taken from or returned to the
	 * pool.
	 */
	private boolean bSetConnection;
	// Connection and statements
	// Statements
    private PreparedStatement ps0;
	// fw
	private Pool refPool;
	// Connections
	private Connection conndbcenman;

    public CENMAN_ADM_EM_PROYECTO() {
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
		// Language and user values are ignored. The only input is the argument block.
		this.strMethodName  = strMethod;
		this.vArguments = vArgumentValues;
	}
	
	/**
	 *	Use the conncetion passed as argument
	 *
	 * @param  conn  The connection
	 */
	public void setConnection (Connection conn) {
		// Null is ignored. Otherwise the pool connection, if any, is freed before switching to the
		// caller's one.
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
		if (strQueryName.equals("CENMAN_ADM_EM_PROYECTO_QUERY"))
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
	    // The previous statement and its ResultSet are closed before preparing again.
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
            // Closing the statement closes its ResultSet too, so earlier results become
            // unreadable.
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
			// One argument block is required for the one query this executor runs.
			throw new 	GcqsQuerySystemException(6L,
						  							 "Arguments blocks and number queries do not match");
		}
		
		// Opens connections
		if (openConnections() == false) 
			throw new SQLException(strError);
	
		// Returns CENMAN_EM_PROYECTO rows whose ID_NODO_GESTION lies in the element tree starting
		// at the bound value, start node included. The tree is walked downward by CONNECT BY PRIOR
		// COD_FUNCIONAL = COD_FUNCIONAL_PADRE, and each row is joined to its element's
		// COD_FUNCIONAL.
		ps0 = conndbcenman.prepareStatement("SELECT   \t CENMAN_EM_PROYECTO.ID_PROYECTO ,   \t CENMAN_EM_PROYECTO.COD_PROYECTO ,   \t CENMAN_EM_PROYECTO.DES_PROYECTO ,   \t CENMAN_EM_PROYECTO.ID_NODO_GESTION ,   \t CENMAN_EM_PROYECTO.FLG_INDICADOR ,   \t CENMAN_EM_PROYECTO.OPTIMIST_LOCK ,   \t CENBDE_V_ELEMENTOS.COD_FUNCIONAL   FROM   CENMAN_EM_PROYECTO , CENBDE_V_ELEMENTOS   WHERE   \t CENMAN_EM_PROYECTO.ID_NODO_GESTION = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   \t AND CENMAN_EM_PROYECTO.ID_NODO_GESTION IN (   \t \t \t\t\t\t\t\t\t\t\t SELECT ID_SECUENCIAL_ELEMENTOS   \t\t\t\t\t\t\t\t\t\t\t FROM CENBDE_V_ELEMENTOS   \t\t\t\t\t\t\t\t\t\t\t START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS LIKE ?   \t\t\t\t\t\t\t\t\t\t\t CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE   \t \t \t\t\t\t\t\t\t\t\t )   ORDER BY CENMAN_EM_PROYECTO.ID_PROYECTO", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit, matching getMaxNumberOfRecords.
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
				// Reuses a connection already held instead of taking a second one from the pool.
				if (this.conndbcenman == null)
					this.conndbcenman = this.refPool.getConnection("dbcenman","CENMAN_ADM_EM_PROYECTO");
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
					this.refPool.freeConnection("dbcenman","CENMAN_ADM_EM_PROYECTO",this.conndbcenman);
			}catch (Exception excp) {
				this.strError = this.strError + "Msg="+excp.getMessage()+"\r\n";	
				bOk = false;
			}
			// Cleared even if freeing failed, so the next open gets a new connection.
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
			// The block must hold exactly one value, the start ID bound to the single placeholder.
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L,
										  		   "Invalid number of arguments");
			// The value must be a numeric String. It is parsed as a double and truncated, so "42"
			// and "42.9" both bind 42. A non-numeric, null or non-String value fails with code -2.
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			
			// Inits the internal vector
			vResultSetQuery = new Vector(2);			
			// Sets the query name
			vResultSetQuery.add(0,"CENMAN_ADM_EM_PROYECTO_QUERY");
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
			// Kept before the generic catch so the argument-count error keeps code 1 rather than
			// -2.
			throw ex;
	    }
		catch (Exception ex) {
			// Casting and number-parsing failures end here with code -2.
			throw new GcqsQuerySystemException(-2L,
									  		   ex.toString());
	    }
    }
  }
