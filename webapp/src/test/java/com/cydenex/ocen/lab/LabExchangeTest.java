/*
 * Tests that build laboratory request and result objects directly from XML, without a servlet. A
 * formula-delete request is parsed from a content element and read back field by field. These
 * tests also cover how a missing or badly formatted mandatory field is reported, both at
 * validation and when its getter is called. A batch-process list result is filled with two
 * entries, serialized with toString and parsed again to check its method attribute and the order
 * of the entries written.
 */
package com.cydenex.ocen.lab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import com.cydenex.ocen.lab.analysis.servlets.CenLabBatchProcessListResultDOMImpl;
import com.cydenex.ocen.lab.analysis.servlets.ICenLabBatchProcessListResult;
import com.cydenex.ocen.lab.mnto.servlets.CenLabFormulaDeleteRequestDOMImpl;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Method;

/**
 * Peticiones y resultados del laboratorio le&iacute;dos y escritos como XML.
 */
public class LabExchangeTest {

	/**
	 * Parses an XML string into a DOM document using the platform's default builder factory.
	 */
	private static Document parse(String xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
	}

	/**
	 * Wraps the given CenLab_formula fragment in a content element with user 7 and country ES,
	 * values the first test reads back.
	 */
	private static CenLabFormulaDeleteRequestDOMImpl formulaDelete(String formula) throws Exception {
		return new CenLabFormulaDeleteRequestDOMImpl(parse("<content method=\"CenLabFormulaDelete\" user=\"7\" userName=\"lab\" language=\"es\" country=\"ES\">"
				+ formula + "</content>"));
	}

	@Test
	public void requestValuesAreReadFromXml() throws Exception {
		CenLabFormulaDeleteRequestDOMImpl request = formulaDelete("<CenLab_formula><id_formula>42</id_formula><optimist_lock>3</optimist_lock></CenLab_formula>");
		// Validation runs before the getters; here it passes because both numbers convert to Long.
		request.validateMandatoryFields();
		assertEquals(Long.valueOf(42), request.getCenLabFormula().getIdFormula());
		assertEquals(Long.valueOf(3), request.getCenLabFormula().getOptimistLock());
		assertEquals("CenLabFormulaDelete", request.getMethod().getMethodName());
		assertEquals(7L, request.getUser().getId());
		assertEquals("ES", request.getCountry().getCountryCode());
	}

	@Test
	public void missingMandatoryFieldAndBadFormatAreRefused() throws Exception {
		CenLabFormulaDeleteRequestDOMImpl missing = formulaDelete("<CenLab_formula><optimist_lock>3</optimist_lock></CenLab_formula>");
		try {
			missing.validateMandatoryFields();
			fail("id_formula is mandatory");
		}
		catch (MissingMandatoryFieldException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("id_formula"));
		}
		// After the missing-field failure the getter still answers, returning null for the absent
		// id.
		assertNull(missing.getCenLabFormula().getIdFormula());

		CenLabFormulaDeleteRequestDOMImpl badFormat = formulaDelete("<CenLab_formula><id_formula>4x2</id_formula><optimist_lock>3</optimist_lock></CenLab_formula>");
		try {
			// 4x2 is present but is not a Long, so validation raises the format exception rather
			// than the missing-field one.
			badFormat.validateMandatoryFields();
			fail("4x2 is not a Long");
		}
		catch (InvalidValueFormatException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("id_formula"));
		}
		try {
			// Unlike the missing case, reading a value that failed to convert throws
			// InvalidRequest instead of returning null.
			badFormat.getCenLabFormula().getIdFormula();
			fail("a value that did not convert was read");
		}
		catch (InvalidRequest e) {
			// esperado
		}
	}

	@Test
	public void resultWithTwoInstancesIsWrittenAsXml() throws Exception {
		CenLabBatchProcessListResultDOMImpl result = new CenLabBatchProcessListResultDOMImpl();
		String[][] processes = { { "Carga de análisis", "com.example.A" }, { "Consolidación", "com.example.B" } };
		for (String[] p : processes) {
			ICenLabBatchProcessListResult.BatchProcess process = new ICenLabBatchProcessListResult.BatchProcess();
			process.setDescription(p[0]);
			process.setClassName(p[1]);
			result.addBatchProcess(process);
		}
		// The method is set before validation and is written back as the method attribute of the
		// root element.
		result.setMethod(new Method("CenLabBatchProcessList"));
		result.validateMandatoryFields();

		// The result is parsed back from its own toString output, so the test checks the XML a
		// client would receive.
		Element root = parse(result.toString()).getDocumentElement();
		assertEquals("CenLabBatchProcessList", root.getAttribute("method"));
		NodeList written = root.getElementsByTagName("batchProcess");
		assertEquals(2, written.getLength());
		// Entries are compared by position, so the written order must match the order in which
		// they were added.
		for (int i = 0; i < processes.length; i++) {
			Element process = (Element) written.item(i);
			assertEquals(processes[i][0], process.getElementsByTagName("description").item(0).getTextContent());
			assertEquals(processes[i][1], process.getElementsByTagName("className").item(0).getTextContent());
		}
	}
}
