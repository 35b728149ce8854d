package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This class call all queries for obtain data to generate KPI report.
 * This class use the HashTable with keys:
 * "FIN", "ERROR"
 */
public class CenManEmCreateReportKpiHelper {
	private Hashtable <String, Object> _hshDATOSAUX =null;
	/**
	 * Keys are the worker process numbers, and the value "1" means that worker has ended.
	 */
	private Hashtable <String, String> _hshProcesosTerminados =null;
	
	private static final String _DB_PROFILE = "dbcenman";
	private static final String _CLASS_NAME = "CenManEmCreateReportBacklogStatHelper";

	private static final int _MAX_ELEMS_HT = 30;
	
	/**
	* Returns a text representation of this object.
	*/
	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	* Constructor. Receives the hashtable shared with the report queries.
	*/
	@SuppressWarnings("unused")
	public CenManEmCreateReportKpiHelper(
		Hashtable dataList)
	{
	
		// This is the caller's table itself, not a copy. The worker threads write into it
		// concurrently.
		this._hshDATOSAUX = dataList;
		
		this._hshProcesosTerminados = new Hashtable<String, String>(30);
	
	} //-- CenManEmCreateReportKpiHelper(Hashtable) --//
	

          /**
	     * This method launch all queries for obtain data to view. 
	      */	
		public void launchQueries(
			final ResourceBundle RESOURCE_BUNDLE,
			final  String LANGUAGE, /* LANGUAGE */
			final String COUNTRY, /* COUNTRY */
			final String LOGIN_NAME /* LOGIN NAME */) throws SQLException,
				CenBusinessRuleException
		{
			final String KEY_SESSION = "ERROR";

			class ThreadDatos extends Thread {
				
				@Override
				public void run()
				{
					
					//Limpia la hashtable que va a controlar el sincronismo de los hilos
					_hshProcesosTerminados.clear();

					final Connection CONN = Pool.getInstance().getConnection(_DB_PROFILE, _CLASS_NAME);

					String _numProcess = "1";

					String strServEjec =null;
					boolean booProcesosTerminados = false;
					long lonCountProcesos = 0;
					
					try {

						//Se prepara la transaccion
						CONN.setAutoCommit(false);
						
						//Recorre todos los procesos de KPI's
						for(int indice = 1; indice <= 4; indice++){
							lonCountProcesos = 0;
							booProcesosTerminados = false;
							
							//Lanza un un nuevo hilo de KPI
							Log.getInstance().info("Lanzando proceso para indice:" + indice);

							// The process numbers are 10, 20, 30 and 40. Their string forms ("10"
							// and so on) are the keys that the polling loop below looks for, so
							// both places must use the same formula.
							final int iNumProcess = indice * 10;

							//Hilo para ejecutar el KPI indicado
							class HiloKpiIndice extends Thread {
								private String _numProcess;
								private int _iTipoIndice;
								
								public HiloKpiIndice(String strNumProcess, int iTipoIndice){
									_numProcess = strNumProcess;
									_iTipoIndice = iTipoIndice;
								}
								
								@Override
								public void run(){
									Log.getInstance().info("Ejecutando hilo kpi Indice:" + _iTipoIndice);
									
									// Each worker borrows its own pooled connection instead of
									// sharing the coordinator's, and frees it in finally.
									final Connection CONN = Pool.getInstance().getConnection(_DB_PROFILE, _CLASS_NAME);
								
									try{
										//Se prepara la transaccion
										CONN.setAutoCommit(false);

										if(_iTipoIndice == 1){
											CenManEmCreateReportKpiQueries.getKpiInd1(
												CONN,_hshDATOSAUX,
												Long.parseLong(_numProcess),
												LANGUAGE,
												COUNTRY,
												LOGIN_NAME,
												RESOURCE_BUNDLE,
												_hshProcesosTerminados);
										}
										else if(_iTipoIndice == 2){
											CenManEmCreateReportKpiQueries.getKpiInd2(
												CONN,_hshDATOSAUX,
												Long.parseLong(_numProcess),
												LANGUAGE,
												COUNTRY,
												LOGIN_NAME,
												RESOURCE_BUNDLE,
												_hshProcesosTerminados);
										}
										else if(_iTipoIndice == 3){
											CenManEmCreateReportKpiQueries.getKpiInd3(
												CONN,_hshDATOSAUX,
												Long.parseLong(_numProcess),
												LANGUAGE,
												COUNTRY,
												LOGIN_NAME,
												RESOURCE_BUNDLE,
												_hshProcesosTerminados);
										}
										else if(_iTipoIndice == 4){
											CenManEmCreateReportKpiQueries.getKpiInd4(
													CONN,_hshDATOSAUX,
													Long.parseLong(_numProcess),
													LANGUAGE,
													COUNTRY,
													LOGIN_NAME,
													RESOURCE_BUNDLE,
													_hshProcesosTerminados);
										}
									}
									catch(Exception ex){
										ex.printStackTrace();
										// The error entry holds -1, the message bundle and -1, in
										// that order, at indexes 0 to 2.
										List vResultado = new Vector(2);
										vResultado.add(0,new Long("-1"));
										vResultado.add(1,ResourceBundle.
											getBundle("ErrorCallingQuery"));
										vResultado.add(2,new Long("-1"));
										
										_hshDATOSAUX.put("ERROR",vResultado);

										return;										
									}
									finally {
										//Termina la ejecucion del hilo
										Pool.getInstance().freeConnection(_DB_PROFILE, getClass().getName(),CONN);
										// This runs even when the query failed and the catch
										// returned, so every worker always marks its number as
										// finished. Without it the coordinator's polling loop
										// would never reach four and would wait forever.
										_hshProcesosTerminados.put(_numProcess,"1");
									}									
								}
							}
							
							Thread hThreadNuevoKpi = new HiloKpiIndice(""+iNumProcess,indice);
							hThreadNuevoKpi.start();
							hThreadNuevoKpi = null;
						}
						
						//Mientras existan procesos no ejecutados
						while(!booProcesosTerminados){
							// The count is rebuilt from scratch on each pass, so a worker that
							// finishes between passes is picked up on the next check.
							lonCountProcesos = 0;
							
							//Revisa que todos los procesos hayan sido terminados
							for(int indice = 1; indice <= 4; indice++){
								final int iNumProcess = indice * 10;
								
								if(_hshProcesosTerminados.containsKey(String.valueOf(iNumProcess))){
									lonCountProcesos++;
								}
							}
							
							if(lonCountProcesos == 4){
								booProcesosTerminados = true;
							}
							
							//Espera un segundo para chequear nuevamente
							Thread.sleep(1000);
						}
						
						Log.getInstance().info("Fin de lanzamiento de consultas.");
						
						// "FIN" is only written once all four workers have marked themselves
						// finished. A worker that failed has already put "ERROR", so both keys can
						// be present.
						_hshDATOSAUX.put("FIN","1");
					} //-- end try --//
					catch (Exception ex){
						ex.printStackTrace();
						List vResultado = new Vector(2);
						vResultado.add(0,new Long("-1"));
						vResultado.add(1,ResourceBundle.
							getBundle("ErrorCallingQuery"));
						vResultado.add(2,new Long("-1"));
						
						_hshDATOSAUX.put("ERROR",vResultado);
								
						return;
					} //-- end catch --//
					finally {
						//Devuelve la conexión al pool
						Pool.getInstance().freeConnection(_DB_PROFILE, getClass().getName(),CONN);
					}
				} //-- run() --//
			} //-- class ThreadDatos --//
			
			//Lanza el hilo que coordina las consultas de KPI
			Thread hDatos = new ThreadDatos();
			// This returns at once. Callers learn the outcome only through the "FIN" or "ERROR"
			// key in the shared hashtable.
			hDatos.start();
		} //-- launchQueries() --//


} //-- class CenManEmCreateReportKpiHelper --//
