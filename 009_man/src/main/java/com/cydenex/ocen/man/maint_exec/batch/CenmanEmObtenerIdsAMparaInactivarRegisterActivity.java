/*
 * Registers the batch step that finds maintenance actions to inactivate. The constructor binds the
 * base to the shared inactivation basic activity and sets the inherited request_ and domain_ to an
 * empty request and an id-obtaining service. createDocument builds a query with the execution date
 * as fec_referencia. getItemVector turns each id_accion_mantenimiento element of a result document
 * into one serialized string. getTransportString wraps one such string in CenMan_em_inactivation
 * with no date.
 */
package com.cydenex.ocen.man.maint_exec.batch;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.domain.CenmanEmAccionMantenimientoObtainIdsService;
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

public class CenmanEmObtenerIdsAMparaInactivarRegisterActivity extends GcwaRegisterActivity {
	
	public CenmanEmObtenerIdsAMparaInactivarRegisterActivity() throws Exception {
		// The inactivation activity from CenManShared goes to the base constructor first. request_
		// and domain_ are set only after it.
		super(CenManShared.getInactivarAmsBasicActivity());
		String str_xml = XMLHelper.getHeader();
		str_xml += "<content>";
		str_xml += "</content>";
		Document _doc = DOMHelper.stringToDOM(str_xml);
		request_ = new CenManEmObtainIdsAmsRequestDOMImpl(_doc);
		domain_ = new CenmanEmAccionMantenimientoObtainIdsService();
	}

	public void changeStatusDomain(Object o) throws Exception {
		
	}
	
	public Document createDocument() {
		// The date comes from the inherited identification_, so the query follows the run's
		// execution date rather than the current time.
		String str_fecha = DateConverse.dateToString(identification_.getExecutionDate());
		String str_xml = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?> <content method=\""+this.getClass().getName()+
						 "\" user=\"00068\" userName=\"Measurements\" profileId=\"1\" "+
						 "language=\"es\" country=\"ES\"> <CenMan_em_obtain_ids_ams> <fec_referencia>"+str_fecha+
						 "</fec_referencia></CenMan_em_obtain_ids_ams></content>"; 
		Document documento = DOMHelper.stringToDOM(str_xml);
		return documento;
	}
	
	public Vector getItemVector(Document _doc) {
		Vector vector_salida = new Vector();		
		try {
			String str_documento = DOMHelper.getDocumentXML(_doc);
			// The lookup runs on a reparsed copy of _doc, so the caller's document is not changed.
			Document documento = DOMHelper.stringToDOM(str_documento);
			NodeList nodeLista = DOMHelper.getNodeListByKey(
					documento, "id_accion_mantenimiento");			
			// A null list leaves the empty vector. On any exception the trace is printed and the
			// entries gathered so far are returned; with three matches, three strings come back.
			if (nodeLista != null) {
				vector_salida = new Vector();
				long tamanyo = nodeLista.getLength();
				for ( int i = 0; i < tamanyo; i++ ) {
					Node nodeElemento = nodeLista.item( i );
					String str_item = nodeToString( nodeElemento );
					vector_salida.addElement(str_item);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vector_salida;
	}
	
	public String getTransportString(Object _o) {
		// _o is concatenated through toString without escaping, so a serialized element sits
		// directly inside CenMan_em_inactivation. A null _o becomes the text null.
		String str_xml = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?> <content method=\""+this.getClass().getName()+
		 				 "\" user=\"000068\" userName=\"Measurements\" profileId=\"1\" language=\"es\" "+
					     "country=\"ES\">"+"<CenMan_em_inactivation>"+_o +"</CenMan_em_inactivation>"+"</content>";
		return str_xml;
	}
				
	// Serializa el nodo a texto XML
	public String nodeToString(Node nodeElemento ) {
		ByteArrayOutputStream byte_salida = new ByteArrayOutputStream();
        try {
             PrintWriter pw = new PrintWriter( new OutputStreamWriter(byte_salida, "ISO-8859-1"));
             XMLHelper.nodeToXML( nodeElemento, pw );
             pw.flush();
        } catch( Exception ex ) {
            ex.printStackTrace();
        }
        // The bytes are decoded with the same ISO-8859-1 charset used to write them, so Latin-1
        // characters round-trip unchanged.
        String str_salida = byte_salida.toString(StandardCharsets.ISO_8859_1);
        return str_salida;
    }	
}
