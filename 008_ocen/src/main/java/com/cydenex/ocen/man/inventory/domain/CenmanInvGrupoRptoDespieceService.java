/*
 * Syncs, in one transaction, an inventory's interchange-part row and its part groups with the
 * request, then clears the FlgDespIncorr flag on work orders whose check query returns no rows.
 * executeMaintenanceBusiness drives all steps on a single connection with auto-commit off. It
 * rewrites the interchange row, then finds, inserts or updates a group row for each request entry,
 * and gathers part ids into listaRpto. Those ids feed getOtList, which asks the query system for
 * related work orders only when checkParamInstalcActActDesp finds an installation parameter
 * enabled. processOtList then checks each order, and groups the request did not touch are deleted
 * before commit.
 */
package com.cydenex.ocen.man.inventory.domain;

import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanRptoKit;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvGrupoRpto;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvIntercambRpto;
import com.cydenex.ocen.man.inventory.servlets.CenManInvGrupoRptoDespieceResultDOMImpl;
import com.cydenex.ocen.man.inventory.servlets.ICenManInvGrupoRptoDespieceRequest;
import com.cydenex.ocen.man.inventory.servlets.ICenManInvGrupoRptoDespieceResult;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Revisar despiece incorrecto relacionado a una lista de repuestos
 */
public class CenmanInvGrupoRptoDespieceService extends CenManTraceService
{

  /**
   * Profile id of the database which has the tables given in this class.
   */
  private static final String DB_PROFILE = "dbcenman";

  /**
   * Fixed value sent as the third parameter of the installation-parameter query in
   * checkParamInstalcActActDesp; no other member reads it.
   */
  private static final long _ID_SEC_EMP     = 1;     

  /**
   * Executes the Business rules to synchronize the
   * groups of repuestos. <br>
   * <B>Getters : </B> Request (ICenManInvGrupoRptoDespieceRequest)
   * <B>SQL :</B> Inserts & Updates into CENMAN_INV_GRUPO_RPTO,
   * CENMAN_INV_INTERCAMB_RPTO<br>
   * <B>Setters : </B> Result (ICenManInvGrupoRptoDespieceResult)
   */
  @Override
  public Result executeMaintenanceBusiness(Request request)
      throws BusinessRuleException, SQLException, InvalidRequest,
      InvalidResult, GcgcCorruptedRegisterException,
      MissingMandatoryFieldException, InvalidValueFormatException,
      GcqsQuerySystemException, DeviceException
  {
    /** A database connection. */
    Connection conn = null;
    // Reused for each request entry; one result row per entry carries the group id and
    // optimistic-lock value the caller needs for its next save.
    ICenManInvGrupoRptoDespieceResult.InvRpto    rCenManInvGrupoRpto   =  null;
    ICenManInvGrupoRptoDespieceRequest           updateRequest         =  null;
    /** The dataset containing the information required for the result of this
     * service. */
    ICenManInvGrupoRptoDespieceResult            result                =
    new CenManInvGrupoRptoDespieceResultDOMImpl();
    // Any other Request subtype fails here with ClassCastException, before a connection is taken.
    updateRequest = (ICenManInvGrupoRptoDespieceRequest) request;
  
        // Verificar que esten llenos los campos de validacion para la actualizacion
    updateRequest.validateMandatoryFields();
    ResourceBundle resourceBundle = null;
    // Messages for business-rule errors and query-system calls are resolved in the caller's
    // language and country; a missing bundle throws MissingResourceException before any connection
    // is taken.
    resourceBundle = ResourceBundle.getBundle(
        "com.cydenex.ocen.util.bundle.CenManResourceBundle",
        new Locale(request.getLanguage().getLanguageCode(),
                   request.getCountry().getCountryCode()));
    /** This is the data required for each inventory of the plant.*/
    CenmanInvIntercambRpto                       pCenmanInvIntercambRpto = null;
    /** This is the data required for each group of supplies.*/           
    CenmanInvGrupoRpto                           pCenmanInvGrupoRpto     = null;
    /** The Id of the Plant.   */
    Long                                         loIdSecuencialInventario= null;
    /** The Id of the supply.   */
    Long                                         loIdRpto                = null;
    /** The Id group of the supply.   */
    Long                                         loIdGrupoRpto           = null;
    /** The Id's type of group the supply.   */
    Long                                         loIdTipoGrupoRpto       = null;
    /** An OptimisticLock Number. */
    Long                                         loOptimistLockInv       = null;
    /** The list of the groups of supplies used at this moment in the inventory */
    Hashtable                                    listOfGroupsSended      = 
    new  Hashtable();
    Vector                                       vec_IntercambRpto       = null;
    Vector                                       vec_GrupoRpto           = null;
    ICenManInvGrupoRptoDespieceRequest.Header    header                 =  null;
    ICenManInvGrupoRptoDespieceRequest.RptoGlobal            
                                                 cenmanInvRptoGlobal     =  null;
    ICenManInvGrupoRptoDespieceRequest.RptoGlobal.Repuesto   
                                                 cenmanInvRpto           =  null;
    // listaRpto holds part ids as strings: first the header part, then, after it is cleared, the
    // parts of new or updated groups. lstOts collects work-order ids from both getOtList calls
    // without duplicates.
    List listaRpto = new ArrayList();
    List lstOts = new ArrayList();
                                                    
    // One timestamp, taken once, is stamped as create and update date on the interchange and group
    // rows written here.
    Date dFecAct = new Date(new java.util.Date().getTime());
    // The connection is taken outside the try, so a failure to get it skips the finally block;
    // once it is taken, the finally block always returns it to the pool.
    conn = Pool.getInstance().getConnection(DB_PROFILE,
        this.getClass().getName());
    try
    {
      // All inserts, updates and deletes below form one transaction, committed only at the end.
      conn.setAutoCommit(false);
      
      header = updateRequest.getHeader();
      cenmanInvRptoGlobal = updateRequest.getRptoGlobal();
      
      pCenmanInvIntercambRpto = new CenmanInvIntercambRpto();
      pCenmanInvGrupoRpto = new CenmanInvGrupoRpto();
      
      loIdSecuencialInventario = header.getIdSecuencialInventario();
      loIdRpto = header.getIdRpto();
      
      // With a part id in the header, look for the exact (inventory, part) interchange row; if it
      // exists, the interchange link is left as it is. Without a part id the row is treated as
      // missing, which leads to removing the current link.
      if (null != loIdRpto)
      {
        pCenmanInvIntercambRpto = CenmanInvIntercambRpto.read(conn, 
                                                              loIdSecuencialInventario, 
                                                              loIdRpto);
      }
      else
        pCenmanInvIntercambRpto = null;
        
      // Only the first existing row for the inventory is deleted, and a new row is inserted if the
      // header names a part. Example: inventory 7 is linked to part 10 and the header asks for
      // part 12, so the read for (7,12) misses, row (7,10) is deleted and row (7,12) is inserted.
      if(null == pCenmanInvIntercambRpto)
      {
        vec_IntercambRpto = CenmanInvIntercambRpto.search(conn, 
            "ID_SECUENCIAL_INVENTARIO = " + loIdSecuencialInventario.longValue(),
                                                          "");
            
        if(null != vec_IntercambRpto && 0 < vec_IntercambRpto.size())        
        {
            
          pCenmanInvIntercambRpto =
          (CenmanInvIntercambRpto)vec_IntercambRpto.elementAt(0);
          pCenmanInvIntercambRpto.delete(conn);
          
        }
        if (null != loIdRpto)
        {
          pCenmanInvIntercambRpto = new CenmanInvIntercambRpto();
          pCenmanInvIntercambRpto.setIdSecuencialInventario
            (loIdSecuencialInventario);
          pCenmanInvIntercambRpto.setIdRpto(loIdRpto);
          pCenmanInvIntercambRpto.setCreateDate(dFecAct);
          pCenmanInvIntercambRpto.setUpdateDate(dFecAct);
          pCenmanInvIntercambRpto.setUpdateUser(""+request.getUser().getId());
          pCenmanInvIntercambRpto.setUpdateProgram(this.getClass().getName());
          // Only a newly linked part triggers the first work-order lookup; an unchanged link
          // leaves listaRpto empty.
          listaRpto.add(String.valueOf(loIdRpto));
          if (loIdSecuencialInventario != null) 
          {
              // The inventory id is checked through a verification view before the insert; if the
              // check throws, the finally block rolls back the delete above.
              CenManVerifications.VerifyViews(
                                              loIdSecuencialInventario.toString(),
                                              "CENMAN_BDI_Verify_Id_Secuencial_Inventario", 
                                              request.getUser().getName(),
                                              request.getLanguage().getLanguageCode(), 
                                              request.getCountry().getCountryCode(),
                                              request.getUser().getId(), 
                                              request.getProfile().getId(), 
                                              resourceBundle, conn);
          }
          pCenmanInvIntercambRpto.insert(conn);
        }
      }
      
      // Work orders tied to the newly linked part are gathered now, because listaRpto is cleared
      // right after and reused for group parts.
      if (!listaRpto.isEmpty()) {
          getOtList(listaRpto, loIdSecuencialInventario, conn, request, resourceBundle, lstOts);
      }
      
      int nElementSize = cenmanInvRptoGlobal.getRepuestoCount();  
      listaRpto.clear();
      // Each request entry maps to one group row, matched by inventory and group type.
      for(int nCount = 0; nCount< nElementSize; nCount++ )
      {
        cenmanInvRpto = cenmanInvRptoGlobal.getRepuesto(nCount);
        loIdGrupoRpto = cenmanInvRpto.getIdGrupoRpto();
        loIdTipoGrupoRpto = cenmanInvRpto.getIdTipoGrupoRpto();
        loOptimistLockInv = cenmanInvRpto.getOptimistLock();
        
        // The lookup uses inventory and group type, not the id sent. An existing row of the same
        // type wins over any group id in the entry: it is only marked as sent, not updated, and
        // its parts are not added to listaRpto.
        vec_GrupoRpto = CenmanInvGrupoRpto.search(conn,
                                                  "ID_SECUENCIAL_INVENTARIO = " 
                                                  + loIdSecuencialInventario.longValue() 
                                                  + " AND ID_TIPO_GRUPO_RPTO = " 
                                                  + loIdTipoGrupoRpto.longValue(),"");
            
        if(null != vec_GrupoRpto && 0 < vec_GrupoRpto.size())        
        {
          pCenmanInvGrupoRpto = (CenmanInvGrupoRpto)vec_GrupoRpto.elementAt(0);
          // Both key and value are the group id; eliminateGroupsNotSended relies on this when it
          // tests with contains.
          listOfGroupsSended.put(
              new Long(pCenmanInvGrupoRpto.getIdGrupoRpto()),
              new Long(pCenmanInvGrupoRpto.getIdGrupoRpto()));
        }
        else        
        {
          // A missing or zero group id means a new group. Example: an entry with type 4 and no id,
          // when no type-4 group exists for the inventory, gets a fresh id from newId and is
          // inserted.
          if(null == loIdGrupoRpto)
          {
            loIdGrupoRpto = new Long(0);
          }
          
          if(loIdGrupoRpto.longValue() == 0)
          {
            
  
            pCenmanInvGrupoRpto = new CenmanInvGrupoRpto();
            // newId assigns the id before the insert, so the id can be recorded as sent at once
            // and is kept by eliminateGroupsNotSended.
            pCenmanInvGrupoRpto.newId(conn);
            listOfGroupsSended.put(
                new Long(pCenmanInvGrupoRpto.getIdGrupoRpto()),
                new Long(pCenmanInvGrupoRpto.getIdGrupoRpto()));
  
            
            if(null == loIdSecuencialInventario)
            {
              pCenmanInvGrupoRpto.setNullIdSecuencialInventario();
            }
            else
            {
              pCenmanInvGrupoRpto.setIdSecuencialInventario
                (loIdSecuencialInventario);
            }
            
            if(null == loIdTipoGrupoRpto)
            {
              pCenmanInvGrupoRpto.setNullIdTipoGrupoRpto();
            }
            else
            {
              pCenmanInvGrupoRpto.setIdTipoGrupoRpto(loIdTipoGrupoRpto);
            }
            
            pCenmanInvGrupoRpto.setCreateDate(dFecAct);
            pCenmanInvGrupoRpto.setUpdateDate(dFecAct);
            pCenmanInvGrupoRpto.setUpdateUser(""+request.getUser().getId());
            pCenmanInvGrupoRpto.setUpdateProgram(this.getClass().getName());
            // After the insert, the part ids of kit rows matched by this group's type id are added
            // to listaRpto for the second work-order lookup.
            pCenmanInvGrupoRpto.insert(conn);
            
            //Obtener los ids rpto
            obtenerRepuestosGrupo(pCenmanInvGrupoRpto.getIdTipoGrupoRpto(), listaRpto, conn);
          }
          else
          {
  
            // A non-zero id from the request is recorded as sent before it is read; if the read
            // misses, BusinessRuleException -100 aborts the call and the finally block rolls back
            // all earlier writes.
            listOfGroupsSended.put(loIdGrupoRpto,loIdGrupoRpto);
  
            pCenmanInvGrupoRpto = (CenmanInvGrupoRpto)
            CenmanInvGrupoRpto.read(conn, loIdGrupoRpto);  
  
            if(null == pCenmanInvGrupoRpto)
            {
              throw new BusinessRuleException(
                  resourceBundle.getString("CantFindEntity"), -100);
            }
            
            if(null == loIdSecuencialInventario)
            {
              pCenmanInvGrupoRpto.setNullIdSecuencialInventario();
            }
            else
            {
              pCenmanInvGrupoRpto.setIdSecuencialInventario
                (loIdSecuencialInventario);
            }
            
            if(null == loIdTipoGrupoRpto)
            {
              pCenmanInvGrupoRpto.setNullIdTipoGrupoRpto();
            }
            else
            {
              pCenmanInvGrupoRpto.setIdTipoGrupoRpto(loIdTipoGrupoRpto);
            }
            
            pCenmanInvGrupoRpto.setUpdateDate(dFecAct);
            pCenmanInvGrupoRpto.setUpdateUser(""+request.getUser().getId());
            pCenmanInvGrupoRpto.setUpdateProgram(this.getClass().getName());
  
            // Uses the lock value the caller sent instead of the one just read from the row.
            pCenmanInvGrupoRpto.setOptimistLock(loOptimistLockInv);
            pCenmanInvGrupoRpto.update(conn);
    
            //Obtener los ids rpto
            obtenerRepuestosGrupo(pCenmanInvGrupoRpto.getIdTipoGrupoRpto(), listaRpto, conn);
          }
        }
        
        // Result rows follow request order; the group id and lock value come from the row object
        // after the insert, update or lookup.
        rCenManInvGrupoRpto = 
        new ICenManInvGrupoRptoDespieceResult.InvRpto();
        rCenManInvGrupoRpto.setIdGrupoRpto(
                                           new Long(pCenmanInvGrupoRpto.getIdGrupoRpto()));
        rCenManInvGrupoRpto.setOptimistLock
          (new Long(pCenmanInvGrupoRpto.getOptimistLock()));
        result.addInvRpto(rCenManInvGrupoRpto);      
        
      }
      //Obtener lista de Ots
      if (!listaRpto.isEmpty()) {
          // Second lookup, with the parts of every new or updated group; its results join lstOts,
          // and ids already present are skipped.
          getOtList(listaRpto, loIdSecuencialInventario, conn, request, resourceBundle, lstOts);
      }
      //Procesar lista de ots
      if (!lstOts.isEmpty()) {
          // Runs only after both lookups, so each work order is checked once, after all group
          // changes are made in this transaction.
          processOtList(lstOts, conn, request, resourceBundle);
      }
      // Deletion comes last: every group of the inventory whose id was not matched, inserted or
      // updated by this request is removed.
      eliminateGroupsNotSended(conn,listOfGroupsSended,
                               loIdSecuencialInventario,
                               resourceBundle);                    
                               
      conn.commit();
      return result;
    }
    catch (SQLException sqle)
    {
      Log.getInstance().error(sqle.toString());
      // The exception is logged and rethrown after rollback; the finally block rolls back again
      // with nothing left to undo.
      conn.rollback();
      throw sqle;
    }
    finally
    {  
      try {
        // Always runs. After a commit it has nothing to undo; after a BusinessRuleException or
        // other non-SQL failure it discards the partial writes. freeConnection runs even if the
        // rollback throws.
        conn.rollback();
      } finally {
        Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName()
            , conn);
      }
    }
  }
  
  
     /**
  * this method searchs the groups of Material used for a 
  * determined inventory, and erase all group that have
  * not been send for the method save.
  * <br><b>getters:</b> CenmanInvGrupoRpto(...)
  * <b>SQL:</b>CenmanInvGrupoRpto.search(...), CenmanInvGrupoRpto.delete()<br>
  * <b>setters:</b> null 
  */
     private void eliminateGroupsNotSended(Connection conn, Hashtable listOfGroupsSended, Long loIdSecuencialInventario, ResourceBundle resourceBundle)
     throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException
     {
        CenmanInvGrupoRpto    pCenmanInvGrupoRpto= null;
        Vector                listOfGroups       = null;
        long                  lon_numberOfGroups = 0;
        long                  lon_IdGroupInv     = 0;
    
        // All groups of the inventory, in no set order; order does not matter because each row is
        // judged on its own.
        listOfGroups = CenmanInvGrupoRpto.search(conn,"id_secuencial_inventario ="+loIdSecuencialInventario.longValue(),null );
        lon_numberOfGroups = listOfGroups.size();
        
        for(int int_i = 0; int_i < lon_numberOfGroups; int_i++)
        {
           pCenmanInvGrupoRpto = (CenmanInvGrupoRpto) listOfGroups.elementAt(int_i);
           lon_IdGroupInv = pCenmanInvGrupoRpto.getIdGrupoRpto();
           
           // Hashtable.contains checks values, not keys; it works because the caller stores each
           // id as both key and value. Example: sent {5, 9}, stored {5, 7, 9}, so only group 7 is
           // deleted.
           if(!listOfGroupsSended.contains(new Long(lon_IdGroupInv)))
           {
              pCenmanInvGrupoRpto.delete(conn);
           }
        }
     }  
     
     /**
      * Obtener lista de Ots asociadas a un despiece incorrecto.
      * @param listaRpto Lista con los ids de los repuestos.
      * @param lIdInvPlanta Id de Inventario de planta.
      * @param conn Objeto para la comunicacion con la base de datos.
      * @param request Objeto que contiene los datos de la invocacion desde la capa diseno.
      * @param resourceBundle Propiedad para manejo de excepciones.
      * @param lstOts Lista donde se insertan las ots resultantes del query.
      * @throws CenBusinessRuleException
      * @throws SQLException
      * @throws InvalidRequest
      * @throws GcqsQuerySystemException
      */
     public static void getOtList(List listaRpto, long lIdInvPlanta, Connection conn, Request request, ResourceBundle resourceBundle,
                                   List lstOts) throws CenBusinessRuleException, SQLException, InvalidRequest, GcqsQuerySystemException {
         // Sized to listaRpto up front, but filled only when the installation parameter is
         // enabled.
         String[] strParamIdRep = new String[listaRpto.size()];
         long lIdElem = 0;
         CenbdeElementos pElem = null;
         // The element id of the first element row for the inventory is the node for the parameter
         // check and the query; with no row it stays 0.
         List elem = CenbdeElementos.search(conn, "ID_SECUENCIAL_INVENTARIO = " + lIdInvPlanta, null);
         if  (elem != null && !elem.isEmpty()) {
             pElem = (CenbdeElementos) elem.get(0);
             lIdElem = pElem.getIdSecuencialElementos();
         }
         
         /***
          * Comprobando el parametro de instalacion.
          */
         if (checkParamInstalcActActDesp(lIdElem, request, conn, resourceBundle)) {
             // One parameter row: the part ids as a String array and the element id.
             Object[][] obQueryValue = new Object[1][2];
             Log.getInstance().info("Actualizacion despiece, id_elem = " + lIdElem);
             int iTam = listaRpto.size();
             for (int i = 0; i < iTam; i++) {
                 strParamIdRep[i] = (String)listaRpto.get(i);
                 Log.getInstance().info("Actualizacion despiece, id_rpto = " + strParamIdRep[i]);
             }
             obQueryValue[0][0] = strParamIdRep;
             obQueryValue[0][1] = lIdElem;
             
             // The query system returns a list whose first entry is a Vector of Object[] rows;
             // column 0 of each row is read as a work-order id.
             List vecQS = 
                 CenManVerifications.callQuerySystem(obQueryValue,
                                                             "CENMAN_EM_GET_OT_LIST_ASOC_DESP_INC_METHOD",
                                                             request.getUser().getName(),
                                                             request.getLanguage().getLanguageCode(),
                                                             request.getCountry().getCountryCode(),
                                                             request.getUser().getId(),
                                                             request.getProfile().getId(), resourceBundle,
                                                             conn);
                                                             
             if (!vecQS.isEmpty()) {
                 Vector vecValue = (Vector)((Vector)vecQS).elementAt(0); 
                 long lTam = vecValue.size();
                 for (int i = 0; i < lTam; i++) {
                     Object[] objRow = ((Object[])vecValue.elementAt(i));
                     if (objRow != null && objRow.length > 0) {
                         // Ids are compared as strings, so lstOts holds each work order once
                         // across calls. Example: the first call yields 31 and 40 and the second
                         // yields 40 and 52, so lstOts ends as 31, 40, 52.
                         if (!lstOts.contains(String.valueOf(objRow[0]))) {
                             lstOts.add(String.valueOf(objRow[0]));
                             Log.getInstance().info("Actualizacion despiece, id_ot = " + String.valueOf(objRow[0]));
                         }
                     }
                 }
             }
         }
     }
     
     /**
      * Verificar en instalacion el parametro de actualizacion de despiece
      * a nivel planta.
      * @param lIdPlanta
      * @param request
      * @param conn Objeto para la comunicacion con la base de datos.
      * @param resourceBundle Manejo de excepciones.
      * @return True si el parametro de instalacion esta habilitado.
      * @throws CenBusinessRuleException
      * @throws SQLException
      * @throws InvalidRequest
      * @throws GcqsQuerySystemException
      */
     private static boolean checkParamInstalcActActDesp(long lIdPlanta, Request request, Connection conn,
                                 ResourceBundle resourceBundle) throws CenBusinessRuleException, SQLException, InvalidRequest, GcqsQuerySystemException { 
         boolean booResult = false;
         List vecValue = null;
         long lTam = 0;
         String strValor = null;
         // Parameter row: node id, the parameter code from CenManShared, and _ID_SEC_EMP.
         Object[][] obQueryValue = new Object[1][3];

         obQueryValue[0][0] = lIdPlanta;
         obQueryValue[0][1] = CenManShared.getManCodParamActActDesp();
         obQueryValue[0][2] = _ID_SEC_EMP;

         List vecQS = 
             CenManVerifications.callQuerySystem(obQueryValue,
                                                         "CENMAN_INSTALATION_PARAMETRIZACION_NODO_METHOD",
                                                         request.getUser().getName(),
                                                         request.getLanguage().getLanguageCode(),
                                                         request.getCountry().getCountryCode(),
                                                         request.getUser().getId(),
                                                         request.getProfile().getId(), resourceBundle,
                                                         conn);
         // An empty result, or rows that never match, leaves the parameter disabled and the method
         // returns false.
         if (!vecQS.isEmpty()) {
             vecValue = ((Vector)((Vector)vecQS).elementAt(0)); 
             lTam = vecValue.size();
             for (int i = 0; i < lTam; i++) {
                  Object[] objRow = ((Object[])((Vector)vecValue).elementAt(i));
                  if (objRow != null && objRow.length > 0) {
                      // Column 1 holds the parameter value; the first row equal to the enabled
                      // value from CenManShared returns true, so one enabled row among several is
                      // enough.
                      strValor = String.valueOf(objRow[1]);
                      if (strValor.equals(CenManShared.getManEnabled())) {
                          booResult = true;
                          break;
                      }
                  }
             }
         }
         return booResult;
     }
     
     /**
      * Obtener los ids de repuestos de un grupo de repuestos.
      * @param lIdGrupoRpto Id del grupo de repuestos.
      * @param listaRpto Lista donde se agregan los ids como cadenas.
      * @param conn Objeto para la comunicacion con la base de datos.
      * @throws SQLException
      */
     public static void obtenerRepuestosGrupo(long lIdGrupoRpto, List listaRpto, Connection conn) throws SQLException {
         CenmanRptoKit pRptoKit = null;
         // Matches kit rows on ID_GRUPO_RPTO with the given value; ids are added as strings and
         // skipped when already present, so parts shared by several groups appear once.
         List lstRptoGrupo = CenmanRptoKit.search(conn, "ID_GRUPO_RPTO = " + lIdGrupoRpto, null);
         if (!lstRptoGrupo.isEmpty()) {
             int lTam = lstRptoGrupo.size();
             for (int i = 0; i < lTam; i++) {
                 pRptoKit = (CenmanRptoKit)lstRptoGrupo.get(i);
                 if (!listaRpto.contains(String.valueOf(pRptoKit.getIdRpto()))) {
                     listaRpto.add(String.valueOf(pRptoKit.getIdRpto()));
                 }
             }
         }
     }
     
     /**
      * Procesar lista de ots, verificar si existen en despiece incorrecto y 
      * actualizar Flag en la tabla.
      * @param lstOts Lista de ots encontradas
      * @param conn Objeto para la comunicacion con la base de datos.
      * @param request Objeto que contiene los datos de la invocacion.
      * @param resourceBundle Objeto para el manejo de las excepciones.
      * @throws CenBusinessRuleException
      * @throws SQLException
      * @throws InvalidRequest
      * @throws GcqsQuerySystemException
      * @throws GcgcCorruptedRegisterException
      */
     public static void processOtList(List lstOts, Connection conn, Request request, 
                                       ResourceBundle resourceBundle) 
                                       throws CenBusinessRuleException, SQLException, InvalidRequest, GcqsQuerySystemException, GcgcCorruptedRegisterException {
         
         int lTam = lstOts.size();
         Object[][] obQueryValue = (Object[][])null;
         Vector vecValue = null;
         CenmanEmOrdenTrabajo pOt = null;
         // All orders updated in one call share this timestamp.
         Date dFecAct = new Date(new java.util.Date().getTime());
         for (int i = 0; i < lTam; i++) {
             // A fresh parameter array for each order, with a single column holding the order id
             // as a string.
             obQueryValue = new Object[1][1];
             obQueryValue[0][0] = (String)lstOts.get(i);
             
             Log.getInstance().info("Actualizacion despiece, verificando ot = " + obQueryValue[0][0]);
             
             List vecQS = 
                 CenManVerifications.callQuerySystem(obQueryValue,
                                                             "CENMAN_EM_GET_DESP_INCORR_BY_OT_METHOD",
                                                             request.getUser().getName(),
                                                             request.getLanguage().getLanguageCode(),
                                                             request.getCountry().getCountryCode(),
                                                             request.getUser().getId(),
                                                             request.getProfile().getId(), resourceBundle,
                                                             conn);
             // The flag is cleared only when the query returns a first result set with no rows for
             // this order; if rows remain, or the outer result is empty, the order is left as it
             // is.
             if (!vecQS.isEmpty()) {
                 vecValue = ((Vector)((Vector)vecQS).elementAt(0));
                 
                 Log.getInstance().info("Resultados ot = " + vecValue.size());
                 
                 if (vecValue.isEmpty()) {
                     // The string id is parsed back to long for the read; the cleared flag and
                     // audit fields are written by the update.
                     pOt = CenmanEmOrdenTrabajo.read(conn, Long.parseLong((String)lstOts.get(i)));
                     pOt.setFlgDespIncorr(false);
                     pOt.setUpdateProgram(CenmanInvGrupoRptoDespieceService.class.getName());
                     pOt.setUpdateUser(String.valueOf(request.getUser().getId()));
                     pOt.setUpdateDateExtended(dFecAct);
                     pOt.update(conn);
                 }
             }
         }
     }
          
}
