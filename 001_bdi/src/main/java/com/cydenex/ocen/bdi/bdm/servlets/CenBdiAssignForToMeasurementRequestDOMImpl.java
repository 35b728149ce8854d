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
*the CenBdiAssignForToMeasurement transactions' requests based on DOM.
*<p>
*This utility class is intented to retrieve the required template: AssignForMeasurement
*/

public class CenBdiAssignForToMeasurementRequestDOMImpl extends RequestDOMImp implements ICenBdiAssignForToMeasurementRequest
{
  /**
   * The CenBdiAssignForToMeasurement node itself
   */
  private  ICenBdiAssignForToMeasurementRequest.__CenBdiAssignForToMeasurement__ mainObject;

  /**
  * Creates a CenBdiAssignForToMeasurement request
  * @param aDocument the basic dom structure of the message
  */
  public CenBdiAssignForToMeasurementRequestDOMImpl(Document aDocument)
  {
    super(aDocument);
    // Follows super so that initialize can read the document just stored.
    initialize();
  }

  public final void setDocument(Document aDocument)
  {
    super.setDocument(aDocument);
    // Parsed structures and the copied session are both rebuilt, so nothing from the previous
    // document survives.
    initialize();
  }

  private void initialize()
  {
    mainObject    = new __CenBdiAssignForToMeasurement__();

    try
    {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      // Attach the arranger first; fillFromNode then reads the root element into the main object.
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
    	 // The session is copied after the body is filled, using the active session as it is at
    	 // this moment, with its eight values in this order.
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
		// An InvalidRequest from the active session is rethrown unchecked, keeping the original as
		// cause.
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
  * Gets the number of AssignForMeasurement structures
  * @return the number of AssignForMeasurement structures
  * @throws InvalidRequest if one of the AssignForMeasurement structures does not have a valid value
  */
  public int getAssignForMeasurementCount() throws InvalidRequest
  {
    return mainObject.getAssignForMeasurementCount();
  }

  /**
  * Gets a AssignForMeasurement data
  * @return AssignForMeasurement the holder for AssignForMeasurement data
  * @throws InvalidRequest if the property you try to retrieve does not have a valid value
  */
  public AssignForMeasurement getAssignForMeasurement(int index) throws InvalidRequest
  {
    // The index goes straight to the main object; no range check happens here.
    return mainObject.getAssignForMeasurement(index);
  }

  /**
  *  Checks if there is <b>at least</b> one AssignForMeasurement structure
  *  @return true if there is, false otherwise
  */
  public boolean existsAssignForMeasurement()
  {
    // The main object answers directly, and no InvalidRequest can escape since this method
    // declares none.
    return mainObject.existsAssignForMeasurement();
  }
}
