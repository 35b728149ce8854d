package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
*This is the representation of the message that can be used to manage
*the CenBdiApplyPAgrSession transactions' requests based on DOM.
*<p>
*This utility class is intented to retrieve the required template: ApplyPAgrSession
*/

public class CenBdiApplyPAgrSessionRequestDOMImpl extends RequestDOMImp implements ICenBdiApplyPAgrSessionRequest
{
  /**
   * The CenBdiApplyPAgrSession node itself
   */
  private  ICenBdiApplyPAgrSessionRequest.__CenBdiApplyPAgrSession__ mainObject;

  /**
  * Creates a CenBdiApplyPAgrSession request
  * @param aDocument the basic dom structure of the message
  */
  public CenBdiApplyPAgrSessionRequestDOMImpl(Document aDocument)
  {
    super(aDocument);
    // Must follow super so the document is in place before initialize reads its root element.
    initialize();
  }

  public final void setDocument(Document aDocument)
  {
    super.setDocument(aDocument);
    // Any data parsed from the earlier document is discarded and read again from the new one.
    initialize();
  }

  private void initialize()
  {
    mainObject    = new __CenBdiApplyPAgrSession__();

    try
    {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      // The arranger is registered on the main object before filling, so fillFromNode populates
      // that object.
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
    }
    catch (InvalidValueFormatException ex)
    {
      // The constructor and setDocument declare no checked exceptions, so a format error is
      // rethrown unchecked, keeping only its message.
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
  * Gets the ApplyPAgrSession data
  * @return ApplyPAgrSession the holder for ApplyPAgrSession data
  * @throws InvalidRequest if the property you try to retrieve does not have a valid value
  */
  public ApplyPAgrSession getApplyPAgrSession() throws InvalidRequest
  {
    return mainObject.getApplyPAgrSession();
  }
}
