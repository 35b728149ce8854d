/*
 * Runs the alarm daemon. run() writes a start marker file, reports status to
 * CenBdiMonitorDaemonHelper under node ACQ7, and then schedules up to two
 * CenMamAlarmsDaemonThreadCalc workers, ACTUAL and DELAY, on a work manager. Files in one
 * directory control it: the start file marks a running instance, a wait file pauses the loop, and
 * either of two stop files ends it. The static hashDates table is passed to the workers and holds
 * a Date for each active worker type. The daemon polls it to relaunch missing workers and, after a
 * stop file appears, waits until no enabled worker's entry is a Date. run() always ends with
 * System.exit(0).
 */
package com.cydenex.ocen.mam.alarms.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiMonitorDaemonHelper;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.measures.domain.CenMamSynchronizedToken;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Session;
import isf.servlets.User;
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
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenMamAlarmsDaemonThread implements IWork 
{
	/**
	 * Shared by every instance because it is static. setInterrupted can only move it from false to
	 * true, and stopProcess sets it directly, so once set it stays set for the life of the JVM.
	 */
	private static boolean bInterrupted=false ;
	/**
	 * Indexed by worker type: slot 0 is ACTUAL and slot 1 is DELAY, and a slot stays null when its
	 * type is disabled. The finally block of run() reads it to interrupt launched workers after an
	 * error.
	 */
	private CenMamAlarmsDaemonThreadCalc [] lstDataRunnables = null;
	// Property fields
	private static final String _USER_NAME = "userName";
	private static final String _LANGUAGE_CODE = "languageCode";
	private static final String _COUNTRY_CODE = "countryCode";
	private static final String _USER_ID = "userId";
	private static final String _PROFILE = "dbProfile";
	private static final String _PROFILE_ID = "userId";
	private static final String _MEASURE_ADQ = "ocen.medioambiente.CenMamMeasurementsAdquisition";
	private static final int _SLEEP_MINUTE = 1000;
	private static final String ACQ7 = "ACQ7";
	private static final int _INITIAL_SIZE = 10;
	private static final String _POOL_LOG_NAME = "poolLogName";
	private static final String _ROOT_STRING = "rootString";
	/**
	 * Built by initializeGlobal from the marker directory plus the platform file separator. It is
	 * static and only ever appended to, and it gives the prefix used to delete the file named by
	 * poolLogName.
	 */
	private static StringBuffer sRootString= new StringBuffer(_INITIAL_SIZE);

	/**
	 * Created fresh at the start of run() and handed to every worker when it is built. Keys are
	 * the autoboxed worker types 0 and 1, and a Date value means that worker counts as active.
	 */
	private static Hashtable hashDates = null;
	
	/**
	 * Marker file names. They are resolved against the directory from the UbicacionFicheros system
	 * property or, when that property is unset, the rootString property. Only their existence is
	 * tested; the single byte written into them is never read.
	 */
	private static final String _FILE_START_ORDER = "startOrderAlarm";
	private static final String _FILE_STOP_ORDER = "stopOrderAlarm";
	private static final String _FILE_WAIT_ORDER = "waitOrderAlarm";
	private static final String _FILE_STOP_LOG = "stopLogAlarm";
	private static final String _UBICACIONFICHEROS = "UbicacionFicheros";
	private static final String _FILESEPARATOR = "file.separator";
	
	/**
	 * Worker type codes, used both as indexes into lstDataRunnables and as hashDates keys.
	 */
	private static final int _DAEMON_ACTUAL = 0;
	private static final int _DAEMON_DELAY = 1;
	
	/**
	 * The pause after creating or scheduling a worker, and the factor that turns the configured
	 * sleep time from seconds into milliseconds.
	 */
	private static final long _ONE_SECOND = 1000;

	public String toString() 
	{
		return ObjectAnalyzer.toString(this,false,true);
	}

	/**
	 * If no start file exists, run() writes one, marks the monitor node started, deletes the
	 * poolLogName file, opens a session, reads which worker types are enabled and the poll
	 * interval, reports status 0 and frees that session's connection. The outer loop then repeats
	 * until a stop file exists: it launches the enabled workers and, after each poll interval,
	 * reports status 1 and checks them through updateThreadsCalc until it returns true. If the
	 * start file already exists, the try body is skipped but the finally block still runs.
	 */
	public void run() 
	{
		CenMamBatchSessionObject batchSessionObject = null;
		long lSleepTime = 0;
		boolean boError = false;
		boolean boValidate = false;
		boolean boLaunchAlarm = false;
		boolean boLaunchAlarmDelay = false;
		boolean boConnectionFreed = false;

		Log log = Log.getInstance();
		// Pool profile used to free every connection taken in this method.
		String profileDB=Properties_helper.getPropertyFromNode(_MEASURE_ADQ,_PROFILE);
		
		// Must exist before createThreads, which stores the first Dates in it.
		hashDates = new Hashtable();
		
		Connection conn = null;
		
		try  
		{
			// A start file left by another instance makes isRunning true. Nothing is then launched
			// and control goes straight to the finally block.
			if (!isRunning()) 
			{
				startProcess();
				startMonitorDaemon();
				
				initializeGlobal();
				batchSessionObject = this.initialize();

				// Each flag enables one worker type. With both false, no worker is created and
				// updateThreadsCalc returns true on its first call.
				boLaunchAlarm = CenMamShared.getActiveCalcDaemonAlarms();
				boLaunchAlarmDelay = CenMamShared.getActiveCalcDaemonAlarmsDelay();
				
				// The configured value is in seconds, so a value of 30 gives 30 * 1000 = 30000 ms
				// between checks.
				lSleepTime = (new Long(CenMamShared.getSleepTimeAlarm())).longValue()*_ONE_SECOND;

				writeMonitor(0);

				Log.getInstance().trace("Liberando conexión: "+batchSessionObject.getConnection().hashCode());
				// The session from initialize() is only needed for setup, so its connection goes
				// back to the pool here. boConnectionFreed then tells the SQLException and
				// Exception handlers that setup finished, so they call manageException, which
				// deletes the start file.
				Pool.getInstance().freeConnection(profileDB, CenMamAlarmsDaemonThread.class.getName(),batchSessionObject.getConnection());
				batchSessionObject = null;
				boConnectionFreed = true;

				while (!isStop(_FILE_STOP_ORDER)   &&  !isStop(_FILE_STOP_LOG) ) 
				{
					// While the wait file exists, the loop goes straight back to re-test the stop
					// and wait files, with no sleep in between and no workers launched.
					if (isWait()) 
					{
						continue;
					}

					// A new array on each pass; the slots of disabled types stay null.
					lstDataRunnables = new CenMamAlarmsDaemonThreadCalc[2];
					
					createAndLaunchThreads(lstDataRunnables, boLaunchAlarm, boLaunchAlarmDelay);
					
					// boValidate turns true only once a stop file exists and no enabled worker's
					// hashDates entry is still a Date. Until then, each pass relaunches any
					// enabled worker that has gone missing.
					while (!boValidate && !isInterrupted()) 
					{
						writeMonitor(1);
						// Espera entre comprobaciones
						Thread.sleep(lSleepTime);
						boValidate = updateThreadsCalc(lstDataRunnables, boLaunchAlarm, boLaunchAlarmDelay);
					}

					// True when stopProcess or setInterrupted raised the static flag during
					// polling.
					if ( isInterrupted() ) 
					{
						CenMamSynchronizedToken.throwInterruptedException();
					}
					
					System.gc();
				}

				// Normal end: delete the start file so that isRunning does not reject a later
				// start, then report status 2.
				exceptionProcess();
				writeMonitor(2);
			}
		} 
		catch (SQLException e) 
		{
			boError = true;
			// With neither a session nor a finished setup, only logging happens, and the start
			// file written by startProcess stays in place.
			if (batchSessionObject != null || boConnectionFreed) 
			{
				this.manageException(batchSessionObject, profileDB, e);
			} 
			else 
			{
				treatException(e);
			}
		} 
		catch (CenBusinessRuleException e) 
		{
			boError = true;
			manageException(batchSessionObject, profileDB, e);
		} 
		catch (InterruptedException e) 
		{
			boError = true;
			manageException(batchSessionObject, profileDB, e);
		} 
		catch (WorkException e) 
		{
			boError = true;
			manageException(batchSessionObject, profileDB, e);
		} 
		catch (Exception e) 
		{
			boError = true;
			if (batchSessionObject != null || boConnectionFreed) 
			{
				manageException(batchSessionObject, profileDB, e);
			} 
			else 
			{
				treatException(e);
			}
		} 
		finally 
		{
			try 
			{
				// A new session is opened here because the setup connection was already freed. If
				// opening it fails, the node update below is skipped.
				batchSessionObject = this.initialize();
			} 
			catch (SQLException e) 
			{
				batchSessionObject = null;
				e.printStackTrace();
			}
			if (batchSessionObject != null)
			{
				conn=batchSessionObject.getConnection();
				CenBdiMonitorDaemonHelper.updateDaemonNode(ACQ7, conn);
			}
			// En caso de error se interrumpen los threads de cálculo lanzados
			if (boError && lstDataRunnables != null) 
			{
				// Each non-null slot is flagged; the slots of disabled types were never filled.
				for (int iThreadIndex = 0; iThreadIndex < lstDataRunnables.length; iThreadIndex++) 
				{
					if (lstDataRunnables[iThreadIndex] != null) 
					{
						lstDataRunnables[iThreadIndex].setInterrupted(true);
					}
				}
			}

			// updateNodeMonitor takes its own connection, separate from the one opened above.
			updateNodeMonitor();
			
			log.trace("Free Connection if necessary");
			// Frees the connection opened in this finally block; the setup connection went back to
			// the pool before the loop.
			if ( (batchSessionObject != null) && (batchSessionObject.getConnection() != null) ) 
			{
				Pool.getInstance().freeConnection(profileDB, CenMamAlarmsDaemonThread.class.getName(), batchSessionObject.getConnection());
			}

			log.dump();

			// Ends the JVM on every path, including a rejected duplicate start, so the caller of
			// run() never regains control.
			System.exit(0);
		}
	}

	/**
	 * @param lstDataRunnables [] lista de DataRunnables a procesar
	 * @param boLaunchAlarm boolean para determinar si se trata de un proceso de alarmas estándar
	 * @param boLaunchAlarmDelay boolean para determinar si se trata de un proceso de alarmas retrasadas
	 * @throws InterruptedException
	 * @throws CenBusinessRuleException
	 * @throws WorkException
	 * Crea y lanza cada thread de la lista de objetos DataRunnable pasada por parámetro. 
	 */
	private static void createAndLaunchThreads(CenMamAlarmsDaemonThreadCalc[] lstDataRunnables, boolean boLaunchAlarm, boolean boLaunchAlarmDelay) throws InterruptedException, CenBusinessRuleException, WorkException
	{
		// The order matters: createThreads fills the array and stamps hashDates before
		// launchThreads reads the array to schedule.
		createThreads(lstDataRunnables, boLaunchAlarm, boLaunchAlarmDelay);
		launchThreads(lstDataRunnables, boLaunchAlarm, boLaunchAlarmDelay);
	}

	/**
	 * Fills only the slots of enabled types. When both flags are true, it waits one second between
	 * creating the two workers.
	 */
	private static void createThreads(CenMamAlarmsDaemonThreadCalc[] lstDataRunnables, boolean boLaunchAlarm, boolean boLaunchAlarmDelay) throws InterruptedException 
	{
		//Creamos cada uno de los Threads de cálculo
		CenMamAlarmsDaemonThreadCalc alarmCalc = null;

		// La hashtable almacena la fecha de creación de cada thread
		
		if (boLaunchAlarm)
		{
			// The Date goes in before the worker is built, so checkDaemonActive sees this type as
			// active from the start.
			hashDates.put(_DAEMON_ACTUAL, new Date());
			alarmCalc = new CenMamAlarmsDaemonThreadCalc(_DAEMON_ACTUAL,hashDates);
			lstDataRunnables[_DAEMON_ACTUAL] = alarmCalc;
			Thread.sleep(_ONE_SECOND);
		}
		if (boLaunchAlarmDelay)
		{
			hashDates.put(_DAEMON_DELAY, new Date());
			alarmCalc = new CenMamAlarmsDaemonThreadCalc(_DAEMON_DELAY,hashDates);
			lstDataRunnables[_DAEMON_DELAY] = alarmCalc;
			
		}
	}

	/**
	 * Does nothing when both slots are null. Otherwise it gets the work manager named by
	 * CenMamShared.getWorkManagerBatchAlarmas() and schedules each filled slot whose type matches
	 * an enabled flag. When checkDaemonActive calls it with one flag true, a filled slot of the
	 * other type is skipped, so only the requested worker is scheduled again.
	 */
	private static void launchThreads(CenMamAlarmsDaemonThreadCalc[] lstDataRunnables, boolean boLaunchAlarm, boolean boLaunchAlarmDelay) throws InterruptedException, WorkException, CenBusinessRuleException 
	{
		IWorkManagerFactory workManagerFactory = null;
		IWorkManager workManager = null;
		CenMamAlarmsDaemonThreadCalc alarmCalc = null;
		
		if ((lstDataRunnables[_DAEMON_ACTUAL] != null)  || (lstDataRunnables[_DAEMON_DELAY]) != null)
		{
			//Iniciamos todos los Threads que se encuentren cargados
			workManagerFactory = WorkManagerHelper.getWorkManagerFactory();
			workManager = workManagerFactory.getWorkManager(CenMamShared.getWorkManagerBatchAlarmas());

			for (int i = 0;i<2;i++) 
			{
				alarmCalc = null;
				alarmCalc = lstDataRunnables[i];
	
				if (alarmCalc != null) 
				{
					if   ((alarmCalc.getType() == _DAEMON_ACTUAL) && boLaunchAlarm)
					{
						Log.getInstance().trace("["+(new Timestamp (System.currentTimeMillis())).toString()+"]: Thread CenMamAlarmsDaemonThreadCalc [Tipo = ACTUAL] lanzado");
						workManager.schedule(alarmCalc);
					}
					
					if ( (alarmCalc.getType() == _DAEMON_DELAY) && boLaunchAlarmDelay)
					{
						Log.getInstance().trace("["+(new Timestamp (System.currentTimeMillis())).toString()+"]: Thread CenMamAlarmsDaemonThreadCalc [Tipo = DELAY] lanzado");
						workManager.schedule(alarmCalc);
					}						
					// The pause follows every filled slot, whether it was scheduled or not.
					Thread.sleep(_ONE_SECOND);
				}
			}
		}	
	}

	public void release() {}

	public boolean isDaemon() 
	{
		return false;
	}

	/**
	 * This cannot clear the static flag once it is true; passing false while it is false leaves it
	 * false.
	 */
	public void setInterrupted(boolean boInterrupted) 
	{
		if ( ! bInterrupted )
		{
			bInterrupted = boInterrupted;
		}
	}


	public boolean isInterrupted() 
	{
		return bInterrupted;
	}

	/**
	 * Asks a running daemon to stop. It writes the stopOrderAlarm file, which ends the outer loop
	 * of run() and makes updateThreadsCalc wait for the workers to clear. It then deletes the
	 * start file and raises the static interrupted flag, which ends the polling loop in the same
	 * JVM. If an IOException occurs while writing the stop file, the start file is kept and the
	 * flag is not raised.
	 */
	public static void stopProcess() 
	{
		StringBuffer sRoot = new StringBuffer(_INITIAL_SIZE);
		FileOutputStream fFile = null;
		File f1 = null;
		String strUbiFile = null;

		try 
		{
			strUbiFile = System.getProperty(_UBICACIONFICHEROS);
			if (strUbiFile == null) 
			{
				strUbiFile = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _ROOT_STRING);
			}
			sRoot.append(strUbiFile);
			sRoot.append(System.getProperty(_FILESEPARATOR));
			fFile = new FileOutputStream(sRoot.toString() + _FILE_STOP_ORDER);
			fFile.write(1);
			// Borramos el fichero de arranque
			f1 = new File(sRoot.toString() + _FILE_START_ORDER);
			f1.delete();
			f1 = null;
			bInterrupted=true;
		} 
		catch (IOException e) 
		{
			System.err.println("Excepcion IOException");
			Log.getInstance().error("["+(new Timestamp (System.currentTimeMillis())).toString()+"]: "+"Excepcion IOException in stopProcess");
		} 
		finally 
		{
			try 
			{
				if (fFile != null) 
				{
					fFile.close();
				}
			} 
			catch (IOException e) 
			{
				System.err.println("Excepcion IOException");
			}
		}
	}

	/**
	 * Creates the wait file, which makes the outer loop of run() skip launching workers until
	 * noWaitProcess or startProcess deletes it.
	 */
	public static void waitProcess() 
	{
		StringBuffer sRoot = new StringBuffer(_INITIAL_SIZE);
		FileOutputStream fFile = null;
		String strUbiFile = null;

		try 
		{
			strUbiFile = System.getProperty(_UBICACIONFICHEROS);
			if (strUbiFile == null) 
			{
				strUbiFile = Properties_helper.getPropertyFromNode(_MEASURE_ADQ,_ROOT_STRING);
			}
			sRoot.append(strUbiFile);
			sRoot.append(System.getProperty(_FILESEPARATOR));
			fFile = new FileOutputStream(sRoot.toString() + _FILE_WAIT_ORDER);
			fFile.write(1);
		} 
		catch (IOException e) 
		{
			System.err.println("Excepcion IOException");
			Log.getInstance().error("["+(new Timestamp (System.currentTimeMillis())).toString()+"]: "+"Excepcion IOException in waitProcess");
		} 
		finally 
		{
			try 
			{
				if (fFile != null) 
				{
					fFile.close();
				}
			} 
			catch (IOException e) 
			{
				System.err.println("Excepcion IOException");
			}
		}
	}

	/**
	 * Writes the start file that isRunning checks to reject a second instance, and deletes any
	 * wait file so a fresh start is not paused. An IOException is only logged, and run() carries
	 * on.
	 */
	public static void startProcess() 
	{
		StringBuffer sRoot = new StringBuffer(_INITIAL_SIZE);
		FileOutputStream fFile = null;
		File f1 = null;
		String strUbiFile = null;

		try 
		{
			strUbiFile = System.getProperty(_UBICACIONFICHEROS);
			if (strUbiFile == null) 
			{
				strUbiFile = Properties_helper.getPropertyFromNode(_MEASURE_ADQ,_ROOT_STRING);
			}
			sRoot.append(strUbiFile);
			sRoot.append(System.getProperty(_FILESEPARATOR));
			fFile = new FileOutputStream(sRoot.toString() + _FILE_START_ORDER);
			fFile.write(1);
			f1 = new File(sRoot.toString() + _FILE_WAIT_ORDER);
			f1.delete();
		} 
		catch (IOException e) 
		{
			Log.getInstance().error("["+(new Timestamp (System.currentTimeMillis())).toString()+"]: "+"Excepcion IOException in startProcess");
			Log.getInstance().error("Excepcion IOException: "+Exception_helper.getStackTrace(e));
		} 
		finally 
		{
			try 
			{
				if (fFile != null) 
				{
					fFile.close();
				}
			} 
			catch (IOException e) 
			{
				Log.getInstance().error("Excepcion IOException: "+Exception_helper.getStackTrace(e));
			}
		}
	}
	
	/**
	 * Marks node ACQ7 as started through its own pooled connection with auto-commit off. An
	 * SQLException is only logged, and the connection is returned in every case.
	 */
	private static void startMonitorDaemon()  
	{
		String profileDB=Properties_helper.getPropertyFromNode(_MEASURE_ADQ,_PROFILE);
		Connection conn = null;
		Pool dbPool = null;
		
		dbPool = Pool.getInstance();
		conn = dbPool.getConnection(profileDB, CenMamAlarmsDaemonThread.class.getName());
		
		try 
		{
			conn.setAutoCommit(false);
			
			CenBdiMonitorDaemonHelper.startDaemonStatus(ACQ7, conn);
		}
		catch (SQLException ex) 
		{
			Log.getInstance().error("Excepcion SQLException ");
			Log.getInstance().error("["+(new Timestamp (System.currentTimeMillis())).toString()+"]: "+"Excepcion SQLException in startProcess");
		}
		finally 
		{
			Pool.getInstance().freeConnection(profileDB, CenMamAlarmsDaemonThread.class.getName(), conn);
		}
	}
	
	/**
	 * Resumes a paused daemon by deleting the wait file. File.delete reports failure by returning
	 * false rather than throwing, so nothing here is caught.
	 */
	public static void noWaitProcess() 
	{
		StringBuffer sRoot = new StringBuffer(_INITIAL_SIZE);
		File fFile = null;
		String strUbiFile = null;

		strUbiFile = System.getProperty(_UBICACIONFICHEROS);
		if (strUbiFile == null) 
		{
			strUbiFile = Properties_helper.getPropertyFromNode(_MEASURE_ADQ,_ROOT_STRING);
		}
		sRoot.append(strUbiFile);
		sRoot.append(System.getProperty(_FILESEPARATOR));
		fFile = new File(sRoot.toString() + _FILE_WAIT_ORDER);
		fFile.delete();
	}
	
	
	/**
	 * Returns false while neither stop file exists, after relaunching any enabled worker whose
	 * hashDates entry is missing or not a Date. Once a stop file exists, the result is the AND of
	 * checkDaemonStopping over the enabled types. For example, ACTUAL cleared but DELAY still
	 * holding a Date gives true & true & false = false. With both flags false, it returns true at
	 * once.
	 */
	private boolean updateThreadsCalc(CenMamAlarmsDaemonThreadCalc[] lstDataRunnables, boolean boLaunchAlarm, boolean boLaunchAlarmDelay) throws SQLException, CenBusinessRuleException, InterruptedException, WorkException
	{
		boolean boValidate=true;
		boolean boStop = true;
		
		
		if(boLaunchAlarm)
		{
			if (!isStop(_FILE_STOP_ORDER) && !isStop(_FILE_STOP_LOG)) 
			{
				Log.getInstance().trace("[DAEMON_ROOT] - Comprobando si el Demonio ACTUAL está activo");
				//Asumimos que no está arrancado todavía
				boValidate=false;
				checkDaemonActive(lstDataRunnables,_DAEMON_ACTUAL);
			}
			else
			{
				//Comprobamos si el demonio ACTUAL está parado
				boStop = checkDaemonStopping(_DAEMON_ACTUAL);
				Log.getInstance().trace("[DAEMON_ROOT] - Comprobando si el Demonio ACTUAL está parado --> "+boStop);
				boValidate = boValidate & boStop;
			}				
		}	
			
		if(boLaunchAlarmDelay)
		{
			if (!isStop(_FILE_STOP_ORDER) && !isStop(_FILE_STOP_LOG)) 
			{
				Log.getInstance().trace("[DAEMON_ROOT] - Comprobando si el Demonio DELAY está activo");
				boValidate=false;
				checkDaemonActive(lstDataRunnables,_DAEMON_DELAY);				
			}	
			else
			{
				boStop = checkDaemonStopping(_DAEMON_DELAY);
				Log.getInstance().trace("[DAEMON_ROOT] - Comprobando si el Demonio DELAY está parado --> "+boStop);
				boValidate = boValidate & boStop;
			}		
		}
		return boValidate;
	}

	/**
	 * @param iDaemon identificador del daemon
	 * @return true/false 
	 * Se mira el estado del daemon en la hash y se valida con el estado parado
	 */
	private static boolean checkDaemonStopping(int iDaemon) 
	{
		boolean boValidate = false;
		// A missing key counts as stopped, and so does any value that is not a Date.
		if (hashDates.containsKey(iDaemon))
		{
			//El daemon está en la hash
			if (hashDates.get(iDaemon) instanceof Date)
			{
				//Estado activo
				boValidate = false;
			}
			else
			{
				//Estado parado
				boValidate = true;
			}
		}
		else
		{
			//Daemon en estado parado
			boValidate = true;
		}
		return boValidate;
	}

	/**
	 * @param lstDataRunnables lista de objetos DataRunnable
	 * @param iDaemon identificador del daemon
	 * @throws CenBusinessRuleException 
	 * @throws InterruptedException 
	 * @throws WorkException 
	 * Se mira el estado del daemon en la hash y se valida con el estado activo
	 */
	private static void checkDaemonActive(CenMamAlarmsDaemonThreadCalc[] lstDataRunnables, int iDaemon) throws CenBusinessRuleException, InterruptedException, WorkException 
	{
		
		// Only the type being checked is relaunched; a Date still in place means the worker counts
		// as active and is left alone.
		if (hashDates.containsKey(iDaemon))
		{
			//El daemon está en la hash
			if (!(hashDates.get(iDaemon) instanceof Date))
			{
				Log.getInstance().trace("[DAEMON_ROOT] - Volvemos a lanzar el demonio "+iDaemon+" porque la hash no tiene una fecha");
				createAndLaunchThreads(lstDataRunnables, (iDaemon == _DAEMON_ACTUAL), (iDaemon == _DAEMON_DELAY));
			}								
		}
		else
		{
			//Daemon que hay que levantar
			Log.getInstance().trace("[DAEMON_ROOT] - Volvemos a lanzar el demonio "+iDaemon+" porque no está en la hash");
			createAndLaunchThreads(lstDataRunnables, (iDaemon == _DAEMON_ACTUAL), (iDaemon == _DAEMON_DELAY));
		}		
	}

	/**
	 * Deletes the start file first, then rolls back and frees the session's connection if a
	 * session is given, and finally logs the original exception. If the rollback fails, that
	 * SQLException is logged instead, and the connection is not freed.
	 */
	private static void manageException(CenMamBatchSessionObject batchSession, String profileDB, Exception exc) 
	{
		try 
		{
			exceptionProcess();
			//No hago commit y libero la conexión
			if (batchSession != null)
			{
				batchSession.getConnection().rollback();
				Pool.getInstance().freeConnection(profileDB,CenMamAlarmsDaemonThread.class.getName(),batchSession.getConnection());
				Log.getInstance().error("Libera conexión por excepción");
			}
			treatException(exc);
		} 
		catch (SQLException ex) 
		{
			treatException(ex);
		}
	}

	/**
	 * @return
	 * @throws SQLException 
	 * Recupera todos los parámetros obligatorios desde el propertiesHelper
	 */
	private static CenMamBatchSessionObject initialize() throws SQLException 
	{
		Pool dbPool = null;
		ResourceBundle errorBundle = null;
		Session session = null;
		Connection conn = null;
		User user = null;
		Profile profile = null;
		Method method = null;
		Country country = null;
		Language language = null;
		CenMamBatchSessionObject batchSessionObject = null;

		String strUserName = Properties_helper.getPropertyFromNode(_MEASURE_ADQ,_USER_NAME);
		String strLanguage = Properties_helper.getPropertyFromNode(_MEASURE_ADQ,_LANGUAGE_CODE);
		String strCountry = Properties_helper.getPropertyFromNode(_MEASURE_ADQ,_COUNTRY_CODE);
		String userId = Properties_helper.getPropertyFromNode(_MEASURE_ADQ,_USER_ID);
		String profileId = Properties_helper.getPropertyFromNode(_MEASURE_ADQ,_PROFILE_ID);
		String profileDB = Properties_helper.getPropertyFromNode(_MEASURE_ADQ,_PROFILE);
		//obtain a connection

		dbPool = Pool.getInstance();
		conn = dbPool.getConnection(profileDB, CenMamAlarmsDaemonThread.class.getName());
		conn.setAutoCommit(false);

		user = new User();
		user.setId(Long.parseLong(userId));
		user.setName(strUserName);

		country = new Country();
		country.setCountryCode(strCountry);

		language = new Language();
		language.setLanguageCode(strLanguage);

		profile = new Profile();
		profile.setId(Long.parseLong(profileId));

		method = new Method();
		method.setMethodName(_MEASURE_ADQ);

		session = new Session(user, country, language, profile, method);

		//Se recupera una clase con todos los mensajes de error del módulo actual según el Locale recuperado.
		errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenMamResourceBundle",
		new Locale(language.getLanguageCode(), country.getCountryCode()));

		batchSessionObject = new CenMamBatchSessionObject(conn, session, errorBundle);
		return batchSessionObject;
	}

	/**
	 * Logs only the message and prints the stack trace to standard error.
	 */
	private static void treatException(Exception e) 
	{
		//default exception treatment
		Log.getInstance().error(e.getMessage());
		e.printStackTrace();
	}

	/**
	 * Deletes the file named by the poolLogName property plus ".txt" in the marker directory, so
	 * each run starts without that file.
	 */
	private void initializeGlobal() 
	{

		String strUbiFile = null;
		String sName = null;

		sName = Properties_helper.getPropertyFromNode(_MEASURE_ADQ,_POOL_LOG_NAME);
		// Origen del fichero
		strUbiFile = System.getProperty(_UBICACIONFICHEROS);
		if (strUbiFile == null) 
		{
			strUbiFile = Properties_helper.getPropertyFromNode(_MEASURE_ADQ,_ROOT_STRING);
		}
		sRootString.append(strUbiFile);
		sRootString.append(System.getProperty(_FILESEPARATOR));

		File file = new File(sRootString.toString() + sName + ".txt");
		file.delete();
		file = null;
	}

	/**
	 * Deletes the start file so that isRunning no longer blocks a later launch. Both the normal
	 * exit and the error exit through manageException call it.
	 */
	private static void exceptionProcess() 
	{
		StringBuffer sRoot = new StringBuffer(_INITIAL_SIZE);
		File f1;
		String strUbiFile = null;

		strUbiFile = System.getProperty(_UBICACIONFICHEROS);
		if (strUbiFile == null) 
		{
			strUbiFile = Properties_helper.getPropertyFromNode(_MEASURE_ADQ,_ROOT_STRING);
		}
		sRoot.append(strUbiFile);
		sRoot.append(System.getProperty(_FILESEPARATOR));
		f1 = new File(sRoot.toString() + _FILE_START_ORDER);
		f1.delete();
		f1 = null;
	}

	/**
	 * A file counts as present if it can be opened for reading. Any FileNotFoundException gives
	 * false, including one raised for a file that exists but cannot be opened.
	 */
	private static boolean isStop(String file) 
	{
		StringBuffer sRoot = new StringBuffer(_INITIAL_SIZE);
		FileInputStream fFile = null;
		boolean booResult = false;
		String strUbiFile = null;

		try 
		{
			strUbiFile = System.getProperty(_UBICACIONFICHEROS);
			if (strUbiFile == null) 
			{
				strUbiFile = Properties_helper.getPropertyFromNode(_MEASURE_ADQ,_ROOT_STRING);
			}
			sRoot.append(strUbiFile);
			sRoot.append(System.getProperty(_FILESEPARATOR));
			fFile = new FileInputStream(sRoot.toString() + file);
			booResult = true;
		} 
		catch (FileNotFoundException e) 
		{
			booResult = false;
		} 
		finally 
		{
			try 
			{
				if (fFile != null) 
				{
					fFile.close();
				}
			} 
			catch (IOException e) 
			{
				Log.getInstance().error("Excepcion IOException");
			}
		}
		return booResult;
	}

	/**
	 * The same existence test as isStop, fixed to the wait file.
	 */
	private static boolean isWait() 
	{
		StringBuffer sRoot = new StringBuffer(_INITIAL_SIZE);
		boolean booResult = false;
		FileInputStream fFile = null;
		String strUbiFile = null;

		try 
		{
			strUbiFile = System.getProperty(_UBICACIONFICHEROS);
			if (strUbiFile == null) 
			{
				strUbiFile = Properties_helper.getPropertyFromNode(_MEASURE_ADQ,_ROOT_STRING);
			}
			sRoot.append(strUbiFile);
			sRoot.append(System.getProperty(_FILESEPARATOR));
			fFile = new FileInputStream(sRoot.toString() + _FILE_WAIT_ORDER);
			booResult = true;
		} 
		catch (FileNotFoundException e) 
		{
			booResult = false;
		} 
		finally 
		{
			try 
			{
				if (fFile != null) 
				{
					fFile.close();
				}
			} 
			catch (IOException e) 
			{
				Log.getInstance().error("Excepcion IOException");
			}
		}
		return booResult;
	}

	/**
	 * The same existence test on the start file. True means another instance holds the directory,
	 * and that case is logged as an error.
	 */
	private static boolean isRunning() 
	{
		StringBuffer sRoot = new StringBuffer(_INITIAL_SIZE);
		FileInputStream fFile = null;
		boolean booResult = false;
		String strUbiFile = null;

		try 
		{
			strUbiFile = System.getProperty(_UBICACIONFICHEROS);
			if (strUbiFile == null) 
			{
				strUbiFile = Properties_helper.getPropertyFromNode(_MEASURE_ADQ,_ROOT_STRING);
			}
			sRoot.append(strUbiFile);
			sRoot.append(System.getProperty(_FILESEPARATOR));
			fFile = new FileInputStream(sRoot.toString() + _FILE_START_ORDER);
			Log.getInstance().error("INTENTO DE DUPLICAR EL PROCESO DEMONIO");
			booResult = true;
		} 
		catch (FileNotFoundException e) 
		{
			Log.getInstance().trace("SE LEVANTA UN NUEVO PROCESO DEMONIO");
			booResult = false;
		} 
		finally 
		{
			try 
			{
				if (fFile != null) 
				{
					fFile.close();
				}
			} 
			catch (IOException e) 
			{
				Log.getInstance().error("Excepcion IOException: "+Exception_helper.getStackTrace(e));
			}
		}
		return booResult;
	}
	
	/**
	 * Maps 0, 1 and 2 to the running, calculating and stopped messages, and writes them for node
	 * ACQ7 only when the monitor is active. Each call opens and frees its own session connection.
	 * Any exception is only logged, so run() continues after a monitor failure.
	 */
	private static void writeMonitor(int iStatus) 
	{
		String stMessage = null;
		CenMamBatchSessionObject batchSessionObject = null;

		String profileDB = Properties_helper.getPropertyFromNode(_MEASURE_ADQ,_PROFILE);
		
		try 
		{
			batchSessionObject = initialize();

			if (CenMamShared.getMonitorActive())
			{
				switch (iStatus) 
				{
					case 0:
						stMessage = "Daemon running";
						break;
					case 1:
						stMessage = "Calculating alarms";
						break;
					case 2:
						stMessage = "Daemon stopped";
						break;
					default:
						//Este caso no se deberia de dar nunca
						stMessage = "Not implemented code: " + iStatus;
						break;
				}
				CenBdiMonitorDaemonHelper.updateDaemonStatus(ACQ7, stMessage, batchSessionObject.getConnection());
			}
		}
		catch (Exception ex) 
		{
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
		}
		finally
		{
			if (batchSessionObject != null)
			{
				Pool.getInstance().freeConnection(profileDB, CenMamAlarmsDaemonThread.class.getName(),batchSessionObject.getConnection());
			}
		}
	}

	/**
	 * Refreshes the ACQ7 node through a fresh session; if the update throws, the exception is only
	 * logged.
	 */
	private static void updateNodeMonitor() 
	{
		CenMamBatchSessionObject batchSessionObject = null;
		String profileDB = Properties_helper.getPropertyFromNode(_MEASURE_ADQ,_PROFILE);

		try 
		{
			batchSessionObject = initialize();
			CenBdiMonitorDaemonHelper.updateDaemonNode(ACQ7, batchSessionObject.getConnection());
			Pool.getInstance().freeConnection(profileDB, CenMamAlarmsDaemonThread.class.getName(),batchSessionObject.getConnection());
		}
		catch (Exception ex) 
		{
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
		}
	}
	
}
