/*
 * Returns the distinct COD_CENTRAL values of CENCMB_RATIOS_CONSUMO whose code is in a
 * caller-supplied String array and whose FEC_RATIO, formatted as YYYY-MM, equals a caller-supplied
 * string. The single argument block must hold the array and then the string. Unlike the other
 * executors, prepare both validates the block and builds the SQL text through PatternTemplateSQL,
 * and the resulting statement is executed with no bound parameters. execute chains prepare and
 * executeQuerys, and getResultSet returns the one open result set by name; closeStatements
 * releases the statement and any pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_INIT_REPORT_CLOSED_CENTRALS implements isf.domain.gcqs.IExecutorMethod {
	
    
	/**
	 * Each helper resets it, so it holds only the latest helper's messages when thrown.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once the caller supplies a connection; the pool helpers then skip it.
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
            // Runs before bSetConnection is set, so any pooled connection goes back to the pool
            // first; its outcome is ignored.
            closeConnections();
            conndbcencom=conn;
            bSetConnection = true;
        	}
    	}
        
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
          
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
        }
                
    /**
     * Index 0 holds the only [name, ResultSet] pair. Before a successful execute, the lookup
     * throws NullPointerException; other names get code 13.
     */
    public java.sql.ResultSet getResultSet (String strQueryName)
        throws isf.domain.gcqs.NameNotFoundException {
        
        if(strQueryName.equals("CENCMB_REPORT_CLOSED_CENTRALS_QUERY")) {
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
            // Closes the old statement and releases a pooled connection before new arguments are
            // stored. A close failure surfaces as code -1.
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
        ps = null;
        
        // A failed statement close skips the connection release, leaving a pooled connection held.
        if((!bError) && (closeConnections()))
            return;
            
        throw new java.sql.SQLException(strError);
        }
	
	
	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException {
		
		// One block is required for the one query; otherwise code 6.
		if(vArguments.size() != 1)
                throw new GcqsQuerySystemException(6, 
                	"Arguments blocks and number queries do not match");
        	
		if(!openConnections())
			throw new SQLException(strError);
        
        {
        // Records which cast is in progress so the catch below can report code 11 for an array
        // slot or 12 for a plain value slot.
        boolean bArrayExpected = false;
        Vector vQueryArgument = (Vector)vArguments.elementAt(0);
        
        // The block must be [String[] codes, String year-month]; any other size gives code 1.
        if(vQueryArgument.size() != 2)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
        
		try {
			PatternTemplateSQL ptSQL = new PatternTemplateSQL(
			
											"SELECT DISTINCT COD_CENTRAL  "+
											" FROM CENCMB_RATIOS_CONSUMO  "+
											" WHERE COD_CENTRAL IN ( ? ) AND "+
											"  \t TO_CHAR ( FEC_RATIO , 'YYYY-MM' ) =?");
			                                            
			bArrayExpected = true;
            // If element 0 is a plain String, this cast throws while bArrayExpected is true,
            // giving code 11. A zero-length array is rejected with code 19 before it reaches the
            // template.
            if(((String[])vQueryArgument.elementAt(0)).length == 0)
                throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
                 
            // the last argument is the template's argument type code
            ptSQL.setArgumentArray (0, (String[])vQueryArgument.elementAt(0), 
                            1);
                            
            // From here, a cast failure means element 1 was not a String, so the catch reports
            // code 12.
            bArrayExpected = false;
            ptSQL.setArgument (1, (String)vQueryArgument.elementAt(1), 
						0);

			try {

				// The prepared text comes from getCompleteForm and no setString follows, so the
				// statement runs exactly as the template produces it.
				ps = conndbcencom.prepareStatement(ptSQL.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				ps.setMaxRows(0);
				
				
				// Returns inside both try blocks once the statement is ready.
				return;
				}
			catch (NotEnoughArgumentsException neaex) {
				// A NotEnoughArgumentsException from this block becomes an SQLException, which
				// execute reports as code -1.
				throw new SQLException(neaex.toString());
				}
			}
		catch(ClassCastException ex) {
			throw new GcqsQuerySystemException(((bArrayExpected) ? 11 : 12), 
				((bArrayExpected) ? "An array value" : "A primitive value") + " was expected");
			}
        }

		}
		
    /**
     * Borrows a pooled connection only when the caller supplied none and none is held yet. It
     * returns false with strError set if the pool throws.
     */
    private boolean openConnections() {
        
        boolean bOk = true;
        strError = new String();
       
        if(!bSetConnection) {
            try {
                if(conndbcencom == null)
                    conndbcencom = refPool.getConnection("dbcencom","CENCMB_INIT_REPORT_CLOSED_CENTRALS");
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
                    refPool.freeConnection("dbcencom","CENCMB_INIT_REPORT_CLOSED_CENTRALS",conndbcencom);
            	}
            catch(Exception excp) {
                strError = strError + 
                        "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
                }
            
            // Cleared even when freeing fails, so the next open borrows anew.
            conndbcencom = null;
        	}
        
        return(bOk);
        }
        
    /**
     * Reads no arguments, because prepare already checked them and built the full statement.
     */
    private boolean executeQuerys()
        throws GcqsQuerySystemException {
        
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery;
            
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENCMB_REPORT_CLOSED_CENTRALS_QUERY");            
            vResultSetQuery.add(1,ps.executeQuery());
            
            vResultSetAux.add(0,vResultSetQuery);
            
            		
            // Assigned only after the query succeeds.
            vResultSet = vResultSetAux;
            return(true);
            	}
        catch (java.sql.SQLException sqlex) { 
            throw new GcqsQuerySystemException(-1, sqlex.toString()); 
        	}
        catch (Exception ex) {
            // Any unexpected runtime failure while running the query is wrapped with code -2.
            throw new GcqsQuerySystemException(-2, ex.toString());
        	}
        }
	
	
	}
