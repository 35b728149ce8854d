/*
 * Builds and runs one Oracle hierarchical query over a virtual tree and hands back its open
 * ResultSet through the IExecutorMethod contract. A caller calls init with the argument blocks,
 * may call setConnection, and then calls execute. execute calls prepare, which opens a pooled
 * connection unless one was supplied, checks the six arguments and fills an SQL template. It then
 * calls executeQuerys, which runs the statement and stores the result for getResults or
 * getResultSet. The execute overload that takes a method name first closes the previous statement
 * and pooled connection, so one instance can be run again.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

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

public class CENBDI_BDI_CAMINO_ARBOL_VIRTUAL_MULTI implements IExecutorMethod {

  // Datos de control
  private String strError               = null;
  private String strMethodName          = null;
  /**
   * Argument blocks; prepare requires exactly one block, which must itself be a Vector of six
   * values.
   */
  private Vector vArguments             = null;
  /**
   * A one-element Vector whose entry is a two-element Vector of query name and ResultSet; it stays
   * null until an execute succeeds.
   */
  private Vector vResultSet             = null;
  /**
   * True once a caller has supplied a connection; openConnections and closeConnections then leave
   * that connection alone.
   */
  private boolean bSetConnection        = false;
  /**
   * Upper-cased in init, so a null language passed there throws NullPointerException.
   */
  private String strLanguageUser        = null;

  // Sentencias
  private PreparedStatement ps0 = null;   

  // Objetos
  private Pool refPool                  = null;   

  // Conexiones
  private Connection conndbcenbdi        = null;   

  public CENBDI_BDI_CAMINO_ARBOL_VIRTUAL_MULTI() {
    // Connections taken from this pool are returned to it by closeConnections.
    refPool = isf.db.Pool.getInstance();
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  /**
   * Any pooled connection is released first so it is not held while the caller's connection is
   * used; a null argument is ignored and pooling stays in effect.
   */
  public void setConnection(Connection conn) {
    if (conn!=null) {
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Only the class's own query name is accepted and any other name throws code 13; a successful
   * execute must come first to fill vResultSet.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENBDI_BDI_CAMINO_ARBOL_VIRTUAL_MULTI"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * An SQLException from prepare is wrapped with code -1, while a GcqsQuerySystemException keeps
   * its own code.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Closing first releases the previous statement (and, by JDBC rules, its ResultSet) and any
   * pooled connection; prepare then opens a fresh one.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public Vector getResults() {
    return vResultSet;
  }

  /**
   * ps0 is nulled even when close fails, so a later prepare starts clean; on a close error the
   * method throws before the connection is released.
   */
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if(ps0!=null) ps0.close();
    } catch(SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    ps0 = null;

    if(bError) throw new SQLException(strError);

    // closeConnections resets strError and writes its own message, which becomes the exception
    // text.
    if(!closeConnections())
      throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {   
    // Comprobar si el numero de bloques de argumentos coincide con el numero de queries
    if(vArguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

    // Abrir las conexiones
    if(!openConnections()) throw new SQLException(strError);
  
    // The eleven ? markers are filled in text order as template placeholders 0 to 10, not bound
    // through JDBC. Innermost, the rows of tree argument 0 are kept when their ID_ELEMENTO_PADRE
    // was reached by climbing from the nodes whose element is in list argument 1 up to node
    // argument 2, plus that node. Company rows (F_EMPRESA 1) take name and id from company
    // argument 3, with fixed states 0, 0 and 1. Element rows (F_EMPRESA 0) take element data. So a
    // company row concatenates to "001" and is kept only if "001" is in list argument 4.
    String sQueryToken0 = "SELECT ID_ELEM_ARBOL "+
    ",    ID_ELEM_ARBOL_PADRE "+
    ",    F_EMPRESA "+
    ",    ID_FUNCTIONAL "+
    ",    ID_SECUENCIAL_ELEM_PADRE AS ID_FUNCTIONAL_PARENT "+
    ",    ID_INVENTORY "+
    ",    CODE_FUNCTIONAL "+
    ",    CODE_PARENT "+
    ",    COD_INVENTORY "+
    ",    NAME_FUNCTIONAL "+
    ",    NAME_INVENTORY "+
    ",    CODE_TYPE "+
    ",    NAME_TYPE "+ 
    ",    ID_COMPANY "+
    ",    CLASS_ELEMENT "+
    ",    ITEM_F "+
    ",    ITEM "+
    ",    OPTIMIST_FUNTIONAL "+
    ",    OPTIMIST_INVENTORY "+
    ",    STATE_ACTIVE_INVENTORY "+
    ",    STATE_RAISED_INVENTORY "+
    ",    STATE_DELETE_INVENTORY "+
    ",    STATE_ACTIVE_FUNTIONAL "+
    ",    STATE_AVAILABLE_FUNTIONAL "+
    ",    STATE_DELETE_FUNTIONAL "+
    ",    ICON"+
    ",    ORDEN"+
    ",    ORDENADO"+
    ",    NVL((SELECT 1 FROM CENBDT_ARBOL_VIRTUAL_ELEM H  "+
    " \t\tWHERE H.ID_ELEM_ARBOL_PADRE = D.ID_ELEM_ARBOL AND  "+
    " \t\tEXISTS (SELECT 1 FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = H.ID_ELEMENTO AND  "+
    " \t\t\tCOD_ESTADO_BORRADO||COD_ESTADO_DISPONIBLE||COD_ESTADO_ACTIVO IN ( ? )) AND  "+
    " \t\t\tROWNUM = 1), 0) AS HAS_CHILDREN  "+
    " FROM ( SELECT A.ID_ELEM_ARBOL ,    A.ID_ELEM_ARBOL_PADRE ,    A.F_EMPRESA ,    A.ID_SECUENCIAL_ELEMENTOS AS ID_FUNCTIONAL ,    A.ID_SECUENCIAL_ELEM_PADRE ,    DECODE ( B.ID_SECUENCIAL_INVENTARIO , -1 , TO_NUMBER ( NULL ) , B.ID_SECUENCIAL_INVENTARIO ) AS ID_INVENTORY ,    A.COD_FUNCIONAL AS CODE_FUNCTIONAL ,    A.COD_FUNCIONAL_PADRE AS CODE_PARENT ,    DECODE ( A.F_EMPRESA , 0 , B.COD_INVENTARIO , NULL ) AS COD_INVENTORY ,    A.NOM_FUNCIONAL AS NAME_FUNCTIONAL ,    DECODE ( A.F_EMPRESA , 0 , B.NOM_INVENTARIO , NULL ) AS NAME_INVENTORY ,    A.COD_TIPO_ELEMENTO AS CODE_TYPE ,    B.COD_TIPO_ELEMENTO AS NAME_TYPE ,    A.ID_SECUENCIAL_EMPRESA AS ID_COMPANY ,    B.COD_CLASE_ELEMENTO AS CLASS_ELEMENT ,    A.ITEM_F ,    B.ITEM AS ITEM ,    A.OPTIMIST_LOCK AS OPTIMIST_FUNTIONAL ,    B.OPTIMIST_LOCK AS OPTIMIST_INVENTORY ,    B.COD_ESTADO_ACTIVO AS STATE_ACTIVE_INVENTORY ,    B.COD_ESTADO_LEVANTADO AS STATE_RAISED_INVENTORY ,    B.COD_ESTADO_BORRADO AS STATE_DELETE_INVENTORY ,    A.COD_ESTADO_ACTIVO AS STATE_ACTIVE_FUNTIONAL ,    A.COD_ESTADO_DISPONIBLE AS STATE_AVAILABLE_FUNTIONAL ,    A.COD_ESTADO_BORRADO AS STATE_DELETE_FUNTIONAL ,    C.ICONO AS ICON,    A.ORDEN,    A.ORDENADO   "+
    " FROM ( SELECT V.ID_ELEM_ARBOL ,    V.ID_ELEM_ARBOL_PADRE ,    V.F_EMPRESA ,    DECODE ( V.F_EMPRESA , 0 , E.ID_SECUENCIAL_ELEMENTOS , 1 , EMP.ID_SECUENCIAL_EMPRESA ) AS ID_SECUENCIAL_ELEMENTOS ,    V.ID_ELEMENTO_PADRE AS ID_SECUENCIAL_ELEM_PADRE ,    DECODE ( V.F_EMPRESA , 0 , E.COD_FUNCIONAL , 1 , '-1' ) AS COD_FUNCIONAL ,    DECODE ( W.F_EMPRESA , 0 , TEMP.COD_FUNCIONAL , '-1' ) AS COD_FUNCIONAL_PADRE ,    DECODE ( V. F_EMPRESA , 0 , E.NOM_FUNCIONAL , 1 , EMP.NOM_EMPRESA ) AS NOM_FUNCIONAL ,    DECODE ( V.F_EMPRESA , 0 , E.ID_SECUENCIAL_EMPRESA , 1 , EMP.ID_SECUENCIAL_EMPRESA ) AS ID_SECUENCIAL_EMPRESA ,    DECODE ( V.F_EMPRESA , 0 , E.ITEM_F , 1 , 1 ) AS ITEM_F ,    DECODE ( V.F_EMPRESA , 0 , E.OPTIMIST_LOCK , 1 , 1 ) AS OPTIMIST_LOCK ,    DECODE ( V.F_EMPRESA , 0 , E.COD_ESTADO_ACTIVO , 1 , 1 ) AS COD_ESTADO_ACTIVO ,    DECODE ( V.F_EMPRESA , 0 , E.COD_ESTADO_DISPONIBLE , 1 , 0 ) AS COD_ESTADO_DISPONIBLE ,    DECODE ( V.F_EMPRESA , 0 , E.COD_ESTADO_BORRADO , 1 , 0 ) AS COD_ESTADO_BORRADO ,    DECODE ( V.F_EMPRESA , 0 , E.ID_SECUENCIAL_INVENTARIO , NULL) as ID_SECUENCIAL_INVENTARIO,    E.COD_TIPO_ELEMENTO,    V.ORDEN,    V.ORDENADO   "+
    " FROM CENBDE_ELEMENTOS E ,    ( SELECT ID_ELEM_ARBOL ,    ID_ELEM_ARBOL_PADRE ,    F_EMPRESA ,    ID_ELEMENTO ,    ID_ELEMENTO_PADRE ,    OPTIMIST_LOCK ,    ID_ARBOL,    ORDEN,    ORDENADO   "+ 
    " FROM(SELECT * FROM CENBDT_ARBOL_VIRTUAL_ELEM WHERE ID_ARBOL = ? AND(ID_ELEMENTO_PADRE IN  "+
    "  (SELECT ID_ELEMENTO_PADRE FROM CENBDT_ARBOL_VIRTUAL_ELEM WHERE ID_ARBOL = ?  "+
    "  START WITH ID_ARBOL = ? AND ID_ELEMENTO IN (? ) and ID_ELEM_ARBOL <>? "+
    "   CONNECT BY PRIOR ID_ELEM_ARBOL_PADRE = ID_ELEM_ARBOL AND PRIOR ID_ELEM_ARBOL_PADRE <> ? ) "+
    "   OR ID_ELEM_ARBOL = ? ) "+
    "   ) "+
    "   ) V ,    CENBDE_ELEMENTOS TEMP ,    CENBDE_EMPRESA EMP ,    CENBDT_ARBOL_VIRTUAL_ELEM W "+
    "   WHERE V.ID_ELEMENTO = E.ID_SECUENCIAL_ELEMENTOS ( + ) AND "+
    "   V.ID_ELEMENTO_PADRE = TEMP.ID_SECUENCIAL_ELEMENTOS ( + ) AND "+
    "   V.ID_ELEM_ARBOL_PADRE = W.ID_ELEM_ARBOL ( + ) AND "+
    "   EMP.ID_SECUENCIAL_EMPRESA = ? "+
    "   ) A ,    CENBDE_INVENTARIO B ,    CENBDE_TIPO_ELEMENTO C "+
    "   WHERE A.ID_SECUENCIAL_INVENTARIO = B.ID_SECUENCIAL_INVENTARIO ( + ) "+
    "   AND A.COD_TIPO_ELEMENTO = C.COD_TIPO_ELEMENTO "+
    "   AND A.COD_ESTADO_BORRADO||A.COD_ESTADO_DISPONIBLE||A.COD_ESTADO_ACTIVO IN ( ? ) "+
    "   ) D  "+
    " ORDER BY ID_COMPANY , ID_ELEM_ARBOL_PADRE, ORDEN, ?";
    // Replaces each LAN_i18N token with the upper-cased user language.
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
    Vector vQueryArgument = (Vector)vArguments.get(0);
                
    // Comprobar numero de argumentos
    if(vQueryArgument.size() != 6) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
    
    // Comprobar el resto de argumentos
    boolean bArrayExpected = false;

    try {
      // Primera query
      PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);

      bArrayExpected = true;
      // Empty lists are rejected with code 19, because an IN ( ) with no values is not valid SQL.
      if(((String[])vQueryArgument.get(4)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL0.setArgumentArray(0, (String[])vQueryArgument.get(4), 0);

      bArrayExpected = false;
      // Argument 0 fills all three ID_ARBOL markers, which keeps both the climb and the selected
      // rows inside one tree.
      ptSQL0.setArgument(1, (String)vQueryArgument.get(0), 1);
      bArrayExpected = false;
      ptSQL0.setArgument(2, (String)vQueryArgument.get(0), 1);
      bArrayExpected = false;
      ptSQL0.setArgument(3, (String)vQueryArgument.get(0), 1);
      bArrayExpected = true;
      if(((String[])vQueryArgument.get(1)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL0.setArgumentArray(4, (String[])vQueryArgument.get(1), 1);
      bArrayExpected = false;
      // Argument 2 fills three markers: the start rows exclude that node, the climb stops below
      // it, and the OR adds that node back.
      ptSQL0.setArgument(5, (String)vQueryArgument.get(2), 0);
      bArrayExpected = false;
      ptSQL0.setArgument(6, (String)vQueryArgument.get(2), 0);
      bArrayExpected = false;
      ptSQL0.setArgument(7, (String)vQueryArgument.get(2), 0);
      bArrayExpected = false;
      ptSQL0.setArgument(8, (String)vQueryArgument.get(3), 1);
      bArrayExpected = true;
      // The same state list filters both the listed rows and the HAS_CHILDREN subquery, so a child
      // counts only if its element's states would also pass the filter.
      if(((String[])vQueryArgument.get(4)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL0.setArgumentArray(9, (String[])vQueryArgument.get(4), 0);
      bArrayExpected = false;
      // Argument 5 becomes the final ORDER BY key, after company, parent node and ORDEN.
      ptSQL0.setArgument(10, (String)vQueryArgument.get(5), 1);

      try {
        // An unfilled placeholder makes getCompleteForm throw NotEnoughArgumentsException, which
        // is rewrapped so that execute reports code -1; setMaxRows(0) means no row limit in JDBC.
        ps0 = conndbcenbdi.prepareStatement(ptSQL0.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);
      } catch(NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }

    } catch(ClassCastException ex) {
      throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
    }
  }

  /**
   * Replaces every occurrence from left to right; for example ("aXbX", "X", "Y") appends "a"+"Y"
   * with start 2, then "b"+"Y" with start 4, then the empty tail, giving "aYbY".
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
    // An empty pattern would match at startIdx every time, so startIdx would never move and the
    // loop would not end.
    if( aOldPattern.equals("")) return aInput;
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

  /**
   * Takes a pool connection only when none was supplied or is already held; a failure is reported
   * through false and strError rather than thrown.
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    // Conexion dbcenbdi
    if(!bSetConnection) {
      try {
        if(conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_CAMINO_ARBOL_VIRTUAL_MULTI");
      } catch(Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

  /**
   * The pooled connection is returned and the field cleared even when freeing fails; a supplied
   * connection is neither freed nor cleared.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();

    // Conexion dbcenbdi
    if(!bSetConnection) {
      try {
        if(conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_BDI_CAMINO_ARBOL_VIRTUAL_MULTI", conndbcenbdi);
      } catch(Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcenbdi= null;
    }

    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);
      Vector vResultSetQuery = new Vector(2);
          
      // Primera query
      vResultSetQuery.add(0, "CENBDI_BDI_CAMINO_ARBOL_VIRTUAL_MULTI");
      // The ResultSet stays open and belongs to ps0, so it must be read before closeStatements or
      // a new execute closes the statement.
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
         

      // Assigned only after executeQuery returns, so a failure leaves the previous result in
      // place; SQL errors map to code -1 and any other error to -2.
      vResultSet = vResultSetAux;
      return true;
    } catch(SQLException sqlex) {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    } catch(Exception ex) {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
