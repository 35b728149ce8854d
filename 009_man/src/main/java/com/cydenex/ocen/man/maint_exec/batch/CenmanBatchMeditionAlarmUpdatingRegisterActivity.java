/*
 * Builds and reads the XML for one batch activity step whose activity key comes from CenManShared.
 * The constructor fills the inherited request_ and domain_ fields. createDocument puts the
 * execution date from identification_ into a request document. getItemVector splits a result
 * document into one XML string per processResult node, using nodeToString. getTransportString
 * wraps a single argument in a CenMan_batch_end_action element under a content root.
 */
package com.cydenex.ocen.man.maint_exec.batch;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.domain.CenmanBatchMeditionAlarmUpdatingService;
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

public class CenmanBatchMeditionAlarmUpdatingRegisterActivity extends GcwaRegisterActivity {

	public CenmanBatchMeditionAlarmUpdatingRegisterActivity() throws Exception {
		super(CenManShared.getWoGenerationBasicActivityEndMeditionAlarm());

		// The request object starts from a parsed document whose only element is an empty content
		// root.
		String xmlEmpty = isf.xml.XMLHelper.getHeader();
		xmlEmpty += '<' + "content" + ">" + "</" + "content" + '>';
		
		Document document = DOMHelper.stringToDOM(xmlEmpty);
		request_ = new CenManEmObtainIdsAmsRequestDOMImpl( document );
		domain_ = new CenmanBatchMeditionAlarmUpdatingService();
	}

	public Document createDocument(){
		Document				returnValue = null;
		
		// identification_ must be non-null here, because its execution date is read without a
		// check.
		String fec = DateConverse.dateToString(identification_.getExecutionDate());

		String xml = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?> ";
		xml += "<"+"content"+" method=\"" + this.getClass().getName()
		+ "\" user=\"00068\" userName=\"Measurements\" profileId=\"1\" language=\"es\""
		+ " country=\"ES\"> ";
		xml += "<CenMan_em_obtain_ids_ams> <fec_referencia>" + fec + "</fec_referencia>"
		+ "</CenMan_em_obtain_ids_ams>"; 

		xml += "</"+"content"+">";

		returnValue = DOMHelper.stringToDOM(xml);
		
		return returnValue;
	}
	
	public Vector getItemVector(Document doc) {
		Vector v = new Vector();
		
		try {
			String xmlString = DOMHelper.getDocumentXML(doc);

			// Reparsing the serialized text gives a fresh Document, so the lookup runs on that
			// copy and not on the caller's object.
			doc = DOMHelper.stringToDOM(xmlString);

			NodeList nl = DOMHelper.getNodeListByKey(doc, "processResult");
			if (nl != null) {
				v = new Vector();
				long cnt = nl.getLength();
				for (int i = 0; i < cnt; i++) {
					Node n = nl.item(i);
					String element = nodeToString(n);
					v.addElement(element);
				}
			}
		} catch(Exception ex) {
			// On failure the vector still holds the items added before the exception, or none.
			ex.printStackTrace();
		}
				
		return v;
	}

	public String getTransportString( Object arguments ) {
		String xml;
		
		xml = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?> ";
		xml += "<"+"content"+" method=\"" + this.getClass().getName()
			+ "\" user=\"000068\" userName=\"Measurements\" profileId=\"1\" " +
				"language=\"es\" country=\"ES\">";
		// arguments enters as raw markup through string concatenation: "<id>7</id>" gives
		// <CenMan_batch_end_action><id>7</id></CenMan_batch_end_action>, and null gives the text
		// null.
		xml += "<CenMan_batch_end_action>"+ arguments + "</CenMan_batch_end_action>";
	    xml += "</"+"content"+">";

		return xml;
	}

	/**
	* Serializes the given node as ISO-8859-1 encoded XML text.
	*/
	public String nodeToString(Node n) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();

		try {
			PrintWriter writer = new PrintWriter(new OutputStreamWriter(bytes,"ISO-8859-1"));
			XMLHelper.nodeToXML(n, writer);
			// Flushing moves the buffered characters into bytes; without it the result could be
			// empty or cut short.
			writer.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bytes.toString(StandardCharsets.ISO_8859_1);
	}

	/**
	 * The body is empty, so a call changes nothing.
	 */
	public void changeStatusDomain( Object arguments ) throws Exception {
	}

}
