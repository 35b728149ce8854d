package com.cydenex.ocen.combustibles.servlets.cont_serv;

import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * ResultDOM implementation of result to service ModifyContractServices
 */
public class ModifyContractServicesResultDOMImpl
        extends isf.servlets.ResultDOMImpl
        implements IModifyContractServicesResult {

    /**
     * Value of the object that is to be mapped in the RESULT
     */
    private IModifyContractServicesResult.__ModifyContractServices__ mainObject;

    /**
     * Default constructor.<br>
     * Creates new empty RESULT.
     */
    public ModifyContractServicesResultDOMImpl() throws isf.servlets.InvalidResult {
        // An empty result still gets its mapping object, so the setters work right after
        // construction.
        super();
        initialize();
    }

    /**
     * Constructor with the given source document.
     */
    public ModifyContractServicesResultDOMImpl(Document document) throws isf.servlets.InvalidResult {
        super(document);
        initialize();
    }


    /**
     * Sets the document and reinitializes the internal fields.
     */
    public final void setDocument(Document document) {
        super.setDocument(document);

        // Rebinds the mapping to the new document's element; otherwise setters would keep writing
        // through the old arranger.
        initialize();
    }


    /**
     * Funcion auxiliar para inicializar...
     */
    private void initialize() {
        mainObject = new __ModifyContractServices__();
        // The flags false then true are the reverse of the pair used by the request classes that
        // read from the document element.
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        // Only sets the source node. Nothing already in a supplied document is read into
        // mainObject.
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
    public void setNContServicios(Long n_cont_servicios) throws isf.servlets.InvalidResult {
        // Both setters write through the same mainObject, so they target whichever document was
        // bound by the last initialize.
        mainObject.setNContServicios(n_cont_servicios);
    }

    /**
     * Sets the contents of the result field <br>
     */
    public void setOptimistLock(Long optimist_lock) throws isf.servlets.InvalidResult {
        mainObject.setOptimistLock(optimist_lock);
    }
}
