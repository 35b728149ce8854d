/*
 * Drives three environmental jobs and checks their results. An alarm acknowledgement and a PAI
 * report request go as XML to CenMamServlet, and the half-year date helper is called directly.
 * Replies are checked through their errorcode attributes, and the acknowledgement is also read
 * back from the dbcenbdi database by the id the reply returns.
 */
package com.cydenex.ocen.mam;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.ServletPost;
import com.cydenex.ocen.mam.common.domain.CenMamDateHelper;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.servlets.CenMamServlet;

import isf.db.Pool;

/**
 * M&aacute;s trabajos de medio ambiente por la petici&oacute;n XML al servlet de medio ambiente.
 */
public class MamMoreJobsTest {

	private static Element post(String method, String body) throws Exception {
		// The method attribute names the server operation; the other attributes give a fixed test
		// user and session, and body is placed inside the content element unchanged.
		return ServletPost.post(new CenMamServlet(), "<content method=\"" + method
				+ "\" user=\"1\" userName=\"test\" profileId=\"1\" language=\"es\" country=\"ES\" sessionId=\"s1\" authorityId=\"a1\">"
				+ body + "</content>");
	}

	private static String text(Element root, String tag) {
		// Takes the first element with that tag; if there is none, item(0) is null and
		// getTextContent throws NullPointerException.
		return root.getElementsByTagName(tag).item(0).getTextContent();
	}

	private static String query(String select) throws Exception {
		Connection conn = Pool.getInstance().getConnection("dbcenbdi", "test");
		try {
			Statement st = conn.createStatement();
			ResultSet rs = st.executeQuery(select);
			StringBuilder row = new StringBuilder();
			// Only the first row is read, with its columns joined by '|'; no row gives an empty
			// string, and a SQL NULL is appended as the text null.
			if (rs.next()) {
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
					row.append(i > 1 ? "|" : "").append(rs.getString(i));
				}
			}
			st.close();
			return row.toString();
		}
		finally {
			Pool.getInstance().freeConnection(conn);
		}
	}

	/** MAM-02: acknowledging an alarm records it in the alarm history. */
	@Test
	public void alarmIsAcknowledged() throws Exception {
		Element root = post("CenMamAlarmsRecognize", "<Global><CenMam_alarm_values><id_alarm>9500202</id_alarm>"
				+ "<date_alarm_ts>2020-01-01 10:00:00</date_alarm_ts><observations>visto</observations><recognized_by>7</recognized_by>"
				+ "<date_recognized_ts>2020-01-01 11:00:00</date_recognized_ts><value>3.5</value></CenMam_alarm_values></Global>");
		// The extended message is the assertion's failure text, so a non-empty errorcode fails
		// with the server's own explanation.
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("9500202|visto|7|3.5|2020-01-01 10:00", query("SELECT ID_ALARM, OBSERVATIONS, RECOGNIZED_BY, VALUE,"
				+ " TO_CHAR(DATE_ALARM_TS, 'YYYY-MM-DD HH24:MI') FROM CENMAM_ALARMS_HISTORY WHERE ID_ALARM_HCO = " + text(root, "id_alarm_hco")));
	}

	/** MAM-17 (rule): the PAI report of the month still running is refused. */
	@Test
	public void paiReportOfTheCurrentMonthIsRefused() throws Exception {
		Element root = post("CenMamReportPAI", "<CenMamData><id_rep_element>9501701</id_rep_element><report_date>"
				+ new java.sql.Date(System.currentTimeMillis()) + "</report_date></CenMamData>");
		assertEquals("-100", root.getAttribute("errorcode"));
		assertEquals("Error generating pai report", root.getAttribute("errormessage"));
	}

	/** MAM: the meteorological half-year of a November day starts on 1 October (halves start on 1 April and 1 October). */
	@Test
	public void meteoHalfYearOfNovemberStartsInOctober() throws Exception {
		// Example: 2024-11-15 resets to 2024-10-01; the result is compared in milliseconds against
		// Date.valueOf, which is midnight in the default time zone.
		assertEquals(java.sql.Date.valueOf("2024-10-01").getTime(), CenMamDateHelper.resetInitialDate(java.sql.Date.valueOf("2024-11-15"),
				CenMamShared.getSixMonthMeteoPeriod()).getTimeInMillis());
	}
}
