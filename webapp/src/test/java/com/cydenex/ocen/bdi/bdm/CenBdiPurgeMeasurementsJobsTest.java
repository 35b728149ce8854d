/*
 * Runs the measure history purge batch in-process on three history rows of one measure and checks
 * which rows remain and where the resume date moves. The purge date and interval constants are set
 * first, because the batch reads them from CENBDT_GLOBAL_CTE.
 */
package com.cydenex.ocen.bdi.bdm;

import static com.cydenex.ocen.bdi.BdiJobRequests.cte;
import static com.cydenex.ocen.bdi.BdiJobRequests.query;
import static com.cydenex.ocen.bdi.BdiJobRequests.update;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.cydenex.ocen.bdi.bdm.domain.CenBdiCleanMeaHisBatch;

/**
 * BDI-18: la purga del hist&oacute;rico de medidas (CenBdiCleanMeaHisBatch) borra las modificaciones repetidas con el
 * mismo valor, conserva las que cambian el valor y avanza la fecha de reanudaci&oacute;n.
 */
public class CenBdiPurgeMeasurementsJobsTest {

	@Test
	public void repeatedHistoricValuesArePurged() throws Exception {
		// Adds nanoTime modulo 100000 to a base, so each run usually works on a measure code with
		// no rows left from earlier runs.
		long measure = 990018000L + System.nanoTime() % 100000;
		// The constants are set through cte and then written to the table directly, so both hold
		// these values before the batch starts.
		cte("BDM_CleanMeaHisDate", "1990-03-05 00:00:00");
		cte("BDM_CleanMeaHisInterval", "86400;1");
		update("UPDATE CENBDT_GLOBAL_CTE SET VALOR = '1990-03-05 00:00:00' WHERE GLOBAL_CTE = 'BDM_CleanMeaHisDate'");
		update("UPDATE CENBDT_GLOBAL_CTE SET VALOR = '86400;1' WHERE GLOBAL_CTE = 'BDM_CleanMeaHisInterval'");
		// Values for modifications 1 to 3: the second repeats the first, and the third changes it.
		double[] values = { 5.0, 5.0, 7.0 };
		for (int orden = 1; orden <= 3; orden++) {
			update("INSERT INTO CENBDM_MEDICION_C_HIS (COD_PART_MES_AGR, COD_MEDIDA, ORDEN_MODIF, FECHA, CALEN_DESP, VALOR, OPTIMIST_LOCK)"
					+ " VALUES (19900301, ?, ?, TIMESTAMP '1990-03-05 10:00:00', 0, ?, 1)", measure, orden, values[orden - 1]);
		}
		// Runs the purge batch with no arguments.
		CenBdiCleanMeaHisBatch.main(new String[0]);
		// The repeated modification 2 is removed; 1 and 3 are kept, leaving 2 rows.
		assertEquals("2", query("SELECT COUNT(*) FROM CENBDM_MEDICION_C_HIS WHERE COD_MEDIDA = ?", measure));
		assertEquals("0", query("SELECT COUNT(*) FROM CENBDM_MEDICION_C_HIS WHERE COD_MEDIDA = ? AND ORDEN_MODIF = 2", measure));
		// The resume date moves forward by one day, in line with the 86400 in the interval
		// constant.
		assertEquals("1990-03-06 00:00:00", query("SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDM_CleanMeaHisDate'"));
	}
}
