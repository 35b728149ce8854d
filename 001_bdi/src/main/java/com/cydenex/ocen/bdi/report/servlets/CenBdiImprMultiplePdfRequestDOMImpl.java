/*
 * Wraps an XML DOM request document as the multi-PDF print request. The constructor and every
 * setDocument call run initialize, which builds a fresh root structure, fills it from the
 * document's root element through a DOM structure arranger, and attaches a session copied from the
 * request's active session. The options and documents accessors delegate to that root structure.
 * validateMandatoryFields reads the arranger back from the root structure, so initialize must have
 * run first.
 */
package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiImprMultiplePdfRequestDOMImpl extends RequestDOMImp implements
                                                                      ICenBdiImprMultiplePdfRequest {

  /**
   * Constructor, recubriendo a super
   * 
   * @param document
   *          , Documento XML DOM que representa al xml del Request
   */
  public CenBdiImprMultiplePdfRequestDOMImpl(Document document) {
    super(document);
    // initialize reads getDocument(), so it can only run after super(document) has stored the
    // document.
    initialize();
  }

  /*
   * (non-Javadoc)
   * 
   * @see isf.servlets.RequestDOMImp#setDocument(org.w3c.dom.Document)
   */
  public final void setDocument(Document document) {
    super.setDocument(document);
    // Re-running initialize replaces the root structure, so the accessors never return data from
    // the previous document.
    initialize();
  }

  private void initialize() {
    mainObject = new __CenBdiImprMultiplePdf__();
    try {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      // The arranger is stored in the root structure before filling, because
      // validateMandatoryFields later reads it back from there.
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
      
      Request.ActiveSession activeSession = getActiveSession();
      // Each session field is copied one by one from the active session into the root structure.
      mainObject.writeSession(new Session(
          activeSession.getUser()
          , activeSession.getCountry()
          , activeSession.getLanguage()
          , activeSession.getProfile()
          , activeSession.getMethod()
          , activeSession.getSessionId()
          , activeSession.getSessionAuthorityId()
          , activeSession.getIPAddress()));
            
    } catch (InvalidValueFormatException ex) {
      // Parse and request errors are rethrown unchecked, with the original exception as cause, so
      // the constructor and setDocument declare no checked exceptions.
      throw new RuntimeException(ex);
    } catch (InvalidRequest ex) {
      throw new RuntimeException(ex);
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see isf.servlets.Request#validateMandatoryFields()
   */
  public void validateMandatoryFields() throws MissingMandatoryFieldException,
                                       InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.cydenex.ocen.bdi.report.servlets.ICenBdiImprMultiplePdfRequest#getOpciones()
   */
  public ICenBdiImprMultiplePdfRequest.Opciones getOpciones() throws InvalidRequest {
    return mainObject.getOpciones();
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.cydenex.ocen.bdi.report.servlets.ICenBdiImprMultiplePdfRequest#existsOpciones()
   */
  public boolean existsOpciones() {
    try {
      // Returns false both when the options section is absent (null) and when reading it throws
      // InvalidRequest.
      return (getOpciones() != null);
    } catch (InvalidRequest ex) {
      return false;
    }
  }

  private __CenBdiImprMultiplePdf__ mainObject;

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.cydenex.ocen.bdi.report.servlets.ICenBdiImprMultiplePdfRequest#getDocumentos()
   */
  public ICenBdiImprMultiplePdfRequest.Documentos getDocumentos() throws InvalidRequest {
    return mainObject.getDocumentos();
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.cydenex.ocen.bdi.report.servlets.ICenBdiImprMultiplePdfRequest#existsDocumentos()
   */
  public boolean existsDocumentos() {
    try {
      // Same rule as existsOpciones: null or an InvalidRequest both give false.
      return (getDocumentos() != null);
    } catch (InvalidRequest ex) {
      return false;
    }
  }
}
