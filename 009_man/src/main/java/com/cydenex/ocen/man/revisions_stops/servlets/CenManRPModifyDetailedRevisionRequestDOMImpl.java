/*
 * Reads the modify detailed revision request from an XML document into a typed structure and also
 * attaches the caller's active session to it. Construction and every setDocument call run
 * initialize, which fills the structure from the root element before copying the session in. Each
 * field has a getter that returns the parsed value, plus an exists method that turns the getter's
 * result into a boolean and never throws. Both kinds of exception raised during initialization
 * leave as unchecked exceptions that keep the original as their cause.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class CenManRPModifyDetailedRevisionRequestDOMImpl extends RequestDOMImp implements ICenManRPModifyDetailedRevisionRequest
{
    /**
     * Parsed request values plus the session copy; rebuilt by every initialize call, so values
     * always match the current document.
     */
    private ICenManRPModifyDetailedRevisionRequest.__CenManRPModifyDetailedRevision__ mainObject;

    public CenManRPModifyDetailedRevisionRequestDOMImpl(Document document)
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
     * Order matters: the arranger is attached and filled first, then the session is written, so
     * the structure holds both the document values and the session.
     */
    private void initialize()
    {
        mainObject = new ICenManRPModifyDetailedRevisionRequest.__CenManRPModifyDetailedRevision__();
        try
        {
            StructureArrangerDOMImpl mainArranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(mainArranger);
            mainArranger.fillFromNode(getDocument().getDocumentElement());
            // getActiveSession can throw InvalidRequest; it is caught below and wrapped, so
            // construction never throws a checked exception.
            Request.ActiveSession activeSession = getActiveSession();
            // Copies eight session values into a new Session: user, country, language, profile,
            // method, session id, session authority id and IP address. The argument order must
            // match the Session constructor.
            mainObject.writeSession(new Session(activeSession.getUser(), activeSession.getCountry(), activeSession.getLanguage(), 
                                                       activeSession.getProfile(), activeSession.getMethod(), activeSession.getSessionId(), 
                                                       activeSession.getSessionAuthorityId(), activeSession.getIPAddress()));
        }
        catch (InvalidValueFormatException ex)
        {
           // Here the original exception is kept as the cause, not only its message, so its stack
           // trace survives in the unchecked wrapper.
           throw new RuntimeException(ex);
        }
        catch (InvalidRequest ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Checks the top-level structure through the arranger stored by initialize; the cast would
     * fail if another arranger type were written there.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    public ICenManRPModifyDetailedRevisionRequest.LevelList getLevelList() throws InvalidRequest
    {
        return mainObject.getLevelList();
    }

    /**
     * Returns true only when the getter gives a non-null list, and false when it gives null or
     * throws InvalidRequest. Every exists method below follows this rule, so callers can test
     * optional fields before reading them without handling exceptions.
     */
    public boolean existsLevelList()
    {
        try
        {
            return (getLevelList() != null);
        }
        catch (InvalidRequest ex)
        {
            return false;
        }
    }

    public Long getIdRevision() throws InvalidRequest
    {
        return mainObject.getIdRevision();
    }

    /**
     * Example: a document without a revision id makes getIdRevision return null, so this returns
     * false.
     */
    public boolean existsIdRevision()
    {
        try
        {
            return (getIdRevision() != null);
        }
        catch (InvalidRequest ex)
        {
            return false;
        }
    }

    public String getCodRevision() throws InvalidRequest
    {
        return mainObject.getCodRevision();
    }

    public boolean existsCodRevision()
    {
        try
        {
            return (getCodRevision() != null);
        }
        catch (InvalidRequest ex)
        {
            return false;
        }
    }

    public String getCodType() throws InvalidRequest
    {
        return mainObject.getCodType();
    }

    public boolean existsCodType()
    {
        try
        {
            return (getCodType() != null);
        }
        catch (InvalidRequest ex)
        {
            return false;
        }
    }

    public String getDesC() throws InvalidRequest
    {
        return mainObject.getDesC();
    }

    public boolean existsDesC()
    {
        try
        {
            return (getDesC() != null);
        }
        catch (InvalidRequest ex)
        {
            return false;
        }
    }

    public String getDesX() throws InvalidRequest
    {
        return mainObject.getDesX();
    }

    public boolean existsDesX()
    {
        try
        {
            return (getDesX() != null);
        }
        catch (InvalidRequest ex)
        {
            return false;
        }
    }

    public String getCodState() throws InvalidRequest
    {
        return mainObject.getCodState();
    }

    public boolean existsCodState()
    {
        try
        {
            return (getCodState() != null);
        }
        catch (InvalidRequest ex)
        {
            return false;
        }
    }

    public Long getIdSecElem() throws InvalidRequest
    {
        return mainObject.getIdSecElem();
    }

    public boolean existsIdSecElem()
    {
        try
        {
            return (getIdSecElem() != null);
        }
        catch (InvalidRequest ex)
        {
            return false;
        }
    }

    /**
     * Dates are returned as java.util.Date. As with every field, existsFecIniAnt reports false
     * both for a missing value and for a read that throws InvalidRequest, so it cannot tell those
     * two cases apart.
     */
    public Date getFecIniAnt() throws InvalidRequest
    {
        return mainObject.getFecIniAnt();
    }

    public boolean existsFecIniAnt()
    {
        try
        {
            return (getFecIniAnt() != null);
        }
        catch (InvalidRequest ex)
        {
            return false;
        }
    }

    public Date getFecEndAnt() throws InvalidRequest
    {
        return mainObject.getFecEndAnt();
    }

    public boolean existsFecEndAnt()
    {
        try
        {
            return (getFecEndAnt() != null);
        }
        catch (InvalidRequest ex)
        {
            return false;
        }
    }

    public Date getFecIniReal() throws InvalidRequest
    {
        return mainObject.getFecIniReal();
    }

    public boolean existsFecIniReal()
    {
        try
        {
            return (getFecIniReal() != null);
        }
        catch (InvalidRequest ex)
        {
            return false;
        }
    }

    public Date getFecEndReal() throws InvalidRequest
    {
        return mainObject.getFecEndReal();
    }

    public boolean existsFecEndReal()
    {
        try
        {
            return (getFecEndReal() != null);
        }
        catch (InvalidRequest ex)
        {
            return false;
        }
    }

    /**
     * Hours and cost come back as Double wrappers, so null marks absence, never zero; a value of
     * 0.0 still makes the matching exists method return true.
     */
    public Double getHoursAnt() throws InvalidRequest
    {
        return mainObject.getHoursAnt();
    }

    public boolean existsHoursAnt()
    {
        try
        {
            return (getHoursAnt() != null);
        }
        catch (InvalidRequest ex)
        {
            return false;
        }
    }

    public Double getCostAnt() throws InvalidRequest
    {
        return mainObject.getCostAnt();
    }

    public boolean existsCostAnt()
    {
        try
        {
            return (getCostAnt() != null);
        }
        catch (InvalidRequest ex)
        {
            return false;
        }
    }

    /**
     * NumLevels and OldNumLevels are read independently. This class does not compare them or check
     * one against the other.
     */
    public Long getNumLevels() throws InvalidRequest
    {
        return mainObject.getNumLevels();
    }

    public boolean existsNumLevels()
    {
        try
        {
            return (getNumLevels() != null);
        }
        catch (InvalidRequest ex)
        {
            return false;
        }
    }

    public Long getOldNumLevels() throws InvalidRequest
    {
        return mainObject.getOldNumLevels();
    }

    public boolean existsOldNumLevels()
    {
        try
        {
            return (getOldNumLevels() != null);
        }
        catch (InvalidRequest ex)
        {
            return false;
        }
    }

    public Long getLevelOt() throws InvalidRequest
    {
        return mainObject.getLevelOt();
    }

    public boolean existsLevelOt()
    {
        try
        {
            return (getLevelOt() != null);
        }
        catch (InvalidRequest ex)
        {
            return false;
        }
    }

    public Long getLevelBudget() throws InvalidRequest
    {
        return mainObject.getLevelBudget();
    }

    public boolean existsLevelBudget()
    {
        try
        {
            return (getLevelBudget() != null);
        }
        catch (InvalidRequest ex)
        {
            return false;
        }
    }

    /**
     * The optimistic lock value is returned exactly as parsed; no check of it is made here.
     */
    public Long getOptimistLock() throws InvalidRequest
    {
        return mainObject.getOptimistLock();
    }

    public boolean existsOptimistLock()
    {
        try
        {
            return (getOptimistLock() != null);
        }
        catch (InvalidRequest ex)
        {
            return false;
        }
    }

    public String getCodServExe() throws InvalidRequest
    {
        return mainObject.getCodServExe();
    }

    public boolean existsCodServExe()
    {
        try
        {
            return (getCodServExe() != null);
        }
        catch (InvalidRequest ex)
        {
            return false;
        }
    }

    public String getTypeBudget() throws InvalidRequest
    {
        return mainObject.getTypeBudget();
    }

    public boolean existsTypeBudget()
    {
        try
        {
            return (getTypeBudget() != null);
        }
        catch (InvalidRequest ex)
        {
            return false;
        }
    }

    public Long getTypeModifying() throws InvalidRequest
    {
        return mainObject.getTypeModifying();
    }

    public boolean existsTypeModifying()
    {
        try
        {
            return (getTypeModifying() != null);
        }
        catch (InvalidRequest ex)
        {
            return false;
        }
    }

    /**
     * A Boolean wrapper, so an absent flag (null) differs from a false one.
     */
    public Boolean getFlgActAuto() throws InvalidRequest
    {
        return mainObject.getFlgActAuto();
    }

    /**
     * Returns true for a flag set to false, because only null or an InvalidRequest counts as
     * absent.
     */
    public boolean existsFlgActAuto()
    {
        try
        {
            return (getFlgActAuto() != null);
        }
        catch (InvalidRequest ex)
        {
            return false;
        }
    }



}
