/*
 * Builds a functional-data result inside a DOM document by binding a __CenManInvFunctionalData__
 * structure to the document's root element through a StructureArrangerDOMImpl. Every constructor
 * and setDocument rebuilds that binding, and the add and remove calls pass straight to the
 * structure.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManInvFunctionalDataResult over a DOM document.
 *
 * @see ICenManInvFunctionalDataResult
 */
public class CenManInvFunctionalDataResultDOMImpl
	extends ResultDOMImpl
	implements ICenManInvFunctionalDataResult
{
	/**
	 * Replaced on each initialize, so data added earlier is no longer reachable after a new
	 * document is set.
	 */
	private ICenManInvFunctionalDataResult.__CenManInvFunctionalData__ mainObject;

	public CenManInvFunctionalDataResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	public CenManInvFunctionalDataResultDOMImpl(Document targetDocument)
	throws InvalidResult
	{
		super(targetDocument);
		initialize();
	}

	public final void setDocument(Document document)
	{
		// The parent must hold the new document first, because initialize reads its root element.
		super.setDocument(document);
		initialize();
	}

	private void initialize()
	{
		mainObject = new ICenManInvFunctionalDataResult.__CenManInvFunctionalData__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * Validates through the arranger that writeArranger stored on mainObject in initialize.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void addCenManInvEquipment(CenManInvEquipment cenManInvEquipment) throws InvalidResult
	{
		mainObject.addCenManInvEquipment(cenManInvEquipment);
	}

	public void removeCenManInvEquipment(int i) throws InvalidResult
	{
		mainObject.removeCenManInvEquipment(i);
	}

}
