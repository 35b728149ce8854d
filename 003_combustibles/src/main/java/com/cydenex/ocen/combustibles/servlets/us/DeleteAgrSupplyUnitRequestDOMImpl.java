/*
 * Binds a delete-grouping request to a DOM Document, rebuilding its __DeleteAgrSupplyUnit__
 * structure from the root element at construction and at each setDocument. The getters return the
 * NUnidadSuminAgrup and OptimistLock values from that structure as primitive longs.
 */
package com.cydenex.ocen.combustibles.servlets.us;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public
class DeleteAgrSupplyUnitRequestDOMImpl
	extends RequestDOMImp
	implements IDeleteAgrSupplyUnitRequest
{
	private IDeleteAgrSupplyUnitRequest.__DeleteAgrSupplyUnit__ mainObject;
	
	public 
	DeleteAgrSupplyUnitRequestDOMImpl(Document doc)
	{
		super(doc);
		this.initialize();
	}
	
	@Override
	public
	final void setDocument(Document doc)
	{
		super.setDocument(doc);
		// setDocument is final and always rebuilds, so no subclass can skip the re-parse.
		this.initialize();
	}
	
	private 
	void initialize()
	{
		this.mainObject=new IDeleteAgrSupplyUnitRequest.__DeleteAgrSupplyUnit__();
		try
		{
			StructureArrangerDOMImpl arranger=new StructureArrangerDOMImpl(this.mainObject,true,false);
			this.mainObject.writeArranger(arranger);
			arranger.fillFromNode(this.getDocument().getDocumentElement());
		}
		catch(InvalidValueFormatException ex)
		{
			throw new RuntimeException(ex.getMessage());
		}
	}
	
	/**
	 * Validation uses the arranger installed by the most recent initialize.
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
