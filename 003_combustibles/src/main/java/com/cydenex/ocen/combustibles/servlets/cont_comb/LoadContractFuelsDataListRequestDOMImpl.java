/*
 * Wraps an incoming XML DOM document as the request for loading the fuel contract data list. On
 * construction, and again whenever setDocument supplies a new document, it builds a fresh
 * __LoadContractFuelsDataList__ structure, attaches a DOM arranger and fills it from the
 * document's root element. Every getter then forwards to that structure, and
 * validateMandatoryFields asks the same arranger to check the top-level structure.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class LoadContractFuelsDataListRequestDOMImpl extends RequestDOMImp implements ILoadContractFuelsDataListRequest {

	private __LoadContractFuelsDataList__ mainObject;

	public LoadContractFuelsDataListRequestDOMImpl (Document document) {
		super (document);
		initialize();
	}

	/**
	 * Rebuilds mainObject from the new document, so values read before the call came from the old
	 * one.
	 */
	public final void setDocument (Document document) {
		super.setDocument (document);
		initialize();
	}

	private void initialize() {
		mainObject = new ILoadContractFuelsDataListRequest.__LoadContractFuelsDataList__();
		{
			try {
				// This DOM arranger takes the place of the nude arranger set by the structure's
				// no-arg constructor; it is written to mainObject before fillFromNode runs, so the
				// filled arranger is the one the getters read through.
				StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl (mainObject, true, false);
				mainObject.writeArranger (arranger);
				arranger.fillFromNode (getDocument().getDocumentElement());
			} catch  (InvalidValueFormatException _e) {
				throw new RuntimeException (_e.getMessage());
			}
		}
	}

	/**
	 * Casts the arranger back to StructureArrangerDOMImpl, which holds because initialize installs
	 * one.
	 */
	public void validateMandatoryFields () throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public String getCodContract () throws InvalidRequest {
		return mainObject.getCodContract();
	}

	public String getPreTypeContract () throws InvalidRequest {
		return mainObject.getPreTypeContract();
	}

	public String getTypeContract () throws InvalidRequest {
		return mainObject.getTypeContract();
	}

	public String getStateContract () throws InvalidRequest {
		return mainObject.getStateContract();
	}

	public Long getTypeFuels () throws InvalidRequest {
		return mainObject.getTypeFuels();
	}

	public Long getCodEmpresa () throws InvalidRequest {
		return mainObject.getCodEmpresa();
	}

	public Date getFecDesde () throws InvalidRequest {
		return mainObject.getFecDesde();
	}

	public Date getFecHasta () throws InvalidRequest {
		return mainObject.getFecHasta();
	}

	public Long getNSumin () throws InvalidRequest {
		return mainObject.getNSumin();
	}

	public String getCodMedioEnt () throws InvalidRequest {
		return mainObject.getCodMedioEnt();
	}

	public Long getSubTypeFuels () throws InvalidRequest {
		return mainObject.getSubTypeFuels();
	}

	public Long getFuel () throws InvalidRequest {
		return mainObject.getFuel();
	}
}
