/*
 * Exercises fuel-module services on rows each test puts into the dbcenbdi database, then checks
 * both the servlet's response and the rows left behind. Setup goes through update, which runs one
 * parameterised statement on an autocommit connection. Checks go through query, which flattens the
 * first row into a pipe-separated string. post wraps a body in the content envelope with user 1,
 * and execute builds the common servlet's generic execute request. Most tests delete or MERGE
 * their own rows under fixed ids first, so reruns start from the same data.
 */
package com.cydenex.ocen.combustibles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.time.LocalDate;

import javax.servlet.http.HttpServlet;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.ServletPost;
import com.cydenex.ocen.combustibles.domain.ratios.CenCmbValueEconStorageRatios;
import com.cydenex.ocen.combustibles.domain.reports.CenCmbExcelUtil;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSapUtil;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSearchSentInfoEcoSystem;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapApuntes;
import com.cydenex.ocen.combustibles.servlets.bill.CenCmbBillServlet;
import com.cydenex.ocen.combustibles.servlets.billing_cycle.CenCmbBillingCycleServlet;
import com.cydenex.ocen.combustibles.servlets.common.CenCmbCommonServlet;
import com.cydenex.ocen.combustibles.servlets.consume.CenCmbConsumeServlet;

import com.cydenex.ocen.combustibles.servlets.cont_serv.CenCmbContractServServlet;
import com.cydenex.ocen.combustibles.servlets.delivery.CenCmbDeliveryServlet;
import com.cydenex.ocen.combustibles.servlets.imarket.CenCmbLoadFormatServlet;
import com.cydenex.ocen.combustibles.servlets.segregation.CenCmbSegregationServlet;
import com.cydenex.ocen.combustibles.servlets.us.CenCmbSupplyUnitServlet;

import isf.db.Pool;

/**
 * M&aacute;s trabajos de combustibles por su servlet sobre filas que inserta cada prueba.
 */
public class CenCmbMoreJobsTest {

	/**
	 * Every request carries user 1, which is why several tests expect N_USUARIO 1 on the rows a
	 * service writes.
	 */
	private static Element post(HttpServlet servlet, String method, String body) throws Exception {
		return ServletPost.post(servlet, "<content method=\"" + method + "\" user=\"1\" userName=\"test\" profileId=\"1\""
				+ " language=\"es\" country=\"ES\" sessionId=\"s1\" authorityId=\"a1\">" + body + "</content>");
	}

	/** A query method run by the servlet's execute, with these argument values. */
	private static Element execute(String method, String... values) throws Exception {
		// Builds one argument element per value, in the order given. Values go into the value
		// attribute without escaping, so they must not contain quotes or ampersands. With no
		// values the ArgumentList is empty.
		StringBuilder args = new StringBuilder();
		for (String v : values)
			args.append("<argument value=\"").append(v).append("\"/>");
		return post(new CenCmbCommonServlet(), "execute", "<method>" + method + "</method><ArgumentList>" + args + "</ArgumentList>");
	}

	/**
	 * Binds each argument by position with setObject, the first to parameter 1, and runs one
	 * insert, update, delete or MERGE. Autocommit is switched on so the change is visible to the
	 * servlet, which works on its own connection.
	 */
	private static void update(String sql, Object... args) throws Exception {
		Connection conn = Pool.getInstance().getConnection("dbcenbdi", "test");
		try (PreparedStatement ps = conn.prepareStatement(sql)) {
			conn.setAutoCommit(true);
			for (int i = 0; i < args.length; i++) {
				ps.setObject(i + 1, args[i]);
			}
			ps.executeUpdate();
		} finally {
			Pool.getInstance().freeConnection("dbcenbdi", "test", conn);
		}
	}

	/**
	 * Returns the first row's columns joined with a pipe, for example 4|1|1, as the driver's
	 * getString renders them. A double column comes back as 600.0 and a null column as the text
	 * null. With no row the result is an empty string, so equality checks fail clearly.
	 */
	private static String query(String sql, Object... args) throws Exception {
		Connection conn = Pool.getInstance().getConnection("dbcenbdi", "test");
		try (PreparedStatement ps = conn.prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++) {
				ps.setObject(i + 1, args[i]);
			}
			ResultSet rs = ps.executeQuery();
			StringBuilder row = new StringBuilder();
			if (rs.next()) {
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
					row.append(i > 1 ? "|" : "").append(rs.getString(i));
				}
			}
			return row.toString();
		} finally {
			Pool.getInstance().freeConnection("dbcenbdi", "test", conn);
		}
	}

	/** Ninguna conexi&oacute;n del pool est&aacute; en uso (estado "0") por un llamador cuyo nombre acaba en caller. */
	private static void assertConnectionsGivenBack(String caller) {
		// Per its Javadoc, each String[] from getStatus describes one pooled connection, with the
		// state in index 2 and the caller in index 3. The check fails only for a connection in
		// state 0 whose caller ends with the given name. String.valueOf turns a null caller into
		// text instead of throwing.
		for (String[] connection : Pool.getInstance().getStatus()) {
			assertTrue(connection[3], !"0".equals(connection[2]) || !String.valueOf(connection[3]).endsWith(caller));
		}
	}

	/** CMB-09: validar los trenes en puerto les pone la numeraci&oacute;n y la marca de validaci&oacute;n. */
	@Test
	public void validatingTrainsAtPortSetsTheirNumberAndFlag() throws Exception {
		// Deletes and reinserts the train row unvalidated, with OPTIMIST_LOCK 0 to match the
		// optimist_lock sent in the request.
		update("DELETE FROM CENCMB_CARGA_TRENES WHERE N_CARGA_TRENES = 987609001");
		update("INSERT INTO CENCMB_CARGA_TRENES (N_CARGA_TRENES, VALIDACION_DESCARGA_PUERTO, OPTIMIST_LOCK) VALUES (987609001, 0, 0)");
		Element root = post(new CenCmbDeliveryServlet(), "ModifyTrains", "<validar>1</validar><listTrains><train>"
				+ "<n_carga_trenes>987609001</n_carga_trenes><optimist_lock>0</optimist_lock><numeracion>4</numeracion></train></listTrains>");
		assertEquals(root.getAttribute("errormessage"), "", root.getAttribute("errorcode"));
		// Expects NUMERACION 4 from the request, the port-unloading validation flag set to 1 by
		// validar, and user 1 from the envelope.
		assertEquals("4|1|1", query("SELECT NUMERACION, VALIDACION_DESCARGA_PUERTO, N_USUARIO FROM CENCMB_CARGA_TRENES WHERE N_CARGA_TRENES = 987609001"));
	}

	/** CMB-19: una provisi&oacute;n con precio dado se crea con su c&oacute;digo y el precio medio de su importe y cantidad. */
	@Test
	public void provisionIsGeneratedWithItsAveragePrice() throws Exception {
		// Only earlier provisions of the unit are deleted; the service itself creates the new row.
		update("DELETE FROM CENCMB_PROVISIONES WHERE N_UNIDAD_SUMIN = 987619001");
		Element root = post(new CenCmbBillServlet(), "CenCmbGenerateProvisions", "<imp_divisa>500</imp_divisa><imp_sistema>600</imp_sistema>"
				+ "<moneda_divisa>1</moneda_divisa><imp_sistema_iva>726</imp_sistema_iva><cod_tipo_cambio>1.2</cod_tipo_cambio>"
				+ "<porcentaje_iva>21</porcentaje_iva><cod_estado>CAL</cod_estado><cod_tipo>P</cod_tipo><fec_desde>2097-01-01</fec_desde>"
				+ "<fec_hasta>2097-01-31</fec_hasta><n_unidad_sumin>987619001</n_unidad_sumin><n_conceptos_marco>987619001</n_conceptos_marco>"
				+ "<cantidad>1000</cantidad><cod_unidad>1</cod_unidad><cod_term_en>E</cod_term_en><precio_medio>0.7</precio_medio>"
				+ "<deliveryList/><deliveryListPrev/>");
		assertEquals(root.getAttribute("errormessage"), "", root.getAttribute("errorcode"));
		// The expected PRECIO_MEDIO 0.5 equals imp_divisa 500 divided by cantidad 1000, not the
		// 0.7 sent in precio_medio. IMP_SISTEMA keeps the 600 sent, and the state stays CAL.
		assertEquals("0.5|600.0|CAL", query("SELECT PRECIO_MEDIO, IMP_SISTEMA, COD_ESTADO FROM CENCMB_PROVISIONES WHERE N_UNIDAD_SUMIN = 987619001"));
		// Only the PR/ prefix of the generated code is checked, since the rest of the code is
		// produced by the service.
		assertTrue(query("SELECT CODIGO FROM CENCMB_PROVISIONES WHERE N_UNIDAD_SUMIN = 987619001").startsWith("PR/"));
	}

	/** CMB-26: los detalles del cierre mensual enviados a SAP quedan marcados como enviados. */
	@Test
	public void closeDetailsSentToSapAreFlagged() throws Exception {
		update("DELETE FROM CENCMB_ENVIOS_SISTEMA_ECON_DET WHERE N_ENVIO_SISTEMA_ECON_DET = 987626001");
		// FLAG_ENVIADO starts at 0, so the check below shows the service set it. Lock 0 matches
		// the one sent.
		update("INSERT INTO CENCMB_ENVIOS_SISTEMA_ECON_DET (N_ENVIO_SISTEMA_ECON_DET, FLAG_ENVIADO, OPTIMIST_LOCK) VALUES (987626001, 0, 0)");
		Element root = post(new CenCmbCommonServlet(), "SendCloseMonthlyToSAP", "<RowsSendToSAP><Row>"
				+ "<n_envio_sistema_econ_det>987626001</n_envio_sistema_econ_det><optimist_lock>0</optimist_lock></Row></RowsSendToSAP>");
		assertEquals(root.getAttribute("errormessage"), "", root.getAttribute("errorcode"));
		// 1|1 is the sent flag and user 1.
		assertEquals("1|1", query("SELECT FLAG_ENVIADO, N_USUARIO FROM CENCMB_ENVIOS_SISTEMA_ECON_DET WHERE N_ENVIO_SISTEMA_ECON_DET = 987626001"));
	}

	/**
	 * CMB-26 (lote SAP V2, CenCmbGenerateSAPFile): los datos de un env&iacute;o juntan en una fila por fecha y material las notas de
	 * saldo (MAX(COD_MATERIAL) AS COD_MATERIAL ... GROUP BY ..., COD_MATERIAL) y dejan las dem&aacute;s como est&aacute;n.
	 */
	@Test
	public void sapSendDataSumsTheBalanceNotesOfAMaterial() throws Exception {
		update("DELETE FROM CENCMB_ENVIOS_SISTEMA_ECON_DET WHERE N_ENVIO_SISTEMA_ECON_DET BETWEEN 987626011 AND 987626013");
		// One FA row of 10 and two SA rows of 20 and 5, all on the same accounting date, material
		// M1 and send timestamp, and none of them sent.
		update("INSERT INTO CENCMB_ENVIOS_SISTEMA_ECON_DET (N_ENVIO_SISTEMA_ECON_DET, COD_TIPO_DOCUMENTO, FECHA_CONTAB_OCEN, IMPORTE, COD_MATERIAL,"
				+ " FLAG_ENVIADO, FECHA_HORA_ENVIO_TS, OPTIMIST_LOCK) VALUES (987626011, 'FA', DATE '2091-01-01', 10, 'M1', 0, TIMESTAMP '2091-01-02 03:04:05', 0),"
				+ " (987626012, 'SA', DATE '2091-01-01', 20, 'M1', 0, TIMESTAMP '2091-01-02 03:04:05', 0),"
				+ " (987626013, 'SA', DATE '2091-01-01', 5, 'M1', 0, TIMESTAMP '2091-01-02 03:04:05', 0)");
		// The timestamp argument 2091-01-02 03-04-05 uses dashes in the time part and stands for
		// the FECHA_HORA_ENVIO_TS of the inserted rows. SA appears as the balance-note type.
		Element root = execute("CENCMB_GET_SAP_DATA_FROM_TABLE", "FA", "ANFA", "es", "2091-01-02 03-04-05", "0", "SA", "SA");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The FA row stays on its own and the two SA notes merge into one, so there are two rows.
		// The test expects the second row to be the SA one, with 20 + 5 = 25.
		assertEquals(2, root.getElementsByTagName("row").getLength());
		assertEquals("25", ((Element) root.getElementsByTagName("row").item(1)).getAttribute("IMPORTE"));
	}

	/**
	 * Una simulaci&oacute;n de agrupaci&oacute;n sin regularizaci&oacute;n de CDG en la fecha consultada toma la
	 * regularizaci&oacute;n como cero: su CDG real es el inicial y queda calculada.
	 */
	@Test
	public void groupingSimulationWithoutRegularizationKeepsItsRealCdg() throws Exception {
		// The CDG and simulation rows are deleted, while the fuel subtype, fuel and grouping rows
		// are MERGEd by key, so repeated runs reuse them.
		update("DELETE FROM CENCMB_CDG WHERE N_CDG = 987655001");
		update("DELETE FROM CENCMB_SIMULACION WHERE N_SIMULACION = 987655001");
		update("MERGE INTO CENBDT_SUBTIPO_COMBUSTIBLE (N_SUBTIPO_COMBUSTIBLE, DESCRIPCION) KEY (N_SUBTIPO_COMBUSTIBLE) VALUES (987655001, 'SUB')");
		update("MERGE INTO CENBDT_COMBUSTIBLE (N_COMBUSTIBLE, DESCRIPCION) KEY (N_COMBUSTIBLE) VALUES (987655001, 'COMB')");
		update("MERGE INTO CENCMB_UNIDAD_SUMIN_AGRUP (N_UNIDAD_SUMIN_AGRUP, COD_AGRUPACION, DESCRIPCION, COD_SUBTIPO_COMBUSTIBLE, N_COMBUSTIBLE)"
				+ " KEY (N_UNIDAD_SUMIN_AGRUP) VALUES (987655001, 'AG', 'AGRUP', 987655001, 987655001)");
		// Simulation of grouping 987655001 for March 2097 with an initial CDG of 100.
		update("INSERT INTO CENCMB_SIMULACION (N_SIMULACION, N_UNIDAD_SUMIN_AGRUP, FEC_INI_SIM, FEC_FIN_SIM, CDG_INICIAL, OPTIMIST_LOCK)"
				+ " VALUES (987655001, 987655001, DATE '2097-03-01', DATE '2097-03-31', 100, 0)");
		// The only CDG row is on 2097-02-28 with no regularization column set, so the queried
		// dates have none.
		update("INSERT INTO CENCMB_CDG (N_CDG, N_UNIDAD_SUMIN_AGRUP, FECHA_CDG, CDG_ACUMULADO) VALUES (987655001, 987655001, DATE '2097-02-28', 100)");
		// Eleven positional arguments, with the grouping first and the March 1 and March 31 bounds
		// each given twice.
		Element root = execute("CENCMB_ValidateExistingSimulationGrouping_Query", "987655001", "1", "2097-03-01", "2097-03-01", "1", "2097-03-31", "2097-03-31", "0",
				"987655001", "1", "ES");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		Element row = (Element) root.getElementsByTagName("row").item(0);
		assertEquals("1", row.getAttribute("SIM_CALCULADA"));
		// With the regularization taken as 0, CDG_REAL is 100 + 0 = 100. compareTo ignores scale,
		// so a value like 100.00 also passes.
		assertEquals(0, new BigDecimal(row.getAttribute("CDG_REAL")).compareTo(new BigDecimal(100)));
	}

	/** CMB-10: el par&aacute;metro de una empresa se busca subiendo por el &aacute;rbol de elementos desde el de la empresa (CONNECT BY). */
	@Test
	public void companyParameterIsFoundUpTheElementTree() throws Exception {
		update("DELETE FROM CENCMB_PARAM_FUNC_COMB WHERE N_PARAM_FUNC_COMB = 987610001");
		// Element CMB987610 hangs from OCEN, and company 987610001 points at it.
		update("MERGE INTO CENBDE_ELEMENTOS (ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, COD_FUNCIONAL_PADRE) KEY (ID_SECUENCIAL_ELEMENTOS) VALUES (987610001, 'CMB987610', 'OCEN')");
		update("MERGE INTO CENBDE_EMPRESA (ID_SECUENCIAL_EMPRESA, COD_EMPRESA, ID_SECUENCIAL_ELEMENTOS) KEY (ID_SECUENCIAL_EMPRESA) VALUES (987610001, 987610001, 987610001)");
		// The parameter is attached to the OCEN element, one level above the company's own
		// element, so it can only be found by walking up the tree.
		update("INSERT INTO CENCMB_PARAM_FUNC_COMB (N_PARAM_FUNC_COMB, COD_PARAM_FUNC, COD_VALOR_PARAM, ID_SECUENCIAL_ELEMENTOS)"
				+ " SELECT 987610001, 'CMB_TEST_987610', 'S', ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS WHERE COD_FUNCIONAL = 'OCEN'");
		// The arguments are the company code and the parameter code, in that order.
		Element root = post(new CenCmbCommonServlet(), "execute", "<method>CENCMB_PARAMETER_CONFIG_BY_COMPANY</method>"
				+ "<ArgumentList><argument value=\"987610001\"/><argument value=\"CMB_TEST_987610\"/></ArgumentList>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("S", ((Element) root.getElementsByTagName("row").item(0)).getAttribute("COD_VALOR_PARAM"));
	}

	/** CMB-10: dos entregas de expedici&oacute;n pendientes se autorizan con los par&aacute;metros de la empresa (los del elemento ra&iacute;z). */
	@Test
	public void twoDeliveriesAreAuthorized() throws Exception {
		update("DELETE FROM CENCMB_ENTREGAS WHERE N_ENTREGAS IN (987610101, 987610102)");
		// The unit and delivery frame are MERGEd so they exist with the fields authorization
		// reads, including type EA and criterion SE.
		update("MERGE INTO CENCMB_UNIDAD_SUMIN (N_UNIDAD_SUMIN, COD_UD_SUMIN, COD_TIPO_UD_SUMIN, COD_EMPRESA) KEY (N_UNIDAD_SUMIN) VALUES (987610100, 'US987610', 'EA', 1)");
		update("MERGE INTO CENCMB_MARCOS_ENTREGA (N_MARCOS_ENTREGA, N_UNIDAD_SUMIN, NUM_NIVEL, CRIT_CONTAB) KEY (N_MARCOS_ENTREGA) VALUES (987610100, 987610100, 1, 'SE')");
		StringBuilder list = new StringBuilder();
		for (long n = 987610101; n <= 987610102; n++) {
			// Each pending (PEN) shipment (EXP) delivery is inserted with OPTIMIST_LOCK 1, and the
			// request sends optimist_lock_delivery 1 for it.
			update("INSERT INTO CENCMB_ENTREGAS (N_ENTREGAS, COD_VERSION, COD_ESTADO, COD_TIPO_MOVIMIENTO, FEC_HOR_ENTREGA_TS, COD_EMPRESA, N_UNIDAD_SUMIN,"
					+ " N_MARCOS_ENTREGA, CANTIDAD_ENT_PAGO, OPTIMIST_LOCK) VALUES (?, 1, 'PEN', 'EXP', CURRENT_DATE, 1, 987610100, 987610100, 100, 1)", n);
			// One deliveries element per inserted row, with the same number, version, unit and
			// frame ids.
			list.append("<deliveries><n_entregas>").append(n).append("</n_entregas><cod_version>1</cod_version><n_unidad_sumin>987610100</n_unidad_sumin>"
					+ "<n_marcos_entrega>987610100</n_marcos_entrega><cod_tipo_ud_sumin>EA</cod_tipo_ud_sumin><date_delivery>2026-01-01</date_delivery>"
					+ "<hour_delivery>10</hour_delivery><cod_unidad_ent>1</cod_unidad_ent><num_nivel>1</num_nivel><optimist_lock_delivery>1</optimist_lock_delivery></deliveries>");
		}
		// An empty parametersList sends no parameters, so the company's own apply.
		Element root = post(new CenCmbDeliveryServlet(), "AuthorizeDelivery", "<date_first_filter>2000-01-01</date_first_filter><movement>EXP</movement>"
				+ "<storage_type>A</storage_type><deliveriesList>" + list + "</deliveriesList><parametersList/>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("2", root.getElementsByTagName("nDeliveriesAuthorized").item(0).getTextContent());
		// Both deliveries must have moved from PEN to NOR, matching the count of 2 in the
		// response.
		assertEquals("2", query("SELECT COUNT(*) FROM CENCMB_ENTREGAS WHERE N_ENTREGAS IN (987610101, 987610102) AND COD_ESTADO = 'NOR'"));
	}

	/** CMB-13 (error path; guardar la calidad pasa por una consulta CONNECT BY): una entrega sin la calidad elegida se rechaza. */
	@Test
	public void deliveryQualityWithoutTheSelectedOptionIsRefused() throws Exception {
		// No delivery row is inserted and no quality option is chosen, so the request fails its
		// mandatory-field check with code 1.
		Element root = post(new CenCmbDeliveryServlet(), "ManagementSampleDelivery", "<deliveryDataList><deliveryData><nEntregas>987613001</nEntregas>"
				+ "<codVersion>1</codVersion><optimistLock>0</optimistLock><action>M</action></deliveryData></deliveryDataList>");
		assertEquals("1", root.getAttribute("errorcode"));
		assertEquals("Error missing mandatory field", root.getAttribute("errormessage"));
	}

	/** CMB-29: cargar un fichero de mercado anual guarda el valor de cada concepto del formato con su hist&oacute;rico. */
	@Test
	public void marketFileValuesAreLoadedForTheFormatConcepts() throws Exception {
		// Deletes in child-to-parent order: value history, values, format concepts, then the
		// format.
		update("DELETE FROM CENCMB_MERC_VALORES_HIST WHERE N_CONCEPTO = 987629001");
		update("DELETE FROM CENCMB_CONC_MERC_VALORES WHERE N_CONCEPTO = 987629001");
		update("DELETE FROM CENCMB_CONCEP_FORMATO WHERE N_FORMATO = 987629001");
		update("DELETE FROM CENCMB_FORMATOS WHERE N_FORMATO = 987629001");
		// Annual (ANU) format with a single concept at order 1.
		update("INSERT INTO CENCMB_FORMATOS (N_FORMATO, COD_PERIODICIDAD, OPTIMIST_LOCK) VALUES (987629001, 'ANU', 0)");
		update("INSERT INTO CENCMB_CONCEP_FORMATO (N_CONCEP_FORMATO, N_FORMATO, N_CONCEPTO, ORDEN, OPTIMIST_LOCK) VALUES (987629001, 987629001, 987629001, 1, 0)");
		// The file line is the year, a tab, and the value 12,5 written with a decimal comma.
		Element root = post(new CenCmbLoadFormatServlet(), "CenCmbLoadFileInfMercados", "<idFormato>987629001</idFormato>"
				+ "<fichero>2097\t12,5</fichero><entorno>T</entorno>");
		assertEquals(root.getAttribute("errormessage"), "", root.getAttribute("errorcode"));
		// The year 2097 becomes the date 2097-01-01, the decimal comma becomes 12.5, and the value
		// is stored with character PRO. The history row gets the same value.
		assertEquals("2097-01-01|PRO|12.5", query("SELECT TO_CHAR(FEC_CONCEPTO, 'YYYY-MM-DD'), COD_CARACTER_INFO, VALOR FROM CENCMB_CONC_MERC_VALORES WHERE N_CONCEPTO = 987629001"));
		assertEquals("12.5", query("SELECT VALOR FROM CENCMB_MERC_VALORES_HIST WHERE N_CONCEPTO = 987629001"));
	}

	/** CMB-22 (rule): una factura multiconcepto nueva con un c&oacute;digo ya registrado se rechaza. */
	@Test
	public void newMultiConceptBillWithATakenCodeIsRefused() throws Exception {
		update("DELETE FROM CENCMB_FACT_MULTICONC_PADRE WHERE N_FACT_MULTICONC_PADRE = 987622001");
		// Registers bill code TEST-MC-22 first, so the new bill's code is already taken.
		update("INSERT INTO CENCMB_FACT_MULTICONC_PADRE (N_FACT_MULTICONC_PADRE, COD_FACTURA, COD_VERSION, COD_ESTADO) VALUES (987622001, 'TEST-MC-22', 1, 'REG')");
		Element root = post(new CenCmbBillServlet(), "ModBillMultiCpt", "<parentBill><codBillMC>TEST-MC-22</codBillMC><codVersion>1</codVersion>"
				+ "<codState>REG</codState><dtBill>2097-01-01</dtBill><dtRegister>2097-01-01</dtRegister><nSuminFather>1</nSuminFather>"
				+ "<dtPayment>2097-02-01</dtPayment><billAmount>100</billAmount><billCurrency>1</billCurrency><billAmount2>100</billAmount2>"
				+ "<codTypeChange>1</codTypeChange><codEnterprise>1</codEnterprise></parentBill>");
		// -100 with the existing-code message, and the count of 1 below shows that no second row
		// with that code was added.
		assertEquals("-100", root.getAttribute("errorcode"));
		assertEquals("Err exists bill code", root.getAttribute("errormessage"));
		assertEquals("1", query("SELECT COUNT(*) FROM CENCMB_FACT_MULTICONC_PADRE WHERE COD_FACTURA = 'TEST-MC-22'"));
	}

	/** CMB-21: una segregaci&oacute;n en borrador pasa a calculada y deja su hist&oacute;rico. */
	@Test
	public void draftSegregationBecomesCalculated() throws Exception {
		update("DELETE FROM CENCMB_HISTORICOS WHERE N_SEGREGACION = 987621001");
		update("DELETE FROM CENCMB_SEGREGACIONES WHERE N_SEGREGACION = 987621001");
		// The segregation starts as a draft, BOR, with lock 0.
		update("INSERT INTO CENCMB_SEGREGACIONES (N_SEGREGACION, COD_ESTADO, OPTIMIST_LOCK) VALUES (987621001, 'BOR', 0)");
		Element root = post(new CenCmbSegregationServlet(), "segregationChangeState", "<n_segregacion>987621001</n_segregacion>");
		assertEquals(root.getAttribute("errormessage"), "", root.getAttribute("errorcode"));
		assertEquals("CAL|1", query("SELECT COD_ESTADO, N_USUARIO FROM CENCMB_SEGREGACIONES WHERE N_SEGREGACION = 987621001"));
		// The state change also writes a history row of document type SEG in state CAL.
		assertEquals("SEG|CAL", query("SELECT COD_TIPO_DOCUMENTO, COD_ESTADO FROM CENCMB_HISTORICOS WHERE N_SEGREGACION = 987621001"));
	}

	/**
	 * Un compromiso de pago de combustible (COM) se genera para el mes pasado de una unidad cuyas entregas tienen precio de pago;
	 * el proceso corre en segundo plano y deja su fila FIN en CENCMB_PROCESOS. El precio 1.005 del contrato se redondea a dos
	 * decimales (par&aacute;metro de la empresa 1) hacia arriba: 1.01.
	 */
	@Test
	public void fuelCompromiseIsGeneratedForPricedDeliveries() throws Exception {
		// First day of the previous month. For a run on 2026-05-20 this is 2026-04-01, and the
		// price and deliveries below fall inside April.
		LocalDate start = LocalDate.now().withDayOfMonth(1).minusMonths(1);
		update("DELETE FROM CENCMB_COMPR_PAGO WHERE N_UNIDAD_SUMIN = 987640001");
		update("DELETE FROM CENCMB_ENTREGAS WHERE N_UNIDAD_SUMIN = 987640001");
		// Removes earlier CPA process rows whose description names the unit, so the poll below
		// counts only this run's end row.
		update("DELETE FROM CENCMB_PROCESOS WHERE TIPO_PROCESO = 'CPA' AND DESCRIPCION LIKE '%US987640%'");
		// Contract of type PUN for company 1, valid from that first day.
		update("MERGE INTO CENCMB_CONTRATOS (N_CONTRATOS, COD_TIPO_CONTRATO, COD_EMPRESA, FEC_VIGENCIA_DESDE) KEY (N_CONTRATOS) VALUES (987640001, 'PUN', 1, ?)",
				Date.valueOf(start));
		update("MERGE INTO CENCMB_CONTRATOS_COMB (N_CONTRATOS_COMB, N_CONTRATOS, COD_FACTUR_REAL, COD_AGRUP_ENT_PAGOS) KEY (N_CONTRATOS_COMB)"
				+ " VALUES (987640001, 987640001, 'CP', 'MEN')");
		// Price 1.005, valid from the first to the last day of that month, for example 2026-04-01
		// to 2026-04-30.
		update("MERGE INTO CENCMB_CONT_COMB_PRECIOS (N_CONT_COMB_PRECIOS, N_CONTRATOS_COMB, FEC_DESDE, FEC_HASTA, VALOR) KEY (N_CONT_COMB_PRECIOS)"
				+ " VALUES (987640001, 987640001, ?, ?, 1.005)", Date.valueOf(start), Date.valueOf(start.plusMonths(1).minusDays(1)));
		update("MERGE INTO CENCMB_UNIDAD_SUMIN (N_UNIDAD_SUMIN, COD_UD_SUMIN, COD_TIPO_UD_SUMIN, COD_EMPRESA) KEY (N_UNIDAD_SUMIN) VALUES (987640001, 'US987640', 'AL', 1)");
		update("MERGE INTO CENCMB_MARCOS_ENTREGA (N_MARCOS_ENTREGA, N_UNIDAD_SUMIN, NUM_NIVEL) KEY (N_MARCOS_ENTREGA) VALUES (987640001, 987640001, 1)");
		// Links the frame to the contract and the fuel contract, so the compromise can reach the
		// price of the frame's deliveries.
		update("MERGE INTO CENCMB_CONCEPTOS_MARCO (N_CONCEPTOS_MARCO, N_MARCOS_ENTREGA, N_CONTRATOS, N_CONTRATOS_COMB) KEY (N_CONCEPTOS_MARCO)"
				+ " VALUES (987640001, 987640001, 987640001, 987640001)");
		// Two NOR deliveries of 100 each at 10:00 on day 10 of the month, both with payment price
		// 10.
		for (long n = 987640001; n <= 987640002; n++) {
			update("INSERT INTO CENCMB_ENTREGAS (N_ENTREGAS, COD_VERSION, COD_ESTADO, COD_EMPRESA, N_UNIDAD_SUMIN, N_MARCOS_ENTREGA, FECHA_RECALCULO,"
					+ " FEC_HOR_ENTREGA_TS, CANTIDAD_ENT_PAGO, PRECIO_ENT_PAGO, COD_UNIDAD_ENT, OPTIMIST_LOCK) VALUES (?, 1, 'NOR', 1, 987640001, 987640001, ?, ?, 100, 10, 1, 0)",
					n, Date.valueOf(start.plusDays(9)), Timestamp.valueOf(start.plusDays(9).atTime(10, 0)));
		}
		Element root = post(new CenCmbBillServlet(), "GenerateCompromise", "<nMarcosEntrega>987640001</nMarcosEntrega><nConceptosMarco>987640001</nConceptosMarco>"
				+ "<nUnidadSumin>987640001</nUnidadSumin><nContratosComb>987640001</nContratosComb><contractType>PUN</contractType><hasLot>0</hasLot>");
		assertEquals(root.getAttribute("errormessage"), "", root.getAttribute("errorcode"));
		String ends = "SELECT COUNT(*) FROM CENCMB_PROCESOS WHERE TIPO_PROCESO = 'CPA' AND DESCRIPCION = 'FIN US987640'";
		// Generation runs in the background. The loop polls up to 60 times, 250 ms apart, about 15
		// seconds, until one FIN row for US987640 exists.
		for (int i = 0; i < 60 && "0".equals(query(ends)); i++) {
			Thread.sleep(250);
		}
		assertEquals("1", query(ends));
		// CANTIDAD 200 is the two deliveries of 100.
		assertEquals("200.0|1.01", query("SELECT CANTIDAD, PRECIO_MEDIO FROM CENCMB_COMPR_PAGO WHERE N_UNIDAD_SUMIN = 987640001 AND COD_TIPO_COMPR = 'COM'"));
	}

	/** CMB-22: anular el grupo de desv&iacute;os de una factura multiconcepto que solo agrupa una prefactura (ninguna factura) lo anula. */
	@Test
	public void deviationGroupWithoutBillsIsAnnulled() throws Exception {
		update("DELETE FROM CENCMB_FACT_MULTICONC_PADRE WHERE N_FACT_MULTICONC_PADRE = 987688001");
		update("DELETE FROM CENCMB_GRUPO_DESVIOS WHERE N_GRUPO_DESVIOS = 987688001");
		update("DELETE FROM CENCMB_PREFACTURAS WHERE N_PREFACTURAS = 987688001");
		// Parent bill in state ASO with lock 0, matching the optimistLock in the request.
		update("INSERT INTO CENCMB_FACT_MULTICONC_PADRE (N_FACT_MULTICONC_PADRE, COD_FACTURA, COD_VERSION, COD_ESTADO, COD_EMPRESA,"
				+ " N_FACT_MULTICONC_VERSION, OPTIMIST_LOCK) VALUES (987688001, 'TEST-MC-88', 1, 'ASO', 1, 987688001, 0)");
		update("INSERT INTO CENCMB_GRUPO_DESVIOS (N_GRUPO_DESVIOS, COD_ESTADO, IMP_DESVIO, TIPO_DESVIO, MES_CONTAB, OPTIMIST_LOCK)"
				+ " VALUES (987688001, 'PEN', 10, 'RES', DATE '2097-01-01', 0)");
		// The prebill is the only thing the deviation group holds; no bill is attached to it.
		update("INSERT INTO CENCMB_PREFACTURAS (N_PREFACTURAS, COD_VERSION, COD_ESTADO, N_GRUPO_DESVIOS, OPTIMIST_LOCK) VALUES (987688001, 1, 'CAL', 987688001, 0)");
		Element root = post(new CenCmbBillServlet(), "FMCAnnulDeviation", "<parentBill><nBillMC>987688001</nBillMC><optimistLock>0</optimistLock>"
				+ "<Observation>88</Observation><mes_contable_padre>2097-01-01</mes_contable_padre></parentBill><deviationList><deviation>"
				+ "<n_grupo_desvios>987688001</n_grupo_desvios><optimistLock>0</optimistLock></deviation></deviationList>");
		assertEquals(root.getAttribute("errormessage"), "", root.getAttribute("errorcode"));
		assertEquals("ANU", query("SELECT COD_ESTADO FROM CENCMB_GRUPO_DESVIOS WHERE N_GRUPO_DESVIOS = 987688001"));
		// Annulling frees the prebill: its N_GRUPO_DESVIOS is expected to be null.
		assertEquals("1", query("SELECT COUNT(*) FROM CENCMB_PREFACTURAS WHERE N_PREFACTURAS = 987688001 AND N_GRUPO_DESVIOS IS NULL"));
	}

	/** CMB-22: borrar una factura multiconcepto con un bloqueo ya caducado se rechaza entero: su fila de trading sigue. */
	@Test
	public void refusedDeleteOfAMultiConceptBillKeepsItsTradingRow() throws Exception {
		update("DELETE FROM CENCMB_FACTURAS_TRADING WHERE N_FACTURAS_TRADING = 987688101");
		update("DELETE FROM CENCMB_FACT_MULTICONC_PADRE WHERE N_FACT_MULTICONC_PADRE = 987688101");
		// The parent bill is stored with OPTIMIST_LOCK 2 while the request sends 1, so the delete
		// meets a stale lock.
		update("INSERT INTO CENCMB_FACT_MULTICONC_PADRE (N_FACT_MULTICONC_PADRE, COD_FACTURA, COD_VERSION, COD_ESTADO, N_FACT_MULTICONC_VERSION, OPTIMIST_LOCK)"
				+ " VALUES (987688101, 'TEST-MC-88B', 1, 'REG', 987688101, 2)");
		update("INSERT INTO CENCMB_FACTURAS_TRADING (N_FACTURAS_TRADING, ID_TRADING, ID_FACTURA_PADRE, OPTIMIST_LOCK) VALUES (987688101, 1, 987688101, 0)");
		Element root = post(new CenCmbBillServlet(), "CenCmbDeleteMulticonceptBill", "<nFactMulticoncPadre>987688101</nFactMulticoncPadre>"
				+ "<optimist_lock>1</optimist_lock>");
		// -100 and the two counts of 1 show that neither the trading row nor the bill was removed.
		assertEquals("-100", root.getAttribute("errorcode"));
		assertEquals("1", query("SELECT COUNT(*) FROM CENCMB_FACTURAS_TRADING WHERE N_FACTURAS_TRADING = 987688101"));
		assertEquals("1", query("SELECT COUNT(*) FROM CENCMB_FACT_MULTICONC_PADRE WHERE N_FACT_MULTICONC_PADRE = 987688101"));
	}

	/** CMB-22: preasociar con generaci&oacute;n de prefacturas una prefactura sin grupo de desv&iacute;os la asocia sin generar ninguna. */
	@Test
	public void preAssociatingAPrebillWithoutDeviationGeneratesNoPrebill() throws Exception {
		update("DELETE FROM CENCMB_FACT_MULTICONC_PADRE WHERE N_FACT_MULTICONC_PADRE = 987688301");
		update("DELETE FROM CENCMB_GRUPO_DESVIOS WHERE N_GRUPO_DESVIOS = 987688301");
		update("DELETE FROM CENCMB_PREFACTURAS WHERE N_PREFACTURAS = 987688301");
		update("INSERT INTO CENCMB_FACT_MULTICONC_PADRE (N_FACT_MULTICONC_PADRE, COD_FACTURA, COD_VERSION, COD_ESTADO, COD_EMPRESA,"
				+ " N_FACT_MULTICONC_VERSION, OPTIMIST_LOCK) VALUES (987688301, 'TEST-MC-88D', 1, 'REG', 1, 987688301, 0)");
		// Deviation group of type PAS in PEN, with its own prebill version.
		update("INSERT INTO CENCMB_GRUPO_DESVIOS (N_GRUPO_DESVIOS, COD_ESTADO, IMP_DESVIO, TIPO_DESVIO, MES_CONTAB, N_PREFAC_VERSION, OPTIMIST_LOCK)"
				+ " VALUES (987688301, 'PEN', 10, 'PAS', DATE '2097-01-01', 987688301, 0)");
		// Prebill with no deviation group, sent below with n_grupo_desvios 0.
		update("INSERT INTO CENCMB_PREFACTURAS (N_PREFACTURAS, COD_VERSION, COD_ESTADO, OPTIMIST_LOCK) VALUES (987688301, 1, 'CAL', 0)");
		Element root = post(new CenCmbBillServlet(), "PreAssociateBill", "<n_fact_multiconc_padre>987688301</n_fact_multiconc_padre>"
				+ "<mes_contable_padre>2097-01-01</mes_contable_padre><generatePrebills>1</generatePrebills><deviationList><deviation>"
				+ "<n_grupo_desvios>987688301</n_grupo_desvios><total_desvio>10</total_desvio><mes_contable>2097-01-01</mes_contable>"
				+ "<optimistLock>0</optimistLock><n_unidad_sumin>987688301</n_unidad_sumin></deviation></deviationList><preBillSelectedList>"
				+ "<preBillSelected><n_Prefacturas>987688301</n_Prefacturas><optimistLock>0</optimistLock><n_grupo_desvios>0</n_grupo_desvios>"
				+ "</preBillSelected></preBillSelectedList>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The parent moves to PRE and the selected prebill gets user 1 from the envelope.
		assertEquals("PRE", query("SELECT COD_ESTADO FROM CENCMB_FACT_MULTICONC_PADRE WHERE N_FACT_MULTICONC_PADRE = 987688301"));
		assertEquals("1", query("SELECT N_USUARIO FROM CENCMB_PREFACTURAS WHERE N_PREFACTURAS = 987688301"));
	}

	/** CMB-22: generar la prefactura de una cl&aacute;usula ToP la guarda y devuelve su conexi&oacute;n al pool. */
	@Test
	public void topPrebillIsGeneratedAndItsConnectionGivenBack() throws Exception {
		update("DELETE FROM CENCMB_PREFACTURAS WHERE N_UNIDAD_SUMIN = 987688401");
		// ToP prebill for unit 987688401 with a new current clause and an empty derechoTopList.
		Element root = post(new CenCmbBillServlet(), "GeneratePrebillToP", "<preBill><fec_alta>2097-01-01</fec_alta><cod_estado>CAL</cod_estado>"
				+ "<n_unidad_sumin>987688401</n_unidad_sumin><fec_desde>2097-01-01</fec_desde><fec_hasta>2097-01-31</fec_hasta><cod_tipo_pref>TOP</cod_tipo_pref>"
				+ "<cod_version>1</cod_version><moneda1>1</moneda1><cantidad>10</cantidad><importe_moneda1>100</importe_moneda1>"
				+ "<importe_moneda2>100</importe_moneda2><importe_total>121</importe_total><cod_tipo_cambio>1</cod_tipo_cambio>"
				+ "<n_conceptos_marco>987688401</n_conceptos_marco><precio_medio>10</precio_medio><porc_iva>21</porc_iva></preBill><newTopClause>"
				+ "<n_concat_limites>0</n_concat_limites><n_clause_top_us>987688401</n_clause_top_us><tipo>TOP</tipo><state>CUR</state><cantidad>0</cantidad><prize>0</prize>"
				+ "<cod_moneda>1</cod_moneda><fec_origin>2097-01-01</fec_origin></newTopClause><derechoTopList/>");
		assertEquals(root.getAttribute("errormessage"), "", root.getAttribute("errorcode"));
		// Exactly one prebill for the unit, since the rows for it were deleted first.
		assertEquals("1", query("SELECT COUNT(*) FROM CENCMB_PREFACTURAS WHERE N_UNIDAD_SUMIN = 987688401"));
		// Fails if a connection taken by a caller named CenCmbGeneratePrebillToP is still in state
		// 0 after the request.
		assertConnectionsGivenBack("CenCmbGeneratePrebillToP");
	}

	/** Borrar una configuraci&oacute;n presupuestaria la borra y devuelve su conexi&oacute;n al pool. */
	@Test
	public void budgetConfigIsDeletedAndItsConnectionGivenBack() throws Exception {
		update("DELETE FROM CENCMB_PPT_CFG_PRESUP WHERE ID_CFG_PRESUP = 987690101");
		// Configuration row with OPTIMIST_LOCK 0, the lock the delete request sends.
		update("INSERT INTO CENCMB_PPT_CFG_PRESUP (ID_CFG_PRESUP, ANYO, OPTIMIST_LOCK) VALUES (987690101, 2097, 0)");
		Element root = post(new CenCmbCommonServlet(), "CenCmbGpDeleteBudgetaryConf", "<Data><budgetary_id>987690101</budgetary_id><optimist_lock>0</optimist_lock></Data>");
		assertEquals(root.getAttribute("errormessage"), "", root.getAttribute("errorcode"));
		assertEquals("0", query("SELECT COUNT(*) FROM CENCMB_PPT_CFG_PRESUP WHERE ID_CFG_PRESUP = 987690101"));
		// The caller checked is CenCmbGpBudgetConfig, the name expected on the connection the
		// delete uses.
		assertConnectionsGivenBack("CenCmbGpBudgetConfig");
	}

	/** Reasignar el concepto de una factura registrada con un bloqueo optimista viejo se rechaza y deja sus visados. */
	@Test
	public void staleConceptReassignmentOfARegisteredBillKeepsItsVisas() throws Exception {
		update("DELETE FROM CENCMB_FACT_VISADOS WHERE N_FACT_VISADOS = 987690201");
		update("DELETE FROM CENCMB_FACTURAS WHERE N_FACTURAS = 987690201");
		// Registered bill on concept 987690201 with OPTIMIST_LOCK 3. The request sends lock 2 and
		// concept 987690202.
		update("INSERT INTO CENCMB_FACTURAS (N_FACTURAS, N_FACT_VERSION, COD_VERSION, COD_ESTADO, N_CONCEPTOS_MARCO, OPTIMIST_LOCK)"
				+ " VALUES (987690201, 987690201, 1, 'REG', 987690201, 3)");
		update("INSERT INTO CENCMB_FACT_VISADOS (N_FACT_VISADOS, N_FACT_VERSION, N_VISADO, OPTIMIST_LOCK) VALUES (987690201, 987690201, 1, 0)");
		Element root = post(new CenCmbBillingCycleServlet(), "AssignConceptToBill", "<nFacturas>987690201</nFacturas><nConceptosMarco>987690202</nConceptosMarco>"
				+ "<suministrador>987690201</suministrador><n_unidad_sumin>987690201</n_unidad_sumin><optimist_lock>2</optimist_lock>");
		// Any non-empty errorcode passes. The queries below show the concept stayed 987690201 and
		// the single visa row remains.
		assertTrue(!"".equals(root.getAttribute("errorcode")));
		assertEquals("987690201", query("SELECT N_CONCEPTOS_MARCO FROM CENCMB_FACTURAS WHERE N_FACTURAS = 987690201"));
		assertEquals("1", query("SELECT COUNT(*) FROM CENCMB_FACT_VISADOS WHERE N_FACT_VERSION = 987690201"));
	}

	/** CMB-13: repetir (acci&oacute;n 3) sin tipo de repetici&oacute;n la muestra no ALA de un consumo acaba sin error. */
	@Test
	public void repeatingANonAlaConsumptionSampleWithoutRepetitionType() throws Exception {
		update("DELETE FROM CENCMB_CONSUMOS WHERE N_CONSUMOS = 987613101");
		// Consumption on 2096-03-10, the same date as the sample's fecha_analisis.
		update("INSERT INTO CENCMB_CONSUMOS (N_CONSUMOS, FEC_HOR_CONSUMO, CANTIDAD, OPTIMIST_LOCK) VALUES (987613101, DATE '2096-03-10', 10, 0)");
		// Action 3 with no repetition type, for a sample of module CON whose delivery points at
		// the inserted consumption. Only an empty errorcode is checked.
		Element root = post(new CenCmbCommonServlet(), "LaboratorySampleManagement", "<action>3</action><central>1</central><modulo>CON</modulo>"
				+ "<sampleList><sample><cod_muestra>M987613101</cod_muestra><fecha_analisis>2096-03-10</fecha_analisis><estado_muestra>PEN</estado_muestra>"
				+ "<sampleDeliveryList><sampleDelivery><n_calidad_muestras>987613101</n_calidad_muestras><n_consumos>987613101</n_consumos>"
				+ "<parameterList><parameter><cod_parametro>1</cod_parametro></parameter></parameterList></sampleDelivery></sampleDeliveryList>"
				+ "</sample></sampleList>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
	}

	/** CMB-14: una observaci&oacute;n que con las ya guardadas pasa de 1000 caracteres es un error, no un &eacute;xito que la descarta. */
	@Test
	public void authorizedQualityObservationPastItsLimitIsAnError() throws Exception {
		update("DELETE FROM CENCMB_CALIDAD_AUTORIZADA WHERE N_CALIDAD_AUTORIZADA = 987690501");
		// Stores 990 characters, so that adding the note sent below crosses the limit. The length
		// check afterwards shows the stored text is still 990 long.
		update("INSERT INTO CENCMB_CALIDAD_AUTORIZADA (N_CALIDAD_AUTORIZADA, COD_CENTRAL, FECHA, OBSERVACIONES, OPTIMIST_LOCK)"
				+ " VALUES (987690501, 987690501, DATE '2097-02-01', ?, 0)", "x".repeat(990));
		Element root = post(new CenCmbConsumeServlet(), "CenCmbAuthorizeQuality", "<cod_central>987690501</cod_central>"
				+ "<fecha>2097-02-01</fecha><observaciones>nueva nota</observaciones><parametersList/>");
		assertEquals("1", root.getAttribute("errorcode"));
		assertEquals("990", query("SELECT LENGTH(OBSERVACIONES) FROM CENCMB_CALIDAD_AUTORIZADA WHERE N_CALIDAD_AUTORIZADA = 987690501"));
	}

	/** CMB-14: borrar un consumo de operaci&oacute;n con un bloqueo ya caducado es un error de negocio y el consumo sigue. */
	@Test
	public void deletingAnOperationConsumeWithAStaleLockIsAnError() throws Exception {
		update("DELETE FROM CENCMB_CONSUMOS_OPE WHERE ID_CONSUMO = 987614001");
		// Stored lock 3 against the olConsumo 1 sent, so the delete meets a stale lock.
		update("INSERT INTO CENCMB_CONSUMOS_OPE (ID_CONSUMO, CANTIDAD, FECHA, OPTIMIST_LOCK) VALUES (987614001, 10, DATE '2097-01-01', 3)");
		Element root = post(new CenCmbConsumeServlet(), "CenCmbDeleteConsumoOpe", "<idConsumo>987614001</idConsumo><olConsumo>1</olConsumo>");
		assertEquals("-100", root.getAttribute("errorcode"));
		assertEquals("1", query("SELECT COUNT(*) FROM CENCMB_CONSUMOS_OPE WHERE ID_CONSUMO = 987614001"));
	}

	/** CMB-14: modificar un consumo de operaci&oacute;n con un bloqueo ya caducado es un error de negocio y el consumo no cambia. */
	@Test
	public void modifyingAnOperationConsumeWithAStaleLockIsAnError() throws Exception {
		update("DELETE FROM CENCMB_CONSUMOS_OPE WHERE ID_CONSUMO = 987614002");
		// Stored CANTIDAD 10 with lock 3; the request asks for 20 with lock 1.
		update("INSERT INTO CENCMB_CONSUMOS_OPE (ID_CONSUMO, N_COMBUSTIBLE, CANTIDAD, FECHA, OPTIMIST_LOCK) VALUES (987614002, 1, 10, DATE '2097-01-01', 3)");
		Element root = post(new CenCmbConsumeServlet(), "CenCmbModifyConsumoOpe", "<Consume><id_consumo>987614002</id_consumo><n_combustible>1</n_combustible>"
				+ "<cantidad>20</cantidad><cod_utilizacion>U</cod_utilizacion><optimist_lock>1</optimist_lock></Consume>");
		assertEquals("-100", root.getAttribute("errorcode"));
		// The CAST to INT makes the check independent of the decimal scale the column returns.
		assertEquals("10", query("SELECT CAST(CANTIDAD AS INT) FROM CENCMB_CONSUMOS_OPE WHERE ID_CONSUMO = 987614002"));
	}

	/** Los precios de un contrato de servicios (DataContractServ, PRI) traen el detalle de cada precio. */
	@Test
	public void serviceContractPricesComeWithTheirDetails() throws Exception {
		// Contract, price and price detail are MERGEd by key, each with lock 1, so reruns keep one
		// row of each.
		update("MERGE INTO CENCMB_CONT_SERVICIOS (N_CONT_SERVICIOS, OPTIMIST_LOCK) KEY (N_CONT_SERVICIOS) VALUES (987690811, 1)");
		update("MERGE INTO CENCMB_CONTSERV_PRECIOS (N_CONTSERV_PRECIOS, N_CONT_SERVICIOS, OPTIMIST_LOCK) KEY (N_CONTSERV_PRECIOS) VALUES (987690812, 987690811, 1)");
		update("MERGE INTO CENCMB_CONTSERV_PRECIOS_DET (N_CONTSERV_PRECIOS_DET, N_CONTSERV_PRECIOS, N_CONT_SERVICIOS, VALOR, OPTIMIST_LOCK)"
				+ " KEY (N_CONTSERV_PRECIOS_DET) VALUES (987690813, 987690812, 987690811, 5, 1)");
		Element root = post(new CenCmbContractServServlet(), "DataContractServ", "<nContServicios>987690811</nContServicios><dataType>PRI</dataType>");
		assertEquals(root.getAttribute("errormessage"), "", root.getAttribute("errorcode"));
		// Exactly one nContservPreciosDet element must come back, with id 987690813. Any other
		// count gives null and fails.
		assertEquals("987690813", root.getElementsByTagName("nContservPreciosDet").getLength() == 1
				? root.getElementsByTagName("nContservPreciosDet").item(0).getTextContent() : null);
	}

	/** CMB-29: un formato de carga sin conceptos se borra. */
	@Test
	public void loadFormatWithoutConceptsIsDeleted() throws Exception {
		update("DELETE FROM CENCMB_FORMATOS WHERE N_FORMATO = 987629101");
		// A format with no CENCMB_CONCEP_FORMATO rows, and lock 0 as sent in the request.
		update("INSERT INTO CENCMB_FORMATOS (N_FORMATO, COD_PERIODICIDAD, OPTIMIST_LOCK) VALUES (987629101, 'ANU', 0)");
		Element root = post(new CenCmbLoadFormatServlet(), "CenCmbDeleteLoadFormat",
				"<LoadFormat><idOptimistLock>0</idOptimistLock><idLoadFormat>987629101</idLoadFormat></LoadFormat>");
		assertEquals(root.getAttribute("errormessage"), "", root.getAttribute("errorcode"));
		assertEquals("0", query("SELECT COUNT(*) FROM CENCMB_FORMATOS WHERE N_FORMATO = 987629101"));
	}

	/** CMB-29: modificar un formato de carga con un bloqueo ya caducado es un error de negocio y el formato no cambia. */
	@Test
	public void modifyingALoadFormatWithAStaleLockIsAnError() throws Exception {
		update("DELETE FROM CENCMB_CONCEP_FORMATO WHERE N_FORMATO = 987629102");
		update("DELETE FROM CENCMB_FORMATOS WHERE N_FORMATO = 987629102");
		// Stored name A with lock 3, while the request sends name B with lock 1.
		update("INSERT INTO CENCMB_FORMATOS (N_FORMATO, NOM_FORMATO, COD_PERIODICIDAD, OPTIMIST_LOCK) VALUES (987629102, 'A', 'ANU', 3)");
		update("INSERT INTO CENCMB_CONCEP_FORMATO (N_CONCEP_FORMATO, N_FORMATO, N_CONCEPTO, ORDEN, OPTIMIST_LOCK) VALUES (987629102, 987629102, 987629102, 1, 0)");
		Element root = post(new CenCmbLoadFormatServlet(), "CenCmbModifyLoadFormat", "<LoadFormatData><idOptimistLock>1</idOptimistLock>"
				+ "<idFormato>987629102</idFormato><nombreFormato>B</nombreFormato></LoadFormatData>"
				+ "<ConceptList><loadConceptFormatData><idOrden>1</idOrden><idConcepto>987629102</idConcepto></loadConceptFormatData></ConceptList>");
		// The optimistic-lock message comes back, and the name stays A.
		assertEquals("El registro ha sido modificado por otro proceso.", root.getAttribute("errormessage"));
		assertEquals("A", query("SELECT NOM_FORMATO FROM CENCMB_FORMATOS WHERE N_FORMATO = 987629102"));
	}

	/** El importe de los comprobantes de una unidad de suministro en el mes (sumImpCompr2) suma los de los conceptos de su marco. */
	@Test
	public void voucherAmountsOfAFrameAreSummedForTheMonth() throws Exception {
		// Concept 987692001 belongs to frame 987692002, the last argument passed to sumImpCompr2
		// below.
		update("MERGE INTO CENCMB_CONCEPTOS_MARCO (N_CONCEPTOS_MARCO, N_MARCOS_ENTREGA, OPTIMIST_LOCK) KEY (N_CONCEPTOS_MARCO) VALUES (987692001, 987692002, 1)");
		// One AUT voucher of unit 987692004 ending 2097-03-15, inside March, with IMP_COMPR2 150.
		update("MERGE INTO CENCMB_COMPR_PAGO (N_COMPR_PAGO, N_UNIDAD_SUMIN, N_CONCEPTOS_MARCO, COD_ESTADO, COD_VERSION, FEC_HASTA, IMP_COMPR2, OPTIMIST_LOCK)"
				+ " KEY (N_COMPR_PAGO) VALUES (987692003, 987692004, 987692001, 'AUT', 1, DATE '2097-03-15', 150, 1)");
		// Uses the dbcencom pool name, unlike the other tests, and frees the connection under the
		// same name.
		Connection conn = Pool.getInstance().getConnection("dbcencom", "test");
		try {
			// Arguments are the unit, a state list already quoted for SQL, the month's bounds, the
			// connection and the frame. The expected sum is 150 within 0.001.
			assertEquals(150.0, CenCmbValueEconStorageRatios.sumImpCompr2(987692004L, "'AUT'", Date.valueOf("2097-03-01"), Date.valueOf("2097-03-31"),
					conn, 987692002L), 0.001);
		} finally {
			Pool.getInstance().freeConnection("dbcencom", "test", conn);
		}
	}

	/** Una hoja Excel de informe de 5000 celdas de texto con los mismos bordes se escribe entera. */
	@Test
	public void excelSheetOfFiveThousandLikeCellsIsWritten() throws Exception {
		HSSFWorkbook book = new HSSFWorkbook();
		HSSFSheet sheet = book.createSheet("R");
		// 500 rows by 10 columns gives 5000 text cells, all with the same border flags and size.
		// Each row is created before setCellValue writes into it.
		for (int r = 0; r < 500; r++) {
			sheet.createRow(r);
			for (int c = 0; c < 10; c++)
				CenCmbExcelUtil.setCellValue(book, sheet, r, c, "v", false, true, true, false, false, 10, (short) 1, null);
		}
		// Reads back the last cell, row 499 column 9, so the whole sheet was written.
		assertEquals("v", sheet.getRow(499).getCell(9).getStringCellValue());
	}

	/** CMB-26: registrar dos veces en un mes, con una fecha a mitad de mes, los env&iacute;os pendientes deja una fila por configuraci&oacute;n. */
	@Test
	public void pendingSendsOfAMonthAreRegisteredOnce() throws Exception {
		// Only the sends are deleted. The SIE configuration is MERGEd with sending enabled and
		// grouping EC.
		update("DELETE FROM CENCMB_ENVIOS_SISTEMA_ECONOMIC WHERE N_CONFIG_ENVIO_SIE = 987626101");
		update("MERGE INTO CENCMB_CONFIG_ENVIO_SIE (N_CONFIG_ENVIO_SIE, COD_CENTRAL, FLAG_ENVIO_SIST_ECON, COD_TIPO_AGRUPACION, OPTIMIST_LOCK)"
				+ " KEY (N_CONFIG_ENVIO_SIE) VALUES (987626101, 987626101, 1, 'EC', 0)");
		Connection conn = Pool.getInstance().getConnection("dbcenbdi", "test");
		try {
			conn.setAutoCommit(true);
			// Calls find twice with the same mid-month date 2097-03-15 on one autocommit
			// connection; the second call must not add a row.
			for (int i = 0; i < 2; i++)
				CenCmbSearchSentInfoEcoSystem.find("EC", 987626101L, null, Date.valueOf("2097-03-15"), 1, conn);
		} finally {
			Pool.getInstance().freeConnection("dbcenbdi", "test", conn);
		}
		assertEquals("1", query("SELECT COUNT(*) FROM CENCMB_ENVIOS_SISTEMA_ECONOMIC WHERE N_CONFIG_ENVIO_SIE = 987626101"));
	}

	/** CMB-26: la nota TR sin enviar de una unidad y una central se encuentra para reutilizarla. */
	@Test
	public void unsentNoteOfACentralIsFound() throws Exception {
		// An unsent (NEV) TR note for unit, central and ratio 987626201.
		update("MERGE INTO CENCMB_SAP_APUNTES (N_SAP_APUNTES, COD_TIPO_OPERACION, COD_ESTADO, N_UNIDAD_SUMIN, COD_CENTRAL, N_RATIOS_CONSUMO)"
				+ " KEY (N_SAP_APUNTES) VALUES (987626201, 'TR', 'NEV', 987626201, 987626201, 987626201)");
		Connection conn = Pool.getInstance().getConnection("dbcenbdi", "test");
		try {
			// Searches by unit, date 2097-03-31, type TR, 0 and the central. A null result is
			// mapped to 0, so the assertion reports it instead of throwing.
			CencmbSapApuntes note = CenCmbSapUtil.getNoteSap(conn, 987626201L, Date.valueOf("2097-03-31"), "TR", 0, 987626201L);
			assertEquals(987626201L, note == null ? 0 : note.getNSapApuntes());
		} finally {
			Pool.getInstance().freeConnection("dbcenbdi", "test", conn);
		}
	}

	/** CMB-03: borrar un marco de entrega baja en uno el nodo de cada hermano posterior, sea cual sea el orden de la b&uacute;squeda. */
	@Test
	public void deletingADeliveryFrameMovesEachLaterSiblingDownOneNode() throws Exception {
		update("DELETE FROM CENCMB_MARCOS_ENTREGA WHERE N_MARCOS_ENTREGA BETWEEN 987603101 AND 987603104");
		// Parent frame with three children.
		update("INSERT INTO CENCMB_MARCOS_ENTREGA (N_MARCOS_ENTREGA, N_UNIDAD_SUMIN, NUM_HIJOS, OPTIMIST_LOCK) VALUES (987603101, 987603101, 3, 0)");
		// Level-2 child frames of type EC under the parent, with no children of their own.
		String frame = "INSERT INTO CENCMB_MARCOS_ENTREGA (N_MARCOS_ENTREGA, N_UNIDAD_SUMIN, N_MARCO_ANT, COD_TIPO_MARCO, NUM_NIVEL, NUM_NODO, NUM_HIJOS, OPTIMIST_LOCK)"
				+ " VALUES (?, 987603101, 987603101, 'EC', 2, ?, 0, 0)";
		// Inserted with nodes 1, 3 and 2, so insertion order and node order differ.
		update(frame, 987603102, 1);
		update(frame, 987603103, 3);
		update(frame, 987603104, 2);
		// Deletes the node-1 child 987603102 with lock 0.
		Element root = post(new CenCmbSupplyUnitServlet(), "DeleteDeliveryFrameSupplyUnit",
				"<n_marcos_entrega>987603102</n_marcos_entrega><optimist_lock>0</optimist_lock>");
		assertEquals(root.getAttribute("errormessage"), "", root.getAttribute("errorcode"));
		// Node 3 drops to 2 and node 2 drops to 1, each with its COD_MARCO rebuilt, and the
		// parent's child count goes from 3 to 2.
		assertEquals("2|ME-EC-0202", query("SELECT NUM_NODO, COD_MARCO FROM CENCMB_MARCOS_ENTREGA WHERE N_MARCOS_ENTREGA = 987603103"));
		assertEquals("1|ME-EC-0201", query("SELECT NUM_NODO, COD_MARCO FROM CENCMB_MARCOS_ENTREGA WHERE N_MARCOS_ENTREGA = 987603104"));
		assertEquals("2", query("SELECT NUM_HIJOS FROM CENCMB_MARCOS_ENTREGA WHERE N_MARCOS_ENTREGA = 987603101"));
	}

	/** CMB-03: modificar una agrupaci&oacute;n con una unidad de suministro que no existe es un error y la agrupaci&oacute;n no cambia. */
	@Test
	public void modifyingAGroupingWithAnUnknownSupplyUnitIsAnError() throws Exception {
		// Deleting unit 987603299 first makes sure it does not exist when the request names it.
		update("DELETE FROM CENCMB_UNIDAD_SUMIN WHERE N_UNIDAD_SUMIN = 987603299");
		update("DELETE FROM CENCMB_UNIDAD_SUMIN_AGRUP WHERE N_UNIDAD_SUMIN_AGRUP = 987603201");
		// Grouping described as viejo; the request tries to rename it nuevo.
		update("INSERT INTO CENCMB_UNIDAD_SUMIN_AGRUP (N_UNIDAD_SUMIN_AGRUP, DESCRIPCION, CDG_MINIMO, CDG_MAXIMO, OPTIMIST_LOCK) VALUES (987603201, 'viejo', 1, 2, 0)");
		Element root = post(new CenCmbSupplyUnitServlet(), "ModifyAGRUS", "<idAGR_US>987603201</idAGR_US><nombre_agrupacion>nuevo</nombre_agrupacion>"
				+ "<cdg_minimo>1</cdg_minimo><cdg_maximo>2</cdg_maximo><us_list><unidad_suministro><idUS>987603299</idUS><codigo>X</codigo>"
				+ "<delete_us>0</delete_us></unidad_suministro></us_list><destinatarios_list/>");
		assertEquals("-100", root.getAttribute("errorcode"));
		// -100 and the unchanged description show the grouping update was not kept.
		assertEquals("viejo", query("SELECT DESCRIPCION FROM CENCMB_UNIDAD_SUMIN_AGRUP WHERE N_UNIDAD_SUMIN_AGRUP = 987603201"));
	}

	/** Un concepto usado en una f&oacute;rmula cuenta esa f&oacute;rmula al validar su borrado, aunque ning&uacute;n formato tenga conceptos. */
	@Test
	public void testConceptUsedInAFormulaIsCountedWhenNoFormatHasConcepts() throws Exception {
		// Empties the whole format-concept table, so no format has concepts, which is the case the
		// test covers.
		update("DELETE FROM CENCMB_CONCEP_FORMATO");
		// Builds a formula chain: an element type on view CENCMB_CONCEPTOS, an element, a
		// sub-element, and a formula detail whose SQL text is C987694101.
		update("MERGE INTO CENBDT_FOR_TIPO_ELEM (COD_TIPO_ELEM, EXT_VISTA, OPTIMIST_LOCK) KEY (COD_TIPO_ELEM) VALUES (987694101, 'CENCMB_CONCEPTOS', 0)");
		update("MERGE INTO CENBDT_FOR_ELEM (COD_ELEM, COD_TIPO_ELEM, OPTIMIST_LOCK) KEY (COD_ELEM) VALUES (987694101, 987694101, 0)");
		update("MERGE INTO CENBDT_FOR_SUB_ELEM (COD_SUB_ELEM, COD_ELEM, OPTIMIST_LOCK) KEY (COD_SUB_ELEM) VALUES (987694101, 987694101, 0)");
		update("MERGE INTO CENBDT_FOR_DET (COD_FOR, ORDEN, COD_SUB_ELEM, DES_IDI_SQL, OPTIMIST_LOCK) KEY (COD_FOR, ORDEN) VALUES (987694101, 1, 987694101, 'C987694101', 0)");
		// Three ArgumentLists, one per query the method runs, in order; the second passes the
		// formula text.
		Element root = post(new CenCmbCommonServlet(), "execute", "<method>CENCMB_GET_ADM_CONCEPT_VALIDATION_DELETE</method>"
				+ "<ArgumentList><argument value=\"987694101\"/></ArgumentList><ArgumentList><argument value=\"C987694101\"/></ArgumentList>"
				+ "<ArgumentList><argument value=\"987694101\"/></ArgumentList>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		Element formulas = (Element) root.getElementsByTagName("CENCMB_GET_ADM_CONCEPT_FORMULAS_QUERY").item(0);
		// The formula query's single row must count the one formula detail: 1.
		assertEquals("1", ((Element) formulas.getElementsByTagName("row").item(0)).getAttribute("NUM_FORMULAS"));
	}

	/** Las consumiciones autom&aacute;ticas del &uacute;ltimo d&iacute;a del mes, pasada la medianoche, cuentan en el mes. */
	@Test
	public void testAutomaticConsumptionsOfTheLastDayOfTheMonthAreCounted() throws Exception {
		update("DELETE FROM CENCMB_CONSUMOS_AUT WHERE N_CONSUMOS BETWEEN 987694001 AND 987694002");
		// Two automatic consumptions of group 987694001, on March 10 at 08:00 and March 31 at
		// 10:00.
		update("INSERT INTO CENCMB_CONSUMOS_AUT (N_CONSUMOS, COD_GRUPO, FEC_HOR_CONSUMO_TS, CANTIDAD, OPTIMIST_LOCK) VALUES"
				+ " (987694001, 987694001, TIMESTAMP '2097-03-10 08:00:00', 1, 0), (987694002, 987694001, TIMESTAMP '2097-03-31 10:00:00', 1, 0)");
		// An is_array argument sends a list, here holding only the group; the date 2097-03-15
		// selects March.
		Element root = post(new CenCmbCommonServlet(), "execute", "<method>CENCMB_BUS_RATIOS_CONSUMOS_AUTOMATICOS</method><ArgumentList>"
				+ "<argument is_array=\"1\"><element value=\"987694001\"/></argument><argument value=\"2097-03-15\"/></ArgumentList>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// Both consumptions count: 2.
		assertEquals("2", ((Element) root.getElementsByTagName("row").item(0)).getAttribute("CONSUMOS_AUTOMATICOS"));
	}

	/** Una unidad de suministro con dos entregas en tr&aacute;nsito, cada una con su medio, sale en el informe de tr&aacute;nsitos. */
	@Test
	public void testTransitsReportOfASupplyUnitWithTwoDeliveriesInTransit() throws Exception {
		// Unit US987694 in CUR with fuel type and subtype 1.
		update("MERGE INTO CENCMB_UNIDAD_SUMIN (N_UNIDAD_SUMIN, COD_ESTADO, COD_TIPO_COMBUSTIBLE, COD_SUBTIPO_COMBUSTIBLE, COD_UD_SUMIN)"
				+ " KEY (N_UNIDAD_SUMIN) VALUES (987694101, 'CUR', 1, 1, 'US987694')");
		// A level-2 EO frame and a level-3 EC frame that stores into warehouse 987694103.
		update("MERGE INTO CENCMB_MARCOS_ENTREGA (N_MARCOS_ENTREGA, N_UNIDAD_SUMIN, COD_TIPO_MARCO, NUM_NODO, NUM_NIVEL, COD_ALMACEN_ENTREGAS)"
				+ " KEY (N_MARCOS_ENTREGA) VALUES (987694101, 987694101, 'EO', 1, 2, NULL), (987694102, 987694101, 'EC', 1, 3, 987694103)");
		update("MERGE INTO CENCMB_PREVIS_PAGO (N_PREVIS_PAGO, N_UNIDAD_SUMIN) KEY (N_PREVIS_PAGO) VALUES (987694101, 987694101)");
		// Transit quantity 5 registered on 2097-03-10 for the level-2 frame.
		update("MERGE INTO CENCMB_MERM_TRAN_RECH_VIRT (N_MERM_TRAN_RECH_VIRT, N_UNIDAD_SUMIN, N_MARCOS_ENTREGA, FEC_REGISTRO, CANT_TRANS)"
				+ " KEY (N_MERM_TRAN_RECH_VIRT) VALUES (987694101, 987694101, 987694101, DATE '2097-03-10', 5)");
		// A FIR ratio for central 987694104 whose stock value points at warehouse 987694103,
		// linking the central to the unit's storage.
		update("MERGE INTO CENCMB_RATIOS_CONSUMO (N_RATIOS_CONSUMO, COD_CENTRAL, COD_TIPO_RATIO) KEY (N_RATIOS_CONSUMO) VALUES (987694101, 987694104, 'FIR')");
		update("MERGE INTO CENCMB_VALOR_CONS_EXIST (N_VALOR_CONS_EXIST, N_RATIOS_CONSUMO, COD_ALMACEN) KEY (N_VALOR_CONS_EXIST) VALUES (987694101, 987694101, 987694103)");
		// Two deliveries of the unit in transit (TRA), each with one delivery means, B1 and B2.
		update("MERGE INTO CENCMB_ENTREGAS (N_ENTREGAS, COD_VERSION, N_UNIDAD_SUMIN, N_MARCOS_ENTREGA, COD_ESTADO) KEY (N_ENTREGAS, COD_VERSION)"
				+ " VALUES (987694101, 1, 987694101, 987694101, 'TRA'), (987694102, 1, 987694101, 987694101, 'TRA')");
		update("MERGE INTO CENCMB_MEDIO_ENTREGA (N_MEDIO_ENTREGA, N_ENTREGAS, COD_VERSION, COD_ID_MEDIO_ENT) KEY (N_MEDIO_ENTREGA)"
				+ " VALUES (987694101, 987694101, 1, 'B1'), (987694102, 987694102, 1, 'B2')");
		// Four ArgumentLists, one per query of the method; the third passes the central as an
		// array.
		Element root = post(new CenCmbCommonServlet(), "execute", "<method>CENCMB_GET_REPORT_TRANS_CENCMB_TRANSITOS_METHOD</method>"
				+ "<ArgumentList><argument value=\"2097-03-31\"/></ArgumentList><ArgumentList><argument value=\"1\"/><argument value=\"2097\"/></ArgumentList>"
				+ "<ArgumentList><argument is_array=\"1\"><element value=\"987694104\"/></argument><argument value=\"2097-03-31\"/></ArgumentList>"
				+ "<ArgumentList><argument value=\"2097-03-31\"/><argument value=\"987694101\"/></ArgumentList>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		Element row = (Element) ((Element) root.getElementsByTagName("CENCMB_GET_REPORT_TRANS_CANT_US_QUERY").item(0)).getElementsByTagName("row").item(0);
		assertEquals("US987694", row.getAttribute("COD_UD_SUMIN"));
		// ID_TRANSPORTE may come from either means, so only the prefix B is checked.
		assertTrue(row.getAttribute("ID_TRANSPORTE"), row.getAttribute("ID_TRANSPORTE").startsWith("B"));
	}

	/** El consumo de los suministros pedidos no cuenta los cambios de versi&oacute;n de una entrega de otro suministro. */
	@Test
	public void testConsumesByStorageElementCountOnlyTheRequestedSupplies() throws Exception {
		update("DELETE FROM CENCMB_ENTREGAS WHERE N_ENTREGAS IN (987694601, 987694602)");
		// The deliveries share storage element 987694601, unit 987694601 and May 10; N_SUMIN,
		// version and quantity vary.
		String delivery = "INSERT INTO CENCMB_ENTREGAS (N_ENTREGAS, COD_VERSION, COD_ELEM_ALMAC, FECHA_RECALCULO, N_SUMIN, COD_ESTADO, N_UNIDAD_SUMIN,"
				+ " CANTIDAD_ENT_PAGO) VALUES (?, ?, 987694601, TIMESTAMP '2097-05-10 00:00:00', ?, 'AUT', 987694601, ?)";
		// Supply 987694601 delivers 100; supply 987694602 has versions 1 and 2 with 50 and 80.
		update(delivery, 987694601, 1, 987694601, 100);
		update(delivery, 987694602, 1, 987694602, 50);
		update(delivery, 987694602, 2, 987694602, 80);
		// The requested supplies list holds only 987694601, so the expected total is 100, not 100
		// + 50 + 80 = 230.
		Element root = post(new CenCmbCommonServlet(), "execute", "<method>CENCMB_CONSUMES_BY_ELEMALMAC_METHOD</method><ArgumentList>"
				+ "<argument is_array=\"1\"><element value=\"987694601\"/></argument><argument is_array=\"1\"><element value=\"987694601\"/></argument>"
				+ "<argument value=\"2097-05-01\"/><argument value=\"2097-05-31\"/><argument is_array=\"1\"><element value=\"AUT\"/></argument>"
				+ "<argument value=\"0\"/><argument value=\"0\"/></ArgumentList>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals(0, new BigDecimal(((Element) root.getElementsByTagName("row").item(0)).getAttribute("CANTIDAD")).compareTo(new BigDecimal(100)));
	}

	/** La &uacute;ltima fecha con ratio de todas las centrales pedidas se halla aunque otra central tenga un ratio en el rango. */
	@Test
	public void testLatestRatioDateOfAllListedCentralsIgnoresOtherCentrals() throws Exception {
		update("DELETE FROM CENCMB_RATIOS_CONSUMO WHERE N_RATIOS_CONSUMO BETWEEN 987694611 AND 987694615");
		// Ratios of type T94 for centrals 987694611 and 987694612 on June 10 and June 20, plus one
		// for 987694613 on June 15.
		String ratio = "INSERT INTO CENCMB_RATIOS_CONSUMO (N_RATIOS_CONSUMO, COD_CENTRAL, FEC_RATIO, COD_TIPO_RATIO) VALUES (?, ?, ?, 'T94')";
		update(ratio, 987694611, "987694611", Date.valueOf("2097-06-10"));
		update(ratio, 987694612, "987694612", Date.valueOf("2097-06-10"));
		update(ratio, 987694613, "987694611", Date.valueOf("2097-06-20"));
		update(ratio, 987694614, "987694612", Date.valueOf("2097-06-20"));
		update(ratio, 987694615, "987694613", Date.valueOf("2097-06-15"));
		// Only 611 and 612 are listed, so June 20 is the latest date both share; 613's June 15
		// lies in the range but is not asked for.
		Element root = post(new CenCmbCommonServlet(), "execute", "<method>CENCMB_GET_MAX_FEC_RATIO_EQUALS_FOR_ALL_CENTRALS</method><ArgumentList>"
				+ "<argument is_array=\"1\"><element value=\"987694611\"/><element value=\"987694612\"/></argument><argument value=\"T94\"/>"
				+ "<argument value=\"1\"/><argument value=\"2097-06-01\"/><argument value=\"2097-06-30\"/></ArgumentList>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// startsWith accepts any time part after the date.
		assertTrue(((Element) root.getElementsByTagName("row").item(0)).getAttribute("MAX_FEC_RATIO").startsWith("2097-06-20"));
	}

	/** Listar las unidades de suministro de un almac&eacute;n no trae la unidad que solo tiene marcos en otro almac&eacute;n. */
	@Test
	public void testSupplyUnitListOfAWarehouseLeavesOutUnitsOfOtherWarehouses() throws Exception {
		update("DELETE FROM CENCMB_MARCOS_ENTREGA WHERE N_MARCOS_ENTREGA BETWEEN 987680001 AND 987680003");
		for (long n = 987680001; n <= 987680003; n++) {
			// Units 987680001 and 987680002 are CUR and 987680003 is BOR.
			update("MERGE INTO CENCMB_UNIDAD_SUMIN (N_UNIDAD_SUMIN, COD_UD_SUMIN, COD_TIPO_UD_SUMIN, COD_ESTADO) KEY (N_UNIDAD_SUMIN) VALUES (?, ?, 'CO', ?)",
					n, "US" + n, n == 987680003 ? "BOR" : "CUR");
			// Units 1 and 2 get EC frames and unit 3 a VE frame; each frame's warehouse number
			// equals its unit number.
			update("INSERT INTO CENCMB_MARCOS_ENTREGA (N_MARCOS_ENTREGA, N_UNIDAD_SUMIN, COD_TIPO_MARCO, COD_ALMACEN_ENTREGAS) VALUES (?, ?, ?, ?)",
					n, n, n == 987680003 ? "VE" : "EC", n);
		}
		// The warehouse list holds only 987680001, so only that unit should come back.
		Element root = post(new CenCmbCommonServlet(), "execute", "<method>CENCMB_BUS_DEL_LIST_SUPPLY_UNITS</method><ArgumentList>"
				+ "<argument value=\"X\"/><argument value=\"Y\"/><argument is_array=\"1\"><element value=\"987680001\"/></argument></ArgumentList>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		StringBuilder units = new StringBuilder();
		for (int i = 0; i < root.getElementsByTagName("row").getLength(); i++) {
			String unit = ((Element) root.getElementsByTagName("row").item(i)).getAttribute("N_UNIDAD_SUMIN");
			// Rows from other data are skipped by the 98768000 prefix, so the comparison covers
			// only this test's units.
			if (unit.startsWith("98768000"))
				units.append(units.length() > 0 ? "," : "").append(unit);
		}
		assertEquals("987680001", units.toString());
	}

	/** Las existencias del &uacute;ltimo mes cerrado (PCS) cuentan la de un combustible con ratios de calidad pero ninguno del par&aacute;metro PCS. */
	@Test
	public void testLastMonthPcsExistencesCountAStockWithoutAPcsRatio() throws Exception {
		update("DELETE FROM CENCMB_CALIDAD_RATIOS WHERE N_CALIDAD_RATIOS = 987681001");
		update("DELETE FROM CENCMB_VALOR_CONS_EXIST WHERE N_VALOR_CONS_EXIST = 987681001");
		// Ratio for central 987681001.
		update("MERGE INTO CENCMB_RATIOS_CONSUMO (N_RATIOS_CONSUMO, COD_CENTRAL) KEY (N_RATIOS_CONSUMO) VALUES (987681001, '987681001')");
		// PCS parameter 11, its value 9.5 and conversion factor 2 for this fuel type and subtype.
		update("MERGE INTO CENCMB_CONFIG_DESPACHO (N_CONFIG_DESPACHO, COD_CENTRAL, N_TIPO_COMBUSTIBLE, N_SUBTIPO_COMBUSTIBLE, COD_PARAM_ENERG_PCS,"
				+ " VALOR_PARAM_ENERG_PCS, FACTOR_CONVERSION_PCS) KEY (N_CONFIG_DESPACHO) VALUES (987681001, 987681001, 987681001, 987681001, 11, 9.5, '2')");
		update("MERGE INTO CENCMB_DATOS_NIVEL_AGR (N_DATOS_NIVEL_AGR, COD_TIPO_COMBUSTIBLE, COD_UNIDAD_ENT) KEY (N_DATOS_NIVEL_AGR) VALUES (987681001, 987681001, 1)");
		// Stock of 100 with unit value 1.
		update("INSERT INTO CENCMB_VALOR_CONS_EXIST (N_VALOR_CONS_EXIST, N_RATIOS_CONSUMO, COD_TIPO_COMBUSTIBLE, COD_SUBTIPO_COMBUSTIBLE, N_COMBUSTIBLE,"
				+ " CANT_EXISTENCIAS, VALOR_UNIT_EXISTENCIAS) VALUES (987681001, 987681001, 987681001, 987681001, 1, 100, 1)");
		// Its only quality ratio is EXI with parameter 12, not the PCS parameter 11.
		update("INSERT INTO CENCMB_CALIDAD_RATIOS (N_CALIDAD_RATIOS, N_VALOR_CONS_EXIST, DIFERENCIADOR, COD_PARAMETRO, VALOR) VALUES (987681001, 987681001, 'EXI', 12, 5)");
		// Two ArgumentLists: the ratio with differentiator EXI, then 0 and the ratio.
		Element root = post(new CenCmbCommonServlet(), "execute", "<method>CENCMB_DATAS_LAST_MONTH_PCS_CLOSED</method>"
				+ "<ArgumentList><argument value=\"987681001\"/><argument value=\"EXI\"/></ArgumentList>"
				+ "<ArgumentList><argument value=\"0\"/><argument value=\"987681001\"/></ArgumentList>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		Element existences = (Element) root.getElementsByTagName("CENCMB_DATAS_EXISTENCES_MONTH_PCS_CLOSED").item(0);
		assertEquals(1, existences.getElementsByTagName("row").getLength());
		Element row = (Element) existences.getElementsByTagName("row").item(0);
		assertEquals(0, new BigDecimal(row.getAttribute("UNIDADES_FISICAS")).compareTo(new BigDecimal(100)));
		// UNIDADES_ENERGETICAS is 100 × 9.5 × 2 = 1900, from the configured PCS value and factor.
		assertEquals(0, new BigDecimal(row.getAttribute("UNIDADES_ENERGETICAS")).compareTo(new BigDecimal(1900)));
	}

	/** Los recuentos que validan anular un ratio de consumo se ejecutan y cuentan su prefactura regularizada. */
	@Test
	public void testRatioAnnulmentCountsItsRegularizedPrebill() throws Exception {
		// Ratio 987695001 with a purchase value for unit 987695001.
		update("MERGE INTO CENCMB_RATIOS_CONSUMO (N_RATIOS_CONSUMO) KEY (N_RATIOS_CONSUMO) VALUES (987695001)");
		update("MERGE INTO CENCMB_VALOR_COMPRA_US (N_VALOR_COMPRA_US, N_RATIOS_CONSUMO, N_UNIDAD_SUMIN) KEY (N_VALOR_COMPRA_US) VALUES (987695001, 987695001, 987695001)");
		// Deviation group of March 2097.
		update("MERGE INTO CENCMB_GRUPO_DESVIOS (N_GRUPO_DESVIOS, MES_CONTAB) KEY (N_GRUPO_DESVIOS) VALUES (987695001, DATE '2097-03-01')");
		// A CAL prebill of the unit in that group, regularized on 2097-03-31.
		update("MERGE INTO CENCMB_PREFACTURAS (N_PREFACTURAS, COD_ESTADO, N_UNIDAD_SUMIN, N_GRUPO_DESVIOS, FEC_REGUL) KEY (N_PREFACTURAS)"
				+ " VALUES (987695001, 'CAL', 987695001, 987695001, DATE '2097-03-31')");
		// Reusable argument fragments for the ratio id and the date 2097-01-01.
		String ratio = "<argument value=\"987695001\"/>", date = "<argument value=\"2097-01-01\"/>";
		// Eight ArgumentLists, one per count query of the method, in the order the method reads
		// them.
		Element root = post(new CenCmbCommonServlet(), "execute", "<method>CENCMB_BUS_RATIOS_ANNUL</method>"
				+ "<ArgumentList>" + ratio + date + "</ArgumentList><ArgumentList>" + ratio + "</ArgumentList><ArgumentList>" + ratio + "</ArgumentList>"
				+ "<ArgumentList>" + ratio + "</ArgumentList><ArgumentList>" + date + "<argument is_array=\"1\"><element value=\"1\"/></argument></ArgumentList>"
				+ "<ArgumentList>" + ratio + date + date + "</ArgumentList><ArgumentList>" + ratio + date + "</ArgumentList><ArgumentList>" + ratio + "</ArgumentList>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The valid-prebills query must count the one prebill: 1.
		assertEquals("1", ((Element) ((Element) root.getElementsByTagName("CENCMB_QRY_GAS_GET_RATIOS_ANNUL_VALID_PREBILLS").item(0))
				.getElementsByTagName("row").item(0)).getAttribute("CANTIDAD"));
	}

	/** El CDG de simulaci&oacute;n de todas las unidades (0, 0) suma a cada una la regularizaci&oacute;n del d&iacute;a siguiente de esa unidad. */
	@Test
	public void testCdgSimulationOfAllUnitsAddsEachUnitsRegularization() throws Exception {
		// Deletes every CDG row on May 10 and 11, 2097, so only the four rows inserted below are
		// on those dates.
		update("DELETE FROM CENCMB_CDG WHERE FECHA_CDG IN (DATE '2097-05-10', DATE '2097-05-11')");
		// Accumulated CDG of 100 and 200 for two units on May 10.
		update("INSERT INTO CENCMB_CDG (N_CDG, N_UNIDAD_SUMIN, FECHA_CDG, CDG_ACUMULADO) VALUES (987696001, 987696001, DATE '2097-05-10', 100),"
				+ " (987696002, 987696002, DATE '2097-05-10', 200)");
		// Next-day regularizations of 5 and 3, with grouping 0.
		update("INSERT INTO CENCMB_CDG (N_CDG, N_UNIDAD_SUMIN, N_UNIDAD_SUMIN_AGRUP, FECHA_CDG, REGUL_CDG) VALUES (987696003, 987696001, 0, DATE '2097-05-11', 5),"
				+ " (987696004, 987696002, 0, DATE '2097-05-11', 3)");
		// The date, then 0 and 0 to ask for all units.
		Element root = execute("CENCMB_GetCDGSimulation_Query", "2097-05-10", "0", "0");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals(2, root.getElementsByTagName("row").getLength());
		int first = new BigDecimal(((Element) root.getElementsByTagName("row").item(0)).getAttribute("CDG_REAL")).intValue();
		int second = new BigDecimal(((Element) root.getElementsByTagName("row").item(1)).getAttribute("CDG_REAL")).intValue();
		// Row order is not fixed, so min and max are compared: 100 + 5 = 105 and 200 + 3 = 203.
		assertEquals("105|203", Math.min(first, second) + "|" + Math.max(first, second));
	}

	/** CMB-03: una unidad por defecto cuyo contrato cae dentro del de otra unidad del mismo almac&eacute;n y combustible impide marcar esta por defecto. */
	@Test
	public void testDefaultSupplyUnitWithAContractInsideAnotherBlocksTheOther() throws Exception {
		// Contract 987697001 runs the whole of 2097; 987697002 runs from March to April, inside
		// it.
		update("MERGE INTO CENCMB_CONTRATOS (N_CONTRATOS, FEC_VIGENCIA_DESDE, FEC_VIGENCIA_HASTA) KEY (N_CONTRATOS) VALUES (987697001, DATE '2097-01-01', DATE '2097-12-31'),"
				+ " (987697002, DATE '2097-03-01', DATE '2097-04-30')");
		update("MERGE INTO CENCMB_CONTRATOS_COMB (N_CONTRATOS_COMB, N_CONTRATOS) KEY (N_CONTRATOS_COMB) VALUES (987697001, 987697001), (987697002, 987697002)");
		update("MERGE INTO CENCMB_UNIDAD_SUMIN (N_UNIDAD_SUMIN, N_COMBUSTIBLE, N_CONTRATOS_COMB) KEY (N_UNIDAD_SUMIN) VALUES (987697001, 987697001, 987697001),"
				+ " (987697002, 987697001, 987697002)");
		// Both frames use storage element 987697001; the second unit's frame is already the
		// default (1).
		update("MERGE INTO CENCMB_MARCOS_ENTREGA (N_MARCOS_ENTREGA, N_UNIDAD_SUMIN, COD_ELEM_ALMAC_ENT, UND_SUMIN_DEFECT, OPTIMIST_LOCK) KEY (N_MARCOS_ENTREGA)"
				+ " VALUES (987697001, 987697001, 987697001, 0, 0), (987697002, 987697002, 987697001, 1, 0)");
		// Asks to make the first frame the default as well.
		Element root = post(new CenCmbSupplyUnitServlet(), "ModifyDeliveryFrameUdSumDef",
				"<deliveryFrame><n_marcos_entrega>987697001</n_marcos_entrega><und_sumin_defect>1</und_sumin_defect></deliveryFrame>");
		assertEquals("Error al insertar o modificar el registro de la unidad por defecto.", root.getAttribute("errormessage"));
		// The flag stays 0.
		assertEquals("0", query("SELECT UND_SUMIN_DEFECT FROM CENCMB_MARCOS_ENTREGA WHERE N_MARCOS_ENTREGA = 987697001"));
	}

	/**
	 * La b&uacute;squeda de lotes de entregas sin puerto de carga (0) trae los resultados de calidad del lote que lista, aunque su
	 * unidad de suministro tenga puerto.
	 */
	@Test
	public void testLotSearchWithoutPortBringsTheQualityOfTheListedLot() throws Exception {
		// Company 987920101 with element CMB987920101.
		update("MERGE INTO CENBDE_ELEMENTOS (ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL) KEY (ID_SECUENCIAL_ELEMENTOS) VALUES (987920101, 'CMB987920101')");
		update("MERGE INTO CENBDE_EMPRESA (ID_SECUENCIAL_EMPRESA, COD_EMPRESA, ID_SECUENCIAL_ELEMENTOS) KEY (ID_SECUENCIAL_EMPRESA) VALUES (987920101, 987920101, 987920101)");
		// Its unit has loading port 5.
		update("MERGE INTO CENCMB_UNIDAD_SUMIN (N_UNIDAD_SUMIN, COD_EMPRESA, COD_PUERTO_CARGA) KEY (N_UNIDAD_SUMIN) VALUES (987920101, 987920101, 5)");
		update("MERGE INTO CENCMB_MARCOS_ENTREGA (N_MARCOS_ENTREGA, N_UNIDAD_SUMIN) KEY (N_MARCOS_ENTREGA) VALUES (987920101, 987920101)");
		// Lot 987920101 in CUR on 2097-04-10 with one delivery.
		update("MERGE INTO CENCMB_ENTREGAS_LOTES (N_ENTREGAS_LOTE, COD_VERSION, COD_ESTADO, FEC_HOR_LOTE_TS, NUM_ENTREGAS) KEY (N_ENTREGAS_LOTE, COD_VERSION)"
				+ " VALUES (987920101, 1, 'CUR', TIMESTAMP '2097-04-10 10:00:00', 1)");
		// The delivery of the lot, in NOR, with fuel type 987920101.
		update("MERGE INTO CENCMB_ENTREGAS (N_ENTREGAS, COD_VERSION, N_ENTREGAS_LOTE, N_UNIDAD_SUMIN, N_MARCOS_ENTREGA, COD_TIPO_COMBUSTIBLE, COD_ESTADO)"
				+ " KEY (N_ENTREGAS, COD_VERSION) VALUES (987920101, 1, 987920101, 987920101, 987920101, 987920101, 'NOR')");
		// Quality chain for the fuel type: aggregation data, PRI test and parameter.
		update("MERGE INTO CENCMB_DATOS_NIVEL_AGR (N_DATOS_NIVEL_AGR, COD_TIPO_COMBUSTIBLE, ID_SECUENCIAL_ELEMENTOS) KEY (N_DATOS_NIVEL_AGR) VALUES (987920101, 987920101, 987920101)");
		update("MERGE INTO CENCMB_TEST_CALIDAD_NIVEL_AGR (N_TEST_CALIDAD_NIVEL_AGR, N_DATOS_NIVEL_AGR, N_TEST_CALIDAD, COD_TIPO_TEST) KEY (N_TEST_CALIDAD_NIVEL_AGR)"
				+ " VALUES (987920101, 987920101, 987920101, 'PRI')");
		update("MERGE INTO CENCMB_PARAM_TEST_CALIDAD (N_PARAM_TEST_CALIDAD, N_TEST_CALIDAD, COD_PARAMETRO) KEY (N_PARAM_TEST_CALIDAD) VALUES (987920101, 987920101, 987920101)");
		// A REA result of 7 for the lot.
		update("MERGE INTO CENCMB_CALIDAD_RESULTADOS (N_CALIDAD_RESULTADOS, N_ENTREGAS_LOTE, COD_VERSION, COD_PARAMETRO, COD_TIPO_CALIDAD, RESULTADO)"
				+ " KEY (N_CALIDAD_RESULTADOS) VALUES (987920101, 987920101, 1, 987920101, 'REA', 7)");
		// A flag of 1 followed by an array holding 0.
		String all = "<argument value=\"1\"/><argument is_array=\"1\"><element value=\"0\"/></argument>";
		// Shared leading arguments: company, the April 2097 range and filters. The port is passed
		// as an array holding 0.
		String common = "<argument value=\"987920101\"/><argument value=\"2097-04-01\"/><argument value=\"2097-04-30\"/><argument value=\"1\"/>"
				+ all + all + "<argument is_array=\"1\"><element value=\"0\"/></argument><argument value=\"1\"/><argument value=\"2097-04-30\"/>"
				+ "<argument value=\"1\"/><argument value=\"0\"/>";
		String fuel = "<argument is_array=\"1\"><element value=\"987920101\"/></argument>";
		// Two ArgumentLists: the lot search and the lot quality search, with fuel, state and
		// filters in different orders.
		Element root = post(new CenCmbCommonServlet(), "execute", "<method>CENCMB_INIT_DEL_LIST_LOT_SEARCH</method>"
				+ "<ArgumentList>" + common + fuel + "<argument value=\"REA\"/><argument value=\"CUR\"/>" + all + all + "<argument value=\"0\"/></ArgumentList>"
				+ "<ArgumentList>" + common + "<argument value=\"CUR\"/>" + fuel + all + all + "<argument value=\"0\"/></ArgumentList>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals(1, ((Element) root.getElementsByTagName("CENCMB_GET_DEL_LIST_LOT_SEARCH_QUERY").item(0)).getElementsByTagName("row").getLength());
		Element quality = (Element) root.getElementsByTagName("CENCMB_GET_DEL_LIST_LOT_QUALITY_SEARCH_QUERY").item(0);
		assertEquals(1, quality.getElementsByTagName("row").getLength());
		// The quality row is the inserted result.
		assertEquals("987920101", ((Element) quality.getElementsByTagName("row").item(0)).getAttribute("N_CALIDAD_RESULTADOS"));
	}

	/** Los l&iacute;mites de cantidad de la prefactura de una unidad traen el que no tiene f&oacute;rmula de cantidad, con su f&oacute;rmula. */
	@Test
	public void testPrebillQuantityLimitsIncludeALimitWithoutQuantityFormula() throws Exception {
		// Fuel contract with monthly (MES) payment grouping.
		update("MERGE INTO CENCMB_CONTRATOS_COMB (N_CONTRATOS_COMB, COD_AGRUP_ENT_PAGOS) KEY (N_CONTRATOS_COMB) VALUES (987920201, 'MES')");
		update("MERGE INTO CENCMB_UNIDAD_SUMIN (N_UNIDAD_SUMIN, N_CONTRATOS_COMB) KEY (N_UNIDAD_SUMIN) VALUES (987920201, 987920201)");
		// Formula F987920201.
		update("MERGE INTO CENBDT_FOR (COD_FOR, DES_FOR) KEY (COD_FOR) VALUES (987920201, 'F987920201')");
		// A CNT limit per MES that carries the formula.
		update("MERGE INTO CENCMB_CONTCANT_LIMITES (N_CONTCANT_LIMITES, N_CONTRATOS_COMB, COD_TIPO_LIMITE, COD_PERIODO, COD_FORMULA) KEY (N_CONTCANT_LIMITES)"
				+ " VALUES (987920201, 987920201, 'CNT', 'MES', 987920201)");
		// Seven ArgumentLists: four language lists, then three unit lists.
		String language = "<ArgumentList><argument value=\"ES\"/></ArgumentList>", unit = "<ArgumentList><argument value=\"987920201\"/></ArgumentList>";
		Element root = post(new CenCmbCommonServlet(), "execute", "<method>CENCMB_INIT_PAY_FACT_PRE_CC_NEW</method>"
				+ language + language + language + language + unit + unit + unit);
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		Element limits = (Element) root.getElementsByTagName("CENCMB_GET_PAY_PREBILL_QUANTITY_LIMITS_QUERY").item(0);
		assertEquals(1, limits.getElementsByTagName("row").getLength());
		// DES_FORMULA is the formula's DES_FOR.
		assertEquals("F987920201", ((Element) limits.getElementsByTagName("row").item(0)).getAttribute("DES_FORMULA"));
	}

	/** Las nominaciones certificadas de un almac&eacute;n y contrato para la prefactura traen la que tiene una entrega el &uacute;ltimo d&iacute;a del periodo. */
	@Test
	public void testPrebillNominationsOfAStoreIncludeOneDeliveredOnTheLastDay() throws Exception {
		update("DELETE FROM CENCMB_ENTREGAS WHERE N_ENTREGAS = 987930001");
		// Certified (CER) nomination starting 2097-07-01.
		update("MERGE INTO CENCMB_PETICIONES_COMB (N_PETICIONES_COMB, COD_PETICION, COD_ESTADO, TIPO_SOLICITUD, FEC_INICIO, CANTIDAD_TOTAL) KEY (N_PETICIONES_COMB)"
				+ " VALUES (987930001, '987930001', 'CER', 'NOM', DATE '2097-07-01', 10)");
		// Its only delivery is on July 31, the last day of the period, at 10:00.
		update("INSERT INTO CENCMB_ENTREGAS (N_ENTREGAS, COD_VERSION, COD_ALMACEN, N_CONT_SERVICIOS, FEC_HOR_ENTREGA_TS, N_PETICIONES_COMB)"
				+ " VALUES (987930001, 1, 987930001, 987930001, TIMESTAMP '2097-07-31 10:00:00', 987930001)");
		// Storage, service contract and the July range; the same block goes to both queries.
		String block = "<ArgumentList><argument value=\"987930001\"/><argument value=\"987930001\"/><argument value=\"2097-07-01\"/>"
				+ "<argument value=\"2097-07-31\"/></ArgumentList>";
		Element root = post(new CenCmbCommonServlet(), "execute", "<method>CENCMB_INIT_PAY_PREBILL_NOMS_CONS_METHOD</method>" + block + block);
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		Element noms = (Element) root.getElementsByTagName("CENCMB_GET_PAY_PREBILL_NOMS_4NOM_CON_QUERY").item(0);
		// The nomination must appear exactly once.
		assertEquals(1, noms.getElementsByTagName("row").getLength());
	}

	/** El informe de consumos trae el consumo de un grupo sin fecha de baja administrativa aunque ning&uacute;n grupo la tenga. */
	@Test
	public void testConsumesReportListsAGroupWithoutAdministrativeLeave() throws Exception {
		// FIR ratio on 2097-08-31 for central 987930101.
		update("MERGE INTO CENCMB_RATIOS_CONSUMO (N_RATIOS_CONSUMO, COD_CENTRAL, FEC_RATIO, COD_TIPO_RATIO, COD_EMPRESA) KEY (N_RATIOS_CONSUMO)"
				+ " VALUES (987930101, '987930101', DATE '2097-08-31', 'FIR', 987930101)");
		// A group of that ratio.
		update("MERGE INTO CENCMB_RATIOS_CONSUMO_GRUPO (N_RATIOS_CONSUMO_GRUPO, N_RATIOS_CONSUMO, COD_GRUPO) KEY (N_RATIOS_CONSUMO_GRUPO) VALUES (987930101, 987930101, 987930101)");
		// A consumption of 100 for fuel type 987930101.
		update("MERGE INTO CENCMB_DET_RATIOS_CONSUMO (N_DET_RATIOS_CONSUMO, N_RATIOS_CONSUMO_GRUPO, COD_TIPO_COMBUSTIBLE, CANTIDAD_TOTAL_CONSUMO) KEY (N_DET_RATIOS_CONSUMO)"
				+ " VALUES (987930101, 987930101, 987930101, 100)");
		update("MERGE INTO CENBDT_TIPO_COMBUSTIBLE (N_TIPO_COMBUSTIBLE, NIVEL_AGREGACION) KEY (N_TIPO_COMBUSTIBLE) VALUES (987930101, 1)");
		update("MERGE INTO CENCMB_DATOS_NIVEL_AGR (N_DATOS_NIVEL_AGR, COD_TIPO_COMBUSTIBLE, COD_EMPRESA) KEY (N_DATOS_NIVEL_AGR) VALUES (987930101, 987930101, 987930101)");
		// Argument fragments: central array, period bounds and language.
		String central = "<argument is_array=\"1\"><element value=\"987930101\"/></argument>", from = "<argument value=\"2097-08-01\"/>",
				to = "<argument value=\"2097-08-31\"/>", language = "<ArgumentList><argument value=\"ES\"/></ArgumentList>";
		// The lists are, in order: dates and central, central and dates, an empty one, three
		// language lists and another empty one.
		Element root = post(new CenCmbCommonServlet(), "execute", "<method>CENCMB_INIT_REPORT_CONSUMES</method><ArgumentList>" + from + to + central
				+ "</ArgumentList><ArgumentList>" + central + from + to + "</ArgumentList><ArgumentList/>" + language + language + language + "<ArgumentList/>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		Element consumes = (Element) root.getElementsByTagName("CENCMB_GET_REPORT_CONSUMES_QUERY").item(0);
		// One consumption row for the group.
		assertEquals(1, consumes.getElementsByTagName("row").getLength());
	}

	/** El contraste de calidad da una sola fila por fecha y par&aacute;metro aunque una entrega sin resultado tome el de su marco de nivel 2. */
	@Test
	public void testQualityContrastGivesOneRowPerDateAndParameter() throws Exception {
		// Ratio for central 987930201 on 2097-09-30.
		update("MERGE INTO CENCMB_RATIOS_CONSUMO (N_RATIOS_CONSUMO, COD_CENTRAL, FEC_RATIO) KEY (N_RATIOS_CONSUMO) VALUES (987930201, '987930201', DATE '2097-09-30')");
		// Two frames of unit 987930201, at level 2 and level 3.
		update("MERGE INTO CENCMB_MARCOS_ENTREGA (N_MARCOS_ENTREGA, N_UNIDAD_SUMIN, NUM_NIVEL, COD_TIPO_MARCO) KEY (N_MARCOS_ENTREGA)"
				+ " VALUES (987930201, 987930201, 2, 'EC'), (987930202, 987930201, 3, 'EC')");
		// Delivery 987930201 with 100 sits on the level-2 frame; 987930202 with 300 sits on the
		// level-3 frame.
		update("MERGE INTO CENCMB_ENTREGAS (N_ENTREGAS, COD_VERSION, N_RATIOS_CONSUMOS, COD_ESTADO, COD_ELEM_ALMAC, COD_REFERENCIA, N_MARCOS_ENTREGA,"
				+ " COD_TIPO_COMBUSTIBLE, COD_SUBTIPO_COMBUSTIBLE, CANTIDAD_ENT_PAGO) KEY (N_ENTREGAS, COD_VERSION)"
				+ " VALUES (987930201, 1, 987930201, 'NOR', 987930201, 'R', 987930201, 987930201, 987930201, 100),"
				+ " (987930202, 1, 987930201, 'NOR', 987930201, 'R', 987930202, 987930201, 987930201, 300)");
		update("MERGE INTO CENCMB_DATOS_NIVEL_AGR (N_DATOS_NIVEL_AGR, COD_TIPO_COMBUSTIBLE) KEY (N_DATOS_NIVEL_AGR) VALUES (987930201, 987930201)");
		update("MERGE INTO CENCMB_TEST_CALIDAD_NIVEL_AGR (N_TEST_CALIDAD_NIVEL_AGR, N_DATOS_NIVEL_AGR, N_TEST_CALIDAD, COD_TIPO_TEST) KEY (N_TEST_CALIDAD_NIVEL_AGR)"
				+ " VALUES (987930201, 987930201, 987930201, 'PRI')");
		update("MERGE INTO CENCMB_PARAM_TEST_CALIDAD (N_PARAM_TEST_CALIDAD, N_TEST_CALIDAD, COD_PARAMETRO, ORDEN) KEY (N_PARAM_TEST_CALIDAD) VALUES (987930201, 987930201, 987930201, 1)");
		// Only the first delivery has a quality result: 10, with humidity factor 1.
		update("MERGE INTO CENCMB_CALIDAD_RESULTADOS (N_CALIDAD_RESULTADOS, N_ENTREGAS, COD_VERSION, COD_PARAMETRO, COD_UNIDAD, RESULTADO, FACTOR_HUMEDAD)"
				+ " KEY (N_CALIDAD_RESULTADOS) VALUES (987930201, 987930201, 1, 987930201, 1, 10, 1)");
		String value = "<argument value=\"987930201\"/>", one = "<argument value=\"1\"/>", from = "<argument value=\"2097-09-01\"/>",
				to = "<argument value=\"2097-09-30\"/>";
		// Three ArgumentLists, one per query.
		Element root = post(new CenCmbCommonServlet(), "execute", "<method>CENCMB_INIT_REPORT_QCONTRAST</method><ArgumentList>" + value + from + to
				+ "<argument is_array=\"1\"><element value=\"987930201\"/></argument></ArgumentList><ArgumentList>" + value + from + to + value + one + value
				+ one + value + "</ArgumentList><ArgumentList>" + value + value + value + "</ArgumentList>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		Element deliveries = (Element) root.getElementsByTagName("CENCMB_GET_REPORT_QCONTRAST_DELIVERIES_QUALITY").item(0);
		assertEquals(1, deliveries.getElementsByTagName("row").getLength());
		// Both deliveries share the date and parameter, so one row with 100 + 300 = 400.
		assertEquals(0, new BigDecimal(((Element) deliveries.getElementsByTagName("row").item(0)).getAttribute("CANTIDAD")).compareTo(new BigDecimal(400)));
	}

	/** Los pases de una unidad de suministro de servicios traen una fila por concepto con el incoterm de su contrato, no una por cada contrato de combustible. */
	@Test
	public void testSupplyCheckPassOfAServiceUnitGivesOneRowWithItsContractsIncoterm() throws Exception {
		// Service (SE) unit with one frame.
		update("MERGE INTO CENCMB_UNIDAD_SUMIN (N_UNIDAD_SUMIN, COD_UD_SUMIN, COD_TIPO_UD_SUMIN) KEY (N_UNIDAD_SUMIN) VALUES (987940001, 'US987940', 'SE')");
		update("MERGE INTO CENCMB_MARCOS_ENTREGA (N_MARCOS_ENTREGA, N_UNIDAD_SUMIN, NUM_NODO, NUM_NIVEL) KEY (N_MARCOS_ENTREGA) VALUES (987940001, 987940001, 1, 1)");
		// Two fuel contracts, FOB and CIF.
		update("MERGE INTO CENCMB_CONTRATOS_COMB (N_CONTRATOS_COMB, INCOTERM) KEY (N_CONTRATOS_COMB) VALUES (987940001, 'FOB'), (987940002, 'CIF')");
		// The frame's concept points only at the FOB contract.
		update("MERGE INTO CENCMB_CONCEPTOS_MARCO (N_CONCEPTOS_MARCO, N_MARCOS_ENTREGA, N_CONTRATOS_COMB) KEY (N_CONCEPTOS_MARCO) VALUES (987940001, 987940001, 987940001)");
		// The same unit list goes to each of three queries.
		String unit = "<ArgumentList><argument value=\"987940001\"/></ArgumentList>";
		Element root = post(new CenCmbCommonServlet(), "execute", "<method>CENCMB_INIT_SUPPLY_CHECK_PASS</method>" + unit + unit + unit);
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		Element passes = (Element) root.getElementsByTagName("CENCMB_GET_SUPPLY_CHECK_PASS_QUERY").item(0);
		assertEquals(1, passes.getElementsByTagName("row").getLength());
		// The row carries the FOB incoterm.
		assertEquals("FOB", ((Element) passes.getElementsByTagName("row").item(0)).getAttribute("INCOTERM"));
	}

	/** La b&uacute;squeda de un contrato de servicios con dos filas de entregas trae su buque con la distribuci&oacute;n de entregas. */
	@Test
	public void testServiceContractWithTwoDeliveryRowsListsItsShip() throws Exception {
		// Contract with one ship.
		update("MERGE INTO CENCMB_CONT_SERVICIOS (N_CONT_SERVICIOS) KEY (N_CONT_SERVICIOS) VALUES (987940101)");
		update("MERGE INTO CENCMB_CONT_SERV_BUQUES (N_CONT_SERV_BUQUES, N_CONT_SERVICIOS, NOMBRE) KEY (N_CONT_SERV_BUQUES) VALUES (987940101, 987940101, 'B987940')");
		// Two MEN delivery rows.
		update("MERGE INTO CENCMB_CONTSERV_ENTREGAS (N_CONTSERV_ENTREGAS, N_CONT_SERVICIOS, COD_DISTRIB_ENT) KEY (N_CONTSERV_ENTREGAS)"
				+ " VALUES (987940101, 987940101, 'MEN'), (987940102, 987940101, 'MEN')");
		String contract = "<ArgumentList><argument value=\"987940101\"/></ArgumentList>";
		// Six identical lists, one per query.
		Element root = post(new CenCmbCommonServlet(), "execute", "<method>CENCMB_BUS_SERV_CONTRACT_GENERAL_DATA</method>" + contract + contract
				+ contract + contract + contract + contract);
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		Element ships = (Element) root.getElementsByTagName("CENCMB_GET_SERV_CONTRACT_SHIPS_QUERY").item(0);
		assertEquals(1, ships.getElementsByTagName("row").getLength());
		Element ship = (Element) ships.getElementsByTagName("row").item(0);
		// One ship row, not one per delivery row.
		assertEquals("B987940|MEN", ship.getAttribute("NOMBRE") + "|" + ship.getAttribute("COD_DISTRIB_ENT"));
	}

	/** Los datos del control de oficina (CENCMB_MET_DD_INTERFACE) traen las existencias de un combustible sin ratio de calidad del diferenciador, con el valor configurado. */
	@Test
	public void testOfficeControlExistencesIncludeAStockWithoutAQualityRatio() throws Exception {
		// Only the stock row is deleted; ratio, dispatch config and aggregation data are MERGEd.
		update("DELETE FROM CENCMB_VALOR_CONS_EXIST WHERE N_VALOR_CONS_EXIST = 987950001");
		update("MERGE INTO CENCMB_RATIOS_CONSUMO (N_RATIOS_CONSUMO, COD_CENTRAL) KEY (N_RATIOS_CONSUMO) VALUES (987950001, '987950001')");
		// Dispatch config gives parameter 11, value 9.5 and factor 2.
		update("MERGE INTO CENCMB_CONFIG_DESPACHO (N_CONFIG_DESPACHO, COD_CENTRAL, N_TIPO_COMBUSTIBLE, N_SUBTIPO_COMBUSTIBLE, COD_PARAM_ENERG,"
				+ " VALOR_PARAM_ENERG, FACTOR_CONVERSION) KEY (N_CONFIG_DESPACHO) VALUES (987950001, 987950001, 987950001, 987950001, 11, 9.5, 2)");
		update("MERGE INTO CENCMB_DATOS_NIVEL_AGR (N_DATOS_NIVEL_AGR, COD_TIPO_COMBUSTIBLE, COD_UNIDAD_ENT) KEY (N_DATOS_NIVEL_AGR) VALUES (987950001, 987950001, 1)");
		// Stock of 100 at unit value 2, with no quality ratio.
		update("INSERT INTO CENCMB_VALOR_CONS_EXIST (N_VALOR_CONS_EXIST, N_RATIOS_CONSUMO, COD_TIPO_COMBUSTIBLE, COD_SUBTIPO_COMBUSTIBLE,"
				+ " CANT_EXISTENCIAS, VALOR_UNIT_EXISTENCIAS) VALUES (987950001, 987950001, 987950001, 987950001, 100, 2)");
		String ratio = "<argument value=\"987950001\"/>";
		// Four lists; the second passes the differentiator E.
		Element root = post(new CenCmbCommonServlet(), "execute", "<method>CENCMB_MET_DD_INTERFACE</method>"
				+ "<ArgumentList>" + ratio + "<argument value=\"0\"/></ArgumentList><ArgumentList>" + ratio + "<argument value=\"E\"/></ArgumentList>"
				+ "<ArgumentList><argument value=\"0\"/>" + ratio + "</ArgumentList><ArgumentList>" + ratio + "</ArgumentList>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		Element existences = (Element) root.getElementsByTagName("CENCMB_QRY_DD_EXISTENCES").item(0);
		assertEquals(1, existences.getElementsByTagName("row").getLength());
		Element row = (Element) existences.getElementsByTagName("row").item(0);
		assertEquals(0, new BigDecimal(row.getAttribute("UNIDADES_FISICAS")).compareTo(new BigDecimal(100)));
		// 100 × 9.5 × 2 = 1900.
		assertEquals(0, new BigDecimal(row.getAttribute("UNIDADES_ENERGETICAS")).compareTo(new BigDecimal(1900)));
	}

	/** La cantidad entregada en un d&iacute;a (CENCMB_MET_GAS_GET_CANT_ENT) cuenta la entrega hecha a media ma&ntilde;ana de ese d&iacute;a. */
	@Test
	public void testDeliveredQuantityOfADayCountsADeliveryAtTenOClock() throws Exception {
		update("DELETE FROM CENCMB_ENTREGAS WHERE N_ENTREGAS = 987950101");
		// NOR delivery of 40 at 10:00 on 2097-07-15.
		update("INSERT INTO CENCMB_ENTREGAS (N_ENTREGAS, COD_VERSION, COD_ESTADO, FEC_HOR_ENTREGA_TS, N_UNIDAD_SUMIN, CANTIDAD_ENT_PAGO, OPTIMIST_LOCK)"
				+ " VALUES (987950101, 1, 'NOR', TIMESTAMP '2097-07-15 10:00:00', 987950101, 40, 0)");
		// The day, the unit and 0.
		Element root = execute("CENCMB_MET_GAS_GET_CANT_ENT", "2097-07-15", "987950101", "0");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The 40 delivered at 10:00 counts for that day.
		assertEquals(0, new BigDecimal(((Element) root.getElementsByTagName("row").item(0)).getAttribute("CANTIDAD_ENTREGADA")).compareTo(new BigDecimal(40)));
	}

	/** Las regularizaciones de CDG, nominaci&oacute;n y entregas de una unidad cuentan solo los d&iacute;as con valor distinto de cero. */
	@Test
	public void testRegularizationsInCdgCountOnlyNonZeroValues() throws Exception {
		// Two CDG days: June 1 with all zeros, and June 2 with CDG 5 and nomination 2. Each count
		// is expected to be 1.
		update("MERGE INTO CENCMB_CDG (N_CDG, N_UNIDAD_SUMIN, N_UNIDAD_SUMIN_AGRUP, FECHA_CDG, REGUL_CDG, REGUL_NOMINACION, REGUL_ENTREGAS_CONSUMOS) KEY (N_CDG)"
				+ " VALUES (987960001, 987960001, 0, DATE '2097-06-01', 0, 0, 0), (987960002, 987960001, 0, DATE '2097-06-02', 5, 2, 0)");
		// The same four arguments, unit, 0 and the June range, go to both queries.
		String args = "<ArgumentList><argument value=\"987960001\"/><argument value=\"0\"/><argument value=\"2097-06-01\"/><argument value=\"2097-06-30\"/></ArgumentList>";
		Element root = post(new CenCmbCommonServlet(), "execute", "<method>CENCMB_MET_GAS_GET_REGUL_IN_CENCMB_CDG</method>" + args + args);
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// NUM_REGUL_CDG comes from the CDG query and NUM_REGUL from the deliveries, consumptions
		// and nominations query.
		assertEquals("1|1", ((Element) ((Element) root.getElementsByTagName("CENCMB_QRY_GAS_GET_REGUL_CDG").item(0)).getElementsByTagName("row").item(0)).getAttribute("NUM_REGUL_CDG")
				+ "|" + ((Element) ((Element) root.getElementsByTagName("CENCMB_QRY_GAS_GET_REGUL_ENT_CON_NOM").item(0)).getElementsByTagName("row").item(0)).getAttribute("NUM_REGUL"));
	}

	/** El n&uacute;mero de regularizaciones de CDG de las unidades dadas no cuenta los d&iacute;as con regularizaci&oacute;n cero. */
	@Test
	public void testNumberOfCdgRegularizationsOfUnitsLeavesOutZeroValues() throws Exception {
		// July 1 has 0 and July 2 has 4, so one regularization.
		update("MERGE INTO CENCMB_CDG (N_CDG, N_UNIDAD_SUMIN, N_UNIDAD_SUMIN_AGRUP, FECHA_CDG, REGUL_CDG) KEY (N_CDG)"
				+ " VALUES (987960011, 987960011, 0, DATE '2097-07-01', 0), (987960012, 987960011, 0, DATE '2097-07-02', 4)");
		// A units array with 987960011 and a grouping array with 987960099, which has no rows.
		Element root = post(new CenCmbCommonServlet(), "execute", "<method>CENCMB_MET_GAS_GET_NUM_REGUL_CDG_US_AUS</method><ArgumentList>"
				+ "<argument value=\"2097-07-01\"/><argument value=\"2097-07-31\"/><argument is_array=\"1\"><element value=\"987960011\"/></argument>"
				+ "<argument is_array=\"1\"><element value=\"987960099\"/></argument></ArgumentList>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("1", ((Element) root.getElementsByTagName("row").item(0)).getAttribute("NUM_REGUL_CDG"));
	}

	/** Las compras del presupuesto por componente traen el contrato que empieza dentro del periodo y acaba el mismo d&iacute;a que &eacute;l. */
	@Test
	public void testBudgetPurchasesByComponentKeepAContractEndingOnThePeriodEnd() throws Exception {
		// Budget configuration chain down to central 987970001 and fuel type 987970001.
		update("MERGE INTO CENCMB_PPT_CFG_PRESUP (ID_CFG_PRESUP) KEY (ID_CFG_PRESUP) VALUES (987970001)");
		update("MERGE INTO CENCMB_PPT_CFG_UNID_PRES (ID_CFG_UNID_PRESUP, ID_CFG_PRESUP) KEY (ID_CFG_UNID_PRESUP) VALUES (987970001, 987970001)");
		update("MERGE INTO CENCMB_PPT_CFG_UNID_PRES_ELEM (ID_UNID_PRES_ELEM, ID_CFG_UNID_PRESUP, COD_CENTRAL) KEY (ID_UNID_PRES_ELEM) VALUES (987970001, 987970001, 987970001)");
		update("MERGE INTO CENCMB_PPT_CFG_COMB (ID_CFG_COMB, ID_CFG_UNID_PRESUP, ID_TIPO, ID_SUBTIPO) KEY (ID_CFG_COMB) VALUES (987970001, 987970001, 987970001, 987970001)");
		// Warehouse A987970 of type A97 hangs from central C987970.
		update("MERGE INTO CENBDE_ELEMENTOS (ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, COD_TIPO_ELEMENTO, COD_FUNCIONAL_PADRE) KEY (ID_SECUENCIAL_ELEMENTOS)"
				+ " VALUES (987970001, 'C987970', 'CEN', NULL), (987970002, 'A987970', 'A97', 'C987970')");
		update("MERGE INTO CENBDT_COMBUSTIBLE (N_COMBUSTIBLE, N_SUBTIPO_COMBUSTIBLE, DESCRIPCION) KEY (N_COMBUSTIBLE) VALUES (987970001, 987970001, 'COMB')");
		// VIG contract from 2097-06-01 to 2097-12-31.
		update("MERGE INTO CENCMB_CONTRATOS (N_CONTRATOS, COD_ESTADO, COD_TIPO_COMBUSTIBLE, FEC_VIGENCIA_DESDE, FEC_VIGENCIA_HASTA) KEY (N_CONTRATOS)"
				+ " VALUES (987970001, 'VIG', 987970001, DATE '2097-06-01', DATE '2097-12-31')");
		update("MERGE INTO CENCMB_CONTRATOS_COMB (N_CONTRATOS_COMB, N_CONTRATOS, N_COMBUSTIBLE) KEY (N_CONTRATOS_COMB) VALUES (987970001, 987970001, 987970001)");
		// The contract stores into element 987970002, the A987970 warehouse.
		update("MERGE INTO CENCMB_CONT_COMB_ALMAC (N_CONT_COMB_ALMAC, N_CONTRATOS, COD_ALMACEN) KEY (N_CONT_COMB_ALMAC) VALUES (987970001, 987970001, 987970002)");
		update("MERGE INTO CENCMB_DATOS_NIVEL_AGR (N_DATOS_NIVEL_AGR, COD_TIPO_COMBUSTIBLE) KEY (N_DATOS_NIVEL_AGR) VALUES (987970001, 987970001)");
		// Dates go as ddMMyyyy: 01012097 to 31122097, so the contract ends on the period's last
		// day.
		Element root = execute("CENCMB_MET_GP_CALC_COMPRAS_COMP_1", "987970001", "A97", "01012097", "31122097");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals(1, root.getElementsByTagName("row").getLength());
		// The contract is returned once.
		assertEquals("987970001", ((Element) root.getElementsByTagName("row").item(0)).getAttribute("N_CONTRATOS"));
	}

	/** Los precios de servicios del c&aacute;lculo de costes traen el contrato que empieza dentro del periodo y acaba el mismo d&iacute;a que &eacute;l. */
	@Test
	public void testBudgetServicePricesKeepAContractEndingOnThePeriodEnd() throws Exception {
		// Same kind of chain as the purchases test, with central 987970101.
		update("MERGE INTO CENCMB_PPT_CFG_PRESUP (ID_CFG_PRESUP) KEY (ID_CFG_PRESUP) VALUES (987970101)");
		update("MERGE INTO CENCMB_PPT_CFG_UNID_PRES (ID_CFG_UNID_PRESUP, ID_CFG_PRESUP) KEY (ID_CFG_UNID_PRESUP) VALUES (987970101, 987970101)");
		update("MERGE INTO CENCMB_PPT_CFG_UNID_PRES_ELEM (ID_UNID_PRES_ELEM, ID_CFG_UNID_PRESUP, COD_CENTRAL) KEY (ID_UNID_PRES_ELEM) VALUES (987970101, 987970101, 987970101)");
		update("MERGE INTO CENCMB_PPT_CFG_COMB (ID_CFG_COMB, ID_CFG_UNID_PRESUP, ID_TIPO) KEY (ID_CFG_COMB) VALUES (987970101, 987970101, 987970101)");
		// A costs configuration with formula 1 and scenario 1.
		update("MERGE INTO CENCMB_PPT_CFG_COSTES (ID_CFG_COSTES, ID_CFG_COMB, ID_FORMULA, ESCENARIO) KEY (ID_CFG_COSTES) VALUES (987970101, 987970101, 1, 1)");
		// Warehouse A987971 of type A98 hangs from central C987971.
		update("MERGE INTO CENBDE_ELEMENTOS (ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, COD_TIPO_ELEMENTO, COD_FUNCIONAL_PADRE) KEY (ID_SECUENCIAL_ELEMENTOS)"
				+ " VALUES (987970101, 'C987971', 'CEN', NULL), (987970102, 'A987971', 'A98', 'C987971')");
		// VIG contract from 2097-06-01 to 2097-12-31.
		update("MERGE INTO CENCMB_CONTRATOS (N_CONTRATOS, COD_ESTADO, COD_TIPO_COMBUSTIBLE, FEC_VIGENCIA_DESDE, FEC_VIGENCIA_HASTA) KEY (N_CONTRATOS)"
				+ " VALUES (987970101, 'VIG', 987970101, DATE '2097-06-01', DATE '2097-12-31')");
		update("MERGE INTO CENCMB_CONTRATOS_COMB (N_CONTRATOS_COMB, N_CONTRATOS) KEY (N_CONTRATOS_COMB) VALUES (987970101, 987970101)");
		update("MERGE INTO CENCMB_CONT_COMB_ALMAC (N_CONT_COMB_ALMAC, N_CONTRATOS, COD_ALMACEN) KEY (N_CONT_COMB_ALMAC) VALUES (987970101, 987970101, 987970102)");
		// A supply unit on the fuel contract.
		update("MERGE INTO CENCMB_UNIDAD_SUMIN (N_UNIDAD_SUMIN, N_CONTRATOS_COMB) KEY (N_UNIDAD_SUMIN) VALUES (987970101, 987970101)");
		// The lists are language, configuration and 0; then the central array; then configuration,
		// warehouse type A98 and the 2097 range in ddMMyyyy.
		Element root = post(new CenCmbCommonServlet(), "execute", "<method>CENCMB_MET_GP_CALC_COSTES</method>"
				+ "<ArgumentList><argument value=\"es\"/><argument value=\"987970101\"/><argument value=\"0\"/></ArgumentList>"
				+ "<ArgumentList><argument is_array=\"1\"><element value=\"987970101\"/></argument></ArgumentList>"
				+ "<ArgumentList><argument value=\"987970101\"/><argument value=\"A98\"/><argument value=\"01012097\"/><argument value=\"31122097\"/></ArgumentList>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		Element prices = (Element) root.getElementsByTagName("CENCMB_QRY_GP_CALC_COST_PRECIOS_SERV").item(0);
		assertEquals(1, prices.getElementsByTagName("row").getLength());
		// The service-price row is the contract.
		assertEquals("987970101", ((Element) prices.getElementsByTagName("row").item(0)).getAttribute("N_CONTRATOS"));
	}

	/** Los datos de una cl&aacute;usula TOP traen una sola vez su unidad de suministro aunque esta no tenga subtipo de combustible. */
	@Test
	public void testTopClauseOfAUnitWithoutSubtypeListsTheUnitOnce() throws Exception {
		// Fuel type with two subtypes, A and B.
		update("MERGE INTO CENBDT_TIPO_COMBUSTIBLE (N_TIPO_COMBUSTIBLE, DESCRIPCION) KEY (N_TIPO_COMBUSTIBLE) VALUES (987980001, 'Tipo 987980001')");
		update("MERGE INTO CENBDT_SUBTIPO_COMBUSTIBLE (N_SUBTIPO_COMBUSTIBLE, N_TIPO_COMBUSTIBLE, DESCRIPCION) KEY (N_SUBTIPO_COMBUSTIBLE)"
				+ " VALUES (987980001, 987980001, 'A'), (987980002, 987980001, 'B')");
		// TUS and EUS table entries supply the unit's type and state descriptions.
		update("MERGE INTO CENBDT_TABLA (ID_TABLA, IDTAB, COD, DES) KEY (ID_TABLA) VALUES (987980001, 'TUS', 'T987980', 'Tipo'), (987980002, 'EUS', 'E987980', 'Estado')");
		// The unit has the fuel type but no subtype.
		update("MERGE INTO CENCMB_UNIDAD_SUMIN (N_UNIDAD_SUMIN, COD_UD_SUMIN, COD_TIPO_UD_SUMIN, COD_ESTADO, COD_TIPO_COMBUSTIBLE) KEY (N_UNIDAD_SUMIN)"
				+ " VALUES (987980001, 'US987980', 'T987980', 'E987980', 987980001)");
		update("MERGE INTO CENCMB_CLAUSULA_TOP_US (N_CLAUSULA_TOP_US, N_UNIDAD_SUMIN) KEY (N_CLAUSULA_TOP_US) VALUES (987980001, 987980001)");
		// Three lists: the unit and language, four zeros, then language.
		Element root = post(new CenCmbCommonServlet(), "execute", "<method>CENCMB_MET_TOP_GET_ACT_GEN_US</method>"
				+ "<ArgumentList><argument value=\"987980001\"/><argument value=\"ES\"/></ArgumentList>"
				+ "<ArgumentList><argument value=\"0\"/><argument value=\"0\"/><argument value=\"0\"/><argument value=\"0\"/></ArgumentList>"
				+ "<ArgumentList><argument value=\"ES\"/></ArgumentList>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		Element top = (Element) root.getElementsByTagName("CENCMB_TOP_GET_ACTUAL_GENDET_US").item(0);
		assertEquals(1, top.getElementsByTagName("row").getLength());
		// The type description comes from the fuel type, and the state description Estado comes
		// from the table.
		assertEquals("Tipo 987980001|Estado", ((Element) top.getElementsByTagName("row").item(0)).getAttribute("DES_TIPO_COMBUS") + "|"
				+ ((Element) top.getElementsByTagName("row").item(0)).getAttribute("DES_ESTADO"));
	}
}
