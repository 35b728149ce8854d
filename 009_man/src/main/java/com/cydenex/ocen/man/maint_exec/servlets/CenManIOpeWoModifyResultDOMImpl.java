/*
 * Builds an outgoing DOM result for a work-order modification. Both constructors and setDocument
 * bind a new inner structure to the document's root element through setSourceNode. The caller
 * fills it with setListPt and setResult, and validateMandatoryFields checks the required fields
 * through the structure's arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManIOpeWoModifyResult over a DOM document.
 *
 * @see ICenManIOpeWoModifyResult
 */
public class CenManIOpeWoModifyResultDOMImpl
	extends ResultDOMImpl
	implements ICenManIOpeWoModifyResult
{
	private ICenManIOpeWoModifyResult.__CenManIOpeWoModify__ mainObject;

	public CenManIOpeWoModifyResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManIOpeWoModifyResultDOMImpl(Document targetDocument)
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
		mainObject = new ICenManIOpeWoModifyResult.__CenManIOpeWoModify__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Both setters write into the current structure, so their values are lost if setDocument
	 * rebuilds it.
	 */
	public void setListPt(ListPt list_pt) throws InvalidResult
	{
		mainObject.setListPt(list_pt);
	}

	public void setResult(Long result) throws InvalidResult
	{
		mainObject.setResult(result);
	}

}
