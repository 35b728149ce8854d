package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
*This is the representation of the result message that can be used to manage
*the CenBdiDeleteAcqPoints transactions' results based on DOM.
*<p>
*This utility class is intented to set the following template: Modified
*/

public class CenBdiDeleteAcqPointsResultDOMImpl extends ResultDOMImpl implements ICenBdiDeleteAcqPointsResult
{
 /**
   * The CenBdiDeleteAcqPoints node itself
   */
  private  ICenBdiDeleteAcqPointsResult.__CenBdiDeleteAcqPoints__ mainObject;

 /**
  * Creates result for CenBdiDeleteAcqPoints request to an empty document
  * @throws InvalidResult
  */
  public CenBdiDeleteAcqPointsResultDOMImpl() throws InvalidResult
  {
    // The implicit super() has run, so getDocument() returns its document when initialize binds to
    // the root.
    initialize();
  }

 /**
  * Creates result for CenBdiDeleteAcqPoints request over a given document
  * @param aDoc the given document
  * @throws InvalidResult
  */
  public CenBdiDeleteAcqPointsResultDOMImpl(Document aDoc) throws InvalidResult
  {
    super(aDoc);
    initialize();
  }

  public final void setDocument(Document aDocument)
  {
    super.setDocument(aDocument);
    // The old main object is replaced, so a Modified value set before the document change is lost.
    initialize();
  }

  /**
  * resets the internal arranger according to the new document to assign
  */
  private void initialize()
  {
    mainObject    = new __CenBdiDeleteAcqPoints__();
    // The flags are opposite to the request classes. setSourceNode binds the arranger to the root
    // without reading anything from the document.
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
    mainObject.writeArranger(arranger);
    arranger.setSourceNode(getDocument().getDocumentElement());
  }

  /**
   * Validates the presence of all mandatory fields.
   * An MissingMandatoryFieldException will be thrown
   * if one mandatory field is missing
   * @throws MissingMandatoryFieldException it is throw if the method finds a missing mandatory field
   */
  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  /**
  * Sets the Modified data
  * @param Modified the object holding the CenBdiDeleteAcqPoints's answer data
  * @throws InvalidResult one or more of the answer's elements is invalid
  */
  public void setModified(ICenBdiDeleteAcqPointsResult.Modified Modified) throws InvalidResult
  {
    // Must be set again after any setDocument call, because that rebuilds the main object.
    mainObject.setModified(Modified);
  }
}
