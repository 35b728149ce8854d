/*
 * Delivers the items of a batch run: createDocument builds a query with the execution date of
 * identification_ as fec_referencia, and getItemVector serializes every processResult element of
 * the answer into one string via nodeToString. getTransportString places one item inside a
 * CenMan_batch_end_action element of a content envelope. identification_ must be set before
 * createDocument, which reads its execution date.
 */
package com.cydenex.ocen.man.maint_exec.batch;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.domain.CenmanBatchGuaranteeAlarmUpdatingService;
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

/**
 * Register activity that obtains the ids for the execution date and
 * turns every processResult node of the answer into a batch item.
 */
public class CenmanBatchGuaranteeAlarmUpdatingRegisterActivity extends GcwaRegisterActivity {

	/**
	 * The activity handed to super comes from CenManShared, and the request is seeded with an
	 * empty content element under the helper's header.
	 */
	public CenmanBatchGuaranteeAlarmUpdatingRegisterActivity() throws Exception {
		super(CenManShared.getWoGenerationBasicActivityEndGuaranteeAlarm());
		String str_xml=XMLHelper.getHeader();
		String str_method="content";
		str_xml+='<'+str_method+"></"+str_method +'>';
		org.w3c.dom.Document document = DOMHelper.stringToDOM(str_xml);
		request_ = new CenManEmObtainIdsAmsRequestDOMImpl(document);
		domain_ = new CenmanBatchGuaranteeAlarmUpdatingService(); 
	}

	public void changeStatusDomain(Object object) throws Exception {
	}

	@Override
	public Document createDocument() {
		java.util.Date date = identification_.getExecutionDate();
		String str_date = DateConverse.dateToString(date);
		// The formatted date is joined into the XML text unescaped, so it must contain no markup
		// characters.
		String str_xml = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?> " +
		"<content method=\""+	this.getClass().getName() + 
		"\" user=\"00068\" userName=\"Measurements\" profileId=\"1\" language=\"es\" country=\"ES\"> "+
		"<CenMan_em_obtain_ids_ams> <fec_referencia>" + str_date + "</fec_referencia>"+
		"</CenMan_em_obtain_ids_ams>" +
		"</content>";

		Document documento = DOMHelper.stringToDOM(str_xml);
		return documento;
	}

	public Vector getItemVector(Document documento)
	{  String str_xml=null;
	Vector vector = new Vector ();
	try
	{
		// A text round trip produces an independent document, so the item strings are not taken
		// from the caller's nodes.
		str_xml = DOMHelper.getDocumentXML(documento);
		documento = DOMHelper.stringToDOM(str_xml);
		NodeList nodelist = DOMHelper.getNodeListByKey (
				documento, 
		"processResult");
		if (nodelist != null ){
			vector = new Vector ();
			String str_output = "";
			long length = nodelist.getLength() ; 
			// One string is added per match in list order: two processResult elements give two
			// items, and a null list leaves the vector empty.
			for(int i=0 ; i < length ; i ++ ){
				org.w3c.dom.Node node = nodelist.item(i) ; 
				str_output = nodeToString(node);
				vector.addElement(str_output);
			}
		}
	}
	catch(Exception e)
	{
		// Exceptions are only printed; the caller gets whatever items were collected before,
		// possibly none.
		e.printStackTrace();
	}
	return vector ;
	} 


	/**
	 * The object's string form goes in unescaped, so it must already be well-formed XML; a null
	 * object appears as the text null.
	 */
	public String getTransportString(Object object) {
		String str_xml = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?> " +
		"<content method=\"" + this.getClass().getName() + "\" "+	
		"user=\"000068\" "+	
		"userName=\"Measurements\" " +
		"profileId=\"1\" "+	
		"language=\"es\" "+	
		"country=\"ES\">"+
		"<CenMan_batch_end_action>"+
		object +
		"</CenMan_batch_end_action>"+
		"</content>";
		return str_xml;
	}

	public String nodeToString( Node node ) 
	{
		ByteArrayOutputStream boas = new ByteArrayOutputStream();
		try {
			PrintWriter writer = new PrintWriter( new OutputStreamWriter( boas, "ISO-8859-1" ) );
			XMLHelper.nodeToXML( node, writer );
			// The flush writes the buffered characters into the byte array before it is decoded.
			writer.flush();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		// The bytes are decoded as ISO-8859-1, the charset they are written in. After an error
		// the text may be partial or empty.
		return boas.toString(StandardCharsets.ISO_8859_1);
	}
}
