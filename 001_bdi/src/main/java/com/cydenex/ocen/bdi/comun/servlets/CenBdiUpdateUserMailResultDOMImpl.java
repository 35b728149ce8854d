/*
 * Wraps an XML result document so UpdateUserMail entries can be added to or removed from a typed
 * holder. Both constructors and setDocument create a fresh holder and attach a
 * StructureArrangerDOMImpl to the document's root element. They use setSourceNode for this instead
 * of filling from the root element as the request classes do.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiUpdateUserMailResultDOMImpl
    extends ResultDOMImpl
    implements ICenBdiUpdateUserMailResult{

  private __CenBdiUpdateUserMail__ mainObject;

  /**
   * initialize dereferences getDocument() at once, so this form depends on the superclass
   * constructor having set up a document.
   */
  public CenBdiUpdateUserMailResultDOMImpl() throws InvalidResult {
    super();
    initialize();
  }

  public CenBdiUpdateUserMailResultDOMImpl(Document document) throws InvalidResult {
    super(document);
    initialize();
  }

  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

  private void initialize() {

    mainObject = new __CenBdiUpdateUserMail__();

    // The flags are false, true, the reverse of the request classes, and nothing is caught in this
    // method.
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
      mainObject.writeArranger(arranger);
      arranger.setSourceNode(getDocument().getDocumentElement());

  }

  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();

  }

  public void addUpdateUserMail(com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateUserMailResult.UpdateUserMail UpdateUserMail) throws InvalidResult {
    mainObject.addUpdateUserMail(UpdateUserMail);
  }

  public void removeUpdateUserMail(int i) throws InvalidResult {
    mainObject.removeUpdateUserMail(i);
  }
}
