/*
 * Exposes a request document as an IAssignRequestDeliveriesRequest with a delivery list and a
 * request code. Unlike the other request classes, it reads from getContentNode() rather than the
 * root element and uses the one-argument StructureArrangerDOMImpl constructor. initialize wraps
 * both NodeNotFoundException and InvalidValueFormatException in RuntimeException. Both the
 * constructor and setDocument call initialize, so the holder is rebuilt for each document.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.NodeNotFoundException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class AssignRequestDeliveriesRequestDOMImpl extends RequestDOMImp implements IAssignRequestDeliveriesRequest {

	public AssignRequestDeliveriesRequestDOMImpl(org.w3c.dom.Document document) {
		super(document);
		initialize();
	}

	/**
	 * Not final here, so a subclass overriding it must still call initialize or the holder keeps
	 * the old document's values.
	 */
	@Override
    public void setDocument(Document requestDocument) {
        super.setDocument(requestDocument);
        this.initialize();
    }
	
	private __AssignRequestDeliveries__ mainObject;
	/**
	 * Public, so calling it again rebuilds the holder from the current content node and drops
	 * previous values.
	 */
	public void initialize() {
		mainObject = new __AssignRequestDeliveries__();
        try{
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(this.getContentNode());
        }catch (NodeNotFoundException ex){
            // A missing content node is turned into an unchecked exception with only its message.
            throw new java.lang.RuntimeException(ex.getMessage());
        } catch (InvalidValueFormatException ex)  //Un bloque catch para poder ejecutar el arranger y poder manejar la excepción por separado
        { 
            throw new java.lang.RuntimeException(ex.getMessage());
        }
		
	}


	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
	    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	@Override
	public DeliveriesList getDeliveriesList() throws InvalidRequest {
		return mainObject.getDeliveriesList();
	}

	@Override
	public long getCodRequest() throws InvalidRequest {
		return mainObject.getCodRequest();
	}

}
