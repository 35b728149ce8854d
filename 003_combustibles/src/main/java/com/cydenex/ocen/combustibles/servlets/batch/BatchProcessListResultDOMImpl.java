/*
 * Builds a batch-process list reply by attaching a __BatchProcessList__ structure to a DOM
 * document's root element. addBatchProcess and removeBatchProcess change the repeated BatchProcess
 * entries of that structure. The constructors and setDocument rebind it through initialize, and
 * validateMandatoryFields checks the mandatory fields.
 */
package com.cydenex.ocen.combustibles.servlets.batch;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.StructureArrangerDOMImpl;

public class BatchProcessListResultDOMImpl extends isf.servlets.ResultDOMImpl
						implements IBatchProcessListResult
{
	private __BatchProcessList__ mainObject;

	public BatchProcessListResultDOMImpl()
		throws InvalidResult
	{
		super();
		initialize();
	}

	public BatchProcessListResultDOMImpl(org.w3c.dom.Document di) 
		throws InvalidResult
	{
		super(di);
		initialize();
	}
	
	public final void setDocument(org.w3c.dom.Document dep)
	{
		super.setDocument(dep);
		initialize();		
	}

	private void initialize()
	{
		mainObject = new __BatchProcessList__();
		StructureArrangerDOMImpl saf = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(saf);
		saf.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields()
		throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}
	public void addBatchProcess(BatchProcess e) throws InvalidResult
	{
		mainObject.addBatchProcess(e);
	}
	public void removeBatchProcess(int i)throws InvalidResult
	{
		// The argument is a position among the entries already added. Handling of an out-of-range
		// position is left to removeInstance.
		mainObject.removeBatchProcess(i);
	}
}
