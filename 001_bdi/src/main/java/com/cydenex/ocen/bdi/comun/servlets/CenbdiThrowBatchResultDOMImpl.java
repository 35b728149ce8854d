/*
 * Wraps a result document and mirrors its settings into a __CenbdiThrowBatch__ structure held in
 * mainObject. Construction or setDocument builds a fresh structure and a StructureArrangerDOMImpl
 * given the document's root element, and stores that arranger on the structure so
 * validateMandatoryFields can fetch it later. Each session setter calls the superclass setter
 * first. It then replaces the structure's Session with a new one that copies every field of the
 * current session except the one being changed. setOk writes only to the structure.
 */
package com.cydenex.ocen.bdi.comun.servlets;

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

public class CenbdiThrowBatchResultDOMImpl extends ResultDOMImpl implements ICenbdiThrowBatchResult 
{
  

   /**
    * Replaced on every initialize call, so anything set on it before a later setDocument call is
    * lost.
    */
   private ICenbdiThrowBatchResult.__CenbdiThrowBatch__ mainObject;

   /**
    * Both constructors call initialize only after super has run, so mainObject exists before any
    * setter can reach it.
    */
   public CenbdiThrowBatchResultDOMImpl() throws InvalidResult
   {
      super();
      initialize();
   }

   public CenbdiThrowBatchResultDOMImpl(Document document) throws InvalidResult
   {
      super(document);
      initialize();
   }

   /**
    * Final, so a subclass cannot drop the re-initialization that rebuilds mainObject around the
    * new document's root element.
    */
   public final void setDocument(Document document)
   {
      super.setDocument(document);
      initialize();
   }

   private void initialize()
   {
      mainObject = new ICenbdiThrowBatchResult.__CenbdiThrowBatch__();
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
      // Stored on mainObject so validateMandatoryFields can read it back; the cast there holds
      // because only a StructureArrangerDOMImpl is ever stored here.
      mainObject.writeArranger(arranger);
      // Must run after the superclass has set the document, since getDocument supplies the root
      // element handed to the arranger.
      arranger.setSourceNode(this.getDocument().getDocumentElement());
   }


    @Override
   public void setLanguage(Language language) throws InvalidResult {
       super.setLanguage(language);
       // The Session arguments are user, country, language, profile, method, session id, session
       // authority id and IP address, and only the language slot takes the new value. readSession
       // is called again for each field, so every copied value comes from the session currently
       // stored.
       mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                   mainObject.readSession().getCountry(), language,
                   mainObject.readSession().getProfile(),
                   mainObject.readSession().getMethod(),
           mainObject.readSession().getSessionId(),
           mainObject.readSession().getSessionAuthorityId(),
                   mainObject.readSession().getIPAddress()));
    }

    @Override
    public void setCountry(Country country) throws InvalidResult {
       super.setCountry(country);
       // For example, with a stored session of user U and language L, setCountry(C) stores a
       // Session with U, C and L, and the remaining fields unchanged.
       mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                   country, mainObject.readSession().getLanguage(),
                   mainObject.readSession().getProfile(),
                   mainObject.readSession().getMethod(),
                   mainObject.readSession().getSessionId(),
                   mainObject.readSession().getSessionAuthorityId(),
                   mainObject.readSession().getIPAddress()));
    }


    @Override
    public void setMethod(Method method) throws InvalidResult {
       super.setMethod(method);
       // The new method goes in the fifth slot, after profile; the other seven values are copied.
       mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                   mainObject.readSession().getCountry(),
                   mainObject.readSession().getLanguage(),
                   mainObject.readSession().getProfile(), method,
                   mainObject.readSession().getSessionId(),
                   mainObject.readSession().getSessionAuthorityId(),
                   mainObject.readSession().getIPAddress()));
    }


    @Override
    public void setUser(User user) throws InvalidResult {
       super.setUser(user);
      // Only the first slot changes; the user passed in replaces the stored one.
      mainObject.writeSession(new Session(user, 
                		mainObject.readSession().getCountry(),
				        mainObject.readSession().getLanguage(),
				        mainObject.readSession().getProfile(),
				        mainObject.readSession().getMethod(), 
				        mainObject.readSession().getSessionId(),
				        mainObject.readSession().getSessionAuthorityId(),
                        mainObject.readSession().getIPAddress()));		
    }

    @Override
    public void setProfile(Profile profile) throws InvalidResult {
       super.setProfile(profile);
       // The new profile goes in the fourth slot, between language and method.
       mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                   mainObject.readSession().getCountry(),
                   mainObject.readSession().getLanguage(),
                   profile, mainObject.readSession().getMethod(),
                   mainObject.readSession().getSessionId(),
                   mainObject.readSession().getSessionAuthorityId(),
                   mainObject.readSession().getIPAddress()));
    }
   
   public void setSessionId(String sessionId) throws InvalidResult {
     super.setSessionId(sessionId); 
     // The new id takes the sixth slot, while the authority id and IP address after it are kept.
     mainObject.writeSession(new Session(mainObject.readSession().getUser(),
               mainObject.readSession().getCountry(),
               mainObject.readSession().getLanguage(),
               mainObject.readSession().getProfile(),
               mainObject.readSession().getMethod(),
               sessionId, mainObject.readSession().getSessionAuthorityId(),
               mainObject.readSession().getIPAddress()));
  }
   
   public void setSessionAuthorityId(String sessionAuthorityId) throws InvalidResult {
     super.setSessionAuthorityId(sessionAuthorityId); 
     // Only the seventh slot changes, so the session id and IP address around it stay as they
     // were.
     mainObject.writeSession(new Session(mainObject.readSession().getUser(),
               mainObject.readSession().getCountry(),
               mainObject.readSession().getLanguage(),
               mainObject.readSession().getProfile(),
               mainObject.readSession().getMethod(),
               mainObject.readSession().getSessionId(),
               sessionAuthorityId,
               mainObject.readSession().getIPAddress()));
  }
   
       
    public void validateMandatoryFields()
    		throws MissingMandatoryFieldException, InvalidValueFormatException
    {
      StructureArrangerDOMImpl mainObjectArranger;
      mainObjectArranger = (StructureArrangerDOMImpl)mainObject.readArranger();
      // Checks the structure through the arranger created in initialize; both checked exceptions
      // pass straight to the caller.
      mainObjectArranger.validateTopMostStruct();
    }



    @Override
	public void setOk(boolean myOk) throws InvalidResult {
		// Unlike the session setters, this does not call the superclass method, so the flag is
		// written only to mainObject.
		mainObject.setOk(myOk);
	
	}
}
