/*
 * Runs the backlog-status report queries in background threads and writes their results and flags
 * into the Hashtable given to the constructor. launchQueries starts one coordinator thread and
 * returns at once. For each entry of V_SERV_EJEC, the coordinator starts three worker threads for
 * report types 1, 2 and 3. Each worker calls
 * CenManEmCreateReportBacklogStatQueries.getWoCountByMaintGroup on its own pooled connection. The
 * coordinator then polls _hshProcesosTerminados once a second until all three process numbers are
 * marked, and only then moves to the next entry. Callers watch the shared table for "FIN" or
 * "ERROR" to learn the outcome.
 */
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
 * <p>
 * Title: CenMan
 * </p>
 * <p>
 * Description: Mantenimiento Ejecucion
 * </p>
 * 
 */
public class CenManEmCreateReportBacklogStatHelper {
	/*******************************************************************************************************************
	 *******************************************************************************************************************
	 ** ATTRIBUTES
	 *******************************************************************************************************************
	 ******************************************************************************************************************/
	/*
	 * HashTable donde se contendra informacion de la pantalla y de la paginacion
	 * 
	 * Estructura: cod_estado {ACE=1ra vez, PAG=paginacion}, V_COD, valores
	 * 
	 * V_COD={V_POBLACION,"V_NODOS", V_NUM_SERIE_PADRE, "V_NODOS_PADRE",
	 * V_NUM_SERIE, V_FECHA_INI,"V_FECHA_FIN","V_TIPO_TBJO","V_ESTADO_OT",V_PRIORIDAD,V_NOTIFICACION, V_COD_FAMILIA,
	 * V_COD_MODELO","V_SERV_EJEC",V_SERV_SOLI,"COD_NODO_ANTERIOR",
	 * COD_NODO_SELECCIONADO, NOD_ANTERIOR,LAST_STRING_SEARCH_POB_NODES,
	 * ACT_POBLACION,LAST_STRING_SEARCH_NODOS, LAST_STRING_SEARCH_SERVEJEC,"
	 * VALOR_PAGINACION_ACTUAL"},[recargar PAG],ROBJETO:RESULTADO,RTOTAL,RERROR,RDETALLE,indNODO
	 */
	private Hashtable _hshDATOSAUX = null;
	// Control de los procesos terminados
	private Hashtable _hshProcesosTerminados = null;
	/**
	 * Pool profile used for every connection taken by the coordinator and the workers.
	 */
	private static final String _DB_PROFILE = "dbcenman";
	private static final String _CLASS_NAME = "CenManEmCreateReportBacklogStatHelper";
	private static final int _MAX_ELEMS_HT = 30;

	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/*******************************************************************************************************************
	 *******************************************************************************************************************
	 ** CONSTRUCTOR
	 *******************************************************************************************************************
	 ******************************************************************************************************************/
	public CenManEmCreateReportBacklogStatHelper(Hashtable dataList) {
		// The caller's table is kept by reference, so whatever the threads put into it is visible
		// to whoever holds that same table.
		_hshDATOSAUX = dataList;
		// Records finished workers, keyed by the process number as a String with the value "1";
		// the coordinator only checks whether a key is present.
		_hshProcesosTerminados = new Hashtable(30);
	}

	/*
	 * Lanza las querys.
	 */
	public void launchQueries(
		final ResourceBundle RESOURCE_BUNDLE,
		final String LANGUAGE,
		final String COUNTRY,
		final String LOGIN_NAME)
		throws SQLException, CenBusinessRuleException {
		// Asignamos el literal comun de erroes en JSP
		final String KEY_SESSION = "ERROR";
		// This is a local class, so it can use the final parameters and KEY_SESSION from
		// launchQueries inside run().
		class ThreadDatos extends Thread {
			@Override
			public void run() {
				// Limpiamos el hashtable de procesos terminados
				_hshProcesosTerminados.clear();
				// The process markers were cleared just above, so markers left by an earlier
				// launch on the same helper are not taken as finished. This connection is held for
				// the whole run and released in finally; each worker takes its own.
				final Connection CONN =
					Pool.getInstance().getConnection(
						_DB_PROFILE,
						_CLASS_NAME);
				String _numProcess = "1";
				String strServEjec = null;
				boolean booProcesosTerminados = false;
				long lonCountProcesos = 0;

				try {
					CONN.setAutoCommit(false);

					// Creamos tres hilos por cada serv_ejec
					List vServEjec =
						(Vector) _hshDATOSAUX.get("V_SERV_EJEC");

					// The entries are handled one at a time: the next entry's three workers start
					// only after the current entry's three have finished. A missing V_SERV_EJEC
					// key makes vServEjec null, which ends up in the catch below.
					for (int i = 0; i < vServEjec.size(); i++) {
						// The counter and flag are reset for each entry, so one entry's completion
						// does not carry over to the next.
						lonCountProcesos = 0;
						booProcesosTerminados = false;
						strServEjec = (String) vServEjec.get(i);

						Log.getInstance().info(
							"Lanzando proceso para serv_ejec:" + strServEjec);
						// Process numbers are i*10 plus 1, 2 or 3, so each entry gets its own
						// three keys; for example, i=2 gives "21", "22" and "23".
						int iNumProcess = (i * 10) + 1;
						/********************************/
						/**** INICIO - CORRECTIVO ****/
						/********************************/
						class HiloBacklogStatus extends Thread {
							/**
							 * Each worker holds its serv_ejec, its process number as a String, and
							 * its report type: 1 corrective, 2 preventive, 3 neither.
							 */
							private String _strServEjec;
							private String _numProcess;
							private int _iTipoInforme;

							/**
							 * Constructor
							 */
							public HiloBacklogStatus(
								String strServEjec,
								String strNumProcess,
								int iTipoInforme) {
								_strServEjec = strServEjec;
								_numProcess = strNumProcess;
								_iTipoInforme = iTipoInforme;
							}

							/**
							 * Run
							 */
							@Override
							public void run() {
								Log.getInstance().info(
									"Ejecutando hilo backlog status serv_ejec:"
										+ _strServEjec
										+ " Tipo Informe:"
										+ _iTipoInforme);
								// Workers run at the same time, so each takes its own connection
								// instead of sharing the coordinator's.
								final Connection CONN =
									Pool
										.getInstance()
										.getConnection(
											_DB_PROFILE,
											_CLASS_NAME);
								try {
									CONN.setAutoCommit(false);

									// Writes the code-to-count table into _hshDATOSAUX under
									// "<type>_<servEjec>_MOTIVO" and marks this process number in
									// _hshProcesosTerminados.
									CenManEmCreateReportBacklogStatQueries
										.getWoCountByMaintGroup(
										CONN,
										_hshDATOSAUX,
										Long.parseLong(_numProcess),
										LANGUAGE,
										COUNTRY,
										LOGIN_NAME,
										RESOURCE_BUNDLE,
										_hshProcesosTerminados,
										_strServEjec,
										_iTipoInforme);
								} catch (Exception ex) {
									ex.printStackTrace();
									// Devolvemos error
									List vResultado = new Vector(2);
									// The error entry is [-1, bundle, -1] under "ERROR". A later
									// failure replaces an earlier one because the key is the same.
									// The finally block still marks the process, so a failed
									// worker counts as finished and the polling loop can end.
									vResultado.add(
										0,
										new Long("-1"));
									vResultado.add(
										1,
										ResourceBundle.getBundle(
											"ErrorCallingQuery"));
									vResultado.add(
										2,
										new Long("-1"));
									_hshDATOSAUX.put(KEY_SESSION, vResultado);
								} finally {
									// Libera la conexion
									Pool.getInstance().freeConnection(
										_DB_PROFILE,
										this.getClass().getName(),
										CONN);
									//Marcamos proceso terminado
									_hshProcesosTerminados.put(_numProcess, "1");
								}
							}
						}

						//Ejecutamos por cada serv_ejecutor un hilo para informe correctivo
						HiloBacklogStatus backlogCorr =
							new HiloBacklogStatus(
								strServEjec,
								"" + iNumProcess,
								1);
						// The three workers for one entry are started before any polling begins,
						// so they run in parallel.
						backlogCorr.start();
						/********************************/
						/**** FIN - CORRECTIVO ****/
						/********************************/
						iNumProcess = (i * 10) + 2;
						/********************************/
						/**** INICIO - PREVENTIVO ****/
						/********************************/

						HiloBacklogStatus backlogPrev =
							new HiloBacklogStatus(strServEjec, "" + iNumProcess, 2);
						backlogPrev.start();
						/********************************/
						/**** FIN - PREVENTIVO ****/
						/********************************/
						iNumProcess = (i * 10) + 3;
						/********************************/
						/**** INICIO - NO CORR/PREV ****/
						/********************************/

						HiloBacklogStatus backlog = new HiloBacklogStatus(strServEjec, "" + iNumProcess, 3);
						backlog.start();
						/********************************/
						/**** FIN - NO CORR/PREV ****/
						/********************************/
						while (!booProcesosTerminados) {
							// The count is rebuilt from scratch on each pass, so a marker checked
							// twice is not counted twice.
							lonCountProcesos = 0;
							// BACKLOG CORR
							iNumProcess = (i * 10) + 1;
							// The key is built with String.valueOf, which matches the String form
							// that the workers put into the table.
							if (_hshProcesosTerminados
								.containsKey(String.valueOf(iNumProcess))) {
								lonCountProcesos++;
							}
							// BACKLOG PREV
							iNumProcess = (i * 10) + 2;
							if (_hshProcesosTerminados
								.containsKey(String.valueOf(iNumProcess))) {
								lonCountProcesos++;
							}
							// BACKLOG SIN TIPO
							iNumProcess = (i * 10) + 3;
							if (_hshProcesosTerminados
								.containsKey(String.valueOf(iNumProcess))) {
								lonCountProcesos++;
							}
							if (lonCountProcesos == 3) {
								// The loop ends only when all three markers are present. The
								// one-second sleep still runs after the last check, so each entry
								// takes at least one second.
								booProcesosTerminados = true;
							}
							//Dormimos 1 segundo
							this.sleep(1000);
						} // ENd WHILE

					}
					// This point is reached only when every entry has finished; if an exception
					// reaches the catch below, "FIN" is not set.
					Log.getInstance().info("Fin de lanzamiento de consultas.");
					_hshDATOSAUX.put("FIN", "1");

				} catch (Exception ex) {
					// Any exception in the coordinator, such as a null V_SERV_EJEC, is reported
					// through the same "ERROR" entry that the workers use.
					ex.printStackTrace();
					// Devolvemos error
					List vResultado = new Vector(2);
					vResultado.add(
						0,
						new Long("-1"));
					vResultado.add(
						1,
						ResourceBundle.getBundle("ErrorCallingQuery"));
					vResultado.add(
						2,
						new Long("-1"));
					_hshDATOSAUX.put(KEY_SESSION, vResultado);
				} finally {
					// Runs on success and on failure, so the coordinator's connection always goes
					// back to the pool.
					Pool.getInstance().freeConnection(
						_DB_PROFILE,
						this.getClass().getName(),
						CONN);
				}
			} // FIN RUN

		} // FIN THREADS

		// Lanza el thread principal
		new ThreadDatos().start();

	} //fin launch Query

} // end class
