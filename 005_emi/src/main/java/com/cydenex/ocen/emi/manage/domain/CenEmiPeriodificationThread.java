/*
 * Runs a batch periodification daemon that is controlled through marker files in one directory,
 * taken from the UbicacionFicheros system property or else from the daemon's rootString property,
 * plus the platform file separator. run refuses to start while the start marker exists. Otherwise
 * it creates that marker and then repeats a cycle until a stop marker appears: open a session, run
 * the periodification, release the connection, and sleep. The static stopProcess, waitProcess,
 * startProcess and noWaitProcess methods create or delete those markers, so another process can
 * steer the loop. Connections come from and go back to the shared Pool under the same profile key
 * and this class's name.
 */
package com.cydenex.ocen.emi.manage.domain;

import com.cydenex.ocen.emi.common.domain.CenEmiBatchSessionObject;
import com.cydenex.ocen.emi.common.domain.CenEmiShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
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
 * Work unit run by the timer framework; all control state lives in files and static fields, so
 * every instance shares it.
 */
public class CenEmiPeriodificationThread implements IWork {

	
	/**
	 * Static flag shared by all instances; stopProcess sets it only after writing the stop marker
	 * succeeds, and setInterrupted can only raise it, never clear it.
	 */
	private static boolean bInterrupted = false;

  public String toString() {
	return ObjectAnalyzer.toString(this, false, true);
  }

	private static final String _USER_NAME = "userName";
	private static final String _LANGUAGE_CODE = "languageCode";
	private static final String _COUNTRY_CODE = "countryCode";
	private static final String _USER_ID = "userId";
	private static final String _PROFILE = "dbProfile";
	private static final String _PROFILE_ID = "userId";

	private static final int _SLEEP_MINUTE = 60000;

	private static final int _INITIAL_SIZE = 10;

	private static final String _POOL_LOG_NAME = "poolLogName";
	private static final String _ROOT_STRING = "rootString";

	/**
	 * Static and only ever appended to, so initializeGlobal must run once per JVM or the path
	 * would repeat the directory.
	 */
	private static StringBuffer sRootString = new StringBuffer (_INITIAL_SIZE);
	private static String sName = "";
	/**
	 * Marker names joined to the resolved directory: the start marker means a daemon is active,
	 * the stop order and stop log markers end the loop, and the wait marker pauses it.
	 */
	private static final String _FILE_START_ORDER = "startEmiPerOrder";
	private static final String _FILE_STOP_ORDER = "stopEmiPerOrder";
	private static final String _FILE_WAIT_ORDER = "waitEmiPerOrder";
	private static final String _FILE_STOP_LOG = "stopEmiPerLog"; 

	/**
	 * Holds the connection of the current cycle so the catch and finally blocks of run can roll
	 * back and release it.
	 */
	private CenEmiBatchSessionObject batchSessionObject = null;
    private final static String UBICACION = "UbicacionFicheros";
    private final static String SEPARATOR = "file.separator";
    private final static String _PERIODIFICATION_DAEMON = "ocen.emi.CenEmiPeriodificationDaemon";

    /**
     * Runs the periodification loop until a stop order file appears.
     */
    public void run() {
			
	  String profileDB = Properties_helper.getPropertyFromNode(_PERIODIFICATION_DAEMON, _PROFILE);
	  long lSleepTime = 0;

	  Log log = Log.getInstance();
	  
      try{
		// If the start marker exists, isRunning logs a duplicate attempt and run goes directly to
		// finally and System.exit without touching the markers.
		if(!isRunning()){
		  startProcess();
		  initializeGlobal();
		  
		  // The stop markers are checked only between cycles, so a stop takes effect after the
		  // current sleep ends.
		  while(!(isStop(_FILE_STOP_ORDER) || isStop(_FILE_STOP_LOG))) {
		  	// While the wait marker exists, no session is opened and the loop just checks the
		  	// files again.
		  	if(!isWait()) {

		  	  // The configured value is in minutes, so 5 gives 5 * 60000 = 300000 ms of sleep
		  	  // after the cycle.
		  	  lSleepTime =  new Long(CenEmiShared.getSleepTimePeriodification()).longValue() * 60000;
		  	  // A fresh connection and session are built on every cycle and released at the end of
		  	  // that cycle.
		  	  batchSessionObject = initialize();
		  
		  	  // Check Interrupted
		  	  if (isInterrupted()) CenEmiSynchronizedToken.throwInterruptedException();
		  
		  	  // Runs on a connection that initialize opened with autocommit off.
		  	  CenEmiInterfaceTradingHelper.doPeriodification(batchSessionObject);
		  
		  	  // The connection is released before sleeping, so no pooled connection is held during
		  	  // the wait.
		  	  Pool.getInstance().freeConnection(profileDB, new CenEmiPeriodificationThread().getClass().getName(), batchSessionObject.getConnection());
		  	  System.gc();
		  	  Thread.sleep(lSleepTime);
		  	} 
		  }
		  // A normal stop removes the start marker so that a later run is not refused as a
		  // duplicate.
		  exceptionProcess();
		}
	  }catch(SQLException se){
	  	  manageException(batchSessionObject, profileDB, se);
	  }catch (GcgcCorruptedRegisterException gcge){
		  manageException(batchSessionObject, profileDB, gcge);
	  }catch (CenBusinessRuleException bre){
		  manageException(batchSessionObject, profileDB, bre);
	  }catch (InterruptedException ie) {
	  	  manageException(batchSessionObject, profileDB, ie);
	  }catch (RuntimeException re) {
	  	  manageException(batchSessionObject, profileDB, re);
	  }finally {
		log.detail("Free Connection if necessary");
	  	// Releases the connection again whenever the session object still holds one, including
	  	// after a normal loop exit.
	  	if(batchSessionObject != null && batchSessionObject.getConnection() != null)
	  		Pool.getInstance().freeConnection(profileDB, new CenEmiPeriodificationThread().getClass().getName(),
			  												   batchSessionObject.getConnection());
	  }
	  // Ends the JVM with status 0 after a normal stop, a refused duplicate start, or a handled
	  // exception.
	  System.exit(0);
    }

    public void release() {
	
    }

    public boolean isDaemon() {
  	  return false;
    }
	
    /**
     * Interrupted Accessor
     */
    public void setInterrupted(boolean bInterrup) {
  	  // The flag is a latch: after it becomes true, passing false has no effect.
  	  if (!bInterrupted) bInterrupted = bInterrup;
    }
    
    public boolean isInterrupted() {
  	  return bInterrupted;
    }

	
	/**
	 * Creates the stop order marker holding one byte, then deletes the start marker and raises the
	 * interrupt flag; an IOException skips the last two steps.
	 */
	public static void stopProcess(){

	   StringBuffer sRoot =  new StringBuffer(_INITIAL_SIZE) ;
		Log log = Log.getInstance();
		FileOutputStream fFile = null;
		String strUbiFile = null;
	   try{
	     strUbiFile =	System.getProperty(UBICACION);
		
		   if(strUbiFile == null)
		      strUbiFile = Properties_helper.getPropertyFromNode(_PERIODIFICATION_DAEMON, _ROOT_STRING);

		  sRoot.append(strUbiFile);
		  sRoot.append(System.getProperty(SEPARATOR));
		  fFile = new FileOutputStream(sRoot.toString() + _FILE_STOP_ORDER);
		  fFile.write(1);

		  File f1 = new File(sRoot.toString() + _FILE_START_ORDER);
		  f1.delete();
		  f1 = null;
		 bInterrupted = true;
	   } catch(IOException e){
		 log.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Excepcion IOException in "+_FILE_STOP_ORDER);
	   }finally{
		  try{
			 if(fFile != null)
			    fFile.close();
		  }catch(IOException ioexception){
			 log.error("Excepcion: "+ioexception.getMessage());
		  }
	   }
	}

   /**
    * Creates the wait marker holding one byte; the loop then idles until noWaitProcess or
    * startProcess deletes it.
    */
   public static void waitProcess(){

	   StringBuffer sRoot =  new StringBuffer(_INITIAL_SIZE) ;
	   Log log = Log.getInstance();
	   FileOutputStream fFile = null;
	   String strUbiFile = null;
	   try{
		 strUbiFile =	System.getProperty(UBICACION);

		 if(strUbiFile == null)
			strUbiFile = Properties_helper.getPropertyFromNode(_PERIODIFICATION_DAEMON, _ROOT_STRING);

		 sRoot.append(strUbiFile);
		 sRoot.append(System.getProperty(SEPARATOR));
		 fFile = new FileOutputStream(sRoot.toString() + _FILE_WAIT_ORDER);
		 fFile.write(1);
		
		}catch(IOException e){
		 log.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Excepcion IOException in "+_FILE_WAIT_ORDER);
	  }finally{
		 try{
		 	if(fFile != null)
		 	   fFile.close();
		 }catch(IOException ioexception){
		  	log.error("Excepcion IOException");
		 }
	  }
	}
	/**
	 * Creates the start marker and clears any wait marker, so a new run does not begin paused.
	 */
	public static void startProcess(){

	   StringBuffer sRoot =  new StringBuffer(_INITIAL_SIZE) ;
	   Log log = Log.getInstance();
	   FileOutputStream fFile = null;
	   String strUbiFile = null;
	   try{
		 strUbiFile =	System.getProperty(UBICACION);
		
		 if(strUbiFile == null)
		    strUbiFile = Properties_helper.getPropertyFromNode(_PERIODIFICATION_DAEMON, _ROOT_STRING);

		 sRoot.append(strUbiFile);
		 sRoot.append(System.getProperty(SEPARATOR));
		 fFile = new FileOutputStream(sRoot.toString() + _FILE_START_ORDER);
		 fFile.write(1);

		 File f1 = new File(sRoot.toString() + _FILE_WAIT_ORDER);
		 f1.delete();
	   } catch(IOException e){
		  log.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Excepcion IOException in "+_FILE_START_ORDER);
	   }finally{
		 try{
		  	if(fFile != null)
		  	   fFile.close();
		 }catch(IOException ioexception){
		  	log.error("Excepcion IOException");
		 }
	   }
	}

   /**
    * Deletes the wait marker so the loop resumes; unlike the other control methods it does not
    * catch exceptions.
    */
   public static void noWaitProcess(){
	   StringBuffer sRoot =  new StringBuffer(_INITIAL_SIZE) ;
	   String strUbiFile = null;
	   
	   strUbiFile =	System.getProperty(UBICACION);

	   if(strUbiFile == null)
		  strUbiFile = Properties_helper.getPropertyFromNode(_PERIODIFICATION_DAEMON, _ROOT_STRING);

	   sRoot.append(strUbiFile);
	   sRoot.append(System.getProperty(SEPARATOR));
   	   File fFile = new File(sRoot.toString() + _FILE_WAIT_ORDER);
   	   fFile.delete();
   }

	/**
	 * Excepcion handler common
	 * @param batchSession
	 * @param profileDB
	 * @param exc
	 */
	private static void manageException(CenEmiBatchSessionObject batchSession, String profileDB, Exception exc) {
		
		try {
			// The start marker is removed first, so a later run is not blocked even if rollback
			// fails.
			exceptionProcess();
			if (batchSession != null) {
				batchSession.getConnection().rollback();
				Pool.getInstance().freeConnection(profileDB, new CenEmiPeriodificationThread().getClass().getName(), batchSession.getConnection());
			}
			Log.getInstance().error("Libera conexión por excepción");
			// If rollback or release throws SQLException, the catch below logs only that exception
			// and not exc.
			treatException(exc);			
		}catch (SQLException ex) {
			treatException(ex);			
		}		
	}

	/**
	 * @return the BatchSessionObject with the data that a work needs to execute
	 */
	private static CenEmiBatchSessionObject  initialize() throws SQLException {

		// Builds the session from daemon properties; a missing or non-numeric userId makes
		// Long.parseLong throw NumberFormatException, which run handles as a RuntimeException.
		Pool dbPool = null;
		ResourceBundle errorBundle = null;
		Session session = null;
		Connection conn = null;
		User user = null;
		Profile profile = null;
		Method method = null;
		Country country = null;
		Language language = null;

		CenEmiBatchSessionObject batchSessionObject = null;

	   //----- Leer del property los datos necesarios para la sesión -----//
	   String strUserName  = Properties_helper.getPropertyFromNode(_PERIODIFICATION_DAEMON , _USER_NAME);
	   String strLanguage  = Properties_helper.getPropertyFromNode(_PERIODIFICATION_DAEMON, _LANGUAGE_CODE);
	   String strCountry   = Properties_helper.getPropertyFromNode(_PERIODIFICATION_DAEMON, _COUNTRY_CODE);
	   String userId    	 = Properties_helper.getPropertyFromNode(_PERIODIFICATION_DAEMON, _USER_ID);
	   // The profile id is read from the same userId key as the user id.
	   String profileId    = Properties_helper.getPropertyFromNode(_PERIODIFICATION_DAEMON, _USER_ID);
	   String profileDB	 = Properties_helper.getPropertyFromNode(_PERIODIFICATION_DAEMON, _PROFILE);
	//	----- Obtener la conexión -----//
	   dbPool =  Pool.getInstance();
	   conn = dbPool.getConnection(profileDB, new CenEmiPeriodificationThread().getClass().getName());
	   // Autocommit is off, so the periodification's changes stay uncommitted until they are
	   // committed, and manageException can roll them back.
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
	   method.setMethodName(_PERIODIFICATION_DAEMON);

	   session = new Session(user, country, language, profile, method);

	   // The error bundle's locale comes from the configured language and country codes.
	   errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenEmiResourceBundle", new Locale(language.getLanguageCode(), country.getCountryCode()));
	  
	   batchSessionObject = new CenEmiBatchSessionObject(conn, session, errorBundle);

		return batchSessionObject;
	}


	/**
	   Logs an exception and prints its stack trace.
	   @param e Exception
	   */
	private static void treatException(Exception e) {
		Log.getInstance().error(e.getMessage());
		e.printStackTrace();
	}

	/**
	 * Deletes the file named by the poolLogName property plus ".txt" in the control directory, so
	 * each run starts without the previous log.
	 */
	private void initializeGlobal() {
		 String strUbiFile = null;
	   
		 sName = Properties_helper.getPropertyFromNode(_PERIODIFICATION_DAEMON, _POOL_LOG_NAME);  
		 strUbiFile =	System.getProperty(UBICACION);
	   
		 if(strUbiFile == null)
			strUbiFile = Properties_helper.getPropertyFromNode(_PERIODIFICATION_DAEMON, _ROOT_STRING);
	   
		 sRootString.append(strUbiFile);
		 sRootString.append(System.getProperty(SEPARATOR));
	   
		 File file = new File(sRootString.toString() + sName + ".txt");
		 file.delete();
		 file = null;
	}

	/**
	 * Deletes only the start marker and leaves the stop and wait markers as they are.
	 */
	private static void exceptionProcess(){
		
		 StringBuffer sRoot =  new StringBuffer(_INITIAL_SIZE) ;
		 String strUbiFile = null;
		
		 strUbiFile =	System.getProperty(UBICACION);
		
		 if(strUbiFile == null)
		   strUbiFile = Properties_helper.getPropertyFromNode(_PERIODIFICATION_DAEMON, _ROOT_STRING);
		
		 sRoot.append(strUbiFile);
		 sRoot.append(System.getProperty(SEPARATOR));
		 File f1 = new File(sRoot.toString() + _FILE_START_ORDER);
		f1.delete();
		 f1 = null;
	}	
	
   /**
    * Returns whether the named marker exists in the control directory; run uses it for both stop
    * markers.
    */
   private static boolean isStop(String file){
	  StringBuffer sRoot =  new StringBuffer(_INITIAL_SIZE);
   	  File fFile = null;
	  boolean booResult = false;
	  String strUbiFile = null;
   	
	  strUbiFile =	System.getProperty(UBICACION);
   	
	  if(strUbiFile == null)
		strUbiFile = Properties_helper.getPropertyFromNode(_PERIODIFICATION_DAEMON, _ROOT_STRING);
   	
	  sRoot.append(strUbiFile);
   	  sRoot.append(System.getProperty(SEPARATOR));
   	  fFile = new File(sRoot.toString() + file);
   	
   	  if(fFile.exists())
	    booResult = true;
   	  else
	    booResult = false;
   	
	  return booResult;
   }
   
   
	  private static boolean isWait(){
		 StringBuffer sRoot =  new StringBuffer(_INITIAL_SIZE);
		 boolean booResult=false;
		 File fFile = null;
		 String strUbiFile = null;
   	
		 strUbiFile =	System.getProperty(UBICACION);
   	
		 if(strUbiFile == null)
			strUbiFile = Properties_helper.getPropertyFromNode(_PERIODIFICATION_DAEMON, _ROOT_STRING);
   	
		 sRoot.append(strUbiFile);
		 sRoot.append(System.getProperty(SEPARATOR));
		 fFile = new File(sRoot.toString() + _FILE_WAIT_ORDER);
   	
		 if(fFile.exists())
		   booResult = true;
		 else
		   booResult = false;
   	
		 return booResult;
	  }
   
	/**
	 * The start marker doubles as a lock against a second daemon; it is removed by stopProcess,
	 * exceptionProcess or manageException.
	 */
	private static boolean isRunning(){
	  StringBuffer sRoot =  new StringBuffer(_INITIAL_SIZE);
	  File fFile = null;
	  boolean booResult = false;
	  String strUbiFile = null;

	  strUbiFile =	System.getProperty(UBICACION);

	  if(strUbiFile == null)
		strUbiFile = Properties_helper.getPropertyFromNode(_PERIODIFICATION_DAEMON, _ROOT_STRING);

	  sRoot.append(strUbiFile);
	  sRoot.append(System.getProperty(SEPARATOR));
	  fFile = new File(sRoot.toString() + _FILE_START_ORDER);
	
	  if(fFile.exists()){
		Log.getInstance().error("INTENTO DE DUPLICAR EL PROCESO DEMONIO");
		booResult = true;
	  } else {
		Log.getInstance().trace("SE LEVANTA UN NUEVO PROCESO DEMONIO");
		booResult = false;
	  }
	  return booResult;
	}
	
}
