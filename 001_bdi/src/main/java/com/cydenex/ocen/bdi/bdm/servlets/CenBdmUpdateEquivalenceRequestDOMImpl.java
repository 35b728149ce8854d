/*
 * Reads a CenBdmUpdateEquivalence request from a DOM document into a typed structure, using the
 * StructureArrangerDOMImpl3 arranger. initialize, run by the constructor and by setDocument,
 * creates the structure and fills it from the root element. getEquivalence forwards to the
 * structure, and existsEquivalence turns that lookup into a yes-or-no answer.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

public class CenBdmUpdateEquivalenceRequestDOMImpl extends RequestDOMImp implements ICenBdmUpdateEquivalenceRequest
{
	private ICenBdmUpdateEquivalenceRequest.__CenBdmUpdateEquivalence__	mainObject;

	
	/**
	 * Create new instance to handle <b>CenBdmUpdateEquivalence</b> DOM structures
	 */
	public CenBdmUpdateEquivalenceRequestDOMImpl (Document newDocument)
	{
		super(newDocument);
		initialize();
	}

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
		mainObject= new ICenBdmUpdateEquivalenceRequest.__CenBdmUpdateEquivalence__();
		
		try
		{
			// StructureArrangerDOMImpl3 is assignable to StructureArrangerDOMImpl here, so the
			// cast in validateMandatoryFields still holds.
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, true, false);
			mainObject.writeArranger(arranger);
			
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch(InvalidValueFormatException ivfex)
		{
			// Unchecked wrap with the message only, since neither caller of initialize declares
			// the checked exception.
			throw new RuntimeException(ivfex.getMessage());
		}
	}

	public Equivalence getEquivalence()throws InvalidRequest {
		return mainObject.getEquivalence();
	}

	/**
	 * Returns false both when the equivalence is null and when reading it throws InvalidRequest;
	 * the break leaves the labeled block and falls through to the final return.
	 */
	public boolean existsEquivalence (){
		try_catched:
		{
			try
			{
				return getEquivalence()!=null;
			}
			catch (InvalidRequest ex)
			{
				break try_catched;
			}
		}
		
		return false;
	}
}
