/*
 * Runs three read-only SQL queries for one record keyed by ID_OT and returns their open ResultSets
 * under fixed names: a wide detail row with many joined and translated columns, a total of
 * recorded hours, and a total of planned hours. Each execute call closes the previous statements,
 * then prepare checks that there are three argument blocks, opens a connection and prepares
 * ps0–ps2 with the user's language substituted into the SQL, and executeQuerys binds each block
 * and stores [name, ResultSet] pairs in vResultSet. The connection comes from the pool under
 * "dbcenman" unless setConnection supplied one, in which case this class never frees it. init must
 * run before execute because prepare reads the language that init stores.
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

/**
 * Statements, connection and results all live in instance fields, so one instance holds one set of
 * results at a time, and each execute discards the statements behind the previous results.
 */
public class CENMAN_EM_WorkOrderDetailed_Query implements IExecutorMethod {

  /**
   * Collects the messages of close or open failures. openConnections, closeConnections and
   * closeStatements each reset it, and it becomes the text of the SQLException they cause to be
   * thrown.
   */
  private String strError                        = null;  
  private String strMethodName                   = null;
  private Vector vArguments                      = null;
  private Vector vResultSet                      = null;
  /**
   * Set once a caller supplies a connection and never cleared afterwards. While it is true,
   * openConnections and closeConnections skip the pool entirely, so the caller keeps ownership of
   * that connection.
   */
  private boolean bSetConnection                 = false;  


  /**
   * Upper-cased language code that replaces every LAN_i18N placeholder in the SQL text before the
   * statements are prepared.
   */
  private String strLanguageUser                = null;
  
  /**
   * ps0, ps1 and ps2 map one-to-one to argument blocks 0, 1 and 2 and to result slots 0, 1 and 2.
   */
  private java.sql.PreparedStatement ps0         = null;
  private java.sql.PreparedStatement ps1         = null;
  private java.sql.PreparedStatement ps2         = null;

  private Pool      refPool   = Pool.getInstance(); 
  /**
   * Either a pooled connection that this class obtains and frees, or an external one set through
   * setConnection.
   */
  private java.sql.Connection conndbcenman      = null;



  /**
   * Only stores its inputs; nothing is prepared here. The user, profile and country arguments are
   * not kept. A null strLanguage throws NullPointerException at toUpperCase.
   */
  public void init(String strMethod,  Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName           = strMethod;
    strLanguageUser         = strLanguage.toUpperCase();
    vArguments              = vArgumentValues;
    
  }



  /**
   * A null argument is ignored, so the current connection stays in use. Otherwise any pooled
   * connection already held is returned first, and only then is the new one adopted. The order
   * matters, because once the flag is set, closeConnections would no longer free the pooled
   * connection.
   */
  public void setConnection(java.sql.Connection conn){
    if(conn != null){
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }    
  }



  /**
   * Returns one entry per query, in the same order as the three statements, and every entry is
   * zero.
   */
  public Vector getMaxNumberOfRecords(){
    Vector vMaxNumberOfRecords = new Vector(3);
    
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    vMaxNumberOfRecords.add(2, new Integer(0));

    
    return vMaxNumberOfRecords;
  }


  /**
   * Resolves a query name to its result slot: the detail query to slot 0, the recorded-hours query
   * to slot 1 and the planned-hours query to slot 2, then returns element 1 of that [name,
   * ResultSet] pair. Before any successful execute, vResultSet is null and a known name throws
   * NullPointerException. An unknown name throws NameNotFoundException with code 13. A null name
   * throws NullPointerException at equals.
   */
  public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException{


    if( strQueryName.equals("CENMAN_EM_WORK_ORDER_DETAILED_QUERY") )
      return (java.sql.ResultSet) ( ( (Vector) vResultSet.get(0) ).get(1) ); 

    if( strQueryName.equals("CENMAN_EM_DETAILED_DATE_PART_OT_QUERY") )
      return (java.sql.ResultSet) ( ( (Vector) vResultSet.get(1) ).get(1) ); 

    if( strQueryName.equals("CENMAN_EM_DETAILED_DATE_OT_QUERY") )
      return (java.sql.ResultSet) ( ( (Vector) vResultSet.get(2) ).get(1) ); 


    throw new NameNotFoundException(13, strQueryName);
  }

  

  /**
   * Uses a forward-only cursor by default. Any other ResultSet type constant passed to the
   * overload goes straight to prepareStatement.
   */
  public boolean execute()throws GcqsQuerySystemException{
    return this.execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  
  /**
   * closeStatements runs first, so the result sets of the previous call are closed along with
   * their statements and, in pooled mode, the connection is released before prepare takes one
   * again. GcqsQuerySystemException passes through unchanged, and any SQLException from closing,
   * opening or preparing becomes code -1.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
    try{
      this.closeStatements();
      this.prepare(nBrowseMode); 
      return this.executeQuerys();
    }
    catch (GcqsQuerySystemException ex){
      throw ex;
    }catch (SQLException ex){
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  /**
   * The same as execute(), except that the stored method name and argument blocks are replaced
   * first.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
    return this.execute( strMethod,  vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }
  
  /**
   * The new name and arguments are assigned only after the old statements are closed, and before
   * prepare, which checks the block count and then uses the new blocks.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
    try{
    
      this.closeStatements();
      strMethodName           = strMethod;
      vArguments              = vArgumentsParam;
      this.prepare(nBrowseMode); 
    
      return this.executeQuerys();
    }
    catch (GcqsQuerySystemException ex){
      throw ex;
    }catch (SQLException ex){
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }
  
  /**
   * Returns the live vector itself, not a copy. Slot i holds [query name, ResultSet], and the
   * vector is null until an execute succeeds.
   */
  public Vector getResults(){
    return vResultSet;
  }  





  /**
   * Closes each statement in its own try block, so a failure on one still lets the others close,
   * and each field is set to null whatever the outcome.
   */
  public void closeStatements() throws SQLException{
    // The error text starts out empty so that the messages from this call accumulate on their own.
    strError = new String();
    boolean bError = false;
      
    try{
      if( ps0 != null )
        ps0.close();
    }
    catch (SQLException sqlex){
      strError += "Msg=" +sqlex.getMessage() + ", Error code=" 
            + sqlex.getErrorCode()+ ", State="+ sqlex.getSQLState()  
            + "\r\n";
      bError = true;
    }      
    ps0 = null;    
    
    try{
      if( ps1 != null )
        ps1.close();
    }
    catch (SQLException sqlex){
      strError += "Msg=" +sqlex.getMessage() + ", Error code=" 
            + sqlex.getErrorCode()+ ", State="+ sqlex.getSQLState()  
            + "\r\n";
      bError = true;
    }      
    ps1 = null;    
    
    try{
      if( ps2 != null )
        ps2.close();
    }
    catch (SQLException sqlex){
      strError += "Msg=" +sqlex.getMessage() + ", Error code=" 
            + sqlex.getErrorCode()+ ", State="+ sqlex.getSQLState()  
            + "\r\n";
      bError = true;
    }      
    ps2 = null;    
    
    
    // Because || short-circuits, closeConnections runs only when all three statements closed
    // cleanly. In that case a free failure replaces strError with the connection message, because
    // closeConnections resets it. Otherwise the statement messages are thrown and the connection
    // is left as it was.
    if( bError || !this.closeConnections() )
      throw new java.sql.SQLException(strError);
  }


  



  /**
   * Prepares all three statements but binds nothing. Binding happens in executeQuerys, which
   * relies on the placeholder order set here.
   */
  private void prepare(int nBrowseMode)throws SQLException, GcqsQuerySystemException{
    

    // vArguments must hold exactly three blocks, one per statement. Any other count fails with
    // code 6 before a connection is opened.
    if(vArguments.size() != 3)
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match"); 


    // When a connection cannot be obtained, the pool's message in strError becomes an
    // SQLException, which execute turns into code -1.
    if( !openConnections() )
      throw new java.sql.SQLException(strError);
    



    // The placeholders appear in text order: first the ID_OT inside the AVANCE subquery, then the
    // ID_OT in the main WHERE clause, and last CANCELACION.COD_ESTADO, which executeQuerys binds
    // from block 0 as long, long and string. Every join uses the Oracle (+) outer-join form,
    // including the state filter on CANCELACION, so the main row is returned even when no matching
    // state row exists; in that case FEC_CANCELACION falls back through NVL to FEC_CANCELACION_OT.
    // The NVL on each duration turns a missing start or end into 0 instead of null, and the
    // difference is multiplied by 24. Each 'LAN_i18N' literal is later rewritten to the user's
    // language.
    String sQueryToken0 ="SELECT DISTINCT "
                             + "  CENMAN_EM_ORDEN_TRABAJO.NUM_OT , "
                             + "  CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO , "
                             + "  CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO_X , "
                             + "  CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO , "
                             + "  CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO , 'LAN_i18N') AS DES_ESTADO , "
                             + "  CENMAN_EM_ORDEN_TRABAJO.ID_NODO_CONEXION , "
                             + "  CENMAN_EM_ORDEN_TRABAJO.ID_NODO_GESTION , "
                             + "  CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA , "
                             + "  CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO , "
                             + "  CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS , "
                             + "  CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_INVENTARIO , "
                             + "  CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION , "
                             + "  ( SELECT CENBDE_V_ELEMENTOS.COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE "
                             + "  CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AS COD_FUNCIONAL , "
                             + "  ( SELECT CENBDE_V_INVENTARIO.COD_INVENTARIO FROM CENBDE_V_INVENTARIO WHERE "
                             + "  CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ) AS COD_INVENTARIO , "
                             + "  ( SELECT CENBDE_V_ELEMENTOS.ITEM_F FROM CENBDE_V_ELEMENTOS WHERE "
                             + "  CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AS ITEM , "
                             + "  ( SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE "
                             + "  CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AS NOM_FUNCIONAL , "
                             + "  ( SELECT CENBDE_V_INVENTARIO.NOM_INVENTARIO FROM CENBDE_V_INVENTARIO WHERE "
                             + "  CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ) AS NOM_INVENTARIO , "                             
                             + "  ( SELECT MAX ( AVANCE ) AS AVANCE FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? "
                             + "  GROUP BY ID_OT ) AS AVANCE, "  //El orden de los parámetros es crítico
                             + "  CENMAN_INV_AGRUPACION.COD_AGRUPACION , "
                             + "  CENMAN_INV_AGRUPACION.DES_AGRUPACION , "
                             + "  CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS AS ID_ELEMENTOS_AGRUP , "
                             + "  (SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS) AS COD_FUNCIONAL_AGRUP, "
                             + "  ( SELECT CENBDT_V_USUARIOS.DESCRIPCION FROM CENBDT_V_USUARIOS WHERE "
                             + "  CENMAN_EM_ORDEN_TRABAJO.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO ) AS DES_SOLICITANTE , "
                             + "  ( SELECT CENBDT_V_USUARIOS.CODIGO FROM CENBDT_V_USUARIOS WHERE "
                             + "  CENMAN_EM_ORDEN_TRABAJO.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO ) AS COD_SOLICITANTE , "
                             + "  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC , "
                             + "  ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( decode(cenman_em_orden_trabajo.id_agrupacion, null, "
                             + "  (select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null )), "
                             + "  (select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion)) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) "
                             + "  where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC ) AS DES_SERV_SOLIC , "
                             + "  CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD , "
                             + "  CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO , "
                             + "  CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA , "
                             + "  CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO , "
                             + "  CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD , "
                             + "  CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD , "
                            + "  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC , "
                             + "  CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP , "
                             + "  CENMAN_RP_REVISION.ID_REVISION , "
                             + "  CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV , "
                             + "  CENMAN_RP_REVISION.COD_REVISION , "
                             + "  CENMAN_RP_REVISION.DES_REVISION , "
                             + "  RESPONSABLE.COD_PERSONAL AS RESPONSABLE , "
                             + "  RESPONSABLE.ID_PERSONAL AS ID_RESPONSABLE , "
                             + "  RESPONSABLE.NOMBRE AS DES_RESPONSABLE , "
                             + "  CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO , "
                             + "  CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO , "
                             + "  CENMAN_RP_ELEMENTOS.COD_ELEMENTO AS PADRE , "
                             + "  CENMAN_RP_ELEMENTOS.DES_ELEMENTO AS DES_PADRE , "
                             + "  CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO , "
                             + "  CENMAN_EM_ORDEN_TRABAJO.FLG_PROGRAMADO , "
                             + "  CENMAN_EM_ORDEN_TRABAJO.FLG_DESCARGO , "
                             + "  CENMAN_EM_ORDEN_TRABAJO.COD_DESCARGO , "
                             + "  Cenman_Em_Orden_Trabajo.Tipo_Aislam , "
                             + "  Cenbdt_Traslate_Viewid('I0G', 'DES', Cenman_Em_Orden_Trabajo.TIPO_AISLAM , 'LAN_i18N') As DES_TIPO_AISLAM , "
                             + "  CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK , "
                             + "  CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS AS FEC_IMPRESION , "
                             + "  CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS AS FEC_GENERACION , "
                             + "  NVL(CANCELACION.FEC_ESTADO_TS, FEC_CANCELACION_OT) AS FEC_CANCELACION , "
                             + "  CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT AS FEC_CIERRE , "
                             + "  CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS , "
                             + "  CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS , "
                             + "  CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS , "
                             + "  CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS , "
                             + "  ( NVL ( ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS - CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS ) , 0 ) * 24 ) AS DURACION_REAL , "
                             + "  ( NVL ( ( CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS - CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS ) , 0 ) * 24 ) AS DURACION_PREVISTA , "
                             + "  CENMAN_EM_ORDEN_TRABAJO.ID_REGLAMENTO , "
                             + "( SELECT CENMAN_ML_REGLAMENTO.COD_REGLAMENTO FROM CENMAN_ML_REGLAMENTO WHERE "
                             + "  CENMAN_EM_ORDEN_TRABAJO.ID_REGLAMENTO = CENMAN_ML_REGLAMENTO.ID_REGLAMENTO ) AS COD_REGLAMENTO , "
                             + "  ( SELECT CENMAN_ML_REGLAMENTO.DES_REGLAMENTO FROM CENMAN_ML_REGLAMENTO WHERE "
                             + "  CENMAN_EM_ORDEN_TRABAJO.ID_REGLAMENTO = CENMAN_ML_REGLAMENTO.ID_REGLAMENTO ) AS DES_REGLAMENTO , "
                             + "  CENMAN_EM_ORDEN_TRABAJO.TIPO_ACTUACION , "
                             + "  CENBDT_TRASLATE_VIEWID('M1B', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_ACTUACION , 'LAN_i18N') AS DES_TIPO_ACTUACION , "
                             + "  CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP , CENMAN_INV_AGRUPACION.FLG_TECNICO_LEGAL , "
                             + "  Cenbdt_Traslate_Viewid('M0V', 'DES', Cenman_Em_Orden_Trabajo.Cod_Motivo , 'LAN_i18N') As Des_Motivo, "
                             + "  CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD , 'LAN_i18N') AS DES_PRIORIDAD , "
                             + "  CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP , 'LAN_i18N') AS DES_COND_OP , "
                             + "  CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO , 'LAN_i18N') AS DES_EQUIP_TBJO , "
                             + "  ( SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL FROM CENMAN_INV_ELEMENTOS , CENBDE_V_ELEMENTOS "
                             + "   WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_PLANTA AND "
                             + "   CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA ) AS PLANTA , "
                             + "  ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( decode(cenman_em_orden_trabajo.id_agrupacion, null, "
                             + "  (select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null )), "
                             + "  (select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion)) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) "
                             + "  where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ) AS DES_SERV_EJEC , "
                             
                             + "  NVL ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO , 0 ) AS ID_PEDIDO , "
                             + "  CENMAN_EM_ORDEN_TRABAJO.FLG_AVERIA , "
                             + "  CENMAN_EM_ORDEN_TRABAJO.FLG_GARANTIA , "
                             + "  CENMAN_EM_ORDEN_TRABAJO.FLG_RELEVANTE , "
                             + "  NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_INSTRUCC_SEGUR , 0 ) AS FLG_INSTRUCC_SEGUR , "
                             + "  CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO , "
                             
                             + "( SELECT ID_PROYECTO FROM CENMAN_EM_PROYECTO " 
                             + "  WHERE CENMAN_EM_PROYECTO.ID_PROYECTO = CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO ) AS COD_PROYECTO , "
                             + "  NVL ( HORAS_PERSONAL_PROPIO , 0 ) AS HORAS_PERSONAL_PROPIO , "
                             + "  NVL ( ( nvl ( HORAS_UNIDADES_OBRA , 0 ) "
                             + "+nvl ( HORAS_TANTO_ALZADO , 0 ) "
                             + "+nvl ( HORAS_PERSONAL_EXTERNO , 0 ) ) , 0 ) AS HORAS_PERSONAL_EXTERNO , "                             
                             + "  NVL ( ( nvl ( COSTE_MATERIAL_PROPIO_GENERALE , 0 ) + nvl ( COSTE_MATERIAL_PROPIO_ESPECIFI , 0 ) ) , 0 ) AS COSTE_MATERIAL_PROPIO , "
                             + "  NVL ( COSTE_MATERIAL_EXTERNO , 0 ) AS COSTE_MATERIAL_EXTERNO , "
                             + "NVL ( COSTE_PERSONAL_PROPIO , 0 ) AS COSTE_PERSONAL_PROPIO , "
                             + "  NVL ( ( nvl ( COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) + nvl ( COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) ) , 0 ) AS COSTE_CONTRATA , "
                             + "  NVL ( COSTE_UNIDADES_OBRA , 0 ) AS COSTE_UNIDADES_OBRA , "

                             + "CENMAN_EM_INCIDENCES_OT.NUM_INCIDENCE , "
                             + "  CENMAN_EM_INCIDENCES_OT.DES_INCIDENCE , "
                             + "CENMAN_EM_INCIDENCES_OT.ID_INCIDENCE , "
                             + "  CENMAN_EM_INCIDENCES_OT.INCIDENCE_TYPE, "
                             + "CENMAN_EM_ORDEN_TRABAJO.FLG_TBJO_SOLDADURA, "
                             + "  (SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS,CENMAN_RP_ELEMENTOS WHERE CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_RP_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "
                             + "  AND CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV = CENMAN_RP_ELEMENTOS.ID_ELEMENTO) AS COD_FUNCIONAL_PADRE_REV, "
                             + "  COD_CENTRO_GEST, "
                             
                             + "  (SELECT NUM_INICIATIVA FROM CENMAN_AC_MEJORA_INICIATIVAS, CENMAN_REL_INICIATIVA_OT WHERE CENMAN_AC_MEJORA_INICIATIVAS.ID_INICIATIVA = " 
                             + "   CENMAN_REL_INICIATIVA_OT.ID_INICIATIVA AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_REL_INICIATIVA_OT.ID_OT) AS NUM_INIC, "
                             + "  (SELECT ID_INICIATIVA FROM CENMAN_REL_INICIATIVA_OT WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS ID_INICIATIVA, "
                             + "  (SELECT CODIGO FROM CENMAN_AC_MEJORA_INICIATIVAS, CENMAN_ACCION_MEJORA, CENMAN_REL_INICIATIVA_OT WHERE CENMAN_AC_MEJORA_INICIATIVAS.ID_INICIATIVA = "
                             + "   CENMAN_REL_INICIATIVA_OT.ID_INICIATIVA AND ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND CENMAN_ACCION_MEJORA.ID_AC_MEJORA = CENMAN_AC_MEJORA_INICIATIVAS.ID_AC_MEJORA) AS COD_AC_MEJORA, "

                             + "  FINANCIAL_YEAR_CODE, "
                             + "NVL(FLG_STATEMENT_SEND, 0) AS FLG_STATEMENT_SEND, "
                             + "CENMAN_EM_ORDEN_TRABAJO.flg_notificacion, "
                             + "CENMAN_EM_ORDEN_TRABAJO.FLG_RECHAZADA, "
                             + "  CENMAN_EM_ORDEN_TRABAJO.COD_ATRIBUIBLE, "
                             + "  CENBDT_TRASLATE_VIEWID('M2U', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ATRIBUIBLE , 'LAN_i18N') AS DES_ATRIBUIBLE, "
                             + "  CENMAN_EM_ORDEN_TRABAJO.FLG_GAMA_AUTOM, CENMAN_EM_ORDEN_TRABAJO.FLG_SYNC,"
                             + "CENMAN_EM_ORDEN_TRABAJO.FLG_ORDEN_MEDIDAS,CENMAN_EM_ORDEN_TRABAJO.FLG_CERRAR_RONDA, "
                             + "  CENMAN_EM_ORDEN_TRABAJO.FEC_CARGA_RONDA, CENMAN_EM_ORDEN_TRABAJO.FEC_DESCARGA_RONDA , "
                             + "CENMAN_EM_ORDEN_TRABAJO.NUM_RONDA, "  

                             + "  NVL((SELECT FLG_OT_NTC_GEN FROM CENMAN_EM_OT_MEDIDAS WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND ROWNUM = 1),0) AS FLG_OT_NTC_GEN, "
                             + "  NVL((SELECT FLG_OT_NTC_ACT FROM CENMAN_EM_OT_MEDIDAS WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND ROWNUM = 1),0) AS FLG_OT_NTC_ACT, "
                             + "  NVL((SELECT FLG_OT_NTC_MOD FROM CENMAN_EM_OT_MEDIDAS WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND ROWNUM = 1),0) AS FLG_OT_NTC_MOD, "
                             + "  CENMAN_EM_ORDEN_TRABAJO.FLG_LGB, "
                             + "  CENMAN_EM_ORDEN_TRABAJO.COD_TIPO_RUTINA, "
                             + "  CENMAN_EM_ORDEN_TRABAJO.COD_TURNO, "
                             + "  CENMAN_EM_ORDEN_TRABAJO.NUM_ACCION, "
                             + "  (CENBDT_TRASLATE_VIEWID('M3C', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO , 'LAN_i18N')) AS DES_ESTADO_ACC, "
                             + "  CENMAN_EM_ACCION_MANTENIMIENTO.ID_TURNO, "
                             + "  CENMAN_EM_ORDEN_TRABAJO.NUM_OT_EXTERNO, "
                             + "  (SELECT NAME FROM GCSS_USER WHERE LOGIN_NAME LIKE UPPER(CENMAN_EM_ORDEN_TRABAJO.COD_USUARIO_CARGA)) AS USUARIO_CARGA, "
                             + "  (SELECT NAME FROM GCSS_USER WHERE LOGIN_NAME LIKE UPPER(CENMAN_EM_ORDEN_TRABAJO.COD_USUARIO_DESCARGA)) AS USUARIO_DESCARGA, "
                             + "  CENMAN_EM_ORDEN_TRABAJO.id_usuario_ingen_mobile, "
                             + "  (SELECT LOGIN_NAME FROM GCSS_USER WHERE USER_ID = CENMAN_EM_ORDEN_TRABAJO.id_usuario_ingen_mobile) AS COD_USUARIO_INGEN_MOBILE , "
                             + "  (SELECT NAME FROM GCSS_USER WHERE USER_ID = CENMAN_EM_ORDEN_TRABAJO.id_usuario_ingen_mobile) AS NOM_USUARIO_INGEN_MOBILE, "
                             + "CENMAN_EM_ORDEN_TRABAJO.FLG_GESTIONAR_MOBILE, "
                             + "  CENMAN_EM_ORDEN_TRABAJO.FLG_OT_MOD, CENMAN_EM_ORDEN_TRABAJO.ID_ELEM_ORIG, CENMAN_EM_ORDEN_TRABAJO.ID_CUADRO, "
                             + "  CUENTA_CBLE, "
                             + "  CENMAN_EM_ORDEN_TRABAJO.UPDATE_USER "
                    + "  FROM "  
                             + "  CENMAN_EM_ORDEN_TRABAJO , "
                             + "  CENMAN_INV_AGRUPACION , "
                             + "  CENMAN_EM_ACCION_MANTENIMIENTO , "
                             + "  CENMAN_EM_SOLICITUD_TRABAJO , "
                             + "  CENMAN_RP_REVISION , "
                             + "  CENMAN_PERSONAL RESPONSABLE , "
                             + "  CENMAN_EM_TIPO_TBJO , "
                             + "  CENMAN_EM_OT_ESTADOS CANCELACION , "
                             + "  CENMAN_RP_ELEMENTOS , "
                             + "  CENMAN_EM_INCIDENCES_OT "
                             + "  WHERE "
                             + "  CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? "
                             + "  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION ( + ) "
                             + "  AND CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ( + ) "
                             + "  AND CENMAN_EM_ORDEN_TRABAJO.ID_SOLICITUD = CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD ( + ) "
                             + "  AND CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION ( + ) "
                             + "  AND CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE = RESPONSABLE.ID_PERSONAL ( + ) "
                             + "  AND CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO ( + ) "                             
                             + "  AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CANCELACION.ID_OT ( + ) "
                             + "  AND CANCELACION.COD_ESTADO ( + ) = ? "
                          + "  And Cenman_Em_Orden_Trabajo.Id_Padre_Rev = Cenman_Rp_Elementos.Id_Elemento ( + ) "
                          + "  And Cenman_Em_Orden_Trabajo.Id_Ot = Cenman_Em_Incidences_Ot.Id_Ot ( + )"
                          ;
                          
                          
    

    //Vemos si tenemos que sustituir el idioma en el string de la query  
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);


    //Esto es todo, ahora realizamos la preparación del Statement. 
    ps0= conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // In JDBC a maximum of 0 means no row limit. The same applies to ps1 and ps2.
    ps0.setMaxRows(0);
    
    
    
    // Adds the four hour columns of the one row for the given ID_OT, with NVL counting nulls as 0.
    // For example, values 10, null, 2 and null give 12. If no row matches, the result set is
    // empty.
    String sQueryToken1 = "SELECT "
                          + "   ( NVL ( HORAS_PERSONAL_PROPIO , 0 ) + "
                          + "   NVL ( HORAS_PERSONAL_EXTERNO , 0 ) + "
                          + "   NVL ( HORAS_UNIDADES_OBRA , 0 ) + "
                          + "   NVL ( HORAS_TANTO_ALZADO , 0 ) ) AS HORAS_REALES "
                          + "  FROM CENMAN_EM_ORDEN_TRABAJO "
                          + "  WHERE ID_OT = ?";
    

    //Vemos si tenemos que sustituir el idioma en el string de la query  
    sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);


    //Esto es todo, ahora realizamos la preparación del Statement. 
    ps1= conndbcenman.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // This SQL has no LAN_i18N placeholder, so the replaceLanguage call just above returns it
    // unchanged. The same holds for the planned-hours SQL.
    ps1.setMaxRows(0);
    
    
    
    // Each of the four derived tables is a SUM with no GROUP BY, so each returns exactly one row
    // even when nothing matches. NVL turns an empty SUM into 0, and the cross join of four one-row
    // tables gives exactly one HORAS_PREVISTAS row. All four placeholders take ID_OT values, bound
    // in this order from block 2.
    String sQueryToken2  = "SELECT ( NVL ( PR_RRHH_PROPIO.NUM_HORAS , 0 ) + "
                           + "   NVL ( PR_RRHH_ADMIN.NUM_HORAS , 0 ) + "
                           + "  \t NVL ( PR_UUOO.NUM_HORAS , 0 ) + "
                           + "  \t NVL ( TANTO_ALZADO.NUM_HORAS , 0 ) ) AS HORAS_PREVISTAS "
                           + "  FROM "
                           + "   ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_RRHH_PROPIO.NUM_HORAS , 0 ) ) AS NUM_HORAS "
                           + "  FROM CENMAN_EM_OT_PR_RRHH_PROPIO "
                           + "  WHERE CENMAN_EM_OT_PR_RRHH_PROPIO.ID_OT = ? ) PR_RRHH_PROPIO , "
                           + "   ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_ADMIN.NUM_HORAS_TOTAL , 0 ) ) AS NUM_HORAS "
                           + "  FROM CENMAN_EM_OT_PR_ADMIN "
                           + "  WHERE CENMAN_EM_OT_PR_ADMIN.ID_OT = ? ) PR_RRHH_ADMIN , "                             
                           + "   ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_TOTAL_UUOO.NUM_HORAS , 0 ) ) AS NUM_HORAS "
                           + "  FROM CENMAN_EM_OT_PR_TOTAL_UUOO "
                           + "  WHERE CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT = ? ) PR_UUOO , "                             
                           + "   ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_TANTO_ALZADO.NUM_HORAS , 0 ) ) AS NUM_HORAS "
                           + "  FROM CENMAN_EM_OT_PR_TANTO_ALZADO "
                           + "  WHERE CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT = ? ) TANTO_ALZADO"
                           ;
                           


    //Vemos si tenemos que sustituir el idioma en el string de la query  
    sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);


    //Esto es todo, ahora realizamos la preparación del Statement. 
    ps2= conndbcenman.prepareStatement(sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // After this line all three statements are prepared on the same connection, and nothing has
    // been executed yet.
    ps2.setMaxRows(0);

  }




  //Sustituye en aInput todas las apariciones de aOldPattern por aNewPattern
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
      // The scan is left to right with non-overlapping matches. Text after each match is searched
      // from its end, so replacement text is never rescanned. For example, "'LAN_i18N'" with "ES"
      // becomes "'ES'". An empty pattern returns the input unchanged, and a null input or pattern
      // throws NullPointerException.
      if (aOldPattern.equals("")) //making sure we don't have infinite loop here
           return aInput;
      //Create a Result StringBuffer to Hold Output      
      StringBuffer result = new StringBuffer();
      
      // startIdx marks the first character not yet copied to result.
      int startIdx = 0;
      int idxOld = 0;
      //Loop Through and Replace All Occurance of aOldPattern with aNewPattern
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) { 
          result.append(aInput.substring(startIdx, idxOld)); 
          result.append(aNewPattern); 
          // Jumping past the whole pattern prevents the same match from being found again and
          // keeps the loop moving forward.
          startIdx = idxOld + aOldPattern.length(); 
      }
      // Copies whatever follows the last match. When there is no match at all, this is the entire
      // input.
      result.append(aInput.substring(startIdx));        
      //Return the Replaced String
      return result.toString();  
  }
  




  /**
   * Fetches a pool connection only in pooled mode and only when none is held, so calling this
   * repeatedly reuses the same connection. Any exception from the pool is caught, and its message
   * is recorded in strError and reported through the false return.
   */
  private boolean openConnections(){
    boolean bOk = true;
    strError = new String();


    // An externally supplied connection is used as it is, and nothing checks it here.
    if(!bSetConnection){
      try{
        if(conndbcenman == null)
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_WorkOrderDetailed_Query");
      }
      catch (Exception excp){
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    


    return bOk;
  }
    
    

  
  /**
   * Returns a pooled connection under the same pool name and requester that openConnections used.
   * The field is nulled even if freeing fails, so the next openConnections takes a fresh
   * connection. In external mode this method does nothing and returns true.
   */
  private boolean closeConnections(){
    boolean bOk = true;   
    strError = new String();
    
    
    if(!bSetConnection){
    
      try{
        if(conndbcenman != null)
          refPool.freeConnection("dbcenman", "CENMAN_EM_WorkOrderDetailed_Query", conndbcenman);
      }
      catch (Exception excp){
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Nulling the field here lets openConnections tell that it must fetch a connection again.
      conndbcenman = null;
    
    }
    
    
    return bOk;
    
  
  }
 
  
  
  /**
   * Binds and runs the three statements in slot order and builds a new result vector. vResultSet
   * is assigned only after all three succeed, so a failure part way through leaves the previous
   * vector in place. That previous vector's statements were already closed by closeStatements.
   */
  private boolean executeQuerys()throws GcqsQuerySystemException{
    try{
      Vector vResultSetAux = new Vector(3);
      // Block 0 must hold three String values: two numbers followed by the state code used in the
      // CANCELACION join.
      Vector vQueryArgument   = (Vector) vArguments.get(0);


      // A wrong size in any block fails with code 1. Because the statements execute one by one, an
      // earlier statement may already have run before a later block fails this check.
      if(vQueryArgument.size() != 3)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");

                // Numbers arrive as strings, are parsed as Double and then truncated to long, so
                // "125.0" and "125.9" both bind 125. A non-numeric string throws
                // NumberFormatException, and a non-String value throws ClassCastException; both
                // end in the generic catch as code -2.
                ps0.setLong(1, (new Double( (String) vQueryArgument.get(0))).longValue() );
                ps0.setLong(2, (new Double( (String) vQueryArgument.get(1))).longValue() );
                // The third placeholder in the detail query is the state code compared with
                // CANCELACION.COD_ESTADO, so it is bound as a string.
                ps0.setString(3, ( (String) vQueryArgument.get(2) ) );

  
      Vector vResultSetQuery = new Vector(2);
      // The name stored with each result set matches the one that getResultSet compares for the
      // same slot.
      vResultSetQuery.add(0, "CENMAN_EM_WORK_ORDER_DETAILED_QUERY");
      vResultSetQuery.add(1, ps0.executeQuery());
    
      vResultSetAux.add(0, vResultSetQuery); 



      // Block 1 must hold exactly one numeric string, the ID_OT used by the recorded-hours query.
      vQueryArgument   = (Vector) vArguments.get(1);


      if(vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");

                ps1.setLong(1, (new Double( (String) vQueryArgument.get(0))).longValue() );

  
      Vector vResultSetQuery1 = new Vector(2);
      vResultSetQuery1.add(0, "CENMAN_EM_DETAILED_DATE_PART_OT_QUERY");
      vResultSetQuery1.add(1, ps1.executeQuery());
    
      vResultSetAux.add(1, vResultSetQuery1); 



      // Block 2 must hold four numeric strings, bound in order to the four SUM subqueries.
      // Normally all four are the same ID_OT.
      vQueryArgument   = (Vector) vArguments.get(2);


      if(vQueryArgument.size() != 4)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");

                ps2.setLong(1, (new Double( (String) vQueryArgument.get(0))).longValue() );
                ps2.setLong(2, (new Double( (String) vQueryArgument.get(1))).longValue() );
                ps2.setLong(3, (new Double( (String) vQueryArgument.get(2))).longValue() );
                ps2.setLong(4, (new Double( (String) vQueryArgument.get(3))).longValue() );

  
      Vector vResultSetQuery2 = new Vector(2);
      vResultSetQuery2.add(0, "CENMAN_EM_DETAILED_DATE_OT_QUERY");
      vResultSetQuery2.add(1, ps2.executeQuery());
    
      vResultSetAux.add(2, vResultSetQuery2); 



      // The results are published only at this point, so readers never see a partly filled vector.
      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex){
      // SQL failures become code -1. Checks thrown above with code 1 pass through unchanged, and
      // any other runtime failure, such as a bad cast or bad number, becomes code -2.
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }catch (GcqsQuerySystemException ex){
      throw ex;
    }catch (Exception ex){
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }                           
  

}
