/*
 * Applies a state sent by OPE to every descargo (OtPermTrab row) of a PT, then moves the related
 * OTs and runs the WF actions configured for that state change. changeStateDescargo opens one
 * pooled connection with autocommit off and re-reads each descargo of the PT. It sets the new
 * state and audit fields, then tests the (previous, new) state pair against fixed transitions.
 * Solicitud NT to Entregado restores the OT's last recorded state; the other transitions look up
 * CenmanEmConfigAccEstados rows for the OT's element hierarchy, apply the first row to the OT and
 * execute the matching WF actions. A shared accLlamadas flag lets the later fallback blocks run
 * actions only when no earlier block did, and buscarPaquetesJTO gates notifications on the
 * Entregado to En Modificación path.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtWfAction;
import com.cydenex.ocen.bdi.persistence.CenbdtWfNotifications;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestsHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmConfigAccEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPermTrabData;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Holds only static members; the string constants are fragments concatenated into the WHERE and
 * ORDER BY clauses passed to the persistence search methods.
 */
public class CenManOpeChangeStateDescargo {
	
	/**
	 * Node and key that give the numeric user id written as UPDATE_USER on every modified row; it
	 * is parsed with Long.parseLong outside the try block, so a non-numeric value throws before
	 * any connection is opened.
	 */
	private static final String _NODE_QUERY_SYSTEM = "ocen.mantenimiento.query_system_call";
	private static final String _NODE_USER_ID = "user_id";
	/**
	 * Node and key that give the DB profile name passed to Pool to obtain the working connection.
	 */
	private static final String PATH_ROOT_NODE = "ocen.mantenimiento.general";
	private static final String DBPROFILENAME_NODE = "dbProfileName";
	/**
	 * Prefix for filtering OtPermTrab rows by PT; the id is appended as a bare number, e.g.
	 * ID_PERM_TRABAJO = 42.
	 */
	private static final String _ID_PERM_TRABAJO = "ID_PERM_TRABAJO = ";
	/**
	 * Opened here and closed by _CONNECT_PRIOR: together they form an Oracle hierarchical subquery
	 * that starts at the OT's element and climbs through cod_funcional_padre to its ancestors, so
	 * a config row defined on a parent element also matches its children.
	 */
	private static final String _QUERY_ELEM_EQ = "ID_SECUENCIAL_ELEMENTOS IN (SELECT id_secuencial_elementos FROM cenbde_elementos START WITH id_secuencial_elementos = ";
	private static final String _CONNECT_PRIOR = " CONNECT BY PRIOR cod_funcional_padre = cod_funcional)";
	/**
	 * Appended after the hierarchy subquery to match one exact transition, e.g. antEstado 5 and
	 * idEstado 7 give AND EST_ANT = 5 AND EST_ACT = 7.
	 */
	private static final String _EST_ANT_EQ = " AND EST_ANT = ";
	private static final String _EST_ACT_EQ = " AND EST_ACT = ";
	/**
	 * Ordering for config rows: after this sort the first row supplies the OT's new estado/motivo,
	 * and actions run in this order.
	 */
	private static final String _ORDEN_ASC = "ORDEN ASC";
	/**
	 * Opens a quoted COD_DEVELOP value that _FLG_MOBILE_MAY_1 closes, so action code X yields
	 * COD_DEVELOP = 'X' AND FLG_MOBILE > 1.
	 */
	private static final String _COD_DEVELOP_EQ = "COD_DEVELOP = '";
	private static final String _FLG_MOBILE_MAY_1 = "' AND FLG_MOBILE > 1";
	/**
	 * Log prefixes reused by the three loops that execute WF actions.
	 */
	private static final String _ACC_COD_DEVELOP_EQ = "[MAN] Ejecutamos las acciones con COD_DEVELOP = ";
	private static final String _EST_PT_ANTES_ACC = "[MAN] Estado del PT antes de entrar a la acci\u00ef\u00bf\u00bdn: ";		
	
/**Cambia el estado de los descargos asociados a un PT, actualiza las OTs relacionadas
 * y ejecuta las acciones de WF configuradas para la transición de estado.
 */
public static void changeStateDescargo(Long idPt, Long idEstado,String desEstado, ArrayList<Long> listDoc, 
		Long idJefeTrabNuclear, String strMotivoRetTemp) 
	throws CenBusinessRuleException, GcqsQuerySystemException{
	
	Log.getInstance().info("[MAN] Inicio Interfaz cambio de estado de descargos");
    String sDB = null;
	CenManBatchSessionObject object = null;
	// Holds each descargo's stored state before this call overwrites it; every transition check
	// compares it with idEstado, and it is refreshed for each descargo in the loop.
	Long antEstado = null;
	Long lUserId = Long.parseLong(Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM,_NODE_USER_ID)); 	//nos valdria el Usuario APP del XML
	// One timestamp for the whole call, so every row touched gets the same update date.
	Date dFecAct = new Date(System.currentTimeMillis());
	// Set once any WF action is found and executed; the Entregado and generic fallback blocks test
	// it, and it is cleared at the end of each descargo iteration so every descargo starts from
	// false.
	boolean accLlamadas = false;
	
	try{
		// The session object carries the connection and session that the WF, notification and
		// semáforo helpers receive; it starts without a connection, which is attached from the
		// pool on the next lines.
		object = CenManBatchRequestsHelper.obtainObjectWithoutConn();
	    sDB = Properties_helper.getPropertyFromNode(PATH_ROOT_NODE, DBPROFILENAME_NODE);
		// The pool request is labelled with the class name of CenManOpSolicitudesService, taken
		// from a new instance of that service.
		object.setConnection(Pool.getInstance().getConnection(sDB, new CenManOpSolicitudesService().getClass().getName()));
		// With autocommit off, changes are made durable only by the explicit commits inside the
		// action blocks and the single commit after all descargos.
		object.getConnection().setAutoCommit(false);
		
		Log.getInstance().info("[MAN] Datos recibidos: ID_PT -> " + idPt + ", ID_ESTADO -> " + idEstado + "(" + desEstado+")");
		//Si tenemos PT
		if(idPt!=null) {
			Log.getInstance().info("[MAN] PT recibido: " + idPt);				
			
			// All descargos of the PT, ordered by ID_OT; each entry is re-read below by its four
			// key fields before being modified.
			Vector listDescargos= CenmanEmOtPermTrabData.search(object.getConnection(),
					_ID_PERM_TRABAJO + idPt, "ID_OT");
			
			// With no descargos there is nothing to update and the final commit is skipped.
			if(!listDescargos.isEmpty()) {
				Log.getInstance().info("[MAN] Estado recibido: " + idEstado+ " (" + desEstado	+")");
				
				// Each descargo is handled completely, including OT updates, intermediate commits
				// and actions, before the next one is read.
				for(int i=0;i<listDescargos.size();i++) {
					
					CenmanEmOtPermTrabData descargo = (CenmanEmOtPermTrabData) listDescargos.get(i);
					// The read uses the composite key of OT, PT id, PT code and template document,
					// and the returned object replaces the search result.
					descargo = CenmanEmOtPermTrabData.read(object.getConnection(),descargo.getIdOt(), 
							descargo.getIdPermTrabajo(),descargo.getCodPermTrabajo(), descargo.getIdDocumPlantilla());
					
					// Captured before setIdEstado so the transition checks below compare the
					// stored state with the requested one.
					antEstado = descargo.getIdEstado();
					
					Log.getInstance().info("[MAN] Actualizando el descargo: " + descargo.getIdPermTrabajo());
					Log.getInstance().info("[MAN] Estado actual del descargo: " + antEstado);
					
					descargo.setIdEstado(idEstado);
					descargo.setUpdateDate(dFecAct);
					descargo.setUpdateProgram(CenManOpeChangeStateDescargo.class.getName());
					descargo.setUpdateUser(String.valueOf(lUserId));
					// Optional arguments: a null value keeps the stored field instead of clearing
					// it.
					if(idJefeTrabNuclear!=null){						
						descargo.setIdPuestoTrabResp(idJefeTrabNuclear);	
					}
					if(strMotivoRetTemp!=null){
						descargo.setMotivoRetTemp(strMotivoRetTemp);
					}
			
					//Cambio de estado de Solicitud de NT a Entregado
					if(antEstado.equals(CenManShared.getIdEstadoSolicitudNT())&&  		// #Solicitud de NT#
							idEstado.equals(CenManShared.getManRecargoEntregado())) {
						// When the descargo has asked for NT tests, its OT is returned to its last
						// recorded estado/motivo, but only if no other descargo of the same OT is
						// still holding it in test.
						Log.getInstance().info("[MAN] Estado anterior es Solicitud NT y el nuevo estado es Entregado");
						
						//Debemos realizar la funcionalidad de solicitud de pruebas de NT 
						if(descargo.getFlgSolicPruebas()){
							//Tenemos que comprobar que este el flag marcado en otro descargo.
							Vector listDescargosAux= CenmanEmOtPermTrabData.search(object.getConnection(),
									"ID_OT = " + descargo.getIdOt() 
									+ " AND (FLG_SOLIC_PRUEBAS = 1 OR ID_ESTADO = "+CenManShared.getIdEstadoSolicitudNT() + ")", null);
							
							//Si solo hay un estado de prueba
							if(listDescargosAux!=null && listDescargosAux.size()<=1){
								//Buscamos en historico las OTs cual es el anterior estado de la OT.
								Vector otEstados = CenmanEmOtEstados.search(object.getConnection(), 
										"ID_OT = " + descargo.getIdOt(), "ID_ESTADO DESC");
								
								if(!otEstados.isEmpty()){									
									CenmanEmOtEstados estadoAnt =(CenmanEmOtEstados) otEstados.get(0);
									//recuperamos la OT
									CenmanEmOrdenTrabajo ot = 
											CenmanEmOrdenTrabajo.read(object.getConnection(), descargo.getIdOt());
									
									// The OT is changed only when the descargo has FlgOtPrinc
									// false, FlgAceptacion true and FlgDevolucion false; the same
									// guard is repeated before every later OT update.
									if(ot!=null && !descargo.getFlgOtPrinc() && descargo.getFlgAceptacion() && !descargo.getFlgDevolucion()){
										//Devolvemos la OT a su estado/motivo anterior
										ot.setCodEstado(estadoAnt.getCodEstado());
										ot.setCodMotivo(estadoAnt.getCodMotivo());
										ot.setUpdateDate(dFecAct);
										ot.setUpdateProgram(CenManOpeChangeStateDescargo.class.getName());
										ot.setUpdateUser(String.valueOf(lUserId));
										// Not committed here; it becomes durable with a later
										// commit in this iteration or the final commit after the
										// loop.
										ot.update(object.getConnection());
										
										//Actualizamos el semáforo de la OT
										CenManAccionesWfHelper5.updateSemaforo(ot,idPt,object.getConnection(), object.getSession());
										Log.getInstance().info("[MAN] Se ha actualizado el estado/motivo de la OT " + ot.getIdOt() +
												" a " + estadoAnt.getCodEstado() + "/" + estadoAnt.getCodMotivo() );
										CenManEmOtUpdateSem.cargarDatosHistEstados(ot, object.getConnection(),
											String.valueOf(lUserId),"");
										
										//Actualizamos la marca del flag de pruebas de NT
										descargo.setFlgSolicPruebas(false);
									}
								}
							}
						}
					}
					
					//Cambio de estado de #Solicitud de NT# a #Normalizado Temporal# o de Normalizado Temporal a Entregado
					if((antEstado.equals(CenManShared.getIdEstadoSolicitudNT()) && 
							idEstado.equals(CenManShared.getIdEstadoNT())) || 
							(antEstado.equals(CenManShared.getIdEstadoNT()) && 
							idEstado.equals(CenManShared.getManRecargoEntregado()))){
						
						// This walks the packages of the same PT that belong to the current
						// descargo's OT. Each eligible OT is updated from the config found for
						// its own element.
						Log.getInstance().info("[MAN] El estado anterior es Solicitud NT y el nuevo estado es Normalizado Temporal "
								+ "o el estado anterior es Normalizado Temporal y el nuevo estado es Entregado");
						
						//Cargamos todos los registros con un mismo idPermTrabajo y OT
						Vector listOtPermTrabData = CenmanEmOtPermTrabData.search(object.getConnection(),
								_ID_PERM_TRABAJO + descargo.getIdPermTrabajo() + " AND ID_OT = " + descargo.getIdOt(), "ID_OT");
						//Y cargamos con ellos las OTs para identificar las acciones de WF 
						for(int j = 0; j<listOtPermTrabData.size(); j++){
							// desc is the package row being walked, while descargo is the row
							// whose state changes; flags and the OT come from desc, but only
							// descargo is saved.
							CenmanEmOtPermTrabData desc = (CenmanEmOtPermTrabData) listOtPermTrabData.get(j);
							CenmanEmOrdenTrabajo ot = 
									CenmanEmOrdenTrabajo.read(object.getConnection(), desc.getIdOt());
																	
							if(ot!=null){
								Vector listAccEstados;
								
								// Config lookup for the OT's element, its ancestors and this exact
								// transition, e.g. element 300 moving from 5 to 7 gives
								// ID_SECUENCIAL_ELEMENTOS IN (SELECT ... START WITH
								// id_secuencial_elementos = 300 CONNECT BY PRIOR ...) AND EST_ANT
								// = 5 AND EST_ACT = 7.
								String strWhereAcciones = _QUERY_ELEM_EQ + ot.getIdSecuencialElementos() +
                                _CONNECT_PRIOR + _EST_ANT_EQ + antEstado +
                                _EST_ACT_EQ + idEstado;
								
								listAccEstados = CenmanEmConfigAccEstados.search(object.getConnection(),
			                			strWhereAcciones, _ORDEN_ASC);
							
								Log.getInstance().info("Where Acciones:"+strWhereAcciones+" Resultado:"+listAccEstados.size());
		                        if(listAccEstados != null && !listAccEstados.isEmpty()){		                        
		                        	// Only the first row by ORDEN gives the OT's new
		                        	// estado/motivo; all rows are still walked below for their
		                        	// actions.
		                        	CenmanEmConfigAccEstados accEstados = (CenmanEmConfigAccEstados) listAccEstados.get(0);
		                        	
		                        	//Actualizamos el estado de la OT
		                        	if(!desc.getFlgOtPrinc() && desc.getFlgAceptacion() && !desc.getFlgDevolucion()){
		                        		ot.setUpdateDate(dFecAct);
					                    ot.setUpdateDateExtended(dFecAct);
					                    ot.setUpdateProgram(CenManOpeChangeStateDescargo.class.getName());
					                    ot.setUpdateUser(String.valueOf(lUserId));
					                    ot.setCodMotivo(accEstados.getCodMotivo());
					                    ot.setCodEstado(accEstados.getCodEstado());			                    
					                    ot.update(object.getConnection());
					                    
					                    //Actualizamos el semáforo de la OT
										CenManAccionesWfHelper5.updateSemaforo(ot,idPt,object.getConnection(), object.getSession());
					                    
					                    Log.getInstance().info("[MAN] Se ha actualizado el estado/motivo de la OT " + ot.getIdOt() +
											" a " + accEstados.getCodEstado() + "/" + accEstados.getCodMotivo() );
					                    
					                  //Guardamos el histórico de estados de la OT
			                             CenManEmOtUpdateSem.cargarDatosHistEstados(ot, object.getConnection(),
			                         				String.valueOf(lUserId),"");	
					                    
		                        	}
		                        	
		                        	// Set again because an earlier pass of this loop may have
		                        	// replaced descargo with a fresh read after running actions.
		                        	if(strMotivoRetTemp!=null){
										descargo.setMotivoRetTemp(strMotivoRetTemp);
									}
		                        	// The descargo is saved and everything so far committed before
		                        	// any action runs, so the new state and OT change are already
		                        	// durable when the actions start.
		                        	descargo.update(object.getConnection());
					                object.getConnection().commit();
		                        	
					                 //Aquí debemos ejecutar las acciones.
	                                for(int k=0; k<listAccEstados.size();k++){
	                                	CenmanEmConfigAccEstados confEstado = (CenmanEmConfigAccEstados)listAccEstados.get(k);	                              
	                                	
	                                	 Log.getInstance().info("Ejecutando acci\u00ef\u00bf\u00bdn:"+confEstado.getCodAccion() + " / "+ confEstado.getDescripcion());
	                                	
	                                	//recuperamos la accion de WF
	                                	 Vector lstWfActions = CenbdtWfAction.search(object.getConnection(),
	                                			 _COD_DEVELOP_EQ + confEstado.getCodAccion() + _FLG_MOBILE_MAY_1, null);
	  		                           
	                                	//Ejecucion de las acciones 
                                        if(lstWfActions != null && !lstWfActions.isEmpty()){  
                                        	// Marks that actions ran, which turns off the
                                        	// Entregado and generic fallback blocks for the rest
                                        	// of this descargo.
                                        	accLlamadas = true;
                                        	Log.getInstance().info(_ACC_COD_DEVELOP_EQ + confEstado.getCodAccion());
                                        	Log.getInstance().info(_EST_PT_ANTES_ACC + desc.getIdEstado());
                                        	
                                        	CenbdtWfAction pAction = (CenbdtWfAction)lstWfActions.get(0);
                                        	CenManAccionesWfHelper.ejecutarAccion(pAction,ot,Long.valueOf(desc.getIdPermTrabajo()),object, "","");
                                        	//Recargamos el descargo ya que se ha modificado en las acciones
	                                           descargo = CenmanEmOtPermTrabData.read(object.getConnection(),
	                                					descargo.getIdOt(), descargo.getIdPermTrabajo(),
	                                					descargo.getCodPermTrabajo(), descargo.getIdDocumPlantilla());
                                        }
	                                }
	                               
		                        }					                         
							}						
						}
					}
					
					//Cambio de estado de Entregado a en Modificación
					if(antEstado.equals(CenManShared.getManRecargoEntregado())
							&& idEstado.equals(CenManShared.getIdEstadoModi())){
						
						// Entregado to En Modificación walks every package of the PT, whatever its
						// OT, and adds a notification step after the actions.
						Log.getInstance().info("[MAN] El estado anterior es Entregado y el nuevo es En Modificaci\u00ef\u00bf\u00bdn");
						
						Vector listOtPermTrabData = CenmanEmOtPermTrabData.search(object.getConnection(),
								_ID_PERM_TRABAJO + descargo.getIdPermTrabajo(), null);
						
						for(int j = 0; j<listOtPermTrabData.size(); j++){
							CenmanEmOtPermTrabData desc = (CenmanEmOtPermTrabData) listOtPermTrabData.get(j);
							CenmanEmOrdenTrabajo ot = 
									CenmanEmOrdenTrabajo.read(object.getConnection(), desc.getIdOt());
							
							if(ot!=null){		                       
		                        Vector listAccEstados = CenmanEmConfigAccEstados.search(object.getConnection(),
		                        		_QUERY_ELEM_EQ + ot.getIdSecuencialElementos() +_CONNECT_PRIOR + 
		                        		_EST_ANT_EQ + antEstado + _EST_ACT_EQ + idEstado,
		                        		_ORDEN_ASC);
		                        // Declared outside the if so the notification step can read the
		                        // step model of the first config row.
		                        CenmanEmConfigAccEstados accEstados = null;
		                        
		                        //Hacemos el cambio en la OT.
		                        if(listAccEstados != null && !listAccEstados.isEmpty()){
		                        	// First row by ORDEN supplies the OT's estado/motivo and,
		                        	// below, the step model used to find notifications.
		                        	accEstados = (CenmanEmConfigAccEstados) listAccEstados.get(0);
		                        	
		                        	//Actualizamos el estado de la OT
		                        	if(!desc.getFlgOtPrinc() && desc.getFlgAceptacion() && !desc.getFlgDevolucion()){
		                        		ot.setUpdateDate(dFecAct);
					                    ot.setUpdateDateExtended(dFecAct);
					                    ot.setUpdateProgram(CenManOpeChangeStateDescargo.class.getName());
					                    ot.setUpdateUser(String.valueOf(lUserId));
					                    ot.setCodMotivo(accEstados.getCodMotivo());
					                    ot.setCodEstado(accEstados.getCodEstado());			                    
					                    ot.update(object.getConnection());
					                    
					                    //Actualizamos el semáforo de la OT
										CenManAccionesWfHelper5.updateSemaforo(ot,idPt,object.getConnection(), object.getSession());
					                    
					                    Log.getInstance().info("[MAN] Se ha actualizado el estado/motivo de la OT " + ot.getIdOt() +
											" a " + accEstados.getCodEstado() + "/" + accEstados.getCodMotivo() );
					                    
					                  //Guardamos el histórico de estados de la OT
			                             CenManEmOtUpdateSem.cargarDatosHistEstados(ot, object.getConnection(),
			                         				String.valueOf(lUserId),"");			                    
		                        	}
		                        	
		                        	// As in the previous block, saved and committed before the
		                        	// actions run; here the retention motive is not applied again.
		                        	descargo.update(object.getConnection());
					                object.getConnection().commit();
			                        
			                        //Aquí debemos ejecutar las acciones.
		                            for(int k=0; k<listAccEstados.size();k++){
		                            	CenmanEmConfigAccEstados confEstado = (CenmanEmConfigAccEstados)listAccEstados.get(k);	                              
		                            	
		                            	//recuperamos la accion de WF
		                            	 Vector lstWfActions = CenbdtWfAction.search(object.getConnection(),
		                            			 _COD_DEVELOP_EQ + confEstado.getCodAccion() + _FLG_MOBILE_MAY_1,
		                            			 null);
			                           
		                            	//Ejecucion de las acciones 
	                                    if(lstWfActions != null && !lstWfActions.isEmpty()){  
	                                    	Log.getInstance().info(_ACC_COD_DEVELOP_EQ + confEstado.getCodAccion());
	                                    	Log.getInstance().info(_EST_PT_ANTES_ACC + desc.getIdEstado());
	                                    	
	                                    	accLlamadas = true;
	                                    	CenbdtWfAction pAction = (CenbdtWfAction)lstWfActions.get(0);
	                                    	CenManAccionesWfHelper.ejecutarAccion(pAction,ot,Long.valueOf(desc.getIdPermTrabajo()),object, "","");
	                                    	//Recargamos el descargo ya que se ha modificado en las acciones
	                                    	descargo = CenmanEmOtPermTrabData.read(object.getConnection(),
                                					descargo.getIdOt(), descargo.getIdPermTrabajo(),
                                					descargo.getCodPermTrabajo(), descargo.getIdDocumPlantilla());
	                                    }
		                            }
		                           
		                           /* Gestion de las notificaciones: solo se envian si hay paquetes de la OT
		                            * del mismo jefe de trabajo con el mismo estado y motivo.
		                            **/
		                            if(buscarPaquetesJTO(ot, object.getConnection())){
		                            	//Buscamos las notificaciones de la tabla de WF que tengan el mismo StepModel que la Accion
			                            //configurada para el cambio de estado.
			                            Vector vNotif = CenbdtWfNotifications.search(object.getConnection(),
			                            		"ID_STEP_MODEL = " + accEstados.getIdStepModel(), null);
			                            
			                            //Enviamos cada una de las notificaciones encontradas
			                            int iTamNotif = vNotif.size();
			                            // Every notification linked to the first config row's step
			                            // model is sent for this OT; this runs once per OT with
			                            // config, so the same notification can be sent for several
			                            // OTs of the PT.
			                            for(int k=0; k< iTamNotif;k++){
			                            	Log.getInstance().info("[MAN] Se ejecutan las notificaciones con ID_STEP_MODEL = " 
			                            			+ accEstados.getIdStepModel());
			                            	
			                            	CenbdtWfNotifications pWfNotif = (CenbdtWfNotifications)vNotif.get(k);
			                            	CenManNotificacionesWfHelper.enviarNotificacion(pWfNotif,ot,object);
			                            }
		                            }
		                           
		                        }						                        
							}
						}						
					}
					
					//Paso a Entregado sin haber ejecutado antes las acciones de WF
		            if(idEstado.equals(CenManShared.getManRecargoEntregado())
		            		&& !accLlamadas){
		            	
		            	// Entregado target with no actions run yet for this descargo: only the
		            	// descargo is saved and the configured actions are executed, while the
		            	// OT's estado/motivo is left unchanged.
		            	Log.getInstance().info("[MAN] El estado nuevo es Entregado y no se han pasado las acciones del WF anteriormente");
		            	
		            	Vector listOtPermTrabData = CenmanEmOtPermTrabData.search(object.getConnection(),
								_ID_PERM_TRABAJO + descargo.getIdPermTrabajo(), null);
						
						for(int j = 0; j<listOtPermTrabData.size(); j++){
							CenmanEmOtPermTrabData desc = (CenmanEmOtPermTrabData) listOtPermTrabData.get(j);
							CenmanEmOrdenTrabajo ot = 
									CenmanEmOrdenTrabajo.read(object.getConnection(), desc.getIdOt());
							
							if(ot!=null){
		                        
		                        Vector listAccEstados = CenmanEmConfigAccEstados.search(object.getConnection(),
		                        		_QUERY_ELEM_EQ + ot.getIdSecuencialElementos() +
		                        		_CONNECT_PRIOR + _EST_ANT_EQ + antEstado + _EST_ACT_EQ + idEstado,
		                        		_ORDEN_ASC);
		                        
		                        if(listAccEstados != null && !listAccEstados.isEmpty()){
		                        	// Saved and committed once for each OT that has config rows,
		                        	// before that OT's actions run.
		                        	descargo.update(object.getConnection());
					                object.getConnection().commit();
		                        	
					                //Aquí debemos ejecutar las acciones.
		                            for(int k=0; k<listAccEstados.size();k++){
		                            	CenmanEmConfigAccEstados confEstado = (CenmanEmConfigAccEstados)listAccEstados.get(k);	                              
		                            	
		                            	//recuperamos la accion de WF
		                            	 Vector lstWfActions = CenbdtWfAction.search(object.getConnection(),
		                            			 _COD_DEVELOP_EQ + confEstado.getCodAccion() + _FLG_MOBILE_MAY_1, null);
			                           
		                            	//Ejecucion de las acciones 
	                                    if(lstWfActions != null && !lstWfActions.isEmpty()){  
	                                    	Log.getInstance().info(_ACC_COD_DEVELOP_EQ + confEstado.getCodAccion());
	                                    	Log.getInstance().info(_EST_PT_ANTES_ACC + desc.getIdEstado());
	                                    	
	                                    	accLlamadas = true;
	                                    	CenbdtWfAction pAction = (CenbdtWfAction)lstWfActions.get(0);
	                                    	CenManAccionesWfHelper.ejecutarAccion(pAction,ot,Long.valueOf(desc.getIdPermTrabajo()),object, "","");
	                                    	//Recargamos el descargo ya que se ha modificado en las acciones
	                                    	descargo = CenmanEmOtPermTrabData.read(object.getConnection(),
                                					descargo.getIdOt(), descargo.getIdPermTrabajo(),
                                					descargo.getCodPermTrabajo(), descargo.getIdDocumPlantilla());
	                                    } 		                           
		                            }               
		                        }						                        
		                   	}
						}
		            }
		            
		            //Si aún no se han ejecutado acciones de WF, se ejecutan las configuradas para la transición
		            if (!accLlamadas){
		            	// Reached only while accLlamadas is still false, so for an Entregado
		            	// target it repeats the same config lookup the previous block made with
		            	// the same antEstado and idEstado.
		            	Vector listOtPermTrabData = CenmanEmOtPermTrabData.search(object.getConnection(),
								_ID_PERM_TRABAJO + descargo.getIdPermTrabajo(), null);
						
						for(int j = 0; j<listOtPermTrabData.size(); j++){
							CenmanEmOtPermTrabData desc = (CenmanEmOtPermTrabData) listOtPermTrabData.get(j);
							CenmanEmOrdenTrabajo ot = 
									CenmanEmOrdenTrabajo.read(object.getConnection(), desc.getIdOt());
							
							if(ot!=null){
		                        
		                        Vector listAccEje = CenmanEmConfigAccEstados.search(object.getConnection(),
		                        		_QUERY_ELEM_EQ + ot.getIdSecuencialElementos() +_CONNECT_PRIOR + 
		                        		_EST_ANT_EQ + antEstado + _EST_ACT_EQ + idEstado, _ORDEN_ASC);
		                        
		                        if(listAccEje != null && !listAccEje.isEmpty()){
		                        	// Same order as the other blocks: save and commit first, then
		                        	// execute actions and re-read the descargo after each one.
		                        	descargo.update(object.getConnection());
					                object.getConnection().commit();
		                        	
					                //Aquí debemos ejecutar las acciones.
		                            for(int k=0; k<listAccEje.size();k++){
		                            	CenmanEmConfigAccEstados confEstado = (CenmanEmConfigAccEstados)listAccEje.get(k);	                              
		                            	
		                            	//recuperamos la accion de WF
		                            	 Vector lstWfActions = CenbdtWfAction.search(object.getConnection(),
		                            			 _COD_DEVELOP_EQ + confEstado.getCodAccion() + _FLG_MOBILE_MAY_1,
		                            			 null);
			                           
		                            	//Ejecucion de las acciones 
	                                    if(lstWfActions != null && !lstWfActions.isEmpty()){  
	                                    	Log.getInstance().info(_ACC_COD_DEVELOP_EQ + confEstado.getCodAccion());
	                                    	Log.getInstance().info(_EST_PT_ANTES_ACC + desc.getIdEstado());
	                                    	
	                                    	accLlamadas = true;
	                                    	CenbdtWfAction pAction = (CenbdtWfAction)lstWfActions.get(0);
	                                    	CenManAccionesWfHelper.ejecutarAccion(pAction,ot,Long.valueOf(desc.getIdPermTrabajo()),object, "","");
	                                    	//Recargamos el descargo ya que se ha modificado en las acciones
	                                    	descargo = CenmanEmOtPermTrabData.read(object.getConnection(),
                                					descargo.getIdOt(), descargo.getIdPermTrabajo(),
                                					descargo.getCodPermTrabajo(), descargo.getIdDocumPlantilla());
	                                    }		                           
		                            }               
		                        }						                        
		                   	}
						}
		            }
		            //Guardamos el descargo en la base de datos
		            descargo.update(object.getConnection());
					// The descargo is written even when no transition matched, so its new state
					// and audit fields are saved in every case.
					Log.getInstance().info("[MAN] Se ha actualizado el descargo con ID: " + descargo.getIdPermTrabajo());
					// Reset so the next descargo is checked by the fallback blocks on its own.
					accLlamadas = false;
				}								
				
				Log.getInstance().info("[MAN] Se guardan los datos procesados");
				// Commits what no earlier commit covered, e.g. a descargo whose transition has no
				// config rows at all is only made durable here.
				object.getConnection().commit();
				
			} else {
				Log.getInstance().info("[MAN] No hay descargos asociados al PT: " + idPt);
			}
		} else {
			Log.getInstance().info("[MAN] No hemos recibido un ID_PT de OPE");
		}
		Log.getInstance().info("[MAN] Fin Interfaz cambio de estado de descargos");
	} catch (SQLException ex) {
		// Only these four exception types are caught; each is printed and not rethrown, so the
		// caller sees a normal return.
		ex.printStackTrace();
	} catch (GcgcCorruptedRegisterException e) {
		e.printStackTrace();
	} catch (InvalidRequest e) {
		e.printStackTrace();
	} catch (BusinessRuleException e) {
		e.printStackTrace();
	} finally {
		// Closes the pooled connection after success or a caught failure; an error while closing
		// is logged and not thrown.
		try {
			if (object.getConnection() != null
					&& !object.getConnection().isClosed() )
			{
				object.getConnection().close();
			}
		} catch (SQLException ex) {
			Log.getInstance().info(
					"Error al cerrar conexi\u00ef\u00bf\u00bdn:" + ex.getMessage());
		}
	}
}
    
    /**
     * Indica si hay paquetes de la OT asociados al mismo jefe de trabajo
     * que tengan el mismo estado y motivo.
     */
    private static boolean buscarPaquetesJTO(CenmanEmOrdenTrabajo ot, Connection connection)
    	throws SQLException{
    	// Stays false unless some pair of packages matches; with zero or one package the inner
    	// loop never runs.
    	boolean resultado = false;
    	
    	// Packages of the OT whose ID_JEFE_TRABAJO_OT equals the OT's getIdUsuarioIngenMobile
    	// value.
    	Vector listPaquetes = CenmanEmOtPermTrabData.search(connection,
				"ID_OT = " + ot.getIdOt() + " AND ID_JEFE_TRABAJO_OT = " + ot.getIdUsuarioIngenMobile(), null);
    	CenmanEmOtPermTrabData permTrab;
    	CenmanEmOrdenTrabajo otAux, otAuxSig;
    	CenmanEmOtPermTrabData permTrabSig;
    	
    	// Compares each package i with every later package j, e.g. 4 packages give 6 pairs; the
    	// loops do not stop at the first match, they only set the result to true.
    	for(int i=0;i<listPaquetes.size();i++){
    		permTrab = (CenmanEmOtPermTrabData)listPaquetes.get(i);
    		// Read once per outer index and reused across the inner loop, while each inner step
    		// reads again, so n packages cost n(n+1)/2 OT reads, e.g. 10 for 4.
    		otAux = CenmanEmOrdenTrabajo.read(connection,permTrab.getIdOt());
    		
    		//Comparamos con el resto de paquetes.
    		for(int j = i+1;j< listPaquetes.size(); j++){
    			// Compruebo si tiene mismo estado y motivo que los demás de su mismo JTO
    			permTrabSig = (CenmanEmOtPermTrabData)listPaquetes.get(j);
    			otAuxSig = CenmanEmOrdenTrabajo.read(connection,permTrabSig.getIdOt());
    			// equals is called on otAux's codes, so the estado and motivo of the read OTs must
    			// be non-null.
    			if(otAux.getCodEstado().equals(otAuxSig.getCodEstado()) &&
    				otAux.getCodMotivo().equals(otAuxSig.getCodMotivo())){
    				resultado = true;
    			}
    		}
    		
    	}
    	return resultado;
    	    	
    }

}
