/*
 * Runs one read-only query on the "dbcenbdi" pool data source that returns selection-criteria rows
 * of type 'S' from CENBDT_CORREO_CRIT_SEL, with the description translated through
 * CENBDT_TRASLATE_TEXT into the caller's language. Arguments are stored by init or by the execute
 * overloads that take them. Execute then calls prepare, which checks for one argument block,
 * obtains a connection and builds the statement, and executeQuerys, which runs it and stores the
 * open ResultSet with its query name for getResultSet and getResults. A connection given through
 * setConnection is used as is and is never returned to the pool by this class.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_CONSULTA_CRIT_USU implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	/**
	 * Must contain exactly one block, and that block must be empty because the query has no
	 * parameters.
	 */
	private Vector vArguments = null;
	/**
	 * Holds a single [query name, ResultSet] pair, kept until a later run succeeds.
	 */
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private String strLanguageUser = null;

	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;


	/**
	 * The language code goes into the SQL text, so it is upper-cased here; a null language fails
	 * with a NullPointerException.
	 */
	public void init (String strMethod, Vector vArgumentValues,long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
	  strMethodName = strMethod;
	  strLanguageUser = strLanguage.toUpperCase();
	  vArguments = vArgumentValues;
	}
	
	/**
	 * Frees any pool connection still held before taking the given one; later open and close calls
	 * then skip the pool.
	 */
	public void setConnection(Connection conn){
	  if (conn != null){
	    closeConnections();
	    conndbcenbdi = conn;
	    bSetConnection = true;
	  }
	}
	
	/**
	 * Returns one zero, matching the single query.
	 */
	public Vector getMaxNumberOfRecords(){
	  Vector vMaxNumberOfRecords = new Vector(1);
	  vMaxNumberOfRecords.add(0, new Integer(0));
	  return vMaxNumberOfRecords;
	}
	
	/**
	 * Only the name "CENBDI_CONSULTA_CRIT_USU" is known and it maps to position 0; any other name
	 * throws code 13. Valid only after a successful execute.
	 */
	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException{
		if (strQueryName.equals("CENBDI_CONSULTA_CRIT_USU"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		throw new NameNotFoundException (13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException{
	    return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Relies on the arguments set by init; an earlier statement is not closed here.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
	  try {
	    prepare(nBrowseMode);
	    return executeQuerys();
	  }catch (GcqsQuerySystemException ex){
	    throw ex;
	  }catch (SQLException ex){
	    throw new GcqsQuerySystemException (-1, ex.toString());
	  }
	}
	
	public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
	  return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	
	/**
	 * The previous statement and any pool connection are released first, which also closes the old
	 * ResultSet before the new query is prepared.
	 */
	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
	  try {
	    closeStatements();
	    strMethodName = strMethod;
	    vArguments = vArgumentsParam;
	    prepare(nBrowseMode);
	    return executeQuerys();
	  }catch (GcqsQuerySystemException ex){
	    throw ex;
	  }catch (SQLException ex){
	    throw new GcqsQuerySystemException (-1, ex.toString());
	  }
	}
	
	public Vector getResults(){
		return this.vResultSet;
	}
	
	/**
	 * The connection is released only when the statement closed without error; otherwise the
	 * collected message is thrown.
	 */
	public void closeStatements() throws SQLException{
		  strError = new String();
		  boolean bError = false;
		  try{ if (ps0 != null) { ps0.close(); } }catch(SQLException sqlex){strError += 
		    "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError=true; }
		  ps0 = null;
		  if (!bError && closeConnections())
		    return; 
		  throw new SQLException (strError);
	}
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
		
		// The argument check happens before a connection is taken, so a bad call uses no pool
		// connection.
		if (vArguments.size()!=1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match"); 
		
		if (!openConnections())
			throw new SQLException(strError);
		
		// The type filter 'S' is fixed in the text; only the language marker changes between
		// calls.
		String sQueryToken0 = "SELECT ID_CRIT_SEL ," + 
		"      CENBDT_TRASLATE_TEXT (DES_CRIT_SEL, 'LAN_i18N') AS DES_CRIT_SEL," + 
		"      METODO ," + 
		"      METODO_APROX " + 
		"  FROM CENBDT_CORREO_CRIT_SEL " + 
		"  WHERE COD_TIPO_CRIT_SEL = 'S'";
		//identificacion de query con nombre: CENBDI_CONSULTA_CRIT_USU
		 sQueryToken0 = CENBDI_CONSULTA_CRIT_USU.replaceLanguage (sQueryToken0, "LAN_i18N", strLanguageUser);
		// Read-only statement with the result set type chosen by the caller; setMaxRows(0) below
		// removes any row limit.
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		ps0.setMaxRows(0);
	}
	
	/**
	 * Replaces each occurrence in turn, e.g. "'LAN_i18N'" with "EN" gives "'EN'"; an empty pattern
	 * returns the input, since otherwise the index would not advance and the loop would never end.
	 */
	public static String replaceLanguage( final String aInput, final String aOldPattern, final String aNewPattern)
	  {
		    if ( aOldPattern.equals("") ) {
		      return aInput;
		    }
		    final StringBuffer result = new StringBuffer();
		    int startIdx = 0;
		    int idxOld = 0;
		    while( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
		       result.append( aInput.substring(startIdx, idxOld) );
		       result.append( aNewPattern );
		      
		      //reset the startIdx to just after the current match, to see if there are any further matches
		      startIdx = idxOld + aOldPattern.length();
		    }
		    result.append( aInput.substring(startIdx) );
		    return result.toString();
	  }
	
	/**
	 * Keeps a connection already held, so repeated execute(int) calls reuse it; pool errors become
	 * a false result with the message in strError.
	 */
	private boolean openConnections(){
		  boolean bOk = true;
		  strError = new String();
		  if (!bSetConnection){
		    // Open connection for the data source : dbcenbdi.
		    try{
		    	if (conndbcenbdi == null) {
		    		conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_CONSULTA_CRIT_USU");
		    	}
		    }catch(Exception excp){
		      strError += "Msg=" + excp.getMessage() + "\r\n"; 
		      bOk = false; 
		    }
		  }
		  return bOk;
	}
	
	/**
	 * Clears the field even on failure, so a failed release never leaves a stale connection for
	 * reuse.
	 */
	private boolean closeConnections(){
		  boolean bOk = true;
		  strError = new String();
		  if (!bSetConnection){
		    // Close connection for the data source : dbcenbdi.
		    try{
		      if (conndbcenbdi != null)
		         refPool.freeConnection("dbcenbdi", "CENBDI_CONSULTA_CRIT_USU", conndbcenbdi);
		    }catch(Exception excp){ 
		      strError += "Msg=" + excp.getMessage() + "\r\n"; 
		      bOk = false; 
		    }
		    conndbcenbdi = null;
		  }
		  return bOk;
	}
	
	/**
	 * A non-empty argument block fails with code 1 before the query runs; errors that are neither
	 * SQL nor query-system exceptions get code -2.
	 */
	private boolean executeQuerys()throws GcqsQuerySystemException{
		try{
			Vector vResultSetAux = new Vector(1);
			int numQu = 0;
			Vector vResultSetQuery;
			// Execution of query CENBDI_CONSULTA_CRIT_USU
			Vector vQueryArgument = (Vector)vArguments.get(numQu);
			if (vQueryArgument.size()!=0)
			  throw new GcqsQuerySystemException(1, "Invalid number of arguments"); 
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_CONSULTA_CRIT_USU");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(numQu++, vResultSetQuery);
			// Assigned last, so a failed run keeps the previous result.
			vResultSet = vResultSetAux;
			return true;
		}catch (SQLException sqlex){
		  throw new GcqsQuerySystemException(-1, sqlex.toString());
		}catch (GcqsQuerySystemException ex){
		  throw ex;
		}catch (Exception ex){
		  throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
