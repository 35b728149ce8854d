/*
 * Prepares the XML for the batch medition alarm updating activity: a request containing the
 * execution date, a list of serialized processResult nodes drawn from a result document, and a
 * wrapper for each entry. createDocument reads identification_, so that field has to be set first.
 * getItemVector converts each node with nodeToString, and the strings it returns can each go to
 * getTransportString.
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
import java.nio.charset.Charset;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CenmanBatchMeditionAlarmUpdatingRegisterActivity
  extends GcwaRegisterActivity {
	
 /**
  * Both request_ and domain_ are inherited. The request is built over an empty content element
  * placed after the XMLHelper header.
  */
 public CenmanBatchMeditionAlarmUpdatingRegisterActivity() throws Exception {
  super(CenManShared.getWoGenerationBasicActivityEndMeditionAlarm());
  String aux=XMLHelper.getHeader();
  aux+='<' + "content></content" + '>';
  Document doc=DOMHelper.stringToDOM(aux);
  request_=new CenManEmObtainIdsAmsRequestDOMImpl(doc);
  domain_ = new CenmanBatchMeditionAlarmUpdatingService();
 }

 public void changeStatusDomain(Object statusObject) throws Exception {

 }
 

  public Document createDocument()  {

 //Obtencion de la fecha desde la identificacion
 String fecha_referencia= DateConverse.dateToString(this.identification_.getExecutionDate());
 // Closes the three opening tags in reverse order. With date text D, the document ends
 // "<fec_referencia>D</fec_referencia></CenMan_em_obtain_ids_ams></content>", and D is not
 // escaped.
 String separador= "</fec_referencia></CenMan_em_obtain_ids_ams></content>";
 String  parameterXMLString="<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?> <content method=\"" +
this.getClass().getName() +
"\" user=\"00068\" userName=\"Measurements\" profileId=\"1\" language=\"es\" country=\"ES\"> <CenMan_em_obtain_ids_ams> <fec_referencia>"+fecha_referencia +separador;
Document parameterDoc= DOMHelper.stringToDOM(parameterXMLString);
    return parameterDoc;
  }


  public Vector getItemVector(Document resultDomNode)  {
Vector listItems = new Vector();
    try {
String resultString = DOMHelper.getDocumentXML(resultDomNode);
resultDomNode=DOMHelper.stringToDOM(resultString);
      NodeList nodeList = DOMHelper.getNodeListByKey(resultDomNode,"processResult");
   if (nodeList!=null) {
        // One string is added per matching node, in document order. An exception partway through
        // returns the strings added so far. A null list, or an earlier failure, returns an empty
        // vector.
        listItems = new Vector();
       long ncol = nodeList.getLength();
        for (int j = 0; j < ncol; j++) {
          Node node = nodeList.item(j);
          String item=nodeToString(node);
          listItems.addElement(item);
        }
      }

    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return listItems;
   }


  public String getTransportString(Object itemObject)  {
 String separador="</CenMan_batch_end_action></content>";
 // Inserts itemObject's string form as is, so a fragment from getItemVector becomes XML inside
 // CenMan_batch_end_action. A null item becomes "null".
 String ret="<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?> <content method=\""+this.getClass().getName()+"\" user=\"000068\" userName=\"Measurements\" profileId=\"1\" language=\"es\" country=\"ES\"><CenMan_batch_end_action>" +
 itemObject+separador;
 return ret;
	}

 public String nodeToString(Node node) {
   ByteArrayOutputStream mybos = new ByteArrayOutputStream();
   try {
     PrintWriter pw = new PrintWriter(new OutputStreamWriter(mybos, "ISO-8859-1"));
    XMLHelper.nodeToXML(node, pw);
    // Without the flush, buffered text would still sit in the writers and be missing from mybos.
    pw.flush();
   }
   catch (Exception e) {
     e.printStackTrace();
   }
   // Decodes with ISO-8859-1, the same charset used for writing. This line runs even after a
   // caught exception and then returns what reached the buffer, possibly an empty string.
   return new String(mybos.toByteArray(), Charset.forName("ISO-8859-1"));
 }

}
