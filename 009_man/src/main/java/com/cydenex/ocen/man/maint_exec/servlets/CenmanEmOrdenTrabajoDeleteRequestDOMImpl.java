/*
 * Reads an incoming DOM request into a delete structure object and exposes that object's global
 * part. The constructor and setDocument both run initialize, which builds a new structure, lets it
 * register its fields on an arranger, and fills it from the document's root element. Replacing the
 * document therefore discards anything parsed from the earlier one. validateMandatoryFields uses
 * the arranger registered during initialize.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenmanEmOrdenTrabajoDeleteRequestDOMImpl extends RequestDOMImp implements ICenmanEmOrdenTrabajoDeleteRequest {

	/**
	 * the main structure object
	 */
	private __CenmanEmOrdenTrabajoDelete__	mainObject		=	null;
	
	
	public CenmanEmOrdenTrabajoDeleteRequestDOMImpl (Document doc) 
	{ 
		super (doc); 
		initialize ();
	}
	
	/**
	 * Every new document is parsed again at once, so later getter calls see only the latest
	 * document.
	 */
	public final void setDocument (Document doc)
	{
		super.setDocument (doc); 
		initialize ();
	}
	
	private void initialize ()
	{
		/** creating the main structure object */
		mainObject		=	new __CenmanEmOrdenTrabajoDelete__ ();

		/** creating the arranger for this object */
		StructureArrangerDOMImpl arranger	=	null;

		try
		{
			arranger	=	new StructureArrangerDOMImpl (mainObject, true, false);
			mainObject.writeArranger (arranger);
			// Fields can only be read from the root element after writeArranger has registered
			// them on the arranger.
			arranger.fillFromNode (this.getDocument().getDocumentElement());
		}
		catch (InvalidValueFormatException exc)
		{
			// A malformed value is rethrown unchecked, so the constructor does not declare it;
			// only its message is carried over.
			throw	new	RuntimeException (exc.getMessage());
		}
	}
	
	/**
	 * validating the mandatory fields
	 * @throws MissingMandatoryFieldException
	 * @throws InvalidValueFormatException
	 */
	public void validateMandatoryFields () throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		/** getting the arranger */
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct ();
	}
	
	/** 
	 * the getter for CenmanEmOrdenTrabajoDeleteGlobal object
	 * @throws InvalidRequest 
	 */
	public CenmanEmOrdenTrabajoDeleteGlobal getCenmanEmOrdenTrabajoDeleteGlobal () throws InvalidRequest    { return (mainObject.getCenmanEmOrdenTrabajoDeleteGlobal()); } 
}
