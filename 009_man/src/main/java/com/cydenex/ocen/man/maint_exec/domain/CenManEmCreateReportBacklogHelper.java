/*
 * Runs a batch of backlog report queries in background threads and reports their progress through
 * two shared Hashtables. launchQueries starts one coordinator thread and returns at once. The
 * coordinator looks up the numeric ids of the corrective and preventive work types. Then, for each
 * node code in the "V_NODOS" entry of the data map, it runs two waves of five worker threads, one
 * after the other. Each worker calls one CenManEmCreateReportBacklogQueries method on its own pool
 * connection and, when it ends, records its process number in the completion map. The coordinator
 * polls that map once a second before starting the next wave, and puts "FIN" into the data map
 * after the last node.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTipoTbjo;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * An instance is built around a caller-supplied data map. That map is both the input (the node
 * list) and the place where results, the "ERROR" entry and the "FIN" flag appear while the
 * background threads run.
 */
public class CenManEmCreateReportBacklogHelper
{

  /**
   * Delegates the text form of this helper to ObjectAnalyzer.
   */
  public String toString()
  {
    return (ObjectAnalyzer.toString(this, false, true));
  }

  //*******************************************************************************************************************************

  /**
   * Constructor of the class.
   *
   */
  public CenManEmCreateReportBacklogHelper(Hashtable dataList)
  {
    // Only the reference is stored, so anything the threads put into this map is visible to the
    // caller that passed it in.
    _hshDATOSAUX = dataList;
    // 30 is only the initial capacity. Each node adds ten keys and a Hashtable grows as needed, so
    // more than three nodes still fit.
    _hshProcesosTerminados = new Hashtable(_MAX_ELEMS_HT);
  }



  /**
   * This method lauch the queries in separated threads.
   */
  public void launchQueries(final ResourceBundle RESOURCE_BUNDLE,
                            final String LANGUAGE,
                            final String COUNTRY,
                            final String LOGIN_NAME,
                            boolean booTodosServEjec)  throws SQLException, CenBusinessRuleException
  {

    // Key under which any thread stores its error vector in the data map. A later failure replaces
    // an earlier one, because put overwrites.
    final String KEY_SESSION = "ERROR";

    // Coordinator thread. The local worker classes below capture the final parameters and
    // KEY_SESSION, and they reach the helper's two maps through the enclosing instance.
    class ThreadDatos extends Thread
    {

      public void run()
      {


        // Cleared first so that keys left by an earlier run on the same helper cannot make the
        // wait loops below end at once.
        _hshProcesosTerminados.clear();

        // This connection serves only the two work-type lookups. It is handed back before any
        // worker starts.
        Connection CONN = Pool.getInstance().getConnection(_DB_PROFILE, "CenManEmCreateReportBacklogHelper");

        String _numProcess = "1";

        String strCodFunc = null;

        boolean booProcesosTerminados = false;
        long lonCountProcesos = 0;

        // -1 stays in place when no work type with that code exists. Passed as a string it becomes
        // "-1", not an empty id.
        long lonIdTipoTbjoCorr = -1, lonIdTipoTbjoPrev = -1;
        CenmanEmTipoTbjo pTipoTrab = null;

        try
        {
          /*Recuperar el IdTipoTbjo */
          List vTipoTrab = CenmanEmTipoTbjo.search(CONN, "COD_TIPO_TBJO='" + CenManShared.getManWorkTypeCorrective() + "'", "");
          // Only the first matching row is used; a missing row leaves the default.
          if (vTipoTrab.size() > 0)
          {
            pTipoTrab = (CenmanEmTipoTbjo) vTipoTrab.get(0);
            lonIdTipoTbjoCorr = pTipoTrab.getIdTipoTbjo();
          }
          vTipoTrab = CenmanEmTipoTbjo.search(CONN, "COD_TIPO_TBJO='" + CenManShared.getManWorkTypePreventive() + "'", "");
          if (vTipoTrab.size() > 0)
          {
            pTipoTrab = (CenmanEmTipoTbjo) vTipoTrab.get(0);
            lonIdTipoTbjoPrev = pTipoTrab.getIdTipoTbjo();
          }

          // Returned to the pool before the node loop, so the waves hold at most five pool
          // connections at once. A failure to free it is printed and ignored.
          try
          {
            Pool.getInstance().freeConnection(_DB_PROFILE, this.getClass().getName(), CONN);
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }

          // Must be a Vector of String node codes. If the entry is absent, size() throws, the
          // outer catch stores the error, and "FIN" is never set. An empty list skips the loop and
          // goes straight to "FIN".
          List vNodos = (Vector) _hshDATOSAUX.get("V_NODOS");

          //Lanzamos un proceso por cada Nodo del usuario
          for (int i = 0; i < vNodos.size(); i++)
          {


            // Reset for every node, because the previous node's second wait loop left the flag
            // true.
            lonCountProcesos = 0;
            booProcesosTerminados = false;

            strCodFunc = (String) vNodos.get(i);

            // Each node at index i uses process numbers i*10+1 through i*10+10, so nodes never
            // share a key. For example, node index 2 uses 21 to 30 and node index 3 uses 31 to 40.
            Log.getInstance().info("Lanzando proceso para cod_funcional:" + strCodFunc);

            /**Backlog case priority**/
            int iNumProcess = i * 10 + 1;

            /**Definimos la clase hilo para ejecutar las consultas**/
            class HiloBacklogPrioridad extends Thread
            {
              /**
               * Node code and process number are copied into fields because the loop variables
               * change before the thread runs.
               */
              private String _strCodFuncional;
              private String _numProcess;

              public HiloBacklogPrioridad(String strCodFuncional, String strNumProcess)
              {
                _strCodFuncional = strCodFuncional;
                _numProcess = strNumProcess;
              }

              /**
               * Same pattern as every worker below: take a connection, run one query method,
               * record any failure, and always free the connection and mark the process as
               * finished.
               */
              public void run()
              {
                Log.getInstance().info("Ejecutando hilo backlog prioridad cod func:" + _strCodFuncional);
                // Each worker takes its own pool connection, so the parallel queries never share
                // one Connection.
                Connection CONN = Pool.getInstance().getConnection(_DB_PROFILE, "CenManEmCreateReportBacklogHelper");
                try
                {
                  // Auto-commit is switched off before the query method receives the connection.
                  CONN.setAutoCommit(false);
                  // The process number is parsed back to a long for the query method. The
                  // completion map is passed along as well, so that method can also see or update
                  // it.
                  CenManEmCreateReportBacklogQueries.getBacklogStatWoCountByPriotity(CONN, _hshDATOSAUX, Long.parseLong(_numProcess),
                      LANGUAGE, COUNTRY, LOGIN_NAME, RESOURCE_BUNDLE,
                      _hshProcesosTerminados, _strCodFuncional);
                }
                catch (Exception exc)
                {
                  // The error vector holds -1 at index 0, the "ErrorCallingQuery" bundle at index
                  // 1 and -1 at index 2. Vector grows past its initial capacity of 2 when the
                  // third element is added.
                  exc.printStackTrace();
                  List vResultado = new Vector(2);
                  vResultado.add(0, new Long("-1"));
                  vResultado.add(1, ResourceBundle.getBundle("ErrorCallingQuery"));
                  vResultado.add(2, new Long("-1"));
                  _hshDATOSAUX.put(KEY_SESSION, vResultado);
                }
                finally
                {
                  // Done in finally so the process number is recorded even when the query fails.
                  // Without it, the coordinator's wait loop would never count this worker and
                  // would poll forever.
                  Pool.getInstance().freeConnection(_DB_PROFILE, this.getClass().getName(), CONN);
                  // The key is the string form of the number. It must match the String.valueOf key
                  // the coordinator checks.
                  _hshProcesosTerminados.put(_numProcess, "1");
                }
              }

            }
            // "" + iNumProcess gives the same text as String.valueOf(iNumProcess), which the wait
            // loop relies on. Here the number is i*10+1.
            HiloBacklogPrioridad hiloPrioridad = new HiloBacklogPrioridad(strCodFunc, "" + iNumProcess);
            hiloPrioridad.start();

            /**Backlog case servicios ejecutores**/

            iNumProcess = i * 10 + 2;

            /**Definimos la clase hilo para ejecutar las consultas**/
            class HiloBacklogServEjec extends Thread
            {
              /**
               * Same structure as the priority worker, but it calls the maintenance-group
               * statistics query.
               */
              private String _strCodFuncional;
              private String _numProcess;

              public HiloBacklogServEjec(String strCodFuncional, String strNumProcess)
              {
                _strCodFuncional = strCodFuncional;
                _numProcess = strNumProcess;
              }

              public void run()
              {
                Log.getInstance().info("Ejecutando hilo backlog serv. ejec. cod func:" + _strCodFuncional);
                Connection CONN = Pool.getInstance().getConnection(_DB_PROFILE, "CenManEmCreateReportBacklogHelper");
                try
                {
                  CONN.setAutoCommit(false);
                  CenManEmCreateReportBacklogQueries.getBacklogStatWoCountByMaintGroup(CONN, _hshDATOSAUX, Long.parseLong(_numProcess),
                      LANGUAGE, COUNTRY, LOGIN_NAME, RESOURCE_BUNDLE,
                      _hshProcesosTerminados, _strCodFuncional);
                }
                catch (Exception exc)
                {
                  exc.printStackTrace();
                  List vResultado = new Vector(2);
                  vResultado.add(0, new Long("-1"));
                  vResultado.add(1, ResourceBundle.getBundle("ErrorCallingQuery"));
                  vResultado.add(2, new Long("-1"));
                  _hshDATOSAUX.put(KEY_SESSION, vResultado);
                }
                finally
                {
                  Pool.getInstance().freeConnection(_DB_PROFILE, this.getClass().getName(), CONN);
                  _hshProcesosTerminados.put(_numProcess, "1");
                }
              }

            }
            // Process number i*10+2.
            HiloBacklogServEjec hiloServEjec = new HiloBacklogServEjec(strCodFunc, "" + iNumProcess);
            hiloServEjec.start();

            /**Backlog case tipo tbjo.**/

            iNumProcess = i * 10 + 3;

           /**Definimos la clase hilo para ejecutar las consultas**/
           class HiloBacklogTipoTrabajo extends Thread
           {
             /**
              * Same structure again, calling the work-type statistics query.
              */
             private String _strCodFuncional;
             private String _numProcess;

             public HiloBacklogTipoTrabajo(String strCodFuncional, String strNumProcess)
             {
               _strCodFuncional = strCodFuncional;
               _numProcess = strNumProcess;
             }

             public void run()
             {
               Log.getInstance().info("Ejecutando hilo backlog tipo tbjo. cod func:" + _strCodFuncional);
               Connection CONN = Pool.getInstance().getConnection(_DB_PROFILE, "CenManEmCreateReportBacklogHelper");
               try
               {
                 CONN.setAutoCommit(false);
                 CenManEmCreateReportBacklogQueries.getBacklogStatWoCountByWorkType(CONN, _hshDATOSAUX, Long.parseLong(_numProcess),
                     LANGUAGE, COUNTRY, LOGIN_NAME, RESOURCE_BUNDLE,
                     _hshProcesosTerminados, _strCodFuncional);
               }
               catch (Exception exc)
               {
                 exc.printStackTrace();
                 List vResultado = new Vector(2);
                 vResultado.add(0, new Long("-1"));
                 vResultado.add(1, ResourceBundle.getBundle("ErrorCallingQuery"));
                 vResultado.add(2, new Long("-1"));
                 _hshDATOSAUX.put(KEY_SESSION, vResultado);
               }
               finally
               {
                 Pool.getInstance().freeConnection(_DB_PROFILE, this.getClass().getName(), CONN);
                 _hshProcesosTerminados.put(_numProcess, "1");
               }
             }

           }

           // Process number i*10+3.
           HiloBacklogTipoTrabajo hiloBacklogTipoTrabajo = new HiloBacklogTipoTrabajo(strCodFunc, "" + iNumProcess);
           hiloBacklogTipoTrabajo.start();

          /**Current Backlog case Preventivo**/

            iNumProcess = i * 10 + 4;

            /**Definimos la clase hilo para ejecutar las consultas**/
            class HiloCurrentBacklogPrioridad extends Thread
            {
              private String _strCodFuncional;
              private String _numProcess;
              /**
               * Work-type id passed through as text to the current-backlog query. The callers
               * below give it the preventive id, the corrective id or an empty string.
               */
              private String _IdTipoTbjo;

              public HiloCurrentBacklogPrioridad(String strCodFuncional, String strNumProcess, String strIdTipoTbjo)
              {
                _strCodFuncional = strCodFuncional;
                _numProcess = strNumProcess;
                _IdTipoTbjo = strIdTipoTbjo;
              }

              public void run()
              {
                Log.getInstance().info("Ejecutando hilo current backlog prioridad cod func:" + _strCodFuncional);
                Connection CONN = Pool.getInstance().getConnection(_DB_PROFILE, "CenManEmCreateReportBacklogHelper");
                try
                {
                  CONN.setAutoCommit(false);
                  CenManEmCreateReportBacklogQueries.getBacklogCurrentWoCountByPriority(CONN, _hshDATOSAUX, Long.parseLong(_numProcess),
                      LANGUAGE, COUNTRY, LOGIN_NAME, RESOURCE_BUNDLE,
                      _hshProcesosTerminados, _strCodFuncional, _IdTipoTbjo);
                }
                catch (Exception exc)
                {
                  exc.printStackTrace();
                  List vResultado = new Vector(2);
                  vResultado.add(0, new Long("-1"));
                  vResultado.add(1, ResourceBundle.getBundle("ErrorCallingQuery"));
                  vResultado.add(2, new Long("-1"));
                  _hshDATOSAUX.put(KEY_SESSION, vResultado);
                }
                finally
                {
                  Pool.getInstance().freeConnection(_DB_PROFILE, this.getClass().getName(), CONN);
                  _hshProcesosTerminados.put(_numProcess, "1");
                }
              }

            }
            // Process number i*10+4 with the preventive work-type id, or "-1" when that type was
            // not found.
            HiloCurrentBacklogPrioridad hiloCurrentBacklogPrioridad = new HiloCurrentBacklogPrioridad(strCodFunc, "" + iNumProcess,
                "" + lonIdTipoTbjoPrev);
            hiloCurrentBacklogPrioridad.start();


          /**Current Backlog case servicios ejecutores Preventivo**/
            iNumProcess = i * 10 + 5;

            /**Definimos la clase hilo para ejecutar las consultas**/
            class HiloCurrentBacklogMaintGroup extends Thread
            {
              private String _strCodFuncional;
              private String _numProcess;
              /**
               * Same three fields as the current-by-priority worker; this one calls the current
               * maintenance-group query.
               */
              private String _IdTipoTbjo;

              public HiloCurrentBacklogMaintGroup(String strCodFuncional, String strNumProcess, String strIdTipoTbjo)
              {
                _strCodFuncional = strCodFuncional;
                _numProcess = strNumProcess;
                _IdTipoTbjo = strIdTipoTbjo;
              }

              public void run()
              {
                Log.getInstance().info("Ejecutando hilo current backlog serv. ejec cod func:" + _strCodFuncional);
                Connection CONN = Pool.getInstance().getConnection(_DB_PROFILE, "CenManEmCreateReportBacklogHelper");
                try
                {
                  CONN.setAutoCommit(false);
                  CenManEmCreateReportBacklogQueries.getBacklogCurrentWoCountByMaintGroup(CONN, _hshDATOSAUX, Long.parseLong(_numProcess),
                      LANGUAGE, COUNTRY, LOGIN_NAME, RESOURCE_BUNDLE,
                      _hshProcesosTerminados, _strCodFuncional, _IdTipoTbjo);
                }
                catch (Exception exc)
                {
                  exc.printStackTrace();
                  List vResultado = new Vector(2);
                  vResultado.add(0, new Long("-1"));
                  vResultado.add(1, ResourceBundle.getBundle("ErrorCallingQuery"));
                  vResultado.add(2, new Long("-1"));
                  _hshDATOSAUX.put(KEY_SESSION, vResultado);
                }
                finally
                {
                  Pool.getInstance().freeConnection(_DB_PROFILE, this.getClass().getName(), CONN);
                  _hshProcesosTerminados.put(_numProcess, "1");
                }
              }

            }
           // Process number i*10+5, again with the preventive id.
           HiloCurrentBacklogMaintGroup hiloCurrentBacklogMaintGroup = new HiloCurrentBacklogMaintGroup(strCodFunc, "" + iNumProcess,
               "" + lonIdTipoTbjoPrev);
           hiloCurrentBacklogMaintGroup.start();

            //esperar a que finalicen los hilos de preventivo.
            while (!booProcesosTerminados)
            {
              // Counts how many of keys i*10+1 to i*10+5 are present. The loop ends only when all
              // five are, so a worker that never reaches its finally block would keep it waiting.
              lonCountProcesos = 0;

              iNumProcess = i * 10 + 1;

              if (_hshProcesosTerminados.containsKey(String.valueOf(iNumProcess)))
              {
                lonCountProcesos++;
              }
              iNumProcess = i * 10 + 2;

              if (_hshProcesosTerminados.containsKey(String.valueOf(iNumProcess)))
              {
                lonCountProcesos++;
              }
              iNumProcess = i * 10 + 3;

              if (_hshProcesosTerminados.containsKey(String.valueOf(iNumProcess)))
              {
                lonCountProcesos++;
              }
              iNumProcess = i * 10 + 4;

              if (_hshProcesosTerminados.containsKey(String.valueOf(iNumProcess)))
              {
                lonCountProcesos++;
              }
              iNumProcess = i * 10 + 5;

              if (_hshProcesosTerminados.containsKey(String.valueOf(iNumProcess)))
              {
                lonCountProcesos++;
              }

              // A count of 5 means the whole first wave has finished. The loop still sleeps once
              // more before the flag is tested, so each wave costs at least one second.
              if (lonCountProcesos == 5)
              {
                booProcesosTerminados = true;
              }
              // ThreadDatos extends Thread, so this is Thread.sleep on the coordinator. An
              // interruption throws InterruptedException, which the outer catch records as an
              // error.
              sleep(1000);
            }

            // Reset so the second wait loop runs. If the flag stayed true from the first loop, the
            // coordinator would skip the wait and move on to the next node while the second wave
            // is still running.
            lonCountProcesos = 0;
            booProcesosTerminados = false;


            /**Current Backlog case Administrativo**/

            iNumProcess = i * 10 + 6;

            // Process number i*10+6 with an empty work-type id, unlike the preventive and
            // corrective runs, which pass a numeric id.
            HiloCurrentBacklogPrioridad hiloCurrentBacklogPrioridad1 = new HiloCurrentBacklogPrioridad(strCodFunc,
                "" + iNumProcess, "");
            hiloCurrentBacklogPrioridad1.start();


            /**Current Backlog case servicios ejecutores Administrativo**/
            iNumProcess = i * 10 + 7;

            // Process number i*10+7, also with an empty id.
            HiloCurrentBacklogMaintGroup hiloCurrentBacklogMaintGroup1 = new HiloCurrentBacklogMaintGroup(strCodFunc,
                "" + iNumProcess, "");
            hiloCurrentBacklogMaintGroup1.start();


            iNumProcess = i * 10 + 8;

           /**Definimos la clase hilo para ejecutar las consultas**/
           class HiloCurrentBacklogWorkType extends Thread
           {
             /**
              * Current-backlog worker for the work-type query. It has the same fields and
              * lifecycle as the other current-backlog workers.
              */
             private String _strCodFuncional;
             private String _numProcess;
             private String _IdTipoTbjo;

             public HiloCurrentBacklogWorkType(String strCodFuncional, String strNumProcess, String strIdTipoTbjo)
             {
               _strCodFuncional = strCodFuncional;
               _numProcess = strNumProcess;
               _IdTipoTbjo = strIdTipoTbjo;
             }

             public void run()
             {
               Log.getInstance().info("Ejecutando hilo backlog tipo tbjo. cod func:" + _strCodFuncional);
               Connection CONN = Pool.getInstance().getConnection(_DB_PROFILE, "CenManEmCreateReportBacklogHelper");
               try
               {
                 CONN.setAutoCommit(false);
                 CenManEmCreateReportBacklogQueries.getBacklogCurrentWoCountByWorkType(CONN, _hshDATOSAUX, Long.parseLong(_numProcess),
                     LANGUAGE, COUNTRY, LOGIN_NAME, RESOURCE_BUNDLE,
                     _hshProcesosTerminados, _strCodFuncional, _IdTipoTbjo);
               }
               catch (Exception exc)
               {
                 exc.printStackTrace();
                 List vResultado = new Vector(2);
                 vResultado.add(0, new Long("-1"));
                 vResultado.add(1, ResourceBundle.getBundle("ErrorCallingQuery"));
                 vResultado.add(2, new Long("-1"));
                 _hshDATOSAUX.put(KEY_SESSION, vResultado);
               }
               finally
               {
                 Pool.getInstance().freeConnection(_DB_PROFILE, this.getClass().getName(), CONN);
                 _hshProcesosTerminados.put(_numProcess, "1");
               }
             }

           }
           // Process number i*10+8 with an empty id.
           HiloCurrentBacklogWorkType hiloCurrentBacklogWorkType = new HiloCurrentBacklogWorkType(strCodFunc, "" + iNumProcess,
               "");
           hiloCurrentBacklogWorkType.start();


          /**Current Backlog case Correctivo**/

            iNumProcess = i * 10 + 9;

            // Process number i*10+9 with the corrective work-type id, or "-1" when it was not
            // found.
            HiloCurrentBacklogPrioridad hiloCurrentBacklogPrioridad2 = new HiloCurrentBacklogPrioridad(strCodFunc,
                "" + iNumProcess, "" + lonIdTipoTbjoCorr);
            hiloCurrentBacklogPrioridad2.start();


            /**Current Backlog case servicios ejecutores Correctivo**/
            iNumProcess = i * 10 + 10;

            // Process number i*10+10. It equals (i+1)*10, which the next node never uses because
            // that node starts at (i+1)*10+1.
            HiloCurrentBacklogMaintGroup hiloCurrentBacklogMaintGroup2 = new HiloCurrentBacklogMaintGroup(strCodFunc,
                "" + iNumProcess, "" + lonIdTipoTbjoCorr);
            hiloCurrentBacklogMaintGroup2.start();

            //esperar a que finalicen los hilos de Correctivo.
            while (!booProcesosTerminados)
            {
              // Second wave: waits for keys i*10+6 to i*10+10 in the same way as the first. The
              // next node's workers start only after this loop ends.
              lonCountProcesos = 0;

              iNumProcess = i * 10 + 6;

              if (_hshProcesosTerminados.containsKey(String.valueOf(iNumProcess)))
              {
                lonCountProcesos++;
              }
              iNumProcess = i * 10 + 7;

              if (_hshProcesosTerminados.containsKey(String.valueOf(iNumProcess)))
              {
                lonCountProcesos++;
              }
              iNumProcess = i * 10 + 8;

              if (_hshProcesosTerminados.containsKey(String.valueOf(iNumProcess)))
              {
                lonCountProcesos++;
              }
              iNumProcess = i * 10 + 9;

              if (_hshProcesosTerminados.containsKey(String.valueOf(iNumProcess)))
              {
                lonCountProcesos++;
              }
              iNumProcess = i * 10 + 10;

              if (_hshProcesosTerminados.containsKey(String.valueOf(iNumProcess)))
              {
                lonCountProcesos++;
              }

              if (lonCountProcesos == 5)
              {
                booProcesosTerminados = true;
              }
              sleep(1000);
            }
          }

          Log.getInstance().info("Fin de lanzamiento de consultas.");

          // Completion flag for whoever watches the data map. It is set only on this normal path,
          // not after an error in the coordinator.
          _hshDATOSAUX.put("FIN", "1");

        }
        catch (Exception exc)
        {
          // Catches failures of the coordinator itself: the lookups, a bad node list, or an
          // interrupted sleep. Workers already started keep running, but no further nodes are
          // processed and "FIN" is not put.
          exc.printStackTrace();
          List vResultado = new Vector(2);
          vResultado.add(0, new Long("-1"));
          vResultado.add(1, ResourceBundle.getBundle("ErrorCallingQuery"));
          vResultado.add(2, new Long("-1"));
          _hshDATOSAUX.put(KEY_SESSION, vResultado);
        }

      }
    }

    // The coordinator runs on its own thread, so launchQueries returns before any query has
    // finished. Callers must watch the data map for "FIN" or "ERROR".
    ThreadDatos datos = new ThreadDatos();
    datos.start();

  }



  //*******************************************************************************************************************************

  /** Instance of the Hashtable to store the data of the datapool and the hashtable of process status **/
  private Hashtable _hshDATOSAUX = null;
  /**
   * Completion map: string process number mapped to "1" once that worker's finally block has run.
   * Hashtable methods are synchronized, so the workers' puts and the coordinator's containsKey
   * checks do not interleave inside one call.
   */
  private Hashtable _hshProcesosTerminados = null;

  /** Name of the profile definited in the dbPool configuration file to get data from the database */
  private final static String _DB_PROFILE = "dbcenman";

  /** Constant to store the class name */
  private final static String _CLASS_NAME = "CenManEmCreateReportBacklogHelper";

  /**Size for the hash table's parameters**/
  private static final int _MAX_ELEMS_HT = 30;

}
