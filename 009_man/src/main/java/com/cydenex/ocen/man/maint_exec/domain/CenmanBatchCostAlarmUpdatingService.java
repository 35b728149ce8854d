/*
 * Recomputes the maintenance-cost alarm of inventory elements in one batch transaction.
 * executeMaintenanceBusiness runs the named query CENMAN_EM_BATCH_CostAlarmList and makes a first
 * pass over its rows. For each row it clears the element's cost-alarm code and keeps the element's
 * id, amber limit, red limit and total cost. A second pass then calls actualizaEstadoAlarma for
 * each kept element, which sets red or yellow and saves the record. The reply has one entry per
 * element and always ends with an entry whose three fields are Integer.MAX_VALUE, and all updates
 * are committed once at the end.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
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

/**
 * Servicio cuya finalidad es actualizar el estado de alarma 
 * por coste de mantenimiento para un elemento del
 * inventario.
 * 
 */ 
public class CenmanBatchCostAlarmUpdatingService extends CenManTraceService { 

	/** Fichero de configuracion del POOL de conexion. */
	private final static String DB_PROFILE = "dbcenman";

	public CenmanBatchCostAlarmUpdatingService(){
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
             // release it. It is taken from and returned to the pool under the same DB_PROFILE and
             // class-name pair.
             Connection conn = null;

	CenManServlet servlet = new CenManServlet();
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


	// Obtener el objecto Connection
		conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());
	
        GcqsQuerySystem querySystem = null;
		try {
        // Auto-commit is off so that the clearing pass and the alarm updates become durable
        // together at the single commit further down.
        conn.setAutoCommit(false);

		cenmanEmObtainIdsAms = fechaRequest.getCenManEmObtainIdsAms();
		

		// Converts the request's reference date to java.sql.Date. A null reference date throws
		// NullPointerException here, before any query runs.
		dateFecReferencia = new Date(cenmanEmObtainIdsAms.getFecReferencia().getTime() );

                String strMethodName = "CENMAN_EM_BATCH_CostAlarmList";
                String strUserName = request.getUser().getName();
                String strLanguage = request.getLanguage().getLanguageCode();
                String strCountry = request.getCountry().getCountryCode();
                long loUserId = request.getUser().getId();
                long loProfileId = request.getProfile().getId();
                // The outer vector carries a single argument list that is left empty, so the
                // cost-alarm query is run with no arguments.
                Vector vec_ArgumentsForQuery1 = new Vector();
                Vector vec_ArgumentsValues = new Vector();
                Vector vec_Results = new Vector();
                Vector vec_TypeOfResults = new Vector();

	    vec_ArgumentsValues.addElement(vec_ArgumentsForQuery1);


		querySystem = new GcqsQuerySystem(strMethodName,
						vec_ArgumentsValues,
						loUserId,
						strUserName,
						loProfileId,
						strLanguage,
						strCountry);

        querySystem.execute();
        // Each result entry is a vector holding the query name at index 0 and its ResultSet at
        // index 1, as the loop below reads them.
        vec_Results = querySystem.getResults();
	
	
		// Datos de un elemento del inventario. Orden de la inserccion de los datos:
		// ---------------------------------------------
		//		-	loIdSecuencialElemento = lo_elementoConAlarma[0]
		//		-	loCosteMaximoAMA = lo_elementoConAlarma[1]
		//		-	loCosteMaximoROJO = lo_elementoConAlarma[2]
		//		-	loCosteTotal = lo_elementoConAlarma[3]
		long[] lo_elementoConAlarma = new long[4];

		// Vector de elementos del inventario que contienen los datos necesarios para cada elemento. 
		//	El indice se ocupara de ordenar los datos
		Vector vec_elementoConAlarma = new Vector();
		
		// First pass: every listed element has its cost alarm cleared, so an element whose total
		// stays below both limits in the second pass ends with no alarm.
		for (int i = 0; i < vec_Results.size(); i++) {
			
			Vector vec_Aux = (Vector) vec_Results.elementAt(i);
			String strQueryName = (String) vec_Aux.elementAt(0);
			ResultSet rs = (ResultSet) vec_Aux.elementAt(1);
			
			while (rs.next()) {

				// A new array is needed for each row because the vector stores the reference.
				// Reusing one array would leave every entry holding the last row's values.
				lo_elementoConAlarma = new long[4];
				
				lo_elementoConAlarma[0] = rs.getLong(1);		// loIdSecuencialElemento;
				lo_elementoConAlarma[1] = rs.getLong(2);		// loCosteMaximoAMA
				lo_elementoConAlarma[2] = rs.getLong(3);		// loCosteMaximoROJO
				lo_elementoConAlarma[3] = rs.getLong(4);		// loCosteTotal				
				
				vec_elementoConAlarma.addElement(lo_elementoConAlarma);

					// Anular el campo de Alarma de coste de mantenimiento para todos los elementos
				CenmanInvMantenimiento 	pCenmanInvMantenimiento = null;
				
				// Each record is read and updated through the transaction's connection, so the
				// clearing is undone if the method fails before the commit.
				pCenmanInvMantenimiento = CenmanInvMantenimiento.read(conn, lo_elementoConAlarma[0]);
				 
				pCenmanInvMantenimiento.setNullCodAlarmaCosteMto();
				pCenmanInvMantenimiento.update (conn);

			}
		}
		
			long loOptimistLock = 0;

			/// *** Se tratan los elementos del Vector vec_elementoConAlarma ***
			
			rCenManEmEquipmentAlarm = new com.cydenex.ocen.man.maint_exec.servlets.ICenManEmEquipmentAlarmResult.CenManEmEquipmentAlarm();
							 // With no rows, a placeholder entry of Integer.MAX_VALUE fields is
							 // added, and the end marker below is still appended. An empty run
							 // therefore returns two such entries.
							 if (vec_elementoConAlarma.size() == 0) {
								// Sin elementos con alarma se añade un registro con el valor maximo
								//	 en todos sus campos.
								com.cydenex.ocen.man.maint_exec.servlets.ICenManEmEquipmentAlarmResult.CenManEmEquipmentAlarm.ElementoTratado rElementoTratado = new com.cydenex.ocen.man.maint_exec.servlets.ICenManEmEquipmentAlarmResult.CenManEmEquipmentAlarm.ElementoTratado();
								rElementoTratado.setIdSecuencialInventario(new Long(Integer.MAX_VALUE));
								rElementoTratado.setOptimistLock(new Long(Integer.MAX_VALUE));
								rElementoTratado.setProcessResult(new Long(Integer.MAX_VALUE));
								rCenManEmEquipmentAlarm.addElementoTratado(rElementoTratado);
							} else { 
								
								// Second pass, in query order, adds exactly one entry per element.
								// A successful update reports the element id as processResult, and
								// a failed one reports 0.
								for (int int_cont = 0; int_cont < vec_elementoConAlarma.size(); int_cont++) { 
									com.cydenex.ocen.man.maint_exec.servlets.ICenManEmEquipmentAlarmResult.CenManEmEquipmentAlarm.ElementoTratado rElementoTratado = new com.cydenex.ocen.man.maint_exec.servlets.ICenManEmEquipmentAlarmResult.CenManEmEquipmentAlarm.ElementoTratado();
									 // Reset for every element so that a failure reports 0 instead
									 // of the lock value of the previous element.
									 loOptimistLock = 0;

									lo_elementoConAlarma = (long[]) vec_elementoConAlarma.elementAt(int_cont);
									
									long loIdSecuencialElemento = lo_elementoConAlarma[0];
									long loCosteMaximoAMA = lo_elementoConAlarma[1];
									long loCosteMaximoROJO = lo_elementoConAlarma[2];
									long	loCosteTotal = lo_elementoConAlarma[3]; 

									// An exception for one element is caught here, so it does not
									// stop the loop or prevent the commit of the other elements'
									// updates.
									try {
										loOptimistLock = this.actualizaEstadoAlarma(
																							loIdSecuencialElemento,
																							loCosteMaximoAMA, 
																							loCosteMaximoROJO,
																							loCosteTotal,
																							conn);
										rElementoTratado.setIdSecuencialInventario(new Long(loIdSecuencialElemento));
										rElementoTratado.setOptimistLock(new Long(loOptimistLock));
										rElementoTratado.setProcessResult(new Long(loIdSecuencialElemento));
									} catch (Exception ex) {
										// Error en el tratamiento del elemento
											rElementoTratado.setIdSecuencialInventario(new Long(loIdSecuencialElemento));
											rElementoTratado.setOptimistLock(new Long(loOptimistLock));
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
			// SQL and query-system failures outside the per-element catch are logged, rolled back
			// and rethrown, so none of the clearing or alarm updates persist.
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
	
	
	
	/**
	 * Sets one element's cost-alarm code from its total cost and two limits, writes the record and
	 * returns its optimistic-lock value read after the update. Example with amber 100 and red 200:
	 * a total of 250 gives red, and 150 gives yellow if the stored code is not red. A total of 50
	 * leaves the code as read.
	 */
	public long actualizaEstadoAlarma (long loIdSecuencialElemento, 
																		long	loCosteMaximoAMA, 
																		long	loCosteMaximoROJO,
																		long	loCosteTotal,
																		Connection conn) 
																		throws SQLException, 
																		GcgcCorruptedRegisterException,
																		BusinessRuleException {

		long loOptimistLock = 0;

		String Str_codAlarma = "";
		
		// Modificar el campo de Alarma de coste de mantenimiento
		CenmanInvMantenimiento pCenmanInvMatenimiento = null;
		pCenmanInvMatenimiento = CenmanInvMantenimiento.read(conn, loIdSecuencialElemento);

		// The comparison is inclusive, so a total equal to the red limit, such as 200 of 200,
		// already sets red.
		if (loCosteTotal >= loCosteMaximoROJO) {
			// caso rojo
			Str_codAlarma = CenManShared.getRedStateAlarm();
			pCenmanInvMatenimiento.setCodAlarmaCosteMto(Str_codAlarma);			
		}  else if ((loCosteTotal >= loCosteMaximoAMA) &&
				(!pCenmanInvMatenimiento.getCodAlarmaCosteMto().equals(CenManShared.getRedStateAlarm()))) {
			// The not-red condition keeps an element that already holds the red code from being
			// downgraded to yellow.
			Str_codAlarma = CenManShared.getYellowStateAlarm();
			pCenmanInvMatenimiento.setCodAlarmaCosteMto(Str_codAlarma);

		} 
		
		// The update runs even when neither branch matched, so every call writes the record and
		// returns a lock value.
		pCenmanInvMatenimiento.update(conn);
		loOptimistLock = pCenmanInvMatenimiento.getOptimistLock();
		
		return loOptimistLock;
	}
}
