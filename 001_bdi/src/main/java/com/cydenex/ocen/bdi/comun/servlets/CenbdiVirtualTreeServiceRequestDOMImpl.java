/*
 * Turns a request document into a __CenbdiVirtualTreeService__ structure when the object is
 * created or its document is replaced. The getters just return the values that parse stored,
 * covering the same fields as the measure-service request. validateMandatoryFields reuses the
 * arranger kept on the structure to check the parsed data.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenbdiVirtualTreeServiceRequestDOMImpl extends RequestDOMImp implements ICenbdiVirtualTreeServiceRequest {
	/**
	 * Rebuilt by each initialize call, so values read through the getters come only from the
	 * current document.
	 */
	private ICenbdiVirtualTreeServiceRequest.__CenbdiVirtualTreeService__ mainObject;



	public CenbdiVirtualTreeServiceRequestDOMImpl(Document document) {
		super(document);
		initialize();

	}

	/**
	 * Final: overriding it could skip initialize and leave mainObject holding data from the
	 * previous document.
	 */
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new ICenbdiVirtualTreeServiceRequest.__CenbdiVirtualTreeService__();

		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(
					mainObject, true, false);
			mainObject.writeArranger(arranger);
			// Fills mainObject from the root element; getDocument already returns the new document
			// because the superclass has just stored it.
			arranger.fillFromNode(this.getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			// initialize declares no checked exceptions, so the format error is rethrown unchecked
			// with only its message; the original exception is not attached as cause.
			throw new RuntimeException(e.getMessage());

		}

	}

	
	public void validateMandatoryFields() throws MissingMandatoryFieldException,
			InvalidValueFormatException {
		StructureArrangerDOMImpl mainObjectArranger;
		mainObjectArranger =
				(StructureArrangerDOMImpl)mainObject.readArranger();
		// The cast relies on initialize having stored a StructureArrangerDOMImpl, which it always
		// does before filling.
		mainObjectArranger.validateTopMostStruct();
	}


    @Override
    public Long getIdVirtualTree() throws InvalidRequest {
        return mainObject.getIdVirtualTree();
    }


    @Override
    public long getTypeInfoNode() throws InvalidRequest {
        // The only primitive return among these getters, so this field can never come back as
        // null.
        return mainObject.getTypeInfoNode();
    }


    @Override
    public Long getIniNode() throws InvalidRequest {
        // Wrapper type, so null can reach callers; the node and flag getters that follow behave
        // the same way.
        return mainObject.getIniNode();
    }


    @Override
    public Long getIniFlag() throws InvalidRequest {
        return mainObject.getIniFlag();
    }


    @Override
    public Long getEndNode() throws InvalidRequest {
        return mainObject.getEndNode();
    }


    @Override
    public Long getEndFlag() throws InvalidRequest {
        return mainObject.getEndFlag();
    }

	@Override
	public Long getCodCompany() throws InvalidRequest {
		return mainObject.getCodCompany();
	}

	@Override
	public Long getMaxLevel() throws InvalidRequest {
		return mainObject.getMaxLevel();
	}

    @Override
    public Boolean getShowAvailable() throws InvalidRequest {
        return mainObject.getShowAvailable();
    }

    @Override
    public Boolean getShowActive() throws InvalidRequest {
        return mainObject.getShowActive();
    }

    @Override
    public String getLabelShow() throws InvalidRequest {
        // Returns the stored string unchanged; no trimming or defaulting happens at this level.
        return mainObject.getLabelShow();
    }

    @Override
    public Boolean getEnabled() throws InvalidRequest {
        return mainObject.getEnabled();
    }

}
