/*
 * Runs one fixed, parameterized query on CENCMB_PROVISIONES in the dbcencom database, filtering by
 * supply unit, framework concept, type, a LIKE pattern on state and a FEC_ALTA range, ordered by
 * N_PROVISIONES. A caller sets the argument blocks with init or an execute overload, may hand in
 * its own Connection with setConnection, and then executes. prepare obtains a pooled connection if
 * none is held and builds ps0. executeQuerys binds six string arguments and stores the open
 * ResultSet under CENCMB_PAY_PROVISION_LIST. closeStatements releases ps0 and returns only a
 * pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_PAY_PROVISION_LIST_METHOD implements  IExecutorMethod
{
	//Error of last operation for statement, connection or execution
	private String strError = null;
	//Method's name to be processed
	private String strMethodName = null;
	//Vector of objects Vector with the arguments' values of the method
	private Vector vArguments = null;
	//Vector of objects Vectors with the result resultsets. Every member Vector has two objects:	
	//vResultSet[m] = {Vector of objects} {String resultset id,	ResultSet queries result data}
	private Vector vResultSet = null;
	//Connections control: true = the input connections have been set out of object
	private boolean bSetConnection = false;
	//User profile language for i18N queries management
	private String strLanguageUser = null;
	//Prepared statements 
	private PreparedStatement ps0 = null;	//CENCMB_PAY_PROVISION_LIST
	//Pool reference
	private Pool refPool = Pool.getInstance();
	//Connections
	private Connection conndbcencom = null;	//Connection for database 'dbcencom'

	/**
	 * Keeps the method name and argument blocks for a later execute(); strLanguage must be
	 * non-null because it is upper-cased here, and the user, profile and country values are not
	 * stored.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,  long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}
	
	/**
	 * A non-null connection replaces the pooled one, which is first returned to the pool;
	 * bSetConnection then makes openConnections and closeConnections leave it untouched, so
	 * closing it stays with the caller. A null argument changes nothing.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}
 
	/**
	 * Reports a limit of 0, the same value prepare passes to setMaxRows, which in JDBC means no
	 * row limit.
	 */
	public Vector getMaxNumberOfRecords(){
	
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0)) ;
				
		return vMaxNumberOfRecords;
       	    
	}
	
	 
	/**
	 * vResultSet is null until an execute succeeds, so this must follow one; any other name fails
	 * with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENCMB_PAY_PROVISION_LIST"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute()	throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(int nBrowseMode)	throws GcqsQuerySystemException {
	     	
		try {			
			prepare(nBrowseMode);
		    return executeQuerys(); 
		    
		}	catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    	return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }
    
    /**
     * closeStatements runs first, which also closes the previous ResultSet and hands a pooled
     * connection back, so prepare fetches a fresh connection before the new arguments are bound.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    	try {			
			closeStatements();
    		strMethodName = strMethod;
    		vArguments = vArgumentsParam;
    		prepare(nBrowseMode);
            return executeQuerys(); 
    		    
        }	catch(GcqsQuerySystemException ex) {
    		throw ex;
    	} catch(SQLException ex) {
    		throw new GcqsQuerySystemException(-1L, ex.toString());
    	}
    }
 
	public Vector getResults() {
		return vResultSet;	
	}
	
	/**
	 * Closing ps0 closes the ResultSet kept in vResultSet as well. ps0 is nulled even if close
	 * fails; then the || short-circuits, closeConnections is not called and the exception carries
	 * the statement message, otherwise a failure to free the pooled connection is what gets
	 * reported.
	 */
	public void closeStatements() throws SQLException	{
		strError = new String();
		boolean bError = false;
	    	
		try {
			if (ps0 != null) ps0.close();
		} catch(SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
				
		ps0 = null;   
	   	if ((bError) || (!closeConnections())) throw new java.sql.SQLException(strError);
	}
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		//Checks arguments and number of queries
		if (vArguments.size() != 1)	throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		
		if (!openConnections()) throw new java.sql.SQLException(strError);
	   	
	   		String sQueryToken0 = "SELECT " + 
  "*   " + 
  "FROM  " + 
  " CENCMB_PROVISIONES   " + 
  "WHERE  " + 
  " N_UNIDAD_SUMIN = ? AND  " + 
  " N_CONCEPTOS_MARCO = ? AND  " + 
  " COD_TIPO = ? AND  " + 
  " COD_ESTADO LIKE ? AND  " + 
  " FEC_ALTA BETWEEN ? AND ?   " + 
  "ORDER BY N_PROVISIONES";
			// The query text contains no LAN_i18N token, so this returns it unchanged.
			sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
			
			ps0 = conndbcencom.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			ps0.setMaxRows(0);	
					   	   	
	}

	/**
	 * Replaces each non-overlapping match left to right, e.g. ("A LAN_i18N B", "LAN_i18N", "ES")
	 * gives "A ES B"; an empty pattern returns the input as is, because indexOf would match it at
	 * startIdx forever.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
		if (aOldPattern.equals("")) return aInput;

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
			result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );
			startIdx = idxOld + aOldPattern.length();
		}
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}

	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {
			try {
				// Fetched only when no connection is held; a pool exception becomes a false result
				// with its message in the just-reset strError.
				if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_PAY_PROVISION_LIST_METHOD");
	
			} catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}		
		}
		
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_PAY_PROVISION_LIST_METHOD", conndbcencom);
	
			} catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Nulled even when freeing fails, so the next openConnections asks the pool again.
			conndbcencom = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			//Every result set of vResultSetAux is a Vector local = {String resultset id, ResultSet query data}
			Vector vResultSetAux = new Vector(1);
			
			//vQueryArgument : Vector arguments of QUERY 
			Vector vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size() != 6) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// Numbers arrive as strings and pass through Double, so "12" and "12.0" bind 12 and
			// "12.9" is truncated to 12; a non-numeric string throws NumberFormatException,
			// reported with code -2.
			ps0.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
			ps0.setLong(2,(new Double((String)vQueryArgument.get(1))).longValue());
			ps0.setString(3,(String)vQueryArgument.get(2));
			// Bound to LIKE as given, so the caller supplies any wildcard, such as "%" for every
			// state.
			ps0.setString(4,(String)vQueryArgument.get(3));
			ps0.setDate(5,new Date(DateConverse.stringToDate((String)vQueryArgument.get(4)).getTime()));
			ps0.setDate(6,new Date(DateConverse.stringToDate((String)vQueryArgument.get(5)).getTime()));

			Vector vResultSetQuery = new Vector(2);
			//vResultSetQuery : Vector[0] = "name", Vector[1] = ResultSet object
			vResultSetQuery.add(0, "CENCMB_PAY_PROVISION_LIST");
			vResultSetQuery.add(1, ps0.executeQuery());
			//Add result table to the vector of result tables
			vResultSetAux.add(0, vResultSetQuery);
			
			vResultSet = vResultSetAux;
			
			return true;
		}  catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(Exception ex) {
			//Error because is not an SQL error
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
