/*
 * Turns an XML request document into a holder of indexed UpdateUserMail entries and stamps the
 * caller's active session onto it. initialize, called by the constructor and setDocument, builds
 * the holder, attaches a StructureArrangerDOMImpl and fills it from the root element. It then
 * writes a Session built from the active session. Entries are read by count and index, and
 * required fields are checked only via validateMandatoryFields.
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

public class CenBdiUpdateUserMailRequestDOMImpl
    extends RequestDOMImp
    implements ICenBdiUpdateUserMailRequest{

  private __CenBdiUpdateUserMail__ mainObject;

  public CenBdiUpdateUserMailRequestDOMImpl(Document document) {
    super(document);
    initialize();
  }

  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

  private void initialize() {

    mainObject = new __CenBdiUpdateUserMail__();

    try {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
      Request.ActiveSession as = getActiveSession();
      // Reached only if filling did not throw; copies the eight active-session values into a new
      // Session.
      mainObject.writeSession(new Session(as.getUser(),as.getCountry(),as.getLanguage(),as.getProfile(),as.getMethod(),as.getSessionId(),as.getSessionAuthorityId(),as.getIPAddress()));
    } catch (InvalidValueFormatException ex) {
      throw new RuntimeException(ex);
    } catch (InvalidRequest ex) {
      throw new RuntimeException(ex);
    }

  }

  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();

  }

  public int getUpdateUserMailCount() throws InvalidRequest {
    return mainObject.getUpdateUserMailCount();
  }

  /**
   * The index goes to the holder unchanged; use getUpdateUserMailCount to learn how many entries
   * there are.
   */
  public com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateUserMailRequest.UpdateUserMail getUpdateUserMail(int i) throws InvalidRequest {
    return mainObject.getUpdateUserMail(i);
  }

  /**
   * Unlike the other exists methods in this package, this one has no try/catch and leaves the
   * answer entirely to the holder.
   */
  public boolean existsUpdateUserMail(){
    return mainObject.existsUpdateUserMail();
  }

}
