package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
*This is the representation of the message that can be used to manage
*the CenBdiDeleteAcqPoints transactions' requests based on DOM.
*<p>
*This utility class is intented to retrieve the required template: MdDeletePADet
*/

public class CenBdiDeleteAcqPointsRequestDOMImpl extends RequestDOMImp implements ICenBdiDeleteAcqPointsRequest
{
  /**
   * The CenBdiDeleteAcqPoints node itself
   */
  private  ICenBdiDeleteAcqPointsRequest.__CenBdiDeleteAcqPoints__ mainObject;

  /**
  * Creates a CenBdiDeleteAcqPoints request
  * @param aDocument the basic dom structure of the message
  */
  public CenBdiDeleteAcqPointsRequestDOMImpl(Document aDocument)
  {
    super(aDocument);
    // Runs after super so that getDocument() already holds the supplied document.
    initialize();
  }

  public final void setDocument(Document aDocument)
  {
    super.setDocument(aDocument);
    // Data read from the previous document is dropped; a new main object is filled from the new
    // root.
    initialize();
  }

  private void initialize()
  {
    mainObject    = new __CenBdiDeleteAcqPoints__();

    try
    {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      // The arranger is attached before filling, since fillFromNode writes into the main object it
      // belongs to.
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
    }
    catch (InvalidValueFormatException ex)
    {
      // The constructor and setDocument declare no checked exceptions, so a malformed value
      // surfaces unchecked, keeping only its message.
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
  * Gets the MdDeletePADet data
  * @return MdDeletePADet the holder for MdDeletePADet data
  * @throws InvalidRequest if the property you try to retrieve does not have a valid value
  */
  public MdDeletePADet getMdDeletePADet() throws InvalidRequest
  {
    return mainObject.getMdDeletePADet();
  }
}
