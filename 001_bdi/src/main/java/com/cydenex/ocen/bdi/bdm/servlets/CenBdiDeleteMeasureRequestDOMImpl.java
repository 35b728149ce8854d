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
*the CenBdiDeleteMeasure transactions' requests based on DOM.
*<p>
*This utility class is intented to retrieve the required template: MEASURE
*/

public class CenBdiDeleteMeasureRequestDOMImpl extends RequestDOMImp implements ICenBdiDeleteMeasureRequest
{
  /**
   * The CenBdiDeleteMeasure node itself
   */
  private  ICenBdiDeleteMeasureRequest.__CenBdiDeleteMeasure__ mainObject;

  /**
  * Creates a CenBdiDeleteMeasure request
  * @param aDocument the basic dom structure of the message
  */
  public CenBdiDeleteMeasureRequestDOMImpl(Document aDocument)
  {
    super(aDocument);
    // Follows super so that initialize sees the document passed in.
    initialize();
  }

  public final void setDocument(Document aDocument)
  {
    super.setDocument(aDocument);
    // Both the parsed MEASURE data and the copied session are rebuilt from the new document.
    initialize();
  }

  private void initialize()
  {
    mainObject    = new __CenBdiDeleteMeasure__();

    try
    {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      // The arranger must be attached before fillFromNode reads the root element into the main
      // object.
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
    	 // The session is copied after filling, from the active session at this moment, with its
    	 // eight values in this order.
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
		// An InvalidRequest raised while reading the session is rethrown unchecked, keeping the
		// original as cause.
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
  * Gets the MEASURE data
  * @return MEASURE the holder for MEASURE data
  * @throws InvalidRequest if the property you try to retrieve does not have a valid value
  */
  public MEASURE getMEASURE() throws InvalidRequest
  {
    return mainObject.getMEASURE();
  }

  /**
   * Returns false both when MEASURE is absent and when reading it throws InvalidRequest.
   */
  public boolean existsMEASURE()
  {
    try
    {
      return getMEASURE() != null;
    }
    catch (InvalidRequest ex)
    {
      return false;
    }
  }
  /**
  * Gets the ModeMTZ value
  * @return ModeMTZ the ModeMTZ value in the request
  * @throws InvalidRequest if the property you try to retrieve does not have a valid value
  */
  public Long getModeMTZ() throws InvalidRequest
  {
    return mainObject.getModeMTZ();
  }

  /**
   * A null ModeMTZ and an invalid one both give false here.
   */
  public boolean existsModeMTZ()
  {
    try
    {
      return getModeMTZ() != null;
    }
    catch (InvalidRequest ex)
    {
      return false;
    }
  }
}
