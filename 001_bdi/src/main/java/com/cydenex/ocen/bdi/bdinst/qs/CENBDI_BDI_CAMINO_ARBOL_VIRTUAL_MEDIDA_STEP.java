/*
 * Runs one fixed SQL query for a tree node, selected by tree, node and company, and returns its
 * result set in the executor-method form used by the query system. The query returns the node, its
 * direct children and the measures located on those elements or their inventories. Callers either
 * call init and then execute(), or call execute with a method name and arguments. prepare checks
 * the four argument values, binds them into the template and prepares the statement on the
 * connection. executeQuerys then runs the statement and stores the result, which getResultSet and
 * getResults hand out until the statement is closed.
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

public class CENBDI_BDI_CAMINO_ARBOL_VIRTUAL_MEDIDA_STEP implements IExecutorMethod {
  /**
   * Holds error text from the last open, close or statement-close step; each of these steps resets
   * it before use.
   */
  private String strError=null;
  private String strMethodName=null;
  private Vector vArguments=null;
  private Vector vResultSet=null;
  /**
   * True once a caller has supplied the connection, so openConnections and closeConnections leave
   * it alone and never borrow from or return to the pool.
   */
  private boolean bSetConnection=false;
  private PreparedStatement statement=null;

  private Pool refPool=Pool.getInstance();
  private Connection conndbcenbdi=null;

  public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,
                   String strLanguage,String strCountry) {
    strMethodName=strMethod;
    vArguments=vArgumentValues;
  }

  /**
   * A null connection is ignored. Otherwise any pool connection this object holds is released
   * first, so it is not lost when the field is overwritten.
   */
  public void setConnection(Connection conn) {
    if (conn!=null) {
      closeConnections();
      conndbcenbdi=conn;
      bSetConnection=true;
    }
  }

  /**
   * Returns a single zero, which matches the setMaxRows(0) call in prepare where zero means no row
   * limit under JDBC.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords=new Vector(1);
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Needs a successful execute first, since vResultSet is null until then. Any name other than
   * this query's own name raises code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENBDI_BDI_CAMINO_ARBOL_VIRTUAL_MEDIDA_STEP"))
      return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
    throw new NameNotFoundException(13L,strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(1003);
  }

  /**
   * Uses the method name and arguments stored by init; calling it before init fails because
   * vArguments is still null.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }

  public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod,vArgumentsParam,1003);
  }

  public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closing first releases the previous statement and its result set, since JDBC closes a
      // statement's result set with it. It also returns a pooled connection, which prepare then
      // borrows again.
      closeStatements();
      strMethodName=strMethod;
      vArguments=vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }

  public Vector getResults() {
    return vResultSet;
  }

  /**
   * Because of short-circuit evaluation, closeConnections runs only when the statement closed
   * without error. The statement reference is cleared either way.
   */
  public void closeStatements() throws SQLException {
    strError=new String();
    boolean bError=false;
    try {
      if (statement!=null) {
        statement.close();
      }
    } catch (SQLException sqlex) {
      strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+
                    ", State="+sqlex.getSQLState()+"\r\n";
      bError=true;
    }
    statement=null;
    if (bError || !closeConnections())
      throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
    // Exactly one argument block is expected because this executor runs exactly one query.
    if (vArguments.size()!=1)
      throw new GcqsQuerySystemException(6L,
                                         "Arguments blocks and number queries do not match");
    if (!openConnections())
      throw new SQLException(strError);

    Vector vQueryArgument=(Vector)vArguments.get(0);
    // The block holds four values: tree id, tree node id and company id as Strings, then a String
    // array of state codes for the IN lists.
    if (vQueryArgument.size()!=4)
      throw new GcqsQuerySystemException(1L,
                                         "Invalid number of arguments");

    // Records whether the cast under way is to an array, so a ClassCastException can report code
    // 11 for a missing array or code 12 for a missing single value. For example, a plain String at
    // position 3 fails the cast at the length check while the flag is true, giving code 11.
    boolean bArrayExpected=false;
    try {
      // The first UNION branch returns measures whose location is the node's element (location
      // type 1) or its inventory (type 2). Each measure gets the id COD_MEDIDA with ".0" appended,
      // the node as its parent and TIPO 1. The second branch returns the node and its direct
      // children with zero measure columns and TIPO 0. Ordering by parent and then TIPO DESC lists
      // measure rows before element rows under the same parent. The IN lists compare three
      // concatenated state flags; a company row decodes to 0, 0, 1, giving "001", so it is kept
      // only when "001" is in the array.
      PatternTemplateSQL template=new PatternTemplateSQL("SELECT    BM.COD_MEDIDA    || '.0' AS ID_ELEM_ARBOL,    TABLA.ID_ELEM_ARBOL AS ID_ELEM_ARBOL_PADRE,    BM.COD_MEDIDA AS ID_ELEMENTO,    TABLA.ID_ELEMENTO_PADRE,    BM.DES_MEDIDA AS DES_FUNCIONAL,    TABLA.COD_FUNCIONAL AS COD_FUNCIONAL,    '' AS NIVEL,    TABLA.ORDEN,    TABLA.ORDENADO,    BM.COD_PERIODO AS PERIODICIDAD,    BM.COD_TIPO_MEDIDA AS TIPO_MEDIDA,    (    SELECT    COD_TIPO_PARAM    FROM    CENBDM_MEDIDAS_PARAM P    WHERE    P.COD_PARAM = BM.COD_PARAM    ) AS TIPO_PARAMETRO,    BM.COD_PARAM AS PARAMETRO,    1 AS TIPO,    BU.COD_TIPO_UBICACION AS TIPO_UBICACION   FROM    CENBDM_MEDIDAS BM,    CENBDM_UBICACION BU,    (    SELECT    A.ID_ELEM_ARBOL,    A.ID_ELEM_ARBOL_PADRE,    A.ID_SECUENCIAL_ELEMENTOS AS ID_ELEMENTO,    A.ID_SECUENCIAL_INVENTARIO AS ID_INVENTARIO,    A.ID_SECUENCIAL_ELEM_PADRE AS ID_ELEMENTO_PADRE,    A.NOM_FUNCIONAL AS DES_FUNCIONAL,    A.COD_FUNCIONAL,    A.ORDEN,    A.ORDENADO    FROM    (    SELECT    V.ID_ELEM_ARBOL,    V.ID_ELEM_ARBOL_PADRE,    DECODE (V.F_EMPRESA, 0, E.ID_SECUENCIAL_ELEMENTOS, 1,    EMP.ID_SECUENCIAL_EMPRESA) AS ID_SECUENCIAL_ELEMENTOS,    V.ID_ELEMENTO_PADRE AS ID_SECUENCIAL_ELEM_PADRE,    DECODE (V.F_EMPRESA, 0, E.COD_FUNCIONAL, 1, '-1') AS COD_FUNCIONAL,    DECODE (V.F_EMPRESA, 0, E.NOM_FUNCIONAL, 1, EMP.NOM_EMPRESA) AS    NOM_FUNCIONAL,    DECODE (V.F_EMPRESA, 0, E.ITEM_F, 1, 1) AS ITEM_F,    DECODE (V.F_EMPRESA, 0, E.OPTIMIST_LOCK, 1, 1) AS OPTIMIST_LOCK,    DECODE (V.F_EMPRESA, 0, E.COD_ESTADO_ACTIVO, 1, 1) AS    COD_ESTADO_ACTIVO,    DECODE (V.F_EMPRESA, 0, E.COD_ESTADO_DISPONIBLE, 1, 0) AS    COD_ESTADO_DISPONIBLE,    DECODE (V.F_EMPRESA, 0, E.COD_ESTADO_BORRADO, 1, 0) AS    COD_ESTADO_BORRADO,    DECODE (V.F_EMPRESA, 0, E.ID_SECUENCIAL_INVENTARIO, NULL) AS    ID_SECUENCIAL_INVENTARIO,    E.COD_TIPO_ELEMENTO,    V.ORDEN,    V.ORDENADO    FROM    CENBDE_ELEMENTOS E,    (    SELECT     ID_ELEM_ARBOL,     ID_ELEM_ARBOL_PADRE,     F_EMPRESA,     ID_ELEMENTO,     ID_ELEMENTO_PADRE,     ORDEN,     ORDENADO    FROM     CENBDT_ARBOL_VIRTUAL_ELEM    WHERE     ID_ARBOL = ?    AND ID_ELEM_ARBOL = ?    )    V,    CENBDE_ELEMENTOS TEMP,    CENBDE_EMPRESA EMP,    CENBDT_ARBOL_VIRTUAL_ELEM W    WHERE    V.ID_ELEMENTO = E.ID_SECUENCIAL_ELEMENTOS(+)    AND V.ID_ELEMENTO_PADRE = TEMP.ID_SECUENCIAL_ELEMENTOS(+)    AND V.ID_ELEM_ARBOL_PADRE = W.ID_ELEM_ARBOL(+)    AND EMP.ID_SECUENCIAL_EMPRESA = ?    )    A,    CENBDE_INVENTARIO B,    CENBDE_TIPO_ELEMENTO C    WHERE    A.ID_SECUENCIAL_INVENTARIO = B.ID_SECUENCIAL_INVENTARIO(+)    AND A.COD_TIPO_ELEMENTO = C.COD_TIPO_ELEMENTO    AND A.COD_ESTADO_BORRADO    || A.COD_ESTADO_DISPONIBLE    || A.COD_ESTADO_ACTIVO IN (? )    )    TABLA   WHERE    BM.ID_UBICACION = BU.ID_UBICACION   AND BM.COD_TIPO_VALOR =    (    SELECT    CODIGO    FROM    CENBDT_REF_COD_PARAM    WHERE    COD_CLAVE = 10457    )   AND    (    (    BU.cod_tipo_ubicacion =1    AND BU.cod_UBICACION = TABLA.ID_ELEMENTO    )    OR    (    BU.cod_tipo_ubicacion =2    AND BU.cod_UBICACION = TABLA.ID_INVENTARIO    )    )   UNION   SELECT    ID_ELEM_ARBOL,    ID_ELEM_ARBOL_PADRE,    ID_ELEMENTO,    ID_ELEMENTO_PADRE,    DES_FUNCIONAL,    COD_FUNCIONAL,    '' AS NIVEL,    ORDEN,    ORDENADO,    0 AS PERIODICIDAD,    0 AS TIPO_MEDIDA,    0 AS TIPO_PARAMETRO,    0 AS PARAMETRO,    0 AS TIPO,    0 AS TIPO_UBICACION   FROM    (    SELECT    A.ID_ELEM_ARBOL,    A.ID_ELEM_ARBOL_PADRE,    A.ID_SECUENCIAL_ELEMENTOS AS ID_ELEMENTO,    A.ID_SECUENCIAL_ELEM_PADRE AS ID_ELEMENTO_PADRE,    A.NOM_FUNCIONAL AS DES_FUNCIONAL,    A.COD_FUNCIONAL,    A.ORDEN,    A.ORDENADO    FROM    (    SELECT    V.ID_ELEM_ARBOL,    V.ID_ELEM_ARBOL_PADRE,    DECODE (V.F_EMPRESA, 0, E.ID_SECUENCIAL_ELEMENTOS, 1,    EMP.ID_SECUENCIAL_EMPRESA) AS ID_SECUENCIAL_ELEMENTOS,    V.ID_ELEMENTO_PADRE AS ID_SECUENCIAL_ELEM_PADRE,    DECODE (V.F_EMPRESA, 0, E.COD_FUNCIONAL, 1, '-1') AS COD_FUNCIONAL,    DECODE (V.F_EMPRESA, 0, E.NOM_FUNCIONAL, 1, EMP.NOM_EMPRESA) AS    NOM_FUNCIONAL,    DECODE (V.F_EMPRESA, 0, E.ITEM_F, 1, 1) AS ITEM_F,    DECODE (V.F_EMPRESA, 0, E.OPTIMIST_LOCK, 1, 1) AS OPTIMIST_LOCK,    DECODE (V.F_EMPRESA, 0, E.COD_ESTADO_ACTIVO, 1, 1) AS    COD_ESTADO_ACTIVO,    DECODE (V.F_EMPRESA, 0, E.COD_ESTADO_DISPONIBLE, 1, 0) AS    COD_ESTADO_DISPONIBLE,    DECODE (V.F_EMPRESA, 0, E.COD_ESTADO_BORRADO, 1, 0) AS    COD_ESTADO_BORRADO,    DECODE (V.F_EMPRESA, 0, E.ID_SECUENCIAL_INVENTARIO, NULL) AS    ID_SECUENCIAL_INVENTARIO,    E.COD_TIPO_ELEMENTO,    V.ORDEN,    V.ORDENADO    FROM    CENBDE_ELEMENTOS E,    (    SELECT     ID_ELEM_ARBOL,     ID_ELEM_ARBOL_PADRE,     F_EMPRESA,     ID_ELEMENTO,     ID_ELEMENTO_PADRE,     ORDEN,     ORDENADO    FROM     CENBDT_ARBOL_VIRTUAL_ELEM    WHERE     ID_ARBOL = ?    AND     (    ID_ELEM_ARBOL = ?     OR ID_ELEM_ARBOL_PADRE = ?     )    )    V,    CENBDE_ELEMENTOS TEMP,    CENBDE_EMPRESA EMP,    CENBDT_ARBOL_VIRTUAL_ELEM W    WHERE    V.ID_ELEMENTO = E.ID_SECUENCIAL_ELEMENTOS(+)    AND V.ID_ELEMENTO_PADRE = TEMP.ID_SECUENCIAL_ELEMENTOS(+)    AND V.ID_ELEM_ARBOL_PADRE = W.ID_ELEM_ARBOL(+)    AND EMP.ID_SECUENCIAL_EMPRESA = ?    )    A,    CENBDE_INVENTARIO B,    CENBDE_TIPO_ELEMENTO C    WHERE    A.ID_SECUENCIAL_INVENTARIO = B.ID_SECUENCIAL_INVENTARIO(+)    AND A.COD_TIPO_ELEMENTO = C.COD_TIPO_ELEMENTO    AND A.COD_ESTADO_BORRADO    || A.COD_ESTADO_DISPONIBLE    || A.COD_ESTADO_ACTIVO IN (? )    )    TABLA   ORDER BY    ID_ELEM_ARBOL_PADRE,    TIPO DESC");

      bArrayExpected=false;
      // Placeholders 0 to 3 fill the first branch in order: tree id, node id, company id, then the
      // state-code list.
      template.setArgument(0,(String)vQueryArgument.get(0),1);
      bArrayExpected=false;
      template.setArgument(1,(String)vQueryArgument.get(1),0);
      bArrayExpected=false;
      template.setArgument(2,(String)vQueryArgument.get(2),1);
      bArrayExpected=true;
      if (((String [])vQueryArgument.get(3)).length==0)
        throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
      template.setArgumentArray(3,(String [])vQueryArgument.get(3),0);
      bArrayExpected=false;
      // Placeholders 4 to 8 fill the second branch, reusing the same four values with the same
      // flags. Node id is bound twice, at 5 and 6, because that branch matches the node itself or
      // any row whose parent is the node.
      template.setArgument(4,(String)vQueryArgument.get(0),1);
      bArrayExpected=false;
      template.setArgument(5,(String)vQueryArgument.get(1),0);
      bArrayExpected=false;
      template.setArgument(6,(String)vQueryArgument.get(1),0);
      bArrayExpected=false;
      template.setArgument(7,(String)vQueryArgument.get(2),1);
      bArrayExpected=true;
      // The same array feeds the second IN list, so it is checked again before binding.
      if (((String [])vQueryArgument.get(3)).length==0)
        throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
      template.setArgumentArray(8,(String [])vQueryArgument.get(3),0);

      try {
        statement=conndbcenbdi.prepareStatement(template.getCompleteForm());
        // Zero removes any driver row limit, so the whole tree fragment is returned.
        statement.setMaxRows(0);
      } catch (NotEnoughArgumentsException neaex) {
        // Rewrapped as SQLException so that execute reports it with code -1 like other database
        // errors.
        throw new SQLException(neaex.toString());
      }
    } catch (ClassCastException ex) {
      throw new GcqsQuerySystemException(bArrayExpected?11L:
                                                        12L,
                                         (bArrayExpected?"An array value":"A primitive value")+" was expected");
    }
  }

  /**
   * Borrows a pool connection only when none was supplied and none is held yet. On failure it
   * returns false, and prepare throws SQLException carrying the text in strError.
   */
  private boolean openConnections() {
    boolean bOk=true;
    strError=new String();
    if (!bSetConnection) {
      try {
        if (conndbcenbdi==null)
          conndbcenbdi=refPool.getConnection("dbcenbdi","CENBDI_BDI_CAMINO_ARBOL_VIRTUAL_MEDIDA_STEP");
      } catch (Exception excp) {
        strError+="Msg="+excp.getMessage()+"\r\n";
        bOk=false;
      }
    }
    return bOk;
  }

  /**
   * The connection field is cleared even when freeing fails, so a later open borrows a new
   * connection.
   */
  private boolean closeConnections() {
    boolean bOk=true;
    strError=new String();
    if (!bSetConnection) {
      try {
        if (conndbcenbdi!=null)
          refPool.freeConnection("dbcenbdi","CENBDI_BDI_CAMINO_ARBOL_VIRTUAL_MEDIDA_STEP",conndbcenbdi);
      } catch (Exception excp) {
        strError+="Msg="+excp.getMessage()+"\r\n";
        bOk=false;
      }
      conndbcenbdi=null;
    }
    return bOk;
  }

  /**
   * The result is a one-element Vector whose entry is a pair of query name and ResultSet, the
   * shape getResultSet reads. vResultSet is replaced only on success, so a failed run leaves the
   * previous result in place. SQL errors map to code -1 and any other exception, such as a null
   * statement, to code -2.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux=new Vector(1);
      Vector vResultSetQuery=new Vector(2);
      vResultSetQuery.add(0,"CENBDI_BDI_CAMINO_ARBOL_VIRTUAL_MEDIDA_STEP");
      vResultSetQuery.add(1,statement.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);
      vResultSet=vResultSetAux;
      return true;
    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L,sqlex.toString());
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L,ex.toString());
    }
  }
}
