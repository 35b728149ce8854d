/*
 * Parses a request that carries a date and a company code from XML; initialize fills a fresh
 * nested structure from the root element, and the two getters read from that structure.
 */
package com.cydenex.ocen.combustibles.servlets.reports;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class ReportExistTranRequestDOMImpl
    extends RequestDOMImp
    implements IReportExistTranRequest {

    public ReportExistTranRequestDOMImpl(Document Document_) {
       super(Document_);
       initialize();
    }

    /**
     * Replacing the document parses it again, and the previously parsed values are lost along with
     * the old mainObject.
     */
    public final void setDocument (Document Document_) {
        super.setDocument(Document_);
        initialize();
    }

    private ReportExistTranRequestDOMImpl.__ReportExistTran__ mainObject;

    private void initialize() {
        mainObject = new ReportExistTranRequestDOMImpl.__ReportExistTran__();
    // Because filling happens in initialize, both the constructor and setDocument can fail with a
    // RuntimeException when a value has an invalid format.
    try {   StructureArrangerDOMImpl _xArranger = new StructureArrangerDOMImpl(mainObject, true, false);   mainObject.writeArranger(_xArranger);
     _xArranger.fillFromNode(getDocument().getDocumentElement());
    } catch (InvalidValueFormatException e) {throw new RuntimeException(e.getMessage());}
    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

	public Date getFecha() throws InvalidRequest {
		return mainObject.getFecha();
	}

	/**
	 * The company code comes back as a Long wrapper that was parsed from the XML.
	 */
	public Long getCodEmpresa() throws InvalidRequest {
		return mainObject.getCodEmpresa();
	}


}
