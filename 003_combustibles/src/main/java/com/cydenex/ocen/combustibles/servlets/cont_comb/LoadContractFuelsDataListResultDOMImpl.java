/*
 * Builds the result document for the fuel contract data list. initialize creates a fresh result
 * structure and binds a DOM arranger to the document's root element, and setFilas hands the row
 * set to that structure. setDocument re-runs initialize, so rows set before that call are not
 * carried into the new structure.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class LoadContractFuelsDataListResultDOMImpl extends ResultDOMImpl implements ILoadContractFuelsDataListResult {

	private __LoadContractFuelsDataList__ mainObject;

	/**
	 * Relies on the superclass's no-arg constructor, so initialize binds to whatever document
	 * getDocument returns at that point.
	 */
	public LoadContractFuelsDataListResultDOMImpl () throws InvalidResult {
		this.initialize();
	}

	public LoadContractFuelsDataListResultDOMImpl (Document document) throws InvalidResult {
		super (document);
		this.initialize();
	}

	public final void setDocument (Document document) {
		super.setDocument (document);
		this.initialize();
	}

	private void initialize() {
		this.mainObject = new ILoadContractFuelsDataListResult.__LoadContractFuelsDataList__();
		{
			// The arranger flags are the reverse of the request wrappers' (false, true here), and
			// it calls setSourceNode rather than fillFromNode.
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl (this.mainObject, false, true);
			this.mainObject.writeArranger (arranger);
			arranger.setSourceNode (this.getDocument().getDocumentElement());
		}
	}

	public void validateMandatoryFields () throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
	}

	public void setFilas (ILoadContractFuelsDataListResult.Filas Filas) throws InvalidResult {
		this.mainObject.setFilas (Filas);
	}
}
