/*
 * Looks up mail groups in CENBDT_CORREO_GRUPOS on the "dbcenbdi" pool data source by group name
 * (case-insensitive), private flag and, optionally, type. Arguments are stored by init or by the
 * execute overloads that take them. Execute calls prepare, which checks for one argument block,
 * obtains a connection and prepares the parameterized statement. It then calls executeQuerys,
 * which binds the block's three values, runs the query and stores the open ResultSet with its
 * query name for getResultSet. A connection given through setConnection is used but not returned
 * to the pool by this class.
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

public class CENBDI_CONSULTA_GRU_CORREO  implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	/**
	 * Must hold one block of three Strings, in this order: group name, private flag and type
	 * number.
	 */
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private String strLanguageUser = null;

	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;


	/**
	 * Only the upper-cased language and the arguments are kept; the language reaches
	 * replaceLanguage, but this query has no marker for it.
	 */
	public void init (String strMethod, Vector vArgumentValues,long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
	  strMethodName = strMethod;
	  strLanguageUser = strLanguage.toUpperCase();
	  vArguments = vArgumentValues;
	}
	
	/**
	 * Frees any pool connection still held before taking the given one; a null argument is
	 * ignored.
	 */
	public void setConnection(Connection conn){
	  if (conn != null){
	    closeConnections();
	    conndbcenbdi = conn;
	    bSetConnection = true;
	  }
	}
	
	public Vector getMaxNumberOfRecords(){
	  Vector vMaxNumberOfRecords = new Vector(1);
	  vMaxNumberOfRecords.add(0, new Integer(0));
	  return vMaxNumberOfRecords;
	}
	
	/**
	 * Maps the single known name to position 0; any other name throws code 13. Valid only after a
	 * successful execute.
	 */
	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException{
		if (strQueryName.equals("CENBDI_CONSULTA_GRU_CORREO"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		throw new NameNotFoundException (13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException{
	    return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Relies on the arguments from init and binds them afresh in executeQuerys.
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
	 * Closing first frees the old statement, its ResultSet and any pool connection before
	 * preparing again; a close error is reported with code -1.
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
	 * The connection is released only if the statement closed cleanly; otherwise the collected
	 * error text is thrown as an SQLException.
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
		
		// Exactly one block is required, and this is checked before any connection is opened.
		if (vArguments.size()!=1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match"); 
		
		if (!openConnections())
			throw new SQLException(strError);
		
		// The name comparison upper-cases both sides, so "Ventas" matches a stored "VENTAS". A
		// type argument of -1 makes the first half of the last condition true, so every type
		// matches; any other value must equal TIPO.
		String sQueryToken0 = "SELECT ID_CORREO_GRUPO ," + 
		" NOMBRE_GRUPO ," + 
		" PRIVADO ," + 
		" USER_ID ," + 
		" OPTIMIST_LOCK," +
		" TIPO " + 
		"  FROM CENBDT_CORREO_GRUPOS " + 
		"  WHERE UPPER ( NOMBRE_GRUPO ) = UPPER ( ? ) AND " + 
		"   PRIVADO = ? AND " +
		"   (? = -1 OR ? = TIPO)";
		//identificacion de query con nombre: CENBDI_CONSULTA_GRU_CORREO
		 sQueryToken0 = CENBDI_CONSULTA_GRU_CORREO.replaceLanguage (sQueryToken0, "LAN_i18N", strLanguageUser);
		// Read-only, with the caller's result set type; setMaxRows(0) below means no row limit.
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		ps0.setMaxRows(0);
	}
	
	/**
	 * Here the call returns the text unchanged because it contains no 'LAN_i18N'; in general each
	 * occurrence is replaced from left to right, and an empty pattern returns the input to avoid
	 * an endless loop.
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
	 * Reuses a held connection and fetches from the pool only when neither an external nor a
	 * pooled one is present; a failure returns false.
	 */
	private boolean openConnections(){
		  boolean bOk = true;
		  strError = new String();
		  if (!bSetConnection){
		    // Open connection for the data source : dbcenbdi.
		    try{
		    	if (conndbcenbdi == null) {
		    		conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_CONSULTA_GRU_CORREO");
		    	}
		    }catch(Exception excp){
		      strError += "Msg=" + excp.getMessage() + "\r\n"; 
		      bOk = false; 
		    }
		  }
		  return bOk;
	}
	
	/**
	 * The field is cleared even when freeing fails, so the next run gets a new pool connection.
	 */
	private boolean closeConnections(){
		  boolean bOk = true;
		  strError = new String();
		  if (!bSetConnection){
		    // Close connection for the data source : dbcenbdi.
		    try{
		      if (conndbcenbdi != null)
		         refPool.freeConnection("dbcenbdi", "CENBDI_CONSULTA_GRU_CORREO", conndbcenbdi);
		    }catch(Exception excp){ 
		      strError += "Msg=" + excp.getMessage() + "\r\n"; 
		      bOk = false; 
		    }
		    conndbcenbdi = null;
		  }
		  return bOk;
	}
	
	private boolean executeQuerys()throws GcqsQuerySystemException{
		try{
			Vector vResultSetAux = new Vector(1);
			int numQu = 0;
			Vector vResultSetQuery;
			// Execution of query CENBDI_CONSULTA_GRU_CORREO
			Vector vQueryArgument = (Vector)vArguments.get(numQu);
			// Exactly three values are required for the four placeholders, since the type is bound
			// twice.
			if (vQueryArgument.size()!=3)
			  throw new GcqsQuerySystemException(1, "Invalid number of arguments"); 
			ps0.setString(1, (String)vQueryArgument.get(0));
			ps0.setString(2, (String)vQueryArgument.get(1));
			// The type string is parsed as a double and truncated, e.g. "3.0" gives 3 and "-1"
			// gives -1; a non-numeric string raises NumberFormatException, reported with code -2.
			ps0.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
			// The same value fills the second placeholder, so "? = -1" and "? = TIPO" test one
			// number.
			ps0.setLong(4, new Double((String)vQueryArgument.get(2)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_CONSULTA_GRU_CORREO");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(numQu++, vResultSetQuery);
			// Assigned only after the query has run, so a failure keeps the earlier result.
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
