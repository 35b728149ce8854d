/*
 * Builds a contractor-loading result whose one value is a ContractData structure, stored in a
 * structure object bound to the root element of a DOM document. Each constructor and setDocument
 * call initialize, which makes that object, registers a StructureArrangerDOMImpl with it and
 * points it at the document element with setSourceNode. validateMandatoryFields then checks the
 * object through that arranger.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManRPWebLoadContractorResult over a DOM document.
 *
 * @see ICenManRPWebLoadContractorResult
 */
public class CenManRPWebLoadContractorResultDOMImpl
	extends ResultDOMImpl
	implements ICenManRPWebLoadContractorResult
{
	private ICenManRPWebLoadContractorResult.__CenManRPWebLoadContractor__ mainObject;

	public CenManRPWebLoadContractorResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManRPWebLoadContractorResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		super.setDocument(document);
		// The structure object is rebuilt, so a ContractData set earlier must be set again.
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManRPWebLoadContractorResult.__CenManRPWebLoadContractor__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setContractData(ContractData contractData) throws InvalidResult
	{
		mainObject.setContractData(contractData);
	}

}
