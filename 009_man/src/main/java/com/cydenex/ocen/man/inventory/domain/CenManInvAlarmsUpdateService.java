/*
 * Applies a request that switches an inventory item's alarms on or off and replaces the item's
 * list of e-mail recipients, all within one database transaction. executeMaintenanceBusiness reads
 * the maintenance record by its sequential inventory id. It copies the six alarm flags, the
 * send-mail flag and the optimistic lock from the request, clears the code of each alarm that is
 * switched off, and recomputes the overall alarm state from the codes of the alarms still on,
 * using HigherState from CenmanBatchWOCloseAlarmUpdatingService. It then updates the record,
 * deletes every e-mail link stored for that id, inserts one link per request node and commits. The
 * result carries the id and the record's optimistic lock.
 */
package com.cydenex.ocen.man.inventory.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvMantenimiento;
import com.cydenex.ocen.man.inventory.servlets.CenManInvAlarmsResultDOMImpl;
import com.cydenex.ocen.man.inventory.servlets.ICenManInvAlarmsRequest;
import com.cydenex.ocen.man.inventory.servlets.ICenManInvAlarmsResult;
import com.cydenex.ocen.man.maint_exec.domain.CenmanBatchWOCloseAlarmUpdatingService;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanInvCorreos;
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
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenManInvAlarmsUpdateService extends CenManTraceService {

	/**
	 * Pool profile used both to take the connection and to hand it back; both calls must pass the
	 * same value.
	 */
	private static final String DB_PROFILE = "dbcenman"; //$NON-NLS-1$

	/**
	 * executeMaintenanceBusiness
	 * 
	 * @param request
	 * @return ICenManInvAlarmsResult
	 * @exception isf.servlets.BusinessRuleException
	 * @exception isf.servlets.InvalidRequest
	 * @exception isf.servlets.InvalidResult
	 * @exception isf.persistence.GcgcCorruptedRegisterException
	 * @exception isf.servlets.MissingMandatoryFieldException
	 * @exception isf.servlets.InvalidValueFormatException
	 * @exception isf.util.GcqsQuerySystemException
     * @exception com.cydenex.ocen.util.genbundle.DeviceException
	 */
    @Override
    public Result executeMaintenanceBusiness(Request request) throws BusinessRuleException, SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, MissingMandatoryFieldException,
                                                                     InvalidValueFormatException, GcqsQuerySystemException, DeviceException {
        Connection conn = null;
 		ICenManInvAlarmsResult.Alarms rAlarms = null;
		ICenManInvAlarmsRequest updateRequest = null;
		ICenManInvAlarmsResult result = new CenManInvAlarmsResultDOMImpl();
		// The request must be an ICenManInvAlarmsRequest. Both the cast and the mandatory-field
		// check run before any connection is taken, so a bad request fails without touching the
		// database.
		updateRequest = (ICenManInvAlarmsRequest)request;
		updateRequest.validateMandatoryFields();
		ResourceBundle resourceBundle = null;
		// Messages are looked up in the request's language and country; here only the
		// CantFindEntity text is used.
		resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
		                                           new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode())); //$NON-NLS-1$
		CenmanInvMantenimiento pCenmanInvMantenimiento = null;
		Long loIdSecuencialInventario = null;
		Boolean boFlgAlarmaGarantia = null;
		Boolean boFlgAlarmaAveria = null;
		Boolean boFlgAlarmaPuntosMed = null;
		Boolean boFlgAlarmaCosteMto = null;
		Boolean boFlgAlarmaEleDepen = null;
		Boolean boFlgAlarmaOt = null;
		Boolean boFlgSendMail = null;
		Long loOptimistLock = null;
		request.getUser().getName();
		request.getLanguage().getLanguageCode();
		request.getCountry().getCountryCode();
		request.getUser().getId();
		request.getProfile().getId();
		    ICenManInvAlarmsRequest.Alarms alarms = null;
		    // The connection is taken outside the try, so a failure to obtain it never reaches the
		    // finally block that frees it.
		    conn = Pool.getInstance().getConnection(DB_PROFILE,getClass().getName());
		    try {
                   // Auto-commit is off so the record update, the deletes and the inserts become
                   // visible only together, at commit.
                   conn.setAutoCommit(false);
		           alarms = updateRequest.getAlarms();
		           loIdSecuencialInventario = alarms.getIdSecuencialInventario();
		           boFlgAlarmaGarantia = alarms.getFlgAlarmaGarantia();
		           boFlgAlarmaAveria = alarms.getFlgAlarmaAveria();
		           boFlgAlarmaPuntosMed = alarms.getFlgAlarmaPuntosMed();
		           boFlgAlarmaCosteMto = alarms.getFlgAlarmaCosteMto();
		           boFlgAlarmaEleDepen = alarms.getFlgAlarmaEleDepen();
		           boFlgAlarmaOt = alarms.getFlgAlarmaOt();
		           boFlgSendMail = alarms.getFlgSendMail();
		           loOptimistLock = alarms.getOptimistLock();
		           pCenmanInvMantenimiento = CenmanInvMantenimiento.read(conn,loIdSecuencialInventario);
		           // A missing record raises BusinessRuleException with code -100 and the
		           // localized text; the finally block then rolls back and frees the connection.
		           if ( null == pCenmanInvMantenimiento )
		           	   throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"), -100L); //$NON-NLS-1$
		           // Actualización FLGs:
		           pCenmanInvMantenimiento.setFlgAlarmaGarantia(boFlgAlarmaGarantia);
		           pCenmanInvMantenimiento.setFlgAlarmaAveria(boFlgAlarmaAveria);
		           pCenmanInvMantenimiento.setFlgAlarmaPuntosMed(boFlgAlarmaPuntosMed);
		           pCenmanInvMantenimiento.setFlgAlarmaCosteMto(boFlgAlarmaCosteMto);
		           pCenmanInvMantenimiento.setFlgAlarmaEleDepen(boFlgAlarmaEleDepen);
		           pCenmanInvMantenimiento.setFlgAlarmaOt(boFlgAlarmaOt);
		           pCenmanInvMantenimiento.setFlgSendMail(boFlgSendMail);
		           // The optimistic lock is set from the request value rather than kept from the
		           // read, so the update is written with the version the client sent.
		           pCenmanInvMantenimiento.setOptimistLock(loOptimistLock);
		           
		           // Nullifica las alarmas pertinentes:
		           if ( !boFlgAlarmaGarantia )
		        	   pCenmanInvMantenimiento.setNullCodAlarmaGarantia();
		           if ( !boFlgAlarmaAveria )
		        	   pCenmanInvMantenimiento.setNullCodAlarmaAveria();
		           if ( !boFlgAlarmaPuntosMed )
		        	   pCenmanInvMantenimiento.setNullCodAlarmaPuntosMed();
		           if ( !boFlgAlarmaCosteMto )
		        	   pCenmanInvMantenimiento.setNullCodAlarmaCosteMto();
		           if ( !boFlgAlarmaEleDepen )
		        	   pCenmanInvMantenimiento.setNullCodAlarmaEleDepen();
		           if ( !boFlgAlarmaOt )
		        	   pCenmanInvMantenimiento.setNullCodAlarmaOt();

		           
		        // Actualización Estado General:
		           CenmanBatchWOCloseAlarmUpdatingService pHelper =
		               new CenmanBatchWOCloseAlarmUpdatingService();	// para reutilizar su función "HigherState"
		           // Running value folded through HigherState, starting at null, for each active
		           // alarm in the order guarantee, breakdown, measuring points, maintenance cost,
		           // dependent elements, OT. If all six flags are false, no call runs and it stays
		           // null. Example: only Averia and Ot true gives HigherState(null, codAveria),
		           // then HigherState(that result, codOt).
		           String strFinalCodeAlarm = null;
		           if ( boFlgAlarmaGarantia )	// si está activa la alarma de la garantía, obtiene su código de estado:
		            strFinalCodeAlarm = pHelper.HigherState(strFinalCodeAlarm, pCenmanInvMantenimiento.getCodAlarmaGarantia());
		           if ( boFlgAlarmaAveria ) // si está activa la alarma de la avería, obtiene su código de estado:
		            strFinalCodeAlarm = pHelper.HigherState(strFinalCodeAlarm, pCenmanInvMantenimiento.getCodAlarmaAveria());
		           if ( boFlgAlarmaPuntosMed ) // si está activa la alarma de los Puntos de Medicion, obtiene su código de estado:
		            strFinalCodeAlarm = pHelper.HigherState(strFinalCodeAlarm, pCenmanInvMantenimiento.getCodAlarmaPuntosMed());
		           if ( boFlgAlarmaCosteMto ) // si está activa la alarma de los Coste de Mantenimiento, obtiene su código de estado:
			        strFinalCodeAlarm = pHelper.HigherState(strFinalCodeAlarm, pCenmanInvMantenimiento.getCodAlarmaCosteMto());
		           if ( boFlgAlarmaEleDepen ) // si está activa la alarma de las Relaciones con otros equipos, obtiene su código de estado:
			        strFinalCodeAlarm = pHelper.HigherState(strFinalCodeAlarm, pCenmanInvMantenimiento.getCodAlarmaEleDepen());
		           if ( boFlgAlarmaOt ) // si está activa la alarma de las OTs correctivas, obtiene su código de estado:
				    strFinalCodeAlarm = pHelper.HigherState(strFinalCodeAlarm, pCenmanInvMantenimiento.getCodAlarmaOt());
		           // A null running value clears the overall state column; otherwise the combined
		           // code is stored.
		           if ( strFinalCodeAlarm == null )	// si no hubiera alarmas activas, lo nullifica:
		            pCenmanInvMantenimiento.setNullCodEstadoAlarma();
		           else	// en otro caso, inserta el código de estado más alto de todos los activos:
		        	pCenmanInvMantenimiento.setCodEstadoAlarma(strFinalCodeAlarm);
		           
		           // The single update runs after every setter, so one write carries the flags,
		           // the cleared codes and the new state.
		           pCenmanInvMantenimiento.update(conn);             
		           //Results
		           rAlarms = new ICenManInvAlarmsResult.Alarms();
		           rAlarms.setIdSecuencialInventario(loIdSecuencialInventario);
		           // The lock is read back after the update, so the client gets the value the
		           // record now holds for its next request.
		           rAlarms.setOptimistLock(new Long(pCenmanInvMantenimiento.getOptimistLock()));
		           result.setAlarms(rAlarms);

		           // Inserta las modificaciones de la relación Correos Electrónicos:                       	
		           ICenManInvAlarmsRequest.Mails.Nodo nodo = null;
		           CenmanInvCorreos pCenmanInvCorreos = null;
		           // Borra los correos electrónicos vigentes a ese ID:
                   List vListReg = null;			                				  
                   // Finds every existing e-mail link for this id through a WHERE text built from
                   // the id, with an empty ordering. The list is replaced as a whole rather than
                   // compared with the request.
                   vListReg = CenmanInvCorreos.search(conn, "ID_SECUENCIAL_INVENTARIO = " + loIdSecuencialInventario, ""); // $NON-NLS-1$ $NON-NLS-2$    
                   CenmanInvCorreos pCenManInvCorreosSearch = null;		
                   for(int i = 0; i < vListReg.size(); i ++){
                          pCenManInvCorreosSearch = (CenmanInvCorreos)vListReg.get(i);
                          // Each hit is re-read by its own e-mail-link id, and the object returned
                          // by that read is the one deleted.
                          pCenmanInvCorreos = CenmanInvCorreos.read(conn,pCenManInvCorreosSearch.getIdInvCorreos());
                          pCenmanInvCorreos.delete(conn);
                   }
                   // Inserta los correos electrónicos recién enviados:
		           for (int i = 0; i < updateRequest.getMails().getNodoCount(); i ++){
		           	nodo = updateRequest.getMails().getNodo(i);
		           	pCenmanInvCorreos = new CenmanInvCorreos();
		           	pCenmanInvCorreos.newId(conn);
		           	pCenmanInvCorreos.setIdSecuencialInventario(loIdSecuencialInventario);	           		           	
		           	Long loIdMail = nodo.getIdCorreoElectronico();
		           	pCenmanInvCorreos.setIdCorreoElectronico(loIdMail);
		           	// The new link takes the optimistic lock value the request sent for the
		           	// maintenance record.
		           	pCenmanInvCorreos.setOptimistLock(loOptimistLock);
		           	pCenmanInvCorreos.setCreateDateExtended(new Date(new java.util.Date().getTime()));
		           	pCenmanInvCorreos.setUpdateDate(new Date(new java.util.Date().getTime()));
		           	// Update program and user are copied from the maintenance record. This service
		           	// never sets them, so they are the values read from the database.
		           	pCenmanInvCorreos.setUpdateProgram(pCenmanInvMantenimiento.getUpdateProgram());
		           	pCenmanInvCorreos.setUpdateUser(pCenmanInvMantenimiento.getUpdateUser());
                    pCenmanInvCorreos.insert(conn);
		           }		        
                   // Commit and return. The finally block still runs its rollback, which after a
                   // commit has nothing left to undo.
                   conn.commit();
                   return result;
		      } catch (SQLException sqle) {
	                // SQL failures are logged, rolled back and rethrown unchanged to the caller.
	                Log.getInstance().error(sqle.toString());
	                conn.rollback();
	                throw sqle;
	          } finally {
	              // This also covers non-SQL exceptions such as BusinessRuleException: the
	              // rollback discards any pending writes, and the inner finally frees the
	              // connection even if the rollback itself throws.
	              try {
	                  conn.rollback();
	              } finally {
                      Pool.getInstance().freeConnection(DB_PROFILE,getClass().getName(),conn);
	              }
	          }	      
	}
}
