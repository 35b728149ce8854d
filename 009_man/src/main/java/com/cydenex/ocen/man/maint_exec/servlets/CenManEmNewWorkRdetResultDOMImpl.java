/*
 * Writes a DOM result through a __CenManEmNewWorkRdet__ structure. initialize gives a new
 * structure a StructureArrangerDOMImpl whose source node is the document's root element. setGlobal
 * fills the structure, and validateMandatoryFields checks it with the stored arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmNewWorkRdetResult over a DOM document.
 *
 * @see ICenManEmNewWorkRdetResult
 */
public class CenManEmNewWorkRdetResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmNewWorkRdetResult
{
	private ICenManEmNewWorkRdetResult.__CenManEmNewWorkRdet__ mainObject;

	public CenManEmNewWorkRdetResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmNewWorkRdetResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	/**
	 * Re-initializing ties a fresh structure to the new document, so a Global set earlier is not
	 * kept.
	 */
	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManEmNewWorkRdetResult.__CenManEmNewWorkRdet__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setGlobal(Global p0) throws InvalidResult
	{
		// The Global goes to the structure unchanged, with no check made in this method.
		mainObject.setGlobal(p0);
	}

}
