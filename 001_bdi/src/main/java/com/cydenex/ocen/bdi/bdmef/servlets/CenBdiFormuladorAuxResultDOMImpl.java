package com.cydenex.ocen.bdi.bdmef.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of the set of results from the service
 *
 * @see ResultDOMImpl
 */
public class CenBdiFormuladorAuxResultDOMImpl
		extends ResultDOMImpl
		implements ICenBdiFormuladorAuxResult {
	private ICenBdiFormuladorAuxResult.__CenBdiFormuladorAux__ mainObject;

	/**
	 * Constructor
	 * @throws InvalidResult if it was not possible to generate the result
	 */
	public CenBdiFormuladorAuxResultDOMImpl()
			throws InvalidResult {
		super();
		// Called after super so that the arranger binds to the document the base class has set up.
		initialize();
	}

	/**
	 * Constructor
	 * @param Document Result
	 * @throws InvalidResult if it was not possible to generate the result
	 */
	public CenBdiFormuladorAuxResultDOMImpl(Document Result)
			throws InvalidResult {
		super(Result);
		// Called after super so that the arranger binds to the given document rather than to none.
		initialize();
	}

	/**
	 * Sets the xml document to be compiled
	 *
	 * @param Document Document to be parsed and compiled
	 */
	public final void setDocument(Document Document) {
		super.setDocument(Document);
		// Rebinds to the new document's root; without it, setGlobal would keep writing through the
		// arranger of the old document.
		initialize();
	}

	private void initialize() {
		mainObject = new ICenBdiFormuladorAuxResult.__CenBdiFormuladorAux__();
		StructureArrangerDOMImpl vArranger;
		vArranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(vArranger);
		// The root is only bound as the target for writes. Nothing is read from it, so unlike the
		// request side no format exception can arise.
		vArranger.setSourceNode( this.getDocument().getDocumentElement() );
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Implements the method for writing the Global of type
	 * ICenBdiFormuladorAuxResult.Global
	 * @param Global value to be assigned
	 * @throws InvalidResult if there was any problem with write operation
	 */
	public void setGlobal(ICenBdiFormuladorAuxResult.Global Global)throws InvalidResult {
		mainObject.setGlobal(Global);
	}
}
