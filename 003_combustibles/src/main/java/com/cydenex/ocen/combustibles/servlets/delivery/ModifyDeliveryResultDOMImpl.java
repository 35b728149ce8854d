/*
 * Result side of the delivery modification. It wraps a __ModifyDelivery__ whose
 * StructureArrangerDOMImpl is bound to the root element of the result document, and its three
 * setters forward their boxed Long values to that object. Both constructors and setDocument
 * rebuild the object, so anything set before a setDocument call is lost.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ModifyDeliveryResultDOMImpl extends ResultDOMImpl implements IModifyDeliveryResult {
  public ModifyDeliveryResultDOMImpl() throws InvalidResult {
    super();
    initialize();
  }

  public ModifyDeliveryResultDOMImpl(Document document) throws InvalidResult {
    super(document);
    initialize();
  }

  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

  /**
   * Result classes pass the flags as (false, true) and call setSourceNode, whereas the request
   * classes pass (true, false) and call fillFromNode.
   */
  private void initialize() {
    mainObject = new __ModifyDelivery__();
    StructureArrangerDOMImpl rearranger =
        new StructureArrangerDOMImpl(mainObject, false, true);
    mainObject.writeArranger(rearranger);
    rearranger.setSourceNode(getDocument().getDocumentElement());
  }

  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  private IModifyDeliveryResult.__ModifyDelivery__ mainObject;

  public void setNEntregas(Long n_entregas) throws InvalidResult {
    mainObject.setNEntregas(n_entregas);
  }

  public void setCodVersion(Long cod_version) throws InvalidResult {
    mainObject.setCodVersion(cod_version);
  }

  /**
   * Like the other setters, this does nothing itself beyond forwarding to mainObject, so it must
   * not be called before initialize has run.
   */
  public void setOptimistLock(Long optimist_lock) throws InvalidResult {
    mainObject.setOptimistLock(optimist_lock);
  }
}
