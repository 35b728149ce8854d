/*
 * Builds the reply to a duplicate request, holding a single long contract number in a
 * __DuplicateContractFuels__ bound to the document's content node. The arranger is set up once, in
 * the constructor.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

public class DuplicateContractFuelsResultDOMImpl
	extends ResultDOMImpl
	implements
		IDuplicateContractFuelsResult
{

	private __DuplicateContractFuels__ mainObject;

	public DuplicateContractFuelsResultDOMImpl() throws InvalidResult {
		mainObject = new __DuplicateContractFuels__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode( getContentNode() );
	}

	public void validateMandatoryFields()
		throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Takes a primitive long, so null cannot be passed; the value is stored in the same object
	 * that validateMandatoryFields checks.
	 */
	public void setNContratos(long result )
		throws InvalidResult
	{
		mainObject.setNContratos(result);
	}

}
