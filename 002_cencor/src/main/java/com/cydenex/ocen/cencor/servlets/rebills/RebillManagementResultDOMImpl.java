/*
 * Builds a rebill management result into a DOM Document. initialize creates a new
 * __RebillManagement__ result structure, attaches a result-side DOM arranger and sets the root
 * element as its source node. The one setter, setRebillList, forwards to that structure.
 * setDocument rebuilds the structure against the new document.
 */
package com.cydenex.ocen.cencor.servlets.rebills;

import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

public class RebillManagementResultDOMImpl extends isf.servlets.ResultDOMImpl implements IRebillManagementResult
{
	private IRebillManagementResult.__RebillManagement__ mainObject;

	/**
	 * Requires the superclass's no-arg constructor to provide a document, since initialize reads
	 * its root element.
	 */
	public RebillManagementResultDOMImpl() throws isf.servlets.InvalidResult
	{
		initialize();
	}

	public RebillManagementResultDOMImpl(Document document) throws isf.servlets.InvalidResult
	{
		super(document);

		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);

		initialize();
	}

	private void initialize()
	{
		mainObject = new IRebillManagementResult.__RebillManagement__();

		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, false, true);
		mainObject.writeArranger(arranger);

		// Source node only; nothing is read from the document here.
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws isf.servlets.MissingMandatoryFieldException, isf.servlets.InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}


	public void setRebillList(RebillList rbObject) throws isf.servlets.InvalidResult
	{
		// Forwards the list unchanged; errors come from the nested structure's setter.
		mainObject.setRebillList(rbObject);
	}


}
