/*
 * Seeds two instant-alarm values and two measurement-history values under one shared id, then runs
 * the instant alarm chart servlet's doPost against dynamic-proxy request and response objects. The
 * request proxy serves fixed parameters and an XML body. The response proxy gathers every written
 * byte into a buffer. The buffer is decoded with ImageIO and the test expects a 400 by 300 image.
 * When it is not, the raw bytes read as ISO-8859-1 text become the failure message, so any text
 * the servlet wrote instead of an image shows up in the report.
 */
package com.cydenex.ocen.mam;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Statement;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

import com.cydenex.ocen.mam.alarms.servlets.CenMamInstantAlarmGraphic;

import isf.db.Pool;

/**
 * La gr&aacute;fica de una alarma instant&aacute;nea (MAM-04), que lee su usuario de ocen.medioambiente.CenMamGraph, sus
 * datos de CENMAM_ALA_GET_INST_ALARM_GRAPHIC_METHOD y sus leyendas de las constantes MAM_HIST_GRAPH_* y del bundle.
 */
public class MamAlarmChartJobsTest {

	/** MAM-04: the chart of an instant alarm with two values and two measurements comes back as a JPEG of the size asked. */
	@Test
	public void instantAlarmChartIsDrawn() throws Exception {
		// Committing before the servlet runs makes the seeded rows visible to any other connection
		// that reads them; the finally block hands the connection back to the pool even when a
		// statement fails.
		Connection conn = Pool.getInstance().getConnection("dbcenmam", "test");
		try {
			Statement st = conn.createStatement();
			// Clearing both tables by the test id first means each run starts from exactly these
			// two rows and two measurements instead of adding to rows left by earlier runs.
			st.execute("DELETE FROM CENMAM_INSTANT_ALARMS WHERE ID_ALARM = 9526041");
			st.execute("DELETE FROM CENMAM_INST_MEASUREMENT_HIST WHERE ID_MEASURE = 9526041");
			st.execute("INSERT INTO CENMAM_INSTANT_ALARMS (ID_ALARM_INSTANT, ID_ALARM, DATE_ALARM_TS, VALUE) VALUES"
					+ " (9526041, 9526041, TIMESTAMP '2026-03-05 10:00:00', 1.5), (9526042, 9526041, TIMESTAMP '2026-03-05 10:05:00', 2.5)");
			st.execute("INSERT INTO CENMAM_INST_MEASUREMENT_HIST (ID_INST_MEASUR_HIST, ID_MEASURE, DATE_ACQ_TS, VALUE) VALUES"
					+ " (9526041, 9526041, TIMESTAMP '2026-03-05 10:00:00', 1.4), (9526042, 9526041, TIMESTAMP '2026-03-05 10:05:00', 2.4)");
			st.close();
			conn.commit();
		}
		finally {
			Pool.getInstance().freeConnection("dbcenmam", "test", conn);
		}
		// The alarm, the measure and the seeded rows share one id so that the servlet's lookups
		// reach the data inserted above; the limits give three bands for the chart.
		final ByteArrayInputStream body = new ByteArrayInputStream(("<content user=\"1\" userName=\"test\" profileId=\"1\" language=\"es\""
				+ " country=\"ES\"><InstantAlarm><number>10</number><id_alarm>9526041</id_alarm><alarm_des>SO2</alarm_des><lim_rango0>1"
				+ "</lim_rango0><lim_rango1>2</lim_rango1><lim_max>3</lim_max><id_measure>9526041</id_measure><measure_des>SO2 medido"
				+ "</measure_des></InstantAlarm></content>").getBytes("ISO-8859-1"));
		// ByteArrayInputStream.available() reports the bytes not yet read, so it must be taken
		// here, before anything consumes the body, to equal the full length returned by
		// getContentLength.
		final int length = body.available();
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getParameter":
						// Only width, height and id_user have real values; every other parameter
						// name gets the non-null text "eje", so a lookup of any other parameter
						// never yields null.
						return "width".equals(args[0]) ? "400" : "height".equals(args[0]) ? "300" : "id_user".equals(args[0]) ? "1" : "eje";
					case "getContentLength":
						return length;
					case "getInputStream":
						return new ServletInputStream() {
							// Delegates to the byte array, which returns -1 once the body is used
							// up, ending the servlet's read loop.
							public int read() {
								return body.read();
							}

							// True once every byte has been consumed, which matches the -1 that
							// read then returns.
							public boolean isFinished() {
								return body.available() == 0;
							}

							public boolean isReady() {
								return true;
							}

							public void setReadListener(ReadListener listener) {
							}
						};
					// Every other request method gets null; a method whose return type is a
					// primitive would then throw NullPointerException through the proxy, so the
					// servlet can only use the three methods above.
					default:
						return null;
					}
				});
		final ByteArrayOutputStream image = new ByteArrayOutputStream();
		HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { HttpServletResponse.class }, (proxy, method, args) -> {
					// Only getOutputStream is answered; header and content-type setters return
					// void and are ignored, and any other getter gets null.
					if ("getOutputStream".equals(method.getName())) {
						return new ServletOutputStream() {
							public void write(int b) {
								// Each byte the servlet writes is appended in order, so the buffer
								// ends up holding the complete response body.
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
		// doPost runs on this thread, so once it returns the buffer holds all the output.
		new CenMamInstantAlarmGraphic().doPost(request, response);
		// ImageIO.read returns null when no installed reader recognises the bytes, as with an
		// error text; that case is compared as "no image".
		java.awt.image.BufferedImage drawn = javax.imageio.ImageIO.read(new ByteArrayInputStream(image.toByteArray()));
		assertEquals(new String(image.toByteArray(), "ISO-8859-1"), "400x300", drawn == null ? "no image" : drawn.getWidth() + "x" + drawn.getHeight());
	}
}
