/*
 * Runs one fixed SQL report that lists the work orders of a revision along with their own and
 * external cost totals, and returns the open ResultSet under the name
 * CENMAN_RP_GET_NEW_OT_COST_QUERY. A caller supplies arguments through init or the three-argument
 * execute, can lend a connection with setConnection, and then calls execute. That call closes any
 * earlier statement, builds and prepares the SQL in prepare, and runs it in executeQuerys. Results
 * are read with getResultSet or getResults, and closeStatements later closes the statement and
 * releases a pooled connection. bSetConnection decides ownership: a lent connection is never
 * opened or freed here, while otherwise one comes from the pool under "dbcenman" and goes back to
 * it.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_RP_GET_NEW_REPORT_OTS_METHOD implements isf.domain.gcqs.IExecutorMethod
{
  /**
   * Collects failure messages from statement and connection handling. openConnections,
   * closeConnections and closeStatements each reset it, so it holds only the text left by the
   * latest of those calls.
   */
  private String            strError = null;
  private String            strMethodName = null;
  /**
   * Holds the argument blocks. prepare accepts exactly one block, itself a Vector of ten entries:
   * nine Strings followed by one String array.
   */
  private Vector            vArguments = null;
  /**
   * Set only after a query succeeds. It is a one-element Vector whose element is a pair Vector
   * holding the query name and its ResultSet.
   */
  private Vector            vResultSet = null;

  /**
   * True once a caller lends a connection. From then on openConnections and closeConnections leave
   * conndbcenman alone, and the caller stays responsible for it.
   */
  private boolean           bSetConnection = false;
    
  private String            strLanguageUser = null;
  
  private PreparedStatement preparedStatement = null;

  private Pool  refPool = Pool.getInstance();
  private java.sql.Connection conndbcenman = null;

  /**
   * Stores only the method name, the arguments and the upper-cased language; the user, profile and
   * country parameters go unused. strLanguage must not be null, because toUpperCase is called on
   * it.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }
  public void setConnection(java.sql.Connection conn)
  {
    if(conn != null)
    {
      // Any pooled connection held so far goes back to the pool before the lent one replaces it. A
      // null argument leaves the current setup unchanged.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }
  /**
   * Returns a single 0, which matches setMaxRows(0) in prepare; under JDBC that means no row
   * limit.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
   
    return vMaxNumberOfRecords;
  }
  
  /**
   * Only CENMAN_RP_GET_NEW_OT_COST_QUERY is recognised, and its ResultSet is read from the pair
   * built by executeQuerys, so execute must have succeeded first. Any other name throws
   * NameNotFoundException with code 13.
   */
  public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    if(strQueryName.equals("CENMAN_RP_GET_NEW_OT_COST_QUERY"))
    {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    throw new NameNotFoundException(13,strQueryName);
  }
  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try {
      // The previous statement and any pooled connection are released first so that each run
      // starts fresh; prepare then opens a connection again.
      closeStatements();

      prepare(nBrowseMode);

      return executeQuerys();
    } catch(isf.util.GcqsQuerySystemException ex) {
      // Query-system errors pass through unchanged, while raw SQL errors are wrapped with code -1.
      throw ex;
    } catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try {
      closeStatements();

      // Overwrites the values stored by init, so later calls to the no-argument execute reuse
      // these.
      strMethodName = strMethod;
      vArguments = vArgumentsParam;

      prepare(nBrowseMode);

      return executeQuerys();
    } catch(isf.util.GcqsQuerySystemException ex) {
      throw ex;
    } catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }
  public Vector getResults()
  {
    return vResultSet;
  }
  /**
   * Both steps always run, and a failure in either ends in an SQLException. Under JDBC, closing
   * the statement also closes the ResultSet handed out by getResultSet, so callers must finish
   * reading before calling this.
   */
  public void closeStatements() throws SQLException//For making/executing a new call.
  {
    strError = new String();
    boolean bError = false;

    try {
      if(preparedStatement != null) preparedStatement.close();
    }
    catch(SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() +
                  ", Error code=" + sqlex.getErrorCode() + 
                  ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    preparedStatement = null;


    if(bError || !closeConnections())
      throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // Only one argument block is accepted because the class runs a single query; any other count
    // gives code 6.
    if(vArguments.size() != 1)
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

    if(!openConnections()) throw new SQLException(strError);

    // The inner TAB_AUX groups rows by ID_OT and sums cost columns through NVL so that nulls count
    // as zero; for example, own costs of 100, null, 50 and null give IMP_TOTAL_PRO 150. The outer
    // part joins back to the order row to fetch descriptions. Each "? = 0 OR" pair lets a value of
    // 0 switch its filter off, and the IN list is the only placeholder that takes an array.
    String sQuery = 
      "SELECT OT.ID_OT ,    OT.NUM_OT ,    OT.DES_TRABAJO ,    ( SELECT CENBDT_TRASLATE_TEXT (DESCRIPCION,'LAN_i18N') " +
      "as DESCRIPCION FROM ( SELECT CODIGO , DESCRIPCION FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ? ) " +
      "AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) ) WHERE CODIGO = OT.COD_SERV_EJEC ) AS COD_SERV_EJEC ,    ( " +
      "SELECT DESCRIPCION FROM CENBDT_V_CONTRATA_EMPRESA WHERE CODIGO = OT.COD_CONTRATISTA AND COD_ELEM_BDI " +
      "= ? ) AS COD_CONTRATISTA ,    ( SELECT COD_PEDIDO FROM CENMAN_PEDIDO WHERE ID_PEDIDO = OT.ID_PEDIDO ) " +
      "AS COD_PEDIDO ,    OT.ID_PADRE_REV ,    ( CENBDT_TRASLATE_VIEWID('M0R', 'DES', OT.COD_ESTADO, 'LAN_i18N') " +
      ") AS COD_ESTADO ,    OT.TIPO_PRESUP ,    OT.FLG_NUEVO ,    -1 AS NUM_NIVEL ,    IMP_TOTAL_PRO " +
      ",    IMP_TOTAL_EXT ,    IMP_TOTAL_PRO_P ,    IMP_TOTAL_EXT_P   FROM    ( SELECT ID_OT " +
      ",    SUM ( NVL ( COSTE_PERSONAL_PROPIO , 0 ) + NVL ( COSTE_OTROS_PROPIO , 0 ) + NVL ( COSTE_MATERIAL_PROPIO_GENERALE " +
      ", 0 ) + NVL ( COSTE_MATERIAL_PROPIO_ESPECIFI , 0 ) ) AS IMP_TOTAL_PRO ,    SUM ( NVL ( COSTE_UNIDADES_OBRA " +
      ", 0 ) + NVL ( COSTE_MATERIAL_EXTERNO , 0 ) + NVL ( COSTE_OTROS_EXTERNO , 0 ) + NVL ( COSTE_PERSONAL_CONTRATA_TTO_AL " +
      ", 0 ) + NVL ( COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) ) AS IMP_TOTAL_EXT ,    SUM ( NVL ( ( SELECT " +
      "SUM ( CENMAN_EM_OT_PR_RRHH_PROPIO.IMP_HORA * CENMAN_EM_OT_PR_RRHH_PROPIO.NUM_HORAS )    FROM CENMAN_EM_OT_PR_RRHH_PROPIO " +
      "   WHERE CENMAN_EM_OT_PR_RRHH_PROPIO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) , 0 ) +    NVL ( ( SELECT SUM ( " +
      "CENMAN_EM_OT_PR_REPUESTOS.IMP_UNITARIO * CENMAN_EM_OT_PR_REPUESTOS.CAN_PREVISTA )    FROM CENMAN_EM_OT_PR_REPUESTOS " +
      "   WHERE CENMAN_EM_OT_PR_REPUESTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) , 0 ) +    NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_MATERIAL" +
      ".IMP_TOTAL )    FROM CENMAN_EM_OT_PR_MATERIAL    WHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND " +
      "   CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = 'PROPIO' ) , 0 ) +    NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO " +
      "* CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA )    FROM CENMAN_EM_OT_PR_OTROS    WHERE CENMAN_EM_OT_PR_OTROS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
      "AND    CENMAN_EM_OT_PR_OTROS.COD_AMBITO = 'PROPIO' ) , 0 ) ) AS IMP_TOTAL_PRO_P ,    SUM ( " +
      "NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_ADMIN.IMP_TOTAL )    FROM CENMAN_EM_OT_PR_ADMIN    WHERE " +
      "CENMAN_EM_OT_PR_ADMIN.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) , 0 ) +    NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_TANTO_ALZADO.IMP_TOTAL ) " +
      "   FROM CENMAN_EM_OT_PR_TANTO_ALZADO    WHERE CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) , 0 ) +    NVL ( ( " +
      "SELECT SUM ( CENMAN_EM_OT_PR_MATERIAL.IMP_UNITARIO * CENMAN_EM_OT_PR_MATERIAL.CAN_PREVISTA )    FROM CENMAN_EM_OT_PR_MATERIAL    WHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = " +
      "CENMAN_EM_ORDEN_TRABAJO.ID_OT AND    CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = 'EXTERNO' ) , 0 ) +    NVL ( ( SELECT " +
      "SUM ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO * CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA )    FROM CENMAN_EM_OT_PR_OTROS    WHERE " +
      "CENMAN_EM_OT_PR_OTROS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND    CENMAN_EM_OT_PR_OTROS.COD_AMBITO = 'EXTERNO' ) , " +
      "0 ) +    NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_TOTAL_UUOO.IMP_TOTAL )    FROM CENMAN_EM_OT_PR_TOTAL_UUOO    WHERE " +
      "CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) , 0 ) ) AS IMP_TOTAL_EXT_P    FROM CENMAN_EM_ORDEN_TRABAJO " +
      "   WHERE ID_REVISION = ?    AND ( ? = 0 OR FLG_NUEVO = 1 )    AND ( ? = 0 OR COD_SERV_EJEC = ? )    AND " +
      "( ? = 0 OR ID_PEDIDO = ? )    AND ( ? = 0 OR COD_CONTRATISTA = ? )    AND ID_PADRE_REV IN ( ? )    GROUP " +
      "BY ID_OT ) TAB_AUX ,    CENMAN_EM_ORDEN_TRABAJO OT   WHERE OT.ID_OT = TAB_AUX.ID_OT";
    
    // Every LAN_i18N marker in the translation calls becomes the user language before the text is
    // parsed as a template.
    sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);

    Vector vQueryArgument = (Vector)vArguments.get(0);

    if(vQueryArgument.size() != 10)
      throw new GcqsQuerySystemException(1, "Invalid number of arguments");

    // Records whether the cast currently running is the array cast, so a ClassCastException can be
    // reported as code 11 (array expected) or code 12 (plain value expected). For example, a
    // String passed as element 9 fails the String[] cast while the flag is true, which gives code
    // 11.
    boolean bArrayExpected = false;
    try {
      PatternTemplateSQL ptSQL = new PatternTemplateSQL(sQuery);
      bArrayExpected = false;
            // Element 0 fills both the first and the second placeholder; after that, element n
            // fills placeholder n+1, so ten elements cover eleven placeholders.
            ptSQL.setArgument(0, (String) vQueryArgument.get(0), 1);
            bArrayExpected = false;
      ptSQL.setArgument(1, (String) vQueryArgument.get(0), 1);
            bArrayExpected = false;
      ptSQL.setArgument(2, (String) vQueryArgument.get(1), 1);
            bArrayExpected = false;
      ptSQL.setArgument(3, (String) vQueryArgument.get(2), 1);
            bArrayExpected = false;
      ptSQL.setArgument(4, (String) vQueryArgument.get(3), 1);
            bArrayExpected = false;
      ptSQL.setArgument(5, (String) vQueryArgument.get(4), 0);
            bArrayExpected = false;
      ptSQL.setArgument(6, (String) vQueryArgument.get(5), 1);
            bArrayExpected = false;
      ptSQL.setArgument(7, (String) vQueryArgument.get(6), 1);
            bArrayExpected = false;
      ptSQL.setArgument(8, (String) vQueryArgument.get(7), 1);
            bArrayExpected = false;
      ptSQL.setArgument(9, (String) vQueryArgument.get(8), 1);
            bArrayExpected = true;
      // An empty array is refused with code 19 before setArgumentArray is called.
      if( ((String[])vQueryArgument.get(9)).length == 0 )
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      
      ptSQL.setArgumentArray(10, (String[]) vQueryArgument.get(9), 1);

      try {
        // The completed template text is prepared as it stands, and no parameters are bound on the
        // statement afterwards. A NotEnoughArgumentsException raised while building the complete
        // form becomes an SQLException.
        preparedStatement = conndbcenman.prepareStatement(ptSQL.getCompleteForm());
        preparedStatement.setMaxRows(0);
      } catch(isf.util.NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }
    } catch(ClassCastException ex) {
      throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12, (bArrayExpected ? "An array value" : "A primitive value")+" was expected");
    }
  }

  /**
   * Replaces every non-overlapping occurrence by scanning left to right and copying the text
   * between matches; for example, "A LAN_i18N B LAN_i18N" with "ES" gives "A ES B ES". An empty
   * pattern returns the input unchanged, because indexOf would keep matching it at startIdx
   * without ever advancing.
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
    if ( aOldPattern.equals("") ) {
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
      result.append( aInput.substring(startIdx, idxOld) );
      result.append( aNewPattern );
      // Scanning resumes after the match, so inserted text is never scanned again, and a
      // replacement that contains the pattern cannot cause a loop.
      startIdx = idxOld + aOldPattern.length();
    }
    result.append( aInput.substring(startIdx) );
    return result.toString();
  }
  private boolean openConnections()
  {
    boolean   bOk = true;

    strError = new String();
    // With a lent connection nothing is opened. Otherwise a pooled connection is fetched only when
    // none is held, so repeated calls reuse the same one.
    if( !bSetConnection ) {
      try {
        if( conndbcenman == null ) conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_RP_GET_NEW_REPORT_OTS_METHOD" );
      } catch( Exception excp ) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }
  private boolean closeConnections()
  {
    boolean   bOk = true;

    strError = new String();
    if( !bSetConnection ) {
      try {
        if( conndbcenman != null ) refPool.freeConnection( "dbcenman", "CENMAN_RP_GET_NEW_REPORT_OTS_METHOD", conndbcenman );
      } catch( Exception excp ) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Set to null even when freeing fails, so the next openConnections asks the pool for a new
      // connection.
      conndbcenman = null;
    }
    return bOk;
  }
  /**
   * vResultSet is replaced only after executeQuery returns, so a failure leaves the earlier
   * results in place. SQL errors map to code -1 and any other exception to code -2.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try {
      Vector vResultSetAux = new Vector(1);
      Vector vResultSetQuery = new Vector(2);

      vResultSetQuery.add(0, "CENMAN_RP_GET_NEW_OT_COST_QUERY" );
        vResultSetQuery.add(1, preparedStatement.executeQuery() );
      vResultSetAux.add(0, vResultSetQuery );

      vResultSet = vResultSetAux;

      return true;
    }
    catch(SQLException sqlex) {
      throw new GcqsQuerySystemException(-1,sqlex.toString());
    } catch(Exception ex) {
      throw new GcqsQuerySystemException(-2,ex.toString());
    }
  }
}
