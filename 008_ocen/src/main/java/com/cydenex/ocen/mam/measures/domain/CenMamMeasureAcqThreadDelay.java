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

public class CenMamMeasureAcqThreadDelay implements IWork
{

    private static boolean _bInterrupted = false;
    /**
     * This holds only the threads of the latest cycle. On error, the finally block interrupts just
     * these.
     */
    private CenMamBdmAcquisitionThread[] lstDataRunnables = null;
    private static final int _INPUT = 0;
    private static final int _ERROR_BUSSINES_CODE = -100;
    private static final String _SAVING_ERROR   = "ErrorSavingInDB";
    private static final String _CHARACTERISTIC = "Characteristic"; //'Calificativo'
    private static final String _USER_NAME = "userName";
    private static final String _LANGUAGE_CODE = "languageCode";
    private static final String _COUNTRY_CODE = "countryCode";
    private static final String _USER_ID = "userId";
    private static final String _PROFILE = "dbProfile";
    private static final String _PROFILE_ID = "userId";
    private static final String _MEASURE_ADQ = "ocen.medioambiente.CenMamMeasurementsAdquisition";
    private static final int _SLEEP_MINUTE = 60000;
    private static final int _INITIAL_SIZE = 10;
    private static final String _POOL_LOG_NAME = "poolLogName";
    private static final String _ROOT_STRING = "rootString";
    private static final String _TRACE_LOG_NAME = "poolLogTrace";


    private static StringBuffer sRootString = new StringBuffer(_INITIAL_SIZE);

    /**
     * El fichero de traza
     */
    private BufferedWriter salTrazaPool = null; // salida donde se va generando la traza del pool

    /**
     * El nombre del fichero de traza
     */
    private String sName = "";

    /**
     * This table is static and is handed to every acquisition thread of the cycle. It maps a node
     * to its launch date. It is replaced after each cycle, so the next cycle starts with no
     * pending nodes.
     */
    private static Hashtable hashDates = null;

    // File de control para parar el proceso
    private static final String _FILE_STOP_ORDER = "stopOrderDelay";
  private static final String _FILE_STOP_LOG = "stopLogDelay";


  // monitorizacion Bdi
  private static final String ACQ2 = "ACQ2";

  // Propiedad de sistema con la ruta de los ficheros de control
  private static final String _UBICACIONFICHEROS = "UbicacionFicheros";

  // System property
  private static final String _FILESEPARATOR = "file.separator";


    public String toString()
    {
        return ObjectAnalyzer.toString( this, false, true );
    }

    /**
       * Bucle principal del demonio. Se controla con ficheros en la ruta de ficheros:
       * # startOrderDelay: el proceso ya esta en ejecucion
       * # waitOrderDelay: el proceso queda en espera sin lanzar adquisiciones
       * # stopOrderDelay / stopLogDelay: el proceso termina
       * En cada ciclo se lanza un thread de adquisicion por central y se espera a que terminen todos.
       */


    public void run()
   {
        CenMamBatchSessionObject batchSessionObject = null;
      String profileDB = Properties_helper.
          getPropertyFromNode(_MEASURE_ADQ, _PROFILE);
      List vecCentrals = new Vector(_INITIAL_SIZE);
      hashDates = new Hashtable(_INITIAL_SIZE);
      Connection conn = null;
      long loSize = 0;
      long lSleepTime = 0;
      String strNode = null;
      Date ldtDate = null;
      boolean booValidate = true;
      Log log = Log.getInstance();
      boolean bError = false;

      try
      {
         //Comprobamos si ya ha arrancado otra instancia del proceso Daemon
         if (!isRunning())
         {
            startProcess();
            initializeGlobal();

            startMonitorDaemon();

             // Stop files are checked only between cycles. A stop requested during a cycle takes
             // effect after the thread wait and the inter-cycle sleep. While waitOrderDelay
             // exists, the loop only re-checks the files and never sleeps.
             while(!isStop(_FILE_STOP_ORDER) && !isStop(_FILE_STOP_LOG))
            {
               //Comprobamos si el proceso principal está en espera
               if (!isWait())
               {
                  //Obtenemos el tiempo de espera entre acquisiciones (en minutos)
                  lSleepTime= new Long(CenMamShared.
                                       getSleepTimeDelay()).longValue()
                      * _SLEEP_MINUTE;
                  batchSessionObject = initialize();

                  writeMonitor(0, batchSessionObject);

                  // All threads launched in one cycle share this single acquisition date.
                  ldtDate = new Date(Calendar.getInstance().getTime().getTime());

                  //Obtenemos el vector de nodos activos y extraemos la longitud
                  vecCentrals = CenMamMethodsAcqHelper.
                      obtainCentralList(batchSessionObject);

                  loSize = vecCentrals.size();

                  lstDataRunnables = new CenMamBdmAcquisitionThread[new Long(
                      loSize).intValue()];

                  //Recorremos todos los nodos
                  for (int i = 0; i < loSize; i++)
                  {
                     //Obtenemos cada uno de los nodos del vector
                     strNode = (String) vecCentrals.get(i);

                     // The node is registered as pending before its thread is scheduled. Without
                     // this, updateThreadsCalc could finish the cycle without waiting for that
                     // node.
                     hashDates.put(strNode, new java.util.Date());

                     //Lanzamos el thread
                     CenMamBdmAcquisitionThread bdmAcq = new
                         CenMamBdmAcquisitionThread(ldtDate, strNode,
                         CenMamShared.getMamDaemonTypeDelay(), hashDates);

                     lstDataRunnables[i] = bdmAcq;

                     IWorkManagerFactory workManagerFactory = WorkManagerHelper.
                         getWorkManagerFactory();
                     IWorkManager workManager = workManagerFactory.
                         getWorkManager(CenMamShared.
                                        getWorkManagerMedicionesAdquisicion());
                     workManager.schedule(bdmAcq);

                     log.
                         trace(
                             "[" +
                             new java.sql.Timestamp(System.currentTimeMillis()).
                             toString() +
                             "]: Thread CenMamBdmAcquisitionThread [strNode = " +
                             strNode + "] lanzado");

                     //Esperamos unos instantes
                     Thread.sleep(CenMamShared.getSleepBdmThreads());
                  }

                  // Because of this, the first completion check happens only after a full minute's
                  // sleep. Completion and interruption are both noticed at most about a minute
                  // late.
                  booValidate = false;
                  writeMonitor(1, batchSessionObject);

                  //Esperamos a que todos los Thread's hayan acabado
                  while (!booValidate && !isInterrupted())
                  {
                     Thread.currentThread().sleep(_SLEEP_MINUTE);
                     booValidate = updateThreadsCalc();
                  }

                  if (isInterrupted())
                  {
                     CenMamSynchronizedToken.throwInterruptedException();
                  }



                  // A fresh table is used here. The previous one stays referenced by the threads
                  // that received it.
                  hashDates = new Hashtable(_INITIAL_SIZE);

                  //Marcamos el final de ejecucion
                  writeMonitor(2, batchSessionObject);

                  //Liberamos la conexión
                                   Pool.getInstance().freeConnection(profileDB,
                                                                    this.getClass().getName()
                                                                    , batchSessionObject.getConnection());


                    printTracePool( "Libera conexion BBDD\n " + getStatusPool() );

                  System.gc();

                  // The connection was already freed above, so no pool connection is held during
                  // the idle sleep.
                  Thread.currentThread().sleep(lSleepTime);
               }
            }

            //Eliminamos el file "StartOrderDelay" y terminamos.
            exceptionProcess();

        }
      }
      catch (SQLException e)
      {
         bError = true;
         manageException(batchSessionObject, profileDB, (Exception)e);
      }
      catch (CenBusinessRuleException e)
      {
         bError = true;
         manageException(batchSessionObject, profileDB, (Exception)e);
      }
      catch (InterruptedException e)
      {
         bError = true;
         manageException(batchSessionObject, profileDB, (Exception)e);
      }
      catch (WorkException e)
      {
         bError = true;
         manageException(batchSessionObject, profileDB, (Exception)e);
      }
      finally
      {
      try
      {
         // The finally block opens its own fresh session, because the loop's session may already
         // have been freed. This session's connection is released at the end of the block.
         batchSessionObject = (CenMamBatchSessionObject) initialize();
      }
      catch (SQLException e)
      {
         batchSessionObject = null;
         e.printStackTrace();
      }

      if (batchSessionObject != null)
      {
      conn = batchSessionObject.getConnection();
      //Actualizamos el nodo del demonio en el monitor
      CenBdiMonitorDaemonHelper.updateDaemonNode(ACQ2, conn);
      }

      // Acquisition threads are flagged to stop only when run() failed through one of the caught
      // exceptions.
      if (bError && lstDataRunnables != null)
      {
        Log.getInstance().trace("Error Interrupted finalizado");

        for ( int iThreadIndex = 0; iThreadIndex < lstDataRunnables.length; iThreadIndex++)
        {
          if (lstDataRunnables[ iThreadIndex ] != null)
          {
            lstDataRunnables[ iThreadIndex ].setInterrupted(true);
          } //if (lstDataRunnables[iThreadIndex] != null)
        } //for (int iThreadIndex = 0; iThreadIndex < lstDataRunnables.length; iThreadIndex++)
      } //if (bError)

      log.detail("Free Connection if necessary");
      if (batchSessionObject != null && batchSessionObject.getConnection() != null)
      {
        Pool.getInstance().freeConnection(profileDB,this.getClass().getName(), batchSessionObject.getConnection());
      }
      log.dump();
      // System.exit(0) ends the whole JVM with status 0 on every path: after a normal stop, after
      // a caught error, and also when isRunning() found another instance and the body was skipped.
      // A caller never gets control back from run().
      System.exit(0);

      }
   }


    /**
     * Escribe en el status de Daemon monitor que operacion se va a ejecutar
     * @param iStatus Indica el status a escribir
     * @param object Sesion batch con la conexion a usar.
     * @return void
     */
    private static void writeMonitor(int iStatus, CenMamBatchSessionObject object)
    {
        String stMessage = null;

        // With the monitor inactive, nothing is written and the session is not used.
        if ( CenMamShared.getMonitorActive() )
      {
        // Status codes used by run(): 0 is the start of a cycle, 1 means all threads are launched,
        // 2 means all have finished.
        switch(iStatus)
        {
            case 0:
                stMessage = "Start Process";
                break;
            case 1:
                stMessage = "Adquisition";
                break;
            case 2:
                stMessage = "End Process";
                break;
            default:
                stMessage = "Not implemented code: " + iStatus;
                break;
        }
        CenBdiMonitorDaemonHelper.updateDaemonStatus(ACQ2, stMessage, object.getConnection());

      }

    }



    public void release()
    {

    }

   public boolean isDaemon()
   {

      return false;
   }

    public void setInterrupted(boolean bInterrupted)
   {
      // This works as a one-way latch. Once true, it can never be set back to false. The field is
      // static, so one interruption stops every instance in this JVM until the JVM exits.
      if (!_bInterrupted)
      {
         _bInterrupted = bInterrupted;
      }
   } // setInterrupted (boolean)

   public boolean isInterrupted()
   {
      return _bInterrupted;
   } // isInterrupted()

    /**
     *  Objetivo: Comprueba si todos los threads de adquisicion han terminado
     *  Parametros: void
     *  Devuelve:	false mientras algun nodo conserve su fecha de lanzamiento
    */
    private static boolean updateThreadsCalc() throws SQLException, CenBusinessRuleException
    {
        boolean booValidate = true;
        String strKey = null;
        Enumeration e = null;

        for (e = hashDates.keys(); e.hasMoreElements(); )
        {
           strKey = (String) e.nextElement();
           // java.sql.Date extends java.util.Date, so a java.sql.Date value also counts as
           // pending. A node counts as finished only once its entry holds something other than a
           // Date. An empty table returns true.
           if (hashDates.get(strKey) instanceof java.util.Date)
           {
              booValidate &= false;
           }
        }

        return booValidate;
    }


    /**
     * Pinta la traza del objeto correspondiente
     * @param strMessage mensaje que se apuntará
     * @return void
     */
    public void printTracePool( String strMessage )
    {
        //Declaramos las variables necesarias para la traza
        String strAux = null;
        if ( wantTraze() )
        {
            try
            {

                // With append false, the file is recreated on every call. It therefore holds only
                // the most recent message.
                salTrazaPool = new BufferedWriter(new FileWriter( sRootString + sName + ".txt", false ) );

                //hay traza?
                if ( salTrazaPool != null )
                {

                    strAux = new java.util.Date().toString() + " -- " + strMessage + "\n";
                    salTrazaPool.write( strAux );
                    salTrazaPool.flush();
                }
            }
            catch (IOException ioexception)
            {
                System.err.println("Error al sacar la traza del Pool.");
            }

        }
    }


    /**
     * Obra pública que se encarga de comunicar al proceso principal que se ha de parar
     * @return void
     */
    public static void stopProcess()
    {
    StringBuffer sRoot = new StringBuffer(_INITIAL_SIZE);
    FileOutputStream fFile = null;
    String strUbiFile = null;

    try
    {
            strUbiFile = System.getProperty(_UBICACIONFICHEROS);

            if (strUbiFile == null)
            {
                strUbiFile = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _ROOT_STRING);
            }
            sRoot.append(strUbiFile);
            sRoot.append(System.getProperty
                         (_FILESEPARATOR));

            // Only the presence of this file matters, so the single byte written is arbitrary.
            fFile = new FileOutputStream(sRoot.toString() + _FILE_STOP_ORDER);

            fFile.write(1);

            //Eliminamos el fichero de control de run
            File f = new File(sRoot.toString() + "startOrderDelay");
            // Deleting the start marker lets a later start pass isRunning().
            f.delete();
            f = null;

            // Setting the flag ends the thread-wait loop of a run() in the same JVM within about a
            // minute. If opening the stop file fails, neither the start file deletion nor this
            // flag is reached.
            _bInterrupted = true;

        }
        catch (IOException e)
        {
            System.err.println("Excepcion IOException");
            Log.getInstance().error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + 
            "Excepcion IOException in stopProcess");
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
            catch (IOException ioexception)
            {
                System.err.println("Excepcion IOException");
            }
      }
    }

    /**
     * Obra pública que se encarga de comunicar al proceso que se ha de suspender la ejecución
     * @return void
     */
    public static void             waitProcess()
    {
      StringBuffer sRoot = new StringBuffer(_INITIAL_SIZE);
      FileOutputStream fFile = null;
      String strUbiFile = null;

      try
      {
         strUbiFile = System.getProperty(_UBICACIONFICHEROS);

         if(strUbiFile == null)
         {
            strUbiFile = Properties_helper.
                getPropertyFromNode(_MEASURE_ADQ, _ROOT_STRING);
         }

         sRoot.append(strUbiFile);
         sRoot.append(System.getProperty(_FILESEPARATOR));

         // This is the only effect of a wait request. The loop stops launching cycles but keeps
         // polling the control files.
         fFile = new FileOutputStream(sRoot.toString() + "waitOrderDelay");

         fFile.write(1);
      }
      catch (IOException e)
      {
         System.err.println("Excepcion IOException");
         Log.getInstance().error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + 
		    "Excepcion IOException in waitProcess");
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

      catch (IOException ioexception)
      {
         System.err.println("Excepcion IOException");
      }
    }
  }

    /**
     * Obra pública que se encarga de arrancar el proceso
     * @return void
     */
    public static void startProcess()
    {
      StringBuffer sRoot = new StringBuffer(_INITIAL_SIZE);
      FileOutputStream fFile = null;
      String strUbiFile = null;

        try
        {
            strUbiFile = System.getProperty(_UBICACIONFICHEROS);

            if (strUbiFile == null)
            {
                strUbiFile = Properties_helper.
                    getPropertyFromNode(_MEASURE_ADQ, _ROOT_STRING);
            }
            sRoot.append(strUbiFile);
            sRoot.append(System.getProperty(_FILESEPARATOR));

            //Creamos el fichero que indica el run del proceso
            fFile = new FileOutputStream(sRoot.toString() + "startOrderDelay");

            fFile.write(1);

            //Eliminamos el fichero de control de espera
            File f = new File(sRoot.toString() + "waitOrderDelay");
            // Starting also clears any pending wait request, so a new run begins active.
            f.delete();
            // Clearing a leftover stop order keeps the new run from ending at once.
            f = new File(sRoot.toString() + _FILE_STOP_ORDER);
            f.delete();
        }
        catch (IOException e)
        {
            System.err.println("Excepcion IOException");
            Log.getInstance().error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + 
	    	    "Excepcion IOException in startProcess");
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

            catch (IOException ioexception)
            {
                System.err.println("Excepcion IOException");
            }
        }
    }

    /**
     * Obra pública que se encarga de eliminar el fichero "waitOrderDelay"
     * @return void
     */
    public static void noWaitProcess()
    {
        StringBuffer sRoot = new StringBuffer(_INITIAL_SIZE);
        String strUbiFile = null;

        strUbiFile = System.getProperty(_UBICACIONFICHEROS);

        if (strUbiFile == null)
        {
            strUbiFile = Properties_helper.getPropertyFromNode(_MEASURE_ADQ,_ROOT_STRING);
        }
        sRoot.append(strUbiFile);
        sRoot.append(System.getProperty(_FILESEPARATOR));

        //Eliminamos el fichero de control de espera
        File fFile = new File(sRoot.toString() + "waitOrderDelay");

        // Removing the wait file lets the next loop pass run a cycle again.
        fFile.delete();
    }


    /**
     * Metodo que se encarga de indicar al proceso monitor que se ha arrancado el proceso
     * @return void
     */
    private static void startMonitorDaemon()
    {

        String profileDB = Properties_helper.
                          getPropertyFromNode(_MEASURE_ADQ, _PROFILE);

        Connection conn = null;
        Pool dbPool = null;
        dbPool = Pool.getInstance();
      // This connection is used only to mark the start in the monitor. The finally block always
      // returns it to the pool.
      conn = dbPool.getConnection(profileDB, CenMamMeasureAcqThreadDelay.class.getName());
        try
        {
            conn.setAutoCommit(false);

            //Marcamos en el monitor que arranca el proceso
            CenBdiMonitorDaemonHelper.startDaemonStatus(ACQ2, conn);
        }
        catch (SQLException ex)
        {

          Log.getInstance().error("Excepcion SQLException ");
          Log.getInstance().error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + 
		    "Excepcion SQLException in startProcess");
        }

        finally{

           Pool.getInstance().
                freeConnection(profileDB,
                CenMamMeasureAcqThreadDelay.class.getName(),
                                      conn);
        }

    }


    /**
     * Elimina el fichero de arranque, deshace la transaccion, libera la conexion y trata la excepcion
     * @return void
     */
  private static void manageException(CenMamBatchSessionObject batchSession, String profileDB, Exception exc)
  {
     try
     {
        // The start marker is removed first, so it is gone even if the rollback below throws.
        exceptionProcess();

        // Uncommitted work is rolled back before the connection returns to the pool, since
        // sessions run with autocommit off.
        if (batchSession != null)
        {
        batchSession.getConnection().rollback();
         Pool.getInstance().freeConnection(profileDB,
                                           new CenMamMeasureAcqThread().getClass().getName(), batchSession.getConnection());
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
     * Crea la sesion batch con una conexion nueva del pool
     *
     * @return CenMamBatchSessionObject
     * @throws SQLException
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
        String strUserName = null;
        String strLanguage = null;
        String strCountry = null;
        String userId = null;
        String profileId = null;
        String profileDB = null;

        //Leemos la configuracion
        strUserName = Properties_helper.
                      getPropertyFromNode(_MEASURE_ADQ, _USER_NAME);
        strLanguage = Properties_helper.
                      getPropertyFromNode(_MEASURE_ADQ, _LANGUAGE_CODE);
        strCountry = Properties_helper.
                     getPropertyFromNode(_MEASURE_ADQ, _COUNTRY_CODE);
        userId = Properties_helper.
                 getPropertyFromNode(_MEASURE_ADQ, _USER_ID);
        profileId = Properties_helper.
                    getPropertyFromNode(_MEASURE_ADQ, _PROFILE_ID);
        profileDB = Properties_helper.
                    getPropertyFromNode(_MEASURE_ADQ, _PROFILE);

        dbPool = Pool.getInstance();
        // The caller owns this connection and must free it through the pool under the same
        // profile.
        conn = dbPool.getConnection(profileDB,  (new CenMamMeasureAcqThread()).getClass().getName());
        conn.setAutoCommit(false);

        //Construimos los datos de sesion simulados
        user = new User();
        // A missing or non-numeric id throws NumberFormatException. That exception is not caught
        // in run(), and control goes straight to its finally block.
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

        //Get global translations
        errorBundle = ResourceBundle.getBundle(
        "com.cydenex.ocen.util.bundle.CenMamResourceBundle",
        new Locale(language.getLanguageCode(), country.getCountryCode()));

        batchSessionObject = new CenMamBatchSessionObject(conn, session, errorBundle);

        return batchSessionObject;
    }


    /* Convierte la excepcion en CenBusinessRuleException de error al guardar en BBDD */
    private static void treatException(Exception e)
    {
        Object[] args = null;
        String keys = null;
        keys = _SAVING_ERROR;
        args = new Object[]
            {
            _CHARACTERISTIC};
        // Any exception is reported under the ErrorSavingInDB key with Characteristic as its
        // argument.
        String message = String_helper.format(keys, new Integer(_INPUT), args);
        Exception_helper.convertToCenBusinessRuleException(e,
            _ERROR_BUSSINES_CODE, keys, message);
    }

    /**
     * Devuelve el estado del pool de BBDD
     * @return String
     */
    private static String getStatusPool()
    {
        Result result = null;

        try{

            RequestDOMImp request = null;
            // This is a fixed request for the getStatusDBPool method, used only to text-dump the
            // pool state into the trace.
            request = new RequestDOMImp( DOMHelper.stringToDOM(
                          "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><content method=\"getStatusDBPool\" sessionId=\"batchhost.example-7943a4:f7f6efc5c9:-7e13\" authorityId=\"batchhost.example.GCCOM.ssn-1\" user=\"2222\" userName=\"USUARIO01\" language=\"es\" country=\"ES\"></content>") );

            GcdbStatusDBPool pool = new GcdbStatusDBPool();
            result = pool.execute( request );

           }catch( BusinessRuleException e)
           {
            e.printStackTrace();
            Log.getInstance().error(e.toString());

           }catch( Exception e)
           {
            e.printStackTrace();
            Log.getInstance().error(e.toString());
           }

        return String.valueOf(result);
    }


    /**
     * Obra pública que se encarga de averiguar si se ha de escribir traza del Pool.
     * @return Boolean
     */
    private static boolean wantTraze()
    {
      boolean b = false;
      // Tracing is on only while the file named by poolLogTrace exists under sRootString. Before
      // initializeGlobal runs, sRootString is empty and the name is resolved relative to the
      // working directory.
      FileInputStream fFile = null;

        try
        {
            String sTraze = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _TRACE_LOG_NAME);
            fFile = new FileInputStream(sRootString + sTraze);

            b = true;
        }

        catch (FileNotFoundException filenotfoundexception)
        {
            b = false;
        }

        finally
         {
            try
            {
                fFile.close();
            }

            catch (IOException ioexception)
            {
                System.err.println("Excepcion IOException");
                Log.getInstance().error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " +
                    "Excepcion IOException in wantTraze");
            }
            catch (Throwable throwable)
            {
                // fFile queda a null cuando el fichero no existe
            }
            return b;
        }
    }

    /**
     * Obra pública que se encarga de inicializar
     * @return void
     */
    private void initializeGlobal()
    {
        String strUbiFile = null;

        /************** traza pool ****************/

        //Get de los valores
        sName = Properties_helper.
                getPropertyFromNode(_MEASURE_ADQ, _POOL_LOG_NAME);

        strUbiFile = System.getProperty(_UBICACIONFICHEROS);

        if (strUbiFile == null)
        {
            strUbiFile = Properties_helper.
                         getPropertyFromNode(_MEASURE_ADQ, _ROOT_STRING);
        }
        sRootString.append(strUbiFile);
        // sRootString is static and only ever appended to. A second call would repeat the
        // directory in the path, so this must run once per JVM, before any trace is written.
        sRootString.append(System.getProperty(_FILESEPARATOR));

        //Eliminamos el fichero de traza
        File f = new File(sRootString.toString() + sName + ".txt");
        // A trace file left by a previous run is removed at start-up.
        f.delete();
        f = null;

    }

    /**
     * Obra pública que se encarga de eliminar el fichero de start
     * @return void
     */
    private static void exceptionProcess()
    {
      StringBuffer sRoot = new StringBuffer(_INITIAL_SIZE);
      String strUbiFile = null;

      strUbiFile = System.getProperty(_UBICACIONFICHEROS);

      if(strUbiFile == null)
      {
         strUbiFile = Properties_helper.
             getPropertyFromNode(_MEASURE_ADQ,_ROOT_STRING);
      }
      sRoot.append(strUbiFile);
      sRoot.append(System.getProperty(_FILESEPARATOR));

      //Eliminamos el fichero que indica el run del proceso
      File f = new File(sRoot.toString() + "startOrderDelay");
      f.delete();
    }

    /**
     * Obra pública que se encarga de comprobar si se ha de parar el proceso
     * @param file nombre del fichero de control de parada
     * @return boolean
     */
    private static boolean isStop(String file)
    {
      StringBuffer sRoot = new StringBuffer(_INITIAL_SIZE);
      FileInputStream fFile = null;
      boolean b = false;
      String strUbiFile = null;

        try
        {
         strUbiFile = System.getProperty(_UBICACIONFICHEROS);

         if(strUbiFile == null)
         {
            strUbiFile = Properties_helper.
                getPropertyFromNode(_MEASURE_ADQ, _ROOT_STRING);
         }
         // The directory comes from the UbicacionFicheros system property, falling back to the
         // rootString configuration value. If both are null, StringBuffer appends the text "null".
         // For example, root /data with separator / gives /data/stopOrderDelay.
         sRoot.append(strUbiFile);
         sRoot.append(System.getProperty(_FILESEPARATOR));

         // Presence is tested by opening the file. A file that exists but cannot be opened, such
         // as a directory or an unreadable file, also raises FileNotFoundException and counts as
         // absent.
         fFile = new FileInputStream(sRoot.toString() + file);

         b = true;
      }

        catch (FileNotFoundException filenotfoundexception)
        {
            b = false;
        }

        finally
        {
            try
            {
            fFile.close();
            }

        catch (IOException ioexception)
            {
            System.err.println("Excepcion IOException");
            }
            catch (Throwable throwable)
            {
                // fFile queda a null cuando el fichero no existe
            }
            // Returning from finally discards any exception from the try block, including
            // unchecked ones from reading the configuration, so the answer is then false.
            return b;
        }
    }

    /**
     * Obra pública que se encarga de devolver el boolean que determina si está espera el proceso
     * @return boolean
     */
    private static boolean isWait()
    {
      StringBuffer sRoot = new StringBuffer(_INITIAL_SIZE);
      FileInputStream fFile = null;
      boolean b = false;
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

        fFile = new FileInputStream(sRoot.toString() + "waitOrderDelay");

            b = true;
        }

        catch (FileNotFoundException filenotfoundexception)
        {
            b = false;
        }

        finally
        {
            try
            {
                fFile.close();
            }

        catch (IOException ioexception)
            {
            System.err.println("Excepcion IOException");
            }
            catch (Throwable throwable)
            {
                // fFile queda a null cuando el fichero no existe
            }
            return b;
      }
    }

    /**
     * Obra pública que se encarga de devolver el boolean que  determina si ya está en ejecución el proceso
     * @return boolean
     */
    private static boolean isRunning()
    {
      StringBuffer sRoot = new StringBuffer(_INITIAL_SIZE);
      FileInputStream fFile = null;
      boolean b = false;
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

        // Only the existence of startOrderDelay marks a running instance. Its content is never
        // read.
        fFile = new FileInputStream(sRoot.toString() + "startOrderDelay");
         Log.getInstance().error("INTENTO DE DUPLICAR EL PROCESO DEMONIO");
            b = true;
        }

        catch (FileNotFoundException filenotfoundexception)
        {
        Log.getInstance().trace("SE LEVANTA UN NUEVO PROCESO DEMONIO");
            b = false;
        }

        finally
        {
            try
            {
                fFile.close();
            }

        catch (IOException ioexception)
            {
            System.err.println("Excepcion IOException");

            }
            catch (Throwable throwable)
            {
                // fFile queda a null cuando el fichero no existe
            }
            return b;
        }
    }

}
