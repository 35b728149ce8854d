/*
 * Runs fuel-module jobs end to end. Each test clears and inserts its own rows under fixed high
 * keys, posts an XML request to a servlet method, then reads the resulting table state back. The
 * helpers borrow a pooled connection to the same test database, bind positional parameters, and
 * return the connection to the pool afterwards. Setup order matters where one table's rows point
 * at another's: referencing rows are deleted first and referenced rows are inserted first.
 */
package com.cydenex.ocen.combustibles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.servlet.http.HttpServlet;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.ServletPost;
import com.cydenex.ocen.combustibles.servlets.common.CenCmbCommonServlet;
import com.cydenex.ocen.combustibles.servlets.cont_comb.CenCmbContractFuelsServlet;
import com.cydenex.ocen.combustibles.servlets.cont_comb.top.CenCmbContTopServlet;
import com.cydenex.ocen.combustibles.servlets.mixcomb.CenCmbMixCombServlet;

import isf.db.Pool;

/**
 * Trabajos de combustibles por su servlet sobre filas que inserta cada prueba.
 */
public class CenCmbServiceJobsTest {

	/**
	 * Wraps the body in the content envelope used by every request here, with the method attribute
	 * selecting the servlet action; the body is concatenated unescaped, so it must already be
	 * well-formed XML.
	 */
	private static Element post(HttpServlet servlet, String method, String body) throws Exception {
		return ServletPost.post(servlet, "<content method=\"" + method + "\" user=\"1\" userName=\"test\" profileId=\"1\""
				+ " language=\"es\" country=\"ES\" sessionId=\"s1\" authorityId=\"a1\">" + body + "</content>");
	}

	private static void update(String sql, Object... args) throws Exception {
		Connection conn = Pool.getInstance().getConnection("dbcenbdi", "test");
		try (PreparedStatement ps = conn.prepareStatement(sql)) {
			// Autocommit is switched on so that each setup statement is committed by itself before
			// the servlet under test runs.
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
	 * Binds args to the placeholders in order, with JDBC indexes starting at 1. Returns null when
	 * there are no rows; a COUNT query without grouping always yields one row, as text such as
	 * "0".
	 */
	private static String query(String sql, Object... args) throws Exception {
		Connection conn = Pool.getInstance().getConnection("dbcenbdi", "test");
		try (PreparedStatement ps = conn.prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++) {
				ps.setObject(i + 1, args[i]);
			}
			ResultSet rs = ps.executeQuery();
			return rs.next() ? rs.getString(1) : null;
		} finally {
			Pool.getInstance().freeConnection("dbcenbdi", "test", conn);
		}
	}

	/** CMB-01: modificar un contrato de combustible actualiza el contrato y su l&iacute;nea de combustible. */
	@Test
	public void modifyingAFuelContractUpdatesItsFuelLine() throws Exception {
		// The fuel line is deleted before its contract and the contract is inserted before its
		// line, so every run starts from the same two rows.
		update("DELETE FROM CENCMB_CONTRATOS_COMB WHERE N_CONTRATOS = 987601001");
		update("DELETE FROM CENCMB_CONTRATOS WHERE N_CONTRATOS = 987601001");
		update("INSERT INTO CENCMB_CONTRATOS (N_CONTRATOS, COD_CONTRATO, COD_ESTADO, COD_TIPO_COMBUSTIBLE, DES_CONTRATO,"
				+ " FEC_VIGENCIA_DESDE, FEC_VIGENCIA_HASTA, OPTIMIST_LOCK) VALUES (987601001, 'TEST-MOD', 'BOR', 7, 'antes',"
				+ " DATE '2097-01-01', DATE '2097-12-31', 0)");
		update("INSERT INTO CENCMB_CONTRATOS_COMB (N_CONTRATOS_COMB, N_CONTRATOS, N_COMBUSTIBLE, COD_MEDIO_ENT, N_MONEDA, COD_UNIDAD,"
				+ " OPTIMIST_LOCK) VALUES (987601001, 987601001, 1, 'CAM', 1, 1, 0)");
		// Action M modifies the stored contract. optimistLock 0 matches the inserted lock, and the
		// new values differ from the inserted ones (description, mode BAR instead of CAM, currency
		// 4 instead of 1, unit 3 instead of 1), so each change can be seen afterwards.
		Element root = post(new CenCmbContractFuelsServlet(), "NewModifyContractFuel", "<action>M</action><nContratos>987601001</nContratos>"
				+ "<optimistLock>0</optimistLock><description>despues</description><typeFuel>7</typeFuel><subTypeFuel>8</subTypeFuel>"
				+ "<fuel>9</fuel><state>BOR</state><nSumin>5</nSumin><startDate>2097-02-01</startDate><endDate>2097-11-30</endDate>"
				+ "<company>1</company><codPhysicalUnit>3</codPhysicalUnit><codMedioEnt>BAR</codMedioEnt><price>12.5</price>"
				+ "<codEconomicUnit>4</codEconomicUnit><modifyParamQuality>false</modifyParamQuality>");
		// The first argument is only the failure message: the test passes when errorcode is empty
		// and otherwise reports the servlet's error text.
		assertEquals(root.getAttribute("errormessage"), "", root.getAttribute("errorcode"));
		// Concatenating columns checks several values in one query: despues, start 2097-02-01, 5
		// supplies and physical unit 3.
		assertEquals("despues 2097-02-01 5 3", query("SELECT DES_CONTRATO || ' ' || TO_CHAR(FEC_VIGENCIA_DESDE, 'YYYY-MM-DD') || ' ' || N_SUMIN"
				+ " || ' ' || COD_UNIDAD FROM CENCMB_CONTRATOS WHERE N_CONTRATOS = 987601001"));
		// The fuel line takes fuel 9, mode BAR, currency 4 from codEconomicUnit and unit 3 from
		// codPhysicalUnit.
		assertEquals("9 BAR 4 3", query("SELECT N_COMBUSTIBLE || ' ' || COD_MEDIO_ENT || ' ' || N_MONEDA || ' ' || COD_UNIDAD"
				+ " FROM CENCMB_CONTRATOS_COMB WHERE N_CONTRATOS_COMB = 987601001"));
	}

	/** CMB-02: cada regularizaci&oacute;n take-or-pay se guarda como detalle del periodo con un c&oacute;digo nuevo. */
	@Test
	public void takeOrPayRegularizationsAreStoredWithANewCode() throws Exception {
		// The expected code prefix is read from the global constants table, so the check follows
		// whatever value the seed data holds.
		String prefix = query("SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_top_type_docum_regul' AND MODULOS = 'CMB'");
		update("DELETE FROM CENCMB_TOP_DERECHOS_PERIOD_DET WHERE N_TOP_DERECHOS_PERIOD = 987602001");
		Element root = post(new CenCmbContTopServlet(), "RegularizationData", "<regularizaciones><regularization>"
				+ "<n_top_derechos_period>987602001</n_top_derechos_period><cod_tipo_documento>REG</cod_tipo_documento>"
				+ "<cantidad>125.5</cantidad></regularization></regularizaciones>");
		assertEquals(root.getAttribute("errormessage"), "", root.getAttribute("errorcode"));
		String code = query("SELECT COD_REGUL_TOP FROM CENCMB_TOP_DERECHOS_PERIOD_DET WHERE N_TOP_DERECHOS_PERIOD = 987602001"
				+ " AND COD_TIPO_DOCUMENTO = 'REG' AND CANTIDAD = 125.5");
		// The code must be the constant prefix followed by five or more digits, for example the
		// prefix plus 00042; the prefix goes into the pattern as it stands.
		assertTrue(code, code.matches(prefix + "\\d{5,}"));
	}

	/** CMB-16: una propuesta de mix nueva cierra la seleccionada el d&iacute;a antes y guarda sus combustibles. */
	@Test
	public void newMixProposalClosesTheSelectedOne() throws Exception {
		// Fuel rows are deleted first because they are found through the mix rows of element
		// 987616; once the mix rows are gone, this query could no longer reach them.
		update("DELETE FROM CENCMB_PROPUESTA_COMB WHERE ID_PROPUESTA IN (SELECT ID_PROPUESTA FROM CENCMB_PROPUESTA_MIX"
				+ " WHERE ID_SECUENCIAL_ELEMENTOS = 987616)");
		update("DELETE FROM CENCMB_PROPUESTA_MIX WHERE ID_SECUENCIAL_ELEMENTOS = 987616");
		update("INSERT INTO CENCMB_PROPUESTA_MIX (ID_PROPUESTA, ID_SECUENCIAL_ELEMENTOS, FEC_INI, OPTIMIST_LOCK)"
				+ " VALUES (987616001, 987616, DATE '2097-01-01', 0)");
		Element root = post(new CenCmbMixCombServlet(), "CenCmbMixCombPropInsert", "<PropuestaMix><id_propuesta_sel>987616001</id_propuesta_sel>"
				+ "<optimist_prop_sel>0</optimist_prop_sel><id_sec_elemen>987616</id_sec_elemen><fec_ini>2097-06-01</fec_ini>"
				+ "<PropuestaComb><Nodo><n_combustible>33</n_combustible><porc_mix>100</porc_mix></Nodo></PropuestaComb></PropuestaMix>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// Closing the selected proposal sets its end to the day before the new start, so
		// 2097-06-01 minus one day gives 2097-05-31.
		assertEquals("2097-05-31", query("SELECT TO_CHAR(FEC_FIN, 'YYYY-MM-DD') FROM CENCMB_PROPUESTA_MIX WHERE ID_PROPUESTA = 987616001"));
		// The new proposal is the only other mix row for the element, since setup removed all
		// earlier ones, and it is joined to its single fuel node.
		assertEquals("2097-06-01 33 100.0", query("SELECT TO_CHAR(M.FEC_INI, 'YYYY-MM-DD') || ' ' || C.N_COMBUSTIBLE || ' ' || C.PORC_MIX"
				+ " FROM CENCMB_PROPUESTA_MIX M JOIN CENCMB_PROPUESTA_COMB C ON C.ID_PROPUESTA = M.ID_PROPUESTA"
				+ " WHERE M.ID_SECUENCIAL_ELEMENTOS = 987616 AND M.ID_PROPUESTA <> 987616001"));
	}

	/** CMB-17: borrar un trasvase deshace su cantidad en los dos elementos de almacenamiento y lo borra. */
	@Test
	public void deletingATransferRevertsBothStorageElements() throws Exception {
		update("DELETE FROM CENCMB_EXISTENCIAS WHERE COD_ALMACEN = 987617");
		update("DELETE FROM CENCMB_EXIST_TRASVASES WHERE N_EXIST_TRASVASES = 987617001");
		update("INSERT INTO CENCMB_EXIST_TRASVASES (N_EXIST_TRASVASES, FEC_TRASVASE, COD_ELEM_ALMAC, COD_ELEM_ALMAC2, CANT_TRASV,"
				+ " COD_UNIDAD, COD_TERM_EN, EXIST_ANT, EXIST_ANT2, OPTIMIST_LOCK) VALUES (987617001, DATE '2097-03-10', 987617001,"
				+ " 987617002, 10, 1, 'T', 0, 0, 0)");
		String existence = "INSERT INTO CENCMB_EXISTENCIAS (N_EXISTENCIAS, COD_ALMACEN, FEC_REGISTRO, COD_ELEM_ALMAC, CANT_EXIST_FIN_PER,"
				+ " COD_UNIDAD, TRASVASES, COD_TERM_EN, OPTIMIST_LOCK) VALUES (?, 987617, DATE '2097-03-10', ?, ?, 1, ?, 'T', 0)";
		// Setup mirrors a 10-unit transfer that has already been applied: source element 987617001
		// holds -10 in TRASVASES and target 987617002 holds +10. Deleting the transfer should
		// bring both back to 0.
		update(existence, 987617001L, 987617001L, 40.0, -10.0);
		update(existence, 987617002L, 987617002L, 10.0, 10.0);
		Element root = post(new CenCmbCommonServlet(), "CenCmbdeleteTrasvasesExistences",
				"<Almacen>987617</Almacen><NExistTrasvase>987617001</NExistTrasvase>");
		assertEquals(root.getAttribute("errormessage"), "", root.getAttribute("errorcode"));
		assertEquals("0", query("SELECT COUNT(*) FROM CENCMB_EXIST_TRASVASES WHERE N_EXIST_TRASVASES = 987617001"));
		assertEquals(0.0, Double.parseDouble(query("SELECT TRASVASES FROM CENCMB_EXISTENCIAS WHERE N_EXISTENCIAS = 987617001")), 0.001);
		assertEquals(0.0, Double.parseDouble(query("SELECT TRASVASES FROM CENCMB_EXISTENCIAS WHERE N_EXISTENCIAS = 987617002")), 0.001);
	}

	/** CMB-25: validar una configuraci&oacute;n presupuestaria devuelve a borrador la que estaba validada ese a&ntilde;o. */
	@Test
	public void validatingABudgetConfigDemotesThePreviousOne() throws Exception {
		// Both status codes come from the seed constants, so the test does not depend on their
		// literal values.
		String validated = query("SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated' AND MODULOS = 'CMB'");
		String draft = query("SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_GP_budget_status_draft' AND MODULOS = 'CMB'");
		String insert = "INSERT INTO CENCMB_PPT_CFG_PRESUP (ID_CFG_PRESUP, COD_CFG_PRESUP, ANYO, COD_ESTADO, COD_EMPRESA, OPTIMIST_LOCK)"
				+ " VALUES (?, 'TEST', 2097, ?, '987625', 0)";
		update("DELETE FROM CENCMB_PPT_CFG_PRESUP WHERE COD_EMPRESA = '987625'");
		// Two configurations share company 987625 and year 2097: 987625001 starts validated and
		// 987625002 starts as a draft, and only the second is sent for validation.
		update(insert, 987625001L, validated);
		update(insert, 987625002L, draft);
		Element root = post(new CenCmbCommonServlet(), "CenCmbGpValidateBudgetConf",
				"<Data><budgetary_id>987625002</budgetary_id><optimist_lock>0</optimist_lock></Data>");
		assertEquals(root.getAttribute("errormessage"), "", root.getAttribute("errorcode"));
		// After the call the two swap: the requested configuration becomes validated and the one
		// previously validated that year falls back to draft.
		assertEquals(validated, query("SELECT COD_ESTADO FROM CENCMB_PPT_CFG_PRESUP WHERE ID_CFG_PRESUP = 987625002"));
		assertEquals(draft, query("SELECT COD_ESTADO FROM CENCMB_PPT_CFG_PRESUP WHERE ID_CFG_PRESUP = 987625001"));
	}

	/** Estimar la calidad de un consumo que ya no existe no estima nada y termina sin error. */
	@Test
	public void estimatingTheQualityOfAMissingConsumeEndsWithoutError() throws Exception {
		// Deleting consumption 987623001 makes the request name a row that does not exist; only an
		// empty errorcode is checked.
		update("DELETE FROM CENCMB_CONSUMOS WHERE N_CONSUMOS = 987623001");
		Element root = post(new CenCmbCommonServlet(), "CenCmbEstimatedQuality",
				"<objectsList><object><primaryKey>987623001</primaryKey><cod_version>1</cod_version></object></objectsList>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
	}

	/** Pasar a laboratorio un consumo sin muestra pendiente no lo env&iacute;a y no hace fallar la petici&oacute;n. */
	@Test
	public void sendingAConsumeWithoutPendingSampleToTheLabEndsWithoutError() throws Exception {
		// Clearing the samples for 987602001 ensures the consumption has no pending sample when it
		// is sent to the lab.
		update("DELETE FROM CENCMB_MUESTRAS_CONSUMOS WHERE N_CONSUMOS = 987602001");
		// MERGE with KEY inserts the consumption or overwrites an existing one with the same
		// number, so the row exists with version 1 and lock 0 on every run.
		update("MERGE INTO CENCMB_CONSUMOS (N_CONSUMOS, FEC_HOR_CONSUMO, COD_VERSION, OPTIMIST_LOCK) KEY (N_CONSUMOS)"
				+ " VALUES (987602001, DATE '2097-03-10', 1, 0)");
		Element root = post(new CenCmbCommonServlet(), "AnalysisInLab", "<typeEntity>CON</typeEntity>"
				+ "<consumes><consumesDatasList><consumeDatas><nConsumos>987602001</nConsumos></consumeDatas></consumesDatasList></consumes>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
	}

	/** CMB-01: duplicar un contrato con dos combustibles copia una vez sus d&iacute;as de gas y el hist&oacute;rico de cada combustible. */
	@Test
	public void duplicatingAContractCopiesGasDaysAndQuantityHistoryOnce() throws Exception {
		// Deletes run from the referencing rows (gas days, quantity history, fuel lines) to the
		// contract and then its fuel type; inserts run in the opposite order.
		update("DELETE FROM CENCMB_CONT_DIA_GAS WHERE N_CONTRATOS = 987790001");
		update("DELETE FROM CENCMB_CONTMARCO_HIST_CANT WHERE N_CONTRATOS = 987790001");
		update("DELETE FROM CENCMB_CONTRATOS_COMB WHERE N_CONTRATOS = 987790001");
		update("DELETE FROM CENCMB_CONTRATOS WHERE N_CONTRATOS = 987790001");
		update("DELETE FROM CENBDT_TIPO_COMBUSTIBLE WHERE N_TIPO_COMBUSTIBLE = 987790");
		update("INSERT INTO CENBDT_TIPO_COMBUSTIBLE (N_TIPO_COMBUSTIBLE, NIVEL_AGREGACION, DESC_CORTA, DESCRIPCION, OPTIMIST_LOCK)"
				+ " VALUES (987790, 1, 'TD', 'test dup', 0)");
		update("INSERT INTO CENCMB_CONTRATOS (N_CONTRATOS, COD_CONTRATO, COD_ESTADO, COD_PRETIPO_CONTRATO, COD_TIPO_COMBUSTIBLE,"
				+ " DES_CONTRATO, FEC_VIGENCIA_DESDE, FEC_VIGENCIA_HASTA, OPTIMIST_LOCK) VALUES (987790001, 'TEST-DUP', 'BOR', 'COM', 987790,"
				+ " 'dup', DATE '2097-01-01', DATE '2097-12-31', 0)");
		String comb = "INSERT INTO CENCMB_CONTRATOS_COMB (N_CONTRATOS_COMB, N_CONTRATOS, N_COMBUSTIBLE, COD_MEDIO_ENT, N_MONEDA, COD_UNIDAD,"
				+ " OPTIMIST_LOCK) VALUES (?, 987790001, 1, 'CAM', 1, 1, 0)";
		// Each of the two fuel lines gets one history row (10 and 20), while the contract has a
		// single gas-day row, so copying gas days once per fuel line would show up as two rows.
		update(comb, 987790001L);
		update(comb, 987790002L);
		update("INSERT INTO CENCMB_CONT_DIA_GAS (N_CONT_DIA_GAS, N_CONTRATOS, FEC_INI, FEC_FIN, HORA_COMIENZO, OPTIMIST_LOCK)"
				+ " VALUES (987790001, 987790001, DATE '2097-01-01', DATE '2097-12-31', 6, 0)");
		String hist = "INSERT INTO CENCMB_CONTMARCO_HIST_CANT (N_CONTMARCO_HIST_CANT, N_CONTRATOS, N_CONTRATOS_COMB, TIPO_CANTIDAD, CANTIDAD,"
				+ " FEC_INICIO, OPTIMIST_LOCK) VALUES (?, 987790001, ?, 'CAC', ?, DATE '2097-01-01', 0)";
		update(hist, 987790001L, 987790001L, 10.0);
		update(hist, 987790002L, 987790002L, 20.0);
		Element root = post(new CenCmbContractFuelsServlet(), "DuplicateContractFuels", "<nContratos>987790001</nContratos>");
		assertEquals(root.getAttribute("errormessage"), "", root.getAttribute("errorcode"));
		// The copy's contract number comes back in the response's nContratos element and is bound
		// as a string to the count queries.
		String copy = root.getElementsByTagName("nContratos").item(0).getTextContent();
		// The copy is expected to have one gas-day row and two history rows, and those history
		// rows must point at two distinct fuel lines of the copy itself.
		assertEquals("1", query("SELECT COUNT(*) FROM CENCMB_CONT_DIA_GAS WHERE N_CONTRATOS = ?", copy));
		assertEquals("2", query("SELECT COUNT(*) FROM CENCMB_CONTMARCO_HIST_CANT WHERE N_CONTRATOS = ?", copy));
		assertEquals("2", query("SELECT COUNT(DISTINCT H.N_CONTRATOS_COMB) FROM CENCMB_CONTMARCO_HIST_CANT H JOIN CENCMB_CONTRATOS_COMB C"
				+ " ON C.N_CONTRATOS_COMB = H.N_CONTRATOS_COMB AND C.N_CONTRATOS = H.N_CONTRATOS WHERE H.N_CONTRATOS = ?", copy));
	}

	/** SIE: un importe negativo que al redondear a dos decimales queda en cero lleva signo, y el campo su ancho fijo. */
	@Test
	public void aSmallNegativeSieAmountKeepsTheFieldWidth() throws Exception {
		// -0.004 rounds to zero at two decimals. The expected text is 18 characters: a plus sign,
		// thirteen integer digits, a comma and three decimals.
		assertEquals("+0000000000000,000", com.cydenex.ocen.combustibles.domain.sie.CenCmbSieUtil.getFormatoImporteSIE(-0.004));
	}
}
