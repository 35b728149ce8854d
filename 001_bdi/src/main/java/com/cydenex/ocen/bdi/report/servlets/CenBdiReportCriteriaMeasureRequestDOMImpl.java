/*
 * Wraps an XML DOM request document as the criteria-measure request, exposing its alta,
 * modificacion and baja sections. The constructor and setDocument both rebuild the root structure
 * and fill it from the document's root element through a DOM structure arranger.
 * validateMandatoryFields then checks that structure through the arranger stored inside it. No
 * session is attached to this request.
 */
package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementacion de un Request.
 * 
 */
public class CenBdiReportCriteriaMeasureRequestDOMImpl extends RequestDOMImp implements
                                                                            ICenBdiReportCriteriaMeasureRequest {


    /**
     * Constructor, recubriendo a super
     * 
     * @param document, Documento XML DOM que representa al xml del Request
     */
    public CenBdiReportCriteriaMeasureRequestDOMImpl(Document document) {
        super(document);
        // initialize needs the document that super(document) has just stored.
        initialize();
    }



    /* (non-Javadoc)
     * @see isf.servlets.RequestDOMImp#setDocument(org.w3c.dom.Document)
     */
    public final void setDocument(Document document) {
        super.setDocument(document);
        // Rebuilding on every new document keeps the getters in step with the document currently
        // set.
        initialize();
    }

    private void initialize() {
        mainObject = new __CenBdiReportCriteriaMeasure__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            // The arranger is kept in the root structure so validateMandatoryFields can reach it
            // later.
            mainObject.writeArranger (arranger) ;
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException ex) {
            // Only the message is kept: the format exception's type and stack trace are not
            // carried into the RuntimeException.
            throw new RuntimeException (ex.getMessage());
        }
    }



    /* (non-Javadoc)
     * @see isf.servlets.Request#validateMandatoryFields()
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct ();

    }



    /* (non-Javadoc)
     * @see com.cydenex.ocen.bdi.report.servlets.ICenBdiReportCriteriaMeasureRequest#getAlta()
     */
    public ICenBdiReportCriteriaMeasureRequest.Alta getAlta() throws InvalidRequest{
        // Each getter returns whatever the arranger filled in, and may throw InvalidRequest
        // instead of returning a value.
        return mainObject.getAlta();
    }



    /* (non-Javadoc)
     * @see com.cydenex.ocen.bdi.report.servlets.ICenBdiReportCriteriaMeasureRequest#getModificacion()
     */
    public ICenBdiReportCriteriaMeasureRequest.Modificacion getModificacion() throws InvalidRequest{
        return mainObject.getModificacion();
    }



    /* (non-Javadoc)
     * @see com.cydenex.ocen.bdi.report.servlets.ICenBdiReportCriteriaMeasureRequest#getBaja()
     */
    public ICenBdiReportCriteriaMeasureRequest.Baja getBaja() throws InvalidRequest{
        return mainObject.getBaja();
    }



    private __CenBdiReportCriteriaMeasure__ mainObject;

}
