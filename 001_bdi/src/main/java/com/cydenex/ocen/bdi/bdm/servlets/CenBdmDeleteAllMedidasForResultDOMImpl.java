/*
 * Wraps a DOM result document for the delete-all-measurements reply, with its Medida section set
 * by the caller. initialize, run by both constructors and by setDocument, creates a new structure
 * object and binds a StructureArrangerDOMImpl3 arranger to the root element without reading from
 * it.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

public class CenBdmDeleteAllMedidasForResultDOMImpl extends ResultDOMImpl implements ICenBdmDeleteAllMedidasForResult {

	private __CenBdmDeleteAllMedidasFor__ mainObject;
	
	public CenBdmDeleteAllMedidasForResultDOMImpl() throws InvalidResult {

		super();
		initialize();
	}

	public CenBdmDeleteAllMedidasForResultDOMImpl(Document document) throws InvalidResult {

		super(document);
		initialize();
	}

	@Override
	public final void setDocument(Document document) { 
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		
		this.mainObject = new ICenBdmDeleteAllMedidasForResult.__CenBdmDeleteAllMedidasFor__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, false, true);
		mainObject.writeArranger(arranger);
		// Binding only; the reply content comes from setMedida, not from the document.
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	@Override
	public void validateMandatoryFields()
			throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Writes into the current structure object, which initialize replaces on the next setDocument.
	 */
	@Override
	public void setMedida(ICenBdmDeleteAllMedidasForResult.Medida med)
			throws InvalidResult {
		mainObject.setMedida(med);
	}

}
