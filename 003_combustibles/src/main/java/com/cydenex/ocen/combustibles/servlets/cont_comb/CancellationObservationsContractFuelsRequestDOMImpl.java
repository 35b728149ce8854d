/*
 * Parses a request from the content node of an XML DOM document into a
 * __CancellationObservationsContractFuels__ and returns four fields through getters. Unlike the
 * root-element readers, it uses the one-argument arranger constructor and fills from
 * getContentNode(). A missing content node or a malformed value therefore surfaces as a
 * RuntimeException during construction or setDocument. initialize is public and can be called
 * again to re-parse the current document, which replaces the held object.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.NodeNotFoundException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CancellationObservationsContractFuelsRequestDOMImpl extends RequestDOMImp implements  ICancellationObservationsContractFuelsRequest {

	public CancellationObservationsContractFuelsRequestDOMImpl( Document document ) {
		super(document);
		initialize();
	}

	/**
	 * Not final, unlike the root-element readers. super runs first because initialize reads the
	 * new document's content node.
	 */
	public void setDocument( Document aDocument ) {
		super.setDocument(aDocument);
		initialize();
	}


	private __CancellationObservationsContractFuels__ mainObject;

	/**
	 * Public, so any caller can re-run parsing; doing so discards the previous object and its
	 * values.
	 */
	public void initialize() {
		mainObject = new __CancellationObservationsContractFuels__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject);
			mainObject.writeArranger(arranger);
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

	public Long getNContractFuels()
		throws InvalidRequest
	{
		return mainObject.getNContractFuels();
	}
	public String getCancellation()
		throws InvalidRequest
	{
		return mainObject.getCancellation();
	}
	public String getObservations()
		throws InvalidRequest
	{
		return mainObject.getObservations();
	}
	public Long getIdCancObservOptimistLock()
		throws InvalidRequest
	{
		return mainObject.getIdCancObservOptimistLock();
	}

}
