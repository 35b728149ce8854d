/*
 * Runs a batch acquisition daemon controlled by marker files in a directory. The directory comes
 * from the UbicacionFicheros system property or, failing that, the rootString property of the
 * daemon's configuration node. run refuses to start if the start file already exists; otherwise it
 * creates that file and repeats five CenEmiAcquisitionHelper steps with a configurable sleep
 * between cycles, until a stop file appears, while a wait file pauses cycles. Each step takes a
 * fresh pooled session from initialize, reports its status through writeMonitor and frees that
 * connection. The static stopProcess, waitProcess, startProcess and noWaitProcess methods create
 * or delete the marker files that the private checks read, and every exit from run ends the JVM.
 */
package com.cydenex.ocen.emi.manage.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiMonitorDaemonHelper;
import com.cydenex.ocen.emi.common.domain.CenEmiBatchSessionObject;
import com.cydenex.ocen.emi.common.domain.CenEmiShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class contains the daemon process for acquisition functionality.
 *
 *
 */
public class CenEmiAcquisitionThread implements IWork {

	/**
     * This method is toString.
     * @return object
     */
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

	/** It contain an object that contain the objects to execute the Load task. */
	private CenEmiBatchSessionObject batchSessionObject = null;
	/** Component name */
    private static final String ACQUISITON_DAEMON = "ocen.emi.CenEmiAcquisitionDaemon";
    /** Empty String to evaluate size. */
    protected static final String STRING = "";
    /** Initial size. */
    private static final int INITIAL_SIZE = 10;
    /** Stop boot file name. */
    private static final String STOP_ORDER = "stopEmiAcqOrder";
    /** Stop boot file name. */
    private static final String STOP_LOG = "stopEmiAcqLog";
    /** The name in the log pool. */
    private static final String POOL_LOG_NAME = "poolLogName";
    /** Root directory property key. */
    private static final String ROOT_STRING = "rootString";
    /** Std string. */
    private static StringBuffer sRootString = new StringBuffer(INITIAL_SIZE);
    /** Sleep time unit in milliseconds. */
    private static final int SLEEP_MINUTE = 30000;
    /** Ubicacion del fichero */
    private static final String UBICACION_FICH = "UbicacionFicheros";
    /** File separator property. */
    private static final String SEPARATOR = "file.separator";
    /** Start boot file name. */
    private static final String START_ORDER = "startEmiAcqOrder";
    /** Wait boot file name. */
    private static final String WAIT_ORDER = "waitEmiAcqOrder";
    /** Constant. */
    private static final String _USER_NAME = "userName";
    /** Constant. */
    private static final String _LANGUAGE_CODE = "languageCode";
    /** Constant. */
    private static final String _COUNTRY_CODE = "countryCode";
    /** Constant. */
    private static final String _USER_ID = "userId";
    /** Constant. */
    private static final String _PROFILE = "dbProfile";
    /** Constant. */
    private static final String _PROFILE_ID = "userId";

    /**
     * Default constructor.
     */
    public CenEmiAcquisitionThread() {
        super();
    }

    /**
     * Execution method that carries out the work of the daemon.
     *
     */
    public void run() {
		// Local handle reused for the connection-freeing detail messages at the end of each cycle
		// and in the finally block.
		Log log = Log.getInstance();
		long lSleepTime = 0;
		// Tracks whether the last pooled connection has already been returned; the finally block
		// frees a connection only when this is false.
		boolean conFree = true;
		
		CenEmiAcquisitionHelper objHelper = null;
		
        try {
        	// Returning here still runs the finally block, so a duplicate launch also updates the
        	// monitor node and calls System.exit.
        	if (isRunning()) {
        		return;
        	} else {
        		// Start daemon
        		startProcess();
		        // startProcess runs first so that the start file exists before any other work; a
		        // later launch then sees it in isRunning and returns.
		        initializeGlobal();
        		// The configured value counts units of SLEEP_MINUTE, 30000 ms each; for example a
        		// setting of "4" gives 4 * 30000 = 120000 ms between cycles. A non-numeric value
        		// throws NumberFormatException, which the generic catch handles.
        		lSleepTime = Long.parseLong(CenEmiShared.getSleepTimeAcquisicion()) * SLEEP_MINUTE;
        	}
        	        	
            // Either stop file ends the loop, and startProcess does not remove them, so a stop
            // file left from an earlier run makes the loop exit before its first cycle.
            while (!isStop(STOP_ORDER) && !isStop(STOP_LOG)) { //parar proceso por fichero de orden
            	// While the wait file exists, the cycle body is skipped and the stop and wait
            	// files are checked again.
            	if (!isWait()) {
            		// Each initialize call takes a new pooled connection with auto-commit off, so
            		// every call below is paired with a freeConnection or with the final free of
            		// this cycle.
            		batchSessionObject = initialize();
                    CenRqHeaderData rq = new CenRqHeaderData();
                    // The request takes its user, language, profile, country and error bundle from
                    // this first session, with a null connection, and is reused unchanged by all
                    // five helper steps.
                    createObjectRequestConnLess(rq, batchSessionObject);

	                // Status codes 0 to 4 follow the order of the steps below; writeMonitor turns
	                // each code into the message shown by the monitor.
	                writeMonitor(0, batchSessionObject);
	                objHelper = new CenEmiAcquisitionHelper();
	                freeConnection(batchSessionObject.getConnection());
	                // Marks the cycle as holding a connection that still needs freeing, so the
	                // finally block releases one if an exception ends the loop.
	                conFree = false;
	                
	                Log.getInstance().trace("Procesar ficheros pendientes...");
	                // Exceptions from this step and from managedDataGroupFile are not caught
	                // inside the loop, so they end the daemon through the outer catch blocks.
	                objHelper.saveDataGroupFile(rq);
	                
	                batchSessionObject = initialize();
	                writeMonitor(1, batchSessionObject);	                
	                freeConnection(batchSessionObject.getConnection());
	                
	                Log.getInstance().trace("Gestionar datos de agrupaciones pendientes...");
	                objHelper.managedDataGroupFile(rq);
	                
	                batchSessionObject = initialize();
	                writeMonitor(2, batchSessionObject);
	                freeConnection(batchSessionObject.getConnection());
	                
	                Log.getInstance().trace("Filtrar información por Delivery Date");
	                // A business-rule failure in the delivery-date filter is logged, and the cycle
	                // continues with the next step.
	                try {
	                	objHelper.filterByDeliveryDate(rq);
					} catch (CenBusinessRuleException e) {
						e.printStackTrace();
						Log.getInstance().error("Se ha producido  un error al intentar filtrar por Delivery Date");
					}
	                batchSessionObject = initialize();
	                writeMonitor(3, batchSessionObject);
	                freeConnection(batchSessionObject.getConnection());
	                
	                Log.getInstance().trace("Renombrar/revisa ficheros procesados...");
					// Any exception from renaming or revising processed files is logged and does
					// not stop the cycle.
					try {
						objHelper.renameDeleteFileProcess(rq);
					} catch (Exception e) {
						e.printStackTrace();
						Log.getInstance().error("Se ha producido  un error intentar Renombrar/Revisar  históricos los ficheros procesados.");
						
					}

                    // Unlike the earlier sessions, this session's connection stays open, because
                    // the result of sendReport is committed or rolled back on it.
                    batchSessionObject = initialize();
                    writeMonitor(4, batchSessionObject);

                    try {
	                    Log.getInstance().trace("Envío de fichero de carga...");
						objHelper.sendReport(rq);
						// Commits only on success; a CenBusinessRuleException rolls back instead,
						// while any other exception propagates out of the loop.
						batchSessionObject.getConnection().commit();
					} catch (CenBusinessRuleException e) {
						batchSessionObject.getConnection().rollback();
						e.printStackTrace();
						Log.getInstance().error("Se ha producido  un error en el envío del Informe de carga");
					}
					// Dropping the helper means each cycle starts with a new
					// CenEmiAcquisitionHelper.
					objHelper = null;
		            //Interrupt the daemon
		            if (isInterrupted()) {
		              // The static flag is set by stopProcess, so a stop request made in this JVM
		              // is acted on here, after the report step.
		              CenEmiSynchronizedToken.throwInterruptedException();
		            }
		            
            	    log.detail("Free Connection if necessary: " + batchSessionObject.getConnection());
            	    // Frees the connection held since the report step, under the PROFILEDB profile
            	    // read when the class was loaded.
            	    Pool.getInstance().freeConnection(PROFILEDB, new CenEmiAcquisitionThread().getClass().getName(), batchSessionObject.getConnection());
					conFree = true;
					System.gc();
					Log.getInstance().trace("ESTADO DEL POOL: " + Pool.getInstance().statisticsAll().values().toString());
	                //Sleep
            		Thread.currentThread().sleep(lSleepTime);
            	}
            }
            // Reached only when a stop file ended the loop; deleting the start file lets a later
            // launch pass isRunning.
            exceptionProcess();	//Borrado de fichero de arranque
        } catch (SQLException sqle) {
        	// All four branches pass the same arguments; manageException deletes the start file,
        	// rolls back and frees the current session, then logs the exception.
        	manageException(batchSessionObject, _PROFILE, sqle);
        } catch (CenBusinessRuleException bre) { 
        	manageException(batchSessionObject, _PROFILE, bre);
        } catch (InterruptedException ie) {
        	manageException(batchSessionObject, _PROFILE, ie);
        } catch (Exception e) {
        	manageException(batchSessionObject, _PROFILE, e);
        } finally { 
        	Log.getInstance().trace("Ejecuntado sentencias FINALLY");
			try {
				// A fresh session is taken here only to report the daemon node; if this fails,
				// batchSessionObject keeps its earlier value, which is null when no session was
				// ever created.
				batchSessionObject = initialize();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
        	if (batchSessionObject != null) {
        		// Updates the EMI1 daemon node using the connection just taken.
        		CenBdiMonitorDaemonHelper.updateDaemonNode(EMI1, batchSessionObject.getConnection());
        	}
        	try{
        		//Libera la conexión
        		if (batchSessionObject != null && batchSessionObject.getConnection() != null && !conFree) {
        			log.detail("Free Connection if necessary");
        			Pool.getInstance().freeConnection(_PROFILE, new CenEmiAcquisitionThread().getClass().getName(),
     										 		batchSessionObject.getConnection());
           	     	conFree = true;
        		}
        	}catch(java.lang.Exception e){
        		Log.getInstance().error("Error al liberar la conexión...");
        		e.printStackTrace();
        	}
        	Log.getInstance().trace("Ejecución Exit (0)");
        	// Terminates the JVM with status 0 on every path out of run, including errors and a
        	// duplicate launch.
        	System.exit(0);
        }
        
    }
        
    /**
     * Free Connection if necessary.
     * @param conn connection
     */
    private static void freeConnection(Connection conn) {
        // Null-safe wrapper used between steps; it returns connections under the PROFILEDB
        // profile.
        Log.getInstance().detail("Free Connection if necessary: " + conn);
        if (conn != null) {
        	Pool.getInstance().freeConnection(PROFILEDB,
        			(new CenEmiAcquisitionThread()).getClass().getName(), conn);
        }
	}

    /**
     * Prepare the context to manage an exception.
     * @param batchSession
     *            the connection where to rollback data.
     * @param profileDB
     *            The data base profile
     * @param exc
     *            exception
     */
    private static void manageException(CenEmiBatchSessionObject batchSession, String profileDB, Exception exc) {
    	// Runs exceptionProcess before the rollback, so the start file is deleted even if rolling
    	// back fails.
    	try {
			exceptionProcess();
			if (batchSession != null) {
				// Rolls back the uncommitted work of the current session before returning its
				// connection to the pool.
				batchSession.getConnection().rollback();
		        Pool.getInstance().freeConnection(profileDB, new CenEmiAcquisitionThread().getClass().getName(),
		        					              batchSession.getConnection());
				Log.getInstance().error("Libera conexión por excepción");
			}
			treatException(exc);
		} catch (SQLException e1) {
			// A failed rollback is logged in place of the original exception, which is then not
			// logged.
			treatException(e1);
		}
    }

    /**
     * Logs the exception message and prints its stack trace.
     * @param e e
     */
    private static void treatException(Exception e) {
        // Logs only the message text; the stack trace goes to standard error.
        Log.getInstance().error(e.getMessage());
        e.printStackTrace();
    }
    /**
	 * Releases any object or network resource at the end of its useful life.
	 * Once this method has called the object may not be used.
	 */
	public void release() {
		// nothing to do.
	}

	/**
	 * Value that indicates if that thread is daemon.
	 * @return	true daemon thread
	 */
	public boolean isDaemon() {
		// Tells the IWork caller that this work is not a daemon thread.
		return false;
	}

	///////// Interrupted /////////////

	  /** Indicates daemon was interrupted. */
	  private static boolean bInterrupted = false;

	  /**
	   * Method setInterrupted.
	   * @param bInterrupted
	   *            bInterrupted
	   */
	  public void setInterrupted(boolean bInterrupted) {
	    // Only a false argument is stored, so this method can clear the flag but never set it;
	    // stopProcess is what sets it to true.
	    if (!bInterrupted) {
	      CenEmiAcquisitionThread.bInterrupted = bInterrupted;
	    }
	  }

	  /**
	   * Method isInterrupted.
	   * @return boolean
	   */
	  public boolean isInterrupted() {
	    // The flag is static, so all instances in the JVM share it.
	    return bInterrupted;
	  }

	/**
	 * Sets the stop boot file begin to stop stop the thread.
	 */
	public static void stopProcess() {
	    // Every file method resolves the root directory the same way: the UbicacionFicheros system
	    // property, else the rootString node property, followed by the platform file separator.
	    StringBuffer sRoot = new StringBuffer(INITIAL_SIZE);
	    FileOutputStream fFile = null;
	    String strUbiFile = null;
        try {
	    	strUbiFile = System.getProperty(UBICACION_FICH);
	    	if (strUbiFile == null) {
	    		strUbiFile = Properties_helper.getPropertyFromNode(ACQUISITON_DAEMON, ROOT_STRING);
	    	}
	        sRoot.append(strUbiFile);
	        sRoot.append(System.getProperty(SEPARATOR));
	        // The loop only checks that the stop file exists; the single byte written is never
	        // read.
	        fFile = new FileOutputStream(sRoot.toString() + STOP_ORDER);
	        fFile.write(1);
	        // Deleting the start file lets a new launch pass isRunning after this one stops.
	        File f1 = new File(sRoot.toString() + START_ORDER);
	        f1.delete();
	        f1 = null;
	        // Also makes a running loop in this JVM reach the interruption check after its report
	        // step.
	        bInterrupted = true;
	    } catch (IOException e) {
	        Log.getInstance().error("["
	                + (new Timestamp(System.currentTimeMillis()).toString())
	                + "]" + ": " + "Excepcion" + " "
	                + "IOException" + " " + "in" + " "
	                + "stopProcess");
	    } finally {
	        // Closes the stream whether or not the write succeeded; a failure to close is logged
	        // and ignored.
	        try {
	            if (fFile != null) {
	                fFile.close();
	            }
	        } catch (IOException ioexception) {
	            Log.getInstance().error("Excepcion IOException");
	        }
	    }
	}

	/**
	 * Sets the wait boot file begin to stop stop the thread.
	 */
	public static void waitProcess() {
	    StringBuffer sRoot = new StringBuffer(INITIAL_SIZE);
	    FileOutputStream fFile = null;
	    String strUbiFile = null;
	    try {
	    	strUbiFile = System.getProperty(UBICACION_FICH);
	    	if (strUbiFile == null) {
	    		strUbiFile = Properties_helper.getPropertyFromNode(ACQUISITON_DAEMON, ROOT_STRING);
	    	}
	        sRoot.append(strUbiFile);
	        sRoot.append(System.getProperty(SEPARATOR));
	        // The wait file pauses the loop in run without stopping it; noWaitProcess or
	        // startProcess removes it.
	        fFile = new FileOutputStream(sRoot.toString() + WAIT_ORDER);
	        fFile.write(1);
	    } catch (IOException e) {
	        Log.getInstance().error("["
	                + (new Timestamp(System.currentTimeMillis()).toString())
	                + "]" + ": " + "Excepcion" + " "
	                + "IOException" + " " + "in" + " "
	                + "waitProcess");
	    } finally {
	        try {
	            if (fFile != null) {
	                fFile.close();
	            }
	        } catch (IOException ioexception) {
	            Log.getInstance().error("Excepcion IOException");
	        }
	    }
	}

	/**
	 * Creates the boot file begin to start the daemon process.
	 */
	public static void startProcess() {
	    StringBuffer sRoot = new StringBuffer(INITIAL_SIZE);
	    FileOutputStream fFile = null;
	    String strUbiFile = null;
	    try {
	        Log.getInstance().trace("Inicio startProcess");
	    	strUbiFile = System.getProperty(UBICACION_FICH);
	        Log.getInstance().trace("UBICACION_FICH: " + strUbiFile);
	    	if (strUbiFile == null) {
	    		strUbiFile = Properties_helper.getPropertyFromNode(ACQUISITON_DAEMON, ROOT_STRING);
	            Log.getInstance().trace("ACQUISITON_DAEMON.ROOT_STRING: " + strUbiFile);
	    	}
	        sRoot.append(strUbiFile);
	        sRoot.append(System.getProperty(SEPARATOR));
	        Log.getInstance().trace("sRoot: " + sRoot.toString() + START_ORDER);
	        // The start file marks an instance as running; isRunning checks it, and
	        // exceptionProcess or stopProcess deletes it.
	        fFile = new FileOutputStream(sRoot.toString() + START_ORDER);
	        fFile.write(1);
	        File f1 = new File(sRoot.toString() + WAIT_ORDER);
	        Log.getInstance().trace("sRoot: " + sRoot.toString() + WAIT_ORDER);
	        // Starting also clears any pause left by an earlier waitProcess call.
	        f1.delete();
	    } catch (IOException e) {
	        // The IOException is logged with a timestamp and swallowed, so run continues even if
	        // the start file could not be written.
	        Log.getInstance().error("["
	                + (new Timestamp(System.currentTimeMillis()).toString())
	                + "]" + ": " + "Excepcion" + " "
	                + "IOException" + " " + "in" + " "
	                + "startProcess");
	    } finally {
	        try {
	            if (fFile != null) {
	                fFile.close();
	            }
	        } catch (IOException ioexception) {
	            Log.getInstance().error("Excepcion IOException");
	        }
	    }
	}

	/**
	 * Deletes the wait boot file to continue the execution the thread.
	 */
	public static void noWaitProcess() {
	    // Unlike the methods that create files, this one has no IOException handling, since
	    // File.delete reports failure by returning false.
	    StringBuffer sRoot = new StringBuffer(INITIAL_SIZE);
	    String strUbiFile = null;
    	strUbiFile = System.getProperty(UBICACION_FICH);
    	if (strUbiFile == null) {
    		strUbiFile = Properties_helper.getPropertyFromNode(ACQUISITON_DAEMON, ROOT_STRING);
    	}
        sRoot.append(strUbiFile);
        sRoot.append(System.getProperty(SEPARATOR));
        File fFile = new File(sRoot.toString() + WAIT_ORDER);
        fFile.delete();
	}

	/**
	 * checks the boot file see if it is running or not.
	 * @return boolean
	 */
	private static boolean isRunning() {
	    StringBuffer sRoot = new StringBuffer(INITIAL_SIZE);
	    File fFile = null;
	    boolean booResult = false;
	    String strUbiFile = null;

    	strUbiFile = System.getProperty(UBICACION_FICH);
    	if (strUbiFile == null) {
    		strUbiFile = Properties_helper.getPropertyFromNode(ACQUISITON_DAEMON, ROOT_STRING);
    	}
	    sRoot.append(strUbiFile);
	    sRoot.append(System.getProperty(SEPARATOR));
	    // An existing start file is taken as another instance already running; if an earlier run
	    // ended without deleting it, the file must be removed before the daemon can start again.
	    fFile = new File(sRoot.toString() + START_ORDER);
	    if (fFile.exists()) {
	        Log.getInstance().error("INTENTO DE DUPLICAR EL PROCESO DEMONIO");
	        booResult = true;
	    } else {
	        Log.getInstance().trace("SE LEVANTA UN NUEVO PROCESO DEMONIO");
	        booResult = false;
	    }
	    return booResult;
	}

	/**
	 * checks if stop boot file exists or not.
	 * @param file file to check
	 * @return boolean
	 */
	private static boolean isStop(String file) {
	    StringBuffer sRoot = new StringBuffer(INITIAL_SIZE);
	    File fFile = null;
	    boolean booResult = false;
	    String strUbiFile = null;
	    strUbiFile = System.getProperty(UBICACION_FICH);
	    if (strUbiFile == null) {
	    	strUbiFile = Properties_helper.getPropertyFromNode(ACQUISITON_DAEMON, ROOT_STRING);
	    }
	    sRoot.append(strUbiFile);
	    sRoot.append(System.getProperty(SEPARATOR));
	    // The argument is a bare file name appended to the root; for example STOP_ORDER gives
	    // <root>/stopEmiAcqOrder.
	    fFile = new File(sRoot.toString() + file);
	    if (fFile.exists()) {
	        booResult = true;
	    } else {
	        booResult = false;
	    }
	    return booResult;
	}

	/**
	 * checks if wait boot file exists or not.
	 * @return boolean
	 */
	private static boolean isWait() {
	    StringBuffer sRoot = new StringBuffer(INITIAL_SIZE);
	    boolean booResult = false;
	    File fFile = null;
	    String strUbiFile = null;

    	strUbiFile = System.getProperty(UBICACION_FICH);
    	if (strUbiFile == null) {
    		strUbiFile = Properties_helper.getPropertyFromNode(ACQUISITON_DAEMON, ROOT_STRING);
    	}
	    sRoot.append(strUbiFile);
	    sRoot.append(System.getProperty(SEPARATOR));
	    // Only the file's existence is tested; its content does not matter.
	    fFile = new File(sRoot.toString() + WAIT_ORDER);
	    if (fFile.exists()) {
	        booResult = true;
	    } else {
	        booResult = false;
	    }
	    return booResult;
	}

	/**
	 * this method handle the process besides an exception before to
	 * raise the SQLException and deletes the boot file.
	 *
	 */
	private static void exceptionProcess() {
	    StringBuffer sRoot = new StringBuffer(INITIAL_SIZE);
	    String strUbiFile = null;

    	strUbiFile = System.getProperty(UBICACION_FICH);
    	if (strUbiFile == null) {
    		strUbiFile = Properties_helper.getPropertyFromNode(ACQUISITON_DAEMON, ROOT_STRING);
    	}
        sRoot.append(strUbiFile);
        sRoot.append(System.getProperty(SEPARATOR));
        // Deleting a missing file does nothing, so this can run from both the normal stop path and
        // manageException.
        File f1 = new File(sRoot.toString() + START_ORDER);
        f1.delete();
        f1 = null;
	}

	/**
	 * Method initializeGlobal.
	 *
	 */
	private void initializeGlobal() {
	    String sName = STRING;
	    String strUbiFile = null;

	    // The pool log name property names a text file in the root directory; for example a value
	    // "acq" deletes <root>/acq.txt when the daemon starts.
	    sName = Properties_helper.getPropertyFromNode(ACQUISITON_DAEMON, POOL_LOG_NAME);
	    strUbiFile = System.getProperty(UBICACION_FICH);
	    if (strUbiFile == null) {
	    	strUbiFile = Properties_helper.getPropertyFromNode(ACQUISITON_DAEMON, ROOT_STRING);
	    }
	    // Appends to the static sRootString buffer rather than to a local one; run calls this once
	    // per launch.
	    sRootString.append(strUbiFile);
	    sRootString.append(System.getProperty(SEPARATOR));
	    File file = new File(sRootString.toString() + sName + ".txt");
	    file.delete();
	    file = null;
	}

	/**
	 * Method createObjectRequest.
	 * @param request
	 *            request
	 * @param object
	 *            object
	 * @throws SQLException
	 *             SQLException
	 */
	public static void createObjectRequest(CenRqHeaderData request, CenEmiBatchSessionObject object)
	                                                                                                          throws SQLException {
	    // Same as createObjectRequestConnLess, except that it also copies the session's connection
	    // into the request.
	    request.setConn(object.getConnection());
	    request.setUser(object.getSession().getUser());
	    request.setLanguage(object.getSession().getLanguage());
	    request.setProfile(object.getSession().getProfile());
	    request.setCountry(object.getSession().getCountry());
	    request.setErrBundle(object.getResourceBundle());
	}

	/**
	 * Method createObjectRequestConnLess.
	 * @param request
	 *            request
	 * @param object
	 *            object
	 * @throws SQLException
	 *             SQLException
	 */
	public static void createObjectRequestConnLess(CenRqHeaderData request, CenEmiBatchSessionObject object)
	                                                                                                          throws SQLException {
	    // The connection is left null, so the request holds none of the session connections that
	    // run frees between steps.
	    request.setConn(null);
	    request.setUser(object.getSession().getUser());
	    request.setLanguage(object.getSession().getLanguage());
	    request.setProfile(object.getSession().getProfile());
	    request.setCountry(object.getSession().getCountry());
	    request.setErrBundle(object.getResourceBundle());
	}
	
	/**
     * Inicialize the data needed for th the method run().
     * @return object with the needed objects
     * @throws SQLException if any error occurs
     */
    private static CenEmiBatchSessionObject initialize() throws SQLException {
        Pool dbPool;
        ResourceBundle errorBundle = null;
        Session session = null;
		Connection conn = null;
        User user = null;
        Profile profile = null;
        Method method = null;
        Country country = null;
        Language language = null;
        CenEmiBatchSessionObject batchSessionObject = null;
        
        // All values are read again from the daemon node's properties on every call.
        String strUserName = Properties_helper.getPropertyFromNode(ACQUISITON_DAEMON, _USER_NAME);
        String strLanguage = Properties_helper.getPropertyFromNode(ACQUISITON_DAEMON, _LANGUAGE_CODE);
        String strCountry =  Properties_helper.getPropertyFromNode(ACQUISITON_DAEMON, _COUNTRY_CODE);
        String userId = Properties_helper.getPropertyFromNode(ACQUISITON_DAEMON, _USER_ID);
        // The profile id is read from the same userId key as the user id, so both ids get the same
        // number.
        String profileId = Properties_helper.getPropertyFromNode(ACQUISITON_DAEMON, _PROFILE_ID);
        String profileDB = Properties_helper.getPropertyFromNode(ACQUISITON_DAEMON, _PROFILE);

		dbPool = Pool.getInstance();
	   	// Each call borrows a new connection registered under this class name; the caller owns it
	   	// and must free it.
	   	conn = dbPool.getConnection(profileDB, new CenEmiAcquisitionThread().getClass().getName());
		// With auto-commit off, changes made through this connection persist only after an
		// explicit commit.
		conn.setAutoCommit(false);
		user = new User();
		// A missing or non-numeric id property makes parseLong throw NumberFormatException, which
		// propagates to the caller.
		user.setId(Long.parseLong(userId));
		user.setName(strUserName);
		country = new Country();
		country.setCountryCode(strCountry);
		language = new Language();
		language.setLanguageCode(strLanguage);
		profile = new Profile();
		profile.setId(Long.parseLong(profileId));
		method = new Method();
		method.setMethodName(ACQUISITON_DAEMON);
		session = new Session(user, country, language, profile, method);
		// The bundle locale combines the configured codes; for example language "es" and country
		// "ES" give Locale es_ES, and a missing bundle throws MissingResourceException.
		errorBundle = 
			 ResourceBundle.getBundle ("com.cydenex.ocen.util.bundle.CenEmiResourceBundle",
					 new Locale (language.getLanguageCode(), country.getCountryCode()));
		// Bundles the connection, session and error bundle so that callers pass a single object.
		batchSessionObject = new CenEmiBatchSessionObject(conn, session, errorBundle);
		return batchSessionObject;
    }
    
	/** Daemon process. */
	private static final String EMI1 = "EMI1";
	/** Set profile of the DB. */
	private static final String PROFILEDB = Properties_helper.getPropertyFromNode(ACQUISITON_DAEMON, _PROFILE);
	

    /**
     * Lists the process being executed.
     * @param iStatus monitor step
     * @param object object with the objects needed
     *         needed
     */
    private static void writeMonitor(int iStatus, CenEmiBatchSessionObject object) {
        String stMessage = null;
        
        // Nothing is written when the shared monitor switch is off, and the connection then goes
        // unused.
        if (CenEmiShared.getMonitorActive()) {
        	switch(iStatus) {
        		case 0:  
        			stMessage = "Procesar ficheros pendientes";      		
        			break;
        		case 1:   
        			stMessage = "Gestionar datos de agrupaciones pendientes";        			
        			break;
        		case 2: 
        			stMessage = "Filtrar información por Delivery Date";
        		    break;
        		case 3:  
        			stMessage = "Renombrar/revisar ficheros procesados";
        			break;
        		case 4:  
        			stMessage = "Envio de fichero de carga";
        			break;
        		// Codes outside 0 to 4 still produce a message; for example 7 gives "Not
        		// implemented code: 7".
        		default:
        			stMessage = "Not implemented code: " + iStatus;
        	}
        	// The status row is written under the EMI1 node on the caller's connection, which has
        	// auto-commit off.
        	CenBdiMonitorDaemonHelper.updateDaemonStatus(EMI1, stMessage, object.getConnection());
        }
    }
}
