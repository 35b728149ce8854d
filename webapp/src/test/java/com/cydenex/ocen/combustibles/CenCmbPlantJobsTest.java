/*
 * Integration tests that drive the fuel module's servlets, batches and domain classes against the
 * test database, then check the rows, files or errors they leave behind. The helpers at the top
 * build the plant model in one of two ways: central writes inventory and element rows directly,
 * and element goes through the element service. Either way, reloadPlant must follow so the jobs
 * see the new elements. parameter swaps a company parameter through its service and returns the
 * old value, which every caller restores in a finally block. Jobs that finish in the background
 * are checked by polling CENCMB_PROCESOS, and jobs whose server does not answer are checked
 * through the error or state they record.
 */
package com.cydenex.ocen.combustibles;

import static com.cydenex.ocen.bdi.BdiJobRequests.post;
import static com.cydenex.ocen.bdi.BdiJobRequests.query;
import static com.cydenex.ocen.bdi.BdiJobRequests.text;
import static com.cydenex.ocen.bdi.BdiJobRequests.update;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import com.cydenex.ocen.bdi.BdiJobRequests;
import com.cydenex.ocen.bdi.bdinst.servlets.CenBdiBdinstServlet;
import com.cydenex.ocen.combustibles.domain.batch.CenCmbLoadConsumesHCBatch;
import com.cydenex.ocen.combustibles.domain.batch.CenCmbMeterfoInterfaceBatch;
import com.cydenex.ocen.combustibles.domain.batch.CenCmbRegulExistencesBatch;
import com.cydenex.ocen.combustibles.domain.batch.CenCmbSendMulticoncBillAllegroBatch;
import com.cydenex.ocen.combustibles.domain.batch.CenCmbSendODIMBatch;
import com.cydenex.ocen.combustibles.domain.batch.CenCmbSendSAPDataBatch;
import com.cydenex.ocen.combustibles.domain.batch.CenCmbVisaBillsBatch;
import com.cydenex.ocen.combustibles.domain.pet_comb.report.CenCmbNominationReport;
import com.cydenex.ocen.combustibles.domain.pet_comb.report.CenCmbNominationReportData;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieCcInterfaceFirstAccPer;
import com.cydenex.ocen.combustibles.servlets.bill.CenCmbBillServlet;
import com.cydenex.ocen.combustibles.servlets.common.CenCmbCommonServlet;
import com.cydenex.ocen.combustibles.servlets.consume.CenCmbConsumeServlet;
import com.cydenex.ocen.combustibles.servlets.cont_comb.CenCmbContractFuelsServlet;
import com.cydenex.ocen.combustibles.servlets.pet_comb.CenCmbRequestsFuelsServlet;
import com.cydenex.ocen.combustibles.servlets.ratios.CenCmbRatiosServlet;
import com.cydenex.ocen.combustibles.servlets.reports.CenCmbReportsServlet;
import com.cydenex.ocen.combustibles.servlets.sie.CenCmbSieFirstAccPerRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.sie.CenCmbSieServlet;
import com.cydenex.ocen.combustibles.util.CenCmbAllegroUtil;
import com.cydenex.ocen.combustibles.util.CenCmbTdmiUtil;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

/**
 * Trabajos de combustibles que leen el modelo de planta (centrales y almacenes de los tipos de los c&oacute;digos de
 * referencia 200 a 206, colgados de un &aacute;rea de CENCMB_AREAS_BDI) y las filas que trae seed_cmb.sql.
 */
public class CenCmbPlantJobsTest {

	/** Una central de la empresa 1 bajo su elemento ra&iacute;z (el &aacute;rea), con un parque; la carga del modelo se recarga. */
	private static void central(long id, String name) throws Exception {
		// Each central writes two rows into both tables. The first is the central itself: id, code
		// "C"+id, parent OCEN, type CEN, level 2. The second is its store: id+10, code "P"+id,
		// parent "C"+id, type PAR, level 3. For example, 987624001 yields elements 987624001
		// (C987624001) and 987624011 (P987624001), both named by the name argument. Callers must
		// call reloadPlant afterwards.
		for (Object[] e : new Object[][] { { id, "C" + id, "OCEN", "CEN", 2 }, { id + 10, "P" + id, "C" + id, "PAR", 3 } }) {
			// MERGE ... KEY upserts on the key column, so running the test again rewrites the same
			// rows instead of failing on a duplicate id.
			update("MERGE INTO CENBDE_INVENTARIO (ID_SECUENCIAL_INVENTARIO, ID_SECUENCIAL_EMPRESA, COD_INVENTARIO, NOM_INVENTARIO,"
					+ " COD_TIPO_ELEMENTO, COD_ESTADO_ACTIVO, COD_ESTADO_LEVANTADO, COD_ESTADO_BORRADO, OPTIMIST_LOCK)"
					+ " KEY (ID_SECUENCIAL_INVENTARIO) VALUES (?, 1, ?, ?, ?, 1, 0, 0, 1)", e[0], e[1], name, e[3]);
			// The element id is set equal to its inventory id (e[0] is passed twice), so later
			// statements can use one number for both, such as id+10 as the store code in
			// deliveries and frames.
			update("MERGE INTO CENBDE_ELEMENTOS (ID_SECUENCIAL_ELEMENTOS, ID_SECUENCIAL_INVENTARIO, ID_SECUENCIAL_EMPRESA, COD_FUNCIONAL,"
					+ " NOM_FUNCIONAL, COD_FUNCIONAL_PADRE, COD_TIPO_ELEMENTO, NUM_NIVEL, COD_ESTADO_ACTIVO, COD_ESTADO_BORRADO,"
					+ " COD_ESTADO_DISPONIBLE, ES_EMPRESA, OPTIMIST_LOCK) KEY (ID_SECUENCIAL_ELEMENTOS)"
					+ " VALUES (?, ?, 1, ?, ?, ?, ?, ?, 1, 0, 0, 0, 1)", e[0], e[0], e[1], name, e[2], e[3], e[4]);
		}
	}

	/** Un elemento de la empresa 1 dado de alta por su servicio (BDI-01) bajo su padre, con sus caracter&iacute;sticas; devuelve su id. */
	private static String element(String code, String parent, String type, String technical) throws Exception {
		// Unlike central, this goes through the element creation service, so the element gets
		// whatever id the service assigns; the returned id is what callers must use afterwards,
		// not the code they passed in.
		Element root = BdiJobRequests.createElement("1", code, parent, type, technical);
		// Passes only when the service returns an empty errorcode; the extended error message is
		// the assertion message, so a failure shows the service's own text.
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The id is read from the id_funtional child of the response, spelled as the service
		// writes it.
		return text(root, "id_funtional");
	}

	/**
	 * Posts BdiElements with recargar set to 1 for company 1. Every test that adds CEN, PAR, GRU
	 * or PIL elements calls this before running a job, so the job reads the updated plant model.
	 */
	private static void reloadPlant() throws Exception {
		Element root = post(new CenCmbCommonServlet(), "BdiElements", "<recargar>1</recargar><cod_empresa>1</cod_empresa>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
	}

	/** Cambia un par&aacute;metro de la empresa por su servicio (CMB-33), como lo hace el usuario; devuelve el valor anterior. */
	private static String parameter(String key, String value) throws Exception {
		// The service identifies the parameter by its row number, so that number is looked up by
		// key before the call.
		String id = query("SELECT N_PARAM_FUNC_COMB FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = ?", key);
		// The current value is read before the change and returned, so the caller can put it back
		// in a finally block and later tests see the seeded value.
		String old = query("SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = ?", key);
		// The key is also sent as the description, so the row's description is overwritten with
		// the key on every call, including the restoring one.
		Element root = post(new CenCmbCommonServlet(), "CenCmbModifyParamFuncComb", "<id_param_func_comb>" + id + "</id_param_func_comb>"
				+ "<parametro>" + key + "</parametro><valor>" + value + "</valor><descripcion>" + key + "</descripcion>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		return old;
	}

	/** La cabecera de una petici&oacute;n del usuario 1 (es_ES) con el fichero de errores de los servicios. */
	private static CenRqHeaderData header(Connection conn) {
		// Fixed request identity for user 1 named test, with profile 1, language es and country
		// ES, matching the Spanish error bundle set below.
		User user = new User();
		user.setId(1);
		user.setName("test");
		Language language = new Language();
		language.setLanguageCode("es");
		Country country = new Country();
		country.setCountryCode("ES");
		CenRqHeaderData header = new CenRqHeaderData(conn, user, new Profile(1L), language, country);
		// The services look up their error texts in this bundle. Without it, the error
		// descriptions asserted in the tests could not be produced in Spanish.
		header.setErrBundle(ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale("es", "ES")));
		return header;
	}

	/** CMB-24: los ratios se generan para cada central de CENCMB_RATIOS_CENTRAL, que el modelo de planta conoce. */
	@Test
	public void ratiosAreGeneratedForTheTwoCentrals() throws Exception {
		// Ids 987624001 and 987624002 give centrals C987624001 and C987624002 with stores
		// 987624011 and 987624012, named with the final letters A and B that the LIKE patterns
		// below match with the single-character wildcard.
		central(987624001L, "Central ratios A");
		central(987624002L, "Central ratios B");
		reloadPlant();
		// Removes RAT process rows left by earlier runs for these two centrals, so the count of
		// FIN rows below starts at zero. The pattern keeps the two spaces that come before the
		// date in the description.
		update("DELETE FROM CENCMB_PROCESOS WHERE TIPO_PROCESO = 'RAT' AND DESCRIPCION LIKE '% Central ratios _  01-01-2096'");
		// Lists both centrals for ratio generation, in order 1 and 2. The ratio row numbers reuse
		// the central ids.
		update("MERGE INTO CENCMB_RATIOS_CENTRAL (N_RATIOS_CENTRAL, COD_CENTRAL, ORDEN, OPTIMIST_LOCK) KEY (N_RATIOS_CENTRAL)"
				+ " VALUES (987624001, 987624001, 1, 0), (987624002, 987624002, 2, 0)");
		Element root = post(new CenCmbRatiosServlet(), "GenerateRatios", "<Fecha>2096-01-01</Fecha><Cod_Moneda>1</Cod_Moneda>"
				+ "<Cod_Empresa>1</Cod_Empresa><Tipo_Ratios>R</Tipo_Ratios><Cod_Tipo_Valor_Cons>R</Cod_Tipo_Valor_Cons>"
				+ "<Cod_Tipo_Valor_Exist>R</Cod_Tipo_Valor_Exist><Criterio_Calidad_Consumos>A</Criterio_Calidad_Consumos>"
				+ "<Criterio_Calidad_Existencias>A</Criterio_Calidad_Existencias>");
		// This service reports through errormessage rather than extendederrormessage; an empty
		// errorcode only means the request was accepted.
		assertEquals(root.getAttribute("errormessage"), "", root.getAttribute("errorcode"));
		String ends = "SELECT COUNT(*) FROM CENCMB_PROCESOS WHERE TIPO_PROCESO = 'RAT' AND DESCRIPCION LIKE 'FIN Central ratios _  01-01-2096'";
		// Generation can finish after the response returns, so the test polls up to 60 times every
		// 250 ms (about 15 seconds) until both FIN rows exist, stopping early once the count
		// reaches 2.
		for (int i = 0; i < 60 && !"2".equals(query(ends)); i++) {
			Thread.sleep(250);
		}
		// Checked again after the loop, so a timeout fails with the last count seen instead of
		// passing silently.
		assertEquals("2", query(ends));
	}

	/** CMB-31: el informe de existencias de un mes cerrado de dos centrales llega a su resultado (par&aacute;metro GFPGYM_1862_...). */
	@Test
	public void existencesReportOfTwoClosedCentrals() throws Exception {
		// Two consumption ratios dated at the end of the month give the report a closed month for
		// each central. The centrals are only codes here; no plant rows are written for them.
		update("MERGE INTO CENCMB_RATIOS_CONSUMO (N_RATIOS_CONSUMO, COD_CENTRAL, FEC_RATIO, COD_EMPRESA, OPTIMIST_LOCK) KEY (N_RATIOS_CONSUMO)"
				+ " VALUES (987631001, 987631001, DATE '2096-01-31', 1, 0), (987631002, 987631002, DATE '2096-01-31', 1, 0)");
		Element root = post(new CenCmbReportsServlet(), "ReportExistences", "<codEmpresa>1</codEmpresa><fecInforme>2096-01-01</fecInforme>"
				+ "<tipoRatio>R</tipoRatio><centralList><central><codCentral>987631001</codCentral></central>"
				+ "<central><codCentral>987631002</codCentral></central></centralList>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The result must carry exactly one valuesList element, whatever it holds.
		assertEquals(1, root.getElementsByTagName("valuesList").getLength());
	}

	/** CMB-23: dos facturas multiconcepto nuevas (no bloqueadas) del suministrador de Allegro se env&iacute;an; Allegro no responde. */
	@Test
	public void twoNewMultiConceptBillsAreSentToAllegro() throws Exception {
		// Clears earlier bills of this supplier, so the final count of 2 covers only the bills
		// created below.
		update("DELETE FROM CENCMB_FACT_MULTICONC_PADRE WHERE N_SUMIN = 987623001");
		// Each code becomes a new multi-concept bill in state REG for supplier 987623001 and
		// company 1, not sent to SAP.
		for (String code : new String[] { "TEST-MC-23A", "TEST-MC-23B" }) {
			Element root = post(new CenCmbBillServlet(), "ModBillMultiCpt", "<parentBill><codBillMC>" + code + "</codBillMC><codVersion>1</codVersion>"
					+ "<codState>REG</codState><dtBill>2096-01-01</dtBill><dtRegister>2096-01-01</dtRegister><nSuminFather>987623001</nSuminFather>"
					+ "<dtPayment>2096-02-01</dtPayment><billAmount>100</billAmount><billCurrency>1</billCurrency><billAmount2>100</billAmount2>"
					+ "<codTypeChange>1</codTypeChange><codEnterprise>1</codEnterprise><sendToSap>false</sendToSap>"
					+ "<ifUpdateDeviation>false</ifUpdateDeviation><preassociateBill>false</preassociateBill></parentBill>");
			assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		}
		// The batch picks bills by the supplier and state parameters. Both are pointed at this
		// test's supplier and REG before the run, and the old values are kept.
		String supplier = parameter("SUMINISTRADOR_UF_GAS", "987623001");
		String states = parameter("ENV_FACT_GAS_ALLEGRO_ESTADOS", "REG");
		try {
			// The batch runs in this thread through its main entry with no arguments; the finally
			// block restores both parameters even if it throws.
			CenCmbSendMulticoncBillAllegroBatch.main(new String[0]);
		}
		finally {
			parameter("SUMINISTRADOR_UF_GAS", supplier);
			parameter("ENV_FACT_GAS_ALLEGRO_ESTADOS", states);
		}
		// Both bills must still be unblocked, marked NOK and carry a send timestamp. That is how a
		// send that was attempted but got no answer is recorded.
		assertEquals("2", query("SELECT COUNT(*) FROM CENCMB_FACT_MULTICONC_PADRE WHERE N_SUMIN = 987623001 AND BLOQUEADO = 0"
				+ " AND ENVIO_ALLEGRO = 'NOK' AND FEC_ENVIO_ALLEGRO_TS IS NOT NULL"));
	}

	/** CMB-23: la hora de la &uacute;ltima negociaci&oacute;n que se env&iacute;a a Allegro se lee en 24 horas: las 12:00 son mediod&iacute;a. */
	@Test
	public void allegroLastTradingTimeIsReadInTwentyFourHours() throws Exception {
		// With a 12-hour pattern and no AM/PM marker, SimpleDateFormat would read 12 as hour 0.
		// The assertion on 12 below tells the two readings apart.
		String old = parameter("ALLEGRO_LAST_TRADING_DATETIMES", "31-12-2096 12:30:00");
		// A pooled connection is taken for the direct call and returned in the finally block,
		// which also restores the parameter.
		Connection conn = Pool.getInstance().getConnection("dbcencom", "test");
		try {
			// Reads the last trading date-time of company 1 from the parameter set above, with
			// Spanish error texts.
			Calendar calendar = CenCmbAllegroUtil.getLastTradingDateTimes(conn, 1, header(conn).getErrBundle());
			assertEquals(12, calendar.get(Calendar.HOUR_OF_DAY));
		}
		finally {
			Pool.getInstance().freeConnection("dbcencom", "test", conn);
			parameter("ALLEGRO_LAST_TRADING_DATETIMES", old);
		}
	}

	/** CMB-29: con los transportes de Axis2 el cliente TDMI se crea y llama a su direcci&oacute;n (127.0.0.1), que no responde. */
	@Test
	public void tdmiIndicatorIsAskedOfItsServer() throws Exception {
		// The header needs a live connection, so one is taken from the pool and freed in the
		// finally block whatever the outcome.
		Connection conn = Pool.getInstance().getConnection("dbcencom", "test");
		try {
			CenRqHeaderData header = header(conn);
			// Asks for indicator TDMI-29 over a one-month range with the remaining arguments
			// fixed. Any normal return reaches the fail below.
			CenCmbTdmiUtil.getIndicator(header, "TDMI-29", "SPOT", "D", "2096-01-01", "2096-01-31", "V", 0);
			fail("the TDMI server answered");
		}
		catch (org.apache.axis2.AxisFault e) {
			// The exact fault message is compared, so a different failure, such as a client that
			// cannot be built, does not pass as the expected unavailable service.
			assertEquals("Service not available: getIndicator", e.getMessage());
		}
		finally {
			Pool.getInstance().freeConnection("dbcencom", "test", conn);
		}
	}

	/** CMB-30: el env&iacute;o a ODIM escribe el fichero de existencias del d&iacute;a por su interfaz OCENCBEX. */
	@Test
	public void odimExistencesFileIsWritten() throws Exception {
		// The file name is EXIST followed by today's date as eight digits (year, month, day), so
		// it changes every day.
		File file = new File("/tmp/ocen/cmb/odim", "EXIST" + new SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + ".txt");
		// Deleting first means the existence check below can only pass if this run wrote the file.
		file.delete();
		CenCmbSendODIMBatch.main(new String[0]);
		assertTrue(file.getPath(), file.exists());
		// The first line of the file must be the ID_FECHA header.
		assertEquals("ID_FECHA", Files.readAllLines(file.toPath()).get(0));
	}

	/** CMB-30: el fichero de compras de ODIM (CANT_ENT) lista la entrega de hoy en el parque de una central. */
	@Test
	public void odimPurchasesFileListsADelivery() throws Exception {
		// One id names every row of this test: central, supply unit, delivery frame and delivery;
		// the store is id+10.
		long id = 987630001L;
		central(id, "Central compras");
		// Supply unit US30 of company 1, to which the frame and the delivery point.
		update("MERGE INTO CENCMB_UNIDAD_SUMIN (N_UNIDAD_SUMIN, COD_UD_SUMIN, COD_EMPRESA, OPTIMIST_LOCK) KEY (N_UNIDAD_SUMIN) VALUES (?, 'US30', 1, 1)", id);
		// An EC frame whose delivery store is the central's park (id+10), linking the supply unit
		// to the plant model.
		update("MERGE INTO CENCMB_MARCOS_ENTREGA (N_MARCOS_ENTREGA, N_UNIDAD_SUMIN, COD_ALMACEN_ENTREGAS, COD_TIPO_MARCO, OPTIMIST_LOCK)"
				+ " KEY (N_MARCOS_ENTREGA) VALUES (?, ?, ?, 'EC', 1)", id, id, id + 10);
		// Today's delivery (CURRENT_DATE) of subtype 987630 from supplier 987630002 into the park,
		// with a paid quantity of 125.5; state NOR and version 1.
		update("MERGE INTO CENCMB_ENTREGAS (N_ENTREGAS, COD_VERSION, COD_ESTADO, COD_REFERENCIA, FECHA_RECALCULO, COD_ALMACEN, COD_TIPO_COMBUSTIBLE,"
				+ " COD_SUBTIPO_COMBUSTIBLE, N_SUMIN, COD_EMPRESA, CANTIDAD_ENT_PAGO, N_UNIDAD_SUMIN, N_MARCOS_ENTREGA, OPTIMIST_LOCK) KEY (N_ENTREGAS, COD_VERSION)"
				+ " VALUES (?, 1, 'NOR', 'ALB-30', CURRENT_DATE, ?, 1, 987630, 987630002, 1, 125.5, ?, ?, 1)", id, id + 10, id, id);
		// The purchases file is also named by today's date, and it is deleted first for the same
		// reason as the existences file.
		File file = new File("/tmp/ocen/cmb/odim", "CANT_ENT" + new SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + ".txt");
		file.delete();
		// Limits the subtypes sent to the one used by the delivery above; the old value is
		// restored in finally.
		String subtypes = parameter("SUBTYPES_FUELS_ODIM", "987630");
		try {
			CenCmbSendODIMBatch.main(new String[0]);
		}
		finally {
			parameter("SUBTYPES_FUELS_ODIM", subtypes);
		}
		// The six values must appear as consecutive lines: subtype, empty, supplier, central id,
		// empty, quantity. The quantity uses a decimal comma, so 125.5 prints as "125,5". The
		// index must be above 0 because the match cannot start on the first line.
		assertTrue(java.util.Collections.indexOfSubList(Files.readAllLines(file.toPath()),
				java.util.Arrays.asList("987630", "", "987630002", String.valueOf(id), "", "125,5")) > 0);
	}

	/** CMB-15: el cargador METERFO prueba el FTP por el gui&oacute;n de la instalaci&oacute;n (rechazado) y carga el fichero de la carpeta. */
	@Test
	public void meterfoFileInTheFolderIsLoadedAfterTheRefusedFtp() throws Exception {
		// Measure 987615101, described METERFO 1, is the one the loaded readings are stored under.
		long measure = 987615101L;
		update("MERGE INTO CENBDM_MEDIDAS (COD_MEDIDA, DES_MEDIDA, COD_PERIODO, COD_TIPO_VALOR, GESTION_CALENDARIO, F_EMERGENCIA, OPTIMIST_LOCK)"
				+ " KEY (COD_MEDIDA) VALUES (?, 'METERFO 1', 2, 1, 'N', 0, 1)", measure);
		// Ties the measure to group 1 for the METERFO interface and file GRUPO1, which is how the
		// loader finds where each value goes.
		update("MERGE INTO CENCMB_MEDIDAS_GRUPOS (N_MEDIDAS_GRUPOS, COD_GRUPO, COD_MEDIDA, COD_INTERFASE, COD_FICHERO, OPTIMIST_LOCK)"
				+ " KEY (N_MEDIDAS_GRUPOS) VALUES (?, 1, ?, 'COD_INTERFAZ_METERFO', 'GRUPO1', 1)", measure, measure);
		// Clears earlier readings of the measure, so the count and minimum below come only from
		// this run.
		update("DELETE FROM CENBDM_MEDICION_S WHERE COD_MEDIDA = ?", measure);
		StringBuilder lines = new StringBuilder();
		// Sixteen lines holding 1 to 16, one number per line, so each stored value shows which
		// line it came from.
		for (int i = 1; i <= 16; i++) {
			lines.append(i).append("\n");
		}
		Files.write(new File("/tmp/ocen", "meterfo_000120960115.txt").toPath(), lines.toString().getBytes());
		// Runs the loader in this thread. It first tries the FTP route, which is refused, and then
		// reads the file written above.
		CenCmbMeterfoInterfaceBatch.main(new String[0]);
		// Expects three readings within the half-hour window, the smallest being 5.0, which is the
		// value written on the fifth line.
		assertEquals("3|5.0", query("SELECT COUNT(*) || '|' || MIN(VALOR) FROM CENBDM_MEDICION_S WHERE COD_MEDIDA = ?"
				+ " AND FECHA BETWEEN TIMESTAMP '2096-01-15 00:15:00' AND TIMESTAMP '2096-01-15 00:45:00'", measure));
	}

	/** CMB-15: el cargador de consumos de ciclo combinado conoce las dos centrales con grupo CC y pide su fichero al FTP (127.0.0.1), que no responde. */
	@Test
	public void combinedCycleConsumptionsAreAskedOfTheFtpForTwoCentrals() throws Exception {
		// For each central, a GRU group is added under it with id+20 and code "G"+id; for example,
		// 987615001 gets group 987615021 (G987615001) under C987615001.
		for (long id : new long[] { 987615001L, 987615002L }) {
			central(id, "Central HC");
			update("MERGE INTO CENBDE_INVENTARIO (ID_SECUENCIAL_INVENTARIO, ID_SECUENCIAL_EMPRESA, COD_INVENTARIO, NOM_INVENTARIO, COD_TIPO_ELEMENTO,"
					+ " COD_ESTADO_ACTIVO, COD_ESTADO_LEVANTADO, COD_ESTADO_BORRADO, OPTIMIST_LOCK) KEY (ID_SECUENCIAL_INVENTARIO)"
					+ " VALUES (?, 1, ?, 'Grupo HC', 'GRU', 1, 0, 0, 1)", id + 20, "G" + id);
			update("MERGE INTO CENBDE_ELEMENTOS (ID_SECUENCIAL_ELEMENTOS, ID_SECUENCIAL_INVENTARIO, ID_SECUENCIAL_EMPRESA, COD_FUNCIONAL, NOM_FUNCIONAL,"
					+ " COD_FUNCIONAL_PADRE, COD_TIPO_ELEMENTO, NUM_NIVEL, COD_ESTADO_ACTIVO, COD_ESTADO_BORRADO, COD_ESTADO_DISPONIBLE, ES_EMPRESA, OPTIMIST_LOCK)"
					+ " KEY (ID_SECUENCIAL_ELEMENTOS) VALUES (?, ?, 1, ?, 'Grupo HC', ?, 'GRU', 3, 1, 0, 0, 0, 1)", id + 20, id + 20, "G" + id, "C" + id);
			// Marks each group in table C4L with description CC, keyed by the group id as text.
			// This is what the loader uses to know the central has a combined-cycle group.
			update("MERGE INTO CENBDT_TABLA (ID_TABLA, IDTAB, COD, DES, OPTIMIST_LOCK) KEY (ID_TABLA) VALUES (?, 'C4L', ?, 'CC', 1)", id + 20,
					String.valueOf(id + 20));
		}
		reloadPlant();
		// Process rows of type CON recording a refused connection; counted before and after, so
		// rows from earlier runs do not matter.
		String refused = "SELECT COUNT(*) FROM CENCMB_PROCESOS WHERE TIPO_PROCESO = 'CON' AND DESCRIPCION = 'java.net.ConnectException: Connection refused'";
		int before = Integer.parseInt(query(refused));
		// The count is read as soon as start returns, and the assertion expects both centrals
		// already handled by then.
		new CenCmbLoadConsumesHCBatch().start();
		// Exactly one refused-connection row per central, so two more than before.
		assertEquals(before + 2, Integer.parseInt(query(refused)));
	}

	/** CMB-27: el primer periodo contable de SIE de la central de cada ratio se pide por su interfaz OpenLink, que no responde. */
	@Test
	public void sieFirstAccountingPeriodIsAskedOfOpenLink() throws Exception {
		// Each central id is also its ratio number, and both ratios fall at the same month end for
		// company 1.
		for (long id : new long[] { 987627001L, 987627002L }) {
			update("MERGE INTO CENCMB_RATIOS_CONSUMO (N_RATIOS_CONSUMO, COD_CENTRAL, FEC_RATIO, COD_EMPRESA, OPTIMIST_LOCK) KEY (N_RATIOS_CONSUMO)"
					+ " VALUES (?, ?, DATE '2096-01-31', 1, 0)", id, id);
			// Removes the central's earlier UUPP rows before inserting, so the insert below does
			// not meet a duplicate.
			update("DELETE FROM CENCMB_SIE_CC_UUPP WHERE COD_CENTRAL = ?", id);
			// One unit U27 with operation CN, sent to SIE and not split, under SIE company SIE27.
			Element root = post(new CenCmbSieServlet(), "CenCmbSieCcInsertUupp", "<codCentral>" + id + "</codCentral><codEmpresaSie>SIE27</codEmpresaSie>"
					+ "<list><uupp><codUupp>U27</codUupp><codTipoOperacion>CN</codTipoOperacion><envioSie>1</envioSie>"
					+ "<desglosar_consumo>0</desglosar_consumo></uupp></list>");
			assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
			Connection conn = Pool.getInstance().getConnection("dbcencom", "test");
			try {
				CenRqHeaderData header = header(conn);
				// The request is built from XML text with the CenCmbSieFirstAccPer method and the
				// ratio number, the same form a servlet request body has.
				CenCmbSieFirstAccPerRequestDOMImpl request = new CenCmbSieFirstAccPerRequestDOMImpl(DocumentBuilderFactory.newInstance()
						.newDocumentBuilder().parse(new InputSource(new StringReader("<content method=\"CenCmbSieFirstAccPer\"><n_ratios_consumo>"
								+ id + "</n_ratios_consumo></content>"))));
				// The interface takes the connection, the log, company 1, the user's name and id,
				// country and language, the header and the bundle, and is asked for the first
				// accounting period of that ratio.
				new CenCmbSieCcInterfaceFirstAccPer(conn, Log.getInstance(), 1, header.getUser().getName(), header.getUser().getId(), "ES", "es",
						header, header.getErrBundle()).consultationFirstAccountingPeriod(request);
				fail("the SIE server answered");
			}
			catch (BusinessRuleException e) {
				// The extended description names the server that did not answer; any other
				// business error fails the comparison.
				assertEquals("Openlink server not available: 127.0.0.1", e.getExtendedErrorDescription());
			}
			finally {
				Pool.getInstance().freeConnection("dbcencom", "test", conn);
			}
		}
	}

	/** CMB-26: el env&iacute;o a SAP escribe el fichero de los dos apuntes pendientes en su carpeta y los marca enviados. */
	@Test
	public void sapFileOfTwoPendingNotesIsWritten() throws Exception {
		// The two send lines are deleted and inserted again unsent (FLAG_ENVIADO 0), so each run
		// starts with both pending.
		update("DELETE FROM CENCMB_ENVIOS_SISTEMA_ECON_DET WHERE N_ENVIO_SISTEMA_ECON_DET IN (987626101, 987626102)");
		update("INSERT INTO CENCMB_ENVIOS_SISTEMA_ECON_DET (N_ENVIO_SISTEMA_ECON_DET, FLAG_ENVIADO, FECHA_CONTAB_OCEN, OPTIMIST_LOCK)"
				+ " VALUES (987626101, 0, DATE '2096-01-31', 0), (987626102, 0, DATE '2096-01-31', 0)");
		// With no arguments, the batch writes the file and, as the assertion expects, stamps the
		// send time on each line it sends.
		CenCmbSendSAPDataBatch.main(new String[0]);
		assertEquals("2", query("SELECT COUNT(*) FROM CENCMB_ENVIOS_SISTEMA_ECON_DET WHERE N_ENVIO_SISTEMA_ECON_DET IN (987626101, 987626102)"
				+ " AND FECHA_HORA_ENVIO_TS IS NOT NULL"));
		// The SAP file name uses day, month, year order, unlike the ODIM files, so the prefix is
		// ocensap plus the date in that form.
		String sent = new SimpleDateFormat("ddMMyyyy").format(new java.util.Date());
		// Passes when at least one file in the folder starts with that prefix. A file left by an
		// earlier run on the same day would also match.
		assertTrue(new File("/tmp/ocen").list((dir, name) -> name.startsWith("ocensap" + sent)).length > 0);
	}

	/** CMB-17: la regularizaci&oacute;n de existencias recorre las dos centrales con pila del subtipo elegido; sin ratio firme no regulariza. */
	@Test
	public void existencesRegularizationVisitsTheTwoCentrals() throws Exception {
		// Each central gets a PIL pile at id+30 with code "S"+id under its park "P"+id at level 4;
		// for example, 987617001 gets 987617031 (S987617001).
		for (long id : new long[] { 987617001L, 987617002L }) {
			central(id, "Central regul " + id);
			update("MERGE INTO CENBDE_INVENTARIO (ID_SECUENCIAL_INVENTARIO, ID_SECUENCIAL_EMPRESA, COD_INVENTARIO, NOM_INVENTARIO, COD_TIPO_ELEMENTO,"
					+ " COD_ESTADO_ACTIVO, COD_ESTADO_LEVANTADO, COD_ESTADO_BORRADO, OPTIMIST_LOCK) KEY (ID_SECUENCIAL_INVENTARIO)"
					+ " VALUES (?, 1, ?, 'Pila', 'PIL', 1, 0, 0, 1)", id + 30, "S" + id);
			update("MERGE INTO CENBDE_ELEMENTOS (ID_SECUENCIAL_ELEMENTOS, ID_SECUENCIAL_INVENTARIO, ID_SECUENCIAL_EMPRESA, COD_FUNCIONAL, NOM_FUNCIONAL,"
					+ " COD_FUNCIONAL_PADRE, COD_TIPO_ELEMENTO, NUM_NIVEL, COD_ESTADO_ACTIVO, COD_ESTADO_BORRADO, COD_ESTADO_DISPONIBLE, ES_EMPRESA, OPTIMIST_LOCK)"
					+ " KEY (ID_SECUENCIAL_ELEMENTOS) VALUES (?, ?, 1, ?, 'Pila', ?, 'PIL', 4, 1, 0, 0, 0, 1)", id + 30, id + 30, "S" + id, "P" + id);
			// n numbers the three characteristic rows of one pile, giving ids id*10, id*10+1 and
			// id*10+2 (9876170010 to 9876170012 for the first central).
			int n = 0;
			for (String[] c : new String[][] { { "105", "1" }, { "106", "2" }, { "107", "3" } }) {
				// The characteristic type is found by its key in CENBDT_REF_COD_PARAM and stored
				// as a number; keys 105, 106 and 107 get values 1, 2 and 3. If a key had no row,
				// the SELECT would give nothing and that characteristic would be missing.
				update("MERGE INTO CENBDE_VALOR_CARAC_TIPO (ID_VALOR_CARAC_TIPO, ID_SECUENCIAL_INVENTARIO, ID_TIPO_RESTO, VALOR_CARACTERISTICA, OPTIMIST_LOCK)"
						+ " KEY (ID_VALOR_CARAC_TIPO) SELECT ?, ?, TO_NUMBER(CODIGO), ?, 1 FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = ?", id * 10 + n++, id + 30, c[1],
						Long.valueOf(c[0]));
			}
		}
		reloadPlant();
		// Clears earlier PRO_RE rows for both centrals; the underscore covers the last digit of
		// either id.
		update("DELETE FROM CENCMB_PROCESOS WHERE TIPO_PROCESO = 'PRO_RE' AND DESCRIPCION LIKE '%Central regul 98761700_ %'");
		// Selects the fuel type given to the regularization, restored in finally.
		String types = parameter("TYPES_FUELS_REGUL_EXIST", "2");
		try {
			CenCmbRegulExistencesBatch.main(new String[0]);
			// Counts the rows saying the regularization was not generated for these centrals. With
			// no firm ratio, this message is how each central's visit is recorded.
			String visited = "SELECT COUNT(*) FROM CENCMB_PROCESOS WHERE TIPO_PROCESO = 'PRO_RE' AND DESCRIPCION LIKE 'NO se generar%Central regul 98761700_ %'";
			// Polled like the ratio jobs: up to 60 tries 250 ms apart, stopping once both centrals
			// have their row.
			for (int i = 0; i < 60 && !"2".equals(query(visited)); i++) {
				Thread.sleep(250);
			}
			assertEquals("2", query(visited));
		}
		finally {
			parameter("TYPES_FUELS_REGUL_EXIST", types);
		}
	}

	/** CMB-07: los datos del informe de una nominaci&oacute;n llevan la central del almac&eacute;n de su unidad de suministro. */
	@Test
	public void nominationReportShowsTheCentralOfItsStore() throws Exception {
		// For each central, a supply unit, a frame into its park (id+10) and a request in state
		// ENV are written, all numbered with the central id.
		for (long id : new long[] { 987607001L, 987607002L }) {
			central(id, "Central nom " + id);
			update("MERGE INTO CENCMB_UNIDAD_SUMIN (N_UNIDAD_SUMIN, COD_UD_SUMIN, COD_EMPRESA, OPTIMIST_LOCK) KEY (N_UNIDAD_SUMIN) VALUES (?, ?, 1, 1)",
					id, "US" + id);
			update("MERGE INTO CENCMB_MARCOS_ENTREGA (N_MARCOS_ENTREGA, N_UNIDAD_SUMIN, COD_ALMACEN_ENTREGAS, OPTIMIST_LOCK) KEY (N_MARCOS_ENTREGA)"
					+ " VALUES (?, ?, ?, 1)", id, id, id + 10);
			update("MERGE INTO CENCMB_PETICIONES_COMB (N_PETICIONES_COMB, N_UNIDAD_SUMIN, COD_ESTADO, OPTIMIST_LOCK) KEY (N_PETICIONES_COMB)"
					+ " VALUES (?, ?, 'ENV', 1)", id, id);
		}
		// The report finds the central through the park code, so the plant model must be reloaded
		// after the parks are written.
		reloadPlant();
		Connection conn = Pool.getInstance().getConnection("dbcencom", "test");
		try {
			for (long id : new long[] { 987607001L, 987607002L }) {
				CenRqHeaderData header = header(conn);
				// The request number equals the central id, so request 987607001 must report
				// central 987607001. Only the first entry of the returned list is checked.
				java.util.Hashtable central = (java.util.Hashtable) new CenCmbNominationReportData(header, id, "", false, header.getErrBundle())
						.getCentrals().get(0);
				// DES_CENTRAL must be the name given to central(), which reaches the report only
				// through the park's parent element.
				assertEquals("Central nom " + id, central.get("DES_CENTRAL"));
			}
		}
		finally {
			Pool.getInstance().freeConnection("dbcencom", "test", conn);
		}
	}

	/**
	 * LAB-19/CMB-13: con el env&iacute;o al laboratorio activo, las dos entregas de una central se mandan con los 18 datos que el
	 * laboratorio lee (MEJ_CIERRE_ANALISIS y MEJ_LAB_NUEVOS_REQUERIMIENTOS), que crea la tarea de an&aacute;lisis de cada una.
	 */
	@Test
	public void twoDeliveriesAreSentToTheLaboratory() throws Exception {
		// The central id also names the lab rows; its park 987613011 is where the supply unit's
		// frame delivers.
		long central = 987613001L;
		central(central, "Central lab");
		reloadPlant();
		// Clears analysis tasks of this central, so the final count covers only this run.
		update("DELETE FROM CENLAB_TASKS_ANALYSIS WHERE ID_SECUENCIAL_ELEMENTS = ?", central);
		// A sample type for the central, active, with fuel source 1, then one parameter shown on
		// the task panel and one property, both linked to that sample type.
		update("MERGE INTO CENLAB_TYPE_SAMPLE (ID_TYPE_SAMPLE, DESCRIPTION, ID_SECUENCIAL_ELEMENTS, ACTIVE, COD_TYPE_SOURCE_CMB, OPTIMIST_LOCK)"
				+ " KEY (ID_TYPE_SAMPLE) VALUES (987613011, 'Entregas 13', ?, 1, '1', 1)", central);
		update("MERGE INTO CENLAB_PARAMETER (ID_PARAMETER, SHOW_PANEL_TASK, COD_PARAM_CMB, OPTIMIST_LOCK) KEY (ID_PARAMETER)"
				+ " VALUES (987613012, 1, '987613012', 1)");
		update("MERGE INTO CENLAB_TYPE_SAMPLE_PARAM (ID_TYPE_SAMPLE_PARAM, ID_TYPE_SAMPLE, ID_PARAMETER, OPTIMIST_LOCK)"
				+ " KEY (ID_TYPE_SAMPLE_PARAM) VALUES (987613013, 987613011, 987613012, 1)");
		update("MERGE INTO CENLAB_PROPERTIES (ID_PROPERTY, ID_SECUENCIAL_ELEMENTS, REFERENCE, OPTIMIST_LOCK) KEY (ID_PROPERTY)"
				+ " VALUES (987613014, ?, 1, 1)", central);
		update("MERGE INTO CENLAB_TYPE_SAMPLE_PROP (ID_TYPE_SAMPLE_PROP, ID_TYPE_SAMPLE, ID_PROPERTY, OPTIMIST_LOCK)"
				+ " KEY (ID_TYPE_SAMPLE_PROP) VALUES (987613015, 987613011, 987613014, 1)");
		update("MERGE INTO CENCMB_UNIDAD_SUMIN (N_UNIDAD_SUMIN, COD_UD_SUMIN, COD_EMPRESA, OPTIMIST_LOCK) KEY (N_UNIDAD_SUMIN)"
				+ " VALUES (987613031, 'US987613', 1, 1)");
		update("MERGE INTO CENCMB_MARCOS_ENTREGA (N_MARCOS_ENTREGA, N_UNIDAD_SUMIN, COD_ALMACEN_ENTREGAS, OPTIMIST_LOCK) KEY (N_MARCOS_ENTREGA)"
				+ " VALUES (987613031, 987613031, ?, 1)", central + 10);
		java.util.List<Object> deliveries = new java.util.ArrayList<Object>();
		Connection conn = Pool.getInstance().getConnection("dbcencom", "test");
		// The lab send is turned on for the call and put back in finally.
		String send = parameter("ACTIVATE_SEND_LAB", "S");
		try {
			for (long id : new long[] { 987613021L, 987613022L }) {
				// Two deliveries in state NOR on the same frame. The timestamp is offset by the id
				// minus the first id (0, then 1), so the two deliveries differ in time.
				update("MERGE INTO CENCMB_ENTREGAS (N_ENTREGAS, COD_VERSION, COD_ESTADO, FEC_HOR_ENTREGA_TS, COD_EMPRESA, CANTIDAD_ENT_PAGO, COD_UNIDAD_ENT,"
						+ " N_USUARIO, N_UNIDAD_SUMIN, N_MARCOS_ENTREGA, OPTIMIST_LOCK) KEY (N_ENTREGAS, COD_VERSION)"
						+ " VALUES (?, 1, 'NOR', TIMESTAMP '2096-01-10 10:00:00' + (? - 987613021), 1, 100, 1, 1, 987613031, 987613031, 1)", id, id);
				// Each entry is a list of four items: the delivery read back through the
				// persistence class, 1, a list holding parameter 987613012, and 1.
				deliveries.add(new java.util.ArrayList<Object>(java.util.Arrays.asList(
						com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas.read(conn, id, 1), Long.valueOf(1),
						new java.util.ArrayList<Object>(java.util.Arrays.asList(Long.valueOf(987613012))), Long.valueOf(1))));
			}
			// Sends both deliveries of the central to the lab through the test's own connection.
			com.cydenex.ocen.combustibles.domain.common.CenCmbAnalysisInLab.analysisInLABDelivery(header(conn), deliveries, central);
			// The work is committed on this connection before it returns to the pool; without
			// this, the count below would not see the tasks.
			conn.commit();
		}
		finally {
			Pool.getInstance().freeConnection("dbcencom", "test", conn);
			parameter("ACTIVATE_SEND_LAB", send);
		}
		// One analysis task per delivery sent, so two.
		assertEquals("2", query("SELECT COUNT(*) FROM CENLAB_TASKS_ANALYSIS WHERE ID_SECUENCIAL_ELEMENTS = ?", central));
	}

	/** CMB-24: el ratio de una central con un parque y una pila de carb&oacute;n (tipo 1) lleva las unidades y t&eacute;rminos de la empresa. */
	@Test
	public void ratioOfACentralWithAStoreAndAPileIsWritten() throws Exception {
		// The code ends with the last five digits of nanoTime, so each run creates new elements
		// instead of meeting codes from earlier runs; for example, 12345 gives R2412345.
		String code = "R24" + System.nanoTime() % 100000;
		// The centre, park and pile are created through the element service in parent order, each
		// one naming the one before it as parent.
		String central = element("C" + code, "OCEN", "CEN", "");
		String store = element("P" + code, "C" + code, "PAR", "");
		StringBuilder fuel = new StringBuilder();
		for (String[] c : new String[][] { { "105", "1" }, { "106", "2" }, { "107", "3" } }) {
			// The characteristic's name is looked up by its key, because the service takes
			// characteristics by name; keys 105, 106 and 107 get values 1, 2 and 3.
			fuel.append("<register><nom_character>").append(query("SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = ?", Long.valueOf(c[0])))
					.append("</nom_character><value>").append(c[1]).append("</value></register>");
		}
		element("S" + code, "P" + code, "PIL", fuel.toString());
		reloadPlant();
		// The central's service-assigned id is used both as the ratio row number and as the
		// central, in order 3.
		update("MERGE INTO CENCMB_RATIOS_CENTRAL (N_RATIOS_CENTRAL, COD_CENTRAL, ORDEN, OPTIMIST_LOCK) KEY (N_RATIOS_CENTRAL) VALUES (?, ?, 3, 0)",
				Long.valueOf(central), Long.valueOf(central));
		Element root = post(new CenCmbRatiosServlet(), "GenerateRatios", "<Fecha>2095-01-01</Fecha><Cod_Moneda>1</Cod_Moneda>"
				+ "<Cod_Empresa>1</Cod_Empresa><Tipo_Ratios>R</Tipo_Ratios><Cod_Tipo_Valor_Cons>R</Cod_Tipo_Valor_Cons>"
				+ "<Cod_Tipo_Valor_Exist>R</Cod_Tipo_Valor_Exist><Criterio_Calidad_Consumos>A</Criterio_Calidad_Consumos>"
				+ "<Criterio_Calidad_Existencias>A</Criterio_Calidad_Existencias>");
		// As in the first ratio test, an empty errorcode only means the request was accepted;
		// completion is awaited below.
		assertEquals(root.getAttribute("errormessage"), "", root.getAttribute("errorcode"));
		// Matches the single FIN row for this central exactly, with the two spaces between the
		// code and the date.
		String end = "SELECT COUNT(*) FROM CENCMB_PROCESOS WHERE TIPO_PROCESO = 'RAT' AND DESCRIPCION = 'FIN C" + code + "  01-01-2095'";
		// Polls up to 60 times at 250 ms until that one row appears.
		for (int i = 0; i < 60 && !"1".equals(query(end)); i++) {
			Thread.sleep(250);
		}
		// The store's valuation row must carry the company's ton unit, read from CMB_tonelada,
		// followed by term PCI, for example "<value> PCI".
		assertEquals(query("SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_tonelada'") + " PCI", query("SELECT E.COD_UNIDAD_C || ' ' || E.COD_TERM_EN_C"
				+ " FROM CENCMB_VALOR_COMPRA_EXIST E JOIN CENCMB_RATIOS_CONSUMO R ON R.N_RATIOS_CONSUMO = E.N_RATIOS_CONSUMO"
				+ " WHERE R.COD_CENTRAL = ? AND R.FEC_RATIO = DATE '2095-01-01' AND E.COD_ALMACEN = ?", Long.valueOf(central), Long.valueOf(store)));
	}

	/**
	 * CMB-07: la vista previa del correo (CenCmbRequestEmailPreviewServlet) de dos nominaciones hechas por los servicios de contrato y
	 * de peticiones se escribe con la plantilla que se distribuye y los periodos y estados de CENBDT_V_PE3, _PR3 y _ENO.
	 */
	@Test
	public void nominationEmailOfTwoRequestsIsPreviewed() throws Exception {
		// New elements again use a nanoTime suffix: a central, its park and a group, whose ids
		// feed the contract and requests below.
		String code = "N07" + System.nanoTime() % 100000;
		element("C" + code, "OCEN", "CEN", "");
		String store = element("P" + code, "C" + code, "PAR", "");
		String group = element("G" + code, "C" + code, "GRU", "");
		reloadPlant();
		update("MERGE INTO CENBDT_CONTRATA_EMPRESA (COD_CONTRATA, EMP_DES_CONTRATA, OPTIMIST_LOCK) KEY (COD_CONTRATA) VALUES (987607101, 'Sumin 07', 1)");
		update("MERGE INTO CENBDT_COMBUSTIBLE (N_COMBUSTIBLE, DESCRIPCION, OPTIMIST_LOCK) KEY (N_COMBUSTIBLE) VALUES (987607101, 'Comb 07', 1)");
		// ID_UNIQUE_STORE is pointed at the new park only while the contract is created, then put
		// back in finally, so other tests keep the seeded value.
		String unique = query("SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'ID_UNIQUE_STORE'");
		String constant = "<Constant><Cte_Name>ID_UNIQUE_STORE</Cte_Name><Value>%s</Value></Constant>";
		post(new CenBdiBdinstServlet(), "modifyConstant", String.format(constant, store));
		Element root;
		try {
			// Creates a draft contract for fuel and supplier 987607101, with physical unit 4 and
			// delivery by BAR, for one year.
			root = post(new CenCmbContractFuelsServlet(), "NewModifyContractFuel", "<action>N</action><description>Contrato 07</description>"
					+ "<typeFuel>1</typeFuel><subTypeFuel>2</subTypeFuel><fuel>987607101</fuel><state>BOR</state><nSumin>987607101</nSumin>"
					+ "<startDate>2095-01-01</startDate><endDate>2095-12-31</endDate><company>1</company><codPhysicalUnit>4</codPhysicalUnit>"
					+ "<codMedioEnt>BAR</codMedioEnt><price>1</price><codEconomicUnit>1</codEconomicUnit><modifyParamQuality>false</modifyParamQuality><paramList/>");
		}
		finally {
			post(new CenBdiBdinstServlet(), "modifyConstant", String.format(constant, unique));
		}
		assertEquals(root.getAttribute("errormessage"), "", root.getAttribute("errorcode"));
		// Line id of the contract just created, taken from the nContratos of the response.
		String line = query("SELECT N_CONTRATOS_COMB FROM CENCMB_CONTRATOS_COMB WHERE N_CONTRATOS = ?", Long.valueOf(text(root, "nContratos")));
		// Adds a daily nomination request (NOM) to that line, covering one day and detailed by
		// week.
		root = post(new CenCmbContractFuelsServlet(), "ModifyContractFuelsRequest", "<nContratos>" + text(root, "nContratos") + "</nContratos>"
				+ "<varSolicitudes>1</varSolicitudes><requestsList><request><nContSolicitudes>-1</nContSolicitudes><nContratosComb>" + line
				+ "</nContratosComb><completo>1</completo><tipoSolicitud>NOM</tipoSolicitud><codPeriodicidadEnvio>DIA</codPeriodicidadEnvio>"
				+ "<numPerIncluidos>1</numPerIncluidos><codTipoPerInc>DIA</codTipoPerInc><codTipoPerDetall>SEM</codTipoPerDetall><action>N</action>"
				+ "</request></requestsList><requestsListDelete/><ajustesParametrosList/><ajustesParametrosListDelete/><requestListDate/>"
				+ "<requestListDateDelete/>");
		assertEquals(root.getAttribute("errormessage"), "", root.getAttribute("errorcode"));
		// One nomination per day, for two days; each one is built, checked and previewed on its
		// own.
		for (String day : new String[] { "2095-01-02", "2095-01-03" }) {
			// Each day's nomination asks for 70 in unit 4, term PCI, delivered at hour 0 and bound
			// to the new group; the request, contract and supply unit numbers are looked up from
			// the contract line.
			root = post(new CenCmbRequestsFuelsServlet(), "modifyRequestDetail", "<generalData><ichMode>N</ichMode><codUnidad>4</codUnidad>"
					+ "<term>PCI</term><nPeticContrato>" + query("SELECT N_CONT_SOLICITUDES FROM CENCMB_CONT_SOLICITUDES WHERE N_CONTRATOS_COMB = ?"
					+ " AND TIPO_SOLICITUD = 'NOM'", Long.valueOf(line)) + "</nPeticContrato><nContrato>" + query("SELECT N_CONTRATOS FROM"
					+ " CENCMB_CONTRATOS_COMB WHERE N_CONTRATOS_COMB = ?", Long.valueOf(line)) + "</nContrato><nUnidadSumin>" + query("SELECT"
					+ " N_UNIDAD_SUMIN FROM CENCMB_UNIDAD_SUMIN WHERE N_CONTRATOS_COMB = ?", Long.valueOf(line)) + "</nUnidadSumin><fecInicio>" + day
					+ "</fecInicio><fecFin>" + day + "</fecFin><fecLimiteEnvio>" + day + "</fecLimiteEnvio><cantidadTotal>70</cantidadTotal>"
					+ "<tipoPeticion>NOM</tipoPeticion></generalData><quantityList><quantityElement><fecha_inicio>" + day + "</fecha_inicio><fecha_fin>"
					+ day + "</fecha_fin><fecha_entrega>" + day + "</fecha_entrega><periodo>1</periodo><hora_entrega>0</hora_entrega><cantidad>70"
					+ "</cantidad></quantityElement></quantityList><qualityList/><bindList><bindElement><fecha_entrega>" + day + "</fecha_entrega><hora_entrega>0"
					+ "</hora_entrega><cod_grupo>" + group + "</cod_grupo><valor_nominado>70</valor_nominado></bindElement></bindList>");
			assertEquals(root.getAttribute("errormessage"), "", root.getAttribute("errorcode"));
			// The report reads these keys from the map; zeros and an empty description are passed.
			java.util.Hashtable<String, Object> data = new java.util.Hashtable<String, Object>();
			data.put("DESGLOSE_CENTRAL", Long.valueOf(0));
			data.put("COD_SUMIN", Long.valueOf(0));
			data.put("DES_SUMIN", "");
			data.put("COD_CENTRAL_ENV", Long.valueOf(0));
			Connection conn = Pool.getInstance().getConnection("dbcencom", "test");
			// The report is written into memory, so the text can be checked as a string.
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				CenRqHeaderData header = header(conn);
				// The request number comes from nPeticionesComb in the response of this day's
				// call.
				new CenCmbNominationReport(header, Long.parseLong(text(root, "nPeticionesComb")), data, "", header.getErrBundle()).writeReport(out);
			}
			finally {
				Pool.getInstance().freeConnection("dbcencom", "test", conn);
			}
			String mail = out.toString();
			// The text must contain the central code, the daily and weekly period labels and the
			// quantity 70 with two decimals and a comma, so 70 prints as 70,00.
			assertTrue(mail, mail.contains("C" + code) && mail.contains("Diario") && mail.contains("Semanal") && mail.contains("70,00"));
		}
	}

	/** CMB-26: un env&iacute;o manual a SAP cuyo FTP (127.0.0.1) no recibe el fichero deja los dos apuntes pendientes de enviar. */
	@Test
	public void sapNotesStayPendingWhenTheFtpRefusesTheFile() throws Exception {
		// Uses its own two send lines, distinct from the other SAP test, reset to unsent before
		// each run.
		update("DELETE FROM CENCMB_ENVIOS_SISTEMA_ECON_DET WHERE N_ENVIO_SISTEMA_ECON_DET IN (987626111, 987626112)");
		update("INSERT INTO CENCMB_ENVIOS_SISTEMA_ECON_DET (N_ENVIO_SISTEMA_ECON_DET, FLAG_ENVIADO, FECHA_CONTAB_OCEN, OPTIMIST_LOCK)"
				+ " VALUES (987626111, 0, DATE '2096-01-31', 0), (987626112, 0, DATE '2096-01-31', 0)");
		// Makes sure the SAP folder exists before the batch runs.
		new File("/tmp/ocen/cmb/sap").mkdirs();
		// Turns the SAP FTP transfer on for this run, restored in finally.
		String active = parameter("ftpSAPactivate", "S");
		try {
			// Runs the batch with arguments 0 and 1 instead of none.
			CenCmbSendSAPDataBatch.main(new String[] { "0", "1" });
		}
		finally {
			parameter("ftpSAPactivate", active);
		}
		// Neither line may carry a send time, because the file never reached the server.
		assertEquals("0", query("SELECT COUNT(*) FROM CENCMB_ENVIOS_SISTEMA_ECON_DET WHERE N_ENVIO_SISTEMA_ECON_DET IN (987626111, 987626112)"
				+ " AND FECHA_HORA_ENVIO_TS IS NOT NULL"));
	}

	/** Visado de facturas: una factura visada de un marco de un parque se lee sin centrales fuera de SAP (CMB_CENTRAL_NOT_SAP) y la ejecuci&oacute;n acaba bien. */
	@Test
	public void visaBillsRunWithoutCentralsOutOfSap() throws Exception {
		// Central, park frame, concept, bill and VIS history row all share this id.
		long id = 987631001L;
		central(id, "Central visado");
		reloadPlant();
		// An EC frame delivering into the park, with no supply unit, under which the concept and
		// the bill hang.
		update("MERGE INTO CENCMB_MARCOS_ENTREGA (N_MARCOS_ENTREGA, COD_ALMACEN_ENTREGAS, COD_TIPO_MARCO, OPTIMIST_LOCK) KEY (N_MARCOS_ENTREGA)"
				+ " VALUES (?, ?, 'EC', 1)", id, id + 10);
		update("MERGE INTO CENCMB_CONCEPTOS_MARCO (N_CONCEPTOS_MARCO, N_MARCOS_ENTREGA, OPTIMIST_LOCK) KEY (N_CONCEPTOS_MARCO) VALUES (?, ?, 1)", id, id);
		update("MERGE INTO CENCMB_FACTURAS (N_FACTURAS, N_FACT_VERSION, COD_FACTURA, N_CONCEPTOS_MARCO, OPTIMIST_LOCK) KEY (N_FACTURAS)"
				+ " VALUES (?, ?, 'FV-31', ?, 1)", id, id, id);
		// A history row in state VIS for the bill is what makes it a visaed bill.
		update("MERGE INTO CENCMB_HISTORICOS (N_HISTORICO, COD_ESTADO, N_FACTURAS, FEC_CAMBIO, OPTIMIST_LOCK) KEY (N_HISTORICO)"
				+ " VALUES (?, 'VIS', ?, DATE '2096-01-15', 1)", id, id);
		// Removes earlier runs of the OCENCBIE job, so the state query below returns only this
		// run's row.
		update("DELETE FROM CENBDT_LOG_EXE WHERE ID_LOG_CONFIG IN (SELECT ID_LOG_CONFIG FROM CENBDT_LOG_CONFIG WHERE CODE = 'OCENCBIE')");
		// The batch is run with a single argument.
		CenCmbVisaBillsBatch.main(new String[] { "15012096" });
		// The run must end in state OK, read from the execution log of OCENCBIE.
		assertEquals("OK", query("SELECT E.STATE FROM CENBDT_LOG_EXE E, CENBDT_LOG_CONFIG C WHERE E.ID_LOG_CONFIG = C.ID_LOG_CONFIG AND C.CODE = 'OCENCBIE'"));
	}

	/**
	 * Oficina de control (CCC): reemplazar los datos de un mes cuyas compras (una entrega de 100 en el parque) no igualan sus
	 * consumos no escribe filas nuevas y deja activas las que hab&iacute;a.
	 */
	@Test
	public void replacingCccDataWithUnequalTotalsKeepsTheOldRows() throws Exception {
		long id = 987690401L;
		// Builds the month and asks to replace; the single active row written by the helper must
		// stay the only active one.
		Element root = cccData(id, "Central CCC", 1);
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("1", query("SELECT COUNT(*) FROM CENCMB_INFO_DESPACHO WHERE COD_CENTRAL = ? AND FLAG_ACTIVO = 1", id));
	}

	/** Oficina de control (CCC): comparar sin reemplazar un mes cuyas compras no igualan sus consumos lo da por diferente. */
	@Test
	public void comparingCccDataWithUnequalTotalsReportsItDifferent() throws Exception {
		// Same month setup with replace set to 0, so the service only compares.
		Element root = cccData(987690402L, "Central CCC 2", 0);
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// diferente must be 1, since the delivery of 100 does not match the month's consumption.
		assertEquals("1", text(root, "diferente"));
	}

	/**
	 * Los datos de marzo de 2096 de la oficina de control (CCC) de una central nueva id, con una fila activa y una entrega de 100
	 * en su parque (compras que no igualan sus consumos), pedidos por CenCmbOfficeControlCCCData sin enviar y reemplazando (1) o no (0).
	 */
	private static Element cccData(long id, String name, int replace) throws Exception {
		// Each CCC test uses its own id, so the two do not share rows.
		central(id, name);
		reloadPlant();
		// One active firm (FIR) row for the month, written directly; this is the old data a
		// replace must not remove.
		update("MERGE INTO CENCMB_INFO_DESPACHO (N_INFO_DESPACHO, COD_CENTRAL, PERIODO, FLAG_ACTIVO, TIPO_INFORMACION, OPTIMIST_LOCK)"
				+ " KEY (N_INFO_DESPACHO) VALUES (?, ?, DATE '2096-03-01', 1, 'FIR', 1)", id, id);
		// One delivery of 100 into the central's park during the month; purchases of 100 are what
		// does not match consumption.
		update("MERGE INTO CENCMB_ENTREGAS (N_ENTREGAS, COD_VERSION, COD_ESTADO, FEC_HOR_ENTREGA_TS, COD_ALMACEN, CANTIDAD_ENT_PAGO, OPTIMIST_LOCK)"
				+ " KEY (N_ENTREGAS, COD_VERSION) VALUES (?, 1, 'NOR', TIMESTAMP '2096-03-10 10:00:00', ?, 100, 1)", id, id + 10);
		// enviar 0 keeps the service from sending; only replace changes between the two tests.
		return post(new CenCmbCommonServlet(), "CenCmbOfficeControlCCCData", "<codCentral>" + id + "</codCentral>"
				+ "<fecha>2096-03-01</fecha><reemplazar>" + replace + "</reemplazar><enviar>0</enviar>");
	}

	/** CMB-14: un consumo autom&aacute;tico que se vuelve a enviar con su hora (no medianoche) ya existe: no se duplica. */
	@Test
	public void resentAutomaticConsumeWithItsHourIsNotDuplicated() throws Exception {
		// A new central with its group, so the count below is only about this group.
		String code = "A14" + System.nanoTime() % 100000;
		element("C" + code, "OCEN", "CEN", "");
		String group = element("G" + code, "C" + code, "GRU", "");
		reloadPlant();
		// Removes the row from an earlier run before inserting it again with number 987614101.
		update("DELETE FROM CENCMB_CONSUMOS_AUT WHERE N_CONSUMOS = 987614101");
		// The existing consumption at 10:00 of quantity 5 is the one the service call sends again.
		update("INSERT INTO CENCMB_CONSUMOS_AUT (N_CONSUMOS, COD_GRUPO, COD_ELEM_ALMAC_SIMPLE, FEC_HOR_CONSUMO_TS, CANTIDAD, OPTIMIST_LOCK)"
				+ " VALUES (987614101, ?, '987614101', TIMESTAMP '2095-01-02 10:00:00', 5, 1)", Long.valueOf(group));
		// Sends the same group, store, hour and quantity; if the hour were dropped to midnight, it
		// would not match and a second row would appear.
		Element root = post(new CenCmbConsumeServlet(), "NewConsumeAutomatic", "<cod_grupo>" + group + "</cod_grupo><cod_elem_almac_simple>987614101"
				+ "</cod_elem_almac_simple><cod_tipo_combustible>1</cod_tipo_combustible><cod_subtipo_combustible>1</cod_subtipo_combustible>"
				+ "<nivel_agregacion>1</nivel_agregacion><cod_empresa>1</cod_empresa><consumesList><consume><cantidad>5</cantidad><cod_unidad>1"
				+ "</cod_unidad><fec_hor_consumo_ts>2095-01-02 10:00:00</fec_hor_consumo_ts></consume></consumesList><parametersList/>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// Only the row inserted above may exist for the group.
		assertEquals("1", query("SELECT COUNT(*) FROM CENCMB_CONSUMOS_AUT WHERE COD_GRUPO = ?", Long.valueOf(group)));
	}

	/** Acortar la vigencia de un contrato (ModifyContractFuels) no a&ntilde;ade al hist&oacute;rico CDM de su central una fila que empiece despu&eacute;s de acabar. */
	@Test
	public void shorteningAContractAddsNoInvertedQuantityHistoryRow() throws Exception {
		// Contract, fuel line, store link and history row all share this id; the store is the park
		// at id+10.
		long id = 987690801L;
		central(id, "Central hist 90");
		reloadPlant();
		// Clears the line's history, so the final check sees only the row inserted below and any
		// row the service adds.
		update("DELETE FROM CENCMB_CONTMARCO_HIST_CANT WHERE N_CONTRATOS_COMB = ?", id);
		// A valid purchase contract (COM, VIG) running a full year, with one fuel line and a CDM
		// history row covering the same year.
		update("MERGE INTO CENCMB_CONTRATOS (N_CONTRATOS, COD_TIPO_CONTRATO, COD_ESTADO, COD_EMPRESA, FEC_VIGENCIA_DESDE, FEC_VIGENCIA_HASTA, OPTIMIST_LOCK)"
				+ " KEY (N_CONTRATOS) VALUES (?, 'COM', 'VIG', 1, DATE '2095-01-01', DATE '2095-12-31', 1)", id);
		update("MERGE INTO CENCMB_CONTRATOS_COMB (N_CONTRATOS_COMB, N_CONTRATOS, OPTIMIST_LOCK) KEY (N_CONTRATOS_COMB) VALUES (?, ?, 1)", id, id);
		update("MERGE INTO CENCMB_CONT_COMB_ALMAC (N_CONT_COMB_ALMAC, N_CONTRATOS, COD_ALMACEN, OPTIMIST_LOCK) KEY (N_CONT_COMB_ALMAC) VALUES (?, ?, ?, 1)", id, id, id + 10);
		update("INSERT INTO CENCMB_CONTMARCO_HIST_CANT (N_CONTMARCO_HIST_CANT, N_CONTRATOS, N_CONTRATOS_COMB, TIPO_CANTIDAD, CANTIDAD, ID_CENTRAL, FEC_INICIO, FEC_FIN,"
				+ " OPTIMIST_LOCK) VALUES (?, ?, ?, 'CDM', 100, ?, DATE '2095-01-01', DATE '2095-12-31', 1)", id, id, id, id);
		// Moves the end date to mid-year, passing the row's current optimistic lock of 1.
		Element root = post(new CenCmbContractFuelsServlet(), "ModifyContractFuels", "<nContratos>" + id + "</nContratos><optimistLock>1</optimistLock>"
				+ "<fechaHasta>2095-06-30</fechaHasta>");
		assertEquals(root.getAttribute("errormessage"), "", root.getAttribute("errorcode"));
		// The new end date must be stored, read back as text in year-month-day form.
		assertEquals("2095-06-30", query("SELECT TO_CHAR(FEC_VIGENCIA_HASTA, 'YYYY-MM-DD') FROM CENCMB_CONTRATOS WHERE N_CONTRATOS = ?", id));
		// No history row may start after it ends, which would happen if the row were split at the
		// new end date without being cut.
		assertEquals("0", query("SELECT COUNT(*) FROM CENCMB_CONTMARCO_HIST_CANT WHERE N_CONTRATOS_COMB = ? AND FEC_INICIO > FEC_FIN", id));
	}

	/** Borrar la &uacute;nica versi&oacute;n, sin regularizar, de un lote la borra y termina aunque no haya versi&oacute;n anterior que reabrir. */
	@Test(timeout = 20000)
	public void deletingTheOnlyVersionOfALotEnds() throws Exception {
		// Version 1 in state NOR is the only version of lot 987692001, so no earlier version
		// exists to reopen.
		update("MERGE INTO CENCMB_ENTREGAS_LOTES (N_ENTREGAS_LOTE, COD_VERSION, COD_ESTADO, OPTIMIST_LOCK) KEY (N_ENTREGAS_LOTE, COD_VERSION)"
				+ " VALUES (987692001, 1, 'NOR', 1)");
		Connection conn = Pool.getInstance().getConnection("dbcencom", "test");
		try {
			// The call must return true; the test's timeout fails it if the deletion never
			// returns.
			assertTrue(new com.cydenex.ocen.combustibles.domain.delivery.CenCmbCommonDeliveryProcess().deleteLotDelivery(conn, 987692001L, 1L, 1L));
			// The deletion is committed before the connection goes back to the pool, so the count
			// below sees it.
			conn.commit();
		}
		finally {
			Pool.getInstance().freeConnection("dbcencom", "test", conn);
		}
		assertEquals("0", query("SELECT COUNT(*) FROM CENCMB_ENTREGAS_LOTES WHERE N_ENTREGAS_LOTE = 987692001"));
	}

	/** Ponderar la muestra de una entrega con la de otro laboratorio que no tiene uno de los par&aacute;metros pondera cada par&aacute;metro con el suyo. */
	@Test
	public void sampleWeightingOfALabWithoutOneParameterKeepsEachParameter() throws Exception {
		// Two labs keyed 1 and 2. Lab 1 has parameters 11 and 13 with values 5 and 9, and lab 2
		// has 11, 12 and 13 with 5, 7 and 9; insertion order is kept by the LinkedHashMap.
		java.util.Map<Long, Object> samples = new java.util.LinkedHashMap<Long, Object>();
		samples.put(1L, java.util.Arrays.asList(10.0, java.util.Arrays.asList(11L, 13L), java.util.Arrays.asList(5.0, 9.0),
				java.util.Arrays.asList(1L, 1L), java.util.Arrays.asList(1.0, 1.0)));
		samples.put(2L, java.util.Arrays.asList(10.0, java.util.Arrays.asList(11L, 12L, 13L), java.util.Arrays.asList(5.0, 7.0, 9.0),
				java.util.Arrays.asList(1L, 1L, 1L), java.util.Arrays.asList(1.0, 1.0, 1.0)));
		Connection conn = Pool.getInstance().getConnection("dbcencom", "test");
		try {
			// Weighting is done per parameter: 11 and 13 have the same values in both labs and so
			// stay 5.0 and 9.0, while 12 exists only in lab 2 and keeps its 7.0.
			java.util.List<?> weights = com.cydenex.ocen.combustibles.domain.delivery.CenCmbSampleDeliveryUtil.calculateSampleDeliveryWeight(conn, samples,
					ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale("es", "ES")));
			// The first entry must list all three parameters, with 7.0 for 12, instead of leaving
			// out the parameter lab 1 lacks.
			assertEquals(java.util.Arrays.asList(5.0, 7.0, 9.0), weights.get(0));
		}
		finally {
			Pool.getInstance().freeConnection("dbcencom", "test", conn);
		}
	}

	/** CMB-24: al anular un ratio los marcos de la unidad de suministro se buscan por los almacenes de su central, que puede no tener ninguno. */
	@Test
	public void framesOfACentralWithoutStoresAreFound() throws Exception {
		// A central created with no park or other stores, so its store list is empty.
		String central = element("C92" + System.nanoTime() % 100000, "OCEN", "CEN", "");
		reloadPlant();
		Connection conn = Pool.getInstance().getConnection("dbcencom", "test");
		try {
			// The returned text is placed inside an IN list, so it must be valid SQL even when the
			// central has no stores.
			String frames = com.cydenex.ocen.combustibles.domain.ratios.CenCmbAnnulRatios.getFrameCondition(987692001L, Long.parseLong(central), 1L, null, conn);
			// With no stores, no frame may match.
			assertEquals("0", query("SELECT COUNT(*) FROM CENCMB_MARCOS_ENTREGA WHERE N_MARCOS_ENTREGA IN (" + frames + ")"));
		}
		finally {
			Pool.getInstance().freeConnection("dbcencom", "test", conn);
		}
	}
}
