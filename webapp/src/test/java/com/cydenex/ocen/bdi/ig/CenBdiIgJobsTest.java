/*
 * Exercises the management-information servlet and its validation batch against the database. Each
 * test seeds its tables with SQL, posts one request through the shared helper or calls the batch
 * main, then checks the response and the rows left behind. The tests cover IG types, historic
 * updates, searches and generation, exit measures, periods, UTE parcel titles and observations.
 * Ids are a fixed base plus a System.nanoTime remainder, often scaled by ten so a test can use id,
 * id + 1 and id + 2. The validation test instead uses fixed ids and clears them first.
 */
package com.cydenex.ocen.bdi.ig;

import static com.cydenex.ocen.bdi.BdiJobRequests.post;
import static com.cydenex.ocen.bdi.BdiJobRequests.query;
import static com.cydenex.ocen.bdi.BdiJobRequests.text;
import static com.cydenex.ocen.bdi.BdiJobRequests.update;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.bdi.ig.domain.CenBdiIgValidateDataBatch;
import com.cydenex.ocen.bdi.ig.servlets.CenBdiIGServlet;

/**
 * BDI-21: configuraci&oacute;n de la informaci&oacute;n de gesti&oacute;n (tipos de IG) por CenBdiIGServlet; BDI-22: la
 * modificaci&oacute;n manual de un hist&oacute;rico devuelve las medidas cuyas f&oacute;rmulas leen su celda; las medidas de salida
 * de una IG (CENBDM_F_NOT_NULL) y el batch de validaci&oacute;n de IG.
 */
public class CenBdiIgJobsTest {

	@Test
	public void typeOfIgIsCreatedAndKeptWhileAnIgUsesIt() throws Exception {
		String name = "Tipo IG " + System.nanoTime();
		// Id -1 is sent for the new type. The created row is then found by its unique description
		// rather than by an id from the response.
		Element root = post(new CenBdiIGServlet(), "CenBdiIgUpdateTypeIG", "<Global><InsertUpdate><TypeIG>"
				+ "<id_type_info_manage>-1</id_type_info_manage><description>" + name + "</description><active>1</active>"
				+ "<optimist_lock>1</optimist_lock></TypeIG></InsertUpdate></Global>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// result 1 marks a successful save.
		assertEquals("1", text(root, "result"));
		String id = query("SELECT ID_TYPE_INFO_MANAGE FROM CENBDT_TYPE_INFO_MANAGE WHERE DESCRIPTION = ?", name);
		assertEquals("1", query("SELECT ACTIVE FROM CENBDT_TYPE_INFO_MANAGE WHERE ID_TYPE_INFO_MANAGE = ?", Long.valueOf(id)));

		// Inserts an IG that uses the new type. Its id adds the type id to a large base, so the id
		// differs on each run.
		update("INSERT INTO CENBDT_INFO_MANAGEMENT (ID_INFO_MANAGEMENT, ID_TYPE_INFO_MANAGE, DESCRIPTION, OPTIMIST_LOCK)"
				+ " VALUES (?, ?, 'IG de prueba', 1)", 990021000000L + Long.parseLong(id), Long.valueOf(id));
		Element delete = post(new CenBdiIGServlet(), "CenBdiIgUpdateTypeIG", "<Global><Delete><TypeIG><id_type_info_manage>" + id
				+ "</id_type_info_manage><optimist_lock>1</optimist_lock></TypeIG></Delete></Global>");
		// While an IG still uses the type, the delete answers result -1 with a message naming the
		// table that uses it, and the type row stays.
		assertEquals("-1", text(delete, "result"));
		assertTrue(text(delete, "errormessage"), text(delete, "errormessage").contains("CENBDT_INFO_MANAGEMENT"));
		assertEquals(name, query("SELECT DESCRIPTION FROM CENBDT_TYPE_INFO_MANAGE WHERE ID_TYPE_INFO_MANAGE = ?", Long.valueOf(id)));
	}

	@Test
	public void manualHistoricEntryListsTheMeasuresOfItsFormulas() throws Exception {
		// Ids fall between 990022000 and 990022999. The same id serves as the IG, the historic,
		// the formula and the measure.
		long id = 990022000L + System.nanoTime() % 1000;
		update("INSERT INTO CENBDT_INFO_MANAGEMENT (ID_INFO_MANAGEMENT, DESCRIPTION, OPTIMIST_LOCK) VALUES (?, 'IG', 1)", id);
		update("INSERT INTO CENBDT_HISTORIC_DATA (ID_HIST_DATA, ID_INFO_MANAGEMENT, DATE_INFO_INI_TS, DATE_INFO_END_TS, OPTIMIST_LOCK)"
				+ " VALUES (?, ?, TIMESTAMP '2024-01-01 00:00:00', TIMESTAMP '2024-01-02 00:00:00', 1)", id, id);
		// The formula text calls f_celda_hist with this historic's id, so it reads one of the
		// historic's cells. The next insert links a measure to that formula.
		update("INSERT INTO CENBDT_FOR (COD_FOR, DES_IDI_SQL) VALUES (?, ?)", id, "f_celda_hist(" + id + ", 1, 1)");
		update("INSERT INTO CENBDM_MEDIDAS_FOR (COD_MEDIDA, COD_FOR, FECHA_DESDE) VALUES (?, ?, TIMESTAMP '2024-01-01 00:00:00')", id, id);
		Element root = post(new CenBdiIGServlet(), "CenBdiIgUpdateHistoricData", "<Global><id_hist_data>" + id + "</id_hist_data></Global>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The response must list the measure whose formula reads the historic.
		assertEquals(String.valueOf(id), text(root, "cod_measure"));
	}

	/** BDI-22: of the exit measures asked for, the two with readings in the dates answer 1, the one without answers 0. */
	@Test
	public void exitMeasuresWithReadingsInTheDatesAreMarked() throws Exception {
		// % and * bind left to right, so the remainder is scaled by ten. For example, a remainder
		// of 7 gives 990221070, and the test uses the codes ending 070 to 072.
		long m = 990221000L + System.nanoTime() % 1000 * 10;
		update("INSERT INTO CENBDM_MEDIDAS (COD_MEDIDA, DES_MEDIDA, COD_PERIODO, GESTION_CALENDARIO, OPTIMIST_LOCK) VALUES"
				+ " (?, 'Salida 1', 4, 'N', 1), (?, 'Salida 2', 4, 'N', 1), (?, 'Salida 3', 4, 'N', 1)", m, m + 1, m + 2);
		// m has a reading on day 1 with value 4, m + 1 on day 2 with value 0, and m + 2 on day 9
		// with value 7. The request window runs from day 1 to day 3.
		update("INSERT INTO CENBDM_MEDICION_S (COD_PART_MES_AGR, COD_MEDIDA, FECHA, VALOR, FLAG, OPTIMIST_LOCK) VALUES"
				+ " (20310801, ?, TIMESTAMP '2031-08-01 00:00:00', 4, 1, 1), (20310801, ?, TIMESTAMP '2031-08-02 00:00:00', 0, 1, 1),"
				+ " (20310801, ?, TIMESTAMP '2031-08-09 00:00:00', 7, 1, 1)", m, m + 1, m + 2);
		Element root = post(new CenBdiIGServlet(), "CenBdiIgExitMeasurement", "<Global><fecha_desde>2031-08-01 00:00:00</fecha_desde>"
				+ "<fecha_hasta>2031-08-03 00:00:00</fecha_hasta><ListMeasures><cod_measure>" + m + "</cod_measure></ListMeasures><ListMeasures>"
				+ "<cod_measure>" + (m + 1) + "</cod_measure></ListMeasures><ListMeasures><cod_measure>" + (m + 2) + "</cod_measure></ListMeasures></Global>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// Maps each answered measure code to its value. A measure missing from the answer reads as
		// null and fails its assertion.
		java.util.Map<String, String> values = new java.util.HashMap<>();
		org.w3c.dom.NodeList data = root.getElementsByTagName("data");
		for (int i = 0; i < data.getLength(); i++) {
			values.put(text((Element) data.item(i), "cod_measure"), text((Element) data.item(i), "value"));
		}
		assertEquals("1", values.get(String.valueOf(m)));
		// A reading of 0 still counts, so m + 1 is marked just like m.
		assertEquals("1", values.get(String.valueOf(m + 1)));
		// The only reading of m + 2 lies outside the window.
		assertEquals("0", values.get(String.valueOf(m + 2)));
	}

	/**
	 * BDI-22: the IG validation batch of the IGs of its hour writes the validation value (1) of the next day for the measures of
	 * their rows, each through its validation rule (the formula evaluator): a rule that accepts 1 keeps it, one that refuses it
	 * leaves the day without a reading.
	 */
	@Test
	public void validationBatchWritesTheValidationOfTheNextDay() throws Exception {
		// Fixed ids are cleared first, children before the rows they point at. Any IG with batch
		// hour 5 is also removed.
		update("DELETE FROM CENBDT_INFO_MANAGEMENT_ROW WHERE ID_INFO_MANAG_ROW IN (990222001, 990222002, 990222003)");
		update("DELETE FROM CENBDT_INFO_MANAGEMENT_COL WHERE ID_INFO_MANAG_COL = 990222000");
		update("DELETE FROM CENBDT_INFO_MANAGEMENT WHERE ID_INFO_MANAGEMENT = 990222000 OR HOUR_VAL_BATCH = 5");
		update("DELETE FROM CENBDM_VAL_RANGO WHERE COD_MEDIDA IN (990222002, 990222003)");
		update("DELETE FROM CENBDM_VALIDACION WHERE COD_VALIDACION IN (990222002, 990222003)");
		update("DELETE FROM CENBDT_FOR WHERE COD_FOR IN (990222002, 990222003)");
		update("DELETE FROM CENBDM_MEDICION_S WHERE COD_MEDIDA IN (990222001, 990222002, 990222003)");
		update("DELETE FROM CENBDM_MEDIDAS WHERE COD_MEDIDA IN (990222001, 990222002, 990222003)");
		// The first measure has no validations. The other two are marked 'S', and each is given
		// one rule below.
		update("INSERT INTO CENBDM_MEDIDAS (COD_MEDIDA, DES_MEDIDA, COD_TIPO_MEDIDA, COD_PERIODO, GESTION_CALENDARIO, TIENE_VALIDACIONES, OPTIMIST_LOCK)"
				+ " VALUES (990222001, 'Validacion IG', 1, 4, 'N', 'N', 1), (990222002, 'Validacion IG regla', 1, 4, 'N', 'S', 1),"
				+ " (990222003, 'Validacion IG rechazada', 1, 4, 'N', 'S', 1)");
		// The first formula accepts a value of 1. The second needs more than 1, so it refuses that
		// value.
		update("INSERT INTO CENBDT_FOR (COD_FOR, DES_IDI_SQL, FINALIZADA) VALUES (990222002, 'measurement == 1', 'S'), (990222003, 'measurement > 1', 'S')");
		update("INSERT INTO CENBDM_VALIDACION (COD_VALIDACION, DES_VALIDACION, VAL_FOR, SI_RECHAZAR, NO_RECHAZAR, OPTIMIST_LOCK)"
				+ " VALUES (990222002, 'Validada', 990222002, 'N', 'N', 1), (990222003, 'Mayor que 1', 990222003, 'N', 'N', 1)");
		// Both rules apply from the start of the year, before the day the batch handles.
		update("INSERT INTO CENBDM_VAL_RANGO (COD_MEDIDA, ORDEN_EJECUCION, COD_VALIDACION, FECHA_INI, OPTIMIST_LOCK) VALUES"
				+ " (990222002, 1, 990222002, TIMESTAMP '2031-01-01 00:00:00', 1), (990222003, 1, 990222003, TIMESTAMP '2031-01-01 00:00:00', 1)");
		// Batch hour 5 matches the hour passed to the batch below. One active column holds three
		// active rows, one for each measure.
		update("INSERT INTO CENBDT_INFO_MANAGEMENT (ID_INFO_MANAGEMENT, DESCRIPTION, ACTIVE, COD_PERIODICITY, HOUR_VAL_BATCH, OPTIMIST_LOCK)"
				+ " VALUES (990222000, 'IG validada', 1, 4, 5, 1)");
		update("INSERT INTO CENBDT_INFO_MANAGEMENT_COL (ID_INFO_MANAG_COL, ID_INFO_MANAGEMENT, ACTIVE, OPTIMIST_LOCK) VALUES (990222000, 990222000, 1, 1)");
		update("INSERT INTO CENBDT_INFO_MANAGEMENT_ROW (ID_INFO_MANAG_ROW, ID_INFO_MANAG_COL, ACTIVE, ID_MEASURE, OPTIMIST_LOCK) VALUES"
				+ " (990222001, 990222000, 1, 990222001, 1), (990222002, 990222000, 1, 990222002, 1), (990222003, 990222000, 1, 990222003, 1)");
		// The arguments are the day in dd/MM/yyyy form and the hour. The checks then look at the
		// following day.
		CenBdiIgValidateDataBatch.main(new String[] { "01/07/2031", "05:00:00" });
		assertEquals("1", query("SELECT COUNT(*) FROM CENBDM_MEDICION_S WHERE COD_MEDIDA = 990222001 AND FECHA = TIMESTAMP '2031-07-02 00:00:00'"
				+ " AND VALOR = 1"));
		assertEquals("1", query("SELECT COUNT(*) FROM CENBDM_MEDICION_S WHERE COD_MEDIDA = 990222002 AND FECHA = TIMESTAMP '2031-07-02 00:00:00'"
				+ " AND VALOR = 1"));
		// This count covers all dates, so the refused measure must have no reading at all.
		assertEquals("0", query("SELECT COUNT(*) FROM CENBDM_MEDICION_S WHERE COD_MEDIDA = 990222003"));
	}

	/** The periods of an IG asked for with only the start date come back empty, not as an error. */
	@Test
	public void periodsOfAnIgWithOnlyTheStartDateAreEmpty() throws Exception {
		long id = 990086700L + System.nanoTime() % 1000;
		update("INSERT INTO CENBDT_INFO_MANAGEMENT (ID_INFO_MANAGEMENT, DESCRIPTION, ACTIVE, COD_PERIODICITY, OPTIMIST_LOCK) VALUES (?, 'IG periodos', 1, 4, 1)", id);
		// Only fecha_desde is sent, with no end date.
		Element root = post(new CenBdiIGServlet(), "CenBdiIG.obtainPeriodsVal", "<FechaInforme><fecha_desde>2031-03-01 00:00:00</fecha_desde>"
				+ "<id_info_manage>" + id + "</id_info_manage></FechaInforme>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// No fecha_valor elements come back, and the errorcode check above shows no error was
		// raised.
		assertEquals(0, root.getElementsByTagName("fecha_valor").getLength());
	}

	/** BDI-22: a historic search whose first property has no value and whose second has one finds the historic with that property. */
	@Test
	public void historicSearchSkipsAnEmptyFirstProperty() throws Exception {
		long id = 990861000L + System.nanoTime() % 1000;
		update("INSERT INTO CENBDT_INFO_MANAGEMENT (ID_INFO_MANAGEMENT, DESCRIPTION, ACTIVE, OPTIMIST_LOCK) VALUES (?, 'IG propiedades', 1, 1)", id);
		update("INSERT INTO CENBDT_FILTER_PERIOD (ID_FILTER_PERIOD, DESCRIPTION, OPTIMIST_LOCK) VALUES (?, 'Periodo', 1)", id);
		update("INSERT INTO CENBDT_HISTORIC_DATA (ID_HIST_DATA, ID_INFO_MANAGEMENT, DATE_GENERATION_TS, DATE_INFO_INI_TS, DATE_INFO_END_TS,"
				+ " BATCH, HIST_UPDATE_ORDER, ID_FILTER_PERIOD, OPTIMIST_LOCK) VALUES (?, ?, TIMESTAMP '2031-09-02 10:00:00',"
				+ " TIMESTAMP '2031-09-01 00:00:00', TIMESTAMP '2031-09-02 00:00:00', 0, 0, ?, 1)", id, id, id);
		// The historic has one property, whose id equals the test id and whose value is the one
		// being searched for.
		update("INSERT INTO CENBDT_HISTORIC_DATA_PROP (ID_HIST_DATA_PROP, ID_HIST_DATA, ID_PROPERTY, VALUE_STR, OPTIMIST_LOCK) VALUES (?, ?, ?, 'Turno A', 1)",
				id, id, id);
		// The first property, id + 1, has no value_str. The second one matches the stored value.
		Element root = post(new CenBdiIGServlet(), "CenBdiIgHistoricalDataQuery", "<Global><type_filter>1</type_filter><id_info_manag>" + id
				+ "</id_info_manag><ref_date_ini_ts>2031-09-01 00:00:00</ref_date_ini_ts><ref_date_end_ts>2031-09-02 00:00:00</ref_date_end_ts>"
				+ "<info_date_ini_ts>2031-09-02 00:00:00</info_date_ini_ts><info_date_end_ts>2031-09-03 00:00:00</info_date_end_ts><PropertyList>"
				+ "<Property><cod_property>" + (id + 1) + "</cod_property></Property><Property><cod_property>" + id + "</cod_property>"
				+ "<value_str>Turno A</value_str></Property></PropertyList></Global>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The stored historic is found despite the empty first property.
		assertEquals(String.valueOf(id), text(root, "id_hist_data"));
	}

	/** BDI-22: in a manual historic generation, an IG sent without a group after a grouped one is not put in that group. */
	@Test
	public void manualHistoricOfAnUngroupedIgAfterAGroupedOneHasNoGroup() throws Exception {
		long id = 990862000L + System.nanoTime() % 1000;
		update("INSERT INTO CENBDT_INFO_MANAGEMENT (ID_INFO_MANAGEMENT, DESCRIPTION, ACTIVE, COD_PERIODICITY, OPTIMIST_LOCK) VALUES"
				+ " (?, 'IG agrupada', 1, 4, 1), (?, 'IG suelta', 1, 4, 1)", id, id + 1);
		update("INSERT INTO CENBDT_FILTER_PERIOD (ID_FILTER_PERIOD, DESCRIPTION, OPTIMIST_LOCK) VALUES (?, 'Periodo', 1)", id);
		// The first IG names group id, and the second sends group 0 right after it.
		Element root = post(new CenBdiIGServlet(), "CenBdiIgGenerateHistoricData", "<Global><date_reference_ts>2031-09-01 00:00:00</date_reference_ts>"
				+ "<ManagementList><management_info><id_info_management>" + id + "</id_info_management><id_filter_period>" + id
				+ "</id_filter_period><id_group_info>" + id + "</id_group_info></management_info><management_info><id_info_management>" + (id + 1)
				+ "</id_info_management><id_filter_period>" + id + "</id_filter_period><id_group_info>0</id_group_info></management_info></ManagementList><PropertyList/></Global>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The grouped IG's historic gets a group sequence.
		assertTrue(query("SELECT ID_SEQ_GROUP_INFO FROM CENBDT_HISTORIC_DATA WHERE ID_INFO_MANAGEMENT = ?", id) != null);
		assertEquals("1", query("SELECT COUNT(*) FROM CENBDT_HISTORIC_DATA WHERE ID_INFO_MANAGEMENT = ?", id + 1));
		// The ungrouped IG's single historic has a null group sequence, not the sequence of the IG
		// before it.
		assertEquals(null, query("SELECT ID_SEQ_GROUP_INFO FROM CENBDT_HISTORIC_DATA WHERE ID_INFO_MANAGEMENT = ?", id + 1));
	}

	/** BDI-21: removing two titles from a UTE parcel removes the sort criteria of both titles' IG relations. */
	@Test
	public void removingTwoTitlesOfAUteParcelRemovesTheSortCriteriaOfBoth() throws Exception {
		// Scaled by ten, as above, so id + 1 and id + 2 stay inside this run's block.
		long id = 990863000L + System.nanoTime() % 1000 * 10;
		update("INSERT INTO CENBDT_INFO_MANAGEMENT (ID_INFO_MANAGEMENT, DESCRIPTION, ACTIVE, OPTIMIST_LOCK) VALUES (?, 'IG titulaciones', 1, 1)", id);
		update("INSERT INTO CENBDT_TIT_UTE_PARCELAS (ID_UTE_PARCELA, ID_PARCELA, ID_SECUENCIAL_ELEMENTOS, OPTIMIST_LOCK) VALUES (?, ?, ?, 1)", id, id, id);
		// Two titles, id + 1 and id + 2, belong to UTE parcel id. The following inserts give each
		// title a parcel-title row, an IG relation whose manage criteria equals its own id, and a
		// sort criterion under that criteria.
		update("INSERT INTO CENBDT_TIT_UTE_PARC_TIT (ID_TIT_UTE_PARC_TIT, ID_UTE_PARCELA, ID_TITULACION, OPTIMIST_LOCK) VALUES (?, ?, ?, 1), (?, ?, ?, 1)",
				id + 1, id, id + 1, id + 2, id, id + 2);
		update("INSERT INTO CENBDT_TIT_PARCELA_TITULACION (ID_PARC_TIT, ID_PARCELA, ID_TITULACION, ID_INFO_MANAGEMENT, OPTIMIST_LOCK) VALUES"
				+ " (?, ?, ?, ?, 1), (?, ?, ?, ?, 1)", id + 1, id, id + 1, id, id + 2, id, id + 2, id);
		update("INSERT INTO CENBDT_TIT_PARC_IG_REL (ID_TIT_PARC_IG_REL, ID_PARC_TIT, ID_INFO_MANAGEMENT, ID_MANAGE_CRITERIA, OPTIMIST_LOCK) VALUES"
				+ " (?, ?, ?, ?, 1), (?, ?, ?, ?, 1)", id + 1, id + 1, id, id + 1, id + 2, id + 2, id, id + 2);
		update("INSERT INTO CENBDT_SORT_CRITERIA (ID_SORT_CRITERIA, ID_MANAGE_CRITERIA, DESCRIPTION, OPTIMIST_LOCK) VALUES (?, ?, 'T1', 1), (?, ?, 'T2', 1)",
				id + 1, id + 1, id + 2, id + 2);
		// No parcel changes are sent. Both title rows are deleted in one request, each with the
		// lock 1 it was inserted with.
		Element root = post(new CenBdiIGServlet(), "CenBdiIgParcelaTitUte", "<ParcelaUte><ListParcelaUteDelete/><ListParcelaUteAltaModif/></ParcelaUte>"
				+ "<ParcelaTit><ListParcelaTitDelete><ParcelaTitDelete><id_ute_parcela_tit>" + (id + 1) + "</id_ute_parcela_tit><optimist_lock>1"
				+ "</optimist_lock></ParcelaTitDelete><ParcelaTitDelete><id_ute_parcela_tit>" + (id + 2) + "</id_ute_parcela_tit><optimist_lock>1"
				+ "</optimist_lock></ParcelaTitDelete></ListParcelaTitDelete><ListParcelaTitAltaModif/></ParcelaTit>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// No sort criterion of either title may remain.
		assertEquals("0", query("SELECT COUNT(*) FROM CENBDT_SORT_CRITERIA WHERE ID_MANAGE_CRITERIA IN (?, ?)", id + 1, id + 2));
	}

	/** BDI-22: the observations of a measure asked for from 16 January to 15 February include the February one. */
	@Test
	public void observationsOfTwoCalendarMonthsAreBothRead() throws Exception {
		long m = 990881000L + System.nanoTime() % 1000 * 10;
		update("INSERT INTO CENBDM_MEDIDAS (COD_MEDIDA, DES_MEDIDA, COD_PERIODO, GESTION_CALENDARIO, COD_PART_AGR, OPTIMIST_LOCK)"
				+ " VALUES (?, 'Observada', 4, 'N', 1, 1)", m);
		// Inserts one history row in each month partition, on either side of the month boundary
		// and inside the requested window.
		update("INSERT INTO CENBDM_MEDICION_S_HIS (COD_PART_MES_AGR, COD_MEDIDA, ORDEN_MODIF, FECHA, VALOR, FLAG, OBSERVACIONES, OPTIMIST_LOCK) VALUES"
				+ " (20310101, ?, 1, TIMESTAMP '2031-01-20 00:00:00', 1, 1, 'Enero', 1), (20310201, ?, 1, TIMESTAMP '2031-02-05 00:00:00', 2, 1, 'Febrero', 1)", m, m);
		Element root = post(new CenBdiIGServlet(), "CenBdiIgGenericReadObservations", "<Global><date_ini_ts>2031-01-16 00:00:00</date_ini_ts>"
				+ "<date_end_ts>2031-02-15 00:00:00</date_end_ts><ListMeasurements><measurement_info><cod_medida>" + m
				+ "</cod_medida></measurement_info></ListMeasurements></Global>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		org.w3c.dom.NodeList observations = root.getElementsByTagName("observations");
		java.util.Set<String> found = new java.util.HashSet<>();
		for (int i = 0; i < observations.getLength(); i++) {
			found.add(observations.item(i).getTextContent());
		}
		// Comparing sets means the order of the answer does not matter, but both months must
		// appear and nothing else.
		assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("Enero", "Febrero")), found);
	}
}
