/*
 * Holds the result of an insert-simulation call in an __InsertSimulationConsume__ structure tied
 * to the result's DOM document. Both constructors and setDocument run initialize. It rebuilds the
 * structure and attaches an arranger with the document root set as its source node, rather than
 * filling the structure from that root. The setters then pass the simulation number and
 * optimistic-lock value to the structure.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class InsertSimulationConsumeResultDOMImpl extends ResultDOMImpl implements IInsertSimulationConsumeResult {
	private __InsertSimulationConsume__ mainObject;
	/**
	 * The no-argument form still reads getDocument().getDocumentElement(), so the superclass must
	 * already provide a document at this point.
	 */
	public InsertSimulationConsumeResultDOMImpl() throws InvalidResult {
		initialize();
	}
	
	public InsertSimulationConsumeResultDOMImpl(Document document) throws InvalidResult {
		super(document);
		initialize();
	}
	
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}
	
	private void initialize() {
		mainObject = new __InsertSimulationConsume__();
		// The flags are false, true, the reverse of the request classes, which pass true, false
		// and then call fillFromNode.
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject , false , true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}//initialize
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException , InvalidValueFormatException {
		((StructureArrangerDOMImpl)(mainObject.readArranger())).validateTopMostStruct();
	}//validateMandatoryFields
	
	public void setNSimulacion(Long n_simulacion) throws InvalidResult {
		mainObject.setNSimulacion(n_simulacion);
	}//setNSimulacion
	
	public void setOptimistLock(Long optimist_lock) throws InvalidResult {
		mainObject.setOptimistLock(optimist_lock);
	}//setOptimistLock
	
}//class InsertSimulationConsumeResultDOMImpl
