/*
 * Builds a delete request for a formula whose CenLab_formula element carries only optimist_lock,
 * with no id_formula, and runs the delete service on it. The test passes only if the service
 * throws a business-rule exception with code "InvalidXMLFormat" and error code -100 instead of
 * returning.
 */
package com.cydenex.ocen.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;

import com.cydenex.ocen.lab.mnto.domain.CenLabFormulaDeleteService;
import com.cydenex.ocen.lab.mnto.servlets.CenLabFormulaDeleteRequestDOMImpl;
import com.cydenex.ocen.util.CenBusinessRuleException;

/**
 * StandardService.execute rechaza, antes de ejecutar el negocio, una petici&oacute;n a la que le falta
 * un campo obligatorio.
 */
public class StandardServiceTest {

	@Test
	public void requestMissingMandatoryFieldIsInvalidXMLFormat() throws Exception {
		String xml = "<content method=\"CenLabFormulaDelete\" user=\"1\" userName=\"test\" language=\"es\" country=\"ES\">"
				+ "<CenLab_formula><optimist_lock>1</optimist_lock></CenLab_formula></content>";
		CenLabFormulaDeleteRequestDOMImpl request = new CenLabFormulaDeleteRequestDOMImpl(
				DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))));
		try {
			new CenLabFormulaDeleteService().execute(request);
			// Reached only if execute returns normally. The AssertionError it throws is not a
			// CenBusinessRuleException, so the catch below lets it through and the test fails.
			fail("a request without id_formula was executed");
		}
		catch (CenBusinessRuleException e) {
			assertEquals("InvalidXMLFormat", e.getCode());
			assertEquals(-100, e.getErrorCode());
		}
	}
}
