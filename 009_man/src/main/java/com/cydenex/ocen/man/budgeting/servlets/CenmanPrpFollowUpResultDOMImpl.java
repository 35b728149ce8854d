/*
 * Builds the FollowUp result as a sequence of Row entries. initialize ties a new structure object
 * to the document's root element through a StructureArrangerDOMImpl, and addRow and removeRow edit
 * its rows. setDocument starts again with a fresh structure for the new document.
 */
package com.cydenex.ocen.man.budgeting.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenmanPrpFollowUpResult over a DOM document.
 *
 * @see ICenmanPrpFollowUpResult
 */
public class CenmanPrpFollowUpResultDOMImpl
	extends ResultDOMImpl
	implements ICenmanPrpFollowUpResult
{
	private ICenmanPrpFollowUpResult.__CenmanPrpFollowUp__ mainObject;

	public CenmanPrpFollowUpResultDOMImpl()
	throws InvalidResult
	{
		// The document left by this superclass constructor must already have a root element, since
		// initialize reads it next.
		super();
		initialize();
	}

	public CenmanPrpFollowUpResultDOMImpl(Document targetDocument)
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
		mainObject = new ICenmanPrpFollowUpResult.__CenmanPrpFollowUp__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * The cast holds because initialize always stores a StructureArrangerDOMImpl.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void addRow(Row newInstance) throws InvalidResult
	{
		mainObject.addRow(newInstance);
	}

	/**
	 * nPos goes straight to the structure, with no range check here.
	 */
	public void removeRow(int nPos) throws InvalidResult
	{
		mainObject.removeRow(nPos);
	}

}
