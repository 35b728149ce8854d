/*
 * Builds a result for an authorization analysis report from three item lists. initialize creates
 * an __AnalisisAuthorizationReport__ holder, registers a StructureArrangerDOMImpl on it and binds
 * it to the document's root element. The setters store the contabilized deliveries, rescinded
 * deliveries and rescinded lots lists in that holder. validateMandatoryFields checks the holder
 * through the same arranger. Each constructor and setDocument rebuilds the holder.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

public class AnalisisAuthorizationReportResultDOMImpl extends ResultDOMImpl implements IAnalisisAuthorizationReportResult{

    public AnalisisAuthorizationReportResultDOMImpl() throws InvalidResult{
        initialize();
    }
    
    public AnalisisAuthorizationReportResultDOMImpl(org.w3c.dom.Document requestDocument) throws InvalidResult{
        super(requestDocument);
        initialize();
    }
    
    @Override
    public final void setDocument(org.w3c.dom.Document requestDocument){
        super.setDocument(requestDocument);
        initialize();
    }
    
    private __AnalisisAuthorizationReport__ mainObject;
    
    private void initialize(){ 
		mainObject = new __AnalisisAuthorizationReport__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		// Binding happens before any setter runs, so the lists are stored into a holder that is
		// already tied to the current root element.
		arranger.setSourceNode(this.getDocument().getDocumentElement());
	}
    
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }
    
    /**
     * Each list setter hands its argument to the holder without checking for null or empty lists.
     */
    @Override
	public void setDeliveriesContabilizedList(DeliveriesContabilizedList itemList) throws InvalidResult {
		mainObject.setDeliveriesContabilizedList(itemList);
	}
	@Override
	public void setDeliveriesRescindedList(DeliveriesRescindedList itemList) throws InvalidResult {
		mainObject.setDeliveriesRescindedList(itemList);
	}
	@Override
	public void setLotesRescindedList(LotesRescindedList itemList) throws InvalidResult {
		mainObject.setLotesRescindedList(itemList);
	}
}
