/*
 * Runs one fixed read-only SQL query that joins offer contractors, price grid rows and each
 * contractor's hourly amount for one offer id and a list of status codes, with category and hour
 * type labels translated into the user's language. A caller calls init, or passes a method name
 * and arguments to execute. Execute prepares the statement on a pooled or caller-supplied
 * connection and stores the open ResultSet. getResultSet or getResults then read that ResultSet,
 * and closeStatements releases the statement and any pooled connection.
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

/**
 * A class that implements interface IExecutorMethod allows the
 * execution of query CENMAN_RP_OFFER_FOLLOWING_PRICE_SQUARE_QUERY.
 */

public class CENMAN_RP_offer_following_price_square_query implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	/**
	 * One argument block per query; prepare requires exactly one, itself a Vector holding an offer
	 * id String and a String[] of status codes.
	 */
	private Vector vArguments = null;
	/**
	 * After a successful execute, holds a one-element Vector whose entry is a two-element Vector:
	 * the query name, then the open ResultSet.
	 */
	private Vector vResultSet = null;
	/**
	 * True once a caller has supplied a connection; from then on openConnections and
	 * closeConnections leave the connection alone instead of using the pool.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement preparedStatement = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public CENMAN_RP_offer_following_price_square_query() {
		super();
	}

 public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
  strMethodName = strMethod;
  // A null strLanguage throws NullPointerException here; the uppercased value later replaces the
  // LAN_i18N marker in the SQL.
  strLanguageUser = strLanguage.toUpperCase();

  vArguments = vArgumentValues;
 }

 public void setConnection(Connection conn) {
  if (conn != null) {
   // Runs while bSetConnection is still false, so any connection taken from the pool is returned
   // before conn is adopted; a null conn keeps the current connection.
   closeConnections();
   conndbcenman = conn;

   bSetConnection = true;
  }
 }

 /**
  * Reports a limit of 0 for the one query, which matches setMaxRows(0), meaning no row limit in
  * JDBC.
  */
 public Vector getMaxNumberOfRecords() {
  Vector vMaxNumberOfRecords = new Vector(1);
  vMaxNumberOfRecords.add(0, new Integer(0));
  return vMaxNumberOfRecords;
 }

 public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Only this query name is accepted; other names raise code 13. vResultSet stays null until
		// execute succeeds.
		if (strQueryName.equals("CENMAN_RP_OFFER_FOLLOWING_PRICE_SQUARE_QUERY")) {
			return (ResultSet)((java.util.Vector)vResultSet.get(0)).get(1);		
		} else {
			throw new NameNotFoundException(13L, strQueryName);
		}
 }

 public boolean execute() throws GcqsQuerySystemException {
  return execute(ResultSet.TYPE_FORWARD_ONLY);
 }

 /**
  * Uses the arguments stored by init and does not close an earlier statement, unlike the overload
  * that takes new arguments.
  */
 public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
  try {
   prepare(nBrowseMode);
   return executeQuerys();
  } catch (GcqsQuerySystemException ex) {
   throw ex;
  } catch (SQLException ex) {
   throw new GcqsQuerySystemException(-1L, ex.toString());
  }
 }

 public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
  return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
 }

 public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
  try {
   // Closing first also returns a pooled connection, so prepare takes a fresh one through
   // openConnections.
   closeStatements();
   strMethodName = strMethod;
   vArguments = vArgumentsParam;
   prepare(nBrowseMode);
   return executeQuerys();
  } catch (GcqsQuerySystemException ex) {
   throw ex;
  } catch (SQLException ex) {
   throw new GcqsQuerySystemException(-1L, ex.toString());
  }
 }

 public Vector getResults() {
  return vResultSet;
 }

 public void closeStatements() throws SQLException {
  strError = new String();
  boolean bError = false;

  try {
   if (preparedStatement != null)
    preparedStatement.close();
  } catch (SQLException sqlex) {
   strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
   bError = true;
  }
  preparedStatement = null;

  // closeConnections resets strError, so it runs only when the statement closed without error; any
  // collected message is thrown as an SQLException.
  if ((!bError) && (closeConnections()))
   return;

  throw new SQLException(strError);
 }

 /*
  * PRIVATE METHODS
  */

 private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
  // Checks that one argument block exists for the one query before a connection is taken.
  if ( vArguments.size() != 1 )
   throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
  else if (!openConnections())
   throw new SQLException(strError);

  String sQueryToken0 = 
			"SELECT   " +
			"\t CENMAN_RP_OFER_CUADRO.ID_OFER_CUADRO ,   " +
			"\t CENMAN_RP_OFER_CONTRATISTAS.COD_CONTRATISTA ,   " +
			"\t (CENBDT_TRASLATE_VIEWID('T07', 'DES', CENMAN_RP_OFER_CUADRO.COD_CATEGORIA, 'LAN_i18N')) AS DES_CATEGORIA ,   " +
			"\t (CENBDT_TRASLATE_VIEWID('T08', 'DES', CENMAN_RP_OFER_CUADRO.TIPO_HORA, 'LAN_i18N')) AS DES_TIPO_HORA ,   " +
			"\t CENMAN_RP_OFER_CUADRO_CONTR.IMP_HORA AS IMPORTE   " +
			"FROM   " +
			"\tCENMAN_RP_OFER_CONTRATISTAS ,   " +
			"\tCENMAN_RP_OFER_CUADRO ,   " +
			"\tCENMAN_RP_OFER_CUADRO_CONTR   " +
			"WHERE   " +
			"\t ( CENMAN_RP_OFER_CONTRATISTAS.ID_OFERTA = ? ) AND   " +
			"\t ( CENMAN_RP_OFER_CONTRATISTAS.COD_ESTADO IN ( ? ) ) AND   " +
			"\t ( CENMAN_RP_OFER_CONTRATISTAS.ID_OFER_CONTRAT = CENMAN_RP_OFER_CUADRO_CONTR.ID_OFER_CONTRAT ) AND   " +
			"\t ( CENMAN_RP_OFER_CUADRO_CONTR.ID_OFER_CUADRO = CENMAN_RP_OFER_CUADRO.ID_OFER_CUADRO )"
   ;


		 // With language "es", init stored "ES", so each 'LAN_i18N' literal in the SQL becomes
		 // 'ES'.
		 sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		 
		 Vector vQueryArgument = (Vector)vArguments.get(0);

		 if ( vQueryArgument.size() != 2 )
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

		 // Records which cast is running, so a ClassCastException reports code 12 when the offer
		 // id is not a String and code 11 when the status list is not a String[].
		 boolean bArrayExpected = false;

		 try {
			   PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);

			   bArrayExpected = false;
			   ptSQL0.setArgument(0, (String)vQueryArgument.get(0), 1);
			   bArrayExpected = true;
	       
			   // An empty status list is rejected with code 19, since it would leave the IN list
			   // with no values.
			   if (((String[])vQueryArgument.get(1)).length == 0)
				    throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			   else
				    ptSQL0.setArgumentArray(1, (String[])vQueryArgument.get(1), 0);
			   	
			   try	{
				    // Values go into the SQL text through getCompleteForm and executeQuerys binds
				    // nothing. A NotEnoughArgumentsException becomes an SQLException, which
				    // execute reports as code -1.
				    preparedStatement = conndbcenman.prepareStatement(ptSQL0.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				    
				    preparedStatement.setMaxRows(0);
			   } catch (NotEnoughArgumentsException neaex) {
				    throw new SQLException(neaex.toString());
			   }
		 } catch (ClassCastException ex) {
		   throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		 }
 }
	/**
	 * Replaces every non-overlapping match from left to right: "x LAN_i18N y LAN_i18N" with "ES"
	 * gives "x ES y ES". An empty pattern returns the input unchanged, because indexOf always
	 * finds an empty string and startIdx would never advance.
	 */
	static public String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
	  if ( aOldPattern.equals("") ) {
		  return aInput;
	  }
	  /** at least one character */
	
	  StringBuffer result = new StringBuffer();
	  int startIdx = 0;
	  int idxOld = 0;
	  while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
	    result.append( aInput.substring(startIdx, idxOld) );
	    result.append( aNewPattern );
	
	    startIdx = idxOld + aOldPattern.length();
	  }
	  result.append( aInput.substring(startIdx) );
	  return result.toString();
	}
 private boolean openConnections() {
  boolean bOk = true;
  strError = new String();

  // A pool connection is taken only when the caller supplied none and none is held; a failure is
  // written to strError and reported as false.
  if (!bSetConnection) {
   try {
    if (conndbcenman == null)
     conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_offer_following_price_square_query");

   } catch (Exception excp) {
    strError += "Msg=" + excp.getMessage() + "\r\n";
    bOk = false;
   }
  }

  return bOk;
 }

 private boolean closeConnections() {
  boolean bOk = true;
  strError = new String();

  // Only pooled connections are freed and cleared here; a caller-supplied connection is left open
  // and kept.
  if (!bSetConnection) {
   try {
    if (conndbcenman != null)
        refPool.freeConnection("dbcenman", "CENMAN_RP_offer_following_price_square_query", conndbcenman);
      
   } catch (Exception excp) {
    strError += "Msg=" + excp.getMessage() + "\r\n";
    bOk = false;
   }
   conndbcenman = null;
  }

  return bOk;
 }

 /**
  * vResultSet is replaced only after executeQuery succeeds, so a failed run keeps the earlier
  * results; SQL errors map to code -1 and all others to -2.
  */
 private boolean executeQuerys() throws GcqsQuerySystemException {
  try {
   Vector vResultSetAux = new Vector(1);
   Vector vResultSetQuery = null;

   vResultSetQuery = new Vector(2);
   vResultSetQuery.add(0, "CENMAN_RP_OFFER_FOLLOWING_PRICE_SQUARE_QUERY");

   vResultSetQuery.add(1, preparedStatement.executeQuery());
   vResultSetAux.add(0, vResultSetQuery);

   vResultSet = vResultSetAux;
   return true;
  } catch (SQLException sqlex) {
   throw new GcqsQuerySystemException(-1L, sqlex.toString());
  } catch (Exception ex) {
   throw new GcqsQuerySystemException(-2L, ex.toString());
  }
 }
}
