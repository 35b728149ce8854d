/*
 * Exposes a request DOM Document through typed getters, including the nested Caracteristicas
 * structure. initialize runs from the constructor and from setDocument. It replaces mainObject
 * with a new __CenBdiCharactAssociation__, attaches a StructureArrangerDOMImpl and fills it from
 * the root element, so the getters always reflect the latest document.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiCharactAssociationRequestDOMImpl
    extends RequestDOMImp
    implements ICenBdiCharactAssociationRequest
{
    private __CenBdiCharactAssociation__ mainObject;
    
    /** Constructor*/
    public CenBdiCharactAssociationRequestDOMImpl(Document doc)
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
        mainObject = new __CenBdiCharactAssociation__();
        try
        {
            StructureArrangerDOMImpl customArranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(customArranger);
            customArranger.fillFromNode(getDocument().getDocumentElement());
        }
        catch (InvalidValueFormatException ivfe)
        {
            // Wrapped as an unchecked exception that keeps only the message text, because
            // setDocument and the constructor declare no checked exceptions.
            throw new RuntimeException(ivfe.getMessage());
        }
    }

    /**
     * The getters never call this. Run it before relying on their values, since they return
     * whatever was filled, whether or not required fields were present.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * The value comes from mainObject as filled during initialize; after a later setDocument this
     * returns data from the new document.
     */
    public ICenBdiCharactAssociationRequest.Caracteristicas getCaracteristicas()
        throws InvalidRequest
    {
        return mainObject.getCaracteristicas();
    }

    public Long getIdDocum()
        throws InvalidRequest
    {
        return mainObject.getIdDocum();
    }

    public Long getOptimistLock()
        throws InvalidRequest
    {
        return mainObject.getOptimistLock();
    }

}
