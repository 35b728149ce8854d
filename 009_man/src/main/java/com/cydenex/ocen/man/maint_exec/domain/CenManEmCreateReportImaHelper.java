package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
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
 * Helper class for the getting of data for IMA report.
 */

public class CenManEmCreateReportImaHelper {

  /**
   * Method to get the bean string representation
   */
  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }

  /**
   * Constructor
   *
   * @param dataList Hashtable with data
   */
  public CenManEmCreateReportImaHelper(Hashtable dataList) {
    _hshDATOSAUX = dataList;
    _hshProcesosTerminados = new Hashtable(_MAX_ELEMS_HT);
  }

  /**
   * Method to execute asynchronously the queries.
   *
   * @param RESOURCE_BUNDLE Resources bundle
   * @param LANGUAGE        Language
   * @param COUNTRY         Country
   * @param LOGIN_NAME      User login
   * @param B_TODOS_SERV_EJEC If true, all the maintainers given by V_SERV_EJEC_COUNT are queried; otherwise only the first five.
   * @exception CenBusinessRuleException Business rule exception with error information
   * @exception SQLException SQL exception
   */
  public void launchQueries(ResourceBundle RESOURCE_BUNDLE,
                            String LANGUAGE,
                            String COUNTRY,
                            String LOGIN_NAME,
                            boolean B_TODOS_SERV_EJEC) throws SQLException,
                                                              CenBusinessRuleException {
    new ThreadDatos(RESOURCE_BUNDLE,
                    LANGUAGE,
                    COUNTRY,
                    LOGIN_NAME,
                    B_TODOS_SERV_EJEC). // retrieve the entire data set
      start();
    return;
  }

  /**
   * Class to create a new inner thread to retrieve some data allocating it in a hashtable.
   */
  class ThreadDatos
    extends Thread {
    private ResourceBundle RESOURCE_BUNDLE = null;
    private boolean B_TODOS_SERV_EJEC;
    private String KEY_SESSION = "ERROR";
    private String LANGUAGE;
    private String COUNTRY;
    private String LOGIN_NAME;

    public ThreadDatos(ResourceBundle res,
                       String lan,
                       String cou,
                       String use,
                       boolean booTodosServEjec) {
      this.RESOURCE_BUNDLE = res;
      this.LANGUAGE = lan;
      this.COUNTRY = cou;
      this.LOGIN_NAME = use;
      this.B_TODOS_SERV_EJEC = booTodosServEjec;
    }

    public void run() {
      _hshProcesosTerminados.clear();

      class HiloDetalle
        extends Thread {
        private String _servEjec;
        private String _numProcess;
        private long _IdServ;

        /**
         * Constructor
         */
        public HiloDetalle(String strServEjec, String strNumProcess, long lIdServ) {
          _servEjec = strServEjec;
          _numProcess = strNumProcess;
          _IdServ = lIdServ;
        }

        /**
         * Runs the associated thread
         */
        public void run() {
          Log.getInstance().info("Ejecutando hilo detalle serv ejec:" + _servEjec);
          Connection CONN;
          // get a database connection
          CONN = Pool.getInstance().getConnection(_DB_PROFILE, _CLASS_NAME);

          try {
            CONN.setAutoCommit(false); // disable the auto-commit processing
            if (_hshDATOSAUX.containsKey(_servEjec) && ! ( (String) _hshDATOSAUX.get(_servEjec)).
                equals("")) {

              //call the detail query
              CenManEmCreateReportQueriesHelper.getDetailWoQuery(CONN,
                  Long.parseLong(_numProcess),
                  _IdServ,
                  _hshDATOSAUX,
                  _hshProcesosTerminados,
                  LANGUAGE,
                  COUNTRY,
                  LOGIN_NAME,
                  RESOURCE_BUNDLE);
            }
            else { //si está vacío ya está procesado
              _hshProcesosTerminados.put(_numProcess, "1");
            }
          }
          catch (Exception ex) {
            _hshProcesosTerminados.put(_numProcess, "1");
            ex.printStackTrace();
            List vResultado = new Vector(2);
            vResultado.add(_INPUT, new Long("-1")); // error with code != 0 ==> is an error message
            vResultado.add(1, ResourceBundle.getBundle("ErrorCallingQuery"));
            vResultado.add(2, new Long("-1"));
            _hshDATOSAUX.put(KEY_SESSION, vResultado);
            return;
          }
          finally {
            Pool.getInstance().freeConnection(_DB_PROFILE, this.getClass().getName(), CONN);
          }

        }
      }

      class HiloResumen
        extends Thread {
        private String _servEjec;
        private String _numProcess;
        private long _IdServ;

        /**
         * Constructor
         */
        public HiloResumen(String strServEjec, String strNumProcess, long lIdServ) {
          _servEjec = strServEjec;
          _numProcess = strNumProcess;
          _IdServ = lIdServ;
        }

        /**
         * Runs the associated thread
         */
        public void run() {
          Log.getInstance().info("Ejecutando hilo resumen serv ejec:" + _servEjec);
          Connection CONN;
          // es necesario que cada thread tenga su propia conexión
          CONN = Pool.getInstance().getConnection(_DB_PROFILE, _CLASS_NAME);

          try {
            CONN.setAutoCommit(false); // disable the auto-commit processing
            if (_hshDATOSAUX.containsKey(_servEjec) && ! ( (String) _hshDATOSAUX.get(_servEjec)).
                equals("")) {
              // call the summary query
              CenManEmCreateReportQueriesHelper.getGeneralWoQuery(CONN,
                  Long.parseLong(_numProcess),
                  _IdServ,
                  _hshDATOSAUX,
                  _hshProcesosTerminados,
                  LANGUAGE,
                  COUNTRY,
                  LOGIN_NAME,
                  RESOURCE_BUNDLE);
            }
            else { //si está vacío ya está procesado
              _hshProcesosTerminados.put(_numProcess, "1");
            }
          }
          catch (Exception ex) {
            _hshProcesosTerminados.put(_numProcess, "1");
            ex.printStackTrace();
            List vResultado = new Vector(2);
            vResultado.add(_INPUT, new Long("-1")); // error with code != 0 ==> is an error message
            vResultado.add(1, ResourceBundle.getBundle("ErrorCallingQuery"));
            vResultado.add(2, new Long("-1"));
            _hshDATOSAUX.put(KEY_SESSION, vResultado);
            return;
          }
          finally {
            Pool.getInstance().freeConnection(_DB_PROFILE, this.getClass().getName(), CONN);
          }
        }
      }

      // RECUPERAR LOS DATOS EN PROCESO PARALELAS (sin incluir _TODOS_SERV EJEC )
      if (! B_TODOS_SERV_EJEC) {

        //DATOS
        new HiloDetalle("SERV_EJEC1", "1", 1).start();
        new HiloDetalle("SERV_EJEC2", "2", 2).start();
        new HiloDetalle("SERV_EJEC3", "3", 3).start();
        new HiloDetalle("SERV_EJEC4", "4", 4).start();
        new HiloDetalle("SERV_EJEC5", "5", 5).start();

        // espera va de acuerdo al número de procesos que se lanzan.
        while (! _hshProcesosTerminados.containsKey("1") ||
               ! _hshProcesosTerminados.containsKey("2") ||
               ! _hshProcesosTerminados.containsKey("3") ||
               ! _hshProcesosTerminados.containsKey("4") ||
               ! _hshProcesosTerminados.containsKey("5")) {
          try {
            sleep(CenManShared.getManSleepTimeCalcProcess());
          }
          catch (Exception ex) {
            List vResultado = new Vector(2);
            vResultado.add(_INPUT, new Long("-1")); // error with code != 0 ==> is an error message
            vResultado.add(1, ex.getMessage());
            vResultado.add(2, new Long("-1"));
            _hshDATOSAUX.put(KEY_SESSION, vResultado);
            Log.getInstance().error(ex.toString());
          }
        }

        Log.getInstance().info("FIN PROCESADO DETALLE");
        _hshProcesosTerminados.clear();

        //RESUMEN
        new HiloResumen("SERV_EJEC1", "1", 1).start();
        new HiloResumen("SERV_EJEC2", "2", 2).start();
        new HiloResumen("SERV_EJEC3", "3", 3).start();
        new HiloResumen("SERV_EJEC4", "4", 4).start();
        new HiloResumen("SERV_EJEC5", "5", 5).start();

        // espera va de acuerdo al número de procesos que se lanzan.
        while (! _hshProcesosTerminados.containsKey("1") ||
               ! _hshProcesosTerminados.containsKey("2") ||
               ! _hshProcesosTerminados.containsKey("3") ||
               ! _hshProcesosTerminados.containsKey("4") ||
               ! _hshProcesosTerminados.containsKey("5")) {
          try {
            sleep(CenManShared.getManSleepTimeCalcProcess());
          }
          catch (Exception ex) {
            List vResultado = new Vector(2);
            vResultado.add(_INPUT, new Long("-1")); // error with code != 0 ==> is an error message
            vResultado.add(1, ex.getMessage());
            vResultado.add(2, new Long("-1"));
            _hshDATOSAUX.put(KEY_SESSION, vResultado);
            Log.getInstance().error(ex.toString());
          }
        }

        Log.getInstance().info("FIN PROCESADO resumen");

      } //cierre if NO todos el equipo

      else { //definimos una serie de procesos en paralelo hasta completar todos

        long lNumServEjec = ( (Long) _hshDATOSAUX.get("V_SERV_EJEC_COUNT")).longValue();

        //la variable que dicta el número de procesos paralelos se declara aquí.
        int iProcesosParalelos = 4;

        double dblProcesosParalelos = new Double(iProcesosParalelos).doubleValue();
        double dblNumPasadas = lNumServEjec / dblProcesosParalelos;
        //el número de pasadas (rondas) necesarias
        int iNumPasadas = 0;
        int iNumProcess = 0;

        double dblDif = dblNumPasadas - (new Double(dblNumPasadas)).intValue();

        if ( (dblNumPasadas - (new Double(dblNumPasadas)).intValue()) > 0) {
          iNumPasadas = (new Double(dblNumPasadas)).intValue() + 1;
        } //si hay cualquier número decimal...
        else {
          iNumPasadas = (new Double(dblNumPasadas)).intValue();
        }

        for (int i = 0; i < iNumPasadas; i++) {
          for (int j = 1; j <= iProcesosParalelos; j++) {
            iNumProcess = j + (i * iProcesosParalelos);

            if (iNumProcess <= lNumServEjec) {
              new HiloDetalle("SERV_EJEC" + (iNumProcess),
                              String.valueOf(iNumProcess),
                              iNumProcess).start();
              new HiloResumen("SERV_EJEC" + (iNumProcess),
                              String.valueOf(iNumProcess + 100),
                              iNumProcess).start();
            }
            else {
              _hshProcesosTerminados.put(String.valueOf(iNumProcess), "1");
              _hshProcesosTerminados.put(String.valueOf(iNumProcess + 100), "1");
            }
          }

          //cada vez que se llega aquí hay que esperar a que todos los proc lanzados finalicen
          while (! _hshProcesosTerminados.containsKey(String.valueOf(1 + (i * iProcesosParalelos))) ||
                 ! _hshProcesosTerminados.containsKey(String.valueOf(1 + (i * iProcesosParalelos) + 100)) ||
                 ! _hshProcesosTerminados.containsKey(String.valueOf(2 + (i * iProcesosParalelos))) ||
                 ! _hshProcesosTerminados.containsKey(String.valueOf(2 + (i * iProcesosParalelos) + 100)) ||
                 ! _hshProcesosTerminados.containsKey(String.valueOf(3 + (i * iProcesosParalelos))) ||
                 ! _hshProcesosTerminados.containsKey(String.valueOf(3 + (i * iProcesosParalelos) + 100)) ||
                 ! _hshProcesosTerminados.containsKey(String.valueOf(4 + (i * iProcesosParalelos))) ||
                 ! _hshProcesosTerminados.containsKey(String.valueOf(4 + (i * iProcesosParalelos) + 100))) {
            try {
              sleep(CenManShared.getManSleepTimeCalcProcess());
            }
            catch (Exception ex) {
              List vResultado = new Vector(2);
              vResultado.add(_INPUT, new Long("-1")); // error with code != 0 ==> is an error message
              vResultado.add(1, ex.getMessage());
              vResultado.add(2, new Long("-1"));
              _hshDATOSAUX.put(KEY_SESSION, vResultado);
              Log.getInstance().error(ex.toString());
            }
          }
        }
      } //CIERRE ELSE
      ////////////////////////////////////////////////////////////////////////////
      Log.getInstance().info("Fin de lanzamiento de consultas.");
      _hshDATOSAUX.put("FIN", "1"); // si aquí se encuentra esta clave ya se han terminado los procesos.
    }
  }

  /* ATTRIBUTE AND PRIVATE VARIABLE DEFINITIONS                                              */
  /* ********************************************************************** */
  /**
   * Hashtable with data
   */
  private Hashtable _hshDATOSAUX = null;
  /**
   * Hashtable with the finished process numbers
   */
  private Hashtable _hshProcesosTerminados = null;
  /**
   * internal constants
   */
  public static final int _ERROR_BUSSINES_CODE = - 100;
  public static final String _INTERFAZ_ERROR = "ErrorCallingLmsSga";
  public static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
  public static final String _GCGC_ERROR = "ErrorCallingQuerySystem";

  public static final int _INPUT = 0; // internal constants

  /*STATIC DATA*/
  /**
   * simulation detail table name
   */
  private static final String _TABLE_NAME_SIM = "CenmanEmAcMtoSimDetail";
  /**
   * update operation name
   */
  private static final String _UPDATE = "Insert";
  /**
   * database profile name used to get connections
   */
  private static final String _DB_PROFILE = "dbcenman";
  /**
   * class name given to the pool when getting connections
   */
  private static final String _CLASS_NAME = "CenManEmCalculateSimulationHelper";

  private static final int _MAX_ELEMS_HT = 30;

}
