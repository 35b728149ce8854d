package com.cydenex.ocen.combustibles.servlets.cont_serv;

import isf.servlets.StructureArrangerDOMImpl;

/**
 * ResultDOM implementation of result to service ModifyGeneralDataContractServ
 */
public class ModifyGeneralDataContractServResultDOMImpl
        extends isf.servlets.ResultDOMImpl
        implements IModifyGeneralDataContractServResult {

    /**
     * Value of the object that is to be mapped in the RESULT
     */
    private IModifyGeneralDataContractServResult.__ModifyGeneralDataContractServ__ mainObject;

    /**
     * Default constructor.<br>
     * Creates new empty RESULT.
     */
    public ModifyGeneralDataContractServResultDOMImpl() throws isf.servlets.InvalidResult {
        super();
        // mainObject is built only here. This class does not override setDocument, so nothing
        // rebuilds the mapping for a later document.
        mainObject = new __ModifyGeneralDataContractServ__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject);
        mainObject.writeArranger(arranger);
        // Binds getContentNode() rather than the document element used by the other result classes
        // with an initialize method.
        arranger.setSourceNode(getContentNode());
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
    public void setNContServicios(Long n_Cont_Servicios) throws isf.servlets.InvalidResult {
        // Writes through the arranger bound at construction time.
        mainObject.setNContServicios(n_Cont_Servicios);
    }
}
