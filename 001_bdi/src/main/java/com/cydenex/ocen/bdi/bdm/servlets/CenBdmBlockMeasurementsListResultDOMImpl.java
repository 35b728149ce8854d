/*
 * Wraps a DOM result document for the block measurements list reply. initialize creates a new
 * structure object and binds its arranger to the root element as the source node instead of
 * reading from it, so content is supplied through setGlobal rather than parsed. Both constructors
 * and setDocument run initialize, and each run replaces the structure object, so a Global set
 * earlier is no longer held by it.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdmBlockMeasurementsListResultDOMImpl extends ResultDOMImpl implements ICenBdmBlockMeasurementsListResult {

	private __CenBdmBlockMeasurementsList__ mainObject;
	
	public CenBdmBlockMeasurementsListResultDOMImpl() throws InvalidResult {

		super();
		initialize();
	}

	public CenBdmBlockMeasurementsListResultDOMImpl(Document document) throws InvalidResult {

		super(document);
		initialize();
	}

	@Override
	public final void setDocument(Document document) { 
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		
		this.mainObject = new ICenBdmBlockMeasurementsListResult.__CenBdmBlockMeasurementsList__();
		// The flag pair (false, true) is the one every result wrapper here uses, the reverse of
		// the request wrappers.
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	@Override
	public void validateMandatoryFields()
			throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	@Override
	public void setGlobal(ICenBdmBlockMeasurementsListResult.Global glb)
			throws InvalidResult {
		mainObject.setGlobal(glb);
	}

}
