/*
 * Runs a batch daemon that, in repeated cycles, refreshes measure and alarm states, acquires
 * measurements for each central by scheduling one acquisition work per central, then runs a second
 * recalculation pass, validation-code recalculation and alarm and warning calculation against the
 * database. The loop is steered by marker files in a directory taken from the "UbicacionFicheros"
 * system property or, failing that, from the properties node: a start file marks a running
 * instance, a stop or stop-log file ends the loop, and a wait file skips cycles. During
 * acquisition the static hashDates table is shared with the scheduled works, and run() polls it
 * until no value is still a java.util.Date. Each cycle takes its own batch session from
 * initialize() and frees its connection at the end; writeMonitor records the stage reached, and
 * run() always ends the JVM with System.exit(0).
 */
package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiMonitorDaemonHelper;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.domain.gcdb.GcdbStatusDBPool;
import isf.persistence.GcgcCorruptedRegisterException;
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
 * Implements IWork so the whole daemon cycle can be handed to a work manager; release() and
 * isDaemon() are trivial, and run() holds all the logic.
 */
public class CenMamMeasureAcqThread implements IWork{
	/**
	 * Variable que almacena la marca de interrupcion interna de la clase
	 */
	private static boolean _bInterrupted=false;
	
	/**
	 * Lista de hilos de adquisicion
	 */
	private CenMamBdmAcquisitionThread[] lstDataRunnables = null;
	/**
	 * Clave asociada al fichero de propiedades
	 */
	private static final String _USER_NAME = "userName";
	/**
	 * Keys read from the properties node named by _MEASURE_ADQ; initialize() uses them to build
	 * the batch user, locale and profile.
	 */
	private static final String _LANGUAGE_CODE = "languageCode";
	private static final String _COUNTRY_CODE = "countryCode";
	private static final String _USER_ID = "userId";
	private static final String _PROFILE = "dbProfile";
    private static final String _PROFILE_ID = "userId";
    /**
     * Name of the properties node for every lookup in this class, and also the method name stored
     * in the batch Session.
     */
    private static final String _MEASURE_ADQ = "ocen.medioambiente.CenMamMeasurementsAdquisition";
	/**
	 * SLEEP: periodo de tiempo asociado a la adquisicion de medidas.
	 */
	private static final int _SLEEP_MINUTE = 1*60*1000;
	/**
	 * Starting capacity of the static sRootString buffer.
	 */
	private static final int _INITIAL_SIZE = 10;
	
	private static final String _POOL_LOG_NAME = "poolLogName";
	private static final String _ROOT_STRING = "rootString";
	private static final String _TRACE_LOG_NAME = "poolLogTrace";
	/**
	 * Root directory plus separator, filled only by initializeGlobal(); printTracePool() and
	 * wantTraze() build their paths from it.
	 */
	private static StringBuffer sRootString = new StringBuffer(_INITIAL_SIZE);
	
	/** Objeto asociado a la escritura en fichero de los estados del pool */
	private BufferedWriter salTrazaPool = null;
    
	/** Nombre que darmos interna y externamente a la traza de Mensajes */
	private String sName = "";
	
	/**
	 * Variables que almacenan la hora de comienzo
	 */
	private static Hashtable hashDates = null;

	/**
	 * Renders the fields reflectively through ObjectAnalyzer.
	 */
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	/**
	 * Drives the whole daemon: it refuses to start when a start file already exists, then loops
	 * over cycles until a stop file appears, and always finishes in the finally block with
	 * System.exit(0).
	 */
	public void run() {
		
		 /**
		  * Calendario que marca la hora
		  */
		 Calendar calDate = null;
		 
		 /**
		  * Batch session object
		  */
		 CenMamBatchSessionObject batchSessionObject = null;
		 
		 /**
		  * Profile de base de datos 
		  */
		 String profileDB = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _PROFILE);
		 
		 /**
		  * Tiempo de sleep
		  */
		 long lSleepTime = 0l;
		 
		 // Number of centrals found for the current cycle; it sizes lstDataRunnables and bounds
		 // the launch loop.
		 long loSize = 0;
		 
		 /**
		  * Nodo en ejecucion
		  */
		 String strNode = null;
		 
		 /**
		  * List of alarms and dates
		  */
		 List vecAlarms = new Vector(10);
		 // Alarms and dates gathered by both readCenmamMeasuresRecalc passes and later handed to
		 // calculateFormAlarmWarnings.
		 List vecDates = new Vector(10);
		 List vecCentrals=null;
		 
		/** Acceso a calculo de alarmas y avisos */
		CenMamMeasureFormulaAcq cenmamCalculate = new CenMamMeasureFormulaAcq();
	
		// Recalculo de las medidas que esten en recalculo
		CenMamMeasuresNewReComputeHelper measuresReCompute = new CenMamMeasuresNewReComputeHelper();
		
		// Recalculo del valCode de las medidas de las centrales con repercusion en centro de calculo
	     
	    CenMamRecalculateValCodesHelper recalculateCV = new CenMamRecalculateValCodesHelper();
	    CenMamSendRecalAutoHelper objCenMamSendRecalAutoHelper=new CenMamSendRecalAutoHelper();
	     
	    // Static table shared with every CenMamBdmAcquisitionThread created below;
	    // updateThreadsCalc() reads it to decide when acquisition has finished.
	    hashDates = new Hashtable(10); 
	     
	    Date ldtDate = null;
	     
	    boolean booValidate = true;
	     
	    // Refreshed each cycle from CenMamShared; when true, the central list, the recalculation
	    // passes and the valcode updates are all restricted to the daemon id from getIdACQ1().
	    boolean booDualDaemon = false;
	     
	    Log log = Log.getInstance();
	    
	    Connection conn=null;
	    boolean  bError=false;
		// startProcess() runs only after isRunning() has found no start file, so a second instance
		// sharing the same directory logs a warning and goes straight to the finally block.
		try {
//			Se chequea si el proceso demonio se encuentra en curso
			if (!isRunning()){
				
//			Inicializa los ficheros auxiliares
				startProcess();
				
//				Activa la monitorización del demonio
				startMonitorDaemon();
				
				// Must run only once, because it appends to the static sRootString instead of
				// replacing it.
				initializeGlobal();
				
				
			 	// The stop files are checked once per cycle, so a stop order takes effect only
			 	// after the current cycle, including its final sleep, has completed.
			 	while ((!isStop(_FILE_STOP_ORDER)) && (!isStop(_FILE_STOP_LOG))){
			 		
			 		// While the wait file exists the whole body is skipped, the sleep included, so
			 		// the loop goes straight back to checking the stop and wait files.
			 		if (!isWait()){
			 			vecAlarms = new Vector(10);
			 			vecDates = new Vector(10);
			 			// Converts the configured sleep from minutes to milliseconds; for example
			 			// a value of 5 gives 5 * 60000 = 300000 ms.
			 			lSleepTime = (new Long(CenMamShared.getSleepTime()).longValue() * _SLEEP_MINUTE) ;
			 			// A fresh session and connection is opened on every cycle and returned to
			 			// the pool near the end of the cycle.
			 			batchSessionObject = initialize();
			 			booDualDaemon = CenMamShared.getActiveDualDaemon();
			 			
			 			writeMonitor(0, batchSessionObject);
			 			// Captured before any database work, so every acquisition work in this
			 			// cycle receives the same start date.
			 			calDate = Calendar.getInstance(); 
						 
			       		/** Activa y desactiva las medidas y alarmas */ 
						CenMamMeasuresHelper.updateStatesMeasuresAndAlarms(batchSessionObject.getConnection(),
								booDualDaemon, CenMamShared.getIdACQ1());
	                    log.detail("CenMamMeasureAcqThread -> Termina proceso de activar/desactivar medidas y alarmas");
	                    
	                    writeMonitor(1, batchSessionObject);
	                    
						/** Actualización de medidas para Recalculo (measures_recalc) **/
						// Proceso de recalculos 
	                    log.detail("CenMamMeasureAcqThread -> Recupera centrales");
	                    /** Carga la lista de centrales, filtrada por el demonio si es dual daemon
	                     */
	                    if(booDualDaemon){
	                    	// In dual-daemon mode only the centrals assigned to this daemon's id
	                    	// are loaded.
	                    	vecCentrals=CenMamMethodsAcqHelper.obtainCentralList(batchSessionObject, CenMamShared.getIdACQ1());
	                    }
	                    else{
	                    	vecCentrals=CenMamMethodsAcqHelper.obtainCentralList(batchSessionObject);
	                    }
						log.detail("CenMamMeasureAcqThread -> Actualización de medidas para Recalculo (measures_recalc");			                    	
	                    if(booDualDaemon){
	                    	// First recalculation pass; it appends to vecAlarms and vecDates,
	                    	// which the second pass and the alarm calculation reuse.
	                    	measuresReCompute.readCenmamMeasuresRecalc(batchSessionObject, vecAlarms, vecDates, CenMamShared.getIdACQ1());
	                    }
	                    else{
	                    	measuresReCompute.readCenmamMeasuresRecalc(batchSessionObject, vecAlarms, vecDates);	                    	
	                    }
	                    log.detail("CenMamMeasureAcqThread -> Termina Proceso de Actualización de medidas para Recalculo (measures_recalc");	                    
						
						// Se realiza el commit aqui
						batchSessionObject.getConnection().commit();
						
						// Converts the cycle start time to java.sql.Date, which is passed to each
						// acquisition work and to the alarm calculation.
						ldtDate = new Date(calDate.getTime().getTime());
						
						loSize = vecCentrals.size();
						
						log.detail("CenMamMeasureAcqThread -> lanza " + loSize + " hilos");
						
						writeMonitor(2, batchSessionObject);
						
						// Stored in a field so that the finally block can flag every launched work
						// as interrupted when an error occurs.
						lstDataRunnables = new CenMamBdmAcquisitionThread[(new Long(loSize)).intValue()];
						
						/** Un hilo por cada central a lanzar */ 
						// Proceso de adquisición 
						/** Los hilos se lanzan a traves del work manager
						 **/ 
						for (int i = 0; i < loSize; i++){
							
							strNode = (String) vecCentrals.get(i);
							// The entry is put in hashDates before the work is scheduled, so the
							// wait loop below already counts this central even if its work has not
							// started yet.
							hashDates.put(strNode, new java.util.Date());
							
							// Each work receives the shared hashDates table, and the wait loop
							// depends on the entries in that table changing.
							CenMamBdmAcquisitionThread bdmAdcq = new CenMamBdmAcquisitionThread(ldtDate, 
							 		strNode,CenMamShared.getMamDaemonType(), hashDates);
							  
							lstDataRunnables[i] = bdmAdcq;

							// Schedule Work
							IWorkManagerFactory workManagerFactory = WorkManagerHelper.getWorkManagerFactory();
					        // The work manager is looked up on every iteration, using the name
					        // held in CenMamShared.
					        IWorkManager workManager = (IWorkManager)workManagerFactory.getWorkManager(CenMamShared.getWorkManagerMedicionesAdquisicion());					        
							workManager.schedule(bdmAdcq);
					        log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Thread CenMamBdmAcquisitionThread [strNode = "+strNode+"] lanzado");						        
							
							/** Pausa entre el lanzamiento de cada hilo
							 */
							Thread.sleep(CenMamShared.getSleepBdmThreads());
							
							
						}
						
//						 Espera hasta obtener el token por parte de los hilos hijos
						booValidate =  false;
						// Polls every 5 seconds until no value in hashDates is a java.util.Date or
						// the static interrupt flag is set. With zero centrals the table is empty,
						// so the loop ends after a single 5 second sleep.
						while ((!booValidate) && (!isInterrupted())) {
							/** Marco para cambio de contexto */
							Thread.currentThread();
							Thread.sleep(5000);
							
							booValidate = updateThreadsCalc();
						}
						
						if (isInterrupted()){
							CenMamSynchronizedToken.throwInterruptedException();
						}
						
						// Cleared so that the second recalculation pass and the next cycle do not
						// see this cycle's acquisition entries.
						hashDates = new Hashtable(10); 
		       		
						/** Activación los registros de la tabla de Recalculo 
						 *  (measures_recalc) **/ 
						//  Proceso de recalculos
						
						writeMonitor(3, batchSessionObject);
						
						if(booDualDaemon){
							// Second recalculation pass, run after acquisition and using the same
							// alarm and date vectors.
							measuresReCompute.readCenmamMeasuresRecalc(batchSessionObject, vecAlarms, vecDates, CenMamShared.getIdACQ1());
		               }
		               else{
		            	   measuresReCompute.readCenmamMeasuresRecalc(batchSessionObject, vecAlarms, vecDates);	                    	
		               }
		               log.detail("CenMamMeasureAcqThread -> Termina Proceso de Actualización de medidas para Recalculo (measures_recalc) 2\u00ba proceso");
		               
		               // Se realiza el commit aqui
		               batchSessionObject.getConnection().commit();
		               
		               // Reviewing automatic recalculation sends is optional; a failure there
		               // rolls back only this step, is logged, and lets the cycle continue.
		               if(CenMamShared.getActiveSendRecal()){
					    	   try{
					    		   objCenMamSendRecalAutoHelper.reviewActiveEntry(batchSessionObject);
					    		   objCenMamSendRecalAutoHelper.reviewRecalAutomatic(batchSessionObject);
					    		   batchSessionObject.getConnection().commit();
					    		   
					    	   }
					    	   catch(Exception e){
					    		   log.error("Error al revisar los recálculos automáticos....");
					    		   // Undoes only the work done since the commit that follows the
					    		   // second recalculation pass.
					    		   batchSessionObject.getConnection().rollback();
					    	   }
			    	   }else{
					    	   log.trace("No esta activada la revisión de envios de recálculos automáticos");
			    	   }
						
		               
		               writeMonitor(4, batchSessionObject);
		               
						/** Recalculo de los valcodes para las medidas de las
						 * centrales en las que se calcula el valcode en el centro de cálculo
						 */
						if(booDualDaemon){
							// In dual-daemon mode valcodes are recalculated separately for each
							// central of this daemon; otherwise a single call covers the node tree
							// from CenMamShared.
							for(int i=0;i<vecCentrals.size();i++){
								recalculateCV.updateValCodes((String)vecCentrals.get(i), new Hashtable(), batchSessionObject);
							}
						}	
						else{
							recalculateCV.updateValCodes(CenMamShared.getMamNodeTree(), new Hashtable(), batchSessionObject);
						}
		               
		               writeMonitor(5, batchSessionObject);

		               // Proceso de cálculo de alarmas
		               cenmamCalculate.calculateFormAlarmWarnings(ldtDate, vecAlarms, vecDates, batchSessionObject, CenMamShared.getIdACQ1());
		               log.detail("CenMamMeasureAcqThread -> Termina Proceso de Avisos");
		               
		               writeMonitor(6, batchSessionObject);
		               
		               // Returns this cycle's connection; the next cycle obtains a new one through
		               // initialize().
		               Pool.getInstance().freeConnection(profileDB, new CenMamMeasureAcqThread().getClass().getName(), batchSessionObject.getConnection());
		               
	
							
						hashDates = new Hashtable(10);
						// Only asks the JVM for a collection before the long sleep.
						System.gc();
						/** Marco para cambio de contexto */
						Thread.currentThread();
//			               Duerme el tiempo configurado
						Thread.sleep(lSleepTime);
							
			 		}
			 	}

			 	// Reached only after a stop file has ended the loop; deleting the start file lets
			 	// a later instance pass isRunning().
			 	exceptionProcess();
	        }
			
		} catch (SQLException e) {
			// Every catch follows the same path: it marks the error so that the finally block
			// interrupts the child works, and manageException deletes the start file, rolls back
			// and frees the session connection.
			bError=true;
			manageException(batchSessionObject, profileDB, e);
			return;
		}catch (CenBusinessRuleException e) {
			bError=true;
			manageException(batchSessionObject, profileDB, e);
			return;
		} catch (InterruptedException e) {
			bError=true;
			manageException(batchSessionObject, profileDB, e);
			return;
		} catch (GcgcCorruptedRegisterException e) {
			bError=true;
			manageException(batchSessionObject, profileDB, e);
			return;
		} catch (WorkException e) {
			bError=true;
			manageException(batchSessionObject, profileDB, e);
			return;
		}catch (Exception e) {
			bError=true;
			manageException(batchSessionObject, profileDB, e);
			return;
		}finally{
			// The finally block opens a new session just to record the daemon node; if that fails,
			// batchSessionObject stays null and both the node update and the release are skipped.
			try{
				batchSessionObject = null;
				batchSessionObject = initialize();
			}catch(SQLException e){
				e.printStackTrace();			
			}
			if (batchSessionObject != null) {
				conn = batchSessionObject.getConnection();
				
				// Se actualiza el nodo del demonio
				CenBdiMonitorDaemonHelper.updateDaemonNode(ACQ1,conn);
			}
			
			// En caso de ocurrir una excepción dura se procede a interrumpir los hilos
			if (bError && lstDataRunnables != null) {						
				// Only after an error: each launched acquisition work is flagged as interrupted,
				// while entries that were never filled are skipped.
				for (int iThreadIndex = 0; iThreadIndex < lstDataRunnables.length; iThreadIndex++) {
					if (lstDataRunnables[iThreadIndex] != null) {
						lstDataRunnables[iThreadIndex].setInterrupted(true);						
					}
				}
			}
			log.detail("Free Connection if necessary");
			// release if necessary
			if ((batchSessionObject != null) && (batchSessionObject.getConnection()!=null)){	
				// Frees the connection opened in this finally block, not the cycle's connection,
				// which was released earlier.
				Pool.getInstance().freeConnection(profileDB, 
						new CenMamMeasureAcqThread().getClass().getName(), 
						batchSessionObject.getConnection());
			}
			
			// Se saca la traza de log si es necesario
			log.dump();
			// Ends the JVM with status 0 whether the loop stopped normally or through an
			// exception.
			System.exit(0);
		}
	}

	/**
	 * Escritura en el monitor
	 */
	private static void writeMonitor(int iStatus, CenMamBatchSessionObject object) {
		// Writes nothing unless monitoring is active; codes 0 to 6 follow the stage order in
		// run(), and any other code is reported with its number.
		String stMessage = null;
		if (CenMamShared.getMonitorActive()) {
	        switch (iStatus) {
	        	case 0:
	        		stMessage = "Activating and desactivating measures";
	        		break;
	        	case 1:
	        		stMessage = "Calculating recalc measures";
	        		break;
	        	case 2:
	        		stMessage = "Aquisition";	        		
	        		break;
	        	case 3:
	        		stMessage = "Calculating recalc measures 2";
	        		break;
	        	case 4:
	        		stMessage = "Recalcs validation code";
	        		break;	
	        	case 5:
	        		stMessage = "Calculating alarms";
	        		break;	        		
	        	case 6:
	        		stMessage = "End process - sleeping";
	        		break;	        		
	        	default:
	        		stMessage = "Not implemented code: " + iStatus;
	        		break;
	        }
			
				// Uses the caller's connection and leaves committing to the caller.
				CenBdiMonitorDaemonHelper.updateDaemonStatus(ACQ1, stMessage, object.getConnection());
		}
	}
	
	/**
	 * No realiza ninguna accion
	 */
	public void release() { }
	
	/**
	 * Indica que no es demonio
	 */
	public boolean isDaemon() {
		return(false);
	}
	
	/**
	 * Establece la variable de interrupcion
	 * @param bInterrupted 
	 * 			valor de la marca de interrupion
	 */
	public void setInterrupted(boolean bInterrupted){
		// Acts as a latch: once the static flag is true, no call can reset it to false.
		if(!_bInterrupted)
			_bInterrupted = bInterrupted;
	}
	
	/**
	 * Recupera el valor de la marca de interrupcion
	 * @return valor de la marca de interrupcion
	 */
	public boolean isInterrupted(){
		// The flag is static, so it is shared by every instance and is also set by stopProcess().
		return _bInterrupted;
	}
	
	/**
	 * Saca una traza con el Estado del Pool
	 */
	public void printTracePool(String strMessage) {
		// Writes only when the trace marker file exists, and opens the file with append set to
		// false, so the file holds only the most recent message.
		String strAux = null;
			
		if (wantTraze()) {
			try{
				salTrazaPool = new BufferedWriter(new FileWriter(sRootString + sName + ".txt", false));
				if (salTrazaPool != null) {
					strAux = new java.util.Date().toString() + " -- " + strMessage + "\n";
					salTrazaPool.write(strAux);
					salTrazaPool.flush();
				}
		    }
			catch( IOException e){
				Log.getInstance().trace("Error al sacar la traza del Pool.");
			}
		}
	}

	/**
	 * Requests a stop by creating the stop file, which the run loop checks at the start of each
	 * cycle, then deletes the start file and sets the static interrupt flag.
	 */
	public static void stopProcess(){
		StringBuffer sRoot = new StringBuffer(10);
		FileOutputStream fFile = null;
		
		String strUbiFile = null;
		
		try{			
			// Every file helper resolves the directory the same way: the system property first,
			// then the rootString property, followed by the platform file separator.
			strUbiFile = System.getProperty(_UBICACIONFICHEROS);
			
			if (strUbiFile == null){
				strUbiFile = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _ROOT_STRING);
			}
			
			sRoot.append(strUbiFile);
			sRoot.append(System.getProperty(_FILESEPARATOR));
			
			fFile = new FileOutputStream(sRoot.toString() + _FILE_STOP_ORDER);			
			// The content is irrelevant; the file's existence alone carries the order.
			fFile.write(1);
			
			File f1 = new File(sRoot.toString() + _FILE_START_ORDER);
			
			f1.delete();
			f1 = null;
			/** Se marca la interrupcion **/
			_bInterrupted = true;
		}
		catch( java.io.IOException e){
			System.err.println("Excepcion IOException");
			Log.getInstance().error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
										"Excepcion IOException in stopProcess");
		}
		finally{
			try{			
				if (fFile != null) {
					fFile.close();
				}
			}
			catch( java.io.IOException e){
				System.err.println("Excepcion IOException");
			}
		}
	}
	
	
	/**
	 * Creates the wait file so that the run loop skips cycles until noWaitProcess() deletes it.
	 */
	public static void waitProcess(){
		StringBuffer sRoot = new StringBuffer(10);
		FileOutputStream fFile = null;
		
		String strUbiFile = null;
		
		try{		
			strUbiFile = System.getProperty(_UBICACIONFICHEROS);
			
			if (strUbiFile == null){
				strUbiFile = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _ROOT_STRING);
			}
			
			sRoot.append(strUbiFile);
			sRoot.append(System.getProperty(_FILESEPARATOR));
			
			fFile = new FileOutputStream(sRoot.toString() + _FILE_WAIT_ORDER);			
			fFile.write(1);			
		}
		catch( java.io.IOException e){
			System.err.println("Excepcion IOException");
			Log.getInstance().error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
										"Excepcion IOException in waitProcess");	
		}
		finally{
			try{			
				if (fFile != null) {
					fFile.close();
				}
			}
			catch( java.io.IOException e){
				System.err.println("Excepcion IOException");
			}
		}
		
	}
	
	/**
	 * Marks this instance as running by creating the start file, and clears any leftover wait
	 * order so that the first cycle is not skipped.
	 */
	public static void startProcess(){
		StringBuffer sRoot = new StringBuffer(10);
		FileOutputStream fFile = null;
		
		String strUbiFile = null;
		
		try{			
			strUbiFile = System.getProperty(_UBICACIONFICHEROS);
			
			if (strUbiFile == null){
				strUbiFile = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _ROOT_STRING);
			}
			
			sRoot.append(strUbiFile);
			sRoot.append(System.getProperty(_FILESEPARATOR));
			
			fFile = new FileOutputStream(sRoot.toString() + _FILE_START_ORDER);			
			fFile.write(1);	
			
			File f1 = new File(sRoot.toString() + _FILE_WAIT_ORDER);
			f1.delete();
			// Clearing a leftover stop order keeps the new run from ending at once.
			f1 = new File(sRoot.toString() + _FILE_STOP_ORDER);
			f1.delete();
		}
		catch( java.io.IOException e){
			System.err.println("Excepcion IOException");
			Log.getInstance().error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
										"Excepcion IOException in startProcess");
		}
		finally{
			try{			
				if (fFile != null) {
					fFile.close();
				}
			}
			catch( java.io.IOException e){
				System.err.println("Excepcion IOException");
			}
		}
	}
	
	/**
	 * Borrows a pooled connection only to record the daemon's starting status under ACQ1, then
	 * returns it in the finally block even when an SQL error occurs.
	 */
	private  static void startMonitorDaemon() {
		 /**
		  * Profile de base de datos 
		  */
		 String profileDB = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _PROFILE);
		 
		 Connection conn=null;
		 Pool dbPool = null;
		 dbPool = Pool.getInstance();
		 conn = dbPool.getConnection(profileDB, CenMamMeasureAcqThread.class.getName());
		 
		 try {
			 conn.setAutoCommit(false);
			 CenBdiMonitorDaemonHelper.startDaemonStatus(ACQ1, conn);
		 } catch (SQLException ex) {
			 Log.getInstance().error("Excepcion SQLException ");
			 Log.getInstance().error("[" + new Timestamp(System.currentTimeMillis()).toString() + 
					 "]: " +"Excepcion SQLException in startProcess");
		 } finally {
			 Pool.getInstance().freeConnection(profileDB, CenMamMeasureAcqThread.class.getName(), 
					 conn);
		 }
	}
	
	/**
	 * Lifts a pause requested by waitProcess(), and does nothing visible when no wait file exists.
	 */
	public static void noWaitProcess() {
		StringBuffer sRoot = new StringBuffer(10);
		String strUbiFile = null;
		
		strUbiFile = System.getProperty(_UBICACIONFICHEROS);
		
		if (strUbiFile == null){
			strUbiFile = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _ROOT_STRING);
		}
		
		sRoot.append(strUbiFile);
		sRoot.append(System.getProperty(_FILESEPARATOR));
		
		File fFile = new File(sRoot.toString() + _FILE_WAIT_ORDER);
		
		fFile.delete();
	}
	
	/**
	 * Returns true only when no value in hashDates is a java.util.Date; for example, with three
	 * centrals of which two still hold a Date, it returns false.
	 */
	private  boolean updateThreadsCalc() throws SQLException, CenBusinessRuleException{
		boolean booValidate = true;

		String strKey = null;
		Enumeration e = null;
			
		e = hashDates.keys();
		while (e.hasMoreElements()){
			strKey = (String) e.nextElement();
			
			if (hashDates.get(strKey) instanceof java.util.Date){
				booValidate &= false;
			}
		}
		return booValidate;
	}
	
	
	/**
	 * Returns false when any Date entry began less than getSleepTimeBdm() seconds ago. For
	 * example, an entry from 10:00:00 with 120 seconds gives a limit of 10:02:00, so checking at
	 * 10:01:30 yields false.
	 */
	private static boolean validateCommit(Hashtable hashDates) throws CenBusinessRuleException{
		
		boolean booCommit = true;
		Enumeration e = null;
		
		String strKey = null;
		java.util.Date dtBegin = null;
		// Taken once, so that every entry is compared against the same moment.
		java.util.Date dtNow = new java.util.Date();
		Calendar calAux = Calendar.getInstance();
		
		e = hashDates.keys();
		while (e.hasMoreElements()){
			strKey = (String) e.nextElement();
			
			if (hashDates.get(strKey) instanceof java.util.Date){
				dtBegin = (java.util.Date) hashDates.get(strKey);
				
				if (dtBegin != null){
					calAux.setTime(dtBegin);
					calAux.add(Calendar.SECOND, new Long(CenMamShared.getSleepTimeBdm()).intValue());
					dtBegin = calAux.getTime();
					if (dtNow.before(dtBegin)){
						booCommit = false;
					}
				}
			}
		}
		return booCommit;
	}
	
	/**
	 * Controla las excepciones que se puedan producir en la ejecución
	 * @param batchSession Sesion del daemon
	 * @param profileDB Perfil de conexion con la base de datos
	 * @param exc Excepcion
	 */
	private static void manageException(CenMamBatchSessionObject batchSession, String profileDB, Exception exc) {
		// The start file is deleted before the rollback, so a restart is not blocked even if the
		// rollback fails; if the rollback throws, only that SQLException is logged and the
		// original exception is not.
		try {
				exceptionProcess();
				if (batchSession != null) {
					batchSession.getConnection().rollback();
					Pool.getInstance().freeConnection(profileDB, 
							new CenMamMeasureAcqThread().getClass().getName(), 
							batchSession.getConnection());
					Log.getInstance().error("Libera conexión por excepción");
				}
				treatException(exc);
			} catch (SQLException ex) {
				treatException(ex);
			}
	}
	
	
    /**
	  * Inicializa la conexion y la sesion batch del demonio
	  * @return sesion batch con la conexion abierta
	  * @exception SQLException En caso de error con la base de datos
	  */

	private static CenMamBatchSessionObject initialize() throws SQLException{

			// Builds the batch session from the _MEASURE_ADQ properties: a pooled connection with
			// autocommit off, a Session made of user, country, language, profile and method, and
			// an error bundle for that locale.
			Pool dbPool = null;
			ResourceBundle errorBundle = null;

		   	Session session = null;
		   	Connection conn = null;
			User user = null;
			Profile profile = null;
			Method method = null;
			Country country = null;
			Language language =null;
			CenMamBatchSessionObject batchSessionObject = null;
		   	
		   	String strUserName = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _USER_NAME); 
		   	String strLanguage = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _LANGUAGE_CODE);
		   	String strCountry = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _COUNTRY_CODE);
		   	String userId = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _USER_ID);
		   	String profileId = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _PROFILE_ID);
		   	String profileDB = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _PROFILE);
		   	
	       	/*------------ Se conecta a la Base de datos ------------ */
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection(profileDB, new CenMamMeasureAcqThread().getClass().getName());
			// With autocommit off, nothing is stored until run() calls commit, so a rollback after
			// an error discards the whole uncommitted step.
			conn.setAutoCommit(false);		
			/* --------------- Preparar los datos de session ------------------------*/
			user = new User();
			// The user and profile ids must be numeric text; Long.parseLong throws
			// NumberFormatException otherwise.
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
			session = new Session(user,
										country,
										language,
										profile,
										method);

			// The bundle's locale is built from the configured language and country codes.
			errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenMamResourceBundle", 
															new Locale(language.getLanguageCode(), country.getCountryCode()));
			
			batchSessionObject = new CenMamBatchSessionObject(conn, session, errorBundle);
			
			return batchSessionObject;
			

	}
	
	/**
	 * Saca la traza del error
	 * @param e Excepción
	 */
	private static void treatException(Exception e) {
		// Logs the exception message and also prints the stack trace to standard error.
		Log.getInstance().error(e.getMessage());
		e.printStackTrace();
		
		
    }
	
	
	/**
	 * Asks GcdbStatusDBPool for the pool status through a request built from a fixed XML string;
	 * caught errors are logged and printed.
	 */
	private static String getStatusPool(){
		
		Result result = null;
		
		try{		
			RequestDOMImp requestdomimp = new RequestDOMImp(DOMHelper.stringToDOM("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><content method=\"getStatusDBPool\" sessionId=\"daemonhost.example-7943a4:f7f6efc5c9:-7e13\" authorityId=\"daemonhost.example.GCCOM.ssn-1\" user=\"2222\" userName=\"DAEMONUSR\" language=\"es\" country=\"ES\"></content>"));
			GcdbStatusDBPool gcdbstatusdbpool = new GcdbStatusDBPool();			
			result = gcdbstatusdbpool.execute(requestdomimp);
		}
		catch(BusinessRuleException businessRuleException){					
				businessRuleException.printStackTrace(); 
				Log.getInstance().error(businessRuleException.toString());
		}
		catch(Exception exception){
			exception.printStackTrace(); 
			Log.getInstance().error(exception.toString());
		}
						
		return result.toString();
	}
	
	/**
	 * Indica que si la traza del log está activa o no
	 */
    private  static boolean wantTraze() {
    	
		// Tracing is switched on by the mere existence of a file whose name comes from the
		// poolLogTrace property under sRootString.
		boolean bWantTraze = false;
		FileInputStream fFile = null;
		
		try{		
			String sTraze = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _TRACE_LOG_NAME);
			fFile = new FileInputStream(sRootString + sTraze);
			bWantTraze = true;
		}
		catch(FileNotFoundException e){
			bWantTraze = false;
		}
		finally{
			try{			
				fFile.close();
			}
			catch( java.io.IOException e){
				System.err.println("Excepcion IOException");
				Log.getInstance().error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
										    "Excepcion IOException in wantTraze");
			}
			catch(Throwable e){
				// Se ignoran los errores al cerrar, p.ej. si el fichero no se llego a abrir
			}
			// Returning inside finally means the method's result is always bWantTraze, whatever
			// happened while closing the file.
			return bWantTraze;
		}
	}
    
    
    /**
     * Reads the trace file name, appends the root directory to the static sRootString and deletes
     * the previous trace file, so that each run starts a new trace.
     */
    private void initializeGlobal() {
    	
		String strUbiFile = null;
    	
    	sName = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _POOL_LOG_NAME);
    	
    	strUbiFile = System.getProperty(_UBICACIONFICHEROS);
		
		if (strUbiFile == null){
			strUbiFile = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _ROOT_STRING);
		}
		
    	sRootString.append(strUbiFile);
    	sRootString.append(System.getProperty(_FILESEPARATOR));
    	
    	File file = new File(sRootString.toString() + sName + ".txt");
        
    	file.delete();
    	file = null;
	}
    
    /**
     * Deletes only the start file, leaving any stop or wait file in place.
     */
    private static void exceptionProcess(){
    	StringBuffer sRoot = new StringBuffer(10);		
		String strUbiFile = null;
		
		strUbiFile = System.getProperty(_UBICACIONFICHEROS);
		
		if (strUbiFile == null){
			strUbiFile = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _ROOT_STRING);
		}
		
		sRoot.append(strUbiFile);
		sRoot.append(System.getProperty(_FILESEPARATOR));
		
		File f1 = new File(sRoot.toString() + _FILE_START_ORDER);
		
		f1.delete();
		f1 = null;
    }
    
    /**
     * Tests whether the named marker file exists by trying to open it; any other outcome counts as
     * not stopped.
     */
    private  static boolean isStop(String file){
    	
    	StringBuffer sRoot = new StringBuffer(10);
		FileInputStream fFile = null;
		boolean booResult = false;
		
		String strUbiFile = null;
		
		try{	
			strUbiFile = System.getProperty(_UBICACIONFICHEROS);
			
			if (strUbiFile == null){
				strUbiFile = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _ROOT_STRING);
			}
			
			sRoot.append(strUbiFile);
			sRoot.append(System.getProperty(_FILESEPARATOR));
			
			fFile = new FileInputStream(sRoot.toString() + file);
			booResult = true;
		}
		catch(FileNotFoundException e){
			booResult = false;
		}
		finally{
			try{			
				fFile.close();
			}
			catch( java.io.IOException e){
				System.err.println("Excepcion IOException");
			}
			catch(Throwable e){
				// Se ignoran los errores al cerrar, p.ej. si el fichero no se llego a abrir
			}
			return booResult;
		}
    	
    }
    
    /**
     * Same existence test as isStop, applied to the wait file.
     */
    private  static boolean isWait(){
    	
    	StringBuffer sRoot = new StringBuffer(10);
    	boolean booResult = false;
		FileInputStream fFile = null;
		String strUbiFile = null;
		
		try{		
			strUbiFile = System.getProperty(_UBICACIONFICHEROS);
			
			if (strUbiFile == null){
				strUbiFile = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _ROOT_STRING);
			}
			
			sRoot.append(strUbiFile);
			sRoot.append(System.getProperty(_FILESEPARATOR));
			
			fFile = new FileInputStream(sRoot.toString() + _FILE_WAIT_ORDER);
			booResult = true;
		}
		catch(FileNotFoundException e){
			booResult = false;
		}
		finally{
			try{			
				fFile.close();
			}
			catch( java.io.IOException e){
				System.err.println("Excepcion IOException");
			}
			catch(Throwable e){
				// Se ignoran los errores al cerrar, p.ej. si el fichero no se llego a abrir
			}
			return booResult;
		}
    }
    
    /**
     * A start file left behind by an instance that never reached exceptionProcess() or
     * manageException() will make every later start report a duplicate until it is removed, for
     * example with stopProcess().
     */
    private  static boolean isRunning(){
    	
    	StringBuffer sRoot = new StringBuffer(10);
		FileInputStream fFile = null;
		boolean booResult = false;
		
		String strUbiFile = null;
		
		try{		
			strUbiFile = System.getProperty(_UBICACIONFICHEROS);
			
			if (strUbiFile == null){
				strUbiFile = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _ROOT_STRING);
			}
			
			sRoot.append(strUbiFile);
			sRoot.append(System.getProperty(_FILESEPARATOR));
			
			fFile = new FileInputStream(sRoot.toString() + _FILE_START_ORDER);			
			
			Log.getInstance().error("INTENTO DE DUPLICAR EL PROCESO DEMONIO");
			
			booResult = true;
		}
		catch(FileNotFoundException e){
			Log.getInstance().trace("SE LEVANTA UN NUEVO PROCESO DEMONIO");
			
			booResult = false;
		}
		finally{
			try{			
				fFile.close();
			}
			catch( java.io.IOException e){
				System.err.println("Excepcion IOException");
			}
			catch(Throwable e){
				// Se ignoran los errores al cerrar, p.ej. si el fichero no se llego a abrir
			}
			return booResult;
		}
    	
    }
    
    
    /**
     * Literales para detectar fin de proceso
     */
    
	private static final String _FILE_START_ORDER = "startOrderAcq";
	/**
	 * Name of the stop order file; run() also ends when the stop-log file named on the next line
	 * exists.
	 */
	private static final String _FILE_STOP_ORDER = "stopOrderAcq";
	private static final String _FILE_STOP_LOG = "stopLogAcq";
	private static final String _FILE_WAIT_ORDER = "waitOrderAcq";
	/**
	 * Daemon identifier used for every monitor status and daemon node update.
	 */
	private static final String ACQ1 = "ACQ1";
	/**
	 * System property that, when set, overrides the rootString property as the directory for the
	 * marker files.
	 */
	private static final String _UBICACIONFICHEROS = "UbicacionFicheros";
	private static final String _FILESEPARATOR = "file.separator";
	


}
