/*
 * Parses a request holding an indexed list of values and attaches the caller's session to the
 * parsed object. initialize fills the object from the document root, then copies every field of
 * the active session into a new Session. It runs again whenever setDocument is called. Unlike the
 * null checks in the other request classes, the presence test here is answered by the parsed
 * object itself.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiImportConfigCaracInRequestDOMImpl extends RequestDOMImp
    implements ICenBdiImportConfigCaracInRequest
{
  private __CenBdiImportConfigCaracIn__ mainObject;

  public CenBdiImportConfigCaracInRequestDOMImpl(Document document) 
  {
    super(document);
    initialize();
  }

  public final void setDocument(Document document)
  {
    super.setDocument(document);
    initialize();
  }

  private void initialize()
  {
    mainObject = new __CenBdiImportConfigCaracIn__();
    try{
      StructureArrangerDOMImpl arranger;
      arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
      Request.ActiveSession activeSession = getActiveSession();
      mainObject.writeSession(new Session(activeSession.getUser(), activeSession.getCountry(), activeSession.getLanguage(), activeSession.getProfile(), activeSession.getMethod(), activeSession.getSessionId(), activeSession.getSessionAuthorityId(), activeSession.getIPAddress()));
    } catch(InvalidValueFormatException ivfe) {
      throw new RuntimeException(ivfe);
    } catch (InvalidRequest ex) {
      throw new RuntimeException(ex);
    }
  }

  public void validateMandatoryFields() 
    throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  /**
   * Pairs with getListValores, whose index is meant to run from zero to this count minus one.
   */
  public int getListValoresCount() throws InvalidRequest
  {
    return mainObject.getListValoresCount();
  }

  public ListValores getListValores(int indexListValores) 
    throws InvalidRequest
  {
    return mainObject.getListValores(indexListValores);
  }

  /**
   * Delegates directly to the parsed object without catching InvalidRequest, unlike the
   * single-value exists methods.
   */
  public boolean existsListValores()
  {
    return mainObject.existsListValores();
  }

}
