package com.cydenex.ocen.combustibles.servlets.cont_serv;

import java.util.Date;

import org.w3c.dom.Document;

/**
 * RequestDOM implementation of request to service LoadDataList
 */
public class LoadDataListContractServRequestDOMImpl
        extends isf.servlets.RequestDOMImp
        implements ILoadDataListContractServRequest {

    /**
     * Value of the object that is mapped in the REQUEST
     */
    private ILoadDataListContractServRequest.__LoadDataListContractServ__ mainObject;

    /**
     * Constructor.
     *
     * @param aDocument Document to be used as internal Document for this REQUEST.
     */
    public LoadDataListContractServRequestDOMImpl(Document aDocument) {
        // initialize runs after super(aDocument) so that getContentNode() reads from the document
        // passed in here.
        super(aDocument);
        initialize();
    }

    public void setDocument(Document aDocument) {
        // initialize has to run again after the document is swapped. The getters read only from
        // mainObject, so without it they would keep returning values parsed from the previous
        // document.
        super.setDocument(aDocument);
        initialize();
    }

    /**
     * Creates fields from Document
     */
    public void initialize() {
        // A fresh mainObject on each call means no value survives from an earlier document, even
        // for fields the new document does not contain.
        mainObject = new ILoadDataListContractServRequest.__LoadDataListContractServ__();
        try {
            // proxy for handling reading
            isf.servlets.StructureArrangerDOMImpl arranger = new isf.servlets.StructureArrangerDOMImpl(mainObject);
            // validateMandatoryFields casts whatever readArranger() returns to
            // StructureArrangerDOMImpl, so the arranger registered here must stay of that type.
            mainObject.writeArranger(arranger);
            // fill fields from current contents
            arranger.fillFromNode(getContentNode());
        } catch (isf.servlets.NodeNotFoundException ex) {
            // Neither the constructor nor setDocument declares checked exceptions, so parse
            // failures leave as RuntimeException carrying only the message text.
            throw new RuntimeException(ex.getMessage());
        } catch (isf.servlets.InvalidValueFormatException ex) {
            throw new RuntimeException(ex.getMessage());
        }
    }

    // manage fields
    // ---------------------------------------------------------------

    /**
     * Check that all mandatory fields have its corresponding valid values.
     */
    public void validateMandatoryFields()
            throws isf.servlets.MissingMandatoryFieldException, isf.servlets.InvalidValueFormatException {
        // pass all fields for validation
        ((isf.servlets.StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * Returns the value of a field into the request <br>
     */
    public String getCodContrato() throws isf.servlets.InvalidRequest {
        return mainObject.getCodContrato();
    }

    /**
     * Returns the value of a field into the request <br>
     */
    public String getCodTipoServicio() throws isf.servlets.InvalidRequest {
        return mainObject.getCodTipoServicio();
    }

    /**
     * Returns the value of a field into the request <br>
     */
    public String getCodEstado() throws isf.servlets.InvalidRequest {
        return mainObject.getCodEstado();
    }

    /**
     * Returns the value of a field into the request <br>
     */
    public Date getFecVigenciaDesde() throws isf.servlets.InvalidRequest {
        return mainObject.getFecVigenciaDesde();
    }

    /**
     * Returns the value of a field into the request <br>
     */
    public Date getFecVigenciaHasta() throws isf.servlets.InvalidRequest {
        return mainObject.getFecVigenciaHasta();
    }

    /**
     * Returns the value of a field into the request <br>
     */
    public Long getCodEmpresa() throws isf.servlets.InvalidRequest {
        return mainObject.getCodEmpresa();
    }
}
