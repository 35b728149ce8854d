/*
 * Assembles the reply to a contract-data request by storing eleven structures, such as general
 * data, prices, payments and flags, in a __DataContractFuel__ bound to the document's root
 * element. The same __DataContractFuel__ type backs the request class, but here the arranger is
 * built with false, true and is given the root as its source node rather than filled from it. Each
 * setter simply forwards to the held object. Callers may set any subset of the structures before
 * validateMandatoryFields runs the arranger's top-level check.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class DataContractFuelResultDOMImpl extends ResultDOMImpl implements IDataContractFuelResult {

	/**
	 * initialize needs getDocument() to return a document here, which relies on the base
	 * no-argument constructor to create one.
	 */
	public DataContractFuelResultDOMImpl() throws InvalidResult {
		initialize();
	}
	
	public DataContractFuelResultDOMImpl( Document doc ) throws InvalidResult {
		super(doc);
		initialize();
	}
	
	/**
	 * Calling this after the setters discards everything set so far, because initialize replaces
	 * the held object.
	 */
	public final void setDocument( Document aDocument ) {
		super.setDocument(aDocument);
		initialize();
	}
	
	private __DataContractFuel__ mainObject;
	
	private void initialize() {
		mainObject = new __DataContractFuel__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode( getDocument().getDocumentElement() );
	}




	/**
	 * Checks the arranger stored by the latest initialize, so after a setDocument it sees only the
	 * values set since then.
	 */
	public void validateMandatoryFields()
		throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setGeneralData(GeneralData result )
		throws InvalidResult
	{
		mainObject.setGeneralData(result);
	}
	public void setListMediosEntregas(ListMediosEntregas result )
		throws InvalidResult
	{
		mainObject.setListMediosEntregas(result);
	}
	public void setListCompanies(ListCompanies result )
		throws InvalidResult
	{
		mainObject.setListCompanies(result);
	}
	public void setDeliveries(Deliveries result )
		throws InvalidResult
	{
		mainObject.setDeliveries(result);
	}
	public void setListDistribCant(ListDistribCant result )
		throws InvalidResult
	{
		mainObject.setListDistribCant(result);
	}
	public void setListContractQuality(ListContractQuality result )
		throws InvalidResult
	{
		mainObject.setListContractQuality(result);
	}
	public void setPayments(Payments result )
		throws InvalidResult
	{
		mainObject.setPayments(result);
	}
	public void setListFacDivisas(ListFacDivisas result )
		throws InvalidResult
	{
		mainObject.setListFacDivisas(result);
	}
	public void setPrices(Prices result )
		throws InvalidResult
	{
		mainObject.setPrices(result);
	}
	public void setListPrices(ListPrices result )
		throws InvalidResult
	{
		mainObject.setListPrices(result);
	}
	public void setFlags(Flags result )
		throws InvalidResult
	{
		mainObject.setFlags(result);
	}

}
