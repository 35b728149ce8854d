/*
 * Builds an outgoing recalculation result through a __CenBdiIgMeasuresRecalc__ object that
 * initialize binds to the document root on construction and on each setDocument call. The three
 * setters write the result, the message and FechaGen directly into that object without calling the
 * base class. validateMandatoryFields checks the top-level structure through the stored arranger.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiIgMeasuresRecalcResultDOMImpl extends ResultDOMImpl
		implements
			ICenBdiIgMeasuresRecalcResult {

	private __CenBdiIgMeasuresRecalc__ mainObject;

	public CenBdiIgMeasuresRecalcResultDOMImpl()
			throws InvalidResult {
		super();
		initialize();
	}

	/**
	 * Factoria de creación de Result sobre un Document XML.
	 */
	public CenBdiIgMeasuresRecalcResultDOMImpl(Document source)
			throws InvalidResult {
		super(source);
		initialize();
	}

	public final void setDocument(Document ref) {
		super.setDocument(ref);
		initialize();
	}

	private void initialize() {
		this.mainObject = new __CenBdiIgMeasuresRecalc__();
		StructureArrangerDOMImpl arranger;
		arranger = new StructureArrangerDOMImpl(this.mainObject, false, true);
		this.mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException,
			InvalidValueFormatException {
		((StructureArrangerDOMImpl) this.mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * The Long is passed on as given, null included; whether null is accepted is up to the
	 * object's own setter.
	 */
	public void setResult(Long result) throws InvalidResult {
            mainObject.setResult(result);
	}
	public void setMessage(String message) throws InvalidResult {
            mainObject.setMessage(message);
	}
	public void setFechaGen(String fechaGen) throws InvalidResult {
		this.mainObject.setFechaGen(fechaGen);
	}
}
