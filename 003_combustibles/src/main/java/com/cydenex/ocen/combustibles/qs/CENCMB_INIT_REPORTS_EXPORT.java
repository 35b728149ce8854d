/*
 * Runs one read-only query that returns CODIGO, DESCRIPCION and ORDEN from CENBDT_V_LIE, sorted by
 * ORDEN, and publishes the open result set under the name "CENCMB_TABLE_LIE_QUERY". A caller
 * provides the argument vector through init or the three-argument execute, may hand in its own
 * connection with setConnection, and then calls execute. execute runs prepare, which validates the
 * vector, obtains a connection and builds the statement, and then executeQuerys, which runs it and
 * stores a one-entry result vector that getResultSet reads by name. The statement, and a pooled
 * connection when the caller did not supply one, stay in fields until closeStatements releases
 * them.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_INIT_REPORTS_EXPORT implements isf.domain.gcqs.IExecutorMethod {
	
    
	/**
	 * Reset to empty by each connection helper and by closeStatements, so when it becomes an
	 * SQLException message it holds only the text gathered since the most recent reset.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Once true, openConnections and closeConnections leave conndbcencom alone, so a
	 * caller-supplied connection is never fetched from or returned to the pool.
	 */
	private boolean bSetConnection = false;
	
	private PreparedStatement ps = null;
	
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	private Connection conndbcencom = null;
	

	
	public void init (	String strMethod, 
								Vector vArgumentValues, 
								long lUserId, 
								String strUserName,
                                long lProfileId, 
                                String strLanguage, 
                                String strCountry ) {
    	strMethodName = strMethod;
    	vArguments = vArgumentValues;
    	}
    	
	public void setConnection(Connection conn) {
        if(conn != null) {
            // Runs while bSetConnection is still false, so any pooled connection held so far goes
            // back to the pool before the caller's connection replaces it; a failure there is
            // ignored.
            closeConnections();
            conndbcencom=conn;
            bSetConnection = true;
        	}
    	}
        
    /**
     * One Integer per query, each 0, the same value prepare passes to setMaxRows.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
          
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
        }
                
    public java.sql.ResultSet getResultSet (String strQueryName)
        throws isf.domain.gcqs.NameNotFoundException {
        
        // Each stored entry is a [name, ResultSet] pair, and index 0 holds the only query. Before
        // a successful execute, vResultSet is null and this line throws NullPointerException; any
        // other name gets NameNotFoundException code 13.
        if(strQueryName.equals("CENCMB_TABLE_LIE_QUERY")) {
            return (java.sql.ResultSet) ((Vector)vResultSet.elementAt(0)).elementAt(1);
        	}
            
        throw new isf.domain.gcqs.NameNotFoundException(13L,strQueryName);
        }
    
    public boolean execute ()
        throws isf.util.GcqsQuerySystemException {
        
        return (execute(ResultSet.TYPE_FORWARD_ONLY));
        }
        
    public boolean execute(int nBrowseMode)
        throws isf.util.GcqsQuerySystemException {
        
        try {
            prepare(nBrowseMode);
            return (executeQuerys());
        	}
        catch (GcqsQuerySystemException ex) { throw ex;}
        catch (java.sql.SQLException ex) {
            // SQL failures from prepare or executeQuerys are wrapped with code -1; query-system
            // errors pass through unchanged.
            throw new GcqsQuerySystemException(-1, ex.toString());
            }
        }
        
    public boolean execute(String strMethod, Vector vArgumentsParam)
        throws isf.util.GcqsQuerySystemException {
        
        return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
        }
    
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
        throws isf.util.GcqsQuerySystemException {
        
        try {
            // Releases the previous statement and any pooled connection before the new arguments
            // are taken. If that fails, the SQLException becomes a code -1 error and no query
            // runs.
            closeStatements();          
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return (executeQuerys());
        	}
        catch (GcqsQuerySystemException ex) { throw ex;}
        catch (java.sql.SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
            }
        }
        
    public Vector getResults() {        
        return (vResultSet);
        }
       
    public void closeStatements()
        throws java.sql.SQLException {
        
        strError = new String();
        
        boolean bError = false;
        try {
            if(ps != null) ps.close();
        	}
        catch(java.sql.SQLException sqlex) {
            strError = strError + 
                       "Msg=" + sqlex.getMessage() + 
                       ", Error code=" + sqlex.getErrorCode() + 
                       ", State=" + sqlex.getSQLState() + 
                       "\r\n";
                        
            bError = true;
            }
        // Cleared even when close failed, so a later call does not try to close it again.
        ps = null;
        
        // The short-circuit skips closeConnections when the statement close failed, which leaves a
        // pooled connection held and strError holding the close message. If only the release
        // fails, strError holds that helper's message instead.
        if((!bError) && (closeConnections()))
            return;
            
        throw new java.sql.SQLException(strError);
        }
	
	
	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException {
		
		// Exactly one argument block is required because there is one query; otherwise code 6.
		if(vArguments.size() != 1)
                throw new GcqsQuerySystemException(6, 
                	"Arguments blocks and number queries do not match");
        	
		if(!openConnections())
			throw new SQLException(strError);
        
		// Takes no parameters. The scroll type comes from the caller and concurrency is read-only.
		ps = conndbcencom.prepareStatement(
			
							"SELECT  "+
							" CODIGO ,  "+
							" DESCRIPCION ,  "+
							" ORDEN  "+
							" FROM  "+
							" CENBDT_V_LIE  "+
							
							" ORDER BY  "+
							" ORDEN", 
							
							nBrowseMode, 
							ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
		
		}
		
    /**
     * Borrows from the pool only when the caller supplied no connection and none is held yet, so
     * repeated calls reuse one connection. It returns false with strError set if the pool throws.
     */
    private boolean openConnections() {
        
        boolean bOk = true;
        strError = new String();
       
        if(!bSetConnection) {
            try {
                if(conndbcencom == null)
                    conndbcencom = refPool.getConnection("dbcencom","CENCMB_INIT_REPORTS_EXPORT");
            	}
            catch(Exception excp) {
                strError = strError + 
                        "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
                }
        	}
        
        return(bOk);
        }
		
    private boolean closeConnections() {
        
        boolean bOk = true;
        strError = new String();
        
        if(!bSetConnection) {
            try {
                if(conndbcencom != null)
                    refPool.freeConnection("dbcencom","CENCMB_INIT_REPORTS_EXPORT",conndbcencom);
            	}
            catch(Exception excp) {
                strError = strError + 
                        "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
                }
            
            // Cleared even if freeing failed, so the next openConnections borrows a fresh
            // connection.
            conndbcencom = null;
        	}
        
        return(bOk);
        }
        
    private boolean executeQuerys()
        throws GcqsQuerySystemException {
        
        try {
            int nNumOfQueries;
            
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery;
            
            nNumOfQueries = 0;
            
            {
            // Block 0 must be a Vector, and it must be empty because the query has no
            // placeholders; a non-Vector triggers ClassCastException, which is reported as code
            // -2.
            Vector vQueryArgument = (Vector)vArguments.elementAt(nNumOfQueries++);
            
            if(vQueryArgument.size() != 0)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENCMB_TABLE_LIE_QUERY");            
            // The result set belongs to ps, so a later closeStatements closes it as well (JDBC
            // closes a statement's result set with it).
            vResultSetQuery.add(1,ps.executeQuery());
            
            vResultSetAux.add(0,vResultSetQuery);
            }
            		
            // Assigned only after the query succeeded, so a failure leaves the previous vector
            // reference unchanged.
            vResultSet = vResultSetAux;
            return(true);
            	}
        catch (java.sql.SQLException sqlex) { 
            throw new GcqsQuerySystemException(-1, sqlex.toString()); 
        	}
        catch (GcqsQuerySystemException ex) { throw ex; }
        catch (Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        	}
        }
	
	
	}
