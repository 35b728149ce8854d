/*
 * Runs two parameterised read-only searches on a connection to "dbcencom" and keeps their open
 * result sets, each paired with a query name. A caller supplies arguments through init or the
 * three-argument execute. execute then prepares both statements, binds one four-value argument
 * block to each, runs them in order, and stores the pairs in vResultSet. getResultSet and
 * getResults read that stored vector, so they are meaningful only after a successful execute. The
 * connection comes from the pool unless setConnection supplied one, in which case the open and
 * close paths leave it untouched.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_INIT_PAY_FACT_PRE_CC_LOT_SEARCH implements IExecutorMethod {

/* Errors
								-1		SQLException
								-2		Other Exception
								1   	GcqsQuerySystemException: Invalid number of arguments
								6   	GcqsQuerySystemException: Arguments blocks and number queries do not match
								13  	NameNotFoundException: Query name not found
*/

  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  /**
   * After execute, holds two Vectors of [query name, ResultSet]: index 0 for the delivery search
   * and index 1 for the lot search; stays null until the first successful run.
   */
  private Vector vResultSet = null;
  /**
   * Once true, openConnections and closeConnections skip the pool, so a connection supplied by the
   * caller is never replaced or freed here.
   */
  private boolean bSetConnection = false;

  /**
   * Both statements live from prepare until closeStatements; their result sets are usable only
   * while the statements stay open.
   */
  private PreparedStatement psDelSearch = null;
  private PreparedStatement psLotSearch = null;

  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;


  public CENCMB_INIT_PAY_FACT_PRE_CC_LOT_SEARCH() {}

  /**
   * Only records the method name and the argument blocks; user, profile, language and country are
   * not used, and no connection is opened until execute.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * A null connection is ignored; otherwise any pooled connection held so far is handed back
   * first, and its closeConnections result is not checked.
   */
  public void setConnection(Connection conn) {
    if (conn != null) {
      this.closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**
   * One entry per query, both zero.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(2);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Matches exact query names against the fixed positions filled by executeQuerys; any other name
   * throws code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENCMB_GET_PAY_FACT_PRE_CC_LOT_DEL_SEARCH_QUERY")) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else if (strQueryName.equals("CENCMB_GET_PAY_FACT_PRE_CC_LOT_SEARCH_QUERY")) return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    else throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    return this.execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Uses the method name and arguments stored by init; an SQLException from prepare surfaces as
   * code -1.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      this.prepare(nBrowseMode);
      return this.executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Closes earlier statements and frees a pooled connection first, so prepare takes a fresh
   * connection and the previous result sets are closed before new ones are stored.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      this.closeStatements();
      this.strMethodName = strMethod;
      vArguments = vArgumentsParam;
      this.prepare(nBrowseMode);
      return this.executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults() { return vResultSet; }

  /**
   * Each statement is closed in its own try so that a failure on one still lets the other close;
   * failures are appended to strError and rethrown as one SQLException, as is a failure to free
   * the connection.
   */
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    try { if (psDelSearch != null) psDelSearch.close(); } catch (SQLException sqlex) { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
	 psDelSearch = null;
    try { if (psLotSearch != null) psLotSearch.close(); } catch (SQLException sqlex) { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
	 psLotSearch = null;
	 if (bError || !this.closeConnections()) throw new SQLException(strError);
  }


  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // Exactly two argument blocks are required, one per query, in the order delivery search then
    // lot search; anything else gives code 6.
    if (vArguments.size() != 2) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    // The pool error text collected in strError becomes the message of the SQLException.
    if (!this.openConnections()) throw new SQLException(strError);

  	 // Four parameters: supply unit, start and end dates as 'YYYY-MM-DD' strings, and a flag. The
  	 // flag value 'S' drops the requirement that a row with a non-null N_COD_TEST_ENT appear in
  	 // CENCMB_CALIDAD_RESULTADOS. Returns CENCMB_ENTREGAS rows with version 1, no FEC_REGUL, no
  	 // N_PREFACTURAS, and a status of NOR, CON or LEV. Each row must also link to a level 2, node
  	 // 1 CENCMB_MARCOS_ENTREGA row and to a lot without FEC_REGUL.
  	 psDelSearch = conndbcencom.prepareStatement(
											"SELECT   CENCMB_ENTREGAS.N_ENTREGAS , " +
											"  CENCMB_ENTREGAS.COD_VERSION , " +
											"  CENCMB_ENTREGAS.OPTIMIST_LOCK , " +
											"  CENCMB_ENTREGAS.N_ENTREGAS_LOTE , " +
											"  CENCMB_ENTREGAS.N_PETICIONES_COMB " +
											"  FROM " +
											"  CENCMB_ENTREGAS_LOTES , " +
											"  CENCMB_ENTREGAS , " +
											"  CENCMB_MARCOS_ENTREGA " +
											"  WHERE " +
											"  CENCMB_ENTREGAS.N_UNIDAD_SUMIN=? " +
											"  AND " +
											"  CENCMB_ENTREGAS.FEC_REGUL IS NULL " +
											"  AND " +
											"  CENCMB_ENTREGAS.COD_VERSION=1 " +
											"  AND " +
											"  CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) " +
											"  AND " +
											"  CENCMB_ENTREGAS.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' ) " +
											"  AND  " +
											"  ( " +
											"  CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA " +
											"  AND " +
											"  CENCMB_MARCOS_ENTREGA.NUM_NIVEL=2 " +
											"  AND " +
											"  CENCMB_MARCOS_ENTREGA.NUM_NODO=1  " +
											"  ) " +
											"  AND " +
											"  CENCMB_ENTREGAS.N_PREFACTURAS IS NULL " +
											"  AND  " +
											"  ( " +
											"  CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT IS NULL OR ? = 'S' " +
											"  OR  " +
											"  ( " +
											"  CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT IS NOT NULL " +
											"  AND " +
											"  CENCMB_ENTREGAS.N_ENTREGAS IN ( SELECT CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS FROM CENCMB_CALIDAD_RESULTADOS )  " +
											"  )  " +
											"  ) " +
											"  AND " +
											"  CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE=CENCMB_ENTREGAS.N_ENTREGAS_LOTE " +
											"  AND " +
											"  CENCMB_ENTREGAS_LOTES.FEC_REGUL IS NULL", nBrowseMode, ResultSet.CONCUR_READ_ONLY
										);
	 // Zero means no row limit.
	 psDelSearch.setMaxRows(0);

    // Applies the same filters and parameter order as the delivery search but returns lot columns.
    // DISTINCT collapses a lot matched by several deliveries into one row. REFERENCIA joins lot
    // code and version, so COD_LOTE "A12" with COD_VERSION 3 yields "A12/3".
    psLotSearch = conndbcencom.prepareStatement(
											"SELECT   DISTINCT TO_DATE ( CENCMB_ENTREGAS_LOTES.FEC_HOR_LOTE_TS ) AS FEC_ENTREGA , " +
											"  CONCAT ( CONCAT ( CENCMB_ENTREGAS_LOTES.COD_LOTE , '/' ) , CENCMB_ENTREGAS_LOTES.COD_VERSION ) AS REFERENCIA , " +
											"  CENCMB_ENTREGAS_LOTES.COD_ESTADO , " +
											"  CENCMB_ENTREGAS_LOTES.CANTIDAD AS CANTIDAD_ENT_PAGO , " +
											"  CENCMB_ENTREGAS_LOTES.COD_UNIDAD_ENT , " +
											"  CENCMB_ENTREGAS_LOTES.PRECIO_LOTE_PAGO , " +
											"  CENCMB_ENTREGAS_LOTES.COD_TERM_EN , " +
											"  CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE , " +
											"  CENCMB_ENTREGAS_LOTES.COD_VERSION, " +
											"  CENCMB_ENTREGAS_LOTES.PRIMA " +
											"  FROM " +
											"  CENCMB_ENTREGAS_LOTES , " +
											"  CENCMB_ENTREGAS , " +
											"  CENCMB_MARCOS_ENTREGA " +
											"  WHERE " +
											"  CENCMB_ENTREGAS.N_UNIDAD_SUMIN=? " +
											"  AND " +
											"  CENCMB_ENTREGAS.FEC_REGUL IS NULL " +
											"  AND " +
											"  CENCMB_ENTREGAS.COD_VERSION=1 " +
											"  AND " +
											"  CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) " +
											"  AND " +
											"  CENCMB_ENTREGAS.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' ) " +
											"  AND  " +
											"  ( " +
											"  CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA " +
											"  AND " +
											"  CENCMB_MARCOS_ENTREGA.NUM_NIVEL=2 " +
											"  AND " +
											"  CENCMB_MARCOS_ENTREGA.NUM_NODO=1  " +
											"  ) " +
											"  AND " +
											"  CENCMB_ENTREGAS.N_PREFACTURAS IS NULL " +
											"  AND  " +
											"  ( " +
											"  CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT IS NULL OR ? = 'S' " +
											"  OR  " +
											"  ( " +
											"  CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT IS NOT NULL " +
											"  AND " +
											"  CENCMB_ENTREGAS.N_ENTREGAS IN ( SELECT CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS FROM CENCMB_CALIDAD_RESULTADOS )  " +
											"  )  " +
											"  ) " +
											"  AND " +
											"  CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE=CENCMB_ENTREGAS.N_ENTREGAS_LOTE " +
											"  AND " +
											"  CENCMB_ENTREGAS_LOTES.FEC_REGUL IS NULL", nBrowseMode, ResultSet.CONCUR_READ_ONLY
										);
	 psLotSearch.setMaxRows(0);
  }

  /**
   * Asks the pool only when no connection was supplied and none is held, so repeated executes
   * reuse the same pooled connection.
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try { if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_PAY_FACT_PRE_CC_LOT_SEARCH"); } catch (Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
    }
    return bOk;
  }

  /**
   * The field is set to null even when freeing throws, so a later open asks the pool for a new
   * connection.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try { if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_INIT_PAY_FACT_PRE_CC_LOT_SEARCH", conndbcencom); } catch (Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
      conndbcencom = null;
    }
    return bOk;
  }


  /**
   * Results are gathered in a local vector and assigned to vResultSet only after both queries run,
   * so a failure midway leaves the field as it was.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {

    try {
      Vector vResultSetAux = new Vector(2);
      Vector vQueryArgument = (Vector)vArguments.get(0);

      if (vQueryArgument.size() != 4) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

    	 // The supply unit is parsed as a Double and truncated, so "1234" and "1234.0" both bind
    	 // 1234 and "12.9" binds 12. A non-numeric or null value raises an exception that is
    	 // reported as code -2.
    	 psDelSearch.setLong(1,  (new Double((String)vQueryArgument.get(0))).longValue());
    	 psDelSearch.setString(2,  (String)vQueryArgument.get(1));
    	 psDelSearch.setString(3,  (String)vQueryArgument.get(2));
    	 psDelSearch.setString(4,  (String)vQueryArgument.get(3));

		Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_PAY_FACT_PRE_CC_LOT_DEL_SEARCH_QUERY");
      vResultSetQuery.add(1, psDelSearch.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // The second block is validated only after the first query has already executed, so a bad
      // second block still leaves that first result set open.
      Vector vQueryArgument1 = (Vector)vArguments.get(1);

      if (vQueryArgument1.size() != 4) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

    	 psLotSearch.setLong(1,  (new Double((String)vQueryArgument1.get(0))).longValue());
    	 psLotSearch.setString(2,  (String)vQueryArgument1.get(1));
    	 psLotSearch.setString(3,  (String)vQueryArgument1.get(2));
    	 psLotSearch.setString(4,  (String)vQueryArgument1.get(3));

		Vector vResultSetQuery1 = new Vector(2);
      vResultSetQuery1.add(0, "CENCMB_GET_PAY_FACT_PRE_CC_LOT_SEARCH_QUERY");
      vResultSetQuery1.add(1, psLotSearch.executeQuery());
      vResultSetAux.add(1, vResultSetQuery1);

      vResultSet = vResultSetAux;
      return true;
    } catch (SQLException sqlex) { throw new GcqsQuerySystemException(-1L, sqlex.toString()); }
      catch (GcqsQuerySystemException ex) { throw ex; }
      catch (Exception ex) { throw new GcqsQuerySystemException(-2L, ex.toString()); }
  }

}
