/*
 * Binds a duplicate-supply-unit request to a DOM Document and also lets callers write values back
 * through it. The __DuplicateSupplyUnit__ structure is rebuilt from the root element at
 * construction and on each setDocument. The getters and setters for NUnidadSumin and
 * DescSubtypeFuel delegate to that structure. toResult turns the request into a result built over
 * its current Document.
 */
package com.cydenex.ocen.combustibles.servlets.us;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public
class DuplicateSupplyUnitExtendedRequestDOMImpl
	extends RequestDOMImp
	implements IDuplicateSupplyUnitExtendedRequest
{
	private IDuplicateSupplyUnitExtendedRequest.__DuplicateSupplyUnit__ mainObject;

	public 
	DuplicateSupplyUnitExtendedRequestDOMImpl(Document doc)
	{
		super(doc);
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
		this.mainObject=new IDuplicateSupplyUnitExtendedRequest.__DuplicateSupplyUnit__();
		try
		{
			// This arranger receives true for both flags.
			StructureArrangerDOMImpl arranger=new StructureArrangerDOMImpl(this.mainObject,true,true);
			this.mainObject.writeArranger(arranger);
			arranger.fillFromNode(this.getDocument().getDocumentElement());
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
	public Long getNUnidadSumin() throws InvalidRequest
	{
		return this.mainObject.getNUnidadSumin();
	}

	@Override
	public void setNUnidadSumin(Long n_unidad_sumin) throws InvalidResult
	{
		// Writes into the current mainObject; a later setDocument replaces that object, so the
		// value is not kept there.
		this.mainObject.setNUnidadSumin(n_unidad_sumin);
	}

	@Override
	public String getDescSubtypeFuel() throws InvalidRequest
	{
		return this.mainObject.getDescSubtypeFuel();
	}

	@Override
	public void setDescSubtypeFuel(String desc_subtype_fuel) throws InvalidResult 
	{
		this.mainObject.setDescSubtypeFuel(desc_subtype_fuel);
	}

	@Override
	public Result toResult() throws InvalidResult 
	{
		// Passes this request's current Document to a new ResultDOMImpl rather than building a
		// separate document.
		return new ResultDOMImpl(this.getDocument());
	}
}
