/*
 * Request implementation over a DOM document. On construction and on every setDocument it rebuilds
 * a __NewModifyCostsMonPrevPay__, attaches a StructureArrangerDOMImpl and fills it from the root
 * element. The four functional getters delegate to that structure, so they reflect the latest
 * document. A value-format error during filling surfaces as a RuntimeException.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_prev;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class NewModifyCostsMonPrevPayRequestDOMImpl extends RequestDOMImp implements INewModifyCostsMonPrevPayRequest {
	private __NewModifyCostsMonPrevPay__ mainObject;

	public NewModifyCostsMonPrevPayRequestDOMImpl(Document doc) {
		super(doc);
		initialize();
	}
	@Override
	public final void setDocument(Document doc) {
		super.setDocument(doc);
		// The rebuild discards the previous mainObject, so structures obtained before the document
		// changed are not updated.
		initialize();
	}
	private void initialize() {
		mainObject = new INewModifyCostsMonPrevPayRequest.__NewModifyCostsMonPrevPay__();
		try {
			// The same arranger instance is both installed in mainObject and used for filling,
			// which is what validateMandatoryFields later reads back.
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(this.getDocument().getDocumentElement()/*node to be filled from is the top-most node*/);
		}
		catch(InvalidValueFormatException ex) {
			//Never must reach this
			throw new RuntimeException(ex.getMessage());
		}
	}
	/**
	 * Validation runs against the root structure through the arranger installed by initialize; the
	 * cast depends on that.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}
	
	//Functional methods
	//-----------------------------------------------------------	

	public GeneralData getGeneralData() throws InvalidRequest {
		// The getters delegate directly to mainObject and add no behaviour of their own.
		return mainObject.getGeneralData();
	}
	public CostsMonthList getCostsMonthList() throws InvalidRequest {
		return mainObject.getCostsMonthList();
	}
	public DataStoreList getDataStoreList() throws InvalidRequest {
		return mainObject.getDataStoreList();
	}
	public PvpgServList getPvpgServList() throws InvalidRequest {
		return mainObject.getPvpgServList();
	}
}
