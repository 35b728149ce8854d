/*
 * Looks up spare parts for a search request by building one or more hierarchical SQL queries from
 * the request fields, running them on the request's connection and merging the rows into one
 * result list. executeBusiness sets up the shared static log and calls executeBusinessImpl. That
 * method picks which FROM builder to use from the request flags and always joins it with getSELECT
 * and getWHERE. prepareResult turns each row into a SparePart and skips repeats of the same part
 * and node across the queries. Any request, result or SQL failure rolls back the execute object
 * and is rethrown as a business rule exception, and getResult hands back the list stored in the
 * execute object.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmSparePartsSearchEngineResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmSparePartsSearchEngineRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmSparePartsSearchEngineResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class CenManEmSparePartsSearchEngineService extends CenManStandardService
{
  
  //----------------------------------------------------------
  // Attributes
  //----------------------------------------------------------
  private static Log log = null;  
  /**
   * Error code passed to Exception_helper for every exception converted in treatException.
   */
  private static final int _ERR_BUSS_COD = -100;

  //----------------------------------------------------------
  // Methods
  //----------------------------------------------------------
  public String toString()
  {
    return ObjectAnalyzer.toString(this,false,true);
  }
  
  /**
   * The static log is assigned here before executeBusinessImpl runs, because executeBusinessImpl
   * uses log.trace and log starts out null.
   */
  protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
  {
    log=Log.getInstance();
    log.trace("INIT Search Engine SpareParts Store");
    executeBusinessImpl(object);
    log.trace("END Search Engine SpareParts Store");
  }

  /**
   * Each query is made of three parts: getSELECT, then one FROM builder, then getWHERE. Every FROM
   * builder ends inside a WHERE clause and defines the ELEMENTOS alias, because getWHERE only
   * appends "AND" conditions and getSELECT's subqueries refer to ELEMENTOS. The list and listAux
   * are shared by all the queries of one call, so duplicates are dropped across queries and not
   * just within one.
   */
  private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException
  {
    ICenmanEmSparePartsSearchEngineRequest request;
    ICenmanEmSparePartsSearchEngineResult resultQuery;
    ICenmanEmSparePartsSearchEngineResult.ListSpareParts list;
    ArrayList listAux;
    StringBuffer sQuery;
    PreparedStatement prepSt;
    ResultSet result;
    try
    {
      request=(ICenmanEmSparePartsSearchEngineRequest)object.getRequest();
      list=new ICenmanEmSparePartsSearchEngineResult.ListSpareParts();
      listAux = new ArrayList();
      sQuery = new StringBuffer();
      resultQuery=new CenmanEmSparePartsSearchEngineResultDOMImpl();
      // When the directly flag is 1 only the installation-subtree query runs and the other flags
      // are ignored. Otherwise each of the directo, despiece and grupoRepuestos flags equal to 1
      // adds one more query, in that order. If none of them is 1, an empty list is still stored as
      // the business object.
      if(request.getDirectly().longValue()==1){
        sQuery.append(getSELECT());
        sQuery.append(getFROMdirectly(request));
        sQuery.append(getWHERE(request));
        // The SQL text is complete before it is prepared. No parameters are bound, so every
        // request value is already inside the string.
        prepSt=object.getConnection().prepareStatement(sQuery.toString());
        log.trace(sQuery.toString());
        result = prepSt.executeQuery();
        prepareResult(result, list, listAux);
        resultQuery.setListSpareParts(list);
        result.close();
        if(prepSt!=null) prepSt.close();
        object.setBusinessObject(resultQuery);
      }
      else
      {
        // sQuery is built anew before each query because StringBuffer only appends. Reusing it
        // would chain one query's text onto the previous one.
        if(request.getDirecto().longValue()==1){
          sQuery = new StringBuffer();
          sQuery.append(getSELECT());
          sQuery.append(getFROMdirect(request));
          sQuery.append(getWHERE(request));
          prepSt=object.getConnection().prepareStatement(sQuery.toString());
          log.trace(sQuery.toString());
          result = prepSt.executeQuery();    
          prepareResult(result, list, listAux);
          result.close();
          if(prepSt!=null) prepSt.close();
        }
        // Assembly query. Its rows are added to the same list after the direct query's rows, so a
        // part and node pair already listed keeps the first row seen.
        if(request.getDespiece().longValue()==1){
          sQuery = new StringBuffer();
          sQuery.append(getSELECT());
          sQuery.append(getFROMassemblie(request));
          sQuery.append(getWHERE(request));
          prepSt=object.getConnection().prepareStatement(sQuery.toString());
          log.trace(sQuery.toString());
          result = prepSt.executeQuery();    
          prepareResult(result, list, listAux);
          result.close();
          if(prepSt!=null) prepSt.close();
        }
        // Spare-part-group query, run last. It adds only part and node pairs that no earlier query
        // returned.
        if(request.getGrupoRepuestos().longValue()==1){
          sQuery = new StringBuffer();
          sQuery.append(getSELECT());
          sQuery.append(getFROMgrpto(request));
          sQuery.append(getWHERE(request));
          prepSt=object.getConnection().prepareStatement(sQuery.toString());
          log.trace(sQuery.toString());
          result = prepSt.executeQuery();    
          prepareResult(result, list, listAux);
          result.close();
          if(prepSt!=null) prepSt.close();
        }  
        // The list is stored only after all selected queries have run, so the business object
        // always holds the merged result.
        resultQuery.setListSpareParts(list);
        object.setBusinessObject(resultQuery);
      }  
    }
    catch(InvalidRequest e)
    {
      // InvalidRequest, InvalidResult and SQLException all go to treatException. A
      // CenBusinessRuleException declared by getWHERE is not caught here and passes straight to
      // the caller without a rollback.
      treatException(e,object);
    }
    catch(InvalidResult e)
    {
      treatException(e,object);
    }
    catch(SQLException e)
    {
      treatException(e,object);
    }
  }

  // doubles single quotes so the value stays inside its SQL string literal
  private static String escapeQuotes(Object value)
  {
    if(value==null)
      return null;
    // For example, O'Brien becomes O''Brien. A null value gives null, which the callers then
    // concatenate as the text null.
    return value.toString().replace("'", "''");
  }

  /**
   * Joins the installation node ids into a comma list for SQL IN clauses, for example ids 10 and
   * 20 give "10,20". At least one id is needed: with none, the string is empty, substring gets an
   * end index of -1 and throws StringIndexOutOfBoundsException, which executeBusinessImpl does not
   * catch.
   */
  private static String getInstalaciones(ICenmanEmSparePartsSearchEngineRequest request) throws InvalidRequest
  {
    String sInstalaciones="";
    for(int i=0;i<request.getInstalaciones().getIdNodoCount();i++)
    {
      sInstalaciones+=request.getInstalaciones().getIdNodo(i)+",";          
    }
    return sInstalaciones.substring(0,sInstalaciones.length()-1);
  }

  /**
   * Builds a quoted, escaped list of centre codes, for example A'B and C give 'A''B','C'. Unlike
   * getInstalaciones it returns an empty string when there are no codes, and getWHERE uses that to
   * skip the centre filter.
   */
  private static String getCentros(ICenmanEmSparePartsSearchEngineRequest request) throws InvalidRequest
  {
    String sCentros="";
    for(int i=0;i<request.getCentros().getCodCentroCount();i++)
    {
      sCentros+= "'" + escapeQuotes(request.getCentros().getCodCentro(i)) + "',";          
    }
    if( 0 < sCentros.length() )
      sCentros = sCentros.substring(0, sCentros.length()-1);
    return sCentros;   
  }

  /**
   * Joins the warehouse ids without quotes, for example 3 and 8 give "3,8". It returns an empty
   * string when there are none, so getWHERE leaves out the warehouse filter.
   */
  private static String getAlmacenes(ICenmanEmSparePartsSearchEngineRequest request) throws InvalidRequest
  {
    String sAlmacenes="";
    for(int i=0;i<request.getAlmacenes().getIdAlmacenCount();i++)
    {
      sAlmacenes+=request.getAlmacenes().getIdAlmacen(i)+",";          
    }
    if( 0 < sAlmacenes.length() )
      sAlmacenes = sAlmacenes.substring(0, sAlmacenes.length()-1);
    return sAlmacenes;   
  }


  /**
   * Column list shared by all queries. Its aliases must match the column names read in
   * prepareResult. Several subqueries refer to ELEMENTOS, CENMAN_RPTO_NODO and CENMAN_REPUESTO, so
   * every FROM builder has to supply those names.
   */
  private static StringBuffer getSELECT()
  {
    StringBuffer strSelect=new StringBuffer(4100);
    strSelect.append("SELECT DISTINCT");
    strSelect.append(" CENMAN_REPUESTO.ID_RPTO,");
    strSelect.append(" CENMAN_REPUESTO.COD_RPTO,");
    strSelect.append(" CENMAN_REPUESTO.DES_RPTO,");
    strSelect.append(" CENMAN_REPUESTO.COD_RPTO_ALT,");
    strSelect.append(" CENMAN_REPUESTO.DES_RPTO_ALT,");
    strSelect.append(" CENMAN_RPTO_NODO.ID_NODO,");
    // Correlated scalar subquery. It returns the functional name of the node the part row is
    // linked to.
    strSelect.append(" (SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = CENMAN_RPTO_NODO.ID_NODO) AS NOM_FUNCIONAL,");
    // PRECIO is DECODE(x, 0, p, x), where x is the first unit price found in any warehouse of the
    // node. For example, x = 0 gives the PRECIO_DESDE value p from a warehouse whose centre has
    // DES_LARGA = 0, and x = 12.5 gives 12.5. rownum = 1 keeps each subquery to one row. If no
    // warehouse row exists, x is NULL and does not match 0, so PRECIO is NULL, which getDouble
    // reads as 0.0.
    strSelect.append("  DECODE((SELECT NVL(CENMAN_RPTO_ALMACEN.IMP_UNITARIO,0) FROM CENMAN_RPTO_ALMACEN, CENMAN_ALMACEN_NODO");
    strSelect.append("  WHERE CENMAN_RPTO_ALMACEN.ID_RPTO = CENMAN_REPUESTO.ID_RPTO");
    strSelect.append("    AND CENMAN_RPTO_ALMACEN.cod_almacen = CENMAN_ALMACEN_NODO.cod_almacen");
    strSelect.append("    AND CENMAN_ALMACEN_NODO.ID_NODO = CENMAN_RPTO_NODO.ID_NODO");
    strSelect.append("    and rownum = 1),0,");
    strSelect.append("  (SELECT NVL(CENMAN_RPTO_ALMACEN.PRECIO_DESDE,0) FROM CENMAN_RPTO_ALMACEN, CENMAN_ALMACEN_NODO, CENMAN_ALMACEN, CENBDT_V_MAN_CENTRO_SAP");
    strSelect.append("  WHERE CENMAN_RPTO_ALMACEN.ID_RPTO = CENMAN_REPUESTO.ID_RPTO");
    strSelect.append("    AND CENMAN_ALMACEN_NODO.ID_NODO = CENMAN_RPTO_NODO.ID_NODO");
    strSelect.append("    AND CENMAN_ALMACEN_NODO.COD_ALMACEN = CENMAN_ALMACEN.CODIGO");
    strSelect.append("    and CENMAN_RPTO_ALMACEN.cod_almacen = cenman_almacen.codigo");
    strSelect.append("    AND CENMAN_ALMACEN.COD_CENTRO = CENBDT_V_MAN_CENTRO_SAP.CODIGO");
    strSelect.append("    AND CENBDT_V_MAN_CENTRO_SAP.DES_LARGA = 0 and rownum = 1), ");
    strSelect.append("    (SELECT NVL(CENMAN_RPTO_ALMACEN.IMP_UNITARIO,0) FROM CENMAN_RPTO_ALMACEN, CENMAN_ALMACEN_NODO");
    strSelect.append("  WHERE CENMAN_RPTO_ALMACEN.ID_RPTO = CENMAN_REPUESTO.ID_RPTO");
    strSelect.append("    AND CENMAN_RPTO_ALMACEN.cod_almacen = CENMAN_ALMACEN_NODO.cod_almacen");
    strSelect.append("    AND CENMAN_ALMACEN_NODO.ID_NODO = CENMAN_RPTO_NODO.ID_NODO");
    strSelect.append("    and rownum = 1)) AS PRECIO,");                 
//========================================  ALMACENES ===========================================
    strSelect.append(" (SELECT SUM(nvl(STOCK,0)) FROM CENMAN_RPTO_ALMACEN, CENMAN_ALMACEN_NODO ");
    // STOCK_TOTAL adds up the stock of the part in every warehouse linked to the element node.
    strSelect.append(" WHERE CENMAN_RPTO_ALMACEN.ID_RPTO = CENMAN_REPUESTO.ID_RPTO ");
    strSelect.append(" and cenman_rpto_almacen.cod_almacen = CENMAN_ALMACEN_NODO.cod_almacen ");
    strSelect.append(" AND CENMAN_ALMACEN_NODO.ID_NODO = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS) AS STOCK_TOTAL,");  
// STOCK_RESERVADO
    strSelect.append("((SELECT NVL(SUM(NVL(CAN_PEDIR,0)),0)");
    strSelect.append(" FROM CENMAN_EM_OT_PR_REPUESTOS, CENMAN_EM_ORDEN_TRABAJO");
    strSelect.append(" WHERE CENMAN_EM_OT_PR_REPUESTOS.ID_RPTO = CENMAN_REPUESTO.id_rpto ");
    strSelect.append(" and CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PR_REPUESTOS.ID_OT");
    strSelect.append(" and CENMAN_EM_ORDEN_TRABAJO.id_planta = ELEMENTOS.id_secuencial_elementos");  
    strSelect.append(" AND CENMAN_EM_OT_PR_REPUESTOS.COD_ESTADO IS NOT NULL");
    strSelect.append(" AND CENMAN_EM_ORDEN_TRABAJO.cod_estado NOT IN (");
    strSelect.append("   SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE IN ('MAN_OT_ESTADO_CANC','MAN_OT_ESTADO_CERR'))) - ");
    strSelect.append(" (SELECT NVL(SUM(NVL(CAN_REAL,0)),0) ");
    strSelect.append(" FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_PARTE_REPUESTOS, CENMAN_EM_OT_PARTE_TRABAJO ");
    strSelect.append(" WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT (+)");
    strSelect.append(" AND CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_REPUESTOS.ID_PARTE (+)");
    strSelect.append(" AND CENMAN_EM_PARTE_REPUESTOS.ID_RPTO = CENMAN_REPUESTO.ID_RPTO");
    strSelect.append(" and CENMAN_EM_ORDEN_TRABAJO.id_planta = ELEMENTOS.id_secuencial_elementos");
    strSelect.append(" AND CENMAN_EM_ORDEN_TRABAJO.cod_estado NOT IN (");
    strSelect.append("   SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE IN ('MAN_OT_ESTADO_CANC','MAN_OT_ESTADO_CERR')))) STOCK_RESERVADO,");             
    strSelect.append(" (SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = CENMAN_REPUESTO.U_MEDIDA) AS DES_U_MEDIDA, ");
    // Translated state description, produced by a database function called with the literal
    // arguments shown.
    strSelect.append(" CENBDT_TRASLATE_VIEWID('M12', 'DES', CENMAN_REPUESTO.COD_ESTADO, 'LAN_i18N') AS ESTADO,");
    // ASOC adds three counts for the part: interchangeable links on the element's inventory entry,
    // assembly rows, and kit membership in groups of the node. DECODE maps a total of 0 to 0 and
    // any other total to 1. For example, counts 0, 2 and 1 give 3, so ASOC is 1.
    strSelect.append("  decode ((SELECT COUNT(*) AS NUM  FROM cenman_inv_intercamb_rpto ");
    strSelect.append("  WHERE CENMAN_REPUESTO.ID_RPTO = cenman_inv_intercamb_rpto.ID_RPTO");
    strSelect.append("   AND CENMAN_INV_INTERCAMB_RPTO.ID_SECUENCIAL_INVENTARIO = ELEMENTOS.ID_SECUENCIAL_INVENTARIO) + ");
    strSelect.append("(SELECT COUNT(*) AS num");
    strSelect.append(" FROM CENMAN_INV_DESPIECES, CENMAN_INV_ELEMENTOS, CENBDE_ELEMENTOS ELEM2");
    strSelect.append(" WHERE CENMAN_REPUESTO.ID_RPTO = CENMAN_INV_DESPIECES.ID_RPTO");
    strSelect.append("  AND CENMAN_INV_DESPIECES.ID_SECUENCIAL_INVENTARIO = ELEM2.ID_SECUENCIAL_INVENTARIO");
    strSelect.append("  AND CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ELEM2.ID_SECUENCIAL_ELEMENTOS) +");   
    strSelect.append("  (SELECT COUNT(*) AS NUM FROM CENMAN_GRUPO_RPTO, CENMAN_RPTO_KIT");
    strSelect.append("  WHERE  CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO = CENMAN_RPTO_KIT.ID_GRUPO_RPTO ");
    strSelect.append("   AND CENMAN_RPTO_KIT.ID_RPTO = CENMAN_REPUESTO.ID_RPTO");
    strSelect.append("   and CENMAN_GRUPO_RPTO.ID_NODO = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS), 0, 0, 1) AS ASOC ");
    strSelect.append(",CENMAN_RPTO_NODO.PLANO_REP, CENMAN_RPTO_NODO.PLANO_AF, ");
    // INSTALADO_PLANTA has no table prefix, so it must resolve to exactly one table or view in
    // whichever FROM clause follows.
    strSelect.append(" CENMAN_RPTO_NODO.COD_FABRICANTE, CENMAN_RPTO_NODO.REF_FABRICANTE, CENMAN_RPTO_NODO.OBSERVACIONES, INSTALADO_PLANTA");
    return strSelect;
  }
  
  /**
   * Lists parts linked directly to any node in the subtrees of the requested installations. The
   * hierarchy is walked down from each installation id through COD_FUNCIONAL_PADRE.
   * CENMAN_GRUPO_ALMACEN is outer-joined, so nodes without a warehouse group still match unless
   * getWHERE filters on the group code.
   */
  private static StringBuffer getFROMdirectly(ICenmanEmSparePartsSearchEngineRequest request) throws InvalidRequest
  {
    StringBuffer strFrom=new StringBuffer(600);
    strFrom.append("  FROM CENMAN_REPUESTO,");
    strFrom.append("  CENMAN_RPTO_NODO,");
    strFrom.append(" (SELECT ID_SECUENCIAL_ELEMENTOS, id_secuencial_inventario ");
    strFrom.append("    FROM CENBDE_ELEMENTOS ");
    // getInstalaciones is called while the text is built, so an empty installation list fails
    // here, before any SQL is run.
    strFrom.append("    START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN ("+ getInstalaciones(request)+")"  );
    strFrom.append("    CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE) ELEMENTOS,");
    strFrom.append("   CENMAN_GRUPO_ALMACEN");
    strFrom.append(" WHERE CENMAN_RPTO_NODO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO ");
    strFrom.append(" AND CENMAN_RPTO_NODO.ID_NODO = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS");
    strFrom.append(" AND CENMAN_GRUPO_ALMACEN.ID_NODO (+)= ELEMENTOS.ID_SECUENCIAL_ELEMENTOS");
    return strFrom;
  }

  /**
   * ELEMENTOS is the union of two hierarchies. The first is the installation subtrees, optionally
   * narrowed by a LIKE pattern on the functional code. The second is the subtree rooted at the
   * element whose functional code equals the requested one, case-insensitively.
   */
  private static StringBuffer getFROMdirect(ICenmanEmSparePartsSearchEngineRequest request) throws InvalidRequest
  {
    StringBuffer strFrom=new StringBuffer(2000);
    strFrom.append(" FROM CENMAN_REPUESTO,");
    strFrom.append("  CENMAN_RPTO_NODO,");
    strFrom.append(" (SELECT ID_SECUENCIAL_INVENTARIO, ID_SECUENCIAL_ELEMENTOS ");
    strFrom.append("    FROM CENBDE_V_ELEMENTOS ");
    // The WHERE in a CONNECT BY query filters rows after the tree is walked, so children of
    // non-matching nodes are still reached and can match on their own.
    if (request.existsCodFuncional() && !request.getCodFuncional().equals(""))
      strFrom.append("   WHERE (UPPER(COD_FUNCIONAL) LIKE UPPER('"+escapeQuotes(request.getCodFuncional())+"') )  ");
    strFrom.append("   START WITH ID_SECUENCIAL_ELEMENTOS IN ("+ getInstalaciones(request)+")"  );
    strFrom.append("   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ");
    strFrom.append("   UNION SELECT ID_SECUENCIAL_INVENTARIO, ID_SECUENCIAL_ELEMENTOS ");
    strFrom.append("   FROM CENBDE_V_ELEMENTOS ");  
    // The dependent branch is switched by value: with getDependientes equal to 0 the condition 0
    // <> 0 is false and the branch adds no rows. Any other number keeps the whole subtree.
    strFrom.append("   WHERE ( 0 <> " + request.getDependientes() + " ) ");
   strFrom.append("   START WITH UPPER(COD_FUNCIONAL) = UPPER('"+escapeQuotes(request.getCodFuncional())+"') ");
   strFrom.append("   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) ELEMENTOS,");
   strFrom.append("   CENMAN_INV_INTERCAMB_RPTO,");
   strFrom.append("   CENMAN_GRUPO_ALMACEN");
   strFrom.append(" WHERE CENMAN_RPTO_NODO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO ");
   // Parts are reached through interchangeable links on the element's inventory entry. The (+)
   // marks make these joins outer, and CENMAN_RPTO_NODO is joined only on ID_RPTO, not on the
   // node.
   strFrom.append(" AND CENMAN_INV_INTERCAMB_RPTO.ID_SECUENCIAL_INVENTARIO ( + )  = ELEMENTOS.ID_SECUENCIAL_INVENTARIO");
   strFrom.append(" AND CENMAN_REPUESTO.ID_RPTO ( + ) = CENMAN_INV_INTERCAMB_RPTO.ID_RPTO");
   strFrom.append(" AND CENMAN_GRUPO_ALMACEN.ID_NODO (+)= ELEMENTOS.ID_SECUENCIAL_ELEMENTOS");
   return strFrom;
  }
  
   /**
    * Finds parts listed in the assembly breakdown of any inventory entry in ELEMENTOS. ELEMENTOS
    * is built the same way as in getFROMdirect.
    */
   private static StringBuffer getFROMassemblie(ICenmanEmSparePartsSearchEngineRequest request) throws InvalidRequest
  {
    StringBuffer strFrom= new StringBuffer(1000);
    strFrom.append(" FROM  CENMAN_REPUESTO ,");
    strFrom.append("   CENMAN_RPTO_NODO ,");
    strFrom.append("   CENMAN_INV_DESPIECES ,");
    strFrom.append("   (SELECT ID_SECUENCIAL_INVENTARIO, ID_SECUENCIAL_ELEMENTOS");
    strFrom.append("    FROM CENBDE_V_ELEMENTOS");
    if (request.existsCodFuncional() && !request.getCodFuncional().equals(""))
      strFrom.append("   WHERE (UPPER(COD_FUNCIONAL) LIKE UPPER('"+escapeQuotes(request.getCodFuncional())+"') )  ");
    strFrom.append("   START WITH ID_SECUENCIAL_ELEMENTOS IN ("+ getInstalaciones(request)+")"  );
    strFrom.append("   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE");
    strFrom.append("   UNION SELECT ID_SECUENCIAL_INVENTARIO, ID_SECUENCIAL_ELEMENTOS");
    strFrom.append("   FROM CENBDE_V_ELEMENTOS");
    strFrom.append("   WHERE ( 0 <> " + request.getDependientes() + " )");
    strFrom.append("   START WITH UPPER(COD_FUNCIONAL) = UPPER('"+escapeQuotes(request.getCodFuncional())+"')");
    strFrom.append("   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) ELEMENTOS ,");
    strFrom.append("   CENMAN_GRUPO_ALMACEN");
    strFrom.append(" WHERE CENMAN_GRUPO_ALMACEN.ID_NODO (+)= ELEMENTOS.ID_SECUENCIAL_ELEMENTOS"); 
    strFrom.append(" AND CENMAN_RPTO_NODO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO");
    strFrom.append(" AND CENMAN_REPUESTO.ID_RPTO = CENMAN_INV_DESPIECES.ID_RPTO ");
    strFrom.append(" AND CENMAN_INV_DESPIECES.ID_SECUENCIAL_INVENTARIO IN ( ELEMENTOS.ID_SECUENCIAL_INVENTARIO )");
    // With a functional code given, the node join is left out, so each CENMAN_RPTO_NODO row of the
    // part is kept whatever its node. Without a code, only parts linked to an ELEMENTOS node are
    // returned. The empty append adds nothing.
    if(request.existsCodFuncional() && !request.getCodFuncional().equals(""))
      strFrom.append("");
    else
      strFrom.append(" AND CENMAN_RPTO_NODO.ID_NODO = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS");
    return strFrom;
  }
  
   /**
    * Uses two element sets. ELES holds the functional-node subtree plus the dependents branch and
    * is matched against the inventory group rows and the warehouse group. ELEMENTOS holds the
    * installation subtrees and is matched against the part's node. A part matches when a kit group
    * that holds it is assigned to an inventory entry in ELES.
    */
   private static StringBuffer getFROMgrpto(ICenmanEmSparePartsSearchEngineRequest request) throws InvalidRequest
  {
    StringBuffer strFrom= new StringBuffer(1500);
    strFrom.append(" FROM  CENMAN_REPUESTO , ");
    strFrom.append("    CENMAN_RPTO_NODO , ");
    strFrom.append("    CENMAN_RPTO_KIT , ");
    strFrom.append("    (SELECT ID_SECUENCIAL_INVENTARIO, ID_SECUENCIAL_ELEMENTOS ");
    strFrom.append("    FROM CENBDE_V_ELEMENTOS ");

    if (request.existsCodFuncional() && !request.getCodFuncional().equals(""))
      strFrom.append("   WHERE (UPPER(COD_FUNCIONAL) LIKE UPPER('"+escapeQuotes(request.getCodFuncional())+"'))  ");  

    // Without an IdNodoFuncional the first branch has no START WITH or CONNECT BY, so it returns
    // every view row that passes the optional LIKE filter, or all rows when no code is given.
    if (request.existsIdNodoFuncional()){
      strFrom.append("   START WITH ID_SECUENCIAL_ELEMENTOS IN (" + request.getIdNodoFuncional()+")");
      strFrom.append("   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ");
    }                           
    // Same dependents switch as in getFROMdirect: a getDependientes value of 0 leaves this branch
    // empty.
    strFrom.append("   UNION SELECT ID_SECUENCIAL_INVENTARIO, ID_SECUENCIAL_ELEMENTOS ");
    strFrom.append("   FROM CENBDE_V_ELEMENTOS ");
    strFrom.append("   WHERE ( 0 <> " + request.getDependientes() + " ) ");
    strFrom.append("   START WITH UPPER(COD_FUNCIONAL) = UPPER('"+escapeQuotes(request.getCodFuncional())+"')");
    strFrom.append("   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) ELES , ");
    strFrom.append("    ( SELECT ID_SECUENCIAL_ELEMENTOS, ID_SECUENCIAL_INVENTARIO ");
    strFrom.append("    FROM CENBDE_V_ELEMENTOS ");
    strFrom.append("    START WITH ID_SECUENCIAL_ELEMENTOS IN (" + getInstalaciones(request) +")");
    strFrom.append("    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) ELEMENTOS , ");
    strFrom.append("    CENMAN_INV_GRUPO_RPTO, ");
    strFrom.append("    CENMAN_GRUPO_RPTO, ");
    strFrom.append("    CENMAN_GRUPO_ALMACEN ");
    strFrom.append(" WHERE CENMAN_GRUPO_ALMACEN.ID_NODO (+)= ELES.ID_SECUENCIAL_ELEMENTOS ");
    strFrom.append(" AND CENMAN_RPTO_NODO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO");
    strFrom.append(" AND CENMAN_REPUESTO.ID_RPTO = CENMAN_RPTO_KIT.ID_RPTO");
    strFrom.append(" AND CENMAN_RPTO_KIT.ID_GRUPO_RPTO = CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO");
    strFrom.append(" AND CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO = CENMAN_INV_GRUPO_RPTO.ID_TIPO_GRUPO_RPTO");
    strFrom.append(" AND CENMAN_INV_GRUPO_RPTO.ID_SECUENCIAL_INVENTARIO = ELES.ID_SECUENCIAL_INVENTARIO"); 
    strFrom.append(" AND CENMAN_RPTO_NODO.ID_NODO = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS");
    return strFrom;
  }
  
  /**
   * Adds the optional filters, each starting with AND, after the WHERE clause of the chosen FROM
   * builder. Text filters are applied only when present and non-empty. LIKE patterns are passed
   * through as given, so any wildcards must come from the request.
   */
  private static StringBuffer getWHERE(ICenmanEmSparePartsSearchEngineRequest request) throws InvalidRequest,CenBusinessRuleException
  {
    StringBuffer strWhere=new StringBuffer(1500);
    if( (request.existsCodEstado()) && (!request.getCodEstado().equals("")) ){
      strWhere.append("  AND CENMAN_REPUESTO.COD_ESTADO= '"+escapeQuotes(request.getCodEstado())+"'");
    }
    if( (request.existsCodRpto()) && (!request.getCodRpto().equals("")) )
    {
      strWhere.append("  AND ((UPPER(COD_RPTO) LIKE UPPER('"+escapeQuotes(request.getCodRpto())+"') OR UPPER(COD_RPTO_ALT) LIKE UPPER('"+escapeQuotes(request.getCodRpto())+"')))");
    }
    if( (request.existsDesRpto()) && (!request.getDesRpto().equals("")) )
    {
      // A description search matches the main or alternate description, the node observations, or
      // the internal note, basic data or purchase order text of any warehouse row of the part.
      // Both sides go through TRANSLATE and UPPER, so the match ignores case and the acute accent
      // on vowels. For example, válvula matches VALVULA.
      strWhere.append("  AND ((UPPER(TRANSLATE(CENMAN_REPUESTO.DES_RPTO,'áéíóúÁÉÍÓÚ','aeiouAEIOU')) "+
                      " LIKE UPPER(TRANSLATE('"+escapeQuotes(request.getDesRpto())+"','áéíóúÁÉÍÓÚ','aeiouAEIOU')) "+
                      " OR UPPER(TRANSLATE(CENMAN_REPUESTO.DES_RPTO_ALT,'áéíóúÁÉÍÓÚ','aeiouAEIOU')) "+ 
                      " LIKE UPPER(TRANSLATE('"+escapeQuotes(request.getDesRpto())+"','áéíóúÁÉÍÓÚ','aeiouAEIOU'))) "+
                      " OR UPPER(TRANSLATE(CENMAN_RPTO_NODO.OBSERVACIONES,'áéíóúÁÉÍÓÚ','aeiouAEIOU'))"+
                      " LIKE UPPER(TRANSLATE('"+escapeQuotes(request.getDesRpto())+"','áéíóúÁÉÍÓÚ','aeiouAEIOU')) "+
                      " OR (CENMAN_REPUESTO.ID_RPTO IN ("+
                      "SELECT ID_RPTO FROM CENMAN_ALMACEN, CENMAN_RPTO_ALMACEN"+
                      " WHERE CENMAN_ALMACEN.CODIGO = CENMAN_RPTO_ALMACEN.COD_ALMACEN"+
                      " AND UPPER(TRANSLATE(CENMAN_RPTO_ALMACEN.NOTA_INTERNA,'áéíóúÁÉÍÓÚ','aeiouAEIOU')) "+
                      "LIKE UPPER(TRANSLATE('"+escapeQuotes(request.getDesRpto())+"','áéíóúÁÉÍÓÚ','aeiouAEIOU"+
                      "'))))"+
                      " OR (CENMAN_REPUESTO.ID_RPTO IN ("+
                      "SELECT ID_RPTO FROM CENMAN_ALMACEN, CENMAN_RPTO_ALMACEN"+
                      " WHERE CENMAN_ALMACEN.CODIGO = CENMAN_RPTO_ALMACEN.COD_ALMACEN"+
                      " AND UPPER(TRANSLATE(CENMAN_RPTO_ALMACEN.DATOS_BASICOS,'áéíóúÁÉÍÓÚ','aeiouAEIOU')) "+
                      "LIKE UPPER(TRANSLATE('"+escapeQuotes(request.getDesRpto())+"','áéíóúÁÉÍÓÚ','aeiouAEIOU"+
                      "'))))"+
                      " OR (CENMAN_REPUESTO.ID_RPTO IN ("+
                      "SELECT ID_RPTO FROM CENMAN_ALMACEN, CENMAN_RPTO_ALMACEN"+
                      " WHERE CENMAN_ALMACEN.CODIGO = CENMAN_RPTO_ALMACEN.COD_ALMACEN"+
                      " AND UPPER(TRANSLATE(CENMAN_RPTO_ALMACEN.PEDIDO_COMPRAS,'áéíóúÁÉÍÓÚ','aeiouAEIOU')) "+
                      "LIKE UPPER(TRANSLATE('"+escapeQuotes(request.getDesRpto())+"','áéíóúÁÉÍÓÚ','aeiouAEIOU"+
                      "'))))" +
                      ")");
    }
    
    // getCentros is called twice, once for the test and once for the text, and both calls give the
    // same string. Only the stored column is upper-cased, so the codes are compared as the request
    // gives them.
    if( 0 < getCentros(request).length() )
    {
      strWhere.append(" AND (CENMAN_REPUESTO.ID_RPTO IN (");
      strWhere.append("   SELECT ID_RPTO FROM CENMAN_ALMACEN, CENMAN_RPTO_ALMACEN");
      strWhere.append("   WHERE CENMAN_ALMACEN.CODIGO = CENMAN_RPTO_ALMACEN.COD_ALMACEN");
      strWhere.append("  AND (UPPER(CENMAN_ALMACEN.COD_CENTRO) IN ("+getCentros(request)+")))" +
                        ")");
    }

    // Keeps only parts stocked in one of the requested warehouses, matched by numeric warehouse
    // id.
    if( 0 < getAlmacenes(request).length() )
    {
      strWhere.append(" AND (CENMAN_REPUESTO.ID_RPTO IN (");
      strWhere.append("   SELECT ID_RPTO FROM CENMAN_ALMACEN, CENMAN_RPTO_ALMACEN");
      strWhere.append("   WHERE CENMAN_ALMACEN.CODIGO = CENMAN_RPTO_ALMACEN.COD_ALMACEN");
      strWhere.append("  AND CENMAN_ALMACEN.ID_ALMACEN IN ("+getAlmacenes(request)+")))" +
                        "");
    }

    // orphan spare parts: not in assemblies, kits or interchangeables of the installations
    if(request.getHuerfano().longValue()==1){
      // The first and third exclusions walk the installation subtrees again inside their own
      // subqueries. The kit exclusion is correlated with the outer ELEMENTOS row, so it only
      // leaves out kits of that row's node.
      strWhere.append(" AND (CENMAN_REPUESTO.ID_RPTO NOT IN (SELECT ID_RPTO FROM "+
                        "CENMAN_INV_DESPIECES, (SELECT id_secuencial_inventario FROM CENBDE_ELEMENTOS  "+
                         " START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN (" + 
                        getInstalaciones(request)+")"  +
                        "   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) elem"+
                        " where elem.ID_SECUENCIAL_INVENTARIO = "+
                        "CENMAN_INV_DESPIECES.ID_SECUENCIAL_INVENTARIO" +
                        "))");
      strWhere.append("  AND (CENMAN_REPUESTO.ID_RPTO NOT IN"+
                      "(SELECT ID_RPTO FROM cenman_grupo_rpto, CENMAN_RPTO_KIT"+
                      " WHERE CENMAN_RPTO_KIT.ID_GRUPO_RPTO = cenman_grupo_rpto.id_grupo_rpto"+
                      " AND cenman_grupo_rpto.id_nodo = ELEMENTOS.id_secuencial_elementos)" +
                      ")");
      strWhere.append(" AND (CENMAN_REPUESTO.ID_RPTO NOT IN (SELECT ID_RPTO FROM "+
                        "cenman_inv_intercamb_rpto,(SELECT id_secuencial_inventario FROM CENBDE_ELEMENTOS  "+
                         " START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN (" + 
                        getInstalaciones(request)+")"  +
                        "   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) elem"+
                        " where CENMAN_INV_INTERCAMB_RPTO.ID_SECUENCIAL_INVENTARIO = "+
                        "ELEM.ID_SECUENCIAL_INVENTARIO" +
                        "))");
    }

    // Only applies to nodes that have a warehouse group row, because the outer join leaves the
    // group columns null for the others.
    if ((request.existsCodGrupoAlmacen() ) && (!request.getCodGrupoAlmacen().equals(""))){
      strWhere.append("  AND (UPPER(CENMAN_GRUPO_ALMACEN.COD_GRUPO) = UPPER('"+escapeQuotes(request.getCodGrupoAlmacen()) + "'))");

    }
    // Unlike the other text filters, the group code is tested only for presence, so an empty value
    // gives LIKE '' and is compared as it stands.
    if ((request.existsGrupoRpto())){
      strWhere.append("  AND (CENMAN_REPUESTO.ID_RPTO IN (SELECT CENMAN_RPTO_KIT.ID_RPTO FROM "+
                      "CENMAN_RPTO_KIT WHERE CENMAN_RPTO_KIT.ID_GRUPO_RPTO IN (SELECT ID_GRUPO_RPTO "+
                      "FROM CENMAN_GRUPO_RPTO WHERE COD_GRUPO LIKE '" + escapeQuotes(request.getGrupoRpto()) +"'" +
                      ")))");
    }


    if ((request.existsAccionMto() ) && (!request.getAccionMto().equals(""))){

        // Only maintenance actions in the active state value from CenManShared count, so a
        // matching action code in any other state yields no parts.
        strWhere.append("  AND (CENMAN_REPUESTO.ID_RPTO IN (SELECT ID_RPTO FROM CENMAN_EM_AC_MTO_REPUESTOS WHERE " +
                                            "ID_ACCION_MTO IN (SELECT ID_ACCION_MTO FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE COD_ACCION_MTO='"+escapeQuotes(request.getAccionMto())+"' AND COD_ESTADO = '"+CenManShared.getManEmActiveStateMaintenanceAction()+"'" +
                                            ")))");

    }
   // The work order number is inserted without quotes. A part matches if it is planned on that
   // order or reported on any of its work parts.
   if(request.existsNumOt())
    {
      strWhere.append("  AND ((CENMAN_REPUESTO.ID_RPTO IN (SELECT ID_RPTO FROM CENMAN_EM_OT_PR_REPUESTOS WHERE"+
                      " ID_OT = (SELECT ID_OT FROM CENMAN_EM_ORDEN_TRABAJO WHERE NUM_OT= "+
                      request.getNumOt()+")))");
                      strWhere.append(" OR (CENMAN_REPUESTO.ID_RPTO IN (SELECT ID_RPTO FROM CENMAN_EM_OT_PARTE_TRABAJO, CENMAN_EM_PARTE_REPUESTOS, CENMAN_EM_ORDEN_TRABAJO ");
                      strWhere.append("   WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND NUM_OT= "+request.getNumOt());
                      strWhere.append("    AND CENMAN_EM_PARTE_REPUESTOS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE)))");
    }
    return strWhere;
  }
  
  /**
   * Fills listSP from the rows. Null text columns for plans, observations and manufacturer data
   * become empty strings, while other text columns are set as read. listAux holds keys of the form
   * ID_RPTO - ID_NODO, for example 5 - 7, and a row whose key is already there is dropped, so the
   * first row seen wins.
   */
  private static void prepareResult(ResultSet result, ICenmanEmSparePartsSearchEngineResult.ListSpareParts listSP,ArrayList listAux) throws InvalidResult, SQLException
  {
    String sKey = "";
    ICenmanEmSparePartsSearchEngineResult.ListSpareParts.SparePart spRes = null;
    while(result.next()){
      spRes=new  ICenmanEmSparePartsSearchEngineResult.ListSpareParts.SparePart();
      spRes.setIDRPTO(result.getLong("ID_RPTO"));
      spRes.setCODRPTOALT(result.getString("COD_RPTO_ALT"));
      spRes.setDESRPTOALT(result.getString("DES_RPTO_ALT"));
      spRes.setCODRPTO(result.getString("COD_RPTO"));
      spRes.setDESRPTO( result.getString("DES_RPTO"));
      spRes.setIDNODO(result.getLong("ID_NODO"));
      spRes.setNOMFUNCIONAL(result.getString("NOM_FUNCIONAL"));      
      spRes.setPRECIO(result.getDouble("PRECIO"));
      spRes.setSTOCKTOTAL(result.getDouble("STOCK_TOTAL"));
      // A negative reserved stock, when more was reported than planned, is stored as 0.
      if(result.getDouble("STOCK_RESERVADO")<0)
        spRes.setSTOCKRESERVADO(0D);
      else
        spRes.setSTOCKRESERVADO(result.getDouble("STOCK_RESERVADO"));
      spRes.setDESUMEDIDA(result.getString("DES_U_MEDIDA"));
      spRes.setESTADO(result.getString("ESTADO"));
      spRes.setASOC(result.getLong("ASOC"));
      if(result.getString("PLANO_AF")!=null)
        spRes.setPLANOAF(result.getString("PLANO_AF"));
      else
        spRes.setPLANOAF("");
      if(result.getString("PLANO_REP")!=null)
        spRes.setPLANOREP(result.getString("PLANO_REP"));
      else
        spRes.setPLANOREP("");
      if(result.getString("OBSERVACIONES")!=null)
        spRes.setOBSERVACIONES(result.getString("OBSERVACIONES"));
      else
        spRes.setOBSERVACIONES("");
      if(result.getString("COD_FABRICANTE")!=null)
        spRes.setCODFABRICANTE(result.getString("COD_FABRICANTE"));
      else
        spRes.setCODFABRICANTE("");
      if(result.getString("REF_FABRICANTE")!=null)
        spRes.setREFFABRICANTE(result.getString("REF_FABRICANTE"));
      else
        spRes.setREFFABRICANTE("");
      spRes.setINSTALADOPLANTA(result.getLong("INSTALADO_PLANTA"));
      // one entry per spare part and node across all queries
      sKey = result.getLong("ID_RPTO") + " - " + result.getLong("ID_NODO");
      // listAux is an ArrayList, so each contains check scans every key added so far in this call.
      if(!listAux.contains(sKey)){
      	listAux.add(sKey);
      	listSP.addSparePart(spRes);
      }
    }
  }
  
  /**
   * Rolls back the execute object before throwing. The converted exception carries _ERR_BUSS_COD,
   * the text of the cause (or of the exception itself when it has no cause) and the original
   * message.
   */
  private static void treatException(Exception exc,ExecuteObject object) throws CenBusinessRuleException
  {
    object.rollback();
    throw Exception_helper.convertToCenBusinessRuleException(exc,_ERR_BUSS_COD,(exc.getCause()!=null ? exc.getCause() : exc).toString(),exc.getMessage());    
  }
  
  /**
   * Returns the result object that executeBusinessImpl stored as the business object. The cast
   * fails if a different type was stored there.
   */
  protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
  { 
    ICenmanEmSparePartsSearchEngineResult result;

    result=(ICenmanEmSparePartsSearchEngineResult)object.getBusinessObject();
    return result;
  }
}
