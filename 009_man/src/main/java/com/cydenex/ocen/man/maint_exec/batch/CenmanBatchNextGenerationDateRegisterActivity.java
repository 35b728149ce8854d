/*
 * Supplies the XML for the batch activity keyed by
 * CenManShared.getWoGenerationBasicActivityEndNextDateGen. The constructor sets the inherited
 * request_ from an empty content document and sets domain_. createDocument sends the execution
 * date as fec_referencia. getItemVector turns each processResult node of a result document into
 * its own string. getTransportString places one argument inside CenMan_batch_end_action. Every
 * built string and every serialized node uses ISO-8859-1.
 */
package com.cydenex.ocen.man.maint_exec.batch;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.domain.CenmanBatchNextGenerationDateService;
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

public class CenmanBatchNextGenerationDateRegisterActivity extends
		GcwaRegisterActivity {

	public CenmanBatchNextGenerationDateRegisterActivity() throws Exception {
		super(CenManShared.getWoGenerationBasicActivityEndNextDateGen());
		String xmlEmpty = isf.xml.XMLHelper.getHeader();
		xmlEmpty += '<' + "content" + ">" + "</" + "content" + '>';

		Document document = DOMHelper.stringToDOM(xmlEmpty);
		request_ = new CenManEmObtainIdsAmsRequestDOMImpl(document);
		domain_ = new CenmanBatchNextGenerationDateService();
	}

	/**
	 * The body is empty, so calling it has no effect.
	 */
	public void changeStatusDomain(Object arguments) throws Exception {

	}

	public Document createDocument() {
		Document returnValue = null;
		// Reads identification_ without a null check, so it has to be set before this runs.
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

		// The text is parsed into a new Document; a parse failure propagates to the caller.
		returnValue = DOMHelper.stringToDOM(xml);

		return returnValue;
	}

	public Vector getItemVector(Document doc) {
		Vector v = new Vector();

		try {
			String xmlString = DOMHelper.getDocumentXML(doc);

			// Working on a copy parsed from the serialized text leaves the caller's document
			// untouched.
			doc = DOMHelper.stringToDOM(xmlString);

			NodeList nl = DOMHelper.getNodeListByKey(doc, "processResult");
			// If no list is found the vector returned is empty; an exception is printed, and only
			// the items collected so far are kept.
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

		xml = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?> ";
		xml += "<"
				+ "content"
				+ " method=\""
				+ this.getClass().getName()
				+ "\" user=\"000068\" userName=\"Measurements\" profileId=\"1\" "
				+ "language=\"es\" country=\"ES\">";
		// The argument is inserted through its string form without escaping; for example
		// "<id>7</id>" yields <CenMan_batch_end_action><id>7</id></CenMan_batch_end_action>.
		xml += "<CenMan_batch_end_action>" + arguments
				+ "</CenMan_batch_end_action>";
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
			// Flush is needed because OutputStreamWriter buffers characters before they reach
			// bytes.
			writer.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Decoding with the writing charset maps each byte back to its character; characters
		// outside ISO-8859-1 were already written as '?'.
		return bytes.toString(StandardCharsets.ISO_8859_1);
	}

}
