/*
 * Writes a DOM result through a __CenManEmModifyWorkRdet__ structure. initialize pairs a new
 * structure with a StructureArrangerDOMImpl whose source node is the root element, setGlobal
 * stores the Global there, and validateMandatoryFields checks the structure with that arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmModifyWorkRdetResult over a DOM document.
 *
 * @see ICenManEmModifyWorkRdetResult
 */
public class CenManEmModifyWorkRdetResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmModifyWorkRdetResult
{
	private ICenManEmModifyWorkRdetResult.__CenManEmModifyWorkRdet__ mainObject;

	public CenManEmModifyWorkRdetResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmModifyWorkRdetResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	/**
	 * Re-initializing binds a fresh structure to the new document, so a Global set earlier is left
	 * on the old structure.
	 */
	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManEmModifyWorkRdetResult.__CenManEmModifyWorkRdet__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setGlobal(Global paramGlobal) throws InvalidResult
	{
		// The Global is passed straight to the structure, with no check made in this method.
		mainObject.setGlobal(paramGlobal);
	}

}
