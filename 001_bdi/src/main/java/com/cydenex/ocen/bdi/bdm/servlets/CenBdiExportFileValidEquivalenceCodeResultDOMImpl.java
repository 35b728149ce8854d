/*
 * Builds a typed result around a DOM document. Both constructors and setDocument run initialize,
 * which creates a fresh __CenBdiExportFileValidEquivalenceCode__ model, links it to a
 * StructureArrangerDOMImpl and points that arranger at the document's root element. Each session
 * setter updates the base ResultDOMImpl first and then rebuilds the model's Session, so the two
 * copies stay in step. setGlobal and validateMandatoryFields work only on the model and its
 * arranger. Because initialize replaces the model, anything set before a later setDocument call
 * does not reach the new model.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.Country;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Profile;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.User;

import org.w3c.dom.Document;

public class CenBdiExportFileValidEquivalenceCodeResultDOMImpl
  extends ResultDOMImpl
  implements ICenBdiExportFileValidEquivalenceCodeResult
{
  /**
   * Replaced by each initialize call, and every setter and the validation act on whichever
   * instance is current at the time.
   */
  private __CenBdiExportFileValidEquivalenceCode__ mainObject;
  




  /**
   * initialize reads getDocument().getDocumentElement(), so this constructor works only if the
   * base no-argument constructor leaves a document in place; otherwise the call fails with a
   * NullPointerException.
   */
  public CenBdiExportFileValidEquivalenceCodeResultDOMImpl()
    throws InvalidResult
  {
    initialize();
  }
  


  public CenBdiExportFileValidEquivalenceCodeResultDOMImpl(Document document)
    throws InvalidResult
  {
    super(document);
    initialize();
  }
  



  /**
   * Final, so a subclass cannot skip re-initialization. The base class stores the new document
   * first, then initialize builds a new model against its root, which drops the session and Global
   * held by the previous model.
   */
  public final void setDocument(Document document)
  {
    super.setDocument(document);
    initialize();
  }
  




  private void initialize()
  {
    mainObject = new __CenBdiExportFileValidEquivalenceCode__();
    
    // The model keeps this arranger through writeArranger, so validateMandatoryFields can read it
    // back later.
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
    mainObject.writeArranger(arranger);
    


    // Binds the arranger to the root element as its source node; unlike the request classes,
    // nothing is filled from the document here.
    arranger
    

      .setSourceNode(getDocument().getDocumentElement());
  }
  






  /**
   * The base class is updated first, so if it throws InvalidResult the model's session is left
   * untouched; every session setter below follows this order.
   */
  public void setLanguage(Language language)
    throws InvalidResult
  {
    super.setLanguage(language);
    
    // The Session is rebuilt, not modified. Every field is copied from the model's current session
    // except language, which takes the new value. For example, setLanguage(fr) leaves the model
    // holding (old user, old country, fr, old profile, old method, old session id, old authority
    // id, old IP address).
    Session session = new Session(mainObject
      .readSession().getUser(), mainObject
      .readSession().getCountry(), language, mainObject
      .readSession().getProfile(), mainObject
      .readSession().getMethod(), mainObject
      .readSession().getSessionId(), mainObject
      .readSession().getSessionAuthorityId(), mainObject
      .readSession().getIPAddress());
    

    mainObject.writeSession(session);
  }
  






  /**
   * Same copy-and-replace as setLanguage, with the new country in the second constructor slot.
   */
  public void setCountry(Country country)
    throws InvalidResult
  {
    super.setCountry(country);
    
    Session session = new Session(mainObject
      .readSession().getUser(), country, mainObject
      .readSession().getLanguage(), mainObject
      .readSession().getProfile(), mainObject
      .readSession().getMethod(), mainObject
      .readSession().getSessionId(), mainObject
      .readSession().getSessionAuthorityId(), mainObject
      .readSession().getIPAddress());
    

    mainObject.writeSession(session);
  }
  






  /**
   * Same copy-and-replace, with the new method in the fifth constructor slot.
   */
  public void setMethod(Method method)
    throws InvalidResult
  {
    super.setMethod(method);
    
    Session session = new Session(mainObject
      .readSession().getUser(), mainObject
      .readSession().getCountry(), mainObject
      .readSession().getLanguage(), mainObject
      .readSession().getProfile(), method, mainObject
      .readSession().getSessionId(), mainObject
      .readSession().getSessionAuthorityId(), mainObject
      .readSession().getIPAddress());
    

    mainObject.writeSession(session);
  }
  






  /**
   * Same copy-and-replace, with the new user in the first constructor slot.
   */
  public void setUser(User user)
    throws InvalidResult
  {
    super.setUser(user);
    
    Session session = new Session(user, mainObject
      .readSession().getCountry(), mainObject
      .readSession().getLanguage(), mainObject
      .readSession().getProfile(), mainObject
      .readSession().getMethod(), mainObject
      .readSession().getSessionId(), mainObject
      .readSession().getSessionAuthorityId(), mainObject
      .readSession().getIPAddress());
    

    mainObject.writeSession(session);
  }
  






  /**
   * Same copy-and-replace, with the new profile in the fourth constructor slot.
   */
  public void setProfile(Profile profile)
    throws InvalidResult
  {
    super.setProfile(profile);
    
    Session session = new Session(mainObject
      .readSession().getUser(), mainObject
      .readSession().getCountry(), mainObject
      .readSession().getLanguage(), profile, mainObject
      .readSession().getMethod(), mainObject
      .readSession().getSessionId(), mainObject
      .readSession().getSessionAuthorityId(), mainObject
      .readSession().getIPAddress());
    

    mainObject.writeSession(session);
  }
  







  /**
   * sessionId and sessionAuthorityId are both Strings in adjacent constructor slots, so swapping
   * them here or in setSessionAuthorityId would still compile.
   */
  public void setSessionId(String sessionId)
    throws InvalidResult
  {
    super.setSessionId(sessionId);
    
    Session session = new Session(mainObject
      .readSession().getUser(), mainObject
      .readSession().getCountry(), mainObject
      .readSession().getLanguage(), mainObject
      .readSession().getProfile(), mainObject
      .readSession().getMethod(), sessionId, mainObject
      .readSession().getSessionAuthorityId(), mainObject
      .readSession().getIPAddress());
    

    mainObject.writeSession(session);
  }
  







  public void setSessionAuthorityId(String sessionAuthorityId)
    throws InvalidResult
  {
    super.setSessionAuthorityId(sessionAuthorityId);
    
    Session session = new Session(mainObject
      .readSession().getUser(), mainObject
      .readSession().getCountry(), mainObject
      .readSession().getLanguage(), mainObject
      .readSession().getProfile(), mainObject
      .readSession().getMethod(), mainObject
      .readSession().getSessionId(), sessionAuthorityId, mainObject
      .readSession().getIPAddress());
    

    mainObject.writeSession(session);
  }
  







  /**
   * The cast relies on readArranger returning the StructureArrangerDOMImpl that initialize stored.
   */
  public void validateMandatoryFields()
    throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }
  




  /**
   * Only the model receives the Global; unlike the session setters, no base-class state is
   * changed.
   */
  public void setGlobal(ICenBdiExportFileValidEquivalenceCodeResult.Global global)
    throws InvalidResult
  {
    mainObject.setGlobal(global);
  }
}
