/*
 * Reads an XML search request into the __SearchSentInfoEcoSystem__ structure declared in
 * ISearchSentInfoEcoSystemRequest. It fills punto_entrega, cod_central, cod_almacen, fecha and any
 * ArgumentList entries from the document's root element. The constructor and setDocument both
 * rebuild the structure, replacing its nude default arranger with a DOM arranger, and every getter
 * delegates to it.
 */
package com.cydenex.ocen.combustibles.servlets.sap;

import java.util.Date;

/**
 * DOM Impl for SearchSentInfoEcoSystemRequestDOMImpl.
 */
public class SearchSentInfoEcoSystemRequestDOMImpl extends isf.servlets.RequestDOMImp implements ISearchSentInfoEcoSystemRequest {

    private __SearchSentInfoEcoSystem__ mainObject;

    public SearchSentInfoEcoSystemRequestDOMImpl(org.w3c.dom.Document xDoc) {
        super(xDoc);
        initialize();

    }

    public final void setDocument(org.w3c.dom.Document xDoc) {
        super.setDocument(xDoc);
        initialize();
    }

    private void initialize() {
        mainObject = new __SearchSentInfoEcoSystem__();
        try {
            isf.servlets.StructureArrangerDOMImpl saDOMImpl =
                  new isf.servlets.StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(saDOMImpl);
            // Filling runs now, so a badly formatted value fails at construction or setDocument
            // rather than at a getter.
            saDOMImpl.fillFromNode(getDocument().getDocumentElement());
         } catch (isf.servlets.InvalidValueFormatException ivfe) {
            // The format error is rethrown with only its message.
            throw new RuntimeException(ivfe.getMessage());
         }

    }

    public void validateMandatoryFields()
    throws isf.servlets.MissingMandatoryFieldException,
          isf.servlets.InvalidValueFormatException {
          // The cast relies on initialize having written a StructureArrangerDOMImpl. Nothing in
          // initialize calls this, so mandatory fields are checked only when a caller asks.
          isf.servlets.StructureArrangerDOMImpl saDOMImpl = (isf.servlets.StructureArrangerDOMImpl) mainObject.readArranger();
          saDOMImpl.validateTopMostStruct();
    }


    public int getArgumentListCount()
        throws isf.servlets.InvalidRequest {
        return mainObject.getArgumentListCount();

    }
    public ArgumentList getArgumentList(int n)
        throws isf.servlets.InvalidRequest {
        // n indexes ArgumentList instances; getArgumentListCount gives the bound.
        return mainObject.getArgumentList(n);

    }
    public String getPuntoEntrega()
        throws isf.servlets.InvalidRequest {
        return mainObject.getPuntoEntrega();

    }
    public Long getCodCentral()
        throws isf.servlets.InvalidRequest {
        return mainObject.getCodCentral();

    }
    public Long getCodAlmacen()
        throws isf.servlets.InvalidRequest {
        return mainObject.getCodAlmacen();

    }
    public Date getFecha()
        throws isf.servlets.InvalidRequest {
        return mainObject.getFecha();

    }
}
