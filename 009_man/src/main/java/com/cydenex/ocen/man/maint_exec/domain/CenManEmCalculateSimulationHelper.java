/*
 * Runs a maintenance simulation calculation in the background and publishes its outcome to a
 * thread session row. calculateSimulation stores the request context in instance fields and starts
 * a coordinator thread. That thread clears the simulation's earlier data, then launches worker
 * threads in four phases and waits between phases until every step has put its key in the shared
 * flag map. Each worker takes its own pooled connection and commits its own work; on failure it
 * stores an error vector under the session key and calls generaXMLOUT, whose negative argument
 * stops the coordinator. When all phases finish, the coordinator sets the simulation to the
 * calculated state, stores a success vector and publishes it the same way.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdtThreadSessionHelper;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoSimulation;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmCalculateSimulationResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmCalculateSimulationResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;

public class CenManEmCalculateSimulationHelper
{
	/**
	 * Result hand-off map supplied by the caller. Each entry, keyed by keySESSION, is a
	 * three-element Vector holding the simulation id, the state or error message, and the
	 * optimistic lock. Workers and the coordinator put into it; generaXMLOUT reads the entry and
	 * removes it.
	 */
	private	Hashtable						hshDATOSAUX						= null;
	/**
	 * Step completion flags shared by the coordinator and all worker threads. A step counts as
	 * done once its string key, such as "7", is present, and the ERROR key marks a published
	 * failure. Hashtable makes each single put and containsKey synchronized.
	 */
	private	Hashtable						hshProcesosTerminados			= null;
	/**
	 * Error code given to Exception_helper when the coordinator's catch blocks convert an SQL or
	 * corrupted register failure.
	 */
	public static final int					ERROR_BUSSINES_CODE				= -100;
	public static final String				_INTERFAZ_ERROR					= "ErrorCallingLmsSga";
	public static final String				_INVALID_XML_FORMAT				= "InvalidXMLFormat";
	public static final String				_GCGC_ERROR						= "ErrorCallingQuerySystem";
	public static final int 				_INPUT							= 0;
	public static final String 				_CORRUPTED_REGISTER 			= "CorruptedRegister";
	public static final String 				_CANT_MAKE_ACTION_IN_TABLE		= "CantMakeTheActionInTable";
	/**
	 * This table name and the action word _UPDATE are formatted into the CantMakeTheActionInTable
	 * bundle message, which is built when the coordinator catches an SQLException.
	 */
	private static 	final String			_TABLE_NAME_SIM					= "CenmanEmAcMtoSimDetail";
	private static final String				_UPDATE							= "Insert";
	/**
	 * Pool profile under which every connection in this file, the coordinator's and each worker's,
	 * is borrowed and freed.
	 */
	private static final String				_DB_PROFILE						= "dbcenman";
	/**
	 * Passed to the workload, date and group helpers, and written as the update program of the
	 * simulation row when it is set to the calculated state.
	 */
	private static final String				_CLASS_NAME						= "CenManEmCalculateSimulationHelper";
	/**
	 * Initial capacity of the flag map. The waits below check eighteen step keys plus ERROR, which
	 * fit; a Hashtable grows past its initial capacity anyway.
	 */
	private static final int				_MAX_ELEMS_HT					= 30;
	/**
	 * Key put in hshProcesosTerminados once an error result has been published.
	 */
	private static final String				_KEY_ERROR						= "ERROR";
	/**
	 * Value of the TYPE column that, together with strKey as KEY_SESSION, selects the thread
	 * session row that generaXMLOUT writes to.
	 */
	private static 	final String 			strType							= "CENMAN_SIM_ACC";
	/**
	 * Per instance: written by calculateSimulation and read by generaXMLOUT.
	 */
	private	String				keySESSION;
	/**
	 * Built from the ExecuteObject of the latest calculateSimulation call and passed to both
	 * thread session writes in generaXMLOUT.
	 */
	private 			CenRqHeaderData				rqHeader;
	/**
	 * Thread session key used in the KEY_SESSION condition and in updateThread. It is distinct
	 * from keySESSION, which only keys hshDATOSAUX.
	 */
	private				String						strKey;
	/**
	 * Parses an object into a String
	 */
	public String toString() {
		  return ObjectAnalyzer.toString (
		  		this
		  		, false	//show the inherited attributes
		  		, true	//show the class fields
		  );
	}
	/**
	 * The given map is kept by reference, not copied, so result vectors put under keySESSION are
	 * visible to anyone else holding the same map.
	 */
	public CenManEmCalculateSimulationHelper(Hashtable dataList)
	{
		hshDATOSAUX = dataList;
		hshProcesosTerminados = new Hashtable(_MAX_ELEMS_HT);
	}

	/**
	 * Starts the calculation for one simulation id and returns as soon as the coordinator thread
	 * has started. None of the database work runs on the calling thread, and failures inside the
	 * threads do not propagate to the caller; the outcome is read later from the thread session
	 * row. strKeySession keys hshDATOSAUX and strId keys the session row.
	 */
	public void calculateSimulation(long idSimulation, Request request, ResourceBundle resourceBundle, String strKeySession, ExecuteObject object, String strId)
		throws 	SQLException, 
				CenBusinessRuleException, 
				InvalidRequest,
				GcgcCorruptedRegisterException
	{
		// These final copies are needed because Java lets local and anonymous classes capture only
		// final local variables; the threads below read them.
		final long idSIMULATION = idSimulation;
		// Resolved here on the calling thread, before any worker starts. It is passed to the OT,
		// workload, date and group helpers and written as the update user of the simulation row.
		final String userID = String.valueOf(request.getUser().getId());
		final Request rEQUEST = request;
		final ResourceBundle resourceBUNDLE = resourceBundle;
		final com.cydenex.ocen.domain.ExecuteObject oBJECT = object;
		// These are instance fields, written on every call and read by generaXMLOUT, which runs on
		// whichever thread reports a result.
		rqHeader = new CenRqHeaderData(object);
		strKey = strId;
		keySESSION = strKeySession;

		// Coordinator thread. It owns one connection for the initial delete and the final state
		// update, and it drives the phases, starting each one only after every key of the previous
		// phase is present.
		class ThreadDatos  extends Thread
		{
			public void run()
			{
				// Held for the whole run and freed in the finally block, which also runs on the
				// early returns taken after an error result.
				Connection conn = Pool.getInstance().getConnection(_DB_PROFILE, getClass().getName());
				
				try
				{
					// Set automatic commit off
					conn.setAutoCommit(false);

					// Read once and captured by every worker below for its include flags and
					// helper calls, so those flags reflect the row as it was when the run began.
					CenmanEmAcMtoSimulation lRefSimulation = CenmanEmAcMtoSimulation.read(conn, idSIMULATION);

					Log.getInstance().info("Borrando datos de la simulación.");
					// The delete is committed before any worker starts, so the removal is already
					// visible to the workers, each of which runs on its own connection.
					CenManEmCalcSimAuxFunctHelper.deleteSimulation(lRefSimulation.getIdSimulation(), conn);
					// After this commit the flag map is cleared. That drops step keys and any
					// ERROR left by an earlier run of this instance, which would otherwise end the
					// waits at once.
					conn.commit();

					/**
					 * Create one thread for each process. Each thread marks its process as finished
					 * in hshProcesosTerminados, and this thread waits for them before going on.
					 */
					hshProcesosTerminados.clear();

					//Get the preventive PMs not related
					new Thread()
					{
						// First phase worker for not-related PMs, by periodicity and then by
						// meters. Like every worker it borrows its own connection, so its commits
						// are separate transactions. A failure in a later step leaves the rows of
						// earlier, committed steps in place.
						public void run()
						{
							Connection conn = Pool.getInstance().getConnection(_DB_PROFILE,"CenManEmCalculateSimulationHelper");
							
							try
							{
								// Set automatic commit off
								conn.setAutoCommit(false);
								
								// Both checks must hold. With PMs included and no relation group,
								// the two helpers run. With PMs excluded, or with a relation group
								// set, keys "1" and "2" are put directly and no helper is called.
								if (lRefSimulation.getFlgIncludePm() && lRefSimulation.isNullRelationGroup()) 
								{
									// Nothing on this branch puts "1" or "2" itself, so the first
									// wait can only end when the helpers mark those keys in the
									// map passed in, or on an error. Committing after each helper
									// keeps the periodic work if the meter step fails.
									CenManEmCalcSimGetPmPeriodic.getPMsNotRelatedPeriodic(lRefSimulation, 1L, conn, rEQUEST, resourceBUNDLE, hshProcesosTerminados);
									conn.commit();
									CenManEmCalcSimGetPmMeters.getPMsNotRelatedByMeters(lRefSimulation, 1L, conn, rEQUEST, resourceBUNDLE, hshProcesosTerminados);
									conn.commit();
								}
								else
								{
									hshProcesosTerminados.put("1", "1");
									hshProcesosTerminados.put("2", "1");
								}								
							}
							catch(Exception ex)
							{
								// Any exception becomes an error result. The vector is stored
								// first because generaXMLOUT publishes whatever is under
								// keySESSION; the -1 argument then marks the failure for the
								// coordinator.
								ex.printStackTrace();
								List vResultado = new Vector(2);
								// Error vectors keep the success layout: -1 as id and lock, and
								// the bundle message in the slot where the state would be.
								vResultado.add(0, new Long("-1"));  //ERROR						
								vResultado.add(1, oBJECT.getBundleValue("ErrorProcPeriodics"));
								vResultado.add(2, new Long("-1"));//Optimist lock						
								hshDATOSAUX.put(keySESSION, vResultado);	
								try
								{						
									generaXMLOUT(new Long(-1));
								}
								catch (CenBusinessRuleException e) 
								{			
									Log.getInstance().error(e.toString());
								}	
								catch (InvalidResult e) 
								{
									Log.getInstance().error(e.toString());
								}							
							}
							finally 
						    {                
								Pool.getInstance().freeConnection(_DB_PROFILE, getClass().getName(), conn);
						    }
						}
					}.start(); 
	
					//Get the workloads for events
					new Thread()
					{
						// First phase worker for not-related PMs driven by events, run alongside
						// the other three. It uses the same include-PM and no-relation-group test
						// as the periodic worker, and otherwise just marks "3".
						public void run()
						{
							Connection conn = Pool.getInstance().getConnection(_DB_PROFILE,getClass().getName());
							
							try
							{
								// Set automatic commit off
								conn.setAutoCommit(false);
								
								if (lRefSimulation.getFlgIncludePm() && lRefSimulation.isNullRelationGroup()) 
								{
									Log.getInstance().info("IN: Método getPMsNotRelatedEvents");
									// As on the other branches, key "3" is left to the called
									// helper through the map passed in.
									CenManEmCalcSimGetPmEvents.getPMsNotRelatedEvents(lRefSimulation, 1L, conn, rEQUEST, resourceBUNDLE, hshProcesosTerminados);
									conn.commit();
								}
								else
								{
									hshProcesosTerminados.put("3", "1");
								}						
							}
							catch(Exception ex)
							{
								ex.printStackTrace();
								List vResultado = new Vector(2);
								vResultado.add(0, new Long("-1"));  //ERROR	
								vResultado.add(1, oBJECT.getBundleValue("ErrorProcPeriodics"));
								vResultado.add(2, new Long("-1"));//Optimist lock						
								hshDATOSAUX.put(keySESSION, vResultado);	
								try
								{						
									generaXMLOUT(new Long(-1));
								}
								catch (CenBusinessRuleException e) 
								{			
									Log.getInstance().error(e.toString());
								}	
								catch (InvalidResult e) 
								{
									Log.getInstance().error(e.toString());
								}							
							}
							finally 
						    {                
								Pool.getInstance().freeConnection(_DB_PROFILE, getClass().getName(), conn);
						    }
						}
					}.start(); 
					
					//Get the rest of PMs
					new Thread()
					{
						public void run()
						{
							Connection conn = Pool.getInstance().getConnection(_DB_PROFILE,getClass().getName());
							
							try
							{
								// Set automatic commit off
								conn.setAutoCommit(false);
								
								// Unlike the two not-related workers, this one ignores the
								// relation group and runs whenever PMs are included. With a
								// relation group set, it is the only first phase PM helper that
								// gets called.
								if (lRefSimulation.getFlgIncludePm())
								{
									Log.getInstance().info("Llamando al método getPMsRelated");
									CenManEmCalcSimGetPmRelated.getPMsRelated(lRefSimulation, conn, rEQUEST, resourceBUNDLE, hshProcesosTerminados);
									conn.commit();
								}
								else
								{
									hshProcesosTerminados.put("4", "1");
								}
							}
							catch(Exception ex)
							{
								ex.printStackTrace();
								List vResultado = new Vector(2);
								vResultado.add(0, new Long("-1"));  //ERROR						
								vResultado.add(1, oBJECT.getBundleValue("ErrorProcRelated"));
								vResultado.add(2, new Long("-1"));//Optimist lock						
								hshDATOSAUX.put(keySESSION, vResultado);	
								try
								{						
									generaXMLOUT(new Long(-1));
								}
								catch (CenBusinessRuleException e) 
								{			
									Log.getInstance().error(e.toString());
								}	
								catch (InvalidResult e) 
								{
									Log.getInstance().error(e.toString());
								}							
							}
							finally 
						    {                
								Pool.getInstance().freeConnection(_DB_PROFILE, getClass().getName(), conn);
						    }
						}
					}.start(); 
	
					//Workloads of OTs
					new Thread()
					{
						public void run()
						{
							Connection conn = Pool.getInstance().getConnection(_DB_PROFILE,getClass().getName());
							
							try
							{
								// Set automatic commit off
								conn.setAutoCommit(false);
								
								// Gated on the include-WO flag rather than the PM one. It is the
								// only first phase step that is given userID.
								if (lRefSimulation.getFlgIncludeWo())
								{
									Log.getInstance().info("Llamando al método getOTs");
									CenManEmCalcSimGetOts.getOTs(lRefSimulation, userID, conn, rEQUEST, resourceBUNDLE, hshProcesosTerminados);
									conn.commit();
								}
								else
								{
									hshProcesosTerminados.put("5", "1");
								}
							}
							catch(Exception ex)
							{
								ex.printStackTrace();
								List vResultado = new Vector(2);
								vResultado.add(0, new Long("-1"));  //ERROR						
								vResultado.add(1, oBJECT.getBundleValue("ErrorProcWo"));
								vResultado.add(2, new Long("-1"));//Optimist lock						
								hshDATOSAUX.put(keySESSION, vResultado);	
								try
								{						
									generaXMLOUT(new Long(-1));
								}
								catch (CenBusinessRuleException e) 
								{			
									Log.getInstance().error(e.toString());
								}	
								catch (InvalidResult e) 
								{
									Log.getInstance().error(e.toString());
								}							
							}
							finally 
						    {                
								Pool.getInstance().freeConnection(_DB_PROFILE, getClass().getName(), conn);
						    }
						}
					}.start(); 

					// First barrier. The four workers above cover keys "1" to "5", with the
					// not-related periodic PMs standing for both "1" and "2". The OT workload step
					// below starts only once all five are present. There is no timeout; the loop
					// ends when every key has been put or an error result has been published.
					while (!hshProcesosTerminados.containsKey(_KEY_ERROR) && (!hshProcesosTerminados.containsKey("1") || !hshProcesosTerminados.containsKey("2") || !hshProcesosTerminados.containsKey("3") || !hshProcesosTerminados.containsKey("4") || !hshProcesosTerminados.containsKey("5")))
					{
						try
						{
							// sleep here is Thread.sleep, since ThreadDatos extends Thread. An
							// interruption publishes an error result, which also ends the wait.
							sleep(CenManShared.getManSleepTimeCalcProcess());
						}
						catch(Exception ex)
						{
							// The exception's message, which Throwable allows to be null, goes
							// into the state slot of the published error result.
							List vResultado = new Vector(2);
							vResultado.add(0, new Long("-1"));
							vResultado.add(1, ex.getMessage());
							vResultado.add(2, new Long("-1"));
							hshDATOSAUX.put(keySESSION, vResultado);
							Log.getInstance().error(ex.toString());
							try
							{						
								generaXMLOUT(new Long(-1));
							}
							catch (CenBusinessRuleException e) 
							{			
								Log.getInstance().error(e.toString());
							}	
							catch (InvalidResult e) 
							{
								Log.getInstance().error(e.toString());
							}							
						}
					}
					
					// A failure in any first phase worker stops the run here. The return is inside
					// the try, so the finally still frees this connection, and the simulation
					// state is left unchanged. Workers that are still running are not waited for
					// and may go on to commit.
					if (hshProcesosTerminados.containsKey(_KEY_ERROR))
						return;

					//Get the workload for the WOs of this simulation
					new Thread()
					{
						// Second phase, run alone. OT workload starts only after all five first
						// phase keys are present, and so after getOTs has committed.
						public void run()
						{
							Connection conn = Pool.getInstance().getConnection(_DB_PROFILE,getClass().getName());
							
							try
							{
								// Set automatic commit off
								conn.setAutoCommit(false);
								
								if (lRefSimulation.getFlgIncludeWo()) 
								{
									Log.getInstance().info("IN: método getOTWorkload");
									// Receives the whole simulation object plus userID and
									// _CLASS_NAME, along with the flag map through which key "7"
									// must arrive.
									CenManEmCalcSimWorkloadHelper.getOTWorkLoad(lRefSimulation, userID, _CLASS_NAME, conn, hshProcesosTerminados);
									conn.commit();
								}
								else
								{
									hshProcesosTerminados.put("7", "1");
								}
							}
							catch(Exception ex)
							{
								ex.printStackTrace();
								List vResultado = new Vector(2);
								vResultado.add(0, new Long("-1"));  //ERROR						
								vResultado.add(1, oBJECT.getBundleValue("ErrorCalcWoWork"));
								vResultado.add(2, new Long("-1"));//Optimist lock						
								hshDATOSAUX.put(keySESSION, vResultado);	
								try
								{						
									generaXMLOUT(new Long(-1));
								}
								catch (CenBusinessRuleException e) 
								{			
									Log.getInstance().error(e.toString());
								}	
								catch (InvalidResult e) 
								{
									Log.getInstance().error(e.toString());
								}							
							}
							finally 
						    {                
								Pool.getInstance().freeConnection(_DB_PROFILE, getClass().getName(), conn);
						    }
						}
					}.start(); 
	
					// Second barrier, on "7" alone, with the same sleep and interrupt handling as
					// the first.
					while (!hshProcesosTerminados.containsKey(_KEY_ERROR) && !hshProcesosTerminados.containsKey("7"))
					{
						try
						{
							sleep(CenManShared.getManSleepTimeCalcProcess());
						}
						catch(Exception ex)
						{
							List vResultado = new Vector(2);
							vResultado.add(0, new Long("-1"));
							vResultado.add(1, ex.getMessage());
							vResultado.add(2, new Long("-1"));
							hshDATOSAUX.put(keySESSION, vResultado);
							Log.getInstance().error(ex.toString());
							try
							{						
								generaXMLOUT(new Long(-1));
							}
							catch (CenBusinessRuleException e) 
							{			
								Log.getInstance().error(e.toString());
							}	
							catch (InvalidResult e) 
							{
								Log.getInstance().error(e.toString());
							}
						}
					}
					
					// Returns on error as after the first barrier, before any date or PM workload
					// step starts.
					if (hshProcesosTerminados.containsKey(_KEY_ERROR))
						return;

					//Get the workload for the PMs of this simulation
					new Thread()
					{
						// Third phase: PM workload, started together with the OT date worker
						// below. The two do not wait for each other.
						public void run()
						{
							Connection conn = Pool.getInstance().getConnection(_DB_PROFILE,getClass().getName());
							
							try
							{
								// Set automatic commit off
								conn.setAutoCommit(false);
								
								if (lRefSimulation.getFlgIncludePm())
								{
									Log.getInstance().info("Llamando al método getPMWorkload");
									CenManEmCalcSimWorkloadHelper.getPMWorkLoad(lRefSimulation, userID, _CLASS_NAME, conn, hshProcesosTerminados);
									conn.commit();
								}
								else
								{
									hshProcesosTerminados.put("8", "1");
								}
							}
							catch(Exception ex)
							{
								ex.printStackTrace();
								List vResultado = new Vector(2);
								vResultado.add(0, new Long("-1"));  //ERROR						
								vResultado.add(1, oBJECT.getBundleValue("ErrorCalcPmWork"));
								vResultado.add(2, new Long("-1"));//Optimist lock						
								hshDATOSAUX.put(keySESSION, vResultado);	
								try
								{						
									generaXMLOUT(new Long(-1));
								}
								catch (CenBusinessRuleException e) 
								{			
									Log.getInstance().error(e.toString());
								}	
								catch (InvalidResult e) 
								{
									Log.getInstance().error(e.toString());
								}							
							}
							finally 
						    {                
								Pool.getInstance().freeConnection(_DB_PROFILE, getClass().getName(), conn);
						    }
						}
					}.start(); 

					/***********************************************************************************/
					/* Hasta que no se calcule el workload no se pueden calcular fechas               */
					/***********************************************************************************/ 
					// Calculate the next generation dates for all the OTs
					new Thread()
					{
						// OT next generation dates run only now, after OT workload (key "7") is
						// done, which is the order the banner above requires. PM dates wait for PM
						// workload in the next phase.
						public void run()
						{
							Connection conn = Pool.getInstance().getConnection(_DB_PROFILE,getClass().getName());
							
							try
							{
								// Set automatic commit off
								conn.setAutoCommit(false);
								
								if (lRefSimulation.getFlgIncludeWo()) 
								{
									Log.getInstance().info("IN: método getNextGenerationDatesOT");
									CenManEmCalcSimDatesHelper.getNextGenerationDatesOT(lRefSimulation, userID, _CLASS_NAME, conn, hshProcesosTerminados);
									conn.commit();
								}
								else
								{
									hshProcesosTerminados.put("9", "1");
								}
							}
							catch(Exception ex)
							{
								ex.printStackTrace();
								List vResultado = new Vector(2);
								vResultado.add(0, new Long("-1"));  //ERROR						
								vResultado.add(1, oBJECT.getBundleValue("ErrorCalcWoDates"));
								vResultado.add(2, new Long("-1"));//Optimist lock						
								hshDATOSAUX.put(keySESSION, vResultado);	
								try
								{						
									generaXMLOUT(new Long(-1));
								}
								catch (CenBusinessRuleException e) 
								{			
									Log.getInstance().error(e.toString());
								}	
								catch (InvalidResult e) 
								{
									Log.getInstance().error(e.toString());
								}							
							}
							finally 
						    {                
								Pool.getInstance().freeConnection(_DB_PROFILE, getClass().getName(), conn);
						    }
						}
					}.start(); 

					//Wait for the PM workload and the OT dates
					while (!hshProcesosTerminados.containsKey(_KEY_ERROR) && (!hshProcesosTerminados.containsKey("8") || !hshProcesosTerminados.containsKey("9")))
					{
						try
						{								
							sleep(CenManShared.getManSleepTimeCalcProcess());
						}
						catch(Exception ex)
						{
							List vResultado = new Vector(2);
							vResultado.add(0, new Long("-1"));
							vResultado.add(1, ex.getMessage());
							vResultado.add(2, new Long("-1"));
							hshDATOSAUX.put(keySESSION, vResultado);
							Log.getInstance().error(ex.toString());
							try
							{						
								generaXMLOUT(new Long(-1));
							}
							catch (CenBusinessRuleException e) 
							{			
								Log.getInstance().error(e.toString());
							}	
							catch (InvalidResult e) 
							{
								Log.getInstance().error(e.toString());
							}							
						}
					}

					// Third error check. The fourth phase starts only once both "8" and "9" are
					// present.
					if (hshProcesosTerminados.containsKey(_KEY_ERROR))
						return;

					//Calcular fechas PM
					new Thread()
					{
						// Fourth phase: nine workers are started back to back, with no waits
						// between them. This one computes PM dates now that PM workload (key "8")
						// is done, then removes duplicates; both calls share one connection and
						// one commit.
						public void run()
						{
							Connection conn = Pool.getInstance().getConnection(_DB_PROFILE,getClass().getName());
							
							try
							{
								// Set automatic commit off
								conn.setAutoCommit(false);
								
								if (lRefSimulation.getFlgIncludePm()) 
								{
									Log.getInstance().info("IN: método getNextGenerationDatesPM");
									CenManEmCalcSimDatesHelper.getNextGenerationDatesPM(lRefSimulation, userID, conn, hshProcesosTerminados, rEQUEST, resourceBUNDLE);
									// Runs after the dates inside the same uncommitted
									// transaction, so it sees the PM dates just written on this
									// connection.
									CenManEmCalcSimDatesHelper.deleteDuplicates(lRefSimulation, conn, hshProcesosTerminados);
									conn.commit();
								}
								else
								{
									// With PMs excluded, this worker marks both keys it stands
									// for, "10" and "6", since the final wait needs both.
									hshProcesosTerminados.put("10", "1");
									hshProcesosTerminados.put("6", "1");
								}
							}
							catch(Exception ex)
							{
								// Any exception publishes an error result from this thread.
								ex.printStackTrace();
								List vResultado = new Vector(2);
								vResultado.add(0, new Long("-1"));  	//ERROR						
								vResultado.add(1, oBJECT.getBundleValue("ErrorCalcPmDates"));
								vResultado.add(2, new Long("-1"));		//Optimist lock						
								hshDATOSAUX.put(keySESSION, vResultado);	
								try
								{						
									generaXMLOUT(new Long(-1));
								}
								catch (CenBusinessRuleException e) 
								{			
									Log.getInstance().error(e.toString());
								}	
								catch (InvalidResult e) 
								{
									Log.getInstance().error(e.toString());
								}							
							}
							finally 
						    {                
								Pool.getInstance().freeConnection(_DB_PROFILE, getClass().getName(), conn);
						    }
						}
					}.start(); 

					//Calcular workload de las OT
					new Thread()
					{
						public void run()
						{
							Connection conn = Pool.getInstance().getConnection(_DB_PROFILE,getClass().getName());
							
							try
							{
								// Set automatic commit off
								conn.setAutoCommit(false);
								
								// Needs WO included and own labour. For example, includeWo true
								// with ownLabour false skips the helper and only marks "11".
								if (lRefSimulation.getFlgIncludeWo() && lRefSimulation.getFlgOwnLabour()) 
								{
									Log.getInstance().info("Llamando al método getCategoryOTInt");
									// The category helpers get only the simulation id, not the
									// simulation object read at the start.
									CenManEmCalcSimWorkloadHelper.getCategoryOTIntA(idSIMULATION, conn, rEQUEST, resourceBUNDLE, hshProcesosTerminados);
									conn.commit();
								}
								else
								{
									hshProcesosTerminados.put("11", "1");
								}
							}
							catch(Exception ex)
							{
								ex.printStackTrace();
								List vResultado = new Vector(2);
								vResultado.add(0, new Long("-1"));  //ERROR						
								vResultado.add(1, oBJECT.getBundleValue("ErrorCalcIntCatWo"));
								vResultado.add(2, new Long("-1"));//Optimist lock						
								hshDATOSAUX.put(keySESSION, vResultado);	
								try
								{						
									generaXMLOUT(new Long(-1));
								}
								catch (CenBusinessRuleException e) 
								{			
									Log.getInstance().error(e.toString());
								}	
								catch (InvalidResult e) 
								{
									Log.getInstance().error(e.toString());
								}							
							}
							finally 
						    {                
								Pool.getInstance().freeConnection(_DB_PROFILE, getClass().getName(), conn);
						    }
						}
					}.start(); 

					//Calcular workload de los PMs
					new Thread()
					{
						public void run()
						{
							Connection conn = Pool.getInstance().getConnection(_DB_PROFILE,getClass().getName());
							
							try
							{
								// Set automatic commit off
								conn.setAutoCommit(false);
								
								// External labour PM categories: runs only with PMs included and
								// external labour set, otherwise marks "14".
								if (lRefSimulation.getFlgIncludePm() && lRefSimulation.getFlgExternalLabour()) 
								{
									Log.getInstance().info("Llamando al método getCategoryPMExt");
									CenManEmCalcSimWorkloadHelper.getCategoryPMExt(idSIMULATION, conn, rEQUEST, resourceBUNDLE, hshProcesosTerminados);
									conn.commit();
								}
								else
								{
									hshProcesosTerminados.put("14", "1");
								}
							}
							catch(Exception ex)
							{
								ex.printStackTrace();
								List vResultado = new Vector(2);
								vResultado.add(0, new Long("-1"));  //ERROR						
								vResultado.add(1, oBJECT.getBundleValue("ErrorCalcExtCatPm"));
								vResultado.add(2, new Long("-1"));//Optimist lock						
								hshDATOSAUX.put(keySESSION, vResultado);	
								try
								{						
									generaXMLOUT(new Long(-1));
								}
								catch (CenBusinessRuleException e) 
								{			
									Log.getInstance().error(e.toString());
								}	
								catch (InvalidResult e) 
								{
									Log.getInstance().error(e.toString());
								}							
							}
							finally 
						    {                
								Pool.getInstance().freeConnection(_DB_PROFILE, getClass().getName(), conn);
						    }
						}
					}.start(); 

					//Calcular workload de los PMs
					new Thread()
					{
						public void run()
						{
							Connection conn = Pool.getInstance().getConnection(_DB_PROFILE,getClass().getName());
							
							try
							{
								// Set automatic commit off
								conn.setAutoCommit(false);
								
								// Own labour PM categories, key "13". It uses the same own labour
								// test as the first OT own labour worker, but on the PM side.
								if (lRefSimulation.getFlgIncludePm() && lRefSimulation.getFlgOwnLabour()) 
								{
									Log.getInstance().info("Llamando al método getCategoryPMInt");
									CenManEmCalcSimWorkloadHelper.getCategoryPMInt(idSIMULATION, conn, rEQUEST, resourceBUNDLE, hshProcesosTerminados);
									conn.commit();
								}
								else
								{
									hshProcesosTerminados.put("13", "1");
								}
							}
							catch(Exception ex)
							{
								ex.printStackTrace();
								List vResultado = new Vector(2);
								vResultado.add(0, new Long("-1"));  //ERROR						
								vResultado.add(1, oBJECT.getBundleValue("ErrorCalcIntCatPm"));
								vResultado.add(2, new Long("-1"));//Optimist lock						
								hshDATOSAUX.put(keySESSION, vResultado);	
								try
								{						
									generaXMLOUT(new Long(-1));
								}
								catch (CenBusinessRuleException e) 
								{			
									Log.getInstance().error(e.toString());
								}	
								catch (InvalidResult e) 
								{
									Log.getInstance().error(e.toString());
								}							
							}
							finally 
						    {                
								Pool.getInstance().freeConnection(_DB_PROFILE, getClass().getName(), conn);
						    }
						}
					}.start(); 


					//Calcular workload de las OT
					new Thread()
					{
						public void run()
						{
							Connection conn = Pool.getInstance().getConnection(_DB_PROFILE,getClass().getName());
							
							try
							{
								// Set automatic commit off
								conn.setAutoCommit(false);
								
								// External labour OT categories, first pass, key "12".
								if (lRefSimulation.getFlgIncludeWo() && lRefSimulation.getFlgExternalLabour()) 
								{
									Log.getInstance().info("Llamando al método getCategoryOTExt");
									CenManEmCalcSimWorkloadHelper.getCategoryOTExtA(idSIMULATION, conn, rEQUEST, resourceBUNDLE, hshProcesosTerminados);
									conn.commit();
								}
								else
								{
									hshProcesosTerminados.put("12", "1");
								}
							}
							catch(Exception ex)
							{
								ex.printStackTrace();
								List vResultado = new Vector(2);
								vResultado.add(0, new Long("-1"));  //ERROR						
								vResultado.add(1, oBJECT.getBundleValue("ErrorCalcExtCatWoA"));
								vResultado.add(2, new Long("-1"));//Optimist lock						
								hshDATOSAUX.put(keySESSION, vResultado);	
								try
								{						
									generaXMLOUT(new Long(-1));
								}
								catch (CenBusinessRuleException e) 
								{			
									Log.getInstance().error(e.toString());
								}	
								catch (InvalidResult e) 
								{
									Log.getInstance().error(e.toString());
								}							
							}
							finally 
						    {                
								Pool.getInstance().freeConnection(_DB_PROFILE, getClass().getName(), conn);
						    }
						}
					}.start(); 

					//Calcular workload de las OT
					new Thread()
					{
						public void run()
						{
							Connection conn = Pool.getInstance().getConnection(_DB_PROFILE,getClass().getName());
							
							try
							{
								// Set automatic commit off
								conn.setAutoCommit(false);
								
								// Second own labour OT pass, key "16". It runs concurrently with
								// the first pass ("11") rather than after it.
								if (lRefSimulation.getFlgIncludeWo() && lRefSimulation.getFlgOwnLabour()) 
								{
									Log.getInstance().info("IN: método getCategoryOTIntB");
									CenManEmCalcSimWorkloadHelper.getCategoryOTIntB(idSIMULATION, conn, rEQUEST, resourceBUNDLE, hshProcesosTerminados);
									conn.commit();
								}
								else
								{
									hshProcesosTerminados.put("16", "1");
								}
							}
							catch(Exception ex)
							{
								ex.printStackTrace();
								List vResultado = new Vector(2);
								vResultado.add(0, new Long("-1"));  //ERROR						
								vResultado.add(1, oBJECT.getBundleValue("ErrorCalcExtCatWoB"));
								vResultado.add(2, new Long("-1"));//Optimist lock						
								hshDATOSAUX.put(keySESSION, vResultado);	
								try
								{						
									generaXMLOUT(new Long(-1));
								}
								catch (CenBusinessRuleException e) 
								{			
									Log.getInstance().error(e.toString());
								}	
								catch (InvalidResult e) 
								{
									Log.getInstance().error(e.toString());
								}							
							}
							finally 
						    {                
								Pool.getInstance().freeConnection(_DB_PROFILE, getClass().getName(), conn);
						    }
						}
					}.start(); 

					//Calcular workload de las OT
					new Thread()
					{
						public void run()
						{
							Connection conn = Pool.getInstance().getConnection(_DB_PROFILE,getClass().getName());
							
							try
							{
								// Set automatic commit off
								conn.setAutoCommit(false);
								
								// Second external labour OT pass, key "17", run alongside the
								// first pass ("12").
								if (lRefSimulation.getFlgIncludeWo() && lRefSimulation.getFlgExternalLabour()) 
								{
									Log.getInstance().info("IN: método getCategoryOTExtB");
									CenManEmCalcSimWorkloadHelper.getCategoryOTExtB(idSIMULATION, conn, rEQUEST, resourceBUNDLE, hshProcesosTerminados);
									conn.commit();
								}
								else
								{
									hshProcesosTerminados.put("17", "1");
								}
							}
							catch(Exception ex)
							{
								ex.printStackTrace();
								List vResultado = new Vector(2);
								vResultado.add(0, new Long("-1"));  //ERROR						
								vResultado.add(1, oBJECT.getBundleValue("ErrorCalcExtCatWoB"));
								vResultado.add(2, new Long("-1"));//Optimist lock						
								hshDATOSAUX.put(keySESSION, vResultado);	
								try
								{						
									generaXMLOUT(new Long(-1));
								}
								catch (CenBusinessRuleException e) 
								{			
									Log.getInstance().error(e.toString());
								}	
								catch (InvalidResult e) 
								{
									Log.getInstance().error(e.toString());
								}							
							}
							finally 
						    {                
								Pool.getInstance().freeConnection(_DB_PROFILE, getClass().getName(), conn);
						    }
						}
					}.start(); 

					//Actualizar el trabajo de los PMs en los grupos
					new Thread()
					{
						public void run()
						{
							Connection conn = Pool.getInstance().getConnection(_DB_PROFILE,getClass().getName());
							
							try
							{
								// Set automatic commit off
								conn.setAutoCommit(false);
								
								// Group PM workload update, key "18". It starts in the same phase
								// as the PM category workers, so it does not wait for them.
								if (lRefSimulation.getFlgIncludePm()) 
								{
									Log.getInstance().info("IN: método updateWorkloadPmInGroup");
									CenManEmCalcSimAuxFunctHelper.updateWorkloadPmInGroup(idSIMULATION, conn, userID, _CLASS_NAME, hshProcesosTerminados);
									conn.commit();
								}
								else
								{
									hshProcesosTerminados.put("18", "1"); 
								}
							}
							catch(Exception ex)
							{
								ex.printStackTrace();
								List vResultado = new Vector(2);
								vResultado.add(0, new Long("-1"));  //ERROR						
								vResultado.add(1, oBJECT.getBundleValue("ErrorCalcWorkGrPm"));
								vResultado.add(2, new Long("-1"));//Optimist lock						
								hshDATOSAUX.put(keySESSION, vResultado);	
								try
								{						
									generaXMLOUT(new Long(-1));
								}
								catch (CenBusinessRuleException e) 
								{			
									Log.getInstance().error(e.toString());
								}	
								catch (InvalidResult e) 
								{
									Log.getInstance().error(e.toString());
								}							
							}
							finally 
						    {                
								Pool.getInstance().freeConnection(_DB_PROFILE, getClass().getName(), conn);
						    }
						}
					}.start(); 
				
					//Actualizar el trabajo de las OT en los grupos
					new Thread()
					{
						public void run()
						{
							Connection conn = Pool.getInstance().getConnection(_DB_PROFILE,getClass().getName());
							
							try
							{
								// Set automatic commit off
								conn.setAutoCommit(false);
								
								// Group OT workload update, key "19". Like the PM one, it runs
								// concurrently with the OT category workers.
								if (lRefSimulation.getFlgIncludeWo()) 
								{
									Log.getInstance().info("IN: método updateWorkloadOtInGroup");
									CenManEmCalcSimAuxFunctHelper.updateWorkloadOtInGroup(idSIMULATION, conn, userID, _CLASS_NAME, hshProcesosTerminados);
									conn.commit();
								}
								else
								{
									hshProcesosTerminados.put("19", "1"); 
								}
							}
							catch(Exception ex)
							{
								ex.printStackTrace();
								List vResultado = new Vector(2);
								vResultado.add(0, new Long("-1"));  //ERROR						
								vResultado.add(1, oBJECT.getBundleValue("ErrorCalcWorkGrWo"));
								vResultado.add(2, new Long("-1"));//Optimist lock						
								hshDATOSAUX.put(keySESSION, vResultado);	
								try
								{						
									generaXMLOUT(new Long(-1));
								}
								catch (CenBusinessRuleException e) 
								{			
									Log.getInstance().error(e.toString());
								}	
								catch (InvalidResult e) 
								{
									Log.getInstance().error(e.toString());
								}							
							}
							finally 
						    {                
								Pool.getInstance().freeConnection(_DB_PROFILE, getClass().getName(), conn);
						    }
						}
					}.start(); 
					
					// Final barrier on ten keys from the nine fourth phase workers, with the PM
					// dates worker standing for both "6" and "10". Key "15" is not among them.
					while (!hshProcesosTerminados.containsKey(_KEY_ERROR) && (!hshProcesosTerminados.containsKey("6") || !hshProcesosTerminados.containsKey("10") || 
						   !hshProcesosTerminados.containsKey("11") || !hshProcesosTerminados.containsKey("12") ||
						   !hshProcesosTerminados.containsKey("13") || !hshProcesosTerminados.containsKey("14") ||
						   !hshProcesosTerminados.containsKey("16") || !hshProcesosTerminados.containsKey("17") || 
						   !hshProcesosTerminados.containsKey("18") || !hshProcesosTerminados.containsKey("19")))  
					{
						try
						{								
							sleep(CenManShared.getManSleepTimeCalcProcess());
						}
						catch(Exception ex)
						{
							List vResultado = new Vector(2);
							vResultado.add(0, new Long("-1"));
							vResultado.add(1, ex.getMessage());
							vResultado.add(2, new Long("-1"));
							hshDATOSAUX.put(keySESSION, vResultado);
							try
							{						
								generaXMLOUT(new Long(-1));
							}
							catch (CenBusinessRuleException e) 
							{			
								Log.getInstance().error(e.toString());
							}	
							catch (InvalidResult e) 
							{
								Log.getInstance().error(e.toString());
							}							
							// Logged after publishing, whereas the other waits log before
							// publishing.
							Log.getInstance().error(ex.toString());
						}
					}
					if (hshProcesosTerminados.containsKey(_KEY_ERROR))
						return;
					Log.getInstance().info("Actualizando estado de la simulación.");
					// Read again through the coordinator's connection instead of reusing
					// lRefSimulation. The update and the lock returned below therefore come from
					// the row as it stands after all worker commits.
					CenmanEmAcMtoSimulation refSimulation = CenmanEmAcMtoSimulation.read(conn, idSIMULATION);
					// Reached only when every key of every phase is present and no ERROR key has
					// been put.
					refSimulation.setCodState(CenManShared.getStateSimulCalculated());
					// The update date is the current time as a java.sql.Date; the update program
					// and user are _CLASS_NAME and the requesting user.
					refSimulation.setUpdateDateExtended(new Date(System.currentTimeMillis()));
					refSimulation.setUpdateProgram(_CLASS_NAME);
					refSimulation.setUpdateUser(userID);
					refSimulation.update(conn);
					// Committed before the result is published, so a reader of the session row
					// finds the calculated state already stored.
					conn.commit();

					// Success vector: id, state code and optimistic lock, in the slots that
					// generaXMLOUT maps to idSimulation, codState and optimistLock.
					List vResultado = new Vector(2);
					vResultado.add(0, new Long(refSimulation.getIdSimulation()));
					vResultado.add(1, refSimulation.getCodState());
					vResultado.add(2, new Long(refSimulation.getOptimistLock())); //Optimist lock
					hshDATOSAUX.put(keySESSION, vResultado);
					
					Log.getInstance().info("Proceso de cálculo terminado.");
					// A positive argument does not put ERROR; it is only passed on to updateThread
					// as the outcome.
					generaXMLOUT(new Long(1));
				}
				catch(CenBusinessRuleException e)
				{
					// A business rule failure raised in the coordinator's own try block is
					// published as an error, with its message in the state slot.
					List vResultado = new Vector(2);
					vResultado.add(0, new Long("-1"));
					vResultado.add(1, e.getMessage());
					vResultado.add(2, new Long("-1"));
					hshDATOSAUX.put(keySESSION, vResultado);
					try
					{	
						generaXMLOUT(new Long(-1));
					}
					catch (CenBusinessRuleException ee) 
					{			
						// The exception logged here is the original e, not the one raised while
						// publishing.
						Log.getInstance().error(e.toString());
					}	
					catch (InvalidResult eee) 
					{
						Log.getInstance().error(e.toString());
					}		
					Log.getInstance().error(e.toString());				
				}
				catch(SQLException e)
				{
					List vResultado = new Vector(2);
					vResultado.add(0, new Long("-1"));
					vResultado.add(1, e.getMessage());
					vResultado.add(2, new Long("-1"));
					hshDATOSAUX.put(keySESSION, vResultado);
					try
					{	
						generaXMLOUT(new Long(-1));
					}
					catch (CenBusinessRuleException ee) 
					{			
						Log.getInstance().error(e.toString());
					}	
					catch (InvalidResult eee) 
					{
						Log.getInstance().error(e.toString());
					}	
					e.printStackTrace();
					String key			= "CantMakeTheActionInTable";
					// The bundle message takes the action word and the table name as format
					// arguments. This conversion happens after the error result has already been
					// published.
					String message = String_helper.format(oBJECT.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),_UPDATE,_TABLE_NAME_SIM);
					Exception_helper.convertToCenBusinessRuleException (e,ERROR_BUSSINES_CODE,_CANT_MAKE_ACTION_IN_TABLE,message);
				} 
				catch (GcgcCorruptedRegisterException e) 
				{ 
					List vResultado = new Vector(2);
					vResultado.add(0, new Long("-1"));
					vResultado.add(1, e.getMessage());
					vResultado.add(2, new Long("-1"));
					hshDATOSAUX.put(keySESSION, vResultado);
					try
					{	
						generaXMLOUT(new Long(-1));
					}
					catch (CenBusinessRuleException ee) 
					{			
						Log.getInstance().error(e.toString());
					}	
					catch (InvalidResult eee) 
					{
						Log.getInstance().error(e.toString());
					}	
					e.printStackTrace();
					String key			= "CorruptedRegister";
					String message = oBJECT.getBundleValue(_CORRUPTED_REGISTER);
					Exception_helper.convertToCenBusinessRuleException (e,ERROR_BUSSINES_CODE,_CORRUPTED_REGISTER,message);
				} 
				catch (InvalidResult e) 
				{
					// An InvalidResult that reaches here, such as one from the final
					// generaXMLOUT(1), is only logged: no error vector is stored and no ERROR key
					// is put.
					Log.getInstance().error(e.toString());
				} 
				finally 
			    {                
					// Frees the coordinator's connection on every exit, including the early
					// returns after an error.
					Pool.getInstance().freeConnection(_DB_PROFILE, getClass().getName(), conn);
			    }
			}
		}
		// start() returns at once; calculateSimulation ends here while the coordinator and its
		// workers carry on.
		new ThreadDatos().start();
	}

	/*---------------------------------------------------------------------------------------------------------*/

	private  void generaXMLOUT(Long generado)		throws InvalidResult, CenBusinessRuleException
	{		
		// Publishes the current result to the thread session row for strKey and strType. If
		// hshDATOSAUX has no entry for keySESSION, nothing is written at all.
		// A negative result also ends the waits in calculateSimulation.
		if (generado.longValue() < 0)
			hshProcesosTerminados.put(_KEY_ERROR, "1");
		// A fresh result and Global are built on every call, so nothing from an earlier
		// publication carries over.
		ICenManEmCalculateSimulationResult result = (ICenManEmCalculateSimulationResult) new CenManEmCalculateSimulationResultDOMImpl();
		ICenManEmCalculateSimulationResult.Global globalRs = (ICenManEmCalculateSimulationResult.Global) new ICenManEmCalculateSimulationResult.Global();
		List vecXmlOut = null;		
		
		if (hshDATOSAUX.containsKey(keySESSION))
		{				
			// The cast to Vector holds because every value this file stores under keySESSION is a
			// Vector.
			vecXmlOut = (Vector)hshDATOSAUX.get(keySESSION);	
			// An empty list leaves Global unset, but it is still published and the thread row is
			// still updated.
			if (!vecXmlOut.isEmpty())
			{
				// Slots map by position. An error vector such as [-1, message, -1] yields
				// idSimulation -1, the message as codState, and lock -1.
				globalRs.setIdSimulation((Long)vecXmlOut.get(0));
				globalRs.setCodState((String) vecXmlOut.get(1));
				globalRs.setOptimistLock((Long)vecXmlOut.get(2));
				// Terminado is 1 for success and error alike. The two cases differ in id and
				// state, and in the generado value passed to updateThread.
				globalRs.setTerminado(new Long(1));
				// The entry is removed once used, so a second call without a new put finds nothing
				// and writes nothing. When several workers fail, each stores its own vector and
				// publishes it.
				hshDATOSAUX.remove(keySESSION);
			} 
			result.setGlobal(globalRs);
				
			// The result is serialized with toString and parsed back into a DOM Document for the
			// session helper.
			Document doResult = DOMHelper.stringToDOM(result.toString());
			// Values are embedded as quoted literals with their quotes doubled. For example, a
			// strKey of ab'c gives KEY_SESSION = 'ab''c' AND TYPE = 'CENMAN_SIM_ACC'.
			String strWhere	= "KEY_SESSION = '" + escapeSqlLiteral(strKey) + "' AND TYPE = '" + escapeSqlLiteral(strType) + "'";				
			CenBdtThreadSessionHelper.setXMLResultDocument(rqHeader, strWhere, doResult);
			// Writes generado as the outcome, 1 on success and -1 on any error, for the same
			// strKey and strType.
			CenBdtThreadSessionHelper.updateThread(rqHeader,strKey,generado,"",strType);
		}
	}

	/**
	 * Doubles each single quote so the value stays inside a quoted SQL string literal; null is
	 * returned as null.
	 */
	private static String escapeSqlLiteral(String value)
	{
		// A null result then appears as the text null in the concatenated condition, because Java
		// string concatenation renders null that way.
		return value == null ? null : value.replace("'", "''");
	}
}
