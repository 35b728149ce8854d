/*
 * Backs a languages result document. Values are written into it through setRegList rather than
 * parsed from it. initialize does not fill the object from the document; it only points the
 * arranger at the root element with setSourceNode. Both constructors and setDocument run
 * initialize. The no-argument constructor therefore relies on the superclass to supply a document
 * whose root element can be read.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiGetLanguagesResultDOMImpl extends ResultDOMImpl
    implements ICenBdiGetLanguagesResult
{
  private __CenBdiGetLanguages__ mainObject;

  public CenBdiGetLanguagesResultDOMImpl() throws InvalidResult
  {
    super();
    initialize();
  }

  public CenBdiGetLanguagesResultDOMImpl(Document document) throws InvalidResult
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
    mainObject = new __CenBdiGetLanguages__();
    StructureArrangerDOMImpl arranger;
    // The two flags are the reverse of those the request classes pass, matching this object's role
    // as output rather than parsed input.
    arranger = new StructureArrangerDOMImpl(mainObject, false, true);
    mainObject.writeArranger(arranger);
    arranger.setSourceNode(getDocument().getDocumentElement());
  }

  public void validateMandatoryFields() 
    throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  public void setRegList(RegList regList) throws InvalidResult
  {
    mainObject.setRegList(regList);
  }

}
