/*
 * Builds the result of a new-concept call, whose only field is IdConcepto. Instead of reading the
 * document, initialize attaches a __NewConcept__ holder to the document's root element through
 * setSourceNode. Values are then supplied through setIdConcepto.
 */
package com.cydenex.ocen.combustibles.servlets.adm;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class NewConceptResultDOMImpl extends isf.servlets.ResultDOMImpl implements INewConceptResult {

	private INewConceptResult.__NewConcept__ mainObject;

	/**
	 * The no-argument form relies on the superclass constructor having created the document that
	 * initialize reads.
	 */
	public NewConceptResultDOMImpl() throws InvalidResult
	{
		initialize();
	}

	public NewConceptResultDOMImpl(Document doc) throws InvalidResult
	{
		super(doc);
		initialize();
	}

	public final void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}

	private void initialize() {
		mainObject = new INewConceptResult.__NewConcept__();
		StructureArrangerDOMImpl arranger;
		arranger = new StructureArrangerDOMImpl(mainObject,false,true);
		mainObject.writeArranger(arranger);
		// Binds the root element as source rather than parsing it, so no
		// InvalidValueFormatException is caught here.
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields()
		throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * The only accessor; this class offers no getter.
	 */
	public void setIdConcepto(Long IdConcepto) throws InvalidResult {
		mainObject.setIdConcepto(IdConcepto);
	}

}
