/*
 * Builds a segregation result on top of a DOM document: setters store daily and hourly
 * configuration and segregation lists plus scalar fields into a __SegregationGet__ structure.
 * Unlike the request side, initialize does not fill from the document. It binds the arranger to
 * the document's root element with setSourceNode. setDocument rebuilds the structure, so values
 * set before the call are not carried into the new one. validateMandatoryFields checks the
 * structure through the arranger installed by initialize.
 */
package com.cydenex.ocen.combustibles.servlets.segregation;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class SegregationGetResultDOMImpl extends ResultDOMImpl implements ISegregationGetResult {
    /**
     * Recreated by every initialize, so it always belongs to the current document.
     */
    private ISegregationGetResult.__SegregationGet__ mainObject;

    /**
     * initialize dereferences getDocument().getDocumentElement(), so the no-argument superclass
     * constructor must already have supplied a document with a root element.
     */
    public SegregationGetResultDOMImpl() throws InvalidResult  {
        super();
        initialize();
    }

    public SegregationGetResultDOMImpl(Document doc)  throws InvalidResult {
        super(doc);
        initialize();
    }

    /**
     * Anything set before this call stays on the discarded structure; callers must set all fields
     * again afterwards.
     */
    public final void setDocument(Document doc) {
        super.setDocument(doc);
        initialize();
    }

    private void initialize()  {
        mainObject = new ISegregationGetResult.__SegregationGet__();
        // The flags are the reverse of those used by the request classes, which pass true, false.
        StructureArrangerDOMImpl oArranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(oArranger);
        // Only binds the root element; no values are read from it here.
        oArranger.setSourceNode(getDocument().getDocumentElement());
    }




    /**
     * The cast holds because initialize always installs a StructureArrangerDOMImpl on mainObject.
     */
    public void validateMandatoryFields()
            throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }


    /**
     * Each setter passes straight through to the structure for the current document.
     */
    public void setConfigDiaList(ISegregationGetResult.ConfigDiaList pConfigDiaList) throws InvalidResult {
        mainObject.setConfigDiaList(pConfigDiaList);
    }
    public void setSegregationDiaList(ISegregationGetResult.SegregationDiaList pSegregationDiaList) throws InvalidResult {
        mainObject.setSegregationDiaList(pSegregationDiaList);
    }
    public void setConfigHorList(ISegregationGetResult.ConfigHorList pConfigHorList) throws InvalidResult {
        mainObject.setConfigHorList(pConfigHorList);
    }
    public void setSegregationHorList(ISegregationGetResult.SegregationHorList pSegregationHorList) throws InvalidResult {
        mainObject.setSegregationHorList(pSegregationHorList);
    }
    public void setMessage(String pMessage) throws InvalidResult {
        mainObject.setMessage(pMessage);
    }
    public void setNSegregacion(java.lang.Long pNSegregacion) throws InvalidResult {
        mainObject.setNSegregacion(pNSegregacion);
    }
    public void setOptimistLock(java.lang.Long pOptimistLock) throws InvalidResult {
        mainObject.setOptimistLock(pOptimistLock);
    }
    public void setCodigo(String pCodigo) throws InvalidResult {
        mainObject.setCodigo(pCodigo);
    }
    public void setFecha(Date pFecha) throws InvalidResult {
        mainObject.setFecha(pFecha);
    }
    public void setCodEstado(String pCodEstado) throws InvalidResult {
        mainObject.setCodEstado(pCodEstado);
    }

}
