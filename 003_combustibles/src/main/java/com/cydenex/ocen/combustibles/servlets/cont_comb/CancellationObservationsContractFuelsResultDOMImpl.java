/*
 * Builds the matching result, holding only the IdCancObservOptimistLock value in a
 * __CancellationObservationsContractFuels__ bound to the document's content node. All setup runs
 * once, in the constructor.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

public class CancellationObservationsContractFuelsResultDOMImpl extends ResultDOMImpl implements ICancellationObservationsContractFuelsResult {

	private __CancellationObservationsContractFuels__ mainObject;

	public CancellationObservationsContractFuelsResultDOMImpl() throws InvalidResult {
		mainObject = new __CancellationObservationsContractFuels__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject);
		mainObject.writeArranger(arranger);
		// The content node comes from the base class's document, so that document must exist by
		// the time this constructor body runs.
		arranger.setSourceNode( getContentNode() );
	}

	public void validateMandatoryFields()
		throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Takes a boxed Long, so null can be passed through unchanged to the held object.
	 */
	public void setIdCancObservOptimistLock(Long result )
		throws InvalidResult
	{
		mainObject.setIdCancObservOptimistLock(result);
	}

}
