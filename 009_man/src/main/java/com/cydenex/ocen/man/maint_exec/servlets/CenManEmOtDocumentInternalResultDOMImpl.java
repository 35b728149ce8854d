/*
 * Backs an internal-document result with a DOM document. initialize creates a main object and
 * binds its arranger to the root element without parsing anything. addDocumentInternal then feeds
 * entries into that object, and validateMandatoryFields checks it through the stored arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmOtDocumentInternalResult over a DOM document.
 *
 * @see ICenManEmOtDocumentInternalResult
 */
public class CenManEmOtDocumentInternalResultDOMImpl
	extends ResultDOMImpl
	implements ICenManEmOtDocumentInternalResult
{
	/**
	 * Receives every added entry. It is replaced on each initialize, so a setDocument call drops
	 * entries added before it.
	 */
	private ICenManEmOtDocumentInternalResult.__CenManEmOtDocumentInternal__ mainObject;

	public CenManEmOtDocumentInternalResultDOMImpl()
	throws InvalidResult
	{
		super();
		// initialize comes after super() because it reads the document's root element.
		initialize();
	}

	public CenManEmOtDocumentInternalResultDOMImpl(Document targetDocument)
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
		mainObject = new ICenManEmOtDocumentInternalResult.__CenManEmOtDocumentInternal__();
		// The arranger is pointed at the root element through setSourceNode; nothing is read from
		// the document here.
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * Reads back the arranger stored by initialize. The cast holds because that is always a
	 * StructureArrangerDOMImpl.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void addDocumentInternal(DocumentInternal Document_Internal) throws InvalidResult
	{
		// Each entry is passed straight to the main object; this class keeps no separate list.
		mainObject.addDocumentInternal(Document_Internal);
	}

}
