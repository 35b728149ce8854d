/*
 * Builds and runs one large Oracle SELECT over CENMAN_EM_ORDEN_TRABAJO, driven by a single block
 * of 152 caller values, and hands back the ResultSet under the name
 * CENMAN_EM_WORK_ORDER_QUERY_ADVANCED_FILTERS. execute calls prepare and then executeQuerys.
 * prepare checks the arguments, opens a connection, substitutes the language code and fills all
 * 157 template slots through PatternTemplateSQL. executeQuerys runs the statement and stores the
 * result for getResultSet and getResults. Most filters take the form condition OR 0 = ?, so a
 * switch value of 0 disables them. The connection is borrowed from Pool as dbcenman unless
 * setConnection supplied one, and closeStatements closes the statement, which also closes its
 * ResultSet, before a pooled connection goes back.
 */
package com.cydenex.ocen.man.qs;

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

/**
 * All run state lives in instance fields, so an instance carries one query run at a time: a new
 * execute replaces the statement and the result vector of the previous run.
 */
public class CENMAN_EM_WorkOrderQueryAdvancedFilter implements IExecutorMethod
{
   /**
    * Collects error text from the last connection or close attempt; openConnections,
    * closeConnections and closeStatements each reset it to empty first, and it becomes the message
    * of the SQLException thrown by prepare or closeStatements.
    */
   private String strError = null;
   private String strMethodName = null;
   /**
    * Outer vector of argument blocks; prepare accepts exactly one block, itself a Vector of 152
    * entries in which entry 49 must be a String[] and every other entry a String (or null).
    */
   private Vector vArguments = null;
   /**
    * Null until the first successful executeQuerys; afterwards a one-element Vector whose single
    * entry is the two-element Vector [query name, ResultSet].
    */
   private Vector vResultSet = null;
   /**
    * Turns true once setConnection receives a non-null connection and is never reset, after which
    * openConnections and closeConnections leave the connection alone and the caller owns it.
    */
   private boolean bSetConnection = false;
   /**
    * Upper-cased language code written over every LAN_i18N token in the SQL text, so es becomes ES
    * inside each translation call.
    */
   private String strLanguageUser = null;
   /**
    * Statement built by prepare; under JDBC, closing it in closeStatements also closes the
    * ResultSet it produced.
    */
   private PreparedStatement ps = null;
   /**
    * Shared pool instance, consulted only while bSetConnection is false.
    */
   private Pool refPool = Pool.getInstance();
   /**
    * Either a connection borrowed from the pool by openConnections or one handed in through
    * setConnection; null while no pooled connection is held.
    */
   private Connection conndbcenman = null;
   /**
    * Only the method name, language and argument vector are kept; the user, profile and country
    * parameters are not stored. strLanguage must be non-null, since toUpperCase is called on it.
    */
   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,long lProfileId,String strLanguage,String strCountry)
   {
      strMethodName = strMethod;
      strLanguageUser = strLanguage.toUpperCase();
      vArguments = vArgumentValues;
   }

   public void setConnection(Connection conn)
   {
      // A null connection is ignored and the current handling stays. Otherwise closeConnections
      // runs while bSetConnection is still false, so a connection borrowed from the pool is
      // returned before it is replaced; after the flag is raised, closeConnections would no longer
      // release it.
      if(conn != null){
         closeConnections();
         conndbcenman = conn;
         bSetConnection = true;}
   }
   public Vector getMaxNumberOfRecords()
   {
      // A single 0 entry, in step with the setMaxRows(0) call in prepare, where JDBC reads zero as
      // no row limit.
      Vector vMaxNumberOfRecords = new Vector(1);
      vMaxNumberOfRecords.add(0,new Integer(0));
      return vMaxNumberOfRecords;
   }

   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
   {
      // The name must equal the one stored by executeQuerys; any other name raises
      // NameNotFoundException with code 13. execute has to have succeeded first, because
      // vResultSet is null before that.
      if(strQueryName.equals("CENMAN_EM_WORK_ORDER_QUERY_ADVANCED_FILTERS"))
         return (ResultSet)((Vector)vResultSet.get(0)).get(1);
      else throw(new NameNotFoundException(13,strQueryName));
   }

   public boolean execute() throws GcqsQuerySystemException
   {
      // Forward-only is passed on as the browse mode, and the arguments are those stored by init.
      return execute(ResultSet.TYPE_FORWARD_ONLY);
   }

   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
   {
      // GcqsQuerySystemException from prepare or executeQuerys passes through unchanged, while any
      // SQLException, including the one prepare raises from strError when no connection is
      // obtained, is wrapped with code -1.
      try{
         prepare(nBrowseMode);
         return executeQuerys();
         }
      catch(GcqsQuerySystemException ex){ throw(ex);}
      catch(SQLException ex){
         throw(new GcqsQuerySystemException(-1,ex.toString()));
      }
   }
   public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
   {
      return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
   }

   public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
   {
      try{
         // closeStatements runs first, so the previous statement and its ResultSet are closed and
         // a pooled connection is returned before prepare borrows again; if that close fails, its
         // SQLException is wrapped with code -1 and the new method and arguments are not stored.
         closeStatements();
         strMethodName = strMethod;
         vArguments = vArgumentsParam;
         prepare(nBrowseMode);
         return executeQuerys();
      }
      catch(GcqsQuerySystemException ex){ throw(ex);}
      catch(SQLException ex){
         throw(new GcqsQuerySystemException(-1,ex.toString()));
      }
   }
   public Vector getResults()
   {
     // Returns the field itself, laid out as [[name, ResultSet]]; closeStatements does not clear
     // it, so after a close it still holds the old vector whose ResultSet is closed.
     return vResultSet;
   }
   public void closeStatements() throws SQLException
   {
      strError = new String();
      boolean bError = false;
      try{
         if(ps != null)
         ps.close();
      }
      catch(SQLException sqlex){
         // Message, vendor error code and SQLState are joined on one CRLF-terminated line, so they
         // reach the SQLException thrown below.
         strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
         bError = true;
      }
      // ps is cleared even when close failed, so a later call does not try to close the same
      // statement again.
      ps = null;
      // Because || short-circuits, closeConnections runs only when the statement closed without
      // error; a failed statement close therefore keeps its message in strError, which
      // closeConnections would otherwise reset to empty.
      if(bError || !closeConnections())
         throw(new SQLException(strError));
   }
   private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
   {
      // This executor runs a single query, so vArguments must hold exactly one block; two blocks
      // or none give code 6. The connection is opened before the SQL is built, so a pool failure
      // shows up as an SQLException carrying strError.
      if(vArguments.size() != 1) throw(new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match"));
      if(!openConnections()) throw(new SQLException(strError));

      // The select list gathers ORDEN_TRABAJO columns plus scalar subqueries for descriptions,
      // cost and hour totals and delay labels, with Oracle (+) outer joins to CENBDE_V_ELEMENTOS,
      // CENBDE_V_INVENTARIO, CENMAN_EM_ACCION_MANTENIMIENTO and the DOC_SOLD inline view, so rows
      // lacking those links still appear. Each ? is a slot numbered from 0 in text order; slots 0
      // and 1 sit in the select list and the rest in the WHERE clause. Most filters read condition
      // OR 0 = ?, so a switch of 0 makes that condition true and the filter drops out.
      String sQueryToken = "SELECT   DISTINCT    (SELECT ID_GRUPO_RELAC FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE ID_OT_CURSO = CENMAN_EM_ORDEN_TRABAJO.ID_OT) GRUPO_RELAC,    CENMAN_EM_ORDEN_TRABAJO.ID_OT ,    CENMAN_EM_ORDEN_TRABAJO.NUM_OT ,    CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO ,    CENMAN_EM_ORDEN_TRABAJO.FEC_CANCELACION_OT ,    NVL ( ( SELECT CENMAN_INV_AGRUPACION.DES_AGRUPACION    FROM CENBDE_V_ELEMENTOS , CENMAN_INV_AGRUPACION    WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS    AND CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) ,    ( select nom_funcional from cenbde_v_elementos    where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos ) ) AS NOM_FUNCIONAL ,    ( SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL FROM CENMAN_INV_ELEMENTOS , CENBDE_V_ELEMENTOS    WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_PLANTA AND    CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA ) AS PLANTA ,    CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO , "+
    "  ( CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, 'LAN_i18N')) AS DES_ESTADO , "+
    "  ( CENBDT_TRASLATE_VIEWID('M0V', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO, 'LAN_i18N')) AS DES_MOTIVO , "+
    "  ( CENBDT_TRASLATE_VIEWID('I0G', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM, 'LAN_i18N')) AS DES_TIPO_AISLAM , "+
    "  ( CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD, 'LAN_i18N')) AS DES_PRIORIDAD , "+
    "  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC , "+
    "  ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( decode(cenman_em_orden_trabajo.id_agrupacion, null, "+
    "  (select /*+ no_merge */ id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null )), "+
    "  (select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion)) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) "+
    "   where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ) AS DES_SERV_EJEC , "+
    "  ( CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO, 'LAN_i18N')) AS DES_EQUIP_TBJO , "+
    "  ( CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP, 'LAN_i18N')) AS DES_CONDIC_OP , "+
    "  CENMAN_EM_ORDEN_TRABAJO.ID_REVISION , "+
    "  CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV , "+
    "  ( SELECT CENMAN_RP_ELEMENTOS.DES_ELEMENTO "+
    "   FROM CENMAN_RP_ELEMENTOS "+
    "   WHERE CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV = CENMAN_RP_ELEMENTOS.ID_ELEMENTO ) AS ELE_PADRE , "+
    "  CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK , "+
    "  CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS , "+
    "  CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS , "+
    "  ( SELECT DISTINCT CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA "+
    "   FROM CENBDT_V_CONTRATA_EMPRESA "+
    "   WHERE "+
    "   CENBDT_V_CONTRATA_EMPRESA.CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA ) AS DES_CONTRATISTA , "+
    "  ( SELECT CENMAN_PEDIDO.COD_PEDIDO FROM CENMAN_PEDIDO "+
    "   WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO ) AS COD_PEDIDO , "+
    "  ( SELECT CENMAN_EM_PROYECTO.DES_PROYECTO "+
    "   FROM CENMAN_EM_PROYECTO "+
    "   WHERE CENMAN_EM_PROYECTO.ID_PROYECTO = CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO ) AS COD_PROYECTO , "+
    "  CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS , "+
    "  CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS , "+
    " ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( decode(cenman_em_orden_trabajo.id_agrupacion, null, "+
    "  (select /*+ no_merge */ id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null )), "+
    "  (select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion)) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) "+
    "   where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC ) AS DES_SERV_SOLIC , "+
    "  ( SELECT CENBDT_V_USUARIOS.DESCRIPCION FROM CENBDT_V_USUARIOS WHERE "+
    "  CENMAN_EM_ORDEN_TRABAJO.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO ) AS DES_SOLICITANTE , "+
    " ( SELECT RTRIM (XMLAGG (XMLELEMENT (E,(CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO || ','))).EXTRACT ('//text()'), ',') "+
    "   FROM "+
    "   CENMAN_EM_OT_DOC_INT , "+
    "   CENMAN_EM_DOCUMENTO_INT "+
    "   WHERE "+
    "   CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT "+
    "   AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO "+
    "   AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ? ) || ',' || "+
    "   ( SELECT RTRIM (XMLAGG (XMLELEMENT (E,(COD_DOCUMENTO || ','))).EXTRACT ('//text()'), ',') "+
    "   FROM CENMAN_EM_DOCUMENTO_INT where CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = '25K' "+
    "   AND id_documento IN "+
    "   (SELECT ID_DOCUMENTO "+
    "   FROM CENMAN_EM_OT_DOC_INT_25K "+
    "   WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT_25K.ID_OT))  "+
    "   AS DES_DOCUMENTO, "+
    "  ( SELECT CENMAN_PERSONAL.NOMBRE FROM CENMAN_PERSONAL "+
    "   WHERE CENMAN_PERSONAL.ID_PERSONAL = CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE ) AS NOMBRE , "+
    "  ( SELECT CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO FROM "+
    "   CENMAN_EM_TIPO_TBJO WHERE "+
    "   CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO ) AS TIPO_TRABAJO , "+
    "  NVL ( ( SELECT CENMAN_INV_AGRUPACION.COD_AGRUPACION "+
    "   FROM CENMAN_INV_AGRUPACION "+
    "   WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) , "+
    "   ( select cod_funcional from cenbde_v_elementos "+
    "   where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos ) ) AS ELEMENTO , "+
    "  NVL ( ( SELECT AGRUP.COD_FUNCIONAL "+
    "   FROM CENBDE_V_ELEMENTOS AGRUP , CENMAN_INV_AGRUPACION "+
    "   WHERE AGRUP.ID_SECUENCIAL_ELEMENTOS=CENMAN_INV_AGRUPACION .ID_SECUENCIAL_ELEMENTOS "+
    "   AND CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) , "+
    "   ( select cod_funcional from cenbde_v_elementos "+
    "   where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos ) ) AS ELEMENTO_OPE , "+
    "  ( SELECT CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO "+
    "   FROM CENMAN_EM_ACCION_MANTENIMIENTO "+
    "   WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
    "   OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO) AS COD_ACCION_MTO , "+
    "  ( SELECT CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA "+
    "   FROM CENMAN_EM_ACCION_MANTENIMIENTO "+
    "   WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
    "   OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) AS NUM_TAREA , "+
    "  CENMAN_EM_ORDEN_TRABAJO.FLG_AVERIA , "+
    "  CENMAN_EM_ORDEN_TRABAJO.FLG_RELEVANTE , "+
    "  DECODE ( CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS , NULL , 0 , 1 ) AS FLG_IMPRESA , "+
    "  CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , "+
    "  CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT , "+
    "  CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS , "+
    "  CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS , "+
    "  CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS , "+
    "  ( SELECT CENMAN_EM_OT_AVERIAS.FEC_AVERIA_TS "+
    "   FROM CENMAN_EM_OT_AVERIAS "+
    "   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS FEC_AVERIA_TS , "+
    "  ( SELECT CENMAN_TIPO_AVERIA.DES_AVERIA FROM "+
    "   CENMAN_TIPO_AVERIA , CENMAN_EM_OT_AVERIAS "+
    "   WHERE "+
    "   CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT "+
    "   AND "+
    "   CENMAN_TIPO_AVERIA.ID_AVERIA = CENMAN_EM_OT_AVERIAS.ID_AVERIA ) AS TIPO_AVERIA , "+
    "  ( SELECT CENBDT_TRASLATE_VIEWID('M1U', 'DES', CENMAN_EM_OT_AVERIAS.COD_AC_CORREC, 'LAN_i18N') "+
    "   FROM CENMAN_EM_OT_AVERIAS "+
    "   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS COD_AC_CORREC , "+
    "  ( SELECT CENBDT_TRASLATE_VIEWID('M1T', 'DES', CENMAN_EM_OT_AVERIAS.COD_CAUSA, 'LAN_i18N') "+
    "   FROM CENMAN_EM_OT_AVERIAS "+
    "   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS COD_CAUSA , "+
    "  ( SELECT CENBDT_TRASLATE_VIEWID('M1S', 'DES', CENMAN_EM_OT_AVERIAS.COD_EFECTO, 'LAN_i18N') "+
    "   FROM CENMAN_EM_OT_AVERIAS "+
    "   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS COD_EFECTO , "+
    "  ( SELECT CENBDT_TRASLATE_VIEWID('M1R', 'DES', CENMAN_EM_OT_AVERIAS.COD_SINTOMA, 'LAN_i18N') "+
    "   FROM CENMAN_EM_OT_AVERIAS "+
    "   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS COD_SINTOMA , "+
    "  ( SELECT CENMAN_RP_REVISION.DES_REVISION "+
    "   FROM CENMAN_RP_REVISION "+
    "   WHERE CENMAN_RP_REVISION.ID_REVISION = CENMAN_EM_ORDEN_TRABAJO.ID_REVISION ) AS DES_REVISION , "+
    "  NVL ( HORAS_PERSONAL_PROPIO , 0 ) AS HORAS_PERSONAL_PROPIO , "+
    "  ( NVL ( HORAS_UNIDADES_OBRA , 0 ) + NVL ( HORAS_TANTO_ALZADO , 0 ) + NVL ( HORAS_PERSONAL_EXTERNO , 0 ) ) AS HORAS_PERSONAL_EXTERNO , "+
    "  ( NVL ( COSTE_MATERIAL_PROPIO_GENERALE , 0 ) + NVL ( COSTE_MATERIAL_PROPIO_ESPECIFI , 0 ) ) AS COSTE_MATERIAL_PROPIO , "+
    "  NVL ( COSTE_MATERIAL_EXTERNO , 0 ) AS COSTE_MATERIAL_EXTERNO , "+
    "  NVL ( COSTE_PERSONAL_PROPIO , 0 ) AS COSTE_PERSONAL_PROPIO , "+
    "  ( NVL ( COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) + NVL ( COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) ) AS COSTE_CONTRATA , "+
    "  NVL ( COSTE_UNIDADES_OBRA , 0 ) AS COSTE_UNIDADES_OBRA , "+
    "  TRIM ( CENMAN_EM_ORDEN_TRABAJO.OBSERVACIONES ) AS OBSERVACIONES , "+
    " TRIM ( DECODE ( ( SELECT AM.FLG_GEN_PERIOD FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
    "   OR AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) , 1 , 'P ' , '' ) || "+
    "   TRIM ( ( SELECT PER.CAN_PERIODO FROM CENMAN_EM_AC_MTO_GEN_PERIOD PER WHERE PER.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
    "   OR PER.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) || ' ' || "+
    "   SUBSTR ( ( SELECT CENBDT_TRASLATE_VIEWID('M1P', 'DES', PER.UND_PERIODO, 'LAN_i18N') "+
    "   FROM CENMAN_EM_AC_MTO_GEN_PERIOD PER WHERE (PER.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
    "   OR PER.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) ) , 1 , 3 ) ) ||' '|| "+
    "   DECODE ( ( SELECT AM.FLG_GEN_CASO FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
    "   OR AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) , 1 , 'CS ' , '' ) || "+
    "   TRIM ( ( SELECT CAS.VAL_GEN FROM CENMAN_EM_AC_MTO_GEN_CASO CAS WHERE CAS.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
    "   OR CAS.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) || ' ' || "+
    "   ( SELECT CAS.COD_CASO FROM CENMAN_EM_AC_MTO_GEN_CASO CAS WHERE CAS.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
    "   OR CAS.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) ) || ' ' || "+
    "   DECODE ( ( SELECT AM.FLG_GEN_CONTAD FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
    "   OR AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) , 1 , 'CO ' , '' ) ||  "+
    "   TRIM ( ( SELECT CON.VAL_INTERVALO FROM CENMAN_EM_AC_MTO_GEN_CONTADOR CON WHERE CON.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
    "   OR CON.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) || ' ' || "+
    "   SUBSTR ( ( SELECT VMED.DES_UNIDAD FROM CENBDM_V_MEDIDAS VMED , CENMAN_EM_AC_MTO_GEN_CONTADOR CON WHERE VMED.COD_MEDIDA=CON.COD_CONTADOR AND (CON.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
    "   OR CON.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO )) , 1 , 5 ) ) || ' ' ||  "+
    "   DECODE ( ( SELECT AM.FLG_GEN_MEDIDA FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
    "   OR AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) , 1 , 'M ' , '' ) || ' ' || ( SELECT MED.OPERADOR FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED WHERE MED.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
    "   OR MED.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) || ' ' || "+
    "   TRIM ( ( SELECT MED.VAL_MEDIDA FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED WHERE MED.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) || ' ' || SUBSTR ( ( SELECT MED.DES_UNIDAD FROM CENBDM_V_MEDIDAS MED  "+
    "   , CENMAN_EM_AC_MTO_GEN_MEDIDA GMED WHERE MED.COD_MEDIDA = GMED.COD_MEDIDA AND (GMED.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
    "   OR GMED.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO )) , 1 , 5 ) ) ) AS PERIODO , "+
    " (SELECT NUM_SOLICITUD FROM CENMAN_EM_SOLICITUD_TRABAJO WHERE ID_SOLICITUD = CENMAN_EM_ORDEN_TRABAJO.ID_SOLICITUD) AS NUM_SOLICITUD , "+
    "  ( SELECT /*+ no_merge */ CENMAN_EM_OT_ELEMENTOS.INFORME "+
    "   FROM CENMAN_EM_OT_ELEMENTOS "+
    "   WHERE CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT "+
    "   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL "+
    "   UNION ALL "+
    "   SELECT ? "+
    "   FROM DUAL "+
    "   WHERE CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL ) AS INFORME , "+
    " NVL ( COSTE_OTROS_PROPIO , 0 ) AS COSTE_OTROS_PROPIO , "+
    " NVL ( COSTE_OTROS_EXTERNO , 0 ) AS COSTE_OTROS_EXTERNO , "+
    "  ( CENBDT_TRASLATE_VIEWID('M63', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP, 'LAN_i18N')) AS DES_TIPO_PRESUP , "+
    " (SELECT EXPEDIENTE "+
    " FROM CENMAN_PEDIDO "+
    " WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO) AS EXPEDIENTE, "+
    " DECODE(( SELECT COUNT(ID_PARADA) FROM CENMAN_EM_OT_LISTA_PARADAS "+
    "  WHERE CENMAN_EM_OT_LISTA_PARADAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ),0,0,1)AS FLG_PARADA, "+
    " (SELECT SUM(HRS_PARADA) FROM CENMAN_EM_OT_PARADAS, CENMAN_EM_OT_LISTA_PARADAS "+
    "  WHERE CENMAN_EM_OT_PARADAS.ID_PARADA = CENMAN_EM_OT_LISTA_PARADAS.ID_PARADA "+
    "  AND CENMAN_EM_OT_LISTA_PARADAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT)AS HRS_PARADA, "+
    " (SELECT COD_PERSONAL FROM CENMAN_PERSONAL WHERE DOC_SOLD.ID_PERSONAL = CENMAN_PERSONAL.ID_PERSONAL) AS COD_PERSONAL, "+
    " (CENBDT_TRASLATE_VIEWID('M89', 'DES', RESULTADO_SOLDADURA, 'LAN_i18N')) AS RESULTADO, "+
    " (SELECT COD_DOCUM FROM CENBDT_DOCUMENTOS WHERE CENBDT_DOCUMENTOS.ID_DOCUM = DOC_SOLD.ID_DOCUM) AS COD_DOCUM, "+
    " (CENBDT_TRASLATE_VIEWID('I0G', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM, 'LAN_i18N')) AS AISLAMIENTO,  "+
    "  FINANCIAL_YEAR_CODE, "+
    " (SELECT SUM (NUM_HORAS) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS PREV_HORAS, "+
    " NVL((SELECT SUM (IMP_TOTAL) FROM CENMAN_EM_OT_PR_MATERIAL WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND cod_ambito = 'PROPIO'),0) + "+
    " NVL((SELECT SUM (CAN_PREVISTA * IMP_UNITARIO) FROM CENMAN_EM_OT_PR_REPUESTOS WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT),0) AS PREV_COSTE_MATERIAL, "+
    " (SELECT SUM (NUM_HORAS * IMP_HORA) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS PREV_COSTE_PROPIO, FLG_FUERA_PLAZO, "+
    " (DECODE(SIGN((SELECT FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_AMA FROM "+
    "  CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT "+
    "  AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR' ) "+
    " AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC' )) - SYSDATE),-1, 'AMA','VERD')) AS ALARM_AMA, "+
    " (DECODE(SIGN((SELECT FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_ROJ FROM "+
    "  CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT "+
    "  AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR' ) "+
    " AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC' )) - SYSDATE),-1, 'ROJ','VERD')) AS ALARM_ROJA, "+
    " (select descripcion from CENBDT_V_MAN_ATRIBUIBLE where codigo = cenman_em_orden_trabajo.cod_atribuible) as des_atribuible, "+
    " CENMAN_EM_ORDEN_TRABAJO.NUM_OT_EXTERNO, CENMAN_EM_ORDEN_TRABAJO.ID_USUARIO_INGEN_MOBILE, (SELECT NAME FROM GCSS_USER WHERE USER_ID = CENMAN_EM_ORDEN_TRABAJO.ID_USUARIO_INGEN_MOBILE) AS NOM_USUARIO_MOVILIDAD, "+
    "  (SELECT COUNT(*) FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM_PARTES,  "+
    "  (SELECT COUNT(*) FROM CENMAN_EM_OT_DOC_EXT WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND FLG_ENVIAR_MOBILE = 1) AS NUM_DOC_EXT,  "+
    "  (SELECT COUNT(*) FROM CENMAN_EM_OT_DOC_INT WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND FLG_ENVIAR_MOBILE = 1) AS NUM_DOC_INT "+
    " FROM "+
    "  CENMAN_EM_ORDEN_TRABAJO , "+
    "  CENBDE_V_ELEMENTOS , "+
    "  CENBDE_V_INVENTARIO , "+
    "  CENMAN_EM_ACCION_MANTENIMIENTO , "+
     " (SELECT ID_PERSONAL,RESULTADO_SOLDADURA,ID_DOCUM, ID_ENTIDAD FROM CENMAN_EM_OT_SOLDADURA, CENBDT_DOC_ENTIDADES_DOCUM,CENMAN_EM_ORDEN_TRABAJO "+
    "  WHERE CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDADES_DOCUM = CENMAN_EM_OT_SOLDADURA.ID_ENTIDADES_DOCUM "+
    "  AND CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDAD = CENMAN_EM_ORDEN_TRABAJO.ID_OT)DOC_SOLD "+
    " WHERE "+
    "  ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) AND "+
    "  ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_INVENTARIO ) AND "+
    "  ( UPPER ( CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO ) LIKE UPPER ( ? ) OR 0= ? ) AND "+
    "  ( CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP=? OR "+
    "  CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP=? OR "+
    "  CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP=? OR "+
    "  CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP=? OR "+
    "  CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP=? OR 0=? ) AND "+
    "  ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? OR "+
    "  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? OR "+
    "  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? OR "+
    "  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? OR "+
    "  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? OR 0=? ) AND "+
    "  ( CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO=? OR "+
    "  CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO=? OR "+
    "  CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO=? OR "+
    "  CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO=? OR "+
    "  CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO=? OR 0=? ) AND "+
    "  ( CENMAN_EM_ORDEN_TRABAJO.ID_OT IN "+
    "   ( SELECT /*+ no_merge */ CENMAN_EM_OT_ELEMENTOS.ID_OT FROM CENMAN_EM_OT_ELEMENTOS , CENBDE_V_ELEMENTOS WHERE "+
    "   CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? "+
    "   AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) "+
    "   OR 0=? ) "+
    "   AND "+
    "   ( CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? OR "+
    "   CENMAN_EM_ORDEN_TRABAJO.ID_OT IN "+
    "   ( SELECT /*+ no_merge */ CENMAN_EM_OT_ELEMENTOS.ID_OT FROM CENMAN_EM_OT_ELEMENTOS , CENBDE_V_INVENTARIO WHERE "+
    "   CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? "+
    "   AND CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO ) "+
    "   OR "+
    "   CENMAN_EM_ORDEN_TRABAJO.ID_OT IN "+
    "   ( SELECT CENMAN_EM_ORDEN_TRABAJO.ID_OT "+
    "  FROM CENMAN_INV_AGRUPACION , "+
    "  CENMAN_EM_ORDEN_TRABAJO "+
    "  WHERE "+
    "   ( CENMAN_INV_AGRUPACION.ID_SECUENCIAL_INVENTARIO IN "+
    "   ( SELECT ID_SECUENCIAL_INVENTARIO "+
    "    FROM "+
    "    CENBDE_V_INVENTARIO "+
    "    WHERE "+
    "    CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? ) ) AND "+
    "    ( CENMAN_INV_AGRUPACION.ID_AGRUPACION= CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) ) "+
    "    OR 0=? "+
    "    ) AND "+
    "    ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR "+
    "    CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR "+
    "    CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR "+
    "    CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR "+
    "    CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR "+
    "    CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR "+
    "    CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR 0 = ? ) "+
    "    AND ( CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS IS NULL OR 0 = ? ) "+
    "    AND ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS >= ? AND CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS <= ? ) "+
    "    AND ( CENMAN_EM_ORDEN_TRABAJO.ID_OT IN "+
    "    ( SELECT /*+ no_merge */ CENMAN_EM_OT_ELEMENTOS.ID_OT "+
    "  FROM CENMAN_EM_OT_ELEMENTOS "+
    "  WHERE CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN "+
    "  ( SELECT ID_SECUENCIAL_ELEMENTOS "+
    "  FROM CENBDE_V_ELEMENTOS "+
    "  START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? "+
    "  CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) ) ) "+
    " AND ( CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS IS NOT NULL OR 0 = ? ) "+
    " AND ( CENMAN_EM_ORDEN_TRABAJO.FLG_AVERIA = ? OR 0 = ? ) "+
    " AND ( CENMAN_EM_ORDEN_TRABAJO.FLG_RELEVANTE = ? OR 0 = ? ) "+
    " AND ( 0=? OR CENBDE_V_ELEMENTOS.ITEM_F LIKE ? ) "+
    " AND ( 0 = ? OR ( ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION=? "+
    "  AND CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IS NULL ) "+
    "  OR CENMAN_EM_ORDEN_TRABAJO.ID_REVISION IS NULL ) ) "+
    " AND ( CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO IN (? ) OR 0=? ) AND "+
    "  ( CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO=? OR 0=? ) AND "+
    "  ( CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD=? OR 0=? ) "+
    " AND ( CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE=? OR 0=? ) "+
    " AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0=? ) "+
    " AND ( CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION = ? OR 0 =? ) "+
    " AND ( CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO = ? OR 0 = ? ) "+
    " AND ( CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA = ? OR 0 = ? ) "+
    " AND (CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO (+)) "+
    " AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC = ? OR 0=? ) "+
    " AND ( 0 = ? OR CENMAN_EM_ORDEN_TRABAJO.COD_SOLICITANTE = ? ) "+
    " AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS , 'DD-MON-YYYY' ) , 'DD-MON-YYYY' ) ) BETWEEN ? AND ? OR 0=? ) "+
    " AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT , 'DD-MON-YYYY' ) , 'DD-MON-YYYY' ) ) BETWEEN ? AND ? OR 0=? ) "+
    " AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS , 'DD-MON-YYYY' ) , 'DD-MON-YYYY' ) ) BETWEEN ? AND ? OR 0=? ) "+
    " AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS , 'DD-MON-YYYY' ) , 'DD-MON-YYYY' ) ) BETWEEN ? AND ? OR 0=? ) "+
    " AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS , 'DD-MON-YYYY' ) , 'DD-MON-YYYY' ) ) BETWEEN ? AND ? OR 0=? ) "+
    " AND ( CENMAN_EM_ORDEN_TRABAJO.ID_OT IN ( "+
    "   SELECT ID_OT FROM CENMAN_EM_OT_DOC_INT , CENMAN_EM_DOCUMENTO_INT "+
    " WHERE (CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ) "+
    " AND (CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ? OR 0 =? ) "+
    " AND (UPPER ( CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO ) LIKE UPPER ( ? ) OR 0=? ) "+
    " union "+
    " SELECT ID_OT FROM CENMAN_EM_OT_DOC_INT_25K , CENMAN_EM_DOCUMENTO_INT "+
    " WHERE (CENMAN_EM_OT_DOC_INT_25K.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ) "+
    " AND (CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = '25K' ) "+
    " AND (UPPER ( CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO ) LIKE UPPER ( ? ) OR 0=? ) ) OR 0=? ) "+
    " AND ( CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ? OR 0 = ? ) "+
    " AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? OR 0=? ) "+
    " AND ( CENMAN_EM_ORDEN_TRABAJO.ID_OT IN ( "+
    "   SELECT ID_OT FROM "+
    "   CENMAN_EM_OT_AVERIAS "+
    "   WHERE "+
    "   ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_OT_AVERIAS.FEC_AVERIA_TS , 'DD-MON-YYYY' ) , 'DD-MON-YYYY' ) ) BETWEEN ? AND ? OR 0=? ) "+
    "   AND ( CENMAN_EM_OT_AVERIAS.ID_AVERIA = ? OR 0=? ) "+
    "  AND ( CENMAN_EM_OT_AVERIAS.COD_SINTOMA = ? OR 0 = ? ) "+
    "  AND ( CENMAN_EM_OT_AVERIAS.COD_AC_CORREC = ? OR 0 = ? ) "+
    "  AND ( CENMAN_EM_OT_AVERIAS.COD_EFECTO = ? OR 0 = ? ) "+
    " AND ( CENMAN_EM_OT_AVERIAS.COD_CAUSA = ? OR 0 = ? ) ) OR 0 = ? ) "+
    " AND ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION IS NOT NULL OR 0=? ) "+
    " AND ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION IS NULL OR 0=? ) "+
    " AND ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? OR 0 = ? ) "+
    " AND ( ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_PROPIO , 0 ) + "+
    "  NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_UNIDADES_OBRA , 0 ) + "+
    "  NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) + "+
    "  NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) + "+
    "  NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_EXTERNO , 0 ) + "+
    "  NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_PROPIO , 0 ) + "+
    "  NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_EXTERNO , 0 ) + "+
    "  NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_GENERALE , 0 ) + "+
    "  NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_ESPECIFI , 0 ) ) > ? OR 0=? ) "+
    " AND ( ( NVL ( CENMAN_EM_ORDEN_TRABAJO.HORAS_PERSONAL_EXTERNO , 0 ) + "+
    "  NVL ( CENMAN_EM_ORDEN_TRABAJO.HORAS_PERSONAL_PROPIO , 0 ) + "+
    "  NVL ( CENMAN_EM_ORDEN_TRABAJO.HORAS_TANTO_ALZADO , 0 ) + "+
    "  NVL ( CENMAN_EM_ORDEN_TRABAJO.HORAS_UNIDADES_OBRA , 0 ) ) > ? OR 0= ? ) "+
    " AND ( CENMAN_EM_ORDEN_TRABAJO.COD_CENTRO_GEST =? OR 0 = ? ) "+
    " AND ( CENMAN_EM_ORDEN_TRABAJO.FLG_GARANTIA = ? OR 0 = ? ) "+
    " AND ( CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP = ? OR 0 = ? ) "+
    " AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS , 'DD-MON-YYYY' ) , 'DD-MON-YYYY' ) ) BETWEEN ? AND ? OR 0=? ) "+
    " AND (? = 0 or ? = 0)"+
    " AND (0= ? OR "+
    "   (CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_ACCION_MANTENIMIENTO.ID_OT_CURSO "+
    "    AND CENMAN_EM_ACCION_MANTENIMIENTO.ID_GRUPO_RELAC = ? )) AND "+
    "  (0= ? OR CENMAN_EM_ORDEN_TRABAJO.ID_OT IN ( "+
    "   SELECT /*+ no_merge */ CENMAN_EM_OT_ELEMENTOS.ID_OT FROM CENMAN_EM_OT_ELEMENTOS WHERE "+
    "   CENMAN_EM_OT_ELEMENTOS.ID_PARADA IS NOT NULL ) )"+
    " AND (CENMAN_EM_ORDEN_TRABAJO.ID_OT = DOC_SOLD.ID_ENTIDAD(+)) "+
    " AND (0=? OR CENMAN_EM_ORDEN_TRABAJO.FLG_TBJO_SOLDADURA = 1) "+
    " AND (0=? OR(DOC_SOLD.ID_PERSONAL=? )) "+
    " AND (0=? OR (DOC_SOLD.ID_DOCUM=? )) "+
    " AND (0=? OR (CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO IS NOT NULL)) "+
    " AND (0=? OR (CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO IS NULL)) "+
    " AND (0=? OR FINANCIAL_YEAR_CODE = ? ) AND (0=? OR FLG_FUERA_PLAZO = ? )  "+
    " AND (0=? OR ? <= (SELECT TRUNC(FEC_ESTADO_TS) FROM CENMAN_EM_OT_ESTADOS "+
    "   WHERE CENMAN_EM_OT_ESTADOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT "+
    "   AND COD_ESTADO = ? AND ROWNUM = 1)) "+
    " AND (0=? OR ? >= (SELECT TRUNC(FEC_ESTADO_TS) FROM CENMAN_EM_OT_ESTADOS "+
    "   WHERE CENMAN_EM_OT_ESTADOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT "+
    "   AND COD_ESTADO = ? AND ROWNUM = 1)) "+
    "  AND(0 = ? OR ((1 = ? AND (CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO NOT IN(? , ? ) AND "+
    "   (SYSDATE >= FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_AMA AND SYSDATE < FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_ROJ ))) "+
    "   OR ((CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO NOT IN(? , ? ) AND "+
    "   (SYSDATE >= FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_ROJ )) AND 1 = ? ))) "+
    " AND (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.ID_USUARIO_INGEN_MOBILE = ? )";
      //Replace multilanguage reference
      sQueryToken = replaceLanguage(sQueryToken,"LAN_i18N",strLanguageUser);
      // The entry count is fixed at 152 although the SQL has 157 slots, numbered 0 to 156; from
      // slot 88 on several entries are read twice, so slot and entry numbers drift apart, as the
      // calls below show.
      Vector vQueryArgument = (Vector)vArguments.get(0);
      if(vQueryArgument.size() != 152) throw(new GcqsQuerySystemException(1,"Invalid number of arguments"));
      // Set before each cast so that, if a ClassCastException escapes, the catch at the end can
      // report whether an array (code 11) or a plain String (code 12) was expected for the entry
      // being read.
      boolean bArrayExpected = false;
      try{
         // The template is built from the text after the language substitution, so LAN_i18N no
         // longer appears in what the slots are filled into.
         PatternTemplateSQL ptSQL = new PatternTemplateSQL(sQueryToken);
         // Slot 0 is the TIPO_DOCUMENTO compared in the DES_DOCUMENTO column, which joins the
         // codes of that type and the 25K codes with a comma between the two lists; XMLAGG then
         // RTRIM turns codes A1 and B2 into A1,B2, and because Oracle treats null as empty text in
         // ||, a row with neither kind yields a lone comma.
         bArrayExpected = false; ptSQL.setArgument(0, (String)vQueryArgument.get(0),0);
         // Slot 1 is the INFORME value returned through DUAL for rows with an ID_AGRUPACION; rows
         // without one take INFORME from CENMAN_EM_OT_ELEMENTOS instead, and the two UNION ALL
         // branches exclude each other on ID_AGRUPACION.
         bArrayExpected = false; ptSQL.setArgument(1, (String)vQueryArgument.get(1),0);
         // Slot 2 is the LIKE pattern for DES_TRABAJO, compared upper-cased on both sides, and
         // slot 3 is its switch; with slot 3 at 0 the test 0 = 0 holds and any DES_TRABAJO passes.
         bArrayExpected = false; ptSQL.setArgument(2, (String)vQueryArgument.get(2),0);
         bArrayExpected = false; ptSQL.setArgument(3, (String)vQueryArgument.get(3),1);
         // Slots 4 to 8 are five alternative COD_CONDIC_OP values OR-ed together, with slot 9 as
         // their switch; alternatives the caller does not need still take an entry, because the
         // count is fixed. COD_SERV_EJEC (10 to 15) and ID_TIPO_TBJO (16 to 21) follow the same
         // five-plus-switch layout.
         bArrayExpected = false; ptSQL.setArgument(4, (String)vQueryArgument.get(4),0);
         bArrayExpected = false; ptSQL.setArgument(5, (String)vQueryArgument.get(5),0);
         bArrayExpected = false; ptSQL.setArgument(6, (String)vQueryArgument.get(6),0);
         bArrayExpected = false; ptSQL.setArgument(7, (String)vQueryArgument.get(7),0);
         bArrayExpected = false; ptSQL.setArgument(8, (String)vQueryArgument.get(8),0);
         bArrayExpected = false; ptSQL.setArgument(9, (String)vQueryArgument.get(9),1);
         bArrayExpected = false; ptSQL.setArgument(10, (String)vQueryArgument.get(10),0);
         bArrayExpected = false; ptSQL.setArgument(11, (String)vQueryArgument.get(11),0);
         bArrayExpected = false; ptSQL.setArgument(12, (String)vQueryArgument.get(12),0);
         bArrayExpected = false; ptSQL.setArgument(13, (String)vQueryArgument.get(13),0);
         bArrayExpected = false; ptSQL.setArgument(14, (String)vQueryArgument.get(14),0);
         bArrayExpected = false; ptSQL.setArgument(15, (String)vQueryArgument.get(15),1);
         bArrayExpected = false; ptSQL.setArgument(16, (String)vQueryArgument.get(16),1);
         bArrayExpected = false; ptSQL.setArgument(17, (String)vQueryArgument.get(17),1);
         bArrayExpected = false; ptSQL.setArgument(18, (String)vQueryArgument.get(18),1);
         bArrayExpected = false; ptSQL.setArgument(19, (String)vQueryArgument.get(19),1);
         bArrayExpected = false; ptSQL.setArgument(20, (String)vQueryArgument.get(20),1);
         bArrayExpected = false; ptSQL.setArgument(21, (String)vQueryArgument.get(21),1);
         // Slot 22 is a COD_FUNCIONAL LIKE pattern matched through CENMAN_EM_OT_ELEMENTOS, so a
         // row qualifies when any of its linked elements matches; slot 23 switches it.
         bArrayExpected = false; ptSQL.setArgument(22, (String)vQueryArgument.get(22),0);
         bArrayExpected = false; ptSQL.setArgument(23, (String)vQueryArgument.get(23),1);
         // Slots 24 to 26 are three separate COD_INVENTARIO LIKE patterns: the row's own
         // inventory, the inventory of any linked element, and the inventory of its
         // CENMAN_INV_AGRUPACION. One match among the three is enough, and slot 27 switches the
         // whole group.
         bArrayExpected = false; ptSQL.setArgument(24, (String)vQueryArgument.get(24),0);
         bArrayExpected = false; ptSQL.setArgument(25, (String)vQueryArgument.get(25),0);
         bArrayExpected = false; ptSQL.setArgument(26, (String)vQueryArgument.get(26),0);
         bArrayExpected = false; ptSQL.setArgument(27, (String)vQueryArgument.get(27),1);
         // Slots 28 to 34 are seven alternative COD_ESTADO values, with slot 35 as their switch.
         bArrayExpected = false; ptSQL.setArgument(28, (String)vQueryArgument.get(28),0);
         bArrayExpected = false; ptSQL.setArgument(29, (String)vQueryArgument.get(29),0);
         bArrayExpected = false; ptSQL.setArgument(30, (String)vQueryArgument.get(30),0);
         bArrayExpected = false; ptSQL.setArgument(31, (String)vQueryArgument.get(31),0);
         bArrayExpected = false; ptSQL.setArgument(32, (String)vQueryArgument.get(32),0);
         bArrayExpected = false; ptSQL.setArgument(33, (String)vQueryArgument.get(33),0);
         bArrayExpected = false; ptSQL.setArgument(34, (String)vQueryArgument.get(34),0);
         bArrayExpected = false; ptSQL.setArgument(35, (String)vQueryArgument.get(35),1);
         // Slot 36 switches the FEC_IMPRESION_TS IS NULL filter, and slot 40 the opposite IS NOT
         // NULL filter, so setting both to 1 returns no rows.
         bArrayExpected = false; ptSQL.setArgument(36, (String)vQueryArgument.get(36),1);
         // Slots 37 and 38 bound FEC_GENERACION_TS inclusively and have no switch, so both entries
         // always constrain the result. The value is spliced into a TO_DATE call and passed with
         // flag 1, like the numeric switches; quoteLiteral doubles any single quote so the value
         // cannot close the literal early.
         bArrayExpected = false; ptSQL.setArgument(37, "TO_DATE('"+quoteLiteral((String)vQueryArgument.get(37))+"', 'YYYY-MM-DD HH24:MI:SS.???')",1);
         bArrayExpected = false; ptSQL.setArgument(38, "TO_DATE('"+quoteLiteral((String)vQueryArgument.get(38))+"', 'YYYY-MM-DD HH24:MI:SS.???')",1);
         // Slot 39 has no switch either: the row must own an element inside the tree that starts
         // at this element id and descends by CONNECT BY from COD_FUNCIONAL to
         // COD_FUNCIONAL_PADRE, so with no matching root nothing is returned.
         bArrayExpected = false; ptSQL.setArgument(39, (String)vQueryArgument.get(39),1);
         bArrayExpected = false; ptSQL.setArgument(40, (String)vQueryArgument.get(40),1);
         // Slots 41 to 44 are value-then-switch pairs for FLG_AVERIA and FLG_RELEVANTE.
         bArrayExpected = false; ptSQL.setArgument(41, (String)vQueryArgument.get(41),1);
         bArrayExpected = false; ptSQL.setArgument(42, (String)vQueryArgument.get(42),1);
         bArrayExpected = false; ptSQL.setArgument(43, (String)vQueryArgument.get(43),1);
         bArrayExpected = false; ptSQL.setArgument(44, (String)vQueryArgument.get(44),1);
         // Here the SQL reads (0 = ? OR ITEM_F LIKE ?), so slot 45 is the switch and slot 46 the
         // pattern, the reverse of most pairs.
         bArrayExpected = false; ptSQL.setArgument(45, (String)vQueryArgument.get(45),1);
         bArrayExpected = false; ptSQL.setArgument(46, (String)vQueryArgument.get(46),0);
         // Slot 47 switches and slot 48 gives an ID_REVISION; when on, a row passes if it has that
         // revision and no ID_PADRE_REV, or has no revision at all.
         bArrayExpected = false; ptSQL.setArgument(47, (String)vQueryArgument.get(47),1);
         bArrayExpected = false; ptSQL.setArgument(48, (String)vQueryArgument.get(48),1);
         // Slot 49 feeds COD_MOTIVO IN (?), the one list slot: entry 49 must be a non-empty
         // String[], an empty one raising code 19 before it reaches setArgumentArray, and a plain
         // String raising code 11 through the cast. Slot 50 switches it.
         bArrayExpected = true; if(((String[])((String[])vQueryArgument.get(49))).length == 0) throw(new GcqsQuerySystemException(19,"Empty arrays not allowed"));ptSQL.setArgumentArray(49,(String[])((String[])vQueryArgument.get(49)),0);
         bArrayExpected = false; ptSQL.setArgument(50, (String)vQueryArgument.get(50),1);
         // Slots 51 to 60 are value-then-switch pairs for COD_EQUIP_TBJO, COD_PRIORIDAD,
         // ID_RESPONSABLE, ID_PROYECTO and ID_AGRUPACION.
         bArrayExpected = false; ptSQL.setArgument(51, (String)vQueryArgument.get(51),0);
         bArrayExpected = false; ptSQL.setArgument(52, (String)vQueryArgument.get(52),1);
         bArrayExpected = false; ptSQL.setArgument(53, (String)vQueryArgument.get(53),0);
         bArrayExpected = false; ptSQL.setArgument(54, (String)vQueryArgument.get(54),1);
         bArrayExpected = false; ptSQL.setArgument(55, (String)vQueryArgument.get(55),1);
         bArrayExpected = false; ptSQL.setArgument(56, (String)vQueryArgument.get(56),1);
         bArrayExpected = false; ptSQL.setArgument(57, (String)vQueryArgument.get(57),1);
         bArrayExpected = false; ptSQL.setArgument(58, (String)vQueryArgument.get(58),1);
         bArrayExpected = false; ptSQL.setArgument(59, (String)vQueryArgument.get(59),1);
         bArrayExpected = false; ptSQL.setArgument(60, (String)vQueryArgument.get(60),1);
         // Slots 61 and 63 test the outer-joined CENMAN_EM_ACCION_MANTENIMIENTO row linked by
         // ID_ACCION_MTO only, so when either filter is on, a row with no such link has null
         // columns there and is excluded.
         bArrayExpected = false; ptSQL.setArgument(61, (String)vQueryArgument.get(61),0);
         bArrayExpected = false; ptSQL.setArgument(62, (String)vQueryArgument.get(62),1);
         bArrayExpected = false; ptSQL.setArgument(63, (String)vQueryArgument.get(63),1);
         bArrayExpected = false; ptSQL.setArgument(64, (String)vQueryArgument.get(64),1);
         bArrayExpected = false; ptSQL.setArgument(65, (String)vQueryArgument.get(65),0);
         bArrayExpected = false; ptSQL.setArgument(66, (String)vQueryArgument.get(66),1);
         // Slot 67 is the switch and slot 68 the COD_SOLICITANTE value, again switch first.
         bArrayExpected = false; ptSQL.setArgument(67, (String)vQueryArgument.get(67),1);
         bArrayExpected = false; ptSQL.setArgument(68, (String)vQueryArgument.get(68),0);
         // Slots 69 to 83 form five day ranges, as from, to, switch triples, over
         // FEC_IMPRESION_TS, FEC_CIERRE_OT, FEC_PREV_INICIO_TS, FEC_PREV_FINAL_TS and
         // FEC_REAL_FINAL_TS, with the bounds given as YYYY-MM-DD. TO_CHAR then TO_DATE with
         // DD-MON-YYYY drops the time, so BETWEEN covers the whole to day: a value at 15:30 on
         // that day compares as midnight and passes.
         bArrayExpected = false; ptSQL.setArgument(69, "TO_DATE('"+quoteLiteral((String)vQueryArgument.get(69))+"', 'YYYY-MM-DD')",1);
         bArrayExpected = false; ptSQL.setArgument(70, "TO_DATE('"+quoteLiteral((String)vQueryArgument.get(70))+"', 'YYYY-MM-DD')",1);
         bArrayExpected = false; ptSQL.setArgument(71, (String)vQueryArgument.get(71),1);
         bArrayExpected = false; ptSQL.setArgument(72, "TO_DATE('"+quoteLiteral((String)vQueryArgument.get(72))+"', 'YYYY-MM-DD')",1);
         bArrayExpected = false; ptSQL.setArgument(73, "TO_DATE('"+quoteLiteral((String)vQueryArgument.get(73))+"', 'YYYY-MM-DD')",1);
         bArrayExpected = false; ptSQL.setArgument(74, (String)vQueryArgument.get(74),1);
         bArrayExpected = false; ptSQL.setArgument(75, "TO_DATE('"+quoteLiteral((String)vQueryArgument.get(75))+"', 'YYYY-MM-DD')",1);
         bArrayExpected = false; ptSQL.setArgument(76, "TO_DATE('"+quoteLiteral((String)vQueryArgument.get(76))+"', 'YYYY-MM-DD')",1);
         bArrayExpected = false; ptSQL.setArgument(77, (String)vQueryArgument.get(77),1);
         bArrayExpected = false; ptSQL.setArgument(78, "TO_DATE('"+quoteLiteral((String)vQueryArgument.get(78))+"', 'YYYY-MM-DD')",1);
         bArrayExpected = false; ptSQL.setArgument(79, "TO_DATE('"+quoteLiteral((String)vQueryArgument.get(79))+"', 'YYYY-MM-DD')",1);
         bArrayExpected = false; ptSQL.setArgument(80, (String)vQueryArgument.get(80),1);
         bArrayExpected = false; ptSQL.setArgument(81, "TO_DATE('"+quoteLiteral((String)vQueryArgument.get(81))+"', 'YYYY-MM-DD')",1);
         bArrayExpected = false; ptSQL.setArgument(82, "TO_DATE('"+quoteLiteral((String)vQueryArgument.get(82))+"', 'YYYY-MM-DD')",1);
         bArrayExpected = false; ptSQL.setArgument(83, (String)vQueryArgument.get(83),1);
         // Slots 84 to 90 drive the document filter: 84 and 85 give TIPO_DOCUMENTO and its switch,
         // 86 and 87 a COD_DOCUMENTO pattern and its switch, and slot 90 switches the whole IN
         // list. The 25K branch of the UNION repeats the pattern test, so slots 88 and 89 re-read
         // entries 86 and 87; from here to slot 143 each slot reads the entry two below its own
         // number.
         bArrayExpected = false; ptSQL.setArgument(84, (String)vQueryArgument.get(84),0);
         bArrayExpected = false; ptSQL.setArgument(85, (String)vQueryArgument.get(85),1);
         bArrayExpected = false; ptSQL.setArgument(86, (String)vQueryArgument.get(86),0);
         bArrayExpected = false; ptSQL.setArgument(87, (String)vQueryArgument.get(87),1);
         bArrayExpected = false; ptSQL.setArgument(88, (String)vQueryArgument.get(86),0);
         bArrayExpected = false; ptSQL.setArgument(89, (String)vQueryArgument.get(87),1);
         bArrayExpected = false; ptSQL.setArgument(90, (String)vQueryArgument.get(88),1);
         bArrayExpected = false; ptSQL.setArgument(91, (String)vQueryArgument.get(89),0);
         bArrayExpected = false; ptSQL.setArgument(92, (String)vQueryArgument.get(90),1);
         bArrayExpected = false; ptSQL.setArgument(93, (String)vQueryArgument.get(91),1);
         bArrayExpected = false; ptSQL.setArgument(94, (String)vQueryArgument.get(92),1);
         // Slots 95 to 108 test CENMAN_EM_OT_AVERIAS: a row passes when one of its rows there
         // meets every enabled sub-filter (FEC_AVERIA_TS day range, ID_AVERIA, COD_SINTOMA,
         // COD_AC_CORREC, COD_EFECTO, COD_CAUSA), and slot 108 switches the whole group.
         bArrayExpected = false; ptSQL.setArgument(95, "TO_DATE('"+quoteLiteral((String)vQueryArgument.get(93))+"', 'YYYY-MM-DD')",1);
         bArrayExpected = false; ptSQL.setArgument(96, "TO_DATE('"+quoteLiteral((String)vQueryArgument.get(94))+"', 'YYYY-MM-DD')",1);
         bArrayExpected = false; ptSQL.setArgument(97, (String)vQueryArgument.get(95),1);
         bArrayExpected = false; ptSQL.setArgument(98, (String)vQueryArgument.get(96),1);
         bArrayExpected = false; ptSQL.setArgument(99, (String)vQueryArgument.get(97),1);
         bArrayExpected = false; ptSQL.setArgument(100, (String)vQueryArgument.get(98),0);
         bArrayExpected = false; ptSQL.setArgument(101, (String)vQueryArgument.get(99),1);
         bArrayExpected = false; ptSQL.setArgument(102, (String)vQueryArgument.get(100),0);
         bArrayExpected = false; ptSQL.setArgument(103, (String)vQueryArgument.get(101),1);
         bArrayExpected = false; ptSQL.setArgument(104, (String)vQueryArgument.get(102),0);
         bArrayExpected = false; ptSQL.setArgument(105, (String)vQueryArgument.get(103),1);
         bArrayExpected = false; ptSQL.setArgument(106, (String)vQueryArgument.get(104),0);
         bArrayExpected = false; ptSQL.setArgument(107, (String)vQueryArgument.get(105),1);
         bArrayExpected = false; ptSQL.setArgument(108, (String)vQueryArgument.get(106),1);
         // Slots 109 and 110 switch the ID_REVISION IS NOT NULL and IS NULL filters, so both on
         // exclude every row; slots 111 and 112 then match one ID_REVISION.
         bArrayExpected = false; ptSQL.setArgument(109, (String)vQueryArgument.get(107),1);
         bArrayExpected = false; ptSQL.setArgument(110, (String)vQueryArgument.get(108),1);
         bArrayExpected = false; ptSQL.setArgument(111, (String)vQueryArgument.get(109),1);
         bArrayExpected = false; ptSQL.setArgument(112, (String)vQueryArgument.get(110),1);
         // Slot 113 is a threshold compared with strictly greater than against the NVL-summed nine
         // cost columns; with costs 100 and 50 and the rest null, the sum is 150, so a threshold
         // of 150 excludes the row and 149 keeps it. Slot 114 switches it.
         bArrayExpected = false; ptSQL.setArgument(113, (String)vQueryArgument.get(111),1);
         bArrayExpected = false; ptSQL.setArgument(114, (String)vQueryArgument.get(112),1);
         // Slot 115 thresholds the sum of four hour columns, which includes HORAS_PERSONAL_PROPIO,
         // unlike the HORAS_PERSONAL_EXTERNO output column that adds only the other three.
         bArrayExpected = false; ptSQL.setArgument(115, (String)vQueryArgument.get(113),1);
         bArrayExpected = false; ptSQL.setArgument(116, (String)vQueryArgument.get(114),1);
         bArrayExpected = false; ptSQL.setArgument(117, (String)vQueryArgument.get(115),0);
         bArrayExpected = false; ptSQL.setArgument(118, (String)vQueryArgument.get(116),1);
         bArrayExpected = false; ptSQL.setArgument(119, (String)vQueryArgument.get(117),1);
         bArrayExpected = false; ptSQL.setArgument(120, (String)vQueryArgument.get(118),1);
         bArrayExpected = false; ptSQL.setArgument(121, (String)vQueryArgument.get(119),0);
         bArrayExpected = false; ptSQL.setArgument(122, (String)vQueryArgument.get(120),1);
         // Slots 123 to 125 give the day-truncated FEC_REAL_INICIO_TS range in the same from, to,
         // switch order.
         bArrayExpected = false; ptSQL.setArgument(123, "TO_DATE('"+quoteLiteral((String)vQueryArgument.get(121))+"', 'YYYY-MM-DD')",1);
         bArrayExpected = false; ptSQL.setArgument(124, "TO_DATE('"+quoteLiteral((String)vQueryArgument.get(122))+"', 'YYYY-MM-DD')",1);
         bArrayExpected = false; ptSQL.setArgument(125, (String)vQueryArgument.get(123),1);
         // Slots 126 and 127 fill (? = 0 or ? = 0), which compares entries 124 and 125 with each
         // other's literal only and tests no column: unless one of them is 0, no row is returned.
         bArrayExpected = false; ptSQL.setArgument(126, (String)vQueryArgument.get(124),1);
         bArrayExpected = false; ptSQL.setArgument(127, (String)vQueryArgument.get(125),1);
         // When slot 128 is on, the joined CENMAN_EM_ACCION_MANTENIMIENTO row must have
         // ID_OT_CURSO equal to this ID_OT and ID_GRUPO_RELAC equal to slot 129.
         bArrayExpected = false; ptSQL.setArgument(128, (String)vQueryArgument.get(126),1);
         bArrayExpected = false; ptSQL.setArgument(129, (String)vQueryArgument.get(127),0);
         // Slot 130 keeps only rows with a CENMAN_EM_OT_ELEMENTOS entry whose ID_PARADA is set,
         // and slot 131 only rows with FLG_TBJO_SOLDADURA = 1.
         bArrayExpected = false; ptSQL.setArgument(130, (String)vQueryArgument.get(128),1);
         bArrayExpected = false; ptSQL.setArgument(131, (String)vQueryArgument.get(129),1);
         // Slots 132 to 135 test DOC_SOLD columns; that inline view is outer-joined on ID_ENTIDAD
         // = ID_OT, so a row without a DOC_SOLD match drops out once either of these filters is
         // on.
         bArrayExpected = false; ptSQL.setArgument(132, (String)vQueryArgument.get(130),1);
         bArrayExpected = false; ptSQL.setArgument(133, (String)vQueryArgument.get(131),1);
         bArrayExpected = false; ptSQL.setArgument(134, (String)vQueryArgument.get(132),1);
         bArrayExpected = false; ptSQL.setArgument(135, (String)vQueryArgument.get(133),1);
         // Slots 136 and 137 switch the ID_ACCION_MTO IS NOT NULL and IS NULL filters; both on
         // exclude every row.
         bArrayExpected = false; ptSQL.setArgument(136, (String)vQueryArgument.get(134),1);
         bArrayExpected = false; ptSQL.setArgument(137, (String)vQueryArgument.get(135),1);
         // Slots 138 to 141 are two switch-then-value pairs, FINANCIAL_YEAR_CODE from entries 136
         // and 137 and FLG_FUERA_PLAZO from entries 138 and 139.
         bArrayExpected = false; ptSQL.setArgument(138, (String)vQueryArgument.get(136),1);
         bArrayExpected = false; ptSQL.setArgument(139, (String)vQueryArgument.get(137),0);
         bArrayExpected = false; ptSQL.setArgument(140, (String)vQueryArgument.get(138),1);
         bArrayExpected = false; ptSQL.setArgument(141, (String)vQueryArgument.get(139),1);
         // Slots 142 to 147 bound the truncated FEC_ESTADO_TS of one CENMAN_EM_OT_ESTADOS row,
         // picked with ROWNUM = 1, for the COD_ESTADO in entry 144, which is read for both slot
         // 144 and slot 147. Entries 141 and 143 are the from and to dates, 140 and 142 their
         // switches; if the row never had that COD_ESTADO, the subquery is null and the enabled
         // bound fails.
         bArrayExpected = false; ptSQL.setArgument(142, (String)vQueryArgument.get(140),1);
         bArrayExpected = false; ptSQL.setArgument(143, "TO_DATE('"+quoteLiteral((String)vQueryArgument.get(141))+"', 'YYYY-MM-DD')",1);
         bArrayExpected = false; ptSQL.setArgument(144, (String)vQueryArgument.get(144), 0);
         bArrayExpected = false; ptSQL.setArgument(145, (String)vQueryArgument.get(142), 1);
         bArrayExpected = false; ptSQL.setArgument(146, "TO_DATE('"+quoteLiteral((String)vQueryArgument.get(143))+"', 'YYYY-MM-DD')",1);
         bArrayExpected = false; ptSQL.setArgument(147, (String)vQueryArgument.get(144), 0);
         // Slots 148 to 154 select by delay: entry 145 switches the group, entry 146 = 1 asks for
         // the DIAS_RETR_AMA window and entry 149 = 1 for the DIAS_RETR_ROJ window, and entries
         // 147 and 148 name two excluded COD_ESTADO values, each read twice for the two NOT IN
         // lists. With FEC_PREV_FINAL_TS on day D, DIAS_RETR_AMA 2 and DIAS_RETR_ROJ 5, the first
         // window runs from D+2 to just before D+5 and the second from D+5 on.
         bArrayExpected = false; ptSQL.setArgument(148, (String)vQueryArgument.get(145), 1);
         bArrayExpected = false; ptSQL.setArgument(149, (String)vQueryArgument.get(146), 1);
         bArrayExpected = false; ptSQL.setArgument(150, (String)vQueryArgument.get(147), 0);
         bArrayExpected = false; ptSQL.setArgument(151, (String)vQueryArgument.get(148), 0);
         bArrayExpected = false; ptSQL.setArgument(152, (String)vQueryArgument.get(147), 0);
         bArrayExpected = false; ptSQL.setArgument(153, (String)vQueryArgument.get(148), 0);
         bArrayExpected = false; ptSQL.setArgument(154, (String)vQueryArgument.get(149), 1);
         // Slots 155 and 156 are a switch-then-value pair for ID_USUARIO_INGEN_MOBILE.
         bArrayExpected = false; ptSQL.setArgument(155, (String)vQueryArgument.get(150), 1);
         bArrayExpected = false; ptSQL.setArgument(156, (String)vQueryArgument.get(151), 1);

         try{
         // ps never receives JDBC bind values, so the text from getCompleteForm, with every slot
         // already filled, is what executeQuerys runs.
         ps = conndbcenman.prepareStatement(ptSQL.getCompleteForm());
         // Zero means no row limit in JDBC.
         ps.setMaxRows(0);}
      catch(NotEnoughArgumentsException neaex){
         // NotEnoughArgumentsException from completing the template is turned into an
         // SQLException, which execute wraps with code -1.
         throw(new SQLException(neaex.toString()));
      }}
     catch(ClassCastException ex){
     // A failed cast to String[] gives code 11 and a failed cast to String gives code 12, chosen
     // by the flag set just before the entry was read.
     throw (new GcqsQuerySystemException(bArrayExpected ? 11 : 12,(bArrayExpected ? "An array value" : "A primitive value")+" was expected"));
     }

   }

   /**
    * Rewrites every non-overlapping occurrence from left to right, copying the text between
    * matches. An empty pattern returns the input at once, because indexOf of an empty string
    * matches at startIdx every time and the loop would never advance.
    */
   public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
      if (aOldPattern.equals("")){
         return aInput;}
      StringBuffer result = new StringBuffer();
      int startIdx = 0;
      int idxOld   = 0;
      while((idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0){
         result.append(aInput.substring(startIdx,idxOld));
         result.append(aNewPattern);
         // Resuming after the match keeps a replacement from being searched again; with ES,
         // 'LAN_i18N')) becomes 'ES')).
         startIdx = idxOld + aOldPattern.length();
         }
    // Appends the tail after the last match, or the whole input when nothing matched.
    result.append(aInput.substring(startIdx));
    return result.toString();
    }

   private static String quoteLiteral(String aValue){
      // String.valueOf turns a null entry into the text null, and each ' becomes '', the SQL
      // escape for a quote inside a literal, so it's becomes it''s.
      return String.valueOf(aValue).replace("'", "''");
   }

   /**
    * Borrows from Pool under dbcenman only when no external connection was given and none is held,
    * so repeated calls reuse the held one. A failure is recorded in strError and reported by
    * returning false rather than throwing.
    */
   private boolean openConnections()
   {
      boolean bOk = true;
      strError = new String();
      if(!bSetConnection){
      try
      {
         if(conndbcenman==null)
         conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_WorkOrderQueryAdvancedFilter");
      }catch(Exception excp){
         strError = strError + "Msg="+excp.getMessage()+"\r\n";
         bOk = false;
      }
      }
      return bOk;
   }
   /**
    * Returns a pooled connection and clears the field even if freeConnection failed, so the next
    * openConnections borrows afresh; a connection from setConnection is left open for its owner.
    */
   private boolean closeConnections()
   {
      boolean bOk = true;
      strError = new String();
      if(!bSetConnection){
      try
      {
         if(conndbcenman!=null)
            refPool.freeConnection("dbcenman","CENMAN_EM_WorkOrderQueryAdvancedFilter",conndbcenman);
      }catch(Exception excp){
         strError = strError + "Msg="+excp.getMessage()+"\r\n";
         bOk = false;
      }
      conndbcenman = null;}
      return bOk;
   }
   @SuppressWarnings("unchecked")
   private boolean executeQuerys() throws GcqsQuerySystemException
   {
      // vResultSet is replaced only after executeQuery succeeds, so a failing run leaves the
      // previous results in place. SQL errors map to code -1 and any other exception to code -2.
      try{
         Vector vResultSetAux = new Vector(1);
         Vector vResultSetQuery = new Vector(2);
         // This name must match the one getResultSet checks, or the stored result cannot be
         // fetched by name.
         vResultSetQuery.add(0,"CENMAN_EM_WORK_ORDER_QUERY_ADVANCED_FILTERS");
         vResultSetQuery.add(1,ps.executeQuery());
         vResultSetAux.add(0,vResultSetQuery);
         vResultSet = vResultSetAux;
         return true;
      }
      catch(SQLException sqlex){
         throw(new GcqsQuerySystemException(-1,sqlex.toString()));
      }
      catch(Exception ex){
         throw(new GcqsQuerySystemException(-2,ex.toString()));
      }
   }
}
