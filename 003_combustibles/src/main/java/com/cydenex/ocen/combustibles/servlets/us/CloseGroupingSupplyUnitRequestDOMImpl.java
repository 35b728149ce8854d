/*
 * Binds a close-grouping request to a DOM Document. On construction and on each setDocument it
 * builds a fresh __CloseGroupingSupplyUnit__, attaches a DOM arranger and fills it from the root
 * element. The getters delegate to that structure and return the NUnidadSuminAgrup and
 * OptimistLock values as primitive longs.
 */
package com.cydenex.ocen.combustibles.servlets.us;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public
class CloseGroupingSupplyUnitRequestDOMImpl
	extends RequestDOMImp
	implements ICloseGroupingSupplyUnitRequest
{
	private ICloseGroupingSupplyUnitRequest.__CloseGroupingSupplyUnit__ mainObject;

	public 
	CloseGroupingSupplyUnitRequestDOMImpl(Document dom)
	{
		super(dom);
		this.initialize();
	}
	
	@Override
	public
	final void setDocument(Document doc)
	{
		super.setDocument(doc);
		this.initialize();
	}
	
	private 
	void initialize()
	{
		this.mainObject=new ICloseGroupingSupplyUnitRequest.__CloseGroupingSupplyUnit__();
		try
		{
			StructureArrangerDOMImpl arranger=new StructureArrangerDOMImpl(this.mainObject,true,false);
			this.mainObject.writeArranger(arranger);
			arranger.fillFromNode(this.getDocument().getDocumentElement());
		}
		catch(InvalidValueFormatException ex)
		{
			// A format error is rethrown unchecked, keeping only the original message.
			throw new RuntimeException(ex.getMessage());
		}
	}
	
	/**
	 * Casts the arranger back to the DOM type installed by initialize and validates the top-level
	 * structure.
	 */
	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException 
	{
		((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
	}

	@Override
	public long getNUnidadSuminAgrup() throws InvalidRequest
	{
		return this.mainObject.getNUnidadSuminAgrup();
	}
	
	@Override
	public long getOptimistLock() throws InvalidRequest 
	{
		return this.mainObject.getOptimistLock();
	}
}
