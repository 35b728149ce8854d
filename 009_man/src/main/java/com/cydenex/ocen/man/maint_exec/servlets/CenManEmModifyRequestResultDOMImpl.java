/*
 * Writes a DOM result through a __CenManEmModifyRequest__ structure. initialize gives a fresh
 * structure a StructureArrangerDOMImpl whose source node is the document's root element. setGlobal
 * places the Global in that structure, and validateMandatoryFields checks it through the stored
 * arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmModifyRequestResult over a DOM document.
 *
 * @see ICenManEmModifyRequestResult
 */
public class CenManEmModifyRequestResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmModifyRequestResult
{
	private ICenManEmModifyRequestResult.__CenManEmModifyRequest__ mainObject;

	public CenManEmModifyRequestResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmModifyRequestResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	/**
	 * A new structure is bound to the new document, so a Global set before this call is not
	 * carried over.
	 */
	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManEmModifyRequestResult.__CenManEmModifyRequest__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		// The arranger is registered on the structure before its source node is set, so
		// readArranger returns it later.
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setGlobal(Global global) throws InvalidResult
	{
		mainObject.setGlobal(global);
	}

}
