/*
 * Wraps an XML DOM document as a request that exposes one Constante structure. On construction and
 * on every setDocument call, initialize builds a new structure and fills it from the root element
 * through a DOM arranger, and the getter reads from it.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class MaintenanceParamFuncCombRequestDOMImpl extends RequestDOMImp implements IMaintenanceParamFuncCombRequest {
	private IMaintenanceParamFuncCombRequest.__MaintenanceParamFuncComb__ mainObject;
	
	public MaintenanceParamFuncCombRequestDOMImpl(Document document)
	{
		super(document);
		initialize();
	}
	
	@Override
	public final void setDocument(Document document)
	{
		super.setDocument(document);
		// initialize uses getDocument(), so it runs after super.setDocument and replaces any
		// earlier structure.
		initialize();
	}

	private void initialize() {
		mainObject = new IMaintenanceParamFuncCombRequest.__MaintenanceParamFuncComb__();
		try
		{
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch(InvalidValueFormatException e)
		{
			// The format error becomes an unchecked exception that keeps only its message.
			throw new RuntimeException(e.getMessage());
		}
	}

	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	@Override
	public IMaintenanceParamFuncCombRequest.Constante getConstante() throws InvalidRequest  {
		return mainObject.getConstante();
	}

}
