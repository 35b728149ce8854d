/*
 * Backs an outgoing XML result Document for a mass permission assignment, whose content is a
 * single string given to set. initialize creates a new main object, attaches a
 * StructureArrangerDOMImpl and binds it to the root element. Each overridden session setter first
 * updates the base class and then rebuilds the main object's Session with that one field replaced,
 * so the session kept in the main object follows the values set on the result.
 * validateMandatoryFields checks the top-level structure through the attached arranger.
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


public class CenBdiSyPMassAssignPermResultDOMImpl extends ResultDOMImpl implements ICenBdiSyPMassAssignPermResult {
	
	/**
	 * Holds the result content and a Session copy; it is replaced by every initialize, which
	 * writes no session into it.
	 */
	private ICenBdiSyPMassAssignPermResult.__CenBdiSyPMassAssignPerm__ mainObject;


	// IMPLEMENTA 2 CONSTRUCTORES
	public CenBdiSyPMassAssignPermResultDOMImpl() throws InvalidResult {
		initialize();
		}
	
	public CenBdiSyPMassAssignPermResultDOMImpl(Document doc) throws InvalidResult {
		super(doc);
		
		initialize();
	}
	
	
	@Override
	public final void setDocument(Document doc) {
	    super.setDocument(doc);

	    initialize();
	}
	

	private void initialize() {
	    mainObject = new ICenBdiSyPMassAssignPermResult.__CenBdiSyPMassAssignPerm__();


	    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
	    mainObject.writeArranger(arranger);

	    arranger.setSourceNode(getDocument().getDocumentElement());
	}
	
	@Override
	public void setLanguage(Language language) throws InvalidResult {  
		// The base class is updated first; if it throws InvalidResult, the main object's session
		// is left unchanged.
		super.setLanguage(language);

		// readSession() is dereferenced for every other field, so the main object must already
		// hold a session. For example, with a session of user u, country c and language l,
		// setLanguage(l2) writes a new session of u, c and l2, with the remaining fields copied.
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(),
		    language, mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), 
		    mainObject.readSession().getSessionId(),mainObject.readSession().getSessionAuthorityId(),mainObject.readSession().getIPAddress()));
		}
	
	@Override
	public void setCountry(Country country) throws InvalidResult {  

		super.setCountry(country);
		
		// The same rebuild, with country as the replaced argument in the second constructor
		// position.
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), country,
		    mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), 
		     mainObject.readSession().getSessionId(),mainObject.readSession().getSessionAuthorityId(),mainObject.readSession().getIPAddress()));
		}
	
	@Override
	public void setMethod(Method method) throws InvalidResult {
		super.setMethod(method);
		
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(),
		    mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), method, 
		     mainObject.readSession().getSessionId(),mainObject.readSession().getSessionAuthorityId(),mainObject.readSession().getIPAddress()));
		}
	
	@Override
	public void setUser(User user) throws InvalidResult {
		super.setUser(user);
		
		// Here user, the first argument, is replaced; all seven remaining fields come from the
		// current session.
		mainObject.writeSession(new Session(user, mainObject.readSession().getCountry(),
		    mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), 
		     mainObject.readSession().getSessionId(),mainObject.readSession().getSessionAuthorityId(),mainObject.readSession().getIPAddress()));
		}
	


	@Override
	public void setProfile(Profile profile) throws InvalidResult {
		super.setProfile(profile);
		
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(),
		    mainObject.readSession().getLanguage(), profile, mainObject.readSession().getMethod(), 
		     mainObject.readSession().getSessionId(),mainObject.readSession().getSessionAuthorityId(),mainObject.readSession().getIPAddress()));
		
	}

	@Override
	public void setSessionId(String sessionId) throws InvalidResult {
		super.setSessionId(sessionId);
		
		// sessionId takes the sixth position; user, country, language, profile, method, authority
		// id and IP address are carried over.
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(),
		    mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), 
		     sessionId,mainObject.readSession().getSessionAuthorityId(),mainObject.readSession().getIPAddress()));
		
	}

	@Override
	public void setSessionAuthorityId(String sessionAuthorityId) throws InvalidResult {
		super.setSessionAuthorityId(sessionAuthorityId);
		
		// sessionAuthorityId takes the seventh position, between the session id and the IP
		// address.
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(),
		    mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), 
		     mainObject.readSession().getSessionId(),sessionAuthorityId,mainObject.readSession().getIPAddress()));
		
	}

	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
	    // The cast depends on initialize having stored a StructureArrangerDOMImpl in the main
	    // object.
	    StructureArrangerDOMImpl mainArranger = (StructureArrangerDOMImpl)mainObject.readArranger();

	    mainArranger.validateTopMostStruct();
	}
	
	
	
	// Implementar TODOS los metodos segun interfaz ICenBdiSyPMassAssignPermResult


	@Override
	public void set(String myCenBdiSyPMassAssignPerm) throws InvalidResult {
		mainObject.set(myCenBdiSyPMassAssignPerm);
	}
	
	

}
