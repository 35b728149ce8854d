/*
 * Reads a batch request from a DOM document into a __BatchProcess__ structure filled from the root
 * element. getProcessList returns the process list from that structure, and
 * validateMandatoryFields checks it. Construction and setDocument both rebuild the structure.
 */
package com.cydenex.ocen.combustibles.servlets.batch;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.StructureArrangerDOMImpl;

public class BatchProcessRequestDOMImpl extends isf.servlets.RequestDOMImp
						implements IBatchProcessRequest
{

	private __BatchProcess__ mainObject;

	public BatchProcessRequestDOMImpl(org.w3c.dom.Document di)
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
		mainObject = new __BatchProcess__();
		try
		{
			// This request differs from the other request wrappers only in passing false as the
			// third arranger argument.
			StructureArrangerDOMImpl saf = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(saf);
			saf.fillFromNode(getDocument().getDocumentElement());
		}
		catch (InvalidValueFormatException ivfe)	
		{
			throw new RuntimeException(ivfe.getMessage());
		}
	}

	public void validateMandatoryFields()
		throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}
	public ProcessList getProcessList() throws InvalidRequest
	{
		return mainObject.getProcessList();
	}
}
