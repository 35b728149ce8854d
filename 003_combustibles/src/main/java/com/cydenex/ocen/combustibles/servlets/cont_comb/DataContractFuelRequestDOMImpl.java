/*
 * Reads a request for one contract's data from an XML DOM document: a contract number as a Long
 * and a data type as a String. initialize fills a fresh __DataContractFuel__ from the root element
 * each time the document is set, and the getters return its values.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class DataContractFuelRequestDOMImpl extends RequestDOMImp implements IDataContractFuelRequest {


	public DataContractFuelRequestDOMImpl( Document document ) {
		super(document);
		initialize();
	}
	
	
	public final void setDocument(Document aDocument ) {
		super.setDocument(aDocument);
		initialize();
	}
	

	private __DataContractFuel__ mainObject;
	
	private void initialize() {
		mainObject = new __DataContractFuel__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			// Fills from the root element; a malformed value is rethrown below as an unchecked
			// exception.
			arranger.fillFromNode( getDocument().getDocumentElement() );
		} catch( InvalidValueFormatException ex ) {
			throw new RuntimeException( ex.getMessage() );
		}
	}




	public void validateMandatoryFields()
		throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * The boxed Long lets the held object report an absent number as null.
	 */
	public Long getNContract()
		throws InvalidRequest
	{
		return mainObject.getNContract();
	}
	/**
	 * Returns the string as parsed and does no checking of its own.
	 */
	public String getDataType()
		throws InvalidRequest
	{
		return mainObject.getDataType();
	}

}
