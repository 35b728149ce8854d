package com.cydenex.ocen.bdi.adm;

import static com.cydenex.ocen.bdi.BdiJobRequests.query;
import static com.cydenex.ocen.bdi.BdiJobRequests.update;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.cydenex.ocen.bdi.adm.helper.CenBdiCalculateUseStatisticsMain;

/**
 * BDI-09: el batch de estad&iacute;sticas de uso calcula, con las definiciones de la semilla, un valor por
 * concepto (seis) para el d&iacute;a.
 */
public class CenBdiUseStatisticsJobsTest {

	@Test
	public void statisticsOfTheDayAreCalculated() throws Exception {
		String sql = "SELECT COUNT(*) FROM CENBDT_EST_USO_CALCULADA C JOIN CENBDT_EST_USO_CENTRAL E ON E.ID_CENTRAL = C.ID_CENTRAL";
		int before = Integer.parseInt(query(sql));
		CenBdiCalculateUseStatisticsMain.main(new String[0]);
		assertEquals(before + 6, Integer.parseInt(query(sql)));
	}

	/** The users whose configuration changed today are counted in today's statistic. */
	@Test
	public void statisticOfTheDayCountsTheRowsOfTheDay() throws Exception {
		update("UPDATE CENBDT_CONFIG_USU SET FEC_HOR_ACT = CURRENT_TIMESTAMP WHERE USER_ID = 1");
		CenBdiCalculateUseStatisticsMain.main(new String[0]);
		String users = query("SELECT C.VALOR FROM CENBDT_EST_USO_CALCULADA C JOIN CENBDT_EST_USO_CENTRAL E ON E.ID_CENTRAL = C.ID_CENTRAL"
				+ " JOIN CENBDT_EST_USO_CONCEPTO Q ON Q.ID_CONCEPTO = E.ID_CONCEPTO WHERE Q.QUERY = 'CENBDI_EST_USO_BDI_USUARIOS'"
				+ " ORDER BY C.ID_CALCULADA DESC FETCH FIRST 1 ROWS ONLY");
		assertEquals(query("SELECT COUNT(*) FROM CENBDT_CONFIG_USU WHERE FEC_HOR_ACT >= TO_DATE((SELECT CODIGO FROM CENBDT_REF_COD_PARAM"
				+ " WHERE COD_CLAVE = 905), 'YYYY-MM-DD')"), users);
	}
}
