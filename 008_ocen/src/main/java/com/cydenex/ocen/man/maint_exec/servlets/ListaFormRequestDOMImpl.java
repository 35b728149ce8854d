/*
 * Exposes a ListaForm request parsed from a DOM document. Each time a document is set, initialize
 * builds a fresh __ListaForm__ tree, fills it from the root element and stores the caller's
 * session. The getters then delegate to that tree.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ListaFormRequestDOMImpl extends RequestDOMImp implements IListaFormRequest

{
	private IListaFormRequest.__ListaForm__ mainObject;

	public ListaFormRequestDOMImpl(Document doc)
	{
		super(doc);
		// Runs after super(doc) because initialize reads getDocument() and getActiveSession().
		initialize();
	}

	public final void setDocument(Document doc)
	{
		super.setDocument(doc);
		// Rebuilds mainObject so that data from the previous document is dropped.
		initialize();
	}

	private void initialize()
	{
		mainObject=new IListaFormRequest.__ListaForm__();
		try 
		{
			StructureArrangerDOMImpl nuevoArranger=new StructureArrangerDOMImpl(mainObject,true,false);
			// The DOM arranger must be installed before fillFromNode populates the tree.
			mainObject.writeArranger(nuevoArranger);
			nuevoArranger.fillFromNode(getDocument().getDocumentElement());
			Request.ActiveSession activeSession = getActiveSession();
			mainObject.writeSession(new Session(activeSession.getUser() 
				, activeSession.getCountry() , activeSession.getLanguage(), activeSession.getProfile()
				, activeSession.getMethod(), activeSession.getSessionId(), activeSession.getSessionAuthorityId(),activeSession.getIPAddress()));
		}
		catch(InvalidValueFormatException e)
		{
			// Checked parse failures are rethrown unchecked, so a malformed document makes the
			// constructor or setDocument throw.
			throw new RuntimeException(e);
		}
		catch(InvalidRequest e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * The cast holds because initialize always installs a StructureArrangerDOMImpl on mainObject.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}



	//AltaModFormsDigit - Unbounded Structure -Arrayed - READ Methods
	public int getAltaModFormsDigitCount() throws InvalidRequest
	{
		return mainObject.getAltaModFormsDigitCount();
	}

	public IListaFormRequest.AltaModFormsDigit getAltaModFormsDigit(int nInstanceSequence) throws InvalidRequest
	{
		return mainObject.getAltaModFormsDigit(nInstanceSequence);
	}

	public boolean existsAltaModFormsDigit(){
		return mainObject.existsAltaModFormsDigit();
	}

}
