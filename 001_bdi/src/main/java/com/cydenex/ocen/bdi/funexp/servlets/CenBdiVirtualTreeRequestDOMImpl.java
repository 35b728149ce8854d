/*
 * Reads a virtual-tree request from an XML DOM document into a __CenBdiVirtualTree__ structure and
 * exposes its tree items, id, name, module and action through getters. The constructor and every
 * setDocument call run initialize, which replaces mainObject, attaches a new arranger to it and
 * fills that arranger from the document's root element. The getters and validateMandatoryFields
 * therefore always work on the last document supplied.
 */
package com.cydenex.ocen.bdi.funexp.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiVirtualTreeRequestDOMImpl extends RequestDOMImp implements ICenBdiVirtualTreeRequest {

	// Main object
	private __CenBdiVirtualTree__ mainObject;

	public CenBdiVirtualTreeRequestDOMImpl(Document document) {
		super(document);
		initialize();
	}

	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	/**
	 * Builds a fresh structure on every call, so nothing read from an earlier document survives
	 * into the new one.
	 */
	private void initialize() {
		mainObject = new __CenBdiVirtualTree__();

		// Fill the structure
		try {
			StructureArrangerDOMImpl mainArranger = new StructureArrangerDOMImpl(mainObject, true, false);

			mainObject.writeArranger(mainArranger);

			mainArranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException ex) {
			// Only the message is carried over, so callers get an unchecked exception with no
			// original cause attached.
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
    
    public TreeItems getTreeItems() throws InvalidRequest {
        return mainObject.getTreeItems();
    }
    
    public Long getTreeId() throws InvalidRequest {
        return mainObject.getTreeId();
    }
    
    public String getTreeName() throws InvalidRequest {
        return mainObject.getTreeName();
    }
    
    public String getModule() throws InvalidRequest {
        return mainObject.getModule();
    }
    
    public String getTreeAction() throws InvalidRequest {
        return mainObject.getTreeAction();
    }
    
}
