/*
 * Reads the save detailed element revision request from an XML document into a typed structure.
 * The constructor and every setDocument call run initialize, which attaches an arranger and fills
 * the structure from the root element. The getters then return the parsed values: four lists of
 * elements and OTs, the mode, element identity and descriptions, parent, executor, responsible,
 * state and flag values, dates, progress, weight and recalculation state. There are no exists
 * methods, so each caller must handle InvalidRequest from each getter itself.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class CenManRPSaveDetailedElementRevisionRequestDOMImpl extends RequestDOMImp implements ICenManRPSaveDetailedElementRevisionRequest
{
    /**
     * Parsed request values for the current document; replaced on every initialize call.
     */
    private ICenManRPSaveDetailedElementRevisionRequest.__CenManRPSaveDetailedElementRevision__ mainObject;

    public CenManRPSaveDetailedElementRevisionRequestDOMImpl(Document document)
    {
        super(document);
        initialize();
    }

    public final void setDocument(Document document)
    {
        super.setDocument(document);
        initialize();
    }

    /**
     * Parsing happens once per document here; the getters below only read the filled structure.
     */
    private void initialize()
    {
        mainObject = new ICenManRPSaveDetailedElementRevisionRequest.__CenManRPSaveDetailedElementRevision__();
        try
        {
            StructureArrangerDOMImpl mainArranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(mainArranger);
            mainArranger.fillFromNode(getDocument().getDocumentElement());
        }
        catch (InvalidValueFormatException ex)
        {
           // Only the format error's message goes into the unchecked exception; it lets the
           // constructor and setDocument stay free of checked exceptions.
           throw new RuntimeException(ex.getMessage());
        }
    }

    /**
     * Mandatory-field validation is not run during parsing; callers must invoke it explicitly. It
     * uses the arranger stored by initialize.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * The four list getters return the nested list types exactly as parsed; this class does not
     * merge them or check them against each other.
     */
    public ICenManRPSaveDetailedElementRevisionRequest.ListElementRecalculateState getListElementRecalculateState() throws InvalidRequest
    {
        return mainObject.getListElementRecalculateState();
    }

    public ICenManRPSaveDetailedElementRevisionRequest.ListOTModifiedWeightOldAssociated getListOTModifiedWeightOldAssociated() throws InvalidRequest
    {
        return mainObject.getListOTModifiedWeightOldAssociated();
    }

    public ICenManRPSaveDetailedElementRevisionRequest.ListOTNewAssociated getListOTNewAssociated() throws InvalidRequest
    {
        return mainObject.getListOTNewAssociated();
    }

    public ICenManRPSaveDetailedElementRevisionRequest.ListDeleteOT getListDeleteOT() throws InvalidRequest
    {
        return mainObject.getListDeleteOT();
    }

    /**
     * Mode is passed through as a string; nothing here restricts its values.
     */
    public String getModo() throws InvalidRequest
    {
        return mainObject.getModo();
    }

    public Long getIdElemento() throws InvalidRequest
    {
        return mainObject.getIdElemento();
    }

    public Long getOptimistLock() throws InvalidRequest
    {
        return mainObject.getOptimistLock();
    }

    public Long getIdRevision() throws InvalidRequest
    {
        return mainObject.getIdRevision();
    }

    public Long getTipoElemento() throws InvalidRequest
    {
        return mainObject.getTipoElemento();
    }

    public String getCodElemento() throws InvalidRequest
    {
        return mainObject.getCodElemento();
    }

    public String getDesElemento() throws InvalidRequest
    {
        return mainObject.getDesElemento();
    }

    public String getDesElementoX() throws InvalidRequest
    {
        return mainObject.getDesElementoX();
    }

    public Long getIdPadreRev() throws InvalidRequest
    {
        return mainObject.getIdPadreRev();
    }

    public String getSEjecutor() throws InvalidRequest
    {
        return mainObject.getSEjecutor();
    }

    public Long getResponsable() throws InvalidRequest
    {
        return mainObject.getResponsable();
    }

    public String getEstado() throws InvalidRequest
    {
        return mainObject.getEstado();
    }

    public Long getNuevo() throws InvalidRequest
    {
        return mainObject.getNuevo();
    }

    public Long getCritico() throws InvalidRequest
    {
        return mainObject.getCritico();
    }

    public Long getSinCoste() throws InvalidRequest
    {
        return mainObject.getSinCoste();
    }

    /**
     * The previous, real and registration dates come back as java.util.Date objects, read
     * independently; no ordering between start and end is checked here.
     */
    public Date getFecPrevInic() throws InvalidRequest
    {
        return mainObject.getFecPrevInic();
    }

    public Date getFecPrevFin() throws InvalidRequest
    {
        return mainObject.getFecPrevFin();
    }

    public Date getFecRealInic() throws InvalidRequest
    {
        return mainObject.getFecRealInic();
    }

    public Date getFecRealFin() throws InvalidRequest
    {
        return mainObject.getFecRealFin();
    }

    public Date getFecAlta() throws InvalidRequest
    {
        return mainObject.getFecAlta();
    }

   public Double getAvanceReal() throws InvalidRequest
    {
        return mainObject.getAvanceReal();
    }

    /**
     * Unlike the other numeric getters, this one returns primitive long, so its return type cannot
     * carry null to mark an absent value.
     */
    public long getTieneHijos() throws InvalidRequest
    {
        return mainObject.getTieneHijos();
    }

    /**
     * Weight is a Double wrapper, so null and 0.0 stay distinct.
     */
    public Double getPeso() throws InvalidRequest
    {
        return mainObject.getPeso();
    }

    public Long getIdSecuencialElementos() throws InvalidRequest
    {
        return mainObject.getIdSecuencialElementos();
    }

    /**
     * Returned as parsed, separate from the element list of recalculation states.
     */
    public Long getRevisionRecalculateState() throws InvalidRequest
    {
        return mainObject.getRevisionRecalculateState();
    }



}
