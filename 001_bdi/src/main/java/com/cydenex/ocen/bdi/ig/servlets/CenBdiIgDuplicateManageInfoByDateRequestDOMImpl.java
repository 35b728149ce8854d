/*
 * Reads an incoming XML request into a __CenBdiIgDuplicateManageInfoByDate__ object and also
 * attaches the caller's session to that object. The constructor and setDocument both rebuild the
 * object, attach a StructureArrangerDOMImpl, fill it from the root element, and then copy the
 * active session's details into a Session handed to writeSession. getInfoManage and
 * existsInfoManage read the parsed data, and validateMandatoryFields checks the structure through
 * the arranger.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * CenBdiIgDuplicateManageInfoByDate request.
 */
public class CenBdiIgDuplicateManageInfoByDateRequestDOMImpl extends RequestDOMImp implements ICenBdiIgDuplicateManageInfoByDateRequest 
{
	/**
	 * Rebuilt on every initialize call, together with its session copy, so nothing from a previous
	 * document or session remains.
	 */
	private __CenBdiIgDuplicateManageInfoByDate__ mainObject;

	public CenBdiIgDuplicateManageInfoByDateRequestDOMImpl(Document xmlDoc)
	{
		super(xmlDoc);
		initialize();
	}
	
	public final void setDocument(Document xmlDoc)
	{
		super.setDocument(xmlDoc);
		initialize();
	}

	private void initialize()
	{
		mainObject = new __CenBdiIgDuplicateManageInfoByDate__();
		try
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
            
            // This runs only after the fill succeeds; a format error ends initialize before any
            // session is written.
            Request.ActiveSession as = getActiveSession();
            // Eight values are copied from the active session: user, country, language, profile,
            // method, session id, session authority id and IP address, in the order the Session
            // constructor takes them.
            mainObject.writeSession(new Session(as.getUser(),
                        as.getCountry(),
                        as.getLanguage(),
                        as.getProfile(),
                        as.getMethod(),
                        as.getSessionId(),
                        as.getSessionAuthorityId(),
                        as.getIPAddress()));
                        
		}
        catch (InvalidValueFormatException e)
        {
        	// Unlike the sibling request classes, the whole format exception is kept as the cause
        	// here.
        	throw new RuntimeException(e);
        }
        catch (InvalidRequest e)
        {
        	// getActiveSession can raise InvalidRequest, and it is wrapped unchecked in the same
        	// way so the constructor and setDocument declare no checked exceptions.
        	throw new RuntimeException(e);
        }
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException 
	{
        StructureArrangerDOMImpl mainArranger = (StructureArrangerDOMImpl)mainObject.readArranger();
        mainArranger.validateTopMostStruct();
	}

	public InfoManage getInfoManage() throws InvalidRequest
	{ return mainObject.getInfoManage(); }

	/**
	 * Returns false both when the data is null and when reading it raises InvalidRequest.
	 */
	public boolean existsInfoManage()
	{
		try 
		{ return getInfoManage() != null; }
		catch (InvalidRequest e)
		{ return false; }
	} 
}
