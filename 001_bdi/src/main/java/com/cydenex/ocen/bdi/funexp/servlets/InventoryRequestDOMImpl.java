/*
 * Binds an inventory request to a parsed XML DOM document. It builds an __Inventory__ structure,
 * attaches a DOM arranger, fills it from the document's root element, and forwards the request
 * getters to that structure. Setting a new document rebuilds the structure, so nothing from an
 * earlier document is kept.
 */
package com.cydenex.ocen.bdi.funexp.servlets;

public class InventoryRequestDOMImpl
	extends isf.servlets.RequestDOMImp
	implements IInventoryRequest
{
	public InventoryRequestDOMImpl(org.w3c.dom.Document doc)
	{
		super(doc);
		initialize();
	}

	/**
	 * Final so every document change goes through initialize.
	 */
	public final void setDocument(org.w3c.dom.Document doc)
	{
		super.setDocument(doc);
		initialize();
	}

	private void initialize()
	{
		mainObject = new __Inventory__();
		try {
			// The arranger is attached before fillFromNode so filled values land in mainObject; an
			// InvalidValueFormatException is rethrown unchecked carrying only its message.
			isf.servlets.StructureArrangerDOMImpl arranger = new isf.servlets.StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch (isf.servlets.InvalidValueFormatException ex) {
			throw new RuntimeException(ex.getMessage());
		}
	}

	/**
	 * The cast depends on initialize having installed a StructureArrangerDOMImpl on mainObject.
	 */
	public void validateMandatoryFields()
		throws isf.servlets.MissingMandatoryFieldException,
			isf.servlets.InvalidValueFormatException
	{
		((isf.servlets.StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	private __Inventory__ mainObject;

	public DataGeneral getDataGeneral() throws isf.servlets.InvalidRequest
	{
		return mainObject.getDataGeneral();
	}
	public int getDataTechnicalCount() throws isf.servlets.InvalidRequest
	{
		return mainObject.getDataTechnicalCount();
	}
	public DataTechnical getDataTechnical(int index) throws isf.servlets.InvalidRequest
	{
		return mainObject.getDataTechnical(index);
	}
}
