package com.cydenex.ocen.bdi.ig.qs;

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
 * Runs one fixed query with no parameters that lists filter periods ordered by description. The
 * expected order of calls is init, optionally setConnection, execute, getResultSet or getResults,
 * then closeStatements.
 */
public class CENBDT_IG_OBTAIN_PERIODS_DDSIE_METHOD implements IExecutorMethod {

	private String strError						= null;
	private String strMethodName				= null;
	private Vector vArguments					= null;
	private Vector vResultSet					= null;
	private boolean bSetConnection				= false;
	private String strLanguageUser				= null;
	private PreparedStatement ps 				= null;
	//	Pool
	private Pool refPool = Pool.getInstance();
	//	dbcenbdi connection
	private Connection conndbcenbdi = null;

	/**
	 * Constructor 
	 */
	public CENBDT_IG_OBTAIN_PERIODS_DDSIE_METHOD() {
	}

	/**
	 *	Initialize executor method 
	 * @param strMethod				name of method 
     * @param vArgumentValues		Vector of arguments of method 
     * @param lUserId				user id 
     * @param strUserName			user name
     * @param lProfileId			profile id
     * @param strLanguage			language user
     * @param strCountry			country user
     */	
	public void init(String strMethod, 
				   	 Vector vArgumentValues, 
				   	 long lUserId, 
				   	 String strUserName, 
				   	 long lProfileId, 
				   	 String strLanguage, 
				   	 String strCountry) {    	
    	// Save method name 
    	strMethodName = strMethod;
    	// Language user
		strLanguageUser = strLanguage.toUpperCase();
    	// save argument value in vector of arguments 
    	vArguments = vArgumentValues;    	
    }

	/**
     * Set an active jdbc connection<br>
     * 
	 * @param <code>conn</code> active connection<br>
     */
    public void setConnection(java.sql.Connection conn) {
		// A null argument is ignored and the current connection is kept.
		if ( conn!=null ) {
			// close connections that the method have if they exists
			closeConnections();
			// set connection
			conndbcenbdi = conn;
			// From here on, openConnections and closeConnections leave the connection alone. The
			// caller owns it, it is never returned to the pool, and nothing in this class resets
			// the flag.
			bSetConnection = true;
		}
    }
	
	/**
	 * getMaxNumberOfRecords returns the maximum number of records to extract in each query, <br> by default this 
	 * number must be zero which means that the DBMS specific maximum number of records is going to be applied.<br> 
	 * 
	 * @return Vector of integers.<br>
	 * 	- Number of elements in the vector equals the number of queries in this method<br>
	 *  - Each element of the Vector must contain only a value of type Integer which corresponds to the maximum 
	 *	number of records <br> that the query is going to generate<br>
	 *  - If the value of the element is zero, the DBMS specific maximum number of records is going to be applied<br>		   	 
	 */
	public Vector getMaxNumberOfRecords() {
        // There is one entry because this method runs exactly one query.
        Vector vMaxNumberOfRecords 	= new Vector(1);
		// set custom return values
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

    /**
     * Obtain ResultSet of a query. <p>
     * 
     * @param String strQueryName. Name of query
     * @return ResultSet. The ResultSet of the query
     * @exception NameNotFoundException if the query name is unknown
     */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		
		// Only the first stored pair is read, at index 1, where executeQuerys put the ResultSet.
		// Before a successful execute, vResultSet is null and this line throws
		// NullPointerException.
		if (strQueryName.equals("CENBDT_IG_OBTAIN_PERIODS_DDSIE")) {
			//Return table with the same name as query
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13, strQueryName);
		}
    }

	/**
	 * The execute method obtains the connection from the pool and <br>
	 * executes all the sql queries with the arguments received, <br>
	 * using the result set type 1003 (forward only). <br>
	 *  
	 * @throws 		GcqsQuerySystemException			When an exception occurs this type of exception is thrown. <br>
	 * 			   									More information please check GcqsQuerySystemException's API.<br>
	 */
    public boolean execute() throws GcqsQuerySystemException {
		// 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY.
		return execute(1003);
     }
  
	/**
	 * The execute method executes the querys that has the instance. <br> 
	 * 
	 * @param 	nBrowseMode			result set type of the statement, e.g. 1003 forward only.
	 * 						
	 * @throws 		GcqsQuerySystemException			When an exception occurs this type of exception is thrown. <br>
	 * 			  									More information please check GcqsQuerySystemException's API.<br>
	 */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    	try {
    		prepare(nBrowseMode);
    		return executeQuerys();
    	} catch (GcqsQuerySystemException ex) {
    		throw ex;
		} catch (java.sql.SQLException ex) {
			// SQL errors reach the caller as code -1 with the exception text.
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
    }
	
	/**
     * The execute method Executes the querys that has the instance. <p> 
     * 
	 * @param 	strMethod 			Name of method. 
	 * @param  	vArgumentsParam		Vector of queries arguments 
     * @throws 	GcqsQuerySystemException	When exists an exception at method execute 
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    	return execute(strMethod, vArgumentsParam, 1003);
    }
	
	/**
     * The execute method executes the querys that has the instance. <p> 
     * 
	 * @param 	strMethod			String that represents the method
	 * @param  	vArgumentsParam		Vector that represents the arguments of the queries
	 * @param 	nBrowseMode			result set type of the statement, e.g. 1003 forward only.
	 * 						
	 * @throws 	GcqsQuerySystemException		when exists a execute exception methods
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
    	throws GcqsQuerySystemException {
		try {        
			// Closes the previous statement, which also closes its ResultSet, and releases a
			// pooled connection before prepare fetches one again.
			closeStatements();
			strMethodName 	= strMethod;
			vArguments		= vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
    		throw ex;
		} catch (java.sql.SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
    }
		
	/**
	 * Return Vector of ResultSet
	 *
	 * @return	Vector.
	 */
	public Vector getResults() {
		return vResultSet;
	}
	
    /**
     * Invoked by the caller in order to close all the database statements to the
     * database if this operation makes sense. <p>
     * 
     * @throws SQLException	if there is an error closing the statments
     */
    public void closeStatements() throws SQLException {
		strError 		= new String();
		boolean bError 	= false;
		
		try {
			if ( ps!=null ) { 
				ps.close(); 
			}
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// The reference is cleared even when close failed, so a later call does not try to close
		// it again.
		ps = null;

		// close the connections that the method have if they exists
		if ( bError || !closeConnections() ) {
			// Thrown when the statement could not be closed or the pooled connection could not be
			// released.
			throw new SQLException(strError);
		}
    } 

	/**------------------------------------------------------------------------------------------</br>
	 *                                Header Private Methods
	 *-------------------------------------------------------------------------------------------**/
    /**
     * The prepare method prepare the SQL sentence and set the arguments to the prepare <i>PreparedStatement</i><p>
     * 
	 * @param 	nBrowseMode		result set type of the statement, e.g. 1003 forward only.
	 * 
	 * @throws SQLException	if the database connection cannot be opened.
	 */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    	
		// Verify arguments count
		if ( vArguments.size() != 1 ) {
			// There must be one argument block per query, and this method has one query.
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}
		// open database connection
		if ( !openConnections() ) {
			throw new SQLException(strError);
		}		
		String sQuery = "" ;

		sQuery = "SELECT FP.ID_FILTER_PERIOD,           FP.DESCRIPTION,           FP.COD_FOR_DATE_INI,           FP.COD_FOR_DATE_END,           FP.SHOW_DATE_INI,           FP.SHOW_DATE_END,           FP.IS_VISIBLE_SIE_DAY,           FP.IS_VISIBLE_SIE_MONTH    FROM  CENBDT_FILTER_PERIOD FP  ORDER BY  FP.DESCRIPTION ASC";
		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
    						
		ps = conndbcenbdi.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit, which matches the 0 reported by getMaxNumberOfRecords.
		ps.setMaxRows(0);
    	
    }

	/**
	 * Replaces every occurrence of aOldPattern, scanning left to right without overlap; inserted
	 * text is not scanned again. An empty pattern returns the input unchanged, because indexOf("")
	 * would otherwise match at startIdx forever. For example, "A_X_B_X" with "X" replaced by "ES"
	 * gives "A_ES_B_ES".
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
	    if ( aOldPattern.equals("") ) {
	      return aInput;
	    }
	    StringBuffer result = new StringBuffer();
	    int startIdx = 0;
	    int idxOld = 0;
	    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
	      result.append(aInput.substring(startIdx, idxOld));
	      result.append(aNewPattern);
	      startIdx = idxOld + aOldPattern.length();
	    }
	    result.append(aInput.substring(startIdx));
  		return result.toString();
	}

    /**
     * Create the database connections if this operation makes sense. <p>
     * 
     * @return TRUE if the connections was created OK, otherwise FALSE. 
     */
    private boolean openConnections() {
    
		boolean bOk = true;
		strError = new String();
		
		if ( !bSetConnection ) { 
			try {
				// obtain connection dbcenbdi
				if ( conndbcenbdi==null ) {
					// The connection is fetched once, on first use, and reused until
					// closeConnections releases it.
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_IG_OBTAIN_PERIODS_DDSIE_METHOD");
				}
			} catch (java.lang.Exception excp) {
				strError = strError + "Msg=" + excp.getMessage()+ "\r\n";
				bOk = false;
			}
		}
		return bOk;
    }

    /**
     * Release all database connection if this operation makes sense. <p>
     * 
     * @return TRUE if the connections was closed OK, otherwise FALSE. 
     */    
    private boolean closeConnections() {
    	
		boolean bOk = true;
		strError = new String();
	    
		if ( !bSetConnection ) { 
			try {
				//	 Close connection dbcenbdi
				if( conndbcenbdi != null ) {
					// 	Return the connection object to the pool
					refPool.freeConnection("dbcenbdi", "CENBDT_IG_OBTAIN_PERIODS_DDSIE_METHOD", conndbcenbdi);
				}
			} catch (java.lang.Exception excp) {
				strError = strError + "Msg=" + excp.getMessage()+ "\r\n";
				bOk = false;
			}
			// The reference is dropped even when release failed, so the next open fetches a fresh
			// connection.
			conndbcenbdi = null;
		}
		return bOk;
    }

	/**
     * Executes the querys defined in the instance <p>
     * 
     * @return boolean			true when the queries were executed
     * @throws GcqsQuerySystemException		when exists a exexcute exception methods
     */    	
    private	boolean executeQuerys() throws GcqsQuerySystemException {

		try {
			// Results are stored only after the query has run, so a failure leaves the earlier
			// results in place.
			Vector vResultSetAux = new Vector(1);

			Vector vQueryArgument = (Vector)vArguments.get(0); 
			// The query takes no parameters, so its block must be empty.
			if ( vQueryArgument.size() != 0 ) {
				throw new GcqsQuerySystemException(1,
											   "Invalid number of arguments");
			}

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDT_IG_OBTAIN_PERIODS_DDSIE");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			
			// save result set resultSet
			vResultSet = vResultSetAux;
	    	return true;
    	} catch (java.sql.SQLException sqlex) {
    		throw new GcqsQuerySystemException(-1, sqlex.toString());
    	} catch (GcqsQuerySystemException ex) {
    		throw ex;
		} catch (java.lang.Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
    }
}
