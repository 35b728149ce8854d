/*
 * Parses a characteristics-of-element request from a DOM document into a __CharactOfElementIn__
 * structure and hands out its values. These are a type, a company id, and three repeated lists
 * (ids, general characteristics, technical characteristics), each read by a count method and an
 * index. The constructor and setDocument both run initialize, which rebuilds mainObject and fills
 * it from the root element, so every getter answers from the most recent document.
 */
package com.cydenex.ocen.bdi.funexp.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CharactOfElementInRequestDOMImpl extends RequestDOMImp implements ICharactOfElementInRequest {

	// Main object
	private __CharactOfElementIn__ mainObject;

	public CharactOfElementInRequestDOMImpl(Document document) {
		super(document);
		initialize();
	}

	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		// Replaced on each call, so a second setDocument starts from an empty structure.
		mainObject = new __CharactOfElementIn__();

		// Fill the structure
		try {
			StructureArrangerDOMImpl mainArranger = new StructureArrangerDOMImpl(mainObject, true, false);

			mainObject.writeArranger(mainArranger);

			mainArranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException ex) {
			// Turns the checked format error into an unchecked one carrying only its message,
			// which is why the constructor and setDocument declare no checked exceptions.
			throw new RuntimeException(ex.getMessage());
		}
	}
		
	// Check if mandatory fields are filled
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}
    
    //
    // Fields, substructures and repetitive substructures management
    //
    
    public Integer getType() throws InvalidRequest {
        return mainObject.getType();
    }
    
    public Integer getIdCompany() throws InvalidRequest {
        return mainObject.getIdCompany();
    }
    
    public int getIdCount() throws InvalidRequest {
        return mainObject.getIdCount();
    }
    
    /**
     * Pairs with getIdCount, in the same way getGeneralCharact and getTechnicalCharact pair with
     * their own count methods.
     */
    public String getId(int nIndex) throws InvalidRequest {
        return mainObject.getId(nIndex);
    }
    
    public int getGeneralCharactCount() throws InvalidRequest {
        return mainObject.getGeneralCharactCount();
    }
    
    public String getGeneralCharact(int nIndex) throws InvalidRequest {
        return mainObject.getGeneralCharact(nIndex);
    }
    
    public int getTechnicalCharactCount() throws InvalidRequest {
        return mainObject.getTechnicalCharactCount();
    }
    
    public String getTechnicalCharact(int nIndex) throws InvalidRequest {
        return mainObject.getTechnicalCharact(nIndex);
    }
    
}
