/*
 * Builds an outgoing DOM result for CenManHistPet. initialize attaches a fresh inner structure to
 * the root element through setSourceNode without reading the document. setPetGlobal stores the
 * data there, and validateMandatoryFields checks the top-level structure.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManHistPetResult over a DOM document.
 *
 * @see ICenManHistPetResult
 */
public class CenManHistPetResultDOMImpl
	extends ResultDOMImpl
	implements ICenManHistPetResult
{
	private ICenManHistPetResult.__CenManHistPet__ mainObject;

	public CenManHistPetResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManHistPetResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManHistPetResult.__CenManHistPet__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Stored only in the current structure, so it must be set again after any setDocument call.
	 */
	public void setPetGlobal(PetGlobal PetGlobal) throws InvalidResult
	{
		mainObject.setPetGlobal(PetGlobal);
	}

}
