/*
 * Collects batch process entries for an XML result on a __CenLabBatchProcessList__ object.
 * initialize creates the object and an arranger bound to the document's root element as source
 * node. addBatchProcess and removeBatchProcess edit the object's list, and setDocument starts over
 * with a new object, dropping entries added before.
 */
package com.cydenex.ocen.lab.analysis.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * DOM implementation of the CenLabBatchProcessListResult interface.
 *
 * @see	ICenLabBatchProcessListResult
 */
public class CenLabBatchProcessListResultDOMImpl
	extends ResultDOMImpl
	implements ICenLabBatchProcessListResult {

	private __CenLabBatchProcessList__ mainObject;
	
	/**
	 * initialize reads getDocument() right after the implicit superclass constructor, which must
	 * already supply a document.
	 */
	public CenLabBatchProcessListResultDOMImpl()
		throws InvalidResult {
		initialize();
	}

	
	public CenLabBatchProcessListResultDOMImpl(Document document)
		throws InvalidResult {
		super(document);
		initialize();
	}

    	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new __CenLabBatchProcessList__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException,
				InvalidValueFormatException {
		
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
		
	public void addBatchProcess(BatchProcess Param)
		throws InvalidResult {
		
		mainObject.addBatchProcess(Param);
	}
		
	/**
	 * Removal is by position, passed unchanged to the data object.
	 */
	public void removeBatchProcess(int i)
		throws InvalidResult {
		
		mainObject.removeBatchProcess(i);
	}
		
}
