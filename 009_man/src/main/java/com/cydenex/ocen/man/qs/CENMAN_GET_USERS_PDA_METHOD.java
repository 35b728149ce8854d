/*
 * Runs one fixed read-only query that lists the CENMAN_PERSONAL rows whose FLG_PDA is 1, and
 * exposes the open ResultSet through the IExecutorMethod contract. init stores the argument
 * blocks, and setConnection can optionally hand in a connection. An execute overload then calls
 * prepare, which validates the arguments, gets a connection and builds the statement, followed by
 * executeQuerys, which runs it. The statement, the connection and the result vector are fields
 * shared by these steps, and closeStatements releases them.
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

public class CENMAN_GET_USERS_PDA_METHOD implements IExecutorMethod {
	private String strError  = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Decides who owns conndbcenman. While it is false the connection comes from the "dbcenman"
	 * pool and is returned there; once setConnection sets it, the pool is never touched.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();	
	private Connection conndbcenman  = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		this.strMethodName = strMethod;			
		this.vArguments = vArgumentValues;		
	}
	
	public void setConnection(Connection conn) {
		if(conn != null) {
			// Runs before the flag is set, so a pool connection already held is freed rather than
			// overwritten.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);	
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_GET_USERS_PDA_QUERY")) {			
				// Only this exact name is accepted, and anything else gets code 13. The ResultSet
				// is index 1 of the single [name, ResultSet] pair, and vResultSet is still null
				// until execute succeeds.
				return(ResultSet) ((Vector)vResultSet.get(0)).get(1);
		} else {
				throw new NameNotFoundException(13L,strQueryName);			
		}
	}

	 /* Function:   execute        
         * Purpose:    Performs the query in bulk 
         * Parameters: void.              
         */
	public boolean execute()
		throws GcqsQuerySystemException {
		// Uses a forward-only cursor and reuses the arguments given to init together with whatever
		// connection is already held.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	 /* Function:   execute        
         * Purpose:    Performs the query in bulk 
         * Parameters: int.              
         */
	public boolean execute(int nBrowseMode)
		throws GcqsQuerySystemException {		
		 try {	
				
				prepare(nBrowseMode);
				return executeQuerys();

		} catch (GcqsQuerySystemException ex) {
				throw ex;
		} catch(SQLException ex) {
		    throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException {	
		return execute(strMethod, vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam,int nBrowseMode)
		throws GcqsQuerySystemException {	
	 try {	
			
			// Statement and pool connection are released first, so this overload always starts
			// from a newly opened connection when the pool is in use.
			closeStatements();
			
			
			strMethodName = strMethod;
			
			vArguments = vArgumentsParam;	

			// The size check in prepare sees the new vArguments stored above.
			prepare(nBrowseMode);
	
				
			return executeQuerys();
													
		}catch (GcqsQuerySystemException ex) {	
				throw ex;
		}catch(SQLException ex){
		    throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	public Vector getResults() {
		return vResultSet;
	}

    public void closeStatements() throws SQLException {
     	strError  = new String();
	    boolean bError = false;

        try {
    		if(ps != null)
    			ps.close();
    	} catch(SQLException sqlex) {
    		strError  += "Msg=" + sqlex.getMessage() + ", Error code=" +
    					 sqlex.getErrorCode() + ", State=" +  sqlex.getSQLState() + "\r\n";
    		bError     = true;	
	 	}

		ps = null;

		// The connection is released only when the statement closed cleanly, and the exception
		// text comes from the failing step.
		if(!bError && closeConnections())
			return;
		else 
			throw new SQLException(strError);
    }
    
    private void prepare(int nBrowseMode)
    	throws SQLException,
    		   GcqsQuerySystemException {
		
		
		// Exactly one argument block is allowed; a count of 0 or 2 throws code 6 before a
		// connection is requested.
		if(vArguments.size() != 1) 
		throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		
		if(!openConnections())
			throw new SQLException(strError);

		// The ResultSet type is nBrowseMode and the concurrency is read-only. setMaxRows(0) means
		// no row limit in JDBC.
		ps = (PreparedStatement)conndbcenman.prepareStatement("SELECT ID_PERSONAL, COD_PERSONAL, NOMBRE FROM CENMAN_PERSONAL WHERE FLG_PDA = 1",nBrowseMode,ResultSet.CONCUR_READ_ONLY);	
		ps.setMaxRows(0);
		
	
    }
   	
	private boolean openConnections() {
   		boolean bOk = true;
    	strError = new String();
	    
        if(!bSetConnection) {
	    	try {
               // An already held connection is reused. Pool errors become false, with the message
               // left in strError for prepare to throw.
               if(conndbcenman == null)
    			conndbcenman = refPool.getConnection("dbcenman","CENMAN_GET_USERS_PDA_METHOD");
	   		}catch(Exception excp) {
    			strError += "Msg=" + excp.getMessage() + "\r\n";
    			bOk = false;	
	    	}
            
       	}
        
        return bOk;
	}
	
    private boolean closeConnections() {
    	boolean bOk = true;
    	strError = new String(); 
        
        if(!bSetConnection) {  
             try {
                  if(conndbcenman != null)
        		    refPool.freeConnection("dbcenman","CENMAN_GET_USERS_PDA_METHOD",conndbcenman);
            } catch(Exception excp) {
                    strError += "Msg=" + excp.getMessage() + "\r\n";
                    bOk = false;
            }
                	
			// Cleared even when freeConnection fails, so a later close won't free the same
			// connection again.
			conndbcenman = null;
        }
             
        return bOk; 
    }
	
	
	 /* Function:   executeQuerys        
         * Purpose:    Performs the querys  
         * Parameters: none.              
         */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			Vector vResultSetQuery = null;
			
			// The single block must itself be an empty Vector because the query has no parameters;
			// a non-empty block fails with code 1.
			vQueryArgument = (Vector)vArguments.get(0);

			//   QUERY                      
			if(vQueryArgument.size() == 0) {
		
				vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENMAN_GET_USERS_PDA_QUERY");
				// The ResultSet is returned open and depends on ps and the connection, both of
				// which closeStatements closes.
				vResultSetQuery.add(1, ps.executeQuery()); 	  	 	
		    	vResultSetAux.add(0, vResultSetQuery );
	
		    } else {
		  		throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		    }
				     
   
			vResultSet = vResultSetAux;
		
	 	   	 	 
			return true;			  
		   	 	
	    } catch (SQLException sqlex) {	
	 	   	throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
				throw ex;
	 	} catch (Exception ex) {	
	 	   	// Covers failures that are not SQL errors, for example a ClassCastException when the
	 	   	// block is not a Vector, as code -2.
	 	   	throw new GcqsQuerySystemException(-2L, ex.toString());
		}     
	}	  
}
