package com.cydenex.ocen.bdi.bdm.servlets;

/**
 * Result view that builds its content onto a DOM document. The overridden setters keep
 * mainObject's session in step with the base class.
 */
public class CenBdiMeasureReadingResultDOMImpl extends isf.servlets.ResultDOMImpl implements com.cydenex.ocen.bdi.bdm.servlets.ICenBdiMeasureReadingResult {
	
	private com.cydenex.ocen.bdi.bdm.servlets.ICenBdiMeasureReadingResult.__CenBdiMeasureReading__ mainObject;
	
	/**
	 * The implicit super() call has to leave a document in place, because initialize dereferences
	 * getDocument() straight away.
	 */
	public CenBdiMeasureReadingResultDOMImpl()
		   throws isf.servlets.InvalidResult {
		initialize();
	}
	
	public CenBdiMeasureReadingResultDOMImpl(org.w3c.dom.Document initialDocument)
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
		// Replacing the document discards mainObject, including any QueryResult, Error or session
		// written to it before. Set them again afterwards.
		initialize();
    }

	
	private void initialize() {
		mainObject = new com.cydenex.ocen.bdi.bdm.servlets.ICenBdiMeasureReadingResult.__CenBdiMeasureReading__();
		// The flags are the reverse of the request side (true, false). Nothing is read back from
		// the document; the arranger is only given its root element.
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
		// super runs first, so if it throws InvalidResult, mainObject's session is left unchanged.
		// The new Session copies the other seven fields from the current one. The constructor
		// order is user, country, language, profile, method, session id, authority id, IP address;
		// swapping two positions would silently change a field.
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
		// Same pattern as setLanguage, but only the second argument, the country, is replaced.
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
		// Only the fifth argument, the method, is replaced.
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
		// Only the first argument, the user, is replaced.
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
		// Only the fourth argument, the profile, is replaced.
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
		// Only the sixth argument, the session id, is replaced.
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
		// Only the seventh argument is replaced. None of the setters in this class changes the IP
		// address.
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
	 * Sets QueryResult
	 */
	@Override
	public void setQueryResult(com.cydenex.ocen.bdi.bdm.servlets.ICenBdiMeasureReadingResult.QueryResult myQueryResult) throws isf.servlets.InvalidResult {
		// This value is held only in mainObject, so a later setDocument drops it.
		mainObject.setQueryResult(myQueryResult);
	}
				
			
	/**
	 * Sets Error
	 */
	@Override
	public void setError(com.cydenex.ocen.bdi.bdm.servlets.ICenBdiMeasureReadingResult.Error myError) throws isf.servlets.InvalidResult {
		mainObject.setError(myError);
	}
				
			
}
