package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
*This is the representation of the message that can be used to manage
*the CenBDMCodeFormat transactions' requests based on DOM.
*<p>
*This utility class is intented to retrieve the required template: FormatList
*/

public class CenBDMCodeFormatRequestDOMImpl extends RequestDOMImp implements ICenBDMCodeFormatRequest
{
  /**
   * The CenBDMCodeFormat node itself
   */
  private  ICenBDMCodeFormatRequest.__CenBDMCodeFormat__ mainObject;

  /**
  * Creates a CenBDMCodeFormat request
  * @param aDocument the basic dom structure of the message
  */
  public CenBDMCodeFormatRequestDOMImpl(Document aDocument)
  {
    super(aDocument);
    // Runs after super so that getDocument() already returns the given document when initialize
    // reads it.
    initialize();
  }

  public final void setDocument(Document aDocument)
  {
    super.setDocument(aDocument);
    // Rebuilds the main object from the new root element, so data parsed from the previous
    // document is dropped.
    initialize();
  }

  private void initialize()
  {
    mainObject    = new __CenBDMCodeFormat__();

    try
    {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      // The arranger has to be attached before fillFromNode, which reads the root element into the
      // main object.
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
    }
    catch (InvalidValueFormatException ex)
    {
      // Neither the constructor nor setDocument declares checked exceptions, so a malformed value
      // is rethrown unchecked with only its message.
      throw new RuntimeException(ex.getMessage());
    }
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
  * Gets the FormatList data
  * @return FormatList the holder for FormatList data
  * @throws InvalidRequest if the property you try to retrieve does not have a valid value
  */
  public FormatList getFormatList() throws InvalidRequest
  {
    return mainObject.getFormatList();
  }
}
