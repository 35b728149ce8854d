/*
 * Wraps a DOM document as the result of the CenBdmSetMeasurementAttrMedList operation, exposing a
 * typed structure whose writes go to the document. Each constructor and setDocument calls
 * initialize, which builds a fresh structure and attaches an arranger bound to the document's root
 * element. Callers then fill the result with setGlobal and can check it with
 * validateMandatoryFields.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdmSetMeasurementAttrMedListResultDOMImpl extends ResultDOMImpl implements ICenBdmSetMeasurementAttrMedListResult
{
	/**
	 * Typed view of the result; it is replaced on every initialize, so values set before a
	 * document change are not carried over.
	 */
	private ICenBdmSetMeasurementAttrMedListResult.__CenBdmSetMeasurementAttrMedList__	mainObject;

	
	/**
	 * Create new instances to handle <b>CenBdmSetMeasurementAttrMedList</b> DOM structures
	 */
	public CenBdmSetMeasurementAttrMedListResultDOMImpl () throws InvalidResult
	{
		super();
		initialize();
	}

	/**
	 * Read actual document
	 */
	public CenBdmSetMeasurementAttrMedListResultDOMImpl (Document newDocument) throws InvalidResult
	{
		super(newDocument);
		initialize();
	}

	/**
	 * Swaps the backing document and rebuilds the structure against the new root; anything set
	 * through setGlobal on the old structure stays with the old document.
	 */
	public final void setDocument (Document newDocument)
	{
		super.setDocument(newDocument);
		initialize();
	}

	/**
	 * Delegates to the arranger stored by initialize; the cast holds because initialize always
	 * stores a StructureArrangerDOMImpl.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException,
			InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	private void initialize()
	{
		mainObject= new ICenBdmSetMeasurementAttrMedListResult.__CenBdmSetMeasurementAttrMedList__();
		
		// Result classes pass (false, true) and only attach the source node, whereas request
		// classes pass (true, false) and read the node's content.
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		
		// Requires getDocument to return a document that has a root element; otherwise this
		// dereference fails during construction.
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void setGlobal(Global param) throws InvalidResult{
		mainObject.setGlobal(param);
	}
}
