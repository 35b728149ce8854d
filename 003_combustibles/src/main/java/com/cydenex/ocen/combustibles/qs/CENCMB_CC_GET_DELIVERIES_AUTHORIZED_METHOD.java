/*
 * Runs two Oracle SQL queries over the CENCMB_ENTREGAS and CENCMB_MARCOS_ENTREGA tables for a
 * caller-given list of supply units, and returns their open result sets by query name. The caller
 * may hand in a connection through setConnection; otherwise prepare takes one from the shared
 * Pool. Each execute checks the nested argument vectors, fills one PatternTemplateSQL per query,
 * prepares both statements and runs them in a fixed order. The results sit in vResultSet as two
 * [name, ResultSet] pairs and stay usable until closeStatements closes the statements and gives
 * back a pooled connection. Argument shape and type errors raise GcqsQuerySystemException with
 * their own codes, and JDBC failures are wrapped with code -1.
 */
package com.cydenex.ocen.combustibles.qs;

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

public class CENCMB_CC_GET_DELIVERIES_AUTHORIZED_METHOD implements IExecutorMethod {
  /**
   * Error text built by closeStatements, openConnections and closeConnections; each of them resets
   * it first, and it becomes the message of a thrown SQLException.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * True once a caller has supplied the connection; from then on openConnections and
   * closeConnections neither take nor free conndbcencom through the pool.
   */
  private boolean bSetConnection = false;


  /**
   * Set by prepare and closed and nulled by closeStatements; closing a JDBC statement also closes
   * the ResultSet it produced, so results read through getResultSet end there too.
   */
  private PreparedStatement psAuthorized = null;
  private PreparedStatement psByCentral = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;


  /**
   * Keeps the method name and argument vector for a later no-argument execute; no SQL is built
   * here.
   */
  public void init (String strMethod,
                    Vector vArgumentValues,
                    long lUserId,
                    String strUserName,
                    long lProfileId,
                    String strLanguage,
                    String strCountry)
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }
  /**
   * A null argument is ignored. Otherwise a pooled connection held so far is freed first, because
   * bSetConnection is still false on the first call; after that the given connection is used and
   * later calls free nothing.
   */
  public void setConnection (Connection conn)
  {
    if (conn!=null) {
       closeConnections ();
       conndbcencom = conn;
       bSetConnection = true;
    }
  }
  /**
   * Returns a fresh two-element vector holding zero at both positions.
   */
  public Vector getMaxNumberOfRecords ()
  {
    Vector vMaxNumberOfRecords = new Vector (2);
    vMaxNumberOfRecords.add (0, new Integer (0));
    vMaxNumberOfRecords.add (1, new Integer (0));
    return vMaxNumberOfRecords;
  }
  /**
   * Needs a successful execute first, since vResultSet is null before then. Position 0 holds the
   * authorized query and position 1 the by-central query, the order executeQuerys builds; any
   * other name throws code 13.
   */
  public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
  {
    if (strQueryName.equals ("CENCMB_CC_GET_DELIVERIES_AUTHORIZED")) {
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    }
    else if (strQueryName.equals ("CENCMB_CC_GET_DELIVERIES_AUTHORIZED_BY_CENTRAL")) {
      return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
    }
    else
      throw new NameNotFoundException (13L, strQueryName);
  }
  /**
   * Reuses the name and arguments from init and, unlike the three-argument overload, does not
   * close earlier statements first. A GcqsQuerySystemException passes through unchanged; any
   * SQLException, including a failed pool lookup or a NotEnoughArgumentsException that prepare
   * turned into one, becomes code -1.
   */
  public boolean execute (int nBrowseMode) throws GcqsQuerySystemException
  {
    try {
      prepare (nBrowseMode);
      return executeQuerys ();
    }
    catch (GcqsQuerySystemException ex) {
       throw ex;
    }
    catch (SQLException ex) {
       throw new GcqsQuerySystemException (-1L, ex.toString ());
    }
  }
  public boolean execute() throws GcqsQuerySystemException
  {
    return execute (1003);
  }
  public boolean execute (java.lang.String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute (strMethod, vArgumentsParam, 1003);
  }
  /**
   * Closing the previous statements first also gives back a pooled connection, so the results of
   * an earlier run are closed before the new arguments are prepared; prepare then takes a
   * connection again.
   */
  public boolean execute (java.lang.String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try {
      closeStatements ();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare (nBrowseMode);
      return executeQuerys ();
    }
    catch (GcqsQuerySystemException ex) {
       throw ex;
    }
    catch (SQLException ex) {
       throw new GcqsQuerySystemException (-1L, ex.toString ());
    }
  }
  /**
   * Returns the shared vector itself: two elements, each a Vector of query name then ResultSet, or
   * null before the first successful execute.
   */
  public Vector getResults ()
  {
    return vResultSet;
  }
  public void closeStatements () throws SQLException
  {
    strError = new String ();
    boolean bError = false;
    // Each statement is closed in its own try, so a failure on the first does not stop the second
    // from closing, and each field is nulled even when close throws.
    try {
      if (psAuthorized != null) {
         psAuthorized.close ();
      }
    }
    catch (SQLException sqlex) {
       strError += "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State="+sqlex.getSQLState () + "\r\n";
       bError = true;
    }
    psAuthorized = null;
    try {
      if (psByCentral != null) {
         psByCentral.close ();
      }
    }
    catch (SQLException sqlex) {
       strError += "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State="+sqlex.getSQLState () + "\r\n";
       bError = true;
    }
    psByCentral = null;
    // Because || stops at bError, closeConnections runs only when both closes succeeded; otherwise
    // the statement errors gathered above are thrown.
    if (bError || !closeConnections ()) {
       throw new SQLException (strError);
    }
  }
  private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // vArguments must hold exactly two blocks, one per query: authorized first, by-central second.
    if (vArguments.size() != 2) {
       throw new GcqsQuerySystemException (6L, "Arguments blocks and number queries do not match");
    }
    if (!openConnections ()) {
       throw new SQLException (strError);
    }
    // Block 0 layout: [0] String[] of supply unit numbers, [1] start and [2] end date strings in
    // YYYY-MM-DD form, [3] String[] of warehouse codes, [4] a String flag.
    Vector argsAuthorized = (Vector) vArguments.get(0);
    if (argsAuthorized.size() != 5) {
       throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
    }
    // Records whether the cast in progress is to String[] or to String, so a ClassCastException
    // maps to code 11 (array expected) or 12 (primitive expected).
    boolean bArrayExpected = false;
    try {
      PatternTemplateSQL templateAuthorized = null;
      // Sums CANTIDAD_ENT_PAGO per supply unit and FECHA_RECALCULO over rows whose COD_ESTADO is
      // one of four CENBDT_GLOBAL_CTE values, whose FEC_REGUL is null and whose recalculation date
      // lies inside the inclusive BETWEEN range; NVL turns an all-null sum into 0. Its six markers
      // are numbered 0 to 5 in text order.
      templateAuthorized = new PatternTemplateSQL ("SELECT " +
                                                   "  NVL(SUM(ENT.CANTIDAD_ENT_PAGO), 0) CANT_AUTORIZADA, " +
                                                   "  ENT.N_UNIDAD_SUMIN, " +
                                                   "  ENT.FECHA_RECALCULO " +
                                                   "  FROM CENCMB_ENTREGAS ENT " +
                                                   "  WHERE ENT.N_UNIDAD_SUMIN IN (? ) " +
                                                   "  AND COD_ESTADO IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE IN ('CMB_del_state_delivery_lev','CMB_del_state_delivery_nor','CMB_del_state_delivery_con','CMB_del_state_delivery_tra')) " +
                                                   "  AND FECHA_RECALCULO BETWEEN TO_DATE(? ,'YYYY-MM-DD') AND TO_DATE(? ,'YYYY-MM-DD') " +
                                                   "  AND FEC_REGUL IS NULL " +
                                                   "  AND ((COD_ALMACEN IN (? ) AND ? = 1) OR (? = 0)) " +
                                                   "  GROUP BY " +
                                                   "  ENT.N_UNIDAD_SUMIN, " +
                                                   "  ENT.FECHA_RECALCULO");
      bArrayExpected = true;
      // InFilter / NotInFilter arrays arguments
      if (((String[]) argsAuthorized.get(0)).length == 0) {
         throw new GcqsQuerySystemException (19L, "Empty arrays not allowed");
      }
      else {
         templateAuthorized.setArgumentArray (0, (String[]) argsAuthorized.get(0), 1);
      }
      bArrayExpected=false;
      templateAuthorized.setArgument (1, (String) argsAuthorized.get(1), 0);
      bArrayExpected=false;
      templateAuthorized.setArgument (2, (String) argsAuthorized.get(2), 0);
      bArrayExpected = true;
      // InFilter / NotInFilter arrays arguments
      if (((String[]) argsAuthorized.get(3)).length == 0) {
         throw new GcqsQuerySystemException (19L, "Empty arrays not allowed");
      }
      else {
         templateAuthorized.setArgumentArray (3, (String[]) argsAuthorized.get(3), 1);
      }
      bArrayExpected=false;
      // One flag fills both markers 4 and 5. With "1" the clause reduces to COD_ALMACEN IN (list)
      // AND 1 = 1, which filters by warehouse; with "0" the OR 0 = 0 branch is true for every row,
      // yet the warehouse array must still be non-empty.
      templateAuthorized.setArgument (4, (String) argsAuthorized.get(4), 1);
      bArrayExpected=false;
      templateAuthorized.setArgument (5, (String) argsAuthorized.get(4), 1);
      try {
         // setMaxRows(0) means no row limit in JDBC. getCompleteForm reports unfilled markers with
         // NotEnoughArgumentsException, which is rethrown as SQLException so that execute reports
         // code -1.
         psAuthorized = conndbcencom.prepareStatement (templateAuthorized.getCompleteForm ());
         psAuthorized.setMaxRows (0);
      }
      catch (NotEnoughArgumentsException neaex) {
         throw new SQLException (neaex.toString ());
      }
    }
    catch (java.lang.ClassCastException ex) {
       throw new GcqsQuerySystemException ((bArrayExpected)?11L:12L,
                                           ((bArrayExpected)?"An array value":"A primitive value") + " was expected");
    }
    // Block 1 layout: [0] a date string in YYYY-MM-DD form, [1] String[] of supply unit numbers.
    // If this block fails, psAuthorized stays prepared until closeStatements.
    Vector argsByCentral = (Vector) vArguments.get(1);
    if (argsByCentral.size() != 2) {
       throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
    }
    boolean bArrayExpected1 = false;
    try {
      PatternTemplateSQL templateByCentral = null;
      // First branch lists each delivery frame of the units with quantity 0 and a null date when
      // the unit's state equals the 'CMB_req_udsumin_state_abi' constant or the frame has no
      // counted entry, meaning state in the four constants and no FEC_REGUL, in the month of the
      // given date. Second branch sums the paid quantity of counted entries per frame and
      // FECHA_RECALCULO. DECODE keeps the amount of an entry recalculated in the given month and
      // gives 0 for an entry from another month, which still forms its own group because
      // FECHA_RECALCULO is grouped. UNION ALL keeps the rows of both branches, so a frame can
      // appear in each.
      templateByCentral = new PatternTemplateSQL ("SELECT " +
                                                  "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN, " +
                                                  "   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA , " +
                                                  "   CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS , " +
                                                  "   0 AS CANTIDAD_AUTORIZADA, " +
                                                  "   NULL FECHA_RECALCULO, " +
                                                  "  CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO " +
                                                  "  FROM " +
                                                  "   CENCMB_MARCOS_ENTREGA , " +
                                                  "   CENCMB_UNIDAD_SUMIN US " +
                                                  "  WHERE " +
                                                  "   US.N_UNIDAD_SUMIN IN (? ) AND " +
                                                  "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN AND " +
                                                  "   ((US.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_req_udsumin_state_abi')) OR " +
                                                  "   NOT EXISTS (SELECT N_ENTREGAS FROM CENCMB_ENTREGAS ENT WHERE CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = ENT.N_UNIDAD_SUMIN AND " +
                                                  "   ENT.N_MARCOS_ENTREGA ( + ) = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND " +
                                                  "   ENT.COD_ESTADO IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE IN ('CMB_del_state_delivery_lev','CMB_del_state_delivery_nor','CMB_del_state_delivery_con', 'CMB_del_state_delivery_tra')) AND " +
                                                  "   ENT.FEC_REGUL IS NULL AND " +
                                                  "   TRUNC(ENT.FECHA_RECALCULO,'MONTH') = TRUNC(TO_DATE(? ,'YYYY-MM-DD'), 'MONTH'))) " +
                                                  "  GROUP BY " +
                                                  "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN, " +
                                                  "   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA , " +
                                                  "   CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS , " +
                                                  "   CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO " +
                                                  "  UNION ALL " +
                                                  "  SELECT " +
                                                  "   QUERY1.N_UNIDAD_SUMIN, " +
                                                  "   QUERY1.N_MARCOS_ENTREGA , " +
                                                  "   QUERY1.COD_ALMACEN_ENTREGAS , " +
                                                  "   NVL(SUM (QUERY1.CANTIDAD_ENT_PAGO ), 0) AS CANTIDAD_AUTORIZADA, " +
                                                  "   QUERY1.FECHA_RECALCULO, " +
                                                  "   QUERY1.COD_TIPO_MARCO " +
                                                  "  FROM ( " +
                                                  "  SELECT " +
                                                  "   CENCMB_ENTREGAS.N_UNIDAD_SUMIN, " +
                                                  "   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA , " +
                                                  "   CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS , " +
                                                  "   DECODE(TRUNC(FECHA_RECALCULO,'MONTH'), (TRUNC(TO_DATE(? ,'YYYY-MM-DD'), 'MONTH')), CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO, 0) CANTIDAD_ENT_PAGO, " +
                                                  "  FECHA_RECALCULO, " +
                                                  "  CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO " +
                                                  "  FROM " +
                                                  "   CENCMB_MARCOS_ENTREGA , " +
                                                  "   CENCMB_ENTREGAS " +
                                                  "  WHERE " +
                                                  "   CENCMB_ENTREGAS.N_UNIDAD_SUMIN IN (? ) AND " +
                                                  "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN =CENCMB_ENTREGAS.N_UNIDAD_SUMIN AND " +
                                                  "   CENCMB_ENTREGAS.N_MARCOS_ENTREGA ( + ) = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND " +
                                                  "   CENCMB_ENTREGAS.COD_ESTADO IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE IN ('CMB_del_state_delivery_lev','CMB_del_state_delivery_nor','CMB_del_state_delivery_con', 'CMB_del_state_delivery_tra')) AND " +
                                                  "   CENCMB_ENTREGAS.FEC_REGUL IS NULL) QUERY1 " +
                                                  "  GROUP BY " +
                                                  "   QUERY1.N_MARCOS_ENTREGA , " +
                                                  "   QUERY1.COD_ALMACEN_ENTREGAS , " +
                                                  "   QUERY1.N_UNIDAD_SUMIN, " +
                                                  "   QUERY1.FECHA_RECALCULO, " +
                                                  "   QUERY1.COD_TIPO_MARCO");
      bArrayExpected1 = true;
      // InFilter / NotInFilter arrays arguments
      if (((String[]) argsByCentral.get(1)).length == 0) {
         throw new GcqsQuerySystemException (19L, "Empty arrays not allowed");
      }
      else {
         templateByCentral.setArgumentArray (0, (String[]) argsByCentral.get(1), 1);
      }
      bArrayExpected1=false;
      templateByCentral.setArgument (1, (String) argsByCentral.get(0), 0);
      bArrayExpected1=false;
      templateByCentral.setArgument (2, (String) argsByCentral.get(0), 0);
      bArrayExpected1 = true;
      // InFilter / NotInFilter arrays arguments
      if (((String[]) argsByCentral.get(1)).length == 0) {
         throw new GcqsQuerySystemException (19L, "Empty arrays not allowed");
      }
      else {
         templateByCentral.setArgumentArray (3, (String[]) argsByCentral.get(1), 1);
      }
      try {
         psByCentral = conndbcencom.prepareStatement (templateByCentral.getCompleteForm ());
         psByCentral.setMaxRows (0);
      }
      catch (NotEnoughArgumentsException neaex) {
         throw new SQLException (neaex.toString ());
      }
    }
    catch (java.lang.ClassCastException ex) {
       throw new GcqsQuerySystemException ((bArrayExpected1)?11L:12L,
                                           ((bArrayExpected1)?"An array value":"A primitive value") + " was expected");
    }
  }
  /**
   * Goes to the pool only when no caller connection was set and none is held, so repeated executes
   * reuse one pooled connection. Any exception gives false with its message in strError, which
   * prepare then throws.
   */
  private boolean openConnections ()
  {
    boolean bOk=true;
    strError = new String ();
    if (!bSetConnection) {
      try{
        if (conndbcencom == null) {
           conndbcencom = refPool.getConnection ("dbcencom", "CENCMB_CC_GET_DELIVERIES_AUTHORIZED_METHOD");
        }
      }
      catch (Exception excp){
        strError += "Msg=" + excp.getMessage () +"\r\n";
        bOk=false;
      }
    }
    return bOk;
  }
  /**
   * Gives back only a pooled connection; a caller's connection stays open and kept. The field is
   * nulled even when freeConnection throws, and that failure returns false with the message in
   * strError.
   */
  private boolean closeConnections ()
  {
    boolean bOk=true;
    strError = new String ();
    if (!bSetConnection) {
      try{
        if (conndbcencom != null) {
           refPool.freeConnection ("dbcencom", "CENCMB_CC_GET_DELIVERIES_AUTHORIZED_METHOD", conndbcencom);
        }
      }
      catch (Exception excp) {
        strError+="Msg=" + excp.getMessage () +"\r\n";
        bOk=false;
      }
      conndbcencom = null;
    }
    return bOk;
  }
  /**
   * Runs the authorized query before the by-central one. The new vector replaces vResultSet only
   * after both queries succeed, so on failure the field still holds the previous pairs.
   * SQLException maps to code -1 and any other exception to -2.
   */
  private boolean executeQuerys () throws GcqsQuerySystemException
  {
    try {
      Vector vResultSetAux = new Vector(2);
      Vector vAuthorizedResult = new Vector (2);
      vAuthorizedResult.add(0, "CENCMB_CC_GET_DELIVERIES_AUTHORIZED");
      vAuthorizedResult.add(1, psAuthorized.executeQuery ());
      vResultSetAux.add (0, vAuthorizedResult);

      Vector vByCentralResult = new Vector (2);
      vByCentralResult.add(0, "CENCMB_CC_GET_DELIVERIES_AUTHORIZED_BY_CENTRAL");
      vByCentralResult.add(1, psByCentral.executeQuery ());
      vResultSetAux.add (1, vByCentralResult);

      vResultSet = vResultSetAux;
    } catch (SQLException sqlex) {
        throw new GcqsQuerySystemException (-1L, sqlex.toString());
      } catch (Exception ex) {
          {
          throw new GcqsQuerySystemException (-2L, ex.toString());
          }
      }
    return true;
  }
}
