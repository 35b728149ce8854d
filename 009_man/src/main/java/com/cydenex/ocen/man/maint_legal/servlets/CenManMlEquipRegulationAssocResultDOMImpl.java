/*
 * Builds the result document of the equipment-regulation association operation. A private
 * __CenManMlEquipRegulationAssoc__ structure is paired with a StructureArrangerDOMImpl whose
 * source node is the document root, and setRegulation stores its value on that structure. Each
 * session setter first updates the base result. It then replaces the structure's Session with a
 * new one that carries the new value and copies every other field from the current Session.
 * Replacing the document throws the structure away and builds a fresh one, so anything set before
 * setDocument must be set again.
 */
package com.cydenex.ocen.man.maint_legal.servlets;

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

public class CenManMlEquipRegulationAssocResultDOMImpl extends ResultDOMImpl implements ICenManMlEquipRegulationAssocResult
{
	/**
	 * Typed view of the result. initialize recreates it on each call, so a reference to an earlier
	 * instance stops tracking the result once the document changes.
	 */
	private __CenManMlEquipRegulationAssoc__ mainObject;

	/**
	 * Relies on the base no-argument constructor leaving getDocument() non-null, because
	 * initialize reads its document element straight away.
	 */
	public CenManMlEquipRegulationAssocResultDOMImpl() throws InvalidResult
	{
		initialize();
	}

	public CenManMlEquipRegulationAssocResultDOMImpl(Document xmldDocumentResult) throws InvalidResult
	{
		super(xmldDocumentResult);
		initialize();
	}

	/**
	 * Rebuilds mainObject after the base class takes the new document, so the structure and its
	 * arranger always point at the current root element.
	 */
	@Override
	public final void setDocument(Document xmldDocumentResult)
	{
		super.setDocument(xmldDocumentResult);
		initialize();
	}

	/**
	 * Creates the structure, registers a DOM arranger on it, then points that arranger at the
	 * current root. validateMandatoryFields later reads back this same arranger through
	 * readArranger.
	 */
	private void initialize()
	{
		mainObject = new __CenManMlEquipRegulationAssoc__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	

	@Override
	public void setLanguage(Language langLanguage) throws InvalidResult
	{
		super.setLanguage(langLanguage);
		// Builds a new Session from the structure's current one with only the language replaced.
		// The five setters below follow the same pattern for their own field. readSession must
		// return a non-null Session here, since each field is read from it.
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), langLanguage, mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	}

	@Override
	public void setCountry(Country couCountry) throws InvalidResult
	{
		super.setCountry(couCountry);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), couCountry, mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	}

	@Override
	public void setMethod(Method metMethod) throws InvalidResult
	{
		super.setMethod(metMethod);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), metMethod, mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	}

	@Override
	public void setUser(User userUser) throws InvalidResult
	{
		super.setUser(userUser);
		mainObject.writeSession(new Session(userUser, mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	}

	@Override
	public void setProfile(Profile profileProfile) throws InvalidResult
	{
		super.setProfile(profileProfile);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), profileProfile, mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	}

	@Override
	public void setSessionId(String strSessionId) throws InvalidResult
	{
		super.setSessionId(strSessionId);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), strSessionId, mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	}

	@Override
	public void setSessionAuthorityId(String strSessionAuthorityId) throws InvalidResult
	{
		super.setSessionAuthorityId(strSessionAuthorityId);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), strSessionAuthorityId, mainObject.readSession().getIPAddress()));
	}

	/**
	 * The cast holds because initialize writes a StructureArrangerDOMImpl onto mainObject. That
	 * replaces any arranger the structure set up for itself.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
		arranger.validateTopMostStruct();
	}

	

	/**
	 * Stores the value on the current structure only. A later setDocument drops it together with
	 * the structure.
	 */
	public void setRegulation(Regulation myRegulation) throws InvalidResult
	{
		mainObject.setRegulation(myRegulation);
	}

}
