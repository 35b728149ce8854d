package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
*This is the representation of the message that can be used to manage
*the CenBdiDeleteGroupMeasure transactions' requests based on DOM.
*<p>
*This utility class is intented to retrieve the required template: DeleteGroup
*/

public class CenBdiDeleteGroupMeasureRequestDOMImpl extends RequestDOMImp implements ICenBdiDeleteGroupMeasureRequest
{
  /**
   * The CenBdiDeleteGroupMeasure node itself
   */
  private  ICenBdiDeleteGroupMeasureRequest.__CenBdiDeleteGroupMeasure__ mainObject;

  /**
  * Creates a CenBdiDeleteGroupMeasure request
  * @param aDocument the basic dom structure of the message
  */
  public CenBdiDeleteGroupMeasureRequestDOMImpl(Document aDocument)
  {
    super(aDocument);
    // After super, so initialize can read the root of the stored document.
    initialize();
  }

  public final void setDocument(Document aDocument)
  {
    super.setDocument(aDocument);
    // Any DeleteGroup data read from the previous document is discarded and parsed again from the
    // new one.
    initialize();
  }

  private void initialize()
  {
    mainObject    = new __CenBdiDeleteGroupMeasure__();

    try
    {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      // fillFromNode populates the main object the arranger is attached to, so attach it first.
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
    }
    catch (InvalidValueFormatException ex)
    {
      // The constructor and setDocument declare no checked exceptions, so a format error is
      // rethrown unchecked with its message only.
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
  * Gets the DeleteGroup data
  * @return DeleteGroup the holder for DeleteGroup data
  * @throws InvalidRequest if the property you try to retrieve does not have a valid value
  */
  public DeleteGroup getDeleteGroup() throws InvalidRequest
  {
    return mainObject.getDeleteGroup();
  }
}
