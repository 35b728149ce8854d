/*
 * Runs the queries for a statistical report on background threads and reports back through a table
 * the caller supplies. launchQueries starts one coordinator thread and returns at once. The
 * coordinator walks the codes in V_NODOS. For each node and each of three states it starts three
 * query threads, then polls a second table of finished process numbers every 500 ms until all
 * three keys appear. When SHOW_TOTAL is "1", two waves of cost queries follow. The caller sees the
 * outcome only in its own table: "FIN" set to "1" on success, or an "ERROR" entry on failure.
 */
package com.cydenex.ocen.man.maint_exec.domain;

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
 * Both tables belong to the helper for its whole life and are shared with every thread that
 * launchQueries starts, so a second launch on the same helper shares them with the first.
 */
public class CenManEmCreateReportStatHelper {
    /**
     * Constructor
     * @param dataList Hashtable Datos.
     */
    public CenManEmCreateReportStatHelper(Hashtable dataList) {
        // Kept by reference, not copied. V_NODOS and SHOW_TOTAL are read from it, and FIN or ERROR
        // are written back into it, which is how the caller sees the threads' results.
        _hshDATOSAUX = dataList;
        // Finished table, keyed by process numbers as strings. The helper only reads and clears
        // it; the query methods it is handed to are what the waits rely on for keys. Hashtable
        // methods are synchronized, so workers and the polling coordinator reach it one call at a
        // time.
        _hshProcesosTerminados = new Hashtable(30);
    }

    /**
     * Este metodo lanza la ejecucion de las diferentes queries para generar
     * el informe estadistico. Su ejecucion se realiza en hilo.
     */
    public void launchQueries(ResourceBundle RESOURCE_BUNDLE,
                              final String LANGUAGE, final String COUNTRY,
                              final String LOGIN_NAME,
                              final boolean B_TODOS_SERV_EJEC) throws SQLException,
                                                                      CenBusinessRuleException {
        // Coordinator thread that captures the method's final arguments and runs the whole
        // sequence, so launchQueries never blocks on the database.
        class ThreadDatos extends Thread {
            public void run() {
                String _numProcess = "1";
                String strCodFunc = null;
                boolean booProcesosTerminados = false;
                long lonCountProcesos = 0;
                try {
                    // V_NODOS must be present: if it is missing, size() throws on null and the
                    // outer catch records ERROR. Each element is cast to String and used as a
                    // functional code.
                    List vNodos = (Vector) _hshDATOSAUX.get("V_NODOS");
                    for (int i = 0; i < vNodos.size(); i++) {
                        lonCountProcesos = 0L;
                        booProcesosTerminados = false;
                        strCodFunc = (String) vNodos.get(i);
                        Log.getInstance().info("Lanzando proceso para cod_funcional:" +
                                               strCodFunc);
                        // States 1 to 3 run one after another for each node, and all three threads
                        // of a state must be seen finished before the next state starts.
                        for (int j = 1; j <= 3; j++) {
                            booProcesosTerminados = false;
                            // Each round starts with an empty finished table, so keys left by an
                            // earlier round or launch on this helper cannot end its wait early.
                            _hshProcesosTerminados.clear();
                            // The process number encodes node index i and state j as (i+1)*10+j
                            // here, (i+1)*100+j and (i+1)*1000+j for the other two threads. For
                            // example, i=0 and j=2 gives 12, 102 and 1002, and i=1 and j=3 gives
                            // 23, 203 and 2003, so the three keys of one round always differ.
                            int iNumProcess = ((i + 1) * 10) + j;
                            // Worker for the priority query. Each worker takes its own pooled
                            // connection, so the three queries of a state run in parallel on
                            // separate connections.
                            class HiloPrioridad extends Thread {
                                public HiloPrioridad(String strCodFuncional,
                                                     int lEstado,
                                                     String strNumProcess) {
                                    _strCodFuncional = strCodFuncional;
                                    _numProcess = strNumProcess;
                                    _estado = lEstado;
                                }

                                public void run() {
                                    Log.getInstance().info("#Ejecutando hilo prioridad cod func:" +
                                                           _strCodFuncional);
                                    Connection CONN =
                                        Pool.getInstance().getConnection(DB_PROFILE,
                                                                         CLASS_NAME);
                                    try {
                                        // Auto-commit is turned off before the query; this helper
                                        // itself issues no commit or rollback.
                                        CONN.setAutoCommit(false);
                                        // Gets the shared finished table and this thread's process
                                        // number as a long, the same number whose string form the
                                        // coordinator polls for.
                                        CenManEmCreateReportStatQueries.getWoCountHoursByPriotity(CONN,
                                                                                                  _hshDATOSAUX,
                                                                                                  Long.parseLong(_numProcess),
                                                                                                  LANGUAGE,
                                                                                                  COUNTRY,
                                                                                                  LOGIN_NAME,
                                                                                                  RESOURCE_BUNDLE,
                                                                                                  _hshProcesosTerminados,
                                                                                                  _strCodFuncional,
                                                                                                  _estado);

                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                        // On any failure an ERROR entry is stored holding -1, the
                                        // ErrorCallingQuery bundle and -1. The capacity of 2 is
                                        // only the initial size, and the Vector grows to take the
                                        // third element.
                                        List vResultado = new Vector(2);
                                        vResultado.add(0, new Long(-1));
                                        vResultado.add(1,
                                                       ResourceBundle.getBundle("ErrorCallingQuery"));
                                        vResultado.add(2, new Long(-1));
                                        _hshDATOSAUX.put("ERROR",
                                                         vResultado);
                                        // The finally block still runs after this return, so the
                                        // connection goes back to the pool on the error path too.
                                        return;
                                    } finally {
                                        Pool.getInstance().freeConnection(DB_PROFILE,
                                                                          this.getClass().getName(),
                                                                          CONN);
                                    }
                                }

                                private String _strCodFuncional;
                                private String _numProcess;
                                private long _IdServ;
                                /**
                                 * Receives the loop's state j, so it is always 1, 2 or 3.
                                 */
                                private int _estado;
                            }
                            (new HiloPrioridad(strCodFunc, j,
                                               "" + iNumProcess)).start();
                            // Same scheme with factor 100: node index 0, state 1 gives 101.
                            iNumProcess = ((i + 1) * 100) + j;
                            // Worker for the maintenance-group query. It repeats the priority
                            // worker's connection, error and cleanup steps; only the query method
                            // and the process number differ.
                            class HiloServEjec extends Thread {
                                public HiloServEjec(String strCodFuncional,
                                                    int lEstado,
                                                    String strNumProcess) {
                                    _strCodFuncional = strCodFuncional;
                                    _numProcess = strNumProcess;
                                    _estado = lEstado;
                                }

                                /**
                                 * Runs on its own thread alongside the other two workers of the
                                 * same state.
                                 */
                                public void run() {

                                    Log.getInstance().info("Ejecutando hilo serv ejec cod func:" +
                                                           _strCodFuncional);
                                    Connection CONN =
                                        Pool.getInstance().getConnection(DB_PROFILE,
                                                                         CLASS_NAME);
                                    try {
                                        CONN.setAutoCommit(false);
                                        CenManEmCreateReportStatQueries.getWoCountHoursByMaintGroup(CONN,
                                                                                                 _hshDATOSAUX,
                                                                                                 Long.parseLong(_numProcess),
                                                                                                 LANGUAGE,
                                                                                                 COUNTRY,
                                                                                                 LOGIN_NAME,
                                                                                                 RESOURCE_BUNDLE,
                                                                                                 _hshProcesosTerminados,
                                                                                                 _strCodFuncional,
                                                                                                 _estado);

                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                        List vResultado = new Vector(2);
                                        vResultado.add(0, new Long(-1));
                                        vResultado.add(1,
                                                       ResourceBundle.getBundle("ErrorCallingQuery"));
                                        vResultado.add(2, new Long(-1));
                                        _hshDATOSAUX.put("ERROR",
                                                         vResultado);
                                        return;
                                    } finally {
                                        Pool.getInstance().freeConnection(DB_PROFILE,
                                                                          this.getClass().getName(),
                                                                          CONN);
                                    }
                                }

                                private String _strCodFuncional;
                                private String _numProcess;
                                private long _IdServ;
                                private int _estado;
                            }
                            (new HiloServEjec(strCodFunc, j,
                                               "" + iNumProcess)).start();
                            // Factor 1000: node index 1, state 3 gives 2003.
                            iNumProcess = ((i + 1) * 1000) + j;

                            // Worker for the work-type query, following the same pattern as the
                            // other two.
                            class HiloTipoTrab extends Thread {
                                public HiloTipoTrab(String strCodFuncional,
                                                    int lEstado,
                                                    String strNumProcess) {
                                    _strCodFuncional = strCodFuncional;
                                    _numProcess = strNumProcess;
                                    _estado = lEstado;
                                }

                                /**
                                 * Like the other workers, it leaves ERROR in the shared table when
                                 * its query throws, which ends the coordinator's wait.
                                 */
                                public void run() {

                                    Log.getInstance().info("Ejecutando hilo tipo trab cod func:" +
                                                           _strCodFuncional);
                                    Connection CONN =
                                        Pool.getInstance().getConnection(DB_PROFILE,
                                                                         CLASS_NAME);
                                    try {
                                        CONN.setAutoCommit(false);
                                        CenManEmCreateReportStatQueries.getWoCountHoursByWorkType(CONN,
                                                                                                  _hshDATOSAUX,
                                                                                                  Long.parseLong(_numProcess),
                                                                                                  LANGUAGE,
                                                                                                  COUNTRY,
                                                                                                  LOGIN_NAME,
                                                                                                  RESOURCE_BUNDLE,
                                                                                                  _hshProcesosTerminados,
                                                                                                  _strCodFuncional,
                                                                                                  _estado);

                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                        List vResultado = new Vector(2);
                                        vResultado.add(0, new Long(-1));
                                        vResultado.add(1,
                                                       ResourceBundle.getBundle("ErrorCallingQuery"));
                                        vResultado.add(2, new Long(-1));
                                        _hshDATOSAUX.put("ERROR",
                                                         vResultado);
                                        return;
                                    } finally {
                                        Pool.getInstance().freeConnection(DB_PROFILE,
                                                                          this.getClass().getName(),
                                                                          CONN);
                                    }
                                }

                                private String _strCodFuncional;
                                private String _numProcess;
                                private int _estado;
                            }
                            (new HiloTipoTrab(strCodFunc, j,
                                               "" + iNumProcess)).start();
                            // Espera a que terminen los tres hilos de este estado
                            while (!booProcesosTerminados) {
                                // An ERROR from any worker makes the coordinator return before FIN
                                // is written, so a run that reports ERROR here never also sets
                                // FIN.
                                if (_hshDATOSAUX.containsKey("ERROR"))
                                    return;
                                // The count restarts at zero on every poll and is rebuilt from the
                                // three keys, so it reaches 3 only when all three keys are present
                                // at once.
                                lonCountProcesos = 0L;
                                // Recomputes the same three numbers used at launch so the lookups
                                // match the keys of this round.
                                iNumProcess = ((i + 1) * 10) + j;
                                if (_hshProcesosTerminados.containsKey(String.
                                        valueOf(iNumProcess)))
                                    lonCountProcesos++;
                                iNumProcess = ((i + 1) * 100) + j;
                                if (_hshProcesosTerminados.containsKey(String.
                                        valueOf(iNumProcess)))
                                    lonCountProcesos++;
                                iNumProcess = ((i + 1) * 1000) + j;
                                if (_hshProcesosTerminados.containsKey(String.
                                        valueOf(iNumProcess)))
                                    lonCountProcesos++;
                                if (lonCountProcesos == 3) {
                                    booProcesosTerminados = true;
                                }
                                // Half-second pause between polls; it also runs once after the
                                // round is seen as finished, before the next state starts. An
                                // interrupt here throws and reaches the outer catch.
                                sleep(500);
                            }
                        }

                    }
                    /*Si se ha marcado...queremos obtener los conceptos relacionados con los costes*/
                    String strShowTotal =
                        (String) _hshDATOSAUX.get("SHOW_TOTAL");
                    // SHOW_TOTAL must be present: if it is missing, equals is called on null and
                    // the outer catch records ERROR instead of FIN. Any value other than "1" skips
                    // the whole cost phase.
                    if (strShowTotal.equals("1")) {//Mostrar costes
                        // All node codes are copied into one array, because the discipline cost
                        // query receives every code at once rather than a single node.
                        String[] arrCodFunc = new String[vNodos.size()];
                        for (int i = 0; i < vNodos.size(); i++)
                            arrCodFunc[i] = (String) vNodos.get(i);
                        // The cost phase starts with an empty finished table and a fresh flag
                        // before process numbers "0", "1", "2" and onward are used.
                        _hshProcesosTerminados.clear();
                        booProcesosTerminados = false;

                        // Cost worker. Type 0 runs the discipline query over the whole code array;
                        // any other type runs the area query for its single code. The process
                        // number is passed so its key can be polled.
                        class HiloCostes extends Thread {
                            public HiloCostes(String strCodFuncional,
                                              String[] strArrCodFunc,
                                              String strNumProcess,
                                              int iTipoCoste) {
                                _strCodFuncional = strCodFuncional;
                                _numProcess = strNumProcess;
                                _tipoCoste = iTipoCoste;
                                // Every cost thread receives the same array instance built just
                                // above.
                                _strArrCodFunc = strArrCodFunc;
                            }

                            public void run() {
                                Log.getInstance().info("Ejecutando hilo costes cod func:" +
                                                       _strCodFuncional +
                                                       ":" +
                                                       _numProcess);
                                // Takes its own pooled connection like the state workers, and
                                // hands it back in the finally block.
                                Connection CONN =
                                    Pool.getInstance().getConnection(DB_PROFILE,
                                                                     CLASS_NAME);
                                try {
                                    CONN.setAutoCommit(false);
                                    if (_tipoCoste == 0)
                                        CenManEmCreateReportStatQueries.getWoCostByDiscipline(CONN,
                                                                                              _hshDATOSAUX,
                                                                                              Long.parseLong(_numProcess),
                                                                                              LANGUAGE,
                                                                                              COUNTRY,
                                                                                              LOGIN_NAME,
                                                                                              RESOURCE_BUNDLE,
                                                                                              _hshProcesosTerminados,
                                                                                              _strArrCodFunc);
                                    else
                                        CenManEmCreateReportStatQueries.getWoCostByArea(CONN,
                                                                                         _hshDATOSAUX,
                                                                                         Long.parseLong(_numProcess),
                                                                                         LANGUAGE,
                                                                                         COUNTRY,
                                                                                         LOGIN_NAME,
                                                                                         RESOURCE_BUNDLE,
                                                                                         _hshProcesosTerminados,
                                                                                         _strCodFuncional);
                                } catch (Exception ex) {
                                    // A failed cost query stores the same ERROR entry shape as the
                                    // state workers.
                                    ex.printStackTrace();
                                    List vResultado = new Vector(2);
                                    vResultado.add(0, new Long(-1));
                                    vResultado.add(1,
                                                   ResourceBundle.getBundle("ErrorCallingQuery"));
                                    vResultado.add(2, new Long(-1));
                                    _hshDATOSAUX.put("ERROR",
                                                     vResultado);
                                    return;
                                } finally {
                                    Pool.getInstance().freeConnection(DB_PROFILE,
                                                                      this.getClass().getName(),
                                                                      CONN);
                                }
                            }

                            private String _strCodFuncional;
                            private String[] _strArrCodFunc;
                            private String _numProcess;
                            private int _tipoCoste;
                        }
                        //Cogemos a nivel global los conceptos para costes de mano de obra para TODOS los niveles
                        for (int i = 0; i < 2; i++) {
                            booProcesosTerminados = false;
                            lonCountProcesos = 0L;
                            // The first wave uses node indexes 0 and 1 only, so it needs at least
                            // two nodes. With one node, vNodos.get(1) throws after the first
                            // threads have started, and the outer catch records ERROR.
                            strCodFunc = (String) vNodos.get(i);
                            Log.getInstance().info("Lanzando proceso costes para cod_funcional:" +
                                               strCodFunc);

                            // Only one discipline thread is started, on the first pass, with
                            // process "0". Each pass also starts an area thread with process i+1,
                            // so this wave uses "0", "1" and "2".
                            if (i == 0) {
                                (new HiloCostes(strCodFunc, arrCodFunc, "0",
                                                0)).start();
                            }
                            (new HiloCostes(strCodFunc, arrCodFunc,
                                            "" + (i + 1), 1)).start();
                        }


                        // Polls every 500 ms until keys "0", "1" and "2" are all present in the
                        // same poll.
                        while (!booProcesosTerminados) {
                            lonCountProcesos = 0L;
                            if (_hshProcesosTerminados.containsKey("0"))
                                lonCountProcesos++;
                            for (int i = 0; i < 2; i++) {
                                if (_hshProcesosTerminados.containsKey(String.
                                        valueOf(i + 1)))
                                    lonCountProcesos++;
                            }
                            if (lonCountProcesos == 3)
                                booProcesosTerminados = true;
                            sleep(500);
                        }
                        //ahora para todos los cod_funcionales por areas
                        for (int i = 2; i < vNodos.size();
                                              i++) {
                            // Second wave: one area thread for each remaining node, where node
                            // index i uses process i+1. For example, with five nodes, indexes 2 to
                            // 4 use "3", "4" and "5". The table is not cleared first, but these
                            // numbers never equal the first wave's 0 to 2, so those keys are never
                            // counted here.
                            booProcesosTerminados = false;
                            lonCountProcesos = 0L;
                            strCodFunc = (String) vNodos.get(i);
                            Log.getInstance().info("Lanzando proceso costes para cod_funcional:" +
                                               strCodFunc);
                            (new HiloCostes(strCodFunc, arrCodFunc,
                                            "" + (i + 1), 1)).start();
                        }
                        while (!booProcesosTerminados) {
                            lonCountProcesos = 0L;
                            // Counts only the second wave's keys, "3" up to the node count.
                            for (int i = 2; i < vNodos.size(); i++) {
                                if (_hshProcesosTerminados.containsKey(String.
                                        valueOf(i + 1)))
                                    lonCountProcesos++;
                            }
                            // The target is vNodos.size()-2, the number of second-wave threads.
                            // With exactly two nodes, no thread starts and 0 equals 0, so the wait
                            // ends after one sleep.
                            if (lonCountProcesos == vNodos.size() - 2)
                                booProcesosTerminados = true;
                            sleep(500);
                        }

                    }


                    Log.getInstance().info("Fin de lanzamiento de consultas.");
                    // FIN is written only after every state round, and every cost wave when
                    // enabled, has been seen finished.
                    _hshDATOSAUX.put("FIN", "1");
                } catch (Exception ex) {
                    // Anything thrown in the coordinator becomes the same ERROR entry the workers
                    // use: a missing V_NODOS or SHOW_TOTAL, fewer than two nodes in the cost
                    // phase, or an interrupted sleep.
                    ex.printStackTrace();
                    List vResultado = new Vector(2);
                    vResultado.add(0, new Long(-1));
                    vResultado.add(1, ResourceBundle.getBundle("ErrorCallingQuery"));
                    vResultado.add(2, new Long(-1));
                    _hshDATOSAUX.put("ERROR",
                                     vResultado);
                }
            }
        }

        (new ThreadDatos()).start();
    }

    /**
     * The caller's table, read and written by the coordinator and by every worker thread.
     */
    private Hashtable _hshDATOSAUX = null;
    private Hashtable _hshProcesosTerminados = null;
    /**
     * Pool profile used both when each worker takes its connection and when it frees it.
     */
    private static final String DB_PROFILE = "dbcenman";
    /**
     * Name passed to the pool when a connection is taken.
     */
    private static final String CLASS_NAME = "CenManEmCreateReportStatHelper";
    private static final int MAX_ELEMS_HT = 30;

    /**
     * The whole description of this instance comes from ObjectAnalyzer.toString, called with the
     * flags false and true.
     */
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

}
