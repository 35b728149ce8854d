/*
 * Runs each billing job through its servlet with an interface code that nothing configures. Every
 * request goes through the shared post wrapper, and the answer is checked by interfaceMissing.
 * That check compares the echoed method and the errorcode, and requires the errormessage to begin
 * with the Spanish bundle text for the expected key. Most jobs expect code 1 with
 * ConceptAssociatedMissing. RebillNew expects InterfaceNotFound, and CallCencor expects code 100.
 */
package com.cydenex.ocen.cencor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServlet;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.ServletPost;
import com.cydenex.ocen.cencor.servlets.bills.CenCorBillsServlet;
import com.cydenex.ocen.cencor.servlets.common.CenCorCommonServlet;
import com.cydenex.ocen.cencor.servlets.measures.CenCorMeasuresServlet;
import com.cydenex.ocen.cencor.servlets.rebills.CenCorRebillsServlet;

/**
 * Cada trabajo de facturaci&oacute;n (COR-01 &hellip; COR-08) por su servlet. Todos llaman a una
 * interfaz OpenLink configurada por su c&oacute;digo; aqu&iacute; el c&oacute;digo pedido no est&aacute;
 * configurado, as&iacute; que cada servicio lee su petici&oacute;n, busca la interfaz y contesta con su
 * error de negocio.
 */
public class CenCorJobsTest {

	/** Interfaz que ning&uacute;n test configura. */
	private static final String NO_INTERFACE = "CORTEST_SIN_INTERFAZ";

	private static Element post(HttpServlet servlet, String method, String body) throws Exception {
		// The body is wrapped in a content element that names the method and carries fixed user,
		// profile, locale and session attributes.
		return ServletPost.post(servlet, "<content method=\"" + method + "\" user=\"1\" userName=\"test\" profileId=\"1\""
				+ " language=\"es\" country=\"ES\" sessionId=\"s1\" authorityId=\"a1\">" + body + "</content>");
	}

	private static void interfaceMissing(Element root, String method, String errorCode, String key) {
		assertEquals(method, root.getAttribute("method"));
		assertEquals(root.getAttribute("errormessage"), errorCode, root.getAttribute("errorcode"));
		// The text comes from the es_ES bundle, so the check depends on the Spanish wording of the
		// key.
		String text = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle", new Locale("es", "ES")).getString(key);
		// Only the text before the first placeholder is compared, after trimming. For example,
		// "Interfaz {0} no existe" splits into "Interfaz " and becomes "Interfaz".
		assertTrue(root.getAttribute("errormessage"), root.getAttribute("errormessage").startsWith(text.split("\\{")[0].trim()));
	}

	private static String functionName() {
		// The interface name goes in functionName, which is the element most jobs read.
		return "<functionName>" + NO_INTERFACE + "</functionName>";
	}

	/** COR-01 */
	@Test
	public void searchBills() throws Exception {
		interfaceMissing(post(new CenCorBillsServlet(), "BillManagement", functionName() + "<sepDecimal>,</sepDecimal>"
				+ "<tipoFacturaList><tipoFactura><codigo>01</codigo></tipoFactura></tipoFacturaList>"),
				"BillManagement", "1", "ConceptAssociatedMissing");
	}

	/** COR-02 */
	@Test
	public void billReferenceLists() throws Exception {
		interfaceMissing(post(new CenCorBillsServlet(), "BillTypes", functionName()), "BillTypes", "1", "ConceptAssociatedMissing");
		interfaceMissing(post(new CenCorBillsServlet(), "BillStates", functionName() + "<conversacion>1</conversacion>"), "BillStates", "1",
				"ConceptAssociatedMissing");
		interfaceMissing(post(new CenCorBillsServlet(), "BillPeriodicity", functionName()), "BillPeriodicity", "1", "ConceptAssociatedMissing");
		interfaceMissing(post(new CenCorBillsServlet(), "BillFunctionalityByStatus", functionName()), "BillFunctionalityByStatus", "1",
				"ConceptAssociatedMissing");
	}

	/** COR-03 */
	@Test
	public void billNames() throws Exception {
		interfaceMissing(post(new CenCorBillsServlet(), "BillGetNames", functionName() + "<codFactura>F1</codFactura><flag>F</flag>"),
				"BillGetNames", "1", "ConceptAssociatedMissing");
	}

	/** COR-04 */
	@Test
	public void searchRebills() throws Exception {
		interfaceMissing(post(new CenCorRebillsServlet(), "RebillManagement", functionName() + "<sepDecimal>,</sepDecimal>"
				+ "<tipoFacturaList><tipoFactura><codigo>01</codigo></tipoFactura></tipoFacturaList>"),
				"RebillManagement", "1", "ConceptAssociatedMissing");
	}

	/** COR-05 */
	@Test
	public void newRebills() throws Exception {
		// RebillNew expects InterfaceNotFound rather than ConceptAssociatedMissing, with the same
		// code 1.
		interfaceMissing(post(new CenCorRebillsServlet(), "RebillNew", functionName() + "<refacturaList><refactura><fechaIni>20240101</fechaIni>"
				+ "<fechaFin>20240131</fechaFin><tipoFactura>01</tipoFactura><iva>21</iva></refactura></refacturaList>"),
				"RebillNew", "1", "InterfaceNotFound");
	}

	/** COR-06 */
	@Test
	public void calculateRebills() throws Exception {
		interfaceMissing(post(new CenCorRebillsServlet(), "RebillCalculation", functionName()
				+ "<refacturaList><refactura><codRefactura>R1</codRefactura></refactura></refacturaList>"),
				"RebillCalculation", "1", "ConceptAssociatedMissing");
	}

	/** COR-07 */
	@Test
	public void measuresTree() throws Exception {
		interfaceMissing(post(new CenCorMeasuresServlet(), "GetTreeMeasures", functionName()), "GetTreeMeasures", "1", "ConceptAssociatedMissing");
		interfaceMissing(post(new CenCorMeasuresServlet(), "MeasureDescription", functionName()), "MeasureDescription", "1",
				"ConceptAssociatedMissing");
	}

	/** COR-08 */
	@Test
	public void generalListsAndRawCall() throws Exception {
		interfaceMissing(post(new CenCorCommonServlet(), "DatasGenerals", functionName()), "DatasGenerals", "1", "ConceptAssociatedMissing");
		// CallCencor reads its interface from CodeInterfase rather than functionName and answers
		// with code 100.
		interfaceMissing(post(new CenCorCommonServlet(), "CallCencor", "<CodeInterfase>" + NO_INTERFACE + "</CodeInterfase>"
				+ "<stringPlaneOutput>S</stringPlaneOutput><listData><rows><column><value>1</value></column></rows></listData>"),
				"CallCencor", "100", "InterfaceNotFound");
	}
}
