/*
 * Runs a batch daemon that repeatedly gathers instant measures: each cycle opens a database
 * session, schedules one CenMamBdmAcqInstantThread per central on a work manager, polls until
 * every central is finished, optionally updates historical data and commits, then sleeps. Control
 * comes from marker files in a shared directory: a start file marks a running instance, a stop or
 * stop-log file ends the loop, and a wait file pauses it. The static hashDates table is shared
 * with the scheduled threads; the daemon reads it to see which centrals are still pending. The
 * static interrupted flag, set by stopProcess or setInterrupted, ends the wait. Every exit path,
 * including a refused duplicate start, passes through a finally block that records the daemon node
 * and ends the JVM with System.exit(0).
 */
package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiMonitorDaemonHelper;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.domain.gcdb.GcdbStatusDBPool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.RequestDOMImp;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.User;
import isf.util.log.Log;
import isf.util.timer.IWork;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkException;
import isf.util.timer.WorkManagerHelper;
import isf.xml.DOMHelper;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Demonio de adquisicion de medidas instantaneas: lanza un
 * CenMamBdmAcqInstantThread por central y espera a que terminen.
 */
public class CenMamMeasureAcqThreadInstant implements IWork {

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString () {
		return ObjectAnalyzer.toString (this, false, true);
	}

	/**
	 * @see isf.util.timer.IWork#run()
	 */
	public void run() {
		// Set inside the loop, so it stays null if an exception occurs before the first session is
		// opened; manageException then skips the rollback.
		CenMamBatchSessionObject batchSessionObject = null;
		String profileDB = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _PROFILE);
        List vecCentrals = new Vector(10);
        Connection conn = null;
        hashDates = new Hashtable(_INITIAL_SIZE);
        long loSize = 0;
        long lSleepTime = 0;
        String strNode = null;
        Date ldtDate = null;
        boolean booValidate = true;
        Log log = Log.getInstance();

		boolean bError = false;
		try    {
			// A start marker left by another instance makes this run return at once, but the
			// finally block below still runs, so the daemon node is updated and the JVM exits.
			if (isRunning()) {
				return;
			}
			// Writes the start marker and deletes any wait or stop marker, so the checks below
			// begin from a clean state.
			startProcess();
			//BdmAcqThread startup
			
			//Start monitor Daemon
			startMonitorDaemon();
			
			// Must run before printTracePool or wantTraze, which build their paths from
			// sRootString.
			initializeGlobal();
				
			
			while (true)    {
				// Hecho para el Stop
				if (isStop(_FILE_STOP_ORDER) || isStop(_FILE_STOP_LOG)) {
					// The start marker is deleted so a later launch is not refused by isRunning;
					// the return still goes through the finally block.
					exceptionProcess();
					return;
				}
				
				// While the wait marker exists the loop re-checks the stop and wait files with no
				// pause between checks.
				if (isWait()) continue;
				
				// The configured value is in seconds; for example 30 becomes 30 * 1000 = 30000
				// milliseconds for the sleep at the end of the cycle.
				lSleepTime = new Long(CenMamShared.getSleepTimeInstant()).longValue() * _SLEEP_SECOND;
				
				
				// Each cycle takes a fresh pooled connection with auto-commit off; it is returned
				// to the pool at the end of the same cycle.
				batchSessionObject = initialize();
				// Inicio Demonio
				writeMonitor(0, batchSessionObject);
				
				// One timestamp is shared by all centrals of the cycle and later passed to the
				// historical update.
				ldtDate = new Date((Calendar.getInstance().getTime()).getTime());
				vecCentrals = CenMamMethodsAcqHelper.obtainCentralList(batchSessionObject);
				
				loSize = vecCentrals.size();
				// One slot per central, kept on the instance so the finally block can interrupt
				// the threads after an error.
				lstDataRunnables = new CenMamBdmAcqInstantThread[new Long(loSize).intValue()];
				
				for (int i = 0; i < loSize; i++)    {
					strNode = (String) vecCentrals.get(i);
					// The entry is stamped before the thread is scheduled, so the poll below
					// counts the central as pending even if its thread has not started yet. A
					// duplicate central name overwrites the earlier entry.
					hashDates.put(strNode, new java.util.Date());										
					// The thread receives the same table that updateThreadsCalc inspects.
					CenMamBdmAcqInstantThread bdmAcq = new CenMamBdmAcqInstantThread(ldtDate, strNode, hashDates);
					
					lstDataRunnables[i] = bdmAcq;
					
					// Ejecuta el calculo por central sobre un Hilo de CWM
					IWorkManagerFactory workManagerFactory = WorkManagerHelper.getWorkManagerFactory();
					IWorkManager workManager = workManagerFactory.getWorkManager(CenMamShared.getWorkManagerMedicionesAdquisicion());
					// Scheduling does not wait for the work to run; waiting is done by the polling
					// loop below.
					workManager.schedule(bdmAcq);
					
					log.trace("["+ new Timestamp(System.currentTimeMillis()).toString()+ "]: " +"Thread CenMamBdmAcqInstantThread [strNode = " + strNode + "] lanzado");
					
				}  // for
				// Fin monitor control
				writeMonitor(1, batchSessionObject);

				booValidate = false;
				
				// Checks every 3 seconds and exits either when no entry in hashDates is still a
				// Date or when the static interrupted flag is set.
				while (!booValidate && !isInterrupted())    {
					Thread.currentThread().sleep(3 * _SLEEP_SECOND);
					booValidate = updateThreadsCalc();
				} // while (!booValidate)
				
				// When the wait ended through interruption rather than completion,
				// CenMamSynchronizedToken is called before any historical data is written or
				// committed.
				if (isInterrupted()) CenMamSynchronizedToken.throwInterruptedException();
				
				// A new table is made for the next cycle; threads of this cycle keep their
				// reference to the old one.
				hashDates = new Hashtable(_INITIAL_SIZE);
				
				
				// cualquier numero mayor que cero se considera valido
				if (CenMamShared.getInstHistNumber() > 0) {
					CenMamMethodsInstantAcqHelper.updateHistoricalData(ldtDate, batchSessionObject);
					// Processed 
					batchSessionObject.getConnection().commit();
				}
				
				// Final
				writeMonitor(2, batchSessionObject);
				
				// Free connection
				Pool.getInstance().freeConnection(profileDB, (new CenMamMeasureAcqThreadInstant()).getClass().getName(), batchSessionObject.getConnection());
				// printTracePool only writes when the trace switch file exists.
				printTracePool("Libera conexion BBDD\n "+getStatusPool());

				System.gc();	
				
				// Sleeps only after a completed cycle; a paused loop does not reach this line.
				Thread.currentThread().sleep(lSleepTime);
			} // while (true)
		} catch (SQLException exc) {
			// rollback and release connection on exception
			bError = true;
			// Each catch marks the run as failed so the finally block interrupts the scheduled
			// threads.
			manageException(batchSessionObject, profileDB, exc);
		} catch (CenBusinessRuleException exc) {
			// rollback and release connection on exception
			bError = true;
			manageException(batchSessionObject, profileDB, exc);
		} catch (InterruptedException exc)  {
			// rollback and release connection on exception
			bError = true; 
			manageException(batchSessionObject, profileDB, exc);
		} catch (WorkException exc) {
			// rollback and release connection on exception
			bError = true;
			manageException(batchSessionObject, profileDB, exc);
		} finally {
			batchSessionObject = null;
			try {
				// Opens a new session just for the closing steps, because the loop's session may
				// already be freed or rolled back.
				batchSessionObject = initialize();
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
			if (batchSessionObject != null) {
				conn = batchSessionObject.getConnection();
				// Final proceso Demonio
				CenBdiMonitorDaemonHelper.updateDaemonNode(ACQ3, conn);
			}
			
			/* Interruptir (stop) todos los threads cuando
			   se ha podido producir error de BBDD u otro */
			if (bError) 
				for (int iThreadIndex = 0; lstDataRunnables != null && iThreadIndex < lstDataRunnables.length; iThreadIndex++) {
					if (lstDataRunnables[iThreadIndex] != null) {
						// Null slots occur when the failure happened while the array was still
						// being filled.
						lstDataRunnables[iThreadIndex].setInterrupted(true);
					}
				} // for
			
			log.dump();
			
			// Free Connection if necessary
			log.detail("Free Connection if necessary");
			if (batchSessionObject != null) {
				if (batchSessionObject.getConnection() != null) {
					// Returns the closing session's connection to the pool.
					Pool.getInstance().freeConnection(profileDB, (new CenMamMeasureAcqThreadInstant()).getClass().getName(), batchSessionObject.getConnection());
				}
			}
			// Ends the whole JVM with status 0 on every path, including after an error or a
			// refused duplicate start.
			System.exit(0);
		}
	}
	
	/**
	 * Actualiza el estado del demonio en el monitor, si esta activo.
	 */
	private static void writeMonitor(final int iStatus, CenMamBatchSessionObject object) {
		// Writes only when the shared monitor switch is on. Codes 0, 1 and 2 map to start, instant
		// acquisition and end; any other code gives a message such as "Not implemented code: 3".
		// The update uses the caller's connection and does not commit it.
		String stMessage = null;
		
		if (CenMamShared.getMonitorActive()) {
			switch (iStatus) {
				case 0:
					stMessage = "Start Process";
					break;
				case 1:
					stMessage = "Adquisition Instant";
					break;
				case 2:
					stMessage = "End Process";
					break;
				default:
					stMessage = "Not implemented code: " + iStatus;
			}
			
			// Daemon update
			CenBdiMonitorDaemonHelper.updateDaemonStatus(ACQ3, stMessage, object.getConnection());
		}
	}
	
	/**
	* @see isf.util.timer.IWork#release()
	*/
	public void release () {

	}

	/**
	 * @see isf.util.timer.IWork#isDaemon()
	 */
	public boolean isDaemon() {
		return false;
	}

	/**
	 * The flag can only change from false to true, so after an interruption it cannot be cleared.
	 * Since the field is static, it is shared by every instance and by stopProcess.
	 */
	public void setInterrupted (final boolean bInterrupted)    {
		if (!_bInterrupted) {
			_bInterrupted = bInterrupted;
		}
	}
	
	public boolean isInterrupted() {
		return _bInterrupted;
	}
	
	/**
	 * Imprime traza inicializando
	 * 
	 */
	public void printTracePool (final String strMessage) {
		// The writer is opened with append set to false, so the trace file holds only the most
		// recent message, stamped with the current date.
		String strAux = null;
		
		if (wantTraze()) {
        	try {
        		salTrazaPool = new BufferedWriter(new FileWriter(sRootString + sName + ".txt", false));
            	if (salTrazaPool != null)    {
            		strAux = (new java.util.Date().toString()) + " -- " + strMessage + "\n";
					salTrazaPool.write(strAux);
					salTrazaPool.flush();
            	}
        	} catch (IOException ioexception) {
        		System.err.println("Error al sacar la traza del Pool.");
        		return;
        	}   // end catch      
		}
	}

	/**
	 * Writes the stop marker read by isStop, removes the start marker, and sets the static
	 * interrupted flag. The directory is the UbicacionFicheros system property or, if that is
	 * absent, the rootString setting, followed by the platform file separator.
	 */
	public static void stopProcess()	{
		StringBuffer sRoot = new StringBuffer(10);
		FileOutputStream fFile = null;
		String strUbiFile = null;
	   	
		try	{
			strUbiFile = System.getProperty(_UBICACIONFICHEROS);
			if (strUbiFile == null) {
				strUbiFile = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _ROOT_STRING);
			}
			sRoot.append(strUbiFile);
			sRoot.append(System.getProperty(_FILESEPARATOR));
		   	fFile = new FileOutputStream(sRoot.toString() + _FILE_STOP_ORDER);
        	fFile.write(1);
        	// The start marker name comes from the stop name by replacing its first "stop", so
        	// "stopOrderInstant" becomes "startOrderInstant".
        	File f1 = new File(sRoot.toString() + _FILE_STOP_ORDER.replaceFirst("stop", "start"));
        	f1.delete();
        	f1 = null;
        	_bInterrupted = true;
		} catch (IOException ioexception) {
			System.err.println("Excepcion IOException");
			Log.getInstance().error("["+ new Timestamp(System.currentTimeMillis()).toString()+ "]: " +"Excepcion IOException in stopProcess");
       		return;
    	} // end catch
		finally	{
			try	{
				fFile.close();
		 	}	catch(IOException ioexception)	{
		 		System.err.println("Excepcion IOException");
		 	}    	
		}
	}

	/**
	 * Creates the wait marker, which makes the running loop skip its cycles until noWaitProcess
	 * removes the file.
	 */
	public static void waitProcess()	{
		StringBuffer sRoot = new StringBuffer(10);
		FileOutputStream fFile = null;
		String strUbiFile = null;
	   	
		try	{
			strUbiFile = System.getProperty(_UBICACIONFICHEROS);
			if (strUbiFile == null) {
				strUbiFile = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _ROOT_STRING);
			}
			sRoot.append(strUbiFile);
			sRoot.append(System.getProperty(_FILESEPARATOR));
			fFile = new FileOutputStream(sRoot.toString() + "waitOrderInstant");
			fFile.write(1);
		} catch (IOException ioexception) {
			System.err.println("Excepcion IOException");
			Log.getInstance().error("["+ new Timestamp(System.currentTimeMillis()).toString()+ "]: " +"Excepcion IOException in waitProcess");
       		return;
    	} // end catch
		finally	{
			try	{
				fFile.close();
			} catch(IOException ioexception) {
				System.err.println("Excepcion IOException");
			}    	
		}
	}
	
	/**
	 * Creates the start marker that isRunning looks for, so a second launch returns while this one
	 * is active.
	 */
	public static void startProcess()	{
		StringBuffer sRoot = new StringBuffer(10);
		FileOutputStream fFile = null;
		String strUbiFile = null;
			
		try	{
			strUbiFile = System.getProperty(_UBICACIONFICHEROS);
			if (strUbiFile == null) {
				strUbiFile = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _ROOT_STRING);
			}
			sRoot.append(strUbiFile);
			sRoot.append(System.getProperty(_FILESEPARATOR));
			fFile = new FileOutputStream(sRoot.toString() + _FILE_STOP_ORDER.replaceFirst("stop", "start"));
			fFile.write(1);
			File f1 = new File(sRoot.toString() + "waitOrderInstant");
			f1.delete();
			// Clearing a leftover stop order keeps the new run from ending at once.
			f1 = new File(sRoot.toString() + _FILE_STOP_ORDER);
			f1.delete();
		} catch (IOException ioexception) {
			System.err.println("Excepcion IOException");
			Log.getInstance().error("["+ new Timestamp(System.currentTimeMillis()).toString()+ "]: " +"Excepcion IOException in startProcess");
      		return;
		} finally	{
			try	{
				fFile.close();
			}	catch(IOException ioexception)	{
		 		System.err.println("Excepcion IOException");
		 	}    	
		}
	}
	
	/**
	 * Deleting a marker that is not there is harmless; File.delete just returns false.
	 */
	public static void noWaitProcess()	{
		StringBuffer sRoot = new StringBuffer(10);
		String strUbiFile = null;
		
		strUbiFile = System.getProperty(_UBICACIONFICHEROS);
		if (strUbiFile == null) {
			strUbiFile = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _ROOT_STRING);
		}
		sRoot.append(strUbiFile);
		sRoot.append(System.getProperty(_FILESEPARATOR));
		File fFile = new File(sRoot.toString() + "waitOrderInstant");
		fFile.delete();
	}
	
	/**
	 * Start Daemon status
	 *
	 */
	private static void startMonitorDaemon()	{
		// Marks the daemon as started using its own pooled connection, which is always freed in
		// the finally block. An SQLException is only logged, so startup continues.
		String profileDB = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _PROFILE);
		Connection conn = null;
		Pool dbPool = null; 
		
		dbPool = Pool.getInstance();
		conn = dbPool.getConnection(profileDB, CenMamMeasureAcqThreadInstant.class.getName());
		try {
			conn.setAutoCommit(false);
			CenBdiMonitorDaemonHelper.startDaemonStatus(ACQ3, conn);
		} catch (SQLException ex){
			Log.getInstance().error("Excepcion SQLException ");
       		Log.getInstance().error("["+ new Timestamp(System.currentTimeMillis()).toString()+ "]: " +"Excepcion SQLException in startProcess");
		} finally {
			Pool.getInstance().freeConnection(profileDB, CenMamMeasureAcqThreadInstant.class.getName(), conn);
		}
	}
	
	/**
	 * Comprueba si en el mapa hashDates queda algun valor de tipo fecha,
	 * es decir, alguna central con el calculo pendiente.
	 * @return true si todas las centrales han terminado
	 */
	private static boolean updateThreadsCalc() throws SQLException, CenBusinessRuleException {
        // Returns true only when no value in hashDates is still a java.util.Date; an entry whose
        // value is anything else counts as finished. An empty table, such as a cycle with no
        // centrals, gives true at once. With three centrals and one value still a Date, the result
        // is false.
        boolean booValidate = true;
        String strKey = null;
        Enumeration e = null;
        
        e = hashDates.keys();
        
        while (e.hasMoreElements()) {
            strKey = (String) e.nextElement();
            if (hashDates.get(strKey) instanceof java.util.Date) {
            	booValidate = booValidate & false;
            } // if end
        } // while end
        
        return booValidate;
	}

	/**
	 * @param hashDates
	 * @return
	 * @throws CenBusinessRuleException
	 */
	private static boolean validateCommit (final Hashtable hashDates) 
		throws CenBusinessRuleException {

		// Returns false if any pending central started less than getSleepTimeInstantBdm seconds
		// ago. For example, a start of 10:00:00 with 60 seconds gives a limit of 10:01:00; at
		// 10:00:30 now is before the limit, so the result is false. Entries whose value is not a
		// Date are ignored.
		boolean booCommit = true;
		Enumeration e = null;
		String strKey = null;
        java.util.Date dtBegin = null;
		java.util.Date dtNow = new java.util.Date();
		Calendar calAux = Calendar.getInstance();
		
		e = hashDates.keys();

		while (e.hasMoreElements()) {
			strKey = (String) e.nextElement();
			
			// Realiza condicion de exclusion
			if (hashDates.get(strKey) instanceof java.util.Date)    {
				dtBegin = (java.util.Date) hashDates.get(strKey);
				
				if (dtBegin != null) {
					calAux.setTime(dtBegin);
					calAux.add(Calendar.SECOND, new Long(CenMamShared.getSleepTimeInstantBdm()).intValue());
					dtBegin = calAux.getTime();
					
					if (dtNow.before(dtBegin))    {
						booCommit = false;
					} // if end
				} // if end
			} // if end
		} // while end
		
		return booCommit;
	} // end method
	
	/**
	 * 
	 * @param batchSession
	 * @param profileDB
	 * @param exc
	 */
	private static void manageException(CenMamBatchSessionObject batchSession, String profileDB, Exception exc) {
		// Removes the start marker first so the daemon can be relaunched, then rolls back the
		// cycle's uncommitted work and returns the connection before passing the exception on. An
		// SQLException thrown by the rollback is handled the same way.
		try {
			exceptionProcess();
			if (batchSession != null) {
				batchSession.getConnection().rollback();
				Pool.getInstance().freeConnection(profileDB, (new CenMamMeasureAcqThread()).getClass().getName(), batchSession.getConnection());
				Log.getInstance().error("Libera conexi\u00f3n por excepci\u00f3n");
			}
			treatException(exc);
		} catch (SQLException ex) {
			treatException(ex);
		}
	}
	
	private static CenMamBatchSessionObject initialize()
		throws SQLException {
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
       	// All settings are read from the node named by _MEASURE_ADQ.
       	String strUserName = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _USER_NAME);
       	String strLanguage = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _LANGUAGE_CODE);
       	String strCountry = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _COUNTRY_CODE);
       	String userId = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _USER_ID);
       	String profileId = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _PROFILE_ID);
       	String profileDB = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _PROFILE);

       	dbPool = Pool.getInstance();
		conn = dbPool.getConnection(profileDB, (new CenMamMeasureAcqThread()).getClass().getName());
		conn.setAutoCommit(false);
		
		user = new User();
		// Long.parseLong throws NumberFormatException for a missing or non-numeric id, which none
		// of the catch blocks in run handle.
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
		// The bundle locale is built from the configured language and country codes; for example
		// "es" and "ES" give es_ES.
		errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenMamResourceBundle", new Locale(language.getLanguageCode(), country.getCountryCode()));
		batchSessionObject = new CenMamBatchSessionObject(conn, session, errorBundle);
		return batchSessionObject;
	}
	
	/**
	 * @param e
	 */
	private static void treatException(Exception e) {
		// Builds a message from the _SAVING_ERROR key with _CHARACTERISTIC as its argument and
		// passes it, with code -100, to Exception_helper together with the original exception.
		String keys =_SAVING_ERROR;
		Object[] args = { _CHARACTERISTIC };
		String message = String_helper.format(keys, new Integer(_INPUT), args);
		Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, keys, message);
	}

	/**
	 * Devuelve el estado de las conexiones al pool
	 * @return
	 */
	private static String getStatusPool() {
		Result result = null;
		
		try {
			// Requests the pool status through a GcdbStatusDBPool call that is given a fixed XML
			// request with set session, user and locale attributes.
			RequestDOMImp requestdomimp = new RequestDOMImp( DOMHelper.stringToDOM( "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" + "<content method=\"getStatusDBPool\""
					+ " sessionId=\"host01.example-7943a4:f7f6efc5c9:-7e13\""
					+ " authorityId=\"host01.example.GCCOM.ssn-1\""
					+ " user=\"2222\""
					+ " userName=\"batchuser\""
					+ " language=\"es\" country=\"ES\">" +
					"</content>" ));
			GcdbStatusDBPool gcdbstatusdbpool = new GcdbStatusDBPool();
			result = gcdbstatusdbpool.execute(requestdomimp);
		} 
		catch ( BusinessRuleException exception ) {
			exception.printStackTrace();
			Log.getInstance().error(exception.toString());
		} 
		catch ( Exception exception ) {
			exception.printStackTrace();
			Log.getInstance().error(exception.toString());
		}
		return result.toString();
	}

	/**
	 * Analiza la sRoot para saber si se tiene que sacar traza de las ejecuciones
	 * delpool de uniones a la BBDD, o no. 
	 * @return
	 */
	private static boolean wantTraze() {
		// Tracing is switched on by the presence of the file named by the poolLogTrace setting
		// under sRootString; its contents are not read.
		boolean flag = false;
		FileInputStream fileinputstream = null;

		try {
			String sTraze = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _TRACE_LOG_NAME);
			fileinputstream = new FileInputStream(sRootString + sTraze);
			flag = true;
		} catch (FileNotFoundException filenotfoundexception) {
			flag = false;
		} finally {
			try {
				fileinputstream.close();
			} catch (IOException ioexception2) {
				System.err.println("Excepcion IOException");
       			Log.getInstance().error("["+ new Timestamp(System.currentTimeMillis()).toString()+ "]: " +"Excepcion IOException in wantTraze");
			} finally {
				// Returning here also covers the missing file, where the stream stays null
				return flag;
			}
		}
	}

	/**
	 * Sets the pool trace file name and base directory, and deletes the previous trace file. It
	 * appends to the static sRootString, so it relies on being called once per process.
	 */
	private void initializeGlobal () {
		String strUbiFile = null;
        
		sName = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _POOL_LOG_NAME);
        
		strUbiFile = System.getProperty(_UBICACIONFICHEROS);
		if (strUbiFile == null) {
			strUbiFile = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _ROOT_STRING);
		}
		sRootString.append(strUbiFile);
        sRootString.append(System.getProperty(_FILESEPARATOR));
		File file = new File(sRootString.toString() + sName + ".txt");
		file.delete();
        file = null;
	}

	/**
	 * Deletes only the start marker; the stop files stay, so a running loop still sees them.
	 */
	private static void exceptionProcess()	{
		StringBuffer sRoot = new StringBuffer(10);
		String strUbiFile = null;

		strUbiFile = System.getProperty(_UBICACIONFICHEROS);
		if (strUbiFile == null) {
			strUbiFile = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _ROOT_STRING);
		}
		sRoot.append(strUbiFile);
		sRoot.append(System.getProperty(_FILESEPARATOR));
		File f1 = new File(sRoot.toString() + _FILE_STOP_ORDER.replaceFirst("stop", "start"));
		f1.delete();
		f1 = null;
	}

	/**
	 * @param file
	 * @return
	 */
	private static boolean isStop(String file)	{
		// Returns true when the named file can be opened in the marker directory, that is, when it
		// exists and is readable.
		StringBuffer sRoot = new StringBuffer(10);
		FileInputStream fFile = null;
		boolean booResult = false;
		String strUbiFile = null;
		
	   	try	{
			strUbiFile = System.getProperty(_UBICACIONFICHEROS);
			if (strUbiFile == null) {
				strUbiFile = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _ROOT_STRING);
			}
			sRoot.append(strUbiFile);
			sRoot.append(System.getProperty(_FILESEPARATOR));
		   	fFile = new FileInputStream(sRoot.toString() + file);
        	booResult = true;
    	} catch (FileNotFoundException filenotfoundexception) {
    		booResult = false;
    	} finally	{
    		try	{
    			fFile.close();
    	 	}	catch(IOException ioexception)	{
    	 		System.err.println("Excepcion IOException");
    	 	} finally {
    	 		// Returning here also covers the missing file, where the stream stays null
    	 		return booResult;
    	 	}
    	}
	}

	/**
	 * @return
	 */
	private static boolean isWait()	{
		// Returns true while the wait marker written by waitProcess exists.
		StringBuffer sRoot = new StringBuffer(10);
		boolean booResult = false;
		FileInputStream fFile = null;
		String strUbiFile = null;
	   	
		try	{
			strUbiFile = System.getProperty(_UBICACIONFICHEROS);
			if (strUbiFile == null) {
				strUbiFile = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _ROOT_STRING);
			}
			sRoot.append(strUbiFile);
			sRoot.append(System.getProperty(_FILESEPARATOR));
			fFile = new FileInputStream(sRoot.toString() + "waitOrderInstant");
			booResult = true;
		} catch (FileNotFoundException filenotfoundexception) {
			booResult = false;
    	} finally	{
    		try	{
    			fFile.close();
    	 	}	catch(IOException ioexception)	{
    	 		System.err.println("Excepcion IOException");
    	 	} finally {
    	 		// Returning here also covers the missing file, where the stream stays null
    	 		return booResult;
    	 	}
	    }
	}
	
	/**
	 * 
	 * @return
	 */
	private static boolean isRunning() {
		// Returns true when the start marker exists, logging the attempt as an error; otherwise it
		// logs that a new daemon is starting.
		StringBuffer sRoot = new StringBuffer(10);
		FileInputStream fFile = null;
		boolean booResult = false;
		String strUbiFile = null;
		
	   	try	{
			strUbiFile = System.getProperty(_UBICACIONFICHEROS);
			if (strUbiFile == null) {
				strUbiFile = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _ROOT_STRING);
			}
			sRoot.append(strUbiFile);
			sRoot.append(System.getProperty(_FILESEPARATOR));
		   	fFile = new FileInputStream(sRoot.toString() + _FILE_STOP_ORDER.replaceFirst("stop", "start"));
        	Log.getInstance().error("INTENTO DE DUPLICAR EL PROCESO DEMONIO");
        	booResult = true;
    	} catch (FileNotFoundException filenotfoundexception) {
    		Log.getInstance().trace("SE LEVANTA UN NUEVO PROCESO DEMONIO");
    		booResult = false;
    	} finally	{
    		try	{
    			fFile.close();
    	 	}	catch(IOException ioexception)	{
    	 		System.err.println("Excepcion IOException");
    	 	} finally {
    	 		// Returning here also covers the missing file, where the stream stays null
    	 		return booResult;
    	 	}
    	}
	}

// Atributos de instancia	

	// Flag to check is activity stopped
	private static boolean _bInterrupted = false;
	// Instant runnables, one for each central
	private CenMamBdmAcqInstantThread[] lstDataRunnables = null;
	
	// Constantes
	private static final int _INPUT = 0;
    private static final int _ERROR_BUSSINES_CODE = -100;
    
    private static final String _SAVING_ERROR = "ErrorSavingInDB";
    private static final String _CHARACTERISTIC = "Characteristic";
    private static final String _USER_NAME = "userName";
    private static final String _LANGUAGE_CODE = "languageCode";
    private static final String _COUNTRY_CODE = "countryCode";
    private static final String _USER_ID = "userId";
    private static final String _PROFILE = "dbProfile";
    private static final String _PROFILE_ID = "userId";
    /**
     * Configuration node under which every property of this daemon is read; it is also the method
     * name set on the batch session.
     */
    private static final String _MEASURE_ADQ = "ocen.medioambiente.CenMamMeasurementsAdquisition";
    /**
     * Milliseconds per second, used to turn configured seconds into sleep lengths.
     */
    private static final int _SLEEP_SECOND = 1000;
    private static final int _INITIAL_SIZE = 10;
    private static final String _POOL_LOG_NAME = "poolLogName";
    private static final String _ROOT_STRING = "rootString";
    private static final String _TRACE_LOG_NAME = "poolLogTrace";
	/**
	 * Marker directory with trailing separator, filled once by initializeGlobal and shared by the
	 * trace helpers.
	 */
	private static StringBuffer sRootString = new StringBuffer(10);
	// Traza del pool de BBDD
	private BufferedWriter salTrazaPool = null;
    /**
     * Base name of the pool trace file; ".txt" is appended when the path is built.
     */
    private String sName = "";
    // Fecha/Hora Inicio de Calculo de Centrales
    private static Hashtable hashDates = null;
	/**
	 * Stop marker, also the source from which the start marker name is derived.
	 */
	private static final String _FILE_STOP_ORDER = "stopOrderInstant";
	/**
	 * Second stop marker; either file ends the loop at the next check.
	 */
	private static final String _FILE_STOP_LOG = "stopLogInstant";
	// Nombre del proceso concreto para el Daemon
	private static final String ACQ3 = "ACQ3";
	/**
	 * System property that, when set, takes precedence over the rootString setting as the marker
	 * directory.
	 */
	private static final String _UBICACIONFICHEROS = "UbicacionFicheros";
	private static final String _FILESEPARATOR = "file.separator";

}
