/*
 * Runs three language-filtered, read-only queries on fuel views and publishes each open result set
 * under its own name. CENCMB_GET_FUEL_LIST joins fuels to their subtypes, CENCMB_TABLE_SCB_QUERY
 * lists subtypes, and CENCMB_TABLE_TCB_QUERY lists fuel types. A caller sets the argument vector
 * with init or the three-argument execute, may supply a connection, and then calls execute.
 * execute runs prepare, which checks the block count, opens the connection and builds all three
 * statements, and then executeQuerys, which binds one String per block, runs the statements in
 * order and stores the result pairs at indexes 0, 1 and 2. The statements and any pooled
 * connection stay in fields until closeStatements releases them.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_INIT_REPORT_ACCOUNTING implements isf.domain.gcqs.IExecutorMethod {
	
    
	/**
	 * Reset to empty by each helper and by closeStatements, so a thrown SQLException carries only
	 * the messages gathered since the latest reset.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * When true, the caller owns conndbcencom and the pool helpers do nothing.
	 */
	private boolean bSetConnection = false;
	
	private PreparedStatement psFuelList = null;
    private PreparedStatement psScb = null;
    private PreparedStatement psTcb = null;	
	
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
            // Called while bSetConnection is still false, so a previously pooled connection is
            // returned before being replaced; its result is ignored.
            closeConnections();
            conndbcencom=conn;
            bSetConnection = true;
        	}
    	}
        
    public Vector getMaxNumberOfRecords() {
        // Three entries, one per query and in the same order as the result vector, each 0,
        // matching the setMaxRows(0) calls in prepare.
        Vector vMaxNumberOfRecords = new Vector(3);
          
        vMaxNumberOfRecords.add(0,new Integer(0));
        vMaxNumberOfRecords.add(1,new Integer(0));
        vMaxNumberOfRecords.add(2,new Integer(0));
        return vMaxNumberOfRecords;
        }
                
    public java.sql.ResultSet getResultSet (String strQueryName)
        throws isf.domain.gcqs.NameNotFoundException {
        
    	// Names map to fixed indexes 0, 1 and 2, following the order executeQuerys stores them.
    	// With vResultSet still null before a successful execute, these lookups throw
    	// NullPointerException; an unknown name gets code 13.
    	if(strQueryName.equals("CENCMB_GET_FUEL_LIST")) {
            return (java.sql.ResultSet) ((Vector)vResultSet.elementAt(0)).elementAt(1);
        	}
            
        if(strQueryName.equals("CENCMB_TABLE_SCB_QUERY")) {
            return (java.sql.ResultSet) ((Vector)vResultSet.elementAt(1)).elementAt(1);
        	}
            
        if(strQueryName.equals("CENCMB_TABLE_TCB_QUERY")) {
            return (java.sql.ResultSet) ((Vector)vResultSet.elementAt(2)).elementAt(1);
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
            // SQL failures are wrapped with code -1, and query-system errors are rethrown
            // unchanged.
            throw new GcqsQuerySystemException(-1, 
            	ex.toString());
            }
        }
        
    public boolean execute(String strMethod, Vector vArgumentsParam)
        throws isf.util.GcqsQuerySystemException {
        
        return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
        }
    
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
        throws isf.util.GcqsQuerySystemException {
        
        try {
            // Closes the three previous statements and releases a pooled connection first. A
            // failure there stops the call with code -1 before the new arguments are stored.
            closeStatements();          
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return (executeQuerys());
        	}
        catch (GcqsQuerySystemException ex) { throw ex;}
        catch (java.sql.SQLException ex) {
            throw new GcqsQuerySystemException(-1, 
            	ex.toString());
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
            // Each statement is closed in its own try, so a failure on one still closes the
            // others, and every message is appended to strError.
            if(psFuelList != null) psFuelList.close();
        	}
        catch(java.sql.SQLException sqlex) {
            strError = strError + 
                       "Msg=" + sqlex.getMessage() + 
                       ", Error code=" + sqlex.getErrorCode() + 
                       ", State=" + sqlex.getSQLState() + 
                       "\r\n";
                        
            bError = true;
            }
        // Cleared even after a failed close so it is never closed twice.
        psFuelList = null;
        
        try {
            if(psScb != null) psScb.close();
            }
        catch(java.sql.SQLException sqlex) {
            strError = strError + 
                "Msg=" + sqlex.getMessage() + 
                ", Error code=" + sqlex.getErrorCode() + 
                ", State=" + sqlex.getSQLState() + 
                "\r\n";
                
            bError = true;
            }
        psScb = null;
        
        try {
            if(psTcb != null) psTcb.close();
        	}
        catch(java.sql.SQLException sqlex) {
            strError = strError + 
                "Msg=" + sqlex.getMessage() + 
                ", Error code=" + sqlex.getErrorCode() + 
                ", State=" + sqlex.getSQLState() + 
                "\r\n";
                
            bError = true;
            }
        psTcb = null;
        
        // When any statement close failed, closeConnections is skipped and a pooled connection
        // stays held. The exception then lists every close message separated by CRLF.
        if((!bError) && (closeConnections()))
            return;
            
        throw new java.sql.SQLException(strError);
        }
	
	
	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException {
		
		// Exactly three blocks are required, in the order fuel list, SCB and TCB; otherwise code
		// 6.
		if(vArguments.size() != 3)
                throw new GcqsQuerySystemException(6, 
                	"Arguments blocks and number queries do not match");
        	
		if(!openConnections())
			throw new SQLException(strError);
        
        // Applies the same language test to both joined views. NVL(COD_IDIOMA, ?) = ? keeps rows
        // whose language matches the argument or is null. With argument "A", a null row becomes
        // "A" = "A" and is kept, while a "B" row is dropped. With a null argument, the comparison
        // is never true and no rows return.
        psFuelList = conndbcencom.prepareStatement(
        	
        								"SELECT "+
										"CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   "+  
										"CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   "+  
										"CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   "+  
										"FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   "+  
										"WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   "+  
										"NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   "+  
										"NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?", 
												
										nBrowseMode, 
										ResultSet.CONCUR_READ_ONLY);
		psFuelList.setMaxRows(0);
        
        
		// Has two placeholders, both bound to the SCB block's single value.
		psScb = conndbcencom.prepareStatement(

									"SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,  "+
									" CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,  "+
									" CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,  "+
									" CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA "+
									"FROM CENBDT_V_SUBTIPO_COMBUSTIBLE  "+
									" WHERE  "+
									" NVL(COD_IDIOMA, ? ) = ?", 

									nBrowseMode, 
                                    ResultSet.CONCUR_READ_ONLY);
		psScb.setMaxRows(0);


		// Same language filter as the other two, over CENBDT_V_TIPO_COMBUSTIBLE, returning the
		// aggregation level and short description as well.
		psTcb = conndbcencom.prepareStatement(

									"SELECT N_TIPO_COMBUSTIBLE, "+
									"DESCRIPCION, "+
									"NIVEL_AGREGACION, "+
									"DESC_CORTA "+
									"FROM CENBDT_V_TIPO_COMBUSTIBLE  "+
									" WHERE  "+
									" NVL(COD_IDIOMA, ? ) = ?", 

									nBrowseMode, 
                                    ResultSet.CONCUR_READ_ONLY);
		psTcb.setMaxRows(0);

		}
		
    /**
     * Borrows a pool connection only when the caller supplied none and none is held. On a pool
     * exception it returns false with the message in strError.
     */
    private boolean openConnections() {
        
        boolean bOk = true;
        strError = new String();
       
        if(!bSetConnection) {
            try {
                if(conndbcencom == null)
                    conndbcencom = refPool.getConnection("dbcencom","CENCMB_INIT_REPORT_ACCOUNTING");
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
                    refPool.freeConnection("dbcencom","CENCMB_INIT_REPORT_ACCOUNTING",conndbcencom);
            	}
            catch(Exception excp) {
                strError = strError + 
                        "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
                }
            
            // Cleared even when freeing fails, so the next open borrows a fresh connection.
            conndbcencom = null;
        	}
        
        return(bOk);
        }
        
    private boolean executeQuerys()
        throws GcqsQuerySystemException {
        
        try {
            int nNumOfQueries;
            
            // Pairs are added in query order, so positions 0, 1 and 2 match the indexes
            // getResultSet reads.
            Vector vResultSetAux = new Vector(3);
            Vector vFuelResultSetQuery;
            Vector vScbResultSetQuery;
            Vector vTcbResultSetQuery;
            
            nNumOfQueries = 0;
            
            {
            // Block 0 must hold exactly one String. A non-String element or a non-Vector block
            // raises ClassCastException, which is reported as code -2.
            Vector vFuelArgument = (Vector)vArguments.elementAt(nNumOfQueries++);
            
            if(vFuelArgument.size() != 1)
                throw new GcqsQuerySystemException(1, 
                	"Invalid number of arguments");
            
            // One value fills all four placeholders, because each language test uses it both as
            // the NVL default and as the comparison value.
            psFuelList.setString(1, (String)vFuelArgument.elementAt(0));
            psFuelList.setString(2, (String)vFuelArgument.elementAt(0));
            
            
            psFuelList.setString(3, (String)vFuelArgument.elementAt(0));
            psFuelList.setString(4, (String)vFuelArgument.elementAt(0));            
            
            vFuelResultSetQuery = new Vector(2);
            vFuelResultSetQuery.add(0,"CENCMB_GET_FUEL_LIST");            
            // Runs before the next block is checked, so a bad SCB or TCB block fails after the
            // fuel query has already executed; vResultSet is still left unchanged.
            vFuelResultSetQuery.add(1,psFuelList.executeQuery());
            
            vResultSetAux.add(0,vFuelResultSetQuery);
            }
            
            
            {
                // nNumOfQueries is now 1, so this reads the SCB block; it must hold one String,
                // bound to both placeholders.
                Vector vScbArgument = (Vector)vArguments.elementAt(nNumOfQueries++);
                
                if (vScbArgument.size() != 1)
                    throw new GcqsQuerySystemException(1, 
                        "Invalid number of arguments");
                
                psScb.setString(1, (String) vScbArgument.elementAt(0));
                psScb.setString(2, (String) vScbArgument.elementAt(0));
                
                vScbResultSetQuery = new Vector(2);
                vScbResultSetQuery.add(0, "CENCMB_TABLE_SCB_QUERY");
                vScbResultSetQuery.add(1, psScb.executeQuery());
                
                vResultSetAux.add(1, vScbResultSetQuery);
            }

            
            {
                // Reads block 2, which holds the TCB language value under the same one-String
                // rule.
                Vector vTcbArgument = (Vector)vArguments.elementAt(nNumOfQueries++);
                
                if (vTcbArgument.size() != 1)
                    throw new GcqsQuerySystemException(1, 
                        "Invalid number of arguments");
                
                psTcb.setString(1, (String) vTcbArgument.elementAt(0));
                psTcb.setString(2, (String) vTcbArgument.elementAt(0));
                
                vTcbResultSetQuery = new Vector(2);
                vTcbResultSetQuery.add(0, "CENCMB_TABLE_TCB_QUERY");
                vTcbResultSetQuery.add(1, psTcb.executeQuery());
                
                vResultSetAux.add(2, vTcbResultSetQuery);
            }

            
            // Published only after all three queries succeed, so a caller never sees a partially
            // filled vector from this run.
            vResultSet = vResultSetAux;
            return(true);
            	}
        catch (java.sql.SQLException sqlex) { 
            throw new GcqsQuerySystemException(-1, sqlex.toString()); 
        	}
        catch (GcqsQuerySystemException ex) { throw ex; }
        catch (Exception ex) {
            // Any other runtime failure, such as a cast on a malformed block, becomes code -2.
            throw new GcqsQuerySystemException(-2, ex.toString());
        	}
        }
	
	
	}
