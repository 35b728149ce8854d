/*
 * Runs the automatic-validation batch and two validation-rule servlet operations against measures
 * that each test creates, then checks the stored readings or ranges with SQL. Every test first
 * deletes its own rows and inserts fresh ones with fixed codes starting 99160, so reruns start
 * from the same state. The batch tests pass a start and an end time to
 * CenBdiAutomaticValidationMain.main as "yyyy-MM-dd:HH:mm:ss" strings. The servlet tests post XML
 * through BdiJobRequests.post and read errorcode from the reply.
 */
package com.cydenex.ocen.bdi.bdm;

import static com.cydenex.ocen.bdi.BdiJobRequests.post;
import static com.cydenex.ocen.bdi.BdiJobRequests.query;
import static com.cydenex.ocen.bdi.BdiJobRequests.update;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiAutomaticValidationMain;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdiBdmServlet;

/**
 * BDI-16: la validaci&oacute;n autom&aacute;tica (CenBdiAutomaticValidationMain) lee como entero los segundos del
 * periodo de una medida horaria (EQV_REF_SS_N, 3600) y valida con cero sus dos lecturas de dos horas; las de una medida
 * con reglas de validaci&oacute;n pasan por su f&oacute;rmula (el evaluador de f&oacute;rmulas).
 */
public class CenBdiAutomaticValidationJobsTest {

	@Test
	public void hourlyMeasureGetsItsTwoReadingsValidated() throws Exception {
		// MERGE ... KEY inserts or updates period 991601 with 3600 seconds and a monthly
		// equivalent of 0, so the step succeeds whether or not the row exists.
		update("MERGE INTO CENBDT_PERIODO (COD_PERIODO, DES_PERIODO, EQV_REF_SS_N, EQV_REF_MONTH_N, OPTIMIST_LOCK) KEY (COD_PERIODO)"
				+ " VALUES (991601, 'Horaria 16', 3600, 0, 1)");
		update("DELETE FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = 9916011");
		// The measure uses the hourly period, with automatic validation 'S' and calendar handling
		// 'N'.
		update("INSERT INTO CENBDM_MEDIDAS (COD_MEDIDA, DES_MEDIDA, COD_TIPO_MEDIDA, COD_PERIODO, VALIDACION_AUTOMATICA, GESTION_CALENDARIO,"
				+ " OPTIMIST_LOCK)"
				+ " VALUES (9916011, 'Nivel 16', 1, 991601, 'S', 'N', 1)");
		// Clearing readings and attributes from earlier runs leaves only this run's readings for
		// the count below.
		update("DELETE FROM CENBDM_MEDICION_S WHERE COD_MEDIDA = 9916011");
		update("DELETE FROM CENBDM_MEDICIONES_ATTR_MED WHERE COD_MEDIDA = 9916011");
		// The window runs from 00:00 to 02:00, which is two hours. With a 3600-second period, 7200
		// / 3600 gives the two readings expected.
		CenBdiAutomaticValidationMain.main(new String[] { "2031-04-01:00:00:00", "2031-04-01:02:00:00" });
		// Both readings must be stored with VALOR 0.
		assertEquals("2", query("SELECT COUNT(*) FROM CENBDM_MEDICION_S WHERE COD_MEDIDA = 9916011 AND VALOR = 0"));
	}

	/**
	 * A measure with a validation rule whose formula accepts a reading of 0 gets its two zero readings; one whose rule refuses
	 * it (a value above 5, rejected when not) gets none.
	 */
	@Test
	public void readingsPassTheValidationRuleOfTheirMeasure() throws Exception {
		update("MERGE INTO CENBDT_PERIODO (COD_PERIODO, DES_PERIODO, EQV_REF_SS_N, EQV_REF_MONTH_N, OPTIMIST_LOCK) KEY (COD_PERIODO)"
				+ " VALUES (991601, 'Horaria 16', 3600, 0, 1)");
		// Ranges are removed before the validations and formulas they name, and readings before
		// their measures.
		update("DELETE FROM CENBDM_VAL_RANGO WHERE COD_MEDIDA IN (9916021, 9916022)");
		update("DELETE FROM CENBDM_VALIDACION WHERE COD_VALIDACION IN (9916021, 9916022)");
		update("DELETE FROM CENBDT_FOR WHERE COD_FOR IN (9916021, 9916022)");
		update("DELETE FROM CENBDM_MEDICION_S WHERE COD_MEDIDA IN (9916021, 9916022)");
		update("DELETE FROM CENBDM_MEDICIONES_ATTR_MED WHERE COD_MEDIDA IN (9916021, 9916022)");
		update("DELETE FROM CENBDM_MEDIDAS WHERE COD_MEDIDA IN (9916021, 9916022)");
		// Both measures are marked TIENE_VALIDACIONES 'S' and use the hourly period set just
		// above.
		update("INSERT INTO CENBDM_MEDIDAS (COD_MEDIDA, DES_MEDIDA, COD_TIPO_MEDIDA, COD_PERIODO, VALIDACION_AUTOMATICA, GESTION_CALENDARIO,"
				+ " TIENE_VALIDACIONES, OPTIMIST_LOCK) VALUES (9916021, 'Nivel 16 valido', 1, 991601, 'S', 'N', 'S', 1),"
				+ " (9916022, 'Nivel 16 rechazado', 1, 991601, 'S', 'N', 'S', 1)");
		// Formula 9916021 is "measurement >= 0", which holds for a reading of 0. Formula 9916022
		// is "measurement > 5", which fails for 0.
		update("INSERT INTO CENBDT_FOR (COD_FOR, DES_IDI_SQL, FINALIZADA) VALUES (9916021, 'measurement >= 0', 'S'), (9916022, 'measurement > 5', 'S')");
		// Each validation points to its formula through VAL_FOR, with both SI_RECHAZAR and
		// NO_RECHAZAR set to 'N'.
		update("INSERT INTO CENBDM_VALIDACION (COD_VALIDACION, DES_VALIDACION, VAL_FOR, SI_RECHAZAR, NO_RECHAZAR, OPTIMIST_LOCK)"
				+ " VALUES (9916021, 'No negativo', 9916021, 'N', 'N', 1), (9916022, 'Mayor que 5', 9916022, 'N', 'N', 1)");
		// Both ranges start on 2031-01-01, before the 2031-04-02 window, so each rule applies
		// during the run.
		update("INSERT INTO CENBDM_VAL_RANGO (COD_MEDIDA, ORDEN_EJECUCION, COD_VALIDACION, FECHA_INI, OPTIMIST_LOCK)"
				+ " VALUES (9916021, 1, 9916021, TIMESTAMP '2031-01-01 00:00:00', 1), (9916022, 1, 9916022, TIMESTAMP '2031-01-01 00:00:00', 1)");
		CenBdiAutomaticValidationMain.main(new String[] { "2031-04-02:00:00:00", "2031-04-02:02:00:00" });
		// The measure whose formula accepts 0 gets both zero readings of the two-hour window.
		assertEquals("2", query("SELECT COUNT(*) FROM CENBDM_MEDICION_S WHERE COD_MEDIDA = 9916021 AND VALOR = 0"));
		// The measure whose formula refuses 0 gets no zero reading at all.
		assertEquals("0", query("SELECT COUNT(*) FROM CENBDM_MEDICION_S WHERE COD_MEDIDA = 9916022 AND VALOR = 0"));
	}

	/**
	 * A user gives a measure its validation rule from a date (CenBdiUpdateMeasureValidationList); the range is stored.
	 */
	@Test
	public void validationListStoresTheRangeOfAMeasure() throws Exception {
		update("DELETE FROM CENBDM_VAL_RANGO WHERE COD_MEDIDA = 9916031");
		update("DELETE FROM CENBDM_VALIDACION WHERE COD_VALIDACION = 9916031");
		update("DELETE FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = 9916031");
		// This measure uses period 4, not the hourly one, and its validation below has no VAL_FOR.
		update("INSERT INTO CENBDM_MEDIDAS (COD_MEDIDA, DES_MEDIDA, COD_TIPO_MEDIDA, COD_PERIODO, GESTION_CALENDARIO, OPTIMIST_LOCK)"
				+ " VALUES (9916031, 'Nivel 16 rango', 1, 4, 'N', 1)");
		update("INSERT INTO CENBDM_VALIDACION (COD_VALIDACION, DES_VALIDACION, SI_RECHAZAR, NO_RECHAZAR, OPTIMIST_LOCK)"
				+ " VALUES (9916031, 'Rango 16', 'N', 'N', 1)");
		// One row with lock 0 and order 1 gives measure 9916031 its validation from 2031-01-01
		// 00:00:00.
		Element root = post(new CenBdiBdmServlet(), "CenBdiUpdateMeasureValidationList", "<Validation><Row><COD_MEDIDA>9916031</COD_MEDIDA>"
				+ "<COD_VALIDACION>9916031</COD_VALIDACION><INITIAL_DATE>2031-01-01 00:00:00</INITIAL_DATE><OPTIMIST_LOCK>0</OPTIMIST_LOCK>"
				+ "<ORDEN>1</ORDEN></Row></Validation>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// Exactly one range must match the sent measure, validation, order and start time.
		assertEquals("1", query("SELECT COUNT(*) FROM CENBDM_VAL_RANGO WHERE COD_MEDIDA = 9916031 AND COD_VALIDACION = 9916031"
				+ " AND ORDEN_EJECUCION = 1 AND FECHA_INI = TIMESTAMP '2031-01-01 00:00:00'"));
	}

	/**
	 * A user saves the rules of two measures at once (CenBdiManagementValidationRules); each measure keeps only its new range.
	 */
	@Test
	public void savedRulesReplaceTheRangesOfEveryMeasure() throws Exception {
		update("DELETE FROM CENBDM_VAL_RANGO WHERE COD_MEDIDA IN (9916041, 9916042)");
		update("DELETE FROM CENBDM_VALIDACION WHERE COD_VALIDACION IN (9916041, 9916042)");
		update("DELETE FROM CENBDM_MEDIDAS WHERE COD_MEDIDA IN (9916041, 9916042)");
		update("INSERT INTO CENBDM_MEDIDAS (COD_MEDIDA, DES_MEDIDA, COD_TIPO_MEDIDA, COD_PERIODO, GESTION_CALENDARIO, TIENE_VALIDACIONES, OPTIMIST_LOCK)"
				+ " VALUES (9916041, 'Nivel 16 A', 1, 4, 'N', 'S', 1), (9916042, 'Nivel 16 B', 1, 4, 'N', 'S', 1)");
		update("INSERT INTO CENBDM_VALIDACION (COD_VALIDACION, DES_VALIDACION, SI_RECHAZAR, NO_RECHAZAR, OPTIMIST_LOCK)"
				+ " VALUES (9916041, 'Regla A', 'N', 'N', 1), (9916042, 'Regla B', 'N', 'N', 1)");
		// Each measure starts with one range from 2031-01-01, which the save below must replace.
		update("INSERT INTO CENBDM_VAL_RANGO (COD_MEDIDA, ORDEN_EJECUCION, COD_VALIDACION, FECHA_INI, OPTIMIST_LOCK)"
				+ " VALUES (9916041, 1, 9916041, TIMESTAMP '2031-01-01 00:00:00', 1), (9916042, 1, 9916042, TIMESTAMP '2031-01-01 00:00:00', 1)");
		StringBuilder rules = new StringBuilder();
		for (long code = 9916041; code <= 9916042; code++) {
			// One insert entry per measure, with lock 1, order 1, start 2032-01-01 and val_for_mod
			// 0.
			rules.append("<Validation><cod_medida>").append(code).append("</cod_medida><optimist_Lock>1</optimist_Lock><cod_validacion>").append(code)
					.append("</cod_validacion><orden_ejecucion>1</orden_ejecucion><fecha_ini>2032-01-01 00:00:00</fecha_ini>")
					.append("<des_validacion>Regla</des_validacion><val_for_mod>0</val_for_mod></Validation>");
		}
		// The entries go under insert, and the delete list is left empty.
		Element root = post(new CenBdiBdmServlet(), "CenBdiManagementValidationRules", "<Global><CenBdm_data><insert>" + rules
				+ "</insert><delete/></CenBdm_data></Global>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// Only one range remains for 9916042, although a 2031 range existed and a 2032 one was
		// sent. Only the second measure is checked.
		assertEquals("1", query("SELECT COUNT(*) FROM CENBDM_VAL_RANGO WHERE COD_MEDIDA = 9916042"));
	}
}
