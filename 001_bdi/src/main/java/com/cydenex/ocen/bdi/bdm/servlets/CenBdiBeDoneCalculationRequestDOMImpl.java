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
*the CenBdiBeDoneCalculation transactions' requests based on DOM.
*<p>
*This utility class is intented to retrieve the required template: BeDoneCalculation
*/

public class CenBdiBeDoneCalculationRequestDOMImpl extends RequestDOMImp implements ICenBdiBeDoneCalculationRequest
{
  /**
   * The CenBdiBeDoneCalculation node itself
   */
  private  ICenBdiBeDoneCalculationRequest.__CenBdiBeDoneCalculation__ mainObject;

  /**
  * Creates a CenBdiBeDoneCalculation request
  * @param aDocument the basic dom structure of the message
  */
  public CenBdiBeDoneCalculationRequestDOMImpl(Document aDocument)
  {
    super(aDocument);
    // Follows super so that getDocument() returns the document passed in.
    initialize();
  }

  public final void setDocument(Document aDocument)
  {
    super.setDocument(aDocument);
    // Both the parsed BeDoneCalculation structures and the copied session are rebuilt from
    // scratch.
    initialize();
  }

  private void initialize()
  {
    mainObject    = new __CenBdiBeDoneCalculation__();

    try
    {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      // The arranger is attached before fillFromNode so the root element is read into this main
      // object.
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
    	 // The session is copied after filling, from the active session as it is now. Its eight
    	 // values go into Session in this fixed order.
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
		// An InvalidRequest raised while reading the session is rethrown unchecked, with its cause
		// preserved.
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
  * Gets the number of BeDoneCalculation structures
  * @return the number of BeDoneCalculation structures
  * @throws InvalidRequest if one of the BeDoneCalculation structures does not have a valid value
  */
  public int getBeDoneCalculationCount() throws InvalidRequest
  {
    return mainObject.getBeDoneCalculationCount();
  }

  /**
  * Gets a BeDoneCalculation data
  * @return BeDoneCalculation the holder for BeDoneCalculation data
  * @throws InvalidRequest if the property you try to retrieve does not have a valid value
  */
  public BeDoneCalculation getBeDoneCalculation(int index) throws InvalidRequest
  {
    // The index is passed unchanged to the main object; this class does no range check.
    return mainObject.getBeDoneCalculation(index);
  }

  /**
  *  Checks if there is <b>at least</b> one BeDoneCalculation structure
  *  @return true if there is, false otherwise
  */
  public boolean existsBeDoneCalculation()
  {
    // Delegates without catching anything, since no InvalidRequest can surface from this call.
    return mainObject.existsBeDoneCalculation();
  }
}
