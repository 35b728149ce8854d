/*
 * Parses a duplicate request from the content node of an XML DOM document into a
 * __DuplicateContractFuels__, whose only exposed field is the contract number as a primitive long.
 * The same object type also backs the result class, where the number is written rather than read.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.NodeNotFoundException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class DuplicateContractFuelsRequestDOMImpl extends RequestDOMImp implements  IDuplicateContractFuelsRequest {

	public DuplicateContractFuelsRequestDOMImpl( Document document ) {
		super(document);
		initialize();
	}

	public void setDocument( Document aDocument ) {
		super.setDocument(aDocument);
		initialize();
	}


	private __DuplicateContractFuels__ mainObject;

	/**
	 * Each call builds a new object and arranger, then re-reads the content node of whichever
	 * document is current.
	 */
	public void initialize() {
		mainObject = new __DuplicateContractFuels__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject);
			mainObject.writeArranger(arranger);
			// A missing content node and a bad value each end up as a RuntimeException carrying
			// the original message.
			arranger.fillFromNode(getContentNode() );
		} catch( NodeNotFoundException ex ) {
			throw new RuntimeException( ex.getMessage() );
		} catch( InvalidValueFormatException ex ) {
			throw new RuntimeException( ex.getMessage() );
		}
	}




	public void validateMandatoryFields()
		throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public long getNContratos()
		throws InvalidRequest
	{
		return mainObject.getNContratos();
	}

}
