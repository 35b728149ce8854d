/*
 * Builds a result document that holds one ListDatas object, set through setListDatas into a nested
 * structure bound to the root element; validateMandatoryFields checks it through the stored
 * arranger.
 */
package com.cydenex.ocen.combustibles.servlets.reports;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ReportExistTranResultDOMImpl
    extends ResultDOMImpl
    implements IReportExistTranResult {

    public ReportExistTranResultDOMImpl() throws InvalidResult {
       super();
       initialize();
    }
    
    public ReportExistTranResultDOMImpl(Document Document_) throws InvalidResult {
       super(Document_);
       initialize();
    }

    /**
     * Calling this after setListDatas drops the list, since initialize creates a new mainObject.
     */
    public final void setDocument (Document Document_) {
        super.setDocument(Document_);
        initialize();
    }

    private ReportExistTranResultDOMImpl.__ReportExistTran__ mainObject;

    private void initialize() {
        mainObject = new ReportExistTranResultDOMImpl.__ReportExistTran__();
     StructureArrangerDOMImpl _xArranger = new StructureArrangerDOMImpl(mainObject, false, true);   mainObject.writeArranger(_xArranger);
     _xArranger.setSourceNode(getDocument().getDocumentElement());
    }

    /**
     * The cast is valid because initialize always stores a StructureArrangerDOMImpl.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

	/**
	 * The list is forwarded to mainObject as given, and this class performs no checks of its own.
	 */
	public void setListDatas(ListDatas listDatas) throws InvalidResult {
		mainObject.setListDatas(listDatas);
	}


}
