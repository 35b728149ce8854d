/*
 * Runs the measure-calculation batch daemon, driven by marker files in a root directory taken from
 * the UbicacionFicheros system property or, failing that, the rootString entry of the properties
 * node. run refuses to start while startCalcOrder exists, then creates it (clearing any wait and
 * stop files), records the daemon status, and loops until stopCalcOrder or stopCalcLog appears.
 * Each cycle opens a pooled connection in a batch session, runs the consolidation check, the
 * formula calculation and the monitor write, frees the connection and sleeps. The static
 * stopProcess, waitProcess and noWaitProcess control the loop only by writing or deleting those
 * files, plus a static interrupt flag. On any exit path the daemon node is updated and the JVM is
 * ended.
 */
package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiMonitorDaemonHelper;
import com.cydenex.ocen.mam.common.domain.CenMamActionsHelper;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.domain.gcdb.GcdbStatusDBPool;
import isf.persistence.GcgcCorruptedRegisterException;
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
 * Implements the timer work contract; all control state except the pool trace writer, the trace
 * file name and the shared root path is held in files or in the static interrupt flag.
 */
public class CenMamMeasureCalculateThread implements IWork {

    @Override
    public String toString() {
        // Builds the text by reflection through ObjectAnalyzer rather than listing fields by hand.
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Thread process.
     */
    public void run() {

        // Declared outside the try so the catch handlers can roll back and free the connection of
        // the session in use when a failure occurs.
        CenMamBatchSessionObject batchSessionObject = null;

        String profileDB = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _PROFILE);

        long lSleepTime = 0;

        CenMamMeasureFormulaCalc formulaCalc =
            new CenMamMeasureFormulaCalc();
        Connection conn = null;
        Log log = Log.getInstance();

        try {
            // When startCalcOrder already exists, no work is done, but the finally block still
            // updates the daemon node and the method still ends the JVM.
            if (!isRunning()) {

                // Order matters: startProcess removes stale wait and stop files before the loop
                // tests them, initializeGlobal fills the shared root path before printTracePool
                // uses it, and startMonitorDaemon records the start before any cycle.
                startProcess();
                initializeGlobal();
                startMonitorDaemon();
                // Stop files are tested once per cycle, so a stop order written mid-cycle takes
                // effect only after the current calculation and its sleep end.
                while ((!isStop(_FILE_STOP_ORDER))
                    && (!isStop(_FILE_STOP_LOG))) {
                    // While waitCalcOrder exists the whole cycle, including the sleep, is skipped
                    // and the stop and wait files are tested again at once.
                    if (!isWait()) {
                        // The sleep setting is read again each cycle and scaled from seconds to
                        // milliseconds, so a value of 30 gives 30 * 1000 = 30000 ms.
                        lSleepTime =
                            new Long(
                                CenMamShared.getSleepTimeCalc()).longValue()
                                * _SLEEP_SECOND;
                        // First step : initialize
                        batchSessionObject = initialize();
                        printTracePool("Estado Pool: " + getStatusPool());
                        // The interrupt flag is tested only after the session is opened, so when
                        // the helper aborts the cycle the open connection is rolled back and freed
                        // by manageException.
                        if (isInterrupted()) {
                            CenMamSynchronizedToken.throwInterruptedException();
                        }

                        // The consolidation check runs before the formula calculation, and the
                        // monitor is written only after the calculation returns without an
                        // exception.
                        CenMamActionsHelper.checkConsolidatePai(
                            batchSessionObject);

                        // SECOND: calculate
                        formulaCalc.calculateFormulaData(batchSessionObject);

                        // last step : write monitor
                        formulaCalc.writeMonitor(
                            5,
                            batchSessionObject);

                        // Free connection
                        Pool.getInstance().freeConnection(
                            profileDB,
                            new CenMamMeasureCalculateThread().getClass().getName(),
                            batchSessionObject.getConnection());

                        printTracePool("Estado Pool :" + getStatusPool());

                        // Requests a garbage collection before the idle period, after the cycle's
                        // objects have been released.
                        System.gc();
                        // delay.
                        Thread.currentThread().sleep(lSleepTime);
                    }

                }

                // On a normal end of the loop, deleting startCalcOrder lets a later run pass the
                // isRunning test.
                exceptionProcess();

            }
        } catch (SQLException sqle) {
            // Every checked failure goes through manageException, which also deletes
            // startCalcOrder, so a failed run does not block the next start.
            manageException(batchSessionObject, profileDB, sqle);
        } catch (CenBusinessRuleException ibre) {
            manageException(batchSessionObject, profileDB, ibre);
        } catch (InterruptedException ie) {
            manageException(batchSessionObject, profileDB, ie);
        } catch (GcgcCorruptedRegisterException cre) {
            manageException(batchSessionObject, profileDB, cre);
        } finally {
        	// The loop's session is dropped here; a new session with a new connection is opened
        	// only to update the daemon node, and that connection is freed just below.
        	batchSessionObject = null;
        	try {
        		batchSessionObject = initialize();
        	} catch (SQLException e){
        		// When opening the session fails, batchSessionObject stays null and both the node
        		// update and the connection release are skipped.
        		e.printStackTrace();
        	}
        	if (batchSessionObject != null) {
        		conn = batchSessionObject.getConnection();
        		CenBdiMonitorDaemonHelper.updateDaemonNode(ACQ5, conn);
        	}

            log.dump();

            log.detail("Free Connection if necessary");
            if (batchSessionObject != null) {

                if (batchSessionObject.getConnection() != null) {
                    Pool.getInstance().freeConnection(
                        profileDB,
                        new CenMamMeasureCalculateThread().getClass().getName(),
                        batchSessionObject.getConnection());

                }
            }

        }

        // Ends the JVM with status 0 after the duplicate-start case, a normal stop and each
        // handled exception; an unchecked exception from the try leaves through the finally block
        // and never reaches this line.
        System.exit(0);
    }

    /**
     * @see isf.util.timer.IWork#release()
     */
    public void release() {
        // do nothing
    }

    /**
     * @see isf.util.timer.IWork#isDaemon()
     */
    public boolean isDaemon() {
        // Reports to the timer framework that this work is not a daemon.
        return false;
    }

    /**
     * Set interrupt
     *
     * @param bInterrupted Indicates whether it must stop.
     */
    public void setInterrupted(boolean bInterrupted) {
        // Latch: once the flag is true this setter cannot clear it, so passing false only has an
        // effect while it is still false.
        if (!_bInterrupted) {
            _bInterrupted = bInterrupted;
        }
    }

    /**
     * Indicates whether it must stop.
     *
     * @return boolean Returns whether it must stop.
     */
    public boolean isInterrupted() {
        return _bInterrupted;

    }
    /**
     * Print Log Trace for Pool Process.
     *
     * @param strMessage  Message expressing the state of Execution
     *
     */

    public void printTracePool(String strMessage) {
        String strAux = null;

        // Tracing happens only while the trace file named by poolLogTrace exists under the shared
        // root path, so it can be switched on or off at runtime by creating or deleting that file.
        if (wantTraze()) {
            try {
                // The writer is opened with append set to false, so the file is truncated on each
                // call and holds only the latest message.
                salTrazaPool =
                    new BufferedWriter(
                        new FileWriter(
                            sRootString.toString()
                                + sName
                                + ".txt",
                            false));
                if (salTrazaPool != null) {
                    strAux = new Date().toString() + " -- " + strMessage + " ";
                    salTrazaPool.write(strAux);
                    salTrazaPool.flush();
                }
            } catch (IOException ex) {
                Log.getInstance().trace("Error al sacar la traza del Pool.");
            }
        }
    }

    /**
     * thread stop.
     */
    public static void stopProcess() {

        // Static, so it can be called without the running instance; the stop file is seen by any
        // process using the same root directory, while the static flag is seen only inside this
        // JVM.
        StringBuffer sRoot = new StringBuffer(_INITIAL_SIZE);
        FileOutputStream fFile = null;
        String strUbiFile = null;
        File f1;

        try {

            // Obtaining the root path
            strUbiFile = System.getProperty(_UBICACIONFICHEROS);
            // Root path resolution, repeated in each file helper: system property first, then the
            // properties node; for example, a root of /data/ocen with separator / gives
            // /data/ocen/stopCalcOrder.
            if (strUbiFile == null) {
                strUbiFile =
                    Properties_helper.getPropertyFromNode(
                        _MEASURE_ADQ,
                        _ROOT_STRING);
            }
            sRoot.append(strUbiFile);
            sRoot.append(System.getProperty(_FILESEPARATOR));
            fFile =
                new FileOutputStream(sRoot.toString() + _FILE_STOP_ORDER);
            // Only the existence of the file is tested by isStop, so the single byte written is
            // not read.
            fFile.write(1);
            // Removing startCalcOrder here lets a new run start even before the stopping loop has
            // deleted it.
            f1 = new File(sRoot.toString() + "startCalcOrder");
            f1.delete();
            f1 = null;

            _bInterrupted = true;
        } catch (IOException ex) {
            System.err.println("Excepcion IOException");
            Log.getInstance().error(
                "["
                    + new Timestamp(System.currentTimeMillis()).toString()
                    + "]: "
                    + "Excepcion IOException in stopProcess");
        } finally {
            try {
                fFile.close();
            } catch (IOException ex) {
                System.err.println("Excepcion IOException");
            }
        }

    }

    /**
     * thread wait.
     */
    public static void waitProcess() {

        // Creates waitCalcOrder, which makes the loop skip cycles until noWaitProcess or
        // startProcess deletes it.
        StringBuffer sRoot = new StringBuffer(_INITIAL_SIZE);
        FileOutputStream fFile = null;
        String strUbiFile = null;

        try {

            // Obtaining the root path
            strUbiFile = System.getProperty(_UBICACIONFICHEROS);
            if (strUbiFile == null) {
                strUbiFile =
                    Properties_helper.getPropertyFromNode(
                        _MEASURE_ADQ,
                        _ROOT_STRING);
            }
            sRoot.append(strUbiFile);
            sRoot.append(System.getProperty(_FILESEPARATOR));
            fFile =
                new FileOutputStream(sRoot.toString() + "waitCalcOrder");
            fFile.write(1);
        } catch (IOException ex) {
            System.err.println("Excepcion IOException");
            Log.getInstance().error(
                "["
                    + new Timestamp(System.currentTimeMillis()).toString()
                    + "]: "
                    + "Excepcion IOException in waitProcess");
        } finally {
            try {
                fFile.close();
            } catch (IOException ex1) {
                System.err.println("Excepcion IOException");
            }
        }

    }

    /**
     * thread start.
     */
    public static void startProcess() {

        // Called by run before the loop; the file it creates is what isRunning tests to refuse a
        // second daemon.
        StringBuffer sRoot = new StringBuffer(_INITIAL_SIZE);
        FileOutputStream fFile = null;
        String strUbiFile = null;
        File f1;

        try {

            // Obtaining the root path
            strUbiFile = System.getProperty(_UBICACIONFICHEROS);
            if (strUbiFile == null) {
                strUbiFile =
                    Properties_helper.getPropertyFromNode(
                        _MEASURE_ADQ,
                        _ROOT_STRING);
            }
            sRoot.append(strUbiFile);
            sRoot.append(System.getProperty(_FILESEPARATOR));
            fFile =
                new FileOutputStream(sRoot.toString() + "startCalcOrder");
            fFile.write(1);
            f1 = new File(sRoot.toString() + "waitCalcOrder");
            // Deleting waitCalcOrder keeps a new run from starting in the paused state.
            f1.delete();
            // Clearing a leftover stop order keeps the new run from ending at once.
            f1 = new File(sRoot.toString() + _FILE_STOP_ORDER);
            f1.delete();
        } catch (IOException ex) {
            System.err.println("Excepcion IOException");
            Log.getInstance().error(
                "["
                    + new Timestamp(System.currentTimeMillis()).toString()
                    + "]: "
                    + "Excepcion IOException in startProcess");
        } finally {
            try {
                fFile.close();
            } catch (IOException ex) {
                System.err.println("Excepcion IOException");
            }
        }
    }
    /**
     * thread no wait.
     */
    public static void noWaitProcess() {

        // No try block is needed, because File.delete reports failure or a missing file by
        // returning false instead of throwing.
        StringBuffer sRoot = new StringBuffer(_INITIAL_SIZE);
        String strUbiFile = null;

        File fFile;

        // Obtaining the root path
        strUbiFile = System.getProperty(_UBICACIONFICHEROS);
        if (strUbiFile == null) {
            strUbiFile =
                Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _ROOT_STRING);

        }
        sRoot.append(strUbiFile);
        sRoot.append(System.getProperty(_FILESEPARATOR));
        fFile = new File(sRoot.toString() + "waitCalcOrder");
        fFile.delete();

    }

    /**
     * Uses its own pooled connection, separate from the per-cycle sessions, and returns it in the
     * finally block even when recording the status fails.
     */
    private static void startMonitorDaemon() {

        String profileDB = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _PROFILE);

        Connection conn = null;
        Pool dbPool = null;
        
        dbPool = Pool.getInstance();

        conn = dbPool.getConnection(profileDB, CenMamMeasureCalculateThread.class.getName());
        try {
            // Manual transaction mode is set before the status is written; no commit is issued on
            // this connection in this method.
            conn.setAutoCommit(false);    // Transaccion manual
            CenBdiMonitorDaemonHelper.startDaemonStatus(ACQ5, conn);
        } catch (SQLException ex) {
            
            Log.getInstance().error("Excepcion SQLException ");
            Log.getInstance().error(
                "["
                    + new Timestamp(System.currentTimeMillis()).toString()
                    + "]: "
                    + "Excepcion SQLException in startProcess");
        }finally {
        	Pool.getInstance().freeConnection(profileDB, CenMamMeasureCalculateThread.class.getName(), conn);
        }
    }

    /**
     * Makes an exception treatment.
     *
     * @param batchSession BatchSession data
     * @param profileDB DB profile
     * @param exc Produced exception
     */
    private static void manageException(
        CenMamBatchSessionObject batchSession,
        String profileDB,
        Exception exc) {

        // Deleting startCalcOrder comes first, so it happens even if the rollback below fails.
        try {

            exceptionProcess();

            if (batchSession != null) {
            // If rollback throws, the connection release, the log line and the report of the
            // original exception are skipped, and only the SQLException is reported.
            batchSession.getConnection().rollback();

            Pool.getInstance().freeConnection(
                profileDB,
                new CenMamMeasureCalculateThread().getClass().getName(),
                batchSession.getConnection());

            Log.getInstance().error("Libera conexi\u00f3n por excepci\u00f3n");
            }
            treatException(exc);
        } catch (SQLException ex) {
            treatException(ex);
        }
    }

    /**
     * Initialize classes and settings
     *
     * @return CenMamBatchSessionObject batchSessionObject
     * @throws SQLException
     */
    private static CenMamBatchSessionObject initialize() throws SQLException {

        // Builds a batch session from the properties node: a new pooled connection in
        // manual-commit mode, a Session made of user, country, language, profile and method, and
        // the error message bundle.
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

        String strUserName, strLanguage, strCountry, userId, profileId, profileDB;

        // reading init parameters
        strUserName =
            Properties_helper.getPropertyFromNode(
                _MEASURE_ADQ,
                _USER_NAME);
        strLanguage =
            Properties_helper.getPropertyFromNode(
                _MEASURE_ADQ,
                _LANGUAGE_CODE);
        strCountry =
            Properties_helper.getPropertyFromNode(
                _MEASURE_ADQ,
                _COUNTRY_CODE);
        userId =
            Properties_helper.getPropertyFromNode(
                _MEASURE_ADQ,
                _USER_ID);
        // The profile id is read from the same key as the user id, since both constants hold
        // userId, so the profile gets the same number as the user.
        profileId =
            Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _PROFILE_ID);
        profileDB =
            Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _PROFILE);
        // 1. get a connection
        dbPool = Pool.getInstance();

        conn =
            dbPool.getConnection(
                profileDB,
                new CenMamMeasureCalculateThread().getClass().getName());

        // With auto-commit off, work done through this session stays in one transaction, which is
        // what lets manageException roll it back.
        conn.setAutoCommit(false);

        // 2. get a Session

        user = new User();
        // Long.parseLong throws an unchecked NumberFormatException for a non-numeric setting, and
        // run does not catch that exception type.
        user.setId(Long.parseLong(userId));
        user.setName(strUserName);
        country = new Country();
        country.setCountryCode(strCountry);
        language = new Language();
        language.setLanguageCode(strLanguage);
        profile = new Profile();
        profile.setId(Long.parseLong(profileId));
        method = new Method();
        // The method name is set to the properties node name, the same one used to read every
        // setting.
        method.setMethodName(_MEASURE_ADQ);
        session = new Session(user, country, language, profile, method);

        // 3. get a error properties
        errorBundle =
            ResourceBundle.getBundle(
                "com.cydenex.ocen.util.bundle.CenMamResourceBundle",
                new Locale(language.getLanguageCode(), country.getCountryCode()));

        // 4. create a BatchSession object

        batchSessionObject =
            new CenMamBatchSessionObject(conn, session, errorBundle);

        return batchSessionObject;
    }

    /**
     * Manages the execution exceptions.
     *
     * @param e Exception to make a treatment for.
     *
     */
    private static void treatException(Exception e) {

        Log.getInstance().error(e.getMessage());
        e.printStackTrace();
    }
    /**
     * Get status pool for debug option.
     *
     * @return strStatus String Status of Pool.
     */
    private static String getStatusPool() {
        // Runs the pool status method with a fixed request document and returns the result as
        // text; every exception is logged and turned into an empty status.
        GcdbStatusDBPool gcdbstatusdbpool = null;
        Result result = null;
        RequestDOMImp requestdomimp = null;
        String strStatus;

        try {

            requestdomimp =
                new RequestDOMImp(
                    DOMHelper.stringToDOM(
                        "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>"
                            + "<content method=\"getStatusDBPool\" "
                            + "sessionId=\"batchhost-000000:0000000000:-0000\" "
                            + "authorityId=\"batchhost.GCCOM.ssn-1\" "
                            + "user=\"2222\" "
                            + "userName=\"BATCHUSER01\" "
                            + "language=\"es\" "
                            + "country=\"ES\">"
                            + "</content>"));

            gcdbstatusdbpool = new GcdbStatusDBPool();

            result = gcdbstatusdbpool.execute(requestdomimp);

        } catch (BusinessRuleException bre) {
            bre.printStackTrace();
            Log.getInstance().error(bre.toString());
        } catch (Exception exc) {
            exc.printStackTrace();
            Log.getInstance().error(exc.toString());
        } finally {
            // Set in finally so that a failed execute, which leaves result null, still yields an
            // empty string rather than null.
            strStatus = (result != null) ? result.toString() : "";
        }
        return strStatus;
    }

    /**
     * Existence probe for the trace switch file under the shared root path; it depends on
     * initializeGlobal having filled sRootString first.
     */
    private static boolean wantTraze() {
        boolean flag = false;
        FileInputStream fileinputstream = null;
        String sTraze = null;
        try {
            sTraze =
                Properties_helper.getPropertyFromNode(
                    _MEASURE_ADQ,
                    _TRACE_LOG_NAME);
            fileinputstream = new FileInputStream(sRootString.toString() + sTraze);
            flag = true;
        } catch (FileNotFoundException filenotfoundexception) {
            flag = false;
        } finally {
            try {
                fileinputstream.close();
            } catch (IOException ioexception) {
                System.err.println("Excepcion IOException");
                Log.getInstance().error(
                    "["
                        + new Timestamp(System.currentTimeMillis()).toString()
                        + "]: "
                        + "Excepcion IOException in wantTraze");
            } catch (Throwable throwable) {
                // the stream is null when the trace file does not exist
            }
            // Returning from finally discards any exception still pending, including unchecked
            // ones from reading the properties, so the method always returns the flag.
            return flag;
        }
    }

    /**
     * Must run once per JVM before tracing: it appends the root path to the static sRootString, so
     * a second call would append the root again.
     */
    private void initializeGlobal() {
        File file = null;     

        String strUbiFile = null;

        sName =
            Properties_helper.getPropertyFromNode(
                _MEASURE_ADQ,
                _POOL_LOG_NAME);
        // Obtaining the root path
        strUbiFile = System.getProperty(_UBICACIONFICHEROS);
        if (strUbiFile == null) {
            strUbiFile =
                Properties_helper.getPropertyFromNode(
                    _MEASURE_ADQ,
                    _ROOT_STRING);
        }
        sRootString.append(strUbiFile);
        sRootString.append(System.getProperty(_FILESEPARATOR));
        file =
            new File(sRootString.toString() + sName + ".txt");
        // Deletes the pool trace file left by an earlier run; a missing file is not an error for
        // File.delete.
        file.delete();
        file = null;
    }

    /**
     * Exception  not fatal process.
     *
     *
     */

    private static void exceptionProcess() {
        // Releases the run marker by deleting startCalcOrder; called after a normal loop end and
        // from manageException.
        StringBuffer sRoot = new StringBuffer(_INITIAL_SIZE);

        File f1;
        String strUbiFile = null;

        // Obtaining the root path
        strUbiFile = System.getProperty(_UBICACIONFICHEROS);
        if (strUbiFile == null) {
            strUbiFile =
                Properties_helper.getPropertyFromNode(
                    _MEASURE_ADQ,
                    _ROOT_STRING);
        }
        sRoot.append(strUbiFile);
        sRoot.append(System.getProperty(_FILESEPARATOR));
        f1 = new File(sRoot.toString() + "startCalcOrder");
        f1.delete();
        f1 = null;

    }

    /**
       * Returns whether the given stop file exists.
       *
       * @return Returns whether it must stop.
       */
    private static boolean isStop(String file) {

        // Returns true when the named file can be opened under the root path; a missing file gives
        // false.
        StringBuffer sRoot = new StringBuffer(_INITIAL_SIZE);
        FileInputStream fFile = null;
        boolean booResult = false;
        String strUbiFile = null;

           try {
            // Obtaining the root path
            strUbiFile = System.getProperty(_UBICACIONFICHEROS);
            if (strUbiFile == null) {
                strUbiFile =
                    Properties_helper.getPropertyFromNode(
                        _MEASURE_ADQ,
                        _ROOT_STRING);
            }
                     sRoot.append(strUbiFile);

            sRoot.append(System.getProperty(_FILESEPARATOR));
                 fFile = new FileInputStream(sRoot.toString() + file);

                      booResult = true;
        } catch (FileNotFoundException ex) {
            booResult = false;
        } finally {
            try {
                // When the file was missing the stream is null, and the Throwable handler below
                // absorbs the resulting NullPointerException.
                fFile.close();
            } catch (IOException ex2) {
                System.err.println("Excepcion IOException");
            } catch (Throwable ex3) {
                // the stream is null when the file does not exist
            }
            // As in wantTraze, the return in finally makes this method always return a value
            // instead of throwing.
            return booResult;
        }
    }

     /**
     * Returns whether waiting.
     *
     * @return Returns whether waiting.
     */
    private static boolean isWait() {

        StringBuffer sRoot = new StringBuffer(_INITIAL_SIZE);
        boolean booResult = false;
        FileInputStream fFile = null;
        String strUbiFile = null;

           try {
            // Obtaining the root path
            strUbiFile = System.getProperty(_UBICACIONFICHEROS);
            if (strUbiFile == null) {
                strUbiFile =
                    Properties_helper.getPropertyFromNode(
                        _MEASURE_ADQ,
                        _ROOT_STRING);
            }
                     sRoot.append(strUbiFile);

            sRoot.append(System.getProperty(_FILESEPARATOR));
                 // The wait marker is a fixed name here, unlike the stop files, which are passed
                 // in by the caller.
                 fFile = new FileInputStream(sRoot.toString() + "waitCalcOrder");

                      booResult = true;
        } catch (FileNotFoundException ex) {
            booResult = false;
        } finally {
            try {
                fFile.close();
            } catch (IOException ex2) {
                System.err.println("Excepcion IOException");
            } catch (Throwable ex3) {
                // the stream is null when the file does not exist
            }
            return booResult;
        }
    }

 /**
     * Returns whether running.
     *
     * @return Returns whether running.
     */
    private static boolean isRunning() {
        // Opening startCalcOrder succeeds only when another start has already created it; that
        // case is logged as an error and reported as already running.
        StringBuffer sRoot = new StringBuffer(_INITIAL_SIZE);
        FileInputStream fFile = null;
        boolean booResult = false;
        String strUbiFile = null;

        try {
            // Obtaining the root path

            strUbiFile = System.getProperty(_UBICACIONFICHEROS);
            if (strUbiFile == null) {
                strUbiFile =
                    Properties_helper.getPropertyFromNode(
                        _MEASURE_ADQ,
                        _ROOT_STRING);
            }
            sRoot.append(strUbiFile);

            sRoot.append(System.getProperty(_FILESEPARATOR));
            fFile = new FileInputStream(sRoot.toString() + "startCalcOrder");
            Log.getInstance().error("INTENTO DE DUPLICAR EL PROCESO DEMONIO");
            booResult = true;
        } catch (FileNotFoundException e) {
            // A missing marker is logged at trace level and allows the new daemon to start.
            Log.getInstance().trace("SE LEVANTA UN NUEVO PROCESO DEMONIO");
            booResult = false;
        } finally {
            try {
                fFile.close();
            } catch (IOException ex) {
                System.err.println("Excepcion IOException");
            } catch (Throwable ex2) {
                // the stream is null when the file does not exist
            }
            return booResult;
        }
    }

    // ********************************************
    // ******** PRIVATE ATTRIBUTES ****************
    // ********************************************

    /**
     * Indicates whether it has been interrupted.
     */
    private static boolean _bInterrupted = false;
    // Init parameter name for user
    private static final String _USER_NAME = "userName";

    // Init parameter name for languageCode
    private static final String _LANGUAGE_CODE = "languageCode";

    // Init parameter name for country Code
    private static final String _COUNTRY_CODE = "countryCode";

    // Init parameter name for user Id
    private static final String _USER_ID = "userId";

    // Init parameter name for profile
    private static final String _PROFILE = "dbProfile";

    // Init parameter name for profile Id
    private static final String _PROFILE_ID = "userId";

    // Properties node holding the init parameters
    private static final String _MEASURE_ADQ =
        "ocen.medioambiente.CenMamMeasurementsAdquisition";
        
    // milliseconds equivalent to a second.
    private static final int _SLEEP_SECOND = 1000;
    // Initial Width.
    private static final int _INITIAL_SIZE = 10;

    // Init parameter Name for Name Log for Pool debug
    private static final String _POOL_LOG_NAME = "poolLogName";
    // Root Path
    private static final String _ROOT_STRING = "rootString";
    // Init parameter Name for Trace Log for Pool debug
    private static final String _TRACE_LOG_NAME = "poolLogTrace";
    // Indicates Root Path pool Log
    private static StringBuffer sRootString = new StringBuffer(_INITIAL_SIZE);
    // Log  Trace for Pool Process.
    private BufferedWriter salTrazaPool = null;
    // Private Attribute that indicates name of LogFile
    private String sName = "";
    // Stop order file
    private static final String _FILE_STOP_ORDER = "stopCalcOrder";
    // Stop Log file
    private static final String _FILE_STOP_LOG = "stopCalcLog";
    // system property names for the files location and the file separator
    private static final String _UBICACIONFICHEROS ="UbicacionFicheros";
    private static final String _FILESEPARATOR = "file.separator";
    
    /**
     * Daemon identifier passed both to startDaemonStatus when the loop begins and to
     * updateDaemonNode when run ends.
     */
    private static final String ACQ5 = "ACQ5";
}
