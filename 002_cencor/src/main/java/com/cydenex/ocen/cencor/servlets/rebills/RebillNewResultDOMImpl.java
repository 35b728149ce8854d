/*
 * Builds the rebillNew result into a DOM Document through IRebillNewResult.__RebillNew__.
 * initialize attaches a result-side DOM arranger that uses the document's root element as its
 * source node. setRefacturaList and setDescError forward to the structure, where each write is
 * followed by an update call. setDocument rebuilds the structure for the new document.
 */
package com.cydenex.ocen.cencor.servlets.rebills;

import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

public class RebillNewResultDOMImpl extends isf.servlets.ResultDOMImpl implements IRebillNewResult
{
	private IRebillNewResult.__RebillNew__ mainObject;

	public RebillNewResultDOMImpl() throws isf.servlets.InvalidResult
	{
		// initialize needs a document from the superclass's no-arg constructor, because it reads
		// the root element.
		initialize();
	}

	public RebillNewResultDOMImpl(Document document) throws isf.servlets.InvalidResult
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
		mainObject = new IRebillNewResult.__RebillNew__();

		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, false, true);
		mainObject.writeArranger(arranger);

		// The request wrappers fill the structure from the root element; this only points the
		// arranger at it.
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws isf.servlets.MissingMandatoryFieldException, isf.servlets.InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}


	public void setRefacturaList(RefacturaList rbObject) throws isf.servlets.InvalidResult
	{
		// Stores the list as the single refacturaList instance through the nested structure.
		mainObject.setRefacturaList(rbObject);
	}


	public void setDescError(String typ) throws isf.servlets.InvalidResult
	{
		// Sets descError at offset 0 through the nested structure.
		mainObject.setDescError(typ);
	}


}
