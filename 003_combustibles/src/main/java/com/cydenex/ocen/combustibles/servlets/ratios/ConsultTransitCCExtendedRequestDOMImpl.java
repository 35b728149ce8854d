/*
 * Reads a transit-consult request that can also be written to. The arranger is created with both
 * flags true and fills the __ConsultTransitCC__ from the root element, and setFecha stores a new
 * date on that same object. toResult passes the request's own document to a plain ResultDOMImpl,
 * so the reply is built over this request's document.
 */
package com.cydenex.ocen.combustibles.servlets.ratios;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class ConsultTransitCCExtendedRequestDOMImpl extends RequestDOMImp
    implements IConsultTransitCCExtendedRequest {
    
    private __ConsultTransitCC__ mainObject;

    public ConsultTransitCCExtendedRequestDOMImpl(Document request) {
        super(request);
        initialize();
    }

    /**
     * This method is final, so a new document is re-parsed into a new main object, and a date set
     * earlier through setFecha is not kept.
     */
    public final void setDocument(Document request) {
        super.setDocument(request);
        initialize();
    }

    private void initialize() {
        mainObject = new __ConsultTransitCC__();
        try {
            StructureArrangerDOMImpl sarranger = new StructureArrangerDOMImpl(mainObject, true, true);
            mainObject.writeArranger(sarranger);
            sarranger.fillFromNode( this.getDocument().getDocumentElement() );
        } catch (InvalidValueFormatException ex) {
            // Only the message of the format error survives in the RuntimeException.
            throw new RuntimeException(ex.getMessage());
        }
    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    public Date getFecha() throws InvalidRequest {
        return mainObject.getFecha();
    }
    
    public void setFecha(Date myFecha) throws InvalidResult {
        mainObject.setFecha(myFecha);
    }
    
    /**
     * The result is a base ResultDOMImpl, not a ConsultTransitCCResultDOMImpl, and it receives
     * this.getDocument() itself.
     */
    public Result toResult() throws InvalidResult {
        return new ResultDOMImpl(this.getDocument());
    }
    
}
