/*
 * Prepares and parses the XML for the batch activity keyed by
 * CenManShared.getWoGenerationBasicActivityMedition. The constructor gives the inherited request_
 * an empty content document and sets domain_ to the medition service. createDocument sends the
 * execution date as fec_referencia. getItemVector returns one XML string for each
 * id_accion_mantenimiento node in a result. getTransportString wraps one argument and a
 * fec_ejecucion date in CenMan_em_inactivation, using the ISO-8859-1 encoding that nodeToString
 * also writes.
 */
package com.cydenex.ocen.man.maint_exec.batch;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.domain.CenmanBatchObtainMeditionAMService;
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

public class CenmanBatchObtainMeditionAMRegisterActivity extends
		GcwaRegisterActivity {

	public CenmanBatchObtainMeditionAMRegisterActivity() throws Exception {
		super(CenManShared.getWoGenerationBasicActivityMedition());
		String xmlEmpty = isf.xml.XMLHelper.getHeader();
		xmlEmpty += '<' + "content" + ">" + "</" + "content" + '>';

		Document document = DOMHelper.stringToDOM(xmlEmpty);
		request_ = new CenManEmObtainIdsAmsRequestDOMImpl(document);
		domain_ = new CenmanBatchObtainMeditionAMService();
	}

	/**
	 * Nothing runs in this body, so a call has no effect.
	 */
	public void changeStatusDomain(Object arguments) throws Exception {

	}

	public Document createDocument() {
		Document returnValue = null;
		// Dereferences identification_ directly, so the field has to be set first.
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

			// The search runs over a Document reparsed from text, not over the argument.
			doc = DOMHelper.stringToDOM(xmlString);

			NodeList nl = DOMHelper.getNodeListByKey(doc,
					"id_accion_mantenimiento");
			// When no list is found the result is empty. After an exception, the result holds only
			// the items gathered before it.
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
		// The execution date is read the same way as in createDocument, so while identification_
		// is unchanged it equals the date sent there.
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
		// Raw concatenation: with arguments "<id>7</id>" and date D the element is
		// <CenMan_em_inactivation><id>7</id><fec_ejecucion>D</fec_ejecucion></CenMan_em_inactivation>.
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
			// The flush is required because the encoding writer holds characters back until it is
			// flushed.
			writer.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Bytes are read back with the charset they were written in, so each one maps to its
		// original character.
		return bytes.toString(StandardCharsets.ISO_8859_1);
	}

}
