/*
 * Builds and reads the XML for the batch activity keyed by
 * CenManShared.getWoGenerationBasicActivityNonAutom. The constructor sets the inherited request_
 * from a document with an empty content root and sets domain_ to the non-automatic generation
 * service. createDocument puts the execution date into fec_referencia. getItemVector gives one XML
 * string per id_accion_mantenimiento node of a result, serialized by nodeToString.
 * getTransportString places one argument followed by a fec_ejecucion date inside
 * CenMan_em_inactivation.
 */
package com.cydenex.ocen.man.maint_exec.batch;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.domain.CenmanBatchObtainNonAutomaticGenerationAMService;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmObtainIdsAmsRequestDOMImpl;

import isf.domain.gcwa.GcwaRegisterActivity;
import isf.util.DateConverse;
import isf.xml.DOMHelper;
import isf.xml.XMLHelper;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CenmanBatchObtainNonAutomaticGenerationAMRegisterActivity extends
		GcwaRegisterActivity {

	public CenmanBatchObtainNonAutomaticGenerationAMRegisterActivity()
			throws Exception {
		super(CenManShared.getWoGenerationBasicActivityNonAutom());
		String xmlEmpty = isf.xml.XMLHelper.getHeader();
		xmlEmpty += '<' + "content" + ">" + "</" + "content" + '>';

		Document document = DOMHelper.stringToDOM(xmlEmpty);
		request_ = new CenManEmObtainIdsAmsRequestDOMImpl(document);
		domain_ = new CenmanBatchObtainNonAutomaticGenerationAMService();
	}

	/**
	 * The body is empty, so the call leaves everything as it was.
	 */
	public void changeStatusDomain(Object arguments) throws Exception {

	}

	public Document createDocument() {
		Document returnValue = null;
		// identification_ is used without a null check and must be set before this call.
		String fec = DateConverse.dateToString(identification_
				.getExecutionDate());
		String xml = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?> ";
		xml += "<"
				+ "content"
				+ " method=\""
				+ this.getClass().getName()
				+ "\" user=\"00068\" userName=\"Measurements\" profileId=\"1\" language=\"es\""
				+ " country=\"ES\"> ";
		xml += "<CenMan_em_obtain_ids_ams> <fec_referencia>" + fec
				+ "</fec_referencia>" + "</CenMan_em_obtain_ids_ams>";

		xml += "</" + "content" + ">";

		returnValue = DOMHelper.stringToDOM(xml);

		return returnValue;
	}

	public Vector getItemVector(Document doc) {
		Vector v = new Vector();

		try {
			String xmlString = DOMHelper.getDocumentXML(doc);

			// Parsing the serialized text gives a separate Document for the lookup, and the
			// caller's document is not touched.
			doc = DOMHelper.stringToDOM(xmlString);

			NodeList nl = DOMHelper.getNodeListByKey(doc,
					"id_accion_mantenimiento");

			// A missing list gives an empty vector. An exception is printed, and the vector keeps
			// only the elements added before it.
			if (nl != null) {
				v = new Vector();
				long cnt = nl.getLength();
				for (int i = 0; i < cnt; i++) {
					Node n = nl.item(i);
					String element = nodeToString(n);
					v.addElement(element);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return v;
	}

	public String getTransportString(Object arguments) {
		String xml;
		String fec;
		// This reads the same execution date as createDocument, so both messages agree on the date
		// while identification_ is unchanged.
		fec = "<fec_ejecucion>"
				+ DateConverse.dateToString(identification_.getExecutionDate())
				+ "</fec_ejecucion>";
		xml = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?> ";
		xml += "<"
				+ "content"
				+ " method=\""
				+ this.getClass().getName()
				+ "\" user=\"000068\" userName=\"Measurements\" profileId=\"1\" "
				+ "language=\"es\" country=\"ES\">";
		// The argument's string form is inserted as markup: "<id>7</id>" with date D gives
		// <CenMan_em_inactivation><id>7</id><fec_ejecucion>D</fec_ejecucion></CenMan_em_inactivation>,
		// and null gives the text null.
		xml += "<CenMan_em_inactivation>" + arguments + fec
				+ "</CenMan_em_inactivation>";
		xml += "</" + "content" + ">";

		return xml;
	}

	/**
	 * Serializes the given node as ISO-8859-1 encoded XML text.
	 */
	public String nodeToString(Node n) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();

		try {
			PrintWriter writer = new PrintWriter(new OutputStreamWriter(bytes,
					"ISO-8859-1"));
			XMLHelper.nodeToXML(n, writer);
			// The flush moves the characters buffered inside the writers into bytes; without it
			// the result could be empty or cut short.
			writer.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Using the writer's charset to decode maps each byte back to its character; characters
		// outside ISO-8859-1 were written as '?'.
		return bytes.toString(StandardCharsets.ISO_8859_1);
	}
}
