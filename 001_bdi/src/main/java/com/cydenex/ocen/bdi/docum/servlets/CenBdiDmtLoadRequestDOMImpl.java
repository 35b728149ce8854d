/*
 * Exposes a request DOM Document through a set of Long and String getters. The constructor and
 * setDocument both call initialize, which builds a new __CenBdiDmtLoad__, attaches a
 * StructureArrangerDOMImpl and fills it from the root element. Every getter then returns that
 * object's value with no conversion or defaulting. validateMandatoryFields is a separate step that
 * the getters never call.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiDmtLoadRequestDOMImpl
    extends RequestDOMImp
    implements ICenBdiDmtLoadRequest
{
    /**
     * Rebuilt by every initialize, so all getters report the document most recently supplied.
     */
    private __CenBdiDmtLoad__ mainObject;
    
    /** Constructor*/
    public CenBdiDmtLoadRequestDOMImpl(Document doc)
    {
        super(doc);
        initialize();
    }

    /**
     * Sobreescribe el método setDocument heredado de RequestDOMImp,
     * para que inicialize el objeto
     *
     * @param doc Document que se va a utilizar como fuente
     */
    public final void setDocument(Document doc)
    {
        super.setDocument(doc);
        initialize();
    }

    /** Inicializa el código del Arranger */
    private void initialize()
    {
        mainObject = new __CenBdiDmtLoad__();
        try
        {
            StructureArrangerDOMImpl customArranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(customArranger);
            // Reads the whole root element at once. A format error here aborts construction or
            // setDocument as a RuntimeException.
            customArranger.fillFromNode(getDocument().getDocumentElement());
        }
        catch (InvalidValueFormatException ivfe)
        {
            throw new RuntimeException(ivfe.getMessage());
        }
    }

    /**
     * Run this before trusting the getters, since they return the filled values whether or not
     * required fields were present.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    public Long getReqRegDoc()
        throws InvalidRequest
    {
        return mainObject.getReqRegDoc();
    }

    public Long getIdTipoDmt()
        throws InvalidRequest
    {
        return mainObject.getIdTipoDmt();
    }

    public Long getIdCampoBusq()
        throws InvalidRequest
    {
        return mainObject.getIdCampoBusq();
    }

    public String getCarpeta()
        throws InvalidRequest
    {
        return mainObject.getCarpeta();
    }

    /**
     * From here to getFPrefijo, the F-prefixed values pass through exactly as the other getters
     * do, each typed as held in mainObject.
     */
    public String getFTipoAcceso()
        throws InvalidRequest
    {
        return mainObject.getFTipoAcceso();
    }

    public Long getFConexionFtp()
        throws InvalidRequest
    {
        return mainObject.getFConexionFtp();
    }

    public String getFRuta()
        throws InvalidRequest
    {
        return mainObject.getFRuta();
    }

    public Long getFBorrar()
        throws InvalidRequest
    {
        return mainObject.getFBorrar();
    }

    public Long getFRenombrar()
        throws InvalidRequest
    {
        return mainObject.getFRenombrar();
    }

    public String getFPrefijo()
        throws InvalidRequest
    {
        return mainObject.getFPrefijo();
    }

    /**
     * The Doc-prefixed getters likewise return mainObject's values unchanged; none of them touches
     * the DOM directly.
     */
    public Long getDocIdNodo()
        throws InvalidRequest
    {
        return mainObject.getDocIdNodo();
    }

    public String getDocCodRealiz()
        throws InvalidRequest
    {
        return mainObject.getDocCodRealiz();
    }

    public String getDocCodResponsable()
        throws InvalidRequest
    {
        return mainObject.getDocCodResponsable();
    }

    public String getDocCodFabricante()
        throws InvalidRequest
    {
        return mainObject.getDocCodFabricante();
    }

    public String getDocEstado()
        throws InvalidRequest
    {
        return mainObject.getDocEstado();
    }

    public String getDocObservaciones()
        throws InvalidRequest
    {
        return mainObject.getDocObservaciones();
    }

    /**
     * Returns one String as held in mainObject; no splitting or parsing of it is done in this
     * class.
     */
    public String getEmailList()
        throws InvalidRequest
    {
        return mainObject.getEmailList();
    }

}
