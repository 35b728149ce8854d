package com.cydenex.ocen.combustibles.servlets.cont_serv;

import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * ResultDOM implementation of result to service LoadDataList
 */
public class LoadDataListContractServResultDOMImpl
        extends isf.servlets.ResultDOMImpl
        implements ILoadDataListContractServResult {

    /**
     * Value of the object that is to be mapped in the RESULT
     */
    private __LoadDataListContractServ__ mainObject;

    /**
     * Default constructor.<br>
     * Creates new empty RESULT.
     */
    public LoadDataListContractServResultDOMImpl()
            throws isf.servlets.InvalidResult {
        // Even an empty result gets its mapping object, so setContractServ can be called straight
        // after construction.
        super();
        initialize();
    }

    /**
     * Constructor with the given source document.
     */
    public LoadDataListContractServResultDOMImpl(Document document)
            throws isf.servlets.InvalidResult {
        super(document);
        initialize();
    }


    /**
     * Sets the document and reinitializes the internal fields.
     */
    public final void setDocument(Document document) {
        super.setDocument(document);

        // Rebuilds mainObject so its arranger points at the new document's element rather than the
        // old one.
        initialize();
    }


    /**
     * Funcion auxiliar para inicializar...
     */
    private void initialize() {
        mainObject = new __LoadDataListContractServ__();
        // The flag pair here, false then true, is the reverse of the pair used by the request
        // classes that fill from the document element.
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,
                                                                         false,
                                                                         true);
        mainObject.writeArranger(arranger);
        // Nothing is read from the node here, only set as the source. Values already present in a
        // supplied document are therefore not loaded into mainObject.
        arranger.setSourceNode(getDocument().getDocumentElement());

    }

    /**
     * Check that all mandatory fields have its corresponding valid values.
     */
    public void validateMandatoryFields() throws isf.servlets.MissingMandatoryFieldException,
                                                 isf.servlets.InvalidValueFormatException {
        ((isf.servlets.StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }


    /**
     * Sets the contents of the result field <br>
     */
    public void setContractServ(ContractServ contractServ) throws isf.servlets.InvalidResult {
        // The value goes through mainObject, whose arranger was given the document element as its
        // source node in initialize.
        mainObject.setContractServ(contractServ);
    }

}
