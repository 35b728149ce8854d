/*
 * Marks a batch of existing fault alarms by setting their reference time to now. For each entry in
 * the request, the alarm is read by id, its update fields and FecReferenciaTs are set to the
 * current time, the client's OptimistLock is applied, and the row is updated. The id and
 * OptimistLock after the update go into the result. The batch commits as a whole, and only when it
 * holds at least one entry.
 */
package com.cydenex.ocen.man.inventory.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAlarmAverias;
import com.cydenex.ocen.man.inventory.servlets.CenManInvAfeValidateResultDOMImpl;
import com.cydenex.ocen.man.inventory.servlets.ICenManInvAfeValidateRequest;
import com.cydenex.ocen.man.inventory.servlets.ICenManInvAfeValidateResult;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenManInvAlarmFailEquipValidateService extends CenManTraceService {
  
  private final static String DB_PROFILE = "dbcenman";

  public isf.servlets.Result executeMaintenanceBusiness( isf.servlets.Request  request ) throws isf.servlets.BusinessRuleException, java.sql.SQLException, isf.servlets.InvalidRequest, isf.servlets.InvalidResult, isf.persistence.GcgcCorruptedRegisterException, isf.servlets.MissingMandatoryFieldException, isf.servlets.InvalidValueFormatException, isf.util.GcqsQuerySystemException, DeviceException
  {
    Connection conn = null;
    ICenManInvAfeValidateResult.CenManInvAfes rCenManInvAfes = null;
    ICenManInvAfeValidateResult.CenManInvAfes.CenManInvAfe rCenManInvAfe = null;  
    ICenManInvAfeValidateRequest updateRequest = null;
    ICenManInvAfeValidateResult result = new CenManInvAfeValidateResultDOMImpl();
    // Se hace un casting del request

    updateRequest = (ICenManInvAfeValidateRequest)request;
    // Se validan los valores de entrada
    updateRequest.validateMandatoryFields();
    // Locale
    ResourceBundle resourceBundle = null;
    // The bundle supplies the localized text for the CantFindEntity error thrown in the loop.
    resourceBundle = ResourceBundle.getBundle( "com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale( request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode() ) );
    
    // Variable declaration

    CenmanInvAlarmAverias pCenmanInvAlarmAverias = null;
  
    Long loIdAlarmaAveria = null;
    Long loOptimistLock = null;
  
    request.getUser().getName();
    String languageCode = request.getLanguage().getLanguageCode();
    String countryCode  = request.getCountry().getCountryCode();
    Long loNtLogin      = request.getUser().getId();

    Long profileId = request.getProfile().getId();
  
    Timestamp tsActualDate = null;
  
    ICenManInvAfeValidateRequest.CenManInvAfes cenManInvAfes = null;
    ICenManInvAfeValidateRequest.CenManInvAfes.CenManInvAfe cenManInvAfe = null;
    

    
    // The connection is taken before the try, so the finally block can always release it under the
    // same profile and class name.
    conn = isf.db.Pool.getInstance().getConnection(DB_PROFILE, getClass().getName());
    try
    {
      // Autocommit is off so either every alarm in the batch is updated or, if any entry fails,
      // none is.
      conn.setAutoCommit(false);
      
      // Mapeo de datos de entrada
     
      cenManInvAfes = updateRequest.getCenManInvAfes();
      rCenManInvAfe = new ICenManInvAfeValidateResult.CenManInvAfes.CenManInvAfe();
      rCenManInvAfes = new ICenManInvAfeValidateResult.CenManInvAfes();
      int nElementSize = cenManInvAfes.getCenManInvAfeCount();
    
      for(int nCount = 0; nCount<nElementSize; nCount++){
        cenManInvAfe = cenManInvAfes.getCenManInvAfe(nCount);
        // recuperacion de datos de entrada
        loIdAlarmaAveria  = cenManInvAfe.getIdAlarmAveria();
        loOptimistLock    = cenManInvAfe.getOptimistLock();
        
        
        pCenmanInvAlarmAverias = CenmanInvAlarmAverias.read(conn,loIdAlarmaAveria);
        // An id with no stored row stops the whole batch, and updates already made for earlier
        // entries are discarded by the rollback in finally.
        if (null == pCenmanInvAlarmAverias ){
          throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"),-100);
        }
        // A new timestamp is taken for each entry, so entries in one batch can get slightly
        // different reference times.
        tsActualDate = new Timestamp(new Date().getTime());// asigno la fecha actualdate
        // Asignacion de los campos estandars. 		
        pCenmanInvAlarmAverias.setUpdateDate(new java.sql.Date( new Date().getTime() ));
        
        pCenmanInvAlarmAverias.setUpdateUser( "" + request.getUser().getId());
        pCenmanInvAlarmAverias.setUpdateProgram(getClass().getName());
        pCenmanInvAlarmAverias.setFecReferenciaTs(tsActualDate);
          
        // asigno el optimistlock
        pCenmanInvAlarmAverias.setOptimistLock(loOptimistLock);
        pCenmanInvAlarmAverias.update(conn);

        rCenManInvAfe = new ICenManInvAfeValidateResult.CenManInvAfes.CenManInvAfe();
        // Values are read from the bean after update, so the result shows what the update left in
        // it.
        rCenManInvAfe.setIdAlarmAveria(new Long( pCenmanInvAlarmAverias.getIdAlarmAveria() ));
        rCenManInvAfe.setOptimistLock(new Long(pCenmanInvAlarmAverias.getOptimistLock()));
        rCenManInvAfes.addCenManInvAfe(rCenManInvAfe);
        } // en del for

        // With an empty list nothing is committed and the result carries no CenManInvAfes.
        if (nElementSize != 0){
          conn.commit();
          result.setCenManInvAfes(rCenManInvAfes);
        }
        
    }
    catch (SQLException sqle)
    {
      Log.getInstance().error(sqle.toString());
      conn.rollback();
      throw sqle;
    }
    finally{
      // This runs on every exit and discards partial updates when a BusinessRuleException or other
      // non-SQL exception leaves the loop; after a commit there is nothing left to undo.
      conn.rollback();
      isf.db.Pool.getInstance().freeConnection(DB_PROFILE, getClass().getName(), conn);
    }

    return result;
	
  } // Fin del metodo executeMaintenanceBusiness


}
