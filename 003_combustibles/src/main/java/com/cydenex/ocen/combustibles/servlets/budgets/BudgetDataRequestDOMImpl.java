/*
 * Wraps an incoming XML document as a full budget data request split into named sections: a
 * General part, eight Initial sections and four Calc sections. initialize builds a new structure,
 * replaces its arranger with a DOM arranger and fills it from the root element. It runs on
 * construction and again on each setDocument. Every getter only hands back the section object held
 * by the structure, with no checks of its own.
 */
package com.cydenex.ocen.combustibles.servlets.budgets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class BudgetDataRequestDOMImpl extends RequestDOMImp implements IBudgetDataRequest {
	private __BudgetData__ mainObject;
	
	public BudgetDataRequestDOMImpl (Document document) {
		super(document);
		initialize();
	}
	
	@Override
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}
	
	private void initialize() {
		mainObject = new __BudgetData__();
		
		try {
			// These true, false flags are the ones every request wrapper here passes; the result
			// wrappers pass false, true.
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException ex) {
			// A format error in any section aborts construction or setDocument with an unchecked
			// exception carrying only the message.
			throw new RuntimeException(ex.getMessage());
		}
	}

	/**
	 * Delegates to the arranger installed by initialize; the cast holds because initialize always
	 * installs a StructureArrangerDOMImpl.
	 */
	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	
	public General getGeneral() throws InvalidRequest {
		return mainObject.getGeneral();
	}
	
	public InitialExistences getInitialExistences() throws InvalidRequest {
		return mainObject.getInitialExistences();
	}
	
	public InitialConsumptions getInitialConsumptions() throws InvalidRequest {
		return mainObject.getInitialConsumptions();
	}
	
	public InitialChangeTypes getInitialChangeTypes() throws InvalidRequest {
		return mainObject.getInitialChangeTypes();
	}
	
	public InitialMixConsumptions getInitialMixConsumptions() throws InvalidRequest {
		return mainObject.getInitialMixConsumptions();
	}
	
	public InitialSpecificConsumption getInitialSpecificConsumption() throws InvalidRequest {
		return mainObject.getInitialSpecificConsumption();
		
	}
	public InitialEnergy getInitialEnergy() throws InvalidRequest {
		return mainObject.getInitialEnergy();
	}
	public InitialValMarket getInitialValMarket() throws InvalidRequest {
		return mainObject.getInitialValMarket();
	}
	public InitialEnergyProduction getInitialEnergyProduction() throws InvalidRequest {
		return mainObject.getInitialEnergyProduction();
	}
	public CalcCompras getCalcCompras() throws InvalidRequest {
		return mainObject.getCalcCompras();
	}
	
	public CalcCostes getCalcCostes() throws InvalidRequest {
		return mainObject.getCalcCostes();
	}
	
	public CalcConsumos getCalcConsumos() throws InvalidRequest {
		return mainObject.getCalcConsumos();
	}
	
	public CalcExistencias getCalcExistencias() throws InvalidRequest {
		return mainObject.getCalcExistencias();
	}
}
