package com.cydenex.ocen.mam.alarms.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiMonitorDaemonHelper;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.measures.domain.CenMamSynchronizedToken;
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
import isf.xml.DOMHelper;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * <p>Daemon that periodically calculates the express alarms. Its execution is controlled
 * through the start, wait and stop order files.</p>
 */
public class CenMamAlarmAcqThreadInstant implements IWork {

    /**
     * Returns a string representation of the object.
     *
     * @return a string representation of the object.
     */
    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Main loop of the daemon. While no stop order file exists and no wait order file
     * exists, calculates the express alarms and sleeps the configured time.
     */
    public void run() {
        CenMamBatchSessionObject oSession = null;
        Connection oConn = null;
        long lSleepTime = 0;
        String profile = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _PROFILE);
        //Representa la pila de errores
        Log oError = Log.getInstance();

        try {
            // The start order file marks a running instance. If it already exists, the whole body
            // is skipped, but the finally block below still opens a session, updates the monitor
            // node and frees that connection.
            if (isRunning() == false) {
                //Cambia el valor del los ficheros que permiten controlar las ejecuciones
                startProcess();
                _bInterrupted = false;

                startMonitorDaemon();
                //Inicializa el objeto con las variables globales
                initializeGlobal();

                // The loop is checked once per cycle, so creating either stop file ends the daemon
                // only after the current calculation and its sleep. Either file name stops it: the
                // order file written by stopProcess or the separate log stop file.
                while ((isStop("stopOrderAlaInstant") == false) &&
                       (isStop("stopLogAlaInstant") == false)) {
                    if (isWait() == false) {
                        // The configured value is in seconds and is read again every cycle, so a
                        // change applies from the next cycle. For example, 30 seconds gives 30 *
                        // 1000 = 30000 ms.
                        lSleepTime = (new Long(CenMamShared.getSleepTimeAlaInstant())).longValue() *
                                     _SLEEP_SECOND;

                        // Each cycle takes a new pooled connection with autocommit off. It is
                        // returned right after the calculation so it is not held during the sleep.
                        oSession = initialize();
                        writeMonitor(_INPUT, oSession);

                        //Miramos si vienen desde una interrupción externa
                        if (isInterrupted())
                            CenMamSynchronizedToken.throwInterruptedException();

                        //Proceso de cálculo de las alarmas express
                        CenMamAlaExpressCalculation.calculateExpressAlarms(oSession);

                        writeMonitor(1, oSession);

                        // The connection is returned with the class name as the owner tag. This
                        // matches the tag used when it was taken in initialize.
                        Pool.getInstance().freeConnection(profile,
                                CenMamAlarmAcqThreadInstant.class.getName(),
                                oSession.getConnection());
                        oSession = null;

                        System.gc();
                        Thread.currentThread().sleep(lSleepTime);
                    }
                }


                // Deleting the start file after a normal stop lets isRunning report false, so the
                // daemon can be started again.
                exceptionProcess();

            }
        } catch (java.sql.SQLException se) {

            // Each handler deletes the start file, rolls back the cycle's work and returns its
            // connection before converting the exception.
            manageException(oSession, profile, se);

        } catch (CenBusinessRuleException cbe) {
            manageException(oSession, profile, cbe);
        } catch (InterruptedException e) {
            manageException(oSession, profile, e);
        } finally {
            try {
            	// The monitor node is updated through a fresh session, because the loop's session
            	// may already have been returned to the pool.
            	oSession = null;
            	oSession = initialize();
                oConn = oSession.getConnection();
            	CenBdiMonitorDaemonHelper.updateDaemonNode(ACQ4, oConn);
            } catch(SQLException s) {
                s.printStackTrace();
            }
            oError.dump();
            oError.detail("Free Connection if necessary");
            if (oSession != null && oSession.getConnection() != null) {
                Pool.getInstance().freeConnection(profile,
                        CenMamAlarmAcqThreadInstant.class.getName(), oSession.getConnection());
            }


        }
    }
    
    private static void writeMonitor(int iStatus, CenMamBatchSessionObject oSession) {
    	String stMessage = null;
    	
    	// Status 0 (_INPUT) records "Start Process" and status 1 records "End Process". Any other
    	// code is written out as not implemented. Nothing is written when the monitor is inactive.
    	if (CenMamShared.getMonitorActive()) {
            switch (iStatus) {
            case _INPUT: {
                stMessage = "Start Process";
                break;
            }
            case 1: {
                stMessage = "End Process";
                break;
            }
            default: {
                stMessage = "Not implemented code: " + iStatus;
                break;
            }
            }
            // The update uses the session's own connection, so it runs in the same transaction as
            // the calculation.
            CenBdiMonitorDaemonHelper.updateDaemonStatus(ACQ4, stMessage, oSession.getConnection());
    	}
    }

    public void release() {

    }

    public boolean isDaemon() {

        return false;
    }

    /**
     * The flag is static and shared by every instance. Once it is true, this setter cannot set it
     * back to false.
     */
    public void setInterrupted(boolean bInterrupted) {
        if (!_bInterrupted) {
            _bInterrupted = bInterrupted;
        }
    }

    public boolean isInterrupted() {
        return _bInterrupted;
    }

    /**
     Saves data in the Pool log. Writes the string strMessage to the file,
     replacing its previous content.
     */
    public void printTracePool(String strMessage) {
        //Variable auxiliar
        String strAux = null;
        // Tracing is on only while the trace marker file exists. That file is named by the
        // poolLogTrace property and sits under sRootString.
        if (wantTraze()) {
            try {
                // Opening with append false means each call replaces the file, so it only ever
                // holds the latest message. The path depends on sRootString and sName, which
                // initializeGlobal sets.
                salTrazaPool =   new BufferedWriter(new FileWriter(sRootString + sName + ".txt",
                        false));

                if (salTrazaPool != null) {
                    strAux = (new Date()).toString() + " -- " + strMessage +
                             "\n";
                    salTrazaPool.write(strAux);
                    salTrazaPool.flush();
                }
            } catch (IOException ioexception) {
                Log.getInstance().error("Error al sacar la traza del Pool.");
            }

        }
    }

    /**
         This method is responsible for signaling by file that the process with
         which it operates must be stopped.<BR>
         Writes the file "stopOrderAlaInstant".<BR>
         */
    public static void stopProcess() {
        StringBuffer sRoot = null;
        FileOutputStream fFile = null;
        String strUbiFile = null;

        try {
            sRoot = new StringBuffer(_INITIAL_SIZE);
            //Abre el fichero correspondiente
            strUbiFile = System.getProperty(_UBICACIONFICHEROS);
            if (strUbiFile == null) {
                strUbiFile = Properties_helper.getPropertyFromNode(_MEASURE_ADQ,
                        _ROOT_STRING);
            }
            sRoot.append(strUbiFile);
            sRoot.append(System.getProperty(_FILESEPARATOR));
            // Only the existence of the order files matters: isStop, isWait and isRunning just try
            // to open them. The single byte written is never read.
            fFile = new FileOutputStream(sRoot.toString() + _FILE_STOP_ORDER);
            //Escribe en el fichero correspondiente
            fFile.write(1);
            //Borra el fichero de arranque
            File f1 = new File(sRoot.toString() + "startOrderAlaInstant");
            // Removing the start file here lets the next start pass isRunning. The static
            // interrupted flag also stops a running loop from beginning another calculation.
            f1.delete();
            f1 = null;
            _bInterrupted = true;

        } catch (IOException iex) {

            //Error IOException
            System.err.println("Excepcion IOException");
            Log.getInstance().error("[" +(new Timestamp(System.currentTimeMillis())).toString() +
                                    "]: " +
                                    "Excepcion IOException in stopProcess");
        } finally {
            try {
                if (fFile != null) {
                    fFile.close();
                }
            } catch (IOException e5) {
                System.err.println("Excepcion IOException");
            }
        }

    }

    /**
         This method is responsible for signaling by file that the process with
         which it operates must wait.<BR>
         Writes the file "waitOrderAlaInstant".<BR>
         */
    public static void waitProcess() {
        StringBuffer sRoot = null;
        FileOutputStream fFile = null;
        String strUbiFile = null;

        try {
            sRoot = new StringBuffer(_INITIAL_SIZE);
            //Abre el fichero correspondiente

            strUbiFile = System.getProperty(_UBICACIONFICHEROS);
            if (strUbiFile == null) {
                strUbiFile = Properties_helper.getPropertyFromNode(_MEASURE_ADQ,
                        _ROOT_STRING);
            }
            sRoot.append(strUbiFile);
            sRoot.append(System.getProperty(_FILESEPARATOR));
            // While this file exists, the loop in run skips the calculation and the sleep but
            // keeps checking the stop files.
            fFile = new FileOutputStream(sRoot.toString() + "waitOrderAlaInstant");
            //Escribe en el fichero correspondiente
            fFile.write(1);

        } catch (IOException iex) {

            //Error IOException
            System.err.println("Excepcion IOException");
            Log.getInstance().error("[" +
                                    (new Timestamp(System.currentTimeMillis())).toString() +
                                    "]: " +
                                    "Excepcion IOException in waitProcess");
        } finally {
            try {
                if (fFile != null) {
                    fFile.close();
                }
            } catch (IOException e6) {
                System.err.println("Excepcion IOException");
            }
        }

    }

    /**
         This method is responsible for signaling by file that the process with
         which it operates must start.<BR>
         Writes the file "startOrderAlaInstant".<BR>
         */
    public static void startProcess() {

      StringBuffer sRoot = null;
      FileOutputStream fFile = null;
      String strUbiFile = null;

      try {
          sRoot = new StringBuffer(_INITIAL_SIZE);
          //Abre el fichero correspondiente

          strUbiFile = System.getProperty(_UBICACIONFICHEROS);
          if (strUbiFile == null) {
              strUbiFile = Properties_helper.getPropertyFromNode(_MEASURE_ADQ,
                      _ROOT_STRING);
          }
          sRoot.append(strUbiFile);
          sRoot.append(System.getProperty(_FILESEPARATOR));
          fFile = new FileOutputStream(sRoot.toString() + "startOrderAlaInstant");
          //Escribe en el fichero correspondiente
          fFile.write(1);
          //Borra el fichero de espera
          File f = new File(sRoot.toString() + "waitOrderAlaInstant");
          f.delete();

      } catch (IOException iex) {

          //Error IOException
          System.err.println("Excepcion IOException");
          Log.getInstance().error("[" +
                                  (new Timestamp(System.currentTimeMillis())).toString() +
                                  "]: " +
                                  "Excepcion IOException in startProcess");
      } finally {
          try {
              if (fFile != null) {
                  fFile.close();
              }
          } catch (IOException e7) {
              System.err.println("Excepcion IOException");
          }
      }
    }
    /**
     * Marks the daemon as started in the monitor.
     */
    private static void startMonitorDaemon() {
      String profile = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _PROFILE);
      Connection conn = null;
        Pool oPool = null;

      oPool = Pool.getInstance();
      //Obtiene una conexión
      conn = oPool.getConnection(profile,
    		  CenMamAlarmAcqThreadInstant.class.getName());
      //Le asigna autocommit false
      try {
          conn.setAutoCommit(false);
          CenBdiMonitorDaemonHelper.startDaemonStatus(ACQ4, conn);
      } catch (SQLException se) {
    	  Log.getInstance().error("Excepcion SQLException ");
    	  Log.getInstance().error("[" +
                  (new Timestamp(System.currentTimeMillis())).toString() +
                  "]: " +
                  "Excepcion SQLException in startProcess");
      } finally {
          oPool.freeConnection(profile,
              CenMamAlarmAcqThreadInstant.class.getName(), conn);
      }
    }

    /**
      This method is responsible for signaling by file that the process with
      which it operates must not wait.<BR>
      Deletes the file "waitOrderAlaInstant".<BR>
      */
    public static void noWaitProcess() {

      StringBuffer sRoot = null;
      String strUbiFile = null;
      sRoot = new StringBuffer(_INITIAL_SIZE);

      strUbiFile = System.getProperty(_UBICACIONFICHEROS);
      if (strUbiFile == null) {
          strUbiFile = Properties_helper.getPropertyFromNode(_MEASURE_ADQ,
                  _ROOT_STRING);
      }
      sRoot.append(strUbiFile);
      sRoot.append(System.getProperty(_FILESEPARATOR));

      File fFile = new File(sRoot.toString() + "waitOrderAlaInstant");
      // File.delete just returns false when the file is absent, so calling this without a pending
      // wait has no effect.
      fFile.delete();

    }

    /**
     * Deletes the start order file, rolls back and releases the connection, and converts the exception.
     * @param batchSession session whose connection is rolled back and released
     * @param profile database profile of the connection
     * @param exc exception to treat
     */
    private static void manageException(CenMamBatchSessionObject batchSession, String profile, Exception exc) {
        try {
            // The start file is deleted first, so the daemon can be restarted even if the rollback
            // below fails. If the rollback throws, the release is skipped and that SQLException is
            // the one converted instead.
            exceptionProcess();
            //Deshace la transacción en caso de error
            if (batchSession != null) {
            batchSession.getConnection().rollback();
            //Libera la conexión a la base de datos
            Pool.getInstance().freeConnection(profile,
                                                      CenMamAlarmAcqThreadInstant.class.getName(),
                                                      batchSession.getConnection());
            }

            Log.getInstance().error("Libera conexión por excepción");
            //Trata la excepción
            treatException(exc);
        } catch (java.sql.SQLException sql) {
            treatException(sql);
        }
    }

    /**
       Creates a batch session with a new connection from the Pool and the configured user data.
       */
    private static CenMamBatchSessionObject initialize() throws SQLException  {
        //Variable que almacena la referencia de la Pool
        Pool oPool = null;
        //Objeto bundle
        ResourceBundle oBundle = null;
        //Objeto sesión necesario para la conexión a la base de datos
        Session oSession = null;
        //variable connection
        Connection oCon = null;
        //Variable de usuario
        User oUser = null;
        //Perfil de usuario
        Profile oProfile = null;
        //Método
        Method oMethod = null;
        //Objeto Country
        Country oCountry = null;
        //Objeto Language
        Language oLanguage = null;
        //Objeto session
        CenMamBatchSessionObject oSessionObject = null;
        //Nombre del usuario
        String strUserName = Properties_helper.getPropertyFromNode(_MEASURE_ADQ,
                                                  _USER_NAME);
        //Nombre del lenguaje
        String strLanguage = Properties_helper.getPropertyFromNode(_MEASURE_ADQ,
                                                      _LANGUAGE_CODE);
        //Código del país
        String strCountry = Properties_helper.getPropertyFromNode(_MEASURE_ADQ,
                                                     _COUNTRY_CODE);
        String stUserId = Properties_helper.getPropertyFromNode(_MEASURE_ADQ,
                                                _USER_ID);
        String stProfile = Properties_helper.getPropertyFromNode(_MEASURE_ADQ,
                                                 _PROFILE_ID);
        String profile = Properties_helper.getPropertyFromNode(_MEASURE_ADQ,
                                               _PROFILE);
        oPool = Pool.getInstance();
        //Obtiene una conexión
        oCon = oPool.getConnection(profile,
                                                CenMamAlarmAcqThreadInstant.class.getName());
        //Le asigna autocommit false
        oCon.setAutoCommit(false);

        //Crea un usuario
        oUser = new User();
        // parseLong throws NumberFormatException when the configured id is missing or not numeric.
        // In that case no session is created, and the connection obtained above is not returned
        // here.
        oUser.setId(Long.parseLong(stUserId));
        oUser.setName(strUserName);

        //Crea un Country
        oCountry = new Country();
        oCountry.setCountryCode(strCountry);

        //Crea un Language
        oLanguage = new Language();
        oLanguage.setLanguageCode(strLanguage);

        //Crea un perfil
        oProfile = new Profile();
        oProfile.setId(Long.parseLong(stProfile));

        //Crea un método
        oMethod = new Method();
        oMethod.setMethodName(_MEASURE_ADQ);

        //Crea una session
        oSession = new Session(oUser, oCountry, oLanguage, oProfile, oMethod);

        //Crea un objeto bundle
        oBundle =
                ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenMamResourceBundle",
                                         new Locale(oLanguage.getLanguageCode(),
                oCountry.getCountryCode()));
        //Crea un objeto session
        oSessionObject = new CenMamBatchSessionObject(oCon, oSession, oBundle);
        return oSessionObject;
    }

    /**
     * Converts the exception into a business rule exception with the saving error message.
     * @param e exception to convert
     */
    private static void treatException(Exception e) {
        //Cadena con la clave a buscar
        String strKey = _SAVING_ERROR;
        //Parámetros necesarios para la cadena
        Object[] oParam = {_CHARACTERISTIC};
        //Formatea el mensaje
        String strMessage =
            String_helper.format(strKey, new Integer(0), oParam);
        //Convierte la excepción
        Exception_helper.convertToCenBusinessRuleException(e,
                                                                        _ERROR_BUSSINES_CODE,
                                                                        strKey,
                                                                        strMessage);

    }

    /**
         Get the status of the Pool.
     * @return the status of the Pool
     */
    private static String getStatusPool() {
        //String que almacena el status de la Pool
        Result result = null;

        try {
            //Request simulado. Se le pasa como parámetro el método getStatusDBPool
            RequestDOMImp request =
                    new RequestDOMImp(DOMHelper.stringToDOM("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><content method=\"getStatusDBPool\" "
                                                            + "sessionId=\"appserver-7943a4:f7f6efc5c9:-7e13\" authorityId=\"appserver.GCCOM.ssn-1\" user=\"2222\" "
                                                            + "userName=\"BATCHUSER\" language=\"es\" country=\"ES\"></content>"));
            //Objeto GcdbStatusDBPool
            GcdbStatusDBPool gsdb = new GcdbStatusDBPool();
            //Ejecuta el request de la Pool
            result = gsdb.execute(request);
        } catch (BusinessRuleException br) {
            br.printStackTrace();
            Log.getInstance().error(br.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Log.getInstance().error(e.toString());
        }

        // Result stays null when the request fails.
        return result.toString();
    }

    /**
         Checks out whether it is necessary to save the traces.
         */
    private static boolean wantTraze() {
        //Almacena el valor que se va a devolver
        boolean booResult = false;
        FileInputStream fFile = null;

        try {
            String sTraze = Properties_helper.getPropertyFromNode(_MEASURE_ADQ,
                                                  _TRACE_LOG_NAME);
            // Opening is used only to test whether the file exists. A missing file, or any other
            // error, leaves the result false.
            fFile = new FileInputStream(sRootString + sTraze);

            //si no salta la excepción, la traza está puesta
            booResult = true;

        } // end try
        catch (FileNotFoundException e) {

            booResult = false;
        } catch (Throwable t) {
            //Cualquier otro error se ignora y se devuelve el valor actual
        } finally {
            try {
                if (fFile != null) {
                    fFile.close();
                }
            } catch (IOException e3) {
                System.err.println("Excepcion IOException");
                Log.getInstance().error("[" +
                                        (new Timestamp(System.currentTimeMillis())).toString() +
                                        "]: " +
                                        "Excepcion IOException in wantTraze");
            }

        }
        return booResult;
    }

    private void initializeGlobal() {
    String strUbiFile = null;

      //Se obtiene el fichero donde vamos a sacar la traza del login
      sName = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _POOL_LOG_NAME);
      //Aseguramos que no existe la información con un borrado por si acaso
      strUbiFile = System.getProperty(_UBICACIONFICHEROS);
      if (strUbiFile == null) {
          strUbiFile = Properties_helper.getPropertyFromNode(_MEASURE_ADQ,
                  _ROOT_STRING);
      }
      // sRootString is static and is appended to, not replaced. It must be built here before
      // wantTraze or printTracePool build paths from it.
      sRootString.append(strUbiFile);
      sRootString.append(System.getProperty(_FILESEPARATOR));

      // The pool log of an earlier run is deleted so that traces start empty.
      File file = new File(sRootString.toString() + sName + ".txt");
      file.delete();
      file = null;

    }
    /**
     * Deletes the start order file.
     */
    private static void exceptionProcess() {
        StringBuffer sRoot = null;
        String strUbiFile = null;
        sRoot = new StringBuffer(_INITIAL_SIZE);

        strUbiFile = System.getProperty(_UBICACIONFICHEROS);
        if (strUbiFile == null) {
            strUbiFile = Properties_helper.getPropertyFromNode(_MEASURE_ADQ,
                    _ROOT_STRING);
        }
        sRoot.append(strUbiFile);
        sRoot.append(System.getProperty(_FILESEPARATOR));

        //Borra el fichero de arranque
        File f1 = new File(sRoot.toString() + "startOrderAlaInstant");
        f1.delete();
        f1 = null;
    }

    /**
   This method is responsible for signaling the process whether it is necessary or not to stop and, therefore,
     terminate it.<BR>
     Looks whether the file (FILE_STOP_ORDER or FILE_STOP_LOG) exists; if exists, return 'true'.<BR>
     @param file, name of the file to look for.
     */
    private static boolean isStop(String file) {

        StringBuffer sRoot = null;
        FileInputStream fFile = null;
        //Almacena el valor que se va a devolver
        boolean booResult = false;
        String strUbiFile = null;

        try {
            sRoot = new StringBuffer(_INITIAL_SIZE);
            //Abre el fichero correspondiente

            strUbiFile = System.getProperty(_UBICACIONFICHEROS);
            if (strUbiFile == null) {
                strUbiFile = Properties_helper.getPropertyFromNode(_MEASURE_ADQ,
                        _ROOT_STRING);
            }
            sRoot.append(strUbiFile);
            sRoot.append(System.getProperty(_FILESEPARATOR));

            // Returns true only if the named file can be opened. Any error other than a missing
            // file is swallowed and also leaves false.
            fFile = new FileInputStream(sRoot.toString() + file);


            //si no salta la excepción, el fichero existe
            booResult = true;

        } // end try
        catch (FileNotFoundException e) {
            booResult = false;
        } catch (Throwable t) {
            //Cualquier otro error se ignora y se devuelve el valor actual
        } finally {
            try {
                if (fFile != null) {
                    fFile.close();
                }
            } catch (IOException e4) {
                System.err.println("Excepcion IOException");
            }

        }

        return booResult;
    }

    /**
       This method is responsible for signaling the process whether or not it is necessary to wait and stop it if this is necessary.<BR>
         Looks whether the wait order file exists; if exists, return 'true'.<BR>
         */
    private static boolean isWait() {
        StringBuffer sRoot = null;
        //Almacena el valor que se va a devolver
        boolean booResult = false;
        FileInputStream fFile = null;
        String strUbiFile = null;

        try {
            sRoot = new StringBuffer(_INITIAL_SIZE);
            //Abre el fichero correspondiente

            strUbiFile = System.getProperty(_UBICACIONFICHEROS);
            if (strUbiFile == null) {
                strUbiFile = Properties_helper.getPropertyFromNode(_MEASURE_ADQ,
                        _ROOT_STRING);
            }
            sRoot.append(strUbiFile);
            sRoot.append(System.getProperty(_FILESEPARATOR));

            fFile = new FileInputStream(sRoot.toString() + "waitOrderAlaInstant");

            //si no salta la excepción, el fichero existe
            booResult = true;

        } // end try
        catch (FileNotFoundException e) {
            booResult = false;
        } catch (Throwable t) {
            //Cualquier otro error se ignora y se devuelve el valor actual
        } finally {
            try {
                if (fFile != null) {
                    fFile.close();
                }
            } catch (IOException e4) {
                System.err.println("Excepcion IOException");
            }

        }

        return booResult;
    }

    /**
         Checks whether the process is already running.<BR>
         Looks whether the start order file exists; if exists, return 'true'.<BR>
         */
    private static boolean isRunning() {
        StringBuffer sRoot = null;
        FileInputStream fFile = null;
        //Almacena el valor que se va a devolver
        boolean booResult = false;
        String strUbiFile = null;
        try {
            sRoot = new StringBuffer(_INITIAL_SIZE);
            //Abre el fichero correspondiente

            strUbiFile = System.getProperty(_UBICACIONFICHEROS);
            if (strUbiFile == null) {
                strUbiFile = Properties_helper.getPropertyFromNode(_MEASURE_ADQ,
                        _ROOT_STRING);
            }

            sRoot.append(strUbiFile);

        sRoot.append(System.getProperty(_FILESEPARATOR));

        // If this file opens, another instance is taken to be running. That attempt is logged as
        // an error and the new one does not start.
        fFile = new FileInputStream(sRoot.toString() + "startOrderAlaInstant");

            //si no salta la excepción, el proceso no puede duplicarse
            Log.getInstance().error("INTENTO DE DUPLICAR EL PROCESO DEMONIO");
            booResult = true;

        } // end try
        catch (FileNotFoundException e) {
            Log.getInstance().trace("SE LEVANTA UN NUEVO PROCESO DEMONIO");
            booResult = false;
        } catch (Throwable t) {
            //Cualquier otro error se ignora y se devuelve el valor actual
        } finally {
            try {
                if (fFile != null) {
                    fFile.close();
                }
            } catch (IOException e4) {
                System.err.println("Excepcion IOException");
            }

        }

        return booResult;
    }

    //Indica si ha habido una interrupción del proceso
    private static boolean _bInterrupted = false;
    //Código que indica el flujo de entrada
    private static final int _INPUT = 0;
    //Código de la excepción de Negocio
    private static final int _ERROR_BUSSINES_CODE = -100;
    //Error al guardar un dato en la base de datos
    private static final String _SAVING_ERROR = "ErrorSavingInDB";
    //Constante con la palabra "Characteristic"
    private static final String _CHARACTERISTIC = "Characteristic";
    //Indica el nombre del usuario
    private static final String _USER_NAME = "userName";
    //Indica el código del lenguaje
    private static final String _LANGUAGE_CODE = "languageCode";
    //Representa el código del país
    private static final String _COUNTRY_CODE = "countryCode";
    //Clave del id del usuario
    private static final String _USER_ID = "userId";
    //Clave del perfil de base de datos
    private static final String _PROFILE = "dbProfile";
    //Clave del id del perfil del usuario
    private static final String _PROFILE_ID = "userId";
    //Constante con el nombre del método
    private static final String _MEASURE_ADQ = "ocen.medioambiente.CenMamMeasurementsAdquisition";
    //Segundo al milisegundo
    private static final int _SLEEP_SECOND = 1000;
    //Representa el tamaño inicial
    private static final int _INITIAL_SIZE = 10;
    //Indica el nombre del log de la Pool
    private static final String _POOL_LOG_NAME = "poolLogName";
    //Indica el nombre del directorio raíz
    private static final String _ROOT_STRING = "rootString";
    //Indica el nombre de la traza del Pool
    private static final String _TRACE_LOG_NAME = "poolLogTrace";
    //Raíz principal para sacar la traza de la Pool
    private static StringBuffer sRootString = new StringBuffer(_INITIAL_SIZE);
    //Fichero para sacar la traza de Pool
    private BufferedWriter salTrazaPool = null; 
    //Guarda el log name de la Pool
    private String sName = "";
    //Fichero de orden de parada
    private static final String _FILE_STOP_ORDER = "stopOrderAlaInstant";
    //Fichero de parada por log
    private static final String _FILE_STOP_LOG = "stopLogAlaInstant";
    /**
     * This is the identifier under which this daemon's status and node are recorded by the monitor
     * helper.
     */
    private static final String ACQ4 = "ACQ4";
    /**
     * This system property, when present, overrides the configured rootString directory for all
     * order files.
     */
    private static final String _UBICACIONFICHEROS = "UbicacionFicheros";
    private static final String _FILESEPARATOR = "file.separator";

}
