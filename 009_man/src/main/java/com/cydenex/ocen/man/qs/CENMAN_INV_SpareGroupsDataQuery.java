/*
 * Runs three fixed, read-only SQL queries for one inventory record against the "dbcenman" database
 * and returns their open result sets by query name. A caller supplies a method name and a Vector
 * of three argument blocks, through init or the three-argument execute. execute then prepares all
 * three statements, binds each block to its own statement and runs them. It stores the results as
 * [name, ResultSet] pairs in vResultSet, which getResultSet and getResults read. A connection
 * passed to setConnection belongs to the caller and is never freed here; otherwise one is taken
 * from the pool in prepare and returned in closeStatements.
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

/************************************************************************
Class CENMAN_INV_SpareGroupsDataQuery
************************************************************************/
public class CENMAN_INV_SpareGroupsDataQuery implements IExecutorMethod
{

// Atributos Privados de la clase
private String strError = null,
               strMethodName = null;
/**
 * vArguments holds three argument Vectors in fixed query order: associated part, breakdown list,
 * maintenance data. vResultSet holds one two-element Vector per query, [query name, ResultSet], in
 * that same order.
 */
private Vector vArguments = null, vResultSet = null;
/**
 * Once true, openConnections and closeConnections leave the pool alone, so the connection supplied
 * by setConnection stays owned by the caller.
 */
private boolean bSetConnection = false;
private PreparedStatement psAssociated = null,
                          psQuartersList = null,
                          psMantData = null;
/**
 * Taken when the object is built, but used only while no external connection has been set.
 */
private Pool refPool = Pool.getInstance();
private Connection conndbcenman = null;

/***************************************************************************
Method init
Inicializa la clase con el nombre del Método a ejecutar.
****************************************************************************/
public void init(String strMethod,
                 Vector vArgumentValues,
                 long lUserId,
                 String strUserName,
                 long lProfileId,
                 String strLanguage,
                 String strCountry) {
  // Only records the request; nothing is prepared or opened until an execute call.
  strMethodName = strMethod;
  vArguments = vArgumentValues;
}

/***************************************************************************
Method setConnection
Setea las conexiones con la BD
****************************************************************************/
public void setConnection(Connection conn) {
  // A null connection is ignored. On the first call closeConnections still sees bSetConnection
  // false, so any pooled connection this object holds goes back to the pool before being replaced.
  // On later calls it does nothing, and the reference is simply swapped.
  if (conn != null) {
    closeConnections();
    conndbcenman = conn;
    bSetConnection = true;
  }
}

/***************************************************************************
Method getMaxNumberOfRecords
Devuelve el número Máximo de registros según el Query.
****************************************************************************/
public Vector getMaxNumberOfRecords() {
  // One zero per query, in the same positions as the result vector.
  Vector vMaxNumberOfRecords = new Vector(3);

  vMaxNumberOfRecords.add(0, new Integer(0));
  vMaxNumberOfRecords.add(1, new Integer(0));
  vMaxNumberOfRecords.add(2, new Integer(0));

  return vMaxNumberOfRecords;
}

/***************************************************************************
Method getResultSet
Devuelve un Resultset dado el nombre de Query.
****************************************************************************/
public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
  ResultSet rs = null;

  // Each name maps to a fixed slot (0, 1, 2) that executeQuerys fills in the same order, and the
  // ResultSet is element 1 of that slot. This needs a prior successful execute, because vResultSet
  // starts null. An unknown name raises NameNotFoundException with code 13.
  if ( strQueryName.equals("CENMAN_INV_SPARE_PART_ASSOCIATED_QUERY") )
    rs = (ResultSet)(((Vector)vResultSet.get(0)).get(1));
  else if ( strQueryName.equals("CENMAN_INV_QUARTERS_SPARE_PART_LIST_QUERY") )
    rs = (ResultSet)(((Vector)vResultSet.get(1)).get(1));
  else if ( strQueryName.equals("CENMAN_INV_SPARE_PART_MANT_DATA_QUERY") )
    rs = (ResultSet)(((Vector)vResultSet.get(2)).get(1));
  else
    throw new NameNotFoundException(13, strQueryName);

  return rs;
}

/***************************************************************************
Method execute
Método que ejecuta la Query especificada con anterioridad en el init.
****************************************************************************/
public boolean execute() throws GcqsQuerySystemException {
  // Forward-only is the default scroll mode, passed on to every prepareStatement call.
  return this.execute(ResultSet.TYPE_FORWARD_ONLY);
}

/***************************************************************************
Method execute(int nBrowseMode)
Método que ejecuta la Query especificada con anterioridad en el init.
****************************************************************************/
public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
  // Uses the method and arguments stored by init. Query-system errors pass through unchanged, and
  // any SQLException is wrapped with code -1.
  try {
    prepare(nBrowseMode);
    return executeQuerys();
  }
  catch(GcqsQuerySystemException gcqsqsex) {
    throw gcqsqsex;
  }
  catch(SQLException sqlex) {
    throw new GcqsQuerySystemException(-1, sqlex.toString());
  }
}

/***************************************************************************
Method execute(String strMethod, Vector vArgumentsParam)
Método que ejecuta la Query especificada en este momento.
****************************************************************************/
public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
  return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
}

/***************************************************************************
Method execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
Método que ejecuta la Query especificada en este momento.
****************************************************************************/
public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
  try {
    // Closes the previous statements and returns a pooled connection first. If any close fails,
    // the SQLException is wrapped as code -1 and the new method and arguments are not stored.
    closeStatements();
    strMethodName = strMethod;
    vArguments = vArgumentsParam;
    prepare(nBrowseMode);

    return executeQuerys();
  }
  catch(GcqsQuerySystemException gcqsqsex) {
    throw gcqsqsex;
  }
  catch(SQLException sqlex) {
    throw new GcqsQuerySystemException(-1, sqlex.toString());
  }
}

/***************************************************************************
Method getResults
Devuelve el Vector de todos los resultSets de todos las querys.
****************************************************************************/
public Vector getResults() {
  // Returns the same Vector that getResultSet indexes; it is null until the first successful
  // execute.
  return vResultSet;
}

/***************************************************************************
Method closeStatements
Método que cierra todos los Statements
****************************************************************************/
public void closeStatements() throws SQLException {
  // Each close is tried separately, and its message is appended to strError. One failing statement
  // therefore does not stop the others from being closed, and every reference is nulled either
  // way.
  strError = new String();
  boolean bError = false;

  try {
    if (psAssociated != null)
      psAssociated.close();
  }
  catch (SQLException sqlex) {
    strError = strError +
               "Msg=" + sqlex.getMessage() + ", " +
               "Error code=" + sqlex.getErrorCode() + ", " +
               "State=" + sqlex.getSQLState() + "\r\n";
    bError = true;
  }
  psAssociated = null;

  try {
    if (psQuartersList != null)
      psQuartersList.close();
  }
  catch (SQLException sqlex) {
    strError = strError +
               "Msg=" + sqlex.getMessage() + ", " +
               "Error code=" + sqlex.getErrorCode() + ", " +
               "State=" + sqlex.getSQLState() + "\r\n";
    bError = true;
  }
  psQuartersList = null;

  try {
    if (psMantData != null)
      psMantData.close();
  }
  catch (SQLException sqlex) {
    strError = strError +
               "Msg=" + sqlex.getMessage() + ", " +
               "Error code=" + sqlex.getErrorCode() + ", " +
               "State=" + sqlex.getSQLState() + "\r\n";
    bError = true;
  }
  psMantData = null;

  // Because || short-circuits, a statement failure skips closeConnections, so strError still holds
  // the statement messages. When all closes succeed, closeConnections runs, resets strError and
  // reports only its own failure.
  if (bError || !closeConnections()) {
    throw new SQLException(strError);
  }
}

/***************************************************************************
Method prepare(int nBrowseMode)
Método que prepara todas las Querys.
****************************************************************************/
private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
  // Exactly one argument block per query is required; otherwise code 6 is raised before any
  // connection is touched.
  if ( vArguments.size() != 3 ) {
    throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
  }

  // The failure text is built by openConnections in strError.
  if ( !openConnections() ) {
    throw new SQLException(strError);
  }

  // prepared statement for psAssociated ( --> CENMAN_INV_SPARE_PART_ASSOCIATED_QUERY <-- )
psAssociated = conndbcenman.prepareStatement("SELECT DISTINCT " +
  "  CENMAN_REPUESTO.COD_RPTO , " +
  "  CENMAN_REPUESTO.DES_RPTO , " +
  "  CENMAN_REPUESTO.DES_RPTO_ALT" +", "+
  "  CENMAN_INV_INTERCAMB_RPTO.OPTIMIST_LOCK , " +
  "  CENMAN_REPUESTO.ID_RPTO , " +
  "  CENBDE_V_INVENTARIO.COD_UBICACION_ESPECIAL " +
  "  FROM " +
  "  CENMAN_REPUESTO , CENMAN_INV_INTERCAMB_RPTO , CENBDE_V_INVENTARIO " +
  "  WHERE " +
  "  CENMAN_INV_INTERCAMB_RPTO.ID_SECUENCIAL_INVENTARIO ( + ) = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO AND " +
  "  CENMAN_REPUESTO.ID_RPTO ( + ) = CENMAN_INV_INTERCAMB_RPTO.ID_RPTO AND " +
  "  CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
// Zero means no row limit. This query takes one parameter, the inventory id. The Oracle (+) outer
// joins keep the inventory row even when no spare part is linked to it, leaving the part columns
// null.
psAssociated.setMaxRows(0);

  // prepared statement for psQuartersList ( --> CENMAN_INV_QUARTERS_SPARE_PART_LIST_QUERY <-- )
psQuartersList = conndbcenman.prepareStatement("SELECT DISTINCT " +
  "  CENMAN_INV_DESPIECES.ID_DESPIECE , " +
  "  CENMAN_INV_DESPIECES.OPTIMIST_LOCK , " +
  "  TO_CHAR ( CENMAN_REPUESTO.ID_RPTO ) AS ID_RPTO , " +
  "  CENMAN_REPUESTO.COD_RPTO , " +
   "  DECODE ( CENMAN_REPUESTO.ID_RPTO , NULL , CENMAN_INV_DESPIECES.DES_DESPIECE , CENMAN_REPUESTO.DES_RPTO ) AS DESCRIPCION , " +
   "  CENMAN_REPUESTO.DES_RPTO_ALT, " +
   "  CENMAN_RPTO_NODO.INSTALADO_PLANTA , " +
  "  NVL ( CENMAN_INV_DESPIECES.CANTIDAD , 0 ) AS CANTIDAD , " +
  "  CENMAN_RPTO_ALMACEN.STOCK , " +
  "  CENMAN_RPTO_ALMACEN.STOCK_SEG , " +
  "  CENMAN_RPTO_ALMACEN.IMP_UNITARIO , " +
 " " +
  "  ( SELECT SUM ( NVL(CENMAN_RPTO_ALMACEN.STOCK,0) ) FROM CENMAN_RPTO_ALMACEN WHERE ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) AS STOCK_TOTAL , " +
  "  CENMAN_RPTO_NODO.ID_NODO, " +
  "  flg_manual, " +
  "  CENMAN_RPTO_NODO.COD_FABRICANTE, "+
  "  (SELECT DESCRIPCION FROM CENBDT_V_FABRICANTE WHERE CODIGO = CENMAN_RPTO_NODO.COD_FABRICANTE)AS DES_FABRICANTE, " +
  "   CENMAN_RPTO_NODO.REF_FABRICANTE, "+
  "   CENMAN_RPTO_NODO.PLANO_REP, "+
  "   CENMAN_RPTO_NODO.PLANO_AF, "+
  "   CENMAN_RPTO_NODO.OBSERVACIONES "+

"  FROM CENMAN_INV_DESPIECES , CENMAN_REPUESTO , CENMAN_RPTO_NODO , CENMAN_ALMACEN_NODO , CENMAN_RPTO_ALMACEN " +
"  WHERE " +
"  CENMAN_INV_DESPIECES.ID_SECUENCIAL_INVENTARIO = ? AND " +
"  CENMAN_REPUESTO.ID_RPTO = CENMAN_INV_DESPIECES.ID_RPTO AND " +
"  CENMAN_RPTO_NODO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO AND " +
"  CENMAN_RPTO_NODO.ID_NODO IN ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS " +
"   FROM CENBDE_V_ELEMENTOS " +
"   START WITH ID_SECUENCIAL_ELEMENTOS = CENMAN_ALMACEN_NODO.ID_NODO " +
"  CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) AND " +
"  CENMAN_RPTO_ALMACEN.ID_RPTO = CENMAN_REPUESTO.ID_RPTO " +
"  AND CENMAN_RPTO_ALMACEN.COD_ALMACEN = CENMAN_ALMACEN_NODO.COD_ALMACEN " +
"  AND ( CENMAN_RPTO_ALMACEN.COD_ALMACEN = ? ) " +
"  UNION " +
"  SELECT DISTINCT " +
"  CENMAN_INV_DESPIECES.ID_DESPIECE , " +
"  CENMAN_INV_DESPIECES.OPTIMIST_LOCK , " +
"  NULL AS ID_RPTO , " +
 "  NULL AS COD_RPTO , " +
 "  CENMAN_INV_DESPIECES.DES_DESPIECE AS DESCRIPCION , " +
 "  CENMAN_INV_DESPIECES.des_despiece AS DES_RPTO_ALT, "+
 "  0 AS INSTALADO_PLANTA , " +
 "  CENMAN_INV_DESPIECES.CANTIDAD AS CANTIDAD , " +
 "  0 AS STOCK , 0 AS STOCK_SEG , 0 AS IMP_UNITARIO , 0 AS STOCK_TOTAL , -1 AS ID_NODO, "+
 "  flg_manual, "+
 " "+
 "  cenman_inv_despieces.cod_FABRICANTE, "+
 "   (SELECT DESCRIPCION FROM CENBDT_V_FABRICANTE WHERE CODIGO = cenman_inv_despieces.COD_FABRICANTE)AS DES_FABRICANTE, "+
 "   cenman_inv_despieces.REF_FABRICANTE, "+
 "   cenman_inv_despieces.PLANO_RPTO, "+
 "   cenman_inv_despieces.POSICION, "+
 "   cenman_inv_despieces.OBSERVACIONES "+

"  FROM CENMAN_INV_DESPIECES " +
"  WHERE " +
"  CENMAN_INV_DESPIECES.ID_SECUENCIAL_INVENTARIO = ? AND " +
"  CENMAN_INV_DESPIECES.ID_RPTO IS NULL " +
"  UNION " +
"  SELECT DISTINCT " +
"  CENMAN_INV_DESPIECES.ID_DESPIECE , " +
"  CENMAN_INV_DESPIECES.OPTIMIST_LOCK , " +
"  TO_CHAR ( CENMAN_INV_DESPIECES.ID_RPTO ) AS ID_RPTO , " +
"  CENMAN_REPUESTO.COD_RPTO AS COD_RPTO , " +
"  CENMAN_INV_DESPIECES.DES_DESPIECE AS DESCRIPCION , " +
"  CENMAN_REPUESTO.DES_RPTO_ALT, "+
 "  0 AS INSTALADO_PLANTA , " +
 "  CENMAN_INV_DESPIECES.CANTIDAD AS CANTIDAD , " +
 "  0 AS STOCK , 0 AS STOCK_SEG , 0 AS IMP_UNITARIO , " +
  "  ( SELECT SUM ( NVL(CENMAN_RPTO_ALMACEN.STOCK,0) ) FROM CENMAN_RPTO_ALMACEN WHERE ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) AS STOCK_TOTAL , " +
  "  -1 AS ID_NODO, "+
  "  flg_manual, "+
  "  CENMAN_RPTO_NODO.COD_FABRICANTE, "+
  "  (SELECT DESCRIPCION FROM CENBDT_V_FABRICANTE WHERE CODIGO = CENMAN_RPTO_NODO.COD_FABRICANTE)AS DES_FABRICANTE, "+
  "  CENMAN_RPTO_NODO.REF_FABRICANTE, "+
  "  CENMAN_RPTO_NODO.PLANO_REP, "+
  "  CENMAN_RPTO_NODO.PLANO_AF, "+
  "  CENMAN_RPTO_NODO.OBSERVACIONES "+


"  FROM CENMAN_INV_DESPIECES , CENMAN_REPUESTO , CENMAN_RPTO_NODO , CENMAN_ALMACEN_NODO , CENMAN_RPTO_ALMACEN " +
"  WHERE " +
"  CENMAN_INV_DESPIECES.ID_SECUENCIAL_INVENTARIO = ? AND " +
"  CENMAN_REPUESTO.ID_RPTO = CENMAN_INV_DESPIECES.ID_RPTO AND " +
"  CENMAN_RPTO_NODO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO AND " +
"  CENMAN_RPTO_ALMACEN.ID_RPTO ( + ) = CENMAN_REPUESTO.ID_RPTO " +
"  AND CENMAN_RPTO_ALMACEN.COD_ALMACEN = CENMAN_ALMACEN_NODO.COD_ALMACEN ( + ) " +
"  AND ( CENMAN_RPTO_ALMACEN.COD_ALMACEN IS NULL OR CENMAN_RPTO_ALMACEN.COD_ALMACEN <> ? ) " +
"  AND ( NOT EXISTS ( SELECT ID_RPTO FROM CENMAN_RPTO_ALMACEN WHERE ID_RPTO = CENMAN_REPUESTO.ID_RPTO and COD_ALMACEN = ? ) ) " +
"  UNION " +
"  SELECT  "+
"  CENMAN_INV_DESPIECES.ID_DESPIECE , "+
"  CENMAN_INV_DESPIECES.OPTIMIST_LOCK , "+
"  TO_CHAR ( CENMAN_REPUESTO.ID_RPTO ) AS ID_RPTO , "+
"  CENMAN_REPUESTO.COD_RPTO , "+
"  DECODE ( CENMAN_REPUESTO.ID_RPTO , NULL , CENMAN_INV_DESPIECES.DES_DESPIECE , CENMAN_REPUESTO.DES_RPTO ) AS DESCRIPCION , "+
"  CENMAN_REPUESTO.DES_RPTO_ALT, "+
"  CENMAN_RPTO_NODO.INSTALADO_PLANTA , "+
"  NVL ( CENMAN_INV_DESPIECES.CANTIDAD , 0 ) AS CANTIDAD , "+
"  CENMAN_RPTO_ALMACEN.STOCK , "+
"  CENMAN_RPTO_ALMACEN.STOCK_SEG , "+
"  CENMAN_RPTO_ALMACEN.IMP_UNITARIO , "+

"   ( SELECT SUM ( NVL(CENMAN_RPTO_ALMACEN.STOCK,0) ) FROM CENMAN_RPTO_ALMACEN WHERE ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) AS STOCK_TOTAL , "+
"  CENMAN_RPTO_NODO.ID_NODO, "+
"  flg_manual, "+
"  CENMAN_RPTO_NODO.COD_FABRICANTE, "+
"  (SELECT DESCRIPCION FROM CENBDT_V_FABRICANTE WHERE CODIGO = CENMAN_RPTO_NODO.COD_FABRICANTE)AS DES_FABRICANTE, "+
"   CENMAN_RPTO_NODO.REF_FABRICANTE, "+
"   CENMAN_RPTO_NODO.PLANO_REP, "+
"   CENMAN_RPTO_NODO.PLANO_AF, "+
"   CENMAN_RPTO_NODO.OBSERVACIONES "+

"  FROM CENMAN_RPTO_NODO, CENMAN_INV_ELEMENTOS, CENMAN_INV_DESPIECES, CENMAN_REPUESTO, CENMAN_RPTO_ALMACEN "+
"  WHERE "+
"   CENMAN_RPTO_ALMACEN.COD_ALMACEN = ? AND "+
"   CENMAN_RPTO_ALMACEN.ID_RPTO = CENMAN_RPTO_NODO.ID_RPTO AND "+
"   CENMAN_RPTO_NODO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO AND "+
"   CENMAN_RPTO_NODO.ID_NODO = CENMAN_INV_ELEMENTOS.ID_PLANTA AND "+
"   CENMAN_INV_DESPIECES.ID_RPTO = CENMAN_RPTO_NODO.ID_RPTO AND "+
"   CENMAN_INV_DESPIECES.ID_SECUENCIAL_INVENTARIO = ? AND "+
"   CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN(SELECT ID_SECUENCIAL_ELEMENTOS FROM "+
"   CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_INVENTARIO = CENMAN_INV_DESPIECES.ID_SECUENCIAL_INVENTARIO) "+

"  ORDER BY COD_RPTO , DESCRIPCION", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
// The statement is a UNION of four branches. Branch one takes parts stocked in the given warehouse
// whose node lies in the element tree under the warehouse's node (CONNECT BY). Branch two takes
// breakdown rows with no part, with zero stock and ID_NODO -1. Branch three takes parts with no
// stock row in that warehouse. Branch four takes warehouse parts whose node is the plant of an
// inventory element. All branches must keep the same 20 columns in order. Column names come from
// branch one, so branch two's PLANO_RPTO and POSICION appear as PLANO_REP and PLANO_AF.
psQuartersList.setMaxRows(0);

  // prepared statement for psMantData ( --> CENMAN_INV_SPARE_PART_MANT_DATA_QUERY <-- )
psMantData = conndbcenman.prepareStatement("SELECT " +
"  DESGLOSE_PIEZAS , " +
"  OPTIMIST_LOCK AS OPTIMIST_LOCK_MAN " +
"  FROM CENMAN_INV_MANTENIMIENTO WHERE ID_SECUENCIAL_INVENTARIO = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
// This statement takes one parameter, the inventory id. OPTIMIST_LOCK is aliased to
// OPTIMIST_LOCK_MAN, so it does not share a name with the lock columns of the other result sets.
psMantData.setMaxRows(0);

}

/***************************************************************************
Method openConnections
Abre las conexiones de la BD.
****************************************************************************/
private boolean openConnections() {
  boolean bOk = true;
  strError = new String();

  // With an external connection nothing is fetched, and a connection already held is reused. Only
  // a null reference leads to a pool request.
  if (!bSetConnection) {
    try {
      if(conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman","CENMAN_INV_SpareGroupsDataQuery");
    }
    catch(Exception excp) {
      strError = strError + "Msg=" + excp.getMessage() +"\r\n";
      bOk = false;
    }
  }
  return bOk;
}

/***************************************************************************
Method closeConnections
Cierra las conexiones de la BD.
****************************************************************************/
private boolean closeConnections() {
  boolean bOk = true;
  strError = new String();

  // An external connection is never freed here. A pooled one is returned, and the reference is
  // cleared even if freeConnection throws, so the next openConnections fetches a fresh one.
  if (!bSetConnection) {
    try {
      if ( conndbcenman != null )
        refPool.freeConnection("dbcenman", "CENMAN_INV_SpareGroupsDataQuery", conndbcenman);
    }
    catch(Exception excp) {
      strError = strError + "Msg=" + excp.getMessage() +"\r\n";
      bOk = false;
    }
    conndbcenman = null;
  }
  return bOk;
}

/***************************************************************************
Method executeQuerys
Ejecuta todas las querys.
****************************************************************************/
private boolean executeQuerys() throws GcqsQuerySystemException {
  // Results are collected locally and only replace vResultSet after all three queries have run. A
  // failure partway through leaves the previous results in place.
  Vector vResultSetAux = new Vector(3);
  try {
    Vector vQueryArgument = null;
    Vector vResultSetQuery = null;

  // execute for psAssociated ( --> CENMAN_INV_SPARE_PART_ASSOCIATED_QUERY <-- )
  vQueryArgument = (Vector)vArguments.get(0);
  // Each block is checked against its statement's parameter count; a mismatch raises code 1.
  if ( vQueryArgument.size() != 1) {
    throw new GcqsQuerySystemException(1, "Invalid number of arguments");
  }

  // Arguments arrive as Strings and are parsed as Double, then truncated to long: "1234" gives
  // 1234, and "12.9" gives 12. A non-numeric string, a null or a value that is not a String falls
  // to the generic catch as code -2.
  psAssociated.setLong(1, ( new Double( (String)vQueryArgument.get(0) ) ).longValue() );

  vResultSetQuery = new Vector(2);
  vResultSetQuery.add(0, "CENMAN_INV_SPARE_PART_ASSOCIATED_QUERY");
  vResultSetQuery.add(1, psAssociated.executeQuery());
  vResultSetAux.add(0, vResultSetQuery);

  // execute for psQuartersList ( --> CENMAN_INV_QUARTERS_SPARE_PART_LIST_QUERY <-- )
  vQueryArgument = (Vector)vArguments.get(1);
  if ( vQueryArgument.size() != 3) {
    throw new GcqsQuerySystemException(1, "Invalid number of arguments");
  }

  // The eight placeholders follow the UNION order. Placeholders 1 and 8 (the inventory id in
  // branches one and four) take element 2. Placeholders 3 and 4 (branches two and three) take
  // element 0. Placeholders 2, 5, 6 and 7 (the warehouse code) take element 1.
  psQuartersList.setLong(1, ( new Double( (String)vQueryArgument.get(2) ) ).longValue() );
  psQuartersList.setString(2, (String)vQueryArgument.get(1));
  psQuartersList.setLong(3, ( new Double( (String)vQueryArgument.get(0) ) ).longValue() );
  psQuartersList.setLong(4, ( new Double( (String)vQueryArgument.get(0) ) ).longValue() );
  psQuartersList.setString(5, (String)vQueryArgument.get(1));
  psQuartersList.setString(6, (String)vQueryArgument.get(1));
  psQuartersList.setString(7, (String)vQueryArgument.get(1));
  psQuartersList.setLong(8, ( new Double( (String)vQueryArgument.get(2) ) ).longValue() );

  vResultSetQuery = new Vector(2);
  vResultSetQuery.add(0, "CENMAN_INV_QUARTERS_SPARE_PART_LIST_QUERY");
  vResultSetQuery.add(1, psQuartersList.executeQuery());
  vResultSetAux.add(1, vResultSetQuery);

  // execute for psMantData ( --> CENMAN_INV_SPARE_PART_MANT_DATA_QUERY <-- )
  vQueryArgument = (Vector)vArguments.get(2);
  if ( vQueryArgument.size() != 1) {
    throw new GcqsQuerySystemException(1, "Invalid number of arguments");
  }
  // Same parse-and-truncate rule as the first query, with the single inventory id.
  psMantData.setLong(1, ( new Double( (String)vQueryArgument.get(0) ) ).longValue() );

  vResultSetQuery = new Vector(2);
  vResultSetQuery.add(0, "CENMAN_INV_SPARE_PART_MANT_DATA_QUERY");
  vResultSetQuery.add(1, psMantData.executeQuery());
  vResultSetAux.add(2, vResultSetQuery);

    /* Sustituye los resultsets de la colección */
    vResultSet = vResultSetAux;
    return true;
  }
  catch(SQLException sqlex) {
    // Catch order sets the error codes: -1 for database errors, an unchanged rethrow for
    // argument-count errors (code 1), and -2 for parsing or cast failures.
    throw new GcqsQuerySystemException(-1, sqlex.toString());
  }
  catch(GcqsQuerySystemException gcqsqsex) {
    throw gcqsqsex;
  }
  catch(Exception ex) {
    throw new GcqsQuerySystemException(-2, ex.toString());
  }
}
}
