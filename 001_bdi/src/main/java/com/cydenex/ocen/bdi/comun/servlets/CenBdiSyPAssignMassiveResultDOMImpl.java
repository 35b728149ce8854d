/*
 * Binds a generated massive-assignment holder to the root element of an outgoing result document
 * and keeps the holder's session in step with the inherited result settings. initialize runs from
 * both constructors and from setDocument. Each run creates a new holder and arranger and points
 * the arranger at the current root. The session setters call the superclass first and then store a
 * rebuilt Session on the holder. set writes the payload string, and validateMandatoryFields checks
 * it through the stored arranger.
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

public class CenBdiSyPAssignMassiveResultDOMImpl extends ResultDOMImpl implements ICenBdiSyPAssignMassiveResult {

   /**
    * Holds the result payload and session. A new holder replaces it whenever the document changes,
    * and the old values are not carried over.
    */
   private __CenBdiSyPAssignMassive__ mainObject;

   /**
    * initialize reads getDocument() at once, so the superclass constructor has to have created a
    * document by then.
    */
   public CenBdiSyPAssignMassiveResultDOMImpl() throws InvalidResult {
      super();
      initialize();
   }

   public CenBdiSyPAssignMassiveResultDOMImpl(Document document) throws InvalidResult {
      super(document);
      initialize();
   }

   /**
    * Final, so the re-binding cannot be overridden away. Every call gives a fresh holder tied to
    * the new root element.
    */
   public final void setDocument(Document document) {
      super.setDocument(document);
      initialize();
   }

   private void initialize() {
      mainObject = new __CenBdiSyPAssignMassive__();
      // The arranger gets the root only as a source node. No filling from the document happens on
      // this result side.
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
      // Stored on the holder so validateMandatoryFields can fetch and cast it back later.
      mainObject.writeArranger(arranger);
      arranger.setSourceNode(getDocument().getDocumentElement());
   }

   /**
    * Order matters: if the inherited setter throws InvalidResult, the holder keeps its previous
    * session. Only the language changes in the rebuilt Session.
    */
   public void setLanguage(Language language) throws InvalidResult {
      super.setLanguage(language);
      // Each of the seven unchanged fields is read from the holder's session, including the IP
      // address, which no setter here changes.
      mainObject.writeSession(new Session(
         mainObject.readSession().getUser(),
         mainObject.readSession().getCountry(),
         language,
         mainObject.readSession().getProfile(),
         mainObject.readSession().getMethod(),
         mainObject.readSession().getSessionId(),
         mainObject.readSession().getSessionAuthorityId(),
         mainObject.readSession().getIPAddress()
      ));
   }

   /**
    * Replaces the country. User, language, profile, method, ids and IP address are copied over.
    */
   public void setCountry(Country country) throws InvalidResult {
      super.setCountry(country);
      mainObject.writeSession(new Session(
         mainObject.readSession().getUser(),
         country,
         mainObject.readSession().getLanguage(),
         mainObject.readSession().getProfile(),
         mainObject.readSession().getMethod(),
         mainObject.readSession().getSessionId(),
         mainObject.readSession().getSessionAuthorityId(),
         mainObject.readSession().getIPAddress()
      ));
   }

   /**
    * Replaces the method and copies every other session field from the holder.
    */
   public void setMethod(Method method) throws InvalidResult {
      super.setMethod(method);
      mainObject.writeSession(new Session(
         mainObject.readSession().getUser(),
         mainObject.readSession().getCountry(),
         mainObject.readSession().getLanguage(),
         mainObject.readSession().getProfile(),
         method,
         mainObject.readSession().getSessionId(),
         mainObject.readSession().getSessionAuthorityId(),
         mainObject.readSession().getIPAddress()
      ));
   }

   /**
    * The new user goes in the first position. The superclass is updated before the holder.
    */
   public void setUser(User user) throws InvalidResult {
      super.setUser(user);
      mainObject.writeSession(new Session(
         user,
         mainObject.readSession().getCountry(),
         mainObject.readSession().getLanguage(),
         mainObject.readSession().getProfile(),
         mainObject.readSession().getMethod(),
         mainObject.readSession().getSessionId(),
         mainObject.readSession().getSessionAuthorityId(),
         mainObject.readSession().getIPAddress()
      ));
   }

   /**
    * Replaces the profile. The rebuild follows the same pattern as the other setters.
    */
   public void setProfile(Profile profile) throws InvalidResult {
      super.setProfile(profile);
      mainObject.writeSession(new Session(
         mainObject.readSession().getUser(),
         mainObject.readSession().getCountry(),
         mainObject.readSession().getLanguage(),
         profile,
         mainObject.readSession().getMethod(),
         mainObject.readSession().getSessionId(),
         mainObject.readSession().getSessionAuthorityId(),
         mainObject.readSession().getIPAddress()
      ));
   }

   /**
    * Replaces the session id. The authority id and IP address stay as they were.
    */
   public void setSessionId(String sessionId) throws InvalidResult {
      super.setSessionId(sessionId);
      mainObject.writeSession(new Session(
         mainObject.readSession().getUser(),
         mainObject.readSession().getCountry(),
         mainObject.readSession().getLanguage(),
         mainObject.readSession().getProfile(),
         mainObject.readSession().getMethod(),
         sessionId,
         mainObject.readSession().getSessionAuthorityId(),
         mainObject.readSession().getIPAddress()
      ));
   }

   /**
    * Replaces the authority id, which sits just before the IP address in the constructor's
    * arguments.
    */
   public void setSessionAuthorityId(String sessionAuthorityId) throws InvalidResult {
      super.setSessionAuthorityId(sessionAuthorityId);
      mainObject.writeSession(new Session(
         mainObject.readSession().getUser(),
         mainObject.readSession().getCountry(),
         mainObject.readSession().getLanguage(),
         mainObject.readSession().getProfile(),
         mainObject.readSession().getMethod(),
         mainObject.readSession().getSessionId(),
         sessionAuthorityId,
         mainObject.readSession().getIPAddress()
      ));
   }

   /**
    * The cast is valid because initialize only ever stores a StructureArrangerDOMImpl on the
    * holder.
    */
   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
      ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
   }

   /**
    * Passes the string to the holder unchanged. A null goes through as is.
    */
   public void set(String myCenBdiSyPAssignMassive) throws InvalidResult {
      mainObject.set(myCenBdiSyPAssignMassive);
   }

}
