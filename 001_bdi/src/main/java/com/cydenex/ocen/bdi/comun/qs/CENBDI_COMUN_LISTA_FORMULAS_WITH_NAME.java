/*
 * Runs a single formula-listing query against the dbcenbdi database and exposes its ResultSet
 * under the name CENBDI_COMUN_LISTA_FORMULAS_WITH_NAME. Callers call init (or pass the method and
 * arguments to execute), then execute, then read the result through getResultSet or getResults.
 * prepare opens or reuses the connection and binds the login language. executeQuerys binds the
 * other eleven placeholders from a ten-value argument block and stores the ResultSet. The
 * connection comes from the pool unless setConnection supplied one, and the bSetConnection flag
 * decides whether openConnections and closeConnections touch the pool at all.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_COMUN_LISTA_FORMULAS_WITH_NAME implements isf.domain.gcqs.IExecutorMethod {
  /**
   * Reset by openConnections, closeConnections and closeStatements before they append to it, so it
   * only carries the messages of the latest of those calls.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Once true, the connection belongs to the caller: openConnections never fetches one and
   * closeConnections never frees or clears it.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  private PreparedStatement ps = null;
  private isf.db.Pool refPool = isf.db.Pool.getInstance();
  private Connection conndbcenbdi = null;

  public CENBDI_COMUN_LISTA_FORMULAS_WITH_NAME() {
  }

  /**
   * The language is upper-cased here and later bound as placeholder 1 by prepare; a null language
   * throws NullPointerException.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  /**
   * Any pooled connection held so far is returned first; a null argument changes nothing, so the
   * pool stays in use.
   */
  public void setConnection(Connection conn) {
    if (conn != null) {
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }

  /**
   * A one-element vector holding 0, the value reported for the class's single query.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Reads element 1 of the single [name, ResultSet] pair built by executeQuerys; before a
   * successful execute, vResultSet is null and this throws NullPointerException.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENBDI_COMUN_LISTA_FORMULAS_WITH_NAME")) {
      return (ResultSet) ( ( (Vector) vResultSet.get(0)).get(1));
    }
    else {
      throw new NameNotFoundException(13L,
                                      strQueryName);
    }
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Uses the arguments given to init; a SQLException from prepare is wrapped as code -1, while
   * argument errors keep their own codes.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L,
                                         ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Closing first releases the previous statement and, for a pooled connection, the connection
   * itself, so prepare fetches a fresh one from the pool.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L,
                                         ex.toString());
    }
  }

  public Vector getResults() {
    return vResultSet;
  }

  /**
   * The statement reference is cleared even when close fails; the method throws if either the
   * statement close or the connection release reported an error.
   */
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    //Close all statements opened
    try {
      if (ps != null) {
        ps.close();
      }
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
          sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps = null;
    //Close all connections opened (if exist)
    if (bError || !closeConnections()) {
      throw new SQLException(strError);
    }
  }

  /**
   * The module list is a run of 10-character codes that the IN subquery splits into one row per code. A
   * 30-character list allows NUM <= 3, giving substrings at positions 1, 11 and 21. A 25-character
   * list gives 2.5, so the last 5 characters are dropped. A null list becomes one space, so only
   * NUM <= 0.1 qualifies.
   */
  private void prepare(int nBrowseMode) throws SQLException,
      GcqsQuerySystemException {
    //Number of queries check
    if (vArguments.size() != 1) {
      // The class runs one query, so exactly one argument block is allowed; its ten values are
      // checked in executeQuerys.
      throw new GcqsQuerySystemException(6L,
                                         "Arguments blocks and number queries do not match");
    }
    //Open all connections needed (if necessary)
    if (!openConnections()) {
      // strError holds the pool message from openConnections; execute turns this into code -1.
      throw new SQLException(strError);
    }
    //Sentence prepare
    String sQuery =
        "SELECT A.COD_FOR AS COD,"+
	        "     A.FEC_HOR_ACT AS FEC,"+
	        "     A.COD_USUARIO_ACT AS USR,"+
	        "     A.OPTIMIST_LOCK AS OPL,"+
	        //se muestra en el idioma de login (el idioma se pasa abajo como parametro)
	        "     DECODE (A.COD_FOR_MOD,(SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 46), CENBDT_TRASLATE_TEXT(A.DES_FOR, ? ), "+
          "A.DES_FOR) AS DES,"+
	        "     A.COD_FOR_MOD AS MOD,"+
	        "     A.FINALIZADA AS FF,"+
	        "    A.VALIDADA AS FV, "+
		      "    A.COMPROBADA AS FC"+
          "  ,   IGNORA_NULOS "+
          "  FROM CENBDT_FOR A,"+
          "   ( SELECT CAST ( ? AS VARCHAR2(4000) ) AS LISTA_MODULOS, ( LENGTH (NVL( ? , \' \') ) / 10 ) AS NUM_MODULOS "+
          "  FROM DUAL "+
	        "  ) B "+
          "  WHERE (0 = ? OR A.FINALIZADA = ? ) "+
          "   AND (0 = ? OR A.VALIDADA = ? ) "+
          "   AND (0 = ? OR A.COMPROBADA = ? ) "+
          "   AND (0 = ? OR A.COD_FOR_MOD IN ( SELECT SUBSTR ( B.LISTA_MODULOS , ( ( C.NUM - 1 ) * 10 ) + 1 , 10 ) FROM CENBDT_SYS_CF C WHERE C.NUM <= B.NUM_MODULOS )) "+
          "   AND (0 = ? OR DES_FOR LIKE ? ) AND ROWNUM <= (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_max_rows_returned')";







        //Prepare Statements
      ps = conndbcenbdi.prepareStatement(sQuery, nBrowseMode,
                                         ResultSet.CONCUR_READ_ONLY);
      // Zero means no driver-side row limit; the query caps rows itself with ROWNUM against the
      // BDI_max_rows_returned constant.
      ps.setMaxRows(0);
      // Only the DECODE language is bound here. executeQuerys binds the rest: 2 and 3 are the
      // module list, 4 to 9 are switch/value pairs for FINALIZADA, VALIDADA and COMPROBADA, 10 is
      // the module switch, and 11 and 12 are the description switch and LIKE pattern. A switch of
      // 0 makes "0 = ?" true, which turns that filter off.
      ps.setString(1, strLanguageUser);

  }

  /**
   * Replaces every non-overlapping occurrence from left to right; for example "abab" with "ab" to
   * "X" gives "XX", and "aaa" with "aa" to "b" gives "ba".
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
	    // With an empty pattern, indexOf would keep matching at startIdx without advancing, so the
	    // input is returned unchanged.
	    if (aOldPattern.equals(""))
	     return aInput;
	    int idxOld = 0;
	    int startIdx = 0;
	    StringBuffer result = new StringBuffer();

	    while ((idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0) {
	     result.append(aInput.substring(startIdx, idxOld));
	     result.append(aNewPattern);
	     // Resuming after the whole match is what keeps matches from overlapping.
	     startIdx = idxOld + aOldPattern.length();
	    }
	    result.append(aInput.substring(startIdx));
	    return result.toString();
	  }

  /**
   * A pooled connection is fetched only when none is held, so repeated execute(int) calls reuse
   * it; a pool failure is recorded in strError and reported as false.
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
          if (conndbcenbdi==null)
            conndbcenbdi = refPool.getConnection("dbcenbdi",
              "CENBDI_COMUN_LISTA_FORMULAS_WITH_NAME");
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    //All connections open
    return bOk;
  }

  /**
   * The field is cleared even when freeing fails, so a later openConnections always asks the pool
   * again; a caller-supplied connection is left untouched.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        //Free the connections
        if (conndbcenbdi!=null)
          refPool.freeConnection("dbcenbdi",
                               "CENBDI_COMUN_LISTA_FORMULAS_WITH_NAME",
                               conndbcenbdi);
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      //All connections closed
      conndbcenbdi = null;
    }
    return bOk;
  }

  /**
   * Wraps SQL failures as code -1 and any other failure as code -2, such as a non-String value, a
   * null or a number that does not parse; vResultSet is replaced only after the query runs.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);
      Vector vResultSetQuery;
      Vector vQueryArgument = (Vector) vArguments.get(0);
      //Number of arguments check
      if (vQueryArgument.size() != 10) {
        throw new GcqsQuerySystemException(1L,
                                           "Invalid number of arguments");
      }
      // The module list feeds both the CAST and the LENGTH that counts its 10-character codes.
      ps.setString(2, (String) vQueryArgument.get(0));
      ps.setString(3, (String) vQueryArgument.get(0));
      // Numeric switches arrive as text and go through Double, so "1" and "1.0" both give 1, and
      // "2.7" is truncated to 2.
      ps.setLong(4, new Double( (String) vQueryArgument.get(1)).longValue());
      ps.setString(5, (String) vQueryArgument.get(2));
      ps.setLong(6, new Double( (String) vQueryArgument.get(3)).longValue());
      ps.setString(7, (String) vQueryArgument.get(4));
      ps.setLong(8, new Double( (String) vQueryArgument.get(5)).longValue());
      ps.setString(9, (String) vQueryArgument.get(6));
      ps.setLong(10, new Double( (String) vQueryArgument.get(7)).longValue());
      // Values 7 and 8 are the on/off switches for the module filter and the description LIKE
      // filter.
      ps.setLong(11, new Double( (String) vQueryArgument.get(8)).longValue());
      ps.setString(12, (String) vQueryArgument.get(9));
      //Execute query
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDI_COMUN_LISTA_FORMULAS_WITH_NAME");
      // The result is a one-element vector holding a [query name, ResultSet] pair, which is the
      // shape getResultSet reads.
      vResultSetQuery.add(1, ps.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      //Update resultset object
      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L,
                                         sqlex.toString());
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L,
                                         ex.toString());
    }
  }
}
