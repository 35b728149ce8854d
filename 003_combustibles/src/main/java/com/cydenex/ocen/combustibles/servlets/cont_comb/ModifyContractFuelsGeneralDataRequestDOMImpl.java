/*
 * Wraps the incoming DOM document for the ModifyContractFuelsGeneralData request. Construction and
 * setDocument both create a fresh __ModifyContractFuelsGeneralData__, attach a DOM arranger and
 * fill it from the root element. The getters forward to that structure: they return nested
 * structures such as GeneralData, CompanyList, FuelList and StoreList with their delete
 * counterparts, plus four simple values: action, contract key, lock id and PDF URL.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ModifyContractFuelsGeneralDataRequestDOMImpl extends RequestDOMImp implements IModifyContractFuelsGeneralDataRequest {

	private __ModifyContractFuelsGeneralData__ mainObject;

	public ModifyContractFuelsGeneralDataRequestDOMImpl (Document document) {
		super (document);
		initialize();
	}

	/**
	 * Discards the structure built from the previous document; nested structures such as a
	 * GeneralData returned earlier still belong to the old one, so callers must fetch them again.
	 */
	public final void setDocument (Document document) {
		super.setDocument (document);
		initialize();
	}

	private void initialize() {
		mainObject = new IModifyContractFuelsGeneralDataRequest.__ModifyContractFuelsGeneralData__();
		{
			try {
				StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl (mainObject, true, false);
				mainObject.writeArranger (arranger);
				arranger.fillFromNode (getDocument().getDocumentElement());
			} catch  (InvalidValueFormatException _e) {
				throw new RuntimeException (_e.getMessage());
			}
		}
	}

	public void validateMandatoryFields () throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public IModifyContractFuelsGeneralDataRequest.GeneralData getGeneralData () throws InvalidRequest {
		return mainObject.getGeneralData();
	}

	public IModifyContractFuelsGeneralDataRequest.CompanyList getCompanyList () throws InvalidRequest {
		return mainObject.getCompanyList();
	}

	public IModifyContractFuelsGeneralDataRequest.CantMaxCcSuministro getCantMaxCcSuministro () throws InvalidRequest {
		return mainObject.getCantMaxCcSuministro();
	}

	public IModifyContractFuelsGeneralDataRequest.FuelList getFuelList () throws InvalidRequest {
		return mainObject.getFuelList();
	}

	public IModifyContractFuelsGeneralDataRequest.MedioentregaList getMedioentregaList () throws InvalidRequest {
		return mainObject.getMedioentregaList();
	}

	/**
	 * Removals come in structures separate from FuelList and StoreList, so additions and deletions
	 * are read independently.
	 */
	public IModifyContractFuelsGeneralDataRequest.FuelListDelete getFuelListDelete () throws InvalidRequest {
		return mainObject.getFuelListDelete();
	}

	public IModifyContractFuelsGeneralDataRequest.StoreList getStoreList () throws InvalidRequest {
		return mainObject.getStoreList();
	}

	public IModifyContractFuelsGeneralDataRequest.StoreListDelete getStoreListDelete () throws InvalidRequest {
		return mainObject.getStoreListDelete();
	}

	public String getActionGeneralData () throws InvalidRequest {
		return mainObject.getActionGeneralData();
	}

	public Long getNContratos () throws InvalidRequest {
		return mainObject.getNContratos();
	}

	public Long getIdOptimistLock () throws InvalidRequest {
		return mainObject.getIdOptimistLock();
	}

	public String getUrlCcPdf () throws InvalidRequest {
		return mainObject.getUrlCcPdf();
	}
}
