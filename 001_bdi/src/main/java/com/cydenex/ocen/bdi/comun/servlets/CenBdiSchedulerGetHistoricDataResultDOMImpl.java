/*
 * Builds the result of a scheduler historic-data call. initialize binds a new main object to the
 * document's root element through a StructureArrangerDOMImpl, and lists added or removed go to
 * that object. Each session setter updates the base result first. It then rebuilds the main
 * object's Session with only that one field replaced, which keeps both copies of the session data
 * matching. Because initialize creates a new main object, any lists or session held by the
 * previous one are no longer reachable after setDocument, so session setters belong after the
 * document is set.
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

public class CenBdiSchedulerGetHistoricDataResultDOMImpl extends ResultDOMImpl 
		implements ICenBdiSchedulerGetHistoricDataResult {

	/**
	 * Recreated by every initialize call; all list and session operations act on the current
	 * instance only.
	 */
	private ICenBdiSchedulerGetHistoricDataResult.__CenBdiSchedulerGetHistoricData__ _mainObject;
	/**
	 * Uses the document the no-argument base constructor provides, then binds a new main object to
	 * it.
	 */
	public CenBdiSchedulerGetHistoricDataResultDOMImpl() throws InvalidResult {
		super();
		
		initialize();
	}

	/**
	 * initialize runs after super, so it binds to whatever document the base constructor now
	 * holds.
	 */
	public CenBdiSchedulerGetHistoricDataResultDOMImpl(Document doc) throws InvalidResult {
		super(doc);

		initialize();
	}

	/*
	 * @see isf.servlets.ResultDOMImpl#setDocument(org.w3c.dom.Document)
	 */
	public final void setDocument(Document doc) {
		super.setDocument(doc);

		initialize();
	}

	/*
	 * Rebuilds the main object and binds it to the current document
	 */
	private void initialize() {
		_mainObject = new ICenBdiSchedulerGetHistoricDataResult.__CenBdiSchedulerGetHistoricData__();
		// Constructed with flags opposite to the request classes' arrangers.
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(_mainObject, 
                        false, 
                        true);
                                    
                _mainObject.writeArranger(arranger);
                
                // Nothing is read here; the arranger only records the root element as its source
                // node, in contrast to the fillFromNode call the request classes make.
                arranger.setSourceNode(this.getDocument().getDocumentElement());
                    
	}

	/*
	* @see isf.servlets.ResultDOMImpl#setLanguage(isf.servlets.Language)
	*/
   public void setLanguage(Language language) throws InvalidResult {
	super.setLanguage(language);
	// Copies the other seven fields from the current session, so readSession must already return
	// one. For example, a session with user U, country C and language L1 becomes U, C, L2 after
	// setLanguage(L2); the other fields are unchanged.
	_mainObject.writeSession(new Session(
		_mainObject.readSession().getUser(),
		_mainObject.readSession().getCountry(),
		language,
		_mainObject.readSession().getProfile(),
		_mainObject.readSession().getMethod(),
		_mainObject.readSession().getSessionId(),
		_mainObject.readSession().getSessionAuthorityId(),
		_mainObject.readSession().getIPAddress()
	));
   }

   /*
	* @see isf.servlets.ResultDOMImpl#setCountry(isf.servlets.Country)
	*/
   public void setCountry(Country country) throws InvalidResult {
	super.setCountry(country);
	// Same rebuild as setLanguage, replacing only the country.
	_mainObject.writeSession(new Session(
		_mainObject.readSession().getUser(),
		country,
		_mainObject.readSession().getLanguage(),
		_mainObject.readSession().getProfile(),
		_mainObject.readSession().getMethod(),
		_mainObject.readSession().getSessionId(),
		_mainObject.readSession().getSessionAuthorityId(),
		_mainObject.readSession().getIPAddress()
	));
   }

   /*
	* @see isf.servlets.ResultDOMImpl#setMethod(isf.servlets.Method)
	*/
   public void setMethod(Method method) throws InvalidResult {
	super.setMethod(method);
	// Same rebuild, replacing only the method.
	_mainObject.writeSession(new Session(
		_mainObject.readSession().getUser(),
		_mainObject.readSession().getCountry(),
		_mainObject.readSession().getLanguage(),
		_mainObject.readSession().getProfile(),
		method,
		_mainObject.readSession().getSessionId(),
		_mainObject.readSession().getSessionAuthorityId(),
		_mainObject.readSession().getIPAddress()
	));
   }

   /*
	* @see isf.servlets.ResultDOMImpl#setUser(isf.servlets.User)
	*/
   public void setUser(User user) throws InvalidResult {
	super.setUser(user);
	// Same rebuild, replacing only the user.
	_mainObject.writeSession(new Session(
		user,
		_mainObject.readSession().getCountry(),
		_mainObject.readSession().getLanguage(),
		_mainObject.readSession().getProfile(),
		_mainObject.readSession().getMethod(),
		_mainObject.readSession().getSessionId(),
		_mainObject.readSession().getSessionAuthorityId(),
		_mainObject.readSession().getIPAddress()
	));
   }

   /*
	* @see isf.servlets.ResultDOMImpl#setProfile(isf.servlets.Profile)
	*/
   public void setProfile(Profile profile) throws InvalidResult {
	super.setProfile(profile);
	// Same rebuild, replacing only the profile.
	_mainObject.writeSession(new Session(
		_mainObject.readSession().getUser(),
		_mainObject.readSession().getCountry(),
		_mainObject.readSession().getLanguage(),
		profile,
		_mainObject.readSession().getMethod(),
		_mainObject.readSession().getSessionId(),
		_mainObject.readSession().getSessionAuthorityId(),
		_mainObject.readSession().getIPAddress()
	));
   }

   /*
	* @see isf.servlets.ResultDOMImpl#setSessionId(java.lang.String)
	*/
   public void setSessionId(String sessionId) throws InvalidResult {
	super.setSessionId(sessionId);
	// Same rebuild, replacing only the session id.
	_mainObject.writeSession(new Session(
		_mainObject.readSession().getUser(),
		_mainObject.readSession().getCountry(),
		_mainObject.readSession().getLanguage(),
		_mainObject.readSession().getProfile(),
		_mainObject.readSession().getMethod(),
		sessionId,
		_mainObject.readSession().getSessionAuthorityId(),
		_mainObject.readSession().getIPAddress()
	));
   }

   /*
	* @see isf.servlets.ResultDOMImpl#setSessionAuthorityId(java.lang.String)
	*/
   public void setSessionAuthorityId(String sessionAuthorityId) throws InvalidResult {
	super.setSessionAuthorityId(sessionAuthorityId);
	// Same rebuild, replacing only the session authority id. The IP address is carried over
	// unchanged by every setter here.
	_mainObject.writeSession(new Session(
		_mainObject.readSession().getUser(),
		_mainObject.readSession().getCountry(),
		_mainObject.readSession().getLanguage(),
		_mainObject.readSession().getProfile(),
		_mainObject.readSession().getMethod(),
		_mainObject.readSession().getSessionId(),
		sessionAuthorityId,
		_mainObject.readSession().getIPAddress()
	));
   }

   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		// The cast relies on readArranger returning the arranger that initialize registered.
		// Mandatory-field failures surface as checked exceptions to the caller.
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)_mainObject.readArranger();
		arranger.validateTopMostStruct();
   }

   /*
	* @see ICenBdiSchedulerGetHistoricDataResult#addList(ICenBdiSchedulerGetHistoricDataResult.List)
	*/
   public void  addList(ICenBdiSchedulerGetHistoricDataResult.List myList) throws InvalidResult {
	// Appends to the current main object, so a later setDocument leaves this list behind with the
	// old object.
	_mainObject.addList(myList);
   }

   /*
	* @see ICenBdiSchedulerGetHistoricDataResult#removeList(int)
	*/
   public void  removeList(int index) throws InvalidResult {
	// The index is passed through without checks; range handling is left to the main object.
	_mainObject.removeList(index);
   }


   
}
