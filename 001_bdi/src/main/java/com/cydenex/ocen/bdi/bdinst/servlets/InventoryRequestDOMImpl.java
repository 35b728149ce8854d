/*
 * Turns an incoming DOM document into an inventory request. initialize fills a fresh __Inventory__
 * tree from the root element, then copies the request's active session into a Session stored on
 * the tree. The exists methods wrap the getters and return false both for null and for
 * InvalidRequest.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

public class InventoryRequestDOMImpl
    extends isf.servlets.RequestDOMImp
    implements IInventoryRequest {

  private __Inventory__ mainObject;

  public InventoryRequestDOMImpl(org.w3c.dom.Document xDocument) {
    super(xDocument);
    initialize();
  }

  public final void setDocument(org.w3c.dom.Document xDocument) {
    super.setDocument(xDocument);
    initialize();
  }

  private void initialize() {
    mainObject = new __Inventory__();
    try {
      isf.servlets.StructureArrangerDOMImpl xArranger = new isf.servlets.
          StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(xArranger);
      // Filling comes before the session copy, so a format error leaves the tree with no session
      // written.
      xArranger.fillFromNode(getDocument().getDocumentElement());
      // getActiveSession can raise InvalidRequest, which is caught below along with the format
      // error.
      isf.servlets.Request.ActiveSession xSession = this.getActiveSession();
      // The eight session values are copied field by field into a new Session object in this
      // argument order.
      mainObject.writeSession(new isf.servlets.Session(
          xSession.getUser(),
          xSession.getCountry(),
          xSession.getLanguage(),
          xSession.getProfile(),
          xSession.getMethod(),
          xSession.getSessionId(),
          xSession.getSessionAuthorityId(),
          xSession.getIPAddress())
          );
    }
    catch (isf.servlets.InvalidValueFormatException ex) {
      // Both exceptions are wrapped with their cause kept, unlike the message-only wrapping in the
      // other request classes.
      throw new RuntimeException(ex);
    }
    catch (isf.servlets.InvalidRequest ex) {
      throw new RuntimeException(ex);
    }
  }

  public void validateMandatoryFields() throws
      isf.servlets.MissingMandatoryFieldException,
      isf.servlets.InvalidValueFormatException {
    ( (isf.servlets.StructureArrangerDOMImpl) mainObject.readArranger()).
        validateTopMostStruct();
  }

  public DataGeneral getDataGeneral() throws isf.servlets.InvalidRequest {
    return mainObject.getDataGeneral();
  }

  public boolean existsDataGeneral() {
    try {
      // An InvalidRequest from the getter is reported as absence instead of being propagated.
      return getDataGeneral() != null;
    } catch (isf.servlets.InvalidRequest ex) {
      return false;
    }
  }

  public DataTechnical getDataTechnical() throws isf.servlets.InvalidRequest {
    return mainObject.getDataTechnical();
  }

  /**
   * Same pattern as existsDataGeneral: null or a failed read both give false.
   */
  public boolean existsDataTechnical() {
    try {
      return getDataTechnical() != null;
    } catch (isf.servlets.InvalidRequest ex) {
      return false;
    }
  }

  public List getList() throws isf.servlets.InvalidRequest {
    return mainObject.getList();
  }

  public boolean existsList() {
    try {
      return getList() != null;
    } catch (isf.servlets.InvalidRequest ex) {
      return false;
    }
  }

};
