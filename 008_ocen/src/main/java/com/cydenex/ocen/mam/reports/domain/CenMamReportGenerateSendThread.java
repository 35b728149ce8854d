package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiMonitorDaemonHelper;
import com.cydenex.ocen.mam.alarms.domain.CenMamAlarmAcqThreadInstant;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.measures.domain.CenMamMeasureAcqThread;
import com.cydenex.ocen.mam.reports.persistence.CenmamSendReport;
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

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/** <p>
 * Description: This will be generate and sent the report.<br>
 * It checks with the database the pending
 * inform to send
 * </p>
 */
public class CenMamReportGenerateSendThread extends Thread {

    /** Constante empleada para obtener los datos de los recursos */
    private static final String _USER_NAME = "userName";

    /** Constante empleada para obtener los datos de los recursos */
    private static final String _LANGUAGE_CODE = "languageCode";

    /** Constante empleada para obtener los datos de los recursos */
    private static final String _COUNTRY_CODE = "countryCode";

    /** Constante empleada para obtener los datos de los recursos */
    private static final String _USER_ID = "userId";

    /** Constante empleada para obtener los datos de los recursos */
    private static final String _PROFILE = "dbProfile";

    /** Constante empleada para obtener los datos de los recursos */
    private static final String _PROFILE_ID = "userId";

    /** Constante empleada para obtener los datos de los recursos */
    private static final String _MEASURE_ADQ = "ocen.medioambiente.CenMamMeasurementsAdquisition";

    /** Milisegundos de un segundo */
    private static final int _SLEEP_SECOND = 1000;
    
    /** Tamano inicial de buffers y tablas */
    private static final int _INITIAL_SIZE = 10;
    
    /**
     * Property key for the base name of the pool trace file.
     */
    private static final String _POOL_LOG_NAME = "poolLogName";
    
    /**
     * Property key for the files location, used when the UbicacionFicheros system property is
     * unset.
     */
    private static final String _ROOT_STRING = "rootString";

    /** Traza del Pool */
    private static final String _TRACE_LOG_NAME = "poolLogTrace";
    
    /** Ruta raiz de los ficheros */
    private static StringBuffer sRootString = new StringBuffer(_INITIAL_SIZE);
    
    /** Buffer de salida para la traza del pool */
    private BufferedWriter salTrazaPool = null;
    
    /** Nombre del fichero de traza del pool */
    private String sName = "";

    /**
     * <p>
     * Identifies the object state
     * </p>
     * @return String Cadena con el estado del objeto
     */
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

  /**
   * <p>
   * Run the correspond process for this thread
   * </p>
   *
   */
  public void run() {

        CenMamBatchSessionObject batchSessionObject = null;
        String profileDB = Properties_helper.getPropertyFromNode(
                     _MEASURE_ADQ, _PROFILE);      
       
        long lSleepTime = 0;
        
        int iLogLevel = 6;
        
		CenMamReportGenerateSendHelper objHelper = new CenMamReportGenerateSendHelper();
		
		List lReports = null;

        // The table is static and is recreated on every run. Its key set is passed to
        // obtainReportSend, and exceptionProcess waits until it is empty again.
        hashReports = new Hashtable(_INITIAL_SIZE);
                
        Connection conn = null;
        
    try {
        //comprobar que no existe ya un fichero
        if (!isRunning()) {
          //initialization process
          startProcess();
          // Must run before any call to printTracePool or wantTraze, because both build paths from
          // sRootString.
          initializeGlobal();
           
          //Escribe el arranque del demonio en la tabla de monitorizacion 
          //de estados
          startMonitorDaemon();
          
          // obtenemos el nivel de log dependiendo
                if (CenMamShared.getDaemonReportActiveLogLevel()) {
                    iLogLevel = CenMamShared.getDaemonReportLogLevel();
                    Log.getInstance().setMaxLevel(iLogLevel);
                }
        
        //Loop
        while (!isStop(_FILE_STOP_ORDER) && !isStop(_FILE_STOP_LOG)) {
        
                    // While the wait file exists, no reports are fetched or launched in this pass.
                    if (!isWait()) {

                        // The configured report sleep time is in seconds and is turned into
                        // milliseconds; for example, 60 becomes 60000 ms.
                        lSleepTime = new Long(CenMamShared.getSleepTimeReport())
                                .longValue()
                                * _SLEEP_SECOND;

                        // Each pass opens a fresh session and connection, which is freed at the
                        // end of the same pass.
                        batchSessionObject = initialize();
                        
                      //Escribe el inicio de las comprobaciones
                    writeMonitor(0, batchSessionObject);
                        
                		// The connection comes from this pass's session and is freed after the
                		// "launched" status has been written.
                		lReports = objHelper.obtainReportSend(batchSessionObject.getConnection(),batchSessionObject.getResourceBundle(), hashReports.keySet());
                		
                		
						if (lReports != null && !lReports.isEmpty()) {

							launchReports(lReports);

						} else {
							Log.getInstance().trace(
									"No existen informes pendientes de envio...");
						}
                        //Escribe el fin de las comprobaciones
                    writeMonitor(1, batchSessionObject);
                        
                        //free conection
                        Pool.getInstance().freeConnection(profileDB,
                                new CenMamReportGenerateSendThread().getClass().getName(), 
                                batchSessionObject.getConnection());
                        
                        //Call to the garbage collector
                    System.gc();
                    
                    sleep(lSleepTime);
                }
            }
        
            //Escribe que el proceso finaliza
        batchSessionObject = initialize();
        // Waits for every launched report to leave hashReports before the end status is written,
        // and deletes the start file.
        exceptionProcess();
        writeMonitor(2, batchSessionObject);
        } 
        
        } catch (SQLException e) {
            manageException(batchSessionObject, profileDB, e);
        } catch (CenBusinessRuleException e) {
            manageException(batchSessionObject, profileDB, e);
        } catch (InterruptedException e) {
            manageException(batchSessionObject, profileDB, e);
        } finally {
        
        	// This block runs on every exit path: normal stop, handled exception, or a duplicate
        	// instance. It takes a new connection to set the daemon node off, then ends the JVM
        	// with status 0.
        	batchSessionObject = null;
        	try {
        		batchSessionObject = initialize();
			} catch (SQLException e) {
				e.printStackTrace();
			}

            if (batchSessionObject != null) {
            conn = batchSessionObject.getConnection();
            
            //set DAEMON status to OFF
            CenBdiMonitorDaemonHelper.updateDaemonNode(REPORT, conn);
            }
            
			/* Si hemos salido por una excepcion, liberamos la conexion que he abierto */
			Log.getInstance().detail("Free Connection if necessary");
			if (batchSessionObject != null && batchSessionObject.getConnection() != null) {
				Pool.getInstance().freeConnection(profileDB, new CenMamReportGenerateSendThread().getClass().getName(), batchSessionObject.getConnection());
			}
			/* Salimos de la aplicacion */
			System.exit(0);
		}
    }

  /**
   * <p>
   * Write the log of the actual process
   * @param iStatus Estado actual del proceso
   * @param object Objeto de sesion con la conexion
   * </p>
   */
  private static void writeMonitor(int iStatus, CenMamBatchSessionObject object) {
        
    String stMessage = null;
        
        // Nothing is written unless monitoring is active. Codes 0, 1 and 2 map to the start,
        // launched and end messages; any other code is written with its value.
        if (CenMamShared.getMonitorActive()) {
            switch (iStatus) {
                case 0:
                    stMessage = "Start Process";
                    break;
                case 1:
                    stMessage = "Reports Threads Launched";
                    break;
                case 2:
                    stMessage = "End Process";
                    break;
                default:
                    stMessage = "Not implemented code: " + iStatus;
                    break;
            }
            
            CenBdiMonitorDaemonHelper.updateDaemonStatus(REPORT,
                    stMessage, object.getConnection());
        }
    }

	/**
	 * <p>
	 * Launch files reports 
	 * </p>
	 * 
	 * @param lReports List con los informes
	 */
	private void launchReports(List lReports) throws InterruptedException {

		CenmamSendReport oCenmamSendReport = null;
		
		String stKey = null;
		
		
		for (int i = 0; i < lReports.size(); i++) {

			oCenmamSendReport = new CenmamSendReport();
			
			oCenmamSendReport = (CenmamSendReport) lReports.get(i);
			
			stKey = Long.toString(oCenmamSendReport.getIdSendReport());
			
			// The id goes into the table before its thread starts, so the table already holds it
			// when the thread runs. Keys are the decimal text of getIdSendReport, and the value is
			// always empty.
			hashReports.put(stKey, "");

			CenMamGenerateReportThread generate = new CenMamGenerateReportThread(oCenmamSendReport,hashReports);

			Thread thrAcq = new Thread(generate);

			thrAcq.start();
			thrAcq = null;

			// Pausa entre el lanzamiento de cada thread
			sleep(5000);
		}
	}

	/**
	* <p>
	* Check whether all launched reports have finished
	* </p>
	* 
	* @return true si no quedan informes en curso
	* @exception SQLException
	* @exception CenBusinessRuleException
	*/
	private static boolean updateThreadsCalc()
		throws SQLException, CenBusinessRuleException {

		boolean booValidate = true;
		Enumeration e = null;
		
		e = hashReports.keys();
		
		// Any key left in hashReports makes the result false, so this returns true only when the
		// table is empty, meaning no launched report is still registered.
		while (e.hasMoreElements()) {
			e.nextElement();
			booValidate &= false;
		}
		return booValidate;
	}

	/**
	* <p>
	* Sacar la Traza para el Pool
	* </p>
	* 
	* @param strMessage String mensaje a sacar por la traza
	*/
	public void printTracePool(String strMessage) {
		String strAux = null;
		// Tracing is on only while the file named by the poolLogTrace property exists under the
		// files location.
		if (wantTraze() == true) {
			try {
				// The writer is opened with append set to false, so each call replaces the file,
				// which then holds only the latest message. The path is the files location plus
				// sName plus ".txt".
				salTrazaPool = new BufferedWriter(new FileWriter(sRootString.toString() 
						+ sName + ".txt", false));

				if (salTrazaPool != null) {
					strAux = new Date().toString() + " -- " + strMessage 
							+ "\n";

					salTrazaPool.write(strAux);
					salTrazaPool.flush();
				}
			} catch (IOException ioexception) {
				Log.getInstance().trace("Error al sacar la traza del Pool.");
			}
		}
	}

	/**
	* <p>
	* Signal of stop
	* </p>
	*/
	public static void stopProcess() {

		StringBuffer sRoot = new StringBuffer(10);
		FileOutputStream fFile = null;
		String strUbiFile = null;

		try {
		    // Sacamos la ubicacion de los ficheros
		    strUbiFile = System.getProperty("UbicacionFicheros");
		     if(strUbiFile == null){
		      strUbiFile = Properties_helper.getPropertyFromNode(
		                   _MEASURE_ADQ, _ROOT_STRING);
		     }
		    sRoot.append(strUbiFile);
		    sRoot.append(System.getProperty("file.separator"));
		    
			// Creating the stop file ends the daemon loop. Deleting the start file lets a new
			// instance start later.
			fFile = new FileOutputStream(sRoot.toString() + _FILE_STOP_ORDER);
			fFile.write(1);

			File f1 = new File(sRoot.toString() + _START_ORDER);
			f1.delete();
			f1 = null;

		} catch (IOException e) {
			Log.getInstance().error(_EXCEPTION_IO);
			Log.getInstance().error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + 
					"Excepcion IOException in stopProcess");
		} finally {
			try {
				if (fFile != null) {
					fFile.close();
				}
			} catch (IOException ioexception) {
				Log.getInstance().error(_EXCEPTION_IO);
			}
		}
	}

	/**
	* <p>
	* Signal of wait
	* </p>
	*/
	public static void waitProcess() {

		StringBuffer sRoot = new StringBuffer(10);
		FileOutputStream fFile = null;
		String strUbiFile = null;

		try {
		    // Sacamos la ubicacion de los ficheros
		    strUbiFile = System.getProperty("UbicacionFicheros");
		     if(strUbiFile == null){
		      strUbiFile = Properties_helper.getPropertyFromNode(
		                   _MEASURE_ADQ, _ROOT_STRING);
		     }
		    sRoot.append(strUbiFile);
		    sRoot.append(System.getProperty("file.separator"));
		    
			// The daemon loop skips its work while this file exists; noWaitProcess removes it.
			fFile = new FileOutputStream(sRoot.toString() + _FILE_WAIT_ORDER);
			fFile.write(1);

		} catch (IOException e) {
			Log.getInstance().error(_EXCEPTION_IO);
			Log.getInstance().error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + 
					"Excepcion IOException in waitProcess");
		} finally {
			try {
				if (fFile != null) {
					fFile.close();
				}
			} catch (IOException ioexception) {
				Log.getInstance().error(_EXCEPTION_IO);
			}
		}
	}

	/**
	* <p>
	* Signal of start, initializing elemnets of the process.
	* </p>
	*/
	public static void startProcess() {

		StringBuffer sRoot = new StringBuffer(10);
		FileOutputStream fFile = null;
		String strUbiFile = null;

		try {
		    // Sacamos la ubicacion de los ficheros
		    strUbiFile = System.getProperty("UbicacionFicheros");
		     if(strUbiFile == null){
		      strUbiFile = Properties_helper.getPropertyFromNode(
		                   _MEASURE_ADQ, _ROOT_STRING);
		     }
		    sRoot.append(strUbiFile);
		    sRoot.append(System.getProperty("file.separator"));
		    	
			// Writes the start file that isRunning checks, and removes any wait file so the new
			// loop does not begin paused.
			fFile = new FileOutputStream(sRoot.toString() + _START_ORDER);
			fFile.write(1);

			File f1 = new File(sRoot.toString() + _FILE_WAIT_ORDER);
			f1.delete();

		} catch (IOException e) {
			Log.getInstance().error(_EXCEPTION_IO);
			Log.getInstance().error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + 
					"Excepcion IOException in startProcess");
		} finally {
			try {
				if (fFile != null) {
					fFile.close();
				}
			} catch (IOException ioexception) {
				Log.getInstance().error(_EXCEPTION_IO);
			}
		}
	}

	/**
	* <p>
	* Signal to deleting file wait
	* </p>
	*/
	public static void noWaitProcess() {

		StringBuffer sRoot = new StringBuffer(10);

		String strUbiFile = null;

		    // Sacamos la ubicacion de los ficheros
		    strUbiFile = System.getProperty("UbicacionFicheros");
		     if(strUbiFile == null){
		      strUbiFile = Properties_helper.getPropertyFromNode(
		                   _MEASURE_ADQ, _ROOT_STRING);
		     }
		    sRoot.append(strUbiFile);
		    sRoot.append(System.getProperty("file.separator"));

		File fFile = new File(sRoot.toString() + _FILE_WAIT_ORDER);
		// File.delete returns false without throwing when the file is absent, so calling this with
		// no wait file present does nothing.
		fFile.delete();

	}

	/**
	* <p>
	* Initialize elements necessary for start process monitor
	* </p>
	*/  
  private static void startMonitorDaemon() {
    String profileDB = Properties_helper.getPropertyFromNode(
                 _MEASURE_ADQ, _PROFILE);
    Connection conn = null;
    Pool dbPool = null;

        dbPool = Pool.getInstance();
        conn = dbPool.getConnection(profileDB,
                new CenMamAlarmAcqThreadInstant().getClass().getName());

        try {
            // startDaemonStatus runs with autocommit off. The connection is always returned to the
            // pool in the finally block, even after a SQLException.
            conn.setAutoCommit(false);
            
            CenBdiMonitorDaemonHelper.startDaemonStatus(REPORT, conn);
            
        } catch (SQLException ex) {
            System.err.println("Excepcion SQLException ");
            Log.getInstance().error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + 
					"Excepcion SQLException in startProcess");
        } finally {
            Pool.getInstance().freeConnection(profileDB,
                    new CenMamMeasureAcqThread().getClass().getName(), conn);
        }
    }

	/**
	* <p>
	* Handle an exception: wait for the launched threads, roll back
	* and free the connection
	* </p>
	* 
	* @param batchSession objeto de sesion con la conexion
	* @param profileDB perfil de base de datos
	* @param exc excepcion producida
	*/
	private static void manageException(CenMamBatchSessionObject batchSession, String profileDB, Exception exc) {
		// A SQLException from the rollback or the release is logged instead of the original
		// exception.
		try {
			exceptionProcess();
			// The rollback happens only after exceptionProcess has waited for the launched reports
			// to finish.
			batchSession.getConnection().rollback();

			//free connection
			Pool.getInstance().freeConnection(profileDB, 
					new CenMamReportGenerateSendThread().getClass().getName(), batchSession.getConnection());
			Log.getInstance().error("Libera conexión por excepción");
        
			treatException(exc);

		} catch (SQLException ex) {
			treatException(ex);
		}
	}

	/**
	* <p>
	* Initilize default objects
	* </p>
	* 
	* @return CenMamBatchSessionObject con los parametros de la session
	* @exception SQLException
	*/  
  private static CenMamBatchSessionObject initialize() throws SQLException {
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

        /* Se asignan los valores necesarios para la sesion */
        String strUserName = Properties_helper.getPropertyFromNode(
                     _MEASURE_ADQ, _USER_NAME);
        String strLanguage = Properties_helper.getPropertyFromNode(
                     _MEASURE_ADQ, _LANGUAGE_CODE);
        String strCountry = Properties_helper.getPropertyFromNode(
                     _MEASURE_ADQ, _COUNTRY_CODE);
        String userId = Properties_helper.getPropertyFromNode(
                     _MEASURE_ADQ, _USER_ID);
        // _PROFILE_ID holds the same key as _USER_ID, so the profile id is read from the "userId"
        // property.
        String profileId = Properties_helper.getPropertyFromNode(
                     _MEASURE_ADQ, _PROFILE_ID);
        String profileDB = Properties_helper.getPropertyFromNode(
                     _MEASURE_ADQ, _PROFILE);

        /* Se obtiene la conexion de sesion */
        dbPool = Pool.getInstance();

        conn = dbPool.getConnection(profileDB, 
                      new CenMamReportGenerateSendThread().getClass().getName());
        // Autocommit is off, so work on this connection is kept only if committed; manageException
        // rolls it back.
        conn.setAutoCommit(false);

        /* Cogemos Usuario */
        user = new User();
        // A missing or non-numeric userId property makes parseLong throw NumberFormatException,
        // which is not a SQLException.
        user.setId(Long.parseLong(userId));
        user.setName(strUserName);

        /* Cogemos Pais */
        country = new Country();
        country.setCountryCode(strCountry);

        /* Cogemos Idioma */
        language = new Language();
        language.setLanguageCode(strLanguage);

        /* Cogemos Perfil */
        profile = new Profile();
        profile.setId(Long.parseLong(profileId));

        /* Cogemos Metodo */
        method = new Method();
        method.setMethodName(_MEASURE_ADQ);

        /* Creamos la session con los datos obtenidos anteriormente */
        session = new Session(user, country, language, profile, method);

        /* Cogemos los mensajes de errore correspondiente a nuestro idioma */
        errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenMamResourceBundle",
                new Locale(language.getLanguageCode(), 
                       country.getCountryCode()));

        /* Creamos el objeto para mantener los datos unidos */
        batchSessionObject = new CenMamBatchSessionObject(conn, session, 
                                                    errorBundle);

        return batchSessionObject;
    }

    /**
    * <p>
    * Log the given exception
    * </p>
    * 
    * @param e excepcion a tratar
    */
	private static void treatException(Exception e) {
		Log.getInstance().error(e.getMessage());
		e.printStackTrace();      
	}

	
	/**
	* <p>
	* Ask about the pool wants traze
	* </p>
	* 
	* @return Boolean indicating if want traze or not
	*/
    private static boolean wantTraze() {

        boolean flag = false;
        File fFile = null;
        String sTraze = null;

        
        // Sacamos el nombre del fichero de traza
        sTraze = Properties_helper.getPropertyFromNode(
                         _MEASURE_ADQ, _TRACE_LOG_NAME);
        
         // The path is relative until initializeGlobal has filled sRootString.
         fFile = new File(sRootString.toString() + sTraze);
         if (fFile.exists() == true) {
           flag = true;
         } else {
           flag =  false;
         }
         
        return flag;
    }

 /**
 * <p>
 * Initialize the pool trace file name and the files location,
 * deleting any previous trace file.
 * </p>
 */
private void initializeGlobal() {

	    // Sacamos la ubicacion de los ficheros para el POOL
        String strUbiFile = null;

		sName = Properties_helper.getPropertyFromNode(
                          _MEASURE_ADQ, _POOL_LOG_NAME);
		 strUbiFile = System.getProperty("UbicacionFicheros");
         if(strUbiFile == null){
           strUbiFile = Properties_helper.getPropertyFromNode(
                        _MEASURE_ADQ, _ROOT_STRING);
         }
         // sRootString is static and only ever appended to, so this must run once per JVM; a
         // second call would repeat the root in every trace path.
         sRootString.append(strUbiFile);
         sRootString.append(System.getProperty("file.separator"));
         
	    //Obtengo el Fichero
		File file = new File(sRootString.toString() + sName + ".txt");
		// Deletes any trace file left by an earlier run, so the trace starts fresh.
		file.delete();
		file = null;

  }
  
  /**
  * <p>
  * Turn off the daemon process.
  * </p>
  */
  private static void exceptionProcess() {

	StringBuffer sRoot = new StringBuffer(10);

	String strUbiFile = null;
	
  boolean booValidate = false;

  try {

	  // Espera a que terminen los informes lanzados
	  while (booValidate == false) {
		  sleep(_SLEEP_SECOND * 5);
			  booValidate = updateThreadsCalc();
	  }
  } catch(Exception ex){
	  Log.getInstance().error(Exception_helper.getStackTrace(ex));
  }
  strUbiFile = System.getProperty("UbicacionFicheros");
       
        if (strUbiFile == null) {
            strUbiFile = Properties_helper.getPropertyFromNode(
                                 _MEASURE_ADQ, _ROOT_STRING);
        }

        sRoot.append(strUbiFile);
        sRoot.append(System.getProperty("file.separator"));
        
        //Borrar el fichero de arranque
	  File f1 = new File(sRoot.toString() + _START_ORDER);
	  f1.delete();
	  f1 = null;

  }

  /**
   * <p>
   * Check if there's a stop file
   * </p>
   * 
   * @param file nombre del fichero a comprobar
   * @return flag of true or false
   */
  private static boolean isStop(String file) {

	StringBuffer sRoot = new StringBuffer(10);
	File fFile = null;
	boolean booResult = false;

	String strUbiFile = null;

	strUbiFile = System.getProperty("UbicacionFicheros");
	if (strUbiFile == null) {
        strUbiFile = Properties_helper.getPropertyFromNode(
                             _MEASURE_ADQ, _ROOT_STRING);
	}	

	sRoot.append(strUbiFile);
	sRoot.append(System.getProperty("file.separator"));
	    
	fFile = new File(sRoot.toString() + file);
	        
     if(fFile.exists() == true) {
        booResult = true;
     } else {
        booResult = false;
     }
     return booResult;
   }

  /**
   * <p>
   * Check if there's an external signal of wait process
   * </p>
   * 
   * @return flag of true or false
   */
  private static boolean isWait() {
	
	StringBuffer sRoot = new StringBuffer(10);
	boolean booResult = false;
	File fFile = null;
	
	String strUbiFile = null;
		    
	strUbiFile = System.getProperty("UbicacionFicheros");
		    
    if (strUbiFile == null) {
        strUbiFile = Properties_helper.getPropertyFromNode(
                             _MEASURE_ADQ, _ROOT_STRING);
    }

    sRoot.append(strUbiFile);
    sRoot.append(System.getProperty("file.separator"));
	   
    fFile = new File(sRoot.toString() + _FILE_WAIT_ORDER);
	    
    if(fFile.exists() == true) {
      booResult = true;
    } else {
      booResult = false;
    }
    return booResult;
  }

  /**
   * <p>
   * Check if there's a file alive to only let one process running
   * </p>
   * 
   * @return flag of true or false
   */
  private static boolean isRunning() {

	StringBuffer sRoot = new StringBuffer(10);
	File fFile = null;
	boolean booResult = false;
	String strUbiFile = null;    
	    
	strUbiFile = System.getProperty("UbicacionFicheros");
	    
	if(strUbiFile == null) {
	  strUbiFile = Properties_helper.getPropertyFromNode(
	                       _MEASURE_ADQ, _ROOT_STRING);
	}
	    
	sRoot.append(strUbiFile);
	sRoot.append(System.getProperty("file.separator"));
	    
    fFile = new File(sRoot.toString() + _START_ORDER);
		    
    if(fFile.exists() == true) {
      // The log marks this as an attempt to duplicate the daemon; the caller then skips the main
      // loop.
      Log.getInstance().error("INTENTO DE DUPLICAR EL PROCESO DEMONIO");
      booResult = true;
    } else {
    	Log.getInstance().trace("SE LEVANTA UN NUEVO PROCESO DEMONIO");
    	booResult = false;
    }
    return booResult;
  }
  
     /**
     * <p>
     * Getter para el atributo sName. El nombre con el que se identifica.
     * <br><b>Dependencias:</b> ninguna.
     * </p>
     * @return String nombre buscado.
     */
    public String getSName() {
        return sName;
    }

    /**
     * <p>
     * Setter para el atributo sName.
     * <br><b>Dependencias:</b> ninguna.
     * </p>
     * @param name El nombre con el que se identifica.
     */
    public void setSName(String name) {
        this.sName = name;
    }

    /**
     * <p>
     * Getter para el atributo salTrazaPool. Buffer de Salida.
     * <br><b>Dependencias:</b> ninguna.
     * </p>
     * @return BufferedWriter buffer buscado.
     */
    public BufferedWriter getSalTrazaPool() {
        return salTrazaPool;
    }

    /**
     * <p>
     * Setter para el atributo salTrazaPool.
     * <br><b>Dependencias:</b> ninguna.
     * </p>
     * @param salTrazaPool buffer de salida.
     */
    public void setSalTrazaPool(
    BufferedWriter salTrazaPool) {
        this.salTrazaPool = salTrazaPool;
    }
  
  /** Informes en curso, indexados por identificador de envio */
  private static Hashtable hashReports = null;
  /**
   * File names below are resolved against the files location; their presence or absence is the
   * signal.
   */
  private static final String _FILE_STOP_ORDER = "stopReportOrder";
  private static final String _FILE_WAIT_ORDER = "waitReportOrder";
  private static final String _FILE_STOP_LOG = "stopReportLog";
  private static final String _EXCEPTION_IO = "Excepcion IOException";
  private static final String _UBICACION_FICH = "UbicacionFicheros";  
  private static final String _SEPARATOR = "file.separator";  
  private static final String _START_ORDER = "startReportOrder";
  private static final String _CLOSER = "]: ";
  /**
   * Daemon node name used for every monitor status update.
   */
  private static final String REPORT = "REPORT";  
}
