/*
 * Parses an incoming DOM request into a __CenBdiGetInterfaceReadings__ model and attaches the
 * caller's session to it. initialize runs from the constructor and from every setDocument call. It
 * first fills the model from the document root, then copies the base class's active session into a
 * new Session written to the model. The interface list and the mandatory-field check are read back
 * from that model.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiGetInterfaceReadingsRequestDOMImpl
  extends RequestDOMImp
  implements ICenBdiGetInterfaceReadingsRequest
{
  private __CenBdiGetInterfaceReadings__ mainObject;
  




  public CenBdiGetInterfaceReadingsRequestDOMImpl(Document document)
  {
    super(document);
    initialize();
  }
  



  public final void setDocument(Document document)
  {
    super.setDocument(document);
    initialize();
  }
  









  private void initialize()
  {
    mainObject = new __CenBdiGetInterfaceReadings__();
    
    try
    {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      

      arranger
      
        .fillFromNode(getDocument().getDocumentElement());
      


      // This step runs after fillFromNode, so a malformed document throws before any session is
      // written; getActiveSession can itself throw InvalidRequest.
      Request.ActiveSession activeSession = getActiveSession();
      Session session = new Session(activeSession
        .getUser(), activeSession
        .getCountry(), activeSession
        .getLanguage(), activeSession
        .getProfile(), activeSession
        .getMethod(), activeSession
        .getSessionId(), activeSession
        .getSessionAuthorityId(), activeSession
        .getIPAddress());
      

      mainObject.writeSession(session);
    }
    catch (InvalidValueFormatException ex) {
      // Both checked failures are wrapped with the exception as cause, so its stack trace survives
      // inside the RuntimeException.
      throw new RuntimeException(ex);
    }
    catch (InvalidRequest ex) {
      throw new RuntimeException(ex);
    }
  }
  







  public void validateMandatoryFields()
    throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }
  




  public ICenBdiGetInterfaceReadingsRequest.InterfaceList getInterfaceList()
    throws InvalidRequest
  {
    return mainObject.getInterfaceList();
  }
  


  public boolean existsInterfaceList()
  {
    try
    {
      // An InvalidRequest from the getter is swallowed and reported as false, the same result as
      // an absent list.
      return getInterfaceList() != null;
    }
    catch (InvalidRequest ex) {}
    return false;
  }
  
}
