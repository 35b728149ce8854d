/*
 * Parses a request document into a __CenbdiVirtualTreeMeasureService__ structure at construction
 * and on every setDocument call. Its getters then hand back the values that fill produced: tree
 * id, node and flag bounds, company code, maximum level, display switches, label and enabled
 * state. validateMandatoryFields checks the same structure through the arranger stored on it
 * during initialize.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenbdiVirtualTreeMeasureServiceRequestDOMImpl extends RequestDOMImp implements ICenbdiVirtualTreeMeasureServiceRequest {
	/**
	 * Holds the parsed values; a new instance replaces it on each initialize, so getters always
	 * reflect the most recent document.
	 */
	private ICenbdiVirtualTreeMeasureServiceRequest.__CenbdiVirtualTreeMeasureService__ mainObject;



	public CenbdiVirtualTreeMeasureServiceRequestDOMImpl(Document document) {
		super(document);
		initialize();

	}

	/**
	 * Final, so every document change runs initialize and the getters never return values from an
	 * earlier document.
	 */
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new ICenbdiVirtualTreeMeasureServiceRequest.__CenbdiVirtualTreeMeasureService__();

		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(
					mainObject, true, false);
			// The arranger is stored before filling, so it is already on the structure when
			// validateMandatoryFields reads it back.
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(this.getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			// The checked exception cannot leave initialize or the constructor as it is. It is
			// wrapped unchecked with its message only, so callers see a RuntimeException instead
			// of InvalidValueFormatException.
			throw new RuntimeException(e.getMessage());

		}

	}

	
	public void validateMandatoryFields() throws MissingMandatoryFieldException,
			InvalidValueFormatException {
		StructureArrangerDOMImpl mainObjectArranger;
		mainObjectArranger =
				(StructureArrangerDOMImpl)mainObject.readArranger();
		// The cast holds because initialize stores only a StructureArrangerDOMImpl on mainObject.
		mainObjectArranger.validateTopMostStruct();
	}


    @Override
    public Long getIdVirtualTree() throws InvalidRequest {
        return mainObject.getIdVirtualTree();
    }


    @Override
    public long getTypeInfoNode() throws InvalidRequest {
        return mainObject.getTypeInfoNode();
    }


    @Override
    public Long getIniNode() throws InvalidRequest {
        // Boxed Long, so callers should allow for null, as with the other Long and Boolean getters
        // here.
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
        // Passed through as stored; the structure decides the value when the field was absent from
        // the document.
        return mainObject.getLabelShow();
    }

    @Override
    public Boolean getEnabled() throws InvalidRequest {
        return mainObject.getEnabled();
    }
}
