package com.cydenex.ocen.combustibles.servlets.cont_serv;

/**
 * ResultDOM implementation of result to service ModifyRescissionContractServ
 */
public class ModifyRescissionContractServResultDOMImpl extends isf.servlets.ResultDOMImpl implements IModifyRescissionContractServResult {

    /*
     * Value of the object that is to be mapped in the RESULT
     */
    private __ModifyRescissionContractServ__ mainObject;

    /**
     * Default constructor.<br>
     * Creates new empty RESULT.
     */
    public ModifyRescissionContractServResultDOMImpl() throws isf.servlets.InvalidResult {
        super();
        // mainObject is built only here. This class has no setDocument override that would rebuild
        // it.
        mainObject = new __ModifyRescissionContractServ__();
        isf.servlets.StructureArrangerDOMImpl arranger = new isf.servlets.StructureArrangerDOMImpl(mainObject);
        mainObject.writeArranger(arranger);
        // Binds getContentNode() and only sets it as the source; nothing is read from it into
        // mainObject.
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
    public void setOptimistLock(long optimist_lock) throws isf.servlets.InvalidResult {
        // Takes a primitive long, so this setter cannot pass null.
        mainObject.setOptimistLock(optimist_lock);
    }
}
