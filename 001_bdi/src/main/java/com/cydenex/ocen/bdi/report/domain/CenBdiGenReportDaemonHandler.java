/*
 * Runs a polling daemon that takes pending report batch rows from a database table and hands each
 * one to a work-manager thread, with control files in a shared directory used to start, pause and
 * stop it. run refuses to start if the start file already exists; otherwise doProcess writes that
 * file and loops until a stop file appears. Each pass opens a pooled connection into the static
 * batchSessionObject, sets first run times for new cron schedules, searches pending rows, launches
 * as many as the thread manager admits, updates the monitor, frees the connection and sleeps. A
 * launched row moves from PENDIENTE to EN GENERACION, and updateStatus records a result such as
 * NOK. All state is held in static fields, and run ends the JVM with System.exit.
 */
package com.cydenex.ocen.bdi.report.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiSynchronizedToken;
import com.cydenex.ocen.bdi.bdm.helper.CenBdmDateInterval;
import com.cydenex.ocen.bdi.comun.domain.CenBdiMonitorDaemonHelper;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiBatchSessionObject;
import com.cydenex.ocen.bdi.report.helper.CenBdiExcelBean;
import com.cydenex.ocen.bdi.report.helper.CenBdiManageDaemonThread;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInfPlanBatch;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenCronUtils;
import com.cydenex.ocen.util.CenDatesHelper;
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
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The IWork methods run, release, isDaemon and the interrupted flag accessors are the entry
 * points; everything else is static and works on the shared connection and counters.
 */
public class CenBdiGenReportDaemonHandler
implements IWork {
    /**
     * Set to true only by stopProcess; doProcess checks it after each completed pass and turns it
     * into an InterruptedException.
     */
    private static boolean bInterrupted = false;
    /**
     * Replaced by initialize on every pass and freed at the end of that pass. Every static method
     * that touches the database reads its connection from here, so they need initialize to have
     * run first.
     */
    private static CenBdiBatchSessionObject batchSessionObject = null;
    private static final String CLASS_NAME = "CenBdiGenReportDaemonHandler";
    private static final String REPORT_DAEMON = "ocen.bdi.report.daemon.CenBdiGenReportDaemon";
    protected static final String STRING = "";
    private static final int INITIAL_SIZE = 10;
    /**
     * Control file names, resolved against the UbicacionFicheros system property or, if that is
     * absent, the rootString property of the daemon node. Only whether a file exists matters; the
     * single byte written into it is never read.
     */
    private static final String STOP_ORDER = "stopBdiExcelOrder";
    private static final String STOP_LOG = "stopBdiExcelLog";
    private static final String ROOT_STRING = "rootString";
    /**
     * Milliseconds in one minute; readCtes multiplies the configured sleep time by the same 60000
     * literal.
     */
    private static final int SLEEP_MINUTE = 60000;
    private static final String UBICACION_FICH = "UbicacionFicheros";
    private static final String SEPARATOR = "file.separator";
    private static final String START_ORDER = "startBdiExcelOrder";
    private static final String WAIT_ORDER = "waitBdiExcelOrder";
    private static final String _USER_NAME = "userName";
    private static final String _LANGUAGE_CODE = "languageCode";
    private static final String _COUNTRY_CODE = "countryCode";
    private static final String _USER_ID = "userId";
    private static final String _PROFILE = "dbProfile";
    private static final String _PROFILE_ID = "userId";
    private static final String _BDI_REPORT = "BDI_REPORT";
    private static Log log = null;
    /**
     * Pause between passes in milliseconds, e.g. a configured value of 5 gives 300000.
     */
    private static long lSleepTime = 0;
    /**
     * Upper bound on report threads; reportsManage launches nothing while manThread already
     * reports this many or more.
     */
    private static long lMaxThreads = 0;
    /**
     * Rows found but not launched in the last pass; only used in the monitor message.
     */
    private static long lPendingThreads = 0;
    private static CenBdiManageDaemonThread manThread = null;
    /**
     * Loaded once by readCtes; when false, cron-scheduled rows are neither initialized nor
     * selected.
     */
    private static boolean bScheduleEnabled = false;
    /**
     * Values written to the STATUS column: searchReports selects PENDIENTE rows and
     * launchThreadWorkM sets EN GENERACION before scheduling a thread.
     */
    public static final String _STATE_PENDING = "PENDIENTE";
    public static final String _STATE_WORKING = "EN GENERACION";
    public static final String _STATE_OK = "OK";
    public static final String _STATE_NOK = "NOK";
    /**
     * Sequence passed to each new report thread; the += inside the constructor call hands over the
     * incremented value, so the first thread gets 1.
     */
    private static long lREPORTSEQ = new Long(0);

    public String toString() {
        return ObjectAnalyzer.toString((Object)this, false, true);
    }

    /**
     * Even when isRunning refuses to start or an exception is caught, the finally block still runs
     * and ends the process.
     */
    public void run() {
        log = Log.getInstance();
        try {
            // An existing start file means another daemon is taken as running, so no processing
            // happens and the process exits.
            if (!CenBdiGenReportDaemonHandler.isRunning()) {
                this.doProcess();
            }
        }
        catch (InterruptedException iEx) {
            // manageException deletes the start file, rolls back and frees the connection before
            // the return lets the finally block run.
            CenBdiGenReportDaemonHandler.manageException(iEx);
            return;
        }
        catch (Exception iEx) {
            CenBdiGenReportDaemonHandler.manageException(iEx);
            return;
        }
        finally {
            Log.getInstance().trace("Ejecuntado sentencias FINALLY");
            try {
                // Reports the node to the monitor only while the connection is still open, then
                // returns it to the pool; this runs on normal stop and after a failure alike.
                if (batchSessionObject != null) {
                    if (batchSessionObject.getConnection() != null && !batchSessionObject.getConnection().isClosed()) {
                        CenBdiMonitorDaemonHelper.updateDaemonNode("BDI_REPORT", batchSessionObject.getConnection());
                    }
                    this.freeConnection();
                }
            }
            catch (Exception e) {
                Log.getInstance().error("Error al liberar la conexi\u00f3n...");
                e.printStackTrace();
            }
            Log.getInstance().trace("Ejecuci\u00f3n Exit (0)");
            // Terminates the whole JVM, so nothing after run is reached in this process.
            System.exit(0);
        }
    }

    /**
     * readCtes runs once before the loop, so changes to sleep time, thread cap or schedule flag
     * take effect only after a restart.
     */
    private void doProcess() throws InterruptedException, CenBusinessRuleException {
        manThread = CenBdiManageDaemonThread.getInstance();
        CenBdiGenReportDaemonHandler.readCtes();
        // Writing the start file here is what makes a second run refuse to start via isRunning.
        CenBdiGenReportDaemonHandler.writeStartFile();
        // Runs until a stop control file appears; a wait file skips the work but keeps the loop alive
        while (!CenBdiGenReportDaemonHandler.isStop("stopBdiExcelOrder") && !CenBdiGenReportDaemonHandler.isStop("stopBdiExcelLog")) {
            // While the wait file exists the pass skips all database work but still sleeps, so
            // removing the file resumes work after at most one sleep.
            if (!CenBdiGenReportDaemonHandler.isWait()) {
                try {
                    // A fresh connection and session are built on every pass and released at its
                    // end.
                    CenBdiGenReportDaemonHandler.initialize();
                    Log.getInstance().trace("DAEMON INIT");
                    CenBdiGenReportDaemonHandler.reportsManage();
                    CenBdiGenReportDaemonHandler.writeMonitor(1);
                    // The interrupted check comes after the monitor update, so a stop requested
                    // mid-pass still records this pass before the InterruptedException reaches
                    // run.
                    if (this.isInterrupted()) {
                        CenBdiSynchronizedToken.throwInterruptedException();
                    }
                    this.freeConnection();
                }
                catch (SQLException ex) {
                    this.log.error("Error: " + Exception_helper.getStackTrace(ex));
                    this.log.detail("Free Connection if necessary");
                    this.freeConnection();
                }
            }
            System.gc();
            Log.getInstance().trace("DAEMON SLEEP");
            // With a configured sleep of 0 the passes run back to back.
            Thread.sleep(lSleepTime);
        }
        // Deleting the start file on a normal stop lets isRunning accept the next start.
        CenBdiGenReportDaemonHandler.exceptionProcess();
    }

    /**
     * New schedules are initialized before the search so their next-run timestamp is already set
     * when the due-date filter is applied.
     */
    private static void reportsManage() throws SQLException {
        List lstReports = null;
        Log.getInstance().trace("Inicializar nuevas programaciones ...");
        CenBdiGenReportDaemonHandler.initNewSchedules();
        Log.getInstance().trace("Procesar ficheros pendientes...");
        lstReports = CenBdiGenReportDaemonHandler.searchReports();
        Log.getInstance().detail(lstReports.size() + " ficheros");
        // When there are no rows or the cap is reached, the whole list counts as pending, e.g. 7
        // rows with 4 of 4 threads busy gives 7.
        if (lstReports.isEmpty() || lMaxThreads <= (long)manThread.getNumThreads()) {
            lPendingThreads = lstReports.size();
        } else {
            CenBdiGenReportDaemonHandler.launchReports(lstReports);
        }
    }

    /**
     * Gives a first next-run timestamp to rows that have a cron expression but none yet. SQL
     * errors are logged and swallowed so the search still runs.
     */
    private static void initNewSchedules() {
        List<CenbdtInfPlanBatch> lstReports = null;
        StringBuffer sbWhere = new StringBuffer();
        String stOrder = null;
        try {
            if (bScheduleEnabled) {
                sbWhere.append("PROGRAMACION IS NOT NULL AND PROXIMA_EJEC_TS IS NULL ");
                lstReports = CenbdtInfPlanBatch.search(batchSessionObject.getConnection(), sbWhere.toString(), stOrder);
                for (CenbdtInfPlanBatch pBatch : lstReports) {
                    CenBdiGenReportDaemonHandler.updateNextScheduleDate(batchSessionObject, pBatch);
                }
            }
        }
        catch (SQLException exc) {
            Log.getInstance().error(Exception_helper.getStackTrace(exc));
        }
    }

    /**
     * Builds a WHERE clause that always takes pending rows without a schedule and, if scheduling
     * is on, also pending scheduled rows whose next run is at or before now. Ascending id order
     * makes older requests launch first.
     */
    private static List searchReports() throws SQLException {
        List lstReports = null;
        StringBuffer sbWhere = new StringBuffer();
        String stOrder = null;
        sbWhere.append("( STATUS = '");
        sbWhere.append(_STATE_PENDING);
        sbWhere.append("' AND PROGRAMACION IS NULL )");
        if (bScheduleEnabled) {
            sbWhere.append(" OR ( STATUS = '");
            sbWhere.append(_STATE_PENDING);
            sbWhere.append("' AND PROGRAMACION IS NOT NULL AND PROXIMA_EJEC_TS <= ");
            sbWhere.append(CenBdmDateInterval.getDateSql(new Date(System.currentTimeMillis())));
            sbWhere.append(" )");
        }
        stOrder = "ID_INF_PLAN_BATCH ASC";
        Log.getInstance().detail(sbWhere.toString() + " " + stOrder);
        lstReports = CenbdtInfPlanBatch.search(batchSessionObject.getConnection(), sbWhere.toString(), stOrder);
        return lstReports;
    }

    /**
     * Stops at the first bean manThread refuses and leaves the rest for a later pass.
     */
    private static void launchReports(List lstReports) {
        CenBdiExcelBean bean = null;
        CenbdtInfPlanBatch pBatch = null;
        int i = 0;
        for (i = 0; i < lstReports.size(); ++i) {
            pBatch = (CenbdtInfPlanBatch)lstReports.get(i);
            bean = CenBdiGenReportDaemonHandler.setBeanData(pBatch);
            if (!manThread.checkRun(bean)) {
                Log.getInstance().trace("No se pueden lanzar m\u00e1s hilos, se intentar\u00e1 en la pr\u00f3xima iteraci\u00f3n");
                break;
            }
            CenBdiGenReportDaemonHandler.launchThreadWorkM(bean);
        }
        // i is where the loop stopped, e.g. 5 rows refused at the third gives 5 - 2 = 3 pending;
        // if all were taken i equals the size and pending is 0. A row whose launch failed still
        // counts as taken.
        lPendingThreads = lstReports.size() - i;
    }

    /**
     * Rereads the row by id, marks it EN GENERACION with no error and commits before scheduling,
     * so the next search no longer selects it even if the thread starts late. Every caught failure
     * marks the row NOK and removes the bean from manThread.
     */
    private static void launchThreadWorkM(CenBdiExcelBean bean) {
        CenBdiGenReportDaemonThread pThread = null;
        CenbdtInfPlanBatch pBatch = null;
        IWorkManagerFactory workManagerFactory = null;
        try {
            pBatch = CenbdtInfPlanBatch.read(batchSessionObject.getConnection(), Long.parseLong(bean.getId()));
            pBatch.setStatus("EN GENERACION");
            pBatch.setNullDescError();
            pBatch.setUpdateProgram("CenBdiGenReportDaemonHandler");
            pBatch.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
            pBatch.update(batchSessionObject.getConnection());
            // Auto-commit is off, so without this commit the status change would stay in the open
            // transaction.
            batchSessionObject.getConnection().commit();
            pThread = new CenBdiGenReportDaemonThread(bean, lREPORTSEQ += 1);
            workManagerFactory = WorkManagerHelper.getWorkManagerFactory();
            // The work manager is looked up by the name configured in CenBdiShared.
            IWorkManager workManager = workManagerFactory.getWorkManager(CenBdiShared.getDaemonReportWorkManager());
            workManager.schedule(pThread);
            Log.getInstance().trace("[idInf " + bean.getId() + "]: Thread " + "CenBdiGenReportDaemonHandler" + " lanzado");
        }
        catch (CenBusinessRuleException e) {
            Log.getInstance().error("[idInf " + bean.getId() + "]: Exception CenBusinessRuleException\n" + Exception_helper.getStackTrace(e));
            CenBdiGenReportDaemonHandler.reportNOK(bean, e);
            manThread.removeRun(bean);
        }
        catch (IllegalThreadStateException e) {
            Log.getInstance().error("[idInf " + bean.getId() + "]: IllegalThreadStateException\n" + Exception_helper.getStackTrace(e));
            CenBdiGenReportDaemonHandler.reportNOK(bean, e);
            manThread.removeRun(bean);
        }
        catch (SecurityException e) {
            Log.getInstance().error("[idInf " + bean.getId() + "]: SecurityException\n" + Exception_helper.getStackTrace(e));
            CenBdiGenReportDaemonHandler.reportNOK(bean, e);
            manThread.removeRun(bean);
        }
        catch (WorkException e) {
            Log.getInstance().error("[idInf " + bean.getId() + "]: WorkException\n" + Exception_helper.getStackTrace(e));
            CenBdiGenReportDaemonHandler.reportNOK(bean, e);
            manThread.removeRun(bean);
        }
        catch (SQLException ex) {
            Log.getInstance().error("[idInf " + bean.getId() + "]: SQLException\n" + Exception_helper.getStackTrace(ex));
            CenBdiGenReportDaemonHandler.reportNOK(bean, ex);
            manThread.removeRun(bean);
        }
        catch (GcgcCorruptedRegisterException ex) {
            Log.getInstance().error("[idInf " + bean.getId() + "]: GcgcCorruptedRegisterException\n" + Exception_helper.getStackTrace(ex));
            CenBdiGenReportDaemonHandler.reportNOK(bean, ex);
            manThread.removeRun(bean);
        }
    }

    /**
     * Rereads the row and hands the stack trace to updateStatus, which cuts it to 150 characters
     * and returns scheduled rows to PENDIENTE instead of NOK.
     */
    private static void reportNOK(CenBdiExcelBean bean, Exception ex) {
        CenbdtInfPlanBatch pBatch = null;
        try {
            pBatch = CenbdtInfPlanBatch.read(batchSessionObject.getConnection(), Long.parseLong(bean.getId()));
            CenBdiGenReportDaemonHandler.updateStatus(batchSessionObject, pBatch, "NOK", Exception_helper.getStackTrace(ex));
        }
        catch (SQLException exc) {
            Log.getInstance().error(Exception_helper.getStackTrace(exc));
        }
    }

    /**
     * Copies the row's ip, id, template code and updating user into the bean, with the current
     * time as start date and the JVM's free memory at launch as initial memory.
     */
    private static CenBdiExcelBean setBeanData(CenbdtInfPlanBatch pBatch) {
        CenBdiExcelBean bean = null;
        Runtime rt = Runtime.getRuntime();
        String startDate = null;
        DateFormat dtFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.s");
        startDate = dtFormat.format(new Date());
        bean = new CenBdiExcelBean();
        bean.setIp(pBatch.getIp());
        bean.setId(Long.toString(pBatch.getIdInfPlanBatch()));
        bean.setDescription("Cod_informe_plantilla = " + pBatch.getCodInformePlantilla());
        bean.setStartDate(startDate);
        bean.setUser(pBatch.getUpdateUser());
        bean.setInitialMemory(Long.toString(rt.freeMemory()));
        return bean;
    }

    /**
     * Values are parsed with new Long, so a non-numeric constant throws NumberFormatException
     * before the loop starts. Scheduling is on only when its constant equals "1"; any other or
     * missing value leaves it off.
     */
    private static void readCtes() throws CenBusinessRuleException {
        lSleepTime = (long)new Long(CenBdiShared.getDaemonReportSleepTime()) * 60000;
        lMaxThreads = new Long(CenBdiShared.getDaemonReportMaxThreads());
        bScheduleEnabled = "1".equals(CenBdiShared.getCteValueWithOutException("BDI_daemon_report_sched_enabled"));
    }

    /**
     * Returns the connection to the pool under the dbProfile from the daemon node; a null or
     * already closed connection is skipped.
     */
    private void freeConnection() {
        try {
            if (batchSessionObject != null && batchSessionObject.getConnection() != null && !batchSessionObject.getConnection().isClosed()) {
                Pool.getInstance().freeConnection(Properties_helper.getPropertyFromNode("ocen.bdi.report.daemon.CenBdiGenReportDaemon", "dbProfile"), "CenBdiGenReportDaemonHandler", batchSessionObject.getConnection());
            }
        }
        catch (SQLException ex) {
            this.log.trace("Error al liberar la conexi\u00f3n: " + Exception_helper.getStackTrace(ex));
        }
    }

    /**
     * Logs, deletes the start file, rolls back and frees the connection. If the rollback throws,
     * the free is skipped and only the SQLException is reported.
     */
    private static void manageException(Exception exc) {
        try {
            log.error(Exception_helper.getStackTrace(exc));
            CenBdiGenReportDaemonHandler.exceptionProcess();
            batchSessionObject.getConnection().rollback();
            Pool.getInstance().freeConnection("CenBdiGenReportDaemonHandler", batchSessionObject.getConnection());
            Log.getInstance().error("Libera conexi\u00f3n por excepci\u00f3n");
            CenBdiGenReportDaemonHandler.treatException(exc);
        }
        catch (SQLException ex) {
            CenBdiGenReportDaemonHandler.treatException(ex);
        }
    }

    private static void treatException(Exception e) {
        Log.getInstance().error(e.getMessage());
        e.printStackTrace();
    }

    /**
     * Computes and stores the next run from the row's cron expression. The base is now when no
     * timestamp is set yet, otherwise the previous next-run time, so the schedule advances from
     * the last due time rather than from the moment of the call.
     */
    public static void updateNextScheduleDate(CenBdiBatchSessionObject batchSessionObject, CenbdtInfPlanBatch pBatch) {
        Timestamp dtActualRun = null;
        Date dtNextRun = null;
        try {
            if (bScheduleEnabled && CenBdiGenReportDaemonHandler.isScheduled(pBatch)) {
                if (pBatch.isNullProximaEjecTs()) {
                    dtActualRun = new Timestamp(System.currentTimeMillis());
                } else {
                    dtActualRun = pBatch.getProximaEjecTs();
                }
                try {
                    dtNextRun = CenCronUtils.getNextRun(pBatch.getProgramacion(), dtActualRun, true);
                }
                catch (Exception e) {
                    Log.getInstance().error(Exception_helper.getStackTrace(e));
                    dtNextRun = null;
                }
                // An unusable expression marks the row NOK and clears both the expression and the
                // timestamp, so it is never selected or rescheduled again.
                if (dtNextRun == null) {
                    Log.getInstance().error("Invalid schedule config.: " + pBatch.getProgramacion());
                    pBatch.setStatus("NOK");
                    pBatch.setDescError("NOK: Invalid schedule config.: '" + pBatch.getProgramacion() + "'");
                    pBatch.setNullProgramacion();
                    pBatch.setNullProximaEjecTs();
                } else {
                    pBatch.setProximaEjecTs(new Timestamp(dtNextRun.getTime()));
                    Log.getInstance().detail("Next schedule for id batch " + pBatch.getIdInfPlanBatch() + ": " + CenDatesHelper.format(dtNextRun));
                }
                pBatch.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
                pBatch.update(batchSessionObject.getConnection());
                // Each row is committed separately, so an error on one row leaves earlier updates
                // in place.
                batchSessionObject.getConnection().commit();
            }
        }
        catch (SQLException exc) {
            Log.getInstance().error(Exception_helper.getStackTrace(exc));
        }
        catch (GcgcCorruptedRegisterException exc) {
            Log.getInstance().error(Exception_helper.getStackTrace(exc));
        }
    }

    /**
     * Scheduled rows go back to PENDIENTE whatever the result, keeping it only in DESC_ERROR;
     * other rows take szResult as status. The description is "result: error", or just the result
     * when the error is null or empty, cut to 150 characters, e.g. a 400-character trace keeps its
     * first 150. A null row does nothing.
     */
    public static void updateStatus(CenBdiBatchSessionObject batchSessionObject, CenbdtInfPlanBatch pBatch, String szResult, String szError) {
        StringBuffer sbDescError = new StringBuffer();
        try {
            if (pBatch != null) {
                if (CenBdiGenReportDaemonHandler.isScheduled(pBatch)) {
                    pBatch.setStatus("PENDIENTE");
                } else {
                    pBatch.setStatus(szResult);
                }
                sbDescError.append(szResult);
                if (!(szError == null || "".equals(szError))) {
                    sbDescError.append(": ");
                    sbDescError.append(szError);
                }
                pBatch.setDescError(sbDescError.substring(0, Math.min(sbDescError.length(), 150)));
                pBatch.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
                pBatch.update(batchSessionObject.getConnection());
                batchSessionObject.getConnection().commit();
            }
        }
        catch (SQLException exc) {
            Log.getInstance().error(Exception_helper.getStackTrace(exc));
        }
        catch (GcgcCorruptedRegisterException exc) {
            Log.getInstance().error(Exception_helper.getStackTrace(exc));
        }
    }

    /**
     * False for a null row and for a null or empty cron expression.
     */
    public static boolean isScheduled(CenbdtInfPlanBatch pBatch) {
        return pBatch != null && !pBatch.isNullProgramacion() && !"".equals(pBatch.getProgramacion());
    }

    /**
     * No resources to release; the connection is handled in run.
     */
    public void release() {
    }

    public boolean isDaemon() {
        return false;
    }

    /**
     * Only a false argument is stored, so this can clear the flag but never set it; stopProcess is
     * the only setter of true.
     */
    public void setInterrupted(boolean bInterrupted) {
        if (!bInterrupted) {
            CenBdiGenReportDaemonHandler.bInterrupted = bInterrupted;
        }
    }

    public boolean isInterrupted() {
        return bInterrupted;
    }

    /**
     * Writes the stop file, removes the start file and sets the interrupted flag. A daemon in
     * another JVM sees only the stop file at its next loop check; in this JVM the flag also ends
     * the current pass.
     */
    public static void stopProcess() {
        StringBuffer sRoot = new StringBuffer(10);
        FileOutputStream fFile = null;
        String strUbiFile = null;
        try {
            strUbiFile = System.getProperty("UbicacionFicheros");
            if (strUbiFile == null) {
                strUbiFile = Properties_helper.getPropertyFromNode("ocen.bdi.report.daemon.CenBdiGenReportDaemon", "rootString");
            }
            sRoot.append(strUbiFile);
            sRoot.append(System.getProperty("file.separator"));
            fFile = new FileOutputStream(sRoot.toString() + "stopBdiExcelOrder");
            fFile.write(1);
            File f1 = new File(sRoot.toString() + "startBdiExcelOrder");
            f1.delete();
            f1 = null;
            bInterrupted = true;
        }
        catch (IOException e) {
            // The IOException is logged without rethrowing, so a failed stop leaves the running
            // daemon untouched.
            Log.getInstance().error(new StringBuilder().append("[").append(new Timestamp(System.currentTimeMillis()).toString()).append("]: ").append("Excepcion IOException in stopProcess").toString());
        }
        finally {
            try {
                if (fFile != null) {
                    fFile.close();
                }
            }
            catch (IOException ioexception) {
                Log.getInstance().error("Excepcion IOException");
            }
        }
    }

    /**
     * Creates the wait file so the loop keeps sleeping without working; the start file is left, so
     * the daemon still counts as running.
     */
    public static void waitProcess() {
        StringBuffer sRoot = new StringBuffer(10);
        FileOutputStream fFile = null;
        String strUbiFile = null;
        try {
            strUbiFile = System.getProperty("UbicacionFicheros");
            if (strUbiFile == null) {
                strUbiFile = Properties_helper.getPropertyFromNode("ocen.bdi.report.daemon.CenBdiGenReportDaemon", "rootString");
            }
            sRoot.append(strUbiFile);
            sRoot.append(System.getProperty("file.separator"));
            fFile = new FileOutputStream(sRoot.toString() + "waitBdiExcelOrder");
            fFile.write(1);
        }
        catch (IOException e) {
            Log.getInstance().error(new StringBuilder().append("[").append(new Timestamp(System.currentTimeMillis()).toString()).append("]: ").append("Excepcion IOException in waitProcess").toString());
        }
        finally {
            try {
                if (fFile != null) {
                    fFile.close();
                }
            }
            catch (IOException ioexception) {
                Log.getInstance().error("Excepcion IOException");
            }
        }
    }

    /**
     * Also deletes any wait file so a fresh daemon does not start paused. A write failure is only
     * logged, so processing continues without a start file.
     */
    public static void writeStartFile() {
        StringBuffer sRoot = new StringBuffer(10);
        FileOutputStream fFile = null;
        String strUbiFile = null;
        try {
            Log.getInstance().trace("Inicio startProcess");
            strUbiFile = System.getProperty("UbicacionFicheros");
            Log.getInstance().trace("UBICACION_FICH: " + strUbiFile);
            if (strUbiFile == null) {
                strUbiFile = Properties_helper.getPropertyFromNode("ocen.bdi.report.daemon.CenBdiGenReportDaemon", "rootString");
                Log.getInstance().trace("REPORT_DAEMON.ROOT_STRING: " + strUbiFile);
            }
            sRoot.append(strUbiFile);
            sRoot.append(System.getProperty("file.separator"));
            Log.getInstance().trace("Se crea el fichero: " + sRoot.toString() + "startBdiExcelOrder");
            fFile = new FileOutputStream(sRoot.toString() + "startBdiExcelOrder");
            fFile.write(1);
            File f1 = new File(sRoot.toString() + "waitBdiExcelOrder");
            f1.delete();
        }
        catch (IOException e) {
            Log.getInstance().error(new StringBuilder().append("[").append(new Timestamp(System.currentTimeMillis()).toString()).append("]: ").append("Excepcion IOException in startProcess").toString());
        }
        finally {
            try {
                if (fFile != null) {
                    fFile.close();
                }
            }
            catch (IOException ioexception) {
                Log.getInstance().error("Excepcion IOException");
            }
        }
    }

    /**
     * Removing the wait file resumes work at the next loop check; deleting a file that is absent
     * has no effect.
     */
    public static void noWaitProcess() {
        StringBuffer sRoot = new StringBuffer(10);
        String strUbiFile = null;
        strUbiFile = System.getProperty("UbicacionFicheros");
        if (strUbiFile == null) {
            strUbiFile = Properties_helper.getPropertyFromNode("ocen.bdi.report.daemon.CenBdiGenReportDaemon", "rootString");
        }
        sRoot.append(strUbiFile);
        sRoot.append(System.getProperty("file.separator"));
        File fFile = new File(sRoot.toString() + "waitBdiExcelOrder");
        fFile.delete();
    }

    public static boolean isScheduleEnabled() {
        return bScheduleEnabled;
    }

    /**
     * Only tests for the start file, so a daemon that ended without deleting it blocks every later
     * start until the file is removed.
     */
    private static boolean isRunning() {
        StringBuffer sRoot = new StringBuffer(10);
        File fFile = null;
        boolean booResult = false;
        String strUbiFile = null;
        strUbiFile = System.getProperty("UbicacionFicheros");
        if (strUbiFile == null) {
            strUbiFile = Properties_helper.getPropertyFromNode("ocen.bdi.report.daemon.CenBdiGenReportDaemon", "rootString");
        }
        sRoot.append(strUbiFile);
        sRoot.append(System.getProperty("file.separator"));
        fFile = new File(sRoot.toString() + "startBdiExcelOrder");
        if (fFile.exists()) {
            Log.getInstance().error("INTENTO DE DUPLICAR EL PROCESO DEMONIO. YA EXISTE EL FICHERO: " + sRoot.toString() + "startBdiExcelOrder");
            booResult = true;
        } else {
            Log.getInstance().trace("SE LEVANTA UN NUEVO PROCESO DEMONIO.");
            booResult = false;
        }
        return booResult;
    }

    /**
     * Resolves the same directory as the other control-file methods and reports whether the named
     * file exists.
     */
    private static boolean isStop(String file) {
        StringBuffer sRoot = new StringBuffer(10);
        File fFile = null;
        boolean booResult = false;
        String strUbiFile = null;
        strUbiFile = System.getProperty("UbicacionFicheros");
        if (strUbiFile == null) {
            strUbiFile = Properties_helper.getPropertyFromNode("ocen.bdi.report.daemon.CenBdiGenReportDaemon", "rootString");
        }
        sRoot.append(strUbiFile);
        sRoot.append(System.getProperty("file.separator"));
        fFile = new File(sRoot.toString() + file);
        if (fFile.exists()) {
            booResult = true;
        } else {
            booResult = false;
        }
        return booResult;
    }

    private static boolean isWait() {
        StringBuffer sRoot = new StringBuffer(10);
        boolean booResult = false;
        File fFile = null;
        String strUbiFile = null;
        strUbiFile = System.getProperty("UbicacionFicheros");
        if (strUbiFile == null) {
            strUbiFile = Properties_helper.getPropertyFromNode("ocen.bdi.report.daemon.CenBdiGenReportDaemon", "rootString");
        }
        sRoot.append(strUbiFile);
        sRoot.append(System.getProperty("file.separator"));
        fFile = new File(sRoot.toString() + "waitBdiExcelOrder");
        if (fFile.exists()) {
            booResult = true;
        } else {
            booResult = false;
        }
        return booResult;
    }

    /**
     * Only deletes the start file; stop and wait files are left untouched.
     */
    private static void exceptionProcess() {
        StringBuffer sRoot = new StringBuffer(10);
        String strUbiFile = null;
        strUbiFile = System.getProperty("UbicacionFicheros");
        if (strUbiFile == null) {
            strUbiFile = Properties_helper.getPropertyFromNode("ocen.bdi.report.daemon.CenBdiGenReportDaemon", "rootString");
        }
        sRoot.append(strUbiFile);
        sRoot.append(System.getProperty("file.separator"));
        File f1 = new File(sRoot.toString() + "startBdiExcelOrder");
        f1.delete();
        f1 = null;
    }

    /**
     * Reads user, language, country, ids and dbProfile from the daemon node, takes a pooled
     * connection with auto-commit off, and builds the session and the error bundle for that
     * language and country. Non-numeric ids make Long.parseLong throw NumberFormatException.
     */
    private static void initialize() throws SQLException {
        Pool dbPool = null;
        ResourceBundle errorBundle = null;
        Session session = null;
        Connection conn = null;
        User user = null;
        Profile profile = null;
        Method method = null;
        Country country = null;
        Language language = null;
        String profileDB = null;
        String strUserName = Properties_helper.getPropertyFromNode("ocen.bdi.report.daemon.CenBdiGenReportDaemon", "userName");
        String strLanguage = Properties_helper.getPropertyFromNode("ocen.bdi.report.daemon.CenBdiGenReportDaemon", "languageCode");
        String strCountry = Properties_helper.getPropertyFromNode("ocen.bdi.report.daemon.CenBdiGenReportDaemon", "countryCode");
        String userId = Properties_helper.getPropertyFromNode("ocen.bdi.report.daemon.CenBdiGenReportDaemon", "userId");
        String profileId = Properties_helper.getPropertyFromNode("ocen.bdi.report.daemon.CenBdiGenReportDaemon", "userId");
        profileDB = Properties_helper.getPropertyFromNode("ocen.bdi.report.daemon.CenBdiGenReportDaemon", "dbProfile");
        dbPool = Pool.getInstance();
        conn = dbPool.getConnection(profileDB, "CenBdiGenReportDaemonHandler");
        // With auto-commit off, every update in this class needs its explicit commit to persist.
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
        method.setMethodName("ocen.bdi.report.daemon.CenBdiGenReportDaemon");
        session = new Session(user, country, language, profile, method);
        errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle", new Locale(language.getLanguageCode(), country.getCountryCode()));
        batchSessionObject = new CenBdiBatchSessionObject(conn, session, errorBundle);
    }

    /**
     * Writes only when monitoring is active and an open connection exists; errors are logged and
     * ignored. Code 1, used each pass, gives e.g. 2 running threads, a cap of 5 and 3 pending as
     * "Informes en ejecución: 2/5. Informes pendientes: 3".
     */
    private static void writeMonitor(int iStatus) {
        String stMessage = null;
        try {
            if (!(!CenBdiShared.getDaemonReportMonitorActive() || batchSessionObject == null || batchSessionObject.getConnection().isClosed())) {
                switch (iStatus) {
                    case 0: {
                        stMessage = "Inicio del proceso";
                        break;
                    }
                    case 1: {
                        stMessage = new StringBuilder().append("Informes en ejecuci\u00f3n: ").append(manThread.getNumThreads()).append("/").append(lMaxThreads).append(". ").append("Informes pendientes: ").append(lPendingThreads).toString();
                        break;
                    }
                    case 2: {
                        stMessage = "Fin de proceso";
                        break;
                    }
                    default: {
                        stMessage = "Not implemented code: " + iStatus;
                    }
                }
                CenBdiMonitorDaemonHelper.updateDaemonStatus("BDI_REPORT", stMessage, batchSessionObject.getConnection());
            }
        }
        catch (SQLException ex) {
            Log.getInstance().trace("Error al actualizar monitorizaci\u00f3n: " + Exception_helper.getStackTrace(ex));
        }
    }

}
