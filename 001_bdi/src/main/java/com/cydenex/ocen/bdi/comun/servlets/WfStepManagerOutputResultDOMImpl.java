/*
 * Produces the XML output document of a workflow step manager, carrying an integer return and a
 * return code. Each constructor or setDocument call builds a new inner structure object and binds
 * a writing arranger to the document's root element, so everything set afterwards lands in that
 * document. Every session setter updates the base result first and then rebuilds the inner
 * object's Session, copying all fields from the current one and substituting just the one passed
 * in. validateMandatoryFields checks the top-level structure through the arranger held by the
 * inner object.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Profile;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class WfStepManagerOutputResultDOMImpl extends ResultDOMImpl implements IWfStepManagerOutputResult
{

// instance variable declarations
   private IWfStepManagerOutputResult.__WfStepManagerOutput__ mainObject;

// constructors 
   public WfStepManagerOutputResultDOMImpl() throws InvalidResult
   {
      super();
      // Called after super() since the root element it binds to comes from the base class's
      // document.
      initialize();
   }

   public WfStepManagerOutputResultDOMImpl(Document theDocument) throws InvalidResult 
   {
      super(theDocument);
      initialize();
   }

// public interface
   public final void setDocument(Document theDocument)
   {
      // The base class takes the new document first; initialize then discards the old inner object
      // and binds a new one to the new root.
      super.setDocument(theDocument);
      initialize();
   }   

   private void initialize()
   {
      this.mainObject = new IWfStepManagerOutputResult.__WfStepManagerOutput__();
      // The arranger is not filled from the XML; it only gets the root element as its source node
      // for output.
      StructureArrangerDOMImpl theArranger = new StructureArrangerDOMImpl(this.mainObject,false,true);
      this.mainObject.writeArranger(theArranger); // Sets the arranger to internal object
      theArranger.setSourceNode(this.getDocument().getDocumentElement()); // Sets the top-most Node (WfStepManagerOutput)                                                        
   }

// public setters
   public void setLanguage(isf.servlets.Language theLanguage) throws InvalidResult 
   {
      // The base result is updated before the inner session, so an InvalidResult from super leaves
      // the inner session unchanged. The new Session copies user, country, profile, method, both
      // ids and IP address from the current one and takes only the language from the argument.
      super.setLanguage(theLanguage);
      this.mainObject.writeSession(new isf.servlets.Session(this.mainObject.readSession().getUser(),this.mainObject.readSession().getCountry(),
                                    theLanguage,this.mainObject.readSession().getProfile(),this.mainObject.readSession().getMethod(),
                                    this.mainObject.readSession().getSessionId(),this.mainObject.readSession().getSessionAuthorityId(),
                                    this.mainObject.readSession().getIPAddress()));
   }

   public void setCountry(isf.servlets.Country theCountry) throws InvalidResult
   {
      // Country is the second constructor argument; every other field, including the IP address,
      // is read from the current session.
      super.setCountry(theCountry);
      this.mainObject.writeSession(new isf.servlets.Session(this.mainObject.readSession().getUser(),theCountry,
                                    this.mainObject.readSession().getLanguage(),this.mainObject.readSession().getProfile(),this.mainObject.readSession().getMethod(),
                                    this.mainObject.readSession().getSessionId(),this.mainObject.readSession().getSessionAuthorityId(),
                                    this.mainObject.readSession().getIPAddress()));
   }

   public void setMethod(Method theMethod) throws InvalidResult 
   {
      // Only the method is replaced, as the fifth argument; the other seven fields are copied.
      super.setMethod(theMethod);
      this.mainObject.writeSession(new isf.servlets.Session(this.mainObject.readSession().getUser(),this.mainObject.readSession().getCountry(),
                                    this.mainObject.readSession().getLanguage(),this.mainObject.readSession().getProfile(),theMethod,
                                    this.mainObject.readSession().getSessionId(),this.mainObject.readSession().getSessionAuthorityId(),
                                    this.mainObject.readSession().getIPAddress()));
   }

   public void setUser(isf.servlets.User theUser) throws InvalidResult
   {
      // The given user becomes the first argument of the new Session; the rest are copied
      // unchanged.
      super.setUser(theUser);      
      this.mainObject.writeSession(new isf.servlets.Session(theUser,this.mainObject.readSession().getCountry(),
                                    this.mainObject.readSession().getLanguage(),this.mainObject.readSession().getProfile(),this.mainObject.readSession().getMethod(),
                                    this.mainObject.readSession().getSessionId(),this.mainObject.readSession().getSessionAuthorityId(),
                                    this.mainObject.readSession().getIPAddress()));
   }   

   public void setProfile(Profile theProfile) throws InvalidResult
   {
      // Replaces only the profile, in fourth position, after the base result has accepted it.
      super.setProfile(theProfile);      
      this.mainObject.writeSession(new isf.servlets.Session(this.mainObject.readSession().getUser(),this.mainObject.readSession().getCountry(),
                                    this.mainObject.readSession().getLanguage(),theProfile,this.mainObject.readSession().getMethod(),
                                    this.mainObject.readSession().getSessionId(),this.mainObject.readSession().getSessionAuthorityId(),
                                    this.mainObject.readSession().getIPAddress()));
   }

   public void setSessionId(java.lang.String theSessionId) throws InvalidResult
   {
      // The session id is swapped while the authority id and IP address that follow it are kept.
      super.setSessionId(theSessionId);      
      this.mainObject.writeSession(new isf.servlets.Session(this.mainObject.readSession().getUser(),this.mainObject.readSession().getCountry(),
                                    this.mainObject.readSession().getLanguage(),this.mainObject.readSession().getProfile(),this.mainObject.readSession().getMethod(),
                                    theSessionId,this.mainObject.readSession().getSessionAuthorityId(),
                                    this.mainObject.readSession().getIPAddress()));
   }

   public void setSessionAuthorityId(java.lang.String theSessionAuthorityId) throws InvalidResult
   {
      // The authority id is swapped in seventh position; the IP address after it is carried over.
      super.setSessionAuthorityId(theSessionAuthorityId);      
      this.mainObject.writeSession(new isf.servlets.Session(this.mainObject.readSession().getUser(),this.mainObject.readSession().getCountry(),
                                    this.mainObject.readSession().getLanguage(),this.mainObject.readSession().getProfile(),this.mainObject.readSession().getMethod(),
                                    this.mainObject.readSession().getSessionId(),theSessionAuthorityId,
                                    this.mainObject.readSession().getIPAddress()));
   }   

   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
   {
      // Depends on initialize having stored a StructureArrangerDOMImpl, so the cast holds only
      // after a document has been bound.
      StructureArrangerDOMImpl theMainStructure = (StructureArrangerDOMImpl)this.mainObject.readArranger();
      theMainStructure.validateTopMostStruct(); 
   }
   
   // Setter declarations
   public void setIntReturn(int myIntReturn) throws InvalidResult
   {
      // Both value setters bypass the base class and write straight to the inner object; the int
      // is passed as a primitive, so it cannot be null.
      this.mainObject.setIntReturn(myIntReturn);
   }
   
   public void setCodReturn(java.lang.String myCodReturn) throws InvalidResult
   {
      // The return code is a String handed to the inner object as given, with no check here for
      // null or empty values.
      this.mainObject.setCodReturn(myCodReturn);
   }
}
