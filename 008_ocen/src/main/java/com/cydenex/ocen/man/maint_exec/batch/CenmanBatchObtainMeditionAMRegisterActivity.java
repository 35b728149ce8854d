/*
 * A GcwaRegisterActivity subclass for the medition activity identifier. It sends the execution
 * date as fec_referencia and splits a response into one XML string per id_accion_mantenimiento
 * node. For any single item, it builds a CenMan_em_inactivation envelope that adds fec_ejecucion.
 * The constructor sets request_ and domain_. createDocument and getTransportString read the date
 * from identification_, and nodeToString always decodes as ISO-8859-1.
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
import java.nio.charset.Charset;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CenmanBatchObtainMeditionAMRegisterActivity extends GcwaRegisterActivity {
	/**
	 * The medition identifier goes to the base constructor, request_ wraps an empty content
	 * document, and domain_ is the medition service.
	 */
	public CenmanBatchObtainMeditionAMRegisterActivity() throws Exception {
		super(CenManShared.getWoGenerationBasicActivityMedition());
		String strXML = XMLHelper.getHeader();
		strXML += "<content></content>";
		Document doc = DOMHelper.stringToDOM(strXML);
		request_ = new CenManEmObtainIdsAmsRequestDOMImpl(doc);
		domain_ = new CenmanBatchObtainMeditionAMService();
	}
	/**
	 * No body, so calling it changes nothing.
	 */
	public void changeStatusDomain(Object o) throws Exception {
	}
	public Document createDocument() {
		org.w3c.dom.Document xml = null;
		// Throws NullPointerException if identification_ is null. The date format is whatever
		// DateConverse produces.
		String referenceDate = DateConverse.dateToString(identification_.getExecutionDate());
		String document = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?> ";
		document += "<content " + "method=\"" + getClass().getName() + "\" user=\"00068\" userName=\"Measurements\" profileId=\"1\" language=\"es\" country=\"ES\"> ";
		document += "<CenMan_em_obtain_ids_ams> ";
		document += "<fec_referencia>" + referenceDate + "</fec_referencia>";
		document += "</CenMan_em_obtain_ids_ams>";
		document += "</content>";
		xml = DOMHelper.stringToDOM(document);
		return xml;
	}
	/**
	 * Se analiza el DOM con el MAT recibido del servicio a invocar.
	 * @param xml Documento con el res.
	 * @return Vector de String. Cada String contiene un XML con un accion de mantenimiento.
	 */
	public Vector getItemVector(Document xml) {
		Vector elements = new Vector();
		try {
			String result = DOMHelper.getDocumentXML(xml);
			// The reparse gives a fresh DOM from the serialized text, and the node lookup runs
			// against it.
			xml = DOMHelper.stringToDOM(result);
			// Each matching node becomes one string entry. For example, two
			// id_accion_mantenimiento nodes give a Vector of size two.
			NodeList list = DOMHelper.getNodeListByKey(xml, "id_accion_mantenimiento");
			// A null list returns the initial empty Vector, so the result is never null.
			if (list != null) {
				elements = new Vector();
				long quantity = list.getLength();
				for (int itemIndex = 0; itemIndex < quantity; ++itemIndex) {
					Node item = list.item(itemIndex);
					String itemString = nodeToString(item);
					elements.addElement(itemString);
				}
			}
		} catch (Exception e) {
			// The exception is printed and swallowed, leaving any entries added before it in the
			// result.
			e.printStackTrace();
		}
		return elements;
	}
	public String getTransportString(Object externalInformation) {
		// The date is read at call time, so it tracks identification_ as it is when this method
		// runs.
		String fecEjecucion = "<fec_ejecucion>" + DateConverse.dateToString(identification_.getExecutionDate()) + "</fec_ejecucion>";
		String document = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?> ";
		document += "<content " + "method=\"" + getClass().getName() + "\" user=\"000068\" userName=\"Measurements\" profileId=\"1\" language=\"es\" country=\"ES\">";
		// externalInformation is inserted as raw text ahead of fec_ejecucion, so it must already
		// be XML markup for the document to parse.
		document += "<CenMan_em_inactivation>" + externalInformation + fecEjecucion + "</CenMan_em_inactivation>";
		document += "</content>";
		return document;
	}
	public String nodeToString(Node node) {
		// Writes the node as ISO-8859-1 bytes into an in-memory buffer.
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		try {
			PrintWriter writer = new PrintWriter(new OutputStreamWriter(output,"ISO-8859-1"));
			XMLHelper.nodeToXML(node, writer);
			// Flushing transfers buffered characters into output before the bytes are read below.
			writer.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs on both the success and the failure path, always decoding with ISO-8859-1. After an
		// exception, it returns whatever bytes reached output.
		return new String(output.toByteArray(), Charset.forName("ISO-8859-1"));
	}
}
