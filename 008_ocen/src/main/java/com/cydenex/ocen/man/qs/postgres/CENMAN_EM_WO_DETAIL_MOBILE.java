/*
 * Runs fifteen read-only SQL queries against one database connection and exposes their ResultSets
 * by query name through the IExecutorMethod contract; each query is filtered by an array of ID_OT
 * values. A caller stores the method name, upper-cased language and argument blocks through init,
 * or passes them to execute directly. execute calls prepare, which checks the blocks, opens or
 * reuses the connection and builds statements ps0 to ps14 from templated SQL, and then
 * executeQuerys, which runs them in index order into vResultSet. getResultSet and getResults only
 * read that vector, so they need a successful execute first. closeStatements closes every
 * statement and returns the connection to the pool unless the caller supplied it through
 * setConnection.
 */
package com.cydenex.ocen.man.qs.postgres;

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
 * Instances keep per-call state in unsynchronized fields (arguments, statements, connection,
 * results), so one instance serves one sequence of init, execute and result reads at a time.
 */
public class CENMAN_EM_WO_DETAIL_MOBILE implements IExecutorMethod
{
   /**
    * Collects "Msg=..." text from open, close and release failures and becomes the message of the
    * SQLException thrown afterwards; openConnections, closeConnections and closeStatements each
    * reset it to an empty string on entry.
    */
   private String strError = null;
   /**
    * Set by init and by the execute overloads that take a method name.
    */
   private String strMethodName = null;
   /**
    * Must hold exactly 15 entries, checked in prepare; entry n is a Vector whose only element is
    * the String[] of ids bound into query n.
    */
   private Vector vArguments = null;
   /**
    * Stays null until executeQuerys finishes all 15 queries; after that it holds 15 two-element
    * Vectors of query name at index 0 and ResultSet at index 1, in the same order as ps0 to ps14.
    */
   private Vector vResultSet = null;
   /**
    * Becomes true once setConnection receives a non-null connection and never goes back to false;
    * while true, openConnections and closeConnections leave the connection alone, so the caller
    * opens and releases it.
    */
   private boolean bSetConnection = false;
   /**
    * Upper-cased copy of the init language, substituted into every SQL text wherever the LAN_i18N
    * token appears.
    */
   private String strLanguageUser = null;

   /**
    * Statement psN belongs to query N: it is built from argument block N in prepare and its
    * ResultSet lands in slot N of vResultSet, so all four indices must stay aligned when a query
    * is added or removed.
    */
   private PreparedStatement ps0 = null;
   private PreparedStatement ps1 = null;
   private PreparedStatement ps2 = null;
   private PreparedStatement ps3 = null;
   private PreparedStatement ps4 = null;
   private PreparedStatement ps5 = null;
   private PreparedStatement ps6 = null;
   private PreparedStatement ps7 = null;
   private PreparedStatement ps8 = null;
   private PreparedStatement ps9 = null;
   private PreparedStatement ps10 = null;
   private PreparedStatement ps11 = null;
   private PreparedStatement ps12 = null;
   private PreparedStatement ps13 = null;
   private PreparedStatement ps14 = null;

   /**
    * Shared instance from Pool.getInstance(), used only when no connection was supplied by the
    * caller.
    */
   private Pool refPool = Pool.getInstance();
   /**
    * Holds either a pooled connection from openConnections or the connection passed to
    * setConnection; every statement in prepare is created on it.
    */
   private Connection conndbcenman = null;

   /**
    * Only stores values, without validation, so a null strLanguage throws NullPointerException
    * from toUpperCase. The no-argument execute relies on vArguments set here, and the user,
    * profile and country parameters are not kept.
    */
   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
                    long lProfileId, String strLanguage, String strCountry)
   {
      strMethodName = strMethod;
      strLanguageUser = strLanguage.toUpperCase();
      vArguments    = vArgumentValues;
   }

   /**
    * A null connection is ignored, so the current connection and ownership stay as they were.
    */
   public void setConnection(Connection conn)
   {
      if(conn != null)
      {
         // Runs while bSetConnection is still false on the first call, so a connection taken from
         // the pool earlier goes back to it before the field is overwritten; on later calls
         // closeConnections does nothing and the old reference is simply replaced.
         closeConnections();
         conndbcenman = conn;
         // From here on openConnections and closeConnections skip the pool, leaving the
         // connection's lifetime to the caller.
         bSetConnection = true;
      }
   }

   /**
    * Returns one entry per query, positions 0 to 14 matching the slots of vResultSet; every entry
    * is 0, and every statement in prepare likewise calls setMaxRows(0).
    */
   public Vector getMaxNumberOfRecords()
   {
      Vector vMaxNumberOfRecords = new Vector(15);
      vMaxNumberOfRecords.add(0, new Integer (0));
      vMaxNumberOfRecords.add(1, new Integer (0));
      vMaxNumberOfRecords.add(2, new Integer (0));
      vMaxNumberOfRecords.add(3, new Integer (0));
      vMaxNumberOfRecords.add(4, new Integer (0));
      vMaxNumberOfRecords.add(5, new Integer (0));
      vMaxNumberOfRecords.add(6, new Integer (0));
      vMaxNumberOfRecords.add(7, new Integer (0));
      vMaxNumberOfRecords.add(8, new Integer (0));
      vMaxNumberOfRecords.add(9, new Integer (0));
      vMaxNumberOfRecords.add(10, new Integer (0));
      vMaxNumberOfRecords.add(11, new Integer (0));
      vMaxNumberOfRecords.add(12, new Integer (0));
      vMaxNumberOfRecords.add(13, new Integer (0));
      vMaxNumberOfRecords.add(14, new Integer (0));
      return vMaxNumberOfRecords;
   }

   /**
    * Matches the name against the 15 labels stored by executeQuerys and returns element 1 of that
    * slot; for example "CENMAN_EM_GET_FORM_DATA" returns the ResultSet of ps10 from slot 10.
    * Calling it before a successful execute dereferences a null vResultSet, and a null name throws
    * NullPointerException from equals.
    */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
   {
      if (strQueryName.equals("CENMAN_EM_WO_DETAIL_MOBILE_INFO"))
         return (ResultSet)((Vector)vResultSet.get(0)).get(1);
      else if (strQueryName.equals("CENMAN_EM_WO_DETAIL_MOBILE_TASK"))
         return (ResultSet)((Vector)vResultSet.get(1)).get(1);
      else if (strQueryName.equals("CENMAN_EM_WO_DETAIL_MOBILE_TAB"))
         return (ResultSet)((Vector)vResultSet.get(2)).get(1);
      else if (strQueryName.equals("CENMAN_EM_WO_DETAIL_MOBILE_DOCUM"))
         return (ResultSet)((Vector)vResultSet.get(3)).get(1);
      else if (strQueryName.equals("CENMAN_EM_WO_DETAIL_MOBILE_CUMP"))
         return (ResultSet)((Vector)vResultSet.get(4)).get(1);
      else if (strQueryName.equals("CENMAN_EM_WO_DETAIL_MOBILE_PUNTOS_MED"))
         return (ResultSet)((Vector)vResultSet.get(5)).get(1);
      else if (strQueryName.equals("CENMAN_EM_WO_DETAIL_MOBILE_INFORME_TEC"))
         return (ResultSet)((Vector)vResultSet.get(6)).get(1);
      else if (strQueryName.equals("CENMAN_EM_WO_DETAIL_MOBILE_PERM_TRAB"))
         return (ResultSet)((Vector)vResultSet.get(7)).get(1);
      else if (strQueryName.equals("CENMAN_EM_WO_DETAIL_MOBILE_PERM_RADIOLOG"))
         return (ResultSet)((Vector)vResultSet.get(8)).get(1);
      else if (strQueryName.equals("CENMAN_EM_WO_DETAIL_MOBILE_PCI"))
         return (ResultSet)((Vector)vResultSet.get(9)).get(1);
      else if (strQueryName.equals("CENMAN_EM_GET_FORM_DATA"))
         return (ResultSet)((Vector)vResultSet.get(10)).get(1);
      else if (strQueryName.equals("CENMAN_EM_WO_DETAIL_GET_RRHH_PROPIO"))
         return (ResultSet)((Vector)vResultSet.get(11)).get(1);
      else if (strQueryName.equals("CENMAN_EM_WO_DETAIL_GET_ELEMENTOS"))
         return (ResultSet)((Vector)vResultSet.get(12)).get(1);
      else if (strQueryName.equals("CENMAN_EM_WO_DETAIL_MOBILE_HERRAMIENTAS"))
         return (ResultSet)((Vector)vResultSet.get(13)).get(1);
      else if (strQueryName.equals("CENMAN_EM_WO_DETAIL_MOBILE_ALL_PERM_TRAB"))
         return (ResultSet)((Vector)vResultSet.get(14)).get(1);
      // Any name not in the list above ends here with code 13 and the unknown name.
      throw new NameNotFoundException(13L, strQueryName);
   }

   /**
    * Uses the argument blocks stored by init and a forward-only result type.
    */
   public boolean execute() throws GcqsQuerySystemException
   {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
   }

   /**
    * nBrowseMode becomes the result set type of every statement, for example
    * ResultSet.TYPE_SCROLL_INSENSITIVE to allow scrolling back in the returned ResultSets.
    */
   public boolean execute (int nBrowseMode) throws GcqsQuerySystemException
   {
      try
      {
         // prepare has to run first because executeQuerys calls executeQuery on ps0 to ps14
         // without checking them for null.
         prepare (nBrowseMode);
         return executeQuerys();
      }
      catch(GcqsQuerySystemException ex)
      {
         // Rethrown unchanged so codes set in prepare, such as 6, 1, 19, 11 or 12, reach the
         // caller as they are.
         throw ex;
      }
      catch(SQLException ex)
      {
         // JDBC and connection failures, including a NotEnoughArgumentsException already converted
         // to SQLException inside prepare, reach the caller as code -1 with the exception text.
         throw new GcqsQuerySystemException(-1L, ex.toString());   
      }
   }

   /**
    * Same as the three-argument form with a forward-only result type.
    */
   public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
   {
      return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
   }

   /**
    * Lets one instance run again with new arguments: earlier statements are closed, the new blocks
    * replace the stored ones and the statements are rebuilt.
    */
   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
   {
      try
      {
         // Closing first also returns a pooled connection, which openConnections then fetches
         // again inside prepare; if any close fails, the SQLException skips the rest and becomes
         // code -1 below.
         closeStatements();
         strMethodName = strMethod;
         // A null argument keeps the blocks from init or from the previous call, so the same ids
         // can be queried again with another browse mode.
         if (vArgumentsParam != null)
            vArguments = vArgumentsParam;
         prepare(nBrowseMode);
         return executeQuerys();
      }
      catch(GcqsQuerySystemException ex)
      {
         throw ex;
      }
      catch(SQLException ex)
      {
         throw new GcqsQuerySystemException(-1L, ex.toString());   
      }
   }

   /**
    * Returns the internal vector itself, null before the first successful execute, so changes made
    * by the caller affect later getResultSet calls.
    */
   public Vector getResults()
   {
      return vResultSet;
   }

   /**
    * Each statement is closed in its own try block so one failure does not stop the rest from
    * being closed; failures are collected in strError and reported together at the end.
    */
   public void closeStatements() throws SQLException
   {
      // Started empty so messages appended below come only from this call.
      strError = new String();
      boolean bError = false;

      try
      {
         // For example, if ps0.close() throws, its message, vendor error code and SQLState are
         // appended and bError is set, but ps1 to ps14 are still closed.
         if(ps0 != null) ps0.close();
      }
      catch(SQLException sqlex)
      {
         strError += "Msg=" + sqlex.getMessage()+
                  ", Error code=" + sqlex.getErrorCode() +
                  ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      // Cleared even when close failed, so a later call does not try to close the same statement
      // again.
      ps0 = null;

      try
      {
         if(ps1 != null) ps1.close();
      }
      catch(SQLException sqlex)
      {
         strError += "Msg=" + sqlex.getMessage()+
                  ", Error code=" + sqlex.getErrorCode() +
                  ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      ps1 = null;

      try
      {
         if(ps2 != null) ps2.close();
      }
      catch(SQLException sqlex)
      {
         strError += "Msg=" + sqlex.getMessage()+
                  ", Error code=" + sqlex.getErrorCode() +
                  ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      // Same close, record and clear pattern as ps0 and ps1; the order ps0 to ps14 does not matter
      // because the statements are independent.
      ps2 = null;

      try
      {
         if(ps3 != null) ps3.close();
      }
      catch(SQLException sqlex)
      {
         strError += "Msg=" + sqlex.getMessage()+
                  ", Error code=" + sqlex.getErrorCode() +
                  ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      ps3 = null;

      try
      {
         if(ps4 != null) ps4.close();
      }
      catch(SQLException sqlex)
      {
         strError += "Msg=" + sqlex.getMessage()+
                  ", Error code=" + sqlex.getErrorCode() +
                  ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      ps4 = null;

      try
      {
         if(ps5 != null) ps5.close();
      }
      catch(SQLException sqlex)
      {
         strError += "Msg=" + sqlex.getMessage()+
                  ", Error code=" + sqlex.getErrorCode() +
                  ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      ps5 = null;

      try
      {
         if(ps6 != null) ps6.close();
      }
      catch(SQLException sqlex)
      {
         strError += "Msg=" + sqlex.getMessage()+
                  ", Error code=" + sqlex.getErrorCode() +
                  ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      ps6 = null;

      try
      {
         if(ps7 != null) ps7.close();
      }
      catch(SQLException sqlex)
      {
         strError += "Msg=" + sqlex.getMessage()+
                  ", Error code=" + sqlex.getErrorCode() +
                  ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      ps7 = null;

      try
      {
         if(ps8 != null) ps8.close();
      }
      catch(SQLException sqlex)
      {
         strError += "Msg=" + sqlex.getMessage()+
                  ", Error code=" + sqlex.getErrorCode() +
                  ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      // Continues the same pattern so every field from ps0 to ps14 ends up null whatever happened
      // to the earlier ones.
      ps8 = null;

      try
      {
         if(ps9 != null) ps9.close();
      }
      catch(SQLException sqlex)
      {
         strError += "Msg=" + sqlex.getMessage()+
                  ", Error code=" + sqlex.getErrorCode() +
                  ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      ps9 = null;

      try
      {
         if(ps10 != null) ps10.close();
      }
      catch(SQLException sqlex)
      {
         strError += "Msg=" + sqlex.getMessage()+
                  ", Error code=" + sqlex.getErrorCode() +
                  ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      ps10 = null;

      try
      {
         if(ps11 != null) ps11.close();
      }
      catch(SQLException sqlex)
      {
         strError += "Msg=" + sqlex.getMessage()+
                  ", Error code=" + sqlex.getErrorCode() +
                  ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      ps11 = null;

      try
      {
         if(ps12 != null) ps12.close();
      }
      catch(SQLException sqlex)
      {
         strError += "Msg=" + sqlex.getMessage()+
                  ", Error code=" + sqlex.getErrorCode() +
                  ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      ps12 = null;

      try
      {
         if(ps13 != null) ps13.close();
      }
      catch(SQLException sqlex)
      {
         strError += "Msg=" + sqlex.getMessage()+
                  ", Error code=" + sqlex.getErrorCode() +
                  ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      ps13 = null;

      try
      {
         if(ps14 != null) ps14.close();
      }
      catch(SQLException sqlex)
      {
         strError += "Msg=" + sqlex.getMessage()+
                  ", Error code=" + sqlex.getErrorCode() +
                  ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      // After this line all fifteen statement fields are null.
      ps14 = null;
      // Throws a SQLException with strError as its text when any statement failed to close or
      // closeConnections reports failure; otherwise the method returns normally.
      if(bError == true || closeConnections() == false) throw new SQLException(strError);
   }

   /**
    * For each query n the steps are the same: substitute the language, require exactly one element
    * in block n, reject an empty id array, bind that array to every IN (? ) list, then prepare psN
    * with the given result type and no row limit. The first failure throws at once, and any
    * statements already prepared stay in their fields until closeStatements runs.
    */
   private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException
   {
      // For example, a Vector of 14 blocks stops here with code 6 before any connection is opened.
      if(vArguments.size() != 15)
         throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

      // Fails with the pool's message when no connection can be obtained; a connection passed to
      // setConnection is used without a pool call.
      if(openConnections() != true) throw new SQLException(strError);

      // Query 0 returns the header columns of each requested OT. The LEFT JOINs keep an OT even
      // without a matching element or work type row, and scalar subqueries add descriptions,
      // supervisor data and inventory data. COD_TABLET is an empty string when flg_statement_send
      // is 0; otherwise it is the CODIGO of the device linked to the OT's CENMAN_EM_OT_DESCARGAS
      // row with the highest id_em_ot_descargas.
      String sQueryToken0 =
"SELECT " +
"  \tOT.ID_OT, " +
"  \tOT.ID_SECUENCIAL_ELEMENTOS, " +
"  \tOT.DES_TRABAJO, " +
"  \tOT.COD_ESTADO, " +
"  \tCENBDT_TRASLATE_VIEWID('M0R', 'DES', OT.COD_ESTADO , 'LAN_i18N') AS DES_ESTADO, " +
"  \tELEMENTOS.NOM_FUNCIONAL, " +
"  \tELEMENTOS.COD_FUNCIONAL, " +
"  \tELEMENTOS.ITEM_F, " +
"  \tOT.NUM_OT, " +
"  \tOT.COD_SERV_EJEC, " +
"  \t (SELECT CENBDT_TRASLATE_TEXT(DESCRIPCION, 'LAN_i18N') " +
"  \t FROM " +
"  \t CENMAN_F_GET_MAINT_GROUP ( " +
"  \t (SELECT cast(ID_SECUENCIAL_ELEMENTOS as integer) " +
"  \t FROM CENMAN_EM_OT_ELEMENTOS EL " +
"  \t WHERE EL.ID_OT = OT.ID_OT " +
"  \t AND (NUM_ORDEN = 1 OR NUM_ORDEN IS NULL))) " +
"  \t WHERE CODIGO = OT.COD_SERV_EJEC) AS DES_SERV_EJEC, " +
"  \tOT.COD_PRIORIDAD, " +
"  \t(SELECT PRIORIDAD.DESCRIPCION FROM CENBDT_V_EM_PRIORIDAD PRIORIDAD WHERE PRIORIDAD.CODIGO = OT.COD_PRIORIDAD) AS DES_PRIORIDAD,\t " +
"  \tOT.FEC_PREV_INICIO_TS, " +
"  \tOT.FEC_PREV_FINAL_TS, " +
"  \tTIPO_TBJO.COD_TIPO_TBJO, " +
"  \tTIPO_TBJO.DES_TIPO_TBJO, " +
"  \tOT.COD_CONDIC_OP AS COD_CONDICION, " +
"  \t(SELECT CONDICION_OP.DESCRIPCION FROM CENBDT_V_EM_CONDICION_OP CONDICION_OP WHERE CONDICION_OP.CODIGO = OT.COD_CONDIC_OP) AS DES_CONDICION, " +
"  \tOT.COD_SERV_SOLIC AS COD_SOLICITANTE, " +
"  \t (SELECT CENBDT_TRASLATE_TEXT(DESCRIPCION, 'LAN_i18N') " +
"  \t FROM " +
"  \t CENMAN_F_GET_MAINT_GROUP ( " +
"  \t (SELECT cast(ID_SECUENCIAL_ELEMENTOS as integer) " +
"  \t FROM CENMAN_EM_OT_ELEMENTOS EL " +
"  \t WHERE EL.ID_OT = OT.ID_OT " +
"  \t AND (NUM_ORDEN = 1 OR NUM_ORDEN IS NULL))) " +
"  \t WHERE CODIGO = OT.COD_SERV_SOLIC) AS DES_SOLICITANTE, " +
"  \tOT.ID_RESPONSABLE, (SELECT PERSONAL.COD_PERSONAL FROM CENMAN_PERSONAL PERSONAL WHERE PERSONAL.ID_PERSONAL = OT.ID_RESPONSABLE) AS COD_SUPERVISOR, " +
"  \t(SELECT PERSONAL.NOMBRE FROM CENMAN_PERSONAL PERSONAL WHERE PERSONAL.ID_PERSONAL = OT.ID_RESPONSABLE) AS SUPERVISOR, " +
"  \tOT.COD_MOTIVO, " +
"  \tCENBDT_TRASLATE_VIEWID('M0V', 'DES', OT.COD_MOTIVO , 'LAN_i18N') AS DES_MOTIVO, " +
"  \tOT.ESTADO_AUTOR_OT, " +
"  \tOT.ESTADO_EJEC_OT, " +
"  \tOT.ESTADO_CUMPLIM_OT, " +
"  \tOT.COD_EQUIP_TBJO, " +
"  \t(SELECT EQUIP_TBJO.DESCRIPCION FROM CENBDT_V_EM_EQUIPO_TBJO EQUIP_TBJO " +
"  \tWHERE EQUIP_TBJO.CODIGO = OT.COD_EQUIP_TBJO " +
"  \t\tAND EQUIP_TBJO.NODO = OT.ID_SECUENCIAL_ELEMENTOS " +
"  \t) AS DES_EQUIP_TBJO, " +
"  \tOT.RECURSO_PREVENTIVO, " +
"  \tOT.REPOSICION_DIARIA, " +
"  OT.MOTIVOS_SEMAFORO, " +
"   (SELECT COD_INVENTARIO FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO = ELEMENTOS.ID_SECUENCIAL_INVENTARIO) AS COD_INVENTARIO, " +
"   (SELECT NOM_INVENTARIO FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO = ELEMENTOS.ID_SECUENCIAL_INVENTARIO) AS NOM_INVENTARIO, " +
"   FLG_EJEC_MOBILE, " +
"   ID_PLANTA, " +
"   OT.COM, " +
"   VBPR, " +
"   PTR, " +
"   OT.EMPRESA_PCI, " +
"   OT.COD_UNIDAD, " +
"   FLG_DESCARGO, " +
"   FLG_REV_PROVEEDOR, " +
"   FLG_RESP_OPERACION, " +
"   OT.FEC_DESCARGA_RONDA, " +
"   OT.FEC_CARGA_RONDA, " +
"  case flg_statement_send " +
"  when 0 THEN '' " +
"  else (SELECT CODIGO FROM CENBDT_MOBILE_DEVICE_DATA, CENMAN_EM_OT_DESCARGAS WHERE " +
"  CENMAN_EM_OT_DESCARGAS.ID_TABLET = CENBDT_MOBILE_DEVICE_DATA.ID_DEVICE_DATA AND CENMAN_EM_OT_DESCARGAS.ID_OT = OT.ID_OT " +
"  and CENMAN_EM_OT_DESCARGAS.id_em_ot_descargas = (select max(id_em_ot_descargas) from CENMAN_EM_OT_DESCARGAS where id_ot = ot.id_ot) " +
"  ) " +
"  end as COD_TABLET, " +
"   (SELECT DES_TRABAJO FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = OT.ID_OT_PRINCIPAL) as DES_TRABAJO_PRINC, OT.FLG_COM_CONCEDIDO, " +
"   OT.COD_CONTRATISTA, " +
"   CENBDT_TRASLATE_VIEWID('M0V', 'DES', OT.COD_MOTIVO , 'LAN_i18N') || CENBDT_TRASLATE_VIEWID('M4I', 'DES', OT.COD_ETIQUETA , 'LAN_i18N') AS MOTIVO_ETIQUETA, " +
"   OT.COD_ETIQUETA, " +
"   CENBDT_TRASLATE_VIEWID('M4I', 'DES', OT.COD_ETIQUETA , 'LAN_i18N') AS DES_ETIQUETA, " +
"   OT.OBSERVACIONES_GRUPO_FILTRO, " +
"   OT.TELEF_JEFE_TRAB, " +
"   (SELECT ET.DESCRIPCION " +
"   FROM CENMAN_PERSONAL PER, CENBDT_V_EM_EQUIPO_TBJO ET " +
"   WHERE PER.ID_PERSONAL = OT.ID_RESPONSABLE AND PER.COD_EQUIP_TBJO = ET.CODIGO AND ET.NODO IN " +
"   (select id_secuencial_elementos " +
"   from cenbde_elementos where " +
"   cod_jerarquia in (select pathup(aux.cod_jerarquia) from cenbde_elementos aux " +
"   where aux.id_secuencial_elementos = OT.ID_SECUENCIAL_ELEMENTOS))) AS DES_UNIDAD, OT.ULTIMA_ACCION_EJEC, FLG_OT_MOD_BATCH " +
"  FROM " +
"  \tCENMAN_EM_ORDEN_TRABAJO OT " +
"  \tLEFT JOIN CENBDE_V_ELEMENTOS ELEMENTOS\t\t\t\t\tON ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OT.ID_SECUENCIAL_ELEMENTOS " +
"  \tLEFT JOIN CENMAN_EM_TIPO_TBJO TIPO_TBJO\t\t\t\t\tON TIPO_TBJO.ID_TIPO_TBJO = OT.ID_TIPO_TBJO " +
"  WHERE OT.ID_OT IN (? )";
      // Each 'LAN_i18N' literal becomes the user's language; with language "en", init stores "EN",
      // so the calls read CENBDT_TRASLATE_VIEWID('M0R', 'DES', OT.COD_ESTADO , 'EN').
      sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
      // Block 0 must be a Vector; any other type throws ClassCastException here, outside the try
      // below, and execute reports it as code -2 or, on the execute path, a wrapped exception.
      Vector vQueryArgument = (Vector)vArguments.get(0);
      // One element is required because the query takes one id list; a block of size 0 or 2 fails
      // with code 1.
      if (vQueryArgument.size() != 1)
         throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      // Selects the code reported on a ClassCastException: it is set to true before the String[]
      // casts, so an element that is not a String[] reports code 11, "An array value was
      // expected".
      boolean bArrayExpected = false;

      try {
         PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);
         bArrayExpected = true;

         // An empty array such as new String[0] stops here with code 19 before anything is bound,
         // so the SQL never runs with an empty IN list.
         if (((String[])((String[])vQueryArgument.get((int)0))).length == 0) { 
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed"); 
         }
         // Binds the id array to placeholder index 0, the single IN (? ) of this query.
         ptSQL0.setArgumentArray(0, (String[])((String[])vQueryArgument.get((int)0)),1);
         try
         {
         // getCompleteForm produces the final SQL text after binding; the statement uses the
         // caller's result set type with read-only concurrency.
         ps0         = conndbcenman.prepareStatement(ptSQL0.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
         // Under JDBC, 0 means no limit on the number of rows returned.
         ps0.setMaxRows(0);
         }
         catch(NotEnoughArgumentsException neaex)
         {
            throw new SQLException(neaex.toString());
         }
      }
      catch (ClassCastException ex)
      {
         throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, 
                                            (bArrayExpected ? "An array value" : "A primitive value") +
                                            " was expected");
      }

      // Query 1 returns one row per task of each OT. The comma-style joins are inner joins, so an
      // OT without a matching element or without tasks produces no rows. ID_DOCUM_LIST joins the
      // ids of documents attached to the task with commas, using the entity type whose code
      // CENBDT_GLOBAL_CTE stores under 'MAN_tipo_entidad_tarea_ot'.
      String sQueryToken1 =
"SELECT " +
"  \tOT.ID_OT, " +
"  \tOT.ID_SECUENCIAL_ELEMENTOS, " +
"  \tOT.DES_TRABAJO, " +
"  \tELEMENTOS.NOM_FUNCIONAL, " +
"  \tELEMENTOS.COD_FUNCIONAL, " +
"  \tOT.COD_MOTIVO, " +
"  \tCENBDT_TRASLATE_VIEWID('M0V', 'DES', OT.COD_MOTIVO , 'LAN_i18N') AS DES_MOTIVO, " +
"  TAREAS.ID_TAREA, TAREAS.OPTIMIST_LOCK, " +
"  \tTAREAS.NUM_TAREA, " +
"  \tTAREAS.DES_TAREA, " +
"  \tTAREAS.COD_ESTADO AS COD_ESTADO_TAREA, " +
"  \tCENBDT_TRASLATE_VIEWID('M3X', 'DES', TAREAS.COD_ESTADO , 'LAN_i18N') AS DES_ESTADO_TAREA, " +
"  \tOT.ESTADO_AUTOR_OT, " +
"  \tOT.ESTADO_EJEC_OT, " +
"  \tOT.ESTADO_CUMPLIM_OT, " +
"  \tTAREAS.ESTADO_AUTOR_TAREA, " +
"  \tTAREAS.FEC_REAL_INICIO_TS, " +
"  \tTAREAS.FEC_REAL_FINAL_TS, " +
"  \tTAREAS.FEC_PREV_INICIO_TS, " +
"  \tTAREAS.FEC_PREV_FINAL_TS, " +
"  \tOT.RECURSO_PREVENTIVO, " +
"  \tTAREAS.AVANCE, " +
"   (SELECT RTRIM (string_agg(ID_DOCUM || '', ',')) FROM cenbdt_doc_entidades_docum " +
"   WHERE cenbdt_doc_entidades_docum.ID_ENTIDAD = TAREAS.ID_TAREA AND ID_TIPO_ENTIDAD = (SELECT ID_TIPO_ENTIDAD " +
"   FROM CENBDT_DOC_TIPO_ENTIDAD WHERE COD_TIPO_ENTIDAD = ( " +
"   SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_tipo_entidad_tarea_ot'))) AS ID_DOCUM_LIST, " +
"   OT.NUM_OT " +
"  FROM " +
"  \tCENMAN_EM_ORDEN_TRABAJO OT, CENBDE_V_ELEMENTOS ELEMENTOS, CENMAN_EM_OT_TAREAS TAREAS " +
"  WHERE " +
"  \tOT.ID_OT IN (? )  " +
"  AND ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OT.ID_SECUENCIAL_ELEMENTOS " +
"   and TAREAS.ID_OT = OT.ID_OT";
      sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
      // Block 1 follows the same rules as block 0: one element, a non-empty String[].
      Vector vQueryArgument1 = (Vector)vArguments.get(1);
      if (vQueryArgument1.size() != 1)
         throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      boolean bArrayExpected1 = false;

      try {
         PatternTemplateSQL ptSQL1 = new PatternTemplateSQL(sQueryToken1);
         bArrayExpected1 = true;

         if (((String[])((String[])vQueryArgument1.get((int)0))).length == 0) { 
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed"); 
         }
         // Index 0 is the only placeholder, so one binding is enough here.
         ptSQL1.setArgumentArray(0, (String[])((String[])vQueryArgument1.get((int)0)),1);
         try
         {
         ps1         = conndbcenman.prepareStatement(ptSQL1.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
         ps1.setMaxRows(0);
         }
         catch(NotEnoughArgumentsException neaex)
         {
            throw new SQLException(neaex.toString());
         }
      }
      catch (ClassCastException ex)
      {
         throw new GcqsQuerySystemException(bArrayExpected1 ? 11L : 12L, 
                                            (bArrayExpected1 ? "An array value" : "A primitive value") +
                                            " was expected");
      }

      // Query 2 is a UNION ALL of form rows: the first branch keeps rows whose ID_DOCUM is a
      // document in the state that CENBDT_GLOBAL_CTE stores as 'DOC_state_in_effect', the second
      // keeps rows with no ID_DOCUM. Both branches must keep the same number and order of columns.
      // The text has two IN (? ) lists and no LAN_i18N token.
      String sQueryToken2 =
"SELECT " +
"   CENMAN_FORMULARIOS.COD_TIPO_FORM, " +
"   CENMAN_FORMULARIOS.ORDEN, " +
"   CENMAN_FORMULARIOS.NODO, " +
"   CENMAN_FORMULARIOS.DESCRIPCION, " +
"   CENMAN_FORMULARIOS.SECCION, " +
"   CAMPO1,CENMAN_FORMULARIOS.ID_OT, FLG_MOD_MOBILE, ID_DOCUM, " +
"   OT.NUM_OT\t" +
"   FROM CENMAN_EM_ORDEN_TRABAJO OT, CENMAN_FORMULARIOS " +
"  WHERE " +
"   OT.ID_OT in (? ) AND " +
"   OT.ID_OT = CENMAN_FORMULARIOS.ID_OT AND " +
"   ID_DOCUM in (select ID_DOCUM FROM CENBDT_DOCUMENTOS " +
"   WHERE CENBDT_DOCUMENTOS.cod_estado_docum = (select valor from cenbdt_global_cte where global_cte = 'DOC_state_in_effect')) and ID_DOCUM IS NOT NULL " +
"  UNION ALL " +
"   SELECT " +
"   CENMAN_FORMULARIOS.COD_TIPO_FORM, " +
"   CENMAN_FORMULARIOS.ORDEN, " +
"   CENMAN_FORMULARIOS.NODO, " +
"   CENMAN_FORMULARIOS.DESCRIPCION, " +
"   CENMAN_FORMULARIOS.SECCION, " +
"   CAMPO1,CENMAN_FORMULARIOS.ID_OT, FLG_MOD_MOBILE, ID_DOCUM, " +
"   OT.NUM_OT\t" +
"   FROM CENMAN_EM_ORDEN_TRABAJO OT, CENMAN_FORMULARIOS " +
"  WHERE " +
"   OT.ID_OT in (? ) AND " +
"   OT.ID_OT = CENMAN_FORMULARIOS.ID_OT AND ID_DOCUM IS NULL";
      // With no LAN_i18N in this text, replaceLanguage returns it unchanged.
      sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
      Vector vQueryArgument2 = (Vector)vArguments.get(2);
      if (vQueryArgument2.size() != 1)
         throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      boolean bArrayExpected2 = false;

      try {
         PatternTemplateSQL ptSQL2 = new PatternTemplateSQL(sQueryToken2);
         bArrayExpected2 = true;

         if (((String[])((String[])vQueryArgument2.get((int)0))).length == 0) { 
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed"); 
         }
         // Binds the array to index 0, the IN list of the first UNION branch.
         ptSQL2.setArgumentArray(0, (String[])((String[])vQueryArgument2.get((int)0)),1);
         bArrayExpected2 = true;

         if (((String[])((String[])vQueryArgument2.get((int)0))).length == 0) { 
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed"); 
         }
         // The same array is bound again at index 1 for the IN list of the second branch, so both
         // halves filter the same OTs; the empty check just above repeats on that same array.
         ptSQL2.setArgumentArray(1, (String[])((String[])vQueryArgument2.get((int)0)),1);
         try
         {
         ps2         = conndbcenman.prepareStatement(ptSQL2.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
         ps2.setMaxRows(0);
         }
         catch(NotEnoughArgumentsException neaex)
         {
            throw new SQLException(neaex.toString());
         }
      }
      catch (ClassCastException ex)
      {
         throw new GcqsQuerySystemException(bArrayExpected2 ? 11L : 12L, 
                                            (bArrayExpected2 ? "An array value" : "A primitive value") +
                                            " was expected");
      }

      // Query 3 joins documents attached to the OT, where OT_DOC_EXT.FLG_ENVIAR_MOBILE is 1, with
      // documents attached to its tasks. Both branches keep documents in the 'DOC_state_in_effect'
      // state and drop any COD_DOCUM matching the pattern stored under
      // 'MAN_TYPE_DOC_NOT_SHOW_MOBILE', using the PostgreSQL case-insensitive regex operator !~*.
      // The task branch puts ID_TAREA in the ID_OT column, 'TAR' in tipo and constants in columns
      // it lacks, so the column counts match. The final ORDER BY sorts the whole union.
      String sQueryToken3 =
"SELECT " +
"  \tOT.ID_OT, " +
"  \tOT.DES_TRABAJO, " +
"  \tOT.COD_MOTIVO, " +
"  \tCENBDT_TRASLATE_VIEWID('M0V', 'DES', OT.COD_MOTIVO , 'LAN_i18N') AS DES_MOTIVO, " +
"  \tELEMENTOS.NOM_FUNCIONAL, " +
"  \tOT.NUM_OT, " +
"  \tOT.COD_ESTADO, " +
"  \tCENBDT_TRASLATE_VIEWID('M0R', 'DES', OT.COD_ESTADO , 'LAN_i18N') AS DES_ESTADO, " +
"  \tELEMENTOS.COD_FUNCIONAL, " +
"  \tOT.FEC_PREV_INICIO_TS, " +
"  \tOT.FEC_PREV_FINAL_TS, " +
"  \tELEMENTOS.ID_SECUENCIAL_ELEMENTOS, " +
"  \tOT.ESTADO_AUTOR_OT, " +
"  \tOT.ESTADO_EJEC_OT, " +
"  \tOT.ESTADO_CUMPLIM_OT, " +
"  \tDOCUM.ID_DOCUM, " +
"  \tDOCUM.COD_DOCUM, " +
"  \tDOCUM.COD_TIPO_DOCUM, " +
"  \tDOCUM.TITULO_DOCUM, DOCUM.NOMBRE_FICHERO, DOCUM.OPTIMIST_LOCK, DOCUM.PATH_DOCUM, 'OT' as tipo, OT_DOC_EXT.FIRMAS, OT_DOC_EXT.FECHA_INICIO, OT_DOC_EXT.FECHA_FIN, FLG_EJEC, cod_estado_docum, " +
"   (select orden from CENBDT_V_TIPO_DOCUM where codigo = docum.cod_tipo_docum) as orden, version_docum, docum.FEC_HOR_ACT, TIPO_ALMACENAMIENTO, OT_DOC_EXT.FLG_VERSIONADO_PRL " +
"  FROM " +
"  \tCENMAN_EM_ORDEN_TRABAJO OT " +
"  \tLEFT JOIN CENBDE_V_ELEMENTOS ELEMENTOS\t\t\t\t\tON ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OT.ID_SECUENCIAL_ELEMENTOS " +
"  \tJOIN CENBDT_DOC_ENTIDADES_DOCUM ENT_DOCUM\t\t\t\tON ENT_DOCUM.ID_ENTIDAD = OT.ID_OT " +
"  \tJOIN CENBDT_DOCUMENTOS DOCUM\t\t\t\t\t\t\tON DOCUM.ID_DOCUM = ENT_DOCUM.ID_DOCUM " +
"  \tJOIN CENBDT_DOC_TIPO_ENTIDAD TIPO_ENTIDAD\t\t\t\tON TIPO_ENTIDAD.ID_TIPO_ENTIDAD = ENT_DOCUM.ID_TIPO_ENTIDAD " +
"   JOIN CENMAN_EM_OT_DOC_EXT OT_DOC_EXT ON OT_DOC_EXT.ID_OT = OT.ID_OT " +
"  WHERE " +
"  \tOT.ID_OT IN (? ) " +
"  \tAND TIPO_ENTIDAD.COD_TIPO_ENTIDAD = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_entity_OT') " +
"   AND OT_DOC_EXT.FLG_ENVIAR_MOBILE = 1 " +
"   AND OT_DOC_EXT.ID_DOCUMENTO = DOCUM.ID_DOCUM " +
"   and docum.cod_estado_docum = (select valor from cenbdt_global_cte where global_cte = 'DOC_state_in_effect') " +
"   AND COD_DOCUM !~* (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_TYPE_DOC_NOT_SHOW_MOBILE') " +
"  union all " +
"  SELECT " +
"  \tID_TAREA AS ID_OT, " +
"  \tDES_TAREA AS DES_TRABAJO, " +
"  \t'' as COD_MOTIVO, " +
"  \t'' as DES_MOTIVO, " +
"  \tELEMENTOS.NOM_FUNCIONAL, " +
"  \t num_tarea as NUM_OT, " +
"  \tCENMAN_EM_OT_TAREAS.COD_ESTADO as COD_ESTADO, " +
"  \tCENBDT_TRASLATE_VIEWID('M3X', 'DES', CENMAN_EM_OT_TAREAS.COD_ESTADO , 'LAN_i18N') AS DES_ESTADO, " +
"  \tELEMENTOS.COD_FUNCIONAL, " +
"  \tCENMAN_EM_OT_TAREAS.FEC_PREV_INICIO_TS, " +
"  \tCENMAN_EM_OT_TAREAS.FEC_PREV_FINAL_TS, " +
"  \tELEMENTOS.ID_SECUENCIAL_ELEMENTOS, " +
"  \tCENMAN_EM_OT_TAREAS.ESTADO_AUTOR_TAREA AS ESTADO_AUTOR_OT, " +
"  \tCENMAN_EM_OT_TAREAS.ESTADO_EJEC_TAREA AS ESTADO_EJEC_OT, " +
"  \t0 AS ESTADO_CUMPLIM_OT, " +
"  \tDOCUM.ID_DOCUM, " +
"  \tDOCUM.COD_DOCUM, " +
"  \tDOCUM.COD_TIPO_DOCUM, " +
"  \tDOCUM.TITULO_DOCUM, DOCUM.NOMBRE_FICHERO, DOCUM.OPTIMIST_LOCK, DOCUM.PATH_DOCUM, 'TAR' as tipo, (SELECT FIRMAS FROM CENMAN_EM_OT_DOC_EXT_TAR WHERE ID_TAREA = CENMAN_EM_OT_TAREAS.ID_TAREA AND ID_DOCUM = DOCUM.ID_DOCUM) AS FIRMAS, " +
"  TO_DATE('01/01/1900','DD/MM/YYYY') AS FECHA_INICIO, TO_DATE('01/01/1900','DD/MM/YYYY') AS FECHA_FIN, 0 AS FLG_EJEC, cod_estado_docum, \t " +
"   (select orden from CENBDT_V_TIPO_DOCUM where codigo = docum.cod_tipo_docum) as orden, version_docum, docum.FEC_HOR_ACT, TIPO_ALMACENAMIENTO, CENMAN_EM_OT_DOC_EXT.FLG_VERSIONADO_PRL " +
"  FROM " +
"  \tCENMAN_EM_ORDEN_TRABAJO OT, CENBDE_V_ELEMENTOS ELEMENTOS, CENBDT_DOC_ENTIDADES_DOCUM ENT_DOCUM, CENBDT_DOCUMENTOS DOCUM, " +
"   CENBDT_DOC_TIPO_ENTIDAD TIPO_ENTIDAD, CENMAN_EM_OT_TAREAS, CENMAN_EM_OT_DOC_EXT " +
"  WHERE " +
"  \tOT.ID_OT IN (? ) " +
"  \tAND TIPO_ENTIDAD.COD_TIPO_ENTIDAD = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_tipo_entidad_tarea_ot') " +
"   and ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OT.ID_SECUENCIAL_ELEMENTOS " +
"   and ENT_DOCUM.ID_ENTIDAD = CENMAN_EM_OT_TAREAS.ID_tarea " +
"   AND CENMAN_EM_OT_TAREAS.ID_OT = OT.ID_OT " +
"   and DOCUM.ID_DOCUM = ENT_DOCUM.ID_DOCUM " +
"   and TIPO_ENTIDAD.ID_TIPO_ENTIDAD = ENT_DOCUM.ID_TIPO_ENTIDAD " +
"   and docum.cod_estado_docum = (select valor from cenbdt_global_cte where global_cte = 'DOC_state_in_effect') " +
"   AND COD_DOCUM !~* (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_TYPE_DOC_NOT_SHOW_MOBILE') " +
"  AND CENMAN_EM_OT_DOC_EXT.ID_OT = OT.ID_OT " +
"  order by cod_estado_docum, orden, cod_docum, version_docum";
      sQueryToken3 = replaceLanguage(sQueryToken3, "LAN_i18N", strLanguageUser);
      // Block 3 still holds one array, although that array is bound twice below.
      Vector vQueryArgument3 = (Vector)vArguments.get(3);
      if (vQueryArgument3.size() != 1)
         throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      boolean bArrayExpected3 = false;

      try {
         PatternTemplateSQL ptSQL3 = new PatternTemplateSQL(sQueryToken3);
         bArrayExpected3 = true;

         if (((String[])((String[])vQueryArgument3.get((int)0))).length == 0) { 
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed"); 
         }
         // First IN list, used by the OT-document branch.
         ptSQL3.setArgumentArray(0, (String[])((String[])vQueryArgument3.get((int)0)),1);
         bArrayExpected3 = true;

         if (((String[])((String[])vQueryArgument3.get((int)0))).length == 0) { 
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed"); 
         }
         // Second IN list, used by the task-document branch; both receive the same ids.
         ptSQL3.setArgumentArray(1, (String[])((String[])vQueryArgument3.get((int)0)),1);
         try
         {
         ps3         = conndbcenman.prepareStatement(ptSQL3.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
         ps3.setMaxRows(0);
         }
         catch(NotEnoughArgumentsException neaex)
         {
            throw new SQLException(neaex.toString());
         }
      }
      catch (ClassCastException ex)
      {
         throw new GcqsQuerySystemException(bArrayExpected3 ? 11L : 12L, 
                                            (bArrayExpected3 ? "An array value" : "A primitive value") +
                                            " was expected");
      }

      // Query 4 LEFT JOINs CENMAN_EM_OT_ELEMENTOS, so an OT with three element rows appears three
      // times with different INFORME values, and an OT with none appears once with INFORME null.
      String sQueryToken4 =
"SELECT " +
"  \tOT.ID_OT, " +
"  \tOT.ID_SECUENCIAL_ELEMENTOS, " +
"  \tOT.DES_TRABAJO, " +
"  \tOT.COD_MOTIVO, " +
"  \tCENBDT_TRASLATE_VIEWID('M0V', 'DES', OT.COD_MOTIVO , 'LAN_i18N') AS DES_MOTIVO, " +
"  \tELEMENTOS.NOM_FUNCIONAL, " +
"  \tOT.NUM_OT, " +
"  \tOT.COD_ESTADO, " +
"  \tCENBDT_TRASLATE_VIEWID('M0R', 'DES', OT.COD_ESTADO , 'LAN_i18N') AS DES_ESTADO, " +
"  \tELEMENTOS.COD_FUNCIONAL, " +
"  \tOT.FEC_PREV_INICIO_TS, " +
"  \tOT.FEC_PREV_FINAL_TS, OT.FEC_REAL_INICIO_TS, OT.FEC_REAL_FINAL_TS, " +
"  \tOT_ELEM.INFORME " +
"  FROM " +
"  \tCENMAN_EM_ORDEN_TRABAJO OT " +
"  \tLEFT JOIN CENBDE_V_ELEMENTOS ELEMENTOS\t\t\t\t\tON ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OT.ID_SECUENCIAL_ELEMENTOS " +
"  \tLEFT JOIN CENMAN_EM_OT_ELEMENTOS OT_ELEM\t\t\t\tON OT_ELEM.ID_OT = OT.ID_OT " +
"  WHERE " +
"  \tOT.ID_OT IN (? )";
      sQueryToken4 = replaceLanguage(sQueryToken4, "LAN_i18N", strLanguageUser);
      // Block 4, same shape as the others.
      Vector vQueryArgument4 = (Vector)vArguments.get(4);
      if (vQueryArgument4.size() != 1)
         throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      boolean bArrayExpected4 = false;

      try {
         PatternTemplateSQL ptSQL4 = new PatternTemplateSQL(sQueryToken4);
         bArrayExpected4 = true;

         if (((String[])((String[])vQueryArgument4.get((int)0))).length == 0) { 
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed"); 
         }
         ptSQL4.setArgumentArray(0, (String[])((String[])vQueryArgument4.get((int)0)),1);
         try
         {
         // Like each statement here, it is created on the same conndbcenman, so all fifteen share
         // one connection and session.
         ps4         = conndbcenman.prepareStatement(ptSQL4.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
         ps4.setMaxRows(0);
         }
         catch(NotEnoughArgumentsException neaex)
         {
            throw new SQLException(neaex.toString());
         }
      }
      catch (ClassCastException ex)
      {
         throw new GcqsQuerySystemException(bArrayExpected4 ? 11L : 12L, 
                                            (bArrayExpected4 ? "An array value" : "A primitive value") +
                                            " was expected");
      }

      // Query 5 reads the measurement-point rows of CENMAN_EM_OT_PUNTO_MEDIDA for the given OTs
      // and adds NUM_OT through a scalar subquery, which yields null if the OT row is missing.
      String sQueryToken5 =
"SELECT PM.ID_OT, PM.ID_PUNTO_MEDIDA, PM.PUNTO_MED, PM.POS, PM.NOMBRE, " +
"  PM.VAL_TEORICO, PM.VAL_TEORICO_TXT, PM.UNIDAD, PM.LIMITE_SUP, PM.LIMITE_INF, PM.VALOR_ENCONTRADO, PM.VALOR_DEJADO, " +
"  (SELECT OT.NUM_OT FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = PM.ID_OT) AS NUM_OT " +
"  FROM CENMAN_EM_OT_PUNTO_MEDIDA PM " +
"  WHERE PM.ID_OT IN (? )";
      // No LAN_i18N token in this text, so it stays unchanged.
      sQueryToken5 = replaceLanguage(sQueryToken5, "LAN_i18N", strLanguageUser);
      Vector vQueryArgument5 = (Vector)vArguments.get(5);
      if (vQueryArgument5.size() != 1)
         throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      boolean bArrayExpected5 = false;

      try {
         PatternTemplateSQL ptSQL5 = new PatternTemplateSQL(sQueryToken5);
         bArrayExpected5 = true;

         if (((String[])((String[])vQueryArgument5.get((int)0))).length == 0) { 
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed"); 
         }
         ptSQL5.setArgumentArray(0, (String[])((String[])vQueryArgument5.get((int)0)),1);
         try
         {
         ps5         = conndbcenman.prepareStatement(ptSQL5.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
         ps5.setMaxRows(0);
         }
         catch(NotEnoughArgumentsException neaex)
         {
            throw new SQLException(neaex.toString());
         }
      }
      catch (ClassCastException ex)
      {
         throw new GcqsQuerySystemException(bArrayExpected5 ? 11L : 12L, 
                                            (bArrayExpected5 ? "An array value" : "A primitive value") +
                                            " was expected");
      }

      // Query 6 reads CENMAN_EM_OT_INFORME_TECNICO rows for the requested OTs, with NUM_OT added
      // through the same kind of scalar subquery as query 5.
      String sQueryToken6 =
"SELECT IT.ID_OT, IT.ID_INFORME_TECNICO, IT.NUM_COMPONENTE, IT.TEXTO_COMPONENTE, IT.NUM_ACCION, IT.TEXTO_ACCION, IT.VALOR_ACCION, IT.CHECK_COMPONENTE, " +
"  (SELECT OT.NUM_OT FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = IT.ID_OT) AS NUM_OT " +
"  FROM CENMAN_EM_OT_INFORME_TECNICO IT " +
"  WHERE IT.ID_OT IN (? )";
      sQueryToken6 = replaceLanguage(sQueryToken6, "LAN_i18N", strLanguageUser);
      // Block 6 must also contain a single non-empty String[].
      Vector vQueryArgument6 = (Vector)vArguments.get(6);
      if (vQueryArgument6.size() != 1)
         throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      boolean bArrayExpected6 = false;

      try {
         PatternTemplateSQL ptSQL6 = new PatternTemplateSQL(sQueryToken6);
         bArrayExpected6 = true;

         if (((String[])((String[])vQueryArgument6.get((int)0))).length == 0) { 
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed"); 
         }
         ptSQL6.setArgumentArray(0, (String[])((String[])vQueryArgument6.get((int)0)),1);
         try
         {
         ps6         = conndbcenman.prepareStatement(ptSQL6.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
         ps6.setMaxRows(0);
         }
         catch(NotEnoughArgumentsException neaex)
         {
            throw new SQLException(neaex.toString());
         }
      }
      catch (ClassCastException ex)
      {
         throw new GcqsQuerySystemException(bArrayExpected6 ? 11L : 12L, 
                                            (bArrayExpected6 ? "An array value" : "A primitive value") +
                                            " was expected");
      }

      // Query 7 selects CENMAN_EM_OT_PERM_TRAB_DATA rows that either belong to a requested OT or
      // share a num_ot_temp with a row that does, so the second IN (? ) sits inside that subquery.
      // The filter on cenbdt_documentos.cod_estado_docum compares against the
      // 'DOC_state_in_effect' value.
      String sQueryToken7 =
"SELECT PTD.ID_OT, PTD.ID_PERM_TRABAJO, PTD.COD_PERM_TRABAJO, PTD.ID_ESTADO, PTD.ID_PLANTA, PTD.ID_DOCUM_PLANTILLA, PTD.ID_DOCUM_DUPLICADO, PTD.ID_JEFE_TRABAJO_OT, " +
"  PTD.ID_PUESTO_TRAB_RESP, PTD.FLG_REGLAS_ORO, PTD.FLG_ACEPTACION, PTD.FLG_DEVOLUCION, PTD.FLG_ACEPTACION_DEVOL, PTD.FLG_SOL_RT, PTD.FLG_SOL_REPO, " +
"  (select cod_tipo_docum from cenbdt_documentos where id_docum = ID_DOCUM_PLANTILLA) as cod_tipo_docum, PTD.motivo_ret_temp, PTD.solicitante_rt, " +
"  (SELECT OT.NUM_OT FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = PTD.ID_OT) AS NUM_OT " +
"  FROM CENMAN_EM_OT_PERM_TRAB_DATA PTD left outer join " +
"  cenbdt_documentos on PTD.ID_DOCUM_PLANTILLA = cenbdt_documentos.ID_DOCUM " +
"  WHERE (ID_OT IN (? ) " +
"  or num_ot_temp in (select num_ot_temp from cenman_em_ot_perm_trab_data where id_ot in (? ))) " +
"  and cenbdt_documentos.cod_estado_docum = (select valor from cenbdt_global_cte where global_cte ='DOC_state_in_effect')";
      sQueryToken7 = replaceLanguage(sQueryToken7, "LAN_i18N", strLanguageUser);
      Vector vQueryArgument7 = (Vector)vArguments.get(7);
      if (vQueryArgument7.size() != 1)
         throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      boolean bArrayExpected7 = false;

      try {
         PatternTemplateSQL ptSQL7 = new PatternTemplateSQL(sQueryToken7);
         bArrayExpected7 = true;

         if (((String[])((String[])vQueryArgument7.get((int)0))).length == 0) { 
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed"); 
         }
         // Index 0 is the direct ID_OT IN list.
         ptSQL7.setArgumentArray(0, (String[])((String[])vQueryArgument7.get((int)0)),1);
         bArrayExpected7 = true;

         if (((String[])((String[])vQueryArgument7.get((int)0))).length == 0) { 
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed"); 
         }
         // Index 1 is the IN list inside the num_ot_temp subquery; binding the same array there
         // makes both conditions refer to the same OTs.
         ptSQL7.setArgumentArray(1, (String[])((String[])vQueryArgument7.get((int)0)),1);
         try
         {
         ps7         = conndbcenman.prepareStatement(ptSQL7.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
         ps7.setMaxRows(0);
         }
         catch(NotEnoughArgumentsException neaex)
         {
            throw new SQLException(neaex.toString());
         }
      }
      catch (ClassCastException ex)
      {
         throw new GcqsQuerySystemException(bArrayExpected7 ? 11L : 12L, 
                                            (bArrayExpected7 ? "An array value" : "A primitive value") +
                                            " was expected");
      }

      // Query 8 inner-joins each OT's CENMAN_EM_OT_PERM_RADIO rows to CENMAN_EM_PERM_RADIOLOGICOS.
      // A null FLG_OT_PRINCIPAL comes back as 0, and OPR.NUM_OT is renamed NUM_OT_PERM_RADIO so it
      // does not clash with the NUM_OT read from the OT table.
      String sQueryToken8 =
"select OPR.ID_OT, OPR.ID_PERM_RADIOLOGICOS, PR.ID_DOCUM, PR.COD_TIPO_PERMISO, PR.COD_PERMISO, PR.FEC_INI_PERMISO, PR.FEC_FIN_PERMISO, PR.COD_ESTADO, " +
"   PR.VERSION, PR.FLG_FIRMADO, PR.ID_USU_FIRMA, PR.FLG_BLOQUEANTE, " +
"   case " +
"  \twhen OPR.FLG_OT_PRINCIPAL is null THEN 0 " +
"  \telse OPR.FLG_OT_PRINCIPAL " +
"  \tend AS FLG_OT_PRINCIPAL, " +
"  OPR.NUM_OT AS NUM_OT_PERM_RADIO, " +
"  (SELECT OT.NUM_OT FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = OPR.ID_OT) AS NUM_OT " +
"  from CENMAN_EM_OT_PERM_RADIO OPR, CENMAN_EM_PERM_RADIOLOGICOS PR " +
"  WHERE OPR.ID_OT IN (? ) " +
"   and PR.ID_PERM_RADIOLOGICOS = OPR.ID_PERM_RADIOLOGICOS";
      sQueryToken8 = replaceLanguage(sQueryToken8, "LAN_i18N", strLanguageUser);
      // Block 8, same single-array rule.
      Vector vQueryArgument8 = (Vector)vArguments.get(8);
      if (vQueryArgument8.size() != 1)
         throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      boolean bArrayExpected8 = false;

      try {
         PatternTemplateSQL ptSQL8 = new PatternTemplateSQL(sQueryToken8);
         bArrayExpected8 = true;

         if (((String[])((String[])vQueryArgument8.get((int)0))).length == 0) { 
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed"); 
         }
         ptSQL8.setArgumentArray(0, (String[])((String[])vQueryArgument8.get((int)0)),1);
         try
         {
         ps8         = conndbcenman.prepareStatement(ptSQL8.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
         ps8.setMaxRows(0);
         }
         catch(NotEnoughArgumentsException neaex)
         {
            throw new SQLException(neaex.toString());
         }
      }
      catch (ClassCastException ex)
      {
         throw new GcqsQuerySystemException(bArrayExpected8 ? 11L : 12L, 
                                            (bArrayExpected8 ? "An array value" : "A primitive value") +
                                            " was expected");
      }

      // Query 9 returns CENMAN_EM_OT_PCI_BASIC_DATA columns together with the
      // CENMAN_EM_PCI_ADVANCED_INFO row sharing its ID_PCI. The description columns come from
      // lookup views, and NUM_DEMANDA_EXT is read from OT.NUM_OT_EXTERNO. AI.CREATE_DATE is
      // renamed CREATE_DATE_AI so it does not clash with BD.CREATE_DATE.
      String sQueryToken9 =
"SELECT " +
"   BD.COD_ESTADO, " +
"   (SELECT DESCRIPCION FROM CENBDT_V_MAN_ESTADO_PCI WHERE CODIGO = BD.COD_ESTADO) AS DES_ESTADO, " +
"   BD.COD_PCI, " +
"   BD.COD_PCI_INT, " +
"   BD.CREATE_DATE, " +
"   BD.DESCRIPCION, " +
"   BD.FECHA_FIN, " +
"   BD.FECHA_INICIO, " +
"   BD.ID_DOCUM, " +
"   BD.ID_OT, " +
"   BD.ID_PCI, " +
"   BD.OPTIMIST_LOCK, " +
"   BD.UPDATE_DATE, " +
"   BD.UPDATE_PROGRAM, " +
"   BD.UPDATE_USER, " +
"   AI.COD_TIPO_BARRERA, " +
"   (SELECT DESCRIPCION FROM CENBDT_V_MAN_TIPO_BARRERA WHERE CODIGO = AI.COD_TIPO_BARRERA) AS DES_TIPO_BARRERA, " +
"   AI.CREATE_DATE AS CREATE_DATE_AI, " +
"   AI.CUBICULO, " +
"   AI.DES_TRABAJO, " +
"   AI.EDIFICIO, " +
"   AI.ELEVACION, " +
"   AI.FIRMA_RESPONSABLE, " +
"   AI.FIRMA_SOLICITANTE, " +
"   AI.FLG_CORTAR, " +
"   AI.FLG_GEN_GASES, " +
"   AI.FLG_GEN_LLAMA, " +
"   AI.FLG_GEN_POLVO, " +
"   AI.FLG_GEN_VAPORES, " +
"   AI.FLG_SOLDAR, " +
"   AI.FORMACION_PROTECCION, " +
"   AI.LISTADO_MATERIALES, " +
"   AI.LOCALIZACION, " +
"   AI.MPL_BARRERA, " +
"   AI.MRO_TARJETA, " +
"   AI.NUM_DEMANDA, " +
"   AI.OBSERVACIONES, " +
"   AI.TARJETA, " +
"   AI.TEL_SOLICITANTE, " +
"   AI.TEL_SUPERVISOR, " +
"   AI.GAS_EMPLEADO, " +
"   (SELECT OT.NUM_OT_EXTERNO FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = BD.ID_OT) AS NUM_DEMANDA_EXT, " +
"   AI.SUPERVISION " +
"  FROM " +
"   CENMAN_EM_OT_PCI_BASIC_DATA BD " +
"   right outer JOIN CENMAN_EM_PCI_ADVANCED_INFO AI ON AI.ID_PCI = BD.ID_PCI " +
"  WHERE " +
"   BD.ID_OT IN (? )";
      sQueryToken9 = replaceLanguage(sQueryToken9, "LAN_i18N", strLanguageUser);
      // Block 9, bound to the single BD.ID_OT IN list.
      Vector vQueryArgument9 = (Vector)vArguments.get(9);
      if (vQueryArgument9.size() != 1)
         throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      boolean bArrayExpected9 = false;

      try {
         PatternTemplateSQL ptSQL9 = new PatternTemplateSQL(sQueryToken9);
         bArrayExpected9 = true;

         if (((String[])((String[])vQueryArgument9.get((int)0))).length == 0) { 
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed"); 
         }
         ptSQL9.setArgumentArray(0, (String[])((String[])vQueryArgument9.get((int)0)),1);
         try
         {
         ps9         = conndbcenman.prepareStatement(ptSQL9.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
         ps9.setMaxRows(0);
         }
         catch(NotEnoughArgumentsException neaex)
         {
            throw new SQLException(neaex.toString());
         }
      }
      catch (ClassCastException ex)
      {
         throw new GcqsQuerySystemException(bArrayExpected9 ? 11L : 12L, 
                                            (bArrayExpected9 ? "An array value" : "A primitive value") +
                                            " was expected");
      }

      // Query 10 repeats the union of query 2 over CENMAN_FORMULARIOS, adding ID_FORMULARIO and
      // NUM_OT, and sorts the combined rows by ID_OT, COD_TIPO_FORM, SECCION and ORDEN, so the
      // rows of each OT come back grouped together.
      String sQueryToken10 =
"SELECT CF.ID_FORMULARIO, CF.COD_TIPO_FORM, CF.ORDEN, CF.NODO, CF.DESCRIPCION, CF.ID_OT, CF.SECCION, CF.CAMPO1, CF.FLG_MOD_MOBILE, CF.ID_DOCUM, " +
"  (SELECT OT.NUM_OT FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = CF.ID_OT) AS NUM_OT " +
"  FROM CENMAN_FORMULARIOS CF " +
"  WHERE CF.ID_OT in (? ) and CF.id_docum is not null " +
"  and CF.ID_DOCUM in (select ID_DOCUM FROM CENBDT_DOCUMENTOS  " +
"  WHERE CENBDT_DOCUMENTOS.cod_estado_docum = (select valor from cenbdt_global_cte where global_cte = 'DOC_state_in_effect')) " +
"  union all " +
"  SELECT CF.ID_FORMULARIO, CF.COD_TIPO_FORM, CF.ORDEN, CF.NODO, CF.DESCRIPCION, CF.ID_OT, CF.SECCION, CF.CAMPO1, CF.FLG_MOD_MOBILE, CF.ID_DOCUM, " +
"  (SELECT OT.NUM_OT FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_OT = CF.ID_OT) AS NUM_OT " +
"  FROM CENMAN_FORMULARIOS CF " +
"  WHERE CF.ID_OT in (? ) " +
"   and CF.ID_DOCUM IS NULL " +
"  order by ID_OT, COD_TIPO_FORM, SECCION, ORDEN";
      sQueryToken10 = replaceLanguage(sQueryToken10, "LAN_i18N", strLanguageUser);
      Vector vQueryArgument10 = (Vector)vArguments.get(10);
      if (vQueryArgument10.size() != 1)
         throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      boolean bArrayExpected10 = false;

      try {
         PatternTemplateSQL ptSQL10 = new PatternTemplateSQL(sQueryToken10);
         bArrayExpected10 = true;

         if (((String[])((String[])vQueryArgument10.get((int)0))).length == 0) { 
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed"); 
         }
         // First IN list, for forms linked to a document in the in-effect state.
         ptSQL10.setArgumentArray(0, (String[])((String[])vQueryArgument10.get((int)0)),1);
         bArrayExpected10 = true;

         if (((String[])((String[])vQueryArgument10.get((int)0))).length == 0) { 
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed"); 
         }
         // Second IN list, for forms with a null ID_DOCUM; it gets the same id array as the first.
         ptSQL10.setArgumentArray(1, (String[])((String[])vQueryArgument10.get((int)0)),1);
         try
         {
         ps10         = conndbcenman.prepareStatement(ptSQL10.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
         ps10.setMaxRows(0);
         }
         catch(NotEnoughArgumentsException neaex)
         {
            throw new SQLException(neaex.toString());
         }
      }
      catch (ClassCastException ex)
      {
         throw new GcqsQuerySystemException(bArrayExpected10 ? 11L : 12L, 
                                            (bArrayExpected10 ? "An array value" : "A primitive value") +
                                            " was expected");
      }

      // Query 11 goes from OT through CENMAN_EM_OT_PARTE_TRABAJO to CENMAN_EM_PARTE_RRHH_PROPIO.
      // RH.* means the returned columns follow that table's definition, so code reading the
      // ResultSet by position depends on the table's current column order.
      String sQueryToken11 =
"SELECT " +
"   OT.ID_OT, " +
"   OT.NUM_OT, " +
"   RH.* " +
"  FROM " +
"   CENMAN_EM_PARTE_RRHH_PROPIO RH, " +
"   CENMAN_EM_OT_PARTE_TRABAJO PT, " +
"   CENMAN_EM_ORDEN_TRABAJO OT " +
"  WHERE " +
"   PT.ID_OT IN (? ) " +
"   AND RH.ID_PARTE = PT.ID_PARTE " +
"   AND OT.ID_OT = PT.ID_OT";
      sQueryToken11 = replaceLanguage(sQueryToken11, "LAN_i18N", strLanguageUser);
      // Block 11, one non-empty array.
      Vector vQueryArgument11 = (Vector)vArguments.get(11);
      if (vQueryArgument11.size() != 1)
         throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      boolean bArrayExpected11 = false;

      try {
         PatternTemplateSQL ptSQL11 = new PatternTemplateSQL(sQueryToken11);
         bArrayExpected11 = true;

         if (((String[])((String[])vQueryArgument11.get((int)0))).length == 0) { 
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed"); 
         }
         ptSQL11.setArgumentArray(0, (String[])((String[])vQueryArgument11.get((int)0)),1);
         try
         {
         ps11         = conndbcenman.prepareStatement(ptSQL11.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
         ps11.setMaxRows(0);
         }
         catch(NotEnoughArgumentsException neaex)
         {
            throw new SQLException(neaex.toString());
         }
      }
      catch (ClassCastException ex)
      {
         throw new GcqsQuerySystemException(bArrayExpected11 ? 11L : 12L, 
                                            (bArrayExpected11 ? "An array value" : "A primitive value") +
                                            " was expected");
      }

      // Query 12 returns the report fields INFORME to INFORME7, initial state, fault id and
      // unavailability dates of each CENMAN_EM_OT_ELEMENTOS row, inner-joined to its OT to add
      // NUM_OT.
      String sQueryToken12 =
"SELECT " +
"   OE.ID_OT, " +
"   OT.NUM_OT, " +
"   OE.INFORME, " +
"   OE.INFORME1, " +
"   OE.INFORME2, " +
"   OE.INFORME3, " +
"   OE.INFORME4, " +
"   OE.INFORME5, " +
"   OE.INFORME6, " +
"   OE.INFORME7, " +
"   OE.COD_ESTADO_INI, " +
"   OE.ID_AVERIA, " +
"   OE.FEC_INDIS_INI, " +
"   OE.FEC_INDIS_FIN " +
"  FROM " +
"   CENMAN_EM_OT_ELEMENTOS OE, " +
"   CENMAN_EM_ORDEN_TRABAJO OT " +
"  WHERE " +
"   OE.ID_OT IN (? ) " +
"   AND OE.ID_OT = OT.ID_OT";
      sQueryToken12 = replaceLanguage(sQueryToken12, "LAN_i18N", strLanguageUser);
      // Block 12, same single-array rule as the others.
      Vector vQueryArgument12 = (Vector)vArguments.get(12);
      if (vQueryArgument12.size() != 1)
         throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      boolean bArrayExpected12 = false;

      try {
         PatternTemplateSQL ptSQL12 = new PatternTemplateSQL(sQueryToken12);
         bArrayExpected12 = true;

         if (((String[])((String[])vQueryArgument12.get((int)0))).length == 0) { 
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed"); 
         }
         ptSQL12.setArgumentArray(0, (String[])((String[])vQueryArgument12.get((int)0)),1);
         try
         {
         ps12         = conndbcenman.prepareStatement(ptSQL12.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
         ps12.setMaxRows(0);
         }
         catch(NotEnoughArgumentsException neaex)
         {
            throw new SQLException(neaex.toString());
         }
      }
      catch (ClassCastException ex)
      {
         throw new GcqsQuerySystemException(bArrayExpected12 ? 11L : 12L, 
                                            (bArrayExpected12 ? "An array value" : "A primitive value") +
                                            " was expected");
      }

      // Query 13 lists CENMAN_EM_HERRAMIENTAS_TAREAS rows of each requested OT with task,
      // position, quantity and element type, adding NUM_OT through an inner join.
      String sQueryToken13 =
"SELECT " +
"   HT.ID_OT, " +
"   OT.NUM_OT, " +
"   HT.ID_TAREA, " +
"   HT.POSICION, " +
"   HT.CANTIDAD, " +
"   HT.ID_SECUENCIAL_ELEMENTOS, " +
"   HT.COD_TIPO_ELEMENTO " +
"  FROM " +
"   CENMAN_EM_HERRAMIENTAS_TAREAS HT, " +
"   CENMAN_EM_ORDEN_TRABAJO OT " +
"  WHERE " +
"   HT.ID_OT IN (? ) " +
"   AND OT.ID_OT = HT.ID_OT";
      sQueryToken13 = replaceLanguage(sQueryToken13, "LAN_i18N", strLanguageUser);
      // Block 13 feeds the only IN list of this query.
      Vector vQueryArgument13 = (Vector)vArguments.get(13);
      if (vQueryArgument13.size() != 1)
         throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      boolean bArrayExpected13 = false;

      try {
         PatternTemplateSQL ptSQL13 = new PatternTemplateSQL(sQueryToken13);
         bArrayExpected13 = true;

         if (((String[])((String[])vQueryArgument13.get((int)0))).length == 0) { 
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed"); 
         }
         ptSQL13.setArgumentArray(0, (String[])((String[])vQueryArgument13.get((int)0)),1);
         try
         {
         ps13         = conndbcenman.prepareStatement(ptSQL13.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
         ps13.setMaxRows(0);
         }
         catch(NotEnoughArgumentsException neaex)
         {
            throw new SQLException(neaex.toString());
         }
      }
      catch (ClassCastException ex)
      {
         throw new GcqsQuerySystemException(bArrayExpected13 ? 11L : 12L, 
                                            (bArrayExpected13 ? "An array value" : "A primitive value") +
                                            " was expected");
      }

      // Query 14 keeps only OTs with a non-null ID_USUARIO_INGEN_MOBILE that have
      // CENMAN_EM_OT_PERM_TRAB_DATA rows, sorted with the latest planned start first and NUM_OT
      // descending when start times tie.
      String sQueryToken14 =
"SELECT " +
"  \tOT.ID_OT, " +
"   CENMAN_EM_OT_PERM_TRAB_DATA.ID_PERM_TRABAJO, " +
"   CENMAN_EM_OT_PERM_TRAB_DATA.COD_PERM_TRABAJO, " +
"   CENMAN_EM_OT_PERM_TRAB_DATA.MOTIVO_RET_TEMP, " +
"   CENMAN_EM_OT_PERM_TRAB_DATA.ID_JEFE_TRABAJO_OT, " +
"   CENMAN_EM_OT_PERM_TRAB_DATA.SOLICITANTE_RT, " +
"   OT.NUM_OT " +
"  FROM " +
"  \tCENMAN_EM_ORDEN_TRABAJO OT, CENMAN_EM_OT_PERM_TRAB_DATA " +
"  WHERE " +
"  \tOT.ID_USUARIO_INGEN_MOBILE is not null " +
"   AND CENMAN_EM_OT_PERM_TRAB_DATA.ID_OT = OT.ID_OT " +
"   AND OT.ID_OT IN (? ) " +
"  ORDER BY OT.FEC_PREV_INICIO_TS DESC, OT.NUM_OT DESC";
      sQueryToken14 = replaceLanguage(sQueryToken14, "LAN_i18N", strLanguageUser);
      // Block 14 is the last one; a successful pass through here leaves all fifteen statements
      // prepared.
      Vector vQueryArgument14 = (Vector)vArguments.get(14);
      if (vQueryArgument14.size() != 1)
         throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      boolean bArrayExpected14 = false;

      try {
         PatternTemplateSQL ptSQL14 = new PatternTemplateSQL(sQueryToken14);
         bArrayExpected14 = true;

         if (((String[])((String[])vQueryArgument14.get((int)0))).length == 0) { 
            throw new GcqsQuerySystemException(19L, "Empty arrays not allowed"); 
         }
         ptSQL14.setArgumentArray(0, (String[])((String[])vQueryArgument14.get((int)0)),1);
         try
         {
         // The last statement; from here execute moves on to executeQuerys.
         ps14         = conndbcenman.prepareStatement(ptSQL14.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
         ps14.setMaxRows(0);
         }
         catch(NotEnoughArgumentsException neaex)
         {
            throw new SQLException(neaex.toString());
         }
      }
      catch (ClassCastException ex)
      {
         throw new GcqsQuerySystemException(bArrayExpected14 ? 11L : 12L, 
                                            (bArrayExpected14 ? "An array value" : "A primitive value") +
                                            " was expected");
      }
   }

   // Replaces every occurrence of aOldPattern in aInput with aNewPattern.
   public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
       // Needed because indexOf("") matches at startIdx, and startIdx would then never move
       // forward, so the loop below would never end.
       if (aOldPattern.equals("")) {
           return aInput;
       }

       // Receives the unchanged text between matches and a replacement for each match.
       StringBuffer result = new StringBuffer();
       int startIdx = 0;
       int idxOld = 0;

       // For example, with aInput "A 'LAN_i18N' B", aOldPattern "LAN_i18N" and aNewPattern "EN":
       // the first match is at index 3, "A '" is appended, then "EN", and startIdx becomes 11; the
       // next search finds nothing.
       while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
           result.append(aInput.substring(startIdx, idxOld));
           result.append(aNewPattern);
           // The search resumes after the match, so replacement text is never scanned again, and a
           // new pattern that contains the old one cannot cause repeated replacement.
           startIdx = idxOld + aOldPattern.length();
       }
       // Appends the rest of the text after the last match, "' B" in the example above, giving "A
       // 'EN' B".
       result.append(aInput.substring(startIdx));
       return result.toString();
    }

   /**
    * Reuses a connection already held instead of taking a second one from the pool; with a
    * caller-supplied connection it does nothing and reports success.
    */
   private boolean openConnections()
   {
      boolean bOk = true;
      // Starting empty lets prepare throw SQLException(strError) with only this attempt's message.
      strError = new String();

      if(bSetConnection != true)
      {
         try
         {
            // The pool is asked for a "dbcenman" connection under this executor's name, and
            // closeConnections frees it with the same two keys.
            if(conndbcenman == null)
              conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_WO_DETAIL_MOBILE");
         }
         catch(Exception excp)
         {
            // Any exception from the pool is recorded and reported as false, never thrown.
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }
      return bOk;
   }

   /**
    * Returns a pooled connection under the same keys used to obtain it; a connection given through
    * setConnection is left open and keeps its reference.
    */
   private boolean closeConnections()
   {
      boolean bOk = true;
      strError = new String();

      if(bSetConnection != true)
      {
         try
         {
                // The null check makes repeated calls harmless, since the field is cleared after
                // the first release.
                if(conndbcenman != null)
                        refPool.freeConnection("dbcenman","CENMAN_EM_WO_DETAIL_MOBILE",conndbcenman);
         }
         catch(Exception excp)
         {
            // The failure is recorded but the method goes on, so the field is still cleared below.
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         // Cleared even if freeConnection threw, so the next openConnections asks the pool for a
         // new connection.
         conndbcenman = null;
      }
      return bOk;
   }

   /**
    * Runs ps0 to ps14 strictly in index order on the shared connection and assigns vResultSet only
    * after all 15 succeed, so a failure leaves the results of the previous execute in place.
    */
   private boolean executeQuerys() throws GcqsQuerySystemException
   {
      try
      {
         // Built locally and published in one assignment at the end, so callers never see a partly
         // filled result vector.
         Vector vResultSetAux = new Vector(15);

         Vector vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0, "CENMAN_EM_WO_DETAIL_MOBILE_INFO");
         // Each slot holds the name at index 0 and the ResultSet at index 1, the index
         // getResultSet reads; the labels here must match the names tested in getResultSet.
         vResultSetQuery.add(1, ps0.executeQuery() );
         vResultSetAux.add(0,vResultSetQuery);

         Vector vResultSetQuery1 = new Vector(2);
         vResultSetQuery1.add(0, "CENMAN_EM_WO_DETAIL_MOBILE_TASK");
         vResultSetQuery1.add(1, ps1.executeQuery() );
         vResultSetAux.add(1,vResultSetQuery1);

         Vector vResultSetQuery2 = new Vector(2);
         vResultSetQuery2.add(0, "CENMAN_EM_WO_DETAIL_MOBILE_TAB");
         // The label "CENMAN_EM_WO_DETAIL_MOBILE_TAB" is the one getResultSet resolves to slot 2.
         vResultSetQuery2.add(1, ps2.executeQuery() );
         vResultSetAux.add(2,vResultSetQuery2);

         Vector vResultSetQuery3 = new Vector(2);
         vResultSetQuery3.add(0, "CENMAN_EM_WO_DETAIL_MOBILE_DOCUM");
         vResultSetQuery3.add(1, ps3.executeQuery() );
         vResultSetAux.add(3,vResultSetQuery3);

         Vector vResultSetQuery4 = new Vector(2);
         vResultSetQuery4.add(0, "CENMAN_EM_WO_DETAIL_MOBILE_CUMP");
         vResultSetQuery4.add(1, ps4.executeQuery() );
         vResultSetAux.add(4,vResultSetQuery4);

         Vector vResultSetQuery5 = new Vector(2);
         vResultSetQuery5.add(0, "CENMAN_EM_WO_DETAIL_MOBILE_PUNTOS_MED");
         vResultSetQuery5.add(1, ps5.executeQuery() );
         vResultSetAux.add(5,vResultSetQuery5);

         Vector vResultSetQuery6 = new Vector(2);
         vResultSetQuery6.add(0, "CENMAN_EM_WO_DETAIL_MOBILE_INFORME_TEC");
         vResultSetQuery6.add(1, ps6.executeQuery() );
         vResultSetAux.add(6,vResultSetQuery6);

         Vector vResultSetQuery7 = new Vector(2);
         vResultSetQuery7.add(0, "CENMAN_EM_WO_DETAIL_MOBILE_PERM_TRAB");
         vResultSetQuery7.add(1, ps7.executeQuery() );
         vResultSetAux.add(7,vResultSetQuery7);

         Vector vResultSetQuery8 = new Vector(2);
         vResultSetQuery8.add(0, "CENMAN_EM_WO_DETAIL_MOBILE_PERM_RADIOLOG");
         vResultSetQuery8.add(1, ps8.executeQuery() );
         vResultSetAux.add(8,vResultSetQuery8);

         Vector vResultSetQuery9 = new Vector(2);
         vResultSetQuery9.add(0, "CENMAN_EM_WO_DETAIL_MOBILE_PCI");
         vResultSetQuery9.add(1, ps9.executeQuery() );
         vResultSetAux.add(9,vResultSetQuery9);

         Vector vResultSetQuery10 = new Vector(2);
         vResultSetQuery10.add(0, "CENMAN_EM_GET_FORM_DATA");
         // Slot 10 carries "CENMAN_EM_GET_FORM_DATA", the only label without the
         // CENMAN_EM_WO_DETAIL prefix, and getResultSet must test exactly this string.
         vResultSetQuery10.add(1, ps10.executeQuery() );
         vResultSetAux.add(10,vResultSetQuery10);

         Vector vResultSetQuery11 = new Vector(2);
         vResultSetQuery11.add(0, "CENMAN_EM_WO_DETAIL_GET_RRHH_PROPIO");
         vResultSetQuery11.add(1, ps11.executeQuery() );
         vResultSetAux.add(11,vResultSetQuery11);

         Vector vResultSetQuery12 = new Vector(2);
         vResultSetQuery12.add(0, "CENMAN_EM_WO_DETAIL_GET_ELEMENTOS");
         vResultSetQuery12.add(1, ps12.executeQuery() );
         vResultSetAux.add(12,vResultSetQuery12);

         Vector vResultSetQuery13 = new Vector(2);
         vResultSetQuery13.add(0, "CENMAN_EM_WO_DETAIL_MOBILE_HERRAMIENTAS");
         vResultSetQuery13.add(1, ps13.executeQuery() );
         vResultSetAux.add(13,vResultSetQuery13);

         Vector vResultSetQuery14 = new Vector(2);
         vResultSetQuery14.add(0, "CENMAN_EM_WO_DETAIL_MOBILE_ALL_PERM_TRAB");
         vResultSetQuery14.add(1, ps14.executeQuery() );
         vResultSetAux.add(14,vResultSetQuery14);

         // Replaces any earlier results only now, after the fourteenth statement has run.
         vResultSet = vResultSetAux;
         return true;
      }
      catch (SQLException sqlex)
      {
         // Database errors during execution become code -1, the same code execute uses for
         // preparation failures.
         throw new GcqsQuerySystemException(-1L, sqlex.toString());
      }
      catch (Exception ex)
      {
         // Any other exception becomes code -2; for example, a statement field that is null
         // because prepare did not run would end here as a NullPointerException.
         throw new GcqsQuerySystemException(-2L, ex.toString());
      }
   }

}
