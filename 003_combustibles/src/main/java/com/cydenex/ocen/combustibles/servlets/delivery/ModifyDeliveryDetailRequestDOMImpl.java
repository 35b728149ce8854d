/*
 * Exposes the fields of a DOM request document as typed getters. Construction or setDocument
 * parses the document's root element into a single __ModifyDeliveryDetail__ holder through a
 * StructureArrangerDOMImpl, then attaches a Session copied from the active session. Every get
 * method passes through to that holder. Each exists method turns its getter into a presence test
 * that answers false both for a null value and for an InvalidRequest thrown by the getter.
 * validateMandatoryFields reuses the arranger that parsing stored in the holder, so it depends on
 * initialize having run first.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

/**
 * Holds no parsed state of its own beyond mainObject; the document itself lives in RequestDOMImp
 * and is reached through getDocument().
 */
public class ModifyDeliveryDetailRequestDOMImpl extends RequestDOMImp implements IModifyDeliveryDetailRequest
{

    /**
     * Replaced by a fresh instance on every initialize call, so values parsed from an earlier
     * document never leak into a later one.
     */
    private IModifyDeliveryDetailRequest.__ModifyDeliveryDetail__ mainObject;

    /**
     * Parsing happens eagerly here, so a malformed document surfaces as a RuntimeException from
     * the constructor rather than later from a getter.
     */
    public ModifyDeliveryDetailRequestDOMImpl(Document document)
    {
		super(document);
        initialize();
	}

	/**
	 * Swapping the document rebuilds mainObject completely; being final, a subclass cannot skip
	 * this re-parse and leave getters reading the old document's values.
	 */
	public final void setDocument(Document document)
	{
		super.setDocument(document);
        initialize();
	}


    /**
     * Shared by the constructor and setDocument. The steps run in a fixed order: create the
     * holder, bind an arranger to it, parse the root element, then attach the session.
     */
    private void initialize()
    {
        // Assigned before the try block, so if parsing fails the field already points at this new
        // object, not at the previous one.
        mainObject = new IModifyDeliveryDetailRequest.__ModifyDeliveryDetail__();

        try
        {
            // The arranger is built around mainObject; the two boolean flags are passed as given
            // and their meaning lives in StructureArrangerDOMImpl.
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,true,false);
            // Handing the arranger to the holder is what later lets validateMandatoryFields fetch
            // it back with readArranger.
            mainObject.writeArranger(arranger);
            // Reads from the root element of the current document, which is why super(document) or
            // super.setDocument must run before initialize.
            arranger.fillFromNode(getDocument().getDocumentElement());
            // The eight session values are copied into a new Session rather than storing
            // activeSession itself. A null active session would raise a NullPointerException here,
            // and that exception is not one of the two caught below.
            Request.ActiveSession activeSession = getActiveSession();
            mainObject.writeSession(new Session(activeSession.getUser(),activeSession.getCountry(),activeSession.getLanguage(),activeSession.getProfile(),activeSession.getMethod(),activeSession.getSessionId(),activeSession.getSessionAuthorityId(),activeSession.getIPAddress()));

        }
        catch(InvalidValueFormatException e)
        {
            // Both checked exceptions are wrapped unchanged, so callers of the constructor or
            // setDocument see only an unchecked RuntimeException whose cause is the original
            // exception.
            throw new RuntimeException(e);
        }
        catch(InvalidRequest e)
        {
            throw new RuntimeException(e);
        }

    }

	/**
	 * Not called during construction; callers needing the mandatory-field check must invoke it
	 * explicitly. The cast assumes readArranger returns the StructureArrangerDOMImpl stored in
	 * initialize, and any other arranger type would fail with ClassCastException.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct(); 
	}



	/**
	 * Returns a nested structure type declared in IModifyDeliveryDetailRequest. Like every getter
	 * in this class it only delegates, so whether it throws InvalidRequest or returns null is
	 * decided by the holder.
	 */
	public IModifyDeliveryDetailRequest.QuantitiesHistorical getQuantitiesHistorical() throws InvalidRequest
	{
		return mainObject.getQuantitiesHistorical();
	}

	/**
	 * Collapses two outcomes into false: the getter returning null, or the getter throwing
	 * InvalidRequest. A caller therefore cannot tell an absent value from a rejected one through
	 * this method alone.
	 */
	public boolean existsQuantitiesHistorical()
	{
		try
		{
			return getQuantitiesHistorical()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 






	/**
	 * Another nested structure from the interface. Its exists check below follows the same
	 * null-or-exception rule.
	 */
	public IModifyDeliveryDetailRequest.ParametrosPuntoEntrega getParametrosPuntoEntrega() throws InvalidRequest
	{
		return mainObject.getParametrosPuntoEntrega();
	}

	public boolean existsParametrosPuntoEntrega()
	{
		try
		{
			return getParametrosPuntoEntrega()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 






	/**
	 * Returns the list-typed structure as the holder gives it. A present but empty list still
	 * counts as existing, because the check below only tests for null.
	 */
	public IModifyDeliveryDetailRequest.QualityParamList getQualityParamList() throws InvalidRequest
	{
		return mainObject.getQualityParamList();
	}

	public boolean existsQualityParamList()
	{
		try
		{
			return getQualityParamList()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 






	/**
	 * Returns a boxed Long. Unboxing it without first checking existsNEntregas will throw
	 * NullPointerException when the document lacks the value.
	 */
	public Long getNEntregas() throws InvalidRequest
	{
		return mainObject.getNEntregas();
	}

	/**
	 * The exists methods are plain pass-throughs with the try/catch pattern; they keep no cached
	 * state, so every call reruns the getter.
	 */
	public boolean existsNEntregas()
	{
		try
		{
			return getNEntregas()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	/**
	 * Read and tested through the same pattern as the other Long values; the presence check does
	 * not look at the number, so a parsed 0 still reports existing.
	 */
	public Long getOptimistLockEntrega() throws InvalidRequest
	{
		return mainObject.getOptimistLockEntrega();
	}

	public boolean existsOptimistLockEntrega()
	{
		try
		{
			return getOptimistLockEntrega()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public Long getNMedioEntrega() throws InvalidRequest
	{
		return mainObject.getNMedioEntrega();
	}

	public boolean existsNMedioEntrega()
	{
		try
		{
			return getNMedioEntrega()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public Long getOptimistLockMedioEntrega() throws InvalidRequest
	{
		return mainObject.getOptimistLockMedioEntrega();
	}

	public boolean existsOptimistLockMedioEntrega()
	{
		try
		{
			return getOptimistLockMedioEntrega()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public Long getCodEmpresa() throws InvalidRequest
	{
		return mainObject.getCodEmpresa();
	}

	public boolean existsCodEmpresa()
	{
		try
		{
			return getCodEmpresa()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	/**
	 * String getters return the holder's value as is; the exists check below is true for any
	 * non-null string, whatever its content.
	 */
	public String getCodEstado() throws InvalidRequest
	{
		return mainObject.getCodEstado();
	}

	public boolean existsCodEstado()
	{
		try
		{
			return getCodEstado()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public String getCodReferencia() throws InvalidRequest
	{
		return mainObject.getCodReferencia();
	}

	public boolean existsCodReferencia()
	{
		try
		{
			return getCodReferencia()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public Long getCodVersion() throws InvalidRequest
	{
		return mainObject.getCodVersion();
	}

	public boolean existsCodVersion()
	{
		try
		{
			return getCodVersion()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	/**
	 * Date values come back as the holder's Date object. No copy is made here, so any change to it
	 * is decided by the holder's getter.
	 */
	public Date getFecHorEntrega() throws InvalidRequest
	{
		return mainObject.getFecHorEntrega();
	}

	/**
	 * True for any non-null Date, including one at the epoch; only absence or an InvalidRequest
	 * yields false.
	 */
	public boolean existsFecHorEntrega()
	{
		try
		{
			return getFecHorEntrega()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public String getCodTipoMovimiento() throws InvalidRequest
	{
		return mainObject.getCodTipoMovimiento();
	}

	public boolean existsCodTipoMovimiento()
	{
		try
		{
			return getCodTipoMovimiento()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public Long getNUnidadSumin() throws InvalidRequest
	{
		return mainObject.getNUnidadSumin();
	}

	public boolean existsNUnidadSumin()
	{
		try
		{
			return getNUnidadSumin()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public Long getNMarcosEntrega() throws InvalidRequest
	{
		return mainObject.getNMarcosEntrega();
	}

	public boolean existsNMarcosEntrega()
	{
		try
		{
			return getNMarcosEntrega()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public Long getNPeticionesComb() throws InvalidRequest
	{
		return mainObject.getNPeticionesComb();
	}

	public boolean existsNPeticionesComb()
	{
		try
		{
			return getNPeticionesComb()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public String getCodMedioEnt() throws InvalidRequest
	{
		return mainObject.getCodMedioEnt();
	}

	public boolean existsCodMedioEnt()
	{
		try
		{
			return getCodMedioEnt()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public String getPuntoEntrega() throws InvalidRequest
	{
		return mainObject.getPuntoEntrega();
	}

	public boolean existsPuntoEntrega()
	{
		try
		{
			return getPuntoEntrega()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public Long getCodAlmacen() throws InvalidRequest
	{
		return mainObject.getCodAlmacen();
	}

	public boolean existsCodAlmacen()
	{
		try
		{
			return getCodAlmacen()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public Long getCodElemAlmac() throws InvalidRequest
	{
		return mainObject.getCodElemAlmac();
	}

	public boolean existsCodElemAlmac()
	{
		try
		{
			return getCodElemAlmac()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public Long getNContServicios() throws InvalidRequest
	{
		return mainObject.getNContServicios();
	}

	public boolean existsNContServicios()
	{
		try
		{
			return getNContServicios()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public Long getNConceptosMarco() throws InvalidRequest
	{
		return mainObject.getNConceptosMarco();
	}

	public boolean existsNConceptosMarco()
	{
		try
		{
			return getNConceptosMarco()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public Long getNSumin() throws InvalidRequest
	{
		return mainObject.getNSumin();
	}

	public boolean existsNSumin()
	{
		try
		{
			return getNSumin()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public Long getCodTipoCombustible() throws InvalidRequest
	{
		return mainObject.getCodTipoCombustible();
	}

	public boolean existsCodTipoCombustible()
	{
		try
		{
			return getCodTipoCombustible()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public Long getCodSubtipoCombustible() throws InvalidRequest
	{
		return mainObject.getCodSubtipoCombustible();
	}

	public boolean existsCodSubtipoCombustible()
	{
		try
		{
			return getCodSubtipoCombustible()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public Long getNCombustible() throws InvalidRequest
	{
		return mainObject.getNCombustible();
	}

	public boolean existsNCombustible()
	{
		try
		{
			return getNCombustible()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public String getCodTermEnCon() throws InvalidRequest
	{
		return mainObject.getCodTermEnCon();
	}

	public boolean existsCodTermEnCon()
	{
		try
		{
			return getCodTermEnCon()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	/**
	 * Double getters share one presence rule: for example, a parsed 0.0 gives
	 * existsCantidadEntrega() true, while a missing element gives false.
	 */
	public Double getCantidadEntrega() throws InvalidRequest
	{
		return mainObject.getCantidadEntrega();
	}

	public boolean existsCantidadEntrega()
	{
		try
		{
			return getCantidadEntrega()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public Double getCantidadFacturable() throws InvalidRequest
	{
		return mainObject.getCantidadFacturable();
	}

	public boolean existsCantidadFacturable()
	{
		try
		{
			return getCantidadFacturable()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public Double getCantidadAlbaran() throws InvalidRequest
	{
		return mainObject.getCantidadAlbaran();
	}

	public boolean existsCantidadAlbaran()
	{
		try
		{
			return getCantidadAlbaran()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public Long getCodUnidadEnt() throws InvalidRequest
	{
		return mainObject.getCodUnidadEnt();
	}

	public boolean existsCodUnidadEnt()
	{
		try
		{
			return getCodUnidadEnt()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	/**
	 * Several String getters follow, all with the same shape as getCodEstado; none adds trimming
	 * or normalisation.
	 */
	public String getPciPcsEnt() throws InvalidRequest
	{
		return mainObject.getPciPcsEnt();
	}

	public boolean existsPciPcsEnt()
	{
		try
		{
			return getPciPcsEnt()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public Double getFactorConvEnt() throws InvalidRequest
	{
		return mainObject.getFactorConvEnt();
	}

	public boolean existsFactorConvEnt()
	{
		try
		{
			return getFactorConvEnt()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public Double getCantidadRefer() throws InvalidRequest
	{
		return mainObject.getCantidadRefer();
	}

	public boolean existsCantidadRefer()
	{
		try
		{
			return getCantidadRefer()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public Double getCantidadEntPago() throws InvalidRequest
	{
		return mainObject.getCantidadEntPago();
	}

	public boolean existsCantidadEntPago()
	{
		try
		{
			return getCantidadEntPago()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public Double getCantidadExist() throws InvalidRequest
	{
		return mainObject.getCantidadExist();
	}

	public boolean existsCantidadExist()
	{
		try
		{
			return getCantidadExist()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public Double getCantidadExistAnt() throws InvalidRequest
	{
		return mainObject.getCantidadExistAnt();
	}

	public boolean existsCantidadExistAnt()
	{
		try
		{
			return getCantidadExistAnt()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public Double getCantidadPuntoEntrega() throws InvalidRequest
	{
		return mainObject.getCantidadPuntoEntrega();
	}

	public boolean existsCantidadPuntoEntrega()
	{
		try
		{
			return getCantidadPuntoEntrega()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	/**
	 * Boolean flags come back boxed, so three states are possible for the caller: TRUE, FALSE, or
	 * null when absent.
	 */
	public Boolean getModificarSoloCantPuntoEnt() throws InvalidRequest
	{
		return mainObject.getModificarSoloCantPuntoEnt();
	}

	/**
	 * Reports presence, not the flag's value. A document that sets this flag to false still makes
	 * this method return true, so callers must call the getter to read the setting.
	 */
	public boolean existsModificarSoloCantPuntoEnt()
	{
		try
		{
			return getModificarSoloCantPuntoEnt()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public Double getFactorConvExist() throws InvalidRequest
	{
		return mainObject.getFactorConvExist();
	}

	public boolean existsFactorConvExist()
	{
		try
		{
			return getFactorConvExist()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public Long getCodUnidadExist() throws InvalidRequest
	{
		return mainObject.getCodUnidadExist();
	}

	public boolean existsCodUnidadExist()
	{
		try
		{
			return getCodUnidadExist()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public String getPciPcsExist() throws InvalidRequest
	{
		return mainObject.getPciPcsExist();
	}

	public boolean existsPciPcsExist()
	{
		try
		{
			return getPciPcsExist()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	/**
	 * A second Date field read the same way as getFecHorEntrega. Each date getter is independent,
	 * so one may exist while another does not.
	 */
	public Date getFechaAlbaran() throws InvalidRequest
	{
		return mainObject.getFechaAlbaran();
	}

	public boolean existsFechaAlbaran()
	{
		try
		{
			return getFechaAlbaran()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	/**
	 * Numeric and String variants of similar-looking fields coexist here (Long here, String in
	 * getCodAlbaran); each comes from its own getter on the holder.
	 */
	public Long getNumAlbaran() throws InvalidRequest
	{
		return mainObject.getNumAlbaran();
	}

	public boolean existsNumAlbaran()
	{
		try
		{
			return getNumAlbaran()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public String getCodAlbaran() throws InvalidRequest
	{
		return mainObject.getCodAlbaran();
	}

	public boolean existsCodAlbaran()
	{
		try
		{
			return getCodAlbaran()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public String getCodIdMedioEnt() throws InvalidRequest
	{
		return mainObject.getCodIdMedioEnt();
	}

	public boolean existsCodIdMedioEnt()
	{
		try
		{
			return getCodIdMedioEnt()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public Date getFecHorEntrada() throws InvalidRequest
	{
		return mainObject.getFecHorEntrada();
	}

	public boolean existsFecHorEntrada()
	{
		try
		{
			return getFecHorEntrada()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public Date getFecHorSalida() throws InvalidRequest
	{
		return mainObject.getFecHorSalida();
	}

	public boolean existsFecHorSalida()
	{
		try
		{
			return getFecHorSalida()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public String getCodTren() throws InvalidRequest
	{
		return mainObject.getCodTren();
	}

	public boolean existsCodTren()
	{
		try
		{
			return getCodTren()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public Long getCodUnidadEqMed() throws InvalidRequest
	{
		return mainObject.getCodUnidadEqMed();
	}

	public boolean existsCodUnidadEqMed()
	{
		try
		{
			return getCodUnidadEqMed()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public String getPciPcsEqMed() throws InvalidRequest
	{
		return mainObject.getPciPcsEqMed();
	}

	public boolean existsPciPcsEqMed()
	{
		try
		{
			return getPciPcsEqMed()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	/**
	 * The Double quantities from here on are not combined or checked against each other in this
	 * class; any relation between them is left to the code that consumes the request.
	 */
	public Double getCantidadNeta() throws InvalidRequest
	{
		return mainObject.getCantidadNeta();
	}

	public boolean existsCantidadNeta()
	{
		try
		{
			return getCantidadNeta()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public Double getMedidaInicial() throws InvalidRequest
	{
		return mainObject.getMedidaInicial();
	}

	public boolean existsMedidaInicial()
	{
		try
		{
			return getMedidaInicial()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public Double getMedidaFinal() throws InvalidRequest
	{
		return mainObject.getMedidaFinal();
	}

	public boolean existsMedidaFinal()
	{
		try
		{
			return getMedidaFinal()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public Double getTaraAlm() throws InvalidRequest
	{
		return mainObject.getTaraAlm();
	}

	public boolean existsTaraAlm()
	{
		try
		{
			return getTaraAlm()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	/**
	 * Boxed Boolean again. Treat null as a separate case from FALSE, because unboxing null throws
	 * NullPointerException.
	 */
	public Boolean getVinculante() throws InvalidRequest
	{
		return mainObject.getVinculante();
	}

	/**
	 * Same presence-only semantics as existsModificarSoloCantPuntoEnt: false only when the value
	 * is null or the getter throws InvalidRequest.
	 */
	public boolean existsVinculante()
	{
		try
		{
			return getVinculante()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public String getPciPcsPeticion() throws InvalidRequest
	{
		return mainObject.getPciPcsPeticion();
	}

	public boolean existsPciPcsPeticion()
	{
		try
		{
			return getPciPcsPeticion()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	/**
	 * Another tri-state Boolean read without defaulting; this class never substitutes FALSE for a
	 * missing value.
	 */
	public Boolean getAlbaranObligatorio() throws InvalidRequest
	{
		return mainObject.getAlbaranObligatorio();
	}

	public boolean existsAlbaranObligatorio()
	{
		try
		{
			return getAlbaranObligatorio()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public String getCodMuestra() throws InvalidRequest
	{
		return mainObject.getCodMuestra();
	}

	public boolean existsCodMuestra()
	{
		try
		{
			return getCodMuestra()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	/**
	 * The stick, bridge and tank quantities below are six separate Double getters. Presence of one
	 * says nothing about the others, so each needs its own exists check.
	 */
	public Double getCantFirstStick() throws InvalidRequest
	{
		return mainObject.getCantFirstStick();
	}

	public boolean existsCantFirstStick()
	{
		try
		{
			return getCantFirstStick()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public Double getCantSecondStick() throws InvalidRequest
	{
		return mainObject.getCantSecondStick();
	}

	public boolean existsCantSecondStick()
	{
		try
		{
			return getCantSecondStick()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public Double getCantFirstBridge() throws InvalidRequest
	{
		return mainObject.getCantFirstBridge();
	}

	public boolean existsCantFirstBridge()
	{
		try
		{
			return getCantFirstBridge()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public Double getCantSecondBridge() throws InvalidRequest
	{
		return mainObject.getCantSecondBridge();
	}

	public boolean existsCantSecondBridge()
	{
		try
		{
			return getCantSecondBridge()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public Double getCantFirstTank() throws InvalidRequest
	{
		return mainObject.getCantFirstTank();
	}

	public boolean existsCantFirstTank()
	{
		try
		{
			return getCantFirstTank()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	public Double getCantSecondTank() throws InvalidRequest
	{
		return mainObject.getCantSecondTank();
	}

	public boolean existsCantSecondTank()
	{
		try
		{
			return getCantSecondTank()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	/**
	 * Returns the Double as parsed; any rounding or scale handling, if there is any, happens
	 * outside this wrapper.
	 */
	public Double getPriceBridge() throws InvalidRequest
	{
		return mainObject.getPriceBridge();
	}

	public boolean existsPriceBridge()
	{
		try
		{
			return getPriceBridge()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	/**
	 * Declared as Long rather than Double, so callers must unbox or compare it as a whole number.
	 */
	public Long getCoinPriceBridge() throws InvalidRequest
	{
		return mainObject.getCoinPriceBridge();
	}

	public boolean existsCoinPriceBridge()
	{
		try
		{
			return getCoinPriceBridge()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	/**
	 * Boolean flag with the same null, TRUE or FALSE contract as the other Boolean getters.
	 */
	public Boolean getSaveOnlyHistoricalQuantities() throws InvalidRequest
	{
		return mainObject.getSaveOnlyHistoricalQuantities();
	}

	public boolean existsSaveOnlyHistoricalQuantities()
	{
		try
		{
			return getSaveOnlyHistoricalQuantities()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 







	/**
	 * The last pass-through getter. Like all the others it reads from the mainObject built by the
	 * most recent initialize, so its answer changes after setDocument.
	 */
	public Boolean getQualityModified() throws InvalidRequest
	{
		return mainObject.getQualityModified();
	}

	/**
	 * Follows the same try/catch rule as every exists method: an InvalidRequest from the getter is
	 * swallowed and reported as absence rather than propagated.
	 */
	public boolean existsQualityModified()
	{
		try
		{
			return getQualityModified()!=null;
		}
		catch(InvalidRequest e)
		{
			return false;
		}
	} 


}
