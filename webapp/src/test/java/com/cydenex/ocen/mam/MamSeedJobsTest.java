package com.cydenex.ocen.mam;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.ServletPost;
import com.cydenex.ocen.mam.alarms.servlets.CenMamReadGraphic;
import com.cydenex.ocen.mam.common.servlets.CenMamServlet;

import isf.db.Pool;

/**
 * Trabajos de medio ambiente que leen sus constantes de la instalaci&oacute;n (schema/seed_mam.sql) sin que el test
 * las escriba.
 */
public class MamSeedJobsTest {

	private static Element post(String method, String body) throws Exception {
		return ServletPost.post(new CenMamServlet(), "<content method=\"" + method
				+ "\" user=\"1\" userName=\"test\" profileId=\"1\" language=\"es\" country=\"ES\" sessionId=\"s1\" authorityId=\"a1\">"
				+ body + "</content>");
	}

	private static String query(String... statements) throws Exception {
		Connection conn = Pool.getInstance().getConnection("dbcenbdi", "test");
		try {
			Statement st = conn.createStatement();
			String row = null;
			for (String s : statements) {
				if (st.execute(s)) {
					ResultSet rs = st.getResultSet();
					row = rs.next() ? rs.getString(1) : null;
				}
			}
			st.close();
			conn.commit();
			return row;
		}
		finally {
			Pool.getInstance().freeConnection(conn);
		}
	}

	/** Two hourly measures 9526001 and 9526002 (BDM source) with one measurement each, 9526001 and 9526002. */
	private static void measures() throws Exception {
		query("DELETE FROM CENMAM_MEASUREMENTS WHERE ID_MEASUREMENT IN (9526001, 9526002)",
				"DELETE FROM CENMAM_MEASURES_BDM WHERE ID_MEASURE_BDM IN (9526001, 9526002)",
				"DELETE FROM CENMAM_MEASURES WHERE ID_MEASURE IN (9526001, 9526002)",
				"INSERT INTO CENMAM_MEASURES (ID_MEASURE, DESCRIPTION, ACTIVE, PERIODICITY_UNITS, SOURCE_VALUE, LAST_DATE_MEASURE_TS, OPTIMIST_LOCK)"
						+ " SELECT 9526000 + X, 'M' || X, 1, (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAM_periodicity_Horaria'),"
						+ " (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAM_source_bdm'), TIMESTAMP '2020-01-01 09:00:00', 1"
						+ " FROM SYSTEM_RANGE(1, 2)",
				"INSERT INTO CENMAM_MEASURES_BDM (ID_MEASURE_BDM, ID_MEASURE) SELECT 9526000 + X, 9526000 + X FROM SYSTEM_RANGE(1, 2)",
				"INSERT INTO CENMAM_MEASUREMENTS (ID_MEASUREMENT, ID_MEASURE_BDM, VALUE, CONSOLIDATED, MEASUREMENT_DATE_TS, OPTIMIST_LOCK)"
						+ " SELECT 9526000 + X, 9526000 + X, X, 0, TIMESTAMP '2020-01-01 10:00:00', 1 FROM SYSTEM_RANGE(1, 2)");
	}

	/** MAM-01: an alarm is stored with the two measures it watches. */
	@Test
	public void alarmWithTwoMeasuresIsStored() throws Exception {
		measures();
		String mea = query("SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAM_alarm_measure_type_mea' AND MODULOS = 'MAM'");
		StringBuilder list = new StringBuilder();
		for (int m = 9526001; m <= 9526002; m++) {
			list.append("<CenMamAlaMeasureDep><id_alarm>0</id_alarm><id_measure>").append(m).append("</id_measure><cod_type_mea>").append(mea)
					.append("</cod_type_mea></CenMamAlaMeasureDep>");
		}
		Element root = post("CenMamInsertAlarm", "<GlobalAlarm><CenMamAlarms><description>SO2 y NOx</description><id_secuencial_elementos>1"
				+ "</id_secuencial_elementos><id_alarm_type>1</id_alarm_type><active>1</active><supervision_flag>0</supervision_flag><instant_calc>0"
				+ "</instant_calc><instant_superv>0</instant_superv><is_corrected_value>0</is_corrected_value></CenMamAlarms><CenMamAlarmsDependences>"
				+ "<id_alarm>0</id_alarm><id_alarm_dep>0</id_alarm_dep></CenMamAlarmsDependences><Measures_list>" + list + "</Measures_list></GlobalAlarm>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		String alarm = root.getElementsByTagName("id_alarm").item(0).getTextContent();
		assertEquals("2", query("SELECT COUNT(*) FROM CENMAM_ALA_MEASURE_DEP WHERE ID_ALARM = " + alarm + " AND COD_TYPE_MEA = '" + mea + "'"));
	}

	/** MAM-07: two measurements get their new values. */
	@Test
	public void twoMeasurementsAreChanged() throws Exception {
		measures();
		StringBuilder list = new StringBuilder();
		for (int m = 9526001; m <= 9526002; m++) {
			list.append("<Measurements><id_measurement>").append(m).append("</id_measurement><id_measure>").append(m).append("</id_measure><value>")
					.append(m - 9526000 + 10).append("</value><optimist_lock>1</optimist_lock><consolidated>0</consolidated></Measurements>");
		}
		Element root = post("CenMamMeasurementsUpdate", "<Global><recalc_delay>0</recalc_delay><flg_manual>1</flg_manual><CenMam_measurements>"
				+ list + "</CenMam_measurements></Global>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("23", query("SELECT CAST(SUM(VALUE) AS INT) FROM CENMAM_MEASUREMENTS WHERE ID_MEASUREMENT IN (9526001, 9526002)"));
	}

	/** MAM-08: two measurements are consolidated. */
	@Test
	public void twoMeasurementsAreConsolidated() throws Exception {
		measures();
		Element root = post("CenMamMeasurementsValidateConsolidate", "<Global><validate_consolidate>0</validate_consolidate><CenMam_measurements>"
				+ "<Data><id_m>9526001</id_m><o_lock>1</o_lock></Data><Data><id_m>9526002</id_m><o_lock>1</o_lock></Data></CenMam_measurements></Global>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("2", query("SELECT COUNT(*) FROM CENMAM_MEASUREMENTS WHERE ID_MEASUREMENT IN (9526001, 9526002) AND CONSOLIDATED = 1"));
	}

	/** MAM-04: the alarm chart of a measure comes back as a JPEG image of the size asked. */
	@Test
	public void alarmChartIsDrawn() throws Exception {
		final ByteArrayInputStream body = new ByteArrayInputStream(("<content user=\"1\" userName=\"test\" profileId=\"1\" language=\"es\" country=\"ES\">"
				+ "<Global><Measure><des_measure>SO2</des_measure><value_rango0>1"
				+ "</value_rango0><value_rango1>2</value_rango1><value_limitemax>3</value_limitemax><Alarm><alarm_date>2020-01-01 10:00:00</alarm_date>"
				+ "<value>1.5</value></Alarm><Alarm><alarm_date>2020-01-01 11:00:00</alarm_date><value>2.5</value></Alarm></Measure></Global></content>")
				.getBytes("ISO-8859-1"));
		final int length = body.available();
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getParameter":
						return "width".equals(args[0]) ? "400" : "height".equals(args[0]) ? "300" : "eje";
					case "getContentLength":
						return length;
					case "getInputStream":
						return new ServletInputStream() {
							public int read() {
								return body.read();
							}

							public boolean isFinished() {
								return body.available() == 0;
							}

							public boolean isReady() {
								return true;
							}

							public void setReadListener(ReadListener listener) {
							}
						};
					default:
						return null;
					}
				});
		final ByteArrayOutputStream image = new ByteArrayOutputStream();
		HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { HttpServletResponse.class }, (proxy, method, args) -> {
					if ("getOutputStream".equals(method.getName())) {
						return new ServletOutputStream() {
							public void write(int b) {
								image.write(b);
							}

							public boolean isReady() {
								return true;
							}

							public void setWriteListener(WriteListener listener) {
							}
						};
					}
					return null;
				});
		new CenMamReadGraphic().doPost(request, response);
		java.awt.image.BufferedImage drawn = javax.imageio.ImageIO.read(new ByteArrayInputStream(image.toByteArray()));
		assertEquals(new String(image.toByteArray(), "ISO-8859-1"), "400x300", drawn == null ? "no image" : drawn.getWidth() + "x" + drawn.getHeight());
	}
}
