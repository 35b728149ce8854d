/*
 * Saves the full set of fault alarms for one inventory item in a single transaction. The method
 * reads the item's maintenance row and sets its alarm flag to whether the request lists any
 * alarms. It then walks the request's AlarmFEquip entries, inserting those with a zero or null
 * IdAlarmAveria and updating the others, and records each resulting id and OptimistLock in the
 * result. eliminateAlarmNotSended then deletes every stored alarm of that item whose id was not
 * just written, so the stored set ends up matching the request. Nothing is kept unless commit is
 * reached.
 */
package com.cydenex.ocen.man.inventory.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAlarmAverias;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvMantenimiento;
import com.cydenex.ocen.man.inventory.persistence.CenmanTipoAveria;
import com.cydenex.ocen.man.inventory.servlets.CenManInvAfeUpdateResultDOMImpl;
import com.cydenex.ocen.man.inventory.servlets.ICenManInvAfeUpdateRequest;
import com.cydenex.ocen.man.inventory.servlets.ICenManInvAfeUpdateResult;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManInvAlarmFailEquipUpdateService extends CenManTraceService {
  
    private final static String DB_PROFILE = "dbcenman";

    public isf.servlets.Result executeMaintenanceBusiness( isf.servlets.Request  request )
    throws isf.servlets.BusinessRuleException, java.sql.SQLException, isf.servlets.InvalidRequest, isf.servlets.InvalidResult, isf.persistence.GcgcCorruptedRegisterException, isf.servlets.MissingMandatoryFieldException, isf.servlets.InvalidValueFormatException, isf.util.GcqsQuerySystemException, DeviceException
    {

     Connection conn = null;
     ICenManInvAfeUpdateResult.AfeSecGlobal.AlarmFEquip rAlarmFEquip = null;
     ICenManInvAfeUpdateResult.AfeSecGlobal rAfeSecGlobal = null;
     ICenManInvAfeUpdateRequest updateRequest = null;
     ICenManInvAfeUpdateResult result = new CenManInvAfeUpdateResultDOMImpl();
    // Se hace un casting del request

     updateRequest = (ICenManInvAfeUpdateRequest)request;
    // Se validan los valores de entrada
     updateRequest.validateMandatoryFields();
    // Locale
    ResourceBundle resourceBundle = null;


    // Messages for the BusinessRuleExceptions below are looked up in this bundle with the
    // request's language and country, so each rule error carries localized text.
    resourceBundle = ResourceBundle.getBundle( "com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale( request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode() ) );
    
    // Variable declaration

    CenmanInvAlarmAverias pCenmanInvAlarmAveria = null;
    CenmanTipoAveria pCenmanTipoAveria = null;
    CenmanInvMantenimiento pCenmanInvMantenimiento = null;
    Long loIdSecuencialInventario = null;
    Long loIdAveria = null;
    Long loNumAveriasAma = null;
    Long loNumAveriasRoj = null;
    Date dateFecReferencia = null;
    Long loIdAlarmAveria = null;
    Long loOptimistLock = null;
    Vector vectorPunteroRegistros = new Vector();

    request.getUser().getName();
    String languageCode = request.getLanguage().getLanguageCode();
    String countryCode = request.getCountry().getCountryCode();
    Long loNtLogin = request.getUser().getId();

    Long profileId = request.getProfile().getId();

    Vector listOfAlarmSended = new Vector();
    Vector listOfFailures = new Vector();

    ICenManInvAfeUpdateRequest.AfeUpdateGlobal afeUpdateGlobal = null;
    ICenManInvAfeUpdateRequest.AfeUpdateGlobal.AfeSecGlobal afeSecGlobal = null;
    ICenManInvAfeUpdateRequest.AfeUpdateGlobal.AfeSecGlobal.AlarmFEquip alarmFEquip = null;
    

    // The connection is taken before the try, so the finally block can always return it to the
    // pool under the same profile and class name.
    conn = isf.db.Pool.getInstance().getConnection(DB_PROFILE, getClass().getName());
    try
      {
      // Autocommit is off so the maintenance flag, every insert and update, and the deletions form
      // one unit that the final commit either keeps whole or not at all.
      conn.setAutoCommit(false);
            
            // Mapeo de datos de entrada
      afeUpdateGlobal = updateRequest.getAfeUpdateGlobal();
      pCenmanInvAlarmAveria = new CenmanInvAlarmAverias(); 
      pCenmanTipoAveria     = new CenmanTipoAveria();
     
      loIdSecuencialInventario = afeUpdateGlobal.getIdSecuencialInventario();

      afeSecGlobal = afeUpdateGlobal.getAfeSecGlobal();
      int nElementSize = afeSecGlobal.getAlarmFEquipCount();
      

      pCenmanInvMantenimiento = CenmanInvMantenimiento.read(conn,loIdSecuencialInventario);
      // The flag follows the request size: three entries set it true and an empty list sets it
      // false. An empty list also leads to every stored alarm of the item being deleted further
      // down.
      if(nElementSize>0){
        pCenmanInvMantenimiento.setFlgAlarmaAveria(true);
      }
      else{
        pCenmanInvMantenimiento.setFlgAlarmaAveria(false);
      }
      pCenmanInvMantenimiento.update(conn);
      
      
      // Se rellena el valor del arrayList de salida con los valores del result del DOM 
      rAfeSecGlobal = new ICenManInvAfeUpdateResult.AfeSecGlobal();
      for(int nCount = 0; nCount<nElementSize; nCount++){
        alarmFEquip = afeSecGlobal.getAlarmFEquip(nCount);
        // recuperacion de datos de entrada
        loIdAlarmAveria   = alarmFEquip.getIdAlarmAveria();
        loIdAveria        = alarmFEquip.getIdAveria();
        loNumAveriasAma   = alarmFEquip.getNumAveriasAma();
        loNumAveriasRoj   = alarmFEquip.getNumAveriasRoj();
        loOptimistLock    = alarmFEquip.getOptimistLock();
           
        dateFecReferencia = new java.sql.Date( new Date().getTime() );

    	  // 1. Comprobar si existe una alarma a esta averia ya en el BD.
        
        // PASO 1: Se busca si hay una alarma para este equipo con esta averia.
        if(listOfFailures.contains(loIdAveria)){
          // Reached when the same fault type appears twice in one request; for ids 7, 9, 7 the
          // third entry fails. listOfFailures only holds ids of earlier entries because the add
          // comes after this check.
          throw new BusinessRuleException(resourceBundle.getString("ErrorAveriaInventarioExists"),-100);
        }
        listOfFailures.addElement(loIdAveria);
        // A null IdAlarmAveria is treated as 0, which marks the entry as a new alarm both here and
        // at the insert-or-update choice further down.
        if(null == loIdAlarmAveria){
          loIdAlarmAveria = new Long(0);
        }
        if(loIdAlarmAveria.longValue()==0){
          // For a new alarm, the pair of item and fault type must not already exist in the table.
          // The filter is a literal criteria string built from the two ids.
          String query = "ID_SECUENCIAL_INVENTARIO='" + loIdSecuencialInventario + "' AND " + "ID_AVERIA='" + loIdAveria + "'";
          long loEncontrado = CenmanInvAlarmAverias.countByCriteria(conn, query );
          if(loEncontrado > 0){
            throw new BusinessRuleException(resourceBundle.getString("ErrorAveriaInventarioExists"),-100);
          }
          // A new alarm calls newId and gets its creation and reference times set to now; the
          // reference time is set only on this path.
          pCenmanInvAlarmAveria.newId(conn);
          pCenmanInvAlarmAveria.setCreateDate(new java.sql.Date( new Date().getTime() ));
          pCenmanInvAlarmAveria.setFecReferenciaTs(new java.sql.Timestamp( new Date().getTime() ));
        }
        else{
          pCenmanInvAlarmAveria = CenmanInvAlarmAverias.read(conn,loIdAlarmAveria);
          if (null == pCenmanInvAlarmAveria ){
            throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"),-100);
          }
          // For an existing alarm, the client's OptimistLock value is put on the row read from the
          // database. Its creation and reference times are left as read.
          pCenmanInvAlarmAveria.setOptimistLock(loOptimistLock);
        }


          // Asignacion de los campos estandars. 		
          pCenmanInvAlarmAveria.setUpdateDate(new java.sql.Date( new Date().getTime() ));
      
          pCenmanInvAlarmAveria.setUpdateUser( "" + request.getUser().getId());
              pCenmanInvAlarmAveria.setUpdateProgram(getClass().getName());

          // PASO 2: Se busca la averia y sus casos

          pCenmanTipoAveria = CenmanTipoAveria.read(conn, loIdAveria);
          
          // The fault type must exist in CenmanTipoAveria; otherwise the whole request is rejected
          // with ErrorNotAveriaExists.
          if (pCenmanTipoAveria == null ){
                throw new BusinessRuleException(resourceBundle.getString("ErrorNotAveriaExists"),-100);
          }

          // The amber count may not exceed the red count: 5 amber with 3 red is rejected, while 3
          // with 3 or 2 with 5 pass.
          if(loNumAveriasAma>loNumAveriasRoj){
            throw new BusinessRuleException(resourceBundle.getString("ErrorAvAmaRoj"),-100);
          }
        // Se rellena el bean con los parametros recibidos del R0
        // IdAveria
        if(null==loIdAveria){
          pCenmanInvAlarmAveria.setNullIdAveria();
        }else{
          pCenmanInvAlarmAveria.setIdAveria(loIdAveria);
        }

        // NumAveriasAma
        if(null==loNumAveriasAma){
          pCenmanInvAlarmAveria.setNullNumAveriasAma();
        }else{
          pCenmanInvAlarmAveria.setNumAveriasAma(loNumAveriasAma);
        }

        // NumAveriasRoj
        if(null==loNumAveriasRoj){
          pCenmanInvAlarmAveria.setNullNumAveriasRoj();
        }else{
          pCenmanInvAlarmAveria.setNumAveriasRoj(loNumAveriasRoj);
        }
          	      
        if(null==loIdSecuencialInventario){
          pCenmanInvAlarmAveria.setNullIdSecuencialInventario();
        }else{
          pCenmanInvAlarmAveria.setIdSecuencialInventario(loIdSecuencialInventario);
        }

        // loIdAlarmAveria still holds the request value, or 0 when it was null, so the same test
        // as above picks insert or update.
        if(loIdAlarmAveria.longValue()==0){
          pCenmanInvAlarmAveria.insert(conn);
        }else{
          pCenmanInvAlarmAveria.update(conn);
        }
        // Every written alarm's id goes into listOfAlarmSended, which eliminateAlarmNotSended
        // treats as the set of rows to keep.
        listOfAlarmSended.addElement(new Long(pCenmanInvAlarmAveria.getIdAlarmAveria()));
          
        rAlarmFEquip = new ICenManInvAfeUpdateResult.AfeSecGlobal.AlarmFEquip();
        rAlarmFEquip.setIdAlarmAveria(new Long( pCenmanInvAlarmAveria.getIdAlarmAveria() ));
        rAlarmFEquip.setOptimistLock(new Long(pCenmanInvAlarmAveria.getOptimistLock()));
        rAfeSecGlobal.addAlarmFEquip(rAlarmFEquip);
    	} // en del for
      result.setAfeSecGlobal(rAfeSecGlobal);
      // This must follow the loop so newly inserted ids are in the keep list. It must also precede
      // commit so the deletions join the same transaction.
      eliminateAlarmNotSended(conn, listOfAlarmSended,loIdSecuencialInventario, resourceBundle);
        
        conn.commit();
    
    }
    catch (SQLException sqle)
    {
      Log.getInstance().error(sqle.toString());
      // The rollback undoes whatever this request already wrote before the SQLException is passed
      // on.
      conn.rollback();
      throw sqle;
    }
  finally{
      // This runs on every exit. After a commit there is nothing left to undo. After any other
      // exception, such as a BusinessRuleException, it discards the partial writes, since only
      // SQLException is caught above.
      conn.rollback();
      isf.db.Pool.getInstance().freeConnection(DB_PROFILE, getClass().getName(), conn);
  }

    return result;
	
	} // Fin del metodo executeMaintenanceBusiness
  // Este metodo recibe un vector con los Ids de las alarmas que se han actualizado. Busca en la BD si hay mas que no haya que actualizar y las borra de la BD
  private void eliminateAlarmNotSended(Connection conn, Vector listOfAlarmSended, long lon_id_secuencial_inventario, ResourceBundle resourceBundle) throws BusinessRuleException, SQLException, isf.persistence.GcgcCorruptedRegisterException
  {
    // Loads every alarm row of the inventory item and deletes each one whose id is not in
    // listOfAlarmSended. contains matches because Long compares by value: with sent ids {4, 8} and
    // stored {4, 6, 8}, only 6 is deleted.
    CenmanInvAlarmAverias pCenmanInvAlarmAverias = null;
    
    Vector listOfRegAlarms = null;
    Vector listOfAlarms = null;
    long lon_numberOfAlarmFailures = 0;
    long lon_IdAlarmAveria = 0;

    listOfAlarms = (Vector)CenmanInvAlarmAverias.search(conn,"id_secuencial_inventario ="+lon_id_secuencial_inventario,null);
    lon_numberOfAlarmFailures = listOfAlarms.size();
    for (int int_i = 0; int_i < lon_numberOfAlarmFailures; int_i++){
      pCenmanInvAlarmAverias = (CenmanInvAlarmAverias) listOfAlarms.elementAt(int_i);
      lon_IdAlarmAveria = pCenmanInvAlarmAverias.getIdAlarmAveria();
      if(!listOfAlarmSended.contains(new Long(lon_IdAlarmAveria))){
        // Each row to delete is read again by its id and deleted through that fresh bean.
        pCenmanInvAlarmAverias = CenmanInvAlarmAverias.read(conn, lon_IdAlarmAveria);
        pCenmanInvAlarmAverias.delete(conn);
      }
    }

    return ;
  }

}
