package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
*This is the representation of the result message that can be used to manage
*the CenBDMCodeFormat transactions' results based on DOM.
*<p>
*This utility class is intented to set the following template: FormatList
*/

public class CenBDMCodeFormatResultDOMImpl extends ResultDOMImpl implements ICenBDMCodeFormatResult
{
 /**
   * The CenBDMCodeFormat node itself
   */
  private  ICenBDMCodeFormatResult.__CenBDMCodeFormat__ mainObject;

 /**
  * Creates result for CenBDMCodeFormat request to an empty document
  * @throws InvalidResult
  */
  public CenBDMCodeFormatResultDOMImpl() throws InvalidResult
  {
    // The no-argument super constructor has already run, so getDocument() returns its document
    // when initialize binds to the root.
    initialize();
  }

 /**
  * Creates result for CenBDMCodeFormat request over a given document
  * @param aDoc the given document
  * @throws InvalidResult
  */
  public CenBDMCodeFormatResultDOMImpl(Document aDoc) throws InvalidResult
  {
    super(aDoc);
    initialize();
  }

  public final void setDocument(Document aDocument)
  {
    super.setDocument(aDocument);
    // A fresh main object replaces the old one, so a FormatList set before the document change is
    // not carried over.
    initialize();
  }

  /**
  * resets the internal arranger according to the new document to assign
  */
  private void initialize()
  {
    mainObject    = new __CenBDMCodeFormat__();
    // The flags are the reverse of the request classes. The arranger is only bound to the root
    // with setSourceNode, and nothing is read from the document.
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
  * Sets the FormatList data
  * @param Format_List the object holding the CenBDMCodeFormat's answer data
  * @throws InvalidResult one or more of the answer's elements is invalid
  */
  public void setFormatList(ICenBDMCodeFormatResult.FormatList Format_List) throws InvalidResult
  {
    // Set this again after any setDocument call, since that rebuilds the main object.
    mainObject.setFormatList(Format_List);
  }
}
