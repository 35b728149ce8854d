/*
 * Runs one fixed read-only SQL query over the contractors linked to one offer. It lists their
 * offer-contractor rows whose status equals either of two codes and whose offer has a given
 * revision, with a translated status label and a count of the offer's ID_OT rows. The SQL is
 * prepared without values; executeQuerys binds the four arguments just before running it. The call
 * order and connection handling are the same as in the price-grid query class: init or execute
 * with arguments, then execute, getResultSet, and finally closeStatements.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_RP_offer_solicit_query implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	/**
	 * One argument block is expected: a Vector of four Strings holding the offer id, two status
	 * codes and the revision id.
	 */
	private Vector vArguments = null;
	/**
	 * After execute, a one-element Vector holding a two-element Vector: the query name, then the
	 * open ResultSet.
	 */
	private Vector vResultSet = null;
	/**
	 * Set once a caller supplies a connection, after which the pool is no longer used for opening
	 * or freeing.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement preparedStatement = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public CENMAN_RP_offer_solicit_query() {
		super();
	}

 public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
  strMethodName = strMethod;
  // Throws NullPointerException on a null language; the uppercased value replaces LAN_i18N in the
  // SQL.
  strLanguageUser = strLanguage.toUpperCase();

  vArguments = vArgumentValues;
 }

 public void setConnection(Connection conn) {
  if (conn != null) {
   // Frees any pooled connection before conn is adopted, because bSetConnection is still false at
   // this point.
   closeConnections();
   conndbcenman = conn;

   bSetConnection = true;
  }
 }

 /**
  * A single 0, matching setMaxRows(0), which means no row limit.
  */
 public Vector getMaxNumberOfRecords() {
  Vector vMaxNumberOfRecords = new Vector(1);
  vMaxNumberOfRecords.add(0, new Integer(0));
  return vMaxNumberOfRecords;
 }

 public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Any other name raises code 13; vResultSet is null before a successful execute.
		if (strQueryName.equals("CENMAN_RP_OFFER_SOLICIT_QUERY")) {
			return (ResultSet)((java.util.Vector)vResultSet.get(0)).get(1);		
		} else {
			throw new NameNotFoundException(13L, strQueryName);
		}
 }

 public boolean execute() throws GcqsQuerySystemException {
  return execute(ResultSet.TYPE_FORWARD_ONLY);
 }

 /**
  * Reuses the arguments from init without closing an earlier statement.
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
   // Closes the old statement and returns a pooled connection before the new arguments are
   // prepared.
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

  // Runs closeConnections only when the statement closed cleanly, because closeConnections resets
  // strError.
  if ((!bError) && (closeConnections()))
   return;

  throw new SQLException(strError);
 }

 /*
  * PRIVATE METHODS
  */

 private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
  // Checks only the number of blocks here; the count of values inside the block is checked in
  // executeQuerys, after the statement has been prepared.
  if ( vArguments.size() != 1 )
   throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
  else if (!openConnections())
   throw new SQLException(strError);

  // Subquery CONTRATISTAS takes the contractor codes on offer parameter 1. The outer query then
  // matches rows of those same contractors in any offer whose revision is parameter 4, and
  // DISTINCT drops repeated rows produced by that join.
  String sQueryToken0 = 
			"SELECT DISTINCT    " +
			"CENMAN_RP_OFER_CONTRATISTAS.ID_OFER_CONTRAT ,    " +
			"CENMAN_RP_OFER_CONTRATISTAS.OPTIMIST_LOCK ,    " +
			"CONTRATISTAS.COD_CONTRATISTA ,    " +
			"CENMAN_RP_OFERTA.ID_OFERTA ,    " +
			"CENMAN_RP_OFERTA.COD_OFERTA ,    " +
			"CENMAN_RP_OFERTA.DES_OFERTA ,    " +
			"(CENBDT_TRASLATE_VIEWID('M26', 'DES', CENMAN_RP_OFER_CONTRATISTAS.COD_ESTADO, 'LAN_i18N')) AS DES_ESTADO,    " +
			"(SELECT COUNT(ID_OT) FROM CENMAN_RP_OFER_ELEMENTOS WHERE ID_OFERTA = CENMAN_RP_OFERTA.ID_OFERTA) AS NUMS_OT   " +
			"FROM    " +
			"CENMAN_RP_OFER_CONTRATISTAS ,    " +
			"CENMAN_RP_OFERTA ,    " +
			"( SELECT COD_CONTRATISTA , ID_OFERTA    " +
			"FROM CENMAN_RP_OFER_CONTRATISTAS    " +
			"WHERE CENMAN_RP_OFER_CONTRATISTAS.ID_OFERTA = ? ) CONTRATISTAS   " +
			"WHERE    " +
			"( CONTRATISTAS.COD_CONTRATISTA = CENMAN_RP_OFER_CONTRATISTAS.COD_CONTRATISTA ) AND    " +
			"( CENMAN_RP_OFER_CONTRATISTAS.COD_ESTADO = ? OR    " +
			"CENMAN_RP_OFER_CONTRATISTAS.COD_ESTADO = ? ) AND    " +
			"( CENMAN_RP_OFER_CONTRATISTAS.ID_OFERTA = CENMAN_RP_OFERTA.ID_OFERTA ) AND    " +
			"( CENMAN_RP_OFERTA.ID_REVISION = ? )"
   ;


		 sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		 preparedStatement = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		
		 preparedStatement.setMaxRows(0);

 }
	/**
	 * Replaces each non-overlapping match left to right; for example "LAN_i18N" becomes "ES". An
	 * empty pattern returns the input unchanged, which keeps the loop from matching forever at the
	 * same index.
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

  // Takes a pool connection only when none was supplied or held; an error goes to strError and
  // returns false.
  if (!bSetConnection) {
   try {
    if (conndbcenman == null)
     conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_offer_solicit_query");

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

  // Only a pooled connection is freed and cleared; a supplied one is kept.
  if (!bSetConnection) {
   try {
    if (conndbcenman != null)
        refPool.freeConnection("dbcenman", "CENMAN_RP_offer_solicit_query", conndbcenman);
      
   } catch (Exception excp) {
    strError += "Msg=" + excp.getMessage() + "\r\n";
    bOk = false;
   }
   conndbcenman = null;
  }

  return bOk;
 }

 private boolean executeQuerys() throws GcqsQuerySystemException {
  try {
   Vector vResultSetAux = new Vector(1);
   Vector vResultSetQuery = null;

   Vector vQueryArgument = (Vector)vArguments.get(0);

   // Four values are needed for the four placeholders; any other count raises code 1.
   if ( vQueryArgument.size() != 4 )
     throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

  
   // The id is parsed through Double and truncated, so "42" and "42.0" bind 42 and "42.9" also
   // binds 42; a non-numeric string raises NumberFormatException, reported as code -2.
   preparedStatement.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
  
   // Parameters 2 and 3 are the two status codes compared with OR.
   preparedStatement.setString(2, (String)vQueryArgument.get(1));
  
   preparedStatement.setString(3, (String)vQueryArgument.get(2));
  
   preparedStatement.setLong(4, (new Double((String)vQueryArgument.get(3))).longValue());
   vResultSetQuery = new Vector(2);
   vResultSetQuery.add(0, "CENMAN_RP_OFFER_SOLICIT_QUERY");

   vResultSetQuery.add(1, preparedStatement.executeQuery());
   vResultSetAux.add(0, vResultSetQuery);

   // Results are replaced only after the query runs, so a failure keeps the earlier vResultSet.
   vResultSet = vResultSetAux;
   return true;
  } catch (SQLException sqlex) {
   throw new GcqsQuerySystemException(-1L, sqlex.toString());
  } catch (GcqsQuerySystemException ex) {
   // Rethrown unchanged so that code 1 is not turned into -2 by the general catch below.
   throw ex;
  } catch (Exception ex) {
   throw new GcqsQuerySystemException(-2L, ex.toString());
  }
 }
}
