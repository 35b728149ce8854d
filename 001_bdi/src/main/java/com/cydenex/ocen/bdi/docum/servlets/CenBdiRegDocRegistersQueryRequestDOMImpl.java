/*
 * Exposes an incoming XML query request for document registers, whose content is an optional
 * Filter. initialize builds a new mainObject, fills it from the root element through a
 * StructureArrangerDOMImpl and then copies the active session's details into it with writeSession.
 * existsFilter lets callers test for a filter without handling InvalidRequest.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiRegDocRegistersQueryRequestDOMImpl extends RequestDOMImp
  implements ICenBdiRegDocRegistersQueryRequest
{
  //constructor

  public CenBdiRegDocRegistersQueryRequestDOMImpl(Document pDoc) {
    super(pDoc);
    initialize();
  }

  //incoming fields

  private ICenBdiRegDocRegistersQueryRequest.__CenBdiRegDocRegistersQuery__ mainObject;

  public final void setDocument(Document pDoc) {
    super.setDocument(pDoc);
    initialize();
  }

  //initialization of the internal structure

  private void initialize()
  {
    this.mainObject = new ICenBdiRegDocRegistersQueryRequest.__CenBdiRegDocRegistersQuery__();
    try
    {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(this.mainObject, true, false);
      this.mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
      // The session is attached after parsing; getActiveSession may throw InvalidRequest, which
      // the catch below turns into an unchecked exception.
      Request.ActiveSession activeSession = getActiveSession();
      // A new Session is built from eight fields of the active session, so mainObject holds those
      // values as they are read at this moment.
      mainObject.writeSession(new Session(activeSession.getUser(), activeSession.getCountry(), activeSession.getLanguage(), activeSession.getProfile(), activeSession.getMethod(), activeSession.getSessionId(), activeSession.getSessionAuthorityId(), activeSession.getIPAddress()));
    }
    catch (InvalidValueFormatException ex)
    {
      // Here the whole exception is wrapped, so it is kept as the cause.
      throw new RuntimeException(ex);
    }
    catch (InvalidRequest ex)
    {
      throw new RuntimeException(ex);
    }
  }
  
  //interface's methods

  public void validateMandatoryFields()
    throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
    arranger.validateTopMostStruct();
  }

  // interface's getter methods - request

  public ICenBdiRegDocRegistersQueryRequest.Filter getFilter()
    throws InvalidRequest
  {
    return this.mainObject.getFilter();
  }
  
  public boolean existsFilter(){
	  try {
		return getFilter() != null;
	} catch (InvalidRequest e) {
		// A failure reading the filter is reported the same way as a missing one.
		return false;
	}
  }

}
