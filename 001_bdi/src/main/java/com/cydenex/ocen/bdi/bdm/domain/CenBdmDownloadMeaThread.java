/*
 * Runs a polling daemon that, on each cycle, opens a pooled database connection and rounds the
 * current time down to a five-minute mark. It passes that time to
 * CenBdmDownloadMeasurementsMain.executeSchedule and records "Start Process" and "End Process" in
 * the daemon monitor around the call. Marker files steer the loop; they live in a directory taken
 * from the UbicacionFicheros system property or, if that is absent, the rootString configuration
 * entry. A start marker blocks a second instance, a wait marker pauses cycles, and either stop
 * marker ends the loop. The static start, stop, wait and noWait methods create or delete these
 * markers, so another process can steer a running loop, and main runs a single batch cycle.
 */
package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdmDownloadMeasurementsMain;
import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiMonitorDaemonHelper;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.ProxyConfig;

import isf.db.Pool;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.ResourceFileNotFound;
import isf.util.log.Log;
import isf.util.timer.IWork;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.ResourceBundle;

public class CenBdmDownloadMeaThread implements IWork {

  /**
   * Marker directory plus separator, shared by all instances. initializeGlobal appends to it, and
   * printTracePool and wantTraze read it, so their paths are only complete after initializeGlobal
   * has run.
   */
  private static StringBuffer sRootString = new StringBuffer(10);
  private BufferedWriter salTrazaPool = null;
  private String sName = "";
  /**
   * Static interruption flag shared by every instance and set by setInterrupted or stopProcess;
   * the shown code never resets it to false.
   */
  private static boolean bInterrupted = false;

  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }

  /**
   * Runs the marker-driven loop until a stop marker appears, then removes the start marker; every
   * exit path ends the JVM in the finally block.
   */
  public void run() {
    Calendar calDate = null;
    String profileDB = Properties_helper.getPropertyFromNode(_DOWNLOAD_MEA_CONF, _PROFILE);
    long waitingTime = 0;
    CenRqHeaderData header = null;
    int minutes = 0;
    int mod = 0;
    Timestamp ldtDate = null;
    Log log = Log.getInstance();
    try {

      // An existing start marker means another instance is taken to be running: the loop is
      // skipped and only the finally block runs.
      if (!isRunning()) {
        startProcess();
        initializeGlobal();
        // Stop markers are checked only between cycles, so a stop issued during the sleep takes
        // effect once the sleep ends.
        while (!(isStop(_FILE_STOP_ORDER) || isStop(_FILE_STOP_LOG))) {
          // The polling time is in minutes, e.g. 5 gives 300000 ms. If it is zero or less, or the
          // wait marker exists, the loop rechecks the markers at once without sleeping.
          waitingTime = new Long(CenBdiShared.getPollingTimeDownloadMea()).longValue() * 60000;
          if ((!isWait()) && (waitingTime > 0)) {
            header = initialize();
            calDate = Calendar.getInstance();
            ldtDate = new Timestamp(calDate.getTime().getTime());

            log.detail("CenBdmDownloadMeaThread -> New Iteration: " + ldtDate);

            CenBdiLogMonitor.setMaxTraceLevel(header.getConn(), _DAEMON);

            // Rounds down to a five-minute boundary: at 10:17 the remainder is 2, so the schedule
            // runs for 10:15. Seconds and milliseconds are kept as read.
            minutes = calDate.get(Calendar.MINUTE);
            mod = minutes % 5;

            calDate.add(Calendar.MINUTE, -mod);
            ldtDate = new Timestamp(calDate.getTime().getTime());
            // The status updates and the schedule share one connection with autocommit off, so the
            // commit below stores all of them together.
            CenBdiMonitorDaemonHelper.updateDaemonStatus(_DAEMON, _MESSAGE_1, header.getConn());

            CenBdmDownloadMeasurementsMain.executeSchedule(header, ldtDate, _DAEMON);

            CenBdiMonitorDaemonHelper.updateDaemonStatus(_DAEMON, _MESSAGE_2, header.getConn());
            header.getConn().commit();

            // The connection goes back to the pool each cycle; initialize takes a new one on the
            // next cycle.
            Pool.getInstance().freeConnection(profileDB,
                CenBdmDownloadMeaThread.class.getName(), header.getConn());
            System.gc();

            Thread.currentThread().sleep(waitingTime);
          }
        }
        // On a normal loop exit the start marker is deleted, so a later launch passes isRunning.
        exceptionProcess();
      }
      log.trace("End method run");
    } catch (SQLException e) {
      // manageException rolls back the open connection and deletes the start marker. Throwables
      // that are not Exceptions are only logged, and they leave the marker in place.
      manageException(header, e);
    } catch (InterruptedException e) {
      manageException(header, e);
    } catch (Exception e) {
      manageException(header, e);
    } catch (Throwable e) {
      log.error(Exception_helper.getStackTrace(e));
    } finally {
      log.detail("Free Connection if necessary");

      if (header != null && header.getConn() != null) {
        Pool.getInstance().freeConnection(profileDB, CenBdmDownloadMeaThread.class.getName(), header.getConn());
      }

      log.dump();
      System.exit(0);
    }
  }

  public void release() {
  }


  public boolean isDaemon() {
    return false;
  }

  /**
   * The flag can only move from false to true; once it is set, later calls have no effect.
   */
  public void setInterrupted(boolean bInterrupt) {
    if (!bInterrupted) {
      bInterrupted = bInterrupt;
    }
  }

  public boolean isInterrupted() {
    return bInterrupted;
  }

  /**
   * Writes only when the file named by the poolLogTrace entry exists in the marker directory. The
   * file is opened with append false, so each call replaces its content with the latest message.
   */
  public void printTracePool(String strMessage) {

    String strAux = null;

    if (wantTraze()) {
      try {
        salTrazaPool = new BufferedWriter(new FileWriter(sRootString.toString() + sName + ".txt", false));
        if (salTrazaPool != null) {
          strAux = new Date().toString() + " -- " + strMessage + "\n";
          salTrazaPool.write(strAux);
          salTrazaPool.flush();
        }
      } catch (IOException ioexception) {
        Log.getInstance().trace("Error al sacar la traza del Pool.");
      }
    }
  }

  /**
   * Reports whether the start marker exists, and logs an error when it does.
   */
  private static boolean isRunning() {
    StringBuffer sRoot = new StringBuffer(_INITIAL_SIZE);
    File fFile = null;
    boolean booResult = false;
    String strUbiFile = null;

    // Each marker helper resolves the directory the same way: the system property wins over the
    // configuration entry, and the platform separator is appended.
    strUbiFile = System.getProperty(_UBICACION_FICHEROS);

    if (strUbiFile == null) {
      strUbiFile = Properties_helper.getPropertyFromNode(_DOWNLOAD_MEA_CONF, _ROOT_STRING);
    }

    sRoot.append(strUbiFile);
    sRoot.append(System.getProperty(_FILE_SEPARATOR));

    fFile = new File(sRoot.toString() + _START_ORDER);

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
   * Creates the start marker and deletes any wait or stop order marker, so a fresh start is not
   * paused or stopped.
   */
  public static void startProcess() {
    StringBuffer sRoot = new StringBuffer(_INITIAL_SIZE);
    FileOutputStream fFile = null;
    String strUbiFile = null;

    try {
      strUbiFile = System.getProperty(_UBICACION_FICHEROS);

      if (strUbiFile == null) {
        strUbiFile = Properties_helper.getPropertyFromNode(_DOWNLOAD_MEA_CONF, _ROOT_STRING);
      }

      sRoot.append(strUbiFile);
      sRoot.append(System.getProperty(_FILE_SEPARATOR));

      // The marker holds one byte; only its existence is checked elsewhere.
      fFile = new FileOutputStream(sRoot.toString() + _START_ORDER);
      fFile.write(1);
      File f1 = new File(sRoot.toString() + _WAIT_ORDER);
      f1.delete();
      new File(sRoot.toString() + _FILE_STOP_ORDER).delete();
    } catch (IOException e) {
      Log.getInstance().error(Exception_helper.getStackTrace(e));
    } finally {
      try {
        if (fFile != null) {
          fFile.close();
        }
      } catch (IOException ioexception) {
        Log.getInstance().error(_IOEXCEPTION);
      }
    }
  }

  /**
   * Writes the stop-order marker, deletes the start marker and sets the shared flag; a running
   * loop ends at its next check. If the marker cannot be written, the flag is not set.
   */
  public static void stopProcess() {

    StringBuffer sRoot = new StringBuffer(_INITIAL_SIZE);
    FileOutputStream fFile = null;
    String strUbiFile = null;

    try {
      strUbiFile = System.getProperty(_UBICACION_FICHEROS);

      if (strUbiFile == null) {
        strUbiFile = Properties_helper.getPropertyFromNode(_DOWNLOAD_MEA_CONF, _ROOT_STRING);
      }

      sRoot.append(strUbiFile);
      sRoot.append(System.getProperty(_FILE_SEPARATOR));
      fFile = new FileOutputStream(sRoot.toString() + _FILE_STOP_ORDER);
      fFile.write(1);
      File f1 = new File(sRoot.toString() + _START_ORDER);
      f1.delete();
      f1 = null;
      bInterrupted = true;
    } catch (IOException e) {
      Log.getInstance().error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]:" + _IOEXCEPTION + " in stopProcess");
    } finally {
      try {
        if (fFile != null) {
          fFile.close();
        }
      } catch (IOException ioexception) {
        Log.getInstance().error(_IOEXCEPTION);
      }
    }
  }

  /**
   * Creates the wait marker; run then skips cycles until noWaitProcess or startProcess deletes it.
   */
  public static void waitProcess() {
    StringBuffer sRoot = new StringBuffer(_INITIAL_SIZE);
    FileOutputStream fFile = null;
    String strUbiFile = null;

    try {
      strUbiFile = System.getProperty(_UBICACION_FICHEROS);

      if (strUbiFile == null) {
        strUbiFile = Properties_helper.getPropertyFromNode(_DOWNLOAD_MEA_CONF, _ROOT_STRING);
      }

      sRoot.append(strUbiFile);
      sRoot.append(System.getProperty(_FILE_SEPARATOR));
      fFile = new FileOutputStream(sRoot.toString() + _WAIT_ORDER);
      fFile.write(1);
    } catch (IOException e) {
      Log.getInstance().error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]:" + _IOEXCEPTION + " in waitProcess");
    } finally {
      try {
        if (fFile != null) {
          fFile.close();
        }
      } catch (IOException ioexception) {
        Log.getInstance().error(_IOEXCEPTION);
      }
    }
  }

  /**
   * Removes the wait marker. When the marker is absent, File.delete just returns false, and that
   * result is ignored.
   */
  public static void noWaitProcess() {
    StringBuffer sRoot = new StringBuffer(_INITIAL_SIZE);
    String strUbiFile = null;

    strUbiFile = System.getProperty(_UBICACION_FICHEROS);

    if (strUbiFile == null) {
      strUbiFile = Properties_helper.getPropertyFromNode(_DOWNLOAD_MEA_CONF, _ROOT_STRING);
    }

    sRoot.append(strUbiFile);
    sRoot.append(System.getProperty(_FILE_SEPARATOR));

    File fFile = new File(sRoot.toString() + _WAIT_ORDER);
    fFile.delete();
  }


  /**
   * Reads the pool log name, builds the shared directory prefix and deletes the previous pool
   * trace file, so printTracePool output starts fresh.
   */
  private void initializeGlobal() {
    String strUbiFile = null;

    sName = Properties_helper.getPropertyFromNode(_DOWNLOAD_MEA_CONF, _POOL_LOG_NAME);

    strUbiFile = System.getProperty(_UBICACION_FICHEROS);

    if (strUbiFile == null) {
      strUbiFile = Properties_helper.getPropertyFromNode(_DOWNLOAD_MEA_CONF, _ROOT_STRING);
    }

    sRootString.append(strUbiFile);
    sRootString.append(System.getProperty(_FILE_SEPARATOR));

    File file = new File(sRootString.toString() + sName + ".txt");
    file.delete();
    file = null;
  }

  /**
   * True when the named marker exists in the marker directory; used for both stop markers.
   */
  private static boolean isStop(String file) {
    StringBuffer sRoot = new StringBuffer(_INITIAL_SIZE);
    File fFile = null;
    boolean booResult = false;
    String strUbiFile = null;

    strUbiFile = System.getProperty(_UBICACION_FICHEROS);

    if (strUbiFile == null) {
      strUbiFile = Properties_helper.getPropertyFromNode(_DOWNLOAD_MEA_CONF, _ROOT_STRING);
    }

    sRoot.append(strUbiFile);
    sRoot.append(System.getProperty(_FILE_SEPARATOR));

    fFile = new File(sRoot.toString() + file);

    if (fFile.exists()) {
      booResult = true;
    } else {
      booResult = false;
    }

    return booResult;
  }

  /**
   * Deletes the start marker. It is called both after a normal loop exit and from manageException.
   */
  private static void exceptionProcess() {
    StringBuffer sRoot = new StringBuffer(_INITIAL_SIZE);
    String strUbiFile = null;

    strUbiFile = System.getProperty(_UBICACION_FICHEROS);

    if (strUbiFile == null) {
      strUbiFile = Properties_helper.getPropertyFromNode(_DOWNLOAD_MEA_CONF, _ROOT_STRING);
    }

    sRoot.append(strUbiFile);
    sRoot.append(System.getProperty(_FILE_SEPARATOR));

    File f1 = new File(sRoot.toString() + _START_ORDER);
    f1.delete();
    f1 = null;
  }

  /**
   * True while the wait marker exists; run then skips its work.
   */
  private static boolean isWait() {
    StringBuffer sRoot = new StringBuffer(_INITIAL_SIZE);
    boolean booResult = false;
    File fFile = null;
    String strUbiFile = null;

    strUbiFile = System.getProperty(_UBICACION_FICHEROS);

    if (strUbiFile == null) {
      strUbiFile = Properties_helper.getPropertyFromNode(_DOWNLOAD_MEA_CONF, _ROOT_STRING);
    }

    sRoot.append(strUbiFile);
    sRoot.append(System.getProperty(_FILE_SEPARATOR));

    fFile = new File(sRoot.toString() + _WAIT_ORDER);

    if (fFile.exists()) {
      booResult = true;
    } else {
      booResult = false;
    }

    return booResult;
  }

  /**
   * Builds the request header from configuration and takes a pooled connection with autocommit
   * off. Both the user and profile ids are read from the userId entry and parsed with
   * Long.parseLong, so a non-numeric entry throws NumberFormatException.
   */
  private static CenRqHeaderData initialize()
      throws SQLException {
    Pool dbPool = null;
    ResourceBundle errorBundle = null;
    Connection conn = null;
    User user = null;
    Profile profile = null;
    Method method = null;
    Country country = null;
    Language language = null;
    CenRqHeaderData header = null;

    final String strUserName = Properties_helper.getPropertyFromNode(_DOWNLOAD_MEA_CONF, _USER_NAME);
    final String strLanguage = Properties_helper.getPropertyFromNode(_DOWNLOAD_MEA_CONF, _LANGUAGE_CODE);
    final String strCountry = Properties_helper.getPropertyFromNode(_DOWNLOAD_MEA_CONF, _COUNTRY_CODE);
    final String userId = Properties_helper.getPropertyFromNode(_DOWNLOAD_MEA_CONF, _USER_ID);
    final String profileId = Properties_helper.getPropertyFromNode(_DOWNLOAD_MEA_CONF, _USER_ID);
    final String profileDB = Properties_helper.getPropertyFromNode(_DOWNLOAD_MEA_CONF, _PROFILE);

    dbPool = Pool.getInstance();
    conn = dbPool.getConnection(profileDB, CenBdmDownloadMeaThread.class.getName());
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
    method.setMethodName(_DOWNLOAD_MEA_CONF);
    // The error-message bundle follows the locale built from the configured language and country
    // codes.
    errorBundle =
        ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle",
        new Locale(language.getLanguageCode(), country.getCountryCode()));
    header = new CenRqHeaderData(conn, user, profile, language, country);
    header.setErrBundle(errorBundle);
    ProxyConfig.initialize();

    return header;
  }

  /**
   * Rolls back the header's connection and deletes the start marker. A rollback failure is logged,
   * and the finally block always logs the original exception too.
   */
  private static void manageException(CenRqHeaderData header, Exception exc) {
    try {
      if (header != null) {
        header.getConn().rollback();
      }
      exceptionProcess();
    } catch (SQLException ex) {
      treatException(ex);
    } finally {
      treatException(exc);
    }
  }

  private static void treatException(Exception e) {
    Log.getInstance().error(e.getMessage());
    Log.getInstance().error(Exception_helper.getStackTrace(e));
  }

  /**
   * Tracing is switched on by the presence of a file named by the poolLogTrace entry; the path
   * relies on sRootString having been filled.
   */
  private static boolean wantTraze() {

    boolean flag = false;
    File fFile = null;
    String sTraze = Properties_helper.getPropertyFromNode(_DOWNLOAD_MEA_CONF, _TRACE_LOG_NAME);

    fFile = new File(sRootString.toString() + sTraze);

    if (fFile.exists()) {
      flag = true;
    } else {
      flag = false;
    }

    return flag;
  }

  private static final String _USER_NAME = "userName";
  private static final String _USER_ID = "userId";
  private static final String _PROFILE_ID = "userId";
  private static final String _LANGUAGE_CODE = "languageCode";
  private static final String _COUNTRY_CODE = "countryCode";
  private static final String _PROFILE = "dbProfile";
  private static final String _DOWNLOAD_MEA_CONF = "ocen.bdi.bdm.CenBdmDownloadMeaDaemon";
  private static final int _SLEEP_MINUTE = 60000;
  private static final int _INITIAL_SIZE = 10;
  private static final String _POOL_LOG_NAME = "poolLogName";
  private static final String _ROOT_STRING = "rootString";
  private static final String _TRACE_LOG_NAME = "poolLogTrace";
  private static final String _UBICACION_FICHEROS = "UbicacionFicheros";
  private static final String _FILE_SEPARATOR = "file.separator";
  private static final String _CIERRE_CORCHETE = "]:";
  private static final String _START_ORDER = "startDownloadMeaOrder";
  private static final String _WAIT_ORDER = "waitDownloadMeaOrder";
  private static final String _IOEXCEPTION = "Excepcion IOException";
  private static final String _FILE_STOP_ORDER = "stopDownloadMeaOrder";
  private static final String _FILE_STOP_LOG = "stopDownloadMeaLog";
  /**
   * Daemon identifier passed to the trace-level setting, the status updates and executeSchedule.
   */
  public static final String _DAEMON = "OCENDMPDAEMON";
  public static final String _MESSAGE_1 = "Start Process";
  public static final String _MESSAGE_2 = "End Process";

  /**
   * Runs one batch cycle with the same five-minute rounding as run, but without marker checks,
   * trace-level setting or status updates. Any Exception marks an error, rolls back and deletes
   * the start marker; the connection is freed and the JVM exits in every case.
   */
  public static void main(String[] args) {
    Calendar calDate = null;
    CenRqHeaderData header = null;
    String profileDB = Properties_helper.getPropertyFromNode(_DOWNLOAD_MEA_CONF, _PROFILE);
    Timestamp ldtDate = null;
    int minutes = 0;
    int mod = 0;
    Log log = Log.getInstance();
    boolean bError = false;

    try {
      header = initialize();
      calDate = Calendar.getInstance();
      ldtDate = new Timestamp(calDate.getTime().getTime());

      log.detail("CenSapSismiThread -> New Iteration, batch mode: " + ldtDate);

      minutes = calDate.get(Calendar.MINUTE);
      mod = minutes % 5;

      calDate.add(Calendar.MINUTE, -mod);
      ldtDate = new Timestamp(calDate.getTime().getTime());

      CenBdmDownloadMeasurementsMain.executeSchedule(header, ldtDate, _DAEMON);
      header.getConn().commit();
    } catch (SQLException e) {
      bError = true;
      manageException(header, e);
    } catch (ResourceFileNotFound e) {
      bError = true;
      manageException(header, e);
    } catch (NoSuchElementException e) {
      bError = true;
      manageException(header, e);
    } catch (Exception e) {
      bError = true;
      manageException(header, e);
    } finally {
      log.detail("Free Connection if necessary. " + bError);

      if (header != null && header.getConn() != null) {
        Pool.getInstance().freeConnection(profileDB, CenBdmDownloadMeaThread.class.getName(), header.getConn());
      }

      log.dump();
      System.exit(0);
    }
  }
}
