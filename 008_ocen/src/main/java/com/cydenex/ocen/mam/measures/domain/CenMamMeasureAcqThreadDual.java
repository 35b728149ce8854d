package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiMonitorDaemonHelper;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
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
 * Clase donde se programa la parte Batch de las medidas.
 */
public class CenMamMeasureAcqThreadDual implements IWork {

    /**
     * Static, so the flag is shared by every instance and by stopProcess. Once true it stays true
     * for the life of the JVM (see setInterrupted).
     */
    private static boolean bInterrupted = false;

    /**
     * Holds one work item per central of the current cycle. On error, the finally block of run
     * uses it to tell every scheduled item to stop.
     */
    private CenMamBdmAcquisitionThread[] lstDataRunnables = null;

    /**
     * Nombre del usuario por el que se arrancan los procesos Batch
     */
    private static final String _USER_NAME = "userName";

    /**
     * Nombre codigo del Lenguaje por el que se arrancan los procesos Batch
     */
    private static final String _LANGUAGE_CODE = "languageCode";

    /**
     * Nombre codigo del Pais por el que se arrancan los procesos Batch
     */
    private static final String _COUNTRY_CODE = "countryCode";

    /**
     * Id del Usuario por el que se arrancan los procesos Batch
     */
    private static final String _USER_ID = "userId";

    /**
     * Nombre del Profile con las conexiones por el que se arrancan los procesos Batch
     */
    private static final String _PROFILE = "dbProfile";

    /**
     * Nombre del Id del Profile por el que se arrancan los procesos Batch
     */
    private static final String _PROFILE_ID = "userId";

    private static final String _MEASURE_ADQ = "ocen.medioambiente.CenMamMeasurementsAdquisition";
    private static final int _SLEEP_MINUTE = 60000;
    private static final int _INITIAL_SIZE = 10;
    private static final String _POOL_LOG_NAME = "poolLogName";
    private static final String _ROOT_STRING = "rootString";

    private static StringBuffer sRootString = new StringBuffer (10);
    /**
     * Maps node name to its start time while that node's work item is pending. The same map is
     * passed to every CenMamBdmAcquisitionThread. updateThreadsCalc treats a node as finished once
     * its value is no longer a java.util.Date.
     */
    private static Hashtable hashDates = null;
    private static final String _FILE_START_ORDER = "startOrderDual";
    private static final String _FILE_STOP_ORDER = "stopOrderDual";
    private static final String _FILE_STOP_LOG = "stopLogDual";

    private static final String _FILE_WAIT_ORDER = "waitOrderDual";

    private static final String _ACQ = "ACQ6";

    private static final String _UBICACIONFICHEROS = "UbicacionFicheros";
    private static final String _FILESEPARATOR = "file.separator";
    private static final String _ACQCLASS = "CenMamMeasureAcqThreadDual";
    private static final String _IOEXCEP = "Excepcion IOException: ";

    /**
     * Retorna valor de su atributo
     * @return atributo.
     */
    public String toString(){
        return  (ObjectAnalyzer.toString(this, false, true));
    }

    /**
     * Hilo de ejecucion del calculo del proceso batch de las medidas.
     */
    public void run() {

        //Variable donde esta la fecha del calendario
        Calendar calDate = null;

        //Objeto con informacion de sesi\u00f3n del Batch
        CenMamBatchSessionObject batchSessionObject = null;
        String profileDB =
            Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _PROFILE);

        //Tiempo de espera del hilo despues de cada iteracion
        long lSleepTime = 0;

        //Tama\u00f1o de la lista de centrales
        long loSize = 0;

        //Nodo del calculo
        String strNode = null;

        //Lista de classesIds
        List vecAlarms = new Vector (10);

        //Lista de fechas
        List vecDates = new Vector (10);
        //Lista con los nodos de las centrales a las que hay que hacer el calculo
        List vecCentrals = null;
        CenMamMeasureFormulaAcq cenmamCalculate = new CenMamMeasureFormulaAcq ();
        CenMamMeasuresNewReComputeHelper measuresReCompute = new CenMamMeasuresNewReComputeHelper();

        CenMamRecalculateValCodesHelper recalculateCV = new CenMamRecalculateValCodesHelper();

        Connection conn  = null;

        hashDates = new Hashtable (_INITIAL_SIZE);
        Date ldtDate = null;
        CenMamBdmAcquisitionThread bdmAdcq = null;
        boolean booValidate = true;

        // Se coge la variable de modo activo - pasivo
        boolean booDualDaemon = false;

        Log log = Log.getInstance();

        boolean bError = false;

        try {

            // The start file acts as a lock. If it exists, nothing is done and execution goes
            // straight to the finally block, which still ends the JVM.
            if (!isRunning ()) {
                // Creates the start file and deletes the wait file, so this run begins in active
                // mode.
                startProcess ();

                initializeGlobal ();

                startMonitorDaemon();

                // Both stop files are checked once per cycle, so a stop request takes effect only
                // after the current cycle and its sleep. Nothing in this class deletes
                // stopOrderDual; while it exists, a new run exits the loop immediately.
                while (!isStop (_FILE_STOP_ORDER) && !isStop (_FILE_STOP_LOG))
                {

                    // While the wait file exists the whole cycle is skipped, including the sleep
                    // at the end, so the loop keeps re-checking the files until the wait file is
                    // gone.
                    if (!isWait ())
                    {
                        // Se inicializan las listas de las alarmas y fechas
                        vecAlarms = new Vector (10);
                        vecDates = new Vector (10);

                        // The configured sleep time is in minutes and is read again each cycle.
                        // For example, 5 gives 5 * 60000 = 300000 ms.
                        lSleepTime = (new Long (CenMamShared.getSleepTime ()))
                            .longValue () * _SLEEP_MINUTE;

                        // A fresh session and connection are taken every cycle and released after
                        // the cycle, before the sleep.
                        batchSessionObject = initialize ();

                        if ( batchSessionObject.getConnection() != null ){
                          Log.getInstance().trace("Coge la conexión: " + batchSessionObject.getConnection().hashCode());
                        }



                        booDualDaemon = CenMamShared.getActiveDualDaemon ();

                        // Se actualiza BDI a iniciado
                        writeMonitor (0, batchSessionObject);

                        // Se Obtiene la fecha del sistema
                        calDate = Calendar.getInstance ();

                        // Only the node in active dual mode runs the calculation. A passive node
                        // just reports status 0 and releases its connection.
                        if (booDualDaemon) {

                          writeMonitor (1,
                                        batchSessionObject);

                          // Se activan las medidas que deben estar activas y se desactivan las que
                          // hicieran falta
                          CenMamMeasuresHelper.updateStatesMeasuresAndAlarms (batchSessionObject.
                              getConnection (), booDualDaemon, CenMamShared.getIdACQ6 ());

                          // Se termina el update del estado de las medidas
                          log.detail (
                          "CenMamMeasureAcqThreadDual -> Termina proceso de activar/" +
                          "desactivar medidas y alarmas");

                          writeMonitor (2,
                                        batchSessionObject);

                          // GO -> recupero las centrales a las que tengo que hacer el c\u00e1lculo
                          log.detail ("CenMamMeasureAcqThreadDual -> Recupera centrales");

                          // Node names are cast to String below. Every element must be a String.
                          vecCentrals = CenMamMethodsAcqHelper.obtainCentralList (
                              batchSessionObject, CenMamShared.getIdACQ6());

                          // GO -> Hago la carga de las medidas marcadas en la tabla measures_recalc. Tambien
                          // devolver\u00e1 una lista con los Ids,Clases de las predictivas
                          log.detail (
                              "CenMamMeasureAcqThreadDual -> Actualizaci\u00f3n de medidas para Recalculo (measures_recalc");
                          measuresReCompute.readCenmamMeasuresRecalc (
                              batchSessionObject, vecAlarms, vecDates, CenMamShared.getIdACQ6());

                          // Se termina recalculo por medidas
                          log.detail (
                              "CenMamMeasureAcqThreadDual -> Termina Proceso de Actualizaci\u00f3n de medidas para Recalculo (measures_recalc");

                          // Se hace un commit al final de cada calculo
                          batchSessionObject.getConnection ().commit ();

                          // One date, taken at the start of the cycle, is shared by all node work
                          // items and by the alarm calculation.
                          ldtDate = new java.sql.Date (calDate.getTime ().getTime ());

                          loSize = vecCentrals.size ();

                          // Se inicializan los hilos (tipo= ACQ)

                          // GO -> lanzo calculo por nodo para todos los nodos (Acquisition)
                          log.detail ("CenMamMeasureAcqThreadDual -> lanza " +
                                      loSize + " hilos");

                          writeMonitor (3, batchSessionObject);

                          // The size comes from a long narrowed to int. One slot per central.
                          lstDataRunnables = new CenMamBdmAcquisitionThread[
                              ( (new Long (loSize)).intValue ())];

                          // With no centrals, nothing is scheduled, hashDates stays empty, and the
                          // wait below ends after its first 5 s poll.
                          for (int i = 0; i < loSize; i++) {

                              // GO con cada nodo
                              strNode = (String) vecCentrals.get (i);

                              // The node is registered as pending before its work is scheduled.
                              // Otherwise the wait loop could see an empty map and finish early.
                              hashDates.put (strNode, new java.util.Date ());

                              bdmAdcq = new CenMamBdmAcquisitionThread (ldtDate, strNode,
                                  CenMamShared.getMamDaemonType (), hashDates);

                              lstDataRunnables[i] = bdmAdcq;

                              IWorkManagerFactory workManagerFactory = WorkManagerHelper.getWorkManagerFactory();
                              IWorkManager workManager = workManagerFactory.getWorkManager(CenMamShared.getWorkManagerMedicionesAdquisicion());
                              workManager.schedule(bdmAdcq);

                              Log.getInstance().trace("[" +
                                          new Timestamp(System.currentTimeMillis()).toString() +
                                          "]: Thread CenMamBdmAcquisitionThread [strNode = " +
                                          strNode +
                                          "] lanzado");

                              // Staggers the launch of node work items by the configured delay.
                              Thread.sleep(CenMamShared.getSleepBdmThreads());

                          }

                          booValidate = false;
                          // Polls every 5 s until every node has finished or the static
                          // interrupted flag is set, for example by stopProcess.
                          while (!booValidate && !isInterrupted () ) {
                              // WAIT FOR ALL THE THREADS
                              Thread.sleep (5000);

                              booValidate = updateThreadsCalc();
                          }

                          // Reached when the wait ended because of interruption rather than
                          // completion.
                          if (isInterrupted () ) {
                              CenMamSynchronizedToken.throwInterruptedException ();

                          }

                          // Inicializo el hashDates
                          hashDates = new Hashtable (_INITIAL_SIZE);

                          // Se vuelve a hacer un update de measures_recalc para que pille
                          // bien las fechas y las medidas (se vuelve a hacer el proceso en si de measures_recalc)
                          writeMonitor (4,
                                        batchSessionObject);

                          // GO -> Hago la carga de las medidas marcadas en la tabla measures_recalc. Tambien
                          // devolver\u00e1 una lista con los Ids,Clases de las predictivas
                          measuresReCompute.readCenmamMeasuresRecalc (
                              batchSessionObject, vecAlarms, vecDates, CenMamShared.getIdACQ6());

                          // Se termina recalculo por medidas
                          log.detail (
                              "CenMamMeasureAcqThreadDual -> Termina Proceso de Actualizaci\u00f3n de medidas para Recalculo (measures_recalc) 2\u00ba proceso");

                          // Se hace un commit al final de cada proceso batch
                          batchSessionObject.getConnection ().commit ();

                          writeMonitor (5, batchSessionObject);

                          // GO -> Hago el update a todas las medidas / centrales de los c\u00f3digos de validaci\u00f3n
                          for (int i = 0; i < vecCentrals.size (); i++) {

                              recalculateCV.updateValCodes ( (String)
                                  vecCentrals.get (i),
                                  new Hashtable (), batchSessionObject);
                          }

                          // GO -> Hago la carga de las alarmas
                          writeMonitor (6,
                                        batchSessionObject);

                          // Uses the alarm and date lists filled by both measures_recalc loads of
                          // this cycle.
                          cenmamCalculate.calculateFormAlarmWarnings (ldtDate,
                              vecAlarms, vecDates, batchSessionObject, CenMamShared.getIdACQ6());

                          // Se termina el proceso de avisos
                          log.detail (
                              "CenMamMeasureAcqThreadDual -> Termina Proceso de Avisos");

                          writeMonitor (7, batchSessionObject);
                      }
                      if ( batchSessionObject.getConnection() != null ){
                        Log.getInstance().trace("Libera conexión: " + batchSessionObject.getConnection().hashCode());
                        // The owner name is this class's name, the same one used when the
                        // connection was taken in initialize.
                        Pool.getInstance().freeConnection( profileDB, new CenMamMeasureAcqThreadDual().getClass().getName(), batchSessionObject.getConnection());
                      }
                       // hashDates is static. It is reset so the next cycle starts with no pending
                       // nodes.
                       hashDates = new Hashtable (_INITIAL_SIZE); // variable estatica !!!
                       System.gc();

                      Thread.sleep (lSleepTime);
                  }
              }
              // Reached only when the loop ends through a stop file. Removing the start file lets
              // a later launch pass isRunning.
              exceptionProcess ();
          }
      }
      catch (SQLException ex) {
          bError = true;
          manageException (batchSessionObject, profileDB, ex);
      }
      catch (CenBusinessRuleException ex) {
          bError = true;
          manageException (batchSessionObject, profileDB, ex);
      }
      catch (InterruptedException ex) {
          bError = true;
          manageException (batchSessionObject, profileDB, ex);
      }
      catch (GcgcCorruptedRegisterException ex) {
          bError = true;
          manageException (batchSessionObject, profileDB, ex);
      }
      catch (WorkException ex) {
          bError = true;
          manageException (batchSessionObject, profileDB, ex);
      }
      catch (Exception ex) {
          bError = true;
          manageException (batchSessionObject, profileDB, ex);
      }
      catch (Throwable ex){
          bError = true;
          Log.getInstance().error("Error: " + Exception_helper.getStackTrace(ex));
      }
      finally {
        batchSessionObject = null;
        try {
          // A new session is opened just to record the daemon node, because the cycle's connection
          // may already be freed.
          batchSessionObject = CenMamMeasureAcqThreadDual.initialize();
        }
        catch(SQLException e){
          Log.getInstance().error("Error: " + Exception_helper.getStackTrace(e));
        }
        if (batchSessionObject != null) {
          conn = batchSessionObject.getConnection();

          CenBdiMonitorDaemonHelper.updateDaemonNode(_ACQ, conn);
        }

        // Only on failure are the node work items still running told to stop.
        if (bError && lstDataRunnables != null) {
          for (int iThreadIndex = 0; iThreadIndex < lstDataRunnables.length; iThreadIndex++) {
            if (lstDataRunnables[iThreadIndex] != null) {
              lstDataRunnables[iThreadIndex].setInterrupted(true);
            }
          }
        }
        log.detail ("Free Connection if necessary");

        if (batchSessionObject != null && batchSessionObject.getConnection() != null){
           Pool.getInstance().freeConnection(profileDB, new
                               CenMamMeasureAcqThreadDual().getClass().getName(),
                               batchSessionObject.getConnection());
        }
        log.dump();
        // Ends the JVM with status 0 on every path: normal stop, exception, or refusal because of
        // an existing start file.
        System.exit(0);
      }
    }

  /**
   * Write monitor values for BDM Monitor.
   *
   * @param iStatus int
   * @param object Object
   */
  private static void writeMonitor (int iStatus,
                                    CenMamBatchSessionObject object)
  {
      String stMessage = null;

      // Nothing is written when the monitor is inactive. Codes 0 to 7 follow the order of the
      // steps in run. Any other code is reported as not implemented.
      if (CenMamShared.getMonitorActive ())
      {
          switch (iStatus)
          {
              case 0:
                  stMessage = "Initialized";
                  break;

              case 1:
                  stMessage = "Activating and desactivating measures";
                  break;

              case 2:
                  stMessage = "Calculating recalc measures";
                  break;

              case 3:
                  stMessage = "Aquisition";
                  break;

              case 4:
                  stMessage = "Calculating recalc measures 2";
                  break;

              case 5:
                  stMessage = "Recalcs validation code";
                  break;

              case 6:
                  stMessage = "Calculating alarms";
                  break;

              case 7:
                  stMessage = "End process - sleeping";
                  break;

              default:
                  stMessage = "Not implemented code: " + iStatus;
                  break;
          }

          CenBdiMonitorDaemonHelper.updateDaemonStatus(_ACQ, stMessage,
              object.getConnection());
      }
    }

    public void release(){
    }

    public boolean isDaemon(){
        return false;
    }

    /**
     * Sticky. Once the flag is true, a later call with false has no effect.
     */
    public void setInterrupted (boolean bInterrupt) {
        if (!bInterrupted) {
            bInterrupted = bInterrupt;
        }
    }

    public boolean isInterrupted() {
        return bInterrupted;
    }

    /**
     * Para el proceso ACQ
     */
    public static void stopProcess(){
        // Control files live in the UbicacionFicheros system property. If it is unset, the
        // rootString property of the acquisition node is used, followed by file.separator.
        StringBuffer sRoot = new StringBuffer (10);

        FileOutputStream fFile = null;

        // Ubicacion de ficheros (start, stop)
        String strUbiFile = null;

        // Set flag
        try {
            strUbiFile = System.getProperty (_UBICACIONFICHEROS);

            if (strUbiFile == null)
            {
                strUbiFile = Properties_helper.getPropertyFromNode (_MEASURE_ADQ,
                    _ROOT_STRING);
            }

            sRoot.append (strUbiFile);

            sRoot.append (System.getProperty (_FILESEPARATOR));
            // The stop file ends the loop in run at its next check. Deleting the start file
            // releases the lock for a later launch.
            fFile = new FileOutputStream (sRoot.toString() + _FILE_STOP_ORDER);
            fFile.write(1);

            File f1 = new File (sRoot.toString() + _FILE_START_ORDER);
            f1.delete();
            f1 = null;

            // Also ends the 5 s wait on node work within the current cycle.
            bInterrupted = true;
        }
        catch (IOException e) {
            Log.getInstance().error("[" + new
                                    Timestamp(System.currentTimeMillis()).
                                    toString() + "]: " +
                                    "Excepcion IOException in stopProcess");
            Log.getInstance().error(_IOEXCEP + Exception_helper.getStackTrace(e));
        }
        finally {
            try {
                if (fFile != null) {
                    fFile.close();
                }
            }
            catch (IOException e) {
                Log.getInstance().error(_IOEXCEP + Exception_helper.getStackTrace(e));
            }
        }
    }

    /**
     * Se pasa a modo pasivo (interrumpe todos los threads y no deja realizar operaciones
     * de base de datos).
     */
    public static void waitProcess(){
        StringBuffer sRoot = new StringBuffer (10);

        FileOutputStream fFile = null;

        // Ubicacion de ficheros (start, stop)
        String strUbiFile = null;

        // Set flag
        try {
            strUbiFile = System.getProperty (_UBICACIONFICHEROS);

            if (strUbiFile == null)
            {
                strUbiFile = Properties_helper.getPropertyFromNode (_MEASURE_ADQ,
                    _ROOT_STRING);
            }

            sRoot.append (strUbiFile);

            sRoot.append (System.getProperty (_FILESEPARATOR));
            // Only creates the wait file. run skips its cycles while the file exists. This method
            // neither sets the interrupted flag nor touches the node work items.
            fFile = new FileOutputStream (sRoot.toString() + _FILE_WAIT_ORDER);
            fFile.write(1);
        }
        catch (IOException e) {
            Log.getInstance().error("[" + new
                                    Timestamp(System.currentTimeMillis()).
                                    toString() + "]: " +
                                    "Excepcion IOException in waitProcess");
            Log.getInstance().error(_IOEXCEP + Exception_helper.getStackTrace(e));
        }
        finally {
            try {
                if (fFile != null) {
                    fFile.close();
                }
            }
            catch (IOException e) {
                Log.getInstance().error(_IOEXCEP + Exception_helper.getStackTrace(e));
            }
        }
    }

    /**
     * Se pasa a modo activo.
     */
    public static void startProcess () {
      StringBuffer sRoot = new StringBuffer (10);

      FileOutputStream fFile = null;

      // Ubicacion de ficheros (start, stop)
      String strUbiFile = null;

      try {
          strUbiFile = System.getProperty (_UBICACIONFICHEROS);

          if (strUbiFile == null) {
              strUbiFile = Properties_helper.getPropertyFromNode (_MEASURE_ADQ,
                  _ROOT_STRING);
          }

          sRoot.append (strUbiFile);

          sRoot.append (System.getProperty (_FILESEPARATOR));
          // Creates the start file that isRunning checks. Deleting the wait file means active
          // mode.
          fFile = new FileOutputStream (sRoot.toString () + _FILE_START_ORDER);
          fFile.write (1);

          File f1 = new File(sRoot.toString () + _FILE_WAIT_ORDER);
          f1.delete ();
          // Clearing a leftover stop order keeps the new run from ending at once.
          f1 = new File(sRoot.toString () + _FILE_STOP_ORDER);
          f1.delete ();
      }
      catch (IOException e) {
          Log.getInstance().error("[" + new
                                  Timestamp(System.currentTimeMillis()).
                                  toString() + "]: " +
                                  "Excepcion IOException in startProcess");
          Log.getInstance().error(_IOEXCEP + Exception_helper.getStackTrace(e));
      }
      finally {
          try {
              if (fFile != null) {
                  fFile.close ();
              }
          }
          catch (IOException e) {
              Log.getInstance().error(_IOEXCEP + Exception_helper.getStackTrace(e));
          }
      }
  }

  /**
   * Para la espera
   */
  public static void noWaitProcess() {
    StringBuffer sRoot = new StringBuffer (10);

    // Ubicacion de ficheros (start, stop)
    String strUbiFile = null;

    strUbiFile = System.getProperty (_UBICACIONFICHEROS);

    if (strUbiFile == null)
    {
        strUbiFile = Properties_helper.getPropertyFromNode (_MEASURE_ADQ,
            _ROOT_STRING);
    }

    sRoot.append (strUbiFile);

    sRoot.append (System.getProperty (_FILESEPARATOR));

    // Deleting the wait file lets run resume its cycles at its next check.
    File fFile = new File(sRoot.toString () + _FILE_WAIT_ORDER);
    fFile.delete();
  }

    /**
     * Arranca el proceso que escribe el estado del Monitor.
     */
    private static void startMonitorDaemon(){
        // Uses its own pooled connection, freed in the finally block whether or not the start
        // status could be written.
        String profileDB = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _PROFILE);
        Connection conn = null;
        Pool dbPool = null;

        dbPool = Pool.getInstance();
        conn = dbPool.getConnection(profileDB, CenMamMeasureAcqThreadDual.class.getName());
        try {
            conn.setAutoCommit(false);
            CenBdiMonitorDaemonHelper.startDaemonStatus(_ACQ, conn);
        }
        catch (SQLException ex) {
            Log.getInstance().error("Excepcion SQLException ");
            Log.getInstance().error("[" + new Timestamp(System.currentTimeMillis()).toString() +
              "]: " + "Excepcion SQLException in startProcess");
        }
        finally {
            // release connection in a finally block
            Pool.getInstance().freeConnection(profileDB, CenMamMeasureAcqThreadDual.class.getName(), conn);
        }
    }

  /**
   * Calcula si todos los hilos de calculo han terminado.
   * @return verdadero si todos los hilos de calculo han terminado
   * @exception SQLException.
   * @exception CenBusinessRuleException.
   */
  private boolean updateThreadsCalc () throws
      SQLException, CenBusinessRuleException {
      boolean booValidate = true;
      String strKey = null;
      Enumeration e = null;

      // obtengo las claves de hashdates
      e = hashDates.keys ();

      // Se comprueba cuantos status finales est\u00e1n completos

      while (e.hasMoreElements ()) {
          strKey = (String) e.nextElement ();

          // se comprueba si tiene fecha final
          if (hashDates.get (strKey) instanceof java.util.Date) {
              // Any node whose value is still a java.util.Date counts as unfinished. This includes
              // java.sql.Date and Timestamp, which are subclasses. An empty map returns true.
              booValidate &= false;
          }

      } // Fin del while

      return booValidate;

  } // Fin del metodo

    /**
     * Maneja las excepciones del errores.
     * @param batchSession Sesi\u00f3n con la base de datos.
     * @param profileDB Nombre del PROFILE.
     * @param exc Excepci\u00f3n.
     */
    private static void manageException( CenMamBatchSessionObject batchSession, String profileDB, Exception exc){
        try
        {
            exceptionProcess ();
            // batchSession is null when the session could not be opened. A SQLException from
            // rollback skips the release and logs only that exception.
            if (batchSession != null) {
            batchSession.getConnection().rollback();
            Pool.getInstance().freeConnection(profileDB, new CenMamMeasureAcqThreadDual().getClass().getName(), batchSession.getConnection());
            Log.getInstance().error("Libera conexi\u00f3n por excepci\u00f3n");
            }
            treatException(exc);
        }
        catch( SQLException ex){
            treatException(ex);
        }
    }

    /**
     * Arranca la la sesi\u00f3n de base de datos para el Batch.
     * @return Sesi\u00f3n para el Batch.
     * @exception SQLException.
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
        String strUserName = null;
        String strLanguage = null;
        String strCountry = null;
        String userId = null;
        String profileId = null;
        String profileDB = null;

        strUserName = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _USER_NAME);
        strLanguage = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _LANGUAGE_CODE);
        strCountry = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _COUNTRY_CODE);
        userId = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _USER_ID);
        // _PROFILE_ID and _USER_ID are both the key "userId", so the profile id is read from the
        // same property as the user id.
        profileId = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _PROFILE_ID);
        profileDB = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _PROFILE);

        dbPool = Pool.getInstance();
        conn = dbPool.getConnection(profileDB, new CenMamMeasureAcqThreadDual().getClass().getName());
        // Auto-commit is off, so run must commit each step explicitly. Work not committed is
        // undone by the rollback in manageException.
        conn.setAutoCommit(false);

        user = new User();
        // userId must be numeric. Otherwise Long.parseLong throws NumberFormatException, which run
        // handles as a general exception.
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
        // Error messages use the locale built from the configured language and country codes.
        errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenMamResourceBundle", new Locale(language.getLanguageCode(),
            country.getCountryCode()));

        batchSessionObject = new CenMamBatchSessionObject(conn, session, errorBundle);
        return batchSessionObject;
    }

  /**
   * Maneja las excepciones del errores.
   * @param exc Excepci\u00f3n.
   */
  private static void treatException (Exception exc) {

      //Se escribe un mensaje de error
      Log.getInstance().error (exc.getMessage ());
      exc.printStackTrace ();

  } // Fin del metodo

  /**
   * Inicializa la ruta de los ficheros de control y borra el fichero de log del pool.
   */
  private void initializeGlobal () {

    // Obtencion del fichero del Log
    String strUbiFile = null;

    String sName = "";

    sName = Properties_helper.getPropertyFromNode (_MEASURE_ADQ, _POOL_LOG_NAME);
    strUbiFile = System.getProperty (_UBICACIONFICHEROS);

    if (strUbiFile == null) {
        strUbiFile = Properties_helper.getPropertyFromNode (_MEASURE_ADQ,
            _ROOT_STRING);
    }

    // sRootString is static and only appended to. A second call in the same JVM would duplicate
    // the path. run calls this once.
    sRootString.append (strUbiFile);

    sRootString.append (System.getProperty (_FILESEPARATOR));

    // Borro el n\u00famero que pudiera aparecer por excepciones
    File file = new File (sRootString.toString () + sName + ".txt");
    file.delete ();
    file = null;

  } // Fin del metodo initializeGlobal

    /**
     * Borra el fichero de start.
     */
    private static void exceptionProcess(){
        StringBuffer sRoot = new StringBuffer (10);

        // Ubicacion de ficheros (start, stop)
        String strUbiFile = null;

        strUbiFile = System.getProperty (_UBICACIONFICHEROS);

        if (strUbiFile == null)
        {
            strUbiFile = Properties_helper.getPropertyFromNode (_MEASURE_ADQ,
                _ROOT_STRING);
        }

        sRoot.append (strUbiFile);

        sRoot.append (System.getProperty (_FILESEPARATOR));

        // Removes the lock, so the next launch is not refused by isRunning.
        File f1 = new File(sRoot.toString() + _FILE_START_ORDER);
        f1.delete();
        f1 = null;
    }

    /**
     * Comprueba si existe el fichero de parada indicado.
     * @param file Nombre del fichero de parada que hay que buscar
     * @return true o false.
     */
    private static boolean isStop(String file){
        StringBuffer sRoot = new StringBuffer (10);

        FileInputStream fFile = null;

        // Por defecto no est\u00e1 el fichero
        boolean booResult = false;

        // Ubicacion de ficheros (start, stop)
        String strUbiFile = null;

        try{
            strUbiFile = System.getProperty (_UBICACIONFICHEROS);

            if (strUbiFile == null)
            {
                strUbiFile = Properties_helper.getPropertyFromNode (_MEASURE_ADQ,
                    _ROOT_STRING);
            }

            sRoot.append (strUbiFile);

            sRoot.append (System.getProperty (_FILESEPARATOR));

            // Existence is tested by opening the file. A file that exists but cannot be opened
            // also reads as absent.
            fFile = new FileInputStream (sRoot.toString() + file);

            booResult = true;
        }
        catch (FileNotFoundException fnfe) {

            booResult = false;

        }
        finally {
            try {
                if (fFile != null) {
                    fFile.close();
                }
            }
            catch (IOException e) {
                Log.getInstance().error(_IOEXCEP + Exception_helper.getStackTrace(e));
            }
        }

        return booResult;
    }

    /**
     * Comprueba si existe el fichero de espera.
     * @return true o false.
     */
    private static boolean isWait(){
        StringBuffer sRoot = new StringBuffer (10);

        // Por defecto no est\u00e1 el fichero
        boolean booResult = false;

        FileInputStream fFile = null;

        // Ubicacion de ficheros (start, stop)
        String strUbiFile = null;

        try{
            strUbiFile = System.getProperty (_UBICACIONFICHEROS);

            if (strUbiFile == null)
            {
                strUbiFile = Properties_helper.getPropertyFromNode (_MEASURE_ADQ,
                    _ROOT_STRING);
            }

            sRoot.append (strUbiFile);

            sRoot.append (System.getProperty (_FILESEPARATOR));

            fFile = new FileInputStream (sRoot.toString() + _FILE_WAIT_ORDER);

            booResult = true;
        }
        catch (FileNotFoundException fnfe) {

            booResult = false;

        }
        finally {
            try {
                if (fFile != null) {
                    fFile.close();
                }
            }
            catch (IOException e) {
                Log.getInstance().error(_IOEXCEP + Exception_helper.getStackTrace(e));
            }
        }

        return booResult;
    }

    /**
     * Comprueba si ACQ se esta corriendo.
     * @return true o false.
     */
    private static boolean isRunning(){
        StringBuffer sRoot = new StringBuffer (10);

        FileInputStream fFile = null;

        boolean booResult = false;

        // Ubicacion de ficheros (start, stop)
        String strUbiFile = null;

        try{
            strUbiFile = System.getProperty (_UBICACIONFICHEROS);

            if (strUbiFile == null)
            {
                strUbiFile = Properties_helper.getPropertyFromNode (_MEASURE_ADQ,
                    _ROOT_STRING);
            }

            sRoot.append (strUbiFile);

            sRoot.append (System.getProperty (_FILESEPARATOR));

            fFile = new FileInputStream (sRoot.toString ()+_FILE_START_ORDER);
            // Logged as an error because a second daemon was launched while the start file exists.
            Log.getInstance().error ("INTENTO DE DUPLICAR EL PROCESO DEMONIO");

            booResult = true;
        }
        catch (FileNotFoundException fnfe) {
          Log.getInstance().trace("SE LEVANTA UN NUEVO PROCESO DEMONIO");

          booResult = false;

        }
        finally {
            try {
                if (fFile != null) {
                    fFile.close();
                }
            }
            catch (IOException e) {
                Log.getInstance().error(_IOEXCEP + Exception_helper.getStackTrace(e));
            }
        }

        return booResult;
    }
}
