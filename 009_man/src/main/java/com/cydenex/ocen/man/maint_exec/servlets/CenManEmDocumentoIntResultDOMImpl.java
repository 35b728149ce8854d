/*
 * Collects CenManEmDocumentoInt entries into an outgoing DOM result. initialize ties a fresh
 * structure object to the root element through a StructureArrangerDOMImpl with setSourceNode, and
 * each addCenManEmDocumentoInt call goes through that object. validateMandatoryFields checks the
 * top-level structure via the same arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmDocumentoIntResult over a DOM document.
 *
 * @see ICenManEmDocumentoIntResult
 */
public class CenManEmDocumentoIntResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmDocumentoIntResult
{
	private ICenManEmDocumentoIntResult.__CenManEmDocumentoInt__ mainObject;

	public CenManEmDocumentoIntResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManEmDocumentoIntResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	/**
	 * Starts a new structure object, so entries added before the switch are not in it.
	 */
	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManEmDocumentoIntResult.__CenManEmDocumentoInt__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Forwards the entry to mainObject unchanged, and each call forwards one entry.
	 */
	public void addCenManEmDocumentoInt(CenManEmDocumentoInt obj) throws InvalidResult
	{
		mainObject.addCenManEmDocumentoInt(obj);
	}

}
