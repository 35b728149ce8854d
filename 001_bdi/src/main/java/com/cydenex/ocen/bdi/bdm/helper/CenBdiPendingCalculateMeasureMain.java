package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiPeriodicitiesManagement;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiStartupInterfacesLauncher;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdtLogConfig;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDBPoolToFile;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.User;
import isf.util.DateConverse;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * CenBdiPendingCalculateMeasureMain - Batch that marks as pending of calculation
 * the measures configured for the given periodicities.
 */

public class CenBdiPendingCalculateMeasureMain {

	/** Database connection profile */
	private static final String CTE_DB = "dbProfile";

	/** LOGIN_NAME */
	private static final String CTE_LOGIN_NAME = "loginName";

	/** LANGUAGE_CODE */
	private static final String CTE_LANGUAGE_CODE = "languageCode";

	/** COUNTRY_CODE */
	private static final String CTE_COUNTRY_CODE = "countryCode";

	/** CEN_ERR_OPERATING_DB */
	private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";

	/** CEN_ERR_USER_NOT_FOUND */
	private static final String CEN_ERR_USER_NOT_FOUND = "UserNotFound";

	/** CEN_ERR_NOT_ENOUGH_INPUTS */
	private static final String CEN_ERR_NOT_ENOUGH_INPUTS = "CorruptedData";

	/** Bundle */
	private static final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

	/** Properties file */
	private static final String _szFileProperties = "ocen.bdi.bdm.PendienteCalcularMedidasBatch.properties";

	/** Formato de la fecha recibida como primer argumento. */
	private static final String _szDateParseString = "yyyy-MM-dd:HH:mm:ss";

	/** Nombre de batch para gestión de logs. */
	private static final String _BATCH_PROCESSS_NAME = "CenBdiPendingCalculateMeasureMain";

	/**
	 * 
	 * Batch entry point. Marks as pending of calculation the measures whose
	 * periodicity is among the given ones.
	 * 
	 * @param args
	 *            : process timestamp (yyyy-MM-dd:HH:mm:ss) followed by the
	 *            list of periodicities.
	 * 
	 * @throws BusinessRuleException
	 */
	public static void main(String[] args) throws BusinessRuleException {

		ResourceBundle errorBundle = null;
		CenRqHeaderData header = null;
		Connection conn = null;
		// The pattern puts a colon between date and time, so the first argument has the form
		// yyyy-MM-dd:HH:mm:ss. A space or a 'T' there makes parsing fail.
		SimpleDateFormat fmtDateFormatter = new SimpleDateFormat(CenBdiPendingCalculateMeasureMain._szDateParseString);
		String szDateTime = null;
		Timestamp dtDateTime = null;
		StringBuffer szPeriodsFilter = new StringBuffer("");
		List lstPeriods = new ArrayList();
		Log logInstance = Log.getInstance();
		StringBuffer query = new StringBuffer("");
		int iFiltrarHora = 0;

		try {
			conn = obtenerConexion("conn", errorBundle);

			// Search the user and fill the complete header
			header = new CenRqHeaderData();
			fillHeader(conn, header);

			// The locale comes from the header, so fillHeader must run before the bundle is
			// loaded.
			errorBundle = ResourceBundle.getBundle(_szBundleClassName, new Locale(header
					.getLanguage()
					.getLanguageCode(), header
					.getCountry()
					.getCountryCode()));

			header.setErrBundle(errorBundle);

			ArrayList lstViewMeasure = new ArrayList();

			String codMedida = "";
			String fechaIni = "";
			String fechaFin = "";
			Date fechaI = new Date();
			Date fechaF = new Date();
			CenBdiAssignForToMeasurementData forToMeasureData = null;
			CenBdiBeDoneCalculationData beDoneCalculationData = null;
			ArrayList lstData = null;
			RegOutBD reg = null;
			String szSequencePte = "";
			CenbdmMedidas pCenbdmMedidas = new CenbdmMedidas();

			// At least two arguments are required: the timestamp and one or more periodicities.
			if (args.length <= 1) {
				logInstance
						.error("Error: Not enough Inputs [" + args.length + "]");

				throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle)
						.getString(CEN_ERR_NOT_ENOUGH_INPUTS), -100L);

			}

			// Array of parameters, it contains the date save and the Periods to process
			szDateTime = args[0];

			try {
				// DateTime that will arrive in the real parameter. Will be a timestamp
				dtDateTime = new Timestamp(fmtDateFormatter.parse(szDateTime).getTime());
			} catch (ParseException e) {
				logInstance.trace("El Argumento de entrada: [" + szDateTime
						+ "] NO se corresponde con el formato de fecha :["
						+ CenBdiPendingCalculateMeasureMain._szDateParseString + "]");
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle) errorBundle)
						.getString(CEN_ERR_OPERATING_DB), e.toString());

			}

			// The arguments are joined with "','" so that buildWhere can wrap them as IN ('...').
			// For example, arguments "1" and "2" give 1','2, which becomes IN ('1','2').
			for (int argIndex = 1; argIndex < args.length; argIndex++) {
				if (argIndex > 1) {
					szPeriodsFilter.append("','");
				}
				// Se duplican las comillas simples para no romper el literal SQL
				szPeriodsFilter.append(args[argIndex].replace("'", "''"));

				/* Obtenemos los periodos */
				lstPeriods.add(args[argIndex]);
			}

			/* Iniciación para la utilidad de gestión y control de logs. */
			CenBdiLogMonitor.initExecution(identifyProcess(header, lstPeriods));
			/* Arranque de las interfaces */
			CenBdiStartupInterfacesLauncher.startup();

			query = new StringBuffer(6129);
			query.append("SELECT DISTINCT ");
			query.append("  MED.COD_MEDIDA AS COD_MEDIDA, ");
			// With no start offset, the start is derived from the end by going back NUM_PERIODOS-1
			// periods. Codes below 600 use EQV_REF_SS_N seconds, converted to days. Codes 600-699
			// use EQV_REF_BD_N/30 months, and codes of 700 or more use EQV_REF_BD_N/365 years. For
			// example, EQV_REF_SS_N 3600 and NUM_PERIODOS 24 give end - 3600*23/86400, which is 23
			// hours. A negative NUM_PERIODOS moves forward, and 0 gives no shift.
			query.append("  DECODE(MED.OFFSET_INI, ");
			query.append("    0, ");
			query
					.append("    DECODE(FLOOR(MED.COD_PERIODO/700), ");
			query.append("      0, ");

			query
					.append("      DECODE(FLOOR(MED.COD_PERIODO/600), ");
			query.append("       0, ");
			query
					.append("       MED.NEW_FECHA_FIN - (PER.EQV_REF_SS_N*(SIGN(MED.NUM_PERIODOS) * (ABS(MED.NUM_PERIODOS)-1))/86400), ");
			query.append("       ADD_MONTHS(MED.NEW_FECHA_FIN,(-1)*(PER.EQV_REF_BD_N/30)*(SIGN(MED.NUM_PERIODOS) * (ABS(MED.NUM_PERIODOS)-1))) ");
			query.append("       ), ");

			query.append("      ADD_MONTHS(MED.NEW_FECHA_FIN,(-1)*(PER.EQV_REF_BD_N/365)*(SIGN(MED.NUM_PERIODOS) * (ABS(MED.NUM_PERIODOS)-1))*12) ");
			query.append("     ), ");
			query.append("    MED.NEW_FECHA_INI ");
			query.append("    ) AS FEC_INI, ");

			// With no end offset, the end is NEW_FECHA_FIN when there is also no start offset.
			// Otherwise it is NEW_FECHA_INI shifted by NUM_PERIODOS-1 periods, using the same code
			// ranges as FEC_INI.
			query.append("  DECODE(MED.OFFSET_FIN, ");
			query.append("    0, ");
			query.append("    DECODE(MED.OFFSET_INI, ");
			query.append("      0, ");
			query.append("      MED.NEW_FECHA_FIN, ");
			query
					.append("      DECODE(FLOOR(MED.COD_PERIODO/700), ");
			query.append("       0, ");

			query
					.append("       DECODE(FLOOR(MED.COD_PERIODO/600), ");
			query.append("         0, ");
			query
					.append("         MED.NEW_FECHA_INI - (PER.EQV_REF_SS_N*(SIGN(MED.NUM_PERIODOS) * (ABS(MED.NUM_PERIODOS)-1))/86400), ");
			query.append("         ADD_MONTHS(MED.NEW_FECHA_INI,(-1)*(PER.EQV_REF_BD_N/30)*(SIGN(MED.NUM_PERIODOS) * (ABS(MED.NUM_PERIODOS)-1))) ");
			query.append("         ), ");

			query
					.append("       ADD_MONTHS(MED.NEW_FECHA_INI,(-1)*(PER.EQV_REF_BD_N/365)*(SIGN(MED.NUM_PERIODOS) * (ABS(MED.NUM_PERIODOS)-1))*12)) ");
			query.append("       ), ");
			query.append("      MED.NEW_FECHA_FIN ");
			query.append("    ) AS FEC_FIN, ");
			// The configured NUM_PERIODOS is kept unless both offsets are set. In that case the
			// count is the number of periods between the two dates plus one. For example, dates 6
			// hours apart with EQV_REF_SS_N 3600 give 21600/3600+1 = 7.
			query.append("  DECODE(MED.OFFSET_INI, ");
			query.append("    0, ");
			query.append("    MED.NUM_PERIODOS, ");
			query.append("    DECODE(MED.OFFSET_FIN, ");
			query.append("      0, ");
			query.append("      MED.NUM_PERIODOS, ");
			query
					.append("      DECODE(FLOOR(MED.COD_PERIODO/700), ");
			query.append("       0, ");

			query
					.append("       DECODE(FLOOR(MED.COD_PERIODO/600), ");
			query.append("         0, ");
			query.append("         ( ");
			query.append("          ( ");
			query.append("           (TO_CHAR(MED.NEW_FECHA_FIN,'J') - ");
			query.append("           TO_CHAR(MED.NEW_FECHA_INI,'J') ");
			query.append("           )*86400 + ");
			query
					.append("           (TO_CHAR(MED.NEW_FECHA_FIN,'HH24') - ");
			query.append("           TO_CHAR(MED.NEW_FECHA_INI,'HH24') ");
			query.append("           )*3600 + ");
			query
					.append("           (TO_CHAR(MED.NEW_FECHA_FIN,'MI') - ");
			query.append("           TO_CHAR(MED.NEW_FECHA_INI,'MI') ");
			query.append("           )*60 + ");
			query
					.append("           (TO_CHAR(MED.NEW_FECHA_FIN,'SS') - ");
			query.append("           TO_CHAR(MED.NEW_FECHA_INI,'SS') ");
			query.append("           ) ");
			query.append("          ) / PER.EQV_REF_SS_N ");
			query.append("         ), ");

			query
					.append("         MONTHS_BETWEEN(MED.NEW_FECHA_FIN,MED.NEW_FECHA_INI) ");
			query.append("         ), ");
			query.append("         MONTHS_BETWEEN(MED.NEW_FECHA_FIN,MED.NEW_FECHA_INI)/12 ");
			query.append("       ) + 1 ");
			query.append("      ) ");
			query.append("    ) AS NUM_PERIODOS ");
			query.append(" FROM ( ");

			query.append("  SELECT A.COD_MEDIDA AS COD_MEDIDA, ");

			query.append("    A.COD_PERIODO AS COD_PERIODO, ");
			query.append("    D.FECHA_INI, ");
			query.append("    D.FECHA_FIN, ");
			// FECHA_INI stores an offset as its distance from the base date in the subquery:
			// months, then day of month minus one, then hours, minutes and seconds. OFFSET_INI is
			// 0 when FECHA_INI is null. For example, one month, two days and four hours gives
			// NEW_FECHA_INI = ADD_MONTHS(FECHA_PROCESO,-1) - 2 - 4/24.
			query
					.append("    (FECHA_INI_MESES + FECHA_INI_DIAS + FECHA_INI_HORAS/24 + FECHA_INI_MINS/1440 + FECHA_INI_SECS/86400) AS OFFSET_INI, ");
			query
					.append("    (FECHA_FIN_MESES + FECHA_FIN_DIAS + FECHA_FIN_HORAS/24 + FECHA_FIN_MINS/1440 + FECHA_FIN_SECS/86400) AS OFFSET_FIN, ");
			query
					.append("    (ADD_MONTHS(FECHA_PROCESO,(-1)*FECHA_INI_MESES) - FECHA_INI_DIAS - FECHA_INI_HORAS/24 - FECHA_INI_MINS/1440 - FECHA_INI_SECS/86400) NEW_FECHA_INI, ");
			query
					.append("    (ADD_MONTHS(FECHA_PROCESO,(-1)*FECHA_FIN_MESES) - FECHA_FIN_DIAS - FECHA_FIN_HORAS/24 - FECHA_FIN_MINS/1440 - FECHA_FIN_SECS/86400) NEW_FECHA_FIN, ");
			query.append("    D.NUM_PERIODOS ");
			query.append("   FROM ");
			query.append("    CENBDM_MEDIDAS A, ");
			query.append("    ( ");
			query.append("    SELECT COD_MEDIDA, ");
			query.append("      FECHA_INI, ");

			query
					.append("      DECODE(FECHA_INI,NULL,0,FLOOR(MONTHS_BETWEEN(TRUNC(FECHA_INI,'MONTH'),TO_DATE('19000101','YYYYMMDD')))) AS FECHA_INI_MESES, ");

			query
					.append("      DECODE(FECHA_INI,NULL,0,TO_CHAR(FECHA_INI,'DD') - TO_CHAR(TO_DATE('19000101','YYYYMMDD'),'DD')) AS FECHA_INI_DIAS, ");
			query
					.append("      DECODE(FECHA_INI,NULL,0,TO_CHAR(FECHA_INI,'HH24') - TO_CHAR(TO_DATE('19000101','YYYYMMDD'),'HH24')) AS FECHA_INI_HORAS, ");
			query
					.append("      DECODE(FECHA_INI,NULL,0,TO_CHAR(FECHA_INI,'MI') - TO_CHAR(TO_DATE('19000101','YYYYMMDD'),'MI')) AS FECHA_INI_MINS, ");
			query
					.append("      DECODE(FECHA_INI,NULL,0,TO_CHAR(FECHA_INI,'SS') - TO_CHAR(TO_DATE('19000101','YYYYMMDD'),'SS')) AS FECHA_INI_SECS, ");
			query.append("      FECHA_FIN, ");

			query
					.append("      DECODE(FECHA_FIN,NULL,0,FLOOR(MONTHS_BETWEEN(TRUNC(FECHA_FIN,'MONTH'),TO_DATE('19000101','YYYYMMDD')))) AS FECHA_FIN_MESES, ");

			query
					.append("      DECODE(FECHA_FIN,NULL,0,TO_CHAR(FECHA_FIN,'DD') - TO_CHAR(TO_DATE('19000101','YYYYMMDD'),'DD')) AS FECHA_FIN_DIAS, ");
			query
					.append("      DECODE(FECHA_FIN,NULL,0,TO_CHAR(FECHA_FIN,'HH24') - TO_CHAR(TO_DATE('19000101','YYYYMMDD'),'HH24')) AS FECHA_FIN_HORAS, ");
			query
					.append("      DECODE(FECHA_FIN,NULL,0,TO_CHAR(FECHA_FIN,'MI') - TO_CHAR(TO_DATE('19000101','YYYYMMDD'),'MI')) AS FECHA_FIN_MINS, ");
			query
					.append("      DECODE(FECHA_FIN,NULL,0,TO_CHAR(FECHA_FIN,'SS') - TO_CHAR(TO_DATE('19000101','YYYYMMDD'),'SS')) AS FECHA_FIN_SECS, ");
			query.append("      NUM_PERIODOS, ");
			// This is the same condition as bMtz in buildWhere. The two must stay in step, because
			// the hour comparisons in the WHERE clause use this FECHA_PROCESO.
			if (CenBdiShared.getBdiActivarMtz() == 1L && CenBdmMTZ.isEnabled()) {
				query.append("      CENBDT_F_HORA_PROCESO_MTZ(FECHA_PROCESO, ID_ZONA_HORARIA) AS FECHA_PROCESO ");
			} else {
				query.append("      FECHA_PROCESO ");
			}
			query.append("    FROM CENBDM_MEDIDAS_CALC_BATCH, ");

			// Timestamp.toString() yields "yyyy-mm-dd hh:mm:ss.fffffffff". The first 19 characters
			// drop the fractional seconds so the text matches the TO_DATE mask.
			query.append("    (SELECT TO_DATE('" + dtDateTime.toString().substring(0, 19) + "','YYYY-MM-DD HH24:MI:SS') FECHA_PROCESO ");
			query.append("     FROM DUAL ) O ");

			// The generated clause may contain OR branches. The surrounding parentheses keep every
			// branch under the AND F_ACTIVO = 'S' condition.
			query.append("    WHERE (" + buildWhere(szPeriodsFilter));
			query.append("    ) AND F_ACTIVO = 'S') D ");
			query.append("   WHERE A.COD_MEDIDA = D.COD_MEDIDA ");
			query.append("   ORDER BY ");
			query.append("    A.COD_MEDIDA ) MED, ");
			query.append("  CENBDT_PERIODO PER WHERE MED.COD_PERIODO = PER.COD_PERIODO");

			lstViewMeasure = DynamicQueryObject.executeTempSentence(header
					.getConn(), query.toString(), false);
			// One pending sequence is generated per run and shared by every measure processed
			// below.
			szSequencePte = CenBdiBeDoneCalculationData.generateSequencePte(header);
			CenBdmDoneCalculatedData doneCalculatedData = new CenBdmDoneCalculatedData();
			// This single object is passed to every measure, both for marking and for
			// doneCalculated.
			doneCalculatedData.setOverlapType(0);

			/*
			 * Si se activan los indicadores de desviación, prepara un mapa para cachear
			 * los detalles de las desviaciones generadas.
			 * El mapa es el mismo para todas las medidas.
			 */
			Map mapDesv = null;
			// The deviation map is null unless the option is on, and then one map serves all
			// measures.
			if (CenBdiShared.getBdmMarkAllMeasureDeviationsMap()) {
				mapDesv = new Hashtable();
			}

			for (int r = 0; r < lstViewMeasure.size(); r++) {
				reg = (RegOutBD) (RegOutBD) lstViewMeasure.get(r);
				// Columns are read by position: COD_MEDIDA, FEC_INI, FEC_FIN. NUM_PERIODOS is
				// selected but never read here.
				codMedida = reg.getString();
				fechaIni = reg.getString();
				fechaFin = reg.getString();

				fechaI = DateConverse.stringLargerToDate(fechaIni);

				fechaF = DateConverse.stringLargerToDate(fechaFin);

				pCenbdmMedidas = CenbdmMedidas.read(header.getConn(), new Long(codMedida));
				// The end date is moved by addPeriodDate using the measure's own COD_PERIODO. Both
				// the marking step and the done-calculation step use this adjusted end.
				fechaF = CenBdiPeriodicitiesManagement
						.addPeriodDate(header.getConn(), fechaF, pCenbdmMedidas.getCodPeriodo());

				forToMeasureData = new CenBdiAssignForToMeasurementData();
				lstData = new ArrayList();
				forToMeasureData.setMeasureCode(new Long(codMedida));
				forToMeasureData.setFechaDesde(new Timestamp(fechaI.getTime()));
				forToMeasureData.setFechaHasta(new Timestamp(fechaF.getTime()));
				lstData.add(forToMeasureData);
				CenBdiMarkAllMeasuresData markAllMeasuresData = new CenBdiMarkAllMeasuresData(
						szSequencePte);
				markAllMeasuresData.setDoneCalculatedData(doneCalculatedData);
				markAllMeasuresData.setMapDesv(mapDesv);

				CenBdiAssignForToMeasurementHelper.markAllMeasure(header, lstData, markAllMeasuresData);

				beDoneCalculationData = new CenBdiBeDoneCalculationData(
						szSequencePte);
				lstData = new ArrayList();
				beDoneCalculationData.setMeasureCode(new Long(codMedida));
				beDoneCalculationData.setAtributeCode(CenBdmMeaCalcAttrsHelper.getPendingCalcAttrCode(header, 0));
				beDoneCalculationData.setValor(CenBdmMeaCalcAttrsHelper.getPendingCalcAttrValue(header, 0));
				beDoneCalculationData.setFechaDesde(new Timestamp(fechaI.getTime()));
				beDoneCalculationData.setFechaHasta(new Timestamp(fechaF.getTime()));
				lstData.add(beDoneCalculationData);

				// Measures with a null activation code are still marked pending, but
				// doneCalculated is skipped for them.
				if (pCenbdmMedidas.isNullCodForAct()) {
					logInstance.detail("LA MEDIDA NO ES CALCULADA");
				} else {
					CenBdiAssignForToMeasurementHelper.doneCalculated(header, lstData, doneCalculatedData);
				}

			}

			// There is a single commit after all measures. Any exception before this point leaves
			// nothing committed, because the finally block rolls back.
			conn.commit();
			CenBdiLogMonitor.endExecutionOK();
		} catch (SQLException e) {
			/* Notificar una incidencia crítica */
			CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(e));
			/* Notificar fin del proceso con errores */
			CenBdiLogMonitor
					.endExecutionNOK(CenBdiLogMonitor.standardMessage(
					"Batch de pendiente de cálculo finalizado con errores", e));

			// The exception is not rethrown, so main ends normally. The failure is reported only
			// through CenBdiLogMonitor.
			return;
		} catch (Exception e) {
			/* Notificar una incidencia crítica */
			CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(e));

			/* Notificar fin del proceso con errores */
			CenBdiLogMonitor
					.endExecutionNOK(CenBdiLogMonitor.standardMessage(
					"Batch de pendiente de cálculo finalizado con errores", e));

			return;
		} finally {
			try {
				// After a successful commit this rollback has nothing to undo. After a failure it
				// discards the partial marks. Its own errors are only logged, so the connection is
				// still released.
				conn.rollback();
			} catch (Exception e2) {
				logInstance.error("Error in rollback");
			}

			/* Traza de control de recursos */
			CenDBPoolToFile
					.printTracePool(CenBdiPendingCalculateMeasureMain._BATCH_PROCESSS_NAME);

			/* Liberación de la conexión a BBDD */
			liberarConexion("conn", conn);

			/* Dump de la sesión de trazas de Log */
			logInstance.dump();
		}
	}

	/**
	 * 
	 * Builds the WHERE clause applied to CENBDM_MEDIDAS_CALC_BATCH, depending on
	 * the periodicities to process, the multi time zone setting and the
	 * filter by execution hour.
	 * 
	 * @param szPeriodsFilter Contains the periodicities to be processed
	 *
	 * @return Return a String containing the WHERE clause of the query.
	 * @throws CenBusinessRuleException
	 */
	private static String buildWhere(StringBuffer szPeriodsFilter) throws CenBusinessRuleException {
		boolean bMtz = false;
		boolean bFilterByHour = false;
		boolean bEsHorario = false;
		Long lIdZonaRef = null;
		String szDailyPer = null;
		StringBuffer where = new StringBuffer(100);

		bMtz = CenBdiShared.getBdiActivarMtz() == 1L
				&& CenBdmMTZ.isEnabled();
		// Filtering by hour applies only when the constant is exactly "1". A missing constant
		// counts as off.
		bFilterByHour =
				"1".equals(CenBdiShared
						.getCteValueWithOutException("BDM_MeaCalAllowDailyScheduleByHours"));
		// This is true when the hourly periodicity code occurs anywhere in the joined filter text.
		bEsHorario = -1 != szPeriodsFilter.indexOf(CenBdiShared.getBDIHourlyPeriodicity());
		lIdZonaRef = CenBdiShared.getBdiIdZonaHorariaRef();
		szDailyPer = CenBdiShared.getBDIDailyPeriodicity();

		if (bMtz) {
			if (!bEsHorario) {
				/*
				 * MTZ activo y ejecución no horaria: periodicidades indicadas en la ZH de referencia,
				 * y si se filtra por hora, solo las que no tienen HORA_BASE_EJEC.
				 */
				where.append(" PERIOD_RECUP IN ('" + szPeriodsFilter + "') AND");
				where.append(" NVL(ID_ZONA_HORARIA, " + lIdZonaRef + ") = "
						+ lIdZonaRef + "");
				if (bFilterByHour) {
					where.append(" AND HORA_BASE_EJEC IS NULL");
				}
			} else {
				/*
				 * MTZ activo y ejecución horaria: periodicidades indicadas, más las diarias de otra ZH
				 * cuya hora de ejecución traducida a su ZH coincide con la hora del proceso.
				 * Si se filtra por hora, también las diarias con HORA_BASE_EJEC que coincide con la hora del proceso.
				 */
				where.append(" PERIOD_RECUP IN ('" + szPeriodsFilter + "')");
				where.append(" OR (PERIOD_RECUP = " + szDailyPer);
				where.append(" AND NVL(ID_ZONA_HORARIA, " + lIdZonaRef + ") <> "
						+ lIdZonaRef + "");
				where
						.append(" AND TO_CHAR(FECHA_PROCESO ,'HH24') = CENBDT_F_HORA_EJEC_MTZ(FECHA_PROCESO, ");
				where
						.append(" NVL((SELECT TO_NUMBER(VALOR) FROM CENBDT_GLOBAL_CTE ");
				where
						.append(" WHERE GLOBAL_CTE = 'BDI_HORA_BASE_EJEC_BATCH_MED'),0), ID_ZONA_HORARIA)");
				if (bFilterByHour) {
					where.append(" AND HORA_BASE_EJEC IS NULL");
				}
				where.append(" )");
				// With filtering by hour, daily measures that have their own HORA_BASE_EJEC run
				// when that hour, translated to their zone, equals the process hour.
				if (bFilterByHour) {
					where.append(" OR (PERIOD_RECUP = " + szDailyPer);
					where.append(" AND HORA_BASE_EJEC IS NOT NULL");
					where.append(" AND TO_CHAR(FECHA_PROCESO ,'HH24') = ");
					where
							.append("CENBDT_F_HORA_EJEC_MTZ(FECHA_PROCESO, HORA_BASE_EJEC, ID_ZONA_HORARIA))");
				}
			}
		} else {
			if (!bEsHorario) {
				/*
				 * MTZ inactivo y ejecución no horaria: periodicidades indicadas,
				 * y si se filtra por hora, solo las que no tienen HORA_BASE_EJEC.
				 */
				where.append(" PERIOD_RECUP IN ('" + szPeriodsFilter + "')");
				if (bFilterByHour) {
					where.append(" AND HORA_BASE_EJEC IS NULL");
				}
			} else {
				/*
				 * MTZ inactivo y ejecución horaria: periodicidades indicadas, y si se filtra por hora,
				 * también las diarias cuya HORA_BASE_EJEC coincide con la hora del proceso.
				 */
				where.append(" PERIOD_RECUP IN ('" + szPeriodsFilter + "')");
				// Without MTZ, HORA_BASE_EJEC is compared directly with the process hour.
				if (bFilterByHour) {
					where.append(" OR (PERIOD_RECUP = " + szDailyPer);
					where.append(" AND HORA_BASE_EJEC IS NOT NULL");
					where.append(" AND TO_CHAR(FECHA_PROCESO ,'HH24') = HORA_BASE_EJEC)");
				}
			}
		}

		return where.toString();
	}

	/**
	 * 
	 * Identifies the executed process depending on the first periodicity.
	 * 
	 * @param header,
	 *            a CenRqHeaderData object
	 * @param lstPeriods,
	 *            list of periods to process.
	 * 
	 * @return String, code process to log.
	 */

	private static String identifyProcess(CenRqHeaderData header, List lstPeriods) {
		String szCode = null;
		String szCodAlter = null;
		List lstCenbdtLogConfig = null;

		try {
			// The log code is looked up by "OCENPCL" plus the first periodicity. When no row is
			// found, or the lookup throws, it falls back to "OCENPCL", so this never fails.
			szCodAlter =
					"OCENPCL"
							+ (String) lstPeriods.get(0);
			lstCenbdtLogConfig =
					CenbdtLogConfig.search(header.getConn(), "COD_ALTER = '"
							+ szCodAlter.replace("'", "''") + "'", null);

			if (!lstCenbdtLogConfig.isEmpty()) {
				szCode = ((CenbdtLogConfig) lstCenbdtLogConfig.get(0)).getCode();
			} else {
				szCode = "OCENPCL";
			}
		} catch (Exception e) {
			szCode = "OCENPCL";
		}

		return szCode;
	}

	/**
	 * This method complete the header, which finds the user
	 * The parameters are defined to loginName, languagecode, countrycode.
	 * @param conn
	 *            de tipo Connection
	 * @param header
	 *            de tipo CenRqHeaderData
	 */
	private static void fillHeader(Connection conn, CenRqHeaderData header)
			throws Exception {
		Log logInstance = Log.getInstance();
		String sWhere = null;
		Vector vUser = null;

		Properties propiedades = PropertiesLoader.getInstance()
				.getProperties(_szFileProperties);
		String loginName = propiedades.getProperty(CTE_LOGIN_NAME);
		String sLanguage = propiedades.getProperty(CTE_LANGUAGE_CODE);
		String sCountry = propiedades.getProperty(CTE_COUNTRY_CODE);

		// The login name comes from the properties file.
		sWhere = "LOGIN_NAME = '" + loginName + "'";
		vUser = GcssUser.search(conn, sWhere, "");

		// When no user is found, the thrown message is the bundle key itself, not a translated
		// text.
		if ((vUser == null) || (vUser.size() <= 0)) {
			logInstance.error("["
					+ new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Error: User not found.");
			throw new Exception(CEN_ERR_USER_NOT_FOUND);
		} else {
			User user = new User();

			user.setId(((GcssUser) vUser.elementAt(0)).getUserId());
			user.setName(loginName);

			Language language = new Language();

			language.setLanguageCode(sLanguage);

			Country country = new Country();

			country.setCountryCode(sCountry);

			header.setConn(conn);
			header.setUser(user);
			header.setLanguage(language);
			header.setCountry(country);
		}
	}

	/**
	 * Metodo de obtención de la conexion a la BBDD.<br>
	 * 
	 * Recupera el profileDb del fichero de propiedades, obtiene la conexion del pool
	 * y desactiva el autocommit. En el caso en el que fallara, saltaría un error con
	 * el <code>BusinessRuleException</code>, que se trata en el metodo <code>main</code>
	 *
	 * @param assignedTo Identificativo de la conexion.
	 * @param errorBundle Bundle de mensajes de error.
	 * @return <code>Connection</code> devuelve la conexion a al BBDD.
	 * @throws BusinessRuleException
	 */
	private static Connection obtenerConexion(String assignedTo, ResourceBundle errorBundle)
			throws BusinessRuleException {
		Log logInstance = Log.getInstance();
		Pool refPool = null;
		Connection refConnection = null;
		Properties propiedades = PropertiesLoader.getInstance()
				.getProperties(_szFileProperties);
		String profileDb = propiedades.getProperty(CTE_DB);

		try {
			refPool = Pool.getInstance();
			refConnection = refPool.getConnection(profileDb, assignedTo);
			// Autocommit is off, so the commit in main is the only one for the whole run.
			refConnection.setAutoCommit(false);

			return refConnection;
		} catch (SQLException sqle) {
			logInstance.error("["
					+ new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Error [" + sqle.toString() + "]");
			throw new BusinessRuleException(-100L
					,
					((CenBdiResourceBundle) errorBundle)
							.getString(CEN_ERR_OPERATING_DB), sqle
							.toString());
		}
	}

	/**
	 * Metodo para liberar la conexion con la base de datos.<br>
	 * Recupera el profileDb del fichero de propiedades y devuelve la conexion al pool.
	 *
	 * @param assignedTo Identificativo de la conexion.
	 * @param connection Conexion a liberar.
	 * @return <code>Connection</code>, conexion nula.
	 */
	private static Connection liberarConexion(String assignedTo, Connection connection) {
		Properties propiedades = PropertiesLoader.getInstance()
				.getProperties(_szFileProperties);
		String profileDb = propiedades.getProperty(CTE_DB);
		Pool refPool = null;

		refPool = Pool.getInstance();
		refPool.freeConnection(profileDb, assignedTo, connection);

		// The method always returns null.
		return null;
	}
}
