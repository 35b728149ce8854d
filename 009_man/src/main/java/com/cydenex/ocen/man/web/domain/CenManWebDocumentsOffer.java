/*
 * Fetches the documents attached to one offer and returns them as a string table. obtainDocuments
 * builds a request holding the offer id and sends it through CenManWebInterfaceV10 to the
 * obtainDocuments service. It reads the reply with CenManRPGetDocumentosOfertasAuxRequestDOMImpl
 * and copies each document into a six-column row. The public index constants name the columns.
 */
package com.cydenex.ocen.man.web.domain;

import com.cydenex.ocen.man.web.servlets.CenManRPGetDocumentosOfertasAuxRequestDOMImpl;
import com.cydenex.ocen.man.web.servlets.CenManWebInterfaceV10;
import com.cydenex.ocen.man.web.servlets.ICenManRPGetDocumentosOfertasAuxRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidRequest;
import isf.xml.DOMHelper;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class CenManWebDocumentsOffer
{
  private static final String _SERVLET = "com.cydenex.ocen.man.web.servlets.CenManOfferObtainDocumentsWebServlet";

  private static final String _METHOD = "CENMAN.obtainDocuments";

  private static final String _CONTENT = "content";
  private static final String _OFERTA = "oferta";
  private static final String _ID_OFFER = "id_oferta";

  /**
   * Column indexes of each row returned by obtainDocuments.
   */
  public static final int _COD_DOCUM = 0;
  public static final int _TITLE_DOCUM = 1;
  public static final int _ID_OFERTA = 2;
  public static final int _OPTLOCK_OFERTA = 3;
  public static final int _ID_DOCUM = 4;
  public static final int _OPTLOCK_DOCUM = 5;

  private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

  private static final int _ERROR_BUSSINES_CODE = -100;

  @Override
  public String toString() {
      return ObjectAnalyzer.toString(this, false, true);
  }
  /**
   * Returns one row per document, and an empty array when there are none. The offer id and offer
   * lock are repeated in every row: two documents give a 2-by-6 array whose _ID_OFERTA column
   * holds the same value twice.
   */
  public String[][] obtainDocuments (long loIdOfer) throws CenBusinessRuleException
  {
    Document xmlIn = null;
    Document xmlOut = null;
    Node parentNode = null;
  
    String strXmlIn = CenManWebXmlStructureDataHelper.getInstance().getXml();
    xmlIn = DOMHelper.stringToDOM(strXmlIn);
            
    //security y config
    xmlIn = CenManWebInterfaceV10.getInstance().setSecurityAndConfigurationData(xmlIn);
      
    //content
    parentNode = DOMHelper.getNodeByKey(xmlIn, _CONTENT);
    DOMHelper.insertNewChildElement(parentNode, _OFERTA, "");
    // The new oferta element is found again by key so that the offer id is nested inside it.
    parentNode = DOMHelper.getNodeByKey(xmlIn, _OFERTA);
    DOMHelper.insertNewChildElement(parentNode, _ID_OFFER, ""+loIdOfer);
    xmlOut = CenManWebInterfaceV10.getInstance().callV10(_SERVLET, _METHOD, xmlIn);
    
    CenManRPGetDocumentosOfertasAuxRequestDOMImpl _result = new CenManRPGetDocumentosOfertasAuxRequestDOMImpl (xmlOut);
    try
    {
        //Offer documents
        ICenManRPGetDocumentosOfertasAuxRequest.Oferta objOferta = _result.getOferta(); 
        String[][] strDocuments= new String[objOferta.getDocumentoCount()][6];
        for (int i=0; i<objOferta.getDocumentoCount(); i++)
        {
          ICenManRPGetDocumentosOfertasAuxRequest.Oferta.Documento objDocumento = objOferta.getDocumento(i);
          strDocuments[i][_COD_DOCUM] = objDocumento.getCodDocum();
          strDocuments[i][_TITLE_DOCUM] = objDocumento.getTituloDocum();
          strDocuments[i][_ID_OFERTA] = objOferta.getIdOferta().toString();
          strDocuments[i][_OPTLOCK_OFERTA] = objOferta.getOptimistLockOferta().toString();
          strDocuments[i][_ID_DOCUM] = objDocumento.getIdDocum().toString();
          strDocuments[i][_OPTLOCK_DOCUM] = objDocumento.getOptimistLockDocumento().toString();
        }
        return strDocuments;
      } 
      catch (InvalidRequest e) {
          String KEY = _INVALID_XML_FORMAT;
          String MESSAGE = "ERROR Class: CenManWebDocumentsOffer to read xml request";
          // An InvalidRequest raised while reading the reply becomes a business exception with
          // code -100 and key InvalidXMLFormat.
          throw Exception_helper.convertToCenBusinessRuleException (e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, "ERROR Class: CenManWebDocumentsOffer to read xml request");
      }
  }
}
