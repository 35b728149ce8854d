package com.cydenex.ocen.man.mobile.servlets;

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
 * Description of the DOM implementation for the Servlet CenmanInsertTransationMobile
 */
public class CenmanInsertTransationMobileResultDOMImpl
		extends ResultDOMImpl
		implements ICenmanInsertTransationMobileResult
{
	private ICenmanInsertTransationMobileResult.__CenmanInsertTransationMobile__ mainObject;
	
	
	public CenmanInsertTransationMobileResultDOMImpl() throws InvalidResult
	{
		super();
		this.initialize();
	}
	
	/**
	 * constructor
	 *
	 * @param document the XML document
	 */
	public CenmanInsertTransationMobileResultDOMImpl(Document document) throws InvalidResult
	{
		super(document);
		this.initialize();
	}
	
	
	/**
	 * Assigns the given XML Document to the current Struct representation
	 *
	 * @param document xml document
	 */
	public final void setDocument(Document document)
	{
		super.setDocument(document);
		this.initialize();
	}
	
	private void initialize()
	{
		mainObject = new ICenmanInsertTransationMobileResult.__CenmanInsertTransationMobile__();
		
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,false,true);
		
		mainObject.writeArranger(arranger);

		arranger.setSourceNode(getDocument().getDocumentElement());
	}
	
    /**
     * Sets the Language of the Session of the Result
     *
     * @param ps_value the Language of the Session of the Result
     *
     * @throws InvalidResult in case the language specified is not valid
     */
	public void setLanguage(Language ps_value) throws InvalidResult 
	{
		super.setLanguage(ps_value);
		mainObject.writeSession( new Session(
				mainObject.readSession().getUser(),
				mainObject.readSession().getCountry(),
				ps_value,
				mainObject.readSession().getProfile(),
				mainObject.readSession().getMethod(),
				mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(),
				mainObject.readSession().getIPAddress()
			));
	}
	
    /**
     * Sets the Country of the Session of the Result
     *
     * @param ps_value the Country of the Session of the Result
     *
     * @throws InvalidResult in case the country specified is not valid
     */
	public void setCountry(Country ps_value) throws InvalidResult 
	{
		super.setCountry(ps_value);
		mainObject.writeSession( new Session(
				mainObject.readSession().getUser(),
				ps_value,
				mainObject.readSession().getLanguage(),
				mainObject.readSession().getProfile(),
				mainObject.readSession().getMethod(),
				mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(),
				mainObject.readSession().getIPAddress()
			));
	}
	
    /**
     * Set the Method
     *
     * @param ps_value the method used to create the session
     *
     * @throws InvalidResult 
     */
	public void setMethod(Method ps_value) throws InvalidResult
	{
		super.setMethod(ps_value);
		mainObject.writeSession( new Session(
				mainObject.readSession().getUser(),
				mainObject.readSession().getCountry(),
				mainObject.readSession().getLanguage(),
				mainObject.readSession().getProfile(),
				ps_value,
				mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(),
				mainObject.readSession().getIPAddress()
			));
	}

    /**
     * Set the User
     *
     * @param ps_value the user of the session
     *
     * @throws InvalidResult 
     */
	public void setUser(User ps_value)  throws InvalidResult
	{
		super.setUser(ps_value);
		mainObject.writeSession( new Session(
				ps_value,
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
     * Set the Profile
     *
     * @param ps_value the profile of the session
     *
     * @throws InvalidResult 
     */
    public void setProfile(Profile ps_value)  throws InvalidResult
	{
		super.setProfile(ps_value);
		mainObject.writeSession( new Session(
				mainObject.readSession().getUser(),
				mainObject.readSession().getCountry(),
				mainObject.readSession().getLanguage(),
				ps_value,
				mainObject.readSession().getMethod(),
				mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(),
				mainObject.readSession().getIPAddress()
			));
	}

    /**
     * Set the SessionId
     *
     * @param ps_value the identifier of the session
     *
     * @throws InvalidResult 
     */
	public void setSessionId(String ps_value)  throws InvalidResult
	{
		super.setSessionId(ps_value);
		mainObject.writeSession( new Session(
				mainObject.readSession().getUser(),
				mainObject.readSession().getCountry(),
				mainObject.readSession().getLanguage(),
				mainObject.readSession().getProfile(),
				mainObject.readSession().getMethod(),
				ps_value,
				mainObject.readSession().getSessionAuthorityId(),
				mainObject.readSession().getIPAddress()
			));
	}

    /**
     * Set the SessionAuthorityId
     *
     * @param ps_value the authority identifier of the session
     *
     * @throws InvalidResult 
     */
	public void setSessionAuthorityId(String ps_value)  throws InvalidResult
	{
		super.setSessionAuthorityId(ps_value);
		mainObject.writeSession( new Session(
				mainObject.readSession().getUser(),
				mainObject.readSession().getCountry(),
				mainObject.readSession().getLanguage(),
				mainObject.readSession().getProfile(),
				mainObject.readSession().getMethod(),
				mainObject.readSession().getSessionId(),
				ps_value,
				mainObject.readSession().getIPAddress()
			));
	}
	
	/**
	 * This method checks the existence of all mandatory attributes and struct-components
	 *
	 * @throws isf.servlets.MissingMandatoryFieldException
	 *         in case the mandatory attributes are not specified
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		 ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	
	public void setTransation( Transation myTransation) throws InvalidResult
	{
		mainObject.setTransation(myTransation);				
	}
	public void setRepuestosInexistentes( RepuestosInexistentes myRepuestosInexistentes) throws InvalidResult
	{
		mainObject.setRepuestosInexistentes(myRepuestosInexistentes);				
	}
}
