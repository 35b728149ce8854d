/*
 * Runs environmental jobs against the dbcenmam test database and checks each by reading back one
 * string built in SQL. Each test first seeds rows with fixed ids through the shared query helper,
 * starting with deletes that clear earlier runs, then runs one job directly. The jobs are the BDM
 * acquisition thread, the formula calculation cycle, the warnings helper, an alarm type's
 * calculateAlarm, a servlet method reached through post, the Jasper report servlet, or the
 * calculation daemon's start. batch builds the session object that the direct job calls need
 * around a connection. calculateAlarm wraps a single alarm calculation in its own transaction.
 */
package com.cydenex.ocen.mam;

import static com.cydenex.ocen.mam.MamSeedJobsTest.post;
import static com.cydenex.ocen.mam.MamSeedJobsTest.query;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Date;
import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.mam.alarms.domain.CenMamAlarmAnual48PAI;
import com.cydenex.ocen.mam.alarms.domain.CenMamAlarmAtmosferaContaminada;
import com.cydenex.ocen.mam.alarms.domain.CenMamAlarmGeneral;
import com.cydenex.ocen.mam.alarms.domain.CenMamInfoAlarmIdMeasures;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarms;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.measures.domain.CenMamBdmAcquisitionThread;
import com.cydenex.ocen.mam.measures.domain.CenMamMeasureCalculateThread;
import com.cydenex.ocen.mam.measures.domain.CenMamMeasureFormulaCalc;
import com.cydenex.ocen.mam.reports.servlets.CenMamJasperReportServlet;
import com.cydenex.ocen.mam.warnings.domain.CenMamWarningsHelper;

import isf.db.Pool;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Session;
import isf.servlets.User;

/**
 * Trabajos de medio ambiente sobre los m&eacute;todos de consulta de la adquisici&oacute;n (MAM-05) y del c&aacute;lculo
 * (MAM-06), los c&oacute;digos de validaci&oacute;n que dan la autorizaci&oacute;n (MAM-08) y los combustibles (MAM-13), y las
 * cantidades del informe de residuos (MAM-15).
 */
public class MamAcquisitionJobsTest {

	/**
	 * SQL subquery text spliced into the seed statements. It resolves the id of validation code
	 * VAL in the running database, so no code id is fixed here.
	 */
	private static final String VALID = "(SELECT ID_CODE FROM CENBDM_VALIDATION_CODES WHERE CODE = 'VAL')";

	/**
	 * Builds the session object that job calls take: user 1 named tibco, es/ES language and
	 * country, profile 1, a new Method and the environmental resource bundle for es_ES. It is
	 * built around the caller's connection, which the caller still owns and must free.
	 */
	private static CenMamBatchSessionObject batch(Connection conn) {
		User user = new User();
		user.setId(1);
		user.setName("tibco");
		Language language = new Language();
		language.setLanguageCode("es");
		Country country = new Country();
		country.setCountryCode("ES");
		Profile profile = new Profile();
		profile.setId(1);
		return new CenMamBatchSessionObject(conn, new Session(user, country, language, profile, new Method()),
				ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenMamResourceBundle", new Locale("es", "ES")));
	}

	/** The constructor of an alarm type's calculation. */
	private interface AlarmType {
		/**
		 * Has the shape of an alarm type's constructor, so a test can pass a reference such as
		 * CenMamAlarmAnual48PAI::new.
		 */
		CenMamAlarmGeneral of(CenmamAlarms alarm, CenMamInfoAlarmIdMeasures measures, CenMamBatchSessionObject batch) throws Exception;
	}

	/** Calculates alarm id of the type given at the hour given, with its measures loaded, and commits. */
	private static void calculateAlarm(long id, String hour, AlarmType type) throws Exception {
		Connection conn = Pool.getInstance().getConnection("dbcenmam", "test");
		try {
			// With autocommit off, the alarm's writes become visible together at the commit below.
			// If the calculation throws, nothing is committed and the finally still returns the
			// connection.
			conn.setAutoCommit(false);
			CenMamInfoAlarmIdMeasures info = new CenMamInfoAlarmIdMeasures(id);
			// Loads the alarm's measure ids into info before info is handed to the alarm type's
			// constructor.
			info.loadIdMeasures(conn);
			Calendar date = Calendar.getInstance();
			date.setTime(Timestamp.valueOf(hour));
			// The given hour is passed as both the start and the end of calculateAlarm.
			type.of(CenmamAlarms.read(conn, id), info, batch(conn)).calculateAlarm(date, date);
			conn.commit();
		}
		finally {
			Pool.getInstance().freeConnection(conn);
		}
	}

	/** MAM-05: the acquisition of a central takes the hour's BDM reading of each of its two hourly measures. */
	@Test
	public void acquisitionTakesTheReadingsOfTwoMeasures() throws Exception {
		LocalDateTime hour = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS);
		// last is the previous full hour, written as an SQL timestamp literal. It is used both to
		// place the BDM readings and as each measure's LAST_DATE_MEASURE_TS.
		String last = "TIMESTAMP '" + Timestamp.valueOf(hour.minusHours(1)) + "'";
		// SYSTEM_RANGE(1, 2) gives X = 1 and X = 2. That makes measures 9527051 and 9527052 under
		// element 9527050, with BDM values 10 * X, that is 10 and 20, each linked to a BDM code
		// with the same number.
		query("DELETE FROM CENMAM_MEASUREMENTS WHERE ID_MEASURE_BDM IN (9527051, 9527052)",
				"DELETE FROM CENBDM_MEDICION_S WHERE COD_MEDIDA IN (9527051, 9527052)",
				"MERGE INTO CENBDM_MEDIDAS (COD_MEDIDA, DES_MEDIDA, COD_TIPO_MEDIDA, COD_PERIODO, COD_PART_AGR, GESTION_CALENDARIO, OPTIMIST_LOCK)"
						+ " KEY (COD_MEDIDA)"
						+ " VALUES (9527051, 'SO2 05', 1, 3, 1, 'N', 1), (9527052, 'NOx 05', 1, 3, 1, 'N', 1)",
				"INSERT INTO CENBDM_MEDICION_S (COD_PART_MES_AGR, COD_MEDIDA, FECHA, VALOR, FLAG, FEC_HOR_ACT, OPTIMIST_LOCK) SELECT CENBDM_F_MESAGR(" + last
						+ " + 1 / 24), 9527050 + X, " + last + " + 1 / 24, 10 * X, 1, CURRENT_TIMESTAMP, 1 FROM SYSTEM_RANGE(1, 2)",
				"MERGE INTO CENMAM_MEASURES (ID_MEASURE, DESCRIPTION, ID_SECUENCIAL_ELEMENTOS, ACTIVE, PERIODICITY, PERIODICITY_UNITS, SOURCE_VALUE,"
						+ " CONST_MUL_VALUE, CONST_ADD_VALUE, LAST_DATE_MEASURE_TS, CALCULATE_ORDER, OPTIMIST_LOCK) KEY (ID_MEASURE) SELECT 9527050 + X, 'M05 ' || X, '9527050', 1, 1, '3',"
						+ " '5', 1, 0, "
						+ last + ", 1, 1 FROM SYSTEM_RANGE(1, 2)",
				"MERGE INTO CENMAM_MEASURES_BDM (ID_MEASURE_BDM, ID_MEASURE, COD_MEASURE) KEY (ID_MEASURE_BDM) SELECT 9527050 + X, 9527050 + X, 9527050 + X"
						+ " FROM SYSTEM_RANGE(1, 2)");
		Hashtable<String, Object> dates = new Hashtable<>();
		dates.put("9527050", new java.util.Date());
		// run() is called on this thread, not started, so the acquisition has finished before the
		// assertion reads the table.
		new CenMamBdmAcquisitionThread(new Date(System.currentTimeMillis()), "9527050", CenMamShared.getMamDaemonType(), dates).run();
		// Expects two measurements with a value, summing to 10 + 20 = 30.
		assertEquals("2|30", query("SELECT COUNT(*) || '|' || CAST(SUM(VALUE) AS INT) FROM CENMAM_MEASUREMENTS WHERE ID_MEASURE_BDM IN (9527051, 9527052)"
				+ " AND VALUE IS NOT NULL"));
	}

	/** MAM-05: an acquisition stopped after reading the BDM keeps none of its work. */
	@Test
	public void stoppedAcquisitionKeepsNoReading() throws Exception {
		// Same seeding as the test above, but with a single measure 9527091 under element 9527090
		// and one BDM reading of 10.
		String last = "TIMESTAMP '" + Timestamp.valueOf(LocalDateTime.now().truncatedTo(ChronoUnit.HOURS).minusHours(1)) + "'";
		query("DELETE FROM CENMAM_MEASUREMENTS WHERE ID_MEASURE_BDM = 9527091", "DELETE FROM CENBDM_MEDICION_S WHERE COD_MEDIDA = 9527091",
				"MERGE INTO CENBDM_MEDIDAS (COD_MEDIDA, DES_MEDIDA, COD_TIPO_MEDIDA, COD_PERIODO, COD_PART_AGR, GESTION_CALENDARIO, OPTIMIST_LOCK)"
						+ " KEY (COD_MEDIDA) VALUES (9527091, 'SO2 05c', 1, 3, 1, 'N', 1)",
				"INSERT INTO CENBDM_MEDICION_S (COD_PART_MES_AGR, COD_MEDIDA, FECHA, VALOR, FLAG, FEC_HOR_ACT, OPTIMIST_LOCK) VALUES (CENBDM_F_MESAGR(" + last
						+ " + 1 / 24), 9527091, " + last + " + 1 / 24, 10, 1, CURRENT_TIMESTAMP, 1)",
				"MERGE INTO CENMAM_MEASURES (ID_MEASURE, DESCRIPTION, ID_SECUENCIAL_ELEMENTOS, ACTIVE, PERIODICITY, PERIODICITY_UNITS, SOURCE_VALUE,"
						+ " CONST_MUL_VALUE, CONST_ADD_VALUE, LAST_DATE_MEASURE_TS, CALCULATE_ORDER, OPTIMIST_LOCK) KEY (ID_MEASURE) VALUES (9527091, 'M05c',"
						+ " '9527090', 1, 1, '3', '5', 1, 0, " + last + ", 1, 1)",
				"MERGE INTO CENMAM_MEASURES_BDM (ID_MEASURE_BDM, ID_MEASURE, COD_MEASURE) KEY (ID_MEASURE_BDM) VALUES (9527091, 9527091, 9527091)");
		Hashtable<String, Object> dates = new Hashtable<>();
		dates.put("9527090", new java.util.Date());
		CenMamBdmAcquisitionThread thread = new CenMamBdmAcquisitionThread(new Date(System.currentTimeMillis()), "9527090", CenMamShared.getMamDaemonType(), dates);
		// The interrupted flag is set before run(). The test then expects no CENMAM_MEASUREMENTS
		// row at all for the measure.
		thread.setInterrupted(true);
		thread.run();
		assertEquals("0", query("SELECT COUNT(*) FROM CENMAM_MEASUREMENTS WHERE ID_MEASURE_BDM = 9527091"));
	}

	/** MAM-05: a reading whose measure has a parameter validated at that hour (a power code) takes the parameter's code. */
	@Test
	public void acquiredReadingTakesTheCodeOfItsValidatedParameter() throws Exception {
		LocalDateTime hour = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS);
		String last = "TIMESTAMP '" + Timestamp.valueOf(hour.minusHours(1)) + "'";
		// The BDM readings come from SYSTEM_RANGE(6, 7), giving measures 9527056 and 9527057
		// values 6 and 7. The measures themselves come from SYSTEM_RANGE(6, 8). Measure 9527058
		// gets source value '3' and no BDM link, and serves as the constant parameter below. Its
		// two VAL readings, at last and at last plus one hour, cover the acquired hour.
		query("DELETE FROM CENMAM_MEASUREMENTS WHERE ID_MEASURE_BDM IN (9527056, 9527057)", "DELETE FROM CENBDM_MEDICION_S WHERE COD_MEDIDA IN (9527056, 9527057)",
				"DELETE FROM CENMAM_MEASUREMENTS_CONST WHERE ID_MEASURE = 9527058",
				"MERGE INTO CENBDM_MEDIDAS (COD_MEDIDA, DES_MEDIDA, COD_TIPO_MEDIDA, COD_PERIODO, COD_PART_AGR, GESTION_CALENDARIO, OPTIMIST_LOCK) KEY (COD_MEDIDA)"
						+ " VALUES (9527056, 'SO2 05b', 1, 3, 1, 'N', 1), (9527057, 'NOx 05b', 1, 3, 1, 'N', 1)",
				"INSERT INTO CENBDM_MEDICION_S (COD_PART_MES_AGR, COD_MEDIDA, FECHA, VALOR, FLAG, FEC_HOR_ACT, OPTIMIST_LOCK) SELECT CENBDM_F_MESAGR(" + last
						+ " + 1 / 24), 9527050 + X, " + last + " + 1 / 24, X, 1, CURRENT_TIMESTAMP, 1 FROM SYSTEM_RANGE(6, 7)",
				"MERGE INTO CENMAM_MEASURES (ID_MEASURE, DESCRIPTION, ID_SECUENCIAL_ELEMENTOS, ACTIVE, PERIODICITY, PERIODICITY_UNITS, SOURCE_VALUE,"
						+ " CONST_MUL_VALUE, CONST_ADD_VALUE, LAST_DATE_MEASURE_TS, CALCULATE_ORDER, OPTIMIST_LOCK) KEY (ID_MEASURE) SELECT 9527050 + X, 'M05 ' || X,"
						+ " '9527055', 1, 1, '3', CASE X WHEN 8 THEN '3' ELSE '5' END, 1, 0, " + last + ", 1, 1 FROM SYSTEM_RANGE(6, 8)",
				"MERGE INTO CENMAM_MEASURES_BDM (ID_MEASURE_BDM, ID_MEASURE, COD_MEASURE) KEY (ID_MEASURE_BDM) SELECT 9527050 + X, 9527050 + X, 9527050 + X"
						+ " FROM SYSTEM_RANGE(6, 7)",
				// 9527056's parameter 9527058, a constant with a valid reading every hour
				"MERGE INTO CENMAM_MEASURES_DEPENDENCES (ID_DEPENDENCE, ID_MEASURE, ID_MEASURE_DEP) KEY (ID_DEPENDENCE) VALUES (9527056, 9527056, 9527058)",
				"INSERT INTO CENMAM_MEASUREMENTS_CONST (ID_MEASUREMENT_CONST, ID_MEASURE, VALUE, CONSOLIDATED, MEASUREMENT_DATE_TS, ID_CODE, OPTIMIST_LOCK)"
						+ " SELECT 9527058 + X, 9527058, 1, 0, DATEADD(HOUR, X, " + last + "), " + VALID + ", 1 FROM SYSTEM_RANGE(0, 1)");
		Hashtable<String, Object> dates = new Hashtable<>();
		dates.put("9527055", new java.util.Date());
		new CenMamBdmAcquisitionThread(new Date(System.currentTimeMillis()), "9527055", CenMamShared.getMamDaemonType(), dates).run();
		// 9527056 depends on 9527058, whose readings are VAL at that hour, so its measurement must
		// carry VAL. 9527057 has no such dependence and must carry NUL.
		assertEquals("VAL", query("SELECT C.CODE FROM CENMAM_MEASUREMENTS M, CENBDM_VALIDATION_CODES C WHERE M.ID_MEASURE_BDM = 9527056 AND M.VALUE IS NOT NULL"
				+ " AND C.ID_CODE = M.ID_CODE"));
		assertEquals("NUL", query("SELECT C.CODE FROM CENMAM_MEASUREMENTS M, CENBDM_VALIDATION_CODES C WHERE M.ID_MEASURE_BDM = 9527057 AND M.VALUE IS NOT NULL"
				+ " AND C.ID_CODE = M.ID_CODE"));
	}
	/** MAM-06: the calculation cycle calculates the two hourly health alarms whose measures have readings past the alarm's date. */
	@Test
	public void calculationCycleCalculatesTwoAlarms() throws Exception {
		LocalDateTime hour = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS);
		// from is three hours before the current full hour. The measures' last date is set two
		// hours after it, and the readings fall one and two hours after it.
		String from = "TIMESTAMP '" + Timestamp.valueOf(hour.minusHours(3)) + "'";
		// The alarm type is taken from global constant MAM_alarm_ProtSaludHumHorario. In each
		// alarm's dependences, type MEA points at the alarm's own measure (9527061 or 9527062),
		// and every other listed type points at 9527063. The readings are 100 * X for measure X,
		// at two hours each.
		query("DELETE FROM CENMAM_ALARM_VALUES WHERE ID_ALARM IN (9527061, 9527062)", "DELETE FROM CENMAM_ALA_MEASURE_DEP WHERE ID_ALARM IN (9527061, 9527062)",
				// the cycle calculates one queued alarm, the oldest: other tests' queued alarms are taken off first
				"DELETE FROM CENMAM_ALARMS_RECALC",
				"MERGE INTO CENMAM_ALARMS (ID_ALARM, DESCRIPTION, ACTIVE, ID_ALARM_TYPE, PERIODICITY, PERIODICITY_UNIT, SUPERVISION_FLAG, IS_CORRECTED_VALUE,"
						+ " LAST_DATE_ALARM_TS, OPTIMIST_LOCK) KEY (ID_ALARM) SELECT 9527060 + X, 'SO2 ' || X, 1, CAST(VALOR AS BIGINT), 1, '3', 0, 0, " + from
						+ ", 1 FROM CENBDT_GLOBAL_CTE, SYSTEM_RANGE(1, 2) WHERE GLOBAL_CTE = 'MAM_alarm_ProtSaludHumHorario'",
				"MERGE INTO CENMAM_MEASURES (ID_MEASURE, DESCRIPTION, PERIODICITY, PERIODICITY_UNITS, SOURCE_VALUE, LAST_DATE_MEASURE_TS) KEY (ID_MEASURE)"
						+ " SELECT 9527060 + X, 'M06 ' || X, 1, '3', '5', DATEADD(HOUR, 2, " + from + ") FROM SYSTEM_RANGE(1, 3)",
				"MERGE INTO CENMAM_MEASURES_BDM (ID_MEASURE_BDM, ID_MEASURE) KEY (ID_MEASURE_BDM) SELECT 9527060 + X, 9527060 + X FROM SYSTEM_RANGE(1, 3)",
				"MERGE INTO CENMAM_MEASUREMENTS (ID_MEASUREMENT, ID_MEASURE_BDM, VALUE, CORRECTED_VALUE, MEASUREMENT_DATE_TS, ID_CODE, OPTIMIST_LOCK) KEY (ID_MEASUREMENT)"
						+ " SELECT 9527060 + 10 * X + H, 9527060 + X, 100 * X, 100 * X, DATEADD(HOUR, H, " + from + "), " + VALID + ", 1 FROM SYSTEM_RANGE(1, 3),"
						+ " (SELECT X H FROM SYSTEM_RANGE(1, 2))",
				"INSERT INTO CENMAM_ALA_MEASURE_DEP (ID_ALA_MEA_DEP, ID_ALARM, ID_MEASURE, COD_TYPE_MEA, OPTIMIST_LOCK) SELECT 9527000 + 100 * A.X + ID_GLOBAL_CTE,"
						+ " 9527060 + A.X, CASE VALOR WHEN 'MEA' THEN 9527060 + A.X ELSE 9527063 END, VALOR, 1 FROM CENBDT_GLOBAL_CTE, SYSTEM_RANGE(1, 2) A"
						+ " WHERE GLOBAL_CTE IN ('MAM_alarm_measure_type_mea', 'MAM_alarm_measure_type_lim_rango0', 'MAM_alarm_measure_type_lim_rango1',"
						+ " 'MAM_alarm_measure_type_limite', 'MAM_alarm_measure_type_lim_max')");
		// each cycle queues the alarms to calculate and calculates the first queued one (MAM_NUM_MAX_ALARMS_CALC_DELAY)
		for (int cycle = 0; cycle < 5 && !"0".equals(query("SELECT COUNT(*) FROM CENMAM_ALARMS_RECALC WHERE ID_ALARM IN (9527061, 9527062)"))
				|| cycle == 0; cycle++) {
			// The loop always runs cycle 0. After that, it repeats while either alarm is still
			// queued in CENMAM_ALARMS_RECALC, for at most five cycles. The && is applied before
			// the ||, which is what lets cycle 0 run regardless of the queue.
			Connection conn = Pool.getInstance().getConnection("dbcenmam", "test");
			conn.setAutoCommit(false);
			CenMamBatchSessionObject batch = batch(conn);
			try {
				new CenMamMeasureFormulaCalc().calculateFormulaData(batch);
			}
			finally {
				// the cycle hands its connections back and goes on with new ones
				Pool.getInstance().freeConnection(batch.getConnection());
			}
		}
		// The expected sums follow from the seeded readings. Alarm 9527061 reads 100 in each of
		// two hours, 200 in total. Alarm 9527062 reads 200 twice, 400 in total.
		assertEquals("9527061:200|9527062:400", query("SELECT LISTAGG(ID_ALARM || ':' || S, '|') WITHIN GROUP (ORDER BY ID_ALARM) FROM (SELECT ID_ALARM,"
				+ " CAST(SUM(VALUE) AS INT) S FROM CENMAM_ALARM_VALUES WHERE ID_ALARM IN (9527061, 9527062) GROUP BY ID_ALARM)"));
	}
	/** MAM-06: the cycle's warnings step clears the sent mark of a warning whose threshold the supervision no longer reaches. */
	@Test
	public void warningsStepReArmsTheWarningsBelowTheirThreshold() throws Exception {
		// Both warnings start already sent, with an 80 % threshold, and SYSTEM_RANGE gives them
		// the same id as their alarm. Supervision of 9527081 is at 50, below 80, so its mark must
		// be cleared to 0. Supervision of 9527082 is at 90, so its mark stays 1.
		query("DELETE FROM CENMAM_ALARMS_SUPERVISION WHERE ID_ALARM IN (9527081, 9527082)",
				"DELETE FROM CENMAM_WARNING_ALARMS WHERE ID_WARNING_ALARM IN (9527081, 9527082)",
				"INSERT INTO CENMAM_ALARMS_SUPERVISION (ID_ALARM_SUPERVISION, ID_ALARM, PERCENT_MAX, OPTIMIST_LOCK) VALUES (9527081, 9527081, 50, 1),"
						+ " (9527082, 9527082, 90, 1)",
				"INSERT INTO CENMAM_WARNING_ALARMS (ID_WARNING_ALARM, ID_ALARM, ID_TYPE, PERCENT_MAX, ACTIVE, FLG_SENT, OPTIMIST_LOCK)"
						+ " SELECT X, X, 'NONE', 80, 1, 1, 1 FROM SYSTEM_RANGE(9527081, 9527082)");
		Connection conn = Pool.getInstance().getConnection("dbcenmam", "test");
		try {
			conn.setAutoCommit(false);
			// generateWarnings runs on the batch built from this connection, and its changes are
			// committed just after.
			CenMamWarningsHelper.generateWarnings(batch(conn));
			conn.commit();
		}
		finally {
			Pool.getInstance().freeConnection(conn);
		}
		assertEquals("9527081:0|9527082:1", query("SELECT LISTAGG(ID_WARNING_ALARM || ':' || FLG_SENT, '|') WITHIN GROUP (ORDER BY ID_WARNING_ALARM)"
				+ " FROM CENMAM_WARNING_ALARMS WHERE ID_WARNING_ALARM IN (9527081, 9527082)"));
	}
	/** MAM-06: the yearly 48PAI alarm with no value yet starts its series at its dependence's 48-hour value. */
	@Test
	public void yearly48PaiAlarmStartsItsSeries() throws Exception {
		// The CASE gives X = 1 the yearly type and X = 2 the 48-hour type, both resolved from
		// global constants. Alarm 9527101 depends on 9527102. 9527102 gets one value, whose
		// THROWED and CYCLE_ORDER come from constants MAM_range_0 and MAM_cycle_48.
		query("DELETE FROM CENMAM_ALARM_VALUES WHERE ID_ALARM IN (9527101, 9527102)", "DELETE FROM CENMAM_ALA_MEASURE_DEP WHERE ID_ALARM = 9527101",
				"MERGE INTO CENMAM_ALARMS (ID_ALARM, DESCRIPTION, ACTIVE, ID_ALARM_TYPE, PERIODICITY, PERIODICITY_UNIT, OPTIMIST_LOCK) KEY (ID_ALARM) SELECT"
						+ " 9527100 + X, 'PAI ' || X, 1, CAST(VALOR AS BIGINT), 1, '3', 1 FROM CENBDT_GLOBAL_CTE, SYSTEM_RANGE(1, 2)"
						+ " WHERE GLOBAL_CTE = CASE X WHEN 1 THEN 'MAM_alarm_Anual48PAI' ELSE 'MAM_alarm_48PAI' END",
				"MERGE INTO CENMAM_ALARMS_DEPENDENCES (ID_DEPENDENCE, ID_ALARM, ID_ALARM_DEP) KEY (ID_DEPENDENCE) VALUES (9527101, 9527101, 9527102)",
				"INSERT INTO CENMAM_ALARM_VALUES (ID_ALARM_VALUE, ID_ALARM, VALUE, SAMPLES, THROWED, CYCLE, CYCLE_ORDER, DATE_ALARM_TS, OPTIMIST_LOCK) SELECT"
						+ " 9527102, 9527102, 1, 1, MAX(CASE GLOBAL_CTE WHEN 'MAM_range_0' THEN VALOR END), 1, MAX(CASE GLOBAL_CTE WHEN 'MAM_cycle_48' THEN VALOR END),"
						+ " TIMESTAMP '2024-01-10 01:00:00', 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE IN ('MAM_range_0', 'MAM_cycle_48')",
				"MERGE INTO CENMAM_MEASURES (ID_MEASURE, DESCRIPTION, SOURCE_VALUE) KEY (ID_MEASURE) VALUES (9527103, 'Limite 48', '5')",
				"INSERT INTO CENMAM_ALA_MEASURE_DEP (ID_ALA_MEA_DEP, ID_ALARM, ID_MEASURE, COD_TYPE_MEA, OPTIMIST_LOCK) SELECT 9527101, 9527101, 9527103, VALOR, 1"
						+ " FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAM_alarm_measure_type_lim_max'");
		// The yearly alarm has no value yet. After one calculation at the hour of its dependence's
		// value, exactly one value row is expected.
		calculateAlarm(9527101, "2024-01-10 01:00:00", CenMamAlarmAnual48PAI::new);
		assertEquals("1", query("SELECT COUNT(*) FROM CENMAM_ALARM_VALUES WHERE ID_ALARM = 9527101"));
	}

	/** MAM-06: the first value of a new yearly cycle of the polluted-air alarm counts its own sample only (100 % over the limit). */
	@Test
	public void pollutedAirAlarmStartsANewCycle() throws Exception {
		// 9527111 is the MEA measure, 9527112 the LIM_AUX measure and 9527113 the remaining limit
		// type. Measurements 150 - 50 * X give the measure 100 and the auxiliary limit 50, both at
		// the calculated hour.
		query("DELETE FROM CENMAM_ALARM_VALUES WHERE ID_ALARM = 9527111", "DELETE FROM CENMAM_ALA_MEASURE_DEP WHERE ID_ALARM = 9527111",
				"MERGE INTO CENMAM_ALARMS (ID_ALARM, DESCRIPTION, ACTIVE, ID_ALARM_TYPE, PERIODICITY, PERIODICITY_UNIT, IS_CORRECTED_VALUE, OPTIMIST_LOCK) KEY (ID_ALARM)"
						+ " SELECT 9527111, 'Aire', 1, CAST(VALOR AS BIGINT), 1, '3', 0, 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAM_alarm_AtmosferaContaminada'",
				"MERGE INTO CENMAM_MEASURES (ID_MEASURE, DESCRIPTION, SOURCE_VALUE) KEY (ID_MEASURE) SELECT 9527110 + X, 'Aire ' || X, '5' FROM SYSTEM_RANGE(1, 3)",
				"MERGE INTO CENMAM_MEASURES_BDM (ID_MEASURE_BDM, ID_MEASURE) KEY (ID_MEASURE_BDM) SELECT 9527110 + X, 9527110 + X FROM SYSTEM_RANGE(1, 2)",
				"MERGE INTO CENMAM_MEASUREMENTS (ID_MEASUREMENT, ID_MEASURE_BDM, VALUE, MEASUREMENT_DATE_TS, ID_CODE, OPTIMIST_LOCK) KEY (ID_MEASUREMENT) SELECT"
						+ " 9527110 + X, 9527110 + X, 150 - 50 * X, TIMESTAMP '2024-01-01 02:00:00', " + VALID + ", 1 FROM SYSTEM_RANGE(1, 2)",
				"INSERT INTO CENMAM_ALA_MEASURE_DEP (ID_ALA_MEA_DEP, ID_ALARM, ID_MEASURE, COD_TYPE_MEA, OPTIMIST_LOCK) SELECT M, 9527111, M, VALOR, 1 FROM (SELECT"
						+ " CASE VALOR WHEN 'MEA' THEN 9527111 WHEN 'LIM_AUX' THEN 9527112 ELSE 9527113 END M, VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE IN"
						+ " ('MAM_alarm_measure_type_mea', 'MAM_alarm_measure_type_lim_aux', 'MAM_alarm_measure_type_lim_max'))",
				// the last value of the year before: 1 of 3 samples over the limit
				"INSERT INTO CENMAM_ALARM_VALUES (ID_ALARM_VALUE, ID_ALARM, VALUE, SAMPLES, THROWED, CYCLE, CYCLE_ORDER, VALUE_ACUMULATED, DATE_ALARM_TS, OPTIMIST_LOCK)"
						+ " VALUES (9527111, 9527111, 1, 3, 1, 1, 3, 33, TIMESTAMP '2023-12-31 10:00:00', 1)");
		calculateAlarm(9527111, "2024-01-01 02:00:00", CenMamAlarmAtmosferaContaminada::new);
		// Only the new value is checked. An accumulated 100 with 1 sample means the earlier value
		// (33 over 3 samples) was not carried into the new cycle.
		assertEquals("100|1", query("SELECT CAST(VALUE_ACUMULATED AS INT) || '|' || SAMPLES FROM CENMAM_ALARM_VALUES WHERE ID_ALARM = 9527111"
				+ " AND DATE_ALARM_TS = TIMESTAMP '2024-01-01 02:00:00'"));
	}

	/** MAM-08: authorising a period keeps the valid reading of a BDM measure valid and consolidates it. */
	@Test
	public void authorisedReadingStaysValid() throws Exception {
		// authorising starts at the beginning of the previous month (getInitDate): a reading of yesterday
		LocalDateTime reading = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS).minusDays(1);
		query("MERGE INTO CENMAM_MEASURES (ID_MEASURE, DESCRIPTION, ACTIVE, PERIODICITY, PERIODICITY_UNITS, SOURCE_VALUE, N_PERIODS_DATE_SHOW,"
				+ " OPTIMIST_LOCK) KEY (ID_MEASURE) VALUES (9527081, 'SO2 08', 1, 1, '3', '5', 0, 1)",
				"MERGE INTO CENMAM_MEASURES_BDM (ID_MEASURE_BDM, ID_MEASURE) KEY (ID_MEASURE_BDM) VALUES (9527081, 9527081)",
				"MERGE INTO CENMAM_MEASUREMENTS (ID_MEASUREMENT, ID_MEASURE_BDM, VALUE, CONSOLIDATED, MEASUREMENT_DATE_TS, ID_CODE, OPTIMIST_LOCK) KEY (ID_MEASUREMENT)"
						+ " VALUES (9527081, 9527081, 5, 0, TIMESTAMP '" + Timestamp.valueOf(reading) + "', " + VALID + ", 1)");
		// Posts authorize 1 for measure 9527081, over a period running from midnight of the
		// reading's day to midnight of the next day.
		Element root = post("CenMamMeasurementsAuthorize", "<Global><authorize>1</authorize><init_date>" + reading.toLocalDate() + " 00:00:00</init_date>"
				+ "<end_date>" + reading.toLocalDate().plusDays(1) + " 00:00:00</end_date><Cenmam_Measures><Data><id_measure>9527081</id_measure></Data></Cenmam_Measures></Global>");
		// The extended message is the assertion text, so a failure shows the servlet's error. An
		// empty errorcode means success.
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// Reads the code and the consolidation flag as one string, which must be VAL|1.
		assertEquals("VAL|1", query("SELECT C.CODE || '|' || M.CONSOLIDATED FROM CENMAM_MEASUREMENTS M, CENBDM_VALIDATION_CODES C"
				+ " WHERE M.ID_MEASUREMENT = 9527081 AND C.ID_CODE = M.ID_CODE"));
	}

	/** MAM-13: the value of the current fuel entered is recorded as a valid reading. */
	@Test
	public void fuelValueIsRecordedValid() throws Exception {
		// Clears earlier constant readings of 9527131, so the single-row query below finds only
		// this post's row.
		query("DELETE FROM CENMAM_MEASUREMENTS_CONST WHERE ID_MEASURE = 9527131",
				"MERGE INTO CENMAM_MEASURES (ID_MEASURE, DESCRIPTION, ACTIVE, OPTIMIST_LOCK) KEY (ID_MEASURE) VALUES (9527131, 'Gasoil 13', 1, 1)");
		// Posts value 7 for measure 9527131. The row is expected in CENMAM_MEASUREMENTS_CONST with
		// code VAL.
		Element root = post("CenMamMeasurCombActual", "<Global><CenMam_measurements><Measurements><id_measure>9527131</id_measure><value>7</value>"
				+ "<measurement_date>2024-02-01</measurement_date><modify>0</modify><optimist_lock>0</optimist_lock></Measurements>"
				+ "</CenMam_measurements></Global>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("VAL", query("SELECT C.CODE FROM CENMAM_MEASUREMENTS_CONST M, CENBDM_VALIDATION_CODES C WHERE M.ID_MEASURE = 9527131 AND C.ID_CODE = M.ID_CODE"));
	}

	/** MAM-15: the waste report prints the quantity of an entry of 120 as 120. */
	@Test
	public void wasteReportPrintsTheQuantity() throws Exception {
		// Node 9527151 ties three things together: the production center's ID_NODE, the config
		// node's element and the report's node parameter.
		query("MERGE INTO CENMAM_WAS_PROD_CENTER (ID_W_PROD_CENTER, ID_NODE, DESCRIPTION) KEY (ID_W_PROD_CENTER) VALUES (9527150, '9527151', 'Centro 15b')",
				"MERGE INTO CENMAM_WAS_CONFIG_NODE (ID_W_CONFIG_NODE, ID_SECUENCIAL_ELEMENTOS, NUEVO_MODO) KEY (ID_W_CONFIG_NODE) VALUES (9527152, 9527151, 1)",
				"DELETE FROM CENMAM_WAS_DATA_WAREHOUSE WHERE ID_W_PROD_CENTER = 9527150");
		// Posting one entry must answer result 1. The entry number is made of a single text
		// component, R15b, which is later searched for in the PDF along with the quantity 120.
		assertEquals("1", post("CenMamWasteWasteEntry", "<WasteEntry><number_of_entries>1</number_of_entries><id_w_prod_center>9527150</id_w_prod_center>"
				+ "<id_w_prod_process>9527154</id_w_prod_process><id_w_waste>9527153</id_w_waste><date_warehouse_ts>2024-03-01 10:00:00</date_warehouse_ts>"
				+ "<quantity>120</quantity><cod_state>A</cod_state><EntryNumber><separator>/</separator><ComponentList><Component><value>R15b</value>"
				+ "<value_type>text</value_type></Component></ComponentList></EntryNumber></WasteEntry>").getElementsByTagName("result").item(0).getTextContent());
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The request is a dynamic proxy. Its getParameter answers from a fixed map: PDF export,
		// report type 2, the month's begin and end dates, node 9527151 and a description. Every
		// other method returns null.
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { HttpServletRequest.class },
				(proxy, method, args) -> "getParameter".equals(method.getName()) ? new java.util.HashMap<String, String>() {{ put("type_export", "PDF");
					put("type_report", "2"); put("date_begin", "2024-03-01"); put("date_end", "2024-03-31"); put("node", "9527151"); put("des", "C15b"); }}.get(args[0]) : null);
		// The response proxy answers only getOutputStream, with a stream that copies each byte
		// into out. Every other method returns null.
		HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { HttpServletResponse.class },
				(proxy, method, args) -> !"getOutputStream".equals(method.getName()) ? null : new ServletOutputStream() {
					public void write(int b) {
						out.write(b);
					}

					public boolean isReady() {
						return true;
					}

					public void setWriteListener(WriteListener listener) {
					}
				});
		new CenMamJasperReportServlet().doPost(request, response);
		// the text of the PDF's pages, whose streams are deflated
		byte[] pdf = out.toByteArray();
		// ISO-8859-1 maps each byte to exactly one char, so positions found in raw are also byte
		// offsets into pdf.
		String raw = new String(pdf, "ISO-8859-1");
		StringBuilder text = new StringBuilder();
		// ">>stream\n" is 9 chars long, so each stream's data starts at at + 9. Its length is the
		// distance from there to the next "endstream", which is endstream minus at minus 9.
		for (int at = raw.indexOf(">>stream\n"); at >= 0; at = raw.indexOf(">>stream\n", at + 1)) {
			java.util.zip.Inflater inflater = new java.util.zip.Inflater();
			inflater.setInput(pdf, at + 9, raw.indexOf("endstream", at) - at - 9);
			// Each stream inflates into a buffer of 1 << 20 bytes. inflate returns how many bytes
			// it wrote, and only those are appended.
			byte[] page = new byte[1 << 20];
			text.append(new String(page, 0, inflater.inflate(page), "ISO-8859-1"));
		}
		// PDF text strings are written in parentheses, so (R15b) and (120) are the entry number
		// and the quantity as printed. The whole extracted text is the failure message.
		assertTrue(text.toString(), text.indexOf("(R15b)") >= 0 && text.indexOf("(120)") >= 0);
	}

	/** MAM-06: a START of the calculation daemon after a STOP clears the stop order, so the new run does its cycles. */
	@Test
	public void calculationDaemonStartClearsTheStopOrder() throws Exception {
		// A new temporary directory holds the order files, and a stop order file is written there
		// before the start.
		java.nio.file.Path dir = java.nio.file.Files.createTempDirectory("mam06");
		java.nio.file.Files.write(dir.resolve("stopCalcOrder"), new byte[] { 1 });
		// UbicacionFicheros points startProcess at the temporary directory. It is cleared in the
		// finally so later code does not see it.
		System.setProperty("UbicacionFicheros", dir.toString());
		try {
			CenMamMeasureCalculateThread.startProcess();
		} finally {
			System.clearProperty("UbicacionFicheros");
		}
		// After the start, the directory must hold a start order file and no stop order file.
		assertTrue(java.nio.file.Files.exists(dir.resolve("startCalcOrder")));
		assertTrue(!java.nio.file.Files.exists(dir.resolve("stopCalcOrder")));
	}
}
