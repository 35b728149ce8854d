package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiStackHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiSysPropsHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtLogBatchControl;
import com.cydenex.ocen.bdi.persistence.CenbdtLogConfig;
import com.cydenex.ocen.bdi.persistence.CenbdtLogError;
import com.cydenex.ocen.bdi.persistence.CenbdtLogExe;
import com.cydenex.ocen.bdi.persistence.CenbdtLogTraceLevel;
import com.cydenex.ocen.util.CampoBinarioOracle;
import com.cydenex.ocen.util.CenCompressionHelper;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenFilesManagementHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import org.apache.commons.io.filefilter.WildcardFileFilter;

/**
 * Classe para el control y monitorización del log de ejecución del batch.
 * 
 */
public final class CenBdiLogMonitor {

	/**
	 * One shared instance holds the state of the current execution, so a JVM tracks one execution
	 * at a time. The synchronized methods lock on the class, but criticalError, businessError,
	 * paramError and dataError are not synchronized and read the same fields.
	 */
	public static final String OK = "OK";
	public static final String NOK = "NOK";

	private static final String NOT_INIT_MSG = "Ocen log not initialized for ";
	private static final String NOT_END_MSG = "Ocen log not ended for ";
	private static final String LOG_WHERE = "ID_LOG_EXE = ";
	private static final String LOG_COLUMN = "LOG";
	private static final String LOG_TABLE = "CENBDT_LOG_EXE";
	private static final String CTE_REG_LOC = "BDI_LogRegisterErrorLocation";
	private static final String TRUE = "true";
	/**
	 * Values of BDI_LogRegisterErrorLocation: 0 means no location, 1 means log line and DB row, 2
	 * means log line only, 3 means DB row only.
	 */
	private static final String NO_REG_LOCATION = "0";
	private static final String REG_LOC_ALL = "1";
	private static final String REG_LOC_LOG = "2";
	private static final String REG_LOC_DB = "3";
	// Constantes para el control de concurrencia
	private static final String WAIT = "WAIT";
	/**
	 * The leading quote closes the code literal before FOR UPDATE; the batch control wait command
	 * is appended after it.
	 */
	private static final String FOR_UPDATE = "' FOR UPDATE ";
	private static final String CTE_DB_LOCK = "dbProfileLock";
	private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
	private static final String _ERROR = "]: Error [";

	private static final String _szFileProperties = "ocen.bdi.general.properties";

	// Instancia
	private static CenBdiLogMonitor instance = new CenBdiLogMonitor();

	// Atributos
	private String szCodConfig = CenBdiLogMonitor.PROC.OCENWEB;
	/**
	 * These fields keep their defaults until initExecution finds a configuration row.
	 */
	private long lIdLogConfig = 0L;
	private String bType = null;
	private boolean bActive = false;
	private String bPathLog = null;
	private boolean bEnabledExe = false;
	private long lIdLogExe = 0L;
	private boolean bInit = false;
	// Conexión de bloqueo del control de concurrencia de la ejecución en curso.
	private Connection connLock = null;

	/**
	 * Constructor de la clase.
	 */
	private CenBdiLogMonitor() {
		super();

	}

	/**
	 * Escapa las comillas simples de un valor literal SQL.
	 * 
	 * @param value
	 * @return
	 */
	private static String escapeSqlValue(String value) {

		// Doubles single quotes so the value stays one literal: A'B becomes 'A''B' in the query.
		// null stays null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Método para preparar al log para una nueva ejecución de proceso
	 * 
	 * @param szCodConfig
	 */
	public static synchronized boolean initExecution(String szCodConfig) {

		Connection conn = null;
		List lstCenbdtLogConfig = null;
		CenbdtLogConfig pCenbdtLogConfig = null;

		try {

			// bInit is set before anything can fail and is not cleared on failure. registerError
			// starts an implicit OCENWEB initialisation only while bInit is false, so a failed
			// initialisation is not retried from there.
			instance.bInit = true;
			conn = openConn();

			// Matches either the main or the alternate code, ordered by CODE, and only the first
			// row is used. szCodConfig keeps the code as passed, which may be the alternate one. A
			// null code ends up in the query as the text null.
			lstCenbdtLogConfig = CenbdtLogConfig.search(conn, "CODE = '" + escapeSqlValue(szCodConfig)
					+ "' OR COD_ALTER = '" + escapeSqlValue(szCodConfig) + "'", "CODE");

			if (!lstCenbdtLogConfig.isEmpty()) {
				pCenbdtLogConfig = (CenbdtLogConfig) lstCenbdtLogConfig.get(0);
				instance.bEnabledExe = getEnableExecution(pCenbdtLogConfig);
				instance.szCodConfig = szCodConfig;
				instance.lIdLogConfig = pCenbdtLogConfig.getIdLogConfig();
				instance.bType = pCenbdtLogConfig.getType();
				// The log is active only when the configuration is active and execution is
				// enabled, so a disabled run opens no CENBDT_LOG_EXE row.
				instance.bActive = pCenbdtLogConfig.getActive() && instance.bEnabledExe;
				instance.bPathLog = pCenbdtLogConfig.getPathLog();

				if (instance.bActive) {
					openExecution(conn);
				}

			} else {
				// An unknown code does not block the run: execution is enabled and nothing is
				// written to the log tables.
				instance.bEnabledExe = true;
				instance.bActive = false;
				Log.getInstance().warning(NOT_INIT_MSG + szCodConfig + ": Code not exist.");
			}

			// The next three steps use the code as passed, whether or not a configuration row was
			// found. The trace level and the concurrency check are skipped once execution is
			// disabled. The concurrency check may still set bEnabledExe to false, and that value
			// is what the method returns.
			setMaxTraceLevel(conn, szCodConfig);

			checkProcessInProgress(conn, szCodConfig);

			setProcessProperties(conn, szCodConfig);

		} catch (Throwable e) {
			// On any failure the log becomes inactive, but bEnabledExe keeps its last value. If
			// the failure came before the configuration was read, that value is from a previous
			// call. CenBdiExecutionDisabled, thrown for DISABLED_THROW_EX, reaches the caller
			// after finally has closed the connection.
			instance.bActive = false;
			if (e instanceof CenBdiExecutionDisabled) {
				throw (CenBdiExecutionDisabled) e;
			}

			Log.getInstance().error(NOT_INIT_MSG + szCodConfig + ": Exception.");
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		} finally {
			closeConn(conn);
		}

		return instance.bEnabledExe;
	}

	/**
	 * Método para finalizar una ejecución de proceso.
	 * 
	 * @param szState
	 * @param bLog
	 */
	public static synchronized void endExecution(String szState, ByteArrayOutputStream bLog) {

		Connection conn = null;

		// The state is checked before anything else, also for OCENWEB. A null state throws
		// NullPointerException.
		if (!szState.equals(CenBdiLogMonitor.OK) && !szState.equals(CenBdiLogMonitor.NOK)) {
			// Estado no válido.
			throw new IllegalArgumentException("Not valid state");
		}

		Log.getInstance().dump();
		closeConnLock();

		// OCENWEB executions are never closed here, and bInit and bActive are reset only inside
		// this branch. For OCENWEB the log therefore stays initialised for later registerError
		// calls.
		if (!instance.szCodConfig.equals(CenBdiLogMonitor.PROC.OCENWEB) && instance.bInit && instance.bActive) {
			try {
				conn = openConn();
				closeExecution(conn, szState, bLog);

			} catch (Throwable e) {
				instance.bActive = false;
				Log.getInstance().error(NOT_END_MSG + instance.szCodConfig + ": Exception.");
				Log.getInstance().error(Exception_helper.getStackTrace(e));

			} finally {
				instance.bInit = false;
				instance.bActive = false;
				closeConn(conn);

			}
		}
	}

	/**
	 * Metodo para registrar que la ejecucion en caso de haber finalizado con
	 * &eacute;xito.
	 * 
	 * @see #endExecution(String,ByteArrayOutputStream)
	 */
	public static synchronized void endExecutionOK() {

		// No stream is passed, so setLog falls back to the configured log file.
		endExecution(CenBdiLogMonitor.OK, null);
	}

	/**
	 * Metodo para registrar que la ejecucion en caso de haber finalizado con
	 * error ha habido un error.
	 * 
	 * @see #endExecution(String,ByteArrayOutputStream)
	 * @param szNOKDesError
	 */
	public static synchronized void endExecutionNOK(String szNOKDesError) {

		// The error is registered before endExecution because registerError needs bActive and
		// lIdLogExe, and endExecution clears both.
		error(CenBdiLogMonitor.ERR.CRITICAL, szNOKDesError, locationError(), true);
		endExecution(CenBdiLogMonitor.NOK, null);
	}

	/**
	 * Metodo para registrar que la ejecucion en caso de haber finalizado con
	 * error ha habido un error.
	 * 
	 * @see #endExecution(String,ByteArrayOutputStream)
	 * @param type
	 * @param szNOKDesError
	 */
	public static synchronized void endExecutionNOK(String type, String szNOKDesError) {

		// Same order as above: register first, then close.
		error(type, szNOKDesError, locationError(), true);
		endExecution(CenBdiLogMonitor.NOK, null);
	}

	/**
	 * Metodo para registrar que la ejecucion en caso de haber finalizado con
	 * error ha habido un error.
	 * 
	 * @see #endExecution(String,ByteArrayOutputStream)
	 * @param szNOKDesError
	 * @param bLog
	 */
	public static synchronized void endExecutionNOK(String szNOKDesError, ByteArrayOutputStream bLog) {

		// Same order as above. The caller's stream takes precedence over the configured log file
		// in setLog.
		error(CenBdiLogMonitor.ERR.CRITICAL, szNOKDesError, locationError(), true);
		endExecution(CenBdiLogMonitor.NOK, bLog);
	}

	/**
	 * Metodo para registrar una ejecucion en el caso de ejecucion OK.
	 * 
	 * @see #initExecution(String)
	 * @see #endExecution(String,ByteArrayOutputStream)
	 * @param szCodConfig
	 */
	public static synchronized void registerExecutionOK(String szCodConfig) {

		// Opens and closes in one call. If initExecution throws CenBdiExecutionDisabled, nothing
		// is closed.
		initExecution(szCodConfig);
		endExecution(CenBdiLogMonitor.OK, null);
	}

	/**
	 * Metodo para registrar una ejecucion en el caso de ejecucion en error.
	 * 
	 * @see #initExecution(String)
	 * @see #endExecution(String,ByteArrayOutputStream)
	 * @param szCodConfig
	 * @param szNOKDesError
	 */
	public static synchronized void registerExecutionNOK(String szCodConfig, String szNOKDesError) {

		initExecution(szCodConfig);
		// The error row is linked to the execution opened by initExecution just before.
		error(CenBdiLogMonitor.ERR.CRITICAL, szNOKDesError, locationError(), true);
		endExecution(CenBdiLogMonitor.NOK, null);
	}

	/**
	 * Metodo para registrar una ejecucion en el caso de ejecucion en error.
	 * 
	 * @see #initExecution(String)
	 * @see #endExecution(String,ByteArrayOutputStream)
	 * @param szCodConfig
	 * @param szNOKDesError
	 * @param bLog
	 */
	public static synchronized void registerExecutionNOK(String szCodConfig, String szNOKDesError, ByteArrayOutputStream bLog) {

		initExecution(szCodConfig);
		error(CenBdiLogMonitor.ERR.CRITICAL, szNOKDesError, locationError(), true);
		endExecution(CenBdiLogMonitor.NOK, bLog);
	}

	/**
	 * Establece el nivel m&aacute;ximo de traza del log.
	 * 
	 * @param conn
	 * @param szCodConfig
	 */
	public static void setMaxTraceLevel(Connection conn, String szCodConfig) {

		CenbdtLogTraceLevel pCenbdtLogTraceLevel = null;
		int iLevel = 0;

		try {
			if (instance.bEnabledExe) {
				pCenbdtLogTraceLevel = CenbdtLogTraceLevel.read(conn, szCodConfig);

				if (pCenbdtLogTraceLevel != null && !pCenbdtLogTraceLevel.isNullTraceLevel()) {
					// The stored level is narrowed to int. It is applied only when a row with a
					// non-null level exists; failures are only logged.
					iLevel = (int) pCenbdtLogTraceLevel.getTraceLevel();
					Log.getInstance().info("Log level set to " + iLevel);
					Log.getInstance().setMaxLevel(iLevel);
				}
			}
		} catch (Exception e) {
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		}
	}

	/**
	 * Rutina para registrar los errores de traza por log y por base de datos.
	 * 
	 * @see #error(String,String,String,boolean)
	 * @param error
	 */
	public static void criticalError(String error) {

		error(CenBdiLogMonitor.ERR.CRITICAL, error, locationError(), false);
	}

	/**
	 * Rutina para registrar los errores de traza por log y por base de datos.
	 * 
	 * @see #error(String,String,String,boolean)
	 * @param error
	 * @param register
	 */
	public static void criticalError(String error, boolean register) {

		error(CenBdiLogMonitor.ERR.CRITICAL, error, locationError(), register);
	}

	/**
	 * Rutina para registrar los errores de traza por log y por base de datos.
	 * 
	 * @see #error(String,String,String,boolean)
	 * @param error
	 */
	public static void businessError(String error) {

		error(CenBdiLogMonitor.ERR.BUSINESS, error, locationError(), false);
	}

	/**
	 * Rutina para registrar los errores de traza por log y por base de datos.
	 * 
	 * @see #error(String,String,String,boolean)
	 * @param error
	 * @param register
	 */
	public static void businessError(String error, boolean register) {

		error(CenBdiLogMonitor.ERR.BUSINESS, error, locationError(), register);
	}

	/**
	 * Rutina para registrar los errores de traza por log y por base de datos.
	 * 
	 * @see #error(String,String,String,boolean)
	 * @param error
	 */
	public static void paramError(String error) {

		error(CenBdiLogMonitor.ERR.PARAM_ERR, error, locationError(), false);
	}

	/**
	 * Rutina para registrar los errores de traza por log y por base de datos.
	 * 
	 * @see #error(String,String,String,boolean)
	 * @param error
	 * @param register
	 */
	public static void paramError(String error, boolean register) {

		error(CenBdiLogMonitor.ERR.PARAM_ERR, error, locationError(), register);
	}

	/**
	 * Rutina para registrar los errores de traza por log y por base de datos.
	 * 
	 * @see #error(String,String,String,boolean)
	 * @param error
	 */
	public static void dataError(String error) {

		error(CenBdiLogMonitor.ERR.DATA_ERR, error, locationError(), false);
	}

	/**
	 * Rutina para registrar los errores de traza por log y por base de datos.
	 * 
	 * @see #error(String,String,String,boolean)
	 * @param error
	 * @param register
	 */
	public static void dataError(String error, boolean register) {

		error(CenBdiLogMonitor.ERR.DATA_ERR, error, locationError(), register);
	}

	/**
	 * Devuelve la localizaci&oacute;n (clase, m&eacute;todo y l&iacute;nea) del
	 * primer elemento OCEN de la traza de la excepci&oacute;n.
	 * 
	 * @param e
	 * @return
	 */
	public static String getFirstOcenErrorLine(Throwable e) {

		// Returns "" for a null exception or an empty stack. A failure partway is logged, and
		// whatever was appended so far is returned.
		StringBuffer sbLocation = new StringBuffer();
		StackTraceElement[] stack = null;
		StackTraceElement stackElem = null;
		String szClassName = null;

		try {
			if (e != null) {
				stack = e.getStackTrace();
				if (stack.length > 0) {
					stackElem = CenBdiStackHelper.getFirstOcenStack(stack);

					// Same naming rule as locationError: full class name only when
					// BDI_LogErrorLocationPackage is "true".
					if (TRUE.equalsIgnoreCase(CenBdiShared.getCteValueWithOutException("BDI_LogErrorLocationPackage"))) {
						szClassName = stackElem.getClassName();
					} else {
						szClassName = stackElem.getClassName();
						szClassName = szClassName.substring(szClassName.lastIndexOf('.') + 1);
					}

					sbLocation.append(szClassName);
					sbLocation.append('.');
					sbLocation.append(stackElem.getMethodName());
					sbLocation.append('(');
					sbLocation.append(stackElem.getLineNumber());
					sbLocation.append(')');

				}
			}
		} catch (Throwable ex) {
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
		}

		return sbLocation.toString();
	}

	/**
	 * Construye un mensaje con el error, la primera l&iacute;nea del mensaje de la
	 * excepci&oacute;n y su localizaci&oacute;n.
	 * 
	 * @param error
	 * @param e
	 * @return
	 */
	public static String standardMessage(String error, Throwable e) {

		String exMessage = null;
		StringBuffer standarMessage = new StringBuffer();
		int index = 0;

		exMessage = e.getMessage();

		if (exMessage != null) {
			// "\r\n" is searched before "\n" so a CRLF ending leaves no trailing "\r". Error "Load
			// failed" with message "Timeout\r\nmore" gives "Load failed: Timeout at Foo.run(42)".
			// Without a message toString() is used. e must not be null.
			index = exMessage.indexOf("\r\n");
			if (index == -1) {
				index = exMessage.indexOf("\n");
			}

			if (index != -1) {
				exMessage = exMessage.substring(0, index);
			}
		} else {
			exMessage = e.toString();
		}

		standarMessage.append(error);
		standarMessage.append(": ");
		standarMessage.append(exMessage);
		standarMessage.append(" at ");
		standarMessage.append(getFirstOcenErrorLine(e));

		return standarMessage.toString();
	}

	/**
	 * Registramos el inicio de la ejecucion.
	 * 
	 * @param conn
	 */
	private static void openExecution(Connection conn) throws Exception {

		CenbdtLogExe pCenbdtLogExe = null;

		pCenbdtLogExe = new CenbdtLogExe();
		pCenbdtLogExe.newId(conn);
		pCenbdtLogExe.setIdLogConfig(instance.lIdLogConfig);
		pCenbdtLogExe.setIniDateTs(new Timestamp(System.currentTimeMillis()));

		setHost(pCenbdtLogExe);

		pCenbdtLogExe.insert(conn);
		// Committed at once so the execution row stays even if the process later rolls back its
		// own work. lIdLogExe is set only after the insert succeeded; it keys the error rows and
		// the log BLOB.
		conn.commit();

		instance.lIdLogExe = pCenbdtLogExe.getIdLogExe();

	}

	/**
	 * Informar el huesped del cenbdt_log_exe
	 */
	private static void setHost(CenbdtLogExe pCenbdtLogExe) {

		try {
			InetAddress l = InetAddress.getLocalHost();
			pCenbdtLogExe.setHost(String_helper.nullToEmpty(l.getHostName()) + "("
					+ String_helper.nullToEmpty(l.getHostAddress()) + ")");

		} catch (Exception e) {
			// Capturamos excepciones en el registro del huesped... para que se
			// continue con la ejecucion
			Log.getInstance().warning("Error registering host");
		}
	}

	/**
	 * Registramos el fin de la ejeecucion.
	 * 
	 * @param conn
	 * @param szState
	 * @param bLog
	 */
	private static void closeExecution(Connection conn, String szState, ByteArrayOutputStream bLog) throws Exception {

		CenbdtLogExe pCenbdtLogExe = null;

		pCenbdtLogExe = CenbdtLogExe.read(conn, instance.lIdLogExe);

		pCenbdtLogExe.setEndDateTs(new Timestamp(System.currentTimeMillis()));

		pCenbdtLogExe.setState(szState);
		pCenbdtLogExe.update(conn);
		// State and end date are committed before the log is stored. A failure in setLog is only
		// logged, so the execution still ends up closed with its state.
		conn.commit();

		setLog(conn, pCenbdtLogExe, bLog);

		instance.lIdLogExe = 0L;
	}

	/**
	 * Abrir conexion
	 * 
	 * @return
	 * @throws Exception
	 */
	private static Connection openConn() throws Exception {

		Connection conn = null;
		Pool pool = null;
		String profile = null;
		String assignedTo = null;
		pool = Pool.getInstance();
		profile = CenFilePropertiesHelper.getPropertyBDI("dbProfileName");
		assignedTo = instance.getClass().getName();
		conn = pool.getConnection(profile, assignedTo);
		// Auto-commit is off, so every write in this class is followed by its own explicit commit.
		// closeConn frees the connection without committing.
		conn.setAutoCommit(false);
		return conn;
	}

	/*
	 * Conexión de bloqueo para comprobación de concurrencia.
	 * @param assignedTo
	 * @param errorBundle
	 * @return
	 * @throws BusinessRuleException
	 */
	private static Connection openConnSelectForUpdate(String assignedTo, ResourceBundle errorBundle)
			throws BusinessRuleException {

		Log logInstance = Log.getInstance();
		Pool refPool = null;
		java.sql.Connection refConnection = null;
		java.util.Properties propiedades = PropertiesLoader.getInstance().getProperties(_szFileProperties);
		// The lock connection comes from a separate profile, dbProfileLock in the general
		// properties file, not from dbProfileName. It is therefore not one of the connections that
		// openConn opens and closeConn frees.
		String profileDb = propiedades.getProperty(CenBdiLogMonitor.CTE_DB_LOCK);

		try {
			refPool = Pool.getInstance();
			refConnection = refPool.getConnection(profileDb, assignedTo);
			refConnection.setAutoCommit(false);

		} catch (SQLException sqle) {

			logInstance.error("["
					+ new java.sql.Timestamp(System.currentTimeMillis()).toString()
					+ CenBdiLogMonitor._ERROR
					+ sqle.toString() + "]");

			throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle)
					.getString(CenBdiLogMonitor.CEN_ERR_OPERATING_DB), sqle.toString());

		}

		return refConnection;
	}

	/**
	 * Cerrar conexion.
	 * 
	 * @param conn
	 */
	private static void closeConn(Connection conn) {

		Pool pool = null;
		String profile = null;
		String assignedTo = null;
		try {
			if (conn != null) {
				pool = Pool.getInstance();
				profile = CenFilePropertiesHelper.getPropertyBDI("dbProfileName");
				assignedTo = instance.getClass().getName();
				// Uses the same profile and owner name as openConn.
				pool.freeConnection(profile, assignedTo, conn);
			}
		} catch (Throwable e) {
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		}
	}

	/**
	 * Libera la conexión de bloqueo del control de concurrencia.
	 */
	private static void closeConnLock() {

		try {
			if (instance.connLock != null) {
				instance.connLock.rollback();
				Pool.getInstance().freeConnection(
						PropertiesLoader.getInstance().getProperties(_szFileProperties).getProperty(CenBdiLogMonitor.CTE_DB_LOCK),
						instance.getClass().getName(), instance.connLock);
			}
		} catch (Throwable e) {
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		} finally {
			instance.connLock = null;
		}
	}

	/**
	 * Comprueba si otro proceso tiene bloqueado el registro de control del
	 * proceso; en ese caso se deshabilita la ejecuci&oacute;n.
	 * 
	 * @param conn
	 * @param szCodConfig
	 */
	private static void checkProcessInProgress(Connection conn, String szCodConfig) {

		java.util.List lstCenbdtLogBatchControl = null;
		CenbdtLogBatchControl pCenbdtLogBatchControl = null;
		String waitCommand = null;

		// Control para el s&oacute;lo lanzamiento del proceso.
		Connection connSelectUpdate = null;
		final String CEN_BDI_LOG_BATCH_CONTROL = "CENBDT_LOG_BATCH_CONTROL";
		StringBuffer sbSqlToExecute = null;

		closeConnLock();

		if (instance.bEnabledExe) {

			try {
				lstCenbdtLogBatchControl = CenbdtLogBatchControl.search(conn, "CODE = '"
						+ escapeSqlValue(szCodConfig) + "'", null);
				if (!lstCenbdtLogBatchControl.isEmpty()) {
					pCenbdtLogBatchControl = (CenbdtLogBatchControl) lstCenbdtLogBatchControl.get(0);

					waitCommand = pCenbdtLogBatchControl.getWaitCommand();

					// Control de concurrencia.
					java.util.ResourceBundle errorBundle = null;
					// The lock connection is neither committed nor closed here, so the row lock
					// taken by SELECT ... FOR UPDATE is still held by this process after the
					// method returns, until endExecution or the next check frees it. A second
					// process with the same code then meets the lock instead of starting.
					connSelectUpdate = CenBdiLogMonitor.openConnSelectForUpdate(instance.getClass().getName(), errorBundle);
					instance.connLock = connSelectUpdate;

					sbSqlToExecute = new StringBuffer();

					sbSqlToExecute.append("SELECT * FROM ");
					sbSqlToExecute.append(CEN_BDI_LOG_BATCH_CONTROL);

					sbSqlToExecute.append(" WHERE CODE = '");
					sbSqlToExecute.append(escapeSqlValue(szCodConfig));

					sbSqlToExecute.append(CenBdiLogMonitor.FOR_UPDATE);

					// The value "WAIT" adds nothing and leaves a plain FOR UPDATE, which blocks
					// until the row is free. Any other value is appended as is: code X with
					// "NOWAIT" gives "SELECT * FROM CENBDT_LOG_BATCH_CONTROL WHERE CODE = 'X' FOR
					// UPDATE NOWAIT". A null wait command throws here and reaches the generic
					// catch, so the process is launched.
					if (!waitCommand.equals(CenBdiLogMonitor.WAIT)) {

						sbSqlToExecute.append(waitCommand);
					}

					DynamicQueryObject.executeSentence(connSelectUpdate, sbSqlToExecute.toString(), false);

				}
			} catch (SQLException ex) {
				closeConnLock();
				// Only error codes 54 and 30006 count as "locked by another process" and disable
				// the execution. They are logged left-padded to five digits, as ORA-00054 and
				// ORA-30006. Any other failure is logged and the process still runs.
				if ((ex.getErrorCode() != 54) && (ex.getErrorCode() != 30006)) {
					Log.getInstance().error(
							"Error al intentar comprobar el control de concurrencia. Se " + "lanza el proceso.");
					Log.getInstance().error(Exception_helper.getStackTrace(ex));
				} else {
					Log.getInstance().warning(
							"La conexion está bloqueda porque existe otro proceso en "
								+ "ejecucion. "
								+ "ORA-"
								+ String_helper.leftPad(String.valueOf(ex.getErrorCode()),
										5,
										'0'));
					instance.bEnabledExe = false;
				}
			} catch (Exception e) {
				closeConnLock();
				Log.getInstance().error("Error al intentar comprobar el control de concurrencia. Se lanza el proceso.");
				Log.getInstance().error(Exception_helper.getStackTrace(e));
			}
		}
	}

	/**
	 * Carga las propiedades Java configuradas para el proceso.
	 * 
	 * @param conn
	 * @param szCodConfig
	 */
	private static void setProcessProperties(Connection conn, String szCodConfig) {

		CenBdiSysPropsHelper.loadJavaProperties(new CenRqHeaderData(conn), szCodConfig);

	}

	/**
	 * Formatea un mensaje de error.
	 * 
	 * @param type
	 * @param error
	 * @param location
	 * @param bRegister
	 */
	private static void error(String type, String error, String location, boolean bRegister) {

		StringBuffer sbLogError = null;
		String szFormat = null;
		DateFormat formatter = null;
		Timestamp date = null;

		// A null or empty message is dropped entirely: it is neither logged nor registered.
		if ((error != null) && !"".equals(error)) {

			szFormat = CenBdiShared.getCteValueWithOutException("BDI_LogDateFormat");

			// Default pattern used when BDI_LogDateFormat is not set. The same timestamp goes into
			// both the log line and the DB row.
			if (szFormat == null) {
				szFormat = "yyyy-MM-dd HH:mm:ss";
			}

			formatter = new SimpleDateFormat(szFormat);
			date = new Timestamp(System.currentTimeMillis());

			sbLogError = new StringBuffer();
			sbLogError.append(type);
			sbLogError.append(" [");
			sbLogError.append(formatter.format(date));
			sbLogError.append(']');

			if (CenBdiLogMonitor.REG_LOC_ALL.equals(CenBdiShared.getCteValueWithOutException(CenBdiLogMonitor.CTE_REG_LOC))
					|| CenBdiLogMonitor.REG_LOC_LOG.equals(CenBdiShared.getCteValueWithOutException(CenBdiLogMonitor.CTE_REG_LOC))) {
				sbLogError.append('[');
				sbLogError.append(location);
				sbLogError.append(']');
			}

			sbLogError.append(": ");
			sbLogError.append(error);

			// log en ficherp:
			Log.getInstance().error(sbLogError.toString());

			if (bRegister) {
				registerError(type, date, error, location);
			}
		}
	}

	/**
	 * Registra un mensaje de error en la traza.
	 * 
	 * @param type
	 * @param date
	 * @param error
	 * @param location
	 */
	private static void registerError(
			String type,
			Timestamp date,
			String error,
			String location) {

		Connection conn = null;
		CenbdtLogError pCenbdtLogError = null;

		// An OCENWEB caller that never called initExecution gets one started here on the first
		// registered error. That call opens an execution row if the configuration is active.
		if (instance.szCodConfig.equals(CenBdiLogMonitor.PROC.OCENWEB) && !instance.bInit) {
			initExecution(CenBdiLogMonitor.PROC.OCENWEB);
		}

		// Nothing is written while the log is inactive, which includes codes without a
		// configuration row.
		if (instance.bActive) {
			try {
				conn = openConn();

				pCenbdtLogError = new CenbdtLogError();
				pCenbdtLogError.newId(conn);
				pCenbdtLogError.setIdLogExe(instance.lIdLogExe);
				pCenbdtLogError.setType(type);
				pCenbdtLogError.setDateTs(date);
				// The stored message is cut to at most 500 characters; a 620-character message
				// keeps its first 500. The log file line keeps it whole.
				pCenbdtLogError.setError(error.substring(0, Math.min(error.length(), 500)));

				// The location goes into the row only for the values 1 or 3. The log line uses it
				// for 1 or 2.
				if (CenBdiLogMonitor.REG_LOC_ALL.equals(CenBdiShared.getCteValueWithOutException(CenBdiLogMonitor.CTE_REG_LOC))
						|| CenBdiLogMonitor.REG_LOC_DB.equals(CenBdiShared.getCteValueWithOutException(CenBdiLogMonitor.CTE_REG_LOC))) {
					pCenbdtLogError.setLocation(location);
				}

				pCenbdtLogError.insert(conn);
				conn.commit();

			} catch (Throwable e) {
				Log.getInstance().error(Exception_helper.getStackTrace(e));
			} finally {
				closeConn(conn);
			}
		}
	}

	/**
	 * Da la localizacion del error.
	 * 
	 * @return
	 */
	private static String locationError() {

		StringBuffer sbLocation = new StringBuffer();
		StackTraceElement[] stack = null;
		String szClassName = null;

		try {
			// With 0 the stack is not walked and "" is returned, so nothing is shown as the
			// location.
			if (!CenBdiLogMonitor.NO_REG_LOCATION.equals(CenBdiShared.getCteValueWithOutException(CenBdiLogMonitor.CTE_REG_LOC))) {
				stack = CenBdiStackHelper.getStackTraceBeforeClass(com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor.class.getName());
				if (stack.length > 0) {

					// Unless BDI_LogErrorLocationPackage is "true" in any case, the package is
					// dropped: class com.a.Foo, method run, line 42 gives "Foo.run(42)".
					if (TRUE.equalsIgnoreCase(CenBdiShared.getCteValueWithOutException("BDI_LogErrorLocationPackage"))) {
						szClassName = stack[0].getClassName();
					} else {
						szClassName = stack[0].getClassName();
						szClassName = szClassName.substring(szClassName.lastIndexOf('.') + 1);
					}

					sbLocation.append(szClassName);
					sbLocation.append('.');
					sbLocation.append(stack[0].getMethodName());
					sbLocation.append('(');
					sbLocation.append(stack[0].getLineNumber());
					sbLocation.append(')');
				}
			}
		} catch (Throwable e) {
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		}

		return sbLocation.toString();
	}

	/**
	 * Guarda el LOG de ejecucion.
	 * 
	 * @param conn
	 * @param pCenbdtLogExe
	 * @param bLog
	 */
	private static void setLog(Connection conn, CenbdtLogExe pCenbdtLogExe, ByteArrayOutputStream bLog) {

		CampoBinarioOracle blobOracle = null;
		File[] files = null;
		File file = null;
		File dir = null;
		FileFilter fileFilter = null;
		String[] path = null;
		ByteArrayOutputStream outputStream = null;
		InputStream inputStream = null;
		byte[] buffer = new byte[4096];
		int read = 0;

		try {
			// A stream passed by the caller takes precedence over the configured file. The file is
			// used only when a path is set and the type is not OPLINK.
			if (bLog != null) {

				blobOracle = new CampoBinarioOracle();
				// The row is selected by a text condition, e.g. "ID_LOG_EXE = 123" for execution
				// 123.
				blobOracle.escribirCampoBinario(bLog,
						conn,
						CenBdiLogMonitor.LOG_TABLE,
						CenBdiLogMonitor.LOG_COLUMN,
						CenBdiLogMonitor.LOG_WHERE + instance.lIdLogExe);

				// FLog is set only after the BLOB write returned without throwing.
				pCenbdtLogExe.setFLog(true);
				pCenbdtLogExe.update(conn);
				conn.commit();

			} else if (instance.bPathLog != null && !"".equals(instance.bPathLog)
					&& !CONF.OPLINK.equals(instance.bType)) {

				Log.getInstance().dump();

				// With BDI_LogUseFileFilter "true", the file part of the path is a wildcard, and
				// getLastModifiedFile chooses among the matches. A missing or unreadable directory
				// gives null and nothing is stored.
				if (TRUE.equalsIgnoreCase(CenBdiShared.getCteValueWithOutException("BDI_LogUseFileFilter"))) {
					path = CenFilesManagementHelper.splitPathInDirAndFile(instance.bPathLog);

					dir = new File(path[0]);
					fileFilter = new WildcardFileFilter(path[1]);

					files = dir.listFiles(fileFilter);

					if (files != null) {
						file = CenFilesManagementHelper.getLastModifiedFile(files);
					}
				} else {
					file = new File(instance.bPathLog);
				}

				// Missing, non-regular or empty files are skipped, and FLog stays unset.
				if (file != null && file.exists() && file.isFile() && file.length() > 0) {
					inputStream = new FileInputStream(file);

					// With BDI_LogUseCompression "true" the file is stored GZIP-compressed;
					// otherwise it is copied in 4096-byte chunks.
					if (TRUE.equalsIgnoreCase(CenBdiShared.getCteValueWithOutException("BDI_LogUseCompression"))) {
						outputStream = CenCompressionHelper.compressGZIP(inputStream);
					} else {
						outputStream = new ByteArrayOutputStream();
						while ((read = inputStream.read(buffer)) != -1) {
							outputStream.write(buffer, 0, read);
						}
					}
					outputStream.flush();

					blobOracle = new CampoBinarioOracle();
					blobOracle.escribirCampoBinario(outputStream,
							conn,
							CenBdiLogMonitor.LOG_TABLE,
							CenBdiLogMonitor.LOG_COLUMN,
							CenBdiLogMonitor.LOG_WHERE + instance.lIdLogExe);

					pCenbdtLogExe.setFLog(true);
					pCenbdtLogExe.update(conn);
					conn.commit();

				}
			}
		} catch (Throwable e) {
			// Failures are logged, not thrown, so closeExecution and endExecution complete.
			Log.getInstance().error("Error setting log.");
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					Log.getInstance().error(Exception_helper.getStackTrace(e));
				}
			}
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					Log.getInstance().error(Exception_helper.getStackTrace(e));
				}
			}
		}
	}

	/**
	 * Metodo para obtener si se puede lanzar la ejecucion de un batch.
	 * 
	 * @param conn
	 * @param batchProcess
	 * @return
	 * @throws java.sql.SQLException
	 */
	public static boolean getEnableExecution(Connection conn, String batchProcess) throws java.sql.SQLException {

		CenbdtLogConfig logConfiguration = null;
		// Only CODE is matched here, not COD_ALTER.
		Vector logConfigurationSearch = CenbdtLogConfig.search(conn, "CODE = '" + escapeSqlValue(batchProcess) + "'", null);
		String sAuxP = System.getProperty("FORCE_EXECUTION");
		if (sAuxP == null) {
			sAuxP = "FALSE";
		}

		if (logConfigurationSearch.elements().hasMoreElements()) {
			logConfiguration = (CenbdtLogConfig) logConfigurationSearch.elements().nextElement();
		} else {
			Log.getInstance().warning(
					"Configuration in table CENBDT_LOG_CONFIG para for batch process"
						+ "code = "
						+ batchProcess
						+ " is missing.");
		}

		// Unless FORCE_EXECUTION is true, returns false only when a row exists and its
		// ENABLE_EXECUTION is not 1, so 0 and 2 both return false without throwing. A missing row
		// returns true.
		if (!sAuxP.equalsIgnoreCase("TRUE") && (logConfiguration != null) && (logConfiguration.getEnableExecution() != 1)) {
			Log.getInstance().warning("Batch process " + batchProcess + " execution is disable in db.");
			return false;
		} else {
			return true;
		}

	}

	/**
	 * M&eacute;todo para obtener si se puede lanzar la ejecuci&oacute;n de un
	 * batch dentro del contexto de servidor.
	 * 
	 * @param logConfig
	 * @return
	 * @see CenbdtLogConfig
	 */
	public static boolean getEnableExecution(CenbdtLogConfig logConfig) {

		String szSysPropForceExe = null;
		boolean bForceExecution = false;
		boolean bExecute = false;
		long lExecution = 0L;

		// No configuration means the run is allowed.
		if (logConfig == null) {
			bExecute = true;
		} else {
			szSysPropForceExe = System.getProperty("FORCE_EXECUTION");
			// FORCE_EXECUTION "true" (any case) or "1" overrides any stored value, including
			// DISABLED_THROW_EX.
			bForceExecution = TRUE.equalsIgnoreCase(szSysPropForceExe) || "1".equalsIgnoreCase(szSysPropForceExe);

			if (bForceExecution) {
				Log.getInstance().warning(logConfig.getCode() + " execution FORCED");
				bExecute = true;
			} else {
				lExecution = logConfig.getEnableExecution();

				if (lExecution == CenBdiLogMonitor.EXE.DISABLED) {
					Log.getInstance().warning(logConfig.getCode() + " execution DISABLED");
					bExecute = false;
				} else {
					// initExecution passes this exception on to its caller instead of returning
					// false.
					if (lExecution == CenBdiLogMonitor.EXE.DISABLED_THROW_EX) {
						Log.getInstance().warning(logConfig.getCode() + " execution DISABLED");
						throw new CenBdiExecutionDisabled("Execution DISABLED");
					} else {
						// Any value other than 0 or 2 counts as enabled, not only 1.
						Log.getInstance().warning(logConfig.getCode() + " execution ENABLED");
						bExecute = true;
					}
				}
			}
		}

		return bExecute;
	}

	/**
	 * Obtiene el lIdLogConfig.
	 * 
	 * @return
	 */
	public static long getlIdLogConfig() {

		long lLogConfig = 0L;

		if (instance != null) {
			lLogConfig = instance.lIdLogConfig;
		}

		return lLogConfig;
	}

	/**
	 * Obtiene el lIdLogExe.
	 */
	public static long getlIdLogExe() {

		long lLogExe = 0L;

		if (instance != null) {
			lLogExe = instance.lIdLogExe;
		}

		return lLogExe;
	}

	public static final class CONF {
		/** Configuracion de limpieza de ficheros de traza en OCEN. */
		public static final String BATCH = "BATCH";
		/** Configuracion de preparacion entorno de lanzamiento, en OCEN. */
		public static final String DAEMON = "DAEMON";
		/**
		 * setLog never stores a log file for configurations of this type; only a stream passed by
		 * the caller is stored.
		 */
		public static final String OPLINK = "OPLINK";
	}

	/**
	 * The values, not the field names, are matched against CODE and COD_ALTER. OCENWEB is the
	 * default code and is never closed by endExecution.
	 */
	public static final class PROC {
		/** C&oacute;digo de proceso para OCEN. */
		public static final String OCENWEB = "OCENWEB";

		/** C&aacute;lculo de a&ntilde;o. Sin parámetros. */
		public static final String OCENACAL = "OCENACAL";

		/** C&aacute;lulo de semana. Sin parámetros. */
		public static final String OCENADM1 = "OCENADM1";

		/** C&aacute;lulo de mes. Sin parámetros. */
		public static final String OCENADM2 = "OCENADM2";

		/** C&aacute;lulo de programa 1". */
		public static final String OCENADM3 = "OCENADM3";

		/** C&aacute;lulo de programa de emergencias". Sin parámetros. */
		public static final String OCENADMEMERG = "OCENADMEMERG";

		/** C&aacute;lulo de la liquidaci&oacute;n 1". */
		public static final String OCENCAL1 = "OCENCAL1";

		/** C&aacute;lulo de precio de la liquidaci&oacute;n 2". */
		public static final String OCENCAL2 = "OCENCAL2";

		/** Lectura de DAI. Sin parámetros. */
		public static final String OCENIDDM = "OCENIDDM";

		/** Creaci&oacute;n de PCL1. Sin parámetros. */
		public static final String OCENPCL1 = "OCENPCL1";

		/** Importaci&oacute;n de datos de cantidad de energ&iacute;a. Sin parámetros. */
		public static final String OCENIBOM = "OCENIBOM";

		/**
		 * Importaci&oacute;n de datos de cantidad de energ&iacute;a en el contexto de
		 * Daemon. Sin parámetros.
		 */
		public static final String OCENDMP = "OCENDMP";

		/**
		 * Importaci&oacute;n de datos de cantidad de energ&iacute;a en el contexto de
		 * Daemon. Sin parámetros.
		 */
		public static final String OCENDMPDAEMON = "OCENDMPDAEMON";

		/**
		 * Import. de estimaciones de saldo de energ&iacute;a de los participantes.
		 */
		public static final String OCENEST1 = "OCENEST1";

		public static final String OCENREP = "OCENREP";

		/**
		 * Import. de saldo de potencia. Sin parámetros.
		 */
		public static final String OCENSYP = "OCENSYP";

		public static final String OCENDMTQUERY = "OCENDMTQUERY";

		public static final String OCENDMTIMP1 = "OCENDMTIMP1";
		public static final String OCENDMTIMP2 = "OCENDMTIMP2";

		/**
		 * Desenvolvimiento de la liquidaci&oacute;n.
		 */
		public static final String OCENBPC = "OCENBPC";

		public static final String OCENCBAE = "OCENCBAE";
		public static final String OCENCBEF = "OCENCBEF";
		public static final String OCENCBFE = "OCENCBFE";
		public static final String OCENCBRP = "OCENCBRP";
		public static final String OCENCBVC = "OCENCBVC";
		public static final String OCENCBVS = "OCENCBVS";
		public static final String OCENCBDD = "OCENCBDD";
		public static final String OCENCBEN = "OCENCBEN";
		public static final String OCENCBGR = "OCENCBGR";
		public static final String OCENCBDE = "OCENCBDE";
		public static final String OCENCBOM = "OCENCBOM";
		public static final String OCENCBIE = "OCENCBIE";
		public static final String OCENCBSI = "OCENCBSI";
		public static final String OCENCBGO = "OCENCBGO";
		public static final String OCENCBPI = "OCENCBPI";
		public static final String OCENCBAD = "OCENCBAD";
		public static final String OCENCBDP = "OCENCBDP";
		public static final String OCENCBSS = "OCENCBSS";
		public static final String OCENCBERM = "OCENCBERM";
		public static final String OCENCBODIM = "OCENCBODIM";
		public static final String OCENCBREED = "OCENCBREED";
		public static final String OCENCBREEM = "OCENCBREEM";
		/**
		 * The value differs from the field name; lookups use "OCENCBREGEXIST".
		 */
		public static final String OCENCBRE = "OCENCBREGEXIST";
		public static final String OCENCBSU = "OCENCBSU";
		public static final String OCENCBIN = "OCENCBIN";
		public static final String OCENCBAA = "OCENCBAA";
		public static final String OCENCBALLGR = "OCENCBALLGR";

		/**
		 * Import. de puntas y follow-ups.
		 */
		public static final String OCENMTAP = "OCENMTAP";

		/**
		 * Desenvolvimiento del programa en el MTU. Sin parámetros.
		 */
		public static final String OCENMTAE = "OCENMTAE";

		/**
		 * Import. de versiones de mercado.
		 */
		public static final String OCENMTGO = "OCENMTGO";

		/**
		 * Import. de roles por fecha de renovaci&oacute;n.
		 */
		public static final String OCENMTFR = "OCENMTFR";

		/**
		 * Import. de informaciones de manejo.
		 */
		public static final String OCENMTWF = "OCENMTWF";
		/**
		 * Import.de restr. de punta.
		 */
		public static final String OCENMTABMR = "OCENMTABMR";

		/**
		 * Equivalencia de ofertas y estimaciones con el comprador y el vendedor de los
		 * FRQ.
		 */
		public static final String OCENMTEQU = "OCENMTEQU";

		/**
		 * Calculo de cambios de credito por las Cantidades a Negociar.
		 */
		public static final String OCENMTCALMTL = "OCENMTCALMTL";
		/**
		 * Redondeo de saldo de potencia, dia y ofertas de energia
		 */
		public static final String OCENMTRND = "OCENMTRND";

		/**
		 * Generacion del fichero de operaciones con el Gobierno Independiente (GO).
		 */
		public static final String OCENOPGO = "OCENOPGO";

		/**
		 * Generacion del fichero de operaciones con el Sistema Independiente (SI).
		 */
		public static final String OCENOPSI = "OCENOPSI";

		/**
		 * Generacion y Distribucion de los ficheros de importacion de
		 * Balance/Consolidacion al Motor de Liquidacion y a la Facturacion.
		 */
		public static final String OCENOPDD = "OCENOPDD";

		/**
		 * Generacion del fichero con las operaciones de Saldo Adiciornal de Desvio de
		 * Energia de Atencion a Restricciones(SADA).
		 */
		public static final String OCENOPSADA = "OCENOPSADA";

		/**
		 * Generacion del fichero con las Inputs del proceso de Control de Congestion
		 * Consolidadas.
		 */
		public static final String OCENOPCTCON = "OCENOPCTCON";

		/**
		 * Generacion de los ficheros con la informacion del proceso de Control de las
		 * Tolerancias Cumulativas.
		 */
		public static final String OCENOPCTCUM = "OCENOPCTCUM";

		/**
		 * Generacion de los ficheros con la informacion del proceso de Control de la
		 * liquidacion Energia.
		 */
		public static final String OCENOPCTLIQ = "OCENOPCTLIQ";

		/**
		 * M&oacute;dulo Opera para la tramitacion de feeds Amber.
		 */
		public static final String OPECTSCADA = "OPECTSCADA";
		/**
		 * Generacion de los ficheros con la informacion de indicadores.
		 */
		public static final String OCENOPIND = "OCENOPIND";

		public static final String OCENOPEMSEP = "OCENOPEMSEP";
		public static final String OCENOPESIN = "OCENOPESIN";

		public static final String OCENOPPTGS = "OCENOPPTGS";

		/**
		 * Importar datos desde fichero SCADA (Facilitado por la EP)
		 */
		public static final String OCENOPSCADAEP = "OCENOPSCADAEP";

		/**
		 * Generacion de las diferentes cantidades en proceso de Mercado Intradiario para
		 * a Posteriori hacer el calculo de Datos PCL-1
		 */
		public static final String OCENHISTEMI = "OCENHISTEMI";

		/**
		 * C&aacute;lculo de los datos PCL-1
		 */
		public static final String OCENPCLEM = "OCENPCLEM";

		/**
		 * Generaci&oacute;n de la Capa Args a partir del PCL1
		 */
		public static final String OCENPCLEMA = "OCENPCLEMA";

		/**
		 * Medidas Dia M-1. C&aacute;lculo de las Mediciones Di&aacute;rias Medidas Dia
		 * M-1 a partir de datos proporcionados por los Sujetos.
		 */
		public static final String OCENMEDSCGE = "OCENMEDSCGE";

		/**
		 * Repositorio de Ficheros XML sustituidos
		 */
		public static final String OCENMAMREPXE = "OCENMAMREPXE";
		/**
		 * M&oacute;dulo Reducci&oacute;n de otras mediciones por la mediciones
		 * residuales.
		 */
		public static final String OCENMAMMODPRED = "OCENMAMMODPRED";
		/**
		 * Generacion de los ficheros de las Mediciones Diarias (MDs) en formato Grafico
		 * compatible con la serie temporal PI
		 */
		public static final String OCENGRAFMED = "OCENGRAFMED";
		/**
		 * Importaci&oacute;n de datos de AID.
		 */
		public static final String OCENOPAID = "OCENOPAID";

		/**
		 * Generacion de ficheros para el cliente final
		 */
		public static final String OCENMDEL = "OCENMDEL";

		/**
		 * Generacion de ficheros para el cliente final (por Broker)
		 */
		public static final String OCENMDELB = "OCENMDELB";

		/**
		 * Importaci&oacute;n de datos de Voltios y Horas Funcionamiento Generadores.
		 */
		public static final String OCENOPOASIS = "OCENOPOASIS";

		/**
		 * Aplicacion de generacion de fichero XML para el portal de generadores de OMI-
		 * Polo Espanol.
		 */
		public static final String OCENPORTALG = "OCENPORTALG";
		/**
		 * Generacion del fichero con las CARs-ConductaEstado
		 */
		public static final String OCENOPCAR = "OCENOPCAR";

		/**
		 * Aplicacion de generacion de fichero XML para exportar informacion a la DAP
		 */
		public static final String OCENDAP = "OCENDAP";

		/**
		 * Aplicacion de generacion de fichero XML para SAPBW
		 */
		public static final String OCENSAPBW = "OCENSAPBW";

		public static final String OCENOPCGEIN = "OCENOPCGEIN";

		/**
		 * Aplicacion de generacion de fichero XML para publicar por el Usuario
		 * P&uacute;blico de OCEN
		 */
		public static final String OCENCBUS = "OCENCBUS";

		/**
		 * Generacion del fichero de operaciones de DE Generica (calculados por ECS)
		 */
		public static final String OCENOPDEGECS = "OCENOPDEGECS";

		/**
		 * Aplicacion de generacion de ficheros para Monitor
		 */
		public static final String OCENMONDAEMON = "OCENMONDAEMON";

		/**
		 * Ejecucion de las reglas de validacion para los ficheros de valores
		 */
		public static final String OCENIGVAL = "OCENIGVAL";

		/**
		 * Ejecuci&oacute;n del periodo de transici&oacute;n entre antiguo portal a
		 * reglas.
		 */
		public static final String OCENSRTE = "OCENSRTE";

		/**
		 * Importa de la Central de Cesiones los cambios de estado.
		 */
		public static final String OCENPTCCSTATCHANGE = "CENPTCCSTATCHANGE";

		/**
		 * C&aacute;lculo de Series Temporales.
		 */
		public static final String OCENEMIRECALC = "OCENEMIRECALC";
		/**
		 * Proceso de importaci&oacute;n de los datos del Comprobante de Operaci&oacute;n
		 */
		public static final String CENCMBCO = "CENCMBCO";

		/**
		 * Proceso de creaci&oacute;n de las entradas de tipo estimaci&oacute;n.
		 */
		public static final String OCENCMBET = "OCENCMBET";

		/**
		 * Proceso de creaci&oacute;n de las entradas de tipo contratos.
		 */
		public static final String OCENCMBCA = "OCENCMBCA";

		/**
		 * Proceso de creaci&oacute;n de las entradas de tipo consumo.
		 */
		public static final String OCENCMBUS = "OCENCMBUS";

		/**
		 * Proceso de creaci&oacute;n de las entradas de tipo club.
		 */
		public static final String OCENCMBCC = "OCENCMBCC";

		/**
		 * Proceso de modificaci&oacute;n de Primas y Penalizaciones
		 */
		public static final String OCENCMBPP = "OCENCMBPP";

		/**
		 * Proceso de importaci&oacute;n de los feeds de entrada de precios de eumres
		 */
		public static final String OCENOPEPAFU = "OCENOPEPAFU";

		/**
		 * Importaci&oacute;n de indicadores definidos por el Usuario.
		 */
		public static final String OCENEMIINDICADOR = "OCENEMIINDICADOR";

		/**
		 * Creacion del fichero de las Operaciones de Indicadores Dimensionales de
		 * PDBC/PDVSP
		 */
		public static final String OCENEMIINDDIM = "OCENEMIINDDIM";

		/**
		 * Importaci&oacute;n de las bandas de precios agrupadas por comprador y
		 * vendedor, y comprobaci&oacute;n entre ellas de la m&aacute;xima variaci&oacute;n
		 * de precio.
		 */
		public static final String OCENOPEPTCCMAXSTATCHANGE = "OCENOPEPTMAXSTATCHNG";

		/**
		 * Creaciones de otras peticiones
		 */
		public static final String OCENMTQUERYOT = "OCENMTQUERYOT";
		
		/**
		 * Generacion de los calendarios de subastas en formato XML para enviarlos a E.S
		 */
		public static final String OCENREPS6="OCENREPS6";

		/**
		 * Comprobaci&oacute;n de la ejecuci&oacute;n de los procesos OCEN
		 */
		public static final String OCENCHECKPROCESS="OCENCHECKPROCESS";

		public static final String OCENCERTIF="OCENCERTIF";

		/**
		 * Limpieza de las finalizados
		 */
		public static final String OCENMHCLEAN="OCENMHCLEAN";
		
		/**
		 * Importar ficheros Ods de los participantes en la subasta.
		 */
		public static final String CENCMBODIM="CENCMBODIM";
		
		/**
		 * Importar los contratos de los participantes en la subasta.
		 */
		public static final String OCENMTCONT="OCENMTCONT";
		
		/**
		 * Importacion y comprobacion Previa Mediciones Redundantes
		 */
		public static final String OCENPMDBS="OCENPMDBS";

		/**
		 * Importacion Valori Operadores de Portafolio
		 */
		public static final String OCENCBPO="OCENCBPO";
		
		/**
		 * Importacion Parametros por Unidad de Gas
		 */
		public static final String OCENOPINGEWPI="OCENOPINGEWPI";
		
		/**
		 * Generacion de mails
		 */
		public static final String OCENMTSNDMD="OCENMTSNDMD";

		
		/**
		 * Importacion de las ordenes a Mercado (excepto las Ofertas) para Simulacion Mercado
		 */
		public static final String OCENSIGMEL="OCENSIGMEL";
		
		/**
		 * Generacion de las Mediciones Redundantes
		 */
		public static final String OCENMASS="OCENMASS";
		
		
		/**
		 * Calculo de los Desvios Previsto
		 */
		public static final String OCENOPEDESVIOSPREVIOS="OCENOPEDESVIOSPREVIOS";

		/**
		 * Importar datos de mercado. Engine .
		 */
		public static final String OCENMTSTQR="OCENMTSTQR";
		
		/**
		 * Carga de informaciones para CBN.
		 */
		public static final String OCENOPALARPI="OCENOPALARPI";				

		/**
		 * Procesa los PDPs de Gas e incorpora las PMC en el caso de ser un PDP Previo
		 */
		public static final String OCENOPEPDPMPC="OCENOPEPDPMPC";
		
		/**
		 * Generacion de los Ficheros de la capa ARGS de las Mediciones Redundantes
		 */
		public static final String OCENGENFILE="OCENGENFILE";

		/**
		 * Importacion de las Mediciones Redundantes.
		 */
		public static final String OCENREADGRMEA="OCENREADGRMEA";

		/**
		 * Integration Scheduler
		 */
		public static final String OCENINTSCHED="OCENINTSCHED";
		
		/**
		 * Calculo PDP
		 */
		public static final String OCENOPECALCPDP="OCENOPECALCPDP";
		
		/**
		 * Actualiza las garantias de la mercantil con los datos del TDIS
		 */
		public static final String OCENCBTDMI = "OCENCBTDMI";
	}

	public static final class ERR {
		/** Error u objeto con valor cr&iacute;tico */
		public static final String CRITICAL = "CRITICAL";

		/** Error u objeto relativo al negocio */
		public static final String BUSINESS = "BUSINESS";

		/** Error u objeto relativo a un error de par&aacute;metros. */
		public static final String PARAM_ERR = "PARAM_ERR";

		/** Error u objeto que se relacione con datos */
		public static final String DATA_ERR = "DATA_ERR";
	}

	/**
	 * Values read from ENABLE_EXECUTION. getEnableExecution treats any value other than 0 and 2 as
	 * enabled.
	 */
	public static final class EXE {

		/**
		 * Ejecuci&oacute;n deshabilitada.
		 */
		public static final long DISABLED = 0;

		/**
		 * Ejecuci&oacute;n habilitada.
		 */
		public static final long ENABLED = 1;

		/**
		 * Ejecuci&oacute;n deshabilitada; se lanza una excepci&oacute;n.
		 */
		public static final long DISABLED_THROW_EX = 2;
	}

	/**
	 * Clase que implementa una excepci&oacute;n de ejecuci&oacute;n no permitida.
	 * 
	 */
	public static class CenBdiExecutionDisabled extends java.lang.RuntimeException {

		/**
		 * Constructor de la clase.
		 */
		public CenBdiExecutionDisabled() {

			super();
		}

		/**
		 * Constructor de la clase.
		 * 
		 * @param msg
		 */
		public CenBdiExecutionDisabled(String msg) {

			super(msg);
		}
	}
}
