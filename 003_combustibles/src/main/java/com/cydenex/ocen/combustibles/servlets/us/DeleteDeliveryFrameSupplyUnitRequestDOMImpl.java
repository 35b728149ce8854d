/*
 * Binds a delete-delivery-frame request to a DOM Document, filling its
 * __DeleteDeliveryFrameSupplyUnit__ structure from the node returned by getContentNode rather than
 * from the root element. The arranger is built with its one-argument constructor. Both
 * NodeNotFoundException and format errors surface as RuntimeException carrying the original
 * message. The getters return NMarcosEntrega and OptimistLock as primitive longs.
 */
package com.cydenex.ocen.combustibles.servlets.us;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.NodeNotFoundException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public
class DeleteDeliveryFrameSupplyUnitRequestDOMImpl
	extends	RequestDOMImp
	implements IDeleteDeliveryFrameSupplyUnitRequest
{
	private IDeleteDeliveryFrameSupplyUnitRequest.__DeleteDeliveryFrameSupplyUnit__ mainObject;
	
	public 
	DeleteDeliveryFrameSupplyUnitRequestDOMImpl(Document doc)
	{
		super(doc);
		this.initialize();
	}
	/**
	 * Not final, so a subclass overriding it must still call initialize, or mainObject keeps the
	 * previous document's values.
	 */
	@Override
	public void setDocument(Document doc)
	{
		super.setDocument(doc);
		this.initialize();
	}
	/**
	 * Public, so callers can rerun it; each call discards the previous structure and re-reads the
	 * content node.
	 */
	public void initialize()
	{
		this.mainObject=new IDeleteDeliveryFrameSupplyUnitRequest.__DeleteDeliveryFrameSupplyUnit__();
		try
		{
			StructureArrangerDOMImpl arranger=new StructureArrangerDOMImpl(this.mainObject);
			this.mainObject.writeArranger(arranger);
			arranger.fillFromNode(this.getContentNode());
		}
		catch(NodeNotFoundException ex)
		{
			throw new RuntimeException(ex.getMessage());
		}
		catch(InvalidValueFormatException ex)
		{
			throw new RuntimeException(ex.getMessage());
		}
	}
	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException 
	{
		((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
	}
	@Override
	public long getNMarcosEntrega() throws InvalidRequest 
	{
		return this.mainObject.getNMarcosEntrega();
	}
	@Override
	public long getOptimistLock() throws InvalidRequest 
	{
		return this.mainObject.getOptimistLock();
	}
}
