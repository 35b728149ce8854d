/*
 * Runs a batch loop that, on each cycle, schedules one CenMamXuntaComunicateThread per Xunta
 * central on a named work manager, waits for all of them, then sleeps before the next cycle.
 * Marker files under the configured root directory coordinate runs: a start-order file marks a
 * live run and blocks a second one, and a stop-order or stop-log file ends the loop when the next
 * cycle begins. The work items share a static table keyed by central id; run stores a Date per
 * central, and updateThreads reports the cycle finished only once no value is a Date. Daemon
 * status goes to the database through CenBdiMonitorDaemonHelper at start, on every cycle and in
 * the finally block, which ends the JVM.
 */
package com.cydenex.ocen.mam.xunta.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiMonitorDaemonHelper;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.measures.domain.CenMamSynchronizedToken;
import com.cydenex.ocen.mam.xunta.persistence.CenmamXuntaCentral;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.util.log.Log;
import isf.util.timer.IWork;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkException;
import isf.util.timer.WorkManagerHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

/**
 * Thread principal del proceso demonio que trata las comunicaciones con las
 * Xuntas.
 */
public class CenMamXuntaThread implements IWork {
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Any exit path, normal or exceptional, reaches the finally block, which clears the start
	 * marker, updates the daemon node, flags the workers and calls System.exit.
	 */
	public void run() {
		CenMamBatchSessionObject batchSessionObject = null;
		CenmamXuntaCentral pXuntaCentral = null;
		long lSleepTime = 0, loNumCentrals;
		List vecCentrals = null;
		// booInitialize is true only while a session connection is borrowed, so finally knows
		// whether to return it; booStarted records that this call created the start-order file, so
		// only then does finally delete it.
		boolean booInitialize = false, booValidate = true, booStarted = false;
		Connection conn;

		String profileDB = Properties_helper.getPropertyFromNode(_XUNTA_NODE,
				_PROFILE);
		hashDates = new Hashtable(_INITIAL_SIZE);
		Log log = Log.getInstance();
		conn = null;
		try {
			// True when the start-order file already exists. Nothing is scheduled then, but
			// finally still runs and exits.
			if (!isRunning()) {
				startProcess();
				booStarted = true;

				startMonitorDaemon();

				batchSessionObject = CenMamXuntaMethodsHelper.initialize();
				booInitialize = true;
				vecCentrals = CenMamXuntaMethodsHelper
						.getXuntaCentral(batchSessionObject);
				// The session connection is returned at once, and every later database step calls
				// initialize again.
				Pool.getInstance().freeConnection(profileDB,
						this.getClass().getName(),
						batchSessionObject.getConnection());
				booInitialize = false;
				loNumCentrals = vecCentrals.size();

				// The central list is read once, so its size is fixed for every cycle. An empty
				// list skips the loop and goes straight to finally.
				while (loNumCentrals > 0) {
					log.warning("---> [XUNTA-INFO] BEGIN ITERATION (While)");

					// Antes de iniciar el ciclo comprobamos si la orden del
					// proceso es la de parar.
					if (isStop(_FILE_STOP_ORDER) || isStop(_FILE_STOP_LOG)) {
						log.trace("Pasa al STOP");
						// The start-order file is deleted by the finally block.
						new File(Properties_helper.getPropertyFromNode(_XUNTA_NODE,
								_ROOT_STRING) + System.getProperty(_FILESEPARATOR)
								+ _FILE_STOP_ORDER).delete();
						break;
					}

					batchSessionObject = CenMamXuntaMethodsHelper.initialize();
					booInitialize = true;
					writeMonitor(0, batchSessionObject);
					Pool.getInstance().freeConnection(profileDB,
							this.getClass().getName(),
							batchSessionObject.getConnection());
					booInitialize = false;

					// One slot per central, with the long count narrowed to int. The array is kept
					// so finally and the generic handler can reach every worker.
					lstDataRunnables = new CenMamXuntaComunicateThread[new Long(
							loNumCentrals).intValue()];

					log.trace("Numero de Centrales: " + loNumCentrals);

					for (int i = 0; i < loNumCentrals; i++) {
						pXuntaCentral = (CenmamXuntaCentral) vecCentrals.get(i);
						// A Date value marks this central as still pending for updateThreads.
						hashDates.put(new Long(pXuntaCentral
								.getIdXuntaCentral()), new Date());
						CenMamXuntaComunicateThread xuntaCom = new CenMamXuntaComunicateThread(
								pXuntaCentral, hashDates);
						lstDataRunnables[i] = xuntaCom;

						IWorkManagerFactory workManagerFactory = WorkManagerHelper
								.getWorkManagerFactory();
						log.trace("Pide una instancia de IWorkManager, por nombre JNDI.");
						IWorkManager workManager = workManagerFactory
								.getWorkManager(CenMamShared
										.getWorkManagerBatchFicheroAdqFTP());
						workManager.schedule(xuntaCom);

						log
								.trace("["
										+ new Timestamp(System
												.currentTimeMillis())
												.toString()
										+ "]: Thread CenMamXuntaComunicateThread [IdXuntaCentral = "
										+ pXuntaCentral.getIdXuntaCentral()
										+ "] lanzado");
						log.warning("---> [XUNTA-INFO] THREAD LAUNCHED");
					}// for

					booValidate = false;

					// Polls every 5000 ms until no pending Date is left, or until the static stop
					// flag is set, for example by stopProcess.
					while (!booValidate && !this.isInterrupted()) {
						log.trace("Bucle !booValidate && !isInterrupted");
						Thread.currentThread();
						Thread.sleep(5000);
						booValidate = updateThreads();
					}
					if (this.isInterrupted()) {
						// The exception thrown here is caught by a handler below, and control then
						// passes to finally.
						CenMamSynchronizedToken.throwInterruptedException();
					}
					// A fresh table per cycle. Workers from the previous cycle still hold the old
					// table they were given.
					hashDates = new Hashtable(_INITIAL_SIZE);
					System.gc();

					// The configured value is in minutes: for example, 5 gives 5 * 60000 = 300000
					// ms.
					lSleepTime = (new Long(CenMamShared.getXuntaSleepTime()))
							.longValue() * _SLEEP_MINUTE;
					Thread.currentThread();
					Thread.sleep(lSleepTime);
				} // while
			}// if isRunning
		} catch (CenBusinessRuleException e) {
			log.trace("CenBusinessRuleException: " + e.getMessage());
			e.printStackTrace();

		} catch (InterruptedException e) {
			log.trace("InterruptedException: " + e.getMessage());
			e.printStackTrace();
		} catch (SQLException e) {
			log.trace("SQLException: " + e.getMessage());
			e.printStackTrace();
		} catch (WorkException e) {
			e.printStackTrace();
			log.trace("WorkException: " + e.getMessage());
		} catch (Exception e) {
			// Logs each launched worker's interrupted flag to help diagnose the failure.
			log
					.trace("Excepción no controlada, quizás aquí podamos arreglar algo...");
			log.trace("Vemos el campo interrupted de los hilos.");
			for (int iThreadIndex = 0; (lstDataRunnables != null)
					&& (iThreadIndex < lstDataRunnables.length); iThreadIndex++)
				if (lstDataRunnables[iThreadIndex] != null)
					log
							.trace("Hilo iThreadIndex = "
									+ lstDataRunnables[iThreadIndex].isInterrupted());

			log.trace(e.getMessage());
		} finally {
			// Runs on every path. The start marker is removed only if this call created it, so a
			// refused duplicate run leaves the live run's marker in place.
			if (booStarted)
				CenMamXuntaThread.exceptionProcess();
			try {
				// Takes a new session so the daemon node can be updated even after a failure.
				batchSessionObject = CenMamXuntaMethodsHelper.initialize();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			conn = batchSessionObject.getConnection();
			CenBdiMonitorDaemonHelper.updateDaemonNode(XUNTA, conn);
			log.trace("Pasa a bError");
			// Sets the interrupted flag on every worker that was created in the last cycle.
			for (int iThreadIndex = 0; (lstDataRunnables != null)
					&& (iThreadIndex < lstDataRunnables.length); iThreadIndex++) {
				if (lstDataRunnables[iThreadIndex] != null)
					lstDataRunnables[iThreadIndex].setInterrupted(true);
			}
			// booInitialize is still true only if an exception struck while a session connection
			// was borrowed, so that connection is returned here.
			if (booInitialize) {
				log.trace("Pasa a freeConnection con profileDB = " + profileDB);
				log.trace("Pasa a freeConnection con batchSessionObject = "
						+ batchSessionObject);
				Pool.getInstance().freeConnection(profileDB,
						this.getClass().getName(),
						batchSessionObject.getConnection());
			} else {
				this.setInterrupted(true);
				log.trace("Fin Xunta.");
			}
			// Terminates the whole JVM, not just this work item.
			System.exit(0);
		}
	} // fin run

	/**
	 * Writes a status text only when monitoring is active. Code 0 maps to "Start Process", and any
	 * other code is reported as not implemented.
	 */
	private static void writeMonitor(int iStatus,
			CenMamBatchSessionObject object) {
		String stMessage = null;

		if (CenMamShared.getMonitorActive()) {
			switch (iStatus) {
			case 0:
				stMessage = "Start Process";
				break;
			default:
				stMessage = "Not implemented code: " + iStatus;
			}
			CenBdiMonitorDaemonHelper.updateDaemonStatus(XUNTA, stMessage,
					object.getConnection());
		}
	}

	public void release() {
	} // fin release

	public boolean isDaemon() {
		return false;
	}

	/**
	 * interface de synchronize
	 */
	public void setInterrupted(boolean bInterrupted)
	{
		// Works as a one-way latch: once true, the flag can't be cleared. It is static, so every
		// instance shares it.
		if (!_bInterrupted) {
			_bInterrupted = bInterrupted;
		}
	} // fin setInterrupted

	/**
	 * seleccion de la interface de Synchronize
	 */
	public boolean isInterrupted() {
		return _bInterrupted;
	}

	/**
	 * Comprueba el estado de los hilos. Cuando termina cada hilo lo actualiza
	 * en el hashtable hashDates.
	 */
	private boolean updateThreads() throws SQLException,
			CenBusinessRuleException {
		// Each Date value clears the result, so it returns true only when no value is a Date. An
		// empty table also returns true.
		boolean booValidate = true;
		Long lKey = null;
		Enumeration e = null;
		e = hashDates.keys();
		while (e.hasMoreElements()) {
			lKey = (Long) e.nextElement();
			if (hashDates.get(lKey) instanceof Date) {
				booValidate &= false;
			}
		}
		return booValidate;
	}

	/**
	 * activa el proceso demonio (levanta el fichero donde se almacena la orden
	 * de comienzo)
	 */
	public static void startProcess() {
		// Creates or overwrites the start-order file in the root directory and writes the single
		// byte 1. isRunning treats its existence as a live run.
		StringBuffer sRoot = new StringBuffer(10);
		FileOutputStream fFile = null;
		String strUbiFile = null;

		try {
			strUbiFile = Properties_helper.getPropertyFromNode(_XUNTA_NODE,
					_ROOT_STRING);
			sRoot.append(strUbiFile);
			sRoot.append(System.getProperty(_FILESEPARATOR));
			fFile = new FileOutputStream(sRoot.toString() + _FILE_START_ORDER);
			fFile.write(1);
		} catch (IOException e) {
			System.err.println("Excepcion IOException");
			Log.getInstance().error(
					"["
							+ new Timestamp(System.currentTimeMillis())
									.toString()
							+ "]: "
							+ "Excepcion IOException in startProcess");
		} finally {
			try {
				fFile.close();
			} catch (IOException ioexception) {
				System.err.println("Excepcion IOException");
			}
		}

	} // fin startProcess

	/**
	 * Records the daemon's start status on a pooled connection with auto-commit off. The
	 * connection goes back to the pool in finally, even when the SQL call fails.
	 */
	private static void startMonitorDaemon() {

		String profileDB = Properties_helper.getPropertyFromNode(_XUNTA_NODE,
				_PROFILE);
		Connection conn = null;
		Pool dbPool = null;
		dbPool = Pool.getInstance();
		conn = dbPool.getConnection(profileDB, CenMamXuntaThread.class
				.getName());
		try {
			conn.setAutoCommit(false);

			CenBdiMonitorDaemonHelper.startDaemonStatus(XUNTA, conn);

		} catch (SQLException ex) {
			Log.getInstance().error("Excepcion SQLException ");
			Log.getInstance().error(
					"["
							+ new Timestamp(System.currentTimeMillis())
									.toString()
							+ "]: "
							+ "Excepcion SQLException in startProcess");
		} finally {
			Pool.getInstance().freeConnection(profileDB,
					CenMamXuntaThread.class.getName(), conn);
		}
	}

	/**
	 * verificamos si se ha lanzado el proceso demonio
	 */
	private static boolean isRunning() {
		// Existence test: the file is opened only to see whether it can be. Success means another
		// run holds the marker, and the return inside finally gives the result on both paths.
		StringBuffer sRoot = new StringBuffer(10);
		FileInputStream fFile = null;
		String strUbiFile = null;
		boolean booResult = false;

		try {
			strUbiFile = Properties_helper.getPropertyFromNode(_XUNTA_NODE,
					_ROOT_STRING);
			sRoot.append(strUbiFile);
			sRoot.append(System.getProperty("file.separator"));
			fFile = new FileInputStream(sRoot.toString() + _FILE_START_ORDER);
			Log.getInstance().error(
					"[XUNTA - WARNING] INTENTO DE DUPLICAR EL PROCESO DEMONIO");
			booResult = true;
		} catch (FileNotFoundException e) {
			Log.getInstance().trace(
					"[XUNTA - INFO] SE LEVANTA UN NUEVO PROCESO DEMONIO");
			booResult = false;
		} finally {
			try {
				fFile.close();
			} catch (IOException ioexception) {

				System.err.println("Excepcion IOException");
			} catch (Throwable e) {
				// fFile es null cuando el fichero no existe
			}
			return booResult;
		}

	} // fin Running

	/**
	 * abre el fichero _FILE_STOP_ORDER con el parámetro a 1, esto significará el
	 * paramos de la recepción de ficheros (como se hace donde sea necesario)
	 */
	public static void stopProcess() {
		// Writes the stop-order file, removes the start marker and sets the static flag. A run in
		// the same JVM notices the flag in its polling loop; a run in another process notices the
		// file at its next cycle.
		StringBuffer sRoot = new StringBuffer(10);
		FileOutputStream fFile = null;
		String strUbiFile = null;

		try {
			strUbiFile = Properties_helper.getPropertyFromNode(_XUNTA_NODE,
					_ROOT_STRING);
			sRoot.append(strUbiFile);
			sRoot.append(System.getProperty(_FILESEPARATOR));
			fFile = new FileOutputStream(sRoot.toString() + _FILE_STOP_ORDER);
			fFile.write(1);

			File f1 = new File(sRoot.toString() + _FILE_START_ORDER);
			f1.delete();
			f1 = null;

			_bInterrupted = true;
		} catch (IOException e) {
			System.err.println("Excepcion IOException");
			Log.getInstance().error(
					"["
							+ new Timestamp(System.currentTimeMillis())
									.toString()
							+ "]: "
							+ "Excepcion IOException in stopProcess");
		} finally {
			try {
				fFile.close();

			} catch (IOException ioexception) {
				System.err.println("Excepcion IOException");
			}

		}

	} // fin stopProcess

	/**
	 * borra el fichero donde se almacena la orden de comienzo
	 */
	private static void exceptionProcess() {
		// Deletes the start-order file so a later run is not refused by isRunning.
		StringBuffer sRoot = new StringBuffer(10);
		String strUbiFile = null;

		strUbiFile = Properties_helper.getPropertyFromNode(_XUNTA_NODE,
				_ROOT_STRING);
		sRoot.append(strUbiFile);
		sRoot.append(System.getProperty(_FILESEPARATOR));

		File f1 = new File(sRoot.toString() + _FILE_START_ORDER);
		f1.delete();
		f1 = null;

	} // fin exceptionProcess

	/**
	 * Verifica si existe el fichero indicado
	 */
	private static boolean isStop(String file) {
		// Returns true when the named file can be opened in the configured root directory, and
		// false when it can't be found.
		StringBuffer sRoot = new StringBuffer(10);
		FileInputStream fFile = null;
		boolean booResult = false;
		String strUbiFile = null;
		try {
			strUbiFile = Properties_helper.getPropertyFromNode(_XUNTA_NODE,
					_ROOT_STRING);
			sRoot.append(strUbiFile);
			sRoot.append(System.getProperty(_FILESEPARATOR));
			fFile = new FileInputStream(sRoot.toString() + file);
			booResult = true;
		} catch (FileNotFoundException e) {
			booResult = false;
		} finally {
			try {
				fFile.close();
			} catch (IOException ioexception) {
				System.err.println("Excepcion IOException");
			} catch (Throwable e) {
				// fFile es null cuando el fichero no existe
			}
			return booResult;
		}

	} // fin isStop

	/**
	 * Static stop flag shared by every instance, read by isInterrupted and by the polling loop in
	 * run.
	 */
	private static boolean _bInterrupted = false;

	private CenMamXuntaComunicateThread[] lstDataRunnables = null;
	private static final String _XUNTA_NODE = "ocen.medioambiente.CenMamXuntaComunicate";

	/**
	 * One minute in milliseconds (60000), used to scale the configured sleep time.
	 */
	private static final int _SLEEP_MINUTE = 1 * 60 * 1000;
	private static final int _INITIAL_SIZE = 10;
	private static final String _PROFILE = "dbProfile";

	private static final String _ROOT_STRING = "rootString";
	private static final String _FILE_STOP_ORDER = "stopOrderXunta";
	private static final String _FILE_STOP_LOG = "stopXuntaLog";
	private static final String _FILE_START_ORDER = "startOrderXunta";

	/**
	 * Static table shared by run, updateThreads and every scheduled worker, keyed by central id as
	 * a Long.
	 */
	private static Hashtable hashDates = null;

	private static final String XUNTA = "XUNTA";

	private static final String _FILESEPARATOR = "file.separator";

}
