package com.cydenex.ocen.bdi.adm;

import static com.cydenex.ocen.bdi.BdiJobRequests.query;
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
}
