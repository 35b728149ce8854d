/*
 * Turns a change-state request document into a __ChangeStateContractServ__ structure and exposes
 * its two parts, ContServicios and Historicos. The constructor and setDocument both rebuild the
 * structure from the content node that the base class reports, so the getters read the most
 * recently set document. validateMandatoryFields checks the filled structure through the arranger
 * attached during initialize.
 */
package com.cydenex.ocen.combustibles.servlets.cont_serv;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.NodeNotFoundException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ChangeStateContractServRequestDOMImpl extends RequestDOMImp
    implements IChangeStateContractServRequest {

    private __ChangeStateContractServ__ mainObject;

    public ChangeStateContractServRequestDOMImpl(Document doc) {
        super(doc);
        initialize();
    }

    public void setDocument(Document doc) {
        super.setDocument(doc);
        initialize();
    }

    /**
     * Fills from getContentNode() rather than the document root. A missing content node and a
     * value-format error are both turned into a RuntimeException that carries only the message, so
     * callers of the constructor or setDocument get no checked exception.
     */
    public void initialize() {
        mainObject = new __ChangeStateContractServ__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getContentNode());
        } catch (NodeNotFoundException exc) {
            throw new RuntimeException(exc.getMessage());
        } catch (InvalidValueFormatException exc) {
            throw new RuntimeException(exc.getMessage());
        }
    }

    /*
    * (non-Javadoc)
    * @see isf.servlets.Request#validateMandatoryFields()
    */
    public void validateMandatoryFields()
        throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    /*
    * (non-Javadoc)
    * @see com.cydenex.ocen.combustibles.servlets.cont_serv.IChangeStateContractServRequest#getContServicios()
    */
    public ContServicios getContServicios() throws InvalidRequest {
        // The structure takes this part from index 0 of its complexDefinitions.
        return mainObject.getContServicios();
    }

    /*
    * (non-Javadoc)
    * @see com.cydenex.ocen.combustibles.servlets.cont_serv.IChangeStateContractServRequest#getHistoricos()
    */
    public Historicos getHistoricos() throws InvalidRequest {
        // The structure takes this part from index 1 of its complexDefinitions.
        return mainObject.getHistoricos();
    }
}
