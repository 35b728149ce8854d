/*
 * Posts incomplete requests, or requests about data that does not exist, to the fuel module's
 * servlets and checks which error each one answers. The post helper wraps the body in a content
 * element with a fixed user, profile and session. businessError checks the echoed method,
 * errorcode and errormessage. missingField checks for the -100 code given when a request fails its
 * definition before reaching the service. One test instead starts ratio generation for a company
 * with no data and polls CENCMB_PROCESOS until the run's end row appears.
 */
package com.cydenex.ocen.combustibles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.servlet.http.HttpServlet;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.ServletPost;
import com.cydenex.ocen.combustibles.servlets.adm.CenCmbAdmServlet;
import com.cydenex.ocen.combustibles.servlets.common.CenCmbCommonServlet;
import com.cydenex.ocen.combustibles.servlets.bill.CenCmbBillServlet;
import com.cydenex.ocen.combustibles.servlets.consume.CenCmbConsumeServlet;
import com.cydenex.ocen.combustibles.servlets.cont_serv.CenCmbContractServServlet;
import com.cydenex.ocen.combustibles.servlets.delivery.CenCmbDeliveryServlet;
import com.cydenex.ocen.combustibles.servlets.pet_comb.CenCmbRequestsFuelsServlet;
import com.cydenex.ocen.combustibles.servlets.ratios.CenCmbRatiosServlet;
import com.cydenex.ocen.combustibles.servlets.reports.CenCmbReportsServlet;
import com.cydenex.ocen.combustibles.servlets.shipment.CenCmbShipmentServlet;
import com.cydenex.ocen.combustibles.servlets.sie.CenCmbSieServlet;
import com.cydenex.ocen.combustibles.servlets.us.CenCmbSupplyUnitServlet;

import isf.db.Pool;

/**
 * Trabajos de combustibles por su servlet: cada servicio recibe una petici&oacute;n incompleta o sobre
 * datos que no existen y contesta con su propio error de negocio o de validaci&oacute;n.
 */
public class CenCmbJobsTest {

	/**
	 * The method name and body are concatenated without escaping, so the body must already be
	 * well-formed XML. An empty body sends a content element with no children.
	 */
	private static Element post(HttpServlet servlet, String method, String body) throws Exception {
		return ServletPost.post(servlet, "<content method=\"" + method + "\" user=\"1\" userName=\"test\" profileId=\"1\""
				+ " language=\"es\" country=\"ES\" sessionId=\"s1\" authorityId=\"a1\">" + body + "</content>");
	}

	/**
	 * The errormessage attribute is passed as the assertion message for the errorcode check, so a
	 * wrong code reports the message the servlet gave.
	 */
	private static void businessError(Element root, String method, String code, String message) {
		assertEquals(method, root.getAttribute("method"));
		assertEquals(root.getAttribute("errormessage"), code, root.getAttribute("errorcode"));
		assertEquals(message, root.getAttribute("errormessage"));
	}

	/**
	 * Read-only lookup that returns the first column of the first row, or null when there are no
	 * rows. The connection goes back to the pool in finally.
	 */
	private static String query(String sql) throws Exception {
		Connection conn = Pool.getInstance().getConnection("dbcenbdi", "test");
		try (Statement st = conn.createStatement()) {
			ResultSet rs = st.executeQuery(sql);
			return rs.next() ? rs.getString(1) : null;
		} finally {
			Pool.getInstance().freeConnection("dbcenbdi", "test", conn);
		}
	}

	/** Falta un campo que la definici&oacute;n de la petici&oacute;n exige: no llega al servicio. */
	private static void missingField(Element root, String method, String field) {
		assertEquals(method, root.getAttribute("method"));
		assertEquals("-100", root.getAttribute("errorcode"));
		// The field name is searched for in single quotes, for example 'n_peticiones_comb', inside
		// the extended message. That message is printed if the check fails.
		assertTrue(root.getAttribute("extendederrormessage"), root.getAttribute("extendederrormessage").contains("'" + field + "'"));
	}

	/** CMB-04: el servicio comprueba sus datos obligatorios antes de tocar el contrato. */
	@Test
	public void serviceContractNeedsItsMandatoryData() throws Exception {
		// An empty body leaves every mandatory field out, so the servlet is expected to answer
		// code 1 before it reads any contract.
		businessError(post(new CenCmbContractServServlet(), "ModifyGeneralDataContractServ", ""), "ModifyGeneralDataContractServ", "1",
				"Error missing mandatory field");
	}

	/** CMB-05 */
	@Test
	public void newSupplyUnitNeedsItsMandatoryData() throws Exception {
		businessError(post(new CenCmbSupplyUnitServlet(), "NewUS", ""), "NewUS", "1", "Error missing mandatory field");
	}

	/** CMB-06 */
	@Test
	public void authorizeNominationNeedsTheRequest() throws Exception {
		// Only cod_estado is sent. The missing n_peticiones_comb is caught by the request
		// definition with code -100, not by the service.
		missingField(post(new CenCmbRequestsFuelsServlet(), "AuthorizeNomination", "<cod_estado>A</cod_estado>"), "AuthorizeNomination",
				"n_peticiones_comb");
	}

	/** CMB-11 */
	@Test
	public void regularizeDeliveryWithoutDeliveriesIsRefused() throws Exception {
		businessError(post(new CenCmbDeliveryServlet(), "RegularizeDelivery", ""), "RegularizeDelivery", "1", "Delivery err regul");
	}

	/** CMB-14 */
	@Test
	public void consumeNeedsItsMandatoryData() throws Exception {
		businessError(post(new CenCmbConsumeServlet(), "AltaModificacionConsumo", ""), "AltaModificacionConsumo", "1",
				"Error missing mandatory field");
	}

	/** CMB-18 */
	@Test
	public void shipmentStateChangeNeedsTheShipment() throws Exception {
		// Only newState is sent, so nShipment is the field the definition reports as missing.
		missingField(post(new CenCmbShipmentServlet(), "ChangeStateShipment", "<newState>A</newState>"), "ChangeStateShipment", "nShipment");
	}

	/** CMB-20 */
	@Test
	public void annulAgreementNeedsItsMandatoryData() throws Exception {
		businessError(post(new CenCmbBillServlet(), "AnnulAgreement", ""), "AnnulAgreement", "1", "Missing mandatory field in request xml");
	}

	/** CMB-24: los ratios de una empresa sin datos no se generan: el proceso corre y termina sin ratios de ella. */
	@Test
	public void ratiosOfAnUnknownCompanyAreNotFound() throws Exception {
		// Counts the end rows of ratio runs for January 2024, the month of the Fecha sent below.
		// The count is compared before and after the request, because earlier runs may already
		// have left such rows.
		String ends = "SELECT COUNT(*) FROM CENCMB_PROCESOS WHERE TIPO_PROCESO = 'RAT' AND DESCRIPCION = 'FIN GENERAR RATIOS 01/2024'";
		String before = query(ends);
		Element root = post(new CenCmbRatiosServlet(), "GenerateRatios", "<Fecha>2024-01-01</Fecha><Cod_Moneda>1</Cod_Moneda>"
				+ "<Cod_Empresa>987654</Cod_Empresa><Tipo_Ratios>R</Tipo_Ratios><Cod_Tipo_Valor_Cons>R</Cod_Tipo_Valor_Cons>"
				+ "<Cod_Tipo_Valor_Exist>R</Cod_Tipo_Valor_Exist><Criterio_Calidad_Consumos>A</Criterio_Calidad_Consumos>"
				+ "<Criterio_Calidad_Existencias>A</Criterio_Calidad_Existencias>");
		assertEquals(root.getAttribute("errormessage"), "", root.getAttribute("errorcode"));
		// Ratios are generated in the background. The loop polls up to 40 times with 250 ms
		// pauses, about ten seconds, until the count differs from the one read before.
		for (int i = 0; i < 40 && before.equals(query(ends)); i++) {
			Thread.sleep(250);
		}
		assertNotEquals(before, query(ends));
		// COUNT(*) comes back as the string 0, so no ratio row was written for company 987654.
		assertEquals("0", query("SELECT COUNT(*) FROM CENCMB_RATIOS_CONSUMO WHERE COD_EMPRESA = 987654"));
	}

	/** CMB-27 */
	@Test
	public void sieNeedsTheConsumptionRatio() throws Exception {
		missingField(post(new CenCmbSieServlet(), "SendSie", "<fecha_contable>2024-01-01</fecha_contable>"), "SendSie", "n_ratios_consumo");
	}

	/** CMB-31: el informe de existencias exige un mes abierto. */
	@Test
	public void existencesReportNeedsAnOpenMonth() throws Exception {
		// A company and central with no open month make the report answer code 1 with its
		// open-month message.
		businessError(post(new CenCmbReportsServlet(), "ReportExistences", "<codEmpresa>987654</codEmpresa><fecInforme>2024-01-01</fecInforme>"
				+ "<tipoRatio>R</tipoRatio><centralList><central><codCentral>987654</codCentral></central></centralList>"),
				"ReportExistences", "1", "Report err open month");
	}

	/** CMB-33 */
	@Test
	public void fuelFunctionParametersNeedTheirMandatoryData() throws Exception {
		businessError(post(new CenCmbCommonServlet(), "CenCmbModifyParamFuncComb", ""), "CenCmbModifyParamFuncComb", "1",
				"Error missing mandatory field");
	}

	/** CMB-33: borrar un concepto que no existe es un error de negocio, no un &eacute;xito sin respuesta. */
	@Test
	public void deletingAnUnknownConceptIsAnError() throws Exception {
		// An id with no concept row must give code 1 and a not-found message rather than an empty
		// successful answer.
		businessError(post(new CenCmbAdmServlet(), "ConceptManagement", "<deleteList><delete><n_servicio_concepto>987650501</n_servicio_concepto>"
				+ "</delete></deleteList>"), "ConceptManagement", "1", "Err register not found");
	}

	/** CMB-33: borrar un destinatario de correo que no existe es un error de negocio, no un &eacute;xito sin respuesta. */
	@Test
	public void deletingAnUnknownMailRecipientIsAnError() throws Exception {
		// The newList is empty, so the delete of an unknown recipient id is the only work the
		// request asks for.
		businessError(post(new CenCmbAdmServlet(), "DestCorreoTiposConcepto", "<newList/><deleteList><user>"
				+ "<nDestCorreoTipoConcepto>987650502</nDestCorreoTipoConcepto></user></deleteList>"), "DestCorreoTiposConcepto", "1",
				"Err register not found");
	}
}
