/*
 * Adapts a request DOM document to INewObservationExtendedRequest by mirroring it into a
 * __NewObservation__ structure, and the observation getter and setter delegate to that structure.
 * Building the object or replacing its document reruns initialize, which fills the structure from
 * the root element. toResult reuses the same document for the reply.
 */
package com.cydenex.ocen.combustibles.servlets.adm;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.StructureArrangerDOMImpl;

public class NewObservationExtendedRequestDOMImpl extends isf.servlets.RequestDOMImp
						implements INewObservationExtendedRequest
{

	private __NewObservation__ mainObject;

	public NewObservationExtendedRequestDOMImpl(org.w3c.dom.Document di)
	{
		super(di);
		initialize();
	}
	public final void setDocument(org.w3c.dom.Document dep)
	{
		super.setDocument(dep);
		// Rebuilding here keeps mainObject tied to the document just set. Without it,
		// getObservation would still read the old one.
		initialize();		
	}

	private void initialize()
	{
		mainObject = new __NewObservation__();
		try
		{
			StructureArrangerDOMImpl saf = new StructureArrangerDOMImpl(mainObject, true, true);
			mainObject.writeArranger(saf);
			saf.fillFromNode(getDocument().getDocumentElement());
		}
		catch (InvalidValueFormatException ivfe)	
		{
			// Only the message of the format error survives in the unchecked exception thrown to
			// the caller.
			throw new RuntimeException(ivfe.getMessage());
		}
	}

	public void validateMandatoryFields()
		throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}
	public Observation getObservation() throws InvalidRequest
	{
		return mainObject.getObservation();
	}
	public void setObservation(Observation e) throws InvalidResult
	{
		mainObject.setObservation(e);
	}
	public isf.servlets.Result toResult() throws InvalidResult
	{
		// The result is built on this request's own document rather than on a new one.
		return new isf.servlets.ResultDOMImpl(getDocument());
	}
}
