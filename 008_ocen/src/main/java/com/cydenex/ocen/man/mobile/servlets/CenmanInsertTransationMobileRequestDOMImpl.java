package com.cydenex.ocen.man.mobile.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Description of the DOM implementation for the Servlet CenmanInsertTransationMobile
 */
public class CenmanInsertTransationMobileRequestDOMImpl
		extends RequestDOMImp
		implements ICenmanInsertTransationMobileRequest
{
	private ICenmanInsertTransationMobileRequest.__CenmanInsertTransationMobile__ mainObject;
	
	
	/**
	 * constructor
	 *
	 * @param document the XML document
	 */
	public CenmanInsertTransationMobileRequestDOMImpl(Document document)
	{
		super(document);
		initialize();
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
		mainObject = new ICenmanInsertTransationMobileRequest.__CenmanInsertTransationMobile__();
		
		try
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,true,false);
		
			mainObject.writeArranger(arranger);

			arranger.fillFromNode(getDocument().getDocumentElement());
			Request.ActiveSession activeSession =  getActiveSession();
			mainObject.writeSession( new Session(
				activeSession.getUser(),
				activeSession.getCountry(),
				activeSession.getLanguage(),
				activeSession.getProfile(),
				activeSession.getMethod(),
				activeSession.getSessionId(),
				activeSession.getSessionAuthorityId(),
				activeSession.getIPAddress()
			));
		}
		catch(InvalidValueFormatException vEx)
		{
			throw new RuntimeException(vEx);
		}
		catch(InvalidRequest vEx)
		{
			throw new RuntimeException(vEx);
		}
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
	
	/**
	 * Get the 'Transation' request component
	 *
	 * @return the 'Transation' request component
	 */
	public ICenmanInsertTransationMobileRequest.Transation getTransation() throws InvalidRequest
	{
		return mainObject.getTransation();
	}

	/**
	 * Returns <code>true</code> or <code>false</code>
	 * depending on whether the 'Transation' element is
	 * present in the Request or not.
	 *
	 * @return <code>true</code> or <code>false</code>
	 * depending on whether the 'Transation' element is
	 * present in the Request or not.
	 */
	public boolean existsTransation()
	{
		try
		{
			return(getTransation() != null);
		}	
		catch(InvalidRequest e)
		{
			return false;
		}
	}
	/**
	 * Get the 'LineaTrans' request component
	 *
	 * @return the 'LineaTrans' request component
	 */
	public ICenmanInsertTransationMobileRequest.LineaTrans getLineaTrans() throws InvalidRequest
	{
		return mainObject.getLineaTrans();
	}

	/**
	 * Returns <code>true</code> or <code>false</code>
	 * depending on whether the 'LineaTrans' element is
	 * present in the Request or not.
	 *
	 * @return <code>true</code> or <code>false</code>
	 * depending on whether the 'LineaTrans' element is
	 * present in the Request or not.
	 */
	public boolean existsLineaTrans()
	{
		try
		{
			return(getLineaTrans() != null);
		}	
		catch(InvalidRequest e)
		{
			return false;
		}
	}
}
