/*
 * Binds an incoming request document to a typed object and exposes one value from it. The
 * constructor and setDocument both run initialize. initialize builds a fresh object, gives it an
 * arranger and fills it from the document's root element. validateMandatoryFields reads that same
 * arranger back to check the top-level structure.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiForUpdateTypeElementRequestDOMImpl extends RequestDOMImp
    implements ICenBdiForUpdateTypeElementRequest
{
  /**
   * Replaced on every initialize, so values parsed from an earlier document do not carry over
   * after setDocument.
   */
  private __CenBdiForUpdateTypeElement__ mainObject;

  public CenBdiForUpdateTypeElementRequestDOMImpl(Document document) 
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
    mainObject = new __CenBdiForUpdateTypeElement__();
    try{
      StructureArrangerDOMImpl arranger;
      arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
    } catch(InvalidValueFormatException ivfe) {
      // Only the message is carried into the unchecked exception, not the original exception as
      // its cause.
      throw new RuntimeException(ivfe.getMessage());
    }
  }

  public void validateMandatoryFields() 
    throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  public ForTypeElement getForTypeElement() throws InvalidRequest
  {
    return mainObject.getForTypeElement();
  }

}
