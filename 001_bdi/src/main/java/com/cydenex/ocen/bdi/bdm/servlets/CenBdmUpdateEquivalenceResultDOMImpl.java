/*
 * Wraps a DOM document as the CenBdmUpdateEquivalence result, built on the
 * StructureArrangerDOMImpl3 arranger. Each constructor and setDocument calls initialize, which
 * replaces the structure and binds its arranger to the document root. Callers put the outcome in
 * with setEquivalence and can check it with validateMandatoryFields.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

public class CenBdmUpdateEquivalenceResultDOMImpl extends ResultDOMImpl implements ICenBdmUpdateEquivalenceResult
{
	private ICenBdmUpdateEquivalenceResult.__CenBdmUpdateEquivalence__	mainObject;

	
	/**
	 * Create new instances to handle <b>CenBdmUpdateEquivalence</b> DOM structures
	 */
	public CenBdmUpdateEquivalenceResultDOMImpl () throws InvalidResult
	{
		super();
		initialize();
	}

	/**
	 * Read actual document
	 */
	public CenBdmUpdateEquivalenceResultDOMImpl (Document newDocument) throws InvalidResult
	{
		super(newDocument);
		initialize();
	}

	/**
	 * Rebinding discards the old structure; any equivalence set earlier belongs to the previous
	 * document.
	 */
	public final void setDocument (Document newDocument)
	{
		super.setDocument(newDocument);
		initialize();
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException,
			InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	private void initialize()
	{
		mainObject= new ICenBdmUpdateEquivalenceResult.__CenBdmUpdateEquivalence__();
		
		// Result-side flags (false, true); the node is only attached as source, not read.
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, false, true);
		mainObject.writeArranger(arranger);
		
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * Forwards to the structure, which writes through the arranger bound to the current document.
	 */
	public void setEquivalence(Equivalence param) throws InvalidResult{
		mainObject.setEquivalence(param);
	}
}
