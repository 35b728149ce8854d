/*
 * Builds the XML result for a payment request report: the report values are collected in a nested
 * structure object (mainObject) that a StructureArrangerDOMImpl binds to the document's root
 * element. Both constructors and setDocument run initialize, which replaces mainObject and binds
 * it again, so values set before a document change are not carried over. The session setters
 * update the base class first and then copy the change into the session held by mainObject. The
 * report field setters forward straight to mainObject, and validateMandatoryFields checks the
 * assembled structure through the same arranger.
 */
package com.cydenex.ocen.combustibles.servlets.reports;

import isf.servlets.Country;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Profile;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.User;

import org.w3c.dom.Document;

public class PaymentRequestReportResultDOMImpl
    extends ResultDOMImpl
    implements IPaymentRequestReportResult {

    /**
     * initialize reads getDocument(), so it can only run after the base constructor has finished.
     */
    public PaymentRequestReportResultDOMImpl() throws InvalidResult {
       super();
       initialize();
    }
    
    public PaymentRequestReportResultDOMImpl(Document Document_) throws InvalidResult {
       super(Document_);
       initialize();
    }

    /**
     * Running initialize again discards the old mainObject; without it the setters would keep
     * writing into the structure bound to the previous root element.
     */
    public final void setDocument (Document Document_) {
        super.setDocument(Document_);
        initialize();
    }

    /**
     * Holds the report values and a session copy, and is replaced on every initialize call, so it
     * belongs to the current document.
     */
    private PaymentRequestReportResultDOMImpl.__PaymentRequestReport__ mainObject;

    private void initialize() {
        mainObject = new PaymentRequestReportResultDOMImpl.__PaymentRequestReport__();
     // The arranger is stored in mainObject before it is linked to the root, so
     // validateMandatoryFields can later fetch it back through readArranger.
     StructureArrangerDOMImpl _xArranger = new StructureArrangerDOMImpl(mainObject, false, true);   mainObject.writeArranger(_xArranger);
     _xArranger.setSourceNode(getDocument().getDocumentElement());
    }

    /**
     * The base-class setter runs first, so if it throws InvalidResult the session held by
     * mainObject stays unchanged.
     */
    public void setLanguage(Language Language_) throws InvalidResult {
        super.setLanguage(Language_);
        // The Session is rebuilt rather than edited: each field is read back from the current
        // session and only the language is replaced, so with country X and method M the new
        // Session keeps X and M and takes Language_.
        mainObject.writeSession(new Session(mainObject.readSession().getUser(),
        mainObject.readSession().getCountry(), Language_, mainObject.readSession().getProfile(),
        mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(),
        mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
    }

    /**
     * Same pattern as setLanguage, with the country in the second constructor slot; the IP
     * address, which has no setter here, is always copied.
     */
    public void setCountry(Country Country_) throws InvalidResult {
        super.setCountry(Country_);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(),
        Country_, mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(),
        mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(),
        mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
    }

    /**
     * Method goes in the fifth slot; every readSession() call runs before writeSession, so the
     * copied fields all come from the old session.
     */
    public void setMethod(Method Method_) throws InvalidResult {
        super.setMethod(Method_);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(),
        mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(),
        mainObject.readSession().getProfile(), Method_, mainObject.readSession().getSessionId(),
        mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
    }

    /**
     * User is the first Session argument.
     */
    public void setUser(User User_) throws InvalidResult {
        super.setUser(User_);
        mainObject.writeSession(new Session(User_, mainObject.readSession().getCountry(),
        mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(),
        mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(),
        mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
    }

    public void setProfile(Profile Profile_) throws InvalidResult {
        super.setProfile(Profile_);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(),
        mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(),
        Profile_, mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(),
        mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
    }

    /**
     * Session id is the sixth argument and the authority id the seventh.
     */
    public void setSessionId(String SessionId_) throws InvalidResult {
        super.setSessionId(SessionId_);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(),
        mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(),
        mainObject.readSession().getProfile(), mainObject.readSession().getMethod(),
        SessionId_, mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
    }

    public void setSessionAuthorityId(String SessionAuthorityId_) throws InvalidResult {
        super.setSessionAuthorityId(SessionAuthorityId_);
        mainObject.writeSession(new Session(mainObject.readSession().getUser(),
        mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(),
        mainObject.readSession().getProfile(), mainObject.readSession().getMethod(),
        mainObject.readSession().getSessionId(), SessionAuthorityId_, mainObject.readSession().getIPAddress()));
    }

    /**
     * The cast holds because initialize always stores a StructureArrangerDOMImpl; no setter calls
     * this check, so it runs only when invoked.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

	/**
	 * This setter takes a list object rather than text, and this class forwards it to mainObject
	 * unchanged.
	 */
	public void setListAplicacionGasto(ListAplicacionGasto myListAplicacionGasto) throws InvalidResult {
		mainObject.setListAplicacionGasto(myListAplicacionGasto);
	}

	/**
	 * This setter and the ones after it only forward to mainObject; this class adds no checks, so
	 * any InvalidResult comes from mainObject.
	 */
	public void setFecSolicitud(String myFecSolicitud) throws InvalidResult {
		mainObject.setFecSolicitud(myFecSolicitud);
	}

	public void setCodigoSociedad(String myCodigoSociedad) throws InvalidResult {
		mainObject.setCodigoSociedad(myCodigoSociedad);
	}

	public void setCodigo(String myCodigo) throws InvalidResult {
		mainObject.setCodigo(myCodigo);
	}

	public void setNombreSolicitante(String myNombreSolicitante) throws InvalidResult {
		mainObject.setNombreSolicitante(myNombreSolicitante);
	}

	public void setDireccion(String myDireccion) throws InvalidResult {
		mainObject.setDireccion(myDireccion);
	}

	public void setDestinatario(String myDestinatario) throws InvalidResult {
		mainObject.setDestinatario(myDestinatario);
	}

	public void setConcepto(String myConcepto) throws InvalidResult {
		mainObject.setConcepto(myConcepto);
	}

	public void setComentarios(String myComentarios) throws InvalidResult {
		mainObject.setComentarios(myComentarios);
	}

	/**
	 * Amounts arrive as strings, both the figure and, in the next setter, its written-out form, so
	 * the caller does any formatting.
	 */
	public void setImporteDivisa(String myImporteDivisa) throws InvalidResult {
		mainObject.setImporteDivisa(myImporteDivisa);
	}

	public void setImporteDivLetra(String myImporteDivLetra) throws InvalidResult {
		mainObject.setImporteDivLetra(myImporteDivLetra);
	}

	public void setMonedaDivisa(String myMonedaDivisa) throws InvalidResult {
		mainObject.setMonedaDivisa(myMonedaDivisa);
	}

	public void setCheque(String myCheque) throws InvalidResult {
		mainObject.setCheque(myCheque);
	}

	public void setTransferencia(String myTransferencia) throws InvalidResult {
		mainObject.setTransferencia(myTransferencia);
	}

	public void setNombreBanco(String myNombreBanco) throws InvalidResult {
		mainObject.setNombreBanco(myNombreBanco);
	}

	public void setCodigoAba(String myCodigoAba) throws InvalidResult {
		mainObject.setCodigoAba(myCodigoAba);
	}

	public void setCuentaBanco(String myCuentaBanco) throws InvalidResult {
		mainObject.setCuentaBanco(myCuentaBanco);
	}

	public void setCodigoClabe(String myCodigoClabe) throws InvalidResult {
		mainObject.setCodigoClabe(myCodigoClabe);
	}

	public void setSucursal(String mySucursal) throws InvalidResult {
		mainObject.setSucursal(mySucursal);
	}

	public void setPlaza(String myPlaza) throws InvalidResult {
		mainObject.setPlaza(myPlaza);
	}

	public void setFecPago(String myFecPago) throws InvalidResult {
		mainObject.setFecPago(myFecPago);
	}

	public void setNombreAutoriza(String myNombreAutoriza) throws InvalidResult {
		mainObject.setNombreAutoriza(myNombreAutoriza);
	}

	public void setAdministracion(String myAdministracion) throws InvalidResult {
		mainObject.setAdministracion(myAdministracion);
	}

	public void setCaja(String myCaja) throws InvalidResult {
		mainObject.setCaja(myCaja);
	}

	/**
	 * The four signature dates are plain strings here, whereas the request classes in this package
	 * return java.util.Date.
	 */
	public void setFecFirmaSolic(String myFecFirmaSolic) throws InvalidResult {
		mainObject.setFecFirmaSolic(myFecFirmaSolic);
	}

	public void setFecFirmaAutor(String myFecFirmaAutor) throws InvalidResult {
		mainObject.setFecFirmaAutor(myFecFirmaAutor);
	}

	public void setFecFirmaAdmin(String myFecFirmaAdmin) throws InvalidResult {
		mainObject.setFecFirmaAdmin(myFecFirmaAdmin);
	}

	public void setFecFirmaCaja(String myFecFirmaCaja) throws InvalidResult {
		mainObject.setFecFirmaCaja(myFecFirmaCaja);
	}


}
