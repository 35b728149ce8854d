/*
 * Builds an outgoing step-maintenance result as an XML document. Each constructor or setDocument
 * call creates a fresh inner structure object and attaches an arranger whose source node is the
 * document's root element, so later setters write through that object. Each session setter first
 * updates the base result, then replaces the inner object's Session with a copy that differs only
 * in the changed field, keeping both views of the session in step. validateMandatoryFields checks
 * the top-level structure through the same arranger, while setReturn stores its value on the inner
 * object alone.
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

public class StepWFMaintenanceResultDOMImpl extends ResultDOMImpl implements IStepWFMaintenanceResult
{

// instance variable declarations
   private IStepWFMaintenanceResult.__StepWFMaintenance__ mainObject;

// constructors 
   public StepWFMaintenanceResultDOMImpl() throws InvalidResult
   {
      super();
      // Must run after super() because it reads the root element of the document the base class
      // holds.
      initialize();
   }

   public StepWFMaintenanceResultDOMImpl(Document theDocument) throws InvalidResult 
   {
      super(theDocument);
      initialize();
   }

// public interface
   public final void setDocument(Document theDocument)
   {
      // The base document is replaced before initialize so the new arranger points at the new root
      // element.
      super.setDocument(theDocument);
      initialize();
   }   

   private void initialize()
   {
      this.mainObject = new IStepWFMaintenanceResult.__StepWFMaintenance__();
      // Unlike the request side, nothing is read from the XML here; the arranger is only given the
      // root element as its source node.
      StructureArrangerDOMImpl theArranger = new StructureArrangerDOMImpl(this.mainObject,false,true);
      this.mainObject.writeArranger(theArranger); // Sets the arranger to internal object
      theArranger.setSourceNode(this.getDocument().getDocumentElement()); // Sets the top-most Node
   }

// public setters
   public void setLanguage(isf.servlets.Language theLanguage) throws InvalidResult 
   {
      // If the base setter throws InvalidResult, the inner session is left untouched. A new
      // Session is then built with every field read from the current one except language: a
      // session holding user U and language L1 becomes one holding user U and language L2 after
      // setLanguage(L2).
      super.setLanguage(theLanguage);
      this.mainObject.writeSession(new isf.servlets.Session(this.mainObject.readSession().getUser(),this.mainObject.readSession().getCountry(),
                                    theLanguage,this.mainObject.readSession().getProfile(),this.mainObject.readSession().getMethod(),
                                    this.mainObject.readSession().getSessionId(),this.mainObject.readSession().getSessionAuthorityId(),
                                    this.mainObject.readSession().getIPAddress()));
   }

   public void setCountry(isf.servlets.Country theCountry) throws InvalidResult
   {
      // Same copy-and-replace as setLanguage, swapping only the country; the IP address is carried
      // over unchanged here as in every setter.
      super.setCountry(theCountry);
      this.mainObject.writeSession(new isf.servlets.Session(this.mainObject.readSession().getUser(),theCountry,
                                    this.mainObject.readSession().getLanguage(),this.mainObject.readSession().getProfile(),this.mainObject.readSession().getMethod(),
                                    this.mainObject.readSession().getSessionId(),this.mainObject.readSession().getSessionAuthorityId(),
                                    this.mainObject.readSession().getIPAddress()));
   }

   public void setMethod(Method theMethod) throws InvalidResult 
   {
      // Only the method changes; user, country, language, profile, both ids and IP address come
      // from the current session.
      super.setMethod(theMethod);
      this.mainObject.writeSession(new isf.servlets.Session(this.mainObject.readSession().getUser(),this.mainObject.readSession().getCountry(),
                                    this.mainObject.readSession().getLanguage(),this.mainObject.readSession().getProfile(),theMethod,
                                    this.mainObject.readSession().getSessionId(),this.mainObject.readSession().getSessionAuthorityId(),
                                    this.mainObject.readSession().getIPAddress()));
   }

   public void setUser(isf.servlets.User theUser) throws InvalidResult
   {
      // The new user goes into the first Session argument; every other field is copied.
      super.setUser(theUser);      
      this.mainObject.writeSession(new isf.servlets.Session(theUser,this.mainObject.readSession().getCountry(),
                                    this.mainObject.readSession().getLanguage(),this.mainObject.readSession().getProfile(),this.mainObject.readSession().getMethod(),
                                    this.mainObject.readSession().getSessionId(),this.mainObject.readSession().getSessionAuthorityId(),
                                    this.mainObject.readSession().getIPAddress()));
   }   

   public void setProfile(Profile theProfile) throws InvalidResult
   {
      // Profile is the fourth constructor argument; the rest are read back from the current
      // session.
      super.setProfile(theProfile);      
      this.mainObject.writeSession(new isf.servlets.Session(this.mainObject.readSession().getUser(),this.mainObject.readSession().getCountry(),
                                    this.mainObject.readSession().getLanguage(),theProfile,this.mainObject.readSession().getMethod(),
                                    this.mainObject.readSession().getSessionId(),this.mainObject.readSession().getSessionAuthorityId(),
                                    this.mainObject.readSession().getIPAddress()));
   }

   public void setSessionId(java.lang.String theSessionId) throws InvalidResult
   {
      // Swaps only the session id, keeping the authority id and all other fields.
      super.setSessionId(theSessionId);      
      this.mainObject.writeSession(new isf.servlets.Session(this.mainObject.readSession().getUser(),this.mainObject.readSession().getCountry(),
                                    this.mainObject.readSession().getLanguage(),this.mainObject.readSession().getProfile(),this.mainObject.readSession().getMethod(),
                                    theSessionId,this.mainObject.readSession().getSessionAuthorityId(),
                                    this.mainObject.readSession().getIPAddress()));
   }

   public void setSessionAuthorityId(java.lang.String theSessionAuthorityId) throws InvalidResult
   {
      // Swaps only the authority id, which sits between the session id and the IP address in the
      // constructor.
      super.setSessionAuthorityId(theSessionAuthorityId);      
      this.mainObject.writeSession(new isf.servlets.Session(this.mainObject.readSession().getUser(),this.mainObject.readSession().getCountry(),
                                    this.mainObject.readSession().getLanguage(),this.mainObject.readSession().getProfile(),this.mainObject.readSession().getMethod(),
                                    this.mainObject.readSession().getSessionId(),theSessionAuthorityId,
                                    this.mainObject.readSession().getIPAddress()));
   }   

   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
   {
      // The cast relies on initialize having stored a StructureArrangerDOMImpl on mainObject.
      StructureArrangerDOMImpl theMainStructure = (StructureArrangerDOMImpl)this.mainObject.readArranger();
      theMainStructure.validateTopMostStruct(); 
   }
   
   // Setter declaration
   public void setReturn(java.lang.Long myReturn) throws InvalidResult
   {
      // Unlike the session setters, this does not go through the base class; the value is handed
      // straight to the inner object.
      this.mainObject.setReturn(myReturn);
   }
}
