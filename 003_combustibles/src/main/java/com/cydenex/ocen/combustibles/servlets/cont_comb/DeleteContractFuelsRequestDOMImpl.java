/*
 * Parses a delete request from the content node of an XML DOM document into a
 * __DeleteContractFuels__ and exposes a contract number and an IdOptimistLock value, both as
 * primitive longs. Parsing runs in the constructor, on each setDocument, and on any direct call to
 * the public initialize. A missing content node or a malformed value becomes a RuntimeException.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.NodeNotFoundException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class DeleteContractFuelsRequestDOMImpl extends RequestDOMImp implements  IDeleteContractFuelsRequest {

	public DeleteContractFuelsRequestDOMImpl( Document document ) {
		super(document);
		initialize();
	}

	public void setDocument( Document aDocument ) {
		super.setDocument(aDocument);
		initialize();
	}


	private __DeleteContractFuels__ mainObject;

	public void initialize() {
		mainObject = new __DeleteContractFuels__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject);
			mainObject.writeArranger(arranger);
			// Reads from the content node, not the root element; getContentNode can throw
			// NodeNotFoundException, which is caught below.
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

	/**
	 * The primitive return means an absent field can never show up here as null.
	 */
	public long getNContratos()
		throws InvalidRequest
	{
		return mainObject.getNContratos();
	}
	public long getIdOptimistLock()
		throws InvalidRequest
	{
		return mainObject.getIdOptimistLock();
	}

}
