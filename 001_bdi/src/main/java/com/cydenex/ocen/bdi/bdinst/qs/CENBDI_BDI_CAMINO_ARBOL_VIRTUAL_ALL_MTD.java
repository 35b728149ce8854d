/*
 * Runs one Oracle hierarchical query that walks a virtual tree downward from a given element and
 * returns each reached node, joined with its element, parent, company, inventory and type data. A
 * caller passes arguments through init or execute(String, Vector, ...). execute then builds the
 * SQL in prepare, runs it in executeQuerys, and exposes the ResultSet through getResults or
 * getResultSet. The connection comes from the "dbcenbdi" pool unless the caller supplies one with
 * setConnection. In that case this class never frees it. The statement and any pooled connection
 * stay held until closeStatements is called.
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

public class CENBDI_BDI_CAMINO_ARBOL_VIRTUAL_ALL_MTD implements IExecutorMethod {
   /**
    * Collects error messages from opening, freeing or closing, which become the text of the
    * SQLException thrown afterwards; each open or close call resets it to empty.
    */
   private String     strError        	  	= null;
   private String strMethodName     = null;
   private Vector   vArguments           = null;
   /**
    * Holds one block per query, as [query name, ResultSet]; it stays null until a query has run.
    */
   private Vector   vResultSet           = null;
   /**
    * Once true, openConnections and closeConnections leave the connection alone, so the caller who
    * supplied it owns it.
    */
   private boolean bSetConnection      = false;
   private PreparedStatement    ps                          = null;
   private Pool              refPool                = Pool.getInstance();
   private Connection  conndbcenbdi        = null;
 
   /**
    * Only records the method name and arguments; nothing is validated or opened until execute
    * runs, and the user, profile and locale values are ignored.
    */
   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
     strMethodName               = strMethod;
     vArguments                     = vArgumentValues;
   }

   public void setConnection(Connection conn) {
     if (conn != null) {
       // Releases any pooled connection first so it is not held forever; if an external connection
       // was already set, that call does nothing and the old one is simply replaced.
       closeConnections();
       conndbcenbdi = conn;
       bSetConnection = true;
     }
   }

   public Vector getMaxNumberOfRecords() {
     // One entry per query, and 0 matches the setMaxRows(0) in prepare, which JDBC treats as no
     // row limit.
     Vector vMaxNumberOfRecords = new Vector(1);
     vMaxNumberOfRecords.add(0, new Integer(0));
     return vMaxNumberOfRecords;
   }

   /**
    * Requires a prior successful execute, since vResultSet is read without a null check; any other
    * name is rejected with code 13.
    */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
     if (strQueryName.equals("CENBDI_BDI_CAMINO_ARBOL_VIRTUAL_ALL")) {
       return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
     }
     else
       throw new NameNotFoundException((long) 13, strQueryName);
   }

   public boolean execute() throws GcqsQuerySystemException {
           // A forward-only cursor is the default browse mode.
           return execute(ResultSet.TYPE_FORWARD_ONLY);
   }

   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
     try {
       prepare(nBrowseMode);
       return executeQuerys();
     }
     catch (GcqsQuerySystemException ex) {
       throw ex;
     }
     catch (SQLException ex) {
       throw new GcqsQuerySystemException(-1L, ex.toString());
     }
   }

   public boolean execute(String strMethod, Vector vArgumentsParam)
     throws GcqsQuerySystemException {
     return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
   }

   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
     throws GcqsQuerySystemException {
     try {
       // The previous statement is closed and any pooled connection released before the new
       // arguments replace the old ones; prepare then borrows a fresh pooled connection.
       closeStatements();
       strMethodName    = strMethod;
       vArguments          = vArgumentsParam;
       prepare(nBrowseMode);
       return executeQuerys();
     }
     catch (GcqsQuerySystemException ex) {
       throw ex;
     }
     catch (SQLException ex) {
       throw new GcqsQuerySystemException(-1L, ex.toString());
     }
   }

   public Vector getResults() {
     return vResultSet;
   }

   public void closeStatements() throws SQLException {
     // A failure to close the statement does not stop the connection from being released, and ps
     // is cleared either way; a single SQLException is thrown afterwards if either step failed.
     SQLException     sqlex        = null;
     strError = new String();
     boolean bError = false;
     try {
       if (ps != null)
         ps.close();
     }
     catch (SQLException ex) {
       sqlex = ex;
       strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                          sqlex.getErrorCode() + ", State=" +
                          sqlex.getSQLState() + "\r\n";
       bError = true;
     }

     ps    = null;

     if (bError || !closeConnections())
       throw new SQLException(strError);
   }

   private  void prepare(int nBrowseMode)
     throws SQLException, GcqsQuerySystemException {

     // Expects exactly one argument block because this method runs a single query.
     if (vArguments.size() != 1)
       throw new GcqsQuerySystemException((long) 6, "Arguments blocks and number queries do not match");

     if (!openConnections())
       throw new SQLException(strError);

     // The block holds, in order, the tree id, the starting tree element, the company id, a
     // String[] of state combinations and the trailing ORDER BY value, filling the six
     // placeholders in that order, with the tree id used twice.
     Vector vQueryArgument = (Vector) vArguments.get(0);
     if (vQueryArgument.size() != 5)
       throw new GcqsQuerySystemException((long) 1, "Invalid number of arguments");

     {
       // Tells the ClassCastException handler which kind of value the failing cast expected, so
       // the caller gets code 11 for the array slot and 12 otherwise.
       boolean bArrayExpected = false;
       try {
         PatternTemplateSQL ptSQL  = new PatternTemplateSQL("SELECT ID_ELEM_ARBOL,    ID_ELEM_ARBOL_PADRE,    F_EMPRESA,    ID_FUNCTIONAL,    ID_SECUENCIAL_ELEM_PADRE AS ID_FUNCTIONAL_PARENT,    ID_INVENTORY,    CODE_FUNCTIONAL,    CODE_PARENT,    COD_INVENTORY,    NAME_FUNCTIONAL,    NAME_INVENTORY,    CODE_TYPE,    NAME_TYPE,    ID_COMPANY,    CLASS_ELEMENT,    ITEM_F,    ITEM,    OPTIMIST_FUNTIONAL,    OPTIMIST_INVENTORY,    STATE_ACTIVE_INVENTORY,    STATE_RAISED_INVENTORY,    STATE_DELETE_INVENTORY,    STATE_ACTIVE_FUNTIONAL,    STATE_AVAILABLE_FUNTIONAL,    STATE_DELETE_FUNTIONAL,    ICON,    ORDEN,    ORDENADO   FROM (   SELECT A.ID_ELEM_ARBOL,    A.ID_ELEM_ARBOL_PADRE,    A.F_EMPRESA,    A.ID_SECUENCIAL_ELEMENTOS AS ID_FUNCTIONAL,    A.ID_SECUENCIAL_ELEM_PADRE,    DECODE ( B.ID_SECUENCIAL_INVENTARIO , -1 , TO_NUMBER ( NULL ) , B.ID_SECUENCIAL_INVENTARIO ) AS ID_INVENTORY,    A.COD_FUNCIONAL AS CODE_FUNCTIONAL,    A.COD_FUNCIONAL_PADRE AS CODE_PARENT,    DECODE ( A.F_EMPRESA , 0 , B.COD_INVENTARIO , NULL ) AS COD_INVENTORY,    A.NOM_FUNCIONAL AS NAME_FUNCTIONAL,    DECODE ( A.F_EMPRESA , 0 , B.NOM_INVENTARIO , NULL ) AS NAME_INVENTORY,    A.COD_TIPO_ELEMENTO AS CODE_TYPE,    B.COD_TIPO_ELEMENTO AS NAME_TYPE,    A.ID_SECUENCIAL_EMPRESA AS ID_COMPANY,    B.COD_CLASE_ELEMENTO AS CLASS_ELEMENT,    A.ITEM_F,    B.ITEM AS ITEM,    A.OPTIMIST_LOCK AS OPTIMIST_FUNTIONAL,    B.OPTIMIST_LOCK AS OPTIMIST_INVENTORY,    B.COD_ESTADO_ACTIVO AS STATE_ACTIVE_INVENTORY,    B.COD_ESTADO_LEVANTADO AS STATE_RAISED_INVENTORY,    B.COD_ESTADO_BORRADO AS STATE_DELETE_INVENTORY,    A.COD_ESTADO_ACTIVO AS STATE_ACTIVE_FUNTIONAL,    A.COD_ESTADO_DISPONIBLE AS STATE_AVAILABLE_FUNTIONAL,    A.COD_ESTADO_BORRADO AS STATE_DELETE_FUNTIONAL,    C.ICONO AS ICON,    A.ORDEN,    A.ORDENADO    FROM ( SELECT V.ID_ELEM_ARBOL,    V.ID_ELEM_ARBOL_PADRE,    V.F_EMPRESA,    DECODE ( V.F_EMPRESA, 0, E.ID_SECUENCIAL_ELEMENTOS, 1, EMP.ID_SECUENCIAL_EMPRESA) AS ID_SECUENCIAL_ELEMENTOS,    V.ID_ELEMENTO_PADRE AS ID_SECUENCIAL_ELEM_PADRE,    DECODE ( V.F_EMPRESA, 0, E.COD_FUNCIONAL, 1, '-1' ) AS COD_FUNCIONAL,    DECODE ( W.F_EMPRESA, 0, TEMP.COD_FUNCIONAL, '-1' ) AS COD_FUNCIONAL_PADRE,    DECODE ( V. F_EMPRESA, 0 , E.NOM_FUNCIONAL , 1 , EMP.NOM_EMPRESA ) AS NOM_FUNCIONAL,    DECODE ( V.F_EMPRESA, 0, E.ID_SECUENCIAL_EMPRESA, 1, EMP.ID_SECUENCIAL_EMPRESA ) AS ID_SECUENCIAL_EMPRESA,    DECODE ( V.F_EMPRESA, 0, E.ITEM_F, 1, 1 ) AS ITEM_F,    DECODE ( V.F_EMPRESA, 0, E.OPTIMIST_LOCK, 1, 1 ) AS OPTIMIST_LOCK,    DECODE ( V.F_EMPRESA, 0, E.COD_ESTADO_ACTIVO, 1, 1 ) AS COD_ESTADO_ACTIVO,    DECODE ( V.F_EMPRESA, 0, E.COD_ESTADO_DISPONIBLE, 1, 0 ) AS COD_ESTADO_DISPONIBLE,    DECODE ( V.F_EMPRESA, 0, E.COD_ESTADO_BORRADO, 1, 0 ) AS COD_ESTADO_BORRADO,    DECODE ( V.F_EMPRESA , 0 , E.ID_SECUENCIAL_INVENTARIO , NULL) as ID_SECUENCIAL_INVENTARIO,    E.COD_TIPO_ELEMENTO,    V.ORDEN,    V.ORDENADO    FROM CENBDE_ELEMENTOS E,    ( SELECT ID_ELEM_ARBOL,    ID_ELEM_ARBOL_PADRE,    F_EMPRESA,    ID_ELEMENTO,    ID_ELEMENTO_PADRE,    OPTIMIST_LOCK,    ID_ARBOL,    ORDEN,    ORDENADO    FROM CENBDT_ARBOL_VIRTUAL_ELEM    WHERE ID_ARBOL = ?    START WITH ID_ARBOL = ? and ID_ELEM_ARBOL = ?    CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE    ) V,    CENBDE_ELEMENTOS TEMP,    CENBDE_EMPRESA EMP,    CENBDT_ARBOL_VIRTUAL_ELEM W    WHERE V.ID_ELEMENTO = E.ID_SECUENCIAL_ELEMENTOS(+) AND    V.ID_ELEMENTO_PADRE = TEMP.ID_SECUENCIAL_ELEMENTOS(+) AND    V.ID_ELEM_ARBOL_PADRE = W.ID_ELEM_ARBOL(+) AND    EMP.ID_SECUENCIAL_EMPRESA = ?    ) A,    CENBDE_INVENTARIO B,    CENBDE_TIPO_ELEMENTO C    WHERE A.ID_SECUENCIAL_INVENTARIO = B.ID_SECUENCIAL_INVENTARIO(+)    AND A.COD_TIPO_ELEMENTO = C.COD_TIPO_ELEMENTO   AND A.COD_ESTADO_BORRADO||A.COD_ESTADO_DISPONIBLE||A.COD_ESTADO_ACTIVO IN (? )    )   ORDER BY ID_COMPANY , ID_ELEM_ARBOL_PADRE, ORDEN, ?");

           // the tree id fills both the WHERE and the START WITH placeholders
           ptSQL.setArgument(0, (String) vQueryArgument.get(0), 1);
           bArrayExpected = false;
           ptSQL.setArgument(1, (String) vQueryArgument.get(0), 1);
           bArrayExpected = false;
           ptSQL.setArgument(2, (String) vQueryArgument.get(1), 0);
           bArrayExpected = false;
           ptSQL.setArgument(3, (String) vQueryArgument.get(2), 1);
         bArrayExpected = true;
           // The IN list needs at least one value. Each value is compared with the concatenation
           // COD_ESTADO_BORRADO||COD_ESTADO_DISPONIBLE||COD_ESTADO_ACTIVO. For example, a company
           // row (F_EMPRESA = 1) decodes those to 0, 0 and 1, so it matches only if "001" is in
           // the array.
           if (((String[]) vQueryArgument.get(3)).length == 0)
             throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
           ptSQL.setArgumentArray(4, (String[]) vQueryArgument.get(3), 0);
         // Reset before the last argument so that a wrong type in the final slot reports a
         // primitive value.
         bArrayExpected = false;         
           ptSQL.setArgument(5, (String) vQueryArgument.get(4), 1);

           try {
             // nBrowseMode becomes the result set type, for example ResultSet.TYPE_FORWARD_ONLY
             // from the no-argument execute.
             ps = conndbcenbdi.prepareStatement(ptSQL.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
             // SET MAX ROW = 0
             ps.setMaxRows(0);
           }
           catch (NotEnoughArgumentsException neaex) {
             // Rewrapped as SQLException so execute converts it to a GcqsQuerySystemException with
             // code -1.
             throw new SQLException(neaex.toString());
           }
           return;
       }
       catch (ClassCastException ex) {
         throw new GcqsQuerySystemException((bArrayExpected ? (long) 11 : (long) 12), (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
       }
     }
   }

   private boolean openConnections() {
     boolean bOk = true;
     strError = new String();
     // A caller-supplied connection is used as is, and an already borrowed pooled connection is
     // reused rather than borrowed again.
     if (!bSetConnection) {
       try {
         if (conndbcenbdi == null)
           conndbcenbdi = refPool.getConnection(
                          "dbcenbdi",
                          "CENBDI_BDI_CAMINO_ARBOL_VIRTUAL_ALL_MTD");
       }
       catch (Exception excp) {
         // Failure is reported through the return value and strError, and prepare turns it into an
         // SQLException.
         strError += "Msg=" + excp.getMessage() + "\r\n";
         bOk = false;
       }
     }
     return bOk;
   }

   private boolean closeConnections() {
     boolean bOk = true;
     strError = new String();
     if (!bSetConnection) {
       try {
         if (conndbcenbdi != null)
           refPool.freeConnection("dbcenbdi", "CENBDI_BDI_CAMINO_ARBOL_VIRTUAL_ALL_MTD",
                                  conndbcenbdi);
       }
       catch (Exception excp) {
         strError += "Msg=" + excp.getMessage() + "\r\n";
         bOk = false;
       }
       // Cleared even when freeing fails, so the next openConnections borrows a new connection.
       conndbcenbdi = null;
     }
     return bOk;
   }

   private boolean executeQuerys() throws GcqsQuerySystemException {
     try {
       // The result is built in a local first, so vResultSet is replaced only after executeQuery
       // succeeds and a failed run leaves the earlier results in place.
       Vector vResultSetAux = new Vector(1);
       Vector vResultSetQuery = new Vector(2);
       vResultSetQuery.add(0, "CENBDI_BDI_CAMINO_ARBOL_VIRTUAL_ALL");
       vResultSetQuery.add(1, ps.executeQuery());

       vResultSetAux.add(0, vResultSetQuery);
       vResultSet = vResultSetAux;

       return true;
     }
     catch (SQLException sqlex) {
       // Database errors map to code -1 and any other exception to -2.
       throw new GcqsQuerySystemException(-1L, sqlex.toString());
     }
     catch (Exception ex) {
       throw new GcqsQuerySystemException(-2L, ex.toString());
     }
   }
}
