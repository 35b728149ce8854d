/*
 * Builds the result of modifying a contract's general data, which carries only the contract key
 * set through setNContratos.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

public class ModifyContractFuelsGeneralDataResultDOMImpl extends ResultDOMImpl implements IModifyContractFuelsGeneralDataResult {

	/**
	 * Created by the field initializer, which runs before the constructor body attaches the
	 * arranger.
	 */
	private __ModifyContractFuelsGeneralData__ mainObject = new IModifyContractFuelsGeneralDataResult.__ModifyContractFuelsGeneralData__();

	public ModifyContractFuelsGeneralDataResultDOMImpl () throws InvalidResult {
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl (mainObject);
		mainObject.writeArranger (arranger);
		// Binds to getContentNode rather than the document root, using the one-argument arranger;
		// with no setDocument override, nothing here re-binds mainObject after construction.
		arranger.setSourceNode (getContentNode());
	}

	public void validateMandatoryFields () throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setNContratos (Long nContratos) throws InvalidResult {
		mainObject.setNContratos (nContratos);
	}
}
