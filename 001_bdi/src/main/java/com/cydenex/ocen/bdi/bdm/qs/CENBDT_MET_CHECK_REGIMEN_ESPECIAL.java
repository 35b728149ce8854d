/*
 * Runs one query that selects CENBDT_TECNOLOGIAS rows for a given ID_SECUENCIAL_ELEMENTOS whose
 * upper-cased COD_TEC_VALIDA matches 'RE'. Unlike a bound statement, prepare first passes the SQL
 * text through replaceLanguage with the user's upper-cased language. It then writes the single
 * argument into the text with PatternTemplateSQL and prepares the completed string, so
 * executeQuerys only runs it and stores the ResultSet. Calls go init or the three-argument
 * execute, then execute, then getResultSet or getResults, and finally closeStatements. A
 * connection given through setConnection stays open.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

public class CENBDT_MET_CHECK_REGIMEN_ESPECIAL implements isf.domain.gcqs.IExecutorMethod {
	private String errorMessage = null;		  
  private String methodName = null;
  private Vector arguments = null;
  private Vector resultSets = null;
  private boolean connectionSet = false;
  /**
   * Set by init from the language argument in upper case, so init needs a non-null language. It
   * replaces the LAN_i18N marker in the query text.
   */
  private String userLanguage = null;
  private PreparedStatement statement = null;
  //Connection related fields.
  private isf.db.Pool pool = isf.db.Pool.getInstance();
  private Connection connection = null;
  public void init(String method, Vector argumentValues, long userId,
    String userName, long profileId, String language, String country) {
      methodName = method;
      userLanguage = language.toUpperCase();
      arguments = argumentValues;
  }
  /**
   * A pooled connection already held is freed before the caller's connection is adopted. After
   * that, this class never fetches or frees pool connections.
   */
  public void setConnection(Connection conn) {
    if (conn != null) {
      closeConnections();
      connection = conn;
      connectionSet = true;
    }
	}
  public Vector getMaxNumberOfRecords() {
    Vector maxNumberOfRecords = new Vector(1);
    maxNumberOfRecords.add (0, new Integer(0));
    return maxNumberOfRecords;
  }
  public ResultSet getResultSet(String queryName) throws
    isf.domain.gcqs.NameNotFoundException {
    // The lookup name differs from the class name. Only CENBDT_QRY_CHECK_REGIMEN_ESPECIAL returns
    // the stored ResultSet, and only after execute has filled resultSets.
    if (queryName.equals("CENBDT_QRY_CHECK_REGIMEN_ESPECIAL"))
      return (ResultSet) ((Vector) resultSets.get(0)).get(1);
    throw new isf.domain.gcqs.NameNotFoundException(13, queryName);
  }
  public boolean execute() throws isf.util.GcqsQuerySystemException{
    return execute(ResultSet.TYPE_FORWARD_ONLY);// Browse mode
  }
  public boolean execute(int browseMode) throws isf.util.GcqsQuerySystemException{
    try {
      prepare(browseMode);
      return executeQuerys();
    }catch (isf.util.GcqsQuerySystemException ex) {
      throw ex;
    }catch (SQLException ex) {
        throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
    }    
  }
	public boolean execute(String method, Vector argumentsParam) throws isf.util.GcqsQuerySystemException{
    return execute(method, argumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }
	public boolean execute(String method, Vector argumentsParam, int browseMode) throws isf.util.GcqsQuerySystemException{
    try {
      // Closing first releases the earlier statement, its results and any pooled connection before
      // the new arguments are taken.
      closeStatements();
      methodName = method;
      arguments = argumentsParam;
      prepare(browseMode);
      return executeQuerys();
    }catch (isf.util.GcqsQuerySystemException ex) {
      throw ex;
    }catch (SQLException ex) {
        throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
    }    
  }
  public Vector getResults() {
  	return resultSets;
	}
  public void closeStatements() throws SQLException { 
  	errorMessage = new String();
		boolean bError = false;
    try {
			if (statement != null)
        statement.close();
    } catch (SQLException sqlex) {
			errorMessage += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
						+ ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
		}
		statement = null;
    // The connection is closed only when the statement closed cleanly. Either failure is rethrown
    // as an SQLException carrying the gathered message.
    if (!bError && closeConnections())
     	return;
    throw new SQLException(errorMessage);
	}
	private void prepare(int browseMode) throws SQLException, isf.util.GcqsQuerySystemException {
    // One argument block is required, and this method then requires that block to hold exactly one
    // value.
    if (arguments.size() != 1)
       				throw new isf.util.GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    if (!openConnections())
      throw new SQLException(errorMessage);
    
    String queryTemplate = 
                              "SELECT * FROM CENBDT_TECNOLOGIAS   WHERE ID_SECUENCIAL_ELEMENTOS = ?   AND UPPER(COD_TEC_VALIDA) LIKE 'RE'";
    // Every occurrence of LAN_i18N becomes the user language, so "X_LAN_i18N" with language "es"
    // reads "X_ES". Text without the marker passes through unchanged.
    queryTemplate = replaceLanguage(queryTemplate, "LAN_i18N", userLanguage);              
    Vector queryArguments;
    
    queryArguments = (Vector) arguments.get(0);
    if (queryArguments.size()!=1)
       throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
    // Stays false because only a scalar argument is set, so a cast failure below reports code 12,
    // "A primitive value was expected".
    boolean bArrayExpected = false;
    try {
      PatternTemplateSQL patternTemplate = new PatternTemplateSQL(queryTemplate);
      
      bArrayExpected = false;
      // Fills the template's single argument, index 0. The value must be a String; any other type
      // throws ClassCastException, which the outer handler catches.
      patternTemplate.setArgument(0, (String) queryArguments.get(0), Types.CHAR);
      try {
        // The completed text already contains the value, so no parameters are bound later. A
        // missing template argument raises NotEnoughArgumentsException, which is rewrapped as an
        // SQLException and then reported by execute with code -1.
        statement = connection.prepareStatement(patternTemplate.getCompleteForm());
        statement.setMaxRows(0);
        return;
      }catch (NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }
    }catch (ClassCastException ex) {
      throw new isf.util.GcqsQuerySystemException(bArrayExpected?11:12, (bArrayExpected?"An array value":"A primitive value") + " was expected");
    }
  }
  /**
   * Replaces each non-overlapping occurrence of aOldPattern from left to right, so ("a_X_b_X",
   * "X", "ES") gives "a_ES_b_ES". An empty pattern returns the input as is, which also keeps the
   * loop from matching the empty string at every index forever.
   */
  public static String replaceLanguage (String aInput,
                                        String aOldPattern,
                                        String aNewPattern) {
    // check if we need to do anything at all
    if (aOldPattern.equals("")) {
        return aInput;
    }
    else {
        // create output buffer
        StringBuffer result = new StringBuffer();
        // initial index: beginning of input string
        int startIdx = 0;
        int idxOld = 0;
        // After each match the search restarts just past it, so inserted text is never rescanned.
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            // grab a part of input which does not include match
            result.append(aInput.substring(startIdx, idxOld));
            // add replacement string to mark the spot where aOldPattern was in input
            result.append(aNewPattern);
            // advance initial index past aOldPattern
            startIdx = idxOld + aOldPattern.length();
        }
        // append whatever is left of input after all occurrences of aOldPattern
        result.append(aInput.substring(startIdx));
        return result.toString();
    }
  }
	private boolean openConnections() {
		boolean ok = true;
    errorMessage = new String();
          
		// The pool is used only when no caller connection was set and none is held.
		if (!connectionSet) {
			try {				
					if (connection == null)
						connection = pool.getConnection("dbcenbdi","CENBDT_MET_CHECK_REGIMEN_ESPECIAL");
			}catch (Exception excp) {			
				errorMessage += "Msg=" + excp.getMessage() + "\r\n";
				ok = false;
			}
		}		
		return ok;		
	}
	private boolean closeConnections() {
		boolean ok = true;
    errorMessage = new String();
          
	  // A caller-supplied connection is never closed here. A pooled one is freed and the field
	  // cleared.
	  if (!connectionSet) {
		  try {		 
		  		if (connection != null) 
				  		pool.freeConnection("dbcenbdi","CENBDT_MET_CHECK_REGIMEN_ESPECIAL", connection);	
		  }catch (Exception excp) {				  
			  errorMessage += "Msg=" + excp.getMessage() + "\r\n";
			  ok = false;
		  }
      connection = null;
	  }	  
	  return ok;  
  }
  private boolean executeQuerys() throws isf.util.GcqsQuerySystemException{
    try{
			Vector resultSetsAux = new Vector(1);
			
			Vector resultSetQuery = new Vector(2);
			resultSetQuery.add(0, "CENBDT_QRY_CHECK_REGIMEN_ESPECIAL");
			// No binding happens here because prepare already placed the argument in the SQL text.
			// The stored block is [query name, ResultSet].
			resultSetQuery.add(1, statement.executeQuery());
			resultSetsAux.add(0, resultSetQuery);
			resultSets = resultSetsAux;
			
      return true;
    }catch (SQLException sqlex) {
      throw new isf.util.GcqsQuerySystemException(-1, sqlex.toString());
    }catch (Exception ex) {
      throw new isf.util.GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
