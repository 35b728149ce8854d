/*
 * Fills an outgoing XML result with a Data value through a __RegulExisInAlmInt__ holder tied to
 * the document's root element. initialize, run by both constructors and by setDocument, makes the
 * holder, registers a StructureArrangerDOMImpl with it and sets the root as the arranger's source
 * node. setData and validateMandatoryFields both go through that holder.
 */
package com.cydenex.ocen.combustibles.servlets.existences;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class RegulExisInAlmIntResultDOMImpl extends ResultDOMImpl implements IRegulExisInAlmIntResult {

	private __RegulExisInAlmInt__ mainObject;

	/**
	 * With no document argument, initialize needs the superclass to supply one through
	 * getDocument(), since it reads the root element straight away.
	 */
	public RegulExisInAlmIntResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public RegulExisInAlmIntResultDOMImpl(Document document) throws InvalidResult {
		super(document);
		initialize();
	}

	/**
	 * Replacing the document rebuilds the holder, so Data set earlier is dropped and has to be
	 * written again.
	 */
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new __RegulExisInAlmInt__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public void setData(Data Data) throws InvalidResult {
		mainObject.setData(Data);
	}

}
