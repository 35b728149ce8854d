/*
 * Reads a period-list request from an XML DOM document: a start and end date, a time zone id, a
 * periodicity and a format. Construction or setDocument runs initialize, which fills a fresh
 * structure object from the root element through a DOM arranger and attaches a copy of the active
 * session. The getters delegate to that structure. The exists methods report presence: object
 * values must be non-null, while the long values count as present whenever the getter does not
 * throw. validateMandatoryFields checks the filled structure through the arranger it keeps.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiMTZRelPeriodListRequestDOMImpl
extends RequestDOMImp
implements ICenBdiMTZRelPeriodListRequest
{
    /**
     * Holds the parsed fields, the arranger and the session copy; it is rebuilt from scratch each
     * time initialize runs.
     */
    private ICenBdiMTZRelPeriodListRequest.__CenBdiMTZRelPeriodList__ mainObject;

    public CenBdiMTZRelPeriodListRequestDOMImpl(Document myDocument)
    {
        super(myDocument);
        this.initialize();
    }

    public final void setDocument(Document myDocument)
    {
        super.setDocument(myDocument);
        // Re-initializing here keeps the getters consistent with the document that was just set.
        this.initialize();
    }

    private void initialize()
    {
        this.mainObject = new ICenBdiMTZRelPeriodListRequest.__CenBdiMTZRelPeriodList__();
        try
        {
            // The arranger is registered with mainObject before filling, so
            // validateMandatoryFields can later read back this same instance.
            StructureArrangerDOMImpl myArranger = new StructureArrangerDOMImpl(this.mainObject, true, false);
            this.mainObject.writeArranger(myArranger);
            myArranger.fillFromNode(this.getDocument().getDocumentElement());
            Request.ActiveSession activeSession = this.getActiveSession();
            // Builds a new Session from each active-session field, so mainObject does not share
            // the active-session object.
            this.mainObject.writeSession(
                    new Session(
                            activeSession.getUser(),
                            activeSession.getCountry(),
                            activeSession.getLanguage(),
                            activeSession.getProfile(),
                            activeSession.getMethod(),
                            activeSession.getSessionId(),
                            activeSession.getSessionAuthorityId(),
                            activeSession.getIPAddress()));
        }
        catch (InvalidValueFormatException ex)
        {
            // Both checked exceptions are wrapped as unchecked with their cause kept, so a bad
            // document surfaces as a failure of the constructor or setDocument.
            throw new RuntimeException(ex);
        }
        catch (InvalidRequest ex)
        {
            throw new RuntimeException(ex);
        }        
    }    

    public void validateMandatoryFields()
    throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
    }    

    public String getFechaInicio()
    throws InvalidRequest
    {
        return this.mainObject.getFechaInicio();
    }

    public boolean existsFechaInicio()
    {
        try
        {
            // Returns false for a null value as well as for an InvalidRequest.
            return this.getFechaInicio() != null;
        }
        catch (InvalidRequest e)
        {
            return false;
        }
    }

    public String getFechaFin()
    throws InvalidRequest
    {
        return this.mainObject.getFechaFin();
    }

    public boolean existsFechaFin()
    {
        try
        {
            return this.getFechaFin() != null;
        }
        catch (InvalidRequest e)
        {
            return false;
        }
    }

    public long getIdZonaHoraria()
    throws InvalidRequest
    {
        // The value is a primitive long, so a missing value can only show up as InvalidRequest,
        // never as null.
        return this.mainObject.getIdZonaHoraria();
    }

    public boolean existsIdZonaHoraria()
    {
        try
        {
            // The value is discarded; reaching the next line is the presence test. A zone id of 0
            // therefore still returns true, as long as no exception is thrown.
            this.getIdZonaHoraria();
            return true;
        }
        catch (InvalidRequest e)
        {
            return false;
        }
    }

    public long getPeriodicidad()
    throws InvalidRequest
    {
        return this.mainObject.getPeriodicidad();
    }

    public boolean existsPeriodicidad()
    {
        try
        {
            // Same rule as existsIdZonaHoraria: any value, 0 included, counts as present unless
            // InvalidRequest is thrown.
            this.getPeriodicidad();
            return true;
        }
        catch (InvalidRequest e)
        {
            return false;
        }
    }

    public String getFormato()
    throws InvalidRequest
    {
        return this.mainObject.getFormato();
    }

    public boolean existsFormato()
    {
        try
        {
            // Returns false for a null format or when reading it raises InvalidRequest.
            return this.getFormato() != null;
        }
        catch (InvalidRequest e)
        {
            return false;
        }
    }
}
