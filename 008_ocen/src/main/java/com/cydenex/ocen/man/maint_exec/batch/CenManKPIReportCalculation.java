package com.cydenex.ocen.man.maint_exec.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanCentralesKpiReport;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanKpiReport;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.GcqsQuerySystemException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.TreeMap;
import java.util.Vector;

/**
 * This class calculates the maintenance KPIs of each node and stores them
 * in the database
 */
public class CenManKPIReportCalculation {

	/** lista de metodos de consulta de datos para el calculo de subkpi */
	private static String[] methodList = { "CENMAN_EM_GET_KPI_1",
			"CENMAN_EM_GET_KPI_2", "CENMAN_EM_GET_KPI_3",
			"CENMAN_EM_GET_KPI_4", "CENMAN_EM_GET_KPI_5",
			"CENMAN_EM_GET_KPI_6", "CENMAN_EM_GET_KPI_7",
			"CENMAN_EM_GET_KPI_8", "CENMAN_EM_GET_KPI_9",
			"CENMAN_EM_GET_KPI_10", "CENMAN_EM_GET_KPI_11",
			"CENMAN_EM_GET_KPI_12" };

	/** servicios de ejecucion por defecto si la central no tiene configurados */
	private static String[] codEjecDefault = { "CON", "ELE", "MAG", "MAN",
			"MEB", "MEC", "MPH", "MPO", "MTO", "OMA", "OMB", "OYM", "OFT",
			"INC", "EYC" };

	/** Metodo para el calculo de los kpi */
	private static String methodCalc = "CENMAN_EM_GET_KPI_CALC";

	/** Metodo para obtener los servicios de ejecucion por central */
	private static String methodCodServEjec = "CENMAN_EM_GET_CONFIG_KPI_BY_NODE_METHOD";

	private static final String ERR_QS = "Error llamando QuerySystem";

	/** base de datos */
	private static String ddbb = "dbcenman";

	/**
	 * lista de los numeradores denominadores para el calculo de subkpis.
	 * 0: solo numerador, -1: solo denominador, n: las n primeras consultas
	 * son numerador y el resto denominador
	 */
	private static int[] numeradorDenominador = { 2, 3, 1, 2, -1, -1, -1, -1,
			-1, 2, 0, 0, 0 };

	private transient String[] codEjecList;

	private static final String _FILE_PROPERTIES = "ocen.mantenimiento.query_system_call.properties";

	private static final String CTE_LANGUAGE_CODE = "language_code";
	private static final String CTE_COUNTRY_CODE = "country_code";
	private static final String CTE_USER_NAME = "user_name";
	private static final String CTE_USER_ID = "user_id";
	private static final String CTE_PROFILE_ID = "profile_id";

	/** formato fecha para los calculos */
	private static String fechaPattern = "dd/MM/yyyy";

	private transient String[] codEjec;
	private transient String fecha;
	private transient String fechaIni;
	private transient String gru;
	private transient Long idSecuencialElemento;
	private transient Long monthIni;
	private transient Long monthEnd;

	private final transient String strLanguageCode;
	private final transient String strCountryCode;
	private final transient String strLoginName;
	private final transient long profileId;
	private final transient long userId;

	/**
	 * Consturctor del calculo de kpi. inicializa los datos para el calculo
	 * @param idSecuencialElementoIn id dela central
	 * @param fecha fecha de calculo (DDMMYYYY)
	 */
	public CenManKPIReportCalculation(Long idSecuencialElementoIn, String fecha) {
		this.idSecuencialElemento = idSecuencialElementoIn;
		// codEjecList has not been set at this point, so codEjec starts as null. main calls
		// fillCodServEjec before any argument array is built. Changing that order would send null
		// service lists to every query.
		this.codEjec = this.codEjecList;

		this.fecha = fecha;

		Calendar cal = new GregorianCalendar();

		// fecha must be exactly DDMMYYYY with digits only. Any other length or a non-digit makes
		// Integer.valueOf or substring throw before the instance exists.
		String yEAux = fecha.substring(4);
		String mEAux = fecha.substring(2, 4);
		String dEAux = fecha.substring(0, 2);
		cal.set(Integer.valueOf(yEAux).intValue(), Integer
				.valueOf(mEAux).intValue() - 1, Integer.valueOf(dEAux).intValue());
		// fechaIni is one year before fecha plus one day, so the window covers twelve months. For
		// fecha "15062024" the steps give 15/06/2023 and then 16/06/2023, so fechaIni is
		// "16/06/2023" and monthIni is 202306. Only the date part is formatted, so the time of day
		// left in cal by set() does not matter.
		cal.add(Calendar.YEAR, -1);
		cal.add(Calendar.DAY_OF_YEAR, 1);

		SimpleDateFormat dFormat = new SimpleDateFormat(fechaPattern);
		this.fechaIni = dFormat.format(cal.getTime());

		String yearI = this.fechaIni.substring(6);
		String monthI = this.fechaIni.substring(3, 5);
		this.monthIni = Long.valueOf(yearI + monthI);

		// cal still holds fechaIni here. Adding one year and subtracting one month gives the last
		// month of the window: 16/06/2023 becomes 16/06/2024 and then 16/05/2024, so monthEnd is
		// 202405. The KPI totals read monthIni..monthEnd and every KPI 12 record is keyed on
		// monthEnd.
		cal.add(Calendar.YEAR, 1);
		cal.add(Calendar.MONTH, -1);

		String fechaEndAux = dFormat.format(cal.getTime());

		String yEnd = fechaEndAux.substring(6);
		String mEnd = fechaEndAux.substring(3, 5);
		this.monthEnd = Long.valueOf(yEnd + mEnd);

		this.gru = "GRU";

		PropertiesLoader propertiesLoader = null;
		Properties prop = null;
		propertiesLoader = PropertiesLoader.getInstance();
		prop = propertiesLoader.getProperties(_FILE_PROPERTIES);

		this.strLanguageCode = prop.getProperty(CTE_LANGUAGE_CODE);
		this.strCountryCode = prop.getProperty(CTE_COUNTRY_CODE);
		this.strLoginName = prop.getProperty(CTE_USER_NAME);
		// profile_id and user_id must be present and numeric in the properties file. A missing or
		// non-numeric value throws NumberFormatException from Long.valueOf.
		this.profileId = Long.valueOf(prop.getProperty(CTE_PROFILE_ID))
				.longValue();
		this.userId = Long.valueOf(prop.getProperty(CTE_USER_ID)).longValue();

	}

	/**
	 * Obtiene la lista de los servicios de ejecuvion.
	 * 
	 * @return codEjecList lista de servicios
	 */
	public String[] getCodEjecList() {
		return this.codEjecList;
	}

	/**
	 * Inyecta la lista de los servicios de ejecuvion.
	 * 
	 * @param codEjecList lista de servicios
	 */
	public void setCodEjecList(String[] codEjecList) {
		this.codEjecList = codEjecList;
	}

	/**
	 * Obtiene lista de los metodos.
	 * 
	 * @return methodList lista de servicios
	 */
	public static String[] getMethodList() {
		return methodList;
	}

	/**
	 * Inyecta lista de los metodos.
	 * 
	 * @param methodListIn lista de servicios
	 */
	public static void setMethodList(String[] methodListIn) {
		// methodList is static, so replacing it changes every instance. Its positions must stay
		// aligned with numeradorDenominador and with the index checks in calcularSubKPI and
		// calcularKPI.
		CenManKPIReportCalculation.methodList = methodListIn;
	}

	/**
	 * Obtiene la lista de los servicios de ejecuvion.
	 * 
	 * @return codEjec lista de los servicios
	 */
	public String[] getCodEjec() {
		return this.codEjec;
	}

	/**
	 * Inyecta la lista de los servicios de ejecuvion.
	 * 
	 * @param codEjecIn lista de los servicios de ejecuvion.
	 */
	public void setCodEjec(String[] codEjecIn) {
		this.codEjec = codEjecIn;
	}

	/**
	 * Obtiene fecha de ejecucion.
	 * 
	 * @return fecha fecha
	 */
	public String getFecha() {
		return this.fecha;
	}

	/**
	 * Inyecta fecha de ejecucion.
	 * 
	 * @param fechaIn fecha de ejecucion.
	 */
	public void setFecha(String fechaIn) {
		this.fecha = fechaIn;
	}

	/**
	 * Obtiene fecha inicial.
	 * 
	 * @return fechaIni fecha inicial
	 */
	public String getFechaIni() {
		return this.fechaIni;
	}

	/**
	 * Inyecta fecha inicial.
	 * 
	 * @param fechaIniIn fecha inicial
	 */
	public void setFechaIni(String fechaIniIn) {
		this.fechaIni = fechaIniIn;
	}

	/**
	 * Obtiene el codigo de las GRUs.
	 * 
	 * @return gru codigo de las GRUs
	 */
	public String getGru() {
		return this.gru;
	}

	/**
	 * Inyecta el codigo de las GRUs.
	 * 
	 * @param gruIn codigo de las GRUs
	 */
	public void setGru(String gruIn) {
		this.gru = gruIn;
	}

	/**
	 * Obtiene el id de la central.
	 * 
	 * @return idSecuencialElemento id de la central
	 */
	public Long getIdSecuencialElemento() {
		return this.idSecuencialElemento;
	}

	/**
	 * Inyecta el id de la central.
	 * 
	 * @param idSecuencialElementoIn id de la central
	 */
	public void setIdSecuencialElemento(Long idSecuencialElementoIn) {
		this.idSecuencialElemento = idSecuencialElementoIn;
	}

	/**
	 * Obtiene el mes inicial de calculo.
	 * 
	 * @return monthIni mes inicial
	 */
	public Long getMonthIni() {
		return this.monthIni;
	}

	/**
	 * Inyecta el mes inicial de calculo.
	 * 
	 * @param monthIniIn mes inicial de calculo
	 */
	public void setMonthIni(Long monthIniIn) {
		this.monthIni = monthIniIn;
	}

	/**
	 * Obtiene el mes de termino del calculo.
	 * 
	 * @return monthEnd mes final
	 */
	public Long getMonthEnd() {
		return this.monthEnd;
	}

	/**
	 * Inyecta el mes de termino del calculo.
	 * 
	 * @param monthEndIn mes final
	 */
	public void setMonthEnd(Long monthEndIn) {
		this.monthEnd = monthEndIn;
	}

	/**
	 * Obtiene el lenguaje.
	 *
	 * @return strLanguageCode lenguaje
	 */
	public String getStrLanguageCode() {
		return this.strLanguageCode;
	}

	/**
	 * Obtiene el country code.
	 *
	 * @return  strCountryCode country code
	 */
	public String getStrCountryCode() {
		return this.strCountryCode;
	}

	/**
	 * Obtiene el nombre de login.
	 *
	 * @return strLoginName     strLoginName
	 */
	public String getStrLoginName() {
		return this.strLoginName;
	}

	/**
	 * Obtiene el profile Id.
	 *
	 * @return profileId del usuario
	 */
	public Long getProfileId() {
		return this.profileId;
	}

	/**
	 * Obtiene el user id.
	 *
	 * @return  userId del usuario
	 */
	public long getUserId() {
		return this.userId;
	}

	/**
	 * retorna los servicios de ejecucion de una central
	 * @param instante instancia de la central
	 * @param objConn objeto conexion a la base de datos
	 * @throws CenBusinessRuleException error lanzado al momento de obtener los datos
	 * @throws SQLException error de conexion a la base de datos
	 */
	private static void fillCodServEjec(CenManKPIReportCalculation instante, Connection objConn)
			throws CenBusinessRuleException, SQLException {

		List listCodServEjec = new ArrayList();
		Iterator iterator = null;
		Object[] record = null;
		Object[][] obQueryValue = new Object[1][1];

		CenbdeElementos central = CenbdeElementos.read(objConn, instante
				.getIdSecuencialElemento());
		obQueryValue[0][0] = central.getCodFuncional();

		List resultList = callQuerySystem(obQueryValue, methodCodServEjec,
				instante.getStrLoginName(), instante.getStrLanguageCode(),
				instante.getStrCountryCode(), instante.getUserId(), instante
						.getProfileId(), null, objConn);

		// Only column 0 of each row is read, and rows from all result sets are merged into one
		// list.
		for (int j = 0; (resultList != null) && (j < resultList.size()); j++) {
			List queryNumberOne = (List) resultList.get(j);
			iterator = queryNumberOne.iterator();
			while (iterator.hasNext()) {
				record = (Object[]) iterator.next();
				listCodServEjec.add((String) record[0]);
			}
		}

		String[] codServEjecArray = new String[listCodServEjec.size()];
		for (int i = 0; i < listCodServEjec.size(); i++) {
			codServEjecArray[i] = (String) listCodServEjec.get(i);
		}

		// A central with no configured services falls back to the fixed default list, so the
		// queries never receive an empty service array.
		if (codServEjecArray.length == 0) {
			codServEjecArray = codEjecDefault;
		}

		instante.setCodEjec(codServEjecArray);
	}

	/**
	 * Calcula los subkpis y kpis de cada central.
	 *
	 * @param args fecha (DDMMYYYY) y grupo de report o id de la central
	 */
	public static void main(String[] args) {
		Log.getInstance().trace("CenManKPIReportCalculation Inicio");
		Connection conn = null;
		Pool dbPool = null;
		try {
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection(ddbb, CenManKPIReportCalculation.class
					.getName());
			// This connection is only used for reads in main and is never committed. Each
			// calculation step opens and commits its own connection.
			conn.setAutoCommit(false);
			List idSecuencialElementos = checkArguments(args, conn);

			// Each central is wrapped in its own try, so a failure on one central is logged and
			// the rest still run.
			for (Object idSecuencialElemento : idSecuencialElementos) {
				try {

					CenManKPIReportCalculation instante = new CenManKPIReportCalculation(
							(Long) idSecuencialElemento, args[0]);

					// The steps are ordered: the service codes must be set before the parameters
					// are built, the sub-KPIs must be stored before calcularKPI reads them back,
					// and calcularSubKPI must precede calcularSubKPI12.
					fillCodServEjec(instante, conn);

					// parametros de consulta por metodo
					Map parameterMap = new TreeMap();
					fillParameterMap(parameterMap, methodList, instante);

					calcularSubKPI(instante, parameterMap);

					calcularSubKPI12(instante, parameterMap);

					calcularKPI(instante);
				} catch (CenBusinessRuleException e) {
					Log.getInstance().error(
							"Error recuperando los parametros: "
									+ e.getErrorDescription());
				} catch (Exception e) {
					Log.getInstance().error(
							"Error caculando los kpis para la central "
									+ idSecuencialElemento + " : "
									+ e.getMessage());
					for (StackTraceElement st : e.getStackTrace()) {
						Log.getInstance().error(
								"\t" + st.getClassName() + " "
										+ st.getLineNumber());
					}
				}
			}

		} catch (SQLException e) {
			Log.getInstance().error("Error SQL: " + e.getMessage());
		} finally {
			dbPool.freeConnection(ddbb, CenManKPIReportCalculation.class
					.getName(), conn);
			try {
				if (conn != null && conn.isClosed()) {
					conn.close();
				}
			} catch (SQLException e) {
				Log.getInstance().error("Error SQL: " + e.getMessage());
			}
		}

		Log.getInstance().trace("CenManKPIReportCalculation Terminó Ok");

	}

	/**
	 * Metodo que chequea los parametros de entrade de la clase.
	 *
	 * 
	 * @param args Object de Strings que contiene los parametros de entrada del metodo
	 * @param conn Objeto Connection con la conexion de la base de datos.
	 * @return lista de ids de las centrales a calcular
	 * @throws SQLException si ocurre un error al acceder a la base de datos.
	 */
	private static List checkArguments(String[] args, Connection conn)
			throws SQLException {

		List idSecuencialElementos = new ArrayList();

		// Any count other than two is only logged. The returned list is empty, so main computes
		// nothing.
		if (args.length != 2) {
			Log
					.getInstance()
					.error(
							"Numero de argumentos incorrectos, recibidos "
									+ args.length
									+ " esperados dos. CENTRAL FECHA(DDMMYYYY).");			
		} else {
			String modo = args[1];
			List listIdSecuencial = CenmanCentralesKpiReport.search(conn,
					"GRUPO_REPORT = '" + modo.replace("'", "''") + "'", null);
			for (Object central : listIdSecuencial) {
				idSecuencialElementos
						.add(Long.valueOf(((CenmanCentralesKpiReport) central).getIdSecuencialElementos()));
			}

			// si no es un grupo de report, el argumento es el id de la central
			if (idSecuencialElementos.isEmpty()) {
				// When no report group matches, args[1] is taken as a central id. A non-numeric
				// value throws NumberFormatException, which main does not catch.
				idSecuencialElementos.add(Long.valueOf(args[1]));
			}
		}
		return idSecuencialElementos;

	}

	/**
	 * obtiene el nemonico de un kpi o subkpi.
	 * @param kpi numero del kpi (0 al 12)
	 * @param subkpi numero del sub kpi
	 * @param flagSubKPI valida si es sub kpi
	 * @return nemonico del kpi
	 */
	private static String getKpiName(int kpi, int subkpi, boolean flagSubKPI) {
		StringBuffer kpiName = new StringBuffer();

		// kpi and subkpi are zero-based and printed one-based with two digits: (0, 1, true) gives
		// "K01_2", and (9, 0, false) gives "K10".
		if (kpi + 1 < 10) {
			kpiName.append("K0");
			kpiName.append(kpi + 1);
		} else {
			kpiName.append('K');
			kpiName.append(kpi + 1);
		}

		if (flagSubKPI) {
			kpiName.append('_');
			kpiName.append(subkpi + 1);
		}

		return kpiName.toString();
	}

	/**
	 * actualiza un kpi en la base de datos.
	 * @param reportData información del kpi
	 * @param loUserId id del usuario
	 * @param conn objeto Connection con la conexion de la base de datos
	 * @throws SQLException error de conexion a la base de datos
	 * @throws GcgcCorruptedRegisterException
	 */
	private static void updateKPIRecord(CenmanKpiReport reportData,
			long loUserId, Connection conn) throws SQLException,
			GcgcCorruptedRegisterException {
		// A record with no id has never been stored. It gets create and update dates, optimistic
		// lock 0 and a new id, and is then inserted. A stored record only has its update date,
		// program and user refreshed.
		if (reportData.isNullIdSecuencialKpi()) {
			reportData.setCreateDate(new Date((new java.util.Date()).getTime()));
			reportData.setUpdateDate(new Date((new java.util.Date()).getTime()));
			reportData.setUpdateProgram(CenManKPIReportCalculation.class
					.getName());
			reportData.setUpdateUser(String.valueOf(loUserId));
			reportData.setOptimistLock(0L);
			reportData.newId(conn);
			reportData.insert(conn);
		} else {
			reportData.setUpdateDate(new Date((new java.util.Date()).getTime()));
			reportData.setUpdateProgram(CenManKPIReportCalculation.class
					.getName());
			reportData.setUpdateUser(String.valueOf(loUserId));
			reportData.update(conn);
		}
	}

	/**
	 * busca un registro kpi en la base de datos o lo crea si no existe.
	 * @param numeroKPI nemonico del kpi
	 * @param idSecuencialElemento id de la central
	 * @param fechaPeticion fecha de la peticion
	 * @param conn objeto Connection con la conexion de la base de datos
	 * @throws SQLException error de conexion a la bd
	 * @return kpiRecord el kpi
	 */
	private static CenmanKpiReport findKPIRecord(String numeroKPI,
			Long idSecuencialElemento, long fechaPeticion, Connection conn)
			throws SQLException {

		CenmanKpiReport kpiRecord = null;

		// A KPI record is identified by element, month (FECHA_SOLICITUD as yyyyMM) and KPI name.
		// Only the first match is used.
		List kpiRecords = CenmanKpiReport.search(conn,
				"ID_SECUENCIAL_ELEMENTOS = " + idSecuencialElemento
						+ " AND FECHA_SOLICITUD = " + fechaPeticion
						+ " AND KPI = '" + numeroKPI + "'", null);

		// No match returns an unsaved record carrying the key. updateKPIRecord then inserts it
		// because it has no id.
		if (kpiRecords == null || kpiRecords.isEmpty()) {
			kpiRecord = new CenmanKpiReport();
			kpiRecord.setKpi(numeroKPI);
			kpiRecord.setIdSecuencialElementos(idSecuencialElemento);
			kpiRecord.setFechaSolicitud(fechaPeticion);
		} else {
			kpiRecord = (CenmanKpiReport) kpiRecords.get(0);
		}

		return kpiRecord;
	}

	/**
	 * busca si existe un kpi con determinado sistema.
	 * @param numeroKPI nemonico del kpi
	 * @param idSecuencialElemento id de la central
	 * @param fechaPeticion fecha de la peticion
	 * @param sistemaEquipo sistema del equipo
	 * @param retrieveRecord valida si debe recuperar el registro del kpi
	 * @param conn objeto Connection con la conexion de la base de datos
	 * @throws SQLException error de conexion a la base de datos
	 * @return kpiRecord registro del kpi
	 */
	private static CenmanKpiReport findKPIRecord12(String numeroKPI,
			Long idSecuencialElemento, Long fechaPeticion,
			String sistemaEquipo, boolean retrieveRecord, Connection conn)
			throws SQLException {

		CenmanKpiReport kpiRecord = null;

		// Doubling single quotes keeps the system name a single SQL string literal.
		String sistemaEquipoSql = sistemaEquipo == null ? null
				: sistemaEquipo.replace("'", "''");

		List kpiRecords = CenmanKpiReport.search(conn,
				"ID_SECUENCIAL_ELEMENTOS = " + idSecuencialElemento
						+ " AND FECHA_SOLICITUD = " + fechaPeticion
						+ " AND KPI = '" + numeroKPI
						+ "' AND SISTEMA_EQUIPO = '" + sistemaEquipoSql + "'",
				null);

		// When retrieveRecord is false, a fresh record is returned even if a matching row exists,
		// so updateKPIRecord will insert another row for the same key.
		if (kpiRecords == null || kpiRecords.isEmpty() || !retrieveRecord) {
			kpiRecord = new CenmanKpiReport();
			kpiRecord.setKpi(numeroKPI);
			kpiRecord.setIdSecuencialElementos(idSecuencialElemento);
			kpiRecord.setFechaSolicitud(fechaPeticion);
			kpiRecord.setSistemaEquipo(sistemaEquipo);
		} else {
			kpiRecord = (CenmanKpiReport) kpiRecords.get(0);
		}

		return kpiRecord;
	}

	/**
	 * realiza el calculo de los subkpi del 1 al 12.
	 * @param instante instancia de la central
	 * @param parameterMap mapa donde se almacena los parametros
	 */
	private static void calcularSubKPI(CenManKPIReportCalculation instante,
			Map parameterMap) {

		ResourceBundle resourceBundle = null;

		Connection conn = null;
		Pool dbPool = null;

		Map kpi12SysFather = new TreeMap();
		// Each method gets its own pooled connection and its own commit. An exception is logged,
		// skips the commit of that method's writes, and the loop goes on with the next method.
		for (int i = 0; i < methodList.length; i++) {
			try {
				dbPool = Pool.getInstance();
				conn = dbPool.getConnection(ddbb, instante.getClass().getName());
				conn.setAutoCommit(false);
				List resultList = callQuerySystem((Object[][]) parameterMap
						.get(methodList[i]), methodList[i], instante
						.getStrLoginName(), instante.getStrLanguageCode(),
						instante.getStrCountryCode(), instante.getUserId(),
						instante.getProfileId(), resourceBundle, conn);
				Iterator iterator = null;
				Object[] record = null;

				// numDen decides, per query j of method i, whether its value is a numerator or a
				// denominator. 0 means all numerators and -1 means all denominators. n means
				// queries 1..n are numerators and the rest are denominators. For KPI 2 (i=1, n=3)
				// the five queries give K02_1..K02_3 as numerators and K02_4, K02_5 as
				// denominators. The table is indexed by method position, so it must be at least as
				// long as methodList.
				int numDen = numeradorDenominador[i];

				for (int j = 0; (resultList != null) && (j < resultList.size()); j++) {
					Log.getInstance().trace(
							"   Consulta numero : " + (j + 1) + "  KPI :  "
									+ methodList[i]);
					List queryNumberOne = (List) resultList.get(j);
					iterator = queryNumberOne.iterator();
					while (iterator.hasNext()) {
						SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
						long valor = 0;
						record = (Object[]) iterator.next();

						// KPI 11 (i=10) returns its value in column 2, and every other method
						// returns it in column 3. Column 0 is the row's date for KPIs 1-11 and the
						// father system id for KPI 12.
						if (i == 10) {
							valor = ((BigDecimal) record[2]).longValue();
						} else {
							valor = ((BigDecimal) record[3]).longValue();
						}

						// Every KPI except 12 writes one sub-KPI record per row, keyed by the
						// month of record[0] as yyyyMM (a 2023-12-05 timestamp gives 202312). KPI
						// 12 instead keys on monthEnd plus the equipment system.
						if (i != 11) {
							Timestamp fechaSol = (Timestamp) record[0];
							CenmanKpiReport reportData = findKPIRecord(
									getKpiName(i, j, true), instante
											.getIdSecuencialElemento(), Long
											.valueOf(sdf.format(fechaSol)), conn);

							// A numerator row stores a null denominator, and a denominator row
							// stores numerator 0. The percent is always reset to 0 because only
							// calcularKPI computes percents.
							if (numDen == 0) {
								reportData.setNumerador(valor);
								reportData.setNullDenominador();
							} else if (numDen == -1) {
								reportData.setDenominador(valor);
								reportData.setNumerador(0L);
							} else {
								if ((j + 1) <= numDen) {
									reportData.setNumerador(valor);
									reportData.setNullDenominador();
								} else {
									reportData.setDenominador(valor);
									reportData.setNumerador(0L);

								}
							}

							reportData.setKpiPercent(0d);

							updateKPIRecord(reportData, instante.getUserId(),
									conn);
						} else {

							Long idFatherSys = ((BigDecimal) record[0])
									.longValue();
							String sistemaEquipo = (String) record[2];

							// The first time a (system, father id) pair is seen, exists is false
							// and findKPIRecord12 builds a new unsaved record. A repeated pair
							// reloads the stored row and overwrites its numerator.
							boolean exists = checkFatherSys(kpi12SysFather,
									idFatherSys, sistemaEquipo);

							CenmanKpiReport reportData = findKPIRecord12(
									getKpiName(i, j, true), instante
											.getIdSecuencialElemento(),
									instante.getMonthEnd(), sistemaEquipo,
									exists, conn);
							reportData.setNumerador(valor);
							reportData.setNullDenominador();
							reportData.setKpiPercent(0d);
							updateKPIRecord(reportData, instante.getUserId(),
									conn);
						}
					}
				}
				conn.commit();
			} catch (CenBusinessRuleException e) {
				Log.getInstance().error(
						"Error de Negocio: " + e.getErrorDescription());
			} catch (SQLException e) {
				Log.getInstance().error("Error de SQL: " + e.getMessage());
			} catch (GcgcCorruptedRegisterException e) {
				Log.getInstance().error(
						"Error al actualizar registro: " + e.getMessage());
			} finally {
				dbPool.freeConnection(ddbb, instante.getClass().getName(), conn);
				try {
					if (conn != null && conn.isClosed()) {
						conn.close();
					}
				} catch (SQLException e1) {
					Log.getInstance().error("Error SQL: " + e1.getMessage());
				}
			}
		}
	}

	/**
	 * Valida si existe un sub kpi.
	 * @param kpi12SysFather array donde se almacena los datos
	 * @param idFatherSys id del sistema padre
	 * @param sistemaEquipo sistema del equipo
	 * @return existsFather valida si existe un elemento de un sistema
	 */
	private static boolean checkFatherSys(Map kpi12SysFather,
			Long idFatherSys, String sistemaEquipo) {
		boolean existsFather = false;

		// Returns true only when this exact father id was already recorded under sistemaEquipo.
		// Otherwise it records the id and returns false. The map is a TreeMap, so a null
		// sistemaEquipo throws NullPointerException here.
		if (kpi12SysFather.containsKey(sistemaEquipo)) {
			List idFatherList = (List) kpi12SysFather.get(sistemaEquipo);
			for (int i = 0; (i < idFatherList.size()) && (!existsFather); i++) {
				Long idFather = (Long) idFatherList.get(i);
				if (idFatherSys.equals(idFather)) {
					existsFather = true;
				}
			}

			if (!existsFather) {
				((List) kpi12SysFather.get(sistemaEquipo))
						.add(idFatherSys);
			}

		} else {
			List idFatherList = new ArrayList();
			idFatherList.add(idFatherSys);
			kpi12SysFather.put(sistemaEquipo, idFatherList);

		}
		return existsFather;
	}

	/**
	 * calcula el subkpi 12.
	 * @param instante instancia clase
	 * @param parameterMap mapa donde se almacena los datos
	 */
	private static void calcularSubKPI12(CenManKPIReportCalculation instante,
			Map parameterMap) {

		ResourceBundle resourceBundle = null;

		Connection conn = null;
		Pool dbPool = null;

		int kpiPosition = 11;
		// This map starts empty, so pairs already seen while writing K12_1 do not count as
		// existing for K12_2.
		Map kpi12SysFather = new TreeMap();

		try {
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection(ddbb, instante.getClass().getName());
			conn.setAutoCommit(false);

			Object[][] parameters = (Object[][]) parameterMap
					.get(methodList[kpiPosition]);
			// This writes into the same array that parameterMap holds for KPI 12, so the change
			// persists for later reads of that entry. calcularSubKPI must run first so that its
			// KPI 12 query still sees "SIS". Swapping the two calls in main would make both passes
			// use the default element class.
			parameters[0][0] = CenBdiShared.getBdiLoadDataDefaultClaseElemento();

			List resultList = callQuerySystem(parameters,
					methodList[kpiPosition], instante.getStrLoginName(),
					instante.getStrLanguageCode(), instante
							.getStrCountryCode(), instante.getUserId(),
					instante.getProfileId(), resourceBundle, conn);
			Iterator iterator = null;
			Object[] record = null;

			for (int j = 0; (resultList != null) && (j < resultList.size()); j++) {
				Log.getInstance().trace(
						"   Consulta numero : " + (j + 1) + "  KPI :  "
								+ methodList[kpiPosition]);
				List queryNumberOne = (List) resultList.get(j);
				iterator = queryNumberOne.iterator();
				while (iterator.hasNext()) {
					long valor = 0;
					record = (Object[]) iterator.next();

					valor = ((BigDecimal) record[3]).longValue();
					Long idFatherSys = ((BigDecimal) record[0]).longValue();
					String sistemaEquipo = (String) record[2];

					boolean exists = checkFatherSys(kpi12SysFather, idFatherSys,
							sistemaEquipo);

					// getKpiName(11, 1, true) gives "K12_2". The earlier pass writes K12_1 with
					// class "SIS", and this pass writes K12_2 with the default class.
					CenmanKpiReport reportData = findKPIRecord12(getKpiName(
							kpiPosition, 1, true), instante
							.getIdSecuencialElemento(),
							instante.getMonthEnd(), sistemaEquipo, exists, conn);
					reportData.setNumerador(valor);
					reportData.setNullDenominador();
					reportData.setKpiPercent(0d);

					updateKPIRecord(reportData, instante.getUserId(), conn);

				}
			}
			conn.commit();
		} catch (CenBusinessRuleException e) {
			Log.getInstance()
					.error("Error de Negocio: " + e.getErrorDescription());
		} catch (SQLException e) {
			Log.getInstance().error("Error de SQL: " + e.getMessage());
		} catch (GcgcCorruptedRegisterException e) {
			Log.getInstance().error(
					"Error al actualizar registro: " + e.getMessage());
		} finally {
			dbPool.freeConnection(ddbb, instante.getClass().getName(), conn);
			try {
				if (conn != null && conn.isClosed()) {
					conn.close();
				}
			} catch (SQLException e1) {
				Log.getInstance().error("Error SQL: " + e1.getMessage());
			}
		}

	}

	/**
	 * calcula los kpis.
	 * @param instance instancia clase
	 */
	private static void calcularKPI(CenManKPIReportCalculation instance) {

		ResourceBundle resourceBundle = null;

		Connection conn = null;
		Pool dbPool = null;

		Iterator iterator = null;
		Object[] record = null;
		Map numeradorKPI1 = new TreeMap();
		Map denominadorKPI9 = new TreeMap();
		Map denominadorKPI72 = new TreeMap();
		Map denominadorKPI7 = new TreeMap();

		// KPIs must run in ascending order because later ones read maps filled by earlier ones in
		// this same loop. KPI 1 feeds KPI 7, KPI 7 feeds KPIs 8 and 9, and KPI 9 feeds KPI 11. The
		// maps outlive each iteration's connection and commit.
		for (int i = 0; i < methodList.length; i++) {
			try {
				dbPool = Pool.getInstance();
				conn = dbPool.getConnection(ddbb, instance.getClass().getName());
				conn.setAutoCommit(false);

				Object[][] obQueryValue = new Object[1][];
				obQueryValue[0] = new Object[4];

				// This is a LIKE pattern over every sub-KPI of KPI i+1, read between monthIni and
				// monthEnd: i=0 gives "K01_%", and i=9 gives "K10_%".
				if (i + 1 < 10) {
					obQueryValue[0][0] = "K0" + (i + 1) + "_%";
				} else {
					obQueryValue[0][0] = "K" + (i + 1) + "_%";
				}

				obQueryValue[0][1] = instance.getMonthIni();
				obQueryValue[0][2] = instance.getMonthEnd();
				obQueryValue[0][3] = instance.getIdSecuencialElemento();

				List resultList = callQuerySystem(obQueryValue, methodCalc,
						instance.getStrLoginName(), instance
								.getStrLanguageCode(), instance
								.getStrCountryCode(), instance.getUserId(),
						instance.getProfileId(), resourceBundle, conn);

				for (int j = 0; (resultList != null) && (j < resultList.size()); j++) {
					List queryNumberOne = (List) resultList.get(j);
					iterator = queryNumberOne.iterator();
					while (iterator.hasNext()) {
						long valor = 0;
						record = (Object[]) iterator.next();
						CenmanKpiReport reportData = null;
						switch (i + 1) {
						case 1:
						case 2:
						case 3:
						case 4:
						case 5:
						case 6:
						case 10:
						case 13:


							// For these KPIs, column 0 is the month key, column 1 is the
							// denominator and column 2 is the numerator.
							valor = ((BigDecimal) record[0]).longValue();

							reportData = findKPIRecord(getKpiName(i, 0, false),
									instance.getIdSecuencialElemento(), valor,
									conn);
							valor = ((BigDecimal) record[2]).longValue();

							reportData.setNumerador(valor);

							valor = ((BigDecimal) record[1]).longValue();

							if (i + 1 != 5) {

								reportData.setDenominador(valor);

							} else {
								// KPI 5's denominator is stored divided by 1000 using integer
								// division, so 12345 becomes 12 and anything below 1000 becomes 0,
								// which gives percent 0.
								reportData.setDenominador(valor / 1000L);

							}

							// percent = numerator / denominator * 100 in double arithmetic, for
							// example 3 / 12 gives 25.0. A null or zero denominator stores 0
							// instead of dividing.
							if (reportData.isNullDenominador()
									|| reportData.getDenominador() == 0) {
								reportData.setKpiPercent(0d);
							} else {
								double numerador = Double.valueOf(reportData
										.getNumerador());
								double denominador = Double
										.valueOf(reportData.getDenominador());
								reportData.setKpiPercent((numerador / denominador) * 100);
							}

							// The KPI 1 numerator is cached by month for KPI 7, which has no
							// numerator of its own.
							if (i + 1 == 1) {
								numeradorKPI1.put(reportData.getFechaSolicitud(),
										reportData.getNumerador());
							}

							updateKPIRecord(reportData, instance.getUserId(),
									conn);
							break;

						case 7:


							valor = ((BigDecimal) record[0]).longValue();

							CenmanKpiReport reportDataAsoc = findKPIRecord(
									getKpiName(i, 0, false), instance
											.getIdSecuencialElemento(), valor,
									conn);
							valor = ((BigDecimal) record[1]).longValue();

							reportDataAsoc.setDenominador(valor);


							// KPI 7 takes its numerator from KPI 1 for the same month. If the
							// month is not cached, it reads K01 from the table, and an absent K01
							// yields a fresh record with no numerator.
							if (numeradorKPI1.containsKey(reportDataAsoc
									.getFechaSolicitud())) {
								reportDataAsoc
										.setNumerador((Long) numeradorKPI1
												.get(reportDataAsoc
														.getFechaSolicitud()));

							} else {
								CenmanKpiReport reportDataK1 = findKPIRecord(
										getKpiName(0, 0, false),
										instance.getIdSecuencialElemento(),
										reportDataAsoc.getFechaSolicitud(), conn);

								reportDataAsoc.setNumerador(reportDataK1.getNumerador());
							}

							// Unlike the other cases, a null or zero denominator leaves any
							// percent already on the record unchanged.
							if (!(reportDataAsoc.isNullDenominador())
									&& reportDataAsoc.getDenominador() != 0) {
								double numerador = Double.valueOf(reportDataAsoc
										.getNumerador());
								double denominador = Double
										.valueOf(reportDataAsoc.getDenominador());
								reportDataAsoc.setKpiPercent ((numerador / denominador) * 100);
							}

							CenmanKpiReport subKPI72 = findKPIRecord(
									getKpiName(i, 1, true), instance
											.getIdSecuencialElemento(),
									reportDataAsoc.getFechaSolicitud(), conn);

							// The denominator of sub-KPI K07_2 for this month is cached for KPI 8,
							// with 0 when it has none.
							if ((subKPI72 != null)
									&& (!subKPI72.isNullDenominador())) {
								denominadorKPI72.put(subKPI72
										.getFechaSolicitud(), subKPI72
										.getDenominador());
							} else {
								denominadorKPI72.put(subKPI72
										.getFechaSolicitud(), 0L);
							}

							// KPI 7's denominator becomes the numerator of KPIs 8 and 9 for the
							// same month.
							denominadorKPI7.put(reportDataAsoc
									.getFechaSolicitud(), reportDataAsoc
									.getDenominador());
							updateKPIRecord(reportDataAsoc, instance.getUserId(),
									conn);
							break;

						case 8:


							valor = ((BigDecimal) record[0]).longValue();

							CenmanKpiReport reportData8 = findKPIRecord(
									getKpiName(i, 0, false), instance
											.getIdSecuencialElemento(), valor,
									conn);
							valor = ((BigDecimal) record[1]).longValue();


							// KPI 8's numerator is KPI 7's denominator, and its denominator is its
							// own value plus the K07_2 denominator. A month without KPI 7 data
							// gets numerator 0.
							if (denominadorKPI7.containsKey(reportData8
									.getFechaSolicitud())) {
								reportData8
										.setNumerador((Long) denominadorKPI7
												.get(reportData8
														.getFechaSolicitud()));
								// KPI 7 always fills denominadorKPI7 and denominadorKPI72 together
								// for a month, so this lookup finds a value whenever the first map
								// had one.
								long valor72 = (Long) denominadorKPI72
										.get(reportData8.getFechaSolicitud());
								reportData8.setDenominador(valor + valor72);

							} else {
								reportData8.setNumerador(0L);
								long valor72 = 0L;
								if (denominadorKPI72
										.containsKey(reportData8
												.getFechaSolicitud())) {
									valor72 = (Long) denominadorKPI72
											.get(reportData8
													.getFechaSolicitud());
								}
								reportData8.setDenominador(valor + valor72);

							}

							if (reportData8.isNullDenominador()
									|| reportData8.getDenominador() == 0) {
								reportData8.setKpiPercent(0d);
							} else {
								double numerador = Double.valueOf(reportData8
										.getNumerador());
								double denominador = Double
										.valueOf(reportData8.getDenominador());
								reportData8
												.setKpiPercent((numerador / denominador) * 100);
							}

							updateKPIRecord(reportData8, instance.getUserId(),
									conn);
							break;

						case 9:


							valor = ((BigDecimal) record[0]).longValue();

							CenmanKpiReport reportData9 = findKPIRecord(
									getKpiName(i, 0, false), instance
											.getIdSecuencialElemento(), valor,
									conn);
							valor = ((BigDecimal) record[1]).longValue();

							reportData9.setDenominador(valor);

							valor = ((BigDecimal) record[1]).longValue();

							// KPI 9's numerator is KPI 7's denominator for the same month, or 0
							// when KPI 7 had no row for it.
							if (denominadorKPI7.containsKey(reportData9
									.getFechaSolicitud())) {
								reportData9
										.setNumerador((Long) denominadorKPI7
												.get(reportData9
														.getFechaSolicitud()));
							} else {
								reportData9.setNumerador(0L);
							}

							if (reportData9.isNullDenominador()
									|| reportData9.getDenominador() == 0) {
								reportData9.setKpiPercent(0d);
							} else {
								double numerador = Double.valueOf(reportData9
										.getNumerador());
								double denominador = Double
										.valueOf(reportData9.getDenominador());
								reportData9
												.setKpiPercent((numerador / denominador) * 100);
							}

							updateKPIRecord(reportData9, instance.getUserId(),
									conn);

							if (i + 1 == 9) {
								denominadorKPI9.put(reportData9
										.getFechaSolicitud(), reportData9
										.getDenominador());
							}

							updateKPIRecord(reportData9, instance.getUserId(),
									conn);

							// getKpiName(i + 2, ...) names K11. A K11 record with numerator 0 and
							// KPI 9's denominator is created for months that have none yet, so
							// every KPI 9 month also appears under KPI 11. A K11 that already has
							// a numerator is left untouched here.
							CenmanKpiReport reportData11Aux = findKPIRecord(
									getKpiName(i + 2, 0, false), instance
											.getIdSecuencialElemento(),
									reportData9.getFechaSolicitud(), conn);

							if (reportData11Aux.isNullNumerador()) {
								reportData11Aux.setNumerador(0L);
								reportData11Aux.setDenominador(reportData9
										.getDenominador());
								reportData11Aux.setKpiPercent(0d);
								updateKPIRecord(reportData11Aux, instance
										.getUserId(), conn);
							}
							break;

						case 11:

							valor = ((BigDecimal) record[0]).longValue();

							reportData = findKPIRecord(getKpiName(i, 0, false),
									instance.getIdSecuencialElemento(), valor,
									conn);
							valor = ((BigDecimal) record[2]).longValue();

							reportData.setNumerador(valor);

							valor = ((BigDecimal) record[1]).longValue();

							// KPI 11 uses KPI 9's denominator for the same month, or 0 (giving
							// percent 0) when KPI 9 had no row for it.
							if (denominadorKPI9.containsKey(reportData
									.getFechaSolicitud())) {
								reportData
										.setDenominador((Long) denominadorKPI9
												.get(reportData
														.getFechaSolicitud()));
							} else {
								reportData.setDenominador(0L);
							}

							if (reportData.isNullDenominador()
									|| reportData.getDenominador() == 0) {
								reportData.setKpiPercent(0d);
							} else {

								double numerador = Double.valueOf(reportData
										.getNumerador());

								double denominador = Double.valueOf(reportData
										.getDenominador());
								reportData.setKpiPercent((numerador / denominador) * 100);

							}
							updateKPIRecord(reportData, instance.getUserId(),
									conn);
							break;
						default:
							break;
						}

					}
				}
				conn.commit();
			} catch (CenBusinessRuleException e) {
				Log.getInstance().error(
						"Error de negocio : " + e.getErrorDescription());
			} catch (SQLException e) {
				Log.getInstance().error(
						"Error de SQL : " + e.getMessage());
				e.printStackTrace();
			} catch (GcgcCorruptedRegisterException e) {
				Log.getInstance().error(
						"Error al actualizar registro : " + e.getMessage());
			} finally {
				// The connection is returned to the pool even when the step failed, before the
				// closed check.
				dbPool.freeConnection(ddbb, instance.getClass().getName(), conn);
				try {
					if (conn != null && conn.isClosed()) {
						conn.close();
					}
				} catch (SQLException e1) {
					Log.getInstance().error("Error SQL: " + e1.getMessage());
				}
			}
		}

	}

	/**
	 * rellena todos los parametros para realizar los calculos.
	 * @param parameterMap mapa donde se almacena los datos
	 * @param methodList lista de metodos
	 * @param instance instancia clase
	 * @throws CenBusinessRuleException error de negocio
	 */
	private static void fillParameterMap(Map parameterMap, String[] methodList,
			CenManKPIReportCalculation instance)
			throws CenBusinessRuleException {

		for (int i = 0; i < methodList.length; i++) {
			// Parameters are stored under the method name, so a renamed entry in methodList still
			// gets the arguments of its position.
			parameterMap.put(methodList[i], prepareArgs(i + 1, instance));
		}
	}

	/**
	 * prepara los parametros de consulta del kpi indicado.
	 * @param paso numero del kpi
	 * @param instance instancia clase
	 * @throws CenBusinessRuleException error de negocio
	 * @return obQueryValue parametros de la consulta
	 */
	private static Object[][] prepareArgs(int paso,
			CenManKPIReportCalculation instance)
			throws CenBusinessRuleException {

		Object[][] obQueryValue = null;
		// paso is the one-based KPI number, while methodList is zero-based, so fillParameterMap
		// passes i + 1. Numbers outside 1..13 yield null.
		switch (paso) {
		case 1:
			obQueryValue = prepareArgumentsKPI1(instance);
			break;
		case 2:
			obQueryValue = prepareArgumentsKPI2(instance);
			break;
		case 3:
			obQueryValue = prepareArgumentsKPI3(instance);
			break;
		case 4:
			obQueryValue = prepareArgumentsKPI4(instance);
			break;
		case 5:
			obQueryValue = prepareArgumentsKPI5(instance);
			break;
		case 6:
			obQueryValue = prepareArgumentsKPI6(instance);
			break;
		case 7:
			obQueryValue = prepareArgumentsKPI7(instance);
			break;
		case 8:
			obQueryValue = prepareArgumentsKPI8(instance);
			break;
		case 9:
			obQueryValue = prepareArgumentsKPI9(instance);
			break;
		case 10:
			obQueryValue = prepareArgumentsKPI10(instance);
			break;
		case 11:
			obQueryValue = prepareArgumentsKPI11(instance);
			break;
		case 12:
			obQueryValue = prepareArgumentsKPI12(instance);
			break;
		case 13:
			obQueryValue = prepareArgumentsKPI13(instance);
			break;
		default:
			break;
		}

		return obQueryValue;
	}

	/**
	 * obtiene los valores del kpi 1.
	 * @param instance instancia clase
	 * @throws CenBusinessRuleException error de negocio
	 * @return obQueryValue valores del kpi 1
	 */
	private static Object[][] prepareArgumentsKPI1(
			CenManKPIReportCalculation instance)
			throws CenBusinessRuleException {

		String codEstadoCerrado = CenManShared.getManOtEstadoCerr();
		String codEstadoCancelado = CenManShared.getManOtEstadoCanc();
		String codEstadoEspera = CenManShared.getManOtEstadoEspera();
		long tipoTrabajo = CenManShared.getManTipoTbjoOtCorrectivo();

		Object[][] obQueryValue = new Object[3][];
		obQueryValue[0] = new Object[7];
		obQueryValue[0][0] = instance.getIdSecuencialElemento();
		obQueryValue[0][1] = instance.getFecha();
		obQueryValue[0][2] = codEstadoCerrado;
		obQueryValue[0][3] = instance.getCodEjec();
		obQueryValue[0][4] = instance.getFechaIni();
		obQueryValue[0][5] = tipoTrabajo;
		obQueryValue[0][6] = instance.getGru();

		obQueryValue[1] = new Object[7];
		obQueryValue[1][0] = instance.getIdSecuencialElemento();
		obQueryValue[1][1] = instance.getFecha();
		obQueryValue[1][2] = codEstadoCancelado;
		obQueryValue[1][3] = instance.getCodEjec();
		obQueryValue[1][4] = instance.getFechaIni();
		obQueryValue[1][5] = tipoTrabajo;
		obQueryValue[1][6] = instance.getGru();

		// The third query takes six values and no group code, while the first two take seven.
		obQueryValue[2] = new Object[6];
		obQueryValue[2][0] = instance.getIdSecuencialElemento();
		obQueryValue[2][1] = instance.getFecha();
		obQueryValue[2][2] = codEstadoEspera;
		obQueryValue[2][3] = instance.getCodEjec();
		obQueryValue[2][4] = instance.getFechaIni();
		obQueryValue[2][5] = tipoTrabajo;

		return obQueryValue;
	}

	/**
	 * obtiene los valores del kpi 2.
	 * @param instance instancia clase
	 * @throws CenBusinessRuleException error de negocio
	 * @return obQueryValue valores del kpi 2
	 */
	private static Object[][] prepareArgumentsKPI2(
			CenManKPIReportCalculation instance)
			throws CenBusinessRuleException {

		String[] idTipoTrabajo = { CenManShared.getManIdTipoTbjoPreventivo(),
				CenManShared.getManIdTipoTbjoPredictivo(),
				CenManShared.getManIdTipoTbjoPreceptivo() };
		String codEstadoCerrado = CenManShared.getManOtEstadoCerr();
		String codEstadoCancelado = CenManShared.getManOtEstadoCanc();
		String codEstadoEspera = CenManShared.getManOtEstadoEspera();

		Object[][] obQueryValue = new Object[5][];
		obQueryValue[0] = new Object[5];
		obQueryValue[0][0] = instance.getIdSecuencialElemento();
		obQueryValue[0][1] = instance.getFecha();
		obQueryValue[0][2] = idTipoTrabajo;
		obQueryValue[0][3] = codEstadoCerrado;
		obQueryValue[0][4] = instance.getCodEjec();

		obQueryValue[1] = new Object[5];
		obQueryValue[1][0] = instance.getIdSecuencialElemento();
		obQueryValue[1][1] = instance.getFecha();
		obQueryValue[1][2] = idTipoTrabajo;
		obQueryValue[1][3] = codEstadoCerrado;
		obQueryValue[1][4] = instance.getCodEjec();

		obQueryValue[2] = new Object[5];
		obQueryValue[2][0] = instance.getIdSecuencialElemento();
		obQueryValue[2][1] = instance.getFecha();
		obQueryValue[2][2] = idTipoTrabajo;
		obQueryValue[2][3] = codEstadoCancelado;
		obQueryValue[2][4] = instance.getCodEjec();

		obQueryValue[3] = new Object[5];
		obQueryValue[3][0] = instance.getIdSecuencialElemento();
		obQueryValue[3][1] = instance.getFecha();
		obQueryValue[3][2] = idTipoTrabajo;
		obQueryValue[3][3] = codEstadoEspera;
		obQueryValue[3][4] = instance.getCodEjec();

		// Rows 3 and 4 repeat the same values but feed separate queries. Five rows are required so
		// that numDen 3 splits them into three numerators and two denominators.
		obQueryValue[4] = new Object[5];
		obQueryValue[4][0] = instance.getIdSecuencialElemento();
		obQueryValue[4][1] = instance.getFecha();
		obQueryValue[4][2] = idTipoTrabajo;
		obQueryValue[4][3] = codEstadoEspera;
		obQueryValue[4][4] = instance.getCodEjec();

		return obQueryValue;
	}

	/**
	 * obtiene los valores del kpi 3.
	 * @param instance instancia clase
	 * @throws CenBusinessRuleException error de negocio
	 * @return obQueryValue valores del kpi 3
	 */
	private static Object[][] prepareArgumentsKPI3(
			CenManKPIReportCalculation instance)
			throws CenBusinessRuleException {

		long idTipoTrabajo = CenManShared.getManTipoTbjoOtCorrectivo();
		String[] estados = { CenManShared.getManOtEstadoEspera(),
				CenManShared.getManOtEstadoCanc() };
		String prioridad = "A";

		Object[][] obQueryValue = new Object[2][];
		obQueryValue[0] = new Object[6];
		obQueryValue[0][0] = instance.getIdSecuencialElemento();
		obQueryValue[0][1] = instance.getFecha();
		obQueryValue[0][2] = idTipoTrabajo;
		obQueryValue[0][3] = instance.getCodEjec();
		obQueryValue[0][4] = prioridad;
		obQueryValue[0][5] = estados;

		obQueryValue[1] = new Object[5];
		obQueryValue[1][0] = instance.getIdSecuencialElemento();
		obQueryValue[1][1] = instance.getFecha();
		obQueryValue[1][2] = idTipoTrabajo;
		obQueryValue[1][3] = instance.getCodEjec();
		obQueryValue[1][4] = estados;

		return obQueryValue;
	}

	/**
	 * obtiene los valores del kpi 4.
	 * @param instance instancia clase
	 * @throws CenBusinessRuleException error de negocio
	 * @return obQueryValue valores del kpi 4
	 */
	private static Object[][] prepareArgumentsKPI4(
			CenManKPIReportCalculation instance)
			throws CenBusinessRuleException {

		String[] estados = { CenManShared.getManOtEstadoCerr(),
				CenManShared.getManOtEstadoReali(),
				CenManShared.getManOtEstadoEjec() };
		String estadoCancelado = CenManShared.getManOtEstadoCanc();
		String estadoEspera = CenManShared.getManOtEstadoEspera();

		Object[][] obQueryValue = new Object[3][];
		obQueryValue[0] = new Object[4];
		obQueryValue[0][0] = instance.getIdSecuencialElemento();
		obQueryValue[0][1] = instance.getFecha();
		obQueryValue[0][2] = estados;
		obQueryValue[0][3] = instance.getCodEjec();

		obQueryValue[1] = new Object[4];
		obQueryValue[1][0] = instance.getIdSecuencialElemento();
		obQueryValue[1][1] = instance.getFecha();
		obQueryValue[1][2] = estadoCancelado;
		obQueryValue[1][3] = instance.getCodEjec();

		obQueryValue[2] = new Object[4];
		obQueryValue[2][0] = instance.getIdSecuencialElemento();
		obQueryValue[2][1] = instance.getFecha();
		obQueryValue[2][2] = estadoEspera;
		obQueryValue[2][3] = instance.getCodEjec();

		return obQueryValue;
	}

	/**
	 * obtiene los valores del kpi 5.
	 * @param instance instancia clase
	 * @return obQueryValue valores del kpi 5
	 */
	private static Object[][] prepareArgumentsKPI5(
			CenManKPIReportCalculation instance) {

		Integer codParametro = 127;

		Object[][] obQueryValue = new Object[1][];
		obQueryValue[0] = new Object[4];
		obQueryValue[0][0] = instance.getIdSecuencialElemento();
		obQueryValue[0][1] = instance.getFecha().replaceAll("/", "");
		obQueryValue[0][2] = codParametro;
		obQueryValue[0][3] = instance.getGru();

		return obQueryValue;
	}

	/**
	 * obtiene los valores del kpi 6.
	 * @param instance instancia clase
	 * @throws CenBusinessRuleException error de negocio
	 * @return obQueryValue valores del kpi 6
	 */
	private static Object[][] prepareArgumentsKPI6(
			CenManKPIReportCalculation instance)
			throws CenBusinessRuleException {

		String estado = CenManShared.getManOtEstadoEspera();
		int flag = 0;

		Object[][] obQueryValue = new Object[3][];
		obQueryValue[0] = new Object[4];
		obQueryValue[0][0] = instance.getIdSecuencialElemento();
		obQueryValue[0][1] = instance.getFecha().replaceAll("/", "");
		obQueryValue[0][2] = estado;
		obQueryValue[0][3] = instance.getCodEjec();

		obQueryValue[1] = new Object[5];
		obQueryValue[1][0] = instance.getIdSecuencialElemento();
		obQueryValue[1][1] = instance.getFecha().replaceAll("/", "");
		obQueryValue[1][2] = estado;
		obQueryValue[1][3] = flag;
		obQueryValue[1][4] = instance.getCodEjec();

		obQueryValue[2] = new Object[4];
		obQueryValue[2][0] = instance.getIdSecuencialElemento();
		obQueryValue[2][1] = instance.getFecha().replaceAll("/", "");
		obQueryValue[2][2] = estado;
		obQueryValue[2][3] = instance.getCodEjec();

		return obQueryValue;
	}

	/**
	 * obtiene los valores del kpi 7.
	 * @param instance instancia clase
	 * @throws CenBusinessRuleException error de negocio
	 * @return obQueryValue valores del kpi 7
	 */
	private static Object[][] prepareArgumentsKPI7(
			CenManKPIReportCalculation instance)
			throws CenBusinessRuleException {

		String estadoCerrado = CenManShared.getManOtEstadoCerr();
		String estadoCancelado = CenManShared.getManOtEstadoCanc();

		Object[][] obQueryValue = new Object[2][];
		obQueryValue[0] = new Object[4];
		obQueryValue[0][0] = instance.getIdSecuencialElemento();
		obQueryValue[0][1] = instance.getFecha();
		obQueryValue[0][2] = estadoCerrado;
		obQueryValue[0][3] = instance.getCodEjec();

		obQueryValue[1] = new Object[4];
		obQueryValue[1][0] = instance.getIdSecuencialElemento();
		obQueryValue[1][1] = instance.getFecha();
		obQueryValue[1][2] = estadoCancelado;
		obQueryValue[1][3] = instance.getCodEjec();

		return obQueryValue;
	}

	/**
	 * obtiene los valores del kpi 8.
	 * @param instance instancia clase
	 * @throws CenBusinessRuleException error de negocio
	 * @return obQueryValue valores del kpi 8
	 */
	private static Object[][] prepareArgumentsKPI8(
			CenManKPIReportCalculation instance)
			throws CenBusinessRuleException {

		String[] estados = { CenManShared.getManOtEstadoReali(),
				CenManShared.getManOtEstadoCerr() };

		Object[][] obQueryValue = new Object[1][];
		obQueryValue[0] = new Object[4];
		obQueryValue[0][0] = instance.getIdSecuencialElemento();
		obQueryValue[0][1] = instance.getFecha();
		obQueryValue[0][2] = estados;
		obQueryValue[0][3] = instance.getCodEjec();

		return obQueryValue;
	}

	/**
	 * obtiene los valores del kpi 9.
	 * @param instance instancia clase
	 * @throws CenBusinessRuleException error de negocio
	 * @return obQueryValue valores del kpi 9
	 */
	private static Object[][] prepareArgumentsKPI9(
			CenManKPIReportCalculation instance)
			throws CenBusinessRuleException {

		String estado = CenManShared.getManOtEstadoEspera();

		Object[][] obQueryValue = new Object[2][];
		obQueryValue[0] = new Object[4];
		obQueryValue[0][0] = instance.getIdSecuencialElemento();
		obQueryValue[0][1] = instance.getFecha();
		obQueryValue[0][2] = estado;
		obQueryValue[0][3] = instance.getCodEjec();

		obQueryValue[1] = new Object[4];
		obQueryValue[1][0] = instance.getIdSecuencialElemento();
		obQueryValue[1][1] = instance.getFecha();
		obQueryValue[1][2] = estado;
		obQueryValue[1][3] = instance.getCodEjec();

		return obQueryValue;
	}

	/**
	 * obtiene los valores del kpi 10.
	 * @param instance instancia clase
	 * @throws CenBusinessRuleException error de negocio
	 * @return obQueryValue valores del kpi 10
	 */
	private static Object[][] prepareArgumentsKPI10(
			CenManKPIReportCalculation instance)
			throws CenBusinessRuleException {

		String estado = CenManShared.getManOtEstadoEspera();

		String fechaBajaAdministrativa = "10012900";

		Object[][] obQueryValue = new Object[4][];
		obQueryValue[0] = new Object[6];
		obQueryValue[0][0] = instance.getIdSecuencialElemento();
		obQueryValue[0][1] = instance.getFecha();
		obQueryValue[0][2] = estado;
		obQueryValue[0][3] = instance.getCodEjec();
		obQueryValue[0][4] = fechaBajaAdministrativa;
		obQueryValue[0][5] = instance.getGru();

		obQueryValue[1] = new Object[6];
		obQueryValue[1][0] = instance.getIdSecuencialElemento();
		obQueryValue[1][1] = instance.getFecha();
		obQueryValue[1][2] = estado;
		// Each row is the positional argument list of one query. Rows 0 and 1 deliberately place
		// fechaBajaAdministrativa and codEjec in different positions, so they must not be unified.
		obQueryValue[1][3] = fechaBajaAdministrativa;
		obQueryValue[1][4] = instance.getCodEjec();
		obQueryValue[1][5] = instance.getGru();

		obQueryValue[2] = new Object[5];
		obQueryValue[2][0] = instance.getIdSecuencialElemento();
		obQueryValue[2][1] = instance.getFecha();
		obQueryValue[2][2] = instance.getCodEjec();
		obQueryValue[2][3] = fechaBajaAdministrativa;
		obQueryValue[2][4] = instance.getGru();

		obQueryValue[3] = new Object[5];
		obQueryValue[3][0] = instance.getIdSecuencialElemento();
		obQueryValue[3][1] = instance.getFecha();
		obQueryValue[3][2] = instance.getCodEjec();
		obQueryValue[3][3] = fechaBajaAdministrativa;
		obQueryValue[3][4] = instance.getGru();

		return obQueryValue;
	}

	/**
	 * obtiene los valores del kpi 11.
	 * @param instance instancia clase
	 * @throws CenBusinessRuleException error de negocio
	 * @return obQueryValue valores del kpi 11
	 */
	private static Object[][] prepareArgumentsKPI11(
			CenManKPIReportCalculation instance)
			throws CenBusinessRuleException {

		String fechaBajaAdministrativa = "10012900";
		String[] estados = { CenManShared.getManOtEstadoReali(),
				CenManShared.getManOtEstadoSolic(),
				CenManShared.getManOtEstadoPlanif(),
				CenManShared.getManOtEstadoEjec() };

		Object[][] obQueryValue = new Object[1][];
		obQueryValue[0] = new Object[6];
		obQueryValue[0][0] = instance.getIdSecuencialElemento();
		obQueryValue[0][1] = instance.getFecha();
		obQueryValue[0][2] = estados;
		obQueryValue[0][3] = instance.getGru();
		obQueryValue[0][4] = instance.getCodEjec();
		obQueryValue[0][5] = fechaBajaAdministrativa;

		return obQueryValue;
	}

	/**
	 * obtiene los valores del kpi 12.
	 * @param instance instancia clase
	 * @throws CenBusinessRuleException error de negocio
	 * @return obQueryValue valores del kpi 12
	 */
	private static Object[][] prepareArgumentsKPI12(
			CenManKPIReportCalculation instance)
			throws CenBusinessRuleException {

		String codClaseElemento = "SIS";
		long idTipoTrabajo = CenManShared.getManTipoTbjoOtCorrectivo();

		Object[][] obQueryValue = new Object[1][];
		obQueryValue[0] = new Object[6];
		obQueryValue[0][0] = codClaseElemento;
		obQueryValue[0][1] = instance.getIdSecuencialElemento();
		obQueryValue[0][2] = instance.getCodEjec();
		// This turns DDMMYYYY into dd/MM/yyyy, the same format as fechaIni, so "31122023" becomes
		// "31/12/2023".
		obQueryValue[0][3] = instance.getFecha().substring(0, 2)
				+ "/" + instance.getFecha().substring(2, 4)
				+ "/" + instance.getFecha().substring(4);
		obQueryValue[0][4] = instance.getFechaIni();
		obQueryValue[0][5] = idTipoTrabajo;

		return obQueryValue;
	}

	/**
	 * obtiene los valores del kpi 13.
	 * @param instance instancia clase
	 * @return obQueryValue valores del kpi 13
	 */
	private static Object[][] prepareArgumentsKPI13(
			CenManKPIReportCalculation instance) {


		Object[][] obQueryValue = new Object[1][];
		obQueryValue[0] = new Object[2];
		obQueryValue[0][0] = instance.getFecha();
		obQueryValue[0][1] = instance.getIdSecuencialElemento();

		return obQueryValue;
	}

	/**
	 * execute the query system.
	 * @param obQueryValue query member
	 * @param strMethodName method name
	 * @param strUserName user name
	 * @param strLanguage language code
	 * @param strCountry country code
	 * @param loUserId user id
	 * @param loProfileId profile id
	 * @param resourceBundle Object Resource bundle
	 * @param conn Object connection
	 * @return List with data
	 * @throws CenBusinessRuleException Excepcion de negocio por error SQL
	 */
	public static List callQuerySystem(Object[][] obQueryValue,
			String strMethodName, String strUserName, String strLanguage,
			String strCountry, long loUserId, long loProfileId,
			ResourceBundle resourceBundle, Connection conn)
			throws CenBusinessRuleException {

		Vector vecResults = null;
		Vector vecArgumentsValues = null;
		List vecMatriz = null;
		GcqsQuerySystem querySystem = null;
		int nColumn = 0;
		Vector vecAux = null;
		ResultSet rs = null;
		List vecRowData = null;
		ResultSetMetaData rsmd = null;
		Object[] objRow = null;
		try {
			vecArgumentsValues = buildInputParameters(obQueryValue);
			querySystem = new GcqsQuerySystem(strMethodName,
					vecArgumentsValues, loUserId, strUserName, loProfileId,
					strLanguage, strCountry);
			querySystem.setConnection(conn);
			querySystem.execute();
			vecResults = querySystem.getResults();

			// The result holds one list per query, in the same order as the rows of obQueryValue,
			// and each list holds one Object[] per result row.
			int intResultsSize = vecResults.size();
			vecMatriz = new ArrayList(intResultsSize);
			for (int i = 0; i < intResultsSize; i++) {
				vecAux = (Vector) vecResults.elementAt(i);
				rs = (ResultSet) vecAux.elementAt(1);
				vecRowData = new ArrayList();
				rsmd = rs.getMetaData();
				nColumn = rsmd.getColumnCount();
				objRow = new Object[nColumn];
				while (rs.next()) {
					objRow = new Object[nColumn];
					for (int j = 1; j <= nColumn; j++) {
						// las fechas se devuelven como Timestamp
						if (rs.getObject(j) instanceof Date) {
							objRow[j - 1] = rs.getTimestamp(j);
						} else {
							objRow[j - 1] = rs.getObject(j);
						}
					}
					vecRowData.add(objRow);
				}
				rs.close();
				vecMatriz.add(vecRowData);
			}
		} catch (SQLException e) {
			Log.getInstance().error(e.getMessage());
			e.printStackTrace();
			// Every query failure reaches the caller as CenBusinessRuleException with code -100
			// and the same message.
			throw new CenBusinessRuleException(-100, ERR_QS, ERR_QS);
		} catch (GcqsQuerySystemException e) {
			Log.getInstance().error(e.getMessage());
			e.printStackTrace();
			throw new CenBusinessRuleException(-100, ERR_QS, ERR_QS);
		} finally {
			try {
				if (querySystem != null) {
					querySystem.closeStatements();
					if (rs != null) {
						rs.close();
					}
				}
			} catch (SQLException ex) {
				Log.getInstance().error(ex.getMessage());
				throw new CenBusinessRuleException(-100, ERR_QS, ERR_QS);
			}
		}
		return vecMatriz;
	}

	/**
	 * building the parametes from call.
	 * @param obQueryValue query member
	 * @return Vector with method parameters
	 */
	private static Vector buildInputParameters(Object[][] obQueryValue) {

		String[] obj = null;
		int inNumberOfQuerys = obQueryValue.length;
		Vector vecArgumentsValues = new Vector();

		for (int i = 0; i < inNumberOfQuerys; i++) {
			int nElementsQuery = 1;
			Vector vecArgumentsForQuery = null;
			// A null row still adds an empty argument vector, so query positions stay aligned.
			if (obQueryValue[i] == null) {
				vecArgumentsForQuery = new Vector(nElementsQuery);
			} else {
				nElementsQuery = obQueryValue[i].length;
				vecArgumentsForQuery = new Vector(nElementsQuery);
				for (int j = 0; j < nElementsQuery; j++) {
					try {
						// A String[] argument is passed as an array, and any other value is passed
						// as its toString(), so Long 5 becomes "5". A null element passes the cast
						// and is added as null.
						obj = (String[]) obQueryValue[i][j];
						vecArgumentsForQuery.addElement(obj);
					} catch (ClassCastException e) {
						vecArgumentsForQuery.addElement(obQueryValue[i][j]
								.toString());
					}
				}
			}
			vecArgumentsValues.addElement(vecArgumentsForQuery);
		}
		return vecArgumentsValues;
	}

}
