/*
 * Builds the result of a delivery-frame change on a supply unit. The structure's arranger is bound
 * to the result's content node, and the supply unit id is set into that structure.
 */
package com.cydenex.ocen.combustibles.servlets.us;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

public class ModifyDeliveryFrameSupplyUnitResultDOMImpl 
	extends	ResultDOMImpl 
implements 	IModifyDeliveryFrameSupplyUnitResult {
	/**
	 * Created at declaration, so it already exists when the constructor body attaches the
	 * arranger. With no setDocument override, it stays bound to the content node seen at
	 * construction.
	 */
	private IModifyDeliveryFrameSupplyUnitResult.__ModifyDeliveryFrameSupplyUnit__ 
		mainObject = new IModifyDeliveryFrameSupplyUnitResult.__ModifyDeliveryFrameSupplyUnit__();

	public ModifyDeliveryFrameSupplyUnitResultDOMImpl() throws InvalidResult {
		StructureArrangerDOMImpl arranger = 
			new StructureArrangerDOMImpl(mainObject);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getContentNode());
	}

	public void validateMandatoryFields() 
	throws MissingMandatoryFieldException,
			InvalidValueFormatException {
		
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	
	public void setIdUnidadSuministro(long IdUnidadSuministro)
	throws InvalidResult {
		mainObject.setIdUnidadSuministro(IdUnidadSuministro);
	}
}
