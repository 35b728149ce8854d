/*
 * Runs two read-only queries against the "dbcenbdi" pool data source. Each lists
 * selection-criteria rows from CENBDT_CORREO_CRIT_SEL, one for type code 'G' and one for 'U', with
 * the description translated through CENBDT_TRASLATE_TEXT into the caller's language. Arguments
 * are stored by init or by the execute overloads that take them. Execute then calls prepare, which
 * checks the argument count, obtains a connection and builds both statements, and executeQuerys,
 * which runs them and stores each open ResultSet with its query name in vResultSet. getResultSet
 * and getResults read that vector, so they depend on a prior successful execute.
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

public class CENBDI_CONSULTA_CRITERIOS_EMAIL implements IExecutorMethod {

	/**
	 * Collects error text from the open and close helpers; each helper resets it first, and it
	 * becomes the message of the SQLException thrown when a step fails.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Holds one Vector per query, in query order; neither query takes parameters, so each inner
	 * block must be empty.
	 */
	private Vector vArguments = null;
	/**
	 * Holds one [query name, ResultSet] pair per query, in query order; it is replaced only after
	 * both queries succeed, so a failed run leaves the previous pairs in place.
	 */
	private Vector vResultSet = null;
	/**
	 * Once set, openConnections and closeConnections leave the connection alone, so an externally
	 * supplied connection is never freed to the pool here.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;

	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;


	/**
	 * The language is upper-cased because it is spliced verbatim into the SQL text, e.g. "es"
	 * becomes 'ES'; user, profile and country are not used.
	 */
	public void init (String strMethod, Vector vArgumentValues,long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
	  strMethodName = strMethod;
	  strLanguageUser = strLanguage.toUpperCase();
	  vArguments = vArgumentValues;
	}
	
	/**
	 * Any pool connection still held is freed before it is replaced; a null argument is ignored
	 * and keeps the current mode.
	 */
	public void setConnection(Connection conn){
	  if (conn != null){
	    closeConnections();
	    conndbcenbdi = conn;
	    bSetConnection = true;
	  }
	}
	
	/**
	 * Returns one zero per query, in the same order as the queries.
	 */
	public Vector getMaxNumberOfRecords(){
	  Vector vMaxNumberOfRecords = new Vector(2);
	  vMaxNumberOfRecords.add(0, new Integer(0));
	  vMaxNumberOfRecords.add(1, new Integer(0));
	  return vMaxNumberOfRecords;
	}
	
	/**
	 * Position 0 holds the groups query and position 1 the users query; element 1 of each pair is
	 * the ResultSet.
	 */
	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException{
		if (strQueryName.equals("CENBDI_CONSULTA_CRIT_GRUPOS_EMAIL"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		if (strQueryName.equals("CENBDI_CONSULTA_CRIT_USU_EMAIL"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		throw new NameNotFoundException (13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException{
	    return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the arguments stored by init and does not close previously prepared statements first.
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
	 * Closing first releases the previous statements and any pool connection, so prepare starts
	 * from a fresh pool connection; a close failure is reported with code -1 and no query runs.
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
	 * Each statement close is attempted even if an earlier one fails. Per JDBC, closing a
	 * statement also closes its ResultSet, so results must be read before this is called.
	 */
	public void closeStatements() throws SQLException{
		  strError = new String();
		  boolean bError = false;
		  try{ if (ps0 != null) { ps0.close(); } }catch(SQLException sqlex){strError += 
		    "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError=true; }
		  ps0 = null;
		  try{ if (ps1 != null) { ps1.close(); } }catch(SQLException sqlex){strError += 
		    "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError=true; }
		  ps1 = null;
		  // If a statement failed to close, short-circuit evaluation skips closeConnections, so
		  // strError keeps the statement messages and the connection stays held.
		  if (!bError && closeConnections())
		    return; 
		  throw new SQLException (strError);
	}
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
		
		// Exactly two argument blocks are required, and this is checked before any connection is
		// taken.
		if (vArguments.size()!=2)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match"); 
		
		if (!openConnections())
			throw new SQLException(strError);
		
		// 'LAN_i18N' is a marker inside a SQL string literal; replaceLanguage swaps it for the
		// user's language code, so CENBDT_TRASLATE_TEXT receives e.g. 'ES'.
		String sQueryToken0 = "SELECT ID_CRIT_SEL ," + 
		"      CENBDT_TRASLATE_TEXT (DES_CRIT_SEL, 'LAN_i18N') AS DES_CRIT_SEL ," + 
		"      METODO ," + 
		"      METODO_APROX " + 
		"  FROM CENBDT_CORREO_CRIT_SEL " + 
		"  WHERE COD_TIPO_CRIT_SEL = 'G'";
		//identificacion de query con nombre: CENBDI_CONSULTA_CRIT_GRUPOS_EMAIL
		 sQueryToken0 = CENBDI_CONSULTA_CRITERIOS_EMAIL.replaceLanguage (sQueryToken0, "LAN_i18N", strLanguageUser);
		// nBrowseMode becomes the result set type, which is TYPE_FORWARD_ONLY unless the caller
		// chose otherwise.
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		// Zero means no limit on the number of rows returned.
		ps0.setMaxRows(0);
		
		String sQueryToken1 = "SELECT ID_CRIT_SEL ," + 
		"   CENBDT_TRASLATE_TEXT (DES_CRIT_SEL, 'LAN_i18N') AS DES_CRIT_SEL ," + 
		"    METODO ," + 
		"    METODO_APROX " + 
		"  FROM CENBDT_CORREO_CRIT_SEL " + 
		"  WHERE COD_TIPO_CRIT_SEL = 'U'";
		//identificacion de query con nombre: CENBDI_CONSULTA_CRIT_USU_EMAIL
		 sQueryToken1 = CENBDI_CONSULTA_CRITERIOS_EMAIL.replaceLanguage (sQueryToken1, "LAN_i18N", strLanguageUser);
		ps1 = conndbcenbdi.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		ps1.setMaxRows(0);
	}
	
	/**
	 * Replaces every non-overlapping occurrence from left to right, e.g. ("a X b X", "X", "ES")
	 * gives "a ES b ES". An empty pattern returns the input unchanged; without that check the
	 * search index would never advance and the loop would not end.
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
	 * A pool connection is fetched only when none was supplied externally and none is held yet; a
	 * failure returns false with its message in strError instead of throwing.
	 */
	private boolean openConnections(){
		  boolean bOk = true;
		  strError = new String();
		  if (!bSetConnection){
		    // Open connection for the data source : dbcenbdi.
		    try{
		    	if (conndbcenbdi == null) {
		    		conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_CONSULTA_CRITERIOS_EMAIL");
		    	}
		    }catch(Exception excp){
		      strError += "Msg=" + excp.getMessage() + "\r\n"; 
		      bOk = false; 
		    }
		  }
		  return bOk;
	}
	
	/**
	 * The field is cleared even when freeing fails, so the next openConnections fetches a new
	 * connection.
	 */
	private boolean closeConnections(){
		  boolean bOk = true;
		  strError = new String();
		  if (!bSetConnection){
		    // Close connection for the data source : dbcenbdi.
		    try{
		      if (conndbcenbdi != null)
		         refPool.freeConnection("dbcenbdi", "CENBDI_CONSULTA_CRITERIOS_EMAIL", conndbcenbdi);
		    }catch(Exception excp){ 
		      strError += "Msg=" + excp.getMessage() + "\r\n"; 
		      bOk = false; 
		    }
		    conndbcenbdi = null;
		  }
		  return bOk;
	}
	
	/**
	 * Runs the groups query and then the users query. SQL errors are reported with code -1, and
	 * any other unexpected exception, such as an argument block that is not a Vector, with code
	 * -2.
	 */
	private boolean executeQuerys()throws GcqsQuerySystemException{
		try{
			Vector vResultSetAux = new Vector(2);
			int numQu = 0;
			Vector vResultSetQuery;
			// Execution of query CENBDI_CONSULTA_CRIT_GRUPOS_EMAIL
			Vector vQueryArgument = (Vector)vArguments.get(numQu);
			if (vQueryArgument.size()!=0)
			  throw new GcqsQuerySystemException(1, "Invalid number of arguments"); 
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_CONSULTA_CRIT_GRUPOS_EMAIL");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(numQu++, vResultSetQuery);
			// Execution of query CENBDI_CONSULTA_CRIT_USU_EMAIL
			vQueryArgument = (Vector)vArguments.get(numQu);
			if (vQueryArgument.size()!=0)
			  throw new GcqsQuerySystemException(1, "Invalid number of arguments"); 
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_CONSULTA_CRIT_USU_EMAIL");
			vResultSetQuery.add(1, ps1.executeQuery());
			vResultSetAux.add(numQu++, vResultSetQuery);
			// Published only after both queries have run, so getResultSet never sees a
			// half-finished run.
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
