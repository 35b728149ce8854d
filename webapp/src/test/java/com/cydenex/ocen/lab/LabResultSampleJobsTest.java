/*
 * Seeds one sample with a single analysis result through LabJobsTest.sql, then lists results
 * through the CenLabResultSample method of CenLabServlet. Each test first deletes and then inserts
 * a parameter, a type-sample link, a sample, an analysis and an analysis parameter, reusing one id
 * in every key. Because of this, a rerun starts from the same rows. Both tests then require an
 * empty errorcode on the response root and read the first DataResult element.
 */
package com.cydenex.ocen.lab;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.ServletPost;
import com.cydenex.ocen.lab.common.servlets.CenLabServlet;

/**
 * LAB-12, los resultados de las muestras: sus consultas unen con (+) de Oracle, que el stand-in reescribe como LEFT JOIN
 * (isf.db.OracleSqlForms).
 */
public class LabResultSampleJobsTest {

	/** The results of the samples of a type taken in March 2025, in any analysis state. */
	private static Element resultsOfMarch(String typeSample) throws Exception {
		// id_secuencial_elements is 1, the same value the seeded samples carry. The id_type_sample
		// element selects the sample type, and the request date range includes the seeded sample
		// timestamp.
		return ServletPost.post(new CenLabServlet(), "<content method=\"CenLabResultSample\" user=\"1\" userName=\"test\" profileId=\"1\""
				+ " language=\"es\" country=\"ES\" sessionId=\"s1\" authorityId=\"a1\"><Global><Detail><id_secuencial_elements>1</id_secuencial_elements>"
				+ "<id_type_sample>" + typeSample + "</id_type_sample><date_begin>2025-03-01 00:00:00</date_begin><date_end>2025-03-31 00:00:00</date_end>"
				+ "<cod_sample_end>%</cod_sample_end><cod_state_analysis>-1</cod_state_analysis></Detail></Global></content>");
	}

	/** LAB-12: a sample with no task and an analysis state no view row describes is listed with its result. */
	@Test
	public void sampleWithoutMatchesIsListed() throws Exception {
		// Deletes go from the analysis parameter up to the parameter, and the inserts run in the
		// reverse order. COD_STATE_ANALYZER is read from the global constant table with a subquery
		// instead of being written as a literal.
		LabJobsTest.sql("DELETE FROM CENLAB_ANALYSIS_PARAMETER WHERE ID_ANALYSIS_PARAM = 9533012",
				"DELETE FROM CENLAB_ANALYSIS WHERE ID_ANALYSIS = 9533012", "DELETE FROM CENLAB_SAMPLES WHERE ID_SAMPLE = 9533012",
				"DELETE FROM CENLAB_TYPE_SAMPLE_PARAM WHERE ID_TYPE_SAMPLE_PARAM = 9533012", "DELETE FROM CENLAB_PARAMETER WHERE ID_PARAMETER = 9533012",
				"INSERT INTO CENLAB_PARAMETER (ID_PARAMETER, DESCRIPTION, ORDER_SHOW_PANEL) VALUES (9533012, 'Azufre', 1)",
				"INSERT INTO CENLAB_TYPE_SAMPLE_PARAM (ID_TYPE_SAMPLE_PARAM, ID_TYPE_SAMPLE, ID_PARAMETER) VALUES (9533012, 9533012, 9533012)",
				"INSERT INTO CENLAB_SAMPLES (ID_SAMPLE, ID_TYPE_SAMPLE, DATE_SAMPLE_TS, COD_SAMPLE_END, ID_SECUENCIAL_ELEMENTS)"
						+ " VALUES (9533012, 9533012, TIMESTAMP '2025-03-10 10:00:00', 'M-9533012', 1)",
				"INSERT INTO CENLAB_ANALYSIS (ID_ANALYSIS, ID_SAMPLE, COD_STATE_ANALYZER, COD_STATE_ANALYSIS) VALUES (9533012, 9533012,"
						+ " (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'LAB_State_Analizer_process' AND MODULOS = 'LAB'), '9')",
				"INSERT INTO CENLAB_ANALYSIS_PARAMETER (ID_ANALYSIS_PARAM, ID_ANALYSIS, ID_PARAMETER, VALUE) VALUES (9533012, 9533012, 9533012, 2.5)");
		// The type string is the ID_TYPE_SAMPLE inserted above, so the listing is limited to this
		// test's sample.
		Element root = resultsOfMarch("9533012");
		// The first argument is the failure message, so a non-empty errorcode is reported together
		// with the servlet's extended message.
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		Element result = (Element) root.getElementsByTagName("DataResult").item(0);
		// The sample code shows that the first result belongs to the seeded sample and not to
		// other rows in the database.
		assertEquals("M-9533012", result.getElementsByTagName("cod_sample_end").item(0).getTextContent());
		// The stored VALUE 2.5 is expected back in the value element as the text 2.5.
		assertEquals("2.5", result.getElementsByTagName("value").item(0).getTextContent());
	}

	/** LAB-12: a parameter with no display order does not abort the listing. */
	@Test
	public void parameterWithoutOrderIsListed() throws Exception {
		// The only setup difference from the previous test is that CENLAB_PARAMETER gets no
		// ORDER_SHOW_PANEL value, and the stored VALUE is 3.5.
		LabJobsTest.sql("DELETE FROM CENLAB_ANALYSIS_PARAMETER WHERE ID_ANALYSIS_PARAM = 9533013",
				"DELETE FROM CENLAB_ANALYSIS WHERE ID_ANALYSIS = 9533013", "DELETE FROM CENLAB_SAMPLES WHERE ID_SAMPLE = 9533013",
				"DELETE FROM CENLAB_TYPE_SAMPLE_PARAM WHERE ID_TYPE_SAMPLE_PARAM = 9533013", "DELETE FROM CENLAB_PARAMETER WHERE ID_PARAMETER = 9533013",
				"INSERT INTO CENLAB_PARAMETER (ID_PARAMETER, DESCRIPTION) VALUES (9533013, 'Cenizas')",
				"INSERT INTO CENLAB_TYPE_SAMPLE_PARAM (ID_TYPE_SAMPLE_PARAM, ID_TYPE_SAMPLE, ID_PARAMETER) VALUES (9533013, 9533013, 9533013)",
				"INSERT INTO CENLAB_SAMPLES (ID_SAMPLE, ID_TYPE_SAMPLE, DATE_SAMPLE_TS, COD_SAMPLE_END, ID_SECUENCIAL_ELEMENTS)"
						+ " VALUES (9533013, 9533013, TIMESTAMP '2025-03-10 10:00:00', 'M-9533013', 1)",
				"INSERT INTO CENLAB_ANALYSIS (ID_ANALYSIS, ID_SAMPLE, COD_STATE_ANALYZER, COD_STATE_ANALYSIS) VALUES (9533013, 9533013,"
						+ " (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'LAB_State_Analizer_process' AND MODULOS = 'LAB'), '9')",
				"INSERT INTO CENLAB_ANALYSIS_PARAMETER (ID_ANALYSIS_PARAM, ID_ANALYSIS, ID_PARAMETER, VALUE) VALUES (9533013, 9533013, 9533013, 3.5)");
		Element root = resultsOfMarch("9533013");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		Element result = (Element) root.getElementsByTagName("DataResult").item(0);
		// A value in the first DataResult shows that the listing finished with the unordered
		// parameter still included.
		assertEquals("3.5", result.getElementsByTagName("value").item(0).getTextContent());
	}
}
