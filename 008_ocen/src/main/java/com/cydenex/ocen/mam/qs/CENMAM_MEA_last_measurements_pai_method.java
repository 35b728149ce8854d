/*
 * Runs a top-N SELECT over CENMAM_REPORT_PAI_HISTORY that returns the latest report rows for one
 * element before a given date, and exposes its ResultSet as
 * CENMAM_MEA_LAST_MEASUREMENTS_PAI_QUERY. prepare fetches or reuses the "dbcenmam" connection and
 * prepares the SQL with the caller's browse mode. executeQuerys then checks the single block of
 * seven values, binds them as JDBC parameters and runs the statement. Pooled connections are given
 * back by closeStatements; a connection passed to setConnection stays with its owner.
 */
package com.cydenex.ocen.mam.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public class CENMAM_MEA_last_measurements_pai_method implements IExecutorMethod {
	/** Error content */
	private String strError = null;
	
	/** Logic method name */
	private String strMethodName = null;
	
	/** User argument values */
	private Vector vArguments = null;
	
	/** Array of query ResultSet */
	private Vector vResultSet = null;
	
	/** Force execute static connections */
	private boolean bSetConnection = false;
	
	/**PreparedStatement*/
	private PreparedStatement ps = null;
	
	/**An ref pool*/
	private Pool refPool = Pool.getInstance();
	
	/**Connections*/
	private Connection conndbcenmam = null;
	
	/**
	 * Constructor
	 */
	public CENMAM_MEA_last_measurements_pai_method() {
	}
	
	/**
	 * Initialization
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
		strMethodName = strMethod;
		// The block must hold seven String values; their count is checked only in executeQuerys.
		vArguments = vArgumentValues;
	}
	
	/**
	 * Force execution with a specific connection
	 */
	public void setConnection(Connection conn){
		// Releases any pooled connection first, then marks the supplied one as caller-owned so the
		// open/close helpers leave it alone; null is ignored.
		if(conn != null){
			closeConnections();
			conndbcenmam = conn;
			bSetConnection = true;
		}
	}
	
	/**
	 * Get names and max number of the records values of each Query
	 * A value of zero means not limited
	 */
	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(1);
		// One query, and 0 means unlimited; the actual row cap comes from the rownum argument.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Method to get Query ResultSet for pagination
	 */
	public ResultSet getResultSet(String strQueryName)throws NameNotFoundException {
		// Reads the [name, ResultSet] pair stored by executeQuerys; vResultSet is null before a
		// successful execute, and any other name throws code 13.
		if(strQueryName.equals("CENMAM_MEA_LAST_MEASUREMENTS_PAI_QUERY")) return ( (ResultSet)((Vector)vResultSet.get( 0 )).get( 1 ) );
		throw new NameNotFoundException( 13L, strQueryName );
	}
	
	/**
	 * Method to execute Query, without pagination
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	/**
	 * Method to execute Query, with pagination
	 */	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {		
		try{
			// nBrowseMode reaches prepareStatement as the ResultSet type, so a scrollable constant
			// such as TYPE_SCROLL_INSENSITIVE allows paging, while the no-argument execute uses
			// forward-only.
			prepare(nBrowseMode);
			return(executeQuerys());
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	/**
	 * Method to execute Query, without pagination
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {		
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);	
	}
	
	/**
	 * Method to execute Query, with pagination and arguments
	 */	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try{
			// Closes the previous statement and its ResultSet and returns a pooled connection
			// before the new arguments are stored; a close failure is reported as code -1.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return(executeQuerys());
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	/**
	 * Method to get all query resultset.
	 */
	public Vector getResults(){
		return vResultSet;
	}
	
	/**
	 * Close methods (this apply only when the connection is private)
	 */
	public void closeStatements() throws SQLException{
		
		strError = new String();
		boolean bError = false;
		
		// Close Statement	
		try{ if(ps != null) ps.close(); }catch(SQLException sqlex){
			strError = strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError = true;
		}
				
		ps = null;
		
		// Because of ||, closeConnections runs only if the statement closed cleanly, and strError
		// then describes whichever step failed.
		if(bError || !closeConnections()){
			throw new SQLException(strError);
		}
	}

	/**
	 * Replace parameters in prepared statement
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
		        
        // Check arguments
        if(vArguments.size() != 1){
        	// Only the block count is checked here; the seven values inside are validated and
        	// bound in executeQuerys.
        	throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }
                               
        // Open connections
        if(!openConnections()){
        	throw new SQLException(strError);
        }

        	// The inner query orders newest first by DATE_REPORT and then DAY, and the outer
        	// rownum filter keeps the first N rows of that order, N being the seventh value. Each
        	// OR 0=? lets a switch of 0 drop its C_PI_n > 0 test; switches 1, 0, 0 keep only rows
        	// with C_PI_1 above zero.
        	ps = conndbcenmam.prepareStatement(
           "select ID_REP_ELEMENT, DATE_REPORT, DAY, C_CONCEN_1, C_CONCEN_2, C_CONCEN_3 from "+
           "  (select ID_REP_ELEMENT, DATE_REPORT, DAY, C_CONCEN_1, C_CONCEN_2, C_CONCEN_3 from "+
           "  CENMAM_REPORT_PAI_HISTORY where"+
           "   id_rep_element = ? and" +
           "   date_report < ? and" +
           "   day != ? and" +
           "   (C_PI_1 > 0 OR 0=? ) and" +
           "   (C_PI_2 > 0 OR 0=? ) and" +
           "   (C_PI_3 > 0 OR 0=? ) order by date_report DESC , DAY DESC" +
           "   ) where rownum <= ?",nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
	   		// Zero removes the JDBC row cap, leaving the limit to rownum.
	   		ps.setMaxRows(0);   		
        
	}
	
		
	
	/**
   * Open all connections to different databases to do the query
   */
	private boolean openConnections(){

		boolean bOk 	 = true;
		strError 			 = new String();
		
		// Connections

		// 'dbcenmam' connection
		if(!bSetConnection){
			try{
				if(conndbcenmam == null){
					// Fetched only when none is held, so repeated runs reuse it until
					// closeConnections.
					conndbcenmam = refPool.getConnection("dbcenmam", "CENMAM_MEA_last_measurements_pai_method");
				}
			}catch(Exception excp){
				strError = strError+"Msg="+excp.getMessage()+"\r\n"; bOk = false;		
			}			
		}
					
		return bOk;
	}
	
	/**
   * Close all connections
   */
	private boolean closeConnections(){
		
		boolean bOk        = true;
		strError           = new String();

		// Connection dbcenmam
		if(!bSetConnection){
			try{
				if(conndbcenmam != null) refPool.freeConnection("dbcenmam", "CENMAM_MEA_last_measurements_pai_method",conndbcenmam);
			}catch(Exception excp){
				strError = strError+"Msg="+excp.getMessage()+"\r\n"; bOk = false;
			}
			// Cleared even if freeing failed, so the next run requests a fresh connection from the
			// pool.
			conndbcenmam = null;			
		}
		
		return bOk;
	}
	
	/**
	 * Execute full query.
	 */
	
	private boolean executeQuerys() throws GcqsQuerySystemException{
		 try{
			 	Vector vResultSetAux = new Vector(1);
		    	Vector vQueryArgument = null;
		    	vQueryArgument = (Vector)vArguments.get(0);
		    	// Seven values are required: element id, cutoff date, excluded day, three C_PI
		    	// switches and the row limit; code 1 otherwise.
		    	if(vQueryArgument.size() != 7){
		    		throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		    	}
		    	// The element id is parsed as a double and truncated, so "42" and "42.9" both bind
		    	// as 42; a non-numeric string raises NumberFormatException, reported as code -2.
		    	ps.setLong(1,new Double((String)vQueryArgument.get(0)).longValue()); 
		        // The cutoff text is converted through DateConverse.stringLargerToDate and bound
		        // as a Timestamp; only rows strictly earlier are returned.
		        ps.setTimestamp(2,new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(1)).getTime())); 
		        // Rows whose DAY equals this value are left out.
		        ps.setString(3,(String)vQueryArgument.get(2)); 
		        // The three switches and the row limit are bound as the strings given, unchanged.
		        ps.setString(4,(String)vQueryArgument.get(3)); 
		        ps.setString(5,(String)vQueryArgument.get(4)); 
		        ps.setString(6,(String)vQueryArgument.get(5)); 
		        ps.setString(7,(String)vQueryArgument.get(6)); 
		         
		        Vector vResultSetQuery = new Vector(2);
	
		        vResultSetQuery.add(0, "CENMAM_MEA_LAST_MEASUREMENTS_PAI_QUERY");
		        // Results are stored only after executeQuery succeeds, so a failure leaves the
		        // previous Vector in place.
		        vResultSetQuery.add(1, ps.executeQuery());
		        vResultSetAux.add(0,vResultSetQuery);
	
		        // Assign to resultset
		        vResultSet = vResultSetAux;
			    return true;
		}catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}catch(GcqsQuerySystemException ex){
			// Rethrown as is, so code 1 from the count check is not turned into -2 by the generic
			// catch below.
			throw ex;
		}catch(Exception ex){
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
	
}
