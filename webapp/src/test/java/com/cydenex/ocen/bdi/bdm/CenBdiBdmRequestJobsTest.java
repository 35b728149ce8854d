package com.cydenex.ocen.bdi.bdm;

import static org.junit.Assert.assertNotNull;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import com.cydenex.ocen.bdi.bdm.servlets.CenBdiUpdateMeasureValidationListRequestDOMImpl;

/**
 * Peticiones de medidas de 001_bdi cuyas fechas se convierten con el usuario de la sesi&oacute;n: cada petici&oacute;n
 * lee sus fechas con su propia sesi&oacute;n aunque otro hilo lea entretanto otra petici&oacute;n sin usuario (la
 * sesi&oacute;n era un campo est&aacute;tico, as&iacute; que la fecha se le&iacute;a con el usuario de esa otra).
 */
public class CenBdiBdmRequestJobsTest {

	private static final String USER = " user=\"1\" userName=\"ADMIN\"";

	/** CenBdiUpdateMeasureValidationList: el inicio de un rango de validaci&oacute;n se lee con la sesi&oacute;n de su petici&oacute;n. */
	@Test
	public void validationRangeIsReadWithItsOwnRequestSession() throws Exception {
		String body = "<Validation><Row><COD_MEDIDA>1</COD_MEDIDA><COD_VALIDACION>1</COD_VALIDACION><INITIAL_DATE>2024-03-01 00:00:00"
				+ "</INITIAL_DATE><OPTIMIST_LOCK>1</OPTIMIST_LOCK><ORDEN>1</ORDEN></Row></Validation></content>";
		CenBdiUpdateMeasureValidationListRequestDOMImpl mine = new CenBdiUpdateMeasureValidationListRequestDOMImpl(
				document("<content method=\"CenBdiUpdateMeasureValidationList\"" + USER + ">" + body));
		inAnotherThread(() -> new CenBdiUpdateMeasureValidationListRequestDOMImpl(
				document("<content method=\"CenBdiUpdateMeasureValidationList\">" + body)));
		assertNotNull(mine.getValidation().getRow(0).getINITIALDATE());
	}

	private interface Reading {
		void read() throws Exception;
	}

	/** Lee otra petici&oacute;n en un hilo aparte y espera a que acabe. */
	private static void inAnotherThread(Reading reading) throws Exception {
		Thread other = new Thread(() -> {
			try {
				reading.read();
			}
			catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		other.start();
		other.join();
	}

	private static Document document(String xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
	}
}
