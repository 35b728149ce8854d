/*
 * Runs one fixed Oracle report query for a single supply unit and month, and exposes its open
 * result set through the IExecutorMethod interface. A caller calls init or execute(method, args)
 * to supply one argument block of [unit number, 'YYYY-MM-DD' date]; then prepare opens a
 * connection and builds the statement, and executeQuerys binds the parameters and runs it. The
 * result is stored as a nested Vector that getResults and getResultSet read. The connection comes
 * either from the pool under "dbcencom" or from setConnection, and bSetConnection decides whether
 * open and close go through the pool.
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

public class CENCMB_GET_REPORT_TRANS_VAL_SALIDAS_BY_US_METHOD implements IExecutorMethod {
  /**
   * Collects messages from failed close or pool calls; openConnections and closeConnections reset
   * it to empty each time they run, and the SQLExceptions thrown by prepare and closeStatements
   * carry it.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * True once an external connection has been given; from then on, openConnections and
   * closeConnections never fetch or free pooled connections.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  /**
   * The single statement built by prepare; its result set stays open in vResultSet until
   * closeStatements closes it.
   */
  private PreparedStatement ps = null;
  private Pool refPool = Pool.getInstance();
  private java.sql.Connection conndbcencom = null;

  /**
   * Only records the method name, the upper-cased language and the arguments; no connection or
   * statement is made here, and strLanguage must not be null.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn) {
    if (conn != null) {
      // Returns any pooled connection held so far before the caller's connection replaces it; a
      // null argument is ignored.
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**
   * Reports a limit of 0 for the one query, matching setMaxRows(0) in prepare, which JDBC treats
   * as no row limit.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * vResultSet has the shape [[name, ResultSet]], so this only works after a successful execute;
   * any other query name raises error code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENCMB_GET_REPORT_TRANS_VAL_SALIDAS_BY_US"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Runs with the arguments set by init; SQLExceptions from prepare become
   * GcqsQuerySystemException code -1, and query-system errors pass through unchanged.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch(java.sql.SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Lets one instance be reused for a new run: it replaces the method name and arguments before it
   * prepares again.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closes the previous statement and frees a pooled connection first, so prepare below opens
      // a fresh one; a failure here aborts the run as code -1.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch(java.sql.SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public Vector getResults() {
    return vResultSet;
  }

  /**
   * Closes the statement and then releases the pooled connection; it throws a SQLException if
   * either step failed, and it returns normally only when both succeed.
   */
  public void closeStatements() throws java.sql.SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if (ps != null)
        ps.close();
    } catch(java.sql.SQLException e) {
      strError += "Msg=" + e.getMessage() + ", Error code=" + e.getErrorCode() + ", State=" + e.getSQLState() + "\r\n";
      bError = true;
    }
    // The reference is cleared even when close failed, so a later call never tries to close it
    // twice.
    ps = null;
    if ((!bError) && closeConnections() )
      return;
    throw new java.sql.SQLException(strError);
  }

  /**
   * Checks the argument shape, makes sure a connection exists and prepares the statement, but
   * binds nothing; executeQuerys must run next.
   */
  private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException {
    // Exactly one argument block is expected because there is exactly one query; otherwise error
    // code 6.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    if (!openConnections() )
      throw new java.sql.SQLException(strError);
    // Three SELECTs joined by UNION ALL. Subquery A joins two branches that give a price per
    // delivery frame and month. The first uses frames of level above 2, type 'EC'. The second uses
    // level-2 'EA' frames that point back to an 'IN' or 'EO' frame. PRECIO is the real value when
    // the unit is in 'CER' and its accounting-close month equals the distribution month; otherwise
    // it is the estimated value. Each value is taken from CENCMB_PREVIS_PAGO when VALENTTR is
    // 'TOTAL'. The last SELECT adds absolute prebill amounts for storage-type units. Both totals
    // are grouped by fuel type, subtype and 'YYYY-MM'.
    String sQuery = "SELECT "
			  +"  	A.COD_TIPO_COMBUSTIBLE , "
			  +"  	A.COD_SUBTIPO_COMBUSTIBLE , "
			  +"  	TO_CHAR ( A.FECHA , 'YYYY-MM' ) AS FECHA , "
			  +"  	SUM ( CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * A.PRECIO) AS VALOR_SALIDAS "
			  +"  FROM "
			  +"  	( "
              +"   		SELECT  "
              +"   			CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN , "
              +"   			CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE , "
              +"   			CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE , "
              +"   			CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA, "
              +"   			CENCMB_PREVPAGO_REPARTO.MES AS FECHA, "
              +"   			DECODE ( CENCMB_UNIDAD_SUMIN.COD_ESTADO , "
			  +"   			'CER' , DECODE (TO_CHAR(CENCMB_UNIDAD_SUMIN.FEC_CIERRE_CONTABLE, 'YYYY-MM' ) , TO_CHAR ( CENCMB_PREVPAGO_REPARTO.MES, 'YYYY-MM' ), "
			  +"   			DECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL', CENCMB_PREVIS_PAGO.VALOR_REAL_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_REAL), "
			  +"   			DECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL',CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM)) , "
			  +"   			DECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL',CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM)) AS PRECIO "
              +"   		FROM  "
              +"   			CENCMB_UNIDAD_SUMIN , "
              +"   			CENCMB_MARCOS_ENTREGA, "
              +"   			CENCMB_PREVIS_PAGO, "
              +"   			CENCMB_PREVPAGO_REPARTO "
              +"   		WHERE  "
              +"   			CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ? "
              +"   			AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "
              +"   			AND CENCMB_MARCOS_ENTREGA.NUM_NIVEL > 2 "
			  +"   			AND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'EC' "
              +"   			AND CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "
              +"   			AND CENCMB_PREVPAGO_REPARTO.N_PREVIS_PAGO (+) = CENCMB_PREVIS_PAGO.N_PREVIS_PAGO "
			  +"   			AND "
			  +"   			((CENCMB_PREVIS_PAGO.COD_TIPO_REVISION = 'SREV' AND  "
			  +"   			((CENCMB_PREVPAGO_REPARTO.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS OR (CENCMB_PREVPAGO_REPARTO.N_PREVPAGO_REPARTO IS NULL)) "
			  +"   			OR "
			  +"   			(CENCMB_PREVPAGO_REPARTO.COD_ALMACEN IS NULL AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IS NULL))) "
			  +"   			OR "
			  +"   			(CENCMB_PREVIS_PAGO.COD_TIPO_REVISION = 'RMEN' AND  "
			  +"   			(CENCMB_PREVPAGO_REPARTO.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS "
			  +"   			OR  "
			  +"   			(CENCMB_PREVPAGO_REPARTO.COD_ALMACEN IS NULL AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IS NULL)) "
			  +"   			AND  "
			  +"   			CENCMB_PREVPAGO_REPARTO.MES = TO_DATE ( ? , 'YYYY-MM-DD' ) )) "
			  +"  	UNION ALL "
              +"  		SELECT  "
              +"  			CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN , "
              +"  			CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE , "
              +"  			CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE , "
              +"  			M_EA.N_MARCOS_ENTREGA, "
              +"  			CENCMB_PREVPAGO_REPARTO.MES AS FECHA, "
              +"  			DECODE ( CENCMB_UNIDAD_SUMIN.COD_ESTADO , "
			  +"  			'CER' , DECODE (TO_CHAR(CENCMB_UNIDAD_SUMIN.FEC_CIERRE_CONTABLE, 'YYYY-MM' ) , TO_CHAR ( CENCMB_PREVPAGO_REPARTO.MES, 'YYYY-MM' ), "
			  +"  			DECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL', CENCMB_PREVIS_PAGO.VALOR_REAL_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_REAL), "
			  +"  			DECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL',CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM)) , "
			  +"  			DECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL',CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM)) AS PRECIO "
              +"  		FROM  "
              +"  			CENCMB_UNIDAD_SUMIN , "
              +"  			CENCMB_MARCOS_ENTREGA M_EA, "
              +"  			CENCMB_MARCOS_ENTREGA M_IN, "
              +"  			CENCMB_PREVIS_PAGO, "
              +"  			CENCMB_PREVPAGO_REPARTO "
              +"  		WHERE  "
              +"  			CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ? "
			  +"  			AND M_IN.COD_TIPO_MARCO IN ('IN','EO') "
			  +"  			AND M_EA.N_UNIDAD_SUMIN_EXPED = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN  "
              +"  			AND M_EA.NUM_NIVEL = 2 "
			  +"  			AND M_EA.COD_TIPO_MARCO = 'EA' "
			  +"  			AND M_EA.N_MARCO_ANT = M_IN.N_MARCOS_ENTREGA "
              +"  			AND CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "
              +"  			AND ( ( CENCMB_UNIDAD_SUMIN.COD_ESTADO = 'CUR' "
			  +"  					AND CENCMB_UNIDAD_SUMIN.FEC_CURSO <= LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) ) ) "
              +"  				OR  "
			  +"  				(CENCMB_UNIDAD_SUMIN.COD_ESTADO = 'CER' "
              +"  				AND CENCMB_UNIDAD_SUMIN.FEC_CIERRE_CONTABLE BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND ADD_MONTHS ( TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , 12 ) - 1) "
			  +"  				OR  "
			  +"  				(CENCMB_UNIDAD_SUMIN.COD_ESTADO = 'CFI' "
			  +"  				AND ( ( CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='SREV' "
			  +"  				AND CENCMB_UNIDAD_SUMIN.FEC_CIERRE_FISICO BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND ADD_MONTHS ( TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , 12 ) - 1) "
              +"  				OR  "
			  +"  				( CENCMB_PREVIS_PAGO.COD_TIPO_REVISION = 'RMEN')) )) "
              +"  			AND CENCMB_PREVPAGO_REPARTO.N_PREVIS_PAGO (+) = CENCMB_PREVIS_PAGO.N_PREVIS_PAGO "
              +"  			AND ((CENCMB_PREVIS_PAGO.COD_TIPO_REVISION ='SREV' AND  "
              +"  				((CENCMB_PREVPAGO_REPARTO.COD_ALMACEN = M_IN.COD_ALMACEN_ENTREGAS OR (CENCMB_PREVPAGO_REPARTO.N_PREVPAGO_REPARTO IS NULL)) )) "
              +"  				OR  "
              +"  				(CENCMB_PREVIS_PAGO.COD_TIPO_REVISION = 'RMEN' "
			  +"  				AND (CENCMB_PREVPAGO_REPARTO.COD_ALMACEN = M_IN.COD_ALMACEN_ENTREGAS OR (CENCMB_PREVPAGO_REPARTO.N_PREVPAGO_REPARTO IS NULL)) "
			  +"  				AND (CENCMB_PREVPAGO_REPARTO.MES = TO_DATE ( ? , 'YYYY-MM-DD' ) OR (CENCMB_PREVPAGO_REPARTO.N_PREVPAGO_REPARTO IS NULL)))) "
			  +"  	) A, "
			  +"  	CENCMB_ENTREGAS "
			  +"  WHERE "
			  +"  	CENCMB_ENTREGAS.N_MARCOS_ENTREGA = A.N_MARCOS_ENTREGA "
			  +"  	AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'REC' , 'PEN' , 'VIR' ) "
			  +"  	AND CENCMB_ENTREGAS.FEC_REGUL IS NULL "
			  +"  	AND TRUNC(CENCMB_ENTREGAS.FECHA_RECALCULO,'MM') = A.FECHA "
			  +"  GROUP BY "
			  +"  	A.COD_TIPO_COMBUSTIBLE , "
			  +"  	A.COD_SUBTIPO_COMBUSTIBLE , "
			  +"  	TO_CHAR ( A.FECHA , 'YYYY-MM' ) "
			  +"  UNION ALL "
			  +"  /* Salidas TRANSITOS de US de tipo Almacenamiento */ "
			  +"  SELECT "
			  +"  	CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE , "
			  +"  	CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE , "
			  +"  	TO_CHAR ( CENCMB_PREFACTURAS.FEC_DESDE, 'YYYY-MM' ) AS FECHA , "
			  +"  	SUM (ABS(CENCMB_PREFACTURAS.IMP_PREFACT2)) AS VALOR_SALIDAS "
			  +"  FROM "
			  +"  	CENCMB_MARCOS_ENTREGA , "
			  +"  	CENCMB_UNIDAD_SUMIN , "
			  +"  	CENCMB_PREFACTURAS, "
			  +"  	CENCMB_CONCEPTOS_MARCO "
			  +"  WHERE "
			  +"  	CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ? "
			  +"  	AND CENCMB_PREFACTURAS.FEC_DESDE = TO_DATE ( ? , 'YYYY-MM-DD' ) "
			  +"  	AND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_storage') "
			  +"  	AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "
			  +"  	AND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EO' , 'IN' ) "
              +"  	AND CENCMB_MARCOS_ENTREGA.NUM_NIVEL = 2 "
			  +"  	AND CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA "
			  +"  	AND CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO "
			  +"  	AND CENCMB_PREFACTURAS.COD_ESTADO IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE IN ('CMB_state_prebill_calculated','CMB_state_prebill_contabilizated')) "
			  +"  	AND CENCMB_PREFACTURAS.COD_VERSION = 1 "
			  +"  	AND CENCMB_PREFACTURAS.NO_CONTABILIZAR = 1 "
			  +"  GROUP BY "
			  +"  	CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE , "
			  +"  	CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE , "
			  +"  	TO_CHAR ( CENCMB_PREFACTURAS.FEC_DESDE , 'YYYY-MM' )";
    // Substitutes the user's language wherever the token appears in the SQL text before the
    // statement is prepared.
    sQuery=replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
    // nBrowseMode becomes the result-set type (forward-only from the parameterless execute), and
    // CONCUR_READ_ONLY keeps the rows read-only.
    ps = conndbcencom.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps.setMaxRows(0);
  }

  // Static function for replacing a pattern with another

  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
    // An empty pattern would match at every index and never advance, so the input is returned as
    // is.
    if (aOldPattern.equals("")) {
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld   = 0;
    // Copies the text between matches and appends the replacement for each match. For example,
    // replacing "X" with "ES" in "aXbX" gives "aESbES"; the search restarts just past each match,
    // so matches never overlap.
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
    // With an external connection nothing is fetched. A pooled connection is taken only when none
    // is held, so repeated prepares reuse it until closeConnections frees it.
    if (!bSetConnection) try {
      if (conndbcencom == null)
        conndbcencom=refPool.getConnection("dbcencom", "CENCMB_GET_REPORT_TRANS_VAL_SALIDAS_BY_US_METHOD");
    } catch (Exception excp) {
      strError += ("Msg=" + excp.getMessage() + "\r\n");
      bOk = false;
    }
    return bOk;
  }

  /**
   * Only pooled connections are freed and forgotten; a connection from setConnection is left open
   * and still referenced.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcencom != null)
          refPool.freeConnection("dbcencom", "CENCMB_GET_REPORT_TRANS_VAL_SALIDAS_BY_US_METHOD", conndbcencom);
      } catch (Exception excp) {
        strError += ("Msg=" + excp.getMessage() + "\r\n");
        bOk = false;
      }
      // Cleared even if freeing failed, so openConnections will fetch a new connection next time.
      conndbcencom = null;
    }
    return bOk;
  }

  /**
   * Binds the eleven placeholders from the first argument block and runs the query. The open
   * ResultSet is wrapped as [[name, rs]] so that getResultSet can find it by name.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = null;
      vQueryArgument = (Vector)vArguments.get(0);
      // The block must hold exactly [unit number, date]; any other size gives error code 1.
      if (vQueryArgument.size() != 2)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      // Parameters 1, 3 and 10 are the unit-number filters of the three SELECTs. The string is
      // parsed as a double and truncated, so "1234" and "1234.9" both bind 1234; a non-numeric
      // string gives code -2.
      ps.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
      ps.setString(2,(String)vQueryArgument.get(1));
      ps.setLong(3,new Double((String)vQueryArgument.get(0)).longValue());
      // The same 'YYYY-MM-DD' string fills every date placeholder. Parameters 2 and 9 match the
      // distribution month for 'RMEN' rows, and 4 bounds FEC_CURSO by the last day of that month.
      // Pairs 5–6 and 7–8 cover the first to last day of its year for 'CER' and 'CFI' units, and
      // 11 matches the prebill FEC_DESDE.
      ps.setString(4,(String)vQueryArgument.get(1));
      ps.setString(5,(String)vQueryArgument.get(1));
      ps.setString(6,(String)vQueryArgument.get(1));
      ps.setString(7,(String)vQueryArgument.get(1));
      ps.setString(8,(String)vQueryArgument.get(1));
      ps.setString(9,(String)vQueryArgument.get(1));
      ps.setLong(10,new Double((String)vQueryArgument.get(0)).longValue());
      ps.setString(11,(String)vQueryArgument.get(1));
      // Index 0 holds the query name that getResultSet compares against, and index 1 holds the
      // live ResultSet.
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENCMB_GET_REPORT_TRANS_VAL_SALIDAS_BY_US");
      ResultSet rs = ps.executeQuery();
      vResultSetQuery.add(1,rs);
      vResultSetAux.add(0,vResultSetQuery);
      // vResultSet is replaced only after the query succeeds, so a failed run leaves the earlier
      // results in place.
      vResultSet = vResultSetAux;
      return true;
    } catch(java.sql.SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString() );
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch(Exception ex) {
      throw new GcqsQuerySystemException(-2, ex.toString() );
    }
  }
}
