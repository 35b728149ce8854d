/*
 * Recomputes the dependent-element alarm of inventory elements in one batch transaction. The query
 * CENMAN_EM_BATCH_DependEquipmentAlarmList lists element ids, and each listed element has its
 * dependency alarm cleared and its id collected. For each collected id, the query
 * CENMAN_EM_BATCH_AlarmStateDependEquipment is then run with that id. The code it returns is
 * stored on the element, and the field stays cleared when no code comes back. The reply has one
 * entry per element plus a closing Integer.MAX_VALUE entry, and all updates are committed once.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.servlets.CenManServlet;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvMantenimiento;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmEquipmentAlarmResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmEquipmentAlarmResult;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmObtainIdsAmsRequest;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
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
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/** Servicio cuya finalidad es actualizar el estado de alarma para un elemento del
 * inventario y consecuentemente para sus elementos dependientes.
 * 
 */ 
public class CenmanBatchDependEquipmentAlarmUpdatingService extends CenManTraceService { 

	/** Fichero de configuracion del POOL de conexion. */
	private final static String DB_PROFILE = "dbcenman";

	public CenmanBatchDependEquipmentAlarmUpdatingService(){
	}


	/**
	 * Metodo ejecutar el servicio.
	 * 
	 * @param request Request
	 * @return Result
	 * @exception BusinessRuleException BusinessRuleException
	 * @exception SQLException SQLException
	 * @exception InvalidRequest InvalidRequest
	 * @exception InvalidResult InvalidResult
	 * @exception GcgcCorruptedRegisterException GcgcCorruptedRegisterException
	 * @exception MissingMandatoryFieldException MissingMandatoryFieldException
	 * @exception InvalidValueFormatException InvalidValueFormatException
	 * @exception DeviceException DeviceException
         * @exception GcqsQuerySystemException GcqsQuerySystemException
	 */
     public Result executeMaintenanceBusiness (Request request)
                        throws BusinessRuleException,
                                SQLException,
                                InvalidRequest,
                                InvalidResult,
                                GcgcCorruptedRegisterException,
                                MissingMandatoryFieldException,
                                InvalidValueFormatException,
                                DeviceException,
                                GcqsQuerySystemException {

             // Declared before the try so that the finally block can roll the connection back and
             // free it under the same profile and class name.
             Connection conn = null; 

             ICenManEmEquipmentAlarmResult.CenManEmEquipmentAlarm rCenManEmEquipmentAlarm = null;
             ICenManEmObtainIdsAmsRequest fechaRequest = null;
             CenManEmEquipmentAlarmResultDOMImpl result = new CenManEmEquipmentAlarmResultDOMImpl();
             Date dateFecReferencia = null;

		 // The cast fails with ClassCastException unless the request is an
		 // ICenManEmObtainIdsAmsRequest. Mandatory fields are checked before any connection is
		 // taken.
		 fechaRequest = (ICenManEmObtainIdsAmsRequest) request;
		 fechaRequest.validateMandatoryFields();
         ICenManEmObtainIdsAmsRequest.CenManEmObtainIdsAms cenmanEmObtainIdsAms = null;

         CenManServlet servlet = new CenManServlet();
	
	// Obtener el objecto Connection
		conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());
	


        GcqsQuerySystem querySystem = null;
		try {
        // Auto-commit is off so that the clearing pass and the per-element updates become durable
        // together at the single commit below.
        conn.setAutoCommit(false);

		cenmanEmObtainIdsAms = fechaRequest.getCenManEmObtainIdsAms();
		

		dateFecReferencia = new Date(cenmanEmObtainIdsAms.getFecReferencia().getTime() );
                
                String strMethodName = "CENMAN_EM_BATCH_DependEquipmentAlarmList";
                String strUserName = request.getUser().getName();
                String strLanguage = request.getLanguage().getLanguageCode();
                String strCountry = request.getCountry().getCountryCode();
                long loUserId = request.getUser().getId();
                long loProfileId = request.getProfile().getId();
                Vector vec_ArgumentsForQuery1 = new Vector();
                Vector vec_ArgumentsValues = new Vector();
                Vector vec_Results = new Vector();
		        Vector vec_elementoConAlarma = new Vector();

	    // The list query gets a single argument list that is left empty, so it is run with no
	    // arguments.
	    vec_ArgumentsValues.addElement(vec_ArgumentsForQuery1);


		querySystem = new GcqsQuerySystem(strMethodName,
						vec_ArgumentsValues,
						loUserId,
						strUserName,
						loProfileId,
						strLanguage,
						strCountry);
	    // The queries are handed the same connection that the record reads and updates use, via
	    // setConnection.
	    querySystem.setConnection(conn);
        querySystem.execute();
        vec_Results = querySystem.getResults();
	
		for (int i = 0; i < vec_Results.size(); i++) {
			Vector vec_Aux = (Vector) vec_Results.elementAt(i);
			String strQueryName = (String) vec_Aux.elementAt(0);
			ResultSet rs = (ResultSet) vec_Aux.elementAt(1);

			// First pass: every listed element has its dependency alarm cleared, so an element
			// whose later query returns no code is left with a null field.
			while (rs.next()) {
				long lo_elementoConAlarma = rs.getLong(1);

					// Anular el campo de Alarma dependencias
				CenmanInvMantenimiento 	pCenmanInvMantenimiento = null;
				
				pCenmanInvMantenimiento = CenmanInvMantenimiento.read(conn, lo_elementoConAlarma);
				pCenmanInvMantenimiento.setNullCodAlarmaEleDepen();
				pCenmanInvMantenimiento.update (conn);
				
				// Ids are stored as Long objects because Vector holds objects. The second pass
				// casts them back in the same order.
				vec_elementoConAlarma.addElement(new Long(lo_elementoConAlarma));
			}
		}

		// The list query's statements are closed before querySystem is replaced by the per-element
		// queries. From then on the variable holds only the latest query, which is the one the
		// finally block closes.
		querySystem.closeStatements();

		rCenManEmEquipmentAlarm = new com.cydenex.ocen.man.maint_exec.servlets.ICenManEmEquipmentAlarmResult.CenManEmEquipmentAlarm();

		strMethodName = "CENMAN_EM_BATCH_AlarmStateDependEquipment";
		Long Lo_elementoConAlarma = null;

			// With no ids, a placeholder entry of Integer.MAX_VALUE fields is added, and the end
			// marker below is still appended. An empty run therefore returns two such entries.
			if (vec_elementoConAlarma.size() == 0) {
				// Sin elementos con alarma se añade un registro con el valor maximo
				//	 en todos sus campos.
				com.cydenex.ocen.man.maint_exec.servlets.ICenManEmEquipmentAlarmResult.CenManEmEquipmentAlarm.ElementoTratado rElementoTratado = new com.cydenex.ocen.man.maint_exec.servlets.ICenManEmEquipmentAlarmResult.CenManEmEquipmentAlarm.ElementoTratado();
				rElementoTratado.setIdSecuencialInventario(new Long(Integer.MAX_VALUE));
				rElementoTratado.setOptimistLock(new Long(Integer.MAX_VALUE));
				rElementoTratado.setProcessResult(new Long(Integer.MAX_VALUE));
				rCenManEmEquipmentAlarm.addElementoTratado(rElementoTratado);
			} else {

				com.cydenex.ocen.man.maint_exec.servlets.ICenManEmEquipmentAlarmResult.CenManEmEquipmentAlarm.ElementoTratado rElementoTratado = null;
				// Second pass adds one entry per collected id. processResult is the id on success
				// and 0 on failure.
				for (int int_cont = 0; int_cont < vec_elementoConAlarma.size(); int_cont++) {
					 rElementoTratado = new com.cydenex.ocen.man.maint_exec.servlets.ICenManEmEquipmentAlarmResult.CenManEmEquipmentAlarm.ElementoTratado();
					try {					
					
						rElementoTratado = new com.cydenex.ocen.man.maint_exec.servlets.ICenManEmEquipmentAlarmResult.CenManEmEquipmentAlarm.ElementoTratado();
						Lo_elementoConAlarma	= (Long) vec_elementoConAlarma.elementAt(int_cont);


						// paso de los parametros para la query
						vec_ArgumentsForQuery1 = new Vector();
						vec_ArgumentsValues = new Vector();

						// The same id is passed twice as string arguments to the alarm-state
						// query.
						vec_ArgumentsForQuery1.addElement("" + Lo_elementoConAlarma.longValue());
						vec_ArgumentsForQuery1.addElement("" + Lo_elementoConAlarma.longValue());

						vec_ArgumentsValues.addElement(vec_ArgumentsForQuery1);

						vec_Results = new Vector();

						querySystem = new GcqsQuerySystem(strMethodName,
										vec_ArgumentsValues,
										loUserId,
										strUserName,
										loProfileId,
										strLanguage,
										strCountry);
						querySystem.setConnection(conn);
						querySystem.execute();
						vec_Results = querySystem.getResults();
						
						String Str_codAlarma = null;
						
						for (int i = 0; i < vec_Results.size(); i++) {
							Vector vec_Aux = (Vector) vec_Results.elementAt(i);
							String strQueryName = (String) vec_Aux.elementAt(0);
							ResultSet rs = (ResultSet) vec_Aux.elementAt(1);

							// When several rows come back, only the last row's code is kept. With
							// no rows the code stays null.
							while (rs.next()) {
								Str_codAlarma = rs.getString(1);
							}
						}
						querySystem.closeStatements();

								// Modificar el campo de Alarma dependencias
						CenmanInvMantenimiento 	pCenmanInvMantenimiento = null;
						
						pCenmanInvMantenimiento = CenmanInvMantenimiento.read(conn, 
																											Lo_elementoConAlarma.longValue());
							 
						// A null or empty code clears the field instead of storing an empty value.
						if ((Str_codAlarma == null) || (Str_codAlarma.equals(""))) {
							pCenmanInvMantenimiento.setNullCodAlarmaEleDepen();
						}	else {
							pCenmanInvMantenimiento.setCodAlarmaEleDepen(Str_codAlarma);
						}
						
						pCenmanInvMantenimiento.update (conn);

						rElementoTratado.setIdSecuencialInventario(Lo_elementoConAlarma);
						// The record's optimistic-lock value is not read here, so every entry
						// reports 0.
						rElementoTratado.setOptimistLock(new Long(0)); 
						rElementoTratado.setProcessResult(Lo_elementoConAlarma);
					
					} catch (Exception ex) {
							// A failure for one element is recorded with processResult 0 and does
							// not stop the loop or the final commit. The id shown is the last
							// value assigned to Lo_elementoConAlarma.
							rElementoTratado.setIdSecuencialInventario(Lo_elementoConAlarma);
							rElementoTratado.setOptimistLock(new Long(0)); 
							rElementoTratado.setProcessResult(new Long(0));
					}
					rCenManEmEquipmentAlarm.addElementoTratado(rElementoTratado);
			
				}
			}

//			 Se añade una linea al vector que servira de testigo del final del vector
			com.cydenex.ocen.man.maint_exec.servlets.ICenManEmEquipmentAlarmResult.CenManEmEquipmentAlarm.ElementoTratado rElementoTratado = new com.cydenex.ocen.man.maint_exec.servlets.ICenManEmEquipmentAlarmResult.CenManEmEquipmentAlarm.ElementoTratado();
			rElementoTratado.setIdSecuencialInventario(new Long(Integer.MAX_VALUE));			
			rElementoTratado.setOptimistLock(new Long(Integer.MAX_VALUE));
			rElementoTratado.setProcessResult(new Long(Integer.MAX_VALUE));
			rCenManEmEquipmentAlarm.addElementoTratado(rElementoTratado);
				
		// Se hace el commit en la base de datos
		conn.commit();

		result.setCenManEmEquipmentAlarm(rCenManEmEquipmentAlarm);
        return (result);


		} catch (java.sql.SQLException sqle) {
			Log logger = Log.getInstance();
			logger.error (sqle.toString());	
			conn.rollback();
			throw sqle;

		} catch (GcqsQuerySystemException gcqse) {
					Log.getInstance().error(gcqse.toString());
					conn.rollback();
					throw gcqse;
		} finally {
					// Runs on every path: statements are closed, then the connection is rolled
					// back and returned to the pool. After a successful commit the rollback has
					// nothing to undo. On other exceptions, such as BusinessRuleException, it
					// discards the uncommitted updates.
					if (querySystem != null) {
						querySystem.closeStatements();
					}
		// connection is rolled back
		//----------------------------
		conn.rollback();
		Pool.getInstance().freeConnection(DB_PROFILE, 
										this.getClass().getName(), conn);
		}

	}

}
