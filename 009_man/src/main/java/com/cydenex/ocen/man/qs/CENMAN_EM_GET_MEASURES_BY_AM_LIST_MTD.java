/*
 * Returns the maintenance action id, measure id and action code for every work-order measure whose
 * work order belongs to any action in a caller-supplied list of action ids. The list is a string
 * array, so prepare hands it to PatternTemplateSQL, prepares the completed SQL and binds the
 * values there. executeQuerys only runs that statement. init or execute(String, Vector) stores the
 * arguments, and openConnections gets or reuses the dbcenman connection. getResultSet returns the
 * cursor by query name, and closeStatements closes the statement and releases a pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_GET_MEASURES_BY_AM_LIST_MTD implements IExecutorMethod{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
  private Vector vResultSet = null;
	private boolean bSetConnection = false;
  /**
   * Upper-cased user language from init; execute(String, Vector) leaves it unchanged, and prepare
   * uses it only as replacement text.
   */
  private String strLanguageUser = null;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			// Frees any pooled connection first; a null argument changes nothing.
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

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{

		// This query name differs from the class name; any other name raises NameNotFoundException
		// with code 13.
		if (strQueryName.equals("CENMAN_EM_GET_MEASURES_BY_AM_LIST_QRY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
			
    throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException{
		return execute(1003);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
		try{
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, 1003);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try{
			// Closing first matters because prepare below always prepares a new statement into ps.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try{
				if (ps != null)
					ps.close();
			}catch(SQLException sqlex){
				strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
				bError = true;
			}
			ps = null;
			
		if (!bError && closeConnections() )
			return;	
		
		throw new SQLException(strError);
	}

	// The IN list is expanded from the string array argument before the statement is prepared.
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		
		if (!openConnections())
			throw new SQLException(strError);
		
		String sQuery = "SELECT    CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO,    ID_MEDIDA ,    COD_ACCION_MTO  " + 
        " FROM    CENMAN_EM_ORDEN_TRABAJO,    CENMAN_EM_OT_MEDIDAS ,CENMAN_EM_ACCION_MANTENIMIENTO  " + 
        " WHERE    CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO IN (? )   " +
        " AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_MEDIDAS.ID_OT   " + 
        " AND CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO";
			sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// Exactly one argument is allowed: the array of action ids.
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// Tells the catch below which cast failed: a failure while it is false gives code 12,
			// and once it is true a value that is not a String[] gives code 11.
			boolean bArrayExpected = false;
			try{
				PatternTemplateSQL ptSQL = new PatternTemplateSQL(sQuery);
				bArrayExpected = true;
				// An empty array is rejected with code 19 before anything is bound.
				if (((String[])vQueryArgument.get(0)).length == 0)
					throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
				ptSQL.setArgumentArray(0, (String[])vQueryArgument.get(0), 1);
				
					try{
						// nBrowseMode is not passed on this path, so the statement gets the
						// driver's default result-set type and concurrency.
						ps = conndbcenman.prepareStatement(ptSQL.getCompleteForm());
						ps.setMaxRows(0);
						return;
					}catch(NotEnoughArgumentsException neaex){
						// Missing template arguments become an SQLException, which execute reports
						// as code -1.
						throw new SQLException(neaex.toString());
					}
			}catch(ClassCastException ex){
				throw new GcqsQuerySystemException(bArrayExpected? 11L : 12L ,(bArrayExpected?"An array value" : "A primitive value") + " was expected");
			}
	}

	// Replaces every occurrence of aOldPattern in aInput with aNewPattern.
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
  // check the arguments
	  if ( aOldPattern.equals("") ) {
	    // An empty pattern is returned unchanged because indexOf with "" matches at every
	    // position, and startIdx would never advance, so the loop would never end.
	    return aInput;
	  }
	  StringBuffer result = new StringBuffer();
	    // loop over all occurrences and replace them
	  int startIdx = 0;
	  int idxOld = 0;
	  // Searching resumes after each match, so inserted text is never rescanned: replacing
	  // "LAN_i18N" with "ES" in "X LAN_i18N Y" gives "X ES Y", and replacing "a" with "aa" in "aa"
	  // gives "aaaa".
	  while ( (idxOld = aInput.indexOf( aOldPattern, startIdx )) >= 0 ) {
	// grab a part of aInput which does not include aOldPattern
	    result.append( aInput.substring( startIdx, idxOld ) );
	// add aNewPattern to take place of oldPattern
	    result.append( aNewPattern );
	// reset the startIdx to just after the current match, to see
	// if there are any further matches
	    startIdx = idxOld + aOldPattern.length();
	  }
	  // the final chunk will go to the end of aInput
	  result.append( aInput.substring( startIdx ) );
	  return result.toString();
	} 

	private boolean openConnections(){
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection){
			try{
			   if (conndbcenman == null)
				conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_MEASURES_BY_AM_LIST_MTD");
			}catch(Exception excp){
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return(bOk);
	}

	// A connection handed in through setConnection is never returned to the pool here.
	private boolean closeConnections(){
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection){
			try{
	      if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_GET_MEASURES_BY_AM_LIST_MTD", conndbcenman);
			}catch(Exception excp){
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}
		return(bOk);
	}

	/**
	 * No argument checks are needed here because prepare has already validated and bound the list;
	 * a failed query keeps the previous vResultSet.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try{
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_GET_MEASURES_BY_AM_LIST_QRY");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
		return true;
		}catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}catch(Exception ex){
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
