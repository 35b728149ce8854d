/*
 * Reads a prices-table request out of a DOM document. initialize creates a fresh holder, binds it
 * to a structure arranger, fills it from the root element and then stores a Session built from the
 * active session's eight fields. Both the constructor and setDocument rerun this, so each new
 * document replaces the holder and its data. getGlobal and existsGlobal read from whichever holder
 * is current.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmPricesTableRequest interface to a DOMImpl of the request.
 * 
 * @see ICenManEmPricesTableRequest
 * @see RequestDOMImp
 */
public class CenManEmPricesTableRequestDOMImpl
    extends RequestDOMImp
    implements
      ICenManEmPricesTableRequest
{
  private ICenManEmPricesTableRequest.__CenManEmPricesTable__ mainObject;

  public CenManEmPricesTableRequestDOMImpl(Document myDocument)
  {
    super(myDocument);
    initialize();
  }

  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

  private void initialize() {
    mainObject = new ICenManEmPricesTableRequest.__CenManEmPricesTable__();
    try {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      // The arranger is stored in the holder before filling, so validateMandatoryFields can later
      // read it back through readArranger.
      arranger.fillFromNode(this.getDocument().getDocumentElement());
      Request.ActiveSession activeSession = this.getActiveSession();
      mainObject.writeSession(new Session( activeSession.getUser(),
                                           activeSession.getCountry(),
                                           activeSession.getLanguage(),
                                           activeSession.getProfile(),
                                           activeSession.getMethod(),
                                           activeSession.getSessionId(),
                                           activeSession.getSessionAuthorityId(),
                                           activeSession.getIPAddress() ));
    }
    catch (InvalidValueFormatException ex) {
      // Both checked failures are rethrown unchecked with the original as cause, so a malformed
      // document surfaces as a RuntimeException from the constructor or setDocument.
      throw new RuntimeException(ex);
    } catch (InvalidRequest ex){
      throw new RuntimeException(ex);
    }
  }

  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }


  /**
   * @return Global object instance.
   * @throws InvalidRequest
   */
  public ICenManEmPricesTableRequest.Global getGlobal() throws InvalidRequest{
     return mainObject.getGlobal();
  }

  /**
  * @return <code>true</code> if Global is set;
  *         <code>false</code> otherwise.
  */
  public boolean existsGlobal(){
    // A read that throws InvalidRequest and an unset Global both yield false, so callers cannot
    // tell them apart here.
    try{
      return (getGlobal() != null);
    }
    catch(InvalidRequest e){
      return false;
    }
  }

}
