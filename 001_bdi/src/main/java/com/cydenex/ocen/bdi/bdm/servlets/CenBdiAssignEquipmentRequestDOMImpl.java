package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
*This is the representation of the message that can be used to manage
*the CenBdiAssignEquipment transactions' requests based on DOM.
*<p>
*This utility class is intented to retrieve the required template: MdAssign
*/

public class CenBdiAssignEquipmentRequestDOMImpl extends RequestDOMImp implements ICenBdiAssignEquipmentRequest
{
  /**
   * The CenBdiAssignEquipment node itself
   */
  private  ICenBdiAssignEquipmentRequest.__CenBdiAssignEquipment__ mainObject;

  /**
  * Creates a CenBdiAssignEquipment request
  * @param aDocument the basic dom structure of the message
  */
  public CenBdiAssignEquipmentRequestDOMImpl(Document aDocument)
  {
    super(aDocument);
    // After super so getDocument() is available to initialize.
    initialize();
  }

  public final void setDocument(Document aDocument)
  {
    super.setDocument(aDocument);
    // Rebuilds from the new document and copies the active session into the main object again.
    initialize();
  }

  private void initialize()
  {
    mainObject    = new __CenBdiAssignEquipment__();

    try
    {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
    	 // Each initialization copies the active session as it is at that moment. The Session is
    	 // built from its eight values in this order.
    	 Request.ActiveSession as = getActiveSession();
      mainObject.writeSession(new Session(
                                  as.getUser(),
                                  as.getCountry(),
                                  as.getLanguage(),
                                  as.getProfile(),
                                  as.getMethod(),
                                  as.getSessionId(),
                                  as.getSessionAuthorityId(),
                                  as.getIPAddress()
                                ));
    }
    catch (InvalidValueFormatException ex)
    {
      throw new RuntimeException(ex);
    } catch (InvalidRequest ex) {
		// InvalidRequest raised while reading the active session is rethrown unchecked, with the
		// original kept as cause.
		throw new RuntimeException(ex);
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
  * Gets the MdAssign data
  * @return MdAssign the holder for MdAssign data
  * @throws InvalidRequest if the property you try to retrieve does not have a valid value
  */
  public MdAssign getMdAssign() throws InvalidRequest
  {
    return mainObject.getMdAssign();
  }

  /**
   * Returns false both when MdAssign is absent and when reading it throws InvalidRequest, so
   * callers cannot tell the two apart.
   */
  public boolean existsMdAssign()
  {
    try
    {
      return getMdAssign() != null;
    }
    catch (InvalidRequest ex)
    {
      return false;
    }
  }
}
