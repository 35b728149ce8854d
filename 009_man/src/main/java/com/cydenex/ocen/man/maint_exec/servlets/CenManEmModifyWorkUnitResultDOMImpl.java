/*
 * Writes a DOM result through a __CenManEmModifyWorkUnit__ structure. initialize gives a new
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
 * Implementation of ICenManEmModifyWorkUnitResult over a DOM document.
 *
 * @see ICenManEmModifyWorkUnitResult
 */
public class CenManEmModifyWorkUnitResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmModifyWorkUnitResult
{
	private ICenManEmModifyWorkUnitResult.__CenManEmModifyWorkUnit__ mainObject;

	public CenManEmModifyWorkUnitResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmModifyWorkUnitResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	/**
	 * A fresh structure is bound to the new document, and values set before this call stay with
	 * the replaced one.
	 */
	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManEmModifyWorkUnitResult.__CenManEmModifyWorkUnit__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		// The arranger is stored on the structure before the root element is attached, so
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
