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
*the CenBdiCalculateMeasurement transactions' requests based on DOM.
*<p>
*This utility class is intented to retrieve the required template: CalculateMeasurement
*/

public class CenBdiCalculateMeasurementRequestDOMImpl extends RequestDOMImp implements ICenBdiCalculateMeasurementRequest
{
  /**
   * The CenBdiCalculateMeasurement node itself
   */
  private  ICenBdiCalculateMeasurementRequest.__CenBdiCalculateMeasurement__ mainObject;

  /**
  * Creates a CenBdiCalculateMeasurement request
  * @param aDocument the basic dom structure of the message
  */
  public CenBdiCalculateMeasurementRequestDOMImpl(Document aDocument)
  {
    super(aDocument);
    // Must run after super; initialize reads the root of the stored document.
    initialize();
  }

  public final void setDocument(Document aDocument)
  {
    super.setDocument(aDocument);
    // Replaces both the parsed CalculateMeasurement structures and the session copied from the
    // previous initialization.
    initialize();
  }

  private void initialize()
  {
    mainObject    = new __CenBdiCalculateMeasurement__();

    try
    {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      // Registering the arranger first lets fillFromNode populate this main object from the root
      // element.
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
    	 // The active session is read now and copied into the main object. Its eight values are
    	 // passed to Session in this order.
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
		// An InvalidRequest from reading the session is rethrown unchecked, keeping the original
		// exception as cause.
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
  * Gets the number of CalculateMeasurement structures
  * @return the number of CalculateMeasurement structures
  * @throws InvalidRequest if one of the CalculateMeasurement structures does not have a valid value
  */
  public int getCalculateMeasurementCount() throws InvalidRequest
  {
    return mainObject.getCalculateMeasurementCount();
  }

  /**
  * Gets a CalculateMeasurement data
  * @return CalculateMeasurement the holder for CalculateMeasurement data
  * @throws InvalidRequest if the property you try to retrieve does not have a valid value
  */
  public CalculateMeasurement getCalculateMeasurement(int index) throws InvalidRequest
  {
    // The index is forwarded unchecked to the main object.
    return mainObject.getCalculateMeasurement(index);
  }

  /**
  *  Checks if there is <b>at least</b> one CalculateMeasurement structure
  *  @return true if there is, false otherwise
  */
  public boolean existsCalculateMeasurement()
  {
    // Answers straight from the main object, which declares no InvalidRequest here.
    return mainObject.existsCalculateMeasurement();
  }
}
