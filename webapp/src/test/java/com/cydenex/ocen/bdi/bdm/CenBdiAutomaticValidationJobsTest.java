package com.cydenex.ocen.bdi.bdm;

import static com.cydenex.ocen.bdi.BdiJobRequests.query;
import static com.cydenex.ocen.bdi.BdiJobRequests.update;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiAutomaticValidationMain;

/**
 * BDI-16: la validaci&oacute;n autom&aacute;tica (CenBdiAutomaticValidationMain) lee como entero los segundos del
 * periodo de una medida horaria (EQV_REF_SS_N, 3600) y valida con cero sus dos lecturas de dos horas.
 */
public class CenBdiAutomaticValidationJobsTest {

	@Test
	public void hourlyMeasureGetsItsTwoReadingsValidated() throws Exception {
		update("MERGE INTO CENBDT_PERIODO (COD_PERIODO, DES_PERIODO, EQV_REF_SS_N, EQV_REF_MONTH_N, OPTIMIST_LOCK) KEY (COD_PERIODO)"
				+ " VALUES (991601, 'Horaria 16', 3600, 0, 1)");
		update("DELETE FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = 9916011");
		update("INSERT INTO CENBDM_MEDIDAS (COD_MEDIDA, DES_MEDIDA, COD_TIPO_MEDIDA, COD_PERIODO, VALIDACION_AUTOMATICA, GESTION_CALENDARIO,"
				+ " OPTIMIST_LOCK)"
				+ " VALUES (9916011, 'Nivel 16', 1, 991601, 'S', 'N', 1)");
		update("DELETE FROM CENBDM_MEDICION_S WHERE COD_MEDIDA = 9916011");
		CenBdiAutomaticValidationMain.main(new String[] { "2031-04-01:00:00:00", "2031-04-01:02:00:00" });
		assertEquals("2", query("SELECT COUNT(*) FROM CENBDM_MEDICION_S WHERE COD_MEDIDA = 9916011 AND VALOR = 0"));
	}
}
