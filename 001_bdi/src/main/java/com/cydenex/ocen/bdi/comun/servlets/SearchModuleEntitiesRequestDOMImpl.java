/*
 * Adapts an XML DOM document to the module-entities search request. On construction, and again
 * whenever setDocument supplies a new document, it builds a fresh structure, parses the document's
 * root element into it through a DOM arranger and copies the active session's eight values into
 * it. getModuleList then delegates to that structure.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.Request;
import isf.servlets.StructureArrangerDOMImpl;

public class SearchModuleEntitiesRequestDOMImpl 
	extends isf.servlets.RequestDOMImp
	implements ISearchModuleEntitiesRequest 
{

	private ISearchModuleEntitiesRequest.__SearchModuleEntities__ mainObject;

	public SearchModuleEntitiesRequestDOMImpl(org.w3c.dom.Document document) 
	{
		super(document);
		initialize();
	}

	public final void setDocument(org.w3c.dom.Document document) 
	{
		super.setDocument(document);
		initialize();
	}

	private void initialize() 
	{
		// A new structure is created on each call, so values parsed from a previous document are
		// dropped rather than merged.
		mainObject = new ISearchModuleEntitiesRequest.__SearchModuleEntities__();
		try 
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(
					mainObject, true, false);
			mainObject.writeArranger(arranger);
			((StructureArrangerDOMImpl) arranger).fillFromNode(getDocument()
					.getDocumentElement());
			// Reached only after fillFromNode returns; if parsing throws, the session is never
			// written to the new structure.
			Request.ActiveSession as = getActiveSession();
			mainObject.writeSession(new isf.servlets.Session(as.getUser(), as
					.getCountry(), as.getLanguage(), as.getProfile(), as
					.getMethod(), as.getSessionId(), as.getSessionAuthorityId(),
					as.getIPAddress()));
		} 
		catch (isf.servlets.InvalidValueFormatException anExc) 
		{
			// Both checked failures are rethrown unchecked, so the constructor and setDocument
			// need not declare them.
			throw new RuntimeException(anExc);
		} 
		catch (isf.servlets.InvalidRequest anExc) 
		{
			throw new RuntimeException(anExc);
		}
	}

	public void validateMandatoryFields()
			throws isf.servlets.MissingMandatoryFieldException,
			isf.servlets.InvalidValueFormatException 
	{
		((StructureArrangerDOMImpl) mainObject.readArranger())
				.validateTopMostStruct();
	}

	public ISearchModuleEntitiesRequest.ModuleList getModuleList()
			throws isf.servlets.InvalidRequest 
		{
		return mainObject.getModuleList();
		}

	public boolean existsModuleList() {
		try {
			return getModuleList() != null;
		} catch (isf.servlets.InvalidRequest anExc) {
			// an unreadable structure counts as absent
		}
		return false;

	}

}
