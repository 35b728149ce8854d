/*
 * Request wrapper for sending documents. initialize fills a fresh mainObject from the document's
 * root element through a StructureArrangerDOMImpl. The getters then read three lists, a subject, a
 * compression flag and a user e-mail straight from that object.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiSendDocumentsRequestDOMImpl extends RequestDOMImp implements ICenBdiSendDocumentsRequest {
  private ICenBdiSendDocumentsRequest.__CenBdiSendDocuments__ mainObject;

  public CenBdiSendDocumentsRequestDOMImpl(Document doc) {
    super(doc);
    initialize();    
  }

  /**
   * Rebuilds mainObject from the new document, so values read from the old one are no longer
   * reachable through this object.
   */
  public final void setDocument(Document doc) {
    super.setDocument(doc);
    initialize();
  }

  private void initialize() {
    mainObject = new __CenBdiSendDocuments__();
    try {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl (mainObject, true, false);
      mainObject.writeArranger (arranger);
      arranger.fillFromNode (getDocument().getDocumentElement());
    } catch (InvalidValueFormatException e) {
      // Only the message text is passed on: the InvalidValueFormatException itself is not attached
      // as the cause, so its stack trace does not travel with the RuntimeException.
      throw new RuntimeException (e.getMessage());
    }
  }

  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  public ICenBdiSendDocumentsRequest.ListaUsuarios getListaUsuarios() throws InvalidRequest {
    return mainObject.getListaUsuarios();
  }

  public ICenBdiSendDocumentsRequest.ListaDocumBd getListaDocumBd() throws InvalidRequest {
    return mainObject.getListaDocumBd();
  }

  public ICenBdiSendDocumentsRequest.ListaDocumDocm getListaDocumDocm() throws InvalidRequest {
    return mainObject.getListaDocumDocm();
  }

  public String getAsunto() throws InvalidRequest {
    return mainObject.getAsunto();
  }

  /**
   * Boolean wrapper, so null is possible alongside TRUE and FALSE; unboxing it directly to boolean
   * throws NullPointerException when it is null.
   */
  public Boolean getFlagComprimido() throws InvalidRequest {
    return mainObject.getFlagComprimido();
  }

  public String getEmailUsuario() throws InvalidRequest {
    return mainObject.getEmailUsuario();
  }
}
