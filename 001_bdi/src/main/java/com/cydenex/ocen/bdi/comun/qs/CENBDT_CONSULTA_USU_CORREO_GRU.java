/*
 * Lists the members of one mail group by joining CENBDT_CORREO_GRUPOS_DET,
 * CENBDT_CORREO_ELECTRONICO and CENBDT_CONFIG_USU for a group id, and exposes the open ResultSet
 * under the query name. init stores the method, the arguments and the upper-cased language.
 * execute runs prepare, which checks the argument blocks, opens a pooled or injected connection
 * and builds the statement, and then executeQuerys, which binds the id and runs the query. Results
 * sit in a one-element Vector of a [name, ResultSet] pair, and closeStatements closes the
 * statement and returns only a pooled connection.
 */
package com.cydenex.ocen.bdi.comun.qs;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**************************************************************
 Name:		  CENBDT_CONSULTA_USU_CORREO_GRU
 Purpose:	  SubQuerySystem class
***************************************************************/

public class CENBDT_CONSULTA_USU_CORREO_GRU implements isf.domain.gcqs.IExecutorMethod  {

	private String errorMessage = null;
	private String methodName = null;
	private Vector arguments = null;
	private Vector resultSet = null;

	/**
	 * When true, the connection came from setConnection and is never fetched from or returned to
	 * the pool here.
	 */
	private boolean connectionSet = false;
	private String userLanguage = null;

	private java.sql.PreparedStatement statement = null;

    private isf.db.Pool pool = isf.db.Pool.getInstance();
    private java.sql.Connection connection =  null;



  public void init (String method, Vector argumentValues, long userId, String userName, long profileId,
					String language, String country) {

	methodName = method;
	// language must be non-null; "es" becomes "ES", the value that prepare substitutes for the
	// LAN_i18N token.
	userLanguage = language.toUpperCase();
	arguments = argumentValues;

  }

  public void setConnection(Connection conn){

    if  (conn != null) {
	  // Returns any pooled connection before the injected one takes its place, since connectionSet
	  // is still false at this point.
	  closeConnections();
	  this.connection = conn;
	  connectionSet = true;
    }
  }



  public Vector getMaxNumberOfRecords() {

	Vector maxNumberOfRecords = new Vector(1);
	// One 0 per query, in step with setMaxRows(0), which JDBC treats as unlimited rows.
	maxNumberOfRecords.add(0, new Integer(0));
	return maxNumberOfRecords;

  }

  public ResultSet getResultSet(String queryName) throws isf.domain.gcqs.NameNotFoundException {

	// resultSet is null until executeQuerys succeeds, so call this only after execute.
	if (queryName.equals("CENBDT_CONSULTA_USU_CORREO_GRU"))
		return (ResultSet)((Vector)resultSet.get(0)).get(1);
	else
	  throw new isf.domain.gcqs.NameNotFoundException(13L, queryName);
  }

  public boolean execute() throws isf.util.GcqsQuerySystemException {
	return execute(ResultSet.TYPE_FORWARD_ONLY);
  }


  public boolean execute(int browseMode) throws isf.util.GcqsQuerySystemException  {

	try {
	  prepare(browseMode);
	  return executeQuerys();
	} catch (isf.util.GcqsQuerySystemException ex) {
	  throw ex;
	} catch (SQLException ex) {
	  throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
	}

  }

  public boolean execute(String method, Vector argumentsParam) throws isf.util.GcqsQuerySystemException  {
	return execute(method, argumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }


  public boolean execute(String method, Vector argumentsParam, int browseMode) throws isf.util.GcqsQuerySystemException  {

	try {

	  // Closing first frees the previous statement and pooled connection before the new arguments
	  // are prepared; any failure becomes code -1.
	  closeStatements();

	  methodName = method;
	  arguments = argumentsParam;
	  prepare(browseMode);

	  return executeQuerys();

	} catch (isf.util.GcqsQuerySystemException ex) {
	  throw ex;
	} catch (SQLException ex) {
	  throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
	}

  }

  public Vector getResults() {
	return resultSet;
  }


  public void closeStatements() throws java.sql.SQLException {

	boolean error=false;

	errorMessage = new String();

	try {
	  if (statement != null) statement.close();
	} catch (SQLException sqlex) {
	  errorMessage += "Msg=" + sqlex.getMessage() +
					  ", Error code=" + sqlex.getErrorCode() +
				   ", State=" + sqlex.getSQLState() + "\r\n";
	  error=true;
	}
	statement = null;

	// With || short-circuiting, the connection is released only when the statement closed cleanly.
	if (error || (!closeConnections()) ) {
	  throw new java.sql.SQLException(errorMessage);
	}

  }

   private void prepare(int browseMode) throws java.sql.SQLException,isf.util.GcqsQuerySystemException {

	String query;

	// One argument block per query, and there is one query here, so any other count gives code 6.
	if (arguments.size() != 1)
	  throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

	if (!openConnections()) {
	  throw new java.sql.SQLException(errorMessage);
	}

		// The DECODE picks the phone from the global constant BDI_EmailManage_SMSOrigin: '1' takes
		// the user configuration number, '2' the mail entry's own number, and any other value
		// yields NULL. The join keeps only addresses with a matching CENBDT_CONFIG_USU row.
		query = "SELECT A.ID_CORREO_ELECTRONICO AS ID_CORREO_ELECTRONICO ,    "+
                "B.COD_USUARIO AS COD_USUARIO ,    "+
                "B.NOMBRE_USUARIO AS NOMBRE_USUARIO ,    "+
                "B.DIRECCION_CORREO AS DIRECCION_CORREO , "+
                " DECODE ((SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_EmailManage_SMSOrigin'),   "+
                		"'1', U.NUM_TELEFONO,    "+
                		"'2', B.NUM_TELEFONO,    NULL) AS NUM_TELEFONO, "+
                " A.OPTIMIST_LOCK AS OPTIMIST_LOCK  , "+
                " B.TIPO "+
	"FROM CENBDT_CORREO_GRUPOS_DET A , CENBDT_CORREO_ELECTRONICO B, CENBDT_CONFIG_USU U   "+
	"WHERE A.ID_CORREO_GRUPO = ? AND    "+
       "B.USER_ID = U.USER_ID AND    "+
       "A.ID_CORREO_ELECTRONICO = B.ID_CORREO_ELECTRONICO";

		// Replaces every LAN_i18N token with the language; the current query text has none, so it
		// passes through unchanged.
		query = replaceLanguage(query,"LAN_i18N",userLanguage);

	statement = connection.prepareStatement(query,browseMode,ResultSet.CONCUR_READ_ONLY);
	statement.setMaxRows(0);

  }//prepare

  /**
   * Scans left to right, copying the text between matches and writing newPattern in place of each
   * non-overlapping match; for example "A_LAN_i18N_B" with "LAN_i18N" and "ES" gives "A_ES_B". An
   * empty oldPattern returns the input at once, since indexOf("") always matches and the loop
   * would never end.
   */
  public static String replaceLanguage(String input, String oldPattern, String newPattern) {
	if (oldPattern.equals("")) {
		return input;
	}
	StringBuffer result = new StringBuffer();
	int startIdx = 0;
	int idxOld = 0;
	while ((idxOld = input.indexOf(oldPattern, startIdx)) >= 0) {
		result.append(input.substring(startIdx, idxOld));
		result.append(newPattern);
		startIdx = idxOld + oldPattern.length();
	}
	result.append(input.substring(startIdx));
	return result.toString();
  }

  private boolean openConnections() {
	boolean ok = true;

	errorMessage = new String();

	if (!connectionSet) {
		try {

		  if (connection == null) {
		    connection = pool.getConnection("dbcenbdi","CENBDT_CONSULTA_USU_CORREO_GRU");
		  }

		} catch(Exception excp) {
		  errorMessage+= "Msg=" + excp.getMessage() + "\r\n";
		  ok = false;
		}

	}

	return ok;
  }

  private boolean closeConnections() {
	boolean ok = true;

	errorMessage = new String();

	if (!connectionSet) {

		try {

		  if (connection != null) {
			  pool.freeConnection("dbcenbdi","CENBDT_CONSULTA_USU_CORREO_GRU",connection);
		  }

		} catch(Exception excp) {
		  errorMessage+= "Msg=" + excp.getMessage() + "\r\n";
		  ok = false;
		}

		// Cleared even when freeConnection fails, so openConnections later borrows a new
		// connection.
		connection = null;
	}

	return ok;

  }


  private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
	try {

	  Vector resultSetQuery;
	  Vector resultSetAux = new Vector(1);
	  Vector queryArgument;

	  queryArgument = (Vector)arguments.get(0);

	  // The block must hold exactly the group id, else code 1.
	  if (queryArgument.size() != 1)
		throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");

	  // The group id is bound as the text received, with no numeric parsing.
	  statement.setString(1,(String)queryArgument.get(0));
	  resultSetQuery = new Vector(2);
	  resultSetQuery.add(0,"CENBDT_CONSULTA_USU_CORREO_GRU");
	  // The ResultSet is left open for the caller, and closeStatements ends it by closing its
	  // statement.
	  resultSetQuery.add(1,statement.executeQuery());
	  resultSetAux.add(0,resultSetQuery);
	  resultSet = resultSetAux;

	  return true;
	} catch (java.sql.SQLException sqlex) {
	  throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
	} catch (isf.util.GcqsQuerySystemException ex) {
	  throw ex;
	} catch (Exception ex) {
	  throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
	}

  }

}
