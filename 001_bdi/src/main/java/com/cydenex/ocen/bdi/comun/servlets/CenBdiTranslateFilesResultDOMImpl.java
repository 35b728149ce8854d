/*
 * Builds the outgoing result for the CenBdiTranslateFiles operation on a DOM document, keeping a
 * __CenBdiTranslateFiles__ object as the model that is written into that document. Each
 * constructor and setDocument run initialize, which creates a fresh model and binds it to the
 * document's root element through a StructureArrangerDOMImpl. The session setters first update the
 * inherited result and then rebuild the model's Session, copying every field from the current one
 * except the field being replaced. setText writes straight into the model, and
 * validateMandatoryFields checks the model's top-level structure through the arranger that
 * initialize stored in it.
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

/**
 * Every public method reads or writes mainObject, so it must be set by initialize before any other
 * call; each constructor and setDocument call initialize.
 */
public class CenBdiTranslateFilesResultDOMImpl extends ResultDOMImpl implements ICenBdiTranslateFilesResult{

	/** the main Object */
        private __CenBdiTranslateFiles__ mainObject;

        /**
         * Constructor.
         * @throws InvalidResult If it could not be possible to create the result
         */
        public CenBdiTranslateFilesResultDOMImpl() throws InvalidResult  {
        	// No document is passed here, so initialize depends on getDocument() already returning
        	// one from the superclass default constructor, because it reads that document's root
        	// element.
        	initialize();
        }

        /**
        * Constructor.
        * @param doc The document
        * @throws InvalidResult If it could not be possible to create the result
        */
        public CenBdiTranslateFilesResultDOMImpl(Document doc) throws InvalidResult  {
                // The superclass must hold the document before initialize, which reads
                // getDocument() and binds the model to its root element.
                super(doc);
                initialize();
        }

        /**
         * Set a new document.
         * @param doc the new document
         */
        public final void setDocument(Document doc) {
    	// The new document is stored before initialize runs, so the new model is bound to the new
    	// root element.
    	super.setDocument(doc);
    	// A new model replaces the old one, so text or session fields written to the previous
    	// mainObject are not carried over to the new document.
    	initialize();
    }

        /**
         * Initialize the main Object.
         */
        private void initialize() {
                mainObject = new __CenBdiTranslateFiles__();
                // The arranger is created around the model and then registered in it, so
                // validateMandatoryFields can later read it back with readArranger and cast it.
                StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(
                                mainObject, false, true);
                mainObject.writeArranger(arranger);
                // The arranger's source is the document's root element, unlike the request
                // classes, which fill their model from that element.
                arranger.setSourceNode(getDocument().getDocumentElement());
        }

        /**
         * @see isf.servlets.ResultDOMImpl#setLanguage(isf.servlets.Language)
         */
        public void setLanguage(Language lang) throws InvalidResult {
                // The superclass is updated first, so if it throws InvalidResult the model's
                // session is left as it was.
                super.setLanguage(lang);
                // Only the language changes; the other seven fields are read from the current
                // session. Because each setter copies from the latest session, calling
                // setCountry(c) and then setLanguage(l) leaves both c and l in the result.
                mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                mainObject.readSession().getCountry(), lang, mainObject
                                                .readSession().getProfile(), mainObject.readSession()
                                                .getMethod(), mainObject.readSession().getSessionId(),
                                mainObject.readSession().getSessionAuthorityId(), mainObject
                                                .readSession().getIPAddress()));
        }

        /**
         * @see isf.servlets.ResultDOMImpl#setCountry(isf.servlets.Country)
         */
        public void setCountry(Country country) throws InvalidResult {
                super.setCountry(country);
                // Only the country changes; user, language, profile, method, session id, authority
                // id and IP address come from the current session.
                mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                country, mainObject.readSession().getLanguage(), mainObject
                                                .readSession().getProfile(), mainObject.readSession()
                                                .getMethod(), mainObject.readSession().getSessionId(),
                                mainObject.readSession().getSessionAuthorityId(), mainObject
                                                .readSession().getIPAddress()));
        }

        /**
         * @see isf.servlets.ResultDOMImpl#setMethod(isf.servlets.Method)
         */
        public void setMethod(Method method) throws InvalidResult {
                super.setMethod(method);
                // Only the method changes; the other fields are copied from the session read from
                // the model.
                mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                mainObject.readSession().getCountry(), mainObject.readSession()
                                                .getLanguage(), mainObject.readSession().getProfile(),
                                method, mainObject.readSession().getSessionId(), mainObject
                                                .readSession().getSessionAuthorityId(), mainObject
                                                .readSession().getIPAddress()));
        }

        /**
         * @see isf.servlets.ResultDOMImpl#setUser(isf.servlets.User)
         */
        public void setUser(User user) throws InvalidResult {
                super.setUser(user);
                // Only the user changes; the rest of the session is copied unchanged.
                mainObject.writeSession(new Session(user, mainObject.readSession()
                                .getCountry(), mainObject.readSession().getLanguage(), mainObject
                                .readSession().getProfile(), mainObject.readSession().getMethod(),
                                mainObject.readSession().getSessionId(), mainObject
                                                .readSession().getSessionAuthorityId(), mainObject
                                                .readSession().getIPAddress()));
        }

        /**
         * @see isf.servlets.ResultDOMImpl#setProfile(isf.servlets.Profile)
         */
        public void setProfile(Profile profile) throws InvalidResult {
                super.setProfile(profile);
                // Only the profile changes; the other seven fields come from the current session.
                mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                mainObject.readSession().getCountry(), mainObject.readSession()
                                                .getLanguage(), profile, mainObject.readSession()
                                                .getMethod(), mainObject.readSession().getSessionId(),
                                mainObject.readSession().getSessionAuthorityId(), mainObject
                                                .readSession().getIPAddress()));
        }

        /**
         * @see isf.servlets.ResultDOMImpl#setSessionId(java.lang.String)
         */
        public void setSessionId(String sessionId) throws InvalidResult {
                super.setSessionId(sessionId);
                // Only the session id changes; the authority id and IP address stay as they were.
                mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                mainObject.readSession().getCountry(), mainObject.readSession()
                                                .getLanguage(), mainObject.readSession().getProfile(),
                                mainObject.readSession().getMethod(), sessionId, mainObject
                                                .readSession().getSessionAuthorityId(), mainObject
                                                .readSession().getIPAddress()));
        }

        /**
         * @see isf.servlets.ResultDOMImpl#setSessionAuthorityId(java.lang.String)
         */
        public void setSessionAuthorityId(String sessionAuthorityId)
                        throws InvalidResult {
                super.setSessionAuthorityId(sessionAuthorityId);
                // Only the authority id changes; every other field is copied from the current
                // session.
                mainObject.writeSession(new Session(mainObject.readSession().getUser(),
                                mainObject.readSession().getCountry(), mainObject.readSession()
                                                .getLanguage(), mainObject.readSession().getProfile(),
                                mainObject.readSession().getMethod(), mainObject.readSession()
                                                .getSessionId(), sessionAuthorityId,
                                mainObject.readSession().getIPAddress()));
        }

        /**
         * Validate the mandatory fields.
         * @throws MissingMandatoryFieldException If a field is missing
         * @throws InvalidValueFormatException If a field don't have a valid value
         */
        public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException  {
                ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
        }

	/**
	 * Unlike the session setters, this does not call the superclass. The value goes only into the
	 * model, which the arranger has bound to the document.
	 */
	public void setText(String myText) throws InvalidResult {
		mainObject.setText(myText);
	}

}
