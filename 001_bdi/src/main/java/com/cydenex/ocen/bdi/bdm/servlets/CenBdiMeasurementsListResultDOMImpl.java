package com.cydenex.ocen.bdi.bdm.servlets;

/**
 * Result view built onto a DOM document. Each overridden session setter updates the base class and
 * then mirrors the change into mainObject's session.
 */
public class CenBdiMeasurementsListResultDOMImpl extends isf.servlets.ResultDOMImpl implements com.cydenex.ocen.bdi.bdm.servlets.ICenBdiMeasurementsListResult {
	
	private com.cydenex.ocen.bdi.bdm.servlets.ICenBdiMeasurementsListResult.__CenBdiMeasurementsList__ mainObject;
	
	/**
	 * The implicit super() must leave a document behind, because initialize calls
	 * getDocument().getDocumentElement() at once.
	 */
	public CenBdiMeasurementsListResultDOMImpl()
		   throws isf.servlets.InvalidResult {
		initialize();
	}
	
	public CenBdiMeasurementsListResultDOMImpl(org.w3c.dom.Document initialDocument)
		   throws isf.servlets.InvalidResult {
		super(initialDocument);
		initialize();
	}

	
	/**
	* Replaces the document and rebuilds the result structure on it.
	* 
	* @param newDocument the new document
	*/
	@Override
    public final void setDocument(org.w3c.dom.Document newDocument) { 
        super.setDocument(newDocument);
		// A new document means a new mainObject. Global and any session values mirrored earlier
		// are lost and must be set again.
		initialize();
    }

	
	private void initialize() {
		mainObject = new com.cydenex.ocen.bdi.bdm.servlets.ICenBdiMeasurementsListResult.__CenBdiMeasurementsList__();
		// The flags are reversed compared with the request classes. The arranger is bound to the
		// root element, but nothing is filled from it.
		isf.servlets.StructureArrangerDOMImpl arranger = new isf.servlets.StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(this.getDocument().getDocumentElement());
	}	
		
	/**
	 * Set the language.
	 * 
	 * @param newLanguage the language code.
	 * @throws isf.servlets.InvalidResult if the supplied argument is invalid.
	*/
	@Override
	public void setLanguage(isf.servlets.Language newLanguage)
           throws isf.servlets.InvalidResult {
		// super is called first, so an InvalidResult leaves mainObject's session as it was. The
		// seven other fields are copied from the current session in constructor order: user,
		// country, language, profile, method, session id, authority id, IP address. A misplaced
		// argument would silently overwrite a different field.
		super.setLanguage(newLanguage);
		
		// Updates the session
		mainObject.writeSession(new isf.servlets.Session(
			mainObject.readSession().getUser(),
			mainObject.readSession().getCountry(),
			newLanguage,
			mainObject.readSession().getProfile(),
			mainObject.readSession().getMethod(),
			mainObject.readSession().getSessionId(),
			mainObject.readSession().getSessionAuthorityId(),
			mainObject.readSession().getIPAddress()));
	}

	/**
	 * Set the country code.
	 * 
	 * @param newCountry the new country code.
	 * @throws isf.servlets.InvalidResult if the supplied argument is invalid.
	 */
	@Override
	public void setCountry(isf.servlets.Country newCountry)
		   throws isf.servlets.InvalidResult {
		// Same pattern as setLanguage; the second position takes the new country.
		super.setCountry(newCountry);
		
		// Updates the session
		mainObject.writeSession(new isf.servlets.Session(
			mainObject.readSession().getUser(),
			newCountry,
			mainObject.readSession().getLanguage(),
			mainObject.readSession().getProfile(),
			mainObject.readSession().getMethod(),
			mainObject.readSession().getSessionId(),
			mainObject.readSession().getSessionAuthorityId(),
			mainObject.readSession().getIPAddress()));
	}
		   
	/**
	 * Set the method.
	 * 
	 * @param newMethod the new method.
	 * @throws isf.servlets.InvalidResult if the supplied argument is invalid.
	 */
	@Override
	public void setMethod(isf.servlets.Method newMethod)
		   throws isf.servlets.InvalidResult {
		// The fifth position takes the new method.
		super.setMethod(newMethod);
		
		// Updates the session
		mainObject.writeSession(new isf.servlets.Session(
			mainObject.readSession().getUser(),
			mainObject.readSession().getCountry(),
			mainObject.readSession().getLanguage(),
			mainObject.readSession().getProfile(),
			newMethod,
			mainObject.readSession().getSessionId(),
			mainObject.readSession().getSessionAuthorityId(),
			mainObject.readSession().getIPAddress()));
	}
		   
	/**
	 * Set the user.
	 * 
	 * @param newUser a user identification token
	 * @throws isf.servlets.InvalidResult if the supplied argument is invalid.
	 */
	@Override
	public void setUser(isf.servlets.User newUser)
		   throws isf.servlets.InvalidResult {
		// The first position takes the new user.
		super.setUser(newUser);
		
		// Updates the session
		mainObject.writeSession(new isf.servlets.Session(
			newUser,
			mainObject.readSession().getCountry(),
			mainObject.readSession().getLanguage(),
			mainObject.readSession().getProfile(),
			mainObject.readSession().getMethod(),
			mainObject.readSession().getSessionId(),
			mainObject.readSession().getSessionAuthorityId(),
			mainObject.readSession().getIPAddress()));
	}
		   
	/**
	 * Set the user profile.
	 * 
	 * @param newProfile a User profile.
	 * @throws isf.servlets.InvalidResult if the supplied argument is invalid.
	 */
	@Override
	public void setProfile(isf.servlets.Profile newProfile)
		   throws isf.servlets.InvalidResult {
		// The fourth position takes the new profile.
		super.setProfile(newProfile);
		
		// Updates the session
		mainObject.writeSession(new isf.servlets.Session(
			mainObject.readSession().getUser(),
			mainObject.readSession().getCountry(),
			mainObject.readSession().getLanguage(),
			newProfile,
			mainObject.readSession().getMethod(),
			mainObject.readSession().getSessionId(),
			mainObject.readSession().getSessionAuthorityId(),
			mainObject.readSession().getIPAddress()));
	}

	/**
	 * Set the session id.
	 * 
	 * @param newId a session identification token.
	 * @throws isf.servlets.InvalidResult if the supplied argument is invalid.
	 */
	@Override
	public void setSessionId(String newId)
		   throws isf.servlets.InvalidResult {
		// The sixth position takes the new session id.
		super.setSessionId(newId);
		
		// Updates the session
		mainObject.writeSession(new isf.servlets.Session(
			mainObject.readSession().getUser(),
			mainObject.readSession().getCountry(),
			mainObject.readSession().getLanguage(),
			mainObject.readSession().getProfile(),
			mainObject.readSession().getMethod(),
			newId,
			mainObject.readSession().getSessionAuthorityId(),
			mainObject.readSession().getIPAddress()));
	}

	/**
	 * Set the session authority id.
	 * 
	 * @param newId a session authority identification token.
	 * @throws isf.servlets.InvalidResult if the supplied argument is invalid.
	 */
	@Override
	public void setSessionAuthorityId(String newId)
		   throws isf.servlets.InvalidResult {
		// The seventh position takes the new authority id. The IP address is never replaced by
		// these setters.
		super.setSessionAuthorityId(newId);
		
		// Updates the session
		mainObject.writeSession(new isf.servlets.Session(
			mainObject.readSession().getUser(),
			mainObject.readSession().getCountry(),
			mainObject.readSession().getLanguage(),
			mainObject.readSession().getProfile(),
			mainObject.readSession().getMethod(),
			mainObject.readSession().getSessionId(),
			newId,
			mainObject.readSession().getIPAddress()));
	}

	/**
	 * Ensure that all the mandatory fields are filled, and that all the
	 * data type thas an "checking", have valid data.
	 * 
	 * @throws isf.servlets.MissingMandatoryFieldException if one or more mandatory fields is not filled.
	 * @throws isf.servlets.InvalidValueFormatException if one or more fields where the data type "formating" applies, is not valid.
	 */
	@Override
	public void validateMandatoryFields()
		   throws isf.servlets.MissingMandatoryFieldException,
				  isf.servlets.InvalidValueFormatException {
		((isf.servlets.StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}
				 
	/**
	 * Sets global
	 */
	@Override
	public void setGlobal(com.cydenex.ocen.bdi.bdm.servlets.ICenBdiMeasurementsListResult.Global myGlobal) throws isf.servlets.InvalidResult {
		// This value is held only in mainObject and is dropped by a later setDocument.
		mainObject.setGlobal(myGlobal);
	}
				
			
}
