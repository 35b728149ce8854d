package com.cydenex.ocen.bdi.bdm;

import static com.cydenex.ocen.bdi.BdiJobRequests.post;
import static com.cydenex.ocen.bdi.BdiJobRequests.query;
import static com.cydenex.ocen.bdi.BdiJobRequests.update;
import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiUpdateMeasureTypeParam;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdiBdmServlet;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;

/**
 * Helpers de medidas de 001_bdi (bdm/helper) tal como los usan sus servicios: varios rangos de validaci&oacute;n en una
 * petici&oacute;n y dos peticiones que construyen a la vez el helper de tipos de par&aacute;metro.
 */
public class CenBdiBdmHelperJobsTest {

	/**
	 * A user gives two measures a new validation rule in one request (CenBdiUpdateMeasureValidationList); the open range of
	 * each measure is closed at the new start, and only the new range of each stays open.
	 */
	@Test
	public void validationListWithTwoRangesClosesTheOldRangeOfEachMeasure() throws Exception {
		update("DELETE FROM CENBDM_VAL_RANGO WHERE COD_MEDIDA IN (9916051, 9916052)");
		update("DELETE FROM CENBDM_VALIDACION WHERE COD_VALIDACION IN (9916051, 9916052)");
		update("DELETE FROM CENBDM_MEDIDAS WHERE COD_MEDIDA IN (9916051, 9916052)");
		update("INSERT INTO CENBDM_MEDIDAS (COD_MEDIDA, DES_MEDIDA, COD_TIPO_MEDIDA, COD_PERIODO, GESTION_CALENDARIO, OPTIMIST_LOCK)"
				+ " VALUES (9916051, 'Nivel 16 C', 1, 4, 'N', 1), (9916052, 'Nivel 16 D', 1, 4, 'N', 1)");
		update("INSERT INTO CENBDM_VALIDACION (COD_VALIDACION, DES_VALIDACION, SI_RECHAZAR, NO_RECHAZAR, OPTIMIST_LOCK)"
				+ " VALUES (9916051, 'Regla C', 'N', 'N', 1), (9916052, 'Regla D', 'N', 'N', 1)");
		update("INSERT INTO CENBDM_VAL_RANGO (COD_MEDIDA, ORDEN_EJECUCION, COD_VALIDACION, FECHA_INI, OPTIMIST_LOCK)"
				+ " VALUES (9916051, 1, 9916051, TIMESTAMP '2031-01-01 00:00:00', 1), (9916052, 1, 9916052, TIMESTAMP '2031-01-01 00:00:00', 1)");
		StringBuilder rows = new StringBuilder();
		for (long code = 9916051; code <= 9916052; code++) {
			rows.append("<Row><COD_MEDIDA>").append(code).append("</COD_MEDIDA><COD_VALIDACION>").append(code)
					.append("</COD_VALIDACION><INITIAL_DATE>2032-01-01 00:00:00</INITIAL_DATE><OPTIMIST_LOCK>0</OPTIMIST_LOCK><ORDEN>1</ORDEN></Row>");
		}
		Element root = post(new CenBdiBdmServlet(), "CenBdiUpdateMeasureValidationList", "<Validation>" + rows + "</Validation>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		for (long code = 9916051; code <= 9916052; code++) {
			assertEquals("open ranges of " + code, "1", query("SELECT COUNT(*) FROM CENBDM_VAL_RANGO WHERE COD_MEDIDA = ? AND FECHA_FIN IS NULL", code));
			assertEquals("new range of " + code, "1", query("SELECT COUNT(*) FROM CENBDM_VAL_RANGO WHERE COD_MEDIDA = ? AND FECHA_FIN IS NULL"
					+ " AND FECHA_INI = TIMESTAMP '2032-01-01 00:00:00'", code));
		}
	}

	/**
	 * Two requests build the parameter-type helper at the same time, as CenBdiMeasureParam does for each request; the type
	 * inserted by the first request is recorded with its own user, not with the user of the second request.
	 */
	@Test
	public void parameterTypeOfOneRequestKeepsItsUserWhenAnotherRequestStarts() throws Exception {
		Connection connA = Pool.getInstance().getConnection("dbcenbdi", "test");
		Connection connB = Pool.getInstance().getConnection("dbcenbdi", "test");
		try {
			String des = "Tipo " + System.nanoTime();
			CenBdiUpdateMeasureTypeParam first = new CenBdiUpdateMeasureTypeParam(header(connA, 9916061), header(connA, 9916061).getErrBundle());
			first.setDesTipoParam(des);
			new CenBdiUpdateMeasureTypeParam(header(connB, 9916062), header(connB, 9916062).getErrBundle());
			first.newParamType();
			connA.commit();
			connB.commit();
			assertEquals("9916061", query("SELECT COD_USUARIO_ACT FROM CENBDM_MEDIDAS_TIPO_PARAM WHERE DES_TIPO_PARAM = ?", des));
		}
		finally {
			Pool.getInstance().freeConnection("dbcenbdi", "test", connB);
			Pool.getInstance().freeConnection("dbcenbdi", "test", connA);
		}
	}

	/** La cabecera de una petici&oacute;n del usuario indicado (es_ES) con el fichero de errores de BDI. */
	private static CenRqHeaderData header(Connection conn, long userId) {
		User user = new User();
		user.setId(userId);
		user.setName("test");
		Language language = new Language();
		language.setLanguageCode("es");
		Country country = new Country();
		country.setCountryCode("ES");
		CenRqHeaderData header = new CenRqHeaderData(conn, user, new Profile(1L), language, country);
		header.setErrBundle(ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle", new Locale("es", "ES")));
		return header;
	}

	/**
	 * A user gives a measure another validation rule for a span inside an older range (CenBdiUpdateMeasureValidationList);
	 * the older range is split in two, and its second part keeps the end of the older range, time of day included.
	 */
	@Test
	public void validationRangeSplitKeepsTheTimeOfTheOldEnd() throws Exception {
		update("DELETE FROM CENBDM_VAL_RANGO WHERE COD_MEDIDA = 9916071");
		update("DELETE FROM CENBDM_VALIDACION WHERE COD_VALIDACION IN (9916071, 9916072)");
		update("DELETE FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = 9916071");
		update("INSERT INTO CENBDM_MEDIDAS (COD_MEDIDA, DES_MEDIDA, COD_TIPO_MEDIDA, COD_PERIODO, GESTION_CALENDARIO, OPTIMIST_LOCK)"
				+ " VALUES (9916071, 'Nivel 16 E', 1, 4, 'N', 1)");
		update("INSERT INTO CENBDM_VALIDACION (COD_VALIDACION, DES_VALIDACION, SI_RECHAZAR, NO_RECHAZAR, OPTIMIST_LOCK)"
				+ " VALUES (9916071, 'Regla E', 'N', 'N', 1), (9916072, 'Regla F', 'N', 'N', 1)");
		update("INSERT INTO CENBDM_VAL_RANGO (COD_MEDIDA, ORDEN_EJECUCION, COD_VALIDACION, FECHA_INI, FECHA_FIN, OPTIMIST_LOCK)"
				+ " VALUES (9916071, 1, 9916071, TIMESTAMP '2031-01-01 00:00:00', TIMESTAMP '2031-12-31 18:30:00', 1)");
		Element root = post(new CenBdiBdmServlet(), "CenBdiUpdateMeasureValidationList", "<Validation><Row><COD_MEDIDA>9916071</COD_MEDIDA>"
				+ "<COD_VALIDACION>9916072</COD_VALIDACION><FINAL_DATE>2031-06-01 00:00:00</FINAL_DATE><INITIAL_DATE>2031-03-01 00:00:00</INITIAL_DATE>"
				+ "<OPTIMIST_LOCK>0</OPTIMIST_LOCK><ORDEN>1</ORDEN></Row></Validation>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("2031-12-31 18:30:00", query("SELECT TO_CHAR(FECHA_FIN, 'YYYY-MM-DD HH24:MI:SS') FROM CENBDM_VAL_RANGO"
				+ " WHERE COD_MEDIDA = 9916071 AND COD_VALIDACION = 9916071 AND FECHA_INI = TIMESTAMP '2031-06-01 00:00:00'"));
	}
}
