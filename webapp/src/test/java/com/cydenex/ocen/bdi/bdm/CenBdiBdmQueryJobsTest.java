package com.cydenex.ocen.bdi.bdm;

import static com.cydenex.ocen.bdi.BdiJobRequests.post;
import static com.cydenex.ocen.bdi.BdiJobRequests.update;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.cydenex.ocen.bdi.CenBdiServlet;

/**
 * M&eacute;todos de consulta de medidas de 001_bdi pedidos por su nombre al sistema de consultas (CenBdiServlet,
 * m&eacute;todo execute): las medidas seleccionadas, con o sin punto de adquisici&oacute;n, y las mediciones nulas de
 * una lista de medidas de un origen.
 */
public class CenBdiBdmQueryJobsTest {

	private static Element execute(String method, String args) throws Exception {
		return post(new CenBdiServlet(), "execute", "<method>" + method + "</method><ArgumentList>" + args + "</ArgumentList>");
	}

	/** Los valores de un atributo en las filas del resultado, en su orden. */
	private static List<String> column(Element root, String attribute) {
		List<String> values = new ArrayList<String>();
		NodeList rows = root.getElementsByTagName("row");
		for (int i = 0; i < rows.getLength(); i++) {
			values.add(((Element) rows.item(i)).getAttribute(attribute));
		}
		return values;
	}

	/**
	 * Dos medidas de la misma ubicaci&oacute;n, par&aacute;metro, tipo, origen, periodo, unidad y equipo; solo la primera
	 * tiene punto de adquisici&oacute;n. Devuelve el argumento de la consulta de las medidas seleccionadas.
	 */
	private static String selectedMeasures(long n) throws Exception {
		update("INSERT INTO CENBDM_UBICACION (ID_UBICACION, DES_UBICACION) VALUES (?, 'Ubicacion')", n);
		update("INSERT INTO CENBDM_MEDIDAS_PARAM (COD_PARAM, DES_PARAM) VALUES (?, 'Caudal')", n);
		update("INSERT INTO CENBDM_MEDIDAS_ORIGEN (COD_ORIGEN, DES_ORIGEN) VALUES (?, 'Origen')", n);
		update("INSERT INTO CENBDT_PERIODO (COD_PERIODO, DES_PERIODO) VALUES (?, 'Periodo')", n);
		update("INSERT INTO CENBDE_INVENTARIO (ID_SECUENCIAL_INVENTARIO, NOM_INVENTARIO) VALUES (?, 'Equipo')", n);
		for (long measure = n * 10 + 1; measure <= n * 10 + 2; measure++) {
			update("INSERT INTO CENBDM_MEDIDAS (COD_MEDIDA, DES_MEDIDA, ID_UBICACION, COD_PARAM, COD_TIPO_MEDIDA, COD_ORIGEN, COD_PERIODO, COD_UNIDAD)"
					+ " VALUES (?, 'Medida', ?, ?, 1, ?, ?, 1)", measure, n, n, n, n);
			update("INSERT INTO CENBDM_MEDIDAS_EQMED (COD_MEDIDA, ID_INVENTARIO, FECHA_DESDE, FECHA_HASTA)"
					+ " VALUES (?, ?, TIMESTAMP '2000-01-01 00:00:00', TIMESTAMP '2999-01-01 00:00:00')", measure, n);
			update("INSERT INTO CENBDM_MEDIDAS_FOR (COD_MEDIDA, COD_FOR, FECHA_DESDE, FECHA_HASTA, OPTIMIST_LOCK)"
					+ " VALUES (?, ?, TIMESTAMP '2000-01-01 00:00:00', TIMESTAMP '2999-01-01 00:00:00', 1)", measure, n);
		}
		update("INSERT INTO CENBDM_PUNTO_ADQUISICION (COD_MEDIDA, ACTIVO_FLAG) VALUES (?, 'S')", n * 10 + 1);
		return "<argument value=\"" + n + "\"/><argument value=\"" + n + "\"/><argument value=\"1\"/><argument value=\"" + n
				+ "\"/><argument value=\"" + n + "\"/><argument value=\"1\"/><argument value=\"" + n + "\"/>";
	}

	/** La medida seleccionada sin punto de adquisici&oacute;n sale tambi&eacute;n, marcada PTO_ADQ = N. */
	@Test
	public void selectedMeasureWithoutAcquisitionPointIsListed() throws Exception {
		long n = 9960000L + System.nanoTime() % 10000;
		Element root = execute("CENBDM_MEDIDAS_SELECCIONADAS", selectedMeasures(n));
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		List<String> measures = column(root, "COD_MEDIDA");
		assertEquals(2, measures.size());
		int withoutPoint = measures.indexOf(String.valueOf(n * 10 + 2));
		assertEquals("N", column(root, "PTO_ADQ").get(withoutPoint));
	}

	/** Igual en la consulta de las medidas calculadas seleccionadas. */
	@Test
	public void selectedCalculatedMeasureWithoutAcquisitionPointIsListed() throws Exception {
		long n = 9970000L + System.nanoTime() % 10000;
		Element root = execute("CENBDM_MEDIDAS_CALC_SELECCIONADAS", selectedMeasures(n));
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		List<String> measures = column(root, "COD_MEDIDA");
		assertEquals(2, measures.size());
		int withoutPoint = measures.indexOf(String.valueOf(n * 10 + 2));
		assertEquals("N", column(root, "PTO_ADQ").get(withoutPoint));
	}

	/** De una lista de medidas de dos or&iacute;genes, solo salen las mediciones nulas de las medidas del origen pedido. */
	@Test
	public void nullMeasurementsAreThoseOfTheMeasuresOfTheOrigin() throws Exception {
		long n = 9980000L + System.nanoTime() % 10000;
		long ofOrigin = n * 10 + 1;
		long ofOtherOrigin = n * 10 + 2;
		update("INSERT INTO CENBDM_MEDIDAS (COD_MEDIDA, DES_MEDIDA, COD_ORIGEN) VALUES (?, 'Medida', 1)", ofOrigin);
		update("INSERT INTO CENBDM_MEDIDAS (COD_MEDIDA, DES_MEDIDA, COD_ORIGEN) VALUES (?, 'Medida', 2)", ofOtherOrigin);
		update("INSERT INTO CENBDM_MEDICION_S (COD_PART_MES_AGR, COD_MEDIDA, FECHA, VALOR) VALUES (20240301, ?, TIMESTAMP '2024-03-05 00:00:00', NULL)",
				ofOrigin);
		update("INSERT INTO CENBDM_MEDICION_S (COD_PART_MES_AGR, COD_MEDIDA, FECHA, VALOR) VALUES (20240301, ?, TIMESTAMP '2024-03-06 00:00:00', NULL)",
				ofOtherOrigin);
		Element root = execute("CENBDM_LIST_NULL_MEASUREMENTS", "<argument value=\"2024-03-01 00:00:00\"/><argument value=\"2024-03-31 00:00:00\"/>"
				+ "<argument is_array=\"1\"><element value=\"" + ofOrigin + "\"/><element value=\"" + ofOtherOrigin + "\"/></argument>"
				+ "<argument value=\"1\"/>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		List<String> measures = column(root, "MEASURE");
		assertEquals(1, measures.size());
		assertEquals(String.valueOf(ofOrigin), measures.get(0));
	}
}
