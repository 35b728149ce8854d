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
 * Implementation of ICenManEmPlanifSolicWorkOrderServiceRequest interface to a DOMImpl of the request.
 * 
 * @see ICenManEmPlanifSolicWorkOrderServiceRequest
 * @see RequestDOMImp
 */
public class CenManEmPlanifSolicWorkOrderServiceRequestDOMImpl
    extends RequestDOMImp
    implements
      ICenManEmPlanifSolicWorkOrderServiceRequest
{
  /**
   * Rebuilt by initialize whenever the document changes. The getters below read from this object,
   * not from the DOM.
   */
  private ICenManEmPlanifSolicWorkOrderServiceRequest.__CenManEmPlanifSolicWorkOrderService__ mainObject;

  public CenManEmPlanifSolicWorkOrderServiceRequestDOMImpl(Document myDocument)
  {
    super(myDocument);
    initialize();
  }

  /**
   * Final, so a subclass cannot replace the document without also rebuilding mainObject.
   */
  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

  /**
   * Replaces mainObject, so nothing parsed from an earlier document survives. The arranger is
   * stored on mainObject before filling because validateMandatoryFields reads it back from there.
   */
  private void initialize() {
    mainObject = new ICenManEmPlanifSolicWorkOrderServiceRequest.__CenManEmPlanifSolicWorkOrderService__();
    try {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(this.getDocument().getDocumentElement());
      // Session fields come from the active request session, not from the document.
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
      // Rethrown unchecked with the original as cause, because neither the constructor nor
      // setDocument declares these exceptions.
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
   * @return integer indicating the size of the vector.
   * @throws InvalidRequest
   */
  public int getWorkOrderCount() throws InvalidRequest{
     return mainObject.getWorkOrderCount();
  }

  /**
   * @param index integer indicating the index of requested value.
   * @return WorkOrder object instance from the indexed position inside Vector.
   * @throws InvalidRequest
   */
  public ICenManEmPlanifSolicWorkOrderServiceRequest.WorkOrder getWorkOrder(int index) throws InvalidRequest{
     return mainObject.getWorkOrder(index);
  }

  /**
  * @return <code>true</code> if the vector is not null and contains data;
  *         <code>false</code> otherwise.
  */
  public boolean existsWorkOrder(){
    return mainObject.existsWorkOrder();
  }

}
