/*
 * Writes a DOM result through a __CenManEmMassiveChangeOt__ structure. initialize pairs a new
 * structure with a StructureArrangerDOMImpl whose source node is the root element. setCodReturn
 * stores the return code in that structure, and validateMandatoryFields checks the structure
 * through the same arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmMassiveChangeOtResult over a DOM document.
 *
 * @see ICenManEmMassiveChangeOtResult
 */
public class CenManEmMassiveChangeOtResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmMassiveChangeOtResult
{
	private ICenManEmMassiveChangeOtResult.__CenManEmMassiveChangeOt__ mainObject;

	public CenManEmMassiveChangeOtResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmMassiveChangeOtResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	/**
	 * Re-initializing after the base setter gives the new document its own structure, and a return
	 * code set earlier stays behind with the discarded one.
	 */
	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManEmMassiveChangeOtResult.__CenManEmMassiveChangeOt__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * The Long is passed to the structure unchanged, with no check made in this method.
	 */
	public void setCodReturn(Long CodReturn) throws InvalidResult
	{
		mainObject.setCodReturn(CodReturn);
	}

}
